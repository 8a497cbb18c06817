package com.evberen.ott.events;

import com.evberen.ott.plugin.intf.Ott_JSONKey;

/**
 * The enum Player context keys.
 */
public enum Ott_PlayerContextKeys implements Ott_JSONKey {
    /**
     * Session id player context keys.
     */
    SESSION_ID("psid"),
    /**
     * Constants up to IS_PLAYING describe the current stream and playback status, each sent under
     * its short key.
     */
    STREAM_LENGTH("psl"),
    FPS("pfps"),
    STREAM_URL("psu"),
    IS_LIVE("pil"),
    VIDEO_SIZE("pvs"),
    VIEW_SIZE("pvw"),
    BYTES_LOADED("pbl"),
    SERVER_IP("psi"),
    PLAY_BACK_RATE("pbr"),
    DROPPED_FRAMES("pdf"),
    IS_PLAYING("pip"),
    /**
     * Network channel id player context keys.
     */
    NETWORK_CHANNEL_ID("ncid"),
    /**
     * Duration player context keys.
     */
    DURATION("pd"),
    /**
     * Current play time player context keys.
     */
    CURRENT_PLAY_TIME("ppt"),
    /**
     * Stream head player context keys.
     */
    STREAM_HEAD("psh"),
    /**
     * Player name player context keys.
     */
    PLAYER_NAME("pln"),
    /**
     * Player type player context keys.
     */
    PLAYER_TYPE("plt"),
    /**
     * Player version player context keys.
     */
    PLAYER_VERSION("plv"),
    /**
     * Heart beat count player context keys.
     */
    HEART_BEAT_COUNT("phbc"),
    /**
     * Play session player context keys.
     */
    PLAY_SESSION("ppsid"),
    /**
     * Player id player context keys.
     */
    PLAYER_ID("plid"),
    /**
     * Language player context keys.
     */
    LANGUAGE("l"),
    /**
     * Content type of the item being played, sent under key "ct".
     */
    CONTENT_TYPE("ct"),
    /**
     * Program id player context keys.
     */
    PROGRAM_ID("pi"),
    /**
     * Genre name player context keys.
     */
    GENRE("g"),
    /**
     * Program Name player context keys.
     */
    PROGRAM_NAME("pn"),
    /**
     * Channel id player context keys.
     */
    CHANNEL_ID("ci"),
    /**
     * Channel Name player context keys.
     */
    CHANNEL_NAME("cn");

    /**
     * Short code used as the field name in the output. Renaming a constant keeps this value, but
     * editing the string changes the emitted field.
     */
    private final String paramKey;

    Ott_PlayerContextKeys(String paramKey) {
        this.paramKey = paramKey;
    }

    @Override
    public String getParamKey() {
        return paramKey;
    }

}
