/*
 * Shows the result of a payment, success or failure, using values passed in the fragment's
 * arguments, and sends the user onward when a button is pressed. onCreateView reads the arguments
 * into fields, fills the header, plan and purchase-info rows, logs a pack-change event, then shows
 * either the success views or the failure views. Both buttons share one click listener. It logs a
 * click, then requests configuration data, and whether that request succeeds or fails, the
 * callback calls handleButtonAction with the clicked view's id. That method either pops back for a
 * retry or, depending on where the user came from, finishes or restarts the activity.
 */
package com.evberen.ott.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import analytics2.AnalyticsHelper
import analytics2.AnalyticsTracker
import app.binding.PaymentSuccessPopupBinding
import app.callbacks.TitleHost
import com.ott.vodafoneplay.R
import com.evberen.ott.AppConfig
import com.evberen.ott.MainActivity
import com.evberen.ott.OTTApplication
import com.evberen.ott.utils.AppConstants
import com.evberen.ott.utils.DownloadUtils
import com.evberen.ott.utils.SdkProvider
import com.evberen.ott.utils.AppUtils
import com.evberen.ottsdk.managers.Application.AppManager
import com.evberen.ottsdk.managers.User.UserManager
import com.evberen.ottsdk.model.Error
import com.evberen.ottsdk.model.User
import org.json.JSONObject

class PaymentStatusFragment2 : ErrorPageFragment() {
    /**
     * Set from the attaching context and used in onResume to set the screen title.
     */
    private var host: TitleHost? = null
    /**
     * Captured in onAttach and read only for the title string in onResume.
     */
    private var resources: Resources? = null
    private var paymentInfo: JSONObject? = null
    private var planName: String? = null
    private var planPrice: String? = null
    lateinit var binding: PaymentSuccessPopupBinding
    /**
     * Stays "" unless a navFrom argument is present. An empty source matches no known origin, so
     * "start watching" then goes to the main screen.
     */
    private var source: String? = ""

    fun isPaymentSuccess() = paymentSuccess
    /**
     * Defaults to true, so the screen shows success when IS_PAYMENT_SUCCESS is absent.
     */
    private var paymentSuccess: Boolean = true


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the hosting context does not implement TitleHost.
        host = context as TitleHost
        resources = context.resources
        // Dismisses any auth dialog still showing and clears its shared reference before the
        // result is shown.
        AuthFragment.instance?.dismissSafely(true)
        AuthFragment.instance = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PaymentSuccessPopupBinding.inflate(inflater, container, false)
        AnalyticsHelper.getInstance().setScreenName("Payment Status")
        val arguments = this.arguments
        if (arguments != null) {
            // Must be read first, because the message keys below pick the success or failure views
            // based on this value.
            if (arguments.containsKey("IS_PAYMENT_SUCCESS")) {
                paymentSuccess = arguments.getBoolean("IS_PAYMENT_SUCCESS")
            }
            if (arguments.containsKey("PAYMENT_SUCCESS_MESSAGE1")) {
                if (paymentSuccess)
                    binding.successHeaderText.setText(arguments.getString("PAYMENT_SUCCESS_MESSAGE1"))
                else
                    binding.failureHeaderText.setText(arguments.getString("PAYMENT_SUCCESS_MESSAGE1"))
            }
            // The second message is used only on failure.
            if (arguments.containsKey("PAYMENT_SUCCESS_MESSAGE2") && !paymentSuccess) {
                binding.failureText.setText(arguments.getString("PAYMENT_SUCCESS_MESSAGE2"))
            }
            if (arguments.containsKey(AppUtils.navFrom)) {
                // Prefixing "" turns a present but null value into the text "null", not a null
                // field.
                source = "" + arguments.getString(AppUtils.navFrom)
            }
            if (arguments.containsKey("plan_name")) {
                planName = "" + arguments.getString("plan_name")
            }
            if (arguments.containsKey("plan_price")) {
                planPrice = "" + arguments.getString("plan_price")
            }
            // A malformed JSON string is caught and leaves paymentInfo null, so no info rows are
            // added.
            try {
                if (arguments.containsKey("PAYMENT_INFO_JSON")) {
                    val infoJson = arguments.getString("PAYMENT_INFO_JSON")
                    paymentInfo = if (infoJson != null) JSONObject(infoJson) else null
                }
            } catch (ignored: java.lang.Exception) {
                paymentInfo = null
            }
        }

        // Both buttons share one listener, and handleButtonAction later tells them apart by view
        // id.
        binding.startWatchingButton.setOnClickListener(subscriptionClickListener)
        binding.retryButton.setOnClickListener(subscriptionClickListener)


