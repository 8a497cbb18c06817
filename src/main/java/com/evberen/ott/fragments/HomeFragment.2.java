package com.evberen.ott.fragments;
import android.os.Bundle;
import android.util.Log;

import app.callbacks.CardCallbacks;
import app.callbacks.DataCallback;

import com.google.android.gms.ads.AdLoader;
import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.controllers.GridController;
import com.evberen.ott.controllers.RowController;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.EndlessScrollListener;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.OttSdkProvider;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.ads.AdUrlResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads page sections in batches of up to gridSpanCount and pages a single grid section CARD_LIMIT
 * cards at a time.
 */
public class HomeFragment extends BaseFragment implements CardCallbacks, DataCallback {
    private static final String TAG = "HomeFragment>>";
    private static final int CARD_LIMIT = 10;
    private static final String APPSFLYER_VALUE= "true";
    private Bundle savedState;
    private int savedPosition;
    EndlessScrollListener rowAdapter;
    private AdUrlResponse adUrlResponse;

    public boolean pinUnlocked = false;
    private RowController rowController;
    private GridController gridController;
    private OttSDK ottSdk;
    private AdLoader adLoader;
    private int loadThreshold = 5;
    private List rows = new ArrayList<>();
    private List cardList = new ArrayList<>();
    public String currentPage = "home";
    private int gridSpanCount = 6;
    private int adCount = 0;
    private String pageName = "home";
    private List sections = new ArrayList<>();
    private List delayedSections = new ArrayList<>();
    private String pageCode = "";
    List extraRows = new ArrayList<>();
    private boolean initialized = false;
    private boolean restored = false;
    private boolean pendingRefresh = true;
    private String gridPage = "";
    private String sectionCode = "";
    private int lastIndex = -1;
    private boolean isLoading = false;
    private boolean hasMoreData = false;
    String appsFlyerData = "";
    boolean adsEnabled = false;
    boolean isFirstLoad = false;
    private boolean autoRefresh = true;
    boolean hasDynamicNameSections = false;

    // Loads the next page of cards for the grid section
    private void loadSectionPage(boolean showLoader) {
        // A request issued while isFirstLoad is true is skipped, not queued.
        if(isFirstLoad){
            return;
        }
        if (showLoader) {
            OttSdkProvider.INSTANCE.getOttSdk(OTTApplication.getAppContext()).getPageSectionContent(gridPage, sectionCode, lastIndex, CARD_LIMIT, null, null , new MediaCatalogManager.MediaCatalogCallback() {
                public void onSectionDataLoaded(List data) {
                    // The response can arrive after the fragment is detached. Returning here
                    // avoids using getActivity() for resources.
                    if(getActivity()==null){
                        return;
                    }
                    setLoadingVisibility(false);
                    // A null or empty response only hides the loader. Paging state and the grid
                    // are left unchanged.
                    if (data != null && !data.isEmpty()) {
                        // Only the first element is read. Its lastIndex and hasMoreData decide
                        // where and whether the next page is fetched; lastIndex starts at -1.
                        lastIndex=((Section.SectionData) data.get(0)).getLastIndex();
                        setCanLoadMore(HomeFragment.this, ((Section.SectionData) data.get(0)).getHasMoreData());
                        if (getPendingRows(HomeFragment.this) != null) {
                            getPendingRows(HomeFragment.this).addAll(((Section.SectionData) data.get(0)).getCards());
                        }
                        // New cards are appended to the pending rows, so the grid shows everything
                        // loaded so far. If nothing has accumulated, the grid is cleared and the
                        // no-content page is shown.
                        if (getPendingRows(HomeFragment.this) != null && !getPendingRows(HomeFragment.this).isEmpty()) {
                            getGridController(HomeFragment.this).setData(getPendingRows(HomeFragment.this), AppUtils.POSTER_TYPE_ONE, isActiveFlag(HomeFragment.this));
                            if (rowAdapter != null) {
                                rowAdapter.setLoading(true);
                            }
                        } else {
                            getGridController(HomeFragment.this).setData(getPendingRows(HomeFragment.this), AppUtils.POSTER_TYPE_ONE, false);
                            showErrorPage(true,getActivity().getResources().getString(R.string.nocontent),getSubtitle(HomeFragment.this), null);
                        }
                    }
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    if(getActivity()==null){
                        return;
                    }
                    setLoadingVisibility(false);
                    if(!showLoader) {
                        showErrorPage(true,getActivity().getResources().getString(R.string.nocontent),getSubtitle(HomeFragment.this), null);
                    }
                }

                @Override
                public void onSuccess(Object data) {
                    onSectionDataLoaded((List) data);
                }
            });

        }
    }

