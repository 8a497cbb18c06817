/*
 * Drives the first page of account creation, plus the Facebook and Google social sign-in paths,
 * from one screen. Lifecycle callbacks copy navigation arguments into fields such as returnScreen,
 * eventPrefix, openPackages and packageId. Those fields later decide where the user goes after a
 * success or an SDK error. The sign-up button checks name, date of birth and gender locally and
 * passes them in a Bundle to the SIGNUP2 screen. Social results flow from onActivityResult or the
 * Facebook callback into loginWithSocial, which falls back to registerSocialAccount on error code
 * -1000; several paths cast the host to LoadScreenActivity, so it must host this fragment.
 */
package com.evberen.ott.fragments.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.OTPType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.PaymentsFragment;
import com.evberen.ott.utils.AppLogger;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.ValidationUtils;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.user.Configs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import analytics2.AnalyticsTracker;
import analytics.EventTracker;
import app.callbacks.ItemClickListener;
import app.callbacks.TitleHost;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

/**
 * Acts as the ItemClickListener for the countries dialog opened from actionClickListener, and as
 * the CountriesLoadedListener whose onCountriesLoaded refills the mobile field.
 */
public class SignupFragment extends Fragment implements ItemClickListener, DownloadUtils.CountriesLoadedListener {

    private View rootView;

    private List<Object> pendingItems = new ArrayList<>();
    private String tag = "SignupFragment";
    /**
     * Created and registered with the Facebook LoginManager inside initViews. onActivityResult
     * forwards every non-Google request code to it, so initViews has to run before any such result
     * arrives.
     */
    public CallbackManager facebookCallbackManager;
    private AppCompatButton facebookButton;

    // Intent data
    private PaymentsFragment.PurchaseItem purchaseItem;
    /**
     * validateAndSubmit reads gender from these two boxes. When both are checked, male wins
     * because it is tested first.
     */
    private CheckBox maleCheckbox;
    private CheckBox femaleCheckbox;

    /**
     * Each layout shows the validation error for its matching edit text. The watchers further down
     * clear that error as soon as the user types.
     */
    private TextInputLayout firstNameLayout;
    private TextInputLayout lastNameLayout;
    private TextInputLayout dateLayout;
    private TextInputLayout monthLayout;
    private TextInputLayout yearLayout;
    private TextInputLayout passwordLayout;
    private TextInputLayout confirmPasswordLayout;
    private TextInputLayout countryCodeLayout;
    private TextInputLayout mobileLayout;
    private TextInputEditText firstNameEditText;
    private TextInputEditText lastNameEditText;
    private TextInputEditText dateEditText;
    private TextInputEditText monthEditText;
    private TextInputEditText yearEditText;
    private TextInputEditText passwordEditText;
    private TextInputEditText confirmPasswordEditText;
    private TextInputEditText mobileEditText;
    private AppCompatButton signUpButton;
    private ProgressBar progressBar;
    private TextView termsText;
    private LinearLayout orLayout;

    private LinearLayout secondOrLayout;
    private AppCompatButton googleSignInButton;
    /**
     * Captured in onAttach and used for the toast in the -40 branch of handleError; the other
     * paths call getActivity() directly.
     */
    private Activity activity;

    private Resources resources;
    private TitleHost titleHost;
    private Typeface typeface;
    /**
     * Each password toggle compares its own label with the hide string to decide whether to mask
     * or reveal its field.
     */
    private TextView showPasswordToggle, showConfirmPasswordToggle, actionSupportText, footerSignInText, headerTitle;
    private AppPreferences preferences;

    @Override
    public void itemClicked(boolean isPressed, int id, int positionInRow) {

    }

    /**
     * Receives the pick from the countries dialog, which is opened with SignupFragment.this as its
     * listener. The chosen id sets the country code on the mobile field, and the resulting text is
     * cached in mobileNumber so mobileWatcher can restore it.
     */
    @Override
    public void itemClicked(boolean isPressed, int id, HashMap objectHashMap) {
        DownloadUtils.setupCountryCode(getActivity(), mobileEditText, id);
        mobileNumber = mobileEditText.getText().toString();

    }

    /**
     * Once DownloadUtils reports that countries are loaded, loadMobileNumber fills the mobile
     * field using the default country code path.
     */
    @Override
    public void onCountriesLoaded() {
        loadMobileNumber();
    }

