package com.evberen.ott.player;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import androidx.fragment.app.Fragment;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;
import com.evberen.analytics.plugin.impl.StateMachine;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.MainActivity;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.player.cast.CollapseListener;
import com.evberen.ott.plugin.Ott_YuppAnalytics;
import com.evberen.ott.plugin.utils.Ott_AdPosition;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.OTTAnalytics;
import com.evberen.ott.utils.UiUtils;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.LocationInfo;
import com.evberen.ottsdk.model.ads.AdUrlResponse;
import com.evberen.ottsdk.model.stream.StreamResponse;
import com.evberen.ottsdk.utils.DeviceUtils;
import java.util.UUID;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that plays streams through ExoPlayer, inserts IMA ads into the media source and builds
 * the custom data sent with Chromecast loads. Across this class, "-1" is the placeholder for any
 * value that is not known.
 */
public class ExoPlayerFragment extends Fragment implements PlayerControlView.NextVideoListener, AdapterCallbacks, PlayerControlView.AutoPlayListener, Player.Listener, com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener, PlayerControlView.Listner, CollapseListener, MediaSourceFactory, DataSource.Factory, MediaSourceEventListener {

    public static final String TAG = ExoPlayerFragment.class.getSimpleName();
    public ExoPlayer player;
    public PlayerControlView mPlayerControlView;
    String navigationFrom = "";
    /**
     * Stays "-1" until set, and is sent as is in the cast contentMetaData.
     */
    String isSubscribed = "-1";
    String mUrl = "";

    public ContentPage contentPageItem;
    StreamResponse streamResponseObject;
    public OTTAnalytics mOttAnalytics;
    public Ott_YuppAnalytics yuppAnalytics;

    private AdUrlResponse adUrlResponse;
    private MediaSource mediaSource;
    /**
     * Raw ad tag last handed to the ads loader, before getUpdatedAdTag changes it. When a
     * different tag arrives, the loader is released so it is not reused for the new one.
     */
    private Uri loadedAdTagUri;
    private AdsLoader adsLoader;
    AdEvent.AdEventListener imaAdEventListener;

    private Ott_AdPosition adPosition;

    public String streamType = "";
    private boolean playAds = true;

    public boolean isLive;

    public boolean isPlayingAd = false;
    public boolean isAdLoaded = false;
    private boolean isComingFromBackground = false;
    private String adType = "";

