/*
 * Collects playback analytics. track builds a map of content, user, device, location and stream
 * fields and hands it to a shared analytics client, while the on* methods forward player events to
 * a cached Ott_StateMachine. The client, readiness flag, context and state machine are static, so
 * every instance shares them. initClient creates the client, either from
 * AnalyticsInitializer.initialize at startup or lazily inside initAndSend when the client is
 * absent or not marked ready, and the init callback sets clientReady. Player event methods do
 * nothing until getStateMachine has filled sm, which both initClient and initAndSend do.
 */
package com.evberen.ott.utils;

import android.content.Context;

import com.evberen.ott.plugin.impl.Ott_StateMachine;
import com.evberen.ott.OTTApplication;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ott.events.Ott_ContextKeys;

import app.prinenix.PlaybackEventListener;
import com.evberen.ott.plugin.intf.Ott_InitCallBack;
import app.prinenix.PrineNix;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class AnalyticsReporter {

    /**
     * Set only by the init callbacks and by release; while it is false, initAndSend runs
     * initClient again before sending.
     */
    private static boolean clientReady = false;
    private static PlaybackEventListener anaClient;
    /**
     * The constructor assigns this static field, so the context of the most recently built
     * reporter, or the one given to setAppContext, is used by all instances.
     */
    private static Context context;
    boolean sessionStarted = false;

    /**
     * Cached state machine, filled lazily by getStateMachine and cleared by resetStateMachine;
     * every event forwarder checks it for null.
     */
    private static Ott_StateMachine sm;


    public AnalyticsReporter(Context context) {
        this.context = context;
    }

    static void setClientReady(boolean clientReady) {
        AnalyticsReporter.clientReady = clientReady;
    }

    static void setAppContext(Context appContext) {
        AnalyticsReporter.context = appContext;
    }

    /**
     * Builds one payload keyed by Ott_ContextKeys param keys, sending the string "-1" for any
     * field with no known value. streamUrl must be non-null because it is split below.
     */
    private Map buildAnalyticsParams(String metadataId, String screenSource, String streamUrl, String episodeName, String isSubscribed, String autoplay, String autoStartPlayer) {
        Map analyticsEntity = new HashMap();
        PreferenceManager preferenceManager =  SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
        // Each location value stays "-1" unless the stored IP info has a non-empty value; for
        // example, an IP info with country "A" and an empty city yields country "A" and city "-1".
        String trueIPStr ="-1";
        String country="-1";
        String city="-1";
        String state="-1";

        if (preferenceManager.getIpInfo() != null) {
            if (preferenceManager.getIpInfo().getTrueIP() != null && preferenceManager.getIpInfo().getTrueIP().length() > 0) {
                trueIPStr = preferenceManager.getIpInfo().getTrueIP();
            }
            if(preferenceManager.getIpInfo().getCountry()!=null && preferenceManager.getIpInfo().getCountry().length()>0){
                country=preferenceManager.getIpInfo().getCountry();
            }
            if(preferenceManager.getIpInfo().getCity() != null && preferenceManager.getIpInfo().getCity().length()>0){
                city=preferenceManager.getIpInfo().getCity();
            }
            if(preferenceManager.getIpInfo().getRegion() !=null && preferenceManager.getIpInfo().getRegion().length()>0){
                state=preferenceManager.getIpInfo().getRegion();
            }
        }

        analyticsEntity.put(Ott_ContextKeys.ANALYTICS_ID.getParamKey(),DownloadUtils.getTenantKey(context));
        analyticsEntity.put(Ott_ContextKeys.METADATA_ID.getParamKey(), metadataId);
        analyticsEntity.put(Ott_ContextKeys.SESSION_KEY.getParamKey(), preferenceManager.getSessionId());
        analyticsEntity.put(Ott_ContextKeys.SEASON_NUMBER.getParamKey(), "-1");
        analyticsEntity.put(Ott_ContextKeys.SUB_CATEGORY.getParamKey(), "-1");
        analyticsEntity.put(Ott_ContextKeys.CHANNEL_ID.getParamKey(), "-1");
        analyticsEntity.put(Ott_ContextKeys.EPISODE_NUMBER.getParamKey(), "-1");
        analyticsEntity.put(Ott_ContextKeys.PARTNER_ID.getParamKey(), "-1");
        analyticsEntity.put(Ott_ContextKeys.PARTNER_NAME.getParamKey(), "-1");
        analyticsEntity.put(Ott_ContextKeys.CONTENT_TYPE.getParamKey(), "-1");
        // Placeholder that is overwritten below when a user is logged in, because a later put with
        // the same key replaces the value.
        analyticsEntity.put(Ott_ContextKeys.USER_ID.getParamKey(), "-1");
        analyticsEntity.put(Ott_ContextKeys.PROGRAM_ID.getParamKey(), "-1");
        analyticsEntity.put(Ott_ContextKeys.NAVIGATION_FROM.getParamKey(), screenSource);
        analyticsEntity.put(Ott_ContextKeys.VENDOR_ID.getParamKey(), preferenceManager.getTenantCode());
        analyticsEntity.put(Ott_ContextKeys.IS_SUBSCRIBED.getParamKey(), isSubscribed);
        analyticsEntity.put(Ott_ContextKeys.ATTRIBUTE1.getParamKey(), episodeName);
        analyticsEntity.put(Ott_ContextKeys.ATTRIBUTE3.getParamKey(), autoStartPlayer);
        analyticsEntity.put(Ott_ContextKeys.BOX_ID.getParamKey(), preferenceManager.getDeviceUniqueId());
        // PROFILE_ID is present in the map only for a logged-in user, whereas USER_ID is always
        // present.
        if (preferenceManager.getLoggedUser() != null) {
            analyticsEntity.put(Ott_ContextKeys.USER_ID.getParamKey(), "" + preferenceManager.getLoggedUser().getUserId());
            analyticsEntity.put(Ott_ContextKeys.PROFILE_ID.getParamKey(), "" + preferenceManager.getLoggedUser().getProfileId());
        }
        analyticsEntity.put(Ott_ContextKeys.DEVICE_TYPE.getParamKey(), "mobileapp");
        analyticsEntity.put(Ott_ContextKeys.DEVICE_ID.getParamKey(), String.valueOf(AppConstants.deviceType.getValue()));
        analyticsEntity.put(Ott_ContextKeys.DEVICE_CLIENT.getParamKey(), "android");
        analyticsEntity.put(Ott_ContextKeys.AUTO_PLAY.getParamKey(), autoplay);
        // The CDN name is matched on the full URL, query string included, before the query is
        // stripped below.
        analyticsEntity.put(Ott_ContextKeys.CONTENT_DELIVERY_NETWORK.getParamKey(), getCdnName(streamUrl));
        analyticsEntity.put(Ott_ContextKeys.INTERNET_PROVIDER.getParamKey(), "-1");
        analyticsEntity.put(Ott_ContextKeys.CLIENT_IP.getParamKey(), trueIPStr);
        analyticsEntity.put(Ott_ContextKeys.PRODUCT_NAME.getParamKey(), preferenceManager.getTenantCode());

        // stream url without its query string
        String streamUrlValue = streamUrl;
        String[] urlParts = streamUrl.split(Pattern.quote("?"));
        if (urlParts.length > 1) streamUrlValue = urlParts[0];
        if(streamUrlValue.equalsIgnoreCase("")) streamUrlValue="-1";

        analyticsEntity.put(Ott_ContextKeys.STREAM_URL.getParamKey(), streamUrlValue);
        analyticsEntity.put(Ott_ContextKeys.AD_TYPE.getParamKey(), "-1");
        analyticsEntity.put(Ott_ContextKeys.COUNTRY.getParamKey(), country);
        analyticsEntity.put(Ott_ContextKeys.CITY.getParamKey(), city);
        analyticsEntity.put(Ott_ContextKeys.STATE.getParamKey(), state);
        return analyticsEntity;
    }

    /**
     * Clears the client's context, then drops the client, readiness flag and context; the cached
     * state machine is left in place.
     */
    public static void release() {
        if (anaClient != null) {
            anaClient.clearContext();
        }
        anaClient = null;
        clientReady = false;
        context = null;
    }

    /**
     * Lazily caches the singleton; the event methods read sm directly, so they start forwarding
     * only after this has run once.
     */
    public static Ott_StateMachine getStateMachine() {
        if(sm == null) sm = Ott_StateMachine.getInstance();
        return sm;
    }

    /**
     * Builds a new client on every call, replacing any previous one, from the given context's
     * tenant key and the stored session id. The log records only whether a session id exists, not
     * its value.
     */
    public static void initClient(Context base, Ott_InitCallBack initCallback) {
        PreferenceManager preferenceManager =  SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
        String sessionId = preferenceManager.getSessionId();
        Logger2.debug("OTTAnalytics", "analytics initclient getsessioinid : " + (sessionId != null ? "<redacted>" : "null") + " true");
        anaClient = new PrineNix(base, getStateMachine()).initialize(true, DownloadUtils.getTenantKey(base), sessionId, initCallback);

    }

    /**
     * Sends one payload. It stops if no context is set, caches and names the state machine,
     * re-initializes the client when it is missing or not ready, then passes the data to the
     * client's context update.
     */
    private static void initAndSend(Map data) {
        //send analytics
        if(context==null) return;

        Ott_StateMachine sm = getStateMachine();
        sm.setPlayerName("ExoPlayer");
        sm.setPlayerName("ExoPlayer");

        // clientReady changes only inside these callbacks, so until onSuccess has run, every track
        // call creates a fresh client here.
        if (anaClient == null || !clientReady) {
            initClient(context, new Ott_InitCallBack() {
                @Override
                public void onError(String s) {
                    clientReady = false;
                }

                @Override
                public void onSuccess() {
                    clientReady = true;
                }
            });
        }
        // A null map skips the update, but the initialization above still happens.
        if (data != null) anaClient.onContextUpdate(data);
    }

    /**
     * The next getStateMachine call fetches Ott_StateMachine.getInstance() again.
     */
    public static void resetStateMachine() {
        sm = null;
    }

    /**
     * Wraps startSession so that any exception is logged instead of reaching the caller.
     */
    public void createSession() {
        try {
            startSession();
        } catch (Exception e) {
            Logger2.error("DEBUG"," OTTAnalytics createsession "+e.toString());
        }
    }

    /**
     * Checks substrings in a fixed order and returns the first match, so a URL containing more
     * than one marker gets the first one checked. A null or unmatched URL gives "others".
     */
    public String getCdnName(String streamUrl) {

        if(streamUrl == null) return "others";

        if(streamUrl.contains("akamai")) return "akamai";
        else if(streamUrl.contains("lime")) return "limelight";
        else if(streamUrl.contains("bitgravity")) return "bitgravity";
        return "others";
    }

    /**
     * Only the state machine is updated; the streamUrl argument is not used.
     */
    public void onVideoStart(String streamUrl) {
        if(sm != null)
            sm.setPlayerState(Ott_StateMachine.PlayerState.PLAYING);
    }

    public void onVideoStop(String streamUrl) {
        if(sm != null)
            sm.sendStop();
    }

    public void onVideoError(String streamUrl) {
        if (sm!=null)
            sm.sendError(streamUrl);
    }

    /**
     * Switches the state machine to ad playback, then sends an ad-start code: "preroll" sends "0",
     * "midroll" sends "1" and "postroll" sends "3". Any other tag changes the state without
     * sending an ad start.
     */
    public void onAdBreak(String adTag) {
        if(sm != null) {
            sm.setPlayerState(Ott_StateMachine.PlayerState.ADPLAYING);

            switch (adTag) {
                case "preroll":
                    sm.sendAdStarted("0");
                    break;
                case "midroll":
                    sm.sendAdStarted("1");
                    break;
                case "postroll":
                    sm.sendAdStarted("3");
                    break;
            }
        }
    }

    public void onBufferStart() {
        if(sm != null)
            sm.setPlayerState(Ott_StateMachine.PlayerState.BUFFERSTART);
    }

    public void onBufferEnd() {
        if(sm != null)
            sm.setPlayerState(Ott_StateMachine.PlayerState.BUFFEREND);
    }

    public void onSeek() {
        if(sm != null)
            sm.setPlayerState(Ott_StateMachine.PlayerState.SEEK);
    }

    /**
     * Does nothing while no client exists, so a session can start only after initClient has run.
     */
    public void startSession(){
        if(anaClient!=null){
            anaClient.onSessionStart();
        }
    }

    /**
     * The parameter order differs from buildAnalyticsParams, which takes metadataId first, so the
     * values are reordered in this call.
     */
    public void track(String streamUrl, String screenSource, String metadataId, String episodeName, String isSubscribed, String autoplay, String autoStartPlayer) {
        initAndSend(buildAnalyticsParams(metadataId, screenSource, streamUrl, episodeName, isSubscribed, autoplay, autoStartPlayer));
    }

    public void setPlayerState(Ott_StateMachine.PlayerState playerState) {
        if (sm != null)
            sm.setPlayerState(playerState);
    }

    /**
     * Position and duration go straight to the state machine with no unit conversion here.
     */
    public void onPositionUpdate(long position) {
        if (sm != null) sm.setPosition(position);
    }

    public void onDurationUpdate(long duration) {
        if (sm != null) sm.setVideoLength(duration);
    }

    /**
     * Startup entry point that stores the application context and creates the client, letting the
     * callback set readiness. Any exception during setup is logged and swallowed.
     */
    public static abstract class AnalyticsInitializer {

        public static void initialize(Context context) {
            try {
                setAppContext(context);
                initClient(context, new Ott_InitCallBack() {
                    @Override
                    public void onError(String s) {
                        setClientReady(false);
                    }

                    @Override
                    public void onSuccess() {
                        setClientReady(true);
                    }
                });
            } catch (Exception e) {
                Logger2.debug("OTTAnalytics", "Failed to initialize LivePass");
            }
        }
    }
}
