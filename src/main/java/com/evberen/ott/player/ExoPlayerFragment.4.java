package com.evberen.ott.player;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.evberen.analytics.plugin.impl.StateMachine;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.player.cast.CollapseListener;
import com.evberen.ott.plugin.Ott_YuppAnalytics;
import com.evberen.ott.plugin.utils.Ott_AdPosition;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.MediaCodecCapabilitiesChecker;
import com.evberen.ott.utils.OTTAnalytics;
import com.evberen.ottsdk.model.PageInfo;
import com.evberen.ottsdk.model.stream.Stream;
import com.evberen.ottsdk.model.stream.StreamResponse;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment that plays streams in ExoPlayer with IMA ads, builds media items with DRM, ads and
 * subtitles, and builds the payload for the stream request.
 */
public class ExoPlayerFragment extends Fragment implements PlayerControlView.NextVideoListener, AdapterCallbacks, PlayerControlView.AutoPlayListener, Player.Listener, com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener, PlayerControlView.Listner, CollapseListener, MediaSourceFactory, DataSource.Factory, MediaSourceEventListener {

    public OTTAnalytics mOttAnalytics;

    public Ott_YuppAnalytics yuppAnalytics;
    public PlayerControlView mPlayerControlView;
    public ExoPlayer player;
    public StyledPlayerView simpleExoPlayerView;
    public boolean isCloseCaptionsAvailable = false;
    public boolean isPlayingAd = false;
    public boolean isAdLoaded = false;

    StreamResponse streamResponseObject;
    AdEvent.AdEventListener imaAdEventListener;
    ImaAdsLoader.Builder imaAdsBuilder;
    String defaultCaptions = "";

    private DataSource.Factory mediaDataSourceFactory;
    private ImaAdsLoader imaAdsLoader;
    private AdsLoader adsLoader;

    private ViewGroup adUiViewGroup;
    private boolean isComingFromBackground = false;
    private String adType = "";
    private Ott_AdPosition adPosition;

