/*
 * Wires a video player to an analytics backend. init either uses a stored base URL at once or
 * calls an init API, whose JSON reply sets the heartbeat rate and collector endpoint; both paths
 * then run setConfigData, which starts the event queue manager. Player callbacks go through
 * handleEvent, which fills the caller's map with session, version, device, play-state, counter and
 * program fields, then queues it only while a play session identifier exists. handleSessionInit
 * opens a session and schedules the heartbeat; play end stops the pulse, clears the session and
 * shuts the scheduler down, and activity lifecycle callbacks pause and restart the pulse.
 * customTags must be set through setupMetaData or init(Map, ...) before any session or event is
 * handled.
 */
package com.evberen.ott.plugin.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.evberen.ott.events.Ott_ContextKeys;
import com.evberen.ott.events.Ott_EventContextKeys;
import com.evberen.ott.plugin.config.Ott_Configuration;
import com.evberen.ott.plugin.constants.Ott_Constants;
import com.evberen.ott.plugin.events.Ott_DaemonThreadFactory;
import com.evberen.ott.plugin.events.Ott_EventQueueManager;
import com.evberen.ott.plugin.intf.Ott_ConfigCallBack;
import com.evberen.ott.plugin.intf.Ott_InitCallBack;
import com.evberen.ott.plugin.intf.Ott_VideoOttAnalyticsPlugin;
import com.evberen.ott.plugin.utils.Ott_HeartbeatManager;
import com.evberen.ott.plugin.utils.Ott_HttpUtils;
import com.evberen.ott.plugin.utils.Ott_PreferencesUtils;
import com.evberen.ott.plugin.utils.Ott_ResponseListener;
import com.evberen.ott.plugin.utils.Ott_Utils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the player-facing plugin calls to the shared state machine, event queue manager and
 * heartbeat manager, and holds the session state they share.
 */
public class Ott_PlayerOttAnalyticsOtt extends Ott_AbstractOttVideoPluginOtt {
    /**
     * Heartbeat rate as a decimal string, turned into seconds by getHeartBeatRate through
     * Long.parseLong. It comes from hb_rate in the init reply or from preferences. For example, a
     * stored value "5" or the preference default "0" is shorter than two characters, so init
     * replaces it with "20".
     */
    String hb="20";
    private Context mContext;
    private Ott_StateMachine machine;
    /**
     * Set to the current time in milliseconds at session init, and reset to null at play end.
     * While it is null, handleEvent builds the map but queues nothing, and addSessionTags leaves
     * out the play session key.
     */
    private Long pSessionIdentifier = null;
    String collectorapi;
    Ott_VideoOttAnalyticsPlugin mVideoAnalyticsPlugin;
    /**
     * Completes the asynchronous init. The normal path and the JSONException path end the same
     * way: save both values to preferences, run setConfigData, then call onSuccess. If the context
     * has been cleared by then, they call onError("init failed") instead.
     */
    Ott_ResponseListener mOttResponseListener = new Ott_ResponseListener() {
        @Override
        public void responseReceived(String response) {
            try {


                // A reply that is not a JSON object throws here, so the catch branch applies the
                // defaults of "20" and the base URL.
                JSONObject obj = new JSONObject(response);
                if (obj.has("hb_rate")) {
                    hb = obj.getString("hb_rate");
                }

                if (obj.has("collector_api")) {
                    collectorapi = "https://" + obj.getString("collector_api");
                }
                else {
                    // An absent collector_api still writes an empty endpoint to preferences,
                    // replacing any earlier value.
                    collectorapi="";
                }

                if (!Ott_Configuration.isLive)
                    Log.e("Player Analytics", "Is Activity exists?" + isActivityExists);

                // mContext is null once deInitClient has run, so a reply that arrives late reports
                // failure and saves nothing.
                if (mContext != null) {
                    Ott_PreferencesUtils.putString(mContext, Ott_PreferencesUtils.SDK_PREFERENCE_NAME, Ott_Constants.COLLECTORENDPOINT, collectorapi);
                    Ott_PreferencesUtils.putString(mContext, Ott_PreferencesUtils.SDK_PREFERENCE_NAME, Ott_Constants.HEARTBEAT, hb);
                    // The callback reads hb, collectorapi and uniqueId when it is called, so the
                    // fields must be assigned before this call.
                    setConfigData(getmConfigCallBack());

                    if (mOttInitCallBack != null)
                        mOttInitCallBack.onSuccess();
                } else {
                    if (mOttInitCallBack != null)
                        mOttInitCallBack.onError("init failed");
                }
            } catch (JSONException e) {
                // Bad JSON falls back to a 20-second rate and the base URL, and init still reports
                // success when a context exists.
                hb="20";
                collectorapi= Ott_Utils.getBaseUrl();

                if (mContext != null) {
                    Ott_PreferencesUtils.putString(mContext, Ott_PreferencesUtils.SDK_PREFERENCE_NAME, Ott_Constants.COLLECTORENDPOINT, collectorapi);
                    Ott_PreferencesUtils.putString(mContext, Ott_PreferencesUtils.SDK_PREFERENCE_NAME, Ott_Constants.HEARTBEAT, hb);
                    setConfigData(getmConfigCallBack());
                    if (mOttInitCallBack != null)
                        mOttInitCallBack.onSuccess();
                } else {
                    if (mOttInitCallBack != null)
                        mOttInitCallBack.onError("init failed");
                }
            }
        }
    };
    /**
     * Gets the init outcome. On the base-URL path of init it is called with no null check.
     */
    private Ott_InitCallBack mOttInitCallBack;
    /**
     * A single-thread scheduler used only to start the heartbeat: after a delay at session init,
     * and at once when an activity resumes. It is shut down and nulled at play end.
     */
    private ScheduledExecutorService executorService = Executors.newScheduledThreadPool(1, new Ott_DaemonThreadFactory());
    /**
     * The session's heartbeat start, run again at each resume since a pause or stop halts the pulse.
     */
    private Runnable heartBeatStart;
    /**
     * Set only by setConfigData. handleHeartBeat reads it for the delay, and addSessionTags reads
     * it for the session key.
     */
    private Ott_ConfigCallBack mOttConfigCallBack;
    /**
     * Normalized metadata returned by processMetaData. It is the caller's own map, changed in
     * place. addCommonData, addDeviceData and addProgramData read it without a null check, so it
     * must be set before a session starts or any event is handled.
     */
    private Map<String, String> customTags;
    /**
     * Assigned by setConfigData. Until then, handleSessionInit returns without opening a session.
     */
    private Ott_EventQueueManager manager;
    /**
     * Singleton shared with other code. Its event counter also numbers every event built here.
     */
    private final Ott_HeartbeatManager ottHeartbeatManager = Ott_HeartbeatManager.getInstance();
    private Application mApplication;
    /**
     * Kept so that deInitClient can unregister exactly the callbacks registered here.
     */
    private Application.ActivityLifecycleCallbacks mActivityCallbacks;

