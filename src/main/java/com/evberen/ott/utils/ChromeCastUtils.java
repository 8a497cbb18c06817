/*
 * Builds Google Cast media descriptions for a video and sends them to the receiver of the current
 * cast session, either as one item or as a queue. It also reads back the custom data stored in
 * those descriptions. loadRemoteMedia and loadRemoteMediaQueue both go through buildMediaInfo.
 * That method packs content type, license, preview and session details into a JSON custom-data
 * object and picks the stream URL and MIME type. A static Context captured by getInsatnce is
 * shared by the static methods for preferences and for saving the cast object on MainActivity. The
 * "chromecast_stopped" preference is set false on each load attempt and true by stopChromecast.
 */
package com.evberen.ott.utils;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.google.gson.Gson;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.MainActivity;
import com.evberen.ottsdk.model.ContentPage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChromeCastUtils {
    /**
     * Set only on the first getInsatnce call, so later calls with another context keep the first
     * one. It stays null until getInsatnce runs, and the static methods below read it for
     * preferences and MainActivity access.
     */
    public static Context activity;
    public static ChromeCastUtils mChromeCastUtils;

    /**
     * Creates the single instance lazily; the context argument is stored only when the instance is
     * first made.
     */
    public static ChromeCastUtils getInsatnce(Context context) {
        if (mChromeCastUtils == null) {
            activity = context;
            mChromeCastUtils = new ChromeCastUtils();
        }
        return mChromeCastUtils;
    }

    /**
     * Cast current video to remote screen
     */
    public static void loadRemoteMedia(CastSession mCastSession, String uriString,
                                       String imageUrl, long position, String title,
                                       String subTitle, int previewDuration, String licenseUrl,
                                       Object contentPage, String metaDataId, String dashLicenseUrl, String hlsHdUrl, String sessionId, String token, JSONObject asUserData) {
        CustomLog.e("TAG", "loadRemoteMedia : enter");
        // Without a session the call returns silently, and nothing is loaded or flagged.
        if (mCastSession == null) {
            return;
        }
        // The stopped flag is cleared before the remote client is checked. It therefore reads
        // false even when there is no client and nothing loads.
        Preferences.instance(activity).setBooleanPreference("chromecast_stopped", false);
        final RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        // Starts playback at once (autoplay true) at position, which the Cast API takes in
        // milliseconds.
        remoteMediaClient
                .load(buildMediaInfo(uriString, imageUrl, title, subTitle, previewDuration,
                        licenseUrl, contentPage, metaDataId, dashLicenseUrl, hlsHdUrl, sessionId, token, asUserData), true, position);
    }

    public static void loadRemoteMediaQueue(CastSession mCastSession, ArrayList<String> uriString,
                                            String imageUrl, long position, String title,
                                            String subTitle, int positionItem,
                                            int previewDuration, String licenseUrl, Object contentPage, String metaDataId, String dashLicenseUrl, String hlsHdUrl, String sessionId, String token, JSONObject asUserData) {
        CustomLog.e("TAG", "playingUrl : " + uriString);
        if (mCastSession == null) {
            return;
        }
        Preferences.instance(activity).setBooleanPreference("chromecast_stopped", false);
        final RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }

        // Builds one queue item per URL. All items share the same title, image, license and
        // session details; only the URL differs.
        MediaQueueItem[] mediaQueueArray = new MediaQueueItem[uriString.size()];
        for (int i = 0; i < uriString.size(); i++) {
            // If building an item throws, the exception is swallowed, that slot stays null and the
            // queue is still loaded.
            try {
                mediaQueueArray[i] = new MediaQueueItem.Builder(
                        buildMediaInfo(uriString.get(i), imageUrl, title, subTitle,
                                previewDuration, licenseUrl, contentPage, metaDataId, dashLicenseUrl, hlsHdUrl, sessionId, token, asUserData))
                        .build();
            } catch (Exception e) {

            }
        }
        // positionItem is the index of the item to start with, and position is the start offset
        // within it. Repeat is off, so playback ends after the last item.
        remoteMediaClient.queueLoad(mediaQueueArray, positionItem, MediaStatus.REPEAT_MODE_REPEAT_OFF, position,
                null);
    }

    /**
     * Build remote Player values
     */
    public static MediaInfo buildMediaInfo(String uriString, String imageUrl, String title,
                                           String subTitle, int previewDuration, String licenseUrl,
                                           Object contentPage, String metaDataId, String dashLicenseUrl, String hlsHdUrl, String sessionId, String token, JSONObject asUserData) {

        // This custom data travels with the media to the receiver. The keys written below are
        // "type", "data", "metaDataId", "previewDuration", "licenseUrl", "pollKey", "analytics_id"
        // and "metadata".
        JSONObject customData = new JSONObject();
        if (licenseUrl != null && licenseUrl.isEmpty()) {
            if (licenseUrl.equalsIgnoreCase(Constants.LICENSE_URL_NOT_REQUIRED)) {
                licenseUrl = null;
            }
        }


        // The type comes from metaDataId, not from contentPage: a metaDataId containing "live"
        // gives "live", one containing "movie" gives "movie", and anything else gives "none".
        // Exceptions in this block are swallowed, so "type" can be present while "data" is
        // missing.
        try {
            // Save the cast object in the main activity
            String type = getContentType(metaDataId);
            if (type.trim().length() > 0) {
                customData.put("type", type);

                // Only movies carry the serialized contentPage in "data". For movies, the same
                // JSON is also handed to MainActivity whatever class contentPage has.
                if (type.equalsIgnoreCase("movie")) {
                    customData.put("data", new JSONObject(new Gson().toJson(contentPage)));
                    if (activity != null) {
                        if (activity instanceof MainActivity) {
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(contentPage));
                            ((MainActivity) activity).saveCastObject(jsonObject);
                        }
                    }
                } else {
                    // For live or none, nothing goes into "data", and MainActivity receives the
                    // object only when contentPage is a ContentPage.
                    if (activity != null) {
                        if (activity instanceof MainActivity) {
                            if (contentPage instanceof ContentPage) {
                                JSONObject jsonObject = new JSONObject(new Gson().toJson(contentPage));
                                ((MainActivity) activity).saveCastObject(jsonObject);
                            }
                        }
                    }
                }

            } else {
                customData.put("type", "none");
            }
        } catch (Exception e) {
        }
        try {
            if (metaDataId != null && metaDataId.trim().length() > 0) {
                customData.put("metaDataId", metaDataId);
            }
            // previewDuration is always written, even when it is zero.
            customData.put("previewDuration", previewDuration);

            // A non-blank dashLicenseUrl or hlsHdUrl makes dashLicenseUrl the license entry; the
            // plain licenseUrl applies only when both are blank. For example, blank DASH and HD
            // URLs with licenseUrl "L" give "licenseUrl": "L".
            if ((dashLicenseUrl != null && dashLicenseUrl.trim().length() > 0) || (hlsHdUrl != null && hlsHdUrl.trim().length() > 0)) {
                customData.put("licenseUrl", dashLicenseUrl);
            } else if (licenseUrl != null && licenseUrl.trim().length() > 0) {
                customData.put("licenseUrl", licenseUrl);
            }
            // The nested "metadata" object is built only when a session id or a token exists, and
            // each of the two is added only if it is non-null.
            if (sessionId != null || token != null) {
                JSONObject metadata = new JSONObject();
                // With the analytics flag on, the user data goes under metadata.customData. The
                // poll key (or "" when there is none) and the tenant key are added at the top
                // level.
                if (ClientConfiguration.isVideographAnalyticsEnabled) {
                    metadata.put("customData", asUserData);

                    customData.put("pollKey", ((activity != null && ((MainActivity) activity).getStreamPollKey() != null) ?
                            ((MainActivity) activity).getStreamPollKey() : ""));
                    customData.put("analytics_id", DownloadUtils.getTenantKey(activity.getApplicationContext()));
                }
                if (sessionId != null)
                    metadata.put("sessionid", sessionId);
                if (token != null)
                    metadata.put("token", token);
                customData.put("metadata", metadata);
            }
        } catch (JSONException e) {
        }
        // The title falls back to "not available" when it is blank. The subtitle is added only
        // when it is non-blank, and the studio is always "OTT".
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        if (title != null && title.trim().length() > 0) {
            movieMetadata.putString(MediaMetadata.KEY_TITLE, title);
        } else {
            movieMetadata.putString(MediaMetadata.KEY_TITLE, "not available");
        }
        if (subTitle != null) {
            if (subTitle.trim().length() > 0) {
                movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, subTitle);
            }
        }
        movieMetadata.putString(MediaMetadata.KEY_STUDIO, "OTT");
        // The image URL, or a fixed default poster when the URL is blank, is added twice.
        if (imageUrl != null && imageUrl.trim().length() > 0) {
            Uri uri = Uri.parse(imageUrl);
            movieMetadata.addImage(new WebImage(uri));
            movieMetadata.addImage(new WebImage(uri));
        } else {
            movieMetadata.addImage(new WebImage(Uri.parse(
                    "http://images.example/apps/androiddevices/default_poster.png")));
            movieMetadata.addImage(new WebImage(Uri.parse(
                    "http://images.example/apps/androiddevices/default_poster.png")));
        }

        // The first matching rule picks the stream. A non-empty dashLicenseUrl sends hlsHdUrl as
        // DASH; otherwise a non-empty hlsHdUrl is sent as HLS; otherwise a uriString containing
        // ".mpd" is sent as DASH; otherwise uriString is sent as HLS. For example, empty DASH and
        // HD URLs with "a/manifest.mpd" give DASH on uriString.
        if (dashLicenseUrl != null && !dashLicenseUrl.isEmpty()) {
            return new MediaInfo.Builder(hlsHdUrl)
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType("application/dash+xml")
                    .setCustomData(customData)
                    .setMetadata(movieMetadata)
                    .build();
        } else if (hlsHdUrl != null && hlsHdUrl.length() > 0) {
            return new MediaInfo.Builder(hlsHdUrl)
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType("application/x-mpegurl")
                    .setCustomData(customData)
                    .setMetadata(movieMetadata)
                    .build();
        } else if (uriString != null && uriString.contains(".mpd")) {
            return new MediaInfo.Builder(uriString)
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType("application/dash+xml")
                    .setCustomData(customData)
                    .setMetadata(movieMetadata)
                    .build();
        }

        return new MediaInfo.Builder(uriString)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("application/x-mpegurl")
                .setCustomData(customData)
                .setMetadata(movieMetadata)
                .build();
    }

    /**
     * get custom media metadata json
     *
     * @param mediaInfo
     * @return
     * @throws JSONException
     */
    public static Object getCustomDataJson(MediaInfo mediaInfo) throws JSONException {
        // A null MediaInfo is reported as a JSONException. Missing custom data or a missing "data"
        // key returns null; otherwise the stored value is returned as a string.
        if (mediaInfo == null) {
            throw new JSONException("Media info is null");
        } else {
            JSONObject mediaCustomData = mediaInfo.getCustomData();
            if (mediaCustomData != null && mediaCustomData.has("data")) {
                return mediaCustomData.getString("data");
            }
            return null;
        }
    }

    public static String getCustomMetaDataJson(MediaInfo mediaInfo) throws JSONException {
        // Same lookup for "metaDataId", but a missing value returns "none" instead of null,
        // matching getContentType's default.
        if (mediaInfo == null) {
            throw new JSONException("Media info is null");
        } else {
            JSONObject mediaCustomData = mediaInfo.getCustomData();
            if (mediaCustomData != null && mediaCustomData.has("metaDataId")) {
                return mediaCustomData.getString("metaDataId");
            }
            return "none";
        }
    }

    public static void stopChromecast(CastSession mCastSession) {
        if (mCastSession == null) {
            return;
        }
        final RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        // The stopped flag is set only after a stop was issued. With no session or client the flag
        // is left unchanged.
        remoteMediaClient.stop();
        Preferences.instance(activity).setBooleanPreference("chromecast_stopped", true);
    }

    /**
     * Matches substrings with "live" tested before "movie", so "live_movie" gives "live". Null,
     * empty or unmatched input gives "none", so the result is never an empty string.
     */
    public static String getContentType(String contentType) {
        if (contentType != null && !contentType.equalsIgnoreCase("")) {
            if (contentType.contains("live")) {
                return "live";
            } else if (contentType.contains("movie")) {
                return "movie";
            }
        }
        return "none";
    }

    /**
     * This and the next two methods return a fixed value and ignore their argument.
     */
    public static String getUniqueId(Object currentObj) {
        return "12";
    }

    public static String getTitle(Object currentObj) {
        return "OTTTV";
    }

    public static String getSubTitle(Object currentObj) {
        return "OTTTV";
    }

    /**
     * Returns null whatever its arguments are.
     */
    public static Object getCurrentObject(String currentPage, String content) {
        return null;
    }
}