    /**
     * Asks before leaving the app. Id 0 only dismisses the dialog. Any other id calls popBackStackImmediate on the
     * fragment manager when more than one back stack entry exists; otherwise the activity finishes
     * with RESULT_CANCELED.
     */
    public void showExitDialog(){
        HashMap<String, String> map = new HashMap<>();
        map.put("msg2", "");
        map.put("msg1", "Do you want to exit the App?");
        // An anonymous listener handles this dialog's result, so its ids stay apart from the
        // country-dialog ids that reach the fragment's own itemClicked.
        NavigationUtils.showDialog(getActivity(), DialogType.LEAVE_PAGE_DIALOG, map, new ItemClickListener() {
            @Override
            public void itemClicked(boolean isPressed, int id, int positionInRow) {

            }

            @Override
            public void itemClicked(boolean isPressed, int id, HashMap objectHashMap) {

                switch (id) {


                    case 0:
                        return;
                    default:
                        if(getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                            getActivity().getSupportFragmentManager().popBackStackImmediate();
                        }else {
                            getActivity().setResult(Activity.RESULT_CANCELED);
                            getActivity().finish();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Handle Facebook and Google callbacks.
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Google request code is handled here; every other code is handed to
        // facebookCallbackManager.
        if (requestCode == NavigationConstants.RC_SIGN_IN) {
            // Google Sign In toke received, gives the data
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A failed or cancelled Google sign-in is dropped quietly: no toast is shown and the
            // progress bar is not touched.
            if (result.isSuccess()) {
                // Signed in successfully
                OTTApplication.getInstance().getGoogleApiClient();

                // The account's display name, email and id become userName, email and socialId for
                // loginWithSocial with type "google". The email is kept so a later fallback to
                // registerSocialAccount can use it.
                GoogleSignInAccount acct = result.getSignInAccount();
                String username = acct.getDisplayName();
                acct.getGivenName();
                acct.getFamilyName();
                // User's email address.
                String email = acct.getEmail();
                // User's ID used to login with social.
                String socialId = acct.getId();

                // Login with social for an existing account
                loginWithSocial(socialId, email, username, "google");

            }

        }
        else {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // getActivity() already returns the host in onAttach, so activity keeps it for the later
        // toast in handleError.
        activity = getActivity();

        resources = context.getResources();

        // The cast throws ClassCastException unless the host context implements TitleHost;
        // onResume relies on it to set the title.
        titleHost = (TitleHost) context;

        // returnScreen keeps its default empty string when no navFrom argument is given or its
        // value is null.
        if (getArguments() != null && getArguments().getString(AppUtils.navFrom) != null) {
            returnScreen = getArguments().getString(AppUtils.navFrom);
        }

        // A "signin" origin is rewritten to "signup", so arriving from the sign-in page is handled
        // like a direct sign-up. For example, navFrom "SignIn" matches ignoring case and becomes
        // "signup", which later lets openMainActivity add the fromSignup extra.
        if (returnScreen.equalsIgnoreCase("signin")) {
            returnScreen = "signup";
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stored header mobile number is read once per fragment creation; storedTokenValid
        // stays false when none is stored.
        storedToken = AppPreferences.getInstance(getActivity()).getHeaderMobileNumber();

        if (storedToken != null) {
            // Values longer than ten characters lose their first two characters before validation.
            // For example, the 12-character "001234567890" is checked as "1234567890", while a
            // 10-character value is checked unchanged.
            if(storedToken.length() > 10) {
                storedTokenValid = ValidationUtils.isValidMobileNumber(storedToken.substring(2, storedToken.length()));
            }else {
                storedTokenValid = ValidationUtils.isValidMobileNumber(storedToken);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent, so no layout params come from the container. The returned
        // view is handed to initViews below.
        rootView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_new, null);

        // Get the extra data from the arguments
        Bundle arguments = getArguments();
        // Each argument falls back to a neutral default when its key is absent: empty prefix,
        // false and empty package id. This keeps later string concatenation and comparisons
        // working.
        if (arguments != null && arguments.containsKey(AppUtils.navFromPath)) {
            eventPrefix = arguments.getString(AppUtils.navFromPath);
        } else {
            eventPrefix = "";
        }

        if (arguments != null && arguments.containsKey(AppUtils.isTransactionalPack)) {
            openPackages = arguments.getBoolean(AppUtils.isTransactionalPack);
        } else {
            openPackages = false;
        }

        if (arguments != null && arguments.containsKey(AppUtils.pagePath)) {
            packageId = arguments.getString(AppUtils.pagePath);
        } else {
            packageId = "";
        }

        // purchaseItem stays null when the bundle carries no "purchaseItem" parcelable.
        if (arguments != null && arguments.containsKey("purchaseItem")) {
            purchaseItem = arguments.getParcelable("purchaseItem");
        }

        // Get the preferences
        preferences = AppPreferences.getInstance(getContext());

        // initViews must run before any listener or watcher can fire, because they all use the
        // views it looks up.
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, so coming back from a later screen resets it to the
        // sign-up string.
        titleHost.setTitle(resources.getString(R.string.sign_up));


    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * init all views
     *
     * @param view
     */
    void initViews(View view) {

        progressBar = view.findViewById(R.id.progressBar);
        termsText = view.findViewById(R.id.termAndConditionText);

        firstNameLayout = view.findViewById(R.id.firstNameTextInputLayout);
        lastNameLayout = view.findViewById(R.id.lastNameTextLayout);
        dateLayout = view.findViewById(R.id.dateSupportLayout);
        monthLayout = view.findViewById(R.id.monthSupportLayout);
        yearLayout = view.findViewById(R.id.yearSupportLayout);

        // Each edit text gets its watcher right after lookup. The watchers clear the matching
        // layout's error, and the date and month watchers also move focus forward.
        firstNameEditText = view.findViewById(R.id.firstNameEditText);
        firstNameEditText.addTextChangedListener(firstNameWatcher);
        lastNameEditText = view.findViewById(R.id.lastNameEditText);
        lastNameEditText.addTextChangedListener(lastNameWatcher);
        dateEditText = view.findViewById(R.id.dateEditText);
        dateEditText.addTextChangedListener(dateWatcher);
        monthEditText = view.findViewById(R.id.monthEditText);
        monthEditText.addTextChangedListener(monthWatcher);
        yearEditText = view.findViewById(R.id.yearEditText);
        yearEditText.addTextChangedListener(yearWatcher);

        maleCheckbox= view.findViewById(R.id.maleCheckbox);
        femaleCheckbox= view.findViewById(R.id.femaleCheckbox);

        // Init Buttons
        signUpButton = view.findViewById(R.id.sign_up_button);

        // Hidden at start. The social API calls show it, and their callbacks, handleError and
        // processUser hide it again.
        progressBar.setVisibility(View.GONE);

        actionSupportText = view.findViewById(R.id.actionSupportText);
        actionSupportText.setText(getResources().getString(R.string.have_a_acct));

        footerSignInText = view.findViewById(R.id.footerActionsignupButton);
        footerSignInText.setText(getResources().getString(R.string.sign_in));

        // The default button backgrounds are replaced with the sign-up styled Facebook and Google
        // drawables.
        facebookButton = (AppCompatButton) view.findViewById(R.id.facebookButton);
        facebookButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.fb_signup_btn));

        orLayout = view.findViewById(R.id.or_layout);
        secondOrLayout = view.findViewById(R.id.second_or_layout);
        googleSignInButton = (AppCompatButton) view.findViewById(R.id.google_sign_in_button);
        googleSignInButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.google_signup_btn));

        headerTitle = view.findViewById(R.id.headerTitle);
        // conf supplies the fallback header title and the terms and privacy URLs captured by the
        // two clickable spans below.
        Configs conf = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
        Configs languageConfig = OTTApplication.getLanguageConfig();
        // The language config title wins only when multi-language is enabled, the multilingual
        // list exists and that title is non-blank. Otherwise the SDK config title is used if
        // non-blank, and failing that the bundled signupTitle string. Example: a language title of
        // "   " trims to length 0, so the SDK title is tried next.
        if(AppConfig.multiLanguageEnabled && OTTApplication.multilingualConfigList!=null && languageConfig != null && languageConfig.getSignupTitle() != null && languageConfig.getSignupTitle().trim().length()>0) {
            headerTitle.setText(languageConfig.getSignupTitle());
        } else if(conf.getSignupTitle() != null && conf.getSignupTitle().trim().length()>0)
            headerTitle.setText(conf.getSignupTitle());
        else
        headerTitle.setText(getResources().getString(R.string.signupTitle));

        // Set button click listeners
        footerSignInText.setOnClickListener(actionClickListener);

        // The footer sign-in text and the sign-up button share actionClickListener, which picks
        // its action by view id.
        signUpButton.setOnClickListener(actionClickListener);

        String mystring = getResources().getString(R.string.by_signing_in_you_agree_to_client_s_t_c_and_privacy_policy);
        Spannable spannable = new SpannableString(mystring);
        final Configs conf1 = conf;
        // Opens the configured terms URL in a web view titled with the terms1 string. Both spans
        // log the same privacyPolicySuffix event.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                logSignupEvent(EventTracker.privacyPolicySuffix);
                NavigationUtils.openWebViewWithContent(getActivity(), AppUtils.navFromHamburgerTerms, conf1.getTermsConditionsPageUrl(), getResources().getString(R.string.terms1));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link colour given by the ForegroundColorSpan but removes the default
                // underline.
                ds.setUnderlineText(false);
            }
        };

        // Only the first occurrence of terms1 is linked, because indexOf returns the first match.
        // If the localised text lacks terms1, no terms link is added.
        if (mystring.contains(getResources().getString(R.string.terms1))) {
            // The span runs from the start of terms1 to that start plus its length. Example: in
            // "Read Terms" with terms1 "Terms", it covers indexes 5 to 10. The clickable span uses
            // flag 0, while the colour span uses SPAN_EXCLUSIVE_EXCLUSIVE.
            spannable.setSpan(clickableSpan, spannable.toString().indexOf(getResources().getString(R.string.terms1)), mystring.indexOf(getResources().getString(R.string.terms1)) + String.valueOf(getResources().getString(R.string.terms1)).length(), 0);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.privacy_policy_text_color)), spannable.toString().indexOf(getResources().getString(R.string.terms1)), mystring.indexOf(getResources().getString(R.string.terms1)) + String.valueOf(getResources().getString(R.string.terms1)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        final Configs finalConf = conf;
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                logSignupEvent(EventTracker.privacyPolicySuffix);
                NavigationUtils.openWebViewWithContent(getActivity(), AppUtils.navFromHamburgerPrivacy, finalConf.getPrivacyPolicyPageUrl(), "Conditions");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // The privacy link is found by the fixed word "Conditions" rather than a resource string.
        // A translation without that word gets no privacy link, and the web view title is that
        // same fixed word.
        if (mystring.contains("Conditions")) {
            spannable.setSpan(clickableSpan1, spannable.toString().indexOf("Conditions"), mystring.indexOf("Conditions") + "Conditions".length(), 0);

            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.privacy_policy_text_color)), spannable.toString().indexOf("Conditions"), mystring.indexOf("Conditions") + "Conditions".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        termsText.setText(spannable);
        // LinkMovementMethod lets the ClickableSpans receive taps; without it the spans would only
        // change colour.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());

        // A new CallbackManager is made on every initViews and registered with the LoginManager
        // singleton, so login results reach this fragment's callback.
        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Form social login callback and social registration, call get extra user details from facebook
                fetchFacebookProfile(loginResult);
            }

            @Override
            public void onCancel() {
                // On cancel facebook login get the cancel call back
            }

            // Network or login errors from Facebook are shown as a short toast with the library's
            // message; cancel does nothing.
            @Override
            public void onError(FacebookException error) {
                // On Error any network related issue or facebook login response
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Handle error message, display respective error message
     *
     * @param error
     */
    private void handleError(Error error) {
        // The bar is hidden before the attachment check, so it is cleared even when the fragment
        // has left its activity.
        progressBar.setVisibility(View.GONE);

        if (getActivity() == null) {
            return;
        }

        // A null error does nothing beyond hiding the progress bar.
        if (error != null) {

            switch(error.getCode()) {
                // Code -40 opens the mobile verification screen when DownloadUtils.otpSupported is
                // set. Without OTP support, it logs a failed sign-up flow event and shows the
                // message as a toast.
                case -40:
                    if(DownloadUtils.otpSupported) {
                        // Starts from the phoneNumber field. A non-blank phone number in the error
                        // details replaces it, and a non-blank reference id is passed on;
                        // otherwise the reference is null.
                        String phoneNumber = this.phoneNumber;
                        if (error.getDetails() != null) {
                            String reference = null;
                            if (error.getDetails().getReferenceId() != null && error.getDetails().getReferenceId().trim().length() > 0) {
                                reference = error.getDetails().getReferenceId();
                            }
                            if (error.getDetails().getPhoneNumber() != null && error.getDetails().getPhoneNumber().trim().length() > 0) {
                                phoneNumber = error.getDetails().getPhoneNumber();
                            }
                            // For these five origins, returnScreen is kept as the verification
                            // screen's return target. Any other origin, including an empty one, is
                            // passed as "signup".
                            if (returnScreen.equalsIgnoreCase(AppUtils.navFromPlayer) || returnScreen.equalsIgnoreCase(AppUtils.navFromDetails) || returnScreen.equalsIgnoreCase("signin") || returnScreen.equalsIgnoreCase("my_library") || returnScreen.equalsIgnoreCase(AppUtils.navFromPayment)) {
                                NavigationUtils.verifyMobileFragment(getActivity(), phoneNumber, OTPType.VERIFY_MOBILE, returnScreen, eventPrefix, reference, getArguments());
                            } else {
                                NavigationUtils.verifyMobileFragment(getActivity(), phoneNumber, OTPType.VERIFY_MOBILE, "signup", eventPrefix, reference, getArguments());
                            }
                        } else {
                            if (returnScreen.equalsIgnoreCase(AppUtils.navFromPlayer) || returnScreen.equalsIgnoreCase(AppUtils.navFromDetails) || returnScreen.equalsIgnoreCase("signin") || returnScreen.equalsIgnoreCase("my_library") || returnScreen.equalsIgnoreCase(AppUtils.navFromPayment)) {
                                NavigationUtils.verifyMobileFragment(getActivity(), phoneNumber, OTPType.VERIFY_MOBILE, returnScreen, eventPrefix, null, getArguments());
                            } else {
                                NavigationUtils.verifyMobileFragment(getActivity(), phoneNumber, OTPType.VERIFY_MOBILE, "signup", eventPrefix, null, getArguments());
                            }
                        }
                    }else {
                        trackFlowEvent(EventTracker.signUpFailedEvent, false, error.getMessage());
                        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Code -600 stores the reference id in DownloadUtils. It then opens PAYMENTS when
                // the user came from the intro and PAYMENT_GATEWAYS otherwise, both with this
                // fragment's arguments.
                case -600:
                    if(error.getDetails() != null && error.getDetails().getReferenceId() != null && error.getDetails().getReferenceId().trim().length() > 0) {
                        // Integer.parseInt throws NumberFormatException on non-numeric text, so
                        // this detail must be a plain decimal string.
                        DownloadUtils.referenceId = Integer.parseInt(error.getDetails().getReferenceId());
                    }
                    if(returnScreen.equalsIgnoreCase(AppUtils.fromIntro)) {
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.PAYMENTS, getArguments());
                    }else {
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.PAYMENT_GATEWAYS, getArguments());
                    }
                    break;
                // Code -17 asks the SDK for a new session and, on success, runs validateAndSubmit
                // again. A failed session request is logged as a sign-up failure and shown as a
                // toast.
                case -17:
                    SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).generateNewSession(new OttSDK.OttSDKCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            validateAndSubmit();
                        }

                        @Override
                        public void onFailure(Error error) {
                            logAttributeEvent(AnalyticsTracker.signUpFailureEvent, false, error.getMessage(), AnalyticsTracker.signUpName);
                            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onProgressChanged(double v) {

                        }
                    });
                    break;
                // Any other code is logged as a sign-up failure with its message as the reason and
                // shown as a short toast.
                default:
                            logAttributeEvent(AnalyticsTracker.signUpFailureEvent, false, error.getMessage(), AnalyticsTracker.signUpName);
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    break;
            }


        }
    }

