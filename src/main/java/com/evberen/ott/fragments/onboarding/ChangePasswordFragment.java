/*
 * Shows a form for setting a new password: for the reset screen type the current-password field is
 * hidden, and otherwise it is a change that needs the current password. newInstance packs the
 * screen type and an identifier into the arguments, onAttach reads them back along with the host's
 * title callback, and onCreateView inflates the layout and hands off to bindViews, which wires the
 * fields, show/hide toggles, watchers and save button. Three text watchers strip spaces as they
 * are typed and clear field errors. The save handler re-checks each field in order and, on the
 * change path, calls the SDK user manager and reports the result through toasts.
 */
package com.evberen.ott.fragments.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import app.callbacks.TitleHost;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.managers.User.UserManager;

public class ChangePasswordFragment extends Fragment {
    private Activity activity;
    private View rootView;
    private Resources resources;
    private ScreenType screenType;
    private ProgressBar progressBar;
    private Typeface typeface;
    /**
     * Mobile number or email passed through newInstance, sent as the first argument to
     * changePassword.
     */
    private String userIdentifier;
    private TextInputLayout currentPasswordLayout;
    private TextInputEditText currentPasswordEdit;
    private TextInputLayout newPasswordLayout;
    private TextInputEditText newPasswordEdit;
    private TextInputLayout confirmPasswordLayout;
    private TextInputEditText confirmPasswordEdit;
    private AppCompatButton saveButton;
    private TextView showCurrentPwdToggle;
    private TextView showNewPwdToggle;
    /**
     * Host context cast in onAttach; onResume uses it to set the screen title.
     */
    private TitleHost callback;

