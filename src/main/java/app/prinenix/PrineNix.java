/*
 * Turns player callbacks into analytics events. Each incoming map is enriched with session,
 * version, device, state, counter, content and profile fields, then handed to a queue manager, and
 * the queue's result is passed back to the state machine. Before any of this, initialize must set
 * up the collector URL and heartbeat rate, either from values cached in preferences or from a
 * validation endpoint; both paths end in applySessionInfo, which starts the queue. onContextUpdate
 * must run before any event, because content fields are read from the shared contextMap.
 * onSessionStart opens a play session and schedules a heartbeat, and activity lifecycle callbacks
 * stop the heartbeat or re-run its start.
 */
package app.prinenix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.evberen.ott.plugin.events.Ott_EventQueueManager;
import com.evberen.ott.plugin.impl.Ott_StateMachine;
import com.evberen.ott.plugin.utils.Ott_HeartbeatManager;
import com.evberen.ott.events.Ott_ContextKeys;
import com.evberen.ott.events.Ott_EventContextKeys;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.evberen.ott.plugin.events.Ott_DaemonThreadFactory;
import com.evberen.ott.plugin.utils.Ott_HttpUtils;
import com.evberen.ott.plugin.utils.Ott_PreferencesUtils;
import com.evberen.ott.plugin.utils.Ott_ResponseListener;
import com.evberen.ott.plugin.utils.Ott_Utils;

import heartbeat.HeartbeatConfig;
import com.evberen.ott.plugin.intf.Ott_InitCallBack;
import api.SessionInfo2;
import sdk.config.ServerConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Returned from initialize typed as PlaybackEventListener, so callers drive it only through the
 * listener callbacks and clearContext.
 */
public class PrineNix extends PlaybackEventListener {
    private Ott_EventQueueManager eventQueueManager;
    /**
     * The normalized map last passed to onContextUpdate. It stays null until then, and while it is
     * null every add method that reads it throws NullPointerException.
     */
    private Map contextMap;
    /**
     * Heartbeat interval in seconds, kept as text and parsed by the SessionInfo2 from
     * createSessionInfo, so it must hold digits only. initialize overwrites it with the cached
     * value, or "0" when nothing is cached.
     */
    String heartbeatRate = "20";
    private Context context;
    private Ott_StateMachine stateMachine;
    private SessionInfo2 sessionInfo;
    /**
     * Start time of the current play session in epoch milliseconds. It is null outside a session,
     * and sendEvent queues events only while it is set.
     */
    private Long playSessionTime = null;
    private Ott_InitCallBack initCallback;

    /**
     * Parses the init API reply. hb_rate replaces the heartbeat rate, and collector_api becomes
     * the collector URL. Both are persisted before the session info is applied.
     */
    Ott_ResponseListener responseCallback = new Ott_ResponseListener() {
        @Override
        public void responseReceived(String response) {
            try {
                JSONObject result = new JSONObject(response);
                if (result.has("hb_rate")) {
                    heartbeatRate = result.getString("hb_rate");
                }
                String serverUrl = "";
                if (result.has("collector_api")) {
                    serverUrl = "https://" + result.getString("collector_api");
                }
                collectorUrl = serverUrl;
                if(!ServerConfig.debugEnabled)
                Log.e("Player Analytics","Is Activity exists?"+activityExists);
                // Context is null after clearContext. In that case nothing is persisted or
                // applied, and the caller gets onError instead.
                if (context != null) {
                    // Persisting these lets a later initialize inside the refresh window skip the
                    // network call.
                    Ott_PreferencesUtils.putString(context, Ott_PreferencesUtils.SDK_PREFERENCE_NAME, HeartbeatConfig.endpointName, collectorUrl);
                    Ott_PreferencesUtils.putString(context, Ott_PreferencesUtils.SDK_PREFERENCE_NAME, HeartbeatConfig.heartbeatEvent, heartbeatRate);
                    applySessionInfo(createSessionInfo());
                    if (initCallback != null) {
                        initCallback.onSuccess();
                    }
                } else if (initCallback != null) {
                    initCallback.onError("init failed");
                }

            } catch (JSONException e) {
                // A reply that is not valid JSON falls back to a 20-second rate and a built-in
                // collector URL. These are persisted and applied like a normal reply, and success
                // is still reported.
                heartbeatRate = "20";
                collectorUrl = "http://ace.api.collector.example/analytics/partner";
                Ott_PreferencesUtils.putString(context, Ott_PreferencesUtils.SDK_PREFERENCE_NAME, HeartbeatConfig.endpointName, collectorUrl);
                Ott_PreferencesUtils.putString(context, Ott_PreferencesUtils.SDK_PREFERENCE_NAME, HeartbeatConfig.heartbeatEvent, heartbeatRate);
                applySessionInfo(createSessionInfo());
                if (initCallback != null) {
                    initCallback.onSuccess();
                }
            }

        }
    };
    /**
     * Set by initialize and replaced when a context update carries a session key. It is exposed as
     * the session key and used as the auth token in applySessionInfo.
     */
    String sessionId;
    /**
     * Updated by the lifecycle callbacks for any activity of the application; here it is read only
     * in a log line.
     */
    boolean activityExists = false;
    /**
     * Cache for getAppVersion; an empty string means not yet resolved.
     */
    String appVersion = "";

