package com.evberen.ott.plugin.utils;

/**
 * Where an ad plays relative to the content it accompanies.
 */
public enum Ott_AdPosition {

    /**
     * Ad will be played before the content
     */
    PREROLL,
    /**
     * Ad during content
     */
    MIDROLL,
    /**
     * Ad after the content
     */
    POSTROLL
}
