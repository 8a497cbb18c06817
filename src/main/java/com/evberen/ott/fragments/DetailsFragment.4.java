package com.evberen.ott.fragments;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.controllers.RowController;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Configurations;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.UiUtils;
import com.evberen.ott.views.VerticalRecyclerView;
import com.evberen.ott.widget.HeaderItemWithControls;
import com.evberen.ott.widget.ListRowWithControls;
import com.evberen.ottsdk.model.Banner;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.Content;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Downloadable;
import com.evberen.ottsdk.model.PageButtons;
import com.evberen.ottsdk.model.PageInfo;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.ShareInfo;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.ads.AdUrlResponse;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.utils.OttLog;

import java.util.ArrayList;
import java.util.List;

public class DetailsFragment extends RowFragment implements AdapterCallbacks, UiUtils.ContentDownloadStatusListener {
    private FragmentPagerAdapter mPagerAdapter;
    private FragmentPartnerPagerAdapter mPartnerPagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout,mMenuTab;
    private TextView availableInLangTv;
    private TextView availableLabelTv;
    private RowController rowController;
    private String title;
    private RelativeLayout descriptionLayout;
    private LinearLayout share_layout;
    private LinearLayout details_watch_list_layout;
    private TextView advisory_text;

    private LinearLayout details_rental_info;
    private TextView details_rental_info_text;
    private LinearLayout offline_download_layout;
    private TextView description;
    private List<Section> sectionsInfo;
    private ShareInfo shareInfo;
    private List<Content.Elements> buttonList;
    private RecyclerView buttonRecyclerView;
    private FragmentActivity context;
    private LinearLayout errorLayout;
    private AppCompatImageView avatarImageView;
    private String adPageType = "";

    private View detailView;
    public VerticalRecyclerView verticalRecyclerView;
    private ContentPage contentPage;
    private List<ListRowWithControls> listRows = new ArrayList<>();
    private List<Section> loadMoreSections = new ArrayList<>();
    public GridLayoutManager gridLayoutManager;
    private int mRowCount = 0;
    private AdUrlResponse adUrlResponse;
    private List<Banner> bannerList;

    private String network_name = "";
    private String networkCode = "";
    private String network_image = "";
    private String assetId;
    private String trailerAssetId;
    private int resumeProgress;
    private boolean isSdk = false;
    private boolean isMenuTabsAvailable = false;

    private List<Card> mPartnerMenuTabList = new ArrayList<>();

    private String mContentType = "";
    private String mMediaContentType = "";
    public boolean isTransactionalPack = false;
    private String downloadPlayAbleMessage = "";
    private boolean isDownloadPlayAble = false;

    private String TAG = getClass().getSimpleName();

    PageButtons.Record mChannelRecordObject;

    LinearLayout premium_4kdolby_layout;

