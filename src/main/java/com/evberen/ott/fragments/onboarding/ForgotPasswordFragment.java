/*
 * Drives the forgot-password screen, where the user enters a mobile number or email address and
 * asks for a reset OTP. The login type from the arguments (1 for mobile, 2 for email) picks the
 * field labels and the message shown when the field is empty. A text watcher switches mobile mode
 * on as the user types. On submit the input is validated and normalised, then sent to the plain or
 * encrypted OTP call depending on a feature flag. The reply either opens the verification screen
 * or shows a dialog that returns to the previous screen. The country code comes from a countries
 * dialog and is cached in a field so it can be added to mobile numbers.
 */
package com.evberen.ott.fragments.onboarding;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.OTPType;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.ValidationUtils;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.OTP;
import com.evberen.ottsdk.model.systemfeatures.Features;

import app.callbacks.ItemClickListener;
import app.callbacks.TitleHost;

import analytics2.AnalyticsHelper;

import java.util.HashMap;

public class ForgotPasswordFragment extends Fragment implements DownloadUtils.CountriesLoadedListener, ItemClickListener {

    private TextInputEditText countryCodeEdit;
    private TextInputEditText emailMobileEdit;
    private TextInputLayout countryCodeLayout;
    private TextInputLayout emailMobileLayout;
    /**
     * Last country code read back from the country field; it is prefixed to mobile input on submit
     * and restored into the field when mobile mode turns on.
     */
    private String countryCode;

    /**
     * Set only by the text watcher, so it reflects the most recent keystroke that matched a
     * pattern; it starts false, which means email validation until digits are typed with login
     * type 1.
     */
    private boolean mobileMode;
    private ProgressBar progressBar;
    TextView helpText;
    TextView goToSignin;
    private TextView subtitleText;
    private ImageView bgImage;
    private ImageView backButton;

    private AppCompatButton sendOtpButton;
    private AppCompatButton cancelButton;
    private Resources resources;
    private String savedPhone = null;
    private String source = "";
    private boolean phoneValid = false;
    /**
     * 1 selects mobile wording and 2 selects email wording; it is overridden by the "login_type"
     * argument in onCreateView.
     */
    private int loginType=1;

