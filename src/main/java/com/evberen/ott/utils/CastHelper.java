/*
 * Builds Google Cast media descriptions from stream URLs, titles and session data, and loads them
 * on a cast session's remote client either as one item or as a queue; it can also stop playback
 * and read fields back from a MediaInfo's custom data. Loading and stopping record a
 * chromecast_stopped preference through appContext, which is static and set only by the first
 * getInstance call, so getInstance must run before those methods. buildMediaInfo picks the stream
 * URL and MIME type, fills a custom JSON object for the receiver, and may save the serialized
 * content on MainActivity.
 */
package com.evberen.ott.utils;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.google.gson.Gson;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ottsdk.model.ContentPage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CastHelper {
    public static CastHelper instance;
    public static Context appContext;
    /**
     * The context passed on the first call is kept for the life of the process; contexts passed
     * later are ignored.
     */
    public static CastHelper getInstance(Context context) {
        if (instance == null) {
            appContext = context;
            instance = new CastHelper();
        }
        return instance;
    }

    /**
     * Both name lookups ignore their argument and return the same constant.
     */
    public static String getAppName(Object o) {
        return "OTTTV";
    }

    public static String getAppId(Object o) {
        return "OTTTV";
    }

    public static void loadRemoteMedia(CastSession mCastSession,String playingUrl, String imageUrl, long playFrom,
                                       String programTitle, String channelTitle, int previewDuration, String channelId, Object customData,String contentId,
                                       String licenseUrl, String dashUrl, String sessionId, String token, JSONObject diagonstics) {
        Logger2.log("TAG","loadRemoteMedia : enter");
        if (mCastSession == null) {
            return;
        }
        // The flag is cleared as soon as a session exists, even if the client check below then
        // returns early.
        AppPreferences.getInstance(appContext).setBooleanPref("chromecast_stopped", false);
        RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        // Loads with autoplay on, starting at playFrom milliseconds.
        remoteMediaClient.load(buildMediaInfo(playingUrl, imageUrl, programTitle, channelTitle,
            previewDuration, channelId, customData, contentId, licenseUrl, dashUrl, sessionId,token,diagonstics), true, playFrom);
    }

    public static void queueRemoteMedia(CastSession mCastSession, ArrayList playingUrl, String imageUrl, long playFrom,
                                        String programTitle, String channelTitle, int indexNumber, int previewDuration, String channelId, Object customData, String contentId,
                                        String licenseUrl, String dashUrl, String sessionId, String token, JSONObject diagonstics) {
        Logger2.log("TAG","playingUrl : "+playingUrl);
        if (mCastSession == null) {
            return;
        }
        AppPreferences.getInstance(appContext).setBooleanPref("chromecast_stopped", false);
        RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        // All items are built. The array keeps list positions, so
        // indexNumber is also the start index passed to queueLoad.
        MediaQueueItem[] mediaQueueItems = new MediaQueueItem[playingUrl.size()];
        // Each list element is cast to String; if the cast or the build throws, that slot stays
        // null.
        for (int i = 0; i < playingUrl.size(); i++) {
            try {
                mediaQueueItems[i] = new MediaQueueItem.Builder(buildMediaInfo((String) playingUrl.get(i), imageUrl, programTitle, channelTitle,
                        previewDuration, channelId, customData, contentId, licenseUrl, dashUrl, sessionId,token,diagonstics)).build();
            } catch (Exception e) {
            }
        }
        // Repeat mode 0 and no custom data are passed; playFrom applies to the start item.
        remoteMediaClient.queueLoad(mediaQueueItems, indexNumber, 0, playFrom, null);
    }

    public static MediaInfo buildMediaInfo(String playingUrl, String imageUrl, String programTitle,
                                            String channelTitle, int previewDuration, String channelId, Object customData, String contentId,
                                            String licenseUrl, String dashUrl, String sessionId, String token, JSONObject diagonstics) {
        JSONObject customJSONObject = new JSONObject();

        // Clearing both DRM values makes the URL choice below fall back to playingUrl.
        if (AppConfig.disableCastDrm) {
            licenseUrl = "";
            dashUrl = "";
        }

        if (channelId != null && channelId.isEmpty()) {
            channelId.equalsIgnoreCase(AppConstants.notRequired);
        }
        String mediaType = "";
        try {
            // The type comes from contentId, e.g. "movie_12" gives "movie" and "live_7" gives
            // "live". Any JSONException in this block ends it early, and the partly filled object
            // is still used.
            mediaType = getMediaType(contentId);

            if(mediaType.trim().length()>0){
                customJSONObject.put("type", mediaType);
            }else{
                customJSONObject.put("type", "none");
            }

            try {
                // Only movies get the Gson form of customData nested under "data"; for a
                // ContentPage of another type the JSON is only saved on MainActivity.
                // Serialization failures are swallowed so the remaining fields are still set.
                if (mediaType.equalsIgnoreCase("movie")) {
                    customJSONObject.put("data", new JSONObject(new Gson().toJson(customData)));
                    if(appContext!=null && appContext instanceof MainActivity){
                        ((MainActivity)appContext).saveCastObject(new JSONObject(new Gson().toJson(customData)));
                    }
                } else if (customData instanceof ContentPage){
                    if(appContext!=null && appContext instanceof MainActivity){
                        ((MainActivity)appContext).saveCastObject(new JSONObject(new Gson().toJson(customData)));
                    }
                }
            }catch (Exception e){ }
            if (contentId != null && contentId.trim().length() > 0) {
                customJSONObject.put("metaDataId", contentId);
            }
            customJSONObject.put("previewDuration", previewDuration);
            // When either DRM value is non-blank, licenseUrl is sent as it stands, e.g. license ""
            // with dash "a.mpd" sends ""; otherwise a non-blank channelId takes its place.
            if ((licenseUrl != null && licenseUrl.trim().length() > 0) || (dashUrl != null && dashUrl.trim().length() > 0)) {
                customJSONObject.put("licenseUrl", licenseUrl);
            } else if (channelId != null && channelId.trim().length() > 0) {
                customJSONObject.put("licenseUrl", channelId);
            }

            // The metadata object is added only when a session id or token is present; the
            // analytics fields also need castAnalyticsEnabled and rely on appContext being a
            // non-null MainActivity.
            if (sessionId != null || token != null) {
                JSONObject metadataJSONObject = new JSONObject();
                if (AppConfig.castAnalyticsEnabled) {
                    metadataJSONObject.put("customData", diagonstics);
                    customJSONObject.put("pollKey", (appContext != null && ((MainActivity) appContext).getStreamPollKey() != null ? ((MainActivity) appContext).getStreamPollKey() : ""));
                    customJSONObject.put("analytics_id", DownloadUtils.getTenantKey(appContext.getApplicationContext()));
                }
                if (sessionId != null) {
                    metadataJSONObject.put("sessionid", sessionId);
                }
                if (token != null) {
                    metadataJSONObject.put("token", token);
                }

                customJSONObject.put("metadata", metadataJSONObject);
            }
        } catch (JSONException e) {
        }

        // The metadata is always of movie type; a blank title becomes "not available" and the
        // studio is fixed.
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);

        if (programTitle != null && programTitle.trim().length() > 0) {
            movieMetadata.putString(MediaMetadata.KEY_TITLE, programTitle);
        } else {
            movieMetadata.putString(MediaMetadata.KEY_TITLE, "not available");
        }
        if (channelTitle != null && channelTitle.trim().length() > 0) {
            movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, channelTitle);
        }
        movieMetadata.putString(MediaMetadata.KEY_STUDIO, "OTT");

        // The same image is added twice; a blank imageUrl uses the default poster.
        if (imageUrl != null && imageUrl.trim().length() > 0) {
            movieMetadata.addImage(new WebImage(Uri.parse(imageUrl)));
            movieMetadata.addImage(new WebImage(Uri.parse(imageUrl)));
        } else {
            movieMetadata.addImage(new WebImage(Uri.parse("http://media.example/apps/androiddevices/default_poster.png")));
            movieMetadata.addImage(new WebImage(Uri.parse("http://media.example/apps/androiddevices/default_poster.png")));
        }
        MediaInfo mediaInfo = null;
        // Source order: a non-empty licenseUrl or dashUrl streams dashUrl as DASH; otherwise
        // playingUrl is DASH when it contains ".mpd" and HLS for anything else, e.g. "a/b.m3u8".
        if (licenseUrl != null && !licenseUrl.isEmpty()) {
            mediaInfo = new MediaInfo.Builder(
                    dashUrl)
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType("application/dash+xml")
                    .setCustomData(customJSONObject)
                    .setMetadata(movieMetadata)
                    .build();
        } else if (dashUrl != null && dashUrl.length() > 0) {
            mediaInfo = new MediaInfo.Builder(
                    dashUrl)
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType("application/dash+xml")
                    .setCustomData(customJSONObject)
                    .setMetadata(movieMetadata)
                    .build();
        } else if (playingUrl != null && playingUrl.contains(".mpd")) {
            mediaInfo = new MediaInfo.Builder(
                    playingUrl)
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType("application/dash+xml")
                    .setCustomData(customJSONObject)
                    .setMetadata(movieMetadata)
                    .build();
        } else {
            mediaInfo = new MediaInfo.Builder(
                    playingUrl)
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType("application/x-mpegurl")
                    .setCustomData(customJSONObject)
                    .setMetadata(movieMetadata)
                    .build();
        }

        return mediaInfo;

    }

    /**
     * Case-sensitive substring test with "live" checked first, so "movie-live" yields "live";
     * null, empty and unmatched input yield "none".
     */
    public static String getMediaType(String channelTitle) {
        return channelTitle == null || channelTitle.equalsIgnoreCase("") ? "none" :
                channelTitle.contains("live")?"live":channelTitle.contains("movie")?"movie":"none";
    }

    /**
     * Returns the "data" field as a string, or null when the custom data or the field is missing;
     * only a null mediaInfo throws.
     */
    public static Object getMediaData(MediaInfo mediaInfo) throws org.json.JSONException {

        /**
         * Check if JSON object exists
         */
        if (mediaInfo == null) {
            throw new JSONException("Media info is null");
        }

        JSONObject mediaJsonObject = mediaInfo.getCustomData();

        /**
         * Check if JSON contains data
         */
        if (mediaJsonObject != null && mediaJsonObject.has("data")) {
            return mediaJsonObject.getString("data");
        }

        return null;
    }
    /**
     * Unlike getMediaData, a missing id yields "none" instead of null.
     */
    public static String getMetaDataId(MediaInfo mediaInfo) throws org.json.JSONException {

        /**
         * Check if JSON object exists
         */
        if (mediaInfo == null) {
            throw new JSONException("Media info is null");
        }

        JSONObject mediaJsonObject = mediaInfo.getCustomData();

        /**
         * Check if JSON contains the metadata id
         */
        if (mediaJsonObject != null && mediaJsonObject.has("metaDataId")) {
            return mediaJsonObject.getString("metaDataId");
        }

        return "none";
    }

    public static void stopRemoteMedia(CastSession mCastSession) {
        if (mCastSession == null) {
            return;
        }
        RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        // The stopped flag is set only after stop is sent; with no session or client the
        // preference is left as it was.
        remoteMediaClient.stop();
        AppPreferences.getInstance(appContext).setBooleanPref("chromecast_stopped", true);
    }
}
