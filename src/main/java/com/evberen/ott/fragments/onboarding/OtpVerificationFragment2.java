/*
 * Runs the OTP entry screen used for sign-in, sign-up, password reset and mobile or email changes,
 * and sends the entered code to the SDK user manager. A factory packs the caller's input, OTP
 * type, navigation source and pass-through extras into arguments. onAttach copies them into
 * fields, onCreate derives isMobile, the resend delay and a masked subtitle, and onCreateView
 * builds the views and either starts the resend countdown or requests a first code. A code typed
 * into the pin view and checked by the Verify button, or one delivered by the SMS receiver through
 * onOtpReceived, reaches verifyOtp, which picks an SDK call by isMobile, referenceKey and otpType,
 * each with an encrypted variant chosen by a features flag. Most successful verifications run
 * onLoginComplete, which fetches configuration and then routes the host activity in
 * navigateOnFinish; errors appear inline or as a toast.
 */
package com.evberen.ott.fragments.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import app.callbacks.ItemClickListener;
import app.callbacks.TitleHost;

import com.chaos.view.PinView;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ListType;
import com.evberen.ott.enums.OTPType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.PaymentsFragment;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.CommonUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.ValidationUtils;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.OTP;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.systemfeatures.Features;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.UserResponse;
import com.evberen.ottsdk.rest.network.RestAdapter;

import listeners.OtpListener;
import receivers.SmsReceiver;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.AnalyticsTracker2;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OtpListener so the SmsReceiver objects built in registerSmsRetriever can hand a
 * retrieved code to onOtpReceived. Several lifecycle methods and callbacks cast getActivity() to
 * LoadScreenActivity, and onAttach casts the context to TitleHost, so the host activity must be
 * both. Many network callbacks check getActivity() for null before touching views or navigating,
 * because a reply can arrive after the fragment has been detached.
 */
public class OtpVerificationFragment2 extends Fragment implements OtpListener {
    private static final String TAG = "l";

    private View rootView;

    /**
     * View references are bound in initViews, which onCreateView calls, so no method that reads
     * them may run before the view exists. Callbacks that arrive later use them without a view
     * check.
     */
    private ImageView backButton, bgImage;
    private TextView headerTitleView,helpView,errorView, headerNoteView, editMobileView, resendView, timerView;
    PinView otpPinView;
    private AppCompatButton verifyButton;
    private ProgressBar progressBar;
    private TextView termsTextView;
    private LinearLayout termsLayout;
    private View timerDivider;

    /**
     * inputValue is the mobile number or email the code was sent to, read from the given_input
     * argument. onCreate drops '-' characters, and generateOtp also drops '+' for mobile input
     * before the request. Every request, the header text and the analytics values use this stored
     * form. secondaryInput holds the purchaseIds argument, or an empty string when that key is
     * absent.
     */
    private String inputValue, secondaryInput = "";
    /**
     * The default of 1 is replaced in onAttach by getInt("logInType"), which returns 0 when the
     * key is missing; only newInstanceWithBackNav writes that key. With logInType 0 and
     * userTypeNonVodafone false, onCreate still sets isMobile, because either condition alone is
     * enough.
     */
    private int logInType =1;
    private boolean userTypeNonVodafone;
    /**
     * Chooses the mobile or email branch in verifyOtp, the label in the header and in the edit
     * link, and the "phone" login method in navigateAfterLogin. It starts false, and only onCreate
     * sets it to true.
     */
    private boolean isMobile;
    /**
     * referenceKey steers verifyOtp: "login" in any case goes to verifyLoginOtp, any other
     * non-blank value completes a sign-up with it as reference_key, and null or blank text falls
     * back to otpType. A non-null referenceKey with no stored user also makes Back show the
     * leave-page dialog.
     */
    public String referenceKey = null;
    public String contextTag = null;
    public String identifier = null;
    /**
     * referenceId identifies the issued code for resendOtp. It comes from the referenceValId
     * argument and is overwritten by each successful generate reply. While it is null, a resend
     * requests a fresh code through generateOtp.
     */
    public Integer referenceId;
    /**
     * Copied from the otpSkippable argument. When it is true, handleBackPressed leaves the OTP
     * step as a skip instead of returning to the previous screen.
     */
    public boolean returnToPrevious = false;
    boolean pendingFlag = false;
    /**
     * retryCount is reset to 0 in onCreate. resendDelayMs is the countdown length in milliseconds;
     * onCreate replaces the 15000 default with the configured or fallback resend time, and
     * startResendTimer skips the countdown when the value is under 1000.
     */
    private int retryCount = 0;
    private long resendDelayMs = 15000L;
    private boolean canResend = true;
    /**
     * hostActivity is captured in onAttach and used for toasts, the input-method service and
     * transitions. It is never cleared, so it keeps its value after the fragment detaches, unlike
     * getActivity().
     */
    private Activity hostActivity;
    private TitleHost listener;
    private Resources resources;
    public OTPType otpType;
    /**
     * registerSmsRetriever replaces smsReceiver and smsIntentFilter with new objects on each call.
     * registeredSmsReceiver is the one object that the latest onResume passed to registerReceiver.
     */
    private SmsReceiver smsReceiver = null;
    private IntentFilter smsIntentFilter = null;
    private SmsReceiver registeredSmsReceiver = null;
    private String sourceScreen = "";
    /**
     * serializedParams is the genericItem argument, cast to HashMap when present. Only its
     * presence is tested here: navigateOnFinish then finishes with RESULT_OK, and a skippable Back
     * opens PAYMENTS with the same arguments.
     */
    private HashMap serializedParams;
    private PaymentsFragment.PurchaseItem purchaseItem;
    private String screenName = "";
    private String title, subtitle;
    private String flowName;
    /**
     * fromSignupFlag holds the isTransactionalPack argument, or false when that key is absent.
     */
    private boolean fromSignupFlag = false;
    /**
     * encryptedFlag holds the string passed under AppUtils.isOptedForPromotions and keeps "false"
     * when that key is absent.
     */
    private String encryptedFlag = "false";
    /**
     * Prefix for the AnalyticsTracker2 event names in sendOtpEvent, taken from the navFromPath
     * argument. Factories store an empty string when the caller passed null.
     */
    private String eventPrefix = "";
    /**
     * Context value sent with generate and verify requests. onAttach takes it from the context
     * argument; while it is still null, generateOtp, verifyOtp and verifyLoginOtp derive it once
     * from referenceKey or otpType, and later calls reuse it.
     */
    public String otpReference;


    AnalyticsHelper analytics;
    /**
     * Clears an inline error as soon as a change leaves at least one character in the pin view. A
     * change that empties the view leaves any error already shown in place.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (errorView != null && s.length()>0) {
                errorView.setVisibility(View.GONE);
                errorView.setText("");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    /**
     * Builds the arguments for the plain case. It writes no referenceKey, logInType or context
     * keys, so onAttach leaves referenceKey and otpReference null and logInType becomes 0. With a
     * null bundle, pagePath is stored as "", isTransactionalPack as false, and the parcelable and
     * serializable extras as null.
     */
    public static OtpVerificationFragment2 newInstance(String givenInput, OTPType otpType,String navfrom,String navfrompath, Bundle bundle) {
        OtpVerificationFragment2 fragment = new OtpVerificationFragment2();
        Bundle bundle1 = new Bundle();
        bundle1.putString("given_input", givenInput);
        bundle1.putSerializable(AppUtils.screenType, otpType);
        bundle1.putString(AppUtils.navFrom, navfrom);
        bundle1.putString(AppUtils.navFromPath, navfrompath == null ? "" : navfrompath);
        // pagePath is copied only when the caller's bundle holds a value for it. A missing key and
        // a null bundle both store an empty string, so for fragments built here sourceScreen is an
        // empty string rather than null after onAttach.
        bundle1.putString(AppUtils.pagePath, bundle != null ? ((bundle.get(AppUtils.pagePath) != null ? (String) bundle.get(AppUtils.pagePath) : "")) : "");
        bundle1.putBoolean(AppUtils.isTransactionalPack, bundle != null ? bundle.getBoolean(AppUtils.isTransactionalPack) : false);
        bundle1.putParcelable("purchaseItem", bundle != null ? bundle.getParcelable("purchaseItem"):null);
        bundle1.putSerializable(AppUtils.genericItem, bundle != null ? bundle.getSerializable(AppUtils.genericItem):null);
        fragment.setArguments(bundle1);
        return fragment;
    }

    /**
     * Same as newInstance, plus referenceKey and purchaseIds. A referenceKey of "login" later
     * routes verification through verifyLoginOtp, and any other non-blank value routes it through
     * sign-up completion.
     */
    public static OtpVerificationFragment2 newInstanceWithExtras(String givenInput, OTPType otpType, String navfrom, String navfrompath, String referenceKey, Bundle bundle) {
        OtpVerificationFragment2 fragment = new OtpVerificationFragment2();
        Bundle bundle1 = new Bundle();
        bundle1.putString("given_input", givenInput);
        bundle1.putSerializable(AppUtils.screenType, otpType);
        bundle1.putString(AppUtils.navFrom, navfrom);
        bundle1.putString(AppUtils.navFromPath, navfrompath == null ? "" : navfrompath);
        bundle1.putString(AppUtils.referenceKey, referenceKey);
        bundle1.putString(AppUtils.pagePath, bundle != null ? ((bundle.get(AppUtils.pagePath) != null ? (String) bundle.get(AppUtils.pagePath) : "")) : "");
        // purchaseIds follows the same rule as pagePath and ends up in secondaryInput.
        bundle1.putString(AppUtils.purchaseIds, bundle != null ? ((bundle.get(AppUtils.purchaseIds) != null ? (String) bundle.get(AppUtils.purchaseIds) : "")) : "");
        bundle1.putBoolean(AppUtils.isTransactionalPack, bundle != null ? bundle.getBoolean(AppUtils.isTransactionalPack) : false);
        bundle1.putParcelable("purchaseItem", bundle != null ? bundle.getParcelable("purchaseItem"):null);
        bundle1.putSerializable(AppUtils.genericItem, bundle != null ? bundle.getSerializable(AppUtils.genericItem):null);
        fragment.setArguments(bundle1);
        return fragment;
    }

