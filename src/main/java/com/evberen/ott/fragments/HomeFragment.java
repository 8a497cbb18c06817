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
import com.evberen.ott.utils.DialogHelper;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.EndlessScrollListener;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.Prefs;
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

public class HomeFragment extends BaseFragment implements CardCallbacks, DataCallback {
    private static final Integer DEFAULT_PAGE_SIZE = 10;
    private Bundle savedBundle;
    boolean isLoading2;
    boolean canLoadMore;
    private boolean autoRefresh = true;
    public boolean pinUnlocked;
    boolean isFirstLoad = false;
    private boolean isDataLoaded = false;
    private Context context2;

    String[] adSlots;
    private String defaultTab = "home";
    private String title = "Home";
    String currentPagePath;
    private int pageNumber = 0;
    boolean favouritesMode = false;
    boolean isDialogShown = false;

    private PageType pageType;
    private String deepLink = "";

    private ToolbarController bottomBarHost;

    private RowController rowController4;
    private GridController gridController2;

    EndlessScrollListener rowAdapter;

    private final RecyclerView.u_2 recycledViewPool = new RecyclerView.u_2();

    private int gridSpanCount = 6;
    private int pageLimit = 5;

    boolean dataLoaded2 = false;

    public String currentPage = "home";

    private String searchQuery = "";

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The content reload is requested before the offset is reset to 0.
            reloadContent(true);
            setCurrentOffset(HomeFragment.this, 0);
        }
    };

    List rows = new ArrayList<>();
    private List filters;
    private List cardList = new ArrayList<>();
    private List pageData;

    List cachedItems2 = new ArrayList<>();

    public boolean isPageLoaded = false;
    private List sections = new ArrayList<>();
    private List delayedSections = new ArrayList<>();

    private List liveItems;
    private List cachedItems = new ArrayList<>();
    private boolean isLoading = false;
    private boolean isDataLoading = false;
    private boolean isRefreshLoading = false;
    private boolean canLoadMoreData = true;
    private boolean showLoader = false;
    private String authToken = "";
    private String profileId = "";
    ToolbarController listener = null;

    // Ads
    private boolean isAdLoaded = false;
    private AdLoader adLoader;
    private List nativeAds = new ArrayList<>();
    private List adList = new ArrayList<>();
    private int adCount = 0;
    private List adQueue = new ArrayList<>();
    private AdUrlResponse adUrlResponse;

    private ContentPage contentPage;
    private String contentKey = "";

    final Handler handler = new Handler();
    String deepLinkUrl;

    public boolean hasPendingRefresh = false;
    boolean hinderContentReloadOnResume = false;

    private Card focusedCard;
    private int selectedPosition = -1;
    private int currentRowIndex;
    private int selectedFilterIndex = -1;
    private int lastIndex = -1;
    private long userProfileId;
    Prefs prefs;

    private String consentStatus = "not_agree";
    private String pageCode = "";
    private String pageName = "";
    private String pageSlug = "";
    String pageTitle = "";
    String pageSubtitle = "";
    private String filterQuery = "";
    private String sortQuery = "";
    private int currentOffset = 0;

    private String logTag = getClass().getSimpleName();

    List menuList = new ArrayList<>();
    private OttSDK ottSdk;

    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            setErrorVisible(HomeFragment.this, true);
        }
    };

    /**
     * Sort home page sections.
     */
    Comparator sectionComparator = new Comparator() {
        public int compareSections(Section s1, Section s2) {
            return s1.getSectionData().getSection().compareTo(s2.getSectionData().getSection());
        }

        @Override
        public int compare(Object obj1, Object obj2) {
            return compareSections((Section)obj1, (Section)obj2);
        }
    };

    RetryListener signInCallback = new RetryListener() {
        @Override
        public void onRetry() {
            setContentVisible(true);
            setLoadingVisible(true);
            // After sign-in, a page that already loaded only reloads filtered content. Otherwise
            // the whole page is reloaded.
            if (isPageLoaded) {
                loadFilteredContent();
            } else {
                reloadPage(HomeFragment.this, false);
            }
            ((MainActivity)getHostContext(HomeFragment.this)).enableToolBarLogo(true, "");
        }
    };

    private ItemClickListener pinDialogListener = new ItemClickListener() {
        @Override
        public void itemClicked(boolean isPositive, int value, int position) {}

        @Override
        public void itemClicked(boolean isPositive, int value, HashMap data) {
            if (isPositive) {
                if (value == 1) {
                    DialogHelper.openScreenWithOptions(getActivity(), ScreenType.FORGOT_PIN, AppUtils.forgotPinPath, "", 32, false, false);
                    return;
                }
                // Pads the entered number to four digits, so 42 is sent as "0042". A value of 1
                // never reaches here, because it opens the forgot-PIN screen instead.
                String pin = String.format("%04d", Integer.valueOf(value));
                SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager()
                        .validateUserProfilePin(getUserProfileId(HomeFragment.this), pin, new UserManager.UserCallback() {
                    public void onPinValidated(String message) {
                        Logger2.logDebug("DEBUG", "pin success : " + message);
                        pinUnlocked = true;
                        reloadPage(HomeFragment.this, false);
                        // The validation time is stored only on success. reloadPage runs first
                        // with pinUnlocked already true.
                        prefs.setPinValidatedTime(System.currentTimeMillis());
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        HashMap map = new HashMap<>();
                        map.put("msg1", getResources().getString(com.ott.vodafoneplay.R.string.pin_valid_title));
                        map.put("msg2", getResources().getString(com.ott.vodafoneplay.R.string.pin_valid_sub_title));
                        if (error != null) {
                            map.put("errorMsg", error.getMessage());
                        }
                        map.put("PIN", pin);
                        DialogHelper.showPinDialog(getActivity(), DialogType.AFTER_DARK_PASSCODE_DIALOG, map, getPinDialogListener(HomeFragment.this));
                    }

                    @Override
                    public void onSuccess(Object response) {
                        onPinValidated((String) response);
                    }
                });
            } else {
                setLoadingVisible(false);
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity)getActivity()).goToHomePage();
                }
            }
        }
    };

    DialogCallback pinRegisterListener = new DialogCallback() {
        @Override
        public void onPinVerified(RelativeLayout rlAdTakeover) {
            HashMap map = new HashMap<>();
            // The prompt text takes the PIN length from remote config. Forgot-PIN is hidden
            // because a new PIN is being registered.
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
     * The PIN is already verified here, so only the unlock flag and a reload are needed. Cancel
     * leaves the screen as it is.
     */
    DialogCallback dialogListener = new DialogCallback() {
        @Override
        public void onPinVerified(RelativeLayout rlAdTakeover) {
            pinUnlocked = true;
            reloadPage(HomeFragment.this, false);
        }

        @Override
        public void onCanceled() {}
    };

    public BroadcastReceiver appsFlyerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onPageLoaded("onReceiver of broadcast");
            String path = Prefs.getInstance(getActivity()).getStringPref("appsflyer_data");
            // Runs at most once per process. AppConstants.flagW is set after the first tracked
            // path, and later broadcasts skip tracking. The deep link source is cleared at the
            // same time.
            if (!TextUtils.isEmpty(path) && !AppConstants.flagW && isDeepLinkReady(HomeFragment.this)) {
                setTrackingScreen(HomeFragment.this, path);
                AppConstants.flagW = true;
                OTTApplication.deepLinkSource = "";
            }
        }
    };

    // Accessors used by the anonymous callbacks.
    static GridController getGridController(HomeFragment ref) {
        return ref.gridController2;
    }

    /**
     * Produces "key:code,code;key:code" from the saved filter map. For example, {genre:[a,b],
     * lang:[te]} gives "genre:a,b;lang:te". Key order follows HashMap iteration, so it is not
     * stable. A null or empty map, or no SDK, gives "".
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
                    // Drops the trailing comma from each code list. A key with no codes still
                    // appears as "key:".
                    if(list.endsWith(",")) list = list.substring(0, list.length()-1);
                    filterQueryString += list + ";";
                }
            }
        }
        // Only the final separator is stripped. Separators between entries stay.
        if(filterQueryString.endsWith(";")) filterQueryString = filterQueryString.substring(0,filterQueryString.length()-1);

        return filterQueryString;
    }

    static int getSelectedPosition(HomeFragment ref) {
        return ref.selectedPosition;
    }

    /**
     * Builds the query string for the offers landing page. A signed-in user sends token, mobile
     * number, external user id, AppsFlyer id and advertising id. A guest sends only the last two.
     */
    private String buildLandingParams() {
        String queryParam = "";
        User user = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
        String appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(context2);
        if(user != null) {
            String mobileNumber = user.getPhoneNumber();
            if(mobileNumber != null) {
                // Length is measured on the trimmed number, but the last 10 characters are cut
                // from the untrimmed one. A 13-character number with a country code keeps only its
                // final 10 characters. A null number becomes "".
                if(mobileNumber.trim().length() > 10)
                    mobileNumber = mobileNumber.substring(mobileNumber.length() - 10);
            } else mobileNumber = "";
            queryParam = "authToken=" + user.getAuthToken() + "&mobileNumber=" + mobileNumber + "&customerUserId=" +  user.getExternalUserId() +
                    "&appsflyerId=" + appsFlyerId + "&advertisingId=" + Prefs.getInstance(getActivity()).getStringPref("pref_key_advertising_id");

        } else {
            queryParam = "appsflyerId=" + appsFlyerId  + "&advertisingId=" + Prefs.getInstance(getActivity()).getStringPref("pref_key_advertising_id");
        }

        // The auth token is masked before logging.
        Logger2.logInfo("HomeFragment", "landing page params : " + queryParam.replaceAll("authToken=[^&]*", "authToken=***"));

        return queryParam;
    }

    static OttSDK getOttSdk(HomeFragment ref) {
        return ref.ottSdk;
    }

    static List getNativeAds(HomeFragment ref) {
        return ref.nativeAds;
    }

    /**
     * In TV mode both list and grid use a LinearLayoutManager cast with the toolbar listener. Only
     * the non-TV grid path uses GridLayoutManager.
     */
    private EndlessScrollListener createScrollListener(boolean isGrid) {
        if (!isGrid) {
            if (AppConfig.isTvMode) {
                return new EndlessScrollListener((LinearLayoutManager) layoutManager, listener) {
                    @Override
                    public void onLoadMore(int page, RecyclerView view) {
                        reloadPage(HomeFragment.this, true);
                    }
                };
            }
            return new EndlessScrollListener((LinearLayoutManager) layoutManager) {
                @Override
                public void onLoadMore(int page, RecyclerView view) {
                    reloadPage(HomeFragment.this, true);
                }
            };
        }
        if (AppConfig.isTvMode) {
            return new EndlessScrollListener((LinearLayoutManager) layoutManager, listener) {
                @Override
                public void onLoadMore(int page, RecyclerView view) {
                    reloadPage(HomeFragment.this, true);
                }
            };
        }
        return new EndlessScrollListener((GridLayoutManager) layoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {
                if (hasMoreGridData(HomeFragment.this)) {
                    // canLoadMoreData is cleared before the next grid page loads. Further scroll
                    // callbacks then cannot start a second load for the same page.
                    setCanLoadMoreData(HomeFragment.this, false);
                    loadNextGridPage(HomeFragment.this, true);
                } else {
                    // With no grid data left, the shared row listener is kept in its loading
                    // state.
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
     * The first call initialises the SDK asynchronously and continues in onSdkReady. Later calls
     * continue at once. In both paths a cached content page is reused unless forceRefresh is set.
     */
    private void initSdk(boolean forceRefresh) {
        if (OttSDK.sInstance == null) {
            OttSDK.init(context2, AppConstants.deviceType, DownloadUtils.getTenantBuildType(requireContext()), String.valueOf(14), " ", new OttSDK.OttSDKCallback() {
                public void onSdkReady(String message) {
                    setOttSdk(HomeFragment.this, SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()));
                    if(getContentPage(HomeFragment.this) != null && !forceRefresh) {
                        loadSectionsNow(HomeFragment.this);
                    } else {
                        applyRowUpdate(HomeFragment.this, forceRefresh);
                    }
                    DialogHelper.registerSessionListeners(getActivity());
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
            // Logging is enabled right after init is requested, before the ready callback has
            // fired.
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

    static RecyclerView.u_2 getRecycledViewPool(HomeFragment ref) {
        return ref.recycledViewPool;
    }

    static String getTitle(HomeFragment ref) {
        return ref.title;
    }

    static void setContentKey(HomeFragment ref, String contentKey) {
        ref.contentKey = contentKey;
    }

    /**
     * Guests may not open the favourites or my-library bottom tabs. For those, a sign-in error
     * with signInCallback is shown and false is returned. A null activity, a hidden bottom bar, a
     * negative position or a position past the menu list all allow the tab.
     */
    private boolean isTabAllowed() {
        if (getActivity() == null) {
            return true;
        }
        int pos = ((MainActivity)getActivity()).getCurrentBottomTabPosition();
        if (pos > -1 && ((MainActivity)getActivity()).isBottomBarVisible()) {
            SdkProvider.Accessor accessor = SdkProvider.accessor;
            List<Menu> menus = accessor.initAppManager(OTTApplication.getCurrentContext()).getMenuList();
            menuList = menus;
            if (menus != null && menus.size() > 0 && pos < menuList.size()
                    && accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null) {
                // Menu codes are compared ignoring case, and several spellings map to each tab.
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
     * Any earlier native ads are cleared before the request, and exactly one ad is requested.
     */
    private void loadNativeAds(String adUnitId, int rowIndex, int row, String[] adSlots, String placement) {
        if (getActivity()!=null) {
            AdLoader.Builder builder = new AdLoader.Builder(getActivity(), adUnitId);
            if(nativeAds!=null){nativeAds.clear();}
            if(adLoader!=null){adLoader=null;}
            builder.forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // The list is refilled with row + 1 references to the single loaded
                            // ad. For example, row 2 gives 3 entries.
                            if (getNativeAds(HomeFragment.this) != null)
                                getNativeAds(HomeFragment.this).clear();
                            for (int i = 1; i <= (row + 1); i++) {
                                getNativeAds(HomeFragment.this).add(nativeAd);
                            }
                            // A placement of "adSlot" inserts at the given slots. Any other
                            // non-empty placement inserts at rowIndex. A null or empty placement
                            // keeps the ads without inserting them.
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

            adLoader.loadAds(new AdRequest.Builder().build(), 1);
        }
    }

    static void setAdList(HomeFragment ref, List adList) {
        ref.adList = adList;
    }

    static void setPageData(HomeFragment ref, List pageData) {
        ref.pageData = pageData;
    }

    private void openOffersPage(String lockStatus) {
        if (lockStatus != null && lockStatus.trim().length() > 0)
        {
            // The host is checked before buildLandingParams runs. This keeps the auth token and
            // device ids from being built or appended unless the host matches. A null or blank
            // lockStatus does nothing.
            String baseUrl = "https://offers" + CommonUtils.parseOptionId(lockStatus) + ".landing.example/?";
            if (!isOffersUrl(baseUrl)) {
                return;
            }
            String queryParam = buildLandingParams();
            DialogHelper.openWebViewWithTitle((FragmentActivity) context2,
                    AppUtils.navOneLink,
                    baseUrl + queryParam,
                    "");
        }
    }

    /**
     * Accepts a URL only when its host, lowercased with the root locale, ends with
     * ".landing.example". A null host or a URISyntaxException both give false, so a malformed
     * option id never opens a page.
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
     * Gson maps the string onto DeepLink, and its toString() is then parsed again as JSON. A
     * missing "deep_link_value" key throws JSONException. That is caught with no action, so
     * nothing opens.
     */
    private void openDeepLink(String deepLinkValue) {
        Gson gson = new Gson();
        DeepLink data = gson.fromJson(deepLinkValue, DeepLink.class);
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject(data.toString());
                String deepLinkParam_ = jsonObject.getString("deep_link_value").toString();
                if (deepLinkParam_ != null && deepLinkParam_.trim().length() > 0) {
                    // Same host guard as openOffersPage. A host that fails the check opens nothing
                    // and leaves no trace.
                    String baseUrl = "https://offers" + CommonUtils.parseOptionId(deepLinkParam_)  + ".landing.example/?";
                    if (isOffersUrl(baseUrl)) {
                        String queryParam = buildLandingParams();
                        DialogHelper.openWebViewWithTitle((FragmentActivity) context2,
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
}
