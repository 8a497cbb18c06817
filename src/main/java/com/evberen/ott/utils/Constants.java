/*
 * Collects shared values: string keys for intent extras, arguments, preferences and fragment tags;
 * the values written under those keys or sent to analytics; numeric codes and UI defaults. A key
 * works only when the sender and the reader pass the same constant, and many values differ from
 * their field names. The non-final static fields are process-wide state that any class can
 * reassign. Their current value therefore depends on what ran before.
 */
package com.evberen.ott.utils;

import android.graphics.Color;

import com.evberen.ottsdk.enums.Device;

/**
 * Purpose: This class contains constant values used throughout the Client App.
 */
public class Constants {
    /**
     * The constant PAUSE_BROADCAST.
     */
    public static String PAUSE_BROADCAST = "pause_broadcast";
    /**
     * The constant RESUME_BROADCAST.
     */
    public static String RESUME_BROADCAST = "resume_broadcast";
    /**
     * Recording state values are compared as strings. Note that REC_NOT_SUPPORTED holds
     * "REC_NOT_SUPPORT", not its own field name.
     */
    public static final String REC_NOT_STARTED = "REC_NOT_STARTED";
    public static final String REC_NOT_SUPPORTED = "REC_NOT_SUPPORT";
    public static final String REC_PROGRESS = "REC_PROGRESS";
    public static final String REC_ALREADY = "REC_ALREADY";
    /**
     * Not final: CONTINUE_WATCHING and POSTER_MAX_LINES can be reassigned at run time, and every
     * reader sees the latest value.
     */
    public static String CONTINUE_WATCHING = "continue watching";
    public static int POSTER_MAX_LINES = 2;
    public static final String RECENT_SEARCH_KEYWORDS = "RECENT_SEARCH_KEYWORDS";
    public static final int MAX_JUMP = 6;

    public static final String SUBSCRIBED_CONTENT_PARTNERS = "SUBSCRIBED_CONTENT_PARTNERS";
    /*Chat service keys*/
    public static final String CHAT_PUBLISH_KEY = "YOUR_CHAT_PUBLISH_KEY";
    /**
     * Forms a pair with the publish key above as the chat service keys.
     */
    public static final String CHAT_SUBSCRIBE_KEY = "YOUR_CHAT_SUBSCRIBE_KEY";
    /**
     * The value is camel case, unlike most keys here, so lookups must use this constant.
     */
    public static final String STREAMBITRATEVALUE = "streamBitRateValue";

    /**
     * 0.7071 approximates sin 45°, which is √2/2 ≈ 0.70711, rounded to four decimals.
     */
    public static final float SIN_45 = 0.7071F;
    /**
     * Stored as a whole-number percentage rather than a fraction.
     */
    public static final int CAROUSEL_PERCENT = 15;

