/*
 * Drives the OTP step of the forgot-password flow. onAttach reads the input string and reference
 * ID from the arguments and gets the SDK. onCreate turns the configured resend delay into
 * milliseconds and starts the first countdown, and onCreateView wires three buttons to one shared
 * listener. Submit checks the OTP length against the configured maximum, verifies it through the
 * user manager and, on success, opens the reset-password screen. Resend disables its button,
 * restarts the countdown and calls either the encrypted or the plain endpoint; the countdown's
 * finish or a failed request enables the button again.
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
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.systemfeatures.Features;

public class ForgotOTPVerification extends Fragment
{
    View forgotOTPVerificationView;
    ProgressBar progressBar;

    private TextInputLayout otpInputLayout; //otpInputLayout
    private TextInputEditText otpEditText; //otpEditText
    private AppCompatButton submitOTPButton; //submitOTP
    private AppCompatButton resendOTP; //resendOTP
    private AppCompatButton backButton; //backButton
    private ScreenType screenType;
    private String inputString;
    /**
     * Filled in onAttach by getInt, which yields 0 when the key is missing. It stays null only
     * when the fragment has no arguments, and then resendOTPAPI does nothing.
     */
    private Integer referenceID;
    private OttSDK ottSDK;
    private Resources resources;
    private Activity activity;
    /**
     * Holds the countdown most recently started by startTimer, and stopTimer cancels it. It stays
     * null when the delay is under one second.
     */
    CountDownTimer countDownTimer;
    /**
     * Default only; onCreate replaces it with DownloadUtils.resendOtpDelay converted to
     * milliseconds.
     */
    private long resendOTPTimerInMilliSecs = 15000L;

    public ForgotOTPVerification() {
    }

    /**
     * Puts all values into a Bundle so that they survive fragment recreation. Passing a null
     * referenceID throws here, because putInt unboxes it.
     */
    public static ForgotOTPVerification newInstance(ScreenType screenType, String emailOrMobile, int otpLength, boolean isFromIntro, Integer referenceID) {
        ForgotOTPVerification forgotOTPVerification = new ForgotOTPVerification();
        Bundle args = new Bundle();
        args.putSerializable(NavigationConstants.SCREEN_TYPE, screenType);
        args.putString(NavigationConstants.INPUT_STRING, emailOrMobile);
        args.putInt(NavigationConstants.OTP, otpLength);
        args.putInt("referenceID", referenceID);
        args.putBoolean(NavigationConstants.FROM_INTRO, isFromIntro);
        forgotOTPVerification.setArguments(args);
        return forgotOTPVerification;
    }

    /**
     * One listener serves submit, back and resend, and it tells them apart by view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            switch (v.getId()) {
                case R.id.submitOTP:
                    if (getActivity() != null) {
                        ((LoadScreenActivity) getActivity()).hideKeyBoard(forgotOTPVerificationView);
                    }
                    // Rejects an empty entry or one longer than the configured maximum, which is
                    // parsed from a string. For example, a maximum of "6" accepts 1 to 6
                    // characters. The error goes on the input layout and no request is sent.
                    if (otpEditText.getText().toString().trim().length() < 1 || otpEditText.getText().toString().trim().length() > Integer.valueOf(ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext()).getMaxOTPLength())) {
                        otpInputLayout.setErrorEnabled(true);
                        otpInputLayout.setError(getResources().getString(R.string.error_valid_otp_password));
                        return;
                    }

                    final int otp = Integer.parseInt(otpEditText.getText().toString());
                    progressBar.setVisibility(View.VISIBLE);

                    // Anything other than digits and '+' is treated as an e-mail address
                    boolean isEmail = !inputString.matches("[0-9+]+");
                    // Both callbacks return early when the fragment has been detached, because
                    // getActivity() is then null and the views may be gone.
                    ottSDK.getUserManager().verifyOTP(inputString, otp, isEmail, new UserManager.UserCallback<String>() {
                        @Override
                        public void onFailure(Error error) {
                            if (getActivity() == null)
                                return;
                            progressBar.setVisibility(View.INVISIBLE);
                            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onSuccess(String status) {
                            if (getActivity() == null)
                                return;
                            progressBar.setVisibility(View.INVISIBLE);
                            // The countdown is cancelled before leaving, so it stops updating the
                            // resend label of a screen that is no longer in use.
                            stopTimer();
                            // Passes the same input string, the verified OTP and the reference ID
                            // to the reset-password screen, and tags the call as the
                            // forgot-password flow.
                            NavigationUtils.showOtpScreen(getActivity(), ScreenType.RESET_PASSWORD, inputString, false, false, otp, referenceID, "forgot_password");
                        }
                    });
                    break;

                case R.id.backButton:
                    // Back is handed to the activity, which pops this screen.
                    getActivity().onBackPressed();
                    break;

                case R.id.resendOTP:
                    // Disabled at once so repeated taps do not send more requests; the countdown's
                    // onFinish or a failed resend enables it again.
                    if (resendOTPTimerInMilliSecs >= 1000L) {
                        resendOTP.setEnabled(false);
                        if (getActivity() != null && !getActivity().isFinishing() && getActivity().getResources() != null) {
                            resendOTP.setTextColor(getActivity().getResources().getColor(R.color.white30));
                        }
                    }
                    resendOTPAPI();
                    break;

            }
        }
    };


    /**
     * The progress bar is hidden even when the fragment is detached. After a failure the countdown
     * is cancelled and the button is enabled at once, so the user can retry without waiting.
     */
    private void mHandleResendOTPFailureResponse(Error error)
    {
        progressBar.setVisibility(View.GONE);
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
        stopTimer();
        resendOTP.setEnabled(true);
        resendOTP.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    /**
     * Shows the server's status text. The button stays disabled until the countdown running since
     * the tap finishes.
     */
    private void mHandleResendOTPSuccessResponse(String status)
    {
        progressBar.setVisibility(View.GONE);
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), status, Toast.LENGTH_SHORT).show();
    }


    /**
     * Makes no request unless a reference ID and the SDK's user manager exist.
     */
    private void resendOTPAPI()
    {
        if (referenceID != null && ottSDK != null && ottSDK.getUserManager() != null) {
            // The countdown starts before the request is sent, so the wait is measured from the
            // tap rather than from the response.
            startTimer();
            progressBar.setVisibility(View.VISIBLE);
            Features utilFeatures = ApiUtils.Companion.getUtilFeatures(OTTApplication.getContext());
            // Uses the encrypted endpoint only when the features config's resendOtp field equals
            // "true" in any letter case. A null at any level of the chain falls back to the plain
            // endpoint.
            if (utilFeatures != null
                    && utilFeatures.getEncryptApisList() != null
                    && utilFeatures.getEncryptApisList().getFields() != null
                    && utilFeatures.getEncryptApisList().getFields().getResendOtp() != null
                    && utilFeatures.getEncryptApisList().getFields().getResendOtp().equalsIgnoreCase("true")) {

                // The reference ID is widened to long for the SDK call. The same two handlers
                // serve both endpoints.
                ottSDK.getUserManager().resendOTPEnc((long) referenceID.intValue(), new UserManager.UserCallback<String>() {
                    @Override
                    public void onFailure(Error error) {
                        mHandleResendOTPFailureResponse(error);
                    }

                    @Override
                    public void onSuccess(String status) {
                        mHandleResendOTPSuccessResponse(status);
                    }
                });
            } else {
                ottSDK.getUserManager().resendOTP((long) referenceID.intValue(), new UserManager.UserCallback<String>() {
                    @Override
                    public void onFailure(Error error) {
                        mHandleResendOTPFailureResponse(error);
                    }

                    @Override
                    public void onSuccess(String status) {
                        mHandleResendOTPSuccessResponse(status);
                    }
                });
            }
        }
    }


    private void startTimer()
    {
        // A countdown shorter than one tick would show nothing useful, so none is created.
        if (resendOTPTimerInMilliSecs < 1000L)
        {
            return;
        }

        // Ticks once a second and rewrites the resend label with the seconds left.
        countDownTimer = new CountDownTimer(resendOTPTimerInMilliSecs, 1000)
        {
            public void onTick(long millisUntilFinished)
            {
                // Integer division drops the fraction, so 14,600 ms left shows "Resend (00:14)".
                // Values under ten get a padded zero, so 7 shows "Resend (00:07)".
                long seconds = millisUntilFinished / 1000;
                if(seconds>9)
                    resendOTP.setText("Resend (00:" + (int) seconds + ")");
                else
                    resendOTP.setText("Resend (00:0" + (int) seconds + ")");
            }

            // Restores the normal label and enables the button. The full-white colour is used only
            // while the activity is usable.
            public void onFinish()
            {
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                resendOTP.setText(getActivity().getResources().getString(R.string.otpResendButton));
                resendOTP.setEnabled(true);
                if (getActivity() != null && !getActivity().isFinishing() && getActivity().getResources() != null) {
                    resendOTP.setTextColor(getActivity().getResources().getColor(R.color.white));
                }else {
                    resendOTP.setTextColor(getActivity().getResources().getColor(R.color.white30));
                }
            }
        }.start();
    }

    /**
     * Does nothing if no countdown was ever created. Otherwise it cancels the countdown and puts
     * back the normal resend label that onTick had replaced.
     */
    private void stopTimer()
    {
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            resendOTP.setText(getActivity().getResources().getString(R.string.otpResendButton));
        }
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        // The activity and resources are cached at attach time. The SDK comes from the application
        // context, so it does not depend on this fragment's lifecycle.
        this.activity = getActivity();
        this.resources = context.getResources();
        ottSDK = ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext());
        if (getArguments() != null) {
            screenType = (ScreenType) getArguments().getSerializable(NavigationConstants.SCREEN_TYPE);
            inputString = getArguments().getString(NavigationConstants.INPUT_STRING);
            referenceID = getArguments().getInt("referenceID");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // resendOtpDelay is in seconds, so 30 becomes 30,000 ms. The first countdown starts here
        // at creation, before any resend tap.
        resendOTPTimerInMilliSecs = DownloadUtils.resendOtpDelay*1000L;

        startTimer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        forgotOTPVerificationView = inflater.inflate(R.layout.forgot_otp_verification, container, false);
        otpInputLayout = forgotOTPVerificationView.findViewById(R.id.otpInputLayout);
        otpEditText = forgotOTPVerificationView.findViewById(R.id.otpEditText);
        submitOTPButton = forgotOTPVerificationView.findViewById(R.id.submitOTP);
        resendOTP = forgotOTPVerificationView.findViewById(R.id.resendOTP);
        backButton = forgotOTPVerificationView.findViewById(R.id.backButton);
        progressBar = forgotOTPVerificationView.findViewById(R.id.progressBar);

        // Caps typing at the same configured maximum that the submit check enforces, so the
        // over-length branch there is reached only if the filter is bypassed.
        otpEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.valueOf(ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext()).getMaxOTPLength()))});

        submitOTPButton.setOnClickListener(onclick);
        backButton.setOnClickListener(onclick);
        resendOTP.setOnClickListener(onclick);

        return forgotOTPVerificationView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancels a running countdown, so its callbacks no longer run against a destroyed
        // fragment.
        stopTimer();
    }
}
