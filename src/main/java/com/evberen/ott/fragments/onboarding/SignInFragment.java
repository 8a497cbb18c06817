/*
 * Runs the sign-in screen: mobile numbers request a login OTP and hand off to a verification
 * screen, email addresses sign in with a password, and Google, Facebook or Apple (through
 * Firebase) sign in socially, each through the OTT SDK's user manager. onCreateView reads the
 * navigation arguments, then bindViews wires the views, picks the login mode from AppConfig and
 * the remote configs, and starts country-code loading. clickListener validates input and calls
 * generateOtp or login. SDK callbacks reach the handle* methods, which choose the next screen from
 * navFrom, genericItem and the host's screenAction. A visible progress bar blocks further clicks,
 * and loginType, loginId and countryCode are state shared by the mobile and email paths.
 */
package com.evberen.ott.fragments.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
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
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.OAuthProvider;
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
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.ValidationUtils;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.OTP;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.systemfeatures.Features;
import com.evberen.ottsdk.model.systemfeatures.Fields;
import com.evberen.ottsdk.model.user.Configs;

import app.callbacks.ItemClickListener;
import app.callbacks.TitleHost;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.AnalyticsTracker2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ItemClickListener so the countries dialog can report the picked row through
 * itemClicked(boolean, int, HashMap), and CountriesLoadedListener so DownloadUtils can call back
 * once the country list has loaded; both paths end with the country-code field and the countryCode
 * field refreshed.
 */
