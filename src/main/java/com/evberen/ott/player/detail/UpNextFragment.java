/*
 * Shows the area under a player: a meta-info panel plus a tab strip whose pages are either
 * recommendation grids built from a content page's sections or one downloads list for an offline
 * video. The host calls updateItem with the current item. For a ContentPage it filters the section
 * panes into sectionsInfo, reattaches the pager adapter and schedules selection of the preselected
 * tab. For OfflineDownloadData it starts a download load task, and updateOfflineDownloadsList
 * later takes the loaded items. The inner adapter reads the fragment's live fields (sectionsInfo,
 * isOfflineVideo, path, adUrlResponse, playerPageData), so they must be set before the adapter is
 * reattached. onCreateView must run first, because updateItem uses the pager, tabs and error frame
 * without null checks.
 */
package com.evberen.ott.player.detail;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsV2;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.fragments.ErrorFragment;
import com.evberen.ott.fragments.GridFragment;
import app.callbacks.ToolbarController;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.player.offlinedownload.OfflineDownloadListFragment;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.PageInfo;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.ads.AdUrlResponse;

import java.util.ArrayList;
import java.util.List;

public class UpNextFragment extends Fragment {

    CollapsingToolbarLayout collapse_toolbar;
    ProgressBar mProgressBar;
    /**
     * Last item given to updateItem; updateMyDownloads replays it.
     */
    Object mObject;
    SampleFragmentPagerAdapter pagerAdapter;
    MetaInfoFragment metaInfoFragment;
    private TabLayout tabLayout;
    private String mContentType = "";
    private ViewPager viewPager;
    private FrameLayout errorFrame;
    private ToolbarController mFragmentHost;
    private List<Section> sectionsInfo;
    private boolean mIsLandscape;
    private boolean isMobile;
    private FrameLayout meta_info_fragment1;
    private AppBarLayout mAppBarLayout;
    private ContentPage playerPageData;
    /**
     * Cleared at the start of updateItem and appended to by updateOfflineDownloadsList; its size
     * picks between the downloads tab and the empty state.
     */
    private final List<OfflineDownloadData> offlineDownloadDataList = new ArrayList<>();
    /**
     * Switches the adapter between section grids and the single downloads page.
     */
    private boolean isOfflineVideo = false;
    /**
     * Download folder path, passed both to the load task and to the downloads list page.
     */
    private String path = "";
    private String userId = "";
    private AdUrlResponse adUrlResponse;

    private void enableScroll(boolean enable) {
        // Ask layout for its parameters
        // Casting to AppBarLayout.LayoutParams because I'm interested in scroll flags
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) collapse_toolbar.getLayoutParams();

