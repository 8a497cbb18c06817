/*
 * Runs a language-selection screen where the user picks content languages, a single display
 * language, or either one through two radio tabs, and then saves the choice. onCreateView chooses
 * one of three list setups from two configuration flags and fills the adapter from one of three
 * sources: parsed config JSON items, the application manager's content languages, or five built-in
 * display languages. Each source is pre-marked from stored preferences before it is shown. Save
 * reads the selected code back from the adapter and sends it to the SDK user manager. A content
 * save then refreshes user info, while a display save switches locale and reloads configuration,
 * and both paths end in processLaunchActivity, which picks the next screen from the fromIntro and
 * fromSignup arguments.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.adapters.ListRecyclerViewAdapter;
import com.evberen.ott.analytics.AnalyticsConstants;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.analytics.AnalyticsV2;
import com.evberen.ott.enums.ScreenType;
import app.callbacks.TitleHost;
import com.evberen.ott.interfaces.ItemClickListener;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Configurations;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.Preferences;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.ContentLanguage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Meant to be built through newInstance so that the arguments read in onAttach exist; adapter item
 * clicks come back through the ItemClickListener methods below.
 */
public class ContentFiltersFragment extends Fragment implements ItemClickListener {

    /**
     * Set in onAttach from the host context; onResume uses it to set the screen title.
     */
    private TitleHost fragmentCallback;
    private ListRecyclerViewAdapter mlistAdapter;
    private RecyclerView recyclerView;
    private Activity mactivity;
    private Resources resources;
    /**
     * Filled only when the config has no content-language JSON, from the application manager; it
     * backs the content tab of the two-tab mode.
     */
    private List<ContentLanguage> languageList = new ArrayList<>();

    /**
     * Items parsed from the config JSON; only the content-filter-only mode shows this list.
     */
    private List<ContentLanguageData.ContentLanguageItem> languageListdata = new ArrayList<>();
    private AppCompatButton saveButton;
    private AppCompatButton clearButton;
    private AppCompatButton cancelButton;
    private Preferences preferences;
    /**
     * Set from the arguments in onAttach; together with fromIntro it decides where
     * processLaunchActivity sends the user.
     */
    private boolean fromSignup = false;
    private boolean fromIntro=false;
    private RelativeLayout lang_RelativeLayout;
    private ProgressBar mProgressBar;
    private OttSDK ottSDK;
    /**
     * Holds the name or title of the item last clicked, or of the first selected item found by
     * getSavedLanguages; the display-only save passes it to analytics.
     */
    private String selectedLang;
    private RadioGroup radioGroupforContent;
    private RadioButton radioButtonforDisplay;
    private RadioButton radioButtonforContent;
    private TextView headerTitle;
    private TextView subTitle;
    private TextView selectAll;

    /**
     * ContentLanguage copies of dis_languages, built by fetchDisplayLanguageList and used by both
     * display-language modes.
     */
    private List<ContentLanguage> display_languageslist = new ArrayList<>();


    List<DisplayLanguages> dis_languages = new ArrayList<>();

    /**
     * Appends the fixed display-language table: name, label shown to the user, unselected flag and
     * code. The codes must match the cases in updatePreferencesforDisplayLanguage, because any
     * other code falls through to the English locale there.
     */
    private void UpdateManualDisplaylanguages()
    {
        dis_languages.add(new DisplayLanguages("English","English",false, "ENG"));
        dis_languages.add(new DisplayLanguages("Hindi","हिंदी",false, "HIN"));
        dis_languages.add(new DisplayLanguages("Telugu","తెలుగు",false, "TEL"));
        dis_languages.add(new DisplayLanguages("Tamil","தமிழ்",false, "TAM"));
        dis_languages.add(new DisplayLanguages("Bengali","বাঙ্গালি",false, "BEN"));
    }

    public ContentFiltersFragment() {
        // Required empty public constructor
    }


