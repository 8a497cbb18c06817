package com.evberen.ott.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.analytics.MyRecoManager;
import com.evberen.ott.controllers.RowController;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.interfaces.FragmentHost;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.UiUtils;
import com.evberen.ott.widget.ListRowWithControls;
import com.evberen.ottsdk.model.Banner;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.ads.AdUrlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Details screen built from a ContentPage; it also splices native ad rows into its row list and
 * reports page attributes to analytics.
 */
public class DetailsFragment extends RowFragment implements AdapterCallbacks, UiUtils.ContentDownloadStatusListener {


    private ContentPage contentPage;
    private FragmentActivity context;
    private LinearLayout errorLayout;
    private String assetId, trailerAssetId;
    private TabLayout tabLayout;
    private RowController rowController;
    private List<Banner> bannerList;
    private String title;


    //Ad vars
    private List<NativeAd> nativeAdList = new ArrayList<NativeAd>();
    private String adPageType = "";
    String adBottom = "";
    String bottomAdStlye = "";
    boolean isListPageType = false;


    private List<ListRowWithControls> listRows = new ArrayList<>();

    private FragmentHost fragmentHost;


    private String targetPath = "";
    private String screenSource = "";
    private String channelName = "";
    private String network_name = "";
    private String network_image = "";
    private boolean isSdk = false;
    private String partnerContentType = "";
    private String contentType = "";
    String mTitle="";

    AnalyticsManager analyticsManager;

    String[] adSlotList;



    /**
     * Inserts the loaded native ads into listRows at the slot positions given as "position-adType"
     * strings, then refreshes the adapter if any row was added.
     */
    public void insertAdsInMenuItemsPosition(String[] adpositions) {


        // List-type pages never get inline ad rows.
        if(isListPageType){
            return;
        }else {
            // remove previous native ads
            if(listRows!=null && listRows.size()>0){
                // Ad rows from an earlier pass are dropped only while native ads are enabled, so
                // later insertions do not stack on old ones.
                if(UiUtils.showNativeAds) {
                    int totListSize = listRows.size();

                    for (int m = 0; m < totListSize; m++) {
                        if(m<listRows.size() && listRows.get(m).isIsads()){
                            listRows.remove(m);
                        }
                    }
                    if(listRows.get(listRows.size()-1).isIsads()){
                        listRows.remove(listRows.size()-1);
                    }
                }
            }
            boolean isPromoPresent = false;
            if (bannerList != null && bannerList.size() > 0) {
                isPromoPresent = true;
            }
            if (nativeAdList.size() > 0) {

                // This holds the row count before insertion, so the adapter is refreshed only when
                // at least one ad row was actually added.
                int listAdMarkerSt = 0;
                if (!isListPageType) {
                    listAdMarkerSt = listRows.size();
                }
                // add views
                for (int i = 0; i < nativeAdList.size() - 1; i++) {

                    // Each slot entry must contain a "-"; parseInt throws if the part before it is
                    // not an integer.
                    String tmpStr = adpositions[i].toString();
                    String[] tmp = tmpStr.split("-");

                    int pos = Integer.parseInt(tmp[0]);
                    String adType = tmp[1];

                    // Each ad already inserted pushes later rows down by one, and a banner row
                    // adds one more. For example, slot "2-x" at i=1 with banners present lands at
                    // 2+1+1 = 4.
                    if (isPromoPresent)
                        pos = pos + i + 1;
                    else pos = pos + i;
                    if (!isListPageType) {
                        ListRowWithControls tmpAd = new ListRowWithControls(1, nativeAdList.get(i));
                        tmpAd.setAdType(adType);
                        tmpAd.setIsads(true);

                        // Positions past the end are skipped, pos equal to size appends, and a
                        // position already holding an ad row is left alone.
                        if(pos<=listRows.size()) {
                            if(pos<listRows.size()){
                                if(!listRows.get(pos).isIsads()){
                                    listRows.add(pos, tmpAd);
                                }
                            }else {
                                listRows.add(pos, tmpAd);
                            }
                        }
                    }

                }
                if (!isListPageType) {
                    // The bottom ad is added only when the bottom flag equals "true", ignoring
                    // case, and native ads are on.
                    if (adBottom.equalsIgnoreCase("true")) {
                        if (UiUtils.showNativeAds) {
                            addBottomAd();
                        }
                    }
                    if(listRows.size()>listAdMarkerSt) {
                        // update the data in adapter
                        if (rowController != null) {
                            rowController.setData(listRows, true);
                        }
                    }
                }
            }
        }
    }


