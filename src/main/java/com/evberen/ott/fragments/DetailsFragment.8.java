package com.evberen.ott.fragments;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.analytics.AnalyticsV2;
import com.evberen.ott.analytics.MyRecoManager;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.interfaces.FragmentHost;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Configurations;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.UiUtils;
import com.evberen.ott.views.VerticalRecyclerView;
import com.evberen.ott.widget.HeaderItemWithControls;
import com.evberen.ott.widget.ListRowWithControls;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageInfo;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.rest.network.RestAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

public class DetailsFragment extends RowFragment implements AdapterCallbacks, UiUtils.ContentDownloadStatusListener {
    /**
     * Static, so every DetailsFragment instance shares this list; updateOfflineList clears it and
     * refills it with the latest snapshot on each call.
     */
    private static ArrayList<OfflineDownloadData> offlineDownloadDataList = new ArrayList<>();
    AnalyticsManager analyticsManager;
    public ProgressBar download_progress;
    public VerticalRecyclerView verticalRecyclerView;
    public ProgressBar mPaymentProgressBar;
    private TabLayout tabLayout;
    private TextView download_text;
    private ImageView mOfflineDownloadImage;
    private ImageView details_add_watch_list_btn;
    private TextView watchlistTextTv;
    private TextView recordButton;
    private FragmentHost fragmentHost;
    private String TAG = getClass().getSimpleName();
    private RelativeLayout descriptionLayout;
    private RecyclerView buttonRecyclerView;
    private RelativeLayout detailsExtraButtonsLayout;
    private List<ListRowWithControls> listRows = new ArrayList<>();
    private RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    private String targetPath = "";
    private String screenSource = "";
    private ContentPage contentPage;
    private HashMap<String, List<Section>> tabsMap = new HashMap<>();
    private List<Card> mPartnerMenuTabList = new ArrayList<>();
    private String mContentType = "";
    private String mMediaContentType = "";


    final Handler handler = new Handler();

    private boolean isDownloadingProgress = false;
    private boolean isDownloadItem = false;
    String mTitle = "";
    String mCast = "";
    String mDirector = "";
    private String imageUrl = "";

    private boolean isDownloadPlayAble = false;
    private ArrayList<String> mPathList =  new ArrayList<>();
    private String savedSubSourceDetails = "";
    private String savedSourceDetails="";

    private Handler progressHandler = new Handler();
    /**
     * Starts an offline-data fetch for targetPath and then refreshes the progress bar.
     * updateOfflineList posts this runnable again 1500 ms later while the matching entry reports a
     * download in progress, so polling continues only while that state holds.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            new UiUtils.GetOfflineDataAsyncTask(DetailsFragment.this, targetPath, false, getActivity()).execute();
            updateOfflineDownloadProgress();
        }
    };


    String mPath = "";

    /**
     * Only transactionAction is cancelled here, and only from handler; callbacks posted to
     * progressHandler are not removed in this method.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null)
            handler.removeCallbacks(transactionAction);
    }

    /**
     * Clearing the pool drops recycled row views that belonged to the destroyed view hierarchy.
     * Theme 1 is restored because setDetailsHeadData switches the toolbar to theme 0 while this
     * page is shown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (fragmentHost != null) {
            fragmentHost.expandToolBar(false);
        }

        hideRecordButton();
        recycledViewPool.clear();
        ((MainActivity) getActivity()).updateToolBarTheme(1, true);
    }


    /**
     * Three outcomes: completed, in progress, or neither (failed or removed). Any exception,
     * including a null pathId on the completed path, resets both download flags.
     */
    @Override
    public void onDetailsDownloadedCompleted(boolean isDownloadCompleted, boolean isDownloadInprogress, final String pathId) {
        try {
            if (isDownloadCompleted) {
                // The toast is shown for any completed download, but the icon and text change only
                // when pathId matches mPath.
                Toast.makeText(getActivity(), "Content downloaded successfully", Toast.LENGTH_SHORT).show();
                if (pathId.equalsIgnoreCase(mPath)) {
                    isDownloadItem = true;
                    mOfflineDownloadImage.setImageResource(R.drawable.ic_downloded);
                    download_text.setText(getActivity().getResources().getString(R.string.downloaded));
                } else {
                    isDownloadItem = false;
                    isDownloadingProgress = false;
                }
                JSONObject json = new JSONObject();
                json.put("path", pathId);
                // The SDK call is asynchronous. Its callbacks only reset the flags, so a failure
                // clears isDownloadItem even if the icon already shows "downloaded".
                OttSDK.getInstance().getMediaManager().updateOfflineDownload(json, new MediaCatalogManager.MediaCatalogCallback<String>() {
                    @Override
                    public void onSuccess(String content) {
                        isDownloadingProgress = false;
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        isDownloadingProgress = false;
                        isDownloadItem = false;

                    }
                });
                // Removed right away, without waiting for updateOfflineDownload to answer.
                mPathList.remove(pathId);
            } else if (isDownloadInprogress) {
                isDownloadingProgress = true;
                updateOfflineIcon(false, true, isDownloadPlayAble);
            } else {
                isDownloadItem = false;
                isDownloadingProgress = false;
                mPathList.remove(pathId);
            }
        } catch (Exception e) {
            isDownloadingProgress = false;
            isDownloadItem = false;
        }
    }

