/*
 * Shows a language picker that lets the user choose content languages in a two-column grid, a
 * single app display language in a one-column list, or both, depending on two configuration flags.
 * onCreateView builds both lists, marks the saved choices from stored preferences and binds a
 * ScreenListAdapter; the radio group swaps between the lists by building a new adapter. Save joins
 * the checked codes into a comma-separated string and sends it to updateUserLanguage for content
 * or to changeDisplayLanguage for display. While the SDK call runs, a progress bar is shown and,
 * on the content path, touches are blocked. A successful call ends in exitOnboarding, which either
 * starts MainActivity fresh or finishes the host with RESULT_OK, based on flags read in onAttach.
 */
package com.evberen.ott.fragments.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ScreenListAdapter;
import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;
import analytics2.AnalyticsTracker2;
import app.callbacks.AdapterListener;
import app.callbacks.TitleHost;

import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.user.ContentLanguage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Fragment class used to display language list and select
 */
public class LanguageFragment extends Fragment implements AdapterListener {

    /**
     * Fixed display languages as LanguageItem objects in a raw List. onCreateView clears and
     * refills it, so building the view again does not duplicate entries.
     */
    List languageItems = new ArrayList<>();
    private Activity activity;
    private RecyclerView languagesRecyclerView;
    private ScreenListAdapter adapter;
    private OttSDK ottSdk;
    private AppCompatButton saveButton, clearButton, cancelButton;
    private RadioButton displayRadio;
    private RadioButton contentRadio;
    /**
     * Content languages from the app manager. onCreateView replaces this list only when configs
     * are available; otherwise it stays as it was, which is empty at first. selectContentLanguages
     * sets the selection flags on these objects in place.
     */
    private List contentLanguages = new ArrayList<>();
    /**
     * ContentLanguage copies of languageItems built by buildDisplayLanguageList, so the same
     * adapter type can render display languages.
     */
    private List displayLanguages = new ArrayList<>();
    private TitleHost callback;
    private TextView selectAllView;
    private ProgressBar progressBar;
    /**
     * Both flags are set in onAttach from the fragment arguments. They decide where exitOnboarding
     * goes and what the cancel button does.
     */
    private boolean fromSignup = false, launchMainOnFinish = false;
    private AppPreferences preferenceHelper;
    private Resources resources;
    private RadioGroup radioGroup;
    private RelativeLayout langLayout;

    private TextView headerTitle;
    private TextView subTitle;
    /**
     * Name of the most recently selected language, set by onItemSelected and by
     * collectSelectedLanguageCodes. It is sent with the language_selected analytics event.
     */
    private String selectedLanguageName;


    /**
     * Appends five entries, each with an English name, a native-script label and a three-letter
     * code, all unselected. These codes are the ones changeDisplayLanguage switches on. Because
     * the method only appends, onCreateView clears the list before calling it.
     */
    private void initLanguageItems() {
        languageItems.add(new LanguageItem("English", "English", false,"ENG"));
        languageItems.add(new LanguageItem("Hindi", "हिंदी", false,"HIN"));
        languageItems.add(new LanguageItem("Telugu", "తెలుగు", false,"TEL"));
        languageItems.add(new LanguageItem("Tamil", "தமிழ்", false,"TAM"));
        languageItems.add(new LanguageItem("Bengali", "বাঙ্গালি", false,"BEN"));
    }

