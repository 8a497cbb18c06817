/*
 * Shows one content section as a vertical card list, fed either by a Section passed in the
 * arguments or by fetching a page by its view-all path. More cards are fetched as the user
 * scrolls: EndlessScrollListener calls loadContent(true), which appends to items and hands the
 * whole list to ListController again. Native ads are loaded from the ad position config and
 * spliced into items, either at fixed slots or at a regular interval. Card actions start or cancel
 * offline downloads. A static list of downloaded items is reloaded every 1.5 s while any download
 * is still running. onCreateView must run before onActivityCreated, which builds the controller,
 * reads the arguments, sets up the toolbar and attaches the adapter.
 */
package com.evberen.ott.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CardCallbacks;
import app.callbacks.KeyboardDismissListener;
import app.callbacks.ItemClickListener;
import app.callbacks.ToolbarController;
import app.download.DownloadTracker;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.controllers.ListController;
import com.evberen.ott.enums.AdsType;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.EndlessScrollListener;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.SpacingItemDecoration;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.widget.HeaderItemWithControls;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.ads.AdUrlResponse;
import com.evberen.ottsdk.model.ads.AdUrlType;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Receives download status callbacks from DownloadUtils through onDownloadStatusChanged and
 * onDownloadsLoaded; the error and empty views come from the error page fragment it extends.
 */
