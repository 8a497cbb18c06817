/*
 * Runs a sign-in screen inside LoadScreenActivity that accepts a mobile number (sent an OTP), an
 * email (checked with the server, then a password login or sign-up), or a Facebook, Google or
 * Apple account. The view is set up in onCreateView and bindViews, and every resume calls
 * resetFormForLoginType. The shared click handler onContinueClicked checks the input, then calls
 * sendOtp, validateUser, performLogin or submitSignup. Social providers report back through
 * socialLogin, then onSocialLoginSuccess or handleSocialError. Most success paths end in goHome,
 * which refreshes the configuration and lets handleBackNavigation pick the next screen. The
 * mutable fields mode, loginType, pendingAction, loginIdentifier and socialLoginType carry state
 * between these asynchronous steps.
 */
package com.evberen.ott.fragments

import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.ott.vodafoneplay.R
import com.evberen.ott.AppConfig
import com.evberen.ott.MainActivity
import com.evberen.ott.OTTApplication
import com.evberen.ott.activity.LoadScreenActivity
import com.evberen.ott.enums.DialogType
import com.evberen.ott.enums.ListType
import com.evberen.ott.enums.OTPType
import com.evberen.ott.enums.ScreenType
import com.evberen.ott.utils.AppConstants
import com.evberen.ott.utils.AppPreferences
import com.evberen.ott.utils.AppUtils
import com.evberen.ott.utils.CommonUtils
import com.evberen.ott.utils.DownloadUtils
import com.evberen.ott.utils.FaceBookAppEventsLogger
import com.evberen.ott.utils.Logger2
import com.evberen.ott.utils.NavigationUtils
import com.evberen.ott.utils.Configurations
import com.evberen.ott.utils.SdkProvider
import com.evberen.ott.utils.ValidationUtils
import com.evberen.ottsdk.managers.Application.AppManager
import com.evberen.ottsdk.managers.User.UserManager
import com.evberen.ottsdk.model.Error
import com.evberen.ottsdk.model.OTP
import com.evberen.ottsdk.model.User
import com.evberen.ottsdk.model.user.Configs
import com.evberen.ottsdk.model.user.UserResponse

import app.callbacks.ItemClickListener

import analytics2.AnalyticsHelper
import analytics2.AnalyticsTracker
import analytics2.AnalyticsTracker2

import org.json.JSONObject

import java.lang.ref.WeakReference

/**
 * Acts as the item listener for the country dialog opened in onCountryFocusChanged and
 * onContinueClicked, and as the DownloadUtils listener that is told when the country list has
 * finished downloading.
 */
class VideoSignInFragment : Fragment(), ItemClickListener, DownloadUtils.CountriesLoadedListener {

    /**
     * Root view built in onCreateView. bindViews looks up every other view from it.
     */
    lateinit var signInView: ViewGroup
    /**
     * Where the screen was opened from, read from the navFrom argument. An incoming "signup" is
     * rewritten to "signin". The field is set to "signup" once a registration starts, is forwarded
     * to the OTP screens, and decides the route taken in handleBackNavigation.
     */
    private var mode: String? = "signin"
    /**
     * Empty until validateUser answers, then "signUp" or "login". While it is empty, a tap on the
     * button validates the email. Once it is set, the next tap submits the password. Editing the
     * email in email mode and resetFormForLoginType both clear it.
     */
    private var pendingAction: String = ""
    private var screenSource: String? = ""
    /**
     * Provider name ("google", "facebook", "apple"), or "email" after a password login.
     * finishOrContinue reads it for analytics and clears it.
     */
    private var socialLoginType: String = ""
    private var referrer: String? = ""
    /**
     * 1 means mobile number with OTP and 2 means email with password. The value decides hints,
     * validation, the input type and which signup body is built.
     */
    private var loginType: Int = 1
    /**
     * Stays -1 until the user picks a country from the dialog. It is passed to
     * DownloadUtils.setupCountryCode when the code field is filled.
     */
    private var selectedCountryIndex: Int = -1
    /**
     * Number actually sent for the OTP, with "-" and "+" removed by sendOtp. A mobile submitSignup
     * reuses it as the "mobile" value.
     */
    private var mobileNumber: String = ""
    /**
     * Current text of the country code field. It is prefixed to the typed number in
     * onContinueClicked and written back into the field by resetFormForLoginType.
     */
    private var countryCode: String? = null
    /**
     * Identifier sent to the server. For email it is the trimmed text. For mobile,
     * onContinueClicked replaces it with the cleaned country code plus number.
     */
    private var loginIdentifier: String? = null

    private var signInUpMessage: TextView? = null
    private var forgotPasswordText: TextView? = null
    private var loginTypeGroup: RadioGroup? = null
    private var phoneRadioButton: RadioButton? = null
    private var emailRadioButton: RadioButton? = null
    private var passwordLayout: TextInputLayout? = null
    private var countryCodeLayout: TextInputLayout? = null
    private var identifierLayout: TextInputLayout? = null
    private var progressBar: ProgressBar? = null
    private var passwordEditText: TextInputEditText? = null
    private var identifierEditText: TextInputEditText? = null
    private var countryCodeEditText: TextInputEditText? = null
    private var signInButton: AppCompatButton? = null
    private var socialLoginsLayout: RelativeLayout? = null
    private var facebookButton: ImageView? = null
    private var googleButton: ImageView? = null
    private var appleButton: ImageView? = null
    private var backButton: ImageView? = null
    private var helpTextView: TextView? = null
    private var backgroundVideo: VideoView? = null
    private var backgroundImage: ImageView? = null
    private var termsTextView: TextView? = null
    private var errorTextView: TextView? = null
    private var backgroundScrollView: ScrollView? = null
    /**
     * Created near the end of bindViews. onActivityResult passes every result with data to it,
     * which is how the Facebook login callback gets its answer.
     */
    private var facebookCallbackManager: CallbackManager? = null
    private var configs: Configs? = null
    /**
     * Feature switches reloaded on every onResume. A value of "true" in getOtp, signin or signup
     * selects the encrypted SDK call instead of the plain one.
     */
    private var loginFields: com.evberen.ottsdk.model.systemfeatures.Fields? = null
    /**
     * Sent to the OTP screen as the reference key. It starts as "login" and is replaced by the key
     * from a signup response, or by "signup" when that response has none.
     */
    private var referenceKey: String = "login"
    /**
     * OTP reference taken from the generateOTP response, or parsed from the signup response (-1
     * when the response has no id).
     */
    private var referenceId: Int? = 0
    /**
     * Map passed in the genericItem argument. When present, navigateAfterLogin checks whether the
     * user already owns the package it names.
     */
    private var extraParams: HashMap<String, Any?>? = null
    /**
     * Stays -1 unless the BACK_NAVIGATION_REFERENCE argument is supplied. It is forwarded
     * unchanged to the OTP verification screen.
     */
    private var backNavigationReference: Int = -1

    /**
     * Computed on first access and cached. It throws if the fragment is not attached at that
     * moment, or if the host is not a LoadScreenActivity.
     */
    private val activityLazy by lazy { requireActivity() as LoadScreenActivity }

    fun getLoadScreenActivity(): LoadScreenActivity = activityLazy

    /**
     * Resources used for button colours, drawables and strings. Because they come from the host
     * activity, the activity's configuration applies.
     */
    private fun getThemeResources(): Resources? = getLoadScreenActivity()?.resources

    /**
     * One listener shared by the sign-in button, the forgot-password text and both country-code
     * views. onContinueClicked tells them apart by view id.
     */
    private val clickListener = View.OnClickListener { view -> onContinueClicked(view) }

    private val checkedChangeListener =
        RadioGroup.OnCheckedChangeListener { _, checkedId -> onLoginTypeChanged(checkedId) }