    /**
     * Both values go into the argument bundle under AppUtils keys, so the framework keeps them
     * when it re-creates the fragment; onAttach reads them back with the same keys.
     */
    public static ChangePasswordFragment newInstance(ScreenType SCREEN_TYPE,String mobileOrEmailVal){
        ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppUtils.screenType, SCREEN_TYPE);
        bundle.putString(AppUtils.inputString,mobileOrEmailVal);
        changePasswordFragment.setArguments(bundle);
        return changePasswordFragment;
    }

    /**
     * Caches the activity and resources for later use by the listeners and watchers. The cast
     * throws ClassCastException if the host does not implement TitleHost. Without arguments,
     * screenType and userIdentifier stay null, so the form takes the change-password path, since
     * null is not RESET_PASSWORD.
     */
    public void onAttach(Context context){
        super.onAttach(context);
        this.activity= getActivity();
        this.resources=context.getResources();
        this.callback=(TitleHost) context;
        if (getArguments() != null) {
                this.screenType=(ScreenType)getArguments().getSerializable(AppUtils.screenType);
                this.userIdentifier=getArguments().getString(AppUtils.inputString);
        }
    }
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        rootView = layoutInflater.inflate(R.layout.change_password_new,null);
        // bindViews must run after rootView is assigned, because every lookup goes through it.
        bindViews();
        return rootView;
    }

    /**
     * Looks up every view in rootView, sets fonts and attaches all listeners. The first font load
     * uses the activity cached in onAttach.
     */
    private void bindViews(){
        currentPasswordLayout=rootView.findViewById(R.id.currentPasswordLayout);
        currentPasswordEdit=rootView.findViewById(R.id.currentPasswordEditText);
        showCurrentPwdToggle=rootView.findViewById(R.id.show_currentPwd);
        newPasswordLayout=rootView.findViewById(R.id.newpasswordTextInputLayout);
        newPasswordEdit=rootView.findViewById(R.id.newpasswordEditText);
        showNewPwdToggle=rootView.findViewById(R.id.show_newPassword);
        confirmPasswordLayout=rootView.findViewById(R.id.confirmPwdTextInputLayout);
        confirmPasswordEdit=rootView.findViewById(R.id.confirmPasswordEditText);
        saveButton=rootView.findViewById(R.id.saveChangesPassword);
        typeface=ResourcesCompat.getFont(activity,R.font.poppins_regular);
        saveButton.setTypeface(typeface);
        progressBar =  rootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        // Each layout starts with error mode on and an empty message, the same cleared state the
        // watchers restore as the user types.
        currentPasswordLayout.setErrorEnabled(true);
        currentPasswordLayout.setError("");
        newPasswordLayout.setErrorEnabled(true);
        newPasswordLayout.setError("");
        confirmPasswordLayout.setErrorEnabled(true);
        confirmPasswordLayout.setError("");

        typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_regular);
        // All three fields start with input type 129, the value the toggles restore when they go
        // back to masked text. The typeface is set after each input type change because changing
        // the input type can replace it.
        newPasswordEdit.setInputType(129);
        newPasswordEdit.setTypeface(typeface, Typeface.NORMAL);
        confirmPasswordEdit.setInputType(129);
        confirmPasswordEdit.setTypeface(typeface, Typeface.NORMAL);
        currentPasswordEdit.setInputType(129);
        currentPasswordEdit.setTypeface(typeface, Typeface.NORMAL);

        // On the reset path the current password is not asked for, so its layout is removed and
        // the save handler skips its checks for the same screen type.
        if (screenType == ScreenType.RESET_PASSWORD) {
            currentPasswordLayout.setVisibility(View.GONE);
        }
        showCurrentPwdToggle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The toggle's own label holds the state. "Hide" means the text is visible, so a
                // click masks it and relabels to "Show"; any other label unmasks it. setSelection
                // puts the cursor back at the end after the switch.
                if (showCurrentPwdToggle.getText().toString().equalsIgnoreCase("Hide")) {
                    showCurrentPwdToggle.setText("Show");
                    currentPasswordEdit.setInputType(129);
                    currentPasswordEdit.setTypeface(typeface);
                    currentPasswordEdit.setSelection(currentPasswordEdit.length());
                } else {
                    showCurrentPwdToggle.setText("Hide");
                    currentPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    currentPasswordEdit.setTypeface(typeface);
                    currentPasswordEdit.setSelection(currentPasswordEdit.length());
                }
            }
        });

        showNewPwdToggle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same toggle as for the current password, but it compares against the localized
                // hide string, the same resource it writes, so the label and the check agree in
                // any language.
                if (showNewPwdToggle.getText().toString().equalsIgnoreCase(getString(R.string.hide))) {
                    showNewPwdToggle.setText(R.string.show);
                    newPasswordEdit.setInputType(129);
                    newPasswordEdit.setTypeface(typeface);
                    newPasswordEdit.setSelection(newPasswordEdit.length());
                } else {
                    showNewPwdToggle.setText(R.string.hide);
                    newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    newPasswordEdit.setTypeface(typeface);
                    newPasswordEdit.setSelection(newPasswordEdit.length());
                }
            }
        });

        addWatchers();

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run top to bottom and return at the first failure, so one click marks at
                // most one field. Each field must be non-empty, at least 4 characters long and
                // free of spaces. For example, "abc" fails the length check with
                // errorPasswordField, and "ab cd" passes the length check but fails the space
                // check.
                if (screenType != ScreenType.RESET_PASSWORD) {
                    if (currentPasswordEdit.getText().length() == 0){
                        currentPasswordLayout.setErrorEnabled(true);
                        currentPasswordLayout.setError(getString(R.string.error_current_password));
                        return;
                    } else if (currentPasswordEdit.getText().length() < 4) {
                        currentPasswordLayout.setErrorEnabled(true);
                        currentPasswordLayout.setError(resources.getString(R.string.errorPasswordField));
                        return;
                    } else if (currentPasswordEdit.getText().toString().contains(" ")) {
                        currentPasswordLayout.setErrorEnabled(true);
                        currentPasswordLayout.setError(resources.getString(R.string.errorPassworinvalid));
                        return;
                    }
                }

                // The new and confirm fields are checked on both paths, the new field first.
                if (newPasswordEdit.getText().length() == 0){
                    newPasswordLayout.setErrorEnabled(true);
                    newPasswordLayout.setError(resources.getString(R.string.error_empty_new_password));
                    return;
                } else if (newPasswordEdit.getText().length() < 4){
                    newPasswordLayout.setErrorEnabled(true);
                    newPasswordLayout.setError(resources.getString(R.string.errorPasswordField));
                    return;
                } else if (newPasswordEdit.getText().toString().contains(" ")) {
                    newPasswordLayout.setErrorEnabled(true);
                    newPasswordLayout.setError(resources.getString(R.string.errorPassworinvalid));
                    return;
                } else if (confirmPasswordEdit.getText().length() == 0){
                    confirmPasswordLayout.setErrorEnabled(true);
                    confirmPasswordLayout.setError(resources.getString(R.string.error_empty_confirm_password));
                    return;
                } else if (confirmPasswordEdit.getText().length() < 4){
                    confirmPasswordLayout.setErrorEnabled(true);
                    confirmPasswordLayout.setError(resources.getString(R.string.errorPasswordField));
                    return;
                } else if (confirmPasswordEdit.getText().toString().contains(" ")) {
                    confirmPasswordLayout.setErrorEnabled(true);
                    confirmPasswordLayout.setError(resources.getString(R.string.errorPassworinvalid));
                    return;
                }
                if (screenType == ScreenType.RESET_PASSWORD) {
                    // String.equals is case-sensitive, so "Pass1" and "pass1" count as a mismatch.
                    if (newPasswordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())) {
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(activity, R.string.password_mismatch_text, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The cast assumes the host activity is a LoadScreenActivity.
                    if (getActivity() != null) {
                        ((LoadScreenActivity) getActivity()).hideKeyBoard();
                    }
                    // A new password equal to the current one is rejected before the confirmation
                    // is compared. With current "abcd" and new "abcd" the password_same toast
                    // shows whatever the confirm field holds.
                    if (currentPasswordEdit.getText().toString().equals(newPasswordEdit.getText().toString())) {
                        Toast.makeText(activity, R.string.password_same, Toast.LENGTH_SHORT).show();
                    } else if (newPasswordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())) {
                        progressBar.setVisibility(View.VISIBLE);
                        // The progress bar stays visible until a callback runs. The SDK is
                        // obtained through SdkProvider with the application context, and the call
                        // sends userIdentifier with the current and new text.
                        SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext()).getUserManager().changePassword(userIdentifier, currentPasswordEdit.getText().toString(), newPasswordEdit.getText().toString(), new UserManager.UserCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                // The success value is cast to String and shown as the toast
                                // message.
                                showSuccessMessage((String) o);
                            }

                            @Override
                            public void onFailure(com.evberen.ottsdk.model.Error errorModel) {
                                // The callback can arrive after the fragment has detached. A null
                                // getActivity() then skips the view and toast updates.
                                if (getActivity() == null) {
                                    return;
                                }
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(activity, errorModel.getMessage(), Toast.LENGTH_LONG).show();
                            }

                            private void showSuccessMessage(String Message) {
                                if (getActivity() == null) {
                                    return;
                                }
                                // After the toast the host closes through popAllAndFinish, so the
                                // progress bar is not hidden on success.
                                Toast.makeText(activity, Message, Toast.LENGTH_SHORT).show();
                                ((LoadScreenActivity) getActivity()).popAllAndFinish();
                            }
                        });
                    } else {
                        // Reached only when the new password differs from the current one but not
                        // from the confirmation.
                        Toast.makeText(activity,R.string.password_doesnot_match, Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    };

    /**
     * Called once from bindViews, after the fields have their input types and fonts.
     */
    private void addWatchers(){
        currentPasswordEdit.addTextChangedListener(currentPasswordWatcher);
        newPasswordEdit.addTextChangedListener(newPasswordWatcher);
        confirmPasswordEdit.addTextChangedListener(confirmPasswordWatcher);
    }

    /**
     * The watchers are field initialisers but read the view fields only when they fire, so they
     * can exist before bindViews assigns those fields.
     */
    private TextWatcher currentPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // INVISIBLE rather than GONE keeps the toggle's space in the layout while the field is
            // empty.
            if (s.length() == 0){
                showCurrentPwdToggle.setVisibility(View.INVISIBLE);
            } else {
                showCurrentPwdToggle.setVisibility(View.VISIBLE);
            }

            // Any edit clears this field's error text; error mode itself stays enabled.
            currentPasswordLayout.setError("");
        }

        @Override
        public void afterTextChanged(Editable s) {
            // setText fires this watcher again, and the nested pass finds no space, which ends the
            // recursion. setError must follow setText, because the nested onTextChanged clears the
            // error. For example, typing "ab c" becomes "abc" with the cursor at 3, shows the
            // invalid-password error here and turns error mode off on the other two layouts.
            String value = s.toString().replaceAll(" ", "");
            if (!s.toString().equals(value)) {
                currentPasswordEdit.setText(value);
                currentPasswordEdit.setSelection(value.length());
                currentPasswordLayout.setErrorEnabled(true);
                currentPasswordLayout.setError(resources.getString(R.string.errorPassworinvalid));
                newPasswordLayout.setErrorEnabled(false);
                confirmPasswordLayout.setErrorEnabled(false);
                currentPasswordLayout.requestFocus();
            }
        }
    };

    private TextWatcher newPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (s.length() == 0){
                showNewPwdToggle.setVisibility(View.INVISIBLE);
            } else {
                showNewPwdToggle.setVisibility(View.VISIBLE);
            }

            newPasswordLayout.setError("");
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same space stripping as the current-password watcher, with this field's error set
            // last and the other two layouts' error mode turned off.
            String value = s.toString().replaceAll(" ", "");
            if (!s.toString().equals(value)){
                newPasswordEdit.setText(value);
                newPasswordEdit.setSelection(value.length());
                newPasswordLayout.setErrorEnabled(true);
                newPasswordLayout.setError(resources.getString(R.string.errorPassworinvalid));
                confirmPasswordLayout.setErrorEnabled(false);
                currentPasswordLayout.setErrorEnabled(false);
                newPasswordEdit.requestFocus();
            }
        }
    };

    private TextWatcher confirmPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        // The confirm field has no show/hide toggle, so this only clears its error.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            confirmPasswordLayout.setError("");
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same space stripping and ordering as the other two watchers, applied to the
            // confirmation field.
            String value = s.toString().replaceAll(" ", "");
            if (!s.toString().equals(value)) {
                confirmPasswordEdit.setText(value);
                confirmPasswordEdit.setSelection(value.length());
                confirmPasswordLayout.setErrorEnabled(true);
                confirmPasswordLayout.setError(resources.getString(R.string.errorPassworinvalid));
                newPasswordLayout.setErrorEnabled(false);
                currentPasswordLayout.setErrorEnabled(false);
                confirmPasswordEdit.requestFocus();
            }
        }
    };

    /**
     * Sets the title each time the fragment resumes, including on return from the back stack.
     */
    public void onResume() {
        super.onResume();
        callback.setTitle(this.resources.getString(R.string.update_password));
    }
}
