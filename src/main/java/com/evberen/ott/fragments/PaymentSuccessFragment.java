/*
 * Shows the result of a payment. IS_PAYMENT_SUCCESS chooses between the success image with Start
 * Watching and the failure image with Retry, and the message arguments fill the texts. Both
 * buttons share one listener that ignores further taps until a configuration-data request answers;
 * handleButtonAction then routes the tap. Retry pops the back stack, while Start Watching finishes
 * the host with a result picked by the navFrom argument, or restarts MainActivity when none
 * matches. handleBackAction routes back presses along similar lines. onAttach dismisses any open
 * AuthFragment, and onResume sets the payment title on the TitleHost and hides the action bar.
 */
package com.evberen.ott.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import app.callbacks.TitleHost;

import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.User;

import org.json.JSONObject;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

public class PaymentSuccessFragment extends ErrorPageFragment {

    private Activity hostActivity;
    private Bundle arguments;
    private Resources resources;
    private TitleHost titleHost;

    private View rootView;
    private ImageView successImage, failureImage;
    private TextView successHeaderText, subscribeSuccessText, transactionIdText;
    private AppCompatButton startWatchingButton, retryButton;

    /**
     * Defaults to success when the arguments carry no IS_PAYMENT_SUCCESS.
     */
    private boolean isPaymentSuccess = true;
    private String spareText1 = "", spareText2 = "", spareText3 = "", spareText4 = "";
    /**
     * paymentStatus holds the navFrom argument and picks where the buttons and back lead. planName
     * and planPrice stay null without their arguments and are used only for analytics.
     */
    private String paymentStatus = "", planName, planPrice;
    /**
     * Works as a busy flag. A tap stores the current elapsed time, for example 5000, so any tap
     * while the value is non-zero returns at once; handleButtonAction sets it back to 0. The
     * stored time itself is never compared.
     */
    private long lastClickTime = 0;


    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (lastClickTime != 0) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            // The subscription click event is skipped for one configured operator name.
            if (!(AppConstants.operatorName.equalsIgnoreCase("news9plus"))) {
                AnalyticsTracker.getInstance().logEventToProviders("subscription_page_clicked",
                        AnalyticsHelper.getInstance()
                                .buildPaymentAttributes(isPaymentSuccess, planPrice, planName));
            }

            // The button action runs once the configuration request finishes, whatever its result
            SdkProvider.initOttSdk(OTTApplication.getCurrentContext()).getApplicationManager().getConfigurationData(null,
                    new AppManager.AppManagerCallback<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject result) {
                            // The view is captured so that its id still picks the action when the
                            // answer arrives. Until one of these callbacks runs, taps stay
                            // blocked.
                            handleButtonAction(view.getId());
                        }

