/*
 * Runs the sign-up screen. It binds a form of name, mobile, email, password, date-of-birth and
 * gender fields, checks them in a fixed order and sends one signup request through the SDK user
 * manager. The response's action code then routes the user to an OTP screen, profile creation, the
 * main activity or a result handed back to the calling activity. The Facebook, Google and Apple
 * buttons each get an identity that goes to a social login call, and a failure with code -1000
 * turns that identity into a signup request instead. Features fetched in onCreate and onResume
 * decide which fields show, which are required, whether a password regex applies and whether
 * payloads go to the encrypted endpoints. flowSource, set in onAttach, and the host activity's
 * screenAction choose where a successful user lands.
 */
package com.evberen.ott.fragments.onboarding;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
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
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.callbacks.ItemClickListener;
import app.callbacks.TitleHost;

import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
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
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.OTPType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.PaymentsFragment;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.CommonUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.ValidationUtils;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.systemfeatures.Features;
import com.evberen.ottsdk.model.systemfeatures.Fields;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.UserResponse;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import analytics2.AnalyticsTracker;
import analytics2.AnalyticsTracker2;

/**
 * Also receives the country picked in the countries dialog through itemClicked with a map, the end
 * of country loading through onCountriesLoaded, and gender checkbox changes through
 * onCheckedChanged.
 */
public class SignupFragmentStep2 extends Fragment implements ItemClickListener, DownloadUtils.CountriesLoadedListener, CompoundButton.OnCheckedChangeListener {

    private View rootView;
    private TitleHost listener;
    private Activity activity;

    private List signupItems = new ArrayList();
    private String logTag = "SignupFragment";
    /**
     * Origin of this flow, read from the navFrom argument in onAttach. Empty means no origin was
     * given, and a signin origin is stored as signup. navigateAfterSignup, onSocialLoginSuccess
     * and goToMainActivity all branch on it.
     */
    private String flowSource = "";
    /**
     * Position of the country picked in the countries dialog. It stays -1 until itemClicked stores
     * a choice, and setupCountryPicker hands it to DownloadUtils.setupCountryCode.
     */
    private int selectedPosition = -1;
    private Resources resources;

    private ProgressBar progressBar;
    private TextInputLayout countryCodeLayout, emailLayout, mobileLayout, passwordLayout, confirmPasswordLayout, dobLayout, firstNameLayout, lastNameLayout;
    private TextInputEditText mobileEditText, passwordEditText, countryCodeEditText, emailEditText, firstNameEditText, lastNameEditText, confirmPasswordEditText, dobEditText;
    private Typeface typeface;
    private AppCompatButton signUpButton, facebookButton, googleButton;
    private LinearLayout appleButton;
    private RelativeLayout genderLayout;
    private TextView actionSupportText, footerSignInText, headerTitle;
    private TextView termsText, privacyText, appleText;

    /**
     * Form values captured when the user submits. onCreateView first fills firstNameArg,
     * lastNameArg, dobArg and genderArg from the fragment arguments, but validateAndSignUp
     * overwrites the names and gender with what the fields and checkboxes hold.
     */
    private String email, password, confirmPassword, mobileNumber, firstNameArg, lastNameArg, dobArg, genderArg;
    private TextView emailOtpText, mobileOtpText, passwordMessageText;
    private String passwordRegex, passwordRegexMessage;

    /**
     * Receives Facebook login results. The Facebook button registers its callback on it, and
     * onActivityResult forwards every request code except the Google one to it.
     */
    public com.facebook.CallbackManager callbackManager;

    private PaymentsFragment.PurchaseItem purchaseItem;
    private String previousScreen = "";
    private String referrer = "";
    /**
     * Set in bindViews only when the user-fields feature marks age or gender with the value 2.
     * They make a date of birth and a gender choice required in validateAndSignUp.
     */
    boolean hasAgeField,hasGenderField;

    /**
     * Mobile number kept in app preferences, read in onCreate. isMobileValid holds the result of
     * checking it.
     */
    private String savedMobile = null;
    private boolean isMobileValid = false;
    private boolean isPurchaseFlow = false;

    private TextView showPasswordText, showConfirmPasswordText;
    private LinearLayout termsLayout, orLayout, secondOrLayout;
    LinearLayout mobileNameLayout;
    private RelativeLayout emailNameLayout, firstNameNameLayout, lastNameNameLayout;

    /**
     * Payment details passed under AppUtils.genericItem. When present, a completed signup goes to
     * the payments screen, except for flows from the details screen, which use
     * navigateAfterSignup.
     */
    private HashMap paymentData;
    private Features features;
    private RadioGroup loginTypeGroup;
    private RadioButton vodafoneUserRadio, nonVodafoneUserRadio;
    /**
     * The first flag is set by the user-type radio group; when true, the mobile row is hidden, the
     * mobile checks are skipped and no mobile is sent. The second comes from a global settings
     * feature and decides whether the radio group is shown at all.
     */
    private boolean nonVodafoneUser = false, showNonVodafoneOption = false;
    private AppCompatCheckBox maleCheckbox, femaleCheckbox, othersCheckbox;
    private Calendar calendar;
    private DatePickerDialog datePickerDialog;
    private int year, month, day;
    /**
     * State for dobWatcher. rawDob is the text before each edit and tells deletions from typing.
     * formattedDob is the last text the watcher wrote back, so the change caused by its own
     * setText can be ignored.
     */
    private String formattedDob = "", rawDob = "";

