package com.evberen.ott;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import adapters.SuggestionAdapter;
import analytics2.AnalyticsHelper;
import analytics2.EventPayload;
import animation.ViewAnimator;
import app.callbacks.BannerAdStatusListener;
import app.callbacks.CreatorHeaderListener;
import app.callbacks.DataUpdateCallback;
import app.callbacks.OfflineCheckCallback;
import app.callbacks.TitleHost;
import app.callbacks.ToolbarController;
import com.clevertap.android.sdk.CTInboxStyleConfig;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.inapp.CTLocalInApp;
import com.clevertap.android.sdk.s1_2;
import com.clevertap.android.sdk.t1_2;
import com.clevertap.android.sdk.t_2;
import com.clevertap.android.sdk.u1;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.activity.BannerAdActivity;
import com.evberen.ott.fragments.DetailsFragment;
import com.evberen.ott.fragments.HomeFragment;
import com.evberen.ott.fragments.SearchFragment2;
import com.evberen.ott.fragments.ViewPagerFragment;
import com.evberen.ott.interfaces.InAppStatusListener;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.shorts.ShortsFragment;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.views.CustomMaterialSearchView;
import com.evberen.ott.views.WatchWhileLayout;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.utils.OttLog;
import app.download.DownloadTracker;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import app.metainfo.PlayerSuggestionsFragment;
import org.json.JSONObject;
import app.player.PlayerFragment;
import reels.player.ReelsPlayerManager;

/**
 * Main host activity that ties the watch-while player, toolbar, bottom bar, downloads, cast and
 * CleverTap callbacks together.
 */