    /**
     * Shows progress and blocks touches on the window, then asks the SDK for the user's info. The
     * response is not used: success and failure both go on to exitOnboarding. The getActivity
     * checks stop the callbacks when the fragment is detached before the reply arrives.
     */
    private void loadUserInfo() {
        progressBar.setVisibility(View.VISIBLE);
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        );
        SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().getUserInfo(new UserManager.UserCallback<User>() {
            @Override
            public void onSuccess(User response) {
                if (getActivity() == null) {
                    return;
                }
                exitOnboarding();
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                if (getActivity() == null) {
                    return;
                }
                exitOnboarding();
            }
        });
    }

    /**
     * Maps each LanguageItem to a ContentLanguage. The native label becomes the display text, and
     * the name, code and selected flag are copied across. It appends to displayLanguages, so
     * onCreateView clears that list first.
     */
    private void buildDisplayLanguageList() {
        for (LanguageItem languageItem : (List<LanguageItem>) languageItems) {
            ContentLanguage language = new ContentLanguage();
            language.setDisplaytText(languageItem.getDisplayName());
            language.setName(languageItem.getName());
            language.setIsSelected(languageItem.isSelected());
            language.setCode(languageItem.getCode());
            displayLanguages.add(language);
        }

    }

    /**
     * Lifts the touch block before leaving. NEW_TASK together with CLEAR_TASK replaces the whole
     * task with MainActivity, so back cannot return to this screen; finish then closes the current
     * activity. fromSignup is passed on as an extra.
     */
    private void openMainActivity() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Intent intent;
        intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("fromSignup", fromSignup);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Stores the screen type and both flags in the arguments Bundle, which the fragment keeps when
     * it is recreated. onAttach reads the flags back from it.
     */
    public static LanguageFragment newInstance(ScreenType clickState , boolean fromSignup, boolean fromIntro) {
        LanguageFragment fragment = new LanguageFragment();
        Bundle args = new Bundle();
        args.putSerializable(AppUtils.screenType, clickState);
        args.putBoolean(AppUtils.fromSignup, fromSignup);
        args.putBoolean(AppUtils.fromIntro, fromIntro);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * MainActivity opens when launchMainOnFinish or fromSignup is true. Only when both are false
     * is the host finished with RESULT_OK, after the touch block is lifted. Example: opened from
     * settings with fromIntro=false and fromSignup=false, the host closes and reports OK to its
     * caller.
     */
    private void exitOnboarding() {
        if(launchMainOnFinish) {
            openMainActivity();
        } else if(!fromSignup) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            openMainActivity();
        }
    }

    /**
     * Takes a comma-separated code string such as "HIN,TEL". It logs an analytics event, blocks
     * the UI and sends the full string to the server. The first code is stored as the single
     * preferred language and the full string as the multi-language preference. On success it goes
     * on through loadUserInfo to exit. On failure it stays on screen so the user can try again.
     */
    private void updateUserLanguage(final String selectedLangCodes) {
        if (selectedLangCodes == null) {
            return;
        }

        saveLanguagePreference(selectedLangCodes);
        progressBar.setVisibility(View.VISIBLE);
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        );
        Logger2.info("Lang", "set pref lang langfra3");
        // Example: "HIN,TEL" splits to ["HIN","TEL"] and langFirst becomes "HIN". "ENG" has no
        // comma, so it is kept whole.
        String langFirst = selectedLangCodes; // Default value
        if(selectedLangCodes.contains(",")) {
            String[] langArray = selectedLangCodes.split(",");
            if(langArray != null && langArray.length > 0) {
                langFirst = langArray[0]; // Take only the first value
            }
        }

        // A final copy is needed so the anonymous callback below can capture it.
        final String finalLangFirst = langFirst;
        // The request is sent only when the SDK exposes a user manager.
        if (SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getUserManager() != null) {
            SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().updateUserPreferences(selectedLangCodes, new UserManager.UserCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    if (getActivity() == null) {
                        return;
                    }
                    Logger2.info("Lang", "set pref lang langfra");
                    // The failure branch below writes the same two preferences, so the choice is
                    // kept on the device even when the server update fails.
                    SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).setPreferedLanguages(finalLangFirst);
                    SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).setPreferedMultiLanguages(selectedLangCodes);
                    loadUserInfo();
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    if (getActivity() == null) {
                        return;
                    }
                    // Lifts the touch block and hides progress so the user can edit the choice and
                    // save again.
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    Logger2.info("Lang", "set pref lang langfra2");
                    SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).setPreferedLanguages(finalLangFirst);
                    SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).setPreferedMultiLanguages(selectedLangCodes);
                    progressBar.setVisibility(View.GONE);
                    if (getActivity() == null) {
                        return;
                    }
                    Toast.makeText(
                            activity,
                            error.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            });
        }

    }

    /**
     * Only records an analytics event with the code string as an attribute; nothing is stored
     * here. A NullPointerException from the tracker is caught, so the save flow goes on either
     * way.
     */
    private void saveLanguagePreference(String preferredLanguageName) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put(AnalyticsTracker2.languagesKey, preferredLanguageName);
            AnalyticsTracker2.getInstance().trackEventWithAttributes(AnalyticsTracker2.selectedLanguageKey, hashMap);
        } catch (NullPointerException e) {
            return;
        }
    }

    /**
     * First clears every flag, then selects the entry whose code matches the app's display
     * language, ignoring case. For example, "tel" selects only Telugu. If no entry matches, every
     * entry is marked selected.
     */
    private void selectDisplayLanguage() {
        if (displayLanguages != null) {
            for (int i = 0; i < displayLanguages.size(); i++) {
                ContentLanguage language = (ContentLanguage) displayLanguages.get(i);
                language.setIsSelected(false);
            }

            String displayLanguage = "";
            if (OTTApplication.getInstance() != null) {
                displayLanguage = OTTApplication.getInstance().getDisplayLanguage();
            }

            boolean isUserLanguageFound = false;
            for (int i = 0; i < displayLanguages.size(); i++) {
                ContentLanguage language = (ContentLanguage) displayLanguages.get(i);
                if (language.getCode().equalsIgnoreCase(displayLanguage)) {
                    isUserLanguageFound = true;
                    language.setIsSelected(true);
                }
            }

            // If user language not found in display list, select display language as All.
            if (isUserLanguageFound == false) {
                for (int i = 0; i < displayLanguages.size(); i++) {
                    ContentLanguage language = (ContentLanguage) displayLanguages.get(i);
                    language.setIsSelected(true);

                }
            }
        }
    }

    /**
     * Finds the saved languages. For a logged-in user this is the langs of the profile parental
     * details entry matching the user's profile id when AppConstants.enabledByDefault is set, and
     * the user's languages otherwise. For a guest it is the multi-language preference, or the
     * single preferred language if that is blank. The method only sets flags to true and never
     * clears them.
     */
    private void selectContentLanguages() {
        if (contentLanguages != null) {
            String languages = "";

            if (SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null) {
                if(AppConstants.enabledByDefault){

                    User loggedUser = SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
                    List<User.ProfileParentalDetails> profileParentalDetails = loggedUser.getProfileParentalDetails();

                    if(profileParentalDetails!=null && loggedUser.getProfileId()!=null){

                        Integer profileId = loggedUser.getProfileId();

                        // If several entries share the profile id, the last match wins.
                        for(User.ProfileParentalDetails obj: loggedUser.getProfileParentalDetails()) {
                            // The cast unboxes the Integer profile id, so this is a numeric
                            // comparison rather than a reference comparison.
                            if (obj.getProfileId() == (int) profileId) {
                                languages = obj.getLangs();
                            }
                        }

                    }
                } else {
                    languages = SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser().getLanguages();
                }
            } else {
                languages = SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).getPreferedMultiLanguages();
                if (languages == null || languages.trim().length() == 0) {
                    languages = SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).getPreferedeLanguages();
                }
            }

            // languageArray stays null when the string has no comma, and the whole string is then
            // compared as one code. Example: "HIN,TAM" becomes ["HIN","TAM"], while "HIN" leaves
            // the array null.
            String[] languageArray = null;
            if(languages != null && languages.length() > 0) {
                if(languages.contains(",")) {
                    languageArray = languages.split(",");
                }
            }


            // When languages is null, equalsIgnoreCase returns false for every entry, so the
            // fallback below selects all of them.
            boolean isUserLanguageFound = false;
            for (int i = 0; i < contentLanguages.size(); i++) {
                ContentLanguage language = (ContentLanguage) contentLanguages.get(i);

                if (languageArray != null) {
                    for (int j = 0; j < languageArray.length; j++) {
                        if (language.getCode().equalsIgnoreCase(languageArray[j])) {
                            isUserLanguageFound = true;
                            language.setIsSelected(true);
                        }
                    }
                } else {
                    if (language.getCode().equalsIgnoreCase(languages)) {
                        isUserLanguageFound = true;
                        language.setIsSelected(true);
                    }
                }

            }

            // If user language not found in content list, select all languages.
            if (isUserLanguageFound == false) {
                // Example: a stored code that is not in the list, such as "FRE", gives no match,
                // so every content language ends up selected.
                for (int i = 0; i < contentLanguages.size(); i++) {
                    ContentLanguage language = (ContentLanguage) contentLanguages.get(i);
                    language.setIsSelected(true);
                }
            }
        }
    }


    /**
     * One listener is shared by the save, clear and cancel buttons and by the toolbar select-all
     * view. It dispatches on the clicked view's id.
     */
    View.OnClickListener buttonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.saveButton) {
                String selectedLanguagesCode = collectSelectedLanguageCodes();
                // An empty string means no item is checked. The user gets a toast and nothing is
                // sent.
                if (selectedLanguagesCode.isEmpty()) {
                    Toast.makeText(activity, R.string.select_one_lang, Toast.LENGTH_LONG).show();
                    return;
                } else {
                    // These branches match the modes set up in onCreateView. With both flags on,
                    // the checked radio button picks the content or display path. With
                    // multi-language only, it takes the display path and logs analytics events.
                    // With the filter only, it takes the content path. With neither flag on, no
                    // branch runs.
                    if(AppConfig.multiLanguageEnabled && RemoteConfigLoader.enableLanguageFilter) {
                        if (contentRadio.isChecked()) {
                            AnalyticsTracker.getInstance().logEventToProviders("profile_language", AnalyticsHelper.getHelper().formatLanguage(selectedLanguagesCode));
                            updateUserLanguage(selectedLanguagesCode);
                        } else if (displayRadio.isChecked()) {
                            String displayLanguage = preferenceHelper.getDisplayLanguage();
                            Logger2.debug("", "display_language>> " + displayLanguage);
                            // The server is called only when the choice differs from the stored
                            // display language. Example: stored "ENG" and selected "ENG" shows the
                            // select-another toast instead.
                            if (!selectedLanguagesCode.equalsIgnoreCase(displayLanguage)) {
                                changeDisplayLanguage(selectedLanguagesCode);
                            } else {
                                Toast.makeText(activity, activity.getResources().getString(R.string.select_anotherlanguage), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else if(AppConfig.multiLanguageEnabled && !RemoteConfigLoader.enableLanguageFilter){
                        String displayLanguage = preferenceHelper.getDisplayLanguage();
                        Logger2.debug("", "display_language>> " + displayLanguage);
                        if (!selectedLanguagesCode.equalsIgnoreCase(displayLanguage)) {
                            AnalyticsTracker.getInstance().logEventToProviders("language_selected", AnalyticsHelper.getHelper().buildAttributes(selectedLanguageName, selectedLanguagesCode));
                            AnalyticsTracker.getInstance().trackCleverTapEvent(activity, "language_selected", AnalyticsHelper.getHelper().buildAttributes(selectedLanguageName, selectedLanguagesCode));
                            changeDisplayLanguage(selectedLanguagesCode);
                        } else {
                            Toast.makeText(activity, activity.getResources().getString(R.string.select_anotherlanguage), Toast.LENGTH_SHORT).show();
                        }
                    } else if(RemoteConfigLoader.enableLanguageFilter){
                        AnalyticsTracker.getInstance().logEventToProviders("profile_language", AnalyticsHelper.getHelper().formatLanguage(selectedLanguagesCode));
                        updateUserLanguage(selectedLanguagesCode);
                    }
                }
            } else if (id == R.id.clearButton) {
                clearAllLanguages();
            } else if (id == R.id.cancelButton) {
                // In the signup flow, cancel still goes through loadUserInfo, which ends in
                // exitOnboarding whatever the outcome. Elsewhere it acts like back.
                if (fromSignup) {
                    loadUserInfo();
                } else {
                    getActivity().onBackPressed();
                }
            }
        }
    };

    /**
     * Hands the reset to the adapter; does nothing before an adapter exists.
     */
    void clearAllLanguages() {
        Logger2.info("clear All languages", "+++++++");
        if (adapter != null) {
            adapter.clearLanguageSelection();
        }
    }

    /**
     * Reloads the app configuration after a display-language change. Success and failure both go
     * on to exitOnboarding, unless the activity is gone or already finishing.
     */
    public void fetchConfiguration() {
        SdkProvider.Companion.initAppManager(OTTApplication.getCurrentContext()).getConfigurationData(null, new AppManager.AppManagerCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                exitOnboarding();
                Logger2.debug("getConfigarationdata", "getConfigarationdata is success");
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                exitOnboarding();

            }
        });
    }

    /**
     * Copies the adapter's items and appends the code of each selected item followed by a comma,
     * then removes the trailing comma. Example: Hindi and Tamil selected in that order give
     * "HIN,TAM," and then "HIN,TAM". With nothing selected, or with no adapter or holder, it
     * returns "". As a side effect, selectedLanguageName becomes the name of the last selected
     * item.
     */
    public String collectSelectedLanguageCodes() {
        ArrayList languages = new ArrayList<>();
        String savedLanguages = "";
        if (adapter != null && adapter.getLanguageHolder() != null) {

            if (adapter.getLanguageHolder().getItems() != null) {
                languages.addAll(adapter.getLanguageHolder().getItems());
                for (int i = 0; i < languages.size(); i++) {
                    ContentLanguage language = (ContentLanguage) languages.get(i);
                    if (language.getIsSelected()) {
                        selectedLanguageName = ((ContentLanguage) languages.get(i)).getName();
                        savedLanguages = savedLanguages + language.getCode() + ",";
                    }
                }
            }

            // savedLanguages starts as "" and is only appended to, so this check is reached with a
            // non-null string.
            if (savedLanguages != null && savedLanguages.endsWith(",")) {
                savedLanguages = savedLanguages.substring(0, savedLanguages.length() - 1);
            }
        }


        Logger2.info("savedLanguges : ", "+++++++++++" + savedLanguages);

        return savedLanguages;
    }

    @Override
    public void onItemClicked(int position, Object item) {

    }

    /**
     * Public entry point that runs the same user-info load, so it also ends in exitOnboarding.
     */
    public void refreshUserInfo() {
        loadUserInfo();
    }

    /**
     * Sends the code to the server. On success it applies the matching locale in the app and the
     * SDK, stores the code in the SDK preferences and in AppPreferences, and then fetches
     * configuration, which leads to exit. On failure it hides progress and shows the error; this
     * path does not set the touch block.
     */
    public void changeDisplayLanguage(final String languageCode) {
        progressBar.setVisibility(View.VISIBLE);
        SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().updateUserDisplayPreference(languageCode, new UserManager.UserCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (getActivity()== null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                    return;
                }

                // The cases are case-sensitive and use the codes from initLanguageItems. For
                // example, "TAM" applies Tamil, while any other value, including "tam", falls to
                // the English default.
                switch(languageCode){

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
                        SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).setLocaleTelugu(getActivity());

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

                /*
                 * SetPreference
                 */
                if(SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext())!= null) {
                    SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).setDisplayLanguage(languageCode);
                    preferenceHelper.setDisplayLanguage(languageCode);
                }
                // The extra display-language key is written only when no user is logged in.
                if (SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null) {
                    preferenceHelper.setDisplayLanguageAlt(languageCode);
                }
                // The progress bar stays visible until fetchConfiguration leaves the screen.
                fetchConfiguration();
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                if (getActivity()== null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Redraws every row, then records the tapped item's name for analytics. Both lists hold
     * ContentLanguage objects, which is what makes the cast hold.
     */
    @Override
    public void onItemSelected(int position, Object item) {
        adapter.notifyDataSetChanged();
        selectedLanguageName = ((ContentLanguage) item).getName();
    }


    /**
     * Caches the activity, the SDK and the resources. The host must implement TitleHost, or the
     * cast throws ClassCastException. fromIntro is stored as launchMainOnFinish. Without arguments
     * both flags keep their false defaults.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        ottSdk = SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext());

        resources = context.getResources();
        callback = (TitleHost) context;
        if (getArguments() != null) {

            ScreenType screenType = (ScreenType) getArguments().getSerializable(AppUtils.screenType);
            boolean fromSignup = getArguments().getBoolean(AppUtils.fromSignup);
            if (fromSignup) {
                this.fromSignup = true;
            } else {
                this.fromSignup = false;
            }

            boolean fromintro = getArguments().getBoolean(AppUtils.fromIntro);
            if(fromintro) {
                this.launchMainOnFinish = true;
            } else {
                this.launchMainOnFinish = false;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.lang_fragment, null);
        langLayout = (RelativeLayout) view.findViewById(R.id.lang_RelativeLayout);
        headerTitle = (TextView) view.findViewById(R.id.headerTitle);
        subTitle = (TextView) view.findViewById(R.id.subTitleTV);
        saveButton = (AppCompatButton) view.findViewById(R.id.saveButton);
        clearButton = (AppCompatButton) view.findViewById(R.id.clearButton);
        cancelButton = (AppCompatButton) view.findViewById(R.id.cancelButton);
        preferenceHelper = AppPreferences.getInstance(getContext());
        languagesRecyclerView = (RecyclerView) view.findViewById(R.id.VIEW_LANGUAGES);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // The toolbar select-all view is looked up and hidden only when the host is MainActivity.
        if (getActivity() instanceof MainActivity) {
            selectAllView = (TextView) getActivity().findViewById(R.id.toolbar_selectall);
            if (selectAllView != null) {
                selectAllView.setVisibility(View.GONE);
            }
        }

        languagesRecyclerView.setHasFixedSize(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        languagesRecyclerView.setLayoutManager(gridLayoutManager);
        languagesRecyclerView.setItemAnimator(new DefaultItemAnimator());


        // Content languages are loaded only when configs are available.
        if (SdkProvider.Companion.initConfigs(OTTApplication.getCurrentContext()) != null) {
            contentLanguages = SdkProvider.Companion.initAppManager(OTTApplication.getCurrentContext()).getContentLanguages();
         }

       // Both lists are cleared before they are rebuilt, so returning to this view does not add
       // duplicate rows.
       languageItems.clear();
       displayLanguages.clear();
       initLanguageItems();
       buildDisplayLanguageList();

        radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup_for_content);
        displayRadio = (RadioButton) view.findViewById(R.id.radiobuttonforDisplay);
        contentRadio = (RadioButton) view.findViewById(R.id.radiobuttonforContent);

        // Condition to check multilanguage is enabled or not
        if(AppConfig.multiLanguageEnabled && RemoteConfigLoader.enableLanguageFilter) {
            radioGroup.setVisibility(View.VISIBLE);
            if (radioGroup != null) {
                contentRadio.setChecked(true);
                adapter = new ScreenListAdapter(getActivity(), ScreenType.VIEW_LANGUAGES, contentLanguages, true, saveButton, displayRadio, contentRadio, headerTitle, subTitle);
                languagesRecyclerView.setAdapter(adapter);
                adapter.setItemListener(this);
            }
        } else if(AppConfig.multiLanguageEnabled && !RemoteConfigLoader.enableLanguageFilter){
            radioGroup.setVisibility(View.GONE);
            contentRadio.setVisibility(View.GONE);
            contentRadio.setChecked(false);
            displayRadio.setChecked(true);
            selectDisplayLanguage();

            languagesRecyclerView.setHasFixedSize(true);
            gridLayoutManager = new GridLayoutManager(getActivity(), 1);
            languagesRecyclerView.setLayoutManager(gridLayoutManager);
            languagesRecyclerView.setItemAnimator(new DefaultItemAnimator());

            adapter = new ScreenListAdapter(getActivity(), ScreenType.VIEW_LANGUAGES, displayLanguages, false, saveButton, displayRadio, contentRadio, headerTitle, subTitle);
            languagesRecyclerView.setAdapter(adapter);
            adapter.setItemListener(this);
        } else if(RemoteConfigLoader.enableLanguageFilter) {
            radioGroup.setVisibility(View.GONE);
            adapter = new ScreenListAdapter(getActivity(), ScreenType.VIEW_LANGUAGES, contentLanguages);
            languagesRecyclerView.setAdapter(adapter);
            adapter.setItemListener(this);
        }

        // Runs in every mode and marks the saved content languages on contentLanguages.
        selectContentLanguages();

        // on triggering radio button
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each switch builds a new adapter and layout manager and runs the matching
                // pre-selection again. Content uses two columns and multi-select; display uses one
                // column. Display pre-selection clears flags first, but content pre-selection only
                // adds them, so toggles the user made earlier on contentLanguages stay.
                if (checkedId == R.id.radiobuttonforContent) {
                    selectContentLanguages();

                    languagesRecyclerView.setHasFixedSize(true);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                    languagesRecyclerView.setLayoutManager(gridLayoutManager);
                    languagesRecyclerView.setItemAnimator(new DefaultItemAnimator());

                    adapter = new ScreenListAdapter(getActivity(), ScreenType.VIEW_LANGUAGES, contentLanguages, true, saveButton, displayRadio, contentRadio, headerTitle, subTitle);
                    languagesRecyclerView.setAdapter(adapter);
                    adapter.setItemListener(LanguageFragment.this);
                } else {
                    selectDisplayLanguage();

                    languagesRecyclerView.setHasFixedSize(true);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                    languagesRecyclerView.setLayoutManager(gridLayoutManager);
                    languagesRecyclerView.setItemAnimator(new DefaultItemAnimator());

                    adapter = new ScreenListAdapter(getActivity(), ScreenType.VIEW_LANGUAGES, displayLanguages, false, saveButton, displayRadio, contentRadio, headerTitle, subTitle);
                    languagesRecyclerView.setAdapter(adapter);
                    adapter.setItemListener(LanguageFragment.this);
                }

            }

        });

        // All three buttons share buttonClickListener, which tells them apart by view id.
        saveButton.setOnClickListener(buttonClickListener);
        clearButton.setOnClickListener(buttonClickListener);
        cancelButton.setOnClickListener(buttonClickListener);

        if(selectAllView!=null) {
            selectAllView.setOnClickListener(buttonClickListener);
        }
        return view;
    }

    /**
     * Sets the host's title every time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        callback.setTitle(resources.getString(R.string.update_languages));

    }

    /**
     * When the fragment stops, the host's support action bar is shown again if the host has one.
     */
    @Override
    public void onStop() {
        if (((AppCompatActivity) getActivity() != null) && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        }

        super.onStop();
    }

    /**
     * Holds one fixed display language: English name, native label, selected flag and code. It is
     * only read, when buildDisplayLanguageList copies it into a ContentLanguage.
     */
    public class LanguageItem {
        private String name;
        private String displayName;
        private boolean selected;
        private String code;

        LanguageItem(String name, String displayName, boolean selected, String code) {
            this.name = name;
            this.displayName = displayName;
            this.selected = selected;
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }


    }
}