    @SuppressLint("SuspiciousIndentation")
    private JSONObject formCustomJsonForChromecast(String streamResponse, String autoPlay) {
        JSONObject customData = new JSONObject();

        OttSDK ottSDK = OttSDK.getInstance();
        if (ottSDK != null) {
            PreferenceManager preferenceManager = ottSDK.getPreferenceManager();
            if (preferenceManager != null) {
                try {
                    String adUrl = mUrl != null ? mUrl : "-1";
                    String[] hBUrls = adUrl.split(Pattern.quote("?"));
                    if (hBUrls.length > 1) {
                        adUrl = hBUrls[0];
                    }
                    JSONObject streamInfo = new JSONObject(streamResponse);

                    LocationInfo.AnalyticsInfo analyticsInfo = null;
                    LocationInfo.ProductInfo productInfo = null;
                    LocationInfo.IpInfo ipInfo = null;
                    if (preferenceManager.getLocationInfo() != null) {
                        analyticsInfo = preferenceManager.getLocationInfo().getAnalyticsInfo();
                        productInfo = preferenceManager.getLocationInfo().getProductInfo();
                        ipInfo = preferenceManager.getLocationInfo().getIpInfo();
                    }

                    String avodSvodStatus = "-1";
                    if (productInfo != null && productInfo.getParams() != null && productInfo.getParams().getProduct() != null) {
                        avodSvodStatus = productInfo.getParams().getProduct();
                    }
                    String showId = "-1";
                    if (streamResponseObject != null && streamResponseObject.getPageAttributes() != null && !TextUtils.isEmpty(streamResponseObject.getPageAttributes().getTvShowName())) {
                        showId = (streamResponseObject.getPageAttributes().getTvShowName());
                    }
                    String programName = "-1";
                    // The first page-data entry whose pane type is "content" supplies the title. A
                    // null pane type throws, and the catch below then drops every section after
                    // this point.
                    if (contentPageItem != null && contentPageItem.getPageData() != null) {
                        for (int i = 0; i < contentPageItem.getPageData().size(); i++) {
                            if (contentPageItem.getPageData().get(i).getPaneType().equalsIgnoreCase("content")) {
                                programName = contentPageItem.getPageData().get(i).getContent().getTitle();
                                break;
                            }
                        }
                    }


                    ///Location Data
                    JSONObject locationData = new JSONObject();
                    // Each location field falls back to "-1" separately, so a missing LocationInfo
                    // still yields a complete block.
                    locationData.put("HbRate", (analyticsInfo != null && analyticsInfo.getHbRateInMillis() != null) ? analyticsInfo.getHbRateInMillis() : "-1");
                    locationData.put("clientId", preferenceManager.getDeviceUniqueId());
                    locationData.put("authKey", (analyticsInfo != null && analyticsInfo.getAuthKey() != null) ? analyticsInfo.getAuthKey() : "-1");
                    locationData.put("analytics_id", UiUtils.getPrineNixClientId(getContext()));
                    locationData.put("trueIp", (ipInfo != null && ipInfo.getTrueIP() != null) ? ipInfo.getTrueIP() : "-1");
                    locationData.put("countryName", (ipInfo != null && ipInfo.getCountry() != null) ? ipInfo.getCountry() : "-1");
                    locationData.put("state", (ipInfo != null && ipInfo.getRegion() != null) ? ipInfo.getRegion() : "-1");
                    locationData.put("city", (ipInfo != null && ipInfo.getCity() != null) ? ipInfo.getCity() : "-1");
                    locationData.put("environment", UiUtils.getTenantBuildType(getContext()));
                    locationData.put("timeStamp", (analyticsInfo != null && analyticsInfo.getServerTime() != null) ? analyticsInfo.getServerTime() : "-1");
                    locationData.put("subCategory", streamInfo.has("subCategory") ? streamInfo.getString("subCategory") : "-1");
                    locationData.put("grouplistName", showId);
                    customData.put("locationData", locationData);

                    //PlayerMetaData
                    JSONObject playerMetaData = new JSONObject();
                    playerMetaData.put("playerName", "ExoPlayer");
                    playerMetaData.put("playerVersion", "2.18.1");
                    customData.put("playerMetaData", playerMetaData);

                    ///Client Data
                    JSONObject clientMetaData = new JSONObject();
                    clientMetaData.put("connectionType", "WIFI");
                    clientMetaData.put("clientIP", (ipInfo != null && ipInfo.getTrueIP() != null) ? ipInfo.getTrueIP() : "-1" );
                    clientMetaData.put("NWProvider", "");
                    clientMetaData.put("ISProvider", "");
                    clientMetaData.put("deviceType", "androidMobile");
                    clientMetaData.put("deviceClient", "Android Mobile");
                    clientMetaData.put("deviceId",  Device.MOBILE.getValue() != null ? Device.MOBILE.getValue() : "-1");
                    clientMetaData.put("deviceOS", "Android");
                    clientMetaData.put("deviceOSVersion", DeviceUtils.os_version);
                    clientMetaData.put("deviceBrand", Build.BRAND);
                    clientMetaData.put("deviceModel", Build.MODEL);
                    customData.put("clientMetaData", clientMetaData);

                    ///Content Data
                    JSONObject contentMetaData = new JSONObject();
                    contentMetaData.put("channelId", streamInfo.has("channelId") ? streamInfo.getString("channelId") : "-1");
                    contentMetaData.put("channelName", streamInfo.has("networkName") ? streamInfo.getString("networkName") : "-1");
                    // A null id inside analytics info throws here and ends the build early.
                    contentMetaData.put("programId", (streamResponseObject != null && streamResponseObject.getAnalyticsInfo() != null) ? streamResponseObject.getAnalyticsInfo().getId().toString() : "-1");
                    contentMetaData.put("programName", programName);
                    contentMetaData.put("contentType", (streamResponseObject != null && !TextUtils.isEmpty(streamResponseObject.getPageAttributes().getContentType())) ? streamResponseObject.getPageAttributes().getContentType() : "-1");
                    contentMetaData.put("subCategory", streamInfo.has("subCategory") ? streamInfo.getString("subCategory") : "-1");

                    // epgStartTime, epgEndTime and genre are only written when page info exists.
                    // Without it these keys are left out rather than set to "-1".
                    if (contentPageItem != null && contentPageItem.getPageInfo() != null) {
                        contentMetaData.put("genre", (contentPageItem.getPageInfo().getAttributes().getGenre() != null) ? contentPageItem.getPageInfo().getAttributes().getGenre() : "-1");
                        if (contentPageItem.getPageInfo().getAttributes().getStartTime() != null) {
                            contentMetaData.put("epgStartTime", contentPageItem.getPageInfo().getAttributes().getStartTime());
                        } else {
                            contentMetaData.put("epgStartTime", "-1");
                        }
                        if (contentPageItem.getPageInfo().getAttributes().getEndTime() != null) {
                            contentMetaData.put("epgEndTime", contentPageItem.getPageInfo().getAttributes().getEndTime());
                        } else {
                            contentMetaData.put("epgEndTime", "-1");
                        }
                    }


                    if (streamResponseObject != null) {
                        if (streamResponseObject.getAnalyticsInfo() != null) {
                            // The key name is spelled as shown, and receivers read it under that
                            // exact spelling.
                            contentMetaData.put("datCDNetworkaType", (streamResponseObject.getAnalyticsInfo().getDataType() != null) ? streamResponseObject.getAnalyticsInfo().getDataType() : "-1");
                            contentMetaData.put("dataKey", (streamResponseObject.getAnalyticsInfo().getDataKey() != null) ? streamResponseObject.getAnalyticsInfo().getDataKey() : "-1");
                        }

                        if (streamResponseObject.getPageAttributes() != null) {
                            contentMetaData.put("lang", (streamResponseObject.getPageAttributes().getLanguage() != null) ? streamResponseObject.getPageAttributes().getLanguage(): "-1");
                        }

                    }

                    // Tv show name when present, otherwise -1
                    contentMetaData.put("grouplistName", showId );
                    contentMetaData.put("isSubscribed", isSubscribed);
                    contentMetaData.put("CDNetwork", !streamType.isEmpty() ? streamType : "-1");
                    contentMetaData.put("navigationFrom", navigationFrom);
                    // Carries the whole raw stream response string passed in, not a parsed subset.
                    contentMetaData.put("attribute1", streamResponse);
                    contentMetaData.put("attribute2", "-1");
                    contentMetaData.put("attribute3", "-1");
                    customData.put("contentMetaData", contentMetaData);

                    ///User Data
                    JSONObject userMetaData = new JSONObject();
                    if (preferenceManager.getLoggedUser() != null && preferenceManager.getLoggedUser().getUserId() != null) {
                        userMetaData.put("userId", preferenceManager.getLoggedUser().getUserId());
                    } else {
                        userMetaData.put("userId", "-1");
                    }
                    userMetaData.put("boxId", preferenceManager.getDeviceUniqueId());
                    userMetaData.put("partnerId", streamInfo.has("networkId") ? streamInfo.getString("networkId") : "-1");
                    userMetaData.put("partnerName", streamInfo.has("networkName")? streamInfo.getString("networkName") : "-1");
                    customData.put("userMetaData", userMetaData);

                    // VideoMetaData
                    JSONObject videoMetaData = new JSONObject();
                    videoMetaData.put("autoplay", autoPlay);
                    videoMetaData.put("videoList", "");
                    videoMetaData.put("productName", avodSvodStatus);
                    // This is the query-stripped mUrl from above, not an ad URL despite the local
                    // name.
                    videoMetaData.put("streamURL", adUrl != null ? adUrl : "-1");
                    videoMetaData.put("seasonNumber", streamInfo.has("seasonNumber") ? streamInfo.getString("seasonNumber") : "-1");
                    videoMetaData.put("episodeNumber", streamInfo.has("episodeNumber") ? streamInfo.getString("episodeNumber") : "-1");
                    videoMetaData.put("isPromotional", "0");
                    // Live content always reports "-1", and everything else reports "1".
                    videoMetaData.put("vodNumber", ((isLive) ? "-1" : "1"));


                    customData.put("videoMetaData", videoMetaData);
                    ApiUtils.Companion.getUtilApplicationConfigs(getActivity());

                    JSONObject enabledAnalyticsServices = new JSONObject();
                    enabledAnalyticsServices.put("v2", ClientConfiguration.isV2AnalyticsEnabled);
                    enabledAnalyticsServices.put("videograph", ClientConfiguration.isVideographAnalyticsEnabled);
                    customData.put("enabledAnalyticsServices", enabledAnalyticsServices);
                } catch (JSONException | NullPointerException e) {
                }

            }
        } else {
            return null;
        }
        return customData;
    }