    /**
     * Shows the progress bar and makes the window ignore touches until the next screen opens, then
     * fetches the current user's info.
     */
    private void callUserInfoAPI() {
        mProgressBar.setVisibility(View.VISIBLE);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // Both outcomes go on to processLaunchActivity, so the screen moves on even when the
        // request fails; a callback that arrives after the fragment has left its activity is
        // dropped.
        ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().getUserInfo(new UserManager.UserCallback<User>() {
            @Override
            public void onFailure(Error error) {
                if (getActivity() == null) {
                    return;
                }
                processLaunchActivity();
            }

            @Override
            public void onSuccess(User result) {
                if (getActivity() == null) {
                    return;
                }
                processLaunchActivity();
            }
        });
    }

    /**
     * Turns each DisplayLanguages entry into a ContentLanguage with the same text, name, code and
     * selection flag, in table order, so the adapter can show the five display languages.
     */
    private void fetchDisplayLanguageList()
    {

        for (DisplayLanguages displayLanguages : dis_languages) {
            ContentLanguage languages = new ContentLanguage();
            languages.setDisplaytText(displayLanguages.getDisplaytext());
            languages.setName(displayLanguages.getName());
            languages.setIsSelected(displayLanguages.getisSelected());
            languages.setCode(displayLanguages.getCode());
            display_languageslist.add(languages);
        }
    }