    /**
     * Full factory for callers that supply the login type, promotion choice, flow name and
     * back-navigation data. Unlike the other two factories, it writes logInType and
     * userTypeNonVodafone from the bundle, and it writes the context and new_identifier keys,
     * which onAttach turns into otpReference and identifier.
     */
    public static OtpVerificationFragment2 newInstanceWithBackNav(String givenInput, OTPType otpType, String navfrom, String navfrompath,
                                                                 String referenceKey, boolean otpSkippable, Bundle bundle,
                                                                 String isPromotionsOpted, String flowName, int BACK_NAVIGATION_REFERENCE, int referenceValId) {
        OtpVerificationFragment2 fragment = new OtpVerificationFragment2();
        Bundle bundle1 = new Bundle();
        bundle1.putString("given_input", givenInput);
        // With a null bundle, logInType is stored as 1, so onCreate sets isMobile.
        bundle1.putInt("logInType", bundle != null ? bundle.getInt("logInType") : 1);
        bundle1.putBoolean("userTypeNonVodafone", bundle != null ? bundle.getBoolean("userTypeNonVodafone") : false);
        bundle1.putSerializable(AppUtils.screenType, otpType);
        bundle1.putString(AppUtils.navFrom, navfrom);
        bundle1.putString(AppUtils.isOptedForPromotions, isPromotionsOpted);
        // A value of -1 means none was given, and BACK_NAVIGATION_REFERENCE is then left out of
        // the arguments.
        if (BACK_NAVIGATION_REFERENCE != -1)
            bundle1.putInt("BACK_NAVIGATION_REFERENCE",BACK_NAVIGATION_REFERENCE);
        // The flowName parameter is stored under AppUtils.headerImagePreviewUrl, and onAttach
        // reads it back from that key into flowName.
        bundle1.putString(AppUtils.headerImagePreviewUrl, flowName);
        bundle1.putString(AppUtils.navFromPath, navfrompath == null ? "" : navfrompath);
        bundle1.putString(AppUtils.referenceKey, referenceKey);
        bundle1.putBoolean(AppUtils.otpSkippable, otpSkippable);
        // An explicit referenceValId wins. For -1 the caller bundle's reference_id is used, and
        // getInt returns 0 when that key is absent; with a null bundle, -1 itself is stored. So
        // referenceId is non-null after onAttach for fragments built here, and a resend calls the
        // resend API until a generate reply overwrites the value.
        if (referenceValId != -1)
            bundle1.putInt(AppUtils.referenceValId, referenceValId);
        else
            bundle1.putInt(AppUtils.referenceValId, bundle != null ? bundle.getInt("reference_id") : referenceValId);
        bundle1.putString(AppUtils.newIdentifier, bundle != null ? bundle.getString("new_identifier") : "");
        // A null bundle stores "" here, which onAttach copies into otpReference; because an empty
        // string is not null, the lazy derivation from referenceKey or otpType is then skipped. A
        // bundle without a context key stores null, and the derivation runs.
        bundle1.putString(AppUtils.context, bundle != null ? bundle.getString("context") : "");
        bundle1.putString(AppUtils.pagePath, bundle != null ? ((bundle.get(AppUtils.pagePath) != null ? (String) bundle.get(AppUtils.pagePath) : "")) : "");
        bundle1.putBoolean(AppUtils.isTransactionalPack, bundle != null ? bundle.getBoolean(AppUtils.isTransactionalPack) : false);
        bundle1.putParcelable("purchaseItem", bundle != null ? bundle.getParcelable("purchaseItem"):null);
        bundle1.putString("socialLoginType", bundle != null ? bundle.getString("socialLoginType"):"");
        bundle1.putSerializable(AppUtils.genericItem, bundle != null ? bundle.getSerializable(AppUtils.genericItem):null);
        fragment.setArguments(bundle1);
        return fragment;
    }

