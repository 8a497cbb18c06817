/*
 * Shows the pages of the menu entry that matches MainActivity's current bottom tab. It reads the
 * menu list from the SDK's app manager, or requests configuration data when none is held, and
 * builds one ViewPager page per submenu, with a TabLayout bound to the pager. Selecting a top tab
 * updates analytics and may send browser-type submenus out of the pager, then reselect the earlier
 * tab; otherwise it may check for banners and fills a second tab row whose selection tells the
 * current HomeFragment page to change section. In top-menu mode the pager holds one synthetic page
 * for the bottom menu itself, and its submenus go to MainActivity's horizontal recycler, capped
 * with a view-all cell. onCreateView loads the menus before onActivityCreated builds the pager,
 * and the tab listeners, adapter and loaders all share subMenus, selectedMenu and previousMenu.
 */
package com.evberen.ott.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.callbacks.ActionCallback;
import app.callbacks.RetryListener;
import app.callbacks.ToolbarController;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.SubMenu;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.rest.network.RestAdapter;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements MainActivity.ViewPagerClickListener so the activity can route item clicks to onClick,
 * which turns a position into a page selection.
 */
public class OverlayFragment extends ErrorPageFragment implements MainActivity.ViewPagerClickListener {
    /**
     * Outer container whose bottom margin setContainerBottomMargin adjusts; it is assigned in
     * onCreateView, so that method needs the view to exist.
     */
    RelativeLayout pagerContainer;
    /**
     * Read only by getItemPosition, which returns POSITION_NONE whether this is true or false.
     */
    boolean forceRefresh = false;
    /**
     * The attached activity cast in onAttach; onResume pushes title to it when title is non-null.
     */
    ToolbarController host;
    String title;
    ViewPager viewPager;
    /**
     * Replaced by a new adapter on every setupViewPager call, so page fragments from an earlier
     * build are not reused.
     */
    TabPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    /**
     * Second tab row listing the nested submenus of the selected top tab; filled by loadLangTabs
     * and hidden when there are none.
     */
    TabLayout langTabLayout;

    /**
     * Raw Menu objects from the app manager, indexed by MainActivity's current bottom tab
     * position.
     */
    public List menuList;
    /**
     * The pager's pages, one per entry. It is null until a load succeeds, and in top-menu mode it
     * holds a single synthetic SubMenu built from the bottom menu entry.
     */
    public List subMenus = null;
    /**
     * Reused list behind langTabLayout; loadLangTabs clears and refills it, and the lang tab
     * listener indexes it with selectedSubTab.
     */
    List nestedSubMenus;
    /**
     * Submenus of the current bottom menu entry, shown in MainActivity's recycler when the top
     * menu is enabled.
     */
    List topMenuItems;
    private List items = new ArrayList<>();

    int lastIndex = -1;
    /**
     * Index of the selected lang tab, -1 before any; the lang listener compares against it to drop
     * a selection of the same index.
     */
    int selectedSubTab = -1;
    /**
     * Restored from tabPositionMap in loadLangTabs and only read by log lines.
     */
    int previousSubTab = -1;
    /**
     * -1 until the first top tab selection; browser-type tabs use it to bounce back to the tab
     * that was showing before.
     */
    int previousMenu = -1;
    /**
     * Index of the selected top tab; setupViewPager resets it to 0, and tabPositionMap is keyed by
     * it.
     */
    int selectedMenu = -1;
    boolean initialized = true;
    private BlurView menuBlurView;
    boolean tabSelected = false;
    /**
     * Maps a top tab index to the last lang tab index chosen under it, for example {2: 1} after
     * picking lang tab 1 under top tab 2.
     */
    HashMap tabPositionMap = new HashMap();
    /**
     * Set when a top tab is selected and cleared when one is unselected, so a second selected
     * callback with no unselect in between is dropped.
     */
    private boolean ignoreTabSelect = false;
    /**
     * Number of top menu items shown before the view-all cell; setupTopMenuRecycler may overwrite
     * it from configuration.
     */
    public int maxVisibleTabs = 3; // Default value

    /**
     * Kept so onDestroyView can remove it from MainActivity's app bar, which outlives this
     * fragment's view.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener;

    /**
     * Used by the error page: it reloads the menus and rebuilds the pager. If no menus are held,
     * loadSubMenus starts a request and setupViewPager runs at once on the current subMenus; the
     * request's success rebuilds the pager again.
     */
    RetryListener retryCallback = new RetryListener() {
        @Override
        public void onRetry() {
            loadSubMenus();
            setupViewPager();
        }
    };


