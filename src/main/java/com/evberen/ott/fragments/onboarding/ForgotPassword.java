/*
 * A password-reset screen collects either a mobile number with a country code or an email address,
 * checks it, and asks the SDK's user manager to generate a forgot-password OTP. The login type
 * from the arguments picks the mobile or email layout, and the text watcher switches the field
 * into mobile mode as digits are typed. The send button's click handler validates the input, shows
 * the progress bar and calls either the encrypted or the plain OTP request, depending on a feature
 * flag. Both requests end in the same two handlers, which either open the OTP verification screen
 * or show a dialog saying the reset happens through the web portal. The country code comes from a
 * countries dialog whose selection arrives through itemClicked and is cached in
 * userMobileCountryCode.
 */
package com.evberen.ott.fragments.onboarding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.OTPType;
import app.callbacks.ItemClickListener;
import app.callbacks.TitleHost;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.Preferences;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.ValidationUtils;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.OTP;
import com.evberen.ottsdk.model.systemfeatures.Features;

import java.util.HashMap;

public class ForgotPassword extends Fragment implements DownloadUtils.CountriesLoadedListener, ItemClickListener {
    private Drawable bitmapDrawable;
    TextView goToSignin;
    private TextInputLayout mobileCountryCodeInputLayout, mobileEmailTextInputLayout;
    private TextInputEditText mobileCountryCodeEditText;
    private TextInputEditText emailMobileEditText;
    /**
     * Chooses mobile validation and digit stripping on send; it starts false and is only set to
     * true by the text watcher, in login type 1.
     */
    private boolean isMobile;
    private AppCompatButton sendOTPButton, cancelButton;
    /**
     * Number read from preferences in onCreateView, used to prefill the input field when it
     * validates as a mobile number.
     */
    private String headerEnrichedNumber = null;
    private String navFromPath = "";
    private boolean isValidNumberFromHeader = false;
    private TextView subTitle;
    /**
     * Login type from the "login_type" argument, defaulting to 1: type 1 runs the mobile flow and
     * type 2 the email flow, with email input type and no country code field.
     */
    private int userLogintype = 1;


