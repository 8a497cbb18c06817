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
import com.evberen.ott.interfaces.DialogListener;
import com.evberen.ott.interfaces.FragmentHost;
import com.evberen.ott.player.offlinedownload.DownloadTracker;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.UiUtils;
import com.evberen.ott.views.VerticalRecyclerView;
import com.evberen.ott.widget.ListRowWithControls;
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

public class DetailsFragment extends RowFragment implements AdapterCallbacks, UiUtils.ContentDownloadStatusListener  {

    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    private String TAG = getClass().getSimpleName();
    private RowController rowController;
    private FragmentActivity context;
    private FragmentHost fragmentHost;
    private DownloadTracker downloadTracker;

    AnalyticsManager analyticsManager;
    String mTitle = "", mCast = "", mDirector = "";
    private String imageUrl = "";
    private View detailView;
    private LinearLayout errorLayout;
    private TextView description, premium_badge, badge_4k, castView, directorView, dolby_badge,pg_rating,advisory_text,watchlistTextTv, availableLabelTv,availableInLangTv;
    public ProgressBar download_progress;
    public ProgressBar mPaymentProgressBar;
    private NestedScrollView main_content;
    private TextView recordButton;
    private ImageView details_share_btn, vodChannelImage;
    private LinearLayout offline_download_layout, share_layout;
    private ImageView details_add_watch_list_btn;
    private AppCompatImageView avatarImageView;
    LinearLayout premium_4kdolby_layout;
    private LinearLayout details_rental_info;
    private boolean isDownloadingProgress = false;
    private ImageView mOfflineDownloadImage;
    private boolean isOfflineContent = false;
    private boolean isDownloadItem = false;
    private TextView details_rental_info_text, download_text, vodChannelTitle;
    private String title;
    private ShareInfo shareInfo;
    private String downloadPlayAbleMessage = "";
    private boolean isButtonClicked = false;
    private boolean isDownloadPlayAble = false;
    /**
     * Static, so this list is shared by every DetailsFragment instance and outlives any single
     * one.
     */
    private static ArrayList<OfflineDownloadData> offlineDownloadDataList = new ArrayList<>();
    private LinearLayout details_start_over_layout;
    private android.widget.ImageView start_over_icon;
    /**
     * Static, so the last listener assigned is seen by all instances.
     */
    static DialogListener mListener;
    public Dialog dialog;
    boolean isDynamicName = false;

    /* Adding watch list*/
    private LinearLayout details_watch_list_layout;
    private View details_extra_buttons_divider,details_extra_buttons_divider1,details_extra_buttons_divider3;
    private RelativeLayout detailsExtraButtonsLayout;

    private String assetId;
    private String trailerAssetId;
    private ContentPage contentPage;
    private List<Banner> bannerList;
    private List<Content.Elements> buttonList;
    private RecyclerView buttonRecyclerView;
    private RelativeLayout descriptionLayout;
    private List mList;
    private List<Section> sectionsInfo;
    private TabLayout tabLayout;
    private TabLayout mMenuTab;
    private TabLayout partnerTabLayout;
    private ViewPager viewPager;
    private FragmentPagerAdapter mPagerAdapter;
    private FragmentPartnerPagerAdapter mPartnerPagerAdapter;
    public GridLayoutManager gridLayoutManager;
    public LinearLayoutManager linearLayoutManager;
    public LinearLayoutManager verticalLayoutManager;
    public VerticalRecyclerView verticalRecyclerView;

    //ads
    String[] adSlotList;
    private List<NativeAd> nativeAdList = new ArrayList<>();
    private String adPageType = "";
    String adBottom = "";
    String bottomAdStlye = "";
    boolean isBottomAdAdded = false;
    boolean isListPageType = false;

    //rows
    private boolean APIloading = false;
    private List<ListRowWithControls> listRows = new ArrayList<>();
    /**
     * One pool shared by all row RecyclerViews, so rows with the same view types can reuse each
     * other's item views.
     */
    private RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    private List<Section> loadMoreSections = new ArrayList<>();
    private int MAX_SECTIONS = 4;
    private int mRowCount = 0;

    private String targetPage = "details";
    private String targetPath = "";
    private String screenSource = "";
    private String channelName = "";
    private String network_name = "";
    private String networkCode = "";
    private String network_image = "";
    private boolean isSdk = false;
    private String partnerContentType = "";
    private String contentType = "";