    /**
     * Becomes true only after onCreateView finds a signup password rule whose regex and message
     * are both non-empty. The regex check then replaces the four-character minimum for the main
     * password field.
     */
    private boolean passwordRegexEnabled = false;
    /**
     * Clears the old password error on each change and keeps spaces out of the password while the
     * user types.
     */
    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit drops the previous error, and the visibility toggle drawn by the layout
            // takes over from the separate show/hide label.
            passwordLayout.setErrorEnabled(false);
            showPasswordText.setVisibility(View.VISIBLE);
            showPasswordText.setVisibility(View.GONE);
            passwordLayout.setPasswordVisibilityToggleEnabled(true);
            passwordLayout.setPasswordVisibilityToggleDrawable(R.drawable.show_password_selector);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Strips every space, so pasting "ab cd" leaves "abcd". setText runs this watcher
            // again, and its onTextChanged clears the error, so the error has to be set after
            // setText. The second pass finds no spaces and changes nothing.
            String trimmed = s.toString().replaceAll(" ", "");//No I18N
            if (!s.toString().equals(trimmed)) {
                passwordEditText.setText(trimmed);
                // Puts the cursor back at the end of the replaced text so the user can keep
                // typing.
                passwordEditText.setSelection(trimmed.length());
                passwordLayout.setErrorEnabled(true);
                passwordLayout.setError(resources.getString(R.string.errorPassworinvalid));
                showPasswordText.setVisibility(View.GONE);
                emailLayout.setErrorEnabled(false);
                confirmPasswordLayout.setErrorEnabled(false);
                passwordEditText.requestFocus();
            }
        }
    };
    /**
     * Applies the same space stripping to the confirm field. It also clears the email and password
     * errors so only this field's message shows.
     */
    TextWatcher confirmPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            confirmPasswordLayout.setErrorEnabled(false);
            showConfirmPasswordText.setVisibility(View.GONE);
            confirmPasswordLayout.setPasswordVisibilityToggleEnabled(true);
            confirmPasswordLayout.setPasswordVisibilityToggleDrawable(R.drawable.show_password_selector);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same order as in passwordWatcher: the text is replaced first and the error set
            // afterwards, because the nested onTextChanged clears errors.
            String trimmed = s.toString().replaceAll(" ", "");//No I18N
            if (!s.toString().equals(trimmed)) {
                confirmPasswordEditText.setText(trimmed);
                confirmPasswordEditText.setSelection(trimmed.length());
                confirmPasswordLayout.setErrorEnabled(true);
                confirmPasswordLayout.setError(resources.getString(R.string.errorPassworinvalid));
                emailLayout.setErrorEnabled(false);
                passwordLayout.setErrorEnabled(false);
                showPasswordText.setVisibility(View.GONE);
                confirmPasswordEditText.requestFocus();
            }
        }
    };

    private TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clears the email error as soon as the user edits, so a message left from the last
            // submit does not stay up.
            emailLayout.setErrorEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher lastNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Allows only ASCII letters and spaces. "Ann-Marie" fails on the hyphen, and an empty
            // field matches, so emptiness is left for validateAndSignUp to report.
            if (!s.toString().matches("^[A-Za-z ]*$")) {//No I18N
                lastNameLayout.setErrorEnabled(true);
                lastNameLayout.setError("Invalid Last Name");
            } else {
                lastNameLayout.setErrorEnabled(false);
                lastNameLayout.setError("");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher firstNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same live check as the last-name field, using the first-name layout and message.
            if (!s.toString().matches("^[A-Za-z ]*$")) {//No I18N
                firstNameLayout.setErrorEnabled(true);
                firstNameLayout.setError("Invalid First Name");
            } else {
                firstNameLayout.setErrorEnabled(false);
                firstNameLayout.setError("");
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private TextWatcher mobileWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clears the mobile error on each edit; the format itself is only checked at submit.
            mobileLayout.setErrorEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Click listeners
     */

    View.OnClickListener onSignupButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Ignores taps while the activity's clickable flag is false. The first tap clears the
            // flag and posts the activity's re-enable runnable 1000 ms later, so a double tap on
            // any view sharing this listener runs only once.
            LoadScreenActivity activity = ((LoadScreenActivity) getActivity());
            if (activity.clickable) {
                activity.clickable = false;
                activity.handler.postDelayed(activity.clickReenableRunnable, 1000);
            } else {
                return;
            }
            switch (v.getId()) {
                case R.id.userCountryCodeEditText:
                    // There is no break here. The country field turns off its soft keyboard and
                    // then falls through to open the same countries dialog as the code layout. The
                    // chosen country comes back through itemClicked.
                    countryCodeEditText.setShowSoftInputOnFocus(false);
                case R.id.mobileCodeLayout:
                    HashMap data = new HashMap<>();
                    NavigationUtils.showDialog(getActivity(), DialogType.COUNTRIES_DIALOG, data, SignupFragmentStep2.this);
                    break;
                case R.id.sign_up_button:
                    if (getActivity() != null)
                        ((LoadScreenActivity) getActivity()).hideKeyBoard();
                    trackSignupEvent(AnalyticsTracker.signUpClicksEvent);
                    validateAndSignUp();
                    break;
                case R.id.footerActionsignupButton:
                    // Pops the top back-stack entry, if there is one, before showing the sign-in
                    // screen with this fragment's arguments.
                    if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    trackSignupEvent(AnalyticsTracker.signInClicksEvent);
                    NavigationUtils.showScreenFragment(getActivity(), ScreenType.SIGNIN, getArguments());
                    break;

                case R.id.facebookButton:

                    // Logs out of any earlier Facebook session so every tap starts a new login
                    // with these read permissions. A callback is registered on each tap, and the
                    // result reaches it through onActivityResult and callbackManager.
                    LoginManager.getInstance().logOut();
                    LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("public_profile", "email", "user_birthday", "user_friends"));//No I18N
                    LoginManager.getInstance().registerCallback(SignupFragmentStep2.this.callbackManager,
                            new com.facebook.FacebookCallback<LoginResult>() {

                                @Override
                                public void onCancel() {
                                    Log.v("LoginActivity", "error"); // No I18N
                                }

                                @Override
                                public void onSuccess(LoginResult loginResult) {
                                    processLoginResult(loginResult);
                                }

                                @Override
                                public void onError(FacebookException error) {
                                    Log.v("LoginActivity", error.toString());//No I18N
                                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                                }

                                public void processLoginResult(LoginResult loginResult) {
                                    // The result can arrive after the fragment has left its
                                    // activity; it is dropped then.
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    Log.v("LoginActivity", loginResult.toString());//No I18N
                                    handleFacebookLogin(loginResult);
                                }
                            });

                    break;
                case R.id.google_sign_in_button:

                    launchGoogleSignIn();
                    break;
                case R.id.apple_sign_in_button:
                    checkPendingAppleSignIn();
                    break;
                case R.id.showPasswordSignUp:
                    // Toggles based on the label's text. If the label reads the hide string, the
                    // field goes back to masked password input and the label turns to show;
                    // otherwise the text becomes plain. The typeface is set again after each
                    // input-type change, and the cursor returns to the end.
                    if (showPasswordText.getText().toString().equalsIgnoreCase(getActivity().getResources().getString(R.string.hide))) {
                        showPasswordText.setText(getActivity().getResources().getString(R.string.show));
                        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        passwordEditText.setTypeface(typeface);
                        passwordEditText.setSelection(passwordEditText.length());
                    } else {
                        showPasswordText.setText(getActivity().getResources().getString(R.string.hide));
                        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                        passwordEditText.setTypeface(typeface);
                        passwordEditText.setSelection(passwordEditText.length());
                    }
                    break;
                case R.id.showConfirmPasswordSignUp:
                    // The same toggle for the confirm field, driven by its own label.
                    if (showConfirmPasswordText.getText().toString().equalsIgnoreCase(getActivity().getResources().getString(R.string.hide))) {
                        showConfirmPasswordText.setText(getActivity().getResources().getString(R.string.show));
                        confirmPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        confirmPasswordEditText.setTypeface(typeface);
                        confirmPasswordEditText.setSelection(confirmPasswordEditText.length());
                    } else {
                        showConfirmPasswordText.setText(getActivity().getResources().getString(R.string.hide));
                        confirmPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                        confirmPasswordEditText.setTypeface(typeface);
                        confirmPasswordEditText.setSelection(confirmPasswordEditText.length());
                    }
                    break;
                case R.id.privacyPolicyTV:
                    trackSignupEvent(AnalyticsTracker2.privacyPolicySuffix);
                    NavigationUtils.openWebView(getActivity(), AppUtils.navPrivacyTerms, null);
                    break;

            }
        }
    };

    /**
     * Resolves an Apple identity in this order. A user already signed in to Firebase Auth is used
     * at once. Otherwise a pending sign-in result from an earlier provider flow is completed. A
     * new Apple sign-in starts only when there is no pending result or it fails. Every success
     * ends in handleAppleUser.
     */
    private void checkPendingAppleSignIn() {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser user = firebaseAuth.getCurrentUser();
        if (user != null) {
            handleAppleUser(user);
        } else {
            final Task<AuthResult> pendingResultTask = firebaseAuth.getPendingAuthResult();
            if (pendingResultTask != null) {
                pendingResultTask
                        .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                            @Override
                            public void onSuccess(AuthResult authResult) {
                                Logger2.debug("DEBUG", "checkPending:onSuccess:" + authResult);//No I18N
                                handleAppleUser(authResult.getUser());
                            }
                        })
                        .addOnFailureListener(
                                new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        Logger2.error("DEBUG", "checkPending:onFailure" + e);//No I18N
                                        // A pending result that fails falls back to a fresh
                                        // provider sign-in instead of showing an error.
                                        signInWithAppleProvider(firebaseAuth);
                                    }
                                });
            } else {
                Logger2.debug("DEBUG", "pending: null");//No I18N
                signInWithAppleProvider(firebaseAuth);
            }
        }
    }

    /**
     * Starts the Firebase Auth web sign-in for the apple.com provider from the activity stored in
     * onAttach, asking for the email and name scopes. A failure is only logged, so the user stays
     * here with no message.
     */
    private void signInWithAppleProvider(FirebaseAuth firebaseAuth) {
        OAuthProvider.Builder provider = OAuthProvider.newBuilder("apple.com");//No I18N

        // Request additional scopes when needed.
        provider.setScopes(
                new ArrayList<String>() {
                    {
                        add("email");//No I18N
                        add("name");//No I18N
                    }
                });
        firebaseAuth
                .startActivityForSignInWithProvider(activity, provider.build())
                .addOnSuccessListener(
                        new OnSuccessListener<AuthResult>() {
                            @Override
                            public void onSuccess(AuthResult authResult) {
                                Logger2.debug("DEBUG", "activitySignIn:onSuccess:" + authResult.getUser());//No I18N

                                handleAppleUser(authResult.getUser());
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                Logger2.error("DEBUG", "activitySignIn:onFailure" + e);//No I18N
                            }
                        });
    }

    private void launchGoogleSignIn() {
        // Drops any earlier Google API client kept on the application, so each tap builds a new
        // one that asks for the email address.
        if (OTTApplication.getInstance().getGoogleApiClient() != null) {
            OTTApplication.getInstance().getGoogleApiClient().disconnect();
        }
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();

        OTTApplication.getInstance().setGoogleApiClient(new GoogleApiClient.Builder(getActivity()).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build());
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(OTTApplication.getInstance().getGoogleApiClient());
        // The result returns to onActivityResult under NavigationConstants.RC_SIGN_IN, which is
        // how it is told apart from Facebook results.
        startActivityForResult(signInIntent, NavigationConstants.RC_SIGN_IN);
    }

    /**
     * Switching user type clears the typed fields, so values entered for one type are never sent
     * as the other. The alternate type also hides the mobile row. Only switching back clears the
     * date of birth as well.
     */
    private RadioGroup.OnCheckedChangeListener loginTypeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.non_vodafone_user:
                    mobileNameLayout.setVisibility(View.GONE);
                    nonVodafoneUser = true;
                    emailEditText.setText("");
                    mobileEditText.setText("");
                    firstNameEditText.setText("");
                    lastNameEditText.setText("");
                    confirmPasswordEditText.setText("");
                    passwordEditText.setText("");
                    firstNameLayout.requestFocus();
                    break;
                case R.id.vodafone_user:
                    mobileNameLayout.setVisibility(View.VISIBLE);
                    nonVodafoneUser = false;
                    emailEditText.setText("");
                    mobileEditText.setText("");
                    firstNameEditText.setText("");
                    lastNameEditText.setText("");
                    dobEditText.setText("");
                    confirmPasswordEditText.setText("");
                    passwordEditText.setText("");
                    firstNameLayout.requestFocus();
                    break;
            }
        }
    };

    /**
     * Checks the form in a fixed order and stops at the first failure: first name, last name,
     * mobile (empty, then format), email, password (empty, length, spaces, regex), confirm
     * password, date of birth, gender. Each failure shows that field's error, clears its
     * neighbours' errors and focuses it. Only when every check passes does it log analytics and
     * send one signup request, whose callbacks go to handleSignupResponse or showError.
     */
    private void validateAndSignUp() {
        email = emailEditText.getText().toString().trim();//No I18N
        firstNameArg = firstNameEditText.getText().toString().trim();
        lastNameArg = lastNameEditText.getText().toString().trim();
        // An empty name gets the missing-name message. A name holding anything other than letters
        // and spaces gets the invalid-name message.
        if (firstNameArg != null) {
            if (firstNameArg.length() == 0) {
                firstNameLayout.setErrorEnabled(true);
                lastNameLayout.setErrorEnabled(false);
                firstNameLayout.setError(resources.getString(R.string.error_invalid_first_name));
                firstNameEditText.requestFocus();
                return;
            } else if (!firstNameArg.toString().matches("^[A-Za-z ]*$")) {//No I18N
                firstNameLayout.setErrorEnabled(true);
                lastNameLayout.setErrorEnabled(false);
                firstNameLayout.setError(resources.getString(R.string.invalid_first_name));
                firstNameEditText.requestFocus();
                return;
            }
        }
        if (lastNameArg != null) {
            if (lastNameArg.length() == 0) {
                lastNameLayout.setErrorEnabled(true);
                firstNameLayout.setErrorEnabled(false);
                lastNameLayout.setError(resources.getString(R.string.error_invalid_last_name));
                lastNameEditText.requestFocus();
                return;
            } else if (!lastNameArg.toString().matches("^[A-Za-z ]*$")) {//No I18N
                lastNameLayout.setErrorEnabled(true);
                firstNameLayout.setErrorEnabled(false);
                lastNameLayout.setError(resources.getString(R.string.invalid_last_name));
                lastNameEditText.requestFocus();
                return;
            }
        }
        // Builds the number sent to the server by dropping the first character of the country-code
        // text and appending the mobile text. For example, code "+12" with mobile "3456" gives
        // "123456". The trimmed code must be longer than one character; otherwise, or when mobile
        // is disabled, the number is null.
        if (countryCodeEditText != null && countryCodeEditText.getText() != null && countryCodeEditText.getText().toString().length() != 0 && countryCodeEditText.getText().toString().trim().length() > 1 && mobileEditText != null && mobileEditText.getText() != null && AppConfig.isMobileEnabled) {
            mobileNumber = countryCodeEditText.getText().toString().trim().substring(1, countryCodeEditText.getText().toString().length()) + mobileEditText.getText().toString().trim();
        } else {
            mobileNumber = null;
        }

        // The alternate user type sends no mobile, so the number is blanked here. The two mobile
        // checks below are skipped for it.
        if (nonVodafoneUser) {
            mobileNumber = "";
        }

        password = passwordEditText.getText().toString();
        confirmPassword = confirmPasswordEditText.getText().toString();

        // These mobile checks run only when AppConfig enables mobile and the user is not the
        // alternate type. The format check validates the combined code-plus-mobile string built
        // above, not the field text alone.
        if (AppConfig.isMobileEnabled && !nonVodafoneUser && mobileEditText != null && mobileEditText.length() == 0) {
            mobileLayout.setErrorEnabled(true);
            mobileLayout.setError(resources.getString(R.string.errorEmptyMobileField));
            mobileEditText.requestFocus();
            return;
        }

        if (AppConfig.isMobileEnabled && !nonVodafoneUser && !ValidationUtils.isValidMobileNumber(mobileNumber)) {
            mobileLayout.setErrorEnabled(true);
            mobileLayout.setError(resources.getString(R.string.errorWrongMobileField));
            mobileEditText.requestFocus();
            return;
        }
        // The email checks run only when email is enabled. An empty field and a badly formed
        // address get different messages.
        if (AppConfig.isEmailEnabled) {
            if (email.length() == 0) {
                emailLayout.setErrorEnabled(true);
                emailLayout.setError(resources.getString(R.string.errorEmptyEmailField));
                emailEditText.requestFocus();
                return;
            }
            if (!ValidationUtils.isValidEmail(email)) {
                emailLayout.setErrorEnabled(true);
                emailLayout.setError(resources.getString(R.string.errorWrongEmailField));
                emailEditText.requestFocus();
                return;
            }
        }
        // Each password failure also clears the email and confirm errors and hides the show label,
        // so only one message is visible at a time.
        if (password.length() == 0) {
            passwordLayout.setErrorEnabled(true);
            passwordLayout.setError(resources.getString(R.string.error_empty_password));
            emailLayout.setErrorEnabled(false);
            showPasswordText.setVisibility(View.GONE);
            confirmPasswordLayout.setErrorEnabled(false);
            passwordEditText.requestFocus();
            return;
        }
        // The four-character minimum applies only while no regex is configured; with a regex, the
        // pattern check below takes its place.
        if (!passwordRegexEnabled && password.length() < 4) {
            passwordLayout.setErrorEnabled(true);
            passwordLayout.setError(resources.getString(R.string.errorPasswordField));
            showPasswordText.setVisibility(View.GONE);
            emailLayout.setErrorEnabled(false);
            confirmPasswordLayout.setErrorEnabled(false);
            passwordEditText.requestFocus();
            return;
        }
        // passwordWatcher already removes spaces as the user types, and this check still rejects
        // any that reach submit.
        if (password.contains(" ")) {
            passwordLayout.setErrorEnabled(true);
            passwordLayout.setError(resources.getString(R.string.errorPassworinvalid));
            showPasswordText.setVisibility(View.GONE);
            emailLayout.setErrorEnabled(false);
            confirmPasswordLayout.setErrorEnabled(false);
            passwordEditText.requestFocus();
            return;
        }
        // passwordRegex comes from the feature JSON read in onCreateView and is used only when
        // passwordRegexEnabled is true.
        if (passwordRegexEnabled && !ValidationUtils.matchesRegex(password, passwordRegex)) {
            passwordLayout.setErrorEnabled(true);
            passwordLayout.setError(resources.getString(R.string.errorvalidPassworinvalid));
            showPasswordText.setVisibility(View.GONE);
            emailLayout.setErrorEnabled(false);
            confirmPasswordLayout.setErrorEnabled(false);
            passwordEditText.requestFocus();
            return;
        }
        // The confirm-field checks run only when AppConfig enables that field. They keep the fixed
        // four-character minimum even when a regex is on.
        if (AppConfig.isConfirmPasswordEnabled && confirmPassword.length() == 0) {
            confirmPasswordLayout.setErrorEnabled(true);
            confirmPasswordLayout.setError(resources.getString(R.string.error_empty_password));
            emailLayout.setErrorEnabled(false);
            passwordLayout.setErrorEnabled(false);
            showPasswordText.setVisibility(View.VISIBLE);
            showPasswordText.setVisibility(View.GONE);
            showConfirmPasswordText.setVisibility(View.GONE);
            confirmPasswordEditText.requestFocus();
            return;
        }
        if (AppConfig.isConfirmPasswordEnabled && confirmPassword.length() < 4) {
            confirmPasswordLayout.setErrorEnabled(true);
            confirmPasswordLayout.setError(resources.getString(R.string.errorPasswordField));
            emailLayout.setErrorEnabled(false);
            passwordLayout.setErrorEnabled(false);
            showPasswordText.setVisibility(View.VISIBLE);
            showPasswordText.setVisibility(View.GONE);
            showConfirmPasswordText.setVisibility(View.GONE);
            confirmPasswordEditText.requestFocus();
            return;
        }
        if (AppConfig.isConfirmPasswordEnabled && confirmPassword.contains(" ")) {
            confirmPasswordLayout.setErrorEnabled(true);
            confirmPasswordLayout.setError(resources.getString(R.string.errorPassworinvalid));
            emailLayout.setErrorEnabled(false);
            passwordLayout.setErrorEnabled(false);
            showPasswordText.setVisibility(View.VISIBLE);
            showPasswordText.setVisibility(View.GONE);
            showConfirmPasswordText.setVisibility(View.GONE);
            confirmPasswordEditText.requestFocus();
            return;
        }
        // A mismatch is reported with a toast rather than a field error, and no field is focused.
        if (AppConfig.isConfirmPasswordEnabled && !password.equals(confirmPassword)) {
            Toast.makeText(activity, R.string.password_mismatch_text, Toast.LENGTH_SHORT).show();
            return;
        }
        // Validate Date of Birth
        if (!ValidationUtils.validateDateOfBirth(getContext(), dobLayout, dobEditText, hasAgeField)) {
            // validateDateOfBirth receives hasAgeField, so a required date of birth can block
            // signup here. It shows its own error on dobLayout, and this method stops as soon as
            // it returns false.
            return; // Stop if DOB validation fails
        }

        // Validate Gender if it's required
        if (hasGenderField) {
            // A gender is required only when hasGenderField is set. A blank result from the
            // checkbox helper means none is ticked.
            String selectedGender = ValidationUtils.getGenderFromCheckboxes(maleCheckbox, femaleCheckbox, othersCheckbox);
            if (selectedGender.trim().isEmpty()) {
                Toast.makeText(getActivity(), "Please select the gender", Toast.LENGTH_LONG).show();
                return;
            }
        }
        // Every check has passed: the remaining errors are cleared and both show labels hidden
        // before the request is built.
        if (firstNameLayout != null && lastNameLayout != null) {
            firstNameLayout.setErrorEnabled(false);
            lastNameLayout.setErrorEnabled(false);
        }
        emailLayout.setErrorEnabled(false);
        mobileLayout.setErrorEnabled(false);
        passwordLayout.setErrorEnabled(false);
        showPasswordText.setVisibility(View.VISIBLE);
        confirmPasswordLayout.setErrorEnabled(false);
        showPasswordText.setVisibility(View.GONE);
        showConfirmPasswordText.setVisibility(View.GONE);

        // Attributes for the signup-initiated analytics event. The alternate user type leaves
        // mobile out, and the date of birth is the raw field text rather than the parsed value.
        HashMap map = new HashMap();
        map.put("first_name", firstNameArg);
        map.put("last_name", lastNameArg);
        if (!nonVodafoneUser) {
            map.put("mobile_number", mobileNumber);
        }
        map.put("email", email);
        map.put("date_of_birth", dobEditText.getText().toString());
        map.put("gender", ValidationUtils.getGenderFromCheckboxes(maleCheckbox, femaleCheckbox, othersCheckbox));
        AnalyticsTracker.getInstance().logEventToProviders(AnalyticsTracker.signUpInitiatedEvent, map);

        String format;
        // The parse format follows the order the picker writes. With AppConfig.isUsDateFormat set,
        // "03/12/2000" is read as 12 March; otherwise it is read as 3 December.
        if (AppConfig.isUsDateFormat) {
            format = "MM/dd/yyyy";
        } else {
            format = "dd/MM/yyyy";
        }

        try {

            JSONObject additionalParams = new JSONObject();
            JSONObject other_Login = new JSONObject();
            JSONObject jsonObject = new JSONObject();

            // Email and mobile are sent only when non-empty. The password is always sent, and the
            // names are sent trimmed.
            if (email != null && email.length() > 0) {
                jsonObject.put("email", email);
            }
            jsonObject.put("password", password);
            if (mobileNumber != null && mobileNumber.length() > 0 && !nonVodafoneUser) {
                jsonObject.put("mobile", mobileNumber);
            }
            if (firstNameArg != null) {
                jsonObject.put("first_name", firstNameArg);
            }
            if (lastNameArg != null) {
                jsonObject.put("last_name", lastNameArg);
            }

            // The date of birth goes into additional_params as epoch milliseconds in string form,
            // parsed in the device's default time zone. For example, "01/01/2000" becomes the
            // millisecond count of that local midnight.
            if (dobEditText.getText().toString() != null && !dobEditText.getText().toString().isEmpty()) {
                DateFormat sdf = new SimpleDateFormat(format);
                Date parsedDate = null;
                try {
                    parsedDate = sdf.parse(dobEditText.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                additionalParams.put("dob", String.valueOf(parsedDate.getTime()));
            }

            // Gender is read again from the checkboxes and stored in genderArg; an empty value is
            // left out of the request.
            genderArg = ValidationUtils.getGenderFromCheckboxes(maleCheckbox, femaleCheckbox, othersCheckbox);
            if (genderArg != null && !genderArg.isEmpty()) {
                additionalParams.put("gender", genderArg);
            }
            // The referral and cookie keys are always present and sent empty.
            jsonObject.put("referral_type", "");
            jsonObject.put("referral_id", "");
            jsonObject.put("cookie", "");

            // Nothing is sent when the SDK has no user manager, and the user gets no message in
            // that case.
            if (SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getUserManager() != null) {

                // When the encrypt-APIs feature marks signup as "true", the nested objects and the
                // header-enrichment flag are serialised to strings for signupValidateEnc.
                // Otherwise they stay JSON values and a boolean for signupValidate. Both paths
                // share the same success and failure handling.
                if (features != null && features.getEncryptApisList() != null && features.getEncryptApisList().getFields() != null && features.getEncryptApisList().getFields().getSignup() != null && features.getEncryptApisList().getFields().getSignup().equalsIgnoreCase("true")) {
                    jsonObject.put("other_login", other_Login.toString());
                    jsonObject.put("additional_params", additionalParams.toString());
                    jsonObject.put("is_header_enrichment", "false");
                    SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().signupValidateEnc(jsonObject, new UserManager.UserCallback<UserResponse>() {
                        @Override
                        public void onSuccess(UserResponse result) {
                            handleSignupResponse(result);
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            showError(error);
                        }
                    });

                } else {
                    jsonObject.put("other_login", other_Login);
                    jsonObject.put("additional_params", additionalParams);
                    jsonObject.put("is_header_enrichment", false);
                    SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().signupValidate(jsonObject, new UserManager.UserCallback<UserResponse>() {
                        @Override
                        public void onSuccess(UserResponse result) {
                            handleSignupResponse(result);
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            showError(error);
                        }
                    });

                }

            }
        } catch (Exception ex) {
            // Any exception while building or sending the request ends in a log line and a generic
            // toast. The form stays filled so the user can submit again.
            Logger2.error(logTag, "signup request failed: " + ex);
            Toast.makeText(getActivity(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Shows the SDK error's message; nothing is shown once the fragment has left its activity.
     */
    private void showError(com.evberen.ottsdk.model.Error error) {
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }


    /**
     * Routes a signup response by action code, using 5 when none is given. Codes 1 and 2 open OTP
     * verification for the target the server returns; codes 3 and 4 use the email typed here.
     * Within each pair the second passes true as the flag argument. Code 5 means signup is
     * complete and leads away from this screen, and any other code does nothing.
     */
    private void handleSignupResponse(UserResponse signupResponse) {

        if (getActivity() == null) {
            return;
        }
        if (signupResponse == null) {
            return;
        }
        AnalyticsTracker.getInstance().setFirebaseIds(signupResponse.getUserDetails());
        Bundle bundle = getArguments();
        // Adds the OTP reference id to the arguments as an int, and always adds the user-type
        // flag, so the next screen gets both through the same bundle.
        if (bundle != null && signupResponse.getValidateUserDetails() != null && !TextUtils.isEmpty(signupResponse.getValidateUserDetails().getOtpReferenceId())) {
            bundle.putInt("reference_id", Integer.parseInt(signupResponse.getValidateUserDetails().getOtpReferenceId()));
        }
        if (bundle != null) {
            bundle.putBoolean("userTypeNonVodafone", nonVodafoneUser);
        }
        // The target and reference key fall back to null and empty when the response has no
        // validation details.
        String target = signupResponse.getValidateUserDetails() != null ? signupResponse.getValidateUserDetails().getTarget() : null;
        String referenceKey = signupResponse.getValidateUserDetails() != null ? signupResponse.getValidateUserDetails().getReferenceKey() : "";
        if (signupResponse.getActionCode() == null) {
            //default case 5
            signupResponse.setActionCode(5);
        }
        if (signupResponse.getActionCode() == 1) {
            // Only the two codes that verify the server target set OTTApplication.isConfigLoaded;
            // codes 3 and 4 leave it as it was.
            OTTApplication.isConfigLoaded = true;
            NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), target, OTPType.SIGNUP_OTP, "signup", previousScreen, referenceKey, false, bundle);

        } else if (signupResponse.getActionCode() == 2) {
            OTTApplication.isConfigLoaded = true;
            NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), target, OTPType.SIGNUP_OTP, "signup", previousScreen, referenceKey, true, bundle);

        } else if (signupResponse.getActionCode() == 3) {
            NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), email, OTPType.SIGNUP_OTP, "signup", previousScreen, referenceKey, false, bundle);

        } else if (signupResponse.getActionCode() == 4) {
            NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), email, OTPType.SIGNUP_OTP, "signup", previousScreen, referenceKey, true, bundle);

        } else if (signupResponse.getActionCode() == 5) {
            // On completion, the installation preference is synced and the account's preferred
            // languages are stored. With a custom signup title, the display language is also
            // updated from the user details.
            CommonUtils.syncInstallationPreference(requireActivity());
            if (SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()) != null && signupResponse.getUserDetails() != null && signupResponse.getUserDetails().getLanguages() != null) {
                SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).setPreferedLanguages(signupResponse.getUserDetails().getLanguages());
            }
            if (AppConfig.isCustomSignupTitle) {
                if (OTTApplication.getInstance() != null && signupResponse.getUserDetails() != null) {
                    OTTApplication.getInstance().updateDisplayLanguage(getActivity(), signupResponse.getUserDetails());
                }
            }
            // If the host activity was opened from a payment, it closes at once with result code
            // 12, and none of the routing below runs.
            if (getActivity()!=null && ((LoadScreenActivity) getActivity()).screenAction.equalsIgnoreCase(AppUtils.navFromPayment)) {
                getActivity().setResult(12);
                getActivity().finish();
            } else if (paymentData != null) {
                // With payment data, a flow from the details screen goes through
                // navigateAfterSignup; any other flow opens the payments screen with the updated
                // arguments.
                if (flowSource.equalsIgnoreCase(AppUtils.navFromDetails)) {
                    navigateAfterSignup();
                } else {
                    NavigationUtils.showScreenFragment(getActivity(), ScreenType.PAYMENTS, bundle);
                }
            } else {
                // A settings origin goes straight to navigateAfterSignup and skips profile
                // creation.
                if (flowSource.equalsIgnoreCase(AppUtils.navFromSettings))
                    navigateAfterSignup();
                else {
                    // With AppConstants.enabledByDefault set, the new account goes to profile
                    // creation. The profile name is the email, or the phone number when the email
                    // is blank, and the profile id is added when present.
                    if (AppConstants.enabledByDefault) {
                        if (signupResponse.getUserDetails().getEmail() != null && !signupResponse.getUserDetails().getEmail().trim().isEmpty()) {
                            Logger2.debug("DEBUG", "master profile name " + signupResponse.getUserDetails().getEmail());
                            bundle.putString("profile_name", signupResponse.getUserDetails().getEmail());
                        } else if (signupResponse.getUserDetails().getPhoneNumber() != null && !signupResponse.getUserDetails().getPhoneNumber().trim().isEmpty()) {
                            Logger2.debug("DEBUG", "master profile name " + signupResponse.getUserDetails().getPhoneNumber());
                            bundle.putString("profile_name", signupResponse.getUserDetails().getPhoneNumber());

                        }
                        if (signupResponse.getUserDetails() != null && signupResponse.getUserDetails().getProfileId() != null) {
                            bundle.putInt("profile_id", signupResponse.getUserDetails().getProfileId());
                        }
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.CREATE_USER_PROFILES, bundle);
                    } else {
                        navigateAfterSignup();
                    }
                }
            }
        }

    }

    /**
     * Leaves the sign-up screens after success. An activity opened from a payment is simply backed
     * out of. Otherwise, an empty flowSource restarts at the main activity. A flowSource equal to
     * AppUtils.navFromSettings returns a result before the literal origin checks run, and origins
     * not listed return a result too.
     */
    private void navigateAfterSignup() {

        if (getActivity()!=null && ((LoadScreenActivity) getActivity()).screenAction.equalsIgnoreCase(AppUtils.navFromPayment)) {
            ((LoadScreenActivity) getActivity()).onBackPressed();
        } else {

            if (flowSource.isEmpty()) {
                goToMainActivity();
            } else if (flowSource.equalsIgnoreCase(AppUtils.navFromSettings)) {
                finishWithResult();
            } else if (flowSource.equalsIgnoreCase("signin") || flowSource.equalsIgnoreCase("from_intro") || flowSource.equalsIgnoreCase("nav_from_settings") || flowSource.equalsIgnoreCase("nav_from_home")) {
                goToMainActivity();
            } else {
                finishWithResult();
            }
        }
    }

    /**
     * Ends the activity with RESULT_OK and a nav_status extra of true for the caller to read.
     */
    private void finishWithResult() {
        Intent result_i = new Intent();
        result_i.putExtra("nav_status", true);
        getActivity().setResult(Activity.RESULT_OK, result_i);
        getActivity().finish();
    }

    /**
     * Starts the main activity in a new task and clears every earlier one, so back cannot return
     * to sign-up. fromSignup is added only when flowSource is signup, which onAttach sets for a
     * signin origin, and a logged-in user is already stored.
     */
    private void goToMainActivity() {
        Intent i = new Intent(getActivity(), MainActivity.class);
        if (SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()) != null) {
            if (flowSource != null && flowSource.equalsIgnoreCase("signup")) {
                if (SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null)
                    i.putExtra("fromSignup", true);
            }
        }
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        getActivity().finish();
    }

    private void setupCountryPicker() {
        // With exactly one pending country there is nothing to choose, so the code field and its
        // layout are disabled. DownloadUtils.setupCountryCode then gets selectedPosition, which is
        // -1 unless a country was picked.
        if (OTTApplication.pendingItems.size() == 1) {
            countryCodeLayout.setEnabled(false);
            countryCodeEditText.setEnabled(false);
            countryCodeLayout.setFocusable(false);
        }
        DownloadUtils.setupCountryCode(getActivity(), countryCodeEditText, selectedPosition);
    }

    /**
     * Looks up every view, attaches watchers and listeners, and applies configuration: user-type
     * group, field visibility, social and Apple buttons, header title, the clickable terms
     * sentence, the Facebook callback manager, country loading and the age and gender rules.
     * onCreateView calls it after setting the user-type option flag it reads, and before the regex
     * setup that uses passwordMessageText bound here.
     */
    void bindViews(View view) {

        /**
         * Setup UI Components
         */
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        termsText = (TextView) view.findViewById(R.id.termAndConditionText1);
        privacyText = (TextView) view.findViewById(R.id.privacyPolicyTV1);
        emailOtpText = (TextView) view.findViewById(R.id.email_otp_text);
        mobileOtpText = (TextView) view.findViewById(R.id.mobile_otp_text);
        passwordMessageText = (TextView) view.findViewById(R.id.passwordMessageTxtview);
        appleText = (TextView) view.findViewById(R.id.tv_apple);
        emailLayout = (TextInputLayout) view.findViewById(R.id.emailTextInputLayout);
        countryCodeLayout = (TextInputLayout) view.findViewById(R.id.mobileCodeLayout);
        mobileLayout = (TextInputLayout) view.findViewById(R.id.mobileTextInputLayout);
        passwordLayout = (TextInputLayout) view.findViewById(R.id.passwordSupportLayout);
        confirmPasswordLayout = (TextInputLayout) view.findViewById(R.id.confirmPasswordSupportLayout);
        countryCodeEditText = (TextInputEditText) view.findViewById(R.id.userCountryCodeEditText);
        showPasswordText = (TextView) view.findViewById(R.id.showPasswordSignUp);
        showConfirmPasswordText = (TextView) view.findViewById(R.id.showConfirmPasswordSignUp);
        genderLayout = (RelativeLayout) view.findViewById(R.id.genderLayout);
        mobileNameLayout = (LinearLayout) view.findViewById(R.id.mobileNameLayout);
        emailNameLayout = (RelativeLayout) view.findViewById(R.id.emailNameLayout);
        firstNameNameLayout = (RelativeLayout) view.findViewById(R.id.firstNameLayout);
        lastNameNameLayout = (RelativeLayout) view.findViewById(R.id.lastNameLayout);
        //Initialize first name text field
        firstNameEditText = (TextInputEditText) view.findViewById(R.id.firstNameEditText);
        // Each text field gets its watcher as soon as it is found, so live validation starts with
        // the first keystroke.
        firstNameEditText.addTextChangedListener(firstNameWatcher);
        //Initialize last name text field
        lastNameEditText = (TextInputEditText) view.findViewById(R.id.lastNameEditText);
        lastNameEditText.addTextChangedListener(lastNameWatcher);
        //Initialize e-mail text field
        emailEditText = (TextInputEditText) view.findViewById(R.id.emailEditText);
        emailEditText.addTextChangedListener(emailWatcher);
        //Initialize Mobile, Password, and confirm password fields
        mobileEditText = (TextInputEditText) view.findViewById(R.id.mobileEditText);
        mobileEditText.addTextChangedListener(mobileWatcher);
        passwordEditText = (TextInputEditText) view.findViewById(R.id.passwordEditText);
        passwordEditText.addTextChangedListener(passwordWatcher);
        confirmPasswordEditText = (TextInputEditText) view.findViewById(R.id.confirmpasswordEditText);
        confirmPasswordEditText.addTextChangedListener(confirmPasswordWatcher);

        //Initialize Radio buttons Layout
        loginTypeGroup = (RadioGroup) view.findViewById(R.id.loginTypeGroup);
        vodafoneUserRadio = (RadioButton) view.findViewById(R.id.vodafone_user);
        nonVodafoneUserRadio = (RadioButton) view.findViewById(R.id.non_vodafone_user);
        // The listener is attached before the group's visibility is set, and the group is shown
        // only when the global settings feature enables the alternate user type.
        loginTypeGroup.setOnCheckedChangeListener(loginTypeListener);

        if (showNonVodafoneOption) {
            loginTypeGroup.setVisibility(View.VISIBLE);
        } else {
            loginTypeGroup.setVisibility(View.GONE);
        }

        // The confirm field is only ever made visible here, so when the flag is off it keeps the
        // layout's own visibility.
        if (AppConfig.isConfirmPasswordEnabled) {
            confirmPasswordLayout.setVisibility(View.VISIBLE);
        }
        if (getActivity() != null) {
            // Resizes the window for the soft keyboard so the lower fields and the button stay
            // reachable.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        /**
         * Sign-up button
         */
        signUpButton = (AppCompatButton) view.findViewById(R.id.sign_up_button);
        progressBar.setVisibility(View.GONE);

        actionSupportText = (TextView) view.findViewById(R.id.actionSupportText);
        actionSupportText.setText(getResources().getString(R.string.have_a_acct));
        footerSignInText = (TextView) view.findViewById(R.id.footerActionsignupButton);
        footerSignInText.setText(getResources().getString(R.string.sign_in));
        // Underlines the sign-in link by adding the flag to the existing paint flags.
        footerSignInText.setPaintFlags(footerSignInText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Split name fields are made visible only when AppConfig enables them.
        if (AppConfig.isSplitNameFields) {
            firstNameNameLayout.setVisibility(View.VISIBLE);
            lastNameNameLayout.setVisibility(View.VISIBLE);

        }

        facebookButton = (AppCompatButton) view.findViewById(R.id.facebookButton);

        orLayout = (LinearLayout) view.findViewById(R.id.or_layout);
        termsLayout = (LinearLayout) view.findViewById(R.id.termsAndConditionsLayout);
        termsLayout.setVisibility(View.VISIBLE);
        secondOrLayout = (LinearLayout) view.findViewById(R.id.second_or_layout);
        googleButton = (AppCompatButton) view.findViewById(R.id.google_sign_in_button);
        appleButton = (LinearLayout) view.findViewById(R.id.apple_sign_in_button);
        headerTitle = (TextView) view.findViewById(R.id.headerTitle);
        firstNameLayout = (TextInputLayout) view.findViewById(R.id.firstNameTextInputLayout);
        lastNameLayout = (TextInputLayout) view.findViewById(R.id.lastNameTextLayout);
        dobLayout = (TextInputLayout) view.findViewById(R.id.dobInputLayout);
        dobEditText = (TextInputEditText) view.findViewById(R.id.dobEditText);
        maleCheckbox = (AppCompatCheckBox) view.findViewById(R.id.maleCheckbox);
        femaleCheckbox = (AppCompatCheckBox) view.findViewById(R.id.femaleCheckbox);
        othersCheckbox = (AppCompatCheckBox) view.findViewById(R.id.othersCheckbox);
        maleCheckbox.setOnCheckedChangeListener(this);
        femaleCheckbox.setOnCheckedChangeListener(this);
        othersCheckbox.setOnCheckedChangeListener(this);

        // dobWatcher formats typed digits into a slashed date. Both the end icon and the error
        // icon open the date picker, so the picker can still be reached while an error is shown.
        dobEditText.addTextChangedListener(dobWatcher);
        dobLayout.setErrorIconOnClickListener(dobPickerClick);
        dobLayout.setErrorIconDrawable(getResources().getDrawable(R.drawable.ic_catchup1));
        dobLayout.getErrorIconDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        dobLayout.setEndIconOnClickListener(dobPickerClick);
        dobLayout.setEndIconDrawable(getResources().getDrawable(R.drawable.ic_catchup1));
        dobLayout.getEndIconDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        // The calendar is captured once here, so the picker opens on the date that was current
        // when the view was bound.
        calendar = Calendar.getInstance();

        Configs signupConfig = SdkProvider.Companion.initConfigs(OTTApplication.getCurrentContext());
        // The Apple button shows only when the configs' support flag is "true", ignoring case and
        // surrounding spaces.
        if (signupConfig != null && signupConfig.getSupportAppleLogin() != null && signupConfig.getSupportAppleLogin().trim().equalsIgnoreCase("true")) {
            appleButton.setVisibility(View.VISIBLE);
            appleText.setText("Sign up with Apple");
        } else {
            appleButton.setVisibility(View.GONE);
        }
        /**
         * Set title
         */
        Configs signInConfig = OTTApplication.getLanguageConfig();
        if (AppConfig.isCustomSignupTitle && OTTApplication.multilingualConfigList != null && signInConfig != null && signInConfig.getSignupTitle() != null && signInConfig.getSignupTitle().trim().length() > 0) {
            headerTitle.setText(signInConfig.getSignupTitle());
        } else if (signupConfig != null && signupConfig.getSignupTitle() != null && signupConfig.getSignupTitle().trim().length() > 0) {
            headerTitle.setText(signupConfig.getSignupTitle());
        } else {
            headerTitle.setText(getResources().getString(R.string.signupTitle));
        }
        headerTitle.setText(getResources().getString(R.string.signupTitle));

        /**
         * Initialize click listeners
         */
        footerSignInText.setOnClickListener(onSignupButtonClick);
        facebookButton.setOnClickListener(onSignupButtonClick);
        googleButton.setOnClickListener(onSignupButtonClick);
        appleButton.setOnClickListener(onSignupButtonClick);
        signUpButton.setOnClickListener(onSignupButtonClick);
        privacyText.setVisibility(View.GONE);
        // The country field and the show/hide labels share the same click listener and its 1000 ms
        // tap guard.
        countryCodeEditText.setOnClickListener(onSignupButtonClick);
        showPasswordText.setOnClickListener(onSignupButtonClick);
        showConfirmPasswordText.setOnClickListener(onSignupButtonClick);
        // Gaining focus hides the keyboard and opens the countries dialog, so moving into the
        // field by focus acts like a tap.
        countryCodeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (getActivity() != null) {
                    ((LoadScreenActivity) getActivity()).hideKeyBoard(v);
                }
                if (hasFocus) {
                    HashMap data = new HashMap<>();
                    NavigationUtils.showDialog(getActivity(), DialogType.COUNTRIES_DIALOG, data, SignupFragmentStep2.this);
                }

            }
        });

        // Turns the agreement sentence into links. The first place the localized terms word
        // appears opens the terms page URL, and the first place the privacy word appears opens the
        // privacy page URL. Both are underlined and coloured. A word missing from the sentence in
        // some language just gets no link.
        String terms = getResources().getString(R.string.by_signing_in_you_agree_to_client_s_t_c_and_privacy_policy);
        Spannable wordToSpan = new SpannableString(terms);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // Both links log the privacy-policy event suffix and open the same web view type,
                // passing a different URL and title.
                trackSignupEvent(AnalyticsTracker2.privacyPolicySuffix);
                NavigationUtils.openWebViewWithContent(getActivity(), AppUtils.navFromHamburgerTerms, signupConfig.getTermsConditionsPageUrl(),getResources().getString(R.string.terms));

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                trackSignupEvent(AnalyticsTracker2.privacyPolicySuffix);
                NavigationUtils.openWebViewWithContent(getActivity(), AppUtils.navFromHamburgerTerms, signupConfig.getPrivacyPolicyPageUrl(),"Privacy Policy");

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        if (terms.contains(getResources().getString(R.string.terms))) {
            // The span runs from the word's first index to that index plus its length, end
            // excluded. For example, a five-character word starting at 30 covers 30 to 35.
            wordToSpan.setSpan(clickableSpan1, wordToSpan.toString().indexOf(getResources().getString(R.string.terms)), terms.indexOf(getResources().getString(R.string.terms)) + String.valueOf(getResources().getString(R.string.terms)).length(), 0);
            wordToSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.privacy_policy_text_color)),
                    wordToSpan.toString().indexOf(getResources().getString(R.string.terms)), terms.indexOf(getResources().getString(R.string.terms)) + String.valueOf(getResources().getString(R.string.terms)).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (terms.contains(getResources().getString(R.string.privacypolicy))) {
            wordToSpan.setSpan(clickableSpan2, wordToSpan.toString().indexOf(getResources().getString(R.string.privacypolicy)), terms.indexOf(getResources().getString(R.string.privacypolicy)) + String.valueOf(getResources().getString(R.string.privacypolicy)).length(), 0);
            wordToSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.privacy_policy_text_color)),
                    wordToSpan.toString().indexOf(getResources().getString(R.string.privacypolicy)), terms.indexOf(getResources().getString(R.string.privacypolicy)) + String.valueOf(getResources().getString(R.string.privacypolicy)).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        // The social buttons are configured before the terms text is set, so their visibility is
        // final once the view is bound.
        configureSocialButtons();
        termsText.setText(wordToSpan);
        // LinkMovementMethod lets the TextView pass taps to the clickable spans.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());


        /**
         * Setup Facebook Callback Manager
         */
        callbackManager = com.facebook.CallbackManager.Factory.create();

        // Countries are loaded only when none are pending, and onCountriesLoaded then sets up the
        // picker. Otherwise the picker is set up straight away from the existing list.
        if (OTTApplication.pendingItems.size() == 0) {
            DownloadUtils.loadCountries(this);
        } else {
            setupCountryPicker();
        }
        // Mobile and email rows follow the AppConfig switches. The same switches decide whether
        // validateAndSignUp checks those fields.
        if (AppConfig.isMobileEnabled) {
            mobileNameLayout.setVisibility(View.VISIBLE);

        } else {
            mobileNameLayout.setVisibility(View.GONE);
        }
        if (AppConfig.isEmailEnabled) {
            emailNameLayout.setVisibility(View.VISIBLE);

        } else {
            emailNameLayout.setVisibility(View.GONE);
        }

        // The OTP helper text follows the verification-order feature. "email" shows the email
        // hint, "mobile" shows the mobile hint, and any other or blank value hides both.
        if (features!=null && features.getOtpAuthentication()!=null && features.getOtpAuthentication().getFields()!=null && features.getOtpAuthentication().getFields().getOtpVerificationOrder()!=null && !features.getOtpAuthentication().getFields().getOtpVerificationOrder().trim().isEmpty()){
            if(features.getOtpAuthentication().getFields().getOtpVerificationOrder().equals("email")){
                emailOtpText.setText(getResources().getString(R.string.otp_helper_email_text));
                emailOtpText.setVisibility(View.VISIBLE);
            }else if(features.getOtpAuthentication().getFields().getOtpVerificationOrder().equals("mobile")){
                mobileOtpText.setText(getResources().getString(R.string.changeMobileNumberSubText));
                mobileOtpText.setVisibility(View.VISIBLE);
            }else{
                emailOtpText.setVisibility(View.GONE);
                mobileOtpText.setVisibility(View.GONE);
            }
        } else {
            emailOtpText.setVisibility(View.GONE);
            mobileOtpText.setVisibility(View.GONE);
        }
        // Age and gender config values: 0 hides the field, 1 shows it, and 2 shows it and makes it
        // required through hasAgeField or hasGenderField. Any other value hides it, and a blank
        // value leaves the layout's own visibility.
        if (features!=null && features.getUserfields()!=null && features.getUserfields().getFields()!=null){
            Fields fields = features.getUserfields().getFields();
            if (fields.getAge()!=null && !fields.getAge().trim().isEmpty()){
                String age = fields.getAge();
                if (age.equals("0")){
                    dobLayout.setVisibility(View.GONE);
                }else if (age.equals("1")){
                    dobLayout.setVisibility(View.VISIBLE);
                }else if (age.equals("2")){
                    dobLayout.setVisibility(View.VISIBLE);
                    hasAgeField = true;
                }else {
                    dobLayout.setVisibility(View.GONE);
                }
            }if (fields.getGender()!=null && !fields.getGender().trim().isEmpty()){
                String gender = fields.getGender();
                if (gender.equals("0")){
                    genderLayout.setVisibility(View.GONE);
                }else if (gender.equals("1")){
                    genderLayout.setVisibility(View.VISIBLE);
                }else if (gender.equals("2")){
                    genderLayout.setVisibility(View.VISIBLE);
                    hasGenderField = true;
                }else {
                    genderLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void itemClicked(boolean isHeader, int position, int innerPosition) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Google sign-in returns under RC_SIGN_IN. Every other request code is passed to the
        // Facebook callback manager.
        if (requestCode == NavigationConstants.RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A successful result sends the account id, email and display name to
            // performSocialLogin with type google. A failed or null result is ignored, and the
            // user stays on this screen.
            if (result != null && result.isSuccess()) {
                OTTApplication.getInstance().getGoogleApiClient();
                GoogleSignInAccount account = result.getSignInAccount();
                String userName = account.getDisplayName();
                String first_name = account.getGivenName();
                String last_name = account.getFamilyName();
                String email = account.getEmail();
                String accountId = account.getId();
                performSocialLogin(accountId, email, userName, "google");

            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity, resources and listener are cached here because later callbacks use them
        // directly.
        activity = getActivity();
        resources = context.getResources();
        // The host must implement TitleHost; onResume uses it to set the sign-up title, and the
        // cast throws if the host does not.
        this.listener = ((TitleHost) context);
        if (getArguments() != null && (getArguments().getString(AppUtils.navFrom)) != null)
            flowSource = getArguments().getString(AppUtils.navFrom);
        // A signin origin is stored as signup. goToMainActivity uses that to add the fromSignup
        // extra.
        if (flowSource.equalsIgnoreCase("signin"))
            flowSource = "signup"; //No I18N
    }

    /**
     * Creation of fragment
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The Facebook SDK is initialized before the fragment's own creation so the login button
        // and callback manager can use it.
        com.facebook.FacebookSdk.sdkInitialize(com.facebook.FacebookSdk.getApplicationContext());
        super.onCreate(savedInstanceState);
        // Features are read here so the regex, user-type and field rules in onCreateView see them.
        features = SdkProvider.Companion.initFeatures(OTTApplication.getCurrentContext());
        savedMobile = AppPreferences.getInstance(getActivity()).getHeaderMobileNumber();
        if (savedMobile != null) {
            // Numbers longer than ten characters lose their first two characters before
            // validation, so a twelve-character value is checked on its last ten.
            if (savedMobile.length() > 10) {
                isMobileValid = ValidationUtils.isValidMobileNumber(savedMobile.substring(2, savedMobile.length()));
            } else {
                isMobileValid = ValidationUtils.isValidMobileNumber(savedMobile);
            }
        }
    }

    /**
     * Attach layout
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LayoutInflater inflater1 = LayoutInflater.from(getActivity());
        // Inflated with no parent, so no layout parameters from the container are applied to the
        // root.
        rootView = (ViewGroup) inflater1.inflate(R.layout.signup_fragment_step_2, null);
        HashMap data=new HashMap<>();
        // The page-appeared analytics event is logged each time the view is created.
        AnalyticsTracker.getInstance().logEventToProviders(AnalyticsTracker.signUpPageAppearedEvent, data);

        Bundle bundle = getArguments();
        // Each optional argument is read only when its key is present. previousScreen,
        // isPurchaseFlow and referrer fall back to empty or false.
        if (bundle != null && bundle.containsKey(AppUtils.navFromPath)) {
            previousScreen = bundle.getString(AppUtils.navFromPath);
        } else {
            previousScreen = "";
        }
        if (bundle != null && bundle.containsKey(AppUtils.isTransactionalPack)) {
            isPurchaseFlow = bundle.getBoolean(AppUtils.isTransactionalPack);
        } else {
            isPurchaseFlow = false;
        }
        if (bundle != null && bundle.containsKey(AppUtils.pagePath)) {
            referrer = bundle.getString(AppUtils.pagePath);
        } else {
            referrer = "";
        }
        if (bundle != null && bundle.containsKey("purchaseItem")) {
            purchaseItem = (PaymentsFragment.PurchaseItem) bundle.getParcelable("purchaseItem");
        }
        if (bundle != null && bundle.containsKey("firstName")) {
            firstNameArg = bundle.getString("firstName");
        }
        if (bundle != null && bundle.containsKey("lastName")) {
            lastNameArg = bundle.getString("lastName");
        }
        if (bundle != null && bundle.containsKey("dob")) {
            dobArg = bundle.getString("dob");
        }
        if (bundle != null && bundle.containsKey("gender")) {
            genderArg = bundle.getString("gender");
        }
        // getSerializable returns null for an absent key, which leaves paymentData null and sends
        // a finished signup down the non-payment routes.
        if (bundle != null && bundle.getSerializable(AppUtils.genericItem) != null) {
            paymentData = (HashMap) bundle.getSerializable(AppUtils.genericItem);
        }
        // Must be set before bindViews, which reads it to show or hide the user-type group.
        if (features!=null && features.getGlobalsettings()!=null && features.getGlobalsettings().getFields()!=null && features.getGlobalsettings().getFields().getShowNonVodafoneUser()!=null &&features.getGlobalsettings().getFields().getShowNonVodafoneUser().equalsIgnoreCase("true")){
            showNonVodafoneOption = true;
        }
        bindViews(rootView);
        // Reset before parsing, so a missing or bad rule always leaves the four-character minimum
        // in force.
        passwordRegexEnabled = false;
        passwordMessageText.setVisibility(View.GONE);

        // The signup password rule is a JSON string with regex and message keys. Both must be
        // non-empty for it to take effect, and the message is shown under the password field as a
        // hint. Malformed JSON falls back to the minimum-length rule without any message.
        if (features!=null && features.getGlobalsettings()!=null && features.getGlobalsettings().getFields()!=null && features.getGlobalsettings().getFields().getSignupPasswordRegex()!=null && !features.getGlobalsettings().getFields().getSignupPasswordRegex().equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(features.getGlobalsettings().getFields().getSignupPasswordRegex());
                if (jsonObject.has("regex") && !jsonObject.getString("regex").equals("")) {
                    if (jsonObject.has("message") && !jsonObject.getString("message").equals("")) {
                        passwordRegexEnabled = true;
                        passwordRegex = jsonObject.getString("regex");
                        passwordRegexMessage = jsonObject.getString("message");
                        passwordMessageText.setText(passwordRegexMessage);
                        passwordMessageText.setVisibility(View.VISIBLE);
                    } else {
                        passwordRegexEnabled = false;
                    }
                } else {
                    passwordRegexEnabled = false;
                }
            } catch (JSONException e) {
                passwordRegexEnabled = false;
            }
        } else {
            passwordRegexEnabled = false;
        }

        // With no logged-in user, the player state is refreshed before the screen is returned.
        if (SdkProvider.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null) {
            NavigationUtils.refreshPlayerState();
        }

        return rootView;
    }

    /**
     * Resume UI
     */
    @Override
    public void onResume() {
        super.onResume();
        // Features are fetched again on each resume, so changes made after onCreate reach the next
        // submit.
        features = SdkProvider.Companion.initFeatures(OTTApplication.getCurrentContext());
        listener.setTitle(resources.getString(R.string.sign_up));
        // Revokes any Google grant left from an earlier sign-in; the completion callback does
        // nothing.
        GoogleSignIn.getClient(getContext(), GoogleSignInOptions.DEFAULT_SIGN_IN).revokeAccess()
                .addOnCompleteListener(getActivity(), new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                    }
                });
        ((LoadScreenActivity) getActivity()).clientLogoLayout.setVisibility(View.VISIBLE);
        // Hides the action bar's up arrow and shows the activity's own back control for this
        // screen.
        LoadScreenActivity activity = ((LoadScreenActivity) getActivity());
        if (activity != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            activity.toolbarBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends a social identity to the SDK social login, using the encrypted call when the
     * encrypt-APIs feature marks signin as "true". At every call site in this class the parameter
     * named userName receives the email, and s receives the display name. Success goes to
     * onSocialLoginSuccess and failure to handleSocialLoginError.
     */
    private void performSocialLogin(String userId, String userName, String s, String googleLogin) {

        // The spinner stays up through a failure until handleSocialLoginError decides what to
        // show.
        progressBar.setVisibility(View.VISIBLE);

        if (SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getUserManager() != null) {

            if (features != null && features.getEncryptApisList() != null && features.getEncryptApisList().getFields() != null && features.getEncryptApisList().getFields().getSignin() != null && features.getEncryptApisList().getFields().getSignin().equalsIgnoreCase("true")) {
                SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().doSocialLoginEnc(userId, googleLogin, 5, new UserManager.UserCallback<User>() {
                    @Override
                    public void onSuccess(User result) {
                        progressBar.setVisibility(View.GONE);
                        // Results that arrive after the fragment has left its activity are dropped
                        // before any navigation.
                        if (getActivity() == null) {
                            return;
                        }
                        onSocialLoginSuccess(result);
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        if (getActivity() == null) {
                            return;
                        }
                        handleSocialLoginError(error, userId, userName, s, googleLogin);
                    }
                });
            } else {
                SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().doSocialLogin(userId, googleLogin, 5, new UserManager.UserCallback<User>() {
                    @Override
                    public void onSuccess(User result) {
                        progressBar.setVisibility(View.GONE);
                        if (getActivity() == null) {
                            return;
                        }
                        onSocialLoginSuccess(result);
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        if (getActivity() == null) {
                            return;
                        }
                        handleSocialLoginError(error, userId, userName, s, googleLogin);
                    }
                });

            }
        }

    }

    /**
     * Finishes a social login that matched an existing account. It stores analytics ids and
     * preferred languages. A payment-launched activity closes with result 12 and sets the static
     * finishAfterPurchase flag. Otherwise an empty or home origin restarts at the main activity, a
     * settings origin goes through navigateAfterSignup, and any other origin returns RESULT_OK to
     * the caller.
     */
    private void onSocialLoginSuccess(User result) {
        AnalyticsTracker.getInstance().setFirebaseIds(result);
        PreferenceManager preferenceManager = SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext());
        if (preferenceManager != null && result != null && result.getLanguages() != null) {
            preferenceManager.setPreferedLanguages(result.getLanguages());
        }
        if (getActivity()!=null && ((LoadScreenActivity) getActivity()).screenAction.equalsIgnoreCase(AppUtils.navFromPayment)) {
            LoadScreenActivity.finishAfterPurchase = true;
            getActivity().setResult(12);
            getActivity().finish();
        } else {
            CommonUtils.syncInstallationPreference(requireActivity());
            if (flowSource.isEmpty()) {
                goToMainActivity();
            } else if (flowSource.equalsIgnoreCase(AppUtils.navFromSettings)) {
                navigateAfterSignup();
            } else if (flowSource.equalsIgnoreCase(AppUtils.navFromHome)) {
                goToMainActivity();
            } else {
                finishWithResult();
            }
        }
    }


    /**
     * Error -1000 marks a social account that has no user yet. With email-only configuration, the
     * identity goes straight into a signup request with an empty password and the provider id
     * under other_login. Otherwise the identity bundle opens the update-email-or-mobile screen.
     * Any other error shows its message.
     */
    private void handleSocialLoginError(com.evberen.ottsdk.model.Error error, String userId, String userName, String s, String googleLogin) {

        if (error != null && error.getCode() == -1000) {
            Bundle bundle = new Bundle();
            bundle.putString("email", userName);
            bundle.putString("id", userId);
            bundle.putString("name", s);
            bundle.putString("login_type", googleLogin);
            bundle.putString(AppUtils.navFrom, flowSource);
            // The direct social signup is attempted only when email is enabled and mobile is not,
            // because the request carries only an email.
            if (AppConfig.isEmailEnabled && !AppConfig.isMobileEnabled) {
                if (googleLogin != null && (googleLogin.equalsIgnoreCase("facebook")) || googleLogin.equalsIgnoreCase("google") || googleLogin.equalsIgnoreCase("apple")) {

                    try {
                        JSONObject additionalParams = new JSONObject();
                        JSONObject other_Login = new JSONObject();
                        JSONObject jsonObject = new JSONObject();

                        if (userName != null && userName.length() > 0) {
                            jsonObject.put("email", userName);
                        }
                        jsonObject.put("password", "");
                        // The provider id is keyed by provider name; any type other than facebook
                        // or apple is stored under google.
                        if (googleLogin.equalsIgnoreCase("facebook")) {
                            other_Login.put("facebook", userId);
                        } else if (googleLogin.equalsIgnoreCase("apple")) {
                            other_Login.put("apple", userId);
                        } else {
                            other_Login.put("google", userId);
                        }
                        jsonObject.put("referral_type", "");
                        jsonObject.put("referral_id", "");
                        jsonObject.put("cookie", "");

                        // The same encrypted or plain split as in validateAndSignUp, keyed on the
                        // signup entry of the encrypt-APIs feature.
                        if (features != null && features.getEncryptApisList() != null && features.getEncryptApisList().getFields() != null && features.getEncryptApisList().getFields().getSignup() != null && features.getEncryptApisList().getFields().getSignup().equalsIgnoreCase("true")) {
                            jsonObject.put("other_login", other_Login.toString());
                            jsonObject.put("is_header_enrichment", "false");
                            jsonObject.put("additional_params", additionalParams.toString());
                            SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().signupValidateEnc(jsonObject, new UserManager.UserCallback<UserResponse>() {
                                @Override
                                public void onSuccess(UserResponse result) {
                                    progressBar.setVisibility(View.GONE);
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    AnalyticsTracker.getInstance().setFirebaseIds(result.getUserDetails());
                                    String referenceKey = result.getValidateUserDetails() != null ? result.getValidateUserDetails().getReferenceKey() : "";
                                    // A missing action code counts as 5. Codes 3 and 4 open OTP
                                    // verification for the social email with flag false or true, 5
                                    // completes the signup, and other codes do nothing here.
                                    if (result.getActionCode() == null) {
                                        //default case 5
                                        result.setActionCode(5);
                                    }
                                    if (result.getActionCode() == 3) {
                                        NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), userName, OTPType.SIGNUP_OTP, "signup", previousScreen, referenceKey, false, getArguments());

                                    } else if (result.getActionCode() == 4) {
                                        NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), userName, OTPType.SIGNUP_OTP, "signup", previousScreen, referenceKey, true, getArguments());

                                    } else if (result.getActionCode() == 5) {
                                        CommonUtils.syncInstallationPreference(requireActivity());
                                        if (result.getUserDetails() != null && result.getUserDetails().getLanguages() != null) {
                                            SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).setPreferedLanguages(result.getUserDetails().getLanguages());
                                        }
                                        // A payment-launched activity gets result 12 and is backed
                                        // out of. Otherwise profile creation or
                                        // navigateAfterSignup follow, as in handleSignupResponse.
                                        if (getActivity()!=null && ((LoadScreenActivity) getActivity()).screenAction.equalsIgnoreCase(AppUtils.navFromPayment)) {
                                            getActivity().setResult(12);
                                            ((LoadScreenActivity)getActivity()).onBackPressed();
                                        } else {
                                            if (AppConstants.enabledByDefault) {
                                                // Profile details are written into this fragment's
                                                // own arguments bundle, which is then passed to the
                                                // profile-creation screen.
                                                Bundle bundle = getArguments();

                                                if (result.getUserDetails().getEmail() != null && !result.getUserDetails().getEmail().isEmpty()) {
                                                    bundle.putString("profile_name", result.getUserDetails().getEmail());
                                                } else if (result.getUserDetails().getPhoneNumber() != null && !result.getUserDetails().getPhoneNumber().trim().isEmpty()) {
                                                    bundle.putString("profile_name", result.getUserDetails().getPhoneNumber());

                                                }
                                                if (result.getUserDetails().getProfileId() != null) {
                                                    bundle.putInt("profile_id", result.getUserDetails().getProfileId());
                                                }
                                                NavigationUtils.showScreenFragment(getActivity(), ScreenType.CREATE_USER_PROFILES, bundle);
                                            } else {
                                                navigateAfterSignup();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(com.evberen.ottsdk.model.Error error) {
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    progressBar.setVisibility(View.GONE);
                                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            // The same request with nested objects as JSON values and a boolean
                            // flag, for the plain endpoint; its callbacks repeat the routing
                            // above.
                            jsonObject.put("other_login", other_Login);
                            jsonObject.put("is_header_enrichment", false);
                            jsonObject.put("additional_params", additionalParams);
                            SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().signupValidate(jsonObject, new UserManager.UserCallback<UserResponse>() {
                                @Override
                                public void onSuccess(UserResponse result) {
                                    progressBar.setVisibility(View.GONE);
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    AnalyticsTracker.getInstance().setFirebaseIds(result.getUserDetails());
                                    String referenceKey = result.getValidateUserDetails() != null ? result.getValidateUserDetails().getReferenceKey() : "";
                                    if (result.getActionCode() == null) {
                                        //default case 5
                                        result.setActionCode(5);
                                    }
                                    if (result.getActionCode() == 3) {
                                        NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), userName, OTPType.SIGNUP_OTP, "signup", previousScreen, referenceKey, false, getArguments());

                                    } else if (result.getActionCode() == 4) {
                                        NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), userName, OTPType.SIGNUP_OTP, "signup", previousScreen, referenceKey, true, getArguments());

                                    } else if (result.getActionCode() == 5) {
                                        CommonUtils.syncInstallationPreference(requireActivity());
                                        if (result.getUserDetails() != null && result.getUserDetails().getLanguages() != null) {
                                            SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).setPreferedLanguages(result.getUserDetails().getLanguages());
                                        }
                                        if (getActivity()!=null && ((LoadScreenActivity) getActivity()).screenAction.equalsIgnoreCase(AppUtils.navFromPayment)) {
                                            getActivity().setResult(12);
                                            ((LoadScreenActivity)getActivity()).onBackPressed();
                                        } else {
                                            if (AppConstants.enabledByDefault) {
                                                Bundle bundle = getArguments();
                                                if (result.getUserDetails().getEmail() != null && !result.getUserDetails().getEmail().isEmpty()) {
                                                    bundle.putString("profile_name", result.getUserDetails().getEmail());
                                                } else if (result.getUserDetails().getPhoneNumber() != null && !result.getUserDetails().getPhoneNumber().trim().isEmpty()) {
                                                    bundle.putString("profile_name", result.getUserDetails().getPhoneNumber());

                                                }
                                                if (result.getUserDetails().getProfileId() != null) {
                                                    bundle.putInt("profile_id", result.getUserDetails().getProfileId());
                                                }
                                                NavigationUtils.showScreenFragment(getActivity(), ScreenType.CREATE_USER_PROFILES, bundle);
                                            } else {
                                                navigateAfterSignup();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(com.evberen.ottsdk.model.Error error) {
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    progressBar.setVisibility(View.GONE);
                                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });

                        }

                    } catch (Exception ex) {

                    }
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            } else {
                progressBar.setVisibility(View.GONE);
                // This screen is replaced rather than added to, so the identity bundle, including
                // flowSource, travels to the next screen.
                NavigationUtils.replaceScreenFragment(getActivity(), bundle, ScreenType.UPDATE_EMAIL_MOBILE);
            }

        } else {
            // The spinner is hidden and the server's message shown for every error other than
            // -1000.
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Fetches the Facebook profile for the new access token, asking for the id, name, email,
     * gender and birthday fields. Only the id, email and name go on to performSocialLogin.
     */
    private void handleFacebookLogin(LoginResult loginResult) {
        progressBar.setVisibility(View.VISIBLE);
        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {

                        Log.v("LoginActivity", response.toString());//No I18N

                        progressBar.setVisibility(View.GONE);
                        // A field missing from the response stays an empty string, and a JSON
                        // error keeps whatever was read before it.
                        String mail = "", id = "", userName = "";
                        try {
                            if (object.has("email")) {
                                mail = object.getString("email");
                            }
                            if (object.has("id")) {
                                id = object.getString("id");
                            }
                            if (object.has("name")) {
                                userName = object.getString("name");
                            }
                        } catch (JSONException e) {
                        }
                        performSocialLogin(id, mail, userName, "facebook");

                    }
                });

        // Fetch data
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,gender,birthday");//No I18N
        request.setParameters(parameters);
        request.executeAsync();

    }


    /**
     * An Apple identity uses the Firebase uid as its social id, along with the user's email and
     * display name.
     */
    private void handleAppleUser(FirebaseUser user) {
        performSocialLogin(user.getUid(), user.getEmail(), user.getDisplayName(), "apple");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Logs the event twice. AnalyticsTracker2 gets it with the previous screen name prefixed, and
     * a NullPointerException from that call is swallowed. AnalyticsTracker records it as a sign-up
     * screen event with empty attributes.
     */
    private void trackSignupEvent(String eventName) {
        try {
            AnalyticsTracker2.getInstance().trackEvent(previousScreen + eventName);
        } catch (NullPointerException e) {

        }
        HashMap data=new HashMap<>();
        Logger2.info("SIGNUP_EVENTS","" +eventName);
        AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.SIGNUP,null,null,null,eventName ,AnalyticsTracker.signUpName,data);
    }


    /**
     * Called when DownloadUtils.loadCountries finishes; the picker is set up only then because it
     * needs the loaded list.
     */
    @Override
    public void onCountriesLoaded() {
        setupCountryPicker();
    }

    /**
     * The countries dialog reports its choice here. The code field is filled for that position,
     * the position is kept for later setups, and focus moves on to the mobile field.
     */
    @Override
    public void itemClicked(boolean isHeader, int position, HashMap tabsList) {
        DownloadUtils.setupCountryCode(getActivity(), countryCodeEditText, position);
        selectedPosition = position;
        mobileEditText.requestFocus();
    }

    /**
     * Facebook and Google buttons each show only when their config flag is "true". The shared
     * divider ends up visible when either button shows and hidden when neither does.
     */
    private void configureSocialButtons() {
        Configs configs = SdkProvider.Companion.initConfigs(OTTApplication.getCurrentContext());
        if (configs != null && configs.getIsFacebookLoginSupported() != null && configs.getIsFacebookLoginSupported().equalsIgnoreCase("false")) {
            facebookButton.setVisibility(View.GONE);
            orLayout.setVisibility(View.GONE);
        }
        if (configs != null && configs.getIsFacebookLoginSupported() != null && configs.getIsFacebookLoginSupported().equalsIgnoreCase("true")) {
            facebookButton.setVisibility(View.VISIBLE);
            orLayout.setVisibility(View.VISIBLE);
        } else {
            orLayout.setVisibility(View.GONE);
            facebookButton.setVisibility(View.GONE);

        }
        if (configs != null && configs.getSupportGoogleLogin() != null && configs.getSupportGoogleLogin().equalsIgnoreCase("true")) {
            googleButton.setVisibility(View.VISIBLE);
            orLayout.setVisibility(View.VISIBLE);

        } else {
            googleButton.setVisibility(View.GONE);

        }

    }

    /**
     * Makes the three gender checkboxes act like radio buttons: ticking one unticks the other two.
     * The unticks call this method again with isChecked false, which does nothing, so there is no
     * loop. Unticking the ticked box leaves none chosen.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.maleCheckbox:
                if (isChecked) {
                    othersCheckbox.setChecked(false);
                    femaleCheckbox.setChecked(false);
                }
                break;
            case R.id.femaleCheckbox:
                if (isChecked) {
                    othersCheckbox.setChecked(false);
                    maleCheckbox.setChecked(false);
                }
                break;
            case R.id.othersCheckbox:
                if (isChecked) {
                    femaleCheckbox.setChecked(false);
                    maleCheckbox.setChecked(false);
                }
                break;
        }
    }
    /**
     * Formats a date of birth while the user types: non-digits are dropped and the digits are
     * grouped two, two and four with slashes.
     */
    private TextWatcher dobWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Captures the text before the edit, so onTextChanged can tell a deletion (shorter)
            // from typing (longer or equal).
            rawDob = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The setText below calls onTextChanged again with formattedDob, and this comparison
            // stops that second pass from formatting once more.
            if (!s.toString().equals(formattedDob)) {
                String cleanString = s.toString().replaceAll("[^\\d]", ""); // Remove non-digit characters//No I18N
                int cleanLength = cleanString.length();
                StringBuilder formattedString = new StringBuilder();
                // On a deletion, slashes go only between groups that already exist, so a removed
                // trailing slash is not put back. For example, "12/03/" shortened to "12/03" has
                // digits 1203 and stays "12/03".
                if (s.length() < rawDob.length()) {
                    // If the user is backspacing
                    if (cleanLength > 2 && cleanLength <= 4) {
                        formattedString.append(cleanString.substring(0, 2));
                        formattedString.append("/");//No I18N
                        formattedString.append(cleanString.substring(2));
                    } else if (cleanLength > 4) {
                        formattedString.append(cleanString.substring(0, 2));
                        formattedString.append("/");//No I18N
                        formattedString.append(cleanString.substring(2, 4));
                        formattedString.append("/");//No I18N
                        formattedString.append(cleanString.substring(4));
                    } else {
                        formattedString.append(cleanString);
                    }
                } else {
                    // If the user is entering new characters
                    if (cleanLength >= 2) {
                        // While typing, a slash is added as soon as a group is full: digits 12
                        // give "12/", 1203 give "12/03/", and 12032000 give "12/03/2000".
                        formattedString.append(cleanString.substring(0, 2));
                        formattedString.append("/");//No I18N
                    } else if (cleanLength > 0) {
                        formattedString.append(cleanString);
                    }
                    if (cleanLength >= 4) {
                        formattedString.append(cleanString.substring(2, 4));
                        formattedString.append("/");//No I18N
                    } else if (cleanLength > 2) {
                        formattedString.append(cleanString.substring(2));
                    }
                    if (cleanLength > 4) {
                        // The year takes at most four digits, so anything past the eighth digit is
                        // dropped.
                        formattedString.append(cleanString.substring(4, Math.min(cleanLength, 8)));
                    }
                }
                formattedDob = formattedString.toString();
                dobEditText.setText(formattedDob);
                dobEditText.setSelection(formattedDob.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A full ten-character date needs slashes at index 2 and 5. Shorter text gets no error
            // here, and completeness is left to validateDateOfBirth at submit. The error icon is
            // restored each time because it also opens the picker.
            String data = dobEditText.getText().toString();
            if (data.trim().length() == 10) {
                if (data.charAt(2) != '/' || data.charAt(5) != '/') {
                    dobLayout.setErrorEnabled(true);
                    dobLayout.setError("Please enter a valid date format");
                    dobEditText.requestFocus();
                } else {
                    dobLayout.setErrorEnabled(false);
                    dobLayout.setError("");
                    dobLayout.setErrorIconDrawable(getResources().getDrawable(R.drawable.ic_catchup1));
                    dobLayout.getErrorIconDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                }
            } else {
                dobLayout.setErrorEnabled(false);
                dobLayout.setError("");
                dobLayout.setErrorIconDrawable(getResources().getDrawable(R.drawable.ic_catchup1));
                dobLayout.getErrorIconDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
            }
        }
    };
    /**
     * Opens a date picker that starts at the bound calendar's date and cannot go past now. The
     * chosen date is written back zero-padded in the order AppConfig.isUsDateFormat picks, which
     * is also the format validateAndSignUp parses.
     */
    View.OnClickListener dobPickerClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Initialize with current date
            year = calendar.get(Calendar.YEAR);
            // These fields hold the picker's starting date and are filled again on every tap.
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            // Initialize and show the date picker dialog
            datePickerDialog = new DatePickerDialog(getActivity(), R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                    if (AppConfig.isUsDateFormat) {
                        // selectedMonth counts from zero, so values above 8 already have two
                        // digits after adding one: 9 gives "10" and 2 gives "03". Days above 9 are
                        // written as they are, and 5 becomes "05". dobWatcher then reformats the
                        // text to the same value.
                        dobEditText.setText(new StringBuilder().append(selectedMonth > 8 ? selectedMonth + 1 : "0" + (selectedMonth + 1)).append("/") // Add 1 because January is 0
                                .append(selectedDay > 9 ? selectedDay : "0" + selectedDay).append("/")
                                .append(selectedYear).toString());
                    } else {
                        dobEditText.setText(
                                new StringBuilder()
                                        .append(selectedDay > 9 ? selectedDay : "0" + selectedDay).append("/")
                                        .append(selectedMonth > 8 ? selectedMonth + 1 : "0" + (selectedMonth + 1)).append("/") // Add 1 because January is 0
                                        .append(selectedYear).toString()
                        );
                    }
                }
            }, year, month, day);

            // Set max date to current date to disable future dates
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

            datePickerDialog.show();
        }
    };

}