    /**
     * Handle signup success response, based on the values will open MainActivity
     *
     * @param user object of user
     */
    private void processUser(User user) {
        progressBar.setVisibility(View.GONE);

        if (getActivity() == null) {
            return;
        }

        // Analytics run before any navigation: a flow success event, a profile update and two
        // attribute events. Each uses the user's message, or an empty string when user is null.
        trackFlowEvent(EventTracker.signUpSuccessEvent, true, user == null ? "" : user.getMessage());
        AnalyticsTracker.getInstance().setCleverTapProfile(getActivity(), null);
        logAttributeEvent(AnalyticsTracker.signUpSuccessEvent, false, user == null ? "" : user.getMessage(), AnalyticsTracker.signUpName);
        logAttributeEvent(AnalyticsTracker.completeRegistrationEvent, false, user != null ? user.getMessage() : "", AnalyticsTracker.registrationName);

        // Preferred languages are saved in the SDK preference manager only when the user carries a
        // language list.
        if (user != null && user.getLanguages() != null) {
            SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).setPreferedLanguages(user.getLanguages());
        }

        if (AppConfig.multiLanguageEnabled && OTTApplication.getInstance() != null) {
            OTTApplication.getInstance().updateDisplayLanguage(getActivity(), user);
        }

        if (user != null && user.getUserId() != null) {
            AnalyticsTracker.getInstance().setFirebaseIds(user);

        }

