/*
 * Hosts a pager of content pages for the submenus of the menu picked by the host activity's bottom
 * tab, with a top tab row for those pages and a second row for the selected page's own submenus.
 * Menus come from the cached menu list, or from a configuration request when none are cached, and
 * subMenuList1 then backs both the adapter and the top row. Selecting a top tab logs analytics and
 * may open a browser and fall back to an earlier tab; otherwise it fills the second row. Selecting
 * in the second row asks the current HomeFragment to switch section. The tab listeners and public
 * methods share the position fields, so each handler reads values that earlier handlers wrote.
 */
package com.evberen.ott.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.analytics.AnalyticsV2;
import com.evberen.ott.analytics.MyRecoManager;
import com.evberen.ott.interfaces.ErrorCallback;
import app.callbacks.ToolbarController;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Configurations;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.SubMenu;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.user.ContentLanguage;
import com.evberen.ottsdk.rest.network.RestAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements MainActivity.ViewPagerClickListener; its onClick here moves the pager to a given
 * page.
 */
public class ViewPagerFragment extends BaseFragment implements MainActivity.ViewPagerClickListener{

    ViewPager viewPager;
    TabLayout tabLayout;
    MyAdapter adapter;
    /**
     * Full menu list read from the application manager; subMenuList1 is the submenu list of the
     * entry at the bottom tab position.
     */
    public List<Menu> menuList;
    /**
     * subMenuList1 holds the pager's pages and tabLayout's tabs and is replaced by reference.
     * subMenuList holds the children of the selected top entry and langTabLayout's tabs; it is
     * created on first use and refilled in place.
     */
    List<SubMenu> subMenuList, subMenuList1;
    ToolbarController mFragmentHost;
    String name, code;
    /**
     * Set true by updateData before a language update and reset to false when that update fails.
     */
    boolean refreshPager = false;
    /**
     * Content languages, reordered by getLanguageData so the user's preferred ones come first.
     */
    private List<ContentLanguage> languageList = new ArrayList<>();
    TabLayout langTabLayout;
    String[] languagesStringArray;
    /**
     * Index of the language tab whose code equals the preferred language; -1 until getLanguageData
     * finds one, which falls back to 0.
     */
    int preferedLanguageTabPosition = -1;
    /**
     * Positions in langTabLayout and tabLayout, where -1 means none yet. previous_menuPosition is
     * the top tab to return to after a browser entry is chosen. previous_submenuPosition is loaded
     * from selectedTabPositionMap in getSubMenus.
     */
    int selected_submenuPosition = -1;
    int previous_submenuPosition = -1;
    int previous_menuPosition = -1;
    int selected_menuPosition = -1;

    /**
     * Lets updateData skip the progress bar on its first call only.
     */
    boolean firstTime = true;

    boolean maintabSelected = false;

    /**
     * Maps a top tab position to the last langTabLayout position selected under it; written by the
     * langTabLayout listener, read by getSubMenus.
     */
    HashMap<Integer,Integer> selectedTabPositionMap = new HashMap<>();
    /**
     * Guard for the tabLayout listener. It is set in onTabSelected and cleared in onTabUnselected,
     * so a second onTabSelected with no unselect in between does nothing.
     */
    private boolean isTabSelected = false;
    /**
     * Kept so onDestroyView can remove this same instance from the activity's AppBarLayout.
     */
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;


