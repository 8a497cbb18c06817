/*
 * Builds analytics events for a playback session and queues them through an event queue, with a
 * delayed heartbeat and activity lifecycle handling. start loads the heartbeat rate and collector
 * URL, either from stored preferences and the base URL or from a fetched JSON config, and
 * applyConfig then starts the queue. accept normalizes caller parameters into deviceParams, and
 * flush opens a session by setting startTime, sending SESSION_INIT and scheduling the heartbeat.
 * Each track method enriches its map through sendEvent, and trackResume and trackError close the
 * session, after which events are built but not queued until the next flush. Most missing values
 * are sent as "-1".
 */
package analytics3;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.evberen.ott.events.Ott_ContextKeys;
import com.evberen.ott.events.Ott_EventContextKeys;
import com.evberen.ott.plugin.events.Ott_EventQueueManager;
import com.evberen.ott.plugin.impl.Ott_StateMachine;
import com.evberen.ott.plugin.utils.Ott_HeartbeatManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import analyticsCore.AnalyticsConfig;
import analyticsKeys.AnalyticsKeyConstants;
import analyticsSupport.ConfigLoader;
import analyticsSupport.DeviceInfo2;
import analyticsSupport.PreferenceStore;
import analyticsSupport.ResponseListener2;
import app.analytics2.AnalyticsThreadFactory;
import app.events.EventReporter;
import app.events.ResultCallback2;
import app.events.ResultInfo;

