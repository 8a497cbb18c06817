package com.evberen.ott;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.c0_2;
import androidx.recyclerview.widget.RecyclerView;

import analytics2.AnalyticsTracker2;
import analytics2.EventPayload;
import app.callbacks.BannerAdStatusListener;
import callbacks.CastCallbacks;
import app.callbacks.DataUpdateCallback;
import app.callbacks.TitleHost;
import app.callbacks.ToolbarController;
import app.download.DownloadTracker;
import app.download.OfflineDownloadsFragment;
import app.settings.AccountMenuFragment;
import app.settings.ThemeFragment;
import com.clevertap.android.sdk.s1_2;
import com.clevertap.android.sdk.t1_2;
import com.clevertap.android.sdk.t_2;
import com.clevertap.android.sdk.u1;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.material.tabs.TabLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.activity.BannerAdActivity;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.enums.ThemeEnum;
import com.evberen.ott.fragments.AdFragment;
import com.evberen.ott.fragments.DetailsFragment;
import com.evberen.ott.fragments.HomeFragment;
import com.evberen.ott.fragments.SearchFragment;
import com.evberen.ott.fragments.SearchFragment2;
import com.evberen.ott.fragments.ViewPagerFragment;
import com.evberen.ott.interfaces.InAppStatusListener;
import com.evberen.ott.utils.AnalyticsTracker;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.UtilConstants;
import com.evberen.ott.views.WatchWhileLayout;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.model.Menu;
import java.util.ArrayList;
import java.util.List;

/**
 * Host activity for the main tabs. It routes results from child screens, steps back through the
 * content-frame fragments, and reacts to theme and configuration changes and to banner ad load
 * status.
 */