    /**
     * Keeps the sign-in button styled as enabled only while the identifier has non-blank text, and
     * clears any identifier error once something is typed.
     */
    private val identifierWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            if (charSequence != null && charSequence.toString().trim().isNotEmpty()) {
                if (AppConfig.showErrorInTextView) {
                    errorTextView?.apply { text = ""; visibility = View.GONE }
                } else {
                    identifierLayout?.apply { isErrorEnabled = false; error = "" }
                }
                signInButton?.background = getThemeResources()?.getDrawable(R.drawable.action_background_black_onfocus)
                signInButton?.setTextColor(getThemeResources()!!.getColor(R.color.dialog_bgcolor))
                // In email mode, changing the address invalidates the earlier validateUser answer.
                // The pending action is cleared, the password step is hidden and emptied, and the
                // button goes back to "continue", so the next tap checks the new address again.
                if (getEmailRadioButton()?.isChecked!!) {
                    pendingAction = ""
                    if (passwordLayout?.visibility == View.VISIBLE) {
                        passwordLayout?.visibility = View.GONE
                        passwordEditText?.setText("")
                        signInButton?.text = getThemeResources()?.getString(R.string.continue_text)
                        if (getForgotPasswordView()?.visibility == View.VISIBLE) {
                            getForgotPasswordView()?.visibility = View.GONE
                        }
                    }
                }
            } else {
                // Blank or null text gives the inactive transparent button style. No error is
                // cleared in this case.
                signInButton?.background = getThemeResources()?.getDrawable(R.drawable.rounded_transperent_button)
                signInButton?.setTextColor(getThemeResources()!!.getColor(R.color.white))
            }
        }
        override fun afterTextChanged(editable: Editable?) {
            // Only runs in mobile mode. Regex.matches needs the whole text to match. Deleting
            // inside afterTextChanged calls this method again, so characters keep being removed
            // from the end until the text matches or is empty.
            if (loginType == 1) {
                val content = editable.toString()
                val mobileSeriesRegex = Configurations.mobileSeriesRegex
                // Drop the last typed character when the number no longer fits the allowed series
                if (!Regex(mobileSeriesRegex).matches(content) && content.isNotEmpty() && editable != null) {
                    editable.delete(content.length - 1, content.length)
                }
            }
        }
    }

    /**
     * Rejects spaces in the password as they are typed, and turns the visibility toggle back on at
     * every change.
     */
    private val passwordWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            passwordLayout?.isErrorEnabled = false
            passwordLayout?.error = null
            Logger2.debug("userLoginTypeIs2CheckPoint", "$loginType is the user login type")
            passwordLayout?.apply { isPasswordVisibilityToggleEnabled = true; setPasswordVisibilityToggleDrawable(R.drawable.show_password_selector) }
            // Example: typing "ab cd" gives "abcd". The field is reset to "abcd", the caret moves
            // to the end and the invalid-password error is shown. The setText call runs this
            // watcher again, but the second pass finds no space and stops. Text made only of
            // spaces is left alone, because the filtered value would be empty.
            val filtered = charSequence.toString().replace(" ", "")
            if (charSequence.toString() != filtered && filtered.isNotEmpty()) {
                passwordEditText?.apply { setText(filtered); requestFocus(); setSelection(filtered.length) }
                passwordLayout?.apply { isErrorEnabled = true; error = resources.getString(R.string.errorPassworinvalid) }
                if (AppConfig.showErrorInTextView) {
                    errorTextView?.apply { text = ""; visibility = View.GONE }
                } else {
                    identifierLayout?.isErrorEnabled = false
                }
            }
        }
        override fun afterTextChanged(editable: Editable) {}
    }

    fun getForgotPasswordView(): TextView? = forgotPasswordText

    fun getEmailRadioButton(): RadioButton? = emailRadioButton

    /**
     * Called by the country dialog with position -1 when nothing was picked. Clearing focus lets
     * the next focus on the code field open the dialog again through onCountryFocusChanged.
     */
    override fun itemClicked(selected: Boolean, position: Int, requestCode: Int) {
        if (requestCode == AppConstants.noLimit && position == -1) {
            countryCodeLayout?.clearFocus()
        }
    }

    /**
     * A country was picked. DownloadUtils writes that country's code into the field, and the text
     * is cached in countryCode for the next number submission.
     */
    override fun itemClicked(selected: Boolean, position: Int, params: HashMap<*, *>?) {
        selectedCountryIndex = position
        DownloadUtils.setupCountryCode(getLoadScreenActivity(), countryCodeEditText, position)
        countryCode = countryCodeEditText?.text.toString()
        countryCodeLayout?.clearFocus()
    }

    /**
     * Results without data are ignored entirely. Request code 9001 is the one started by
     * signInWithGoogle. Every other result, including 9001, is also passed to the Facebook
     * callback manager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null) {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode == 9001) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    // getResult throws ApiException when sign-in failed or was cancelled. The
                    // catch below then shows the exception message if there is one.
                    val account = task.getResult(ApiException::class.java)
                    val userName = account?.displayName
                    val emailAddress = account?.email
                    socialLogin(account?.id, emailAddress, userName, "google")
                    // Revokes the Google grant right after the account details are read, so the
                    // next Google sign-in starts without a stored grant.
                    GoogleSignIn.getClient(getLoadScreenActivity(), GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .revokeAccess()
                        .addOnCompleteListener(getLoadScreenActivity()) { _ -> }
                } catch (e: ApiException) {
                    Logger2.debug("GoogleSignIn", "Sign-in failed: ${e.statusCode}")
                    if (!e.message.isNullOrEmpty()) {
                        Toast.makeText(getLoadScreenActivity(), e.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            facebookCallbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zeroes the login type remembered by onContinueClicked. The override in bindViews
        // therefore only applies when the view is rebuilt without a new onCreate, for example when
        // returning from the back stack.
        AppConstants.lastLoginType = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutInflater = LayoutInflater.from(requireActivity())
        signInView = layoutInflater.inflate(R.layout.video_signin_fragment, null) as ViewGroup
        val args = arguments
        if (args != null) {
            if (args.containsKey("BACK_NAVIGATION_REFERENCE")) {
                backNavigationReference = args.getInt("BACK_NAVIGATION_REFERENCE")
            }
            // A missing navFrom key gives an empty mode. handleBackNavigation treats an empty mode
            // like the plain sign-in routes. With no arguments at all, mode stays "signin".
            mode = if (args.containsKey(AppUtils.navFrom)) {
                args.getString(AppUtils.navFrom)
            } else ""
            if (mode.equals("signup", ignoreCase = true)) {
                mode = "signin"
            }
            screenSource = if (args.containsKey(AppUtils.navFromPath)) {
                args.getString(AppUtils.navFromPath)
            } else ""
            referrer = if (args.containsKey(AppUtils.pagePath)) {
                args.getString(AppUtils.pagePath)
            } else ""
            if (args.getSerializable(AppUtils.genericItem) != null) {
                @Suppress("UNCHECKED_CAST")
                extraParams = args.getSerializable(AppUtils.genericItem) as HashMap<String, Any?>?
            }
        }
        // The toolbar and up arrow are hidden here and again in onResume, so they stay hidden when
        // the screen comes back to the foreground.
        getLoadScreenActivity()?.run {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            toolbar?.visibility = View.GONE
        }
        bindViews(signInView)
        backgroundImage?.setOnClickListener { onEditClicked(it) }
        // When no user is stored, NavigationUtils.refreshPlayerState is called.
        val user = SdkProvider.initPreferenceManager(OTTApplication.getCurrentContext())?.loggedUser
        if (user == null) {
            NavigationUtils.refreshPlayerState()
        }
        return signInView
    }

    override fun onResume() {
        super.onResume()
        getLoadScreenActivity()?.run {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            toolbar?.visibility = View.GONE
        }
        // Feature flags are re-read on each resume, so the encrypted or plain choice in sendOtp,
        // performLogin, socialLogin and submitSignup follows the current features.
        val features = SdkProvider.initFeatures(OTTApplication.getCurrentContext())
        loginFields = features?.encryptApisList?.fields
        // Resize mode lets the keyboard shrink the layout instead of covering the form.
        getLoadScreenActivity()?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        resetFormForLoginType()
    }

    /**
     * Wires the whole form in order: view lookups, configs, listeners, default login type, terms
     * links, social buttons, then the country code. The radio listener is attached only after the
     * initial selection, so setup does not trigger onLoginTypeChanged.
     */
    private fun bindViews(root: View) {
        progressBar = root.findViewById(R.id.progressBar)
        loginTypeGroup = root.findViewById(R.id.loginTypeGroup)
        phoneRadioButton = root.findViewById(R.id.loginPhone)
        emailRadioButton = root.findViewById(R.id.loginEmail)
        countryCodeLayout = root.findViewById(R.id.mobileCodeLayout)
        passwordLayout = root.findViewById(R.id.passwordLayout)
        identifierLayout = root.findViewById(R.id.mobileEmailTextInputLayout)
        identifierEditText = root.findViewById(R.id.userEmailMobileEdittext)
        passwordEditText = root.findViewById(R.id.passwordEditText)
        countryCodeEditText = root.findViewById(R.id.userCountryCodeEditText)
        signInButton = root.findViewById(R.id.sign_in_button)
        socialLoginsLayout = root.findViewById(R.id.social_logins_layout)
        facebookButton = root.findViewById(R.id.facebook)
        googleButton = root.findViewById(R.id.google)
        appleButton = root.findViewById(R.id.apple)
        termsTextView = root.findViewById(R.id.termAndConditionText)
        errorTextView = root.findViewById(R.id.errorTV)
        helpTextView = root.findViewById(R.id.help_tv)
        backButton = root.findViewById(R.id.back_button)
        backgroundVideo = root.findViewById(R.id.bg_video)
        backgroundImage = root.findViewById(R.id.bg_image)
        signInUpMessage = root.findViewById(R.id.header_title)
        forgotPasswordText = root.findViewById(R.id.signin_forgotPwdTV)
        configs = SdkProvider.initConfigs(OTTApplication.getCurrentContext())

        backButton?.setOnClickListener { onBackClicked(it) }
        forgotPasswordText?.setOnClickListener(clickListener)
        backgroundScrollView = root.findViewById(R.id.bgImageScrollView)
        // Returning true consumes every touch, so the background scroll view never scrolls by user
        // gesture.
        backgroundScrollView?.setOnTouchListener { _, _ -> true }
        applyBackground(configs)

        identifierEditText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            onIdentifierFocusChanged(hasFocus)
        }
        passwordEditText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            onPasswordFocusChanged(hasFocus)
        }
        identifierEditText?.addTextChangedListener(identifierWatcher)
        passwordEditText?.addTextChangedListener(passwordWatcher)
        progressBar?.visibility = View.GONE
        countryCode = countryCodeEditText?.text?.toString()
        signInButton?.setOnClickListener(clickListener)
        countryCodeLayout?.setOnClickListener(clickListener)
        countryCodeEditText?.setOnClickListener(clickListener)
        countryCodeEditText?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onCountryFocusChanged(v, hasFocus)
        }
        // Example: both methods enabled and defaultLoginType "Email" gives loginType 2 with the
        // email radio checked. When neither method is enabled, no branch runs, no radio is checked
        // and loginType keeps its current value.
        if (AppConfig.mobileLoginEnabled && AppConfig.emailLoginEnabled) {
            loginType = if (AppConfig.defaultLoginType.equals("email", ignoreCase = true)) {
                2
            } else {
                1
            }
            setLoginTypeSelection(showEmail = true, showPhone = true)
        } else if (!AppConfig.mobileLoginEnabled && AppConfig.emailLoginEnabled) {
            loginType = 2
            setLoginTypeSelection(showEmail = true, showPhone = false)
        } else if (AppConfig.mobileLoginEnabled && !AppConfig.emailLoginEnabled) {
            loginType = 1
            setLoginTypeSelection(showEmail = false, showPhone = true)
        }
        // The remembered type from the last sign-in tap (0 means none) replaces the configured
        // default. This happens after the radio selection, so it changes only loginType and not
        // which button is checked.
        loginType = when (AppConstants.lastLoginType) {
            0 -> loginType
            1 -> 1
            else -> 2
        }
        helpTextView?.setOnClickListener {
            NavigationUtils.openWebView(getLoadScreenActivity(), AppUtils.navPlanUrl, null)
        }

        appleButton?.setOnClickListener { signInWithApple() }
        googleButton?.setOnClickListener { signInWithGoogle() }
        facebookButton?.setOnClickListener { signInWithFacebook() }
        loginTypeGroup?.setOnCheckedChangeListener(checkedChangeListener)

        // Turns the "terms of service" and "privacy policy" phrases inside the agreement sentence
        // into links. A phrase missing from the localized sentence simply gets no span.
        val termsString = resources.getString(
            R.string.by_signing_in_you_agree_to_client_s_t_c_and_privacy_policy
        )
        val spannableTerms = SpannableString(termsString)

        // Opens the privacy policy URL from configs in a web view and logs a privacy-policy event
        // under the current screenSource.
        val privacyClickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                logEvent(AnalyticsTracker2.privacyPolicySuffix)
                NavigationUtils.openWebViewWithContent(
                    getLoadScreenActivity(),
                    AppUtils.navFromHamburgerTerms,
                    configs?.privacyPolicyPageUrl,
                    "Privacy Policy"
                )
            }
            // Keeps the link's colour styling but removes the default underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        val termsClickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                logEvent(AnalyticsTracker2.privacyPolicySuffix)
                NavigationUtils.openWebViewWithContent(
                    getLoadScreenActivity(),
                    AppUtils.navFromHamburgerTerms,
                    configs?.termsConditionsPageUrl,
                    resources.getString(R.string.terms_of_service)
                )
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        // start and end bound the first occurrence of the phrase, so the clickable span covers
        // exactly that text. A ForegroundColorSpan then paints the link white.
        if (termsString.contains(resources.getString(R.string.terms_of_service))) {
            val start = spannableTerms.toString().indexOf(resources.getString(R.string.terms_of_service))
            val end = termsString.indexOf(resources.getString(R.string.terms_of_service)) + resources.getString(R.string.terms_of_service).length
            spannableTerms.setSpan(termsClickSpan, start, end, 0)

            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.white))
            val colorStart = spannableTerms.toString().indexOf(resources.getString(R.string.terms_of_service))
            val colorEnd = termsString.indexOf(resources.getString(R.string.terms1)) + resources.getString(R.string.terms_of_service).length
            spannableTerms.setSpan(colorSpan, colorStart, colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (termsString.contains(resources.getString(R.string.privacypolicy))) {
            val start = spannableTerms.toString().indexOf(resources.getString(R.string.privacypolicy))
            val end = termsString.indexOf(resources.getString(R.string.privacypolicy)) + resources.getString(R.string.privacypolicy).length
            spannableTerms.setSpan(privacyClickSpan, start, end, 0)

            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.white))
            val colorStart = spannableTerms.toString().indexOf(resources.getString(R.string.privacypolicy))
            val colorEnd = termsString.indexOf(resources.getString(R.string.Privacy1)) + resources.getString(R.string.privacypolicy).length
            spannableTerms.setSpan(colorSpan, colorStart, colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // LinkMovementMethod is required for the ClickableSpans to receive taps.
        termsTextView?.apply {
            text = spannableTerms
            movementMethod = LinkMovementMethod.getInstance()
        }
        // Must exist before the Facebook button can be used. signInWithFacebook registers its
        // callback on it, and onActivityResult passes results to it.
        facebookCallbackManager = CallbackManager.Factory.create()
        updateSocialButtons()
        // An empty but non-null pending list starts an asynchronous download, and
        // onCountriesLoaded finishes the work later. A null or filled list fills the code field
        // immediately.
        val countries = OTTApplication.pendingItems
        if (countries != null && countries.size == 0) {
            DownloadUtils.loadCountries(this)
        } else {
            loadCountries()
        }
    }

    /**
     * With both methods shown, the radio matching loginType is checked. With only one method, that
     * radio is checked and the other is hidden, so the user cannot switch.
     */
    private fun setLoginTypeSelection(showEmail: Boolean, showPhone: Boolean) {
        if (showEmail && showPhone) {
            if (loginType == 2) {
                emailRadioButton?.isChecked = true
            } else {
                phoneRadioButton?.isChecked = true
            }
        } else if (showPhone) {
            phoneRadioButton?.isChecked = true
            emailRadioButton?.visibility = View.GONE
        } else if (showEmail) {
            emailRadioButton?.isChecked = true
            phoneRadioButton?.visibility = View.GONE
        }
    }

    /**
     * Reads signinPageInfo as JSON and, if it has a non-empty mobileBackgroundImage URL, loads
     * that image behind the form. Malformed JSON is caught, and the layout's own background stays.
     */
    private fun applyBackground(configs: Configs?) {
        if (configs?.signinPageInfo != null && configs.signinPageInfo?.isEmpty() != true) {
            try {
                val json = JSONObject(configs.signinPageInfo ?: "")
                if (json.has("mobileBackgroundImage")) {
                    val imageUrl = json.getString("mobileBackgroundImage")
                    if (imageUrl != null && imageUrl.isNotEmpty()) {
                        val imageUrl2 = json.getString("mobileBackgroundImage").toString()
                        loadBackgroundImage(backgroundImage, imageUrl2)
                    }
                }
            } catch (e: Exception) { }
        }
    }

    /**
     * Rebuilds the form for the selected radio. It clears errors and the pending email step, hides
     * the keyboard and restyles the button. It runs on every resume and every login-type switch.
     */
    private fun resetFormForLoginType() {
        if (AppConfig.showErrorInTextView) {
            errorTextView?.apply { text = ""; visibility = View.GONE }
        } else {
            identifierLayout?.apply { isErrorEnabled = false; error = "" }
        }
        pendingAction = ""
        getLoadScreenActivity()?.hideKeyBoard(identifierEditText)
        signInButton?.background = getThemeResources()?.getDrawable(R.drawable.action_background_black_onfocus)
        signInButton?.setTextColor(getThemeResources()!!.getColor(R.color.dialog_bgcolor))

        if (phoneRadioButton?.isChecked!!) {
            // A number already in the field is cleaned into loginIdentifier. The caret move is
            // posted so it runs after the text and input type set below have been applied.
            if (identifierEditText?.text?.toString()?.trim { it <= ' ' }?.isNotEmpty() == true) {
                loginIdentifier = identifierEditText?.text?.toString()
                loginIdentifier = ValidationUtils.cleanNumber(loginIdentifier)
                identifierEditText?.post {
                    identifierEditText?.let { editText -> editText.setSelection(editText.text?.length!!) }
                }
            } else {
                signInButton?.background = getThemeResources()?.getDrawable(R.drawable.rounded_transperent_button)
                signInButton?.setTextColor(getThemeResources()!!.getColor(R.color.white))
            }
            // The hint is restored only for an empty, unfocused field. A focused field keeps the
            // blank hint set by onIdentifierFocusChanged.
            if (identifierEditText?.text?.isEmpty() == true && identifierEditText?.hasFocus() == false) {
                identifierLayout?.hint = getThemeResources()?.getString(R.string.phone_no)
            }
            forgotPasswordText?.visibility = View.GONE
            countryCodeLayout?.visibility = View.VISIBLE
            identifierEditText?.inputType = InputType.TYPE_CLASS_NUMBER
            // Restores the cached country code, because the field may have been cleared while
            // email mode was shown.
            countryCodeEditText?.setText(countryCode, TextView.BufferType.EDITABLE)
            signInButton?.text = getThemeResources()?.getString(R.string.get_otp)
        } else {
            countryCodeLayout?.visibility = View.GONE
            if (identifierEditText?.text?.isEmpty() == true && identifierEditText?.hasFocus() == false) {
                identifierLayout?.hint = getThemeResources()?.getString(R.string.email)
            }
            if (passwordEditText?.text?.isEmpty() == true && passwordEditText?.hasFocus() == false) {
                passwordLayout?.hint = getThemeResources()?.getString(R.string.password_Hint)
            }

            identifierEditText?.inputType = InputType.TYPE_CLASS_TEXT
            // Replaces any existing filters with one whose limit is Int.MAX_VALUE, so email input
            // has no length cap.
            val maxLength = arrayOf<InputFilter>(InputFilter.LengthFilter(Int.MAX_VALUE))
            identifierEditText?.filters = maxLength
            signInButton?.text = getThemeResources()?.getString(R.string.continue_text)

            // A blank email gives the inactive transparent button style, overriding the active
            // style set at the top.
            if (identifierEditText?.text?.toString()?.trim { it <= ' ' }?.isEmpty() == true) {
                signInButton?.background = getThemeResources()?.getDrawable(R.drawable.rounded_transperent_button)
                signInButton?.setTextColor(getThemeResources()!!.getColor(R.color.white))
            }
        }
    }

    override fun onCountriesLoaded() {
        loadCountries()
    }

    private fun onBackClicked(view: View) {
        getLoadScreenActivity()?.onBackPressed()
    }

    /**
     * The floating hint is blanked while the field has focus. It is restored on blur only if the
     * field is still empty, with wording that follows loginType.
     */
    private fun onIdentifierFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            identifierLayout?.hint = ""
        } else if (identifierEditText?.text?.isEmpty() == true) {
            identifierLayout?.hint = if (loginType == 1) {
                getThemeResources()?.getString(R.string.phone_no)
            } else {
                getThemeResources()?.getString(R.string.email)
            }
        }
    }

    private fun onPasswordFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            passwordLayout?.hint = ""
        } else if (passwordEditText?.text?.isEmpty() == true) {
            passwordLayout?.hint = getThemeResources()?.getString(R.string.password_Hint)
        }
    }

    /**
     * Gaining focus on the code field opens the country dialog instead of the keyboard. The
     * itemClicked callbacks clear focus again so a later focus reopens it.
     */
    private fun onCountryFocusChanged(v: View, hasFocus: Boolean) {
        getLoadScreenActivity()?.hideKeyBoard(v)
        if (hasFocus) {
            NavigationUtils.showDialog(
                getLoadScreenActivity(),
                DialogType.COUNTRIES_DIALOG,
                HashMap<String, String>(),
                this
            )
        }
    }

    /**
     * Starts MainActivity as a fresh task with the old one cleared, then finishes this activity,
     * so Back cannot return to sign-in.
     */
    private fun navigateToMain() {
        val activity = getLoadScreenActivity() ?: return
        activity.runOnUiThread {
            val intent = Intent(activity, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            activity.finish()
        }
    }

    /**
     * Both branches fill the code field from selectedCountryIndex. The picker is disabled when
     * exactly one country is pending or configs set showCountryDropdown to "false". A null pending
     * list counts as "not one", so the picker stays enabled.
     */
    private fun loadCountries() {
        if (OTTApplication.pendingItems?.size != 1 && configs?.showCountryDropdown?.equals("false", ignoreCase = true) != true) {
            DownloadUtils.setupCountryCode(requireActivity(), countryCodeEditText, selectedCountryIndex)
            countryCode = countryCodeEditText?.text.toString()
        } else {
            countryCodeLayout?.isEnabled = false
            countryCodeLayout?.isFocusable = false
            DownloadUtils.setupCountryCode(requireActivity(), countryCodeEditText, selectedCountryIndex)
            countryCode = countryCodeEditText?.text.toString()
        }
    }

    /**
     * The identifier must be non-null. Example: "+12-345" becomes "12345" before the OTP request.
     * Both SDK variants request a "login" OTP and report to handleOtpResponse or onLoginFailed.
     */
    private fun sendOtp(identifier: String?) {
        mobileNumber = identifier!!
        progressBar?.visibility = View.VISIBLE
        mobileNumber = mobileNumber.replace("-", "")
        if (mobileNumber.contains("+")) {
            mobileNumber = mobileNumber.replace("+", "")
        }

        if (loginFields?.getOtp?.equals("true", ignoreCase = true) == true) {
            SdkProvider.initOttSdk(OTTApplication.getCurrentContext())?.userManager?.generateOTPEnc(
                mobileNumber,
                "login",
                object : UserManager.UserCallback<OTP> {
                    override fun onSuccess(data: OTP?) {
                        handleOtpResponse(data)
                    }
                    override fun onFailure(error: Error?) {
                        onLoginFailed(error)
                    }
                }
            )
        } else {
            SdkProvider.initOttSdk(OTTApplication.getCurrentContext())?.userManager?.generateOTP(
                mobileNumber,
                "login",
                object : UserManager.UserCallback<OTP> {
                    override fun onSuccess(data: OTP?) {
                        handleOtpResponse(data)
                    }
                    override fun onFailure(error: Error?) {
                        onLoginFailed(error)
                    }
                }
            )
        }
    }

    /**
     * Stores the OTP reference and opens the OTP verification screen for the target returned by
     * the server, forwarding the navigation arguments and backNavigationReference.
     */
    private fun handleOtpResponse(response: OTP?) {
        progressBar?.visibility = View.GONE
        referenceId = response?.referenceId
        mode = "signin"
        NavigationUtils.verifyMobileFragmentWithBundle(
            getLoadScreenActivity(),
            response?.target,
            OTPType.LOGIN_OTP,
            mode,
            screenSource,
            referenceKey,
            false,
            arguments,
            "false",
            "",
            backNavigationReference,
            referenceId!!
        )
    }

    /**
     * Error codes -4 and -1000 lead to a mobile sign-up. mode becomes "signup", and submitSignup
     * posts mobileNumber because loginType is 1. Code -4 also sets AppUtils.flagOff. Any other
     * error only shows its message.
     */
    private fun onLoginFailed(error: Error?) {
        progressBar?.visibility = View.GONE
        AnalyticsTracker.getInstance().logEventToProviders(
            "login_errors",
            AnalyticsHelper.getInstance().buildErrorAttributes(error?.code?.toString(), error?.message)
        )
        val code = error?.code
        if (code == -4 || code == -1000) {
            if (code == -4) {
                AppUtils.flagOff = true
            }
            mode = "signup"
            submitSignup(false, "", "", "")
        } else if (getLoadScreenActivity() != null && error != null && !error.message.isNullOrEmpty()) {
            Toast.makeText(getLoadScreenActivity(), error.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Second step of email login. It sends loginIdentifier and the typed password, using loginEnc
     * when the signin feature is "true". The String?.equals extension returns false for a null
     * flag, so the plain login is used then.
     */
    private fun performLogin() {
        progressBar?.visibility = View.VISIBLE
        val identifier = loginIdentifier ?: ""
        val password = passwordEditText?.text?.toString() ?: ""
        if (loginFields?.signin.equals("true", ignoreCase = true)) {
            SdkProvider.initOttSdk(OTTApplication.getCurrentContext())?.userManager?.loginEnc(
                identifier,
                password,
                object : UserManager.UserCallback<User> {
                    override fun onSuccess(data: User?) {
                        onUserLoggedIn(data, identifier)
                    }
                    override fun onFailure(error: Error?) {
                        onLoginError(error)
                    }
                }
            )
        } else {
            SdkProvider.initOttSdk(OTTApplication.getCurrentContext())?.userManager?.login(
                identifier,
                password,
                false,
                object : UserManager.UserCallback<User> {
                    override fun onSuccess(data: User?) {
                        onUserLoggedIn(data, identifier)
                    }
                    override fun onFailure(error: Error?) {
                        onLoginError(error)
                    }
                }
            )
        }
    }

    /**
     * Error code 101 with an auth token opens the LINKED_DEVICES list, passing the token and the
     * server's maxSessionCount so the user can free a session. Without a token, or for other
     * codes, only the message is shown.
     */
    private fun onLoginError(error: Error?) {
        progressBar?.visibility = View.GONE
        val activity = getLoadScreenActivity()
        if (activity != null && error != null) {
            AnalyticsTracker.getInstance().logEventToProviders(
                "login_errors",
                AnalyticsHelper.getInstance().buildErrorAttributes(error.code?.toString(), error.message)
            )
            if (error.code != 101) {
                if (!error.message.isNullOrEmpty()) {
                    Toast.makeText(getActivity(), error.message, Toast.LENGTH_SHORT).show()
                }
            } else {
                val authToken = error.details?.auth_token
                if (authToken != null && authToken.isNotEmpty()) {
                    NavigationUtils.openListFragment(
                        activity,
                        ListType.LINKED_DEVICES,
                        activity.screenAction,
                        loginIdentifier,
                        error.details?.auth_token,
                        error.details?.maxSessionCount?.toInt()!!,
                        referrer
                    )
                    return
                }
                if (!error.message.isNullOrEmpty()) {
                    Toast.makeText(getActivity(), error.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * A null user only hides the spinner. Otherwise the method saves languages, analytics ids and
     * the Crashlytics user id, and optionally switches the display language. The action code then
     * decides the route.
     */
    private fun onUserLoggedIn(user: User?, identifier: String) {
        val activity = getLoadScreenActivity() ?: return
        if (user == null) {
            progressBar?.visibility = View.GONE
            return
        }
        val languages = user.languages
        if (languages != null) {
            SdkProvider.initPreferenceManager(OTTApplication.getCurrentContext())?.setPreferedLanguages(languages)
        }
        AnalyticsTracker.getInstance().setFirebaseIds(user)
        if (AppConfig.updateLanguageOnLogin) {
            OTTApplication.getInstance()?.updateDisplayLanguage(activity, user)
        }
        val userId = user.userId
        if (userId != null) {
            FirebaseCrashlytics.getInstance().setUserId(userId.toInt().toString())
        }
        val actionCode = user.actionCode
        if (actionCode == null) {
            navigateAfterLogin(user)
            return
        }
        // Action code 2 sends an OTP check to the user's phone number and 4 to the email address.
        // The caller's mode is kept only for detail, contact-us, library and payment origins, and
        // otherwise "signin" is passed. Any other code, or none, goes to navigateAfterLogin.
        when (actionCode.toInt()) {
            2 -> {
                if (mode.equals(AppUtils.navFromDetails, ignoreCase = true) ||
                    mode.equals(AppUtils.navFromHamburgerContactUs, ignoreCase = true) ||
                    mode.equals("my_library", ignoreCase = true) ||
                    mode.equals(AppUtils.navFromPayment, ignoreCase = true)
                ) {
                    NavigationUtils.verifyMobileFragmentWithFlags(activity, user.phoneNumber, OTPType.LOGIN_OTP, mode, screenSource, "", true, arguments)
                } else {
                    NavigationUtils.verifyMobileFragmentWithFlags(activity, user.phoneNumber, OTPType.LOGIN_OTP, "signin", screenSource, "", true, arguments)
                }
            }
            4 -> {
                if (mode.equals(AppUtils.navFromDetails, ignoreCase = true) ||
                    mode.equals(AppUtils.navFromHamburgerContactUs, ignoreCase = true) ||
                    mode.equals("my_library", ignoreCase = true) ||
                    mode.equals(AppUtils.navFromPayment, ignoreCase = true)
                ) {
                    NavigationUtils.verifyMobileFragmentWithFlags(activity, user.email, OTPType.LOGIN_OTP, mode, screenSource, "", true, arguments)
                } else {
                    NavigationUtils.verifyMobileFragmentWithFlags(activity, user.email, OTPType.LOGIN_OTP, "signin", screenSource, "", true, arguments)
                }
            }
            else -> navigateAfterLogin(user)
        }
    }

    /**
     * Reuses a Firebase user who is already signed in. Otherwise it resumes a pending Apple
     * sign-in left by an earlier activity flow. With neither, it starts a new provider flow.
     */
    private fun signInWithApple() {
        val auth = FirebaseAuth.getInstance()
        val currentUser = auth.currentUser
        AnalyticsTracker.getInstance().logEventToProviders(
            AnalyticsTracker.signInClicksEvent,
            AnalyticsHelper.getInstance().buildLoginAttributes("apple", "apple", AnalyticsTracker.signInClicksEvent, "", "")
        )
        if (currentUser != null) {
            handleAppleUser(currentUser)
        } else {
            val pending = auth.pendingAuthResult
            if (pending != null) {
                pending.addOnSuccessListener { result -> handleAppleUser(result.user) }
                    .addOnFailureListener { e -> onAppleSignInFailed(auth, e) }
            } else {
                Logger2.error("DEBUG", "pending: null")
                signInWithAppleFallback(auth)
            }
        }
    }

    /**
     * A failed pending result is not shown to the user. A fresh provider sign-in is started
     * instead.
     */
    private fun onAppleSignInFailed(auth: FirebaseAuth, error: Exception) {
        Logger2.error("DEBUG", "activitySignIn:onFailure$error")
        signInWithAppleFallback(auth)
    }

    /**
     * Requests the email and name scopes and runs the web sign-in for the apple.com provider.
     * Success goes to handleAppleUser.
     */
    private fun signInWithAppleFallback(auth: FirebaseAuth?) {
        val builder = OAuthProvider.newBuilder("apple.com")
        val scopes = ArrayList<String>()
        scopes.add("email")
        scopes.add("name")
        builder.setScopes(scopes)
        auth?.startActivityForSignInWithProvider(requireActivity(), builder.build())
            ?.addOnSuccessListener { result -> handleAppleUser(result.user) }
            ?.addOnFailureListener { e -> onAppleFallbackFailed(e) }
    }

    /**
     * A failure of the fresh flow is only logged. The screen stays as it is with no message.
     */
    private fun onAppleFallbackFailed(error: Exception) {
        Logger2.error("DEBUG", "activitySignIn:onFailure$error")
    }

    /**
     * Disconnects any app-level Google client, then launches the account chooser with request code
     * 9001. onActivityResult handles that code.
     */
    private fun signInWithGoogle() {
        OTTApplication.getInstance()?.googleApiClient?.disconnect()
        AnalyticsTracker.getInstance().logEventToProviders(
            AnalyticsTracker.signInClicksEvent,
            AnalyticsHelper.getInstance().buildLoginAttributes("google", "google", AnalyticsTracker.signInClicksEvent, "", "")
        )
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        val client = GoogleSignIn.getClient(requireActivity(), gso)
        val signInIntent = client.signInIntent
        startActivityForResult(signInIntent, 9001)
    }

    /**
     * Logging out first discards any cached Facebook session so the login dialog starts from
     * scratch. The result comes back through onActivityResult, which passes it to
     * facebookCallbackManager and so to the callback registered below.
     */
    private fun signInWithFacebook() {
        val loginManager = LoginManager.getInstance()
        loginManager.logOut()
        loginManager.logInWithReadPermissions(
            this,
            listOf("public_profile", "email", "user_birthday", "user_friends")
        )
        AnalyticsTracker.getInstance().logEventToProviders(
            AnalyticsTracker.signInClicksEvent,
            AnalyticsHelper.getInstance().buildLoginAttributes("facebook", "facebook", AnalyticsTracker.signInClicksEvent, "", "")
        )
        loginManager.registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                if (getLoadScreenActivity() != null) {
                    Logger2.info("FacebookLogin", result.toString())
                    fetchFacebookGraph(result)
                }
            }
            override fun onCancel() {
                Logger2.info("FacebookLogin", "error")
            }
            override fun onError(error: FacebookException) {
                Logger2.info("FacebookLogin", "error")
                if (!error.message.isNullOrEmpty()) {
                    Toast.makeText(getLoadScreenActivity(), error.message, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Requests the id, name, email, gender and birthday fields for the logged-in profile. The
     * request runs asynchronously and its answer goes to onGraphCompleted.
     */
    private fun fetchFacebookGraph(result: LoginResult) {
        progressBar?.visibility = View.VISIBLE
        val request = GraphRequest.newMeRequest(result.accessToken) { json, response ->
            onGraphCompleted(json, response)
        }
        val params = Bundle()
        params.putString("fields", "id,name,email,gender,birthday")
        request.parameters = params
        request.executeAsync()
    }

    /**
     * Missing email, id or name become empty strings before socialLogin is called. A JSON
     * exception is turned into a toast showing whatever email was read. A null body only hides the
     * spinner.
     */
    private fun onGraphCompleted(json: JSONObject?, response: GraphResponse?) {
        Logger2.debug("FB", "graph on completed : ")
        progressBar?.visibility = View.GONE
        if (json != null) {
            try {
                val email = if (json.has("email")) json.getString("email") else ""
                try {
                    val id = if (json.has("id")) json.getString("id") else ""
                    val name = if (json.has("name")) json.getString("name") else ""
                    socialLogin(id, email, name, "facebook")
                } catch (e: Exception) {
                    Toast.makeText(getLoadScreenActivity(), "Email id : $email", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(getLoadScreenActivity(), "Email id : ", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Uses the uid of the apple.com provider entry as the social id, falling back to the Firebase
     * uid when that string is empty, and passes the Firebase email and name along.
     */
    private fun handleAppleUser(user: FirebaseUser?) {
        if (user != null) {
            val appleUser = user.providerData.firstOrNull { it.providerId == "apple.com" }
            val userId = appleUser?.uid.toString()
            socialLogin(
                if (userId.isEmpty()) user.uid else userId,
                user.email,
                user.displayName,
                "apple"
            )
        }
    }

    /**
     * Error code -1000 means the social account must be registered. For the operator name checked
     * below, the account is signed up directly. Otherwise the user goes to UPDATE_EMAIL_MOBILE
     * with the provider details. Code 101 follows the same linked-devices rule as onLoginError,
     * with the email as identifier.
     */
    private fun handleSocialError(error: Error?, id: String?, email: String?, name: String?, loginType: String) {
        val activity = getLoadScreenActivity() ?: return
        progressBar?.visibility = View.GONE
        if (error == null) {
            return
        }
        val code = error.code
        if (code == -1000) {
            if (AppConstants.operatorName.equals("chaupal", ignoreCase = true)) {
                submitSignup(true, id, loginType, email)
            } else {
                val args = Bundle()
                args.putString("email", email)
                args.putString("id", id)
                args.putString("name", name)
                args.putString("login_type", loginType)
                args.putString(AppUtils.navFrom, mode)
                NavigationUtils.replaceScreenFragment(activity, args, ScreenType.UPDATE_EMAIL_MOBILE)
            }
            return
        }
        if (code != 101) {
            if (!error.message.isNullOrEmpty()) {
                Toast.makeText(getActivity(), error.message, Toast.LENGTH_SHORT).show()
            }
        } else {
            val authToken = error.details?.auth_token
            if (authToken != null && authToken.isNotEmpty()) {
                NavigationUtils.openListFragment(
                    getActivity(),
                    ListType.LINKED_DEVICES,
                    activity.screenAction,
                    email,
                    error.details?.auth_token,
                    error.details?.maxSessionCount?.toInt()!!,
                    referrer
                )
                return
            }
            if (!error.message.isNullOrEmpty()) {
                Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Remembers the provider for later analytics, then sends the provider id with the fixed value
     * 5. The signup feature flag decides whether the encrypted variant is used.
     */
    private fun socialLogin(id: String?, email: String?, name: String?, loginType: String) {
        progressBar?.visibility = View.VISIBLE
        socialLoginType = loginType
        if (loginFields?.signup?.equals("true", ignoreCase = true) == true) {
            SdkProvider.initOttSdk(OTTApplication.getCurrentContext())?.userManager?.doSocialLoginEnc(
                id,
                loginType,
                5,
                object : UserManager.UserCallback<User> {
                    override fun onSuccess(data: User?) {
                        onSocialLoginSuccess(data, loginType)
                    }
                    override fun onFailure(error: Error?) {
                        handleSocialError(error, id, email, name, loginType)
                    }
                }
            )
        } else {
            SdkProvider.initOttSdk(OTTApplication.getCurrentContext())?.userManager?.doSocialLogin(
                id,
                loginType,
                5,
                object : UserManager.UserCallback<User> {
                    override fun onSuccess(data: User?) {
                        onSocialLoginSuccess(data, loginType)
                    }
                    override fun onFailure(error: Error?) {
                        handleSocialError(error, id, email, name, loginType)
                    }
                }
            )
        }
    }

    /**
     * When the screen was opened for a payment, the activity finishes with result code 12 and
     * finishAfterPurchase is set. Otherwise the flow continues through goHome.
     */
    private fun onSocialLoginSuccess(user: User?, loginType: String) {
        progressBar?.visibility = View.GONE
        val activity = getLoadScreenActivity() ?: return
        SdkProvider.initPreferenceManager(OTTApplication.getCurrentContext())?.setPreferedLanguages(user?.languages)
        AnalyticsTracker.getInstance().setFirebaseIds(user)
        if (AppConfig.updateLanguageOnLogin) {
            OTTApplication.getInstance()?.updateDisplayLanguage(activity, user)
        }
        val screenAction = activity.screenAction
        if (screenAction != null && screenAction.equals(AppUtils.navFromPayment, ignoreCase = true)) {
            LoadScreenActivity.finishAfterPurchase = true
            activity.setResult(12)
            activity.finish()
            return
        }
        socialLoginType = loginType
        goHome()
    }

    /**
     * First step of email login. Success switches the form to sign-up, and any failure, including
     * a network error, switches it to sign-in. The next button tap then acts on pendingAction.
     */
    private fun validateUser(identifier: String?) {
        SdkProvider.initOttSdk(OTTApplication.getCurrentContext())?.userManager?.validateUser(
            identifier!!,
            object : UserManager.UserCallback<String> {
                override fun onSuccess(data: String?) {
                    progressBar?.visibility = View.GONE
                    setSignInUpMode(true)
                }
                override fun onFailure(error: Error?) {
                    progressBar?.visibility = View.GONE
                    setSignInUpMode(false)
                }
            }
        )
    }

    /**
     * Builds the registration body. A social sign-up sends other_login with the provider id, the
     * email when known and an empty password. Mobile sends the number, and email sends the typed
     * address and password. Promotion opt-in, referral and cookie fields are always sent as
     * "false" or empty.
     */
    private fun submitSignup(isSocialSignup: Boolean, socialId: String?, loginMethod: String, email: String?) {
        try {
            val additionalParams = JSONObject()
            val otherLogin = JSONObject()
            val requestBody = JSONObject()
            if (isSocialSignup) {
                mode = "signup"
                if (loginMethod == "facebook") {
                    otherLogin.put("facebook", socialId)
                } else if (loginMethod == "apple") {
                    otherLogin.put("apple", socialId)
                } else {
                    otherLogin.put("google", socialId)
                }
                requestBody.put("other_login", otherLogin)
                if (email != null && email.isNotEmpty()) {
                    loginIdentifier = email
                    requestBody.put("email", email)
                }
                requestBody.put("password", "")
            } else {
                if (loginType == 1) {
                    // Mobile sign-ups are registered with a fixed password
                    requestBody.put("password", "<MOBILE_SIGNUP_PASSWORD>")
                    requestBody.put("mobile", mobileNumber)
                } else {
                    requestBody.put("password", passwordEditText?.text?.toString())
                    requestBody.put("email", identifierEditText?.text?.toString())
                }
            }
            additionalParams.put("isOptedForPromotions", "false")
            requestBody.put("referral_type", "")
            requestBody.put("referral_id", "")
            requestBody.put("cookie", "")
            // The encrypted call takes additional_params as a JSON string and is_header_enrichment
            // as the string "false". The plain call takes a nested object and a boolean. Both
            // success paths go to handleSignupResponse with the login method.
            if (loginFields?.signup?.equals("true", ignoreCase = true) == true) {
                requestBody.put("additional_params", additionalParams.toString())
                requestBody.put("is_header_enrichment", "false")
                SdkProvider.initOttSdk(OTTApplication.getCurrentContext())?.userManager?.signupValidateEnc(
                    requestBody,
                    object : UserManager.UserCallback<UserResponse> {
                        override fun onSuccess(data: UserResponse?) {
                            handleSignupResponse(data, loginMethod)
                        }
                        override fun onFailure(error: Error?) {
                            Logger2.debug("validateSignUpResponse", "response " + error?.toString())
                            progressBar?.visibility = View.GONE
                            if (getLoadScreenActivity() != null) {
                                val currentActivity = getLoadScreenActivity()
                                if (currentActivity != null && !currentActivity.isFinishing) {
                                    AnalyticsTracker.getInstance().logEventToProviders(
                                        "login_errors",
                                        AnalyticsHelper.getInstance().buildErrorAttributes(error?.code?.toString(), error?.message)
                                    )
                                    if (error != null && !error.message.isNullOrEmpty()) {
                                        Toast.makeText(getLoadScreenActivity(), error.message, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        }
                    }
                )
            } else {
                requestBody.put("additional_params", additionalParams)
                requestBody.put("is_header_enrichment", false)
                SdkProvider.initOttSdk(OTTApplication.getCurrentContext())?.userManager?.signupValidate(
                    requestBody,
                    object : UserManager.UserCallback<UserResponse> {
                        override fun onSuccess(data: UserResponse?) {
                            handleSignupResponse(data, loginMethod)
                        }
                        override fun onFailure(error: Error?) {
                            Logger2.debug("validateSignUpResponse", "response " + error?.toString())
                            progressBar?.visibility = View.GONE
                            if (getLoadScreenActivity() != null && isAdded && error != null) {
                                if (!error.message.isNullOrEmpty()) {
                                    Toast.makeText(getLoadScreenActivity(), error.message.toString(), Toast.LENGTH_SHORT).show()
                                }
                            }
                            AnalyticsTracker.getInstance().logEventToProviders(
                                "login_errors",
                                AnalyticsHelper.getInstance().buildErrorAttributes(error?.code.toString(), error?.message)
                            )
                        }
                    }
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Chooses where to go after a successful login. A payment origin just goes back. An empty mode
     * takes the default finish. A "signup" mode opens profile creation for the stored user, or
     * MainActivity when there is none. Unknown modes finish with nav_status, and the listed modes
     * take the default finish.
     */
    private fun handleBackNavigation() {
        if (getLoadScreenActivity()?.screenAction.equals(AppUtils.navFromPayment, ignoreCase = true)) {
            getLoadScreenActivity()?.onBackPressed()
            return
        }
        val currentMode = mode ?: return
        if (currentMode.isEmpty()) {
            finishOrContinue()
        } else if (currentMode.equals("signup", ignoreCase = true)) {
            val user = SdkProvider.initPreferenceManager(OTTApplication.getCurrentContext())?.loggedUser
            if (user != null) {
                // Profile creation is skipped when the fragment has no arguments bundle, since its
                // data is written into that bundle.
                val args = arguments
                if (args != null) {
                    val email = user.email
                    // The profile is named after the email when it is non-blank and after the
                    // phone number otherwise.
                    if (email != null && email.trim().isNotEmpty()) {
                        args.putString("profile_name", user.email)
                    } else {
                        args.putString("profile_name", user.phoneNumber)
                    }
                    val profileId = user.profileId
                    if (profileId != null) {
                        args.putInt("profile_id", profileId.toInt())
                    }
                    args.putBoolean("fromSignup", true)
                    NavigationUtils.showScreenFragment(requireActivity(), ScreenType.CREATE_USER_PROFILES, args)
                }
            } else {
                navigateToMain()
            }
        } else if (!currentMode.equals("signin", ignoreCase = true) &&
            !currentMode.equals("from_intro", ignoreCase = true) &&
            !currentMode.equals("nav_from_settings", ignoreCase = true) &&
            !currentMode.equals("nav_from_home", ignoreCase = true) &&
            !currentMode.equals("signup", ignoreCase = true) &&
            !currentMode.equals("my_library", ignoreCase = true) &&
            !currentMode.equals(AppUtils.navFromHamburgerContactUs, ignoreCase = true) &&
            !currentMode.equals(AppUtils.navFromDetails, ignoreCase = true)
        ) {
            finishWithNavStatus()
        } else {
            finishOrContinue()
        }
    }

    private fun finishWithNavStatus() {
        // -1 is Activity.RESULT_OK, so the calling activity sees a successful result with
        // nav_status set to true.
        val intent = Intent()
        intent.putExtra("nav_status", true)
        val activity = getLoadScreenActivity()
        if (activity != null) {
            activity.setResult(-1, intent)
            activity.finish()
        }
    }

    /**
     * For one operator name, it logs the registration method and a sign-up success event, then
     * clears socialLoginType. It then opens profile selection when AppConstants.enabledByDefault
     * is set, and MainActivity otherwise.
     */
    fun finishOrContinue() {
        if (AppConstants.operatorName.equals("chaupal", ignoreCase = true)) {
            val bundle = Bundle()
            // The event is logged whenever socialLoginType is non-empty. Values other than the
            // four names below give an empty bundle.
            if (socialLoginType.isNotEmpty()) {
                if (socialLoginType.equals("apple", ignoreCase = true)) {
                    bundle.putString("fb_registration_method", socialLoginType)
                } else if (socialLoginType.equals("google", ignoreCase = true)) {
                    bundle.putString("fb_registration_method", socialLoginType)
                } else if (socialLoginType.equals("facebook", ignoreCase = true)) {
                    bundle.putString("fb_registration_method", socialLoginType)
                } else if (socialLoginType.equals("email", ignoreCase = true)) {
                    bundle.putString("fb_registration_method", socialLoginType)
                }
                FaceBookAppEventsLogger.factory.getInstance().logEvent("fb_mobile_complete_registration", bundle)
            }
            val loginTypeForAnalytics = when {
                socialLoginType.isEmpty() -> ""
                socialLoginType.equals("email", ignoreCase = true) -> "email"
                else -> socialLoginType
            }
            AnalyticsTracker.getInstance().logEventToProviders(
                AnalyticsTracker.signUpSuccessEvent,
                AnalyticsHelper.getInstance().buildLoginAttributes(loginTypeForAnalytics, "", AnalyticsTracker.signUpSuccessEvent, "", "")
            )
            socialLoginType = ""
        }
        if (AppConstants.enabledByDefault) {
            NavigationUtils.showScreenFragment(getLoadScreenActivity(), ScreenType.USER_PROFILES, null)
        } else {
            navigateToMain()
        }
    }

    /**
     * Switching type clears the identifier text, which also runs identifierWatcher, and drops
     * focus before the form is rebuilt. The phone branch also resets the header and hides the
     * password step.
     */
    private fun onLoginTypeChanged(checkedId: Int) {
        when (checkedId) {
            R.id.loginEmail -> {
                loginType = 2
                identifierEditText?.setText("")
                identifierLayout?.clearFocus()
                resetFormForLoginType()
            }
            R.id.loginPhone -> {
                loginType = 1
                identifierEditText?.setText("")
                identifierLayout?.clearFocus()
                signInUpMessage?.text = getThemeResources()?.getString(R.string.sign_in_with)
                passwordLayout?.visibility = View.GONE
                resetFormForLoginType()
            }
        }
    }

    private fun onContinueClicked(view: View) {
        // A visible spinner means a request is in flight, so further taps are ignored until it is
        // hidden.
        if (progressBar?.visibility == View.VISIBLE) {
            return
        }
        val currentActivity = getActivity() as LoadScreenActivity
        currentActivity.hideKeyBoard(view)
        // The activity-wide clickable flag ignores taps for one second after each accepted one,
        // using the activity's handler to re-enable it. The flag button is exempt.
        if (currentActivity.clickable) {
            // Block repeated taps for a second
            if (view.id != R.id.signin_flag_button) {
                currentActivity.clickable = false
                currentActivity.handler.postDelayed(currentActivity.clickReenableRunnable, 1000L)
            }
            when (view.id) {
                R.id.mobileCodeLayout,
                R.id.userCountryCodeEditText -> {
                    NavigationUtils.showDialog(
                        getLoadScreenActivity(),
                        DialogType.COUNTRIES_DIALOG,
                        HashMap<String, String>(),
                        this
                    )
                }
                // Stores the trimmed identifier and records loginType so a rebuilt view can
                // restore it.
                R.id.sign_in_button -> {
                    loginIdentifier = identifierEditText?.text?.toString()?.trim()
                    AnalyticsTracker.getInstance().logEventToProviders(
                        "Sign_in_Clicks",
                        AnalyticsHelper.getInstance().buildSourceAttributes("settings")
                    )
                    AppConstants.lastLoginType = loginType
                    if (loginType == 1) {
                        AnalyticsHelper.getInstance().setLoginMethod("Mobile")
                        // A configured mobile series pattern takes precedence. Otherwise the
                        // generic mobile check is used. Either failure shows the mobile error and
                        // stops.
                        val validPattern = Configurations.mobileSeriesRegex
                        if (validPattern != null) {
                            if (!ValidationUtils.isMobileMatchingPattern(loginIdentifier, validPattern)) {
                                showMobileError()
                                return
                            }
                        } else if (!ValidationUtils.isValidMobileNumber(loginIdentifier)) {
                            showMobileError()
                            return
                        }
                        if (AppConfig.showErrorInTextView) {
                            errorTextView?.apply { text = ""; visibility = View.GONE }
                        } else {
                            countryCodeLayout?.apply { isErrorEnabled = false; error = "" }
                            identifierLayout?.apply { isErrorEnabled = false; error = "" }
                        }
                        // The identifier is rebuilt from the country code and the raw text.
                        // Example: code "+44" and digits "7700900123" give
                        // cleanNumber("+447700900123"), and sendOtp later strips the "+".
                        loginIdentifier = ValidationUtils.cleanNumber(countryCode + identifierEditText?.text?.toString())
                        val actionText = signInButton?.text.toString()
                        AnalyticsTracker.getInstance().logEventToProviders(
                            AnalyticsTracker.signInClicksEvent,
                            AnalyticsHelper.getInstance().buildLoginAttributes(
                                "phone",
                                actionText,
                                AnalyticsTracker.signInClicksEvent,
                                "" + countryCodeEditText?.text + identifierEditText?.text,
                                ""
                            )
                        )
                        progressBar?.visibility = View.VISIBLE
                        AnalyticsHelper.getInstance().logLoginMethod("mobile")
                        sendOtp(loginIdentifier)
                    } else if (loginType == 2) {
                        AnalyticsHelper.getInstance().setLoginMethod("Email")
                        if (!ValidationUtils.isValidEmail(loginIdentifier)) {
                            showEmailError()
                            return
                        }
                        if (AppConfig.showErrorInTextView) {
                            errorTextView?.apply { text = ""; visibility = View.GONE }
                        } else {
                            identifierLayout?.apply { isErrorEnabled = false; error = "" }
                        }
                        // Password checks apply only on the second step, after validateUser has
                        // set pendingAction. Example: a three-character password fails the minimum
                        // length of 4.
                        if (pendingAction.isNotEmpty()) {
                            val password = passwordEditText
                            if (password != null) {
                                if (password.text?.isEmpty() == true) {
                                    passwordLayout?.apply {
                                        isErrorEnabled = true
                                        error = getThemeResources()?.getString(R.string.error_empty_password)
                                    }
                                    password.requestFocus()
                                    return
                                }
                                if (password.text?.length!! < 4) {
                                    passwordLayout?.apply {
                                        isErrorEnabled = true
                                        error = getThemeResources()?.getString(R.string.errorPasswordField)
                                    }
                                    password.requestFocus()
                                    return
                                }
                            }
                        }
                        if (signInButton?.text.toString().equals("continue", ignoreCase = true)) {
                            AnalyticsTracker.getInstance().logEventToProviders(
                                AnalyticsTracker.signInClicksEvent,
                                AnalyticsHelper.getInstance().buildLoginAttributes(
                                    "email",
                                    signInButton?.text.toString(),
                                    AnalyticsTracker.signInClicksEvent,
                                    "",
                                    identifierEditText?.text.toString()
                                )
                            )
                        }
                        getLoadScreenActivity()?.hideKeyBoard(view)
                        progressBar?.visibility = View.VISIBLE
                        AnalyticsHelper.getInstance().logLoginMethod("email")
                        // With no pending action yet, the email is only validated. "login" runs
                        // performLogin, and "signUp" sets flagOff and mode "signup" and submits an
                        // email sign-up.
                        if (pendingAction.isNotEmpty()) {
                            if (pendingAction.equals("login", ignoreCase = true)) {
                                performLogin()
                            } else if (pendingAction.equals("signUp", ignoreCase = true)) {
                                AppUtils.flagOff = true
                                mode = "signup"
                                submitSignup(false, "", "email", "")
                            }
                        } else {
                            validateUser(loginIdentifier)
                        }
                    }
                }
                // The forgot-password screen gets login_type 2 when features name email as the
                // identifier type, and 1 in every other case.
                R.id.signin_forgotPwdTV -> {
                    val bundle = Bundle()
                    val features = SdkProvider.initFeatures(OTTApplication.getCurrentContext())
                    val loginIsEmail =
                        features?.otpAuthentication?.fields?.forgotPasswordIdentifierType?.equals(
                            "email",
                            ignoreCase = true
                        ) == true
                    bundle.putInt("login_type", if (loginIsEmail) 2 else 1)
                    NavigationUtils.replaceScreenFragment(requireActivity(), bundle, ScreenType.FORGOT_PASSWORD)
                }
            }
        }
    }

    /**
     * The message depends on whether the field is empty or only invalid. It goes either to the
     * shared error text view or to the input layouts, following AppConfig.showErrorInTextView.
     */
    private fun showMobileError() {
        if (AppConfig.showErrorInTextView) {
            errorTextView?.let { view ->
                view.text = if (identifierEditText?.length() == 0) {
                    getThemeResources()?.getString(R.string.errorEmptyMobileField)
                } else {
                    getThemeResources()?.getString(R.string.errorWrongMobileField)
                }
                view.visibility = View.VISIBLE
            }
        } else {
            countryCodeLayout?.apply { isErrorEnabled = true; error = "" }
            identifierLayout?.apply {
                isErrorEnabled = true
                error = if (identifierEditText?.length() == 0) {
                    getThemeResources()?.getString(R.string.errorEmptyMobileField)
                } else {
                    getThemeResources()?.getString(R.string.errorWrongMobileField)
                }
            }
        }
    }

    /**
     * Same choice as showMobileError, but with the email messages and only the identifier layout.
     */
    private fun showEmailError() {
        if (AppConfig.showErrorInTextView) {
            errorTextView?.let { view ->
                view.text = if (identifierEditText?.length() == 0) {
                    getThemeResources()?.getString(R.string.errorEmptyEmailField)
                } else {
                    getThemeResources()?.getString(R.string.errorWrongEmailField)
                }
                view.visibility = View.VISIBLE
            }
        } else {
            identifierLayout?.apply {
                isErrorEnabled = true
                error = if (identifierEditText?.length() == 0) {
                    getThemeResources()?.getString(R.string.errorEmptyEmailField)
                } else {
                    getThemeResources()?.getString(R.string.errorWrongEmailField)
                }
            }
        }
    }

    /**
     * Shows the password step and records which action the next tap performs. Sign-up hides the
     * forgot-password link, and sign-in shows it.
     */
    private fun setSignInUpMode(isSignup: Boolean) {
        passwordLayout?.visibility = View.VISIBLE
        if (isSignup) {
            signInUpMessage?.text = getLoadScreenActivity()?.resources?.getString(R.string.create_account_with)
            signInButton?.text = getLoadScreenActivity()?.resources?.getString(R.string.sign_up)
            pendingAction = "signUp"
            forgotPasswordText?.visibility = View.GONE
        } else {
            signInUpMessage?.text = getLoadScreenActivity()?.resources?.getString(R.string.sign_in_with)
            signInButton?.text = getLoadScreenActivity()?.resources?.getString(R.string.sign_in)
            pendingAction = "login"
            forgotPasswordText?.visibility = View.VISIBLE
        }
    }

    /**
     * A tap on the background hides the keyboard and clears focus from whichever text field has
     * it. TextInputEditText extends AppCompatEditText, so both form fields are covered.
     */
    private fun onEditClicked(view: View) {
        val focusedView = requireActivity().currentFocus
        if (focusedView is AppCompatEditText) {
            getLoadScreenActivity()?.hideKeyBoard(focusedView)
            focusedView.clearFocus()
        }
    }

    /**
     * Each button is only ever made visible, when its config flag is "true". The container is
     * shown if at least one button is visible. With null configs nothing changes.
     */
    private fun updateSocialButtons() {
        if (configs != null) {
            if (configs?.isFacebookLoginSupported?.equals("true", ignoreCase = true) == true) {
                facebookButton?.visibility = View.VISIBLE
            }
            if (configs?.supportGoogleLogin?.equals("true", ignoreCase = true) == true) {
                googleButton?.visibility = View.VISIBLE
            }
            if (configs?.supportAppleLogin?.equals("true", ignoreCase = true) == true) {
                appleButton?.visibility = View.VISIBLE
            }
            if ((facebookButton?.visibility == View.VISIBLE) ||
                (appleButton?.visibility == View.VISIBLE) ||
                (googleButton?.visibility == View.VISIBLE)
            ) {
                socialLoginsLayout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The socialId argument holds the login method passed by submitSignup ("email", a provider
     * name or empty). A non-empty value is stored for analytics. Integer.parseInt throws on a
     * non-numeric otpReferenceId.
     */
    private fun handleSignupResponse(response: UserResponse?, socialId: String) {
        progressBar?.visibility = View.GONE
        referenceKey = response?.validateUserDetails?.referenceKey ?: "signup"
        val otpReferenceId = response?.validateUserDetails?.otpReferenceId
        referenceId = if (otpReferenceId != null) {
            Integer.parseInt(otpReferenceId)
        } else -1
        AnalyticsTracker.getInstance().setFirebaseIds(response?.userDetails)
        val params = HashMap<String, String>()
        params["Status"] = "Success"
        val args = arguments
        if (socialId.isNotEmpty()) {
            args?.putString("socialLoginType", socialId)
            socialLoginType = socialId
        }
        if (response?.actionCode != null) {
            val actionCode = response.actionCode
            // Action codes 1 and 3 need OTP verification of loginIdentifier. Codes 2 and 4 store
            // the returned user as logged in and go home. Any other code goes home without
            // storing.
            if (actionCode == 1 || actionCode == 3) {
                NavigationUtils.verifyMobileFragmentWithBundle(
                    getLoadScreenActivity(),
                    loginIdentifier,
                    OTPType.LOGIN_OTP,
                    mode,
                    screenSource,
                    referenceKey,
                    false,
                    arguments,
                    "false",
                    null,
                    backNavigationReference,
                    referenceId!!
                )
            } else if (actionCode == 2 || actionCode == 4) {
                SdkProvider.initPreferenceManager(OTTApplication.getCurrentContext())?.setLoggedInUser(Gson().toJson(response.userDetails))
                goHome()
            } else {
                goHome()
            }
        } else if (response?.validateUserDetails != null) {
            NavigationUtils.verifyMobileFragmentWithBundle(
                getLoadScreenActivity(),
                loginIdentifier,
                OTPType.LOGIN_OTP,
                mode,
                screenSource,
                referenceKey,
                false,
                arguments,
                "false",
                null,
                backNavigationReference,
                referenceId!!
            )
        } else {
            if (response?.userDetails != null) {
                SdkProvider.initPreferenceManager(OTTApplication.getCurrentContext())?.setLoggedInUser(Gson().toJson(response.userDetails))
            }
            goHome()
        }
    }

    /**
     * Refreshes the configuration and then runs handleBackNavigation whether the request succeeds
     * or fails. If the SDK or its applicationManager is null, no callback runs and navigation does
     * not happen.
     */
    private fun goHome() {
        CommonUtils.syncInstallationPreference(requireActivity())
        val configManager = SdkProvider.initOttSdk(OTTApplication.getCurrentContext())?.applicationManager
        configManager?.getConfigurationData(null, object : AppManager.AppManagerCallback<JSONObject> {
            override fun onSuccess(data: JSONObject?) {
                handleBackNavigation()
            }
            override fun onFailure(error: Error?) {
                handleBackNavigation()
            }
        })
    }

    private fun navigateAfterLogin(user: User) {
        // Marks the session as a password login for analytics and turns off the onboarding screen
        // for later launches.
        socialLoginType = "email"
        AppPreferences.getInstance(OTTApplication.getCurrentContext()).setShowOnBoardScreen(false)
        var hasMatchingPackage = false
        if (getLoadScreenActivity()?.screenAction.equals(AppUtils.navFromPayment, ignoreCase = true)) {
            LoadScreenActivity.finishAfterPurchase = true
            getLoadScreenActivity()?.setResult(12)
            getLoadScreenActivity()?.finish()
        } else if (extraParams != null) {
            if (mode.equals(AppUtils.navFromHamburgerContactUs, ignoreCase = true)) {
                goHome()
                return
            }
            // Example: the requested masterPackageId is 7 and the user has packages 3 and 7, so a
            // match is found and the flow goes home. Without a match, PAYMENTS opens with the same
            // arguments. The comparison uses equals, so values of different boxed types never
            // match.
            val packageCount = user.packages?.size ?: 0
            for (index in 0 until packageCount) {
                if (extraParams?.get(AppUtils.masterPackageId) != null && user.packages[index].masterPackId != null) {
                    if (extraParams?.get(AppUtils.masterPackageId) == user.packages[index].masterPackId) {
                        hasMatchingPackage = true
                    }
                }
            }
            if (!hasMatchingPackage) {
                NavigationUtils.showScreenFragment(getLoadScreenActivity(), ScreenType.PAYMENTS, arguments)
            } else {
                goHome()
            }
        } else {
            goHome()
        }
    }

    /**
     * Holds the fragment only weakly, so an unfinished image load does not keep it alive. The
     * image is applied only while the fragment is still added.
     */
    private class BackgroundImageTarget(private var imageView: ImageView?, fragment: VideoSignInFragment) : CustomTarget<Drawable>() {
        private val weakFragment = WeakReference(fragment)

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            if (weakFragment.get()?.isAdded == true) {
                imageView?.background = resource
            }
        }

        /**
         * Glide calls this when the load is cleared. Dropping the drawable and the view reference
         * means any later callbacks have nothing to update.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            imageView?.background = null
            imageView = null
        }
    }

    private fun loadBackgroundImage(imageView: ImageView?, imageUrl: String) {
        // The request is tied to the activity's lifecycle, so Glide stops it when the activity is
        // destroyed.
        Glide.with(requireActivity()).load(imageUrl).into(BackgroundImageTarget(imageView, this))
    }

    /**
     * The tracked event name is screenSource followed by the given suffix. Any exception from the
     * tracker is swallowed, so logging never interrupts navigation.
     */
    private fun logEvent(eventName: String) {
        try {
            AnalyticsTracker2.getInstance().trackEvent(screenSource + eventName)
        } catch (e: Exception) { }
    }
}
