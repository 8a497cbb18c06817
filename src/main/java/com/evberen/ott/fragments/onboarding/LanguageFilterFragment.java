/*
 * Lets the user pick several content languages or one display language, then saves the choice and
 * leaves the screen. onCreateView reads feature flags and configs to choose a mode, marks the
 * saved selections and binds a ScreenListAdapter; a radio group can swap between the two lists.
 * Saving content languages runs applyLanguageSelection, which updates either the profile or the
 * user preferences, then chains handleSaveSuccess, loadUserInfo, loadConfiguration and
 * navigateAfterSave. Saving a display language runs updateDisplayLanguage, which switches the
 * locale and then joins the same chain at loadConfiguration. While a content save runs, the window
 * ignores touches and a progress bar shows; the error path and the exit paths clear the touch
 * block.
 */
package com.evberen.ott.fragments.onboarding;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.systemfeatures.Fields;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.ContentLanguage;

import app.callbacks.AdapterListener;
import app.callbacks.TitleHost;

import adapters.ScreenListAdapter;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.AnalyticsTracker2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * This is an UI class for showing the content and display languages list.
 */
public class LanguageFilterFragment extends Fragment implements AdapterListener {

    /**
     * Filled from the app manager only when the configs hold no content-language JSON; the
     * adapters here are built from contentLanguageItems and displayLanguages instead.
     */
    private List contentLanguages = new ArrayList();
    private RecyclerView languagesRecyclerView;
    private ScreenListAdapter languageAdapter;
    /**
     * The host activity, cast in onAttach; onResume uses it to set the screen title.
     */
    private TitleHost hostCallback;
    private Resources resources;
    private Activity activity;
    private OttSDK ottSdk;
    /**
     * Read from the fromSignup argument in onAttach. It decides whether cancel runs the
     * reload-and-restart chain and how navigateAfterSave leaves the screen, and it is passed to
     * MainActivity on restart.
     */
    private boolean fromSignup;
    /**
     * Content-language items parsed from the configs JSON. markContentLanguageSelected resets and
     * sets their selected flags, and getSelectedLanguageCode reads them back.
     */
    private List contentLanguageItems = new ArrayList<ItemGroup.Item>();
    /**
     * ContentLanguage copies of languageItems, built by convertLanguages. This is the list for
     * display mode, and markDisplayLanguageSelected sets its flags.
     */
    private List displayLanguages = new ArrayList<ContentLanguage>();
    private ImageView backButton;
    private TextView headerTitle;
    private AppCompatButton saveButton, clearButton, cancelButton;
    private RadioGroup contentRadioGroup;
    private RadioButton displayRadioButton;
    private RadioButton contentRadioButton;
    
    /**
     * Local app preferences. They hold the display language that the save button compares against,
     * so a choice equal to the current language is refused.
     */
    private AppPreferences userPrefs;
    /**
     * Title or name of the last item seen as selected. onItemSelected and getSelectedLanguageCode
     * set it, and it is sent with the display-language analytics event.
     */
    private String selectedLanguageName;
    private HorizontalScrollView railScrollView;
    private ImageView sectionRailImage;
    /**
     * Holds the endless rail animation started by loadRailImage so that onDestroyView can cancel
     * it.
     */
    private ObjectAnimator railAnimator;
    private TextView headerNote;
    private TextView subTitleText;
    /**
     * True when the fromIntro argument is set; navigateAfterSave then logs the onboarding event
     * and restarts MainActivity.
     */
    private boolean isProfileFlow;
    private ImageView backgroundImage;
    private TextView selectAllText;

    /**
     * The navFrom argument. When it equals create_profiles, the profile flow restarts MainActivity
     * with navFrom set to content_filter.
     */
    public String sourceScreen;
    /**
     * Languages saved before this screen opened, as set by markContentLanguageSelected. "NA"
     * stands for none and is logged as the previous selection in the content-only save branch.
     */
    private String preferredLanguages = "NA";

    /**
     * Feature fields read in onCreateView. Their profiles flag decides, in applyLanguageSelection,
     * whether the language list may go to the profile.
     */
    private Fields userFields = null;

    /**
     * Fixed description of one display language: its name, shown text, selection flag and code.
     * Values are set only through the constructor.
     */
    public class LanguageItem {

        private String name;

        private String displayText;

        private String code;

        private boolean selected = false;



        LanguageItem(String name, String displayText, boolean isSelected, String code) {
            this.name = name;
            this.displayText = displayText;
            this.selected = isSelected;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public String getDisplayText() {
            return displayText;
        }

        public boolean isSelected() {
            return selected;
        }

        public String getCode() {
            return code;
        }
    }

    private RelativeLayout langRelativeLayout;

    /**
     * Source list for display languages. onCreateView clears it and refills it through
     * populateLanguageItems before convertLanguages copies it.
     */
    List languageItems = new ArrayList<LanguageItem>();

    /**
     * Shown while a save or reload runs; handleSaveError and the display-language failure path
     * hide it again.
     */
    private ProgressBar progressBar;



    /**
     * Populate language items.
     */
    private void populateLanguageItems() {
        // The code is what updateDisplayLanguage switches on. A code that is not among its cases
        // takes the default branch, which sets the English locale.
        languageItems.add(new LanguageItem("English", "English", false, "ENG"));
        languageItems.add(new LanguageItem("中文", "中文", false, "ZHO"));

    }