    /**
     * Reads the ad layout for this screen and requests native ads either at fixed slots or at a
     * fixed interval. Slots take precedence when both are given.
     */
    public void loadNativeAds(AdUrlType.Position ad_types, String screeName) {

        if (UiUtils.showAds) {
            if (UiUtils.showNativeAds) {
                if (adPageType != null && adPageType.trim().length() >= 1) {
                    // Page types other than Content and List leave isListPageType as it was.
                    switch (PageType.getType(adPageType)) {
                        case Content:
                            isListPageType = false;
                            break;
                        case List:
                            isListPageType = true;
                            break;
                    }
                    String ad_top = "";
                    String ad_topstyle = "";
                    // Null or empty values keep their defaults. adBottom and bottomAdStlye are
                    // fields, so they keep values from an earlier call.
                    if (ad_types.getTop() != null && !ad_types.getTop().equalsIgnoreCase(""))
                        ad_top = ad_types.getTop();
                    if (ad_types.getBottom() != null && !ad_types.getBottom().equalsIgnoreCase(""))
                        adBottom = ad_types.getBottom();
                    if (ad_types.getTopAdStlye() != null && !ad_types.getTopAdStlye().equalsIgnoreCase(""))
                        ad_topstyle = ad_types.getTopAdStlye();
                    if (ad_types.getBottomAdStlye() != null && !ad_types.getBottomAdStlye().equalsIgnoreCase(""))
                        bottomAdStlye = ad_types.getBottomAdStlye();

                    if (ad_types.getAdSlot() != null && !ad_types.getAdSlot().equalsIgnoreCase("")) {
                        String str = ad_types.getAdSlot();
                        String output = "";
                        // A top ad is modelled as an extra slot at position 0 in front of the
                        // configured ones. For example, top "true", style "s" and slots "3-a,6-b"
                        // give ["0-s","3-a","6-b"].
                        if (ad_top.equalsIgnoreCase("true")) {
                            output = "0-" + ad_topstyle;
                            output = output + "," + str;
                        } else {
                            output = str;
                        }
                        adSlotList = output.split(",");
                        // The slot count is the number of entries, including the prepended top
                        // slot.
                        nativeAdsBuilder(screeName, 0, adSlotList.length, adSlotList, "adSlot");
                    } else if (ad_types.getInterval() != null && !ad_types.getInterval().equalsIgnoreCase("") && ad_types.getMaxCount() != null && !ad_types.getMaxCount().equalsIgnoreCase("")) {
                        // Both values must be integer strings; parseInt throws otherwise.
                        int interval = Integer.parseInt(ad_types.getInterval());
                        int maxAdsCount = Integer.parseInt(ad_types.getMaxCount());
                        nativeAdsBuilder(screeName, interval, maxAdsCount, null, "interval");
                    }


                }
            }
        }


    }

