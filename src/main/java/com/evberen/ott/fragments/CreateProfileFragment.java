/*
 * Runs a profile setup screen where the user names the current profile and may add extra profile
 * name rows. Continue first logs a name event, then sends one create request per named extra row
 * and an update for the current profile through the SDK user manager. Navigation happens only when
 * that update succeeds. onCreateView must run before any click, because it binds the views and
 * reads profileId and arguments from the fragment arguments; createProfile and navigateAfterSave
 * rely on both. profileViews is shared between adding rows, validating the last row and creating
 * profiles.
 */
package com.evberen.ott.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.managers.User.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

public class CreateProfileFragment extends Fragment {

    AppCompatTextView titleView;
    AppCompatTextView subtitleView;
    AppCompatTextView addProfilesView;
    AppCompatTextView kidsInfoView;
    TextInputEditText nameEditText;
    LinearLayout profilesLayout;
    AppCompatButton continueButton;
    private ProgressBar progressBar;
    Bundle arguments;
    /**
     * Extra profile rows in the order they were added; validateLastProfile inspects only the last
     * one, and createProfile walks all of them.
     */
    List profileViews = new ArrayList();
    /**
     * Stays -1 unless the "profile_id" argument is present, and createProfile refuses to do
     * anything while it is -1.
     */
    int profileId = -1;

    private void addProfileView(){
        // The kids info text is shown on every click, even when validation then rejects the new
        // row.
        kidsInfoView.setVisibility(View.VISIBLE);
        if(validateLastProfile()){
            View profileView = LayoutInflater.from(getActivity()).inflate(R.layout.add_profile_item, null);
            profileViews.add(profileView);
            profilesLayout.addView(profileView);
        }
    }