    /**
     * The value keeps the spelling "carousal", as CAROUSAL_NAME does. Both are matched as exact
     * strings.
     */
    public static final String CAROUSAL_POSITION = "carousal_position";
    /**
     * Field names of a chat message JSON object: "sender", "type", "message" and "timetoken".
     * Writers and parsers must agree on them.
     */
    public static final String CHAT_JSON_USER = "sender";
    public static final String CHAT_JSON_TYPE = "type";
    public static final String CHAT_JSON_MESSAGE = "message";
    public static final String CHAT_JSON_REQUEST_ID = "timetoken";
    /**
     * The Color.
     */
    public static final int DEFAULT_COLOR = Color.parseColor("#f47200");
    /**
     * Not final, so this key can be reassigned at run time.
     */
    public static String INPUT_STRING = "inputString";
    public static final String TAB_NAME = "tabName";
    /*
     * Tag names and preferences
     */
    public static final String PREF_TIME_ZONE = "timezone";
    /**
     * Preference key under which one of the environment names below is stored.
     */
    public static final String PREF_ENVIRONMENT = "ENVIRONMENT";
    public static final String PREF_CHROMECAST_STOPPED = "chromecast_stopped";
    /**
     * Each preference key value from here to the appsflyer key starts with "pref_key_". The three
     * keys above do not, so the prefix does not find every preference key.
     */
    public static final String PREF_KEY_LOGIN_SUCCESS = "pref_key_login_success";
    public static final String PREF_KEY_ADVERTISING_ID = "pref_key_advertising_id";
    public static final String PREF_KEY_FILTER_RELOAD = "pref_key_filter_reload";
    public static final String PREF_KEY_FILTER_SELECTED_CONTENT = "pref_key_filter_selected_content";
    public static final String PREF_KEY_FILTER_SELECTED_CONTENT_EPG = "pref_key_filter_selected_content_epg";
    public static final String PREF_KEY_FILTER_SELECTED_TIME = "pref_key_filter_selected_time";
    public static final String PREF_KEY_CLOSED_CAPTION = "pref_key_closed_caption";
    public static final String PREF_KEY_TV_GUIDE_NEED_REFRESH = "pref_key_tv_guide_refresh";
    public static final String PREF_KEY_TV_GUIDE_SERIES = "pref_key_tv_guide_series";
    public static final String PREF_KEY_TV_GUIDE_RECORD = "pref_key_tv_guide_record";
    public static final String PREF_KEY_TV_GUIDE_RECORD_ACTION = "pref_key_tv_guide_record_action";
    public static final String PREF_KEY_PLAYER_START_RECORD = "pref_key_player_start_record";
    public static final String PREF_KEY_APPSFLYER_OBJ = "pref_key_appsflyer_obj";
    /**
     * The Trailer asset id key.
     */
    public static final String TRAILER_ASSET_ID = "trailer_asset_id";
    /**
     * Environment names are uppercase and matched as whole strings, so "UAT" and "UAT2" are
     * different values.
     */
    public static final String FUSION_ENVIRONMENT = "FUSION";
    /**
     * The constant PROD_ENVIRONMENT.
     */
    public static final String PROD_ENVIRONMENT = "PROD";
    /**
     * The constant UAT_ENVIRONMENT.
     */
    public static final String UAT_ENVIRONMENT = "UAT";

    public static final String BETA_ENVIRONMENT = "BETA";
    public static final String UAT2_ENVIRONMENT = "UAT2";
    /**
     * Intent action string. The broadcaster and the receiver must use the same value.
     */
    public static final String SESSION_EXPIRED_INTENT_ACTION = "SESSION_EXPIRED";

    /**
     * Social logged in mode
     */
    public static final int LOGIN_MODE_SOCIAL = 5;

    /*
     * Fragment tags
     */
    public static final String NAVIGATION_FRAG = "navigation_fragment";
    /**
     * Keys for passing content identity, tracking and list position between screens.
     */
    public static final String CONTENT_TYPE = "content_type";
    public static final String CONTENT_TYPE_INFO = "content_type_info";
    public static final String ASSET_ID = "asset_id";
    public static final String TRACKING_ID = "tracking_id";
    public static final String TARGET_PATH = "target_path";
    public static final String CONTENT_POSITION = "content_position";

    /**
     * The Notification type.
     */
    public static final String NOTIFICATION_TYPE = "nt";
    /**
     * The Notification type ct.
     */
    public static final String NOTIFICATION_TYPE_CT = "ct";
    /**
     * Keys for dialog arguments. DIALOG_KEY_IMAGE_URL_PATH below holds "dialog_image_url_path",
     * without "key".
     */
    public static final String DIALOG_TEMPLATE_CODE = "dialog_template_code";
    public static final String DIALOG_KEY_TARGET_PATH = "dialog_key_target_path";
    public static final String DIALOG_KEY_MESSAGE_TITLE = "dialog_key_message_title";
    public static final String DEEPLINK_PATH = "deeplink";
    public static final String NETWORK_CODE = "network_code";
    public static final String NETWORK_IMAGE_URL = "network_image_url";
    public static final String NETWORK_NAME = "network_name";
    /**
     * Not final, like several keys below, so its value can change at run time.
     */
    public static String MENU_MY_RECORDINGS = "my_recordings";
    /*
     * Content type identifiers
     */
    public static String CONTENT_TYPE_LIVE = "live";
    /**
     * Content type identifiers are lowercase. "live" and "live tv" are separate values, so a match
     * on one does not cover the other.
     */
    public static String CONTENT_TYPE_LIVE_TV = "live tv";

