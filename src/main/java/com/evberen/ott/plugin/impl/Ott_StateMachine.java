/*
 * Turns player state changes and player callbacks into reports for one PlaybackEventListener.
 * Setters record position, bitrate, timing and length. setPlayerState and the send methods then
 * build parameter maps from those values through buildParams, buildAdParams or buildErrorParams
 * and call the matching listener method. The pauseSent flag, set by sendAdStarted, marks an ad in
 * progress, so the first ad-ending call reports it and later ones stay silent. sendStop, sendClose
 * and sendError each finish with reset. setAbstractVideoPlugin is one way to install the listener,
 * which must be present before setPlayerState, sendBitrateChange or sendError is called.
 */
package com.evberen.ott.plugin.impl;

import com.evberen.ott.events.Ott_ContextKeys;
import com.evberen.ott.events.Ott_EventContextKeys;

import app.analytics2.EventPayload;

import app.prinenix.PlaybackEventListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Process-wide singleton holding the current playback state and reporting changes to the
 * PlaybackEventListener listener.
 */
public final class Ott_StateMachine {


    //--- <Constants>
    //------------------------
    private static final Ott_StateMachine instance = new Ott_StateMachine();
    //---- </Constants>


    //--- <Params>
    //------------------
    private Long position = -1L;
    private String contentId;
    private int bitrate = -1;
    /**
     * Starts at 0, but reset sets it and the end position to -1.
     */
    private Long startTimePosition = 0L;
    private Long videoLength = -1L;
    private Long endTimePosition = 0L;
    private PlaybackEventListener listener;
    private String sessionId;
    /**
     * Changed only by setPlayerState and reset; getStateLabel reads it for heartbeats.
     */
    private PlayerState playerState = PlayerState.UNKNOWN;
    /**
     * Holds the label given to the last sendAdStarted, which sendClose reuses when it has to
     * report an ad that never ended.
     */
    private String lastBitrateLabel = "0";
    private String audioTrackName = "-1";
    /**
     * True from sendAdStarted until sendPause, sendAdEnded, sendSeek or sendClose clears it.
     */
    private boolean pauseSent = false;
    /**
     * Written at the end of every setPlayerState call and by setPreviousState, so it holds the
     * state before the current call; reset leaves it unchanged.
     */
    private PlayerState previousState;
    private String playerName = "-1";
    private String playerVersion = "-1";
    //-------------------
    //--- </Params>


    //--- <Enum>
    //-------------------
    public enum PlayerState{STOPPED, PLAYING, ADPLAYING, ADPAUSED, AD_STARTED, AD_SKIPPED, AD_ENDED, CONTINUE_PLAYING, BUFFERSTART, BUFFEREND, BUFFEREND_PAUSED, PAUSED, RESUMED, SEEK, SEEK_PAUSED, LOAD, UNKNOWN}
    //---- </Enum>


    //--- <Core Constructor>
    //-------------------------
    private Ott_StateMachine() {
    }

    public static Ott_StateMachine getInstance() {
        return instance;
    }
    //--- </Core Constructor>


    //--- <Setters>
    //--------------------
    public void setBitrate(int bitrate) {
        // Values below -1 are dropped: -1 is stored, while -5 leaves the old bitrate in place.
        // setBitrateRaw stores any value.
        if(bitrate >= -1) {
            this.setBitrateRaw(bitrate);
        }
    }

