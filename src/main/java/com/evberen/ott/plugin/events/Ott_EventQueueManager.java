/*
 * Queues analytics events and sends them to the aggregation endpoint from one background daemon
 * thread. Callers take the single shared instance and call start, which creates the queue and
 * schedules the sender. After that, addEvent wraps map data in an EventPayload and offers it to
 * the queue. Every 500 ms the scheduled task drains up to ten events, serializes each one's params
 * and sends them by POST or GET as ServerConfig chooses. Successful responses are kept in a map
 * keyed by event name.
 */
package com.evberen.ott.plugin.events;

import android.util.Log;

import sdk.config.ServerConfig;

import app.analytics2.EventPayload;

import com.evberen.ott.plugin.utils.Ott_Response;
import com.evberen.ott.plugin.utils.Ott_HttpUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

public final class Ott_EventQueueManager {

    //--- <Constants>
    //---------------
    private static final Logger logger = Logger.getLogger(Ott_EventQueueManager.class.getSimpleName());
    /**
     * Eagerly built singleton; the private constructor leaves all setup to start.
     */
    private static final Ott_EventQueueManager instance = new Ott_EventQueueManager();
    // ----------------
    //--- </Constants>


    //--- <Params>
    //-------------
    private BlockingQueue eventQueue;
    private ScheduledExecutorService executor;
    private final AtomicInteger requestCounter = new AtomicInteger(0);
    private State state = State.STOPPED;
    private String serverUrl = ServerConfig.getAnalyticsId();
    /**
     * Holds the latest successful response for each non-empty event name; a repeated name replaces
     * the stored value, while LinkedHashMap keeps the key in its first insertion position.
     */
    private Map responses = new LinkedHashMap();
    private final String baseUrl = ServerConfig.getAggregationPoint();
    private final String clientId = ServerConfig.getAuthToken();
    // -------------
    //--- </Params>


    // ------------------------------
    //--- <Core: Constructor, Enum>
    //---------------------------------
    private Ott_EventQueueManager() {}

    private enum State {RUNNING, STOPPED}
    //-----------------------------
    //--- </ Core: Constructor>


    // ---------------------------------
    //--- <private methods stack>
    // ---------------------------------
    private Ott_Response sendRequest(EventPayload event, String requestParams) {
        try {
            String protocol = ServerConfig.getDefaultMethod();
            // Only the exact string "POST" selects POST; null or any other value, "post" included,
            // falls to the GET branch.
            if(protocol != null && "POST".equals(protocol)) {
                Map headers = new HashMap();
                // For POST, the serialized params travel under the "data" key of the map handed to
                // Ott_HttpUtils.post.
                headers.put("data", requestParams);
                return Ott_HttpUtils.post(baseUrl, headers);
            } else {
                // For GET the params are URL-encoded as UTF-8 and carried in the query string as
                // data=..., so the request URL grows with the serialized payload.
                String requestBody = String.format("data=%s", URLEncoder.encode(requestParams, "UTF-8"));
                if (ServerConfig.debugEnabled) {
                    Log.e("HttpUtils", "Trying to event connect to" + baseUrl + "?" + requestBody);
                }
                return Ott_HttpUtils.get(baseUrl+"?" +requestBody);
            }
        } catch (Throwable th) {
            // Any failure, whether in encoding or in the network call, yields null, which the
            // sending task treats like a non-OK response and simply does not store.
            return null;
        }
    }

    public static final Ott_EventQueueManager getInstance() {
        return instance;
    }

    private EventPayload pollEvent() {
        // Non-blocking: returns null at once when the queue is empty, which ends the drain loop.
        return (EventPayload) eventQueue.poll();
    }

    private void enqueue(EventPayload event) {
        // offer on an unbounded LinkedBlockingQueue always succeeds; calling this before start
        // throws NullPointerException because the queue does not exist yet.
        eventQueue.offer(event);
    }
    //-----------------------------------
    //--- </private methods stack>
    //------------------------------------


    //-----------------------------------
    //---- <public method stack>
    //--------------------------------------
    public EventPayload addEvent(Map data) {
        // The second argument to EventPayload.create is passed as null.
        EventPayload event = EventPayload.create(data, null);

        enqueue(event);
        return event;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public Ott_EventQueueManager start() {
        // A second call while running does nothing and returns the same instance, so the queue and
        // scheduler are created once.
        if (state != State.RUNNING) {
            eventQueue = new LinkedBlockingQueue();
            // A single daemon thread means runs never overlap, and the thread does not keep the
            // process alive.
            executor = Executors.newScheduledThreadPool(1, new Ott_DaemonThreadFactory());
            Runnable task = new Runnable() {
                public void run() {
                    try {
                        // Sends at most 10 queued events per run
                        int processed = 0;
                        EventPayload event = pollEvent();
                        while(event != null) {
                            processed++;
                            String requestParams = Ott_HttpUtils.serialize(event.getParams());
                            Ott_Response response = sendRequest(event, requestParams);
                            if (response != null && response.isOk() && event.getEventName() != null && !"".equals(event.getEventName())) {
                                responses.put(event.getEventName(), response);
                            }
                            // The count rises before each send, so the loop stops right after the
                            // tenth send without polling an eleventh event; with 25 queued events,
                            // three runs send 10, 10 and 5, about 1.5 s in all.
                            if(processed >= 10) {
                                break;
                            }
                            event = pollEvent();
                        }
                    } catch (Throwable th) {
                    }
                }
            };
            // The catch around the whole task body keeps exceptions from escaping run, since
            // scheduleAtFixedRate cancels all later runs once a run throws.
            executor.scheduleAtFixedRate(task, 500L, 500L, TimeUnit.MILLISECONDS);
            requestCounter.incrementAndGet();
            state = State.RUNNING;
        }
        return this;
    }
    //------------------------------------
    //---- </public method stack>
    //------------------------------------
}
