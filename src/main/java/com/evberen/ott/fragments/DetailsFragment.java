/*
 * Shows the details screen for one content page: a header, a description, badges, action buttons
 * and related sections, all built from a ContentPage taken from the fragment arguments or from a
 * later refetch. setDetailsTailData walks the page panes once. It fills listRows,
 * loadMoreSections, sectionsInfo and the button list, then shows a vertical row list, a section
 * tab pager or a partner tab pager. Scrolling requests more sections in batches, and native ads
 * are spliced into listRows afterwards. Purchase, record, favourite and download actions each call
 * a remote manager and usually refetch the page through getNextPageResponse.
 */
package com.evberen.ott.fragments;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.tabs.TabLayout;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.controllers.RowController;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.interfaces.AdapterCallbacks;
import app.callbacks.CardCallbacks;
import app.callbacks.ItemClickListener;
import app.callbacks.ToolbarController;
import app.download.DownloadTracker;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.views.VerticalRecyclerView;
import models.SectionRow;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.Banner;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.Content;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageButtons;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.ShareInfo;
import com.evberen.ottsdk.model.Tabs;
import com.evberen.ottsdk.model.ads.AdUrlResponse;
import com.evberen.ottsdk.model.payments.PackageInfo;
import com.evberen.ottsdk.model.payments.Packages;
import com.evberen.ottsdk.model.payments.PackagesV2;
import com.evberen.ottsdk.model.payments.PaymentGateWay;
import com.evberen.ottsdk.model.payments.packagefeature.PackageGeneric;
import com.evberen.ottsdk.model.payments.packagefeature.PackageResponse;
import com.evberen.ottsdk.model.payments.packagefeature.SupportedGateway;
import com.evberen.ottsdk.utils.OttLog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import listeners.NotificationPopupListener;
import com.evberen.ott.utils.Configurations;
import com.evberen.ott.widget.HeaderItemWithControls;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.DeeplinkInfo;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.OrderIdResponse;
import com.evberen.ottsdk.model.payments.OrderStatusResponse;
import com.evberen.ottsdk.rest.network.RestAdapter;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.ActivityNotFoundException;
import android.util.Log;
import androidx.annotation.NonNull;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.evberen.ott.enums.AdsType;
import com.evberen.ott.enums.PosterType;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.ads.AdUrlType;
import in.startv.hotstar.hotstarlauncher.HotstarLauncher;
import in.startv.hotstar.hotstarlauncher.VersionNotSupportedException;
import java.util.Locale;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ottsdk.model.Downloadable;
import com.evberen.ottsdk.model.PageInfo;
import com.evberen.ottsdk.model.user.Configs;
import android.view.ViewGroup;
import androidx.core.content.res.ResourcesCompat;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ottsdk.managers.User.UserManager;
import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.gson.Gson;
import com.evberen.ott.analytics.MyRecoManager;
import com.evberen.ott.enums.PageType;
import android.graphics.Typeface;
import android.os.Build;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.analytics.AnalyticsV2;
import com.evberen.ottsdk.OttSDK;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

/**
 * Acts as its own row adapter callback (AdapterCallbacks, CardCallbacks) and as the offline
 * download listener, so row clicks and download status changes come back into this class. TAG uses
 * the runtime class's simple name, so a subclass logs under its own name.
 */
public class DetailsFragment extends RowFragment implements AdapterCallbacks, CardCallbacks, DownloadUtils.DownloadStatusListener {    private String TAG = this.getClass().getSimpleName();

    // Controllers
    private RowController rowController;
    /**
     * Set to the host activity in onCreate. Used to inflate buttons, convert dp to pixels, and
     * navigate. It is null until onCreate has run.
     */
    private FragmentActivity context;
    /**
     * Assigned in onAttach by casting the activity. Title, detail header, toolbar expansion and
     * bottom bar changes all go through this host.
     */
    private ToolbarController fragmentHost;
    /**
     * Download tracker from the application. cancelDownloadPopup uses it to pause downloads while
     * the confirmation dialog is open and to resume them afterwards.
     */
    private DownloadTracker downloadTracker;

    AnalyticsManager analyticsManager;
    /**
     * All three are reset to "" at the start of setDetailsHeadData. mTitle then holds the content
     * pane title, which feeds favourites analytics and card click tracking.
     */
    String mTitle = "", mCast = "", mDirector = "";
    /**
     * Absolute path of the content pane's background image, resolved in setDetailsHeadData. The
     * package callbacks put it into the payment map under WEB_URL.
     */
    private String imageUrl = "";
    private View detailView;
    private LinearLayout errorLayout;
    private TextView description, premium_badge, badge_4k, castView, directorView, dolby_badge,pg_rating,advisory_text,watchlistTextTv, availableLabelTv,availableInLangTv;
    public ProgressBar download_progress;
    public ProgressBar mPaymentProgressBar;
    private NestedScrollView main_content;
    private TextView recordButton;
    private ImageView details_share_btn, details_add_watch_list_btn, mOfflineDownloadImage;
    private ImageView vodChannelImage;
    private LinearLayout share_layout,details_watch_list_layout,details_start_over_layout,details_rental_info,offline_download_layout;
    private AppCompatImageView avatarImageView;
    LinearLayout premium_4kdolby_layout;
    /**
     * isDownloadingProgress is true while this screen's download is running. It blocks a second
     * start in offlineDownloadData and lets updateOfflineDownloadProgress update the bar.
     * isOfflineContent is only reset, in getNextPageResponse.
     */
    private boolean isDownloadingProgress = false , isOfflineContent = false;
    /**
     * True once the content is found downloaded, either from the offline list or from a completed
     * status callback. offlineDownloadData then shows the "already downloaded" toast instead of
     * starting again.
     */
    private boolean isDownloadItem = false;
    private TextView details_rental_info_text, download_text, vodChannelTitle;
    private String title;
    private ShareInfo shareInfo;
    /**
     * Message from the page's downloadable block. When downloads are allowed and this message
     * starts with "You need subscription", offlineDownloadData refuses to start and shows the
     * subscription toast.
     */
    private String downloadPlayAbleMessage = "";
    /**
     * Debounce flag for the dynamic action buttons. A click sets it and a Handler clears it one
     * second later, so repeated taps within that second are ignored.
     */
    private boolean isButtonClicked = false;
    /**
     * Whether the page offers downloads, read from downloadable.getShowDownload in
     * setDetailsTailData. It is forced false when offline downloads are disabled in client
     * configuration or in server configs.
     */
    private boolean isDownloadPlayAble = false;

    /**
     * Static, so every instance of this fragment shares one list. updateOfflineList replaces its
     * contents, and lookups match entries to this page by case-insensitive path comparison with
     * targetPath.
     */
    private static ArrayList<OfflineDownloadData> offlineDownloadDataList = new ArrayList<>();
    private android.widget.ImageView start_over_icon;
    static ItemClickListener mListener;
    public Dialog dialog;
    /**
     * Set by processSectionData when any section in the current batch has a hasDynamicName param
     * containing "true". requestSectionData then uses the PageData variant of the section content
     * call, whose section names replace the pending ones.
     */
    boolean isDynamicName = false;
    private View details_extra_buttons_divider,details_extra_buttons_divider1,details_extra_buttons_divider3;
    private RelativeLayout detailsExtraButtonsLayout;
    /**
     * Taken from arguments in onActivityCreated and overwritten by non-null page attributes in
     * setDetailsTailData. fetchDeepLinkInfo picks the trailer id or a part of assetId as the
     * partner content id.
     */
    private String assetId, trailerAssetId;

    // Data
    private ContentPage contentPage;
    private List<Banner> bannerList;
    /**
     * Button elements of the content pane, rebuilt on each setDetailsTailData call and rendered
     * together by DetailViewAdapter.
     */
    private List<Content.Elements> buttonList;
    private RecyclerView buttonRecyclerView;
    private RelativeLayout descriptionLayout;
    private List mList;
    /**
     * Sections offered as tabs in the section pager. The list is created in onCreateView and
     * cleared at the top of setDetailsTailData. Cast sections of TV show pages are never added.
     */
    private List<Section> sectionsInfo;
    private TabLayout tabLayout,mMenuTab,partnerTabLayout;
    private ViewPager viewPager;
    /**
     * mPagerAdapter serves section tabs and mPartnerPagerAdapter serves partner tabs.
     * setDetailsTailData creates a new one each time it picks the matching layout.
     */
    private FragmentPagerAdapter mPagerAdapter;
    private FragmentPartnerPagerAdapter mPartnerPagerAdapter;
    public GridLayoutManager gridLayoutManager;
    public LinearLayoutManager verticalLayoutManager,linearLayoutManager;
    public VerticalRecyclerView verticalRecyclerView;

    //ads
    String[] adSlotList;


    //Ad vars
    private List<NativeAd> nativeAdList = new ArrayList<NativeAd>();
    /**
     * Page type taken from page info in setDetailsTailData. loadNativeAds maps it to
     * isListPageType.
     */
    private String adPageType = "";
    /**
     * adBottom set to "true" enables the bottom ad, and bottomAdStlye is that ad's layout variant.
     * Both are filled from the ad position object in loadNativeAds.
     */
    String adBottom = "";
    String bottomAdStlye = "";
    /**
     * Set by addBottomAd so the scroll listener appends the bottom ad at most once for this
     * fragment.
     */
    boolean isBottomAdAdded = false;
    /**
     * When true (a List page type), both ad insertion methods return without touching listRows.
     */
    boolean isListPageType  = false;

    //rows
    private boolean APIloading = false;
    /**
     * Rows handed to rowController: the banner row at index 0, then section rows in pane order,
     * then rows from scroll batches, with ad rows inserted between them.
     */
    private List<SectionRow> listRows = new ArrayList<>();
    /**
     * One pool shared by the vertical list and the row controller, so row views can be reused
     * across rows. onDestroyView clears it.
     */
    private RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    /**
     * Sections the page response returned without cards but flagged with more data. They are
     * requested in batches as the user scrolls, and mRowCount tracks how far through this list the
     * requests have gone.
     */
    private List<Section> loadMoreSections = new ArrayList<>();
    /**
     * Batch size: processSectionData requests at most four section codes per call.
     */
    private int MAX_SECTIONS = 4;
    /**
     * Index of the next loadMoreSections entry to request. A value at or above the list size means
     * every pending section has been requested.
     */
    private int mRowCount = 0;

    /**
     * Passed as the page name to the headers of sections loaded by scrolling.
     */
    private String targetPage = "details";
    /**
     * Path of this page, from the TARGET_PAGE argument. It keys package, deep link, refetch,
     * sign-in navigation and offline list lookups.
     */
    private String targetPath = "";
    private String screenSource = "";
    private String channelName = "";
    private String network_name = "", networkCode = "", network_image = "";
    /**
     * Set from the "is_sdk" argument and again from the page attribute isSdk. With a signed-in
     * user, deep link buttons then go to the partner app launcher instead of the deep link API.
     */
    private boolean isSdk = false;
    private String partnerContentType = "";
    /**
     * Read from the "content_type_info" argument. "epg" routes deep link buttons to the live
     * launch path when the live SDK is enabled.
     */
    private String contentType = "";

    //menu tabs
    private boolean isMenuTabsAvailable = false;
    /**
     * Maps each menu tab code to the sections of sectionsInfo whose codes that tab lists.
     * prepareMainMenuTab builds it, and the pager and getTitle read it when menu tabs are active.
     */
    private HashMap<String, List<Section>> tabsMap = new HashMap<>();
    private List<Tabs> mTabsList = new ArrayList<>();
    /**
     * Cards from "button" sections of a network page. Each card becomes one partner tab page,
     * titled by its display title.
     */
    private List<Card> mPartnerMenuTabList = new ArrayList<>();
    /**
     * Index into mTabsList. It is -1 until prepareMainMenuTab sets it and is updated whenever a
     * menu tab is selected.
     */
    private int selectedMainMenuTab = -1;
    /**
     * Content type from page attributes. Values compared in this class include "network", "movie",
     * "tvshowdetails" and "channel", and the check ignores case.
     */
    private String mContentType = "";
    private String contentCode = "";
    private String partnerCode = "";
    private String mMediaContentType = "";

    private String savedSubSourceDetails = "";
    private String savedSourceDetails = "";
    /**
     * Page path captured when the download button is pressed. onDownloadStatusChanged compares
     * completed download paths with it before marking this page as downloaded.
     */
    String mPath = "";

    //transaction status
    private ArrayList<String> mPathList = new ArrayList<>();
    /**
     * Order id polled by transactionAction. CheckOrderStatus stores it before polling starts.
     */
    private String orderId = "";
    /**
     * Set true by a final status or a failed status call, which makes the next transactionAction
     * run stop polling.
     */
    public boolean isTransactionDone = false;
    /**
     * Recomputed in setDetailsTailData from the movie page's isTransactional attribute and
     * forwarded to the sign-in and payment screens.
     */
    public boolean isTransactionalPack = false;//to check is this pack transactional
    //10 second check interval and 45 seconds max time
    private long TIME_OUT_DURATION = 45000, TIME_INTERVAL = 10000, transactionStatuCheckDuration = 0;
    /**
     * Handler bound to the thread that constructs the fragment. It runs transactionAction and is
     * cleared of it in onDestroy.
     */
    final Handler handler = new Handler();
    /**
     * Polls order status until isTransactionDone is set or the time limit passes. Example:
     * CheckOrderStatus posts the first run after 1 s, and checks then run at 1, 11, 21, 31 and 41
     * s while the counter goes 0, 10000, 20000, 30000, 40000. The run at 51 s sees 50000 ≥ 45000
     * and stops.
     */
    private final Runnable transactionAction = new Runnable() {
        @Override
        public void run() {
            //if transaction is still pending and elapsed time is less than 45 seconds
            OttLog.error(TAG, "checking order status "+transactionStatuCheckDuration);
            // The fragment is detached, so polling is marked done and stopped; no status call runs
            // without an activity to report to.
            if(getActivity() == null) {
                isTransactionDone = true;
                showProgress(false);
                handler.removeCallbacks(this);
                return;
            }
            // Each pass starts one status request and then schedules the next pass, so a slow
            // response can overlap the next check.
            if(!isTransactionDone && transactionStatuCheckDuration<TIME_OUT_DURATION) {
                getOrderStatus(orderId);
                transactionStatuCheckDuration += TIME_INTERVAL;
                handler.postDelayed(this, TIME_INTERVAL);
            }else {
                // Polling ends here. The flag ends true only when the elapsed time reached the
                // limit; if polling stopped because a status had set it true, it is set back to
                // false.
                isTransactionDone = false;
                handler.removeCallbacks(this);
                if(transactionStatuCheckDuration>=TIME_OUT_DURATION)
                    isTransactionDone = true;
            }
        }
    };

    /**
     * Record block of the page buttons. It decides the toolbar record button label, and the record
     * dialog sends its channel id to updateRecording.
     */
    PageButtons.Record mChannelRecordObject;

    /**
     * Watched position times 100, set in setDetailsTailData. createButton shows it on any button
     * whose text contains "resume".
     */
    private int resumeProgress;

    /**
     * progressHandler posts progressRunnable 1500 ms after a download is seen in progress.
     * updateOfflineIcon removes pending posts each time it redraws.
     */
    private Handler progressHandler = new Handler();

    /**
     * Reloads offline download data for targetPath and refreshes the bar from the shared list.
     * When updateOfflineList sees the download still in progress, it posts this runnable again, so
     * polling continues until the download stops.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            DownloadUtils.OfflineDownloadLoadTask getOfflineDataAsyncTask = new DownloadUtils.OfflineDownloadLoadTask(DetailsFragment.this,targetPath,false,getActivity());
            getOfflineDataAsyncTask.execute();
            updateOfflineDownloadProgress();
        }
    };



    //gets available packages list
    PaymentManager.PaymentCallback<PackageGeneric> callBack = new PaymentManager.PaymentCallback<PackageGeneric>() {
        @Override
        public void onFailure(com.evberen.ottsdk.model.Error error) {
            showPaymentProgress(false);
            if(getActivity() == null) {
                return;
            }
            // Shows the server error only while the fragment is still attached; the progress bar
            // is hidden either way.
            Toast.makeText(getActivity(),error.getMessage(),Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSuccess(PackageGeneric object) {
            showPaymentProgress(false);
            // A null or empty response opens nothing; the progress bar is already hidden.
            if (object == null || object.getPackageResponse().size() <1) return;
            HashMap<String, Object> map = new HashMap<>();
            // The map is built only when the first response has a non-empty package list.
            // Otherwise the tap ends silently.
            if (((PackageResponse) object.getPackageResponse().get(0)).getPackageInfo() != null &&
                    ((PackageResponse) object.getPackageResponse().get(0)).getPackageInfo().getPackages() != null &&
                    ((PackageResponse) object.getPackageResponse().get(0)).getPackageInfo().getPackages().size() > 0) {
                String title = ((PackageResponse) object.getPackageResponse().get(0)).getPackageInfo().getMaster().getName();
                String name = ((com.evberen.ottsdk.model.payments.packagefeature.Package) ((PackageResponse) object.getPackageResponse().get(0)).getPackageInfo().getPackages().get(0)).getName();
                int packId = ((com.evberen.ottsdk.model.payments.packagefeature.Package) ((PackageResponse) object.getPackageResponse().get(0)).getPackageInfo().getPackages().get(0)).getId();
                int masterPackId = ((com.evberen.ottsdk.model.payments.packagefeature.Package) ((PackageResponse) object.getPackageResponse().get(0)).getPackageInfo().getPackages().get(0)).getPackageMasterId();
                // Gateway code taken from the first supported gateway of the same response.
                String gateway = ((SupportedGateway) ((PackageResponse) object.getPackageResponse().get(0)).getSupportedGateway().get(0)).getCode();
                double salePrice = ((com.evberen.ottsdk.model.payments.packagefeature.Package) ((PackageResponse) object.getPackageResponse().get(0)).getPackageInfo().getPackages().get(0)).getSalePrice();
                long expiryDate = ((com.evberen.ottsdk.model.payments.packagefeature.Package) ((PackageResponse) object.getPackageResponse().get(0)).getPackageInfo().getPackages().get(0)).getExpiryDate();
                map.put(NavigationConstants.TITLE, title);
                map.put(NavigationConstants.INPUT_STRING, name);
                map.put(NavigationConstants.PURCHASE_VALUE, salePrice);
                map.put(NavigationConstants.PURCHASE_GATEWAY, gateway);
                map.put(NavigationConstants.PACK_ID, packId);
                map.put(NavigationConstants.MASTER_PACK_ID, masterPackId);
                map.put(NavigationConstants.WEB_URL, imageUrl);
                map.put(NavigationConstants.EXPIRY_DATE, expiryDate);

                // Signed-out users get the sign-in popup with purpose "rent". That popup forwards
                // this map, so the payment details survive the sign-in step.
                if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() == null) {//loads signup & signin popup
                    showSigninSignupPopup("rent", map);
                } else {
                    //loads payment screen
                    NavigationUtils.openLoadScreenMap(getActivity(), ScreenType.PAYMENTS, NavigationConstants.NAV_FROM_DETAILS, targetPath, 20, false, isTransactionalPack, map);
                }

            }

        }

    };

    /**
     * Same flow as callBack for the Packages response shape. Here package info is itself a list,
     * and the gateway comes from getPaymentGateway, falling back to "" when absent.
     */
    private PaymentManager.PaymentCallback<List<Packages>> packageResponseCallack = new PaymentManager.PaymentCallback<List<Packages>>() {
        @Override
        public void onFailure(com.evberen.ottsdk.model.Error error) {
            showPaymentProgress(false);
            if(getActivity() == null) {
                return;
            }
            Toast.makeText(getActivity(),error.getMessage(),Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSuccess(List<Packages> object) {
            showPaymentProgress(false);
            if (object == null || object.size() <1) return;
            HashMap<String, Object> map = new HashMap<>();
            if (object.get(0).getPackageInfo() != null &&
                    ((PackageInfo) object.get(0).getPackageInfo().get(0)).getPackages() != null &&
                    ((PackageInfo) object.get(0).getPackageInfo().get(0)).getPackages().size() > 0) {
                // An empty gateway string is still put into the map when the response names no
                // gateway.
                String gateway = object.get(0).getPaymentGateway() != null && object.get(0).getPaymentGateway().getCode() != null ? object.get(0).getPaymentGateway().getCode() : "";
                int packId = ((PackageInfo.Package) ((PackageInfo) object.get(0).getPackageInfo().get(0)).getPackages().get(0)).getId();
                int masterPackId = ((PackageInfo.Package) ((PackageInfo) object.get(0).getPackageInfo().get(0)).getPackages().get(0)).getPackageMasterId();
                String title = ((PackageInfo) object.get(0).getPackageInfo().get(0)).getMaster().getName();
                String name = ((PackageInfo.Package) ((PackageInfo) object.get(0).getPackageInfo().get(0)).getPackages().get(0)).getName();
                double salePrice = ((PackageInfo.Package) ((PackageInfo) object.get(0).getPackageInfo().get(0)).getPackages().get(0)).getSalePrice();
                long expiryDate = ((PackageInfo.Package) ((PackageInfo) object.get(0).getPackageInfo().get(0)).getPackages().get(0)).getExpiryDate();
                map.put(NavigationConstants.TITLE, title);
                map.put(NavigationConstants.INPUT_STRING, name);
                map.put(NavigationConstants.PURCHASE_VALUE, salePrice);
                map.put(NavigationConstants.PURCHASE_GATEWAY, gateway);
                map.put(NavigationConstants.PACK_ID, packId);
                map.put(NavigationConstants.MASTER_PACK_ID, masterPackId);
                map.put(NavigationConstants.WEB_URL, imageUrl);
                map.put(NavigationConstants.EXPIRY_DATE, expiryDate);

                if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() == null) {//loads signup & signin popup
                    showSigninSignupPopup("rent", map);
                } else {
                    //loads payment screen
                    NavigationUtils.openLoadScreenMap(getActivity(), ScreenType.PAYMENTS, NavigationConstants.NAV_FROM_DETAILS, targetPath, 20, false, isTransactionalPack, map);
                }

            }

        }
    };

    /**
     * Same flow for the PackagesV2 shape. The gateway comes from the first supported gateway or
     * "", and a failure only hides the progress bar, with no toast.
     */
    private PaymentManager.PaymentCallback<List<PackagesV2>> packageResponsePaymentCallback = new PaymentManager.PaymentCallback<List<PackagesV2>>() {
        @Override
        public void onFailure(com.evberen.ottsdk.model.Error error) {
            showPaymentProgress(false);
        }

        @Override
        public void onSuccess(List<PackagesV2> object) {
            showPaymentProgress(false);
            if (object == null || object.size() <1) return;
            HashMap<String, Object> map = new HashMap<>();
            if (object.get(0).getPackageInfo() != null &&
                    object.get(0).getPackageInfo().getPackages() != null &&
                    object.get(0).getPackageInfo().getPackages().size() > 0) {
                String gateway = object.get(0).getSupportedPaymentGateways() != null && object.get(0).getSupportedPaymentGateways().size() > 0 ? ((PaymentGateWay) object.get(0).getSupportedPaymentGateways().get(0)).getCode() : "";
                int packId = ((PackageInfo.Package) object.get(0).getPackageInfo().getPackages().get(0)).getId();
                int masterPackId = ((PackageInfo.Package) object.get(0).getPackageInfo().getPackages().get(0)).getPackageMasterId();
                Double salePrice = ((PackageInfo.Package) object.get(0).getPackageInfo().getPackages().get(0)).getSalePrice();
                String title = object.get(0).getPackageInfo().getMaster().getName();
                String name = ((PackageInfo.Package) object.get(0).getPackageInfo().getPackages().get(0)).getName();
                String groupCode = object.get(0).getPackageInfo().getMaster() != null ? object.get(0).getPackageInfo().getMaster().getName() : "";
                String currencyCode = ((PackageInfo.Package) object.get(0).getPackageInfo().getPackages().get(0)).getCurrency();
                long expiryDate = ((PackageInfo.Package) object.get(0).getPackageInfo().getPackages().get(0)).getExpiryDate();
                map.put(NavigationConstants.TITLE, title);
                map.put(NavigationConstants.INPUT_STRING, name);
                map.put(NavigationConstants.PURCHASE_VALUE, salePrice);
                map.put(NavigationConstants.PURCHASE_GATEWAY, gateway);
                map.put(NavigationConstants.PACK_ID, packId);
                map.put(NavigationConstants.MASTER_PACK_ID, masterPackId);
                map.put(NavigationConstants.WEB_URL, imageUrl);
                map.put(NavigationConstants.EXPIRY_DATE, expiryDate);

                if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() == null) {//loads signup & signin popup
                    showSigninSignupPopup("rent", map);
                } else {
                    //loads payment screen
                    NavigationUtils.openLoadScreenMap(getActivity(), ScreenType.PAYMENTS, NavigationConstants.NAV_FROM_DETAILS, targetPath, 20, false, isTransactionalPack, map);
                }

            }

        }
    };

