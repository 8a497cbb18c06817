package com.evberen.ott;

import android.app.ActivityManager;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;
import analytics.EventTracker;
import billing.BillingViewModel;
import app.callbacks.BannerAdStatusListener;
import app.callbacks.CreatorHeaderListener;
import app.callbacks.DataUpdateCallback;
import app.callbacks.TitleHost;
import app.callbacks.ToolbarController;
import cast.CastManager;
import cast.CastPreferences;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.s1_2;
import com.clevertap.android.sdk.t1_2;
import com.clevertap.android.sdk.t_2;
import com.clevertap.android.sdk.u1;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.material.tabs.TabLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.activity.BannerAdActivity;
import com.evberen.ott.cast.controller.MiniController;
import com.evberen.ott.fragments.DetailsFragment;
import com.evberen.ott.fragments.SearchFragment2;
import com.evberen.ott.interfaces.InAppStatusListener;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.shorts.ShortsFragment;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.views.WatchWhileLayout;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.model.user.Configs;

import app.download.DownloadTracker;
import in.juspay.hyperinteg.HyperServiceHolder;
import app.player.PlayerFragment;
import app.update.AppUpdateManager;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Main screen. It hosts the player fragment inside the watch-while layout, the cast menu, the
 * picture-in-picture controls and the banner ad view. It also handles notification and share
 * intents and clears the billing listener.
 */