    /**
     * Clears the touch block set by the earlier request, then replaces the whole task with
     * MainActivity and passes fromSignup on as an extra.
     */
    private void launchMainActivity() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Intent homeIntent = new Intent(getActivity(), MainActivity.class);
        homeIntent.putExtra("fromSignup",fromSignup);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK together with CLEAR_TASK makes MainActivity the only activity in its task, so
        // back cannot return to this screen; finishing the current activity then closes the host
        // as well.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homeIntent);
        getActivity().finish();
    }

    /**
     * Packs the screen type and the two flow flags into the argument bundle, which is kept when
     * the system recreates the fragment; onAttach reads the flags back from it.
     */
    public static ContentFiltersFragment newInstance(ScreenType screenType,
                                             boolean fromSignUp, boolean fromIntro) {
        ContentFiltersFragment fragment = new ContentFiltersFragment();
        Bundle args = new Bundle();
        args.putSerializable(NavigationConstants.SCREEN_TYPE, screenType);
        args.putBoolean(NavigationConstants.FROM_SIGNUP,fromSignUp);
        args.putBoolean(NavigationConstants.FROM_INTRO,fromIntro);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * fromIntro takes priority: it records an onboarding event and opens MainActivity. Otherwise,
     * outside signup, the host finishes with RESULT_OK so the caller regains control, and during
     * signup MainActivity is opened.
     */
    private void processLaunchActivity() {
        if(fromIntro){
            AnalyticsUtils.getInstance().trackEventForAahaBranchIO(AnalyticsConstants.BR_EVENT_APP_ONBOARDING,null);
            launchMainActivity();
        }else if (!fromSignup) {
            // The touch block has to be removed here, because this branch does not pass through
            // launchMainActivity, which would otherwise clear it.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            launchMainActivity();
        }
    }

    /**
     * Saves a content-language selection: it records analytics, blocks touches, sends the full
     * string to the user manager and stores the result locally. A null argument returns before
     * anything happens.
     */
    private void requestUpdateLanguages(String languages) {
        if (languages == null)
            return;
        trackEvent(languages);
        mProgressBar.setVisibility(View.VISIBLE);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        String[] multilanguages = null;
        String selectedLanguage = languages;
        // For "TEL,HIN" the split gives ["TEL","HIN"], so "TEL" is kept as the single preferred
        // language while the full "TEL,HIN" string is sent and stored as the multi-language value.
        if (languages.contains(",")) {
            multilanguages = languages.split(",");
            if (multilanguages != null && multilanguages.length > 0) {
                selectedLanguage = multilanguages[0];
            }
        }
        CustomLog.e("Lang", "set pref lang langfra3");
        // Runs before the request is sent, so it is set whether or not the update succeeds.
        ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).setInitialLaunch(true);
        if (ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager() != null) {

            // A copy is needed because the anonymous callbacks can capture only effectively final
            // locals, and selectedLanguage is reassigned above.
            String finalSelectedLanguage = selectedLanguage;
            ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().updateUserPreferences(languages,new UserManager.UserCallback<String>() {
                @Override
                public void onFailure(Error error) {
                    // On failure both language values are still stored locally and the touch block
                    // is lifted, but the screen stays open and shows the server message.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    CustomLog.e("Lang", "set pref lang langfra2");
                    ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).setPreferedLanguages(finalSelectedLanguage);
                    ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).setPreferedMultiLanguages(languages);
                    mProgressBar.setVisibility(View.GONE);
                    if (getActivity() == null) {
                        return;
                    }
                    Toast.makeText(mactivity, error.getMessage(), Toast.LENGTH_LONG).show();

                }

                // On success the two language values are stored, and callUserInfoAPI then
                // refreshes the user and moves on, which keeps the progress bar and the touch
                // block in place.
                @Override
                public void onSuccess(String result) {
                    if (getActivity() == null) {
                        return;
                    }
                    CustomLog.e("Lang", "set pref lang langfra");
                    if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()) != null) {
                        ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).setPreferedLanguages(finalSelectedLanguage);
                        ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).setPreferedMultiLanguages(languages);
                    }
                    callUserInfoAPI();

                }
            });
        }
    }


    private void selectAllLanguages(){
        mlistAdapter.selectAllLanguages();
    }

    // Reports the chosen languages to analytics
    private void trackEvent(String data) {
        HashMap<String, String> keyValue = new HashMap<>();

        // An exception from the analytics call is swallowed, so requestUpdateLanguages still goes
        // on with the update.
        try {
            keyValue.put(AnalyticsV2.ATTRIBUTE_LANGUAGE, data);
            AnalyticsV2.getInstance().trackEvent(AnalyticsV2.EVENT_LANGUAGE, keyValue);

        } catch (NullPointerException e) {

        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mactivity = getActivity();
        ottSDK= ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext());
        resources = context.getResources();
        // The host activity must implement TitleHost, or the cast throws
        // ClassCastException.
        fragmentCallback = (TitleHost) context;
        // With no arguments both flags stay false, and processLaunchActivity then finishes the
        // host with RESULT_OK.
        if (getArguments() != null) {
            ScreenType type = (ScreenType) getArguments().getSerializable(NavigationConstants.SCREEN_TYPE);
            if (getArguments().getBoolean(NavigationConstants.FROM_SIGNUP)) {
                fromSignup = true;
            } else {
                fromSignup = false;
            }

            if(getArguments().getBoolean(NavigationConstants.FROM_INTRO)){
                fromIntro = true;
            }else{
                fromIntro = false;
            }

        }
    }


    /**
     * Binds the views, loads the language sources, and then builds the adapter for one of three
     * modes chosen from ClientConfiguration.isSupportMultipleDisplayLanguages and
     * Configurations.enableContentLanguageFilter. If both flags are false, no adapter is set.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.content_filter_fragment, null);
        lang_RelativeLayout = view.findViewById(R.id.lang_RelativeLayout);
        headerTitle = view.findViewById(R.id.headerTitle);
        subTitle = view.findViewById(R.id.subTitleTV);
        saveButton = view.findViewById(R.id.saveButton);
        clearButton = view.findViewById(R.id.clearButton);
        cancelButton = view.findViewById(R.id.cancelButton);
        preferences = Preferences.instance(getContext());
        recyclerView = view.findViewById(R.id.VIEW_LANGUAGES);
        mProgressBar = view.findViewById(R.id.progressBar);
        // The select-all view belongs to the MainActivity toolbar and is hidden there; in any
        // other host selectAll stays null and gets no listener.
        if(getActivity() instanceof MainActivity) {
            selectAll= getActivity().findViewById(R.id.toolbar_selectall);
            if (null != selectAll)
                selectAll.setVisibility(View.GONE);
        }

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Config JSON takes priority. When it is present only languageListdata is filled, and
        // languageList keeps its empty default.
        Configs mConfigs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
        if (mConfigs != null
                && mConfigs.getContentLanguageData() != null){
            String ChallengeDetailsDatastring = mConfigs.getContentLanguageData();
            ContentLanguageData challengeDetailsData = new Gson().fromJson(ChallengeDetailsDatastring,  ContentLanguageData.class);
            languageListdata  = challengeDetailsData.getItems();
        }else if (ApiUtils.Companion.getUtilApplicationManager(OTTApplication.getContext()) != null) {
            languageList = ApiUtils.Companion.getUtilApplicationManager(OTTApplication.getContext()).getContentLanguages();
        }
        // Both display-language modes read display_languageslist, so it is built before the mode
        // is chosen.
        UpdateManualDisplaylanguages();
        fetchDisplayLanguageList();

        radioGroupforContent =  view.findViewById(R.id.radiogroup_for_content);
        radioButtonforDisplay =  view.findViewById(R.id.radiobuttonforDisplay);
        radioButtonforContent =  view.findViewById(R.id.radiobuttonforContent);

          // Two-tab mode opens on the content tab, with each content language marked from the
          // stored preferences.
          if (ClientConfiguration.isSupportMultipleDisplayLanguages && Configurations.enableContentLanguageFilter){
              radioGroupforContent.setVisibility(View.VISIBLE);
              if (radioGroupforContent != null) {
                  radioButtonforContent.setChecked(true);
                  for (ContentLanguage language : languageList) language.setIsSelected(getCheckStatus(language));
                  mlistAdapter = new ListRecyclerViewAdapter(getActivity(), ScreenType.VIEW_LANGUAGES, languageList,true,saveButton,radioButtonforDisplay,radioButtonforContent,headerTitle,subTitle);
                  recyclerView.setAdapter(mlistAdapter);
                  mlistAdapter.setItemClickListener(this);
              }
          }else if (ClientConfiguration.isSupportMultipleDisplayLanguages && !Configurations.enableContentLanguageFilter){

              radioGroupforContent.setVisibility(View.GONE);
              radioButtonforContent.setVisibility(View.GONE);
              radioButtonforContent.setChecked(false);
              radioButtonforDisplay.setChecked(true);


              updateDisplayLanguageSelectStatus();
              recyclerView.setHasFixedSize(true);
              RecyclerView.LayoutManager layoutManagerD = new GridLayoutManager(getActivity(), 1);
              recyclerView.setLayoutManager(layoutManagerD);
              recyclerView.setItemAnimator(new DefaultItemAnimator());
              mlistAdapter = new ListRecyclerViewAdapter(getActivity(), ScreenType.VIEW_LANGUAGES,
                      display_languageslist,false,saveButton,radioButtonforDisplay,radioButtonforContent,headerTitle,subTitle);
              recyclerView.setAdapter(mlistAdapter);
              mlistAdapter.setItemClickListener(this);
          }else if (Configurations.enableContentLanguageFilter){
              radioGroupforContent.setVisibility(View.GONE);
              updateLanguageSelectStatus();
              mlistAdapter = new ListRecyclerViewAdapter(getActivity(), ScreenType.VIEW_LANGUAGES, languageListdata);
              recyclerView.setAdapter(mlistAdapter);
              mlistAdapter.setItemClickListener(this);

          }

        // Every tab switch builds a new adapter and re-marks the list from stored state, so
        // unsaved picks on the other tab are lost. The content tab uses two columns and the
        // display tab one.
        radioGroupforContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if(checkedId == R.id.radiobuttonforContent) {

                    for (ContentLanguage language : languageList) language.setIsSelected(getCheckStatus(language));
                    recyclerView.setHasFixedSize(true);
                    RecyclerView.LayoutManager layoutManagerC = new GridLayoutManager(getActivity(), 2);
                    recyclerView.setLayoutManager(layoutManagerC);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    mlistAdapter = new ListRecyclerViewAdapter(getActivity(), ScreenType.VIEW_LANGUAGES,
                            languageList,true,saveButton,radioButtonforDisplay,radioButtonforContent,headerTitle,subTitle);
                    recyclerView.setAdapter(mlistAdapter);
                    mlistAdapter.setItemClickListener(ContentFiltersFragment.this);
                }else {

                    updateDisplayLanguageSelectStatus();
                    recyclerView.setHasFixedSize(true);
                    RecyclerView.LayoutManager layoutManagerD = new GridLayoutManager(getActivity(), 1);
                    recyclerView.setLayoutManager(layoutManagerD);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    mlistAdapter = new ListRecyclerViewAdapter(getActivity(), ScreenType.VIEW_LANGUAGES,
                            display_languageslist,false,saveButton,radioButtonforDisplay,radioButtonforContent,headerTitle,subTitle);
                    recyclerView.setAdapter(mlistAdapter);
                    mlistAdapter.setItemClickListener(ContentFiltersFragment.this);
                }
            }
        });

        // One listener serves every button and tells them apart by view id.
        saveButton.setOnClickListener(onclick);
        clearButton.setOnClickListener(onclick);
        cancelButton.setOnClickListener(onclick);
        if (null != selectAll)
            selectAll.setOnClickListener(onclick);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the TitleHost cast made in onAttach, so the title is set again each time the
        // fragment returns to the foreground.
        fragmentCallback.setTitle(resources.getString(R.string.update_languages));
    }

    @Override
    public void onStop() {
        // Shows the host's support action bar again when the fragment stops, if the activity and
        // its action bar exist.
        if (((AppCompatActivity) getActivity()) != null
                && ((AppCompatActivity) getActivity()).getSupportActionBar()
                != null)
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        super.onStop();
    }


    /**
     * Save reads the selection and sends it down the path for the current mode. Clear hands off to
     * the adapter. Cancel either finishes the signup flow or goes back.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.saveButton:
                    // abc is the code of the first selected item; an empty string means nothing is
                    // selected, so the save stops with a toast.
                    String abc = getSavedLanguages();
                    if (abc.isEmpty()) {
                        Toast.makeText(mactivity, R.string.select_one_lang, Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (ClientConfiguration.isSupportMultipleDisplayLanguages && Configurations.enableContentLanguageFilter) {
                        if (radioButtonforContent.isChecked()) {
                            AnalyticsUtils.getInstance().trackEventForCleverTap("profile_language", AnalyticsManager.getInstance().generateProfileNameWithLanguageMap(abc));
                            requestUpdateLanguages(abc);
                        } else if (radioButtonforDisplay.isChecked()) {
                            String de_lang = preferences.getDisplayLanguage();
                            CustomLog.d("", "display_language>> " + de_lang);
                            // The comparison ignores case: if "ENG" is stored and "ENG" is picked
                            // again, only a toast is shown and no request is sent.
                            if (!abc.equalsIgnoreCase(de_lang)) {
                                updatePreferencesforDisplayLanguage(abc);
                            } else {
                                Toast.makeText(mactivity, mactivity.getResources().getString(R.string.select_anotherlanguage), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else if (ClientConfiguration.isSupportMultipleDisplayLanguages && !Configurations.enableContentLanguageFilter){
                        String de_lang = preferences.getDisplayLanguage();
                        CustomLog.d("", "display_language>> " + de_lang);
                        if (!abc.equalsIgnoreCase(de_lang)) {
                            AnalyticsUtils.getInstance().trackEventForCleverTap("language_selected", AnalyticsManager.getInstance().generateLanguageSelectedMap(selectedLang,abc));
                            AnalyticsUtils.getInstance().trackBranchIOEvent(mactivity, "language_selected", AnalyticsManager.getInstance().generateLanguageSelectedMap(selectedLang,abc));
                            updatePreferencesforDisplayLanguage(abc);
                        } else {
                            Toast.makeText(mactivity, mactivity.getResources().getString(R.string.select_anotherlanguage), Toast.LENGTH_SHORT).show();
                        }
                    } else if (Configurations.enableContentLanguageFilter) {
                        AnalyticsUtils.getInstance().trackEventForCleverTap("profile_language", AnalyticsManager.getInstance().generateProfileNameWithLanguageMap(abc));
                        requestUpdateLanguages(abc);
                    }
                    break;
                case R.id.clearButton:
                    clearAllLanguages();
                    break;
                // During signup, cancel still refreshes the user and moves on through
                // processLaunchActivity; otherwise it hands off to the activity's back handling.
                case R.id.cancelButton:
                    if (fromSignup) {
                        callUserInfoAPI();
                    } else {
                        getActivity().onBackPressed();
                    }
                    break;
            }
        }
    };

    @Override
    public void onClickAction(int position, Object object) {
    }

    /**
     * Clearing is done entirely by the adapter; the fragment keeps no selection state of its own.
     */
    void clearAllLanguages() {
        CustomLog.e("clear All languages", "+++++++");
        mlistAdapter.getClearLanguages();
    }

    /**
     * Always refreshes the user info and leaves through processLaunchActivity, whatever fromSignup
     * is, unlike the cancel button.
     */
    public void onBackPressed() {
        callUserInfoAPI();
    }

    /**
     * Holds one row of the built-in display-language table, with values set once in the
     * constructor. As a non-static inner class it needs a fragment instance, and it is only
     * created in UpdateManualDisplaylanguages.
     */
    public class DisplayLanguages
    {

        private String name;
        private String displaytext;
        private boolean isSelsected;
        private String code;

        DisplayLanguages(String Name,String DisplayText,boolean IsSelsected, String Code)
        {
            this.name=Name;
            this.displaytext=DisplayText;
            this.isSelsected = IsSelsected;
            this.code=Code;

        }

        public String getCode() {
            return code;
        }

        public String getDisplaytext() {
            return displaytext;
        }

        public String getName() {
            return name;
        }

        public boolean getisSelected() {
            return isSelsected;
        }
    }

    /**
     * Refreshes the whole adapter after a row click and records the clicked row's name. The object
     * must be a ContentLanguage or the cast throws ClassCastException.
     */
    @Override
    public void onClick(int position, Object object) {

        mlistAdapter.notifyDataSetChanged();
        selectedLang = ((ContentLanguage)object).getName();
    }

    /**
     * Reports whether a language's code is in the stored multi-language value, or in the single
     * preferred language when that value is empty. Case is ignored, for example stored "tel,hin"
     * matches code "TEL".
     */
    public boolean getCheckStatus(ContentLanguage contentLanguage) {
        String userLangAry = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getPreferedMultiLanguages();

        if (userLangAry == null || userLangAry.trim().length() == 0) {
            userLangAry = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getPreferedeLanguages();
        }
        String[] languges_User = null;
        if (userLangAry != null && userLangAry.length() > 0) {
            // Without a comma the whole stored string is compared as one code, so "TEL" matches
            // only the code "TEL".
            if (userLangAry.contains(",") ) {
                languges_User = userLangAry.split(",");
            }
            if (languges_User != null) {
                for (int i = 0; i < languges_User.length; i++) {
                    if (contentLanguage.getCode().equalsIgnoreCase(languges_User[i])) {
                        return true;
                    }
                }
            } else {
                if (contentLanguage.getCode().equalsIgnoreCase(userLangAry)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the code of the first selected item in the adapter's view-holder list, and also
     * updates selectedLang with that item's title. It returns "" when there is no adapter, no view
     * holder or no selection.
     */
    public String getSavedLanguages()
    {

        List<ContentLanguageData.ContentLanguageItem> genreList = new ArrayList<>();
        String supportedData = "";

        if (mlistAdapter != null && mlistAdapter.getLanguageViewHolder() != null) {
            if ( mlistAdapter.getLanguageViewHolder().getContentLanguagesList() != null) {
                genreList.addAll(mlistAdapter.getLanguageViewHolder().getContentLanguagesList());

                for (int i=0;i<genreList.size();i++){
                    if (genreList.get(i).getIsSelected()) {
                        selectedLang = genreList.get(i).getTitle();
                        supportedData = genreList.get(i).getCode();
                        // Stopping at the first match means only one code is returned, even if
                        // several items are selected.
                        break;
                    }
                }
            }
            // Drops a single trailing comma, for example "TEL," becomes "TEL".
            if (supportedData != null && supportedData.endsWith(",")) {
                supportedData = supportedData.substring(0, supportedData.length() - 1);
            }
        }
        CustomLog.e("savedLanguges : ","+++++++++++"+supportedData);

        return supportedData;
    }

    /**
     * Marks as selected the display language whose code matches the application's current display
     * language, after first clearing every flag.
     */
    private void updateDisplayLanguageSelectStatus(){

        if (display_languageslist != null) {
            for (int i = 0; i < display_languageslist.size(); i++) {
                ContentLanguage contentLanguage = display_languageslist.get(i);
                contentLanguage.setIsSelected(false);
            }
            String deflang = "";
            if (OTTApplication.getInstance() != null) {
                deflang = OTTApplication.getInstance().getDisplayLanguage();
            }

            boolean isSelected = false;
            for (int j = 0; j < display_languageslist.size(); j++) {
                ContentLanguage contentLanguage = display_languageslist.get(j);
                if (contentLanguage.getCode().equalsIgnoreCase(deflang)) {
                    contentLanguage.setIsSelected(true);
                    isSelected = true;
                }
            }

            // If no code matches the current display language, every entry is marked selected
            // instead.
            if (!isSelected){
                for (int j = 0; j < display_languageslist.size(); j++) {
                    ContentLanguage contentLanguage = display_languageslist.get(j);
                     contentLanguage.setIsSelected(true);
                }
            }
        }

    }

    /**
     * Clears every config item, then selects those whose codes appear in the user's saved
     * languages, compared without regard to case.
     */
    private void updateLanguageSelectStatus() {
        String supportedData = "";
        if (languageListdata != null) {
            for (int i = 0; i < languageListdata.size(); i++) {
                ContentLanguageData.ContentLanguageItem language = languageListdata.get(i);
                language.setIsSelected(false);
            }
            // A logged-in user with profiles supported uses the langs of the profile whose id
            // matches the current one; a logged-in user without profiles uses the user's own
            // languages.
            if(ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser()!=null){
                if(Constants.IS_USER_PROFILES_SUPPORTED){
                    User user = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser();
                    int currentProfileId = 0;
                    if (user != null) {
                        List<User.ProfileParentalDetails> profileParentalDetails = user.getProfileParentalDetails();
                        if (user.getProfileParentalDetails() != null && user.getProfileId() != null) {
                            currentProfileId = user.getProfileId();
                            // If more than one detail entry has the current profile id, the last
                            // one found decides.
                            for (User.ProfileParentalDetails profileParentalDetail : profileParentalDetails) {
                                if (profileParentalDetail.getProfileId() == currentProfileId) {
                                   supportedData = profileParentalDetail.getLangs();
                                }
                            }
                        }
                    }
                }else{
                    supportedData = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser().getLanguages();
                }
            }else {

                // A guest falls back from the multi-language preference to the single preferred
                // language when the first one is empty.
                supportedData = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getPreferedMultiLanguages();
                if ((supportedData == null) || (supportedData.trim().length() == 0))
                    supportedData = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getPreferedeLanguages();
            }
            String[] languges_User = null;
            if (supportedData != null && supportedData.length() > 0) {
                // Only a comma-separated value is split; a single code goes to the else branch
                // below, which compares the whole string.
                if (supportedData.contains(",") ) {

                    languges_User = supportedData.split(",");
                }
            }
            for (int j = 0; j < languageListdata.size(); j++) {
                ContentLanguageData.ContentLanguageItem language = languageListdata.get(j);
                if (languges_User != null) {
                    for (int i = 0; i < languges_User.length; i++) {
                        if (language.getCode().equalsIgnoreCase(languges_User[i])) {
                            language.setIsSelected(true);
                            break;
                        }
                    }
                } else {
                    if (language.getCode().equalsIgnoreCase(supportedData)) {
                        language.setIsSelected(true);
                    }
                }
            }

        }
    }

    /**
     * Sends the chosen display code to the user manager. On success it switches the app and SDK
     * locale, stores the code and reloads configuration, and on failure it hides the progress bar
     * and shows the error.
     */
    public void updatePreferencesforDisplayLanguage(final String abc) {
        mProgressBar.setVisibility(View.VISIBLE);
        ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().updateUserDisplayPreference( abc, new UserManager.UserCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Callbacks that arrive after the activity is finishing or destroyed are
                        // dropped, since the locale calls need a live activity.
                        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                            // Each code selects the matching locale setters on the application and
                            // the SDK, and an unknown code falls back to English. For example
                            // "TAM" sets the Tamil locale on both.
                            switch (abc) {
                                case "ENG":
                                    OTTApplication.setEnglishLocale(getActivity());
                                    OttSDK.setLocaleEnglish(getActivity());
                                    break;
                                case "HIN":
                                    OTTApplication.setHindiLocale(getActivity());
                                    ottSDK.setLocaleHindi(getActivity());
                                    break;
                                case "TEL":
                                    OTTApplication.setTeluguLocale(getActivity());
                                    ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).setLocaleTelugu(getActivity());
                                    break;
                                case "TAM":
                                    OTTApplication.setTamilLocale(getActivity());
                                    ottSDK.setLocaleTamil(getActivity());
                                    break;
                                case "BEN":
                                    OTTApplication.setBengaliLocale(getActivity());
                                    ottSDK.setLocaleBengali(getActivity());
                                    break;
                                default:
                                    OTTApplication.setEnglishLocale(getActivity());
                                    OttSDK.setLocaleEnglish(getActivity());
                            }
                            // The code is written to both preference stores, so
                            // preferences.getDisplayLanguage returns it on the next save
                            // comparison.
                            if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()) != null) {
                                ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).setDisplayLanguage(abc);
                                preferences.setDisplayLanguage(abc);
                            }
                            // With no logged user, the code is also kept as the guest display
                            // language.
                            if(ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser()==null) {
                                preferences.setNonLoggedUserDisplayLanguage(abc);
                            }
                            // Configuration is reloaded after the locale change, and that reload
                            // then leaves the screen.
                            getConfigarationdata();
                        }
                    }

                    @Override
                    public void onFailure(Error error) {
                        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                            mProgressBar.setVisibility(View.GONE);
                            Toast.makeText(mactivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        }

    /**
     * Requests the application configuration and then calls processLaunchActivity whether the
     * request succeeds or fails, unless the activity is gone or finishing.
     */
    public void getConfigarationdata() {
        ApiUtils.Companion.getUtilApplicationManager(OTTApplication.getContext()).getConfigurationData(null, new AppManager.AppManagerCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject object) {
                if(getActivity() != null && !getActivity().isFinishing()){
                    processLaunchActivity();
                    CustomLog.d("getConfigarationdata","getConfigarationdata is success");
                }
            }

            @Override
            public void onFailure(Error error) {
                if(getActivity() != null && !getActivity().isFinishing()){
                    processLaunchActivity();
                }
            }
        });
    }

}