public class ContentListFragment extends ErrorPageFragment implements DownloadUtils.DownloadStatusListener {
    private final String tag = getClass().getSimpleName();
    private DisplayMetrics displayMetrics;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    ListController listController;
    RecyclerView.RecycledViewPool recycledViewPool;
    private String pagePath = "";
    /**
     * Mixed list of Card objects and ListController ad rows. The same list instance is passed to
     * listController.setData on every refresh, so inserting or removing here changes what the
     * adapter shows.
     */
    private List items = new ArrayList();
    /**
     * Paging cursor: lastIndex and hasMoreData are overwritten from each server response, and the
     * next-page request sends lastIndex together with pageSize (20).
     */
    private boolean hasMoreData = false;
    private int lastIndex = -1;
    private int pageSize = 20;
    private AdUrlResponse adUrlResponse;
    public  ImageView errorImage;
    private String title = "";
    private String navFrom = "";
    private ToolbarController toolbarController;
    private String pageType = "";
    private Object sourceItem;
    HeaderItemWithControls headerControls;
    private String sectionCode;
    private RelativeLayout errorLayout;
    private TextView errorTitle, errorSubtitle, errorRetry;
    /**
     * Holds the most recently loaded ad repeated itemsCount + 1 times. It is cleared on each new
     * request and again when an ad arrives.
     */
    private List nativeAds = new ArrayList();
    // Every ad loaded here; the list may still show one after a new request, so all are destroyed in onDestroy.
    private final List<NativeAd> loadedNativeAds = new ArrayList<>();
    Toolbar toolbar;
    AppBarLayout appBarLayout;
    ImageView toolbarLogo;
    TextView toolbarTitle;
    private AdLoader adLoader;
    String bottomAdUnitId = "";
    String bottomAdStyle="";
    /**
     * Set once the bottom ad has been appended, so a later insertAdSlots call does not append a
     * second one.
     */
    boolean adsInserted = false;
    /**
     * Slot specs of the form position-type, split from the comma-separated adSlot value.
     */
    String []adSlots;
    AnalyticsHelper analyticsHelper;
    private String trackingId="";
    private String lastErrorMessage = "";
    private DownloadTracker downloadTracker;
    /**
     * Paths whose downloads were reported as started; removed again when they complete or stop.
     */
    private ArrayList pendingDownloadPaths = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this fragment. onDownloadsLoaded replaces its
     * contents, and its size is checked against the offline download limit.
     */
    private static ArrayList downloadedItems = new ArrayList<>();
    private boolean downloadInProgress;
    private boolean downloadComplete;
    private String downloadPath = "";
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment; the
     * polling runnable below is posted on it.
     */
    private Handler refreshHandler = new Handler();
    /**
     * Reloads the offline download list. onDownloadsLoaded and setDownloadState repost this
     * runnable after 1500 ms while a download is in progress. The loop ends when nothing is in
     * progress any more or onDestroy removes all callbacks.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e(tag, "111111 updateOfflineDownloadProgress progressRunnable mPath: "+ downloadPath+" targetPath :"+pagePath);
            new DownloadUtils.OfflineDownloadLoadTask(ContentListFragment.this, "", false, getActivity()).execute();
        }
    };

    /**
     * Runs after onCreateView, whose views (recyclerView, toolbarTitle, toolbarLogo, the error
     * views) are dereferenced here through setupToolbar, setupAdapter and the loading paths.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();

        displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        analyticsHelper = AnalyticsHelper.getInstance();

        // The callbacks below handle card clicks (open the details page), action 77 (start a
        // download) and action 78 (cancel a download); onViewAllClicked does nothing.
        listController = new ListController(new CardCallbacks() {
            @Override
            public void onViewAllClicked(Object view) {

            }

            @Override
            public void onCardClicked(Object cardData , int clickSource) {
                // Clicks are ignored while the app-wide isPaused flag is set; this fragment sets
                // that flag just before it starts a download.
                if (OTTApplication.isPaused) return;

                MainActivity mainActivity = ((MainActivity)getActivity());
                // Debounce: the first click sets MainActivity's clicked flag and posts
                // isClickedRunnable for 1000 ms later. Any click that arrives while the flag is
                // still set is dropped.
                if (!mainActivity.isClicked()) {
                    mainActivity.setClicked(true);
                    mainActivity.clickHandler.postDelayed(mainActivity.isClickedRunnable, 1000);
                    if (cardData instanceof Card) {
                        if (cardData == null) return;
                        Card cardCallbackData = (Card) cardData;

                        if (cardCallbackData != null &&
                                cardCallbackData.getDisplay() != null && cardCallbackData.getDisplay().getMarkers() != null) {
                            for (int i = 0; i < cardCallbackData.getDisplay().getMarkers().size(); i++) {
                                if (cardCallbackData.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("special")) {
                                    cardCallbackData.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("targetPlayerPage");
                                }
                            }
                        }
                        analyticsHelper.setScreenName("Recommendations");
                        // The section name is recorded for analytics only when the source is a
                        // named Section and the target's content type does not contain "episode".
                        if (sourceItem != null && sourceItem instanceof Section
                                && ((Section) sourceItem).getSectionInfo() != null
                                && ((Section) sourceItem).getSectionInfo().getName() != null && cardCallbackData != null
                                && cardCallbackData.getTarget() != null && cardCallbackData.getTarget().getPageAttributes() != null
                                && cardCallbackData.getTarget().getPageAttributes().getContentType() != null
                                && !cardCallbackData.getTarget().getPageAttributes().getContentType().contains("episode")) {
                            EventPayload.getInstance().setSectionName(((Section) sourceItem).getSectionInfo().getName());
                        }
                        // "-1" is the fallback both for the event title and for the media content
                        // type when the card lacks them.
                        String defaultValue = "-1";
                        if (cardCallbackData != null && cardCallbackData.getTarget() != null && cardCallbackData.getTarget().getPageAttributes() != null) {
                            analyticsHelper.setMediaContentType(cardCallbackData.getTarget().getPageAttributes().getMediaContentType() != null
                                    ? cardCallbackData.getTarget().getPageAttributes().getMediaContentType() : "-1");
                        }
                        // The Recommendations event is logged with screen name, card title and
                        // media content type before navigation, so it carries the values set just
                        // above.
                        AnalyticsTracker.getInstance().logEventToProviders("Recommendations",
                                analyticsHelper.buildEventData(analyticsHelper.getScreenName(),
                                        cardCallbackData != null && cardCallbackData.getDisplay() != null && cardCallbackData.getDisplay().getTitle() != null
                                                ? cardCallbackData.getDisplay().getTitle() : defaultValue, analyticsHelper.getMediaContentType()));
                        EventPayload.getInstance().setPageName("Details");
                        EventPayload.getInstance().setSourceScreen("carousel");
                        // Navigation is delegated to NavigationUtils along with the screen name
                        // from getScreenName, the section's tracking id and the current language
                        // code.
                        NavigationUtils.handleCardClick(ContentListFragment.this, getActivity(), cardCallbackData,getScreenName(), trackingId,AnalyticsHelper.getInstance().getLanguageCode());
                    }
                }
            }

            @Override
            public void onCardAction(Object cardData,int actionID,View view,int actionSource) {
                downloadTracker = OTTApplication.instance.getDownloadTracker();

                if (actionSource == 77 && listController != null) {
                    if (cardData == null || !(cardData instanceof Card)) return;
                    Card downloadCard = (Card) cardData;

                    if (downloadCard.getTarget() == null ||
                            TextUtils.isEmpty(downloadCard.getTarget().getPath())) return;

                    // Stored before the login check so that the sign-in or sign-up screen receives
                    // this path. onDownloadStatusChanged and the polling log also compare against
                    // it.
                    downloadPath = downloadCard.getTarget().getPath();

                    // A user who is not logged in gets a sign-in prompt. Button 0 resumes
                    // playback, button 1 opens sign-in and button 2 opens sign-up, both passing
                    // downloadPath and code 9.
                    if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null) {
                        HashMap sectionMap = new HashMap();
                        sectionMap.put("msg1",getResources().getString(R.string.unlock_downloads));
                        sectionMap.put("msg2",getResources().getString(R.string.download_message_without_login));
                        NavigationUtils.showDialog(getActivity(), DialogType.SIGNIN_SIGNUP_INFO_DIALOG, sectionMap, new ItemClickListener() {
                            @Override
                            public void itemClicked(boolean isTrue, int type, int position) {
                                ((MainActivity) getActivity()).signinPopupVisible = false;
                            }

                            @Override
                            public void itemClicked(boolean isTrue, int buttonType, HashMap map) {
                                ((MainActivity) getActivity()).signinPopupVisible = false;
                                if (buttonType == 0) {
                                    ((MainActivity) getActivity()).togglePlaystate(true);
                                    return;
                                }
                                RemoteConfigLoader.debugMode = true;
                                if (buttonType == 1){
                                    AnalyticsHelper.getInstance().setSource("player");
                                    NavigationUtils.openLoadScreenWithSubtitle(getActivity(), ScreenType.SIGNIN, AppUtils.navFromPlayer, downloadPath,9);
                                } else if (buttonType == 2){
                                    NavigationUtils.openLoadScreenWithSubtitle(getActivity(), ScreenType.SIGNUP2, AppUtils.navFromPlayer, downloadPath,9);
                                }
                            }
                        });
                        return;
                    }

                    // isDownloaded is a string flag; only "true", in any case, counts as already
                    // downloaded.
                    if (downloadCard.getIsDownloaded() != null && downloadCard.getIsDownloaded().equalsIgnoreCase("true")) {
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.video_already_downloaded), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // The check uses the static list as last loaded and applies only when offline
                    // downloads are enabled. For example, with a limit of 5 and five entries
                    // loaded, the next request is refused.
                    int downloadCount = downloadedItems.size();
                    if (RemoteConfigLoader.enableOfflineDownloads && downloadCount >=  RemoteConfigLoader.offlineDownloadsLimit) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.download_limit_reached), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!DownloadUtils.isNetworkAvailable(getActivity())) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (lastErrorMessage.startsWith("You need subscription")) {
                        if (lastErrorMessage == null || lastErrorMessage.equalsIgnoreCase("")) return;
                        Toast.makeText(getActivity(), getResources().getString(R.string.need_subscription_to_download_video), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Setting isPaused blocks card clicks (see onCardClicked) from this point on.
                    OTTApplication.isPaused = true;
                    DownloadUtils.startOfflineDownload(downloadCard, getActivity(), ContentListFragment.this);

                } else if (listController != null && actionSource == 78){
                    // The tracker pauses every download while the cancel dialog is open;
                    // cancelDownload resumes them whichever button is chosen.
                    if (downloadTracker != null && (cardData instanceof  Card)) {
                        downloadTracker.pauseDownloads(requireActivity());
                        cancelDownload((Card) cardData);
                    }
                }
            }
        }, pagePath, getActivity());
        // Reset before the arguments are read, so a missing pageType key leaves it empty.
        // getScreenName maps an empty value to "", and onResume treats it as a non-player page.
        pageType = "";


        // Any exception while reading the arguments is swallowed. setupToolbar and setupAdapter
        // below still run, so the list stays empty with progress shown.
        if (bundle != null) {
            try {
                // Path, origin, page type and ad config are read only when a section item is
                // present; the screen title is read regardless.
                if (bundle.containsKey(AppUtils.sectionItem)) {
                    Parcelable sourceObject = null;

                    try {
                        sourceObject = bundle.getParcelable(AppUtils.sectionItem);
                    } catch (Exception ex) {
                        // An unreadable item is treated as absent
                        sourceObject = null;
                    }

                    if (bundle.containsKey(AppUtils.targetPath))
                        pagePath = bundle.getString(AppUtils.targetPath);
                    if(bundle.containsKey(AppUtils.navFrom))
                        navFrom=bundle.getString(AppUtils.navFrom);

                    if (bundle.containsKey(AppUtils.pageType)) {
                        pageType = bundle.getString(AppUtils.pageType);

                        // Details and Player pages hide the fragment's own logo, title and app
                        // bar.
                        if (pageType != null && (pageType.equalsIgnoreCase(PageType.Details.getValue()) ||
                                pageType.equalsIgnoreCase(PageType.Player.getValue()))) {
                            if(toolbarLogo != null)
                                toolbarLogo.setVisibility(View.GONE);
                            if (toolbarTitle != null)
                                toolbarTitle.setVisibility(View.GONE);
                            if(appBarLayout != null)
                                appBarLayout.setVisibility(View.GONE);
                        }
                    }
                    if (bundle.containsKey("adUrlResponse"))
                        adUrlResponse = bundle.getParcelable("adUrlResponse");

                    // For a Section source, the paging cursor and tracking id are copied from its
                    // data. If it has no cards but more exist, the first batch is fetched as a
                    // next-page request; otherwise its cards are shown at once and ads are
                    // scheduled.
                    if (sourceObject instanceof Section) {
                        sourceItem = (Section) sourceObject;
                        lastIndex = ((Section) sourceItem).getSectionData().getLastIndex();
                        hasMoreData = ((Section) sourceItem).getSectionData().getHasMoreData();
                        Section.SectionData sectionData = ((Section) sourceObject).getSectionData();
                        if(sectionData != null && sectionData.getMyRecoTrackingId() != null)
                            trackingId = sectionData.getMyRecoTrackingId();
                        if (sectionData != null) {
                            if (items != null)
                                items.clear();
                            if (sectionData.getCards() != null && sectionData.getCards().size() == 0 && hasMoreData) {
                                loadContent(true);
                            } else {
                                items.addAll(sectionData.getCards());
                                sectionCode = ((Section) sourceItem).getSectionInfo().getCode();
                                updateRecyclerLayout();
                                refreshListData();
                                setProgressVisible(false);
                                if(adUrlResponse != null && DownloadUtils.nativeAdsEnabled){
                                    scheduleAds(adUrlResponse);
                                }
                            }

                        }
                    } else if (sourceObject instanceof HeaderItemWithControls) {
                        // For a header source, the full page is fetched from the header's view-all
                        // target path; ads are not scheduled on that path.
                        headerControls = (HeaderItemWithControls) sourceObject;
                        if(headerControls != null && headerControls.getTrackingId() != null)
                            trackingId = headerControls.getTrackingId();
                        loadContent(false);
                    }
                }
                if (bundle.containsKey(AppUtils.screenTitle)) {
                    title = bundle.getString(AppUtils.screenTitle);
                }
            } catch (Exception e) {
                // Malformed arguments are ignored
            }
        }

        // Runs even when the arguments were missing or unreadable, so the adapter is always
        // attached.
        setupToolbar();
        setupAdapter(listController);
    }

    /**
     * Appends one ad row at the end of the list, built from the last element of nativeAds with the
     * bottom ad style. It does this only when both lists are non-empty. The list is refreshed and
     * progress hidden in every case.
     */
    private void appendNativeAd() {
        if(items.size()>0 &&  nativeAds.size()> 0){
            ListController listC = new ListController(AppUtils.POSTER_TYPE_TWO, nativeAds.get(nativeAds.size()-1));
            listC.setAdType(bottomAdStyle);
            listC.setIsads(true);
            items.add(items.size(),listC);
            adsInserted = true;
        }
        updateRecyclerLayout();
        refreshListData();
        setProgressVisible(false);
    }

