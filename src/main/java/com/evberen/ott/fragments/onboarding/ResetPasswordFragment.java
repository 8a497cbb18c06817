/*
 * Runs a password-reset screen where the user types a code and a new password twice, checks both
 * fields locally, then sends the new password through the SDK user manager and opens a success
 * screen. onAttach unpacks the arguments packed by newInstance and caches the activity and
 * resources before onCreateView inflates the layout and bindViews wires the views, so those fields
 * must already be set when binding runs. A CountDownTimer controls a resend link, and resendOtp
 * picks an encrypted or plain resend call from a feature flag. showSuccess and showError set the
 * shared resendRequired flag, which decides whether the resend link stays visible and whether the
 * countdown restarts. When the configs enable auto-detection, an SMS listener fills the code field
 * from incoming messages once SMS permissions are granted.
 */
package com.evberen.ott.fragments.onboarding;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.systemfeatures.Features;
import com.evberen.ottsdk.model.user.Configs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker2;
import app.callbacks.TitleHost;
import listener.SmsListener;
import otp.OtpExtractor;
import sms.SmsRetriever;
import com.evberen.ott.utils.ValidationUtils;

public class ResetPasswordFragment extends Fragment implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Set in onAttach from getActivity(); the asynchronous callbacks check it for null before
     * showing toasts.
     */
    private Activity hostActivity;
    private Resources appResources;
    private TitleHost listener;
    /**
     * Read from the inputString argument and sent as the first argument of updatePassword.
     */
    private String userIdentifier;

    private ScreenType screenType;
    private View rootView;

    private TextInputLayout codeLayout, newPasswordLayout, confirmPasswordLayout;
    private TextInputEditText newPasswordEditText, confirmPasswordEditText;
    /**
     * Set false each time a countdown starts and true when it finishes.
     */
    boolean timerFinished = false;
    private EditText otpEditText;
    private TextView showPasswordToggle, timerText, resendText, helpText, signInText;
    private ImageView bgImage, backButton;
    /**
     * Read from the otp argument with getInt, so it is 0 when the key is absent; sent to
     * updatePassword.
     */
    private int sourceType;
    /**
     * Nullable: null makes resendOtp return at once, and the success navigation passes 0 in its
     * place.
     */
    private Integer referenceId;
    private AppCompatButton saveButton;
    private ProgressBar progressBar;
    private Typeface typeface;
    private int attemptCount = 0;
    /**
     * Both defaults are replaced in onCreateView from DownloadUtils, so these initial values apply
     * only before the view is created.
     */
    private int otpLength = 9;
    private long otpTimeoutMillis = 15000;
    /**
     * Set by showError for error code -203 and cleared by showSuccess; while true, resendOtp skips
     * restarting the countdown and startOtpCountdown keeps the resend link visible.
     */
    private boolean resendRequired = false;


    /**
     * onAttach reads these values back. referenceID is stored only when it is non-null. onAttach
     * reads it only when the key is present, and leaves it null otherwise.
     */
    public static ResetPasswordFragment newInstance(ScreenType screenType, String inputString,
                                                    int otpType, boolean showErrorPopupOnBackButton,
                                                    Integer referenceID) {
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(AppUtils.screenType, screenType);
        arguments.putString(AppUtils.inputString, inputString);
        arguments.putInt(AppUtils.otp, otpType);
        if (referenceID != null)
            arguments.putInt("referenceID", referenceID);
        arguments.putBoolean(AppUtils.fromIntro, showErrorPopupOnBackButton);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Clears any code error on every keystroke, including text set by the SMS listener.
     */
    private TextWatcher codeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            codeLayout.setError("");
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Enables the layout's built-in visibility toggle only while the field has text; the separate
     * Show/Hide TextView is hidden in both branches.
     */
    private TextWatcher newPasswordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 0) {
                showPasswordToggle.setVisibility(View.GONE);
                newPasswordLayout.setPasswordVisibilityToggleEnabled(false);
            } else {
                showPasswordToggle.setVisibility(View.GONE);
                newPasswordLayout.setPasswordVisibilityToggleEnabled(true);
                newPasswordLayout.setPasswordVisibilityToggleDrawable(R.drawable.show_password_selector);
            }
            newPasswordLayout.setError("");
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Strips spaces and writes the result back. The setText call fires this watcher again,
            // but the text then has no spaces, so the check fails and the loop ends. Example:
            // typing "ab c" becomes "abc", the cursor moves to 3 and the invalid-password error
            // shows.
            String text = editable.toString().replaceAll(" ", "");
            if (!editable.toString().equals(text)) {
                newPasswordEditText.setText(text);
                newPasswordEditText.setSelection(text.length());
                newPasswordLayout.setErrorEnabled(true);
                newPasswordLayout.setError(appResources.getString(R.string.errorPassworinvalid));
                // Turns off the other field's error so only the field being edited shows a
                // message.
                confirmPasswordLayout.setErrorEnabled(false);
                newPasswordEditText.requestFocus();
            }
        }
    };

    /**
     * Mirrors the new-password watcher, but here the error is cleared only when the field is not
     * empty.
     */
    private TextWatcher confirmPasswordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 0) {
                confirmPasswordLayout.setPasswordVisibilityToggleEnabled(false);
            } else {
                confirmPasswordLayout.setPasswordVisibilityToggleEnabled(true);
                confirmPasswordLayout.setPasswordVisibilityToggleDrawable(R.drawable.show_password_selector);
                confirmPasswordLayout.setError("");
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Same space-stripping rule as the new-password field, with the same single re-entry
            // into this watcher.
            String text = editable.toString().replaceAll(" ", "");
            if (!editable.toString().equals(text)) {
                confirmPasswordEditText.setText(text);
                confirmPasswordEditText.setSelection(text.length());
                confirmPasswordLayout.setErrorEnabled(true);
                confirmPasswordLayout.setError(appResources.getString(R.string.errorPassworinvalid));
                newPasswordLayout.setErrorEnabled(false);
                confirmPasswordEditText.requestFocus();
            }
        }
    };

    /**
     * Loads the OTP limit and delay before bindViews, because bindViews starts the countdown and
     * that reads otpTimeoutMillis. Example: a delay of 30 gives 30000 ms, or 30 one-second ticks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.reset_password, null);
        otpLength = DownloadUtils.resendOtpLimit;
        otpTimeoutMillis = DownloadUtils.resendOtpDelay * 1000L;
        attemptCount = 0;
        bindViews();
        AnalyticsHelper.getInstance().trackScreen("Reset Password");
        return rootView;
    }

    private void attachTextWatchers() {
        otpEditText.addTextChangedListener(codeTextWatcher);
        newPasswordEditText.addTextChangedListener(newPasswordTextWatcher);
        confirmPasswordEditText.addTextChangedListener(confirmPasswordTextWatcher);
    }

    /**
     * Depends on appResources and hostActivity from onAttach; the resend link and timer views must
     * be bound before startOtpCountdown runs near the end.
     */
    private void bindViews() {
        //Views
        codeLayout = rootView.findViewById(R.id.codeLayout);
        otpEditText = (EditText) rootView.findViewById(R.id.codeEditText);
        newPasswordLayout = rootView.findViewById(R.id.newpasswordTextInputLayout);
        newPasswordEditText = rootView.findViewById(R.id.newpasswordEditText);
        showPasswordToggle = rootView.findViewById(R.id.show_newPassword);
        confirmPasswordLayout = rootView.findViewById(R.id.confirmPwdTextInputLayout);
        confirmPasswordEditText = rootView.findViewById(R.id.confirmPasswordEditText);
        saveButton = rootView.findViewById(R.id.saveChangesPassword);
        timerText = rootView.findViewById(R.id.timer_otp);
        timerText.setText(appResources.getString(R.string.otp_timer));
        resendText = rootView.findViewById(R.id.resend_otp);
        typeface = ResourcesCompat.getFont(hostActivity, R.font.poppins_bold);
        saveButton.setTypeface(typeface);
        progressBar = rootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        //Veiw States
        codeLayout.setErrorEnabled(true);
        // The code layout keeps error display enabled while the password layouts start with it
        // off; the watchers and the save checks turn it on as needed.
        codeLayout.setError("");
        newPasswordLayout.setErrorEnabled(false);
        newPasswordLayout.setError("");
        confirmPasswordLayout.setErrorEnabled(false);
        confirmPasswordLayout.setError("");

        helpText = rootView.findViewById(R.id.help_tv);
        signInText = rootView.findViewById(R.id.goToSignin);
        backButton = rootView.findViewById(R.id.back_button);
        bgImage = rootView.findViewById(R.id.bg_image);
        startOtpCountdown();
        setResendListener();
        // Switches mode by reading the current label; the typeface is set again after
        // setInputType, and the selection keeps the cursor at the end of the text.
        showPasswordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showPasswordToggle.getText().toString().equalsIgnoreCase("Hide")) {
                    showPasswordToggle.setText("Show");
                    newPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    newPasswordEditText.setTypeface(typeface);
                    newPasswordEditText.setSelection(newPasswordEditText.length());
                } else {
                    showPasswordToggle.setText("Hide");
                    newPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                    newPasswordEditText.setTypeface(typeface);
                    newPasswordEditText.setSelection(newPasswordEditText.length());
                }
            }
        });
        attachTextWatchers();

        // Checks run in order and the first failure shows its message and stops. Example: new
        // "abc" fails the length check; new "abcd" with confirm "abce" passes every field check
        // and reaches the mismatch toast.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newPasswordEditText.getText().length() == 0) {
                    newPasswordLayout.setErrorEnabled(true);
                    newPasswordLayout.setError(appResources.getString(R.string.error_empty_new_password));
                } else if (newPasswordEditText.getText().length() < 4) {
                    newPasswordLayout.setErrorEnabled(true);
                    newPasswordLayout.setError(appResources.getString(R.string.errorPasswordField));
                } else if (newPasswordEditText.getText().toString().contains(" ")) {
                    newPasswordLayout.setErrorEnabled(true);
                    newPasswordLayout.setError(appResources.getString(R.string.errorPassworinvalid));
                } else if (confirmPasswordEditText.getText().length() == 0) {
                    confirmPasswordLayout.setErrorEnabled(true);
                    confirmPasswordLayout.setError(appResources.getString(R.string.error_empty_confirm_password));
                } else if (confirmPasswordEditText.getText().length() < 4) {
                    confirmPasswordLayout.setErrorEnabled(true);
                    confirmPasswordLayout.setError(appResources.getString(R.string.errorPasswordField));
                } else if (confirmPasswordEditText.getText().toString().contains(" ")) {
                    confirmPasswordLayout.setErrorEnabled(true);
                    confirmPasswordLayout.setError(appResources.getString(R.string.errorPassworinvalid));
                } else if (newPasswordEditText.getText().toString().equals(confirmPasswordEditText.getText().toString())) {
                    progressBar.setVisibility(View.VISIBLE);


                    // The request carries the identifier, source type and new password; the
                    // spinner stays visible until one of the callbacks hides it.
                    SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().updatePassword(userIdentifier, sourceType, newPasswordEditText.getText().toString(), new UserManager.UserCallback<String>() {
                        @Override
                        public void onSuccess(String message) {
                            // The fragment may have been detached by the time the response
                            // arrives, so the callback returns without touching the UI.
                            if (getActivity() == null)
                                return;
                            cancelOtpTimer();
                            if (progressBar != null)
                                progressBar.setVisibility(View.GONE);
                            // Stops the timer before navigating so its ticks no longer update this
                            // screen's views.
                            NavigationUtils.showOtpScreen(getActivity(), ScreenType.SUCCESS_RESET_PASSWORD, message, false, false, 0, referenceId != null ? referenceId : 0, "resetpassword");
                        }

                        @Override
                        public void onFailure(Error error) {
                            // Unlike onSuccess, this checks the cached activity field rather than
                            // getActivity().
                            if (hostActivity == null)
                                return;
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(hostActivity, error.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(hostActivity, R.string.password_mismatch_text, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Auto-detection runs only when the config flag equals "true", ignoring case, and an OTP
     * source string is present.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Configs configs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
        if (configs != null) {
            if (configs.getIsOTPAutoDetect().equalsIgnoreCase("true")) {
                String otpSourceString = configs.getOtpSource();
                if (otpSourceString != null && otpSourceString.length() > 0) {
                    // The sender list is split on commas without trimming. Example: "a,b" gives
                    // ["a","b"], "a, b" gives ["a"," b"], and "a" gives a one-element array.
                    if (otpSourceString.contains(",")) {
                        otpSenders = otpSourceString.split(",");
                    } else {
                        otpSenders = new String[1];
                        otpSenders[0] = otpSourceString;
                    }
                    // Listen for the OTP SMS once the SMS permissions are granted
                    if (checkSmsPermissions()) {
                        startSmsListener();
                    }
                }
            }
        }
    }

    private String[] otpSenders;

    /**
     * Only messages containing the fixed marker phrase and a hyphen are passed to the extractor,
     * and the code is filled in only if it passes validation. Setting the text triggers
     * codeTextWatcher, which clears any code error.
     */
    public void startSmsListener() {
        SmsRetriever.startListening(new SmsListener() {
            @Override
            public void onSmsReceived(String msg) {
                if (otpEditText != null) {
                    if (msg != null && msg.contains("OTP for ExampleTV") && msg.contains("-")) {
                        String otp = OtpExtractor.extractOtp(msg);
                        if (otp != null && ValidationUtils.isValidOtp(otp)) {
                            otpEditText.setText(otp);
                            otpEditText.requestFocus();
                            otpEditText.setSelection(otpEditText.getText().toString().length());
                        }
                    }
                }
            }
        }, otpSenders);
    }

    /**
     * Returns true only when both SMS permissions are already granted. Otherwise it requests the
     * missing ones with request code 6666 and returns false, so the listener starts later from
     * onRequestPermissionsResult.
     */
    public boolean checkSmsPermissions() {
        if (getActivity() == null)
            return false;
        int readSmsPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECEIVE_SMS);
        int receivePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_SMS);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (readSmsPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECEIVE_SMS);
        }
        if (receivePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_SMS);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 6666);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Counts as success when the first result is granted and any second result is also
        // granted. Example: if only one permission was missing, the array has one entry and the
        // second check is skipped.
        if (requestCode == 6666) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && (grantResults.length < 2 || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                startSmsListener();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Hides the spinner before the null check so it stops even when detached. cancelOtpTimer hides
     * the resend link, so it is shown again afterwards, and the order of these calls matters.
     */
    private void showError(Error error) {
        progressBar.setVisibility(View.INVISIBLE);
        if (hostActivity == null)
            return;
        // Logs the failure with the error message attached as the status detail.
        logEventWithDetail(AnalyticsTracker2.resendOtpFailedSuffix, error.getMessage());
        Toast.makeText(hostActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
        cancelOtpTimer();
        if (timerText != null)
            timerText.setVisibility(View.GONE);
        resendText.setVisibility(View.VISIBLE);
        resendText.setTextColor(appResources.getColor(R.color.rm_theme_color));
        if (error.getCode() == -203)
            resendRequired = true;
    }

    /**
     * Clearing resendRequired lets the next resend restart the countdown.
     */
    private void showSuccess(String message) {
        progressBar.setVisibility(View.INVISIBLE);
        if (hostActivity == null)
            return;
        resendRequired = false;
        Toast.makeText(hostActivity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Casting the context to TitleHost throws ClassCastException if the host does not implement
     * it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
        appResources = context.getResources();
        listener = (TitleHost) context;

        if (getArguments() != null) {
            screenType = (ScreenType) getArguments().getSerializable(AppUtils.screenType);
            userIdentifier = getArguments().getString(AppUtils.inputString);
            // containsKey separates a missing reference from a stored 0, which getInt alone could
            // not do.
            referenceId = getArguments().containsKey("referenceID") ? getArguments().getInt("referenceID") : null;
            sourceType = getArguments().getInt(AppUtils.otp);
        }

    }

    /**
     * With less than one second configured, it returns before touching visibility or creating a
     * timer, and the resend link keeps whatever state it had.
     */
    private void startOtpCountdown() {
        resendText.setTextColor(getActivity().getResources().getColor(R.color.rm_theme_color));
        if (otpTimeoutMillis < 1000)
            return;

        timerText.setVisibility(View.VISIBLE);
        if (resendRequired)
            resendText.setVisibility(View.VISIBLE);
        else
            resendText.setVisibility(View.GONE);
        timerFinished = false;
        countDownTimer = new CountDownTimer(otpTimeoutMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, padded to two digits. Example: 12000 ms shows "Resend in
                // 00:12" and 5000 ms shows "Resend in 00:05".
                long counter = millisUntilFinished / 1000;

                if (counter > 9)
                    timerText.setText("Resend in 00:" + (int) counter);
                else
                    timerText.setText("Resend in 00:0" + (int) counter);
            }

            @Override
            public void onFinish() {
                timerText.setVisibility(View.GONE);
                timerFinished = true;
                hostActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                resendText.setVisibility(View.VISIBLE);
                resendText.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    CountDownTimer countDownTimer;


    /**
     * Does nothing if no timer was ever created; otherwise it stops the ticks and hides both the
     * timer and the resend link.
     */
    private void cancelOtpTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            resendText.setVisibility(View.GONE);
            timerText.setVisibility(View.GONE);
        }
    }

    /**
     * Each tap sends a resend request and applies a fade transition on the host activity.
     */
    public void setResendListener() {
        resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendOtp();
                hostActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    /**
     * Without a reference ID nothing happens: no spinner, no event and no request. When
     * resendRequired is false, the countdown restarts first and hides the resend link until it
     * finishes.
     */
    void resendOtp() {
        if (referenceId == null)
            return;
        if (!resendRequired)
            startOtpCountdown();
        progressBar.setVisibility(View.VISIBLE);
        logEvent(AnalyticsTracker2.resendOtpSuffix);
        SdkProvider.Companion sdkAccessor = SdkProvider.accessor;
        Features features = sdkAccessor.initFeatures(OTTApplication.getCurrentContext());
        // Uses the encrypted resend call only when every level of the feature chain is non-null
        // and the flag equals "true", ignoring case; in all other cases, including missing
        // features, it uses the plain call.
        if (features != null && features.getEncryptApisList() != null && features.getEncryptApisList().getFields() != null && features.getEncryptApisList().getFields().getResendOtp() != null && features.getEncryptApisList().getFields().getResendOtp().equalsIgnoreCase("true")) {
            sdkAccessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().resendOTPEnc((long) referenceId, new UserManager.UserCallback<String>() {
                @Override
                public void onSuccess(String message) {
                    showSuccess(message);
                }

                @Override
                public void onFailure(Error error) {
                    showError(error);
                }
            });
        } else {
            sdkAccessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().resendOTP((long) referenceId, new UserManager.UserCallback<String>() {
                @Override
                public void onSuccess(String message) {
                    showSuccess(message);
                }

                @Override
                public void onFailure(Error error) {
                    showError(error);
                }
            });
        }
    }

    /**
     * Logs a plain event with no detail.
     */
    private void logEvent(String event) {
        logEventWithDetail(event, null);
    }

    /**
     * Attaches the status detail only when it is non-empty. A NullPointerException from the
     * analytics tracker is swallowed so that logging never interrupts the reset flow.
     */
    private void logEventWithDetail(String event, String detailVal) {
        try {
            if (detailVal != null && detailVal.length() > 0) {
                Map<String, String> details = new HashMap<String, String>();
                details.put(AnalyticsTracker2.statusKey, detailVal);
                AnalyticsTracker2.getInstance().trackEventWithAttributes(event, details);
            } else
                AnalyticsTracker2.getInstance().trackEvent(event);
        } catch (NullPointerException e) {
        }
    }

    /**
     * Cancels the timer so onTick and onFinish do not update views after they are destroyed.
     */
    @Override
    public void onDestroyView() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroyView();
    }

    /**
     * Assumes the host is a LoadScreenActivity and makes its client logo layout visible each time
     * this screen resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((LoadScreenActivity) getActivity()).clientLogoLayout.setVisibility(View.VISIBLE);
    }
}
