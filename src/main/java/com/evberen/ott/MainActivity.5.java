package com.evberen.ott;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.core.view.n2_2;
import androidx.core.view.o1_2;
import androidx.core.view.p1_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import analytics2.AnalyticsHelper;
import analytics.AnalyticsTracker;

import app.callbacks.BannerAdStatusListener;
import app.callbacks.CreatorHeaderListener;
import app.callbacks.DataUpdateCallback;
import app.callbacks.TitleHost;
import app.callbacks.ToolbarController;

import app.download.DownloadTracker;
import app.download.OfflineDownloadsFragment;
import app.metainfo.MetaInfoFragment;
import app.metainfo.PlayerSuggestionsFragment;
import app.player.PlayerFragment;
import app.settings.AccountMenuFragment;
import app.settings.AppSettingsFragment;

import com.airbnb.lottie.LottieDrawable;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.s1_2;
import com.clevertap.android.sdk.t1_2;
import com.clevertap.android.sdk.t_2;
import com.clevertap.android.sdk.u1;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.evberen.ott.activity.BannerAdActivity;
import com.evberen.ott.fragments.ActivateDeviceFragment;
import com.evberen.ott.fragments.HomeFragment;
import com.evberen.ott.fragments.SearchFragment2;
import com.evberen.ott.fragments.ViewPagerFragment;
import com.evberen.ott.fragments.onboarding.ContentPartnerFragment;
import com.evberen.ott.fragments.payment.PaymentGatewayFragment;
import com.evberen.ott.interfaces.InAppStatusListener;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.shorts.ShortsFragment;
import com.evberen.ott.utils.AnalyticsUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.UtilConstants;
import com.evberen.ott.views.WatchWhileLayout;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.Content;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.user.Configs;

import in.juspay.hyperinteg.HyperServiceHolder;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

/**
 * Main screen host: a content frame with its back stack, a docked player in a WatchWhileLayout, a
 * navigation drawer, a user profiles panel, Chromecast callbacks and the payments SDK holder.
 */
