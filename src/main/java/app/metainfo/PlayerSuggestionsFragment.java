/*
 * Shows a meta info panel beside a tabbed pager of suggestion sections, or a single downloads tab,
 * for whatever item loadContent receives. A ContentPage refills the shared sections list and
 * reattaches SuggestionsPagerAdapter, whose page count, titles and SectionFragment pages are read
 * from that list. OfflineDownloadData sets showingDownloads, so the adapter yields one
 * OfflineDownloadsFragment, and it starts a download load task. onCreateView must run before the
 * load methods, since it finds the views, adds the MetaInfoFragment and creates the adapter.
 */
package app.metainfo;

import android.app.Activity;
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

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.fragments.ErrorFragment;
import com.evberen.ott.fragments.SectionFragment;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.utils.AppLogger;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.PageInfo;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.ads.AdUrlResponse;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ToolbarController;
import app.download.OfflineDownloadsFragment;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker2;
import com.evberen.ott.player.detail.MetaInfoFragment;

public class PlayerSuggestionsFragment extends androidx.fragment.app.Fragment
{
    /**
     * Its AppBarLayout scroll flags are switched by setToolbarScrollFlags.
     */
    CollapsingToolbarLayout collapsingToolbar;

    /**
     * Section objects shown as tabs. onCreateView creates the list, loadContent refills it and
     * clearPager empties it. The adapter reads it for its count, titles and pages.
     */
    private List sections;
    /**
     * Last ContentPage loaded. The adapter passes its page path to each section page.
     */
    private ContentPage contentPage;
    /**
     * Ad response of the last ContentPage, passed to every section page under "adUrlResponse".
     */
    private AdUrlResponse adUrlResponse ;
    private FrameLayout errorFrame;
    /**
     * Last object given to loadContent. reload replays it.
     */
    Object content;
    ProgressBar progressBar;
    MetaInfoFragment metaInfoFragment;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FrameLayout metaInfoContainer;
    private AppBarLayout appBar;
    /**
     * Refreshed together with portraitOnly by updateLayoutForOrientation.
     */
    private boolean isLandscape;

    private boolean portraitOnly;

