/*
 * Runs the OTP step of a forgot-password flow: it takes the contact and reference id from its
 * arguments, checks the code the user types and, once the SDK confirms it, opens the
 * reset-password screen with the same code and id. A resend countdown starts in onCreate and keeps
 * the resend button disabled until it finishes. A resend calls the encrypted or the plain SDK
 * endpoint depending on a feature flag, then restarts the countdown. A failed resend cancels the
 * countdown and re-enables the button at once. The timer, the progress bar and the resend button
 * are shared by the click handler, the SDK callbacks and the lifecycle methods.
 */
package com.evberen.ott.fragments.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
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
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.systemfeatures.Features;

import java.util.Objects;

public class OtpVerificationFragment extends Fragment {

    private ScreenType screenType;
    private String contact;
    /**
     * Set from the arguments with getInt, so it becomes 0 rather than null when the key is absent;
     * it stays null only if the fragment has no arguments at all.
     */
    private Integer referenceId;
    private OttSDK ottSdk;
    private Resources resources;
    private Activity activity;

    private TextInputLayout otpLayout;
    private TextInputEditText otpEditText;
    private AppCompatButton submitButton, backButton, resendButton;
    View rootView;
    ProgressBar progressBar;

    public OtpVerificationFragment() {
    }

    /**
     * referenceID is unboxed by putInt, so passing null throws NullPointerException. passKey and
     * fromForgot are stored but onAttach reads back only the screen type, contact and reference
     * id.
     */
    public static OtpVerificationFragment newInstance(ScreenType screenType, String contact, int passKey, boolean fromForgot,Integer referenceID) {
        OtpVerificationFragment fragment = new OtpVerificationFragment();
        Bundle args = new Bundle();
        args.putSerializable(AppUtils.screenType, screenType);
        args.putString(AppUtils.inputString, contact);
        args.putInt(AppUtils.otp, passKey);
        args.putInt("referenceID",referenceID);
        args.putBoolean(AppUtils.fromIntro, fromForgot);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        activity = getActivity();
        resources = context.getResources();
        ottSdk = SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext());