    public static String CONTENT_TYPE_EPG = "epg";
    public static String CONTENT_TYPE_PREVIEW = "preview";
    public static String CONTENT_TYPE_CHANNEL = "channel";

    public static final String ak = "YOUR_ACCESS_KEY";

    /**
     * Content model identifiers, in lowercase.
     */
    public static String CONTENT_MODEL_TVOD = "tvod";
    public static String CONTENT_MODEL_SVOD = "svod";
    public static String CONTENT_MODEL_AVOD = "avod";

    public static final String CONTENT_AUDIO_LANGUAGE = "contentAudioLanguage";
    public static final String LABEL_BUTTON = "button";

    /**
     * Fragment tag values for navigation targets.
     */
    public static final String NAVIGATION_TV_GUIDE = "navigation_tv_guide";
    public static final String NAVIGATION_PLAYER_INFO = "navigation_player_info";
    public static final String NAVIGATION_PLAYER_FRAGMENT = "navigation_player_fragment";
    public static final String STOP_AUTOSCROLL = "stop_autoscroll";
    public static final String START_AUTOSCROLL = "start_autoscroll";
    /**
     * Not final: a default profile cap of 5 that can be reassigned.
     */
    public static int MAX_PROFILES_LIMIT = 5;
    public static final String CAROUSAL_NAME = "carousal_name";

    /**
     * Values differ from the field names. The recently watched section is "last_watched", and
     * continue watching is "continue_watching", whereas CONTINUE_WATCHING above is "continue
     * watching" with a space.
     */
    public static final String SECITON_RECENTLY_WATCHED = "last_watched";
    public static final String SECITON_CONTINUE_WATCHING = "continue_watching";
    public static final String CLEAR_EPG_FILTER_PREFERENCES = "CLEAR_EPG_FILTER_PREFERENCES";
    /**
     * Keys read from notification payloads.
     */
    public static final String PARAM_CLEVERTAP_NOTIFICATION_WZRK_PIVOT = "wzrk_pivot";
    public static final String PARAM_CLEVERTAP_NOTIFICATION_WZRK_DEFAULT = "wzrk_default";
    /**
     * These dialog keys are non-final, unlike DIALOG_TEMPLATE_CODE and the other final dialog keys
     * above.
     */
    public static String DIALOG_TITLE = "dialog_title";
    public static String DIALOG_BUTTON_LABEL1 = "dialog_button_label1";
    public static String DIALOG_BUTTON_LABEL2 = "dialog_button_label2";
    public static String DIALOG_BUTTON_LABEL3 = "dialog_button_label3";
    public static String DIALOG_SUBTITLE1 = "dialog_subtitle1";
    public static String DIALOG_SUBTITLE = "dialog_subtitle";
    public static String DIALOG_MSG = "dialog_msg";
    public static String DIALOG_KEY_IMAGE_URL_PATH = "dialog_image_url_path";
    public static String DIALOG_TYPE = "dialog_type";

    public static final String IS_SDK = "is_sdk";

    /**
     * The constant PAYMENT_TRANSACTION_ID.
     */
    public static final String PAYMENT_TRANSACTION_ID = "PAYMENT_TRANSACTION_ID";
    /**
     * The constant IS_PAYMENT_SUCCESS.
     */
    public static final String IS_PAYMENT_SUCCESS = "IS_PAYMENT_SUCCESS";

    /**
     * The Payment success message 1.
     */
    public static final String PAYMENT_SUCCESS_MESSAGE1 = "PAYMENT_SUCCESS_MESSAGE1";
    /**
     * The Payment success message 2.
     */
    public static final String PAYMENT_SUCCESS_MESSAGE2 = "PAYMENT_SUCCESS_MESSAGE2";
    /**
     * The Payment success message 3.
     */
    public static final String PAYMENT_SUCCESS_MESSAGE3 = "PAYMENT_SUCCESS_MESSAGE3";
    /**
     * Key for the first-launch flag. Its value equals the field name.
     */
    public static final String IS_FIRST_TIME_APP_OPEN = "IS_FIRST_TIME_APP_OPEN";