    /**
     * Ad configuration, taken from the page only for "network" content. While it is set,
     * prepareAds runs after the tail data is built and after each scroll batch.
     */
    private AdUrlResponse adUrlResponse;

    /**
     * Appends the bottom native ad as the last row, using the last nativeAdList entry and
     * bottomAdStlye as its layout variant. Nothing happens when there are no rows or no loaded
     * ads. It does not push the rows to the adapter itself; callers do that.
     */
    private void addBottomAd() {
        CustomLog.d("DetailsFrag>>","ListSize>>"+listRows.size()+"<<nativeAdList_Size>>"+nativeAdList.size());
        if(listRows.size()>0 && nativeAdList.size()>0){
            // The last list entry is the one slot insertion leaves unused, so top and slot ads
            // never share it.
            SectionRow list_ads = new SectionRow(1, nativeAdList.get(nativeAdList.size()-1));
            list_ads.setLayoutVariant(bottomAdStlye);
            list_ads.setAd(true);
            listRows.add(listRows.size(), list_ads);
            isBottomAdAdded = true;
        }
    }



    //asks for confirmation before canceling the running offline download
    private void cancelDownloadPopup(MainActivity activity){

        // Downloads are paused while the dialog is open and resumed on either answer, so the
        // choice is made against a stopped transfer.
        downloadTracker.pauseDownloads(context);
        HashMap<String, String> h = new HashMap<>();
        h.put("msg1", getActivity().getResources().getString(R.string.cancel_download_confirmation));
        NavigationUtils.showDialog(getActivity(),DialogType.CANCEL_DOWNLOAD_DIALOG, h, new ItemClickListener() {
            @Override
            public void itemClicked(boolean val_item, int position_item, HashMap map_value) {
                // Index 1 confirms the cancel; any other index only resumes.
                if(position_item==1) { // cancel download
                    downloadTracker.resumeDownloads(context);
                    Handler handler = new Handler();
                    Runnable rb = new Runnable() {

                        @Override

                        public void run() {

                            activity.cancelOfflineDownload(getOfflineDownloadData());
                            Toast.makeText(getActivity(), "Downloading is canceled", Toast.LENGTH_LONG).show();
                        }

                    };
                    // The cancel runs 100 ms after resuming, through
                    // MainActivity.cancelOfflineDownload with this page's entry from the shared
                    // offline list.
                    handler.postDelayed(rb,100);
                }else { // cancel

                    downloadTracker.resumeDownloads(context);
                }
            }

            @Override
            public void itemClicked(boolean val_item, int position_item, int childPosition_item) {
            }
        });
    }