    /**
     * The context is used for preferences, network and carrier lookups, the device id and the app
     * version. The state machine supplies player state and parses each queued event.
     */
    public Ott_PlayerOttAnalyticsOtt(Context context, Ott_StateMachine ottStateMachine) {
        this.mContext=context;
        this.machine=ottStateMachine;
        // Callbacks are registered only when the context is an Activity. They are
        // application-wide, so any activity pausing or stopping stops the background pulse, and
        // any activity resuming starts it again.
        registerActivityCallBacks(context);
    }

    /**
     * Set by the lifecycle callbacks. In the code shown it is read only by the debug log in the
     * init reply handler.
     */
    boolean isActivityExists = false;

    /**
     * Does nothing for a non-Activity context, so a plugin built from an application context keeps
     * heartbeats running in the background.
     */
    private void registerActivityCallBacks(Context activity) {
     if (activity instanceof  Activity){
         mApplication = ((Activity) activity).getApplication();
         mApplication.registerActivityLifecycleCallbacks(mActivityCallbacks = new Application.ActivityLifecycleCallbacks() {
             @Override
             public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
               isActivityExists=true;
             }

             @Override
             public void onActivityStarted(Activity activity) {
                 isActivityExists=true;
             }

             @Override
             public void onActivityResumed(Activity activity) {
                 isActivityExists=true;
                 // Runs the stored heartbeat start at once instead of after the configured delay.
                 // This needs a session to have been started, and the scheduler must not have been
                 // shut down by play end.
                 if (heartBeatStart != null && executorService != null)
                     executorService.execute(heartBeatStart);
             }

             @Override
             public void onActivityPaused(Activity activity) {
                 // The pulse stops on every pause. The stop callback below repeats it, which does
                 // no harm if the stop call allows it.
                 if (ottHeartbeatManager != null)
                     ottHeartbeatManager.stop();
                 if(!Ott_Configuration.isLive)
                     Log.e("TAG", "Stopped Heart beat:");
                 isActivityExists=false;
             }
             @Override
             public void onActivityStopped(Activity activity) {
             isActivityExists=false;
                 if (ottHeartbeatManager != null)
                     ottHeartbeatManager.stop();
                 if(!Ott_Configuration.isLive)
                     Log.e("TAG", "Stopped Heart beat:");
             }

             @Override
             public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

             }

             @Override
             public void onActivityDestroyed(Activity activity) {
                isActivityExists=false;
             }
         });
     }
    }

    /**
     * Points the global configuration at the base URL (the collector endpoint is only logged),
     * sets the auth key, and starts the queue manager. It also resets the state machine each time,
     * so any call during a session resets player state. setSessionKey, both init paths, the init
     * reply and getSessionKey all call it.
     */
    private void setConfigData(Ott_ConfigCallBack configCallBack) {

        if (!Ott_Configuration.isLive)
            Log.e("Analytics", "url" + configCallBack.getCollectorIP());
        Ott_Configuration.setServerURL(Ott_Utils.getBaseUrl());
        Ott_Configuration.setAgentToken(configCallBack.getAuthKey());

        // Start the event queue manager so it can accept events.
        manager = Ott_EventQueueManager.getInstance().start();
        machine.reset();
        mOttConfigCallBack = configCallBack;

    }

    /**
     * Order matters. The machine is reset and bound to this plugin first. The scheduler is rebuilt
     * if play end shut it down. The manager is restarted. The session id is set before the first
     * event, so SESSION_INIT is queued rather than dropped.
     */
    @Override
    public void handleSessionInit() {
        machine.reset();
        machine.setAbstractVideoPlugin(this);

        // Play end nulls the scheduler, so a second session on the same plugin needs a fresh one.
        if (executorService == null) {
            executorService = Executors.newScheduledThreadPool(1, new Ott_DaemonThreadFactory());
        }
        if (manager != null) {
            manager.start();
        } else {
            // No setConfigData has run yet. No session id is assigned, so every later event is
            // dropped.
            return;
        }
        final Map<String, String> trackingData = new LinkedHashMap<>();
        pSessionIdentifier = System.currentTimeMillis();
        // The init event starts from a copy of the custom tags. addCommonData then adds
        // placeholders, and handleEvent later replaces some of them with live values.
        trackingData.putAll(customTags);
        addCommonData(trackingData);
        addDeviceData(trackingData);
        handleEvent(Ott_EventContextKeys.SESSION_INIT, trackingData);
        // A base map from the state machine with all three values set to -1. The same map object
        // is given to every heartbeat start in this session, including the restarts on resume.
        final Map heartBeat = machine.buildParams(-1L, -1L, -1L);
        addSessionTags(heartBeat);
        addProgramData(heartBeat);
        addDeviceData(heartBeat);
        addAnalyticsVersion(heartBeat);
        handleHeartBeat(heartBeat);

    }

    // Schedules the heartbeat start after the configured rate (120 seconds if none).
    private void handleHeartBeat(final Map heartBeat) {
        // Runs on the scheduler thread. It starts the pulse only if a session is still open and
        // the scheduler has not been cleared. Any throwable, such as hb failing to parse, is
        // caught so the scheduler thread keeps running.
        Runnable myRunnable = new Runnable() {
            public void run() {
                try {
                    if (pSessionIdentifier != null && !"".equals(pSessionIdentifier) && executorService != null) {
                        ottHeartbeatManager.start(mOttConfigCallBack.getHeartBeatRate(), machine, pSessionIdentifier, heartBeat);
                    }
                } catch (Throwable ignored) {
                }
            }
        };
        // Stored so that the resume callback can start the pulse again without a delay.
        heartBeatStart = myRunnable;
        long heartBeatTime = 120;
        if (mOttConfigCallBack.getHeartBeatRate() == null) {
            heartBeatTime = 120;
        } else {
            // The delay is the parsed hb value. With hb "20", the first pulse starts 20 seconds
            // after session init. A non-numeric hb throws NumberFormatException here, on the
            // caller's thread.
            heartBeatTime = mOttConfigCallBack.getHeartBeatRate();
        }
        // handleSessionInit has just made sure the scheduler exists. shutdownNow at play end
        // cancels this start if it is still pending.
        executorService.schedule(myRunnable, heartBeatTime, TimeUnit.SECONDS);
    }