    private String contentType ="";
    /**
     * Set in onAttach by casting the activity, so an activity that does not implement
     * ToolbarController fails there with ClassCastException.
     */
    private ToolbarController listener;
    /**
     * Suggestions collected by addSuggestions since the last loadContent. Only their count is read
     * here; the adapter does not read them.
     */
    private final List items = new ArrayList<>();
    /**
     * Built once and kept across view recreations; it is reattached whenever the sections or the
     * mode change.
     */
    SuggestionsPagerAdapter pagerAdapter;
    /**
     * Switches the adapter between section pages and a single downloads page.
     */
    private boolean showingDownloads = false;
    /**
     * Path of the offline data being shown. It is given to the load task and to the downloads page
     * as its target path.
     */
    private String downloadTitle = "";
    private String userId = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.listener = (ToolbarController) activity;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the landscape visibility rule for the meta info panel on each configuration
        // change delivered here.
        updateLayoutForOrientation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.player_suggestions, container, false);

        viewPager = view.findViewById(R.id.viewpager);
        errorFrame = view.findViewById(R.id.player_errorframe);
        collapsingToolbar = view.findViewById(R.id.collapse_toolbar);
        appBar = (AppBarLayout) view.findViewById(R.id.appbar);
        tabLayout = view.findViewById(R.id.tabs);

        // The tabs follow the pager's adapter, so they are rebuilt whenever a new adapter is set.
        tabLayout.setupWithViewPager(viewPager);
        progressBar = view.findViewById(R.id.progressBar);

        metaInfoContainer = view.findViewById(R.id.meta_info_fragment1);
        // Runs only after the container is found, so the panel starts with the right visibility.
        updateLayoutForOrientation();
        metaInfoFragment = new MetaInfoFragment();
        // A new MetaInfoFragment replaces whatever sits in meta_info_fragment1 through the
        // activity's fragment manager, not the child manager; commitAllowingStateLoss lets this
        // commit even after state has been saved.
        if (getActivity() != null)
            getActivity().getSupportFragmentManager().beginTransaction().
                    replace(R.id.meta_info_fragment1, metaInfoFragment).commitAllowingStateLoss();

        // Built on the child fragment manager, so the section pages belong to this fragment.
        if (pagerAdapter == null)
            pagerAdapter = new SuggestionsPagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);

        // Each new view starts with an empty list; loadContent fills it.
        sections = new ArrayList<>();

        return view;
    }

    /**
     * Content lets the toolbar scroll away and snap back. Otherwise it only snaps.
     */
    private void setToolbarScrollFlags(boolean isContent) {
        AppBarLayout.LayoutParams flexLayParams =
                (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();

        int scrollFlags = 0;

        if(!isContent){
            scrollFlags = 16; // snap
        }
        else{
            scrollFlags = 21; // scroll | enterAlways | snap
        }

        flexLayParams
                .setScrollFlags(scrollFlags);
        // Reassigning the layout params makes the new flags take effect.
        collapsingToolbar.setLayoutParams(flexLayParams);
    }


    /**
     * Hides the meta info panel only for landscape with portrait_only false; every other
     * combination shows it. The null check covers calls made before onCreateView has found the
     * container.
     */
    private void updateLayoutForOrientation() {
        boolean landscapeNow =
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        isLandscape     = landscapeNow;
        portraitOnly    = getResources().getBoolean(R.bool.portrait_only);
        if (metaInfoContainer != null) {
            if (landscapeNow && !portraitOnly) {
                metaInfoContainer.setVisibility(View.GONE);
            } else {
                metaInfoContainer.setVisibility(View.VISIBLE);  // portrait OR portrait‑only
            }
        }
    }

    /**
     * Walks the tree depth first and sets Poppins Regular on each TextView, so tab titles nested
     * inside tab view groups get the font. requireContext throws if the fragment is not attached.
     */
    void applyPoppinsFont(ViewGroup tab) {
        for (int i = 0; i < tab.getChildCount(); i++) {
            Class<TextView> classTextView = TextView.class;
            View tabViewChild = tab.getChildAt(i);
            if (classTextView.isAssignableFrom(tabViewChild.getClass())) {
                ((TextView) tabViewChild).setTypeface(ResourcesCompat.getFont(requireContext(), R.font.poppins_regular));
            } else if (ViewGroup.class.isAssignableFrom(tabViewChild.getClass())) {
                applyPoppinsFont((ViewGroup) tab.getChildAt(i));
            }
        }
    }

    /**
     * The adapter is detached before the sections are emptied, so the pager never reads a
     * shortened list. Exceptions are logged, and the meta data is cleared even if detaching fails.
     */
    public void clearPager() {
        try {
            if (viewPager != null) {
                viewPager.setAdapter(null);
            }

            if (sections != null) {
                sections.clear();
            }
        }
        catch (Exception e){
            AppLogger.log("PlayerSuggestionsFragment", "clearPager error :" + e.getMessage());
        }

        try {
            if (metaInfoFragment != null) {
                metaInfoFragment.clearData();
            }
        }
        catch (Exception e){
            AppLogger.log("PlayerSuggestionsFragment", "clearPager error :" + e.getMessage());
        }

    }

    public void setProgressVisible(boolean visible){

        // Null before onCreateView, so the call is then a no-op.
        if(progressBar!= null) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Resets the collected items, the sections and the meta info for the new item, then branches
     * on its type. A ContentPage builds section tabs, and OfflineDownloadData switches to the
     * downloads page. Any other type, null included, only leaves the pager detached.
     */
    public void loadContent(Object object){
        setProgressVisible(false);
        items.clear();

        if (sections != null) {
            sections.clear();
        }

        content = object;
        if (metaInfoFragment != null) {
            metaInfoFragment.updateItem(object);
        }
        if (appBar != null) {
            appBar.setExpanded(true);
        }

        // A ContentPage skips this detach and reattaches the adapter once its sections are
        // rebuilt.
        if (!(object instanceof ContentPage)) {
            viewPager.setAdapter(null);
        }

        // Used only in the downloads branch, to read the logged-in user.
        PreferenceManager preferenceManager = SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext());

        if (object instanceof ContentPage) {

            showingDownloads = false;

            contentPage = (ContentPage)object;

            PageInfo pageInfo = contentPage.getPageInfo();

            List<PageData> pageData = contentPage.getPageData();

            contentType = pageInfo.getAttributes().getContentType();

            adUrlResponse = contentPage.getAdUrlResponse();

            for (int i = 0; i < pageData.size(); i++) {
                // Only panes of type "section" become tabs; other pane types are ignored.
                if (pageData.get(i).getPaneType().equalsIgnoreCase("section")) {
                    Section.SectionInfo sectionInfo = pageData.get(i).getSection().getSectionInfo();

                    // sections without a name are always kept; named cast sections are skipped
                    if (!(sectionInfo.getName() != null && !sectionInfo.getName().isEmpty())
                            || !(sectionInfo.getCode().equalsIgnoreCase("Cast & Crew")
                                || sectionInfo.getCode().equalsIgnoreCase("grouplist_content_actors")
                                || sectionInfo.getCode().equalsIgnoreCase("playlist_content_actors")
                                || sectionInfo.getCode().equalsIgnoreCase("content_actors")
                                || sectionInfo.getCode().equalsIgnoreCase("movie_actors"))) {
                        // Codes are compared ignoring case. Example: name "Cast" with code
                        // "movie_actors" is skipped, while an empty name with the same code, or
                        // name "Trending" with code "trending", is added.
                        sections.add(pageData.get(i).getSection());
                    }
                }
            }

            if (sections != null && sections.size() > 0) {
                errorFrame.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);

                try {
                    // With state saving off, the pager does not restore a saved position onto the
                    // new section list.
                    viewPager.setSaveEnabled(false);

                    // Setting the adapter again makes the pager rebuild its pages from the
                    // refilled sections.
                    viewPager.setAdapter(pagerAdapter);
                }
                catch (Exception e) {
                    AppLogger.log("PlayerSuggestionsFragment", "adapter error :" + e.getMessage());
                    // If attaching fails, the error fragment replaces the tabs.
                    showNoSuggestions();
                }

                // setupWithViewPager rebuilds the tab views on each adapter change, so the font
                // has to be applied again after attaching.
                applyPoppinsFont(tabLayout);

                // Only the first section whose code matches the page's selected tab ignoring case
                // is chosen. Example: selected tab "trending" with codes [news, Trending] selects
                // tab 1 after 15 ms.
                for (int i = 0; i < sections.size(); i++) {
                    final int tabIndex = i;
                    if(contentPage!=null&&contentPage.getTabsInfo().getSelectedTab()!=null&&contentPage.getTabsInfo().getSelectedTab().length()>0&&
                            contentPage.getTabsInfo().getSelectedTab().equalsIgnoreCase(((Section)sections.get(i)).getSectionInfo().getCode())) {

                        // select the page's preselected tab after a short delay
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Both are checked again when the post runs, since the tab at that
                                // index may be gone by then.
                                if(tabLayout!=null)
                                if(tabLayout.getTabAt(tabIndex)!=null)
                                    tabLayout.getTabAt(tabIndex).select();
                            }
                        },15);

                        break;

                    }
                }


                if (pageInfo.getAttributes() != null && pageInfo.getAttributes().getContentType() != null) {
                    if (pageInfo.getAttributes().getContentType().equalsIgnoreCase("epg")) {
                    }
                }

            } else {
                // No section survived the filter, so the error screen is shown instead of empty
                // tabs.
                showNoSuggestions();
            }
        }
        else if (object instanceof OfflineDownloadData) {
            // From here the adapter reports one page titled "My Downloads".
            showingDownloads = true;
            OfflineDownloadData offlineData = (OfflineDownloadData)object;
            tabLayout.setVisibility(View.GONE);
            User user = preferenceManager.getLoggedUser();
            if (user != null)
                userId = user.getUserId() + "";
            downloadTitle = offlineData.getPath();

            // DownloadUtils.OfflineDownloadLoadTask does the loading with this fragment and the
            // path. The tabs stay hidden, and this branch does not reattach the adapter.
            new DownloadUtils.OfflineDownloadLoadTask(this, downloadTitle, true, getActivity())
                    .execute();
        }

    }

    /**
     * The pager and tabs are replaced by an error fragment in player_errorframe.
     */
    private void showNoSuggestions() {
        errorFrame.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        Fragment noContentFrag = new ErrorFragment();
        Bundle dataToSend = new Bundle();
        dataToSend.putString(AppUtils.errorMessage,getString(R.string.no_suggestions));
        noContentFrag.setArguments(dataToSend);
        // Uses the activity's fragment manager, so getActivity() must be non-null here.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.player_errorframe, noContentFrag).commitAllowingStateLoss();
    }

    /**
     * With no content stored, this only detaches the adapter. Exceptions are logged.
     */
    public void reload() {
        try {
            loadContent(content);
        } catch (Exception e) {
            AppLogger.log("PlayerSuggestionsFragment", "reload error :" + e.getMessage());
        }
    }

    /**
     * Appends to items, then shows either the pager or the error screen. The test is on the
     * collected size, so an empty list still shows the pager if earlier calls added items since
     * the last loadContent.
     */
    public void addSuggestions(List list) {
        items.addAll(list);
        if (items.size() >= 1) {
            setToolbarScrollFlags(true);
            errorFrame.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            // Unlike onCreateView, this fallback builds the adapter on the activity's fragment
            // manager.
            if (pagerAdapter == null)
                pagerAdapter = new SuggestionsPagerAdapter(getActivity().getSupportFragmentManager());
            // The page count still comes from sections or showingDownloads, not from items.
            viewPager.setAdapter(pagerAdapter);
            applyPoppinsFont(tabLayout);
        } else {
            setToolbarScrollFlags(false);
            viewPager.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            errorFrame.setVisibility(View.VISIBLE);
            Fragment noContentFrag = new ErrorFragment();
            Bundle dataToSend = new Bundle();
            dataToSend.putString(AppUtils.errorMessage, getString(R.string.no_suggestions));
            // Unlike showNoSuggestions, the error page also gets the up-next screen source.
            dataToSend.putString(AppUtils.screenSource, AppUtils.navComingFromUpNext);
            noContentFrag.setArguments(dataToSend);
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.player_errorframe, noContentFrag).commitAllowingStateLoss();
        }
    }

    /**
     * Reads the outer fragment's fields. In sections mode it makes one SectionFragment per
     * section; in downloads mode it makes a single OfflineDownloadsFragment. The count and titles
     * follow the same switch.
     */
    public class SuggestionsPagerAdapter extends FragmentStatePagerAdapter {
        String title;
        Integer startIndex, endIndex;

        public SuggestionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * After the superclass handles the page, the fragment is removed again through its own
         * manager if it still has one, and the tabs become scrollable on each page teardown.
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

        @Override
        public void finishUpdate(ViewGroup container) {
            // NullPointerException and IllegalStateException from the pending page commit are
            // ignored so the pager update does not crash. Other exception types still propagate.
            try {
                super.finishUpdate(container);
            }
            catch (NullPointerException | IllegalStateException e) {
                // ignored
            }
        }

        @Override
        public int getCount() {
            // Example: downloads mode gives 1, three sections give 3, and a null list gives 0.
            return !showingDownloads ? (sections == null ? 0 : sections.size())
                    : 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Section titles are the section names as stored.
            return !showingDownloads ? (sections == null ? "" : ((Section)sections.get(position)).getSectionInfo().getName())
                    : "My Downloads";
        }

        @Override
        public Fragment getItem(int position) {
            if (!showingDownloads) {
                AppLogger.log("position", "++++++++++" + position);

                Bundle args = new Bundle();
                SectionFragment singleGridList = new SectionFragment();

                // Any failure is logged, and the SectionFragment is still returned, without
                // arguments, since setArguments is the last step inside the try.
                try {
                    if (((Section) sections.get(position)).getSectionInfo().getName() != null) {
                        // This runs when a page is created, which can include offscreen pages the
                        // pager prepares, so the last page created sets the name.
                        AnalyticsHelper.getInstance()
                                .setSectionName(((Section) sections.get(position)).getSectionInfo().getName());
                    }

                    // The section's class loader lets the Bundle unparcel the Section class when
                    // the page reads it.
                    if (sections.get(position) != null)
                        args.setClassLoader(((Section) sections.get(position)).getClass().getClassLoader());
                    else
                        args.setClassLoader(getActivity().getClassLoader());

                    // A section that is not Parcelable throws ClassCastException here, which the
                    // catch logs.
                    args.putParcelable(AppUtils.sectionData, (Parcelable) sections.get(position));
                    args.putParcelable("adUrlResponse", adUrlResponse);
                    if (contentPage != null && contentPage.getPageInfo() != null) {
                        args.putString(AppUtils.pagePath, contentPage.getPageInfo().getPath());
                    }
                    args.putString(AppUtils.screenTitle, ((Section) sections.get(position)).getSectionInfo().getName());
                    args.putString(AppUtils.pageType, PageType.Player.getValue());
                    // The navigation path joins the player screen name, the arrow separator and
                    // the section name.
                    args.putString(AppUtils.navFromPath, AnalyticsTracker2.playerScreenName + AnalyticsTracker2.arrowSeparator + ((Section) sections.get(position)).getSectionInfo().getName());

                    singleGridList.setArguments(args);

                } catch (Exception e) {
                    AppLogger.log("UpNextFragment", "parcelable error :" + e.getMessage());
                }
                return singleGridList;

            } else {
                // The downloads page opens at downloadTitle and is marked as coming from up next.
                Bundle args = new Bundle();
                OfflineDownloadsFragment fragment = new OfflineDownloadsFragment();
                args.putString(AppUtils.navComingFrom, AppUtils.navComingFromUpNext);
                args.putString(AppUtils.navTargetPath, downloadTitle);
                fragment.setArguments(args);
                return fragment;
            }

        }

    }

    public void updateMetaInfo(Object object) {
        // Before onCreateView there is no meta info fragment, so the call is then a no-op.
        if (metaInfoFragment != null)
            metaInfoFragment.updateSubscriptionLayout(object);
    }
}
