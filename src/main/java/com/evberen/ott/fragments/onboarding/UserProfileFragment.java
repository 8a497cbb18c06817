/*
 * Collects a user's profile (names, email, date of birth, gender and dropdown attributes such as
 * grade, board and targeted exam) and posts it through the SDK's user manager. onCreateView binds
 * the widgets and wires the listeners, and a delayed task there prefills fields from the stored
 * logged-in user when formCode matches navFromSettings. Choosing a dropdown item makes onItemClick
 * look up forms at selectedFormIndex and, when that form names a next form, fetch it and append it
 * to forms. The action button runs checkFormFields, which fills firstName, lastName, dob and
 * gender, and then submitPreferences, whose result decides between home, payments or going back.
 */
package com.evberen.ott.fragments.onboarding;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.ErrorPageFragment;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.DateTimeUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.user.UserProfileForm;

import app.callbacks.ItemClickListener;
import app.callbacks.TitleHost;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

/**
 * Serves as item-click listener for the grade, board and exam dropdowns and as checked-change
 * listener for the three gender boxes.
 */
public class UserProfileFragment extends ErrorPageFragment implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

    private TextView headerTitle,headerSubTitle,checkText;
    private TextInputEditText firstNameEditText,lastNameEditText,emailEditText,dobEditText,applicationNumberEditText;
    private TextInputLayout firstNameLayout, lastNameLayout, emailLayout,gradeLayout,boardLayout,examLayout,dobInputLayout,applicationLayout;
    private Resources resources;
    /**
     * Working copies of field values; checkFormFields writes firstName, lastName and dob right
     * before submitPreferences reads them into the request.
     */
    private String firstName = "";
    private String lastName = "";
    private String email = "";
    private String grade = "";
    private String board = "";
    private String exam = "";
    private String applicationNumber = "";
    private String dob = "";
    private CheckBox termsCheckBox,maleCheckBox,femaleCheckBox,othersCheckBox;
    private AutoCompleteTextView gradeTextView,boardTextView,examTextView;
    /**
     * Copied from each loaded form's getIsMandatory when a grade, board or targeted_exam form
     * arrives.
     */
    private Boolean gradeMandatory = false,boardMandatory = false,examMandatory = false;
    private TitleHost listener;
    /**
     * Grows with every successful form fetch and is never cleared here; a form's position in this
     * list is also used as the id of its dropdown view.
     */
    List<UserProfileForm> forms = new ArrayList();
    /**
     * Index into forms of the dropdown last clicked; -1 means none, and onItemClick skips any
     * index outside forms.
     */
    private int selectedFormIndex = -1;
    private OttSDK ottSdk;
    private Activity activity;
    private DatePickerDialog datePickerDialog;
    private Calendar calendar;
    /**
     * Filled from calendar just before the date picker opens, so the picker starts at the time
     * calendar was created in onCreateView.
     */
    private int year, month, dayOfMonth;
    /**
     * Taken from the fragment arguments; compared case-insensitively with navFromSettings to
     * decide prefilling and where to go after saving.
     */
    private String formCode = "";
    private User loggedUser;
    /**
     * Set by checkFormFields to "M", "F", "O" or empty, and sent as the gender preference.
     */
    private String gender;
    private AppCompatButton actionButton;

    /**
     * Runs after onCreateView, so formCode is set here before the 500 ms prefill task in
     * onCreateView reads it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments or without the navFrom key, formCode falls back to an empty string.
        if(bundle != null && bundle.containsKey(AppUtils.navFrom)) {
            formCode = bundle.getString(AppUtils.navFrom);
        }else {
            formCode = "";
        }
    }

    /**
     * Puts the date-of-birth field into its error state, tints the calendar icon with the error
     * text colour and focuses the field; it returns false so validation can end with return
     * showDobError().
     */
    private boolean showDobError(){
        dobInputLayout.setErrorEnabled(true);
        dobInputLayout.setError("Please enter valid date of birth");
        dobInputLayout.setErrorIconDrawable(getResources().getDrawable(R.drawable.ic_catchup1));
        dobInputLayout.getErrorIconDrawable().setColorFilter(dobInputLayout.getErrorCurrentTextColors(), PorterDuff.Mode.SRC_IN);
        dobEditText.requestFocus();
        return false;
    }

    /**
     * Checks the separators once the text is ten characters long after trimming; text whose third
     * or sixth character is not '/' gets a format error. Any other text, including partial input
     * while typing, clears the error.
     */
    private TextWatcher dobTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = dobEditText.getText().toString();
            if(text.trim().length() == 10){
                if(text.charAt(2) != '/' || text.charAt(5) != '/'){
                    dobInputLayout.setErrorEnabled(true);
                    dobInputLayout.setError("Please enter a valid date format");
                    dobEditText.requestFocus();
                    return;
                }
            }
            dobInputLayout.setErrorEnabled(false);
            dobInputLayout.setError("");
            // Restores the calendar icon and its normal tint, which showDobError replaced with the
            // error colour.
            dobInputLayout.setErrorIconDrawable(getResources().getDrawable(R.drawable.ic_catchup1));
            dobInputLayout.getErrorIconDrawable().setColorFilter(getResources().getColor(R.color.calenderIcon_tint_color), PorterDuff.Mode.SRC_IN);
        }
    };

    /**
     * Fetches the form for formCode, where selectedVal is the option chosen in the previous
     * dropdown and prefill says whether to copy the logged-in user into the fields. The parameter
     * formCode shadows the field, which is why the callback reads
     * UserProfileFragment.this.formCode. The SDK is created here if onAttach left it null, and
     * progress stays visible until a callback hides it.
     */
    private void fetchUserProfileForm(final String formCode,String selectedVal,final boolean prefill) {
        if (ottSdk == null) {
            ottSdk = OttSDK.getNewInstance(getActivity(), AppConstants.deviceType);
        }
        setProgressVisible(true);
        ottSdk.getUserManager().getUserProfileForm(formCode, selectedVal, new UserManager.UserCallback() {

            @Override
            public void onSuccess(Object userProfileForms) {
                // The callback hands over an Object; it is treated as the list of forms for this
                // code.
                onProfileFormsLoaded((List<UserProfileForm>) userProfileForms);
            }

            public void onProfileFormsLoaded(List<UserProfileForm> userProfileForms) {
                // The answer can arrive after the fragment has left its activity, in which case
                // all view work is skipped.
                if (getActivity() == null) {
                    return;
                }
                setProgressVisible(false);
                // New forms are appended, so each gets index offset + i in forms. With three forms
                // already loaded and a board form at i = 1, boardTextView gets id 4 and
                // forms.get(4) is that board form.
                int offset = forms.size();
                forms.addAll(userProfileForms);

                // Exam and application fields start hidden on every load and are shown again only
                // by a prefilled exam or a targeted_exam form in this batch.
                examLayout.setVisibility(View.GONE);
                applicationLayout.setVisibility(View.GONE);
                // Same prefill as the delayed task in onCreateView, minus gender, and run only
                // when prefill is true.
                if(UserProfileFragment.this.formCode.equalsIgnoreCase(AppUtils.navFromSettings)) {
                    if (loggedUser != null && prefill) {
                        if (loggedUser.getFirstName() != null && loggedUser.getFirstName().trim().length() > 0) {
                            firstNameEditText.setText(loggedUser.getFirstName());
                        }

                        if (loggedUser.getLastName() != null && loggedUser.getLastName().trim().length() > 0) {
                            lastNameEditText.setText(loggedUser.getLastName());
                        }

                        if (loggedUser.getEmail() != null && loggedUser.getEmail().trim().length() > 0) {
                            emailEditText.setText(loggedUser.getEmail());
                        }

                        if (loggedUser.getDob() != null) {
                            dobEditText.setText(DateTimeUtils.formatTimestamp("" + loggedUser.getDob(), "dd/MM/yyyy"));
                        }


                        if (loggedUser.getAttributes() != null) {
                            if (loggedUser.getAttributes().getGrade() != null && loggedUser.getAttributes().getGrade().trim().length() > 0) {
                                gradeTextView.setText(loggedUser.getAttributes().getGrade());
                            }

                            if (loggedUser.getAttributes().getBoard() != null && loggedUser.getAttributes().getBoard().trim().length() > 0) {
                                boardTextView.setText(loggedUser.getAttributes().getBoard());
                            }

                            if (loggedUser.getAttributes().getTargetedExam() != null && loggedUser.getAttributes().getTargetedExam().trim().length() > 0) {
                                examLayout.setVisibility(View.VISIBLE);
                                examTextView.setText(loggedUser.getAttributes().getTargetedExam());
                            }

                            // The application number field appears only while the exam field is
                            // visible, so a stored number without a stored exam stays hidden.
                            if (loggedUser.getAttributes().getIit_jee_neet_application_no() != null && examLayout.getVisibility() == View.VISIBLE) {
                                applicationLayout.setVisibility(View.VISIBLE);
                                if (loggedUser.getAttributes().getIit_jee_neet_application_no().trim().length() > 0) {
                                    applicationNumberEditText.setText(loggedUser.getAttributes().getIit_jee_neet_application_no());
                                }
                            }

                            // The button label becomes the update string only when the user has
                            // attributes.
                            actionButton.setText(getString(R.string.update));
                        }
                    }
                }
                int i = 0, n = userProfileForms.size();
                String[] items;

                for(i=0; i<n; i++) {
                    // Comma separated dropdown options of the form
                    String options = userProfileForms.get(i).getInfo().getValue();
                    if(options != null && options.trim().length() > 0){
                        // Splitting "A,B,C" gives three options; no trimming is done, so spaces
                        // around commas remain in the labels.
                        items = options.split(",");
                    }else{
                        // No options yields an adapter with an empty dropdown.
                        items = new String[]{};
                    }
                    ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(activity,
                            android.R.layout.simple_dropdown_item_1line, items);

                    // Codes are compared ignoring case; a form with any other code is still stored
                    // in forms but configures no view.
                    if(userProfileForms.get(i).getCode().equalsIgnoreCase("board")) {
                        boardLayout.setVisibility(View.VISIBLE);
                        boardLayout.setHint(userProfileForms.get(i).getName());
                        boardMandatory = userProfileForms.get(i).getIsMandatory();
                        // The view id is set to the form's position in forms; the click
                        // handlers read it back through view.getId() as selectedFormIndex.
                        boardTextView.setId(offset + i);
                        boardTextView.setAdapter(adapter);
                    }else if(userProfileForms.get(i).getCode().equalsIgnoreCase("grade")) {
                        gradeLayout.setVisibility(View.VISIBLE);
                        gradeLayout.setHint(userProfileForms.get(i).getName());
                        gradeMandatory = userProfileForms.get(i).getIsMandatory();
                        gradeTextView.setId(offset + i);
                        gradeTextView.setAdapter(adapter);
                    }else if(userProfileForms.get(i).getCode().equalsIgnoreCase("targeted_exam")) {
                        examLayout.setVisibility(View.VISIBLE);
                        applicationLayout.setVisibility(View.VISIBLE);
                        examLayout.setHint(userProfileForms.get(i).getName());
                        examMandatory = userProfileForms.get(i).getIsMandatory();
                        examTextView.setId(offset + i);
                        examTextView.setAdapter(adapter);
                    }else if(userProfileForms.get(i).getCode().equalsIgnoreCase("date_of_birth")) {
                        // The date hint defaults to the expected pattern and is replaced by the
                        // form's regex text when the form supplies one.
                        String hint = "dd/MM/yyyy";
                        if(!(userProfileForms.get(i).getInfo() == null || userProfileForms.get(i).getInfo().getRegex() == null)){
                            hint = userProfileForms.get(i).getInfo().getRegex();
                        }
                        dobInputLayout.setHint(hint);
                    }
                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                if (getActivity() == null) {
                    return;
                }
                if(error != null){
                    if(error.getCode() != null && error.getMessage() != null){
                        AnalyticsTracker.getInstance().logEventToProviders("profile_errors", AnalyticsHelper.getInstance().buildErrorAttributes(error.getCode().toString(), error.getMessage()));
                    }
                }
                setProgressVisible(false);
            }
        });
    }

    /**
     * Linear case-insensitive search of forms returning the first match, or -1 if none; a form
     * with a null code never matches.
     */
    private int indexOfFormCode(String code){
        int j = 0, count = forms.size();
        for(j=0; j<count; j++){
            if(code.equalsIgnoreCase(forms.get(j).getCode())){
                return j;
            }
        }
        return -1;
    }

    /**
     * Hides the keyboard attached to the window that holds view.
     */
    private void hideSoftInput(View view){
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    /**
     * Validates in a fixed order (first name, last name, date of birth, gender) and stops at the
     * first failure, so at most one error is shown at a time. Valid values are stored in the
     * fields submitPreferences sends; true means everything passed.
     */
    private boolean checkFormFields(){
        if(firstNameEditText.getText() != null && firstNameEditText.getText().toString().trim().length() > 0){
            firstName = firstNameEditText.getText().toString().trim();
            firstNameLayout.setErrorEnabled(false);
            firstNameLayout.setError("");
        }else{
            firstNameEditText.requestFocus();
            firstNameLayout.setErrorEnabled(true);
            firstNameLayout.setError("Please enter your First name");
            return false;
        }

        if(lastNameEditText.getText() != null && lastNameEditText.getText().toString().trim().length() > 0){
            lastName = lastNameEditText.getText().toString().trim();
            lastNameLayout.setErrorEnabled(false);
            lastNameLayout.setError("");
        }else{
            lastNameLayout.setErrorEnabled(true);
            lastNameLayout.setError("Please enter your Last name");
            lastNameEditText.requestFocus();
            return false;
        }

        // The date must be exactly ten characters after trimming; it is split on '/' into day,
        // month and year, in that order.
        if(dobEditText.getText() != null && dobEditText.getText().toString().trim().length() == 10){
            dob = dobEditText.getText().toString().trim();
            dobInputLayout.setErrorEnabled(false);
            dobInputLayout.setError("");

            String[] arr = dob.split("/");
            // Non-numeric parts, or text with fewer than three '/' separated parts so that arr[2]
            // does not exist, throw and end in showDobError.
            try {
                int year = Integer.parseInt(arr[2]);
                int month = Integer.parseInt(arr[1]);
                int day = Integer.parseInt(arr[0]);

                // Only the year is compared with the current one, so any day of the current year
                // passes this check.
                if(year > this.calendar.get(Calendar.YEAR)){
                    return showDobError();
                }

                if(month < 1 || month > 12){
                    return showDobError();
                }

                if(day < 1 || day > 31){
                    return showDobError();
                }

                // A year counts as leap when divisible by 4: a year like 2024 allows day 29 in
                // February, while 2023 stops at 28.
                boolean isLeap = ((year % 4) == 0);

                // April, June, September and November reject day 31; other months were already
                // capped at 31 above.
                if((month == 4 || month == 6 || month == 9 || month == 11) && day > 30){
                    return showDobError();
                }

                //February
                if(month == 2){
                    if (isLeap && day > 29) {
                        return showDobError();
                    }else if(!isLeap && day > 28) {
                        return showDobError();
                    }
                }
            }catch (Exception e){
                return showDobError();
            }

            // Gender is checked only after the date passes; a missing choice shows a toast instead
            // of a field error.
            if (maleCheckBox.isChecked()) {
                gender = "M";
            } else if (femaleCheckBox.isChecked()) {
                gender = "F";
            } else if (othersCheckBox.isChecked()) {
                gender = "O";
            }else{
                gender = "";
                Toast.makeText(getActivity(), "Please select the gender",
                        Toast.LENGTH_LONG).show();
                return false;
            }
        }else{
            return showDobError();
        }

        return true;
    }

    /**
     * Starts MainActivity as a launcher entry in a fresh task, clearing the existing stack, then
     * finishes the current activity.
     */
    private void goToHome() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Builds the preference JSON from the values checkFormFields stored, so it must run after a
     * successful validation.
     */
    private void submitPreferences() {
        JSONObject prefJson = new JSONObject();
        try {
            prefJson.put("first_name", firstName);
            prefJson.put("last_name", lastName);

            Date date = null;
            // Parses the dd/MM/yyyy text with the default time zone, so the value sent is that
            // day's local midnight in epoch milliseconds.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            try {
                date = dateFormat.parse(dob);
            } catch (ParseException e) {
            }

            // Date of birth is sent as epoch milliseconds
            prefJson.put("date_of_birth", String.valueOf(date.getTime()));
            prefJson.put("gender", gender);
        }catch (Exception e){
        }
        // Progress is shown before the request and hidden in either callback.
        setProgressVisible(true);

        ottSdk.getUserManager().updateUserPreference(prefJson, new UserManager.UserCallback() {
            // On success the host, if it is a LoadScreenActivity, gets awaitingPayment set before
            // navigation.
            public void onPreferencesUpdated(String user) {
                if (getActivity() == null) {
                    return;
                }
                setProgressVisible(false);
                if(getActivity() != null && getActivity() instanceof LoadScreenActivity) {
                    ((LoadScreenActivity) getActivity()).awaitingPayment = true;
                }

                // Outside the settings flow, users with at least one package go home and the rest
                // are sent to the payments screen with the same arguments; from settings the host
                // simply goes back.
                if(!UserProfileFragment.this.formCode.equalsIgnoreCase(AppUtils.navFromSettings)){
                    if(loggedUser != null && loggedUser.getPackages() != null && loggedUser.getPackages().size() > 0){
                        goToHome();
                    }else {
                        AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.PAYMENTS, null, null, null, AnalyticsTracker.packagesPageName, AnalyticsTracker.userProfileName, null);
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.PAYMENTS, getArguments());
                    }
                }else {
                    ((LoadScreenActivity) getActivity()).onBackPressed();
                }
            }

            @Override
            public void onSuccess(Object user) {
                // The result is treated as a String and passed on unchanged.
                onPreferencesUpdated((String) user);
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                if (getActivity() == null) {
                    return;
                }
                if(error != null){
                    if(error.getCode() != null && error.getMessage() != null){
                        AnalyticsTracker.getInstance().logEventToProviders("profile_errors", AnalyticsHelper.getInstance().buildErrorAttributes(error.getCode().toString(), error.getMessage()));
                    }
                }
                setProgressVisible(false);
                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    public UserProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Caches the activity, an SDK instance and resources for later use; the context is cast to
     * TitleHost, so a host that does not implement it throws ClassCastException here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        ottSdk = SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext());
        resources = context.getResources();
        listener = (TitleHost) context;
    }

    /**
     * Opens a date picker preset from calendar and capped at the current time, and writes the
     * choice back as zero-padded dd/MM/yyyy.
     */
    View.OnClickListener dobClickListener = (view) -> {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(UserProfileFragment.this.getActivity(), R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, hence the +1: monthOfYear 8 becomes "09" and 9
                // becomes "10"; day 5 becomes "05". Setting the text triggers dobTextWatcher,
                // which clears any date error.
                dobEditText.setText(new StringBuilder().append(dayOfMonth > 9 ? dayOfMonth : "0"+dayOfMonth).append("/").append(monthOfYear > 8 ? monthOfYear + 1 : "0"+(monthOfYear + 1)).append("/").append(year));
            }
        }, year, month, dayOfMonth);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    };

    /**
     * Binds every widget, hides the host toolbar, schedules the settings prefill and installs the
     * click handlers; field listeners must be attached here before any user input.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_user_profile, container, false);

        bindViews(view);

        headerTitle = view.findViewById(R.id.headerTitle);
        headerSubTitle = view.findViewById(R.id.headerSubTitle);

        firstNameLayout = view.findViewById(R.id.firstNameLayout);
        firstNameEditText = view.findViewById(R.id.firstNameEditText);

        lastNameLayout = view.findViewById(R.id.lastNameLayout);
        lastNameEditText = view.findViewById(R.id.lastNameEditText);

        emailLayout = view.findViewById(R.id.emailLayout);
        emailEditText = view.findViewById(R.id.emailEditText);

        dobInputLayout = view.findViewById(R.id.dobInputLayout);
        dobEditText = view.findViewById(R.id.dobEditText);
        // Attached before any prefill, so prefilled dates also pass through the separator check.
        dobEditText.addTextChangedListener(dobTextWatcher);

        gradeLayout = view.findViewById(R.id.gradeLayout);
        gradeTextView = view.findViewById(R.id.gradeTextView);

        boardLayout = view.findViewById(R.id.boardLayout);
        boardTextView = view.findViewById(R.id.boardTextView);

        examLayout = view.findViewById(R.id.examLayout);
        examTextView = view.findViewById(R.id.examTextView);

        applicationLayout = view.findViewById(R.id.applicationLayout);
        applicationNumberEditText = view.findViewById(R.id.applicationNumberEditText);

        termsCheckBox = view.findViewById(com.razorpay.R.id.checkbox);
        checkText = view.findViewById(R.id.check_text);
        actionButton = view.findViewById(R.id.action_button);

        maleCheckBox = view.findViewById(R.id.maleCheckbox);
        femaleCheckBox = view.findViewById(R.id.femaleCheckbox);
        othersCheckBox = view.findViewById(R.id.othersCheckbox);

        maleCheckBox.setOnCheckedChangeListener(this);
        femaleCheckBox.setOnCheckedChangeListener(this);
        othersCheckBox.setOnCheckedChangeListener(this);

        // The three dropdown fields never raise the keyboard on focus; choices come from their
        // lists.
        gradeTextView.setShowSoftInputOnFocus(false);
        boardTextView.setShowSoftInputOnFocus(false);
        examTextView.setShowSoftInputOnFocus(false);

        // A single snapshot of now, used both as the date picker's starting point and as the upper
        // year bound in checkFormFields.
        calendar = Calendar.getInstance();

        // The cast requires a LoadScreenActivity host; the toolbar is hidden while this form
        // shows.
        LoadScreenActivity loadScreenActivity = (LoadScreenActivity) getActivity();
        if(loadScreenActivity != null) {
            loadScreenActivity.toolbar.setVisibility(View.GONE);
        }

        // Stored user used by both the delayed prefill here and the prefill branch of
        // fetchUserProfileForm.
        loggedUser = SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();

        Handler handler = new Handler();
        // The prefill runs 500 ms later on this thread's handler, after onActivityCreated has set
        // formCode, which this task reads.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Prefill the form with the logged-in user's details when opened from settings
                if(UserProfileFragment.this.formCode.equalsIgnoreCase(AppUtils.navFromSettings)){
                    if(loggedUser != null) {
                        if (loggedUser.getFirstName() != null && loggedUser.getFirstName().trim().length() > 0) {
                            firstNameEditText.setText(loggedUser.getFirstName());
                        }

                        if (loggedUser.getLastName() != null && loggedUser.getLastName().trim().length() > 0) {
                            lastNameEditText.setText(loggedUser.getLastName());
                        }

                        if (loggedUser.getEmail() != null && loggedUser.getEmail().trim().length() > 0) {
                            emailEditText.setText(loggedUser.getEmail());
                        }

                        if (loggedUser.getDob() != null) {
                            dobEditText.setText(DateTimeUtils.formatTimestamp("" + loggedUser.getDob(), "dd/MM/yyyy"));
                        }

                        if (loggedUser.getGender() != null) {
                            // Both cases of each letter are accepted; any other value leaves every
                            // box unchecked, and checking one box makes onCheckedChanged uncheck
                            // the others.
                            switch (loggedUser.getGender()) {
                                case "M":
                                case "m":
                                    maleCheckBox.setChecked(true);
                                    break;
                                case "F":
                                case "f":
                                    femaleCheckBox.setChecked(true);
                                    break;
                                case "O":
                                case "o":
                                    othersCheckBox.setChecked(true);
                                    break;
                            }
                        }

                        if (loggedUser.getAttributes() != null) {
                            if (loggedUser.getAttributes().getGrade() != null && loggedUser.getAttributes().getGrade().trim().length() > 0) {
                                gradeTextView.setText(loggedUser.getAttributes().getGrade());
                            }

                            if (loggedUser.getAttributes().getBoard() != null && loggedUser.getAttributes().getBoard().trim().length() > 0) {
                                boardTextView.setText(loggedUser.getAttributes().getBoard());
                            }

                            if (loggedUser.getAttributes().getTargetedExam() != null && loggedUser.getAttributes().getTargetedExam().trim().length() > 0) {
                                examLayout.setVisibility(View.VISIBLE);
                                examTextView.setText(loggedUser.getAttributes().getTargetedExam());
                            }

                            if (loggedUser.getAttributes().getIit_jee_neet_application_no() != null && examLayout.getVisibility() == View.VISIBLE) {
                                applicationLayout.setVisibility(View.VISIBLE);
                                if (loggedUser.getAttributes().getIit_jee_neet_application_no().trim().length() > 0) {
                                    applicationNumberEditText.setText(loggedUser.getAttributes().getIit_jee_neet_application_no());
                                }
                            }
                            actionButton.setText(getString(R.string.update));
                        }
                    }
                }
            }
        }, 500);

        // Both the error icon and the end icon open the picker, so the calendar still works while
        // an error is shown.
        dobInputLayout.setErrorIconOnClickListener(dobClickListener);
        dobInputLayout.setErrorIconDrawable(getResources().getDrawable(R.drawable.ic_catchup1));
        dobInputLayout.getErrorIconDrawable().setColorFilter(getResources().getColor(R.color.calenderIcon_tint_color), PorterDuff.Mode.SRC_IN);

        dobInputLayout.setEndIconOnClickListener(dobClickListener);
        dobInputLayout.setEndIconDrawable(getResources().getDrawable(R.drawable.ic_catchup1));
        dobInputLayout.getEndIconDrawable().setColorFilter(getResources().getColor(R.color.calenderIcon_tint_color), PorterDuff.Mode.SRC_IN);

        // The end icon finds the grade form by code, while a tap on the text uses the view id;
        // both clear the exam text before toggling the list.
        gradeLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                examTextView.getText().clear();
                selectedFormIndex = indexOfFormCode("grade");
                if (gradeTextView.isPopupShowing()) {
                    gradeTextView.dismissDropDown();
                } else {
                    gradeTextView.showDropDown();
                }
            }
        });

        // view.getId() is the index fetchUserProfileForm assigned, which onItemClick then uses to
        // pick the next form.
        gradeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                examTextView.getText().clear();
                selectedFormIndex = view.getId();
                hideSoftInput(view);
                if (gradeTextView.isPopupShowing()) {
                    gradeTextView.dismissDropDown();
                } else {
                    gradeTextView.showDropDown();
                }
            }
        });

        gradeTextView.setOnItemClickListener(this);

        // Same toggle as for grade, without touching the exam text.
        boardLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedFormIndex = indexOfFormCode("board");
                if (boardTextView.isPopupShowing()) {
                    boardTextView.dismissDropDown();
                } else {
                    boardTextView.showDropDown();
                }
            }
        });

        boardTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedFormIndex = view.getId();
                hideSoftInput(view);
                if (boardTextView.isPopupShowing()) {
                    boardTextView.dismissDropDown();
                } else {
                    boardTextView.showDropDown();
                }
            }
        });

        boardTextView.setOnItemClickListener(this);

        // Same toggle for the exam list, located through indexOfFormCode("targeted_exam").
        examLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedFormIndex = indexOfFormCode("targeted_exam");
                if (examTextView.isPopupShowing()) {
                    examTextView.dismissDropDown();
                } else {
                    examTextView.showDropDown();
                }
            }
        });

        examTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedFormIndex = view.getId();
                hideSoftInput(view);
                if (examTextView.isPopupShowing()) {
                    examTextView.dismissDropDown();
                } else {
                    examTextView.showDropDown();
                }
            }
        });

        examTextView.setOnItemClickListener(this);

        // Nothing is sent unless every check in checkFormFields passes.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkFormFields()){
                    submitPreferences();
                }
            }
        });

        return view;
    }

    /**
     * Asks whether to leave the app; actionType 0 closes only the dialog, any other action
     * finishes the host with RESULT_CANCELED.
     */
    public void showExitDialog(){
        HashMap<String,String> params = new HashMap<>();
        params.put("msg2","");
        params.put("msg1", "Do you want to exit the App?");
        NavigationUtils.showDialog(getActivity(), DialogType.LEAVE_PAGE_DIALOG, params,
                new ItemClickListener() {
                    @Override
                    public void itemClicked(boolean state, int actionType, int position) {
                    }

                    @Override
                    public void itemClicked(boolean state, int actionType, HashMap params) {
                        if (actionType == 0) {
                            return;
                        }
                        getActivity().setResult(Activity.RESULT_CANCELED);
                        getActivity().finish();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        listener.setTitle(resources.getString(R.string.profile));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.maleCheckbox:
                if(isChecked){
                    femaleCheckBox.setChecked(false);
                    othersCheckBox.setChecked(false);
                }
                break;
            case R.id.femaleCheckbox:
                if(isChecked){
                    maleCheckBox.setChecked(false);
                    othersCheckBox.setChecked(false);
                }
                break;
            case R.id.othersCheckbox:
                if(isChecked){
                    maleCheckBox.setChecked(false);
                    femaleCheckBox.setChecked(false);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Object item = adapterView.getAdapter().getItem(i);

        if(selectedFormIndex > -1 && forms.size() > selectedFormIndex){
            String nform = forms.get(selectedFormIndex).getNextForm();
            if(nform != null && nform.trim().length() > 0) {
                fetchUserProfileForm(nform, item.toString(), false);
            }
        }
    }
}