    /**
     * Rebuilds the whole details screen from contentPage. It resets per-page state, reads the page
     * buttons and attributes, and walks the page data panes. It then shows the tabbed ViewPager,
     * the partner pager or the vertical row list. contentPage, its page buttons, page info and
     * page data are dereferenced without checks, so all must be non-null when this runs.
     */
    private void setDetailsTailData() {
        buttonList = new ArrayList<>();

        if (sectionsInfo != null)
            sectionsInfo.clear();

        mChannelRecordObject = contentPage.getPageButtons().getRecord();

        if(mChannelRecordObject!=null && mChannelRecordObject.getIsRecorded()!=null) {
            if (mChannelRecordObject.getIsRecorded()) {
                showRecordButton(false);
            } else {
                showRecordButton(true);
            }
        }

        if (contentPage != null) {
            if (contentPage.getPageButtons() != null
                    && contentPage.getPageButtons().getShowFavouriteButton()) {
                details_watch_list_layout.setVisibility(View.VISIBLE);
                updateWatchListIcon();
                showExtraButtonsDividers();
            }
            if (contentPage.getShareInfo() != null
                    && contentPage.getShareInfo().getIsSharingAllowed()) {
                shareInfo = contentPage.getShareInfo();
                share_layout.setVisibility(View.VISIBLE);
                showExtraButtonsDividers();
            }

            if (contentPage.getPageInfo() != null
                    && contentPage.getPageInfo().getAttributes() != null
                    && contentPage.getPageInfo().getAttributes().getWatchedPosition() != null) {
                if(!contentPage.getPageInfo().getAttributes().getWatchedPosition().trim().isEmpty()) {
                    // Watched position is a fraction that is scaled to a whole percent, and the
                    // int cast truncates it. "0.35" gives 35 and "0.999" gives 99. A blank value
                    // is skipped by the trim check. A non-numeric value makes Float.valueOf throw
                    // NumberFormatException.
                    resumeProgress = (int) (Float.valueOf(contentPage.getPageInfo().getAttributes().getWatchedPosition()) * 100);
                }
            }

            PageInfo pageInfo = contentPage.getPageInfo();
            if (pageInfo != null && pageInfo.getAttributes() != null && pageInfo.getAttributes().getContentType() != null) {
                mContentType = pageInfo.getAttributes().getContentType();
            }
            if (pageInfo != null && pageInfo.getAttributes() != null && pageInfo.getAttributes().getMediaContentType() != null) {
                mMediaContentType = pageInfo.getAttributes().getMediaContentType();
            }
        }


        if (mContentType != null && mContentType.equalsIgnoreCase("network")){
            adUrlResponse = contentPage.getAdUrlResponse();
        }

        adPageType = contentPage.getPageInfo().getPageType();
        // Must be reset before the pane loop, because the loop only ever turns the flag on.
        isTransactionalPack = false;
        bannerList = contentPage.getBanners();

        // Rows are rebuilt from scratch on every call so that rows from the previous page do not
        // carry over.
        if (listRows != null) {
            listRows.clear();
        }

        if (contentPage != null
                && contentPage.getPageInfo() != null
                && contentPage.getPageInfo().getAttributes() != null) {
            if (contentPage.getPageInfo().getAttributes().getNetworkCode() != null) {
                networkCode = contentPage.getPageInfo().getAttributes().getNetworkCode();
            }
            if (contentPage.getPageInfo().getAttributes().getNetworkName() != null) {
                network_name = contentPage.getPageInfo().getAttributes().getNetworkName();
            }
            if (contentPage.getPageInfo().getAttributes().getNetworkIcon() != null) {
                network_image = contentPage.getPageInfo().getAttributes().getNetworkIcon();
            }
            if (contentPage.getPageInfo().getAttributes().getAssetId() != null) {
                assetId = contentPage.getPageInfo().getAttributes().getAssetId();
            }

            if (contentPage.getPageInfo().getAttributes().getAssetId() != null) {
                trailerAssetId = contentPage.getPageInfo().getAttributes().getTrailerAssetId();
            }

            // Only the string "true", in any case, enables isSdk. Null or any other value clears
            // it. If the attributes are missing, isSdk keeps its earlier value.
            if (contentPage.getPageInfo().getAttributes().getIsSdk() != null && contentPage.getPageInfo().getAttributes().getIsSdk().equalsIgnoreCase("true")) {
                isSdk = true;
            } else {
                isSdk = false;
            }

        }

        OttLog.error(TAG, "Hotstar testing:  isSdk:   " + isSdk + "   assetId:   " + assetId);

        Configs configs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
        // Offline downloads need both the build flag and the remote config value "true", compared
        // case-insensitively. Otherwise the icon stays hidden and downloading is off.
        if (Configurations.enableOfflineDownloads && configs != null && configs.getEnableOfflineDownloads() != null && configs.getEnableOfflineDownloads().equalsIgnoreCase("true")) {
            try {
                User user = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser();
                String user_id = user != null ? user.getUserId() + "" : "";

                Downloadable downloadable = contentPage.getPageButtons().getDownloadable();
                // A missing downloadable or a null showDownload both mean not downloadable.
                isDownloadPlayAble = downloadable != null && downloadable.getShowDownload() != null ? downloadable.getShowDownload().booleanValue() : false;
                CustomLog.e("TAG", "download_icon : " + isDownloadPlayAble);
                downloadPlayAbleMessage = downloadable != null ? downloadable.getMessage() : "";
                // The icon is hidden first. It is shown again only through updateOfflineIcon, or
                // by the task that receives this fragment as its download status listener.
                offline_download_layout.setVisibility(View.GONE);
                // With no logged user the id is empty. The stored-download lookup is then skipped
                // and the icon reflects only whether downloading is allowed.
                if (!user_id.equalsIgnoreCase("")) {
                    new UiUtils.GetOfflineDataAsyncTask(this, "", false, getActivity()).execute();
                } else {
                    updateOfflineIcon(false, false, isDownloadPlayAble);
                }
            } catch (Exception e) {
                updateOfflineIcon(false, false, isDownloadPlayAble);
            }
        } else {
            isDownloadPlayAble = false;
            if (offline_download_layout != null)
                offline_download_layout.setVisibility(View.GONE);
        }

        if (premium_4kdolby_layout != null) {
            // Badges are cleared before the pane loop adds them again. Otherwise each rebuild
            // would stack duplicate badges.
            premium_4kdolby_layout.removeAllViews();
        }

        // Each pane is either "content" or "section". Content panes fill the title, description,
        // badges and buttons. Section panes feed the tabs, the rows, the partner menu or the
        // load-more queue.
        for (int i = 0; i < contentPage.getPageData().size(); i++) {
            if (contentPage.getPageData().get(i).getPaneType().equalsIgnoreCase("content")) {

                Content content = contentPage.getPageData().get(i).getContent();
                title = content.getTitle();

                for (int j = 0; j < content.getDataRows().size(); j++) {
                    if (content.getDataRows().get(j).getRowDataType().equalsIgnoreCase("content")) {

                        for (int k = 0; k < content.getDataRows().get(j).getElements().size(); k++) {
                            Content.Elements element = contentPage.getPageData().get(i).getContent().getDataRows().get(j).getElements().get(k);
                            // The language line is shown only when the element carries non-empty
                            // text.
                            if (element.getElementSubtype().equalsIgnoreCase("languageDisplayText") && !element.getData().isEmpty()) {
                                availableInLangTv.setVisibility(View.VISIBLE);
                                availableLabelTv.setVisibility(View.VISIBLE);
                                availableInLangTv.setText(getContext().getResources().getString(R.string.available_in) + " : " + element.getData());
                            }

                            // The branches are exclusive and tested in order: description, then
                            // rentalinfo, then image. Only elements matching none of them reach
                            // the badge and advisory handling below.
                            if (element.getElementType().equalsIgnoreCase("description") && !element.getData().isEmpty()) {
                                descriptionLayout.setVisibility(View.VISIBLE);
                                description.setText(element.getData());
                                UiUtils.makeTextViewResizable(detailView.getContext(), description, 4, getActivity().getResources().getString(R.string.txt_expand), true);
                            } else if (element.getElementSubtype() != null && element.getElementSubtype().equalsIgnoreCase("rentalinfo")&& !element.getData().isEmpty()) {
                                details_rental_info.setVisibility(View.VISIBLE);
                                details_rental_info_text.setText(element.getData());

                            } else if (element.getElementType().equalsIgnoreCase("image") && !element.getData().isEmpty()) {
                                // The image element only replaces the toolbar logo on network
                                // pages. The cast assumes the host activity is MainActivity.
                                if (mContentType != null && mContentType.equalsIgnoreCase("network")) {
                                    ((MainActivity) getActivity()).updateToolBarLogo(element.getData());
                                }
                            } else {
                                if (element.getElementType().equalsIgnoreCase("text")) {
                                    RelativeLayout tick_layout = null;
                                    if (element.getElementSubtype().equalsIgnoreCase("audioQuality")) {
                                        tick_layout = UiUtils.setPremiumDolby4kLayout(element.getData(), R.drawable.dolby, "",requireActivity());
                                    } else if (element.getElementSubtype().equalsIgnoreCase("streamQuality")) {
                                            tick_layout = UiUtils.setPremiumDolby4kLayout(element.getData(), 0, "",requireActivity());

                                    }else if (element.getElementSubtype().equalsIgnoreCase("pgrating")) {
                                        // pgrating gets no badge

                                    } else if (element.getElementSubtype().equalsIgnoreCase("premium")) {
                                        tick_layout = UiUtils.setPremiumDolby4kLayout(element.getData(), R.drawable.aha_tick , "",requireActivity());
                                    }
                                    // pgrating and any unlisted subtype leave tick_layout null, so
                                    // no badge is added and the badge row's visibility is left
                                    // unchanged.
                                    if (tick_layout != null) {
                                        premium_4kdolby_layout.addView(tick_layout);
                                        premium_4kdolby_layout.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Every element that reaches this branch sets the advisory
                                // visibility. So the last such element across the content rows
                                // decides whether the advisory stays shown.
                                if (element.getElementType().equalsIgnoreCase("text") && element.getElementSubtype().equalsIgnoreCase("advisory")) {
                                    advisory_text.setText(element.getData());
                                    advisory_text.setVisibility(View.VISIBLE);
                                } else {
                                    advisory_text.setVisibility(View.GONE);
                                }

                            }

                        }
                    }
                    if (content.getDataRows().get(j).getRowDataType().equalsIgnoreCase("button")) {

                        for (int k = 0; k < content.getDataRows().get(j).getElements().size(); k++) {
                            Content.Elements element = contentPage.getPageData().get(i).getContent().getDataRows().get(j).getElements().get(k);
                            if (element.getElementType().equalsIgnoreCase("button")) {
                                element.getElementSubtype().equalsIgnoreCase("startover");
                                buttonList.add(element);
                            }
                        }
                    }
                }

                if (buttonList.size() < 2) {
                    gridLayoutManager = new GridLayoutManager(detailView.getContext(), 1);
                } else {
                    gridLayoutManager = new GridLayoutManager(detailView.getContext(), 2);
                }
                buttonRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                buttonRecyclerView.setAdapter(new DetailViewAdapter(context, buttonList));
            } else if (contentPage.getPageData().get(i).getPaneType().equalsIgnoreCase("section")) {

                Section.SectionInfo sectionInfo = contentPage.getPageData().get(i).getSection().getSectionInfo();

                // Sections with cards become tabs and/or rows now. Empty sections are kept only
                // when the server reports more data, so they can be fetched later.
                if (contentPage.getPageData().get(i).getSection().getSectionData().getCards().size() > 0) {

                    // For network pages, sections of data type "button" feed the partner menu
                    // tabs. They never become rows or tabs.
                    if (mContentType.equalsIgnoreCase("network") && sectionInfo.getDataType().equalsIgnoreCase("button")) {
                        mPartnerMenuTabList.addAll(contentPage.getPageData().get(i).getSection().getSectionData().getCards());
                    } else if (mContentType.equalsIgnoreCase("network") && sectionInfo.getDataType().equalsIgnoreCase("button")) {
                        mPartnerMenuTabList.addAll(contentPage.getPageData().get(i).getSection().getSectionData().getCards());
                    } else {
                        // With tabs on, the Recommendations title is replaced from the config. It
                        // uses the movie text for movies, the tv show text for tvshowdetails, and
                        // the channel text otherwise. The config comes from the display-language
                        // settings when multiple display languages are enabled, else from the
                        // stored configuration data.
                        if (contentPage != null && contentPage.getTabsInfo() != null && contentPage.getTabsInfo().getShowTabs()
                                && sectionInfo.getCode().equalsIgnoreCase("Recommendations")) {

                            Configs config = OTTApplication.getUserdisplayLanguageMethod();
                            if (ClientConfiguration.isSupportMultipleDisplayLanguages && OTTApplication.multiLanguageList != null && config != null) {
                                if (mContentType != null && mContentType.equalsIgnoreCase("movie")
                                        && config.getMovieDetailsRecommendationText() != null) {
                                    contentPage.getPageData().get(i).getSection().getSectionInfo().setName(config.getMovieDetailsRecommendationText());
                                } else if (mContentType != null && mContentType.equalsIgnoreCase("tvshowdetails")
                                        && config.getTvshowPlayerRecommendationText() != null) {
                                    contentPage.getPageData().get(i).getSection().getSectionInfo().setName(config.getTvshowDetailsRecommendationText());
                                } else {
                                    contentPage.getPageData().get(i).getSection().getSectionInfo().setName(config.getChannelRecommendationText());
                                }

                            } else {
                                if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()) != null) {
                                    if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getConfigurationData() != null) {
                                        if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getConfigurationData().getConfigs() != null) {

                                            if (mContentType != null && mContentType.equalsIgnoreCase("movie")
                                                    && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getConfigurationData().getConfigs().getMovieDetailsRecommendationText() != null) {
                                                contentPage.getPageData().get(i).getSection().getSectionInfo().setName(ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getConfigurationData().getConfigs().getMovieDetailsRecommendationText());
                                            } else if (mContentType != null && mContentType.equalsIgnoreCase("tvshowdetails")
                                                    && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getConfigurationData().getConfigs().getTvshowPlayerRecommendationText() != null) {
                                                contentPage.getPageData().get(i).getSection().getSectionInfo().setName(ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getConfigurationData().getConfigs().getTvshowDetailsRecommendationText());
                                            } else {
                                                contentPage.getPageData().get(i).getSection().getSectionInfo().setName(ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getConfigurationData().getConfigs().getChannelRecommendationText());
                                            }
                                        }
                                    }
                                }

                            }
                        }

                        String myRecoTrackingId = "";
                        if (contentPage.getPageData().get(i).getSection().getSectionData() != null && contentPage.getPageData().get(i).getSection().getSectionData().getMyRecoTrackingId() != null) {
                            myRecoTrackingId = contentPage.getPageData().get(i).getSection().getSectionData().getMyRecoTrackingId();
                        }

                        // cast sections of tv shows are not shown as tabs
                        if (mContentType != null && !(mContentType.equalsIgnoreCase("tvshowdetails")
                                && (sectionInfo.getCode().equalsIgnoreCase("Cast & Crew") || sectionInfo.getCode().equalsIgnoreCase("grouplist_content_actors") || sectionInfo.getCode().equalsIgnoreCase("playlist_content_actors") ||
                                sectionInfo.getCode().equalsIgnoreCase("content_actors") ||
                                sectionInfo.getCode().equalsIgnoreCase("movie_actors")))) {
                            sectionsInfo.add(contentPage.getPageData().get(i).getSection());
                        }


                        // Stays empty when the section has no params or no multiSectionRows value.
                        String multiSectionRows ="";
                        if(sectionInfo.getParams()!=null && sectionInfo.getParams().getMultiSectionRows()!=null){
                            multiSectionRows = sectionInfo.getParams().getMultiSectionRows();
                        }

                        // The header id is the pane index i, so it matches the position in
                        // getPageData().
                        HeaderItemWithControls headerItemWithControls = new HeaderItemWithControls(i, sectionInfo.getName(),
                                "", sectionInfo.getDataType(), contentPage.getPageData().get(i).getSection().getSectionControls(), sectionInfo.getIconUrl(), myRecoTrackingId,multiSectionRows);

                        ListRowWithControls listRowWithControls =
                                new ListRowWithControls(contentPage.getPageData().get(i).getPaneType(), headerItemWithControls,
                                        contentPage.getPageData().get(i).getSection().getSectionData().getCards());


                        // Once a section has set the flag to true, later sections skip this block.
                        // So within one call the flag can go from false to true but never back.
                        // That is why it is reset before the pane loop.
                        if (!isTransactionalPack) {
                            if (mContentType != null && mContentType.equalsIgnoreCase("movie")
                                    && contentPage.getPageInfo()!=null
                                    && contentPage.getPageInfo().getAttributes()!=null
                                    && contentPage.getPageInfo().getAttributes().getIsTransactional()!=null) {
                                if(contentPage.getPageInfo().getAttributes().getIsTransactional().equalsIgnoreCase("true")){
                                    isTransactionalPack = true;
                                }else{
                                    isTransactionalPack = false;
                                }

                            }
                            else{
                                isTransactionalPack = false;
                            }
                        }

                        // A section becomes a vertical row when tabs are off, or when it is a tv
                        // show cast section. This is the mirror of the tab filter above. With tabs
                        // on, a tv show cast section shows as a row and never as a tab. With tabs
                        // off, every section with cards becomes a row.
                        if (!((contentPage != null && contentPage.getTabsInfo() != null && contentPage.getTabsInfo().getShowTabs())) || (mContentType != null && mContentType.equalsIgnoreCase("tvshowdetails")
                                && (sectionInfo.getCode().equalsIgnoreCase("Cast & Crew") || sectionInfo.getCode().equalsIgnoreCase("grouplist_content_actors") || sectionInfo.getCode().equalsIgnoreCase("playlist_content_actors") ||
                                sectionInfo.getCode().equalsIgnoreCase("content_actors") ||
                                sectionInfo.getCode().equalsIgnoreCase("movie_actors")))) {
                            listRows.add(listRowWithControls);

                        }
                    }
                } else if (contentPage.getPageData().get(i).getSection().getSectionData().getHasMoreData()) {
                    // Empty sections that have more data are queued for loading. Like sections
                    // with cards, they join the tabs except for tv show cast sections.
                    loadMoreSections.add(contentPage.getPageData().get(i).getSection());
                    if (mContentType != null && !(mContentType.equalsIgnoreCase("tvshowdetails")
                            && (sectionInfo.getCode().equalsIgnoreCase("Cast & Crew") || sectionInfo.getCode().equalsIgnoreCase("grouplist_content_actors") || sectionInfo.getCode().equalsIgnoreCase("playlist_content_actors") ||
                            sectionInfo.getCode().equalsIgnoreCase("content_actors") ||
                            sectionInfo.getCode().equalsIgnoreCase("movie_actors")))) {
                        sectionsInfo.add(contentPage.getPageData().get(i).getSection());
                    }

                }
            }
        }

        // Banners and ads are set up after the loop. Ads run only when adUrlResponse was set,
        // which happens for network pages only.
        setBannersData();

        if (adUrlResponse != null) {
            prepareAds();
        }
        // Adding media content type to Analytics Manager
        if(mMediaContentType!=null){
            AnalyticsManager.getInstance().setMediaType(mMediaContentType);
        }

        // Tv show pages fill the vertical list here. When tabs are on, listRows holds only cast
        // rows at this point. The tab block below can still make the ViewPager visible as well.
        if (mContentType != null && mContentType.equalsIgnoreCase("tvshowdetails")) {

            if (listRows.size() > 0) {
                // Loading stays on while fewer rows have been counted than sections pending a
                // fetch. For example, 3 pending sections and mRowCount 1 gives true, and mRowCount
                // 3 gives false.
                if (loadMoreSections != null && loadMoreSections.size() > 0 && mRowCount < loadMoreSections.size()) {
                    rowController.setData(listRows, true);
                } else {
                    rowController.setData(listRows, false);
                }

                // If the adapter holds exactly one model more than the rows and no section is
                // pending, the data is set again with loading off. For example, 4 rows and 5
                // models with an empty loadMoreSections triggers this.
                if (listRows != null && listRows.size() + 1 == rowController.getAdapter().getCopyOfModels().size() && loadMoreSections.size() < 1) {
                    rowController.setData(listRows, false);
                }

                if (verticalRecyclerView != null) {

                    verticalRecyclerView.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.GONE);
                    tabLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                    avatarImageView.setVisibility(View.GONE);
                    verticalRecyclerView.setAdapter(rowController.getAdapter());
                }
            }
        }


        // With tabs on, the ViewPager is built over sectionsInfo. If no section qualified, the
        // error layout and avatar are shown instead.
        if (contentPage != null && contentPage.getTabsInfo() != null && contentPage.getTabsInfo().getShowTabs()) {

            if (sectionsInfo != null && sectionsInfo.size() > 0) {
                viewPager.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                avatarImageView.setVisibility(View.GONE);
                OttLog.error(TAG, "viewpager set adapter ");
                isMenuTabsAvailable = false;
                mMenuTab.setVisibility(View.GONE);
                mPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager());
                viewPager.setAdapter(mPagerAdapter);

            } else {
                viewPager.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                avatarImageView.setVisibility(View.VISIBLE);
            }
        } else {
            // Network pages without tabs use the partner pager when partner menu cards exist. Even
            // then it needs at least one row, or the error layout is shown. Without partner cards
            // they fall back to the plain row list.
            if (mContentType != null && mContentType.equalsIgnoreCase("network")) {

                if (mPartnerMenuTabList != null && mPartnerMenuTabList.size() > 0) {
                    if (listRows != null && listRows.size() > 0) {
                        viewPager.setVisibility(View.VISIBLE);
                        tabLayout.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        avatarImageView.setVisibility(View.GONE);
                        OttLog.error(TAG, "viewpager set adapter ");
                        isMenuTabsAvailable = false;
                        mMenuTab.setVisibility(View.GONE);
                        mPartnerPagerAdapter = new FragmentPartnerPagerAdapter(getChildFragmentManager());
                        viewPager.setAdapter(mPartnerPagerAdapter);
                    } else {
                        viewPager.setVisibility(View.GONE);
                        tabLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        avatarImageView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (listRows.size() > 0) {

                        if (loadMoreSections != null && loadMoreSections.size() > 0 && mRowCount < loadMoreSections.size()) {
                            rowController.setData(listRows, true);
                        } else {
                            rowController.setData(listRows, false);
                        }

                        if (listRows != null && listRows.size() + 1 == rowController.getAdapter().getCopyOfModels().size() && loadMoreSections.size() < 1) {
                            rowController.setData(listRows, false);
                        }

                        if (verticalRecyclerView != null) {

                            verticalRecyclerView.setVisibility(View.VISIBLE);
                            viewPager.setVisibility(View.GONE);
                            tabLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.GONE);
                            avatarImageView.setVisibility(View.GONE);
                            verticalRecyclerView.setAdapter(rowController.getAdapter());
                        }

                    }
                }
            } else {
                if (listRows.size() > 0) {

                    if (loadMoreSections != null && loadMoreSections.size() > 0 && mRowCount < loadMoreSections.size()) {
                        rowController.setData(listRows, true);
                    } else {
                        rowController.setData(listRows, false);
                    }

                    if (listRows != null && listRows.size() + 1 == rowController.getAdapter().getCopyOfModels().size() && loadMoreSections.size() < 1) {
                        rowController.setData(listRows, false);
                    }

                    if (verticalRecyclerView != null) {

                        verticalRecyclerView.setVisibility(View.VISIBLE);
                        viewPager.setVisibility(View.GONE);
                        tabLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.GONE);
                        avatarImageView.setVisibility(View.GONE);
                        verticalRecyclerView.setAdapter(rowController.getAdapter());
                    }
                }
            }
        }
    }

}
