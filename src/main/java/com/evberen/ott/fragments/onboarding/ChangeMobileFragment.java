/*
 * Lets the logged-in user ask for a new mobile number, made from a country code and a number,
 * through the SDK's updateMobile call. bindViews does the setup. It takes the country prefix from
 * the stored phone number, shows OTP helper text according to the system-features config, and
 * fills both code fields from the country list. The country list is shared through
 * OTTApplication.pendingItems. When that list is empty, DownloadUtils.loadCountries is started
 * with this fragment as listener, and onCountriesLoaded runs preselectCountry later. When the list
 * is not empty, preselection runs at once. The countryCode field must be set in bindViews before
 * preselectCountry reads it. The save handler validates the joined number and routes on the OTP
 * status code the same way as the email screen, except that the success code is 1.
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
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.OTPType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.ValidationUtils;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Country;
import com.evberen.ottsdk.model.OTP;
import com.evberen.ottsdk.model.systemfeatures.Features;
import com.evberen.ottsdk.model.systemfeatures.FeaturesInfo;
import com.evberen.ottsdk.model.systemfeatures.Fields;
import com.evberen.ottsdk.model.systemfeatures.SystemFeatures;

import java.util.HashMap;

import app.callbacks.ItemClickListener;
import app.callbacks.TitleHost;

/**
 * The class implements CountriesLoadedListener so that DownloadUtils.loadCountries can call
 * onCountriesLoaded once the list is ready.
 */
public class ChangeMobileFragment extends Fragment implements DownloadUtils.CountriesLoadedListener {

    private View rootView;
    private ProgressBar progressBar;
    private Activity activity;
    private Resources resources;
    private TitleHost host;
    private ScreenType screenType;
    private String sourceTag;
    private TextInputLayout currentMobileNoLayout;
    private TextInputLayout newMobileNoLayout;
    private TextInputEditText currentMobileNoEditText;
    private TextInputEditText newMobileNoEditText;
    private TextInputEditText currentCountryCodeEditText;
    private TextInputEditText newCountryCodeEditText;
    private AppCompatButton saveButton;
    private String currentMobile,newMobile;
    private TextView otpTextView;