public class MainActivity extends BannerAdActivity implements WatchWhileLayout.WatchWhileListener , ToolbarController,
        View.OnClickListener , CastCallbacks,
        TitleHost, DataUpdateCallback , DownloadTracker.DownloadsChangedListener, BannerAdStatusListener,
        s1_2,
        t1_2,
        t_2,
        u1, InAppStatusListener {

    public List<Menu> mMenuList;
    public ViewPagerFragment viewPagerFragment;
    public WatchWhileLayout mWatchWhileLayout;
    private ImageView toolbarSearchIcon;

    private NestedScrollView  CreatordetailHeaderLayout;
    private Object itemObject;

    private RecyclerView menuListRecyclerView;
    public RelativeLayout favouritesActionMenuLayout;
    private TabLayout tabLayout;
    private DrawerLayout mDrawerLayout;
    private CastSession mCastSession;
    private String selectedTabForNav = "";
    public String bottomTabSelected = "home";

    private int playerCurrentState = 0;

    public String currentItemtargerPath = "";
    public boolean isEPGRefreshed = false;
    public Fragment searchFragment;
    private boolean backToExit = false;
    public boolean interstitialVideoPlaying = false;
    private boolean isClicked = false;
    AppPreferences preferences;
    /**
     * Set just before opening the plans web view. The next request 15 or 101 result that reads it
     * clears it again, so it acts only once.
     */
    public boolean selectHomeOnPopFromWebView = false;
    public boolean isProfilesOpen = false;
    public int currentTheme;
    int appTheme;
    Configuration currentConfiguration;
    Configuration defaultConfig = new Configuration();
    Configuration currentConfig = new Configuration();
    public boolean isConfigurationChanged = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        Fragment contentframe = getSupportFragmentManager().findFragmentById(R.id.contentframe);
        if (contentframe != null && !((contentframe instanceof AccountMenuFragment))) {
            OTTApplication.isAccountMenuShown = false;
        }

        // Result codes 111 and 161 are checked before any request code, so they override every
        // request-specific branch below.
        if (resultCode == 111) {
            clearUserDataOnSignOut();
        } else if (resultCode == 161) {
            restartActivity();
        } else {
            // Records whether the block below has already refreshed the pager, so later branches
            // skip a second refreshPager().
            boolean showMenu = false;

            if (requestCode == 19) {
                interstitialVideoPlaying = false;
            }

            // A successful request 32 returns right away: no pager refresh and no menu update
            // follow.
            if (requestCode == 32) {
                if (resultCode == RESULT_OK) {
                    goToAfterDark();
                    return;
                }
            }

            if (requestCode == 102) {
                if (resultCode != RESULT_OK) {
                    Toast.makeText(this, "App update Canceled by user", Toast.LENGTH_LONG).show();
                }
            }

            // Voice results always return here, before the generic refresh. Only the first
            // recognised phrase is searched, and the result is dropped if no search fragment is
            // held.
            if (requestCode == 9999) {
                if (intent != null) {
                    ArrayList<String> result = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    Logger2.debug("Search", "result : " + result);
                    if (searchFragment != null && (searchFragment instanceof SearchFragment2)) {
                        ((SearchFragment2) searchFragment).performSearch(result.get(0), "Voice");
                    } else if (searchFragment != null && (searchFragment instanceof SearchFragment)) {
                        ((SearchFragment) searchFragment).searchFromVoice(result.get(0));
                    }
                }
                return;
            }

            // Refresh the pager at once when a result comes back with nothing on the back stack.
            try {
                if (resultCode != RESULT_CANCELED) {
                    // Request 101 is left out because its own branch decides the navigation. Both
                    // try blocks swallow errors, so a failed refresh never stops the request
                    // handling below.
                    if (getSupportFragmentManager().p0() == 0 && requestCode != 101) {
                        try {
                            refreshPager();
                        } catch (Exception e) {
                        }
                        showMenu = true;
                    }
                }
            } catch (Exception e) {
            }

            Logger2.debug("Onactivty for result", "code " + resultCode);

            // Requests 9, 10, 11 and 20 reopen currentItemtargerPath, so that field must hold the
            // path before those screens are launched.
            if (requestCode == 9 || requestCode == 10 || requestCode == 11) {
                isEPGRefreshed = true;
                NavigationUtils.openTargetPath(this, currentItemtargerPath);

            } else if (requestCode == 0) {
                updateSliderMenu();
                // Opens the item stored in itemObject; nothing in this method changes that field.
                goToDetail(itemObject);

            } else if (requestCode == 16) {
                // With nav_status true the pager is refreshed unless already done above. Otherwise
                // only the slider menu is updated.
                if (intent != null && intent.getExtras().getBoolean("nav_status")) {
                    if (!showMenu) {
                        refreshPager();
                    }

                    // The player is exited only while playerCurrentState is 2 and the layout
                    // exists.
                    if (playerCurrentState == 2 && mWatchWhileLayout != null) {
                        mWatchWhileLayout.exitPlayer(mCastSession);
                    }
                } else {
                    updateSliderMenu();
                }
            } else if (requestCode == 15) {
                try {
                    // Result codes 10001 and 10002 pick a tab and return. Any exception here is
                    // only logged, and handling falls through to the nav_status checks below.
                    if (resultCode == 10001) {
                        if (tabLayout != null && tabLayout.getTabAt(getMenuPosition("home")) != null) {
                            tabLayout.getTabAt(getMenuPosition("home")).m();
                            if (viewPagerFragment != null && isSubMenusAvailable("home")) {
                                viewPagerFragment.selectPage(0);
                            }
                        }
                        return;
                    }
                    if (resultCode == 10003) {
                        launchWebviewPlansPage(true, null);
                    } else if (resultCode == 10002) {
                        if (tabLayout != null && tabLayout.getTabAt(getMenuPosition("plans")) != null) {
                            tabLayout.getTabAt(getMenuPosition("plans")).m();

                            String targetPath = mMenuList.get(getMenuPosition("plans")).getTargetPath();
                            // Set before the web view opens so the result that comes back from it
                            // knows to reselect the home tab.
                            selectHomeOnPopFromWebView = true;
                            launchWebviewPlansPage(false, targetPath);
                            if (viewPagerFragment != null && isSubMenusAvailable("plans")) {
                                viewPagerFragment.selectPage(0);
                            }
                        }
                        return;
                    }
                }
                catch (Exception e) {
                    Logger2.debug("guestUserNavigationException", " " + e.toString());
                }

                boolean status = intent != null && intent.getExtras().getBoolean("nav_status");
                // The exit extra finishes the activity, but the rest of this branch still runs
                // afterwards.
                if (intent != null && intent.getExtras().containsKey("nav_exit_app_from_user_profiles") &&
                        intent.getExtras().containsKey("nav_exit_app_from_user_profiles")) {
                    finish();
                }
                if (status) {
                    if (!showMenu) {
                        refreshPager();
                    }

                    if (playerCurrentState == 2 && mWatchWhileLayout != null) {
                        mWatchWhileLayout.exitPlayer(mCastSession);
                    }
                } else {
                    if (selectHomeOnPopFromWebView) {
                        selectHomeOnPopFromWebView = false;
                        if (tabLayout != null && tabLayout.getTabAt((getMenuPosition("home"))) != null) {
                            if ((!tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).i().toString().contains("home"))) {
                                if (!(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).i().toString().contains("settings"))) {

                                }
                            }
                        }
                    }
                    updateSliderMenu();
                }
            } else if (requestCode == 17 && resultCode == RESULT_OK) {
                if (!showMenu) {
                    refreshPager();
                }
                if (menuListRecyclerView != null && menuListRecyclerView.getAdapter() != null) {
                    menuListRecyclerView.getAdapter().notifyDataSetChanged();
                }
            } else if (requestCode == 2) {
                updateSliderMenu();
            } else if (requestCode == 18) {
                if (resultCode == RESULT_OK) {
                    if (playerCurrentState == 2 && mWatchWhileLayout != null) {
                        mWatchWhileLayout.exitPlayer(mCastSession);
                    }
                } else if (resultCode == 19) {
                    if (!showMenu) {
                        refreshPager();
                    }
                }
            } else if (requestCode == 20) {
                if (resultCode == RESULT_OK) {
                    if (getSupportFragmentManager() != null &&
                            ((getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof DetailsFragment
                                    || getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof AdFragment))) {
                        onBackPressed();
                    }
                    NavigationUtils.openTargetPath(this, currentItemtargerPath);
                }
            } else if (requestCode == 12) {
                if (!showMenu) {
                    refreshPager();
                }
            } else if (SdkProvider.accessor.getUserManager(OTTApplication.getAppContext()) != null && SdkProvider.accessor.getUserManager(OTTApplication.getAppContext()).getLoggedUser() == null && requestCode == 29) {
                clearPlayerSavedObjects();
            } else if (requestCode == 101) {
                // A pending target navigation wins over any result code for request 101, and the
                // flag is cleared so it fires once.
                if (OTTApplication.pendingTargetNavigation) {
                    OTTApplication.pendingTargetNavigation = false;
                    selectedTabForNav = UtilConstants.TARGET_TAB;
                    NavigationUtils.openTargetPath(this, currentItemtargerPath);
                } else {
                    if (intent != null) {
                        selectedTabForNav = intent.getStringExtra(AppConstants.SELECTED_TAB);
                    } else {
                        // With no intent, the bottom tab last selected stands in as the tab passed
                        // to updateUserInfo.
                        selectedTabForNav = bottomTabSelected;
                    }
                    // Result codes 34, 37 and 35 end handling here. Code 110 returns only if the
                    // selected tab label contains "home" or "plan" and a HomeFragment fills the
                    // content frame.
                    if (resultCode == 34) {
                        if (intent != null && intent.hasExtra(UtilConstants.SIGNIN_INTENT_EXTRA)) {
                            launchSigninPageWithIntent(intent);
                        } else {
                            launchSigninPage(true, 10002);
                        }
                        return;
                    } else if (37 == resultCode) {
                        selectHomeOnPopFromWebView = true;
                        AppConfig.isPackagesListRequested = true;
                        launchWebviewPlansPage(false, "buy/packages-list");
                        return;
                    }
                    if (resultCode == 35) {
                        return;
                    } else if (resultCode == 110) {
                        if (tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).i().toString().contains("home") ||
                                tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).i().toString().contains("plan")) {
                            Fragment fragmentByTag = getSupportFragmentManager().findFragmentById(R.id.contentframe);
                            if (fragmentByTag instanceof HomeFragment) {
                                ((HomeFragment) fragmentByTag).refreshContent(true);
                                return;
                            }
                        }
                    }
                    if (selectHomeOnPopFromWebView) {
                        selectHomeOnPopFromWebView = false;
                        if (tabLayout != null && tabLayout.getTabAt((getMenuPosition("home"))) != null) {
                            if ((tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).i().toString().contains("home")) ||
                                    (tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).i().toString().contains("plan"))) {
                                tabLayout.getTabAt(getMenuPosition("home")).m();
                            }
                        }
                    } else {
                        updateUserInfo(selectedTabForNav);
                    }


                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the screen is locked, back does nothing but show a toast.
        if (OTTApplication.isScreenLocked) {
            Toast.makeText(MainActivity.this, "Screen locked", Toast.LENGTH_SHORT).show();
            return;
        }
        if (favouritesActionMenuLayout.getVisibility() == View.VISIBLE) {
            favouritesActionMenuLayout.setVisibility(View.GONE);
        }

        Fragment contentFragment = getSupportFragmentManager().findFragmentById(R.id.contentframe);
        Fragment detaiscontentfragment = getSupportFragmentManager().findFragmentById(R.id.detailscontentframe);
        /*Partner*/
        if (contentFragment != null && (contentFragment instanceof HomeFragment || contentFragment instanceof DetailsFragment
        || contentFragment instanceof AdFragment)) {
            enablePartnerTollBar(false);
            setPartnerheaderTitleAndLogo("");
            CreatordetailHeaderLayout.setVisibility(View.GONE);
            updateToolBar(false, "", false);
        }

        if (contentFragment != null && contentFragment instanceof HomeFragment && !(detaiscontentfragment instanceof DetailsFragment)) {
            HomeFragment homeFragment = (HomeFragment) contentFragment;

        }
        /*Partner*/

        if (contentFragment != null && contentFragment instanceof ThemeFragment) {
            // Leaving ThemeFragment restarts the activity if currentConfig differs from
            // defaultConfig or an "onBackpress" flag is stored. The flag is removed first so the
            // next back does not restart again.
            String onBackpress = preferences.getString("onBackpress");
            if (!currentConfig.equals(defaultConfig)) {
                // currentConfig is synced to the live configuration before the restart.
                currentConfig.setTo(getResources().getConfiguration());
                restartActivity();
                return;
            } else if (onBackpress != null && !onBackpress.isEmpty()) {
                preferences.remove("onBackpress");
                restartActivity();
                return;
            }
        }

        if (contentFragment != null && contentFragment instanceof SearchFragment2) {
            SearchFragment2 classicSearch = (SearchFragment2) contentFragment;
            if (classicSearch.sessionId != null) {
                EventPayload.getInstance().setSessionId(classicSearch.sessionId);
                EventPayload.getInstance().setSource("carousel");
            }
        }

        getSupportFragmentManager().p0();

        if (contentFragment != null && contentFragment instanceof SearchFragment) {
            SearchFragment classicSearch = (SearchFragment) contentFragment;
            // An open search view is closed first. With the toolbar search icon visible, back
            // handling goes on; otherwise the bottom bar is shown and back stops here.
            if (classicSearch.searchView.isSearchOpen()) {
                classicSearch.searchClosedOnBack = true;
                classicSearch.searchView.closeSearch();
                classicSearch.searchView.suggestionsLayout.setVisibility(View.GONE);
                if (toolbarSearchIcon != null && toolbarSearchIcon.getVisibility() == View.VISIBLE)  {
                    showBottomBar(false);
                    if (classicSearch.sessionId != null) {
                        EventPayload.getInstance().setSessionId(classicSearch.sessionId);
                    }
                    EventPayload.getInstance().setSource("carousel");
                } else {
                    showBottomBar(true);
                    return;
                }
            }
        }

        if (contentFragment instanceof AccountMenuFragment) {
            AccountMenuFragment accountMenu = (AccountMenuFragment) contentFragment;
            // An expanded profile list collapses and uses up the back press. isProfilesOpen is
            // toggled to keep the arrow image in step.
            if (accountMenu.isProfilesExpanded()) {

                accountMenu.collapseProfiles();
                isProfilesOpen  = !isProfilesOpen;
                setArrowImage();
                return;
            }
        }

        // If handleBackStack returns true, the press is fully handled.
        if (handleBackStack()) {
            return;
        }

        if (contentFragment != null && contentFragment instanceof OfflineDownloadsFragment) {
            // The downloads screen can block leaving.
            if (!DownloadUtils.canNavigateBack(this)) {
                return;
            }
        }

        // A second press while armed exits. The analytics session is ended and flushed, and
        // pending SDK requests are cancelled, before the default back handling finishes the
        // activity.
        if (backToExit) {
            if (AppConfig.isAnalyticsEnabled) {
                AnalyticsTracker.endSession();
                AnalyticsTracker.flushEvents();
            }

            if (OttSDK.getInstance() != null) {
                OttSDK.getInstance().cancelAllRequests();
            }

            super.onBackPressed();
            return;
        }

        // On any tab but the first, back returns to tab 0 instead of arming exit. The switch is
        // posted with a 10 ms delay.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (viewPagerFragment != null) {
                        viewPagerFragment.selectPage(0);
                    }
                    if (getTabLayout(MainActivity.this) != null) {
                        getTabLayout(MainActivity.this).getTabAt(0).m();
                    }
                }
            }, 10);
        } else {
            // Arms exit for 3000 ms. After that, a single press again only shows the toast.
            this.backToExit = true;
            Toast.makeText(this, getResources().getString(R.string.back_to_exit), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setBackToExit(MainActivity.this, false);
                }
            }, 3000);
        }
    }

    @Override
    public void onBannerAdFailedToLoad(LoadAdError adError) {
        // A failed banner hides the shared banner layout.
        BannerAdActivity.bannerAdsLayout.setVisibility(View.GONE);
        Logger2.debug("DEBUG", "onBannerAdFailedToLoad " + adError.toString());
    }

    @Override
    public void onBannerAdLoaded() {
        // On load the banner is shown, margins are set, and the pager's bottom padding is set to
        // banner_ad_bottom_padding_for_viewpager.
        BannerAdActivity.bannerAdsLayout.setVisibility(View.VISIBLE);
        setBannerAdsMargin();
        if (viewPagerFragment != null) {
            viewPagerFragment.setBottomPadding((int) getResources().getDimension(R.dimen.banner_ad_bottom_padding_for_viewpager));
        }
        Logger2.debug("DEBUG", "onBannerAdLoaded");
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.sign_in_text:
            case R.id.sign_in_button:
                if (mDrawerLayout != null)
                    mDrawerLayout.h();
                trackEvent(AnalyticsTracker2.SIGN_IN);
                Intent intent = new Intent(this, LoadScreenActivity.class);
                intent.putExtra(UtilConstants.SCREEN_TYPE, ScreenType.SIGNIN);
                intent.putExtra(UtilConstants.SCREEN_SOURCE, ScreenType.SIGNIN.getValue());
                intent.putExtra(UtilConstants.EVENT_SOURCE, AnalyticsTracker2.SIGN_IN);
                startActivity(intent);
                break;
            case R.id.sign_up_button:
                if (mDrawerLayout != null)
                    mDrawerLayout.h();
                trackEvent(AnalyticsTracker2.SIGN_UP);
                Intent intent2 = new Intent(this, LoadScreenActivity.class);
                intent2.putExtra(UtilConstants.SCREEN_SOURCE, "home");
                intent2.putExtra(UtilConstants.SCREEN_TYPE, ScreenType.SIGNUP2);
                intent2.putExtra(UtilConstants.EVENT_SOURCE, AnalyticsTracker2.SIGN_UP);
                startActivity(intent2);
                break;
            case R.id.sign_out_button:
                if (mDrawerLayout != null)
                    mDrawerLayout.h();
                trackEvent(AnalyticsTracker2.SIGN_OUT);
                // Only the first tap runs signOutUser. Later taps still close the drawer and track
                // the event.
                if (!isClicked) {
                    isClicked = true;
                    signOutUser();
                }

                break;
            case R.id.subscribe_button:
                if (mDrawerLayout != null) {
                    mDrawerLayout.h();
                }
                trackEvent(AnalyticsTracker2.SUBSCRIBE);
                launchWebviewPlansPage(false, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Fragment contentFragment = getSupportFragmentManager().findFragmentById(R.id.contentframe);
        Fragment detaiscontentfragment = getSupportFragmentManager().findFragmentById(R.id.detailscontentframe);
        // Theme handling runs only when the "isThemeEnable" preference equals "true", ignoring
        // case.
        if (preferences != null && preferences.getString("isThemeEnable") != null && preferences.getString("isThemeEnable").equalsIgnoreCase("true")) {
            isConfigurationChanged = true;
            preferences.putBoolean("isConfigurationChanged", true);
            int defaultTheme = preferences.getInt("defaultThemeValue");
            // With the system-default theme, currentConfig follows each new configuration.
            // onBackPressed compares it with defaultConfig to decide on a restart.
            if (appTheme == ThemeEnum.SYSTEM_DEFAULT_THEME.getValue()) {
                currentConfig = new Configuration(newConfig);
            }
            if (contentFragment != null && !(contentFragment instanceof ThemeFragment)) {
                // Outside ThemeFragment, a system-default theme whose current value differs from
                // the stored default restarts the activity and skips every refresh below.
                if (appTheme == ThemeEnum.SYSTEM_DEFAULT_THEME.getValue() && currentTheme != defaultTheme){
                    restartActivity();
                    return;
                }else if(appTheme == ThemeEnum.SYSTEM_DEFAULT_THEME.getValue()){
                    currentConfiguration = new Configuration(newConfig);
                }
            }

            // ThemeFragment is replaced with a new instance, so it is built again under the new
            // configuration.
            if (contentFragment != null && contentFragment instanceof ThemeFragment) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                Fragment newFragment = new ThemeFragment();
                c0_2 fragmentTransaction = fragmentManager.q();
                fragmentTransaction.q(R.id.contentframe, newFragment);
                fragmentTransaction.i();
            }
        }

        // skipConfigChangeRefresh turns off the pager, detail header and downloads refreshes
        // below.
        if (!OTTApplication.skipConfigChangeRefresh) {
            if (contentFragment != null && contentFragment instanceof ViewPagerFragment) {
                if (viewPagerFragment != null) {
                    viewPagerFragment.refreshLayout();
                }
            }

            if ((contentFragment != null && contentFragment instanceof DetailsFragment) || (detaiscontentfragment != null && detaiscontentfragment instanceof DetailsFragment)) {
                updateDetailHeaderBgImageUI();
            }
        }

        if (!OTTApplication.skipConfigChangeRefresh) {
            if (contentFragment != null && (contentFragment instanceof OfflineDownloadsFragment) && AppConstants.CLIENT_CODE.equalsIgnoreCase("chaupal")) {
                ((OfflineDownloadsFragment) contentFragment).refreshLayout();
            }
        }
    }
}