        Bundle args = getArguments();
        if (args != null) {
            screenType = (ScreenType) args.getSerializable(AppUtils.screenType);
            contact = args.getString(AppUtils.inputString);
            referenceId = args.getInt("referenceID");
        }
    }

    /**
     * A default of 15 seconds that onCreate always replaces with the configured delay before any
     * timer starts.
     */
    private long resendTimeoutMillis = 15*1000;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The configured delay is in seconds, so a delay of 30 gives 30000 ms; a delay of 0 gives
        // a value under 1000, and startResendTimer then starts no countdown.
        resendTimeoutMillis = 1000L * DownloadUtils.resendOtpDelay;
        startResendTimer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.forgot_otp_verification, container, false);
        otpLayout = rootView.findViewById(R.id.otpInputLayout);
        otpEditText = rootView.findViewById(R.id.otpEditText);
        submitButton = rootView.findViewById(R.id.submitOTP);
        resendButton = rootView.findViewById(R.id.resendOTP);
        backButton = rootView.findViewById(R.id.backButton);
        progressBar = rootView.findViewById(R.id.progressBar);


        // Caps typing at the configured maximum OTP length, the same limit the submit check
        // enforces.
        otpEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.valueOf(SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()).getMaxOTPLength()))});
        submitButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        resendButton.setOnClickListener(clickListener);


        return rootView;
    }
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backButton: {
                    getActivity().onBackPressed();
                    break;
                }

                case R.id.resendOTP: {
                    // The button stays disabled until the timer's onFinish or a failed resend
                    // enables it again; with no countdown (under one second) it stays enabled.
                    if (resendTimeoutMillis >= 1000) {
                        resendButton.setEnabled(false);
                        if(getActivity() != null && !getActivity().isFinishing() && getActivity().getResources() != null){
                            resendButton.setTextColor(getActivity().getResources().getColor(R.color.white30));
                        }
                    }
                    resendOtp();
                    break;
                }

                case R.id.submitOTP: {
                    if (getActivity() != null) {
                        ((LoadScreenActivity) getActivity()).hideKeyBoard(rootView);
                    }
                    // Accepts from 1 to the configured maximum trimmed characters; for example,
                    // with a maximum of 6, an empty field or "1234567" shows the error and sends
                    // nothing.
                    if (otpEditText.getText().toString().trim().length() < 1 || otpEditText.getText().toString().trim().length() > Integer.valueOf(SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()).getMaxOTPLength())) {
                        otpLayout.setErrorEnabled(true);
                        otpLayout.setError(getResources().getString(R.string.error_valid_otp_password));
                        return;
                    }

                    // The code travels as an int, so leading zeros are lost: "004321" is sent as
                    // 4321.
                    int passKey = Integer.parseInt(otpEditText.getText().toString());
                    progressBar.setVisibility(View.VISIBLE);

                    boolean isEmailInput = !contact.matches("[0-9+]+");
                    ottSdk.getUserManager().verifyOTP(contact, passKey, isEmailInput, new UserManager.UserCallback<String>() {

                        @Override
                        public void onSuccess(String message) {
                            // The reply can arrive after the fragment has been detached, so the
                            // callback stops here and touches no views or navigation.
                            if(getActivity() == null){
                                return;
                            }
                            progressBar.setVisibility(View.INVISIBLE);
                            // Stops the countdown before leaving, so that no tick updates the
                            // resend button once the next screen is open.
                            onOtpVerified();
                            NavigationUtils.showOtpScreen(getActivity(), ScreenType.RESET_PASSWORD, contact, false, false, passKey, referenceId, "forgot_password");
                        }

                        @Override
                        public void onFailure(Error error) {
                            if(getActivity() == null){
                                return;
                            }
                            progressBar.setVisibility(View.INVISIBLE);
                            Toast.makeText(getActivity(),error.getMessage(),Toast.LENGTH_LONG).show();
                        }
                    });
                    break;
                }

            }
        }
    };

    private void onResendError(Error error) {
        showError(error);
    }

    private void onResendSuccess(String message) {
        showMessage(message);
    }

    private void onOtpVerified() {
        cancelResendTimer();
    }

    /**
     * The progress bar is hidden before the detach check, so it disappears even when no toast can
     * be shown.
     */
    private void showError(Error error) {
        progressBar.setVisibility(View.GONE);
        if(getActivity() == null){
            return;
        }
        Toast.makeText(getActivity(),error.getMessage(),Toast.LENGTH_SHORT).show();
        // Cancelling the countdown resets the label, and re-enabling the button lets the user
        // retry straight away instead of waiting out the delay.
        cancelResendTimer();
        resendButton.setEnabled(true);
        resendButton.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    /**
     * Unlike showError, this leaves the countdown started by resendOtp running, so the button
     * stays disabled until the timer finishes.
     */
    private void showMessage(String message) {
        progressBar.setVisibility(View.GONE);
        if(getActivity() == null){
            return;
        }
        Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing unless a reference id and an SDK user manager exist. Otherwise it restarts the
     * countdown before the request, so the button counts down while the call is in flight.
     */
    private void resendOtp() {
        if (referenceId != null && ottSdk != null && ottSdk.getUserManager() != null) {
            startResendTimer();
            progressBar.setVisibility(View.VISIBLE);

            Features feature = SdkProvider.accessor.initFeatures(OTTApplication.getCurrentContext());
            // The encrypted resend API is used only when the feature flag is set to "true"
            if (feature != null && feature.getEncryptApisList() != null && feature.getEncryptApisList().getFields() != null && feature.getEncryptApisList().getFields().getResendOtp() != null
                    && feature.getEncryptApisList().getFields().getResendOtp().equalsIgnoreCase("true")) {
                // The Integer reference id is unboxed and widened to long for the SDK call.
                ottSdk.getUserManager().resendOTPEnc((long) referenceId, new UserManager.UserCallback<String>() {
                    @Override
                    public void onSuccess(String message) {
                        onResendSuccess(message);
                    }

                    @Override
                    public void onFailure(Error error) {
                        onResendError(error);
                    }
                });
            }else{
                ottSdk.getUserManager().resendOTP((long) referenceId, new UserManager.UserCallback<String>() {

                    @Override
                    public void onSuccess(String message) {
                        onResendSuccess(message);
                    }

                    @Override
                    public void onFailure(Error error) {
                        onResendError(error);
                    }
                });
            }
        }
    }

    /**
     * Holds the most recently started countdown; it stays null when the delay is under one second.
     */
    CountDownTimer resendTimer;
    /**
     * Any delay under one second means no countdown at all, and the click handler then leaves the
     * button enabled.
     */
    private void startResendTimer() {
        if(resendTimeoutMillis < 1000) {
            return;
        }

        // Ticks once per second; each tick rewrites the button label with the remaining whole
        // seconds.
        resendTimer = new CountDownTimer(resendTimeoutMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 14999 ms remaining shows as 14.
                int seconds = (int) (millisUntilFinished / 1000);
                // Values of ten or more print as they are, for example "Resend (00:15)"; single
                // digits get a leading zero, for example "Resend (00:07)".
                if (seconds > 9) {
                    resendButton.setText("Resend (00:" + seconds + ")");
                } else {
                    resendButton.setText("Resend (00:0" + seconds + ")");
                }
            }

            @Override
            public void onFinish() {
                Objects.requireNonNull(getActivity()).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                // When the countdown ends, the normal resend label and full text colour come back
                // and the button is enabled again.
                resendButton.setText(getActivity().getResources().getString(R.string.otpResendButton));
                resendButton.setEnabled(true);
                if(getActivity() != null && !getActivity().isFinishing() && getActivity().getResources() != null){
                    resendButton.setTextColor(getActivity().getResources().getColor(R.color.white));
                }else{
                    resendButton.setTextColor(getActivity().getResources().getColor(R.color.white30));
                }
            }
        }.start();
    }

    /**
     * Restores only the label and leaves the button's enabled state to the caller. The field is
     * not cleared, so calling this again cancels the same timer a second time, which
     * CountDownTimer allows.
     */
    private void cancelResendTimer() {
        if(resendTimer != null) {
            resendTimer.cancel();
            resendButton.setText(getActivity().getResources().getString(R.string.otpResendButton));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks and onFinish do not run against a destroyed fragment.
        cancelResendTimer();
    }
}