    /**
     * Only a suffix equal to otpSuccessSuffix, ignoring case, logs anything: the Verify_OTP action
     * on the sign-in OTP event. Any other suffix returns without logging.
     */
    private void trackEvent(String suffix) {
        if(suffix.equalsIgnoreCase(AnalyticsTracker2.otpSuccessSuffix)){
            HashMap attributes = new HashMap<>();
            attributes.put(AnalyticsTracker.actionName, "Verify_OTP");
            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsTracker.signInOtpEvent, attributes);
        }
    }

    /**
     * Logs the Verify_OTP action on the sign-in OTP event for any suffix and label. A
     * NullPointerException from the tracker is swallowed, so the failure handlers that call this
     * still go on to show their error.
     */
    private void trackEventQuietly(String suffix, String label) {
        try {

            HashMap attributes = new HashMap<>();
            attributes.put(AnalyticsTracker.actionName, "Verify_OTP");
            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsTracker.signInOtpEvent, attributes);
        } catch (NullPointerException ignored) {

        }
    }

    /**
     * The event name is eventPrefix, then name, then the success or failed suffix. The attributes
     * hold the current time in milliseconds as a string and the country code from the stored IP
     * info; a failure also adds the error text under the status key, with null turned into an
     * empty string. A NullPointerException, such as from a missing IP record, drops the event
     * without affecting the caller.
     */
    private void sendOtpEvent(String name, boolean success, String error) {
        try {
            HashMap attributes2 = new HashMap<>();
            attributes2.put(AnalyticsTracker2.timeStampKey, "" + System.currentTimeMillis() + "");
            attributes2.put(AnalyticsTracker2.countryKey, SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getIpInfo().getCountryCode());
            if (success) {
                AnalyticsTracker2.getInstance().trackEventWithAttributes(eventPrefix + name + AnalyticsTracker2.successSuffix, attributes2);
            } else {
                attributes2.put(AnalyticsTracker2.statusKey, error != null ? error : "");
                AnalyticsTracker2.getInstance().trackEventWithAttributes(eventPrefix + name + AnalyticsTracker2.failedSuffix, attributes2);
            }
        } catch (NullPointerException ignored) {

        }
    }

    private void trackVerifyEvent(String name, boolean success, String error, String Type) {
            HashMap attributes = new HashMap<>();
            attributes.put(AnalyticsTracker.actionName, "Verify_OTP");
            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsTracker.signInOtpEvent, attributes);
    }


    /**
     * Return the OTP value taken from Pinview
     */
    private String getOtpInput() {
        // Trims the text, then deletes every non-digit, so " 12 34 " gives "1234" and text with no
        // digits gives an empty string. verifyOtp parses this value, and the Verify button checks
        // it for emptiness first.
        return otpPinView.getText().toString().trim().replaceAll("[\\D]", "");
    }

    /**
     * The profile branches run only when AppConstants.enabledByDefault is set. Otherwise, and for
     * any screenName other than signin or signup (compared without case), control goes straight to
     * navigateToMain.
     */
    private void navigateAfterLogin() {
        if (AppConstants.enabledByDefault) {
            if (screenName.equalsIgnoreCase("signin")) {
                Bundle bundle = getArguments();
                // signin opens profile selection, passing this fragment's own arguments.
                NavigationUtils.showScreenFragment(getActivity(), ScreenType.USER_PROFILES, bundle);
            } else if (screenName.equalsIgnoreCase("signup")) {
                // signup needs a stored logged-in user; without one it falls back to
                // navigateToMain.
                User user = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
                if (user != null) {
                    Bundle bundle = getArguments();

                    Integer profileId = user.getProfileId();
                    String loginMethod = "";
                    String socialLoginType = "";

                    if (bundle != null) {
                        socialLoginType = bundle.getString("socialLoginType");
                    }
                    // Sets loginMethod for the registration event. It is "phone" when isMobile is
                    // true. Otherwise, with a non-empty socialLoginType, it is "email" when that
                    // type is email in any case, and the type string itself for any other value;
                    // with neither, it stays empty. Example: isMobile false and socialLoginType
                    // "EMAIL" gives "email".
                    if (isMobile) {
                        loginMethod = "phone";
                    } else if (!TextUtils.isEmpty(socialLoginType)) {
                        loginMethod = "email";
                        if (!socialLoginType.equalsIgnoreCase("email")) {
                            loginMethod = socialLoginType;
                        }
                    }
                    AnalyticsTracker.getInstance().logEventToProviders(AnalyticsTracker.registrationCompleteEvent, AnalyticsHelper.getInstance().buildProfileAttributes(loginMethod, "", AnalyticsTracker.registrationCompleteEvent, "", ""));

                    // profile_name takes the email when it is non-blank, otherwise the phone
                    // number when that is non-blank. profile_id is added only together with a
                    // profile name and a non-null id. The bundle is this fragment's arguments
                    // object, so these keys and fromSignup are written into it before it is passed
                    // on.
                    if (!user.getEmail().trim().isEmpty()) {
                        Logger2.logDebug("DEBUG", "otp master profile name " + user.getEmail());
                        bundle.putString("profile_name", user.getEmail());
                        if (profileId != null) {
                            bundle.putInt("profile_id", profileId);
                        }
                    } else if (!user.getPhoneNumber().trim().isEmpty()) {
                        Logger2.logDebug("DEBUG", "otp master profile name " + user.getPhoneNumber());
                        bundle.putString("profile_name", user.getPhoneNumber());
                        if (profileId != null) {
                            bundle.putInt("profile_id", profileId);
                        }
                    }
                    bundle.putBoolean("fromSignup", true);
                    NavigationUtils.showScreenFragment(getActivity(), ScreenType.CREATE_USER_PROFILES, bundle);
                } else {
                    navigateToMain();
                }
            } else {
                navigateToMain();
            }
        } else {
            navigateToMain();
        }


    }

    /**
     * Turns off the REST cache, syncs the installation preference, then asks the app manager for
     * configuration data. Success and failure both hide the spinner and call navigateOnFinish, so
     * a failed configuration fetch still moves the user on.
     */
    private void fetchConfigAndProceed() {
        RestAdapter.enableCache(false);
        CommonUtils.syncInstallationPreference(requireActivity());
        SdkProvider.accessor.initAppManager(OTTApplication.getCurrentContext()).getConfigurationData(null, new AppManager.AppManagerCallback() {
            @Override
            public void onSuccess(Object response) {
                onConfigLoaded((JSONObject) response);
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                progressBar.setVisibility(View.INVISIBLE);
                navigateOnFinish();
            }

            public void onConfigLoaded(JSONObject response) {
                progressBar.setVisibility(View.INVISIBLE);
                navigateOnFinish();
            }
        });
    }


    /**
     * Failure handler for sign-up completion on the mobile path. The spinner is hidden before the
     * detach check. The login_errors event takes the error code through toString, so the code must
     * be non-null. The message shows inline when AppConfig.showErrorInline is set and errorView
     * exists, otherwise in a long toast on hostActivity.
     */
    private void showLoginError(com.evberen.ottsdk.model.Error error) {
        progressBar.setVisibility(View.GONE);
        if (getActivity() == null)
            return;

        AnalyticsTracker.getInstance().logEventToProviders("login_errors", AnalyticsHelper.getInstance().buildErrorAttributes(error.getCode().toString(), error.getMessage()));
        if (AppConfig.showErrorInline && errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(error.getMessage());
        } else {
            Toast.makeText(hostActivity, error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Success handler for sign-up completion on the mobile path. It logs the success events,
     * stores the user's preferred languages and, with user sync enabled, updates the display
     * language. It then finishes through onLoginComplete(true), which adds the first-registration
     * events. Analytics ids are set after onLoginComplete has already started the configuration
     * fetch.
     */
    private void handleLoginResponse(UserResponse response) {
        Logger2.logInfo("", response.toString());
        progressBar.setVisibility(View.GONE);

        if (getActivity() == null)
            return;

        trackEvent(AnalyticsTracker2.otpSuccessSuffix);
        trackVerifyEvent(AnalyticsTracker.signUpSuccessEvent, true, response.getUserDetails().getMessage(), AnalyticsTracker.signUpName);
        trackVerifyEvent(AnalyticsTracker.completeRegistrationEvent, true, response.getUserDetails().getMessage(), AnalyticsTracker.registrationName);

        if (response.getUserDetails() != null && response.getUserDetails().getLanguages() != null) {
            SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).setPreferedLanguages(response.getUserDetails().getLanguages());
        }
        if (AppConfig.enableUserSync && OTTApplication.getInstance() != null && response.getUserDetails() != null) {
            OTTApplication.getInstance().updateDisplayLanguage(getActivity(), response.getUserDetails());
        }

        onLoginComplete(true);
        AnalyticsTracker.getInstance().setFirebaseIds(response.getUserDetails());
    }

    /**
     * Failure handler for OTP login. When the error details carry a non-empty auth token and a max
     * session count, the linked-devices list opens with the host's screenAction, the input, that
     * token and the count parsed as an int, and no message is shown; the count must be a decimal
     * string. Otherwise the message shows inline or in a short toast. An error that lacks a code
     * or a message only logs its events and hides the spinner. The failure event reads analytics,
     * which onActivityCreated sets.
     */
    private void handleSignInError(com.evberen.ottsdk.model.Error error) {
        AnalyticsTracker.getInstance().trackMixpanelEvent("Sign_in_Failure", analytics.buildFailureAttributes(analytics.getUserIdForAnalytics(), error.getMessage()));
        if (getActivity() == null)
            return;

        AnalyticsTracker.getInstance().logEventToProviders("login_errors", AnalyticsHelper.getInstance().buildErrorAttributes(String.valueOf(error.getCode()), error.getMessage()));
        progressBar.setVisibility(View.GONE);
        if (error.getCode() != null && error.getMessage() != null) {
            if ((error.getDetails() != null) && (error.getDetails().getAuth_token() != null)
                    && (error.getDetails().getAuth_token().length() > 0) && (error.getDetails().getMaxSessionCount() != null)) {
                NavigationUtils.openListFragment(getActivity(), ListType.LINKED_DEVICES, ((LoadScreenActivity) getActivity()).screenAction, inputValue,
                        error.getDetails().getAuth_token(), Integer.parseInt(error.getDetails().getMaxSessionCount()), sourceScreen);
            } else {
                if (AppConfig.showErrorInline && errorView != null) {
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(error.getMessage());
                } else {
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Binds the views and wires their listeners. It needs rootView, resources, hostActivity,
     * otpType and inputValue, which onAttach, onCreate and onCreateView set first.
     * AppConfig.showEditMobileLabel picks which of two edit-link views is used, and that view is
     * made visible here before the player case may hide it again.
     */
    private void initViews() {
        headerTitleView = rootView.findViewById(R.id.headerTitle1);
        headerNoteView = rootView.findViewById(R.id.headerNote);
        progressBar = rootView.findViewById(R.id.progressBar);
        helpView = rootView.findViewById(R.id.help_tv);
        backButton = rootView.findViewById(R.id.back_button);
        bgImage = rootView.findViewById(R.id.bg_image);
        errorView = rootView.findViewById(R.id.errorTV);

        if (AppConfig.showEditMobileLabel) {
            editMobileView = rootView.findViewById(R.id.editMobileNumber);
        } else {
            editMobileView = rootView.findViewById(R.id.editMobileNumber1);
        }
        editMobileView.setVisibility(View.VISIBLE);
        timerView = rootView.findViewById(R.id.timer_otp);
        timerDivider = rootView.findViewById(R.id.otp_timer_divider);


        termsLayout = rootView.findViewById(R.id.termsandconditionlayout);
        termsTextView = rootView.findViewById(R.id.termAndConditionText);
        String headerText;

        // Operators other than the two named in the condition get an HTML header, with the prompt
        // in grey and the input in white. The two named ones get plain text: the prompt, a
        // mobile-number or email label chosen by isMobile, and the input. Html.fromHtml parses
        // either form.
        if (!AppConstants.operatorName.equalsIgnoreCase("chaupal") && !AppConstants.operatorName.equalsIgnoreCase("starhub")) {
            headerText = "<font color='#979797' size='12'>" + resources.getString(R.string.otpHeaderDynamicText_fromEditProfile) + "</font>" + " <font color='#ffffff' size='14'> " + inputValue + "</font>";
        } else {
            headerText = resources.getString(R.string.otpHeaderDynamicText_fromEditProfile) + " " + (isMobile ? resources.getString(R.string.signup_mbl_no) : resources.getString(R.string.email_id)) + " " + inputValue;

        }
        headerTitleView.setText(Html.fromHtml(headerText));
        progressBar.setVisibility(View.INVISIBLE);

        // The header note is set to 18 sp in the poppins_regular font resource.
        headerNoteView.setTextSize(18);
        headerNoteView.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.poppins_regular));
        // Arriving from the player hides the change-number or change-email link.
        if (screenName.equalsIgnoreCase(AppUtils.navFromPlayer)) {
            editMobileView.setVisibility(View.GONE);
        }
        editMobileView.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                // The click logs the otpType value as the account flag, except for one operator,
                // and the link's visible text as the action. otpType must be non-null here.
                HashMap hashMap = new HashMap<>();
                if (!AppConstants.operatorName.equalsIgnoreCase("chaupal")) {
                    hashMap.put(AnalyticsTracker.accountFlagName, otpType.getValue());
                }
                hashMap.put(AnalyticsTracker.actionName, editMobileView.getText().toString());
                AnalyticsTracker.getInstance().logEventToProviders(AnalyticsTracker.signInOtpEvent, hashMap);

                // The click pops only when getBackStackEntryCount() exceeds 1; otherwise it just logs the analytics
                // event.
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                }
            }
        });
        // Starts the SMS retriever and builds a receiver object. onCreateView repeats both calls
        // right after this method returns, and onActivityCreated builds another receiver, so the
        // object built here is replaced before onResume registers one.
        startSmsRetriever();
        registerSmsRetriever();
        otpPinView = rootView.findViewById(R.id.passCodePinView);
        // Typing clears an inline error through textWatcher. Focus goes to the pin view so typed
        // digits land there.
        otpPinView.addTextChangedListener(textWatcher);
        otpPinView.requestFocus();
        resendView = rootView.findViewById(R.id.resend_otp);
        verifyButton = rootView.findViewById(R.id.verifyButton);
        ResourcesCompat.getFont(hostActivity, R.font.poppins_bold);
        verifyButton.setVisibility(View.VISIBLE);
        setupVerifyClick();
        setupResendClick();

        if (isMobile)
            editMobileView.setText(resources.getString(R.string.change_mobile));
        else
            editMobileView.setText(resources.getString(R.string.change_email));

        // SHOW_FORCED toggles the soft keyboard on, and SOFT_INPUT_ADJUST_NOTHING keeps the window
        // from resizing or panning when the keyboard appears. onCreateView calls hideKeyBoard
        // right after this method returns.
        InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

    }

    /**
     * Failure handler for sign-up completion on the email path. It hides the spinner, sends the
     * prefixed failed event with the message, logs the verify event, then shows the message inline
     * or as a long toast.
     */
    private void handleSignupError(com.evberen.ottsdk.model.Error error) {
        progressBar.setVisibility(View.GONE);
        if (getActivity() == null)
            return;
        sendOtpEvent(AnalyticsTracker2.otpFailedSuffix, false, error.getMessage());
        trackVerifyEvent(AnalyticsTracker.signUpFailureEvent, false, error.getMessage(), AnalyticsTracker.signUpName);
        if (AppConfig.showErrorInline && errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(error.getMessage());
        } else {
            Toast.makeText(hostActivity, error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Success handler for sign-up completion on the email path. Languages and the display language
     * are updated as in handleLoginResponse, and analytics ids are set before onLoginComplete
     * runs. onLoginComplete receives true, which adds the first-registration events, only when the
     * operator name contains one particular value; every other operator passes false.
     */
    private void handleSignupResponse(UserResponse response) {
        progressBar.setVisibility(View.GONE);
        if (getActivity() == null)
            return;

        // One operator skips the success analytics; the complete-registration event below is
        // logged for every operator.
        if (!AppConstants.operatorName.equalsIgnoreCase("chaupal")) {
            trackEvent(AnalyticsTracker2.otpSuccessSuffix);
            trackVerifyEvent(AnalyticsTracker.signUpSuccessEvent, true, response == null ? "" : response.getUserDetails().getMessage(), AnalyticsTracker.signUpName);
        }
        trackVerifyEvent(AnalyticsTracker.completeRegistrationEvent, true, response != null ? response.getUserDetails().getMessage() : "", AnalyticsTracker.registrationName);
        if (response.getUserDetails() != null && response.getUserDetails().getLanguages() != null) {
            SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).setPreferedLanguages(response.getUserDetails().getLanguages());
        }

        if (AppConfig.enableUserSync && OTTApplication.getInstance() != null && response.getUserDetails() != null) {
            OTTApplication.getInstance().updateDisplayLanguage(getActivity(), response.getUserDetails());
        }
        AnalyticsTracker.getInstance().setFirebaseIds(response.getUserDetails());
        if (AppConstants.operatorName.contains("vodafonefiji")) {
            onLoginComplete(true);
        } else {
            onLoginComplete(false);
        }

    }

    /**
     * Verifies a login code for inputValue. The OTP is passed as the digit string, so leading
     * zeros survive, unlike the int that verifyOtp's other branches send. The encrypted login call
     * is used only when the features list marks signin as "true" in any case; otherwise the plain
     * call runs. Both callbacks handle the reply the same way.
     */
    private void verifyLoginOtp(String otp) {
        if (AppConfig.showLoadingIndicator) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Derives otpReference, as verifyOtp and generateOtp also do; it runs only while the value
        // is null. Examples: referenceKey "Login" gives LOGIN_OTP's value, "signup" or any other
        // non-blank text gives SIGNUP_OTP's value, and null or "  " gives otpType's value.
        if (otpReference == null) {
            otpReference = referenceKey != null && referenceKey.trim().length() > 0 ?
                    (referenceKey.equalsIgnoreCase("login") ? OTPType.LOGIN_OTP : OTPType.SIGNUP_OTP).getValue() : otpType.getValue();
        }

        encryptedFlag.equalsIgnoreCase("true");
        Features features = SdkProvider.accessor.initFeatures(OTTApplication.getCurrentContext());
        if (features != null && features.getEncryptApisList() != null && features.getEncryptApisList().getFields() != null && features.getEncryptApisList().getFields().getSignin() != null &&
                features.getEncryptApisList().getFields().getSignin().equalsIgnoreCase("true")) {
            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().loginWithOTPEnc(inputValue, String.valueOf(otp), null, new UserManager.UserCallback() {
                @Override
                public void onSuccess(Object response) {
                    onLoginUser((User) response);
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    handleSignInError(error);
                }

                // A detached fragment or a null user stops here after hiding the spinner.
                // Otherwise it logs the verify-success events, stores the languages, optionally
                // syncs the display language and runs onLoginComplete(false). The spinner is
                // hidden here only when otpReference is "login"; in other cases it stays up until
                // fetchConfigAndProceed's callback hides it.
                public void onLoginUser(User response) {
                    if (getActivity() == null) {
                        progressBar.setVisibility(View.GONE);
                        return;
                    } else if(response == null){
                        progressBar.setVisibility(View.GONE);
                        return;
                    }
                    sendOtpEvent(AnalyticsTracker2.otpVerifySuffix, true, response.getMessage());
                    trackVerifyEvent(AnalyticsTracker.loginCompletedEvent, true, response.getMessage(), AnalyticsTracker.signInName);
                    if (response.getLanguages() != null) {
                        SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).setPreferedLanguages(response.getLanguages());
                    }
                    if (AppConfig.enableUserSync && OTTApplication.getInstance() != null) {
                        OTTApplication.getInstance().updateDisplayLanguage(getActivity(), response);
                    }

                    if (otpReference != null && otpReference.equalsIgnoreCase("login")) {
                        progressBar.setVisibility(View.GONE);
                    }
                    onLoginComplete(false);
                    AnalyticsTracker.getInstance().setFirebaseIds(response);
                }
            });
        } else {
            // Plain login call, with the same handling as the encrypted branch above.
            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().loginWithOTP(inputValue, String.valueOf(otp), null, new UserManager.UserCallback() {
                @Override
                public void onSuccess(Object response) {
                    onLoginUser((User) response);
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    handleSignInError(error);
                }

                public void onLoginUser(User response) {
                    if (getActivity() == null) {
                        progressBar.setVisibility(View.GONE);
                        return;
                    } else if(response == null){
                        progressBar.setVisibility(View.GONE);
                        return;
                    }
                    sendOtpEvent(AnalyticsTracker2.otpVerifySuffix, true, response.getMessage());
                    trackVerifyEvent(AnalyticsTracker.loginCompletedEvent, true, response.getMessage(), AnalyticsTracker.signInName);

                    if (response.getLanguages() != null) {
                        SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).setPreferedLanguages(response.getLanguages());
                    }
                    if (AppConfig.enableUserSync && OTTApplication.getInstance() != null) {
                        OTTApplication.getInstance().updateDisplayLanguage(getActivity(), response);
                    }

                    if (otpReference != null && otpReference.equalsIgnoreCase("login")) {
                        progressBar.setVisibility(View.GONE);
                    }
                    onLoginComplete(false);
                    AnalyticsTracker.getInstance().setFirebaseIds(response);
                }
            });
        }
    }

    /**
     * Runs after onCreateView, so the receiver object built here is the one that onResume
     * registers. analytics is first set here, and handleSignInError reads it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerSmsRetriever();
        analytics = AnalyticsHelper.getInstance();
    }

    /**
     * Copies the arguments into fields and picks the title for otpType. hostActivity comes from
     * getActivity(), which is already set when onAttach runs, and resources is taken from it after
     * first being read from the context. The context must implement TitleHost. Optional keys are
     * read only when present, so fields keep their defaults for factories that do not write them.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
        resources = context.getResources();
        listener = (TitleHost) context;
        resources = hostActivity.getResources();
        if (getArguments() != null) {
            otpType = (OTPType) getArguments().getSerializable(AppUtils.screenType);
            inputValue = getArguments().getString("given_input");
            // getInt and getBoolean return 0 and false for missing keys, so newInstance and
            // newInstanceWithExtras give logInType 0 and userTypeNonVodafone false.
            logInType = getArguments().getInt("logInType");
            userTypeNonVodafone = getArguments().getBoolean("userTypeNonVodafone");
            screenName = getArguments().getString(AppUtils.navFrom);

            if (getArguments().containsKey(AppUtils.navFromPath))
                eventPrefix = getArguments().getString(AppUtils.navFromPath);

            if (getArguments().containsKey(AppUtils.referenceKey)) {
                referenceKey = getArguments().getString(AppUtils.referenceKey);
            }
            if (getArguments().containsKey(AppUtils.referenceValId)) {
                referenceId = getArguments().getInt(AppUtils.referenceValId);
            }
            if (getArguments().containsKey(AppUtils.otpSkippable)) {
                returnToPrevious = getArguments().getBoolean(AppUtils.otpSkippable);
            }
            if (getArguments() != null && getArguments().containsKey(AppUtils.isTransactionalPack)) {
                fromSignupFlag = getArguments().getBoolean(AppUtils.isTransactionalPack);
            } else {
                fromSignupFlag = false;
            }
            if (getArguments() != null && getArguments().containsKey(AppUtils.pagePath)) {
                sourceScreen = getArguments().getString(AppUtils.pagePath);
            } else {
                sourceScreen = "";
            }
            if (getArguments() != null && getArguments().containsKey("purchaseItem")) {
                purchaseItem = getArguments().getParcelable("purchaseItem");
            }
            if (getArguments().containsKey(AppUtils.newIdentifier)) {
                identifier = getArguments().getString(AppUtils.newIdentifier);
            }
            // A context key that is present sets otpReference even when its value is empty, and an
            // empty string then skips the lazy derivation in generateOtp, verifyOtp and
            // verifyLoginOtp.
            if (getArguments().containsKey(AppUtils.context)) {
                otpReference = getArguments().getString(AppUtils.context);
            }
            if (getArguments() != null && getArguments().getSerializable(AppUtils.genericItem) != null) {
                serializedParams = (HashMap) getArguments().getSerializable(AppUtils.genericItem);
            }

            if (getArguments() != null && getArguments().containsKey(AppUtils.purchaseIds)) {
                secondaryInput = getArguments().getString(AppUtils.purchaseIds);
            } else {
                secondaryInput = "";
            }

            if (getArguments() != null && getArguments().containsKey(AppUtils.isOptedForPromotions)) {
                encryptedFlag=getArguments().getString(AppUtils.isOptedForPromotions);
            }
            if (getArguments() != null && getArguments().containsKey(AppUtils.headerImagePreviewUrl)) {
                flowName=getArguments().getString(AppUtils.headerImagePreviewUrl);
            }
        }

        Logger2.logInfo("otpType", "+++++++" + otpType);
        // otpType must be in the arguments, because a switch on a null enum throws
        // NullPointerException. Six types set a title; VERIFY_MOBILE and CHANGE_EMAIL share one
        // string, and any other type leaves title null.
        switch (otpType) {
            case FORGOT_PWD:
                title = resources.getString(R.string.forgt_pwd);
                break;
            case NEW_MOBILE:
                title = resources.getString(R.string.update_mobile);
                break;
            case LOGIN_OTP:
                title = resources.getString(R.string.sign_in);
                break;
            case VERIFY_EMAIL:
                title = resources.getString(R.string.update_email);
                break;
            case VERIFY_MOBILE:
                title = resources.getString(R.string.otp_verify);
                break;
            case CHANGE_EMAIL:
                title = resources.getString(R.string.otp_verify);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the configured resend time in seconds and converts it to milliseconds: "30" gives
     * 30000. A missing or blank value falls back to DownloadUtils.resendOtpDelay seconds. The
     * configured text must parse as an int. It then shows the host's back arrow, hides its skip
     * view, and derives isMobile and the subtitle from inputValue.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // otpMaxLength takes DownloadUtils.resendOtpLimit in place of its field default of 9.
        otpMaxLength = DownloadUtils.resendOtpLimit;
        PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
        if (preferenceManager != null && preferenceManager.getSystemFeaturesData() != null
                && preferenceManager.getSystemFeaturesData().getSystemFeatures() != null && preferenceManager.getSystemFeaturesData().getSystemFeatures().getOtpAuthentication() != null
                && preferenceManager.getSystemFeaturesData().getSystemFeatures().getOtpAuthentication().getFields() != null
                && preferenceManager.getSystemFeaturesData().getSystemFeatures().getOtpAuthentication().getFields().getOtpResendTime() != null && !preferenceManager.getSystemFeaturesData().getSystemFeatures().getOtpAuthentication().getFields().getOtpResendTime().trim().isEmpty()) {
            resendDelayMs = Integer.parseInt(preferenceManager.getSystemFeaturesData().getSystemFeatures().getOtpAuthentication().getFields().getOtpResendTime()) * 1000;
        } else {
            resendDelayMs = DownloadUtils.resendOtpDelay * 1000L;
        }
        retryCount = 0;
        // The cast requires the host to be a LoadScreenActivity; getActivity() is already set
        // during onCreate.
        LoadScreenActivity activity = (LoadScreenActivity) getActivity();
        if (activity.toolbarBack != null)
            activity.toolbarBack.setVisibility(View.VISIBLE);
        if (activity.skipView != null)
            activity.skipView.setVisibility(View.GONE);

        if (inputValue != null) {
            // maskLength is the smaller of 4 and the input's length, taken before '-' is removed.
            // The subtitle masks input longer than four characters as "******" plus the last four:
            // "9876543210" shows "******3210", while "1234" shows in full.
            int maskLength = inputValue.length() >= 4 ? 4 : inputValue.length();
            if (inputValue.contains("-")) inputValue = inputValue.replace("-", "");

            // isMobile becomes true unless the user is non-Vodafone with a logInType other than 1.
            // All-digit input after ValidationUtils.cleanNumber forces it true either way.
            // Nothing here sets it back to false.
            if (!userTypeNonVodafone || logInType == 1) {
                isMobile = true;
            }
            // Input that is all digits after ValidationUtils.cleanNumber gets the mobile subtitle
            // and forces isMobile on. Anything else gets the email subtitle, with the input
            // unmasked and a trailing space.
            if (ValidationUtils.isDigits(ValidationUtils.cleanNumber(inputValue))) {
                isMobile = true;
                subtitle = resources.getString(R.string.opt_dynamic_sub_text)
                        + " " + (inputValue.length() > 4 ? "******" + inputValue.substring(inputValue.length() - maskLength) : inputValue);
            } else {
                subtitle = resources.getString(R.string.otpHeaderDynamicSubTextEmail) + " " + inputValue + " ";
            }
        }
    }

    /**
     * Inflates the layout and runs initViews, then restarts the SMS retriever, hides the keyboard,
     * tracks the screen view and builds the terms text. Last, it either starts the countdown or
     * requests the first code. Configs is read once here and used when a link is tapped.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.logInfo(TAG, "onCreateView");
        rootView = inflater.inflate(R.layout.otp_verifiation_new, container, false);
        initViews();
        startSmsRetriever();
        registerSmsRetriever();
        if (getActivity() != null) {
            ((LoadScreenActivity) getActivity()).hideKeyBoard();
        }
        AnalyticsHelper.getInstance().trackScreenView("Verify OTP");
        String text = getResources().getString(R.string.by_signing_in_you_agree_to_client_s_t_c_and_privacy_policy);
        Configs masterConfigsModel = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());

        SpannableString ss = new SpannableString(text);
        // Tapping the terms link opens the configured terms URL in a web view, titled with
        // R.string.terms for two operators and with R.string.terms1 for the rest. updateDrawState
        // underlines both links in the theme color.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                trackEvent(AnalyticsTracker2.privacyPolicySuffix);
                NavigationUtils.openWebViewWithContent(getActivity(), AppUtils.navFromHamburgerTerms, masterConfigsModel.getTermsConditionsPageUrl(), (AppConstants.operatorName.equalsIgnoreCase("news9plus") || AppConstants.operatorName.equalsIgnoreCase("vodafonefiji")) ? getResources().getString(R.string.terms) : getResources().getString(R.string.terms1));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(getResources().getColor(R.color.rm_theme_color));
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                trackEvent(AnalyticsTracker2.privacyPolicySuffix);
                NavigationUtils.openWebViewWithContent(getActivity(), AppUtils.navFromHamburgerPrivacy, masterConfigsModel.getPrivacyPolicyPageUrl(), getResources().getString(R.string.Privacy1));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(getResources().getColor(R.color.rm_theme_color));
            }
        };
        // Each link covers the first occurrence of its label in the translated text; a label that
        // is not found gets no span. Operators other than the two named use the terms1 label for
        // the terms link, and those two use the terms label. The clickable span and a white
        // ForegroundColorSpan cover the same range, since both ranges come from the same indexOf.
        if ((text.contains(getResources().getString(R.string.terms1)) && !AppConstants.operatorName.equalsIgnoreCase("vodafonefiji") && !AppConstants.operatorName.equalsIgnoreCase("news9plus"))) {
            ss.setSpan(clickableSpan, ss.toString().indexOf(getResources().getString(R.string.terms1)), text.indexOf(getResources().getString(R.string.terms1)) + String.valueOf(getResources().getString(R.string.terms1)).length(), 0 );
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.white)), ss.toString().indexOf(getResources().getString(R.string.terms1)), text.indexOf(getResources().getString(R.string.terms1)) + String.valueOf(getResources().getString(R.string.terms1)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if ((AppConstants.operatorName.equalsIgnoreCase("vodafonefiji") || AppConstants.operatorName.equalsIgnoreCase("news9plus")) && text.contains(getResources().getString(R.string.terms))) {
            ss.setSpan(clickableSpan, ss.toString().indexOf(getResources().getString(R.string.terms)), text.indexOf(getResources().getString(R.string.terms)) + String.valueOf(getResources().getString(R.string.terms)).length(), 0);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.white)), ss.toString().indexOf(getResources().getString(R.string.terms)), text.indexOf(getResources().getString(R.string.terms)) + String.valueOf(getResources().getString(R.string.terms)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if ((text.contains(getResources().getString(R.string.Privacy1)))) {
            ss.setSpan(clickableSpan2, ss.toString().indexOf(getResources().getString(R.string.Privacy1)), text.indexOf(getResources().getString(R.string.Privacy1)) + String.valueOf(getResources().getString(R.string.Privacy1)).length(), 0);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.white)), ss.toString().indexOf(getResources().getString(R.string.Privacy1)), text.indexOf(getResources().getString(R.string.Privacy1)) + String.valueOf(getResources().getString(R.string.Privacy1)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        termsTextView.setText(ss);
        // LinkMovementMethod is what lets taps on the ClickableSpan ranges reach their onClick.
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // One operator adjusts the terms layout's bottom margin for edge-to-edge display.
        if (AppConstants.operatorName.equalsIgnoreCase("news9plus")) {
            ((LoadScreenActivity) requireActivity()).adjustBottomMarginEdgeToEdge(termsLayout);
        }

        // For Forgot Password, Change Mobile, Change Email, signin and signup (compared without
        // case), only the countdown starts and no code is requested here. Every other screenName
        // goes through generateOtp, which starts the countdown and requests a code. screenName
        // must be non-null.
        if (screenName.equalsIgnoreCase("Forgot Password") || screenName.equalsIgnoreCase("Change Mobile") || screenName.equalsIgnoreCase("Change Email") || screenName.equalsIgnoreCase("signin") || screenName.equalsIgnoreCase("signup")) {
            startResendTimer();
        } else {
            generateOtp();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden while the activity is still reachable, before super tears down
        // the view.
        if (getActivity() != null) {
            ((LoadScreenActivity) getActivity()).hideKeyBoard();
        }
        super.onDestroyView();
    }

    /**
     * On the SMS path, the code is taken only when the pin view exists and ValidationUtils.isValidOtp
     * passes. It is then verified at once, without the button's length check.
     */
    @Override
    public void onOtpReceived(String otp) {
        if ((otpPinView != null) && (otp != null) && ValidationUtils.isValidOtp(otp)) {
            otpPinView.setText(otp);
            otpPinView.requestFocus();
            // Moves the cursor to the end of the filled code before verifyOtp runs.
            otpPinView.setSelection(otpPinView.getText().toString().length());
            verifyOtp();
        }
    }

    /**
     * Starts MainActivity in a new task with the old task cleared, then finishes the host. The
     * fromSignup extra is added only when screenName is signup and a logged-in user is stored.
     */
    public void navigateToMain() {
        if (getActivity() == null)
            return;

        Intent intent = new Intent(getActivity(), MainActivity.class);
        if (screenName != null && screenName.equalsIgnoreCase("signup") && SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null) {
            intent.putExtra("fromSignup", true);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // unregisterReceiver throws IllegalArgumentException for an instance that is not
            // registered, so the exception is ignored. The instance registered in onResume is
            // released even when registerSmsRetriever has replaced smsReceiver since then.
            getActivity().unregisterReceiver(registeredSmsReceiver);
        } catch (IllegalArgumentException e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the host's back arrow and hides its skip view each time the fragment resumes, then
        // registers the current receiver object.
        LoadScreenActivity activity = (LoadScreenActivity) getActivity();
        if (activity != null) {
            activity.toolbarBack.setVisibility(View.VISIBLE);
            activity.skipView.setVisibility(View.GONE);
        }
        // The snapshot is taken before registering, so onPause unregisters this exact object even
        // if smsReceiver is replaced later.
        registeredSmsReceiver = smsReceiver;
        // SmsRetriever.SEND_PERMISSION limits delivery to senders that hold that permission. From
        // API 33 the overload with a flag is used, and RECEIVER_EXPORTED lets the broadcast from
        // outside the app arrive. smsIntentFilter and smsReceiver must already have been built by
        // registerSmsRetriever.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(smsReceiver, smsIntentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            requireActivity().registerReceiver(smsReceiver, smsIntentFilter, SmsRetriever.SEND_PERMISSION, null);
        }
        ((LoadScreenActivity) getActivity()).clientLogoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Final step after configuration has loaded or failed; nothing runs while the activity is
     * finishing. It records the current time under USRSUB_OFFER_POPUP_SHOWTIME and clears
     * RECENT_SEARCH_KEYWORDS, then takes the first route that matches: enabledByDefault runs
     * navigateAfterLogin; dismissOnLoad finishes with result 37; a payment screenAction finishes
     * with 12; serializedParams with RESULT_OK; a player screenAction with 9; a details screenName
     * with RESULT_OK; and Change Mobile or Change Email with RESULT_OK plus nav_status true. When
     * nothing matches, it returns without navigating.
     */
    void navigateOnFinish() {
        if (getActivity() != null && !getActivity().isFinishing()) {

            AppPreferences appPreferences = AppPreferences.getInstance(getActivity());
            appPreferences.setLongPref("USRSUB_OFFER_POPUP_SHOWTIME", System.currentTimeMillis());
            appPreferences.setStringSetPref("RECENT_SEARCH_KEYWORDS", new HashSet<String>());
            SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
            boolean enable_force_signup = AppConstants.enabledByDefault;

                LoadScreenActivity activity = (LoadScreenActivity) requireActivity();
                if (enable_force_signup) {
                    navigateAfterLogin();
                } else if(activity.dismissOnLoad) {
                    getActivity().setResult(37);
                    getActivity().finish();
                } else if (getActivity() != null && ((LoadScreenActivity) getActivity()).screenAction.equalsIgnoreCase(AppUtils.navFromPayment)) {
                    getActivity().setResult(12);
                    getActivity().finish();
                } else if (serializedParams != null) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else if (((LoadScreenActivity) getActivity()).screenAction.equalsIgnoreCase(AppUtils.navFromPlayer)) {
                    if (getActivity() != null) {
                        getActivity().setResult(9);
                        getActivity().finish();
                    }
                } else if (screenName.equalsIgnoreCase(AppUtils.navFromDetails)) {
                    if (getActivity() != null) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } else if (screenName.equalsIgnoreCase("Change Mobile") || screenName.equalsIgnoreCase("Change Email")) {
                    if (getActivity() != null) {
                        Intent intent = new Intent();
                        intent.putExtra("nav_status", true);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                }
            }
    }


    /**
     * With returnToPrevious (the otpSkippable argument), Back leaves the OTP step as if it were
     * skipped. Payment hosts get result 12, callers with serializedParams go to PAYMENTS, and
     * others continue as after a login. Otherwise the fragment shows the leave-page dialog when
     * it applies, and navigates back at once only when it does not.
     */
    public void handleBackPressed() {
        // The keyboard is hidden only when the host is a LoadScreenActivity.
        if (getActivity() instanceof LoadScreenActivity) {
            ((LoadScreenActivity) (getActivity())).hideKeyBoard(rootView);
        }
        if (returnToPrevious) {
            // Payment hosts get result 12 before the activity's own back handling runs.
            if (getActivity() != null && ((LoadScreenActivity) getActivity()).screenAction.equalsIgnoreCase(AppUtils.navFromPayment)) {
                getActivity().setResult(12);
                ((LoadScreenActivity) getActivity()).onBackPressed();
            } else if (serializedParams != null) {
                NavigationUtils.showScreenFragment(getActivity(), ScreenType.PAYMENTS, getArguments());
            } else {
                navigateAfterLogin();
            }
        } else {
            PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
            // The dialog applies only while referenceKey is set and no user is stored; a null
            // PreferenceManager also suppresses it.
            boolean showLeaveDialog = referenceKey != null && (preferenceManager != null && preferenceManager.getLoggedUser() == null);
            // The activity finishes with RESULT_CANCELED only when getBackStackEntryCount() is 1 or less; otherwise
            // popBackStackImmediate() is called.
            if (!showLeaveDialog) {
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                } else {
                    getActivity().setResult(Activity.RESULT_CANCELED);
                    getActivity().finish();
                }
            }
            // With referenceKey set and no stored user, the leave-page dialog is shown before any
            // back navigation. A viewCode of 0 closes it without further action.
            if (showLeaveDialog) {
                // msg1 carries the prompt and msg2 is left empty. Any viewCode other than 0 leaves
                // the page: with returnToPrevious set, payment hosts get result 12 and others go
                // to navigateToMain; without it, the same pop-or-finish rule as the no-dialog path
                // applies.
                HashMap map = new HashMap();
                map.put("msg2", "");
                map.put("msg1", "Are you sure you want to leave this page?");
                if (getActivity() != null) {
                    NavigationUtils.showDialog(getActivity(), DialogType.LEAVE_PAGE_DIALOG, map, new ItemClickListener() {

                        @Override
                        public void itemClicked(boolean isLongPress, int totalItemCount, int keyCode) {
                        }

                        @Override
                        public void itemClicked(boolean isLongPress, int viewCode, HashMap config) {
                            if (viewCode == 0)
                                return;

                            if (returnToPrevious) {
                                if (getActivity() != null && ((LoadScreenActivity) getActivity()).screenAction.equalsIgnoreCase(AppUtils.navFromPayment)) {
                                    getActivity().setResult(12);
                                    ((LoadScreenActivity) getActivity()).onBackPressed();
                                }else{
                                    navigateToMain();
                                }
                            } else {
                                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                                } else {
                                    getActivity().setResult(Activity.RESULT_CANCELED);
                                    getActivity().finish();
                                }
                            }
                        }
                    });
                }
            } else {
                // Runs in the same call as the pop or finish above, not instead of it. It cancels
                // the countdown and shows the resend link. For some screenName values it also
                // leaves: signup pops the back stack and starts MainActivity, signin starts
                // MainActivity, and player, payment, details and my_library finish the activity.
                // Other names do nothing more here.
                cancelResendTimer();
                resendView.setVisibility(View.VISIBLE);
                if (screenName.equalsIgnoreCase("signup")) {
                    // popBackStack only queues the pop; navigateToMain then starts MainActivity
                    // and finishes the host.
                    if (getActivity() != null && getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0)
                        getActivity().getSupportFragmentManager().popBackStack();
                    navigateToMain();
                } else if (screenName.equalsIgnoreCase("signin")) {
                    navigateToMain();
                } else if (screenName.equalsIgnoreCase(AppUtils.navFromPlayer)) {
                    getActivity().finish();
                } else if (screenName.equalsIgnoreCase(AppUtils.navFromPayment)) {
                    getActivity().finish();
                } else if (screenName.equalsIgnoreCase(AppUtils.navFromDetails)) {
                    getActivity().finish();
                } else if (screenName.equalsIgnoreCase("my_library")) {
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Builds the plain verify body: the value under email or mobile, the int OTP, the context and,
     * when identifier is set, the new identifier. Example: ("12345678", 421, false, "x") gives
     * {"mobile":"12345678","otp":421,"context":"x"}. JSONObject.put with a null context removes
     * that key, and a JSONException returns the object as built so far.
     */
    public JSONObject buildVerifyJson(String value, int otp, boolean isEmail, String Context) {
        JSONObject verifyJson = new JSONObject();
        try {
            if (isEmail) verifyJson.put("email", value);
            else verifyJson.put("mobile", value);
            verifyJson.put("otp", otp);
            verifyJson.put("context", Context);
            if (identifier != null)
                verifyJson.put(AppUtils.newIdentifier, identifier);
        } catch (JSONException e) {
        }
        return verifyJson;
    }

    void verifyOtp() {
        if (getActivity() != null) {
            ((LoadScreenActivity) getActivity()).hideKeyBoard(rootView);
        }
        // The call passes otpVerifySuffix, which trackEvent compares against the success suffix.
        trackEvent(AnalyticsTracker2.otpVerifySuffix);
        if (AppConfig.showLoadingIndicator) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // The OTP is parsed before any branch runs, so every path needs at least one digit and at
        // most ten, since an int tops out at 2147483647. The verify button checks for empty input
        // and length before calling this. The SMS path relies on ValidationUtils.isValidOtp. Leading
        // zeros are lost in the int form: "0421" becomes 421, and that int is what buildVerifyJson
        // and verifyOTPEnc send.
        int otp = Integer.parseInt(getOtpInput());
        if (otpReference == null) {
            otpReference = referenceKey != null && referenceKey.trim().length() > 0 ?
                    (referenceKey.equalsIgnoreCase("login") ? OTPType.LOGIN_OTP : OTPType.SIGNUP_OTP).getValue() : otpType.getValue();
        }
        Logger2.logInfo("isMobileCheck", isMobile + " " + referenceKey);
        // isMobile splits the mobile and email paths. In each, a non-blank referenceKey goes to
        // login or sign-up completion; otherwise otpType decides whether success opens the
        // reset-password screen or finishes like a login through onLoginComplete. Each request has
        // an encrypted variant, chosen when a features flag equals "true" in any case: signup for
        // sign-up completion and verifyOtp for the rest, while verifyLoginOtp checks signin
        // itself.
        Features features = SdkProvider.accessor.initFeatures(OTTApplication.getCurrentContext());
        if (isMobile) {
            if (referenceKey != null && referenceKey.trim().length() > 0) {
                if (referenceKey.equalsIgnoreCase("login")) {
                    verifyLoginOtp(getOtpInput());
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("reference_key", referenceKey);
                        // Sign-up completion sends reference_key and the OTP. The encrypted call
                        // gets the digit string as typed, and the plain call gets a long, so
                        // "0421" becomes 421 there. A JSONException from building the body is
                        // swallowed.
                        if (features != null && features.getEncryptApisList() != null && features.getEncryptApisList().getFields() != null && features.getEncryptApisList().getFields().getSignup() != null &&
                                features.getEncryptApisList().getFields().getSignup().equalsIgnoreCase("true")) {
                            jsonObject.put("otp", getOtpInput());

                            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().signupCompleteEnc(jsonObject, new UserManager.UserCallback() {
                                @Override
                                public void onSuccess(Object response) {
                                    onSignupResponse((UserResponse) response);
                                }

                                @Override
                                public void onFailure(com.evberen.ottsdk.model.Error error) {
                                    showLoginError(error);
                                }

                                // Success and failure go through handleLoginResponse and
                                // showLoginError.
                                public void onSignupResponse(UserResponse response) {
                                    handleLoginResponse(response);
                                }
                            });
                        }else{
                            jsonObject.put("otp", Long.parseLong(getOtpInput()));
                            Logger2.logInfo("isMobileCheck", isMobile + " / " + referenceKey + " / " + getOtpInput());
                            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().signupComplete(jsonObject, new UserManager.UserCallback() {
                                @Override
                                public void onSuccess(Object response) {
                                    onSignupResponse((UserResponse) response);
                                }

                                @Override
                                public void onFailure(com.evberen.ottsdk.model.Error error) {
                                    showLoginError(error);
                                }

                                public void onSignupResponse(UserResponse response) {
                                    // screenName becomes signup before handling, so
                                    // navigateAfterLogin takes its sign-up branch and
                                    // navigateToMain adds the fromSignup extra when a user is
                                    // stored.
                                    screenName = "signup";
                                    handleLoginResponse(response);
                                }
                            });
                        }
                    } catch (JSONException ignored) {

                    }
                }
            } else if (!otpType.equals(OTPType.VERIFY_MOBILE) && !otpType.equals(OTPType.SIGNUP_OTP) && !otpType.equals(OTPType.LOGIN_OTP)) {
                JSONObject jsonObject = buildVerifyJson(inputValue, otp, false, otpReference);
                if (features != null && features.getEncryptApisList() != null && features.getEncryptApisList().getFields() != null && features.getEncryptApisList().getFields().getVerifyOtp() != null &&
                        features.getEncryptApisList().getFields().getVerifyOtp().equalsIgnoreCase("true")) {
                    SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().verifyOTPEnc(inputValue, otp, otpReference, new UserManager.UserCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            onOtpVerified((String) response);
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            if (getActivity() == null)
                                return;
                            progressBar.setVisibility(View.INVISIBLE);
                            if (AppConfig.showErrorInline && errorView != null) {
                                errorView.setVisibility(View.VISIBLE);
                                errorView.setText(error.getMessage());
                            } else {
                                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                        // On success the countdown is cancelled and the reset-password screen
                        // opens with the input, the int OTP, referenceId and screenName;
                        // onLoginComplete does not run on this path.
                        public void onOtpVerified(String response) {
                            if (getActivity() == null)
                                return;
                            progressBar.setVisibility(View.INVISIBLE);
                            cancelResendTimer();
                            NavigationUtils.showOtpScreen(getActivity(), ScreenType.RESET_PASSWORD, inputValue, false, false, otp, referenceId, screenName);
                        }
                    });
                } else {
                    SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().verifyOTP(jsonObject, new UserManager.UserCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            onOtpVerified((String) response);
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            if (getActivity() == null)
                                return;
                            progressBar.setVisibility(View.INVISIBLE);
                            if (AppConfig.showErrorInline && errorView != null) {
                                errorView.setVisibility(View.VISIBLE);
                                errorView.setText(error.getMessage());
                            } else {
                                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                        public void onOtpVerified(String response) {
                            if (getActivity() == null)
                                return;
                            progressBar.setVisibility(View.INVISIBLE);
                            cancelResendTimer();
                            NavigationUtils.showOtpScreen(getActivity(), ScreenType.RESET_PASSWORD, inputValue, false, false, otp, referenceId, screenName);
                        }
                    });
                }
            } else {
                JSONObject jsonObject = buildVerifyJson(inputValue, otp, false, otpReference);
                if (features != null && features.getEncryptApisList() != null && features.getEncryptApisList().getFields() != null && features.getEncryptApisList().getFields().getVerifyOtp() != null &&
                        features.getEncryptApisList().getFields().getVerifyOtp().equalsIgnoreCase("true")) {
                    SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().verifyOTPEnc(inputValue, otp, otpReference, new UserManager.UserCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            onOtpVerified((String) response);
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            progressBar.setVisibility(View.GONE);
                            if (getActivity() == null)
                                return;
                            sendOtpEvent(AnalyticsTracker2.otpFailedSuffix, false, error.getMessage());
                            if (AppConfig.showErrorInline && errorView != null) {
                                errorView.setVisibility(View.VISIBLE);
                                errorView.setText(error.getMessage());
                            } else {
                                Toast.makeText(hostActivity, error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                        // Change Mobile and Change Email flows toast the server's reply.
                        // awaitingPayment is set on the host before onLoginComplete(false) fetches
                        // configuration and navigates.
                        public void onOtpVerified(String response) {
                            if (getActivity() == null)
                                return;

                            if (screenName.equalsIgnoreCase("Change Mobile") || screenName.equalsIgnoreCase("Change Email")) {
                                Toast.makeText(getActivity(), response, Toast.LENGTH_LONG).show();
                            }
                            ((LoadScreenActivity) getActivity()).awaitingPayment = true;
                            progressBar.setVisibility(View.GONE);
                            trackEvent(AnalyticsTracker2.otpSuccessSuffix);
                            onLoginComplete(false);
                        }
                    });
                } else {
                    SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().verifyOTP(jsonObject, new UserManager.UserCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            onOtpVerified((String) response);
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            progressBar.setVisibility(View.GONE);
                            if (getActivity() == null)
                                return;
                            sendOtpEvent(AnalyticsTracker2.otpFailedSuffix, false, error.getMessage());
                            if (AppConfig.showErrorInline && errorView != null) {
                                errorView.setVisibility(View.VISIBLE);
                                errorView.setText(error.getMessage());
                            } else {
                                Toast.makeText(hostActivity, error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                        public void onOtpVerified(String response) {
                            if (getActivity() == null)
                                return;

                            if (screenName.equalsIgnoreCase("Change Mobile") || screenName.equalsIgnoreCase("Change Email")) {
                                Toast.makeText(getActivity(), response, Toast.LENGTH_LONG).show();
                            }
                            ((LoadScreenActivity) getActivity()).awaitingPayment = true;
                            progressBar.setVisibility(View.GONE);
                            trackEvent(AnalyticsTracker2.otpSuccessSuffix);
                            onLoginComplete(false);
                        }
                    });
                }
            }

        } else {
            // The email path handles referenceKey as the mobile path does, but sign-up completion
            // reports through handleSignupResponse and handleSignupError.
            if (referenceKey != null && referenceKey.trim().length() > 0) {
                if (referenceKey.equalsIgnoreCase("login")) {
                    verifyLoginOtp(getOtpInput());
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("reference_key", referenceKey);
                        if (features != null && features.getEncryptApisList() != null && features.getEncryptApisList().getFields() != null && features.getEncryptApisList().getFields().getSignup() != null &&
                                features.getEncryptApisList().getFields().getSignup().equalsIgnoreCase("true")) {
                            jsonObject.put("otp", getOtpInput());
                            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().signupCompleteEnc(jsonObject, new UserManager.UserCallback() {
                                @Override
                                public void onSuccess(Object response) {
                                    onSignupResponse((UserResponse) response);
                                }

                                @Override
                                public void onFailure(com.evberen.ottsdk.model.Error error) {
                                    handleSignupError(error);
                                }

                                public void onSignupResponse(UserResponse response) {
                                    handleSignupResponse(response);
                                }
                            });
                        }else{
                            jsonObject.put("otp", Long.parseLong(getOtpInput()));
                            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().signupComplete(jsonObject, new UserManager.UserCallback() {
                                @Override
                                public void onSuccess(Object response) {
                                    onSignupResponse((UserResponse) response);
                                }

                                @Override
                                public void onFailure(com.evberen.ottsdk.model.Error error) {
                                    handleSignupError(error);
                                }

                                public void onSignupResponse(UserResponse response) {
                                    handleSignupResponse(response);
                                }
                            });
                        }
                    } catch (JSONException ignored) {
                    }
                }
            } else if (otpType.equals(OTPType.FORGOT_PWD)) {
                JSONObject jsonObject = buildVerifyJson(inputValue, otp, true, otpReference);
                if (features != null && features.getEncryptApisList() != null && features.getEncryptApisList().getFields() != null && features.getEncryptApisList().getFields().getVerifyOtp() != null &&
                        features.getEncryptApisList().getFields().getVerifyOtp().equalsIgnoreCase("true")) {
                    SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().verifyOTPEnc(inputValue, otp, otpReference, new UserManager.UserCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            onOtpVerified((String) response);
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            if (getActivity() == null)
                                return;
                            progressBar.setVisibility(View.INVISIBLE);
                            if (AppConfig.showErrorInline && errorView != null) {
                                errorView.setVisibility(View.VISIBLE);
                                errorView.setText(error.getMessage());
                            } else {
                                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                        public void onOtpVerified(String response) {
                            if (getActivity() == null)
                                return;
                            progressBar.setVisibility(View.INVISIBLE);
                            cancelResendTimer();
                            NavigationUtils.showOtpScreen(getActivity(), ScreenType.RESET_PASSWORD, inputValue, false, false, otp, referenceId, screenName);
                        }
                    });
                } else {
                    SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().verifyOTP(jsonObject, new UserManager.UserCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            onOtpVerified((String) response);
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            if (getActivity() == null)
                                return;
                            progressBar.setVisibility(View.INVISIBLE);
                            if (AppConfig.showErrorInline && errorView != null) {
                                errorView.setVisibility(View.VISIBLE);
                                errorView.setText(error.getMessage());
                            } else {
                                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                        public void onOtpVerified(String response) {
                            if (getActivity() == null)
                                return;
                            progressBar.setVisibility(View.INVISIBLE);
                            cancelResendTimer();
                            NavigationUtils.showOtpScreen(getActivity(), ScreenType.RESET_PASSWORD, inputValue, false, false, otp, referenceId, screenName);
                        }
                    });
                }
            } else {
                JSONObject jsonObject = buildVerifyJson(inputValue, otp, true, otpReference);
                if (features != null && features.getEncryptApisList() != null && features.getEncryptApisList().getFields() != null && features.getEncryptApisList().getFields().getVerifyOtp() != null &&
                        features.getEncryptApisList().getFields().getVerifyOtp().equalsIgnoreCase("true")) {
                    SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().verifyOTPEnc(inputValue, otp, otpReference, new UserManager.UserCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            onOtpVerified((String) response);
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            progressBar.setVisibility(View.GONE);
                            if (getActivity() == null)
                                return;
                            // A failure here logs through trackEventQuietly and writes the error
                            // to the log before showing it.
                            trackEventQuietly(AnalyticsTracker2.otpFailedSuffix, error.getMessage());
                            Logger2.logInfo("error", "+++++++" + error.toString());
                            if (AppConfig.showErrorInline && errorView != null) {
                                errorView.setVisibility(View.VISIBLE);
                                errorView.setText(error.getMessage());
                            } else {
                                Toast.makeText(hostActivity, error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                        public void onOtpVerified(String response) {
                            if (getActivity() == null)
                                return;

                            if (screenName.equalsIgnoreCase("Change Mobile") || screenName.equalsIgnoreCase("Change Email")) {
                                Toast.makeText(getActivity(), response, Toast.LENGTH_LONG).show();
                            }
                            ((LoadScreenActivity) getActivity()).awaitingPayment = true;
                            progressBar.setVisibility(View.GONE);
                            trackEvent(AnalyticsTracker2.otpSuccessSuffix);
                            onLoginComplete(false);
                        }
                    });
                } else {
                    SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().verifyOTP(jsonObject, new UserManager.UserCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            onOtpVerified((String) response);
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            progressBar.setVisibility(View.GONE);
                            if (getActivity() == null)
                                return;
                            trackEventQuietly(AnalyticsTracker2.otpFailedSuffix, error.getMessage());
                            Logger2.logInfo("error", "+++++++" + error.toString());
                            if (AppConfig.showErrorInline && errorView != null) {
                                errorView.setVisibility(View.VISIBLE);
                                errorView.setText(error.getMessage());
                            } else {
                                Toast.makeText(hostActivity, error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                        public void onOtpVerified(String response) {
                            if (getActivity() == null)
                                return;

                            if (screenName.equalsIgnoreCase("Change Mobile") || screenName.equalsIgnoreCase("Change Email")) {
                                Toast.makeText(getActivity(), response, Toast.LENGTH_LONG).show();
                            }
                            ((LoadScreenActivity) getActivity()).awaitingPayment = true;
                            progressBar.setVisibility(View.GONE);
                            trackEvent(AnalyticsTracker2.otpSuccessSuffix);
                            onLoginComplete(false);
                        }
                    });
                }
            }
        }
    }

    /**
     * Shared finish for each successful verification that does not open the reset-password screen.
     * It sets the tracker profile, clears the onboarding flag, logs login events when referenceKey
     * is "login" and sign-up events otherwise, adds first-registration events when firstVisit is
     * true, logs sign-in success and cancels the countdown. The configuration fetch, and with it
     * navigation, runs only while the fragment is attached.
     */
    void onLoginComplete(boolean firstVisit) {
        AnalyticsTracker.getInstance().setCleverTapProfile(getActivity(), null);
        AppPreferences.getInstance(OTTApplication.getCurrentContext()).setShowOnBoardScreen(false);
        if (referenceKey != null && referenceKey.equalsIgnoreCase("login")) {
            AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsTracker.loginCompletedEvent, AnalyticsHelper.getInstance().buildLoginAttributes(null, AnalyticsHelper.loginTypeValue, 0, true));
            AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.loginEvent, null);
        } else {
            HashMap tempHashMap = new HashMap();
            tempHashMap.put("Status", "Success");
            tempHashMap.put("FailureReason", "NA");
            tempHashMap.put("ErrorCode", "NA");
            AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsTracker.signInGuestEvent, AnalyticsHelper.getInstance().buildSignUpMap(tempHashMap));
            AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.registrationCompletedEvent, AnalyticsHelper.getInstance().buildEmptyAttributes());
        }
        if (firstVisit) {
            AnalyticsTracker.getInstance().trackMixpanelEvent("first_time_register", AnalyticsHelper.getInstance().buildRegistrationAttributes(AnalyticsHelper.getInstance().getUserIdForAnalytics(), AnalyticsHelper.registrationTypeValue));
            // Keeps at most the last ten characters for the Mobile_Number attribute:
            // "0012345678901" (13 characters) becomes "2345678901", and a null input becomes an
            // empty string.
            String tempInputValue = inputValue;
            if (tempInputValue != null) {
                if (tempInputValue.trim().length() > 10)
                    tempInputValue = tempInputValue.substring(tempInputValue.length() - 10);
            } else
                tempInputValue = "";
            HashMap tempHashMap = new HashMap();
            tempHashMap.put("Mobile_Number", tempInputValue);
            AnalyticsTracker.getInstance().logEventToProviders("first_time_register", tempHashMap);

        }

        AnalyticsTracker.getInstance().trackMixpanelEvent("Sign_in_Success", AnalyticsHelper.getInstance().buildSignInSuccessAttributes(AnalyticsHelper.getInstance().getUserIdForAnalytics()));
        cancelResendTimer();
        if (getActivity() == null)
            return;

        fetchConfigAndProceed();
    }

    /**
     * Null until the first startResendTimer; each start assigns a new timer.
     */
    CountDownTimer resendTimer;
    /**
     * Shows the countdown and hides the resend link for resendDelayMs, ticking once per second. A
     * delay under 1000 ms returns at once, leaving the timer view and the resend link as they
     * were.
     */
    private void startResendTimer() {
        if (resendDelayMs < 1000L) return;
        timerView.setVisibility(View.VISIBLE);
        timerDivider.setVisibility(View.VISIBLE);
        resendView.setVisibility(View.INVISIBLE);
        resendTimer = new CountDownTimer(resendDelayMs, 1000) {
            @Override
            public void onTick(long ms) {
                if (getActivity() != null) {
                    long s = ms / 1000;
                    // Minutes and seconds are shown with two digits each: 45 s shows "00:45",
                    // 7 s shows "00:07" and 75 s shows "01:15".
                    String minutes = (s / 60 > 9 ? "" : "0") + s / 60;
                    // Seconds under ten get a leading zero, matching the minute padding above.
                    String text = s % 60 > 9
                            ? getActivity().getResources().getString(R.string.otpResendCodeButton) + " in " + minutes + ":" + (int) (s % 60)
                            : getActivity().getResources().getString(R.string.otpResendCodeButton) + " in " + minutes + ":0" + (int) (s % 60);
                    timerView.setText(text);
                }
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the timer and divider disappear and the resend link and
                // Verify button become visible.
                timerView.setVisibility(View.GONE);
                timerDivider.setVisibility(View.GONE);
                hostActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                resendView.setVisibility(View.VISIBLE);
                verifyButton.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Stops the countdown, so its onFinish does not run. Only the timer view is hidden, as
     * INVISIBLE so it keeps its space; the divider is left as it is, and callers that want the
     * resend link show it themselves. Nothing happens when no timer was started.
     */
    private void cancelResendTimer() {
        if (resendTimer != null) {
            resendTimer.cancel();
            timerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Set when a resend fails with error code -203 and cleared by a successful resend.
     */
    private boolean resendBlocked = false;

    /**
     * Requests a new code for inputValue and starts the countdown before the request. A failure
     * cancels the countdown and shows the resend link. On success the reply's message is toasted,
     * and its reference id is stored for resendOtp.
     */
    void generateOtp() {
        startResendTimer();
        if (AppConfig.showLoadingIndicator){
            progressBar.setVisibility(View.VISIBLE);
        }
        // For VERIFY_EMAIL this request goes out with otpType's value instead of the general
        // request at the end of the method, so one code is issued.
        switch (otpType) {
            case VERIFY_EMAIL:
                // The encrypted generate call is chosen when the features list marks getOtp as
                // "true" in any case.
                Features features = SdkProvider.accessor.initFeatures(OTTApplication.getCurrentContext());
                if (features != null && features.getEncryptApisList() != null && features.getEncryptApisList().getFields() != null && features.getEncryptApisList().getFields().getGetOtp() != null &&
                        features.getEncryptApisList().getFields().getGetOtp().equalsIgnoreCase("true")) {
                    SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().generateOTPEnc(inputValue, otpType.getValue(), new UserManager.UserCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            onOtpGenerated((OTP) response);
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            progressBar.setVisibility(View.INVISIBLE);
                            if ((getActivity() != null) && (hostActivity != null)) {
                                trackEventQuietly(AnalyticsTracker2.generateOtpFailedSuffix, error.getMessage());
                                Toast.makeText(hostActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                                cancelResendTimer();
                                resendView.setVisibility(View.VISIBLE);
                            }
                        }

                        public void onOtpGenerated(OTP response) {
                            progressBar.setVisibility(View.INVISIBLE);
                            if (getActivity() == null || hostActivity == null)
                                return;
                            Toast.makeText(hostActivity, response.getMessage(), Toast.LENGTH_SHORT).show();
                            // The referenceId from this reply is what a later resendOtp sends.
                            referenceId = response.getReferenceId();
                        }
                    });
                } else {
                    SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().generateOTP(inputValue, otpType.getValue(), new UserManager.UserCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            onOtpGenerated((OTP) response);
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            progressBar.setVisibility(View.INVISIBLE);
                            if ((getActivity() != null) && (hostActivity != null)) {
                                trackEventQuietly(AnalyticsTracker2.generateOtpFailedSuffix, error.getMessage());
                                Toast.makeText(hostActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                                cancelResendTimer();
                                resendView.setVisibility(View.VISIBLE);
                            }
                        }

                        public void onOtpGenerated(OTP response) {
                            progressBar.setVisibility(View.INVISIBLE);
                            if (getActivity() == null || hostActivity == null)
                                return;
                            Toast.makeText(hostActivity, response.getMessage(), Toast.LENGTH_SHORT).show();
                            referenceId = response.getReferenceId();
                        }
                    });
                }
                return;
            default:
                break;
        }
        // Strips "-" and "+" from the stored number, so "+679-1234567" becomes "6791234567". All
        // later requests and analytics use this form. A VERIFY_EMAIL request keeps its input as given.
        if (isMobile) {
            inputValue = inputValue.replace("-", "");
            if (inputValue != null && inputValue.contains("+")) {
                inputValue = inputValue.replace("+", "");
            }
            canResend = true;
        }
        // Same derivation as in verifyLoginOtp, run only while otpReference is still null.
        if (otpReference == null) {
            otpReference = referenceKey != null && referenceKey.trim().length() > 0 ?
                    (referenceKey.equalsIgnoreCase("login") ? OTPType.LOGIN_OTP : OTPType.SIGNUP_OTP).getValue() : otpType.getValue();
        }
        // Restarts the SMS retriever for the new code and builds a fresh receiver object; only
        // onResume hands smsReceiver to registerReceiver.
        startSmsRetriever();
        registerSmsRetriever();
        Features features = SdkProvider.accessor.initFeatures(OTTApplication.getCurrentContext());
        if (features != null && features.getEncryptApisList() != null && features.getEncryptApisList().getFields() != null && features.getEncryptApisList().getFields().getGetOtp() != null &&
                features.getEncryptApisList().getFields().getGetOtp().equalsIgnoreCase("true")) {
            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().generateOTPEnc(inputValue, otpReference, new UserManager.UserCallback() {
                @Override
                public void onSuccess(Object response) {
                    onOtpGenerated((OTP) response);
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    progressBar.setVisibility(View.INVISIBLE);
                    if ((getActivity() != null) && (hostActivity != null)) {
                        trackEventQuietly(AnalyticsTracker2.generateOtpFailedSuffix, error.getMessage());
                        if (error.getCode() != null) {
                            int code = error.getCode();
                            if (code != -4) {
                            }
                        }
                        // For any error code, the countdown stops and the resend link returns; the
                        // toast appears only when the error has a message.
                        canResend = true;
                        cancelResendTimer();
                        resendView.setVisibility(View.VISIBLE);
                        if (error.getMessage() != null) {
                            Toast.makeText(hostActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
                }

                public void onOtpGenerated(OTP response) {
                    // A new receiver object is built before the attach check; onResume registers
                    // it on the next resume.
                    registerSmsRetriever();
                    progressBar.setVisibility(View.INVISIBLE);
                    if (getActivity() == null || hostActivity == null)
                        return;
                    Toast.makeText(hostActivity, response.getMessage(), Toast.LENGTH_SHORT).show();
                    referenceId = response.getReferenceId();
                }
            });
        }else{

            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().generateOTP(inputValue, otpReference, new UserManager.UserCallback() {
                @Override
                public void onSuccess(Object response) {
                    onOtpGenerated((OTP) response);
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    progressBar.setVisibility(View.INVISIBLE);
                    if ((getActivity() != null) && (hostActivity != null)) {
                        trackEventQuietly(AnalyticsTracker2.generateOtpFailedSuffix, error.getMessage());
                        if (error.getCode() != null) {
                            int code = error.getCode();
                            if (code != -4) {
                            }
                        }
                        canResend = true;
                        cancelResendTimer();
                        resendView.setVisibility(View.VISIBLE);
                        if (error.getMessage() != null) {
                            Toast.makeText(hostActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
                }

                public void onOtpGenerated(OTP response) {
                    registerSmsRetriever();
                    progressBar.setVisibility(View.INVISIBLE);
                    if (getActivity() == null || hostActivity == null)
                        return;
                    Toast.makeText(hostActivity, response.getMessage(), Toast.LENGTH_SHORT).show();
                    referenceId = response.getReferenceId();
                }
            });
        }
    }

    /**
     * Each call makes a new filter for SMS_RETRIEVED_ACTION and a new SmsReceiver with this
     * fragment as its listener. Nothing is registered with the system here.
     */
    private void registerSmsRetriever() {
        smsIntentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        smsReceiver = new SmsReceiver();
        smsReceiver.register(this);
    }

    /**
     * Asks the SMS Retriever client to start listening for an incoming verification message;
     * success and failure are only logged. getActivity() must be non-null when this runs.
     */
    private void startSmsRetriever() {
        Task<Void> task = SmsRetriever.getClient(getActivity()).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Logger2.logInfo("SMS", "smsretriver init success");
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Logger2.logInfo("SMS", "smsretriver init failed");
            }
        });
    }

    /**
     * Installs the Verify listener; setupResendClick calls this again after each resend, replacing
     * the previous listener. The expected length comes from the OTP settings in system features,
     * otherwise 4, and must parse as an int. The digit-only input must be non-empty, and the
     * trimmed raw text must have exactly that length before verifyOtp runs. Example: with length
     * 6, "1234" shows the valid-OTP error and "123456" is verified.
     */
    public void setupVerifyClick() {
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
                int otpLength = preferenceManager != null && preferenceManager.getSystemFeaturesData() != null
                        && preferenceManager.getSystemFeaturesData().getSystemFeatures() != null
                        && preferenceManager.getSystemFeaturesData().getSystemFeatures().getOtpAuthentication() != null
                        && preferenceManager.getSystemFeaturesData().getSystemFeatures().getOtpAuthentication().getFields() != null
                        && preferenceManager.getSystemFeaturesData().getSystemFeatures().getOtpAuthentication().getFields().getOtpLength() != null
                        && !preferenceManager.getSystemFeaturesData().getSystemFeatures().getOtpAuthentication().getFields().getOtpLength().trim().isEmpty()
                        ? Integer.parseInt(preferenceManager.getSystemFeaturesData().getSystemFeatures().getOtpAuthentication().getFields().getOtpLength()) : 4;
                if (getOtpInput().isEmpty()) {
                    if (AppConfig.showErrorInline && errorView != null) {
                        errorView.setVisibility(View.VISIBLE);
                        errorView.setText("Please enter OTP");
                    } else {
                        otpPinView.setError("Please enter OTP");
                    }
                } else if (otpPinView.getText().toString().trim().isEmpty()) {
                    if (AppConfig.showErrorInline && errorView != null) {
                        errorView.setVisibility(View.VISIBLE);
                        errorView.setText("Please fill in OTP");
                    } else {
                        otpPinView.setError("Please fill in OTP");
                    }
                } else if (otpPinView.getText().toString().trim().length() != otpLength) {
                    if (AppConfig.showErrorInline && errorView != null) {
                        errorView.setVisibility(View.VISIBLE);
                        errorView.setText("Please enter a valid OTP");
                    } else {
                        otpPinView.setError("Please enter valid OTP");
                    }
                } else {
                    verifyOtp();
                }
            }
        });
    }

    private int otpMaxLength = 9;

    /**
     * A resend tap logs the Resend_OTP action when inputValue is non-blank, then requests the code
     * again. The link stays hidden until the countdown ends or a failure shows it again, and the
     * Verify listener is installed again.
     */
    public void setupResendClick() {
        resendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputValue != null && inputValue.trim().length() > 0) {
                    String mobileInput = inputValue;
                    if (mobileInput != null && mobileInput.trim().length() > 10) {
                        mobileInput = mobileInput.substring(mobileInput.length() - 10);
                    }
                    HashMap hashMap = new HashMap<>();
                    hashMap.put(AnalyticsTracker.actionName, "Resend_OTP");
                    AnalyticsTracker.getInstance().logEventToProviders(AnalyticsTracker.signInOtpEvent, hashMap);
                }
                resendOtp();
                resendView.setVisibility(View.INVISIBLE);
                hostActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                setupVerifyClick();
            }
        });
    }


    /**
     * Needs referenceId, set from the arguments or from an OTP response. With none, it requests a
     * new code through generateOtp, which restarts the countdown.
     */
    void resendOtp() {
        if (referenceId == null) {
            generateOtp();
            return;
        }
        // The countdown starts before the request, as in generateOtp.
        startResendTimer();
        if (AppConfig.showLoadingIndicator){
            progressBar.setVisibility(View.VISIBLE);
        }
        trackEvent(AnalyticsTracker2.resendOtpSuffix);
        startSmsRetriever();
        Features features = SdkProvider.accessor.initFeatures(OTTApplication.getCurrentContext());
        if (features != null && features.getEncryptApisList() != null && features.getEncryptApisList().getFields() != null && features.getEncryptApisList().getFields().getResendOtp() != null &&
                features.getEncryptApisList().getFields().getResendOtp().equalsIgnoreCase("true")) {
            // referenceId is unboxed and widened to long for the resend call. The encrypted call
            // is chosen when the features list marks resendOtp as "true" in any case.
            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().resendOTPEnc((long) referenceId.intValue(), new UserManager.UserCallback() {
                @Override
                public void onSuccess(Object response) {
                    onOtpResent((String) response);
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    progressBar.setVisibility(View.INVISIBLE);
                    if (getActivity() == null)
                        return;
                    trackEventQuietly(AnalyticsTracker2.resendOtpFailedSuffix, error.getMessage());
                    Toast.makeText(hostActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                    if (timerView != null) {
                        timerView.setVisibility(View.GONE);
                    }
                    if (timerDivider != null) {
                        timerDivider.setVisibility(View.GONE);
                    }
                    // A failed resend stops the countdown, so its onFinish never runs and the
                    // resend link is shown here. cancelResendTimer then sets timerView INVISIBLE
                    // when a timer existed.
                    cancelResendTimer();
                    resendView.setVisibility(View.VISIBLE);
                    if (error.getCode() == -203) {
                        resendBlocked = true;
                    }
                }

                // A successful resend toasts the reply, clears the pin view for the new code and
                // clears resendBlocked.
                public void onOtpResent(String response) {
                    progressBar.setVisibility(View.INVISIBLE);
                    if (getActivity() == null)
                        return;
                    Toast.makeText(hostActivity, response, Toast.LENGTH_SHORT).show();
                    otpPinView.setText(null);
                    resendBlocked = false;
                }
            });
        } else {
            // Plain resend call, with the same handling as the encrypted branch above.
            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().resendOTP((long) referenceId.intValue(), new UserManager.UserCallback() {
                @Override
                public void onSuccess(Object response) {
                    onOtpResent((String) response);
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    progressBar.setVisibility(View.INVISIBLE);
                    if (getActivity() == null)
                        return;
                    trackEventQuietly(AnalyticsTracker2.resendOtpFailedSuffix, error.getMessage());
                    Toast.makeText(hostActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                    if (timerView != null) {
                        timerView.setVisibility(View.GONE);
                    }
                    if (timerDivider != null) {
                        timerDivider.setVisibility(View.GONE);
                    }
                    cancelResendTimer();
                    resendView.setVisibility(View.VISIBLE);
                    if (error.getCode() == -203) {
                        resendBlocked = true;
                    }
                }

                public void onOtpResent(String response) {
                    progressBar.setVisibility(View.INVISIBLE);
                    if (getActivity() == null)
                        return;
                    Toast.makeText(hostActivity, response, Toast.LENGTH_SHORT).show();
                    otpPinView.setText(null);
                    resendBlocked = false;
                }
            });
        }
    }


}
