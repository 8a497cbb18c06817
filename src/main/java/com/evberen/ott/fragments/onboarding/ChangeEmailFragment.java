/*
 * Lets the logged-in user ask for a new email address, checks the input, and sends it through the
 * SDK user manager's updateEmail call. newInstance packs the screen type into the arguments,
 * onAttach reads them back, onCreateView inflates the layout and hands off to bindViews, and
 * onResume sets the title. Everything else happens in the save button handler. The handler turns
 * the OTP status code from the response into one of four outcomes: go back, open mobile OTP
 * verification, open email OTP verification, or show a toast. The arguments bundle is shared
 * state: before navigation, the reference id, new identifier and context are written into it, and
 * the same bundle goes to the verification screen.
 */
package com.evberen.ott.fragments.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.OTPType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.ValidationUtils;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.OTP;
import com.evberen.ottsdk.model.User;

import app.callbacks.TitleHost;

public class ChangeEmailFragment extends Fragment {

    private View rootView;
    private ProgressBar progressBar;
    private Activity activity;
    private Resources resources;
    private TitleHost host;
    private ScreenType screenType;
    private String sourceTag;
    private TextInputLayout currentEmailLayout;
    private TextInputLayout newEmailLayout;
    private TextInputEditText currentEmailEditText;
    private TextInputEditText newEmailEditText;
    private AppCompatButton saveButton;
    private String currentEmail,newEmail;
    User user;
    private TextView otpText;

    /**
     * Caller entries are copied first and the screen type is put after them, so a screenType key
     * in the given bundle is overwritten. A null bundle yields arguments that hold only the screen
     * type.
     */
    public static ChangeEmailFragment newInstance(ScreenType screenType, Bundle bundle) {
        ChangeEmailFragment fragment = new ChangeEmailFragment();
        Bundle args = new Bundle();
        if (bundle != null) args.putAll(bundle);
        args.putSerializable(AppUtils.screenType, screenType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The context is cast to TitleHost, so a host activity that does not implement it makes attach
     * fail with ClassCastException. The resources cached here are used later by the save handler
     * and by onResume.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.activity = getActivity();
        this.resources = context.getResources();
        this.host = (TitleHost) context;

        // Without arguments, screenType and sourceTag stay null.
        if (getArguments() != null) {
            screenType = (ScreenType) getArguments().getSerializable(AppUtils.screenType);
            sourceTag = getArguments().getString(AppUtils.inputString);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The layout is inflated with a null parent, so layout params from the container are not
        // applied to the root view.
        rootView = inflater.inflate(R.layout.change_email_id, null);

        bindViews();

        return rootView;
    }

    private void bindViews() {
        currentEmailLayout = rootView.findViewById(R.id.currentEmailLayout);
        currentEmailEditText = rootView.findViewById(R.id.currentEmailEdittext);
        newEmailLayout = rootView.findViewById(R.id.newEmailLayout);
        newEmailEditText = rootView.findViewById(R.id.newEmailEdittext);
        saveButton = rootView.findViewById(R.id.saveEmail);

        progressBar = rootView.findViewById(R.id.progressBar);
        // The progress bar and the OTP helper text start hidden; the progress bar is shown only
        // while a request is in flight.
        progressBar.setVisibility(View.GONE);

        otpText = rootView.findViewById(R.id.otp_text);
        otpText.setVisibility(View.GONE);
        // Both fields start with error display enabled and an empty message.
        currentEmailLayout.setErrorEnabled(true);
        currentEmailLayout.setError("");
        newEmailLayout.setErrorEnabled(true);
        newEmailLayout.setError("");

        // The logged user is used without a null check, so a logged user must be stored before
        // this screen opens, or getEmail throws.
        user = SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
        currentEmailEditText.setText(user.getEmail());
        saveButton.setText(getResources().getString(R.string.continue_text));
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

             // currentEmail is read but never used; only newEmail is validated and sent.
             currentEmail = currentEmailEditText.getText().toString().trim();
             newEmail = newEmailEditText.getText().toString().trim();
                // An empty field and a malformed address get the same error text. Validity is
                // decided by ValidationUtils.isValidEmail.
                if (newEmail.length() == 0) {
                    newEmailLayout.setErrorEnabled(true);
                    newEmailLayout.setError(resources.getString(R.string.errorWrongEmailField));
                } else if (!ValidationUtils.isValidEmail(newEmail)) {
                    newEmailLayout.setErrorEnabled(true);
                    newEmailLayout.setError(resources.getString(R.string.errorWrongEmailField));
                } else
                {
                    // The button stays disabled until one of the callbacks re-enables it, which
                    // blocks a second submit while the request is pending.
                    progressBar.setVisibility(View.VISIBLE);
                    saveButton.setEnabled(false);
                    SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().updateEmail(newEmail, new UserManager.UserCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            // The response is cast to OTP, so any other response type throws
                            // ClassCastException here.
                            OTP otp = (OTP) response;
                            handleOtpResponse(otp);
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {

                            // If the fragment has left its activity, the callback stops before
                            // touching views or showing a toast.
                            if (getActivity() == null){
                                return;
                            }
                            progressBar.setVisibility(View.INVISIBLE);
                            saveButton.setEnabled(true);
                            Toast.makeText(getActivity(), error.getMessage(),
                                    Toast.LENGTH_LONG).show();
                            Logger2.log("Error", "++++" + error.getMessage());
                        }

                        public void handleOtpResponse(OTP otp) {

                            // The spinner is reset before the detach check here, but after it in
                            // onFailure.
                            progressBar.setVisibility(View.INVISIBLE);
                            saveButton.setEnabled(true);
                            if (getActivity() == null){
                                return;
                            }
                            // Status 3 finishes the flow: LoadScreenActivity gets awaitingResult
                            // set and the screen goes back. Status 2 opens VERIFY_MOBILE and
                            // status 4 opens VERIFY_EMAIL. A null or any other code shows the
                            // server message in a toast. Example: status 4 with reference id 57
                            // stores reference_id=57, context and new_identifier=newEmail, then
                            // navigates to email verification.
                            if (otp.getStatusCode() != null && otp.getStatusCode().intValue() == 3) {

                                if (getActivity() != null && getActivity() instanceof LoadScreenActivity){

                                    ((LoadScreenActivity) getActivity()).awaitingResult=true;
                                }
                             if (getActivity() != null)   {
                                 getActivity().onBackPressed();
                             }
                            } else if (otp.getStatusCode() != null && otp.getStatusCode().intValue() == 2) {

                                // The arguments are changed in place, so the verification screen
                                // receives these keys along with the original screen type and
                                // caller entries.
                                if (getArguments() != null){
                                    getArguments().putInt("reference_id",otp.getReferenceId());
                                    getArguments().putString("new_identifier",newEmail);
                                    getArguments().putString("context",otp.getContext());

                                    NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), otp.getTarget(), OTPType.VERIFY_MOBILE, "Change Email", "","",false,getArguments());

                                }

                            } else if (otp.getStatusCode() != null && otp.getStatusCode().intValue() == 4) {

                                getArguments().putInt("reference_id",otp.getReferenceId());
                                getArguments().putString("context",otp.getContext());
                                getArguments().putString("new_identifier",newEmail);

                                NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), otp.getTarget(), OTPType.VERIFY_EMAIL, "Change Email", "", "",false,getArguments());

                            } else {
                                Toast.makeText(getActivity(),otp.getMessage(),
                                        Toast.LENGTH_LONG).show();
                            }


                        }
                    });
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is reset on every resume, so coming back from the verification screen restores
        // it.
        this.host.setTitle(resources.getString(R.string.update_email));
    }
}