    /**
     * Recursively sets the same font on every TextView below group, depth first, looking the font
     * up again for each TextView. It needs the fragment attached, because requireContext throws
     * otherwise.
     */
    void changeFontInViewGroup(ViewGroup group){
        Typeface font;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if(TextView.class.isAssignableFrom(view.getClass())){
                font = ResourcesCompat.getFont(requireContext(), R.font.poppins_regular);
                ((TextView) view).setTypeface(font);
            }else if(ViewGroup.class.isAssignableFrom(view.getClass())){
                changeFontInViewGroup((ViewGroup) group.getChildAt(i));
            }
        }
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.viewpager, container, false);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        langTabLayout = (TabLayout) rootView.findViewById(R.id.langTabLayout);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);

        // Styles whatever children the rows have at inflation. The tabs that setupWithViewPager
        // adds later get the font from changeFontInViewGroup in onActivityCreated.
        apply(tabLayout);
        apply(langTabLayout);

        mProgressBar.setVisibility(View.VISIBLE);
        // On devices not locked to portrait, the top row's height comes from the
        // toptablayout_height dimension; the cast assumes the row sits in a RelativeLayout.
        if (!OTTApplication.isPortraitOnly && getActivity() != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
            layoutParams.height = (int) getActivity().getResources().getDimension(R.dimen.toptablayout_height);
            tabLayout.setLayoutParams(layoutParams);
        }

        // Second-row listener. A selection at the position already stored in
        // selected_submenuPosition is ignored. Otherwise the new position is stored, recorded in
        // selectedTabPositionMap under the current top tab, and a section change is scheduled.
        langTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                CustomLog.e("viewpager", "tab set selected " + "" + tab.getText() + ": " + tab.getPosition());

                MyRecoManager.getInstance().setTAB_NAME(tab.getText().toString());
                // Example: with sub tab 1 stored, selecting tab 1 again returns here with no
                // refresh. Selecting tab 2 stores 2 and maps selected_menuPosition to 2.
                if (selected_submenuPosition == tab.getPosition()) {
                    return;
                }else{
                    selected_submenuPosition =  tab.getPosition();
                    if (selectedTabPositionMap != null){
                        selectedTabPositionMap.put(selected_menuPosition, selected_submenuPosition);
                    }
                }

                // This requires the adapter set by showContentLayout. The refresh runs 50 ms later
                // on the page current at that time, and only if that page is a HomeFragment. A
                // null subMenuList or an index past its end ends in a caught exception, and the
                // refresh is skipped.
                new Handler().postDelayed(() -> {
                    try {
                        Fragment currentFragment = getFragmentFromViewpager();
                        if (currentFragment != null && currentFragment instanceof HomeFragment){
                            ((HomeFragment)currentFragment).changeSection(subMenuList.get(selected_submenuPosition).getTargetPath());
                        }
                    } catch (NullPointerException | IndexOutOfBoundsException e) {
                    }
                }, 50);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                CustomLog.e("viewpager", "tab set unselected " + "" + tab.getText());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Runs as the activity's app bar scrolls. Collapsed means the absolute offset equals the
        // total scroll range, e.g. offset -200 with range 200. isAdded is checked because the
        // listener lives on the activity's app bar and can fire while this fragment is detached,
        // when requireContext would throw.
        offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                    // Collapsed
                    if (isAdded()) {
                        if (tabLayout != null) {
                            tabLayout.setBackground(requireContext().getDrawable(R.drawable.top_gradient_effect));
                        }
                    }
                } else {
                    // Expanded
                    if (isAdded()) {
                        if (tabLayout != null) {
                            tabLayout.setBackground(requireContext().getDrawable(R.drawable.top_gradient_effect));
                        }
                    }
                }
            }
        };
        ((MainActivity) getActivity()).appBarLayout.addOnOffsetChangedListener(offsetChangedListener);

        // Main handler for the top row. Besides analytics, it updates the previous and selected
        // menu positions, sends browser entries out of the pager, and for ordinary entries
        // rebuilds the second row through getSubMenus. It indexes subMenuList1 by tab position, so
        // the tabs must match that list, as setupWithViewPager makes them.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!isTabSelected) {
                    isTabSelected = true;
                    if (getActivity() != null){
                        NavigationUtils.sendAutoPlayPauseBroadCast(getActivity()); // send message to stop auto play on menu visit.
                    }
                    MyRecoManager.getInstance().setTAB_NAME(tab.getText().toString());
                    CustomLog.e("viewpager", "tab set selected1 " + "" + tab.getText() + ": " + tab.getPosition());

                    AnalyticsManager.getInstance().setHeaderButton(tab.getText().toString());

                    // The origin medium is set only when the tab differs from
                    // previous_menuPosition as it stood before this selection.
                    if(previous_menuPosition != tab.getPosition()){
                        MyRecoManager.getInstance().setOriginMedium("carousel");
                    }

                    String targetpath = subMenuList1.get(tab.getPosition()).getDisplayText();
                    AnalyticsManager.getInstance().setVIDEO_SCREEN_SOURCE(targetpath);
                    trackEvent(targetpath);
                    // Example: a first selection of tab 0 sets previous to 0. Selecting tab 2 next
                    // sets previous to 0, the old selected value, and selected to 2, so a browser
                    // entry at 2 sends the user back to 0.
                    if (previous_menuPosition == -1) {
                        previous_menuPosition = tab.getPosition();
                    } else {
                        previous_menuPosition = selected_menuPosition;
                    }
                    selected_menuPosition = tab.getPosition();
                    maintabSelected = true;
                    if (getActivity()  instanceof  MainActivity) {
                        ((MainActivity)getActivity()).onTabChanged();
                    }

                    // Browser entries are handled only when showMenuWebView is on and the entry
                    // has params with a target type. Both browser types return before getSubMenus,
                    // so the second row keeps its earlier tabs.
                    if (Configurations.showMenuWebView && subMenuList1.get(selected_menuPosition) != null && subMenuList1.get(selected_menuPosition).getParams() != null && subMenuList1.get(selected_menuPosition).getParams().getTargetType() != null) {
                        String internalBrowserUrl = subMenuList1.get(selected_menuPosition).getParams().getUrl();
                        if (subMenuList1.get(selected_menuPosition).getParams().getTargetType().equalsIgnoreCase("externalbrowser")) {
                            CustomLog.e("Viewpagerfragment", "Target type : " + subMenuList1.get(selected_menuPosition).getParams().getTargetType() + " selected Menu : " + selected_menuPosition + " previous submenu : " + previous_submenuPosition + " Selected subment position : " + selected_submenuPosition + " previous menu : " + previous_menuPosition);
                            // A blank URL opens nothing. Any exception from startActivity, such as
                            // no app handling ACTION_VIEW, is swallowed.
                            if (internalBrowserUrl != null && internalBrowserUrl.trim().length() > 0) {
                                try {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(internalBrowserUrl.trim()));
                                    startActivity(browserIntent);
                                } catch (Exception e) {

                                }
                            }
                            // The switch back runs 10 ms later, outside this callback. Selecting
                            // the previous tab first fires onTabUnselected for this one, which
                            // clears isTabSelected so the new selection is handled. With no valid
                            // previous position it falls back to tab 0 and moves the pager there
                            // too.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (previous_menuPosition > -1 && previous_menuPosition < subMenuList1.size()) {
                                        if (selected_menuPosition != previous_menuPosition) {
                                            tabLayout.getTabAt(previous_menuPosition).select();
                                        }
                                    } else {
                                        tabLayout.getTabAt(0).select();
                                        setCurrentTab(0);
                                    }
                                }
                            }, 10);
                            return;
                        } else if (subMenuList1.get(selected_menuPosition).getParams().getTargetType().equalsIgnoreCase("internalbrowser")) {
                            CustomLog.e("Viewpagerfragment", "Target type : " + subMenuList1.get(selected_menuPosition).getParams().getTargetType() + " selected Menu : " + selected_menuPosition + " previous submenu : " + previous_submenuPosition + " Selected subment position : " + selected_submenuPosition + " Previous menu : " + previous_menuPosition);
                            ((MainActivity) getActivity()).launchWebview(internalBrowserUrl, tab.getText().toString());
                            // The activity opens the web view first; the previous tab, or tab 0,
                            // is then selected at once, which re-enters this listener through
                            // onTabUnselected and onTabSelected.
                            if (previous_menuPosition > -1 && previous_menuPosition < subMenuList1.size()) {
                                tabLayout.getTabAt(previous_menuPosition).select();
                            } else {
                                tabLayout.getTabAt(0).select();
                                setCurrentTab(0);
                            }
                            return;
                        }
                    } else if (Configurations.showMenuWebView && subMenuList1.get(selected_menuPosition) != null) {
                        subMenuList1.get(selected_menuPosition).getParams();
                    }

                    // The pager's top margin is set later, when the asynchronous page request in
                    // checkDoTabHaveBanners answers.
                    if (ClientConfiguration.SET_PADDING_IF_BANNERS_AVAILABLE) {
                        checkDoTabHaveBanners(tab.getPosition());
                    }

                    // getting the sub menus and adding the tabs
                    getSubMenus(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                isTabSelected = false;
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        viewPager = (ViewPager) rootView.findViewById(R.id.pager);


        // Both rows stay hidden until showContentLayout shows the top one and getSubMenus decides
        // on the second.
        tabLayout.setVisibility(View.GONE);
        langTabLayout.setVisibility(View.GONE);

        // Placing the pager below the top row replaces its layout params with MATCH_PARENT in both
        // directions.
        if (ClientConfiguration.SHOW_VIEWPAGER_BELOW_THE_TABS) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.tabLayout);
            viewPager.setLayoutParams(layoutParams);
        }

        // getMenuListData fills subMenuList1 synchronously when menus are cached; the adapter that
        // reads it is built only later, in onActivityCreated. When menus must be fetched, the
        // pager can start with zero pages, and the fetch callback rebuilds it.
        initBasicViews(rootView);
        getMenuListData();

        return rootView;
    }

    /**
     * Used by both error layouts in getConfigurationData. Retry re-reads the cached menus,
     * fetching again if none are cached, and rebuilds the pager at once with whatever subMenuList1
     * holds then; a later fetch success rebuilds it again.
     */
    ErrorCallback errorCallback = new ErrorCallback() {
        @Override
        public void onRetryClicked() {
            getMenuListData();
            showContentLayout();
        }
    };
    /**
     * Reads the cached menu list. If it has entries, subMenuList1 becomes the submenu list of the
     * menu at the activity's bottom tab position; e.g. position 1 with three menus picks the
     * second menu's list. A position of -1, one past the end, or a host that is not MainActivity
     * leaves subMenuList1 emptied, or null if it was null. A null or empty cache falls through to
     * the network request.
     */
    private void getMenuListData() {
        menuList = ApiUtils.Companion.getUtilApplicationManager(OTTApplication.getContext()).getMenuList();
        if (menuList != null && menuList.size() != 0) {
            if (subMenuList1 != null) {
                subMenuList1.clear();
            }
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                int pos = ((MainActivity) getActivity()).getCurrentBottomTabPosition();
                if (pos > -1) {
                    if (menuList != null && pos < menuList.size()) {
                        subMenuList1 = menuList.get(pos).getSubMenus();
                    }
                }
            }
        } else {
            getConfigurationData();
        }
    }

    /**
     * Requests configuration data with the REST cache switched off, then reads the menu list again
     * from the application manager. The callbacks can arrive after the view is gone: success
     * rebuilds the pager only while getView is non-null, and failure shows the error layout only
     * while an activity is attached.
     */
    private void getConfigurationData() {
        //getting configuration data from api call if its not available
        RestAdapter.enableCache(false);
        ApiUtils.Companion.getUtilApplicationManager(OTTApplication.getContext()).getConfigurationData(null,new AppManager.AppManagerCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                showProgress(false);
                menuList = ApiUtils.Companion.getUtilApplicationManager(OTTApplication.getContext()).getMenuList();
                // An empty result shows the error layout, whose retry calls errorCallback. The
                // pager is rebuilt here once the menus are loaded.
                if (menuList == null || menuList.size() == 0) {
                    showBaseErrorLayout(true, getString(R.string.data_unavailable), "",errorCallback);
                } else {
                    if (subMenuList1 != null) {
                        subMenuList1.clear();
                    }
                    if (getActivity()  != null && getActivity() instanceof  MainActivity) {
                        int pos = ((MainActivity) getActivity()).getCurrentBottomTabPosition();
                        Toast.makeText(getActivity(), "bottom Tab position : " + pos, Toast.LENGTH_LONG).show();
                        if (pos > -1) {
                            if (menuList != null && pos < menuList.size()) {
                                subMenuList1 = menuList.get(pos).getSubMenus();
                            }
                        }
                    }
                    if (getView() != null) {
                        showContentLayout();
                    }
                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                showProgress(false);
                if (getActivity() != null) {
                    getActivity().isFinishing();
                    showBaseErrorLayout(true, getString(R.string.data_unavailable), "",errorCallback);
                }
            }
        });
    }


     /*
        checking does tab have banner , if banner available setting  padding to viewpager, so banner wont be hidden by tablayout
     */
    public void checkDoTabHaveBanners(int selectedTabPosition) {
        // The request is asynchronous, so the margin is applied when it answers. Example: a page
        // with two banners gets margin 0, a page with none gets 100, and a failed request gets 0.
        MediaCatalogManager mMediaCatalogManager = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext());
        mMediaCatalogManager.getPageContent(getTargetPath(selectedTabPosition), new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {
            @Override
            public void onSuccess(ContentPage data) {
                if(data!=null && data.getBanners() !=null && data.getBanners().size()>0){ // checking banner is available or not
                    // no needed to set padding
                    setContentPaddingToPager(false);
                }else { // setting the padding
                    setContentPaddingToPager(true);
                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                setContentPaddingToPager(false);
            }
        });
    }

    /**
     * Sets the pager's top margin to 100 pixels or 0. The cast needs margin layout params, which
     * RelativeLayout params are.
     */
    public void setContentPaddingToPager(boolean padding) {
        if (viewPager != null) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
            if (padding) {
                mlp.topMargin = 100;
            } else {
                mlp.topMargin = 0;
            }
            viewPager.setLayoutParams(mlp);
        }
    }

    /**
     * Builds language tabs in langTabLayout from the cached content languages. Codes in the
     * comma-separated multi-language preference move to the front, in the cached list's order;
     * e.g. cached en, hi, ta with preference ta,hi becomes hi, ta, en. The tab whose code matches
     * the single preferred language, or the first multi-language code when that is empty, becomes
     * preferedLanguageTabPosition.
     */
    private void getLanguageData() {

        languageList = ApiUtils.Companion.getUtilApplicationManager(OTTApplication.getContext()).getContentLanguages();

        if (languageList != null && languageList.size() != 0) {
            String prefmullang = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getPreferedMultiLanguages();
            String preflang = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getPreferedeLanguages();
            List<ContentLanguage> languageSortedList = new ArrayList<>();
            if (prefmullang != null && prefmullang.length() > 0) {
                if (prefmullang.contains(",")) {
                    languagesStringArray = prefmullang.split(",");
                    prefmullang = languagesStringArray[0];
                } else {
                    languagesStringArray = new String[1];
                    languagesStringArray[0] = prefmullang;
                }
            }
            if (preflang != null && preflang.length() > 0) {
                if (languagesStringArray == null) {
                    languagesStringArray = new String[1];
                    languagesStringArray[0] = prefmullang;
                }
            } else {
                preflang = prefmullang;
            }

            if (languageList != null && preflang.length() > 0 && languagesStringArray != null) {
                for (int i = 0; i < languageList.size(); i++) {
                    for (int k = 0; k < languagesStringArray.length; k++) {
                        if (languageList.get(i).getCode().equalsIgnoreCase(languagesStringArray[k].toString())) {
                            languageSortedList.add(languageList.get(i));
                        }
                    }
                }
                for (int i = 0; i < languageList.size(); i++) {
                    if (!languageSortedList.contains(languageList.get(i))) {
                        languageSortedList.add(languageList.get(i));
                    }
                }
                languageList.clear();
                languageList.addAll(languageSortedList);
            }

            for (int i = 0; i < languageList.size(); i++) {
                langTabLayout.addTab(langTabLayout.newTab().setText(languageList.get(i).getName()), i);
                if (preflang != null && preflang.length() > 0 && languageList.get(i).getCode().equalsIgnoreCase(preflang)) {
                    CustomLog.e("Lang", "tab mathced pref lang  " + preflang);
                    preferedLanguageTabPosition = i;
                }
            }

            // If no tab matches, the first language becomes the preference, stored locally and
            // sent to the server through updateDefaultLanguage, and tab 0 is chosen.
            if (preferedLanguageTabPosition < 0) {
                updateDefaultLanguage(languageList.get(0).getCode());
                preferedLanguageTabPosition = 0;
                ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).setPreferedLanguages(languageList.get(0).getCode());
            }
            CustomLog.e("Lang", "tab set pref lang tab position " + preferedLanguageTabPosition);

            // The selection is posted 20 ms later, after the tabs have been added.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (preferedLanguageTabPosition >= 0)
                        langTabLayout.getTabAt(preferedLanguageTabPosition).select();
                }
            }, 20);
        } else {
            // With no languages, the progress bar is hidden and the row stays hidden.
            showProgress(false);
            langTabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the code locally before sending it to the server and stores it again on failure, so
     * the local preference holds the code either way. Both outcomes hide the progress bar.
     */
    private void updateDefaultLanguage(String code) {
        CustomLog.e("Lang", "tab set pref lang langfra3");
        ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).setPreferedLanguages(code);
        UserManager userManager = ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager();
        userManager.updateUserPreferences(code, new UserManager.UserCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getActivity() == null) return;
                CustomLog.e("Lang", "tab set pref lang langfra");
                showProgress(false);
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                CustomLog.e("Lang", "set pref lang langfra2");
                ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).setPreferedLanguages(code);
                showProgress(false);
                if (getActivity() == null) return;
            }
        });
    }

    /**
     * Fetches the user's info again after a language change; both callbacks only check that the
     * fragment is attached.
     */
    private void callUserInfoAPI() {
        UserManager userManager = ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager();
        userManager.getUserInfo(new UserManager.UserCallback<User>() {
            @Override
            public void onSuccess(User data) {
                if (getActivity() == null) return;
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                if (getActivity() == null) return;
            }
        });
    }

    /**
     * Null or empty codes are ignored. Otherwise the code is stored locally and then sent to the
     * server. On success the user info is fetched again and the adapter notified, which rebuilds
     * every page because getItemPosition gives POSITION_NONE. On failure the pages are rebuilt as
     * well, refreshPager is reset and the server's message is shown.
     */
    private void requestUpdateLanguages(String code) {
        CustomLog.e("Lang", "tab set selected lang " + code);
        if (code == null || code.length() < 1)
            return;

        ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).setPreferedLanguages(code);
        UserManager userManager = ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager();
        userManager.updateUserPreferences(code, new UserManager.UserCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getActivity() == null) return;
                callUserInfoAPI();
                CustomLog.e("Lang", "tab set pref lang langfra");
                viewPager.getAdapter().notifyDataSetChanged();
                showProgress(false);
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                CustomLog.e("Lang", "tab set pref lang langfra2");
                ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).setPreferedLanguages(code);
                if (viewPager != null && viewPager.getAdapter() != null) {
                    viewPager.getAdapter().notifyDataSetChanged();
                }
                showProgress(false);
                refreshPager = false;
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends a tab_viewed event built from the tab name; a NullPointerException from the analytics
     * singletons is swallowed, so tab handling goes on.
     */
    private void trackEvent(String tabName) {
        try {
            AnalyticsUtils.getInstance().trackEventForCleverTap("tab_viewed", AnalyticsManager.getInstance().generateTopMenuCTA(tabName));
        } catch (NullPointerException e) {

        }
    }

    /**
     * Runs only once the pager has an adapter. The first call skips the progress bar, and later
     * calls show it until requestUpdateLanguages hides it. The tab position indexes languageList,
     * so the tabs must be the language tabs.
     */
    private void updateData(TabLayout.Tab tab) {
        if (viewPager.getAdapter() != null) {
            refreshPager = true;
            if (!firstTime) {
                showProgress(true);
            }
            firstTime = false;
            requestUpdateLanguages(languageList.get(tab.getPosition()).getCode());
            trackEvent(AnalyticsV2.EVENT_LANGUAGE_TAB + languageList.get(tab.getPosition()).getName());
        }
    }

    /**
     * Builds a new adapter over subMenuList1 and binds the top row to the pager.
     * setupWithViewPager creates one tab per page from getPageTitle and selects the current page's
     * tab, which runs the tabLayout listener; selected_menuPosition is reset to 0 to match page 0.
     */
    private void showContentLayout() {
        tabLayout.setVisibility(View.VISIBLE);
        langTabLayout.setVisibility(View.GONE);
        adapter = new MyAdapter(getChildFragmentManager());

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Clears any bottom padding set earlier by updateBottomPadding.
        viewPager.setPadding(0, 0, 0, 0);

         selected_menuPosition = 0;
        tabLayout.setupWithViewPager(viewPager);

        try {
            if (getActivity() != null && getActivity()  instanceof  MainActivity) {
                if (subMenuList1 != null && subMenuList1.size() > 0) {
                    ((MainActivity)getActivity()).updateNavigationFrom(subMenuList1.get(0).getDisplayText());
                }
            }
        } catch (Exception e) {

        }

        // Keeps the activity's navigation label in step with the page; positions past subMenuList1
        // and any exception are skipped.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    if (getActivity() != null && getActivity()  instanceof  MainActivity) {
                        if (subMenuList1 != null && subMenuList1.size() > position) {
                            ((MainActivity)getActivity()).updateNavigationFrom(subMenuList1.get(position).getDisplayText());
                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        CustomLog.e("Lang", "tab set pref lang langfra3");
        adapter.notifyDataSetChanged();
        showProgress(false);
    }

    /**
     * The pager is built here, after getMenuListData in onCreateView has filled subMenuList1 from
     * the cache. The font pass comes next, so it reaches the tabs setupWithViewPager just created.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showContentLayout();
        changeFontInViewGroup(tabLayout);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ToolbarController, otherwise this cast throws
        // ClassCastException.
        mFragmentHost = (ToolbarController) activity;
    }

    @Override
    public void onDestroyView() {
        // Removing the listener stops the activity's app bar from calling into this fragment's
        // views after they are destroyed.
        if (getActivity() instanceof MainActivity && offsetChangedListener != null) {
            ((MainActivity) getActivity()).appBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
        }
        super.onDestroyView();
    }

    /**
     * Syncs the timezone, then notifies the adapter, which rebuilds every page because
     * getItemPosition gives POSITION_NONE.
     */
    public void refreshData() {
        DownloadUtils.syncTimezone(getActivity());
        if(viewPager != null && viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    public void refreshFavourites() {
        if (viewPager != null && adapter != null) {
            // instantiateItem returns the fragment the adapter already holds for the current page,
            // or creates one. Only a HomeFragment is reloaded, with true here and false in
            // notifyDataSetChange.
            Fragment baseFragment = (Fragment) adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
            if (baseFragment != null && baseFragment instanceof HomeFragment) {
                ((HomeFragment) baseFragment).reloadContent(true);
            }
        }
    }

    public boolean isEPGFragment() {
        // True when the current page's code is tv_guide or tvguide, ignoring case. False when the
        // pager or list is missing or the current item is past the list.
        return viewPager != null && subMenuList1 != null && viewPager.getCurrentItem() < subMenuList1.size() && ("tv_guide".equalsIgnoreCase(subMenuList1.get(viewPager.getCurrentItem()).getCode())||"tvguide".equalsIgnoreCase(subMenuList1.get(viewPager.getCurrentItem()).getCode()));
    }

    public boolean isMyRecordingFragment() {
        return viewPager != null && subMenuList1 != null && viewPager.getCurrentItem() < subMenuList1.size() && ("myrecordings".equalsIgnoreCase(subMenuList1.get(viewPager.getCurrentItem()).getCode()) || "my_recordings".equalsIgnoreCase(subMenuList1.get(viewPager.getCurrentItem()).getCode()));
    }


    /**
     * Compares targetPath with the current page's path, ignoring case; e.g. a page with path
     * /Movies matches /movies. A null targetPath throws inside the try and gives false.
     */
    public boolean isValidTab(String targetPath) {
        try {
            int selectedTab = getCurrentTab();
            if (selectedTab >= 0) {
                if (targetPath.equalsIgnoreCase(getTargetPath(selectedTab))) {
                    return true;
                }
            }
        } catch (Exception e) {

        }


        return false;
    }


    public int getCurrentTab() {
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }

        return -1;
    }

    public String getTargetPath(int currentTab) {
        // Returns an empty string when subMenuList1 is null or currentTab is past its end.
        if (subMenuList1 != null && currentTab < subMenuList1.size()) {
            return subMenuList1.get(currentTab).getTargetPath();
        }
        return "";
    }



    public void setCurrentTab(int currentTab) {
        if (viewPager != null) {
            // Scrolls smoothly; because of setupWithViewPager, the top row follows the page.
            viewPager.setCurrentItem(currentTab, true);
        }
    }


    public void notifyDataSetChange() {
        if (viewPager != null && adapter != null) {
            Fragment baseFragment = (Fragment) adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
            if (baseFragment != null && baseFragment instanceof HomeFragment) {
                ((HomeFragment) baseFragment).reloadContent(false);
            }
        }
    }

    public Fragment getFragmentFromViewpager(){
        // Needs the adapter and pager set by showContentLayout; before that it throws
        // NullPointerException, which the second-row refresh catches.
        return (Fragment) adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
    }

    public void updateBottomPadding(int size) {
        if (viewPager != null) {
            // Replaces all pager padding with only a bottom value; showContentLayout resets it to
            // 0.
            viewPager.setPadding(0, 0, 0, size);
        }
    }

    public void setCurrentSubMenuTab(int position){
        if (langTabLayout != null && langTabLayout.getTabAt(position) != null){
            // Selecting a tab here runs the langTabLayout listener just as a tap does.
            langTabLayout.getTabAt(position).select();
        }
    }
    public int getCurrentSubMenuTab(){
        if (langTabLayout != null){
            // -1 when the row is missing; TabLayout also gives -1 when no tab is selected.
            return langTabLayout.getSelectedTabPosition();
        }
        return  -1;
    }
    @Override
    public void onClick(View view, int position, Object model) {
        // Moves the pager 20 ms later and ignores negative positions. The navigation label comes
        // from menuList, not subMenuList1, at the same position; a null list or an index past its
        // end is caught.
        new Handler().postDelayed(() -> {
            if (position >=0){
                setCurrentTab(position);
            }

        },20);
        try {
            if (getActivity() != null && getActivity()  instanceof  MainActivity) {
                ((MainActivity)getActivity()).updateNavigationFrom(menuList.get(position).getDisplayText());
            }
        } catch (Exception e) {

        }
    }

    public void onResume() {
        super.onResume();
        // The host's title is set only when name is set; expandToolBar(false) is called on every
        // resume.
        if (name != null) {
            mFragmentHost.setTitle(name);
        }
        if (mFragmentHost != null) {
            mFragmentHost.expandToolBar(false);
        }
    }

    /**
     * Rebuilds the second row from the children of the given top entry. If the entry has no child
     * list, the method returns after clearing subMenuList but before touching langTabLayout, so
     * the old tabs and visibility stay. An empty child list hides the row.
     */
    private void getSubMenus(int selectedTabPosition) {
        if (subMenuList1 != null && subMenuList1.size() > 0 && selectedTabPosition < subMenuList1.size()) {

            if (subMenuList != null) {
                subMenuList.clear();
            }

            if (subMenuList1.get(selectedTabPosition).getSubMenus() != null) {
                if (subMenuList==null){
                    subMenuList = new ArrayList<>();
                }
                subMenuList.addAll(subMenuList1.get(selectedTabPosition).getSubMenus());
            } else {
                return;
            }

            if (langTabLayout != null) {
                langTabLayout.removeAllTabs();
            }

            if (subMenuList != null && subMenuList.size() != 0) {
                langTabLayout.setVisibility(View.VISIBLE);
                if (selectedTabPositionMap != null && selectedTabPositionMap.containsKey(selected_menuPosition)){
                    previous_submenuPosition = selectedTabPositionMap.get(selected_menuPosition);
                }
                // Adding the first tab to the emptied row selects it, so the langTabLayout
                // listener runs for position 0; it does nothing when selected_submenuPosition is
                // already 0.
                for (int i = 0; i < subMenuList.size(); i++) {
                    langTabLayout.addTab(langTabLayout.newTab().setText(subMenuList.get(i).getDisplayText()), i);
                }
                // More children than the tab_count integer make the row scrollable; e.g. with
                // tab_count 4, five children scroll and four fill the width.
                if (subMenuList != null && subMenuList.size() > getResources().getInteger(R.integer.tab_count)) {
                    langTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                } else {
                    langTabLayout.setTabMode(TabLayout.MODE_FIXED);
                    langTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                }
            } else {
                langTabLayout.setVisibility(View.GONE);
            }
        }
    }


    public boolean hadSubMenus(int position) {
        // True when the menuList entry at position has a non-empty submenu list; menuList must be
        // set and the position in range.
        if (menuList.get(position).getSubMenus() != null && menuList.get(position).getSubMenus().size() > 0) {
            return true;
        }
        return false;
    }

    public String  getCurrentMainMenuTargetPath(int selectedPosition) {
        // Bounds are checked against menuList. The subMenuList1 entry at that position wins when
        // present, otherwise the menu's own path is used, and an out-of-range position gives an
        // empty string.
        if (menuList != null && selectedPosition < menuList.size()) {
            if (subMenuList1!=null && subMenuList1.size()>selectedPosition){
                return subMenuList1.get(selectedPosition).getTargetPath();
            }else{
                return menuList.get(selectedPosition).getTargetPath();
            }
        }
        return "";
    }

    /**
     * Page adapter over subMenuList1. Its constructor makes the top row scrollable in both cases
     * and centers the tabs when there are no more entries than tab_count.
     */
    class MyAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();

        public MyAdapter(FragmentManager fm) {
            super(fm);
            if (subMenuList1 != null && subMenuList1.size() > getResources().getInteger(R.integer.tab_count)) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            }
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            // NullPointerException and IllegalStateException from the base class committing its
            // page transaction are swallowed, so that update is dropped instead of crashing.
            try {
                super.finishUpdate(container);
            } catch (NullPointerException | IllegalStateException e){
            }
        }

        @Override
        public Fragment getItem(int position) {
            CustomLog.e("internalBrowserCheck","internal browser : "+(subMenuList1.get(position).getParams() != null ? subMenuList1.get(position).getParams().getTargetType() : null));
            // Rules are checked in order and ignore case. Browser target types, when
            // showMenuWebView is on, give a browser fragment; codes tvguide, guide, mobile_tvguide
            // and tv_guide_mobile give the guide; pricing and settings give their own screens;
            // anything else is a content fragment.
            if (Configurations.showMenuWebView && subMenuList1.get(position) != null && subMenuList1.get(position).getParams() != null && subMenuList1.get(position).getParams().getTargetType() != null && (subMenuList1.get(position).getParams().getTargetType().equalsIgnoreCase("externalbrowser") || subMenuList1.get(position).getParams().getTargetType().equalsIgnoreCase("internalbrowser"))) {
                return NavigationUtils.createBrowserFragment(subMenuList1.get(position).getParams().getTargetType(), subMenuList1.get(position).getParams().getUrl());
            }
            if (Configurations.showMenuWebView && subMenuList1.get(position) != null) {
                subMenuList1.get(position).getParams();
            }
            if (subMenuList1.get(position) != null && subMenuList1.get(position).getCode() != null && (subMenuList1.get(position).getCode().equalsIgnoreCase("tvguide") || subMenuList1.get(position).getCode().equalsIgnoreCase("guide") || subMenuList1.get(position).getCode().equalsIgnoreCase("mobile_tvguide") || subMenuList1.get(position).getCode().equalsIgnoreCase("tv_guide_mobile"))) {

                return NavigationUtils.createEpgFragment(getActivity().getResources().getString(R.string.tv_guide),subMenuList1.get(position).getTargetPath(), position);
            }else if (subMenuList1.get(position) != null && subMenuList1.get(position).getCode() != null && (subMenuList1.get(position).getCode().equalsIgnoreCase("pricing"))) {

                return NavigationUtils.createPaymentFragment("PACKAGES",subMenuList1.get(position).getTargetPath(), position);
            }  else if (subMenuList1.get(position) != null && subMenuList1.get(position).getCode() != null && (subMenuList1.get(position).getCode().equalsIgnoreCase("settings"))) {
                return NavigationUtils.createSettingsMenuFragment("ACCOUNTS",subMenuList1.get(position).getTargetPath(), position);
            }else {
                return NavigationUtils.createContentFragmentWithType(subMenuList1.get(position).getDisplayText(), getTargetPath(position), subMenuList1.get(position).getTargetPath(),position);
            }

        }

        @Override
        public Parcelable saveState() {
            // Returning null saves no page state, so after a restore the pages are built again
            // through getItem.
            return null;
        }

        @Override
        public int getCount() {
            // Zero pages while subMenuList1 is null, e.g. while menus are still being fetched.
            if (subMenuList1 == null) return 0;
            return subMenuList1.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Both outcomes are POSITION_NONE, so every notifyDataSetChanged discards and rebuilds
            // all pages.
            return refreshPager ? POSITION_NONE : POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return subMenuList1.get(position).getDisplayText();
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container,final int position,@NonNull Object object) {
            // Runs whenever the pager settles on a primary page. It inflates a custom tab view
            // with each entry's display text and attaches it only to tabs that have none yet, so
            // the first pass sets them all and later inflations are dropped; both branches do the
            // same. A tab must exist for every entry of subMenuList1.
            super.setPrimaryItem(container, position, object);
            for (int i=0;i < subMenuList1.size();i++) {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.viewpager_custom_tab_view,null);
                TextView t = v.findViewById(R.id.tabContent);
                if(position == i){
                    t.setText(subMenuList1.get(position).getDisplayText());
                    if (tabLayout.getTabAt(position).getCustomView()==null){
                        tabLayout.getTabAt(position).setCustomView(v);
                    }
                }else{
                    t.setText(subMenuList1.get(i).getDisplayText());
                    if (tabLayout.getTabAt(i).getCustomView()==null){
                        tabLayout.getTabAt(i).setCustomView(v);
                    }
                }
            }
        }
    }



    /**
     * Same recursive font pass as changeFontInViewGroup, but the font is loaded once for the whole
     * tree.
     */
    protected void apply(@NonNull final ViewGroup viewGroup) {

        Typeface font;
        font = ResourcesCompat.getFont(requireContext(), R.font.poppins_regular);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View v = viewGroup.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setTypeface(font);
            } else if (v instanceof ViewGroup) {
                apply((ViewGroup) v);
            }
        }


    }

}