    /**
     * Wraps the content source in an AdsMediaSource. isPlayingAd is set before any ad event
     * arrives, so callers see an ad in progress from the moment the source is built.
     */
    private MediaSource createAdsMediaSource(MediaSource mediaSource, Uri adTagUri) throws Exception {
        isPlayingAd = true;
        imaAdsBuilder = new ImaAdsLoader.Builder(getActivity());
        imaAdEventListener = new AdEvent.AdEventListener() {

            @Override
            public void onAdEvent(AdEvent adEvent) {
                AdEvent.AdEventType eventType = adEvent.getType();
                Ad ad = adEvent.getAd();
                switch (eventType) {
                    case LOADED:
                        CustomLog.e("AdEvent ::", "LOADED : ");
                        isAdLoaded = true;
                        if (mPlayerControlView != null) {
                            mPlayerControlView.hide(); // lets force hide the control once ad is loaded
                        }
                        break;
                    case STARTED:
                        // Ad-start handling runs only when at least one analytics object exists.
                        // Otherwise isPlayingAd is not set here and the ad controls stay as they
                        // are.
                        if (yuppAnalytics != null || mOttAnalytics != null) {
                            isPlayingAd = true;
                            if (mPlayerControlView != null) {
                                mPlayerControlView.isAdHided = false;
                                mPlayerControlView.hideAdControls();
                            }

                            // In player state 1 the overlay is shown. Otherwise it is hidden while
                            // the player is in an ad.
                            if (getActivity() != null && ((MainActivity) getActivity()).getPlayerCurrentState() == 1) {
                                simpleExoPlayerView.getOverlayFrameLayout().setVisibility(View.VISIBLE);
                            } else if (player != null && player.isPlayingAd()) {
                                simpleExoPlayerView.getOverlayFrameLayout().setVisibility(View.GONE);
                            }

                            if (ad != null) {
                                AdPodInfo adPodInfo = ad.getAdPodInfo();
                                if (adPodInfo != null) {
                                    int podIndex = adPodInfo.getPodIndex();
                                    // IMA reports pod index -1 for the post-roll break and 0 for
                                    // the pre-roll break. Any other index is a mid-roll, so 2 maps
                                    // to "midroll".
                                    adType = (podIndex == -1) ? "postroll" : ((podIndex == 0) ? "preroll" : "midroll");
                                    // adType and adPosition keep their values from the last
                                    // STARTED event. PAUSED, RESUMED, COMPLETED and SKIPPED log
                                    // and report with those values. If the ad or its pod info is
                                    // null, the previous break's values are reused.
                                    adPosition = (podIndex == -1) ? Ott_AdPosition.POSTROLL : ((podIndex == 0) ? Ott_AdPosition.PREROLL : Ott_AdPosition.MIDROLL);
                                    CustomLog.e("AdEvent ::", "STARTED : " + adType);
                                }
                            }
                            handleAdStarted(adType, adPosition);
                        }
                        break;
                    case PAUSED:
                        CustomLog.e("AdEvent ::", "PAUSED : " + adType);
                        // A pause always clears the flag. A later RESUMED then only moves
                        // analytics back to ADPLAYING instead of reporting a fresh ad start.
                        isComingFromBackground = false;

                        if (mOttAnalytics != null) {
                            mOttAnalytics.setPlayerStateforAd(StateMachine.PlayerState.ADPAUSED);
                        }

                        break;
                    case RESUMED:
                        CustomLog.e("AdEvent ::", "RESUMED : " + adType);
                        // While the flag is set, resuming is reported as a new ad start through
                        // handleAdStarted with the stored type and position.
                        if (isComingFromBackground) {
                            handleAdStarted(adType, adPosition);
                        } else {

                            if (mOttAnalytics != null)
                                mOttAnalytics.setPlayerStateforAd(StateMachine.PlayerState.ADPLAYING);
                        }

                        break;
                    case COMPLETED:
                        CustomLog.e("AdEvent ::", "COMPLETED : " + adType);
                        // isPlayingAd stays true for one second after the ad completes, while
                        // isAdLoaded is cleared at once. Checks made in that window still see an
                        // ad in progress. The Handler posts to the looper of the thread that
                        // delivers this event.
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

                        if (player != null && player.isPlayingAd()) {
                            simpleExoPlayerView.getOverlayFrameLayout().setVisibility(View.GONE);
                        }

                        break;

                    case SKIPPED:
                        CustomLog.e("AdEvent ::", "SKIPPED : " + adType);
                        isAdLoaded = false;
                        handleAdSkippd(adType);

                        break;
                    case TAPPED:
                        CustomLog.e("AdEvent ::", "TAPPED : " + adType);
                        // In player state 2, or when there is no control view, a tap goes to the
                        // activity instead of toggling the ad controls.
                        if (mPlayerControlView != null && ((MainActivity) getActivity()).getPlayerCurrentState() != 2) {
                            mPlayerControlView.toggleAdControls();
                        } else {
                            ((MainActivity) getActivity()).WWL_onClicked();
                        }
                        break;
                    case ALL_ADS_COMPLETED:
                        isAdLoaded = false;
                        CustomLog.e("AdEvent ::", "ALL_ADS_COMPLETED : " + adType);
                        break;
                    case AD_BREAK_FETCH_ERROR:
                        CustomLog.e("AdEvent ::", "AD_BREAK_FETCH_ERROR : " + adType);
                        // A fetch error ends the ad state at once, with no delay as on COMPLETED,
                        // and hides the overlay.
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

        // A static VMAP URL takes precedence over inline VMAP XML. When both are empty or null,
        // adsLoader keeps whatever value it already had.
        String staticVastTag = getVmapVideoAdUrl();
        if (staticVastTag != null && staticVastTag.trim().length() > 0) {
            CustomLog.e("DEBUG ::", "Setting AdTagURI");
            adsLoader = new ImaAdsLoader.Builder(getActivity())
                    .setAdEventListener(imaAdEventListener)
                    .setFocusSkipButtonWhenAvailable(true)
                    .build();
        } else {
            String vastTag = getVmapXml();
            if (vastTag != null && vastTag.trim().length() > 0) {
                adsLoader = new ImaAdsLoader.Builder(getActivity())
                        .setAdEventListener(imaAdEventListener)
                        .setFocusSkipButtonWhenAvailable(true)
                        .build();
            }
        }
        adUiViewGroup = new FrameLayout(getActivity());
        simpleExoPlayerView.getOverlayFrameLayout().addView(adUiViewGroup);
        imaAdsLoader.setPlayer(player);

        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(this.mediaDataSourceFactory);
        mediaSourceFactory.setAdViewProvider(simpleExoPlayerView);

        AdsMediaSource adsMediaSource = new AdsMediaSource(mediaSource, null, null, null, (AdsLoader) this.imaAdsLoader, (AdsLoader.AdViewProvider) simpleExoPlayerView);
        MediaItem adsSupportedMediaItem = mediaSource.getMediaItem().buildUpon().setAdTagUri(adTagUri).build();
        return adsMediaSource;
    }

    /**
     * Builds the stream request body from device capabilities. If any step throws, the object is
     * returned holding only the fields put before the failure.
     */
    private JSONObject createDataObjectForStreamPostRequest(PageInfo pageInfo, String correlationId, boolean isCasting, String parentalPIN) {

        JSONObject requestObject = new JSONObject();
        MediaCodecCapabilitiesChecker mediaCodecCapabilitiesChecker = new MediaCodecCapabilitiesChecker();

        try {
            JSONObject additionalData = new JSONObject();
            // The additional_data values are sent as strings, for example "true" or "false", not
            // as JSON booleans.
            additionalData.put("is_casting", String.valueOf(isCasting));
            additionalData.put("include_ads", "true");
            // org.json removes a key that is put with a null value, so a null PIN leaves "pin" out
            // of the request.
            additionalData.put("pin", parentalPIN);
            additionalData.put("network_type", "");

            requestObject.put("additional_data", additionalData);

            Set<String> integerArrayListChannels = mediaCodecCapabilitiesChecker.getAdvancedAudioFormatSupport();

            // Array order follows the set's iteration order.
            requestObject.put("aud_channel", new JSONArray(integerArrayListChannels));

            List<String> availableResolution = mediaCodecCapabilitiesChecker.getSupportedVideoResolutions();

            requestObject.put("res", new JSONArray(availableResolution));

            List<String> canPlayEncryption = mediaCodecCapabilitiesChecker.getSupportedVideoFormats();
            requestObject.put("vid_codec", new JSONArray(canPlayEncryption));

            List<String> supportedDrms = mediaCodecCapabilitiesChecker.getDrmsupportList();
            requestObject.put("drm", new JSONArray(supportedDrms));

            // Each DRM parameter is sent as an array of one element.
            JSONObject drmParams = new JSONObject();
            JSONArray hdcp = new JSONArray();
            hdcp.put(mediaCodecCapabilitiesChecker.getHdcpStatus());
            drmParams.put("hdcp", hdcp);
            JSONArray widevine = new JSONArray();
            widevine.put(mediaCodecCapabilitiesChecker.getWidevineSecurityLevel());
            drmParams.put("widevine_security_level", widevine);
            JSONArray playready = new JSONArray();
            playready.put(mediaCodecCapabilitiesChecker.getPlayReadySecurityLevel());
            drmParams.put("playready_security_level", playready);
            JSONArray clearkey = new JSONArray();
            clearkey.put(mediaCodecCapabilitiesChecker.getClearkeySecurityLevel());
            drmParams.put("clearkey_security_level", clearkey);

            requestObject.put("drm_params", drmParams);

            JSONArray vendor = new JSONArray();
            vendor.put(correlationId);
            requestObject.put("stream_providers", vendor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestObject;
    }

    /**
     * The properties array holds flat key/value pairs. The bound length - 1 drops an unpaired
     * trailing key, so {"a","1","b"} sets only a=1.
     */
    private HttpMediaDrmCallback createMediaDrmCallback(String licenseUrl, String[] keyRequestPropertiesArray) {
        HttpDataSource.Factory licenseDataSourceFactory = buildHttpDataSourceFactory(false);
        HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(licenseUrl, licenseDataSourceFactory);
        if (keyRequestPropertiesArray != null) {
            for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
                drmCallback.setKeyRequestProperty(keyRequestPropertiesArray[i], keyRequestPropertiesArray[i + 1]);
            }
        }
        return drmCallback;
    }

    private MediaItem createMediaItem(Bundle bundle, Uri url) {
        String drmLicenseUrl = bundle.getString("drm_license_url");
        CustomLog.d("Exo_Frag>>", "drmLicenseUrl::" + drmLicenseUrl);
        String[] drmKeyRequestPropertiesArray = bundle.getStringArray("drm_key_request_properties");
        createMediaDrmCallback(drmLicenseUrl, drmKeyRequestPropertiesArray);
        // When the key is present, it must hold a valid UUID string. UUID.fromString throws
        // otherwise.
        UUID drmSchemeUuid = bundle.containsKey("drm_scheme_uuid")
                ? UUID.fromString(bundle.getString("drm_scheme_uuid")) : null;
        // A downloaded copy of this URL takes priority over streaming. The offline item reuses the
        // stored key set id and gets no ads and no subtitles.
        DownloadRequest downloadRequest =
                ((OTTApplication) getActivity().getApplication()).getDownloadTracker().getDownloadRequest(url);
        if (downloadRequest != null) {
            Map<String, String> keyRequestProperties = new HashMap<>();
            if (drmSchemeUuid != null) {
                if (drmKeyRequestPropertiesArray != null) {
                    // Pairs are read as key then value, so the array must have an even length
                    // here.
                    for (int i = 0; i < drmKeyRequestPropertiesArray.length; i += 2) {
                        keyRequestProperties.put(drmKeyRequestPropertiesArray[i], drmKeyRequestPropertiesArray[i + 1]);
                    }
                }
            }
            // The header map stays empty when no DRM scheme is given.
            return new MediaItem.Builder()
                    .setMediaId(downloadRequest.id)
                    .setUri(downloadRequest.uri)
                    .setCustomCacheKey(downloadRequest.customCacheKey)
                    .setMimeType(downloadRequest.mimeType)
                    .setStreamKeys(downloadRequest.streamKeys)
                    .setDrmKeySetId(downloadRequest.keySetId)
                    .setDrmLicenseRequestHeaders(keyRequestProperties)
                    .setDrmUuid(drmSchemeUuid)
                    .setDrmLicenseUri(drmLicenseUrl)
                    .build();
        } else {
            // The MIME type is inferred from the URL. For content that is not DASH, HLS or
            // SmoothStreaming this yields null, and the format is detected from the stream.
            String mimeType = Util.getAdaptiveMimeTypeForContentType(Util.inferContentType(url));

            MediaItem.AdsConfiguration adsConfiguration;
            MediaItem mediaItem;
            if (drmSchemeUuid != null) {
                Map<String, String> keyRequestProperties = new HashMap<>();
                if (drmKeyRequestPropertiesArray != null) {
                    for (int i = 0; i < drmKeyRequestPropertiesArray.length; i += 2) {
                        keyRequestProperties.put(drmKeyRequestPropertiesArray[i], drmKeyRequestPropertiesArray[i + 1]);
                    }
                }
                MediaItem.DrmConfiguration drmConfig = new MediaItem.DrmConfiguration.Builder(drmSchemeUuid)
                        .setLicenseUri(Uri.parse(drmLicenseUrl))
                        .setLicenseRequestHeaders(keyRequestProperties)
                        .build();

                Uri adTagUri = getAdTagUri();
                CustomLog.d("DEBUG", "adtag " + adTagUri);
                if (adTagUri != null) {
                    adsConfiguration = new MediaItem.AdsConfiguration.Builder(adTagUri).build();
                    mediaItem = new MediaItem.Builder().setUri(url).setMimeType(mimeType).setAdsConfiguration(adsConfiguration)
                            .setDrmConfiguration(drmConfig).build();
                } else {
                    // This item has no ad tag, so the ads loader is released before a plain item
                    // is built.
                    releaseAdsLoader();
                    mediaItem = new MediaItem.Builder().setUri(url).setMimeType(mimeType)
                            .setDrmConfiguration(drmConfig).build();
                }
            } else {
                Uri adTagUri = getAdTagUri();
                if (adTagUri != null) {
                    adsConfiguration = new MediaItem.AdsConfiguration.Builder(adTagUri).build();
                    mediaItem = new MediaItem.Builder().setUri(url).setMimeType(mimeType).setAdsConfiguration(adsConfiguration).build();
                } else {
                    releaseAdsLoader();
                    mediaItem = new MediaItem.Builder().setUri(url).setMimeType(mimeType).build();
                }
            }

            List<MediaItem.SubtitleConfiguration> subtitleConfigurations = new ArrayList<>();
            // Captions come only from the first stream. An empty caption list still marks captions
            // as available but adds no subtitle tracks.
            if (streamResponseObject != null && streamResponseObject.getStreams() != null && streamResponseObject.getStreams().size() > 0 && streamResponseObject.getStreams().get(0).getCloseCaptions() != null && streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList() != null) {
                isCloseCaptionsAvailable = true;

                // When no default language is given, defaultCaptions keeps its previous value.
                if (streamResponseObject.getStreams().get(0).getCloseCaptions().getDefaultLang() != null)
                    defaultCaptions = streamResponseObject.getStreams().get(0).getCloseCaptions().getDefaultLang();

                for (int i = 0; i < (streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().size()); i++) {
                    // Each caption file path is resolved to an absolute URI through the catalog
                    // manager.
                    Uri subtitleUri = Uri.parse(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getFilePath()));

                    subtitleConfigurations.add(
                            new MediaItem.SubtitleConfiguration.Builder(subtitleUri)
                                    .setMimeType(getCaptionsMimeType(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getFileType()))
                                    .setLanguage(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getLanguage())
                                    .setSelectionFlags(C.SELECTION_FLAG_DEFAULT) // Selection flags for automatically enabling the text track.
                                    .build());
                }
            }

            // Subtitles are attached only when at least one was built. buildUpon keeps the ads and
            // DRM configuration already set on the item.
            if (subtitleConfigurations.size() > 0)
                return mediaItem.buildUpon().setSubtitleConfigurations(subtitleConfigurations).build();
            else
                return mediaItem;
        }
    }


}