    /**
     * Gives a fresh random UUID in its 36-character string form on every call.
     */
    public static String generateRandomStringByUUID() {
        return UUID.randomUUID().toString();
    }

    private void getAdInformation() {
        // Does nothing when ads are off or no ad response is held. When the ad URL is null, any
        // existing loader is released.
        if (playAds && adUrlResponse != null) {
            String adTagUrl = getVideoAdUrl();
            if (adTagUrl != null) {
                Uri adTagUri = Uri.parse(adTagUrl);
                if (!adTagUri.equals(loadedAdTagUri)) {
                    releaseAdsLoader();
                    loadedAdTagUri = adTagUri;
                }
                // If the ad source cannot be built, the exception is swallowed and mediaSource
                // keeps its previous value.
                try {
                    adTagUri = Uri.parse(getUpdatedAdTag(adTagUrl));
                    mediaSource = createAdsMediaSource( mediaSource, adTagUri);
                } catch (Exception e) {
                }

            } else {
                releaseAdsLoader();
            }
        }
    }

    /**
     * Resolution order is a VMAP URL first, then inline VMAP XML wrapped as a data URI, then the
     * updated plain ad tag. Blank or whitespace-only values count as absent. A non-null plain ad
     * URL is still required even when VMAP is what gets returned.
     */
    private Uri getAdTagUri() {
        if (playAds && adUrlResponse != null) {
            String adTagUrl = getVideoAdUrl();
            if (adTagUrl != null) {
                Uri adTagUri = Uri.parse(adTagUrl);
                // Change detection uses the plain ad tag even when a VMAP source is returned
                // below. A VMAP change alone therefore does not release the loader.
                if (!adTagUri.equals(loadedAdTagUri)) {
                    releaseAdsLoader();
                    loadedAdTagUri = adTagUri;
                }

                String vmapUrl = getVmapVideoAdUrl();
                if (vmapUrl != null && vmapUrl.trim().length() > 0) {
                    return Uri.parse(vmapUrl);
                }

                String vmapXmlResponse = getVmapXml();
                if (vmapXmlResponse != null && vmapXmlResponse.trim().length() > 0) {
                    CustomLog.d("DEBUG", "vmap " + vmapXmlResponse);
                    // Wrapping the XML as a text/xml data URI lets IMA read the inline VMAP as if
                    // it were a tag URL.
                    return Util.getDataUriForString("text/xml", vmapXmlResponse);
                }

                return Uri.parse(getUpdatedAdTag(adTagUrl));
            } else {
                return null;
            }

        }
        return null;
    }