    /**
     * Checks whether another profile row may be added.
     * Shows a toast and returns false when the profile limit is reached.
     * Shows an error on the last row and returns false when its name is empty.
     * @return true if a new row may be added
     */
    private boolean validateLastProfile(){
        // With no rows yet, the first row is always allowed without checking anything.
        if(profileViews.size() == 0){
            return true;
        } else if(profileViews.size() == AppConstants.retryLimit - 1){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.profiles_limit_reached), Toast.LENGTH_LONG).show();
            return false;
        } else {
            View lastView = (View) profileViews.get(profileViews.size() - 1);
            if(lastView != null){
                TextInputLayout profileLayout = lastView.findViewById(R.id.profile_text_layout);
                TextInputEditText editText = lastView.findViewById(R.id.profile_edit_text);
                // Each validation call attaches another watcher to the same field; every one of
                // them only clears the error once the text changes.
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int startNum, int lengthBefore, int lengthAfter) {
                        // Clears the error as soon as the user edits the name, so a stale message
                        // does not stay on screen.
                        if(profileLayout.isErrorEnabled()){
                            profileLayout.setErrorEnabled(false);
                            profileLayout.setError("");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                // Trimming means a name made only of spaces counts as empty and blocks the next
                // row.
                if(editText.getText().toString().trim().isEmpty()){
                    profileLayout.setErrorEnabled(true);
                    profileLayout.setError(getActivity().getResources().getString(R.string.please_enter_profile_name));
                    return false;
                } else {
                    return true;
                }
            } else {
                // A null last entry does not block adding a row.
                return true;
            }
        }
    }

    private void createProfile(){
        try {
            final String profileName = nameEditText.getText().toString();
            // The trimmed-empty test decides the name check, so a name of only spaces fails it and
            // falls to the toast below.
            if (profileId != -1 && profileName !=null && !profileName.trim().equalsIgnoreCase("") && profileName.length() > 0 && !profileName.isEmpty()) {
                // The analytics profile id is set before any event in this method is logged, so
                // both events carry it.
                AnalyticsHelper.getInstance().setProfileId("" + profileId);
                JSONObject userObj = new JSONObject();
                userObj.put("profileName", profileName);
                userObj.put("profileId", profileId);
                userObj.put("isChildren", false);
                userObj.put("isProfileLockActive", false);
                HashMap map = AnalyticsHelper.getInstance().getBaseEventProperties(false, false);
                if (profileName.trim().length() > 0) {
                    map.put("name", profileName);
                }
                AnalyticsTracker.getInstance().logEventToProviders("add_profile_name", map);
                // Each added row with a name is created as a further profile.
                for (Object row : profileViews) {
                    String rowName = ((TextInputEditText) ((View) row).findViewById(R.id.profile_edit_text)).getText().toString();
                    // Blank extra rows are skipped silently; unlike the current profile name, they
                    // get no error message.
                    if (rowName.trim().isEmpty()) continue;
                    // Unlike userObj, these row objects carry no profileId.
                    JSONObject rowObj = new JSONObject().put("profileName", rowName).put("isChildren", false).put("isProfileLockActive", false);
                    // Create requests are sent without waiting for each other or for the update
                    // below; success is ignored, and a failure only shows a toast while the
                    // fragment is attached.
                    SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().createUserProfile(rowObj, new UserManager.UserCallback<String>() {
                        public void onSuccess(String msg) {
                        }

                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            if (error.getMessage() != null && !error.getMessage().isEmpty() && getActivity() != null) {
                                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
                // The current profile update is sent after the create requests, but the callbacks
                // can arrive in any order; navigation depends only on this update succeeding.
                SdkProvider.accessor
                        .initOttSdk(OTTApplication.getCurrentContext())
                        .getUserManager().updateUserProfile(userObj, new UserManager.UserCallback() {
                            // Reports the new profile and leaves the screen
                            public void onProfileUpdated(String success_msg) {
                                Map props = new HashMap();

                                props.put("Profilename", profileName);
                                props.put("ispinset", AppConfig.isPinSet);
                                props.put("Profiletype", "Primary");
                                // A blank platform string is reported as "-1" instead of an empty
                                // value.
                                props.put("Platform", AnalyticsHelper.getInstance().getPlatform().trim().isEmpty()? "-1" :AnalyticsHelper.getInstance().getPlatform());
                                // The common properties are merged last, so any key they share
                                // with the ones above overwrites it.
                                props.putAll(AnalyticsHelper.getInstance().getCommonProperties(null));
                                AnalyticsTracker.getInstance().logEventToProviders(AnalyticsTracker.profileAddEvent, props);

                                // getContext is null once the fragment is detached, so the profile
                                // name is then not pushed to the tracker.
                                if(getContext() != null){
                                    AnalyticsTracker.getInstance().setCleverTapProfileName(getContext(),profileName);
                                }

                                navigateAfterSave();
                            }

                            @Override
                            public void onFailure(com.evberen.ottsdk.model.Error error) {
                                // On failure the user stays on this screen and can press continue
                                // again.
                                Logger2.log("DEBUG", "createprofile onFailure " + error.getMessage());
                                if (error.getMessage()!=null && !error.getMessage().equalsIgnoreCase("")){
                                    if (getActivity()!=null){
                                        Toast.makeText(getActivity(), ""+error.getMessage(),
                                                Toast.LENGTH_LONG).show();
                                    }
                                }

                            }

                            @Override
                            public void onSuccess(Object o) {
                                // The generic callback result is cast to String and handled by the
                                // same path as onProfileUpdated.
                                onProfileUpdated((String) o);
                            }
                        });


            }else {
                Toast.makeText(getContext(), getActivity().getResources().getString(R.string.please_enter_profile_name),
                        Toast.LENGTH_SHORT).show();
            }
        } catch(Exception e) {
        }
    }

    private void onAddProfileClick(View view){
        addProfileView();
    }

    private void onContinueClick(View view) {
        createProfile();
    }

    public static CreateProfileFragment newInstance(){
        return new CreateProfileFragment();
    }

    public void navigateAfterSave(){
        // A stored value other than -1 is passed back as the activity result code, so the calling
        // activity receives it when this one finishes.
        if(getArguments() !=null && getArguments().containsKey("BACK_NAVIGATION_REFERENCE") && getArguments().getInt("BACK_NAVIGATION_REFERENCE") != -1 && getActivity() != null){
            getActivity().setResult(getArguments().getInt("BACK_NAVIGATION_REFERENCE"));
            getActivity().finish();
        }else if(RemoteConfigLoader.debugMode){
            if(getActivity() != null){
                getActivity().finish();
            }
        }else if (getActivity() != null) {
            // Starts the main screen as a new task and clears the existing one, so back does not
            // return to profile setup.
            Intent mainActivity = new Intent(getActivity(), MainActivity.class);
            mainActivity.setAction(Intent.ACTION_MAIN);
            mainActivity.addCategory(Intent.CATEGORY_LAUNCHER);
            mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Bundle.getBoolean yields false when "fromSignup" was not passed.
            mainActivity.putExtra("fromSignup", arguments.getBoolean("fromSignup"));
            mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainActivity);
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        Logger2.log("crashprofile","crashprofile");
        View view = inflater.inflate(R.layout.fragment_create_user_profiles, container, false);
        titleView = view.findViewById(com.appsflyer.R.id.title);
        subtitleView = view.findViewById(R.id.sub_title);
        subtitleView.setText(getActivity().getResources().getString(R.string.create_user_profile_subtitle));
        nameEditText = view.findViewById(R.id.current_profile_edit_text);
        nameEditText.setEnabled(true);
        continueButton = view.findViewById(R.id.continue_button);
        profilesLayout = view.findViewById(R.id.profiles_layout);
        kidsInfoView = view.findViewById(R.id.add_profiles_kids_info);
        progressBar = view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        // The same bold font is applied to both the title and the subtitle.
        Typeface typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_bold);
        titleView.setTypeface(typeface, Typeface.NORMAL);
        subtitleView.setTypeface(typeface, Typeface.NORMAL);
        addProfilesView = view.findViewById(R.id.add_profiles);
        addProfilesView.setOnClickListener(v -> onAddProfileClick(v));
        // The keyboard action only hides the soft keyboard; returning true consumes it, so the
        // default action does not run.
        nameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
                return true;
            }
        });
        continueButton.setOnClickListener(v -> onContinueClick(v));
        // The toolbar of the hosting load screen is hidden while this screen is shown.
        LoadScreenActivity loadScreenActivity = (LoadScreenActivity) getActivity();
        if(loadScreenActivity != null){
            loadScreenActivity.toolbar.setVisibility(View.GONE);
        }
        // Kept in a field so navigateAfterSave can read "fromSignup" later.
        arguments = getArguments();
        if(arguments != null) {
            arguments.containsKey("profile_name");
            // Without "profile_id", profileId stays -1 and continue only shows the enter-name
            // toast.
            if (arguments.containsKey("profile_id")) {
                profileId = arguments.getInt("profile_id");
            }
        }
        // Resize mode makes the window shrink above the keyboard so the name fields stay visible
        // while typing.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return view;
    }
    @Override
    public void onDestroy() {
        // Restores a non-resizing input mode on destroy so the resize setting does not carry over
        // to later screens in the activity.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        super.onDestroy();
    }

}