        // Runs after the arguments are read, because it shows planName in the plan text.
        sendPackChangeEvent()
        if (paymentInfo != null) {
            val info = binding.purchaseInfo
            paymentInfo?.let { objx ->
                for (key in objx.keys()) {
                    val purchaseStatus =
                        LayoutInflater.from(requireActivity())
                            .inflate(
                                R.layout.purchase_status_tv,
                                null
                            )
                    (purchaseStatus.findViewById<View>(R.id.planInfoTV) as TextView).text = key
                    (purchaseStatus.findViewById<View>(R.id.planInfoTVValue) as TextView).text =
                        objx.get(key).toString()
                    info.addView(purchaseStatus)
                }
            }
        }
        if (paymentSuccess) {
            if (AppConfig.showLoginOnFirstLaunch) {
                OTTApplication.isLoginPending = true
            }
            // Resets the shared selected position to -1 after a successful payment.
            DownloadUtils.selectedPosition = -1
            binding.successImage.visibility = View.VISIBLE
            binding.startWatchingButton.visibility = View.VISIBLE
            binding.retryButton.visibility = View.GONE
            binding.purchaseSuccessLayout.visibility = View.VISIBLE
            binding.subscribeRentText.text = context?.resources?.getString(R.string.subscribed_to)
            // With showLoginOnFirstLaunch, the tvod text replaces the "subscribed to" text set
            // just above.
            if (AppConfig.showLoginOnFirstLaunch) {
                binding.subscribeRentText.text = context?.resources?.getString(R.string.tvod)
            }
        } else {
            binding.failureImage.visibility = View.VISIBLE
            binding.startWatchingButton.visibility = View.GONE
            binding.retryButton.visibility = View.VISIBLE
            binding.failureLayout.visibility = View.VISIBLE
        }
        return binding.root

    }

    // Fills the user and plan texts and reports the pack change to analytics
    private fun sendPackChangeEvent() {
        val loggedUser = SdkProvider.initPreferenceManager(OTTApplication.getContext())?.loggedUser
        // With no logged-in user this shows the text "null", since calling toString on a null
        // value gives "null".
        binding.userIdText.text = (loggedUser?.userId).toString()
        binding.planNameText.text = planName
        binding.startWatchingButton.text =
            OTTApplication.getContext().resources.getString(R.string.plans_success_watching_text)
        // With showLoginOnFirstLaunch, a pending purchased content name replaces the plan name
        // once and is then cleared, so a later showing falls back to planName.
        if (AppConfig.showLoginOnFirstLaunch) {
            if (!TextUtils.isEmpty(AppConstants.purchasedContentName)) {
                binding.planNameText.text = AppConstants.purchasedContentName
                AppConstants.purchasedContentName = ""
            }
            binding.startWatchingButton.text =
                OTTApplication.getContext().resources.getString(R.string.start_watching)
        }
        if (loggedUser != null) {
            // Missing or empty values are reported as "NA". Example: no active pack and an empty
            // plan name give old_pack_name "NA" and new_pack_name "NA".
            val activePackName = loggedUser.attributes?.activePackName?.takeIf { it.isNotEmpty() } ?: "NA"
            val newPackName = planName?.takeIf { it.isNotEmpty() } ?: "NA"
            val eventParams = mapOf("old_pack_name" to activePackName, "new_pack_name" to newPackName, "action" to "payment")
            AnalyticsTracker.getInstance().logEventToProviders("subscription_pack_changed", eventParams)
        }
    }

    private val subscriptionClickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            val eventParams = AnalyticsHelper.getInstance().getSubscriptionEventParams(isPaymentSuccess(), "", "")
            AnalyticsTracker.getInstance().logEventToProviders("subscription_page_clicked", eventParams)
            // The configuration response is not used. Both callback outcomes run the same
            // navigation, so the button acts only after the request finishes. If the SDK or its
            // manager is null, the chain stops and the click does nothing more.
            SdkProvider.initOttSdk(OTTApplication.getContext())?.getApplicationManager()
                ?.getConfigurationData(null, AppConfigCallback(view, this@PaymentStatusFragment2))
        }
    }


    override fun onResume() {
        super.onResume()
        if (host != null) {
            host!!.setTitle(resources?.getString(R.string.payment))
        }
        // Throws if the hosting activity is not an AppCompatActivity.
        val actionBar = (requireActivity() as AppCompatActivity).supportActionBar
        actionBar?.hide()
    }

    /**
     * Retry returns to the previous fragment. Start watching chooses its exit by the source
     * argument, compared without regard to letter case. From the player it finishes with result
     * code 10. From details it finishes with RESULT_OK. From home it simply finishes. Any other
     * source restarts the app at the main screen.
     */
    private fun handleButtonAction(viewId: Int) {
        if (viewId == R.id.retry_button) {
            if (isAdded) {
                requireActivity().supportFragmentManager.popBackStackImmediate()
            }
        } else if (viewId == R.id.start_watching) {
            if (isAdded && requireActivity() != null) {
                if (AppUtils.navFromPlayer.equals(source, ignoreCase = true)) {
                    requireActivity().setResult(10)
                    requireActivity().finish()
                } else  if (AppUtils.navFromDetails.equals(source, ignoreCase = true)) {
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                } else if (AppUtils.navFromHome.equals(source, ignoreCase = true)) {
                    requireActivity().finish()
                } else {
                    navigateToMain()
                }
            } else {
                navigateToMain()
            }
        }
    }

    /**
     * Holds the clicked view so that either outcome of the configuration request can pass its id
     * on. A null view leaves both outcomes without effect.
     */
    private class AppConfigCallback(
        private val view: View?,
        fragment: PaymentStatusFragment2
    ) : AppManager.AppManagerCallback<JSONObject> {
        private val fragment: PaymentStatusFragment2 = fragment

        override fun onSuccess(response: JSONObject?) {
            if (view != null) {
                fragment.handleButtonAction(view.id)
            }
        }

        override fun onFailure(error: Error?) {
            if (view != null) {
                fragment.handleButtonAction(view.id)
            }
        }
    }

    /**
     * Starts MainActivity as the root of a fresh task and finishes this activity. Nothing happens
     * if the fragment is no longer added.
     */
    private fun navigateToMain() {
        if (isAdded) {
            val intent = Intent(requireActivity(), MainActivity::class.java)
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            requireActivity().finish()
        }
    }



    fun fetchUserInfo() {
        // Any exception from setting up the SDK or making the request is caught and dropped, so
        // view creation continues.
        try {
            SdkProvider.initOttSdk(OTTApplication.getContext())?.getUserManager()
                ?.getUserInfo(UserInfoCallback())
        } catch (exc: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fetchUserInfo()
    }

    private class UserInfoCallback : UserManager.UserCallback<User> {
        override fun onSuccess(response: User?) {
        }

        override fun onFailure(error: Error?) {

        }
    }
}
