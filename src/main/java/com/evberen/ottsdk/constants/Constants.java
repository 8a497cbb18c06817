package com.evberen.ottsdk.constants;

/**
 * Keys of the SDK preferences file, login modes and codes shared by the managers.
 */
public class Constants {

    /**
     * Error code for a request that got no usable answer (transport failure or unparseable body).
     */
    public static final int API_REQUEST_FAILED = -100;

    // login_mode values sent with sign-in
    public static final int LOGIN_PASSWORD = 1;
    public static final int LOGIN_OTP = 2;
    public static final int SOCIAL_LOGIN = 3;
    public static final int LINCKED_DEVICE_LOGIN = 4;

    public static final String CONTENT_TYPE_URL_ENCODED = "application/x-www-form-urlencoded";

    // preference keys
    public static final String INITIAL_LAUNCH = "initial_launch";
    public static final String INITIAL_INFO = "initial_info";
    public static final String SESSION_Id = "session_id";
    public static final String SESSION_INFO = "session_info";
    public static final String USER_INFO = "user_info";
    public static final String USER_ADDITIONAL_DETAILS = "user_additional_details";
    public static final String CONFIG_INFO = "config_info";
    public static final String CONFIG_REQUEST_TIME = "config_request_time";
    public static final String SYSTEM_FEATURES_INFO = "system_features_info";
    public static final String STATIC_INFO = "static_info";
    public static final String LOCATION_INFO = "location_info";
    public static final String PREFERED_LANGUAGE = "prefered_language";
    public static final String PREFERED_MULTI_LANGUAGE = "prefered_multi_language";
    public static final String PREFERED_TIMEZONE = "prefered_timezone";
    public static final String DISPLAY_LANGUAGE = "display_language";
    public static final String MSISDN_FROM_HEADER = "msisdn_from_header";
    public static final String LITESDK_TENANT_CODE = "litesdk_tenant_code";
    public static final String LITESDK_BOXID = "litesdk_boxid";
    public static final String FILTERS_LIST = "filters_list";
    public static final String COUNTRY_LIST = "country_list";
    public static final String COUNTRY_NAME = "country_name";
    public static final String COUNTRY_ISD_CODE = "country_isd_code";
    public static final String COUNTRY_ICON = "country_icon";
    public static final String SHOWCASEGUIDE = "showcase_guide_";
}
