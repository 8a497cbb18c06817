/*
 * Shows a catch-up details page: a header with a channel logo, a title, a subtitle and an optional
 * watch-live button, above a tab strip that holds one SectionFragment per section with cards.
 * onActivityCreated loads the ContentPage, preferring a JSON copy in the application session map
 * under the path argument over a parcelable argument. populateContent then walks the page panes to
 * fill the header and collect sections before attaching a new TabPagerAdapter. refreshAll fetches
 * the page again by its path and reruns populateContent. The views are bound in onCreateView, and
 * both loading paths need them to exist already.
 */
package com.evberen.ott.fragments;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Content;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.utils.OttLog;

import java.util.ArrayList;
import java.util.List;

import analytics2.AnalyticsTracker2;
import app.callbacks.ToolbarController;

public class CatchUpDetailsFragment extends ErrorPageFragment {

    /**
     * Host activity, cast in onAttach; used to set toolbar expansion off on resume and when the
     * view is destroyed.
     */
    private ToolbarController toolbarController;
    ImageView toolbarLogo;
    TextView toolbarTitle;
    Toolbar toolbar;
    AppBarLayout appBarLayout;
    private AppCompatImageView channelLogo;
    private TextView titleView;
    private TextView subtitleView;
    private AppCompatButton liveButton;
    private TabPagerAdapter tabsAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Page currently shown; set in onActivityCreated, replaced by a successful refreshAll, and
     * read by the adapter for the page path.
     */
    private ContentPage contentPage;
    /**
     * Sections with at least one card, in page order; the adapter's count, its tab titles and its
     * tab fragments all come from this list, so it must be rebuilt before a new adapter is set.
     */
    private List<Section> sections;
    /**
     * Sections with no cards that report more data; they are collected here but get no tab.
     */
    private List moreDataSections = new ArrayList();
    /**
     * Title of the last content pane seen; each tab receives it as the screen title.
     */
    private String title = "";
    private ProgressBar progressBar;
    /**
     * Navigation target of the watch-live button; reset to empty on every populate and opened when
     * the button is clicked.
     */
    private String liveTarget = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_catchup_details, container, false);
        // Keeps the fragment instance across configuration changes, so fields such as contentPage
        // survive while the view is recreated.
        setRetainInstance(true);
        bindViews(view);
        appBarLayout = view.findViewById(R.id.appBarLayout);
        toolbar = view.findViewById(R.id.toolBarLayout);
        toolbarLogo = view.findViewById(R.id.toolbar_logo);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        sections = new ArrayList<>();
        channelLogo = view.findViewById(R.id.channel_logo);
        titleView = view.findViewById(com.appsflyer.R.id.title);
        subtitleView = view.findViewById(R.id.subtitle);
        liveButton = view.findViewById(R.id.live_button);
        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tabs);
        // Linking the tabs to the pager here means the tabs are built from the adapter's page
        // titles as soon as populateContent sets an adapter.
        tabLayout.setupWithViewPager(viewPager);
        progressBar = view.findViewById(R.id.progressBar);
        // Left empty, so the page title appears only in titleView and not in the toolbar.
        toolbarTitle.setText("");


        toolbarLogo.setOnClickListener(clickListener);
        liveButton.setOnClickListener(clickListener);
        return view;
    }

    /**
     * Shared by the toolbar logo, which goes back, and the live button, which opens liveTarget. A
     * click sets the activity's clicked flag and posts the activity's runnable 1000 ms later;
     * clicks made while the flag is set are ignored.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getActivity() != null) {
                MainActivity activity = ((MainActivity) getActivity());
                if (!activity.isClicked()) {
                    activity.setClicked(true);
                    activity.clickHandler.postDelayed(activity.isClickedRunnable, 1000);
                    switch (view.getId()) {
                        case R.id.toolbar_logo:
                            if (getActivity() != null) {
                                getActivity().onBackPressed();
                            }
                            break;
                        case R.id.live_button:
                            // liveTarget is empty when the page had no watchlive button, but the
                            // button is hidden in that case.
                            NavigationUtils.openNavigationFragment(liveTarget, getActivity());
                            break;
                    }
                }
            }

        }
    };


    /**
     * One SectionFragment per entry in sections, titled with the section's name.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            // Update errors from the pager are ignored
            try {
                // Only NullPointerException and IllegalStateException are swallowed; any other
                // exception still propagates.
                super.finishUpdate(container);
            } catch (NullPointerException | IllegalStateException e) {

            }
        }

        /**
         * After the base class handling, removes the page fragment from its own manager in a
         * separate transaction and switches the tabs to scrollable mode, each time a page is
         * destroyed.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            Fragment f = ((Fragment) object);
            FragmentManager m = f.getFragmentManager();
            if (m != null) {
                FragmentTransaction t = m.beginTransaction();
                t.remove(f);
                // commitAllowingStateLoss lets the removal run even after the activity has saved
                // its state.
                t.commitAllowingStateLoss();
            }
        }

        @Override
        public int getCount() {
            return sections.size();
        }

        /**
         * Returning POSITION_NONE makes the pager drop every existing page on a data change, so
         * all the tabs are rebuilt from the current sections list.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Builds a new SectionFragment with the section, the page path, the title, the page type
         * and an analytics path. Arguments are set last, so any exception while the bundle is
         * filled is logged and the fragment is returned without arguments.
         */
        @Override
        public Fragment getItem(int position) {
            OttLog.error("position", "++++++++++" + position);
            SectionFragment fragment = new SectionFragment();
            try {
                Bundle mBundle = new Bundle();

                // The bundle's class loader comes from the section's class so the parcelable can
                // be unpacked later; the activity's loader is the fallback for a null entry.
                if (sections.get(position) != null) {
                    mBundle.setClassLoader(sections.get(position).getClass().getClassLoader());
                } else {
                    mBundle.setClassLoader(getActivity().getClassLoader());
                }
                mBundle.putParcelable(AppUtils.sectionData, sections.get(position));
                // contentPage is read when the tab is created, so tabs created after refreshAll
                // get the refreshed path.
                mBundle.putString(AppUtils.pagePath, contentPage.getPageInfo().getPath());
                if (title != null) {
                    mBundle.putString(AppUtils.screenTitle, title);
                }
                mBundle.putString(AppUtils.pageType, PageType.Details.getValue());
                // For a section named News the value is detailsTabName, then arrowSeparator, then
                // News.
                mBundle.putString(AppUtils.navFromPath, AnalyticsTracker2.detailsTabName + AnalyticsTracker2.arrowSeparator
                        + getSectionNameAt(position));
                fragment.setArguments(mBundle);
            } catch (Exception e) {
                Logger2.log("CatchUpDetailsFragment", "Parcelable error :" + e.getMessage());
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getSectionNameAt(position);
        }
    }


    /**
     * Throws IndexOutOfBoundsException for a position outside sections; the adapter passes only
     * pager positions below getCount.
     */
    private String getSectionNameAt(int position) {
        return sections.get(position).getSectionInfo().getName();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();

        try {
            // The session map wins when the path argument is non-blank and present as a key; the
            // stored value must then be a JSON string of a ContentPage.
            if (arguments.getString(AppUtils.contentPagePathString) != null && arguments.getString(AppUtils.contentPagePathString).trim().length() > 0 && OTTApplication.getInstance().getSessionMap() != null && OTTApplication.getInstance().getSessionMap().containsKey(arguments.getString(AppUtils.contentPagePathString))) {
                Gson gson = new Gson();
                String json = (String) OTTApplication.getInstance().getSessionMap().get(arguments.getString(AppUtils.contentPagePathString));
                contentPage = gson.fromJson(json, ContentPage.class);
            } else if (arguments.getParcelable(AppUtils.contentPage) != null) {
                contentPage = arguments.getParcelable(AppUtils.contentPage);

            }

        } catch (Exception e) {
            // Any failure, such as missing arguments or a cast or parse error, leaves contentPage
            // null and leads to the page-not-found state.
            contentPage = null;
        }
        // Progress is shown and hidden within the same synchronous call, because populateContent
        // only reads the page that is already loaded.
        setProgressVisible(true);
        if (contentPage != null) {
            populateContent();
        } else {
            showRetryState(true, getActivity().getResources().getString(R.string.page_not_found), "", null);
        }
        setProgressVisible(false);
        // Runs after populateContent, so the tab views created from the adapter exist and get the
        // font.
        applyTypeface(tabLayout);
    }

    /**
     * Walks every pane of contentPage in order. A content pane sets the title, the channel logo
     * from image elements, the subtitle from text elements of subtype subtitle, and the live
     * button from button rows. A section pane becomes a tab when it has cards. Afterwards the tabs
     * are shown only if the page's tabs info asks for them and at least one section was kept;
     * otherwise the retry state reports that data is missing.
     */
    private void populateContent() {

        if (sections != null) {
            // Cleared so that a refresh does not add tabs on top of the previous ones.
            sections.clear();
        }
        // The live button starts hidden with an empty target; only a watchlive button in this pass
        // shows it again.
        liveButton.setVisibility(View.GONE);
        liveTarget = "";
        for (int j = 0; j < contentPage.getPageData().size(); j++) {
            if (contentPage.getPageData().get(j).getPaneType().equalsIgnoreCase("content")) {
                Content content = contentPage.getPageData().get(j).getContent();
                title = content.getTitle();

                // A blank or null title leaves the text already in titleView.
                if (title != null && title.trim().length() > 0) {
                    titleView.setText(title);
                }
                for (int i = 0; i < content.getDataRows().size(); i++) {
                    if (content.getDataRows().get(i).getRowDataType().equalsIgnoreCase("content")) {
                        for (int k = 0; k < content.getDataRows().get(i).getElements().size(); k++) {

                            Content.Elements elements = contentPage.getPageData().get(j)
                                    .getContent().getDataRows().get(i)
                                    .getElements().get(k);

                            if (elements.getElementType().equalsIgnoreCase("image")) {
                                if (!elements.getData().isEmpty()) {
                                    // The element data goes to the media catalog manager to build
                                    // the image path; Glide shows the default image if loading
                                    // fails.
                                    String url = SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(elements.getData());
                                    Glide.with(getActivity()).load(url).error(R.drawable.default_img).into(channelLogo);
                                }
                            }
                            if (elements.getElementType().equalsIgnoreCase("text")) {
                                if (elements.getElementSubtype().equalsIgnoreCase("subtitle")) {
                                    if (!elements.getData().isEmpty()) {
                                        subtitleView.setText(elements.getData());
                                    }
                                }
                            }
                        }
                    }

                    if (content.getDataRows().get(i).getRowDataType().equalsIgnoreCase("button")) {
                        for (int k = 0; k < content.getDataRows().get(i).getElements().size(); k++) {

                            Content.Elements elements = contentPage.getPageData().get(j)
                                    .getContent().getDataRows().get(i)
                                    .getElements().get(k);

                            // A non-watchlive button keeps the live button hidden only while no
                            // watchlive button has been shown in the same pass.
                            if (elements.getElementType().equalsIgnoreCase("button")) {
                                if (elements.getElementSubtype().equalsIgnoreCase("watchlive")) {
                                    liveButton.setVisibility(View.VISIBLE);
                                    liveButton.setText(elements.getData());
                                    // With several watchlive buttons, the text and target of the
                                    // last one remain.
                                    liveTarget = elements.getTarget();
                                } else if (liveButton.getVisibility() != View.VISIBLE) {
                                    liveButton.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            } else if (contentPage.getPageData().get(j).getPaneType().equalsIgnoreCase("section")) {
                // An empty section that reports more data goes to moreDataSections instead of the
                // tabs; any other empty section is dropped.
                if (contentPage.getPageData().get(j).getSection().getSectionData().getCards().size() > 0) {
                    contentPage.getPageData().get(j).getSection().getSectionInfo();
                    sections.add(contentPage.getPageData().get(j).getSection());
                } else if (contentPage.getPageData().get(j).getSection().getSectionData().getHasMoreData()) {
                    moreDataSections.add(contentPage.getPageData().get(j).getSection());
                }
            }
        }
        // Without tabs info, or with showTabs false, the retry state is shown even if sections
        // were kept, and the pager and tab visibility are left as they were.
        if (contentPage == null || contentPage.getTabsInfo() == null
                || !contentPage.getTabsInfo().getShowTabs()) {
            showRetryState(true, getActivity().getResources().getString(R.string.data_not_available), "", null);
        } else {
            if (sections != null && sections.size() > 0) {
                viewPager.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                // A new adapter on the child fragment manager, so the tab fragments belong to this
                // fragment.
                tabsAdapter = new TabPagerAdapter(getChildFragmentManager());
                viewPager.setAdapter(tabsAdapter);

            } else {
                viewPager.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                showRetryState(true, getActivity().getResources().getString(R.string.data_not_available), "", null);
            }
        }

    }

    /**
     * Loads the page again and rebuilds the header and the tabs, for instance after a recording
     * changed in one of the section tabs.
     */
    public void refreshAll() {
        // Without a page path there is nothing to fetch.
        if (contentPage == null || contentPage.getPageInfo() == null) {
            return;
        }
        setProgressVisible(true);
        // The callback can arrive after the fragment has lost its activity, hence the activity
        // check before any view is touched.
        SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getPageContent(contentPage.getPageInfo().getPath(), new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {
            @Override
            public void onSuccess(ContentPage page) {
                setProgressVisible(false);
                // A null page or a missing activity leaves the current content on screen.
                if (getActivity() != null && page != null) {
                    contentPage = page;
                    populateContent();
                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                // On failure the current content stays as it is.
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws ClassCastException if the host activity does not implement ToolbarController.
        toolbarController = (ToolbarController) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When this screen's view goes away the toolbar gets theme 1 with expansion off; onResume
        // sets theme 0 again when the screen returns.
        if (toolbarController != null) toolbarController.expandToolBar(false);
        ((MainActivity) getActivity()).updateToolBarTheme(1, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Theme 0 is applied only when the host is a MainActivity.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updateToolBarTheme(0, false);
        }
        // toolbarController is set in onAttach, which runs before onResume.
        toolbarController.expandToolBar(false);

    }

    /**
     * Sets the poppins_regular font resource on every TextView under parent, searching nested
     * groups depth first; other views are skipped.
     */
    void applyTypeface(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);

            // isAssignableFrom also matches TextView subclasses such as buttons, so they get the
            // font as well.
            if (TextView.class.isAssignableFrom(child.getClass())) {
                //set the new font for the text in child
                Typeface font = ResourcesCompat.getFont(requireContext(), R.font.poppins_regular);
                ((TextView) child).setTypeface(font);
            } else if (ViewGroup.class.isAssignableFrom(child.getClass())) {
                // Nested groups are searched in turn, so TextViews at any depth are reached.
                applyTypeface((ViewGroup) parent.getChildAt(i));
            }
        }
    }


}
