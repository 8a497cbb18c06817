/*
 * Runs the sign-in screen, where a mobile number plus a one-time code is the main path, with an
 * email toggle, a password field and Facebook, Google and Apple logins beside it. The verify
 * button checks the number and calls getOTPFromAPI, which starts the SMS Retriever and requests a
 * code; the returned referenceID enables resend. A code that is typed or delivered through
 * onOtpReceived goes to verifyOTP, which picks OTP login or signup completion from mReferenceKey.
 * Success handlers save the user as JSON, send analytics, then route by navFrom and the host's
 * screenAction. Most SDK calls have an encrypted twin chosen by string flags from the system
 * features.
 */
package com.evberen.ott.fragments.onboarding;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.OAuthProvider;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.InstallReferrerHelper;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.analytics.AnalyticsConstants;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.analytics.AnalyticsV2;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.OTPType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.PaymentsFragment;
import app.callbacks.ItemClickListener;
import app.callbacks.TitleHost;
import listeners.OtpListener;
import receivers.SmsReceiver;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Configurations;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.Preferences;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.ValidationUtils;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Country;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.OTP;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.systemfeatures.Features;
import com.evberen.ottsdk.model.systemfeatures.FeaturesInfo;
import com.evberen.ottsdk.model.systemfeatures.Fields;
import com.evberen.ottsdk.model.systemfeatures.SystemFeatures;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.UserLinkedDevices;
import com.evberen.ottsdk.model.user.UserResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three interfaces are callbacks back into this fragment. ItemClickListener receives picks
 * from the countries dialog, CountriesLoadedListener fires when DownloadUtils finishes loading the
 * country list, and OtpListener receives codes that SmsReceiver extracts from incoming SMS. The
 * fragment expects to live inside LoadScreenActivity, and many paths cast getActivity() to it
 * without checking.
 */
public class NewLoginFragment extends Fragment implements ItemClickListener, DownloadUtils.CountriesLoadedListener, OtpListener {

    /**
     * Its checked state is sent as the promotions opt-in with both OTP login calls and inside the
     * additional_params of the signup validation request.
     */
    private AppCompatCheckBox isOptedForPromotionCheckBox;
    private TextView promotionalTextView;
    /**
     * Filled from the serializable ITEM argument. When it is non-null, a successful password
     * sign-in compares its MASTER_PACK_ID entry against the user's packages to choose between the
     * payments screen and redirectBack.
     */
    private HashMap map;
    private boolean isTransactionalPack = false;
    private TextView termAndConditionText;
    /**
     * Set in onCreateView when a non-empty pdValue argument arrives. It sends
     * gotoUserProfilesPageOrHome down its plan-page branch, and that branch clears it again after
     * launching the web view.
     */
    private boolean isFromFlexiPage = false;
    /**
     * Starts as the NAV_FROM argument, or "" when it is absent, and "signup" is rewritten to
     * "signin" in onCreateView. It is overwritten with "signin" when a code is generated and with
     * "signup" when plain signup completion succeeds. The routing in redirectBack, the social
     * success handler, the -6 error path and the profile flow all branch on its exact value,
     * compared without regard to case.
     */
    private String navFrom = "";
    private String navFromPath = "";
    private String pagePath = "";
    private String packageId = "";
    /**
     * Raw Base64 text from the PD_VALUE argument. onCreateView decodes it into dtValue and
     * piValue, and a non-empty value marks the flexi-page flow.
     */
    private String pdValue = "";
    public String dtValue = "";
    public String piValue = "";
    private PaymentsFragment.PurchaseItem purchaseItem;
    /**
     * 1 means mobile-number login and 2 means email login. Toggling, handleInputs, the text
     * watchers, signin() and the analytics maps all read it, so any new input mode must be handled
     * in each of those places.
     */
    private int userLogintype = 1;
    /**
     * Read by gotoUserProfilesPageOrHome. When true, the flow goes to profile creation and the
     * flexi plan page is told a profile name is required. When false, it goes to the profile list
     * or straight home.
     */
    private boolean isUserNotExists = false;
    /**
     * onCreateView reads it from preferences and uses it to set isValidNumberFromHeader. A value
     * longer than ten characters has its first two characters dropped before validation.
     */
    private String headerEnrichedNumber = null;
    private boolean isValidNumberFromHeader = false;
    /**
     * Position chosen in the countries dialog, or -1 before any pick. It is passed to
     * DownloadUtils.setupCountryCode both on a dialog pick and when the country list finishes
     * loading.
     */
    int clickedPosition = -1;
    private int navBackReference = -1;
    /**
     * The number the last code was requested for, with "-" and "+" removed by getOTPFromAPI. OTP
     * login sends it as the identifier, and the resend and signup-complete analytics report its
     * last ten digits.
     */
    private String mobileNumber = "";
    /**
     * Defaults to "login", so verifyOTP performs an OTP login. A successful signup validation
     * replaces it with the server's reference key, which switches verifyOTP to signup completion
     * and is sent back as reference_key.
     */
    private String mReferenceKey = "login";
    private String display_language = "";
    private Activity activity;
    /**
     * Set when a resend fails with code -203 and cleared when a resend succeeds.
     */
    private boolean isExceedMaxOTPLimit = false;
    private ProgressBar progressBar;
    private Resources resources;
    private Preferences preferences;
    private TextInputLayout mobileCodeTextInputLayout, mobileEmailTextInputLayout;
    private TextInputEditText userEmailMobileText;
    private LinearLayout mAppleSignInButton;
    private AppCompatButton mGoogleSignInButton, continue_as_guest_button;
    private Typeface typefacePassword;
    private Drawable bitmapDrawable;
    private TextView signupTV, headerTitle, helpText, headerDesc, headerDescription, tv_apple, showPassword, forgotPassword, privacyPolicyTV;
    private AppCompatButton signInButton, signinFlagButton, verifyBtn, fbButton;
    private LinearLayout signInSignUpFooterLayout, footerActionLayout, orLayout, secondOrLayout;
    private AppCompatCheckBox ageConfirmationCheckBox;
    private TextView ageConfirmationTextView;
    private AppCompatImageView signInSignUpHeaderImage;
    private TextInputEditText otpEdit;
    private TextView otpText, resendOtpTxt, timerOtpTxt;
    private RelativeLayout otpLayout;
    /**
     * Holds the resend countdown created by startTimer. stopTimer cancels it, and while it is null
     * stopTimer does nothing.
     */
    CountDownTimer countDownTimer;
    private TextInputLayout otpTextInputLayout;
    private RelativeLayout signInHeaderThumb;
    private ViewGroup signupView;
    /**
     * Created near the end of initFragment. onActivityResult forwards every result whose request
     * code is not RC_SIGN_IN to it, which is how Facebook login results reach the callback
     * registered in the Facebook button handler.
     */
    protected CallbackManager callbackManager;
    private TextInputLayout passwordTextInputLayout;
    private TextInputEditText userPasswordText;
    private TextInputEditText userMobileCountryCodeText;
    private String signUpHeaderPreviewImageURL;
    /**
     * OTP reference returned by code generation or by signup validation. resendOTPAPI returns at
     * once while it is null, so resend does nothing before the first successful request.
     */
    public Integer referenceID;
    /**
     * Countdown length, 30 000 ms. startTimer does nothing when this is under one second, so a
     * value below 1000 turns the resend countdown off.
     */
    private long resendOTPTimerInMilliSecs = 1000 * 30;
    /**
     * Computed once, on the first verifyOTP call, from mReferenceKey: "login" gives the login OTP
     * type, and any other non-blank key gives the signup OTP type.
     */
    private String otpContext;
    /**
     * Recreated by each initBroadCast call. onResume registers smsBroadcastReceiver with the
     * current filter, so initBroadCast has to run before the first onResume.
     */
    private IntentFilter intentFilter = null;
    private SmsReceiver smsBroadcastReceiver = null;

    /**
     * Text of the country code field, which may include "+". It is refreshed whenever the field is
     * set up or a country is picked, and it is prepended to the typed number before validation.
     */
    String userMobileCountryCode;
    /**
     * The host activity cast in onAttach. onResume uses it to set the screen title.
     */
    private TitleHost fragmentCallback;
    public static ArrayList<Country> countryArrayList = new ArrayList<>();

