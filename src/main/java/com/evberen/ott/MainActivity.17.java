package com.evberen.ott;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.BannerAdStatusListener;
import app.callbacks.CreatorHeaderListener;
import app.callbacks.DataUpdateCallback;
import app.callbacks.TitleHost;
import app.callbacks.ToolbarController;
import app.download.DownloadTracker;
import app.metainfo.PlayerSuggestionsFragment;
import app.player.PlayerFragment;
import app.poster.AutoPlayPosterModel;
import app.poster.BaseRailModel;
import analytics2.AnalyticsTracker;
import barcode.QrScanContract;
import barcode.QrScanOptions;
import barcode.QrScanResult;
import com.clevertap.android.sdk.s1_2;
import com.clevertap.android.sdk.t1_2;
import com.clevertap.android.sdk.t_2;
import com.clevertap.android.sdk.u1;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.evberen.ott.activity.BannerAdActivity;
import com.evberen.ott.activity.WelcomeVideoActivity;
import com.evberen.ott.cast.controller.MiniController;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.fragments.ActivateDeviceFragment;
import com.evberen.ott.fragments.AdFragment;
import com.evberen.ott.fragments.CatchUpSectionFragment;
import com.evberen.ott.fragments.DetailsFragment;
import com.evberen.ott.fragments.GridPageFragment;
import com.evberen.ott.fragments.HomeFragment;
import com.evberen.ott.fragments.ViewPagerFragment;
import com.evberen.ott.interfaces.InAppStatusListener;
import com.evberen.ott.player.offlinedownload.MediaDownloadService;
import com.evberen.ott.utils.AdUtils;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.views.Carousel;
import com.evberen.ott.views.WatchWhileLayout;
import com.evberen.ottsdk.model.EPG;
import com.evberen.ottsdk.model.EPGProgramsData;
import com.evberen.ottsdk.model.EPGUserChannels;
import com.evberen.ottsdk.rest.network.RestAdapter;

import eightbitlab.com.blurview.BlurView;

