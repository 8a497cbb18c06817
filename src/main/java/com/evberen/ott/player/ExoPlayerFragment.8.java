package com.evberen.ott.player;

import android.os.Handler;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.gson.JsonObject;
import com.evberen.analytics.plugin.impl.StateMachine;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.player.cast.CollapseListener;
import com.evberen.ott.plugin.Ott_YuppAnalytics;
import com.evberen.ott.plugin.utils.Ott_AdPosition;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.OTTAnalytics;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.ads.AdUrlResponse;
import com.evberen.ottsdk.model.ads.AdUrlType;
import com.evberen.ottsdk.model.stream.StreamResponse;
import com.evberen.ottsdk.model.user.Configs;
import java.util.List;

/**
 * Fragment hosting the ExoPlayer based player, including IMA ad handling and
 * ad analytics reporting.
 */
public class ExoPlayerFragment extends Fragment implements PlayerControlView.NextVideoListener, AdapterCallbacks, PlayerControlView.AutoPlayListener,
        Player.Listener, com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener,
        PlayerControlView.Listner, CollapseListener, MediaSourceFactory, DataSource.Factory, MediaSourceEventListener {
    public static final String TAG = ExoPlayerFragment.class.getSimpleName();
    public StyledPlayerView simpleExoPlayerView;
    public ExoPlayer player;
    public boolean isPlayingAd = false;
    public boolean isAdLoaded = false;
    public Ott_YuppAnalytics yuppAnalytics;
    public ContentPage contentPageItem;
    public PlayerControlView mPlayerControlView;
    public boolean isLive;
    public OTTAnalytics mOttAnalytics;
    AdEvent.AdEventListener imaAdEventListener;
    StreamResponse streamResponseObject;
    private ImaAdsLoader imaAdsLoader;
    private List<AdUrlType> adUrlTypesList;
    private AdUrlResponse adUrlResponse;
    private boolean isComingFromBackground = false;
    private String adType = "";
    private Ott_AdPosition adPosition;
    private String klikkAnalyticsAssetId = "";
    private String klikkAnalyticsPartnerId = "";
    private String klikkAnalyticsUrl = "";
    private String klikkAnalyticsSessionId = "";
    private boolean isKlikVideoViewSent = false;
    private boolean isKlikVideoImpressionSent = false;

    /**
     * Builds a VMAP document from the ad URL list, or returns null when the list is null or empty.
     * adUrlResponse must already be set, since it is dereferenced before any check.
     */
    private String getVmapXml() {
        String vmapXml = null;
        this.adUrlTypesList = adUrlResponse.getAdUrlTypes();
        if (this.adUrlTypesList != null && adUrlTypesList.size() > 0) {
            vmapXml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                    "<vmap:VMAP xmlns:vmap=\"http://www.iab.net/videosuite/vmap\" version=\"1.0\">\n";
            // Every matching entry adds its own break, so two preroll entries give two preroll
            // breaks. Unknown URL types add nothing.
            for (int j = 0; j < adUrlTypesList.size(); j++) {
                if (adUrlTypesList.get(j).getUrlType().equalsIgnoreCase("preurl")
                        || adUrlTypesList.get(j).getUrlType().equalsIgnoreCase("prerollurl")) {
                    vmapXml += getVmapPreXml(getUpdatedAdTag(adUrlTypesList.get(j).getUrl().trim()));
                } else if (adUrlTypesList.get(j).getUrlType().equalsIgnoreCase("posturl")
                        || adUrlTypesList.get(j).getUrlType().equalsIgnoreCase("postrollurl")) {
                    vmapXml += getVmapPostXml(getUpdatedAdTag(adUrlTypesList.get(j).getUrl().trim()));
                } else if (!isLive && (adUrlTypesList.get(j).getUrlType().equalsIgnoreCase("midurl")
                        || adUrlTypesList.get(j).getUrlType().equalsIgnoreCase("midrollurl"))) {
                    String interval = adUrlTypesList.get(j).getPosition().getInterval();
                    String offset = adUrlTypesList.get(j).getPosition().getOffset();
                    String maxCount = adUrlTypesList.get(j).getPosition().getMaxCount();
                    if (this.streamResponseObject != null) {
                        this.streamResponseObject.getAnalyticsInfo().getContentType().equalsIgnoreCase("live");
                    }
                    // Unparsable values fall back to 0
                    int offsetSec = 0;
                    if (offset != null) {
                        try {
                            offsetSec = Integer.parseInt(offset);
                        } catch (NumberFormatException nfe) {
                            offsetSec = 0;
                        }
                    }
                    int intervalSec = 0;
                    if (offset != null) {
                        try {
                            intervalSec = Integer.parseInt(interval);
                        } catch (NumberFormatException nfe) {
                            intervalSec = 0;
                        }
                    }
                    int maxCountInt = 0;
                    if (maxCount != null) {
                        try {
                            maxCountInt = Integer.parseInt(maxCount);
                        } catch (NumberFormatException nfe) {
                            maxCountInt = 0;
                        }
                    }
                    // The first midroll sits at the configured offset with break index 0. The raw
                    // offset string is passed, not the parsed value.
                    if (offsetSec > 0) {
                        vmapXml += getVmapMidXml(getUpdatedAdTag(adUrlTypesList.get(j).getUrl().trim()), offset, 0);
                    }
                    // Repeating midrolls start one interval after the offset, or at the interval
                    // itself when no offset is set.
                    if (intervalSec > 0) {
                        // Content duration in seconds, one hour when unknown
                        long mIntervalsCount = 3600;
                        // Durations of one second or less count as unknown, so the one hour
                        // default is used.
                        if (contentPageItem != null && contentPageItem.getStreamStatus() != null && contentPageItem.getStreamStatus().getTotalDurationInMillis() != null && contentPageItem.getStreamStatus().getTotalDurationInMillis() > 1000) {
                            mIntervalsCount = contentPageItem.getStreamStatus().getTotalDurationInMillis() / 1000;
                        }
                        // The break count is duration divided by interval, capped by maxCount when
                        // maxCount is positive. For example, 1800000 ms gives 1800 s; with an
                        // interval of 600 s that is 3 breaks.
                        mIntervalsCount = (mIntervalsCount / intervalSec);
                        if (maxCountInt > 0 && mIntervalsCount > maxCountInt) {
                            mIntervalsCount = maxCountInt;
                        }
                        int offsetCount = offsetSec;
                        // The loop starts at 1, so count - 1 breaks are added here and a count of
                        // 1 or less adds none. With offset 300, interval 600 and count 3, breaks
                        // fall at 300 (index 0), 900 and 1500.
                        for (int i = 1; i < mIntervalsCount; i++) {
                            offsetCount = offsetCount + intervalSec;
                            vmapXml += getVmapMidXml(getUpdatedAdTag(adUrlTypesList.get(j).getUrl().trim()), "" + offsetCount, i);
                        }
                    }
                }
            }
            vmapXml += "</vmap:VMAP>";
        }
        return vmapXml;
    }

    /**
     * Each analytics sink is reported only when it exists and its own client flag is on. Both may
     * fire for the same ad.
     */
    private void handleAdEnded(String adType) {
        if (yuppAnalytics != null && ClientConfiguration.isVideographAnalyticsEnabled) {
            yuppAnalytics.handleAdEnd(adType);
        }
        if (mOttAnalytics != null && ClientConfiguration.isV2AnalyticsEnabled) {
            mOttAnalytics.handleAdEnd(adType);
        }
    }

    private void handleAdSkippd(String adType) {
        if (yuppAnalytics != null && ClientConfiguration.isVideographAnalyticsEnabled) {
            yuppAnalytics.handleAdSkipped(adType);
        }
        if (mOttAnalytics != null && ClientConfiguration.isV2AnalyticsEnabled) {
            mOttAnalytics.handleAdSkipped(adType);
        }
    }

    /**
     * The V2 sink receives the type string and the Videograph sink the position enum. Both come
     * from the last STARTED event.
     */
    private void handleAdStarted(String adType, Ott_AdPosition adPos) {
        if (mOttAnalytics != null && ClientConfiguration.isV2AnalyticsEnabled) {
            mOttAnalytics.handleAdStart(adType);
        }
        if (yuppAnalytics != null && ClientConfiguration.isVideographAnalyticsEnabled) {

            yuppAnalytics.handleAdStart(adPos);
        }
    }

    /**
     * Sends one klikk stream event by filling the configured URL template. Null or blank events
     * are ignored.
     */
    private void handleKlikkAnalytics(String reportEvent) {
        if (reportEvent != null && reportEvent.trim().length() != 0) {
            // The sent flags are set here, before the request, so they are true even when the
            // request fails.
            if (reportEvent.equalsIgnoreCase("video_impression")) {
                isKlikVideoImpressionSent = true;
            }
            if (reportEvent.equalsIgnoreCase("video_view")) {
                isKlikVideoViewSent = true;
            }
            if (ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext()) != null) {
                Configs applicationConfigs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
                if (applicationConfigs != null && applicationConfigs.getKlikkVideoAnalyticsUrl() != null && applicationConfigs.getKlikkVideoAnalyticsUrl().trim().length() > 0 && !applicationConfigs.getKlikkVideoAnalyticsUrl().trim().equalsIgnoreCase("")) {
                    // Reloaded from configs on each call because the substitutions below overwrite
                    // this field. Without a fresh template, a later event would reuse the earlier
                    // event's values.
                    klikkAnalyticsUrl = applicationConfigs.getKlikkVideoAnalyticsUrl();
                }
                if (reportEvent.trim().length() > 0 && klikkAnalyticsAssetId != null &&
                        klikkAnalyticsAssetId.trim().length() > 0
                        && klikkAnalyticsPartnerId != null && klikkAnalyticsPartnerId.trim().length() > 0 && klikkAnalyticsUrl != null && klikkAnalyticsUrl.trim().length() > 0) {
                    // Fill in the URL template placeholders
                    if (klikkAnalyticsUrl.contains("{{event}}"))
                        klikkAnalyticsUrl = klikkAnalyticsUrl.replace("{{event}}", reportEvent);
                    // When there is no session id, the {{uuid}} placeholder is left in the URL as
                    // is.
                    if (klikkAnalyticsUrl.contains("{{uuid}}") && klikkAnalyticsSessionId != null && klikkAnalyticsSessionId.trim().length() > 0)
                        klikkAnalyticsUrl = klikkAnalyticsUrl.replace("{{uuid}}", klikkAnalyticsSessionId);
                    if (klikkAnalyticsUrl.contains("{{deviceOS}}")) {
                        klikkAnalyticsUrl = klikkAnalyticsUrl.replace("{{deviceOS}}", "android");
                    }
                    if (klikkAnalyticsUrl.contains("{{assetId}}"))
                        klikkAnalyticsUrl = klikkAnalyticsUrl.replace("{{assetId}}", klikkAnalyticsAssetId);
                    // Epoch time is sent in milliseconds.
                    if (klikkAnalyticsUrl.contains("{{epochTime}}"))
                        klikkAnalyticsUrl = klikkAnalyticsUrl.replace("{{epochTime}}", String.valueOf(System.currentTimeMillis()));
                    if (klikkAnalyticsUrl.contains("{{deviceType}}"))
                        klikkAnalyticsUrl = klikkAnalyticsUrl.replace("{{deviceType}}", "mobile");
                    CustomLog.e("klickAnalyticsUrl", " url: " + klikkAnalyticsUrl);

                    ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).sendKlikkCPStreamEvents(klikkAnalyticsUrl, new MediaCatalogManager.MediaCatalogCallback<JsonObject>() {
                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            if (error != null && error.getMessage() != null) {
                                CustomLog.e("klickAnalyticsUrl", " error: " + error.getMessage());
                                // Failures are only reported to CleverTap when both a code and a
                                // message are present.
                                if (error.getCode() != null && error.getMessage() != null) {
                                    AnalyticsUtils.getInstance().trackEventForCleverTap("playback_errors",
                                            AnalyticsManager.getInstance().generateErrorCodes(error.getCode().toString(),
                                                    error.getMessage()));
                                    AnalyticsManager.getInstance().generateUserDataMap(null).
                                            putAll(AnalyticsManager.getInstance().generateErrorMessage(error.getDetails() != null && error.getDetails().getDescription() != null ? error.getDetails().getDescription() : "", error.getMessage()));
                                }
                            }
                        }

                        @Override
                        public void onSuccess(JsonObject jsonObject) {
                            CustomLog.e("klickAnalyticsUrl", " jsonObject: " + jsonObject);
                            if (reportEvent.equalsIgnoreCase("video_impression")) {
                                isKlikVideoImpressionSent = true;
                            }
                            if (reportEvent.equalsIgnoreCase("video_view")) {
                                isKlikVideoViewSent = true;
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * The loader is built only once. A listener created on a later call replaces the field but is
     * not attached to the existing loader.
     */
    private void initAdsLoader() {
        imaAdEventListener = new AdEvent.AdEventListener() {
            @Override
            public void onAdEvent(AdEvent adEvent) {
                AdEvent.AdEventType eventType = adEvent.getType();
                Ad ad = adEvent.getAd();
                switch (eventType) {
                    case LOADED:
                        CustomLog.d("DEBUG " + TAG, "Ad Loaded" + " index:");
                        CustomLog.e("AdEvent ::", "LOADED : ");
                        // Controls are hidden as soon as an ad is loaded, before it starts.
                        isAdLoaded = true;
                        if (mPlayerControlView != null) {
                            mPlayerControlView.hide();
                        }
                        break;
                    case STARTED:
                        CustomLog.d("DEBUG " + TAG, "Ad Started");
                        // Ad state and analytics are only updated when at least one analytics
                        // object exists. Otherwise isPlayingAd stays false for this ad.
                        if (yuppAnalytics != null || mOttAnalytics != null) {
                            isPlayingAd = true;
                            if (mPlayerControlView != null) {
                                mPlayerControlView.isAdHided = false;
                                mPlayerControlView.hideAdControls();
                            }
                            if (getActivity() != null && ((MainActivity) getActivity()).getPlayerCurrentState() == 1) {
                                simpleExoPlayerView.getOverlayFrameLayout().setVisibility(View.VISIBLE);
                            } else if (player != null){
                                if(player.isPlayingAd())
                                    simpleExoPlayerView.getOverlayFrameLayout().setVisibility(View.GONE);
                            }
                            // When the ad or its pod info is missing, adType and adPosition keep
                            // the values from the previous ad.
                            if (ad != null) {
                                AdPodInfo adPodInfo = ad.getAdPodInfo();
                                if (adPodInfo != null) {
                                    // Pod index -1 is the postroll, 0 the preroll
                                    int podIndex = adPodInfo.getPodIndex();
                                    adType = podIndex == -1 ? "postroll" : podIndex == 0 ? "preroll" : "midroll";
                                    adPosition = podIndex == -1 ? Ott_AdPosition.POSTROLL : podIndex == 0 ? Ott_AdPosition.PREROLL : Ott_AdPosition.MIDROLL;
                                    CustomLog.e("AdEvent ::", "STARTED : " + adType);
                                }
                            }
                            handleAdStarted(adType, adPosition);
                        }
                        break;

                    case PAUSED:
                        CustomLog.d("DEBUG " + TAG, "Ad Paused");
                        CustomLog.e("AdEvent ::", "PAUSED : " + adType);
                        // A pause clears the background flag, so the next RESUMED only updates the
                        // player state.
                        isComingFromBackground = false;
                        if (mOttAnalytics != null) {
                            mOttAnalytics.setPlayerStateforAd(StateMachine.PlayerState.ADPAUSED);
                        }

                        break;

                    case RESUMED:
                        CustomLog.d("DEBUG " + TAG, "Ad Resumed");
                        CustomLog.e("AdEvent ::", "RESUMED : " + adType);
                        // A resume marked as coming from the background is reported as a fresh ad
                        // start rather than a state change.
                        if (mOttAnalytics != null && isComingFromBackground) {
                            handleAdStarted(adType, adPosition);
                        } else if (mOttAnalytics != null) {
                            mOttAnalytics.setPlayerStateforAd(StateMachine.PlayerState.ADPLAYING);
                        }
                        break;
                    case COMPLETED:
                        CustomLog.d("DEBUG " + TAG, "Ad Ended");
                        CustomLog.e("AdEvent ::", "COMPLETED : " + adType);
                        // isPlayingAd stays true for one second after completion, so checks made
                        // in that second still see an ad playing. The Handler posts to the looper
                        // of the calling thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isPlayingAd = false;
                            }
                        }, 1000);
                        isAdLoaded = false;
                        if (mPlayerControlView != null) {
                            mPlayerControlView.hideAdControls();
                        }
                        handleAdEnded(adType);
                        // The overlay is hidden only if the player is still in an ad, such as the
                        // next ad of the same pod.
                        if (player!= null&& player.isPlayingAd()) {
                            simpleExoPlayerView.getOverlayFrameLayout().setVisibility(View.GONE);
                        }

                        break;
                    case SKIPPED:
                        CustomLog.d("DEBUG " + TAG, "Ad Skipped");
                        CustomLog.e("AdEvent ::", "SKIPPED : " + adType);
                        // A skip clears isAdLoaded but leaves isPlayingAd unchanged.
                        isAdLoaded = false;
                        handleAdSkippd(adType);
                        break;
                    case TAPPED:
                        CustomLog.d("DEBUG " + TAG, "Ad TAPPED");
                        CustomLog.e("AdEvent ::", "TAPPED : " + adType);
                        // When the controls are missing or the player state is 2, the tap goes to
                        // WWL_onClicked instead of toggling the ad controls.
                        if (mPlayerControlView != null
                                && ((MainActivity) getActivity()).getPlayerCurrentState() != 2) {
                            mPlayerControlView.toggleAdControls();
                        } else {
                            ((MainActivity) getActivity()).WWL_onClicked();
                        }
                        break;
                    // No analytics end is sent here, because each ad already reported its end on
                    // COMPLETED.
                    case ALL_ADS_COMPLETED:

                        CustomLog.d("DEBUG " + TAG, "All Ads completed");
                        isAdLoaded = false;
                        CustomLog.e("AdEvent ::", "ALL_ADS_COMPLETED : " + adType);

                        break;

                    // A failed break fetch is reported as an ad end using the last known adType.
                    // Both flags are cleared at once, without the completion delay.
                    case AD_BREAK_FETCH_ERROR:
                        CustomLog.d("DEBUG " + TAG, "Ad Error");
                        CustomLog.e("AdEvent ::", "AD_BREAK_FETCH_ERROR : " + adType);
                        isPlayingAd = false;
                        isAdLoaded = false;
                        handleAdEnded(adType);
                        simpleExoPlayerView.getOverlayFrameLayout().setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        };
        if (imaAdsLoader == null) {
            // Focusing the skip button lets it be activated from key or D-pad input as soon as it
            // appears.
            imaAdsLoader = new ImaAdsLoader.Builder(getContext())
                    .setAdEventListener(imaAdEventListener)
                    .setFocusSkipButtonWhenAvailable(true)
                    .build();
        }
    }
}