    /**
     * Reads navigation arguments, resolves the ContentPage, builds the UI or the error view, and
     * fills the analytics fields for the details event.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be set; every read below calls the bundle directly.
        final Bundle bundle = getArguments();
        analyticsManager = AnalyticsManager.getInstance();

        // Each argument overwrites its default only when present and non-null. assetId and
        // trailerAssetId otherwise stay null.
        if (bundle.containsKey(NavigationConstants.TARGET_PAGE) && bundle.getString(NavigationConstants.TARGET_PAGE) != null){
            targetPath = bundle.getString(NavigationConstants.TARGET_PAGE);
        }
        if (bundle.containsKey(NavigationConstants.SCREENSOURCE) && bundle.getString(NavigationConstants.SCREENSOURCE) != null){
            screenSource = bundle.getString(NavigationConstants.SCREENSOURCE);
        }
        if (bundle.containsKey(NavigationConstants.TITLE) && bundle.getString(NavigationConstants.TITLE) != null) {
            channelName = bundle.getString(NavigationConstants.TITLE);
        }
        if (bundle.containsKey("network_name") && bundle.getString("network_name") != null) {
            network_name = bundle.getString("network_name");
        }
        if (bundle.containsKey("network_image_url") && bundle.getString("network_image_url") != null) {
            network_image = bundle.getString("network_image_url");
        }
        if (bundle.containsKey("content_type") && bundle.getString("content_type") != null) {
            partnerContentType = bundle.getString("content_type");
        }
        if (bundle.containsKey("content_type_info") && bundle.getString("content_type_info") != null) {
            contentType = bundle.getString("content_type_info");
        }
        // isSdk is true only for the string "true", ignoring case; a boolean extra under this key
        // is not read as true.
        if (bundle.containsKey("is_sdk") && bundle.getString("is_sdk") != null && bundle.getString("is_sdk").equalsIgnoreCase("true")) {
            isSdk = true;
        }else {
            isSdk = false;
        }
        if (bundle.containsKey("asset_id") && bundle.getString("asset_id") != null) {
            assetId = bundle.getString("asset_id");
        }
        if (bundle.containsKey("trailer_asset_id") && bundle.getString("trailer_asset_id") != null) {
            trailerAssetId = bundle.getString("trailer_asset_id");
        }


        // A cached JSON page stored under the path string takes precedence over a parcelable page.
        // Any failure, such as malformed JSON, leaves contentPage null and leads to the error
        // view.
        try {
            if (bundle.getString(NavigationConstants.CONTENT_PAGE_PATH_STRING) != null
                    && bundle.getString(NavigationConstants.CONTENT_PAGE_PATH_STRING).trim().length() > 0
                    && OTTApplication.getInstance().getPageDataTracker() != null
                    && OTTApplication.getInstance().getPageDataTracker().containsKey(bundle.getString(NavigationConstants.CONTENT_PAGE_PATH_STRING))) {
                contentPage = new Gson().fromJson(OTTApplication.getInstance().getPageDataTracker()
                        .get(bundle.getString(NavigationConstants.CONTENT_PAGE_PATH_STRING)), ContentPage.class);

            } else if (bundle.getParcelable(NavigationConstants.CONTENT_PAGE) != null) {
                contentPage = bundle.getParcelable(NavigationConstants.CONTENT_PAGE);
            }
        }catch (Exception e){
            contentPage=null;
        }

        // Progress is shown before setup; without a page it is hidden again and the error layout
        // is made visible.
        showProgress(true);

        if (contentPage != null) {
            setupUIElements();
        } else {

            showProgress(false);
            if (errorLayout != null) {
                errorLayout.setVisibility(View.VISIBLE);
            }

        }
        changeFontInViewGroup((ViewGroup) tabLayout);
        trackEvents(AnalyticsUtils.EVENT_PAGE_NETWORK, ScreenType.DETAILS, mTitle);
        // Missing attributes are reported as "-1", never as null.
        if (contentPage != null && contentPage.getPageInfo() != null && contentPage.getPageInfo().getAttributes() != null) {
            AnalyticsManager.getInstance().setSectionName(MyRecoManager.getInstance().getCarouselTitle() != null ? MyRecoManager.getInstance().getCarouselTitle() : "-1");
            AnalyticsManager.getInstance().setPayType(contentPage.getPageInfo().getAttributes().getPayType() != null ? contentPage.getPageInfo().getAttributes().getPayType() : "-1");
            AnalyticsManager.getInstance().setMediaType(contentPage.getPageInfo().getAttributes().getMediaContentType()!=null ? contentPage.getPageInfo().getAttributes().getMediaContentType() : "-1");
            AnalyticsManager.getInstance().setPartnerName(contentPage.getPageInfo().getAttributes().getNetworkName()!=null ? contentPage.getPageInfo().getAttributes().getNetworkName() : "-1");
            AnalyticsManager.getInstance().setGenre(contentPage.getPageInfo().getAttributes().getGenre()!=null ? contentPage.getPageInfo().getAttributes().getGenre() : "-1");
            AnalyticsManager.getInstance().setSeriesName(contentPage.getPageInfo().getAttributes().getTvShowName()!=null ? contentPage.getPageInfo().getAttributes().getTvShowName() : "-1");
            AnalyticsManager.getInstance().setEpisodeSequenceNo(contentPage.getPageInfo().getAttributes().getEpisodeSeqNo()!=null ? contentPage.getPageInfo().getAttributes().getEpisodeSeqNo() : "-1");
            AnalyticsManager.getInstance().setEpisodeSequenceNo(contentPage.getPageInfo().getAttributes().getSeasonSeqNo()!=null ? contentPage.getPageInfo().getAttributes().getSeasonSeqNo() : "-1");

            // The favourite title is taken from the first pageData entry, so pageData must be
            // non-empty when it is non-null.
            if (contentPage.getPageButtons() != null && contentPage.getPageButtons().getIsFavourite() != null) {
                if (contentPage.getPageButtons().getIsFavourite()) {
                    analyticsManager.setFavorite(contentPage != null && contentPage.getPageData()!=null
                            && contentPage.getPageData().get(0).getContent() != null && contentPage.getPageData().get(0).getContent().getTitle()!=null
                                    ? contentPage.getPageData().get(0).getContent().getTitle() : "-1"
                    );
                } else {
                    analyticsManager.setFavorite("-1");
                }
            }
        }
        // The source is always reported as "Home" for this screen.
        AnalyticsManager.getInstance().setSource("Home");
        AnalyticsUtils.getInstance().trackEventForAppsflyerAndBranchIO("Details_Page",
                AnalyticsManager.getInstance().generateDetailsEvent(
                        AnalyticsManager.getInstance().getPartnerName(),
                        AnalyticsManager.getInstance().getAssetTitle(),
                        AnalyticsManager.getInstance().getSeasonSequenceNo(),
                        AnalyticsManager.getInstance().getFavorite(),
                        AnalyticsManager.getInstance().getAssetTitle(),
                        AnalyticsManager.getInstance().getEpisodeSequenceNo(),
                        AnalyticsManager.getInstance().getPayType(),
                        AnalyticsManager.getInstance().getMediaType(),
                        AnalyticsManager.getInstance().getSectionName(),
                        AnalyticsManager.getInstance().getSource()
                ));

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement FragmentHost; otherwise this cast throws
        // ClassCastException.
        this.fragmentHost = (FragmentHost) activity;
        if( MyRecoManager.getInstance().getCarouselTitle() != null) {
            CustomLog.e("sectionName", "section title " + MyRecoManager.getInstance().getCarouselTitle());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach, so the activity is available here.
        this.context = getActivity();
        title = "";

    }




}
