/*
 * Shows a TV guide screen: a row of date tabs above an EPGView grid of channels and programs, with
 * filter, no-data and error layouts around it. refreshEpgData either rebuilds tabs and grid from
 * data MainActivity already holds, or asks the media catalog manager for channels and date tabs.
 * After that, setupDateTabs selects today's tab, and loadChannelPrograms and loadUserEpgData fetch
 * programs and user entries for the first page of channel ids. Later dates and channel pages come
 * through loadProgramsForRange and are merged into the shared ProgramSectionAdapter by
 * mergeProgramData. The flags refreshing, ready, scrollingToTab and visible tie tab selection,
 * grid callbacks and lifecycle events together, and a one-minute timer moves TimeProvider forward
 * and redraws the grid.
 */
package app.epg;

import com.evberen.ott.utils.CommonUtils;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.Maps;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.epg.EPGView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.evberen.ott.fragments.ErrorPageFragment;
import com.evberen.ott.fragments.FilterDialog;
import com.evberen.ott.models.BottomDataModel;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.NetworkUtils;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.TimeProvider;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.EPG;
import com.evberen.ottsdk.model.EPGProgramsData;
import com.evberen.ottsdk.model.EPGTab;
import com.evberen.ottsdk.model.EPGUserChannels;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.Filter;
import com.evberen.ottsdk.model.UserPrograms;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.rest.network.RestAdapter;

import app.callbacks.ActionCallback;
import app.callbacks.DataCallback;
import app.callbacks.ToolbarController;
import analytics2.AnalyticsTracker;
import epg.ui.ProgramSectionAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as date-tab listener, as scroll callback target (all three scroll hooks are empty) and as
 * DataCallback for the filter dialog. Grid events arrive through the EpgFilterListener set in
 * onCreateView. The host activity is cast to MainActivity in many places to reach cached EPG data
 * and shared flags such as doEPGCacheRefresh and isEPGRefreshed.
 */
public class EpgFragment extends ErrorPageFragment implements TabLayout.OnTabSelectedListener, ObservableScrollViewCallbacks, DataCallback {

    /**
     * Holds one tab per EPGTab from the server. When AppConfig.hideEpgDateTabs is set, the layout
     * is hidden and only tabs whose title contains "Today" are added.
     */
    private TabLayout tabLayout;
    /**
     * Position in tabList of the tab titled R.string.today; it stays 0 when no title matches. Grid
     * date offsets are relative to it: onTabSelected passes position minus todayIndex to
     * scrollToDate, and onFilterIndexChanged adds it back.
     */
    private int todayIndex = 0;
    /**
     * Starts at -1 and is set once a tab is selected or when setupDateTabs picks today. Many
     * callbacks use it to index tabList, so they depend on setupDateTabs having run first. It is
     * also the key for cellStates.
     */
    private int selectedTab = -1;
    int lastTab = -1;
    private RelativeLayout progressLayout;
    String filterQuery = "";
    private String sourceTag;
    private ObservableScrollView scrollView;
    private List<EPGTab> tabList = null;
    /**
     * Keys are tab indexes written as strings ("" + index); a Boolean true value means programs
     * for that date were loaded. markDateLoaded mirrors the map to MainActivity, and the cached
     * refresh path swaps in MainActivity's copy.
     */
    private HashMap epgDataTracker = new HashMap();
    /**
     * Stays true for a short window (500 ms after onCancel, 2000 ms after onTabSelected) while the
     * grid scrolls under program control. During that window onFilterIndexChanged only moves the
     * tab indicator and starts no loads.
     */
    private boolean scrollingToTab = false;
    /**
     * Set by refreshEpgData. Cleared 100 ms after the first program page arrives if ready is true,
     * or 3 s after onResume. While it is true, onTabSelected starts no loads and
     * onFilterIndexChanged takes its fallback branch.
     */
    private boolean refreshing = false;
    /**
     * Cleared by onPause, and by refreshEpgData while MainActivity's background request is
     * unfinished. onResume sets it again, at once or after 3 s, depending on refreshing.
     */
    private boolean ready = true;
    /**
     * Maps tab index strings to ChannelState records. resetEpgData sets it to null, and
     * updateCellStates and onDialogClosed create it again when needed.
     */
    HashMap cellStates = new HashMap();
    private EPGView epgView;
    private View rootView;
    private Bundle arguments;
    private String screenTitle;
    private String navigationTarget;
    private String contentTag;
    private AppPreferences preferences;
    private FragmentActivity hostActivity;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private LinearLayout networkErrorLayout;
    private ImageView toolbarLogo;
    private TextView networkErrorSubtitle;
    private TextView networkErrorTitle;
    private TextView downloadsButton;
    public ImageView networkErrorImage;
    private LinearLayoutCompat epgMainLayout;
    private boolean loading = false;
    /**
     * startTimeParam and endTimeParam hold today's tab range as decimal strings, set by
     * setupDateTabs. The first program page and the first user-data request use them.
     */
    private String startTimeParam ="";
    private String endTimeParam ="";
    /**
     * Comma-separated ids of the channel page currently requested. Program and user-data requests
     * both read it, so it must be rebuilt before either request is made.
     */
    private String channelIds ;
    /**
     * The list last given to setupDateTabs. updateCellStates creates one ChannelState per entry.
     */
    private List<EPGTab> tabs;
    /**
     * Reset to 1 by resetEpgData and copied into each ChannelState.pageSize by updateCellStates.
     */
    private int pageNumber = 1;
    /**
     * startTime and endTime hold the first tab's start and the last tab's end as strings, so they
     * span every date. scheduleProgramRecording requests that span and parses both with
     * Long.parseLong, so setupDateTabs must have run before it.
     */
    private String startTime;
    private String endTime;
    /**
     * Follows setUserVisibleHint. refreshEpgView redraws only while it is true, so timer ticks
     * that arrive while the page is hidden draw nothing.
     */
    private boolean visible = false;
    /**
     * Static, so the filters outlive any one fragment instance. That is why onCreateView fetches
     * them again only when the list is empty or AppConfig.reloadEpgFilters is set.
     */
    private static List<Filter> filterList = new ArrayList<>();
    /**
     * Bottom-dialog template looked up in CommonUtils.bottomTemplates by templateCode.
     * onProgramChanged passes it to showBottomPlayerDialog.
     */
    private BottomDataModel bottomModel = null;
    private ToolbarController hostListener;
    /**
     * Taken from the first non-null program that applyChannelDataList sees, and kept once set.
     * When it is null or empty, tapping a program navigates straight to its target path instead of
     * opening the bottom dialog.
     */
    private String templateCode = null;
    private boolean loadingChannel = false;

    private RelativeLayout sideArrowsLayout;

    private ProgramSectionAdapter programSectionAdapter;
    /**
     * MainActivity's portrait width in pixels. When that is below 1, the display width is used
     * instead, and the value is handed to epgView.setWidthInPixels.
     */
    private int screenWidth = 0;
    private RelativeLayout noEpgLayout;
    private TextView noEpgText;
    /**
     * Maps an Integer channel id to that channel's list of user program entries. The whole map is
     * passed to epgView.setUserEPGData after each load.
     */
    private HashMap userEpgData = new HashMap ();

    private TextView errorTitle;
    public ImageView errorImage;
    private TextView errorSubtitle;
    private TextView retryButton;
    private LinearLayout retryLayout;

    /**
     * channelOffset and channelWindowEnd bound the page of the saved channel list being requested,
     * channelsPerPage is the page length, and hasMoreChannels lets onDialogClosed ask for the next
     * page. Example with 40 channels: pages cover indexes 0–14, 15–29 and 30–39, and the next
     * attempt stops because 45 >= 40.
     */
    private int channelOffset = 0;
    private int channelWindowEnd;
    private int channelsPerPage = 15;
    private boolean hasMoreChannels;
    /**
     * Daemon timer, so it does not keep the process alive. It is cancelled before each restart and
     * in onDestroyView.
     */
    private Timer refreshTimer;
    private FloatingActionButton filtersFab;
    private RelativeLayout errorLayout;