        // With only SNAP and no SCROLL flag, the collapsing toolbar stays pinned; the enabled set
        // lets it scroll off and re-enter as soon as the user scrolls back.
        if (enable == false) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        } else {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        }

        collapse_toolbar.setLayoutParams(params);
    }

    private void onItemClicked(Object object) {
        if (mFragmentHost != null) {
            mFragmentHost.goToDetail(object);
        }
    }

    /**
     * Hides the meta panel only on landscape devices whose portrait_only flag is false; portrait,
     * or any phone-flagged device, keeps it visible.
     */
    private void updateLayoutIfNeed() {
        mIsLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        isMobile = getResources().getBoolean(R.bool.portrait_only);
        if (meta_info_fragment1 != null) {
            if (mIsLandscape && !isMobile) {
                meta_info_fragment1.setVisibility(View.GONE);
            } else {
                meta_info_fragment1.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Depth-first walk: any TextView, subclasses included, gets the font, and any other ViewGroup
     * is descended. The font is resolved once per TextView, and requireContext throws if the
     * fragment is detached.
     */
    void changeFontInViewGroup(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child1 = parent.getChildAt(i);
            Class<TextView> textViewClass = TextView.class;
            if (textViewClass.isAssignableFrom(child1.getClass())) {
                ((TextView) child1).setTypeface(ResourcesCompat.getFont(requireContext(), R.font.poppins_regular));
            } else if (ViewGroup.class.isAssignableFrom(child1.getClass())) {
                changeFontInViewGroup((ViewGroup) parent.getChildAt(i));
            }
        }
    }

    public void clearData() {
        try {
            // The adapter is detached before the section list is emptied, so the pager stops
            // asking for pages that no longer exist; any exception here is swallowed.
            if(viewPager != null)
                viewPager.setAdapter(null);
            if(sectionsInfo != null){
                sectionsInfo.clear();
            }
            if(metaInfoFragment != null)
                metaInfoFragment.clearData();
        } catch (Exception e){}
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ToolbarController, or this cast throws on attach.
        mFragmentHost = (ToolbarController) activity;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutIfNeed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.player_suggestions, container, false);
        viewPager = mRootView.findViewById(R.id.viewpager);
        errorFrame = mRootView.findViewById(R.id.player_errorframe);
        collapse_toolbar = mRootView.findViewById(R.id.collapse_toolbar);
        mAppBarLayout = mRootView.findViewById(R.id.appbar);
        tabLayout = mRootView.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        mProgressBar = mRootView.findViewById(R.id.progressBar);
        meta_info_fragment1 = mRootView.findViewById(R.id.meta_info_fragment1);
        // The meta panel goes through the activity's fragment manager, not the child manager, so
        // it is found by container id in the activity's view tree. commitAllowingStateLoss keeps
        // the commit from throwing after state has been saved.
        metaInfoFragment = new MetaInfoFragment();
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.meta_info_fragment1, metaInfoFragment).commitAllowingStateLoss();
        }
        // The adapter survives view recreation because the field outlives the view; only the first
        // one is built on the child fragment manager.
        if (pagerAdapter == null)
            pagerAdapter = new SampleFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The adapter reads this field through the outer instance, so the new list replaces the
        // old one for it as well.
        sectionsInfo = new ArrayList<>();
        return mRootView;
    }

    public void showProgressBar(boolean isVisible) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void updateItem(Object object) {
        /*Clear Data*/
        showProgressBar(false);
        // Old downloads and sections are dropped first so nothing from the previous item leaks
        // into the next one's tabs.
        offlineDownloadDataList.clear();
        if (sectionsInfo != null)
            sectionsInfo.clear();
        mObject = object;
        if (metaInfoFragment != null)
            metaInfoFragment.updateItem(object);
        if (mAppBarLayout != null)
            mAppBarLayout.setExpanded(true);
        // Non-ContentPage items empty the pager at once; the ContentPage path reattaches the
        // adapter once sections are ready.
        if (!(object instanceof ContentPage))
            viewPager.setAdapter(null);
        PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
        if (object instanceof ContentPage) {
            isOfflineVideo = false;
            playerPageData = (ContentPage) object;
            PageInfo pageInfo = playerPageData.getPageInfo();
            List<PageData> pageData = playerPageData.getPageData();
            mContentType = pageInfo.getAttributes().getContentType();
            adUrlResponse = playerPageData.getAdUrlResponse();
            // Keeps only panes of type section. A section is kept when its name is null or empty,
            // or when its code is none of the five actor codes. Example: code content_actors named
            // Cast is dropped; the same code with an empty name is kept.
            for (int i = 0; i < pageData.size(); i++) {
                if (pageData.get(i).getPaneType().equalsIgnoreCase("section")) {
                    Section.SectionInfo sectionInfo = pageData.get(i).getSection().getSectionInfo();
                    // Cast lists are left out of the tabs unless the section has no name
                    if (!(sectionInfo.getName() != null && !sectionInfo.getName().isEmpty()) ||
                            !(sectionInfo.getCode().equalsIgnoreCase("Cast & Crew")  ||
                                sectionInfo.getCode().equalsIgnoreCase("grouplist_content_actors")  ||
                                sectionInfo.getCode().equalsIgnoreCase("playlist_content_actors")  ||
                                sectionInfo.getCode().equalsIgnoreCase("content_actors")  ||
                                sectionInfo.getCode().equalsIgnoreCase("movie_actors"))) {
                        sectionsInfo.add(pageData.get(i).getSection());
                    }
                }
            }
            if (sectionsInfo != null && sectionsInfo.size() > 0) {
                errorFrame.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                try {
                    // Turning off state saving stops the pager from restoring the previous item's
                    // page state. Setting the adapter again makes it drop old pages and rebuild
                    // from the new sectionsInfo.
                    viewPager.setSaveEnabled(false);
                    viewPager.setAdapter(pagerAdapter);
                } catch (Exception e) {
                }
                // Reattaching the adapter rebuilds the tabs from the page titles, so the font has
                // to be reapplied afterwards.
                changeFontInViewGroup(tabLayout);
                // Selects the first section whose code matches the page's selected tab, ignoring
                // case. Selection is posted with a 15 ms delay so it runs after the rebuilt tabs
                // exist, and the loop stops at the first match.
                for (int i = 0; i < sectionsInfo.size(); i++) {
                    if (playerPageData != null && playerPageData.getTabsInfo().getSelectedTab() != null && playerPageData.getTabsInfo().getSelectedTab().length() > 0) {
                        if (playerPageData.getTabsInfo().getSelectedTab().equalsIgnoreCase(sectionsInfo.get(i).getSectionInfo().getCode())) {
                            int selectPosition = i;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Rechecked inside the delayed task because the tabs may have
                                    // changed or gone before it runs.
                                    if (tabLayout != null && tabLayout.getTabAt(selectPosition) != null)
                                        tabLayout.getTabAt(selectPosition).select();
                                }
                            }, 15);

                            break;
                        }
                    }
                }
                if(pageInfo.getAttributes()!=null &&  pageInfo.getAttributes().getContentType() != null) {
                    pageInfo.getAttributes().getContentType().equalsIgnoreCase("epg");
                }
            } else {
                // No usable sections: shows an error page with the no-suggestions message in place
                // of the tabs.
                errorFrame.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                Fragment fragment = new ErrorFragment();
                Bundle bundle = new Bundle();
                bundle.putString(NavigationConstants.ERROR_MESSAGE, getString(R.string.no_suggestions));
                fragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.player_errorframe, fragment).commitAllowingStateLoss();
            }
        } else if (object instanceof OfflineDownloadData) {
            isOfflineVideo = true;
            OfflineDownloadData data = (OfflineDownloadData) object;
            // Tabs stay hidden until updateOfflineDownloadsList receives the loaded downloads.
            tabLayout.setVisibility(View.GONE);
            User loggedUser = preferenceManager.getLoggedUser();
            // Concatenating with an empty string turns the id into a String; with no logged user
            // the previous userId is kept.
            if (loggedUser != null)
                userId = "" + loggedUser.getUserId();
            path = data.getPath();
            // The task is given this fragment.
            new DownloadUtils.OfflineDownloadLoadTask(this, path, true, getActivity()).execute();
        }
    }

    /**
     * Reruns updateItem with the stored item. If mObject is null, neither instanceof branch
     * matches, so only the pager is emptied. Failures are logged, not thrown.
     */
    public void updateMyDownloads() {
        try {
            updateItem(mObject);
        } catch (Exception e) {
            CustomLog.e("UpNextFragment", "updateMyDownloads failed: " + e);
        }
    }

    /**
     * Appends rather than replaces, so repeated calls without a new updateItem accumulate entries.
     */
    public void updateOfflineDownloadsList(List<OfflineDownloadData> downloadedInfo) {
        offlineDownloadDataList.addAll(downloadedInfo);
        if (offlineDownloadDataList.size() >= 1) {
            enableScroll(true);
            errorFrame.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            // This fallback adapter uses the activity's fragment manager, unlike the child manager
            // used in onCreateView.
            if (pagerAdapter == null)
                pagerAdapter = new SampleFragmentPagerAdapter(getActivity().getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            changeFontInViewGroup(tabLayout);
        } else {
            enableScroll(false);
            errorFrame.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            Fragment fragment = new ErrorFragment();
            Bundle bundle = new Bundle();
            bundle.putString(NavigationConstants.ERROR_MESSAGE, getString(R.string.no_suggestions));
            // Unlike the ContentPage empty state, this error page is also tagged with where it was
            // opened from.
            bundle.putString(NavigationConstants.NAV_FROM, NavigationConstants.NAV_COMING_UpNext);
            fragment.setArguments(bundle);
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.player_errorframe, fragment).commitAllowingStateLoss();
        }
    }

    public void updateSubscriptionLayout(Object object) {
        if (metaInfoFragment != null)
            metaInfoFragment.updateSubscriptionLayout(object);
    }

    /**
     * Non-static inner class, so getCount, getItem and getPageTitle see the outer fields' current
     * values each time the pager asks.
     */
    public class SampleFragmentPagerAdapter extends FragmentStatePagerAdapter {
        private Context context;
        Integer programId;
        Integer channelId;
        String code;
        String[] array;

        public SampleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
            this.code = code;
            this.programId = programId;
            this.channelId = channelId;
        }

        /**
         * After the base class saves and detaches the page, it is also removed from its own
         * fragment manager in a separate transaction. The tab strip switches to scrollable mode
         * here.
         */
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

        /**
         * Commit errors from the base class, such as an IllegalStateException after state has been
         * saved, are swallowed so a pager update cannot crash the screen.
         */
        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            try {
                super.finishUpdate(container);
            } catch (NullPointerException | IllegalStateException nullPointerException) {
            }
        }

        @Override
        public int getCount() {
            // Offline mode always reports one page, the downloads list; otherwise one page per
            // kept section, or zero before sectionsInfo exists.
            if (!isOfflineVideo)
                return sectionsInfo == null ? 0 : sectionsInfo.size();
            else
                return 1;
        }

        /**
         * Each call builds a new page fragment from the section at that position. The Section is
         * cast to Parcelable, so it must implement it or the cast throws.
         */
        @Override
        public Fragment getItem(int position) {
            if (!isOfflineVideo) {
                CustomLog.e("position", "++++++++++" + position);

                Bundle bundle = new Bundle();
                Fragment gridFragment = new GridFragment();
                if(sectionsInfo.get(position).getSectionInfo().getName() != null) {
                    // Records the section name for analytics each time a grid page is created.
                    AnalyticsManager.getInstance().setPlayerRecommendations(sectionsInfo.get(position).getSectionInfo().getName());
                }
                bundle.putParcelable(NavigationConstants.SECTIONDATA, (Parcelable) sectionsInfo.get(position));
                bundle.putParcelable("adUrlResponse", adUrlResponse);
                if (playerPageData != null && playerPageData.getPageInfo() != null)
                    bundle.putString(NavigationConstants.PAGEPATH, playerPageData.getPageInfo().getPath());
                bundle.putString(NavigationConstants.TITLE, sectionsInfo.get(position).getSectionInfo().getName());
                bundle.putString(NavigationConstants.PAGE_TYPE, PageType.Player.getValue());
                // Builds the navigation source as the player-tab event name, a delimiter, then the
                // section name.
                bundle.putString(NavigationConstants.NAV_FROM_PATH, AnalyticsV2.EVENT_PLAYERTAB + AnalyticsV2.VALUE_DELIMETER + sectionsInfo.get(position).getSectionInfo().getName());
                gridFragment.setArguments(bundle);
                return gridFragment;
            } else {
                Bundle bundle = new Bundle();
                Fragment offlineDownloadListFragment = new OfflineDownloadListFragment();
                bundle.putString(NavigationConstants.NAV_COMING_FROM, NavigationConstants.NAV_COMING_UpNext);
                bundle.putString(NavigationConstants.NAV_TARGET_PATH, path);
                offlineDownloadListFragment.setArguments(bundle);
                return offlineDownloadListFragment;
            }
        }

        /**
         * Offline mode has one fixed title; otherwise each tab is titled with its section's name.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            if (!isOfflineVideo)
                return sectionsInfo == null ? "" : sectionsInfo.get(position).getSectionInfo().getName();
            else
                return "My Downloads";
        }
    }
}
