package com.evberen.ott.fragments;

import android.content.Context;

import app.callbacks.CardCallbacks;
import app.callbacks.DataCallback;
import app.callbacks.ToolbarController;
import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.controllers.RowController;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.widget.HeaderItemWithControls;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.ads.AdUrlResponse;

import java.util.ArrayList;
import java.util.List;

import analytics2.AnalyticsTracker;
import models.ListRow;

/**
 * Fragment that turns loaded sections into ListRow entries for rowController4 and answers the card
 * and data callbacks.
 */
public class HomeFragment extends BaseFragment implements CardCallbacks, DataCallback {

    private String logTag = getClass().getSimpleName();
    private RowController rowController4;
    private Context context2;
    private List rows = new ArrayList<>();
    public String currentPage = "home";
    /**
     * A value of -1 means no menu entry is selected, and getEmptySubtitle then returns an empty
     * string.
     */
    private int selectedPosition = -1;
    private String title = "Home";
    public boolean favouritesMode = false;
    private List<PageData> pageData;
    private int adCount = 0;
    private ToolbarController bottomBarHost;
    private List<Section> sections = new ArrayList<>();
    /**
     * Sections whose data arrives later; they are matched against incoming data with the same
     * getSection() key as sections.
     */
    private List<Section> delayedSections = new ArrayList<>();
    private PageType pageType;
    List<Menu> menuList = new ArrayList<>();
    String appsFlyerData = "";
    boolean adsEnabled = false;
    private AdUrlResponse adUrlResponse;

    private String bannerImageUrl = "";
    private String bannerSubtitle = "";

    public boolean pinUnlocked;

    private int scrollPosition = 0;
    /**
     * Picks the empty-state subtitle from the code of the selected menu entry, ignoring case. It
     * returns an empty string when there is no menu list, no selection, an index past the end, or
     * an unmatched code. The matched codes need an attached activity to read resources.
     */
    private String getEmptySubtitle() {
        if (menuList!=null) {
            if (selectedPosition>=0) {
                if(selectedPosition >= menuList.size())
                    return "";
                if (menuList.get(selectedPosition).getCode().equalsIgnoreCase("favourites")||menuList.get(selectedPosition).getCode().equalsIgnoreCase("my-aha_mobile"))
                    return getActivity().getResources().getString(R.string.error_favourites_subtitle);
                else if (menuList.get(selectedPosition).getCode().equalsIgnoreCase("my_library"))
                    return getActivity().getResources().getString(R.string.error_mylibrary_subtitle);
                else if (menuList.get(selectedPosition).getCode().equalsIgnoreCase(AppConstants.myRecordings))
                    return getActivity().getResources().getString(R.string.error_norecordings_subtitle);
                else
                    return "";
            } else
                return "";
        }
        return "";
    }