public class MainActivity extends BannerAdActivity implements WatchWhileLayout.WatchWhileListener, ToolbarController,
        View.OnClickListener, CreatorHeaderListener, TitleHost, DataUpdateCallback,
        DownloadTracker.DownloadsChangedListener, BannerAdStatusListener,
        s1_2, t1_2, t_2, u1
        , InAppStatusListener
{
    private Context mContext;
    String TAG = this.getClass().getName();
    private DownloadTracker downloadTracker;
    private boolean hasPlayServices = false;
    private final SessionManagerListener mSessionManagerListener = new SessionManagerListenerImpl();
    public static boolean isActivityRestarted = false;
    private BillingViewModel billingViewModel;
    public CastManager castManager;
    protected MenuItem castMenu;
    protected MenuItem chromecastMneu;
    private CastSession mCastSession;
    AppUpdateManager mInAppUpdate;
    protected MiniController mMini;
    private SessionManager mSessionManager;
    public WatchWhileLayout mWatchWhileLayout;
    
    @Override
    public void onPaymentFinished(Boolean status) {
        Logger2.info("BILLING_DEBUG", "MainActivity onPaymentFinished called with status: " + status);
        
        // A null status returns before the toast code, so no message is ever shown for it; only
        // true or false reach the toasts.
        if (status == null) {
            // No outside app payments found, clear the listener immediately
            Logger2.info("BILLING_DEBUG", "No outside app payments found, clearing listener");
            if (billingViewModel != null) {
                try {
                    billingViewModel.clearListener();
                    Logger2.info("BILLING_DEBUG", "Successfully cleared billing listener - no outside app payments");
                } catch (Exception e) {
                    Logger2.debug("BILLING_DEBUG", "Error clearing billing listener when no payments found: " + e.getMessage());
                }
            }
            return;
        }
        
        // Handle actual payment result
        Logger2.info("BILLING_DEBUG", "Processing actual payment result: " + status);
        // A result that arrives while the activity is finishing, or before mContext is set, is
        // logged but shows no toast.
        if (mContext != null && !isFinishing()) {
            if (status) {
                Toast.makeText(mContext, "Payment Successful!", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(mContext, "Payment Failed.", Toast.LENGTH_LONG).show();
            }
        }
    }
    
    private HyperServiceHolder hyperServicesHolder;
    PictureInPictureParams.Builder pictureInPictureParamsBuilder;
    public Fragment mPlayerFragment;
    private BroadcastReceiver mPIPReceiver;
    private boolean mRegistered;
    private String mPause = "pause";
    public boolean isBackgroundRequestCompleted = true;
    public static boolean enterPIPMode = false;
    private int playerCurrentState = 0;
    public boolean interstitialVideoPlaying = false;
    private int bannerAdsBottomMargin;
    private int dimen_110dp;
    private TabLayout tabLayout;
    private static String userId;
    private Handler updateTabItemsHandler;
    private Runnable updateTabItemsRunnable;
    private boolean isComingFromNotification = false;
    public boolean isComingFromCancelNotification = false;
    private OfflineDownloadData mTargetPath;
    private AdManagerAdView mBannerAdView;
    public boolean selectHomeOnPopFromWebView = false;

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        menu.findItem(R.id.search).setVisible(false);
        chromecastMneu = menu.findItem(R.id.media_route_menu_item);
        castMenu = menu.findItem(R.id.media_route_menu_item_cast);
        // The media route button is attached only when Play Services is present. The menu items
        // are still looked up either way, so the cast lines below work on both paths.
        if (hasPlayServices) {
            CastButtonFactory.setUpMediaRouteButton(getApplicationContext(),
                    menu, R.id.media_route_menu_item);
        }
        menu.findItem(R.id.media_route_menu_item)
                .getActionView();

        // Visibility computed here is overridden at the end. The cast preference flags below are
        // still written on every menu build.
        final boolean show = castManager.hasCompatibleDevices();
        castMenu.setVisible(show);
        if (castManager.isConnected()) {
            CastPreferences.getInstance().setCastDisconnected(false);
            castMenu.setIcon(R.drawable.ic_media_route_on_connect_mono_dark);
        } else {
            chromecastMneu.setVisible(true);
            CastPreferences.getInstance().setCastDisconnected(true);
            castMenu.setIcon(R.drawable.ic_media_route_off_connect_mono_dark);
            if (CastPreferences.getInstance().shouldHideCastMenu())
                castMenu.setVisible(false);
        }
        // The cast option is always hidden
        castMenu.setVisible(false);
        return true;
    }
    
    @Override
    public void onDestroy() {
        Logger2.debug("TAG", "MainActivity onDestroy()");
        
        // Always clear the BillingViewModel listener as a safety measure
        if (billingViewModel != null) {
            try {
                billingViewModel.clearListener();
                Logger2.info("BILLING_DEBUG", "Cleared billing listener in MainActivity onDestroy as safety measure");
            } catch (Exception e) {
                Logger2.debug("BILLING_DEBUG", "Error clearing billing listener in onDestroy: " + e.getMessage());
            }
        }
        
        if (mBannerAdView != null) {
            mBannerAdView.destroy();
        }
        // This runs before super.onDestroy(), which destroys the attached fragments, so the player
        // can still send its tracking.
        if (mPlayerFragment != null) {
            ((PlayerFragment) mPlayerFragment).sendPlaybackTracking();
        }
        super.onDestroy();
        // The static restart flag is consumed by a single destroy. For that destroy the download
        // listener and the pending tab refresh are left in place, and the flag is reset so the
        // next destroy cleans up normally.
        if (isActivityRestarted){
            isActivityRestarted= false;
        }else
        {
            if (downloadTracker != null) {
                downloadTracker.removeListener(this);
            }
            if (updateTabItemsHandler != null && updateTabItemsRunnable != null) {
                updateTabItemsHandler.removeCallbacks(updateTabItemsRunnable);
            }
        }
    }

    @Override
    public void onDismissed(Map<String, Object> map, Map<String, Object> map1) {
        if (map != null) {
            Logger2.debug("inAppAfterDismiss:", "extras size : " + map.size());
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                Logger2.debug("inAppAfterDismiss:", "extras key:value : " + entry.getKey() + ":" + entry.getValue());
            }
        }
    }

    @Override
    public void onInAppButtonClick(HashMap<String, String> hashMap) {
        handleInappButtonClick(hashMap, "InAppButtonClick");
    }

    @Override
    public void onInboxButtonClick(HashMap<String, String> hashMap) {
        handleInappButtonClick(hashMap, "InboxButtonClick");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Logger2.debug(TAG, "onNewIntent");
        // The CleverTap click event is reported here only on Android 12 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (CleverTapAPI.getDefaultInstance(this)!=null)
                CleverTapAPI.getDefaultInstance(this).pushNotificationClickedEvent(intent.getExtras());
        }

        if (intent != null && intent.hasExtra("fromdeeplink")){
            String targetPath = OTTApplication.sharedPath;
            if (targetPath != null) {
                AnalyticsTracker.getInstance().setPageName("Share");
                NavigationUtils.navigateToTargetPath(this, targetPath);
                OTTApplication.sharedPath = "";
            }
        }

        if (hasPlayServices) {
            addCastSessionListener();
            mSessionManager.addSessionManagerListener(mSessionManagerListener);
            Session session = mCastSession;
            if (session != null && mCastSession.isConnected()) {
                updateCastPlayer(true);
            }
        }

        if (intent != null) {
            try {
                // Missing keys fall back to false, and USER_ID falls back to an empty string.
                // Values from an earlier notification stay in the fields when the bundle is
                // absent.
                Bundle args = getIntent().getBundleExtra("NOTIFICATION_DATA");
                if (args != null) {
                    mTargetPath = args.getParcelable(AppUtils.targetPathCamel);
                    isComingFromNotification = args.containsKey("SERVICES_COMING_NOTIFICATION") ? args.getBoolean("SERVICES_COMING_NOTIFICATION") : false;
                    isComingFromCancelNotification = args.containsKey("SERVICES_COMING_CANCEL_NOTIFICATION") ? args.getBoolean("SERVICES_COMING_CANCEL_NOTIFICATION") : false;
                    userId = args.containsKey("USER_ID") ? args.getString("USER_ID") : "";
                }
            } catch (Exception e) {
                isComingFromNotification = false;
                isComingFromCancelNotification = false;
            }
            // The cancel branch wins when both notification flags are set.
            if (mTargetPath != null && isComingFromCancelNotification) {
                Logger2.debug("SSA>>", "onCancelDownload2" + isComingFromCancelNotification + "mTargetPath" + mTargetPath);
                try {
                    if (downloadTracker != null) {
                        downloadTracker.cancelDownload(intent, this);
                    }
                } catch (Exception e) {
                }
                // The cancel flag is cleared after 500 ms only for a logged-in user; otherwise it
                // stays true until another intent resets it.
                if (SdkProvider.Companion.getUserData(OTTApplication.getCurrentContext()).getLoggedUser() != null) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isComingFromCancelNotification = false;
                        }
                    }, 500);
                }

            } else if (mTargetPath != null && isComingFromNotification) {
                if (SdkProvider.Companion.getUserData(OTTApplication.getCurrentContext()).getLoggedUser() != null) {
                    final Handler handler2 = new Handler();
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AnalyticsTracker.getInstance().setPageName("Notification");
                            AnalyticsTracker.getInstance().setLanguageName("Notification");
                            MainActivity.setComingFromNotification(MainActivity.this, false);
                        }
                    }, 500);
                }
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        NavigationUtils.sendLocalBroadcast(this);
        // This stays false from pause until the next onResume sets it back.
        isBackgroundRequestCompleted = false;
        if (mSessionManager != null)
            mSessionManager.removeSessionManagerListener(mSessionManagerListener);
        // The cast session is dropped while paused. onResume and onNewIntent re-register the
        // session listener.
        mCastSession = null;
        if(mBannerAdView != null){
            mBannerAdView.pause();
        }
        super.onPause();
    }



    @Override
    public void onPictureInPictureModeChanged(boolean isInPiPMode, Configuration newConfig) {
        if (isInPiPMode) {
            if (mWatchWhileLayout != null) {
                mWatchWhileLayout.slideTo(1);
            }
            AnalyticsHelper.getInstance().setPlayerViewMode("pip");
            enterPIPMode = true;
            // A new receiver is built on every PiP entry and registered only when none is
            // registered yet.
            mPIPReceiver = new BroadcastReceiver() {

                public void onReceive(Context context, Intent intent) {
                    if (intent == null) {
                        return;
                    }
                    // The filter accepts just two actions, so any action other than media_control
                    // is treated as a rewind.
                    if (intent.getAction().equals("media_control")) {
                        int controlType = intent.getIntExtra("control_type", 0);
                        // control_type 1 resumes and 2 pauses; any other value, including a
                        // missing extra (0), is ignored.
                        switch (controlType) {
                            case 1:
                                resumePlayer();
                                EventTracker.getInstance().trackEvent("player_actions", AnalyticsHelper.getInstance().buildEventAttributes(EventTracker.pipPlayEvent));
                                break;
                            case 2:
                                pausePlayer();
                                EventTracker.getInstance().trackEvent("player_actions", AnalyticsHelper.getInstance().buildEventAttributes(EventTracker.pipPauseEvent));
                                break;
                            default:
                                break;
                        }
                    }else {
                        if(mPlayerFragment != null && ((PlayerFragment) mPlayerFragment).controller != null) {
                            ((PlayerFragment) mPlayerFragment).controller.onRewind();
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("media_control");
            filter.addAction("media_rewind_control");

            if (!mRegistered) {
                Logger2.debug("Mainactivity>>","mRegistered in if"+mRegistered);
                // From Android 13 the export flag is passed explicitly; this receiver is
                // registered as exported.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(mPIPReceiver, filter,
                            Context.RECEIVER_EXPORTED);
                } else {
                    registerReceiver(mPIPReceiver, filter);
                }

                mRegistered = true;
            }
            Logger2.debug("Mainactivity>>","mRegistered"+mRegistered);
        } else {
            enterPIPMode = false;
            // Leaving PiP unregisters and drops the receiver, so the next entry registers a fresh
            // one.
            if (mRegistered) {
                mRegistered = false;
                unregisterReceiver(mPIPReceiver);
                mPIPReceiver = null;
            }
            // Player state 2 is reported as the mini view; every other state is reported as full.
            AnalyticsHelper.getInstance().setPlayerViewMode(playerCurrentState == 2 ? "mini" : "full");

        }
    }

    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (permission.equals("android.permission.POST_NOTIFICATIONS")) {
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Orientation is requested before super.onResume().
        setRequestedOrientationforTabdevice();
        super.onResume();
        NavigationUtils.sendPlayerExitBroadcast(this);

        // getSelectedTabPosition() returns -1 when no tab is selected. Coming back to the
        // swag_mobile tab switches to home.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != -1 && tabLayout.getSelectedTabPosition() == getMenuPosition("swag_mobile")){
            tabLayout.selectTab(tabLayout.getTabAt(getMenuPosition("home")));
        }
        refreshTabLayoutIfNeeded();
        // The plans tab falls back to home only once after a web view pop, because the flag is
        // cleared here.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != -1 && selectHomeOnPopFromWebView && tabLayout.getSelectedTabPosition() == getMenuPosition("plans")){
            tabLayout.selectTab(tabLayout.getTabAt(getMenuPosition("home")));
            selectHomeOnPopFromWebView = false;
        }
        if(mBannerAdView != null){
            mBannerAdView.resume();
        }
        closeDrawerLayout(null);
        isBackgroundRequestCompleted = true;
        if (hasPlayServices) {
            addCastSessionListener();
            mSessionManager.addSessionManagerListener(mSessionManagerListener);
        }
        castManager.addDeviceListener(mConnectableDeviceListener);
        castManager.addCastListener(mDiscoveryListener);
        castManager.addMiniController(mMini);
        if (mInAppUpdate!=null)
            mInAppUpdate.registerDownloadedCheck();
        // Bottom templates reload only when the pending download map exists and is empty.
        if (DownloadUtils.pendingDownloadMap != null)
        {
            if (DownloadUtils.pendingDownloadMap.size()==0) {
                NavigationUtils.loadBottomTemplates(OttSDK.getInstance());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new payment service holder is created on every start, before the payments SDK is
        // initiated.
        hyperServicesHolder = new HyperServiceHolder(this);
        initiatePaymentsSDK();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending tab refreshes are cancelled while stopped.
        if (updateTabItemsHandler != null && updateTabItemsRunnable != null) {
            updateTabItemsHandler.removeCallbacks(updateTabItemsRunnable);
        }
    }
    public void onTabChanged() {
        // Without ads nothing here runs, not even the notification count update.
        if (!DownloadUtils.hasAds){
           return;
        }
        updateNotificationCount();
        prepareAds();
        showInterstitialAd();
        // The flag is set before the video starts and is never reset here, so the welcome video
        // plays at most once per activity instance.
        if (!interstitialVideoPlaying && DownloadUtils.localAdsEnabled) {
            interstitialVideoPlaying = true;
            playWelcomeVideo();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        try {
            ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(myProcess);
            // Any importance other than IMPORTANCE_FOREGROUND counts as background, including
            // visible and service states.
            boolean inBackground = myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            if (inBackground){
                if(mPlayerFragment != null) {
                    ((PlayerFragment) mPlayerFragment).analyticsJson3 = false;
                }
            }
            // 80 and 60 are ComponentCallbacks2.TRIM_MEMORY_COMPLETE and TRIM_MEMORY_MODERATE. At
            // those levels the activity relaunches itself with its original intent.
            if ((level == 80 || level == 60) && inBackground) {
                startActivity(getIntent());
            }
        }catch (Exception e){}
    }

    /**
     * This method is triggered to check PIP playback
     */
    @Override
    public void onUserLeaveHint()
    {
        if (getPackageManager()
                .hasSystemFeature(
                        PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            Configs configs = SdkProvider.Companion.getContentConfigDetails(OTTApplication.getCurrentContext());
            // PiP runs only when the config value is the string "true" in any letter case. A null
            // config or any other value skips it.
            if (configs != null &&configs.getIsPictureInPictureEnabled()!=null&& configs.getIsPictureInPictureEnabled().equalsIgnoreCase("true")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    pictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
                    // The initial PiP action is the pause control (type 2), which matches playback
                    // that is currently running.
                    updatePictureInPictureActions(R.drawable.ic_player_pause, this.mPause, 2, 2);
                    // PiP is entered only from player states 1 or 2, while the player is set to
                    // play when ready and PiP is not already active.
                    if (!isInPictureInPictureMode()
                            && (1 == playerCurrentState || 2 == playerCurrentState)
                            &&  mPlayerFragment != null && ((PlayerFragment)mPlayerFragment).player != null
                            && ((PlayerFragment)mPlayerFragment).player.getPlayWhenReady()) {
                        ((PlayerFragment) mPlayerFragment).setVideoStateListener(mVideoListner);
                        if (mPlayerFragment != null) {
                            ((PlayerFragment) mPlayerFragment).cleanupPlayer();
                            if (((PlayerFragment) mPlayerFragment).isActive && ((PlayerFragment) mPlayerFragment).autoPlay5 && ((PlayerFragment) mPlayerFragment).bottomBar != null) {
                                ((PlayerFragment) mPlayerFragment).bottomBar.setVisibility(View.GONE);
                                ((PlayerFragment)mPlayerFragment).controller.overlayView.setVisibility(View.GONE);
                            }
                        }
                        // This is reached only on API 26 and later, where PictureInPictureParams
                        // exists.
                        enterPictureInPictureMode(pictureInPictureParamsBuilder.build());
                    }
                }
            }
        }
    }

    @Override
    public void onVideoCollapse() {;
        showSystemUI();
        updateFavouritesIcon();
        if(mPlayerFragment instanceof PlayerFragment) {
            ((PlayerFragment) mPlayerFragment).setControlsLocked(false);
        }

        mWatchWhileLayout.minimize(true);
        if (isBottomBarVisible()){
            // The banner margin depends on whether the bottom bar is shown together with the
            // docked player.
            bannerAdsBottomMargin = (int) getResources().getDimension(R.dimen.banner_ad_bottom_margin_bottom_bar_and_dock_player);
        }else {
            bannerAdsBottomMargin = (int) getResources().getDimension(R.dimen.banner_ad_bottom_margin_dock_player_only);
        }
        setBannerAdsMargin();
              // When the mini player is disabled, collapsing closes the player instead of docking
              // it.
              if (!AppConfig.isMiniPlayerDisabled) {
                  mWatchWhileLayout.exitFullscreenToMinimize();
              } else {
                  closePlayer();
              }
       // With a connected cast session, the local mini player is dismissed after collapsing.
       if (mCastSession != null && mCastSession.isConnected()) {
           exitMiniPlayer();
       }
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.contentframe);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        boolean detailsFound = false;
        // Any added DetailsFragment hides the bottom bar, even when it is not the fragment in
        // contentframe.
        for (Fragment currentFrag : fragments) {
            if(currentFrag instanceof DetailsFragment){
                showBottomBar(false);
                detailsFound = true;
                break;
            }
        }
        // Search shows the bottom bar only when no details fragment was found.
        if (!detailsFound && currentFragment != null && currentFragment instanceof SearchFragment2) {
            showBottomBar(true);
        }
        // The shorts screen keeps its own layout and skips the 110dp update.
        if (currentFragment != null && !(currentFragment instanceof ShortsFragment)) {
            updateUI(dimen_110dp);
        }
    }

    @Override
    public void onVideoFullscreen(boolean isVideoFullscreen) {
        updateWatchWhileScreen(isVideoFullscreen);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

      Logger2.debug("Mainactivity","Window focus changes : has focus "+ hasFocus + " player state "+ playerCurrentState);
        updateNotificationCount();
    }

    public void pausePlayer() {
        if (mPlayerFragment != null) {
            if(mPlayerFragment instanceof PlayerFragment) {
                ((PlayerFragment) mPlayerFragment).pausePlayback();
                ((PlayerFragment) mPlayerFragment).controller.pause();
                // The visibility change is forwarded only while the player fragment reports itself
                // active.
                if(((PlayerFragment)mPlayerFragment).isActive) {
                    ((PlayerFragment) mPlayerFragment).onActivityVisibilityChanged(false);
                }
            }
        }
    }
}
