package com.evberen.ott.enums;

/**
 * Ad url types of the ads config; the constant names are compared, ignoring case, with each url's
 * type.
 */
public enum AdsType {
    Banner,
    Interstitial,
    Native
}