/**
 * Each of these handlers adds its event key to the caller's map, changing the map in place, and
 * sends it through handleEvent. Nothing is queued when no session is open.
 */
@Override
    public void handlePlayStart(Map<String, String> trackingData) {
        handleEvent(Ott_EventContextKeys.PLAYBACK_STARTED, trackingData);
    }

    @Override
    public void handlePause(Map<String, String> trackingData) {
        handleEvent(Ott_EventContextKeys.PLAYBACK_PAUSE, trackingData);
    }

    @Override
    public void handleResume(Map<String, String> trackingData) {
        handleEvent(Ott_EventContextKeys.PLAYBACK_RESUME, trackingData);
    }

    @Override
    public void handleError(Map<String, String> trackingData) {
        handleEvent(Ott_EventContextKeys.ERROR, trackingData);
    }

    @Override
    public void handleSeek(Map<String, String> trackingData) {
        handleEvent(Ott_EventContextKeys.SEEK, trackingData);
    }

    /**
     * The end event is sent first, while the session id is still set. After that, the pulse stops,
     * later events are dropped, and pending scheduled starts are cancelled.
     */
    @Override
    public void handlePlayEnd(Map<String, String> trackingData) {
        handleEvent(Ott_EventContextKeys.PLAYBACK_END, trackingData);
        ottHeartbeatManager.stop();
        pSessionIdentifier=null;
        if (executorService != null) {
            executorService.shutdownNow();
            executorService = null;
        }
    }

    @Override
    public void handlePlayEndByUser(Map<String, String> data) {
        handleEvent(Ott_EventContextKeys.PLAYBACK_ENDUSER, data);
        ottHeartbeatManager.stop();
        pSessionIdentifier=null;
        if (executorService != null) {
            executorService.shutdownNow();
            executorService = null;
        }
    }
    @Override
    public void handleUpdateBitrate(Map<String, String> trackingData) {
        handleEvent(Ott_EventContextKeys.BITRATE, trackingData);
    }

    @Override
    public void handleAudioTrackName(Map<String, String> trackingData) {
        handleEvent(Ott_EventContextKeys.AUDIOTRACK, trackingData);
    }

    @Override
    public void handleBufferStart(Map<String, String> trackingData) {
        handleEvent(Ott_EventContextKeys.BUFFER_START, trackingData);
    }

    @Override
    public void handleBufferEnd(Map<String, String> trackingData) {
        handleEvent(Ott_EventContextKeys.BUFFER_END, trackingData);
    }

    @Override
    public void handleAdStart(Map<String, String> trackingData) {
        handleEvent(Ott_EventContextKeys.ADSTARTED, trackingData);
    }

    @Override
    public void handleAdEnd(Map<String, String> trackingData) {
        handleEvent(Ott_EventContextKeys.ADENDED, trackingData);
    }

    @Override
    public void handleAdSkip(Map<String, String> trackingData) {
        handleEvent(Ott_EventContextKeys.ADSKIPED, trackingData);
    }

    @Override
    public void handleAdEndByUser(Map<String, String> trackingData) {
        handleEvent(Ott_EventContextKeys.ADENDEDUSER, trackingData);
    }

    @Override
    public void handlePlayerLoad(Map<String, String> trackingData) {
        handleEvent(Ott_EventContextKeys.PLAYERLOAD, trackingData);
    }

    /**
     * Replaces the tags for later sessions and events. A session key in the data also runs
     * setConfigData, which resets the state machine.
     */
    @Override
    public void setupMetaData(Map<String, String> data) {
        customTags = processMetaData(data);
    }

    /**
     * Fields are added in a fixed order, and later puts overwrite earlier ones with the same key.
     * For example, addAnalyticsVersion replaces the "-1" bitrate and audio track placeholders from
     * addCommonData with values from the state machine.
     */
    private void handleEvent(Ott_EventContextKeys key, Map<String, String> trackingData) {
        trackingData.put(Ott_EventContextKeys.EVENT_TYPE.getParamKey(), key.getParamKey());
        addSessionTags(trackingData);
        addAnalyticsVersion(trackingData);
        addDeviceData(trackingData);
        addPlayState(trackingData);
        // An event whose key is "1" resets the counter, so it is numbered 1, and the following
        // events are numbered 2, 3 and so on. Every other key continues the count.
        if (key.getParamKey().equalsIgnoreCase("1")) {
            addEventCounetr(trackingData, true);
        } else {
            addEventCounetr(trackingData, false);
        }
        addProgramData(trackingData);
         if (pSessionIdentifier!=null) {
             // What the queue manager returns from addEvent is handed to the state machine to
             // update player state.
             machine.parseEvent(manager.addEvent(trackingData));
         }
    }

    private void addPlayState(final Map<String, String> trackingData) {
        trackingData.put(Ott_ContextKeys.PLAYER_STATE.getParamKey(), machine.getStateLabel());
    }

    /**
     * Uses the atomic counter held by the heartbeat manager, so events from anywhere share one
     * sequence.
     */
    private void addEventCounetr(final Map<String, String> trackingData, boolean flag) {
        if (flag) {
            ottHeartbeatManager.getEventCounter().set(0);
        }
        long time = ottHeartbeatManager.getEventCounter().incrementAndGet();
        trackingData.put(Ott_ContextKeys.EVENT_COUNTER.getParamKey(), String.valueOf(time));
    }

    /**
     * The app version is looked up once and cached in versionCode. Audio track and bitrate are
     * read fresh from the state machine on each call.
     */
    private void addAnalyticsVersion(final Map<String, String> trackingData) {
        trackingData.put(Ott_ContextKeys.ANALYTICS_VERSION.getParamKey(), Ott_Configuration.VERSION);
        trackingData.put(Ott_ContextKeys.APP_VERSION.getParamKey(), getAppVersion());
        trackingData.put(Ott_ContextKeys.AUDIOTRACK_NAME.getParamKey(), machine.getAudioTrackName());
        trackingData.put(Ott_ContextKeys.BIT_RATE.getParamKey(), String.valueOf(machine.getBitrate()));
    }

    /**
     * Fixed device fields come from android.os.Build. Tag-based fields fall back to "-1" when
     * missing or empty.
     */
    private void addDeviceData(final Map<String, String> trackingData) {
        trackingData.put(Ott_ContextKeys.DEVICE_OS_VERSION.getParamKey(), Build.VERSION.RELEASE);
        trackingData.put(Ott_ContextKeys.DEVICE_BRAND.getParamKey(), Build.MANUFACTURER);
        trackingData.put(Ott_ContextKeys.DEVICE_MODEL.getParamKey(), Build.MODEL);
        trackingData.put(Ott_ContextKeys.DEVICE_TYPE.getParamKey(), getNonEmptyValue(customTags.get(Ott_ContextKeys.DEVICE_TYPE.getParamKey())));
        trackingData.put(Ott_ContextKeys.DEVICE_CLIENT.getParamKey(), getNonEmptyValue(customTags.get(Ott_ContextKeys.DEVICE_CLIENT.getParamKey())));
        trackingData.put(Ott_ContextKeys.BOX_ID.getParamKey(), getNonEmptyValue(customTags.get(Ott_ContextKeys.BOX_ID.getParamKey())));
        trackingData.put(Ott_ContextKeys.DEVICE_ID.getParamKey(), getNonEmptyValue(customTags.get(Ott_ContextKeys.DEVICE_ID.getParamKey())));
        trackingData.put(Ott_ContextKeys.DATA_TYPE.getParamKey(), getNonEmptyValue(customTags.get(Ott_ContextKeys.DATA_TYPE.getParamKey())));
        trackingData.put(Ott_ContextKeys.DATA_KEY.getParamKey(), getNonEmptyValue(customTags.get(Ott_ContextKeys.DATA_KEY.getParamKey())));
    }

    /**
     * The timestamp is new on each call. If uniqueId is null, the session key is sent as the text
     * "null".
     */
    private void addSessionTags(final Map<String, String> trackingData) {
        if (pSessionIdentifier != null && !"".equals(pSessionIdentifier)) {
            trackingData.put(Ott_ContextKeys.PLAY_SESSION_KEY.getParamKey(), String.valueOf(pSessionIdentifier));
        }
        trackingData.put(Ott_ContextKeys.TIME_STAMP.getParamKey(), String.valueOf(System.currentTimeMillis()));
        if (mOttConfigCallBack != null) {
            trackingData.put(Ott_ContextKeys.SESSION_KEY.getParamKey(), String.valueOf(mOttConfigCallBack.getAuthKey()));
        }
    }

    /**
     * Every program field is present in the output, as "-1" when the tag is missing or empty.
     */
    private void addProgramData(final Map<String, String> trackingData) {
        trackingData.put(Ott_ContextKeys.PRODUCT_NAME.getParamKey(), getNonEmptyValue(customTags.get(Ott_ContextKeys.PRODUCT_NAME.getParamKey())));
        trackingData.put(Ott_ContextKeys.VENDOR_ID.getParamKey(), getNonEmptyValue(customTags.get(Ott_ContextKeys.VENDOR_ID.getParamKey())));
        trackingData.put(Ott_ContextKeys.USER_ID.getParamKey(), getNonEmptyValue(customTags.get(Ott_ContextKeys.USER_ID.getParamKey())));
        trackingData.put(Ott_ContextKeys.PROFILE_ID.getParamKey(), getNonEmptyValue(customTags.get(Ott_ContextKeys.PROFILE_ID.getParamKey())));
        trackingData.put(Ott_ContextKeys.CONTENT_TYPE.getParamKey(), getNonEmptyValue(customTags.get(Ott_ContextKeys.CONTENT_TYPE.getParamKey())));
        trackingData.put(Ott_ContextKeys.CHANNEL_ID.getParamKey(), getNonEmptyValue(customTags.get(Ott_ContextKeys.CHANNEL_ID.getParamKey())));
        trackingData.put(Ott_ContextKeys.PROGRAM_ID.getParamKey(), getNonEmptyValue(customTags.get(Ott_ContextKeys.PROGRAM_ID.getParamKey())));
        trackingData.put(Ott_ContextKeys.EPG_START_TIME.getParamKey(), getNonEmptyValue(customTags.get(Ott_ContextKeys.EPG_START_TIME.getParamKey())));
        trackingData.put(Ott_ContextKeys.EPG_END_TIME.getParamKey(), getNonEmptyValue(customTags.get(Ott_ContextKeys.EPG_END_TIME.getParamKey())));
        trackingData.put(Ott_ContextKeys.IS_PROMOTIONAL.getParamKey(), getNonEmptyValue(customTags.get(Ott_ContextKeys.IS_PROMOTIONAL.getParamKey())));
        trackingData.put(Ott_ContextKeys.VOD_STREAM_POSITION.getParamKey(), getNonEmptyValue(customTags.get(Ott_ContextKeys.VOD_STREAM_POSITION.getParamKey())));
    }

    /**
     * processMetaData always stores a non-null DEVICE_ID, at least "-1", so this lookup returns a
     * value. The value "40" selects a fixed OS label, and any other value uses
     * Ott_Configuration.OS.
     */
    private void addCommonData(final Map<String, String> trackingData) {
        String deviceId = customTags.get(Ott_ContextKeys.DEVICE_ID.getParamKey());
        String os = "";
        if (deviceId.equalsIgnoreCase("40"))
            os = "Fire_OS";
        else
            os = Ott_Configuration.OS;
        trackingData.put(Ott_ContextKeys.ANALYTICS_VERSION.getParamKey(), Ott_Configuration.VERSION);
        trackingData.put(Ott_ContextKeys.DEVICE_OS.getParamKey(), os);
        trackingData.put(Ott_ContextKeys.CONNECTION_TYPE.getParamKey(), Ott_Utils.getNetworkClass(mContext));
        // Position, length and message are unknown at session start, so each is sent as "-1".
        trackingData.put(Ott_ContextKeys.VIDEO_LENGTH.getParamKey(), "-1");
        trackingData.put(Ott_ContextKeys.BIT_RATE.getParamKey(), "-1");
        trackingData.put(Ott_ContextKeys.END_TIME_POSITION.getParamKey(), "-1");
        trackingData.put(Ott_ContextKeys.PLAYER_POSITION.getParamKey(), "-1");
        trackingData.put(Ott_ContextKeys.EVENT_MESSAGE.getParamKey(), "-1");
        trackingData.put(Ott_ContextKeys.START_TIME_POSITION.getParamKey(), "-1");
        trackingData.put(Ott_ContextKeys.CARRIER.getParamKey(), Ott_Utils.getSimOperatorName(mContext));
        trackingData.put(Ott_ContextKeys.PLAYER_NAME.getParamKey(), machine.getPlayerName());
        trackingData.put(Ott_ContextKeys.AUDIOTRACK_NAME.getParamKey(), "-1");
        trackingData.put(Ott_ContextKeys.PLAYER_VERSION.getParamKey(), machine.getPlayerVersion());
    }

    /**
     * Sets the global live flag and POST method before anything else. If a base URL is available,
     * the init API is skipped and setConfigData runs before onSuccess fires, so the listener must
     * be non-null on that path. Otherwise the init API is called asynchronously and
     * mOttResponseListener finishes the setup.
     */
    @Override
    public Ott_VideoOttAnalyticsPlugin<String, String> init(boolean isLive, String key, String qualifer, Ott_InitCallBack listener) {
        // The qualifier becomes uniqueId, which getAuthKey returns as the auth key.
        this.uniqueId=qualifer;
        this.mOttInitCallBack=listener;
        Ott_Configuration.isLive = isLive;
        Ott_Configuration.setHttpMethod("POST");

            // With no stored rate, the default "0" is one character long and becomes "20" below.
            hb = Ott_PreferencesUtils.getString(mContext, Ott_PreferencesUtils.SDK_PREFERENCE_NAME, Ott_Constants.HEARTBEAT, "0");
            collectorapi= Ott_Utils.getBaseUrl();
            if (collectorapi !=null && collectorapi.length()>0) {
                if(hb !=null && hb.length()<2) {
                    hb = "20";
                }
                setConfigData(getmConfigCallBack());
                mOttInitCallBack.onSuccess();
            } else {
                // Runs asynchronously, so init returns before setup finishes. mOttResponseListener
                // calls setConfigData and the init callback later.
                new Ott_HttpUtils.GetInitAPI(mOttResponseListener).execute(Ott_Utils.getBaseUrl());
            }

        return this;
    }

    /**
     * Changes the auth key, then restarts the queue manager and resets the state machine through
     * setConfigData.
     */
    @Override
    public void setSessionKey(String key) {
        this.uniqueId=key;
        setConfigData(getmConfigCallBack());
    }

    @Override
    public Ott_VideoOttAnalyticsPlugin<String, String> init(Map<String,String> data, Ott_ConfigCallBack listener) {
        setConfigData(listener);
        customTags = processMetaData(data);
    return this;
    }

    /**
     * Each call builds a fresh callback that reads uniqueId, collectorapi and hb when asked, so
     * later changes to those fields show through. getHeartBeatRate throws NumberFormatException if
     * hb is not numeric.
     */
    private Ott_ConfigCallBack getmConfigCallBack() {
        Ott_ConfigCallBack ottConfigCallBack = new Ott_ConfigCallBack() {
            @Override
            public String getAuthKey() {
                return uniqueId;
            }

            @Override
            public String getCollectorIP() {
                return collectorapi;
            }

            @Override
            public Long getHeartBeatRate() {
                return Long.parseLong(hb);
            }
        };
        return ottConfigCallBack;
    }

    /**
     * Auth key. It is set by init, setSessionKey or a session key in the metadata, and is "-1"
     * when that key is present but empty.
     */
    String uniqueId;

    @Override
    public void deInitClient() {
// The context is cleared and the lifecycle callbacks are unregistered. After this, getAppVersion
// returns "" and a late init response reports "init failed".
this.mContext=null;
if (mApplication != null && mActivityCallbacks != null) {
    mApplication.unregisterActivityLifecycleCallbacks(mActivityCallbacks);
    // Clearing the reference makes a second deInitClient call do nothing.
    mActivityCallbacks = null;
}
    }

    /**
     * Changes the caller's map in place and returns it. The analytics id and session key are
     * applied first. Each listed key is stored as "-1" when missing or empty. Keys not listed pass
     * through unchanged.
     */
    private Map processMetaData(Map<String,String> data) {
        getAnalyticsId(data);
        getSessionKey(data);
        data.put(Ott_ContextKeys.IS_SUBSCRIBED.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.IS_SUBSCRIBED.getParamKey())));
        data.put(Ott_ContextKeys.SEASON_NUMBER.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.SEASON_NUMBER.getParamKey())));
        data.put(Ott_ContextKeys.PARTNER_ID.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.PARTNER_ID.getParamKey())));
        data.put(Ott_ContextKeys.PARTNER_NAME.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.PARTNER_NAME.getParamKey())));
        data.put(Ott_ContextKeys.METADATA_ID.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.METADATA_ID.getParamKey())));
        data.put(Ott_ContextKeys.COUNTRY.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.COUNTRY.getParamKey())));
        data.put(Ott_ContextKeys.STATE.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.STATE.getParamKey())));
        data.put(Ott_ContextKeys.CITY.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.CITY.getParamKey())));
        data.put(Ott_ContextKeys.AD_TYPE.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.AD_TYPE.getParamKey())));
        data.put(Ott_ContextKeys.CHANNEL_NAME.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.CHANNEL_NAME.getParamKey())));
        data.put(Ott_ContextKeys.PROGRAM_ID.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.PROGRAM_ID.getParamKey())));
        data.put(Ott_ContextKeys.CHANNEL_ID.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.CHANNEL_ID.getParamKey())));
        data.put(Ott_ContextKeys.PROGRAM_NAME.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.PROGRAM_NAME.getParamKey())));
        data.put(Ott_ContextKeys.SUB_CATEGORY.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.SUB_CATEGORY.getParamKey())));
        data.put(Ott_ContextKeys.AUTO_PLAY.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.AUTO_PLAY.getParamKey())));
        data.put(Ott_ContextKeys.ANALYTICS_ID.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.ANALYTICS_ID.getParamKey())));
        data.put(Ott_ContextKeys.VENDOR_ID.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.VENDOR_ID.getParamKey())));
        data.put(Ott_ContextKeys.ATTRIBUTE1.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.ATTRIBUTE1.getParamKey())));
        data.put(Ott_ContextKeys.ATTRIBUTE2.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.ATTRIBUTE2.getParamKey())));
        data.put(Ott_ContextKeys.ATTRIBUTE3.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.ATTRIBUTE3.getParamKey())));
        data.put(Ott_ContextKeys.INTERNET_PROVIDER.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.INTERNET_PROVIDER.getParamKey())));
        data.put(Ott_ContextKeys.STREAM_URL.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.STREAM_URL.getParamKey())));
        data.put(Ott_ContextKeys.LANGUAGE.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.LANGUAGE.getParamKey())));
        data.put(Ott_ContextKeys.NAVIGATION_FROM.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.NAVIGATION_FROM.getParamKey())));
        // The box id is not normalized here. The raw tag is passed with the context to
        // Ott_Utils.deviceUniqueId.
        data.put(Ott_ContextKeys.BOX_ID.getParamKey(), Ott_Utils.deviceUniqueId(mContext, data.get(Ott_ContextKeys.BOX_ID.getParamKey())));
        // STREAM_URL was already normalized above, so the CDN lookup receives "-1" when no URL was
        // given.
        data.put(Ott_ContextKeys.CONTENT_DELIVERY_NETWORK.getParamKey(), Ott_Utils.getCDNName(getNonEmptyValue(data.get(Ott_ContextKeys.STREAM_URL.getParamKey()))));
        data.put(Ott_ContextKeys.APP_VERSION.getParamKey(), Ott_Utils.getAppversion(mContext));
        data.put(Ott_ContextKeys.USER_ID.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.USER_ID.getParamKey())));
        data.put(Ott_ContextKeys.PROFILE_ID.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.PROFILE_ID.getParamKey())));
        data.put(Ott_ContextKeys.DEVICE_CLIENT.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.DEVICE_CLIENT.getParamKey())));
        data.put(Ott_ContextKeys.EPISODE_NUMBER.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.EPISODE_NUMBER.getParamKey())));
        data.put(Ott_ContextKeys.DEVICE_ID.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.DEVICE_ID.getParamKey())));
        data.put(Ott_ContextKeys.DEVICE_TYPE.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.DEVICE_TYPE.getParamKey())));
        data.put(Ott_ContextKeys.CONTENT_TYPE.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.CONTENT_TYPE.getParamKey())));
        data.put(Ott_ContextKeys.PRODUCT_NAME.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.PRODUCT_NAME.getParamKey())));
        data.put(Ott_ContextKeys.VIDEO_LIST.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.VIDEO_LIST.getParamKey())));
        data.put(Ott_ContextKeys.CLIENT_IP.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.CLIENT_IP.getParamKey())));
        data.put(Ott_ContextKeys.GENRE.getParamKey(), getNonEmptyValue(data.get(Ott_ContextKeys.GENRE.getParamKey())));


        return data;
    }
    /**
     * Always sets the global analytics id. The manager's server URL is updated only when a manager
     * already exists, meaning after a setConfigData.
     */
    private void getAnalyticsId(Map<String,String> data) {
        Ott_Configuration.setAnalyticsId(getNonEmptyValue(data.get(Ott_ContextKeys.ANALYTICS_ID.getParamKey())));
        if (manager != null) {
            manager.setServerUrl(Ott_Configuration.getAnalyticsId());
        }
    }
    /**
     * Runs only when the key is present. An empty value still sets uniqueId to "-1" and runs
     * setConfigData, which restarts the manager and resets the state machine.
     */
    private void getSessionKey(Map<String,String> data) {
        if (data.containsKey(Ott_ContextKeys.SESSION_KEY.getParamKey())) {
            uniqueId = getNonEmptyValue(data.get(Ott_ContextKeys.SESSION_KEY.getParamKey()));
            setConfigData(getmConfigCallBack());
        }
    }

    /**
     * Returns "" after deInitClient. Otherwise it looks up versionName once and caches it. If the
     * lookup fails, versionCode stays empty and the lookup runs again on the next call.
     */
    public String getAppVersion() {
        if(mContext==null)
            return "";
        if (versionCode.length() == 0)
            try {
                versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        return versionCode;
    }

    /**
     * Maps null or "" to "-1" and returns any other string unchanged. For example, "abc" stays
     * "abc", and " " stays " " because only length is checked.
     */
    public String getNonEmptyValue(String versionCode) {
        String value = "-1";
        if (versionCode != null) {
            if (versionCode.length() > 0)
                value = versionCode;
        }
        return value;
    }

    /**
     * Cache for getAppVersion. An empty value means the version has not been found yet.
     */
    String versionCode = "";

}