    /**
     * Appends one row per incoming data entry that matches a stored section and has cards, then
     * pushes rows to rowController4. It only appends to rows and never clears them here.
     */
    private void addSectionRows(List<Section.SectionInfo> sectionInfoList, List<Section.SectionData> sectionDataList) {
        Logger2.debug("HomeFragment>>","sectionDataList_size>>"+sectionDataList.size());
        // An empty list returns before setData and stopLoadingIndicators, so neither the rows nor
        // the loading indicators change.
        if (sectionDataList.size() < 1){

            return;
        }
        // One Section instance is reused; setSectionData overwrites it on each pass, so it only
        // ever reflects the current entry.
        Section section = new Section();

        for(int i = 0; i< sectionDataList.size(); i++){
            section.setSectionData(sectionDataList.get(i));
            int index = -1;
            // The delayed lookup further down runs even when sections is empty. A key found in
            // both lists therefore adds two rows.
            if (!sections.isEmpty()) {
                for (int x = 0; x < sections.size(); x++) {
                    // Each stored section must carry section data, since its getSection() key is
                    // compared here.
                    if (sections.get(x).getSectionData().getSection().equals(section.getSectionData().getSection())) {
                        index = x;
                        break;
                    }
                }
                if (index >= 0) {

                    // pageData is indexed with i, so it must be at least as long as
                    // sectionDataList whenever a match is found. These lookups sit outside the try
                    // block further down.
                    if(pageData.get(i).getSection() != null && pageData.get(i).getSection().getSectionData() != null
                            && pageData.get(i).getSection().getSectionData().getMyRecoTrackingId() != null)
                        bannerImageUrl = pageData.get(i).getSection().getSectionData().getMyRecoTrackingId();
                    if(pageData.get(i).getSection() != null && pageData.get(i).getSection().getSectionInfo() != null
                            && pageData.get(i).getSection().getSectionInfo().getParams() != null
                            && pageData.get(i).getSection().getSectionInfo().getParams().getMultiSectionRows() != null)
                        bannerSubtitle = pageData.get(i).getSection().getSectionInfo().getParams().getMultiSectionRows();

                    // This runs after the pageData value above, so a non-empty tracking id from
                    // the incoming entry takes precedence. An empty id keeps the earlier value.
                    if(sectionDataList.get(i) != null &&
                            sectionDataList.get(i).getMyRecoTrackingId() != null
                            && !sectionDataList.get(i).getMyRecoTrackingId().isEmpty()) {
                        bannerImageUrl = sectionDataList.get(i).getMyRecoTrackingId();


                    }
                    if(pageData.get(i).getSection() != null && pageData.get(i).getSection().getSectionInfo() != null
                            && pageData.get(i).getSection().getSectionInfo().getParams() != null
                            && pageData.get(i).getSection().getSectionInfo().getParams().getMultiSectionRows() != null)
                        bannerSubtitle = pageData.get(i).getSection().getSectionInfo().getParams().getMultiSectionRows();


                    Logger2.info("HomeFragment", "requestSectionData : " + sections.get(index).getSectionInfo().getCode());
                    Logger2.info("HomeFragment", "multiSelectionRow : " + bannerSubtitle);


                    // On Details pages, secCode and customRowTitle come only from the stored
                    // section. On other pages, the incoming entry may override them.
                    if (pageType != null && pageType == PageType.Details) {
                        List<Section.SubSectionInfo> subSectionInfo = sections.get(index).getSubSectionInfo();
                        Section.SectionInfo sectionInfoN  = sections.get(index).getSectionInfo();

                        String secCode = "";
                        String customRowTitle = "";
                        if(sections.get(index).getSectionData() != null  &&  sections.get(index).getSectionData().getMyRecoTrackingId() != null){
                            secCode =  sections.get(index).getSectionData().getMyRecoTrackingId();
                        }

                        if(sections.get(index).getSectionData() != null  &&
                                sections.get(index).getSectionData().getParams()  != null &&
                                sections.get(index).getSectionData().getParams().getMultiSectionRows() != null){
                            customRowTitle =  sections.get(index).getSectionData().getParams().getMultiSectionRows();
                        }

                        // sectionInfoList is indexed with i and must line up with sectionDataList.
                        // When it is null or empty, the header uses the stored section's own name.
                        if (sectionInfoList!=null && sectionInfoList.size()>0) {
                            Logger2.debug("HomeFragment>>", "sectionInfoList_size : " + sectionInfoList.size());
                            Logger2.debug("HomeFragment>>", "requestSectionDataName : " + sectionInfoList.get(i).getName());

                            // Entries without cards add no row.
                            if (sectionDataList.get(i).getCards().size() > 0) {
                                HeaderItemWithControls headerItemWithControls = new HeaderItemWithControls(sections.get(index).getSectionInfo().getSectionPresentation(), subSectionInfo, index, sectionInfoList.get(i).getName(), currentPage, sections.get(index).getSectionInfo().getDataType(), sections.get(index).getSectionControls(),sections.get(index).getSectionInfo().getIconUrl(),secCode,customRowTitle, sections.get(index).getSectionInfo().getBannerImage(), sectionInfoN);
                                ListRow listRow = new ListRow("section",  headerItemWithControls, sectionDataList.get(i).getCards());
                                rows.add(listRow);
                            }
                        }else {
                            if (sectionDataList.get(i).getCards().size() > 0) {
                                HeaderItemWithControls headerItemWithControls = new HeaderItemWithControls(sections.get(index).getSectionInfo().getSectionPresentation(), subSectionInfo, index, sections.get(index).getSectionInfo().getName(), currentPage, sections.get(index).getSectionInfo().getDataType(), sections.get(index).getSectionControls(),sections.get(index).getSectionInfo().getIconUrl(),secCode,customRowTitle, sections.get(index).getSectionInfo().getBannerImage(), sectionInfoN);
                                ListRow listRow = new ListRow("section",  headerItemWithControls, sectionDataList.get(i).getCards());
                                rows.add(listRow);
                            }

                        }

                    } else {
                        List<Section.SubSectionInfo> subSectionInfo = sections.get(index).getSubSectionInfo();

                        Section.SectionInfo sectionInfoN  = sections.get(index).getSectionInfo();
                        if (sectionDataList.get(i).getCards().size() > 0) {

                            String secCode = "";
                            String customRowTitle = "";
                            if(sections.get(index).getSectionData() != null  &&  sections.get(index).getSectionData().getMyRecoTrackingId() != null){
                                secCode =  sections.get(index).getSectionData().getMyRecoTrackingId();
                            }

                            if(sections.get(index).getSectionData() != null  &&
                                    sections.get(index).getSectionData().getParams()  != null &&
                                    sections.get(index).getSectionData().getParams().getMultiSectionRows() != null){
                                customRowTitle =  sections.get(index).getSectionData().getParams().getMultiSectionRows();
                            }

                            // The incoming entry overrides the stored values. An empty or null
                            // tracking id keeps the stored secCode, and a null title keeps the
                            // stored customRowTitle.
                            if(sectionDataList.get(i) != null &&
                                    sectionDataList.get(i).getMyRecoTrackingId() != null
                                    && !sectionDataList.get(i).getMyRecoTrackingId().isEmpty())
                                secCode = sectionDataList.get(i).getMyRecoTrackingId();

                            if(sectionDataList.get(i) != null &&
                                    sectionDataList.get(i).getParams() != null &&
                                    sectionDataList.get(i).getParams().getMultiSectionRows() != null)
                                customRowTitle = sectionDataList.get(i).getParams().getMultiSectionRows();


                            // Same naming rule as on Details pages: a non-empty sectionInfoList
                            // supplies the name by position i.
                            if (sectionInfoList!=null && sectionInfoList.size()>0) {
                                HeaderItemWithControls headerItemWithControls = new HeaderItemWithControls(sections.get(index).getSectionInfo().getSectionPresentation(), subSectionInfo, index, sectionInfoList.get(i).getName(), currentPage, sections.get(index).getSectionInfo().getDataType(), sections.get(index).getSectionControls(),sections.get(index).getSectionInfo().getIconUrl(),secCode,customRowTitle, sections.get(index).getSectionInfo().getBannerImage(), sectionInfoN);

                                ListRow listRow = new ListRow("section",  headerItemWithControls, sectionDataList.get(i).getCards());
                                rows.add(listRow);
                            }else {
                                HeaderItemWithControls headerItemWithControls = new HeaderItemWithControls(sections.get(index).getSectionInfo().getSectionPresentation(), subSectionInfo, index, sections.get(index).getSectionInfo().getName(), currentPage, sections.get(index).getSectionInfo().getDataType(), sections.get(index).getSectionControls(),sections.get(index).getSectionInfo().getIconUrl(),secCode,customRowTitle, sections.get(index).getSectionInfo().getBannerImage(), sectionInfoN);
                                ListRow listRow = new ListRow("section",  headerItemWithControls, sectionDataList.get(i).getCards());
                                rows.add(listRow);
                            }
                        }
                    }
                }


            }
            if (delayedSections.size() > 0) {
                int index2 = -1;
                for (int x = 0; x < delayedSections.size(); x++) {
                    if (delayedSections.get(x).getSectionData().getSection().equals(section.getSectionData().getSection())) {
                        index2 = x;
                        break;
                    }
                }
                // index2 is a position in delayedSections, but it also indexes sections and
                // pageData below. An out-of-range lookup on any of them lands in the catch, and
                // the row is dropped.
                if (index2 >= 0) {
                    try {

                        if(sectionDataList.get(i) != null &&  sectionDataList.get(i).getMyRecoTrackingId() != null
                                && !sectionDataList.get(i).getMyRecoTrackingId().isEmpty()) {
                            bannerImageUrl = sectionDataList.get(i).getMyRecoTrackingId();


                        }
                        if(pageData.get(i).getSection() != null && pageData.get(i).getSection().getSectionInfo() != null
                                && pageData.get(i).getSection().getSectionInfo().getParams() != null
                                && pageData.get(i).getSection().getSectionInfo().getParams().getMultiSectionRows() != null)
                            bannerSubtitle = pageData.get(i).getSection().getSectionInfo().getParams().getMultiSectionRows();


                        if (pageType != null && pageType == PageType.Details) {
                            List<Section.SubSectionInfo> subSectionInfo = delayedSections.get(index2).getSubSectionInfo();

                            // The section info and the secCode/title sources are read from
                            // sections at index2, not from delayedSections.
                            Section.SectionInfo sectionInfoN  = sections.get(index2).getSectionInfo();

                            if (sectionDataList.get(i).getCards().size() > 0) {

                                String secCode = "";
                                String customRowTitle = "";
                                if(sections.get(index2).getSectionData() != null  &&  sections.get(index2).getSectionData().getMyRecoTrackingId() != null){
                                    secCode =  sections.get(index2).getSectionData().getMyRecoTrackingId();
                                }

                                if(sections.get(index2).getSectionData() != null  &&
                                        sections.get(index2).getSectionData().getParams()  != null &&
                                        sections.get(index2).getSectionData().getParams().getMultiSectionRows() != null){
                                    customRowTitle =  sections.get(index2).getSectionData().getParams().getMultiSectionRows();
                                }

                                if (sectionInfoList!=null && sectionInfoList.size()>0) {

                                    HeaderItemWithControls headerItemWithControls = new HeaderItemWithControls(delayedSections.get(index2).getSectionInfo().getSectionPresentation(), subSectionInfo, index2, sectionInfoList.get(i).getName(), currentPage, delayedSections.get(index2).getSectionInfo().getDataType(), delayedSections.get(index2).getSectionControls(),sections.get(index2).getSectionInfo().getIconUrl(),secCode,customRowTitle, sections.get(index2).getSectionInfo().getBannerImage(), sectionInfoN);

                                    ListRow listRow = new ListRow("section",  headerItemWithControls, sectionDataList.get(i).getCards());
                                    rows.add(listRow);
                                }else {
                                    HeaderItemWithControls headerItemWithControls = new HeaderItemWithControls(delayedSections.get(index2).getSectionInfo().getSectionPresentation(), subSectionInfo, index2, delayedSections.get(index2).getSectionInfo().getName(), currentPage, delayedSections.get(index2).getSectionInfo().getDataType(), delayedSections.get(index2).getSectionControls(),sections.get(index2).getSectionInfo().getIconUrl(),secCode,customRowTitle, sections.get(index2).getSectionInfo().getBannerImage(), sectionInfoN);

                                    ListRow listRow = new ListRow("section",  headerItemWithControls, sectionDataList.get(i).getCards());
                                    rows.add(listRow);
                                }
                            }
                        } else {
                            // Unlike the Details branch, incoming entry values do not override
                            // secCode or customRowTitle here.
                            Logger2.info("HomeFragment", "requestSectionDataDelay : " + delayedSections.get(index2).getSectionInfo().getCode());
                            if (sectionDataList.get(i).getCards().size() > 0) {
                                List<Section.SubSectionInfo> subSectionInfo = sections.get(index2).getSubSectionInfo();

                                Section.SectionInfo sectionInfoN  = sections.get(index2).getSectionInfo();
                                String secCode = "";
                                String customRowTitle = "";
                                if(sections.get(index2).getSectionData() != null  &&  sections.get(index2).getSectionData().getMyRecoTrackingId() != null){
                                    secCode =  sections.get(index2).getSectionData().getMyRecoTrackingId();
                                }

                                if(sections.get(index2).getSectionData() != null  &&
                                        sections.get(index2).getSectionData().getParams()  != null &&
                                        sections.get(index2).getSectionData().getParams().getMultiSectionRows() != null){
                                    customRowTitle =  sections.get(index2).getSectionData().getParams().getMultiSectionRows();
                                }
                                if (sectionInfoList!=null && sectionInfoList.size()>0) {

                                    HeaderItemWithControls headerItemWithControls = new HeaderItemWithControls(sections.get(index2).getSectionInfo().getSectionPresentation(), subSectionInfo, index2, sectionInfoList.get(i).getName(), currentPage, delayedSections.get(index2).getSectionInfo().getDataType(), delayedSections.get(index2).getSectionControls(),delayedSections.get(index2).getSectionInfo().getIconUrl(),secCode,customRowTitle, sections.get(index2).getSectionInfo().getBannerImage(), sectionInfoN);
                                    ListRow listRow = new ListRow("section",  headerItemWithControls, sectionDataList.get(i).getCards());
                                    rows.add(listRow);
                                }else {
                                    HeaderItemWithControls headerItemWithControls = new HeaderItemWithControls(sections.get(index2).getSectionInfo().getSectionPresentation(), subSectionInfo, index2, delayedSections.get(index2).getSectionInfo().getName(), currentPage, delayedSections.get(index2).getSectionInfo().getDataType(), delayedSections.get(index2).getSectionControls(),delayedSections.get(index2).getSectionInfo().getIconUrl(),secCode,customRowTitle, sections.get(index2).getSectionInfo().getBannerImage(), sectionInfoN);
                                    ListRow listRow = new ListRow("section",  headerItemWithControls, sectionDataList.get(i).getCards());
                                    rows.add(listRow);
                                }
                            }
                        }
                    }catch (IndexOutOfBoundsException e){
                        // a delayed section without a matching loaded section is skipped
                    }

                }

            }
        }


        // Native ads need both the global flag and appsFlyerData equal to "true", ignoring case.
        // They are appended only once adCount has reached the section count and adsEnabled is
        // false. For example, with 4 sections, adCount must be at least 4.
        if (DownloadUtils.nativeAdsEnabled && appsFlyerData.equalsIgnoreCase("true")) {
            if (sections != null && adCount >= sections.size() && adsEnabled == false) {
                // The cast requires the host activity to be a MainActivity. The ads map is updated
                // only when an ad response exists, but appendRecentRow runs either way.
                if (adUrlResponse!=null) ((MainActivity) getActivity()).updateAdsMap(adUrlResponse,currentPage);
                appendRecentRow();
            }
        }
        // Rows are pushed first, and the resulting size reported by E() is checked below.
        rowController4.setData(rows, Boolean.TRUE);
        Logger2.info(logTag,"copyofmodels size = " +rowController4.getAdapter().E().size());

        stopLoadingIndicators();

        // When E() reports exactly one entry more than rows, the same rows are pushed again with
        // FALSE. For example, 5 rows and a size of 6 trigger the second push, while 5 and 5 do
        // not.
        if (rows != null && rows.size() + 1 == rowController4.getAdapter().E().size()) {
            Logger2.info(logTag,"copyofmodels size = " +rowController4.getAdapter().E().size());
            rowController4.setData(rows, Boolean.FALSE);
        }
    }

    /**
     * Package-level static access to the private toolbar host field.
     */
    static ToolbarController getSectionListener(HomeFragment fragment) {
        return fragment.bottomBarHost;
    }

    /**
     * Package-level static access to the private context field.
     */
    static Context getHostContext(HomeFragment fragment) {
        return fragment.context2;
    }

    /**
     * Falls back to the default event name when the fragment is detached or hosted by an activity
     * other than MainActivity.
     */
    private String resolvePageEventName() {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            return ((MainActivity) getActivity()).getPageEventName();
        }
        return AnalyticsTracker.DEFAULT_PAGE_EVENT;
    }
}