    /**
     * String flags from the system features, read in onResume. Each call checks its own field
     * (getSignin, getGetOtp, getResendOtp, getSignup) for "true", compared without regard to case.
     * While the field is null, the plain SDK calls are used.
     */
    public Fields mEncryptionApiFields;
    /**
     * Starts at 1 and goes up by one for each resend tap. The login-summary analytics event
     * reports it as the number of OTP calls.
     */
    private int otpCalls = 1;

    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            getContext();
        }
    };
    /**
     * A single handler for most of the screen's buttons, dispatched on the view id. While the
     * progress bar is visible it returns before doing anything, so taps made during a request are
     * dropped. The host is cast to LoadScreenActivity, and a null host also ends the click.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Read on every click. Only the sign-in button case uses it, for the signup
            // redirection URL.
            Configs configs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
            if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                return;
            }
            LoadScreenActivity activity = (LoadScreenActivity) getActivity();
            if (activity == null) return;
            activity.hideKeyBoard(view);
            // The click debounce works like this. Any button except the login-type toggle clears
            // clickable and posts the activity's clickReenableRunnable 1000 ms later. While clickable
            // is false, none of the cases below run. The toggle is left out so switching between
            // mobile and email never locks the other buttons.
            if (activity.clickable) {
                switch (view.getId()) {
                    case R.id.signin_flag_button:
                        break;
                    default:
                        activity.clickable = false;
                        activity.handler.postDelayed(activity.clickReenableRunnable, 1000);
                        break;
                }
                // A null-safe walk down to the OTP authentication feature. Any missing level gives
                // null, and the forgot-password and sign-in cases then fall back to their
                // defaults: login type 1 and an OTP length of 6.
                PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
                SystemFeatures systemFeatures = preferenceManager != null ? preferenceManager.getSystemFeaturesData() : null;
                Features features = systemFeatures != null ? systemFeatures.getSystemFeatures() : null;
                FeaturesInfo otpAuthentication = features != null ? features.getOtpAuthentication() : null;
                switch (view.getId()) {
                    case R.id.continue_as_guest_button:
                        AnalyticsUtils.getInstance().trackEventForCleverTap(AnalyticsUtils.EVENT_SIGN_IN_GUEST, AnalyticsManager.getInstance().generateSignInClick(AnalyticsUtils.EVENT_SIGN_IN_GUEST, AnalyticsManager.EVENTS_FOR_CLEVERTAP));
                        // A guest exit from settings, account or home returns result 10001 and
                        // finishes without touching the back stack. From elsewhere, one fragment
                        // is popped if more than one is stacked, otherwise RESULT_CANCELED is set,
                        // and the activity is finished in both cases.
                        if (navFrom != null && navFrom.trim().length() > 0
                                && (navFrom.trim().equalsIgnoreCase(NavigationConstants.NAV_FROM_SETTINGS)
                                || navFrom.trim().equalsIgnoreCase(NavigationConstants.NAV_ACCOUNT)
                                || navFrom.trim().equalsIgnoreCase(NavigationConstants.NAV_FROM_HOME))) {
                            getActivity().setResult(10001);
                            getActivity().finish();
                            break;
                        }
                        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                            getActivity().getSupportFragmentManager().popBackStackImmediate();
                        } else {
                            getActivity().setResult(Activity.RESULT_CANCELED);
                        }
                        getActivity().finish();
                        break;
                    case R.id.footerActionsignupButton:
                        // Pops the top back-stack entry if there is one, then replaces the screen
                        // with SIGNUP2 and passes along this fragment's own arguments, so
                        // navigation context such as NAV_FROM carries over.
                        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            getActivity().getSupportFragmentManager().popBackStack();
                        }
                        trackEvent(AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_SIGNUP);
                        NavigationUtils.replaceScreenFragment(getActivity(), getArguments(), ScreenType.SIGNUP2);
                        break;
                    // Both the code layout and the code field open the countries dialog. The
                    // chosen position comes back through itemClicked(boolean, int, HashMap).
                    case R.id.mobileCodeLayout:
                    case R.id.userCountryCodeEditText:
                        NavigationUtils.showDialog(getActivity(), DialogType.COUNTRIES_DIALOG, new HashMap(), NewLoginFragment.this);
                        break;
                    case R.id.privacyPolicyTV:
                        NavigationUtils.openWebView(getActivity(), NavigationConstants.NAV_PRIVACY_TERMS, null);
                        break;
                    // Validation runs in two passes. First the digits alone must be non-empty,
                    // exactly Configurations.mobileMaxLength long and match mobileSeriesRegex; a
                    // null regex also fails. For example, with a maximum of 10, typing 9 digits
                    // fails here. The code layout gets an empty error so it is only highlighted,
                    // and the message goes on the number layout.
                    case R.id.verifyButton:
                        userLogintype = 1;
                        loginInput = userEmailMobileText.getText().toString().trim();
                        AnalyticsUtils.getInstance().trackEventForAppsflyerAndBranchIO("Sign_in_Clicks", AnalyticsManager.getInstance().generateSignInCTA("settings"));
                        loginInput = userEmailMobileText.getText().toString().trim();

                        String mobileNoPattern = Configurations.mobileSeriesRegex;
                        if (loginInput.isEmpty() || (loginInput.length() != Configurations.mobileMaxLength) || mobileNoPattern == null || !ValidationUtils.isMobileMatchingPattern(loginInput, mobileNoPattern)) {
                            mobileCodeTextInputLayout.setErrorEnabled(true);
                            mobileCodeTextInputLayout.setError("");
                            mobileEmailTextInputLayout.setErrorEnabled(true);
                            mobileEmailTextInputLayout.setError(resources.getString(R.string.errorWrongMobileField));
                            return;
                        }
                        mobileEmailTextInputLayout.setErrorEnabled(false);
                        mobileEmailTextInputLayout.setError("");
                        mobileCodeTextInputLayout.setErrorEnabled(false);
                        mobileCodeTextInputLayout.setError("");

                        // Checked only after the number passes, so an invalid number shows the
                        // field error before the age prompt. A layout without the checkbox skips
                        // this check.
                        if (ageConfirmationCheckBox != null && !ageConfirmationCheckBox.isChecked()) {
                            Toast.makeText(activity, getContext().getResources().getString(R.string.age_confirmation_message), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The second pass prepends the country code and validates the whole
                        // number. The cleaned result becomes loginInput and is what getOTPFromAPI
                        // receives.
                        loginInput = userMobileCountryCode + userEmailMobileText.getText().toString();
                        if (!ValidationUtils.isValidMobileNumber(loginInput)) {
                            mobileCodeTextInputLayout.setErrorEnabled(true);
                            mobileCodeTextInputLayout.setError("");
                            mobileEmailTextInputLayout.setErrorEnabled(true);
                            mobileEmailTextInputLayout.setError(resources.getString(R.string.errorWrongMobileField));
                            return;
                        } else {
                            mobileEmailTextInputLayout.setErrorEnabled(false);
                            mobileEmailTextInputLayout.setError("");
                            mobileCodeTextInputLayout.setErrorEnabled(false);
                            mobileCodeTextInputLayout.setError("");
                        }
                        loginInput = ValidationUtils.cleanNumber(loginInput);

                        // A local that hides the field of the same name. It keeps the last ten
                        // characters for analytics only; for example, "15551234567" becomes
                        // "5551234567". The full loginInput still goes to the API.
                        String mobileNumber = (loginInput != null) && (loginInput.trim().length() > 10) ? loginInput.substring(loginInput.length() - 10) : ((loginInput) != null) ? (loginInput) : "";
                        progressBar.setVisibility(View.VISIBLE);
                        AnalyticsUtils.getInstance().trackEventForCleverTap(AnalyticsUtils.EVENT_SIGN_IN_INITIATED, AnalyticsManager.getInstance().generateMapForSignInInit(mobileNumber, AnalyticsManager.EVENTS_FOR_CLEVERTAP, userLogintype));
                        getOTPFromAPI(loginInput);
                        break;

                    // Switching to mobile restores the country code row, numeric input and a
                    // 16-character limit. Switching to email hides the code row, allows text of
                    // any length and hides otpText. Both directions clear the identifier and
                    // password fields and clear errors. This case is also exempt from the click
                    // debounce.
                    case R.id.signin_flag_button: {
                        if (userLogintype == 2) {

                            mobileEmailTextInputLayout.setErrorEnabled(false);
                            mobileEmailTextInputLayout.setError("");
                            mobileCodeTextInputLayout.setVisibility(View.VISIBLE);
                            mobileEmailTextInputLayout.setHint(getString(R.string.signup_mbl_no));
                            userEmailMobileText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            userMobileCountryCodeText.setText(userMobileCountryCode, TextView.BufferType.EDITABLE);
                            signinFlagButton.setText(getString(R.string.signin_with_email));
                            userEmailMobileText.setText("");
                            userPasswordText.setText("");
                            final InputFilter[] filterArray = new InputFilter[1];
                            filterArray[0] = new InputFilter.LengthFilter(16);
                            userEmailMobileText.setFilters(filterArray);
                            userLogintype = 1;

                        } else {
                            mobileEmailTextInputLayout.setErrorEnabled(false);
                            mobileEmailTextInputLayout.setError("");
                            mobileCodeTextInputLayout.setVisibility(View.GONE);
                            mobileEmailTextInputLayout.setHint(getString(R.string.email));
                            signinFlagButton.setText(getString(R.string.signin_with_mobile));
                            userEmailMobileText.setInputType(InputType.TYPE_CLASS_TEXT);
                            userEmailMobileText.setText("");
                            userPasswordText.setText("");
                            userLogintype = 2;
                            final InputFilter[] filterArray = new InputFilter[1];
                            filterArray[0] = new InputFilter.LengthFilter(Integer.MAX_VALUE);
                            userEmailMobileText.setFilters(filterArray);
                            if (otpText != null) {
                                otpText.setVisibility(View.GONE);
                            }

                        }
                        userEmailMobileText.requestFocus();
                    }
                    break;

                    // The current label decides the direction: "hide" means the password is
                    // visible, so it is masked again. The typeface is reapplied because a password
                    // input type switches the field to a monospace face, and the cursor is moved
                    // to the end after the type change.
                    case R.id.showPasswordSignIn:
                        if (showPassword.getText().toString().equalsIgnoreCase(activity.getResources().getString(R.string.hide))) {
                            showPassword.setText(activity.getResources().getString(R.string.show));
                            userPasswordText.setInputType(InputType.TYPE_CLASS_TEXT
                                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            userPasswordText.setTypeface(typefacePassword);
                            userPasswordText.setSelection(userPasswordText.length());
                        } else {
                            showPassword.setText(activity.getResources().getString(R.string.hide));
                            userPasswordText.setInputType(InputType.TYPE_CLASS_TEXT);
                            userPasswordText.setTypeface(typefacePassword);
                            userPasswordText.setSelection(userPasswordText.length());
                        }

                        break;
                    case R.id.signin_forgotPwdTV:
                        // The forgot-password screen gets login_type 1 (mobile) unless the OTP
                        // feature's forgotPasswordIdentifierType is "email", compared without
                        // regard to case, in which case it gets 2.
                        int loginType = 1;
                        Bundle bundle = new Bundle();
                        if (otpAuthentication != null) {
                            if ((otpAuthentication.getFields() != null) && (otpAuthentication.getFields().getForgotPasswordIdentifierType() != null) && (!otpAuthentication.getFields().getForgotPasswordIdentifierType().trim().isEmpty())) {
                                if (otpAuthentication.getFields().getForgotPasswordIdentifierType().equalsIgnoreCase("email")) {
                                    loginType = 2;
                                }
                            }
                        }
                        bundle.putInt("login_type", loginType);
                        NavigationUtils.replaceScreenFragment(getActivity(), bundle, ScreenType.FORGOT_PASSWORD);

                        break;
                    case R.id.sign_in_button:
                        String url = configs.getAndroidSignupRedirectionUrl();
                        if (url != null) {

                            Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            if (browseIntent.resolveActivity(getContext().getPackageManager()) != null) {
                                startActivity(browseIntent);
                            } else {
                                try {
                                    startActivity(browseIntent);
                                } catch (ActivityNotFoundException anfe) {
                                    Toast.makeText(getActivity(), "No application can handle the link", Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    Toast.makeText(getActivity(), "No application can handle the link", Toast.LENGTH_SHORT).show();

                                }
                            }
                        }
                        // The OTP length defaults to 6 and is replaced by the feature's otpLength
                        // when that is non-blank; a non-numeric value makes parseInt throw. The
                        // checks run in order: no digits at all, an empty raw field, then raw text
                        // longer than the length. For example, "1234567" with length 6 is
                        // rejected, while a shorter code such as "123" still reaches verifyOTP.
                        int otpLength = 6;
                        if ((otpAuthentication != null) && (otpAuthentication.getFields() != null) && (otpAuthentication.getFields().getOtpLength() != null) && !otpAuthentication.getFields().getOtpLength().trim().isEmpty()) {
                            otpLength = Integer.parseInt(otpAuthentication.getFields().getOtpLength());
                        }
                        if (getOtpString().isEmpty()) {

                            otpTextInputLayout.setErrorEnabled(false);
                            otpTextInputLayout.setError(getActivity().getResources().getString(R.string.enter_otp));
                        } else if (otpEdit.getText().toString().trim().isEmpty()) {
                            otpTextInputLayout.setErrorEnabled(false);
                            otpTextInputLayout.setError(getActivity().getResources().getString(R.string.fill_the_otp));
                        } else if (otpEdit.getText().toString().trim().length() > otpLength) {
                            otpTextInputLayout.setErrorEnabled(false);
                            otpTextInputLayout.setError(getActivity().getResources().getString(R.string.error_valid_otp));
                        } else {
                            verifyOTP();
                        }
                        break;
                    case R.id.resend_otp:
                        // Counted before the request is made, so a resend that returns early
                        // because referenceID is null still adds to the analytics count.
                        otpCalls++;
                        onResendClickListener();
                        break;
                }
            }
        }
    };
    /**
     * Shared between the click handler, handleInputs and signin(). It holds either the cleaned
     * mobile number with country code or the typed email, depending on userLogintype.
     */
    String loginInput;

    /**
     * Failure path for password sign-in through signin(). Code -17 regenerates the SDK session and
     * retries signin() with the same loginInput and password field. Code -6 moves to code
     * verification, 101 offers to unlink a device, and anything else is shown as a toast.
     */
    private void HandleSigninFailureResponse(Error mError) {
        progressBar.setVisibility(View.GONE);
        if (getActivity() == null) return;
        // The notification permission check only writes a log line and does not change the flow.
        if (NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
            CustomLog.e("NotificationManagerCompat", " : ");
        }

        trackEvent(AnalyticsV2.EVENT_SIGNIN, false, mError == null ? "" : mError.getMessage());
        trackEvents(AnalyticsUtils.EVENT_SIGNIN_FAILURE, false, mError.getMessage(), AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_SIGNIN);
        switch (mError.getCode()) {
            case -17:
                ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).generateNewSession(new OttSDK.OttSDKCallback() {
                    @Override
                    public void onProgressChanged(double progress) {

                    }

                    @Override
                    public void onSuccess(Object result) {
                        signin();
                    }

                    @Override
                    public void onFailure(Error paramError) {
                        if (getActivity() == null) return;
                        Toast.makeText(getActivity(), paramError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            // For -6, the flow switches to the OTP screen when DownloadUtils.otpSupported is set. An
            // identifier from the error details takes precedence over what the user typed. Mobile
            // input is normalized with checkNumber first.
            case -6:
                if (DownloadUtils.otpSupported) {
                    String mobile = userLogintype == 1 ? ValidationUtils.cleanNumber(loginInput) : loginInput;
                    if (mError.getDetails().getIdentifier() != null && !mError.getDetails().getIdentifier().isEmpty()) {
                        mobile = mError.getDetails().getIdentifier();
                    }
                    // Callers from player, details, my_library and payment have navFrom passed
                    // through, so the verification screen can send the user back there. Every
                    // other origin is reported as "signin". Both calls use the "login" reference
                    // and the flag false.
                    if (navFrom.equalsIgnoreCase(NavigationConstants.NAV_FROM_PLAYER) ||
                            navFrom.equalsIgnoreCase(NavigationConstants.NAV_FROM_DETAILS) ||
                            navFrom.equalsIgnoreCase("my_library") ||
                            navFrom.equalsIgnoreCase(NavigationConstants.NAV_FROM_PAYMENT)) {
                        NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), mobile, OTPType.LOGIN_OTP,
                                navFrom,
                                navFromPath, "login", false, getArguments());
                    } else {
                        NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), mobile, OTPType.LOGIN_OTP, "signin",
                                navFromPath, "login", false, getArguments());
                    }
                } else {
                    Toast.makeText(getActivity(), mError.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;

            // Code 101 opens the unlink dialog, which removes the first linked device and then
            // calls signin() again.
            case 101:
                launchDelinkDeviceDialog();
                break;
            default:
                Toast.makeText(getActivity(), mError.getMessage(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Success path for password sign-in. The user is saved before the null and host checks;
     * saveLoggedInUser has its own host check. Action code 2 sends the user to verify their phone
     * and 4 to verify their email. Any other code finishes toward payment, packages or
     * redirectBack.
     */
    private void HandleSigninSuccessResponse(User user) {

        saveLoggedInUser(user);
        if (getActivity() == null) return;
        if (user == null) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        trackEvent(AnalyticsV2.EVENT_SIGNIN, true, user.getMessage());
        trackEvents(AnalyticsUtils.EVENT_SIGNIN_SUCCESS, true, user.getMessage(), AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_SIGNIN);
        if (user.getLanguages() != null)
            ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).setPreferedLanguages(user.getLanguages());
        AnalyticsUtils.getInstance().trackEventForAahaBranchIO(AnalyticsConstants.BR_EVENT_LOGIN, null);
        if (ClientConfiguration.isSupportMultipleDisplayLanguages && OTTApplication.getInstance() != null) {
            OTTApplication.getInstance().updateDisplayLanguage(getActivity(), user);
        }
        if (user.getUserId() != null) {
            // Set the user ID
            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(user.getUserId()));
        }


        // These verification hand-offs pass the user's own phone number or email, an empty
        // reference and the flag true, unlike the -6 error path, which passes the typed
        // identifier, "login" and false.
        if (user.getActionCode() != null && user.getActionCode() == 2) {

            if (navFrom.equalsIgnoreCase(NavigationConstants.NAV_FROM_PLAYER) || navFrom.equalsIgnoreCase(NavigationConstants.NAV_FROM_DETAILS) || navFrom.equalsIgnoreCase("my_library") || navFrom.equalsIgnoreCase(NavigationConstants.NAV_FROM_PAYMENT)) {

                NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), user.getPhoneNumber(), OTPType.LOGIN_OTP, navFrom,
                        navFromPath, "", true, getArguments());

            } else {

                NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), user.getPhoneNumber(), OTPType.LOGIN_OTP, "signin",
                        navFromPath, "", true, getArguments());

            }

        } else if (user.getActionCode() != null && user.getActionCode() == 4) {

            if (navFrom.equalsIgnoreCase(NavigationConstants.NAV_FROM_PLAYER) || navFrom.equalsIgnoreCase(NavigationConstants.NAV_FROM_DETAILS) || navFrom.equalsIgnoreCase("my_library") || navFrom.equalsIgnoreCase(NavigationConstants.NAV_FROM_PAYMENT)) {

                NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), user.getEmail(), OTPType.LOGIN_OTP, navFrom,
                        navFromPath, "", true, getArguments());

            } else {

                NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), user.getEmail(), OTPType.LOGIN_OTP, "signin",
                        navFromPath, "", true, getArguments());

            }

        } else {
            // When the host was opened for payment, the detail page is flagged for refresh and the
            // activity finishes with result 12 before any other routing.
            if (getActivity() != null) {
                if (((LoadScreenActivity) getActivity()).screenAction.equalsIgnoreCase(NavigationConstants.NAV_FROM_PAYMENT)) {
                    LoadScreenActivity.isRefreshDetailsPage = true;
                    getActivity().setResult(12);
                    getActivity().finish();
                    return;
                }
            }
            if (map != null) {
                if (navFrom.equalsIgnoreCase(NavigationConstants.NAV_FROM_DETAILS)) {
                    redirectBack();
                } else {
                    // isPackageAvailable becomes true when at least one of the user's packages
                    // matches the map's MASTER_PACK_ID, with null entries skipped. With no match
                    // the payments screen opens with the original arguments, otherwise
                    // redirectBack runs. A user with no packages always goes to payments.
                    int userPackageLength = user.getPackages() != null ? user.getPackages().size() : 0;
                    boolean isPackageAvailable = false;
                    for (int i = 0; i < userPackageLength; i++) {
                        if ((map.get(NavigationConstants.MASTER_PACK_ID) != null)
                                && (user.getPackages().get(i) != null)
                                && (user.getPackages().get(i).getMasterPackId() != null)
                                && (map.get(NavigationConstants.MASTER_PACK_ID) == user.getPackages().get(i).getMasterPackId())) {
                            isPackageAvailable = true;

                        }
                    }
                    if (!isPackageAvailable) {
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.PAYMENTS, getArguments());
                    } else {
                        redirectBack();
                    }
                }
            } else {
                redirectBack();
            }
        }


    }

    /**
     * Failure of signup completion from verifyOTP. It tracks an OTP-failed event and a
     * signup-failure event, and shows the message only while the captured activity is alive.
     */
    private void HandleSignupcompleteFailureResponse(Error mError) {
        progressBar.setVisibility(View.GONE);
        trackEvent(AnalyticsV2.EVENT_OTP_FAILED, false, mError.getMessage());
        trackEvents(AnalyticsUtils.EVENT_SIGNUP_FAILURE, false, mError.getMessage(), AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_SIGNUP);
        if (activity != null && !activity.isFinishing()) {
            if(mError.getCode() != null && mError.getMessage() != null)
                AnalyticsUtils.getInstance().trackEventForCleverTap("login_errors", AnalyticsManager.getInstance().generateErrorCodes(mError.getCode().toString(), mError.getMessage()));
            Toast.makeText((activity), mError.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Success of signup completion. It saves the returned user details, hides progress, records
     * the new-user analytics with the last ten digits of mobileNumber, then continues with the
     * same post-verify flow as OTP login.
     */
    private void HandleSignupcompleteSuccessResponse(UserResponse mData) {

        CustomLog.e("", mData.toString());
        saveLoggedInUser(mData.getUserDetails());
        progressBar.setVisibility(View.GONE);

        if (getActivity() == null) return;
        trackEvent(AnalyticsV2.EVENT_OTP_SUCCESS);
        trackEvents(AnalyticsUtils.EVENT_SIGNUP_SUCCESS, true, mData.getUserDetails().getMessage(), AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_SIGNUP);
        if (mData.getUserDetails() != null && mData.getUserDetails().getLanguages() != null)
            ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).setPreferedLanguages(mData.getUserDetails().getLanguages());


        if (ClientConfiguration.isSupportMultipleDisplayLanguages && (OTTApplication.getInstance() != null) && (mData.getUserDetails() != null)) {
            OTTApplication.getInstance().updateDisplayLanguage(getActivity(), mData.getUserDetails());
        }
        AnalyticsUtils.getInstance().trackEventForAahaBranchIO(AnalyticsConstants.BR_EVENT_REGISTRATION_COMPLETED, null);

        // Keeps the last ten characters of the field; for example, "15551234567" is reported as
        // "5551234567". A null field is reported as "".
        String mobileNumber = (this.mobileNumber != null) && (this.mobileNumber.trim().length() > 10) ? this.mobileNumber.substring(this.mobileNumber.length() - 10) : ((this.mobileNumber) != null) ? (this.mobileNumber) : "";
        updateProfileToCleverTap(true, mobileNumber);
        actionAfterVerify();
    }

    /**
     * Shared by Facebook, Google and Apple login. id is the provider's user id and googleType is
     * the provider label ("facebook", "google" or "apple"); the SDK receives these with a fixed 5.
     * email and name are not sent to the SDK and are only used when the failure handler needs to
     * pre-fill the update screen.
     */
    private void doSocialSignin(String id, String email, String name,
                                String googleType) {
        if (getActivity() == null) return;
        progressBar.setVisibility(View.VISIBLE);
        if (mEncryptionApiFields != null && mEncryptionApiFields.getSignin() != null && mEncryptionApiFields.getSignin().equalsIgnoreCase("true")) {

            ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().doSocialLoginEnc(id, googleType, 5, new UserManager.UserCallback<User>() {
                @Override
                public void onFailure(Error error) {
                    mHandleSocialSignInFailureResponse(error, id, email, name, googleType);
                }

                @Override
                public void onSuccess(User user) {
                    mHandleSocialSignInSuccessResponse(user);
                }
            });
        } else {
            ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().doSocialLogin(id, googleType, 5, new UserManager.UserCallback<User>() {
                @Override
                public void onFailure(Error error) {
                    mHandleSocialSignInFailureResponse(error, id, email, name, googleType);
                }

                @Override
                public void onSuccess(User user) {
                    mHandleSocialSignInSuccessResponse(user);
                }
            });
        }
    }

    /**
     * Uses the Firebase user's uid as the social id, with the Firebase email and display name.
     */
    private void getAppleProfileDetails(FirebaseUser user) {
        doSocialSignin(user.getUid(), user.getEmail(), user.getDisplayName(), "apple");
    }

    /**
     * Refreshes the configuration, then continues to doActionAfterVerify whether the refresh
     * succeeds or fails, so a configuration error does not block navigation after login. The
     * response itself is not read here.
     */
    private void getConfigurationData() {
        ApiUtils.Companion.getUtilApplicationManager(OTTApplication.getContext()).getConfigurationData(null, new AppManager.AppManagerCallback<JSONObject>() {
            @Override
            public void onFailure(Error error) {
                progressBar.setVisibility(View.GONE);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    doActionAfterVerify();
                }
            }

            @Override
            public void onSuccess(JSONObject configurationResponse) {
                progressBar.setVisibility(View.GONE);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    doActionAfterVerify();
                }
            }
        });
    }


    /**
     * Asks the Facebook Graph API for the signed-in user's profile and passes id, email and name
     * to doSocialSignin. A missing key leaves that value as "". If reading the JSON throws, a
     * toast shows the email label with whatever email had been read so far.
     */
    private void getFbProfileDetails(final LoginResult loginResult) {
        progressBar.setVisibility(View.VISIBLE);
        CustomLog.e("FB", "token received");
        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        Log.v("LoginActivity", response.toString());
                        CustomLog.e("FB", "graph on completed : ");
                        progressBar.setVisibility(View.GONE);
                        String email = "";
                        try {
                            if (object.has("email")) {
                                email = object.getString("email");
                            }

                            String id = "";
                            if (object.has("id")) {
                                id = object.getString("id");
                            }
                            String name = "";
                            if (object.has("name")) {
                                name = object.getString("name");
                            }
                            CustomLog.e("FB", "email : " + email);
                            CustomLog.e("FB", "id : " + id);
                            CustomLog.e("FB", "name : " + name);
                            doSocialSignin(id, email, name, "facebook");
                        } catch (JSONException e) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.email_id) + email, Toast.LENGTH_LONG).show();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // gender and birthday are requested as well, but only id, name and email are read from the
        // response.
        parameters.putString("fields", "id,name,email,gender,birthday");
        request.setParameters(parameters);
        request.executeAsync();

    }

    /**
     * Keeps only digits, so "12 34-56" becomes "123456" and "abc" becomes "". Callers that parse
     * this value must make sure it is not empty first.
     */
    private String getOtpString() {
        String otpText = otpEdit.getText().toString().trim();
        otpText = otpText.replaceAll("[\\D]", "");
        return otpText;
    }

    /**
     * The language-specific sign-in page info wins when multiple display languages are supported,
     * the multilingual config list is loaded and the value is non-empty. Otherwise the app
     * configuration value is used, and "" when neither has one.
     */
    private String getSignInScreenConfigs() {

        Configs configs = OTTApplication.getLanguageConfig();
        Configs appConfigs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
        if (ClientConfiguration.isSupportMultipleDisplayLanguages && (OTTApplication.multilingualConfigList != null) && (configs != null) && (configs.getSigninPageInfo() != null) && !configs.getSigninPageInfo().equalsIgnoreCase("")) {


            return configs.getSigninPageInfo();
        } else if ((appConfigs != null) && (appConfigs.getSigninPageInfo() != null) && !appConfigs.getSigninPageInfo().equalsIgnoreCase("")) {

            return appConfigs.getSigninPageInfo();
        }
        return "";
    }

    private void gotoUserProfilesPageOrHome() {

        // In the flexi flow, a present NAV_PLAN_URL with a value opens the plan summary web view
        // with piValue and clears the flag. A present key whose value is null goes to profile
        // creation or home depending on isUserNotExists. No key at all goes to the profile list.
        if (isFromFlexiPage) {
            Bundle bundle = getArguments();
            if ((bundle != null) && (bundle.containsKey(NavigationConstants.NAV_PLAN_URL))) {
                String redirectionalUrl = bundle.getString(NavigationConstants.NAV_PLAN_URL, null);
                if (redirectionalUrl != null) {
                    CustomLog.e("redirectionalUrl", " 3 : " + redirectionalUrl);
                    Preferences.instance(getContext()).setBooleanPreference("isProfileNameRequired", isUserNotExists);
                    ((LoadScreenActivity) getActivity()).launchWebviewFlexiPlansOrderSummaryPage(redirectionalUrl, piValue, isUserNotExists);
                    isFromFlexiPage = false;
                    return;
                } else {
                    if (isUserNotExists) {
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.CREATE_USER_PROFILES, bundle);

                    } else {
                        launchMainActivity();
                    }
                    return;
                }

            } else {

                NavigationUtils.showScreenFragment(getActivity(), ScreenType.USER_PROFILES, bundle);
                return;
            }
        }
        // With profiles supported, an existing user sees the profile list. A new user who arrived
        // from "signup" is sent to profile creation with profile_name taken from the email, or
        // from the phone number together with profile_id when the email is blank. With no stored
        // user, or any other origin, the app goes home.
        if (Constants.IS_USER_PROFILES_SUPPORTED) {
            CustomLog.e("Newloginfragment", "nav from : " + navFrom);
            if (!isUserNotExists) {
                Bundle bundle = getArguments();
                NavigationUtils.showScreenFragment(getActivity(), ScreenType.USER_PROFILES, bundle);
            } else if (navFrom.equalsIgnoreCase("signup")) {
                User mUser = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser();
                if (mUser != null) {
                    Bundle bundle = getArguments();
                    if (!mUser.getEmail().trim().isEmpty()) {
                        CustomLog.d("DEBUG", "otp master profile name " + mUser.getEmail());
                        bundle.putString("profile_name", mUser.getEmail());
                    } else if (!mUser.getPhoneNumber().trim().isEmpty()) {
                        CustomLog.d("DEBUG", "otp master profile name " + mUser.getPhoneNumber());
                        bundle.putString("profile_name", mUser.getPhoneNumber());
                        bundle.putInt("profile_id", mUser.getProfileId());
                    }
                    NavigationUtils.showScreenFragment(getActivity(), ScreenType.CREATE_USER_PROFILES, bundle);

                } else {
                    launchMainActivity();
                }
            } else {
                launchMainActivity();
            }
        } else {
            launchMainActivity();
        }
    }

    /**
     * After a failed code request the timer is stopped, the verify button is re-enabled and the
     * resend link is shown, so the user can try again at once. The progress bar is set INVISIBLE
     * here, not GONE, so it keeps its layout space.
     */
    private void handleGetOTPFailedResponse(Error error) {
        progressBar.setVisibility(View.INVISIBLE);
        trackEvent(AnalyticsV2.EVENT_GENERATE_OTP_FAILED, error.getMessage());
        if(error.getCode() != null && error.getMessage() != null)
            AnalyticsUtils.getInstance().trackEventForCleverTap("login_errors", AnalyticsManager.getInstance().generateErrorCodes(error.getCode().toString(), error.getMessage()));
        stopTimer();
        verifyBtn.setEnabled(true);
        resendOtpTxt.setVisibility(View.VISIBLE);
        if (error.getMessage() != null) {
            if (activity != null && !activity.isFinishing())
                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The receiver is set up again, the OTP reference id is stored for resend and verify, and the OTP
     * field is revealed with focus.
     */
    private void handleGetOTPSuccessResponse(OTP otp) {
        initBroadCast();
        progressBar.setVisibility(View.INVISIBLE);
        referenceID = otp.getReferenceId();
        otpLayout.setVisibility(View.VISIBLE);
        // Overwrites the origin that came from the arguments, so from this point routing in this
        // fragment treats the flow as started from sign-in.
        navFrom = "signin";

        showKeyboard(otpEdit);
    }

    /**
     * Rebuilds the identifier field for the current userLogintype. It runs at the end of
     * initFragment and again on every onResume, so field state and country code are restored when
     * the screen returns. In mobile mode, existing text is cleaned into loginInput and the cursor
     * is moved to the end on the next frame.
     */
    private void handleInputs() {
        if (userLogintype == 1) {
            {
                mobileEmailTextInputLayout.setErrorEnabled(false);
                mobileEmailTextInputLayout.setError("");
                if ((userEmailMobileText != null) && (userEmailMobileText.getText() != null) && (userEmailMobileText.getText().toString().trim().length() > 0)) {
                    loginInput = userEmailMobileText.getText().toString();
                    loginInput = ValidationUtils.cleanNumber(loginInput);
                    userEmailMobileText.post(() -> userEmailMobileText.setSelection(userEmailMobileText.getText().length()));
                }
                mobileCodeTextInputLayout.setVisibility(View.VISIBLE);
                mobileEmailTextInputLayout.setHint(getString(R.string.signup_mbl_no));

                if ((loginInput != null) && (loginInput.trim().length() > 0)) {
                    String numberOnly = loginInput;
                    // Only leading country-code digits are removed. userMobileCountryCode must be
                    // non-null here, so initFragment reads it from the view before calling this
                    // method.
                    if (numberOnly.startsWith(userMobileCountryCode.replace("+", ""))) {
                        // The country code without "+" is cut off the front. For example, with
                        // "+1" and loginInput "15551234567", the field shows "5551234567". A
                        // number that does not start with those digits is shown whole.
                        numberOnly = loginInput.substring(userMobileCountryCode.replace("+", "").length());
                    }

                    userEmailMobileText.setText(numberOnly);
                } else {
                    userEmailMobileText.setText("");
                }

                userEmailMobileText.setInputType(InputType.TYPE_CLASS_NUMBER);
                userMobileCountryCodeText.setText(userMobileCountryCode, TextView.BufferType.EDITABLE);
                InputFilter[] filterArray = new InputFilter[1];
                filterArray[0] = new InputFilter.LengthFilter(16);
                userEmailMobileText.setFilters(filterArray);
                signinFlagButton.setText(getString(R.string.signin_with_email));
            }
        } else {
            // Email mode hides the country row, lifts the length limit through Integer.MAX_VALUE
            // and hides otpText. The text shown is loginInput, with the same leading country-code
            // digits removed as in mobile mode.
            mobileEmailTextInputLayout.setErrorEnabled(false);
            mobileEmailTextInputLayout.setError("");
            mobileCodeTextInputLayout.setVisibility(View.GONE);
            mobileEmailTextInputLayout.setHint(getString(R.string.email));
            if ((loginInput != null) && (loginInput.trim().length() > 0)) {
                String numberOnly = loginInput;
                if (numberOnly.startsWith(userMobileCountryCode.replace("+", ""))) {
                    numberOnly = loginInput.substring(userMobileCountryCode.replace("+", "").length());
                }

                userEmailMobileText.setText(numberOnly);
            } else {
                userEmailMobileText.setText("");
            }
            signinFlagButton.setText(getString(R.string.signin_with_mobile));
            userEmailMobileText.setInputType(InputType.TYPE_CLASS_TEXT);
            InputFilter[] filterArray1 = new InputFilter[1];
            filterArray1[0] = new InputFilter.LengthFilter(Integer.MAX_VALUE);
            userEmailMobileText.setFilters(filterArray1);
            otpText.setVisibility(View.GONE);
        }

    }

    /**
     * Resend failure. It reports the error code, shows the message, hides the timer text, stops
     * the countdown, re-enables verify and shows resend again. Code -203 also sets
     * isExceedMaxOTPLimit.
     */
    private void handleResendOTPFailedResponse(Error error) {
        progressBar.setVisibility(View.INVISIBLE);
        if (getActivity() == null) return;

        if (error != null && error.getCode() != null && error.getMessage() != null)
            AnalyticsUtils.getInstance().trackEventForCleverTap("login_errors", AnalyticsManager.getInstance().generateErrorCodes(error.getCode().toString(), error.getMessage()));
        trackEvent(AnalyticsV2.EVENT_OTP_RESEND_FAILED, error.getMessage());
        if (activity != null && !activity.isFinishing())
            Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
        if (timerOtpTxt != null) {
            timerOtpTxt.setVisibility(View.INVISIBLE);
        }
        stopTimer();
        verifyBtn.setEnabled(true);
        resendOtpTxt.setVisibility(View.VISIBLE);
        if (error.getCode() == -203) {
            isExceedMaxOTPLimit = true;
        }
    }

    /**
     * Resend success only hides progress and clears the limit flag. The countdown started in
     * resendOTPAPI keeps running until it finishes.
     */
    private void handleResendOTPSuccessResponse() {
        progressBar.setVisibility(View.INVISIBLE);

        if (getActivity() == null) return;

        isExceedMaxOTPLimit = false;


    }

    /**
     * Failure path for OTP login through signin(int). Unlike the password failure handler, it does
     * not branch on error codes; it tracks the failure and shows the message.
     */
    private void handleSignInFailedResponse(Error mError) {
        progressBar.setVisibility(View.GONE);
        if (getActivity() == null) return;
        if (mError != null && mError.getCode() != null && mError.getMessage() != null)
            AnalyticsUtils.getInstance().trackEventForCleverTap("login_errors", AnalyticsManager.getInstance().generateErrorCodes(mError.getCode().toString(), mError.getMessage()));

        trackEvent(AnalyticsV2.EVENT_SIGNIN, false, mError == null ? "" : mError.getMessage());
        trackEvents(AnalyticsUtils.EVENT_SIGNIN_FAILURE, false, mError.getMessage(), AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_SIGNIN);
        Toast.makeText(getActivity(), mError.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Success path for OTP login. It saves the user, tracks success, stores languages and the
     * display language, then records an existing-user analytics profile before actionAfterVerify
     * refreshes the configuration and routes.
     */
    private void handleSignInSuccessResponse(User mData) {
        if (getActivity() == null) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        if (mData == null) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        CustomLog.d("invoke 1", "" + mData.getFirstName());
        saveLoggedInUser(mData);
        trackEvent(AnalyticsV2.EVENT_SIGNIN, true, mData.getMessage());
        trackEvents(AnalyticsUtils.EVENT_SIGNIN_SUCCESS, true, mData.getMessage(), AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_SIGNIN);
        if (mData.getLanguages() != null)
            ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).setPreferedLanguages(mData.getLanguages());
        AnalyticsUtils.getInstance().trackEventForAahaBranchIO(AnalyticsConstants.BR_EVENT_LOGIN, null);

        if (ClientConfiguration.isSupportMultipleDisplayLanguages && (OTTApplication.getInstance() != null)) {
            OTTApplication.getInstance().updateDisplayLanguage(getActivity(), mData);
        }
        progressBar.setVisibility(View.GONE);

        updateProfileToCleverTap(false, "");
        actionAfterVerify();
    }

    /**
     * Failure of signup validation. The message is toasted with a leading space, and the error
     * code is reported only when the message is non-null and the activity is still alive.
     */
    private void handleSignUpFailureResponse(Error mError) {

        CustomLog.e("validateSignUpResponse", "response " + mError.toString());
        if (mError.getMessage() != null) {
            if (activity != null && !activity.isFinishing()) {
                Toast.makeText(activity, " " + mError.getMessage(), Toast.LENGTH_SHORT).show();
                if(mError.getCode() != null)
                    AnalyticsUtils.getInstance().trackEventForCleverTap("login_errors", AnalyticsManager.getInstance().generateErrorCodes(mError.getCode().toString(), mError.getMessage()));
            }
        }
    }

    /**
     * Signup validation success stores the server's reference key and OTP reference id and shows
     * the code field. Because mReferenceKey now holds the server key, the next verifyOTP completes
     * signup instead of logging in.
     */
    private void handleSignUpSuccessResponse(UserResponse mData) {

        if (mData != null) {
            if (mData.getUserDetails() != null)
                saveLoggedInUser(mData.getUserDetails());
        }
        CustomLog.e("validateSignUpResponse ", "response " + mData.toString());
        mReferenceKey = mData.getValidateUserDetails().getReferenceKey();
        referenceID = Integer.valueOf(mData.getValidateUserDetails().getOtpReferenceId());
        if (otpLayout != null) otpLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Uses the activity captured in onAttach. A null view is replaced by a fresh View built on
     * that activity before hiding the keyboard.
     */
    private void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (view == null && activity != null) {
            view = new View(activity);
        }
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    /**
     * The receiver is made on the first call and kept, with this fragment as its OTP callback.
     */
    private void initBroadCast() {
        // The receiver is created once and kept, but register(this) runs on every call, so each
        // code request links it to this fragment again.
        intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        if (smsBroadcastReceiver == null) {
            smsBroadcastReceiver = new SmsReceiver();
        }
        smsBroadcastReceiver.register(this);
    }

    /**
     * Called from onCreateView with signupView, so the rootView and signupView lookups search the
     * same tree. It needs the attached activity for its resources. The country code field must be
     * read before handleInputs runs at the end, because handleInputs calls replace on
     * userMobileCountryCode.
     */
    private void initFragment(ViewGroup rootView) {
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        otpText = rootView.findViewById(R.id.otp_text);
        headerDescription = rootView.findViewById(R.id.desc);
        tv_apple = rootView.findViewById(R.id.tv_apple);
        showPassword = rootView.findViewById(R.id.showPasswordSignIn);
        forgotPassword = rootView.findViewById(R.id.signin_forgotPwdTV);
        userEmailMobileText = (TextInputEditText) rootView.findViewById(R.id.userEmailMobileEdittext);
        mobileCodeTextInputLayout = (TextInputLayout) rootView.findViewById(R.id.mobileCodeLayout);
        mobileEmailTextInputLayout = (TextInputLayout) rootView.findViewById(R.id.mobileEmailTextInputLayout);
        otpEdit = (TextInputEditText) rootView.findViewById(R.id.otpEditText);
        // otpEdit drives the sign-in and verify button states, and the password field strips
        // spaces as they are typed.
        otpEdit.addTextChangedListener(listenToOTPTextChanges);
        passwordTextInputLayout = (TextInputLayout) rootView.findViewById(R.id.passwordSupportLayout);
        userPasswordText = (TextInputEditText) rootView.findViewById(R.id.passwordEditText);
        userPasswordText.addTextChangedListener(passwordTextWatcher);

        signInButton = (AppCompatButton) rootView.findViewById(R.id.sign_in_button);
        continue_as_guest_button = rootView.findViewById(R.id.continue_as_guest_button);
        signupTV = rootView.findViewById(R.id.footerActionsignupButton);
        fbButton = (AppCompatButton) signupView.findViewById(R.id.facebookButton);
        orLayout = signupView.findViewById(R.id.or_layout);
        secondOrLayout = signupView.findViewById(R.id.second_or_layout);
        mGoogleSignInButton = (AppCompatButton) rootView.findViewById(R.id.google_sign_in_button);
        mAppleSignInButton = (LinearLayout) rootView.findViewById(R.id.apple_sign_in_button);
        termAndConditionText = rootView.findViewById(R.id.termAndConditionText);
        privacyPolicyTV = rootView.findViewById(R.id.privacyPolicyTV);
        footerActionLayout = (LinearLayout) signupView.findViewById(R.id.footeractionlayout);
        helpText = (TextView) signupView.findViewById(R.id.helpText);
        headerTitle = (TextView) signupView.findViewById(R.id.headerTitle);
        headerDesc = (TextView) signupView.findViewById(R.id.desc);
        signinFlagButton = signupView.findViewById(R.id.signin_flag_button);
        signInHeaderThumb = signupView.findViewById(R.id.signInSignUpHeaderPreview);
        signInSignUpFooterLayout = (LinearLayout) signupView.findViewById(R.id.signInSignUpFooterLayout);
        ageConfirmationCheckBox = signupView.findViewById(R.id.ageConfirmationCheckBox);
        signInSignUpHeaderImage = (AppCompatImageView) signupView.findViewById(R.id.signInSignUpHeaderImage);
        isOptedForPromotionCheckBox = signupView.findViewById(R.id.appPromotionsPermissionsCheck);
        ageConfirmationTextView = signupView.findViewById(R.id.ageConfirmationLabel);
        promotionalTextView = signupView.findViewById(R.id.appPromotionsPermissionsLabel);
        ageConfirmationCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        verifyBtn = (AppCompatButton) signupView.findViewById(R.id.verifyButton);
        verifyBtn.setOnClickListener(onclick);
        otpTextInputLayout = (TextInputLayout) signupView.findViewById(R.id.otpTextInputLayout);
        timerOtpTxt = signupView.findViewById(R.id.timer_otp);
        resendOtpTxt = signupView.findViewById(R.id.resend_otp);
        otpLayout = signupView.findViewById(R.id.otpLayout);
        resendOtpTxt.setOnClickListener(onclick);
        userEmailMobileText.addTextChangedListener(listenToMobileTextChanges);
        Configs configs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
        // The Apple button is shown only when supportAppleLogin is "true", compared without regard
        // to case. updateFBVisibility later reads this visibility to decide whether the "or"
        // divider is needed.
        if (configs.getSupportAppleLogin() != null && configs.getSupportAppleLogin().trim().equalsIgnoreCase("true")) {
            mAppleSignInButton.setVisibility(View.VISIBLE);
            tv_apple.setText("Sign in with Apple");
        } else {
            mAppleSignInButton.setVisibility(View.GONE);
        }

        if (dtValue != null) {
            headerTitle.setText(dtValue);
        }

        // The title comes from the configured signinTitle when it is non-blank, otherwise from the
        // bundled signinTitle string.
        if ((ApiUtils.Companion.getUtilApplicationManager(OTTApplication.getContext())) != null && (configs.getSigninTitle() != null) && (configs.getSigninTitle().trim().length() > 0)) {
            headerTitle.setText(configs.getSigninTitle());
        } else {
            headerTitle.setText(getResources().getString(R.string.signinTitle));
        }
        progressBar.setVisibility(View.GONE);
        // The password field starts masked, with the Poppins regular font and a "show" label. The
        // toggle case in onclick reapplies the same typeface each time it changes the input type.
        typefacePassword = ResourcesCompat.getFont(requireContext(), R.font.poppins_regular);
        userPasswordText.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        userPasswordText.setTypeface(typefacePassword, Typeface.NORMAL);
        showPassword.setText(activity.getResources().getString(R.string.show));


        signinFlagButton.setVisibility(View.VISIBLE);
        userMobileCountryCodeText = (TextInputEditText) rootView.findViewById(R.id.userCountryCodeEditText);
        userMobileCountryCode = userMobileCountryCodeText.getText().toString();
        mobileEmailTextInputLayout.requestFocus();

        showPassword.setOnClickListener(onclick);
        forgotPassword.setOnClickListener(onclick);
        signInButton.setOnClickListener(onclick);
        continue_as_guest_button.setOnClickListener(onclick);
        signupTV.setOnClickListener(onclick);
        signinFlagButton.setOnClickListener(onclick);
        privacyPolicyTV.setVisibility(View.GONE);
        mobileCodeTextInputLayout.setOnClickListener(onclick);
        userMobileCountryCodeText.setOnClickListener(onclick);
        userMobileCountryCodeText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (getActivity() != null) {
                    ((LoadScreenActivity) getActivity()).hideKeyBoard(v);
                }
                if (hasFocus) {
                    HashMap tmpHashMap = new HashMap();
                    NavigationUtils.showDialog(getActivity(), DialogType.COUNTRIES_DIALOG, tmpHashMap, NewLoginFragment.this);
                }
            }
        });
        // Both fields enabled gives mobile mode with the toggle. Email only gives email mode
        // without the toggle, and mobile only gives mobile mode without it. If neither flag is
        // set, no branch runs, and userLogintype and the toggle keep the values set above.
        if (ClientConfiguration.isShowMobileField && ClientConfiguration.isShowEmailField) {
            userLogintype = 1;
            signinFlagButton.setVisibility(View.VISIBLE);
        } else if (!ClientConfiguration.isShowMobileField && ClientConfiguration.isShowEmailField) {
            userLogintype = 2;
            signinFlagButton.setVisibility(View.GONE);
        } else if (ClientConfiguration.isShowMobileField && !ClientConfiguration.isShowEmailField) {
            userLogintype = 1;
            signinFlagButton.setVisibility(View.GONE);
        }
        handleInputs();


        // Each tap logs out of Facebook first, requests read permissions with this fragment as the
        // result target, and registers the result callback on callbackManager. A successful result
        // fetches the profile. A cancel only logs, and an error shows its message.
        fbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(NewLoginFragment.this,
                        Arrays.asList("public_profile", "email", "user_birthday", "user_friends"));
                LoginManager.getInstance().registerCallback(callbackManager,
                        new FacebookCallback<LoginResult>() {
                            @Override
                            public void onSuccess(LoginResult loginResult) {
                                if (getActivity() == null) return;
                                Log.v("LoginActivity", loginResult.toString());
                                getFbProfileDetails(loginResult);
                            }

                            @Override
                            public void onCancel() {
                                Log.v("LoginActivity", "error");
                            }

                            @Override
                            public void onError(FacebookException exception) {
                                Log.v("LoginActivity", exception.toString());
                                Toast.makeText(getActivity(), exception.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
        // Starts Google sign-in. The account comes back in onActivityResult under RC_SIGN_IN.
        mGoogleSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signInWithGoogle();

            }
        });

        mAppleSignInButton.setOnClickListener(v -> startSigninWithApple());
        helpText = (TextView) signupView.findViewById(R.id.helpText);
        if (helpText != null) {

            helpText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.help), Toast.LENGTH_SHORT).show();

                }
            });
        }
        // The agreement sentence gets a clickable, underlined and coloured span on the terms word
        // and one on the privacy word, each opening the configured page in a web view. For
        // example, in "Agree to Terms and Privacy", "Terms" runs from 9 to 14. A word that is
        // missing from the sentence gets no span.
        String shortPrivacy = getResources().getString(R.string.by_signing_in_you_agree_to_client_s_t_c_and_privacy_policy);
        SpannableString s = new SpannableString(shortPrivacy);

        ClickableSpan tAndCClick = new ClickableSpan() {

            @Override
            public void onClick(View textView) {
                trackEvent(AnalyticsV2.EVENT_SIGNUP_PRIVACYPOLICY);
                NavigationUtils.openWebViewWithContent(getActivity(), NavigationConstants.NAV_FROM_HAMBURGER_TERMS, configs.getTermsConditionsPageUrl(), "Terms");

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };

        ClickableSpan privacyPlicyClick = new ClickableSpan() {

            @Override
            public void onClick(View textView) {
                trackEvent(AnalyticsV2.EVENT_SIGNUP_PRIVACYPOLICY);
                NavigationUtils.openWebViewWithContent(getActivity(), NavigationConstants.NAV_FROM_HAMBURGER_TERMS, configs.getPrivacyPolicyPageUrl(), "Privacy Policy");

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };

        String tmp = getResources().getString(R.string.terms);
        if (shortPrivacy.contains(tmp)) {
            int start = shortPrivacy.indexOf(tmp);
            int end = start + tmp.length();

            s.setSpan(tAndCClick, start, end, 0);
            if (start >= 0) {
                s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.privacy_policy_text_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Only the first occurrence of the privacy word receives the click and colour spans.
        if (shortPrivacy.contains(getResources().getString(R.string.privacypolicy))) {
            s.setSpan(privacyPlicyClick, (s.toString().indexOf(getResources().getString(R.string.privacypolicy))), shortPrivacy.indexOf(getResources().getString(R.string.privacypolicy)) + String.valueOf(getResources().getString(R.string.privacypolicy)).length(), 0);
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.privacy_policy_text_color)), (s.toString().indexOf(getResources().getString(R.string.privacypolicy))), shortPrivacy.indexOf(getResources().getString(R.string.privacypolicy)) + String.valueOf(getResources().getString(R.string.privacypolicy)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        termAndConditionText.setText(s);
        termAndConditionText.setMovementMethod(LinkMovementMethod.getInstance());

        // Created before updateFBVisibility and before any tap, so the Facebook button handler and
        // onActivityResult find it ready.
        callbackManager = CallbackManager.Factory.create();

        // Runs after the Apple button's visibility has been set, because the "or" divider is
        // hidden only when the Facebook, Google and Apple buttons are all gone.
        updateFBVisibility();

        if ((configs.getShowSignup() != null) && ApiUtils.Companion.getUtilApplicationManager(OTTApplication.getContext()).getAppConfigurations().getShowSignup().equalsIgnoreCase("true")) {
            footerActionLayout.setVisibility(View.VISIBLE);
        } else {
            footerActionLayout.setVisibility(View.VISIBLE);
        }
        // If the country list is not loaded yet, it is fetched asynchronously, and
        // onCountriesLoaded fills the code field later.
        if (OTTApplication.pendingItems.size() == 0) {
            DownloadUtils.loadCountries(this);
        } else {
            setSpinnerValues();
        }

    }

    /**
     * Checks the number against mobileSeriesRegex and updates the layouts and the sign-in button
     * together: a match clears errors and enables the button in the active colour, and a miss or a
     * null regex shows the error and greys out the button. The result is returned as well.
     */
    private boolean isValidaMobileNumber(String mobileNo) {
        String mobileNoPattern = Configurations.mobileSeriesRegex;
        if (mobileNoPattern != null && ValidationUtils.isMobileMatchingPattern(mobileNo, mobileNoPattern)) {
            mobileEmailTextInputLayout.setErrorEnabled(false);
            mobileEmailTextInputLayout.setError("");
            mobileCodeTextInputLayout.setErrorEnabled(false);
            mobileCodeTextInputLayout.setError("");
            signInButton.setEnabled(true);
            signInButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.banner_watch_now_background));
            return true;
        } else {
            mobileCodeTextInputLayout.setErrorEnabled(true);
            mobileCodeTextInputLayout.setError("");
            mobileEmailTextInputLayout.setErrorEnabled(true);
            mobileEmailTextInputLayout.setError(resources.getString(R.string.errorWrongMobileField));
            signInButton.setEnabled(false);
            signInButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brownishGrey));
            return false;
        }

    }

    /**
     * Offers to unlink a device after sign-in code 101. On confirm, the linked devices are fetched
     * and the first one returned is unlinked, then signin() runs again with the same input. An
     * empty device list just hides the progress bar. The callback does not check which dialog item
     * was clicked.
     */
    private void launchDelinkDeviceDialog() {
        HashMap dailogMap = new HashMap();
        dailogMap.put("msg1", getActivity().getResources().getString(R.string.delinkdevicemessage1));
        dailogMap.put("msg2", getActivity().getResources().getString(R.string.delinkdevicemessage2));
        NavigationUtils.showDialog(getActivity(), DialogType.DELINK_DEVICE, dailogMap, new ItemClickListener() {
            @Override
            public void itemClicked(boolean isItemClicked, int clickPosition, HashMap map) {
                progressBar.setVisibility(View.VISIBLE);
                ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().getUserLinkedDevices(null, new UserManager.UserCallback<List<UserLinkedDevices>>() {
                    @Override
                    public void onFailure(Error error) {
                        progressBar.setVisibility(View.GONE);
                        if (getActivity() == null) return;
                        Toast.makeText(getActivity(), error.getMessage().toString(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(List<UserLinkedDevices> userLinkedDevices) {
                        if (getActivity() == null) return;
                        if (userLinkedDevices != null && userLinkedDevices.size() > 0) {
                            progressBar.setVisibility(View.VISIBLE);
                            ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().delinkUserDevice(userLinkedDevices.get(0).getBoxId(), userLinkedDevices.get(0).getDeviceId(), null, new UserManager.UserCallback<String>() {
                                @Override
                                public void onFailure(Error error) {
                                    if (getActivity() == null) return;
                                    Toast.makeText(getActivity(), error.getMessage().toString(), Toast.LENGTH_LONG).show();
                                    progressBar.setVisibility(View.GONE);
                                }

                                @Override
                                public void onSuccess(String s) {
                                    if (getActivity() == null) return;
                                    signin();
                                    Toast.makeText(getActivity(), s, Toast.LENGTH_LONG).show();
                                }
                            });
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void itemClicked(boolean isItemClicked, int itemFlag, int itemPosition) {

            }
        });
    }

    private void launchMainActivity() {

        // Posted to the UI thread because it is reached from SDK callbacks. The clear-task and
        // new-task flags start MainActivity as the only activity in a new task, and the hosting
        // activity finishes.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent mainIntent = new Intent(getActivity(), MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);
                getActivity().finish();

            }
        });
    }

    /**
     * Social login failure. Code -1000 replaces the screen with UPDATE_EMAIL_MOBILE, carrying the
     * provider's id, email, name, provider label and origin, and leaves the progress bar as it
     * was. Any other code hides progress and toasts the message.
     */
    private void mHandleSocialSignInFailureResponse(Error mError, String id, String email, String name, String googleType) {
        if (getActivity() == null) return;

        if (mError != null && mError.getCode() != null && mError.getMessage() != null)
            AnalyticsUtils.getInstance().trackEventForCleverTap("login_errors", AnalyticsManager.getInstance().generateErrorCodes(mError.getCode().toString(), mError.getMessage()));

        if (mError != null && mError.getCode() == -1000) {
            Bundle data = new Bundle();
            data.putString("email", email);
            data.putString("id", id);
            data.putString("name", name);
            data.putString("login_type", googleType);
            data.putString(NavigationConstants.NAV_FROM, navFrom);
            NavigationUtils.replaceScreenFragment(getActivity(), data, ScreenType.UPDATE_EMAIL_MOBILE);
        } else {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getActivity(), mError.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Social login success. It stores languages and the display language, finishes with result 12
     * for payment hosts, and otherwise goes home for an empty or settings origin, or returns
     * RESULT_OK for any other origin.
     */
    private void mHandleSocialSignInSuccessResponse(User mData) {
        progressBar.setVisibility(View.GONE);
        if (getActivity() == null) return;
        if (mData != null && mData.getLanguages() != null)
            ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).setPreferedLanguages(mData.getLanguages());

        if (ClientConfiguration.isSupportMultipleDisplayLanguages && (OTTApplication.getInstance() != null)) {
            OTTApplication.getInstance().updateDisplayLanguage(getActivity(), mData);
        }
        if ((getActivity() != null) && (getActivity() instanceof LoadScreenActivity)) {
            if (((LoadScreenActivity) getActivity()).screenAction.equalsIgnoreCase(NavigationConstants.NAV_FROM_PAYMENT)) {
                LoadScreenActivity.isRefreshDetailsPage = true;
                getActivity().setResult(12);
                getActivity().finish();
                return;
            }
        }


        if (navFrom.isEmpty()) {
            launchMainActivity();
        } else if (navFrom.equalsIgnoreCase(NavigationConstants.NAV_FROM_PLAYER)) {
            setResultMainActivity();
        } else if (navFrom.equalsIgnoreCase(NavigationConstants.NAV_FROM_SETTINGS)) {
            launchMainActivity();
        } else {
            setResultMainActivity();
        }
    }

    private void redirectBack() {

        // Routing after password sign-in. A payment host goes back, an empty origin goes home and
        // a player origin returns RESULT_OK. Sign-in, intro, settings and home origins open
        // profiles when they are supported and go home otherwise. Anything else returns RESULT_OK.
        if ((getActivity() != null) && (((LoadScreenActivity) getActivity()).screenAction.equalsIgnoreCase(NavigationConstants.NAV_FROM_PAYMENT))) {
            ((LoadScreenActivity) getActivity()).onBackPressed();
        } else if (navFrom.isEmpty()) {
            launchMainActivity();
        } else if (navFrom.equalsIgnoreCase(NavigationConstants.NAV_FROM_PLAYER)) {
            setResultMainActivity();
        } else {
            if (navFrom.equalsIgnoreCase("signin") ||
                    navFrom.equalsIgnoreCase("from_intro") ||
                    navFrom.equalsIgnoreCase("nav_from_settings") ||
                    navFrom.equalsIgnoreCase("nav_from_home")) {

                if (Constants.IS_USER_PROFILES_SUPPORTED) {
                    NavigationUtils.showScreenFragment(getActivity(), ScreenType.USER_PROFILES, null);
                } else {
                    launchMainActivity();
                }
            } else {
                setResultMainActivity();
            }
        }
    }

    /**
     * Stores the user as Gson JSON; a null user is stored as the JSON text "null". While the
     * IS_INSTALL_REFERRER preference is false, each save asks InstallReferrerHelper for the
     * install referrer.
     */
    private void saveLoggedInUser(User user) {
        if (getActivity() == null) return;
        ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).setLoggedInUser(new Gson().toJson(user));
        if (!(Preferences.instance(OTTApplication.getContext()).getBooleanPreference(Preferences.IS_INSTALL_REFERRER))) {
            CustomLog.d("installReferrer ", "Activity" + InstallReferrerHelper.isInstallReferrerSupported(OTTApplication.getContext()));
            CustomLog.d("User Details ", "Inside Referal");
            new InstallReferrerHelper(OTTApplication.getContext()).getInstallReferrerInfo();
            CustomLog.d("getInstallReferrerInfo ", "Activity");
        }
    }

    /**
     * Returns RESULT_OK with nav_status true to the caller and finishes.
     */
    private void setResultMainActivity() {
        Intent intent = new Intent();
        intent.putExtra("nav_status", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }


    /**
     * Writes the code for clickedPosition into the field and recaches it. It is reached directly
     * when countries are already loaded and through onCountriesLoaded otherwise.
     */
    private void setSpinnerValues() {
        DownloadUtils.setupCountryCode(getActivity(), userMobileCountryCodeText, clickedPosition);
        userMobileCountryCode = userMobileCountryCodeText.getText().toString();
    }

    /**
     * Focus is requested before showSoftInput, which works on the view that has focus.
     */
    private void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Any previous Google client is disconnected, and a new one asking for email is stored on the
     * application. The sign-in intent is built from it, and onActivityResult reads the account
     * under RC_SIGN_IN.
     */
    private void signInWithGoogle() {
        if (OTTApplication.getInstance().getGoogleApiClient() != null) {
            OTTApplication.getInstance().getGoogleApiClient().disconnect();
        }
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        OTTApplication.getInstance().setGoogleApiClient(new GoogleApiClient.Builder(getActivity()).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build());
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(OTTApplication.getInstance().getGoogleApiClient());
        startActivityForResult(signInIntent, NavigationConstants.RC_SIGN_IN);
    }

    /**
     * Password login. With mobile mode the identifier is the cleaned loginInput, otherwise the
     * typed email. The password is read straight from the field at call time, so a retry after -17
     * or after an unlink uses whatever the field holds then.
     */
    private void signin() {
        if (getActivity() == null) return;
        progressBar.setVisibility(View.VISIBLE);
        String userId = userLogintype == 1 ? ValidationUtils.cleanNumber(loginInput) : loginInput;
        String encryptionSignin = mEncryptionApiFields != null ? mEncryptionApiFields.getSignin() : null;
        if (encryptionSignin != null && (encryptionSignin.equalsIgnoreCase("true"))) {
            ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().loginEnc(userId, userPasswordText.getText().toString(), new UserManager.UserCallback<User>() {
                @Override
                public void onFailure(Error error) {
                    HandleSigninFailureResponse(error);
                }

                @Override
                public void onSuccess(User user) {
                    HandleSigninSuccessResponse(user);
                }
            });
        } else {
            ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().login(userId, userPasswordText.getText().toString(), false, new UserManager.UserCallback<User>() {
                @Override
                public void onFailure(Error error) {
                    HandleSigninFailureResponse(error);
                }

                @Override
                public void onSuccess(User user) {
                    HandleSigninSuccessResponse(user);
                }
            });
        }


    }

    /**
     * OTP login. It sends the mobileNumber field, the digits from the code field and the
     * promotions opt-in, through the encrypted call when the signin flag is "true".
     */
    private void signin(int otp) {
        progressBar.setVisibility(View.VISIBLE);
        if (mEncryptionApiFields != null && mEncryptionApiFields.getSignin() != null && mEncryptionApiFields.getSignin().equalsIgnoreCase("true")) {
            ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().loginWithOTPEnc(mobileNumber, getOtpString(), isOptedForPromotionCheckBox.isChecked(), new UserManager.UserCallback<User>() {
                @Override
                public void onFailure(Error error) {
                    handleSignInFailedResponse(error);
                }

                @Override
                public void onSuccess(User user) {
                    handleSignInSuccessResponse(user);
                }
            });
        } else {
            ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().loginWithOTP(mobileNumber, getOtpString(), isOptedForPromotionCheckBox.isChecked(), new UserManager.UserCallback<User>() {
                @Override
                public void onFailure(Error error) {
                    handleSignInFailedResponse(error);
                }

                @Override
                public void onSuccess(User user) {
                    handleSignInSuccessResponse(user);
                }
            });
        }
    }

    private void signinWithApple(FirebaseAuth mAuth) {
        // Builds the Firebase OAuth provider for Apple with the email and name scopes, then starts
        // the sign-in activity using the activity captured in onAttach. Success passes the
        // Firebase user on; failure hides the keyboard and logs.
        OAuthProvider.Builder provider = OAuthProvider.newBuilder("apple.com");
        List<String> scopes =
                new ArrayList<String>() {
                    {
                        add("email");
                        add("name");
                    }
                };
        provider.setScopes(scopes);

        // Start the sign-in flow
        mAuth.startActivityForSignInWithProvider(/* activity= */ activity, provider.build())
                .addOnSuccessListener(
                        new OnSuccessListener<AuthResult>() {
                            @Override
                            public void onSuccess(AuthResult authResult) {
                                CustomLog.d("DEBUG", "activitySignIn:onSuccess:" + authResult.getUser());
                                FirebaseUser user = authResult.getUser();
                                getAppleProfileDetails(user);
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                if(getActivity() != null){
                                ((LoadScreenActivity)getActivity()).hideKeyBoard(signupView);
                                }
                                CustomLog.w("DEBUG", "activitySignIn:onFailure" + e);
                            }
                        });
    }

    /**
     * An existing Firebase user is used at once. Otherwise a pending auth result is finished if
     * there is one, and a failed pending result, or no pending result, starts a new Apple sign-in.
     */
    private void startSigninWithApple() {
        FirebaseAuth mAuth = FirebaseAuth.getInstance();

        FirebaseUser user = mAuth.getCurrentUser();
        if (user != null) {
            // User is already signed in
            getAppleProfileDetails(user);
        } else {

            Task<AuthResult> pendingResultTask = mAuth.getPendingAuthResult();
            if (pendingResultTask != null) {

                // A sign-in is already pending; finish it
                pendingResultTask
                        .addOnSuccessListener(
                                new OnSuccessListener<AuthResult>() {
                                    @Override
                                    public void onSuccess(AuthResult authResult) {

                                        FirebaseUser user = authResult.getUser();
                                        getAppleProfileDetails(user);
                                    }
                                })
                        .addOnFailureListener(
                                new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        CustomLog.w("DEBUG", "checkPending:onFailure" + e);
                                        signinWithApple(mAuth);
                                    }
                                });
            } else {
                CustomLog.d("DEBUG", "pending: null");
                signinWithApple(mAuth);
            }
        }

    }

    private void startSmsListener() {
        // This starts a retriever session. A matching SMS arrives as SMS_RETRIEVED_ACTION at the
        // receiver registered in onResume, which has this fragment as its OtpListener.
        SmsRetrieverClient client = SmsRetriever.getClient(getActivity() /* context */);

        // The task result is only logged. A failed start does not stop the code request, and the
        // code can still be typed by hand.
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                CustomLog.e("SMS", "smsretriver init success");
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                CustomLog.e("SMS", "smsretriver init failed");
            }
        });
    }

    /**
     * Starts the resend countdown, showing the timer and hiding the resend link. With 30 000 ms, a
     * tick reads about "(in 29 sec)", and single-digit seconds are padded, giving "(in 05 sec)".
     * Verify stays disabled during the countdown. When it finishes, resend and the sign-in button
     * are shown and verify is enabled again.
     */
    private void startTimer() {
        if (resendOTPTimerInMilliSecs < 1000)
            return;
        timerOtpTxt.setVisibility(View.VISIBLE);
        resendOtpTxt.setVisibility(View.GONE);
        countDownTimer = new CountDownTimer(resendOTPTimerInMilliSecs, 1000) {

            public void onTick(long millisUntilFinished) {
                if (getActivity() == null) return;
                long secondsRemaining = millisUntilFinished / 1000;
                if (secondsRemaining > 9) {

                    verifyBtn.setEnabled(false);
                    timerOtpTxt.setText(getActivity().getResources().getString(R.string.otpResendBtn) + "(in " + (int) secondsRemaining + " sec)");

                } else if (secondsRemaining <= 9) {
                    verifyBtn.setEnabled(false);
                    timerOtpTxt.setText(getActivity().getResources().getString(R.string.otpResendBtn) + " (in 0" + (int) secondsRemaining + " sec)");

                } else {
                    verifyBtn.setEnabled(true);

                }
            }

            public void onFinish() {
                timerOtpTxt.setVisibility(View.GONE);
                if (getActivity() != null)
                    getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                resendOtpTxt.setVisibility(View.VISIBLE);
                signInButton.setVisibility(View.VISIBLE);
                verifyBtn.setEnabled(true);
            }

        }.start();
    }

    /**
     * Cancels the countdown and hides its text. Before any timer has been created it does nothing,
     * so the timer text stays as it is.
     */
    private void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            timerOtpTxt.setVisibility(View.GONE);
        }
    }

    /**
     * In mobile mode, four or more characters enable sign-in, hide verify and close the keyboard.
     * Fewer characters, or email mode, disable sign-in and show verify again. For example, "123"
     * leaves sign-in disabled.
     */
    private TextWatcher listenToOTPTextChanges = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null && s.toString().trim().length() >= 4 && userLogintype == 1) {
                signInButton.setEnabled(true);
                verifyBtn.setVisibility(View.GONE);
                hideKeyboard(otpEdit);
                if (getActivity() == null || getActivity().isFinishing() || getActivity().getResources() == null)
                    return;
                verifyBtn.setBackgroundColor(getActivity().getResources().getColor(R.color.banner_watch_now_background));
                signInButton.setBackgroundColor(getActivity().getResources().getColor(R.color.fb_button_bg));


            } else {
                signInButton.setEnabled(false);
                verifyBtn.setEnabled(true);
                verifyBtn.setVisibility(View.VISIBLE);

                if (getActivity() == null || getActivity().isFinishing() || getActivity().getResources() == null)
                    return;
                verifyBtn.setBackgroundColor(getActivity().getResources().getColor(R.color.banner_watch_now_background));
                signInButton.setBackgroundColor(getActivity().getResources().getColor(R.color.brownishGrey));


            }
        }

        public void afterTextChanged(Editable s) {
        }
    };


    /**
     * When the mobile field reaches Configurations.mobileMaxLength in mobile mode, verify is
     * enabled. Any shorter text, or email mode, clears the code field and disables both buttons.
     * Every change also stops the countdown and shows resend, so editing the number drops the
     * pending timer.
     */
    private TextWatcher listenToMobileTextChanges = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null && s.toString().trim().length() >= Configurations.mobileMaxLength && userLogintype == 1) {
                verifyBtn.setEnabled(true);
                otpEdit.setVisibility(View.VISIBLE);
                otpEdit.setSelection(otpEdit.getText().toString().length());

                verifyBtn.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.banner_watch_now_background));

            } else {
                otpEdit.setText("");
                otpEdit.setVisibility(View.VISIBLE);

                signInButton.setEnabled(false);
                verifyBtn.setVisibility(View.VISIBLE);
                verifyBtn.setEnabled(false);


                signInButton.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.brownishGrey));
                verifyBtn.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.brownishGrey));
            }

            stopTimer();
            resendOtpTxt.setVisibility(View.VISIBLE);
        }

        public void afterTextChanged(Editable s) {
        }
    };


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mobileEmailTextInputLayout.setErrorEnabled(false);

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Removes spaces as they are typed: "ab c" becomes "abc" and the invalid-password error is
     * shown. The setText call runs this watcher again, and that inner pass clears the error; when
     * setText returns, the outer pass sets the error again, so it stays visible.
     */
    private TextWatcher passwordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            passwordTextInputLayout.setErrorEnabled(false);
            passwordTextInputLayout.setError(null);
            CustomLog.e("userLoginTypeIs2CheckPoint", userLogintype + " is the user login type");
            if (passwordTextInputLayout != null && passwordTextInputLayout.getVisibility() == View.VISIBLE) {
                showPassword.setVisibility(View.VISIBLE);
            } else {
                showPassword.setVisibility(View.GONE);
            }
            String text = s.toString();
            String textWithoutSpaces = text.replaceAll(" ", "");
            if (!s.toString().equals(textWithoutSpaces)) {
                userPasswordText.setText(textWithoutSpaces);
                userPasswordText.setSelection(textWithoutSpaces.length());
                passwordTextInputLayout.setErrorEnabled(true);
                passwordTextInputLayout.setError(resources.getString(R.string.errorPassworinvalid));
                showPassword.setVisibility(View.GONE);
                mobileEmailTextInputLayout.setErrorEnabled(false);
                userPasswordText.requestFocus();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The flag-and-position form of the callback is not used by this screen.
     */
    @Override
    public void itemClicked(boolean isItemClicked, int clickedPosition, int itemFlag) {

    }

    /**
     * Handles a country pick: stores the position, writes the matching code into the field,
     * recaches it in userMobileCountryCode and moves focus back to the number.
     */
    @Override
    public void itemClicked(boolean isItemClicked, int clickPosition, HashMap tmpMap) {

        clickedPosition = clickPosition;
        DownloadUtils.setupCountryCode(getActivity(), userMobileCountryCodeText, clickedPosition);
        userMobileCountryCode = userMobileCountryCodeText.getText().toString();
        userEmailMobileText.requestFocus();
    }

    /**
     * initBroadCast runs here so that intentFilter and the receiver exist before onResume
     * registers them. The isProfileNameRequired preference is reset for the new flow.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initBroadCast();
        Preferences.instance(getActivity()).setBooleanPreference("isProfileNameRequired", false);

    }

    /**
     * RC_SIGN_IN results are read as Google sign-in, and a successful account starts social login
     * with the Google id, email and display name. A failed result is only logged. Every other
     * request code is handed to the Facebook callbackManager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == NavigationConstants.RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            CustomLog.e("GoogleSIgnIn", "" + result.getStatus().getStatusCode());
            if (result.isSuccess()) {
                GoogleApiClient googleApiClient = OTTApplication.getInstance().getGoogleApiClient();
                GoogleSignInAccount account = result.getSignInAccount();


                String personName = account.getDisplayName();
                String personGivenName = account.getGivenName();
                String personFamilyName = account.getFamilyName();
                String personEmail = account.getEmail();
                String personId = account.getId();

                doSocialSignin(personId, personEmail, personName, "google");
            }
        } else {

            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        activity = getActivity();
        resources = context.getResources();
        // The host context must implement TitleHost, otherwise attaching throws
        // ClassCastException. resources and activity are captured here for use in later callbacks.
        fragmentCallback = (TitleHost) context;
    }

    /**
     * Shows the leave dialog. Position 0 keeps the user on this screen; any other position pops
     * one fragment when more than one is stacked, or else cancels and finishes the activity.
     */
    public void onBackPressed() {
        HashMap tmpMap = new HashMap();


        tmpMap.put("msg2", "");
        tmpMap.put("msg1", "Do you want to exit the App?");

        NavigationUtils.showDialog(getActivity(), DialogType.LEAVE_PAGE_DIALOG, tmpMap, new ItemClickListener() {
            @Override
            public void itemClicked(boolean isItemClicked, int clickPosition, HashMap map) {
                int itemPosition = clickPosition;

                if (itemPosition == 0) {

                } else {
                    if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                        getActivity().getSupportFragmentManager().popBackStackImmediate();
                    } else {
                        getActivity().setResult(Activity.RESULT_CANCELED);
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void itemClicked(boolean isItemClicked, int clickedPosition, int itemFlag) {

            }
        });
    }

    /**
     * Called by DownloadUtils once the country list has loaded, so the code field can be filled.
     */
    @Override
    public void onCountriesLoaded() {
        setSpinnerValues();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent, so the root view's layout params come from whatever container
        // later adds it. The arguments are parsed before initFragment because that method reads
        // dtValue and the login state.
        signupView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.new_login_fragment, null);
        Bundle bundle = getArguments();
        isFromFlexiPage = false;
        preferences = Preferences.instance(getContext());
        // With a single display language the value is fixed to "ENG". Otherwise it comes from the
        // application, and stays "" when the application instance is null.
        if (ClientConfiguration.isSupportMultipleDisplayLanguages) {

            if (OTTApplication.getInstance() != null) {
                display_language = OTTApplication.getInstance().getDisplayLanguage();
            }
        } else
            display_language = "ENG";
        if (bundle != null && bundle.containsKey("BACK_NAVIGATION_REFERENCE")) {
            navBackReference = bundle.getInt("BACK_NAVIGATION_REFERENCE");
        }

        if (bundle != null && bundle.containsKey(NavigationConstants.NAV_FROM)) {
            navFrom = bundle.getString(NavigationConstants.NAV_FROM);
        } else {
            navFrom = "";
        }

        if (navFrom.equalsIgnoreCase("signup")) {

            navFrom = "signin";


        }

        if (bundle != null && bundle.containsKey(NavigationConstants.NAV_FROM_PATH)) {
            navFromPath = bundle.getString(NavigationConstants.NAV_FROM_PATH);
        } else {
            navFromPath = "";
        }

        // A non-empty pdValue marks the flexi flow even if decoding yields nothing. Below API 26
        // java.util.Base64 is not used, the bytes stay empty and no attributes are parsed. Invalid
        // Base64 text makes the decoder throw IllegalArgumentException.
        if (bundle != null && bundle.containsKey(NavigationConstants.PD_VALUE)) {
            CustomLog.d(" pdValueTest ", "" + pdValue);
            pdValue = bundle.getString(NavigationConstants.PD_VALUE);
            if ((pdValue != null) && !(pdValue.equals(""))) {
                isFromFlexiPage = true;

                byte[] data = new byte[0];
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    data = Base64.getDecoder().decode(pdValue);


                }
                String decodedString = new String(data);
                // The decoded payload is split on "&&&" into "key===value" pairs. For example,
                // "dt===Movies&&&pi===42" gives dtValue "Movies" and piValue "42". A pair with
                // nothing after "===" gives an empty value.
                String[] attribute = decodedString.split("&&&");
                if (attribute != null) {
                    for (int i = 0; i < attribute.length; i++) {
                        if (attribute[i] != null && attribute[i].length() > 0) {
                            if (attribute[i].contains("dt===")) {
                                dtValue = attribute[i].split("===", -1)[1];

                            } else if (attribute[i].contains("pi===")) {
                                piValue = attribute[i].split("===", -1)[1];

                            }
                        }
                    }
                }

                CustomLog.d("decodedString", decodedString);
                CustomLog.d("piValue", piValue);
                CustomLog.d("dtValue", dtValue);


            }
        } else {
            pdValue = "";
        }

        if (bundle != null && bundle.containsKey(NavigationConstants.TRANSACTIONALPACK)) {
            isTransactionalPack = bundle.getBoolean(NavigationConstants.TRANSACTIONALPACK);
        } else {
            isTransactionalPack = false;
        }

        if (bundle != null && bundle.containsKey(NavigationConstants.PAGEPATH)) {
            pagePath = bundle.getString(NavigationConstants.PAGEPATH);
        } else {
            pagePath = "";
        }

        if (bundle != null && bundle.containsKey(NavigationConstants.PURCHASE_IDS)) {
            packageId = bundle.getString(NavigationConstants.PURCHASE_IDS);
        } else {
            packageId = "";
        }


        if (bundle != null && bundle.containsKey("purchaseItem")) {
            purchaseItem = (PaymentsFragment.PurchaseItem) bundle.getParcelable("purchaseItem");
        }

        // Only a non-null ITEM value replaces map, so a missing item leaves it null.
        if (bundle != null && bundle.getSerializable(NavigationConstants.ITEM) != null) {
            map = (HashMap) bundle.getSerializable(NavigationConstants.ITEM);
        }

        // A stored number longer than ten characters has its first two characters dropped before
        // validation. For example, a twelve-character value is validated on its last ten
        // characters.
        headerEnrichedNumber = Preferences.instance(getActivity()).getMobileNumberFromHeader();
        if (headerEnrichedNumber != null) {
            if (headerEnrichedNumber.length() > 10) {
                isValidNumberFromHeader = ValidationUtils.isValidMobileNumber(headerEnrichedNumber.substring(2, headerEnrichedNumber.length()));

            } else {
                isValidNumberFromHeader = ValidationUtils.isValidMobileNumber(headerEnrichedNumber);
            }
        }
        initFragment(signupView);


        // CheckBox states

        int checkedColor = ContextCompat.getColor(getContext(), R.color.checkbox_selected);
        int uncheckedColor = ContextCompat.getColor(getContext(), R.color.checkbox_unselected);

        // States are matched in order, so a checked box takes the first colour and an unchecked
        // one the second. The same list is applied to both checkboxes.
        ColorStateList colorStateList = new ColorStateList(
                new int[][] {
                        new int[] { android.R.attr.state_checked },  // checked
                        new int[] { -android.R.attr.state_checked }  // unchecked
                },
                new int[] {
                        checkedColor,     // color when checked
                        uncheckedColor    // color when unchecked
                }
        );

        ageConfirmationCheckBox.setButtonTintList(colorStateList);

        isOptedForPromotionCheckBox.setButtonTintList(colorStateList);


        AnalyticsUtils.getInstance().trackEventForCleverTap(AnalyticsUtils.EVENT_SIGN_IN, AnalyticsManager.getInstance().generateSignInClick(AnalyticsUtils.EVENT_SIGN_IN, AnalyticsManager.EVENTS_FOR_CLEVERTAP));
        return signupView;
    }

    /**
     * The keyboard is hidden before the view is torn down, while the host can still be reached.
     */
    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            ((LoadScreenActivity) getActivity()).hideKeyBoard();
        }
        super.onDestroyView();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. unregisterReceiver throws
        // IllegalArgumentException when the receiver is not registered, which is caught and
        // ignored here.
        try {
            getActivity().unregisterReceiver(smsBroadcastReceiver);
        } catch (IllegalArgumentException ex) {
        }

    }

    /**
     * Reports the resend with the last ten digits of mobileNumber when a number exists, then asks
     * for a new code. The resend link is hidden right away and the countdown shows in its place.
     */
    public void onResendClickListener() {

        if ((mobileNumber != null) && (mobileNumber.trim().length() > 0)) {
            String lastDigits = (mobileNumber.trim().length() > 10) ? mobileNumber.substring(mobileNumber.length() - 10) : mobileNumber;

            AnalyticsUtils.getInstance().trackEventForCleverTap(AnalyticsUtils.EVENT_SIGN_IN_RESEND_OTP,
                    AnalyticsManager.getInstance().generateMapForSignInInit(lastDigits, AnalyticsManager.EVENTS_FOR_CLEVERTAP, userLogintype));
        }

        resendOTPAPI();
        resendOtpTxt.setVisibility(View.INVISIBLE);
        requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * With no reference yet this returns before starting the timer. Otherwise it starts the
     * countdown and a new SMS Retriever session, then resends by referenceID, through the
     * encrypted call when the resendOtp flag is "true".
     */
    void resendOTPAPI() {
        if (referenceID == null) return;
        startTimer();
        progressBar.setVisibility(View.VISIBLE);
        trackEvent(AnalyticsV2.EVENT_OTP_RESEND);
        startSmsListener();
        if (mEncryptionApiFields != null && mEncryptionApiFields.getResendOtp() != null && (mEncryptionApiFields.getResendOtp().equalsIgnoreCase("true"))) {
            ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().resendOTPEnc(referenceID.longValue(), new UserManager.UserCallback<String>() {
                @Override
                public void onFailure(Error error) {
                    handleResendOTPFailedResponse(error);
                }

                @Override
                public void onSuccess(String s) {
                    handleResendOTPSuccessResponse();
                }
            });
        } else {
            ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().resendOTP(referenceID.longValue(), new UserManager.UserCallback<String>() {
                @Override
                public void onFailure(Error error) {
                    handleResendOTPFailedResponse(error);
                }

                @Override
                public void onSuccess(String s) {
                    handleResendOTPSuccessResponse();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // From API 33 the overload with an export flag is used. The receiver is exported and
        // limited to senders holding SmsRetriever.SEND_PERMISSION, as the SMS Retriever broadcast
        // requires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);

        } else {
            getActivity().registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);

        }
        // The encryption flags are refreshed on every resume. When the features or their fields
        // are missing, the previous mEncryptionApiFields is kept.
        Features mSystemFeatures = ApiUtils.Companion.getUtilFeatures(OTTApplication.getContext());
        if ((mSystemFeatures != null) && (mSystemFeatures.getEncryptApisList() != null) &&
                (mSystemFeatures.getEncryptApisList().getFields() != null)) {
            mEncryptionApiFields = mSystemFeatures.getEncryptApisList().getFields();
        }
        // Sets the title, shows the host's logo row and reapplies the input mode, so returning to
        // the screen restores the field layout.
        fragmentCallback.setTitle(resources.getString(R.string.sign_in));

        ((LoadScreenActivity)getActivity()).clientLogoLayout.setVisibility(View.VISIBLE);
        handleInputs();
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onOtpReceived(String message) {
        // Only messages accepted by ValidationUtils.isValidOtp fill the field, and verification then
        // starts without a tap.
        if (otpEdit != null && message != null && ValidationUtils.isValidOtp(message)) {
            otpEdit.setText(message);
            otpEdit.requestFocus();
            otpEdit.setSelection(otpEdit.getText().toString().length());
            Integer.parseInt(getOtpString());
            verifyOTP();
        }
    }

    /**
     * Stops the countdown, then refreshes the configuration, whose callback continues to
     * doActionAfterVerify. A detached fragment stops after the timer is stopped.
     */
    void actionAfterVerify() {
        stopTimer();
        if (getActivity() == null)
            return;
        getConfigurationData();
    }

    /**
     * Records the current time under USRSUB_OFFER_POPUP_SHOWTIME before routing.
     */
    void doActionAfterVerify() {
        if (getActivity() == null || (getActivity().isFinishing())) {
            return;
        }
        Preferences.instance(getActivity()).setLongPreference("USRSUB_OFFER_POPUP_SHOWTIME", System.currentTimeMillis());

        ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser();
        // Routing happens whether or not user profiles are supported; gotoUserProfilesPageOrHome
        // goes home when they are not.
        gotoUserProfilesPageOrHome();
    }

    void getOTPFromAPI(String mobileNumber) {

        // The number is stored first and then stripped of "-" and "+"; for example,
        // "+1-5551234567" becomes "15551234567". The countdown starts before the request, and a
        // failure stops it.
        this.mobileNumber = mobileNumber;
        startTimer();
        progressBar.setVisibility(View.VISIBLE);

        this.mobileNumber = this.mobileNumber.replace("-", "");
        if (this.mobileNumber.contains("+")) {
            this.mobileNumber = this.mobileNumber.replace("+", "");

        }
        // The SMS Retriever session and the receiver are set up before the request, so an OTP
        // SMS that arrives quickly can still be caught.
        startSmsListener();
        initBroadCast();
        // The getOtp flag chooses the encrypted call. Both calls send the stripped number with
        // mReferenceKey and share the same handlers.
        if (mEncryptionApiFields != null && mEncryptionApiFields.getGetOtp() != null && (mEncryptionApiFields.getGetOtp().equalsIgnoreCase("true"))) {

            ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().generateOTPEnc(this.mobileNumber, mReferenceKey, new UserManager.UserCallback<OTP>() {
                @Override
                public void onFailure(Error error) {
                    handleGetOTPFailedResponse(error);
                }

                @Override
                public void onSuccess(OTP otp) {
                    handleGetOTPSuccessResponse(otp);
                }
            });
        } else {
            ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().generateOTP(this.mobileNumber, mReferenceKey, new UserManager.UserCallback<OTP>() {
                @Override
                public void onFailure(Error error) {
                    handleGetOTPFailedResponse(error);
                }

                @Override
                public void onSuccess(OTP otp) {
                    handleGetOTPSuccessResponse(otp);
                }
            });
        }
    }

    /**
     * Pushes the user profile to analytics. "signin_completed" is tracked when mReferenceKey is
     * "login". A new user also gets first-time register events, with a null number reported as
     * "-1". "Sign_in_Success" is tracked in every case.
     */
    void updateProfileToCleverTap(boolean isNewUser, String mobileNumber) {
        AnalyticsUtils.getInstance().updateProfileToCleverTap(getActivity(), null);
        if (mReferenceKey != null && mReferenceKey.equalsIgnoreCase("login")) {
            AnalyticsUtils.getInstance().trackEventForCleverTap("signin_completed", AnalyticsManager.getInstance().generateSignInSuccessCleverTap(AnalyticsManager.getInstance().getSignInScreenCTA()));
        }
        if (isNewUser) {
            HashMap<String, Object> eventProperty = new HashMap<>();
            eventProperty.put("mobile_number", mobileNumber == null ? "-1" : mobileNumber);
            AnalyticsUtils.getInstance().trackEventForCleverTap("first_time_register", eventProperty);
            AnalyticsUtils.getInstance().trackEventForAppsflyerAndBranchIO("first_time_register", AnalyticsManager.getInstance().generateFirstTimeRegistration(AnalyticsManager.getInstance().getSignInScreenCTA(), AnalyticsManager.EVENTS_FOR_APPS_FLYER));
        }
        AnalyticsUtils.getInstance().trackEventForAppsflyerAndBranchIO("Sign_in_Success", AnalyticsManager.getInstance().generateSignInSuccess(AnalyticsManager.getInstance().getSignInScreenCTA()));
    }

    void verifyOTP() {

        trackEvent(AnalyticsV2.EVENT_OTP_VERIFY);
        progressBar.setVisibility(View.VISIBLE);
        // The login path sends the digit string, so leading zeros survive. The signup path below
        // sends the digit string or a long instead.
        // parseInt throws on an empty string, so every caller must first make sure getOtpString()
        // has digits.
        int otp = Integer.parseInt(getOtpString());

        // Computed only while still null, so later changes to mReferenceKey do not change it. A
        // blank key counts as login.
        if (otpContext == null) {
            if (mReferenceKey != null && mReferenceKey.trim().length() > 0) {
                otpContext = mReferenceKey.equalsIgnoreCase("login") ? OTPType.LOGIN_OTP.getValue() : OTPType.SIGNUP_OTP.getValue();
            } else {
                otpContext = OTPType.LOGIN_OTP.getValue();
            }
        }
        // "login" sends the code through OTP login. Any other non-blank key completes signup with
        // that reference key. The signup encryption flag is read from the stored system features,
        // not from mEncryptionApiFields. The encrypted call sends the OTP as a digit string and
        // the plain call sends it as a Long. Only the plain call's success sets navFrom to
        // "signup", which later selects profile creation. A blank key sends nothing.
        if ((mReferenceKey != null) && (mReferenceKey.trim().length() > 0)) {
            if (mReferenceKey.equalsIgnoreCase("login")) {
                signin(otp);
            } else {
                try {
                    JSONObject postParams = new JSONObject();
                    postParams.put("reference_key", mReferenceKey);
                    if ((ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()) != null) && (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getSystemFeaturesData() != null) && (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getSystemFeaturesData().getSystemFeatures() != null) && (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getSystemFeaturesData().getSystemFeatures().getEncryptApisList() != null) && (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields() != null) && (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getSignup() != null) && (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getSignup().equalsIgnoreCase("true"))) {
                        postParams.put("otp", getOtpString());
                        ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().signupCompleteEnc(postParams, new UserManager.UserCallback<UserResponse>() {
                            @Override
                            public void onFailure(Error error) {
                                HandleSignupcompleteFailureResponse(error);
                            }

                            @Override
                            public void onSuccess(UserResponse response) {
                                HandleSignupcompleteSuccessResponse(response);
                            }
                        });
                    } else {
                        postParams.put("otp", Long.parseLong(getOtpString()));
                        ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().signupComplete(postParams, new UserManager.UserCallback<UserResponse>() {
                            @Override
                            public void onFailure(Error error) {
                                HandleSignupcompleteFailureResponse(error);
                            }

                            @Override
                            public void onSuccess(UserResponse response) {
                                navFrom = "signup";
                                HandleSignupcompleteSuccessResponse(response);
                            }
                        });
                    }
                } catch (JSONException jsonException) {
                }

            }

        }

    }

    /**
     * Sends navFromPath plus the action to AnalyticsV2, ignoring a NullPointerException from that
     * call, then sends the plain action as a SIGNIN screen event with an empty attribute map.
     */
    final void trackEvent(String eventAction) {
        try {
            AnalyticsV2.getInstance().trackEvent(navFromPath + eventAction);
        } catch (NullPointerException e) {

        }

        HashMap<String, String> map = new HashMap<>();
        CustomLog.e("SIGNIN_EVENTS : ", "" + eventAction);
        AnalyticsUtils.getInstance().trackAnalyticsEvent(ScreenType.SIGNIN, null, null, null, eventAction, AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_SIGNIN, map);

    }

    /**
     * Adds the success or failed suffix after navFromPath plus the action, with a timestamp and
     * the IP country. A failure also carries its message, or "" when it is null. A missing IP info
     * record throws NullPointerException, which is caught, and the event is then not sent.
     */
    private void trackEvent(String eventAction, boolean isSuccess, String message) {

        try {
            HashMap<String, String> map = new HashMap<>();
            map.put(AnalyticsV2.ATTRIBUTE_TIMESTAMP, "" + System.currentTimeMillis());
            map.put(AnalyticsV2.ATTRIBUTE_COUNTRY, ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getIpInfo().getCountryCode());
            if (isSuccess)
                AnalyticsV2.getInstance().trackEvent(navFromPath + eventAction + AnalyticsV2.VALUE_SUCCESS, map);
            else {
                map.put(AnalyticsV2.ATTRIBUTE_STATUS_MESSAGE, message == null ? "" : message);
                AnalyticsV2.getInstance().trackEvent(navFromPath + eventAction + AnalyticsV2.VALUE_FAILED, map);
            }
        } catch (NullPointerException e) {

        }
    }

    /**
     * Sends the action without the navFromPath prefix, attaching the message as the status only
     * when it is non-empty.
     */
    private void trackEvent(String eventAction, String message) {
        try {
            if (message != null && message.length() > 0) {
                HashMap<String, String> attrib = new HashMap<>();
                attrib.put(AnalyticsV2.ATTRIBUTE_STATUS_MESSAGE, message);
                AnalyticsV2.getInstance().trackEvent(eventAction, attrib);
            } else {

                AnalyticsV2.getInstance().trackEvent(eventAction);
            }
        } catch (NullPointerException e) {

        }
    }

    /**
     * On failure the message is attached as the reason. The extra login-summary event, with the
     * OTP call count and new-user flag, is sent only when eventAction's value equals one of the
     * two literal strings, so it depends on what the AnalyticsUtils constants hold. Every
     * exception is caught, so analytics errors do not reach the login flow.
     */
    private void trackEvents(String eventAction, boolean isSuccess, String message, String source) {
        try {
            HashMap<String, String> map = new HashMap<>();
            try {
                if (!isSuccess)
                    map.put(AnalyticsUtils.ATTRIBUTE_REASON, message);
                CustomLog.e("TAG", "#ATTRIBUTE_REASON : " + message);
            } catch (Exception e) {
            }
            CustomLog.e("SIGNIN_EVENTS : ", "" + eventAction + " : " + source + " : " + message);
            if (eventAction.equals("EVENT_SIGNIN_SUCCESS") || eventAction.equals("EVENT_SIGNUP_SUCCESS")) {
                HashMap<String, Object> userDataMap = AnalyticsManager.getInstance().generateUserDataMap(null);
                userDataMap.put(AnalyticsConstants.ANALYTICS_OTP_CALLS, otpCalls);
                userDataMap.put(AnalyticsConstants.ANALYTICS_IS_NEW_USER, eventAction.equals("EVENT_SIGNUP_SUCCESS") ? "true" : "false");
                userDataMap.put(AnalyticsConstants.ANALYTICS_LOGIN_STATUS, isSuccess ? "Logged" : "Not Logged");
                userDataMap.put(AnalyticsConstants.ANALYTICS_SOURCE, "Login");
                AnalyticsUtils.getInstance().trackEventForAaha(AnalyticsConstants.EVENTS_LOGIN, userDataMap);
            }
            AnalyticsUtils.getInstance().trackAnalyticsEvent(ScreenType.SIGNIN, null, null, null, eventAction, source, map);
        } catch (Exception e) {
        }
    }

    /**
     * Facebook is shown only when isFacebookLoginSupported is "true". Google is shown when the
     * configured flag is non-null and the manager's configuration says "true". The "or" divider is
     * hidden when the Facebook, Google and Apple buttons are all gone.
     */
    private void updateFBVisibility() {
        Configs appConfigs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
        if ((appConfigs != null) && (appConfigs.getIsFacebookLoginSupported() != null) && appConfigs.getIsFacebookLoginSupported().equalsIgnoreCase("false")) {
            fbButton.setVisibility(View.GONE);
        }

        if ((appConfigs != null) && (appConfigs.getIsFacebookLoginSupported() != null) && appConfigs.getIsFacebookLoginSupported().equalsIgnoreCase("true")) {
            fbButton.setVisibility(View.VISIBLE);
        } else {
            fbButton.setVisibility(View.GONE);
        }
        if ((appConfigs.getSupportGoogleLogin() != null) && ApiUtils.Companion.getUtilApplicationManager(OTTApplication.getContext()).getAppConfigurations().getSupportGoogleLogin().equalsIgnoreCase("true")) {

            mGoogleSignInButton.setVisibility(View.VISIBLE);
        } else {
            mGoogleSignInButton.setVisibility(View.GONE);
        }
        if ((fbButton.getVisibility() == View.GONE) && (mGoogleSignInButton.getVisibility() == View.GONE) && (mAppleSignInButton.getVisibility() == View.GONE)) {
            if (orLayout != null) {
                orLayout.setVisibility(View.GONE);
            }
        } else {
            if (orLayout != null) {
                orLayout.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Builds a signup validation request for mobileNumber with the promotions opt-in. The
     * encrypted variant sends additional_params as a JSON string and is_header_enrichment as the
     * string "false"; the plain one sends a nested object and a boolean. Both reach the same
     * handlers, and any exception while building is caught with no action.
     */
    private void validateSignUp() {

        try {
            JSONObject additionalObject = new JSONObject();
            JSONObject postParams = new JSONObject();
            String loginPasswors = "YOUR_DEFAULT_PASSWORD";
            postParams.put("password", loginPasswors);
            additionalObject.put("isOptedForPromotions", isOptedForPromotionCheckBox.isChecked() ? "true" : "false");
            postParams.put("mobile", mobileNumber);
            postParams.put("referral_type", "");
            postParams.put("referral_id", "");
            postParams.put("cookie", "");

            if ((ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager()) != null) {

                if ((mEncryptionApiFields != null) && (mEncryptionApiFields.getSignup() != null) && (mEncryptionApiFields.getSignup().equalsIgnoreCase("true"))) {
                    postParams.put("additional_params", additionalObject.toString());

                    postParams.put("is_header_enrichment", "false");
                    Log.v("signup request", postParams.toString());
                    ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().signupValidateEnc(postParams, new UserManager.UserCallback<UserResponse>() {
                        @Override
                        public void onFailure(Error error) {
                            handleSignUpFailureResponse(error);
                        }

                        @Override
                        public void onSuccess(UserResponse response) {
                            handleSignUpSuccessResponse(response);
                        }
                    });
                } else {
                    postParams.put("additional_params", additionalObject);
                    postParams.put("is_header_enrichment", false);

                    ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().signupValidate(postParams, new UserManager.UserCallback<UserResponse>() {
                        @Override
                        public void onFailure(Error error) {
                            handleSignUpFailureResponse(error);
                        }

                        @Override
                        public void onSuccess(UserResponse response) {
                            handleSignUpSuccessResponse(response);
                        }
                    });
                }
            }
        } catch (Exception ex) {
        }

    }

}