    /**
     * One daemon thread that runs the delayed heartbeat start. Playback end shuts it down and sets
     * it to null, and onSessionStart creates a new one.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1, new Ott_DaemonThreadFactory());

    /**
     * Process-wide heartbeat singleton. Its event counter is shared by every event this class
     * sends.
     */
    private final Ott_HeartbeatManager heartbeatManager = Ott_HeartbeatManager.getInstance();
    // The delayed heartbeat start once it has run for this session, so a resumed activity restarts it.
    private Runnable heartbeatStart;
    String collectorUrl;

    /**
     * Lifecycle callbacks are registered only when ctx is an Activity. With any other Context,
     * pausing never stops the heartbeat and resuming never restarts it.
     */
    public PrineNix(Context ctx, Ott_StateMachine stateMachine) {
        this.context = ctx;
        this.stateMachine = stateMachine;
    registerActivityCallbacks(ctx);
    }

    /**
     * Encodes the global analytics id as UTF-8 URL text, so spaces become "+". If encoding fails,
     * the key is left as it was.
     */
    private void addAnalyticsId(Map map) {
        try {
            Ott_ContextKeys ae = Ott_ContextKeys.ANALYTICS_ID;
            map.put(ae.getParamKey(), URLEncoder.encode(ServerConfig.getAnalyticsId(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void addVersions(Map map) {
        Ott_ContextKeys ac = Ott_ContextKeys.ANALYTICS_VERSION;
        map.put(ac.getParamKey(), ServerConfig.apiVersion);
        ac = Ott_ContextKeys.APP_VERSION;
        map.put(ac.getParamKey(), getAppVersion());
    }

    /**
     * Used only for the session-init event. Position, length, bit rate and message fields get the
     * "-1" placeholder because no playback data exists yet.
     */
    private void addConnectionInfo(Map map) {
        Ott_ContextKeys ac = Ott_ContextKeys.ANALYTICS_VERSION;
        map.put(ac.getParamKey(), ServerConfig.apiVersion);
        ac = Ott_ContextKeys.DEVICE_OS;
        map.put(ac.getParamKey(), ServerConfig.platform);

        ac = Ott_ContextKeys.CONNECTION_TYPE;
        map.put(ac.getParamKey(), Ott_Utils.getNetworkClass(context));
        ac = Ott_ContextKeys.VIDEO_LENGTH;
        map.put(ac.getParamKey(), "-1");
        ac = Ott_ContextKeys.BIT_RATE;
        map.put(ac.getParamKey(), "-1");
        ac = Ott_ContextKeys.END_TIME_POSITION;
        map.put(ac.getParamKey(), "-1");
        ac = Ott_ContextKeys.PLAYER_POSITION;
        map.put(ac.getParamKey(), "-1");
        ac = Ott_ContextKeys.EVENT_MESSAGE;
        map.put(ac.getParamKey(), "-1");
        ac = Ott_ContextKeys.START_TIME_POSITION;
        map.put(ac.getParamKey(), "-1");
        ac = Ott_ContextKeys.CARRIER;
        map.put(ac.getParamKey(), Ott_Utils.getSimOperatorName(context));

        ac = Ott_ContextKeys.PLAYER_NAME;
        map.put(ac.getParamKey(), stateMachine.getPlayerName());
        ac = Ott_ContextKeys.PLAYER_VERSION;
        map.put(ac.getParamKey(), stateMachine.getPlayerVersion());
    }

    /**
     * OS version, brand and model come from android.os.Build. Device type, client and box id are
     * copied from contextMap, so they overwrite whatever the event map carried for those keys.
     */
    private void addDeviceInfo(Map map) {
        Ott_ContextKeys ac = Ott_ContextKeys.DEVICE_OS_VERSION;
        map.put(ac.getParamKey(), Build.VERSION.RELEASE);
        ac = Ott_ContextKeys.DEVICE_BRAND;
        map.put(ac.getParamKey(), Build.MANUFACTURER);
        ac = Ott_ContextKeys.DEVICE_MODEL;
        map.put(ac.getParamKey(), Build.MODEL);
        ac = Ott_ContextKeys.DEVICE_TYPE;
        map.put(ac.getParamKey(), valueOrDefault((String) contextMap.get(ac.getParamKey())));
        ac = Ott_ContextKeys.DEVICE_CLIENT;
        map.put(ac.getParamKey(), valueOrDefault((String) contextMap.get(ac.getParamKey())));
        ac = Ott_ContextKeys.BOX_ID;
        map.put(ac.getParamKey(), valueOrDefault((String) contextMap.get(ac.getParamKey())));
    }



    /**
     * The shared counter is incremented before it is written. Example: with the counter at 4, a
     * reset makes this event "1", and without a reset it gets "5".
     */
    private void addEventCounter(Map map, boolean setflag) {
        if (setflag) {
            heartbeatManager.getEventCounter().set(0);
        }
        Ott_ContextKeys ec = Ott_ContextKeys.EVENT_COUNTER;
        map.put(ec.getParamKey(), String.valueOf(heartbeatManager.getEventCounter().incrementAndGet()));
    }

    private void addPlayerState(Map map) {
        Ott_ContextKeys ec = Ott_ContextKeys.PLAYER_STATE;
        map.put(ec.getParamKey(), stateMachine.getStateLabel());
    }

    private void addProfileInfo(Map map) {
        Ott_ContextKeys profileId = Ott_ContextKeys.PROFILE_ID;
        String profileKey = profileId.getParamKey();
        map.put(profileKey, valueOrDefault((String) contextMap.get(profileKey)));
    }

    /**
     * Every listed key is overwritten from contextMap with a "-1" default, so per-event values for
     * these keys never survive.
     */
    private void addContentInfo(Map map) {
        Ott_ContextKeys productName = Ott_ContextKeys.PRODUCT_NAME;
        String productKey = productName.getParamKey();
        map.put(productKey, valueOrDefault((String) contextMap.get(productKey)));

        Ott_ContextKeys vendor = Ott_ContextKeys.VENDOR_ID;
        String vendorKey = vendor.getParamKey();
        map.put(vendorKey, valueOrDefault((String) contextMap.get(vendorKey)));

        Ott_ContextKeys uid = Ott_ContextKeys.USER_ID;
        String uidKey = uid.getParamKey();
        map.put(uidKey, valueOrDefault((String) contextMap.get(uidKey)));

        Ott_ContextKeys contentType = Ott_ContextKeys.CONTENT_TYPE;
        String ctKey = contentType.getParamKey();
        map.put(ctKey, valueOrDefault((String) contextMap.get(ctKey)));
        Ott_ContextKeys channelId = Ott_ContextKeys.CHANNEL_ID;
        String cidKey = channelId.getParamKey();
        map.put(cidKey, valueOrDefault((String) contextMap.get(cidKey)));
        Ott_ContextKeys programId = Ott_ContextKeys.PROGRAM_ID;
        String pkey = programId.getParamKey();
        map.put(pkey, valueOrDefault((String) contextMap.get(pkey)));

        Ott_ContextKeys metadataId = Ott_ContextKeys.METADATA_ID;
        String m1key = metadataId.getParamKey();
        map.put(m1key, valueOrDefault((String) contextMap.get(m1key)));

        Ott_ContextKeys customMetaData = Ott_ContextKeys.CUSTOM_METADATA;
        String m2key = customMetaData.getParamKey();
        map.put(m2key, valueOrDefault((String) contextMap.get(m2key)));

        Ott_ContextKeys epgStartTime = Ott_ContextKeys.EPG_START_TIME;
        String estartKey = epgStartTime.getParamKey();
        map.put(estartKey, valueOrDefault((String) contextMap.get(estartKey)));

        Ott_ContextKeys epgEndTime = Ott_ContextKeys.EPG_END_TIME;
        String eendKey= epgEndTime.getParamKey();
        map.put(eendKey, valueOrDefault((String) contextMap.get(eendKey)));

        Ott_ContextKeys  ispromotional= Ott_ContextKeys.IS_PROMOTIONAL;
        String promokey= ispromotional.getParamKey();
        map.put(promokey, valueOrDefault((String) contextMap.get(promokey)));

        Ott_ContextKeys  vodStreamPosition= Ott_ContextKeys.VOD_STREAM_POSITION;
        String vodstrKey= vodStreamPosition.getParamKey();
        map.put(vodstrKey, valueOrDefault((String) contextMap.get(vodstrKey)));

        map.put(vodstrKey, valueOrDefault((String) contextMap.get(vodstrKey)));

    }

    /**
     * Adds the play session start (when set), the current time in milliseconds, and the session
     * key from the applied session info (when present).
     */
    private void addSessionTimes(Map map) {

        if (!(playSessionTime == null || "".equals(playSessionTime))) {
            map.put(Ott_ContextKeys.PLAY_SESSION_KEY.getParamKey(), String.valueOf(playSessionTime));
        }
        map.put(Ott_ContextKeys.TIME_STAMP.getParamKey(), String.valueOf(System.currentTimeMillis()));

        if (sessionInfo != null) {
            map.put(Ott_ContextKeys.SESSION_KEY.getParamKey(), String.valueOf(sessionInfo.getSessionKey()));
        }
    }

    private void addSyndicatePartner(Map map){
        Ott_ContextKeys partner_key=Ott_ContextKeys.SYNDICATE_PARTNER;
        String key=partner_key.getParamKey();
        map.put(key, valueOrDefault((String) contextMap.get(key)));
    }

    /**
     * Stores the map's analytics id globally, or "-1" when it is missing. The same value is also
     * passed to the queue manager's setServerUrl once that manager exists.
     */
    private void applyAnalyticsId(Map map) {
        ServerConfig.setAnalyticsId(valueOrDefault((String)
                map.get(Ott_ContextKeys.ANALYTICS_ID.getParamKey())));
        if(eventQueueManager !=null)
        eventQueueManager.setServerUrl(ServerConfig.getAnalyticsId());
    }

    /**
     * Acts only when the context map contains a session key. Reapplying session info also restarts
     * the queue manager and resets the state machine.
     */
    private void applySessionKey(Map map) {

        Ott_ContextKeys sessionKey = Ott_ContextKeys.SESSION_KEY;
        String key = sessionKey.getParamKey();
        if (map.containsKey(key)) {
            sessionId = valueOrDefault((String) map.get(key));
            applySessionInfo(createSessionInfo());
        }
    }

    /**
     * The returned object reads the fields on each call, not at creation. Later changes to the
     * rate, URL or session id therefore show through an instance that is already applied.
     */
    private SessionInfo2 createSessionInfo() {
        return new SessionInfo2() {
            @Override
            public Long getHeartbeatRate() {
                return Long.parseLong(heartbeatRate);
            }

            @Override
            public String getCollectorUrl() {
                return collectorUrl;
            }

            @Override
            public String getSessionKey() {
                return sessionId;
            }
        };
    }

    /**
     * The order of the add calls matters, because later calls overwrite earlier keys. Content and
     * profile data from contextMap win over the caller's map, and the event type is written first.
     * eventQueueManager must be non-null once a session has started.
     */
    private void sendEvent(Ott_EventContextKeys ek, Map map) {
        if(!ServerConfig.debugEnabled)
            Log.e("PrineNix"," Event Type :: "+ ek.getParamKey());
        map.put(Ott_EventContextKeys.EVENT_TYPE.getParamKey(), ek.getParamKey());
        addSessionTimes(map);
        addVersions(map);
        addAnalyticsId(map);
        addDeviceInfo(map);
        addPlayerState(map);
        // Event type "1" restarts the event counter
        if (ek.getParamKey().equalsIgnoreCase("1")) {
            addEventCounter(map, true);
        } else {
            addEventCounter(map, false);

        }
        addContentInfo(map);
        addProfileInfo(map);
        addSyndicatePartner(map);
        // Events that arrive before onSessionStart or after playback end are enriched but dropped.
        // The queue's return value goes to the state machine.
        if (playSessionTime != null) {
            stateMachine.parseEvent(eventQueueManager.addEvent(map));
        }
    }

    /**
     * Normalizes the map in place and returns the same instance, which becomes contextMap. The
     * analytics id and session key are applied first as side effects. Each listed key is then
     * replaced by "-1" when it is missing or empty.
     */
    private Map applyContentParams(Map map) {
        applyAnalyticsId(map);
        applySessionKey(map);
        Ott_ContextKeys aLid = Ott_ContextKeys.IS_SUBSCRIBED;
        String aLKey = aLid.getParamKey();
        map.put(aLKey, valueOrDefault((String) map.get(aLKey)));

        Ott_ContextKeys seasonNumber = Ott_ContextKeys.SEASON_NUMBER;
        String sNumber = seasonNumber.getParamKey();
        map.put(sNumber, valueOrDefault((String) map.get(sNumber)));

        Ott_ContextKeys partner = Ott_ContextKeys.PARTNER_ID;
        String pid = partner.getParamKey();
        map.put(pid, valueOrDefault((String) map.get(pid)));

        Ott_ContextKeys partnerName = Ott_ContextKeys.PARTNER_NAME;
        String pname = partnerName.getParamKey();
        map.put(pname, valueOrDefault((String) map.get(pname)));

        Ott_ContextKeys metId = Ott_ContextKeys.METADATA_ID;
        String metIdSrring = metId.getParamKey();
        map.put(metIdSrring, valueOrDefault((String) map.get(metIdSrring)));

        Ott_ContextKeys country = Ott_ContextKeys.COUNTRY;
        String cnty = country.getParamKey();
        map.put(cnty, valueOrDefault((String) map.get(cnty)));

        Ott_ContextKeys state = Ott_ContextKeys.STATE;
        String stte = state.getParamKey();
        map.put(stte, valueOrDefault((String) map.get(stte)));

        Ott_ContextKeys city = Ott_ContextKeys.CITY;
        String ct = city.getParamKey();
        map.put(ct, valueOrDefault((String) map.get(ct)));

        Ott_ContextKeys adType = Ott_ContextKeys.AD_TYPE;
        String adt = adType.getParamKey();
        map.put(adt, valueOrDefault((String) map.get(adt)));

        Ott_ContextKeys channelName = Ott_ContextKeys.CHANNEL_NAME;
        String cn = channelName.getParamKey();
        map.put(cn, valueOrDefault((String) map.get(cn)));

        Ott_ContextKeys programId = Ott_ContextKeys.PROGRAM_ID;
        String pId = programId.getParamKey();
        map.put(pId, valueOrDefault((String) map.get(pId)));

        Ott_ContextKeys channelId = Ott_ContextKeys.CHANNEL_ID;
        String cId = channelId.getParamKey();
        map.put(cId, valueOrDefault((String) map.get(cId)));

        Ott_ContextKeys programName = Ott_ContextKeys.PROGRAM_NAME;
        String pName = programName.getParamKey();
        map.put(pName, valueOrDefault((String) map.get(pName)));

        Ott_ContextKeys subCat = Ott_ContextKeys.SUB_CATEGORY;
        String scat = subCat.getParamKey();
        map.put(scat, valueOrDefault((String) map.get(scat)));

        Ott_ContextKeys autPlay = Ott_ContextKeys.AUTO_PLAY;
        String autPlayString = autPlay.getParamKey();
        map.put(autPlayString, valueOrDefault((String) map.get(autPlayString)));

        Ott_ContextKeys analtcId = Ott_ContextKeys.ANALYTICS_ID;
        String analtcIdString = analtcId.getParamKey();
        map.put(analtcIdString, valueOrDefault((String) map.get(analtcIdString)));

        Ott_ContextKeys venId = Ott_ContextKeys.VENDOR_ID;
        String venIdString = venId.getParamKey();
        map.put(venIdString, valueOrDefault((String) map.get(venIdString)));

        Ott_ContextKeys attr1 = Ott_ContextKeys.ATTRIBUTE1;
        String a1 = attr1.getParamKey();
        map.put(a1, valueOrDefault((String) map.get(a1)));

        Ott_ContextKeys attr2 = Ott_ContextKeys.ATTRIBUTE2;
        String a2 = attr2.getParamKey();
        map.put(a2, valueOrDefault((String) map.get(a2)));

        Ott_ContextKeys attr3 = Ott_ContextKeys.ATTRIBUTE3;
        String a3 = attr3.getParamKey();
        map.put(a3, valueOrDefault((String) map.get(a3)));

        Ott_ContextKeys intProv = Ott_ContextKeys.INTERNET_PROVIDER;
        String Prov = intProv.getParamKey();
        map.put(Prov, valueOrDefault((String) map.get(Prov)));

        Ott_ContextKeys streamURL = Ott_ContextKeys.STREAM_URL;
        String streamURLString = streamURL.getParamKey();



        map.put(streamURLString, valueOrDefault((String) map.get(streamURLString)));

        Ott_ContextKeys language = Ott_ContextKeys.LANGUAGE;
        String Lang = language.getParamKey();
        map.put(Lang, valueOrDefault((String) map.get(Lang)));

        Ott_ContextKeys navigationFrom = Ott_ContextKeys.NAVIGATION_FROM;
        String nav = navigationFrom.getParamKey();
        map.put(nav, valueOrDefault((String) map.get(nav)));

        Ott_ContextKeys boxId = Ott_ContextKeys.BOX_ID;
        String box = boxId.getParamKey();
        // The raw box id, which may be null, is passed to deviceUniqueId instead of the "-1"
        // default.
        map.put(box, Ott_Utils.deviceUniqueId(context, (String) map.get(box)));

        // Runs after the stream URL has been normalized, so "-1" is passed when no URL was given.
        map.put(Ott_ContextKeys.CONTENT_DELIVERY_NETWORK.getParamKey(), Ott_Utils.getCDNName(
                valueOrDefault((String) map.get(streamURLString))
        ));
        // Always replaced by the installed app version, whatever the caller supplied.
        map.put(Ott_ContextKeys.APP_VERSION.getParamKey(), Ott_Utils.getAppversion(context));

        Ott_ContextKeys userId = Ott_ContextKeys.USER_ID;
        String uId = userId.getParamKey();
        map.put(uId, valueOrDefault((String) map.get(uId)));

        Ott_ContextKeys dveclientId = Ott_ContextKeys.DEVICE_CLIENT;
        String dId = dveclientId.getParamKey();
        map.put(dId, valueOrDefault((String) map.get(dId)));

        Ott_ContextKeys epNo= Ott_ContextKeys.EPISODE_NUMBER;
        String epStrng= epNo.getParamKey();
        map.put(epStrng, valueOrDefault((String) map.get(epStrng)));


        Ott_ContextKeys devId = Ott_ContextKeys.DEVICE_ID;
        String deviceid = devId.getParamKey();
        map.put(deviceid, valueOrDefault((String) map.get(deviceid)));

        Ott_ContextKeys deviceType = Ott_ContextKeys.DEVICE_TYPE;
        String deviceTypeString = deviceType.getParamKey();
        map.put(deviceTypeString, valueOrDefault((String) map.get(deviceTypeString)));

        Ott_ContextKeys contentType = Ott_ContextKeys.CONTENT_TYPE;
        String cType = contentType.getParamKey();
        map.put(cType, valueOrDefault((String) map.get(cType)));

        Ott_ContextKeys productName = Ott_ContextKeys.PRODUCT_NAME;
        String productKey = productName.getParamKey();
        map.put(productKey, valueOrDefault((String) map.get(productKey)));

        Ott_ContextKeys videoList = Ott_ContextKeys.VIDEO_LIST;
        String vList = videoList.getParamKey();
        map.put(vList, valueOrDefault((String) map.get(vList)));

        Ott_ContextKeys clientIP = Ott_ContextKeys.CLIENT_IP;
        String clip = clientIP.getParamKey();
        map.put(clip, valueOrDefault((String) map.get(clip)));

        Ott_ContextKeys genre = Ott_ContextKeys.GENRE;
        String gen = genre.getParamKey();
        map.put(gen, valueOrDefault((String) map.get(gen)));

        Ott_ContextKeys customMetaData = Ott_ContextKeys.CUSTOM_METADATA;
        String customMetaDataKey = customMetaData.getParamKey();
        map.put(customMetaDataKey, valueOrDefault((String) map.get(customMetaDataKey)));

        Ott_ContextKeys profileId= Ott_ContextKeys.PROFILE_ID;
        String profileKey= profileId.getParamKey();
        map.put(profileKey, valueOrDefault((String) map.get(profileKey)));

        Ott_ContextKeys partner_id= Ott_ContextKeys.SYNDICATE_PARTNER;
        String partnerKey= partner_id.getParamKey();
        map.put(partnerKey, valueOrDefault((String) map.get(partnerKey)));

        return map;
    }

    /**
     * The callbacks fire for every activity in the application, not only the one passed in.
     */
    private void registerActivityCallbacks(Context context) {
        if ((context) instanceof Activity) {
            Application app = ((Activity) context).getApplication();
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    activityExists = true;
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    activityExists = true;
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    activityExists = true;
                    // heartbeatStart is set only after the scheduled start has run. A resume
                    // before that point does nothing, and a resume after it calls
                    // heartbeatManager.start again with the original start parameters.
                    if (heartbeatStart != null) {
                        heartbeatStart.run();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (heartbeatManager != null) {
                        heartbeatManager.stop();
                    }
                    if(!ServerConfig.debugEnabled)
                        Log.e("TAG", "Stopped Heart beat:");
                    activityExists = false;
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    if (heartbeatManager != null) {
                        heartbeatManager.stop();
                    }
                    if(!ServerConfig.debugEnabled)
                        Log.e("TAG", "Stopped Heart beat:");
                    activityExists = false;
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    activityExists = false;
                    // Here context is the method parameter, not the field, so clearContext does
                    // not prevent this unregistering. It happens only when the constructor's
                    // activity is destroyed.
                    if (activity == context) {
                        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    }
                }
            });
        }

    }

    /**
     * Sets the global aggregation point and auth token, starts the singleton queue and resets the
     * state machine. It then records si, which onSessionStart relies on for the heartbeat rate.
     * eventQueueManager is assigned only here, so a non-null queue implies non-null sessionInfo.
     */
    private void applySessionInfo(SessionInfo2 si) {
        Log.e("Analytics","url"+si.getCollectorUrl());
        ServerConfig.setAggregationPoint(si.getCollectorUrl());
        ServerConfig.setAuthToken(si.getSessionKey());
        eventQueueManager = Ott_EventQueueManager.getInstance().start();
        stateMachine.reset();
        sessionInfo = si;

    }

    /**
     * Resolves versionName once and caches it. It returns "" when context is null. When the
     * package lookup fails the cache stays empty, so the next call tries the lookup again.
     */
    public  String getAppVersion()
    {
        if(context ==null)
            return  "";
        if(appVersion.length() ==0)
        {
            try {
                appVersion= context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            return appVersion;
        }
        else
        {
          return   appVersion;
        }


    }

    /**
     * Maps null and "" to "-1" and returns any other string unchanged, e.g. "abc" stays "abc".
     */
    public String valueOrDefault(String str) {
        if (str != null) {
            return str.length() <= 0 ? "-1" : str;
        }
        return "-1";
    }

    /**
     * Chooses between fetching the config over the network and reusing cached values. The network
     * path finishes asynchronously in responseCallback, so this method returns before the queue is
     * started.
     */
    public PlaybackEventListener initialize(boolean dev, String url, String sessionId, Ott_InitCallBack initCallback) {
        this.sessionId = sessionId;
        this.initCallback = initCallback;
        ServerConfig.debugEnabled = dev;
        ServerConfig.setDefaultMethod("POST");
        collectorUrl = Ott_PreferencesUtils.getString(context, Ott_PreferencesUtils.SDK_PREFERENCE_NAME, HeartbeatConfig.endpointName, "");
        heartbeatRate = Ott_PreferencesUtils.getString(context, Ott_PreferencesUtils.SDK_PREFERENCE_NAME, HeartbeatConfig.heartbeatEvent, "0");
        // The refresh window is measured from this stored timestamp. A value of 0 means it was
        // never written.
        long lastTime = Ott_PreferencesUtils.getLong(context, Ott_PreferencesUtils.SDK_PREFERENCE_NAME, "date_firstlaunch", 0L);
        if (lastTime == 0) {
            // First launch: remember the date and fetch the collector config
            long currTime = System.currentTimeMillis();
            Ott_PreferencesUtils.putLong(context, Ott_PreferencesUtils.SDK_PREFERENCE_NAME, "date_firstlaunch", currTime);
            String endpoint = dev ? ServerConfig.fallbackValidationUrl :  ServerConfig.primaryValidationUrl;
            Ott_HttpUtils.GetInitAPI task = new Ott_HttpUtils.GetInitAPI(responseCallback);
            // The request address is the chosen validation base followed directly by the caller's
            // url argument.
            task.execute(endpoint + url);
        } else {
            long currentTime = System.currentTimeMillis();
            // The window is heartbeatVersion days in milliseconds. For a value of 2 that is 2 ×
            // 86,400,000 = 172,800,000 ms.
            long oneDayinMiliSec = HeartbeatConfig.heartbeatVersion * 24 * 60 * 60 * 1000;
            // Once the window has elapsed, every initialize call fetches the config again.
            if (currentTime >= lastTime + oneDayinMiliSec) {
                String endpoint = dev ? ServerConfig.fallbackValidationUrl : ServerConfig.primaryValidationUrl;
                Ott_HttpUtils.GetInitAPI task = new Ott_HttpUtils.GetInitAPI(responseCallback);
                task.execute(endpoint + url);
            } else {
                if (collectorUrl != null && collectorUrl.length() > 0) {
                    // A cached rate shorter than two characters, such as the "0" default or "5",
                    // is replaced by "20".
                    if (heartbeatRate != null && heartbeatRate.length() < 2) {
                        heartbeatRate = "20";
                    }
                    applySessionInfo(createSessionInfo());
                    if (this.initCallback != null) {
                        this.initCallback.onSuccess();
                    }


                } else {
                    String endpoint = dev ? ServerConfig.fallbackValidationUrl : ServerConfig.primaryValidationUrl;
                    Ott_HttpUtils.GetInitAPI task = new Ott_HttpUtils.GetInitAPI(responseCallback);
                    task.execute(endpoint + url);
                }
            }

        }

        return this;
    }

    @Override
    public void onBufferEnd(Map map) {
        sendEvent(Ott_EventContextKeys.BUFFER_END, map);
    }

    @Override
    public void onBufferStart(Map map) {
        sendEvent(Ott_EventContextKeys.BUFFER_START, map);
    }

    /**
     * The end event is sent first, while playSessionTime is still set, so it is queued. Teardown
     * follows: the heartbeat is reset, the session and restart hook are cleared, and the scheduler
     * is shut down, which cancels a pending heartbeat start.
     */
    @Override
    public void onPlaybackEnd(Map map) {
        sendEvent(Ott_EventContextKeys.PLAYBACK_END, map);
        heartbeatManager.reset();
        playSessionTime = null;
        heartbeatStart = null;
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    @Override
    public void onContextUpdate(Map map) {
        // Later events read content fields from this map, so a context update changes all of them.
        this.contextMap = applyContentParams(map);
    }

    @Override
    public void onError(Map map) {
        sendEvent(Ott_EventContextKeys.ERROR, map);
    }

    @Override
    public void onAdEndedUser(Map map) {
        sendEvent(Ott_EventContextKeys.ADENDEDUSER, map);
    }

    @Override
    public void onPlaybackResume(Map map) {
        sendEvent(Ott_EventContextKeys.PLAYBACK_RESUME, map);
    }

    /**
     * Same ordering and teardown as onPlaybackEnd, but with the user-ended event type.
     */
    @Override
    public void onPlaybackEndUser(Map map) {
        sendEvent(Ott_EventContextKeys.PLAYBACK_ENDUSER, map);
        heartbeatManager.reset();
        playSessionTime = null;
        heartbeatStart = null;
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    @Override
    public void onPlayerLoad(Map map) {
        sendEvent(Ott_EventContextKeys.PLAYERLOAD, map);
    }

    @Override
    public void onAdEnded(Map map) {
        sendEvent(Ott_EventContextKeys.ADENDED, map);
    }

    @Override
    public void onSeek(Map map) {
        sendEvent(Ott_EventContextKeys.SEEK, map);
    }

    @Override
    public void onAdStarted(Map map) {
        sendEvent(Ott_EventContextKeys.ADSTARTED, map);
    }

    @Override
    public void onPlaybackStarted(Map map) {
        sendEvent(Ott_EventContextKeys.PLAYBACK_STARTED, map);

    }

    @Override
    public void onPlaybackPause(Map map) {
        sendEvent(Ott_EventContextKeys.PLAYBACK_PAUSE, map);
    }

    @Override
    public void onAdSkipped(Map map) {
        sendEvent(Ott_EventContextKeys.ADSKIPED, map);
    }

    /**
     * Beyond resetting the state machine, it does nothing until applySessionInfo has created the
     * queue manager. contextMap must already be set, or the putAll below throws.
     */
    @Override
    public void onSessionStart() {
        stateMachine.reset();
        stateMachine.setListener(this);
        if (scheduler == null)
            scheduler = Executors.newScheduledThreadPool(1, new Ott_DaemonThreadFactory());
        if (eventQueueManager != null) {
            eventQueueManager.start();
            final Map map = new LinkedHashMap<>();
            // Stamped before the session-init event is sent, so that event passes the session
            // check in sendEvent.
            playSessionTime = Long.valueOf(System.currentTimeMillis());

            // Works on a copy, so the connection fields do not leak into contextMap.
            map.putAll(contextMap);
            addConnectionInfo(map);
            addDeviceInfo(map);
            sendEvent(Ott_EventContextKeys.SESSION_INIT, map);

            // Built once per session and reused by every heartbeat start, including restarts on
            // resume. Its timestamp is the session start time.
            final Map startParams = stateMachine.buildParams(-1L, -1L, -1L);
            addSessionTimes(startParams);
            addContentInfo(startParams);
            addProfileInfo(startParams);
            addDeviceInfo(startParams);
            addSyndicatePartner(startParams);
            addVersions(startParams);
            addAnalyticsId(startParams);

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Skips the start when the session has ended or the scheduler was shut
                        // down, e.g. on a resume after playback end.
                        if (!(playSessionTime == null) && !"".equals(playSessionTime) && scheduler != null) {
                            heartbeatManager.start(sessionInfo.getHeartbeatRate(), stateMachine, playSessionTime, startParams);
                            // Stored only after a successful start, so the resume callback can
                            // repeat it.
                            heartbeatStart = this;
                        }
                    } catch (Throwable th) {

                    }
                }
            };
            // The delay in seconds follows the heartbeat rate; with a rate of "20", the heartbeat
            // starts 20 seconds after the session begins.
            long interval = 120;
            if (sessionInfo.getHeartbeatRate() != null) {
                interval = sessionInfo.getHeartbeatRate().longValue();
            }

            scheduler.schedule(runnable, interval, TimeUnit.SECONDS);
        }

    }

    /**
     * Afterwards getAppVersion returns "" and a late init response reports onError. Calls that
     * pass the null context to Ott_Utils or preferences receive null.
     */
    @Override
    public void clearContext()
    {
        context =null;
    }
}
