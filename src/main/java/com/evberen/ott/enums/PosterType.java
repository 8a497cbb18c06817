package com.evberen.ott.enums;

/**
 * Card types of the catalogue (card.cardType); the value is the card type string, in lower case.
 * PosterFactory picks each card's model by its type.
 */
public enum PosterType {
    AUTOPLAY_POSTER("autoplay_poster"),
    BAND_POSTER("band_poster"),
    BANNER("banner"),
    BOX_POSTER("box_poster"),
    BUTTON_POSTER("button_poster"),
    CHANNEL_POSTER("channel_poster"),
    CIRCLE_POSTER("circle_poster"),
    COMMON_POSTER("common_poster"),
    CONTENT_POSTER("content_poster"),
    EDGE_POSTER("edge_poster"),
    EVENT_CONTENT_POSTER("event_content_poster"),
    EVENT_POSTER("event_poster"),
    EVENT_SHEET_POSTER("event_sheet_poster"),
    EXCLUSIVE_POSTER("exclusive_poster"),
    HORIZONTAL_POSTER("horizontal_poster"),
    ICON_POSTER("icon_poster"),
    INFO_POSTER("info_poster"),
    LIVE_POSTER("live_poster"),
    NATIVE_AD_POSTER("native_ad_poster"),
    NETWORK_POSTER("network_poster"),
    OVERLAY_POSTER("overlay_poster"),
    PARTNER_BANNER("partner_banner"),
    PARTNER_BANNER2("partner_banner2"),
    PINUP_POSTER("pinup_poster"),
    PROMOTIONAL_POSTER("promotional_poster"),
    PROMO_POSTER("promo_poster"),
    ROLLER_POSTER("roller_poster"),
    ROLLER_POSTER_BIG("roller_poster_big"),
    ROLLER_POSTER_SMALL("roller_poster_small"),
    SHEET_POSTER("sheet_poster"),
    SHEET_POSTER2("sheet_poster2"),
    SHEET_POSTER_BIG("sheet_poster_big"),
    SHEET_POSTER_SMALL("sheet_poster_small"),
    SHORTS_ROLLER_POSTER("shorts_roller_poster"),
    SMALL_SHORTS_POSTER("small_shorts_poster"),
    SNEAK_PEAK_POSTER("sneak_peak_poster"),
    SPORTS_BANNER_POSTER("sports_banner_poster"),
    SQUARE_POSTER("square_poster"),
    SQUARE_POSTER2("square_poster2"),
    STATIC_BANNER("static_banner"),
    TAG_POSTER("tag_poster"),
    TITLED_PORTRAIT("titled_portrait"),
    TOP10_LANDSCAPE_POSTER_BIG("top10_landscape_poster_big"),
    TOP10_MOBILE_POSTER("top10_mobile_poster"),
    TOP10_POSTER("top10_poster"),
    TOP10_POSTER_BIG("top10_poster_big"),
    TOP_BANNER_3D("top_banner_3d"),
    TOP_BANNER_POSTER("top_banner_poster");

    private final String value;

    PosterType(String value) {
        this.value = value;
    }

    /**
     * Matches the card type ignoring case. An unknown or null type gives ROLLER_POSTER, the
     * layout unknown cards fall back to.
     */
    public static PosterType getPosterType(String cardType) {
        for (PosterType posterType : values()) {
            if (posterType.value.equalsIgnoreCase(cardType)) {
                return posterType;
            }
        }
        return ROLLER_POSTER;
    }

    public String getValue() {
        return value;
    }
}