    //menu tabs
    private boolean isMenuTabsAvailable = false;
    private HashMap<String, List<Section>> tabsMap = new HashMap<>();
    private List<Tabs> mTabsList = new ArrayList<>();
    private List<Card> mPartnerMenuTabList = new ArrayList<>();
    /**
     * Starts at -1, which is outside any tab index.
     */
    private int selectedMainMenuTab = -1;
    private String mContentType = "";
    private String contentCode = "";
    private String partnerCode = "";
    private String mMediaContentType = "";

    private String savedSubSourceDetails = "";
    private String savedSourceDetails = "";
    String mPath = "";

    //transaction status
    private ArrayList<String> mPathList = new ArrayList<>();
    private String orderId = "";
    public boolean isTransactionDone = false;
    public boolean isTransactionalPack = false;//to check is this pack transactional
    //10 second check interval and 45 seconds max time
    private long TIME_OUT_DURATION = 45000, TIME_INTERVAL = 10000, transactionStatuCheckDuration = 0;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment. Both polling runnables rely on that thread.
     */
    final Handler handler = new Handler();
    /**
     * Polls the order status for orderId. Each run reschedules itself until isTransactionDone
     * turns true or the counted time reaches TIME_OUT_DURATION.
     */
    private final Runnable transactionAction = new Runnable() {
        @Override
        public void run() {
            //if transaction is still pending and elapsed time is less than 45 seconds
            OttLog.error(TAG, "checking order status "+transactionStatuCheckDuration);
            // Once the fragment is detached, polling stops and the transaction is treated as done.
            // This keeps the runnable from calling back into a fragment with no activity.
            if(getActivity() == null) {
                isTransactionDone = true;
                showProgress(false);
                handler.removeCallbacks(this);
                return;
            }
            if(!isTransactionDone && transactionStatuCheckDuration<TIME_OUT_DURATION) {
                getOrderStatus(orderId);
                // The counter grows by the interval rather than by real elapsed time, so a slow
                // order-status call does not shorten the number of checks.
                transactionStatuCheckDuration += TIME_INTERVAL;
                handler.postDelayed(this, TIME_INTERVAL);
            }else {
                isTransactionDone = false;
                handler.removeCallbacks(this);
                // Only a timeout leaves isTransactionDone true when the loop ends.
                if(transactionStatuCheckDuration>=TIME_OUT_DURATION)
                    isTransactionDone = true;
            }
        }
    };

    PageButtons.Record mChannelRecordObject;

    private int resumeProgress;

    private Handler progressHandler = new Handler();