    /**
     * Caller entries are copied before the screen type, so a screenType key in the bundle is
     * overwritten. A null bundle yields arguments that hold only the screen type.
     */
    public static ChangeMobileFragment newInstance(ScreenType screenType, Bundle bundle) {
        ChangeMobileFragment fragment = new ChangeMobileFragment();
        Bundle args = new Bundle();
        if (bundle != null) args.putAll(bundle);
        args.putSerializable(AppUtils.screenType, screenType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Attach fails with ClassCastException unless the context implements TitleHost. The cached
     * resources are used by the save handler and onResume.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.activity = getActivity();
        this.resources = context.getResources();
        this.host = (TitleHost) context;

        if (getArguments() != null) {
            screenType = (ScreenType) getArguments().getSerializable(AppUtils.screenType);
            sourceTag = getArguments().getString(AppUtils.inputString);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The layout is inflated with no parent, so the container's layout params are not applied.
        rootView = inflater.inflate(R.layout.change_mobile_number, null);

        bindViews();

        return rootView;
    }

    private void bindViews() {
        currentMobileNoLayout = rootView.findViewById(R.id.currentMobileNoLayout);
        currentMobileNoEditText = rootView.findViewById(R.id.currentMobileNoEditText);
        currentCountryCodeEditText = rootView.findViewById(R.id.currentCountryCodeEditText);
        newCountryCodeEditText = rootView.findViewById(R.id.newCountryCodeEditText);
        newMobileNoLayout = rootView.findViewById(R.id.newMobileNoLayout);
        newMobileNoEditText = rootView.findViewById(R.id.newMobileNoEditText);
        // The save button is looked up by the saveEmail id in this layout.
        saveButton = rootView.findViewById(R.id.saveEmail);

        progressBar = rootView.findViewById(R.id.progressBar);
        otpTextView = rootView.findViewById(R.id.otp_text);

        progressBar.setVisibility(View.GONE);
        otpTextView.setVisibility(View.GONE);

        currentMobileNoLayout.setErrorEnabled(true);
        currentMobileNoLayout.setError("");
        newMobileNoLayout.setErrorEnabled(true);
        newMobileNoLayout.setError("");
        // The current number is shown read-only, but its country code field still opens the
        // picker.
        currentMobileNoEditText.setEnabled(false);

        PreferenceManager preferenceManager = SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext());
        // Each step is null-checked, so a missing preference manager or logged user gives a null
        // number. The number field is then left empty and countryCode stays "".
        String userMobile = (preferenceManager != null && preferenceManager.getLoggedUser() != null)? preferenceManager.getLoggedUser().getPhoneNumber(): null;
        // The country code is the text before the first hyphen. Example: "91-9876543210" splits
        // into ["91","9876543210"], so countryCode is "91". "91-" splits into ["91"] because split
        // drops trailing empty strings; the length check then fails and countryCode stays "".
        if (userMobile != null && userMobile.contains("-")){
            String [] countryMobileSplit = userMobile.split("-");
            if (countryMobileSplit != null && countryMobileSplit.length > 1){
                countryCode = countryMobileSplit[0].toString();
            }
        }
        saveButton.setText(getResources().getString(R.string.continue_text));

        // Any missing level of the config chain ends in a null flag, which hides the helper text.
        SystemFeatures systemFeatures = preferenceManager != null ? preferenceManager.getSystemFeaturesData() : null;
        Features features = systemFeatures != null ? systemFeatures.getSystemFeatures() : null;
        FeaturesInfo otp = features != null ? features.getOtpAuthentication() : null;
       Fields fields = otp != null ? otp.getFields() : null;
        String verifyOtpFlag = fields != null ? fields.getVerifyOtpForMobileUpdate() : null;
        if (verifyOtpFlag != null && !verifyOtpFlag.trim().isEmpty()) {
            // The flag counts only when it is "true", in any case. Then only the exact
            // verification types "email" and "mobile" show helper text.
            if (verifyOtpFlag.equalsIgnoreCase("true")) {
                otpTextView.setVisibility(View.VISIBLE);
                // fields is non-null here because a non-null flag can only come from non-null
                // fields.
                if ("email".equals(fields.getVerificationTypeForMobileUpdate())) {

                    otpTextView.setText(getResources().getString(R.string.otp_helper_email_text));
                } else if ("mobile".equals(fields.getVerificationTypeForMobileUpdate())) {

                    otpTextView.setText(getResources().getString(R.string.otp_helper_mobile_text));
                } else {

                    otpTextView.setVisibility(View.GONE);
                }
            } else {
                otpTextView.setVisibility(View.GONE);
            }
        }else {
            otpTextView.setVisibility(View.GONE);
        }

        // The whole stored string is shown in the field, hyphen and prefix included.
        currentMobileNoEditText.setText(userMobile);
            // An empty pendingItems means the countries are not loaded yet, so loading starts and
            // preselection waits for onCountriesLoaded.
            if(OTTApplication.pendingItems.size()==0)
                DownloadUtils.loadCountries(this);
            else
               preselectCountry();
        // Each code field opens the countries dialog on click and also on gaining focus. The
        // picked position is passed to DownloadUtils.setupCountryCode, which writes it into that
        // field.
        currentCountryCodeEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NavigationUtils.showDialog(getActivity(), DialogType.COUNTRIES_DIALOG, new HashMap<>(), new ItemClickListener() {
                    @Override
                    public void itemClicked(boolean selected, int pos, int type) {  }

                    @Override
                    public void itemClicked(boolean selected, int pos, HashMap map) {
                        DownloadUtils.setupCountryCode(getActivity(),currentCountryCodeEditText, pos);
                    }
                });
            }
        });

        currentCountryCodeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The dialog opens only when focus is gained, not when it is lost.
                if (b)

                    NavigationUtils.showDialog(getActivity(), DialogType.COUNTRIES_DIALOG, new HashMap<>(), new ItemClickListener() {
                        @Override
                        public void itemClicked(boolean selected, int pos, int type) {  }

                        @Override
                        public void itemClicked(boolean selected, int pos, HashMap map) {
                            DownloadUtils.setupCountryCode(getActivity(),currentCountryCodeEditText, pos);
                        }
                    });
            }
        });

        // Same picker wiring as above, but the choice goes into the new-number code field.
        newCountryCodeEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.showDialog(getActivity(), DialogType.COUNTRIES_DIALOG, new HashMap<>(), new ItemClickListener() {
                    @Override
                    public void itemClicked(boolean selected, int pos, int type) {  }

                    @Override
                    public void itemClicked(boolean selected, int pos, HashMap map) {
                        DownloadUtils.setupCountryCode(getActivity(),newCountryCodeEditText, pos);
                    }
                });
            }
        });

        newCountryCodeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b)
                    NavigationUtils.showDialog(getActivity(), DialogType.COUNTRIES_DIALOG, new HashMap<>(), new ItemClickListener() {
                        @Override
                        public void itemClicked(boolean selected, int pos, int type) {  }

                        @Override
                        public void itemClicked(boolean selected, int pos, HashMap map) {
                            DownloadUtils.setupCountryCode(getActivity(),newCountryCodeEditText, pos);
                        }
                    });
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentMobile and newMobile are stored but not used; only mobileNumber is
                // validated and sent.
                currentMobile = currentMobileNoEditText.getText().toString().trim();
                newMobile = newMobileNoEditText.getText().toString().trim();
                // The raw code text and number text are joined, and spaces are removed before
                // cleanNumber. Example: code "91" and number "98765 43210" become "9198765 43210"
                // and then "919876543210".
                String mobile = newCountryCodeEditText.getText().toString()+newMobileNoEditText.getText().toString();
                String mobileNumber = ValidationUtils.cleanNumber(mobile.replace(" ", ""));

                // The check runs with its fallback flag set to true. Every rejected input gets the
                // same error text.
                if (!ValidationUtils.isValidMobileNumberOrFallback(mobileNumber,true)) {
                    newMobileNoLayout.setErrorEnabled(true);
                    newMobileNoLayout.setError(resources.getString(R.string.errorWrongMobileField));
                } else
                {
                    // The button stays disabled until a callback re-enables it, which blocks
                    // duplicate requests.
                    progressBar.setVisibility(View.VISIBLE);
                    saveButton.setEnabled(false);
                    SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().updateMobile(mobileNumber, new UserManager.UserCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            // The response is cast to OTP; a different type throws
                            // ClassCastException.
                            OTP otp = (OTP) response;
                            handleOtpResponse(otp);
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            // The callback stops if the fragment has left its activity, because
                            // views and toasts need one.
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

                            if (getActivity() == null){
                                return;
                            }
                            progressBar.setVisibility(View.INVISIBLE);
                            saveButton.setEnabled(true);
                            // Status 1 is success here: LoadScreenActivity gets awaitingResult and
                            // the screen goes back. Status 2 opens VERIFY_MOBILE and status 4
                            // opens VERIFY_EMAIL. A null or any other code shows the server
                            // message in a toast. Example: status 2 with reference id 12 stores
                            // reference_id=12, new_identifier=mobileNumber and context, then
                            // navigates.
                            if (otp.getStatusCode() != null && otp.getStatusCode().intValue() == 1) {

                                if (getActivity() != null && getActivity() instanceof LoadScreenActivity){

                                    ((LoadScreenActivity) getActivity()).awaitingResult=true;
                                }
                                if (getActivity() != null) {
                                    getActivity().onBackPressed();
                                }
                            } else if (otp.getStatusCode() != null && otp.getStatusCode().intValue() == 2) {

                                // The arguments bundle is changed in place and passed on, so the
                                // verification screen also receives the original screen type and
                                // caller entries.
                                if (getArguments() != null){
                                    getArguments().putInt("reference_id",otp.getReferenceId());
                                    getArguments().putString("new_identifier",mobileNumber);
                                    getArguments().putString("context",otp.getContext());

                                    NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), otp.getTarget(), OTPType.VERIFY_MOBILE, "Change Mobile", "","",false,getArguments());

                                }

                            } else if (otp.getStatusCode() != null && otp.getStatusCode().intValue() == 4) {

                                if (getArguments() != null) {

                                    getArguments().putInt("reference_id",otp.getReferenceId());
                                    getArguments().putString("new_identifier",mobileNumber);
                                    getArguments().putString("context",otp.getContext());

                                    NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), otp.getTarget(), OTPType.VERIFY_EMAIL, "Change Mobile", "", "",false,getArguments());

                                }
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
        // The title is set on each resume, so it comes back after returning from verification.
        this.host.setTitle(resources.getString(R.string.change_mobile_number));
    }

    /**
     * This field is set when the object is built, before bindViews runs. It stays "" when the
     * stored number has no usable prefix, and then preselection matches only a country whose ISD
     * code text is empty.
     */
    String countryCode = "";

    /**
     * DownloadUtils calls this once the countries are loaded into pendingItems.
     */
    @Override
    public void onCountriesLoaded() {
        // Executed when countries finish loading
        preselectCountry();
    }

    /**
     * Scans every entry in pendingItems, casts it to Country and compares its ISD code text with
     * countryCode. Each match fills both code fields, so with duplicate ISD codes the last match
     * wins. If nothing matches, both fields stay as they are.
     */
    private void preselectCountry() {

        if(OTTApplication.pendingItems.size()>0) {
            for (int i = 0; i < OTTApplication.pendingItems.size(); i++) {
                if (((Country) OTTApplication.pendingItems.get(i)).getIsdCode().toString().equals(countryCode)) {


                    DownloadUtils.setupCountryCode(getActivity(),currentCountryCodeEditText, i);

                    DownloadUtils.setupCountryCode(getActivity(),newCountryCodeEditText, i);

                }
            }
        }
    }
}