    @Override
    public void onHeaderClicked(Object cardObject) {
        //Switch fragment directly.
        trackEvents(cardObject, mTitle + AnalyticsUtils.EVENT_PAGE_NETWORK_POSTFIX);
        NavigationUtils.performHeaderNavigation(getActivity(), PageType.Details, cardObject, "");
        if (fragmentHost != null) {
            fragmentHost.expandToolBar(false);
        }
    }

    /**
     * Debounce: the first click sets the activity's clicked flag and posts isClickedRunnable after
     * 1000 ms. Further clicks are ignored while the flag stays set.
     */
    @Override
    public void onItemClicked(Object cardItemObject, int position) {
        MainActivity act = (MainActivity) getActivity();

        if (!act.isClicked()) {
            act.setClicked(true);
            act.clickHandler.postDelayed(act.isClickedRunnable, 1000);

            if (mContentType != null && mContentType.equalsIgnoreCase("network")) {
                if (mTitle != null && mTitle.trim().length() > 0) {
                    trackEvents(cardItemObject, mTitle + AnalyticsUtils.EVENT_PAGE_NETWORK_POSTFIX);
                }
            }
            String code = "";
            // The carousel position comes from MyRecoManager, not from this adapter call. Only the
            // upper bound is checked. If there is no header or tracking id, code stays "".
            if (MyRecoManager.getInstance().getCarouselPosition() < listRows.size()) {
                ListRowWithControls lrwc = listRows.get(MyRecoManager.getInstance().getCarouselPosition());
                if (listRows.get(MyRecoManager.getInstance().getCarouselPosition()).getHeaderItem() != null && listRows.get(MyRecoManager.getInstance().getCarouselPosition()).getHeaderItem().getmTrackingID() != null) {
                    code = listRows.get(MyRecoManager.getInstance().getCarouselPosition()).getHeaderItem().getmTrackingID();
                }
                lrwc.setSelectedIndex(position);

                if (lrwc.getHeaderItem() != null && lrwc.getHeaderItem().getCode() != null) {
                    MyRecoManager.getInstance().setCarousalCode(lrwc.getHeaderItem().getCode());

                }
            }


            NavigationUtils.performItemClickNavigation(this, getActivity(), cardItemObject, AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_NETWORK_PAGE, code, AnalyticsManager.getInstance().getVIDEO_SCREEN_SOURCE());
        }
    }

    /**
     * Same flow as onItemClicked(Object, int), including the 1000 ms click debounce and carousel
     * tracking code.
     */
    @Override
    public void onItemClicked(Object cardItemObject, int position, ImageView sharedView) {
        MainActivity act = (MainActivity) getActivity();
        if (!act.isClicked()) {
            act.setClicked(true);
            act.clickHandler.postDelayed(act.isClickedRunnable, 1000);

            if (mContentType != null && mContentType.equalsIgnoreCase("network")) {
                if (mTitle != null && mTitle.trim().length() > 0) {
                    trackEvents(cardItemObject, mTitle + AnalyticsUtils.EVENT_PAGE_NETWORK_POSTFIX);
                }
            }
            String code = "";
            if (MyRecoManager.getInstance().getCarouselPosition() < listRows.size()) {
                ListRowWithControls lrwc = listRows.get(MyRecoManager.getInstance().getCarouselPosition());
                if (listRows.get(MyRecoManager.getInstance().getCarouselPosition()).getHeaderItem() != null && listRows.get(MyRecoManager.getInstance().getCarouselPosition()).getHeaderItem().getmTrackingID() != null) {
                    code = listRows.get(MyRecoManager.getInstance().getCarouselPosition()).getHeaderItem().getmTrackingID();
                }
                lrwc.setSelectedIndex(position);

                if (lrwc.getHeaderItem() != null && lrwc.getHeaderItem().getCode() != null) {
                    MyRecoManager.getInstance().setCarousalCode(lrwc.getHeaderItem().getCode());

                }
            }


            NavigationUtils.performItemClickNavigation(this, getActivity(), cardItemObject, AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_NETWORK_PAGE, code, AnalyticsManager.getInstance().getVIDEO_SCREEN_SOURCE());
        }
    }