public class SignInFragment extends Fragment implements ItemClickListener, DownloadUtils.CountriesLoadedListener {
    public static ArrayList sharedList = new ArrayList<>();
    private ViewGroup rootView;
    private AppCompatButton signInButton;
    private AppCompatButton facebookButton;
    private AppCompatButton signInFlagButton;
    private AppCompatButton guestButton;
    private LinearLayout orLayout;
    private LinearLayout secondOrLayout;
    private LinearLayout termsLayout;
    private LinearLayout socialLoginLayout;
    private PaymentsFragment.PurchaseItem purchaseItem;
    private Typeface regularTypeface;
    private LinearLayout footerActionLayout;
    private AppCompatButton googleButton;
    private LinearLayout appleButton;
    private TextView termsText;
    private TextView privacyPolicyText;
    /**
     * Created in bindViews and used twice: it is registered with LoginManager on each Facebook
     * tap, and onActivityResult feeds it every result whose request code is not the Google one,
     * which is how Facebook's login result reaches the registered callback.
     */
    protected CallbackManager callbackManager;
    /**
     * Serialized map taken from the arguments. When present, handleLoginSuccess compares its
     * purchaseIds entry with the user's packages to choose between the payments screen and the
     * normal post-login navigation.
     */
    private HashMap genericItem;
    /**
     * Identifier sent to the SDK. In mobile mode it is the country code joined to the typed digits
     * and then passed through cleanNumber; in email mode it is the typed text. handleLoginError
     * reuses it for the OTP fallback and for the linked-devices screen.
     */
    String loginId;
    /**
     * Text of the country-code field, refreshed by bindViews, initCountryCode and itemClicked. The
     * sign-in click puts it in front of the typed number, so it must be current before a mobile
     * sign-in.
     */
    String countryCode;
    private ProgressBar progressBar;
    /**
     * Encryption switches from the remote features, loaded in onResume. generateOtp checks its
     * getOtp flag and socialLogin its signup flag; while this is null, before the first onResume,
     * both use the plain SDK calls. login reads its own flag from the features directly.
     */
    public Fields encryptFields;
    private TextInputLayout passwordLayout;
    private RelativeLayout headerPreview;
    private TextInputLayout countryCodeLayout;
    private LinearLayout footerLayout;
    private TextInputLayout identifierLayout;
    private LinearLayout privacyPolicyLayout;
    private TextInputEditText passwordEditText;
    private AppCompatCheckBox ageConfirmationCheckBox;
    private TextInputEditText identifierEditText;
    private AppCompatCheckBox promotionsCheckBox;
    private TextInputEditText countryCodeEditText;
    private AppCompatImageView headerImage;
    private TextView forgotPasswordText;
    private TextView ageConfirmationLabel;
    private TextView showPasswordText;
    private TextView promotionsLabel;
    private TextView signUpText;
    private String consentMessage;
    private TextView headerTitle;
    private TextView descriptionText;
    private TextView helpText;
    private TextView otpText;
    private TextView appleText;
    /**
     * Host activity captured in onAttach; finishWithNavStatus and handleOtpFailure use it instead
     * of calling getActivity().
     */
    private Activity activity;
    private TitleHost titleHost;
    /**
     * Resources captured in onAttach, used for the error strings, the screen title and the link
     * colour.
     */
    private Resources res;
    /**
     * Remote configs loaded in bindViews; the consent links read the terms and privacy-policy URLs
     * from it, and initCountryCode reads the dropdown switch.
     */
    private Configs configs;
    /**
     * Identifier last sent for an OTP, with every '-' and '+' removed by generateOtp.
     */
    private String otpIdentifier = "";
    /**
     * Reference id from the last OTP response, forwarded to the verification screen together with
     * the OTP target.
     */
    public Integer referenceId = 0;
    /**
     * Purpose string passed to the verification screen; handleOtpReceived sets it to login before
     * every hand-off.
     */
    private String otpType = "login";
    /**
     * Where the user came from. onCreateView replaces this default with the navigation argument,
     * or an empty string, and maps signup to signin; handleOtpReceived sets it back to signin. The
     * post-login methods branch on it.
     */
    private String navFrom = "signin";
    /**
     * Prefix put in front of AnalyticsTracker2 event names, taken from the arguments and empty by
     * default.
     */
    private String navFromPath = "";
    /**
     * Page path from the arguments, passed on to the linked-devices list when the login error
     * leads there.
     */
    private String pagePath = "";
    private String purchaseInfo = "";
    private boolean isTransactionalPack = false;
    // 1 = mobile number, 2 = email
    private int loginType = 1;
    /**
     * Mobile number stored by AppPreferences and read in onCreateView; isHeaderMobileValid records
     * whether it passes mobile validation.
     */
    private String headerMobileNumber = null;
    private boolean isHeaderMobileValid = false;
    /**
     * Colour resource applied to the terms and privacy-policy links in the consent text.
     */
    int linkColor = com.ott.vodafoneplay.R.color.white;
    /**
     * Row picked in the countries dialog, or -1 before any pick; initCountryCode passes it to
     * DownloadUtils so a later setup keeps the user's choice.
     */
    int selectedCountryIndex = -1;
    /**
     * Value of the BACK_NAVIGATION_REFERENCE argument, or -1 when the key is absent, handed on to
     * the OTP verification screen.
     */
    private int backNavigationReference = -1;
    /**
     * Single click handler for the guest, sign-up, country-code, show-password, sign-in,
     * mode-toggle and forgot-password views. It ignores clicks while the progress bar is visible
     * or while the host's clickable flag is down, then dispatches on the view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Identifier type passed to the forgot-password screen: 1 unless the OTP feature
            // config names email, in which case 2, matching the loginType values.
            int forgotPasswordLoginType = 1;
            // ignore clicks while a request is running
            if (SignInFragment.this.progressBar != null && SignInFragment.this.progressBar.getVisibility() == View.VISIBLE) {
                return;
            }
            // The host must be a LoadScreenActivity: its keyboard helper, click flag and handler
            // are used below, and any other host fails the cast.
            LoadScreenActivity screenActivity = (LoadScreenActivity) SignInFragment.this.getActivity();
            if (screenActivity != null) {
                screenActivity.hideKeyBoard(view);
                if (screenActivity.clickable) {
                    // Every click except the mode toggle lowers the host's clickable flag and
                    // schedules the activity's re-enable runnable 1000 ms later, so a second tap
                    // within that second is dropped; toggling between mobile and email is not
                    // throttled.
                    if (view.getId() != com.ott.vodafoneplay.R.id.signin_flag_button) {
                        screenActivity.clickable = false;
                        screenActivity.handler.postDelayed(screenActivity.clickReenableRunnable, 1000L);
                    }
                    int id = view.getId();
                    String mobileTail = "";
                    switch (id) {
                        case com.ott.vodafoneplay.R.id.continue_as_guest_button:
                            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsTracker.signInGuestEvent, AnalyticsHelper.getInstance().buildScreenParams(AnalyticsTracker.signInGuestEvent, AnalyticsHelper.screenLabel));
                            // A guest coming from settings, account or home finishes the host with
                            // result 10001. Any other origin pops the back stack when it holds
                            // more than one entry, otherwise sets RESULT_CANCELED, and finishes
                            // the host in both cases.
                            if (SignInFragment.this.navFrom != null && SignInFragment.this.navFrom.trim().length() > 0 && (SignInFragment.this.navFrom.trim().equalsIgnoreCase(AppUtils.navFromSettings) || SignInFragment.this.navFrom.trim().equalsIgnoreCase(AppUtils.navAccount) || SignInFragment.this.navFrom.trim().equalsIgnoreCase(AppUtils.navFromHome))) {
                                SignInFragment.this.getActivity().setResult(10001);
                                SignInFragment.this.getActivity().finish();
                                break;
                            }
                            if (SignInFragment.this.getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                                SignInFragment.this.getActivity().getSupportFragmentManager().popBackStackImmediate();
                            } else {
                                SignInFragment.this.getActivity().setResult(Activity.RESULT_CANCELED);
                            }
                            SignInFragment.this.getActivity().finish();
                            break;
                        case com.ott.vodafoneplay.R.id.footerActionsignupButton:
                            // Pops one back-stack entry, logs the sign-up event and replaces this
                            // screen with SIGNUP2, passing this fragment's arguments on unchanged.
                            if (SignInFragment.this.getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                                SignInFragment.this.getActivity().getSupportFragmentManager().popBackStack();
                            }
                            SignInFragment.this.trackSignInEvent(AnalyticsTracker.signUpName);
                            NavigationUtils.replaceScreenFragment(SignInFragment.this.getActivity(), SignInFragment.this.getArguments(), ScreenType.SIGNUP2);
                            break;
                        // Both the country-code layout and its field open the countries dialog;
                        // the picked row comes back through itemClicked(boolean, int, HashMap).
                        // The field's focus listener in bindViews opens the same dialog.
                        case com.ott.vodafoneplay.R.id.mobileCodeLayout:
                        case com.ott.vodafoneplay.R.id.userCountryCodeEditText:
                            NavigationUtils.showDialog(SignInFragment.this.getActivity(), DialogType.COUNTRIES_DIALOG, new HashMap<>(), SignInFragment.this);
                            break;
                        case com.ott.vodafoneplay.R.id.privacyPolicyTV:
                            NavigationUtils.openWebView(SignInFragment.this.getActivity(), AppUtils.navPrivacyTerms, null);
                            break;
                        case com.ott.vodafoneplay.R.id.showPasswordSignIn:
                            // The label's text decides the current state: if it reads hide, the
                            // field goes back to input type 129, the value bindViews starts with,
                            // and the label becomes show; otherwise the field becomes plain
                            // TYPE_CLASS_TEXT and the label hide. Each branch reapplies the
                            // regular typeface and puts the cursor at the end.
                            if (SignInFragment.this.showPasswordText.getText().toString().equalsIgnoreCase(screenActivity.getResources().getString(com.ott.vodafoneplay.R.string.hide))) {
                                SignInFragment.this.showPasswordText.setText(screenActivity.getResources().getString(com.ott.vodafoneplay.R.string.show));
                                SignInFragment.this.passwordEditText.setInputType(129);
                                SignInFragment.this.passwordEditText.setTypeface(SignInFragment.this.regularTypeface);
                                SignInFragment.this.passwordEditText.setSelection(SignInFragment.this.passwordEditText.length());
                                break;
                            }
                            SignInFragment.this.showPasswordText.setText(screenActivity.getResources().getString(com.ott.vodafoneplay.R.string.hide));
                            SignInFragment.this.passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                            SignInFragment.this.passwordEditText.setTypeface(SignInFragment.this.regularTypeface);
                            SignInFragment.this.passwordEditText.setSelection(SignInFragment.this.passwordEditText.length());
                            break;
                        case com.ott.vodafoneplay.R.id.sign_in_button: {
                            // Mobile path: validate the number, build loginId from country code
                            // plus digits, clean it and request an OTP. Email path: validate the
                            // address, check the password length and call login. The mode is
                            // stored in AppConstants.chosenLoginType so a rebuilt view can restore
                            // it.
                            SignInFragment.this.loginId = SignInFragment.this.identifierEditText.getText().toString().trim();
                            AnalyticsTracker.getInstance().logEventToProviders("Sign_in_Clicks", AnalyticsHelper.getInstance().buildSourceParams("settings"));
                            SignInFragment.this.loginId = SignInFragment.this.identifierEditText.getText().toString().trim();
                            AppConstants.chosenLoginType = SignInFragment.this.loginType;
                            if (SignInFragment.this.loginType == 1) {
                                AnalyticsHelper.getInstance().setLoginMethod("Mobile");
                                SignInFragment.this.loginId = SignInFragment.this.identifierEditText.getText().toString();
                                // A remote regex, when loaded, replaces
                                // ValidationUtils.isValidMobileNumber; both branches otherwise act
                                // the same. On failure the country-code layout gets an empty error
                                // so only its error state shows, and the number layout shows the
                                // empty-field or wrong-number message depending on whether
                                // anything was typed.
                                String mobileRegex = RemoteConfigLoader.validMobileRegex;
                                if (mobileRegex != null) {
                                    if (!ValidationUtils.matchesRegex(SignInFragment.this.loginId, mobileRegex)) {
                                        SignInFragment.this.countryCodeLayout.setErrorEnabled(true);
                                        SignInFragment.this.countryCodeLayout.setError("");
                                        SignInFragment.this.identifierLayout.setErrorEnabled(true);
                                        if (SignInFragment.this.identifierEditText.length() == 0) {
                                            SignInFragment.this.identifierLayout.setError(SignInFragment.this.res.getString(com.ott.vodafoneplay.R.string.errorEmptyMobileField));
                                        } else {
                                            SignInFragment.this.identifierLayout.setError(SignInFragment.this.res.getString(com.ott.vodafoneplay.R.string.errorWrongMobileField));
                                        }
                                        return;
                                    }
                                    SignInFragment.this.identifierLayout.setErrorEnabled(false);
                                    SignInFragment.this.identifierLayout.setError("");
                                    SignInFragment.this.countryCodeLayout.setErrorEnabled(false);
                                    SignInFragment.this.countryCodeLayout.setError("");
                                } else {
                                    if (!ValidationUtils.isValidMobileNumber(SignInFragment.this.loginId)) {
                                        SignInFragment.this.countryCodeLayout.setErrorEnabled(true);
                                        SignInFragment.this.countryCodeLayout.setError("");
                                        SignInFragment.this.identifierLayout.setErrorEnabled(true);
                                        if (SignInFragment.this.identifierEditText.length() == 0) {
                                            SignInFragment.this.identifierLayout.setError(SignInFragment.this.res.getString(com.ott.vodafoneplay.R.string.errorEmptyMobileField));
                                        } else {
                                            SignInFragment.this.identifierLayout.setError(SignInFragment.this.res.getString(com.ott.vodafoneplay.R.string.errorWrongMobileField));
                                        }
                                        return;
                                    }
                                    SignInFragment.this.identifierLayout.setErrorEnabled(false);
                                    SignInFragment.this.identifierLayout.setError("");
                                    SignInFragment.this.countryCodeLayout.setErrorEnabled(false);
                                    SignInFragment.this.countryCodeLayout.setError("");
                                }
                                // Example: country code +1 and typed digits 5550100 give +15550100
                                // here; cleanNumber below then normalises it before the OTP
                                // request.
                                SignInFragment.this.loginId = SignInFragment.this.countryCode + SignInFragment.this.identifierEditText.getText().toString();
                            } else if (SignInFragment.this.loginType == 2) {
                                // An empty address shows the empty-email message and any other
                                // invalid text the wrong-email message; the error is enabled only
                                // after its text is set.
                                AnalyticsHelper.getInstance().setLoginMethod("Email");
                                SignInFragment.this.loginId = SignInFragment.this.identifierEditText.getText().toString();
                                if (!ValidationUtils.isValidEmail(SignInFragment.this.loginId)) {
                                    if (SignInFragment.this.loginId.length() == 0) {
                                        SignInFragment.this.identifierLayout.setError(SignInFragment.this.res.getString(com.ott.vodafoneplay.R.string.errorEmptyEmailField));
                                    } else {
                                        SignInFragment.this.identifierLayout.setError(SignInFragment.this.res.getString(com.ott.vodafoneplay.R.string.errorWrongEmailField));
                                    }
                                    SignInFragment.this.identifierLayout.setErrorEnabled(true);
                                    return;
                                }
                                SignInFragment.this.identifierLayout.setErrorEnabled(false);
                                SignInFragment.this.identifierLayout.setError("");
                            }
                            if (SignInFragment.this.loginType == 1) {
                                // Worked example for the tail: a cleaned id of twelve digits such
                                // as 441234567890 yields 1234567890, while an id of ten or fewer
                                // characters is used whole. The tail goes to analytics and,
                                // through generateOtp, on to handleOtpReceived.
                                SignInFragment.this.loginId = ValidationUtils.cleanNumber(SignInFragment.this.loginId);
                                String normalizedId = SignInFragment.this.loginId;
                                if (normalizedId != null) {
                                    // keep only the last ten digits for analytics
                                    mobileTail = normalizedId.trim().length() > 10 ? normalizedId.substring(normalizedId.length() - 10) : normalizedId;
                                }
                                AnalyticsTracker.getInstance().logEventToProviders(AnalyticsTracker.signInInitiatedEvent, AnalyticsHelper.getInstance().buildLoginParams(mobileTail, AnalyticsHelper.screenLabel, SignInFragment.this.loginType, false));
                                // The progress bar is shown before the OTP call so further clicks
                                // are ignored until handleOtpReceived or handleOtpFailure hides
                                // it.
                                SignInFragment.this.progressBar.setVisibility(View.VISIBLE);
                                AnalyticsHelper.getInstance().setLoginApiName("mobile");
                                SignInFragment.this.generateOtp(SignInFragment.this.loginId, mobileTail);
                                break;
                            }
                            // Password rules on the email path: an empty field shows
                            // error_empty_password and fewer than four characters shows
                            // errorPasswordField, so abc fails and abcd passes. Either failure
                            // hides the show-password text and leaves focus in the password field.
                            if (SignInFragment.this.passwordEditText.getText().length() == 0) {
                                SignInFragment.this.passwordEditText.requestFocus();
                                SignInFragment.this.passwordLayout.setErrorEnabled(true);
                                SignInFragment.this.passwordLayout.setError(SignInFragment.this.res.getString(com.ott.vodafoneplay.R.string.error_empty_password));
                                SignInFragment.this.passwordEditText.requestFocus();
                                SignInFragment.this.showPasswordText.setVisibility(View.GONE);
                                return;
                            }
                            if (SignInFragment.this.passwordEditText.getText().length() < 4) {
                                SignInFragment.this.passwordEditText.requestFocus();
                                SignInFragment.this.passwordLayout.setErrorEnabled(true);
                                SignInFragment.this.passwordLayout.setError(SignInFragment.this.res.getString(com.ott.vodafoneplay.R.string.errorPasswordField));
                                SignInFragment.this.showPasswordText.setVisibility(View.GONE);
                                SignInFragment.this.passwordEditText.requestFocus();
                                return;
                            }
                            if (SignInFragment.this.getActivity() != null) {
                                ((LoadScreenActivity) SignInFragment.this.getActivity()).hideKeyBoard(view);
                            }
                            // Passing validation logs the click and initiation events, shows the
                            // progress bar and calls login, which reads the password from the
                            // field again.
                            SignInFragment.this.trackSignInEvent(AnalyticsTracker.signInClicksEvent);
                            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsTracker.signInInitiatedEvent, AnalyticsHelper.getInstance().buildLoginParams(SignInFragment.this.loginId, AnalyticsHelper.screenLabel, SignInFragment.this.loginType, false));
                            SignInFragment.this.progressBar.setVisibility(View.VISIBLE);
                            AnalyticsHelper.getInstance().setLoginApiName("email");
                            SignInFragment.this.login();
                            break;
                        }
                        case com.ott.vodafoneplay.R.id.signin_flag_button: {
                            // Toggles the mode, clearing both fields and the identifier and
                            // country-code errors. Switching to mobile shows the country code,
                            // numeric input limited to 16 characters and the OTP text, and hides
                            // the password views; switching to email hides the country code, lifts
                            // the length limit and shows the password and forgot-password views.
                            // The sign-in button's second setText wins, so it reads
                            // cp_pop_up_proceed in both modes.
                            if (SignInFragment.this.loginType == 2) {
                                SignInFragment.this.identifierLayout.setErrorEnabled(false);
                                SignInFragment.this.identifierLayout.setError("");
                                SignInFragment.this.countryCodeLayout.setErrorEnabled(false);
                                SignInFragment.this.countryCodeLayout.setError("");
                                SignInFragment.this.countryCodeLayout.setVisibility(View.VISIBLE);
                                SignInFragment.this.identifierLayout.setHint(SignInFragment.this.getString(com.ott.vodafoneplay.R.string.signup_mbl_no));
                                SignInFragment.this.identifierEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                                SignInFragment.this.countryCodeEditText.setText(SignInFragment.this.countryCode, TextView.BufferType.EDITABLE);
                                SignInFragment.this.signInFlagButton.setText(SignInFragment.this.getString(com.ott.vodafoneplay.R.string.signin_with_email));
                                SignInFragment.this.signInButton.setText(SignInFragment.this.getString(com.ott.vodafoneplay.R.string.signin_with_mobile));
                                SignInFragment.this.signInButton.setText(SignInFragment.this.getString(com.ott.vodafoneplay.R.string.cp_pop_up_proceed));
                                SignInFragment.this.identifierEditText.setText("");
                                SignInFragment.this.passwordEditText.setText("");
                                InputFilter[] inputFilters = {new InputFilter.LengthFilter(16)};
                                SignInFragment.this.identifierEditText.setFilters(inputFilters);
                                SignInFragment.this.loginType = 1;
                                if (SignInFragment.this.otpText != null) {
                                    SignInFragment.this.otpText.setVisibility(View.VISIBLE);
                                }
                                SignInFragment.this.passwordLayout.setVisibility(View.GONE);
                                SignInFragment.this.forgotPasswordText.setVisibility(View.GONE);
                                SignInFragment.this.showPasswordText.setVisibility(View.GONE);
                            } else {
                                SignInFragment.this.identifierLayout.setErrorEnabled(false);
                                SignInFragment.this.identifierLayout.setError("");
                                SignInFragment.this.countryCodeLayout.setErrorEnabled(false);
                                SignInFragment.this.countryCodeLayout.setError("");
                                SignInFragment.this.countryCodeLayout.setVisibility(View.GONE);
                                SignInFragment.this.identifierLayout.setHint(SignInFragment.this.getString(com.ott.vodafoneplay.R.string.email));
                                SignInFragment.this.signInFlagButton.setText(SignInFragment.this.getString(com.ott.vodafoneplay.R.string.signin_with_mobile));
                                SignInFragment.this.signInButton.setText(SignInFragment.this.getString(com.ott.vodafoneplay.R.string.signin_with_email));
                                SignInFragment.this.signInButton.setText(SignInFragment.this.getString(com.ott.vodafoneplay.R.string.cp_pop_up_proceed));
                                SignInFragment.this.identifierEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                                SignInFragment.this.identifierEditText.setText("");
                                SignInFragment.this.passwordEditText.setText("");
                                SignInFragment.this.loginType = 2;
                                InputFilter[] inputFilters = {new InputFilter.LengthFilter(Integer.MAX_VALUE)};
                                SignInFragment.this.identifierEditText.setFilters(inputFilters);
                                SignInFragment.this.passwordLayout.setVisibility(View.VISIBLE);
                                SignInFragment.this.forgotPasswordText.setVisibility(View.VISIBLE);
                                SignInFragment.this.passwordLayout.setPasswordVisibilityToggleEnabled(true);
                                SignInFragment.this.passwordLayout.setPasswordVisibilityToggleDrawable(com.ott.vodafoneplay.R.drawable.show_password_selector);
                                if (SignInFragment.this.otpText != null) {
                                    SignInFragment.this.otpText.setVisibility(View.GONE);
                                }
                            }
                            SignInFragment.this.identifierEditText.requestFocus();
                            break;
                        }
                        case com.ott.vodafoneplay.R.id.signin_forgotPwdTV: {
                            Bundle bundle = new Bundle();
                            Features features = SdkProvider.accessor.initFeatures(OTTApplication.getAppContext());
                            // Every link of the feature chain must be non-null and the type
                            // non-blank; only email, in any case, changes the type to 2, and
                            // mobile or any other value keeps 1.
                            if (features != null && features.getOtpAuthentication() != null && features.getOtpAuthentication().getFields() != null && features.getOtpAuthentication().getFields().getForgotPasswordIdentifierType() != null && !features.getOtpAuthentication().getFields().getForgotPasswordIdentifierType().trim().isEmpty()) {
                                if (features.getOtpAuthentication().getFields().getForgotPasswordIdentifierType().equalsIgnoreCase("email")) {
                                    forgotPasswordLoginType = 2;
                                } else {
                                    features.getOtpAuthentication().getFields().getForgotPasswordIdentifierType().equalsIgnoreCase("mobile");
                                }
                            }
                            // The forgot-password screen gets a fresh bundle holding only
                            // login_type, not this fragment's arguments.
                            bundle.putInt("login_type", forgotPasswordLoginType);
                            NavigationUtils.replaceScreenFragment(SignInFragment.this.getActivity(), bundle, ScreenType.FORGOT_PASSWORD);
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }
    };
    /**
     * Clears the identifier and country-code errors as soon as the field holds a non-blank
     * character, so a stale validation message goes away while the user retypes. Both branches
     * apply the same background to the sign-in button.
     */
    TextWatcher identifierWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (charSequence != null && charSequence.toString().trim().length() >= 1) {
                if (SignInFragment.this.identifierLayout != null) {
                    SignInFragment.this.identifierLayout.setErrorEnabled(false);
                    SignInFragment.this.identifierLayout.setError("");
                }
                if (SignInFragment.this.countryCodeLayout != null) {
                    SignInFragment.this.countryCodeLayout.setErrorEnabled(false);
                    SignInFragment.this.countryCodeLayout.setError("");
                }
                SignInFragment.this.signInButton.setBackgroundDrawable(ContextCompat.getDrawable(SignInFragment.this.getContext(), com.ott.vodafoneplay.R.drawable.action_background_black_onfocus));
            } else {
                SignInFragment.this.signInButton.setBackgroundDrawable(ContextCompat.getDrawable(SignInFragment.this.getContext(), com.ott.vodafoneplay.R.drawable.action_background_black_onfocus));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }
    };
    /**
     * Drops the identifier error state on any text change, without touching the country-code
     * layout.
     */
    private TextWatcher identifierErrorWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            SignInFragment.this.identifierLayout.setErrorEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }
    };
    /**
     * Clears the password error on each change, restores the visibility toggle while the password
     * layout is visible, and strips spaces. Example: typing ab c makes the field abc with the
     * cursor at 3; the setText call re-enters this watcher, which clears the error and finds no
     * space, and only after it returns is the invalid-password error set, so that error stays
     * shown.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            SignInFragment.this.passwordLayout.setErrorEnabled(false);
            SignInFragment.this.passwordLayout.setError(null);
            Logger2.debug("userLoginTypeIs2CheckPoint", SignInFragment.this.loginType + " is the user login type");
            if (SignInFragment.this.passwordLayout != null && SignInFragment.this.passwordLayout.getVisibility() == View.VISIBLE) {
                SignInFragment.this.passwordLayout.setPasswordVisibilityToggleEnabled(true);
                SignInFragment.this.passwordLayout.setPasswordVisibilityToggleDrawable(com.ott.vodafoneplay.R.drawable.show_password_selector);
            } else {
                SignInFragment.this.showPasswordText.setVisibility(View.GONE);
            }
            // spaces are not allowed in passwords
            String withoutSpaces = charSequence.toString().replaceAll(" ", "");
            if (!charSequence.toString().equals(withoutSpaces)) {
                SignInFragment.this.passwordEditText.setText(withoutSpaces);
                SignInFragment.this.passwordEditText.setSelection(withoutSpaces.length());
                SignInFragment.this.passwordLayout.setErrorEnabled(true);
                SignInFragment.this.passwordLayout.setError(SignInFragment.this.res.getString(com.ott.vodafoneplay.R.string.errorPassworinvalid));
                SignInFragment.this.showPasswordText.setVisibility(View.GONE);
                SignInFragment.this.identifierLayout.setErrorEnabled(false);
                SignInFragment.this.passwordEditText.requestFocus();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }
    };
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            SignInFragment.this.getContext();
        }
    };

    /**
     * Ends the host with RESULT_OK and a nav_status extra set to true, using the activity captured
     * in onAttach.
     */
    private void finishWithNavStatus() {
        Intent intent = new Intent();
        intent.putExtra("nav_status", true);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

    /**
     * Locks the country-code picker when pendingItems holds exactly one entry, or when the
     * config's showCountryDropdown is false; otherwise it stays usable. DownloadUtils then fills
     * the field for selectedCountryIndex and countryCode is read back from it. Runs from bindViews
     * when pendingItems is non-empty, else from onCountriesLoaded.
     */
    private void initCountryCode() {
        if (OTTApplication.pendingItems.size() != 1) {
            if (this.configs != null && this.configs.getShowCountryDropdown() != null && this.configs.getShowCountryDropdown().equalsIgnoreCase("false")) {
                this.countryCodeLayout.setEnabled(false);
                this.countryCodeLayout.setFocusable(false);
            }
        } else {
            this.countryCodeLayout.setEnabled(false);
            this.countryCodeLayout.setFocusable(false);
        }
        DownloadUtils.setupCountryCode(getActivity(), this.countryCodeEditText, this.selectedCountryIndex);
        this.countryCode = this.countryCodeEditText.getText().toString();
    }

    /**
     * Disconnects any Google API client the application holds, then starts Google's sign-in intent
     * with email requested; the result arrives in onActivityResult under RC_SIGN_IN.
     */
    private void googleSignIn() {
        if (OTTApplication.getInstance().getGoogleApiClient() != null) {
            OTTApplication.getInstance().getGoogleApiClient().disconnect();
        }
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        startActivityForResult(GoogleSignIn.getClient(requireActivity(), options).getSignInIntent(), NavigationConstants.RC_SIGN_IN);
    }

    /**
     * Signs in with identifier and password. In mobile mode the identifier is loginId passed
     * through cleanNumber again; in email mode it is loginId as typed. The encrypted loginEnc call
     * is used only when the features list sets signin to true. Both callbacks route success to
     * handleLoginSuccess with the identifier captured here, and failure to handleLoginError.
     */
    private void login() {
        if (getActivity() == null) {
            return;
        }
        // Shown here as well because handleLoginError calls login again after renewing a session,
        // without going through the click handler.
        this.progressBar.setVisibility(View.VISIBLE);
        String identifier;
        if (this.loginType == 1) {
            identifier = ValidationUtils.cleanNumber(this.loginId);
        } else {
            identifier = this.loginId;
        }
        SdkProvider.Companion accessor = SdkProvider.accessor;
        Features features = accessor.initFeatures(OTTApplication.getAppContext());
        if (features != null && features.getEncryptApisList() != null && features.getEncryptApisList().getFields() != null && features.getEncryptApisList().getFields().getSignin() != null && features.getEncryptApisList().getFields().getSignin().equalsIgnoreCase("true")) {
            // Copied into a final local so the anonymous callback can still use the value after
            // this method has returned.
            final String loginIdentifier = identifier;
            accessor.initOttSdk(OTTApplication.getAppContext()).getUserManager().loginEnc(identifier, this.passwordEditText.getText().toString(), new UserManager.UserCallback() {
                public void onUserLoaded(User user) {
                    SignInFragment.this.handleLoginSuccess(user, loginIdentifier);
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    SignInFragment.this.handleLoginError(error);
                }

                @Override
                public void onSuccess(Object output) {
                    // The SDK reports success through onSuccess with an untyped result; it is cast
                    // to User and handled by the local onUserLoaded.
                    onUserLoaded((User) output);
                }
            });
        } else {
            final String loginIdentifier = identifier;
            accessor.initOttSdk(OTTApplication.getAppContext()).getUserManager().login(identifier, this.passwordEditText.getText().toString(), false, new UserManager.UserCallback() {
                public void onUserLoaded(User user) {
                    SignInFragment.this.handleLoginSuccess(user, loginIdentifier);
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    SignInFragment.this.handleLoginError(error);
                }

                @Override
                public void onSuccess(Object output) {
                    onUserLoaded((User) output);
                }
            });
        }
    }

    /**
     * Starts Firebase's activity-based sign-in with the apple.com provider and the email and name
     * scopes. Success passes the signed-in Firebase user to loginWithFirebaseUser; failure hides
     * the keyboard and only logs, leaving the screen as it was.
     */
    private void firebaseAppleSignInListener(FirebaseAuth firebaseAuth) {
        OAuthProvider.Builder providerBuilder = OAuthProvider.newBuilder("apple.com");
        // Double-brace initialisation: an anonymous ArrayList subclass whose instance initialiser
        // adds the two scopes.
        providerBuilder.setScopes(new ArrayList<String>() {
            {
                add("email");
                add("name");
            }
        });
        firebaseAuth.startActivityForSignInWithProvider(this.activity, providerBuilder.build()).addOnSuccessListener(new OnSuccessListener() {
            public void handleResult(AuthResult authResult) {
                Logger2.info("DEBUG", "activitySignIn:onSuccess:" + authResult.getUser());
                SignInFragment.this.loginWithFirebaseUser(authResult.getUser());
            }

            @Override
            public void onSuccess(Object result) {
                handleResult((AuthResult) result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                if (SignInFragment.this.getActivity() != null) {
                    ((LoadScreenActivity) SignInFragment.this.getActivity()).hideKeyBoard(SignInFragment.this.rootView);
                }
                Logger2.error("DEBUG", "activitySignIn:onFailure" + exception);
            }
        });
    }

    /**
     * Three cases: a Firebase user already signed in, whichever provider it used, is logged in
     * straight away; a pending auth result is awaited, and if it fails a new Apple flow starts;
     * with neither, a new flow starts at once.
     */
    private void checkPendingAppleSignIn() {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        if (currentUser != null) {
            loginWithFirebaseUser(currentUser);
            return;
        }
        Task pendingResult = firebaseAuth.getPendingAuthResult();
        if (pendingResult != null) {
            pendingResult.addOnSuccessListener(new OnSuccessListener() {
                public void handleResult(AuthResult authResult) {
                    SignInFragment.this.loginWithFirebaseUser(authResult.getUser());
                }

                @Override
                public void onSuccess(Object result) {
                    handleResult((AuthResult) result);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    Logger2.error("DEBUG", "checkPending:onFailure" + exception);
                    SignInFragment.this.firebaseAppleSignInListener(firebaseAuth);
                }
            });
        } else {
            Logger2.info("DEBUG", "pending: null");
            firebaseAppleSignInListener(firebaseAuth);
        }
    }

    /**
     * Sends the event to AnalyticsTracker2 with navFromPath in front, so prefix home_ and event X
     * give home_X, ignoring a NullPointerException there; then logs it to AnalyticsTracker for the
     * sign-in screen with an empty attribute map.
     */
    private void trackSignInEvent(String event) {
        try {
            AnalyticsTracker2.getInstance().trackEvent(this.navFromPath + event);
        } catch (NullPointerException e) {
        }
        HashMap hashMap = new HashMap<>();
        Logger2.debug("SIGNIN_EVENTS : ", "" + event);
        AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.SIGNIN, null, null, null, event, AnalyticsTracker.signInName, hashMap);
    }

    /**
     * Adds the status attribute only when the status is non-empty; otherwise the plain event is
     * sent. A NullPointerException is swallowed.
     */
    private void trackStatusEvent(String event, String status) {
        try {
            if (status != null && status.length() > 0) {
                HashMap hashMap = new HashMap<>();
                hashMap.put(AnalyticsTracker2.statusKey, status);
                AnalyticsTracker2.getInstance().trackEventWithAttributes(event, hashMap);
            } else {
                AnalyticsTracker2.getInstance().trackEvent(event);
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * The event name is navFromPath + event + the success or failed suffix, with a millisecond
     * timestamp and the IP-based country code as attributes; failures also carry the message,
     * empty when null. If any lookup throws NullPointerException, for instance from a null IP
     * info, the event is dropped without notice.
     */
    private void trackLoginResult(String event, boolean success, String message) {
        try {
            HashMap hashMap = new HashMap<>();
            hashMap.put(AnalyticsTracker2.timeStampKey, "" + System.currentTimeMillis());
            hashMap.put(AnalyticsTracker2.countryKey, SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext()).getIpInfo().getCountryCode());
            if (success) {
                AnalyticsTracker2.getInstance().trackEventWithAttributes(this.navFromPath + event + AnalyticsTracker2.successSuffix, hashMap);
            } else {
                hashMap.put(AnalyticsTracker2.statusKey, message == null ? "" : message);
                AnalyticsTracker2.getInstance().trackEventWithAttributes(this.navFromPath + event + AnalyticsTracker2.failedSuffix, hashMap);
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * Adds the reason attribute only for failures and logs the event for the given screen name;
     * any exception, inner or outer, is swallowed so an analytics failure does not interrupt the
     * login flow.
     */
    private void trackScreenResult(String event, boolean success, String reason, String screenName) {
        try {
            HashMap hashMap = new HashMap<>();
            try {
                if (!success) {
                    hashMap.put(AnalyticsTracker.reasonName, reason);
                }
                Logger2.debug("TAG", "#ATTRIBUTE_REASON : " + reason);
            } catch (Exception e) {
            }
            Logger2.debug("SIGNIN_EVENTS : ", event + " : " + screenName + " : " + reason);
            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.SIGNIN, null, null, null, event, screenName, hashMap);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the Facebook and Google buttons when the remote config flags them true. The or-divider
     * is hidden only when the Facebook, Google and Apple buttons and the mode toggle are all
     * hidden, and shown whenever any social button is visible.
     */
    private void setupSocialLogin() {
        Configs appConfigs = SdkProvider.accessor.initConfigs(OTTApplication.getAppContext());
        if (appConfigs != null && appConfigs.getIsFacebookLoginSupported() != null && appConfigs.getIsFacebookLoginSupported().equalsIgnoreCase("true")) {
            this.facebookButton.setVisibility(View.VISIBLE);
        }
        if (appConfigs != null && appConfigs.getSupportGoogleLogin() != null && appConfigs.getSupportGoogleLogin().equalsIgnoreCase("true")) {
            this.googleButton.setVisibility(View.VISIBLE);
        }
        if (this.facebookButton.getVisibility() == View.GONE && this.googleButton.getVisibility() == View.GONE && this.appleButton.getVisibility() == View.GONE) {
            if (this.orLayout != null && this.signInFlagButton.getVisibility() == View.GONE) {
                this.orLayout.setVisibility(View.GONE);
            }
        } else {
            if (this.orLayout != null) {
                this.orLayout.setVisibility(View.VISIBLE);
            }
        }
        this.facebookButton.setVisibility(View.GONE);
        if (this.socialLoginLayout != null) {
            // The social row wraps its content unless both the Google and Facebook buttons are
            // visible, in which case it fills the width.
            ViewGroup.LayoutParams layoutParams = this.socialLoginLayout.getLayoutParams();
            layoutParams.width = -2;
            if (this.googleButton.getVisibility() == View.VISIBLE && this.facebookButton.getVisibility() == View.VISIBLE) {
                layoutParams.width = -1;
            }
            this.socialLoginLayout.setLayoutParams(layoutParams);
        }
    }

    private void onUserDetailsLoaded(User user) {
    }

    /**
     * Hides the progress bar first, so the click guard releases even when the fragment has left
     * its activity, logs the failure, then branches on the error code, with null treated as 0: -17
     * renews the session and retries login, -6 may switch to OTP verification, 101 may open the
     * linked-devices list, and every other code, including -4 and -1000, ends in a toast with the
     * error message.
     */
    private void handleLoginError(com.evberen.ottsdk.model.Error error) {
        this.progressBar.setVisibility(View.GONE);
        if (getActivity() == null) {
            return;
        }
        // This first error event needs both a code and a message; the later failure events are
        // sent either way.
        if (error != null && error.getCode() != null && error.getMessage() != null) {
            AnalyticsTracker.getInstance().logEventToProviders("login_errors", AnalyticsHelper.getInstance().buildErrorParams(error.getCode().toString(), error.getMessage()));
        }
        if (NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
            Logger2.debug("NotificationManagerCompat", " : ");
        }
        trackLoginResult(AnalyticsTracker2.signInSuffix, false, error == null ? "" : error.getMessage());
        trackScreenResult(AnalyticsTracker.signInFailureEvent, false, error.getMessage(), AnalyticsTracker.signInName);
        Map errorParams = AnalyticsHelper.getInstance().buildErrorParams(String.valueOf(error.getCode()), error.getMessage());
        errorParams.put(AnalyticsHelper.errorKey, AnalyticsHelper.getInstance().getErrorDetails());
        AnalyticsTracker.getInstance().logEventToProviders(AnalyticsTracker.loginFailedEvent, errorParams);
        int errorCode = error.getCode() != null ? error.getCode() : 0;
        if (errorCode != -1000) {
            if (errorCode == -17) {
                // session expired: create a new one and retry
                SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext()).generateNewSession(new OttSDK.OttSDKCallback() {
                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error sessionError) {
                        if (SignInFragment.this.getActivity() == null) {
                            return;
                        }
                        Toast.makeText(SignInFragment.this.getActivity(), sessionError.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Object sessionId) {
                        SignInFragment.this.login();
                    }

                    @Override
                    public void onProgressChanged(double percentage) {
                    }
                });
                return;
            }
            if (errorCode == -6) {
                if (DownloadUtils.otpLoginEnabled) {
                    // With OTP login enabled, the identifier comes from the error details when
                    // non-empty, else from loginId, cleaned in mobile mode. The origins player,
                    // details, my_library and payment are passed to the verification screen as
                    // they are; any other origin is passed as signin.
                    String fallbackIdentifier = this.loginType == 1 ? ValidationUtils.cleanNumber(this.loginId) : this.loginId;
                    String identifier = error.getDetails() != null && error.getDetails().getIdentifier() != null && !error.getDetails().getIdentifier().isEmpty() ? error.getDetails().getIdentifier() : fallbackIdentifier;
                    if (!this.navFrom.equalsIgnoreCase(AppUtils.navFromPlayer) && !this.navFrom.equalsIgnoreCase(AppUtils.navFromDetails) && !this.navFrom.equalsIgnoreCase("my_library") && !this.navFrom.equalsIgnoreCase(AppUtils.navFromPayment)) {
                        NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), identifier, OTPType.LOGIN_OTP, "signin", this.navFromPath, "login", false, getArguments());
                        return;
                    }
                    NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), identifier, OTPType.LOGIN_OTP, this.navFrom, this.navFromPath, "login", false, getArguments());
                    return;
                }
                // Without OTP login enabled the -6 case only shows the message.
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            if (errorCode != -4) {
                if (errorCode != 101) {
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // too many active sessions
                if (error.getDetails() != null && error.getDetails().getAuth_token() != null && error.getDetails().getAuth_token().length() > 0 && error.getDetails().getMaxSessionCount() != null) {
                    // Opens the linked-devices list only when the details carry a non-empty auth
                    // token and a max session count; that count must be numeric text, since
                    // Integer.parseInt throws otherwise. Missing details fall back to a toast.
                    NavigationUtils.openListFragment(getActivity(), ListType.LINKED_DEVICES, ((LoadScreenActivity) getActivity()).screenAction, this.loginId, error.getDetails().getAuth_token(), Integer.parseInt(error.getDetails().getMaxSessionCount()), this.pagePath);
                } else {
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
        if (this.loginType == 2 && AppConfig.emailLoginEnabled) {
            boolean passwordEnabled = AppConfig.passwordLoginEnabled;
        }
        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Logs the login-initiated event, and for one operator name a completion event, before
     * checking the user; a null user only hides the progress bar. Otherwise it saves languages,
     * syncs the display language when configured and sets analytics ids when the user id is
     * present, then branches on the action code: 2 sends the phone number and 4 the email to OTP
     * verification, anything else completes the login.
     */
    private void handleLoginSuccess(User user, String identifier) {
        if (getActivity() == null) {
            return;
        }
        AnalyticsTracker.getInstance().logEventToProviders(AnalyticsTracker.loginInitiatedEvent, AnalyticsHelper.getInstance().buildLoginParams(identifier, AnalyticsHelper.screenLabel, this.loginType, false));
        // Login method label for the completion event: phone for mode 1, email for mode 2, empty
        // otherwise.
        String loginMethod = this.loginType == 1 ? "phone" : this.loginType == 2 ? "email" : "";
        if (AppConstants.operatorName.equalsIgnoreCase("vodafonefiji")) {
            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsTracker.signInCompletedEvent, AnalyticsHelper.getInstance().buildSignInParams(loginMethod, "", AnalyticsTracker.signInCompletedEvent, "", ""));
        }
        if (user == null) {
            this.progressBar.setVisibility(View.GONE);
            return;
        }
        trackLoginResult(AnalyticsTracker2.signInSuffix, true, user.getMessage());
        trackScreenResult(AnalyticsTracker.signInSuccessEvent, true, user.getMessage(), AnalyticsTracker.signInName);
        if (user.getLanguages() != null) {
            SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext()).setPreferedLanguages(user.getLanguages());
        }
        // The display language is updated only when syncUserOnLogin is on and the application
        // instance exists.
        if (AppConfig.syncUserOnLogin && OTTApplication.getInstance() != null) {
            OTTApplication.getInstance().updateDisplayLanguage(getActivity(), user);
        }
        if (user.getUserId() != null) {
            AnalyticsTracker.getInstance().setFirebaseIds(user);
        }
        onUserDetailsLoaded(user);
        if (user.getActionCode() != null && user.getActionCode().intValue() == 2) {
            if (!this.navFrom.equalsIgnoreCase(AppUtils.navFromPlayer) && !this.navFrom.equalsIgnoreCase(AppUtils.navFromDetails) && !this.navFrom.equalsIgnoreCase("my_library") && !this.navFrom.equalsIgnoreCase(AppUtils.navFromPayment)) {
                NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), user.getPhoneNumber(), OTPType.LOGIN_OTP, "signin", this.navFromPath, "", true, getArguments());
            } else {
                NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), user.getPhoneNumber(), OTPType.LOGIN_OTP, this.navFrom, this.navFromPath, "", true, getArguments());
            }
        } else if (user.getActionCode() != null && user.getActionCode().intValue() == 4) {
            if (!this.navFrom.equalsIgnoreCase(AppUtils.navFromPlayer) && !this.navFrom.equalsIgnoreCase(AppUtils.navFromDetails) && !this.navFrom.equalsIgnoreCase("my_library") && !this.navFrom.equalsIgnoreCase(AppUtils.navFromPayment)) {
                NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), user.getEmail(), OTPType.LOGIN_OTP, "signin", this.navFromPath, "", true, getArguments());
            } else {
                NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), user.getEmail(), OTPType.LOGIN_OTP, this.navFrom, this.navFromPath, "", true, getArguments());
            }
        } else {
            // Completed login: onboarding is switched off, then a payment-started host finishes
            // with result 12 and finishAfterPurchase set; with a generic item, a details origin
            // goes straight on and other origins go to PAYMENTS unless a user package matches the
            // item; without one, navigateAfterLogin decides.
            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsKeys.loginEvent, null);
            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsTracker.loginCompletedEvent, AnalyticsHelper.getInstance().buildLoginParams(null, AnalyticsHelper.screenLabel, 0, true));
            AppPreferences.getInstance(OTTApplication.getAppContext()).setShowOnBoardScreen(false);
            if (getActivity() != null && ((LoadScreenActivity) getActivity()).screenAction.equalsIgnoreCase(AppUtils.navFromPayment)) {
                LoadScreenActivity.finishAfterPurchase = true;
                getActivity().setResult(12);
                getActivity().finish();
            } else if (this.genericItem != null) {
                if (this.navFrom.equalsIgnoreCase(AppUtils.navFromDetails)) {
                    navigateAfterLogin();
                    return;
                }
                // Counts the user's packages, 0 when the list is null, then compares each
                // package's master pack id with the item's purchaseIds entry and sets
                // alreadySubscribed on a hit; the loop does not stop early.
                int packageCount = user.getPackages() != null ? user.getPackages().size() : 0;
                boolean alreadySubscribed = false;
                for (int index = 0; index < packageCount; index++) {
                    if (this.genericItem.get(AppUtils.purchaseIds) != null && user.getPackages().get(index) != null && ((User.UserPackage) user.getPackages().get(index)).getMasterPackId() != null && this.genericItem.get(AppUtils.purchaseIds) == ((User.UserPackage) user.getPackages().get(index)).getMasterPackId()) {
                        alreadySubscribed = true;
                    }
                }
                if (!alreadySubscribed) {
                    NavigationUtils.showScreenFragment(getActivity(), ScreenType.PAYMENTS, getArguments());
                } else {
                    navigateAfterLogin();
                }
            } else {
                navigateAfterLogin();
            }
        }
    }

    /**
     * Shows the progress bar and signs in with the provider's id and type, using doSocialLoginEnc
     * when encryptFields sets signup to true and doSocialLogin otherwise. The email and display
     * name are not sent in this call; the callbacks keep them so handleSocialFailure can pass them
     * to the update screen.
     */
    private void socialLogin(String socialId, String email, String displayName, String socialType) {
        this.progressBar.setVisibility(View.VISIBLE);
        if (this.encryptFields != null && this.encryptFields.getSignup() != null && this.encryptFields.getSignup().equalsIgnoreCase("true")) {
            SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext()).getUserManager().doSocialLoginEnc(socialId, socialType, 5, new UserManager.UserCallback() {
                public void onUserLoaded(User user) {
                    SignInFragment.this.handleSocialLoginSuccess(user);
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    SignInFragment.this.handleSocialFailure(error, socialId, email, displayName, socialType);
                }

                @Override
                public void onSuccess(Object output) {
                    onUserLoaded((User) output);
                }
            });
        } else {
            SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext()).getUserManager().doSocialLogin(socialId, socialType, 5, new UserManager.UserCallback() {
                public void onUserLoaded(User user) {
                    SignInFragment.this.handleSocialLoginSuccess(user);
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    SignInFragment.this.handleSocialFailure(error, socialId, email, displayName, socialType);
                }

                @Override
                public void onSuccess(Object output) {
                    onUserLoaded((User) output);
                }
            });
        }
    }

    /**
     * Apple sign-in goes through the same social path, with the Firebase uid as the social id and
     * apple as the type.
     */
    private void loginWithFirebaseUser(FirebaseUser firebaseUser) {
        socialLogin(firebaseUser.getUid(), firebaseUser.getEmail(), firebaseUser.getDisplayName(), "apple");
    }

    /**
     * Fetches the Facebook profile with a Graph me request for the listed fields. On completion
     * the progress bar is hidden and socialLogin, which shows it again, runs with each of email,
     * id and name defaulting to an empty string when absent. A JSONException skips the login and
     * shows a toast with whatever email was read before it.
     */
    private void handleFacebookLogin(LoginResult loginResult) {
        this.progressBar.setVisibility(View.VISIBLE);
        Logger2.debug("FB", "token received");
        GraphRequest graphRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                Log.v("LoginActivity", response.toString());
                Logger2.debug("FB", "graph on completed : ");
                SignInFragment.this.progressBar.setVisibility(View.GONE);
                String shownEmail = "";
                try {
                    String email = object.has("email") ? object.getString("email") : "";
                    shownEmail = email;
                    String id = object.has("id") ? object.getString("id") : "";
                    String name = object.has("name") ? object.getString("name") : "";
                    Logger2.debug("FB", "email : " + email);
                    Logger2.debug("FB", "id : " + id);
                    Logger2.debug("FB", "name : " + name);
                    SignInFragment.this.socialLogin(id, email, name, "facebook");
                    return;
                } catch (JSONException e) {
                    // fall through to the toast below
                }
                Toast.makeText(SignInFragment.this.getActivity(), "Email id : " + shownEmail, Toast.LENGTH_LONG).show();
            }
        });
        Bundle bundle = new Bundle();
        // Fields the Graph request asks for; only email, id and name are read back in the
        // completion callback.
        bundle.putString("fields", "id,name,email,gender,birthday");
        graphRequest.setParameters(bundle);
        graphRequest.executeAsync();
    }

    /**
     * Sets the progress bar to INVISIBLE, which also releases the click guard since that guard
     * only checks for VISIBLE, tracks the failed-OTP status, and when there is a message and the
     * activity is still running logs the failure and shows the message as a toast.
     */
    private void handleOtpFailure(com.evberen.ottsdk.model.Error error) {
        this.progressBar.setVisibility(View.INVISIBLE);
        trackStatusEvent(AnalyticsTracker2.generateOtpFailedSuffix, error.getMessage());
        if (error.getCode() != null && error.getMessage() != null) {
            AnalyticsTracker.getInstance().logEventToProviders("login_errors", AnalyticsHelper.getInstance().buildErrorParams(error.getCode().toString(), error.getMessage()));
        }
        if (error.getCode() != null && error.getCode().intValue() != -4) {
            error.getCode().intValue();
        }
        if (error.getMessage() != null) {
            // The failure event and the toast both need an activity that is not finishing.
            if (this.activity != null && !this.activity.isFinishing()) {
                Map errorParams = AnalyticsHelper.getInstance().buildErrorParams(error.getCode().toString(), error.getMessage());
                errorParams.put(AnalyticsHelper.errorKey, AnalyticsHelper.getInstance().getErrorDetails());
                AnalyticsTracker.getInstance().logEventToProviders(AnalyticsTracker.loginFailedEvent, errorParams);
                Toast.makeText(this.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stores the OTP's reference id, resets otpType and navFrom to their login values, raises
     * OTTApplication.isOtpInProgress, and opens the verification screen for the OTP's target with
     * the promotions choice passed as the text true or false.
     */
    private void handleOtpReceived(OTP otp, String identifier) {
        AnalyticsTracker.getInstance().logEventToProviders(AnalyticsTracker.loginInitiatedEvent, AnalyticsHelper.getInstance().buildLoginParams(identifier, AnalyticsHelper.screenLabel, this.loginType, false));
        this.progressBar.setVisibility(View.INVISIBLE);
        this.referenceId = otp.getReferenceId();
        this.otpType = "login";
        this.navFrom = "signin";
        OTTApplication.isOtpInProgress = true;
        // getArguments returns this fragment's own bundle, so logInType is written into it and
        // stays there after the hand-off.
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putInt("logInType", this.loginType);
        }
        NavigationUtils.verifyMobileFragmentWithBundle(getActivity(), otp.getTarget(), OTPType.LOGIN_OTP, this.navFrom, this.navFromPath, this.otpType, false, arguments, this.promotionsCheckBox.isChecked() ? "true" : "false", this.consentMessage, this.backNavigationReference, this.referenceId);
    }

    /**
     * Brings the identifier views in line with loginType without clearing text already typed; the
     * field is cleared only when loginId is empty. Runs from bindViews and on every onResume.
     * Password and forgot-password visibility are not handled here.
     */
    private void updateLoginTypeViews() {
        if (this.loginType == 1) {
            this.identifierLayout.setErrorEnabled(false);
            this.identifierLayout.setError("");
            if (this.identifierEditText != null && this.identifierEditText.getText() != null && this.identifierEditText.getText().toString().trim().length() > 0) {
                this.loginId = ValidationUtils.cleanNumber(this.identifierEditText.getText().toString());
                // Posted to the field's message queue, so the cursor move runs after this method's
                // input-type and filter changes.
                this.identifierEditText.post(() -> moveCursorToEnd());
            }
            this.countryCodeLayout.setVisibility(View.VISIBLE);
            this.identifierLayout.setHint(getString(com.ott.vodafoneplay.R.string.signup_mbl_no));
            if (this.loginId != null && this.loginId.trim().length() > 0) {
                if (this.loginId.contains(this.countryCode.replace("+", ""))) {
                    this.loginId.replace(this.countryCode.replace("+", ""), "");
                }
            } else {
                this.identifierEditText.setText("");
            }
            this.identifierEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.countryCodeEditText.setText(this.countryCode, TextView.BufferType.EDITABLE);
            // Mobile numbers are limited to 16 characters, the same limit the mode toggle in the
            // click handler applies.
            InputFilter[] inputFilters = {new InputFilter.LengthFilter(16)};
            this.identifierEditText.setFilters(inputFilters);
            this.signInFlagButton.setText(getString(com.ott.vodafoneplay.R.string.signin_with_email));
        } else {
            this.identifierLayout.setErrorEnabled(false);
            this.identifierLayout.setError("");
            this.countryCodeLayout.setVisibility(View.GONE);
            this.identifierLayout.setHint(getString(com.ott.vodafoneplay.R.string.email));
            if (this.loginId != null && this.loginId.trim().length() > 0) {
                if (this.loginId.contains(this.countryCode.replace("+", ""))) {
                    this.loginId.replace(this.countryCode.replace("+", ""), "");
                }
            } else {
                this.identifierEditText.setText("");
            }
            this.signInFlagButton.setText(getString(com.ott.vodafoneplay.R.string.signin_with_mobile));
            this.identifierEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            InputFilter[] inputFilters = {new InputFilter.LengthFilter(Integer.MAX_VALUE)};
            this.identifierEditText.setFilters(inputFilters);
            this.otpText.setVisibility(View.GONE);
        }
    }

    /**
     * Finds and wires every view, then applies the config: the Apple button and header title from
     * the remote configs, the mode from AppConfig with the saved choice overriding it, password
     * views for that mode, consent links, social buttons, the sign-up footer and finally
     * country-code loading. Runs once per onCreateView, after the arguments are read.
     */
    private void bindViews(ViewGroup group) {
        this.progressBar = (ProgressBar) group.findViewById(com.ott.vodafoneplay.R.id.progressBar);
        this.otpText = (TextView) group.findViewById(com.ott.vodafoneplay.R.id.otp_text);
        this.appleText = (TextView) group.findViewById(com.ott.vodafoneplay.R.id.tv_apple);
        this.showPasswordText = (TextView) group.findViewById(com.ott.vodafoneplay.R.id.showPasswordSignIn);
        this.forgotPasswordText = (TextView) group.findViewById(com.ott.vodafoneplay.R.id.signin_forgotPwdTV);
        this.identifierEditText = (TextInputEditText) group.findViewById(com.ott.vodafoneplay.R.id.userEmailMobileEdittext);
        this.countryCodeLayout = (TextInputLayout) group.findViewById(com.ott.vodafoneplay.R.id.mobileCodeLayout);
        this.identifierLayout = (TextInputLayout) group.findViewById(com.ott.vodafoneplay.R.id.mobileEmailTextInputLayout);
        this.countryCodeEditText = (TextInputEditText) group.findViewById(com.ott.vodafoneplay.R.id.userCountryCodeEditText);
        // Only the identifier and password fields get text watchers; they clear errors as the user
        // types.
        this.identifierEditText.addTextChangedListener(this.identifierWatcher);
        this.passwordLayout = (TextInputLayout) group.findViewById(com.ott.vodafoneplay.R.id.passwordSupportLayout);
        this.passwordEditText = (TextInputEditText) group.findViewById(com.ott.vodafoneplay.R.id.passwordEditText);
        this.passwordEditText.addTextChangedListener(this.passwordWatcher);
        this.signInButton = (AppCompatButton) group.findViewById(com.ott.vodafoneplay.R.id.sign_in_button);
        this.guestButton = (AppCompatButton) group.findViewById(com.ott.vodafoneplay.R.id.continue_as_guest_button);
        TextView textView = (TextView) group.findViewById(com.ott.vodafoneplay.R.id.footerActionsignupButton);
        this.signUpText = textView;
        textView.setPaintFlags(textView.getPaintFlags() | 8);
        this.facebookButton = (AppCompatButton) this.rootView.findViewById(com.ott.vodafoneplay.R.id.facebookButton);
        this.orLayout = (LinearLayout) this.rootView.findViewById(com.ott.vodafoneplay.R.id.or_layout);
        this.termsLayout = (LinearLayout) this.rootView.findViewById(com.ott.vodafoneplay.R.id.termsAndConditionsLayout);
        this.socialLoginLayout = (LinearLayout) this.rootView.findViewById(com.ott.vodafoneplay.R.id.socialLoginLayout);
        this.termsLayout.setVisibility(View.GONE);
        this.secondOrLayout = (LinearLayout) this.rootView.findViewById(com.ott.vodafoneplay.R.id.second_or_layout);
        this.googleButton = (AppCompatButton) group.findViewById(com.ott.vodafoneplay.R.id.google_sign_in_button);
        this.appleButton = (LinearLayout) group.findViewById(com.ott.vodafoneplay.R.id.apple_sign_in_button);
        this.privacyPolicyLayout = (LinearLayout) group.findViewById(com.ott.vodafoneplay.R.id.privacyPolicyLayout);
        this.termsText = (TextView) group.findViewById(com.ott.vodafoneplay.R.id.termAndConditionText);
        this.privacyPolicyText = (TextView) group.findViewById(com.ott.vodafoneplay.R.id.privacyPolicyTV);
        this.footerActionLayout = (LinearLayout) this.rootView.findViewById(com.ott.vodafoneplay.R.id.footeractionlayout);
        this.helpText = (TextView) this.rootView.findViewById(com.ott.vodafoneplay.R.id.helpText);
        this.headerTitle = (TextView) this.rootView.findViewById(com.ott.vodafoneplay.R.id.headerTitle);
        this.descriptionText = (TextView) this.rootView.findViewById(com.ott.vodafoneplay.R.id.desc);
        this.signInFlagButton = (AppCompatButton) this.rootView.findViewById(com.ott.vodafoneplay.R.id.signin_flag_button);
        this.headerPreview = (RelativeLayout) this.rootView.findViewById(com.ott.vodafoneplay.R.id.signInSignUpHeaderPreview);
        this.footerLayout = (LinearLayout) this.rootView.findViewById(com.ott.vodafoneplay.R.id.signInSignUpFooterLayout);
        this.ageConfirmationCheckBox = (AppCompatCheckBox) this.rootView.findViewById(com.ott.vodafoneplay.R.id.ageConfirmationCheckBox);
        this.headerImage = (AppCompatImageView) this.rootView.findViewById(com.ott.vodafoneplay.R.id.signInSignUpHeaderImage);
        this.promotionsCheckBox = (AppCompatCheckBox) this.rootView.findViewById(com.ott.vodafoneplay.R.id.appPromotionsPermissionsCheck);
        this.ageConfirmationLabel = (TextView) this.rootView.findViewById(com.ott.vodafoneplay.R.id.ageConfirmationLabel);
        this.promotionsLabel = (TextView) this.rootView.findViewById(com.ott.vodafoneplay.R.id.appPromotionsPermissionsLabel);
        this.ageConfirmationCheckBox.setOnCheckedChangeListener(this.checkedChangeListener);
        ((LoadScreenActivity) requireActivity()).adjustBottomMarginEdgeToEdge(this.privacyPolicyLayout);
        // Sets the host window to adjust nothing when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        SdkProvider.Companion accessor = SdkProvider.accessor;
        this.configs = accessor.initConfigs(OTTApplication.appContext);
        // The Apple button shows only when supportAppleLogin trims to true, in any case; its label
        // is set in code.
        if (this.configs != null && this.configs.getSupportAppleLogin() != null && this.configs.getSupportAppleLogin().trim().equalsIgnoreCase("true")) {
            this.appleButton.setVisibility(View.VISIBLE);
            this.appleText.setText("Sign in with Apple");
        } else {
            this.appleButton.setVisibility(View.GONE);
        }
        // A non-blank config title replaces the default; the fallback string resource also gets an
        // 18sp size, which the config title does not.
        if (this.configs != null && this.configs.getSigninTitle() != null && this.configs.getSigninTitle().trim().length() > 0) {
            this.headerTitle.setText(accessor.initConfigs(OTTApplication.getAppContext()).getSigninTitle());
        } else {
            this.headerTitle.setText(getResources().getString(com.ott.vodafoneplay.R.string.signinTitle));
            this.headerTitle.setTextSize(18.0f);
        }
        this.progressBar.setVisibility(View.GONE);
        this.regularTypeface = ResourcesCompat.getFont(requireContext(), com.ott.vodafoneplay.R.font.poppins_regular);
        // Initial password state: input type 129 with the label show, the same pair the click
        // handler's show branch sets, so the first tap switches the field to plain TYPE_CLASS_TEXT
        // and the label to hide.
        this.passwordEditText.setInputType(129);
        this.passwordEditText.setTypeface(this.regularTypeface, Typeface.NORMAL);
        this.showPasswordText.setText(this.activity.getResources().getString(com.ott.vodafoneplay.R.string.show));
        this.signInFlagButton.setVisibility(View.VISIBLE);
        // Read from the field before the country list is set up; initCountryCode overwrites it
        // once DownloadUtils fills the field.
        this.countryCode = this.countryCodeEditText.getText().toString();
        this.identifierLayout.requestFocus();
        this.showPasswordText.setOnClickListener(this.clickListener);
        this.forgotPasswordText.setOnClickListener(this.clickListener);
        this.signInButton.setOnClickListener(this.clickListener);
        this.guestButton.setOnClickListener(this.clickListener);
        this.signUpText.setOnClickListener(this.clickListener);
        this.signInFlagButton.setOnClickListener(this.clickListener);
        this.privacyPolicyText.setVisibility(View.GONE);
        this.countryCodeLayout.setOnClickListener(this.clickListener);
        this.countryCodeEditText.setOnClickListener(this.clickListener);
        // Focus on the country-code field hides the keyboard and, when focus is gained, opens the
        // same countries dialog as a click.
        this.countryCodeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (SignInFragment.this.getActivity() != null) {
                    ((LoadScreenActivity) SignInFragment.this.getActivity()).hideKeyBoard(v);
                }
                if (hasFocus) {
                    HashMap hashMap = new HashMap<>();
                    NavigationUtils.showDialog(SignInFragment.this.getActivity(), DialogType.COUNTRIES_DIALOG, hashMap, SignInFragment.this);
                }
            }
        });
        // Mode selection: with both modes enabled, defaultLoginType email gives 2 and anything
        // else 1, and the toggle stays visible; with only one enabled, that mode is fixed and the
        // toggle hidden; with neither, loginType keeps its current value.
        if (AppConfig.mobileLoginEnabled && AppConfig.emailLoginEnabled) {
            if (AppConfig.defaultLoginType == "email") {
                this.loginType = 2;
            } else {
                this.loginType = 1;
            }
            this.signInFlagButton.setVisibility(View.VISIBLE);
        } else if (!AppConfig.mobileLoginEnabled && AppConfig.emailLoginEnabled) {
            this.loginType = 2;
            this.signInFlagButton.setVisibility(View.GONE);
        } else if (AppConfig.mobileLoginEnabled && !AppConfig.emailLoginEnabled) {
            this.loginType = 1;
            this.signInFlagButton.setVisibility(View.GONE);
        }
        // restore the login type chosen on an earlier attempt
        int savedLoginType = AppConstants.chosenLoginType;
        // onCreate resets chosenLoginType to 0 and the sign-in click stores the mode in it, so a
        // view rebuilt for the same fragment instance after an attempt gets that mode back; 1
        // means mobile and any other non-zero value email.
        if (savedLoginType != 0) {
            if (savedLoginType == 1) {
                this.loginType = 1;
            } else {
                this.loginType = 2;
            }
        }
        this.descriptionText.setVisibility(View.GONE);
        this.footerLayout.setVisibility(View.VISIBLE);
        this.guestButton.setVisibility(View.GONE);
        // Email mode shows the password field with the layout's own visibility toggle; the
        // separate show-password text stays hidden in both modes.
        if (this.loginType == 1) {
            this.passwordLayout.setVisibility(View.GONE);
            this.showPasswordText.setVisibility(View.GONE);
            this.forgotPasswordText.setVisibility(View.GONE);
        } else {
            this.passwordLayout.setVisibility(View.VISIBLE);
            this.showPasswordText.setVisibility(View.GONE);
            this.forgotPasswordText.setVisibility(View.VISIBLE);
            this.passwordLayout.setPasswordVisibilityToggleEnabled(true);
            this.passwordLayout.setPasswordVisibilityToggleDrawable(com.ott.vodafoneplay.R.drawable.show_password_selector);
        }
        updateLoginTypeViews();
        // Replaces the sign-in button's layout params with full width, wrapped height and a top
        // margin of margin_default_56.
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, (int) getResources().getDimension(com.ott.vodafoneplay.R.dimen.margin_default_56), 0, 0);
        this.signInButton.setLayoutParams(layoutParams);
        // The button reads cp_pop_up_proceed in mobile mode, where it requests an OTP, and sign_in
        // in email mode.
        if (this.loginType == 1) {
            this.signInButton.setText(com.ott.vodafoneplay.R.string.cp_pop_up_proceed);
        } else {
            this.signInButton.setText(com.ott.vodafoneplay.R.string.sign_in);
        }
        // Each tap logs out of any Facebook session, asks for the listed read permissions with
        // this fragment as the caller, and registers the callback; the result reaches it through
        // onActivityResult and callbackManager. Success goes to handleFacebookLogin while the
        // fragment has an activity, errors show a toast and cancellation is only logged.
        this.facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(SignInFragment.this, Arrays.asList(new String[]{"public_profile", "email", "user_birthday", "user_friends"}));
                LoginManager.getInstance().registerCallback(SignInFragment.this.callbackManager, new FacebookCallback() {
                    @Override
                    public void onError(FacebookException exception) {
                        Log.v("LoginActivity", exception.toString());
                        Toast.makeText(SignInFragment.this.getActivity(), exception.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    public void handleLoginResult(LoginResult loginResult) {
                        if (SignInFragment.this.getActivity() == null) {
                            return;
                        }
                        Log.v("LoginActivity", loginResult.toString());
                        SignInFragment.this.handleFacebookLogin(loginResult);
                    }

                    @Override
                    public void onCancel() {
                        Log.v("LoginActivity", "error");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        handleLoginResult((LoginResult) result);
                    }
                });
            }
        });
        this.googleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignInFragment.this.googleSignIn();
            }
        });
        // Apple sign-in first checks for an existing or pending Firebase sign-in before starting a
        // new one; see checkPendingAppleSignIn.
        this.appleButton.setOnClickListener(view -> onAppleClick(view));
        this.helpText = (TextView) this.rootView.findViewById(com.ott.vodafoneplay.R.id.helpText);
        if (this.helpText != null) {
            this.helpText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(SignInFragment.this.getActivity(), "Help", Toast.LENGTH_SHORT).show();
                }
            });
        }
        // Builds the consent line: the first occurrence of the terms string and of the
        // privacy-policy string each get a clickable span and a colour span over the same range.
        // Example: if the terms string starts at index 30 and is 3 characters long, both spans
        // cover 30 to 33. A string missing from the consent text gets no link.
        String consentText = getResources().getString(com.ott.vodafoneplay.R.string.by_signing_in_you_agree_to_client_s_t_c_and_privacy_policy);
        Spannable spannableString = new SpannableString(consentText);
        ClickableSpan termsSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                SignInFragment.this.trackSignInEvent(AnalyticsTracker2.privacyPolicySuffix);
                // Opens the configured terms URL in a web view titled with the terms string;
                // configs must be non-null here, as it is read without a check.
                NavigationUtils.openWebViewWithContent(SignInFragment.this.getActivity(), AppUtils.navFromHamburgerTerms, SignInFragment.this.configs.getTermsConditionsPageUrl(), SignInFragment.this.getResources().getString(com.ott.vodafoneplay.R.string.terms));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                SignInFragment.this.trackSignInEvent(AnalyticsTracker2.privacyPolicySuffix);
                NavigationUtils.openWebViewWithContent(SignInFragment.this.getActivity(), AppUtils.navFromHamburgerTerms, SignInFragment.this.configs.getPrivacyPolicyPageUrl(), "Privacy Policy");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(ResourcesCompat.getColor(SignInFragment.this.res, SignInFragment.this.linkColor, null));
            }
        };
        if (consentText.contains(getResources().getString(com.ott.vodafoneplay.R.string.terms))) {
            spannableString.setSpan(termsSpan, spannableString.toString().indexOf(getResources().getString(com.ott.vodafoneplay.R.string.terms)), consentText.indexOf(getResources().getString(com.ott.vodafoneplay.R.string.terms)) + String.valueOf(getResources().getString(com.ott.vodafoneplay.R.string.terms)).length(), 0);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), this.linkColor)), spannableString.toString().indexOf(getResources().getString(com.ott.vodafoneplay.R.string.terms)), consentText.indexOf(getResources().getString(com.ott.vodafoneplay.R.string.terms)) + String.valueOf(getResources().getString(com.ott.vodafoneplay.R.string.terms)).length(), 33);
        }
        if (consentText.contains(getResources().getString(com.ott.vodafoneplay.R.string.privacypolicy))) {
            spannableString.setSpan(privacySpan, spannableString.toString().indexOf(getResources().getString(com.ott.vodafoneplay.R.string.privacypolicy)), consentText.indexOf(getResources().getString(com.ott.vodafoneplay.R.string.privacypolicy)) + String.valueOf(getResources().getString(com.ott.vodafoneplay.R.string.privacypolicy)).length(), 0);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), this.linkColor)), spannableString.toString().indexOf(getResources().getString(com.ott.vodafoneplay.R.string.privacypolicy)), consentText.indexOf(getResources().getString(com.ott.vodafoneplay.R.string.privacypolicy)) + String.valueOf(getResources().getString(com.ott.vodafoneplay.R.string.privacypolicy)).length(), 33);
        }
        this.termsText.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpans in this text view receive taps.
        this.termsText.setMovementMethod(LinkMovementMethod.getInstance());
        // Created before any Facebook tap can start a login, and needed by onActivityResult, which
        // forwards every non-Google result to it.
        this.callbackManager = CallbackManager.Factory.create();
        setupSocialLogin();
        // The sign-up footer shows only when the config's showSignup is true.
        if (accessor.initConfigs(OTTApplication.getAppContext()).getShowSignup() != null && accessor.initConfigs(OTTApplication.getAppContext()).getShowSignup().equalsIgnoreCase("true")) {
            this.footerActionLayout.setVisibility(View.VISIBLE);
        } else {
            this.footerActionLayout.setVisibility(View.GONE);
        }
        // load the country list first when it is not available yet
        if (OTTApplication.pendingItems.size() == 0) {
            // loadCountries reports back through onCountriesLoaded, which runs initCountryCode;
            // when pendingItems already has entries the field is set up right away.
            DownloadUtils.loadCountries(this);
        } else {
            initCountryCode();
        }
    }

    private void moveCursorToEnd() {
        this.identifierEditText.setSelection(this.identifierEditText.getText().length());
    }

    private void onAppleClick(View view) {
        checkPendingAppleSignIn();
    }

    /**
     * Runs on the UI thread whichever thread calls it, then opens MainActivity with CLEAR_TOP and
     * further flags and finishes the host.
     */
    private void openHome() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SignInFragment.this.getActivity(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(268468224);
                SignInFragment.this.startActivity(intent);
                SignInFragment.this.getActivity().finish();
            }
        });
    }

    /**
     * Code -1000 sends the user to UPDATE_EMAIL_MOBILE with the social id, email, name, provider
     * type and navFrom, leaving the progress bar as it is; any other failure hides it and shows
     * the message.
     */
    private void handleSocialFailure(com.evberen.ottsdk.model.Error error, String socialId, String email, String displayName, String socialType) {
        if (getActivity() == null) {
            return;
        }
        // the account needs an email or mobile number before it can be used
        if (error != null && error.getCode().intValue() == -1000) {
            Bundle bundle = new Bundle();
            bundle.putString("email", email);
            bundle.putString("id", socialId);
            bundle.putString("name", displayName);
            bundle.putString("login_type", socialType);
            bundle.putString(AppUtils.navFrom, this.navFrom);
            NavigationUtils.replaceScreenFragment(getActivity(), bundle, ScreenType.UPDATE_EMAIL_MOBILE);
            return;
        }
        this.progressBar.setVisibility(View.GONE);
        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Order matters: after setting analytics ids and languages, enabledByDefault sends the user to
     * USER_PROFILES before any other check; next a payment-started host finishes with result 12;
     * otherwise an empty navFrom or the settings origin opens home, and the player or any other
     * origin ends the host with nav_status.
     */
    private void handleSocialLoginSuccess(User user) {
        this.progressBar.setVisibility(View.GONE);
        if (getActivity() == null) {
            return;
        }
        AnalyticsTracker.getInstance().setFirebaseIds(user);
        if (user != null && user.getLanguages() != null) {
            SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext()).setPreferedLanguages(user.getLanguages());
        }
        if (AppConfig.syncUserOnLogin && OTTApplication.getInstance() != null) {
            OTTApplication.getInstance().updateDisplayLanguage(getActivity(), user);
        }
        if (AppConstants.enabledByDefault) {
            Bundle arguments = getArguments();
            NavigationUtils.showScreenFragment(getActivity(), ScreenType.USER_PROFILES, arguments);
            return;
        }
        if (getActivity() != null && ((LoadScreenActivity) getActivity()).screenAction.equalsIgnoreCase(AppUtils.navFromPayment)) {
            LoadScreenActivity.finishAfterPurchase = true;
            getActivity().setResult(12);
            getActivity().finish();
            return;
        }
        if (this.navFrom.isEmpty()) {
            openHome();
        } else if (this.navFrom.equalsIgnoreCase(AppUtils.navFromPlayer)) {
            finishWithNavStatus();
        } else if (this.navFrom.equalsIgnoreCase(AppUtils.navFromSettings)) {
            openHome();
        } else {
            finishWithNavStatus();
        }
    }

    /**
     * Shared tail of successful logins: a payment-started host simply goes back; enabledByDefault
     * opens USER_PROFILES; otherwise an empty navFrom opens home, player ends the host with
     * nav_status, an origin outside the listed set also ends it with nav_status, and any listed
     * origin opens home. Example: nav_from_home opens home, while an origin not named in the list
     * finishes with nav_status.
     */
    private void navigateAfterLogin() {
        if (getActivity() != null && ((LoadScreenActivity) getActivity()).screenAction.equalsIgnoreCase(AppUtils.navFromPayment)) {
            ((LoadScreenActivity) getActivity()).onBackPressed();
            return;
        }
        if (this.navFrom.isEmpty() && !AppConstants.enabledByDefault) {
            openHome();
        } else if (this.navFrom.equalsIgnoreCase(AppUtils.navFromPlayer) && !AppConstants.enabledByDefault) {
            finishWithNavStatus();
        } else if (!this.navFrom.equalsIgnoreCase("signin") && !this.navFrom.equalsIgnoreCase("from_intro") && !this.navFrom.equalsIgnoreCase("redeemvocher") && !this.navFrom.equalsIgnoreCase("nav_from_settings") && !this.navFrom.equalsIgnoreCase("nav_from_home") && !this.navFrom.equalsIgnoreCase("signup") && !this.navFrom.equalsIgnoreCase("my_library") && !this.navFrom.equalsIgnoreCase(AppUtils.navFromDetails) && !this.navFrom.equalsIgnoreCase(AppUtils.navFromPlayer) && !AppConstants.enabledByDefault) {
            finishWithNavStatus();
        } else if (AppConstants.enabledByDefault) {
            Bundle arguments = getArguments();
            NavigationUtils.showScreenFragment(getActivity(), ScreenType.USER_PROFILES, arguments);
        } else {
            openHome();
        }
    }

    @Override
    public void itemClicked(boolean status, int position, int value) {
    }

    /**
     * Google results are read from the intent; a successful account starts socialLogin with its
     * id, email and display name and then revokes the app's Google access. An ApiException shows
     * its message as a toast. Every other request code goes to the Facebook callbackManager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == NavigationConstants.RC_SIGN_IN) {
            Task<GoogleSignInAccount> signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(intent);
            try {
                GoogleSignInAccount account = signedInAccountFromIntent.getResult(ApiException.class);
                String displayName = account.getDisplayName();
                account.getGivenName();
                account.getFamilyName();
                String email = account.getEmail();
                String id = account.getId();
                Logger2.debug("GoogleSignIn", "Success - ID: " + id);
                socialLogin(id, email, displayName, "google");
                GoogleSignIn.getClient(getContext(), new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()).revokeAccess().addOnCompleteListener(getActivity(), new OnCompleteListener() {
                    @Override
                    public void onComplete(Task task) {
                        Logger2.debug("GoogleSignIn", "Access revoked");
                    }
                });
            } catch (ApiException e) {
                Logger2.debug("GoogleSignIn", "Sign-in failed with code: " + e.getStatusCode());
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        this.callbackManager.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Captures the activity and resources for later callbacks; the host must implement TitleHost
     * or the cast fails. onResume uses titleHost to set the screen title.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
        this.res = context.getResources();
        this.titleHost = (TitleHost) context;
    }

    /**
     * Resets the saved mode each time a new fragment instance is created, so a fresh sign-in
     * screen starts from the configured default.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.chosenLoginType = 0;
    }

    /**
     * Reads every navigation argument with a default when it is absent, adjusts the host toolbar,
     * checks the stored header mobile number, then bindViews builds the screen. The layout is
     * inflated without a parent view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(com.ott.vodafoneplay.R.layout.signin_fragment_new, null);
        Bundle arguments = getArguments();
        // backNavigationReference keeps -1 when the key is absent.
        if (arguments != null && arguments.containsKey("BACK_NAVIGATION_REFERENCE")) {
            this.backNavigationReference = arguments.getInt("BACK_NAVIGATION_REFERENCE");
        }
        if (arguments != null && arguments.containsKey(AppUtils.navFrom)) {
            this.navFrom = arguments.getString(AppUtils.navFrom);
        } else {
            this.navFrom = "";
        }
        // A signup origin is treated as signin for every later navigation decision.
        if (this.navFrom.equalsIgnoreCase("signup")) {
            this.navFrom = "signin";
        }
        if (arguments != null && arguments.containsKey(AppUtils.navFromPath)) {
            this.navFromPath = arguments.getString(AppUtils.navFromPath);
        } else {
            this.navFromPath = "";
        }
        if (arguments != null && arguments.containsKey(AppUtils.isTransactionalPack)) {
            this.isTransactionalPack = arguments.getBoolean(AppUtils.isTransactionalPack);
        } else {
            this.isTransactionalPack = false;
        }
        if (arguments != null && arguments.containsKey(AppUtils.pagePath)) {
            this.pagePath = arguments.getString(AppUtils.pagePath);
        } else {
            this.pagePath = "";
        }
        if (arguments != null && arguments.containsKey(AppUtils.purchaseInfo)) {
            this.purchaseInfo = arguments.getString(AppUtils.purchaseInfo);
        } else {
            this.purchaseInfo = "";
        }
        if (arguments != null && arguments.containsKey("purchaseItem")) {
            this.purchaseItem = (PaymentsFragment.PurchaseItem) arguments.getParcelable("purchaseItem");
        }
        // genericItem is set only when the serializable argument is present; otherwise it stays
        // null.
        if (arguments != null && arguments.getSerializable(AppUtils.genericItem) != null) {
            this.genericItem = (HashMap) arguments.getSerializable(AppUtils.genericItem);
        }
        LoadScreenActivity screenActivity = (LoadScreenActivity) getActivity();
        if (screenActivity != null) {
            screenActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            // Coming from the intro screen hides the toolbar back button; onResume shows it again.
            if (this.navFrom.equalsIgnoreCase(AppUtils.fromIntro)) {
                screenActivity.toolbarBack.setVisibility(View.GONE);
            } else {
                screenActivity.toolbarBack.setVisibility(View.VISIBLE);
            }
        }
        String mobileNumber = AppPreferences.getInstance(getActivity()).getHeaderMobileNumber();
        this.headerMobileNumber = mobileNumber;
        if (mobileNumber != null) {
            // Values longer than ten characters lose their first two before validation, so a
            // 12-character value is checked on its last 10.
            if (mobileNumber.length() > 10) {
                this.isHeaderMobileValid = ValidationUtils.isValidMobileNumber(this.headerMobileNumber.substring(2, this.headerMobileNumber.length()));
            } else {
                this.isHeaderMobileValid = ValidationUtils.isValidMobileNumber(this.headerMobileNumber);
            }
        }
        AnalyticsHelper.getInstance().setCurrentScreen("Signin");
        bindViews(this.rootView);
        // With no logged-in user stored, the player state is refreshed.
        if (SdkProvider.initPreferenceManager(OTTApplication.getAppContext()).getLoggedUser() == null) {
            NavigationUtils.refreshPlayerState();
        }
        AnalyticsTracker.getInstance().logEventToProviders(AnalyticsTracker.signInEvent, AnalyticsHelper.getInstance().buildScreenParams(AnalyticsTracker.signInEvent, AnalyticsHelper.screenLabel));
        return this.rootView;
    }

    /**
     * Every resume shows the toolbar and back button, reloads encryptFields, sets the title,
     * revokes Google access for the default options, shows the client logo and re-syncs the
     * identifier views to loginType.
     */
    @Override
    public void onResume() {
        super.onResume();
        LoadScreenActivity screenActivity = (LoadScreenActivity) getActivity();
        if (screenActivity != null) {
            screenActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            screenActivity.toolbar.setVisibility(View.VISIBLE);
            screenActivity.toolbarBack.setVisibility(View.VISIBLE);
        }
        Features features = SdkProvider.accessor.initFeatures(OTTApplication.getAppContext());
        if (features != null && features.getEncryptApisList() != null && features.getEncryptApisList().getFields() != null) {
            this.encryptFields = features.getEncryptApisList().getFields();
        }
        this.titleHost.setTitle(this.res.getString(com.ott.vodafoneplay.R.string.sign_in));
        // The revoke result is ignored; the listener exists only to attach the call to the
        // activity.
        GoogleSignIn.getClient(getContext(), GoogleSignInOptions.DEFAULT_SIGN_IN).revokeAccess().addOnCompleteListener(getActivity(), new OnCompleteListener() {
            @Override
            public void onComplete(Task task) {
            }
        });
        ((LoadScreenActivity) getActivity()).clientLogoLayout.setVisibility(View.VISIBLE);
        updateLoginTypeViews();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Strips every '-' and any '+' from the identifier, so +1-555-0100 becomes 15550100, then
     * requests a login OTP, encrypted when encryptFields sets getOtp to true. Success passes the
     * OTP and the analytics tail to handleOtpReceived; failure goes to handleOtpFailure.
     */
    void generateOtp(String identifier, String mobileTail) {
        this.otpIdentifier = identifier;
        this.progressBar.setVisibility(View.VISIBLE);
        this.otpIdentifier = this.otpIdentifier.replace("-", "");
        if (this.otpIdentifier.contains("+")) {
            this.otpIdentifier = this.otpIdentifier.replace("+", "");
        }
        if (this.encryptFields != null && this.encryptFields.getGetOtp() != null && this.encryptFields.getGetOtp().equalsIgnoreCase("true")) {
            SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext()).getUserManager().generateOTPEnc(this.otpIdentifier, "login", new UserManager.UserCallback() {
                public void onOtpLoaded(OTP otp) {
                    SignInFragment.this.handleOtpReceived(otp, mobileTail);
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    SignInFragment.this.handleOtpFailure(error);
                }

                @Override
                public void onSuccess(Object output) {
                    onOtpLoaded((OTP) output);
                }
            });
        } else {
            SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext()).getUserManager().generateOTP(this.otpIdentifier, "login", new UserManager.UserCallback() {
                public void onOtpLoaded(OTP otp) {
                    SignInFragment.this.handleOtpReceived(otp, mobileTail);
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    SignInFragment.this.handleOtpFailure(error);
                }

                @Override
                public void onSuccess(Object output) {
                    onOtpLoaded((OTP) output);
                }
            });
        }
    }

    /**
     * Called by DownloadUtils once the countries are available, finishing the setup that bindViews
     * deferred.
     */
    @Override
    public void onCountriesLoaded() {
        initCountryCode();
    }

    /**
     * Remembers the picked row so later setup keeps it, fills the country-code field from it,
     * refreshes countryCode and moves focus back to the number field.
     */
    @Override
    public void itemClicked(boolean status, int itemPosition, HashMap data) {
        this.selectedCountryIndex = itemPosition;
        DownloadUtils.setupCountryCode(getActivity(), this.countryCodeEditText, itemPosition);
        this.countryCode = this.countryCodeEditText.getText().toString();
        this.identifierEditText.requestFocus();
    }
}
