/*
 * Sends periodic heartbeat reports, built from a playback state machine, to the aggregation
 * endpoint. start creates a single daemon scheduler. Its task runs after one second and then every
 * heartbeat-rate seconds, writing event type, player state, position, length, timestamp, bitrate,
 * audio track and a rising counter into the caller's params map. It then serializes the map and
 * posts it under a data key. stop and reset shut the scheduler down; reset also drops the counter,
 * so numbering restarts at 1 on the next start.
 */
package com.evberen.ott.plugin.utils;

import com.evberen.ott.events.Ott_ContextKeys;
import com.evberen.ott.events.Ott_EventContextKeys;
import com.evberen.ott.plugin.impl.Ott_StateMachine;

import sdk.config.ServerConfig;

import com.evberen.ott.plugin.events.Ott_DaemonThreadFactory;



import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

public final class Ott_HeartbeatManager {


    //--- <Constants>
    //-----------------------
    private static final Logger logger = Logger.getLogger(Ott_HeartbeatManager.class.getSimpleName());
    private static final Ott_HeartbeatManager instance = new Ott_HeartbeatManager();
    //----- </Constants>


    //---- <Params>
    //---------------
    private State state;
    private ScheduledExecutorService scheduler;
    /**
     * Set after each post to whether the response was OK; a null or failed response stores false.
     */
    private Boolean lastSendSucceeded;
    private Boolean sending;
    private AtomicInteger eventCounter;
    private Ott_StateMachine stateMachine;
    //----- </Params>


    // Enum
    //----------
    private enum State{ RUNNING, STOPPED}
    //-----------------------------


    //--- <Core constructor>
    //-------------------------
    private Ott_HeartbeatManager() {
        this.sending = Boolean.valueOf(false);
        this.eventCounter = new AtomicInteger(0);
        this.state = State.STOPPED;
        this.lastSendSucceeded = Boolean.valueOf(false);
    }

    public static Ott_HeartbeatManager getInstance() {
        return instance;
    }
    //------------------------------
    //--- <Core constructor/>



    //--- <Getter - setters>
    //----------------------
    public AtomicInteger getEventCounter() {
        // Recreates the counter when reset has cleared it, so callers never receive null.
        if(this.eventCounter == null) {
            this.eventCounter = new AtomicInteger(0);
        }
        return this.eventCounter;
    }

    public void start(Long heartbeatRate, Ott_StateMachine stateMachine, Long lastEventPeriod, final Map params) {
        this.sending = Boolean.valueOf(false);
        // A running scheduler makes start return at once, so the rate, state machine and params of
        // a repeated call are ignored until stop or reset.
        if(this.scheduler != null){
            return;
        }
        this.scheduler = Executors.newScheduledThreadPool(1, new Ott_DaemonThreadFactory());
        // The rate is in seconds: null gives 120, so heartbeats go out at 1 s, 121 s, 241 s and so
        // on.
        long delay = heartbeatRate == null ? 120l: heartbeatRate;
        this.stateMachine = stateMachine;
        if (this.state != State.RUNNING) {
            Runnable task = new Runnable() {
                public void run() {
                    // The caller's map is written in place on every tick, so its other entries
                    // travel with each heartbeat and the caller sees the latest values.
                    params.put(Ott_EventContextKeys.EVENT_TYPE.getParamKey(), Ott_EventContextKeys.HEART_BEAT.getParamKey());
                    params.put(Ott_ContextKeys.PLAYER_STATE.getParamKey(), Ott_HeartbeatManager.this.stateMachine.getStateLabel());
                    params.put(Ott_ContextKeys.PLAYER_POSITION.getParamKey(), String.valueOf(Ott_HeartbeatManager.this.stateMachine.getPosition()));
                    params.put(Ott_ContextKeys.VIDEO_LENGTH.getParamKey(), String.valueOf(Ott_HeartbeatManager.this.stateMachine.getVideoLength()));
                    params.put(Ott_ContextKeys.TIME_STAMP.getParamKey(), String.valueOf(System.currentTimeMillis()));
                    params.put(Ott_ContextKeys.BIT_RATE.getParamKey(), String.valueOf(Ott_HeartbeatManager.this.stateMachine.getBitrate()));
                    params.put(Ott_ContextKeys.AUDIOTRACK_NAME.getParamKey(), Ott_HeartbeatManager.this.stateMachine.getAudioTrackName());
                    AtomicInteger counter = eventCounter;
                    if(counter != null) {
                        // Counts from 1: ticks send 1, 2, 3; after stop and start the next is 4,
                        // after reset and start it is 1 again.
                        params.put(Ott_ContextKeys.EVENT_COUNTER.getParamKey(), String.valueOf(counter.incrementAndGet()));
                    } else {
                        counter = new AtomicInteger(0);
                        eventCounter = counter;
                        params.put(Ott_ContextKeys.EVENT_COUNTER.getParamKey(), String.valueOf(counter.incrementAndGet()));
                    }
                    String data = Ott_HttpUtils.serialize(params);
                    Map headers = new HashMap();
                    headers.put("data", data);
                    // Once stop or reset has nulled the scheduler, a tick already under way builds
                    // the data but skips the post.
                    if(scheduler != null) {
                        // The endpoint is read from ServerConfig on each tick rather than fixed at
                        // start.
                        Ott_Response result = Ott_HttpUtils.post(ServerConfig.getAggregationPoint(), headers);
                        if (result != null && result.isOk()) {
                            lastSendSucceeded = Boolean.valueOf(true);
                        } else {
                            lastSendSucceeded = Boolean.valueOf(false);
                        }
                    }
                }
            };
            this.scheduler.scheduleAtFixedRate(task, 1l, delay, TimeUnit.SECONDS);
        }
    }

    public void reset() {
        if(this.scheduler != null) {
            // shutdownNow cancels future ticks and interrupts a tick in progress.
            this.scheduler.shutdownNow();
            this.scheduler = null;
            this.eventCounter = null;
        }
    }

    public void stop() {
        if(this.scheduler != null) {
            this.scheduler.shutdownNow();
            this.scheduler = null;
        }
    }
    //--------
}