    @Override
    public void onActionItemClicked(Object cardItemObject, int position, View sharedView, int actionType) {

    }

    public void OnRecordOptionSelected(Object itemObject, int position) {

    }

    @Override
    public void onResume() {
        super.onResume();

        ((MainActivity) getActivity()).enablePartnerTollBar(false);

        ((MainActivity) getActivity()).setPartnerheaderTitleAndLogo("");

        if (getActivity() != null && (MainActivity) getActivity() != null)
            ((MainActivity) getActivity()).updateToolBar(false, "", false);

        // One-shot flag: it is reset before the refetch so that returning from sign-in or sign-up
        // reloads the page only once.
        if (Configurations.redirectingFromSignInOrSignUp) {
            Configurations.redirectingFromSignInOrSignUp = false;
            getNextPageResponse();
        }
        ((MainActivity) getActivity()).gdprCookiePolicy();
        setDetailsHeadData();
    }

    /**
     * Title, cast and director are cleared before being filled from the page. Without a
     * fragmentHost, only the toolbar theme and the extra-buttons visibility change.
     */
    public void setDetailsHeadData() {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updateToolBarTheme(0, false);
        }
        detailsExtraButtonsLayout.setVisibility(View.VISIBLE);
        mTitle = "";
        mCast = "";
        mDirector = "";
        if (fragmentHost != null) {
            if (contentPage != null && contentPage.getPageData() != null) {
                int i = 0;
                // Only the first pane whose type is "content" supplies the title and background
                // image. A pane with a null pane type throws here.
                for (i = 0; i < contentPage.getPageData().size(); i++) {

                    if (contentPage.getPageData().get(i).getPaneType().equalsIgnoreCase("content")) {
                        fragmentHost.setTitle(contentPage.getPageData().get(i).getContent().getTitle());
                        mTitle = contentPage.getPageData().get(i).getContent().getTitle();
                        fragmentHost.showBottomBar(false);

                        imageUrl = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(contentPage.getPageData().get(i).getContent().getBackgroundImage());
                        break;
                    }
                }
            }
            if (contentPage != null) {
                PageInfo pageInfo = contentPage.getPageInfo();
                if (pageInfo != null) {
                    if (pageInfo.getAttributes() != null)
                        if (pageInfo.getAttributes().getMediaContentType() != null) {
                            mMediaContentType = pageInfo.getAttributes().getMediaContentType();
                        }
                }
                if (pageInfo != null) {
                    if (pageInfo.getAttributes() != null)
                        if (pageInfo.getAttributes().getContentType() != null) {
                            mContentType = pageInfo.getAttributes().getContentType();
                        }
                }
                // Tabs are only ever made visible here; an empty tabsMap leaves their current
                // visibility unchanged.
                if (tabsMap != null && tabsMap.size() > 0) {
                    tabLayout.setVisibility(View.VISIBLE);
                }
                // Channel and network pages return early. They never call updateDetailHeader and
                // never show the button and description layouts.
                if (mContentType != null && (mContentType.equalsIgnoreCase("channel") || mContentType.equalsIgnoreCase("network"))) {
                    fragmentHost.expandToolBar(false);
                    // The vertical list is hidden only when partner menu tabs exist, so those tabs
                    // replace the list.
                    if (mPartnerMenuTabList != null && mPartnerMenuTabList.size() > 0) {
                        verticalRecyclerView.setVisibility(View.GONE);
                    }
                    buttonRecyclerView.setVisibility(View.GONE);
                    descriptionLayout.setVisibility(View.GONE);

                    if (mContentType.equalsIgnoreCase("tvshowdetails")) {
                        fragmentHost.showBottomBar(false);
                        detailsExtraButtonsLayout.setVisibility(View.GONE);


                    }

                    if (mContentType.equalsIgnoreCase("network")) {
                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).updateToolBarTheme(0, false);
                        }

                        //Update tab color for partner
                        if (mPartnerMenuTabList != null && mPartnerMenuTabList.size() > 0) {
                            tabLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
                            tabLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.tab_partner_bg));
                            tabLayout.setSelectedTabIndicatorColor(getActivity().getResources().getColor(R.color.rm_theme_color));
                        }

                    }
                    return;
                }
            }

            // Default detail layout: expanded header built from the page, with the list, buttons
            // and description all visible.
            fragmentHost.updateDetailHeader(contentPage, 0);
            fragmentHost.expandToolBar(true);
            fragmentHost.showBottomBar(false);
            verticalRecyclerView.setVisibility(View.VISIBLE);
            buttonRecyclerView.setVisibility(View.VISIBLE);
            descriptionLayout.setVisibility(View.VISIBLE);

        }

    }

    public void setSavedSourceDetails(String sourceDetails) {
        this.savedSourceDetails = sourceDetails;
    }

    public void setSavedSubSourceDetails(String subSourceDetails) {
        this.savedSubSourceDetails = subSourceDetails;
    }

    @Override
    public void showContentLayout(boolean isVisible) {
        showErrorView(!isVisible);
        if (verticalRecyclerView != null) {
            verticalRecyclerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void showPaymentProgress(boolean isVisible) {
        if (mPaymentProgressBar != null) {
            mPaymentProgressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * isRecord true shows the "rec" label on the badge colour; false shows the stop label on grey.
     */
    public void showRecordButton(boolean isRecord) {
        recordButton.setVisibility(View.VISIBLE);
        if (isRecord) {
            recordButton.setText(getResources().getString(R.string.rec));
            recordButton.setBackgroundColor(getResources().getColor(R.color.badge_bg_color));
        } else {
            recordButton.setText(getResources().getString(R.string.stoprec));
            recordButton.setBackgroundColor(getResources().getColor(R.color.greyish));
        }
        recordButton.setVisibility(View.VISIBLE);
    }
    /**
     * Sets the refresh flags on MainActivity and disables the REST cache before refetching, so the
     * reload does not come from cached responses. This method does not turn the cache back on.
     */
    public void updateDataWithRecordState() {
        ((MainActivity) getActivity()).doSectionsRefresh = true;
        ((MainActivity) getActivity()).doEPGCacheRefresh = true;
        ((MainActivity) getActivity()).doListRefresh = true;
        RestAdapter.enableCache(false);
        getNextPageResponse();
    }

    /**
     * Does nothing when detached or when no download is in progress. The percentage string is
     * parsed and truncated, so "42.7" sets the bar to 42. A non-numeric value throws
     * NumberFormatException, which is not caught here.
     */
    public void updateOfflineDownloadProgress() {
        if (getActivity() == null || !isDownloadingProgress) {
            return;
        }
        OfflineDownloadData offlineDownloadDataObject = getOfflineDownloadData();
        if (offlineDownloadDataObject != null && offlineDownloadDataObject.getDownloadedPercentage() != null) {
            if (download_progress != null) {
                download_progress.setProgress((int) Double.parseDouble(offlineDownloadDataObject.getDownloadedPercentage()));
            }
        }

    }


    /**
     * Looks up the first entry whose path equals targetPath, ignoring case. An entry with a null
     * path throws. The result chooses between three states: downloading, downloaded, or absent.
     */
    public void updateOfflineList(List<OfflineDownloadData> offlineDownloadsList) {
        offlineDownloadDataList.clear();
        offlineDownloadDataList.addAll(offlineDownloadsList);
        OfflineDownloadData offlineDownloadDataObject = null;
        for (int i = 0, size = offlineDownloadDataList.size(); i < size; i++) {
            if (offlineDownloadDataList.get(i).getPath().equalsIgnoreCase(targetPath)) {
                offlineDownloadDataObject = offlineDownloadDataList.get(i);
                break;

            }
        }

        // A matching entry with a null in-progress flag is treated the same as no entry.
        if (offlineDownloadDataObject != null && offlineDownloadDataObject.getDownloadInProgress() != null) {
            if (offlineDownloadDataObject.getDownloadInProgress()) {
                if (offlineDownloadDataObject.getDownloadedPercentage() != null) {
                    if (download_progress != null) {
                        download_progress.setProgress((int) Double.parseDouble(offlineDownloadDataObject.getDownloadedPercentage()));
                    }
                }
                isDownloadItem = false;
                updateOfflineIcon(false, true, isDownloadPlayAble);

                // Removing before posting keeps only one pending poll, even when this method is
                // called repeatedly.
                if (progressHandler != null) {
                    progressHandler.removeCallbacks(progressRunnable);
                    progressHandler.postDelayed(progressRunnable, 1500);
                }

            } else {
                isDownloadItem = true;
                updateOfflineIcon(true, false, isDownloadPlayAble);
                if (!isDownloadItem) {
                    mPathList.remove(targetPath);
                }
            }
        } else {
            isDownloadItem = false;
            updateOfflineIcon(false, false, isDownloadPlayAble);
            //Offline data has been deleted so remove from list for download
            mPathList.remove(targetPath);
        }
    }



    /**
     * The favourite state comes from the page buttons. Analytics gets the title when the item is a
     * favourite and "" to clear it otherwise.
     */
    public void updateWatchListIcon() {

        if (contentPage != null && contentPage.getPageButtons() != null && contentPage.getPageButtons().getIsFavourite()) {
            details_add_watch_list_btn.setImageResource(R.drawable.heart_selected);
            watchlistTextTv.setText(getActivity().getResources().getString(R.string.favourited));
            analyticsManager.setFavorite(mTitle);
        } else {
            details_add_watch_list_btn.setImageResource(R.drawable.heart);
            watchlistTextTv.setText(getActivity().getResources().getString(R.string.favourite));
            analyticsManager.setFavorite("");
        }
    }


    /**
     * The progress indicator is hidden in both callbacks. On success, MainActivity opens the
     * detail screen for the fetched page, not this fragment.
     */
    private void getNextPageResponse(String url) {
        showProgress(true);
        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageContent(url, new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {

            @Override
            public void onSuccess(ContentPage content) {
                showProgress(false);
                ((MainActivity) getActivity()).goToDetail(content);
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                showProgress(false);
                CustomLog.e(TAG, "on failure");
            }
        });

    }


    /**
     * Card clicks add the show title as an attribute. Header clicks build a "view all" label from
     * the header name. If that label is empty, eventName is sent as the label.
     */
    private void trackEvents(Object cardItemObject, String eventName) {
        String eventLabel = "";
        HashMap<String, String> mPlayAttributes = new HashMap<>();

        try {
            if (cardItemObject != null && cardItemObject instanceof Card) {
                mPlayAttributes.put(AnalyticsV2.ATTRIBUTE_SHOWNAME, ((Card) cardItemObject).getDisplay().getTitle());
            } else if (cardItemObject != null && cardItemObject instanceof HeaderItemWithControls) {
                eventLabel = AnalyticsUtils.EVENT_VIEW_ALL + ((HeaderItemWithControls) cardItemObject).getName();
            }
        } catch (NullPointerException ex) {
        }
        AnalyticsUtils.getInstance().trackAnalyticsEvent(ScreenType.NETWORK, null, cardItemObject, null, eventLabel.trim().length() > 0 ? eventLabel : eventName, eventName, mPlayAttributes);
    }


    /**
     * An episode name is attached only when its trimmed length is above 1, so single-character
     * names are dropped.
     */
    private void trackEvents(String eventName, ScreenType type, String episodeName) {
        try {
            HashMap<String, String> mPlayAttributes = new HashMap<>();

            if (episodeName != null && episodeName.trim().length() > 1) {
                mPlayAttributes.put(AnalyticsUtils.ATTRIBUTE_EPISODE_NAME, episodeName);
            }


            CustomLog.e(TAG,"#ATTRIBUTE_EPISODE_NAME : "+episodeName);

            AnalyticsUtils.getInstance().trackAnalyticsEvent(type, null, null, null, eventName, screenSource, mPlayAttributes);
        } catch (NullPointerException ex) {
        }
    }



    /**
     * controlsName is put into the attributes as given, even when it is null.
     */
    private void trackEvents(String eventName, String controlsName, ScreenType type) {
        try {
            HashMap<String, String> mPlayAttributes = new HashMap<>();
            mPlayAttributes.put(AnalyticsUtils.ATTRIBUTE_DETAILS_CONTROLS, controlsName);
            CustomLog.e(TAG,"#ATTRIBUTE_DETAILS_CONTROLS : "+controlsName);
            AnalyticsUtils.getInstance().trackAnalyticsEvent(type, null, null, null, eventName, screenSource, mPlayAttributes);
        } catch (NullPointerException ex) {
        }
    }


}