    private AdsLoader getAdsLoader(MediaItem.AdsConfiguration adsConfiguration) {

        // Created once and reused for every loader, so ad state keeps flowing into these same
        // fields after a loader is rebuilt.
        if (imaAdEventListener == null) {
            imaAdEventListener = new AdEvent.AdEventListener() {
                @Override
                public void onAdEvent(AdEvent adEvent) {
                    AdEvent.AdEventType adEventType = adEvent.getType();
                    Ad ad = adEvent.getAd();
                    switch (adEventType) {
                        case CLICKED:
                            break;

                        case LOADED:
                            CustomLog.d("DEBUG " + TAG, "Ad Loaded" + " index: " + adType);
                            CustomLog.e("AdEvent ::", "LOADED : ");
                            isAdLoaded = true;
                            if (mPlayerControlView != null) {
                                mPlayerControlView.hide();
                            }

                            break;

                        case STARTED:
                            CustomLog.d("DEBUG " + TAG, "Ad Started");
                            // The ad is only marked as playing when at least one analytics object
                            // exists. Otherwise isPlayingAd stays false and no start is reported.
                            if (mOttAnalytics != null || yuppAnalytics != null) {

                                isPlayingAd = true;
                                if (mPlayerControlView != null) {
                                    mPlayerControlView.isAdHided = false;
                                    mPlayerControlView.hideAdControls();
                                }
                                if (ad != null) {
                                    AdPodInfo adPodInfo = ad.getAdPodInfo();
                                    if (adPodInfo != null) {
                                        // IMA pod index 0 means preroll, -1 means postroll, and
                                        // any other index means midroll. When the ad or its pod
                                        // info is null, adType and adPosition keep their values
                                        // from the previous ad.
                                        int pod = adPodInfo.getPodIndex();
                                        adType = pod == 0 ? "preroll"
                                                : pod == -1 ? "postroll" : "midroll";
                                        adPosition = pod == 0 ? Ott_AdPosition.PREROLL
                                                : pod == -1 ? Ott_AdPosition.POSTROLL : Ott_AdPosition.MIDROLL;
                                        CustomLog.e("AdEvent ::", "STARTED : " + adType);
                                    }
                                }
                                handleAdStarted(adType, adPosition);
                            }

                            break;

                        case PAUSED:
                            CustomLog.d("DEBUG " + TAG, "Ad Paused");
                            CustomLog.e("AdEvent ::", "PAUSED : " + adType);
                            // Clearing the flag here means a RESUMED that follows a user pause is
                            // reported as ADPLAYING, not as a new ad start.
                            isComingFromBackground = false;
                            if (mOttAnalytics != null) {
                                mOttAnalytics.setPlayerStateforAd(StateMachine.PlayerState.ADPAUSED);
                            }
                            break;

                        case RESUMED:
                            CustomLog.d("DEBUG " + TAG, "Ad Resumed");
                            CustomLog.e("AdEvent ::", "RESUMED : " + adType);
                            // When the flag is set, the resume is reported as a fresh start with
                            // the last known type and position.
                            if (isComingFromBackground) {
                                handleAdStarted(adType, adPosition);

                            } else if (mOttAnalytics != null) {
                                mOttAnalytics.setPlayerStateforAd(StateMachine.PlayerState.ADPLAYING);
                            }
                            break;

                        case COMPLETED:
                            CustomLog.d("DEBUG " + TAG, "Ad Ended");
                            CustomLog.e("AdEvent ::", "COMPLETED : " + adType);
                            // COMPLETED, SKIPPED and AD_BREAK_FETCH_ERROR all reset both ad flags.
                            // Only COMPLETED also hides the ad controls.
                            isPlayingAd = false;
                            isAdLoaded = false;
                            if (mPlayerControlView!=null) {
                                mPlayerControlView.hideAdControls();
                            }
                            handleAdEnded(adType);

                            break;

                        case SKIPPED:
                            CustomLog.d("DEBUG " + TAG, "Ad Skipped");
                            CustomLog.e("AdEvent ::", "SKIPPED : " + adType);
                            isPlayingAd = false;
                            isAdLoaded = false;
                            handleAdSkippd(adType);


                            break;

                        case TAPPED:
                            CustomLog.d("DEBUG " + TAG, "Ad TAPPED");
                            CustomLog.e("AdEvent ::", "TAPPED : " + adType);

                            // Assumes the host activity is MainActivity, since the cast would fail
                            // otherwise. Controls toggle only when they exist and the player state
                            // is not 2. In every other case the tap goes to WWL_onClicked.
                            if(mPlayerControlView != null && ((MainActivity) getActivity()).getPlayerCurrentState() != 2) {
                                mPlayerControlView.toggleAdControls();
                            }
                            else {
                                ((MainActivity) getActivity()).WWL_onClicked();
                            }

                            break;
                        // Only resets the flags. No analytics end is sent here, because each ad
                        // already reported its own end.
                        case ALL_ADS_COMPLETED:
                            CustomLog.d("DEBUG " + TAG, "All Ads completed");
                            isPlayingAd = false;
                            isAdLoaded = false;
                            CustomLog.e("AdEvent ::", "ALL_ADS_COMPLETED : " + adType);
                            break;
                        case FIRST_QUARTILE:
                            break;
                        case MIDPOINT:
                            break;
                        case THIRD_QUARTILE:
                            break;
                        case CUEPOINTS_CHANGED:
                            break;
                        // A failed ad-break fetch is reported to analytics as an ad end, so the
                        // session does not stay in an ad state.
                        case AD_BREAK_FETCH_ERROR:
                            CustomLog.d("DEBUG " + TAG, "Ad Error");
                            CustomLog.e("AdEvent ::", "AD_BREAK_FETCH_ERROR : " + adType);
                            isPlayingAd = false;
                            isAdLoaded = false;
                            handleAdEnded(adType);
                            break;
                    }
                }
            };
        }
        // One loader is built per fragment until it is released. The skip button takes focus as
        // soon as it appears, so it can be reached without touch.
        if (adsLoader == null) {
            adsLoader = new ImaAdsLoader.Builder(getContext())
                    .setAdEventListener(imaAdEventListener)
                    .setFocusSkipButtonWhenAvailable(true)
                    .build();
        }

        // The loader is rebound to the current player on every call, so it follows the player even
        // if the player was recreated.
        adsLoader.setPlayer(player);
        return adsLoader;
    }

}
