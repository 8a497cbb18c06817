/*
 * Sends playback analytics to a plugin SDK. Static fields hold one plugin, one play state machine,
 * the context and an initialized flag, and every instance shares them. initClient builds the
 * plugin from the state machine, the tenant key and the stored session id. setContentInfoMetadata
 * builds a tag map from stored IP, user and device data plus the caller's arguments, makes sure a
 * plugin exists, and hands the map to it. The handle and set methods pass seek, stop, close and ad
 * events to the state machine, while deInitClient and releaseStateMachine clear shared state so
 * the next use rebuilds it.
 */
package com.evberen.ott.utils;

import android.content.Context;

import com.evberen.ott.plugin.impl.Ott_AndroidImplFactory;
import com.evberen.ott.plugin.impl.Ott_StateMachine;
import com.evberen.ott.plugin.intf.Ott_InitCallBack;
import com.evberen.ott.plugin.intf.Ott_VideoOttAnalyticsPlugin;
import com.evberen.ott.OTTApplication;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ott.events.Ott_ContextKeys;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class OTTAnalytics {

    private static final boolean DEBUG = false;
    public static final String CA_MOBILE = "AndroidMobile";

    public static final String CA_EXO_PLAYER = "ExoPlayer";
    public static final String CA_EXO_PLAYER_VERSION = "2.0.2";
    boolean isbufferStarted = false;
    private static final String TAG = "OTTAnalytics";
    private static OTTAnalytics mInstance = null;
    /**
     * Static, so the last context given to the constructor or initAnalytics replaces it for all
     * instances; deInitClient sets it to null, and then initInternalAnalyticsMetaData does
     * nothing.
     */
    private static Context mContext;
    private Object playerObject;
    /**
     * Filled lazily by getPlayStateMachine; while it is null every seek, stop, close and ad method
     * returns without sending anything.
     */
    private static Ott_StateMachine mStateMachine;
    private static Ott_VideoOttAnalyticsPlugin<String, String> analyticsPlugin;
    /**
     * Set only by the init callbacks and by deInitClient; while false,
     * initInternalAnalyticsMetaData runs initClient again before passing metadata.
     */
    private static boolean initialized = false;

    /**
     * Writes the shared static context, so building a new instance changes the context used by all
     * of them.
     */
    public OTTAnalytics(Context context) {
        mContext = context;
    }


    /**
     * Entry point for startup initialization: stores the context, builds the plugin, and lets the
     * callback set or clear the shared flag; any exception thrown while building is logged and
     * swallowed.
     */
    public static class AnalyticsInitialization {
        public static void initAnalytics(Context context) {
            try {
                mContext = context;
                initClient(context, new Ott_InitCallBack() {

                    @Override
                    public void onSuccess() {

                        initialized = true;
                    }

                    @Override
                    public void onError(String e) {

                        initialized = false;
                    }
                });
            } catch (Exception ex) {
                CustomLog.e(TAG, "Failed to initialize LivePass");
            }
        }
    }

    /**
     * Builds the full tag map for one playback. Fields with no source get "-1", location comes
     * from stored IP info, identity comes from the preferences and logged user, and the stream url
     * loses its query string before being stored.
     */
    private Map<String, String> createTags(String contentID, String sectionName, String play_url, String audioLanguage, String isSubscribed, String isAutoPlay, String attribute3CustomData) {
        Map<String, String> playerTags = new HashMap<>();
        String clientIp = "-1";
        String country = "-1";
        String state = "-1";
        String city = "-1";

        PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
        if (preferenceManager.getIpInfo() != null) {
            // Each location field keeps "-1" unless the stored value is non-null and non-empty;
            // for example, an empty city leaves city as "-1".
            clientIp = preferenceManager.getIpInfo().getTrueIP() != null && preferenceManager.getIpInfo().getTrueIP().length() > 0 ? preferenceManager.getIpInfo().getTrueIP() : "-1";
            country = preferenceManager.getIpInfo().getCountry() != null && preferenceManager.getIpInfo().getCountry().length() > 0 ? preferenceManager.getIpInfo().getCountry() : "-1";
            city = preferenceManager.getIpInfo().getCity() != null && preferenceManager.getIpInfo().getCity().length() > 0 ? preferenceManager.getIpInfo().getCity() : "-1";
            state = preferenceManager.getIpInfo().getRegion() != null && preferenceManager.getIpInfo().getRegion().length() > 0 ? preferenceManager.getIpInfo().getRegion() : "-1";
        }

        // The analytics id and the plugin key passed in initClient both come from the same tenant
        // key lookup.
        playerTags.put(Ott_ContextKeys.ANALYTICS_ID.getParamKey(), DownloadUtils.getTenantKey(mContext));
        playerTags.put(Ott_ContextKeys.METADATA_ID.getParamKey(), contentID);
        playerTags.put(Ott_ContextKeys.SESSION_KEY.getParamKey(), preferenceManager.getSessionId());
        playerTags.put(Ott_ContextKeys.SEASON_NUMBER.getParamKey(), "-1");
        playerTags.put(Ott_ContextKeys.SUB_CATEGORY.getParamKey(), "-1");
        playerTags.put(Ott_ContextKeys.CHANNEL_ID.getParamKey(), "-1");
        playerTags.put(Ott_ContextKeys.EPISODE_NUMBER.getParamKey(), "-1");
        playerTags.put(Ott_ContextKeys.PARTNER_ID.getParamKey(), "-1");
        playerTags.put(Ott_ContextKeys.PARTNER_NAME.getParamKey(), "-1");
        playerTags.put(Ott_ContextKeys.CONTENT_TYPE.getParamKey(), "-1");
        playerTags.put(Ott_ContextKeys.USER_ID.getParamKey(), "-1");
        playerTags.put(Ott_ContextKeys.PROGRAM_ID.getParamKey(), "-1");
        playerTags.put(Ott_ContextKeys.NAVIGATION_FROM.getParamKey(), sectionName);
        playerTags.put(Ott_ContextKeys.VENDOR_ID.getParamKey(), preferenceManager.getTenantCode());
        playerTags.put(Ott_ContextKeys.IS_SUBSCRIBED.getParamKey(), isSubscribed);//true false
        playerTags.put(Ott_ContextKeys.ATTRIBUTE1.getParamKey(), audioLanguage);
        playerTags.put(Ott_ContextKeys.ATTRIBUTE3.getParamKey(), attribute3CustomData);
        playerTags.put(Ott_ContextKeys.BOX_ID.getParamKey(), preferenceManager.getDeviceUniqueId());

        // When a user is logged in, this replaces the "-1" USER_ID placed above; PROFILE_ID is
        // present only in this case.
        if (null != preferenceManager.getLoggedUser()) {
            playerTags.put(Ott_ContextKeys.USER_ID.getParamKey(), "" + preferenceManager.getLoggedUser().getUserId());
            playerTags.put(Ott_ContextKeys.PROFILE_ID.getParamKey(), "" + preferenceManager.getLoggedUser().getProfileId());
        }
        playerTags.put(Ott_ContextKeys.DEVICE_TYPE.getParamKey(), "mobileapp");
        playerTags.put(Ott_ContextKeys.DEVICE_ID.getParamKey(), String.valueOf(Device.MOBILE.getValue()));
        playerTags.put(Ott_ContextKeys.DEVICE_CLIENT.getParamKey(), "android");
        playerTags.put(Ott_ContextKeys.AUTO_PLAY.getParamKey(), isAutoPlay);//true false
        // The CDN is judged from the full url, before the query string is removed below, so a
        // match inside the query still counts.
        playerTags.put(Ott_ContextKeys.CONTENT_DELIVERY_NETWORK.getParamKey(), getCDNName(play_url));
        playerTags.put(Ott_ContextKeys.INTERNET_PROVIDER.getParamKey(), "-1");
        playerTags.put(Ott_ContextKeys.CLIENT_IP.getParamKey(), clientIp);
        playerTags.put(Ott_ContextKeys.PRODUCT_NAME.getParamKey(), preferenceManager.getTenantCode());
        // Strip the query string from the stream url
        String[] parts = play_url.split(Pattern.quote("?"));
        if (parts.length > 1) play_url = parts[0];
        // An empty url is stored as "-1", matching the placeholder the other fields use.
        if (play_url.equalsIgnoreCase("")) {
            playerTags.put(Ott_ContextKeys.STREAM_URL.getParamKey(), "-1");
        } else
            playerTags.put(Ott_ContextKeys.STREAM_URL.getParamKey(), play_url);
        playerTags.put(Ott_ContextKeys.AD_TYPE.getParamKey(), "-1");
        playerTags.put(Ott_ContextKeys.COUNTRY.getParamKey(), country);
        playerTags.put(Ott_ContextKeys.CITY.getParamKey(), city);
        playerTags.put(Ott_ContextKeys.STATE.getParamKey(), state);

        return playerTags;
    }


    /**
     * Case-sensitive substring checks in a fixed order; the first match wins, and a null url or
     * one with no match gives "others".
     */
    public String getCDNName(String url) {
        String cdn = "others";
        if (url != null) {
            if (url.contains("akamai")) {
                cdn = "akamai";
            } else if (url.contains("lime")) {
                cdn = "limelight";
            } else if (url.contains("bitgravity")) {
                cdn = "bitgravity";
            }
        }
        return cdn;
    }

    /**
     * Compares without regard to case and maps four known type names to analytics categories; any
     * other value is returned unchanged, and a null type throws NullPointerException.
     */
    public String getAnalyticType(String type) {
        String mediaType = type;
        if (type.equalsIgnoreCase("vod")) {
            mediaType = "catchup";
        } else if (type.equalsIgnoreCase("yuppflix")) {
            mediaType = "movie";
        } else if (type.equalsIgnoreCase("yupptvshows")) {
            mediaType = "show";
        } else if (type.equalsIgnoreCase("nw-video")) {
            mediaType = "bazaar";
        }
        return mediaType;
    }

    /**
     * Checks extensions as substrings in this order, so a url containing both ".m3u8" and ".mp4"
     * gives "HLS"; a null url or one with no match gives "others".
     */
    public String getStreamProtocol(String url) {
        String protocol = "others";
        if (url != null) {
            if (url.contains(".f4m")) {
                protocol = "HDS";
            } else if (url.contains(".m3u8")) {
                protocol = "HLS";
            } else if (url.contains(".mp4")) {
                protocol = "HTTP";
            } else if (url.contains(".mpd")) {
                protocol = "MPEGDASH";
            }
        }
        return protocol;
    }

    /**
     * Replaces the shared plugin with the one initSDK returns, creating the state machine first if
     * needed; success or failure reaches only the given callback.
     */
    public static void initClient(Context context, Ott_InitCallBack intitCallBack) {
        CustomLog.e(TAG, "analytics initclient");
        analyticsPlugin = Ott_AndroidImplFactory.initSDK(context, getPlayStateMachine(), true, DownloadUtils.getTenantKey(context), ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getSessionId(), intitCallBack);
    }

    /**
     * Exceptions from session start are logged at debug level and not rethrown.
     */
    public void createSession() {
        try {
            handleSessionInit();
        } catch (Exception e) {
            CustomLog.d("DEBUG", " OTTAnalytics createsession " + e.toString());

        }
    }

    /**
     * Clears the plugin, the flag and the context but keeps the state machine, so event methods
     * still reach it afterwards.
     */
    public static void deInitClient() {
        if (analyticsPlugin != null) analyticsPlugin.deInitClient();
        analyticsPlugin = null;
        initialized = false;
        mContext = null;
    }


    /**
     * The next getPlayStateMachine call fetches Ott_StateMachine.getInstance() again.
     */
    public static void releaseStateMachine() {
        mStateMachine = null;
    }


    /**
     * Lazy fetch; after releaseStateMachine the next call takes Ott_StateMachine.getInstance()
     * again.
     */
    public static Ott_StateMachine getPlayStateMachine() {
        if (mStateMachine == null) {
            mStateMachine = Ott_StateMachine.getInstance();
        }
        return mStateMachine;
    }

    /**
     * Called with each new content's tags: it sets the player name and version on the state
     * machine, rebuilds the plugin if it is missing or not initialized, then passes the map to the
     * plugin.
     */
    private static void initInternalAnalyticsMetaData(Map<String, String> allMeta) {
        // With no context, for example after deInitClient and before any constructor or
        // initAnalytics call, nothing is set up and the tags are dropped.
        if (mContext == null) {
            return;
        }
        Ott_StateMachine playStateMachine = getPlayStateMachine();
        playStateMachine.setPlayerName(CA_EXO_PLAYER);
        playStateMachine.setPlayerVersion(CA_EXO_PLAYER_VERSION);
        if (analyticsPlugin == null || !initialized) {
            initClient(mContext, new Ott_InitCallBack() {

                @Override
                public void onSuccess() {
                    initialized = true;
                }

                @Override
                public void onError(String e) {
                    initialized = false;
                }

            });
        }
        // A null map skips the metadata step while keeping the player name and init work above.
        if (allMeta != null)
            analyticsPlugin.setupMetaData(allMeta);
    }

    /**
     * Does nothing while the plugin is null, for example before initClient or after deInitClient.
     */
    public void handleSessionInit() {
        if (analyticsPlugin != null) {
            analyticsPlugin.handleSessionInit();
        }
    }

    /**
     * Only stores the position; handleSeek is the call that switches the state to SEEK.
     */
    public void setSeekStartDuration(long startTime) {
        if (mStateMachine != null) {
            mStateMachine.setStartTimePosition(startTime);
        }
    }

    public void setSeekEndDuration(long endTime) {
        if (mStateMachine != null) {
            mStateMachine.setEndTimePosition(endTime);
        }
    }

    public void handleSeek() {
        if (mStateMachine != null) {
            mStateMachine.setPlayerState(Ott_StateMachine.PlayerState.SEEK);
        }
    }

    public void handlePlayEnd() {
        if (mStateMachine != null) mStateMachine.sendStop();
    }

    public void handlePlayEndedByUser() {
        if (mStateMachine != null) mStateMachine.sendClose();
    }

    /**
     * The state becomes ADPLAYING for any type; only "preroll", "midroll" and "postroll" also send
     * an ad start, with codes "0", "1" and "3". Other strings send nothing more, and a null type
     * throws NullPointerException from the string switch.
     */
    public void handleAdStart(String type) {
        if (mStateMachine != null) {
            mStateMachine.setPlayerState(Ott_StateMachine.PlayerState.ADPLAYING);
            switch (type) {

                case "preroll":
                    mStateMachine.sendAdStarted("0");
                    break;
                case "midroll":
                    mStateMachine.sendAdStarted("1");
                    break;
                case "postroll":
                    mStateMachine.sendAdStarted("3");
                    break;
            }
        }
    }

    /**
     * The ad id is passed on as a seek event.
     */
    public void handleAdSkipped(String adId) {
        if (mStateMachine != null) mStateMachine.sendSeek(adId);
    }

    public void handleAdEnd(String adId) {
        if (mStateMachine != null) mStateMachine.sendAdEnded(adId);
    }

    /**
     * The ad id is passed on as a pause event.
     */
    public void handleAdEndedByUser(String adId) {
        if (mStateMachine != null) mStateMachine.sendPause(adId);
    }

    public String getSessionTagsEmpty() {
        return "none";
    }

    /**
     * The name argument becomes the navigation tag. The order differs from createTags.
     */
    public void setContentInfoMetadata(String play_url, String name, String contentID, String customData, String isSubscribed, String isAutoPlay, String attribute3CustomData) {
        // customData goes to ATTRIBUTE1, the audio-language tag in createTags.
        initInternalAnalyticsMetaData(createTags(contentID, name, play_url, customData, isSubscribed, isAutoPlay, attribute3CustomData));
    }

    /**
     * Sets any given state directly, with no ad start or end event.
     */
    public void setPlayerStateforAd(Ott_StateMachine.PlayerState playerState) {
        if (mStateMachine != null) {
            mStateMachine.setPlayerState(playerState);
        }
    }
}
