package com.evberen.ott.fragments;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.material.tabs.TabLayout;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.controllers.RowController;
import com.evberen.ott.enums.AdsType;
import com.evberen.ott.enums.PosterType;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Configurations;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.UiUtils;
import com.evberen.ott.views.VerticalRecyclerView;
import com.evberen.ott.widget.HeaderItemWithControls;
import com.evberen.ott.widget.ListRowWithControls;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Banner;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.Tabs;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.ads.AdUrlResponse;
import com.evberen.ottsdk.model.ads.AdUrlType;
import com.evberen.ottsdk.model.payments.OrderIdResponse;

import in.startv.hotstar.hotstarlauncher.HotstarLauncher;
import in.startv.hotstar.hotstarlauncher.VersionNotSupportedException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DetailsFragment extends RowFragment implements AdapterCallbacks,
        UiUtils.ContentDownloadStatusListener{
    /**
     * Shared by all instances.
     */
    private static ArrayList<OfflineDownloadData> offlineDownloadDataList = new ArrayList<>();

    private TabLayout mMenuTab;
    private List<Section> sectionsInfo;
    private List<Banner> bannerList;
    private RowController rowController;
    public VerticalRecyclerView verticalRecyclerView;
    private String TAG = getClass().getSimpleName();
    private List<NativeAd> nativeAdList = new ArrayList<>();
    private boolean APIloading = false;
    private List<ListRowWithControls> listRows = new ArrayList<>();
    private List<Section> loadMoreSections = new ArrayList<>();

    private AppCompatImageView avatarImageView;
    /**
     * Number of section codes requested per batch.
     */
    private int MAX_SECTIONS = 4;
    private int mRowCount = 0;
    private String targetPath = "";

    private boolean isMenuTabsAvailable = false;
    private HashMap<String, List<Section>> tabsMap = new HashMap<>();
    private List<Tabs> mTabsList = new ArrayList<>();
    private LinearLayout errorLayout;

    private int selectedMainMenuTab = -1;
    private boolean isDownloadingProgress = false;
    private TextView download_text;
    public ProgressBar download_progress;
    private boolean isDownloadItem = false;
    private TabLayout tabLayout;
    private String downloadPlayAbleMessage = "";
    private boolean isDownloadPlayAble = false;
    private ContentPage contentPage;
    private AdUrlResponse adUrlResponse;
    String adSlotList[];


    boolean isDynamicName = false;
    private ArrayList<String> mPathList = new ArrayList<>();

    private String getTitle(int position) {
        // With menu tabs present, position indexes the selected tab's section list rather than
        // sectionsInfo.
        if (isMenuTabsAvailable) {
            String code = mTabsList.get(selectedMainMenuTab).getCode();
            return tabsMap.get(code).get(position).getSectionInfo().getName();
        } else {
            return sectionsInfo.get(position).getSectionInfo().getName();
        }
    }

    private static void launchHotstarLiveIntergation(String partnerUserToken, String contentId,
                                                     String launchType, Context context) {
        HotstarLauncher hotstarLauncher = new HotstarLauncher(context);

        // "Live tv" or "Live", in any case, becomes LIVE. Anything else, including null or empty,
        // becomes VOD.
        if (launchType != null && !launchType.isEmpty() && (launchType.equalsIgnoreCase("Live tv") || launchType.equalsIgnoreCase("Live"))) {
            launchType = "LIVE";
        } else {
            launchType = "VOD";
        }

        hotstarLauncher.setLaunchType(launchType);

        if (contentId != null && !contentId.isEmpty()) {
            hotstarLauncher.setContentId(contentId);
        }

        HashMap<String, String> metaData = new HashMap<>();

        // The token is sent only when non-empty; DEVICE_TYPE and DSN are always sent.
        if (partnerUserToken != null && !partnerUserToken.isEmpty()) {
            metaData.put("TOKEN", partnerUserToken);
        }
        metaData.put("DEVICE_TYPE", "android");
        metaData.put("DSN", "");

        hotstarLauncher.setMetaData(metaData);
        try {
            hotstarLauncher.startHotstarWatchPage();
        } catch (ActivityNotFoundException anfe) {
            hotstarLauncher.launchGooglePlay();
        } catch (IllegalArgumentException iae) {
        } catch (VersionNotSupportedException v) {
            hotstarLauncher.launchGooglePlay();
        }
    }

    /**
     * Payment progress is hidden before the detached check, so it is cleared even when no toast
     * can be shown.
     */
    private void mHandleFailureResponse(com.evberen.ottsdk.model.Error e) {
        showPaymentProgress(false);
        if (getActivity() == null) return;
       Toast toast= Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG);
        toast.show();
    }

    private void mHandleSuccessResponse(OrderIdResponse response) {
        showPaymentProgress(false);
        // A null response only hides the progress.
        if (response != null) CheckOrderStatus(response.getOrderId());

    }
    /*
     * show native admob ad
     * */
    private void nativeAdsBuilder(String adUnitId, final int offset, final int maxcount, final String []adSlotList, final String posi_type) {
        if (getActivity() != null) {

            AdLoader.Builder builder = new AdLoader.Builder(getActivity(), adUnitId);


            if (nativeAdList != null)
                nativeAdList.clear();

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(@NonNull NativeAd ad) {
                    // Cleared again on load so earlier ads are not counted alongside this one.
                    if (nativeAdList != null)
                        nativeAdList.clear();

                    // The single loaded ad is stored maxcount + 1 times, so every insert position
                    // can take one. For example, maxcount 3 gives 4 references to the same
                    // NativeAd.
                    for (int i = 1; i <= maxcount + 1; i++) {
                        nativeAdList.add(ad);
                    }
                    /*
                     * if posi_type code is adSlot then add ads between item at specified positions
                     * else add ads between item in series
                     * */
                    if (posi_type != null && !posi_type.equalsIgnoreCase("")) {
                        // "adSlot" places ads at the listed positions; any other non-empty value
                        // places them every offset items. A null or empty value keeps the ads
                        // without inserting them.
                        if (posi_type.equalsIgnoreCase("adSlot"))
                            insertAdsInMenuItemsPosition(adSlotList);
                        else
                            insertAdsInMenuItems(offset);
                    }

                }
            });


            VideoOptions videoOptions;
            videoOptions = new VideoOptions.Builder().build();


            NativeAdOptions adOptions = new NativeAdOptions.Builder().
                    setVideoOptions(videoOptions).
                    build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    String error =
                            String.format(Locale.getDefault(),
                                    "domain: %s, code: %d, message: %s",
                                    loadAdError.getDomain(),
                                    loadAdError.getCode(),
                                    loadAdError.getMessage());
                    CustomLog.d("DFP ADS", "error" + error.toString());
                }
            }).build();

            // Requests exactly one ad from this loader.
            adLoader.loadAds(new AdRequest.Builder().build(), 1);


        }
    }
    private void offlineDownloadData(MainActivity mainActivity)
    {
        // The checks run in order: sign-in, stream access, download limit, stale-state reset,
        // already in progress, network, subscription, already downloaded. The first one that fails
        // shows its toast and stops.
        download_progress.setProgress(0);

        User user = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser();
        // A signed-out user is always stopped. The message depends on whether the content is
        // download-playable.
        if (user == null && isDownloadPlayAble) {
            Toast.makeText(mainActivity, getActivity().getResources().getString(R.string.signin_to_download), Toast.LENGTH_LONG).show();
            return;
        }

        if (user == null) {
            Toast.makeText(mainActivity, getActivity().getResources().getString(R.string.content_download_not_available), Toast.LENGTH_LONG).show();
            return;
        }

        if (contentPage != null && contentPage instanceof ContentPage) {
            // A missing stream status does not block the download; only an explicit lack of access
            // does.
            if(contentPage.getStreamStatus()==null)
            {

            }else if (!contentPage.getStreamStatus().getHasAccess()) {
                Toast.makeText(mainActivity, getActivity().getResources().getString(R.string.content_download_not_available), Toast.LENGTH_LONG).show();
                return;
            }
        }

        // The list is static, so the limit counts downloads across every DetailsFragment. The
        // limit applies only when offline downloads are enabled.
        int offlineDownloadDataCount = offlineDownloadDataList.size();
        if (Configurations.enableOfflineDownloads && (offlineDownloadDataCount>=Configurations.offlineDownloadMaxLimit)) {
            Toast.makeText(mainActivity, getResources().getString(R.string.download_limit_reached), Toast.LENGTH_SHORT).show();
            return;
        }

        // If the button again reads "download", the earlier attempt has ended. The in-progress
        // flag and this path are cleared so a retry is not refused.
        if(download_text.getText().toString().equalsIgnoreCase(getActivity().getResources().getString(R.string.download)))
        {
            isDownloadingProgress = false;
            if(mPathList.contains(targetPath))
            {
                mPathList.remove(targetPath);
            }
        }

        CustomLog.d("Offline_Download>>1" , "isDownloadingProgres::"+isDownloadingProgress+" mtargetpath>>"+mPathList+" targetpath>>"+targetPath);
        // A path already in mPathList blocks a second start for the same content.
        if (!isDownloadingProgress && !mPathList.contains(targetPath)) {

            if(UiUtils.isNetworkConnected(mainActivity)) {
                // Matched by message prefix: download-playable content that needs a subscription
                // is refused here.
                if (isDownloadPlayAble && downloadPlayAbleMessage.startsWith("You need subscription")) {

                    if (downloadPlayAbleMessage != null && !downloadPlayAbleMessage.equalsIgnoreCase("")) {
                        Toast.makeText(mainActivity, getResources().getString(R.string.need_subscription_to_download_video), Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                CustomLog.d("Offline>>", "isDownloadItem:: "+isDownloadItem);
                if(!isDownloadItem) {
                    // Marked before the stream call, so taps made while it runs get the
                    // in-progress toast.
                    isDownloadingProgress = true;
                    mPathList.add(targetPath);
                    UiUtils.callStreamAPIForContent(contentPage, getActivity(), DetailsFragment.this);
                }else {
                    Toast.makeText(mainActivity, getActivity().getResources().getString(R.string.video_already_downloaded), Toast.LENGTH_SHORT).show();
                }
            }else{

                Toast.makeText(mainActivity, getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mainActivity, getActivity().getResources().getString(R.string.video_download_is_progress), Toast.LENGTH_SHORT).show();
        }
    }

    private void prepareAds() {
        if (adUrlResponse == null) return;
        List<AdUrlType> adUrlTypes = adUrlResponse.getAdUrlTypes();


        if (adUrlTypes != null && adUrlTypes.size() > 0) {
            UiUtils.showAds = true;
            for (int i = 0; i < adUrlTypes.size(); i++) {
                // Type names match the AdsType constants ignoring case. Banner and interstitial
                // entries are only logged here.
                if (adUrlTypes.get(i).getUrlType().equalsIgnoreCase(AdsType.Banner.toString()) && UiUtils.showBannerAds) {
                    if (getActivity() != null)
                    {
                        CustomLog.e("DFP ADS", "banner ad available");
                    }
                } else if (adUrlTypes.get(i).getUrlType().equalsIgnoreCase(AdsType.Interstitial.toString()) && UiUtils.showInterstitialAds) {
                    if (getActivity() != null)
                    {
                        CustomLog.e("DFP ADS", "interstitial ad available for ");
                    }
                } else if (adUrlTypes.get(i).getUrlType().equalsIgnoreCase(AdsType.Native.toString()) && UiUtils.showNativeAds) {
                    if (getActivity() != null) {

                        final AdUrlType.Position nativeAdPositionObject = adUrlTypes.get(i).getPosition();
                        final String adUnitId = adUrlTypes.get(i).getAdUnitId();

                        // Deferred by 200 ms on the current thread's looper. The flag and ad unit
                        // id are checked again at run time, because showNativeAds may change
                        // during the delay.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (UiUtils.showNativeAds && nativeAdPositionObject != null && adUnitId != null && !adUnitId.equalsIgnoreCase("")) {
                                    loadNativeAds(nativeAdPositionObject, adUnitId);
                                }
                            }
                        }, 200);
                    }
                }
            }
        } else {
            CustomLog.e("DFP ADS", "No Key/Values in HashMap");
        }
    }


    private void prepareMainMenuTab(List<Tabs> tabsList, String selectedMenuItem) {

        // A null selection becomes "", so tab 0 stays selected unless some tab code matches.
        if (selectedMenuItem == null) selectedMenuItem = "";

        if (sectionsInfo != null && tabsList != null) {
            if (mTabsList != null)
                mTabsList.clear();

            mTabsList.addAll(tabsList);
            selectedMainMenuTab = 0;

            if (mMenuTab != null)
                mMenuTab.removeAllTabs();

            int tabsCount = mTabsList.size();
            for (int i = 0; i < tabsCount; i++) {
                mMenuTab.addTab(mMenuTab.newTab().setText(mTabsList.get(i).getTitle()));
                if (mTabsList.get(i).getCode().equalsIgnoreCase(selectedMenuItem)) {
                    selectedMainMenuTab = i;
                }
            }

            /*
             * add Specified menu tab Section data into map from
             * section data list
             * */
            for (int i = 0; i < mTabsList.size(); i++) {
                List<Section> menuTabSectionList = new ArrayList<>();
                List<String> sectionCodes = mTabsList.get(i).getSectionCodes();
                for (int j = 0; j < sectionsInfo.size(); j++) {
                    if (mTabsList.get(i).getSectionCodes() != null) {
                        for (int k = 0; k < sectionCodes.size(); k++) {
                            if (sectionsInfo.get(j).getSectionInfo().getCode()
                                    .equalsIgnoreCase(sectionCodes.get(k))) {
                                menuTabSectionList.add(sectionsInfo.get(j));
                                break;
                            }
                        }
                    }
                }
                tabsMap.put(mTabsList.get(i).getCode(), menuTabSectionList);
            }

            // Runs 50 ms later, after the tabs have been added. If the selected tab has no
            // sections, the tab bar is hidden and the error layout and avatar are shown in its
            // place.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (tabsMap != null && mTabsList != null && tabsMap.size() > 0) {

                        int list = 0;
                        if (tabsMap.get(mTabsList.get(selectedMainMenuTab).getCode()) != null)
                            list = tabsMap.get(mTabsList.get(selectedMainMenuTab).getCode()).size();

                        if(list==0)
                        {
                            tabLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            avatarImageView.setVisibility(View.VISIBLE);
                        }else {

                            tabLayout.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);

                            avatarImageView.setVisibility(View.GONE);
                        }
                    } else {
                        tabLayout.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        avatarImageView.setVisibility(View.GONE);
                    }
                    // Selects the tab chosen above, or tab 0.
                    mMenuTab.getTabAt(selectedMainMenuTab).select();
                }
            }, 50);
        }
    }

    private void processSectionData(boolean hasDynamicName) {


        CustomLog.d(TAG,"processSectionData:mRowCount " + mRowCount);

        String sectionCode = "";
        String hasDynamicNameString = "";

        // While a request is outstanding no batch is built, so sectionCode stays empty and the
        // rows already held are pushed to rowController without a new request.
        if (!APIloading) {
            // Each call takes the next batch of at most MAX_SECTIONS sections, starting at
            // mRowCount, as one comma-joined code string with a trailing comma. mRowCount moves on
            // every pass, even past the end. For example, with 6 sections: the first call sends
            // codes 0 to 3 and sets mRowCount to 4; the second sends 4 and 5 and sets it to 8; the
            // third builds an empty string.
            for (int i = 0; i < (loadMoreSections.size() < MAX_SECTIONS ? loadMoreSections.size() : MAX_SECTIONS); i++) {
                if (mRowCount < loadMoreSections.size()) {
                    sectionCode += loadMoreSections.get(mRowCount).getSectionInfo().getCode() + ",";
                    if ((loadMoreSections.get(mRowCount).getSectionInfo().getParams() != null) && (loadMoreSections.get(mRowCount).getSectionInfo().getParams().getHasDynamicName() != null)) {
                        hasDynamicNameString += loadMoreSections.get(mRowCount).getSectionInfo().getParams().getHasDynamicName() + ",";
                    }
                }
                mRowCount += 1;
            }
        }

        CustomLog.d("DetailsFrag>>","processSectionData:mRowCount " + mRowCount+"loadMore>>"+loadMoreSections.size());

        CustomLog.d("DetailsFrag>>","processSectionData:sectionCodes " + sectionCode);

        Log.v("DetailsFrag>>","hasDynamicName::"+hasDynamicNameString);
        // The flag is true if any section in this batch has hasDynamicName "true". It must be set
        // before requestSectionData, which picks the PageData or SectionData call by it.
        if(hasDynamicNameString.contains("true"))
        {
            isDynamicName = true;
        }else {
            isDynamicName = false;
        }
        if (sectionCode.isEmpty()) {
            if (rowController != null)
                rowController.setData(listRows, false);
        } else {
            requestSectionData(sectionCode, hasDynamicName);
        }
    }

    private void requestSectionData(String sectionCode, boolean hasDynamicName) {
        // When hasDynamicName is false, nothing is requested and APIloading is left unchanged.
        if (hasDynamicName) {
            if (verticalRecyclerView != null)
                verticalRecyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.margin_default_220));
            // Set before the call so processSectionData skips building another batch while this
            // one is loading. Both failure callbacks clear it.
            APIloading = true;

            if(!isDynamicName) {
                CustomLog.d("DetailsFrag>>", "requestSectionData_hasDynamicNameOLD>>"+isDynamicName);
                ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageSectionContent(targetPath, sectionCode, -1, 10,
                        null, null, new MediaCatalogManager.MediaCatalogCallback<List<Section.SectionData>>() {
                            @Override
                            public void onFailure(com.evberen.ottsdk.model.Error error) {
                                APIloading = false;
                                showProgress(false);
                                if (rowController != null && listRows != null) {
                                    rowController.setData(listRows, false);
                                }
                                CustomLog.e(TAG, "on failure");
                            }

                            @Override
                            public void onSuccess(List<Section.SectionData> data) {
                                dynamicRequestSectionData(null, data);
                            }
                        });
            }else{
                CustomLog.d("DetailsFrag>>", "requestSectionData_hasDynamicNameNEW>>"+isDynamicName);
                ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageSectionContent(targetPath, sectionCode, -1, 10, null,null,true, new MediaCatalogManager.MediaCatalogCallback<List<PageData>>() {
                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        APIloading = false;
                        showProgress(false);
                        if (rowController != null && listRows != null) {
                            rowController.setData(listRows, false);
                        }
                        CustomLog.e(TAG, "on failure");
                    }

                    @Override
                    public void onSuccess(List<PageData> data) {
                        // A null or empty result does not call dynamicRequestSectionData.
                        if (data != null && data.size() >= 1) {
                            List<Section.SectionData> sectionDataList = new ArrayList<>();
                            List<Section.SectionInfo> sectionInfoList = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                // Splits each PageData into two parallel lists, so the same index
                                // in sectionInfoList and sectionDataList refers to the same
                                // section.
                                sectionDataList.add(data.get(i).getSection().getSectionData());
                                sectionInfoList.add(data.get(i).getSection().getSectionInfo());
                            }

                            dynamicRequestSectionData(sectionInfoList, sectionDataList);
                        }
                    }
                });
            }
        }
    }

    private void setBannersData() {
        // Runs only while the fragment is attached and banners exist.
        if (bannerList != null && bannerList.size() > 0 && isAdded()) {
            CustomLog.e(TAG, "Banner List :" + listRows.toString());
            HeaderItemWithControls headerItem = new HeaderItemWithControls(-1, "banner", NavigationConstants.BANNER_HEADER_CODE,
                    PosterType.BANNER.getValue(), null, "", "", "");
            ListRowWithControls listRow = new ListRowWithControls(headerItem, bannerList);
            if (listRows != null) {
                // The banner row always goes first. The second argument is true only while
                // sections remain to be loaded, that is, while mRowCount is below
                // loadMoreSections.size().
                listRows.add(0, listRow);
                if (loadMoreSections != null && loadMoreSections.size() > 0 && mRowCount < loadMoreSections.size())
                    rowController.setData(listRows, true);
                else
                    rowController.setData(listRows, false);
            }
        }
    }


}
