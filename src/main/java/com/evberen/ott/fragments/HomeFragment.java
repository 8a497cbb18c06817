/*
 * Drives a content page screen. It fetches a page description from the media catalog and uses the
 * page type to choose a layout: a vertical list of section rows for Content and Details pages, or
 * a paged card grid for List pages. After that it fills more rows or cards as the user scrolls.
 * fetchPageData(false) resets state and requests the page, and its callback calls createListRows.
 * That method puts sections that have cards into rows and queues empty sections in sections or
 * delayedSections. Scroll callbacks then call fetchPageData(true), which runs loadNextSectionBatch
 * and requestSectionData and ends in addSectionRows. Both controllers render from the shared rows,
 * cardList and section queues, so changeSection and reloadContent clear them before initSdk starts
 * a new load. The fragment also inserts native ads, guards an after-dark menu behind sign-in and a
 * profile PIN, opens pending shared or deep links, and handles card clicks and card actions.
 */
package com.evberen.ott.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.callbacks.CardCallbacks;
import app.callbacks.DataCallback;
import app.callbacks.DialogCallback;
import app.callbacks.ItemClickListener;
import app.callbacks.RetryListener;
import app.callbacks.ToolbarController;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLink;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.gson.Gson;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.controllers.GridController;
import com.evberen.ott.controllers.RowController;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.CommonUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.EndlessScrollListener;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Filter;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.ads.AdUrlResponse;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import android.util.Log;
import com.ott.vodafoneplay.R;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.PageData;
import android.view.View;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppPreferences;
import java.util.Objects;
import analytics2.AnalyticsTracker;
import analytics2.AnalyticsTracker2;
import com.evberen.ott.enums.PosterType;
import com.evberen.ott.widget.HeaderItemWithControls;
import com.evberen.ottsdk.model.user.Configs;
import models.SectionRow;
import android.os.Build;
import androidx.fragment.app.Fragment;
import com.evberen.ottsdk.model.ads.AdUrlType;
import java.util.Base64;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentManager;
import app.callbacks.ActionCallback;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.model.Content;
import analytics2.AnalyticsHelper;
import analytics2.EventPayload;
import android.app.Activity;
import android.content.IntentFilter;
import com.airbnb.epoxy.EpoxyVisibilityTracker;

public class HomeFragment extends BaseFragment implements CardCallbacks, DataCallback {
    private static final Integer DEFAULT_PAGE_SIZE = 10;
    private Bundle savedBundle;
    /**
     * Holds the last value passed to setUserVisibleHint.
     */
    boolean isLoading2;
    /**
     * Whether the grid section has more cards on the server. It is seeded from the first page's
     * hasMoreData, updated from each later grid page and reset to true by reloadContent. The grid
     * scroll listener reads it through hasMoreGridData before asking for another page.
     */
    boolean canLoadMore = true;
    /**
     * Gate for row paging. fetchPageData(true) calls loadNextSectionBatch only while this is true,
     * and requestSectionData sets it to false as soon as it sends a request with showLoader on.
     * Within this class only setAutoRefresh sets it to true again.
     */
    private boolean autoRefresh = true;

    /**
     * Set to true after a PIN is validated or a new passcode is accepted. While it is true, the
     * after-dark PIN prompt in fetchPageData and renderContentPage is skipped for this fragment.
     */
    public boolean pinUnlocked = false;
    /**
     * Taken from the fromNewTopMenu argument. While it is true, loadSectionPage and
     * requestSectionData return without sending anything. A successful page response or any
     * section response or failure sets it to false.
     */
    boolean isFirstLoad = false;
    private boolean isDataLoaded = false;
    /**
     * The host activity, captured in onActivityCreated. It is cast to MainActivity for toolbar and
     * padding calls, passed to AppsFlyer for its user id, and used as the activity for web view
     * navigation. getHostContext exposes it to the anonymous callbacks.
     */
    private Context context2;

    /**
     * Slot strings from the last applyAdPosition call, in index-style form such as a row index, a
     * dash and a layout style.
     */
    String[] adSlots;
    /**
     * Replaced by the navFrom argument. When it is anything other than home, onActivityCreated
     * blanks the host title. onResume applies the home padding only while it equals home, ignoring
     * case.
     */
    private String defaultTab = "home";
    /**
     * Screen title from the screenTitle argument, or empty when that key is absent. A live events
     * page replaces it with its first section's name, and the AppsFlyer receiver may replace it
     * with the stored path. It is used for toolbar titles and page view tracking.
     */
    private String title = "Home";

    /**
     * page type code used to decide where ads are placed
     */
    String currentPagePath = "";
    private int pageNumber = 0;
    public boolean favouritesMode = false;

    /**
     * True between onResume and onPause. The AppsFlyer receiver consumes the stored path only
     * while this is true, so a broadcast received in the background leaves the path for later.
     */
    boolean isDialogShown = false;

    /**
     * Parsed page type of the last rendered page. List selects the grid branch and Content or
     * Details selects the row branch. Details also leaves out button sections and content panes
     * and changes which section names addSectionRows uses.
     */
    private PageType pageType;
    private String deepLink = "";

    /**
     * The activity, cast to ToolbarController in onAttach. It is used to show or hide the bottom
     * bar, expand the toolbar and set titles. The cast fails at attach time if the host does not
     * implement the interface.
     */
    private ToolbarController bottomBarHost;


    /**
     * Endless scroll listener for the current list or grid. A new one is created by
     * createScrollListener and added to the RecyclerView whenever a page is rendered.
     * changeSection and reloadContent call reset on it, and loadSectionPage sets its loading
     * state.
     */
    EndlessScrollListener rowAdapter;

    /**
     * Passed to every RowController so the nested row lists share recycled views. It is cleared
     * whenever the adapter is replaced or the section changes, which keeps views from the previous
     * layout out of the new one.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

    /**
     * Also the batch size for row paging: each loadNextSectionBatch call requests at most this
     * many queued sections.
     */
    private int gridSpanCount = 6;
    private int pageLimit = 5;

    /**
     * Makes the delayed re-push of rows or grid data in setUserVisibleHint run once per view.
     * onDestroyView sets it back to false.
     */
    boolean dataLoaded2 = false;

    /**
     * page path of the section being shown
     */
    public String currentPage = "home";

    private String searchQuery = "";

    /**
     * Swipe-to-refresh handler. reloadContent(true) clears rows and the section queues and
     * restarts loading through initSdk, and then loadOffset is reset to 0.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            HomeFragment.this.reloadContent(true);
            loadOffset = 0;
        }
    };
    /**
     * Row models for the list layout, in display order: an optional banner row at index 0, section
     * and content rows, and native ad rows that are inserted or appended. createListRows fills it
     * and addSectionRows appends to it. Each change is pushed whole to rowController.setData.
     */
    List rows = new ArrayList<>();
    /**
     * Filter definitions of the current page. Their count decides how many of the three filter
     * menus updateFilterViews shows, and selectedFilterIndex indexes into this list when a menu is
     * tapped.
     */
    private List filters = new ArrayList<>();
    /**
     * Cards of the grid section. The first page's cards come from the page response and
     * loadSectionPage appends each further page. insertNativeAds and insertAdsAtSlots may insert
     * ad cards into it in place. getPendingRows returns it.
     */
    private List cardList = new ArrayList<>();
    /**
     * Panes of the current page, in server order. createListRows walks it by index, and
     * addSectionRows reads it at the position of each response entry to pick banner values.
     */
    private List<PageData> pageData;
    /**
     * Headers of continue_watching rows that have cards, collected by createListRows. onResume
     * reloads the whole page when it is empty, and removing the last continue-watching card clears
     * it.
     */
    List cachedItems2 = new ArrayList<>();

    public boolean isPageLoaded = false;
    /**
     * Sections that arrived empty, report more data and have no request delay.
     * loadNextSectionBatch requests them in batches, starting at the adCount cursor, and
     * addSectionRows matches each response back to one of them to build its header.
     */
    private List<Section> sections = new ArrayList<>();
    /**
     * Empty sections that carry a positive data request delay. They are not paged by scrolling.
     * refreshRunnable requests all of them together once the longest delay among them has passed.
     */
    private List<Section> delayedSections = new ArrayList<>();

    /**
     * Banner items of the page. When this list is non-empty, applyBannerLayout puts a banner row
     * at index 0 of rows, so several index calculations add one for it.
     */
    private List liveItems;
    /**
     * Row headers used by reloadHomeSections. The view-all path and code of the first entry choose
     * the row that gets refreshed. Within this class it is only cleared or taken over from the
     * current home fragment.
     */
    private List<HeaderItemWithControls> cachedItems = new ArrayList<>();
    private boolean isLoading = false;
    private boolean isDataLoading = false;
    private boolean isRefreshLoading = false;
    private boolean canLoadMoreData = true;
    private boolean showLoader = false;
    private String authToken = "";
    private String profileId = "";
    /**
     * The activity when it implements ToolbarController. It is handed to the TV-mode scroll
     * listeners.
     */
    ToolbarController listener = null;

    // Ads
    private boolean isAdLoaded = false;
    private AdLoader adLoader;

    /**
     * Ad references for the next insertion. One loaded ad is added row+1 times, so every slot or
     * interval position shows the same ad object. loadNativeAds clears the list before each new
     * request.
     */
    private List<NativeAd> nativeAds= new ArrayList<>();
    // Every ad loaded here; rows may still show one after a new request, so all are destroyed in onDestroy.
    private final List<NativeAd> loadedNativeAds = new ArrayList<>();
    private List adList = new ArrayList<>();
    /**
     * Cursor into sections. loadNextSectionBatch adds one for every loop pass, whether or not a
     * section exists at that index. It is reset to 0 on a fresh page fetch and in onDestroyView,
     * and addSectionRows compares it with the section count to detect the last batch.
     */
    private int adCount = 0;
    /**
     * Target paths of grid cards selected for removal from favourites. Action 35 adds a path or
     * removes it again, select-all clearing empties it, and the list is handed to the activity's
     * un-favourite button each time it changes.
     */
    List adQueue = new ArrayList<>();
    /**
     * Ad layout of the current page from the page response. When it is present, it is pushed to
     * the activity's ads map after a page load and after the last section batch.
     */
    private AdUrlResponse adUrlResponse;

    /**
     * Page passed in the arguments. When it is set and no refresh is forced, initSdk renders it
     * with renderContentPage instead of requesting the page again.
     */
    private ContentPage contentPage;
    /**
     * Event name for card-click analytics, taken from the navFromPath argument and used by
     * trackItemClick.
     */
    private String contentKey = "";

    /**
     * Schedules refreshRunnable. onDestroyView removes that callback so delayed sections are not
     * requested after the view is gone.
     */
    final Handler handler = new Handler();
    /**
     * The screenSource argument. The value live_events_mobile makes fetchPageData take the title
     * from the first section.
     */
    String deepLinkUrl;

    /**
     * Set to true when onCreate registers the AppsFlyer receiver. onDestroyView unregisters only
     * while it is true and then clears it, so the receiver is unregistered once.
     */
    public boolean hasPendingRefresh = false;
    boolean hinderContentReloadOnResume = false;

    /**
     * Card last put in focus on the grid, normally the first card of a freshly shown grid.
     */
    private Card focusedCard;
    /**
     * Index of the selected menu item from the menuItemPosition argument, or -1 when absent. It
     * indexes menuList in the recordings, favourites, watchlist and after-dark checks.
     */
    private int selectedPosition = -1;
    /**
     * Row position of the live section. It is one higher when a banner row occupies index 0, and
     * it is recomputed on the live page in setUserVisibleHint.
     */
    private int currentRowIndex;
    /**
     * Which filter menu was tapped: 0, 1 or 2, set by the three menu click listeners, and -1
     * before any tap. setFilterText, showFilterDialog and loadFilteredContent read it.
     */
    private int selectedFilterIndex = -1;

    /**
     * Paging cursor for the grid section, sent as the start index of the next grid request and
     * replaced by each response's lastIndex. reloadContent sets it back to -1.
     */
    private int lastIndex = -1;
    /**
     * Profile id of the logged user's matching parental entry, stored during the after-dark check.
     * It is sent with PIN validation and passcode creation.
     */
    private long userProfileId;
    /**
     * App preferences, set in onActivityCreated. It holds the time of the last accepted after-dark
     * PIN.
     */
    AppPreferences prefs;

    private String consentStatus = "not_agree";
    private String pageCode = "";
    private String pageName = "home";
    private String pageSlug = "";
    String pageTitle = "";
    String pageSubtitle = "";
    private String filterQuery = "";
    private String sortQuery = "";
    private int currentOffset = 0;

    private String logTag = getClass().getSimpleName();
    /**
     * Menu items of the app, refreshed by isTabAllowed. selectedPosition indexes into it.
     */
    List<Menu> menuList = new ArrayList<>();
    /**
     * SDK instance, set once the SDK is ready. fetchPageData sends the page request only while
     * this is non-null.
     */
    private OttSDK ottSdk;
    /**
     * Posted by scheduleRefresh once the longest section delay has passed. It requests every
     * delayed section in a single call, with the loader flag on.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            HomeFragment.accessLoadDelayedSections(HomeFragment.this, true);
        }
    };

    /**
     * Sort home page sections.
     */
    Comparator sectionComparator = new Comparator() {
        // Orders two sections by the value returned from getSection() on their section data, using
        // that value's compareTo.
        public int compareSections(Section s1, Section s2) {
            return s1.getSectionData().getSection().compareTo(s2.getSectionData().getSection());
        }

        @Override
        public int compare(Object obj1, Object obj2) {
            return compareSections((Section)obj1, (Section)obj2);
        }
    };

    /**
     * Retry action for error and sign-in screens. After filters were applied (isPageLoaded) it
     * repeats the filtered section request, otherwise it refetches the whole page. In both cases
     * content and progress are shown again and the toolbar logo returns.
     */
    RetryListener signInCallback = new RetryListener() {
        @Override
        public void onRetry() {
            setContentVisible(true);
            setProgressVisible(true);
            if (isPageLoaded) {
                loadFilteredContent();
            } else {
                fetchPageData(false);
            }
            ((MainActivity)getHostContext(HomeFragment.this)).enableToolBarLogo(true, "");
        }
    };