    TitleHost listener;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The keyboard is hidden before any branch, so cancel and country taps dismiss it as
            // well.
            if(getActivity() != null)
                ((LoadScreenActivity) getActivity()).hideKeyBoard(emailMobileLayout);
            switch (v.getId()) {
                case R.id.sendOTPButton:
                    if (emailMobileEdit.length() == 0) {
                        emailMobileLayout.setErrorEnabled(true);
                        if(loginType == 1)
                        emailMobileLayout.setError(resources.getString(R.string.errorEmptyMobileField));
                        else if(loginType == 2)
                        emailMobileLayout.setError(resources.getString(R.string.errorEmptyEmailField));
                        // An empty error string on the country field highlights it alongside the
                        // main field without adding a second message.
                        countryCodeLayout.setErrorEnabled(true);
                        countryCodeLayout.setError("");
                        return;
                    }
                    String emailMobile = emailMobileEdit.getText().toString();
                    if (mobileMode) {
                        // Example: country code "+44" and input "7700 900123" become "+447700
                        // 900123", and the space is removed before cleaning and validation.
                        emailMobile = countryCode + emailMobileEdit.getText().toString();
                        emailMobile = ValidationUtils.cleanNumber(emailMobile.replace(" ",""));
                        if (!ValidationUtils.isValidMobileNumberOrFallback(emailMobile,true)) {
                            countryCodeLayout.setErrorEnabled(true);
                            countryCodeLayout.setError("");
                            emailMobileLayout.setErrorEnabled(true);
                            emailMobileLayout.setError(resources.getString(R.string.errorWrongMobileField));
                            return;
                        }
                    } else {
                        if (!ValidationUtils.isValidEmail(emailMobile)) {
                            emailMobileLayout.setErrorEnabled(true);
                            emailMobileLayout.setError(resources.getString(R.string.errorWrongEmailField));
                            return;
                        }
                    }
                    progressBar.setVisibility(View.VISIBLE);

                    if(getActivity() != null)
                        ((LoadScreenActivity)getActivity()).hideKeyBoard();
                    if (mobileMode) {
                        // Strips anything that is not a digit, such as a leading plus, so the OTP
                        // request and the verification screen receive digits only.
                        emailMobile = emailMobile.replaceAll("[^0-9]", "");
                    }
                    // Final copy so the anonymous callbacks can capture the exact value that was
                    // sent.
                    final String mailPhone = emailMobile;
                    Features features = SdkProvider.accessor.initFeatures(OTTApplication.getCurrentContext());
                    // Use the encrypted OTP API when the feature flag enables it
                    if(features != null && features.getEncryptApisList() != null && features.getEncryptApisList().getFields() != null && features.getEncryptApisList().getFields().getGetOtp() != null && features.getEncryptApisList().getFields().getGetOtp().equalsIgnoreCase("true")){
                        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().generateOTPEnc(emailMobile, OTPType.FORGOT_PWD.getValue(), new UserManager.UserCallback<OTP>() {
                            public void onOtpReceived(OTP otp) {
                                handleOtp(otp, mailPhone);
                            }

                            @Override
                            public void onFailure(com.evberen.ottsdk.model.Error error) {
                                showError(error);
                            }

                            @Override
                            public void onSuccess(OTP data) {
                                // Both success paths go through onOtpReceived, so handleOtp holds
                                // the single response-handling logic for the two API variants.
                                onOtpReceived(data);
                            }
                        });
                    } else {
                        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().generateOTP(emailMobile, OTPType.FORGOT_PWD.getValue(), new UserManager.UserCallback<OTP>() {
                            public void onOtpReceived(OTP otp) {
                                handleOtp(otp, mailPhone);
                            }

                            @Override
                            public void onFailure(com.evberen.ottsdk.model.Error error) {

                                showError(error);
                            }

                            @Override
                            public void onSuccess(OTP data) {
                                onOtpReceived(data);
                            }
                        });
                    }
                    break;

                case R.id.cancelButton:
                case R.id.goToSignin:
                    if(getActivity() != null)
                        getActivity().onBackPressed();
                    break;

                case R.id.usercountryCodeEditText:
                case R.id.countryCodeLayout:
                    // This fragment is passed as the listener, so the chosen row comes back
                    // through itemClicked with the HashMap signature.
                    NavigationUtils.showDialog(getActivity(), DialogType.COUNTRIES_DIALOG, new HashMap<>(), ForgotPasswordFragment.this);
                    break;
            }
        }
    };

    @Override
    public void itemClicked(boolean b, int position,int extra) {
    }

    @Override
    public void itemClicked(boolean b, int position, HashMap data) {
        // Writes the chosen country's code into the field by list position, then reads the text
        // back so the cached code matches what is displayed.
        DownloadUtils.setupCountryCode(getActivity(), countryCodeEdit, position);
        emailMobileEdit.requestFocus();
        countryCode = countryCodeEdit.getText().toString();

    }

    /**
     * Returns early when detached, because a late network callback must not touch the UI or create
     * a Toast without an activity.
     */
    private void showError(com.evberen.ottsdk.model.Error error) {
        if (getActivity() == null)
            return;
        progressBar.setVisibility(View.INVISIBLE);
        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
        Logger2.log("Error", "++++" + error.getMessage());
    }

    private void handleOtp(OTP otp, String mailPhone) {
        if (getActivity() == null) {
            return;
        }
        // The spinner is hidden before the null check, so a null OTP simply ends the request with
        // no message.
        progressBar.setVisibility(View.INVISIBLE);

        if (otp != null) {
            if (otp.getShowOTPScreen()) {
                Toast.makeText(getActivity(), otp.getMessage(), Toast.LENGTH_LONG).show();
                Bundle bundle = new Bundle();
                // The server reference id travels in the extra bundle so the verification screen
                // can tie the entered code to this request.
                bundle.putInt("reference_id", otp.getReferenceId());
                NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), mailPhone, OTPType.FORGOT_PWD, "Forgot Password", source, "",false, bundle);
            } else {
                showOtpMessageDialog (otp, mailPhone);
            }
        }
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        resources = context.getResources();
        // The hosting context must implement TitleHost; any other host fails here with a
        // ClassCastException.
        listener = (TitleHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        // Without the argument, loginType keeps its default of 1, which gives mobile wording.
        if(bundle!= null && bundle.containsKey("login_type")){
            loginType = bundle.getInt("login_type");
        }

        AnalyticsHelper.getInstance().trackScreen("Forgot Password");
        // Inflated without a parent, so layout params from the container are not applied to the
        // root.
        View root = inflater.inflate(R.layout.forgot_pwd, null);
        subtitleText = root.findViewById(R.id.forgot_pwd_subtitleTV);
        countryCodeLayout = root.findViewById(R.id.countryCodeLayout);
        emailMobileLayout = root.findViewById(R.id.userEmailMobileLayout);
        countryCodeEdit = root.findViewById(R.id.usercountryCodeEditText);
        emailMobileEdit = root.findViewById(R.id.userEmailMobileEdittext);
        progressBar = root.findViewById(R.id.progressBar);
        sendOtpButton = root.findViewById(R.id.sendOTPButton);
        cancelButton = root.findViewById(R.id.cancelButton);
        goToSignin = root.findViewById(R.id.goToSignin);
        emailMobileEdit.addTextChangedListener(textWatcher);
        subtitleText.setVisibility(View.VISIBLE);
        helpText=root.findViewById(R.id.help_tv);
        backButton=root.findViewById(R.id.back_button);
        bgImage=root.findViewById(R.id.bg_image);
        // Email mode hides the country picker entirely; mobile mode keeps the layout defaults and
        // only swaps the subtitle.
        if(loginType==2){
            countryCodeLayout.setVisibility(View.GONE);
            emailMobileLayout.setHint(this.getResources().getString(R.string.email));
            emailMobileEdit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            subtitleText.setText(getResources().getString(R.string.forgot_pwd_subtext_email));
        }else if(loginType == 1){
            subtitleText.setText(this.getResources().getString(R.string.forgot_pwd_subtext));
        }
        // A signed-in user has no sign-in screen to return to, so that link is hidden.
        if(SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext())!= null && SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser()!=null){
            goToSignin.setVisibility(View.GONE);
        }

        sendOtpButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        goToSignin.setOnClickListener(clickListener);
        countryCodeEdit.setOnClickListener(clickListener);
        countryCodeLayout.setOnClickListener(clickListener);

        // Opening the dialog on focus as well as on click covers focus that arrives by keyboard
        // navigation rather than by a tap.
        countryCodeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    NavigationUtils.showDialog(getActivity(), DialogType.COUNTRIES_DIALOG, new HashMap<>(), ForgotPasswordFragment.this);
                }
            }
        });

        // When pendingItems is empty the countries are loaded first and onCountriesLoaded fills
        // the code later; otherwise the code is set up at once.
        if (OTTApplication.pendingItems.size() == 0) {
            DownloadUtils.loadCountries(this);
        } else {
            setupCountryCode();
        }
        savedPhone = AppPreferences.getInstance(getActivity()).getHeaderMobileNumber();
        if(savedPhone != null)
            phoneValid = ValidationUtils.isValidMobileNumber(savedPhone);
        // Prefills the field only when the stored header number is present and valid, so a bad
        // stored value leaves the field blank.
        if(savedPhone != null && phoneValid)
            if(savedPhone.length() > 10){
                emailMobileEdit.setText(savedPhone.substring(2,savedPhone.length()));
            }else
                emailMobileEdit.setText(savedPhone);

        Bundle mBundle = getArguments();
        // The navigation source is passed on to the verification screen and is empty when no path
        // argument was given.
        if (mBundle != null && mBundle.containsKey(AppUtils.navFromPath)) {
            source = mBundle.getString(AppUtils.navFromPath);
        }else
            source = "";

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because the layout reference may be null if the view was never created.
        if (emailMobileLayout != null)
            emailMobileLayout.setFocusable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The casts assume the host is a LoadScreenActivity with a support action bar; the title
        // is set on every resume so it is restored when returning from later screens.
        listener.setTitle(resources.getString(R.string.forgt_pwd));
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        ((LoadScreenActivity) getActivity()).clientLogoLayout.setVisibility(View.VISIBLE);

    }

        @Override
    public void onCountriesLoaded() {
        setupCountryCode();
    }

    private void setupCountryCode() {
        // Uses -1 instead of a list position, unlike the dialog path, then caches the resulting
        // text as the country code.
        DownloadUtils.setupCountryCode(getActivity(), countryCodeEdit,-1);
        countryCode = countryCodeEdit.getText().toString();
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String input = s.toString();
            // Every edit clears both error states, so a validation error disappears as soon as the
            // user corrects the input.
            emailMobileLayout.setErrorEnabled(false);
            countryCodeLayout.setErrorEnabled(false);
            // Only digits and plus signs switch on mobile mode, and only for login type 1. Mixed
            // input leaves the previous mode in place.
            if (loginType==1 && input.matches("[0-9+]+")) {
                mobileMode = true;
                countryCodeLayout.setVisibility(View.VISIBLE);
                emailMobileLayout.setHint(getString(R.string.mobileNumber));
                // Re-applies the cached code in case the field was cleared or hidden while the
                // user was typing non-numeric text.
                countryCodeEdit.setText(countryCode, TextView.BufferType.EDITABLE);
            }else if(loginType ==2 && input.matches("[a-z0-9]+")){
                mobileMode = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    public void showOtpMessageDialog (OTP otp, String mailPhone) {
        // Carries the title and message under the dialog keys; the resource texts are defaults and
        // are replaced only by OTP fields that are not blank.
        HashMap map = new HashMap();
        if (getActivity() != null) {
            String title = getActivity().getResources().getString(R.string.forgotpassword_reset_mail_title);
            String subtitle = getActivity().getResources().getString(R.string.forgotpassword_reset_mail_subtitle);
            if (otp != null) {
                if (otp.getMessage()!= null && !otp.getMessage().trim().isEmpty())
                    title = otp.getMessage();
                if (otp.getOtpCodeMessage() != null && !otp.getOtpCodeMessage().trim().isEmpty())
                    subtitle = otp.getOtpCodeMessage();
            }

            map.put(AppConstants.dialogTitleKey,title);
            map.put(AppConstants.dialogMsgKey,subtitle);
            NavigationUtils.showDialog(getActivity(), DialogType.FORGOT_PWD_VIA_WEB_DIALOG, map, new ItemClickListener() {
                @Override
                public void itemClicked(boolean b, int position, int extra) {

                }

                @Override
                public void itemClicked(boolean b, int position, HashMap data) {
                    ((LoadScreenActivity) getActivity()).onBackPressed();
                }
            });
        }
    }
}