    /**
     * Matched as an exact string, so the marker must be stored as lowercase "not_required".
     */
    public static String LICENSE_URL_NOT_REQUIRED = "not_required";

    /**
     * Analytics source key. The values below mix capitalization, such as "Carousel" and "content
     * banner", and are sent as written.
     */
    public static final String SOURCE = "source";
    public static final String SOURCE_CAROUSEL = "Carousel";
    public static final String SOURCE_CONTENT_BANNER = "content banner";
    public static final String SOURCE_STATIC_BANNER = "static banner";
    public static final String SOURCE_DETAIL_TOP_BANNERS = "Top Banners";
    public static final String SOURCE_AUTOPLAY = "AutoPlay Banner";
    public static final String SOURCE_PARTNER_AUTOPLAY = "Partner AutoPlay Banner";

    public static final String ANDROID = "Android";

    public static final String VALUE_MOBILE = "mobile";
    public static final String VALUE_TABLET = "tablet";
    public static final String VALUE_NA = "NA";

    public static final String TAG_FREE = "free";
    public static final String TAG_PAID = "paid";

    public static final String ORIGIN_SOURCE = "origin_source";
    public static final String ORIGIN_MEDIUM = "origin_medium";

    public static final String VALUE_PLATFORM_VIMTV = "vimtv_app";
    /**
     * ANDROID above is capitalized and VALUE_ANDROID is lowercase, so they are different strings.
     */
    public static final String VALUE_ANDROID = "android";

    public static final String PREF_USRSUB_OFFER_POPUP_SHOWTIME = "USRSUB_OFFER_POPUP_SHOWTIME";

    public static final String PREF_USRSUB_PUSH_PRIMER_POPUP_SHOWTIME = "USRSUB_PUSH_PRIMER_POPUP_SHOWTIME";
    /**
     * A boxed Boolean, unlike the primitive flags that follow, so it can be set to null. Unboxing
     * null throws NullPointerException.
     */
    public static Boolean IS_LAST_CHANNEL = Boolean.FALSE;
    /**
     * Process-wide flags that any class may set. They keep their value until reassigned or until
     * the process ends.
     */
    public static boolean IS_USER_PROFILES_SUPPORTED = true;
    public static long afterDarkExpiryInSeconds = 86400000;
    public static boolean IS_FROM_NOTIFICATION = false;
    public static boolean IS_THEME_CONFIGURATION_CHANGE = false;
    public static boolean isShowProfiles = false;
    public static boolean isFirstHomeCall = false;
    public static String VALUE_AHA = "aha";
    public static String campaignName = "NPDI_App_promotion_BOF";
    public static String campaignName2 = "NPDI_App_MetaDDL_BOF";
    public static String className = "WTViewController";

    public static final int ERROR_CODE_NOT_REGISTERED = -1000;
    /**
     * Resend OTP defaults: a count of 9, and timers of 15 and 30, whole seconds by their names.
     */
    public static final int RESEND_OTP_DEFAULT_COUNT = 9;
    public static final long RESEND_OTP_DEFAULT_TIMER_INSECS = 15;
    public static final long RESEND_OTP_TIMER_INSECS = 30;

    /*
     * Parameters to be consumed from intent
     */
    public static final String VALUE = "value";

    /**
     * Start false when the class loads and stay as set until some class reassigns them.
     */
    public static boolean IS_READY = false;

    public static boolean IS_STATE_END = false;

    public static boolean IS_MAX_WWL = false;

    /**
     * Three-letter uppercase display language code used as the fallback.
     */
    public static final String DEFAULT_DISPLAY_LANGUAGE = "ENG";

    /**
     * Pin error codes
     */
    public static final int RES_S_INVALID_PIN = -823;
    /**
     * Parental control and PIN result codes are negative integers compared by value.
     */
    public static final int RES_E_PARENTAL_CONTROL = -820;
    public static final int RES_E_USER_PIN_MISSING = -821;

    public static final int DEFAULT_DURATION = 350;
    public static final int DEFAULT_CIRCLE_DOTS_COUNT = 8;
    public static final int DEFAULT_DOTS_COUNT = 3;
    public static final int DEFAULT_DOTS_SIZE = 20;