    /**
     * On becoming visible, and only when resumed or when MainActivity reports this as the current
     * EPG fragment, marks the page visible. If MainActivity has flagged doEPGCacheRefresh (set
     * when refreshEpgData ran while the page was hidden), it turns off RestAdapter's cache and
     * refreshes.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (getActivity() == null)
                return;

            // Called from onCreate, isResumed() is still false, so only MainActivity's
            // isCurrentEPGFragment can make the page visible at that point.
            if (isResumed() || ((MainActivity) getActivity()).isCurrentEPGFragment()) {
                visible = true;
                if (((MainActivity) getActivity()).doEPGCacheRefresh) {
                    RestAdapter.enableCache(false);
                    refreshEpgData();
                }
            }
        } else {
            visible = false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostListener = (ToolbarController) activity;
        hostActivity = getActivity();
        preferences = AppPreferences.getInstance(hostActivity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so rootView and epgView already exist. It reads the screen
        // arguments, sizes the grid, resets MainActivity's toolbar, then starts the first refresh.
        super.onActivityCreated(savedInstanceState);
        arguments = getArguments();

        if (arguments != null) {
            screenTitle = arguments.containsKey(AppUtils.screenTitle) ? arguments.getString(AppUtils.screenTitle) : "";
            if (arguments.containsKey(AppUtils.menuItemCode)) {
                navigationTarget = arguments.getString(AppUtils.menuItemCode);
            }
            if(arguments.containsKey(AppUtils.navFromPath)){
                sourceTag = arguments.getString(AppUtils.navFromPath);
            }
        }

        if (epgView != null)
            epgView.setActivityContext(getActivity());

        // The assignment after the blank line is the body of this if, so screenWidth is only taken
        // from MainActivity when the host is one.
        if (getActivity() != null && getActivity() instanceof MainActivity)

            screenWidth = ((MainActivity) getActivity()).mPortraitWidthInPixels;
        if (screenWidth < 1)
            screenWidth = getResources().getDisplayMetrics().widthPixels;

        if (epgView != null)
            epgView.setWidthInPixels(screenWidth);


        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).enableToolBarLogo(false,"");
            ((MainActivity) getActivity()).updateToolBar(false, "", false);
        }

        toolbar = rootView.findViewById(R.id.toolBarLayout);
        epgMainLayout = rootView.findViewById(R.id.epg_main);
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarLogo = rootView.findViewById(R.id.toolbar_logo);

        if (getActivity() != null && getActivity() instanceof MainActivity) {
            if (((MainActivity) getActivity()).toolbarLogoLayout != null)
                ((MainActivity) getActivity()).toolbarLogoLayout.getHeight();

            if (((MainActivity) getActivity()).topblurView1 != null && ((MainActivity) getActivity()).topblurView1.getVisibility() == View.VISIBLE)
                ((MainActivity) getActivity()).topblurView1.getHeight();

            if (((MainActivity) getActivity()).viewPagerFragment != null) {
                if (((MainActivity) getActivity()).viewPagerFragment.tabLayout != null
                        && ((MainActivity) getActivity()).viewPagerFragment.tabLayout.getVisibility() == View.VISIBLE) {

                    ((MainActivity) getActivity()).viewPagerFragment.tabLayout.getHeight();
                }
            }
        }

        // Applies the title only when it is not blank, and also wires the logo as a back button.
        setToolbarTitle(screenTitle);

        refreshEpgData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets a freshly created instance pick up visibility and a pending cache refresh before
        // its view exists. refreshEpgData returns early while both epgView and rootView are null.
        setUserVisibleHint(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.epg_main_layout, container, false);
        } catch (InflateException e) {
        }
        // With reloadEpgFilters set, loadFilters clears and refetches the list each time.
        // Otherwise it fetches only when the static list is empty; when the list is already
        // filled, clearFilterPreferences runs instead so a pending clear request still takes
        // effect.
        if(AppConfig.reloadEpgFilters){
            loadFilters();
        }
        else {
            if(filterList.isEmpty())
                loadFilters();
            else
                clearFilterPreferences();
        }
        // A retained fragment keeps its instance across configuration changes, so fields such as
        // tabList, filterList references and the flags survive while the view is rebuilt.
        setRetainInstance(true);
        bindViews(rootView);

        progressLayout = rootView.findViewById(R.id.progresslayout);

        sideArrowsLayout = rootView.findViewById(R.id.sidearrows_layout);

        noEpgLayout = rootView.findViewById(R.id.noepglayout);
        errorLayout = rootView.findViewById(R.id.errorLayout);
        errorTitle= rootView.findViewById(R.id.errortitle);
        errorImage= rootView.findViewById(R.id.imageView);
        errorSubtitle= rootView.findViewById(R.id.errorsubtitle);
        downloadsButton= rootView.findViewById(R.id.go_to_my_downloads);
        networkErrorTitle= rootView.findViewById(R.id.network_error_title);
        networkErrorSubtitle= rootView.findViewById(R.id.network_error_subtitle);
        networkErrorImage = rootView.findViewById(R.id.network_error_image);
        retryButton= rootView.findViewById(R.id.errorretry);
        retryButton= rootView.findViewById(R.id.errorretry);
        networkErrorLayout= rootView.findViewById(R.id.network_error_layout);
        retryLayout= rootView.findViewById(R.id.retry_layout);

        noEpgText = rootView.findViewById(R.id.noepg);
        noEpgText.setVisibility(View.GONE);
        noEpgLayout.setVisibility(View.GONE);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        if(AppConfig.hideEpgDateTabs)
            tabLayout.setVisibility(View.GONE);
        tabLayout.setHorizontalScrollBarEnabled(true);
        tabLayout.addOnTabSelectedListener(this);

        scrollView = rootView.findViewById(R.id.scroll);
        scrollView.setScrollViewCallbacks(this);

        if (getActivity() != null && getActivity() instanceof MainActivity)
            screenWidth = ((MainActivity) getActivity()).mPortraitWidthInPixels;
        if (screenWidth < 1)
            screenWidth = getResources().getDisplayMetrics().widthPixels;

        filtersFab = rootView.findViewById(R.id.epgFiltersFab);

        // Opens the filter dialog only when a network connection is reported; otherwise it shows a
        // short toast and nothing else.
        filtersFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
                } else {
                    showFiltersDialog();
                }
            }
        });

        epgView = rootView.findViewById(R.id.epg);

        if (epgView != null)
            epgView.setWidthInPixels(screenWidth);
        epgView.setEPGObject(epgView);
        // Receives the grid's callbacks. Each one reads tabList, todayIndex and selectedTab, so
        // they assume date tabs have been built.
        epgView.setEPGClickListener(new EpgFilterListener() {

            @Override
            public void onFilterIndexChanged(int value) {
                // The grid reports a date offset relative to today. For example, with todayIndex 2
                // an offset of -1 becomes tab index 1.
                value = value + todayIndex;
                if (scrollingToTab) {
                    if (tabLayout != null) {
                        tabLayout.setScrollPosition(value, 0, true);
                        selectedTab = value;
                    }
                } else {
                    // This is the normal path: no refresh is running and MainActivity has not
                    // flagged isEPGRefreshed. A missing activity also lands here because of the
                    // short-circuit.
                    if (!refreshing && (getActivity() == null || !((MainActivity) getActivity()).isEPGRefreshed)) {
                        Logger2.info("currentTimeMillis", System.currentTimeMillis() + "");
                        Logger2.info("currentTimeMillis", tabList.get(todayIndex).getEndTime() + "");

                        //when the epg is caching the stale data
                        if(System.currentTimeMillis() >= tabList.get(todayIndex).getEndTime()){
                            fetchEpgChannels();
                        } else {
                            // Loads a date only if epgDataTracker has no true entry for it.
                            // Because dates are marked only after a non-empty successful load,
                            // failed or empty dates are requested again on the next scroll.
                            if (epgDataTracker != null && value >= 0 && value < tabList.size()) {
                                if (!epgDataTracker.containsKey("" + value) || !((Boolean) epgDataTracker.get("" + value))) {
                                    loadProgramsForRange("" + tabList.get(value).getStartTime(), "" + tabList.get(value).getEndTime(), value);
                                    loadUserEpgData("" + tabList.get(value).getStartTime(), "" + tabList.get(value).getEndTime());
                                }
                            }
                            if (tabLayout != null) {
                                // Restores the normal colour on the previously selected tab before
                                // moving the highlight to the new one, so only one tab shows the
                                // selected colour.
                                if (selectedTab > -1 && selectedTab < tabLayout.getTabCount()) {
                                    setTabTextColor(tabLayout.getTabAt(selectedTab), R.color.epg_date_tab_Text_color);
                                }
                                tabLayout.setScrollPosition(value, 0, true);
                                selectedTab = value;
                                setTabTextColor(tabLayout.getTabAt(value), R.color.epg_date_tab_selectedText_color);
                            }
                        }
                    } else {
                        // While a refresh is pending or MainActivity flagged a refresh, the
                        // indicator is snapped back to selectedTab only when the page is not
                        // ready. The flag is then cleared so the next scroll goes through the
                        // normal path.
                        if (!ready) {
                            if (tabLayout != null)
                                tabLayout.setScrollPosition(selectedTab, 0, true);
                        }
                        ((MainActivity) getActivity()).isEPGRefreshed = false;
                    }
                }
            }

            @Override
            public void setFilterItem(int offset, Integer itemIndex) {
                RestAdapter.enableCache(false);
            }

            @Override
            public void onCancel() {
                // Makes sure today's programs and user data are requested if today is not marked
                // loaded. It then re-enables grid scrolling (applyChannelDataList turns it off)
                // and opens a 500 ms window in which scroll callbacks only move the indicator.
                if (epgDataTracker != null &&
                        (!epgDataTracker.containsKey("" + todayIndex) || !((Boolean) epgDataTracker.get("" + todayIndex)))) {
                    loadProgramsForRange("" + tabList.get(todayIndex).getStartTime(), "" + tabList.get(todayIndex).getEndTime(), todayIndex);
                    loadUserEpgData("" + tabList.get(todayIndex).getStartTime(), "" + tabList.get(todayIndex).getEndTime());
                }

                scrollingToTab = true;
                epgView.enableScrolling(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollingToTab = false;
                    }
                }, 500);

            }

            @Override
            public void onProgramChanged(int dateIndex, int channelIndex, String channelId, EPGProgramsData.Program program) {
                // Titles starting with "No Info Available" only produce a toast. Any other program
                // either opens the bottom dialog, when templateCode is set, or navigates to its
                // target path. Exceptions from either branch are logged and dropped.
                loadingChannel = epgView.isProgramSelected(program);
                if (program.getDisplay().getTitle().startsWith("No Info Available")) {
                    Toast.makeText(hostActivity, program.getDisplay().getTitle(), Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // bottomModel is resolved once from CommonUtils.bottomTemplates by
                        // case-insensitive key, and templateCode takes the map's spelling.
                        if (bottomModel == null) {
                            HashMap<String, BottomDataModel> m = CommonUtils.bottomTemplates;
                            for (Map.Entry<String, BottomDataModel> entry : m.entrySet()) {
                                if (entry.getKey().equalsIgnoreCase(templateCode)) {
                                    templateCode = entry.getKey();
                                    bottomModel = entry.getValue();
                                    break;
                                }
                            }
                        }
                        if (templateCode != null && !templateCode.equalsIgnoreCase("")) {
                            // The dialog receives the template code, the program's target path and
                            // title, and a fixed navigation_fragment marker. It opens only when
                            // DownloadUtils reports a network.
                            HashMap<String, String> dialogueData = new HashMap<>();
                            dialogueData.put("dialog_template_code", templateCode);
                            dialogueData.put("dialog_key_target_path", program.getTarget().getPath());
                            dialogueData.put("dialog_key_message_title", program.getDisplay().getTitle());
                            dialogueData.put("navigation_fragment", "navigation_tv_guide");
                            if (!DownloadUtils.isNetworkAvailable(hostActivity)) {
                                Toast.makeText(hostActivity, hostActivity.getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
                            } else {
                                NavigationUtils.showBottomPlayerDialog(hostActivity, DialogType.DIALOG_BOTTOM_RENDERING, dialogueData, bottomModel, new ActionCallback() {
                                    @Override
                                    public void onAction(AppCompatButton button, Object o, ButtonType buttonType) {
                                        String path = "";
                                        try {
                                            // The pressed button's tag carries the path to open.
                                            // An empty or null tag, or any exception while reading
                                            // it (for example a tag that is not a String), falls
                                            // back to the program's own target path.
                                            path = (String) button.getTag();
                                            if (path == null || path.equalsIgnoreCase(""))
                                                path = program.getTarget().getPath();
                                        } catch (Exception e) {
                                            path = program.getTarget().getPath();
                                        }
                                        // After a record deletion, and only when
                                        // pref_key_tv_guide_refresh is set, the channel's user
                                        // data and programs for the selected date are fetched
                                        // again. The three tv_guide prefs are then reset and
                                        // doEPGCacheRefresh is cleared, so this runs at most once
                                        // per flag.
                                        if (buttonType.equals(ButtonType.DELETE_RECORD)) {
                                            try {
                                                if (getActivity() != null && !getActivity().isFinishing()) {
                                                    AppPreferences pr = AppPreferences.getInstance(getActivity());
                                                    if (pr.getBoolPrefOrFalse("pref_key_tv_guide_refresh")) {
                                                        cancelRecordingRefresh(tabList.get(selectedTab).getStartTime() + "", tabList.get(selectedTab).getEndTime() + "", channelId);
                                                        scheduleProgramRecording(dateIndex, channelId, tabList.get(selectedTab).getStartTime(), tabList.get(selectedTab).getEndTime(), program);
                                                        pr.setStringPref("pref_key_tv_guide_record", "");
                                                        pr.setBooleanPref("pref_key_tv_guide_refresh", false);
                                                        pr.setBooleanPref("pref_key_tv_guide_series", false);
                                                        ((MainActivity) getActivity()).doEPGCacheRefresh = false;
                                                    }
                                                }
                                            } catch (Exception ex) {
                                            }
                                        } else if (buttonType.equals(ButtonType.UPGRADE))
                                            ((MainActivity) hostActivity).getActivePackage(AppUtils.paymentUpgradePlan, AppUtils.PACKAGE_SOURCE_KEY, 29);
                                        else if (buttonType.equals(ButtonType.SUBSCRIBE))
                                            ((MainActivity) hostActivity).getActivePackage("", AppUtils.PACKAGE_SOURCE_KEY, 29);
                                        else
                                            NavigationUtils.openDetailFromButton(hostActivity, buttonType, path, AnalyticsTracker.defaultSource);
                                    }

                                    @Override
                                    public void onDismiss() {
                                        try {
                                            if (getActivity() != null && !getActivity().isFinishing()) {
                                                AppPreferences pr = AppPreferences.getInstance(getActivity());
                                                if (pr.getBoolPrefOrFalse("pref_key_tv_guide_refresh")) {
                                                    cancelRecordingRefresh(tabList.get(selectedTab).getStartTime() + "", tabList.get(selectedTab).getEndTime() + "", channelId);
                                                    scheduleProgramRecording(dateIndex, channelId, tabList.get(selectedTab).getStartTime(), tabList.get(selectedTab).getEndTime(), program);
                                                    pr.setStringPref("pref_key_tv_guide_record", "");
                                                    pr.setBooleanPref("pref_key_tv_guide_refresh", false);
                                                    pr.setBooleanPref("pref_key_tv_guide_series", false);
                                                    ((MainActivity) getActivity()).doEPGCacheRefresh = false;
                                                }
                                            }
                                        } catch (Exception ex) {
                                        }
                                    }
                                });
                            }
                        } else {
                            // Tries to resolve the template once more, which also starts loading
                            // templates if none are cached, before navigating directly to the
                            // program's target path.
                            applyTemplateCode(OttSDK.getInstance());
                            NavigationUtils.navigateToTargetPath(getActivity(), program.getTarget().getPath());
                        }
                    } catch (Exception ex) {
                        Logger2.info("TAG", "onProgramChanged :: " + ex.getMessage());
                    }
                }
            }

            @Override
            public void onDialogClosed() {

                // Makes sure a ChannelState exists for the selected tab, then loads the next
                // channel page if one is pending. hasMoreChannels is cleared before the request
                // and set again by loadProgramsForRange on success, so repeated closes send no
                // duplicate page requests.
                ChannelState state = null;
                if (cellStates != null && cellStates.containsKey("" + selectedTab)) {
                    state = (ChannelState) cellStates.get("" + selectedTab);
                } else if (cellStates == null) {
                    cellStates = new HashMap();
                }

                if (state == null) {
                    state = new ChannelState();
                    state.pageSize = 45;
                    state.channelIndex = selectedTab;
                    state.loaded = true;
                    cellStates.put("" + selectedTab, state);
                }

                if (hasMoreChannels && getActivity() != null && getActivity() instanceof MainActivity) {
                    EPGUserChannels epgUserChannels = ((MainActivity) getActivity()).getSavedEPGChannelsList();
                    // Stops paging once the window end reaches the saved channel count. For
                    // example, with 40 channels and an end of 45 nothing more is requested.
                    if (channelWindowEnd >= epgUserChannels.getData().size()) {
                        hasMoreChannels = false;
                        return;
                    }

                    hasMoreChannels = false;
                    channelIds = "";
                    // Shifts the window by one page. With channelWindowEnd 15 it becomes offset
                    // 15, end 30, and ids 15 through 29 are joined. A comma is added after every
                    // id except the one at index end - 1, so a short final page (30–39 of 40)
                    // leaves a trailing comma.
                    channelOffset = channelWindowEnd;
                    channelWindowEnd = channelWindowEnd + channelsPerPage;
                    for (int i = channelOffset; i < channelWindowEnd; i++) {
                        if (i < epgUserChannels.getData().size()) {
                            if (epgUserChannels.getData().get(i).getId() != null) {
                                channelIds += epgUserChannels.getData().get(i).getId();
                                if (i != channelWindowEnd - 1)
                                    channelIds += ",";
                            }
                        }
                    }
                    // The request uses the selected tab's range, and the result is recorded under
                    // selectedTab.
                    loadProgramsForRange("" + tabList.get(selectedTab).getStartTime(), "" + tabList.get(selectedTab).getEndTime(), selectedTab);
                }

            }
        });

        // Set current Epoch Time
        refreshCurrentEpochTime();

        arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(AppUtils.menuItemCode)) {
                navigationTarget = arguments.getString(AppUtils.menuItemCode);
            }
        }

        // templateCode is still null on first creation and equalsIgnoreCase(null) is false, so no
        // key matches. In practice this call only triggers loading the templates when
        // CommonUtils.bottomTemplates is empty.
        applyTemplateCode(OttSDK.getInstance());

        return rootView;
    }

    private void refreshCurrentEpochTime() {
        // Asks the media catalog manager for the server epoch time and stores it in TimeProvider
        // only while the fragment is attached and the grid exists. A failure is ignored, so
        // TimeProvider keeps its previous value.
        SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getCurrenEpochTime(
                new MediaCatalogManager.MediaCatalogCallback() {
                    public void onEpochTimeLoaded(String epochTime) {
                        if (getActivity() != null && !getActivity().isFinishing() && epgView != null) {
                            TimeProvider.getInstance().setEpochTime(epochTime);
                        }
                    }

                    @Override
                    public void onFailure(Error error) {
                    }

                    @Override
                    public void onSuccess(Object response) {
                        onEpochTimeLoaded((String) response);
                    }
                });
    }

    private void startRefreshTimerTask() {
        // Cancels any running timer first so only one is active; a cancelled java.util.Timer
        // cannot be reused, hence the new instance. With delay 0 the first tick runs at once, then
        // one runs every 60,000 ms.
        cancelRefreshTimer();
        RefreshTask task = new RefreshTask();

        refreshTimer = new Timer(true);
        refreshTimer.scheduleAtFixedRate(task, 0, 60 * 1000);
    }

    /**
     * Shows the network error layout with the given message.
     */
    private void showNetworkError(String message, String errorMessage) {
        // Replaces the grid area with the no-internet variant of the error layout: the generic
        // image, title and subtitle are hidden and the network image and title are shown.
        networkErrorLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
        errorImage.setVisibility(View.GONE);
        networkErrorImage.setVisibility(View.VISIBLE);
        if (errorTitle != null)
            errorTitle.setVisibility(View.GONE);
        if (errorSubtitle != null)
            errorSubtitle.setVisibility(View.GONE);

        //showing download button based on remote config, logged in user
        // and enableOfflineDownloads
        Configs configs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
        // The downloads shortcut appears only when all of these hold: the remote flag is on, a
        // user is logged in, and the server config's enableOfflineDownloads is the string "true"
        // in any letter case.
        if (RemoteConfigLoader.enableOfflineDownloads &&
                SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null &&
                configs != null && configs.getEnableOfflineDownloads() != null &&
                configs.getEnableOfflineDownloads().equalsIgnoreCase("true")) {
            downloadsButton.setVisibility(View.VISIBLE);
        } else {
            downloadsButton.setVisibility(View.GONE);
        }

        retryLayout.setVisibility(View.VISIBLE);
        // A null or empty message leaves the subtitle's earlier text and visibility as they were.
        if (message != null && !message.isEmpty()) {
            networkErrorSubtitle.setVisibility(View.VISIBLE);
            networkErrorSubtitle.setText(message);
        }
        networkErrorTitle.setVisibility(View.VISIBLE);
        networkErrorTitle.setText(getResources().getString(R.string.no_internet_connection));
        // Retry shows the progress overlay and refreshes after a 100 ms delay on this thread's
        // looper.
        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setProgressVisible(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshEpgData();
                    }
                }, 100);
            }
        });
        // Opens the offline-video list with the my_downloads title and list page type.
        downloadsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(AppUtils.screenTitle, getResources().getString(R.string.my_downloads));
                bundle.putString(AppUtils.pageType, PageType.List.getValue());
                bundle.putString(AppUtils.navFrom, ScreenType.OFFLINE_VIDEO.getValue());

                NavigationUtils.showScreenFragment(getActivity(), ScreenType.OFFLINE_VIDEO, bundle);
            }
        });
    }

    private void markDateLoaded(String index, boolean value) {
        // Mirrored to MainActivity so the cached refresh path, which reads getEpgDataTracker, sees
        // which dates are already loaded.
        epgDataTracker.put(index, value);
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setEpgDataTracker(epgDataTracker);
        }
    }

    private void fetchEpgChannels() {
        // Fetches channels and date tabs again without filters, rebuilds the tabs and requests
        // today's programs and user data if today is not marked loaded. It reuses the current
        // channelIds, and any failure is ignored.
        SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getEPGChannels(
                0, null, null, new MediaCatalogManager.MediaCatalogCallback() {

                    public void onChannelsLoaded(EPGUserChannels data) {

                                tabList = data.getTabs();
                                if (tabList != null && tabList.size() > 0) {
                                    setupDateTabs(tabList);
                                }
                                if (epgDataTracker != null
                                        && todayIndex >= 0 && todayIndex < tabList.size()
                                        && (!epgDataTracker.containsKey("" + todayIndex)
                                        || !((Boolean) epgDataTracker.get("" + todayIndex)))) {
                                    loadProgramsForRange("" + tabList.get(todayIndex).getStartTime(),
                                            "" + tabList.get(todayIndex).getEndTime(),
                                            todayIndex);
                                    loadUserEpgData("" + tabList.get(todayIndex).getStartTime(), "" + tabList.get(todayIndex).getEndTime());
                                }
                    }

                    @Override
                    public void onFailure(Error error) {
                    }

                    @Override
                    public void onSuccess(Object response) {
                        onChannelsLoaded((EPGUserChannels) response);
                    }
                });
    }

    private void applyChannelDataList(List<EPGProgramsData.ProgramData> channels) {
        // Builds a new adapter from the first channel page: each channel id maps to its programs
        // with gaps filled over the selected tab's range. If the resulting map is empty, the
        // no-data layout is shown instead of the grid.
        noEpgText.setVisibility(View.GONE);
        noEpgLayout.setVisibility(View.GONE);

        HashMap programs = Maps.newHashMap();
        int channelCount = channels.size();
        AppPreferences pref = AppPreferences.getInstance(getActivity());
        for (int i = 0; i < channelCount; i++) {
            // For a channel with no programs the selected day's bounds are stored under
            // epgDayStartTime/epgDayEndTime plus its id. mergeProgramData later uses these bounds
            // when that channel's list is still empty.
            if (channels.get(i).getPrograms().size() == 0) {
                pref.setLongObjectPref("epgDayStartTime" + channels.get(i).getChannelId(), tabList.get(selectedTab).getStartTime());
                pref.setLongObjectPref("epgDayEndTime" + channels.get(i).getChannelId(), tabList.get(selectedTab).getEndTime());
            }
            // fillProgramGaps needs MainActivity's saved program data to build placeholders.
            // loadChannelPrograms stores that data before calling this method, and the cached path
            // already has it.
            programs.put(channels.get(i).getChannelId(),
                    fillProgramGaps(channels.get(i).getPrograms(),
                            tabList.get(selectedTab).getStartTime(),
                            tabList.get(selectedTab).getEndTime()));
        }
        if (channelCount > 0) {
            // Takes templateCode from the first non-null program of the first channel that has a
            // program list. The outer check stops the scan once it is set, and an existing code is
            // never overwritten.
            for (int i = 0; i < channelCount; i++) {
                if (templateCode != null)
                    break;
                if (channels.get(i) != null && channels.get(i).getPrograms() != null) {
                    int pCount = channels.get(i).getPrograms().size();
                    for (int j = 0; j < pCount; j++) {
                        if (channels.get(i).getPrograms().get(j) != null) {
                            templateCode = channels.get(i).getPrograms().get(j).getTemplate();
                            break;
                        }
                    }
                }
            }
        }

        if (programs != null && programs.size() > 0 && epgView != null) {
            programSectionAdapter = new ProgramSectionAdapter(programs);
            epgView.setEPGData(programSectionAdapter);

            // Grid scrolling stays off after a rebuild until the grid's onCancel callback turns it
            // back on.
            epgView.enableScrolling(false);
        } else {
            noEpgText.setVisibility(View.VISIBLE);
            noEpgLayout.setVisibility(View.VISIBLE);
        }
        setLoadingState(false);

    }

    private void setRestrictedBackground(boolean restrict) {
        // Forwards the loading state to MainActivity.restrictBackgroundActions when the host is a
        // MainActivity, and does nothing otherwise.
        if (restrict) {
            if (getActivity() != null && getActivity() instanceof MainActivity)
                ((MainActivity) getActivity()).restrictBackgroundActions(true);
        } else {
            if (getActivity() != null && getActivity() instanceof MainActivity)
                ((MainActivity) getActivity()).restrictBackgroundActions(false);
        }
    }

    public void showFiltersDialog() {
        // Needs an attached activity for its fragment manager. The dialog is given this fragment
        // as target and the static filterList as its content; onFiltersSaved is this fragment's
        // DataCallback entry for a save.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FilterDialog alertDialog = FilterDialog.newInstance();
        alertDialog.setFilters(filterList);
        alertDialog.setTargetFragment(this, 333);
        alertDialog.show(fm, "fragment_alert");
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    @Override
    public void onScrollChanged(int scrolled, boolean isFirstScroll, boolean isScrollingUp) {
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onFiltersSaved(String code) {
        Logger2.debug("DEBUG", "onSaveFilters ");
        // Only the code "Save", in any letter case, clears the loaded data and refetches with the
        // stored filter values. Item selection flags in filterList are cleared for every code,
        // since refreshEpgData reads the choices from preferences, not from the items.
        if (code.equalsIgnoreCase("Save")) {
            setLoadingState(true);
            resetEpgData();
            refreshEpgData();
            AppPreferences pr = AppPreferences.getInstance(getContext());
            pr.setBooleanPref("CLEAR_EPG_FILTER_PREFERENCES", false);
        }
        for (Filter filter : filterList) {
            for (Filter.FilterItem item : filter.getFilterItems()) {
                item.setIsSelected(false);
            }
        }
    }

    private void resetEpgData() {
        // Clearing MainActivity's cached EPG data makes the next refreshEpgData skip the cache
        // path and call the network. The cleared tracker makes every date load again.
        if (epgDataTracker != null) {
            epgDataTracker.clear();
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setEpgDataTracker(epgDataTracker);
            }
        }
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setEpgData(null);
        }

        pageNumber = 1;
        if (epgView != null)
            epgView.clearData(2);
        if (cellStates != null) {
            cellStates.clear();
            cellStates = null;
        }

        if (programSectionAdapter != null) {
            programSectionAdapter.clearData();
            epgView.refresh();
        }

    }

    private void setTabTextColor(TabLayout.Tab tab, int colorId) {
        // Only tabs built by setupDateTabs carry the customFontTabLayout TextView. Other tabs, or
        // a detached fragment, leave the colour unchanged.
        if (tab != null && tab.getCustomView() != null) {
            TextView tv = tab.getCustomView().findViewById(R.id.customFontTabLayout);
            if (getActivity() != null && tv != null) {
                tv.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), colorId));
            }
        }

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (selectedTab > -1 && selectedTab < tabLayout.getTabCount()) {
            setTabTextColor(tabLayout.getTabAt(selectedTab), R.color.epg_date_tab_Text_color);
        }
        setTabTextColor(tab, R.color.epg_date_tab_selectedText_color);
        selectedTab = tab.getPosition();
        // When today is not the first tab, selecting position 0 only recolours the tabs. For
        // example, with todayIndex 1, tapping tab 0 loads nothing.
        if (selectedTab != 0 || todayIndex == 0) {

            // A tab selected during a refresh (such as setupDateTabs choosing today) starts no
            // load, because loadChannelPrograms is handling the first page in that case.
            if (!refreshing) {
                // Resets paging to the first page of the saved channel list, joins those ids and
                // marks more pages pending when the list is longer than one page. The same
                // trailing-comma rule as in onDialogClosed applies to lists shorter than a page.
                channelOffset = 0;
                channelWindowEnd = channelsPerPage;
                channelIds = "";

                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    EPGUserChannels epgUserChannels = ((MainActivity) getActivity()).getSavedEPGChannelsList();
                    for (int i = 0; i < channelWindowEnd; i++) {
                        if (i < epgUserChannels.getData().size() && epgUserChannels.getData().get(i).getId() != null) {
                            channelIds += epgUserChannels.getData().get(i).getId();
                            if (i != channelWindowEnd - 1)
                                channelIds += ",";
                        }
                    }
                    if (channelsPerPage < epgUserChannels.getData().size()) {
                        hasMoreChannels = true;
                        channelWindowEnd = channelsPerPage;
                    }

                    loadProgramsForRange("" + tabList.get(tab.getPosition()).getStartTime(), "" + tabList.get(tab.getPosition()).getEndTime(), tab.getPosition());
                    loadUserEpgData("" + tabList.get(tab.getPosition()).getStartTime(), "" + tabList.get(tab.getPosition()).getEndTime());
                }
                // Scrolls the grid to the chosen date relative to today and suppresses
                // scroll-driven loads for 2000 ms while that scroll runs.
                scrollingToTab = true;
                if (epgView != null)
                    epgView.scrollToDate(tab.getPosition() - todayIndex, true, true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollingToTab = false;
                    }
                }, 2000);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        setTabTextColor(tab, R.color.epg_date_tab_Text_color);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (epgView != null)
            epgView.scrollToDate(tab.getPosition() - todayIndex, false, true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        if (epgView != null)
            epgView.release();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Makes onFilterIndexChanged snap the indicator back instead of loading while the page is
        // paused.
        ready = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the server time on every resume. When a refresh is still marked running,
        // refreshing and ready are both released after 3 s so later tab and scroll events are
        // handled again.
        refreshCurrentEpochTime();
        if (!refreshing)
            ready = true;
        if (refreshing && !ready) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshing = false;
                    ready = true;
                }
            }, 3000);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view and adapter references and stops the minute timer, so no tick touches a
        // view that is gone.
        if (epgView != null)
            epgView = null;

        if (programSectionAdapter != null) {
            programSectionAdapter = null;
        }
        cancelRefreshTimer();
    }

    private void loadChannelPrograms(List channels) {
        // Requests today's range (startTimeParam to endTimeParam) for the first channelsPerPage
        // channels and builds the grid from the result. channelIds is set before the request, so
        // loadUserEpgData, called right after this method in refreshEpgData, uses the same channel
        // page.
        if (channels != null) {
            if (channels.size() > 0) {
                int maxTabIndex = channelsPerPage;
                channelIds = "";
                for (int i = 0; i < maxTabIndex; i++) {
                    if (i < channels.size()) {
                        if (((EPGUserChannels.ChannelData) channels.get(i)).getId() != null) {
                            channelIds += ((EPGUserChannels.ChannelData) channels.get(i)).getId();
                            if (i != maxTabIndex - 1)
                                channelIds += ",";
                        }
                    }
                }
                if (channelsPerPage < channels.size()) {
                    hasMoreChannels = true;
                    channelWindowEnd = channelsPerPage;
                }

                SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getEPGPrograms(channelIds,
                        startTimeParam,
                        endTimeParam,
                        null,
                        new MediaCatalogManager.MediaCatalogCallback() {
                            public void onProgramsLoaded(EPGProgramsData data) {
                                if (data != null) {
                                    if (data.getData() != null) {
                                        List programs = data.getData();
                                        // Saving the response on MainActivity comes first:
                                        // applyChannelDataList's placeholders and later cached
                                        // refreshes both read it.
                                        if (getActivity() instanceof MainActivity) {
                                            ((MainActivity) getActivity()).setEPGProgramData(data);
                                        }
                                        applyChannelDataList(programs);
                                        // Marks every tab's ChannelState as loaded and starts the
                                        // minute timer once the grid exists. refreshing is
                                        // released 100 ms later, but only if the page is ready.
                                        updateCellStates(todayIndex, true);
                                        startRefreshTimerTask();
                                        new Handler().postDelayed(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (ready)
                                                            refreshing = false;
                                                    }
                                                }, 100);

                                        setLoadingState(false);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Error error) {
                                setLoadingState(false);
                                try {
                                    epgView.setFocusable(false);
                                } catch (Exception e) {

                                }

                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    // Shows the server's error code and message in a long toast
                                    // while the activity is still running.
                                    Toast.makeText(getActivity(), "program fetch failed " +
                                            error.getCode() + " " + error.getMessage(), Toast.LENGTH_LONG).show();
                                }


                            }

                            @Override
                            public void onSuccess(Object response) {
                                onProgramsLoaded((EPGProgramsData) response);
                            }
                        });

            }
        }
    }

    private void loadUserEpgData(String startTime, String endTime) {
        // Fetches user program entries for the current channelIds and replaces userEpgData
        // entirely. If a channel id appears more than once in the response, entries already stored
        // under that id are appended to the newer list before it is stored.
        SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getUserEPGData(
                channelIds, startTime, endTime,
                null,
                new MediaCatalogManager.MediaCatalogCallback() {
                    public void onUserProgramsLoaded(UserPrograms userPrograms) {
                        if (userPrograms != null) {
                            if (userPrograms.getData() != null) {
                                int length = userPrograms.getData().size();
                                if (userEpgData != null)
                                    userEpgData.clear();
                                for (int i = 0; i < length; i++) {
                                    List programs = userPrograms.getData().get(i).getPrograms();
                                    Integer channelId = userPrograms.getData().get(i).getChannelId();
                                    if (userEpgData != null && userEpgData.containsKey(channelId)) {
                                        programs.addAll((Collection) userEpgData.get(channelId));
                                    }
                                    userEpgData.put(channelId, programs);
                                }
                                if (epgView != null)
                                    epgView.setUserEPGData(userEpgData);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Error error) {
                        // A failure only hides the loading overlay and releases background
                        // actions; the previous user data stays in place.
                        setLoadingState(false);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        onUserProgramsLoaded((UserPrograms) response);
                    }
                });
    }

    private void setLoadingState(boolean state) {
        // Always toggles the progress overlay and the MainActivity background restriction
        // together.
        setProgressVisible(state);
        setRestrictedBackground(state);
    }

    private void setupDateTabs(List<EPGTab> tabs) {
        // Rebuilds all date tabs and resets todayIndex. startTime and endTime take the first tab's
        // start and the last tab's end. Non-today tabs show " title, subtitle " with surrounding
        // spaces.
        this.tabs = tabs;
        todayIndex = 0;
        if (tabLayout != null)
            tabLayout.removeAllTabs();
        for (int i = 0; i < tabs.size(); i++) {
            if (i == 0) {
                startTime = tabs.get(i).getStartTime() + "";
            }
            if (i == tabs.size() - 1) {
                endTime = tabs.get(i).getEndTime() + "";
            }

            View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.nunito_textview, null);
            TextView tv = tabView.findViewById(R.id.customFontTabLayout);
            tv.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.poppins_regular));

            if (tabs.get(i).getTitle().contains("Today")) {
                tv.setText(tabs.get(i).getTitle());
                // Used only in the hidden-tabs mode, where tabs whose title contains "Today" are
                // the only ones added. Tab positions then no longer match tabList indexes once
                // earlier tabs are skipped.
                if(AppConfig.hideEpgDateTabs)
                    tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));

            }
            else {
                tv.setText(" " + tabs.get(i).getTitle() + ", " + tabs.get(i).getSubtitle() + " ");
            }

            if(!AppConfig.hideEpgDateTabs)
                tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));

            // Remember today's tab and its time range
            if (tabs.get(i).getTitle().equalsIgnoreCase(getString(R.string.today))) {
                // If no title equals R.string.today, todayIndex stays 0 and startTimeParam and
                // endTimeParam keep their earlier values.
                todayIndex = i;
                startTimeParam = tabs.get(i).getStartTime() + "";
                endTimeParam = tabs.get(i).getEndTime() + "";
            }
        }
        // Today is marked loaded before any programs arrive, so scroll callbacks do not request it
        // again while the first page is loading.
        markDateLoaded("" + todayIndex, true);
        if (epgView != null) {
            // The grid receives the number of dates before and after today. For example, 7 tabs
            // with today at index 2 give (2, 4).
            epgView.setDateRange(todayIndex, tabs.size() - 1 - todayIndex);
        }

        // Select today's tab once the tabs are laid out
        if (tabLayout != null && tabLayout.getTabCount() > 0) {
            selectedTab = todayIndex;
            // The 50 ms delay selects today's tab after the new tabs have been added. The null
            // check covers the hidden-tabs mode, where position todayIndex may not exist.
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            if(tabLayout != null && tabLayout.getTabAt(todayIndex) != null)
                                tabLayout.getTabAt(todayIndex).select();

                        }
                    }, 50);
        }
    }

    private void updateCellStates(int index, boolean state) {
        // A false state also clears the grid's data. Each tab then gets a fresh ChannelState with
        // the given loaded flag and the current pageNumber.
        if (!state)
            epgView.clearData(0);
        if (tabs != null) {
            if (cellStates == null)
                cellStates = new HashMap();
            for (int i = 0; i < tabs.size(); i++) {
                ChannelState cell = new ChannelState();
                cell.channelIndex = i;
                cell.loaded = state;
                cell.pageSize = pageNumber;
                cellStates.put("" + i, cell);
            }
        }
    }

    private void loadProgramsForRange(String startTime, String endTime, int currentTab) {
        // Requests the current channelIds over one date's range. Only a non-empty successful
        // result marks that tab loaded and is merged into the adapter; failures and empty results
        // leave it unmarked so it can be requested again.
        setLoadingState(true);
        loading = true;
        if (contentTag != null) {
            contentTag.length();
        }
        if (epgView != null)
            epgView.setVisibility(View.VISIBLE);
        SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getEPGPrograms(
                channelIds,
                startTime,
                endTime,
                null,
                new MediaCatalogManager.MediaCatalogCallback() {
                    public void onProgramsLoaded(EPGProgramsData data) {
                        loading = false;
                        setLoadingState(false);

                        if (epgView != null)
                            epgView.setVisibility(View.VISIBLE);
                        if (getActivity() == null || getActivity().isFinishing()) {
                            setRestrictedBackground(false);
                            return;
                        }
                        // Set on every success once the activity is still running, which lets
                        // onDialogClosed request the next channel page.
                        hasMoreChannels = true;
                        // A result that arrives while the page is hidden is discarded without
                        // marking the date, so it is loaded again when needed.
                        if (!getUserVisibleHint()) {
                            setLoadingState(false);
                            return;
                        }
                        if (data != null) {
                            if (data.getData() != null) {
                                if (data.getData().size() > 0) {
                                    markDateLoaded("" + currentTab, true);
                                    mergeProgramData(data.getData());
                                    updateCellStates(currentTab, true);

                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(Error error) {
                        if (epgView != null)
                            epgView.setVisibility(View.VISIBLE);
                        loading = false;
                        setLoadingState(false);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        onProgramsLoaded((EPGProgramsData) response);
                    }
                });
    }

    private void cancelRefreshTimer() {
        // Cancels the scheduled RefreshTask and clears the field so startRefreshTimerTask can
        // create a new timer.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    private void clearFilterPreferences() {
        // Runs only when the CLEAR_EPG_FILTER_PREFERENCES flag is set. It empties the stored value
        // for each filter code in filterList, then clears the flag, so refreshEpgData builds no
        // filter string from old choices.
        AppPreferences pr = AppPreferences.getInstance(getActivity());
        if (pr != null && pr.getBoolPrefOrFalse("CLEAR_EPG_FILTER_PREFERENCES")) {
            if (filterList != null) {
                for (int i = 0; i < filterList.size(); i++) {
                    pr.setStringPref(filterList.get(i).getCode(), "");
                }
                pr.setBooleanPref("CLEAR_EPG_FILTER_PREFERENCES", false);
            }
        }
    }

    public void refreshEpgView() {
        // Redraws only while the page is visible and the grid exists.
        if (epgView != null && visible) {
            epgView.refresh();
        }
    }

    /**
     * Runs on the timer's background thread and hands the work to the UI thread. Each tick adds
     * 60,000 ms to TimeProvider's offset so the grid's current time moves between server epoch
     * refreshes.
     */
    class RefreshTask extends TimerTask {
        @Override
        public void run() {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TimeProvider.getInstance().addOffset(60 * 1000);
                        refreshEpgView();
                    }
                });
            }
        }
    }

    /**
     * Builds a single "program not available" placeholder covering the given time range.
     */
    private List createTrailingPlaceholders(EPGProgramsData.Program program, long gapStart, long gapEnd) {
        // Returns an empty list when the activity is gone or MainActivity has no saved program
        // data, because the inner-class constructors need an EPGProgramsData instance. The
        // placeholder reuses the neighbouring program's id, carries the gap bounds as strings in
        // its markers, and has a null target. It is used for gaps before, between and after
        // programs.
        List placeholders = new ArrayList<>();
        if (getActivity() != null && ((MainActivity) getActivity()).getEPGProgramData() != null) {
            EPGProgramsData programData = ((MainActivity) getActivity()).getEPGProgramData();
            EPGProgramsData.StartTime start = programData.new StartTime("" + gapStart);
            EPGProgramsData.EndTime end = programData.new EndTime("" + gapEnd);
            EPGProgramsData.ProgramMarkers markers = programData.new ProgramMarkers(null, start, end, null);
            EPGProgramsData.ProgramDisplay display = programData.new ProgramDisplay(getActivity().getResources()
                    .getString(R.string.program_not_available), "", "", "", markers, "");
            placeholders.add(programData.new Program(program.getId(), null, "", null, display));
        }
        return placeholders;
    }

    /**
     * Returns the programs with placeholders inserted before the first program,
     * between non-adjacent programs and after the last program of the day.
     */
    private List fillProgramGaps(List programs, long dayStart, long dayEnd) {
        // Example with dayStart 1000 and dayEnd 5000 and programs 1500–2000 and 2500–4000: this
        // gives a placeholder for 1000–1500, the first program, a placeholder for 2000–2500, the
        // second program, and a placeholder for 4000–5000. Overlapping or touching programs get no
        // placeholder between them, and an empty list returns an empty list with no day-long
        // placeholder.
        List filled = new ArrayList<>();
        int count = programs.size();
        long previousEnd = 0L;
        for (int i = 0; i < count; i++) {
            EPGProgramsData.Program program = (EPGProgramsData.Program) programs.get(i);
            long programStart = DownloadUtils.getProgramStartTime(program);
            long programEnd = DownloadUtils.getProgramEndTime(program);
            // Setting previousEnd to the first program's start means the in-between branch cannot
            // fire at index 0; only the day-start test can add a leading placeholder.
            if (previousEnd == 0L) {
                previousEnd = programStart;
            }
            if (i == 0 && dayStart < programStart) {
                filled.addAll(createTrailingPlaceholders(program, dayStart, programStart));
            } else if (previousEnd < programStart) {
                filled.addAll(createTrailingPlaceholders(program, previousEnd, programStart));
            }
            filled.add(program);
            if (i == count - 1 && programEnd < dayEnd) {
                filled.addAll(createTrailingPlaceholders(program, programEnd, dayEnd));
            }
            previousEnd = programEnd;
        }
        return filled;
    }

    private void cancelRecordingRefresh(String startTime, String endTime, String channelId) {
        // Fetches user entries for a single channel over the given range and replaces only that
        // channel's entry in userEpgData. Any exception, such as an empty data list, is swallowed
        // after the progress overlay is hidden.
        setProgressVisible(true);
        SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getUserEPGData(
                channelId, startTime, endTime,
                null,
                new MediaCatalogManager.MediaCatalogCallback() {
                    public void onChannelProgramsLoaded(UserPrograms userPrograms) {
                        setProgressVisible(false);
                        if (userPrograms != null) {
                            try {
                                if (userPrograms.getData() != null) {
                                    userPrograms.getData().size();
                                    if (userEpgData != null) {
                                        userEpgData.remove(userPrograms.getData().get(0).getChannelId());
                                    }
                                    List programs = userPrograms.getData().get(0).getPrograms();
                                    userEpgData.put(userPrograms.getData().get(0).getChannelId(), programs);
                                    epgView.setUserEPGData(userEpgData);
                                    Logger2.info("requestUserEPGDataOfChannel", "fetchEPGChannel");
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Error error) {
                        setProgressVisible(false);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        onChannelProgramsLoaded((UserPrograms) response);
                    }
                });
    }

    private void scheduleProgramRecording(int dateIndex, String channelId, Long dayStart, Long dayEnd, EPGProgramsData.Program program) {
        // Fetches programs for the given channel, or for the whole current page when channelId is
        // null, across the full span of all date tabs. The first returned channel's gap-filled
        // list then replaces the adapter's programs at dateIndex, but only when the adapter
        // already has items.
        setLoadingState(true);
        if (SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()) != null) {
            SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getEPGPrograms(
                    channelId == null ? channelIds : channelId,
                    startTime,
                    endTime,
                    null,
                    new MediaCatalogManager.MediaCatalogCallback() {
                        public void onProgramsLoaded(EPGProgramsData data) {
                            setLoadingState(false);
                            if (data != null && data.getData().size() > 0 && programSectionAdapter != null
                                    && programSectionAdapter.getItemCount() > 0) {
                                programSectionAdapter.setPrograms(dateIndex,
                                        fillProgramGaps(data.getData().get(0).getPrograms(),
                                                Long.parseLong(startTime), Long.parseLong(endTime)));
                                epgView.refresh();
                            }
                        }

                        @Override
                        public void onFailure(Error error) {
                            setLoadingState(false);
                        }

                        @Override
                        public void onSuccess(Object response) {
                            onProgramsLoaded((EPGProgramsData) response);
                        }
                    });
        }
    }

    private void applyTemplateCode(@NonNull OttSDK mSDK) {
        // Finds the template whose key matches templateCode in any letter case. When no templates
        // are cached it starts loading them and leaves bottomModel unchanged, and exceptions are
        // logged rather than thrown.
        try {
            HashMap<String, BottomDataModel> m = CommonUtils.bottomTemplates;
            if (m.size() > 0) {
                for (Map.Entry<String, BottomDataModel> entry : m.entrySet()) {
                    if (entry.getKey().equalsIgnoreCase(templateCode)) {
                        bottomModel = entry.getValue();
                        break;
                    }
                }
            }else
                NavigationUtils.loadBottomTemplates(mSDK);
        } catch (Exception e) {
            Logger2.info("TAG", "crash#templateCode :: " + e.getMessage());
        }
    }

    public void setToolbarTitle(String title) {

        if (title != null && title.trim().length() > 0) {
            // Locale.ROOT keeps upper-casing independent of the device language.
            toolbarTitle.setText(title.toUpperCase(Locale.ROOT));
        }
        toolbarLogo.setOnClickListener(v -> {
            if (getActivity() != null)
                getActivity().onBackPressed();
        });
    }

    private void loadFilters() {
        // Results are appended to the static list. Without the reload flag the list is not cleared
        // here, so onCreateView calls this only while the list is empty in that mode. A failure
        // leaves the list as it was.
        if(AppConfig.reloadEpgFilters) {
            filterList.clear();
        }
        SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getPageContent(
                "tvguide",
                new MediaCatalogManager.MediaCatalogCallback() {
                    public void onPageLoaded(ContentPage response) {
                        if (response != null && response.getFilters() != null) {
                            filterList.addAll(response.getFilters());
                            clearFilterPreferences();
                        }
                    }

                    @Override
                    public void onFailure(Error error) {
                    }

                    @Override
                    public void onSuccess(Object response) {
                        onPageLoaded((ContentPage) response);
                    }
                });
    }

    private void mergeProgramData(final List programData) {
        // Does nothing until applyChannelDataList has built an adapter, and nothing for a null
        // list.
        if (programSectionAdapter == null || programSectionAdapter.getMap() == null)
            return;
        if (programData == null)
            return;
        noEpgText.setVisibility(View.GONE);
        noEpgLayout.setVisibility(View.GONE);

        final AppPreferences pref = AppPreferences.getInstance(getActivity());

                // The merge is posted to the main thread, and the view refresh below is posted
                // 100 ms later on this thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // For each incoming channel already in the adapter, the stored day bounds
                        // are widened to include the selected tab's range (stored 2000–3000 with
                        // tab 1000–5000 becomes 1000–5000). Its programs are then appended
                        // gap-filled: over the tab's range when the list already has entries, over
                        // the stored bounds when it is empty.
                        for (int k = 0; k < programData.size(); k++) {
                            if (programSectionAdapter != null && programSectionAdapter.getMap() != null){
                                final int epgCount = programSectionAdapter.getMap().size();
                                for (int e = 0; e < epgCount; e++) {

                                        if (programSectionAdapter != null && programSectionAdapter.getMap() != null &&
                                                programSectionAdapter.getMap().keySet() != null) {
                                            Object CId = programSectionAdapter.getMap().keySet().toArray()[e];
                                            Integer programId = ((EPGProgramsData.ProgramData) programData.get(k)).getChannelId();
                                            if (CId instanceof Integer && ((Integer) CId).intValue() == programId.intValue()) {
                                                if (pref.getLongObjectPref("epgDayStartTime" + CId) > tabList.get(selectedTab).getStartTime()) {
                                                    pref.setLongObjectPref("epgDayStartTime" + CId, tabList.get(selectedTab).getStartTime());
                                                }
                                                if (pref.getLongObjectPref("epgDayEndTime" + CId) < tabList.get(selectedTab).getEndTime()) {
                                                    pref.setLongObjectPref("epgDayEndTime" + CId, tabList.get(selectedTab).getEndTime());
                                                }
                                                if (programSectionAdapter != null && programSectionAdapter.getMap() != null) {
                                                    List it = (List) programSectionAdapter.getMap().get(CId);
                                                    if (((EPGProgramsData.ProgramData) programData.get(k)).getPrograms().size() > 0) {
                                                        if (it.size() > 0) {
                                                            it.addAll(fillProgramGaps(((EPGProgramsData.ProgramData) programData.get(k)).getPrograms(),
                                                                    tabList.get(selectedTab).getStartTime(),
                                                                    tabList.get(selectedTab).getEndTime()));
                                                        } else {
                                                            it.addAll(fillProgramGaps(((EPGProgramsData.ProgramData) programData.get(k)).getPrograms(),
                                                                    pref.getLongObjectPref("epgDayStartTime" + CId),
                                                                    pref.getLongObjectPref("epgDayEndTime" + CId)));
                                                        }
                                                    } else {
                                                        //for channels with empty programs.
                                                        if (it.size() > 0) {
                                                            // For a channel with no new programs, a placeholder
                                                            // spanning the selected tab's range is appended,
                                                            // built from the last existing entry. A channel
                                                            // whose list is empty gets nothing.
                                                            it.addAll(createTrailingPlaceholders((EPGProgramsData.Program) it.get(it.size() - 1),
                                                                    tabList.get(selectedTab).getStartTime(),
                                                                    tabList.get(selectedTab).getEndTime()));
                                                        }
                                                    }
                                                    if (programSectionAdapter != null && programSectionAdapter.getMap() != null)
                                                        programSectionAdapter.getMap().put((Integer) CId, it);
                                                }
                                        }
                                    }
                                }
                            }
                        }
                        // Incoming channels not yet in the adapter are added with their raw
                        // program lists. The adapter then gets a copy of its map through
                        // replaceData before being handed to the grid again.
                        boolean hasNewChannels = false;
                        if (programSectionAdapter != null && programSectionAdapter.getMap() != null) {
                            for (int k = 0; k < programData.size(); k++) {
                                boolean found = false;
                                for (int e = 0; e < programSectionAdapter.getMap().size(); e++) {
                                    Object CId = programSectionAdapter.getMap().keySet().toArray()[e];
                                    if (CId instanceof Integer
                                            && CId.equals(((EPGProgramsData.ProgramData) programData.get(k)).getChannelId())) {
                                        found = true;
                                        break;
                                    }
                                }
                                // channels not yet in the adapter are added as they are
                                if (!found) {
                                    programSectionAdapter.getMap().put(((EPGProgramsData.ProgramData) programData.get(k)).getChannelId(),
                                            ((EPGProgramsData.ProgramData) programData.get(k)).getPrograms());
                                    hasNewChannels = true;
                                }
                            }
                            if (hasNewChannels) {
                                Map map = Maps.newHashMap();
                                map.putAll(programSectionAdapter.getMap());
                                programSectionAdapter.replaceData(map);
                            }
                            epgView.setEPGData(programSectionAdapter);
                        }
                    }
                });

        // Posted 100 ms later on the calling thread's looper, after the merge runnable has been
        // queued, so the redraw normally sees the merged lists.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (epgView != null)
                    epgView.refresh();
            }
        }, 100);
    }

    public void refreshEpgData() {

        // Re-finds the grid when the view was rebuilt after onDestroyView cleared epgView. The
        // method returns early if no view has been inflated yet.
        if (epgView == null && rootView == null)
            return;
        if (epgView == null && rootView != null) {
            epgView = rootView.findViewById(R.id.epg);
        }

        String filters = null;
        // Joins each filter that has a stored value as code:value, separated by semicolons. For
        // example, codes genre and lang with values news and en give "genre:news;lang:en". With no
        // stored values, filters stays null.
        if (filterList.size() > 0) {
            for (Filter filter : filterList) {
                if (!preferences.getStringPref(filter.getCode()).isEmpty()) {
                    if (filters == null)
                        filters = filter.getCode() + ":" + preferences.getStringPref(filter.getCode());
                    else
                        filters += ";" + filter.getCode() + ":" + preferences.getStringPref(filter.getCode());
                }
            }
        }
        Logger2.debug("DEBUG", "epgFilters " + filters);

        setLoadingState(true);
        refreshing = true;

        // While MainActivity's background request is unfinished, ready is cleared so grid
        // callbacks snap the indicator back instead of loading dates.
        if (getActivity() != null && !((MainActivity) getActivity()).isBackgroundRequestCompleted) {
            ready = false;
        }

        noEpgText.setVisibility(View.GONE);
        noEpgLayout.setVisibility(View.GONE);

        epgView.setVisibility(View.GONE);
        setErrorLayoutVisible(false);

        // While the page is hidden, only doEPGCacheRefresh is set. setUserVisibleHint runs the
        // refresh again once the page becomes visible.
        if (!getUserVisibleHint()) {
            setRestrictedBackground(false);
            ((MainActivity) getActivity()).doEPGCacheRefresh = true;
            return;
        }

        loading = true;

        if (getActivity() != null && getActivity() instanceof MainActivity) {
            EPG epgData = ((MainActivity) getActivity()).getEpgData();
            EPGUserChannels savedChannels = ((MainActivity) getActivity()).getSavedEPGChannelsList();
            EPGProgramsData savedPrograms = ((MainActivity) getActivity()).getEPGProgramData();
            // When MainActivity holds EPG data and no forced refresh is pending, the tabs and grid
            // are rebuilt from its saved channels and programs after 100 ms, without a network
            // call, and the minute timer is started.
            if (epgData != null && !((MainActivity) getActivity()).doEPGCacheRefresh)
            {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MainActivity) {
                            // The tracker is replaced by MainActivity's copy so that dates loaded
                            // before the view was rebuilt are not requested again.
                            epgDataTracker = ((MainActivity) getActivity()).getEpgDataTracker();
                            String title=TimeProvider.getInstance().getTimeZoneDisplayName();
                            ((MainActivity) getActivity()).updateEPGTitle(title);
                        }

                        if (savedChannels.getTabs()!= null && savedChannels.getTabs().size() > 0) {

                            tabList=savedChannels.getTabs();
                            setupDateTabs(savedChannels.getTabs());

                            if (savedPrograms != null) {
                                if (savedPrograms.getData() != null && savedPrograms.getData().size() > 0) {
                                    markDateLoaded("" + todayIndex, true);
                                    // The saved programs are the first channel page for today.
                                    // applyChannelDataList uses selectedTab, which setupDateTabs
                                    // has just set to todayIndex.
                                    applyChannelDataList(savedPrograms.getData());
                                } else {
                                    noEpgText.setVisibility(View.VISIBLE);
                                    noEpgLayout.setVisibility(View.VISIBLE);
                                }
                                setLoadingState(false);
                            }

                        } else {
                            setLoadingState(false);
                            noEpgText.setVisibility(View.VISIBLE);
                            noEpgLayout.setVisibility(View.VISIBLE);
                        }

                        loading = false;
                    }
                }, 100);
                startRefreshTimerTask();

                return;
            }
        }

        ((MainActivity) getActivity()).doEPGCacheRefresh = false;

        // Clearing doEPGCacheRefresh before the request keeps later visibility changes from
        // repeating this network refresh. The filter string goes into the channel request.
        SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getEPGChannels(
                0, filters, null,
                new MediaCatalogManager.MediaCatalogCallback() {

                    public void onChannelsLoaded(EPGUserChannels data) {

                        Logger2.info("epg fragment","fetch epgdata success");

                        // The fragment may have lost its view or activity, or been hidden, while
                        // the request ran. In each case the loading state is released and the
                        // result is dropped.
                        if (epgView == null && rootView == null) {
                            setRestrictedBackground(false);
                            return;
                        }
                        if (epgView == null && rootView != null) {
                            epgView = rootView.findViewById(R.id.epg);
                        }
                        epgView.setVisibility(View.VISIBLE);
                        loading = false;

                        if (getActivity() == null || getActivity().isFinishing()) {
                            setLoadingState(false);
                            return;
                        }
                        if (!getUserVisibleHint()) {
                            setLoadingState(false);
                            return;
                        }

                        if (data != null) {
                            // Saving the channel list on MainActivity is what lets onTabSelected
                            // and onDialogClosed page through channels later.
                            if (getActivity() instanceof MainActivity) {
                                ((MainActivity) getActivity()).saveEpgChannelList(data);
                            }

                            tabList = data.getTabs();

                            if (tabList != null && tabList.size() > 0) {
                                setupDateTabs(tabList);

                                // Tabs are built before programs are requested, so selectedTab,
                                // todayIndex and today's range params are ready when
                                // loadChannelPrograms and loadUserEpgData use them.
                                if (data.getData() != null) {
                                    sideArrowsLayout.setVisibility(View.VISIBLE);
                                    markDateLoaded("" + todayIndex, true);
                                    loadChannelPrograms(data.getData());
                                    loadUserEpgData(startTimeParam, endTimeParam);
                                } else {
                                    noEpgText.setVisibility(View.VISIBLE);
                                    noEpgLayout.setVisibility(View.VISIBLE);
                                }
                                Logger2.info("epg fragment","fetch epgdata success4");
                            } else {
                                setLoadingState(false);
                                noEpgText.setVisibility(View.VISIBLE);
                                noEpgLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Error error) {
                        loading = false;
                        setLoadingState(false);
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        // With a network, the server message goes to the retry view. Without one,
                        // the no-internet layout is shown instead.
                        epgView.setVisibility(View.GONE);
                        setErrorLayoutVisible(true);
                        if(DownloadUtils.isNetworkAvailable(hostActivity))
                            showRetryState(true, error.getMessage(), "", null);
                        else
                            showNetworkError(hostActivity.getResources().getString(R.string.unable_to_connect_to_internet),error.getMessage());
                    }

                    @Override
                    public void onSuccess(Object response) {
                        onChannelsLoaded((EPGUserChannels) response);
                    }
                   });
                }

    /**
     * Per-tab record kept in cellStates: channelIndex holds a tab index, loaded holds the flag
     * given to updateCellStates, and pageSize holds pageNumber, or 45 when onDialogClosed creates
     * the record.
     */
    class ChannelState {
        public int pageSize;
        public int channelIndex;
        public boolean loaded;
    }

}
