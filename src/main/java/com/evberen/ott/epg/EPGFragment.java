/*
 * Shows a TV guide as a grid of channel rows against time, with one date tab per day above it.
 * FetchNewEPG drives loading: it either rebuilds the grid from channel and program data saved on
 * the host MainActivity, or requests the channel list with the saved filter string, builds the
 * tabs, and then requests program and per-user data for the tab titled today. Other days are
 * requested when a tab is picked or when the grid's scroll callback reaches them; tabDataTracker
 * records loaded tab positions so the scroll and reset paths skip them. Each channel's program
 * list is padded with filler entries so its row has no gaps. A one-minute timer advances the
 * shared TimeProvider clock and redraws the time bar.
 */
package com.evberen.ott.epg;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.Maps;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.epg.misc.EPGDataImpl;
import com.evberen.ott.fragments.BaseFragment;
import com.evberen.ott.fragments.FiltersFragment;
import app.callbacks.ActionCallback;
import com.evberen.ott.interfaces.FiltersSelectionListener;
import app.callbacks.ToolbarController;
import com.evberen.ott.interfaces.ToolTipListener;
import com.evberen.ott.models.BottomDataModel;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Configurations;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.TimeProvider;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.NetworkUtils;
import com.evberen.ott.utils.Preferences;
import com.evberen.ott.utils.CommonUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.EPG;
import com.evberen.ottsdk.model.EPGProgramsData;
import com.evberen.ottsdk.model.EPGTab;
import com.evberen.ottsdk.model.EPGUserChannels;
import com.evberen.ottsdk.model.Filter;
import com.evberen.ottsdk.model.UserPrograms;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.rest.network.RestAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment is its own listener for date tab changes, scroll events of the
 * ObservableScrollView, the filter dialog's save callback and tooltip dismissals, so all of these
 * land on the methods below.
 */
public class EPGFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, ObservableScrollViewCallbacks,
        FiltersSelectionListener,
        ToolTipListener