        // An unverified phone number sends the user to the update-mobile screen. It applies the
        // same five-origin rule as handleError to choose the return target.
        if (!user.getIsPhoneNumberVerified()) {

            // If the number is not verified, open the mobile verification screen.

            if (!user.getIsPhoneNumberVerified()) {

                if (returnScreen.equalsIgnoreCase(AppUtils.navFromPlayer) || returnScreen.equalsIgnoreCase(AppUtils.navFromDetails) || returnScreen.equalsIgnoreCase("signin") || returnScreen.equalsIgnoreCase("my_library") || returnScreen.equalsIgnoreCase(AppUtils.navFromPayment)) {
                    NavigationUtils.showUpdateMobileFragment(getActivity(), user.getPhoneNumber(), OTPType.VERIFY_MOBILE, returnScreen, eventPrefix, getArguments());
                } else {
                    NavigationUtils.showUpdateMobileFragment(getActivity(), user.getPhoneNumber(), OTPType.VERIFY_MOBILE, "signup", eventPrefix, getArguments());
                }

            } else {
                // If mobile number is verified directly open MainActivity
                openMainActivity();
            }

        } else {

            // The cast requires a LoadScreenActivity host. When that activity was started from
            // payment, result code 12 is set and back is pressed, so control returns to the
            // payment caller instead of opening MainActivity.
            if (getActivity() != null && ((LoadScreenActivity) getActivity()).screenAction.equalsIgnoreCase(AppUtils.navFromPayment)) {
                // activity is started from payment if result is ok
                getActivity().setResult(12);
                ((LoadScreenActivity) getActivity()).onBackPressed();
                return;
            }

            // Empty, "signup" and "signin" origins open MainActivity, and the player origin goes
            // back. The details origin opens packages only when openPackages is true. Any other
            // origin, or details without openPackages, stays on this screen with the bar hidden.
            if (returnScreen.isEmpty()) {
                openMainActivity();
            } else if (returnScreen.equalsIgnoreCase("signup")) {
                openMainActivity();
            } else if (returnScreen.equalsIgnoreCase("signin")) {
                openMainActivity();
            } else if (returnScreen.equalsIgnoreCase(AppUtils.navFromPlayer)) {
                ((LoadScreenActivity) getActivity()).onBackPressed();
            } else if (returnScreen.equalsIgnoreCase(AppUtils.navFromDetails) && openPackages) {
                // Passes packageId, taken from the pagePath argument, and the openPackages flag to
                // the packages screen.
                NavigationUtils.openLoadScreenFlags(getActivity(), ScreenType.PACKAGES_MAIN, AppUtils.navFromDetails, packageId, 20, false, openPackages);
            }
        }
    }

    /**
     * Opens MainActivity on a cleared task and finishes the current activity
     */
    private void openMainActivity() {

        Intent intent = new Intent(getActivity(), MainActivity.class);

        // The fromSignup extra is added only when returnScreen is "signup" and the SDK preference
        // manager already holds a logged user.
        if (returnScreen != null && returnScreen.equalsIgnoreCase("signup")                ) {
            if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null) {
            intent.putExtra("fromSignup", true);
            }
        }
        // NEW_TASK with CLEAR_TASK clears the existing task, so pressing back in MainActivity
        // cannot return to the sign-up flow.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // The current activity is finished right after the start request, so the fragment must
        // still be attached here.
        getActivity().finish();

    }

    /**
     * validateAndSubmit fills these on each run and copies the name, date of birth and gender into
     * the SIGNUP2 bundle.
     */
    private String firstNameText, lastNameText, dobText, genderText, emailText;


    /**
     * Validate all views and handle validation errors; on success open the second signup step
     */
    private void validateAndSubmit() {
        firstNameText = firstNameEditText.getText().toString();
        lastNameText = lastNameEditText.getText().toString();
        // Joined with dashes, with no padding or range check. Example: date "5", month "07" and
        // year "1990" give "5-07-1990".
        dobText = dateEditText.getText().toString()+"-"+monthEditText.getText().toString()+"-"+yearEditText.getText().toString();
        if (maleCheckbox.isChecked()){
            genderText = "Male";
        } else if (femaleCheckbox.isChecked()){
            genderText = "Female";
        }else {
            genderText = "";
        }
        // Checks run in order and stop at the first failure, so only one error shows at a time.
        // Names are not trimmed, so a single space passes, whereas date and month must be
        // non-blank after trimming.
        if (firstNameText.length() == 0) {
            firstNameLayout.setErrorEnabled(true);
            firstNameLayout.setError(resources.getString(R.string.error_invalid_first_name));
            return;
        } else if (lastNameText.length() == 0) {
            lastNameLayout.setErrorEnabled(true);
            lastNameLayout.setError(resources.getString(R.string.error_invalid_last_name));
            return;
        } else if (dateEditText.getText().toString().trim().isEmpty()) {
            dateLayout.setErrorEnabled(true);
            dateLayout.setError(resources.getString(R.string.error_invalid_date));
            return;
        }else if(monthEditText.getText().toString().trim().isEmpty()){
            monthLayout.setErrorEnabled(true);
            monthLayout.setError(resources.getString(R.string.error_invalid_month));
            return;
        }else if(yearEditText.getText().toString().trim().isEmpty() || yearEditText.getText().toString().trim().length()!=resources.getInteger(R.integer.year_max)) {
            yearLayout.setErrorEnabled(true);
            yearLayout.setError(resources.getString(R.string.error_invalid_year));
            return;
        }else if(genderText.length() == 0){
            Toast.makeText(getActivity(),"Please select the gender",Toast.LENGTH_LONG).show();
            return;
        }else {
            // All five layout errors are cleared before leaving, so no stale error remains on the
            // fields.
            firstNameLayout.setErrorEnabled(false);
            lastNameLayout.setErrorEnabled(false);
            dateLayout.setErrorEnabled(false);
            monthLayout.setErrorEnabled(false);
            yearLayout.setErrorEnabled(false);

            // SIGNUP2 receives the keys firstName, lastName, dob and gender.
            Bundle bundle = new Bundle();

            bundle.putString("firstName",firstNameText);
            bundle.putString("lastName",lastNameText);
            bundle.putString("dob",dobText);
            bundle.putString("gender",genderText);

            NavigationUtils.replaceScreenFragment(getActivity(),bundle, ScreenType.SIGNUP2);
            return;
        }


    }

    /**
     * Calling management api to register the social accounts
     *
     * @param socialId
     * @param email
     * @param userName
     * @param type
     */
    private void registerSocialAccount(String socialId, String email, String userName, String type) {

        // A null or blank email stops social registration. Social sessions are signed out when the
        // host is a live LoadScreenActivity, the bar is hidden and a toast asks for an email.
        // Example: a Facebook profile without an email field arrives here as "".
        if (email == null || email.trim().length() < 1) {
            if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof LoadScreenActivity) {
                ((LoadScreenActivity) getActivity()).signoutSocialLogins();
            }

            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.email_mandatory), Toast.LENGTH_LONG).show();
            return;
        }


        // Stays visible while registerWithSocialLoginEnc runs, and both of its callbacks hide it.
        // The call sends user name, email, social id and type, with empty strings in the remaining
        // fields.
        progressBar.setVisibility(View.VISIBLE);

        // Calling the social login register api
        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().registerWithSocialLoginEnc(userName, email, "", socialId, type, "", "", new UserManager.UserCallback() {
            @Override
            public void onSuccess(Object t) {
                handleUser((User) t);
            }

            // Saves analytics ids and languages, updates the display language, then either returns
            // to the payment caller or opens MainActivity.
            public void handleUser(User user) {

                progressBar.setVisibility(View.GONE);


                if (getActivity() == null) {
                    return;
                }

                AnalyticsTracker.getInstance().setFirebaseIds(user);

                if (user != null && user.getLanguages() != null) {
                    SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).setPreferedLanguages(user.getLanguages());
                }

                if (AppConfig.multiLanguageEnabled && OTTApplication.getInstance() != null) {
                    OTTApplication.getInstance().updateDisplayLanguage(getActivity(), user);
                }

                // Same payment return as in processUser: result code 12 and a back press. This
                // depends on a LoadScreenActivity host.
                if (getActivity() != null && ((LoadScreenActivity) getActivity()).screenAction.equalsIgnoreCase(AppUtils.navFromPayment)) {
                    // activity is started from payment if result is ok
                    getActivity().setResult(12);
                    ((LoadScreenActivity) getActivity()).onBackPressed();
                    return;
                }
                // If registered successfully, open MainActivity
                openMainActivity();
            }

            @Override
            public void onFailure(Error error) {
                // After hiding the bar and checking attachment, social sessions are signed out
                // when the host is a live LoadScreenActivity, and the message is toasted.
                progressBar.setVisibility(View.GONE);

                if (getActivity() == null) {
                    return;
                }

                // If error, display error message
                if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof LoadScreenActivity) {
                    ((LoadScreenActivity) getActivity()).signoutSocialLogins();
                }
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }
    /**
     * Calling social login; if the user is not found, registers the social account
     *
     * @param socialId social id from facebook/google
     * @param email    user email
     * @param userName user name
     * @param type     social type, helps to distinguish facebook from google
     */
    private void loginWithSocial(String socialId, String email, String userName, String type) {

        // The bar stays visible through the fallback to registerSocialAccount, which hides it in
        // its own callbacks.
        progressBar.setVisibility(View.VISIBLE);

        // calling the social login api
        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().doSocialLoginEnc(socialId, type, 5, new UserManager.UserCallback() {
            @Override
            public void onSuccess(Object t) {
                handleUser((User) t);
            }

            // Runs the same post-login sequence as handleUser in registerSocialAccount.
            public void handleUser(User user) {
                progressBar.setVisibility(View.GONE);

                if (getActivity() == null) {
                    return;
                }

                AnalyticsTracker.getInstance().setFirebaseIds(user);

                if (user != null && user.getLanguages() != null) {
                    SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).setPreferedLanguages(user.getLanguages());
                }

                if (AppConfig.multiLanguageEnabled && OTTApplication.getInstance() != null) {
                    OTTApplication.getInstance().updateDisplayLanguage(getActivity(), user);
                }

                if (getActivity() != null && ((LoadScreenActivity) getActivity()).screenAction.equalsIgnoreCase(AppUtils.navFromPayment)) {
                    // activity is started from payment if result is ok
                    getActivity().setResult(12);
                    ((LoadScreenActivity) getActivity()).onBackPressed();
                    return;
                }

                openMainActivity();
            }

            @Override
            public void onFailure(Error error) {
                if (getActivity() == null) {
                    return;
                }


                // On code -1000, the same socialId, email, userName and type are handed to
                // registerSocialAccount. Every other error hides the bar and toasts its message.
                if (error != null && error.getCode() == -1000) {
                    // If user not found, call social signup and register user
                    registerSocialAccount(socialId, email, userName, type);

                } else {
                    progressBar.setVisibility(View.GONE);
                    // If error, dispaly error message
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * Fetches the Facebook profile and calls social login with it
     *
     * @param loginResult facebook login result
     */
    private void fetchFacebookProfile(LoginResult loginResult) {

        // Calling facebook graph to fetch user details
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {

                // Logs the whole Graph response at verbose level under the tag "LoginActivity".
                Log.v("LoginActivity", response.toString());

                // Defaults are empty strings so missing fields still reach loginWithSocial. A
                // missing email only matters if registration follows, where registerSocialAccount
                // rejects it.
                String email = "";
                String socialId = "";
                String name = "";

                // A JSONException keeps any fields read before it and still goes on to
                // loginWithSocial.
                try {
                    // extract the details from json data
                    if (object.has("email")) {
                        email = object.getString("email");
                    }
                    if (object.has("id")) {
                        // social id/token id is unique and can be used to track it in server
                        socialId = object.getString("id");
                    }
                    if (object.has("name")) {
                        name = object.getString("name");
                    }


                } catch (JSONException error) {
                    // handle parsing error
                }

                // call login with social to check existence
                loginWithSocial(socialId, email, name, "facebook");

            }
        });

        // setting extra parameters to obtain from facebook, email, name and id
        Bundle parameters = new Bundle();
        // Requests id, name, email, gender and birthday, though onCompleted reads only id, name
        // and email.
        parameters.putString("fields", "id,name,email,gender,birthday");
        request.setParameters(parameters);

        // executing the graph request
        request.executeAsync();

    }

    View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The first tap clears the activity's clickable flag and posts clickReenableRunnable
            // after 2000 ms on the activity handler. Taps on any id inside that window are
            // ignored. This requires a LoadScreenActivity host.
            if (((LoadScreenActivity)getActivity()).clickable) {
                ((LoadScreenActivity)getActivity()).clickable = false;
                ((LoadScreenActivity)getActivity()).handler.postDelayed(((LoadScreenActivity)getActivity()).clickReenableRunnable, 2000);
                switch (view.getId()) {
                    case R.id.footerActionsignupButton:

                        // When any back stack entry exists, popBackStack is called on the fragment manager
                        // before SIGNIN is opened.
                        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            getActivity().getSupportFragmentManager().popBackStack();
                        }

                        // Logs the sign-in event, then opens SIGNIN with this fragment's own
                        // arguments so the navigation context carries over.
                        logSignupEvent(AnalyticsTracker.signInName);
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.SIGNIN, getArguments());

                        break;
                    // The keyboard is hidden and a click event logged before the form is checked.
                    case R.id.sign_up_button:
                        if (getActivity() != null){
                            LoadScreenActivity loadScreenActivity = (LoadScreenActivity)getActivity();
                            loadScreenActivity.hideKeyBoard();
                        }
                        logSignupEvent(AnalyticsTracker.signUpClicksEvent);
                        validateAndSubmit();
                        break;
                    // A "hide" label means the text is visible: tapping masks it and relabels the
                    // toggle "show", while any other label unmasks it. The typeface is reapplied
                    // after each change and the cursor moved to the end.
                    case R.id.showPasswordSignUp:
                        if (showPasswordToggle.getText().toString().equalsIgnoreCase(getActivity().getResources().getString(R.string.hide))) {
                            showPasswordToggle.setText(getActivity().getResources().getString(R.string.show));

                            passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            passwordEditText.setTypeface(typeface);
                            passwordEditText.setSelection(passwordEditText.length());

                        } else {
                            showPasswordToggle.setText(getActivity().getResources().getString(R.string.hide));

                            passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                            passwordEditText.setTypeface(typeface);
                            passwordEditText.setSelection(passwordEditText.length());
                        }
                        break;

                    // Both ids open the countries dialog with this fragment as listener, so the
                    // pick arrives in itemClicked(boolean, int, HashMap).
                    case R.id.userCountryCodeEditText:
                    case R.id.mobileCodeLayout:
                        HashMap<String, String> objectHashMap = new HashMap<>();
                        NavigationUtils.showDialog(getActivity(), DialogType.COUNTRIES_DIALOG, objectHashMap, SignupFragment.this);
                        break;

                    case R.id.showConfirmPasswordSignUp:
                        if (showConfirmPasswordToggle.getText().toString().equalsIgnoreCase(getActivity().getResources().getString(R.string.hide))) {
                            showConfirmPasswordToggle.setText(getActivity().getResources().getString(R.string.show));

                            confirmPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            confirmPasswordEditText.setTypeface(typeface);
                            confirmPasswordEditText.setSelection(confirmPasswordEditText.length());

                        } else {
                            showConfirmPasswordToggle.setText(getActivity().getResources().getString(R.string.hide));

                            confirmPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                            confirmPasswordEditText.setTypeface(typeface);
                            confirmPasswordEditText.setSelection(confirmPasswordEditText.length());
                        }
                        break;
                    // Opens the privacy and terms web view with no extra content after logging the
                    // privacy event.
                    case R.id.privacyPolicyTV:
                        logSignupEvent(EventTracker.privacyPolicySuffix);
                        NavigationUtils.openWebView(getActivity(), AppUtils.navPrivacyTerms, null);
                        break;
                }
            }
        }
    };

    /**
     * Strips every space from the password. Example: "ab c" becomes "abc", the cursor moves to 3
     * and an invalid-password error appears. setText fires this watcher again, but the second pass
     * finds no space and stops.
     */
    TextWatcher passwordWatcher = new TextWatcher() {
        public void afterTextChanged(Editable text) {

            String trimmedText = text.toString().replaceAll(" ", "");

            if (!text.toString().equals(trimmedText)) {
                passwordEditText.setText(trimmedText);
                passwordEditText.setSelection(trimmedText.length());
                passwordLayout.setErrorEnabled(true);
                passwordLayout.setError(resources.getString(R.string.errorPassworinvalid));
                mobileLayout.setErrorEnabled(false);
                confirmPasswordLayout.setErrorEnabled(false);
                passwordEditText.requestFocus();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            // Any edit clears the error first; afterTextChanged may set it again when a space was
            // removed.
            passwordLayout.setErrorEnabled(false);

        }
    };


    /**
     * Mirrors passwordWatcher for the confirm field and clears the password and mobile errors
     * instead.
     */
    TextWatcher confirmPasswordWatcher = new TextWatcher() {
        public void afterTextChanged(Editable text) {

            String trimmedText = text.toString().replaceAll(" ", "");

            if (!text.toString().equals(trimmedText)) {
                confirmPasswordEditText.setText(trimmedText);
                confirmPasswordEditText.setSelection(trimmedText.length());
                confirmPasswordLayout.setErrorEnabled(true);
                confirmPasswordLayout.setError(resources.getString(R.string.errorPassworinvalid));
                mobileLayout.setErrorEnabled(false);
                passwordLayout.setErrorEnabled(false);
                confirmPasswordEditText.requestFocus();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            confirmPasswordLayout.setErrorEnabled(false);
        }
    };

    /**
     * Starts at 0. mobileWatcher sets it to 1 for any non-empty input, valid or not.
     */
    private int inputState = 0;

    private TextWatcher mobileWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String userInput = s.toString().trim();
            mobileLayout.setErrorEnabled(false);
            countryCodeLayout.setErrorEnabled(false);
            // Input made only of digits and plus reveals the country code layout and writes the
            // cached mobileNumber back into the field. Other non-empty text shows a wrong-field
            // error, and empty input only clears the errors.
            if (userInput.matches("[0-9+]+")) {
                countryCodeLayout.setVisibility(View.VISIBLE);

                mobileLayout.setHint(getString(R.string.mobileNumber));
                mobileEditText.setText(mobileNumber, TextView.BufferType.EDITABLE);
                inputState = 1;
            } else if (userInput.length() != 0) {
                mobileLayout.setErrorEnabled(true);
                mobileLayout.setError(resources.getString(R.string.errorWrongMobileField));
                inputState = 1;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Clears the first-name error on every change; the last-name and year watchers do the same for
     * their own layouts.
     */
    private TextWatcher firstNameWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            firstNameLayout.setErrorEnabled(false);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private TextWatcher lastNameWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            lastNameLayout.setErrorEnabled(false);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private TextWatcher dateWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            dateLayout.setErrorEnabled(false);
            // Moves focus to the month once the trimmed text is two characters long. Example:
            // typing "1" then "2" jumps on the second key, while a third character keeps focus
            // here.
            if(s.toString().trim().length() == 2){
                monthLayout.requestFocus();
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private TextWatcher monthWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            monthLayout.setErrorEnabled(false);
            // Same rule as the date field: two trimmed characters move focus on to the year.
            if(s.toString().trim().length() == 2){
                yearLayout.requestFocus();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private TextWatcher yearWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            yearLayout.setErrorEnabled(false);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * mobileNumber caches the mobile field after a country code is applied, for mobileWatcher to
     * restore. phoneNumber is the starting number in the -40 branch of handleError.
     */
    private String mobileNumber;
    private String phoneNumber;

    /**
     * Passes -1 to setupCountryCode in place of a dialog id, then caches the resulting field text
     * in mobileNumber.
     */
    private void loadMobileNumber() {

        DownloadUtils.setupCountryCode(getActivity(), mobileEditText, -1);

        mobileNumber = mobileEditText.getText().toString();

    }
    /**
     * Prepended to every EventTracker event name sent by this class; it comes from the navFromPath
     * argument.
     */
    private String eventPrefix = "";
    /**
     * Origin screen taken from navFrom, with "signin" rewritten to "signup" in onAttach. It drives
     * the routing in handleError, processUser and openMainActivity.
     */
    private String returnScreen = "";
    private String packageId = "";
    /**
     * Header mobile number read in onCreate; storedTokenValid records whether it passed mobile
     * validation.
     */
    private String storedToken = null;
    private boolean storedTokenValid = false;
    /**
     * Set from the isTransactionalPack argument; processUser opens the packages screen from
     * details only when this is true.
     */
    private boolean openPackages = false;

    // Track a signup screen event
    private void logSignupEvent(String event) {
        // EventTracker receives eventPrefix plus event, so prefix "detail_" and event "x" give
        // "detail_x". A NullPointerException there is swallowed so logging cannot stop the click
        // flow.
        try {
            EventTracker.getInstance().trackEvent(eventPrefix + event);
        } catch (NullPointerException e) {
        }

        HashMap<String, String> objectHashMap = new HashMap<>();

        AppLogger.log("SIGNUP_EVENTS", "" + event);
        // The analytics tracker receives the bare event without the prefix and an empty attribute
        // map.
        AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.SIGNUP, null, null, null, event, AnalyticsTracker.signUpName, objectHashMap);
    }

    private void trackFlowEvent(String event, boolean success, String reason) {
        try {
            HashMap<String, String> objectHashMap = new HashMap<>();

            // Success appends successSuffix with no attributes. Failure appends failedSuffix and
            // sends the reason under statusKey, with null mapped to "".
            if (success) {
                EventTracker.getInstance().trackEvent(eventPrefix + event + EventTracker.successSuffix);
            } else {
                objectHashMap.put(EventTracker.statusKey, reason == null ? "" : reason);
                EventTracker.getInstance().trackEventWithAttributes(eventPrefix + event + EventTracker.failedSuffix, objectHashMap);
            }
        } catch (NullPointerException e) {
        }
    }

    private void logAttributeEvent(String event, boolean integrated, String reason, String screenName) {
        try {
            HashMap<String, String> objectHashMap = new HashMap<>();
            try {
                // The reason is attached under reasonName only when integrated is false, which
                // every call in this class passes. Exceptions are swallowed at both levels, so
                // analytics errors never reach callers.
                if (!integrated) {
                    objectHashMap.put(AnalyticsTracker.reasonName, reason);
                }

                AppLogger.log("TAG", "#ATTRIBUTE_REASON : " + reason);
            } catch (Exception e) {
            }
            AppLogger.log("SIGNUP_EVENTS", event + " " + reason + " " + screenName);
            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.SIGNUP, null, null, null, event, screenName, objectHashMap);
        } catch (Exception e) {
        }
    }

}