public class MainActivity extends BannerAdActivity implements WatchWhileLayout.WatchWhileListener, ToolbarController
        , View.OnClickListener, CreatorHeaderListener, TitleHost, DataUpdateCallback, DownloadTracker.DownloadsChangedListener,
        BannerAdStatusListener, s1_2, t1_2, t_2, u1, InAppStatusListener {
    private FrameLayout contentFrameLayout;
    public RelativeLayout toolbarLogoLayout;
    private DownloadTracker downloadTracker;
    private DrawerLayout mDrawerLayout;
    private PlayerSuggestionsFragment mUpNextFragment;
    private float mLastAlpha;
    private CastSession mCastSession;
    public WatchWhileLayout mWatchWhileLayout;
    public Fragment mPlayerFragment;
    private TabLayout tabLayout;
    private ImageView toolbarAppLogo;
    public TextView toolbarAppTitle, toolbarAppTitlenew;
    public NestedScrollView partnerHeaderLayout;
    private int playerCurrentState = 0;
    public boolean doSectionsRefresh = false;
    public boolean doViewpagerCacheRefresh = false;
    public boolean doEPGCacheRefresh = false;
    public boolean doEPGRefreshOnChangeInPlayer = false;
    private boolean hasPlayServices = false;
    public String isNowPlayingPath = "";
    private boolean isComingFromDownload = false;
    public boolean canceledPinDialog = false;
    public CustomMaterialSearchView materialSearchView;
    public ViewPagerFragment viewPagerFragment;
    public Handler clickHandler = new Handler();
    /**
     * Clears the click flag. It is posted with a one-second delay from closeDrawerLayout.
     */
    public Runnable isClickedRunnable = new Runnable() {
        @Override
        public void run() {
            MainActivity.setClick(MainActivity.this, false);
        }
    };
    AppPreferences preferences;
    CTInboxStyleConfig styleConfig;
    private Object itemObject, itemObjTemp;
    public static CleverTapAPI cleverTapAPI;
    private int bannerAdsBottomMargin;
    public Dialog dialog;


    @Override
    public void WWL_onClicked() {
        // State 2 is maximized by a tap. In state 1 the tap toggles the player controls.
        if (mWatchWhileLayout.mState == 2) {
            mWatchWhileLayout.maximize(false);
        }
        if (mWatchWhileLayout.mState == 1 && mPlayerFragment instanceof PlayerFragment) {
            ((PlayerFragment) mPlayerFragment).toggleControls();
        }
    }


    @Override
    public void WWL_onHided() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        OTTApplication.isPushEnabled = false;
        OTTApplication.isNetworkReady = false;
        updateUI(0);
        AnalyticsHelper.getInstance().setPageName("");
        // Saved items are cleared only when a cast session exists but is disconnected. With no
        // session at all they are kept.
        if (mCastSession != null && !mCastSession.isConnected()) {
            itemObject = null;
            itemObjTemp = null;
        }
        Fragment mContent = getSupportFragmentManager().findFragmentById(R.id.contentframe);
        if (mContent instanceof ShortsFragment) {
            ShortsFragment shortsFragment = (ShortsFragment) mContent;
            if (shortsFragment.isVisible()) {
                ReelsPlayerManager.resumeAt(shortsFragment.resumePosition);
                showBottomBar(true);
            }
        }
        if (AppConfig.bottomBarEnabled) {
            if (mContent instanceof DetailsFragment) {
                hideBottomBar();
            } else if (mContent instanceof ViewPagerFragment) {
                displayBottomBar();
            }
        }
        if (mPlayerFragment instanceof PlayerFragment) {
            if (mCastSession == null || !mCastSession.isConnected()) {
                if (viewPagerFragment != null && viewPagerFragment.getCurrentPageIndex() == 0) {
                    // The first page is refreshed after the player closes only if the PIN dialog
                    // was not cancelled.
                    if (!canceledPinDialog) {
                        doEPGRefreshOnChangeInPlayer = false;
                        viewPagerFragment.refreshPager();
                    }
                } else if (isComingFromDownload) {
                    if (mContent instanceof HomeFragment) {
                        isComingFromDownload = false;
                        ((HomeFragment) mContent).reloadContent(true);
                    }
                }
            }
            ((PlayerFragment) mPlayerFragment).sendPlaybackTracking();
            ((PlayerFragment) mPlayerFragment).stopPlayer();
            isNowPlayingPath = "";
        }
        // hand screen brightness back to the system setting
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE removes the window override, so the system brightness applies
        // again.
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(layoutParams);
        if (AppConfig.topMenuEnabled) {
            Fragment mCurrentFragment = getSupportFragmentManager().findFragmentById(R.id.contentframe);
            if (getSupportFragmentManager().getBackStackEntryCount() == 0)
                if (mCurrentFragment instanceof HomeFragment || mCurrentFragment instanceof ViewPagerFragment) {
                    enableToolBarLogo(true, "");
                    showBottomBar(true);
                }
            // Posted rather than run inline, so the top menu is updated after the toolbar and
            // bottom bar changes above.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    topmenuVisiblity();
                }
            }, 0);
        }
        playerCurrentState = 0;
        // The banner margin is computed last because the steps above may change bottom bar
        // visibility.
        if (isBottomBarVisible()) {
            bannerAdsBottomMargin = (int) getResources().getDimension(R.dimen.banner_ad_bottom_margin_bottom_bar_only);
        } else {
            bannerAdsBottomMargin = (int) getResources().getDimension(R.dimen.banner_ad_bottom_margin_default);
        }
        setBannerAdsMargin();
    }

    @Override
    public void WWL_onSliding(float factor) {
        if (mPlayerFragment instanceof PlayerFragment) {
            // At factor 0 any overlay is shown again. Any other factor hides the player UI while
            // dragging.
            if (factor == 0) {
                ((PlayerFragment) mPlayerFragment).showOverlayIfAny();
            } else {
                ((PlayerFragment) mPlayerFragment).hidePlayerUi();
            }
            float alpha;
            // Past a factor of 2 the alpha scales from the value applied on the previous call, not
            // from a fixed base. With a last alpha of 0.25, a factor of 2.5 gives 0.125 and a
            // factor of 3 gives 0.
            if (factor > 2) {
                alpha = mLastAlpha * (3 - factor);
            } else {
                if (factor > 1) {
                    // Between 1 and 2 the alpha fades linearly from 1 to 0.25. For example, a
                    // factor of 1.5 gives 0.5 * 0.75 + 0.25 = 0.625.
                    alpha = ((2 - factor) * 0.75f) + 0.25f;
                } else alpha = 1;
                // The status bar fades only while the factor is in 0..1, so it is fully
                // transparent once the factor reaches 1.
                if (factor >= 0 && factor <= 1)
                    updateStatusBarAlpha(1 - factor);
            }
            updatePlayerAlpha(alpha);
            // Stored so that the next call with a factor above 2 continues from this value.
            mLastAlpha = alpha;
        }
    }

    public void backStack() {
        // The count is taken before popping, so the bottom bar decision below refers to the stack
        // as it was.
        var count = getSupportFragmentManager().getBackStackEntryCount();
        if (count >= 1)
            try {
                getSupportFragmentManager().d1();
                showBottomBar(true);
            } catch (Exception ex) {
                // the bottom bar state is still settled below
            } finally {
                // This runs even when the pop throws and overrides the earlier
                // showBottomBar(true). The bar stays visible only if at most one entry was on the
                // stack and the activity is alive.
                if (!isDestroyed() && count <= 1) showBottomBar(true);
                else showBottomBar(false);
            }
        else {
            // This branch means the stack was empty. The bar is hidden only when the activity is
            // already destroyed.
            if (!isDestroyed())
                if (count <= 1) {
                    showBottomBar(true);
                } else showBottomBar(false);
                else {
                    showBottomBar(false);
                }
        }
    }

    public void backToGuide() {
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != 0) {
            var handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    // The pop is skipped once the activity is finishing or destroyed, but the page
                    // and tab reset below still run.
                    if (!isFinishing() && !isDestroyed()) {
                        var fm = getSupportFragmentManager();
                        fm.d1();
                    }
                    if (viewPagerFragment != null) {
                        viewPagerFragment.selectPage(0);
                    }
                    if (getTabLayout(MainActivity.this) != null) {
                        getTabLayout(MainActivity.this).getTabAt(0).select();
                    }
                }
            }, 10);
            // The bar is shown at once, while the pop and the switch to the first tab happen 10 ms
            // later.
            showBottomBar(true);
        } else {
            onBackPressed();
        }
    }

    @Override
    public boolean beforeShow(Map<String, Object> map) {
        if (map != null) {
            Logger2.logInfo("inAppBeforeShow:", "extras size : " + map.size());
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                Logger2.logInfo("inAppBeforeShow:", "extras key:value : " + entry.getKey() + ":" + entry.getValue());
            }
        }
        return true;
    }

    public void cancelOfflineDownload(OfflineDownloadData downloadData) {
        downloadTracker = ((OTTApplication) getApplication())
                .getDownloadTracker();
        if (downloadTracker != null) {
            try {
                if (downloadData != null) {
                    downloadTracker.removeDownload(downloadData);
                } else {

                    // A null argument means every download in the shared by-code array is
                    // cancelled.
                    SparseArray<OfflineDownloadData> offlineDownloadDataSparseArray = DownloadTracker.downloadDatasByCode;
                    if (offlineDownloadDataSparseArray == null) return;
                    // The size is read once before the loop.
                    int size = offlineDownloadDataSparseArray.size();
                    if (size <= 0) return;

                    for (int i = 0; i < size; i++) {
                        // Each removal has its own catch, so one failing entry does not stop the
                        // rest.
                        try {
                            if (downloadTracker != null)
                                downloadTracker.removeDownload(offlineDownloadDataSparseArray.valueAt(i));

                        } catch (Exception ex) {
                        }
                    }
                }


            } catch (Exception ex) {
            }

        }
    }

    public void checkPlayingSameContent(String contentId, OfflineCheckCallback callback) {
        if (mPlayerFragment instanceof PlayerFragment) {
            ((PlayerFragment) mPlayerFragment).checkOfflineContent(contentId, callback);
        }
    }

    public void clearPlayerData() {
        if (mUpNextFragment != null) {
            mUpNextFragment.clearPager();
        }
    }

    public void clearPlayerSavedObjects() {
        if (mPlayerFragment != null) {
            ((PlayerFragment) mPlayerFragment).currentPage = null;
            ((PlayerFragment) mPlayerFragment).currentStream = null;
        }
    }

    public void clearSuggestions() {
        List<String> array = new ArrayList<>();
        SuggestionAdapter suggestionAdapter = new SuggestionAdapter(this, array.toArray(new String[array.size()]), getResources().getDrawable(R.drawable.search_suggested), false, materialSearchView);
        // Replaces the adapter with an empty one so no earlier suggestions remain visible.
        suggestionAdapter.updateSuggestions(new ArrayList<>());
        materialSearchView.setAdapter(suggestionAdapter);
    }

    public void clientLogoUpdate(boolean isisAha) {
        if(isisAha){
            toolbarAppLogo.setImageDrawable(getResources().getDrawable(R.drawable.aha_gold));
            return;
        }
        toolbarAppLogo.setImageDrawable(getResources().getDrawable(R.drawable.client_logo));

    }

    public void closeDrawerLayout(String str) {
        // The drawer closes only when a preference manager and a logged-in user both exist.
        if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext())!= null && SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null) {
            if (SdkProvider.accessor.initPreferenceManager( OTTApplication.getCurrentContext()).getLoggedUser() == null && str != null) {
                if (str.equalsIgnoreCase("my_library")) {
                    clickHandler.postDelayed(isClickedRunnable, 1000);
                    return;
                }
            }
            if (mDrawerLayout != null)
                mDrawerLayout.closeDrawers();
        }
    }

    public void closePlayer() {
        Fragment mContent = getSupportFragmentManager().findFragmentById(R.id.contentframe);
        EventPayload.getInstance().setSectionName("");
        if (mWatchWhileLayout != null) {

            ((PlayerFragment) mPlayerFragment).repeatMode = 2;
            // The state and fullscreen flag are set before the horizontal slide so the slide
            // starts from the minimized layout.
            mWatchWhileLayout.mState = 2;
            if (AppConfig.topMenuEnabled || (mContent instanceof ShortsFragment && mContent.isVisible()))
                mWatchWhileLayout.mIsFullscreen = false;
            mWatchWhileLayout.slideHorizontal(true);
        }
    }

    public void completeReferesher() {
        Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Clearing the task restarts this activity with its original intent on a fresh stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Finishing here drops this instance in case the flags did not already remove it.
        finish();
    }

    public void createChannels() {
        // Each ID is the channel key that incoming pushes refer to. Only the first channel uses
        // high importance and the rest use max.
        CleverTapAPI.createNotificationChannel(getApplicationContext(), "default", "General", "Clevertap Inapp message Testing", NotificationManager.IMPORTANCE_HIGH, true);

        CleverTapAPI.createNotificationChannel(getApplicationContext(), "important", "Important", "Important Updates", NotificationManager.IMPORTANCE_MAX, true);

        CleverTapAPI.createNotificationChannel(getApplicationContext(), "alerts", "Alerts", "Most important updates", NotificationManager.IMPORTANCE_MAX, true);

        CleverTapAPI.createNotificationChannel(getApplicationContext(), "payment", "Payment", "Payment related comms", NotificationManager.IMPORTANCE_MAX, true);

        CleverTapAPI.createNotificationChannel(getApplicationContext(), "subscription", "Subscription", "Subscription relted notificaiton", NotificationManager.IMPORTANCE_MAX, true);

        CleverTapAPI.createNotificationChannel(getApplicationContext(), "offers", "Offers", "Offer related information", NotificationManager.IMPORTANCE_MAX, true);

        CleverTapAPI.createNotificationChannel(getApplicationContext(), "updates", "Updates", "General updates", NotificationManager.IMPORTANCE_MAX, true);

        CleverTapAPI.createNotificationChannel(getApplicationContext(), "transactional", "Transactional", "All payment and subscription related comms", NotificationManager.IMPORTANCE_MAX, true);

        CleverTapAPI.createNotificationChannel(getApplicationContext(), "promotional", "Promotional", "All offers related comms", NotificationManager.IMPORTANCE_MAX, true);
    }

    public void createPushPrimer() {
        // The show time is saved before the prompt, so it is recorded even if the prompt is never
        // displayed.
        preferences.setLongPref("USRSUB_PUSH_PRIMER_POPUP_SHOWTIME", System.currentTimeMillis());
        JSONObject json = CTLocalInApp.a()
                .a(CTLocalInApp.InAppType.ALERT)
                .a("Get Notified")
                .a("Enable Notification permission")
                .a(true)
                .a("Allow")
                .a("Cancel")
                .b();
        // Uses the static CleverTap instance, which must be set before this is called.
        cleverTapAPI.promptPushPrimer(json);
    }

    /**
     * Requires styleConfig to be initialised before this is called.
     */
    public void darkThemeAppInbox() {
        styleConfig.r(getResources().getString(R.string.all_text));
        // Masking with 0xFFFFFF drops the alpha byte, so only six hex digits are written. For
        // example, 0xFF1A2B3C becomes "#1A2B3C".
        styleConfig.B(String.format("#%06X", (0xFFFFFF & getResources().getColor(R.color.home_bg_color_new))));
        styleConfig.A(String.format("#%06X", (0xFFFFFF & getResources().getColor(R.color.rm_theme_color))));
        styleConfig.z(String.format("#%06X", (0xFFFFFF & getResources().getColor(R.color.rm_theme_color))));
        styleConfig.D("#888888");
        styleConfig.p("#FFFFFF");
        styleConfig.v("#FFFFFF");
        styleConfig.u(getResources().getString(R.string.ct_inbox));
        styleConfig.t("#191919");
        styleConfig.s(String.format("#%06X", (0xFFFFFF & getResources().getColor(R.color.home_bg_color_new))));
        styleConfig.y("#FFFFFF");
        styleConfig.w(getResources().getString(R.string.messages_not_available));
    }

    public void disableLayoutScrollingBehaviour() {
        // The content frame must sit directly in a CoordinatorLayout, or this cast throws.
        CoordinatorLayout.LayoutParams layoutParams = ((CoordinatorLayout.LayoutParams) contentFrameLayout.getLayoutParams());
        // With no behavior the content no longer scrolls together with the app bar.
        layoutParams.setBehavior(null);
    }

    public void dismissInterstitialDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void displayBottomBar() {
        // The bar animates only when it is hidden or partly transparent, so repeated calls on a
        // fully shown bar do nothing.
        if (tabLayout.getVisibility() != View.VISIBLE || tabLayout.getAlpha() < 1) {
            ViewAnimator.animateView(tabLayout, 0, new ViewAnimator.AnimationListener() {
                @Override
                public boolean onAnimationStart(View view) {
                    // Made visible at animation start so the fade-in is seen.
                    view.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onAnimationEnd(View view) {
                    // After the bar is shown, the current content is given bottom space so it is
                    // not covered by the bar.
                    Fragment mContentFragment = getSupportFragmentManager().findFragmentById(R.id.contentframe);
                    if (mContentFragment instanceof HomeFragment || mContentFragment instanceof ViewPagerFragment) {
                        if (viewPagerFragment != null)
                            viewPagerFragment.setContainerBottomMargin(true);
                    } else if (mContentFragment instanceof SearchFragment2) {
                        ((SearchFragment2) mContentFragment).setRecyclerPadding(true);
                    }
                    return false;
                }

                @Override
                public boolean onAnimationCancel(View view) {
                    return false;
                }
            });
        }
    }

    public void doPagerRefresh() {
        // With the pager showing, it refreshes now and its caches are marked stale. Otherwise the
        // sections refresh is deferred.
        if (getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof ViewPagerFragment) {
            Fragment mContent = getSupportFragmentManager().findFragmentById(R.id.contentframe);
            if (mContent instanceof ViewPagerFragment)
                ((ViewPagerFragment) mContent).updateCurrentFragment();
            doViewpagerCacheRefresh = true;
            doEPGCacheRefresh = true;
            doSectionsRefresh = false;
        } else {
            doSectionsRefresh = true;
        }
    }

    public void enableLayoutScrollingBehaviour() {
        CoordinatorLayout.LayoutParams layoutParams = ((CoordinatorLayout.LayoutParams) contentFrameLayout.getLayoutParams());
        layoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
    }

    public void enablePartnerTollBar(boolean enable) {
        if (partnerHeaderLayout != null)
            partnerHeaderLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void enableToolBarLogo(final boolean enable, final String title) {
        // The user is read when the call is made, but the views are updated later in the posted
        // runnable.
        User user = SdkProvider.requirePreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                toolbarLogoLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
                if (AppConstants.operatorName.equalsIgnoreCase("news9plus"))
                    getToolbarHumbergImage(MainActivity.this).setVisibility(title.isEmpty() ? View.VISIBLE : View.GONE);
                // An empty title shows the logo and icons. A non-empty title hides them and shows
                // the title text instead. The title must not be null.
                if (enable) {
                    toolbarLogoLayout.setVisibility(View.VISIBLE);
                    getToolbarAppLogo(MainActivity.this).setVisibility(title.isEmpty() ? View.VISIBLE : View.GONE);
                    if (AppConstants.operatorName.equalsIgnoreCase("chaupal"))
                        getPremiumLottie(MainActivity.this).setVisibility(title.isEmpty() && (user == null || (user.getPackages() != null && user.getPackages().isEmpty())) ? View.VISIBLE : View.GONE);
                    if (AppConstants.operatorName.equalsIgnoreCase("dishtv"))
                        getToolbarISPLogo(MainActivity.this).setVisibility(title.isEmpty() ? View.VISIBLE : View.GONE);
                    getIconLayout(MainActivity.this).setVisibility(title.isEmpty() ? View.VISIBLE : View.GONE);
                    if (AppConstants.operatorName.equalsIgnoreCase("chaupal") || AppConstants.operatorName.equalsIgnoreCase("starhub")) {
                        getToolbarBack(MainActivity.this).setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
                        toolbarAppTitlenew.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
                        if (!title.isEmpty())
                            toolbarAppTitlenew.setText(title);
                    } else {
                        toolbarAppTitle.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
                        if (!title.isEmpty())
                            toolbarAppTitle.setText(title);
                    }
                }
            }
        }, 0);
    }

    @Override
    public void exitMiniPlayer() {
        OttLog.error("exitMiniPlayer","exitMiniPlayer");
        if (hasPlayServices) {
            // Each link in the cast chain is checked because the remote client and its media
            // status can be absent.
            if (mCastSession != null && mCastSession.isConnected() && mCastSession.getRemoteMediaClient() != null && mCastSession.getRemoteMediaClient().getMediaStatus() != null) {
                int state = mCastSession.getRemoteMediaClient().getMediaStatus().getPlayerState();
                MediaStatus mStatus = mCastSession.getRemoteMediaClient().getMediaStatus();
                // An idle remote player hides the mini controller. Any other state keeps it shown
                // and closes the local player.
                if (state == MediaStatus.PLAYER_STATE_IDLE) {
                    showCastMiniController(false);
                } else {
                    showCastMiniController(true);
                    mWatchWhileLayout.exitPlayer();
                }
            } else {
                showCastMiniController(false);
            }
            // Registered on every call while play services are available, whatever the cast state.
            addCastSessionListener();
            if (mCastSession != null && mCastSession.isConnected()) {
                mWatchWhileLayout.exitPlayer();
            }
        }

    }

    @Override
    public void expandToolBar(boolean isExpanded) {
        setExpandEnabled(isExpanded);
    }
}