    /**
     * Holder for the single item of DetailViewAdapter. parentLinear is the container that
     * createDynamicButtons clears and refills with button rows on every bind.
     */
    public class ButtonViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout parentLinear;
        public TextView detailButton;
        public ProgressBar details_resume_btn_progress;
        public Context context;
        public ButtonViewHolder(Context context, @NonNull View itemView, MainActivity.ItemClickListener itemClickListener, List dataSource) {
            super(itemView);
            parentLinear = itemView.findViewById(R.id.parentLinear);
            this.context=context;
        }
    }

    /**
     * Builds the order request body from package ids, gateway and, for a signed-in user who has
     * one, the phone number. The order id response then goes to mHandleSuccessResponse, which
     * starts status polling.
     */
    private void continuePayment(String purchaseIds, String giftId, String gateway, double amount) {
        OttLog.error("Purchase ids", purchaseIds);
        showPaymentProgress(true);
        JSONObject params = new JSONObject();
        // A JSONException is swallowed, so the request is still sent with whatever fields were put
        // before the failure.
        try {
            params.put("packages", purchaseIds);
            params.put("gateway", gateway);
            if (ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()) != null) {
                User user = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser();
                if (user != null && user.getPhoneNumber() != null) {
                    params.put("phone_number", user.getPhoneNumber());
                }
            }
        } catch (JSONException e) {
        }
        // payment APIs are encrypted when the system features ask for it
        if (ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()) != null
                && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()) != null
                && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getSystemFeaturesData() != null
                && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getSystemFeaturesData().getSystemFeatures() != null
                && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getSystemFeaturesData().getSystemFeatures().getEncryptApisList() != null
                && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields() != null
                && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getPayment() != null
                && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getPayment().equalsIgnoreCase("true")) {
            ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getPaymentManager().getOrderIdEnc(params, new PaymentManager.PaymentCallback<OrderIdResponse>() {
                @Override
                public void onSuccess(OrderIdResponse orderIdResponse) {
                    mHandleSuccessResponse(orderIdResponse);
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    mHandleFailureResponse(error);
                }
            });
        } else {
            ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getPaymentManager().getOrderId(params, new PaymentManager.PaymentCallback<OrderIdResponse>() {
                @Override
                public void onSuccess(OrderIdResponse orderIdResponse) {
                    mHandleSuccessResponse(orderIdResponse);
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    mHandleFailureResponse(error);
                }
            });
        }
    }

    /**
     * Inflates one action button and tags it with its element, so one shared click listener can
     * read which button was pressed. A full-width button gets the focused background. A half-width
     * one gets weight 1 and an 8 dp end margin, and the focused background only when it is the
     * first item.
     */
    private LinearLayout createButton(boolean topMargin, boolean isFirstItem, Content.Elements elements, View.OnClickListener onClickListener) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dynamic_detail_button, null);
        ImageView iv_play = linearLayout.findViewById(R.id.iv_play);
        TextView detailButton = linearLayout.findViewById(R.id.detail_button);
        ProgressBar details_resume_btn_progress = linearLayout.findViewById(R.id.details_resume_btn_progress);
        linearLayout.setTag(elements);
        linearLayout.setOnClickListener(onClickListener);
        float scale = getContext().getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams layoutParams = null;
        if (topMargin) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.action_background_black_onfocus));
        } else {
            layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            layoutParams.setMarginEnd(dpToPx(8));
            if (isFirstItem) {
                linearLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.action_background_black_onfocus));
            } else {
                linearLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.action_background_offfocus));
            }
        }

        linearLayout.setLayoutParams(layoutParams);
        // Empty or null element text leaves the layout's default button text.
        if (detailButton != null && !TextUtils.isEmpty(elements.getData())) {
            detailButton.setText(elements.getData());
        }
        // Buttons whose text contains "resume" show a progress bar. Example: resumeProgress 42
        // sets the bar to 42; 0 leaves it at its layout default.
        if (details_resume_btn_progress != null && elements.getData() != null && elements.getData().toLowerCase().contains("resume")) {
            details_resume_btn_progress.setVisibility(View.VISIBLE);
            if (resumeProgress != 0) {
                details_resume_btn_progress.setProgress(resumeProgress);
            }
        }

        return linearLayout;
    }

    /**
     * Lays out action buttons two per row. Example: with five buttons, button 0 gets its own
     * full-width row and then rows (1,2) and (3,4) follow. With four buttons, rows (0,1) and (2,3)
     * follow, and button 0 is styled as the focused first item.
     */
    private void createDynamicButtons(ButtonViewHolder holder, List content, View.OnClickListener onClickListener) {
        int total_elements = content.size();
        // Old rows are removed first, because the single holder is rebound with the whole list.
        holder.parentLinear.removeAllViews();
        // An odd count puts the first button on its own full-width row so the rest pair up evenly.
        if (total_elements % 2 != 0) {
            Content.Elements elements = (Content.Elements) content.get(0);
            LinearLayout childLayout = createButton(true, false, elements, onClickListener);
            holder.parentLinear.addView(childLayout);
            for (int j = 1; j < total_elements; j += 2) { // two buttons per row
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                linearLayout.setPadding(0, dpToPx(8), 0, 0);
                Content.Elements elements2 = (Content.Elements) content.get(j);
                childLayout = createButton(false, false, elements2, onClickListener);
                linearLayout.addView(childLayout);
                // Guards the second button of a pair. With an odd remaining count the last row
                // would hold one half-width button, but the full-width first row makes the
                // remainder even.
                if ((j + 1) < total_elements) {
                    Content.Elements elements3 = (Content.Elements) content.get(j + 1);
                    childLayout = createButton(false, false, elements3, onClickListener);
                    linearLayout.addView(childLayout);
                }
                holder.parentLinear.addView(linearLayout);
            }
        } else {
            for (int j = 0; j < total_elements; j += 2) { // two buttons per row
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                linearLayout.setPadding(0, dpToPx(8), 0, 0);
                Content.Elements elements = (Content.Elements) content.get(j);
                // In the even layout only index 0 gets the focused background; every other button
                // uses the unfocused one.
                if (j == 0) {
                    linearLayout.addView(createButton(false, true, elements, onClickListener));
                } else {
                    linearLayout.addView(createButton(false, false, elements, onClickListener));
                }
                if ((j + 1) < total_elements) {
                    Content.Elements elements2 = (Content.Elements) content.get(j + 1);
                    linearLayout.addView(createButton(false, false, elements2, onClickListener));
                }
                holder.parentLinear.addView(linearLayout);
            }
        }
    }

    /**
     * Converts dp to pixels with the screen density, rounding to the nearest pixel. Example: 8 dp
     * at density 2.625 is 21.0, so 21 px; at density 2.0 it is 16 px.
     */
    private int dpToPx(int dp) {
        return Math.round(dp * (context.getResources().getDisplayMetrics().density));
    }

    /**
     * Turns one batch of section results into rows. Each returned section is matched by section
     * code to its pending entry in loadMoreSections, and a header is built from that entry's data
     * type, controls and icon. Rows with cards are appended, and then the rows are pushed and ads
     * reapplied.
     */
    private void dynamicRequestSectionData(List<Section.SectionInfo> sectionInfoList,
                                           List<Section.SectionData> sectionDataListdata) {
        CustomLog.d("DetailsFrag>>", "sectionDataList_size>>" + sectionDataListdata.size());
        // Cleared before anything else, so the next scroll can request another batch even if this
        // response is empty.
        APIloading = false;
        if (sectionDataListdata.size() < 1) {
            return;
        }

        // One Section object serves as a holder; each iteration only replaces its section data
        // before the code lookup.
        Section homeSection = new Section();


        for (int i = 0; i < sectionDataListdata.size(); i++) {
            homeSection.setSectionData(sectionDataListdata.get(i));
            int loadMoreSectionPosition = -1;
            if (loadMoreSections.size() > 0) {
                for (int j = 0; j < loadMoreSections.size(); j++) {
                    // Matches by section code. A returned section that matches no pending section
                    // adds no row.
                    if (loadMoreSections.get(j).getSectionData().getSection().equals(homeSection.getSectionData().getSection())) {
                        loadMoreSectionPosition = j;
                        break;
                    }
                }
                if (loadMoreSectionPosition >= 0) {
                    CustomLog.e("HomeFragment", "requestSectionData : " + loadMoreSections.get(loadMoreSectionPosition).getSectionInfo().getCode());
                    // The tracking id from the response overrides the one stored on the pending
                    // section when both exist.
                    String myRecoTrackingId = "";
                    if (loadMoreSections.get(loadMoreSectionPosition).getSectionData() != null
                            && loadMoreSections.get(loadMoreSectionPosition).getSectionData().getMyRecoTrackingId() != null) {
                        myRecoTrackingId = loadMoreSections.get(loadMoreSectionPosition).getSectionData().getMyRecoTrackingId();
                    }
                    if (sectionDataListdata.get(i) != null && sectionDataListdata.get(i).getMyRecoTrackingId() != null) {
                        myRecoTrackingId = sectionDataListdata.get(i).getMyRecoTrackingId();
                    }

                    // With a section info list (the dynamic name variant), the row name comes from
                    // the response at the same index. Otherwise it comes from the pending section.
                    // Sections with no cards add no row.
                    if (sectionInfoList != null && sectionInfoList.size() > 0) {
                        CustomLog.d("SSA>>", "sectionInfoList_size : " + sectionInfoList.size());
                        CustomLog.d("SSA>>", "requestSectionDataName : " + sectionInfoList.get(i).getName());
                        if (sectionDataListdata.get(i).getCards().size() > 0) {
                            // The header's index is the position within loadMoreSections, not
                            // within listRows.
                            HeaderItemWithControls mheaderItem = new HeaderItemWithControls(loadMoreSectionPosition, sectionInfoList.get(i).getName(), targetPage, loadMoreSections.get(loadMoreSectionPosition).getSectionInfo().getDataType(), loadMoreSections.get(loadMoreSectionPosition).getSectionControls(), loadMoreSections.get(loadMoreSectionPosition).getSectionInfo().getIconUrl(), myRecoTrackingId,"");
                            listRows.add(new SectionRow("section", mheaderItem, sectionDataListdata.get(i).getCards()));
                        }
                    } else {
                        if (sectionDataListdata.get(i).getCards().size() > 0) {
                            HeaderItemWithControls mheaderItem = new HeaderItemWithControls(loadMoreSectionPosition, loadMoreSections.get(loadMoreSectionPosition).getSectionInfo().getName(), targetPage, loadMoreSections.get(loadMoreSectionPosition).getSectionInfo().getDataType(), loadMoreSections.get(loadMoreSectionPosition).getSectionControls(), loadMoreSections.get(loadMoreSectionPosition).getSectionInfo().getIconUrl(), myRecoTrackingId,"");
                            listRows.add(new SectionRow("section", mheaderItem, sectionDataListdata.get(i).getCards()));

                        }
                    }

                }
            }
        }

        CustomLog.e(TAG, "listrowsize=" + listRows.size());
        // The second argument of setData is true only while mRowCount is below the pending count,
        // that is, while more batches remain to request.
        if (loadMoreSections != null && loadMoreSections.size() > 0 && mRowCount < loadMoreSections.size()) {
            rowController.setData(listRows, true);
        }
        CustomLog.e(TAG, "copyofmodels size = " + rowController.getAdapter().getCopyOfModels().size());
        showRecyclerView();

// When the adapter holds exactly one model more than listRows, the rows are set again with false.
if (listRows != null && (listRows.size()+1) == rowController.getAdapter().getCopyOfModels().size()){
    CustomLog.e(TAG, "copyofmodels size = " + rowController.getAdapter().getCopyOfModels().size());
    rowController.setData(listRows, false);
}

        // Ads are reapplied after each batch so new rows get ad slots.
        if (adUrlResponse != null) {
            prepareAds();
        }
    }

    private void fetchDeepLinkInfo(String targetPath) {
        // A path containing "trailer" marks trailer content for the notification check and makes
        // the SDK route use trailerAssetId.
        boolean isItTrailerContent = targetPath.contains("trailer");
        NavigationUtils.checkNotificationThenRun(context, networkCode,
                network_name, network_image, isItTrailerContent, new NotificationPopupListener() {
                    @Override
                    public void onContinue() {
                        // The partner app route needs both the isSdk flag and a signed-in user;
                        // otherwise, or when neither SDK flag is enabled, the deep link API
                        // resolves the target.
                        if (isSdk && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() != null) {
                            String contentId = "";
                            if (targetPath.contains("trailer")) {
                                contentId = trailerAssetId;
                            } else if (assetId != null && !assetId.isEmpty() && assetId.contains("-")) {
                                contentId = assetId.split("-")[1];
                            } else if (assetId != null && !assetId.isEmpty()) {
                                contentId = assetId;
                            }
                            OttLog.error(TAG, " contentType: " + contentType +
                                    " channelName: " + channelName + " contentId: " + contentId);
                            // Live route: content type "epg" with the live SDK enabled passes the
                            // channel name and isLive "true".
                            if (contentType != null && contentType.equalsIgnoreCase("epg") && Configurations.enableLiveSDK) {
                                getHotstarDetails(channelName, "true", contentType, contentId, context);
                                return;
                            }
                            // VOD route: no channel name, isLive "false". It is checked after the
                            // live route, so an "epg" item uses VOD only when the live SDK is
                            // disabled.
                            if (Configurations.enableVODSDK) {
                                getHotstarDetails("", "false", contentType, contentId, context);
                                return;
                            }
                        }
                        // otherwise resolve the target through the deep link API
                        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext())
                                .getDeeplinkInfo(targetPath, new MediaCatalogManager.MediaCatalogCallback<DeeplinkInfo>() {
                                    @Override
                                    public void onSuccess(DeeplinkInfo deeplinkInfo) {
                                        // A deep link starts only when both the content code and
                                        // the partner code are non-blank, and a played event with
                                        // value "1" is sent first. Any other response ends
                                        // silently.
                                        if (deeplinkInfo != null && deeplinkInfo.getContentCode() != null && deeplinkInfo.getContentCode().trim().length() > 0) {
                                            if (deeplinkInfo.getPartnerCode() != null && deeplinkInfo.getPartnerCode().trim().length() > 0) {
                                                HashMap<String, String> params = new HashMap<>();
                                                params.put("value", "1");
                                                NavigationUtils.sendMyrecoPlayedEvent((MainActivity) getActivity(), params);
                                                NavigationUtils.startDeepLink(getContext(), deeplinkInfo.getContentCode(), deeplinkInfo.getContentType(),
                                                        0, targetPath, deeplinkInfo.getPartnerCode(), deeplinkInfo.getUrl());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                                        if (error != null) {
                                            CustomLog.e("detailsFragmentDeepLinkError", " " + error.getMessage());
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Requests partner launch details for a channel, and then launches the partner app with the
     * returned token and content id. A missing "contentId" key keeps the id passed in. JSON and
     * launch exceptions are swallowed, so a failed launch shows nothing.
     */
    private static void getHotstarDetails(String channel, String isLive, String contentType, String contentId, Context context) {

        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext())
                .getHotstarDetails(channel, isLive, new MediaCatalogManager.MediaCatalogCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        String token = "";
                        String partnerContentId = contentId;
                        if (response != null) {
                            try {
                                if (response.has("token")) {
                                    token = response.getString("token");
                                }
                                if (response.has("contentId")) {
                                    partnerContentId = response.getString("contentId");
                                }
                            } catch (JSONException e) {
                            }
                            try {
                                launchHotstarLiveIntergation(token, partnerContentId, contentType, context);
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        // Failure shows the server message as a short toast on the given context.
                        Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Finds this page's entry in the shared offline list by case-insensitive path match with
     * targetPath. It returns null when there is no entry.
     */
    private OfflineDownloadData getOfflineDownloadData() {
        int count = offlineDownloadDataList.size();
        OfflineDownloadData result = null;
        for (int i = 0; i < count; i++) {
            if (offlineDownloadDataList.get(i).getPath().equalsIgnoreCase(targetPath)) {
                result = offlineDownloadDataList.get(i);
                break;
            }
        }

        return result;
    }

    /**
     * Requests one status for the order. "S" stops polling and refetches the page. "F" stops
     * polling and hides progress. "P" keeps polling. Any other status changes nothing, so polling
     * continues until the time limit.
     */
    private void getOrderStatus(String orderId) {
        showProgress(true);
        ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getPaymentManager().getOrderStatus(orderId, new PaymentManager.PaymentCallback<OrderStatusResponse>() {
            @Override
            public void onSuccess(OrderStatusResponse orderStatusResponse) {
                if (getActivity() == null) {
                    isTransactionDone = true;
                    showProgress(false);
                    handler.removeCallbacks(transactionAction);
                } else {
                    // Uppercasing lets a lowercase status code match the cases.
                    String status = orderStatusResponse.getStatus().toUpperCase();
                    switch (status) {
                        case "S": //success state
                            isTransactionDone = true;
                            if (handler != null) {
                                handler.removeCallbacks(transactionAction);
                            }
                            Toast.makeText(getActivity(), orderStatusResponse.getMessage(), Toast.LENGTH_LONG).show();
                            // The response cache is disabled before the refetch so the page
                            // reflects the completed purchase.
                            RestAdapter.enableCache(false);
                            getNextPageResponse();
                            break;
                        case "F": //failed state
                            showProgress(false);
                            isTransactionDone = true;
                            if (handler != null) {
                                handler.removeCallbacks(transactionAction);
                            }
                            Toast.makeText(getActivity(), orderStatusResponse.getMessage(), Toast.LENGTH_LONG).show();
                            break;
                        case "P"://in-progress state
                            isTransactionDone = false;
                            Toast.makeText(getActivity(), orderStatusResponse.getMessage(), Toast.LENGTH_LONG).show();
                            break;
                    }

                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                // A failed status call marks the transaction done, so the next transactionAction
                // run stops polling.
                showProgress(false);
                isTransactionDone = true;
                if (getActivity() == null) {
                    isTransactionDone = true;
                    showProgress(false);
                    handler.removeCallbacks(transactionAction);
                } else {
                    Toast.makeText(getActivity(), R.string.sry_transaction_failed, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Decides what a purchase button opens. Signed-out users either fetch rent packages (the
     * callback then shows the sign-in popup) or go to sign-in. Signed-in users with action code 1
     * to 4 go to OTP verification. Others fetch rent packages or open the payments screen.
     */
    private void getPackageListFromServer(final String purchaseType) {
        if (ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()) != null) {
            // The signed-out rent path shows no payment progress bar, while the signed-in rent
            // path does.
            if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() == null) {
                if (purchaseType.equalsIgnoreCase("rent")) {
                    ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getPaymentManager()
                            .getPackagesForContentV2(targetPath, 2, callBack);
                } else {
                    analyticsManager.setSignInScreenCTA("details");
                    NavigationUtils.openLoadScreenFlags(getActivity(), ScreenType.
                            SIGNIN, NavigationConstants.NAV_FROM_DETAILS, targetPath, 20, false, isTransactionalPack);
                }
            } else if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser().getActionCode() != null &&
                    (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser().getActionCode().intValue() == 1
                            || ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser().getActionCode().intValue() == 2
                            || ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser().getActionCode().intValue() == 3
                            || ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser().getActionCode().intValue() == 4)) {
                // Action codes 1 to 4 route to OTP verification before any package request.
                NavigationUtils.openLoadScreenFlags(getActivity(), ScreenType.OTP_VERIFY, NavigationConstants.NAV_FROM_DETAILS, targetPath, 20, false, isTransactionalPack);
            } else {
                showPaymentProgress(true);
                if (purchaseType.equalsIgnoreCase("rent")) {
                    ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getPaymentManager().getPackagesForContentV2(targetPath, 2, callBack);
                } else {
                    NavigationUtils.openLoadScreenFlags(getActivity(), ScreenType.PAYMENTS,
                            NavigationConstants.NAV_FROM_DETAILS, targetPath, 20, false, isTransactionalPack);
                }
            }
        }
    }

    /**
     * Pager tab title: the section name from tabsMap for the selected menu tab when menu tabs are
     * active, else from sectionsInfo at the same position.
     */
    private String getTitle(int position) {
        if (isMenuTabsAvailable) {
            String code = mTabsList.get(selectedMainMenuTab).getCode();
            return tabsMap.get(code).get(position).getSectionInfo().getName();
        } else {
            return sectionsInfo.get(position).getSectionInfo().getName();
        }
    }

    /**
     * Builds the partner app launch. The type is "LIVE" or "VOD", the content id is set only when
     * non-empty, and the metadata carries TOKEN (when non-empty), DEVICE_TYPE "android" and an
     * empty DSN. A missing app or an unsupported version falls back to the library's store launch;
     * an IllegalArgumentException is ignored.
     */
    private static void launchHotstarLiveIntergation(String partnerUserToken, String contentId,
                                                     String launchType, Context context) {
        HotstarLauncher hotstarLauncher = new HotstarLauncher(context);

        // "Live tv" or "Live" in any case map to "LIVE"; anything else, including null or empty,
        // maps to "VOD".
        if (launchType != null && !launchType.isEmpty() && (launchType.equalsIgnoreCase("Live tv") || launchType.equalsIgnoreCase("Live"))) {
            launchType = "LIVE";
        } else {
            launchType = "VOD";
        }

        hotstarLauncher.setLaunchType(launchType);

        if (contentId != null && !contentId.isEmpty()) {
            hotstarLauncher.setContentId(contentId);
        }

        HashMap<String, String> metaData = new HashMap<>();

        if (partnerUserToken != null && !partnerUserToken.isEmpty()) {
            metaData.put("TOKEN", partnerUserToken);
        }
        metaData.put("DEVICE_TYPE", "android");
        metaData.put("DSN", "");

        hotstarLauncher.setMetaData(metaData);
        try {
            hotstarLauncher.startHotstarWatchPage();
        } catch (ActivityNotFoundException anfe) {
            hotstarLauncher.launchGooglePlay();
        } catch (IllegalArgumentException iae) {
        } catch (VersionNotSupportedException v) {
            hotstarLauncher.launchGooglePlay();
        }
    }

    /**
     * Payment failure: hides progress and shows the server message if the fragment is still
     * attached.
     */
    private void mHandleFailureResponse(com.evberen.ottsdk.model.Error e) {
        showPaymentProgress(false);
        if (getActivity() == null) return;
       Toast toast= Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * A non-null order response starts status polling through CheckOrderStatus; a null one only
     * hides progress.
     */
    private void mHandleSuccessResponse(OrderIdResponse response) {
        showPaymentProgress(false);
        if (response != null) CheckOrderStatus(response.getOrderId());

    }
    /*
     * show native admob ad
     * */
    private void nativeAdsBuilder(String adUnitId, final int offset, final int maxcount, final String []adSlotList, final String posi_type) {
        // Loads one native ad for the given unit and, when it arrives, fills nativeAdList with
        // maxcount + 1 references to it before inserting by slots or by interval. With no activity
        // nothing is requested.
        if (getActivity() != null) {

            AdLoader.Builder builder = new AdLoader.Builder(getActivity(), adUnitId);


            // The list is cleared both before the request and when the ad arrives, so rows never
            // mix ads from two loads.
            if (nativeAdList != null)
                nativeAdList.clear();

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(@NonNull NativeAd ad) {
                    if (nativeAdList != null)
                        nativeAdList.clear();

                    // Example: maxcount 3 adds four references, three for slots and one kept last
                    // for the bottom ad.
                    for (int i = 1; i <= maxcount + 1; i++) {
                        nativeAdList.add(ad);
                    }
                    /*
                     * if posi_type code is adSlot then add ads between item at specified positions
                     * else add ads between item in series
                     * */
                    if (posi_type != null && !posi_type.equalsIgnoreCase("")) {
                        if (posi_type.equalsIgnoreCase("adSlot"))
                            insertAdsInMenuItemsPosition(adSlotList);
                        else
                            insertAdsInMenuItems(offset);
                    }

                }
            });


            VideoOptions videoOptions;
            videoOptions = new VideoOptions.Builder().build();


            NativeAdOptions adOptions = new NativeAdOptions.Builder().
                    setVideoOptions(videoOptions).
                    build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    String error =
                            String.format(Locale.getDefault(),
                                    "domain: %s, code: %d, message: %s",
                                    loadAdError.getDomain(),
                                    loadAdError.getCode(),
                                    loadAdError.getMessage());
                    CustomLog.d("DFP ADS", "error" + error.toString());
                }
            }).build();

            // Requests a single ad; the repeated references above let one ad fill every slot.
            adLoader.loadAds(new AdRequest.Builder().build(), 1);


        }
    }
    private void offlineDownloadData(MainActivity mainActivity)
    {
        // Runs the download preconditions in order: the sign-in requirement, server access, the
        // device download limit, a stale in-progress state, duplicate starts, connectivity,
        // subscription, and already downloaded. The first failing check shows a toast and stops.
        download_progress.setProgress(0);

        User user = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser();
        // A signed-out user gets "sign in to download" when the page offers downloads, and "not
        // available" otherwise.
        if (user == null && isDownloadPlayAble) {
            Toast.makeText(mainActivity, getActivity().getResources().getString(R.string.signin_to_download), Toast.LENGTH_LONG).show();
            return;
        }

        if (user == null) {
            Toast.makeText(mainActivity, getActivity().getResources().getString(R.string.content_download_not_available), Toast.LENGTH_LONG).show();
            return;
        }

        // A null stream status passes this check; only an explicit no-access status blocks the
        // download.
        if (contentPage != null && contentPage instanceof ContentPage) {
            if(contentPage.getStreamStatus()==null)
            {

            }else if (!contentPage.getStreamStatus().getHasAccess()) {
                Toast.makeText(mainActivity, getActivity().getResources().getString(R.string.content_download_not_available), Toast.LENGTH_LONG).show();
                return;
            }
        }

        int offlineDownloadDataCount = offlineDownloadDataList.size();
        // Example: with a limit of 5 and five entries in the shared offline list, the start is
        // refused.
        if (Configurations.enableOfflineDownloads && (offlineDownloadDataCount>=Configurations.offlineDownloadMaxLimit)) {
            Toast.makeText(mainActivity, getResources().getString(R.string.download_limit_reached), Toast.LENGTH_SHORT).show();
            return;
        }

        // When the button already reads "Download", any leftover in-progress state for this path
        // is cleared, so a failed earlier attempt does not block a retry.
        if(download_text.getText().toString().equalsIgnoreCase(getActivity().getResources().getString(R.string.download)))
        {
            isDownloadingProgress = false;
            if(mPathList.contains(targetPath))
            {
                mPathList.remove(targetPath);
            }
        }

        CustomLog.d("Offline_Download>>1" , "isDownloadingProgres::"+isDownloadingProgress+" mtargetpath>>"+mPathList+" targetpath>>"+targetPath);
        // Refuses to start while a download is in progress or this path is still in mPathList.
        if (!isDownloadingProgress && !mPathList.contains(targetPath)) {

            if(DownloadUtils.isNetworkAvailable(mainActivity)) {
                // Subscription message toast; the start stops here whenever the message starts
                // with "You need subscription".
                if (isDownloadPlayAble && downloadPlayAbleMessage != null && downloadPlayAbleMessage.startsWith("You need subscription")) {

                    if (downloadPlayAbleMessage != null && !downloadPlayAbleMessage.equalsIgnoreCase("")) {
                        Toast.makeText(mainActivity, getResources().getString(R.string.need_subscription_to_download_video), Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                CustomLog.d("Offline>>", "isDownloadItem:: "+isDownloadItem);
                // Path and in-progress flag are recorded before the start call, so a second tap
                // during the start is refused.
                if(!isDownloadItem) {
                    isDownloadingProgress = true;
                    mPathList.add(targetPath);
                    DownloadUtils.startOfflineDownload(contentPage, getActivity(), DetailsFragment.this);
                }else {
                    Toast.makeText(mainActivity, getActivity().getResources().getString(R.string.video_already_downloaded), Toast.LENGTH_SHORT).show();
                }
            }else{

                Toast.makeText(mainActivity, getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mainActivity, getActivity().getResources().getString(R.string.video_download_is_progress), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scans the ad types in the response. Native ads are scheduled for loading; banner and
     * interstitial entries are only logged. Having any ad type sets the shared hasAds flag that
     * loadNativeAds requires.
     */
    private void prepareAds() {
        if (adUrlResponse == null) return;
        List<AdUrlType> adUrlTypes = adUrlResponse.getAdUrlTypes();


        if (adUrlTypes != null && adUrlTypes.size() > 0) {
            DownloadUtils.hasAds = true;
            for (int i = 0; i < adUrlTypes.size(); i++) {
                // Type names are compared ignoring case with the AdsType names, and each type also
                // needs its enable flag in DownloadUtils.
                if (adUrlTypes.get(i).getUrlType().equalsIgnoreCase(AdsType.Banner.toString()) && DownloadUtils.bannerAdsEnabled) {
                    if (getActivity() != null)
                    {
                        CustomLog.e("DFP ADS", "banner ad available");
                    }
                } else if (adUrlTypes.get(i).getUrlType().equalsIgnoreCase(AdsType.Interstitial.toString()) && DownloadUtils.interstitialAdsEnabled) {
                    if (getActivity() != null)
                    {
                        CustomLog.e("DFP ADS", "interstitial ad available for ");
                    }
                } else if (adUrlTypes.get(i).getUrlType().equalsIgnoreCase(AdsType.Native.toString()) && DownloadUtils.nativeAdsEnabled) {
                    if (getActivity() != null) {

                        final AdUrlType.Position nativeAdPositionObject = adUrlTypes.get(i).getPosition();
                        final String adUnitId = adUrlTypes.get(i).getAdUnitId();

                        // The native load runs 200 ms later and re-checks the enable flag, the
                        // position object and a non-empty ad unit id at that time.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (DownloadUtils.nativeAdsEnabled && nativeAdPositionObject != null && adUnitId != null && !adUnitId.equalsIgnoreCase("")) {
                                    loadNativeAds(nativeAdPositionObject, adUnitId);
                                }
                            }
                        }, 200);
                    }
                }
            }
        } else {
            CustomLog.e("DFP ADS", "No Key/Values in HashMap");
        }
    }


    /**
     * Fills the menu tab bar and tabsMap from the given tabs. The selected tab defaults to index 0
     * unless a tab code matches selectedMenuItem, ignoring case. A null selectedMenuItem is
     * treated as "". Nothing happens unless both sectionsInfo and tabsList exist.
     */
    private void prepareMainMenuTab(List<Tabs> tabsList, String selectedMenuItem) {

        if (selectedMenuItem == null) selectedMenuItem = "";

        if (sectionsInfo != null && tabsList != null) {
            if (mTabsList != null)
                mTabsList.clear();

            mTabsList.addAll(tabsList);
            selectedMainMenuTab = 0;

            if (mMenuTab != null)
                mMenuTab.removeAllTabs();

            int tabsCount = mTabsList.size();
            for (int i = 0; i < tabsCount; i++) {
                mMenuTab.addTab(mMenuTab.newTab().setText(mTabsList.get(i).getTitle()));
                if (mTabsList.get(i).getCode().equalsIgnoreCase(selectedMenuItem)) {
                    selectedMainMenuTab = i;
                }
            }

            /*
             * add Specified menu tab Section data into map from
             * section data list
             * */
            for (int i = 0; i < mTabsList.size(); i++) {
                List<Section> menuTabSectionList = new ArrayList<>();
                List<String> sectionCodes = mTabsList.get(i).getSectionCodes();
                for (int j = 0; j < sectionsInfo.size(); j++) {
                    if (mTabsList.get(i).getSectionCodes() != null) {
                        for (int k = 0; k < sectionCodes.size(); k++) {
                            if (sectionsInfo.get(j).getSectionInfo().getCode()
                                    .equalsIgnoreCase(sectionCodes.get(k))) {
                                menuTabSectionList.add(sectionsInfo.get(j));
                                break;
                            }
                        }
                    }
                }
                tabsMap.put(mTabsList.get(i).getCode(), menuTabSectionList);
            }

            // After 50 ms, the selected tab's section count decides between the tab strip and the
            // error layout, and the tab is selected, which runs its selection listener.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (tabsMap != null && mTabsList != null && tabsMap.size() > 0) {

                        int list = 0;
                        if (tabsMap.get(mTabsList.get(selectedMainMenuTab).getCode()) != null)
                            list = tabsMap.get(mTabsList.get(selectedMainMenuTab).getCode()).size();

                        if(list==0)
                        {
                            tabLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            avatarImageView.setVisibility(View.VISIBLE);
                        }else {

                            tabLayout.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);

                            avatarImageView.setVisibility(View.GONE);
                        }
                    } else {
                        tabLayout.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        avatarImageView.setVisibility(View.GONE);
                    }
                    mMenuTab.getTabAt(selectedMainMenuTab).select();
                }
            }, 50);
        }
    }

    /**
     * Collects up to four pending section codes starting at mRowCount and requests them. Example:
     * six pending and mRowCount 0 give "a,b,c,d," and mRowCount 4. The next call adds only "e,f,"
     * but still advances mRowCount to 8. With nothing collected, the current rows are just pushed
     * again.
     */
    private void processSectionData(boolean hasDynamicName) {


        CustomLog.d(TAG,"processSectionData:mRowCount " + mRowCount);

        String sectionCode = "";
        String hasDynamicNameString = "";

        if (!APIloading) {
            // The loop runs min(pending, 4) times and only appends while mRowCount is in range,
            // but it advances the counter every time.
            for (int i = 0; i < (loadMoreSections.size() < MAX_SECTIONS ? loadMoreSections.size() : MAX_SECTIONS); i++) {
                if (mRowCount < loadMoreSections.size()) {
                    sectionCode += loadMoreSections.get(mRowCount).getSectionInfo().getCode() + ",";
                    if ((loadMoreSections.get(mRowCount).getSectionInfo().getParams() != null) && (loadMoreSections.get(mRowCount).getSectionInfo().getParams().getHasDynamicName() != null)) {
                        hasDynamicNameString += loadMoreSections.get(mRowCount).getSectionInfo().getParams().getHasDynamicName() + ",";
                    }
                }
                // Codes keep their trailing comma, for example "a,b,".
                mRowCount += 1;
            }
        }

        CustomLog.d("DetailsFrag>>","processSectionData:mRowCount " + mRowCount+"loadMore>>"+loadMoreSections.size());

        CustomLog.d("DetailsFrag>>","processSectionData:sectionCodes " + sectionCode);

        Log.v("DetailsFrag>>","hasDynamicName::"+hasDynamicNameString);
        // One "true" anywhere in the batch switches the whole request to the dynamic name variant.
        if(hasDynamicNameString.contains("true"))
        {
            isDynamicName = true;
        }else {
            isDynamicName = false;
        }
        // An empty code string, because a request is in flight or nothing is left, sends no
        // request.
        if (sectionCode.isEmpty()) {
            if (rowController != null)
                rowController.setData(listRows, false);
        } else {
            requestSectionData(sectionCode, hasDynamicName);
        }
    }

    /**
     * Sends one batch request, only when hasDynamicName is true. It pads the list bottom and marks
     * APIloading. Both variants ask for the same codes with -1 and 10 as paging arguments; the
     * flag variant adds section info to the response.
     */
    private void requestSectionData(String sectionCode, boolean hasDynamicName) {
        if (hasDynamicName) {
            if (verticalRecyclerView != null)
                verticalRecyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.margin_default_220));
            APIloading = true;

            if(!isDynamicName) {
                CustomLog.d("DetailsFrag>>", "requestSectionData_hasDynamicNameOLD>>"+isDynamicName);
                ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageSectionContent(targetPath, sectionCode, -1, 10,
                        null, null, new MediaCatalogManager.MediaCatalogCallback<List<Section.SectionData>>() {
                            @Override
                            public void onFailure(com.evberen.ottsdk.model.Error error) {
                                // Failure clears the loading flag and pushes the current rows, so
                                // scrolling can try the next batch.
                                APIloading = false;
                                showProgress(false);
                                if (rowController != null && listRows != null) {
                                    rowController.setData(listRows, false);
                                }
                                CustomLog.e(TAG, "on failure");
                            }

                            @Override
                            public void onSuccess(List<Section.SectionData> data) {
                                dynamicRequestSectionData(null, data);
                            }
                        });
            }else{
                CustomLog.d("DetailsFrag>>", "requestSectionData_hasDynamicNameNEW>>"+isDynamicName);
                ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageSectionContent(targetPath, sectionCode, -1, 10, null,null,true, new MediaCatalogManager.MediaCatalogCallback<List<PageData>>() {
                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        APIloading = false;
                        showProgress(false);
                        if (rowController != null && listRows != null) {
                            rowController.setData(listRows, false);
                        }
                        CustomLog.e(TAG, "on failure");
                    }

                    @Override
                    public void onSuccess(List<PageData> data) {
                        // The PageData response is split into parallel data and info lists, so
                        // index i in one matches index i in the other when rows are built.
                        if (data != null && data.size() >= 1) {
                            List<Section.SectionData> sectionDataList = new ArrayList<>();
                            List<Section.SectionInfo> sectionInfoList = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                sectionDataList.add(data.get(i).getSection().getSectionData());
                                sectionInfoList.add(data.get(i).getSection().getSectionInfo());
                            }

                            dynamicRequestSectionData(sectionInfoList, sectionDataList);
                        }
                    }
                });
            }
        }
    }

    /**
     * Puts a banner row at the top of listRows when the page has banners and the fragment is
     * attached. The header uses the banner code and poster type, and setData gets true only while
     * scroll batches remain.
     */
    private void setBannersData() {
        if (bannerList != null && bannerList.size() > 0 && isAdded()) {
            CustomLog.e(TAG, "Banner List :" + listRows.toString());
            HeaderItemWithControls headerItem = new HeaderItemWithControls(-1, "banner", NavigationConstants.BANNER_HEADER_CODE,
                    PosterType.BANNER.getValue(), null, "", "", "");
            SectionRow listRow = new SectionRow(headerItem, bannerList);
            if (listRows != null) {
                // Index 0 keeps banners above every section row; slot ad positions shift by one to
                // account for this row.
                listRows.add(0, listRow);
                if (loadMoreSections != null && loadMoreSections.size() > 0 && mRowCount < loadMoreSections.size())
                    rowController.setData(listRows, true);
                else
                    rowController.setData(listRows, false);
            }
        }
    }

    private void setDetailsTailData() {
        // Rebuilds everything below the header from contentPage. It covers record, favourite and
        // share buttons, resume progress, content type and ad config, network and asset
        // attributes, and download availability. Badges, description and buttons come from the
        // content pane, and rows, tabs and pending sections from section panes. The layout is
        // chosen last.
        buttonList = new ArrayList<>();

        if (sectionsInfo != null)
            sectionsInfo.clear();

        mChannelRecordObject = contentPage.getPageButtons().getRecord();

        // A recorded channel shows the stop label; a channel not yet recorded shows the record
        // label. Without a record flag the button stays as it was.
        if(mChannelRecordObject!=null && mChannelRecordObject.getIsRecorded()!=null) {
            if (mChannelRecordObject.getIsRecorded()) {
                showRecordButton(false);
            } else {
                showRecordButton(true);
            }
        }

        if (contentPage != null) {
            if (contentPage.getPageButtons() != null
                    && contentPage.getPageButtons().getShowFavouriteButton()) {
                // The watch list button becomes visible, its icon reflects the favourite state,
                // and dividers are recomputed.
                details_watch_list_layout.setVisibility(View.VISIBLE);
                updateWatchListIcon();
                showExtraButtonsDividers();
            }
            if (contentPage.getShareInfo() != null
                    && contentPage.getShareInfo().getIsSharingAllowed()) {
                // Sharing details are kept only when sharing is allowed; the share click needs
                // them to build its text.
                shareInfo = contentPage.getShareInfo();
                share_layout.setVisibility(View.VISIBLE);
                showExtraButtonsDividers();
            }

            if (contentPage.getPageInfo() != null
                    && contentPage.getPageInfo().getAttributes() != null
                    && contentPage.getPageInfo().getAttributes().getWatchedPosition() != null) {
                // Example: watched position "0.42" becomes resumeProgress 42. A blank value leaves
                // the previous value.
                if(!contentPage.getPageInfo().getAttributes().getWatchedPosition().trim().isEmpty()) {
                    resumeProgress = (int) (Float.valueOf(contentPage.getPageInfo().getAttributes().getWatchedPosition()) * 100);
                }
            }

            PageInfo pageInfo = contentPage.getPageInfo();
            if (pageInfo != null && pageInfo.getAttributes() != null && pageInfo.getAttributes().getContentType() != null) {
                mContentType = pageInfo.getAttributes().getContentType();
            }
            if (pageInfo != null && pageInfo.getAttributes() != null && pageInfo.getAttributes().getMediaContentType() != null) {
                mMediaContentType = pageInfo.getAttributes().getMediaContentType();
            }
        }


        // Ads are configured only on "network" pages; other pages keep any earlier response.
        if (mContentType != null && mContentType.equalsIgnoreCase("network")){
            adUrlResponse = contentPage.getAdUrlResponse();
        }

        adPageType = contentPage.getPageInfo().getPageType();
        // Reset before the section scan, which sets it again for transactional movies.
        isTransactionalPack = false;
        bannerList = contentPage.getBanners();

        // Rows, pending sections, partner tabs and the batch counter are reset so a refetch does
        // not duplicate earlier rows.
        if (listRows != null) {
            listRows.clear();
        }
        loadMoreSections.clear();
        mPartnerMenuTabList.clear();
        mRowCount = 0;

        if (contentPage != null
                && contentPage.getPageInfo() != null
                && contentPage.getPageInfo().getAttributes() != null) {
            // Each attribute overwrites the value from the arguments only when non-null.
            if (contentPage.getPageInfo().getAttributes().getNetworkCode() != null) {
                networkCode = contentPage.getPageInfo().getAttributes().getNetworkCode();
            }
            if (contentPage.getPageInfo().getAttributes().getNetworkName() != null) {
                network_name = contentPage.getPageInfo().getAttributes().getNetworkName();
            }
            if (contentPage.getPageInfo().getAttributes().getNetworkIcon() != null) {
                network_image = contentPage.getPageInfo().getAttributes().getNetworkIcon();
            }
            if (contentPage.getPageInfo().getAttributes().getAssetId() != null) {
                assetId = contentPage.getPageInfo().getAttributes().getAssetId();
            }

            if (contentPage.getPageInfo().getAttributes().getTrailerAssetId() != null) {
                trailerAssetId = contentPage.getPageInfo().getAttributes().getTrailerAssetId();
            }

            // isSdk is recomputed from the page and replaces the value from the arguments.
            if (contentPage.getPageInfo().getAttributes().getIsSdk() != null && contentPage.getPageInfo().getAttributes().getIsSdk().equalsIgnoreCase("true")) {
                isSdk = true;
            } else {
                isSdk = false;
            }

        }

        OttLog.error(TAG, "Hotstar testing:  isSdk:   " + isSdk + "   assetId:   " + assetId);

        Configs configs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
        // Download availability needs both the client flag and the server config
        // "enableOfflineDownloads" equal to "true".
        if (Configurations.enableOfflineDownloads && configs != null && configs.getEnableOfflineDownloads() != null && configs.getEnableOfflineDownloads().equalsIgnoreCase("true")) {
            try {
                User user = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser();
                String user_id = user != null ? user.getUserId() + "" : "";

                Downloadable downloadable = contentPage.getPageButtons().getDownloadable();
                isDownloadPlayAble = downloadable != null && downloadable.getShowDownload() != null ? downloadable.getShowDownload().booleanValue() : false;
                CustomLog.e("TAG", "download_icon : " + isDownloadPlayAble);
                downloadPlayAbleMessage = downloadable != null ? downloadable.getMessage() : "";
                // The download layout is hidden at this point.
                offline_download_layout.setVisibility(View.GONE);
                // For a signed-in user the offline list loads asynchronously, and its result
                // drives the icon. A signed-out user gets the icon state at once; so does any
                // exception here.
                if (!user_id.equalsIgnoreCase("")) {
                    new DownloadUtils.OfflineDownloadLoadTask(this, "", false, getActivity()).execute();
                } else {
                    updateOfflineIcon(false, false, isDownloadPlayAble);
                }
            } catch (Exception e) {
                updateOfflineIcon(false, false, isDownloadPlayAble);
            }
        } else {
            isDownloadPlayAble = false;
            if (offline_download_layout != null)
                offline_download_layout.setVisibility(View.GONE);
        }

        // Badges are cleared first so a refetch does not stack duplicate badges.
        if (premium_4kdolby_layout != null) {
            premium_4kdolby_layout.removeAllViews();
        }

        // Only panes typed "content" and "section" are handled; any other pane type is skipped.
        for (int i = 0; i < contentPage.getPageData().size(); i++) {
            if (contentPage.getPageData().get(i).getPaneType().equalsIgnoreCase("content")) {

                Content content = contentPage.getPageData().get(i).getContent();
                title = content.getTitle();

                for (int j = 0; j < content.getDataRows().size(); j++) {
                    if (content.getDataRows().get(j).getRowDataType().equalsIgnoreCase("content")) {

                        for (int k = 0; k < content.getDataRows().get(j).getElements().size(); k++) {
                            Content.Elements element = contentPage.getPageData().get(i).getContent().getDataRows().get(j).getElements().get(k);
                            // A non-empty language element shows the "available in" line with its
                            // text appended.
                            if (element.getElementSubtype().equalsIgnoreCase("languageDisplayText") && !element.getData().isEmpty()) {
                                availableInLangTv.setVisibility(View.VISIBLE);
                                availableLabelTv.setVisibility(View.VISIBLE);
                                availableInLangTv.setText(getContext().getResources().getString(R.string.available_in) + " : " + element.getData());
                            }

                            // The description is limited to four lines with an expand label.
                            // Rental info, image and text elements are handled in the following
                            // branches.
                            if (element.getElementType().equalsIgnoreCase("description") && !element.getData().isEmpty()) {
                                descriptionLayout.setVisibility(View.VISIBLE);
                                description.setText(element.getData());
                                DownloadUtils.makeTextViewResizable(detailView.getContext(), description, 4, getActivity().getResources().getString(R.string.txt_expand), true);
                            } else if (element.getElementSubtype() != null && element.getElementSubtype().equalsIgnoreCase("rentalinfo")&& !element.getData().isEmpty()) {
                                details_rental_info.setVisibility(View.VISIBLE);
                                details_rental_info_text.setText(element.getData());

                            } else if (element.getElementType().equalsIgnoreCase("image") && !element.getData().isEmpty()) {
                                // An image element on a network page becomes the toolbar logo.
                                if (mContentType != null && mContentType.equalsIgnoreCase("network")) {
                                    ((MainActivity) getActivity()).updateToolBarLogo(element.getData());
                                }
                            } else {
                                // Text badges: audioQuality gets the Dolby icon, streamQuality no
                                // icon, premium the tick icon, and pgrating no badge. Any created
                                // badge shows the badge row.
                                if (element.getElementType().equalsIgnoreCase("text")) {
                                    RelativeLayout tick_layout = null;
                                    if (element.getElementSubtype().equalsIgnoreCase("audioQuality")) {
                                        tick_layout = DownloadUtils.setPremiumDolby4kLayout(element.getData(), R.drawable.dolby, "",requireActivity());
                                    } else if (element.getElementSubtype().equalsIgnoreCase("streamQuality")) {
                                            tick_layout = DownloadUtils.setPremiumDolby4kLayout(element.getData(), 0, "",requireActivity());

                                    }else if (element.getElementSubtype().equalsIgnoreCase("pgrating")) {
                                        // pgrating gets no badge

                                    } else if (element.getElementSubtype().equalsIgnoreCase("premium")) {
                                        tick_layout = DownloadUtils.setPremiumDolby4kLayout(element.getData(), R.drawable.aha_tick , "",requireActivity());
                                    }
                                    if (tick_layout != null) {
                                        premium_4kdolby_layout.addView(tick_layout);
                                        premium_4kdolby_layout.setVisibility(View.VISIBLE);
                                    }
                                }

                                if (element.getElementType().equalsIgnoreCase("text") && element.getElementSubtype().equalsIgnoreCase("advisory")) {
                                    advisory_text.setText(element.getData());
                                    advisory_text.setVisibility(View.VISIBLE);
                                } else {
                                    advisory_text.setVisibility(View.GONE);
                                }

                            }

                        }
                    }
                    // Every element typed "button" in a button row joins buttonList in order.
                    if (content.getDataRows().get(j).getRowDataType().equalsIgnoreCase("button")) {

                        for (int k = 0; k < content.getDataRows().get(j).getElements().size(); k++) {
                            Content.Elements element = contentPage.getPageData().get(i).getContent().getDataRows().get(j).getElements().get(k);
                            if (element.getElementType().equalsIgnoreCase("button")) {
                                element.getElementSubtype().equalsIgnoreCase("startover");
                                buttonList.add(element);
                            }
                        }
                    }
                }

                // Fewer than two buttons choose a one-column grid, otherwise two columns.
                if (buttonList.size() < 2) {
                    gridLayoutManager = new GridLayoutManager(detailView.getContext(), 1);
                } else {
                    gridLayoutManager = new GridLayoutManager(detailView.getContext(), 2);
                }
                buttonRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                // One adapter item renders all buttons through createDynamicButtons.
                buttonRecyclerView.setAdapter(new DetailViewAdapter(context, buttonList));
            } else if (contentPage.getPageData().get(i).getPaneType().equalsIgnoreCase("section")) {

                Section.SectionInfo sectionInfo = contentPage.getPageData().get(i).getSection().getSectionInfo();

                // Sections with cards become rows or tabs. Empty sections with more data go to
                // loadMoreSections instead, and empty sections without more data are dropped.
                if (contentPage.getPageData().get(i).getSection().getSectionData().getCards().size() > 0) {

                    // On network pages, sections of data type "button" become partner tabs instead
                    // of rows.
                    if (mContentType.equalsIgnoreCase("network") && sectionInfo.getDataType().equalsIgnoreCase("button")) {
                        mPartnerMenuTabList.addAll(contentPage.getPageData().get(i).getSection().getSectionData().getCards());
                    } else if (mContentType.equalsIgnoreCase("network") && sectionInfo.getDataType().equalsIgnoreCase("button")) {
                        mPartnerMenuTabList.addAll(contentPage.getPageData().get(i).getSection().getSectionData().getCards());
                    } else {
                        // With tabs shown, a "Recommendations" section is renamed by content type:
                        // the movie text, the TV show text, otherwise the channel text.
                        // Multilingual builds read these from the language config; others read
                        // them from the saved configuration data.
                        if (contentPage != null && contentPage.getTabsInfo() != null && contentPage.getTabsInfo().getShowTabs()
                                && sectionInfo.getCode().equalsIgnoreCase("Recommendations")) {

                            Configs config = OTTApplication.getLanguageConfig();
                            if (ClientConfiguration.isSupportMultipleDisplayLanguages && OTTApplication.multilingualConfigList != null && config != null) {
                                if (mContentType != null && mContentType.equalsIgnoreCase("movie")
                                        && config.getMovieDetailsRecommendationText() != null) {
                                    contentPage.getPageData().get(i).getSection().getSectionInfo().setName(config.getMovieDetailsRecommendationText());
                                } else if (mContentType != null && mContentType.equalsIgnoreCase("tvshowdetails")
                                        && config.getTvshowDetailsRecommendationText() != null) {
                                    contentPage.getPageData().get(i).getSection().getSectionInfo().setName(config.getTvshowDetailsRecommendationText());
                                } else {
                                    contentPage.getPageData().get(i).getSection().getSectionInfo().setName(config.getChannelRecommendationText());
                                }

                            } else {
                                if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()) != null) {
                                    if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getConfigurationData() != null) {
                                        if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getConfigurationData().getConfigs() != null) {

                                            if (mContentType != null && mContentType.equalsIgnoreCase("movie")
                                                    && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getConfigurationData().getConfigs().getMovieDetailsRecommendationText() != null) {
                                                contentPage.getPageData().get(i).getSection().getSectionInfo().setName(ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getConfigurationData().getConfigs().getMovieDetailsRecommendationText());
                                            } else if (mContentType != null && mContentType.equalsIgnoreCase("tvshowdetails")
                                                    && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getConfigurationData().getConfigs().getTvshowDetailsRecommendationText() != null) {
                                                contentPage.getPageData().get(i).getSection().getSectionInfo().setName(ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getConfigurationData().getConfigs().getTvshowDetailsRecommendationText());
                                            } else {
                                                contentPage.getPageData().get(i).getSection().getSectionInfo().setName(ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getConfigurationData().getConfigs().getChannelRecommendationText());
                                            }
                                        }
                                    }
                                }

                            }
                        }

                        String myRecoTrackingId = "";
                        if (contentPage.getPageData().get(i).getSection().getSectionData() != null && contentPage.getPageData().get(i).getSection().getSectionData().getMyRecoTrackingId() != null) {
                            myRecoTrackingId = contentPage.getPageData().get(i).getSection().getSectionData().getMyRecoTrackingId();
                        }

                        // cast sections of tv shows are not shown as tabs
                        if (mContentType != null && !(mContentType.equalsIgnoreCase("tvshowdetails")
                                && (sectionInfo.getCode().equalsIgnoreCase("Cast & Crew") || sectionInfo.getCode().equalsIgnoreCase("grouplist_content_actors") || sectionInfo.getCode().equalsIgnoreCase("playlist_content_actors") ||
                                sectionInfo.getCode().equalsIgnoreCase("content_actors") ||
                                sectionInfo.getCode().equalsIgnoreCase("movie_actors")))) {
                            sectionsInfo.add(contentPage.getPageData().get(i).getSection());
                        }


                        String multiSectionRows ="";
                        if(sectionInfo.getParams()!=null && sectionInfo.getParams().getMultiSectionRows()!=null){
                            multiSectionRows = sectionInfo.getParams().getMultiSectionRows();
                        }

                        // The header index is the pane index i in the page data.
                        HeaderItemWithControls headerItemWithControls = new HeaderItemWithControls(i, sectionInfo.getName(),
                                "", sectionInfo.getDataType(), contentPage.getPageData().get(i).getSection().getSectionControls(), sectionInfo.getIconUrl(), myRecoTrackingId,multiSectionRows);

                        SectionRow listRowWithControls =
                                new SectionRow(contentPage.getPageData().get(i).getPaneType(), headerItemWithControls,
                                        contentPage.getPageData().get(i).getSection().getSectionData().getCards());


                        // Once a movie page is found transactional, later sections skip this
                        // check, so the flag stays true for the rest of the scan.
                        if (!isTransactionalPack) {
                            if (mContentType != null && mContentType.equalsIgnoreCase("movie")
                                    && contentPage.getPageInfo()!=null
                                    && contentPage.getPageInfo().getAttributes()!=null
                                    && contentPage.getPageInfo().getAttributes().getIsTransactional()!=null) {
                                if(contentPage.getPageInfo().getAttributes().getIsTransactional().equalsIgnoreCase("true")){
                                    isTransactionalPack = true;
                                }else{
                                    isTransactionalPack = false;
                                }

                            }
                            else{
                                isTransactionalPack = false;
                            }
                        }

                        // A row is added when tabs are off, or when the section is a TV show cast
                        // section; those stay in the list even when tabs are shown.
                        if (!((contentPage != null && contentPage.getTabsInfo() != null && contentPage.getTabsInfo().getShowTabs())) || (mContentType != null && mContentType.equalsIgnoreCase("tvshowdetails")
                                && (sectionInfo.getCode().equalsIgnoreCase("Cast & Crew") || sectionInfo.getCode().equalsIgnoreCase("grouplist_content_actors") || sectionInfo.getCode().equalsIgnoreCase("playlist_content_actors") ||
                                sectionInfo.getCode().equalsIgnoreCase("content_actors") ||
                                sectionInfo.getCode().equalsIgnoreCase("movie_actors")))) {
                            listRows.add(listRowWithControls);

                        }
                    }
                } else if (contentPage.getPageData().get(i).getSection().getSectionData().getHasMoreData()) {
                    // The section's own cards are fetched later by processSectionData. Cast
                    // sections of TV shows are pending but never offered as tabs.
                    loadMoreSections.add(contentPage.getPageData().get(i).getSection());
                    if (mContentType != null && !(mContentType.equalsIgnoreCase("tvshowdetails")
                            && (sectionInfo.getCode().equalsIgnoreCase("Cast & Crew") || sectionInfo.getCode().equalsIgnoreCase("grouplist_content_actors") || sectionInfo.getCode().equalsIgnoreCase("playlist_content_actors") ||
                            sectionInfo.getCode().equalsIgnoreCase("content_actors") ||
                            sectionInfo.getCode().equalsIgnoreCase("movie_actors")))) {
                        sectionsInfo.add(contentPage.getPageData().get(i).getSection());
                    }

                }
            }
        }

        // Banners are inserted after the scan so they sit above all section rows.
        setBannersData();

        if (adUrlResponse != null) {
            prepareAds();
        }
        // Adding media content type to Analytics Manager
        if(mMediaContentType!=null){
            AnalyticsManager.getInstance().setMediaType(mMediaContentType);
        }

        // TV show pages show the vertical row list first; with tabs on, the tab branch below then
        // shows the pager as well.
        if (mContentType != null && mContentType.equalsIgnoreCase("tvshowdetails")) {

            if (listRows.size() > 0) {
                if (loadMoreSections != null && loadMoreSections.size() > 0 && mRowCount < loadMoreSections.size()) {
                    rowController.setData(listRows, true);
                } else {
                    rowController.setData(listRows, false);
                }

                // When no sections are pending and the adapter holds one model more than listRows,
                // the rows are set again with false.
                if (listRows != null && listRows.size() + 1 == rowController.getAdapter().getCopyOfModels().size() && loadMoreSections.size() < 1) {
                    rowController.setData(listRows, false);
                }

                if (verticalRecyclerView != null) {

                    verticalRecyclerView.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.GONE);
                    tabLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                    avatarImageView.setVisibility(View.GONE);
                    verticalRecyclerView.setAdapter(rowController.getAdapter());
                }
            }
        }


        // With tabs on, any tab sections show the pager with a new section adapter; no sections
        // show the error layout and avatar.
        if (contentPage != null && contentPage.getTabsInfo() != null && contentPage.getTabsInfo().getShowTabs()) {

            if (sectionsInfo != null && sectionsInfo.size() > 0) {
                viewPager.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                avatarImageView.setVisibility(View.GONE);
                OttLog.error(TAG, "viewpager set adapter ");
                isMenuTabsAvailable = false;
                mMenuTab.setVisibility(View.GONE);
                mPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager());
                viewPager.setAdapter(mPagerAdapter);

            } else {
                viewPager.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                avatarImageView.setVisibility(View.VISIBLE);
            }
        } else {
            // Network pages with partner tab cards show the partner pager, but only when some rows
            // exist; otherwise the error layout is shown.
            if (mContentType != null && mContentType.equalsIgnoreCase("network")) {

                if (mPartnerMenuTabList != null && mPartnerMenuTabList.size() > 0) {
                    if (listRows != null && listRows.size() > 0) {
                        viewPager.setVisibility(View.VISIBLE);
                        tabLayout.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        avatarImageView.setVisibility(View.GONE);
                        OttLog.error(TAG, "viewpager set adapter ");
                        isMenuTabsAvailable = false;
                        mMenuTab.setVisibility(View.GONE);
                        mPartnerPagerAdapter = new FragmentPartnerPagerAdapter(getChildFragmentManager());
                        viewPager.setAdapter(mPartnerPagerAdapter);
                    } else {
                        viewPager.setVisibility(View.GONE);
                        tabLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        avatarImageView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A network page without partner tabs falls back to the vertical row list,
                    // like other pages.
                    if (listRows.size() > 0) {

                        if (loadMoreSections != null && loadMoreSections.size() > 0 && mRowCount < loadMoreSections.size()) {
                            rowController.setData(listRows, true);
                        } else {
                            rowController.setData(listRows, false);
                        }

                        if (listRows != null && listRows.size() + 1 == rowController.getAdapter().getCopyOfModels().size() && loadMoreSections.size() < 1) {
                            rowController.setData(listRows, false);
                        }

                        if (verticalRecyclerView != null) {

                            verticalRecyclerView.setVisibility(View.VISIBLE);
                            viewPager.setVisibility(View.GONE);
                            tabLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.GONE);
                            avatarImageView.setVisibility(View.GONE);
                            verticalRecyclerView.setAdapter(rowController.getAdapter());
                        }

                    }
                }
            } else {
                // Default: the vertical list with the row adapter, shown only when rows exist;
                // with no rows, the visibility from the layout is kept.
                if (listRows.size() > 0) {

                    if (loadMoreSections != null && loadMoreSections.size() > 0 && mRowCount < loadMoreSections.size()) {
                        rowController.setData(listRows, true);
                    } else {
                        rowController.setData(listRows, false);
                    }

                    if (listRows != null && listRows.size() + 1 == rowController.getAdapter().getCopyOfModels().size() && loadMoreSections.size() < 1) {
                        rowController.setData(listRows, false);
                    }

                    if (verticalRecyclerView != null) {

                        verticalRecyclerView.setVisibility(View.VISIBLE);
                        viewPager.setVisibility(View.GONE);
                        tabLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.GONE);
                        avatarImageView.setVisibility(View.GONE);
                        verticalRecyclerView.setAdapter(rowController.getAdapter());
                    }
                }
            }
        }
    }

    private void setNetworkInfoDetails(String networkDetails){
        // Parses a network JSON string into contentCode and partnerCode. Both are reset to ""
        // first, so a missing key, a blank input or a parse error leaves "".
        contentCode = "";
        partnerCode = "";
        if (networkDetails != null && networkDetails.trim().length() > 0){
            JSONObject network;
            try {
                network = new JSONObject(networkDetails);
                if (network.has("contentCode")){
                    contentCode = (String)network.get("contentCode");
                }
                if (network.has("partnerCode")){
                    partnerCode = (String)network.get("partnerCode");
                }
            } catch (JSONException e) {
            }
        }
    }

    private void setupUIElements() {
        // Set details tail data
        setDetailsTailData();
        // Progress is hidden only after the tail is built, so the spinner covers the whole layout
        // pass.
        showProgress(false);

    }

    private void showConfirmationDialog(final String purchaseId, final String purchasePackage, final String gateWay, final double purchasevalue, final String purchaseLabel){
        // Asks before paying. Example: package "gold" and label "month" give "Do you want to
        // Subscribe GOLD for MONTH ? ", because %S upper-cases its argument. Item index 0 cancels;
        // any other index starts continuePayment.
        HashMap<String, String> msg = new HashMap<>();
        msg.put("msg2", "");
        msg.put("msg1", String.format("Do you want to Subscribe %1$S for %2$S ? ", purchasePackage, purchaseLabel));
        NavigationUtils.showDialog(getActivity(), DialogType.PAYMENT_CONFIRMATION_DIALOG, msg, new ItemClickListener() {
            @Override
            public void itemClicked(boolean dialogTriggered, int itemIndex, HashMap data) {
                if (itemIndex == 0){
                    return;
                }
                continuePayment(purchaseId, purchasePackage, gateWay, purchasevalue);
            }

            @Override
            public void itemClicked(boolean dialogTriggered, int itemIndex, int position) {

            }
        });
    }


    private void showExtraButtonsDividers() {
        // Shows separators between the visible extra buttons (start over, watch list, share,
        // download). The first matching case wins. This method only makes dividers visible, so a
        // divider shown earlier stays visible after its buttons hide.
        if (details_start_over_layout.getVisibility() == View.VISIBLE
                && details_watch_list_layout.getVisibility() == View.VISIBLE && share_layout.getVisibility() == View.VISIBLE
                && offline_download_layout.getVisibility() != View.VISIBLE) {
            details_extra_buttons_divider.setVisibility(View.VISIBLE);
            details_extra_buttons_divider1.setVisibility(View.VISIBLE);
        } else if (details_start_over_layout.getVisibility() == View.VISIBLE
                && details_watch_list_layout.getVisibility() == View.VISIBLE && share_layout.getVisibility() == View.VISIBLE
                && offline_download_layout.getVisibility() == View.VISIBLE) {
            details_extra_buttons_divider.setVisibility(View.VISIBLE);
            details_extra_buttons_divider1.setVisibility(View.VISIBLE);
            details_extra_buttons_divider3.setVisibility(View.VISIBLE);
        } else if (details_start_over_layout.getVisibility() == View.VISIBLE
                && (details_watch_list_layout.getVisibility() == View.VISIBLE || share_layout.getVisibility() == View.VISIBLE)) {
            details_extra_buttons_divider.setVisibility(View.VISIBLE);
        } else if (details_watch_list_layout.getVisibility() == View.VISIBLE && share_layout.getVisibility() == View.VISIBLE
                && offline_download_layout.getVisibility() != View.VISIBLE) {
            details_extra_buttons_divider1.setVisibility(View.VISIBLE);
        } else if(details_watch_list_layout.getVisibility() == View.VISIBLE && share_layout.getVisibility() == View.VISIBLE
                && offline_download_layout.getVisibility() == View.VISIBLE) {
            details_extra_buttons_divider1.setVisibility(View.VISIBLE);
            details_extra_buttons_divider3.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the row list, hides the error view and hides progress; called after each scroll batch.
     */
    private void showRecyclerView(){
        showContentLayout(true);
        showProgress(false);
    }

    private void showSigninSignupPopup(final String purpose, final HashMap paymentDetails) {
        // Refreshes user info first, then shows the dialog only when no user is signed in, the
        // activity is alive and MainActivity has no sign-in popup open.
        fetchLatestUserinfo();
        if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser()!=null
                || getActivity() == null || getActivity().isFinishing()
                || ((MainActivity)getActivity()).signinPopupVisible) {
            return;
        }

        HashMap<String, String> msg = new HashMap<>();
        // Purpose picks the dialog text: watch list, subscribe and rent get their own subtitles
        // under the app name; anything else gets the generic text.
        if (purpose.equals("AddToWatchList")) {
            msg.put("msg1", getResources().getString(R.string.app_name));
            msg.put("msg2", getResources().getString(R.string.player_signin_popup_title_watchlist));
        } else if (purpose.equalsIgnoreCase("subscribe")) {
            msg.put("msg1", getResources().getString(R.string.app_name));
            msg.put("msg2", getResources().getString(R.string.player_signin_popup_title_subscribe));
        } else if (purpose.equals("rent")) {
            msg.put("msg1", getResources().getString(R.string.app_name));
            msg.put("msg2", getResources().getString(R.string.player_signin_popup_title_rent));
        } else {
            msg.put("msg1", getResources().getString(R.string.player_signin_popup_title));
            msg.put("msg2", getResources().getString(R.string.player_signin_popup_subtitle));
        }
        NavigationUtils.showDialog(getActivity(), DialogType.SIGNIN_SIGNUP_INFO_DIALOG, msg, new ItemClickListener() {
            @Override
            public void itemClicked(boolean dialogTriggered, int itemIndex, HashMap data) {
                // The click handler clears the popup flag on MainActivity. Item 0 closes, 1 opens
                // sign-in, 2 opens sign-up; only rent passes the payment map onward.
                if(context == null)
                    return;
                ((MainActivity) context).signinPopupVisible = false;
                if (itemIndex == 0) {
                    return;
                }
                // Set before navigating so onResume refetches the page when the user returns from
                // sign-in or sign-up.
                Configurations.redirectingFromSignInOrSignUp = true;
                if (purpose.equals("AddToWatchList") || purpose.equalsIgnoreCase("subscribe")) {
                    if (itemIndex == 1) {
                        analyticsManager.setSignInScreenCTA("details");
                        NavigationUtils.openLoadScreenFlags(context, ScreenType.SIGNIN, NavigationConstants.NAV_FROM_DETAILS, targetPath, 20, false, isTransactionalPack);
                    } else if (itemIndex == 2) {
                        NavigationUtils.openLoadScreenFlags(context, ScreenType.SIGNUP2, NavigationConstants.NAV_FROM_DETAILS, targetPath, 20, false, isTransactionalPack);
                    }
                } else if (purpose.equals("rent")) {
                    if (itemIndex == 1) {
                        analyticsManager.setSignInScreenCTA("details");
                        NavigationUtils.openLoadScreenMap(context, ScreenType.SIGNIN, NavigationConstants.NAV_FROM_DETAILS, targetPath, 20, false, isTransactionalPack, paymentDetails);
                    } else if (itemIndex == 2) {
                        NavigationUtils.openLoadScreenMap(context, ScreenType.SIGNUP2, NavigationConstants.NAV_FROM_DETAILS, targetPath, 20, false, isTransactionalPack, paymentDetails);
                    }
                }
            }

            @Override
            public void itemClicked(boolean dialogTriggered, int itemIndex, int position) {
                ((MainActivity) getActivity()).signinPopupVisible = false;
            }
        });
    }

    /**
     * Sends an analytics event with empty extra params and the saved screen source; a
     * NullPointerException from tracking is swallowed.
     */
    private void trackEvents(String actionRequired, ScreenType screenToLaunch) {
        HashMap<String, String> additionalParams = null;

        try {
            additionalParams = new HashMap<String, String>();
            AnalyticsUtils.getInstance().trackAnalyticsEvent(screenToLaunch, null, null, null, actionRequired, screenSource, additionalParams);
        } catch (NullPointerException e) {
        }
    }

    private void updateOfflineIcon(final boolean isDownloadFileExist , final boolean isDownloadInProgress , final boolean isDownloadPlayable){
        // Redraws the download button on the UI thread. A file present shows "downloaded", a
        // download in progress shows the bar and restarts polling after 1500 ms, otherwise
        // "download". A page that does not offer downloads shows "not supported". The flags are
        // set to match each state.
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The bar is hidden and pending polls removed first; only the in-progress branch
                // shows the bar and posts again.
                download_progress.setVisibility(View.GONE);
                if (progressHandler != null)
                    progressHandler.removeCallbacks(progressRunnable);
                if (isDownloadPlayable){
                    if (isDownloadFileExist) {
                        isDownloadingProgress = false;
                        isDownloadItem = true;
                        mOfflineDownloadImage.setImageResource(R.drawable.ic_downloded);
                        download_text.setText(getActivity().getResources().getString(R.string.downloaded));
                    } else if (isDownloadInProgress) {
                        isDownloadingProgress = true;
                        isDownloadItem = false;
                        mOfflineDownloadImage.setImageResource(R.drawable.download_icon);
                        download_progress.setVisibility(View.VISIBLE);
                        if (progressHandler != null)
                            progressHandler.postDelayed(progressRunnable,1500);
                        download_text.setText(getActivity().getResources().getString(R.string.downloading));
                    } else {
                        isDownloadingProgress = false;
                        isDownloadItem = false;
                        mOfflineDownloadImage.setImageResource(R.drawable.ic_offline_donwload);
                        download_text.setText(getActivity().getResources().getString(R.string.download));
                    }
                } else {
                    isDownloadingProgress = false;
                    isDownloadItem = false;
                    mOfflineDownloadImage.setImageResource(R.drawable.ic_offline_not_support);
                    download_text.setText(getActivity().getResources().getString(R.string.download_not_support));
                }
            }
        });
    }

    private void updateRecordMarker(boolean isStartRecordDone) {
        // Flips record markers on the selected menu tab's cards. Example: a "record" marker whose
        // value contains "action=1" becomes "stoprecord" with "action=0", and the reverse. It runs
        // only when menu tabs are active.
        if (isMenuTabsAvailable && mTabsList != null && tabsMap != null) {
            for (int n = 0; n < mTabsList.size(); n++) {
                if (tabsMap.containsKey(mTabsList.get(n).getCode())) {
                    List<Section> list = tabsMap.get(mTabsList.get(selectedMainMenuTab).getCode());
                    if (list != null) {
                        for (int k = 0, l = list.size(); k < l; k++) {
                            Section sectionData = list.get(k);
                            if (sectionData != null) {
                                List<Card> cards = sectionData.getSectionData().getCards();

                                for (int m = 0; m < cards.size(); m++) {
                                    Card card = cards.get(m);
                                    if (card != null) {
                                        if (card.getDisplay() != null && card.getDisplay().getMarkers() != null) {
                                            List<Card.PosterDisplay.Marker> markers = card.getDisplay().getMarkers();
                                            // toggle record / stop record markers and their action values
                                            for (int i = 0, j = markers.size(); i < j; i++) {
                                                String markerType = markers.get(i).getMarkerType();
                                                if (markerType.equalsIgnoreCase("record")) {
                                                    markers.get(i).setMarkerType("stoprecord");
                                                    if (markers.get(i).getValue().contains("action=1")) {
                                                        markers.get(i).setValue(markers.get(i).getValue().replace("action=1", "action=0"));
                                                    }
                                                } else if (markerType.equalsIgnoreCase("stoprecord")) {
                                                    markers.get(i).setMarkerType("record");
                                                    if (markers.get(i).getValue().contains("action=0")) {
                                                        markers.get(i).setValue(markers.get(i).getValue().replace("action=0", "action=1"));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Toggles the favourite state on the server. The button is disabled until the response, and
     * the toggle event is tracked before the request. On success the local flag flips and the icon
     * updates; on failure the button is re-enabled with no state change.
     */
    private void updateWatchList() {

        if (contentPage != null && contentPage instanceof ContentPage) {

            details_watch_list_layout.setEnabled(false);

            ContentPage _contentPage = contentPage;
            if (_contentPage != null) {
                if (_contentPage.getPageButtons() != null) {
                    if (contentPage.getPageInfo() != null && contentPage.getPageInfo().getAttributes() != null && contentPage.getPageInfo().getAttributes().getNetworkName() != null) {
                        AnalyticsManager.getInstance().setPartnerName(contentPage.getPageInfo().getAttributes().getNetworkName());
                    }
                    // The current flag decides the call: a favourite is removed, anything else is
                    // added.
                    boolean isFav = _contentPage.getPageButtons().getIsFavourite();
                    String contentType = null;
                    if (contentPage != null && contentPage.getPageInfo() != null && contentPage.getPageInfo().getAttributes() != null && contentPage.getPageInfo().getAttributes().getContentType() != null)
                        contentType = contentPage.getPageInfo().getAttributes().getContentType();
                    if (isFav) {
                        AnalyticsUtils.getInstance().trackEventForCleverTap("click_event",
                                analyticsManager.generateClickEventMap("watchlist_removed", contentType));
                    } else {
                        AnalyticsUtils.getInstance().trackEventForCleverTap("click_event",
                                analyticsManager.generateClickEventMap("watchlist_added", contentType));
                    }

                    if (isFav) {
                        ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().removeUserFavourite(_contentPage.getPageInfo().getPath(), new UserManager.UserCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                if (getActivity() == null)
                                    return;
                                details_watch_list_layout.setEnabled(true);
                                contentPage.getPageButtons().setIsFavourite(false);
                                analyticsManager.setFavorite(mTitle);
                                analyticsManager.setAction("Removed from Favourites");
                                updateWatchListIcon();
                                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.favourite_removed_success), Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onFailure(com.evberen.ottsdk.model.Error errorResult) {
                                if (getActivity() == null)
                                    return;
                                details_watch_list_layout.setEnabled(true);
                                Toast.makeText(getActivity(), errorResult.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().addUserFavourite(_contentPage.getPageInfo().getPath(), new UserManager.UserCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                if (getActivity() == null)
                                    return;
                                details_watch_list_layout.setEnabled(true);
                                analyticsManager.setFavorite("");

                                contentPage.getPageButtons().setIsFavourite(true);
                                updateWatchListIcon();
                                analyticsManager.setAction("Added to Favourites");
                                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.favourite_add_success), Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onFailure(com.evberen.ottsdk.model.Error errorResult) {
                                if (getActivity() == null)
                                    return;
                                details_watch_list_layout.setEnabled(true);
                                CustomLog.e("Content not available", errorResult.getMessage());
                            }
                        });
                    }
                }
            }
        }

    }

    /**
     * Starts order polling for a non-empty id. It resets the counter and done flag and runs the
     * first check after one second; an empty or null id does nothing.
     */
    public void CheckOrderStatus(String orderId) {
        if (orderId != null && orderId.length() >= 1) {
            transactionStatuCheckDuration = 0;
            isTransactionDone = false;
            this.orderId = orderId;
            handler.postDelayed(transactionAction, 1 * 1000L);
        }
    }

    /**
     * This method changes the typeface of all textviews, buttons, radiobuttons in the root view
     **/
    void changeFontInViewGroup(ViewGroup root) {

        // Walks the view tree and sets the regular font on every TextView, which includes buttons,
        // recursing into nested ViewGroups.
        for (int count = 0; count < root.getChildCount(); count++) {
            View v = root.getChildAt(count);
            if (TextView.class.isAssignableFrom(v.getClass()))
                ((TextView) v).setTypeface(ResourcesCompat.getFont(requireContext(), R.font.poppins_regular));
            else if (ViewGroup.class.isAssignableFrom(v.getClass()))
                changeFontInViewGroup((ViewGroup) root.getChildAt(count));
        }
    }

    /**
     * Fetches the latest user and passes it to MainActivity for plan verification when still
     * attached; failures are ignored.
     */
    public void fetchLatestUserinfo() {
        ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().getUserInfo(new UserManager.UserCallback<User>() {
            @Override
            public void onSuccess(User response) {
                if (response != null && getActivity() != null) {
                    ((MainActivity) getActivity()).goldPlanUserVerification(response);
                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error errorResult) {
            }
        });
    }

    public ContentPage getContentPageObject() {
        return contentPage;
    }

    /**
     * Cancels pending catalog requests and refetches this page. The result is ignored when the
     * fragment is detached or has no page yet. Otherwise download flags are reset and both head
     * and tail are rebuilt.
     */
    public void getNextPageResponse(){
        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).cancelAll();
        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageContent(targetPath, new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {
            @Override
            public void onSuccess(ContentPage contentPageDetails) {
                CustomLog.e("details", "got page response");
                if (getActivity() == null || contentPage == null) {
                    return;
                }
                if (contentPage != null){
                    contentPage = null;
                }
                contentPage = contentPageDetails;
                isDownloadingProgress = false;
                isOfflineContent = false;
                isDownloadItem = false;
                setDetailsHeadData();
                setDetailsTailData();
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                showProgress(false);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public String getSavedSourceDetails() {
        return savedSourceDetails;
    }

    public String getSavedSubSourceDetails(){
        return savedSubSourceDetails;
    }

    public void hideRecordButton(){
        recordButton.setVisibility(View.GONE);
    }

    /**
     * Inserts ads every numberOfRowInterval rows. Example: ten rows and interval 3 put ads at 3
     * and 7, then index 11 passes the original size and stops. Existing ad rows are not doubled,
     * and rows are pushed only if something was inserted.
     */
    public void insertAdsInMenuItems(int numberOfRowInterval) {
        if (isListPageType){
            return;
        }
        if (nativeAdList.size() <= 0) {
            return;
        }
        int listRowSize = 0;

        if (!isListPageType) {
            listRowSize = listRows.size();
        }
        SectionRow listsRow = null;
        int index = numberOfRowInterval;
        for (NativeAd nativeAd : nativeAdList) {
            if (!isListPageType) {
                listsRow = new SectionRow(1, nativeAd);
                listsRow.setAd(true);
                // The bound is the row count before insertion, so ads never reach rows beyond the
                // original end.
                if (index < listRowSize) {
                    if (!listRows.get(index).isAd()) {
                        listRows.add(index, listsRow);
                    }
                    index = index + (1 + numberOfRowInterval);
                }
            }
        }
        if (!isListPageType) {
            if (listRows.size() > listRowSize) {
                if (rowController != null) {
                    rowController.setData(listRows, true);
                }
            }
        }
    }



    /**
     * Removes old ad rows, then inserts one ad per slot, reads the style from each
     * "position-style" entry, optionally adds the bottom ad, and pushes rows when the count grew.
     * Example: slots "2-a,5-b" without banners give 2 and 6; with banners, 3 and 7.
     */
    public void insertAdsInMenuItemsPosition(String[] adpositions) {


        if(isListPageType){
            return;
        }else {
            // remove previous native ads
            if(listRows!=null && listRows.size()>0){
                if(DownloadUtils.nativeAdsEnabled) {
                    int totListSize = listRows.size();

                    // Removes ad rows from the current list before new ones go in, so repeated ad
                    // loads replace ads instead of adding more.
                    for (int m = 0; m < totListSize; m++) {
                        if(m<listRows.size() && listRows.get(m).isAd()){
                            listRows.remove(m);
                        }
                    }
                    if(listRows.get(listRows.size()-1).isAd()){
                        listRows.remove(listRows.size()-1);
                    }
                }
            }
            boolean isPromoPresent = false;
            if (bannerList != null && bannerList.size() > 0) {
                isPromoPresent = true;
            }
            if (nativeAdList.size() > 0) {

                int listAdMarkerSt = 0;
                if (!isListPageType) {
                    listAdMarkerSt = listRows.size();
                }
                // add views
                for (int i = 0; i < nativeAdList.size() - 1; i++) {

                    String tmpStr = adpositions[i].toString();
                    // Splits each slot into position and style; the limit -1 keeps an empty style
                    // after the dash.
                    String[] tmp = tmpStr.split("-", -1);

                    int pos = Integer.parseInt(tmp[0]);
                    String adType = tmp[1];

                    // Adds i for the ads already inserted ahead of this one, plus one for the
                    // banner row at the top.
                    if (isPromoPresent)
                        pos = pos + i + 1;
                    else pos = pos + i;
                    if (!isListPageType) {
                        SectionRow tmpAd = new SectionRow(1, nativeAdList.get(i));
                        tmpAd.setLayoutVariant(adType);
                        tmpAd.setAd(true);

                        // A position equal to the size appends; a position past the end is
                        // skipped, and so is one already holding an ad.
                        if(pos<=listRows.size()) {
                            if(pos<listRows.size()){
                                if(!listRows.get(pos).isAd()){
                                    listRows.add(pos, tmpAd);
                                }
                            }else {
                                listRows.add(pos, tmpAd);
                            }
                        }
                    }

                }
                if (!isListPageType) {
                    if (adBottom.equalsIgnoreCase("true")) {
                        if (DownloadUtils.nativeAdsEnabled) {
                            addBottomAd();
                        }
                    }
                    if(listRows.size()>listAdMarkerSt) {
                        // update the data in adapter
                        if (rowController != null) {
                            rowController.setData(listRows, true);
                        }
                    }
                }
            }
        }
    }


    /**
     * Decides how native ads are placed from the position object. Slots take precedence, then an
     * interval with a maximum count. It also records the bottom ad settings and whether this is a
     * List page. Nothing loads unless ads exist and native ads are enabled for a non-empty page
     * type.
     */
    public void loadNativeAds(AdUrlType.Position ad_types, String screeName) {

        if (DownloadUtils.hasAds) {
            if (DownloadUtils.nativeAdsEnabled) {
                if (adPageType != null && adPageType.trim().length() >= 1) {
                    switch (PageType.getType(adPageType)) {
                        case Content:
                            isListPageType = false;
                            break;
                        case List:
                            isListPageType = true;
                            break;
                    }
                    String ad_top = "";
                    String ad_topstyle = "";
                    if (ad_types.getTop() != null && !ad_types.getTop().equalsIgnoreCase(""))
                        ad_top = ad_types.getTop();
                    if (ad_types.getBottom() != null && !ad_types.getBottom().equalsIgnoreCase(""))
                        adBottom = ad_types.getBottom();
                    if (ad_types.getTopAdStlye() != null && !ad_types.getTopAdStlye().equalsIgnoreCase(""))
                        ad_topstyle = ad_types.getTopAdStlye();
                    if (ad_types.getBottomAdStlye() != null && !ad_types.getBottomAdStlye().equalsIgnoreCase(""))
                        bottomAdStlye = ad_types.getBottomAdStlye();

                    if (ad_types.getAdSlot() != null && !ad_types.getAdSlot().equalsIgnoreCase("")) {
                        String str = ad_types.getAdSlot();
                        String output = "";
                        // With a top ad, slot "0-topStyle" is prepended. Example: adSlot "3-x"
                        // becomes "0-y,3-x" for top style y.
                        if (ad_top.equalsIgnoreCase("true")) {
                            output = "0-" + ad_topstyle;
                            output = output + "," + str;
                        } else {
                            output = str;
                        }
                        adSlotList = output.split(",");
                        nativeAdsBuilder(screeName, 0, adSlotList.length, adSlotList, "adSlot");
                    } else if (ad_types.getInterval() != null && !ad_types.getInterval().equalsIgnoreCase("") && ad_types.getMaxCount() != null && !ad_types.getMaxCount().equalsIgnoreCase("")) {
                        // Interval and maximum count must both be numeric strings; both are parsed
                        // before loading.
                        int interval = Integer.parseInt(ad_types.getInterval());
                        int maxAdsCount = Integer.parseInt(ad_types.getMaxCount());
                        nativeAdsBuilder(screeName, interval, maxAdsCount, null, "interval");
                    }


                }
            }
        }


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads the arguments into fields, restores the page, builds the UI or shows the error
        // layout, then sends page analytics. Each argument is applied only when present and
        // non-null.
        final Bundle bundle = getArguments();
        analyticsManager = AnalyticsManager.getInstance();

        if (bundle.containsKey(NavigationConstants.TARGET_PAGE) && bundle.getString(NavigationConstants.TARGET_PAGE) != null){
            targetPath = bundle.getString(NavigationConstants.TARGET_PAGE);
        }
        if (bundle.containsKey(NavigationConstants.SCREENSOURCE) && bundle.getString(NavigationConstants.SCREENSOURCE) != null){
            screenSource = bundle.getString(NavigationConstants.SCREENSOURCE);
        }
        if (bundle.containsKey(NavigationConstants.TITLE) && bundle.getString(NavigationConstants.TITLE) != null) {
            channelName = bundle.getString(NavigationConstants.TITLE);
        }
        if (bundle.containsKey("network_name") && bundle.getString("network_name") != null) {
            network_name = bundle.getString("network_name");
        }
        if (bundle.containsKey("network_image_url") && bundle.getString("network_image_url") != null) {
            network_image = bundle.getString("network_image_url");
        }
        if (bundle.containsKey("content_type") && bundle.getString("content_type") != null) {
            partnerContentType = bundle.getString("content_type");
        }
        if (bundle.containsKey("content_type_info") && bundle.getString("content_type_info") != null) {
            contentType = bundle.getString("content_type_info");
        }
        if (bundle.containsKey("is_sdk") && bundle.getString("is_sdk") != null && bundle.getString("is_sdk").equalsIgnoreCase("true")) {
            isSdk = true;
        }else {
            isSdk = false;
        }
        if (bundle.containsKey("asset_id") && bundle.getString("asset_id") != null) {
            assetId = bundle.getString("asset_id");
        }
        if (bundle.containsKey("trailer_asset_id") && bundle.getString("trailer_asset_id") != null) {
            trailerAssetId = bundle.getString("trailer_asset_id");
        }


        try {
            // The page comes from the app session map as JSON keyed by the path string, else from
            // a parcelable argument. Any exception leaves it null, which shows the error layout.
            if (bundle.getString(NavigationConstants.CONTENT_PAGE_PATH_STRING) != null
                    && bundle.getString(NavigationConstants.CONTENT_PAGE_PATH_STRING).trim().length() > 0
                    && OTTApplication.getInstance().getSessionMap() != null
                    && OTTApplication.getInstance().getSessionMap().containsKey(bundle.getString(NavigationConstants.CONTENT_PAGE_PATH_STRING))) {
                contentPage = new Gson().fromJson((String) OTTApplication.getInstance().getSessionMap()
                        .get(bundle.getString(NavigationConstants.CONTENT_PAGE_PATH_STRING)), ContentPage.class);

            } else if (bundle.getParcelable(NavigationConstants.CONTENT_PAGE) != null) {
                contentPage = bundle.getParcelable(NavigationConstants.CONTENT_PAGE);
            }
        }catch (Exception e){
            contentPage=null;
        }

        // Progress shows during setup; setupUIElements hides it when done.
        showProgress(true);

        if (contentPage != null) {
            setupUIElements();
        } else {

            showProgress(false);
            if (errorLayout != null) {
                errorLayout.setVisibility(View.VISIBLE);
            }

        }
        changeFontInViewGroup((ViewGroup) tabLayout);
        trackEvents(AnalyticsUtils.EVENT_PAGE_NETWORK, ScreenType.DETAILS, mTitle);
        if (contentPage != null && contentPage.getPageInfo() != null && contentPage.getPageInfo().getAttributes() != null) {
            // Analytics fields default to "-1" when the page lacks a value.
            AnalyticsManager.getInstance().setSectionName(MyRecoManager.getInstance().getCarouselTitle() != null ? MyRecoManager.getInstance().getCarouselTitle() : "-1");
            AnalyticsManager.getInstance().setPayType(contentPage.getPageInfo().getAttributes().getPayType() != null ? contentPage.getPageInfo().getAttributes().getPayType() : "-1");
            AnalyticsManager.getInstance().setMediaType(contentPage.getPageInfo().getAttributes().getMediaContentType()!=null ? contentPage.getPageInfo().getAttributes().getMediaContentType() : "-1");
            AnalyticsManager.getInstance().setPartnerName(contentPage.getPageInfo().getAttributes().getNetworkName()!=null ? contentPage.getPageInfo().getAttributes().getNetworkName() : "-1");
            AnalyticsManager.getInstance().setGenre(contentPage.getPageInfo().getAttributes().getGenre()!=null ? contentPage.getPageInfo().getAttributes().getGenre() : "-1");
            AnalyticsManager.getInstance().setSeriesName(contentPage.getPageInfo().getAttributes().getTvShowName()!=null ? contentPage.getPageInfo().getAttributes().getTvShowName() : "-1");
            AnalyticsManager.getInstance().setEpisodeSequenceNo(contentPage.getPageInfo().getAttributes().getEpisodeSeqNo()!=null ? contentPage.getPageInfo().getAttributes().getEpisodeSeqNo() : "-1");
            AnalyticsManager.getInstance().setSeasonSequenceNo(contentPage.getPageInfo().getAttributes().getSeasonSeqNo()!=null ? contentPage.getPageInfo().getAttributes().getSeasonSeqNo() : "-1");

            if (contentPage.getPageButtons() != null && contentPage.getPageButtons().getIsFavourite() != null) {
                if (contentPage.getPageButtons().getIsFavourite()) {
                    // A favourite page records the first pane's title, or "-1" when missing; a
                    // page that is not a favourite records "-1".
                    analyticsManager.setFavorite(contentPage != null && contentPage.getPageData()!=null
                            && contentPage.getPageData().get(0).getContent() != null && contentPage.getPageData().get(0).getContent().getTitle()!=null
                                    ? contentPage.getPageData().get(0).getContent().getTitle() : "-1"
                    );
                } else {
                    analyticsManager.setFavorite("-1");
                }
            }
        }
        AnalyticsManager.getInstance().setSource("Home");
        AnalyticsUtils.getInstance().trackEventForAppsflyerAndBranchIO("Details_Page",
                AnalyticsManager.getInstance().generateDetailsEvent(
                        AnalyticsManager.getInstance().getPartnerName(),
                        AnalyticsManager.getInstance().getAssetTitle(),
                        AnalyticsManager.getInstance().getSeasonSequenceNo(),
                        AnalyticsManager.getInstance().getFavorite(),
                        AnalyticsManager.getInstance().getAssetTitle(),
                        AnalyticsManager.getInstance().getEpisodeSequenceNo(),
                        AnalyticsManager.getInstance().getPayType(),
                        AnalyticsManager.getInstance().getMediaType(),
                        AnalyticsManager.getInstance().getSectionName(),
                        AnalyticsManager.getInstance().getSource()
                ));

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ToolbarController; otherwise this cast throws
        // ClassCastException.
        this.fragmentHost = (ToolbarController) activity;
        if( MyRecoManager.getInstance().getCarouselTitle() != null) {
            CustomLog.e("sectionName", "section title " + MyRecoManager.getInstance().getCarouselTitle());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is cached as context before any view work, since the button helpers and
        // dpToPx read it.
        this.context = getActivity();
        title = "";

    }




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout, binds views, configures lists and the row controller, and wires the
        // listeners for scroll, tabs, record, download, share, watch list and start over.
        detailView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_detail, null);
        // Retaining the instance keeps fields such as listRows and contentPage across
        // configuration changes.
        setRetainInstance(true);
        initBasicViews(detailView);
        main_content = (NestedScrollView) detailView.findViewById(R.id.main_content);
        sectionsInfo = new ArrayList<>();
        recordButton = (TextView) getActivity().findViewById(R.id.toolbar_record);
        recordButton.setVisibility(View.GONE);
        description = (TextView) detailView.findViewById(R.id.detail_description);
        availableInLangTv = (TextView) detailView.findViewById(R.id.available_tv);
        availableLabelTv = (TextView) detailView.findViewById(R.id.available_tv);
        castView = (TextView) detailView.findViewById(R.id.detail_description_cast);
        directorView = (TextView) detailView.findViewById(R.id.detail_description_director);
        descriptionLayout = (RelativeLayout)detailView.findViewById(R.id.desc_layout);
        premium_4kdolby_layout = (LinearLayout)detailView.findViewById(R.id.premium_4kdolby_layout);
        advisory_text = (TextView)detailView.findViewById(R.id.advisory_text);
        detailsExtraButtonsLayout = (RelativeLayout)detailView.findViewById(R.id.details_extra_buttons_layout);
        buttonRecyclerView = (RecyclerView) detailView.findViewById(R.id.button_rv);
        details_rental_info =(LinearLayout) detailView.findViewById(R.id.details_rental_info);
        details_rental_info_text =(TextView) detailView.findViewById(R.id.details_rental_info_text);
        verticalRecyclerView = (VerticalRecyclerView) detailView.findViewById(R.id.detail_recycler_view);
        viewPager=detailView.findViewById(R.id.details_suggestions_pager);
        tabLayout=detailView.findViewById(R.id.tabs);
        partnerTabLayout=detailView.findViewById(R.id.partnertabs);
        // Both tab strips are bound to the same pager; which one shows depends on the page type.
        tabLayout.setupWithViewPager(viewPager);
        partnerTabLayout.setupWithViewPager(viewPager);
        mMenuTab = detailView.findViewById(R.id.menu_tab);
        mPaymentProgressBar = (ProgressBar) detailView.findViewById(R.id.payment_progress);
        errorLayout = (LinearLayout) detailView.findViewById(R.id.errorLayout1);
        errorLayout.setVisibility(View.GONE);
        avatarImageView = (AppCompatImageView) detailView.findViewById(R.id.sadavatar_imageview);
        Typeface typeface = ResourcesCompat.getFont(requireContext() , R.font.poppins_bold );
        Typeface typeface2 = ResourcesCompat.getFont(requireContext() , R.font.poppins_regular );
        ((TextView)detailView.findViewById(R.id.des_title)).setTypeface( typeface );
        description.setTypeface( typeface2 );
        gridLayoutManager = new GridLayoutManager(detailView.getContext(),1);
        linearLayoutManager = new LinearLayoutManager(detailView.getContext(),LinearLayoutManager.HORIZONTAL,false);
        verticalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        buttonRecyclerView.setLayoutManager(gridLayoutManager);
        verticalRecyclerView.setLayoutManager(verticalLayoutManager);
        verticalRecyclerView.setHasFixedSize(true);
        verticalRecyclerView.setRecycledViewPool(recycledViewPool);
        verticalRecyclerView.setNestedScrollingEnabled(false);
        // The row controller shares the recycled pool and drops duplicate items when rows are set.
        rowController = new RowController( this , recycledViewPool , NavigationConstants.ROW_ITEM, "other", -1, -1);
        rowController.setFilterDuplicates(true);
        MainActivity activity = ((MainActivity) getActivity());
        activity.enableToolBarLogo(false, "");
        // Loads more sections while scrolling and keeps the inner list aligned with the outer
        // scroll view; in this layout the inner list does not scroll on its own.
        main_content.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // scrolled back near the top
                if (scrollY < 15)
                    verticalRecyclerView.smoothScrollToPosition(0);
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    int DETLAY_LOAD_DIF = 0;
                    int headerHeight = 0;
                    if (mContentType!=null && mContentType.equalsIgnoreCase("network"))
                        headerHeight = ((MainActivity)getActivity()).getHeaderLayoutMeasuredHeight();
                    // Load threshold: content height minus viewport height minus header height
                    // (network pages only). Example: 3000 − 1800 − 200 gives 1000, so scrolling
                    // down past 1000 loads a batch.
                    DETLAY_LOAD_DIF = (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()
                            - headerHeight);

                    CustomLog.e("load data","onscrollchanged : scrolly : "+scrollY+" , "+oldScrollY+" views height diff : "
                            +DETLAY_LOAD_DIF+" header layout height : "+headerHeight);
                    // Network pages load on any scroll. Otherwise the user must pass the threshold
                    // while scrolling down. With nothing pending, the rows are pushed again and
                    // the bottom ad is added once.
                    if ((scrollY >= DETLAY_LOAD_DIF
                            && scrollY > oldScrollY) || (mContentType!=null && mContentType.equalsIgnoreCase("network"))) {
                        //handle content load
                        CustomLog.e("load data","load data"+mRowCount+ "===="+loadMoreSections.size());
                        if (mRowCount < loadMoreSections.size()) {
                            CustomLog.e("load data","load datajjjjjjjjjjjjjj");
                            processSectionData(true);
                        }
                        else if(rowController!=null && listRows!=null)
                        {
                            rowController.setData(listRows,false);
                            CustomLog.e("load data","load data   sizeeeee "+listRows.size());
                            // Reads the last row only when listRows holds at least one row.
                            CustomLog.d("DetailsFrag>>", "<<is_AD>>" + (listRows.size() > 0 && !listRows.get(listRows.size() - 1).isAd())+"<<adBottom>>"+adBottom);
                            if (listRows.size() > 0 && !listRows.get(listRows.size() - 1).isAd() && adBottom.equalsIgnoreCase("true") && !isBottomAdAdded) {
                                addBottomAd();
                            }
                        }
                    }
                    // At the exact bottom, the inner list scrolls to its last row and the outer
                    // view moves up 30 px, so the next downward scroll fires the listener again.
                    if (main_content.getChildAt(main_content.getChildCount() - 1).getBottom() - (main_content.getHeight() + main_content.getScrollY()) == 0) {
                        //bottom of scroll view
                        CustomLog.d(TAG, "onScrollChange: testscrollll");
                        if (listRows.size() > 0)
                            verticalRecyclerView.smoothScrollToPosition(listRows.size() - 1);
                        try {
                            main_content.scrollTo(scrollX, scrollY - 30);
                        } catch (Exception e) {

                        }
                    }
                }
            }
        });

        // On network pages, the selected tab's text turns white and unselected tabs turn taupe
        // gray.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if(mContentType!=null && mContentType.equalsIgnoreCase("network")) {
                    ViewGroup vgTab = (ViewGroup) vg.getChildAt(tab.getPosition());

                    final int tabChildsCount = vgTab.getChildCount();
                    for (int i = 0; i < tabChildsCount; i++) {
                        View tabViewChild = vgTab.getChildAt(i);
                        if (tabViewChild instanceof TextView) {
                            ((TextView) tabViewChild).setTextColor(getActivity().getResources().getColor(R.color.white));
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(mContentType!=null && mContentType.equalsIgnoreCase("network")) {
                    ViewGroup vgTab = (ViewGroup) vg.getChildAt(tab.getPosition());

                    final int tabChildsCount = vgTab.getChildCount();
                    for (int i = 0; i < tabChildsCount; i++) {
                        View tabViewChild = vgTab.getChildAt(i);
                        if (tabViewChild instanceof TextView) {
                            ((TextView) tabViewChild).setTextColor(getActivity().getResources().getColor(R.color.taupegray));
                        }
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Menu tab selection stores the index, recolors the tab and background, decides between
        // tab strip and error layout from that tab's sections, and refreshes the pager.
        mMenuTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            ViewGroup vg = (ViewGroup) mMenuTab.getChildAt(0);
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedMainMenuTab = tab.getPosition();
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(tab.getPosition());
                View vgAnotherTab = vg.getChildAt(tab.getPosition());
                vgAnotherTab.setBackgroundColor(getActivity().getResources().getColor(R.color.background_login));
                final int tabChildsCount = vgTab.getChildCount();
                for (int i = 0; i < tabChildsCount; i++) {
                    View tabViewChild = vgTab.getChildAt(i);
                    if (tabViewChild instanceof TextView) {
                        ((TextView) tabViewChild).setTextColor(getActivity().getResources().getColor(R.color.prussinblue));
                    }
                }

                int size = 0;

                if(tabsMap!=null && mTabsList!=null && tabsMap.size()>0){

                    if(tabsMap.get(mTabsList.get(selectedMainMenuTab).getCode())!=null)
                        size = tabsMap.get(mTabsList.get(selectedMainMenuTab).getCode()).size();

                    if(size==0){
                        tabLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        avatarImageView.setVisibility(View.VISIBLE);
                    }else {
                        tabLayout.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        avatarImageView.setVisibility(View.GONE);
                    }

                }else {
                    tabLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    avatarImageView.setVisibility(View.GONE);
                }

                // Refreshing works because getItemPosition returns POSITION_NONE, so every page is
                // rebuilt for the new tab.
                if(mPagerAdapter!=null)
                    mPagerAdapter.notifyDataSetChanged();



            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(tab.getPosition());
                View vgAnotherTab = vg.getChildAt(tab.getPosition());
                vgAnotherTab.setBackgroundResource(0);
                final int tabChildsCount = vgTab.getChildCount();
                for (int i = 0; i < tabChildsCount; i++) {
                    View tabViewChild = vgTab.getChildAt(i);
                    if (tabViewChild instanceof TextView) {
                        ((TextView) tabViewChild).setTextColor(getActivity().getResources().getColor(R.color.dimgray));
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A signed-out user gets a sign-in toast and no dialog.
                if( ( ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()) !=null && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() == null) ){
                    Toast.makeText(context, context.getResources().getString(R.string.recording_signin_toadd), Toast.LENGTH_LONG).show();
                    return;
                }
                if (mChannelRecordObject != null) {
                    String confirmationText = "";
                    // 0 stops recording and 1 starts it; the dialog gets "stoprecord" or "record"
                    // and a confirmation with the title.
                    final int recordaction;
                    if (mChannelRecordObject.getIsRecorded()) {
                        CustomLog.e("DetailsFragment","Channel object is recorded , showing stoprec");
                        recordaction = 0; //stop
                        confirmationText = String.format(getActivity().getResources().getString(R.string.channel_stoprecord_confirmation), title != null ? title : "");
                    } else {
                        CustomLog.e("DetailsFragment","Channel object is not recorded , showing Record");
                        recordaction = 1;
                        confirmationText = String.format(getActivity().getResources().getString(R.string.channel_record_confirmation), title != null ? title : "");
                    }

                    HashMap msgMap = new HashMap();
                    msgMap.put("msg2", recordaction == 1 ? "record" : "stoprecord");
                    msgMap.put("msg1", confirmationText);
                    NavigationUtils.showDialog(getActivity(),DialogType.RECORD, msgMap ,
                            new ItemClickListener() {
                                @Override
                                public void itemClicked(boolean windowShown, int positiveAction, int negativeAction) {

                                }

                                @Override
                                public void itemClicked(boolean windowShow, int positiveAction, HashMap dataMap) {
                                    // Action 0 closes the dialog without any request.
                                    if (positiveAction == 0) {
                                        return;
                                    }

                                    showProgress(true);
                                    MediaCatalogManager mediaCatalogManager = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext());
                                    mediaCatalogManager.updateRecording("3", mChannelRecordObject.getChannelId() , recordaction+"" ,
                                            new MediaCatalogManager.MediaCatalogCallback<String>() {
                                                @Override
                                                public void onSuccess(String recordresponse) {
                                                    showProgress(false);
                                                    // On success the local flag flips and MainActivity's
                                                    // refresh flags are set, so its section, EPG and
                                                    // list data reload.
                                                    mChannelRecordObject.setIsRecorded(!mChannelRecordObject.getIsRecorded());
                                                    ((MainActivity) getActivity()).doSectionsRefresh = true;
                                                    ((MainActivity) getActivity()).doEPGCacheRefresh = true;
                                                    ((MainActivity) getActivity()).doListRefresh = true;
                                                    if (recordaction == 0) {
                                                        showRecordButton(true);
                                                        // The cache map stores 0 or 1 for this page path,
                                                        // then the page is refetched with the cache
                                                        // disabled.
                                                        if (OTTApplication.getInstance().getCacheMap() != null) {
                                                            OTTApplication.getInstance().getCacheMap().put(contentPage.getPageInfo().getPath(), 0);
                                                        }

                                                    } else {
                                                        showRecordButton(false);
                                                        if (OTTApplication.getInstance().getCacheMap() != null) {
                                                            OTTApplication.getInstance().getCacheMap().put(contentPage.getPageInfo().getPath(), 1);
                                                        }
                                                    }
                                                    RestAdapter.enableCache(false);
                                                    getNextPageResponse();
                                                }

                                                @Override
                                                public void onFailure(com.evberen.ottsdk.model.Error error) {
                                                    showProgress(false);
                                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                                        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                                                    }
                                                }
                                            });
                                }
                            });
                }
            }
        });
        details_extra_buttons_divider1 = detailView.findViewById(R.id.details_extra_buttons_divider1);
        details_extra_buttons_divider3 = detailView.findViewById(R.id.details_extra_buttons_divider3);
        share_layout =(LinearLayout) detailView.findViewById(R.id.share_layout);
        offline_download_layout =(LinearLayout) detailView.findViewById(R.id.offline_download_layout);
        download_progress =(ProgressBar) detailView.findViewById(R.id.download_progress);
        mOfflineDownloadImage =(ImageView) detailView.findViewById(R.id.offline_download_button);
        download_text =(TextView) detailView.findViewById(R.id.download_text);
        downloadTracker = OTTApplication.getInstance().getDownloadTracker();
        // Downloads are hidden when disabled in client configuration or on API level Jelly Bean or
        // older.
        if(!Configurations.enableOfflineDownloads || Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN)
            offline_download_layout.setVisibility(View.GONE);
        isDownloadItem = false;
        isDownloadingProgress = false;
        isDownloadPlayAble = false;
        downloadPlayAbleMessage = "";
        details_share_btn = (ImageView)detailView.findViewById(R.id.details_share_btn);
        // A hidden progress bar means no download is running, so a tap starts one; otherwise the
        // tap offers to cancel.
        offline_download_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (download_progress.getVisibility() == View.GONE) {
                    AnalyticsManager.getInstance().generateUserDataMap(null).putAll(AnalyticsManager.getInstance().generateContenMapData());
                    mPath = contentPage.getPageInfo().getPath();
                    offlineDownloadData(activity);
                } else {
                    cancelDownloadPopup(activity);
                }
            }
        });
        download_progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDownloadPopup(activity);
            }
        });
        share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracks a share click, fills analytics fields from the page, and shares the
                // description followed by the site link, but only when sharing info was saved.
                String contentType = null;
                if(contentPage != null &&
                        contentPage.getPageInfo() != null &&
                        contentPage.getPageInfo().getAttributes() != null &&
                        contentPage.getPageInfo().getAttributes().getContentType() != null){
                    contentType = contentPage.getPageInfo().getAttributes().getContentType();
                }
                AnalyticsUtils.getInstance().trackEventForCleverTap("click_event",
                        analyticsManager.generateClickEventMap("share",contentType));
                if (contentPage != null && contentPage.getPageInfo() != null && contentPage.getPageInfo().getAttributes() != null) {
                    if (contentPage.getPageInfo().getAttributes().getMediaContentType() != null) {
                        AnalyticsManager.getInstance().setMediaType(contentPage.getPageInfo().getAttributes().getMediaContentType());
                    }

                    if (contentPage.getPageInfo().getAttributes().getTvShowName() != null) {
                        AnalyticsManager.getInstance().setSeriesName(contentPage.getPageInfo().getAttributes().getTvShowName());
                    }
                    if (contentPage.getPageInfo().getAttributes().getNetworkName() != null) {
                        AnalyticsManager.getInstance().setPartnerName(contentPage.getPageInfo().getAttributes().getNetworkName());
                    }
                }
                if (shareInfo != null) {
                    Configs config = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
                    String baseurl = "";
                    if(config!=null && config.getSiteURL() != null){
                        baseurl = config.getSiteURL();
                    }
                    // The link is the site URL plus "/" (when it does not already end with one)
                    // plus the page path. A site URL of one character or less gives the
                    // description alone.
                    DownloadUtils.shareContent(getActivity(),null,shareInfo.getDescription()+" "+ ((baseurl.length()>1)?baseurl+(baseurl.endsWith("/")?"":"/")+ contentPage.getPageInfo().getPath():""));


                }
            }
        });
        details_extra_buttons_divider = detailView.findViewById(R.id.details_extra_buttons_divider);
        details_watch_list_layout =(LinearLayout) detailView.findViewById(R.id.details_watch_list_layout);
        watchlistTextTv =(TextView) detailView.findViewById(R.id.watchlistText_tv);
        details_add_watch_list_btn = (ImageView)detailView.findViewById(R.id.details_add_watch_list_btn);
        details_watch_list_layout.setOnClickListener(new View.OnClickListener(){
            // Fills analytics and tracks the favourite tap, then runs the sign-in popup, which
            // returns at once for signed-in users, and then the favourite toggle.
            public void onClick(View v){
                if (contentPage != null && contentPage.getPageInfo() != null && contentPage.getPageInfo().getAttributes() != null) {
                    if (contentPage.getPageInfo().getAttributes().getMediaContentType() != null) {
                        AnalyticsManager.getInstance().setMediaType(contentPage.getPageInfo().getAttributes().getMediaContentType());
                    }

                    if (contentPage.getPageInfo().getAttributes().getTvShowName() != null) {
                        AnalyticsManager.getInstance().setSeriesName(contentPage.getPageInfo().getAttributes().getTvShowName());
                    }
                    if (contentPage.getPageInfo().getAttributes().getNetworkName() != null) {
                        AnalyticsManager.getInstance().setPartnerName(contentPage.getPageInfo().getAttributes().getNetworkName());
                    }
                }

                analyticsManager.setFavorite(mTitle !=null? mTitle :"-1");
                if (contentPage != null && contentPage.getPageButtons() != null && contentPage.getPageButtons().getIsFavourite() != null) {
                    if (contentPage.getPageButtons().getIsFavourite()) {
                        analyticsManager.setAction("Removed from Favourites");
                    } else {
                        analyticsManager.setAction("Added to Favourites");
                    }

                }
                analyticsManager.setSource("Details");
                AnalyticsUtils.getInstance().trackEventForAppsflyerAndBranchIO("Favourites_CTA", analyticsManager.generateFavCTA(analyticsManager.getSource(), analyticsManager.getPartnerName(), mTitle !=null ? mTitle : "-1", analyticsManager.getMediaType(),analyticsManager.getAction()));
                showSigninSignupPopup("AddToWatchList" , null );
                updateWatchList();
            }
        });
        details_start_over_layout =(LinearLayout) detailView.findViewById(R.id.details_start_over_layout);
        start_over_icon =(ImageView) detailView.findViewById(R.id.details_start_over_icon);
        start_over_icon.setOnClickListener(new View.OnClickListener(){
            // Marks the start-over button type, and navigates only when the icon carries a tag and
            // a context exists; the click event is tracked only then.
            public void onClick(View v){
                ((MainActivity)getActivity()).setButtonType(ButtonType.START_OVER);
                if(v!=null && v.getTag()!=null && context!=null){
                    NavigationUtils.openNavigationFragment(v.getTag().toString(),context);

                    String contentType = null;
                    if(contentPage != null &&
                            contentPage.getPageInfo() != null &&
                            contentPage.getPageInfo().getAttributes() != null &&
                            contentPage.getPageInfo().getAttributes().getContentType() != null){
                        contentType = contentPage.getPageInfo().getAttributes().getContentType();
                    }
                    AnalyticsUtils.getInstance().trackEventForCleverTap("click_event",
                            analyticsManager.generateClickEventMap("start over",contentType));
                }
            }
        });
        return detailView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops order polling so no status callback reaches a destroyed fragment.
        if (handler != null)
            handler.removeCallbacks(transactionAction);
    }

    @Override
    public void onDestroyView() {
        // Collapses the toolbar, hides the record button, clears the shared view pool and restores
        // MainActivity's toolbar theme.
        super.onDestroyView();
        if (fragmentHost != null) {
            fragmentHost.expandToolBar(false);
        }

        hideRecordButton();
        recycledViewPool.clear();
        ((MainActivity) getActivity()).updateToolBarTheme(1, true);
    }


    @Override
    public void onDownloadStatusChanged(boolean isDownloadCompleted, boolean isDownloadInprogress, final String pathId) {
        try {
            if (isDownloadCompleted) {
                Toast.makeText(getActivity(), "Content downloaded successfully", Toast.LENGTH_SHORT).show();
                if (pathId.equalsIgnoreCase(mPath)) {
                    isDownloadItem = true;
                    mOfflineDownloadImage.setImageResource(R.drawable.ic_downloded);
                    download_text.setText(getActivity().getResources().getString(R.string.downloaded));
                } else {
                    isDownloadItem = false;
                    isDownloadingProgress = false;
                }
                JSONObject json = new JSONObject();
                json.put("path", pathId);
                // The server update's result only adjusts local flags; no view changes here.
                OttSDK.getInstance().getMediaManager().updateOfflineDownload(json, new MediaCatalogManager.MediaCatalogCallback<String>() {
                    @Override
                    public void onSuccess(String content) {
                        isDownloadingProgress = false;
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        isDownloadingProgress = false;
                        isDownloadItem = false;

                    }
                });
                mPathList.remove(pathId);
            } else if (isDownloadInprogress) {
                isDownloadingProgress = true;
                updateOfflineIcon(false, true, isDownloadPlayAble);
            } else {
                isDownloadItem = false;
                isDownloadingProgress = false;
                mPathList.remove(pathId);
            }
        } catch (Exception e) {
            isDownloadingProgress = false;
            isDownloadItem = false;
        }
    }

    // The row controller reports through CardCallbacks; these go to the AdapterCallbacks handlers.
    @Override
    public void onCardClicked(Object item, int position) {
        onItemClicked(item, position);
    }

    @Override
    public void onCardAction(Object item, int position, View view, int actionType) {
        onActionItemClicked(item, position, view, actionType);
    }

    @Override
    public void onViewAllClicked(Object item) {
        onHeaderClicked(item);
    }

    @Override
    public void onHeaderClicked(Object cardObject) {
        //Switch fragment directly.
        trackEvents(cardObject, mTitle + AnalyticsUtils.EVENT_PAGE_NETWORK_POSTFIX);
        NavigationUtils.showViewAllFragment(getActivity(), PageType.Details, cardObject, "");
        if (fragmentHost != null) {
            fragmentHost.expandToolBar(false);
        }
    }

    @Override
    public void onItemClicked(Object cardItemObject, int position) {
        MainActivity act = (MainActivity) getActivity();

        if (!act.isClicked()) {
            act.setClicked(true);
            act.clickHandler.postDelayed(act.isClickedRunnable, 1000);

            if (mContentType != null && mContentType.equalsIgnoreCase("network")) {
                if (mTitle != null && mTitle.trim().length() > 0) {
                    trackEvents(cardItemObject, mTitle + AnalyticsUtils.EVENT_PAGE_NETWORK_POSTFIX);
                }
            }
            String code = "";
            // The carousel position must be inside listRows; otherwise an empty tracking code is
            // used and no row is updated.
            if (MyRecoManager.getInstance().getCarouselPosition() < listRows.size()) {
                SectionRow lrwc = listRows.get(MyRecoManager.getInstance().getCarouselPosition());
                if (listRows.get(MyRecoManager.getInstance().getCarouselPosition()).getHeader() != null && listRows.get(MyRecoManager.getInstance().getCarouselPosition()).getHeader().getTrackingId() != null) {
                    code = listRows.get(MyRecoManager.getInstance().getCarouselPosition()).getHeader().getTrackingId();
                }
                lrwc.setSelectedIndex(position);

                if (lrwc.getHeader() != null && lrwc.getHeader().getCode() != null) {
                    MyRecoManager.getInstance().setCarousalCode(lrwc.getHeader().getCode());

                }
            }


            NavigationUtils.handleCardClick(this, getActivity(), cardItemObject, AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_NETWORK_PAGE, code, AnalyticsManager.getInstance().getVIDEO_SCREEN_SOURCE());
        }
    }

    @Override
    public void onItemClicked(Object cardItemObject, int position, ImageView sharedView) {
        MainActivity act = (MainActivity) getActivity();
        if (!act.isClicked()) {
            act.setClicked(true);
            act.clickHandler.postDelayed(act.isClickedRunnable, 1000);

            if (mContentType != null && mContentType.equalsIgnoreCase("network")) {
                if (mTitle != null && mTitle.trim().length() > 0) {
                    trackEvents(cardItemObject, mTitle + AnalyticsUtils.EVENT_PAGE_NETWORK_POSTFIX);
                }
            }
            String code = "";
            if (MyRecoManager.getInstance().getCarouselPosition() < listRows.size()) {
                SectionRow lrwc = listRows.get(MyRecoManager.getInstance().getCarouselPosition());
                if (listRows.get(MyRecoManager.getInstance().getCarouselPosition()).getHeader() != null && listRows.get(MyRecoManager.getInstance().getCarouselPosition()).getHeader().getTrackingId() != null) {
                    code = listRows.get(MyRecoManager.getInstance().getCarouselPosition()).getHeader().getTrackingId();
                }
                lrwc.setSelectedIndex(position);

                if (lrwc.getHeader() != null && lrwc.getHeader().getCode() != null) {
                    MyRecoManager.getInstance().setCarousalCode(lrwc.getHeader().getCode());

                }
            }


            NavigationUtils.handleCardClick(this, getActivity(), cardItemObject, AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_NETWORK_PAGE, code, AnalyticsManager.getInstance().getVIDEO_SCREEN_SOURCE());
        }
    }

    @Override
    public void onActionItemClicked(Object cardItemObject, int position, View sharedView, int actionType) {

    }

    public void OnRecordOptionSelected(Object itemObject, int position) {

    }

    @Override
    public void onResume() {
        // Resets the partner toolbar and title, updates the toolbar, and refetches when returning
        // from sign-in or sign-up. The header is then rebuilt on every resume.
        super.onResume();

        ((MainActivity) getActivity()).enablePartnerTollBar(false);

        ((MainActivity) getActivity()).setPartnerheaderTitleAndLogo("");

        if (getActivity() != null && (MainActivity) getActivity() != null)
            ((MainActivity) getActivity()).updateToolBar(false, "", false);

        if (Configurations.redirectingFromSignInOrSignUp) {
            Configurations.redirectingFromSignInOrSignUp = false;
            getNextPageResponse();
        }
        ((MainActivity) getActivity()).gdprCookiePolicy();
        setDetailsHeadData();
    }

    public void setDetailsHeadData() {
        // Builds the header from the first content pane: title, analytics title and background
        // image. Channel and network pages collapse the toolbar, hide buttons and description, and
        // return early. Other pages expand the toolbar and show the detail header, lists and
        // description. Nothing happens without a host.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updateToolBarTheme(0, false);
        }
        detailsExtraButtonsLayout.setVisibility(View.VISIBLE);
        mTitle = "";
        mCast = "";
        mDirector = "";
        if (fragmentHost != null) {
            if (contentPage != null && contentPage.getPageData() != null) {
                int i = 0;
                for (i = 0; i < contentPage.getPageData().size(); i++) {

                    if (contentPage.getPageData().get(i).getPaneType().equalsIgnoreCase("content")) {
                        fragmentHost.setTitle(contentPage.getPageData().get(i).getContent().getTitle());
                        mTitle = contentPage.getPageData().get(i).getContent().getTitle();
                        fragmentHost.showBottomBar(false);

                        imageUrl = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(contentPage.getPageData().get(i).getContent().getBackgroundImage());
                        break;
                    }
                }
            }
            if (contentPage != null) {
                PageInfo pageInfo = contentPage.getPageInfo();
                if (pageInfo != null) {
                    if (pageInfo.getAttributes() != null)
                        if (pageInfo.getAttributes().getMediaContentType() != null) {
                            mMediaContentType = pageInfo.getAttributes().getMediaContentType();
                        }
                }
                if (pageInfo != null) {
                    if (pageInfo.getAttributes() != null)
                        if (pageInfo.getAttributes().getContentType() != null) {
                            mContentType = pageInfo.getAttributes().getContentType();
                        }
                }
                if (tabsMap != null && tabsMap.size() > 0) {
                    tabLayout.setVisibility(View.VISIBLE);
                }
                // Channel and network pages return before the detail header and toolbar expansion
                // below.
                if (mContentType != null && (mContentType.equalsIgnoreCase("channel") || mContentType.equalsIgnoreCase("network"))) {
                    fragmentHost.expandToolBar(false);
                    if (mPartnerMenuTabList != null && mPartnerMenuTabList.size() > 0) {
                        verticalRecyclerView.setVisibility(View.GONE);
                    }
                    buttonRecyclerView.setVisibility(View.GONE);
                    descriptionLayout.setVisibility(View.GONE);

                    if (mContentType.equalsIgnoreCase("tvshowdetails")) {
                        fragmentHost.showBottomBar(false);
                        detailsExtraButtonsLayout.setVisibility(View.GONE);


                    }

                    if (mContentType.equalsIgnoreCase("network")) {
                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).updateToolBarTheme(0, false);
                        }

                        //Update tab color for partner
                        if (mPartnerMenuTabList != null && mPartnerMenuTabList.size() > 0) {
                            // Network pages with partner tabs give the tab strip the partner
                            // background and theme indicator color.
                            tabLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
                            tabLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.tab_partner_bg));
                            tabLayout.setSelectedTabIndicatorColor(getActivity().getResources().getColor(R.color.rm_theme_color));
                        }

                    }
                    return;
                }
            }

            fragmentHost.updateDetailHeader(contentPage, 0);
            fragmentHost.expandToolBar(true);
            fragmentHost.showBottomBar(false);
            verticalRecyclerView.setVisibility(View.VISIBLE);
            buttonRecyclerView.setVisibility(View.VISIBLE);
            descriptionLayout.setVisibility(View.VISIBLE);

        }

    }

    public void setSavedSourceDetails(String sourceDetails) {
        this.savedSourceDetails = sourceDetails;
    }

    public void setSavedSubSourceDetails(String subSourceDetails) {
        this.savedSubSourceDetails = subSourceDetails;
    }

    @Override
    public void showContentLayout(boolean isVisible) {
        showErrorView(!isVisible);
        if (verticalRecyclerView != null) {
            verticalRecyclerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void showPaymentProgress(boolean isVisible) {
        if (mPaymentProgressBar != null) {
            mPaymentProgressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
    public void showRecordButton(boolean isRecord) {
        // true shows the record label on the badge color; false shows stop-record on grey. Either
        // way the button becomes visible.
        recordButton.setVisibility(View.VISIBLE);
        if (isRecord) {
            recordButton.setText(getResources().getString(R.string.rec));
            recordButton.setBackgroundColor(getResources().getColor(R.color.badge_bg_color));
        } else {
            recordButton.setText(getResources().getString(R.string.stoprec));
            recordButton.setBackgroundColor(getResources().getColor(R.color.greyish));
        }
        recordButton.setVisibility(View.VISIBLE);
    }
    public void updateDataWithRecordState() {
        ((MainActivity) getActivity()).doSectionsRefresh = true;
        ((MainActivity) getActivity()).doEPGCacheRefresh = true;
        ((MainActivity) getActivity()).doListRefresh = true;
        RestAdapter.enableCache(false);
        getNextPageResponse();
    }

    public void updateOfflineDownloadProgress() {
        // Updates the bar from the shared list while a download is running. Example: a percentage
        // of "37.8" sets progress 37, since the double is truncated to an int.
        if (getActivity() == null || !isDownloadingProgress) {
            return;
        }
        OfflineDownloadData offlineDownloadDataObject = getOfflineDownloadData();
        if (offlineDownloadDataObject != null && offlineDownloadDataObject.getDownloadedPercentage() != null) {
            if (download_progress != null) {
                download_progress.setProgress((int) Double.parseDouble(offlineDownloadDataObject.getDownloadedPercentage()));
            }
        }

    }


    public void updateOfflineList(List<OfflineDownloadData> offlineDownloadsList) {
        // Replaces the shared offline list and finds this page's entry. In progress, it updates
        // the bar, redraws and polls again after 1500 ms. Finished marks the page downloaded. No
        // entry marks it not downloaded and removes the path so a new download can start.
        offlineDownloadDataList.clear();
        offlineDownloadDataList.addAll(offlineDownloadsList);
        OfflineDownloadData offlineDownloadDataObject = null;
        for (int i = 0, size = offlineDownloadDataList.size(); i < size; i++) {
            if (offlineDownloadDataList.get(i).getPath().equalsIgnoreCase(targetPath)) {
                offlineDownloadDataObject = offlineDownloadDataList.get(i);
                break;

            }
        }

        if (offlineDownloadDataObject != null && offlineDownloadDataObject.getDownloadInProgress() != null) {
            if (offlineDownloadDataObject.getDownloadInProgress()) {
                if (offlineDownloadDataObject.getDownloadedPercentage() != null) {
                    if (download_progress != null) {
                        download_progress.setProgress((int) Double.parseDouble(offlineDownloadDataObject.getDownloadedPercentage()));
                    }
                }
                isDownloadItem = false;
                updateOfflineIcon(false, true, isDownloadPlayAble);

                if (progressHandler != null) {
                    progressHandler.removeCallbacks(progressRunnable);
                    progressHandler.postDelayed(progressRunnable, 1500);
                }

            } else {
                isDownloadItem = true;
                updateOfflineIcon(true, false, isDownloadPlayAble);
                if (!isDownloadItem) {
                    mPathList.remove(targetPath);
                }
            }
        } else {
            isDownloadItem = false;
            updateOfflineIcon(false, false, isDownloadPlayAble);
            //Offline data has been deleted so remove from list for download
            mPathList.remove(targetPath);
        }
    }



    public void updateWatchListIcon() {

        if (contentPage != null && contentPage.getPageButtons() != null && contentPage.getPageButtons().getIsFavourite()) {
            details_add_watch_list_btn.setImageResource(R.drawable.heart_selected);
            watchlistTextTv.setText(getActivity().getResources().getString(R.string.favourited));
            analyticsManager.setFavorite(mTitle);
        } else {
            details_add_watch_list_btn.setImageResource(R.drawable.heart);
            watchlistTextTv.setText(getActivity().getResources().getString(R.string.favourite));
            analyticsManager.setFavorite("");
        }
    }


    private void getNextPageResponse(String url) {
        // Fetches the page at url and opens it as a new detail screen through MainActivity; on
        // failure only progress is hidden.
        showProgress(true);
        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageContent(url, new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {

            @Override
            public void onSuccess(ContentPage content) {
                showProgress(false);
                ((MainActivity) getActivity()).goToDetail(content);
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                showProgress(false);
                CustomLog.e(TAG, "on failure");
            }
        });

    }


    private void trackEvents(Object cardItemObject, String eventName) {
        // Card taps send the card title as show name; header taps use a view-all label plus the
        // header name. The label replaces eventName only when non-empty, and a
        // NullPointerException while reading the card is ignored.
        String eventLabel = "";
        HashMap<String, String> mPlayAttributes = new HashMap<>();

        try {
            if (cardItemObject != null && cardItemObject instanceof Card) {
                mPlayAttributes.put(AnalyticsV2.ATTRIBUTE_SHOWNAME, ((Card) cardItemObject).getDisplay().getTitle());
            } else if (cardItemObject != null && cardItemObject instanceof HeaderItemWithControls) {
                eventLabel = AnalyticsUtils.EVENT_VIEW_ALL + ((HeaderItemWithControls) cardItemObject).getName();
            }
        } catch (NullPointerException ex) {
        }
        AnalyticsUtils.getInstance().trackAnalyticsEvent(ScreenType.NETWORK, null, cardItemObject, null, eventLabel.trim().length() > 0 ? eventLabel : eventName, eventName, mPlayAttributes);
    }


    private void trackEvents(String eventName, ScreenType type, String episodeName) {
        try {
            HashMap<String, String> mPlayAttributes = new HashMap<>();

            // The episode name is added only when longer than one character after trimming.
            if (episodeName != null && episodeName.trim().length() > 1) {
                mPlayAttributes.put(AnalyticsUtils.ATTRIBUTE_EPISODE_NAME, episodeName);
            }


            CustomLog.e(TAG,"#ATTRIBUTE_EPISODE_NAME : "+episodeName);

            AnalyticsUtils.getInstance().trackAnalyticsEvent(type, null, null, null, eventName, screenSource, mPlayAttributes);
        } catch (NullPointerException ex) {
        }
    }



    private void trackEvents(String eventName, String controlsName, ScreenType type) {
        // Tracks a details button tap, putting the button text under the controls attribute.
        try {
            HashMap<String, String> mPlayAttributes = new HashMap<>();
            mPlayAttributes.put(AnalyticsUtils.ATTRIBUTE_DETAILS_CONTROLS, controlsName);
            CustomLog.e(TAG,"#ATTRIBUTE_DETAILS_CONTROLS : "+controlsName);
            AnalyticsUtils.getInstance().trackAnalyticsEvent(type, null, null, null, eventName, screenSource, mPlayAttributes);
        } catch (NullPointerException ex) {
        }
    }

    /**
     * Section tab adapter. Each page is a GridFragment given one section, the page path and title,
     * and a navigation label built from the tab title.
     */
    public class FragmentPagerAdapter extends FragmentStatePagerAdapter {
        public FragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Count follows the selected menu tab's sections when menu tabs are active, else
            // sectionsInfo.
            return (isMenuTabsAvailable) ? tabsMap.get(mTabsList.get(selectedMainMenuTab).getCode()).size() : sectionsInfo.size();
        }


        @Override
        public Fragment getItem(int p) {
            OttLog.error("position" , "++++++++++"+p);
            Bundle bundle = new Bundle();
            Fragment fragobj = new GridFragment();
            bundle.putParcelable(NavigationConstants.SECTIONDATA, (isMenuTabsAvailable) ? tabsMap.get(mTabsList.get(selectedMainMenuTab).getCode()).get(p) : sectionsInfo.get(p));
            bundle.putString(NavigationConstants.PAGEPATH, contentPage.getPageInfo().getPath());
            if (title != null)
                bundle.putString(NavigationConstants.TITLE, title);

            bundle.putString(NavigationConstants.PAGE_TYPE, PageType.Details.getValue());
            bundle.putString(NavigationConstants.NAV_FROM_PATH,AnalyticsV2.EVENT_DETAILSTAB+ AnalyticsV2.VALUE_DELIMETER+getTitle(p));
            fragobj.setArguments(bundle);
            return fragobj;
        }

        @Override
        public CharSequence getPageTitle(int p) {
            return getTitle(p);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            Fragment fragment = (Fragment) object;
            FragmentManager manager = fragment.getFragmentManager();
            if (manager != null) {
                FragmentTransaction trans = manager.beginTransaction();
                trans.remove(fragment);
                trans.commitAllowingStateLoss();
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    public class FragmentPartnerPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Partner tab adapter; each page is a content fragment built from one partner card's title
         * and target path.
         */
        public FragmentPartnerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mPartnerMenuTabList == null ? 0 : mPartnerMenuTabList.size();
        }


        @Override
        public Fragment getItem(int p) {
            return NavigationUtils.createContentFragment(mPartnerMenuTabList.get(p).getDisplay().getTitle(), mPartnerMenuTabList.get(p).getTarget().getPath(), p);
        }

        @Override
        public CharSequence getPageTitle(int p) {
            return mPartnerMenuTabList.get(p).getDisplay().getTitle();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            Fragment fragment = (Fragment) object;
            FragmentManager manager = fragment.getFragmentManager();
            if (manager != null) {
                FragmentTransaction trans = manager.beginTransaction();
                trans.remove(fragment);
                trans.commitAllowingStateLoss();
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    public class DetailViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        Context context;
        List mList;
        public static final int BUTTON = 0;

        private MainActivity.ItemClickListener onItemClickListener;
        public DetailViewAdapter(Context context, List mList) {

            this.context = context;
            this.mList = mList;

        }




        @Override
        public int getItemViewType(int position) {
            // Content elements use the BUTTON type; anything else falls back to the default type.
            if (mList != null && mList.size() > 0) {
                if (mList.get(position) instanceof Content.Elements) {
                    return BUTTON;
                }
            }
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case BUTTON:
                    ButtonViewHolder buttonHolder = (ButtonViewHolder) holder;
                    // One listener is shared by every button; the element comes from the tag set
                    // in createButton.
                    View.OnClickListener listener = view -> {
                        Content.Elements selectedElement = (Content.Elements) view.getTag();
                        if(!isButtonClicked) {
                            isButtonClicked = true;
                            // Ignore further clicks for one second
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isButtonClicked = false;
                                }
                            }, 1000);
                            fetchLatestUserinfo();
                            String s = null;
                            if (contentPage != null && contentPage.getPageInfo()!= null && contentPage.getPageInfo().getAttributes() != null
                            && contentPage.getPageInfo().getAttributes().getContentType() != null){
                                s = contentPage.getPageInfo().getAttributes().getContentType();
                            }
                            // Clicks are tracked by subtype, with "watch_latest_episode" reported
                            // as "Watch Now".
                            AnalyticsUtils.getInstance().trackEventForCleverTap("click_event", analyticsManager.generateClickEventMap(((selectedElement.getElementSubtype().toLowerCase().contains("watch_latest_episode")) ? "Watch Now" : selectedElement.getElementSubtype().toLowerCase()), s));
                            if (selectedElement.getElementType().equalsIgnoreCase("button")) {
                                // Deep-linking buttons go through fetchDeepLinkInfo and end here;
                                // a blank target does nothing.
                                if (selectedElement.getProperties() != null && selectedElement.getProperties().getIsDeeplinking() != null &&
                                        selectedElement.getProperties().getIsDeeplinking().trim().length() > 0 && selectedElement.getProperties().getIsDeeplinking().trim().equalsIgnoreCase("true")) {
                                    if (selectedElement.getTarget() != null && selectedElement.getTarget().trim().length() > 0) {
                                        if (selectedElement.getElementSubtype().toLowerCase().contains("watch_latest_episode")){
                                            // Example: target "show-123" sets assetId to "123" for
                                            // the partner launch.
                                            if (selectedElement.getTarget() != null &&  selectedElement.getTarget().contains("-")&& selectedElement.getTarget().split("-").length > 1){
                                                assetId =  selectedElement.getTarget().split("-")[1];
                                            }
                                        }
                                        fetchDeepLinkInfo(selectedElement.getTarget());
                                    }

                                    return;
                                } else {
                                    trackEvents(AnalyticsUtils.EVENT_PAGE_DETAILS, selectedElement.getData(), ScreenType.DETAILS);
                                    // Sign-in sets the return flag so the page refetches on
                                    // resume.
                                    if (selectedElement.getElementSubtype().equalsIgnoreCase("signin")) {
                                        analyticsManager.setSignInScreenCTA("details");
                                        Configurations.redirectingFromSignInOrSignUp = true;
                                        ((MainActivity) context).launchSigninPage(false, -1);
                                        return;
                                    } else if (selectedElement.getElementSubtype().equalsIgnoreCase("signup")) {
                                        return;
                                    } else if (selectedElement.getElementSubtype().equalsIgnoreCase("subscribe")) {
                                        // Subscribe: signed-out users get the popup; signed-in
                                        // users open the plans web page with the return flag set.
                                        if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() == null) {
                                            showSigninSignupPopup("subscribe", null);
                                        } else {
                                            Configurations.redirectingFromSignInOrSignUp = true;
                                            ((MainActivity) context).selectHomeOnPopFromWebView = true;
                                            AnalyticsManager.getInstance().setNavFrom("Details");
                                            ((MainActivity) context).launchWebviewPlansPage(false, null);
                                        }
                                        return;
                                    } else if (selectedElement.getElementSubtype().equalsIgnoreCase("rent")) {
                                        // Rent goes to getPackageListFromServer with the subtype
                                        // "rent".
                                        getPackageListFromServer(selectedElement.getElementSubtype());
                                        return;
                                    }
                                }
                            }
                            // Resume, trailer and start-over buttons set MainActivity's button
                            // type before navigating to the target.
                            if (selectedElement.getData().toLowerCase().contains("resume"))
                                ((MainActivity) getActivity()).setButtonType(ButtonType.RESUME);
                            if (selectedElement.getData().toLowerCase().contains("trailer"))
                                ((MainActivity) getActivity()).setButtonType(ButtonType.TRAILER);
                            if (selectedElement.getElementSubtype().toLowerCase().contains("startover"))
                                ((MainActivity) requireActivity()).setButtonType(ButtonType.START_OVER);
                            NavigationUtils.openNavigationFragment(selectedElement.getTarget(), (FragmentActivity) context);
                        }
                    };
                    createDynamicButtons(buttonHolder,mList, listener);
                    break;
            }
        }




        @Override
        public int getItemCount() {
            // One item holds all buttons, laid out by createDynamicButtons.
            return 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;

            switch (viewType) {
                case BUTTON:
                    // Layouts for row items
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_button_item, parent, false);
                    // The holder receives the activity as its context and the button list.
                    holder = new ButtonViewHolder(getActivity(), view, onItemClickListener, mList);
                    break;

                default:
                    break;
            }
            return holder;
        }

        public void setItemClickListener(MainActivity.ItemClickListener itemClickListener) {
            this.onItemClickListener = itemClickListener;
        }
    }

}