                        @Override
                        public void onFailure(Error error) {
                            handleButtonAction(view.getId());
                        }
                    });
        }
    };

    private void fetchUserInfo() {
        try {
            SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().getUserInfo(new UserManager.UserCallback<User>() {
                @Override
                public void onSuccess(User user) {
                }

                @Override
                public void onFailure(Error error) {
                }
            });
        } catch (NullPointerException ne) {

        }
    }

    /**
     * Starts MainActivity as a new task with the old task cleared, then finishes this activity.
     */
    private void navigateToMain() {
        Intent i = new Intent(getActivity(), MainActivity.class);
        i.setAction(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        getActivity().finish();
    }

    /**
     * Clears the busy flag first, even when the fragment has left its activity. Matching ignores
     * case: player gives result code 10, home sets OTTApplication.isLoginPending before finishing,
     * and details gives RESULT_OK. Any other value, including an empty one, restarts MainActivity.
     */
    private void handleButtonAction(int viewId) {
        lastClickTime = 0;
        if (getActivity() == null) {
            return;
        }
        if (viewId == R.id.retry_button) {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        } else if (viewId == R.id.start_watching) {
            if (paymentStatus.equalsIgnoreCase(AppUtils.navFromPlayer)) {
                getActivity().setResult(10);
                getActivity().finish();
            } else if (paymentStatus.equalsIgnoreCase(AppUtils.navFromHome)) {
                OTTApplication.isLoginPending = true;
                getActivity().finish();
            } else if (paymentStatus.equalsIgnoreCase(AppUtils.navFromDetails)) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {
                navigateToMain();
            }
        }
    }

    /**
     * Works like the Start Watching route, except that home does not set isLoginPending and an
     * unmatched value depends on the outcome: success restarts MainActivity, failure pops the back
     * stack. It must be called while the fragment is attached, since getActivity is used
     * unchecked.
     */
    public void handleBackAction() {
        if (paymentStatus.equalsIgnoreCase(AppUtils.navFromPlayer)) {
            getActivity().setResult(10);
            getActivity().finish();
        } else if (paymentStatus.equalsIgnoreCase(AppUtils.navFromHome)) {
            getActivity().finish();
        } else if (paymentStatus.equalsIgnoreCase(AppUtils.navFromDetails)) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else if (isPaymentSuccess) {
            navigateToMain();
        } else {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getUserManager() != null) {
            fetchUserInfo();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
        resources = context.getResources();
        // The context is cast unchecked, so the host must implement TitleHost. resources supplies
        // the title string in onResume.
        titleHost = (TitleHost) context;
        arguments = getArguments();
        // Any auth dialog still open is dismissed, and the shared reference is cleared, when this
        // screen attaches.
        if (AuthFragment.instance != null) {
            AuthFragment.instance.dismissSafely(true);
        }
        AuthFragment.instance = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.payment_success_popup, container, false);

        successImage = rootView.findViewById(R.id.success_img);
        failureImage = rootView.findViewById(R.id.failure_img);

        successHeaderText = rootView.findViewById(R.id.success_header_text);
        subscribeSuccessText = rootView.findViewById(R.id.subscribe_success_text);
        transactionIdText = rootView.findViewById(R.id.transaction_id);

        startWatchingButton = rootView.findViewById(R.id.start_watching);
        retryButton = rootView.findViewById(R.id.retry_button);
        startWatchingButton.setOnClickListener(buttonClickListener);
        retryButton.setOnClickListener(buttonClickListener);
        AnalyticsHelper.getInstance().trackScreen("Payment Status");

        // The arguments are read again here. Each key is applied only when present, and the field
        // defaults stay otherwise.
        arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("IS_PAYMENT_SUCCESS")) {
                isPaymentSuccess = arguments.getBoolean("IS_PAYMENT_SUCCESS");
            }

            if (arguments.containsKey("PAYMENT_SUCCESS_MESSAGE1")) {
                successHeaderText.setText(arguments.getString("PAYMENT_SUCCESS_MESSAGE1"));
            }

            if (arguments.containsKey("PAYMENT_SUCCESS_MESSAGE3")) {
                transactionIdText.setText(arguments.getString("PAYMENT_SUCCESS_MESSAGE3"));
            }

            // The line is shown only for a non-blank message; a value of only spaces hides it just
            // as a missing key does.
            if (arguments.containsKey("PAYMENT_SUCCESS_MESSAGE2") &&
                    arguments.getString("PAYMENT_SUCCESS_MESSAGE2") != null &&
                    arguments.getString("PAYMENT_SUCCESS_MESSAGE2").trim().length() > 0) {
                subscribeSuccessText.setVisibility(View.VISIBLE);
                subscribeSuccessText.setText(arguments.getString("PAYMENT_SUCCESS_MESSAGE2"));
            } else {
                subscribeSuccessText.setVisibility(View.GONE);
            }

            // paymentStatus stays empty when the arguments carry no navFrom value.
            if (arguments.containsKey(AppUtils.navFrom)) {
                paymentStatus = arguments.getString(AppUtils.navFrom);
            }

            if (arguments.containsKey("plan_name")) {
                planName = arguments.getString("plan_name");
            }
            if (arguments.containsKey("plan_price")) {
                planPrice = arguments.getString("plan_price");
            }
        }

        // Overrides the layout's button text each time the view is built.
        startWatchingButton.setText("  Start Watching  ");

        // Exactly one image and one button end up visible. Success also resets the shared
        // DownloadUtils.selectedTrackIndex to -1.
        if(isPaymentSuccess) {
            DownloadUtils.selectedTrackIndex = -1;
            successImage.setVisibility(View.VISIBLE);
            startWatchingButton.setVisibility(View.VISIBLE);
            failureImage.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);
        } else {
            successImage.setVisibility(View.GONE);
            startWatchingButton.setVisibility(View.GONE);
            failureImage.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.VISIBLE);
        }

        if (arguments != null && arguments.containsKey(AppUtils.navFrom)) {
            paymentStatus = arguments.getString(AppUtils.navFrom);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs a host AppCompatActivity with an action bar; the bar is hidden again on every
        // resume.
        titleHost.setTitle(resources.getString(R.string.payment));
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }
}