public class MainActivity extends BannerAdActivity implements
        WatchWhileLayout.WatchWhileListener, ToolbarController, View.OnClickListener,  CreatorHeaderListener, TitleHost, DataUpdateCallback, DownloadTracker.DownloadsChangedListener, BannerAdStatusListener, s1_2, t1_2, t_2, u1, InAppStatusListener {

    private CastSession mCastSession;
    private ImageView premiumLottie;

    private JSONObject initiatePayload;
    /**
     * Holder for the payments SDK
     */
    private HyperServiceHolder hyperServicesHolder;


    public MetaInfoFragment mMetaInfoFragment;
    private int dimen_110dp;
    private int bannerAdsBottomMargin;
    public ViewPagerFragment viewPagerFragment;
    public Fragment mPlayerFragment;

    public WatchWhileLayout mWatchWhileLayout;

    public static CleverTapAPI cleverTapAPI;

    /**
     * Selects the branch taken in handleBackStack; only the values 0, 1 and 2 are handled there,
     * and any other value leaves back unhandled.
     */
    private int playerCurrentState = 0;

    private String displayLanguage = "";
    /**
     * When true, popping the last back stack entry calls refreshPager() instead of
     * viewPagerFragment.refreshPager().
     */
    public boolean doSectionsRefresh = false;
    /**
     * True for 3 seconds after the first back press on the offline downloads screen without
     * network; a second press in that window finishes the activity.
     */
    private boolean backToExit = false;

    private LinearLayout userProfilesLayout;
    private RecyclerView menuListRecyclerView;
    private LottieDrawable mLottieDrawable;
    private Object itemObjTemp;
    private boolean isClicked = false;
    public String isNowPlayingPath = "";
    private boolean isChromeCastMinimized = false;
    public boolean selectHomeOnPopFromWebView = false;

    /**
     * Kept in step with userProfilesLayout visibility by the profile click handlers.
     */
    public boolean isProfilesOpen = false;



    private boolean lowerDevices = false;
    private boolean isClick = false;


    // Chromecast
    private RemoteMediaClient.Callback getRemoteMediaCallBack() {
        // Only metadata and status updates drive the UI; the other overrides just call through.
        return new RemoteMediaClient.Callback() {
            @Override
            public void onPreloadStatusUpdated() {
                super.onPreloadStatusUpdated();
            }

            @Override
            public void onSendingRemoteMediaRequest() {
                super.onSendingRemoteMediaRequest();
            }

            @Override
            public void onQueueStatusUpdated() {
                super.onQueueStatusUpdated();
            }

            @Override
            public void onMetadataUpdated() {
                // The cast player view is refreshed before the connection check, so it also runs
                // while the session is disconnected.
                MainActivity.forwardUpdateCastPlayer(MainActivity.this, false);
                if (mCastSession != null) {
                    Logger2.debug("Chromecast", "onMetadataUpdated" + mCastSession.isConnected());
                    // The bottom layout follows the connection state: shown while connected,
                    // hidden otherwise.
                    if (mCastSession.isConnected()) {
                        MainActivity.getBottomLayout(MainActivity.this).setVisibility(View.VISIBLE);
                        if (mCastSession.getRemoteMediaClient() != null) {
                            Logger2.debug("Chromecast", "onMetadataUpdated content is playing" + mCastSession.isConnected());
                            updateUI(MainActivity.getDimen110dp(MainActivity.this));

                        }
                    } else {
                        MainActivity.getBottomLayout(MainActivity.this).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onStatusUpdated() {
                super.onStatusUpdated();
                if (mCastSession != null && mCastSession.getRemoteMediaClient() != null) {
                    MediaStatus mediaStatus = mCastSession.getRemoteMediaClient().getMediaStatus();
                    if (mediaStatus != null) {
                        Logger2.debug("Keerthi", "  onStatusUpdated: mediaStatus:  " + mediaStatus + "  mediaStatus.getPlayerState():  " + mediaStatus.getPlayerState());
                        // Only an idle state caused by an error or an interruption clears the
                        // loading indicator; IDLE_REASON_NONE and other idle reasons leave it as
                        // it is.
                        if (mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_IDLE || mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_UNKNOWN) {

                            if (mediaStatus.getIdleReason() == MediaStatus.IDLE_REASON_NONE) {
                                Logger2.debug("mediaStatus", "IDLE_REASON_NONE");
                            } else if (mediaStatus.getIdleReason() == MediaStatus.IDLE_REASON_ERROR || mediaStatus.getIdleReason() == MediaStatus.IDLE_REASON_INTERRUPTED) {
                                Logger2.debug("mediaStatus", " Error or interrupted");
                                showChromecastLoading(false);
                            }
                        }
                    }
                }
            }
        };
    }

    private void goToDialScreen() {
        // Without a configured calling number nothing happens.
        Configs configData = SdkProvider.instance.getConfigs(OTTApplication.getAppContext());
        if (configData != null && configData.getCallingNumber() != null) {
            String phoneNumber = configData.getCallingNumber();
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            try {
                intent.setData(Uri.parse("tel:" + phoneNumber));
                // A device with no dialer app throws here, and the tap is ignored.
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    static boolean isChromeCastMinimized(MainActivity mainActivity) {
        return mainActivity.isChromeCastMinimized;
    }

    static void openNews9AccountPage(MainActivity mainActivity) {
        mainActivity.launchNews9AccountPage();
    }

    /**
     * Returns true when this method handled back itself, false when the caller should carry on
     * with its own back handling.
     */
    private boolean handleBackStack() {

        int backStackCount = getSupportFragmentManager().p0();

        // The fragment on top of the content frame decides which bottom bar and toolbar changes
        // apply before popping.
        Fragment selectedFragment = getSupportFragmentManager().i0(com.ott.vodafoneplay.R.id.contentframe);
        if (selectedFragment != null && selectedFragment instanceof PaymentGatewayFragment) {
            restrictBackgroundActions(false);
        } else if (selectedFragment != null && selectedFragment instanceof OfflineDownloadsFragment) {
            if (DownloadUtils.isNetworkAvailable(this)) {
                showBottomBar(true);
            }
        }
        switch (playerCurrentState) {
            case 0: {
                isNowPlayingPath = "";
                // With one entry left on the offline downloads screen and no network, nothing can
                // be popped to, so back works as a double press to exit.
                if (backStackCount == 1) {

                    try {
                        Fragment fragment = getSupportFragmentManager().i0(com.ott.vodafoneplay.R.id.contentframe);

                        if (fragment != null && fragment instanceof OfflineDownloadsFragment) {
                            if (!DownloadUtils.isNetworkAvailable(this)) {
                                if (!backToExit) {
                                    backToExit = true;
                                    Toast.makeText(this, getResources().getString(com.ott.vodafoneplay.R.string.back_to_exit), Toast.LENGTH_SHORT).show();
                                    // Clears the exit flag after 3000 ms, so the two presses must
                                    // fall within 3 seconds.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            backToExit = false;
                                        }
                                    }, 3000);
                                } else {
                                    finish();
                                    return true;
                                }
                                // The first press only shows the toast and leaves back unhandled.
                                return false;
                            }
                        } else {
                            showBottomBar(true);
                        }


                    } catch (Exception e) {
                    }

                }

                if (backStackCount > 1) {
                    // Settings and content partner screens keep the bottom bar; any other screen
                    // deeper than one entry hides it.
                    if (selectedFragment instanceof AppSettingsFragment || selectedFragment instanceof ContentPartnerFragment) {
                        showBottomBar(true);
                    } else {
                        showBottomBar(false);
                    }
                }
                if (backStackCount >= 1) {

                    if (selectedFragment instanceof HomeFragment) {
                        enablePartnerTollBar(false);
                        setPartnerheaderTitleAndLogo("");
                    }
                }

                if (backStackCount == 1) {
                    if (doSectionsRefresh) {
                        refreshPager();
                    } else {
                        if (viewPagerFragment != null) {
                            viewPagerFragment.refreshPager();
                        }
                    }
                }
                if (backStackCount >= 1) {

                    // The account menu is not popped here; returning false leaves back to the
                    // caller.
                    if (selectedFragment instanceof AccountMenuFragment) {
                        showBottomBar(true);
                        return false;
                    }

                    getSupportFragmentManager().d1();
                    return true;
                } else {
                    // Empty back stack: back is left to the caller.
                    return false;
                }
            }
            case 1: {
                // State 1 leaves full screen: system UI is restored and the controls are unlocked
                // before the player is docked.
                showSystemUI();
                PlayerFragment player = null;
                if (mPlayerFragment != null && mPlayerFragment instanceof PlayerFragment) {
                    player = (PlayerFragment) mPlayerFragment;
                    player.setControlsLocked(false);
                }
                mWatchWhileLayout.minimize(true);

                // The banner margin depends on whether the bottom bar sits under the docked
                // player.
                if (isBottomBarVisible()) {
                    bannerAdsBottomMargin = (int) getResources().getDimension(com.ott.vodafoneplay.R.dimen.banner_ad_bottom_margin_bottom_bar_and_dock_player);
                } else {
                    bannerAdsBottomMargin = (int) getResources().getDimension(com.ott.vodafoneplay.R.dimen.banner_ad_bottom_margin_dock_player_only);
                }
                setBannerAdsMargin();

                // The player is closed instead of docked when the config requires it or shorts are
                // showing, but only if no cast session is buffering or playing; with an active
                // cast it stays docked.
                if (AppConfig.closePlayerOnMinimize || (selectedFragment instanceof ShortsFragment && selectedFragment.isVisible())) {
                    if (mCastSession == null || mCastSession.getRemoteMediaClient() == null ||
                            (!mCastSession.getRemoteMediaClient().isBuffering() && !mCastSession.getRemoteMediaClient().isPlaying())) {
                        if (player != null) {

                            player.controlsLayout.setVisibility(View.GONE);
                        }
                        closePlayer();
                    } else {
                        mWatchWhileLayout.exitFullscreenToMinimize();
                    }
                } else {
                    mWatchWhileLayout.exitFullscreenToMinimize();
                }
                updateUI(dimen_110dp);


                // Looked up again because the player may have been closed or docked since the
                // first lookup.
                selectedFragment = getSupportFragmentManager().i0(com.ott.vodafoneplay.R.id.contentframe);
                if (selectedFragment != null && selectedFragment instanceof OfflineDownloadsFragment) {
                    showBottomBar(false);

                } else if (selectedFragment != null && selectedFragment instanceof SearchFragment2) {
                    showBottomBar(true);
                }
                return true;

            }
            case 2: {
                // State 2 uses the same one-entry, offline downloads, no-network check as state 0,
                // but slides the player away instead of asking for a double press.
                if (backStackCount == 1) {
                    try {
                        Fragment selectedFragment1 = getSupportFragmentManager().i0(com.ott.vodafoneplay.R.id.contentframe);

                        if (selectedFragment1 != null && selectedFragment1 instanceof OfflineDownloadsFragment) {

                            if (!DownloadUtils.isNetworkAvailable(this)) {
                                ((PlayerFragment) mPlayerFragment).repeatMode = 2;
                                mWatchWhileLayout.slideHorizontal(true);
                                return true;
                            }

                        } else {
                            showBottomBar(true);
                        }
                    } catch (Exception e) {
                    }
                }
                if (backStackCount > 1) {
                    showBottomBar(false);
                }

                if (backStackCount == 1) {
                    if (doSectionsRefresh) {
                        refreshPager();
                    } else {
                        if (viewPagerFragment != null) {
                            viewPagerFragment.refreshPager();
                        }

                    }
                }
                if (backStackCount >= 1) {

                    if (selectedFragment instanceof HomeFragment) {
                        enablePartnerTollBar(false);
                        setPartnerheaderTitleAndLogo("");

                    }
                }
                if (backStackCount >= 1) {
                    getSupportFragmentManager().d1();
                    return true;
                }
                ((PlayerFragment) mPlayerFragment).repeatMode = 2;
                // Only reached with an empty back stack: back slides the player out horizontally.
                mWatchWhileLayout.slideHorizontal(true);

                return true;
            }
        }
        return false;
    }

    /**
     * With a non-empty back stack both buttons act as back; with an empty one the hamburger opens
     * the drawer, or closes it if it is open.
     */
    private boolean handleHamBurgerMenu(boolean isHamburgerMenu) {
        if (getSupportFragmentManager().p0() >= 1) {
            if (handleBackStack()) {
                return true;
            }
        } else if (getSupportFragmentManager().p0() < 1) {
            DrawerLayout drawer = findViewById(com.ott.vodafoneplay.R.id.drawer_layout);

            if (isHamburgerMenu) {
                if (!drawer.C(8388611)) {
                    drawer.K(8388611);
                    // The slider menu is refreshed each time the drawer opens.
                    updateSliderMenu();
                    return true;
                } else {
                    drawer.d(8388611);
                }
            } else {
                if (handleBackStack()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * type must not be null; data without a "launchurl" key, or with a null value for it, does
     * nothing.
     */
    private void handleInappButtonClick(HashMap<String, String> data, String type) {
        if (data != null) {
            cleverTapAPI = CleverTapAPI.I(this);
            if (type.equalsIgnoreCase("InboxButtonClick")) { //From Inbox
                cleverTapAPI.v();
            }
            String actionURL;
            if (data.containsKey("launchurl")) {
                actionURL = data.get("launchurl");
                if (null == actionURL) {
                    return;
                }
                // Any URL starting with "http", https included, opens a web view unless
                // "isExternal" is "True" in any case.
                if (actionURL.startsWith("http") || actionURL.startsWith("https")) {
                    if (data.containsKey("isExternal") && data.get("isExternal").equalsIgnoreCase("True")) {
                        NavigationUtils.openExternalUrl(this, actionURL);
                    } else {
                        NavigationUtils.openWebViewWithTitle(this, UtilConstants.navFromNotification, actionURL, "");
                    }
                } else if (actionURL.contains("flexi")) {
                    if (RemoteConfigLoader.flexiPlanUrl != null && RemoteConfigLoader.flexiPlanUrl.trim().length() > 0) {
                        String url = RemoteConfigLoader.flexiPlanUrl;
                        // flexi value is a URL
                        if (url.startsWith("http") || url.startsWith("https")) {
                            launchWebviewFlexiPlansPage(null, true, UtilConstants.navFromCtAppInbox);
                        } else {
                            // flexi value is a path, navigate based on that path
                            NavigationUtils.navigateToTargetPath(this, url.startsWith("/") ? url.substring(1) : url);
                        }
                    } else {
                        NavigationUtils.navigateToTargetPath(this, actionURL.startsWith("/") ? actionURL.substring(1) : actionURL);
                    }
                } else {
                    // A leading slash is dropped before navigation, so "/movies/x" becomes
                    // "movies/x".
                    NavigationUtils.navigateToTargetPath(this, actionURL.startsWith("/") ? actionURL.substring(1) : actionURL);
                }
            }
        }
    }

    private void handleSystemUI(boolean hide) {
        Window window = getWindow();
        o1_2.b(window, hide);
        n2_2 controller = o1_2.a(window, window.getDecorView());
        // hide=true hides the bars; hide=false sets the controller behaviour before showing them
        // again.
        if (hide) {
            controller.e(p1_2.m_2.e());
        } else {
            controller.d(2);
            controller.a(p1_2.m_2.e());
        }
    }


    static boolean isClick(MainActivity mainActivity) {
        return mainActivity.isClick;
    }

    static void openUserProfilesPage(MainActivity mainActivity) {
        mainActivity.launchUserProfilesPage();
    }

    private void initUIelements() {
        // Runs 50 ms later, so the activity may be finishing by then, which is checked first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                    List<Menu> menuList = SdkProvider.instance.getMenuResponse(OTTApplication.getAppContext()).getMenuList();
                    // An empty or missing menu list builds no UI and reloads the configuration
                    // instead.
                    if (menuList != null && menuList.size() != 0) {
                        updateTabItemsNew(menuList);
                        if (AppConfig.analyticsEnabled) {
                            AnalyticsUtils.AnalyticsInitializer.initialize(MainActivity.this);
                        }
                        updateSliderMenu();

                        MainActivity.getTabLayout(MainActivity.this).setVisibility(View.VISIBLE);


                        MainActivity.getBlurView(MainActivity.this).setVisibility(AppConfig.blurEnabled ? View.VISIBLE : View.GONE);

                        mMetaInfoFragment = new MetaInfoFragment();
                        getSupportFragmentManager()
                                .q()
                                .q(com.ott.vodafoneplay.R.id.meta_info_fragment, mMetaInfoFragment)
                                .j();

                        MainActivity.setUpNextFragment(MainActivity.this, new PlayerSuggestionsFragment());

                        // mWatchWhileLayout is only assigned here, after a non-empty menu list;
                        // the back handling for player states 1 and 2 relies on it.
                        mWatchWhileLayout = (WatchWhileLayout) MainActivity.this.findViewById(com.ott.vodafoneplay.R.id.watch_while_layout);
                        mWatchWhileLayout.setListener(MainActivity.this);
                        menuListRecyclerView.setAdapter(MainActivity.getMenuAdapter(MainActivity.this));
                        MainActivity.refreshLocalCurrentTime(MainActivity.this);
                        NavigationUtils.isFirstLaunch = false;
                        Logger2.debug("mainactivity", "step 14");
                        MainActivity.setExternalRouteEnabledDrawable(MainActivity.this, MainActivity.this.getMediaRouteButtonDrawable(MainActivity.this));

                    } else {
                        MainActivity.refreshConfigurationData(MainActivity.this);
                    }


                }
            }
        }, 50);


    }

    private void initiatePaymentsSDK() {
        // The SDK is initiated at most once per holder; a new payload is built only when an
        // initiate call is made.
        if (!hyperServicesHolder.isInitialised()) {
            initiatePayload = createInitiatePayload();
            hyperServicesHolder.initiate(initiatePayload);
        }
    }


    private boolean isDetailsPageAdded() {
        Fragment selectedFragment = getSupportFragmentManager().i0(com.ott.vodafoneplay.R.id.contentframe);
        // True whenever any added fragment sits in the content frame, whatever its type.
        if (selectedFragment != null && selectedFragment.isAdded()) {
            return true;
        }
        return false;
    }


    /**
     * True only when content has the same path, compared case-insensitively, as the media in the
     * player fragment. ContentPage, Card and String are compared against ContentPage media;
     * OfflineDownloadData only against OfflineDownloadData, and a null path on either side gives
     * false.
     */
    private boolean isValidStreamingContent(Object content) {
        if (content == null) {
            return false;
        }
        if (mPlayerFragment != null && mPlayerFragment instanceof PlayerFragment) {
            Object media = ((PlayerFragment) mPlayerFragment).getCurrentMedia();

            if (media == null) {
                return false;
            }

            if (media instanceof ContentPage) {
                ContentPage castContent = (ContentPage) media;
                if (content instanceof ContentPage) {
                    ContentPage streamingContent = (ContentPage) content;
                    if (streamingContent.getPageInfo() != null && castContent.getPageInfo().getPath().equalsIgnoreCase(streamingContent.getPageInfo().getPath())) {
                        return true;
                    }
                } else if (content instanceof Card) {
                    if (((Card) content).getTarget().getPath().equalsIgnoreCase(castContent.getPageInfo().getPath())) {
                        return true;
                    }
                } else if (content instanceof String) {
                    if (((String) content).equalsIgnoreCase(castContent.getPageInfo().getPath())) {
                        return true;
                    }
                }
            } else if (media instanceof OfflineDownloadData) {
                if (content instanceof OfflineDownloadData) {
                    String path = ((OfflineDownloadData) content).getPath();
                    String path1 = ((OfflineDownloadData) media).getPath();
                    if (path != null && path1 != null) {
                        return path.equalsIgnoreCase(path1);
                    }
                }
            }
        }
        return false;
    }

    static boolean isClicked(MainActivity mainActivity) {
        return mainActivity.isClicked;
    }

    static boolean openFragment(MainActivity mainActivity, Fragment fragment) {
        return mainActivity.loadFragment(fragment);
    }

    static Object getItemObjTemp(MainActivity mainActivity) {
        return mainActivity.itemObjTemp;
    }

    static void performLogOut(MainActivity mainActivity) {
        mainActivity.logOut();
    }

    static boolean isLowerDevices(MainActivity mainActivity) {
        return mainActivity.lowerDevices;
    }

    static void restartActivity(MainActivity mainActivity, String value) {
        mainActivity.relaunchActivity(value);
    }

    private void onTrailerClicked(Content.Elements elements, View view) {
        // The click event is logged before navigating to the trailer target.
        HashMap properties = AnalyticsHelper.getInstance().getEventProperties("Trailer", null);
        properties.put("content_type", "Trailer");
        AnalyticsTracker.getInstance().logEvent("click_event", properties);
        NavigationUtils.navigateToTarget(elements.getTarget(), this);
    }

    private void onProfileClicked(User.ProfileParentalDetails details, View view) {
        activateProfile(details);
    }

    private void onManageProfilesClicked(View view) {
        launchUserProfilesPage();
        userProfilesLayout.setVisibility(View.GONE);
        isProfilesOpen = false;
    }

    private void onProfileOptionClicked(View view) {
        // The progress bar is shown before the profile flow starts; the alternate option passes
        // true and shows no progress bar.
        showProgressBar();
        userProfilesLayout.setVisibility(View.GONE);
        isProfilesOpen = false;
        NavigationUtils.launchProfileFlow(this, displayLanguage, false);
    }

    private void onProfileOptionAltClicked(View view) {
        NavigationUtils.launchProfileFlow(this, displayLanguage, true);
        userProfilesLayout.setVisibility(View.GONE);
        isProfilesOpen = false;
    }

    private void onScanResult(bc.q_2 result) {
        String activationCode = "";
        if (result != null && result.a() != null) {
            String contents = result.a();
            // Text without "http" is taken as the activation code as it is.
            if (!contents.contains("http") && !contents.contains("https")) {
                activationCode = contents;
            } else {
                // Use the last path segment of the scanned URL as the activation code
                try {
                    String[] segments = new URI(contents).getPath().split("/");
                    if (segments.length > 0) {
                        activationCode = segments[segments.length - 1];
                    }
                } catch (URISyntaxException e) {
                }
            }
            // The activity is started even when the code is empty.
            startActivity(new Intent(this, ActivateDeviceFragment.class).putExtra("activationCode", activationCode));
        } else {
            Intent intent = result.b();
            // A scan with no contents only shows a toast when the camera permission was missing.
            if (intent != null && intent.hasExtra("MISSING_CAMERA_PERMISSION")) {
                Toast.makeText(this, getResources().getString(com.ott.vodafoneplay.R.string.cancelled_misssing_camera_permission), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private static p1_2 applyWindowInsets(View view, p1_2 insets) {
        androidx.core.graphics.d_2 barInsets = insets.f(p1_2.m_2.e());
        // All four inset values become the view's padding, and the returned object is used instead
        // of the incoming insets.
        view.setPadding(barInsets.a, barInsets.b, barInsets.c, barInsets.d);
        return p1_2.b;
    }

    private void onSearchClicked(View view) {
        updateSearchFragment();
    }

    private void onUserProfilesToggleClicked(View view) {
        // The profiles panel and the menu list are shown one at a time; the flag flips on every
        // toggle.
        isProfilesOpen = !isProfilesOpen;
        setUserProfilesArrowImage();
        if (userProfilesLayout.getVisibility() == View.VISIBLE) {
            userProfilesLayout.setVisibility(View.GONE);
            menuListRecyclerView.setVisibility(View.VISIBLE);
        } else {
            userProfilesLayout.setVisibility(View.VISIBLE);
            menuListRecyclerView.setVisibility(View.GONE);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onPlansClicked(View view) {
        selectHomeOnPopFromWebView = true;
        launchWebviewPlansPage(false, "buy/packages-list");
    }

    private void onLottieCompositionLoaded(d2.d_2 composition) {
        // A null composition is ignored, as is a composition that arrives while no drawable
        // exists.
        if (composition != null) {
            if (mLottieDrawable != null) {
                mLottieDrawable.Z(composition);
            }
        }
    }

    private static void onLottieLoadFailed(Throwable e) {
        Logger2.debug("LottieError", "Failed to load Lottie composition" + e);
    }

    private void onLottieTaskReady(d2.p_2 task) {
        if (task != null) {
            task.d(composition -> deliverLottieComposition(this, (d2.d_2) composition)).c(error -> reportLottieError((Throwable) error));
        }
    }

    private void loadLottieComposition(String url, Handler handler) {
        // The task is created on the background thread; its listeners are attached 200 ms later on
        // the handler's thread.
        d2.p_2 task = d2.j_2.n(this, url, null);
        handler.postDelayed(() -> onLottieTaskReady(task), 200L);
    }

    private void startPremiumLottie(String url, Handler handler) {
        // The composition is fetched off the main thread and applied later through the handler
        new Thread(() -> loadLottieComposition(url, handler)).start();
        // mLottieDrawable must already exist; it is started before its composition arrives and
        // receives it later through the handler.
        mLottieDrawable.g0(-1);
        premiumLottie.setImageDrawable(mLottieDrawable);
        mLottieDrawable.start();
    }

}