    // Collects the codes of the next batch of sections and requests their content
    private void loadNextSectionBatch(boolean showLoader) {
        String hasDynamicNameCode = "";
        String code = "";
        // Runs min(sections.size(), gridSpanCount) times, and adCount advances on every pass even
        // past the end of the list. With 8 sections and a span of 6, the first call takes indices
        // 0-5, the second takes 6-7 and leaves adCount at 12, and later calls add no codes.
        for (int i = 0; i < (sections.size() < gridSpanCount ? sections.size() : gridSpanCount); i++) {
            if(sections.size() > adCount){
                // Codes are joined with a trailing comma, for example "a,b,", and this string is
                // passed on without trimming.
                code = code + ((Section) sections.get(adCount)).getSectionInfo().getCode()+",";
                if(((Section) sections.get(adCount)).getSectionInfo().getParams() != null && ((Section) sections.get(adCount)).getSectionInfo().getParams().getHasDynamicName() !=null ){
                    hasDynamicNameCode = hasDynamicNameCode + ((Section) sections.get(adCount)).getSectionInfo().getParams().getHasDynamicName()+",";
                }
            }
            adCount++;
        }
        Log.v(TAG,"hasDynamicName::"+hasDynamicNameCode);
        // One section flagged true is enough to switch requestSectionData to the page-data
        // request. The flag is recomputed for each batch.
        if(hasDynamicNameCode.contains("true")){
            hasDynamicNameSections=true;
        }else {
            hasDynamicNameSections=false;
        }

        // An empty code string means every section has been requested, so the built rows are
        // handed to rowController instead of fetching more.
        if (!code.isEmpty()) {
            requestSectionData(code, showLoader);
        } else {
            if (rowController != null) {
                if(adUrlResponse !=null){
                    ((MainActivity)getActivity()).updateAdsMap(adUrlResponse,currentPage);
                }
                // The recent row is appended only when appsFlyerData equals "true" (ignoring
                // case), there are no sections and ads are disabled.
                if (this.appsFlyerData.equalsIgnoreCase(APPSFLYER_VALUE) && (sections == null || sections.size() == 0) && !adsEnabled) {
                    appendRecentRow();
                }
                rowController.setData(rows,false);

            }
        }
    }

    private void loadRemainingSections(boolean showLoader) {
        String code = "";
        for (int i = 0; i < delayedSections.size(); i++) {
            code = code + ((Section) delayedSections.get(i)).getSectionInfo().getCode()+",";
        }
        if (!code.isEmpty()) {
            // Drops the trailing separator, so "a,b," becomes "a,b".
            if (code.endsWith(",") && code.length() > 1) {
                code = code.substring(0, code.length() - 1);
            }
            requestSectionData(code, showLoader);
        } else {
            if(rowController !=null) {
                rowController.setData(rows,false);
            }
        }
    }

    private void requestSectionData(String code, boolean showLoader) {
        // While isFirstLoad is true, no request is issued. Both the success and failure callbacks
        // set it back to false.
        if(isFirstLoad){
            return;
        }
        // When showLoader is false, nothing is requested and autoRefresh keeps its value.
        if (showLoader) {
            autoRefresh=false;
            if(hasDynamicNameSections==false){
                Logger2.logInfo(TAG, "requestSectionData_hasDynamicNameOLD>>" + hasDynamicNameSections);
                // A start index of -1 matches the initial lastIndex and requests each section from
                // its first card.
                OttSdkProvider.INSTANCE.getOttSdk(OTTApplication.getAppContext()).getPageSectionContent(currentPage, code, -1, CARD_LIMIT, null, buildFilterQuery(), new MediaCatalogManager.MediaCatalogCallback() {
                    public void onSectionsLoaded(List data) {
                        setRequestCompleted(HomeFragment.this, true);
                        isFirstLoad = false;
                        applyRowLists(HomeFragment.this, null, data);
                    }
                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        isFirstLoad = false;
                        setRequestCompleted(HomeFragment.this, true);
                        setLoadingVisibility(false);
                        Logger2.logError(getLogTag(HomeFragment.this), "on failure");
                    }
                    @Override
                    public void onSuccess(Object data) {
                        onSectionsLoaded((List) data);

                    }

                });
            }else {
                Logger2.logInfo(TAG, "requestSectionData_hasDynamicNameNEW>>" + hasDynamicNameSections);
                OttSdkProvider.INSTANCE.getOttSdk(OTTApplication.getAppContext()).getPageSectionContent(currentPage, code, -1, CARD_LIMIT, null, buildFilterQuery(),  true, new MediaCatalogManager.MediaCatalogCallback() {
                    public void onPagesLoaded(List data) {
                        setRequestCompleted(HomeFragment.this, true);
                        isFirstLoad = false;
                        // Splits each PageData into parallel info and data lists, so entries at
                        // the same index belong to the same section.
                        if(data !=null && data.size() >=1){
                            List sectionInfoList = new ArrayList<>();
                            List sectionDataList = new ArrayList<>();
                            for (int i = 0; i < data.size(); ++i) {
                                sectionDataList.add(((PageData) data.get(i)).getSection().getSectionData());
                                sectionInfoList.add(((PageData) data.get(i)).getSection().getSectionInfo());
                            }
                            applyRowLists(HomeFragment.this, sectionInfoList, sectionDataList);
                        }

                    }
                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        setRequestCompleted(HomeFragment.this, true);
                        isFirstLoad = false;
                        setLoadingVisibility(false);
                        Logger2.logError(getLogTag(HomeFragment.this), "on failure");
                    }

                    @Override
                    public void onSuccess(Object data) {
                        onPagesLoaded((List) data);

                    }

                });
            }

        }
    }

}