    /**
     * Each run starts an async refresh of the offline data for targetPath and then updates the
     * visible download progress.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            new UiUtils.GetOfflineDataAsyncTask(DetailsFragment.this, targetPath, false, getActivity()).execute();
            updateOfflineDownloadProgress();
        }
    };



    //gets available packages list
    PaymentManager.PaymentCallback<PackageGeneric> callBack = new PaymentManager.PaymentCallback<PackageGeneric>() {
        @Override
        public void onFailure(com.evberen.ottsdk.model.Error error) {
            // Progress is hidden before the activity check, so it is cleared even when the
            // fragment is detached.
            showPaymentProgress(false);
            if(getActivity() == null) {
                return;
            }
            Toast.makeText(getActivity(),error.getMessage(),Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSuccess(PackageGeneric object) {
            showPaymentProgress(false);
            // A null or empty response ends here without navigation. The progress bar has already
            // been hidden.
            if (object == null || object.getPackageResponse().size() <1) return;
            HashMap<String, Object> map = new HashMap<>();
            // The map is built and the user is sent on only when the first response has at least
            // one package. Otherwise nothing happens.
            if (((PackageResponse) object.getPackageResponse().get(0)).getPackageInfo() != null &&
                    ((PackageResponse) object.getPackageResponse().get(0)).getPackageInfo().getPackages() != null &&
                    ((PackageResponse) object.getPackageResponse().get(0)).getPackageInfo().getPackages().size() > 0) {
                String title = ((PackageResponse) object.getPackageResponse().get(0)).getPackageInfo().getMaster().getName();
                String name = ((com.evberen.ottsdk.model.payments.packagefeature.Package) ((PackageResponse) object.getPackageResponse().get(0)).getPackageInfo().getPackages().get(0)).getName();
                int packId = ((com.evberen.ottsdk.model.payments.packagefeature.Package) ((PackageResponse) object.getPackageResponse().get(0)).getPackageInfo().getPackages().get(0)).getId();
                int masterPackId = ((com.evberen.ottsdk.model.payments.packagefeature.Package) ((PackageResponse) object.getPackageResponse().get(0)).getPackageInfo().getPackages().get(0)).getPackageMasterId();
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

                // A logged-out user gets the sign-in/sign-up popup with the same map and the
                // "rent" key instead of the payment screen.
                if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() == null) {//loads signup & signin popup
                    showSigninSignupPopup("rent", map);
                } else {
                    //loads payment screen
                    NavigationUtils.loadScreenActivityForResult(getActivity(), ScreenType.PAYMENTS, NavigationConstants.NAV_FROM_DETAILS, targetPath, 20, false, isTransactionalPack, map);
                }

            }

        }

    };

    /**
     * Same flow as callBack, but for the List<Packages> response. Here the package data comes from
     * the first entry of the first PackageInfo list.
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
                // The gateway falls back to an empty string when the response has no gateway or no
                // code.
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
                    NavigationUtils.loadScreenActivityForResult(getActivity(), ScreenType.PAYMENTS, NavigationConstants.NAV_FROM_DETAILS, targetPath, 20, false, isTransactionalPack, map);
                }

            }

        }
    };

    /**
     * Same flow for the List<PackagesV2> response. Unlike the other two callbacks, a failure only
     * hides the progress and shows no message.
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
                // The first supported gateway's code is used, or an empty string when the list is
                // null or empty.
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
                    NavigationUtils.loadScreenActivityForResult(getActivity(), ScreenType.PAYMENTS, NavigationConstants.NAV_FROM_DETAILS, targetPath, 20, false, isTransactionalPack, map);
                }

            }

        }
    };

    private AdUrlResponse adUrlResponse;

    /**
     * Appends the most recently loaded native ad as the last row. Nothing is added unless both
     * rows and ads exist.
     */
    private void addBottomAd() {
        CustomLog.d("DetailsFrag>>","ListSize>>"+listRows.size()+"<<nativeAdList_Size>>"+nativeAdList.size());
        if(listRows.size()>0 && nativeAdList.size()>0){
            ListRowWithControls list_ads = new ListRowWithControls(1, nativeAdList.get(nativeAdList.size()-1));
            list_ads.setAdType(bottomAdStlye);
            list_ads.setIsads(true);
            // Inserting at listRows.size() puts the ad after every content row.
            listRows.add(listRows.size(), list_ads);
            // Records that the bottom ad is now part of listRows.
            isBottomAdAdded = true;
        }
    }



    //asks for confirmation before canceling the running offline download
    private void cancelDownloadPopup(MainActivity activity){

        downloadTracker.onPauseDownloaded(context);
        HashMap<String, String> h = new HashMap<>();
        h.put("msg1", getActivity().getResources().getString(R.string.cancel_download_confirmation));
        NavigationUtils.showDialog(getActivity(),DialogType.CANCEL_DOWNLOAD_DIALOG, h, new DialogListener() {
            @Override
            public void itemClicked(boolean val_item, int position_item, HashMap map_value) {
                // Position 1 is the confirm-cancel choice. Any other position only resumes the
                // download.
                if(position_item==1) { // cancel download
                    // The resume call comes before the cancel, so the download is cancelled from a
                    // resumed state rather than a paused one.
                    downloadTracker.onResumeDownloaded(context);
                    Handler handler = new Handler();
                    Runnable rb = new Runnable() {

                        @Override

                        public void run() {

                            activity.cancelOfflineDownload(getOfflineDownloadData());
                            Toast.makeText(getActivity(), "Downloading is canceled", Toast.LENGTH_LONG).show();
                        }

                    };
                    // The cancel and its toast run 100 ms after the resume call, on the handler of
                    // the thread that handled the click.
                    handler.postDelayed(rb,100);
                }else { // cancel

                    downloadTracker.onResumeDownloaded(context);
                }
            }

            @Override
            public void itemClicked(boolean val_item, int position_item, int childPosition_item) {
            }
        });
    }

}