    public void setPosition(Long position) {
        // The report builders unbox this to long, so a null position makes every report that reads
        // it throw NullPointerException.
        this.position = position;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setPlayerState(PlayerState playerState) {
        // The state is stored before reporting, so a listener that reads getStateLabel during the
        // callback already sees the new state; the listener is called without a null check.
        this.playerState = playerState;
        switch (playerState){
            case PLAYING:
                listener.onPlaybackStarted(buildParams(getPosition(),-1l, -1l));
                break;
            case SEEK:
            case SEEK_PAUSED:
                // Only seeks carry the stored start and end positions, which are unboxed here;
                // every other report sends -1 for both.
                listener.onSeek(buildParams(getPosition(),getStartTimePosition(), getEndTimePosition()));
                break;
            case BUFFEREND:
            case BUFFEREND_PAUSED:
                listener.onBufferEnd(buildParams(getPosition(),-1l, -1l));
                break;
            case RESUMED:
                listener.onPlaybackResume(buildParams(getPosition(),-1l, -1l));
                break;
            case BUFFERSTART:
                listener.onBufferStart(buildParams(getPosition(),-1l, -1l));
                break;
            case PAUSED:
                // A pause directly after another pause is not reported again: PAUSED then PAUSED
                // sends onPlaybackPause once, while PAUSED, RESUMED, PAUSED sends it twice.
                if(previousState != PlayerState.PAUSED) {
                    listener.onPlaybackPause(buildParams(getPosition(),-1l, -1l));
                }
                break;
            case AD_STARTED:
                listener.onAdStarted(buildParams(getPosition(),-1l, -1l));
                break;
            case AD_ENDED:
                listener.onAdEnded(buildParams(getPosition(),-1l, -1l));
                break;
            case AD_SKIPPED:
                listener.onAdSkipped(buildParams(getPosition(),-1l, -1l));
                break;
            case LOAD:
                listener.onPlayerLoad(buildParams(getPosition(),-1l, -1l));
                break;
            // ADPLAYING, ADPAUSED, CONTINUE_PLAYING, STOPPED and UNKNOWN only record the state and report nothing.
            default:
                break;
        }
        previousState = playerState;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setEndTimePosition(Long endTimePosition) {
        this.endTimePosition = endTimePosition;
    }

    public void setStartTimePosition(Long startTimePosition) {
        this.startTimePosition = startTimePosition;
    }

    public void setVideoLength(Long videoLength) {
        this.videoLength = videoLength;
    }
    //---- </Setters>


    public void setPreviousState(PlayerState previousState) {
        // Changes what the next PAUSED compares against; setting anything other than PAUSED makes
        // the next PAUSED report.
        this.previousState = previousState;
    }

    //--- <Getters>
    //--------------
    public String getAudioTrackName() {
        return audioTrackName;
    }

    public int getBitrate() {
        return bitrate;
    }

    public Long getPosition() {
        return position;
    }

    /**
     * Supplies the player state for heartbeats. The pause variants, a paused ad included, map to
     * "Pause", and STOPPED, LOAD and UNKNOWN fall to "Idle".
     */
    public String getStateLabel() {
        String label = "";
        switch (playerState){
            case PLAYING:
                label = "Play Started";
                break;
            case CONTINUE_PLAYING:
                label = "Playing";
                break;
            case SEEK:
                label = "Seek";
                break;
            case BUFFEREND:
                label = "Buffer End";
                break;
            case RESUMED:
                label = "Resume";
                break;
            case BUFFERSTART:
                label = "Buffer Start";
                break;
            case BUFFEREND_PAUSED:
            case SEEK_PAUSED:
            case PAUSED:
            case ADPAUSED:
                label = "Pause";
                break;
            case ADPLAYING:
            case AD_STARTED:
                label = "Ad Started";
                break;
            case AD_ENDED:
                label = "Ad ended";
                break;
            case AD_SKIPPED:
                label = "Ad Skipped";
                break;
            default:
                label = "Idle";
                break;
        }
        return label;
    }

    public Map buildAdParams(long position, String ad_type) {
        Map result = new LinkedHashMap();
        // Every value is stored as a String, with -1 filling the bitrate, time-window, message and
        // audio fields; the LinkedHashMap keeps the keys in insertion order.
        result.put(Ott_ContextKeys.TIME_STAMP.getParamKey(), String.valueOf(System.currentTimeMillis()));
        result.put(Ott_ContextKeys.PLAYER_POSITION.getParamKey(), String.valueOf(position));
        result.put(Ott_ContextKeys.START_TIME_POSITION.getParamKey(), String.valueOf(-1l));
        result.put(Ott_ContextKeys.END_TIME_POSITION.getParamKey(), String.valueOf(-1l));
        result.put(Ott_ContextKeys.BIT_RATE.getParamKey(), String.valueOf(-1));
        result.put(Ott_ContextKeys.AD_TYPE.getParamKey(), ad_type);
        result.put(Ott_ContextKeys.EVENT_MESSAGE.getParamKey(), String.valueOf(-1l));
        // String.valueOf on the Long gives "null" if the length was set to null.
        result.put(Ott_ContextKeys.VIDEO_LENGTH.getParamKey(), String.valueOf(this.getVideoLength()));
        result.put(Ott_ContextKeys.AUDIOTRACK_NAME.getParamKey(), String.valueOf(-1));
        return result;
    }

    public String getContentId() {
        return contentId;
    }

    public Map buildParams(long position, long startTimePosition, long endTimePosition) {
        Map result = new LinkedHashMap();
        result.put(Ott_ContextKeys.TIME_STAMP.getParamKey(),  String.valueOf(System.currentTimeMillis()));
        result.put(Ott_ContextKeys.PLAYER_POSITION.getParamKey(), String.valueOf(position));
        result.put(Ott_ContextKeys.START_TIME_POSITION.getParamKey(), String.valueOf(startTimePosition));
        result.put(Ott_ContextKeys.END_TIME_POSITION.getParamKey(), String.valueOf(endTimePosition));
        result.put(Ott_ContextKeys.AD_TYPE.getParamKey(), String.valueOf(-1));
        result.put(Ott_ContextKeys.EVENT_MESSAGE.getParamKey(), String.valueOf(-1));
        // Bitrate and audio track come from the stored state here, unlike the ad and error maps,
        // which send -1 for both.
        result.put(Ott_ContextKeys.BIT_RATE.getParamKey(), String.valueOf(this.getBitrate()));
        result.put(Ott_ContextKeys.AUDIOTRACK_NAME.getParamKey(), this.getAudioTrackName());
        result.put(Ott_ContextKeys.VIDEO_LENGTH.getParamKey(), String.valueOf(this.getVideoLength()));
        return result;
    }

    public Map buildErrorParams(long position, String error) {
        Map result = new LinkedHashMap();
        result.put(Ott_ContextKeys.TIME_STAMP.getParamKey(), String.valueOf(System.currentTimeMillis()));
        result.put(Ott_ContextKeys.PLAYER_POSITION.getParamKey(), String.valueOf(position));
        result.put(Ott_ContextKeys.START_TIME_POSITION.getParamKey(), String.valueOf(-1l));
        result.put(Ott_ContextKeys.END_TIME_POSITION.getParamKey(), String.valueOf(-1l));
        result.put(Ott_ContextKeys.BIT_RATE.getParamKey(), String.valueOf(-1));
        result.put(Ott_ContextKeys.AD_TYPE.getParamKey(), String.valueOf(-1));
        // The caller's error text goes in as given, null included.
        result.put(Ott_ContextKeys.EVENT_MESSAGE.getParamKey(), error);
        result.put(Ott_ContextKeys.VIDEO_LENGTH.getParamKey(), String.valueOf(this.getVideoLength()));
        result.put(Ott_ContextKeys.AUDIOTRACK_NAME.getParamKey(), String.valueOf(-1));
        return result;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Long getEndTimePosition() {
        return endTimePosition;
    }

    public Long getStartTimePosition() {
        return startTimePosition;
    }

    public Long getVideoLength() {
        return videoLength;
    }
    //---- <Getters/>


    //--- <public stack>
    //---------------------
    public void parseEvent(EventPayload event){
        Map params = event.getParams();
        // The cast throws ClassCastException when the stored event type is not a String.
        String eventType = (String) params.get(Ott_EventContextKeys.EVENT_TYPE.getParamKey());
        Ott_EventContextKeys.parse(eventType);
    }

    public void sendPause(String label) {
        // This reports onAdEndedUser, while sendAdEnded reports onAdEnded; whichever runs first
        // clears the flag and suppresses the other.
        if(pauseSent && listener != null) {
            pauseSent = false;
            listener.onAdEndedUser(buildAdParams(this.getPosition(), label));
        }
    }

    public void sendAdEnded(String label) {
        if(pauseSent && listener != null) {
        pauseSent = false;
        listener.onAdEnded(buildAdParams(this.getPosition(), label));
    }
    }

    public void sendSeek(String label) {
        if(listener != null) {
        listener.onAdSkipped(buildAdParams(this.getPosition(), label));
    }
        // Clears the flag even when no listener is set, so after a skip a later sendPause,
        // sendAdEnded or sendClose reports no ad end.
        pauseSent = false;
    }

    public void sendAdStarted(String label) {
        if(listener != null) {
        listener.onAdStarted(buildAdParams(this.getPosition(), label));
    }
        // Set even without a listener, so the flag tracks the ad whether or not its start was
        // reported.
        pauseSent = true;
        lastBitrateLabel = label;
    }

    public void sendBitrateChange(int bitrate) {
        Map params = new LinkedHashMap();
        // The same value goes under two keys, one from each key set; unlike the builders, this map
        // carries no timestamp or position, and the listener is called without a null check.
        params.put(Ott_EventContextKeys.BITRATE.getParamKey(), String.valueOf(bitrate));
        params.put(Ott_ContextKeys.BIT_RATE.getParamKey(), String.valueOf(bitrate));
        listener.onBitrateChange(params);
    }

    public void sendStop() {
        if(listener != null) {
            // The position is read before reset clears it, so the end report carries the last
            // known position.
            listener.onPlaybackEnd(buildParams(this.getPosition(), -1l, -1l));
        }
        this.reset();
    }

    public void sendClose() {
        // An ad still in progress is reported ended, under its start label, before the user-ended
        // playback report, so listeners receive both in that order.
        if(pauseSent) {
            pauseSent = false;
            if(listener != null) {
                listener.onAdEnded(buildAdParams(this.getPosition(), lastBitrateLabel));
            }
        }
        if(listener != null) {
            listener.onPlaybackEndUser(buildParams(this.getPosition(), -1l, -1l));
        }
        this.reset();
    }

    public Ott_StateMachine reset() {
        // Bitrate, content id, session id, previousState, pauseSent, player name and player
        // version keep their values.
        this.position = -1l;
        this.videoLength = -1l;
        this.startTimePosition = -1l;
        this.endTimePosition = -1l;
        playerState = PlayerState.UNKNOWN;
        this.setAudioTrackName("-1");
        return this;
    }

    public void sendError(String label) {
        // Reports the error first, then onPlaybackEnd through sendStop, then resets; the listener
        // must be set, since it is called here without a check.
        listener.onError(buildErrorParams(this.getPosition(), label));
        this.sendStop();
    }

    public void setListener(PlaybackEventListener listener) {
        this.listener = listener;
    }

    public void setAudioTrackName(String audioTrackName) {
        this.audioTrackName = audioTrackName;
    }

    public void setBitrateRaw(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerVersion(String playerVersion) {
        this.playerVersion = playerVersion;
    }

    public String getPlayerVersion() {
        return playerVersion;
    }

    /** The player plugin takes the reports under its own method names. */
    public void setAbstractVideoPlugin(final Ott_PlayerOttAnalyticsOtt plugin) {
        // Replaces any listener set before; clearContext does nothing.
        setListener(new PlaybackEventListener() {
            public void onPlaybackStarted(Map map) { plugin.handlePlayStart(map); }
            public void onPlaybackPause(Map map) { plugin.handlePause(map); }
            public void onPlaybackResume(Map map) { plugin.handleResume(map); }
            public void onPlaybackEnd(Map map) { plugin.handlePlayEnd(map); }
            public void onPlaybackEndUser(Map map) { plugin.handlePlayEndByUser(map); }
            public void onSeek(Map map) { plugin.handleSeek(map); }
            public void onBufferStart(Map map) { plugin.handleBufferStart(map); }
            public void onBufferEnd(Map map) { plugin.handleBufferEnd(map); }
            public void onError(Map map) { plugin.handleError(map); }
            public void onPlayerLoad(Map map) { plugin.handlePlayerLoad(map); }
            public void onAdStarted(Map map) { plugin.handleAdStart(map); }
            public void onAdEnded(Map map) { plugin.handleAdEnd(map); }
            public void onAdEndedUser(Map map) { plugin.handleAdEndByUser(map); }
            public void onAdSkipped(Map map) { plugin.handleAdSkip(map); }
            public void onBitrateChange(Map map) { plugin.handleUpdateBitrate(map); }
            public void onContextUpdate(Map map) { plugin.setupMetaData(map); }
            public void onSessionStart() { plugin.handleSessionInit(); }
            public void clearContext() { }
        });
    }
    //------------------------
    //--- </public stack>
    //--------------------------
}
