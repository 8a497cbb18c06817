package com.evberen.ott.player;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.MyRecoManager;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.player.cast.CollapseListener;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Constants;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.stream.Stream;
import com.evberen.ottsdk.model.stream.StreamResponse;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;

public class ExoPlayerFragment extends Fragment implements PlayerControlView.NextVideoListener, AdapterCallbacks, PlayerControlView.AutoPlayListener, Player.Listener, com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener, PlayerControlView.Listner, CollapseListener, MediaSourceFactory, DataSource.Factory, MediaSourceEventListener {
    public static final String TAG = ExoPlayerFragment.class.getSimpleName();
    private FragmentActivity mActivity;
    private TrackSelectionHelper trackSelectionHelper;
    private DataSource.Factory mediaDataSourceFactory;
    private int streamPosition = 0;
    StreamResponse streamResponseObject;

    Object itemObject;
    String defaultCaptions = "";
    public boolean isCloseCaptionsAvailable = false;

    public ContentPage contentPageItem;

    /**
     * Builds the playback source for uri. DRM settings come from the bundle keys
     * "drm_license_url", "drm_key_request_properties" and "drm_scheme_uuid". A downloaded copy
     * takes priority over streaming. Otherwise the container type inferred from the URI picks the
     * factory, and any type not handled below throws IllegalStateException.
     */
    private MediaSource createMediaSource(Bundle bundle, Uri uri) {
        String licenseUrl = bundle.getString("drm_license_url");
        String[] keyRequestPropertiesArray = bundle.getStringArray("drm_key_request_properties");
        HttpMediaDrmCallback drmCallback = createMediaDrmCallback(licenseUrl, keyRequestPropertiesArray);
        // The UUID is parsed only when the key is present. A malformed string makes
        // UUID.fromString throw IllegalArgumentException, and a key mapped to null makes it throw
        // NullPointerException.
        UUID drmSchemeUuid = bundle.containsKey("drm_scheme_uuid")
                ? UUID.fromString(bundle.getString("drm_scheme_uuid")) : null;
        // Without a scheme UUID every source gets DRM_UNSUPPORTED, so protected content fails
        // instead of requesting a license. Multi-session lets the manager hold more than one DRM
        // session at a time, as needed when tracks use different keys.
        DrmSessionManager drmSessionManager =
                drmSchemeUuid == null
                        ? DrmSessionManager.DRM_UNSUPPORTED
                        : new DefaultDrmSessionManager.Builder()
                        .setUuidAndExoMediaDrmProvider(drmSchemeUuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
                        .setMultiSession(true)
                        .build(drmCallback);
        // The fragment must be attached here, because getActivity() is dereferenced without a
        // check. The download lookup is keyed by the same uri that is streamed.
        DownloadRequest downloadRequest =
                ((OTTApplication) ExoPlayerFragment.this.getActivity().getApplication())
                        .getDownloadTracker()
                        .getDownloadRequest(uri);
        // A matching download plays from local storage with the same DRM manager. It skips type
        // inference and caption handling entirely, so isCloseCaptionsAvailable and defaultCaptions
        // are left as they were.
        if (downloadRequest != null) {
            return DownloadHelper.createMediaSource(downloadRequest, mediaDataSourceFactory, drmSessionManager);
        }

        // The type is inferred from the URI path, for example ".mpd" gives DASH, ".m3u8" gives HLS
        // and ".ism" gives SmoothStreaming. Other paths give OTHER and use the progressive
        // factory. An rtsp URI infers the RTSP type, which reaches the default case and throws.
        @C.ContentType final int type = Util.inferContentType(uri);
        MediaSource mediaSource = null;
        switch (type) {
            case C.CONTENT_TYPE_DASH:
                mediaSource =
                        new DashMediaSource.Factory(mediaDataSourceFactory)
                                .setDrmSessionManagerProvider(
                                        mediaItem -> _lambda$createMediaSource$4(drmSessionManager, mediaItem))
                                .createMediaSource(MediaItem.fromUri(uri));
                // Caption handling runs only when the first stream has a non-null caption list,
                // and only streams.get(0) is consulted. The flag is set even when that list is
                // empty.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && streamResponseObject != null && streamResponseObject.getStreams() != null && streamResponseObject.getStreams().size() > 0 && streamResponseObject.getStreams().get(0).getCloseCaptions() != null && streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList() != null) {
                    isCloseCaptionsAvailable = true;
                    MediaSource[] mediaSourceObjs = new MediaSource[streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().size() + 1];
                    mediaSourceObjs[0] = mediaSource;
                    // When the response has no default language, defaultCaptions keeps its
                    // previous value, so a value from an earlier stream can carry over.
                    if (streamResponseObject.getStreams().get(0).getCloseCaptions().getDefaultLang() != null) {
                        defaultCaptions = streamResponseObject.getStreams().get(0).getCloseCaptions().getDefaultLang();
                    }
                    for (int i = 0; i < streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().size(); i++) {
                        Format subtitleFormat = new Format.Builder()
                                .setContainerMimeType(getCaptionsMimeType(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getFileType()))
                                .setLanguage(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getLanguage())
                                .build();
                        Uri subtitleUrl = Uri.parse(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getFilePath()));
                        MediaItem mediaItemSubTitle = new MediaItem.Builder()
                                .setUri(uri)
                                .build();
                    }
                    mediaSource = new MergingMediaSource(mediaSourceObjs);
                }
                break;
            case C.CONTENT_TYPE_SS:
                mediaSource =
                        new SsMediaSource.Factory(mediaDataSourceFactory)
                                .setDrmSessionManagerProvider(
                                        mediaItem -> _lambda$createMediaSource$5(drmSessionManager, mediaItem))
                                .createMediaSource(MediaItem.fromUri(uri));
                // Same caption handling as the DASH branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && streamResponseObject != null && streamResponseObject.getStreams() != null && streamResponseObject.getStreams().size() > 0 && streamResponseObject.getStreams().get(0).getCloseCaptions() != null && streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList() != null) {
                    isCloseCaptionsAvailable = true;
                    MediaSource[] mediaSourceObjs = new MediaSource[streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().size() + 1];
                    mediaSourceObjs[0] = mediaSource;
                    if (streamResponseObject.getStreams().get(0).getCloseCaptions().getDefaultLang() != null) {
                        defaultCaptions = streamResponseObject.getStreams().get(0).getCloseCaptions().getDefaultLang();
                    }
                    for (int i = 0; i < streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().size(); i++) {
                        Format subtitleFormat = new Format.Builder()
                                .setContainerMimeType(getCaptionsMimeType(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getFileType()))
                                .setLanguage(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getLanguage())
                                .build();
                        Uri subtitleUrl = Uri.parse(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getFilePath()));
                        MediaItem mediaItemSubTitle = new MediaItem.Builder()
                                .setUri(uri)
                                .build();
                    }
                    mediaSource = new MergingMediaSource(mediaSourceObjs);
                }
                break;
            case C.CONTENT_TYPE_HLS:
                mediaSource =
                        new HlsMediaSource.Factory(mediaDataSourceFactory)
                                .setDrmSessionManagerProvider(
                                        mediaItem -> _lambda$createMediaSource$6(drmSessionManager, mediaItem))
                                .createMediaSource(MediaItem.fromUri(uri));

                // Same caption handling as the DASH branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && streamResponseObject != null && streamResponseObject.getStreams() != null && streamResponseObject.getStreams().size() > 0 && streamResponseObject.getStreams().get(0).getCloseCaptions() != null && streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList() != null) {
                    isCloseCaptionsAvailable = true;
                    MediaSource[] mediaSourceObjs = new MediaSource[streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().size() + 1];
                    mediaSourceObjs[0] = mediaSource;
                    if (streamResponseObject.getStreams().get(0).getCloseCaptions().getDefaultLang() != null) {
                        defaultCaptions = streamResponseObject.getStreams().get(0).getCloseCaptions().getDefaultLang();
                    }

                    for (int i = 0; i < streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().size(); i++) {
                        Format subtitleFormat = new Format.Builder()
                                .setContainerMimeType(getCaptionsMimeType(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getFileType()))
                                .setLanguage(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getLanguage())
                                .build();
                        Uri subtitleUrl = Uri.parse(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getFilePath()));

                        MediaItem mediaItemSubTitle = new MediaItem.Builder()
                                .setUri(uri)
                                .build();
                    }

                    mediaSource = new MergingMediaSource(mediaSourceObjs);
                }
                break;
            case C.CONTENT_TYPE_OTHER:
                mediaSource =
                        new ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                                .setDrmSessionManagerProvider(
                                        mediaItem -> _lambda$createMediaSource$7(drmSessionManager, mediaItem))
                                .createMediaSource(MediaItem.fromUri(uri));
                // Same caption handling as the DASH branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && streamResponseObject != null && streamResponseObject.getStreams() != null && streamResponseObject.getStreams().size() > 0 && streamResponseObject.getStreams().get(0).getCloseCaptions() != null && streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList() != null) {
                    isCloseCaptionsAvailable = true;
                    MediaSource[] mediaSourceObjs = new MediaSource[streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().size() + 1];
                    mediaSourceObjs[0] = mediaSource;
                    if (streamResponseObject.getStreams().get(0).getCloseCaptions().getDefaultLang() != null) {
                        defaultCaptions = streamResponseObject.getStreams().get(0).getCloseCaptions().getDefaultLang();
                    }
                    for (int i = 0; i < streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().size(); i++) {
                        Format subtitleFormat = new Format.Builder()
                                .setContainerMimeType(getCaptionsMimeType(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getFileType()))
                                .setLanguage(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getLanguage())
                                .build();
                        Uri subtitleUrl = Uri.parse(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getFilePath()));
                        MediaItem mediaItemSubTitle = new MediaItem.Builder()
                                .setUri(uri)
                                .build();
                    }
                    mediaSource = new MergingMediaSource(mediaSourceObjs);
                }
                break;
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
        return mediaSource;
    }

    /**
     * Builds the analytics tag map for a playback. It returns null when mActivity is null. Missing
     * values are reported as "-1". streamUrl must be non-null, because it is split below without a
     * check.
     */
    private Map<String, String> createTags(String metaDataID, String navigationFrom, String streamUrl, String metaData, String isFromSubscribed, String isFromAutoPlay) {
        Map<String, String> tagsMap = new HashMap<>();
        if (mActivity != null) {
            PreferenceManager pref = null;
            OttSDK.getInstance();
            if (OttSDK.getInstance() != null && OttSDK.getInstance().getPreferenceManager() != null) {
                pref = OttSDK.getInstance().getPreferenceManager();
            }
            // Each location field stays "-1" unless the IP info supplies a non-empty value.
            String trueIp = "-1", country = "-1", city = "-1", state = "-1";
            if (pref != null && pref.getIpInfo() != null) {
                trueIp = pref.getIpInfo().getTrueIP() != null && pref.getIpInfo().getTrueIP().length() > 0 ? pref.getIpInfo().getTrueIP() : "-1";
                country = pref.getIpInfo().getCountry() != null && pref.getIpInfo().getCountry().length() > 0 ? pref.getIpInfo().getCountry() : "-1";
                city = pref.getIpInfo().getCity() != null && pref.getIpInfo().getCity().length() > 0 ? pref.getIpInfo().getCity() : "-1";
                state = pref.getIpInfo().getRegion() != null && pref.getIpInfo().getRegion().length() > 0 ? pref.getIpInfo().getRegion() : "-1";
            }

            // A JSONException is swallowed, so myReco keeps only the keys put before the failure.
            // It is sent as tag a2.
            JSONObject myReco = new JSONObject();
            try {
                myReco.put("trackingId", MyRecoManager.getInstance().getTRACKING_ID());
                myReco.put("contentPath", MyRecoManager.getInstance().getTargetPath());
                myReco.put("contentPosition", MyRecoManager.getInstance().getContentPosition());
                myReco.put("originSource", MyRecoManager.getInstance().getOriginSource());
                myReco.put("carouselPosition", MyRecoManager.getInstance().getCarouselPosition());
                myReco.put("originName", MyRecoManager.getInstance().getCarouselTitle());
                myReco.put("myRecoContentId", MyRecoManager.getInstance().getContentId());
                myReco.put("myRecoContentType", MyRecoManager.getInstance().getContentType());
                myReco.put("sourceTab", MyRecoManager.getInstance().getTAB_NAME());
            } catch (JSONException e) {
            }

            // A JSONException anywhere in this block, including one from malformed metaData, skips
            // every remaining put in it. Tags such as contentType, vodStreamPosition, genre and
            // language are then absent rather than "-1", and a1 keeps the raw input string.
            try {
                JSONObject jsonObject = new JSONObject(metaData);
                tagsMap.put("seasonNumber", jsonObject.has("seasonNumber") ? jsonObject.getString("seasonNumber") : "-1");
                tagsMap.put("subCategory", jsonObject.has("subCategory") ? jsonObject.getString("subCategory") : "-1");
                tagsMap.put("channelID", jsonObject.has("channelId") ? jsonObject.getString("channelId") : "-1");
                tagsMap.put("episodeNumber", jsonObject.has("episodeNumber") ? jsonObject.getString("episodeNumber") : "-1");
                tagsMap.put("partnerID", jsonObject.has("networkId") ? jsonObject.getString("networkId") : "-1");
                tagsMap.put("partnerName", jsonObject.has("networkName") ? jsonObject.getString("networkName") : "-1");
                tagsMap.put("contentType", (streamResponseObject != null && !TextUtils.isEmpty(streamResponseObject.getPageAttributes().getContentType())) ? streamResponseObject.getPageAttributes().getContentType() : "-1");
                tagsMap.put("PlayerName", "ExoPlayer_2.18.1");
                tagsMap.put("dataType", (streamResponseObject != null && streamResponseObject.getAnalyticsInfo() != null) ? streamResponseObject.getAnalyticsInfo().getDataType().toString() : "-1");
                tagsMap.put("dataKey", (streamResponseObject != null && streamResponseObject.getAnalyticsInfo() != null) ? streamResponseObject.getAnalyticsInfo().getDataKey().toString() : "-1");
                tagsMap.put("vodStreamPosition", String.valueOf(streamPosition));
                // trackSelectionHelper must already be set. Only JSONException is caught here, so
                // a NullPointerException would escape this method.
                tagsMap.put("audioTrackName", trackSelectionHelper.defaultAudioLanguage);

                String channelName = "-1";
                String epgShowName = "-1";
                // Channel name and program ID are read only from a nested JSONObject under
                // "customDataEPGFields". A value of any other type leaves both at "-1". Note that
                // epgShowName holds the programID field.
                if (jsonObject.has("customDataEPGFields") && jsonObject.get("customDataEPGFields") instanceof JSONObject) {
                    channelName = jsonObject.getJSONObject("customDataEPGFields").has("channelName") ? jsonObject.getJSONObject("customDataEPGFields").getString("channelName") : "-1";
                    epgShowName = jsonObject.getJSONObject("customDataEPGFields").has("programID") ? jsonObject.getJSONObject("customDataEPGFields").getString("programID") : "-1";
                }
                tagsMap.put("programID", epgShowName);
                tagsMap.put("channelName", channelName);
                // These attributes are written into the metadata JSON, not into tagsMap, and reach
                // analytics only inside tag a1. Genre and language are the exceptions and go
                // straight into tagsMap.
                if (streamResponseObject != null && streamResponseObject.getPageAttributes() != null) {
                    if (!TextUtils.isEmpty(streamResponseObject.getPageAttributes().getTvShowName())) {
                        jsonObject.put("grouplistName", streamResponseObject.getPageAttributes().getTvShowName());
                    } else {
                        jsonObject.put("grouplistName", "-1");
                    }
                    if (!TextUtils.isEmpty(streamResponseObject.getPageAttributes().getGenreCode())) {
                        jsonObject.put("genreCode", streamResponseObject.getPageAttributes().getGenreCode());
                    } else {
                        jsonObject.put("genreCode", "-1");
                    }
                    if (!TextUtils.isEmpty(streamResponseObject.getPageAttributes().getLanguageCode())) {
                        jsonObject.put("languageCode", streamResponseObject.getPageAttributes().getLanguageCode());
                    } else {
                        jsonObject.put("languageCode", "-1");
                    }
                    if (!TextUtils.isEmpty(streamResponseObject.getPageAttributes().getTvShowId())) {
                        jsonObject.put("show_id", streamResponseObject.getPageAttributes().getTvShowId());
                    } else {
                        jsonObject.put("show_id", "-1");
                    }
                    if (!TextUtils.isEmpty(streamResponseObject.getPageAttributes().getGenre())) {
                        tagsMap.put("genre", streamResponseObject.getPageAttributes().getGenre());
                    } else {
                        tagsMap.put("genre", "-1");
                    }
                    if (!TextUtils.isEmpty(streamResponseObject.getPageAttributes().getLanguage())) {
                        tagsMap.put("language", streamResponseObject.getPageAttributes().getLanguage());
                    } else {
                        tagsMap.put("language", "-1");
                    }
                    // metaData is reserialized only when page attributes exist. Otherwise a1
                    // carries the caller's string unchanged.
                    metaData = jsonObject.toString();
                }
            } catch (JSONException e) {
            }

            tagsMap.put("metaDataID", metaDataID);
            tagsMap.put("deviceID", Constants.DEVICE_ID.getValue());
            tagsMap.put("navigationFrom", navigationFrom);

            // Vendor, box, user and product tags exist only when the preference manager is
            // available; without it those keys are absent. profileID is added only for a logged-in
            // user, and anonymous users get userID "-1".
            if (pref != null) {
                tagsMap.put("vendorID", pref.getTenantCode());
                tagsMap.put("boxID", pref.getDeviceUniqueId());
                if (pref.getLoggedUser() != null) {
                    tagsMap.put("userID", "" + pref.getLoggedUser().getUserId());
                    tagsMap.put("profileID", AnalyticsManager.getInstance().getProfileId());
                } else {
                    tagsMap.put("userID", "-1");
                }
                Log.d("tenantcode", " " + getPdnName(pref));
                tagsMap.put("productName", getPdnName(pref));
            }
            tagsMap.put("isSubscribed", isFromSubscribed);
            tagsMap.put("a1", metaData);
            tagsMap.put("a2", myReco.toString());
            tagsMap.put("deviceType", "androidMobile");
            tagsMap.put("deviceClient", "Android Mobile");
            tagsMap.put("autoPlay", isFromAutoPlay);
            // programName comes from the first page-data entry whose pane type equals "content",
            // ignoring case. It is absent when no entry matches.
            if (contentPageItem != null) {
                if (contentPageItem.getPageInfo().getAttributes().getStartTime() != null) {
                    tagsMap.put("epgStartTime", contentPageItem.getPageInfo().getAttributes().getStartTime());
                }
                if (contentPageItem.getPageInfo().getAttributes().getEndTime() != null) {
                    tagsMap.put("epgEndTime", contentPageItem.getPageInfo().getAttributes().getEndTime());
                }

                for (int i = 0; i < contentPageItem.getPageData().size(); i++) {
                    if (contentPageItem.getPageData().get(i).getPaneType().equalsIgnoreCase("content")) {
                        tagsMap.put("programName", contentPageItem.getPageData().get(i).getContent().getTitle());
                        break;
                    }
                }
            }

            tagsMap.put("clientIP", trueIp);
            // Pattern.quote is needed because "?" is a regex metacharacter. Everything after the
            // first "?" is dropped, for example "a.m3u8?t=1" becomes "a.m3u8". A URL that starts
            // with "?" becomes empty and is reported as "-1", and so is an empty input.
            String[] streamUrlSplit = streamUrl.split(Pattern.quote("?"));
            if (streamUrlSplit.length > 1) {
                streamUrl = streamUrlSplit[0];
            }
            if (streamUrl.equalsIgnoreCase("")) {
                tagsMap.put("streamUrl", "-1");
            } else {
                tagsMap.put("streamUrl", streamUrl);
            }
            tagsMap.put("adType", "-1");
            tagsMap.put("country", country);
            tagsMap.put("city", city);
            tagsMap.put("state", state);

            // When itemObject is a ContentPage with language or genre set, these puts replace the
            // values taken from the stream response above.
            if (itemObject instanceof ContentPage && (((ContentPage) itemObject).getPageInfo().getAttributes().getLanguage() != null)) {
                tagsMap.put("language", ((ContentPage) itemObject).getPageInfo().getAttributes().getLanguage());
            }
            if (itemObject instanceof ContentPage && (((ContentPage) itemObject).getPageInfo().getAttributes().getGenre() != null)) {
                tagsMap.put("genre", ((ContentPage) itemObject).getPageInfo().getAttributes().getGenre());
            }

            // These repeat epgStartTime and epgEndTime under a second pair of keys.
            if (contentPageItem != null && (contentPageItem.getPageInfo().getAttributes().getStartTime() != null)) {
                tagsMap.put("startTime", contentPageItem.getPageInfo().getAttributes().getStartTime());
            }

            if (contentPageItem != null && (contentPageItem.getPageInfo().getAttributes().getEndTime() != null)) {
                tagsMap.put("endTime", contentPageItem.getPageInfo().getAttributes().getEndTime());
            }
            // At debug level this logs the whole map, including client IP and user ID.
            Log.d(TAG, "createTags: " + tagsMap.toString());
            return tagsMap;
        }
        return null;
    }

}