import static com.evberen.ott.events.Ott_ContextKeys.ANALYTICS_ID;
import static com.evberen.ott.events.Ott_ContextKeys.ANALYTICS_VERSION;
import static com.evberen.ott.events.Ott_ContextKeys.APP_VERSION;
import static com.evberen.ott.events.Ott_ContextKeys.ATTRIBUTE1;
import static com.evberen.ott.events.Ott_ContextKeys.ATTRIBUTE2;
import static com.evberen.ott.events.Ott_ContextKeys.ATTRIBUTE3;
import static com.evberen.ott.events.Ott_ContextKeys.AUDIOTRACK_NAME;
import static com.evberen.ott.events.Ott_ContextKeys.AUTO_PLAY;
import static com.evberen.ott.events.Ott_ContextKeys.AD_TYPE;
import static com.evberen.ott.events.Ott_ContextKeys.BIT_RATE;
import static com.evberen.ott.events.Ott_ContextKeys.BOX_ID;
import static com.evberen.ott.events.Ott_ContextKeys.CARRIER;
import static com.evberen.ott.events.Ott_ContextKeys.CHANNEL_ID;
import static com.evberen.ott.events.Ott_ContextKeys.CHANNEL_NAME;
import static com.evberen.ott.events.Ott_ContextKeys.CITY;
import static com.evberen.ott.events.Ott_ContextKeys.CLIENT_IP;
import static com.evberen.ott.events.Ott_ContextKeys.CONNECTION_TYPE;
import static com.evberen.ott.events.Ott_ContextKeys.CONTENT_DELIVERY_NETWORK;
import static com.evberen.ott.events.Ott_ContextKeys.CONTENT_TYPE;
import static com.evberen.ott.events.Ott_ContextKeys.COUNTRY;
import static com.evberen.ott.events.Ott_ContextKeys.DATA_KEY;
import static com.evberen.ott.events.Ott_ContextKeys.DATA_TYPE;
import static com.evberen.ott.events.Ott_ContextKeys.DEVICE_BRAND;
import static com.evberen.ott.events.Ott_ContextKeys.DEVICE_CLIENT;
import static com.evberen.ott.events.Ott_ContextKeys.DEVICE_ID;
import static com.evberen.ott.events.Ott_ContextKeys.DEVICE_MODEL;
import static com.evberen.ott.events.Ott_ContextKeys.DEVICE_OS;
import static com.evberen.ott.events.Ott_ContextKeys.DEVICE_OS_VERSION;
import static com.evberen.ott.events.Ott_ContextKeys.DEVICE_TYPE;
import static com.evberen.ott.events.Ott_ContextKeys.END_TIME_POSITION;
import static com.evberen.ott.events.Ott_ContextKeys.EPG_END_TIME;
import static com.evberen.ott.events.Ott_ContextKeys.EPG_START_TIME;
import static com.evberen.ott.events.Ott_ContextKeys.EPISODE_NUMBER;
import static com.evberen.ott.events.Ott_ContextKeys.EVENT_COUNTER;
import static com.evberen.ott.events.Ott_ContextKeys.EVENT_MESSAGE;
import static com.evberen.ott.events.Ott_ContextKeys.GENRE;
import static com.evberen.ott.events.Ott_ContextKeys.INTERNET_PROVIDER;
import static com.evberen.ott.events.Ott_ContextKeys.IS_PROMOTIONAL;
import static com.evberen.ott.events.Ott_ContextKeys.IS_SUBSCRIBED;
import static com.evberen.ott.events.Ott_ContextKeys.LANGUAGE;
import static com.evberen.ott.events.Ott_ContextKeys.METADATA_ID;
import static com.evberen.ott.events.Ott_ContextKeys.NAVIGATION_FROM;
import static com.evberen.ott.events.Ott_ContextKeys.PARTNER_ID;
import static com.evberen.ott.events.Ott_ContextKeys.PARTNER_NAME;
import static com.evberen.ott.events.Ott_ContextKeys.PLAYER_NAME;
import static com.evberen.ott.events.Ott_ContextKeys.PLAYER_POSITION;
import static com.evberen.ott.events.Ott_ContextKeys.PLAYER_STATE;
import static com.evberen.ott.events.Ott_ContextKeys.PLAYER_VERSION;
import static com.evberen.ott.events.Ott_ContextKeys.PLAY_SESSION_KEY;
import static com.evberen.ott.events.Ott_ContextKeys.PRODUCT_NAME;
import static com.evberen.ott.events.Ott_ContextKeys.PROFILE_ID;
import static com.evberen.ott.events.Ott_ContextKeys.PROGRAM_ID;
import static com.evberen.ott.events.Ott_ContextKeys.PROGRAM_NAME;
import static com.evberen.ott.events.Ott_ContextKeys.SEASON_NUMBER;
import static com.evberen.ott.events.Ott_ContextKeys.SESSION_KEY;
import static com.evberen.ott.events.Ott_ContextKeys.START_TIME_POSITION;
import static com.evberen.ott.events.Ott_ContextKeys.STATE;
import static com.evberen.ott.events.Ott_ContextKeys.STREAM_URL;
import static com.evberen.ott.events.Ott_ContextKeys.SUB_CATEGORY;
import static com.evberen.ott.events.Ott_ContextKeys.TIME_STAMP;
import static com.evberen.ott.events.Ott_ContextKeys.USER_ID;
import static com.evberen.ott.events.Ott_ContextKeys.VENDOR_ID;
import static com.evberen.ott.events.Ott_ContextKeys.VIDEO_LENGTH;
import static com.evberen.ott.events.Ott_ContextKeys.VIDEO_LIST;
import static com.evberen.ott.events.Ott_ContextKeys.VOD_STREAM_POSITION;
import static com.evberen.ott.events.Ott_EventContextKeys.ADENDED;
import static com.evberen.ott.events.Ott_EventContextKeys.ADENDEDUSER;
import static com.evberen.ott.events.Ott_EventContextKeys.ADSKIPED;
import static com.evberen.ott.events.Ott_EventContextKeys.ADSTARTED;
import static com.evberen.ott.events.Ott_EventContextKeys.BITRATE;
import static com.evberen.ott.events.Ott_EventContextKeys.BUFFER_END;
import static com.evberen.ott.events.Ott_EventContextKeys.BUFFER_START;
import static com.evberen.ott.events.Ott_EventContextKeys.ERROR;
import static com.evberen.ott.events.Ott_EventContextKeys.EVENT_TYPE;
import static com.evberen.ott.events.Ott_EventContextKeys.PLAYBACK_END;
import static com.evberen.ott.events.Ott_EventContextKeys.PLAYBACK_ENDUSER;
import static com.evberen.ott.events.Ott_EventContextKeys.PLAYBACK_PAUSE;
import static com.evberen.ott.events.Ott_EventContextKeys.PLAYBACK_RESUME;
import static com.evberen.ott.events.Ott_EventContextKeys.PLAYBACK_STARTED;
import static com.evberen.ott.events.Ott_EventContextKeys.PLAYERLOAD;
import static com.evberen.ott.events.Ott_EventContextKeys.SEEK;
import static com.evberen.ott.events.Ott_EventContextKeys.SESSION_INIT;

public class PrineNixTracker extends AbstractAnalyticsTracker {
    /**
     * Heartbeat rate as a decimal string, which flush uses as the delay in seconds before the
     * heartbeat starts. createConfig parses it with Long.parseLong, so it must stay numeric; start
     * and the fetched-config handler replace it.
     */
    String heartbeatRate = "20";
    String collectorUrl;
    /**
     * Returned as the config details and sent as SESSION_KEY; start seeds it with the apiKey, and
     * updateSessionKey replaces it when accept receives a session key.
     */
    String sessionId;
    /**
     * Epoch millis set by flush. Non-null means a session is open, so sendEvent queues events and
     * the delayed heartbeat may start; trackResume and trackError set it back to null.
     */
    private Long startTime = null;
    /**
     * Assigned only in applyConfig; flush skips the whole session start while it is null.
     */
    private Ott_EventQueueManager eventQueue;
    private Ott_StateMachine stateMachine;
    /**
     * Normalized map stored by accept. The add*Params helpers read it without a null check, so
     * accept must run before flush or any track call.
     */
    private Map deviceParams;
    /**
     * Config stored last by applyConfig; read for SESSION_KEY and the heartbeat delay, and passed
     * to the heartbeat manager.
     */
    private ResultInfo analyticsConfig;
    /**
     * Callback given to start; it gets onSuccess after setup, or onError("init failed") from the
     * fetched-config handler when context is null.
     */
    private ResultCallback2 analyticsCallback;
    /**
     * Obtained from Ott_HeartbeatManager.getInstance(); besides the heartbeat it holds the event
     * counter used by addEventCounter.
     */
    private final Ott_HeartbeatManager heartbeatManager;
    /**
     * Parameters the heartbeat was last started with, kept so it can restart on resume. Null
     * until the delayed start has run for the current session.
     */
    private volatile Map heartbeatParams;