    private ProgressBar mProgressBar;
    private Resources resources;
    /**
     * Country code text read back from the code field after each setup or selection, and prefixed
     * to the typed number when sending.
     */
    private String userMobileCountryCode;
    TitleHost fragmentCallback;
    Bundle bundle;


    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The keyboard is hidden before any click is handled; the host must be a
            // LoadScreenActivity or this cast fails.
            if (getActivity() != null) {
                ((LoadScreenActivity) getActivity()).hideKeyBoard(mobileEmailTextInputLayout);
            }
            switch (v.getId()) {
                case R.id.cancelButton:
                case R.id.goToSignin:
                    if (getActivity() != null)
                        getActivity().onBackPressed();
                    break;
                case R.id.countryCodeLayout:
                case R.id.usercountryCodeEditText:
                    // This fragment is passed as the listener, so the chosen country's position
                    // comes back through itemClicked with the HashMap.
                    NavigationUtils.showDialog(getActivity(), DialogType.COUNTRIES_DIALOG, new HashMap(), ForgotPassword.this);
                    break;

                case R.id.sendOTPButton:
                    // An empty field stops the send here; the message depends on the login type,
                    // and a type other than 1 or 2 gets no message at all.
                    if (emailMobileEditText.length() == 0) {
                        mobileEmailTextInputLayout.setErrorEnabled(true);
                        if (userLogintype == 1) {
                            mobileEmailTextInputLayout.setError(resources.getString(R.string.errorEmptyMobileField));
                        } else if (userLogintype == 2) {
                            mobileEmailTextInputLayout.setError(resources.getString(R.string.errorEmptyEmailField));
                        }
                        // The country code layout is put into error state as well, so both parts
                        // of the number show an error together.
                        mobileCountryCodeInputLayout.setErrorEnabled(true);
                        mobileCountryCodeInputLayout.setError("");
                        break;
                    }

                    String emailMobile = "";

                    if (isMobile) {
                        // The country code and typed number are joined before spaces are removed,
                        // e.g. "+91" and "98765 43210" give "+919876543210", which is then passed
                        // through cleanNumber.
                        emailMobile = ValidationUtils.cleanNumber((userMobileCountryCode + emailMobileEditText.getText().toString()).replace(" ", ""));
                        if (!ValidationUtils.isValidMobileNumberOrFallback(emailMobile, true)) {
                            mobileCountryCodeInputLayout.setErrorEnabled(true);
                            mobileCountryCodeInputLayout.setError("");
                            mobileEmailTextInputLayout.setErrorEnabled(true);
                            mobileEmailTextInputLayout.setError(resources.getString(R.string.errorWrongMobileField));
                            break;
                        }
                    } else {
                        // In email mode the text is taken as typed, without trimming or
                        // lowercasing.
                        emailMobile = emailMobileEditText.getText().toString();
                        if (!ValidationUtils.isValidEmail(emailMobile)) {
                            mobileEmailTextInputLayout.setErrorEnabled(true);
                            mobileEmailTextInputLayout.setError(resources.getString(R.string.errorWrongEmailField));
                            break;
                        }
                    }

                    // The progress bar stays visible until one of the two response handlers hides
                    // it.
                    mProgressBar.setVisibility(View.VISIBLE);


                    if (getActivity() != null) {
                        ((LoadScreenActivity) getActivity()).hideKeyBoard();
                    }

                    // Mobile values are reduced to digits only, so a "+" prefix is dropped, e.g.
                    // "+9198" becomes "9198"; this same value is later passed to the verification
                    // screen.
                    String Value = isMobile ? emailMobile.replaceAll("[^0-9]", "") : emailMobile;
                    Features features = ApiUtils.Companion.getUtilFeatures(OTTApplication.getContext());
                    // The encrypted request is used only when every link of the feature chain is
                    // non-null and the getOtp field equals "true" ignoring case; any null or other
                    // value falls back to the plain request.
                    if (features != null && features.getEncryptApisList() != null
                            && features.getEncryptApisList().getFields() != null && features.getEncryptApisList().getFields().getGetOtp() != null && features.getEncryptApisList().getFields().getGetOtp().equalsIgnoreCase("true")) {
                        // Both request branches route to the same failure and success handlers, so
                        // changes to the response handling go there and not into these callbacks.
                        ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().generateOTPEnc(Value, OTPType.FORGOT_PWD.getValue(), new UserManager.UserCallback<OTP>() {
                            @Override
                            public void onFailure(com.evberen.ottsdk.model.Error error) {
                                mHandleGenerateOTPFailureResponse(error);
                            }

                            @Override
                            public void onSuccess(OTP response) {
                                mHandleGenerateOTPSuccessResponse(response, Value);
                            }
                        });
                    } else {
                        ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().generateOTP(Value, OTPType.FORGOT_PWD.getValue(), new UserManager.UserCallback<OTP>() {
                            @Override
                            public void onFailure(com.evberen.ottsdk.model.Error error) {
                                mHandleGenerateOTPFailureResponse(error);
                            }

                            @Override
                            public void onSuccess(OTP response) {
                                mHandleGenerateOTPSuccessResponse(response, Value);
                            }
                        });
                    }

                    break;
                default:

            }
        }
    };

    /**
     * Returns early when the fragment is detached, since the toast needs an activity; in that case
     * the progress bar is left as it was.
     */
    private void mHandleGenerateOTPFailureResponse(com.evberen.ottsdk.model.Error error) {
        if (getActivity() == null) return;
        mProgressBar.setVisibility(View.INVISIBLE);
        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
        CustomLog.e("Error", "++++" + error.getMessage());
    }

    /**
     * A null response only hides the progress bar; otherwise getShowOTPScreen picks between the
     * OTP screen and the web portal dialog.
     */
    private void mHandleGenerateOTPSuccessResponse(OTP response, String emailMobile) {
        if (getActivity() == null) return;
        mProgressBar.setVisibility(View.INVISIBLE);
        if (response != null) {
            if (response.getShowOTPScreen()) {
                Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_LONG).show();

                Bundle bundle = new Bundle();
                // The server's reference id travels in the extra bundle so the verification screen
                // can pair the entered code with this request.
                bundle.putInt("reference_id", response.getReferenceId());

                // navFromPath is forwarded so the verification flow knows where the user came
                // from; the OTP type is fixed to forgot-password.
                NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), emailMobile, OTPType.FORGOT_PWD, "Forgot Password", navFromPath, "", false, bundle);
            } else {
                //Show pop up
                showResetPasswordViaWebPortalPopup(response, emailMobile);
            }
        }
    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            String key = s.toString();
            // Any edit clears the error state that the send button set on both layouts.
            mobileEmailTextInputLayout.setErrorEnabled(false);
            mobileCountryCodeInputLayout.setErrorEnabled(false);
            // In type 1, text made only of digits and "+" switches to mobile mode, shows the
            // country code field and rewrites it from the cached code on every such keystroke;
            // text with other characters leaves isMobile unchanged.
            if (userLogintype == 1 && key.matches("[0-9+]+")) {
                isMobile = true;
                mobileCountryCodeInputLayout.setVisibility(View.VISIBLE);
                mobileEmailTextInputLayout.setHint(getString(R.string.mobileNumber));
                mobileCountryCodeEditText.setText(userMobileCountryCode, TextView.BufferType.EDITABLE);
            } else if (userLogintype == 2 && key.matches("[a-z0-9]+")) {
                isMobile = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Position -1 is passed for the initial setup rather than a dialog selection; the resulting
     * field text becomes the cached country code.
     */
    private void setSpinnerValues() {
        DownloadUtils.setupCountryCode(getActivity(), mobileCountryCodeEditText, -1);
        userMobileCountryCode = mobileCountryCodeEditText.getText().toString();
    }

    @Override
    public void itemClicked(boolean isChecked, int position, HashMap dataHash) {



        // Reapplies the country code for the chosen position, then moves focus to the number field
        // and refreshes the cached code so the next send uses it.
        DownloadUtils.setupCountryCode(getActivity(), mobileCountryCodeEditText, position);
        emailMobileEditText.requestFocus();
        userMobileCountryCode = mobileCountryCodeEditText.getText().toString();
    }

    @Override
    public void itemClicked(boolean isChecked, int position, int value) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Resources are cached here because onResume and the click handler read strings through
        // this field.
        resources = context.getResources();
        // The host context must implement TitleHost. Otherwise this cast throws on attach.
        fragmentCallback = (TitleHost) context;
    }


    @Override
    public void onCountriesLoaded() {
        // Called once the country list finishes loading, so the code field can be filled then.
        setSpinnerValues();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The login type must be read before the layout is configured, since the branches below
        // depend on it.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("login_type")) {
            userLogintype = bundle.getInt("login_type");
        }
        // Inflated without a parent, so layout parameters from a container are not applied.
        View view = inflater.inflate(R.layout.forgot_pwd, null);

        subTitle = view.findViewById(R.id.forgot_pwd_subtitleTV);
        mobileCountryCodeInputLayout = (TextInputLayout) view.findViewById(R.id.countryCodeLayout);
        mobileEmailTextInputLayout = (TextInputLayout) view.findViewById(R.id.userEmailMobileLayout);
        mobileCountryCodeEditText = (TextInputEditText) view.findViewById(R.id.usercountryCodeEditText);
        emailMobileEditText = (TextInputEditText) view.findViewById(R.id.userEmailMobileEdittext);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        sendOTPButton = (AppCompatButton) view.findViewById(R.id.sendOTPButton);
        cancelButton = (AppCompatButton) view.findViewById(R.id.cancelButton);
        goToSignin = (TextView) view.findViewById(R.id.goToSignin);

        emailMobileEditText.addTextChangedListener(textWatcher);

        subTitle.setVisibility(View.VISIBLE);

        if (userLogintype == 2) {
            mobileCountryCodeInputLayout.setVisibility(View.GONE);
            mobileEmailTextInputLayout.setHint(getResources().getString(R.string.email_id));
            emailMobileEditText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            subTitle.setText(getResources().getString(R.string.forgot_pwd_subtext_email));
        } else if (userLogintype == 1) {
            subTitle.setText(getResources().getString(R.string.forgot_pwd_subtext));
        }

        // The link back to sign-in is hidden when a user is already logged in, because there is no
        // sign-in screen to return to.
        if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()) != null && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser()!= null){
            goToSignin.setVisibility(View.GONE);
        }

        sendOTPButton.setOnClickListener(onclick);
        cancelButton.setOnClickListener(onclick);
        goToSignin.setOnClickListener(onclick);
        mobileCountryCodeEditText.setOnClickListener(onclick);
        mobileCountryCodeInputLayout.setOnClickListener(onclick);
        // Focusing the code field also opens the countries dialog, in addition to the click
        // listeners registered above.
        mobileCountryCodeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    NavigationUtils.showDialog(getActivity(), DialogType.COUNTRIES_DIALOG, new HashMap(), ForgotPassword.this);
                }
            }
        });


        // An empty country list is fetched first, and the field is filled later in
        // onCountriesLoaded. Otherwise the field is filled right away.
        if (OTTApplication.pendingItems.size() == 0) {
            DownloadUtils.loadCountries(this);
        } else {
            setSpinnerValues();
        }
        headerEnrichedNumber = Preferences.instance(getActivity()).getMobileNumberFromHeader();
        if (headerEnrichedNumber != null) {
            // The header number is used to prefill only when it passes mobile number validation.
            isValidNumberFromHeader = ValidationUtils.isValidMobileNumber(headerEnrichedNumber);
        }
        if (headerEnrichedNumber != null && isValidNumberFromHeader) {
            // A 12-character header value leaves 10 characters here, the ones from index 2 on.
            if (headerEnrichedNumber.length() > 10) {
                // skips the first two characters of the header number
                emailMobileEditText.setText(headerEnrichedNumber.substring(2, headerEnrichedNumber.length()));
            } else {
                emailMobileEditText.setText(headerEnrichedNumber);
            }
        }

        Bundle args = getArguments();
        // navFromPath is reset to "" when the argument is missing so it never stays null for the
        // navigation call.
        if (args != null && args.containsKey(NavigationConstants.NAV_FROM_PATH)) {
            navFromPath = args.getString(NavigationConstants.NAV_FROM_PATH);
        } else navFromPath = "";
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, and the host is cast to AppCompatActivity and
        // LoadScreenActivity to show the action bar and the logo layout.
        fragmentCallback.setTitle(resources.getString(R.string.forgt_pwd));
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        ((LoadScreenActivity) getActivity()).clientLogoLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Builds the dialog text from resource defaults, replacing each part with the server's text
     * when that text is non-blank after trimming.
     */
    public void showResetPasswordViaWebPortalPopup(OTP response, String emailMobile) {

        HashMap dataHash = new HashMap();

        if (getActivity() != null) {
            String title = getActivity().getResources().getString(R.string.forgotpassword_reset_mail_title);
            String forgotPwdResetMailSubTitle = getActivity().getResources().getString(R.string.forgotpassword_reset_mail_subtitle);
            if (response != null) {
                if (response.getMessage() != null && !response.getMessage().trim().isEmpty()) {
                    title = response.getMessage();
                }
                if (response.getOtpCodeMessage() != null && !response.getOtpCodeMessage().trim().isEmpty()) {
                    forgotPwdResetMailSubTitle = response.getOtpCodeMessage();
                }
            }
            dataHash.put(Constants.DIALOG_TITLE, title);
            dataHash.put(Constants.DIALOG_MSG, forgotPwdResetMailSubTitle);
            // Confirming the dialog goes back from this screen; only the HashMap variant of the
            // callback reacts.
            NavigationUtils.showDialog(getActivity(), DialogType.FORGOT_PWD_VIA_WEB_DIALOG, dataHash, new ItemClickListener() {
                @Override
                public void itemClicked(boolean isChecked, int position, HashMap dataHash) {
                    ((LoadScreenActivity) getActivity()).onBackPressed();
                }

                @Override
                public void itemClicked(boolean isChecked, int position, int value) {

                }
            });
        }


    }
}