    /**
     * Hides the blur behind the menu; menuBlurView must already be bound by onCreateView.
     */
    private void hideBlurView() {
        menuBlurView.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the pager from subMenus. With exactly one submenu in top-menu mode the tab row
     * keeps its space but is invisible and the collapsing top menu is shown; otherwise the tabs
     * show and the collapsing menu is hidden. It needs the views from onCreateView and an attached
     * fragment, because the adapter constructor reads resources.
     */
    private void setupViewPager() {
        if (subMenus != null && subMenus.size() == 1 && AppConfig.topMenuEnabled) {
            tabLayout.setVisibility(View.INVISIBLE);
            setCollapsingMenuVisible(true);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            hideBlurView();
            setCollapsingMenuVisible(false);
        }
        langTabLayout.setVisibility(View.GONE);
        // A fresh adapter each call; its constructor also sets the tab row's mode.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Always returns to the first page, whatever was selected before the rebuild.
        viewPager.setCurrentItem(0);
        viewPager.setPadding(0, 0, 0, 0);
        selectedMenu = 0;

        // Bound after the adapter is set, so the tab count and titles come from getCount and
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        try {
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                // The navigation path is taken from the first submenu's display text; exceptions
                // from the activity call are swallowed.
                if (subMenus != null && subMenus.size() > 0)
                    ((MainActivity) getActivity()).updateNavigationFrom(((SubMenu) subMenus.get(0)).getDisplayText());
            }
        } catch (Exception e) {

        }

        // Each call adds another listener to the pager.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            // The position is not used: the navigation path is again set from the first submenu's
            // display text.
            @Override
            public void onPageSelected(int position) {
                try {
                    if (getActivity() == null || !(getActivity() instanceof MainActivity)) {
                        return;
                    }
                    if (subMenus != null && subMenus.size() > 0)
                        ((MainActivity) getActivity()).updateNavigationFrom(((SubMenu) subMenus.get(0)).getDisplayText());
                } catch (Exception e) {

                }
            }
        });
        Logger2.log("Lang", "tab set pref lang langfra3");

        // Because getItemPosition returns POSITION_NONE, this makes the pager drop and re-create
        // every page.
        pagerAdapter.notifyDataSetChanged();
        setProgressVisible(false);
    }



    /**
     * Records the current tab, then logs a "tab_viewed" event built from that tab name; a
     * NullPointerException from the analytics singletons is swallowed so navigation carries on.
     */
    private void trackTabViewed(String tabName) {
        try {
            AnalyticsHelper.getInstance().setCurrentTab(tabName);
            AnalyticsTracker.getInstance().logEventToProviders("tab_viewed", AnalyticsHelper.getInstance().getTabViewedParams(tabName));
        } catch (NullPointerException e) {
        }
    }

    /**
     * One page per entry of the outer subMenus, read live on every call, so any change to that
     * list must be followed by notifyDataSetChanged.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        private final List pageTitles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            // Both branches make the tab row scrollable; only when the submenu count is at most
            // the tab_count resource are the tabs also centred.
            if (subMenus != null && subMenus.size() > getResources().getInteger(R.integer.tab_count)) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            }
        }

        @Override
        public int getCount() {

            // No subMenus means no pages and no tabs.
            return subMenus == null ? 0 : subMenus.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (subMenus != null) {
                if (RemoteConfigLoader.enabled && subMenus.get(position) != null && ((SubMenu) subMenus.get(position)).getParams() != null && ((SubMenu) subMenus.get(position)).getParams().getTargetType() != null) {
                    if (((SubMenu) subMenus.get(position)).getParams().getTargetType().equalsIgnoreCase("externalbrowser") || ((SubMenu) subMenus.get(position)).getParams().getTargetType().equalsIgnoreCase("internalbrowser")) {
                        return NavigationUtils.createBrowserFragment(((SubMenu) subMenus.get(position)).getParams().getTargetType(), ((SubMenu) subMenus.get(position)).getParams().getUrl());
                    }
                }else if(RemoteConfigLoader.enabled && subMenus.get(position) != null && ((SubMenu) subMenus.get(position)).getParams() != null) {
                }
                if (subMenus.get(position) != null && ((SubMenu) subMenus.get(position)).getCode() != null && (((SubMenu) subMenus.get(position)).getCode().equalsIgnoreCase("tvguide")
                        || ((SubMenu) subMenus.get(position)).getCode().equalsIgnoreCase("guide")
                        || ((SubMenu) subMenus.get(position)).getCode().equalsIgnoreCase("mobile_tvguide")
                        || ((SubMenu) subMenus.get(position)).getCode().equalsIgnoreCase("tv_guide_mobile")
                        || ((SubMenu) subMenus.get(position)).getCode().equalsIgnoreCase("tvguide-mobile"))) {
                    // The EPG title comes from the tv_guide string resource, not the submenu's
                    // display text; getActivity must be non-null here.
                    return NavigationUtils.createEpgFragment(getActivity().getResources().getString(R.string.tv_guide), ((SubMenu) subMenus.get(position)).getTargetPath(), position);
                }else if (subMenus.get(position) != null && ((SubMenu) subMenus.get(position)).getCode() != null && ((SubMenu) subMenus.get(position)).getCode().equalsIgnoreCase("pricing")) {
                    return NavigationUtils.createPaymentFragment("PACKAGES", ((SubMenu) subMenus.get(position)).getTargetPath(), position);
                }else if (subMenus.get(position) != null && ((SubMenu) subMenus.get(position)).getCode() != null && ((SubMenu) subMenus.get(position)).getCode().equalsIgnoreCase("settings")) {
                    return NavigationUtils.createSettingsMenuFragment("ACCOUNTS", ((SubMenu) subMenus.get(position)).getTargetPath(), position);
                }else {
                    // The default content page gets the display text, then the submenu target path
                    // twice: getSubMenuTargetPath returns the same path for any position inside
                    // the list.
                    return NavigationUtils.createContentFragmentWithType(((SubMenu) subMenus.get(position)).getDisplayText(), getSubMenuTargetPath(position), ((SubMenu) subMenus.get(position)).getTargetPath(), position);
                }
            } else {
                // With subMenus null, getSubMenuTargetPath returns "" for both paths and the title
                // is "Home".
                return NavigationUtils.createContentFragmentWithType("Home", getSubMenuTargetPath(position), getSubMenuTargetPath(position), position);
            }
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Supplies the tab text through setupWithViewPager; it requires a non-null subMenus
            // and an in-range position.
            return ((SubMenu) subMenus.get(position)).getDisplayText();
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE is returned either way, so every notifyDataSetChanged, including the
            // one in refreshPager, destroys and rebuilds all pages.
            if (forceRefresh)
                return POSITION_NONE;
            else
                return POSITION_NONE;
        }

        @Override
        public void finishUpdate(ViewGroup container) {

            // NullPointerException and IllegalStateException thrown while the base class commits
            // its pending page transaction are swallowed, so a failed commit doesn't crash the
            // pager.
            try {
                super.finishUpdate(container);
            } catch (NullPointerException | IllegalStateException e) {

            }
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            // Returning null keeps no page state, so after a restore the pages are built again
            // through getItem.
            return null;
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Each time the primary page changes, a custom view is inflated for every tab, but it
            // is installed only on tabs that have none yet. The first call therefore fixes every
            // tab's view, and later calls inflate views that are never used. getTabAt must return
            // a tab for every submenu index.
            super.setPrimaryItem(container, position, object);

            if (subMenus != null) {
                for (int i = 0; i < subMenus.size(); i++) {

                    // Inflated with no parent, so the tab supplies the layout params when the view
                    // is installed.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.viewpager_custom_tab_view, null);
                    TextView txtview_tabContent = (TextView) view.findViewById(R.id.tabContent);
                    //set tab title
                    if (position == i) {
                        txtview_tabContent.setText(((SubMenu) subMenus.get(position)).getDisplayText());
                        if (tabLayout.getTabAt(position).getCustomView() == null)
                            tabLayout.getTabAt(position).setCustomView(view);
                    } else {
                        txtview_tabContent.setText(((SubMenu) subMenus.get(i)).getDisplayText());
                        if (tabLayout.getTabAt(i).getCustomView() == null)
                            tabLayout.getTabAt(i).setCustomView(view);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This runs after onCreateView has called loadSubMenus, so any menus already held are in
        // subMenus when the pager is built. The regular font then replaces the medium one on the
        // tabs created here.
        super.onActivityCreated(savedInstanceState);
        setupViewPager();
        applyRegularTypeface(tabLayout);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity must implement ToolbarController, or this cast throws ClassCastException.
        host = (ToolbarController) activity;
    }

    @Override
    public void onClick(final View view, final int position, final Object item) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (position >= 0)
                    selectPage(position);
            }
        }, 20);

        try {
            if (getActivity() == null || !(getActivity() instanceof MainActivity)) {
                return;
            }
            ((MainActivity) getActivity()).updateNavigationFrom(((Menu)menuList.get(position)).getDisplayText());
        } catch (Exception e) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.viewpager, container, false);
        pagerContainer = (RelativeLayout) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        langTabLayout = (TabLayout) view.findViewById(R.id.langTabLayout);
        // progressBar is an inherited field; it is shown here and hidden again once setupViewPager
        // or the configuration request finishes.
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        menuBlurView = (BlurView) view.findViewById(R.id.menuBlur);
        applyMediumTypeface(tabLayout);
        applyMediumTypeface(langTabLayout);

        progressBar.setVisibility(View.VISIBLE);

        // When the app is not limited to portrait, the tab row gets its height from the
        // toptablayout_height dimension.
        if (!OTTApplication.isPortraitOnly) {
            if (getActivity() != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
                params.height = (int) getActivity().getResources().getDimension(R.dimen.toptablayout_height);
                tabLayout.setLayoutParams(params);
            }
        }
        // Selecting a lang tab sets the page name, skips a repeat of the same index, and records
        // the choice in tabPositionMap under the current top tab. After 50 ms it asks the current
        // page, if it is a HomeFragment, to switch to that nested submenu's target path; index and
        // null errors are swallowed.
        langTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Logger2.log("viewpager", "tab set selected " + tab.getText() + ": " + tab.getPosition());
                EventPayload.getInstance().setPageName(tab.getText().toString());

                // selectedSubTab keeps its value when loadLangTabs rebuilds the row, so selecting
                // the same index as the previous choice returns here without changing section.
                if (selectedSubTab == tab.getPosition()) {
                    return;
                }
                selectedSubTab = tab.getPosition();
                if (tabPositionMap != null) {
                    tabPositionMap.put(selectedMenu, selectedSubTab);
                }
                // The page fragment is captured now, before the delay, so the section change goes
                // to the page that was current when the tab was picked.
                final Fragment fragment = getCurrentFragment();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (fragment != null && fragment instanceof HomeFragment)
                                ((HomeFragment) fragment).changeSection(((SubMenu) nestedSubMenus.get(selectedSubTab)).getTargetPath());
                        } catch (NullPointerException | IndexOutOfBoundsException e) {

                        }
                    }
                }, 50);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Logger2.log("viewpager", "tab set unselected " + tab.getText());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The bar counts as collapsed when the absolute offset equals the total scroll range; for
        // example, a range of 200 with an offset of -200 gives 0. Both branches set the same
        // gradient, and the isAdded check stops requireContext from throwing after detach.
        offsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                    //  Collapsed
                    if (OverlayFragment.this.isAdded() && tabLayout !=null) {
                        tabLayout.setBackground(requireContext().getDrawable(R.drawable.top_gradient_effect));
                    }
                } else {
                    //Expanded
                    if (OverlayFragment.this.isAdded() && tabLayout !=null) {
                        tabLayout.setBackground(requireContext().getDrawable(R.drawable.top_gradient_effect));

                    }
                }
            }
        };
        ((MainActivity) getActivity()).appBarLayout.addOnOffsetChangedListener(offsetListener);
        // Top tab selection drives the analytics fields, previousMenu and selectedMenu, browser
        // redirection, the banner check and the lang tab row, in that order.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // Repeated selected callbacks for a tab are ignored until onTabUnselected clears
                // the flag.
                if (ignoreTabSelect)
                    return;
                ignoreTabSelect = true;

                if (getActivity() != null) {

                    // getActivity is checked because a selection can arrive while the fragment is
                    // detached.
                    NavigationUtils.sendHomeBroadcast(getActivity());
                }

                EventPayload.getInstance().setPageName(tab.getText().toString());
                AnalyticsHelper.getInstance().setSelectedTab(tab.getText().toString());
                EventPayload.getInstance().setPageName(tab.getText().toString());
                Logger2.log("viewpager", "tab set selected1 " + tab.getText() + ": " + tab.getPosition());
                AnalyticsHelper.getInstance().setSelectedTab(tab.getText().toString());
                // Moving to a tab other than previousMenu resets the language name sent with
                // events to "carousel".
                if (previousMenu != tab.getPosition()) {
                    EventPayload.getInstance().setLanguageName("carousel");
                }
                // subMenus must be non-null, and tab.getPosition() must be a valid index into it, or this
                // throws.
                String submenuTabName = ((SubMenu) subMenus.get(tab.getPosition())).getDisplayText();
                AnalyticsHelper.getInstance().setSelectedSubTab(submenuTabName);

                if(!AppConfig.topMenuEnabled)
                    trackTabViewed(submenuTabName);
                // On the first selection previousMenu becomes the tab itself; after that it takes
                // the old selectedMenu. For example, picking 0 then 2 gives previousMenu 0 and
                // selectedMenu 2.
                if (previousMenu == -1) {
                    previousMenu = tab.getPosition();
                } else {
                    previousMenu = selectedMenu;
                }
                selectedMenu = tab.getPosition();
                tabSelected = true;
                // MainActivity is told after selectedMenu is updated, so it can read the new
                // index.
                if (getActivity() instanceof MainActivity) {

                    ((MainActivity) getActivity()).onTabChanged();
                }
                // With remote config enabled, a browser target type never opens a pager page. The
                // tab's URL is opened outside the pager and the earlier tab is selected again, and
                // the return skips the banner check and the lang tabs.
                if (RemoteConfigLoader.enabled && subMenus.get(selectedMenu) != null && ((SubMenu) subMenus.get(selectedMenu)).getParams() != null && ((SubMenu) subMenus.get(selectedMenu)).getParams().getTargetType() != null) {
                    String url = ((SubMenu) subMenus.get(selectedMenu)).getParams().getUrl();
                    if (((SubMenu) subMenus.get(selectedMenu)).getParams().getTargetType().equalsIgnoreCase("externalbrowser")) {
                        Logger2.log("Viewpagerfragment", "Target type : " + ((SubMenu) subMenus.get(selectedMenu)).getParams().getTargetType() + " selected Menu : " + selectedMenu + " previous submenu : " + previousSubTab + " Selected subment position : " + selectedSubTab + " previous menu : " + previousMenu);
                        // Blank or null URLs open nothing; a failed ACTION_VIEW launch, such as
                        // one with no handling app, is swallowed.
                        if (url != null && url.trim().length() > 0) {
                            try {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
                                startActivity(i);
                            } catch (Exception e) {
                            }
                        }
                        // The reselection is delayed 10 ms, after this callback has returned. It
                        // goes back to previousMenu when that index is valid and different, and
                        // otherwise to tab 0 and page 0.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                if (previousMenu > -1 && subMenus !=null && previousMenu < subMenus.size()) {
                                    if (selectedMenu != previousMenu)
                                        tabLayout.getTabAt(previousMenu).select();
                                } else {
                                    tabLayout.getTabAt(0).select();
                                    selectPage(0);
                                }
                            }
                        }, 10);
                        return;
                    } else if (((SubMenu) subMenus.get(selectedMenu)).getParams().getTargetType().equalsIgnoreCase("internalbrowser")) {
                        Logger2.log("Viewpagerfragment", "Target type : " + ((SubMenu) subMenus.get(selectedMenu)).getParams().getTargetType() + " selected Menu : " + selectedMenu + " previous submenu : " + previousSubTab + " Selected subment position : " + selectedSubTab + " Previous menu : " + previousMenu);
                        ((MainActivity) getActivity()).launchWebview(url, tab.getText().toString());
                        if (previousMenu > -1 && subMenus !=null && previousMenu < subMenus.size()) {
                            tabLayout.getTabAt(previousMenu).select();
                        } else {
                            tabLayout.getTabAt(0).select();
                            selectPage(0);
                        }
                        return;
                    }
                } else if (RemoteConfigLoader.enabled && subMenus.get(selectedMenu) != null && ((SubMenu) subMenus.get(selectedMenu)).getParams() != null) {

                }

                // The banner check runs only when banner pages are enabled; its result sets the
                // pager's top margin later.
                if(AppConfig.bannerPageEnabled)
                    checkBannerPage(tab.getPosition());
                // The lang row is rebuilt for every non-browser top tab selection.
                loadLangTabs(tab.getPosition());
            }

            // Clearing the flag here lets the next selected callback through.
            public void onTabUnselected(TabLayout.Tab tab) {
                ignoreTabSelect = false;
            }

            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager = (ViewPager) view.findViewById(R.id.pager);
        // The tab row starts hidden; setupViewPager decides whether it shows.
        tabLayout.setVisibility(View.GONE);
        menuBlurView.setVisibility(View.GONE);
        hideBlurView();
        langTabLayout.setVisibility(View.GONE);

        // need to modify the layout params if the view pager should come below the tabs
        if (AppConfig.pagerBelowTabs) {
            // These params replace the pager's layout params entirely, putting the pager below the
            // tab row instead of under it.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.BELOW, R.id.tabLayout);
            viewPager.setLayoutParams(lp);
        }
        // Bind this view to the fragment
        bindViews(view);
        // The menus are loaded before onActivityCreated calls setupViewPager, so menus already
        // held by the app manager are used on the first build.
        loadSubMenus();
        return view;
    }


    @Override
    public void onDestroyView() {
        // The listener is removed from the activity's app bar so it doesn't keep firing against
        // this fragment's destroyed view.
        if (offsetListener != null && getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).appBarLayout.removeOnOffsetChangedListener(offsetListener);
        offsetListener = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // getActivity is cast to MainActivity without a check, so this fragment must be hosted by
        // MainActivity when the bottom bar is enabled or subMenus is non-null.
        super.onResume();
        if (AppConfig.bottomBarEnabled) {
            ((MainActivity) getActivity()).displayBottomBar();
        }
        if (title != null) {
            host.setTitle(title);
        }
        // The collapsing top menu shows only when all hold: exactly one submenu, top-menu mode,
        // and a visible bottom bar.
        if (subMenus != null && subMenus.size() == 1 && AppConfig.topMenuEnabled && ((MainActivity) getActivity()).isBottomBarVisible()) {
            setCollapsingMenuVisible(true);
        } else {
            setCollapsingMenuVisible(false);
        }
    }

    /**
     * Does nothing unless the fragment is attached to MainActivity.
     */
    private void setCollapsingMenuVisible(boolean visible) {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).visibleCollapsingTopMenu(visible);
        }
    }

    /**
     * Caching is turned off before requesting configuration. Fields and the top menu are
     * updated here, and the pager is then rebuilt by setupViewPager.
     */
    private void fetchConfigAndMenus() {
        RestAdapter.enableCache(false);
        // Both callbacks end the request; only success rebuilds the pager.
        SdkProvider.accessor.initAppManager(OTTApplication.getCurrentContext()).getConfigurationData(null, new AppManager.AppManagerCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                handleConfigLoaded(result);
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                // The retry UI is skipped when the activity is gone or finishing, because
                // getString needs an attached context.
                setProgressVisible(false);
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                showRetryState(true, getString(R.string.data_unavailable), "", retryCallback);
            }


            private void handleConfigLoaded(JSONObject result) {

                // The JSON result is not read: the menus are taken from the app manager after the
                // call completes.
                setProgressVisible(false);

                menuList = SdkProvider.accessor.initAppManager(OTTApplication.getCurrentContext()).getMenuList();
                // A null or empty list shows the retry state, whose callback runs loadSubMenus and
                // setupViewPager again.
                if (menuList == null || menuList.size() == 0) {
                    showRetryState(true, getString(R.string.data_unavailable), "", retryCallback);
                    return;
                }
                if (subMenus != null)
                    subMenus.clear();
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    // The bottom tab position picks which menu entry's submenus are used.
                    final int index = ((MainActivity) getActivity()).getCurrentBottomTabPosition();
                    if (index > -1 && menuList != null && index < menuList.size() && ((Menu) menuList.get(index)).getParams() != null && ((Menu) menuList.get(index)).getParams().getSubMenuType() != null) {
                        if (((Menu) menuList.get(index)).getParams().getSubMenuType().equalsIgnoreCase("chaupal")){

                        }
                    }
                    // In top-menu mode the entry's submenus go to the recycler, and
                    // setupTopMenuRecycler sets subMenus to one synthetic page; otherwise they
                    // become the pager pages, and only when the index is in range.
                    if (AppConfig.topMenuEnabled) {
                        topMenuItems = ((Menu) menuList.get(index)).getSubMenus();
                        setupTopMenuRecycler();
                    } else if (index > -1 && menuList != null && index < menuList.size()) {
                        subMenus = ((Menu) menuList.get(index)).getSubMenus();
                    }
                }
                // The pager is rebuilt only if the fragment is still added and its view has been
                // made.
                if (isAdded() && viewPager != null)
                    setupViewPager();
            }
        });
    }

    /**
     * With no cached menu list, this starts a network fetch and returns; the fetch rebuilds the
     * pager once the menus arrive.
     */
    private void loadSubMenus() {
        menuList = SdkProvider.accessor.initAppManager(OTTApplication.getCurrentContext()).getMenuList();

        if (menuList == null || menuList.isEmpty()) {
            fetchConfigAndMenus();
            return;
        }
        if (subMenus != null)
            subMenus.clear();
        // Without a MainActivity the method returns with subMenus cleared or still null, so the
        // pager shows no pages.
        if (getActivity() == null || !(getActivity() instanceof MainActivity))
            return;
        final int index = ((MainActivity) getActivity()).getCurrentBottomTabPosition();
        // In top-menu mode setupTopMenuRecycler runs only when the entry has submenus; otherwise
        // subMenus stays cleared.
        if (index > -1 && menuList != null) {
            if (AppConfig.topMenuEnabled) {
                topMenuItems = ((Menu) menuList.get(index)).getSubMenus();
                if (!topMenuItems.isEmpty()) {
                    setupTopMenuRecycler();
                }
            } else if (index < menuList.size()) {
                subMenus = ((Menu) menuList.get(index)).getSubMenus();
            }
        }
    }

    /**
     * Rebuilds the lang row from the nested submenus of top tab selected. An out-of-range index
     * returns with the row unchanged. A submenu with no nested list empties nestedSubMenus and
     * returns before the row's tabs are removed.
     */
    private void loadLangTabs(int selected) {
        if (subMenus != null && subMenus.size() > 0 && selected < subMenus.size()) {
            if (nestedSubMenus != null)
                nestedSubMenus.clear();
            if (((SubMenu) subMenus.get(selected)).getSubMenus() == null)
                return;
            if (nestedSubMenus == null)
                nestedSubMenus = new ArrayList<>();
            nestedSubMenus.addAll(((SubMenu) subMenus.get(selected)).getSubMenus());
            if (langTabLayout != null) {
                langTabLayout.removeAllTabs();
            }
            if (nestedSubMenus == null || nestedSubMenus.size() == 0) {
                langTabLayout.setVisibility(View.GONE);
                return;
            } else {
                langTabLayout.setVisibility(View.VISIBLE);
            }

            // Only the remembered lang index is read here; it does not select a tab.
            if (tabPositionMap != null && tabPositionMap.containsKey(selectedMenu))
                previousSubTab = (int) tabPositionMap.get(selectedMenu);
            for (int i = 0; i < nestedSubMenus.size(); i++) {
                // Adding to an emptied TabLayout selects the first tab, which fires the lang
                // listener above.
                langTabLayout.addTab(langTabLayout.newTab().setText(((SubMenu) nestedSubMenus.get(i)).getDisplayText()), i);
            }
            // More nested tabs than the tab_count resource makes the row scroll; otherwise the
            // tabs fill its width.
            if (nestedSubMenus != null && nestedSubMenus.size() > getResources().getInteger(R.integer.tab_count)) {
                langTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                langTabLayout.setTabMode(TabLayout.MODE_FIXED);
                langTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            }
        }
    }

    /**
     * Builds one synthetic SubMenu copying the bottom menu entry's code, text, path, params and
     * target type, so the pager shows the entry itself. It then reads the visible-item cap from
     * the configuration's submenu-count JSON, under the key "mobile" or "tab". For example,
     * {"mobile":"4"} gives 4 on a portrait-only build; a parse error leaves maxVisibleTabs
     * unchanged.
     */
    private void setupTopMenuRecycler() {
        int index = ((MainActivity) getActivity()).getCurrentBottomTabPosition();
        if (index > -1 && menuList != null && index < menuList.size()){
            SubMenu subMenu = new SubMenu();
            subMenu.setCode(((Menu) menuList.get(index)).getCode());
            subMenu.setDisplayText(((Menu) menuList.get(index)).getDisplayText());
            subMenu.setTargetPath(((Menu) menuList.get(index)).getTargetPath());
            subMenu.setParams(((Menu) menuList.get(index)).getParams());
            subMenu.setTargetType(((Menu) menuList.get(index)).getTargetType());
            subMenus = new ArrayList<>();
            subMenus.add(subMenu);
        }
        final Configs configuration = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
        if (configuration != null && configuration.getMobileSubmenuCount() !=null) {
            try {
                JSONObject jsonObject = new JSONObject(configuration.getMobileSubmenuCount());
                String platform = OTTApplication.isPortraitOnly ? "mobile" : "tab";
                if (jsonObject.has(platform) && jsonObject.getString(platform) !=null) {
                    maxVisibleTabs = Integer.parseInt(jsonObject.getString(platform));
                }
            } catch (Exception e){

            }
        }

        // The recycler belongs to MainActivity, so it is filled only while that activity is
        // attached; with no items the collapsing menu is hidden.
        if (topMenuItems != null && topMenuItems.size() > 0) {
            setCollapsingMenuVisible(true);
            LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            TopMenuAdapter adapter = new TopMenuAdapter(topMenuItems);
            if (getActivity() == null || !(getActivity() instanceof MainActivity))
                return;
            ((MainActivity) getActivity()).tabRecyclerView.setLayoutManager(layoutmanager);
            ((MainActivity) getActivity()).tabRecyclerView.setAdapter(adapter);
        } else {
            setCollapsingMenuVisible(false);
        }
    }

    /**
     * Handles a top menu pick: it hides the collapsing menu and sends the analytics for the name.
     * A target path without "http" opens a HomeFragment through MainActivity.addFragment; any path
     * containing it, https included, opens the web view. A null target path throws
     * NullPointerException.
     */
    private void handleSubMenuClick(SubMenu subMenu, int index) {
        if (subMenu == null)
            return;
        setCollapsingMenuVisible(false);
        String submenuTabName = subMenu.getDisplayText();
        AnalyticsHelper.getInstance().setSelectedTab(submenuTabName);
        AnalyticsHelper.getInstance().setSelectedSubTab(submenuTabName);
        EventPayload.getInstance().setPageName(submenuTabName);
        trackTabViewed(submenuTabName);
        if (!(subMenu.getTargetPath().contains("http") || subMenu.getTargetPath().contains("https"))) {
            Bundle bundle = new Bundle();
            Fragment fragmentLoad = new HomeFragment();


            bundle.putString(AppUtils.screenTitle, subMenu.getDisplayText());
            bundle.putString(AppUtils.menuItemCode, subMenu.getTargetPath());
            bundle.putInt(AppUtils.menuItemPosition, index);
            bundle.putString(AppUtils.navFromPath, submenuTabName);
            bundle.putString(AppUtils.mainMenuTargetPath, "");
            // fromNewTopMenu marks the HomeFragment as opened from the top menu rather than from
            // the pager.
            bundle.putBoolean(AppUtils.fromNewTopMenu, true);
            fragmentLoad.setArguments(bundle);
            ((MainActivity) getActivity()).addFragment(fragmentLoad, submenuTabName);

        } else {
            ((MainActivity) getActivity()).launchWebview(subMenu.getTargetPath(), submenuTabName);
        }
    }

    /**
     * Syncs the timezone, then notifies the adapter; since getItemPosition returns POSITION_NONE,
     * every page is rebuilt.
     */
    public void refreshPager() {
        DownloadUtils.syncTimezone(getActivity());
        if (viewPager != null && viewPager.getAdapter() != null)
            viewPager.getAdapter().notifyDataSetChanged();

    }

    /**
     * instantiateItem returns the fragment already held for the current position and creates one
     * only if none is held; a HomeFragment page is then reloaded.
     */
    public void notifyCurrentPageShown() {
        if (viewPager != null && pagerAdapter != null) {
            Fragment page = (Fragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
            if (page != null && page instanceof HomeFragment) {
                ((HomeFragment) page).reloadContent(true);
            }
        }
    }

    /**
     * true sets a 100 px top margin and false removes it; checkBannerPage passes true when the
     * page has no banners and false when it has some.
     */
    public void setPagerTopMargin(boolean isBannerExists) {
        if (viewPager != null) {
            ViewGroup.MarginLayoutParams viewPagerParams = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
            if (isBannerExists)
                viewPagerParams.topMargin = 100;
            else
                viewPagerParams.topMargin = 0;
            viewPager.setLayoutParams(viewPagerParams);
        }
    }

    /**
     * Scrolls smoothly; the tab row follows through setupWithViewPager and fires its selected
     * listener.
     */
    public void selectPage(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position, true);
        }
    }

    /**
     * The bottom margin is the tab_height dimension while the bottom bar shows; pagerContainer
     * must be bound, so call only after onCreateView.
     */
    public void setContainerBottomMargin(boolean isBottomBarVisible) {
        ViewGroup.MarginLayoutParams pagerContainerParams = (ViewGroup.MarginLayoutParams) pagerContainer.getLayoutParams();
        pagerContainerParams.bottomMargin = isBottomBarVisible ? (int) getResources().getDimension(R.dimen.tab_height) : 0;
        pagerContainer.setLayoutParams(pagerContainerParams);
    }

    public void setPagerBottomPadding(int paddingBottom) {
        if (viewPager != null)
            viewPager.setPadding(0, 0, 0, paddingBottom);
    }

    /**
     * The bounds are checked against menuList, then subMenus is preferred. With 5 menus and 3
     * submenus, pos 1 gives a submenu path, pos 4 the menu's own path, and pos 6 "". A negative
     * pos throws.
     */
    public String getTargetPathAt(int pos) {
        if (menuList != null && pos < menuList.size()) {
            if (subMenus != null && subMenus.size() > pos)
                return ((SubMenu) subMenus.get(pos)).getTargetPath();
            else
                return ((Menu) menuList.get(pos)).getTargetPath();
        } else
            return "";
    }

    /**
     * Returns -1 before the pager view exists.
     */
    public int getCurrentPageIndex() {
        int index = -1;
        if (viewPager !=null)
            index = viewPager.getCurrentItem();
        return index;
    }

    /**
     * Uses instantiateItem, so it may create the current page if the adapter holds none yet.
     */
    public Fragment getCurrentFragment() {
        if (viewPager != null && pagerAdapter != null)
            return (Fragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        else
            return null;
    }

    /**
     * Returns "" for a null list or a position past the end; a negative position throws.
     */
    public String getSubMenuTargetPath(int position) {
        if (subMenus != null && position < subMenus.size())
            return ((SubMenu) subMenus.get(position)).getTargetPath();
        else
            return "";
    }

    public boolean isTvGuideSelected() {
        // This checks the code of the pager's current page (its submenu).
        return viewPager != null && subMenus != null && viewPager.getCurrentItem() < subMenus.size()
                && ("tv_guide".equalsIgnoreCase(((SubMenu) subMenus.get(viewPager.getCurrentItem())).getCode())
                || "tvguide".equalsIgnoreCase(((SubMenu) subMenus.get(viewPager.getCurrentItem())).getCode()));
    }

    /**
     * True only when the current page's submenu code is "myrecordings" or "my_recordings", in any
     * case.
     */
    public boolean isRecordingsSelected() {
        return viewPager != null && subMenus != null && viewPager.getCurrentItem() < subMenus.size()
                && ("myrecordings".equalsIgnoreCase(((SubMenu) subMenus.get(viewPager.getCurrentItem())).getCode())
                || "my_recordings".equalsIgnoreCase(((SubMenu) subMenus.get(viewPager.getCurrentItem())).getCode()));
    }

    /**
     * Restores the scroll position of the current page if it is a HomeFragment; other page types
     * are left alone.
     */
    public void updateCurrentFragment() {
        if (viewPager != null && pagerAdapter != null) {
            Fragment page = (Fragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
            if (page != null && page instanceof HomeFragment) {
                ((HomeFragment) page).restoreScrollPosition();
            }
        }
    }

    /**
     * Asks the media catalog for the page content of the tab's target path and sets the pager's
     * top margin when the answer arrives; a failed request removes the margin.
     */
    public void checkBannerPage(int tabPosition) {
        SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getPageContent(getSubMenuTargetPath(tabPosition), new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {
            @Override
            public void onSuccess(com.evberen.ottsdk.model.ContentPage contentPage) {
                handlePageContent(contentPage);
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                setPagerTopMargin(false);
            }

            private void handlePageContent(com.evberen.ottsdk.model.ContentPage contentPage) {
                // A page with at least one banner gets no margin; a null page or an empty banner
                // list gets the 100 px margin.
                if (contentPage != null && contentPage.getBanners() != null && contentPage.getBanners().size() > 0) {
                    setPagerTopMargin(false);
                } else {
                    setPagerTopMargin(true);
                }
            }
        });
    }

    /**
     * Walks the view tree depth-first and sets the medium font on every TextView. The font is
     * loaded once per call, so each nested call loads it again.
     */
    protected void applyMediumTypeface(ViewGroup query) {
        Typeface mediumTf = ResourcesCompat.getFont(requireContext(), R.font.poppins_medium);
        for (int i = 0; i < query.getChildCount(); i++) {
            View view = query.getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setTypeface(mediumTf);
            } else if (view instanceof ViewGroup) {
                applyMediumTypeface((ViewGroup) view);
            }

        }
    }
    /**
     * Same walk as applyMediumTypeface with the regular font, loaded again for each TextView
     * found.
     */
    void applyRegularTypeface(ViewGroup query) {
        for (int i = 0; i < query.getChildCount(); i++) {
            if (TextView.class.isAssignableFrom(query.getChildAt(i).getClass())) {
                ((TextView) query.getChildAt(i)).setTypeface(ResourcesCompat.getFont(requireContext(), R.font.poppins_regular));
            } else if (ViewGroup.class.isAssignableFrom(query.getChildAt(i).getClass())) {
                applyRegularTypeface((ViewGroup) query.getChildAt(i));
            }
        }
    }

    /**
     * Shows at most maxVisibleTabs submenus, plus a view-all cell when there are more. For
     * example, 5 items with a cap of 3 give 4 cells: positions 0 to 2 are tabs and 3 is view-all.
     */
    public class TopMenuAdapter extends RecyclerView.Adapter {

        /**
         * Shadows the outer subMenus; it holds the top menu items passed in, not the pager pages.
         */
        private List subMenus;

        public TopMenuAdapter(List subMenus) {
            this.subMenus = subMenus;
        }

        @Override
        public int getItemCount() {
            // With at most maxVisibleTabs items every item shows and there is no view-all cell.
            return subMenus.size() > maxVisibleTabs ? maxVisibleTabs + 1 : subMenus.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is the view-all cell and can only be the last position when the list is over
            // the cap.
            return (position == maxVisibleTabs && subMenus.size() > maxVisibleTabs) ? 1 : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Casting by view type keeps bind and onCreateViewHolder in step: type 0 is always a
            // TabViewHolder.
            if (getItemViewType(position) == 0) {
                ((TabViewHolder) holder).bind((SubMenu) subMenus.get(position), position);
            } else {
                ((ViewAllViewHolder) holder).bind();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.new_tab_item, parent, false);
                return new TabViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_view_all, parent, false);
                return new ViewAllViewHolder(view);
            }
        }

        class TabViewHolder extends RecyclerView.ViewHolder {
            TextView tabText;

            TabViewHolder(View itemView) {
                super(itemView);
                tabText = (TextView) itemView.findViewById(R.id.tabContent);
            }

            /**
             * The view is passed but unused; the click goes to handleSubMenuClick with the adapter
             * position.
             */
            private void onTabClicked(SubMenu subMenu, int position, View view) {
                handleSubMenuClick(subMenu, position);
            }

            void bind(SubMenu subMenu, int position) {
                tabText.setText(subMenu.getDisplayText());
                // The listener captures the submenu and position at bind time, so a rebound holder
                // gets a fresh listener.
                itemView.setOnClickListener(v -> onTabClicked(subMenu, position, v));
            }

        }

        class ViewAllViewHolder extends RecyclerView.ViewHolder {
            ImageView viewAllIcon;

            ViewAllViewHolder(View itemview) {
                super(itemview);
                viewAllIcon = (ImageView) itemview.findViewById(R.id.tabContent_viewall);
            }

            void bind() {
                itemView.setOnClickListener(v -> onViewAllClicked(v));
            }

            private void onViewAllClicked(View view) {
                // The dialog gets the full item list, including items past the cap.
                NavigationUtils.showTopSheetDialog(getActivity(), DialogType.DIALOG_TOPSHEET_FOR_TOP_MENU, subMenus, new ViewAllCallback(this));
            }

            class ViewAllCallback implements ActionCallback {

                private final ViewAllViewHolder viewAllHolder;

                ViewAllCallback(ViewAllViewHolder viewAllViewHolder) {
                    this.viewAllHolder = viewAllViewHolder;
                }

                @Override
                public void onAction(AppCompatButton button, Object data, ButtonType type) {
                    // The dialog reports the picked index as an Integer; any other data is
                    // ignored.
                    if (!(data instanceof Integer))
                        return;
                    Integer position = (Integer) data;
                    if (position > -1) {
                        // The index refers to the full list, so items hidden behind the cap can be
                        // opened from here.
                        handleSubMenuClick((SubMenu) subMenus.get(position), position);
                    }
                }

                @Override
                public void onDismiss() {}

            }

        }
    }
}