{

    public ImageView errorImage;
    public ImageView network_error_image;
    /**
     * Index of the chosen record option. -1 means none was chosen; prepareRecordOptions sets it to
     * 0 and a radio click sets it to the button id. updateRecording uses it to decide whether the
     * marker is updated by action code or by option string.
     */
    int selectedOption = -1;

    /**
     * Raw option string of the chosen record option, copied from the radio button's tag.
     * updateRecording checks it for "content_type=4" to decide between a full reload and a marker
     * update.
     */
    String selectedRecordValue = "";
    /**
     * totalEpgStartTime and totalEpgEndTime hold, as decimal strings, the start of the first tab
     * and the end of the last tab, set by updateTabs; fetchEPGChannel parses them with
     * Long.parseLong, so updateTabs must have run first.
     */
    private String title, targetPage, navFromPath, totalEpgStartTime, totalEpgEndTime;
    private EPGDataImpl epgDataImplObject;
    private View view;
    private Bundle mBundle;
    private Timer timer;
    private Dialog eventInfoDialog;
    private RadioGroup mDvrRadioGroup;
    private static final int INITIAL_OFFSET = 50, PAGINATION_OFFSET = 1;
    private Preferences mPreferenceUtils;
    private FragmentActivity mActivity;
    /**
     * Static, so the filter definitions are shared by every instance of this fragment and outlive
     * it; onCreateView requests them again only when the list is empty, unless multiple display
     * languages are supported.
     */
    private static List<Filter> filtersList = new ArrayList<>();
    private String filters;
    private FloatingActionButton epgFiltersFab;
    private EPGView epg;
    private LinearLayout network_error_layout;
    private LinearLayout retry_layout;
    /**
     * Index of the tab whose title equals the today string, or 0 if none matches. Day offsets from
     * the grid are relative to it: with today at index 2, an offset of 1 means tab 3.
     */
    private int todayTabSelectedIndex = 0, pageNo;
    private TabLayout tabLayout;
    /**
     * Currently selected tab, -1 before any selection. prepareEPGData and updateEPGData read
     * tabs.get(selectedTabIndex) for the day window, so it must be a valid index whenever program
     * data arrives.
     */
    private int selectedTabIndex = -1;
    private List<EPGTab> epgTabs;
    private RelativeLayout progressLayout, noEpgLayout, mSideArrowsLayout;
    private TextView errorTitle, errorSubT, go_to_my_downloads, errorRetry, nodata, network_error_title, network_error_subtitle;
    private ObservableScrollView scrollView;
    private Toolbar toolbar;
    private boolean isPageLoading;
    private int lastIndex;
    private TextView toolbarTitle;
    private ImageView toolbarLogo;
    private ToolbarController mFragmentHost;
    private List<EPGTab> tabs = null;
    /**
     * Keys are tab positions as strings, such as "2"; the value is true once program data for that
     * day has been received. Each change is handed to MainActivity through setEpgDataTracker, and
     * the cached path of FetchNewEPG reads it back with getEpgDataTracker.
     */
    private HashMap<String, Boolean> tabDataTracker = new HashMap<>();
    /**
     * True for a short window after a tab tap (2000 ms) or a reset (500 ms). While it is set,
     * updateScroll only moves the tab indicator and selectedTabIndex and requests nothing, so the
     * grid scroll caused by the tap does not trigger a second fetch.
     */
    private boolean tabSelected = false;
    /**
     * Set by FetchNewEPG for the whole first load. While it is true, onTabSelected requests
     * nothing and updateScroll ignores scrolling. It is cleared 100 ms after the first program
     * response if isBackgroundRequestCompleted is true, or 3000 ms after a resume.
     */
    private boolean initialRequest = false;
    /**
     * False after onPause or when MainActivity reports its background request unfinished. It
     * decides whether requestEPGProgramsData may clear initialRequest and whether onResume must
     * clear both flags on a delay.
     */
    private boolean isBackgroundRequestCompleted = true;
    /**
     * Paging state per tab, keyed by tab index as a string. resetValues sets the map to null, so
     * every writer checks for null and creates a new map first.
     */
    HashMap<String, EPGScroll> epgScrollHashMap = new HashMap<>();
    /**
     * Marks a program request in flight. Only the six-argument FetchEPG checks it and returns
     * early; the other paths set and clear it.
     */
    private boolean loadMoreInprogress = false;
    private RelativeLayout errorLayout;
    /**
     * Start and end of the today tab as decimal millisecond strings. The first program request,
     * the first user-data request and every load-more page use this window.
     */
    private String epgStartTime = "", epgEndTime = "";
    /**
     * Page value copied into each EPGScroll by updateEPGScrollData; resetValues puts it back to 1.
     */
    private int pagePosition = 1;
    /**
     * Mirrors the last visibility passed to setUserVisibleHint. refreshTimeBar only redraws while
     * it is true, so the minute timer costs no drawing while the guide is hidden.
     */
    private boolean isVisible = false;

    private BottomDataModel mBottomDataModel = null;
    /**
     * Bottom dialog template code, taken by prepareEPGData from the first non-null program of the
     * first channel that has programs. Once set, prepareEPGData leaves it unchanged;
     * onEventClicked uses it to find the matching BottomDataModel.
     */
    private String templateCode = null;
    private boolean isLiveProgram = false;
    /**
     * Width handed to the grid. It is copied from MainActivity, and the display width is used when
     * that value is below 1.
     */
    private int mPortraitWidthInPixels = 0;
    /**
     * Per-user program entries keyed by channel id, handed to the grid with setUserEPGData.
     * requestUserEPGData rebuilds it for all channels; requestUserEPGDataOfChannel replaces a
     * single channel's entry.
     */
    private HashMap<Integer, List<UserPrograms.UserEpgProgram>> mUserPreferencesMap = new HashMap<>();
    /**
     * Channel paging window: firstIndex and lastIndex bound the current slice of the saved channel
     * list, and loadMore moves both forward by pageLength. With pageLength 0, loadMore stops
     * paging at once.
     */
    private int pageLength, firstIndex = 0;
    /**
     * Comma-separated channel ids sent with every program and user-data request, for example
     * "5,7,9". requestEPGProgramsData and onTabSelected rebuild it from the full channel list, and
     * loadMore from one page of it.
     */
    private String mChannelIds;
    /**
     * Load-more request for the today window. It hides the progress at once, refuses to start
     * while another request is flagged in flight, and on success merges the new programs into the
     * existing grid through updateEPGData. The result also sets the paging state: any data keeps
     * loadMore on, while an empty or null result turns it off and puts the grid's scroll offset
     * back to 0.
     */
    private void FetchEPG(String startDate, String endDate, String channelId, int page, int limit, int tabPosition) {

        updateProgress(false);
        // A second request while one is pending is dropped; touch is released here because the
        // caller may have restricted it.
        if (loadMoreInprogress) {
            restrictTouch(false);
            return;
        }

        loadMoreInprogress = true;
        if (null != epg) {
            epg.setVisibility(EPGView.VISIBLE);
        }

        MediaCatalogManager mMediaCatalogManager = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext());
        mMediaCatalogManager.getEPGPrograms(mChannelIds, startDate, endDate, null, new MediaCatalogManager.MediaCatalogCallback<EPGProgramsData>() {
            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                  if (null != epg) {
                    epg.setVisibility(EPGView.VISIBLE);
                }
                  loadMoreInprogress = false;
                  updateProgress(false);
            }

            @Override
            public void onSuccess(EPGProgramsData epgProgramsData) {
                 updateProgress(false);
                loadMoreInprogress = false;
                  if (null != epg) {
                    epg.setVisibility(EPGView.VISIBLE);
                }

                // The response can arrive after the activity has gone; nothing is drawn then, and
                // only the touch lock is released.
                if (getActivity() == null || getActivity().isFinishing()) {
                    restrictTouch(false);
                    return;
                }

                // A result that arrives while the guide is hidden is dropped, and
                // loadMoreInprogress is already false, so a later call can request it again.
                if (!getUserVisibleHint()) {
                    updateProgress(false);
                    return;
                }

                // Non-empty data is merged and paging stays on; empty data and a null response
                // both switch paging off through updateEPGScrollData(tabPosition, false).
                if (epgProgramsData != null) {
                    if (epgProgramsData.getData() != null && epgProgramsData.getData().size() > 0) {
                           updateEPGData(epgProgramsData.getData());
                           updateEPGScrollData(tabPosition, true);
                    } else {
                           updateEPGScrollData(tabPosition, false);
                    }
                } else {
                       updateEPGScrollData(tabPosition, false);
                }
            }
        });
    }

    /**
     * Requests one day's programs for the channels in mChannelIds, used when a tab is selected,
     * when the grid scrolls into an unloaded day, and for today after the tab list is rebuilt. It
     * sets loadMoreInprogress but does not check it. On non-empty data it marks the tab as loaded,
     * merges the programs into the grid and stores paging state.
     */
    private void FetchEPG(String startDate, String endDate, final int tabPosition) {
        updateProgress(true);
        loadMoreInprogress = true;
        if (filters != null) {
            filters.length();
        }
        if (null != epg) {
            epg.setVisibility(View.VISIBLE);
        }

        MediaCatalogManager mMediaCatalogManager = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext());
        mMediaCatalogManager.getEPGPrograms(mChannelIds, startDate, endDate, null, new MediaCatalogManager.MediaCatalogCallback<EPGProgramsData>() {
            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                if (null != epg) {
                    epg.setVisibility(View.VISIBLE);
                }
                loadMoreInprogress = false;
                updateProgress(false);
            }

            @Override
            public void onSuccess(EPGProgramsData epgProgramsData) {
                loadMoreInprogress = false;
                updateProgress(false);
                if (null != epg) {
                    epg.setVisibility(View.VISIBLE);
                }

                if (getActivity() == null || getActivity().isFinishing()) {
                    restrictTouch(false);
                    return;
                }

                // Set before the visibility check, so the grid's next loadMore callback may page
                // to the next channel window even when this result is dropped.
                isPageLoading = true;
                if (!getUserVisibleHint()) {
                    updateProgress(false);
                    return;
                }

                // An empty or null result leaves tabDataTracker unchanged, so the day stays
                // eligible for a later request from the scroll or reset paths.
                if (epgProgramsData != null && epgProgramsData.getData() != null && epgProgramsData.getData().size() > 0) {
                    updateDataTracker("" + tabPosition, true);
                    updateEPGData(epgProgramsData.getData());
                    updateEPGScrollData(tabPosition, true);
                }
            }
        });
    }

    /**
     * Requests programs for a window and, on non-empty data, selects the tab stored in
     * selectedTabIndex after 50 ms, which lets onTabSelected load that day. An empty result shows
     * the no-data views instead of the grid contents.
     */
    private void FetchEPG(String startDate, String endDate, String channelId) {
        epg.setVisibility(View.VISIBLE);
        updateProgress(true);
        nodata.setVisibility(View.GONE);
        noEpgLayout.setVisibility(View.GONE);

        MediaCatalogManager mMediaCatalogManager = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext());
        mMediaCatalogManager.getEPGPrograms(mChannelIds, startDate, endDate, null, new MediaCatalogManager.MediaCatalogCallback<EPGProgramsData>() {
            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                epg.setVisibility(View.VISIBLE);
                updateProgress(false);
                if (getActivity() != null) {
                    getActivity().isFinishing();
                }
            }

            @Override
            public void onSuccess(EPGProgramsData epgProgramsData) {
                epg.setVisibility(View.VISIBLE);

                if (getActivity() == null || getActivity().isFinishing()) {
                    updateProgress(false);
                    return;
                }

                if (!getUserVisibleHint()) {
                    updateProgress(false);
                    return;
                }

                // The index is captured now because selectedTabIndex can change during the 50 ms
                // before the posted select runs.
                final int index = selectedTabIndex;
                if (epgProgramsData != null) {
                    if (epgProgramsData.getData() != null && epgProgramsData.getData().size() > 0) {
                        final Handler handler0 = new Handler();
                        handler0.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tabLayout.getTabAt(index).select();
                            }
                        }, 50);
                    } else {
                        nodata.setVisibility(View.VISIBLE);
                        noEpgLayout.setVisibility(View.VISIBLE);
                    }
                    updateProgress(false);
                }
            }
        });
    }

    /**
     * Once a minute, advances TimeProvider's clock by 60000 ms and redraws the time bar. Both steps
     * run on the UI thread, because the timer fires on a background thread.
     */
    class TimeBarIndicator extends TimerTask {
        @Override
        public void run() {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TimeProvider.getInstance().addOffset(60000L);
                        refreshTimeBar();
                    }
                });
            }
        }
    }

    /**
     * Cancelling stops further minute ticks; the field is nulled so initTimeIndicatorTimer always
     * starts from a fresh Timer, since a cancelled Timer cannot schedule again.
     */
    private void cancelTimeBarTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * When the preference flag CLEAR_EPG_FILTER_PREFERENCES is set, each known filter's stored
     * value is blanked and the flag is cleared. FetchNewEPG skips filters with empty values, so
     * the next channel request carries none of them.
     */
    private void checkAndClearFilters() {
        Preferences prefutil = Preferences.instance(getActivity());
        if (null != prefutil && prefutil.getBooleanPreference("CLEAR_EPG_FILTER_PREFERENCES") && filtersList!=null) {
            for (int i = 0; i < filtersList.size(); i++) {
                prefutil.setStringPreference(filtersList.get(i).getCode(), "");
            }
            prefutil.setBooleanPreference("CLEAR_EPG_FILTER_PREFERENCES", false);
        }
    }

    /**
     * Requests programs for one channel over the whole range of all tabs (totalEpgStartTime to
     * totalEpgEndTime) and replaces that channel's row at channelPosition with the padded result,
     * then redraws. A null channel_Id falls back to mChannelIds. Used after a recording changes so
     * the row reflects the new markers.
     */
    private void fetchEPGChannel(final int channelPosition, String channel_Id, Long startTime, Long endTime, final EPGProgramsData.Program epgEvent) {
        updateProgress(true);
        if (ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()) != null) {
            ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getEPGPrograms(channel_Id == null ? mChannelIds : channel_Id, totalEpgStartTime, totalEpgEndTime, null, new MediaCatalogManager.MediaCatalogCallback<EPGProgramsData>() {
                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    updateProgress(false);
                }

                @Override
                public void onSuccess(EPGProgramsData epgProgramsData) {
                    updateProgress(false);
                        // Only the first entry of the response is used, and only when the grid
                        // already has channels to replace into.
                        if (epgProgramsData != null && epgProgramsData.getData().size() > 0 && epgDataImplObject != null && epgDataImplObject.getChannelCount() > 0) {
                            epgDataImplObject.setEPGPrograms(channelPosition, setPrograms(epgProgramsData.getData().get(0).getPrograms(), Long.parseLong(totalEpgStartTime), Long.parseLong(totalEpgEndTime)));
                            epg.redraw();
                        }
                }
            });
        }
    }

    /**
     * Looks up the bottom dialog model for templateCode in the shared template cache, ignoring
     * case. When the cache is empty it asks NavigationUtils to load the templates and returns; the
     * lookup then succeeds on a later call, such as the one in onEventClicked. Any exception is
     * logged and swallowed.
     */
    private void fetchTemplate(OttSDK ottSDK) {
        try {
            if (CommonUtils.bottomTemplates.size() > 0) {
                for (Map.Entry<String, BottomDataModel> entry : CommonUtils.bottomTemplates.entrySet()) {
                    if (entry.getKey().equalsIgnoreCase(templateCode)) {
                        mBottomDataModel = entry.getValue();
                        return;
                    }
                }
                // A non-empty cache without a match returns without loading templates, so
                // mBottomDataModel stays null.
                return;
            }
            NavigationUtils.loadBottomTemplates(ottSDK);
        } catch (Exception e) {
            CustomLog.e("TAG", "crash#templateCode :: " + e.getMessage());
        }
    }

    /**
     * When the fragment becomes visible, it reloads the guide if MainActivity has flagged a
     * refresh with doEPGCacheRefresh; FetchNewEPG sets that flag when it is asked to load while
     * hidden. The call is skipped when the fragment is neither resumed nor reported by
     * MainActivity as the current EPG fragment.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getActivity() == null) {
                return;
            }
            if (!isResumed() && !((MainActivity) getActivity()).isCurrentEPGFragment()) {
                return;
            }
            isVisible = true;
            if (((MainActivity) getActivity()).doEPGCacheRefresh) {
                // The REST cache is switched off first so the reload reaches the network instead
                // of returning the cached response.
                RestAdapter.enableCache(false);
                FetchNewEPG();
            }
        } else {
            isVisible = false;
        }
    }

    /**
     * Requests the filter definitions of the "tvguide" page and appends them to the static
     * filtersList, then applies any pending filter clear. The list is emptied first only when
     * multiple display languages are supported; otherwise onCreateView calls this only while the
     * list is empty. A failure leaves the list as it was.
     */
    private void getFiltersData() {
        if (ClientConfiguration.isSupportMultipleDisplayLanguages) {
            filtersList.clear();
        }
        MediaCatalogManager mediaCatalogManager = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext());
        mediaCatalogManager.getPageContent("tvguide", new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {
            @Override
            public void onSuccess(ContentPage page) {
                if (page != null && page.getFilters() != null) {
                    filtersList.addAll(page.getFilters());
                    checkAndClearFilters();
                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
            }
        });
    }

    /**
     * Syncs TimeProvider with the server's current epoch time. The result is dropped if the grid
     * view is already gone.
     */
    private void getLocalCurrentTime() {
        MediaCatalogManager mMediaCatalogManager = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext());
        mMediaCatalogManager.getCurrenEpochTime(new MediaCatalogManager.MediaCatalogCallback<String>() {
            @Override
            public void onSuccess(String authenticateUser) {
                if (getActivity() == null || getActivity().isFinishing() || null == epg) {
                    return;
                }
                TimeProvider.getInstance().setEpochTime(authenticateUser);
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
            }
        });
    }

    /**
     * Runs once per stored guide screen status 6: only when the fragment is visible, the tabs are
     * loaded and the drawer is not opening. It marks that status as shown and, after 600 ms,
     * resets the grid's go-live tooltip flag. Any exception is swallowed, so a missing activity or
     * view simply skips it.
     */
    private void handleGuidePopup() {
        try {
            if (!getUserVisibleHint() || !isVisible) {
                return;
            }
            if (tabs == null || tabs.size() == 0) {
                return;
            }
            if (((MainActivity) getActivity()).isDrawerOpeningState()) {
                return;
            }
            if (!ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getGuideScreenStatus(6)) {
                if (isAdded()) {
                    ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).setGuideScreenStatus(6, true);
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                              @Override
                              public void run() {
                                    if (null == tabLayout) {
                                        return;
                                  }
                                  epg.isGoLiveToolTipShown = false;
                              }
                          }
                            , 600);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts the minute timer for the time bar. Any previous timer is cancelled first so only one
     * runs. The Timer is a daemon, and its first run has delay 0, so TimeProvider is advanced by
     * 60000 ms as soon as the timer is started and again every minute after.
     */
    private void initTimeIndicatorTimer() {
        TimerTask timerTask = new TimeBarIndicator();
        cancelTimeBarTimer();
        timer = new Timer(true);
        timer.scheduleAtFixedRate(timerTask, 0, 60000);
    }

    /**
     * Builds a new grid from a full program response for the selected tab. Each channel's programs
     * are padded over the tab's window; for a channel with no programs, the tab window is also
     * stored under "epgDayStartTime"/"epgDayEndTime" plus the channel id, and updateEPGData later
     * widens and uses those bounds. An empty response shows the no-data views.
     */
    private void prepareEPGData(List<EPGProgramsData.ProgramData> data) {
        nodata.setVisibility(View.GONE);
        noEpgLayout.setVisibility(View.GONE);

        // A LinkedHashMap keeps the channels in response order, which is the row order of the
        // grid.
        HashMap<Integer, List<EPGProgramsData.Program>> epgData = Maps.newLinkedHashMap();

        int channelCount = data.size();
        Preferences preferences = Preferences.instance(getActivity());
        for (int i = 0; i < channelCount; i++) {
            // setPrograms returns an empty list for a channel without programs, so that channel
            // gets a row with no entries until updateEPGData fills it.
            if (data.get(i).getPrograms().size() == 0) {
                preferences.setProgramNotAvailable("epgDayStartTime" + data.get(i).getChannelId(), tabs.get(selectedTabIndex).getStartTime());
                preferences.setProgramNotAvailable("epgDayEndTime" + data.get(i).getChannelId(), tabs.get(selectedTabIndex).getEndTime());
            }
            epgData.put(data.get(i).getChannelId(), setPrograms(data.get(i).getPrograms(), tabs.get(selectedTabIndex).getStartTime(), tabs.get(selectedTabIndex).getEndTime()));
        }

        //Setting Template Code List
        if (channelCount > 0) {
            // templateCode is taken from the first non-null program of the first channel that has
            // programs; once it is set, later calls leave it alone.
            for (int i = 0; i < channelCount; i++) {
                if (templateCode != null)
                    break;
                else if (data.get(i) != null && data.get(i).getPrograms() != null && data.get(i).getPrograms().size() > 0) {
                    int programList = data.get(i).getPrograms().size();
                    for (int j = 0; j < programList; j++) {
                        if (data.get(i).getPrograms().get(j) != null) {
                            templateCode = data.get(i).getPrograms().get(j).getTemplate();
                            break;
                        }
                    }
                }
            }
        }

        // epgData is never null here, so the branch depends on whether any channel was added; with
        // no channels the no-data views are shown and the grid keeps its previous data.
        if (null != epgData && epgData.size() > 0 && null != epg) {
            epgDataImplObject = new EPGDataImpl(epgData);
            epg.setEPGData(epgDataImplObject);
            epg.recalculateAndRedraw(false);
        } else {
            nodata.setVisibility(View.VISIBLE);
            noEpgLayout.setVisibility(View.VISIBLE);
        }
        updateProgress(false);
    }

    /**
     * Adds one radio button to mDvrRadioGroup per comma-separated option in a "record" or
     * "stoprecord" marker; actionType is 1 for record and 0 for stop. Options of trimmed length 1
     * or less are skipped, but each radio's id is its index in the option array. For "ab,x" only
     * "ab" gets a radio, with id 0. The first option is preselected both in the fields and in the
     * group.
     */
    private void prepareRecordOptions(EPG.EPGProgram eventInfo) {
        if (eventInfo != null && eventInfo.getDisplay() != null && eventInfo.getDisplay().getMarkers() != null) {
            int size = eventInfo.getDisplay().getMarkers().size();
            for (int i = 0; i < size; i++) {
                if (eventInfo.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("record") || eventInfo.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("stoprecord")) {
                    String marker_value = eventInfo.getDisplay().getMarkers().get(i).getValue();
                    int actionType = eventInfo.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("record") ? 1 : 0;
                    String[] optionsArray;
                    if (marker_value.trim().length() > 0) {
                        if (marker_value.contains(",")) {
                            optionsArray = marker_value.split(",");

                        } else {
                            optionsArray = new String[]{marker_value};
                        }
                        if (optionsArray != null && optionsArray.length > 0) {
                            selectedOption = 0;
                            selectedRecordValue = optionsArray[0];
                            LinearLayout rdbView;
                            for (int count = 0, optLength = optionsArray.length; count < optLength; count++) {
                                if (optionsArray[count] != null && optionsArray[count].trim().length() > 1) {
                                    rdbView = (LinearLayout) View.inflate(getActivity(), R.layout.record_radio_item, null);
                                    RadioButton rdbs = (RadioButton) rdbView.findViewById(R.id.subpack_radio_select);
                                    rdbs.setId(count);
                                    rdbs.setText(DownloadUtils.getRecordOptionLabel(optionsArray[count], eventInfo.getDisplay().getSubtitle1(), actionType));
                                    rdbs.setPadding(0, 20, 0, 20);
                                    rdbs.setTextColor(getActivity().getResources().getColor(R.color.black));
                                    rdbs.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Each radio sits inside an inflated LinearLayout, so
                                            // the RadioGroup is its grandparent and does not
                                            // manage it as a direct child; the group is checked
                                            // here by hand to keep a single selection.
                                            if (v.getParent().getParent() instanceof RadioGroup)
                                                ((RadioGroup) v.getParent().getParent()).check(v.getId());
                                            selectedOption = v.getId();
                                            selectedRecordValue = (String) v.getTag();
                                        }
                                    });
                                    // The tag holds the raw option string, which the click handler
                                    // copies into selectedRecordValue.
                                    rdbs.setTag(optionsArray[count]);
                                    mDvrRadioGroup.addView(rdbView);

                                }
                            }
                            try {
                                if (mDvrRadioGroup != null) {
                                    mDvrRadioGroup.check(0);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called on each minute tick; it does nothing once the grid view is gone and redraws only
     * while the guide is visible.
     */
    private void refreshTimeBar() {
        if (null == epg) {
            return;
        }
        if (isVisible) {
            epg.redraw();
        }
    }

    /**
     * Sends the first program request for the today window with all channels of the list, joined
     * as ids such as "5,7,9" (null ids are skipped). On success the response is stored on
     * MainActivity, the grid is built, the today tab is marked loaded only if data came back, and
     * the minute timer starts. initialRequest is cleared 100 ms later if no background request is
     * pending, which re-enables scroll and tab fetching.
     */
    private void requestEPGProgramsData(List<EPGUserChannels.ChannelData> channelList) {
        if (channelList != null && channelList.size() > 0) {
            int channelCount = channelList.size();
            mChannelIds = "";
            for (int i = 0; i < channelCount; i++) {
                if (i < channelList.size() && channelList.get(i).getId() != null) {
                    mChannelIds += channelList.get(i).getId();
                    if (i != (channelCount - 1)) {
                        mChannelIds += ",";
                    }
                }
            }
            // Arms load-more paging when the list is longer than one page. With pageLength 0 and
            // any channels, paging is armed with lastIndex 0, and loadMore then stops it on its
            // first call.
            if (pageLength < channelList.size()) {
                isPageLoading = true;
                lastIndex = pageLength;
            }

            MediaCatalogManager mCMediaCatalogService = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext());
            mCMediaCatalogService.getEPGPrograms(mChannelIds, epgStartTime, epgEndTime, null, new MediaCatalogManager.MediaCatalogCallback<EPGProgramsData>() {
                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    updateProgress(false);
                    try {
                        epg.setFocusable(false);
                    } catch (Exception ignored) {
                    }
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // The failure toast shows the error code and message, and is skipped once
                        // the activity is gone.
                        Toast.makeText(getActivity(), "program fetch failed " + error.getCode() + " " + error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onSuccess(EPGProgramsData epgProgramsData) {
                    if (epgProgramsData != null && epgProgramsData.getData() != null) {
                        List<EPGProgramsData.ProgramData> data = epgProgramsData.getData();
                        // Saving the response lets FetchNewEPG rebuild from it without a request
                        // and lets setProgramNotAvailable create filler entries, which need an
                        // EPGProgramsData instance as their outer object.
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).setEPGProgramData(epgProgramsData);
                        }
                        prepareEPGData(data);
                        updateDataTracker("" + todayTabSelectedIndex, data.size() > 0);
                        updateEPGScrollData(todayTabSelectedIndex, true);
                        initTimeIndicatorTimer();
                        final Handler handler0 = new Handler();
                        handler0.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isBackgroundRequestCompleted) {
                                    initialRequest = false;
                                }
                            }
                        }, 100);
                        updateProgress(false);
                    }
                }
            });
        }
    }

    /**
     * Requests the user program data for mChannelIds over a window and rebuilds
     * mUserPreferencesMap from scratch before handing it to the grid. When one channel id appears
     * twice in a response, the earlier list is appended to the later one: entries A then B for
     * channel 12 leave B followed by A. Failure only hides the progress.
     */
    private void requestUserEPGData(String startTime, String endTime) {
        MediaCatalogManager mediaCatalogManager = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext());
        mediaCatalogManager.getUserEPGData(mChannelIds, startTime, endTime, null, new MediaCatalogManager.MediaCatalogCallback<UserPrograms>() {
            @Override
            public void onSuccess(UserPrograms response) {
                if (response != null) {
                    if (response.getData() != null) {
                        int epgItems = response.getData().size();
                        if (mUserPreferencesMap != null)
                            mUserPreferencesMap.clear();
                        for (int j = 0; j < epgItems; j++) {
                            List<UserPrograms.UserEpgProgram> programList = response.getData().get(j).getPrograms();
                            Integer channelId = response.getData().get(j).getChannelId();

                            if (mUserPreferencesMap != null) {
                                if (mUserPreferencesMap.containsKey(channelId)) {
                                    programList.addAll(mUserPreferencesMap.get(channelId));
                                }
                            }
                            mUserPreferencesMap.put(channelId, programList);
                        }
                        if (null != epg)
                            epg.setUserEPGData(mUserPreferencesMap);
                    }
                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                updateProgress(false);
            }
        });

    }

    /**
     * Refreshes the user program data of a single channel and replaces only that channel's entry
     * in mUserPreferencesMap, leaving the others. Only the first entry of the response is used;
     * any exception, such as an empty data list, is swallowed after the progress has already been
     * hidden.
     */
    private void requestUserEPGDataOfChannel(String startDate, String endDate, String channelID) {
        setProgressVisible(true);
        MediaCatalogManager mediaCatalogManager = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext());
        mediaCatalogManager.getUserEPGData(channelID, startDate, endDate, null, new MediaCatalogManager.MediaCatalogCallback<UserPrograms>() {
            @Override
            public void onSuccess(UserPrograms response) {
                setProgressVisible(false);
                if (response != null) {
                    try {
                        if (response.getData() != null) {
                            int epgItems = response.getData().size();
                            if (mUserPreferencesMap != null)
                                mUserPreferencesMap.remove(response.getData().get(0).getChannelId());
                            List<UserPrograms.UserEpgProgram> programList = response.getData().get(0).getPrograms();
                            mUserPreferencesMap.put(response.getData().get(0).getChannelId(), programList);
                            epg.setUserEPGData(mUserPreferencesMap);
                            CustomLog.e("requestUserEPGDataOfChannel","fetchEPGChannel");
                        }
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                setProgressVisible(false);
            }
        });
    }

    /**
     * Drops all loaded state before a filtered reload: the loaded-tab map (also on MainActivity),
     * the EPG stored on MainActivity, the page value, the paging map and the grid's data. The grid
     * is redrawn so the old programs disappear at once.
     */
    private void resetValues() {
        if (tabDataTracker != null) {
            tabDataTracker.clear();
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setEpgDataTracker(tabDataTracker);
            }
        }
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setEpgData(null);
        }
        pagePosition = 1;
        if (null != epg) {
            epg.resetScrollOffsetValue(2);
        }
        if (epgScrollHashMap != null) {
            epgScrollHashMap.clear();
            epgScrollHashMap = null;
        }
        if (epgDataImplObject != null) {
            epgDataImplObject.clearValues();
            epg.redraw();
        }
    }

    /**
     * Forwards to MainActivity's restrictBackgroundActions; with any other host nothing happens.
     */
    private void restrictTouch(boolean shouldRestrict) {
        if (shouldRestrict) {
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).restrictBackgroundActions(true);
            }
        } else {
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).restrictBackgroundActions(false);
            }
        }
    }

    /**
     * Colors the tab's custom title view; tabs without a custom view, or without the title view,
     * are left unchanged.
     */
    private void selectText(TabLayout.Tab tab, int color) {
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        TextView textView = tab.getCustomView().findViewById(R.id.customFontTabLayout);
        if (getActivity() != null && textView != null) {
            textView.setTextColor(ContextCompat.getColor(getActivity(), color));
        }
    }

    /**
     * Returns a one-entry list with a filler program spanning startTime to endTime, titled with
     * the program_not_available string and reusing the given program's id. The model's inner
     * classes need an EPGProgramsData outer instance, taken from the copy saved on MainActivity;
     * without it the list is empty and the gap stays unfilled.
     */
    private List<EPGProgramsData.Program> setProgramNotAvailable(EPGProgramsData.Program program, long startTime, long endTime) {
        List<EPGProgramsData.Program> epgProgramList = new ArrayList<>();
        if (getActivity() == null || ((MainActivity) getActivity()).getEPGProgramData() == null) {
            return epgProgramList;
        }
        EPGProgramsData tempEPGData = ((MainActivity) getActivity()).getEPGProgramData();
        EPGProgramsData.StartTime time = tempEPGData.new StartTime("" + startTime);
        EPGProgramsData.EndTime endtime = ((MainActivity) getActivity()).getEPGProgramData().new EndTime("" + endTime);
        EPGProgramsData.ProgramMarkers programMarkers = ((MainActivity) getActivity()).getEPGProgramData().new ProgramMarkers(null, time, endtime, null);
        EPGProgramsData.ProgramDisplay display = ((MainActivity) getActivity()).getEPGProgramData().new ProgramDisplay(getActivity().getResources().getString(R.string.program_not_available), "", "", "", programMarkers, "");
        epgProgramList.add(((MainActivity) getActivity()).getEPGProgramData().new Program(program.getId(), null, "", null, display));
        return epgProgramList;
    }

    /**
     * Pads a program list so it covers the window with no gaps. For window 1000 to 5000 and
     * programs 2000–3000 and 3500–4500, the result is filler 1000–2000, the first program, filler
     * 3000–3500, the second program, and filler 4500–5000. Overlapping or touching programs get no
     * filler between them, and an empty list yields an empty result.
     */
    private List<EPGProgramsData.Program> setPrograms(List<EPGProgramsData.Program> programs, long startTime, long endTime) {
        List<EPGProgramsData.Program> epgProgramList = new ArrayList<>();
        int programCount = programs.size();
        long programSTime = 0;
        for (int i = 0; i < programCount; i++) {
            EPGProgramsData.Program epgEvent = programs.get(i);
            long pStartTime = DownloadUtils.getProgramStartTime(epgEvent);
            long pEndTime = DownloadUtils.getProgramEndTime(epgEvent);

            if (programSTime == 0) {
                programSTime = pStartTime;
            }

            // Only the first program can get a leading filler from the window start; when it
            // starts at or before the window start, the else branch compares it with itself and
            // adds nothing.
            if (i == 0 && startTime < pStartTime) {
                epgProgramList.addAll(setProgramNotAvailable(epgEvent, startTime, pStartTime));
            } else {
                if (programSTime < pStartTime) {
                    epgProgramList.addAll(setProgramNotAvailable(epgEvent, programSTime, pStartTime));
                }
            }
            epgProgramList.add(epgEvent);
            programSTime = pEndTime;

            if (i == (programCount - 1) && pEndTime < endTime) {
                epgProgramList.addAll(setProgramNotAvailable(epgEvent, pEndTime, endTime));
            }
        }
        return epgProgramList;
    }

    private void showDialogWithOptions() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity());
        final String[] items = {"Apple", "Banana", "Orange", "Grapes"};
        //set title of dialog
        builder.setTitle("TV GUIDE")
                //set icon
                .setIcon(R.drawable.play_icon)
                //set single choice items
                .setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                //set positive button
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                    }
                })

                //set negative button
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        //create the alert dialog and show it
        builder.create().show();
    }

    /**
     * Shows the offline error state: the network error view instead of the plain error view, with
     * the title no_internet_connection. The link to downloads appears only when offline downloads
     * are enabled in Configurations and in the server configs ("true"), and a user is logged in.
     * Retry shows the progress and reloads after 100 ms.
     */
    private void showEPGNetworkErrorLayout(String message,
                                           String subtitle) {
        network_error_layout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
        errorImage.setVisibility(View.GONE);
        network_error_image.setVisibility(View.VISIBLE);
        if (errorTitle != null)
            errorTitle.setVisibility(View.GONE);
        if (errorSubT != null)
            errorSubT.setVisibility(View.GONE);


        if (Configurations.enableOfflineDownloads && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() != null) {
            Configs configs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
            if (configs != null && configs.getEnableOfflineDownloads() != null && configs.getEnableOfflineDownloads().equalsIgnoreCase("true")) {
                go_to_my_downloads.setVisibility(View.VISIBLE);
            }else{
                go_to_my_downloads.setVisibility(View.GONE);
            }
        } else {
            go_to_my_downloads.setVisibility(View.GONE);
        }
        retry_layout.setVisibility(View.VISIBLE);
        // An empty message leaves the subtitle view's earlier visibility and text unchanged.
        if (message != null && !message.isEmpty()) {
            network_error_subtitle.setVisibility(View.VISIBLE);
            network_error_subtitle.setText(message);
        }
        network_error_title.setVisibility(View.VISIBLE);
        network_error_title.setText(getResources().getString(R.string.no_internet_connection));
        retry_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setProgressVisible(true);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                                        public void run() {

                                            FetchNewEPG();
                                        }
                                    }
                        , 100);
            }
        });

        // Opens the offline video list screen with a title and page type in its bundle.
        go_to_my_downloads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(NavigationConstants.TITLE,  getResources().getString(R.string.my_downloads));
                bundle.putString(NavigationConstants.PAGE_TYPE, PageType.List.getValue());
                bundle.putString(NavigationConstants.SCREEN_TYPE, ScreenType.OFFLINE_VIDEO.getValue());
                NavigationUtils.showScreenFragment(getActivity(), ScreenType.OFFLINE_VIDEO, bundle);
            }
        });
    }

    /**
     * Records a tab position as loaded or not and hands the whole map to MainActivity so the
     * cached path of FetchNewEPG can restore it.
     */
    private void updateDataTracker(String postion, boolean fetched) {
        tabDataTracker.put(postion, fetched);
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setEpgDataTracker(tabDataTracker);
        }
    }

    /**
     * Called when the clock has passed the end of the today tab. It requests the channel list
     * again, without filters, only to rebuild the date tabs; updateTabs finds the new today index,
     * and that day's programs and user data are requested unless it is already marked loaded.
     */
    private void updateDaysTab() {
        MediaCatalogManager mediaCatalogManager = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext());
        mediaCatalogManager.getEPGChannels(
                0, null, null, new MediaCatalogManager.MediaCatalogCallback<EPGUserChannels>() {
                    @Override
                    public void onSuccess(EPGUserChannels response) {
                        tabs = response.getTabs();
                        if (null != tabs && tabs.size() > 0) {
                            updateTabs(tabs);
                        }
                        if (tabDataTracker != null && tabs != null && todayTabSelectedIndex >= 0 && todayTabSelectedIndex < tabs.size()) {
                            if (!tabDataTracker.containsKey("" + todayTabSelectedIndex) || !tabDataTracker.get("" + todayTabSelectedIndex)) {
                                FetchEPG("" + tabs.get(todayTabSelectedIndex).getStartTime(), "" + tabs.get(todayTabSelectedIndex).getEndTime(), todayTabSelectedIndex);
                                requestUserEPGData("" + tabs.get(todayTabSelectedIndex).getStartTime(), "" + tabs.get(todayTabSelectedIndex).getEndTime());
                            }
                        }
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {

                    }
                });
    }

    /**
     * Merges a new page of programs into the existing grid instead of replacing it. Each channel
     * already in the grid gets the new programs appended, padded by setPrograms, and its stored
     * day bounds widened; channels not yet in the grid are added with their programs unpadded.
     * Nothing happens when the grid has no data yet.
     */
    private void updateEPGData(final List<EPGProgramsData.ProgramData> data) {

        if (null == epgDataImplObject || epgDataImplObject.getEpgData() == null || data == null) {
            return;
        }

        nodata.setVisibility(View.GONE);
        noEpgLayout.setVisibility(View.GONE);


        final Preferences preferences = Preferences.instance(getActivity());

        // The merge is posted to the UI thread. Every step re-checks epgDataImplObject, because
        // onDestroyView can null it before the posted merge runs.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                int channelCount = data.size();
                for (int i = 0; i < channelCount; i++) {
                    if (epgDataImplObject == null || epgDataImplObject.getEpgData() == null) {
                        continue;
                    }
                    int localChannelCount = epgDataImplObject.getEpgData().size();
                    for (int j = 0; j < localChannelCount; j++) {
                        if (epgDataImplObject == null || epgDataImplObject.getEpgData() == null || epgDataImplObject.getEpgData().keySet() == null) {
                            continue;
                        } else {
                            Object channelId = epgDataImplObject.getEpgData().keySet().toArray()[j];
                            Integer mChannelID = data.get(i).getChannelId();

                            if (channelId instanceof Integer) {
                                int mappedChannelID = (Integer) channelId;

                                if (mappedChannelID == mChannelID) {
                                    // The stored bounds only widen: a stored start of 1000 with a
                                    // tab start of 800 becomes 800, and the end is raised the same
                                    // way.
                                    if (preferences.getProgramNotAvailable("epgDayStartTime" + channelId) > tabs.get(selectedTabIndex).getStartTime()) {
                                        preferences.setProgramNotAvailable("epgDayStartTime" + channelId, tabs.get(selectedTabIndex).getStartTime());
                                    }

                                    if (preferences.getProgramNotAvailable("epgDayEndTime" + channelId) < tabs.get(selectedTabIndex).getEndTime()) {
                                        preferences.setProgramNotAvailable("epgDayEndTime" + channelId, tabs.get(selectedTabIndex).getEndTime());
                                    }

                                    List<EPGProgramsData.Program> epgProgramList;

                                    if (null == epgDataImplObject || epgDataImplObject.getEpgData() == null) {
                                        continue;
                                    } else {
                                        epgProgramList = epgDataImplObject.getEpgData().get(channelId);
                                        // A row that already has entries gets the new programs
                                        // padded to the selected tab's window; an empty row is
                                        // padded to the widened stored bounds instead, so its
                                        // filler reaches back to the earliest day loaded for that
                                        // channel.
                                        if (data.get(i).getPrograms().size() > 0) {
                                            if (epgProgramList.size() > 0) {
                                                epgProgramList.addAll(setPrograms(data.get(i).getPrograms(), tabs.get(selectedTabIndex).getStartTime(), tabs.get(selectedTabIndex).getEndTime()));
                                            } else {
                                                epgProgramList.addAll(setPrograms(data.get(i).getPrograms(), preferences.getProgramNotAvailable("epgDayStartTime" + channelId), preferences.getProgramNotAvailable("epgDayEndTime" + channelId)));
                                            }

                                        } else {
                                            // A channel with no new programs gets one filler
                                            // covering the whole tab window, reusing the id of its
                                            // last entry; an empty row stays empty.
                                            if (epgProgramList.size() > 0) {
                                                epgProgramList.addAll(setProgramNotAvailable(epgProgramList.get((epgProgramList.size() - 1)), tabs.get(selectedTabIndex).getStartTime(), tabs.get(selectedTabIndex).getEndTime()));
                                            }
                                        }
                                        if (null == epgDataImplObject || epgDataImplObject.getEpgData() == null) {
                                            continue;
                                        } else {
                                            epgDataImplObject.getEpgData().put(mappedChannelID, epgProgramList);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                if (epgDataImplObject == null || epgDataImplObject.getEpgData() == null) {
                    return;
                }
                int epgChannels = data.size();

                boolean channelAdded = false;
                // Second pass: each incoming channel id not yet among the grid's keys is added as
                // a new row.
                for (int i = 0; i < epgChannels; i++) {
                    boolean found = false;

                    for (int j = 0; j < epgDataImplObject.getEpgData().size(); j++) {
                        Object key = epgDataImplObject.getEpgData().keySet().toArray()[j];
                        if (key instanceof Integer) {
                            if (key.equals(data.get(i).getChannelId())) {
                                found = true;
                                break;
                            }
                        }
                    }

                    if (!found) {
                        epgDataImplObject.getEpgData().put(data.get(i).getChannelId(), data.get(i).getPrograms());
                        channelAdded = true;
                    }

                }

                // Adding a channel triggers a full updateData with a copy of the map, in insertion
                // order; appends to existing rows do not need it because the row lists are changed
                // in place.
                if (channelAdded) {
                    Map<Integer, List<EPGProgramsData.Program>> newPrgData = Maps.newLinkedHashMap();

                    newPrgData.putAll(epgDataImplObject.getEpgData());

                    epgDataImplObject.updateData(newPrgData);
                }

                if (null != epg) {
                    epg.setEPGData(epgDataImplObject);
                }
            }
        });

        // The redraw is posted 100 ms after the merge is posted, so it runs after the merge.
        final Handler handler0 = new Handler();
        handler0.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == epg) {
                    return;
                }
                epg.redraw();
            }
        }, 100);

    }

    /**
     * Stores paging state for every tab index in epgTabs, each with the same loadMore flag and the
     * current pagePosition. forMore false also resets the grid's scroll offset to 0, which needs a
     * live grid view; nothing is stored before the tabs exist.
     */
    private void updateEPGScrollData(int tabPosition, boolean forMore) {
        if (!forMore) {
            epg.resetScrollOffsetValue(0);
        }
        if (epgTabs == null) {
            return;
        }
        if (epgScrollHashMap == null) {
            epgScrollHashMap = new HashMap<>();
        }
        for (int i = 0; i < epgTabs.size(); i++) {
            EPGScroll scroll = new EPGScroll();
            scroll.index = i;
            scroll.loadMore = forMore;
            scroll.pageValue = pagePosition;
            epgScrollHashMap.put("" + i, scroll);
        }
    }

    /**
     * The progress indicator and the host's touch lock are always switched together through this
     * method.
     */
    private void updateProgress(boolean show) {
        setProgressVisible(show);
        restrictTouch(show);
    }

    /**
     * Sends a recording change with the chosen option value. On success, an option containing
     * "content_type=4" makes MainActivity refresh its pager and reloads the guide from the
     * network; otherwise only the event's record marker is updated, by action code when no option
     * was chosen or by option string otherwise, and the grid is redrawn.
     */
    private void updateRecording(final EPG.EPGProgram event, final int action, String value) {
        MediaCatalogManager mediaCatalogManager = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext());
        mediaCatalogManager.updateRecording(value, new MediaCatalogManager.MediaCatalogCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (selectedRecordValue != null && selectedRecordValue.trim().length() > 1 && selectedRecordValue.contains("content_type=4")) {
                    RestAdapter.enableCache(false);
                    ((MainActivity) getActivity()).doPagerRefresh();
                    FetchNewEPG();
                    return;
                }
                if (selectedOption == -1) {
                    epg.updateRecordMarkerTagValue(event, action);
                } else {
                    epg.updateRecordMarkerTagValue(event, selectedRecordValue);
                }
                epg.redraw();
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Rebuilds all date tabs and derives the time ranges from them: the whole range runs from the
     * first tab's start to the last tab's end, and the today window comes from the tab whose title
     * equals the today string. The grid is told how many days lie before and after today: with 7
     * tabs and today at index 2, that is 2 and 4. The today tab is selected 50 ms later.
     */
    private void updateTabs(List<EPGTab> tabs) {
        epgTabs = tabs;
        todayTabSelectedIndex = 0;
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
        }

        for (int i = 0; i < tabs.size(); i++) {
            if (i == 0) {
                totalEpgStartTime = "" + tabs.get(i).getStartTime();
            }
            if (i == tabs.size() - 1) {
                totalEpgEndTime = "" + tabs.get(i).getEndTime();
            }

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.nunito_textview, null);

            TextView tabTV = view.findViewById(R.id.customFontTabLayout);
            tabTV.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.poppins_regular));

            // Tabs whose title contains "Today" show only the title; others show title and
            // subtitle joined by a comma, padded with spaces.
            if (tabs.get(i).getTitle().contains("Today"))
                tabTV.setText(tabs.get(i).getTitle());
            else
                tabTV.setText(" " + tabs.get(i).getTitle() + ", " + tabs.get(i).getSubtitle() + " ");

            tabLayout.addTab(tabLayout.newTab().setCustomView(view));

            if (tabs.get(i).getTitle().equalsIgnoreCase(getString(R.string.today))) {
                todayTabSelectedIndex = i;
                epgStartTime = "" + tabs.get(i).getStartTime();
                epgEndTime = "" + tabs.get(i).getEndTime();
            }
        }

        if (null != epg) {
            epg.updateDurationsInMillis(todayTabSelectedIndex, tabs.size() - 1 - todayTabSelectedIndex);
        }
        // selectedTabIndex is set right away so program data arriving before the posted select
        // uses today's window in prepareEPGData and updateEPGData.
        if (tabLayout != null && tabLayout.getTabCount() > 0) {
            selectedTabIndex = todayTabSelectedIndex;
            final Handler handler0 = new Handler();
            handler0.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tabLayout != null && tabLayout.getTabAt(todayTabSelectedIndex) != null) {
                        tabLayout.getTabAt(todayTabSelectedIndex).select();
                    }
                }
            }, 50);
        }
    }

    public void addFiltersFragment() {

    }

    /**
     * Full reload of the guide. When MainActivity holds saved EPG data and no refresh is flagged,
     * the grid is rebuilt from its saved channel list and program data after 100 ms, without a
     * request. Otherwise the channel list is requested with the current filters, then tabs are
     * built and today's programs and user data are requested. While hidden it only flags
     * doEPGCacheRefresh so setUserVisibleHint reloads later.
     */
    public void FetchNewEPG() {

        // Called before the view exists, for example from onCreate, it returns at once; when only
        // the field is missing, the grid view is looked up again.
        if (null == epg && view == null) {
            return;
        }
        if (null == epg && view !=null) {
            epg = view.findViewById(R.id.epg);
        }
        String epgFilters = null;

        // Each filter with a non-empty stored value is added as code:value, joined by semicolons:
        // stored "genre"→"5" and "lang"→"en" give "genre:5;lang:en". With no such filter, null is
        // sent.
        if (filtersList.size() > 0) {
            for (Filter filter : filtersList) {
                String filterValue = mPreferenceUtils.getStringPreference(filter.getCode());

                if (!filterValue.isEmpty()) {
                    if (epgFilters == null) {
                        epgFilters = filter.getCode() + ":" + mPreferenceUtils.getStringPreference(filter.getCode());
                    } else {
                        epgFilters = epgFilters + ";" + filter.getCode() + ":" + mPreferenceUtils.getStringPreference(filter.getCode());
                    }
                }
            }
        }

        CustomLog.d("DEBUG", "epgFilters " + epgFilters);
        updateProgress(true);

        // Set before any request so tab selection and scrolling triggered by building the tabs do
        // not start their own requests.
        initialRequest = true;
        if (getActivity() != null
                && !((MainActivity) getActivity()).isBackgroundRequestCompleted) {
            isBackgroundRequestCompleted = false;
        }

        nodata.setVisibility(View.GONE);
        noEpgLayout.setVisibility(View.GONE);
        epg.setVisibility(View.GONE);
        setErrorLayoutVisible(false);

        // A reload asked for while hidden is deferred: touch is released and the flag makes the
        // next visibility change reload.
        if (!getUserVisibleHint()) {
            restrictTouch(false);
            ((MainActivity) getActivity()).doEPGCacheRefresh = true;
            return;
        }
        loadMoreInprogress = true;

        if (getActivity() != null && getActivity() instanceof MainActivity) {
            final EPG epgData = ((MainActivity) getActivity()).getEpgData();
            final EPGUserChannels epgUserChannels = ((MainActivity) getActivity()).getSavedEPGChannelsList();
            final EPGProgramsData tempEPGProgramsData = ((MainActivity) getActivity()).getEPGProgramData();

            // The cached path: the loaded-tab map is taken back from MainActivity, the tabs are
            // rebuilt from the saved channel list, and the grid is built from the saved program
            // data. It needs a saved channel list whenever getEpgData returns data.
            if (null != epgData && !((MainActivity) getActivity()).doEPGCacheRefresh) {
                final Handler handler0 = new Handler();
                handler0.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null
                                && !getActivity().isFinishing() && getActivity() instanceof MainActivity) {
                            tabDataTracker = ((MainActivity) getActivity()).getEpgDataTracker();
                            ((MainActivity) getActivity()).updateEPGTitle(TimeProvider.getInstance().getTimeZoneDisplayName());
                        }
                        if (epgUserChannels.getTabs() != null && epgUserChannels.getTabs().size() > 0) {
                            tabs = epgUserChannels.getTabs();
                            updateTabs(epgUserChannels.getTabs());
                            if (tempEPGProgramsData != null) {
                                if (tempEPGProgramsData.getData() != null && tempEPGProgramsData.getData().size() > 0) {
                                    updateDataTracker("" + todayTabSelectedIndex, true);
                                    prepareEPGData(tempEPGProgramsData.getData());
                                } else {
                                    nodata.setVisibility(View.VISIBLE);
                                    noEpgLayout.setVisibility(View.VISIBLE);
                                }
                                updateProgress(false);
                            }
                        } else {
                            updateProgress(false);
                            nodata.setVisibility(View.VISIBLE);
                            noEpgLayout.setVisibility(View.VISIBLE);
                        }
                        loadMoreInprogress = false;
                    }
                }, 100);
                // The timer starts at once on the cached path, because no program request follows
                // to start it.
                initTimeIndicatorTimer();
                return;
            }
        }

        ((MainActivity) getActivity()).doEPGCacheRefresh = false;
        MediaCatalogManager mediaCatalogManager = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext());
        // The channel response carries both the date tabs and the channel list; the filter string
        // narrows the channels.
        mediaCatalogManager.getEPGChannels(0, epgFilters, null, new MediaCatalogManager.MediaCatalogCallback<EPGUserChannels>() {
            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                loadMoreInprogress = false;
                updateProgress(false);

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                epg.setVisibility(View.GONE);
                setErrorLayoutVisible(true);
                // With a network connection the retry state shows the server's message; without
                // one, the offline layout with the downloads link is shown.
                if (DownloadUtils.isNetworkAvailable(mActivity)) {
                    showRetryState(true,error.getMessage(), "", null);
                } else {
                    showEPGNetworkErrorLayout(mActivity.getResources().getString(R.string.unable_to_connect_to_internet),
                            error.getMessage());
                }

            }

            @Override
            public void onSuccess(EPGUserChannels epgUserChannels) {
                CustomLog.e("epg fragment","fetch epgdata success");
                // The view may have been destroyed while the request was pending (onDestroyView
                // nulls the grid field), so the grid view is looked up again or the result is
                // dropped.
                if (null == epg && view == null) {
                    restrictTouch(false);
                    return;
                }
                else
                if (null == epg && view != null) {
                    epg = view.findViewById(R.id.epg);
                }
                epg.setVisibility(View.VISIBLE);
                loadMoreInprogress = false;

                if (getActivity() == null || getActivity().isFinishing()) {
                    updateProgress(false);
                    return;
                }

                if (!getUserVisibleHint()) {
                    updateProgress(false);
                    return;
                }

                if (null == epgUserChannels) {
                    return;
                }

                // The channel list is saved for the cached path of FetchNewEPG and for the channel
                // lists rebuilt by onTabSelected and loadMore.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).saveEpgChannelList(epgUserChannels);
                }
                tabs = epgUserChannels.getTabs();
                if (null != tabs && tabs.size() > 0) {
                    updateTabs(tabs);
                    if (epgUserChannels.getData() != null) {
                        mSideArrowsLayout.setVisibility(View.VISIBLE);
                        // Today is marked not loaded before its programs are requested;
                        // requestEPGProgramsData sets it to true when data arrives.
                        updateDataTracker("" + todayTabSelectedIndex, false);
                        requestEPGProgramsData(epgUserChannels.getData());
                        requestUserEPGData(epgStartTime, epgEndTime);
                    } else {
                        updateProgress(false);
                        nodata.setVisibility(View.VISIBLE);
                        noEpgLayout.setVisibility(View.VISIBLE);
                    }
                    CustomLog.e("epg fragment","fetch epgdata success4");
                } else {
                    updateProgress(false);
                    nodata.setVisibility(View.VISIBLE);
                    noEpgLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Locale.ROOT keeps the upper-casing of the title independent of the device language. The logo
     * acts as a back button.
     */
    public void handleToolbar(final String title) {
        if (title != null && title.trim().length() > 0) {
            toolbarTitle.setText(title.toUpperCase(Locale.ROOT));
        }
        toolbarLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * Runs after onCreateView, so the view and grid exist. It reads the title, menu item code and
     * navigation source from the arguments, passes the activity context and width to the grid,
     * hides the host's toolbar logo and toolbar, binds this fragment's own toolbar, and starts the
     * first load.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mBundle = getArguments();
        if (mBundle != null) {
            title = "";
            if (mBundle.containsKey(NavigationConstants.TITLE)) {
                title = mBundle.getString(NavigationConstants.TITLE);
            }
            if (mBundle.containsKey(NavigationConstants.MENU_ITEM_CODE)) {
                targetPage = mBundle.getString(NavigationConstants.MENU_ITEM_CODE);
            }

            if (mBundle != null && mBundle.containsKey(NavigationConstants.NAV_FROM_PATH)) {
                navFromPath = mBundle.getString(NavigationConstants.NAV_FROM_PATH);
            }
        }
        if (null != epg) {
            epg.setActivityContext(getActivity());
        }
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            mPortraitWidthInPixels = ((MainActivity) getActivity()).mPortraitWidthInPixels;
        }
        // A width below 1 means MainActivity has no value yet, so the current display width is
        // used.
        if (mPortraitWidthInPixels < 1) {
            mPortraitWidthInPixels = getResources().getDisplayMetrics().widthPixels;
        }
        if (null != epg) {
            epg.setWidthInPixels(mPortraitWidthInPixels);
        }

        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).enableToolBarLogo(false, "");
            ((MainActivity) getActivity()).updateToolBar(false,"",false);

        }

        toolbar = view.findViewById(R.id.toolBarLayout);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        toolbarLogo = view.findViewById(R.id.toolbar_logo);
        handleToolbar(title);

        FetchNewEPG();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must implement ToolbarController, or a ClassCastException is thrown here.
        mFragmentHost = (ToolbarController) activity;
        // mActivity is kept for callbacks that may run when getActivity is no longer convenient,
        // and the preferences used for filter values are bound to it here.
        mActivity = getActivity();
        mPreferenceUtils = Preferences.instance(mActivity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Marks the fragment visible from the start so the visibility checks in the load callbacks
        // pass. If this triggers FetchNewEPG, it returns at once because neither the view nor the
        // grid exists yet.
        setUserVisibleHint(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        try {
            view = inflater.inflate(R.layout.epg_main_layout, container, false);
        } catch (InflateException ie) {

        }

        // With multiple display languages the filter definitions are always requested again, and
        // getFiltersData empties the list first; otherwise the static list is reused and only a
        // pending clear of stored values is applied.
        if (ClientConfiguration.isSupportMultipleDisplayLanguages) {
            getFiltersData();
        } else {
            if (filtersList.isEmpty()) {
                getFiltersData();
            } else {
                checkAndClearFilters();
            }
        }

        // The fragment instance is kept across configuration changes, so fields such as tabs,
        // tabDataTracker and the paging state outlive a rotation while the views are recreated.
        setRetainInstance(true);
        bindViews(view);

        progressLayout = view.findViewById(R.id.progresslayout);
        mSideArrowsLayout = view.findViewById(R.id.sidearrows_layout);
        noEpgLayout = view.findViewById(R.id.noepglayout);
        errorLayout = view.findViewById(R.id.errorLayout);
        errorTitle = view.findViewById(R.id.errortitle);
        errorImage = (ImageView) view.findViewById(R.id.imageView);
        errorSubT = view.findViewById(R.id.errorsubtitle);
        go_to_my_downloads = view.findViewById(R.id.go_to_my_downloads);
        network_error_title = view.findViewById(R.id.network_error_title);
        network_error_subtitle = view.findViewById(R.id.network_error_subtitle);
        network_error_image = (ImageView) view.findViewById(R.id.network_error_image);
        errorRetry = view.findViewById(R.id.errorretry);
        errorRetry = view.findViewById(R.id.errorretry);
        network_error_layout = (LinearLayout) view.findViewById(R.id.network_error_layout);
        retry_layout = (LinearLayout) view.findViewById(R.id.retry_layout);
        nodata = view.findViewById(R.id.noepg);
        nodata.setVisibility(View.GONE);
        noEpgLayout.setVisibility(View.GONE);

        tabLayout = view.findViewById(R.id.tabLayout);
        tabLayout.setHorizontalScrollBarEnabled(true);
        tabLayout.addOnTabSelectedListener(this);


        scrollView = view.findViewById(R.id.scroll);
        scrollView.setScrollViewCallbacks(this);
        // The width is also computed here because the grid needs it before onActivityCreated runs.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            mPortraitWidthInPixels = ((MainActivity) getActivity()).mPortraitWidthInPixels;
        }
        if (mPortraitWidthInPixels < 1) {
            mPortraitWidthInPixels = getResources().getDisplayMetrics().widthPixels;
        }
        epgFiltersFab = (FloatingActionButton) view.findViewById(R.id.epgFiltersFab);
        // The filters dialog opens only with a network connection; otherwise a short toast is
        // shown.
        epgFiltersFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
                    return;
                }
                showFiltersDialog();
            }
        });

        epg = view.findViewById(R.id.epg);

        if (null != epg) {
            epg.setWidthInPixels(mPortraitWidthInPixels);
        }
        epg.setEPGObject(epg);
        // The grid reports paging, clicks, reset and scroll changes through this listener.
        epg.setEPGClickListener(new EPGClickListener() {
            @Override
            public void loadMore() {
                // Ensures a paging entry exists for the current tab (a new one gets pageValue 45),
                // then, if paging is armed, requests the next window of channels. With pageLength
                // 20, lastIndex 20 and 50 channels, firstIndex becomes 20, lastIndex 40, and the
                // ids of channels 20 to 39 are requested, always for the today window.
                EPGScroll epgScroll = null;

                if (epgScrollHashMap != null && epgScrollHashMap.containsKey("" + selectedTabIndex)) {
                    epgScroll = epgScrollHashMap.get("" + selectedTabIndex);
                } else if (epgScrollHashMap == null) {
                    epgScrollHashMap = new HashMap<>();
                }
                if (epgScroll == null) {
                    EPGScroll scroll = new EPGScroll();
                    scroll.pageValue = 45;
                    scroll.index = selectedTabIndex;
                    scroll.loadMore = true;
                    epgScrollHashMap.put("" + selectedTabIndex, scroll);
                }
                if (isPageLoading) {
                    if (getActivity() == null || !(getActivity() instanceof MainActivity)) {
                        return;
                    }
                    EPGUserChannels savedEPGChannels = ((MainActivity) getActivity()).getSavedEPGChannelsList();
                    // Stops paging once lastIndex has reached the saved channel count. With no page
                    // length set there is no next window either: the program requests already ask
                    // for every channel.
                    if (pageLength == 0 || lastIndex >= savedEPGChannels.getData().size()) {
                        isPageLoading = false;
                        return;
                    }
                    // Paging is disarmed before the request; the three-argument FetchEPG arms it
                    // again on success, so only one page is in flight at a time.
                    isPageLoading = false;
                    mChannelIds = "";
                    firstIndex = lastIndex;
                    lastIndex = lastIndex + pageLength;

                    for (int i = firstIndex; i < lastIndex; i++) {
                        if (i < savedEPGChannels.getData().size() && savedEPGChannels.getData().get(i).getId() != null) {
                            mChannelIds += savedEPGChannels.getData().get(i).getId();
                            if (i != (lastIndex - 1)) {
                                mChannelIds += ",";
                            }
                        }
                    }
                    FetchEPG(epgStartTime, epgEndTime, selectedTabIndex);
                }
            }

            @Override
            public void onChannelClicked(int index, Integer channelId) {
                RestAdapter.enableCache(false);
            }

            @Override
            public void onEventClicked(final int channelPosition, final int position, final String channel_ID, final EPGProgramsData.Program epgEvent) {
                // Liveness is taken from the grid's own clock check before any branch.
                isLiveProgram = epg.isCurrent(epgEvent);

                // Entries whose title starts with "No Info Available" only show their title as a
                // toast.
                if (epgEvent.getDisplay().getTitle().startsWith("No Info Available")) {
                    Toast.makeText(mActivity, epgEvent.getDisplay().getTitle(), Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // The dialog model is looked up again when fetchTemplate found none
                        // earlier, for example because the template cache was still loading.
                        if (mBottomDataModel == null) {
                            for (Map.Entry<String, BottomDataModel> entry : CommonUtils.bottomTemplates.entrySet()) {
                                String dialogTemplateCode = entry.getKey();
                                if (dialogTemplateCode.equalsIgnoreCase(templateCode)) {
                                    mBottomDataModel = entry.getValue();
                                    templateCode = dialogTemplateCode;
                                    break;
                                }
                            }
                        }
                        // With a template code the bottom dialog is shown for the event; without
                        // one, a template lookup is started and the event's target path is opened
                        // directly.
                        if (templateCode != null && !templateCode.equalsIgnoreCase("")) {

                            HashMap<String, String> dialog_data = new HashMap<>();

                            dialog_data.put("dialog_template_code", templateCode);
                            dialog_data.put("dialog_key_target_path", epgEvent.getTarget().getPath());
                            dialog_data.put("dialog_key_message_title", epgEvent.getDisplay().getTitle());
                            dialog_data.put("navigation_fragment", "navigation_tv_guide");
                            if (!DownloadUtils.isNetworkAvailable(mActivity)) {
                                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            NavigationUtils.showBottomPlayerDialog(mActivity, DialogType.DIALOG_BOTTOM_RENDERING, dialog_data, mBottomDataModel, new ActionCallback() {
                                @Override
                                public void onAction(AppCompatButton mActionButton, Object userResponse, ButtonType buttonType) {
                                    // The pressed button's tag holds its target path; an empty tag
                                    // or any exception falls back to the event's own path.
                                    String path = "";
                                    try {
                                        path = (String) mActionButton.getTag();
                                        if (path == null || path.equalsIgnoreCase("")) {
                                            path = epgEvent.getTarget().getPath();
                                        }
                                    } catch (Exception e) {
                                        path = epgEvent.getTarget().getPath();
                                    }
                                    // After a recording is deleted, and only if the dialog set
                                    // pref_key_tv_guide_refresh, the user data and programs of
                                    // this channel are requested again and the record, series and
                                    // refresh preferences are reset.
                                    if (buttonType.equals(ButtonType.DELETE_RECORD)) {
                                        try {
                                            if (getActivity() == null || getActivity().isFinishing()) {
                                                return;
                                            }
                                            Preferences preferences = Preferences.instance(getActivity());
                                            if (preferences.getBooleanPreference("pref_key_tv_guide_refresh")) {
                                                requestUserEPGDataOfChannel("" + tabs.get(selectedTabIndex).getStartTime(), "" + tabs.get(selectedTabIndex).getEndTime(), channel_ID);
                                                fetchEPGChannel(channelPosition, channel_ID, tabs.get(selectedTabIndex).getStartTime(), tabs.get(selectedTabIndex).getEndTime(), epgEvent);
                                                preferences.setStringPreference("pref_key_tv_guide_record", "");
                                                preferences.setBooleanPreference("pref_key_tv_guide_refresh", false);
                                                preferences.setBooleanPreference("pref_key_tv_guide_series", false);
                                                ((MainActivity) getActivity()).doEPGCacheRefresh = false;
                                            }

                                        } catch (Exception e) {
                                        }

                                    } else {
                                        // Upgrade and subscribe open the package flow on
                                        // MainActivity; every other button type opens the detail
                                        // screen for the path, with the guide as analytics source.
                                        if (buttonType.equals(ButtonType.UPGRADE)) {
                                            ((MainActivity) mActivity).getActivePackage(NavigationConstants.PAYMENT_UPGRADE_PLAN, NavigationConstants.NAV_FROM_HOME, 29);
                                        } else if (buttonType.equals(ButtonType.SUBSCRIBE)) {
                                            ((MainActivity) mActivity).getActivePackage("", NavigationConstants.NAV_FROM_HOME, 29);
                                        } else {
                                            NavigationUtils.openDetailFromButton(mActivity, buttonType, path, AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_GUIDE);
                                        }
                                    }
                                }

                                // Dismissing the dialog runs the same channel refresh as a delete,
                                // so a recording changed from the dialog shows up in the row.
                                @Override
                                public void onDismiss() {
                                    try {
                                        if (getActivity() == null || getActivity().isFinishing()) {
                                            return;
                                        }
                                        Preferences preferences = Preferences.instance(getActivity());
                                        if (preferences.getBooleanPreference("pref_key_tv_guide_refresh")) {
                                            requestUserEPGDataOfChannel("" + tabs.get(selectedTabIndex).getStartTime(), "" + tabs.get(selectedTabIndex).getEndTime(), channel_ID);
                                            fetchEPGChannel(channelPosition, channel_ID, tabs.get(selectedTabIndex).getStartTime(), tabs.get(selectedTabIndex).getEndTime(), epgEvent);
                                            preferences.setStringPreference("pref_key_tv_guide_record", "");
                                            preferences.setBooleanPreference("pref_key_tv_guide_refresh", false);
                                            preferences.setBooleanPreference("pref_key_tv_guide_series", false);
                                            ((MainActivity) getActivity()).doEPGCacheRefresh = false;
                                        }

                                    } catch (Exception e) {
                                    }
                                }
                            });
                        } else {
                            fetchTemplate(OttSDK.getInstance());
                            NavigationUtils.navigateToTargetPath(getActivity(), epgEvent.getTarget().getPath());
                        }

                    } catch (Exception ignored) {
                    }
                }

            }

            // Returns the grid to now: today's programs and user data are requested unless today
            // is marked loaded, and tabSelected is held for 500 ms so the scroll callbacks caused
            // by the redraw only move the tab indicator.
            @Override
            public void onResetButtonClicked() {
                if (tabDataTracker != null) {
                    if (!tabDataTracker.containsKey("" + todayTabSelectedIndex) || !tabDataTracker.get("" + todayTabSelectedIndex)) {
                        FetchEPG("" + tabs.get(todayTabSelectedIndex).getStartTime(), "" + tabs.get(todayTabSelectedIndex).getEndTime(), todayTabSelectedIndex);
                        requestUserEPGData("" + tabs.get(todayTabSelectedIndex).getStartTime(), "" + tabs.get(todayTabSelectedIndex).getEndTime());
                    }
                }
                tabSelected = true;
                epg.recalculateAndRedraw(true);
                final Handler handler0 = new Handler();
                handler0.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tabSelected = false;
                    }
                }, 500);
            }

            @Override
            public void showToolTip() {
                final Handler handler0 = new Handler();
                handler0.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 100);
            }

            // offset is the day shown by the grid relative to today, so with today at index 2 an
            // offset of -1 means tab 1. Right after a tab tap only the indicator follows; during
            // the first load or after a refresh reported by MainActivity, scrolling is ignored.
            // Otherwise the day is requested if not yet loaded and the tab indicator and colors
            // follow the scroll.
            @Override
            public void updateScroll(int offset) {
                int scrollPosition = todayTabSelectedIndex;
                scrollPosition += offset;

                if (tabSelected) {
                    if (tabLayout != null) {
                        tabLayout.setScrollPosition(scrollPosition, 0, true);
                        selectedTabIndex = scrollPosition;
                    }
                    return;
                }

                // The isEPGRefreshed flag is consumed here, so only the first scroll after a
                // refresh is ignored.
                if (initialRequest || (getActivity() != null && ((MainActivity) getActivity()).isEPGRefreshed)) {
                    if (!isBackgroundRequestCompleted && tabLayout != null) {
                        tabLayout.setScrollPosition(selectedTabIndex, 0, true);
                    }

                    ((MainActivity) getActivity()).isEPGRefreshed = false;
                    return;
                } else {
                    CustomLog.e("currentTimeMillis", System.currentTimeMillis() + "");
                    CustomLog.e("currentTimeMillis", tabs.get(todayTabSelectedIndex).getEndTime() + "");

                    // Once the device clock passes the end of the today tab, the tab list is
                    // requested again instead of loading a day, because the today index has moved.
                    if (System.currentTimeMillis() >= tabs.get(todayTabSelectedIndex).getEndTime()) {
                        updateDaysTab();
                    } else {


                        // Offsets outside the tab list request nothing.
                        if (tabDataTracker != null && scrollPosition >= 0 && scrollPosition < tabs.size()) {
                            if (!tabDataTracker.containsKey("" + scrollPosition) || !tabDataTracker.get("" + scrollPosition)) {
                                FetchEPG("" + tabs.get(scrollPosition).getStartTime(), "" + tabs.get(scrollPosition).getEndTime(), scrollPosition);
                                requestUserEPGData("" + tabs.get(scrollPosition).getStartTime(), "" + tabs.get(scrollPosition).getEndTime());
                            }
                        }
                        if (tabLayout != null) {
                            if (selectedTabIndex > -1 && selectedTabIndex < tabLayout.getTabCount()) {
                                selectText(tabLayout.getTabAt(selectedTabIndex), R.color.epg_date_tab_Text_color);
                            }
                            tabLayout.setScrollPosition(scrollPosition, 0, true);
                            selectedTabIndex = scrollPosition;
                            selectText(tabLayout.getTabAt(scrollPosition), R.color.epg_date_tab_selectedText_color);
                        }

                    }
                    return;
                }

            }
        });

        // The clock is synced with the server time before the first load, and again on every
        // resume.
        getLocalCurrentTime();

        mBundle = getArguments();
        if (mBundle != null && mBundle.containsKey(NavigationConstants.MENU_ITEM_CODE)) {
            targetPage = mBundle.getString(NavigationConstants.MENU_ITEM_CODE);
        }

        // Looked up early so the bottom dialog model is ready before the first program click.
        fetchTemplate(OttSDK.getInstance());

        return view;
    }

    /**
     * The grid's image cache is cleared while the grid field is still set; onDestroyView may
     * already have nulled it, in which case nothing is cleared.
     */
    @Override
    public void onDestroy() {
        if (null != epg) {
            epg.clearEPGImageCache();
        }
        super.onDestroy();
    }

    /**
     * The fragment outlives its views, so the grid and its data are dropped here; pending
     * callbacks see null and return, and the minute timer stops.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (null != epg) {
            epg = null;
        }

        if (null != epgDataImplObject) {
            epgDataImplObject = null;
        }

        cancelTimeBarTimer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDismiss(int code) {
        if (code == 6) {
            final Handler handler0 = new Handler();
            handler0.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 100);
        }
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Marks background work as unfinished so onResume can schedule clearing the first-load flags.
     */
    @Override
    public void onPause() {
        super.onPause();
        isBackgroundRequestCompleted = false;
    }

    /**
     * If the first load was still marked pending when the fragment was paused, both flags are
     * cleared 3000 ms after resuming, so scroll and tab fetching work again even when
     * requestEPGProgramsData skipped its own clear.
     */
    @Override
    public void onResume() {
        super.onResume();
        getLocalCurrentTime();
        if (initialRequest && !isBackgroundRequestCompleted) {
            final Handler handler0 = new Handler();
            handler0.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initialRequest = false;
                    isBackgroundRequestCompleted = true;
                }
            }, 3000);
        }
    }

    /**
     * "Save" clears all loaded state and reloads with the new filters, then clears the
     * pending-clear flag. For every action, the selection flags of all filter items are reset; the
     * values FetchNewEPG sends are read from preferences, not from these flags.
     */
    @Override
    public void onSaveFilters(String action) {
        CustomLog.d("DEBUG", "onSaveFilters ");
        if (action.equalsIgnoreCase("Save")) {
            updateProgress(true);
            resetValues();
            FetchNewEPG();
            Preferences.instance(getContext()).setBooleanPreference("CLEAR_EPG_FILTER_PREFERENCES", false);
        }

        for (Filter filterItem : filtersList) {
            for (Filter.FilterItem mFilterItem : filterItem.getFilterItems()) {
                    mFilterItem.setIsSelected(false);
            }
        }
    }

    @Override
    public void onScrollChanged(int i, boolean b, boolean b1) {
    }

    /**
     * Tapping the current tab again scrolls the grid back to that day relative to today.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (null != epg) {
            epg.scrollTimeBarToPosition((tab.getPosition() - todayTabSelectedIndex), false, true);
        }
    }

    /**
     * Recolors the old and new tab and records the selection. Unless it returns early, it rebuilds
     * mChannelIds from the saved full channel list, arms paging and requests the tab's programs
     * and user data, then scrolls the grid to that day relative to today. tabSelected is held for
     * 2000 ms so the resulting scroll callbacks do not request again.
     */
    @Override
    public void onTabSelected(final TabLayout.Tab tab) {

        if (selectedTabIndex > -1 && selectedTabIndex < tabLayout.getTabCount()) {
            selectText(tabLayout.getTabAt(selectedTabIndex), R.color.epg_date_tab_Text_color);
        }

        selectText(tab, R.color.epg_date_tab_selectedText_color);

        selectedTabIndex = tab.getPosition();
        // Position 0 requests nothing unless today is at index 0; during the first load the
        // initial request already covers today.
        if ((selectedTabIndex == 0) && (todayTabSelectedIndex != 0)) {
            return;
        }
        if (initialRequest) {
            return;
        }
        firstIndex = 0;
        lastIndex = pageLength;
        mChannelIds = "";
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            EPGUserChannels epgUserChannelsDelta = ((MainActivity) getActivity()).getSavedEPGChannelsList();
            // The saved channel list must exist here; FetchNewEPG saves it before the tabs can be
            // selected.
            int epgChannels = epgUserChannelsDelta.getData().size();
            for (int i = 0; i < epgChannels; i++) {
                if (epgUserChannelsDelta.getData().get(i).getId() != null) {
                    mChannelIds += epgUserChannelsDelta.getData().get(i).getId();
                    if (i != (epgChannels - 1)) {
                        mChannelIds += ",";
                    }
                }
            }
            if (pageLength < epgUserChannelsDelta.getData().size()) {
                isPageLoading = true;
                lastIndex = pageLength;
            }
            // tabs must line up with the tab layout, which updateTabs ensures by building both
            // from the same list.
            FetchEPG("" + tabs.get(tab.getPosition()).getStartTime(), "" + tabs.get(tab.getPosition()).getEndTime(), tab.getPosition());
            requestUserEPGData("" + tabs.get(tab.getPosition()).getStartTime(), "" + tabs.get(tab.getPosition()).getEndTime());
        }
        tabSelected = true;

        if (null != epg) {
            epg.scrollTimeBarToPosition((tab.getPosition() - todayTabSelectedIndex), true, true);
        }
        final Handler handler0 = new Handler();
        handler0.postDelayed(new Runnable() {
            @Override
            public void run() {
                tabSelected = false;
            }
        }, 2000);
    }

    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {
        selectText(tab, R.color.epg_date_tab_Text_color);
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Same reload as saving filters, without touching the pending-clear flag.
     */
    public void refreshEpgWithFilter() {
        updateProgress(true);
        resetValues();
        FetchNewEPG();
    }

    /**
     * The dialog receives the static filter list itself, and setTargetFragment with request code
     * 333 links it back to this fragment.
     */
    public void showFiltersDialog() {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FiltersFragment myDialog = FiltersFragment.newInstance();
        myDialog.setFiltersList(filtersList);
        myDialog.setTargetFragment(EPGFragment.this, 333);
        myDialog.show(manager, "fragment_alert");
    }

    /**
     * Paging state for one tab, stored in epgScrollHashMap under the tab index.
     */
    class EPGScroll {
        public int pageValue;
        public int index;
        public boolean loadMore;
    }
}
