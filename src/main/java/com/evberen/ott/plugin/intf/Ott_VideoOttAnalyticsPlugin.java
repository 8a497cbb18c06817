package com.evberen.ott.plugin.intf;

import java.util.Map;

/**
 * Adds session, player and ad lifecycle events to the analytics plugin; many events have a
 * no-argument form plus a Map overload that carries K/V details.
 */
public interface Ott_VideoOttAnalyticsPlugin<K, V> extends Ott_AnalyticsPlugin<K, V> {

    /**
     * Stop/Reset the Initialise client
     */
    void deInitClient();

    /******** Session Methods ********/

    /**
     * Session Initiated,start loading input video/m3u8 media file.
     */
    void handleSessionInit();

    /**
     * Same as handleSessionInit() but also takes a callback object, which declares no methods.
     */
    void handleSessionInit(Ott_PluginCallBack pluginCallBack);

    /*********** Player Methods *************/

    /**
     * Triggered when player starts buffering while playing the media.
     */
    void handleBufferStart();

    /**
     * Buffer start with details; the keys are up to the caller and the implementation.
     */
    void handleBufferStart(Map<K, V> bufferModel);
    /**
     * The error Map is always String to String, unlike the K/V event maps.
     */
    void handleError(Map<String, String> errorModel);
    void handleError(String errorMessage);

    /**
     * Triggered when player stops buffering and is ready to play content
     */
    void handleBufferEnd();

    /**
     * Pairs with handleBufferStart(Map); pass the same kind of details at both ends.
     */
    void handleBufferEnd(Map<K, V> bufferModel);

    /**
     * Variant Switch Request sent to player. Target quality index of stream to be passed as the parameter
     */
    void handleSwitchRequested(Integer bitrateIndex);

    /**
     * Triggered when the media quality is changed. Target quality index of stream to be passed as the parameter
     */
    void handleSwitchTo(Integer bitrateIndex);

    /**
     * Triggered when media starts playing
     */
    void handleStarted();


    /**
     * Resume playing the media content.
     */
    void handleResume(Boolean isResumed);

    /**
     * Overload of handleResume that takes a state map instead of a flag.
     */
    void handleResume(Map<K, V> initiatedState);

    /**
     * Pause playing the media content.
     */
    void handlePause();

    void handlePause(Map<K, V> state);

    /**
     * Triggered when player is preparing for media playback
     */
    void handlePlayerPreparing();

    /**
     * Triggered when player is prepared for media playback
     */
    void handlePlayerPrepared();

    /**
     * Triggered when Player Stops the media
     */
    void handleStop();

    /**
     * Triggered when Player changes its resolution to full or small.
     */
    void handleFullScreen(Boolean fullscreen);

    /**
     * Triggered when media content is loaded for playback
     */

    void handlePlay();

    /**
     * Load, play start and play end take metadata maps; the end of play also has a String form and
     * a by-user variant.
     */
    void handlePlayerLoad(Map<K, V> metadata);

    void handleAudioTrackName(Map<K, V> track);

    void handlePlayStart(Map<K, V> metadata);

    void handlePlayEnd(Map<K, V> endSessionData);

    void handlePlayEnd(String data);

    void handlePlayEndByUser(Map<K, V> userMediaData);
    /**
     * End of play when a post-roll follows, with the end data passed as a String.
     */
    void handlePlayEndWithPostRoll(String endSessionData);

    void handlePlayBackComplete();

    void handleUpdateBitrate(Map<K, V> data);

    /**
     * Triggered when player skips forward or backward in the stream
     */
    void handleSeek(Map<K, V> seekData);

    /**
     * Triggered when player starts a seek operation
     * {@param position}: the position on the stream the seek is requested for.
     */
    void handleSeekStart(Long position);

    /**
     * Triggered when player completes the seek operation
     * {@param position}: the actual position reached after the seek operation.
     */
    void handleSeekEnd(Long position);

    /*******Net streaming Handlers that collect ad times*********/

    /**
     * Triggered when player starts the ad
     */
    void handleAdStart(Map<K, V> adMetaData);

    /**
     * Triggered when player completes the ad , {@param adData} : ad metadata.
     */
    void handleAdEnd(Map<K, V> adData);

    /**
     * Skip, end by user and loaded events carry ad maps; quartile and midpoint events take no
     * data.
     */
    void handleAdSkip(Map<K, V> adTimeLineData);

    void handleAdEndByUser(Map<K, V> adMetaData);

    /**
     * Triggered when player encounters any error during ad execution
     * {@param errorcode} :  error code
     */
    void handleAdError(Map<K, V> errorcode);

    void handleAdComplete();

    void handleAdStarted();

    void handleAdLoaded(Map<K, V> adMetaData);

    void handleAdFirstQuartile();

    void handleAdMidPoint();

    void handleAdThirdQuartile();

    /**
     * Overload of handleAdEnd that takes an Integer instead of an ad map.
     */
    void handleAdEnd(Integer minutes);

    void handleAdStopped();

    /**
     * Triggered when player is reset , Any metadata of the ad from previous stream is removed.
     */
    void handleReset();

    /**
     * Triggered when the application is set to background
     */
    void handleEnterBackground();


    /**
     * Triggered when the application resumes to foreground after being set to background
     */
    void handleExitBackground();

    /**
     * Triggered when dispose of the PlayerInstance
     */
    void handleApplicationClose();



}