    /**
     * Load user info.
     */
    private void loadUserInfo() {
        // Blocks every touch on the window so the user cannot act while the reload runs.
        // navigateAfterSave or restartMainActivity clears the flag.
        progressBar.setVisibility(View.VISIBLE);
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Success and failure both go on to loadConfiguration, so a failed user fetch still lets
        // the screen leave. The getActivity check stops the work once the fragment is detached.
        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().getUserInfo(new UserManager.UserCallback<User>() {
            @Override
            public void onSuccess(User response) {
                if (getActivity() == null) return;
                loadConfiguration();
            }

            @Override
            public void onFailure(Error error) {
                if (getActivity() == null) return;
                loadConfiguration();
            }
        });
    }

    /**
     * Convert languages.
     */
    private void convertLanguages() {
        // Makes a fresh ContentLanguage for each LanguageItem and appends it. onCreateView clears
        // displayLanguages first, so creating the view again does not duplicate entries.
        Iterator it = languageItems.iterator();
        while (it.hasNext()) {
            LanguageItem languageItem = (LanguageItem) it.next();
            ContentLanguage contentLanguage = new ContentLanguage();
            contentLanguage.setDisplaytText(languageItem.getDisplayText());
            contentLanguage.setName(languageItem.getName());
            contentLanguage.setIsSelected(languageItem.isSelected());
            contentLanguage.setCode(languageItem.getCode());
            displayLanguages.add(contentLanguage);
        }
    }

    /**
     * Handles the back button click.
     *
     * @param view The clicked view.
     */
    private void onBackClicked(View view) {
        // Uses the activity's back handling, the same as the cancel button does outside signup.
        requireActivity().onBackPressed();
    }

    /**
     * @param view The View on which touch event occurred.
     * @param motionEvent
     * @return true if touch event is handled.
     */
    private static boolean consumeTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes every touch on the rail scroll view, so the user cannot scroll
        // it; only the animation from loadRailImage moves the image.
        return true;
    }

    /**
     * This method is used to restart main activity from this screen in a new task.
     */
    private void restartMainActivity() {
        // restart the mainactivity
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so MainActivity
        // starts as the only one. fromSignup goes along as an extra.
        Intent i = new Intent(getActivity(), MainActivity.class);
        i.putExtra("fromSignup", fromSignup);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        // Finishes this activity as well, so back cannot return to this screen.
        getActivity().finish();
    }

