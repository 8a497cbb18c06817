/*
 * Collects the details a new account still lacks: an email, a mobile number with its country code,
 * and optionally a date of birth and gender. It then either finishes a social sign-up or requests
 * an OTP for a new mobile number. onAttach and onCreateView read the arguments into fields, and
 * initViews then wires the views and applies AppConfig and Features flags. onResume loads the
 * flags that choose between plain and encrypted SDK calls. The save click validates the form. For
 * facebook, google or apple logins it sends a JSON user to signupValidate, whose response
 * handleUserResponse turns into OTP verification or leaving the screen; for any other login type
 * it requests an OTP and opens the update-mobile screen.
 */
package com.evberen.ott.fragments.onboarding;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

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
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.ValidationUtils;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.OTP;
import com.evberen.ottsdk.model.systemfeatures.Features;
import com.evberen.ottsdk.model.systemfeatures.Fields;
import com.evberen.ottsdk.model.user.UserResponse;

import app.callbacks.ItemClickListener;
import app.callbacks.TitleHost;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

import analytics2.AnalyticsTracker;

/**
 * Three roles besides Fragment: it receives country picks from the countries dialog, learns when
 * the country list has loaded, and keeps the three gender checkboxes mutually exclusive.
 */
public class UpdateEmailMobileFragment extends Fragment implements ItemClickListener, DownloadUtils.CountriesLoadedListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Static, so every instance shares one list; it is passed to the countries dialog under the
     * key "countriesList".
     */
    public static ArrayList countries = new ArrayList<>();
    /**
     * Both start false and are set true only in initViews, when the matching feature tag is "2";
     * nothing in this class resets them.
     */
    boolean genderRequired, ageRequired;
    private Calendar calendar;
    /**
     * Filled from calendar each time the date picker opens, and used as the picker's initial date.
     */
    private int year, month, day;
    private DatePickerDialog datePickerDialog;
    LinearLayout newMobileRelativeLayout;
    private TextInputLayout countryCodeLayout, newMobileLayout, mobileEmailLayout, dobLayout;
    private View rootView;
    private AppCompatButton saveButton;
    private TextInputEditText emailMobileEditText, mobileEditText, countryCodeEditText, dobEditText;
    /**
     * email comes from the "email" argument, and a blank value means the sign-in provider supplied
     * none, which makes the email field mandatory on save. mobile is rebuilt from the country code
     * and number fields on each save click.
     */
    private String email, socialId, loginType, mobile, name, enteredEmail;
    String gender;
    private TextView header, subHeader;
    private TitleHost listener;
    private Activity activity;
    private ProgressBar progressBar;
    private Resources resources;
    /**
     * Both start empty so navigateOnSuccess can compare them before or without any navigation
     * arguments.
     */
    private String source = "";
    private String origin = "";
    private RelativeLayout genderLayout;
    private CheckBox maleCheckBox, femaleCheckBox, othersCheckBox;
    /**
     * Set in onResume; when its signup or getOtp value equals "true" (any case), the encrypted SDK
     * variant of that call is used instead of the plain one.
     */
    public Fields encryptApisFields;

    /**
     * Shared by the country code field and the save button and told apart by view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.usercountryCodeEditText:
                    HashMap<String, ArrayList> map = new HashMap<>();
                    map.put("countriesList", countries);
                    // The fragment is the callback, so the chosen country arrives in
                    // itemClicked(boolean, int, HashMap).
                    NavigationUtils.showDialog(getActivity(), DialogType.COUNTRIES_DIALOG, map, UpdateEmailMobileFragment.this);
                    break;

                case R.id.saveChangesmobile:
                    enteredEmail = emailMobileEditText.getText().toString().trim();
                    // When the mobile field is hidden, mobile is not rebuilt and keeps its
                    // previous value, which is null before any earlier click.
                    if (AppConfig.showMobileField) {
                        // The country code text is joined before the number and the whole string
                        // is cleaned once, so cleanNumber acts on both parts together.
                        mobile = countryCodeEditText.getText().toString() + mobileEditText.getText().toString();
                        mobile = ValidationUtils.cleanNumber(mobile).trim();
                    }
                    if (AppConfig.showEmailField){
                        // The typed email is checked only when the email argument is present but
                        // blank; a null email or one supplied by the provider skips both checks.
                        if (email != null && email.trim().equals("")){
                            // An empty entry and a malformed one show the same error, and both
                            // abort the click.
                            if (enteredEmail.length() == 0) {
                                mobileEmailLayout.setErrorEnabled(true);
                                mobileEmailLayout.setError(resources.getString(R.string.errorWrongEmailField));
                                return;
                            } else if (!ValidationUtils.isValidEmail(enteredEmail)) {
                                mobileEmailLayout.setErrorEnabled(true);
                                mobileEmailLayout.setError(resources.getString(R.string.errorWrongEmailField));
                                return;
                            }
                        }
                    }


                    // A cleaned number shorter than 8 characters shows an error. The else-if chain
                    // then skips all submission, so no return is needed. The error clears on the
                    // next keystroke through mobileTextWatcher.
                    if (AppConfig.showMobileField && mobile != null && mobile.length() < 8) {
                        newMobileLayout.setError(resources.getString(R.string.errorWrongMobileField));
                    } else if (ValidationUtils.validateDateOfBirth(getContext(), dobLayout, dobEditText, ageRequired)) {

                        // A blank result from the checkbox helper means no box is ticked.
                        if (genderRequired && ValidationUtils.getGenderFromCheckboxes(maleCheckBox, femaleCheckBox, othersCheckBox).trim().isEmpty()) {
                            Toast.makeText(getActivity(), "Please select the gender", Toast.LENGTH_LONG).show();
                            return;
                        }

                        // Only these three login types take the sign-up path, which returns at the
                        // end. Any other type, including null, falls through to the OTP request
                        // below.
                        if (loginType != null && (loginType.equalsIgnoreCase("facebook") || loginType.equalsIgnoreCase("google") || loginType.equalsIgnoreCase("apple"))) {
                            // A blank provider email is replaced by the typed one. A null email
                            // stays null and is left out of the request.
                            if (email != null && email.trim().equals(""))
                                email = emailMobileEditText.getText().toString();
                            try {
                                JSONObject user = new JSONObject();
                                JSONObject other_login = new JSONObject();

                                JSONObject additionalParams = new JSONObject();
                                // email and mobile are added only when non-empty; password,
                                // referral and cookie values are always sent empty.
                                if (email != null && email.length() > 0) {
                                    user.put("email", email);
                                }
                                user.put("password", "");
                                if (mobile != null && mobile.length() > 0) {
                                    user.put("mobile", mobile);
                                }
                                // Any type that reaches the else branch here must be google,
                                // because of the check above.
                                if (loginType.equalsIgnoreCase("facebook")) {
                                    other_login.put("facebook", socialId);
                                } else if (loginType.equalsIgnoreCase("apple")) {
                                    other_login.put("apple", socialId);
                                } else {
                                    other_login.put("google", socialId);
                                }
                                user.put("other_login", other_login);
                                user.put("referral_type", "");
                                user.put("referral_id", "");
                                user.put("cookie", "");
                                user.put("is_header_enrichment", false);

                                // The text is parsed as dd/MM/yyyy, the same shape the date picker
                                // writes and the text watcher checks. For example, "05/03/1990"
                                // becomes local midnight of 5 March 1990 and is sent as its epoch
                                // milliseconds in string form.
                                if (dobEditText.getText().toString() != null && !dobEditText.getText().toString().isEmpty()) {
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                                    Date date = null;

                                    try {
                                        date = sdf.parse(dobEditText.getText().toString());
                                    } catch (ParseException parseException) {
                                    }

                                    long timestamp = date.getTime();
                                    additionalParams.put("dob",  String.valueOf(timestamp));
                                }

                                // Gender is read again even when not required, and is added only
                                // when a box is ticked.
                                gender = ValidationUtils.getGenderFromCheckboxes(maleCheckBox, femaleCheckBox, othersCheckBox);
                                if (gender != null && !gender.isEmpty()) {
                                    additionalParams.put("gender", gender);
                                }

                                user.put("additional_params", additionalParams);

                                // Both branches share the same callback body, so the encryption
                                // flag changes only which endpoint is called.
                                if (encryptApisFields != null && encryptApisFields.getSignup() != null && encryptApisFields.getSignup().equalsIgnoreCase("true"))
                                    SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().signupValidateEnc(user, new UserManager.UserCallback<UserResponse>() {
                                        @Override
                                        public void onSuccess(UserResponse response) {
                                            handleUserResponse(response);
                                        }

                                        @Override
                                        public void onFailure(Error error) {
                                            // An early return when the fragment is detached keeps
                                            // the toast from using a null activity.
                                            if (getActivity() == null) {
                                                return;
                                            }
                                            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                else
                                    SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().signupValidate(user, new UserManager.UserCallback<UserResponse>() {
                                        @Override
                                        public void onSuccess(UserResponse response) {
                                            handleUserResponse(response);
                                        }

                                        @Override
                                        public void onFailure(Error error) {
                                            if (getActivity() == null) {
                                                return;
                                            }
                                            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                            } catch (Exception e) {
                            }

                            // This return keeps the social path from also requesting an OTP; the
                            // progress bar is shown only on the OTP path below.
                            return;
                        }
                        // The progress bar is hidden in each callback, but only after the attached
                        // check passes.
                        progressBar.setVisibility(View.VISIBLE);
                        // The OTP request uses its own flag, getOtp, separate from the signup flag
                        // above.
                        if (encryptApisFields != null && encryptApisFields.getGetOtp() != null && encryptApisFields.getGetOtp().equalsIgnoreCase("true"))
                            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().generateOTPEnc(mobile, OTPType.NEW_MOBILE.getValue(), new UserManager.UserCallback<OTP>() {
                                @Override
                                public void onSuccess(OTP otp) {
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    progressBar.setVisibility(View.GONE);
                                    Toast.makeText(activity, otp.getMessage(), Toast.LENGTH_SHORT).show();
                                    // The purpose is NEW_MOBILE, and this fragment's own arguments
                                    // are forwarded so the next screen keeps the source and
                                    // origin.
                                    NavigationUtils.showUpdateMobileFragment(getActivity(), mobile, OTPType.NEW_MOBILE, "updatemobile", "Updatemobile", getArguments());
                                }

                                @Override
                                public void onFailure(Error error) {

                                    if (getActivity() == null) {
                                        return;
                                    }
                                    progressBar.setVisibility(View.GONE);
                                    Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();

                                }
                            });
                        else SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().generateOTP(mobile, OTPType.NEW_MOBILE.getValue(), new UserManager.UserCallback<OTP>() {
                            @Override
                            public void onSuccess(OTP otp) {
                                if (getActivity() == null) {
                                    return;
                                }
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(activity, otp.getMessage(), Toast.LENGTH_SHORT).show();
                                NavigationUtils.showUpdateMobileFragment(getActivity(), mobile, OTPType.NEW_MOBILE, "updatemobile", "Updatemobile", getArguments());
                            }

                            @Override
                            public void onFailure(Error error) {

                                if (getActivity() == null) {
                                    return;
                                }
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();

                            }
                        });

                    }
                    break;

            }
        }
    };

    /**
     * Must run after rootView is inflated and after onCreateView has read email and loginType,
     * since the header text depends on them.
     */
    private void initViews() {
        header = rootView.findViewById(R.id.tv_header);
        countryCodeLayout = rootView.findViewById(R.id.countryCodeLayout);
        newMobileLayout = rootView.findViewById(R.id.newMobileLayout);
        mobileEmailLayout = rootView.findViewById(R.id.mobileEmailTextInputLayout);
        mobileEditText = rootView.findViewById(R.id.userMobile_editText);
        emailMobileEditText = rootView.findViewById(R.id.userEmailMobileEdittext);
        countryCodeEditText = rootView.findViewById(R.id.usercountryCodeEditText);
        saveButton = rootView.findViewById(R.id.saveChangesmobile);
        subHeader = rootView.findViewById(R.id.tv_sub_header);
        progressBar = rootView.findViewById(R.id.progressBar);
        // Hidden at start and shown only while an OTP request is in flight.
        progressBar.setVisibility(View.GONE);

        countryCodeEditText.setOnClickListener(clickListener);
        dobLayout = rootView.findViewById(R.id.dobInputLayout);
        dobEditText = rootView.findViewById(R.id.dobEditText);
        maleCheckBox = rootView.findViewById(R.id.maleCheckbox);
        femaleCheckBox = rootView.findViewById(R.id.femaleCheckbox);
        othersCheckBox = rootView.findViewById(R.id.othersCheckbox);
        genderLayout = rootView.findViewById(R.id.genderLayout);
        newMobileRelativeLayout = rootView.findViewById(R.id.newMobileRelativeLayout);
        calendar = Calendar.getInstance();

        maleCheckBox.setOnCheckedChangeListener(this);
        femaleCheckBox.setOnCheckedChangeListener(this);
        othersCheckBox.setOnCheckedChangeListener(this);

        dobEditText.addTextChangedListener(dobTextWatcher);
        mobileEditText.addTextChangedListener(mobileTextWatcher);

        //DOB
        dobLayout.setErrorIconOnClickListener(datePickerClickListener);
        // The error icon and the end icon get the same drawable, tint and click listener, so the
        // calendar button stays usable while an error is shown.
        dobLayout.setErrorIconDrawable(getResources().getDrawable(R.drawable.ic_catchup1));
        dobLayout.getErrorIconDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        dobLayout.setEndIconOnClickListener(datePickerClickListener);
        dobLayout.setEndIconDrawable(getResources().getDrawable(R.drawable.ic_catchup1));
        dobLayout.getEndIconDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

        // Only facebook and google change the header here. A provider email is filled in and
        // locked, while a blank one asks only for the mobile number.
        if (loginType != null && (loginType.equalsIgnoreCase("facebook") || loginType.equalsIgnoreCase("google"))) {
            if (email != null && !email.trim().equals("")) {
                emailMobileEditText.setText(email);
                emailMobileEditText.setEnabled(false);
                header.setText(getText(R.string.enterEmailMobileText));
            } else if (email != null && email.trim().equals("")) {
                header.setText(getText(R.string.enterMobileText));
            }
        }

        // Each level of the feature tree can be null, hence the chained checks below.
        Features features = SdkProvider.accessor.initFeatures(OTTApplication.getCurrentContext());

        if (features != null &&
                features.getOtpAuthentication() != null &&
                features.getOtpAuthentication().getFields() != null &&
                features.getOtpAuthentication().getFields().getOtpVerificationOrder() != null &&
                !features.getOtpAuthentication().getFields().getOtpVerificationOrder().trim().isEmpty()
        ) {

            // Only the exact values "email" and "mobile" choose a helper text; any other value, or
            // none at all, hides the sub header.
            if (features.getOtpAuthentication().getFields().getOtpVerificationOrder().equals("email")) {
                subHeader.setText(getResources().getString(R.string.otp_helper_email_text));
            } else if (features.getOtpAuthentication().getFields().getOtpVerificationOrder().equals("mobile")) {
                subHeader.setText(getResources().getString(R.string.otp_helper_mobile_text));
            } else {
                subHeader.setVisibility(View.GONE);
            }
        } else {
            subHeader.setVisibility(View.GONE);
        }
        // The save handler checks the same AppConfig flags, so a hidden field is never validated.
        if (AppConfig.showEmailField) {
            mobileEmailLayout.setVisibility(View.VISIBLE);
        } else {
            mobileEmailLayout.setVisibility(View.GONE);
        }
        if (AppConfig.showMobileField) {
            newMobileRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            newMobileRelativeLayout.setVisibility(View.GONE);
        }

        if (features != null && features.getUserfields() != null && features.getUserfields().getFields() != null) {
            Fields fields = features.getUserfields().getFields();
            // Tags other than "0", "1" or "2" hide the field. If the age value is missing or
            // blank, dobLayout keeps its layout visibility.
            if (fields.getAge() != null && !fields.getAge().trim().isEmpty()) {
                String tag = fields.getAge();
                //0-disabled 1-optional 2-mandatory
                if (tag.equals("0")) {
                    dobLayout.setVisibility(View.GONE);
                } else if (tag.equals("1")) {
                    dobLayout.setVisibility(View.VISIBLE);
                } else if (tag.equals("2")) {
                    dobLayout.setVisibility(View.VISIBLE);
                    ageRequired = true;
                } else {
                    dobLayout.setVisibility(View.GONE);
                }
            }

            if (fields.getGender() != null && !fields.getGender().trim().isEmpty()) {
                String tag = fields.getGender();
                //0-disabled 1-optional 2-mandatory
                if (tag.equals("0")) {
                    genderLayout.setVisibility(View.GONE);
                } else if (tag.equals("1")) {
                    genderLayout.setVisibility(View.VISIBLE);
                } else if (tag.equals("2")) {
                    genderLayout.setVisibility(View.VISIBLE);
                    genderRequired = true;
                } else {
                    genderLayout.setVisibility(View.GONE);
                }
            }
            // This header replaces the one set for social logins above whenever either extra field
            // is visible.
            if (dobLayout.getVisibility() == View.VISIBLE || genderLayout.getVisibility() == View.VISIBLE) {
                header.setText(getText(R.string.socila_login_sub_title));
            }
        }
        // Attached last, so a click cannot arrive before the views and flags are set up.
        saveButton.setOnClickListener(clickListener);
    }

    /**
     * The clear-task flags remove the onboarding screens from the back stack. This needs an
     * attached activity, because it ends with getActivity().finish().
     */
    private void openMainActivity() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // fromSignup is added only when the source is "signup" and a logged-in user is already
        // stored.
        if (source != null && source.equalsIgnoreCase("signup") && SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null) {
            intent.putExtra("fromSignup", true);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Maps the server's action code to the next step. Codes 1 and 2 verify the mobile number,
     * codes 3 and 4 verify the email, and the even codes pass true as the extra flag. Code 5
     * completes sign-up, and a missing code is treated as 5. For example, a response with no
     * action code becomes 5 and goes straight to the completion branch. Any other code does
     * nothing.
     */
    private void handleUserResponse(UserResponse response) {
        if (getActivity() == null) {
            return;
        }
        // Analytics ids are set from the user details before any branch, including the OTP ones.
        AnalyticsTracker.getInstance().setFirebaseIds(response.getUserDetails());
        String referenceKey = "";
        // referenceKey stays empty when the response has no validation details.
        if (response.getValidateUserDetails() != null) {
            referenceKey = response.getValidateUserDetails().getReferenceKey();
        }
        if (response.getActionCode() == null) {
            response.setActionCode(5);
        }
        if (response.getActionCode() == 1) {
            NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), mobile, OTPType.SIGNUP_OTP, "signup", origin, referenceKey, false, getArguments());
        } else if (response.getActionCode() == 2) {
            NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), mobile, OTPType.SIGNUP_OTP, "signup", origin, referenceKey, true, getArguments());
        } else if (response.getActionCode() == 3) {
            NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), email, OTPType.SIGNUP_OTP, "signup", origin, referenceKey, false, getArguments());
        } else if (response.getActionCode() == 4) {
            NavigationUtils.verifyMobileFragmentWithFlags(getActivity(), email, OTPType.SIGNUP_OTP, "signup", origin, referenceKey, true, getArguments());
        } else if (response.getActionCode() == 5) {

            if (response.getUserDetails() != null && response.getUserDetails().getLanguages() != null)
                SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).setPreferedLanguages(response.getUserDetails().getLanguages());
            // Stored languages are saved whenever present, but the display language changes only
            // when AppConfig enables it.
            if (AppConfig.isLanguageUpdateEnabled)
                if (OTTApplication.getInstance() != null && response.getUserDetails() != null)
                    OTTApplication.getInstance().updateDisplayLanguage(getActivity(), response.getUserDetails());

            // This assumes the host is LoadScreenActivity. In the payment flow it reports result
            // code 12 and goes back instead of navigating.
            if (getActivity() != null && ((LoadScreenActivity) getActivity()).screenAction.equalsIgnoreCase(AppUtils.navFromPayment)) {
                getActivity().setResult(12);
                ((LoadScreenActivity) getActivity()).onBackPressed();
            } else {
                navigateOnSuccess();
            }
        }

    }

    /**
     * The caller's bundle itself becomes the arguments; it carries the email, id, name, login_type
     * and navigation keys that onCreateView reads.
     */
    public static UpdateEmailMobileFragment newInstance(ScreenType type, Bundle from) {
        UpdateEmailMobileFragment fragment = new UpdateEmailMobileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(from);
        return fragment;
    }

    //validate DOB
    private TextWatcher dobTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            String dobText = dobEditText.getText().toString();

            // An error appears only when the trimmed text is exactly 10 characters and lacks a
            // slash at index 2 or 5. For example, "05-03-1990" is flagged, while "05/03/1990" and
            // any shorter partial entry clear the error.
            if (dobText.trim().length() == 10 && (dobText.charAt(2) != '/' || dobText.charAt(5) != '/')) {
                dobLayout.setErrorEnabled(true);
                dobLayout.setError("Please enter a valid date format");
                dobEditText.requestFocus();
            } else {
                dobLayout.setErrorEnabled(false);
                dobLayout.setError("");
                // Clearing the error resets the error icon and its tint so it keeps matching the
                // end icon.
                dobLayout.setErrorIconDrawable(getResources().getDrawable(R.drawable.ic_catchup1));
                dobLayout.getErrorIconDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
            }
        }
    };

    //onclick DOB calender launcher
    View.OnClickListener datePickerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // calendar is created once in initViews and never updated, so the picker always opens
            // on that date, not on an earlier pick.
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);

            datePickerDialog = new DatePickerDialog(getActivity(), R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // Day and month are zero-padded, and the month is zero-based. Day 5 with month
                    // 2 gives "05/03/…". Month 9 is above 8, so it becomes "10" without padding.
                    dobEditText.setText(new StringBuilder().append(dayOfMonth > 9 ? dayOfMonth : "0" + dayOfMonth)
                            .append("/").append(month > 8 ? month + 1 : "0" + (month + 1)).append("/")
                            .append(year));
                }
            }, year, month, day);
            // The maximum date is now, so a future date of birth cannot be picked.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            datePickerDialog.show();
        }
    };

    //mobile field textwatcher
    private TextWatcher mobileTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Typing clears the mobile error set by the save click's length check.
            newMobileLayout.setErrorEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The host context must implement TitleHost or the cast fails. source is read here and then
     * again in onCreateView.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        resources = context.getResources();
        // listener is stored here but not read by any other code in this class.
        listener = (TitleHost) context;
        if ((getArguments() != null) && (getArguments().getString(AppUtils.navFrom) != null)) {
            source = getArguments().getString(AppUtils.navFrom);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //openNextScreen
    private void navigateOnSuccess() {
        // The checks run in order. The payment flow just goes back. An empty source, or signin,
        // from_intro, nav_from_settings and nav_from_home, opens the main activity. The player
        // source and any other value return a result to the caller. For example, "nav_from_home"
        // opens the main activity.
        if (getActivity() != null && ((LoadScreenActivity) getActivity()).screenAction.equalsIgnoreCase(AppUtils.navFromPayment)) {
            ((LoadScreenActivity) getActivity()).onBackPressed();
        } else if (source.isEmpty()) {
            openMainActivity();
        } else if (source.equalsIgnoreCase(AppUtils.navFromPlayer)) {
            setResultAndFinish();
        } else if (source.equalsIgnoreCase("signin") || source.equalsIgnoreCase("from_intro") || source.equalsIgnoreCase("nav_from_settings") || source.equalsIgnoreCase("nav_from_home")) {
            openMainActivity();
        } else {
            setResultAndFinish();
        }

    }

    /**
     * The caller gets RESULT_OK with nav_status true, and the host activity finishes.
     */
    private void setResultAndFinish() {
        Intent intent = new Intent();
        intent.putExtra("nav_status", true);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.update_email_mobile_no, container, false);
        // The host is cast to LoadScreenActivity here as well, so this fragment relies on that
        // host.
        if (getActivity() != null) {
            ((LoadScreenActivity) getActivity()).hideKeyBoard();
        }
        final Bundle bundle = getArguments();

        // Missing keys reset origin and source to empty strings, so later comparisons run against
        // a string.
        if (bundle != null && bundle.containsKey(AppUtils.navFromPath)) {
            origin = bundle.getString(AppUtils.navFromPath);
        } else {
            origin = "";
        }

        if (bundle != null && bundle.containsKey(AppUtils.navFrom)) {
            source = bundle.getString(AppUtils.navFrom);
        } else {
            source = "";
        }

        if (bundle != null && bundle.containsKey("email")) {
            email = bundle.getString("email");
        }
        if (bundle != null && bundle.containsKey("id")) {
            socialId = bundle.getString("id");
        }
        if (bundle != null && bundle.containsKey("name")) {
            name = bundle.getString("name");
        }
        if (bundle != null && bundle.containsKey("login_type")) {
            loginType = bundle.getString("login_type");
        }

        // Runs only after the arguments above are read, because header text and field states
        // depend on loginType and email.
        initViews();
        // With no pending items the country list loads first, and onCountriesLoaded then calls
        // setupCountryCode; otherwise setup happens at once.
        if (OTTApplication.pendingItems.size() == 0) {
            DownloadUtils.loadCountries(this);//CountriesLoadedListener

        } else {
            setupCountryCode();
        }
        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();
        // The encryption flags are re-read on every resume, before the user can press save. If the
        // list is missing, the previous value is kept.
        Features features = SdkProvider.accessor.initFeatures(OTTApplication.getCurrentContext());
        if (features != null && features.getEncryptApisList() != null && features.getEncryptApisList().getFields() != null)
            encryptApisFields = features.getEncryptApisList().getFields();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Country picks arrive through the HashMap overload below; this overload has an empty body.
     */
    @Override
    public void itemClicked(boolean isLoaded, int countryCode, int position) {

    }

    @Override
    public void onCountriesLoaded() {
        setupCountryCode();
    }

    private void setupCountryCode() {
        // With exactly one pending item the country code cannot be changed, so the field and its
        // layout are disabled.
        if (OTTApplication.pendingItems.size() == 1) {
            countryCodeLayout.setEnabled(false);
            countryCodeEditText.setEnabled(false);
            countryCodeLayout.setFocusable(false);
        }
        // -1 is passed rather than a picked code; the picked-code case goes through itemClicked.
        DownloadUtils.setupCountryCode(getActivity(), countryCodeEditText, -1);
    }

    @Override
    public void itemClicked(boolean isLoaded, int countryCode, HashMap map) {
        // The chosen code is written into the field, and focus moves on to the number.
        DownloadUtils.setupCountryCode(getActivity(), countryCodeEditText, countryCode);
        mobileEditText.requestFocus();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ticking one box unticks the other two, much like a radio group. Unticking does nothing,
        // so no box may be ticked, which the gender-required check on save catches. The nested
        // setChecked(false) calls re-enter here with isChecked false, so they change nothing
        // further.
        switch (buttonView.getId()) {

            case R.id.maleCheckbox:
                if (isChecked) {
                    othersCheckBox.setChecked(false);
                    femaleCheckBox.setChecked(false);

                }
                break;

            case R.id.femaleCheckbox:
                if (isChecked) {
                    othersCheckBox.setChecked(false);
                    maleCheckBox.setChecked(false);

                }
                break;
            case R.id.othersCheckbox:
                if (isChecked) {
                    femaleCheckBox.setChecked(false);
                    maleCheckBox.setChecked(false);
                }
                break;
        }
    }
}
