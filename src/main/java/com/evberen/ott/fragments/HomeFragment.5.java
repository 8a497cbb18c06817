package com.evberen.ott.fragments;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.callbacks.CardCallbacks;
import app.callbacks.DataCallback;
import app.callbacks.ToolbarController;
import com.google.android.gms.ads.AdLoader;
import com.evberen.ott.controllers.RowController;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.widget.HeaderItemWithControls;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.Section;
import rowmodels.SectionRow;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements CardCallbacks, DataCallback {
    private static final String CONTENT = "content";
    private static final String TAG = "HomeFragment";
    private List pageData;
    private List liveItems;
    private List filters;
    private int currentRowIndex;
    private PageType pageType;
    public boolean pinUnlocked;
    private RowController rowController;
    private AdLoader adLoader;
    private Context context;
    private ContentPage contentPage;
    private ToolbarController bottomBarHost;
    private int pageLimit = 5;
    private List rows = new ArrayList<>();
    private List cachedItems2 = new ArrayList<>();
    public String currentPage = "home";
    private String pageId = "";
    private boolean isRefreshing = false;
    private int selectedPosition = -1;
    private List ops = new ArrayList<>();
    private List sections = new ArrayList<>();
    private List delayedSections = new ArrayList<>();
    final Handler handler = new Handler();
    private boolean canLoadMore = true;
    private boolean isLoading = false;
    private String pagePath = "";
    private List adPositions = new ArrayList<>();
    private List nativeAds = new ArrayList<>();
    boolean isScrolling = false;
    String adUnitCode = "";
    String bottomAdStyle = "";
    boolean adsEnabled = false;
    boolean adsLoaded = false;
    private String bannerSubtitle = "";
    private boolean isViewDestroyed = false;
    /**
     * Posted by scheduleRefresh once delayed sections are queued, so it runs after the longest of
     * their request delays.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            HomeFragment.accessLoadDelayedSections(HomeFragment.this, true);
        }
    };

    /**
     * Static accessors let code outside this class's private scope, such as the refresh runnable,
     * reach private fields and methods through a fragment reference.
     */
    static void accessLoadSections(HomeFragment fragment, boolean value) {
        fragment.loadSections(value);
    }

    static List accessOps(HomeFragment fragment) {
        return fragment.ops;
    }

    static void accessUpdateAdapter(HomeFragment fragment) {
        fragment.updateAdapter();
    }

    static ContentPage accessContentPage(HomeFragment fragment) {
        return fragment.contentPage;
    }

    static void accessLoadNextPage(HomeFragment fragment) {
        fragment.loadNextPage();
    }

    static List accessFilters(HomeFragment fragment) {
        return fragment.filters;
    }

    static void accessShowNoData(HomeFragment fragment) {
        fragment.showNoData();
    }

    static boolean accessCanLoadMore(HomeFragment fragment) {
        return fragment.canLoadMore;
    }

    static void accessOnRowsLoaded(HomeFragment fragment) {
        fragment.onRowsLoaded();
    }

    static List accessCachedItems2(HomeFragment fragment) {
        return fragment.cachedItems2;
    }

    /**
     * Each call adds another posting of the same runnable without removing earlier ones, so
     * overlapping calls run the refresh more than once. A null delay throws when unboxed.
     */
    private void scheduleRefresh(Long delay) {
        if (handler != null) {
            handler.postDelayed(refreshRunnable, delay);
        }
    }

    static boolean accessIsViewDestroyed(HomeFragment fragment) {
        return fragment.isViewDestroyed;
    }

    static boolean accessIsLoading(HomeFragment fragment) {
        return fragment.isLoading;
    }

    /**
     * Appends the newest native ad as a styled ad row after all content rows. Nothing is added
     * when there are no rows or no ads, and adsEnabled is set only when the row is added.
     */
    private void appendRecentRow() {
        if (rows.size() > 0 && nativeAds.size() > 0) {
            SectionRow bottomAd = new SectionRow(1, nativeAds.get(nativeAds.size() - 1));
            bottomAd.setStyle(bottomAdStyle);
            bottomAd.setAdRow(true);
            rows.add(rows.size(), bottomAd);
            adsEnabled = true;
        }
    }

    static List accessRows(HomeFragment fragment) {
        return fragment.rows;
    }

    // Builds rows from the page data; empty sections with more data are queued for loading,
    // and the longest request delay among them schedules a delayed refresh.
    private void createListRows() {
        // Holds the largest positive request delay seen, so one refresh covers every delayed
        // section; delays of 3000, 0 and 5000 leave 5000 and schedule a single refresh.
        Long longValueDelay = 0L;
        for (int j = 0; j < pageData.size(); j++) {
            // Pane types are matched case-insensitively, and a pane that is neither "section" nor
            // "content" adds nothing.
            if (((PageData) pageData.get(j)).getPaneType().equalsIgnoreCase("section")) {
                // Sections with cards become rows. Empty sections go to the delayed or immediate
                // load lists only when more data is available; empty ones without more data are
                // dropped.
                if (((PageData) pageData.get(j)).getSection().getSectionData().getCards().size() > 0) {
                    Section.SectionInfo sectionInfo = ((PageData) pageData.get(j)).getSection().getSectionInfo();
                    Section.SectionData sectionData = ((PageData) pageData.get(j)).getSection().getSectionData();
                    Section.SectionControls sectionControls = ((PageData) pageData.get(j)).getSection().getSectionControls();
                    List subSectionInfo = ((PageData) pageData.get(j)).getSection().getSubSectionInfo();
                    // The row index is shifted by one when live items already exist, and the last
                    // live section in the page wins.
                    if (sectionInfo.getDataSubType().equalsIgnoreCase("live")) {
                        if (liveItems == null || liveItems.size() < 1) {
                            currentRowIndex = j;
                        } else {
                            currentRowIndex = j + 1;
                        }
                    }
                    // On a Details page, sections whose data type is "button" get no row; every
                    // other page keeps them.
                    if (pageType == null || pageType != PageType.Details || !sectionInfo.getDataType().equalsIgnoreCase("button")) {
                        String isPrioritySection = "";
                        String sectionPresentation = "";
                        // A missing tracking id becomes an empty string so the header always gets
                        // a non-null value.
                        String myRecoTrackingId = (sectionData == null || sectionData.getMyRecoTrackingId() == null) ? "" : sectionData.getMyRecoTrackingId();
                        if (sectionInfo.getParams() != null && sectionInfo.getParams().getMultiSectionRows() != null) {
                            bannerSubtitle = sectionData.getParams().getMultiSectionRows();
                        }
                        if (sectionData != null && sectionData.getParams() != null && sectionData.getParams().getMultiSectionRows() != null) {
                            isPrioritySection = sectionData.getParams().getMultiSectionRows();
                        }
                        if (sectionInfo.getSectionPresentation() != null) {
                            sectionPresentation = sectionInfo.getSectionPresentation();
                        }
                        HeaderItemWithControls header = new HeaderItemWithControls(sectionPresentation, subSectionInfo, j, sectionInfo.getName(), currentPage, sectionInfo.getDataType(), sectionControls, sectionInfo.getIconUrl(), myRecoTrackingId, isPrioritySection, ((PageData) pageData.get(j)).getSection().getSectionInfo().getBannerImage(), sectionInfo);
                        SectionRow listRow = new SectionRow(((PageData) pageData.get(j)).getPaneType(), header, ((PageData) pageData.get(j)).getSection().getSectionData().getCards());
                        Logger2.debug(TAG, "CreateListrows : " + sectionInfo.getName());
                        // Continue-watching headers are gathered case-insensitively in
                        // cachedItems2, which this method never clears, so repeated builds add the
                        // same headers again.
                        if (!TextUtils.isEmpty(sectionInfo.getCode())) {
                            if (sectionInfo.getCode().equalsIgnoreCase("continue_watching") && !((PageData) pageData.get(j)).getSection().getSectionData().getCards().isEmpty()) {
                                cachedItems2.add(header);
                            }
                        }
                        if (rows != null) {
                            if (pageType == null || pageType != PageType.Details) {
                                rows.add(listRow);
                            } else {
                                rows.add(listRow);
                            }
                        }
                    }
                } else if (((PageData) pageData.get(j)).getSection().getSectionData().getHasMoreData()) {
                    if (((PageData) pageData.get(j)).getSection().getSectionData().getDataRequestDelay() > 0) {
                        delayedSections.add(((PageData) pageData.get(j)).getSection());
                        if (longValueDelay == 0) {
                            longValueDelay = ((PageData) pageData.get(j)).getSection().getSectionData().getDataRequestDelay();
                        } else if (longValueDelay < ((PageData) pageData.get(j)).getSection().getSectionData().getDataRequestDelay()) {
                            longValueDelay = ((PageData) pageData.get(j)).getSection().getSectionData().getDataRequestDelay();
                        }
                    } else {
                        sections.add(((PageData) pageData.get(j)).getSection());
                    }
                }
            } else if (((PageData) pageData.get(j)).getPaneType().equalsIgnoreCase(CONTENT)) {
                // Content panes get a row only outside Details pages, with the header taken from
                // the content's title, background image and description.
                if (pageType == null || pageType != PageType.Details) {
                    Section.SectionInfo sectionInfo2 = ((PageData) pageData.get(j)).getSection().getSectionInfo();
                    String myRecoTrackingId2 = (((PageData) pageData.get(j)).getSection() == null || ((PageData) pageData.get(j)).getSection().getSectionData() == null || ((PageData) pageData.get(j)).getSection().getSectionData().getMyRecoTrackingId() == null) ? "" : ((PageData) pageData.get(j)).getSection().getSectionData().getMyRecoTrackingId();
                    String str = (((PageData) pageData.get(j)).getSection() == null || ((PageData) pageData.get(j)).getSection().getSectionData() == null || ((PageData) pageData.get(j)).getSection().getSectionData().getParams() == null || ((PageData) pageData.get(j)).getSection().getSectionData().getParams().getMultiSectionRows() == null) ? "" : ((PageData) pageData.get(j)).getSection().getSectionData().getParams().getMultiSectionRows();
                    // Missing section data, params or tracking id fall back to empty strings, but
                    // the section and its info must still be present here.
                    HeaderItemWithControls header3 = new HeaderItemWithControls("", null, j, ((PageData) pageData.get(j)).getContent().getTitle(), ((PageData) pageData.get(j)).getContent().getBackgroundImage(), ((PageData) pageData.get(j)).getContent().getDescription(), null, "", myRecoTrackingId2, str, ((PageData) pageData.get(j)).getSection().getSectionInfo().getBannerImage(), sectionInfo2);
                    this.rows.add(new SectionRow(((PageData) pageData.get(j)).getPaneType(), header3, ((PageData) pageData.get(j)).getContent().getDataRows()));
                }
            }
        }
        // At most one refresh is posted per build, however many sections were delayed.
        if (longValueDelay > 0) {
            scheduleRefresh(longValueDelay);
        }
    }

    static List accessSections(HomeFragment fragment) {
        return fragment.sections;
    }

    static RowController accessRowController(HomeFragment fragment) {
        return fragment.rowController;
    }
}