    /**
     * Saves the selected languages as user preferences.
     *
     * @param lng       First selected language code.
     * @param languages Selected language codes.
     */
    private void saveUserPreferences(String lng, String languages) {
        // The value "all" is sent to the server as an empty string, while the success and error
        // handlers still store the raw "all" locally. For example, "HIN,TEL" is sent unchanged,
        // and "all" is sent as "" but saved as "all".
        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().updateUserPreferences(languages.equalsIgnoreCase("all") ? "" : languages, new UserManager.UserCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (getActivity() == null) return;
                handleSaveSuccess(lng, languages);

            }

            @Override
            public void onFailure(Error error) {
                if (getActivity() == null) return;
                handleSaveError(lng, languages, error);
            }
        });
    }

    /**
     * Handle save error.
     *
     * @param lng      First selected language code.
     * @param languges Selected language codes.
     * @param error    Error data.
     */
    private void handleSaveError(String lng, String languges, Error error) {
        // Lifts the touch block set in applyLanguageSelection. The screen stays open, so the user
        // can try again.
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        Logger2.debug("Lang", "set pref lang langfra2");
        // Stores the choice locally even though the server update failed. When no user is logged
        // in, markContentLanguageSelected reads these values, so the next visit shows the choice
        // as selected.
        SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).setPreferedLanguages(lng);
        SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).setPreferedMultiLanguages(languges);
        progressBar.setVisibility(View.GONE);
        // Only a non-empty error message is shown. With an empty message the only visible change
        // is that the progress bar hides.
        if (!TextUtils.isEmpty(error.getMessage()))
            Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();

    }

    /**
     * @param lng First selected language code.
     * @param languges Selected language codes.
     */
    private void handleSaveSuccess(String lng, String languges)
    {
        Logger2.debug("Lang", "set pref lang langfra");
        // Writes the local preferences only when the preference manager exists; the reload chain
        // runs either way.
        if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null) {
            SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).setPreferedLanguages(lng);
            SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).setPreferedMultiLanguages(languges);
        }

        // Starts the chain loadUserInfo, loadConfiguration, navigateAfterSave, which refreshes
        // user data and then leaves the screen.
        loadUserInfo();
    }

    /**
     * Loads into a custom Glide target so the drawable, and its width, is known before the
     * animation is sized.
     */
    private void loadRailImage(ImageView imageView, String imageUrl) {
        // An empty URL skips loading: the rail image stays blank and no animator is kept.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(requireActivity())
                    .load(imageUrl)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource,
                                                    @Nullable Transition<? super Drawable> transition) {
                            animateImage(resource, transition);
                        }

                        private void animateImage(Drawable resource,
                                                  Transition<? super Drawable> transition) {
                            imageView.setImageDrawable(resource);

                            // The distance the image must travel for its right edge to reach the
                            // screen's right edge. For a 3000 px wide image on a 1080 px screen it
                            // is 1920, so translationX runs from 0 to -1920.
                            float scrollDistance = resource.getIntrinsicWidth() - requireActivity().getResources().getDisplayMetrics().widthPixels;
                            ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "translationX", 0f, -scrollDistance);
                            // One pass takes 20 seconds at constant speed, then jumps back to 0.
                            // It repeats without end until onDestroyView cancels it.
                            animator.setDuration(20000);
                            animator.setRepeatMode(ValueAnimator.RESTART);
                            animator.setRepeatCount(ValueAnimator.INFINITE);
                            animator.setInterpolator(new LinearInterpolator());
                            animator.start();
                            railAnimator = animator;
                        }
                    });
        }
    }

    /**
     * There are three exits. The profile flow restarts MainActivity, with navFrom when coming from
     * profile creation. A settings visit returns RESULT_OK to its caller and finishes. Signup
     * restarts MainActivity with fromSignup set.
     */
    private void navigateAfterSave() {
        if (isProfileFlow) {
            AnalyticsTracker.getInstance().logBranchEvent(AnalyticsKeys.appOnboardingEvent,null);
            if (sourceScreen != null && sourceScreen.equalsIgnoreCase("create_profiles")) {
                Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // Same task-clearing restart as restartMainActivity, but it passes
                // navFrom=content_filter instead of fromSignup.
                Intent i = new Intent(getActivity(), MainActivity.class);
                i.putExtra(AppUtils.navFrom, "content_filter");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                getActivity().finish();
            } else {
                restartMainActivity();
            }
        } else if(!fromSignup) {
            Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // RESULT_OK tells the calling activity that the languages were saved; the task is not
            // reset here.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            restartMainActivity();
        }
    }

    /**
     * This method used to set user preference on selected language.
     *
     * @param selectedLanguages Selected language codes.
     */
    private void applyLanguageSelection(String selectedLanguages) {
        // A null argument returns before the touch block is set, so nothing changes on screen.
        if (selectedLanguages == null) {
            return;
        }
        String chosenLng = selectedLanguages;
        // Analytics get the full comma-separated list, while chosenLng below is cut down to the
        // first code only.
        trackLanguageSelection(chosenLng);
        progressBar.setVisibility(View.VISIBLE);
        Objects.requireNonNull(getActivity()).getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // For example, "HIN,TEL,TAM" gives chosenLng "HIN", while a single code such as "HIN" is
        // used unchanged.
        if (selectedLanguages.contains(",")) {
            String[] selected = selectedLanguages.split(",");
            if (selected != null && selected.length > 0) {
                chosenLng = selected[0];
            }
        }

        Logger2.debug("Lang", "set pref lang langfra3");

        // The initial-launch flag is set before the save starts, whatever the save's result.
        SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).setInitialLaunch(true);
        User user = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
        boolean considerLngWithUserProfile = false;
        // Only the text "true", in any letter case, turns the profile route on; a missing or empty
        // value keeps the preference route.
        if (userFields != null && !TextUtils.isEmpty(userFields.getConsiderFromProfiles()) && userFields.getConsiderFromProfiles().equalsIgnoreCase("true")) {
            considerLngWithUserProfile = true; // From Profile
        }
        // The language list goes to the profile update only when a user is logged in, the profile
        // flag is set and AppConstants.enabledByDefault is true. Every other case goes to the
        // user-preference update.
        if (user != null && considerLngWithUserProfile) {

            if (AppConstants.enabledByDefault) {
                saveUserProfile(chosenLng, selectedLanguages, user);
            } else {
                saveUserPreferences(chosenLng, selectedLanguages);
            }

        } else {

            saveUserPreferences(chosenLng, selectedLanguages);
        }
    }

    /**
     * A NullPointerException from the analytics tracker is swallowed, so a missing tracker part
     * does not stop the save.
     */
    private void trackLanguageSelection(String selectedLanguages) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(AnalyticsTracker2.languagesKey, selectedLanguages);
            AnalyticsTracker2.getInstance().trackEventWithAttributes(AnalyticsTracker2.selectedLanguageKey, params);
        } catch (NullPointerException ignored) {}
    }

    /**
     * Selects the display language matching the app's current one; if none matches, every entry is
     * marked. With codes ENG and ZHO and a current language of ENG, only ENG is selected. With an
     * empty or unknown current language both are selected, and getSelectedLanguageCode then picks
     * the first.
     */
    private void markDisplayLanguageSelected() {
        if (displayLanguages != null) {
            // Clears all flags first so that a choice from an earlier pass does not linger.
            for (int i = 0; i < displayLanguages.size(); i++) {
                ((ContentLanguage) displayLanguages.get(i)).setIsSelected(false);
            }
            String lang = "";
            // With no application instance, lang stays "" and matches no code, which leads to the
            // select-all case below. Codes are compared ignoring case.
            if (OTTApplication.getInstance() != null)
                lang = OTTApplication.getInstance().getDisplayLanguage();
            boolean foundSelected = false;
            for (int i = 0; i < displayLanguages.size(); i++) {
                ContentLanguage cl = (ContentLanguage) displayLanguages.get(i);
                if (cl.getCode().equalsIgnoreCase(lang)) {
                    cl.setIsSelected(true);
                    foundSelected = true;
                }
            }
            if (!foundSelected) {
                for (int i = 0; i < displayLanguages.size(); i++) {
                    ContentLanguage cl = (ContentLanguage) displayLanguages.get(i);
                    cl.setIsSelected(true);
                }
            }
        }
    }

    /**
     * Mark languages selected.
     */
    private void markContentLanguageSelected() {
        // Where the saved languages come from depends on the user. A logged-in user gives the
        // current profile's langs when profiles are on by default, and the user's languages
        // otherwise. With no user, the multi-language preference is used, falling back to the
        // single-language preference.
        String languages = "";
        if (contentLanguageItems != null) {

            //clear the previous selections
            for (int i = 0; i < contentLanguageItems.size(); i++) {
                ((ItemGroup.Item) contentLanguageItems.get(i)).setSelected(false);
            }

            if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null) {
                if (AppConstants.enabledByDefault) {
                    User user = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
                    List<User.ProfileParentalDetails> profileParentalDetails = user.getProfileParentalDetails();
                    // When the profile list or the profile id is missing, languages stays empty,
                    // which leads to the last-item default below. If several entries share the
                    // profile id, the last one wins.
                    if (profileParentalDetails != null && user.getProfileId() != null) {
                        int pid = user.getProfileId();
                        for (User.ProfileParentalDetails p : user.getProfileParentalDetails()) {
                            if (p.getProfileId() == pid) {
                                languages = p.getLangs();
                            }
                        }
                    } else {
                        languages = "";
                    }
                } else {
                    languages = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser().getLanguages();
                }

            } else {
                languages = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getPreferedMultiLanguages();
                if (languages == null || languages.trim().length() == 0) {
                    languages = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getPreferedeLanguages();
                }
            }

            // Keeps the saved value for the content-only analytics event, with "NA" when nothing
            // was saved.
            preferredLanguages = TextUtils.isEmpty(languages) ? "NA" : languages;
            String savedLanguges[] = null;
            // Only a comma-separated value is split; a single code is matched whole below.
            if (languages != null && languages.length() > 0 && languages.contains(",")) {
                savedLanguges = languages.split(",");
            }

    // For example, a saved "ENG,HIN" selects the items whose codes equal ENG or HIN, ignoring
    // case. A saved "TEL" selects only TEL. With nothing saved, only the last item in the list is
    // selected.
    for (int i = 0; i < contentLanguageItems.size(); i++) {
        ItemGroup.Item item = (ItemGroup.Item) contentLanguageItems.get(i);
        if (savedLanguges != null) {
            for (int j = 0; j < savedLanguges.length; j++) {
                if (item.getCode().equalsIgnoreCase(savedLanguges[j])) {
                    item.setSelected(true);
                    break;
                }
            }
        } else {
            if (!TextUtils.isEmpty(languages)) {
                if (item.getCode().equalsIgnoreCase(languages)) {
                    item.setSelected(true);
                }
            } else {
                // With no saved languages, the last list entry is the default choice.
                if (i == contentLanguageItems.size() - 1) {
                    item.setSelected(true);
                }
            }
        }
    }
}
}

    /**
     * @param lng First selected language code.
     * @param languages Selected language codes.
     * @param user User.
     */
    private void saveUserProfile(String lng, String languages, User user) {
        // Builds JSON for the current profile only; the callbacks share the success and error
        // handling of saveUserPreferences.
        JSONObject object = buildProfileJson(user, languages);
        SdkProvider.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().updateUserProfile(object, new UserManager.UserCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (getActivity() == null) return;
                handleSaveSuccess(lng, languages);
            }

            @Override
            public void onFailure(Error error) {
                if (getActivity() == null) return;
                handleSaveError(lng, languages, error);
            }
        });
    }

    /**
     * @param user User.
     * @param langs Selected language codes.
     * @return Profile data of the current profile with the selected languages, or null on error.
     */
    private static JSONObject buildProfileJson(User user, String langs) {
        JSONObject jsonUser = null;
        try {
            // Returns at the first profile whose id matches the user's; with no match, the empty
            // JSON object is returned. Any exception, such as from a null profile list or a null
            // profile id, is caught and yields null.
            List<User.ProfileParentalDetails> parentDetails = user.getProfileParentalDetails();
            int pid = user.getProfileId();
            jsonUser = new JSONObject();
            for (int indx = 0; indx < parentDetails.size(); indx++) {
                User.ProfileParentalDetails profile = parentDetails.get(indx);
                if (profile != null && pid == profile.getProfileId()) {
                    jsonUser.put("profileId", profile.getProfileId());
                    jsonUser.put("profileName", profile.getName());
                    jsonUser.put("isProfileLockActive", profile.getProfileLockActive());
                    jsonUser.put("isChildren", profile.getChildren());
                    // "all" becomes an empty langs value, matching how saveUserPreferences sends
                    // it.
                    jsonUser.put("langs", langs.equalsIgnoreCase("all") ? "" : langs);
                    return jsonUser;
                }
            }
        } catch (Exception e) {
            Logger2.debug("Lang", "json error");
            return null;
        }

        return jsonUser;
    }

    @Override
    public void onItemClicked(int position, Object item) {
    }

    /**
     * Clear all languages.
     */
    void clearAllLanguages() {
        // Only the selection in the adapter is cleared; nothing is saved until the save button is
        // pressed.
        Logger2.debug("clear All languages", "+++++++");
        if (languageAdapter != null) {
            languageAdapter.clearLanguageSelection();
        }
    }





    /**
     * Load configuration.
     */
    public void loadConfiguration() {
        // Both outcomes lead to navigateAfterSave, so a failed configuration fetch still leaves
        // the screen. The finishing check avoids starting activities from one that is closing.
        SdkProvider.accessor.initAppManager(OTTApplication.getCurrentContext()).getConfigurationData(null, new AppManager.AppManagerCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject configData) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                navigateAfterSave();
                Logger2.info("getConfigarationdata", "getConfigarationdata is success");
            }

            @Override
            public void onFailure(Error error) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                navigateAfterSave();
            }
        });
    }

    /**
     * Gets selected language code.
     *
     * @return Selected language code.
     */
    public String getSelectedLanguageCode() {
        // In display mode this returns only the first selected item's code; in content mode it
        // returns a comma-separated list of all selected codes. It returns "" when no
        // adapter exists or nothing is selected, and the save button treats "" as "nothing
        // chosen".
        String selectedlanguageCodes = "";
        if (languageAdapter != null) {
            if (languageAdapter.getLanguageHolder() != null) {
                if (displayRadioButton.isChecked()) {
                    ArrayList<ContentLanguage> languagestobeadded = new ArrayList<ContentLanguage>();
                    if (languageAdapter.getLanguageHolder().getItems() != null) {
                        languagestobeadded.addAll(languageAdapter.getLanguageHolder().getItems());
                        for (int i = 0; i < languagestobeadded.size(); i++) {
                            if (languagestobeadded.get(i).getIsSelected()) {
                                selectedLanguageName = languagestobeadded.get(i).getName();
                                selectedlanguageCodes = languagestobeadded.get(i).getCode();
                                break;
                            }
                        }
                    }
                } else {
                    ArrayList<ItemGroup.Item> languagestobeadded = new ArrayList<ItemGroup.Item>();
                    if (languageAdapter.getLanguageHolder().getItems() != null) {
                        languagestobeadded.addAll(languageAdapter.getLanguageHolder().getItems());
                        // For example, with ENG and TEL selected among ENG, HIN and TEL, the loop
                        // builds "ENG,TEL,", and the trailing comma is cut below to give
                        // "ENG,TEL". selectedLanguageName ends as the last selected title.
                        for (int i = 0; i < languagestobeadded.size(); i++) {
                            if (languagestobeadded.get(i).isSelected()) {
                                selectedLanguageName = languagestobeadded.get(i).getTitle();
                                selectedlanguageCodes = selectedlanguageCodes + languagestobeadded.get(i).getCode() + ",";
                            }
                        }
                    }
                }
                if (selectedlanguageCodes != null && selectedlanguageCodes.endsWith(",")) {
                    selectedlanguageCodes = selectedlanguageCodes.substring(0,
                            selectedlanguageCodes.length() - 1);
                }
            }
        }
        Logger2.debug("savedLanguges : ", "+++++++++++" + selectedlanguageCodes);
        return selectedlanguageCodes;
    }

    @Override
    public void onItemSelected(int position, Object item) {
        // Redraws the whole list so the new selection shows, and keeps the title for analytics.
        // The cast expects an ItemGroup.Item, as used in content mode.
        languageAdapter.notifyDataSetChanged();
        selectedLanguageName = ((ItemGroup.Item) item).getTitle();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the toasts shown from the server callbacks.
        activity = getActivity();
        ottSdk = SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext());
        resources = context.getResources();
        // The cast throws ClassCastException unless the host activity implements TitleHost, so
        // every host of this fragment must implement it.
        hostCallback = (TitleHost) context;
        // With no arguments, fromSignup and isProfileFlow keep their default of false.
        if (getArguments() != null) {
            ScreenType category = (ScreenType) getArguments().getSerializable(AppUtils.screenType);
            if (getArguments().getBoolean(AppUtils.fromSignup)) {
                fromSignup = true;
            } else {
                fromSignup = false;
            }
            if (getArguments().getBoolean(AppUtils.fromIntro)) {
                isProfileFlow = true;
            } else {
                isProfileFlow = false;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.content_filter_fragment, null);

        langRelativeLayout = (RelativeLayout) view.findViewById(R.id.lang_RelativeLayout);

        headerTitle = (TextView) view.findViewById(R.id.headerTitle);
        headerNote = (TextView) view.findViewById(R.id.headerNote);
        subTitleText = (TextView) view.findViewById(R.id.subTitleTV);

        sectionRailImage = (ImageView) view.findViewById(R.id.section_rail_IV);

        backgroundImage = (ImageView) view.findViewById(R.id.bg_image);

        saveButton = (AppCompatButton) view.findViewById(R.id.saveButton);
        clearButton = (AppCompatButton) view.findViewById(R.id.clearButton);
        cancelButton = (AppCompatButton) view.findViewById(R.id.cancelButton);

        backButton = (ImageView) view.findViewById(R.id.back_button);
        if (backButton != null) {
            backButton.setOnClickListener(this::onBackClicked);
        }

        userPrefs = AppPreferences.getInstance(getContext());

        railScrollView = (HorizontalScrollView) view.findViewById(R.id.rail_scroll);
        railScrollView.setOnTouchListener((v, event) -> consumeTouch(v, event));

        languagesRecyclerView = (RecyclerView) view.findViewById(R.id.VIEW_LANGUAGES);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        // Hides MainActivity's select-all toolbar entry while this screen is shown; the click
        // listener is still attached to it at the end of this method.
        if (getActivity() instanceof MainActivity) {
            selectAllText = getActivity().findViewById(R.id.toolbar_selectall);
            if(selectAllText != null)
                selectAllText.setVisibility(View.GONE);
        }

        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(AppUtils.navFrom))
                sourceScreen = args.getString(AppUtils.navFrom);
        }

        languagesRecyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        languagesRecyclerView.setLayoutManager(gridLayoutManager);
        languagesRecyclerView.setItemAnimator(new DefaultItemAnimator());


        // Feature fields are read once per view creation, for use by applyLanguageSelection.
        if (SdkProvider.initFeatures(OTTApplication.getCurrentContext()).getUserfields() != null && SdkProvider.initFeatures(OTTApplication.getCurrentContext()).getUserfields().getFields() != null) {
            userFields = SdkProvider.initFeatures(OTTApplication.getCurrentContext()).getUserfields().getFields();
        }

        Configs configs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
        // Content languages come from the configs JSON, which Gson parses into an ItemGroup whose
        // items become the list; the JSON must match the ItemGroup shape.
        if (configs != null && configs.getContentLanguageData() != null) {
            String data = configs.getContentLanguageData();
            Gson gson = new Gson();
            ItemGroup languageItemGroup = gson.fromJson(data, ItemGroup.class);
            contentLanguageItems = languageItemGroup.getItems();
        } else if (SdkProvider.accessor.initAppManager(OTTApplication.getCurrentContext()) != null) {
            contentLanguages = SdkProvider.accessor.initAppManager(OTTApplication.getCurrentContext()).getContentLanguages();
        }

        String languagePage = "";
        if (configs != null) {
            languagePage = configs.getLanguagePage();
        }

        // Optional page-styling JSON. The keys imageUrl, title, subTitle and backgroundImageUrl
        // each apply only when present, and a malformed string is ignored so the defaults remain.
        if (!TextUtils.isEmpty(languagePage)) {
            try {
                JSONObject languageObj = new JSONObject(languagePage);

                if (languageObj.has("imageUrl")) loadRailImage(sectionRailImage, languageObj.get("imageUrl").toString());
                // Each mode branch below sets headerNote again, so this title stays only when no
                // mode branch runs.
                if (languageObj.has("title") && headerNote != null) headerNote.setText(languageObj.get("title").toString());
                if (languageObj.has("subTitle") && subTitleText != null) subTitleText.setText(languageObj.get("subTitle").toString());
                if (languageObj.has("backgroundImageUrl") && backgroundImage != null)
                    Glide.with(Objects.requireNonNull(requireActivity())).load(languageObj.get("backgroundImageUrl")).into(backgroundImage);
            } catch (JSONException ignored) {
            }
        }

        // Clearing both lists before refilling them keeps display entries from doubling when the
        // view is created again for the same fragment.
        languageItems.clear();
        displayLanguages.clear();
        populateLanguageItems();

        convertLanguages();

        contentRadioGroup = (RadioGroup) view.findViewById(R.id.radiogroup_for_content);
        displayRadioButton = (RadioButton) view.findViewById(R.id.radiobuttonforDisplay);
        contentRadioButton = (RadioButton) view.findViewById(R.id.radiobuttonforContent);

        // Two flags give three modes. Both on gives the radio choice, starting on content.
        // Multi-language alone gives display only, and the filter alone gives content only. With
        // neither on, no adapter is created, and saving then always reports that no language is
        // chosen.
        if (AppConfig.multiLanguageEnabled && RemoteConfigLoader.enableLanguageFilter) { // Content language filter with display/content choice

            contentRadioGroup.setVisibility(View.VISIBLE);
            if (contentRadioGroup != null) {
                contentRadioButton.setChecked(true);

            }
            // The current mode is recorded in a shared static field; it is set again whenever the
            // mode switches.
            AppUtils.emptyString = "content";
            headerTitle.setVisibility(View.VISIBLE); // content intro header
            headerNote.setText(Objects.requireNonNull(getActivity()).getResources().getString(R.string.content_filter_pg_head_Title));

            // Marks the saved selections before the adapter is built, so the first draw shows
            // them.
            markContentLanguageSelected();
            languageAdapter = new ScreenListAdapter(getActivity(), ScreenType.VIEW_LANGUAGES, contentLanguageItems, true, saveButton, displayRadioButton, contentRadioButton, headerTitle, subTitleText);

            languagesRecyclerView.setAdapter(languageAdapter);

            languageAdapter.setItemListener(this);
        } else if(AppConfig.multiLanguageEnabled && !RemoteConfigLoader.enableLanguageFilter)
        {
            // With the radio group hidden and the display button checked, getSelectedLanguageCode
            // reads the display list and returns a single code.
            contentRadioGroup.setVisibility(View.GONE); // To be in the check of display
            contentRadioButton.setVisibility(View.GONE); // Added gone
            contentRadioButton.setChecked(false);
            displayRadioButton.setChecked(true);
            markDisplayLanguageSelected();
            languagesRecyclerView.setHasFixedSize(true);
            AppUtils.emptyString = "display";
            headerTitle.setVisibility(View.GONE);
            headerNote.setText(Objects.requireNonNull(getActivity()).getResources().getString(R.string.chooseyourlanguagetitle));

            GridLayoutManager gridLayoutManger = new GridLayoutManager(getActivity(), 1);
            languagesRecyclerView.setLayoutManager(gridLayoutManger);
            languagesRecyclerView.setItemAnimator(new DefaultItemAnimator());

            languageAdapter = new ScreenListAdapter(getActivity(), ScreenType.VIEW_LANGUAGES, displayLanguages, false, saveButton, displayRadioButton, contentRadioButton, headerTitle, subTitleText);

            languagesRecyclerView.setAdapter(languageAdapter);
            languageAdapter.setItemListener(this);
        }
        else if (RemoteConfigLoader.enableLanguageFilter){
            // The radio group is hidden, so the user cannot switch to display mode here.
            contentRadioGroup.setVisibility(View.GONE); // Remove radio btn for content/display

            markContentLanguageSelected();
            AppUtils.emptyString = "content";
            headerTitle.setVisibility(View.VISIBLE);
            headerNote.setText(Objects.requireNonNull(getActivity()).getResources().getString(R.string.content_filter_pg_head_Title));
            languageAdapter = new ScreenListAdapter(getActivity(), ScreenType.VIEW_LANGUAGES, contentLanguageItems, true, saveButton, displayRadioButton, contentRadioButton, headerTitle, subTitleText);
            languagesRecyclerView.setAdapter(languageAdapter);

            languageAdapter.setItemListener(this);

        }


        // Each switch rebuilds the adapter over the other list and re-marks the saved or current
        // selection, so unsaved picks in the list left behind are lost.
        contentRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radiobuttonforContent) {
                    markContentLanguageSelected();
                    languagesRecyclerView.setHasFixedSize(true);
                    GridLayoutManager gridLayoutManger = new GridLayoutManager(getActivity(), 1);
                    languagesRecyclerView.setLayoutManager(gridLayoutManger);
                    AppUtils.emptyString = "content";
                    headerTitle.setVisibility(View.VISIBLE);
                    headerNote.setText(Objects.requireNonNull(getActivity()).getResources().getString(R.string.content_filter_pg_head_Title));
                    languagesRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    languageAdapter = new ScreenListAdapter(getActivity(), ScreenType.VIEW_LANGUAGES, contentLanguageItems, true, saveButton, displayRadioButton, contentRadioButton, headerTitle, subTitleText);
                    languagesRecyclerView.setAdapter(languageAdapter);
                    languageAdapter.setItemListener(LanguageFilterFragment.this);

                } else {
                    markDisplayLanguageSelected();
                    languagesRecyclerView.setHasFixedSize(true);
                    GridLayoutManager gridLayoutManger = new GridLayoutManager(getActivity(), 1);
                    languagesRecyclerView.setLayoutManager(gridLayoutManger);
                    AppUtils.emptyString = "display";
                    headerTitle.setVisibility(View.GONE);
                    headerNote.setText(Objects.requireNonNull(getActivity()).getResources().getString(R.string.chooseyourlanguagetitle));
                    languagesRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    languageAdapter = new ScreenListAdapter(getActivity(), ScreenType.VIEW_LANGUAGES, displayLanguages, false, saveButton, displayRadioButton, contentRadioButton, headerTitle, subTitleText);
                    languagesRecyclerView.setAdapter(languageAdapter);
                    languageAdapter.setItemListener(LanguageFilterFragment.this);
                }
            }
        });


        // One listener serves the buttons and tells them apart by view id.
        saveButton.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);

        if(selectAllText != null)
            selectAllText.setOnClickListener(clickListener);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume and uses the resources stored in onAttach.
        hostCallback.setTitle(resources.getString(R.string.update_languages));
        if (requireActivity() instanceof LoadScreenActivity) {
            ((LoadScreenActivity) requireActivity()).toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {

        // Makes the activity's support action bar visible again when this screen stops, if the
        // activity has one.
        if ((AppCompatActivity) getActivity() != null
                && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the endless animation that still holds the rail image view; setting the
        // field to null lets a new view start its own.
        if (railAnimator != null) {
            railAnimator.cancel();
            railAnimator = null;
        }
        super.onDestroyView();
    }

    /**
     * View click listeners.
     */
    @SuppressLint("NonConstantResourceId")
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.saveButton:
                    String preferences = getSelectedLanguageCode();
                    String selectedLanguageCode = preferences;
                    // An empty code means nothing is selected or no adapter exists; the toast asks
                    // for a language and nothing is saved.
                    if (selectedLanguageCode.isEmpty()) {
                        Toast.makeText(activity, R.string.select_one_lang, Toast.LENGTH_LONG)
                                .show();
                    } else {


                        if (AppConfig.multiLanguageEnabled && RemoteConfigLoader.enableLanguageFilter) { // Multiple condition for new config is there

                            String selectedLanguages = selectedLanguageCode;

                            // When both modes exist, the checked radio button decides: content
                            // saves through applyLanguageSelection, display through
                            // updateDisplayLanguage.
                            if (contentRadioButton.isChecked()) { // Checking is for Content Button
                                AnalyticsTracker.getInstance().logEventToProviders(
                                        "profile_language",
                                        AnalyticsHelper.getInstance().buildLanguageAttributes(selectedLanguages));

                                applyLanguageSelection(selectedLanguageCode);
                            } else if (displayRadioButton.isChecked()) { // Set the display language
                                String displayLng=userPrefs.getDisplayLanguage();
                                Logger2.info("", "display_language>> "+displayLng);
                                // Picking the current display language, compared ignoring case, is
                                // refused with a toast, so no server call or restart happens.
                                if(!selectedLanguageCode.equalsIgnoreCase(displayLng)) {
                                    updateDisplayLanguage(selectedLanguageCode);

                                } else {
                                    Toast.makeText(activity, activity.getResources().getString(R.string.select_anotherlanguage), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        else if(AppConfig.multiLanguageEnabled && !RemoteConfigLoader.enableLanguageFilter)
                        {

                            String displayLng=userPrefs.getDisplayLanguage();
                            Logger2.info("", "display_language>> "+displayLng);
                            if(!selectedLanguageCode.equalsIgnoreCase(displayLng)) {
                                AnalyticsTracker.getInstance().logEventToProviders(
                                        "language_selected",
                                        AnalyticsHelper.getInstance().buildLanguageChangeAttributes(selectedLanguageName,selectedLanguageCode));

                                AnalyticsTracker.getInstance().trackCleverTapEvent(
                                        activity,
                                        "language_selected",
                                        AnalyticsHelper.getInstance().buildLanguageChangeAttributes(selectedLanguageName,selectedLanguageCode));
                                updateDisplayLanguage(selectedLanguageCode);
                            } else {
                                Toast.makeText(activity, activity.getResources().getString(R.string.select_anotherlanguage), Toast.LENGTH_SHORT).show();
                            }
                        }
                        else if(RemoteConfigLoader.enableLanguageFilter) // Content language only
                        {

                            // Logs the previous and the new selection; the previous one is "NA"
                            // when nothing was saved before.
                            HashMap<String, String> previousPreferedLanguage = new HashMap<>();
                            previousPreferedLanguage.put(AnalyticsKeys.previousSelection, preferredLanguages);
                            previousPreferedLanguage.put(AnalyticsKeys.currentSelection, selectedLanguageCode);
                            AnalyticsTracker.getInstance().logEventToProviders("preffered_language", previousPreferedLanguage);


                            applyLanguageSelection(selectedLanguageCode);
                        }

                    }
                    break;
                case R.id.clearButton:
                    clearAllLanguages();
                    break;
                case R.id.cancelButton:
                    // During signup, cancel still runs the reload chain and leaves through
                    // navigateAfterSave without saving anything. Elsewhere it just goes back.
                    if (fromSignup) {
                        // restart the mainactivity
                        loadUserInfo();
                    } else {
                        getActivity().onBackPressed();
                    }
                    break;
            }
        }
    };

    /**
     * @param language Selected language.
     */
    public void updateDisplayLanguage(String language) {
        // Shows progress while the server records the display language; the locale changes only
        // after success.
        progressBar.setVisibility(View.VISIBLE);
        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().updateUserDisplayPreference(language, new UserManager.UserCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                    return;
                }
                String selectedLanguage = language;
                // Known codes set the locale in both the application and the SDK; any other code
                // gets English.
                switch (selectedLanguage) {
                    case "ENG":
                        OTTApplication.setEnglishLocale(getActivity());
                        OttSDK.setLocaleEnglish(getActivity());
                        break;
                    case "HIN":
                        OTTApplication.setHindiLocale(getActivity());
                        ottSdk.setLocaleHindi(getActivity());
                        break;
                    case "TEL":
                        OTTApplication.setTeluguLocale(getActivity());
                        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).setLocaleTelugu(getActivity());
                        break;
                    case "TAM":
                        OTTApplication.setTamilLocale(getActivity());
                        ottSdk.setLocaleTamil(getActivity());
                        break;
                    case "BEN":
                        OTTApplication.setBengaliLocale(getActivity());
                        ottSdk.setLocaleBengali(getActivity());
                        break;
                    default:
                        OTTApplication.setEnglishLocale(getActivity());
                        OttSDK.setLocaleEnglish(getActivity());
                        break;
                }
                // Writes the language into both preference stores; the userPrefs copy is what the
                // save button compares against next time.
                if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null) {
                    SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).setDisplayLanguage(language);
                    userPrefs.setDisplayLanguage(language);
                }

                // Without a logged-in user, the language is also kept in the alternate
                // display-language slot.
                if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null) {
                    userPrefs.setDisplayLanguageAlt(language);
                }
                // Then the same configuration reload and exit follow as after a content save.
                loadConfiguration();
            }

            @Override
            public void onFailure(Error error) {
                if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                    return;
                }
                // On failure the screen stays open with the list unchanged, and the server's
                // message is shown.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