    /**
     * Single-thread scheduler for the delayed heartbeat start. trackResume and trackError shut it
     * down and set it to null, and flush creates a new one.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1, new AnalyticsThreadFactory());
    /**
     * Handles the config JSON fetched when start found no base URL. Both the parsed path and the
     * fallback path store the rate and URL in preferences, apply the config and report success, or
     * report "init failed" when context is null.
     */
    ResponseListener2 responseListener = new ResponseListener2() {
        @Override
        public void onResponse(String sResponse) {

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(sResponse);

                // Without hb_rate the current rate is kept.
                if (jsonObject.has("hb_rate")) {
                    heartbeatRate = jsonObject.getString("hb_rate");
                }

                // Without collector_api the URL becomes empty rather than the base URL.
                if (jsonObject.has("collector_api")) {
                    collectorUrl = "https://" +  jsonObject.getString("collector_api");
                }else collectorUrl = "";
                if (AnalyticsConfig.logsDisabled == false)Log.e("Player Analytics","Is Activity exists?"+activityActive);

                // Without a context nothing is stored or applied, and initialization is reported
                // as failed.
                if (context != null) {

                    PreferenceStore.putString(context,
                            PreferenceStore.PREFS_NAME, AnalyticsKeyConstants.COLLECTOR_URL,collectorUrl);
                    PreferenceStore.putString(context,
                            PreferenceStore.PREFS_NAME, AnalyticsKeyConstants.HEARTBEAT_RATE,heartbeatRate);
                    // Starts the event queue and resets the state machine; the config reads the
                    // values just stored.
                    applyConfig(createConfig());
                    if (analyticsCallback != null){
                        analyticsCallback.onSuccess();
                    }
                }else {
                    if (analyticsCallback != null){
                        analyticsCallback.onError("init failed");
                    }
                }

            } catch (JSONException e) {
                // An unparseable response falls back to a rate of "20" and the base URL, then
                // continues exactly as the success path.
                heartbeatRate = "20";
                collectorUrl = DeviceInfo2.getBaseUrl();

                if (context != null) {

                    PreferenceStore.putString(context,
                            PreferenceStore.PREFS_NAME, AnalyticsKeyConstants.COLLECTOR_URL,collectorUrl);
                    PreferenceStore.putString(context,
                            PreferenceStore.PREFS_NAME, AnalyticsKeyConstants.HEARTBEAT_RATE,heartbeatRate);
                    applyConfig(createConfig());
                    if (analyticsCallback != null){
                        analyticsCallback.onSuccess();
                    }
                }else {
                    if (analyticsCallback != null){
                        analyticsCallback.onError("init failed");
                    }
                }
            }
        }

    };
    /**
     * Used for preferences, device info and the package lookup; getAppVersion returns "" when it
     * is null.
     */
    private Context context;
    /**
     * Set true by the create, start and resume callbacks and false by pause, stop and destroy;
     * onActivityStopped reads it.
     */
    boolean activityActive = false;
    /**
     * Cache for getAppVersion; an empty string means not yet resolved.
     */
    String appVersion = "";

    /**
     * Lifecycle callbacks are registered at construction, before start; the resume handler does
     * nothing until a session's heartbeat has started.
     */
    public PrineNixTracker(Context context, Ott_StateMachine stateMachine) {
        this.context=context;
        heartbeatManager = Ott_HeartbeatManager.getInstance();
        this.stateMachine = stateMachine;
        registerLifecycleCallbacks(context);
    }

    /**
     * Adds live values from the state machine. Inside sendEvent nothing later rewrites these keys,
     * so BIT_RATE and AUDIOTRACK_NAME replace the "-1" placeholders from addDeviceParams, and
     * APP_VERSION replaces the value prepareParams took from DeviceInfo2.
     */
    private void addPlaybackParams(Map eventContext) {
        eventContext.put(ANALYTICS_VERSION.getParamKey(), AnalyticsConfig.analyticsVersion);
        eventContext.put(APP_VERSION.getParamKey(), getAppVersion());
        eventContext.put(AUDIOTRACK_NAME.getParamKey(), stateMachine.getAudioTrackName());
        eventContext.put(BIT_RATE.getParamKey(), String.valueOf(stateMachine.getBitrate()));
    }

    /**
     * Used only for the SESSION_INIT event in flush. A device id equal to "40", ignoring case,
     * selects "Fire_OS" and any other selects AnalyticsConfig.osName. The id is non-null after
     * accept because prepareParams passes it through valueOrDefault.
     */
    private void addDeviceParams(Map eventContext) {
        String os = (String) deviceParams.get(Ott_ContextKeys.DEVICE_ID.getParamKey());
        String fireos = "40";
        os = os.equalsIgnoreCase(fireos)?"Fire_OS":AnalyticsConfig.osName;
        eventContext.put(ANALYTICS_VERSION.getParamKey(), AnalyticsConfig.analyticsVersion);
        eventContext.put(DEVICE_OS.getParamKey(), os);
        eventContext.put(CONNECTION_TYPE.getParamKey(), DeviceInfo2.getConnectionType(context));
        eventContext.put(VIDEO_LENGTH.getParamKey(), "-1");
        eventContext.put(BIT_RATE.getParamKey(), "-1");
        eventContext.put(END_TIME_POSITION.getParamKey(), "-1");
        eventContext.put(PLAYER_POSITION.getParamKey(), "-1");
        eventContext.put(EVENT_MESSAGE.getParamKey(), "-1");
        eventContext.put(START_TIME_POSITION.getParamKey(), "-1");
        eventContext.put(CARRIER.getParamKey(), DeviceInfo2.getCarrier(context));
        // PLAYER_NAME carries the state machine's content id and PLAYER_VERSION its session id.
        eventContext.put(PLAYER_NAME.getParamKey(), stateMachine.getContentId());
        eventContext.put(AUDIOTRACK_NAME.getParamKey(), "-1");
        eventContext.put(PLAYER_VERSION.getParamKey(), stateMachine.getSessionId());
    }

    /**
     * The OS version, brand and model come from the Build constants of the running device; the
     * rest come from deviceParams, with "-1" for missing values. sendEvent calls this for every
     * event, and flush also applies it to the heartbeat params.
     */
    private void addHardwareParams(Map eventContext) {
        eventContext.put(DEVICE_OS_VERSION.getParamKey(), Build.VERSION.RELEASE);
        eventContext.put(DEVICE_BRAND.getParamKey(), Build.MANUFACTURER);
        eventContext.put(DEVICE_MODEL.getParamKey(), Build.MODEL);
        eventContext.put(DEVICE_TYPE.getParamKey(), valueOrDefault((String)deviceParams.get(DEVICE_TYPE.getParamKey())));
        eventContext.put(DEVICE_CLIENT.getParamKey(), valueOrDefault((String)deviceParams.get(DEVICE_CLIENT.getParamKey())));
        eventContext.put(BOX_ID.getParamKey(), valueOrDefault((String)deviceParams.get(BOX_ID.getParamKey())));
        eventContext.put(DEVICE_ID.getParamKey(), valueOrDefault((String)deviceParams.get(DEVICE_ID.getParamKey())));
        eventContext.put(DATA_TYPE.getParamKey(), valueOrDefault((String)deviceParams.get(DATA_TYPE.getParamKey())));
        eventContext.put(DATA_KEY.getParamKey(), valueOrDefault((String)deviceParams.get(DATA_KEY.getParamKey())));
    }

    /**
     * The counter lives in the heartbeat manager rather than in this tracker. With isReset it is
     * set to 0 and then incremented, so the event carries "1"; otherwise a counter at 4 gives "5".
     */
    private void addEventCounter(Map eventContext, boolean isReset) {
        if (isReset) {
            heartbeatManager.getEventCounter().set(0);
        }
        eventContext.put(EVENT_COUNTER.getParamKey(), String.valueOf(heartbeatManager.getEventCounter().incrementAndGet()));
    }

    private void addPlayerStateParams(Map eventContext) {
        eventContext.put(PLAYER_STATE.getParamKey(), stateMachine.getStateLabel());
    }

    /**
     * Reads from deviceParams, not from the event map. Values a track call passes for these keys
     * are therefore replaced by the ones last given to accept, since sendEvent runs this step
     * last.
     */
    private void addContentParams(Map eventContext) {
        eventContext.put(PRODUCT_NAME.getParamKey(), valueOrDefault((String) deviceParams.get(PRODUCT_NAME.getParamKey())));
        eventContext.put(VENDOR_ID.getParamKey(), valueOrDefault((String) deviceParams.get(VENDOR_ID.getParamKey())));
        eventContext.put(USER_ID.getParamKey(), valueOrDefault((String) deviceParams.get(USER_ID.getParamKey())));
        eventContext.put(PROFILE_ID.getParamKey(), valueOrDefault((String) deviceParams.get(PROFILE_ID.getParamKey())));
        eventContext.put(CONTENT_TYPE.getParamKey(), valueOrDefault((String) deviceParams.get(CONTENT_TYPE.getParamKey())));
        eventContext.put(CHANNEL_ID.getParamKey(), valueOrDefault((String)deviceParams.get(CHANNEL_ID.getParamKey())));
        eventContext.put(PROGRAM_ID.getParamKey(), valueOrDefault((String) deviceParams.get(PROGRAM_ID.getParamKey())));
        eventContext.put(EPG_START_TIME.getParamKey(), valueOrDefault((String)deviceParams.get(EPG_START_TIME.getParamKey())));
        eventContext.put(EPG_END_TIME.getParamKey(), valueOrDefault((String)deviceParams.get(EPG_END_TIME.getParamKey())));
        eventContext.put(IS_PROMOTIONAL.getParamKey(), valueOrDefault((String)deviceParams.get(IS_PROMOTIONAL.getParamKey())));
        eventContext.put(VOD_STREAM_POSITION.getParamKey(), valueOrDefault((String)deviceParams.get(VOD_STREAM_POSITION.getParamKey())));
    }

    /**
     * PLAY_SESSION_KEY is the session start time from flush and is left out between sessions.
     * TIME_STAMP is the moment the event is built, and SESSION_KEY is the applied config's
     * details, that is sessionId.
     */
    private void addSessionParams(Map eventContext) {
        if (startTime != null && !"".equals(startTime))
            eventContext.put(PLAY_SESSION_KEY.getParamKey(), String.valueOf(startTime));
        eventContext.put(TIME_STAMP.getParamKey(), String.valueOf(System.currentTimeMillis()));
        if(analyticsConfig != null)
            eventContext.put(SESSION_KEY.getParamKey(), String.valueOf(analyticsConfig.getDetails()));
    }

    /**
     * Runs on the raw accept input before normalization; the queue's server URL is updated only
     * once applyConfig has created the queue.
     */
    private void updateAnalyticsId(Map params) {
        AnalyticsConfig.setAnalyticsId(valueOrDefault((String) params.get(ANALYTICS_ID.getParamKey())));
        if (eventQueue != null)
            eventQueue.setServerUrl(AnalyticsConfig.getServerUrl());
    }

    /**
     * Only a present key changes the session: its value, or "-1" if empty, replaces sessionId.
     * applyConfig then runs again, which restarts the queue and resets the state machine even in
     * the middle of a session.
     */
    private void updateSessionKey(Map params) {
        if(params.containsKey(SESSION_KEY.getParamKey())) {
            sessionId = valueOrDefault((String) params.get(SESSION_KEY.getParamKey()));
            applyConfig(createConfig());
        }
    }

    /**
     * The returned config is a live view, because each getter reads its field at call time. Later
     * changes to heartbeatRate, collectorUrl or sessionId therefore show through a config already
     * stored; for example, a rate of "20" yields 20L from getTimestamp.
     */
    private ResultInfo createConfig() {

        return new ResultInfo() {
            @Override
            public Long getTimestamp() {
                return Long.parseLong(heartbeatRate);
            }

            @Override
            public String getMessage() {
                return collectorUrl;
            }

            @Override
            public String getDetails() {
                return sessionId;
            }
        };
    }

    /**
     * Mutates the caller's map. It sets EVENT_TYPE to the event's key, then layers session,
     * playback, hardware, state, counter and content fields, with later steps overwriting equal
     * keys. The event reaches the queue only while startTime is set, and the queue's result goes
     * to stateMachine.parseEvent.
     */
    private void sendEvent(Ott_EventContextKeys eventName, Map eventContext) {
        eventContext.put(EVENT_TYPE.getParamKey(), eventName.getParamKey());
        addSessionParams(eventContext);
        addPlaybackParams(eventContext);

        addHardwareParams(eventContext);

        addPlayerStateParams(eventContext);

        // the event counter restarts on event type "1"
        if(eventName.getParamKey().equalsIgnoreCase("1"))
            addEventCounter(eventContext, true);
        else
            addEventCounter(eventContext, false);

        addContentParams(eventContext);

        if (startTime != null) {
            /** add to msg QUEUE*/
            stateMachine.parseEvent(eventQueue.addEvent(eventContext));
        }

    }

    /**
     * Normalizes the accept input in place and returns the same map. The analytics id and session
     * key are applied first from the raw values, then each listed key becomes "-1" when null or
     * empty. BOX_ID is passed raw to DeviceInfo2.getBoxId, and APP_VERSION comes from DeviceInfo2
     * whatever the input.
     */
    private Map prepareParams(Map params) {
        updateAnalyticsId(params);
        updateSessionKey(params);
        params.put(IS_SUBSCRIBED.getParamKey(), valueOrDefault((String) params.get(IS_SUBSCRIBED.getParamKey())));
        params.put(SEASON_NUMBER.getParamKey(), valueOrDefault((String) params.get(SEASON_NUMBER.getParamKey())));
        params.put(PARTNER_ID.getParamKey(), valueOrDefault((String) params.get(PARTNER_ID.getParamKey())));
        params.put(PARTNER_NAME.getParamKey(), valueOrDefault((String) params.get(PARTNER_NAME.getParamKey())));
        params.put(METADATA_ID.getParamKey(), valueOrDefault((String) params.get(METADATA_ID.getParamKey())));
        params.put(COUNTRY.getParamKey(), valueOrDefault((String) params.get(COUNTRY.getParamKey())));
        params.put(STATE.getParamKey(), valueOrDefault((String) params.get(STATE.getParamKey())));
        params.put(CITY.getParamKey(), valueOrDefault((String) params.get(CITY.getParamKey())));
        params.put(AD_TYPE.getParamKey(), valueOrDefault((String) params.get(AD_TYPE.getParamKey())));
        params.put(CHANNEL_NAME.getParamKey(), valueOrDefault((String) params.get(CHANNEL_NAME.getParamKey())));
        params.put(PROGRAM_ID.getParamKey(), valueOrDefault((String) params.get(PROGRAM_ID.getParamKey())));
        params.put(CHANNEL_ID.getParamKey(), valueOrDefault((String) params.get(CHANNEL_ID.getParamKey())));
        params.put(PROGRAM_NAME.getParamKey(), valueOrDefault((String) params.get(PROGRAM_NAME.getParamKey())));
        params.put(SUB_CATEGORY.getParamKey(), valueOrDefault((String) params.get(SUB_CATEGORY.getParamKey())));
        params.put(AUTO_PLAY.getParamKey(), valueOrDefault((String) params.get(AUTO_PLAY.getParamKey())));
        params.put(ANALYTICS_ID.getParamKey(), valueOrDefault((String) params.get(ANALYTICS_ID.getParamKey())));
        params.put(VENDOR_ID.getParamKey(), valueOrDefault((String) params.get(VENDOR_ID.getParamKey())));
        params.put(ATTRIBUTE1.getParamKey(), valueOrDefault((String) params.get(ATTRIBUTE1.getParamKey())));
        params.put(ATTRIBUTE2.getParamKey(), valueOrDefault((String) params.get(ATTRIBUTE2.getParamKey())));
        params.put(ATTRIBUTE3.getParamKey(), valueOrDefault((String) params.get(ATTRIBUTE3.getParamKey())));
        params.put(INTERNET_PROVIDER.getParamKey(),valueOrDefault((String) params.get(INTERNET_PROVIDER.getParamKey())));
        params.put(STREAM_URL.getParamKey(), valueOrDefault((String) params.get(STREAM_URL.getParamKey())));
        params.put(LANGUAGE.getParamKey(), valueOrDefault((String) params.get(LANGUAGE.getParamKey())));
        params.put(NAVIGATION_FROM.getParamKey(), valueOrDefault((String) params.get(NAVIGATION_FROM.getParamKey())));
        params.put(BOX_ID.getParamKey(), DeviceInfo2.getBoxId(context,(String) params.get(BOX_ID.getParamKey())));
        // The CDN is derived from the normalized stream URL, so a missing URL passes "-1".
        params.put(CONTENT_DELIVERY_NETWORK.getParamKey(), DeviceInfo2.getCdn(valueOrDefault((String) params.get(STREAM_URL.getParamKey()))));
        params.put(APP_VERSION.getParamKey(), DeviceInfo2.getAppVersion(context));
        params.put(USER_ID.getParamKey(), valueOrDefault((String) params.get(USER_ID.getParamKey())));
        params.put(PROFILE_ID.getParamKey(), valueOrDefault((String) params.get(PROFILE_ID.getParamKey())));
        params.put(DEVICE_CLIENT.getParamKey(), valueOrDefault((String) params.get(DEVICE_CLIENT.getParamKey())));
        params.put(EPISODE_NUMBER.getParamKey(), valueOrDefault((String) params.get(EPISODE_NUMBER.getParamKey())));
        params.put(DEVICE_ID.getParamKey(), valueOrDefault((String) params.get(DEVICE_ID.getParamKey())));
        params.put(DEVICE_TYPE.getParamKey(), valueOrDefault((String) params.get(DEVICE_TYPE.getParamKey())));
        params.put(CONTENT_TYPE.getParamKey(), valueOrDefault((String) params.get(CONTENT_TYPE.getParamKey())));
        params.put(PRODUCT_NAME.getParamKey(), valueOrDefault((String) params.get(PRODUCT_NAME.getParamKey())));
        params.put(VIDEO_LIST.getParamKey(), valueOrDefault((String) params.get(VIDEO_LIST.getParamKey())));
        params.put(CLIENT_IP.getParamKey(), valueOrDefault((String) params.get(CLIENT_IP.getParamKey())));
        params.put(GENRE.getParamKey(), valueOrDefault((String) params.get(GENRE.getParamKey())));
        return params;
    }

    /**
     * Only an Activity context gets lifecycle handling; with any other context the app's
     * activities neither stop nor restart the heartbeat.
     */
    private void registerLifecycleCallbacks(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Application-level callbacks fire for every activity in the app, so pausing any
            // activity stops the heartbeat and resuming one restarts it.
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    activityActive = true;
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    activityActive = true;
                }

                // Restarts the heartbeat only while a session is open, the scheduler exists, and
                // the delayed start in flush has already stored heartbeatParams; before that, the
                // scheduled task starts it.
                @Override
                public void onActivityResumed(Activity activity) {
                    activityActive = true;
                    if (startTime != null && scheduler != null && heartbeatParams != null)
                        heartbeatManager.start(analyticsConfig, stateMachine, startTime, heartbeatParams);
                }

                // Stops the heartbeat on every pause, whether or not a session is open.
                @Override
                public void onActivityPaused(Activity activity) {
                    if (heartbeatManager != null)
                        heartbeatManager.stop();
                    if (AnalyticsConfig.logsDisabled == false)
                    {
                        Log.e("TAG", "Stopped Heart beat:");
                    }

                    activityActive = false;
                }

                // activityActive is true here only if another activity was created, started or
                // resumed after this one paused, as when moving between activities; in that case
                // the stop is skipped. The flag is cleared either way.
                @Override
                public void onActivityStopped(Activity activity) {

                    if (heartbeatManager != null && !activityActive)
                        heartbeatManager.stop();
                    if (AnalyticsConfig.logsDisabled == false)
                    {
                        Log.e("TAG", "Stopped Heart beat:");
                    }
                    activityActive = false;



                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                // Unregisters these callbacks only when the destroyed activity is the one the
                // tracker was built with; for other activities it only clears activityActive.
                @Override
                public void onActivityDestroyed(Activity activity) {
                    activityActive = false;
                    if (activity == context)
                        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            });
        }
    }

    /**
     * Called from start, the fetched-config handler and updateSessionKey. It sets the global base
     * URL from DeviceInfo2 and the session key from the config, starts the queue, and resets the
     * state machine. Only after that does it store the config used by addSessionParams, flush and
     * the heartbeat.
     */
    private void applyConfig(ResultInfo config) {
        if (AnalyticsConfig.logsDisabled == false) {
            Log.e("Analytics", "url" + config.getMessage());
        }

        AnalyticsConfig.setBaseUrl(DeviceInfo2.getBaseUrl());
        AnalyticsConfig.setSessionKey(config.getDetails());
        eventQueue = Ott_EventQueueManager.getInstance().start();
        stateMachine.reset();
        this.analyticsConfig = config;
    }


    /**
     * Resolves the package's versionName once and caches it. Without a context it returns "";
     * after a failed lookup it returns "" and tries again on the next call.
     */
    public String getAppVersion() {
        if(context==null){
            return "";
        }

        if (appVersion.length() == 0) {
            PackageInfo pInfo = null;
            try {
                pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

                appVersion = pInfo.versionName;

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            return appVersion;
        } else
            return appVersion;
    }

    /**
     * Maps null and "" to "-1" and returns any other string unchanged; for example, "abc" stays
     * "abc".
     */
    public String valueOrDefault(String value) {
        if (value != null) {
            if (value.length() > 0)
                return value;
            else
                return "-1";
        } else {
            return "-1";
        }
    }

    /**
     * The apiKey seeds sessionId, isDebug enables logging, and the rate is read from preferences
     * with a default of "0". With a non-empty base URL, setup finishes at once; otherwise the
     * config is fetched from that base URL and responseListener completes setup later. This
     * tracker is returned either way.
     */
    public EventReporter start(boolean isDebug, String cacheDir, String apiKey, ResultCallback2 callback) {
        EventReporter start;
        this.sessionId = apiKey;
        this.analyticsCallback = callback;
        String defaultValue = "0";
        AnalyticsConfig.logsDisabled = !isDebug;
        AnalyticsConfig.setRequestMethod("POST");
        heartbeatRate = PreferenceStore.getString(context, PreferenceStore.PREFS_NAME, AnalyticsKeyConstants.HEARTBEAT_RATE,
               defaultValue );
        collectorUrl = DeviceInfo2.getBaseUrl();


        if (collectorUrl != null && collectorUrl.length() > 0 ) {

            // A stored rate shorter than two characters becomes "20": the default "0" or "5" is
            // replaced, while "30" is kept.
            if (heartbeatRate != null && heartbeatRate.length() < 2){
                heartbeatRate = "20";
            }
            // onSuccess fires before applyConfig and without a null check, so this branch needs a
            // non-null callback.
            analyticsCallback.onSuccess();
            applyConfig(createConfig());
            start = this;
        } else {
            ConfigLoader.FetchConfigTask fetchConfigTask = new ConfigLoader.FetchConfigTask(responseListener);
            String[] params = {DeviceInfo2.getBaseUrl()};
            fetchConfigTask.execute(params);
            start = this;
        }
        return start;
    }



    /**
     * Sends BUFFER_END; each track method pairs with one fixed Ott_EventContextKeys constant
     * through sendEvent.
     */
    @Override
    public void trackStart(Map eventParams) {
        sendEvent(BUFFER_END, eventParams);
    }

    @Override
    public void trackPause(Map eventParams) {
        sendEvent(BUFFER_START, eventParams);
    }

    /**
     * After sending PLAYBACK_END it ends the session: it resets the heartbeat manager and clears
     * startTime, so later events are not queued until the next flush. It then shuts down the
     * scheduler, which drops a pending delayed heartbeat start.
     */
    @Override
    public void trackResume(Map eventParams) {
        sendEvent(PLAYBACK_END, eventParams);

        heartbeatManager.reset();
        startTime = null;

        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    /**
     * The stored map feeds flush and every later event, so call this before flush and before any
     * track method.
     */
    @Override
    public void accept(Map eventParams) {
        Map params = prepareParams(eventParams);
        deviceParams = params;
    }

    @Override
    public void trackStop(Map eventParams) {
        sendEvent(ERROR, eventParams);
    }

    @Override
    public void trackSeek(Map eventParams) {
        sendEvent(ADENDEDUSER, eventParams);
    }

    @Override
    public void trackBuffer(Map eventParams) {
        sendEvent(PLAYBACK_RESUME, eventParams);
    }

    /**
     * Same session teardown as trackResume, after sending PLAYBACK_ENDUSER.
     */
    @Override
    public void trackError(Map eventParams) {
        sendEvent(PLAYBACK_ENDUSER, eventParams);
        heartbeatManager.reset();
        startTime = null;

        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    @Override
    public void trackQuality(Map eventParams) {
        sendEvent(PLAYERLOAD, eventParams);
    }

    @Override
    public void trackAd(Map eventParams) {
        sendEvent(ADENDED, eventParams);
    }

    @Override
    public void trackLogin(Map eventParams) {
        sendEvent(SEEK, eventParams);
    }

    @Override
    public void trackSearch(Map eventParams) {
        sendEvent(ADSTARTED, eventParams);
    }

    @Override
    public void trackShare(Map eventParams) {
        sendEvent(PLAYBACK_STARTED, eventParams);
    }

    @Override
    public void trackSubscribe(Map eventParams) {
        sendEvent(PLAYBACK_PAUSE, eventParams);
    }

    @Override
    public void trackPurchase(Map eventParams) {
        sendEvent(ADSKIPED, eventParams);
    }

    /**
     * Opens a playback session. It needs applyConfig to have run, because eventQueue is set only
     * there; until then it only resets the state machine, registers this tracker as its listener
     * and ensures a scheduler exists.
     */
    @Override
    public void flush() {

        stateMachine.reset();
        stateMachine.setListener(this);
        // Recreates the scheduler after trackResume or trackError shut it down.
        if (scheduler == null) {
            scheduler = Executors.newScheduledThreadPool(1, new AnalyticsThreadFactory());
        }

        if (eventQueue != null) {
            eventQueue.start();

            Map eventContext = new LinkedHashMap();
            // The new startTime lets sendEvent queue events. heartbeatParams is cleared so a
            // resume before the delayed start does not restart the heartbeat with the previous
            // session's params.
            startTime = System.currentTimeMillis();
            heartbeatParams = null;
            // SESSION_INIT starts from a copy of deviceParams plus device placeholders and
            // hardware fields, and sendEvent then layers on the rest.
            eventContext.putAll(deviceParams);
            addDeviceParams(eventContext);
            addHardwareParams(eventContext);

            sendEvent(SESSION_INIT, eventContext);

            // Heartbeat params start from the state machine's map, built with three -1 arguments,
            // and get the same session, content, hardware and playback fields as events; the task
            // below captures this map.
            Map params = stateMachine.buildParams(-1l, -1l, -1l);

            addSessionParams(params);
            addContentParams(params);
            addHardwareParams(params);
            addPlaybackParams(params);

            // Runs once on the scheduler thread after the delay. It starts the heartbeat only if
            // the session is still open and the scheduler still exists, and it first records the
            // params so onActivityResumed can restart with them.
            Runnable gat = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (startTime != null && !"".equals(startTime)) {
                            if (scheduler != null) {
                                heartbeatParams = params;
                                heartbeatManager.start(analyticsConfig, stateMachine, startTime, params);
                            }
                        }
                    } catch (Throwable t) {
                        // heartbeat failures are ignored
                    }
                }
            };

            // The delay is the configured heartbeat rate in seconds, so "20" gives a 20-second
            // wait; 120 seconds applies when getTimestamp returns null.
            Long time = 120l;
            if (analyticsConfig.getTimestamp() != null)
                time = analyticsConfig.getTimestamp();

            scheduler.schedule(gat, time, TimeUnit.SECONDS);
        }
    }

    /**
     * Sends BITRATE.
     */
    @Override
    public void trackCustom(Map eventParams) {
        sendEvent(BITRATE, eventParams);
    }
}