    /**
     * Handles the after-dark PIN dialog. A positive result with value 1 and no data opens the
     * forgot-PIN screen. Any other positive result validates the typed PassCode against
     * userProfileId: success unlocks, refetches and records the time, and failure reopens the
     * dialog with the error. A negative result hides progress and goes to the home page.
     */
    private ItemClickListener pinDialogListener = new ItemClickListener() {
        @Override
        public void itemClicked(boolean isPositive, int value, int position) {}

        @Override
        public void itemClicked(boolean isPositive, int value, HashMap data) {
            if (isPositive) {
                if (value == 1 && data == null) {
                    NavigationUtils.openLoadScreenFlags(getActivity(), ScreenType.FORGOT_PIN, AppUtils.forgotPinPath, "", 32, false, false);
                    return;
                }
                // The PIN is sent as typed, so "0042" stays "0042" and "0001" is checked, not
                // taken for the forgot-PIN link, which reports 1 with no data.
                String pin = data.get("PassCode").toString();
                // Validation goes through the SDK's user manager. onSuccess casts the response to
                // a string and forwards it to onPinValidated.
                SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager()
                        .validateUserProfilePin(getUserProfileId(HomeFragment.this), pin, new UserManager.UserCallback() {
                    public void onPinValidated(String message) {
                        Logger2.logDebug("DEBUG", "pin success : " + message);
                        pinUnlocked = true;
                        fetchPageData(false);
                        // The stored time starts the validity window that fetchPageData checks
                        // against AppConstants.oneDayMillis and renderContentPage checks against
                        // AppConstants.pinValidityMillis.
                        prefs.setAfterDarkExpiry(System.currentTimeMillis());
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        HashMap map = new HashMap<>();
                        map.put("msg1", getResources().getString(com.ott.vodafoneplay.R.string.pin_valid_title));
                        map.put("msg2", getResources().getString(com.ott.vodafoneplay.R.string.pin_valid_sub_title));
                        if (error != null) {
                            map.put("errorMsg", error.getMessage());
                        }
                        // The typed PIN goes back into the reopened dialog together with the
                        // titles and any error message.
                        map.put("PIN", pin);
                        NavigationUtils.showDialog(getActivity(), DialogType.AFTER_DARK_PASSCODE_DIALOG, map, getPinDialogListener(HomeFragment.this));
                    }

                    @Override
                    public void onSuccess(Object response) {
                        onPinValidated((String) response);
                    }
                });
            } else {
                setProgressVisible(false);
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity)getActivity()).goToHomePage();
                }
            }
        }
    };

    /**
     * Used when the profile has no PIN yet. Accepting opens the passcode creation dialog with a
     * message formatted with the configured PIN length and no forgot link. Cancelling sends the
     * user to the home page.
     */
    DialogCallback pinRegisterListener = new DialogCallback() {
        @Override
        public void onAccepted(RelativeLayout rlAdTakeover) {
            HashMap map = new HashMap<>();
            map.put("msg1", String.format(getActivity().getResources().getString(com.ott.vodafoneplay.R.string.pinRegText), RemoteConfigLoader.parentalPinLength));
            map.put("isShowForgot", false);
            showPasscodeDialog(map, rlAdTakeover);
        }

        @Override
        public void onCanceled() {
            if(getActivity() != null && getActivity() instanceof MainActivity){
                ((MainActivity)getActivity()).goToHomePage();
            }
        }
    };

    /**
     * Accept handler of the success state shown after a passcode is created. It marks the content
     * unlocked and requests the page again.
     */
    DialogCallback dialogListener = new DialogCallback() {
        @Override
        public void onAccepted(RelativeLayout layout) {
            HomeFragment fragment = HomeFragment.this;
            fragment.pinUnlocked = true;
            fragment.fetchPageData(false);
        }

        @Override
        public void onCanceled() {
        }
    };

    /**
     * Receiver for the APPSFLYER_DATA broadcast registered in onCreate. It reads the stored
     * appsflyer_data preference and, under the conditions below, makes that path the title.
     */
    public BroadcastReceiver appsFlyerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onPageLoaded("onReceiver of broadcast");
            String path = AppPreferences.getInstance(getActivity()).getStringPref("appsflyer_data");
            // Runs at most once per process. AppConstants.appsflyerPathConsumed is set after the first tracked
            // path, and later broadcasts skip tracking. The deep link source is cleared at the
            // same time.
            if (!TextUtils.isEmpty(path) && !AppConstants.appsflyerPathConsumed && isDialogShown) {
                title = path;
                AppConstants.appsflyerPathConsumed = true;
                OTTApplication.deepLinkSource = "";
            }
        }
    };

    // Accessors used by the anonymous callbacks.
    static GridController getGridController(HomeFragment ref) {
        return ref.gridController;
    }

    /**
     * Serialises the saved filters into key:code,code;key:code form. For example, genre with drama
     * and comedy plus lang with en gives genre:drama,comedy;lang:en. The key order follows the
     * HashMap, so it is not fixed. With no SDK, no map or an empty map the result is an empty
     * string.
     */
    private String buildFilterQuery() {
        String filterQueryString = "";
        OttSDK ottSDK = SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext());
        if(ottSDK != null) {
            HashMap<String, List<Filter.FilterItem>> filters = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getFiltersList();
            if(filters != null && filters.size() > 0) {
                for (Map.Entry<String, List<Filter.FilterItem>> entry : filters.entrySet()) {
                    filterQueryString += entry.getKey() + ":";
                    String list = "";
                    for (int i = 0; i < entry.getValue().size(); i++) {
                        list += entry.getValue().get(i).getCode() + ",";
                    }
                    // Only a trailing comma is removed here, so a key with no items still
                    // contributes key: followed by a semicolon. For example, genre with no items
                    // gives genre:;.
                    if(list.endsWith(",")) list = list.substring(0, list.length()-1);
                    filterQueryString += list + ";";
                }
            }
        }
        // The semicolon after the last entry is trimmed once, after the loop.
        if(filterQueryString.endsWith(";")) filterQueryString = filterQueryString.substring(0,filterQueryString.length()-1);

        return filterQueryString;
    }

    /**
     * Returns the grid card list, cardList.
     */
    static List getPendingRows(HomeFragment ref) {
        return ref.cardList;
    }

    /**
     * Returns the page panes, pageData.
     */
    static List getSectionCards(HomeFragment ref) {
        return ref.pageData;
    }

    static String getSubtitle(HomeFragment ref) {
        return ref.getEmptySubtitle();
    }

    static String getLogTag(HomeFragment ref) {
        return ref.logTag;
    }

    static int getSelectedPosition(HomeFragment ref) {
        return ref.selectedPosition;
    }

    /**
     * Builds the query string appended to the offers landing URL. With a logged user it carries
     * the auth token, the phone number cut to its last ten characters, the external user id, the
     * AppsFlyer id and the stored advertising id. Without a user it carries only the AppsFlyer and
     * advertising ids. A null phone number becomes empty.
     */
    private String buildLandingParams() {
        String queryParam = "";
        User user = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
        String appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(context2);
        if(user != null) {
            String mobileNumber = user.getPhoneNumber();
            if(mobileNumber != null) {
                // For example +915550001234, 13 characters, becomes 5550001234. Numbers of ten
                // characters or fewer are kept as they are.
                if(mobileNumber.trim().length() > 10)
                    mobileNumber = mobileNumber.substring(mobileNumber.length() - 10);
            } else mobileNumber = "";
            queryParam = "authToken=" + user.getAuthToken() + "&mobileNumber=" + mobileNumber + "&customerUserId=" +  user.getExternalUserId() +
                    "&appsflyerId=" + appsFlyerId + "&advertisingId=" + AppPreferences.getInstance(getActivity()).getStringPref("pref_key_advertising_id");

        } else {
            queryParam = "appsflyerId=" + appsFlyerId  + "&advertisingId=" + AppPreferences.getInstance(getActivity()).getStringPref("pref_key_advertising_id");
        }

        // The auth token is masked before logging.
        Logger2.logInfo("HomeFragment", "landing page params : " + queryParam.replaceAll("authToken=[^&]*", "authToken=***"));

        return queryParam;
    }

    static OttSDK getSdk(HomeFragment ref) {
        return ref.ottSdk;
    }

    static List getNativeAds(HomeFragment ref) {
        return ref.nativeAds;
    }

    /**
     * Builds the endless scroll listener for the current layout. Row layouts, and grids in TV
     * mode, ask for the next section batch through fetchPageData(true). The phone grid instead
     * pages its single section while canLoadMore is true, and marks the listener as loading once
     * no pages remain.
     */
    private EndlessScrollListener createScrollListener(boolean isGrid) {
        if (!isGrid) {
            if (AppConfig.isTvMode) {
                return new EndlessScrollListener((LinearLayoutManager) layoutManager, listener) {
                    @Override
                    public void onLoadMore(int page, RecyclerView view) {
                        fetchPageData(true);
                    }
                };
            }
            return new EndlessScrollListener((LinearLayoutManager) layoutManager) {
                @Override
                public void onLoadMore(int page, RecyclerView view) {
                    fetchPageData(true);
                }
            };
        }
        // In TV mode the grid also goes through fetchPageData(true), and the listener gets the
        // toolbar controller. The cast to LinearLayoutManager also accepts a GridLayoutManager,
        // since that class extends it.
        if (AppConfig.isTvMode) {
            return new EndlessScrollListener((LinearLayoutManager) layoutManager, listener) {
                @Override
                public void onLoadMore(int page, RecyclerView view) {
                    fetchPageData(true);
                }
            };
        }
        // The cast requires the shared layoutManager to be a GridLayoutManager when a phone grid
        // is rendered.
        return new EndlessScrollListener((GridLayoutManager) layoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {
                if (hasMoreGridData(HomeFragment.this)) {
                    // canLoadMoreData is cleared before the request is sent.
                    setCanLoadMoreData(HomeFragment.this, false);
                    loadNextGridPage(HomeFragment.this, true);
                } else {
                    EndlessScrollListener scrollListener = HomeFragment.this.rowAdapter;
                    if (scrollListener != null) {
                        scrollListener.setLoading(true);
                    }
                }
            }
        };
    }

    static List getLiveItems(HomeFragment ref) {
        return ref.liveItems;
    }

    static PageType getPageType(HomeFragment ref) {
        return ref.pageType;
    }

    /**
     * The activity's current screen type, or NONE when the host is not a MainActivity.
     * trackItemClick uses it for analytics.
     */
    private ScreenType getCurrentScreenType() {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            return ((MainActivity)getActivity()).getScreenType();
        }
        return ScreenType.NONE;
    }

    static ItemClickListener getPinDialogListener(HomeFragment ref) {
        return ref.pinDialogListener;
    }

    static long getUserProfileId(HomeFragment ref) {
        return ref.userProfileId;
    }

    /**
     * Starts a page load once the SDK is available. Without an OttSDK instance it initialises one
     * and continues in onSdkReady; otherwise it continues at once. A page from the arguments is
     * rendered directly unless forceRefresh is set. Otherwise fetchPageData(forceRefresh) runs:
     * false reloads the page and true appends the next batch.
     */
    private void initSdk(boolean forceRefresh) {
        if (OttSDK.sInstance == null) {
            OttSDK.init(context2, AppConstants.deviceType, DownloadUtils.getTenantBuildType(requireContext()), String.valueOf(14), " ", new OttSDK.OttSDKCallback() {
                public void onSdkReady(String message) {
                    ottSdk = SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext());
                    if(getContentPage(HomeFragment.this) != null && !forceRefresh) {
                        renderContentPage();
                    } else {
                        fetchPageData(forceRefresh);
                    }
                    // Session listeners are registered only on this first-initialisation path.
                    NavigationUtils.registerSessionListeners(getActivity());
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    Logger2.logInfo(getLogTag(HomeFragment.this), "initSDK failure" + error.getMessage());
                }

                @Override
                public void onSuccess(Object response) {
                    onSdkReady((String) response);
                }

                @Override
                public void onProgressChanged(double v) {}
            });
            OttSDK.setLogEnabled(true);
        } else {
            ottSdk = SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext());
            if (contentPage != null && !forceRefresh) {
                renderContentPage();
            } else {
                fetchPageData(forceRefresh);
            }
        }
    }

    static RecyclerView.RecycledViewPool getRecycledViewPool(HomeFragment ref) {
        return ref.recycledViewPool;
    }

    static String getTitle(HomeFragment ref) {
        return ref.title;
    }

    static void setContentKey(HomeFragment ref, String contentKey) {
        ref.contentKey = contentKey;
    }

    /**
     * Decides whether the selected bottom tab may load for the current user. A blocking error
     * appears only when the bottom bar is visible, a tab is selected and nobody is signed in.
     * Favourites codes then show the favourites sign-in error, library codes the library sign-in
     * error, each with signInCallback as retry, and the result is false. Every other case returns
     * true, including a missing activity.
     */
    private boolean isTabAllowed() {
        if (getActivity() == null) {
            return true;
        }
        int pos = ((MainActivity)getActivity()).getCurrentBottomTabPosition();
        if (pos > -1 && ((MainActivity)getActivity()).isBottomBarVisible()) {
            SdkProvider.Companion accessor = SdkProvider.accessor;
            List<Menu> menus = accessor.initAppManager(OTTApplication.getCurrentContext()).getMenuList();
            // menuList is replaced here on every visible-tab check, so the menu lookups done later
            // during rendering use the latest menu list.
            menuList = menus;
            if (menus != null && menus.size() > 0 && pos < menuList.size()
                    && accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null) {
                if (!((Menu) menuList.get(pos)).getCode().equalsIgnoreCase("favourites")
                        && !((Menu) menuList.get(pos)).getCode().equalsIgnoreCase("favorites")
                        && !((Menu) menuList.get(pos)).getCode().equalsIgnoreCase("my-aha_mobile")) {
                    if (!((Menu) menuList.get(pos)).getCode().equalsIgnoreCase("my_library")
                            && !((Menu) menuList.get(pos)).getCode().equalsIgnoreCase("mylibrary")) {
                        return true;
                    }
                    showErrorWithCode(true, getActivity().getResources().getString(com.ott.vodafoneplay.R.string.mylibrary_signin_toview), "", 50, false, signInCallback);
                    return false;
                }
                showErrorWithCode(true, getActivity().getResources().getString(com.ott.vodafoneplay.R.string.favourites_signin_toview), "", 50, true, signInCallback);
                return false;
            }
        }
        return true;
    }

    static void setAdUrlResponse(HomeFragment ref, AdUrlResponse adUrlResponse) {
        ref.adUrlResponse = adUrlResponse;
    }

    static void setFilters(HomeFragment ref, List filters) {
        ref.filters = filters;
    }

    static void setFocusedCard(HomeFragment ref, Card focusedCard) {
        ref.focusedCard = focusedCard;
    }

    /**
     * Requests one native ad for adUnitId. When it arrives, nativeAds is refilled with row+1
     * references to it. They are inserted by slot when the placement is adSlot, and every rowIndex
     * positions for any other non-empty placement. Each loaded ad is also kept in loadedNativeAds
     * so onDestroy can destroy it. Failures are only logged.
     */
    private void loadNativeAds(String adUnitId, int rowIndex, int row, String[] adSlots, String placement) {
        if (getActivity()!=null) {
            AdLoader.Builder builder = new AdLoader.Builder(getActivity(), adUnitId);
            // Emptying nativeAds before the request means a failed request leaves no earlier ads
            // to insert.
            if(nativeAds!=null){nativeAds.clear();}
            if(adLoader!=null){adLoader=null;}
            builder.forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            loadedNativeAds.add(nativeAd);
                            if (getNativeAds(HomeFragment.this) != null)
                                getNativeAds(HomeFragment.this).clear();
                            // For example, row = 3 adds the same ad four times, at i = 1, 2, 3 and
                            // 4.
                            for (int i = 1; i <= (row + 1); i++) {
                                getNativeAds(HomeFragment.this).add(nativeAd);
                            }
                            // A null or empty placement keeps the ad in nativeAds without
                            // inserting it anywhere.
                            if (placement != null && !placement.equalsIgnoreCase("")) {
                                if (placement.equalsIgnoreCase("adSlot")) {
                                    insertAdsAtSlots(adSlots);
                                } else {
                                    insertNativeAds(rowIndex);
                                }
                            }
                        }
                    });

            VideoOptions videoOptions = new VideoOptions.Builder()
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(
                    new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            String error =
                                    String.format(
                                            Locale.getDefault(),
                                            "domain: %s, code: %d, message: %s",
                                            loadAdError.getDomain(),
                                            loadAdError.getCode(),
                                            loadAdError.getMessage());
                            Logger2.logDebug("DFP ADS", "error" + error);
                        }
                    })
                    .build();

            // The request asks for a single ad, so onNativeAdLoaded runs at most once per call.
            adLoader.loadAds(new AdRequest.Builder().build(), 1);
        }
    }

    static void setAdList(HomeFragment ref, List adList) {
        ref.adList = adList;
    }

    static void setPageData(HomeFragment ref, List pageData) {
        ref.pageData = pageData;
    }

    /**
     * Opens the offers landing page in a web view for a short code from the stored appsflyer_data.
     * The host name is built around the option id that CommonUtils.parseOptionId returns. The
     * landing parameters from buildLandingParams are appended. A null or blank code does nothing.
     */
    private void openOffersPage(String lockStatus) {
        if (lockStatus != null && lockStatus.trim().length() > 0)
        {
            String baseUrl = "https://offers" + CommonUtils.parseOptionId(lockStatus) + ".landing.example/?";
            // If the parsed id makes the URL unparsable, or moves its host outside the landing
            // domain, nothing opens.
            if (!isOffersUrl(baseUrl)) {
                return;
            }
            String queryParam = buildLandingParams();
            NavigationUtils.openWebViewWithContent((FragmentActivity) context2,
                    AppUtils.navOneLink,
                    baseUrl + queryParam,
                    "");
        }
    }

    /**
     * Returns true only when the URL parses and its host, lower-cased with the root locale, ends
     * with the landing domain suffix. The root locale keeps the lower-casing the same on every
     * device language. A syntax error or a missing host gives false.
     */
    private static boolean isOffersUrl(String url) {
        try {
            String host = new URI(url).getHost();
            return host != null && host.toLowerCase(Locale.ROOT).endsWith(".landing.example");
        } catch (URISyntaxException e) {
            return false;
        }
    }

    static void setCanLoadMoreData(HomeFragment ref, boolean canLoadMoreData) {
        ref.canLoadMoreData = canLoadMoreData;
    }

    /**
     * Parses the stored JSON with Gson into an AppsFlyer DeepLink, turns it back into a JSONObject
     * through its string form and reads deep_link_value. It then opens the same landing page as
     * openOffersPage, under the same host check. If the key is missing, JSONObject.getString
     * throws a JSONException, which is caught, and nothing opens.
     */
    private void openDeepLink(String deepLinkValue) {
        Gson gson = new Gson();
        DeepLink data = gson.fromJson(deepLinkValue, DeepLink.class);
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject(data.toString());
                String deepLinkParam_ = jsonObject.getString("deep_link_value").toString();
                if (deepLinkParam_ != null && deepLinkParam_.trim().length() > 0) {
                    String baseUrl = "https://offers" + CommonUtils.parseOptionId(deepLinkParam_)  + ".landing.example/?";
                    if (isOffersUrl(baseUrl)) {
                        String queryParam = buildLandingParams();
                        NavigationUtils.openWebViewWithContent((FragmentActivity) context2,
                                AppUtils.navOneLink,
                                baseUrl + queryParam,
                                "");
                    }
                }

            } catch (JSONException e) {
            }
        }
    }

    static void setAutoRefresh(HomeFragment ref, boolean autoRefresh) {
        ref.autoRefresh = autoRefresh;
    }

    private static final String TAG = "HomeFragment>>";
    /**
     * Page size for section and grid card requests.
     */
    private static final int CARD_LIMIT = 10;
    private static final String APPSFLYER_VALUE= "true";
    private Bundle savedState;
    private int savedPosition;
    private RowController rowController;
    private GridController gridController;
    private int loadThreshold = 5;
    List extraRows = new ArrayList<>();
    private boolean initialized = false;
    private boolean restored = false;
    boolean pendingRefresh = true;
    /**
     * Path of the List page. loadSectionPage sends it together with sectionCode and lastIndex to
     * fetch further grid pages.
     */
    private String gridPage = "";
    /**
     * Code of the first pane of type section on a List page. It identifies the section that
     * loadSectionPage pages through.
     */
    String sectionCode = "";
    private boolean hasMoreData = false;
    /**
     * Compared with true, or with APPSFLYER_VALUE, before a bottom ad row is appended. It starts
     * as an empty string.
     */
    String appsFlyerData = "";
    /**
     * Set once a bottom ad row has been appended, so the last-batch paths do not append a second
     * one. A fresh page fetch and reloadContent set it back to false.
     */
    boolean adsEnabled = false;
    /**
     * Chooses between row and grid handling. For section requests, true selects the SDK call that
     * also returns section info. For ad insertion, true places ads among cardList instead of rows.
     * loadNextSectionBatch and applyAdPosition set it.
     */
    boolean hasDynamicNameSections = false;

    // Loads the next page of cards for the grid section
    private void loadSectionPage(boolean showLoader) {
        // While isFirstLoad is set, no grid page is requested.
        if(isFirstLoad){
            return;
        }
        // A request goes out only when showLoader is true. The grid scroll listener always passes
        // true.
        if (showLoader) {
            // The request carries the grid page path, the section code, lastIndex as the start and
            // CARD_LIMIT as the count, without a filter query.
            SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getAppContext()).getPageSectionContent(gridPage, sectionCode, lastIndex, CARD_LIMIT, null, null , new MediaCatalogManager.MediaCatalogCallback() {
                public void onSectionDataLoaded(List data) {
                    // The fragment may have been detached while the request ran; all UI work is
                    // skipped then.
                    if(getActivity()==null){
                        return;
                    }
                    setProgressVisible(false);
                    if (data != null && !data.isEmpty()) {
                        // Only the first returned entry is read. Its lastIndex and hasMoreData
                        // become the cursor and the more-pages flag for the next scroll.
                        lastIndex=((Section.SectionData) data.get(0)).getLastIndex();
                        canLoadMore = ((Section.SectionData) data.get(0)).getHasMoreData();
                        if (getPendingRows(HomeFragment.this) != null) {
                            // New cards are appended, so the grid always receives every page
                            // loaded so far, with canLoadMore as the last argument.
                            getPendingRows(HomeFragment.this).addAll(((Section.SectionData) data.get(0)).getCards());
                        }
                        if (getPendingRows(HomeFragment.this) != null && !getPendingRows(HomeFragment.this).isEmpty()) {
                            getGridController(HomeFragment.this).setData(getPendingRows(HomeFragment.this), AppUtils.POSTER_TYPE_ONE, canLoadMore);
                            if (rowAdapter != null) {
                                rowAdapter.setLoading(true);
                            }
                        } else {
                            // An empty list after appending means the section had no cards at all.
                            // The grid gets the empty list and the no-content page is shown.
                            getGridController(HomeFragment.this).setData(getPendingRows(HomeFragment.this), AppUtils.POSTER_TYPE_ONE, false);
                            showErrorPage(true,getActivity().getResources().getString(R.string.nocontent),getSubtitle(HomeFragment.this), null);
                        }
                    }
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    if(getActivity()==null){
                        return;
                    }
                    setProgressVisible(false);
                    if(!showLoader) {
                        showErrorPage(true,getActivity().getResources().getString(R.string.nocontent),getSubtitle(HomeFragment.this), null);
                    }
                }

                @Override
                public void onSuccess(Object data) {
                    onSectionDataLoaded((List) data);
                }
            });

        }
    }

    // Collects the codes of the next batch of sections and requests their content
    private void loadNextSectionBatch(boolean showLoader) {
        // Builds a comma-joined list of up to gridSpanCount section codes, starting at the adCount
        // cursor, and records whether any of them carries a dynamic name. A non-empty list is
        // requested through requestSectionData. An empty one means every queued section has been
        // requested, so the current rows are pushed a final time.
        String hasDynamicNameCode = "";
        String code = "";
        // The loop runs min(sections.size(), gridSpanCount) times. With 8 sections and
        // gridSpanCount 6, the first call takes indexes 0 to 5 and leaves adCount at 6. The next
        // call still loops 6 times, takes 6 and 7, and leaves adCount at 12. A third call adds no
        // codes.
        for (int i = 0; i < (sections.size() < gridSpanCount ? sections.size() : gridSpanCount); i++) {
            if(sections.size() > adCount){
                code = code + ((Section) sections.get(adCount)).getSectionInfo().getCode()+",";
                if(((Section) sections.get(adCount)).getSectionInfo().getParams() != null && ((Section) sections.get(adCount)).getSectionInfo().getParams().getHasDynamicName() !=null ){
                    // Only sections whose params carry a hasDynamicName value add to this string,
                    // each followed by a comma.
                    hasDynamicNameCode = hasDynamicNameCode + ((Section) sections.get(adCount)).getSectionInfo().getParams().getHasDynamicName()+",";
                }
            }
            adCount++;
        }
        Log.v(TAG,"hasDynamicName::"+hasDynamicNameCode);
        // If any section in the batch has hasDynamicName set to true, the whole batch goes through
        // the dynamic-name request.
        if(hasDynamicNameCode.contains("true")){
            hasDynamicNameSections=true;
        }else {
            hasDynamicNameSections=false;
        }

        if (!code.isEmpty()) {
            requestSectionData(code, showLoader);
        } else {
            // Nothing left to request: the ad map is refreshed, a bottom ad row may be appended,
            // and rows are pushed with the more flag false.
            if (rowController != null) {
                if(adUrlResponse !=null){
                    ((MainActivity)getActivity()).updateAdsMap(adUrlResponse,currentPage);
                }
                // The bottom ad is appended here only for a page that queued no sections at all
                // and has no bottom ad yet.
                if (this.appsFlyerData.equalsIgnoreCase(APPSFLYER_VALUE) && (sections == null || sections.size() == 0) && !adsEnabled) {
                    appendRecentRow();
                }
                rowController.setData(rows,false);

            }
        }
    }

    /**
     * Requests every delayed section in one call, joining their codes with commas and trimming the
     * last comma, so codes a and b give a,b. With no delayed sections, it only pushes the current
     * rows with the more flag false.
     */
    private void loadRemainingSections(boolean showLoader) {
        String code = "";
        for (int i = 0; i < delayedSections.size(); i++) {
            code = code + ((Section) delayedSections.get(i)).getSectionInfo().getCode()+",";
        }
        if (!code.isEmpty()) {
            if (code.endsWith(",") && code.length() > 1) {
                code = code.substring(0, code.length() - 1);
            }
            requestSectionData(code, showLoader);
        } else {
            if(rowController !=null) {
                rowController.setData(rows,false);
            }
        }
    }

    /**
     * Requests card data for the comma-joined section codes on currentPage, from the start (-1),
     * with CARD_LIMIT and the saved filter query. The results go to addSectionRows. Nothing is
     * sent while isFirstLoad is set or when showLoader is false. The dynamic-name call returns
     * page data, and the section info taken from it lets rows use the names from the response.
     */
    private void requestSectionData(String code, boolean showLoader) {
        if(isFirstLoad){
            return;
        }
        if (showLoader) {
            // From now on, fetchPageData(true) skips loadNextSectionBatch until autoRefresh is set
            // to true again.
            autoRefresh=false;
            if(hasDynamicNameSections==false){
                Logger2.logInfo(TAG, "requestSectionData_hasDynamicNameOLD>>" + hasDynamicNameSections);
                SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getAppContext()).getPageSectionContent(currentPage, code, -1, CARD_LIMIT, null, buildFilterQuery(), new MediaCatalogManager.MediaCatalogCallback() {
                    public void onSectionsLoaded(List data) {
                        isDataLoaded = true;
                        isFirstLoad = false;
                        addSectionRows(null, data);
                    }
                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        // A failure still ends the first-load state, marks data as loaded and
                        // hides progress, so the screen does not stay in its loading state.
                        isFirstLoad = false;
                        isDataLoaded = true;
                        setProgressVisible(false);
                        Logger2.logError(getLogTag(HomeFragment.this), "on failure");
                    }
                    @Override
                    public void onSuccess(Object data) {
                        onSectionsLoaded((List) data);

                    }

                });
            }else {
                Logger2.logInfo(TAG, "requestSectionData_hasDynamicNameNEW>>" + hasDynamicNameSections);
                SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getAppContext()).getPageSectionContent(currentPage, code, -1, CARD_LIMIT, null, buildFilterQuery(),  true, new MediaCatalogManager.MediaCatalogCallback() {
                    public void onPagesLoaded(List data) {
                        isDataLoaded = true;
                        isFirstLoad = false;
                        // Section data and section info are split into two lists in the same
                        // order, so index i in each describes the same section. An empty or null
                        // response adds no rows.
                        if(data !=null && data.size() >=1){
                            List sectionInfoList = new ArrayList<>();
                            List sectionDataList = new ArrayList<>();
                            for (int i = 0; i < data.size(); ++i) {
                                sectionDataList.add(((PageData) data.get(i)).getSection().getSectionData());
                                sectionInfoList.add(((PageData) data.get(i)).getSection().getSectionInfo());
                            }
                            addSectionRows(sectionInfoList, sectionDataList);
                        }

                    }
                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        isDataLoaded = true;
                        isFirstLoad = false;
                        setProgressVisible(false);
                        Logger2.logError(getLogTag(HomeFragment.this), "on failure");
                    }

                    @Override
                    public void onSuccess(Object data) {
                        onPagesLoaded((List) data);

                    }

                });
            }

        }
    }


    private Bundle pageBundle;
    private List itemList;
    private List relatedItems;
    private Card selectedCard;
    boolean pendingReload = false;
    private ToolbarController toolbarController;
    private String appsFlyerId = "";

    private String agreementStatus = "not_agree";
    private boolean dataLoaded = false;
    boolean isAdsEnabled = false;
    boolean firstLoad = false;
    DialogCallback pinDialogCallback = new DialogCallback() {
        @Override
        public void onAccepted(RelativeLayout layout) {
            pinUnlocked = true;
            fetchPageData(false);
        }

        @Override
        public void onCanceled() {}
    };

    /**
     * Entry point for both loading paths. With showProgress false it checks tab access, clears
     * rows, the section queues and the ad state, requests the page for currentPage and renders it
     * by page type. It then checks for a pending shared link 500 ms after sending the request.
     * With true it only asks for the next section batch, and only while autoRefresh holds.
     */
    private void fetchPageData(boolean showProgress) {
        if (!isTabAllowed()) {
            return;
        }
        // A fresh page: every list the old page filled is cleared first, so old rows and queued
        // sections do not mix with the new page.
        if (!showProgress) {
            rows.clear();
            sections.clear();
            if (delayedSections != null) {
                delayedSections.clear();
            }
            adCount = 0;
            adsEnabled = false;
            Logger2.debug("Shared path ","homefrag requestmeta "+currentPage);
            if (ottSdk != null) {
                // progressBar11 belongs to the base class. The progress view is shown only if it
                // is not already visible.
                if (progressBar11 != null && progressBar11.getVisibility() != View.VISIBLE)
                    setProgressVisible(true);
                SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext()).getPageContent(currentPage, new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {
                    @Override
                    public void onSuccess(ContentPage resource) {

                        // A response that arrives after the fragment has been detached, or a null
                        // page, is dropped without touching the UI.
                        if (getActivity() == null) {
                            return;
                        }
                        if (resource == null) {
                            return;
                        }
                        setProgressVisible(false);
                        firstLoad = false;
                        isFirstLoad = false;
                        setPageData(HomeFragment.this, resource.getPageData());
                        liveItems = resource.getBanners();
                        setFilters(HomeFragment.this, resource.getFilters());
                        Logger2.info("contentPageSize()   ", "" + resource.getPageData().size());
                        // On the live events source, the first section's name becomes the title.
                        // It is shown in the toolbar when the live events tab is the selected
                        // bottom tab and not an account, menu or setting tab.
                        if (deepLinkUrl != null && deepLinkUrl.equalsIgnoreCase("live_events_mobile")) {
                            if (resource.getPageData() != null && resource.getPageData().get(0) != null && ((PageData) resource.getPageData().get(0)).getSection() != null && ((PageData) resource.getPageData().get(0)).getSection().getSectionInfo() != null && ((PageData) resource.getPageData().get(0)).getSection().getSectionInfo().getName() != null && !((PageData) resource.getPageData().get(0)).getSection().getSectionInfo().getName().isEmpty()) {
                                title = ((PageData) resource.getPageData().get(0)).getSection().getSectionInfo().getName();

                                if (((MainActivity) getHostContext(HomeFragment.this)).isBottomBarVisible()) {
                                    if (!((MainActivity) getHostContext(HomeFragment.this)).bottomTabSelected.contains("account") && !((MainActivity) getHostContext(HomeFragment.this)).bottomTabSelected.contains("menu") && !((MainActivity) getHostContext(HomeFragment.this)).bottomTabSelected.contains("setting") && ((MainActivity) getHostContext(HomeFragment.this)).bottomTabSelected.contains("live_events_mobile")) {
                                        ((MainActivity) getHostContext(HomeFragment.this)).enableToolBarLogo(true, getTitle(HomeFragment.this));
                                    }
                                }
                            }
                        }

                        // The page's ad layout is stored and pushed to the activity's ads map
                        // before rendering.
                        setAdUrlResponse(HomeFragment.this, resource.getAdUrlResponse());
                        if (adUrlResponse != null)
                            ((MainActivity) getActivity()).updateAdsMap(adUrlResponse, currentPage);
                        // finishLoad runs updateFilterViews, so the filter menus match the new
                        // page before anything is drawn.
                        finishLoad(HomeFragment.this);
                        // The raw page type string decides the branch below. currentPagePath keeps
                        // it for applyAdPosition.
                        pageType = PageType.getType(resource.getPageInfo().getPageType());
                        currentPagePath = resource.getPageInfo().getPageType();
                        switch (getPageType(HomeFragment.this)) {
                            case List:
                                // List page: the selection for favourites removal starts empty,
                                // and select-all starts off.
                                adQueue.clear();
                                dataLoaded = false;
                                if (resource.getError() != null) {
                                    // An error on the recordings menu goes to the package check.
                                    // On a watchlist menu, a signed-out user gets a sign-in prompt
                                    // and a signed-in user the empty favourites state. Any other
                                    // menu shows the error message and its description.
                                    if (menuList != null && getSelectedPosition(HomeFragment.this) < menuList.size() && ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getCode().equalsIgnoreCase(AppConstants.myRecordings)) {
                                        checkActivePackages(true, resource.getError().getMessage(), resource.getError().getDetails().getDescription(), null);
                                        return;
                                    }
                                    if (menuList != null && getSelectedPosition(HomeFragment.this) < menuList.size() && (((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getCode().equalsIgnoreCase("watchlist") || ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getCode().equalsIgnoreCase("my_watchlist"))) {
                                        if (SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null &&
                                                (getActivity() != null || !getActivity().isFinishing())) {
                                            showSignupPromptPlain(true, getResources().getString(R.string.player_signin_popup_title),
                                                    getResources().getString(R.string.player_signin_popup_subtitle), null);
                                        } else {
                                            showNoFavouritesState(true, getActivity().getResources().getString(R.string.error_favourites_title),
                                                    getSubtitle(HomeFragment.this), null);
                                        }
                                        return;
                                    }
                                    showFavoritesState(true, resource.getError().getMessage(), resource.getError().getDetails().getDescription(), null, null);
                                } else {
                                    // Without an error, the favourites action menu starts hidden
                                    // and its select-all button is wired up.
                                    favMenuLayout.setVisibility(View.GONE);
                                    favSelectAll.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Logger2.debug("HomeFragment", "Select all");
                                            // dataLoaded tracks select-all. Turning it on redraws
                                            // the cards with POSTER_TYPE_ONE. Turning it off
                                            // redraws them with POSTER_TYPE_NONE, empties adQueue
                                            // and updates the un-favourite button.
                                            if (dataLoaded) {
                                                dataLoaded = false;
                                                getGridController(HomeFragment.this).setData(getPendingRows(HomeFragment.this), AppUtils.POSTER_TYPE_NONE, false);
                                                adQueue.clear();
                                                ((MainActivity) getActivity()).toggleUnFavButton(adQueue);
                                            } else {
                                                dataLoaded = true;
                                                getGridController(HomeFragment.this).setData(getPendingRows(HomeFragment.this), AppUtils.POSTER_TYPE_ONE, false);
                                            }
                                        }
                                    });
                                    ((MainActivity) getActivity()).toggleUnFavButton(adQueue);
                                    // The adapter is detached and the view pool cleared before a
                                    // new GridController is created, so views from the previous
                                    // layout are not reused in the grid.
                                    recyclerView.setAdapter(null);
                                    if (getSavedRows(HomeFragment.this) != null && getSavedRows(HomeFragment.this).size() > 0) {
                                        menuLayout.setVisibility(View.VISIBLE);
                                    }
                                    getRecycledViewPool(HomeFragment.this).clear();
                                    gridController = new GridController(HomeFragment.this, resource.getPageInfo().getPath());
                                    getGridController(HomeFragment.this).setFilterDuplicates(false);
                                    // Only the first pane seeds the grid: its hasMoreData, its
                                    // cards and the page path used for later pages.
                                    canLoadMore = ((PageData) getSectionCards(HomeFragment.this).get(0)).getSection().getSectionData().getHasMoreData();
                                    cardList = ((PageData) getSectionCards(HomeFragment.this).get(0)).getSection().getSectionData().getCards();
                                    gridPage = resource.getPageInfo().getPath();
                                    int i = 0;
                                    // Finds the first pane of type section. Its code and lastIndex
                                    // drive loadSectionPage.
                                    for (; i < resource.getPageData().size(); i++) {
                                        if (((PageData) resource.getPageData().get(i)).getPaneType().equalsIgnoreCase("section")) {
                                            sectionCode = ((PageData) resource.getPageData().get(i)).getSection().getSectionInfo().getCode();
                                            break;
                                        }
                                    }
                                    // No section pane on this page
                                    if (i >= resource.getPageData().size()) {
                                        // -1 marks that no section pane was found, so lastIndex
                                        // keeps its previous value.
                                        i = -1;
                                    }
                                    if (i > -1) {
                                        lastIndex = ((PageData) resource.getPageData().get(i)).getSection().getSectionData().getLastIndex();
                                    }
                                    // The data is pushed with the more flag true. It is pushed
                                    // again with false when the adapter then holds exactly one
                                    // model more than there are cards, for example 10 cards and 11
                                    // models.
                                    if (getPendingRows(HomeFragment.this) != null && getPendingRows(HomeFragment.this).size() >= 1) {
                                        getGridController(HomeFragment.this).setData(getPendingRows(HomeFragment.this), AppUtils.POSTER_TYPE_NONE, true);
                                        // rebuildRows only stops the loading indicators and shows
                                        // the content.
                                        rebuildRows(HomeFragment.this);
                                        if (getPendingRows(HomeFragment.this) != null && getPendingRows(HomeFragment.this).size() + 1 == getGridController(HomeFragment.this).getAdapter().getCopyOfModels().size()) {
                                            getGridController(HomeFragment.this).setData(getPendingRows(HomeFragment.this), AppUtils.POSTER_TYPE_NONE, false);
                                        }
                                        if (getPendingRows(HomeFragment.this).size() > 0) {
                                            Card card = (Card) getPendingRows(HomeFragment.this).get(0);
                                            setFocusedCard(HomeFragment.this, card);
                                            showCards(card);
                                        }

                                        // A grid scroll listener is created in its not-loading
                                        // state and attached, so scrolling pages the section
                                        // through loadSectionPage.
                                        rowAdapter = createScrollListener(true);
                                        rowAdapter.setLoading(false);
                                        recyclerView.addOnScrollListener(rowAdapter);
                                        showGrid(getGridController(HomeFragment.this));
                                    } else {
                                        // With no cards, the empty state depends on the selected
                                        // menu code: recordings menus get the package check,
                                        // favourites codes the favourites empty state, and all
                                        // others a no-content screen.
                                        if (menuList != null && ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getCode().equalsIgnoreCase(AppConstants.myRecordings)) {
                                            checkActivePackages(true, getActivity().getResources().getString(R.string.error_no_recordings_title), getSubtitle(HomeFragment.this), null);
                                        } else if (menuList != null && (((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getCode().equalsIgnoreCase("favourites") || ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getCode().equalsIgnoreCase("my-aha_mobile"))) {
                                            showNoFavouritesState(true, getActivity().getResources().getString(R.string.error_favourites_title), getSubtitle(HomeFragment.this), null);
                                        } else {
                                            showFavoritesState(true, getActivity().getResources().getString(R.string.nocontent), getSubtitle(HomeFragment.this), null, null);
                                        }
                                    }
                                }
                                return;
                            case Content:
                            case Details:
                                // Content or Details page with an error: the recordings menu gets
                                // the package check. Other menus show the error, with the
                                // empty-favourites text in its place in favourites mode.
                                if (resource.getError() != null) {
                                    if (menuList != null && getSelectedPosition(HomeFragment.this) > -1 && getSelectedPosition(HomeFragment.this) < menuList.size() && ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getCode().equalsIgnoreCase(AppConstants.myRecordings)) {
                                        checkActivePackages(true, resource.getError().getMessage(), resource.getError().getDetails().getDescription(), null);
                                        return;
                                    }
                                    showFavoritesState(true, favouritesMode ? (requireActivity().getResources().getString(R.string.empty_favorites)) : resource.getError().getMessage(), resource.getError().getDetails().getDescription(), favouritesMode ? "favorites" : null, null);
                                    return;
                                } else {
                                    // The after-dark menu needs a signed-in user and, where set, a valid profile PIN
                                    if (menuList != null && getSelectedPosition(HomeFragment.this) > -1 && getSelectedPosition(HomeFragment.this) < menuList.size() && ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getParams() != null && ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getParams().getIsDarkMenu() != null && ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getParams().getIsDarkMenu().equalsIgnoreCase("true") && currentPage.equalsIgnoreCase("after_dark")) {
                                        // When login is required and nobody is signed in, a
                                        // configured login message is shown and rendering stops.
                                        // Without a message, rendering continues. A signed-in user
                                        // goes on to the PIN checks below.
                                        if (((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getParams().getIsLoginRequired() != null && ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getParams().getIsLoginRequired().equalsIgnoreCase("true")) {
                                            if (SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null && (getActivity() != null || !getActivity().isFinishing())) {
                                                if (((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getParams().getLoginMessage() != null) {
                                                    showSignupPrompt(true, "", ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getParams().getLoginMessage(), null);
                                                    return;
                                                }
                                            } else {
                                                // The PIN checks run only when the content is not
                                                // yet unlocked and the menu's params mark the PIN as
                                                // required.
                                                if (!pinUnlocked && SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null && ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getParams().getIsPinRequired() != null &&
                                                        ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getParams().getIsPinRequired().equalsIgnoreCase("true")) {
                                                    User user = SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
                                                    String msg1 = "";
                                                    boolean isPassCodeEnabled = false;
                                                    List<User.ProfileParentalDetails> pdtls = null;
                                                    if (user.getProfileParentalDetails() != null) {
                                                        pdtls = user.getProfileParentalDetails();
                                                    }
                                                    // Looks for the parental entry whose profile id
                                                    // matches the user's current profile and keeps its
                                                    // PIN flag, id and name. With no matching entry the
                                                    // profile counts as having no PIN.
                                                    if (pdtls != null) {
                                                        for (User.ProfileParentalDetails details :
                                                                pdtls) {
                                                            if (user.getProfileId().toString().equalsIgnoreCase(details.getProfileId().toString())) {
                                                                isPassCodeEnabled = details.getPinAvailable();
                                                                userProfileId = details.getProfileId().intValue();
                                                                msg1 = details.getName();
                                                            }
                                                        }
                                                    }
                                                    // No PIN on the profile: the user is invited to
                                                    // create one through pinRegisterListener. Rendering
                                                    // stops even when no PIN message is configured.
                                                    if (!isPassCodeEnabled) {
                                                        if (((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getParams().getPinMessage() != null) {
                                                            showSignupPromptWithCancel(true, "Hi " + msg1, ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getParams().getPinMessage(), pinRegisterListener);
                                                        }
                                                        return;
                                                    } else {
                                                        long time = prefs.getAfterDarkExpiry();
                                                        long now = System.currentTimeMillis();
                                                        // The PIN dialog opens when no PIN was ever accepted
                                                        // (stored time 0), or when at least
                                                        // AppConstants.oneDayMillis has passed since the
                                                        // last one. For example, with a window W and a PIN
                                                        // accepted at time t, the dialog returns once now −
                                                        // t ≥ W.
                                                        if (time == 0 || (now - time) >= AppConstants.oneDayMillis) {
                                                            HashMap hashMap = new HashMap();
                                                            hashMap.put("msg1", getResources().getString(R.string.pin_valid_title));
                                                            hashMap.put("msg2", getResources().getString(R.string.pin_valid_sub_title));
                                                            NavigationUtils.showDialog(getActivity(), DialogType.AFTER_DARK_PASSCODE_DIALOG, hashMap, getPinDialogListener(HomeFragment.this));
                                                            return;
                                                        } else {
                                                            // Inside the window the stored time moves to now, so
                                                            // each visit extends the window.
                                                            prefs.setAfterDarkExpiry(now);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Row layout: the adapter is detached, the filter bar is
                                    // hidden and a new RowController is created with the shared
                                    // view pool and the activity's selected bottom tab and
                                    // position.
                                    recyclerView.setAdapter(null);
                                    menuLayout.setVisibility(View.GONE);
                                    rowController = new RowController(HomeFragment.this, getRecycledViewPool(HomeFragment.this), AppUtils.POSTER_TYPE_NONE, ((MainActivity) getActivity()).bottomTabSelected, ((MainActivity) getActivity()).bottomTabSelectedPosition, getSelectedPosition(HomeFragment.this));
                                    // Row controllers filter duplicates; the grid controllers
                                    // above do not.
                                    getRowController(HomeFragment.this).setFilterDuplicates(true);
                                    // Details pages use toolbar theme 0. Other pages use theme 1
                                    // with its flag only at the root of the back stack, and fall
                                    // back to theme 1 if reading the back stack throws.
                                    if (getPageType(HomeFragment.this) == PageType.Details) {
                                        if (getActivity() != null && getActivity() instanceof MainActivity)
                                            ((MainActivity) getActivity()).updateToolBarTheme(0, false);
                                    } else {
                                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                                            try {
                                                int count = getActivity().getSupportFragmentManager().getBackStackEntryCount();
                                                ((MainActivity) getActivity()).updateToolBarTheme(count < 1 ? 1 : 0, count < 1);
                                            } catch (Exception e) {
                                                ((MainActivity) getActivity()).updateToolBarTheme(1, true);
                                            }
                                        }
                                    }
                                    // applyBannerLayout puts the banner row at index 0, or adjusts
                                    // the list padding when there are no banners. createListRows
                                    // then appends the page's rows after it.
                                    applyBannerLayout();
                                    createListRows();
                                    Logger2.debug(getLogTag(HomeFragment.this), "listrows size2 = " + getRowItems(HomeFragment.this).size());
                                    if (getRowItems(HomeFragment.this) != null && getRowItems(HomeFragment.this).size() >= 1) {
                                        getRowController(HomeFragment.this).setData(getRowItems(HomeFragment.this), true);
                                        rebuildRows(HomeFragment.this);
                                        Logger2.debug(getLogTag(HomeFragment.this), "copyofmodels size2 = " + getRowController(HomeFragment.this).getAdapter().getCopyOfModels().size());
                                        // Both branches have the same effect: when no sections are
                                        // queued, the rows are pushed again with false. While
                                        // sections remain, the first push with true stands, so
                                        // scrolling can load them.
                                        if (getRowItems(HomeFragment.this) != null && getRowItems(HomeFragment.this).size() + 1 == getRowController(HomeFragment.this).getAdapter().getCopyOfModels().size() && getImmediateSections(HomeFragment.this).size() < 1) {
                                            Logger2.debug(getLogTag(HomeFragment.this), "copyofmodels size3 = " + getRowController(HomeFragment.this).getAdapter().getCopyOfModels().size());
                                            getRowController(HomeFragment.this).setData(getRowItems(HomeFragment.this), Boolean.FALSE);
                                        } else if (getImmediateSections(HomeFragment.this).size() < 1) {
                                            getRowController(HomeFragment.this).setData(getRowItems(HomeFragment.this), Boolean.FALSE);
                                        }
                                        // A list scroll listener is attached, so reaching the end
                                        // calls fetchPageData(true) for the next section batch.
                                        rowAdapter = createScrollListener(false);
                                        recyclerView.addOnScrollListener(rowAdapter);
                                        showRows(getRowController(HomeFragment.this));
                                    } else {
                                        if (menuList != null && getSelectedPosition(HomeFragment.this) > -1 && getSelectedPosition(HomeFragment.this) < menuList.size() && ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getCode().equalsIgnoreCase(AppConstants.myRecordings)) {
                                            checkActivePackages(true, getActivity().getResources().getString(R.string.error_no_recordings_title), getSubtitle(HomeFragment.this), null);
                                        } else {
                                            showFavoritesState(true, getActivity().getResources().getString(R.string.nocontent), getSubtitle(HomeFragment.this), null, null);
                                        }
                                        return;
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        // The showcase tooltip flag is only set, marking it as shown for the rest
                        // of the process.
                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                            if (!MainActivity.isShowCaseToolTipShown) {
                                MainActivity.isShowCaseToolTipShown = true;
                            }
                        }
                        getSectionCards(HomeFragment.this);

                    }


                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        firstLoad = false;
                        if (getActivity() == null) {
                            return;
                        }
                        // With a connection, the API error screen is shown; without one, a plain
                        // message. Both offer signInCallback as the retry.
                        if (DownloadUtils.isNetworkAvailable(getContext())) {
                            showApiError(error, true, error.getMessage(), "", signInCallback);
                        } else {
                            showMessage(error.getMessage(), signInCallback);
                        }
                        Logger2.debug(getLogTag(HomeFragment.this), "requestSectionMetaData failure" + error.getMessage());
                    }
                });

                // Open any pending shared or deep link shortly after the page request
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // sharedPath is a global. Every handled case clears it and appsFlyerUid,
                        // so a link opens once. The two marker values checked first are handled in
                        // onActivityCreated, so here they are only cleared.
                        if (!OTTApplication.sharedPath.isEmpty()) {
                            Logger2.debug("Shared path ", "homefrag" + OTTApplication.sharedPath);
                            if (OTTApplication.sharedPath.equalsIgnoreCase("watchoonelink")) {
                                OTTApplication.sharedPath = "";
                                OTTApplication.appsFlyerUid = "";
                                return;
                            } else if(OTTApplication.sharedPath.equalsIgnoreCase("isFromBranchIO")){
                                OTTApplication.sharedPath = "";
                                OTTApplication.appsFlyerUid = "";
                                return;
                            }
                            // An http link that contains the configured LMS URL, for a signed-in
                            // user, is handled first. With an empty package list the payments
                            // screen opens. With packages it opens in a web view if the user has
                            // an LMS user name, and otherwise an error dialog is shown.
                            SdkProvider.Companion sdk = SdkProvider.Companion;
                            String lmsPath = sdk.initConfigs(OTTApplication.getCurrentContext()).getLmsApiUrl();
                            String sharedPath = OTTApplication.sharedPath;
                            User loggedUser;
                            if (sharedPath != null && sharedPath.startsWith("http") && lmsPath != null && OTTApplication.sharedPath.contains(lmsPath) && sdk.initPreferenceManager(OTTApplication.getCurrentContext()) != null && (loggedUser = sdk.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser()) != null) {
                                if (loggedUser.getPackages() != null && loggedUser.getPackages().size() == 0) {
                                    NavigationUtils.openScreen(getActivity(), ScreenType.PAYMENTS, AppUtils.navFromNotification);
                                } else {
                                    if (loggedUser.getAttributes() != null && loggedUser.getAttributes().getLms_user_name() != null && loggedUser.getAttributes().getLms_user_name().trim().length() > 0) {
                                        NavigationUtils.openWebViewWithContent(getActivity(), AppUtils.navOneLink, OTTApplication.sharedPath, OTTApplication.appsFlyerUid);
                                    } else {
                                        HashMap hashMap = new HashMap();
                                        hashMap.put("msg1", "Something went wrong, Please send email to our support team");
                                        hashMap.put("msg2", "");
                                        NavigationUtils.showDialog(getActivity(), DialogType.ERROR_MESSAGE_DIALOG, hashMap, null);
                                    }
                                }
                            } else if (OTTApplication.sharedPath.contains(".html")) {
                                // Other links: an .html path navigates inside the app and other
                                // http links open in a web view. A deep link route with a pd value
                                // starts the plan redirect, and a shorts/ path loads that card and
                                // opens the shorts player. Anything else is navigated to with a
                                // leading slash removed.
                                NavigationUtils.navigateToTargetPath(getActivity(), OTTApplication.sharedPath);
                            } else if (OTTApplication.sharedPath.startsWith("http")) {
                                NavigationUtils.openWebViewWithContent(getActivity(), AppUtils.navFromNotification, OTTApplication.sharedPath, OTTApplication.appsFlyerUid);
                            } else {
                                if (OTTApplication.deepLinkRoute != null && parsePdParam(OTTApplication.deepLinkRoute) != null && !parsePdParam(OTTApplication.deepLinkRoute).isEmpty()) {
                                    handlePlanRedirect(parsePdParam(OTTApplication.deepLinkRoute));
                                    OTTApplication.sharedPath = "";
                                    OTTApplication.appsFlyerUid = "";
                                    OTTApplication.deepLinkRoute = "";
                                    return;
                                } else if (OTTApplication.sharedPath != null && OTTApplication.sharedPath.contains("shorts/")) {
                                    sdk.initMediaCatalogManager(OTTApplication.getCurrentContext()).getShortsCardData(OTTApplication.sharedPath, new MediaCatalogManager.MediaCatalogCallback<Section.SectionData>() {
                                        @Override
                                        public void onSuccess(Section.SectionData resource) {
                                            firstLoad = false;
                                            // Only the first returned card is opened. The bottom
                                            // bar and the toolbar logo are hidden before the
                                            // player screen opens.
                                            Card card = (Card) resource.getCards().get(0);
                                            getSectionListener(HomeFragment.this).showBottomBar(false);
                                            ((MainActivity) Objects.requireNonNull(getActivity())).enableToolBarLogo(false, "");
                                            NavigationUtils.openSortsMenu((FragmentActivity) getContext(), "player", card);
                                        }

                                        @Override
                                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                                            firstLoad = false;
                                        }
                                    });
                                } else {
                                    NavigationUtils.navigateToTargetPath(getActivity(), OTTApplication.sharedPath.startsWith("/") ? OTTApplication.sharedPath.substring(1) : OTTApplication.sharedPath);
                                }
                            }
                            OTTApplication.sharedPath = "";
                            OTTApplication.appsFlyerUid = "";
                        }

                    }
                }, 500L);
            }
            return;
        }
        // showProgress true is scroll paging. autoRefresh must still be true for another batch to
        // load.
        if (autoRefresh) {
            loadNextSectionBatch(showProgress);
        }

    }
    private boolean isRequesting = false;
    private String lastPath = "";
    private String lastError = "";
    private String bannerImageUrl = "";
    private String bannerSubtitle = "";
    private int requestCount = 0;

    /**
     * Reads showBanners from the configs, treating a missing value as true, and does nothing
     * unless it equals true. With banners, it puts one banner row wrapping all banners at index 0
     * and pushes rows. Without banners, and only when AppConfig.isEnabled, it pads the list
     * instead: at the bottom for a visible bottom bar, at the top for a visible partner header
     * outside favourites mode.
     */
    private void applyBannerLayout() {
        Configs configs = SdkProvider.accessor.initConfigs(getActivity());
        String showBanners;
        if (configs != null && configs.getShowBanners() != null) {
            showBanners = configs.getShowBanners();
        } else {
            showBanners = "true";
        }
        if (!TextUtils.isEmpty(showBanners) && !showBanners.equalsIgnoreCase("false") && !TextUtils.isEmpty(showBanners) && showBanners.equalsIgnoreCase("true")) {
            if (liveItems != null && liveItems.size() > 0) {
                // isAdded keeps a banner row from being added after the fragment is detached.
                if (isAdded()) {
                    Logger2.debug(logTag, "Banner List :" + rows.toString());
                    // The banner header uses bannerImageUrl and bannerSubtitle, which hold
                    // whatever earlier section handling last stored.
                    HeaderItemWithControls lb = new HeaderItemWithControls("", null, -1L, "banner", AppUtils.bannerHeaderCode, PosterType.BANNER.getValue(), null, "", bannerImageUrl, bannerSubtitle, "", null);
                    SectionRow li = new SectionRow(lb, liveItems);
                    rows.add(0, li);
                    // The more flag is true only if sections are already queued at this moment.
                    rowController.setData(rows, sections.size() > 0);
                }
            } else if (recyclerView != null && AppConfig.isEnabled) {
                int bot = 0;
                if (context2 != null && context2 instanceof MainActivity) {
                    if (((MainActivity) context2).isBottomBarVisible()) {
                        bot = (int) context2.getResources().getDimension(R.dimen.margin_default_63);
                    }
                }
                int top = 0;
                if (!favouritesMode && context2 != null && ((MainActivity) context2).partnerHeaderLayout != null && ((MainActivity) context2).partnerHeaderLayout.getVisibility() == View.VISIBLE) {
                    top = (int) getActivity().getResources().getDimension(R.dimen.margin_default_50);
                }
                recyclerView.setPadding(0, top, 0, bot);
            }
        }
    }

    /**
     * Renders a ContentPage passed in the arguments without requesting it. Details and Content
     * pages go through the same error and after-dark checks as fetchPageData and become rows. List
     * pages fill the grid from the first pane's cards. Rows and queues are not cleared here;
     * changeSection and onDestroyView do that. The List branch does not set gridPage, sectionCode
     * or lastIndex.
     */
    private void renderContentPage() {

        if (!isTabAllowed()) {
            return;
        }

        if (contentPage != null) {

            pageData = contentPage.getPageData();
            liveItems = contentPage.getBanners();
            filters = contentPage.getFilters();
            adUrlResponse = contentPage.getAdUrlResponse();
            if (adUrlResponse != null) {
                ((MainActivity) getActivity()).updateAdsMap(adUrlResponse, currentPage);
            }
            // The filter menus are updated from the page's filter list before the branch below.
            updateFilterViews();
            pageType = PageType.getType(contentPage.getPageInfo().getPageType());

            switch (pageType) {
                case Details:
                case Content:

                    if (contentPage.getError() != null) {
                        if (menuList != null && selectedPosition > -1 && selectedPosition < menuList.size() && ((Menu) menuList.get(selectedPosition)).getCode().equalsIgnoreCase(AppConstants.myRecordings)) {
                            checkActivePackages(true, contentPage.getError().getMessage(), contentPage.getError().getDetails().getDescription(), null);
                        } else {
                            // A page whose path is favorites shows the no-favourites text and the
                            // heart-icon hint in place of the server's error.
                            if (contentPage.getPageInfo().getPath().equalsIgnoreCase("favorites")) {
                                showFavoritesState(true, getResources().getString(R.string.no_favourites_added), getResources().getString(R.string.click_on_heart_icon), null, null);
                            } else
                                showFavoritesState(true, contentPage.getError().getMessage(), contentPage.getError().getDetails().getDescription(), null, null);
                        }
                        return;
                    }

                    // PinProtected After Dark dialog check
                    // Is After Dark Menu selection with Is Dark Menu true and Is Login Required true
                    if (menuList != null && selectedPosition > -1 && selectedPosition < menuList.size() && ((Menu) menuList.get(selectedPosition)).getParams() != null
                            && ((Menu) menuList.get(selectedPosition)).getParams().getIsDarkMenu() != null && ((Menu) menuList.get(selectedPosition)).getParams().getIsDarkMenu().equalsIgnoreCase("true") && currentPage.equalsIgnoreCase("after_dark")
                            && ((Menu) menuList.get(selectedPosition)).getParams().getIsLoginRequired() != null && ((Menu) menuList.get(selectedPosition)).getParams().getIsLoginRequired().equalsIgnoreCase("true")) {
                        SdkProvider.Companion sdkAccessor = SdkProvider.accessor;
                        // A signed-out user with a live activity sees the login message and
                        // rendering stops; with no message configured, rendering continues.
                        // Otherwise the PIN checks run when the content is not yet unlocked and a
                        // PIN is required.
                        User loggedUser = sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
                        String profileName = "";
                        // If User Not Logged in return Login Message
                        if (loggedUser == null && (getActivity() != null && !getActivity().isFinishing())) {
                            if (((Menu) menuList.get(selectedPosition)).getParams().getLoginMessage() != null) {
                                showSignupPrompt(true, "", ((Menu) menuList.get(selectedPosition)).getParams().getLoginMessage(), null);
                                return;
                            }
                        } else if (!pinUnlocked && sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null
                                && ((Menu) menuList.get(selectedPosition)).getParams().getIsPinRequired() != null
                                && ((Menu) menuList.get(selectedPosition)).getParams().getIsPinRequired().equalsIgnoreCase("true")) {
                            // If isPinRequired True check the User Profile Parental Details
                            // If Pin Available is false show the pin message with the profile name
                            User profileUser = sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
                            List<User.ProfileParentalDetails> parentalDetails;
                            if (profileUser.getProfileParentalDetails() != null) {
                                parentalDetails = profileUser.getProfileParentalDetails();
                            } else {
                                parentalDetails = null;
                            }
                            boolean pinAvailable = false;
                            if (parentalDetails != null) {
                                for (User.ProfileParentalDetails details : parentalDetails) {
                                    if (profileUser.getProfileId().toString().equalsIgnoreCase(details.getProfileId().toString())) {
                                        pinAvailable = details.getPinAvailable();
                                        userProfileId = details.getProfileId().intValue();
                                        profileName = details.getName();
                                    }
                                }
                            }
                            // No PIN on the matching profile, or no matching profile: the
                            // create-PIN invitation is shown if a message exists, and rendering
                            // stops either way.
                            if (!pinAvailable) {
                                if (((Menu) menuList.get(selectedPosition)).getParams().getPinMessage() != null) {
                                    showSignupPromptWithCancel(true, "Hi " + profileName, ((Menu) menuList.get(selectedPosition)).getParams().getPinMessage(), pinRegisterListener);
                                }
                                return;
                            }
                            // The window here is AppConstants.pinValidityMillis, while
                            // fetchPageData uses AppConstants.oneDayMillis. A stored time of 0, or
                            // an elapsed time of at least the window, opens the PIN dialog.
                            long lastPinTime = prefs.getAfterDarkExpiry();
                            long currentTime = System.currentTimeMillis();
                            // Ask for the PIN again when none was entered yet or the last one is too old
                            if (lastPinTime == 0L || currentTime - lastPinTime >= AppConstants.pinValidityMillis) {
                                HashMap params = new HashMap<>();
                                params.put("msg1", getResources().getString(R.string.pin_valid_title));
                                params.put("msg2", getResources().getString(R.string.pin_valid_sub_title));
                                NavigationUtils.showDialog(getActivity(), DialogType.AFTER_DARK_PASSCODE_DIALOG, params, pinDialogListener);
                                return;
                            }
                            // Inside the window the stored time moves to now, extending the
                            // window.
                            prefs.setAfterDarkExpiry(currentTime);
                        }
                    }
                    recyclerView.setAdapter(null);
                    menuLayout.setVisibility(View.GONE);

                    rowController = new RowController(this, recycledViewPool, AppUtils.POSTER_TYPE_NONE, ((MainActivity) getActivity()).bottomTabSelected, ((MainActivity) getActivity()).bottomTabSelectedPosition, selectedPosition);
                    rowController.setFilterDuplicates(true);

                    if (pageType == PageType.Details) {
                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).updateToolBarTheme(0, false);
                        }
                    } else {
                        // Content pages here always use toolbar theme 1, without the back stack
                        // check that fetchPageData does.
                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).updateToolBarTheme(1, true);
                        }
                    }
                    applyBannerLayout();
                    createListRows();

                    Logger2.debug(logTag, "listrows size2 = " + rows.size());

                    if (rows != null && rows.size() >= 1) {
                        rowController.setData(rows, Boolean.TRUE);
                        stopLoadingIndicators();

                        Logger2.debug(logTag, "copyofmodels size2 = " + rowController.getAdapter().getCopyOfModels().size());
                        // Same second push as in fetchPageData. With no queued sections and one
                        // model more than rows, for example 4 rows and 5 models, rows are pushed
                        // again with false.
                        if (rows != null && rows.size() + 1 == rowController.getAdapter().getCopyOfModels().size() && sections.size() < 1) {
                            Logger2.debug(logTag, "copyofmodels size3 = " + rowController.getAdapter().getCopyOfModels().size());
                            rowController.setData(rows, Boolean.FALSE);
                        }
                        rowAdapter = createScrollListener(false);
                        rowAdapter.setLoading(false);
                        recyclerView.addOnScrollListener(rowAdapter);
                        showRows(rowController);
                    } else {
                        // Empty page: the recordings menu gets the package check with retry, and
                        // every other menu a no-content state.
                        if (selectedPosition > -1 && menuList != null && menuList.size() > 0 && ((Menu) menuList.get(selectedPosition)).getCode().equalsIgnoreCase(AppConstants.myRecordings)) {
                            checkActivePackages(true, getActivity().getResources().getString(R.string.nocontent), getEmptySubtitle(), signInCallback);
                        } else
                            showFavoritesState(true, getActivity().getResources().getString(R.string.nocontent), getEmptySubtitle(), null, null);
                    }
                    break;
                case List:

                    if (contentPage.getError() != null) {
                        if (menuList != null && selectedPosition < menuList.size() && ((Menu) menuList.get(selectedPosition)).getCode().equalsIgnoreCase(AppConstants.myRecordings)) {
                            checkActivePackages(true, contentPage.getError().getMessage(), contentPage.getError().getDetails().getDescription(), null);
                        } else {
                            if (menuList != null && selectedPosition < menuList.size() && (((Menu) menuList.get(selectedPosition)).getCode().equalsIgnoreCase("favourites") || ((Menu) menuList.get(selectedPosition)).getCode().equalsIgnoreCase("my-aha_mobile")))
                                showNoFavouritesState(true, getActivity().getResources().getString(R.string.error_favourites_title), getEmptySubtitle(), null);
                            else
                                showFavoritesState(true, contentPage.getError().getMessage(), contentPage.getError().getDetails().getDescription(), null, null);
                        }
                        return;
                    }
                    recyclerView.setAdapter(null);
                    // The filter bar is shown only when the page has filters.
                    if (filters != null && filters.size() > 0) {
                        menuLayout.setVisibility(View.VISIBLE);
                    }
                    recycledViewPool.clear();
                    gridController = new GridController(this);
                    gridController.setFilterDuplicates(false);
                    // Only the first pane's cards are used.
                    cardList = ((PageData) pageData.get(0)).getSection().getSectionData().getCards();
                    if (cardList != null && cardList.size() >= 1) {
                        gridController.setData(cardList, AppUtils.POSTER_TYPE_ONE, Boolean.TRUE);
                        stopLoadingIndicators();

                        if (cardList != null && cardList.size() + 1 == gridController.getAdapter().getCopyOfModels().size()) {
                            gridController.setData(cardList, AppUtils.POSTER_TYPE_ONE, Boolean.FALSE);
                        }
                        if (cardList.size() > 0) {
                            focusedCard = (Card) cardList.get(0);
                            showCards(focusedCard);
                        }
                        rowAdapter = createScrollListener(true);
                        rowAdapter.setLoading(false);
                        recyclerView.addOnScrollListener(rowAdapter);
                        showGrid(gridController);
                    } else {
                        // An empty library menu gets the package check with retry, favourites
                        // codes the favourites empty state, and all others no-content.
                        if (selectedPosition > -1 && menuList != null && menuList.size() > 0 && ((Menu) menuList.get(selectedPosition)).getCode().equalsIgnoreCase("my_library"))
                            checkActivePackages(true, getActivity().getResources().getString(R.string.nocontent), getEmptySubtitle(), signInCallback);
                        else {
                            if (menuList != null && selectedPosition < menuList.size() && (((Menu) menuList.get(selectedPosition)).getCode().equalsIgnoreCase("favourites") || ((Menu) menuList.get(selectedPosition)).getCode().equalsIgnoreCase("my-aha_mobile")))
                                showNoFavouritesState(true, getActivity().getResources().getString(R.string.error_favourites_title), getEmptySubtitle(), null);
                            else
                                showFavoritesState(true, getActivity().getResources().getString(R.string.nocontent), getEmptySubtitle(), null, null);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Shows the content, hides the progress view and stops the swipe spinner. rebuildRows just
     * calls this.
     */
    private void stopLoadingIndicators() {
        setContentVisible(true);
        setProgressVisible(false);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Logs a click. For a card, its title is sent under showNameKey with contentKey as the event.
     * For a row header, the event name is the view-all label followed by the header name. Every
     * click is then logged with the screen type, using that event name or, when it is empty, the
     * page event name.
     */
    private void trackItemClick(Object data) {
        String eventName = "";

        if (data != null && data instanceof Card) {
            // A card without display data throws inside the try. Only this per-card event is
            // skipped, and the general click is still logged below.
            try {
                HashMap attributes = new HashMap<>();
                attributes.put(AnalyticsTracker2.showNameKey, ((Card) data).getDisplay().getTitle());
                AnalyticsTracker2.getInstance().trackEventWithAttributes(contentKey, attributes);
            } catch (NullPointerException ignored) {

            }
        } else if (data != null && data instanceof HeaderItemWithControls) {
            eventName = AnalyticsTracker.viewAllLabel + ((HeaderItemWithControls) data).getName();
        }

        AnalyticsTracker.getInstance().logEvent(getCurrentScreenType(), null, data, null, eventName.trim().length() <= 0 ? resolvePageEventName() : eventName, resolvePageEventName());
    }

    /**
     * Shows one filter menu per filter, up to three, and labels each with its title and the apply
     * text. A null or empty list hides the filter bar. Four or more filters still show only the
     * first three.
     */
    private void updateFilterViews() {

        if (filters != null && filters.size() >= 0) {
            switch (filters.size()) {
                // if API is filter:[] don't consider
                case 0:
                    menuLayout.setVisibility(View.GONE);
                    break;
                // if API has only one filter in list
                case 1:
                    menuLayout.setVisibility(View.VISIBLE);
                    sortMenuContainer.setVisibility(View.VISIBLE);
                    categoryMenuContainer.setVisibility(View.GONE);
                    genreMenuContainer.setVisibility(View.GONE);
                    filter1Title.setText(((Filter) filters.get(0)).getTitle());
                    filter1SubTitle.setText(getString(R.string.apply) + " " + ((Filter) filters.get(0)).getTitle());
                    break;
                case 2:
                    menuLayout.setVisibility(View.VISIBLE);
                    sortMenuContainer.setVisibility(View.VISIBLE);
                    categoryMenuContainer.setVisibility(View.VISIBLE);
                    genreMenuContainer.setVisibility(View.GONE);
                    filter1Title.setText(((Filter) filters.get(0)).getTitle());
                    filter1SubTitle.setText(getString(R.string.apply) + " " + ((Filter) filters.get(0)).getTitle());
                    filter2Title.setText(((Filter) filters.get(1)).getTitle());
                    filter2SubTitle.setText(getString(R.string.apply) + " " + ((Filter) filters.get(1)).getTitle());
                    break;
                case 3:
                default:
                    menuLayout.setVisibility(View.VISIBLE);
                    sortMenuContainer.setVisibility(View.VISIBLE);
                    categoryMenuContainer.setVisibility(View.VISIBLE);
                    genreMenuContainer.setVisibility(View.VISIBLE);
                    filter1Title.setText(((Filter) filters.get(0)).getTitle());
                    filter1SubTitle.setText(getString(R.string.apply) + " " + ((Filter) filters.get(0)).getTitle());
                    filter2Title.setText(((Filter) filters.get(1)).getTitle());
                    filter2SubTitle.setText(getString(R.string.apply) + " " + ((Filter) filters.get(1)).getTitle());
                    filter3Title.setText(((Filter) filters.get(2)).getTitle());
                    filter3SubTitle.setText(getString(R.string.apply) + " " + ((Filter) filters.get(2)).getTitle());
                    break;
            }

        } else {
            menuLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the saved filter summary under the menu that was tapped. Any other index clears all
     * three subtitles.
     */
    private void setFilterText(String value) {
        switch (selectedFilterIndex) {
            case 0:
                filter1SubTitle.setText(value);
                break;
            case 1:
                filter2SubTitle.setText(value);
                break;
            case 2:
                filter3SubTitle.setText(value);
                break;
            default:
                filter1SubTitle.setText("");
                filter2SubTitle.setText("");
                filter3SubTitle.setText("");
                break;
        }
    }

    private static final String CONTENT = "content";
    private Context context;
    private String pageId = "";
    private boolean isRefreshing = false;
    private List ops = new ArrayList<>();
    private String pagePath = "";
    private List adPositions = new ArrayList<>();
    boolean isScrolling = false;
    String adUnitCode = "";
    String bottomAdStyle = "";
    boolean adsLoaded = false;
    private boolean isViewDestroyed = false;

    /**
     * Static bridges like this one let the anonymous callbacks reach private members.
     */
    static void accessLoadDelayedSections(HomeFragment fragment, boolean value) {
        fragment.loadRemainingSections(value);
    }

    static List accessOps(HomeFragment fragment) {
        return fragment.ops;
    }

    static void rebuildRows(HomeFragment fragment) {
        fragment.stopLoadingIndicators();
    }

    static ContentPage getContentPage(HomeFragment fragment) {
        return fragment.contentPage;
    }

    static void loadNextGridPage(HomeFragment fragment, boolean showLoader) {
        fragment.loadSectionPage(showLoader);
    }

    /**
     * Returns the filter list, whose size decides whether the List page shows the filter bar.
     */
    static List getSavedRows(HomeFragment fragment) {
        return fragment.filters;
    }

    /**
     * Runs updateFilterViews.
     */
    static void finishLoad(HomeFragment fragment) {
        fragment.updateFilterViews();
    }

    static boolean hasMoreGridData(HomeFragment fragment) {
        return fragment.canLoadMore;
    }

    static void loadSectionsNow(HomeFragment fragment) {
        fragment.renderContentPage();
    }

    static List getContinueWatchingItems(HomeFragment fragment) {
        return fragment.cachedItems2;
    }

    /**
     * Posts refreshRunnable after the given number of milliseconds. createListRows passes the
     * largest data request delay of the delayed sections.
     */
    private void scheduleRefresh(Long delay) {
        if (handler != null) {
            handler.postDelayed(refreshRunnable, delay);
        }
    }

    static boolean accessIsViewDestroyed(HomeFragment fragment) {
        return fragment.isViewDestroyed;
    }

    static boolean accessIsLoading(HomeFragment fragment) {
        return fragment.isLoading;
    }

    /**
     * Appends the last reference in nativeAds as a bottom row in bottomAdStyle and sets adsEnabled
     * so it is not added twice. It needs at least one row and one loaded ad; otherwise nothing
     * changes.
     */
    private void appendRecentRow() {
        if (rows.size() > 0 && nativeAds.size() > 0) {
            SectionRow bottomAd = new SectionRow(1, nativeAds.get(nativeAds.size() - 1));
            bottomAd.setLayoutVariant(bottomAdStyle);
            bottomAd.setAd(true);
            rows.add(rows.size(), bottomAd);
            adsEnabled = true;
        }
    }

    static List getRowItems(HomeFragment fragment) {
        return fragment.rows;
    }

    // Builds rows from the page data; empty sections with more data are queued for loading,
    // and the longest request delay among them schedules a delayed refresh.
    private void createListRows() {
        // Highest data request delay among the delayed sections, or 0 when none are delayed.
        Long longValueDelay = 0L;
        // Each pane is handled by type. Section panes with cards become rows, empty sections that
        // report more data are queued by delay, and content panes become content rows outside
        // Details pages.
        for (int j = 0; j < pageData.size(); j++) {
            if (((PageData) pageData.get(j)).getPaneType().equalsIgnoreCase("section")) {
                if (((PageData) pageData.get(j)).getSection().getSectionData().getCards().size() > 0) {
                    Section.SectionInfo sectionInfo = ((PageData) pageData.get(j)).getSection().getSectionInfo();
                    Section.SectionData sectionData = ((PageData) pageData.get(j)).getSection().getSectionData();
                    Section.SectionControls sectionControls = ((PageData) pageData.get(j)).getSection().getSectionControls();
                    List subSectionInfo = ((PageData) pageData.get(j)).getSection().getSubSectionInfo();
                    // A live section records its row position, one higher when banners will take
                    // index 0; for example j = 2 with banners gives 3.
                    if (sectionInfo.getDataSubType().equalsIgnoreCase("live")) {
                        if (liveItems == null || liveItems.size() < 1) {
                            currentRowIndex = j;
                        } else {
                            currentRowIndex = j + 1;
                        }
                    }
                    // On Details pages, sections whose data type is button are not added to rows.
                    if (pageType == null || pageType != PageType.Details || !sectionInfo.getDataType().equalsIgnoreCase("button")) {
                        String isPrioritySection = "";
                        String sectionPresentation = "";
                        String myRecoTrackingId = (sectionData == null || sectionData.getMyRecoTrackingId() == null) ? "" : sectionData.getMyRecoTrackingId();
                        if (sectionInfo.getParams() != null && sectionInfo.getParams().getMultiSectionRows() != null) {
                            // The multi-section-rows value from the section params is kept as the
                            // banner subtitle.
                            bannerSubtitle = sectionInfo.getParams().getMultiSectionRows();
                        }
                        if (sectionData != null && sectionData.getParams() != null && sectionData.getParams().getMultiSectionRows() != null) {
                            isPrioritySection = sectionData.getParams().getMultiSectionRows();
                        }
                        if (sectionInfo.getSectionPresentation() != null) {
                            sectionPresentation = sectionInfo.getSectionPresentation();
                        }
                        HeaderItemWithControls header = new HeaderItemWithControls(sectionPresentation, subSectionInfo, j, sectionInfo.getName(), currentPage, sectionInfo.getDataType(), sectionControls, sectionInfo.getIconUrl(), myRecoTrackingId, isPrioritySection, ((PageData) pageData.get(j)).getSection().getSectionInfo().getBannerImage(), sectionInfo);
                        SectionRow listRow = new SectionRow(((PageData) pageData.get(j)).getPaneType(), header, ((PageData) pageData.get(j)).getSection().getSectionData().getCards());
                        Logger2.debug(TAG, "CreateListrows : " + sectionInfo.getName());
                        if (!TextUtils.isEmpty(sectionInfo.getCode())) {
                            // continue_watching headers are remembered so onResume can tell
                            // whether that row exists.
                            if (sectionInfo.getCode().equalsIgnoreCase("continue_watching") && !((PageData) pageData.get(j)).getSection().getSectionData().getCards().isEmpty()) {
                                cachedItems2.add(header);
                            }
                        }
                        if (rows != null) {
                            if (pageType == null || pageType != PageType.Details) {
                                rows.add(listRow);
                            } else {
                                rows.add(listRow);
                            }
                        }
                    }
                } else if (((PageData) pageData.get(j)).getSection().getSectionData().getHasMoreData()) {
                    // Empty sections with a positive delay are deferred and the largest delay is
                    // kept. For example, delays 2000 and 5000 give one refresh after 5000 ms that
                    // loads both sections.
                    if (((PageData) pageData.get(j)).getSection().getSectionData().getDataRequestDelay() > 0) {
                        delayedSections.add(((PageData) pageData.get(j)).getSection());
                        if (longValueDelay == 0) {
                            longValueDelay = ((PageData) pageData.get(j)).getSection().getSectionData().getDataRequestDelay();
                        } else if (longValueDelay < ((PageData) pageData.get(j)).getSection().getSectionData().getDataRequestDelay()) {
                            longValueDelay = ((PageData) pageData.get(j)).getSection().getSectionData().getDataRequestDelay();
                        }
                    } else {
                        // Empty sections without a delay wait for the scroll-driven batches.
                        sections.add(((PageData) pageData.get(j)).getSection());
                    }
                }
            } else if (((PageData) pageData.get(j)).getPaneType().equalsIgnoreCase(CONTENT)) {
                // Content panes become rows only outside Details pages, and their cards are the
                // content's data rows.
                if (pageType == null || pageType != PageType.Details) {
                    Section.SectionInfo sectionInfo2 = ((PageData) pageData.get(j)).getSection().getSectionInfo();
                    String myRecoTrackingId2 = (((PageData) pageData.get(j)).getSection() == null || ((PageData) pageData.get(j)).getSection().getSectionData() == null || ((PageData) pageData.get(j)).getSection().getSectionData().getMyRecoTrackingId() == null) ? "" : ((PageData) pageData.get(j)).getSection().getSectionData().getMyRecoTrackingId();
                    String str = (((PageData) pageData.get(j)).getSection() == null || ((PageData) pageData.get(j)).getSection().getSectionData() == null || ((PageData) pageData.get(j)).getSection().getSectionData().getParams() == null || ((PageData) pageData.get(j)).getSection().getSectionData().getParams().getMultiSectionRows() == null) ? "" : ((PageData) pageData.get(j)).getSection().getSectionData().getParams().getMultiSectionRows();
                    HeaderItemWithControls header3 = new HeaderItemWithControls("", null, j, ((PageData) pageData.get(j)).getContent().getTitle(), ((PageData) pageData.get(j)).getContent().getBackgroundImage(), ((PageData) pageData.get(j)).getContent().getDescription(), null, "", myRecoTrackingId2, str, ((PageData) pageData.get(j)).getSection().getSectionInfo().getBannerImage(), sectionInfo2);
                    this.rows.add(new SectionRow(((PageData) pageData.get(j)).getPaneType(), header3, ((PageData) pageData.get(j)).getContent().getDataRows()));
                }
            }
        }
        if (longValueDelay > 0) {
            scheduleRefresh(longValueDelay);
        }
    }

    static List getImmediateSections(HomeFragment fragment) {
        return fragment.sections;
    }

    static RowController getRowController(HomeFragment fragment) {
        return fragment.rowController;
    }

    private int scrollPosition = 0;
    /**
     * Subtitle for empty states, chosen by the selected menu code. Favourites codes, my_library
     * and the recordings code each have their own text. Any other code, a null menu list, or a
     * position below 0 or past the end gives an empty string.
     */
    private String getEmptySubtitle() {
        if (menuList!=null) {
            if (selectedPosition>=0) {
                if(selectedPosition >= menuList.size())
                    return "";
                if (menuList.get(selectedPosition).getCode().equalsIgnoreCase("favourites")||menuList.get(selectedPosition).getCode().equalsIgnoreCase("my-aha_mobile"))
                    return getActivity().getResources().getString(R.string.error_favourites_subtitle);
                else if (menuList.get(selectedPosition).getCode().equalsIgnoreCase("my_library"))
                    return getActivity().getResources().getString(R.string.error_mylibrary_subtitle);
                else if (menuList.get(selectedPosition).getCode().equalsIgnoreCase(AppConstants.myRecordings))
                    return getActivity().getResources().getString(R.string.error_norecordings_subtitle);
                else
                    return "";
            } else
                return "";
        }
        return "";
    }

    /**
     * Appends one row per incoming data entry that matches a stored section and has cards, then
     * pushes rows to rowController. It only appends to rows and never clears them here.
     */
    private void addSectionRows(List<Section.SectionInfo> sectionInfoList, List<Section.SectionData> sectionDataList) {
        // An empty response returns here, before any push, and leaves rows and the indicators as
        // they were.
        Logger2.debug("HomeFragment>>","sectionDataList_size>>"+sectionDataList.size());
        if (sectionDataList.size() < 1){

            return;
        }
        // One Section object is reused for every entry. Only its section data changes, and it
        // serves just as a key for matching against the queues.
        Section section = new Section();

        for(int i = 0; i< sectionDataList.size(); i++){
            section.setSectionData(sectionDataList.get(i));
            int index = -1;
            if (!sections.isEmpty()) {
                // The response entry is matched to a queued section by the value from getSection()
                // on its section data. The first match wins. A miss leaves index at -1, and then
                // no row is added from this list.
                for (int x = 0; x < sections.size(); x++) {
                    if (sections.get(x).getSectionData().getSection().equals(section.getSectionData().getSection())) {
                        index = x;
                        break;
                    }
                }
                if (index >= 0) {

                    // bannerImageUrl and bannerSubtitle are first taken from pageData at position
                    // i. The response's own tracking id then replaces the image value when it is
                    // non-empty.
                    if(pageData.get(i).getSection() != null && pageData.get(i).getSection().getSectionData() != null
                            && pageData.get(i).getSection().getSectionData().getMyRecoTrackingId() != null)
                        bannerImageUrl = pageData.get(i).getSection().getSectionData().getMyRecoTrackingId();
                    if(pageData.get(i).getSection() != null && pageData.get(i).getSection().getSectionInfo() != null
                            && pageData.get(i).getSection().getSectionInfo().getParams() != null
                            && pageData.get(i).getSection().getSectionInfo().getParams().getMultiSectionRows() != null)
                        bannerSubtitle = pageData.get(i).getSection().getSectionInfo().getParams().getMultiSectionRows();

                    if(sectionDataList.get(i) != null &&
                            sectionDataList.get(i).getMyRecoTrackingId() != null
                            && !sectionDataList.get(i).getMyRecoTrackingId().isEmpty()) {
                        bannerImageUrl = sectionDataList.get(i).getMyRecoTrackingId();


                    }
                    if(pageData.get(i).getSection() != null && pageData.get(i).getSection().getSectionInfo() != null
                            && pageData.get(i).getSection().getSectionInfo().getParams() != null
                            && pageData.get(i).getSection().getSectionInfo().getParams().getMultiSectionRows() != null)
                        bannerSubtitle = pageData.get(i).getSection().getSectionInfo().getParams().getMultiSectionRows();


                    Logger2.info("HomeFragment", "requestSectionData : " + sections.get(index).getSectionInfo().getCode());
                    Logger2.info("HomeFragment", "multiSelectionRow : " + bannerSubtitle);


                    // On Details pages the row name comes from the response's section info when it
                    // is present, and from the stored section otherwise. The tracking id and
                    // custom title come only from the stored section. Entries without cards are
                    // skipped.
                    if (pageType != null && pageType == PageType.Details) {
                        List<Section.SubSectionInfo> subSectionInfo = sections.get(index).getSubSectionInfo();
                        Section.SectionInfo sectionInfoN  = sections.get(index).getSectionInfo();

                        String secCode = "";
                        String customRowTitle = "";
                        if(sections.get(index).getSectionData() != null  &&  sections.get(index).getSectionData().getMyRecoTrackingId() != null){
                            secCode =  sections.get(index).getSectionData().getMyRecoTrackingId();
                        }

                        if(sections.get(index).getSectionData() != null  &&
                                sections.get(index).getSectionData().getParams()  != null &&
                                sections.get(index).getSectionData().getParams().getMultiSectionRows() != null){
                            customRowTitle =  sections.get(index).getSectionData().getParams().getMultiSectionRows();
                        }

                        if (sectionInfoList!=null && sectionInfoList.size()>0) {
                            Logger2.debug("HomeFragment>>", "sectionInfoList_size : " + sectionInfoList.size());
                            Logger2.debug("HomeFragment>>", "requestSectionDataName : " + sectionInfoList.get(i).getName());

                            if (sectionDataList.get(i).getCards().size() > 0) {
                                HeaderItemWithControls headerItemWithControls = new HeaderItemWithControls(sections.get(index).getSectionInfo().getSectionPresentation(), subSectionInfo, index, sectionInfoList.get(i).getName(), currentPage, sections.get(index).getSectionInfo().getDataType(), sections.get(index).getSectionControls(),sections.get(index).getSectionInfo().getIconUrl(),secCode,customRowTitle, sections.get(index).getSectionInfo().getBannerImage(), sectionInfoN);
                                SectionRow listRow = new SectionRow("section",  headerItemWithControls, sectionDataList.get(i).getCards());
                                rows.add(listRow);
                            }
                        }else {
                            if (sectionDataList.get(i).getCards().size() > 0) {
                                HeaderItemWithControls headerItemWithControls = new HeaderItemWithControls(sections.get(index).getSectionInfo().getSectionPresentation(), subSectionInfo, index, sections.get(index).getSectionInfo().getName(), currentPage, sections.get(index).getSectionInfo().getDataType(), sections.get(index).getSectionControls(),sections.get(index).getSectionInfo().getIconUrl(),secCode,customRowTitle, sections.get(index).getSectionInfo().getBannerImage(), sectionInfoN);
                                SectionRow listRow = new SectionRow("section",  headerItemWithControls, sectionDataList.get(i).getCards());
                                rows.add(listRow);
                            }

                        }

                    } else {
                        // On other pages, the response's tracking id and multi-section-rows value
                        // replace the stored section's values when present, and the response's
                        // name is used when section info came back.
                        List<Section.SubSectionInfo> subSectionInfo = sections.get(index).getSubSectionInfo();

                        Section.SectionInfo sectionInfoN  = sections.get(index).getSectionInfo();
                        if (sectionDataList.get(i).getCards().size() > 0) {

                            String secCode = "";
                            String customRowTitle = "";
                            if(sections.get(index).getSectionData() != null  &&  sections.get(index).getSectionData().getMyRecoTrackingId() != null){
                                secCode =  sections.get(index).getSectionData().getMyRecoTrackingId();
                            }

                            if(sections.get(index).getSectionData() != null  &&
                                    sections.get(index).getSectionData().getParams()  != null &&
                                    sections.get(index).getSectionData().getParams().getMultiSectionRows() != null){
                                customRowTitle =  sections.get(index).getSectionData().getParams().getMultiSectionRows();
                            }

                            if(sectionDataList.get(i) != null &&
                                    sectionDataList.get(i).getMyRecoTrackingId() != null
                                    && !sectionDataList.get(i).getMyRecoTrackingId().isEmpty())
                                secCode = sectionDataList.get(i).getMyRecoTrackingId();

                            if(sectionDataList.get(i) != null &&
                                    sectionDataList.get(i).getParams() != null &&
                                    sectionDataList.get(i).getParams().getMultiSectionRows() != null)
                                customRowTitle = sectionDataList.get(i).getParams().getMultiSectionRows();


                            if (sectionInfoList!=null && sectionInfoList.size()>0) {
                                HeaderItemWithControls headerItemWithControls = new HeaderItemWithControls(sections.get(index).getSectionInfo().getSectionPresentation(), subSectionInfo, index, sectionInfoList.get(i).getName(), currentPage, sections.get(index).getSectionInfo().getDataType(), sections.get(index).getSectionControls(),sections.get(index).getSectionInfo().getIconUrl(),secCode,customRowTitle, sections.get(index).getSectionInfo().getBannerImage(), sectionInfoN);

                                SectionRow listRow = new SectionRow("section",  headerItemWithControls, sectionDataList.get(i).getCards());
                                rows.add(listRow);
                            }else {
                                HeaderItemWithControls headerItemWithControls = new HeaderItemWithControls(sections.get(index).getSectionInfo().getSectionPresentation(), subSectionInfo, index, sections.get(index).getSectionInfo().getName(), currentPage, sections.get(index).getSectionInfo().getDataType(), sections.get(index).getSectionControls(),sections.get(index).getSectionInfo().getIconUrl(),secCode,customRowTitle, sections.get(index).getSectionInfo().getBannerImage(), sectionInfoN);
                                SectionRow listRow = new SectionRow("section",  headerItemWithControls, sectionDataList.get(i).getCards());
                                rows.add(listRow);
                            }
                        }
                    }
                }


            }
            // Each entry is also checked against delayedSections, independently of the match
            // above, and builds its header from the delayed section that matches.
            if (delayedSections.size() > 0) {
                int index2 = -1;
                for (int x = 0; x < delayedSections.size(); x++) {
                    if (delayedSections.get(x).getSectionData().getSection().equals(section.getSectionData().getSection())) {
                        index2 = x;
                        break;
                    }
                }
                // index2 is a position in delayedSections, while pageData below is indexed with
                // i. An out-of-range lookup lands in the catch, and the row is dropped.
                if (index2 >= 0) {
                    try {

                        if(sectionDataList.get(i) != null &&  sectionDataList.get(i).getMyRecoTrackingId() != null
                                && !sectionDataList.get(i).getMyRecoTrackingId().isEmpty()) {
                            bannerImageUrl = sectionDataList.get(i).getMyRecoTrackingId();


                        }
                        if(pageData.get(i).getSection() != null && pageData.get(i).getSection().getSectionInfo() != null
                                && pageData.get(i).getSection().getSectionInfo().getParams() != null
                                && pageData.get(i).getSection().getSectionInfo().getParams().getMultiSectionRows() != null)
                            bannerSubtitle = pageData.get(i).getSection().getSectionInfo().getParams().getMultiSectionRows();


                        if (pageType != null && pageType == PageType.Details) {
                            List<Section.SubSectionInfo> subSectionInfo = delayedSections.get(index2).getSubSectionInfo();

                            // The section info and the secCode/title sources are read from
                            // delayedSections at index2.
                            Section.SectionInfo sectionInfoN  = delayedSections.get(index2).getSectionInfo();

                            if (sectionDataList.get(i).getCards().size() > 0) {

                                String secCode = "";
                                String customRowTitle = "";
                                if(delayedSections.get(index2).getSectionData() != null  &&  delayedSections.get(index2).getSectionData().getMyRecoTrackingId() != null){
                                    secCode =  delayedSections.get(index2).getSectionData().getMyRecoTrackingId();
                                }

                                if(delayedSections.get(index2).getSectionData() != null  &&
                                        delayedSections.get(index2).getSectionData().getParams()  != null &&
                                        delayedSections.get(index2).getSectionData().getParams().getMultiSectionRows() != null){
                                    customRowTitle =  delayedSections.get(index2).getSectionData().getParams().getMultiSectionRows();
                                }

                                if (sectionInfoList!=null && sectionInfoList.size()>0) {

                                    HeaderItemWithControls headerItemWithControls = new HeaderItemWithControls(delayedSections.get(index2).getSectionInfo().getSectionPresentation(), subSectionInfo, index2, sectionInfoList.get(i).getName(), currentPage, delayedSections.get(index2).getSectionInfo().getDataType(), delayedSections.get(index2).getSectionControls(),delayedSections.get(index2).getSectionInfo().getIconUrl(),secCode,customRowTitle, delayedSections.get(index2).getSectionInfo().getBannerImage(), sectionInfoN);

                                    SectionRow listRow = new SectionRow("section",  headerItemWithControls, sectionDataList.get(i).getCards());
                                    rows.add(listRow);
                                }else {
                                    HeaderItemWithControls headerItemWithControls = new HeaderItemWithControls(delayedSections.get(index2).getSectionInfo().getSectionPresentation(), subSectionInfo, index2, delayedSections.get(index2).getSectionInfo().getName(), currentPage, delayedSections.get(index2).getSectionInfo().getDataType(), delayedSections.get(index2).getSectionControls(),delayedSections.get(index2).getSectionInfo().getIconUrl(),secCode,customRowTitle, delayedSections.get(index2).getSectionInfo().getBannerImage(), sectionInfoN);

                                    SectionRow listRow = new SectionRow("section",  headerItemWithControls, sectionDataList.get(i).getCards());
                                    rows.add(listRow);
                                }
                            }
                        } else {
                            Logger2.info("HomeFragment", "requestSectionDataDelay : " + delayedSections.get(index2).getSectionInfo().getCode());
                            if (sectionDataList.get(i).getCards().size() > 0) {
                                List<Section.SubSectionInfo> subSectionInfo = delayedSections.get(index2).getSubSectionInfo();

                                Section.SectionInfo sectionInfoN  = delayedSections.get(index2).getSectionInfo();
                                String secCode = "";
                                String customRowTitle = "";
                                if(delayedSections.get(index2).getSectionData() != null  &&  delayedSections.get(index2).getSectionData().getMyRecoTrackingId() != null){
                                    secCode =  delayedSections.get(index2).getSectionData().getMyRecoTrackingId();
                                }

                                if(delayedSections.get(index2).getSectionData() != null  &&
                                        delayedSections.get(index2).getSectionData().getParams()  != null &&
                                        delayedSections.get(index2).getSectionData().getParams().getMultiSectionRows() != null){
                                    customRowTitle =  delayedSections.get(index2).getSectionData().getParams().getMultiSectionRows();
                                }
                                if (sectionInfoList!=null && sectionInfoList.size()>0) {

                                    HeaderItemWithControls headerItemWithControls = new HeaderItemWithControls(delayedSections.get(index2).getSectionInfo().getSectionPresentation(), subSectionInfo, index2, sectionInfoList.get(i).getName(), currentPage, delayedSections.get(index2).getSectionInfo().getDataType(), delayedSections.get(index2).getSectionControls(),delayedSections.get(index2).getSectionInfo().getIconUrl(),secCode,customRowTitle, delayedSections.get(index2).getSectionInfo().getBannerImage(), sectionInfoN);
                                    SectionRow listRow = new SectionRow("section",  headerItemWithControls, sectionDataList.get(i).getCards());
                                    rows.add(listRow);
                                }else {
                                    HeaderItemWithControls headerItemWithControls = new HeaderItemWithControls(delayedSections.get(index2).getSectionInfo().getSectionPresentation(), subSectionInfo, index2, delayedSections.get(index2).getSectionInfo().getName(), currentPage, delayedSections.get(index2).getSectionInfo().getDataType(), delayedSections.get(index2).getSectionControls(),delayedSections.get(index2).getSectionInfo().getIconUrl(),secCode,customRowTitle, delayedSections.get(index2).getSectionInfo().getBannerImage(), sectionInfoN);
                                    SectionRow listRow = new SectionRow("section",  headerItemWithControls, sectionDataList.get(i).getCards());
                                    rows.add(listRow);
                                }
                            }
                        }
                    }catch (IndexOutOfBoundsException e){
                        // a delayed section whose lookup fails is skipped
                    }

                }

            }
        }


        // After the last batch, when adCount has reached the section count, and with native ads on
        // and the AppsFlyer flag true, the ad map is updated and a bottom ad row appended once.
        if (DownloadUtils.nativeAdsEnabled && appsFlyerData.equalsIgnoreCase("true")) {
            if (sections != null && adCount >= sections.size() && adsEnabled == false) {
                if (adUrlResponse!=null) ((MainActivity) getActivity()).updateAdsMap(adUrlResponse,currentPage);
                appendRecentRow();
            }
        }
        // Rows are pushed first, and the resulting size reported by getCopyOfModels() is checked below.
        rowController.setData(rows, Boolean.TRUE);
        Logger2.info(logTag,"copyofmodels size = " +rowController.getAdapter().getCopyOfModels().size());

        stopLoadingIndicators();

        // When getCopyOfModels() reports exactly one entry more than rows, the same rows are pushed again with
        // FALSE. For example, 5 rows and a size of 6 trigger the second push, while 5 and 5 do
        // not.
        if (rows != null && rows.size() + 1 == rowController.getAdapter().getCopyOfModels().size()) {
            Logger2.info(logTag,"copyofmodels size = " +rowController.getAdapter().getCopyOfModels().size());
            rowController.setData(rows, Boolean.FALSE);
        }
    }

    static ToolbarController getSectionListener(HomeFragment fragment) {
        return fragment.bottomBarHost;
    }

    static Context getHostContext(HomeFragment fragment) {
        return fragment.context2;
    }

    private String resolvePageEventName() {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            return ((MainActivity) getActivity()).getPageEventName();
        }
        return AnalyticsTracker.defaultPageName;
    }

    boolean isFromDeeplink = false;

    private int visibleThreshold = 5;

    boolean pendingResume = false;

    /**
     * Only sets adsLoaded to true when it runs.
     */
    private final Runnable adFallbackRunnable = new Runnable() {
        @Override
        public void run() {
            adsLoaded = true;
        }
    };

    /**
     * Refreshes one cached row on the home tab after a sign-in or a cached video. If the
     * activity's current fragment is a HomeFragment on the home tab, this fragment takes over its
     * rows, controller, cached headers and page. With no cached headers it reloads that fragment
     * after one second. Otherwise the first header's view-all section is fetched one second later
     * and its row's cards are replaced.
     */
    public void reloadHomeSections(){

        Fragment f = ((MainActivity) getActivity()).currentSelectedFragment;
        if (null != f
                && f instanceof HomeFragment
                && ((MainActivity) getActivity()).bottomTabSelected.toLowerCase().contains("home")
        ) {
            // The same list and controller objects are shared from then on, so later edits here
            // change what the current fragment shows.
            rows = ((HomeFragment) f).rows;
            rowController = ((HomeFragment) f).rowController;
            cachedItems = ((HomeFragment) f).cachedItems;
            currentPage = ((HomeFragment) f).currentPage;

            if(cachedItems.isEmpty()){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((HomeFragment) f).reloadContent(true);
                    }
                }, 1000);

                // Both global flags are cleared, since onResume triggers this refresh while either
                // of them is set.
                OTTApplication.isUserLoggedIn = false;
                OTTApplication.isVideoCached = false;
                return;
            }
        }

        String viewAllUrl, pageCode;
        if (null != cachedItems && cachedItems.size() > 0) {
                viewAllUrl = cachedItems.get(0).getControls().getViewAllTargetPath();
                pageCode = cachedItems.get(0).getSectionInfo().getCode();
        } else {
            viewAllUrl = "";
            pageCode = "";
        }

        OTTApplication.isSplashShown = true;
        // refresh the cards of the first section's row
        if (!TextUtils.isEmpty(viewAllUrl)) {
            final String viewAll = viewAllUrl, code = pageCode;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Requests up to 10 cards of that section from the start (-1), without
                    // filters.
                    SdkProvider.initMediaCatalogManager(OTTApplication.getCurrentContext()).getPageSectionContent(viewAll, code, -1, 10, null, null, new MediaCatalogManager.MediaCatalogCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            List<Section.SectionData> response = (List<Section.SectionData>) object;

                            setProgressVisible(false);
                            OTTApplication.isUserLoggedIn = false;
                            OTTApplication.isVideoCached = false;

                            // The first row whose view-all path matches is replaced by a new row
                            // with the same header and the fresh cards. Only the first returned
                            // section data is used.
                            for (int i = 0; i < getRowItems(HomeFragment.this).size(); i++) {
                                if (((SectionRow) getRowItems(HomeFragment.this).get(i)).getHeader().getControls() != null && !TextUtils.isEmpty(((SectionRow) getRowItems(HomeFragment.this).get(i)).getHeader().getControls().getViewAllTargetPath())
                                        && ((SectionRow) getRowItems(HomeFragment.this).get(i)).getHeader().getControls().getViewAllTargetPath().equalsIgnoreCase(viewAll)) {
                                    List<Card> cardList = response.get(0).getCards();
                                    SectionRow sectionRow =new SectionRow("section",
                                            ((SectionRow) getRowItems(HomeFragment.this).get(i)).getHeader(),
                                            cardList);
                                    getRowItems(HomeFragment.this).set(i,sectionRow);
                                    if (getRowController(HomeFragment.this) != null) {
                                        getRowController(HomeFragment.this).setData(getRowItems(HomeFragment.this), true);
                                        final int position = i;
                                       // notifyModelChanged is posted 200 ms after setData, and
                                       // any exception it throws is ignored.
                                       new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                try{
                                                    getRowController(HomeFragment.this).notifyModelChanged(position);
                                                }catch (Exception e){ }
                                            }
                                        },200);
                                    }
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            OTTApplication.isUserLoggedIn = false;
                            OTTApplication.isVideoCached = false;
                        }
                    });
                }
            },1000);
        }
    }

    /**
     * Returns the text after the first pd= up to any second pd=, or an empty string when pd= is
     * missing or nothing follows it. For example, a=1&pd=XYZ&b=2 gives XYZ&b=2, because later
     * parameters are not cut off.
     */
    public String parsePdParam(String query) {
        if(null != query &&  query.split("pd=")!=null && query.split("pd=").length > 1){
            return query.split("pd=")[1];
        }
        return "";
    }


    /**
     * Base64-decodes the pd value into parts separated by &&& and takes the text after === from
     * the parts containing dt=== and pi===. A signed-in user goes straight to the plan order
     * summary with the configured redirect URL and the plan id. Anyone else is sent to sign-in
     * with the URL and the raw pd value in the intent.
     */
    public void handlePlanRedirect(String pdValue) {
        if(null != pdValue && !pdValue.equals("")){
            byte[] planDetDecodedBytes=new byte[0];
            // java.util.Base64 exists only from Android O, so on older versions the decoded bytes
            // stay empty and the plan id and code stay empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                planDetDecodedBytes = Base64.getDecoder().decode(pdValue);
            }
            String planDetails=new String(planDetDecodedBytes);
            String params = planDetails;
            String[] paramsmap;
            if(params!=null)
                paramsmap=params.split("&&&");
            else
                paramsmap=null;
            String planId="";
            String diCode="";
            if(params!=null) {
                for(int i=0;i<paramsmap.length;i++){
                    // For example, a decoded dt===A&&&pi===B gives diCode A and planId B. Parts
                    // that match neither are ignored.
                    if(paramsmap[i]!=null && paramsmap[i].length()>0){
                        if(paramsmap[i].contains("dt===")){
                            diCode=paramsmap[i].split("===")[1];
                        } else if(paramsmap[i].contains("pi===")){
                            planId=paramsmap[i].split("===")[1];
                        }
                    }
                }
            }
            String flex_plan_redirect_url="";
            Configs configs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
            if(configs != null && configs.getFlexiPlanRedirectionUrl() != null){
                flex_plan_redirect_url = configs.getFlexiPlanRedirectionUrl();
            }

            if(SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext())!=null
                    && SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() !=null
                    && SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser().getUserId()!=null) {
                ((MainActivity)getActivity()).launchWebviewFlexiPlansOrderSummaryPage(flex_plan_redirect_url,planId,false);
            }
            else{
                Intent intent = new Intent();
                intent.putExtra(AppUtils.navPlanUrl,flex_plan_redirect_url);
                intent.putExtra(AppUtils.pdValue,pdValue);
                intent.putExtra(AppUtils.navFromSubscribe,true);

                if(getActivity()!=null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).launchSigninPageWithIntent(intent);
                }
            }
            Logger2.log("decodedString",planDetails);
            Logger2.log("piValue",planId);
            Logger2.log("dtValue",diCode);

        }
    }
    /**
     * Spreads the ads in nativeAds every interval positions. In rows, ads go at interval and then
     * every interval + 1, because each inserted row shifts the rest; interval 3 gives 3, 7, 11
     * while below the row count taken before inserting. In the grid, ad cards go at 3, 6, 9. The
     * controller is refreshed only if the size grew.
     */
    public void insertNativeAds(int interval) {
        if(nativeAds.size() <= 0){
            return;
        }

        String firstCardType = null;
        int maxDivs = 0;
        if(!hasDynamicNameSections)
            maxDivs = rows.size();
        else
            maxDivs = cardList.size();

        int position = interval;
        for(NativeAd ad : nativeAds) {
            if(!hasDynamicNameSections){
                SectionRow data = new SectionRow(1, ad);
                data.setAd(true);

                if(position < maxDivs){
                    // A row that is already an ad is not doubled, but the position still advances.
                    if(!((SectionRow) rows.get(position)).isAd()){
                        rows.add(position, data);
                    }
                    position = position + interval + 1;
                }
            }
            else {

                if ((position < maxDivs)) {
                    firstCardType = ((Card) cardList.get(position)).getCardType();
                    // Finding an ad card at the target position ends the method at once, without
                    // refreshing the grid.
                    if (firstCardType.equalsIgnoreCase(PosterType.NATIVE_AD_POSTER.getValue())) {
                        return;
                    }


                    // Only a card without an ad object gets an ad card inserted in front of it.
                    if (((Card) cardList.get(position)).getAdObject() == null) {
                        Card data = new Card();
                        data.setCardType(PosterType.NATIVE_AD_POSTER.getValue());
                        data.setAdObject(ad);
                        cardList.add(position, data);
                    }

                    position = position + interval;
                }
            }
        }


        if (!hasDynamicNameSections){
            if(rows.size() > maxDivs){
                if(rowController != null)
                    rowController.setData(rows,
                            true);
            }
        } else {
            if(cardList.size() > maxDivs){
                if(gridController != null)
                    gridController.setData(cardList, AppUtils.POSTER_TYPE_ONE,
                            true);
            }
        }



    }

    /**
     * Inserts the native ads at the positions given by the ad slots ("index-style").
     * @param adSlots
     */
    public void insertAdsAtSlots(String[] adSlots) {

        // Holds the slot's row index, and offset is 1 when a banner row is present.
        int itemIndex, offset = 0 ;
        String adStyle="";

        // Existing ad rows, including a trailing one, are removed first, so the new slots are
        // placed among content rows.
        if(null != rows && rows.size() >0 ){
            if(rows.size()>0 && DownloadUtils.nativeAdsEnabled == true){
                int oldAdFrameSize = rows.size();
                for (int i = 0; i < oldAdFrameSize; i++) {
                    if (i < rows.size()) {
                        if (((SectionRow) rows.get(i)).isAd())
                            rows.remove(i);
                    }
                }
                if(rows.size()>0 && ((SectionRow) rows.get(rows.size()-1)).isAd()){
                    rows.remove(rows.size()-1);
                }
            }
        }

        // A banner row shifts every slot down by one.
        if(liveItems!=null && liveItems.size() > 0)
            offset = 1;
        String firstCardType = null;
        int maxDivs = 0;
        if(nativeAds.size() <= 0){
            return;
        }
        if(!hasDynamicNameSections)
            maxDivs = rows.size();
        else
            maxDivs = cardList.size();

        // Uses nativeAds.size() − 1 slots, one fewer than the references loaded. For three slots,
        // loadNativeAds adds four references and this loop reads slots 0 to 2.
        for(int count=0; count < nativeAds.size()-1; count++) {
            // Each slot has the form index-style: 2-wide gives index 2 and style wide, and the -1
            // limit keeps an empty style for 2-.
            String[] currentSlot = adSlots[count].split("-", -1);
            itemIndex = Integer.parseInt(currentSlot[0]);
            adStyle = currentSlot[1];

            // Adding count accounts for the ads already inserted. Slots 0, 2 and 5 with a banner
            // give row positions 1, 4 and 8; without a banner, 0, 3 and 7.
            itemIndex = offset == 1 ? (itemIndex+count)+1 : itemIndex+count;
            if(!hasDynamicNameSections){
                SectionRow data = new SectionRow(1, nativeAds.get(count));
                data.setLayoutVariant(adStyle);
                data.setAd(true);

                // An index equal to the row count appends at the end. A larger index skips the
                // slot.
                if(itemIndex <= rows.size()){
                    if(itemIndex < rows.size()){

                      if(!((SectionRow) rows.get(itemIndex)).isAd()){
                        rows.add(itemIndex, data);
                    }
                    } else {
                        rows.add(itemIndex, data);
                    }
                }

            }
            else {
                // Grid slots follow insertNativeAds: an ad card already at the index ends the
                // method, and only a card without an ad object gets an ad in front of it.
                if(itemIndex < maxDivs){
                    firstCardType = ((Card) cardList.get(itemIndex)).getCardType();
                if (firstCardType.equalsIgnoreCase(PosterType.NATIVE_AD_POSTER.getValue())) {
                    return;
                }

                if (((Card) cardList.get(itemIndex)).getAdObject() == null) {
                    Card data = new Card();
                    data.setCardType(PosterType.NATIVE_AD_POSTER.getValue());
                    data.setAdObject(nativeAds.get(count));
                    cardList.add(itemIndex, data);
                }

                }
            }
        }
            if(!hasDynamicNameSections){

                // The bottom row is appended only when the bottom flag is true, native ads are on
                // and adsEnabled is already set.
                if(this.bottomAd.equalsIgnoreCase("true")) {
                    if (DownloadUtils.nativeAdsEnabled == true && adsEnabled == true)
                        appendRecentRow();
                }

                if(rows.size() > maxDivs){
                    if(rowController != null)
                        rowController.setData(rows,
                                true);
                }
            } else {
                if(cardList.size() > maxDivs){
                    if(gridController != null)
                        gridController.setData(cardList, AppUtils.POSTER_TYPE_ONE,
                                true);
                }
            }



    }


    public void onPageLoaded(String path) {
    }

    /**
     * Reads the page's ad layout and starts loading ads for it when ads and native ads are on. The
     * page type chooses the target: Content pages use rows, List pages grid cards, and with no
     * page type rows are used if any exist. A slot list wins over interval and max count. pageName
     * is passed on as the ad unit id.
     */
    public void applyAdPosition(final AdUrlType.Position adPosition, String pageName) {
        if (DownloadUtils.hasAds && DownloadUtils.nativeAdsEnabled) {
            if(null == currentPagePath || currentPagePath.trim().length()<1){
                if(null == rows || rows.size()<1){
                    return;
                }
                hasDynamicNameSections = false;
            }

            if(null != currentPagePath
                    && currentPagePath.trim().length()>0
            ){
                switch (PageType.getType(currentPagePath)){
                    case Content:
                        hasDynamicNameSections = false;
                        break;
                    case List:
                        hasDynamicNameSections = true;
                        break;
                    default:
                        break;
                }
            }

            String top = "";
            String adSlot = "";
            String adStyle = "";
            if(adPosition.getTop()!= null && !adPosition.getTop().equalsIgnoreCase("")){
                top = adPosition.getTop();
            }
            if(adPosition.getBottom()!= null && !adPosition.getBottom().equalsIgnoreCase("")){
                bottomAd = adPosition.getBottom();
            }
            if(adPosition.getTopAdStlye() != null && !adPosition.getTopAdStlye().equalsIgnoreCase("")){
                adStyle = adPosition.getTopAdStlye();
            }
            if(adPosition.getBottomAdStlye() != null && !adPosition.getBottomAdStlye().equalsIgnoreCase("")){
                bottomAdStyle = adPosition.getBottomAdStlye();
            }
            if(adPosition.getAdSlot() != null && !adPosition.getAdSlot().equalsIgnoreCase("")){
                adSlot = adPosition.getAdSlot();
                if(top.equalsIgnoreCase("true")){
                    // A true top flag puts a slot at index 0 in the top style first. For example,
                    // style big with slots 3-small,6-small gives 0-big,3-small,6-small.
                    adSlot = 0+"-"+adStyle+","+adSlot;
                }
                String[] adSlots = adSlot.split(",");
                this.adSlots = adSlots;
                loadNativeAds(pageName, 0, adSlots.length, adSlots, "adSlot");
            }else if(adPosition.getInterval() != null && !adPosition.getInterval().equalsIgnoreCase("")
                    && adPosition.getMaxCount() != null && !adPosition.getMaxCount().equalsIgnoreCase("")){
                // interval becomes the spacing and maxCount the row argument, so loadNativeAds
                // makes maxCount + 1 references to the ad.
                loadNativeAds(pageName, Integer.parseInt(adPosition.getInterval()), Integer.parseInt(adPosition.getMaxCount()), null, "interval");
            }
        }

    }

    /**
     * when come back from sub page, restore the scroll position of row/grid
     */
    public void restoreScrollPosition() {
        try {
            if (rowController != null) {
                // position to scroll back to after the adapter is swapped
                final int firstVisible = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                // The first completely visible position is read before the adapter is swapped back
                // in with its existing views recycled. The list is scrolled to that position 1000
                // ms later, and any exception in this method is ignored.
                recyclerView.swapAdapter(rowController.getAdapter(), true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPosition(firstVisible);
                    }
                }, 1000);
            }else if(gridController != null){
                final int firstVisible = ((GridLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                recyclerView.swapAdapter(gridController.getAdapter(), true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((GridLayoutManager)recyclerView.getLayoutManager()).scrollToPosition(firstVisible);
                    }
                }, 1000);
            }
        } catch (Exception e) {}
    }
    /**
     * Switches to another page code and ignores the current one. Pending catalog requests are
     * cancelled. The list is hidden, and the queues, cached headers, rows, view pool and scroll
     * listener are reset before initSdk(false) loads the new page.
     */
    public void changeSection(String pageCode) {
        if(currentPage.equalsIgnoreCase(pageCode))
            return;
        currentPage = pageCode;

        setErrorLayoutVisible(false);
        if(null != this.swipeRefresh)
            swipeRefresh.setRefreshing(false);

        if(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext())!=null){
            SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).cancelAll();
        }
        if(null != recyclerView)
            recyclerView.setVisibility(View.GONE);

        if(sections!=null) {
            sections.clear();
        }


        if(this.cachedItems!=null)
            cachedItems.clear();
        if(null != delayedSections){
            delayedSections.clear();
        }

        rows.clear();
        recycledViewPool.clear();
        if(null!= rowAdapter)
            rowAdapter.reset();
        setProgressVisible(true);
        initSdk(false);
    }


    String bottomAd = "";


    /**
     * Full reload of the current page: resets paging, ad state, rows and queues, then calls
     * initSdk(false). The swipe spinner shows only when beyondSplash is true. If an
     * OverlayFragment is in the content frame and configEnabled is set, the bottom bar is shown
     * again.
     */
    public void reloadContent(boolean beyondSplash){
        if(null != this.swipeRefresh)
            swipeRefresh.setRefreshing(beyondSplash);
        canLoadMore = true;
        lastIndex = -1;
        adsEnabled = false;
        setContentVisible(true);

        if(sections!=null) {
            sections.clear();
        }
        if(null != delayedSections){
            delayedSections.clear();
        }
        if(this.rows!=null)
            rows.clear();
        if(this.cachedItems!=null)
            cachedItems.clear();

        if(null != recycledViewPool)
            recycledViewPool.clear();
        if(null!= rowAdapter)
            rowAdapter.reset();
        // firstLoad marks a fresh load; the page and shorts callbacks set it back to false.
        firstLoad = true;

        initSdk(false);


    // This runs after initSdk, which may have shown the progress view, so the progress view ends
    // up hidden and the swipe spinner is the visible indicator.
    setProgressVisible(false);

        if(getActivity() != null) {
            Fragment currentFragment = getActivity().getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe);
            if(AppConfig.configEnabled && currentFragment instanceof OverlayFragment){
                ((MainActivity) getActivity()).displayBottomBar();
            }
        }

    }

    /**
     * Requests the section for the tapped filter with the saved filter query and -1 as start and
     * count, then rebuilds the grid from the first response entry's cards. No cards shows a
     * no-content page with retry. selectedFilterIndex must point at an existing filter.
     */
    public void loadFilteredContent() {
        SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getPageSectionContent(currentPage, ((Filter) filters.get(selectedFilterIndex)).getCode(), -1, -1, null, buildFilterQuery(), new MediaCatalogManager.MediaCatalogCallback() {

            @Override
            public void onSuccess(Object object) {
                List<Section.SectionData> response = (List<Section.SectionData>) object;
                recyclerView.setAdapter(null);
                menuLayout.setVisibility(View.VISIBLE);
                getRecycledViewPool(HomeFragment.this).clear();
                gridController = new GridController(HomeFragment.this);
                getGridController(HomeFragment.this).setFilterDuplicates(false);
                // cardList is emptied first and replaced when cards arrive, so the no-content path
                // pushes an empty grid.
                getPendingRows(HomeFragment.this).clear();
                setProgressVisible(false);
                if (response == null || response.size() < 1 || response.get(0).getCards().size() < 1) {
                    getGridController(HomeFragment.this).setData(getPendingRows(HomeFragment.this), AppUtils.POSTER_TYPE_ONE, false);
                    showErrorPage(true, getString(com.ott.vodafoneplay.R.string.no_content_available), "", signInCallback);
                } else {
                    if (response.size() > 0)
                        cardList = response.get(0).getCards();

                    getGridController(HomeFragment.this).setData(getPendingRows(HomeFragment.this), AppUtils.POSTER_TYPE_ONE, true);
                    rebuildRows(HomeFragment.this);
                    // Same second push as the other grids: one model more than cards re-pushes
                    // with false.
                    if (getPendingRows(HomeFragment.this) != null && ((getPendingRows(HomeFragment.this).size() + 1) == getGridController(HomeFragment.this).getAdapter().getCopyOfModels().size()))
                        getGridController(HomeFragment.this).setData(getPendingRows(HomeFragment.this), AppUtils.POSTER_TYPE_ONE, false);
                    if (getPendingRows(HomeFragment.this).size() > 0) {
                        Card card = (Card) getPendingRows(HomeFragment.this).get(0);
                        setFocusedCard(HomeFragment.this, card);
                        showCards(card);
                    }
                    showGrid(getGridController(HomeFragment.this));
                }

            }


            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {

                if (getActivity() == null)
                    return;
                setProgressVisible(false);
                showErrorPage(true, error.getMessage(), "", signInCallback);
            }
        });
    }
    /**
     * Listener reset by onFiltersSaved; it is a separate field from rowAdapter.
     */
    EndlessScrollListener scrollListener;
    String currentFilter = "";

    /**
     * Opens the filter dialog for the tapped filter with its code, its definition and whether
     * several values may be chosen. This fragment is set as the target with request code 333.
     */
    public void showFilterDialog() {
        // Show the dialog.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FiltersDialogFragment filtersDialogFragment = FiltersDialogFragment.newInstance(((Filter) filters.get(selectedFilterIndex)).getCode(), (Filter) filters.get(selectedFilterIndex), ((Filter) filters.get(selectedFilterIndex)).getMultiSelectable());
        filtersDialogFragment.setTargetFragment(this, 333);
        filtersDialogFragment.show(fm, "fragment_alert");
    }
    /**
     * Opens the view-all screen for a row header. The toolbar logo and top menu are hidden and the
     * bottom bar is dropped. The card type of the first card in the row whose header equals the
     * item is passed on. With no matching row the type is empty.
     */
    @Override
    public void onViewAllClicked(Object item) {

        MainActivity activity = (MainActivity) getActivity();
        activity.enableToolBarLogo(false, "");
        activity.visibleCollapsingTopMenu(false);
        String nextVal = "";

        if (favouritesMode) {
            activity.updateToolBar(false, getActivity().getResources().getString(R.string.favourites),false);
        }
        trackItemClick(item);
        if (this.bottomBarHost != null) {
            this.bottomBarHost.showBottomBar(false);
        }

        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) != null && ((SectionRow) rows.get(i)).getCards() != null && ((SectionRow) rows.get(i)).getHeader().equals(item)) {
                nextVal = ((Card) ((SectionRow) rows.get(i)).getCards().get(0)).getCardType();
                break;
            }
        }
        NavigationUtils.showViewAllFragment(getActivity(), PageType.Content, item, nextVal);
    }
    /**
     * Handles a tap on a card or a content button. A tap is ignored while the activity's clicked
     * flag is set. Subscribe, Signin and Signup buttons open their screens for a result. Cards
     * with a pdf subtype open in a web view, http targets open externally, and other cards record
     * the row context and navigate through NavigationUtils.handleCardClick when online.
     */
    @Override
    public void onCardClicked(Object item, int position) {
        MainActivity activity = ((MainActivity) getActivity());
        if (item != null && activity != null) {
            String contentType = "";
            String path = "";
            if (item instanceof Card) {
                Card card = (Card) item;
                path = card.getTarget().getPath();
            }
            // Unless the target is subscribe or buy/packages-list, the top menu is hidden, and so
            // is the toolbar logo except on favourites, favorites and event pages.
            if(TextUtils.isEmpty(path) || (!path.equalsIgnoreCase("subscribe") && !path.equalsIgnoreCase("buy/packages-list"))) {
                activity.visibleCollapsingTopMenu(false);
                if(!currentPage.toLowerCase().contains("favourites") && !currentPage.toLowerCase().contains("favorites") && !currentPage.toLowerCase().contains("event")) {
                    activity.enableToolBarLogo(false, "");
                }
            }

            // The clicked flag is set and the activity's isClickedRunnable is posted for 1000 ms
            // later.
            if (!activity.isClicked()) {
                activity.setClicked(true);
                activity.clickHandler.postDelayed(activity.isClickedRunnable, 1000L);
            } else {
                return;
            }
            if (item instanceof Card) {
                AnalyticsHelper.getInstance().setTitle(((Card)item).getDisplay().getTitle());
            }
            trackItemClick(item);

            // Handle button events (Subscribe/Signin/Signup) without triggering normal card navigation
            if (item instanceof Content.Elements) {
                // Button subtypes are compared ignoring case. A subtype that is none of the three
                // does nothing further.
                Content.Elements buttonElement = (Content.Elements) item;
                if (buttonElement.getElementSubtype() != null && buttonElement.getElementSubtype().equalsIgnoreCase("Subscribe")) {
                    // Navigate to packages main without going through shared card navigation
                    Intent i = new Intent(getActivity(), LoadScreenActivity.class);
                    i.putExtra(AppUtils.screenType, ScreenType.PACKAGES_MAIN);
                    i.putExtra(AppUtils.navFrom,"button");
                    startActivityForResult(i, 18);
                    return;
                }
                if (buttonElement.getElementSubtype() != null && buttonElement.getElementSubtype().equalsIgnoreCase("Signin")) {
                    // Navigate to signin screen
                    Intent i = new Intent(getActivity(), LoadScreenActivity.class);
                    i.putExtra(AppUtils.screenType, ScreenType.SIGNIN);
                    i.putExtra(AppUtils.navFrom, ScreenType.SIGNIN.getValue());
                    i.putExtra(AppUtils.navFromPath, AnalyticsTracker2.contentpaneSigninEvent);
                    startActivityForResult(i, 15);
                    return;
                }
                if (buttonElement.getElementSubtype() != null && buttonElement.getElementSubtype().equalsIgnoreCase("Signup")) {
                    // Navigate to signup screen
                    Intent i = new Intent(getActivity(), LoadScreenActivity.class);
                    i.putExtra(AppUtils.screenType, ScreenType.SIGNUP);
                    i.putExtra(AppUtils.navFromPath, AnalyticsTracker2.contentpaneRegisterEvent);
                    startActivityForResult(i, 16);
                    return;
                }
            } else {
                if (item instanceof Card) {
                    Card card = (Card) item;
                    if (card.getDisplay() != null && ((Card) item).getDisplay().getTitle() != null) {
                        AnalyticsHelper.getInstance().setTitle(((Card) item).getDisplay().getTitle());
                    }
                    // Cards that target the player are logged as a direct play click, with their
                    // content type when it is known.
                    if (card.getTarget() != null && card.getTarget().getPageType() != null && card.getTarget().getPageType().equalsIgnoreCase("player")) {
                        AnalyticsTracker.getInstance().logEventToProviders(
                                "click_event",
                                AnalyticsHelper.getInstance().buildAttributes("direct_play", card.getTarget().getPageAttributes() != null && card.getTarget().getPageAttributes().getContentType() != null ? card.getTarget().getPageAttributes().getContentType() : null));
                    }
                    if (card.getTarget() != null && card.getTarget().getPageAttributes() != null && card.getTarget().getPageAttributes().getPageSubtype() != null && card.getTarget().getPageAttributes().getPageSubtype().equalsIgnoreCase("pdf")) {
                        NavigationUtils.openWebViewWithContent(getActivity(), AppUtils.navPdf, card.getTarget().getPath(), "");
                        return;
                    }
                    if (card.getTarget() != null && card.getTarget().getPath() != null && card.getTarget().getPath().startsWith("http")) {
                        NavigationUtils.openExternalUrl(getActivity(), card.getTarget().getPath());
                        return;
                    }
                }
                // Handle click for regular cards
                String name = "";

                if (getActivity() instanceof MainActivity) {
                    name = ((MainActivity) getActivity()).getPageEventName();
                }

                // On the watchlist page, a visible favourites action menu is hidden, and
                // isRequesting records whether it was open.
                if (name.equalsIgnoreCase("WatchList_Page")) {
                    if (((MainActivity) getActivity()).favouritesActionMenuLayout.getVisibility() == View.VISIBLE) {
                        isRequesting = true;
                        ((MainActivity) getActivity()).favouritesActionMenuLayout.setVisibility(View.GONE);
                    } else {
                        isRequesting = false;
                    }
                }

                // The row context comes from EventPayload's view id. scrollPosition adds one when
                // banners exist and the first menu item is selected. The row's header type and
                // name are recorded and the tapped card index is stored on the row.
                if (rows != null && rows.size() > 0 && EventPayload.getInstance().getViewId() < rows.size()) {
                    if (liveItems != null && liveItems.size() > 0 && selectedPosition == 0) {
                        scrollPosition = EventPayload.getInstance().getViewId() + 1;
                    } else {
                        scrollPosition = EventPayload.getInstance().getViewId();
                    }
                    if (EventPayload.getInstance().getViewId() >= 0 && EventPayload.getInstance().getViewId() < rows.size()) {
                        SectionRow row = (SectionRow) rows.get(EventPayload.getInstance().getViewId());
                        if (((SectionRow) rows.get(EventPayload.getInstance().getViewId())).getHeader() != null && ((SectionRow) rows.get(EventPayload.getInstance().getViewId())).getHeader().getType() != null) {
                            contentType = ((SectionRow) rows.get(EventPayload.getInstance().getViewId())).getHeader().getType();
                        }
                        if (row != null && row.getHeader() != null && row.getHeader().getName() != null) {
                            EventPayload.getInstance().setContentName(row.getHeader().getName());
                        }
                        row.setSelectedIndex(position);
                    }
                }
                // Without a network connection a message with retry is shown instead of
                // navigating.
                if (DownloadUtils.isNetworkAvailable(context2)) {
                    NavigationUtils.handleCardClick(this, getActivity(), item, name, contentType, AnalyticsHelper.getInstance().getTrackingSource());
                } else {
                    showMessage(context2.getResources().getString(R.string.unable_to_connect_to_internet), signInCallback);
                }
            }
        }

    }

    /**
     * Applies a saved filter: updates the menu subtitle, clears sections and rows, resets
     * scrollListener and loads the filtered section, initialising the SDK first if needed.
     * isPageLoaded makes signInCallback repeat the filtered request instead of refetching the
     * page.
     */
    @Override
    public void onFiltersSaved(String title) {
        setContentVisible(true);
        setProgressVisible(false);
        setFilterText(title);
        isPageLoaded = true;
        if (sections != null) {
            sections.clear();
        }
        this.rows.clear();
        if (this.scrollListener != null) {
            this.scrollListener.reset();
        }
        if (OttSDK.sInstance == null) {
            OttSDK.init(context2, AppConstants.deviceType, DownloadUtils.getTenantBuildType(requireContext()), String.valueOf(14), " ", new OttSDK.OttSDKCallback() {
                public void handleSuccess(String response) {
                    ottSdk = SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext());
                    loadFilteredContent();
                    NavigationUtils.registerSessionListeners(getActivity());
                }
                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    Logger2.logError(getLogTag(HomeFragment.this), "initSDK failure" + error.getMessage());

                }
                @Override
                public void onSuccess(Object response) {
                    handleSuccess((String) response);
                }
                public void onProgressChanged(double value) {

                }
            });
            OttSDK.setLogEnabled(true);
        } else {
            ottSdk = SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext());
            loadFilteredContent();
        }
    }

    /**
     * Routes card actions. With a view, the action goes to DownloadUtils.handleRecordClick.
     * Without one, action 35 toggles the card's path in the favourites removal queue, 45 confirms
     * and removes a favourite, and 44 confirms and removes an item from continue watching.
     */
    @Override
    public void onCardAction(Object item, int position, View view, int actionId) {

        if (view != null) {
            DownloadUtils.handleRecordClick(item, position, view, actionId, getActivity(), this
            );
        } else {
            if (actionId == 35) {
                if (item != null && item instanceof Card) {
                    String path = ((Card) item).getTarget().getPath();
                    // A path already queued is taken out and select-all is turned off. Otherwise
                    // the path is added. The un-favourite button is updated either way.
                    if (adQueue.contains(path)) {
                        adQueue.remove(path);
                        if (dataLoaded) {
                            dataLoaded = false;
                        }
                    } else {
                        adQueue.add(path);
                    }

                }
                ((MainActivity) getActivity()).toggleUnFavButton(adQueue);
            } else {
                String recordOptions = "";
                if (view != null && view instanceof TextView) {
                    if (view.getId() == R.id.marker_record) {
                        if (item != null && item instanceof Card) {
                            Card card = (Card) item;
                            int actionEin = -1;
                            String recordAvailabilityCheck = "";
                            // The first record or stoprecord marker decides the action and
                            // supplies its options. When the options are comma-separated, only the
                            // first is used.
                            for (int i = 0; i < card.getDisplay().getMarkers().size(); i++) {
                                if (((Card.PosterDisplay.Marker) card.getDisplay().getMarkers().get(i)).getMarkerType().equalsIgnoreCase("record")) {
                                    recordAvailabilityCheck = ((Card.PosterDisplay.Marker) card.getDisplay().getMarkers().get(i)).getValue();
                                    actionEin = 1;
                                    break;
                                } else if (((Card.PosterDisplay.Marker) card.getDisplay().getMarkers().get(i)).getMarkerType().equalsIgnoreCase("stoprecord")) {
                                    recordAvailabilityCheck = ((Card.PosterDisplay.Marker) card.getDisplay().getMarkers().get(i)).getValue();
                                    actionEin = 0;
                                    break;
                                }
                            }
                            recordOptions = recordAvailabilityCheck;
                            if (recordAvailabilityCheck.trim().length() > 0) {
                                if (recordAvailabilityCheck.contains(",")) {
                                    String arrayValues[] = recordAvailabilityCheck.split(",");
                                    if (arrayValues != null && arrayValues.length > 0) {
                                        recordOptions = arrayValues[0];
                                    }
                                }
                            }
                            HashMap map = new HashMap();
                            map.put("msg2", actionEin == 1 ? "record" : "stoprecord");
                            map.put("msg1", actionEin == 1 ? String.format(getActivity().getResources().getString(R.string.record_confirmation), card.getDisplay().getTitle()) : String.format(getActivity().getResources().getString(R.string.stoprecord_confirmation), card.getDisplay().getTitle()));

                            if (OTTApplication.getInstance().getCacheMap() != null) {
                                HashMap cacheMap = OTTApplication.getInstance().getCacheMap();

                                if (cacheMap.containsKey(card.getTarget().getPath())) {

                                    // A cached state for the path flips the action parameter: a
                                    // cached 1 turns action=1 into action=0, and a cached 0 turns
                                    // action=0 into action=1.
                                    if ((int) cacheMap.get(card.getTarget().getPath()) == 1) {
                                        if (recordOptions.contains("action=1")) {
                                            recordOptions = recordOptions.replace("action=1", "action=0");
                                        }
                                    } else if ((int) cacheMap.get(card.getTarget().getPath()) == 0) {
                                        if (recordOptions.contains("action=0")) {
                                            recordOptions = recordOptions.replace("action=0", "action=1");
                                        }
                                    }
                                }
                            }
                            NavigationUtils.showDialog(getActivity(), DialogType.RECORD, map, new RecordingItemListener(this, recordOptions, actionEin, view, card));

                        }

                    }
                }
                else if (actionId == 45) {
                    // After confirmation the favourite is removed on the server and the card is
                    // taken out of the first row that contains it. A row left empty is dropped,
                    // and a HomeFragment in the content frame then reloads. Rows are pushed again
                    // and any server message is shown as a toast.
                    NavigationUtils.showBookmarkRemoveDialog((FragmentActivity) context2, DialogType.DIALOG_BOOKMARK_REMOVE_BOTTOM_RENDERING, item, new ActionCallback() {
                        @Override
                        public void onAction(AppCompatButton button, Object selectedItem, ButtonType type) {
                            if (item != null && item instanceof Card) {
                                Card card = (Card) item;
                                OttSDK ottSDK = SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext());
                                ottSDK.getUserManager().removeUserFavourite(card.getTarget().getPath(), new UserManager.UserCallback() {
                                    public void handleSuccess(String message) {
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        if (getRowController(HomeFragment.this) != null) {

                                            for (int i = 0; i < getRowItems(HomeFragment.this).size(); i++) {
                                                List cardList;
                                                if (getRowItems(HomeFragment.this).get(i) != null && ((SectionRow) getRowItems(HomeFragment.this).get(i)).getCards() != null) {
                                                    cardList = new ArrayList<>(((SectionRow) getRowItems(HomeFragment.this).get(i)).getCards());// Copy to avoid mutation reference
                                                } else {
                                                    cardList = new ArrayList();
                                                }


                                                Logger2.logDebug("HomeFragment>>", "Before>>" + ((SectionRow) getRowItems(HomeFragment.this).get(i)).getCards() + " at " + i);

                                                if (cardList.contains(card)) {
                                                    cardList.remove(card);
                                                    SectionRow row = new SectionRow("section", ((SectionRow) getRowItems(HomeFragment.this).get(i)).getHeader(), cardList);
                                                    if (row.getCards() != null && row.getCards().size() == 0) {
                                                        getRowItems(HomeFragment.this).remove(i);
                                                        if (cardList.size() == 0) {
                                                            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe);
                                                            if (fragment instanceof HomeFragment) {
                                                                ((HomeFragment) fragment).reloadContent(true);
                                                            }
                                                        }
                                                    } else {

                                                        getRowItems(HomeFragment.this).set(i, row);
                                                    }
                                                    break;
                                                }
                                            }

                                            getRowController(HomeFragment.this).setData(getRowItems(HomeFragment.this), true);
                                        }


                                        if (!TextUtils.isEmpty(message.trim())) {
                                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        if (!TextUtils.isEmpty(error.getMessage().trim())) {
                                            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(Object response) {
                                        handleSuccess((String) response);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                } else if (actionId == 44) {
                    HashMap map = new HashMap();
                    map.put("msg2", "");
                    map.put("msg1", getResources().getString(R.string.remove_from_continue_watching));
                    // After confirmation the card's path is sent as a continue_watching view for
                    // deletion. On success the card leaves its row the same way; an emptied row
                    // also clears the continue-watching headers and restores the scroll position.
                    NavigationUtils.showDialog(getActivity(), DialogType.REMOVE_FROM_CONTINUE_WATCHING, map, new ItemClickListener() {

                        @Override
                        public void itemClicked(boolean isChanged, int selected, int itemPosition) {
                        }

                        @Override
                        public void itemClicked(boolean isChanged, int selected, HashMap map) {


                            if (item != null && item instanceof Card) {

                                Card card = (Card) item;

                                JSONObject view = new JSONObject();
                                try {
                                    view.put("viewType", "continue_watching");
                                    view.put("pagePath", card.getTarget().getPath());

                                } catch (JSONException e) {
                                    // A JSON error while building the request becomes a
                                    // RuntimeException.
                                    throw new RuntimeException(e);
                                }
                                SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).deleteContentFromContinueWatch(view, new MediaCatalogManager.MediaCatalogCallback() {
                                    public void handleSuccess(String message) {
                                        if (getRowController(HomeFragment.this) != null) {


                                            for (int i = 0; i < getRowItems(HomeFragment.this).size(); i++) {
                                                List cardList;
                                                if (getRowItems(HomeFragment.this).get(i) != null && ((SectionRow) getRowItems(HomeFragment.this).get(i)).getCards() != null) {
                                                    cardList = new ArrayList<>(((SectionRow) getRowItems(HomeFragment.this).get(i)).getCards());// Copy to avoid mutation reference
                                                } else {
                                                    cardList = new ArrayList();
                                                }
                                                Logger2.logDebug("HomeFragment>>", "Before>>" + ((SectionRow) getRowItems(HomeFragment.this).get(i)).getCards() + " at " + i);

                                                if (cardList.contains(card)) {
                                                    cardList.remove(card);
                                                    SectionRow row = new SectionRow("section", ((SectionRow) getRowItems(HomeFragment.this).get(i)).getHeader(), cardList);
                                                    if (row.getCards() != null && row.getCards().size() == 0) {
                                                        getRowItems(HomeFragment.this).remove(i);
                                                        if (cardList.size() == 0) {
                                                            if(getContinueWatchingItems(HomeFragment.this)!=null){
                                                                getContinueWatchingItems(HomeFragment.this).clear();
                                                            }
                                                            restoreScrollPosition();
                                                        }
                                                    } else {
                                                        getRowItems(HomeFragment.this).set(i, row);
                                                    }
                                                    break;
                                                }
                                            }

                                              getRowController(HomeFragment.this).setData(getRowItems(HomeFragment.this), true);
                                        }
                                        Log.v("HomeFragment>>","listRows::"+getRowItems(HomeFragment.this).size());
                                        if (!TextUtils.isEmpty(message.trim())) {
                                            Toast.makeText(getHostContext(HomeFragment.this), message, Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                                        if (!TextUtils.isEmpty(error.getMessage().trim())) {
                                            Toast.makeText(getHostContext(HomeFragment.this), error.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(Object response) {
                                        handleSuccess((String) response);
                                    }
                                });
                            }

                        }
                    });
                }

            }
        }

    }
    private int loadOffset = 0;
    private Card cacheCard;
    List displayList = new ArrayList<>();
    private AdLoader mAdLoader;


    /**
     * Reads the navigation arguments into the title, page code, menu position, favourites mode,
     * content key and any prebuilt content page. It resets the saved filters, handles at most one
     * pending deep link and starts loading with initSdk(false). Last it wires the three filter
     * menus and the visibility tracker.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context2 = getActivity();
        savedState = getArguments();
        dataLoaded = false;
        favouritesMode = false;
        analytics2.AnalyticsHelper.getInstance().trackScreen("Home");

        if (getActivity() instanceof ToolbarController) {
            listener = (ToolbarController) getActivity();
        }

        if (savedState != null) {
            if (savedState.containsKey(AppUtils.screenTitle)) {
                title = savedState.getString(AppUtils.screenTitle);
            } else {
                title = "";
            }
            if (savedState.containsKey(AppUtils.menuItemCode)) {
                currentPage = savedState.getString(AppUtils.menuItemCode);
            }
            if (savedState.containsKey(AppUtils.mainMenuTargetPath)) {
                searchQuery = savedState.getString(AppUtils.mainMenuTargetPath);
            }
            if (savedState.containsKey(AppUtils.fromNewTopMenu)) {
                // fromNewTopMenu true holds off section requests until a page or section response
                // clears isFirstLoad.
                isFirstLoad = savedState.getBoolean(AppUtils.fromNewTopMenu);
            }
            if (savedState.containsKey(AppUtils.menuItemPosition)) {
                selectedPosition = savedState.getInt(AppUtils.menuItemPosition);
            }
            if (savedState.containsKey(AppUtils.screenSource)){
                deepLinkUrl = savedState.getString(AppUtils.screenSource);
                String strSource = savedState.getString(AppUtils.screenSource);
                if (strSource != null) {
                    // Sources that contain a favourites code turn on favouritesMode, which changes
                    // toolbar titles and empty states, and record a Watchlist section view.
                    if(strSource.contains("my-aha_mobile")|| strSource.contains("favourites") || strSource.contains("favorites")) {
                        favouritesMode = true;
                        analytics2.AnalyticsHelper.getInstance().trackSectionView("Watchlist");
                        analytics2.AnalyticsHelper.getInstance().trackSection("Watchlist");
                    }
                }
            }

            if (savedState.containsKey(AppUtils.navFrom)) {
                defaultTab = savedState.getString(AppUtils.navFrom);
                // Any source tab other than home blanks the host title.
                if (defaultTab != null && !defaultTab.equalsIgnoreCase("home")) {
                    if (bottomBarHost != null && title != null) {
                        bottomBarHost.setTitle("");
                    }
                }
            }
            if (savedState.containsKey(AppUtils.navFromPath)) {
                contentKey = savedState.getString(AppUtils.navFromPath);
            }
            if (savedState.containsKey(AppUtils.contentPage)) {
                contentPage = savedState.getParcelable(AppUtils.contentPage);
            }
        }
        setProgressVisible(true);
        swipeRefresh.setOnRefreshListener(refreshListener);
        // Sets the swipe spinner to start at 180 px and end at 350 px, with scaling on.
        if (swipeRefresh != null) {
            swipeRefresh.setProgressViewOffset(true, 180, 350);
        }
        SdkProvider.Companion accessor = SdkProvider.accessor;
        if (accessor.initOttSdk(OTTApplication.getCurrentContext()) != null) {
            // The saved filters are reset to an empty map, so buildFilterQuery gives an empty
            // string until new filters are saved. This happens only while the SDK is available.
            accessor.initPreferenceManager(OTTApplication.getCurrentContext()).setFiltersList(new HashMap<>());
        }
        isPageLoaded = false;
        prefs = AppPreferences.getInstance(getContext());
        Logger2.log("HOmefragment","handleGuidePopup onActivityCreated"+ AppConstants.deepLinkHandled);
        Logger2.log("HOmefragment","OTTApplication.sharedPath"+ OTTApplication.sharedPath);
        // Deep-link sources are checked in this order, and only the first match is used. Each
        // branch needs a non-empty stored "appsflyer_data" value. The static
        // AppConstants.deepLinkHandled is set before opening, so the link is handled once per process
        // even if the fragment is created again.
        if(OTTApplication.sharedPath!=null && OTTApplication.sharedPath.equalsIgnoreCase("isFromBranchIO")){
            String shortCode = AppPreferences.getInstance(getActivity()).getStringPref("appsflyer_data");
            if(!TextUtils.isEmpty(shortCode) && !AppConstants.deepLinkHandled) {
                AppConstants.deepLinkHandled = true;
                openOffersPage(shortCode);
            }
        } else if(OTTApplication.sharedPath!=null && OTTApplication.sharedPath.equalsIgnoreCase("watchoonelink")) {
            String shortCode = AppPreferences.getInstance(getActivity()).getStringPref("appsflyer_data");
            if(!TextUtils.isEmpty(shortCode) && !AppConstants.deepLinkHandled) {
                AppConstants.deepLinkHandled = true;
                openDeepLink(shortCode);
            }
        } else if(OTTApplication.deepLinkSource!=null && OTTApplication.deepLinkSource.equalsIgnoreCase("campaign")) {
            String shortCode = AppPreferences.getInstance(getActivity()).getStringPref("appsflyer_data");
            if(!TextUtils.isEmpty(shortCode) && !AppConstants.deepLinkHandled) {
                onPageLoaded("coming from campaign data");
                AppConstants.deepLinkHandled = true;
                openDeepLink(shortCode);
            }
        }
        initSdk(false);
        // Each container sets selectedFilterIndex to 0, 1 or 2 before the dialog opens, so the
        // dialog and the later subtitle match that menu.
        sortMenuContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedFilterIndex = 0;
                HomeFragment.this.showFilterDialog();
            }
        });
        categoryMenuContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedFilterIndex = 1;
                HomeFragment.this.showFilterDialog();
            }
        });
        genreMenuContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedFilterIndex = 2;
                HomeFragment.this.showFilterDialog();
            }
        });

        // The Epoxy visibility tracker reports item visibility changes for the list.
        new EpoxyVisibilityTracker().attach(recyclerView);
    }

    /**
     * The host must implement ToolbarController; otherwise the cast throws while attaching.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        bottomBarHost = (ToolbarController) activity;
    }


    /**
     * Registers the AppsFlyer data receiver on the activity. From Android 13 it is registered as
     * not exported, so other apps cannot send it this broadcast. hasPendingRefresh records the
     * registration for onDestroyView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter("APPSFLYER_DATA");
        if (requireActivity() != null) {
            onPageLoaded("Register Receiver");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireActivity().registerReceiver(appsFlyerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                requireActivity().registerReceiver(appsFlyerReceiver, filter);
            }
            hasPendingRefresh = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (NativeAd oldAd : loadedNativeAds) {
            oldAd.destroy();
        }
        loadedNativeAds.clear();
    }


    /**
     * Tears down the view state: detaches the adapter, clears rows and continue-watching headers,
     * removes the delayed section load, resets the batch cursor and the once-per-view flag, and
     * cancels catalog requests. It unregisters the receiver once, ignoring the exception thrown
     * for an unregistered one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView.setVisibility(View.GONE);
        recyclerView.setAdapter(null);
        recycledViewPool.clear();
        rows.clear();
        if (cachedItems2 != null)
            cachedItems2.clear();
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        adCount = 0;
        dataLoaded2 = false;
        SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).cancelAll();
        if (getActivity() != null && appsFlyerReceiver != null && hasPendingRefresh) {
            hasPendingRefresh = false;
            try {
                getActivity().unregisterReceiver(appsFlyerReceiver);
            } catch (IllegalArgumentException ignored){

            }
        }
    }

    /**
     * With isDialogShown false, the AppsFlyer receiver does not consume the stored path while the
     * fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        isDialogShown = false;
    }



    /**
     * Restores toolbar, title and padding when the fragment comes back. If a DetailsFragment is in
     * the content frame or the details frame, the toolbar is expanded and the rest of onResume is
     * skipped. Otherwise the toolbar collapses, pages reload when needed and the logo or title is
     * set. An exception in that part collapses the toolbar.
     */
    @Override
    public void onResume() {
        super.onResume();
        isDialogShown = true;
        OTTApplication.isCleverTapEnabled = false;
        if (bottomBarHost != null) {
            try {
                Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe);
                if (getActivity().getSupportFragmentManager() != null &&
                        ((getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe) != null
                                && (getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof DetailsFragment || getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof DetailsFragment)) ||
                        (getActivity().getSupportFragmentManager().findFragmentById(R.id.detailscontentframe) != null &&
                                getActivity().getSupportFragmentManager().findFragmentById(R.id.detailscontentframe) instanceof DetailsFragment))) {
                    if (getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof DetailsFragment) {
                        ((MainActivity)
                                getActivity()).IS_FROM_CREATOR_DETAILS = true;
                    }
                    bottomBarHost.expandToolBar(true);
                    return;
                } else {
                    bottomBarHost.expandToolBar(false);
                    // A favourites page reloads once after the app opens, and only if it has rows.
                    // isAppOpened is then cleared.
                    if ((currentPage.equalsIgnoreCase("favorites") || currentPage.equalsIgnoreCase("favourites")) && fragment instanceof HomeFragment && OTTApplication.isAppOpened == true) {
                        if(rows.size()!=0 )
                            reloadContent(true);
                        OTTApplication.isAppOpened = Boolean.FALSE;
                    }
                    if (favouritesMode && fragment instanceof HomeFragment) {
                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                            ((MainActivity) context2).enableToolBarLogo(true, getActivity().getResources().getString(R.string.my_aha));
                        }
                    } else {
                        if (((MainActivity) context2).isBottomBarVisible() &&
                                !((MainActivity) context2).bottomTabSelected.contains("live_events_mobile") &&
                                !((MainActivity) context2).bottomTabSelected.contains("account") &&
                                !((MainActivity) context2).bottomTabSelected.contains("menu") &&
                                !((MainActivity) context2).bottomTabSelected.contains("setting")) {
                                ((MainActivity) context2).enableToolBarLogo(true, "");
                        }
                    }
                    // On the home tab, after a sign-in or a cached video with a signed-in user,
                    // the whole page reloads when there is no continue-watching row. Otherwise,
                    // when push is off, only that row is refreshed through reloadHomeSections.
                    if (getActivity() instanceof MainActivity) {
                        String bottomTabSelected = ((MainActivity) getActivity()).bottomTabSelected;
                        if (fragment instanceof HomeFragment && !TextUtils.isEmpty(bottomTabSelected)
                                && bottomTabSelected.toLowerCase().contains("home") && (OTTApplication.isUserLoggedIn || OTTApplication.isVideoCached)
                                && SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null) {
                            if (cachedItems2.isEmpty())
                                reloadContent(true);
                            else if ((!OTTApplication.isPushEnabled)) {
                                        reloadHomeSections();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                bottomBarHost.expandToolBar(false);
            }

            // The home tab gets bottom padding for a visible bottom bar and top padding for a
            // visible partner header outside favourites mode, unless an OverlayFragment is in the
            // content frame.
            if (defaultTab != null && defaultTab.equalsIgnoreCase("home") && bottomBarHost != null && title != null) {
                if (!(getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof OverlayFragment)) {
                    int marginBottom = 0;
                    if ((context2 != null && context2 instanceof MainActivity) &&
                            ((MainActivity) context2).isBottomBarVisible())
                    {
                        marginBottom = (int) context2.getResources().getDimension(R.dimen.margin_default_63);
                    }
                    int  paddingTop = 0;
                    if (!favouritesMode &&
                            ((MainActivity) context2) != null &&
                            ((MainActivity) context2).partnerHeaderLayout != null &&
                            ((MainActivity) context2).partnerHeaderLayout.getVisibility() == View.VISIBLE)
                    {
                        paddingTop = (int) getActivity().getResources().getDimension(R.dimen.margin_default_50);
                    }
                    recyclerView.setPadding(0, paddingTop, 0, marginBottom);
                }
            } else if (title != null && getActivity() != null && getActivity() instanceof MainActivity) {
                if (!((MainActivity) getActivity()).isBottomBarVisible() && getActivity().getSupportFragmentManager() != null && getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe) != null && !(getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof SectionFragment)) {
                    bottomBarHost.setTitle(title);
                }
            }
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (HomeFragment.this.isAdded() && HomeFragment.this.requireActivity() != null) {
                    ((MainActivity) HomeFragment.this.requireActivity()).topmenuVisiblity();
                }
            }
        }, 0);

        // A visible favourites action menu stays visible; in any other state it is set to GONE.
        if (((MainActivity) getActivity()).favouritesActionMenuLayout.getVisibility() == View.VISIBLE) {
            ((MainActivity) getActivity()).favouritesActionMenuLayout.setVisibility(View.VISIBLE);
        } else {
            ((MainActivity) getActivity()).favouritesActionMenuLayout.setVisibility(View.GONE);
        }

        if (contentPage != null && contentPage.getPageInfo() != null && contentPage.getPageInfo().getPath() != null) {
            currentPagePath = contentPage.getPageInfo().getPath();
            // Paths starting with partner/ switch to the partner toolbar and header with the
            // title. Other pages turn it off and, outside favourites mode, show the normal toolbar
            // with the title.
            if (contentPage.getPageInfo().getPath().startsWith("partner/")) {
                ((MainActivity) getActivity()).toolbar.setTitle(title);
                ((MainActivity) getActivity()).enablePartnerTollBar(true);
                ((MainActivity) getActivity()).setPartnerheaderLayoutBackground(0);
                ((MainActivity) getActivity()).setPartnerheaderTitleAndLogo(title);
            } else {
                ((MainActivity) getActivity()).enablePartnerTollBar(false);
                ((MainActivity) getActivity()).setPartnerheaderTitleAndLogo("");
                if(!favouritesMode)
                {
                    ((MainActivity) getActivity()).updateToolBar(true, title, true);
                }

            }
        }

        // A visible partner header gets top padding and no bottom padding, replacing the padding
        // set earlier in this method.
        if (((MainActivity) context2) != null &&
                ((MainActivity) context2).partnerHeaderLayout != null &&
                ((MainActivity) context2).partnerHeaderLayout.getVisibility() == View.VISIBLE) {
            int paddingTop = (int) getActivity().getResources().getDimension(R.dimen.margin_default_50);
            recyclerView.setPadding(0, paddingTop, 0, 0);
        }
    }


    /**
     * Used when the fragment sits in a pager. Becoming visible tracks a page view 500 ms later and
     * re-pushes rows or grid cards once per view with the more flag false. On the live page it
     * recomputes the live row index. It also reloads when the activity asks for a pager cache
     * refresh.
     */
    @Override
    public void setUserVisibleHint(boolean isUserVisibleHint) {
        super.setUserVisibleHint(isUserVisibleHint);
        isLoading2 = isUserVisibleHint;

        if (isUserVisibleHint) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    analytics2.AnalyticsHelper.getInstance().trackPageView(HomeFragment.getTitle(HomeFragment.this));
                }
            }, 500);
        }

        if (isUserVisibleHint && !dataLoaded2) {
            if (rows.size() > 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HomeFragment.getRowController(HomeFragment.this).setData(HomeFragment.getRowItems(HomeFragment.this),Boolean.FALSE);

                        HomeFragment.rebuildRows(HomeFragment.this);
                    }
                }, 100);
            } else if (cardList.size() > 0 ) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String currentPage = HomeFragment.this.currentPage;
                        if(currentPage!=null && currentPage.contains("favourites")) {
                            // Favourites grids use POSTER_TYPE_NONE and other grids
                            // POSTER_TYPE_ONE. The first card then gets focus.
                            HomeFragment.getGridController(HomeFragment.this).setData(HomeFragment.getPendingRows(HomeFragment.this), AppUtils.POSTER_TYPE_NONE, Boolean.FALSE);
                        }else{
                            HomeFragment.getGridController(HomeFragment.this).setData(HomeFragment.getPendingRows(HomeFragment.this), AppUtils.POSTER_TYPE_ONE, Boolean.FALSE);
                        }
                        HomeFragment.rebuildRows(HomeFragment.this);
                        HomeFragment fragment = HomeFragment.this;
                        Card card = (Card) HomeFragment.getPendingRows(fragment).get(0);
                        HomeFragment.setFocusedCard(fragment, card);
                        fragment.showCards(card);

                    }
                }, 100);
            }

            dataLoaded2 = true;
        }
        if (isUserVisibleHint && isResumed() && currentPage != null && currentPage.equalsIgnoreCase("live")) {
            // currentRowIndex ends as 1 when banners are present and 0 otherwise.
            currentRowIndex = 0;
            if (liveItems != null && liveItems.size() >= 1) {
                currentRowIndex++;
            } else {
                currentRowIndex=0;
            }
        }
        // doViewpagerCacheRefresh is cleared right after the reload, so it causes a single reload,
        // and only when there are rows or cards to replace.
        if (isUserVisibleHint && isResumed() && getActivity() != null && getActivity() instanceof MainActivity && ((MainActivity) getActivity()).doViewpagerCacheRefresh
                && ((rows != null && rows.size() > 0) || (cardList != null && cardList.size() > 0))) {
            reloadContent(true);
            ((MainActivity) getActivity()).doViewpagerCacheRefresh = false;
        }
    }

    /**
     * Only event code 28 refreshes the activity's pager; other codes are ignored.
     */
    public void handleRefreshEvent(Object data, int eventCode) {
        if (eventCode == 28) {
            ((MainActivity)getActivity()).refreshPager();
        }
    }

    /*
     * Method to show pass-code creation dialog for setting parental lock
     */
    public void showPasscodeDialog(HashMap adUnlockData, RelativeLayout containerElement) {
        NavigationUtils.showDialog(getActivity(), DialogType.AFTER_DARK_PASSCODE_DIALOG, adUnlockData, new ItemClickListener() {
            @Override
            public void itemClicked(boolean status, int value, int value1) {

            }

            @Override
            public void itemClicked(boolean status, int pincode, HashMap data) {
                if (status) {
                    // The PIN is sent as typed, leading zeros and all: "0007" stays "0007".
                    String pinWith4Digits = data.get("PassCode").toString();
                    // The request turns on parental control for userProfileId with the typed PIN
                    // and leaves profile lock and add-profile PIN off.
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("profileId", HomeFragment.getUserProfileId(HomeFragment.this));
                        jsonObj.put("pin", pinWith4Digits);
                        jsonObj.put("isProfileLockActive", false);
                        jsonObj.put("addProfilePinEnable", false);
                        jsonObj.put("isParentalControlEnable", true);
                        /*code for create pass-code*/
                        setProgressVisible(true);
                        // The takeover container is hidden while the request runs and shown again
                        // on failure.
                        if (containerElement != null) {
                            containerElement.setVisibility(View.GONE);
                        }
                        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().createUserProfileLock(jsonObj, new UserManager.UserCallback<String>() {
                            @Override
                            public void onSuccess(String response) {
                                setProgressVisible(false);
                                // Creating the passcode counts as a fresh PIN entry, so the
                                // after-dark page opens without asking again within the window.
                                prefs.setAfterDarkExpiry(System.currentTimeMillis());
                                if (HomeFragment.getSdk(HomeFragment.this) != null) {
                                    // User info is requested again through the SDK, with empty
                                    // callbacks.
                                    HomeFragment.getSdk(HomeFragment.this).getUserManager().getUserInfo(new UserManager.UserCallback<User>() {
                                        @Override
                                        public void onSuccess(User response) {
                                        }

                                        @Override
                                        public void onFailure(com.evberen.ottsdk.model.Error error) {

                                        }
                                    });
                                }
                                // The success state's accept handler is dialogListener, which
                                // marks the content unlocked and requests the page again.
                                HomeFragment.this.showSuccessState(true, HomeFragment.this.getResources().getString(R.string.afterDarkSuccess), "", HomeFragment.this.dialogListener);
                            }

                            @Override
                            public void onFailure(com.evberen.ottsdk.model.Error error) {
                                setProgressVisible(false);
                                if (containerElement != null) {
                                    containerElement.setVisibility(View.VISIBLE);
                                }
                                if (!TextUtils.isEmpty(error.getMessage().trim())) {
                                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        });

                    } catch (Exception e) {
                    }
                }
            }
        });
    }
}
