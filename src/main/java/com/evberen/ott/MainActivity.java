package com.evberen.ott;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.callbacks.BannerAdStatusListener;
import app.callbacks.CreatorHeaderListener;
import app.callbacks.DataUpdateCallback;
import app.callbacks.TitleHost;
import app.callbacks.ToolbarController;
import app.download.DownloadTracker;
import app.download.OfflineDownloadsFragment;
import app.epg.EpgFragment;
import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;
import com.clevertap.android.sdk.s1_2;
import com.clevertap.android.sdk.t1_2;
import com.clevertap.android.sdk.t_2;
import com.clevertap.android.sdk.u1;
import com.google.android.material.tabs.TabLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.activity.BannerAdActivity;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.HomeFragment;
import com.evberen.ott.fragments.SearchFragment2;
import com.evberen.ott.fragments.ViewPagerFragment;
import com.evberen.ott.fragments.WebViewFragment;
import com.evberen.ott.interfaces.InAppStatusListener;
import com.evberen.ott.shorts.ShortsFragment;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.UtilConstants;
import com.evberen.ott.views.WatchWhileLayout;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.Menu;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BannerAdActivity implements WatchWhileLayout.WatchWhileListener, ToolbarController, View.OnClickListener
        , CreatorHeaderListener, TitleHost, DataUpdateCallback, DownloadTracker.DownloadsChangedListener, BannerAdStatusListener, s1_2, t1_2, t_2, u1 , InAppStatusListener {

    public List<Menu> mMenuList;
    public WatchWhileLayout mWatchWhileLayout;
    public RelativeLayout main_layout;
    public Toolbar toolbar;
    public ViewPagerFragment viewPagerFragment;
    /**
     * A pending shorts entry, consumed by the next shorts tab selection.
     */
    String shortsPath = null;
    Card shortsPathCard = null;
    public String bottomTabSelected = "home";
    /**
     * Stays -1 until a tab with a non-null tab.i() is selected.
     */
    public int bottomTabSelectedPosition = -1;
    /**
     * Starts at the home page name, so the first home selection sends no screen event.
     */
    public String currentSelectedTab = AnalyticsTracker.homePageName;
    public boolean selectHomeOnPopFromWebView = false;
    /**
     * Bottom menu listener. Reselect pops or resets the current screen. Select logs analytics,
     * restyles the tab and loads the screen for its key. Unselect restores the idle colours.
     */
    private TabLayout.OnTabSelectedListener bottomMenuTabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            Logger2.debug("onTabSelectListener2", "onTabReselected");
            Fragment attachedFragment = getSupportFragmentManager().findFragmentById(R.id.contentframe);
            // Reselecting while the back stack has entries and no details page is added pops one
            // level instead of reloading the tab.
            if (getSupportFragmentManager().getBackStackEntryCount() >= 1 && !isDetailsPageAdded(MainActivity.this)) {
                onBackPressed();
            } else if (attachedFragment instanceof ViewPagerFragment || attachedFragment instanceof HomeFragment) {
                // Only a ViewPagerFragment has pages to reset; an attached HomeFragment is left as
                // it is.
                if (viewPagerFragment != null && attachedFragment instanceof ViewPagerFragment) {
                    viewPagerFragment.selectPage(getMenuPosition("home"));
                }
            } else if (attachedFragment instanceof SearchFragment2) {
            }
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The string form of tab.i() is the tab key for the whole body. Nothing here runs when
            // tab or tab.i() is null.
            if (tab != null && tab.i() != null) {
                HashMap<String, String> accountParams = new HashMap<>();
                // mMenuList is read by tab.g() here but by getMenuPosition(key) further down, so
                // the list order is expected to match the tab order. The menu name falls back to
                // "-1" when the list, the entry or its display text is null.
                accountParams.put(AnalyticsHelper.menuNameKey, mMenuList != null && mMenuList.get(tab.g()) != null && mMenuList.get(tab.g()).getDisplayText() != null ? mMenuList.get(tab.g()).getDisplayText() : "-1");
                accountParams.put("panel", "Bottom");
                AnalyticsTracker.getInstance().logEventToProviders("tab_viewed", accountParams);

                applyTabIndicatorVisibility(MainActivity.this, tab, View.VISIBLE);
                // Paired with the delayed restrictBackgroundActions(false) at the end of
                // onTabSelected.
                restrictBackgroundActions(true);
                main_layout.setBackgroundColor(getResources().getColor(R.color.home_bg_color));
                String selectedTabTag = tab.i().toString();
                // Kept on the activity so the last selected key and index stay readable after this
                // callback.
                bottomTabSelected = selectedTabTag;
                bottomTabSelectedPosition = tab.g();
                // "plans" leaves the collapsing top menu as it is.
                if (!selectedTabTag.equalsIgnoreCase("plans")) {
                    visibleCollapsingTopMenu(false);
                }
                // The position from getMenuPosition is used for the remaining menu lookups,
                // tinting and fragment arguments.
                int position = getMenuPosition(selectedTabTag);
                DownloadUtils.isNetworkAvailable(MainActivity.this);
                // "plans" also leaves the toolbar logo unchanged.
                if (!selectedTabTag.equalsIgnoreCase("plans")) {
                    enableToolBarLogo(false, "");
                }


                // On lower devices, the tab at the menu position gets an extra tinting pass.
                if (isLowerDevices(MainActivity.this) && !tab.i().toString().equalsIgnoreCase("plans")) {
                    getTabLayout(MainActivity.this).y(position).f().setColorFilter(getResources().getColor(R.color.tab_selected_color), PorterDuff.Mode.SRC_IN);
                    ((TextView) getTabLayout(MainActivity.this).y(position).e().findViewById(R.id.tabContent))
                            .setTextColor(ContextCompat.getColor(MainActivity.this, R.color.tab_selected_color));
                }

                // Selected colours for the icon and for the text of the tab at the menu position.
                int newColor = getResources().getColor(R.color.tab_selected_text_color_new);
                ((ImageView) tab.e().findViewById(R.id.tab_icon)).setColorFilter(newColor);
                ((TextView) getTabLayout(MainActivity.this).y(position).e().findViewById(R.id.tabContent))
                        .setTextColor(ContextCompat.getColor(MainActivity.this, R.color.tab_selected_text_color_new));

                // "after_dark" swaps in its own icon before the final tint step below.
                if (tab.i().toString().equalsIgnoreCase("after_dark")) {
                    ((ImageView) tab.e().findViewById(R.id.tab_icon)).setImageDrawable(getResources().getDrawable(R.drawable.notification_icon_1));
                    ((ImageView) tab.e().findViewById(R.id.tab_icon)).setColorFilter(null);
                }


                // "plans" clears its icon filter and takes tab_selected_color text, both
                // overridden by the final step below.
                if (tab.i().toString().equalsIgnoreCase("plans")) {
                    ((ImageView) tab.e().findViewById(R.id.tab_icon)).setColorFilter(null);
                    ((TextView) tab.e().findViewById(R.id.tabContent))
                            .setTextColor(ContextCompat.getColor(MainActivity.this, R.color.tab_selected_color));
                }
                // Order matters here: this tint and the white text below are applied last, so they
                // override the colours set above. Every key not containing "home" ends with the
                // tab_selected_color icon tint, including "after_dark" and "plans", whose null
                // filters are replaced. Because contains is used, "home_m" and "home_mobile" also
                // end with no filter.
                if (!tab.i().toString().contains("home")) {
                    ((ImageView) tab.e().findViewById(R.id.tab_icon)).setColorFilter(getResources().getColor(R.color.tab_selected_color), PorterDuff.Mode.SRC_IN);
                }else {

                    ((ImageView) tab.e().findViewById(R.id.tab_icon)).setColorFilter(null);
                }
                ((TextView) tab.e().findViewById(R.id.tabContent))
                        .setTextColor(getResources().getColor(R.color.white));

                // The shared menu name is updated only when the entry has display text; otherwise
                // it keeps the previous tab's value.
                if (mMenuList != null && mMenuList.get(position) != null && mMenuList.get(position).getDisplayText() != null) {
                    EventPayload.getInstance().setMenuName(mMenuList.get(position).getDisplayText());
                }

                // Menu items that target a browser open in a web view instead of a tab screen
                boolean isExternalBrowserOption = false;
                // With RemoteConfigLoader.enabled, a menu entry whose target type is
                // "externalbrowser" or "internalbrowser" (any case) loads a WebViewFragment with
                // its Params and skips the key switch entirely.
                if (RemoteConfigLoader.enabled) {
                    if (mMenuList != null && mMenuList.get(position) != null && mMenuList.get(position).getParams() != null) {
                        if (mMenuList.get(position).getParams().getTargetType() != null && (mMenuList.get(position).getParams().getTargetType().equalsIgnoreCase("externalbrowser") || mMenuList.get(position).getParams().getTargetType().equalsIgnoreCase("internalbrowser"))) {

                            Bundle args = new Bundle();
                            Fragment webViewFragment = new WebViewFragment();
                            args.putParcelable("Params", mMenuList.get(position).getParams());
                            webViewFragment.setArguments(args);
                            loadFragmentFor(MainActivity.this, webViewFragment);
                            isExternalBrowserOption = true;
                        }
                    }
                }

                if (!isExternalBrowserOption) {

                    if (RemoteConfigLoader.enabled) {
                        if (mMenuList != null) {
                            mMenuList.get(position);
                        }
                    }
                    // This switch matches keys case-sensitively, unlike the equalsIgnoreCase
                    // checks above, so a key such as "Plans" falls to the default branch.
                    switch (selectedTabTag) {
                        case "tvguide":
                        case "guide":
                        case "tv_guide":
                            Bundle guideArgs = new Bundle();
                            Fragment epgFragment = new EpgFragment();
                            guideArgs.putString(UtilConstants.screenTitle, tab.j() != null ? tab.j().toString() : "");
                            guideArgs.putString(UtilConstants.menuItemCode, getBottoMenuTargetPath(selectedTabTag));
                            guideArgs.putInt(UtilConstants.menuItemPosition, position);
                            guideArgs.putString(UtilConstants.navFromPath, tab.j() != null ? tab.j().toString() : "");
                            epgFragment.setArguments(guideArgs);
                            loadFragmentFor(MainActivity.this, epgFragment);
                            // A screen event is sent only when the previous tab differs, with that
                            // previous tab as the source menu. currentSelectedTab is updated after
                            // logging so the source is not overwritten first.
                            if (currentSelectedTab != null && !currentSelectedTab.equalsIgnoreCase(AnalyticsTracker.guidePageValue)) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put(AnalyticsTracker.sourceMenuName, currentSelectedTab);
                                Logger2.debug("TAG", "#ATTRIBUTE_SOURCE_MENU : " + currentSelectedTab);
                                AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.GUIDE
                                        , null, null, null, AnalyticsTracker.guidePageName, null, params);
                            }
                            currentSelectedTab = AnalyticsTracker.guidePageValue;
                            break;

                        case "plans":

                            String webLink = mMenuList.get(position).getTargetPath();
                            // The flag is set before the plans page is launched.
                            selectHomeOnPopFromWebView = true;
                            launchWebviewPlansPage(false, webLink);
                            break;
                        case "shorts":
                        case "swag":
                        case "swag_mobile":
                            Bundle shortsArgs = new Bundle();
                            Fragment shortsFragment;
                            // The pending shorts path and card are used only when both are present
                            // and the path is non-empty. They are cleared so the next shorts
                            // selection opens without them.
                            if (shortsPath != null && !shortsPath.isEmpty() && shortsPathCard != null) {
                                shortsFragment = new ShortsFragment(MainActivity.this, shortsPathCard);
                                shortsArgs.putString(UtilConstants.creatorSourcePath, shortsPath);
                                shortsPath = null;
                                shortsPathCard = null;
                            } else {
                                shortsFragment = new ShortsFragment(MainActivity.this, null);
                            }
                            shortsArgs.putString(UtilConstants.menuItemCode, getBottoMenuTargetPath(selectedTabTag));
                            shortsArgs.putString(UtilConstants.navFromPath, tab.j() != null ? tab.j().toString() : "");
                            shortsFragment.setArguments(shortsArgs);
                            loadFragmentFor(MainActivity.this, shortsFragment);
                            // When mWatchWhileLayout.mState is 2, the player is closed after the
                            // shorts screen is loaded.
                            if (mWatchWhileLayout.mState == 2) {
                                closePlayer();
                            }
                            break;
                        case "search":
                            refreshSearchFragment(MainActivity.this);
                            break;

                        case "home":
                        case "home_m":
                        case "home_mobile":


                            // The viewPagerFragment field is replaced so a later reselect resets
                            // the pager that is now shown.
                            if (isSubMenusAvailable(selectedTabTag)) {
                                viewPagerFragment = new ViewPagerFragment();
                                setClickListener(MainActivity.this, viewPagerFragment);
                                loadFragmentFor(MainActivity.this, viewPagerFragment);
                            } else {
                                Bundle homeArgs = new Bundle();
                                Fragment homeFragment = new HomeFragment();
                                homeArgs.putString(UtilConstants.screenTitle, tab.j() != null ? tab.j().toString() : "");
                                homeArgs.putString(UtilConstants.menuItemCode, getBottoMenuTargetPath(selectedTabTag));
                                homeArgs.putInt(UtilConstants.menuItemPosition, position);
                                homeArgs.putString(UtilConstants.navFromPath, tab.j() != null ? tab.j().toString() : "");
                                homeFragment.setArguments(homeArgs);
                                loadFragmentFor(MainActivity.this, homeFragment);
                            }
                            if (currentSelectedTab != null && !currentSelectedTab.equalsIgnoreCase(AnalyticsTracker.homePageName)) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put(AnalyticsTracker.sourceMenuName, currentSelectedTab);
                                Logger2.debug("TAG", "#ATTRIBUTE_SOURCE_MENU : " + currentSelectedTab);
                                AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.HOME
                                        , null, null, null, AnalyticsTracker.homeScreenName, null, params);
                            }
                            currentSelectedTab = AnalyticsTracker.homePageName;
                            break;

                        case "catchup":
                            // Catchup logs before choosing its fragment; the event content is the
                            // same either way.
                            if (currentSelectedTab != null && !currentSelectedTab.equalsIgnoreCase(AnalyticsTracker.catchupPageValue)) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put(AnalyticsTracker.sourceMenuName, currentSelectedTab);
                                Logger2.debug("TAG", "#ATTRIBUTE_SOURCE_MENU : " + currentSelectedTab);
                                AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.CATCHUP
                                        , null, null, null, AnalyticsTracker.catchupScreenName, null, params);
                            }
                            currentSelectedTab = AnalyticsTracker.catchupPageValue;
                            if (isSubMenusAvailable(selectedTabTag)) {
                                viewPagerFragment = new ViewPagerFragment();
                                setClickListener(MainActivity.this, viewPagerFragment);
                                loadFragmentFor(MainActivity.this, viewPagerFragment);
                            } else {
                                Bundle catchupArgs = new Bundle();
                                Fragment catchupFragment = new HomeFragment();
                                catchupArgs.putString(UtilConstants.screenTitle, tab.j() != null ? tab.j().toString() : "");
                                catchupArgs.putString(UtilConstants.menuItemCode, getBottoMenuTargetPath(selectedTabTag));
                                catchupArgs.putInt(UtilConstants.menuItemPosition, position);
                                catchupArgs.putString(UtilConstants.navFromPath, tab.j() != null ? tab.j().toString() : "");
                                catchupFragment.setArguments(catchupArgs);
                                loadFragmentFor(MainActivity.this, catchupFragment);
                            }
                            break;

                        case "favourites":
                            if (currentSelectedTab != null && !currentSelectedTab.equalsIgnoreCase(AnalyticsTracker.favouritesPageName)) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put(AnalyticsTracker.sourceMenuName, currentSelectedTab);
                                Logger2.debug("TAG", "#ATTRIBUTE_SOURCE_MENU : " + currentSelectedTab);
                                AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.FAVOURITES
                                        , null, null, null, AnalyticsTracker.favouritesScreenName, null, params);
                            }
                            AnalyticsHelper.getInstance().setScreenName(getResources().getString(R.string.my_aha));
                            currentSelectedTab = AnalyticsTracker.favouritesPageName;
                            Bundle favArgs = new Bundle();
                            Fragment favFragment = new HomeFragment();
                            // tab.j() + "" gives the text "null" when tab.j() is null, whereas
                            // other branches pass an empty string.
                            favArgs.putString(UtilConstants.screenTitle, tab.j() + "");
                            favArgs.putString(UtilConstants.menuItemCode, getBottoMenuTargetPath(selectedTabTag));
                            favArgs.putString(UtilConstants.screenSource, selectedTabTag);
                            favArgs.putInt(UtilConstants.menuItemPosition, position);
                            favArgs.putString(UtilConstants.navFromPath, tab.j() + "");
                            favFragment.setArguments(favArgs);
                            loadFragmentFor(MainActivity.this, favFragment);
                            break;

                        case "downloads":
                            Bundle downloadArgs = new Bundle();
                            Fragment downloadFragment = new OfflineDownloadsFragment();
                            downloadArgs.putString(UtilConstants.screenTitle, getResources().getString(R.string.my_downloads));
                            downloadArgs.putString(UtilConstants.pageType, PageType.List.getValue());
                            downloadArgs.putString(UtilConstants.screenType, ScreenType.OFFLINE_VIDEO.getValue());
                            downloadArgs.putInt(UtilConstants.menuItemPosition, position);
                            downloadFragment.setArguments(downloadArgs);
                            // The toolbar is hidden for downloads and is not shown again by this
                            // listener.
                            toolbar.setVisibility(View.GONE);
                            loadFragmentFor(MainActivity.this, downloadFragment);
                            break;

                        case "after_dark":
                            if (currentSelectedTab != null && !currentSelectedTab.equalsIgnoreCase(AnalyticsTracker.afterDarkPageName)) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put(AnalyticsTracker.sourceMenuName, currentSelectedTab);
                                Logger2.debug("TAG", "#ATTRIBUTE_SOURCE_MENU : " + currentSelectedTab);
                                AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.AFTER_DARK
                                        , null, null, null, AnalyticsTracker.afterDarkScreenName, null, params);
                            }
                            currentSelectedTab = AnalyticsTracker.afterDarkPageName;
                            Bundle ncnArgs = new Bundle();
                            Fragment ncnFragment = new HomeFragment();
                            ncnArgs.putString(UtilConstants.screenTitle, tab.j() + "");
                            ncnArgs.putString(UtilConstants.menuItemCode, getBottoMenuTargetPath(selectedTabTag));
                            ncnArgs.putInt(UtilConstants.menuItemPosition, position);
                            ncnArgs.putString(UtilConstants.navFromPath, tab.j() + "");
                            ncnFragment.setArguments(ncnArgs);
                            loadFragmentFor(MainActivity.this, ncnFragment);
                            break;

                        case "live_events_mobile":
                            if (currentSelectedTab != null && !currentSelectedTab.equalsIgnoreCase(AnalyticsTracker.liveEventsPageName)) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put(AnalyticsTracker.sourceMenuName, currentSelectedTab);
                                Logger2.debug("TAG", "#ATTRIBUTE_SOURCE_MENU : " + currentSelectedTab);
                                AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.LIVE_EVENTS
                                        , null, null, null, AnalyticsTracker.liveEventsScreenName, null, params);
                            }
                            AnalyticsHelper.getInstance().setScreenName(getResources().getString(R.string.live_events));
                            currentSelectedTab = AnalyticsTracker.liveEventsPageName;
                            Bundle liveArgs = new Bundle();
                            Fragment liveFragment = new HomeFragment();
                            liveArgs.putString(UtilConstants.screenTitle, tab.j() != null ? tab.j().toString() : "Live Events");
                            liveArgs.putString(UtilConstants.menuItemCode, getBottoMenuTargetPath(selectedTabTag));
                            liveArgs.putString(UtilConstants.screenSource, selectedTabTag);
                            liveArgs.putInt(UtilConstants.menuItemPosition, position);
                            liveArgs.putString(UtilConstants.navFromPath, tab.j() + "");
                            liveFragment.setArguments(liveArgs);
                            loadFragmentFor(MainActivity.this, liveFragment);
                            break;

                        // This branch sends no screen event and leaves currentSelectedTab
                        // unchanged.
                        case "my-aha_mobile":
                            enableToolBarLogo(true, getResources().getString(R.string.my_aha));
                            Bundle myAhaArgs = new Bundle();
                            Fragment myAhaFragment = new HomeFragment();
                            myAhaArgs.putString(UtilConstants.screenTitle, tab.j() + "");
                            myAhaArgs.putString(UtilConstants.menuItemCode, getBottoMenuTargetPath(selectedTabTag));
                            myAhaArgs.putInt(UtilConstants.menuItemPosition, position);
                            myAhaArgs.putString(UtilConstants.screenSource, selectedTabTag);
                            myAhaFragment.setArguments(myAhaArgs);
                            loadFragmentFor(MainActivity.this, myAhaFragment);
                            break;

                        case "account_m":
                        case "account":
                        case "menu":
                        case "settings":
                            invokeLaunchAccountPage(MainActivity.this);
                            if (currentSelectedTab != null && !currentSelectedTab.equalsIgnoreCase(AnalyticsTracker.accountPageName)) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put(AnalyticsTracker.sourceMenuName, currentSelectedTab);
                                Logger2.debug("TAG", "#ATTRIBUTE_SOURCE_MENU : " + currentSelectedTab);
                                AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.HOME
                                        , null, null, null, AnalyticsTracker.accountScreenName, null, params);
                            }
                            currentSelectedTab = AnalyticsTracker.accountPageName;
                            break;
                        default:
                            // Unlisted keys use a pager when sub-menus exist, otherwise a
                            // HomeFragment built from the menu position.
                            if (isSubMenusAvailable(tab.i().toString())) {
                                viewPagerFragment = new ViewPagerFragment();
                                setClickListener(MainActivity.this, viewPagerFragment);
                                loadFragmentFor(MainActivity.this, viewPagerFragment);
                            } else {
                                Bundle defaultArgs = new Bundle();
                                Fragment defaultFragment = new HomeFragment();
                                defaultArgs.putString(UtilConstants.screenTitle, tab.j() + "");
                                defaultArgs.putString(UtilConstants.menuItemCode, getBottoMenuTargetPath(selectedTabTag));
                                defaultArgs.putInt(UtilConstants.menuItemPosition, position);
                                defaultArgs.putString(UtilConstants.navFromPath, tab.j() + "");
                                defaultFragment.setArguments(defaultArgs);
                                loadFragmentFor(MainActivity.this, defaultFragment);
                            }
                            // Default keys are tracked as AnalyticsTracker.defaultName + "_" +
                            // key. For example, key "movies" is stored as defaultName followed by
                            // "_movies", so moving between two different default tabs still logs
                            // an event.
                            if (currentSelectedTab != null && !currentSelectedTab.equalsIgnoreCase(AnalyticsTracker.defaultName + "_" + tab.i().toString())) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put(AnalyticsTracker.sourceMenuName, currentSelectedTab);
                                Logger2.debug("TAG", "#ATTRIBUTE_SOURCE_MENU : " + currentSelectedTab);
                                AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.NONE
                                        , null, null, null, AnalyticsTracker.defaultPageName, null, params);
                            }
                            currentSelectedTab = AnalyticsTracker.defaultName + "_" + tab.i().toString();
                            break;
                    }
                }

            }
            // Re-enables background actions 100 ms after a selection. It runs even when the body
            // above was skipped for a null tab or tab.i(). The Handler posts to the thread running
            // this callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    restrictBackgroundActions(false);
                }
            }, 100);

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            applyTabIndicatorVisibility(MainActivity.this, tab, View.INVISIBLE);
            // "plans" returns to tab_un_selected_color; every other tab drops its icon filter and
            // shows white text.
            if (!tab.i().toString().equalsIgnoreCase("plans")) {
                ((ImageView) tab.e().findViewById(R.id.tab_icon)).setColorFilter(null);
                ((TextView) tab.e().findViewById(R.id.tabContent))
                        .setTextColor(getResources().getColor(R.color.white));
            } else {
                ((ImageView) tab.e().findViewById(R.id.tab_icon)).setColorFilter(getResources().getColor(R.color.tab_un_selected_color));
                ((TextView) tab.e().findViewById(R.id.tabContent))
                        .setTextColor(getResources().getColor(R.color.tab_un_selected_color));
            }
        }
    };

}