    /**
     * Name of the default tab, compared against tab names as written.
     */
    public static final String DEFAULT_TAB = "Home";

    /**
     * An enum constant rather than a string, fixed to MOBILE.
     */
    public static final Device DEVICE_ID = Device.MOBILE;

    /**
     * SUBSCRIBE and UPGRADE, like the page types below, are small int codes. Comparisons depend
     * only on their values being distinct.
     */
    public static final int SUBSCRIBE = 0;
    public static final int UPGRADE = 1;

    public static final int PAGE_TYPE_ALL = 0;
    public static final int PAGE_TYPE_SVOD = 1;
    public static final int PAGE_TYPE_TVOD = 2;

    /*
     * Keys of the extras and arguments that NavigationUtils passes to the screens. Where a screen
     * reads the value under another name (AppUtils, NavigationConstants), the key is the same string.
     */
    public static final String TITLE = "screentitle";
    /**
     * Values often differ from names. SUB_TITLE is "pagepath", ORIGIN is "screen_source" and
     * NAVIGATION_SOURCE is "nav_from", so code must pass the constant.
     */
    public static final String SUB_TITLE = "pagepath";
    public static final String SCREEN_TYPE = "screen_type";
    public static final String LIST_TYPE = "list_type";
    public static final String NAVIGATION_SOURCE = "nav_from";
    public static final String PAGE_EVENT_NAME = "nav_from_path";
    public static final String ORIGIN = "screen_source";
    public static final String WEB_URL = "weburl";
    public static final String LOAD_URL = "load_fragment";
    public static final String POSITION = "position";
    public static final String CONTENT_PAGE = "content_page";
    public static final String CONTENT_PAGE_ID = "content_page_path_string";
    public static final String DETAILS_TARGET_PATH = "target_page";
    public static final String HEADER_ITEM = "section_item";
    public static final String EXTRA_MAP = "genericitem";
    /**
     * COIN_PAYMENT_ENABLED is stored under "isTransactionalPack", and PG_REFERENCE_ID below under
     * "orderid".
     */
    public static final String COIN_PAYMENT_ENABLED = "isTransactionalPack";
    public static final String WALLET_PAYMENT_ENABLED = "wallet_payment_enabled";
    public static final String CURRENCY = "currency";
    public static final String ERROR_MESSAGE = "error_message";
    public static final String PG_REFERENCE_ID = "orderid";
    public static final String STREAM_POLL_KEY = "streamPollKey";
    public static final String EXTRA_PATH = "extra_path";
    public static final String ROW_INDEX = "row_index";
    public static final String PAGE_NAME = "page_name";
    public static final String AUTO_LOGIN = "auto_login";
    public static final String DURATION_LIST = "duration_list";
    public static final String SELECTED_DURATION = "selected_duration";
    public static final String SELECTED_PACKAGE = "selected_package";
    public static final String ORGANISATION_ID = "organisation_id";
    public static final String PAY_TYPE = "pay_type";
    public static final String TRANSACTION_ID = "transaction_id";
    public static final String VOUCHER = "voucher";
    public static final String VOUCHER_CODE = "voucher_code";
    public static final String PER_MONTH = "per_month";
    public static final String EVENT_ID = "event_id";
    public static final String PLAN_ID = "plan_id";
    public static final String FLEXI_PLANS = "flexi_plans";
    /** Values of the navigation source and of WebViewActivity's load_fragment extra. */
    public static final String FROM_PLAYER = "nav_from_player";
    /**
     * The value has a space after "nav_from". Senders and readers match only if both use this
     * constant.
     */
    public static final String FROM_MENU = "nav_from _menu";
    public static final String LOAD_ACCOUNT_PAGE = "nav_account";
    public static final String LOAD_BANNER_PAGE = "nav_from_banner";
    /**
     * LOAD_GAME_PAGE carries "nav_internal_browser" as its value.
     */
    public static final String LOAD_GAME_PAGE = "nav_internal_browser";
    /** Default of an analytics attribute that the content does not carry. */
    public static final String EMPTY_VALUE = "";
}