    /**
     * Asks for confirmation before cancelling. Answer 1 resumes the tracker and, 100 ms later,
     * cancels the matching offline entry, clears the card's download state and shows a toast. Any
     * other answer only resumes the tracker. Nothing happens without a tracker or a non-empty
     * target path.
     */
    private void cancelDownload(Card mediaData) {
        MainActivity mMainActivity = (MainActivity) requireActivity();
        if (downloadTracker != null &&
                mediaData.getTarget() != null && mediaData.getTarget().getPath() != null &&
                !TextUtils.isEmpty(mediaData.getTarget().getPath())) {

            HashMap map = new HashMap();
            map.put("msg1", mMainActivity.getResources().getString(R.string.cancel_download_confirmation));
            NavigationUtils.showDialog(mMainActivity, DialogType.CANCEL_DOWNLOAD_DIALOG,map, new ItemClickListener() {
                @Override
                public void itemClicked(boolean result, int type, int position) {

                }

                @Override
                public void itemClicked(boolean result, int actionType, HashMap map) {
                    if (actionType == 1) {
                        downloadTracker.resumeDownloads(mMainActivity);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // The entry is looked up by path in the static downloaded list;
                                // the lookup yields null when the path is not there.
                                mMainActivity.cancelOfflineDownload(getOfflineDataByPath(mediaData.getTarget().getPath()));
                                if (listController != null)  listController.updateDownloadRemovedCard(mediaData);
                                Toast.makeText(getActivity(), "Downloading is canceled", Toast.LENGTH_LONG).show();
                            }
                        }, 100);
                    } else {
                        downloadTracker.resumeDownloads(mMainActivity);
                    }
                }
            });
        }
    }

    /**
     * Linear scan of the static list comparing target paths case-insensitively; returns the first
     * match or null.
     */
    private OfflineDownloadData getOfflineDataByPath(String path){
        OfflineDownloadData downloadData = null;
        int itemsSize = downloadedItems.size();
        for (int i = 0; i < itemsSize; i++) {
            if (((OfflineDownloadData) downloadedItems.get(i)).getTargetPath().equalsIgnoreCase(path)) {
                downloadData = (OfflineDownloadData) downloadedItems.get(i);
                break;
            }
        }
        return downloadData;
    }

    /**
     * Copies the bottom ad unit and style into fields, then chooses the placement mode. A
     * non-empty adSlot string selects slot mode: for example "3-large,8-small" gives two slots and
     * a request for two ads. Otherwise interval and maxCount, both required, are parsed as
     * integers for interval mode. Nothing happens unless ads and native ads are both enabled.
     */
    private void loadAdsFromPosition(AdUrlType.Position mAdpostion, String adUnitID) {
        if (DownloadUtils.hasAds && DownloadUtils.nativeAdsEnabled) {

            if (mAdpostion.getTop() != null && !mAdpostion.getTop().equalsIgnoreCase("")) {
                mAdpostion.getTop();
            }
            if (mAdpostion.getTopAdStlye() != null && !mAdpostion.getTopAdStlye().equalsIgnoreCase("")) {
                mAdpostion.getTopAdStlye();
            }
            if (mAdpostion.getBottom() != null && !mAdpostion.getBottom().equalsIgnoreCase("")) {
                bottomAdUnitId = mAdpostion.getBottom();
            }
            if (mAdpostion.getBottomAdStlye() != null && !mAdpostion.getBottomAdStlye().equalsIgnoreCase("")) {
                bottomAdStyle = mAdpostion.getBottomAdStlye();
            }

            if (mAdpostion.getAdSlot() != null && !mAdpostion.getAdSlot().equalsIgnoreCase("")) {
                String adSlotCount = mAdpostion.getAdSlot();

                if (adSlotCount != null && !adSlotCount.equalsIgnoreCase("")) {
                    adSlots = adSlotCount.split(",");
                    loadNativeAds(adUnitID, 0,adSlots.length,adSlots,"adSlot");
                }
            } else {
                String interval = null, itemsCount = null;
                if (mAdpostion.getInterval() != null && !mAdpostion.getInterval().equalsIgnoreCase("") && mAdpostion.getMaxCount() != null && !mAdpostion.getMaxCount().equalsIgnoreCase("")) {
                    interval = mAdpostion.getInterval();
                    itemsCount = mAdpostion.getMaxCount();
                    loadNativeAds(adUnitID, Integer.parseInt(interval), Integer.parseInt(itemsCount), null,"interval");
                }
            }
        }
    }

    /**
     * Sends one ad request (loadAds with count 1). When the ad arrives, nativeAds is filled with
     * itemsCount + 1 references to that same ad, and then slots or intervals are inserted
     * according to slotType. A null or empty slotType keeps the ad but inserts nothing.
     */
    private void loadNativeAds(String adUnitID, int interval, int itemsCount, String[] adSlots, String slotType) {
        if (getActivity() == null) return;

        final AdLoader.Builder builder = new AdLoader.Builder(getActivity(), adUnitID);

        if (nativeAds != null) {
            nativeAds.clear();
        }
        if (adLoader != null) {
            adLoader = null;
        }
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                // Every delivered ad is kept so that onDestroy can destroy it, even after
                // nativeAds has been cleared for a newer request.
                loadedNativeAds.add(ad);

                if (nativeAds != null) {
                    nativeAds.clear();
                }
                // The loop runs from 1 to itemsCount + 1 inclusive; for example, itemsCount 2
                // yields three entries, and insertAdSlots uses one fewer than the list size.
                for (int i = 1; i <= itemsCount + 1; i++) {
                    nativeAds.add(ad);
                }
                if(slotType == null || slotType.equalsIgnoreCase("")) {
                    return;
                }
                if(slotType.equalsIgnoreCase("adSlot")) {
                    insertAdSlots(adSlots);
                }else {
                    insertNativeAds(interval);
                }
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Failures are only logged with domain, code and message; the list stays without
                // ads.
                Logger2.log("DFP ADS", "error" + String.format(Locale.getDefault(), "domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage()));
            }
        }).build();
        adLoader.loadAds(new AdRequest.Builder().build(), 1);

    }

    /**
     * Returns at once unless ads are globally enabled. Among the Native entries with a position
     * and a non-empty unit id, the last one wins, because later entries overwrite earlier ones.
     * Loading starts 200 ms later, and only when such an entry was found.
     */
    private void scheduleAds(AdUrlResponse adUrlResponse) {
        if(!DownloadUtils.hasAds) return;
        AdUrlType.Position adPosition = null;
        String unitID = "";
        if (adUrlResponse.getAdUrlTypes() != null && adUrlResponse.getAdUrlTypes().size() > 0) {
            List<AdUrlType> adUrlTypes = adUrlResponse.getAdUrlTypes();
            if (adUrlTypes != null && adUrlTypes.size() > 0) {
                DownloadUtils.hasAds = true;
                for (int i = 0; i < adUrlTypes.size(); i++) {
                    if (adUrlTypes.get(i).getUrlType().equalsIgnoreCase(AdsType.Native.toString())) {
                        if(DownloadUtils.nativeAdsEnabled){
                            if (adUrlTypes.get(i).getPosition() != null && adUrlTypes.get(i).getAdUnitId() != null && !adUrlTypes.get(i).getAdUnitId().equalsIgnoreCase("")) {
                                adPosition = adUrlTypes.get(i).getPosition();
                                unitID = adUrlTypes.get(i).getAdUnitId();
                            }
                        }
                    }
                }
                AdUrlType.Position finalAdPosition = adPosition;
                String finalUnitID = unitID;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (finalAdPosition != null) {
                            if(finalUnitID!=null&&!finalUnitID.equalsIgnoreCase("")){
                                loadAdsFromPosition(finalAdPosition, finalUnitID);
                            }
                        }
                    }
                }, 200);
            }
        }
    }

    /**
     * Reassigns the layout manager and requests a redraw and relayout after items has changed.
     */
    private void updateRecyclerLayout() {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.postInvalidate();
        layoutManager.requestLayout();
    }

    /**
     * The flag passed to setData is true only when the list is non-empty and more pages remain. If
     * the adapter then holds exactly one model more than items (for example 20 items and 21
     * models), the data is set again with the flag false.
     */
    private void refreshListData() {
        if (!items.isEmpty() && hasMoreData)
            listController.setData(items, AppUtils.POSTER_TYPE_TWO, true);
        else
            listController.setData(items, AppUtils.POSTER_TYPE_TWO, false);
        if (items != null && items.size() + 1 == listController.getAdapter().getCopyOfModels().size())
            listController.setData(items, AppUtils.POSTER_TYPE_TWO, false);
    }

    /**
     * Runs on the UI thread and first cancels any pending reload. started marks the download in
     * progress and schedules a reload in 1500 ms. completed marks it complete, and neither clears
     * both flags.
     */
    private void setDownloadState(boolean completed, boolean started)  {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if(refreshHandler!=null) refreshHandler.removeCallbacks(refreshRunnable);
                if (completed) {
                    downloadInProgress = false;
                    downloadComplete = true;
                } else if (started) {
                    downloadInProgress = true;
                    downloadComplete = false;
                    if(refreshHandler!=null) refreshHandler.postDelayed(refreshRunnable,1500);
                } else {
                    downloadInProgress = false;
                    downloadComplete = false;
                }
            }
        });
    }

    /**
     * Player pages map to the recommendations page name and the view-all label maps to itself; any
     * other or empty pageType gives "".
     */
    public String getScreenName() {
        String source = "";
        if(pageType != null && pageType.trim().length()>0){
            if (pageType.equalsIgnoreCase(PageType.Player.getValue())) {
                return AnalyticsTracker.recommendationsPageName;
            } else if (pageType.equalsIgnoreCase(AnalyticsTracker.viewAllLabel)) {
                return AnalyticsTracker.viewAllLabel;
            }
        }else{
            return source;
        }
        return source;
    }

    /**
     * Requires the toolbar views from onCreateView. The logo acts as a back button, and a click is
     * ignored once the fragment is detached from its activity.
     */
    public void setupToolbar() {
        toolbarTitle.setText(title);

        toolbarLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() == null) return;

                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Places the first ad at position interval and each next one interval + 1 further on, so
     * interval content items separate the ads. For example, with interval 5, 12 items and 4 ads,
     * ads go to 5 and 11; the third target, 17, exceeds the size of 14, and every later ad is
     * skipped as well because the index no longer advances. Existing ad rows are not removed
     * first.
     */
    public void insertNativeAds(int interval) {
        if (nativeAds.size() <= 0) return;

        int index = interval;
        for (Object item : nativeAds) {
            ListController listC = new ListController(AppUtils.POSTER_TYPE_TWO, (NativeAd) item);
            listC.setIsads(true);
            if (index <= items.size()) {
                items.add(index, listC);
                index += interval + 1;
            }
        }
        updateRecyclerLayout();
        refreshListData();
        setProgressVisible(false);
    }

    /**
     * Removes all existing ad rows, then inserts one ad per slot. The i-- after each removal
     * re-checks the element that has shifted into the freed index.
     */
    public void insertAdSlots(String[] adSlots) {
        if(nativeAds.size()<=0)return;

        if(items!=null&&items.size()>0&&DownloadUtils.nativeAdsEnabled){
            for(int i=0;i<items.size();i++){
                if(i>=items.size())
                    continue;
                if(items.get(i) instanceof ListController && ((ListController) items.get(i)).isIsads()){
                    items.remove(i);
                    i--;
                }

            }
        }
        // nativeAds holds slots + 1 entries, so this loop covers each slot once. The position is
        // shifted by i to account for ads already inserted: for "3-large,8-small" the ads land at
        // 3 and 9, which is just before the content item that was originally at 8. A position
        // beyond the current size is skipped.
        for(int i=0;i<nativeAds.size()-1;i++){
            int size = items.size();
            String []adslotArr = adSlots[i].split("-");
            int slotIndex = Integer.parseInt(adslotArr[0]);
            String slotadSlotsType = adslotArr[1];
            int index = slotIndex+i;
            ListController listC = new ListController(AppUtils.POSTER_TYPE_TWO,nativeAds.get(i),getActivity());
            listC.setAdType(slotadSlotsType);
            listC.setIsads(true);
            if(index<=size)
                items.add(index,listC);
        }
        // The bottom ad is appended only when the bottom value is the string "true" and no bottom
        // ad has been appended yet.
        if(bottomAdUnitId.equalsIgnoreCase("true")
                && adsInserted == false){
            appendNativeAd();
        }
    }

    /**
     * Chooses the request source: a Section supplies its code and pagePath, a header supplies its
     * code and view-all path, and with neither only paging continues, using the stored code and
     * path. pageScrolled false fetches the whole page and replaces items; true fetches the section
     * from lastIndex and appends.
     */
    public void loadContent(final boolean  pageScrolled) {
        String targetPath = "";
        String sCode = "";
        if(sourceItem != null && sourceItem instanceof Section)
        {
            sCode = ((Section)sourceItem).getSectionInfo().getCode();
            targetPath = pagePath;
        } else if (headerControls != null){
            sCode = sectionCode != null ? sectionCode : headerControls.getCode();
            targetPath = headerControls.getControls().getViewAllTargetPath();
        }
        else {
            // Without a Section or header source a full reload is not possible, so only
            // scroll-triggered paging proceeds.
            if (!pageScrolled)
                return;
            sCode = sectionCode != null ? sectionCode : "";
            targetPath = pagePath != null ? pagePath : "";
        }
        if (!pageScrolled) {
            SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getPageContent(targetPath, new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {
                @Override
                public void onSuccess(ContentPage mediaContentPage) {
                    handleContentPage(mediaContentPage);
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error mError) {
                    if (getActivity() == null) return;
                    setProgressVisible(false);
                    // The error view is shown only for a full load; a failed page fetch is just
                    // logged and the existing list stays.
                    if (!pageScrolled)
                        showError(mError, true, mError.getMessage(), "");
                    Logger2.logError(tag, "on failure");
                }

                public void handleContentPage(ContentPage mediaContentPage) {
                    setProgressVisible(false);
                    if (getActivity() == null) return;
                    // A page-level error is shown through the favorites state view with the
                    // error's message and description, and the list is left unchanged.
                    if (mediaContentPage.getError() != null) {
                        showFavoritesState(true, mediaContentPage.getError().getMessage(), mediaContentPage.getError().getDetails().getDescription(), null, null);
                        return;
                    }
                    // Only the first PageData entry is read. lastIndex is always overwritten,
                    // while hasMoreData changes only when the response carries a value.
                    lastIndex = ((PageData<Section>) mediaContentPage.getPageData().get(0)).getSection().getSectionData().getLastIndex();
                    if (((PageData<?>) mediaContentPage.getPageData().get(0)).getSection().getSectionData().getHasMoreData() != null)
                        hasMoreData = ((PageData<Section>) mediaContentPage.getPageData().get(0)).getSection().getSectionData().getHasMoreData();
                    // Clearing also drops any ad rows; this path does not schedule ads again.
                    if (items != null)
                        items.clear();
                    items.addAll(((PageData<Section>) mediaContentPage.getPageData().get(0)).getSection().getSectionData().getCards());

                    sectionCode = ((PageData<Section>) mediaContentPage.getPageData().get(0)).getSection().getSectionInfo().getCode();
                    updateRecyclerLayout();
                    refreshListData();
                }
            });
        } else {
            SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getPageSectionContent(targetPath, sCode, lastIndex, pageSize, null, null, new MediaCatalogManager.MediaCatalogCallback<List<Section.SectionData>>() {
                @Override
                public void onSuccess(List<Section.SectionData> sectionDataList) {
                    handleSectionList(sectionDataList);
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error mError) {
                    if (getActivity() == null) return;
                    setProgressVisible(false);
                    if (!pageScrolled)
                        showError(mError, true, mError.getMessage(), "");
                    Logger2.logError(tag, "on failure");
                }

                public void handleSectionList(List<Section.SectionData> sectionDataList) {
                    Logger2.log("testtt", "2");
                    if (getActivity() == null) return;
                    setProgressVisible(false);
                    // An empty response leaves items, the cursor and hasMoreData unchanged.
                    if(sectionDataList == null || sectionDataList.size() < 1) return;
                    lastIndex = sectionDataList.get(0).getLastIndex();
                    hasMoreData = sectionDataList.get(0).getHasMoreData();
                    items.addAll(sectionDataList.get(0).getCards());
                    // The empty state appears only when nothing at all has been collected, which
                    // can happen on the first page of a Section that started with no cards.
                    if (items == null || items.size() < 1) {
                        showEmptyState(true, getActivity().getResources().getString(R.string.nocontent), "");
                        return;
                    }
                    updateRecyclerLayout();
                    refreshListData();

                    //Native ads Scheduling
                    if(adUrlResponse != null && DownloadUtils.nativeAdsEnabled){
                        scheduleAds(adUrlResponse);
                    }
                }
            });
        }
    }

    /**
     * Clears the shared view pool and detaches the old adapter first, so no view holders from a
     * previous adapter are reused with the controller's adapter.
     */
    public void setupAdapter(ListController listController) {
        recycledViewPool.clear();
        recyclerView.setAdapter(null);

        if(recyclerView != null)
            recyclerView.setAdapter(listController.getAdapter());
    }

    @Override
    public void onAttach(Context context) {
        // The host context must implement ToolbarController; otherwise this cast throws. The
        // controller receives the title in onResume.
        super.onAttach(context);
        toolbarController = (ToolbarController) context;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // swapAdapter with false keeps the existing views instead of removing and recycling them,
        // so the list redraws in place after the configuration change.
        if (layoutManager != null) {
            updateRecyclerLayout();

            if (listController != null) {
                recyclerView.swapAdapter(listController.getAdapter(),false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The views and layout manager must exist before onActivityCreated runs. The offline
        // download list is loaded here, and the progress indicator stays visible until content, an
        // error or the empty state hides it.
        View view = inflater.inflate(R.layout.fragment_linear, container, false);
        appBarLayout = view.findViewById(R.id.appBarLayout);
        toolbar = view.findViewById(R.id.toolBarLayout);
        toolbarLogo = view.findViewById(R.id.toolbar_logo);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        recyclerView = view.findViewById(R.id.fragment_recycler_view);
        KeyboardDismissListener keyboardDismissListener = new KeyboardDismissListener();
        // The same listener is registered for touches and for scrolling.
        recyclerView.addOnItemTouchListener(keyboardDismissListener);
        recyclerView.addOnScrollListener(keyboardDismissListener);
        errorLayout = view.findViewById(R.id.errorLayout);
        errorTitle = view.findViewById(R.id.errortitle);
        errorSubtitle = view.findViewById(R.id.errorsubtitle);
        errorRetry = view.findViewById(R.id.errorretry);
        errorImage = view.findViewById(R.id.imageView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        bindViews(view);

        // Setup the RecyclerView
        layoutManager = new LinearLayoutManager(getActivity());
        recycledViewPool = new RecyclerView.RecycledViewPool();
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(5, 5, 5, 20,false);
        recyclerView.addItemDecoration(spacingItemDecoration);
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.setLayoutManager(layoutManager);

        if(getActivity() != null)
            new DownloadUtils.OfflineDownloadLoadTask(this, "", false, getActivity()).execute();

        // Load the next page while more data is available
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int totalItemsCount, RecyclerView view) {
                Logger2.logError(ContentListFragment.class.getName(), "Scroll Listener :total item count" + totalItemsCount);
                if (hasMoreData)
                    loadContent(true);
                else
                    setProgressVisible(false);
            }
        });

        setProgressVisible(true);
        return view;
    }


    // Show the error view
    public void showError(com.evberen.ottsdk.model.Error mError, boolean showEnable, String title, String Subtitle) {
        if (errorLayout != null)
            errorLayout.setVisibility(showEnable ? View.VISIBLE : View.GONE);
        errorTitle.setText(title);
        errorSubtitle.setText(Subtitle);
        recyclerView.setVisibility(showEnable ? View.GONE : View.VISIBLE);
        errorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setProgressVisible(true);
                loadContent(false);
            }
        });

        if (mError != null && mError.getCode() == 404) {
            errorImage.setImageResource(R.drawable.error_404_image);
            errorTitle.setText(getActivity().getResources().getString(R.string.pagenot_found));
            errorSubtitle.setText(getActivity().getResources().getString(R.string.pagenot_available));
        }
    }

    // Show the empty state view
    public void showEmptyState(boolean showEnable, String title, String Subtitle) {
        if (errorLayout != null)
            errorLayout.setVisibility(showEnable ? View.VISIBLE : View.GONE);
        errorTitle.setText(title);
        errorSubtitle.setText(Subtitle);
        recyclerView.setVisibility(showEnable ? View.GONE : View.VISIBLE);
        errorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setProgressVisible(true);
                loadContent(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every pending message stops the download polling loop, and each ad ever loaded
        // by this fragment is destroyed.
        if(refreshHandler!=null){
                refreshHandler.removeCallbacksAndMessages(null);
        }
        for (NativeAd ad : loadedNativeAds) {
            ad.destroy();
        }
        loadedNativeAds.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Non-player pages reset MainActivity's partner toolbar and main toolbar; the title is
        // passed to the toolbar controller on every resume.
        if (!pageType.equalsIgnoreCase(PageType.Player.getValue())) {
            ((MainActivity) getActivity()).enablePartnerTollBar(false);
            ((MainActivity) getActivity()).setPartnerheaderTitleAndLogo("");
            Objects.requireNonNull(getActivity()); ((MainActivity) getActivity()).updateToolBar(false, "",false);
        }
        toolbarController.setTitle(title);
    }

    /**
     * Replaces the static list with the loaded entries and pushes their progress into the
     * controller. The loop cancels the pending reload before checking each entry and posts a new
     * one 1.5 s later at the first entry still in progress, then stops. For example, with done,
     * running, done, exactly one reload is posted.
     */
    public void onDownloadsLoaded(List<OfflineDownloadData> downloadedItemsList) {

        this.downloadedItems.clear();
        this.downloadedItems.addAll(downloadedItemsList);

        for (OfflineDownloadData offlineDownloadData : downloadedItemsList) {
            if(refreshHandler == null) continue;
            refreshHandler.removeCallbacks(refreshRunnable);
            if (Boolean.TRUE.equals(offlineDownloadData.getDownloadInProgress())) {//Mean downloading not completed
                refreshHandler.postDelayed(refreshRunnable, 1500);
                break;
            }
        }

        if (listController != null) {
            listController.setType(AppUtils.POSTER_TYPE_TWO);
            listController.updateOfflineDownloadProgress(downloadedItemsList);
        }
    }

    @Override
    public void onDownloadStatusChanged( boolean completed, boolean started, String pathId) {
        if (getActivity() != null) {
            try {
                if (completed) {
                    Toast.makeText(getActivity(), "Content downloaded successfully", Toast.LENGTH_SHORT).show();

                    // Only completion of the most recently requested path marks it complete;
                    // completion of any other path clears both flags.
                    if (pathId.equalsIgnoreCase(downloadPath))
                        downloadComplete = true;
                    else {
                        downloadComplete = false;
                        downloadInProgress = false;
                    }

                    JSONObject putObj = new JSONObject();

                    putObj.put("path", pathId);
                    OttSDK.getInstance().getMediaManager().updateOfflineDownload(putObj, new MediaCatalogManager.MediaCatalogCallback<String>() {
                        @Override
                        public void onSuccess(String aVoid) {
                            downloadInProgress = false;
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error mError) {
                            downloadInProgress = false;
                            downloadComplete = false;
                        }
                    });
                    pendingDownloadPaths.remove(pathId);
                } else if (started) {
                    downloadInProgress = true;
                    setDownloadState(false, true);
                    pendingDownloadPaths.add(pathId);
                } else {
                    downloadInProgress = false;
                    downloadComplete = false;
                    pendingDownloadPaths.remove(pathId);
                }
            } catch (Exception ex) {
                // A failure while building or sending the JSON update clears both flags; the path
                // stays in the pending list.
                downloadInProgress = false;
                downloadComplete = false;
            }


        }
    }

}
