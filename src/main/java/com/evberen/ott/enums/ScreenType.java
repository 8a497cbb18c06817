/*
 * Maps app screens and pages to string identifiers and back. Each constant stores its identifier
 * through the constructor. A static initializer then walks values() in declaration order and fills
 * a shared HashMap, which getType uses to turn an identifier back into its constant. The map is
 * filled once, when the class initializes, and after that it is only read.
 */
package com.evberen.ott.enums;

import java.util.HashMap;
import java.util.Map;

public enum ScreenType {
    SIGNIN("signin"),
    SIGNUP("signup"),
    SIGNUP2("signup2"),
    USER_PROFILE("user_profile"),
    MYACCOUNT("myaccount"),
    UPDATE_CARD("nav_updatecard"),
    OTP_VERIFY("otpverification"),
    MY_PROFILE("nav_profile"),
    BILLING_INFO("nav_billingInfo"),
    TRANSACTIONS("nav_transactions"),
    ADDRESS("nav_address"),
    UPDATE_MOBILE("nav_mobile"),
    UPDATE_EMAIL_MOBILE("nav_email_mobile"),
    UPDATE_PASSWORD("nav_password"),
    PROFILE_NAME("nav_name"),
    PROFILE_DOB("nav_dob"),
    PROFILE_GENDER("nav_gender"),
    PROFILE_EMAIL("nav_email"),
    FORGOT_PASSWORD("forgotpwd"),
    VIEW_LANGUAGES("nav_languages"),
    CONTENT_FILTER("nav_content_filter"),
    ACTIVATE_DEVICE("nav_activate_device"),
    MY_SWAG_UPLOADS("nav_swag_uploads"),
    ACCOUNT_SETTINGS("nav_account_settings"),
    APP_SETTINGS("nav_app_settings"),
    JOIN("nav_join"),
    ABOUTUS("nav_aboutus"),
    FAVOURITES("nav_favourites"),
    LIVE_EVENTS("nav_live_events"),
    PURCHASED_ITEMS("nav_purchased_items"),
    REDEEM_VOUCHER("nav_redeem_voucher"),
    CONTACTUS("nav_contactus"),
    VERSION("nav_version"),
    ACCOUNT("nav_account"),
    CLOSED_CAPTION("nav_closed_caption"),
    ACTIVE_SCREENS("nav_active_screens"),
    FULL_SCREEN("nav_full_screen"),
    MY_QUESTIONS("nav_my_questions"),
    PAYMENT_METHOD("nav_payment_method"),
    PAYMENT_ORDER_SUMMARY("nav_payment_order_summary"),
    CHANGE_MOBILE_NUMBER("nav_change_mobile"),
    CHANGE_EMAIL_ID("nav_change_email"),
    CHANGE_FULL_NAME("nav_change_fullname"),
    RESET_PASSWORD("reset_password"),
    SUCCESS_RESET_PASSWORD("success_reset_password"),
    SHOW_COUNTRIES("countries_list"),
    SIGN_OUT("nav_sign_out"),
    ACTIVE_PACKAGES("nav_activePackages"),
    HELP_SCREEN("nav_help"),
    PAYMENTS_MAIN("nav_payments_main"),
    PAYMENTS("nav_payments"),
    ADD_NEWCARD("nav_add_newcard"),
    SAVED_CARDS("nav_saved_cards"),
    PAYMENT_GATEWAYS("nav_payment_gateways"),
    PAYPAL_PAYMENT("nav_paypal_payment"),
    SELECTEDPAYMENTS("nav_selectedpack"),
    MOBILEPAYMENT("nav_mobilepay"),
    EMAILPAYMENT("nav_emailpay"),
    CARDPAYMENT("nav_cardpayment"),
    GIFTPACK_SCREEN("nav_giftpack"),
    VIEW_FILTERS("nav_filterscreen"),
    EPG_FILTERS("nav_epgfilters"),
    /**
     * Shares its identifier with PAYMENT_GATEWAYS. The map is filled in declaration order and a
     * later put replaces an earlier one, so getType("nav_payment_gateways") returns this constant
     * and never PAYMENT_GATEWAYS.
     */
    PAYMENT_GATEWAYS_SCREEN("nav_payment_gateways"),
    PACKAGES_MAIN("nav_packages_main"),
    MYLIBRARY("mylibrary_page"),
    MOVIES("movies_page"),
    TV("tv_page"),
    VIDEOS("videos_page"),
    SHOWS("tvshows_page"),
    HOME("home_page"),
    GUIDE("guide_page"),
    CATCHUP("catchup_page"),
    ON_DEMAND("ondemand_page"),
    MY_RECORDINGS("my_recordings_page"),
    SETTINGS("settings_page"),
    SEARCH("search_page"),
    DETAILS("details_page"),
    PLAYER("player_page"),
    HAMBURGER("hamburger_page"),
    PARTNERS_DETAILS("partners_details"),
    /**
     * Identifiers are matched exactly, including case, so getType("network_page") returns null
     * while getType("Network_page") returns NETWORK.
     */
    NETWORK("Network_page"),
    VIEW_ALL("viewAll_page"),
    BOTTOM_OVERLAY("bottom_overlay"),
    WATCHLIST("WatchList_Page"),
    STRIPE("stripe"),
    MYDOWNLOADS("my_downloads"),
    EVENT_PURCHASES("nav_event_purchases"),
    OFFLINE_VIDEO("nav_offline_video"),
    VIDEO_QUALITY("nav_video_quality"),
    TERMS("nav_terms"),
    PRIVACY_PRIVACY("nav_privacy_policy"),
    COOKIE_POLICY("nav_cookies"),
    GRIEVANCE_REDRESSAL("nav_grievance_redressal"),
    FAQ("nav_faq"),
    COMPLAIANCE_REPORT("nav_compliance_report"),
    DAY_NIGHT_MODE("nav_daynight_mode"),
    NONE("none"),
    USER_PROFILES("nav_user_profiles"),
    FILTER_CONTENT("nav_Fliter_Content"),
    CREATE_USER_PROFILES("nav_create_user_profiles"),
    FORGOT_PIN("nav_forgot_pin"),
    AFTER_DARK("nav_after_dark"),
    ENVIRONMENT_LIST("environment_list"),
    LOGIN_TYPE("login_type"),
    INSERT_PASSWORD("insert_password"),
    APP_THEME("nav_theme"),
    MANAGE_DEVICES("nav_manage_devices"),
    OFFERS("nav_offers"),
    DOWNLOAD_QUALITY("nav_download_quality");

    /**
     * Identifier passed to the constructor; it is also the key under which the constant is stored
     * in the lookup map.
     */
    String value;
    ScreenType(String s) {
        this.value = s;
    }
    /**
     * Reverse index from identifier to constant. Enum constants are created before this static
     * field is assigned, so the constructor cannot register each constant here; the static block
     * below does it instead.
     */
    private static Map<String,ScreenType> map=new HashMap<String, ScreenType>();
    static {
        // Runs after both the constants and the map exist. Because two constants share one
        // identifier, the map ends up with one entry fewer than there are constants.
        for (ScreenType navigation:ScreenType.values()) {
            map.put(navigation.getValue(),navigation);
        }
    }

    /**
     * Returns the constant whose identifier equals id, or null when no constant has that
     * identifier. A null id also yields null, since HashMap allows looking up a null key.
     */
    public static ScreenType getType(String id){
        return map.get(id);
    }

    public String getValue() {
        return this.value;
    }
}