import io.branch.referral.Branch;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BannerAdActivity
        implements WatchWhileLayout.WatchWhileListener,
        ToolbarController,
        View.OnClickListener,CreatorHeaderListener,TitleHost,DataUpdateCallback,
        DownloadTracker.DownloadsChangedListener , BannerAdStatusListener, s1_2, t1_2, t_2 ,u1, InAppStatusListener {

    private static JSONObject mCastObject;
    String TAG = getClass().getName();
    public RelativeLayout accountHeaderLayout;
    public NestedScrollView partnerHeaderLayout;
    private DownloadTracker downloadTracker;
    private ProgressBar drawerProgressBar;
    private RelativeLayout mbottomLayout;
    private LinearLayout userProfilesLayout;
    private RecyclerView menuListRecyclerView;
    private ImageView rightArrow;
    private TextView recordButton;
    private Carousel mRecyclerView;
    private Carousel mPartnerRecyclerView;
    private int bannerAdsBottomMargin;
    private ImageView partner_header_logo;
    private TextView partner_header_title;
    private InterstitialAd interstitialAd;
    private BlurView blurView;

    private int dimen_110dp;
    private AutoPlayPosterModel autoplayPosterModel;
    private Object itemObject;

    private EPGUserChannels mEPGUserChannels;
    private EPGProgramsData mEPGProgramsData;
    private EPG epgData;

    private ViewPagerClickListener clickListener;
    private Context mContext;
    private PlayerSuggestionsFragment mUpNextFragment;

    public Toolbar toolbar;
    private TextView toolbar_title;
    public WatchWhileLayout mWatchWhileLayout;
    MiniController chromecast_loadingView;
    public Fragment mPlayerFragment;

    private TabLayout tabLayout;
    public ViewPagerFragment viewPagerFragment;

    private int playerCurrentState = 0;
    public ButtonType mButtonType = ButtonType.NONE;

    public boolean doSectionsRefresh = false;
    public boolean doListRefresh = false;
    private HashMap<String, Boolean> epgDataTracker = new HashMap<>();

    private boolean showBottomBarWhenBackStackChanged = false;
    public String currentSelectedTab = AnalyticsTracker.homePageName;
    String playerScreenSource = "";
    public String isNowPlayingPath = "";
    private boolean isChromeCastMinimized = false;
    private String mStreamPollKey="";
    public boolean isProfilesOpen = false;
    private boolean isClick = false;


    void playWelcomeVideo(){

        // Runs 100 ms later on the calling thread's looper. The result comes back with request
        // code 19.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent router_screen = new Intent(MainActivity.this, WelcomeVideoActivity.class);
                // Called both before and after the start so no transition animation is shown.
                overridePendingTransition(0, 0);
                startActivityForResult(router_screen, 19);
                overridePendingTransition(0, 0);
            }
        },100);

    }

    public void reFreshDownloads() {
        Logger2.debug("SSA>>", "reFreshDownloads");
        // The tracker belongs to the application, so it outlives this activity; this activity is
        // added as one of its listeners.
        downloadTracker = ((OTTApplication) getApplication()).getDownloadTracker();
        downloadTracker.addListener(this);
        try {
            Logger2.debug("MediaDownloadService","DownloadService.start");
            // DownloadService.start can throw IllegalStateException when the platform refuses to
            // start a service while the app is in the background. In that case the service is
            // started in foreground mode instead, so the download service still runs.
            DownloadService.start(this,MediaDownloadService.class);
        } catch (IllegalStateException e) {
            Logger2.debug("MediaDownloadService","DownloadService.startForeground");
            DownloadService.startForeground(this,MediaDownloadService.class);
        }
    }

    public void readDeepLinkData(){
        try {
            if (Branch.J() != null && Branch.J().K() != null) {
                JSONObject sessionParams = Branch.J().L();
                try {
                    String deepLinkPath;
                    Logger2.info(TAG, "sessionParams : " + sessionParams.toString());
                    if (sessionParams.has("$deeplink_path")) {
                        if (sessionParams.get("$deeplink_path") != null) {
                            deepLinkPath = sessionParams.get("$deeplink_path").toString();
                            Logger2.info(TAG, "deepLinkPath : " + deepLinkPath);
                            // Only a non-empty path is handed on; an empty value leaves the
                            // current deep link state untouched.
                            if( !TextUtils.isEmpty(deepLinkPath) ){
                                setDeeplinkUriPath(Uri.parse(deepLinkPath));
                            }
                        }
                    }
                } catch (JSONException e) {
                    Logger2.info(TAG, "JSONException : " + e.getMessage());
                }
            }
        }catch (Exception e){
            //Do nothing
        }
    }

    public void refreshAfterDark() {
        if (tabLayout.getTabAt(tabLayout.getSelectedTabPosition())
                        .i().toString() != null &&
                tabLayout.getTabAt(tabLayout.getSelectedTabPosition())
                        .i().toString().trim().equalsIgnoreCase("after_dark") &&
                (getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe) instanceof HomeFragment)
        ) {
            Fragment fragObj = getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe);
            if (fragObj instanceof HomeFragment) {
                ((HomeFragment) fragObj).pinUnlocked = true;
                // Unlocking stores the current time as the after-dark expiry before the home
                // content is reloaded.
                AppPreferences.getInstance(MainActivity.this).setAfterDarkExpiry(System.currentTimeMillis());
                ((HomeFragment) fragObj).reloadContent(false);
            }
        }
    }

    public void refreshFavourites(){
        if (tabLayout.getTabAt(tabLayout.getSelectedTabPosition())
                        .i().toString() != null &&
                tabLayout.getTabAt(tabLayout.getSelectedTabPosition())
                        .i().toString().trim().equalsIgnoreCase("favourites") &&
                (getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe) instanceof ViewPagerFragment)
        ) {
            Fragment fragObj = getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe);
            if (fragObj instanceof ViewPagerFragment) {
                ((ViewPagerFragment) fragObj).notifyCurrentPageShown();
            }
        }
    }

    public void refreshListpage() {
        // Acts only when a refresh was requested and the content frame holds a GridPageFragment.
        // Otherwise doListRefresh stays set for a later call.
        if (doListRefresh &&
                ((getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe) instanceof GridPageFragment))
        ) {
            // The cache is switched off only for a grid that is neither favourites nor in search
            // mode; loadContent runs in every case.
            if( !((GridPageFragment)getSupportFragmentManager()
                    .findFragmentById(com.ott.vodafoneplay.R.id.contentframe)).isFavourites && !((GridPageFragment)getSupportFragmentManager()
                    .findFragmentById(com.ott.vodafoneplay.R.id.contentframe)).searchMode
            ){
                RestAdapter.enableCache(false);
            }
            ((GridPageFragment) getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe)).loadContent(false);
            // Cleared after loading so one request causes exactly one reload.
            doListRefresh = false;
        }
    }

    public void refreshPager (){
        // The account tab is not rebuilt through the pager; it is relaunched on its own and the
        // method stops here.
        if( currentSelectedTab.equalsIgnoreCase(AnalyticsTracker.accountPageName) ) {
            launchAccountPage();
            return;
        }

        if (getSupportFragmentManager().findFragmentByTag("viewPagerFragment") != null) {
            getSupportFragmentManager()
                    .q()
                    .p(getSupportFragmentManager().findFragmentByTag("viewPagerFragment"))
                    .j();
        }
        int pageToLoad=0;
        if(viewPagerFragment != null){
            pageToLoad = viewPagerFragment.getCurrentPageIndex();
        }
        // clickListener and viewPagerFragment end up pointing at the same new instance.
        clickListener = viewPagerFragment = new ViewPagerFragment();

        getSupportFragmentManager()
                .q()
                .r(com.ott.vodafoneplay.R.id.contentframe,
                        viewPagerFragment,
                        "viewPagerFragment")
                .j();


        // Posted 20 ms later instead of run inline, so it runs only after this method has
        // returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if(viewPagerFragment != null)
                    viewPagerFragment.selectPage(viewPagerFragment.getCurrentPageIndex());
                else
                    viewPagerFragment.selectPage(0);

                if(tabLayout != null) {

                    // TabLayout reports -1 when no tab is selected; in that case, or when the
                    // selected tab is missing, the first tab is used.
                    if (tabLayout.getSelectedTabPosition() != -1 && tabLayout.getTabAt(tabLayout.getSelectedTabPosition())!= null) {
                        tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).m();
                    } else if (tabLayout.getTabAt(0)!= null) {
                        tabLayout.getTabAt(0).m();
                    }
                }
            }
        }, 20);

    }

    public void refreshViewAllData(){

        if(getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe)
                instanceof  CatchUpSectionFragment) {
            ((CatchUpSectionFragment) getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe))
                    .reloadData(false);
        } else if(getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe)
                instanceof DetailsFragment) {
            ((DetailsFragment) getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe))
                    .refreshDetails();
        }
        else if(getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe)
                instanceof  AdFragment) {
            ((AdFragment) getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe))
                    .loadPageContent();
        }
    }

    public void refreshWatchlist() {

        // Both "watchlist" and "my_watchlist" match, compared after trimming and ignoring case.
        if (tabLayout.getTabAt(tabLayout.getSelectedTabPosition())
                        .i().toString() != null &&
                ( tabLayout.getTabAt(tabLayout.getSelectedTabPosition())
                        .i().toString().trim().equalsIgnoreCase("watchlist") ||
                        tabLayout.getTabAt(tabLayout.getSelectedTabPosition())
                                .i().toString().trim().equalsIgnoreCase("my_watchlist")
                ) &&
                (getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe) instanceof HomeFragment)
        ) {
            Fragment fragObj = getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe);
            if (fragObj instanceof HomeFragment) {
                ((HomeFragment) fragObj).reloadContent(true);
            }
        }
    }

    /**
     * This is registered in a field initializer, so registration happens while the activity is
     * being constructed. AndroidX requires registerForActivityResult to be called before the
     * activity reaches STARTED; registering later would throw.
     */
    ActivityResultLauncher<QrScanOptions> barcodeLauncher = registerForActivityResult(new QrScanContract(),
                                                                                       result -> handleBarcodeResult(this, (QrScanResult) result));

    public void registerForScanResult(){
        QrScanOptions options = new QrScanOptions().setEnabled(true).setCaptureActivity(ActivateDeviceFragment.class);
        barcodeLauncher.launch(options);
    }

    public void resetNowPlayingPath(){
        // Only a non-null path is reset to ""; a null value stays null.
        if( isNowPlayingPath != null){
            isNowPlayingPath = "";
        }

        PlayerFragment playerFragment = (PlayerFragment)mPlayerFragment;
        Player player = playerFragment.player;
        // When the player exists but is not set to play, the fullscreen icon is hidden and the
        // second back button is shown instead.
        if( player != null && !player.getPlayWhenReady()) {
            playerFragment.fullscreenIconView.setVisibility(View.GONE);
            playerFragment.backButton2.setVisibility(View.VISIBLE);
        }
    }

    public void restartActivity(){
        Intent intent = getIntent();
        // The extras mark the new instance as a restart rather than a sign-up.
        intent.putExtra("fromSignup",false);
        intent.putExtra("isRestarted",true);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK with CLEAR_TASK clears every activity in the task, so only the restarted one
        // remains.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        overridePendingTransition(0, 0);
        // The current instance is finished before the new one starts; the transition is suppressed
        // on both sides.
        finish();
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    public void restrictBackgroundActions(boolean doRestrict) {
        // FLAG_NOT_TOUCHABLE stops the window from receiving any touch events. Every call with
        // true needs a matching call with false, or the whole screen stays unresponsive.
        if (doRestrict)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void resumePlayer() {
        if (mPlayerFragment != null && mPlayerFragment instanceof PlayerFragment) {
            // Playback is not resumed after casting was stopped, but the controller is refreshed
            // in every case.
            if (!((PlayerFragment) mPlayerFragment).isCastStopped)
                ((PlayerFragment) mPlayerFragment).resumePlayback();

            ((PlayerFragment) mPlayerFragment).controller.refresh();

            // The visibility callback is sent only to a fragment that is marked active.
            if (((PlayerFragment) mPlayerFragment).isActive)
                ((PlayerFragment) mPlayerFragment).onActivityVisibilityChanged(true);
        }
    }

    public void saveCastObject(JSONObject castObject) {
        // Static, so the value is shared by every instance and survives this activity being
        // recreated while the process lives.
        MainActivity.mCastObject = castObject;
    }

    public void saveEpgChannelList(EPGUserChannels epgUserChannels) {
        mEPGUserChannels = epgUserChannels;
    }

    public void setArrowImage(){
        SdkProvider.SdkAccessor sdkAccessor = SdkProvider.accessor;
        // Logged-in users get an up or down arrow that follows isProfilesOpen; everyone else gets
        // a fixed arrow.
        if (sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null &&
                sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null) {
            if (isProfilesOpen) {
                rightArrow.setBackground(getResources().getDrawable(com.ott.vodafoneplay.R.drawable.ic_profile_arrow_up));
            } else {
                rightArrow.setBackground(getResources().getDrawable(com.ott.vodafoneplay.R.drawable.ic_down_arrow));
            }
        }else {
            rightArrow.setBackground(getResources().getDrawable(com.ott.vodafoneplay.R.drawable.more_arrow_new));
        }
    }

    public void setAutoplayPosterModel(AutoPlayPosterModel posterModel) {
        autoplayPosterModel = posterModel;
    }

    public void setButtonType(ButtonType buttonType) {
        mButtonType = buttonType;
    }

    public void setCarouselRecycler(Carousel carousel) {
        mRecyclerView = carousel;
    }

    public void setClicked(boolean clicked){
        isClick = clicked;
    }

    public void setDeeplinkUriPath(Uri deeplinkUri) {
        // sharedPath is cleared first so a link that fails below does not leave the previous value
        // behind.
        OTTApplication.sharedPath = "";
        String deeplinkPath = deeplinkUri.getPath();
        Logger2.debug("BranchSDK_Tester", "deeplinkUri " + deeplinkUri.toString());
        Logger2.debug("BranchSDK_Tester", "deeplinkUri.getPath " + deeplinkPath);
        // Only a single leading slash is removed, for example "/movie/123" becomes "movie/123".
        if (deeplinkPath != null && deeplinkPath.startsWith("/")) {
            deeplinkPath = deeplinkPath.replaceFirst("/", "");
        }
        // The path is stored before it is classified, so the raw path is kept even for the
        // tracking cases below.
        AppPreferences.getInstance(mContext).setStringPref("appsflyer_data", deeplinkPath);
        // View-controller, opt-out and tracking links are recorded as the marker "isFromBranchIO"
        // instead of the path itself.
        if (deeplinkPath.contains(AppConstants.viewControllerTag) ||
                deeplinkPath.contains("OptionOutViewController") ||
                deeplinkPath.contains(AppConstants.promotionTrackingEvent) ||
                deeplinkPath.contains(AppConstants.metaDdlTrackingEvent)) {
            OTTApplication.sharedPath = "isFromBranchIO";
        }else {
            OTTApplication.sharedPath = deeplinkPath;
        }
        // Cleared after every handled link.
        AppConstants.branchFlag = false;
    }

    public void setEPGProgramData(EPGProgramsData programsData) {
        mEPGProgramsData = programsData;
    }

    public void setEpgData(EPG epgData) {
        this.epgData = epgData;
    }

    public void setEpgDataTracker(HashMap<String, Boolean> epgDataTracker) {
        // Replaces the tracker map as a whole; earlier entries are not merged in.
        this.epgDataTracker = epgDataTracker;
    }

    /**
     * Returns "" when the key is absent or the input is not valid JSON.
     */
    public String setNetworkInfoDetails(String networkInfoStr) {
        String contentCode = "";
        try {
            JSONObject jsonObject = new JSONObject(networkInfoStr);
            if (jsonObject.has("contentCode")) {
                contentCode = (String) jsonObject.get("contentCode");
            }
            return contentCode;
        }catch (JSONException je){
            return contentCode;
        }
    }

    public void setPartnerAutoplayBannerModel(BaseRailModel autoplayBannerModel) {
    }

    public void setPartnerCarouselRecycler(Carousel carousel) {
        mPartnerRecyclerView = carousel;
    }

    /**
     * 0 selects the gradient background; any other value selects the solid one.
     */
    public void setPartnerheaderLayoutBackground(int conditionValue) {
        if(partnerHeaderLayout != null) {
            if (conditionValue == 0) {
                partnerHeaderLayout.setBackground(getResources().getDrawable(com.ott.vodafoneplay.R.drawable.partner_page_toolbar_gradient));
            } else {
                partnerHeaderLayout.setBackground(getResources().getDrawable(com.ott.vodafoneplay.R.drawable.tabs_menu_black));
            }
        }
    }

    public void setPartnerheaderTitleAndLogo(String title) {
        if(partnerHeaderLayout != null) {
            // A null or blank title hides the title. The logo is hidden in both branches.
            if (title != null && title.trim().length() > 0) {
                partner_header_title.setVisibility(View.VISIBLE);
                partner_header_logo.setVisibility(View.GONE);
                partner_header_title.setText(title);
            } else {
                partner_header_title.setVisibility(View.GONE);
                partner_header_logo.setVisibility(View.GONE);
            }
        }
    }

    public void setPlayerCurrentState(int state) {
        playerCurrentState = state;
    }

    public void setPlayerScreenSource(String source){
        playerScreenSource = source;
    }

    public void setRequestedOrientationforTabdevice(){
        // In portrait-only mode, portrait is enforced only while playerCurrentState is 0; in any
        // other state the current orientation is left as it is.
        if (!OTTApplication.isPortraitOnly) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            if (playerCurrentState == 0) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    public void setStreamPollKey(String streamPollKey) {
        mStreamPollKey = streamPollKey;
    }

    @Override
    public void setTitle(String title) {
        setToolbarTitle(title);
    }

    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
        toolbar_title.setText(title);
        toolbar.setLogo(null);
    }
    @Override
    public void showBottomBar(boolean isVisible) {
        // The margin is reset to the default on every call and then overridden by the checks
        // below, where the last assignment wins. A visible bar gives the bottom-bar-only value.
        // With mState 2, that becomes the bar-and-dock value, or the dock-only value when the bar
        // is hidden.
        bannerAdsBottomMargin = (int) getResources().getDimension(com.ott.vodafoneplay.R.dimen.banner_ad_bottom_margin_default);
        // With no tabLayout the whole method does nothing, including applying the margin.
        if (tabLayout != null) {
            if (isVisible) {
                // The sub-menu check is skipped once when showBottomBarWhenBackStackChanged is
                // set. The flag is cleared further down, so the skip never applies to two calls in
                // a row.
                if (tabLayout.getTabAt(tabLayout.getSelectedTabPosition()) != null && !showBottomBarWhenBackStackChanged)
                    isSubMenusAvailable(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).i().toString());
                bannerAdsBottomMargin = (int) getResources().getDimension(com.ott.vodafoneplay.R.dimen.banner_ad_bottom_margin_bottom_bar_only);
            }
            if (mWatchWhileLayout != null) {
                if (isVisible) {
                    mWatchWhileLayout.addBottomPadding(this, true);
                    if (mWatchWhileLayout.mState == 2)
                        bannerAdsBottomMargin = (int) getResources().getDimension(com.ott.vodafoneplay.R.dimen.banner_ad_bottom_margin_bottom_bar_and_dock_player);
                } else {
                    mWatchWhileLayout.addBottomPadding(this, false);
                    if (mWatchWhileLayout.mState == 2)
                        bannerAdsBottomMargin = (int) getResources().getDimension(com.ott.vodafoneplay.R.dimen.banner_ad_bottom_margin_dock_player_only);
                }
            }
            showBottomBarWhenBackStackChanged = false;
            tabLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            // The blur view appears only when the bar is visible and blur is enabled in AppConfig.
            blurView.setVisibility(isVisible && AppConfig.isBlurEnabled ? View.VISIBLE : View.GONE);

            // A pending section refresh runs only when the bar is being shown; hiding the bar
            // leaves doSectionsRefresh set.
            if (isVisible && doSectionsRefresh)
                refreshSections();

            // Applied last, once bannerAdsBottomMargin has its final value for this call.
            setBannerAdsMargin();
        }
    }

    public void showCastMiniController(boolean showHideMiniController) {
        isChromeCastMinimized = showHideMiniController;
        // Showing the mini controller also passes dimen_110dp to updateUI; hiding it leaves the UI
        // offset unchanged.
        if (isChromeCastMinimized) {
            mbottomLayout.setVisibility(View.VISIBLE);
            updateUI(dimen_110dp);
        } else {
            mbottomLayout.setVisibility(View.GONE);
        }
    }

    public void showChromecastLoading(boolean showLoding) {
        Logger2.debug("chromeCast", "showChromecastLoading : " + itemObject);
        // The loading view is shown only when itemObject is set, while hiding always applies. The
        // title and subtitle are set in both cases.
        if (showLoding) {
            if(itemObject != null)
                chromecast_loadingView.setVisibility(View.VISIBLE);
        } else {
            chromecast_loadingView.setVisibility(View.GONE);
        }
        chromecast_loadingView.setTitle("ChromeCast");
        chromecast_loadingView.setSubTitle("Loading.. Please wait");
    }

    public void showHideProfiles(){
        // Exactly one of the profile list and the menu list is visible after each call.
        if(userProfilesLayout.getVisibility() == View.VISIBLE){
            userProfilesLayout.setVisibility(View.GONE);
            menuListRecyclerView.setVisibility(View.VISIBLE);
        }else {
            menuListRecyclerView.setVisibility(View.GONE);
            userProfilesLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showHideToolBar(boolean isVisible){
        accountHeaderLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void showInterstitialAd(){
        // Does nothing while ads are disabled.
        if( !AdUtils.hasAds ) {
            return;
        }

        if( interstitialAd != null ) {
            interstitialAd.show(this);
        }
        // Another ad is requested right after showing one, and also when none was loaded yet.
        loadInterstitialAd(null);
    }

    public void showProgressBar() {
        // The touch lock is applied only when the progress bar exists.
        if (drawerProgressBar != null) {
            drawerProgressBar.setVisibility(View.VISIBLE);
            restrictBackgroundActions(true);
        }
    }

    public void showRecordButton(boolean toStart_toStop) {
        if (toStart_toStop) {
            recordButton.setText(getResources().getString(com.ott.vodafoneplay.R.string.rec));
            recordButton.setBackgroundColor(getResources().getColor(com.ott.vodafoneplay.R.color.badge_bg_color));
        }else{
            recordButton.setText(getResources().getString(com.ott.vodafoneplay.R.string.stoprec));
            recordButton.setBackgroundColor(getResources().getColor(com.ott.vodafoneplay.R.color.greyish));
        }
        recordButton.setVisibility(View.VISIBLE);
    }

    public void showSuggestionsLayout(Object item) {
        if (mUpNextFragment != null) {
            getSupportFragmentManager()
                    .q()
                    .r(com.ott.vodafoneplay.R.id.up_next_fragment_container,
                            mUpNextFragment,"UpNextFragment")
                    .l();

            // The item is loaded into the fragment 15 ms after the replacement is requested, not
            // inline.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mUpNextFragment.loadContent(item);
                }
            }, 15);
        }
    }
}
