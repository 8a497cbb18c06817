/*
 * Builds the attribute maps that analytics events carry and hands finished events to
 * analytics2.AnalyticsTracker. A single lazily created instance holds mutable screen context, such
 * as content title, genre, partner, episode and season numbers, header button, top-menu tab and
 * selected profile. Screens store that context through setters, and the generate* builders read it
 * later, so the setters must run before the map is built. User values are read fresh on each call
 * from the logged-in User that the preference manager from ApiUtils returns, and "-1", "NA" or ""
 * stand in when a value is missing. Several builders merge smaller maps, for example plan data
 * with generic user data, or super properties with playback fields.
 */
package com.evberen.ott.analytics;

import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Builders across the class share these key constants, and some keys have equal text.
 * ANALYTICS_CONTENT_TYPE and ANALYTIC_CONTENT_TYPE are both content_type, so putting either one
 * into a map writes the same entry.
 */
public class AnalyticsManager {
    /**
     * Property keys used by generateContentPlaybackHashMap. The percentage-completed and
     * duration-viewed keys are written only when the event name is the video_stopped event.
     */
    public static String ANALYTICS_CONTENT_TYPE = "content_type";
    public static String ANALYTICS_CAROUSEL_NAME = "carousel_name";
    public static String ANALYTICS_CONTENT_DURATION = "content_duration";
    public static String ANALYTICS_CONTENT_DURATION_VIEWED = "duration_viewed";
    public static String ANALYTICS_CONTENT_GENRE = "content_genre";
    public static String ANALYTICS_CONTENT_LANGUAGE = "content_language";
    public static String ANALYTICS_CONTENT_AUDIO_LANGUAGE = "audio_language";
    public static String ANALYTICS_CONTENT_NAME = "content_name";
    public static String ANALYTICS_CONTENT_PARTNER_NAME = "content_partner_name";
    public static String ANALYTICS_FIJI_DEVICE_TYPE = "device_type";
    public static String ANALYTICS_OS = "os";
    public static String ANALYTICS_TAB = "tab";
    public static String ANALYTICS_CONTENT_PERCENTAGE_COMPLETED = "%completed";
    public static String ANALYTICS_TV_SHOW_NAME = "tv_show_name";

    /**
     * Target names compared with equalsIgnoreCase. EVENTS_FOR_APPS_FLYER selects the fuller map in
     * generateFirstTimeRegistration. EVENTS_FOR_CLEVERTAP selects the device-type variant in
     * generateMapForSignInInit and generateSignInClick.
     */
    public static String EVENTS_FOR_ALL = "all";
    public static String EVENTS_FOR_MOENGAGE = "moengage";
    public static String EVENTS_FOR_FIREBASE = "firebase";
    public static String EVENTS_FOR_CLEVERTAP = "clevertap";
    public static String EVENTS_FOR_APPS_FLYER = "appsflyer";

    /**
     * Fixed platform labels. getDevicePlatform and getDeviceType return the same literal text
     * without reading these constants.
     */
    public static final String ANALYTICS_DEVICE_TYPE = "Android";
    public static final String ANALYTICS_DEVICE_PLATFORM = "Android";
    public static final String ANALYTICS_DEVICE_PLATFORM_APPSFLYER = "Mobile App";

    /**
     * ANALYTICS_AR_STATUS carries the "true"/"false" text from getUserARStatus, and
     * ANALYTICS_SUBSCRIPTION_STATUS carries getUserSubscriptionStatus.
     */
    public static final String ANALYTICS_AR_STATUS = "ar_status";
    public static final String ANALYTICS_PLAY_BUTTON_CLICKED = "play_button_clicked";
    public static final String ANALYTICS_COMPLETE = "video_complete";
    public static final String ANALYTICS_SUBSCRIPTION_STATUS = "subscription_status";
    public static final String ANALYTICS_VIDEO_PAUSE = "video_pause";
    public static final String ANALYTICS_VIDEO_PLAY = "video_play";

    /**
     * CONTENT_NAME is lowercase content_name, while ANALYTIC_CONTENT_NAME further down is
     * Content_Name. Map keys are case-sensitive, so the two produce separate entries.
     */
    public static final String FAVOURITES_CLICKS = "Favourites_CTA";
    public static final String CONTENT_NAME = "content_name";
    public static final String MY_FAVOURITES_PAGE = "My_Favourites_Page";
    public static final String PLAYER_PAGE = "Player_Page";
    public static final String SIGN_IN_CTA_CLICKS = "Sign_in_Clicks";
    public static final String SIGN_IN_COMPLETE = "signin_completed";
    public static final String SIGN_IN_FAILURE = "Sign_in_Failure";
    public static final String SIGN_IN_SUCCESS = "Sign_in_Success";
    /**
     * Separate event names for each minute mark, from the start of play through five minutes.
     */
    public static final String VIDEO_PLAY_CONTENT = "Video_Play_Content";
    public static final String VIDEO_PLAY_CONTENT_1_MIN = "Video_Play_Content_1_min";
    public static final String VIDEO_PLAY_CONTENT_2_MIN = "Video_Play_Content_2_min";
    public static final String VIDEO_PLAY_CONTENT_3_MIN = "Video_Play_Content_3_min";
    public static final String VIDEO_PLAY_CONTENT_4_MIN = "Video_Play_Content_4_min";
    public static final String VIDEO_PLAY_CONTENT_5_MIN = "Video_Play_Content_5_min";
    public static final String DETAILS_PAGE = "Details_Page";

    /**
     * The payment-mode and login-mode groups both reuse 1, 2 and 3, so a bare number does not say
     * which set it belongs to. ANONYMOUS_LOGIN_MODE equals the -1 that getUserCategory returns
     * when no user or category is stored.
     */
    public static final int PRE_PAID_MODE = 1;
    public static final int POST_PAID_PRE_APPROVED_MODE = 2;
    public static final int POST_PAID_NOT_APPROVED_MODE = 3;
    public static final int DISHTV_LOGIN_MODE = 1;
    public static final int D2H_LOGIN_MODE = 2;
    public static final int WATCHO_LOGIN_MODE = 3;
    public static final int SITI_LOGIN_MODE = 4;
    public static final int ANONYMOUS_LOGIN_MODE = -1;

    /**
     * getUserLoginMode and getUserLoginType return PRE_PAID_LABEL text for categories 1 and 3.
     * generateSignInClick writes literals equal to ANONYMOUS_LOGIN_MODE_LABEL for most targets and
     * to ANONYMOUS_USER_LOGIN_MODE_LABEL for the EVENTS_FOR_CLEVERTAP target.
     */
    public static final String PRE_PAID_LABEL = "Prepaid";
    public static final String POST_PAID_PRE_APPROVED_LABEL = "Postpaid Pre Approved";
    public static final String POST_PAID_NOT_APPROVED_LABEL = "Postpaid Not Approved";
    public static final String DISHTV_LOGIN_MODE_LABEL = "DishTv";
    public static final String D2H_LOGIN_MODE_LABEL = "D2H";
    public static final String WATCHO_LOGIN_MODE_LABEL = "Watcho";
    public static final String SITI_LOGIN_MODE_LABEL = "Siti";
    public static final String ANONYMOUS_LOGIN_MODE_LABEL = "Anonymous";
    public static final String ANONYMOUS_USER_LOGIN_MODE_LABEL = "Anonymous User";

    /**
     * PAGE_CONTENT holds only the shared suffix of the three names above. For example, "movies" +
     * PAGE_CONTENT gives movies_page_content.
     */
    public static final String TV_PAGE_CONTENT = "tv_page_content";
    public static final String HOME_PAGE_CONTENT = "home_page_content";
    public static final String MOVIES_PAGE_CONTENT = "movies_page_content";
    public static final String PAGE_CONTENT = "_page_content";

    /**
     * APPSFLYER_DEFAULT has the same "-1" text the builders write as a placeholder for missing
     * values.
     */
    public static final String APPSFLYER_FREE_TEXT = "Free";
    public static final String APPSFLYER_PAID_TEXT = "Paid";
    public static final String APPSFLYER_DEFAULT = "-1";

    /**
     * ANALYTIC_RAIL_HEADER_BUTTON and ANALYTIC_HEADER_BUTTON share the text header_button, so
     * either one addresses the same map entry.
     */
    public static final String ANALYTIC_CLICK_EVENT = "click_event";
    public static final String ANALYTIC_RAIL_HEADER_BUTTON = "header_button";
    public static final String ANALYTIC_HEADER_BUTTON = "header_button";
    public static final String ANALYTIC_OFFER_BANNER_HOME = "offer_banner_home";
    /**
     * Keys for the home offer banner, where a response value of cancel records a dismissal.
     */
    public static final String ANALYTIC_OFFER_BANNER_HOME_RESPONSE = "response";
    public static final String ANALYTIC_OFFER_BANNER_HOME_RESPONSE_CANCEL = "cancel";
    public static final String ANALYTIC_BANNER_ID = "Banner_Id";
    public static final String ANALYTIC_BANNER_TITLE = "banner_title";
    public static final String ANALYTIC_BANNER_NAME = "Banner_Name";
    public static final String ANALYTIC_BANNER_REDIRECTION = "redirection_link";
    public static final String ANALYTIC_SHARE = "Share";
    public static final String ANALYTIC_HOME_TOP_MENU_CLICK = "home_top_navigation";
    public static final String ANALYTIC_PANEL = "panel";
    public static final String ANALYTIC_TAB_VIEWED = "tab_viewed";
    public static final String ANALYTIC_STATIC_BANNER_CLICKED = "Static_banner_clicked";
    public static final String ANALYTIC_BOTTOM_PANEL_CLICKED = "bottom_panel_clicked";
    public static final String ANALYTIC_BOTTOM_FOOTER_BUTTON = "footer_button";
    public static final String ANALYTIC_RAIL_BANNER_CLICKED = "rail_banner_clicked";
    public static final String ANALYTIC_RAIL_VIEW_ALL = "rail_view_all";
    public static final String ANALYTIC_GAME_TAPPED = "game_tapped";
    public static final String ANALYTIC_CAROUSEL_CLICKED = "carousel_clicked";
    public static final String ANALYTIC_SELECT_PROFILE = "select_profile";
    public static final String ANALYTIC_ACTIVATE_TV_COMPLETED = "activate_TV_completed";
    public static final String ANALYTIC_ACTIVATE_TV_INITIATED = "activate_TV_initiated";
    public static final String ANALYTIC_SEARCH_BUTTON = "search_button";
    public static final String ANALYTIC_SEARCH_RESULT_CLICKED = "search_result_clicked";

    /**
     * ANALYTIC_PLATFORM equals the literal "platform", and ANALYTIC_MOBILE_NUMBER equals the
     * literal "mobile_number". generateMapForSignInInit and generateSignInClick write those
     * literals, so their maps line up with the others.
     */
    public static final String ANALYTIC_SIGNOUT = "signout";
    public static final String ANALYTIC_ACCOUNT_MENU = "Account Settings";
    public static final String ANALYTIC_HELP_AND_SUPPORT = "Help_Clicked";
    public static final String ANALYTIC_FAQ = "faq";
    public static final String ANALYTIC_MOBILE_NUMBER = "mobile_number";
    public static final String ANALYTIC_USER_SMS_ID = "ott_sms_id";
    public static final String ANALYTIC_USER_TYPE = "user_type";
    public static final String ANALYTIC_CARRIER = "carrier";
    public static final String ANALYTIC_PLATFORM = "platform";
    public static final String ANALYTIC_PLAN_ID = "plan_id";
    public static final String ANALYTIC_PLAN_NAME = "plan_name";
    public static final String ANALYTIC_PLAN_START_DATE = "plan_start_date";
    public static final String ANALYTIC_PLAN_END_DATE = "plan_end_date";
    public static final String ANALYTIC_VALIDITY_REMAINING = "validity_remaining";
    /**
     * Key for the auto-renew flag of a subscription.
     */
    public static final String AUTO_RENEW_STATUS = "auto_renew_status";

    /**
     * Plan keys. ANALYTIC_VALIDITY_REMAINING is filled by generatePlansDataMap from
     * DownloadUtils.daysUntil.
     */
    public static final String ANALYTIC_PLAN_AMOUNT = "plan_amount";
    public static final String ANALYTIC_PLAN_DURATION = "plan_duration";
    public static final String ANALYTIC_VIEW_PLANS = "View_Plans";

    /**
     * ANALYTIC_SCREEN_SOURCE is lowercase source and ANALYTIC_SEARCH_SOURCE is Source, so they are
     * different keys. generateSearchMap lowercases ANALYTIC_SEARCH_QUERY and writes search_query.
     */
    public static final String ANALYTIC_SCREEN_SOURCE = "source";
    public static final String ANALYTIC_ACTIONS = "Actions";
    public static final String ANALYTIC_SEARCH_QUERY = "Search_Query";
    public static final String ANALYTIC_SEARCH_SOURCE = "Source";
    public static final String ANALYTIC_SEARCH_SUGGESTIONS = "Search_Suggestions";
    public static final String ANALYTIC_FREE_CONTENT = "free_content";
    public static final String ANALYTIC_PAID_CONTENT = "paid_content";
    public static final String ANALYTIC_PAY_TYPE = "pay_type";
    public static final String ANALYTIC_EPISODE_NUMBER = "episode_number";
    public static final String ANALYTIC_CHANNEL_PARTNER = "channel_partner";
    public static final String ANALYTIC_BUTTON_LABEL = "button_label";
    public static final String ANALYTIC_SEARCH_RESULTS = "Search_Results";
    public static final String ANALYTIC_MEDIA_TYPE = "media_type";
    public static final String ANALYTIC_SECTION_NAME = "section_name";
    public static final String ANALYTIC_VIEW_ALL = "view_all";
    public static final String ANALYTIC_LANGUAGE_SELECTED = "language_selected";
    /**
     * The key text for language name and code is emitted as spelled here by
     * generateLanguageSelectedMap, so changing the spelling changes the emitted key.
     */
    public static final String ANALYTIC_LANGUAGE_NAME = "languae_name";
    public static final String ANALYTIC_LANGUAGE_CODE = "languae_code";
    public static final String ANALYTIC_PROFILE_NAME = "profile_name";
    public static final String ANALYTIC_PROFILE_CHILDREN = "profile_children";
    public static final String ANALYTIC_PROFILE_LANGUAGE = "profile_language";
    public static final String ANALYTIC_ADD_PROFILE_NAME = "add_profile_name";
    public static final String ANALYTIC_SERIES_NAME = "series_name";
    public static final String ANALYTIC_SEASON_NUMBER = "season_number";
    public static final String ANALYTIC_RAIL_NAME = "rail_name";
    public static final String ANALYTIC_CONTENT_TYPE = "content_type";
    public static final String ANALYTIC_CONTENT_NAME = "Content_Name";
    public static final String ANALYTIC_SIGNIN_METHOD = "signin_method";
    public static final String ANALYTIC_SIGN_IN_FAILURE_REASON = "reason";

    /**
     * Media labels that serve as keys in the media-type branches of generateFavCTA,
     * generateDetailsEvent, generatePlayerEvent and generateRecommendations. The content title is
     * stored under whichever label the branch picks.
     */
    public static final String ANALYTIC_VIDEO = "Video";
    public static final String ANALYTIC_TV_SHOW = "Tv_Show";
    public static final String ANALYTIC_MOVIE = "Movie";
    public static final String ANALYTIC_LIVE_TV = "Live_TV";
    public static final String ANALYTIC_CATCH_UP = "Catch_Up";
    public static final String ANALYTIC_SEARCH = "search";

    /**
     * ANALYTIC_DETAILS_SEASON_NUMBER (Season_Number) and ANALYTIC_SEASON_NUMBER (season_number)
     * are distinct keys. generateDetailsEvent writes the first, and the play, favourite and share
     * maps write the second.
     */
    public static final String ANALYTIC_DETAILS_FAVORITE_NAME = "Favorite";
    public static final String ANALYTIC_DETAILS_FAVOURITES = "favourites";
    public static final String MY_FAVOURITES_MENU = "my_favorites";
    public static final String ANALYTIC_DETAILS_SEASON_NUMBER = "Season_Number";
    public static final String ANALYTIC_DETAILS_EPISODE_NO = "Episode_Number";
    public static final String ANALYTIC_DETAILS_SEASON_NAME = "season_name";
    public static final String ANALYTIC_MEDIA_TYPE_TITLE = "Media_Type_Title";

    /**
     * generateContentPlaybackHashMap compares its event name with ANALYTIC_VIDEO_STOPPED to decide
     * whether to add progress fields.
     */
    public static final String ANALYTIC_PLAYBACK_ERROR = "playback_errors";
    public static final String ANALYTIC_LOGIN_ERROR = "login_errors";
    public static final String ANALYTIC_SEARCH_ERROR = "search_errors";
    public static final String ANALYTIC_PROFILE_ERROR = "profile_errors";
    public static final String ANALYTIC_VIDEO_STARTED = "video_started";
    public static final String ANALYTIC_VIDEO_STOPPED = "video_stopped";
    public static final String ANALYTIC_VIDEO_PLAY_DURATION = "video_play_duration";
    public static final String ANALYTIC_CONTENT_PARTNER_NAME = "content_partner_name";
    public static final String ANALYTIC_ASSET_TITLE = "asset_title";

    /**
     * Keys for the channel-partner filter and the choice made in it.
     */
    public static final String ANALYTIC_CHANNEL_PARTNER_FILTER = "filter_channel_partner";
    public static final String ANALYTIC_CHANNEL_PARTNER_FILTER_SELECT = "filter_channel_partner_select";

    public static final String ANALYTIC_LANGUAGE = "Language";

    /**
     * Search and player-panel keys; Recommendations text is also held by RECOMMENDATIONS below.
     */
    public static final String ANALYTIC_SEARCH_CATEGORY = "Search_Category";
    public static final String ANALYTIC_PLAYER_RECOMMENDATIONS = "Recommendations";
    public static final String ANALYTIC_GENRE = "genre";

    /**
     * Player control keys for the bit-rate and subtitle choices.
     */
    public static final String ANALYTIC_PLAYER_CONTROLS = "Player_Controls";
    public static final String ANALYTIC_PLAYER_BITRATE = "Bit_Rate";
    public static final String ANALYTIC_PLAYER_SUBTITLE = "Subtitle";

    /**
     * Sign-in origin values. generateSignInSuccess stores SIGN_IN_FROM_PLAYER in
     * SIGN_IN_SCREEN_SOURCE each time it runs.
     */
    public static final String SIGN_IN_FROM_SETTINGS = "settings";
    public static final String SIGN_IN_FROM_DEEPLINK = "deep_link";
    public static final String SIGN_IN_FROM_SWAG = "swag";
    public static final String SIGN_IN_FROM_PLAYER = "player";
    public static final String SIGN_IN_FROM_BOTTOM_OVERLAY = "bottom_overlay";
    public static final String SIGN_IN_FROM_DETAILS = "details";
    public static final String FIRST_TIME_REGISTER = "first_time_register";

    /**
     * Ends with an underscore, so it serves as a prefix to which a value is appended.
     */
    public static final String GENDER = "gender_";

    public static final String RECOMMENDATIONS = "Recommendations";
    public static final String BANNERS = "Banners";

    /**
     * The one shared instance, created by getInstance. Every field below lives on it, so context
     * set from one screen stays visible to builders on other screens until it is overwritten.
     */
    private static AnalyticsManager instance;
    /**
     * Public screen context, each field starting as "". Getters return these values unchanged, so
     * builders still guard against a setter having stored null.
     */
    public String SIGN_IN_SCREEN_SOURCE = "";
    public String VIDEO_PLAY_CONTENT_SECTION_NAME = "";
    public String VIDEO_PLAY_CONTENT_ASSET_TITLE = "";
    public String VIDEO_PLAY_CONTENT_MEDIA_TYPE = "";
    /**
     * Starts as a single space rather than empty. The builders trim before testing, so an
     * untouched value is reported as "-1". getHeaderButton reads this field, not HEADER_BUTTON
     * below.
     */
    public String VIDEO_PLAY_CONTENT_HEADER_BUTTON = " ";
    public String VIDEO_PLAY_CONTENT_FREE_CONTENT = "";
    public String VIDEO_PLAY_CONTENT_PAID_CONTENT = "";
    public String VIDEO_PLAY_CONTENT_PAY_TYPE = "";
    public String VIDEO_PLAY_CONTENT_VIEW_ALL = "";
    public String VIDEO = "";
    public String TV_SHOW = "";
    public String MOVIES = "";
    public String LIVE_TV = "";
    public String CATCH_UP = "";
    public String SOURCE = "";
    public String NAV_FROM = "";
    public String ACTION = "";
    public String SEARCH_QUERY = "";
    public String SEARCH_SUGGESTIONS = "";
    public String SEARCH_SOURCE = "";
    public String PLAYER_RECOMMENDATIONS = "";
    public String SERIES_NAME = "";
    public String PARTNER_NAME = "";
    public String FAVORITE = "";
    public String PLAYER_CONTROLS = "";
    public String BITRATE = "";
    public String SUBTITLE = "";
    public String HEADER_BUTTON = " ";
    /**
     * These uppercase fields are separate from the lowercase episodeSequenceNo and
     * seasonSequenceNo, which the getters and builders read.
     */
    public String EPISODE_SEQUENCE_NO = " ";
    public String SEASON_SEQUENCE_NO = " ";
    /**
     * Must hold an integer string, blank or "-1". checkUserProfileType, getProfileId and
     * getProfileName parse it with Integer.parseInt, which throws NumberFormatException for any
     * other text.
     */
    public String selectedProfileId = "";
    public String seasonSequenceNo ="";
    public String episodeSequenceNo="";
    /**
     * Private content context. generateContenMapData, generateContentPlaybackHashMap and
     * generateStaticBannerClickMap read it only through the getters.
     */
    private String CONTENT_ID = "";
    private String CONTENT_TITLE = "";
    private String CONTENT_TYPE = "";
    private String CONTENT_MODEL = "";
    private String VIDEO_SCREEN_SOURCE = "";
    private String COROUSAL_NAME = "";
    /**
     * "-1" means no top-menu tab has been recorded. generateTopMenuCTA overwrites it, and
     * generateCarouselClickedMap builds its rail name from it.
     */
    private String topMenuName = "-1";
    /**
     * Genre of the current content, read through getGenre by the playback, play, pause, favourite,
     * share and carousel builders.
     */
    public String genre = "";

    /**
     * Creates the instance on the first call without any locking, then returns the same object to
     * every caller.
     */
    public static AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    /**
     * Last result of checkUserProfileType, kept as the text "-1", "false" or "true" rather than a
     * boolean.
     */
    String isChildren = "-1";

    /**
     * Recomputes the children flag of the selected profile. The result is "-1" when there is no
     * user id, no parental details or no selected profile, and "false" once a profile is selected.
     * It becomes "true" only when a details entry with that profile id has children set to true.
     * Example: selectedProfileId "3" with entries for profiles 2 and 3, where 3 has children true,
     * gives "true".
     */
    public String checkUserProfileType() {
        // Reset first so that a "true" left over from an earlier profile or session is not
        // returned when the checks below fail.
        getInstance().isChildren = "-1";
        User user = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser();
        if (user != null && user.getUserId() != null && user.getUserId().toString().trim().length() > 0) {
            if (user.getProfileParentalDetails() != null && user.getProfileParentalDetails().size() > 0) {
                // A null or blank selected id becomes "-1", which skips the lookup and leaves the
                // flag at "-1".
                String profileId = getSelectedProfileId() != null && getSelectedProfileId().trim().length() > 0 ? getSelectedProfileId() : "-1";
                if (profileId != null && !profileId.equalsIgnoreCase("-1")) {
                    // Parses the stored id again rather than the normalized copy, so the field
                    // must hold an integer at this point.
                    int selectedProfile = Integer.parseInt(getSelectedProfileId());
                    List<User.ProfileParentalDetails> details = user.getProfileParentalDetails();
                    getInstance().isChildren = "false";
                    // The loop keeps scanning past a matching entry whose children is false or
                    // null, and stops only on a match with children true.
                    for (int i = 0; i < details.size(); i++) {
                        if (details.get(i).getProfileId() == selectedProfile) {
                            if (details.get(i).getChildren() != null && details.get(i).getChildren()) {
                                getInstance().isChildren = "true";
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Returns the field of the object the method runs on; when it is called through
        // getInstance() this is the field just written.
        return isChildren;
    }

    /**
     * Encodes a millisecond value as the prefix "$D_" followed by the raw number, with no date
     * formatting. For example, 1000 becomes "$D_1000".
     */
    String convertLongTimeFormatToString(long durationMs) {
        return "$D_" + durationMs;
    }

    /**
     * Writes user details from generateUserDataMap into the given map, then sets each plan and
     * payment key to "" so callers can overwrite the ones they know. The method returns nothing,
     * so only a non-null map passed in receives the entries.
     */
    public void genertatPlansDataMap(HashMap<String, Object> map) {
        if (map == null)
            map = new HashMap<>();

        // generateUserDataMap writes into and returns this same map, so putAll copies entries onto
        // themselves. The plan placeholders are put afterwards, so on any shared key the ""
        // placeholder is what remains.
        map.putAll(generateUserDataMap(map));
        // plans data
        map.put(AnalyticsConstants.ANALYTICS_OFFER_CODE_SELECTED, "");
        map.put(AnalyticsConstants.ANALYTICS_PAYMENT_PLAN, "");
        map.put(AnalyticsConstants.ANALYTICS_ACTUAL_PRICE, "");
        map.put(AnalyticsConstants.ANALYTICS_DISCOUNTED_PRICE, "");
        map.put(AnalyticsConstants.ANALYTICS_PAYMENT_METHOD, "");
        map.put(AnalyticsConstants.ANALYTICS_OFFER_APPLIED, "");
        map.put(AnalyticsConstants.ANALYTICS_PLAN_ID, "");
        map.put(AnalyticsConstants.ANALYTICS_PLAN_CURRENCY, "");
        map.put(AnalyticsConstants.ANALYTICS_TRANSACTION_AMOUNT, "");
        map.put(AnalyticsConstants.ANALYTICS_PAYMENT_PROVIDER, "");
        map.put(AnalyticsConstants.ANALYTICS_PAYMENT_MODE, "");
        map.put(AnalyticsConstants.ANALYTICS_IS_AUTO_RENEWAL, "");
        map.put(AnalyticsConstants.ANALYTICS_PLAN_START_DATE, "");
        map.put(AnalyticsConstants.ANALYTICS_PLAN_END_DATE, "");
        map.put(AnalyticsConstants.ANALYTICS_TRANSACTION_ID, "");
        map.put(AnalyticsConstants.ANALYTICS_IS_REFERRED, "");
        map.put(AnalyticsConstants.ANALYTICS_ORDER_ID, "");
        map.put(AnalyticsConstants.ANALYTICS_FAILURE_REASON, "");
    }

    /**
     * Base map for search, error, click, video, language and top-menu events. It holds platform
     * from getDeviceType, with "-1" if that text is blank, and writes into the given map or a new
     * one.
     */
    public HashMap<String, Object> generateGenericUserMap(HashMap<String, Object> userDataMap) {
        if (userDataMap == null)
            userDataMap = new HashMap<>();

        userDataMap.put(ANALYTIC_PLATFORM, getDeviceType().trim().isEmpty() ? "-1" : getDeviceType());
        getOTTSmsIDAndUserTypeObject(userDataMap);
        return userDataMap;
    }

    /**
     * Adds name, gender, date of birth and display language only when a user is logged in, using
     * "" for each attribute that is missing. Content language and the fixed source "Mobile" are
     * written even for anonymous sessions.
     */
    public HashMap<String, Object> generateUserDataMap(HashMap<String, Object> userDataMap) {
        if (userDataMap == null)
            userDataMap = new HashMap<>();

        // details data
        PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
        if (preferenceManager != null && preferenceManager.getLoggedUser() != null) {
            User user = preferenceManager.getLoggedUser();
            userDataMap.put(AnalyticsConstants.ANALYTICS_NAME, user.getName() != null ? user.getName() : "");
            userDataMap.put(AnalyticsConstants.ANALYTICS_GENDER, user.getGender() != null ? user.getGender() : "");
            // Date of birth goes through convertLongTimeFormatToString, so a stored 1000 appears
            // as "$D_1000".
            userDataMap.put(AnalyticsConstants.ANALYTICS_date_of_birth, user.getDob() != null ? convertLongTimeFormatToString(user.getDob().longValue()) : "");
            userDataMap.put(AnalyticsConstants.ANALYTICS_DISPLAY_LANGUAGE, preferenceManager.getDisplayLanguage() != null ? preferenceManager.getDisplayLanguage() : "");
        }
        userDataMap.put(AnalyticsConstants.ANALYTICS_CONTENT_LANGUAGE, AnalyticsUtils.getInstance().getContentLanguage());
        userDataMap.put(AnalyticsConstants.ANALYTICS_SOURCE, "Mobile");
        return userDataMap;
    }

    /**
     * Overload that fills platform and mobile number. When isPlanStartRequired is set and a user
     * is logged in with at least one package, it adds the first package's id, name, start date and
     * end date, writing "-1" for each missing field.
     */
    public HashMap<String, Object> generateUserDataMap(HashMap<String, Object> userDataMap, boolean isPlanStartRequired) {
        if (userDataMap == null)
            userDataMap = new HashMap<>();

        // details data
        User user = null;
        String userType = "";
        // mobileNumber stays "-1" when there is no preference manager, no user or no phone number.
        String mobileNumber = "-1";
        String ottSmsId = "";
        PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
        if (preferenceManager != null) {
            user = preferenceManager.getLoggedUser();
            if (user != null) {
                if (user.getUserCategory() != null)
                    userType = getUserLoginMode(user.getUserCategory()) != null ? getUserLoginMode(user.getUserCategory()) : "-1";
                if (user.getExternalUserId() != null)
                    ottSmsId = user.getExternalUserId() != null ? user.getExternalUserId().toString() : "-1";

                if (user.getPhoneNumber() != null) {
                    mobileNumber = user.getPhoneNumber();
                    // Keeps only the last ten characters when the trimmed number is longer than
                    // ten. For example, "+001234567890" becomes "1234567890"; numbers of ten
                    // characters or fewer pass through unchanged.
                    if (mobileNumber != null && mobileNumber.trim().length() > 10) {
                        mobileNumber = mobileNumber.substring(mobileNumber.length() - 10);
                    }
                } else
                    mobileNumber = "-1";
            } else {
                mobileNumber = "-1";
            }
        }
        getOTTSmsIDAndUserTypeObject(userDataMap);
        // getDevicePlatform returns fixed non-blank text, so the "-1" fallback is not reached
        // while that method stays as it is.
        userDataMap.put(ANALYTIC_PLATFORM, !getDevicePlatform().trim().isEmpty() ? getDevicePlatform() : "-1");
        userDataMap.put(ANALYTIC_MOBILE_NUMBER, mobileNumber);
        // The plan fields require both the flag and a logged-in user, so anonymous sessions get no
        // plan keys from this overload.
        if (isPlanStartRequired && user != null) {
            if (user.getPackages() != null && user.getPackages().size() > 0) {
                // Only the first stored package is reported; any further packages are ignored.
                User.UserPackage userPackage = user.getPackages().get(0);
                userDataMap.put(ANALYTIC_PLAN_ID, userPackage.getId() != null ? userPackage.getId() : "-1");
                userDataMap.put(ANALYTIC_PLAN_NAME, userPackage.getName() != null && userPackage.getName().trim().length() > 0 ? userPackage.getName() : "-1");
                // Dates are formatted by DownloadUtils.formatDateTime with false as the second
                // argument, so both dates share one format.
                userDataMap.put(ANALYTIC_PLAN_START_DATE, userPackage.getEffectiveFrom() != null ? DownloadUtils.formatDateTime(userPackage.getEffectiveFrom(), false) : "-1");
                userDataMap.put(ANALYTIC_PLAN_END_DATE, userPackage.getExpiryDate() != null ? DownloadUtils.formatDateTime(userPackage.getExpiryDate(), false) : "-1");
            }
        }
        // Logs the finished map under the class's simple name.
        CustomLog.d(AnalyticsManager.class.getSimpleName(), "userDataMap: " + userDataMap);
        return userDataMap;
    }

    /**
     * Same ten-character tail rule as the map builders, but "NA" replaces "-1" when there is no
     * user or number. generateSuperProperties, generateFirstTimeRegistration and the sign-in
     * builders use this value.
     */
    public String getUserMobileNumber() {
        PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
        User user=null;
        if (preferenceManager!= null)
            user = preferenceManager.getLoggedUser();
        String mobileNumber = "NA";
        if (user != null && user.getPhoneNumber() != null) {
            mobileNumber = user.getPhoneNumber();
            if (mobileNumber != null && mobileNumber.trim().length() > 10) {
                mobileNumber = mobileNumber.substring(mobileNumber.length() - 10);
            }
        }
        return mobileNumber;
    }

    private void getOTTSmsIDAndUserTypeObject(HashMap<String, Object> userDataMap) {
    }

    private void getOTTSmsIDAndUserTypeString(Map<String, String> userDataMap) {
    }

    /**
     * Returns the user's external id as text, or "-1" when no user or external id is stored.
     */
    public String getUserOTTSMSId() {
        String ottSmsId = "-1";
        PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
        User user=null;
        if (preferenceManager!= null)
            user = preferenceManager.getLoggedUser();
        if (user != null && user.getExternalUserId() != null)
            ottSmsId = user.getExternalUserId() != null ? user.getExternalUserId().toString() : "-1";
        return ottSmsId;
    }

    /**
     * Maps a category to a label: 1 and 3 give "Prepaid", 2 gives "Postpaid" followed by a space
     * and the user's status, and anything else gives "NA". For example, status "Active" yields
     * "Postpaid Active", and an empty status yields plain "Postpaid". The result is never null.
     */
    public String getUserLoginMode(int category) {
        // the category is always read from the logged-in user
        int userCategory = getUserCategory();
        String userType = "";
        // getUserStatus returns "" when the user has no attributes or status, which gives the bare
        // "Postpaid" label for category 2.
        String subscriptionStatus = getUserStatus() != null ? getUserStatus() : "";
        if (userCategory == 1)
            userType = PRE_PAID_LABEL;
        else if (userCategory == 2)
            userType = !subscriptionStatus.isEmpty() ? "Postpaid " + subscriptionStatus : "Postpaid";
        else if (userCategory == 3)
            userType = PRE_PAID_LABEL;
        else
            userType = "NA";
        return userType;
    }

    /**
     * Returns a fixed carrier label for categories 1 to 3, with 1 and 2 sharing one label. Any
     * other value, including the anonymous -1, gives "NA".
     */
    public String getCarrier(int userCategory) {
        if (userCategory == 1)
            return "Vodafone";
        else if (userCategory == 2)
            return "Vodafone";
        else if (userCategory == 3)
            return "Inkk";
        else
            return "NA";
    }

    /**
     * Same mapping as getUserLoginMode, but taken from the arguments. subscriptionStatus must not
     * be null for category 2, because isEmpty is called on it; getUserStatus supplies "" instead
     * of null.
     */
    public String getUserLoginType(int userCategory, String subscriptionStatus) {
        if (userCategory == 1)
            return PRE_PAID_LABEL;
        else if (userCategory == 2)
            return !subscriptionStatus.isEmpty() ? "Postpaid " + subscriptionStatus : "Postpaid";
        else if (userCategory == 3)
            return PRE_PAID_LABEL;
        else
            return "NA";
    }

    /**
     * For a logged-in user with profiles supported, returns the langs of the details entry whose
     * id equals the user's profile id, defaulting to "All". Without profile support it returns the
     * user's languages. Without a user it returns the multi-language preference, falling back to
     * the single preferred language. The result can be null, and builders map null to "" and blank
     * to "All".
     */
    public String getUserProfileLanguage() {
        String language;
        PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
        if (preferenceManager.getLoggedUser() != null) {
            if (Constants.IS_USER_PROFILES_SUPPORTED) {
                User user = preferenceManager.getLoggedUser();
                List<User.ProfileParentalDetails> details = user.getProfileParentalDetails();
                language = "All";
                if (details != null && user.getProfileId() != null) {
                    int profile = user.getProfileId();
                    // There is no break, so if several entries match, the last one with non-null
                    // langs decides the result.
                    for (User.ProfileParentalDetails data : user.getProfileParentalDetails()) {
                        if (data.getProfileId() == profile) {
                            if (data.getLangs() != null)
                                language = data.getLangs();
                        }
                    }
                }
            } else {
                language = preferenceManager.getLoggedUser().getLanguages();
            }
        } else {
            language = preferenceManager.getPreferedMultiLanguages();
            // A null or blank multi-language preference falls back to the single preferred
            // language.
            if (language == null || language.trim().length() == 0)
                language = preferenceManager.getPreferedeLanguages();
        }
        return language;
    }

    /**
     * Adds platform, gender, name, date of birth, user id, profile id and name, mobile, user type,
     * carrier and AR status, writing "NA" for missing values. Each helper re-reads the preference
     * manager, so values reflect the state at call time. With no preference manager only platform
     * is written.
     */
    public HashMap<String, Object> generateSuperProperties(HashMap<String, Object> superProperties) {
        if (superProperties == null)
            superProperties = new HashMap<>();

        superProperties.put(ANALYTIC_PLATFORM, getDeviceType().trim().isEmpty() ? "-1" : getDeviceType());
        PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
        if (preferenceManager != null) {
            User user = preferenceManager.getLoggedUser();
            superProperties.put(AnalyticsConstants.ANALYTICS_GENDER, user != null && user.getGender() != null && !user.getGender().isEmpty() ? user.getGender() : "NA");
            superProperties.put(AnalyticsConstants.ANALYTICS_USER_NAME, user != null && user.getName() != null && !user.getName().isEmpty() ? user.getName() : "NA");
            superProperties.put(AnalyticsConstants.ANALYTICS_date_of_birth, user != null && user.getDob() != null ? convertLongTimeFormatToString(user.getDob().longValue()) : "NA");
            superProperties.put(AnalyticsConstants.ATTRIBUTE_USER_ID, user != null && user.getUserId() != null ? user.getUserId() : "NA");
            superProperties.put(AnalyticsConstants.ATTRIBUTE_PROFILE_ID, getProfileId());
            superProperties.put(AnalyticsConstants.ANALYTICS_PROFILE_NAME, getProfileName());
            superProperties.put(ANALYTIC_MOBILE_NUMBER, getUserMobileNumber());
            // With no stored category, getUserCategory gives -1, which getUserLoginType turns into
            // "NA".
            superProperties.put(ANALYTIC_USER_TYPE, !getUserLoginType(getUserCategory(), getUserStatus()).isEmpty() ? getUserLoginType(getUserCategory(), getUserStatus()) : "NA");
            superProperties.put(ANALYTIC_CARRIER, !getCarrier(getUserCategory()).isEmpty() ? getCarrier(getUserCategory()) : "NA");
            superProperties.put(ANALYTICS_AR_STATUS, getUserARStatus());
        }
        return superProperties;
    }

    /**
     * Builds content fields from the shared context plus the carousel title and position from
     * MyRecoManager. is_free is "yes" only when the pay type equals "F" exactly, because this
     * check is case-sensitive, unlike the equalsIgnoreCase checks elsewhere. It is "no" for any
     * other pay type and "" when the pay type is null.
     */
    public HashMap<String, Object> generateContenMapData() {
        HashMap<String, Object> contentMap = new HashMap<>();
        AnalyticsManager manager = getInstance();
        contentMap.put(AnalyticsConstants.ANALYTICS_CONTENT_ID, manager.getContentId() != null ? manager.getContentId() : "");
        contentMap.put(AnalyticsConstants.ANALYTICS_CONTENT_TITLE, manager.getContentTitle() != null ? manager.getContentTitle() : "");
        contentMap.put(AnalyticsConstants.ANALYTICS_CONTENT_GENRE, manager.getGenre() != null ? manager.getGenre() : "");
        contentMap.put(AnalyticsConstants.ANALYTICS_CONTENT_TYPE, manager.getContentType() != null ? manager.getContentType() : "");
        contentMap.put(AnalyticsConstants.ANALYTICS_TRAY_NAME, MyRecoManager.getInstance().getCarouselTitle() != null ? MyRecoManager.getInstance().getCarouselTitle() : "");
        // Concatenation turns the carousel position into text, for example 2 becomes "2".
        contentMap.put(AnalyticsConstants.ANALYTICS_POSITION_IN_TRAY, "" + MyRecoManager.getInstance().getCarouselPosition());
        contentMap.put(AnalyticsConstants.ANALYTICS_EPISODE_NUMBER, manager.getEpisodeSequenceNo() != null ? manager.getEpisodeSequenceNo() : "");
        contentMap.put(AnalyticsConstants.ANALYTICS_SHOW_NAME, manager.getSeriesName() != null ? manager.getSeriesName() : "");
        contentMap.put(AnalyticsConstants.ANALYTICS_SEASON_NUMBER, manager.getSeasonSequenceNo() != null ? manager.getSeasonSequenceNo() : "");
        contentMap.put(AnalyticsConstants.ANALYTICS_IS_FREE, manager.getPayType() != null ? manager.getPayType().equals("F") ? "yes" : "no" : "");
        return contentMap;
    }

    /**
     * Starts from generateSuperProperties, so user keys are present, then adds content fields from
     * the shared context with "-1" for blanks. eventName must not be null, because
     * equalsIgnoreCase is called on it.
     */
    public HashMap<String, Object> generateContentPlaybackHashMap(String eventName, long currentPosition, long duration, String audioLanguage) {
        HashMap<String, Object> playbackMap = new HashMap<>();
        playbackMap.putAll(generateSuperProperties(null));
        playbackMap.put(ANALYTICS_CONTENT_AUDIO_LANGUAGE, audioLanguage);
        playbackMap.put(ANALYTICS_CAROUSEL_NAME, getCOROUSAL_NAME() != null && getCOROUSAL_NAME().trim().length() > 0 ? getCOROUSAL_NAME() : "-1");
        // A positive duration is stored as a Long number of whole seconds, for example 125000 ms
        // becomes 125. Zero or a negative duration stores the String "0", so the value's type
        // depends on the input.
        playbackMap.put(ANALYTICS_CONTENT_DURATION, duration > 0 ? Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(duration)) : "0");
        playbackMap.put(ANALYTICS_CONTENT_GENRE, getGenre() != null && getGenre().trim().length() > 0 ? getGenre() : "-1");
        // The same audioLanguage argument fills both the content-language key and the
        // audio-language key.
        playbackMap.put(ANALYTICS_CONTENT_LANGUAGE, audioLanguage);
        playbackMap.put(ANALYTICS_CONTENT_NAME, getContentTitle() != null && getContentTitle().trim().length() > 0 ? getContentTitle() : "-1");
        playbackMap.put(ANALYTICS_CONTENT_TYPE, getContentType() != null && getContentType().trim().length() > 0 ? getContentType() : "-1");
        playbackMap.put(ANALYTICS_FIJI_DEVICE_TYPE, "Mobile");
        playbackMap.put(ANALYTICS_CONTENT_PARTNER_NAME, getPartnerName() != null && getPartnerName().trim().length() > 0 ? getPartnerName() : "-1");
        playbackMap.put(ANALYTICS_OS, "Android");
        // Source is stored as is, without the "-1" substitution the other fields get.
        playbackMap.put(ANALYTIC_SCREEN_SOURCE, getInstance().getSource());
        playbackMap.put(ANALYTICS_TAB, MyRecoManager.getInstance().getTAB_NAME());
        playbackMap.put(ANALYTICS_TV_SHOW_NAME, getSeriesName() != null && getSeriesName().trim().length() > 0 ? getSeriesName() : "-1");
        // Only the stop event carries progress: percentage from DownloadUtils.getPlayerPercentage
        // and whole seconds watched, for example 45000 ms gives 45.
        if (eventName.equalsIgnoreCase(ANALYTIC_VIDEO_STOPPED)) {
            playbackMap.put(ANALYTICS_CONTENT_PERCENTAGE_COMPLETED, DownloadUtils.getPlayerPercentage(currentPosition, duration));
            playbackMap.put(ANALYTICS_CONTENT_DURATION_VIEWED, TimeUnit.MILLISECONDS.toSeconds(currentPosition));
        }
        return playbackMap;
    }

    /**
     * Plan map built from the first package. All five keys are always present, with "NA" for
     * anything missing or when there is no user or package.
     */
    public HashMap<String, Object> generatePlansDataMap(boolean isPlanStartRequired) {
        HashMap<String, Object> userPackageMap = new HashMap<>();
        PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
        if (preferenceManager != null) {
            User user = preferenceManager.getLoggedUser();
            if (user != null && user.getPackages() != null && user.getPackages().size() > 0) {
                User.UserPackage userPackage = user.getPackages().get(0);
                userPackageMap.put(ANALYTIC_PLAN_ID, userPackage.getId() != null ? userPackage.getId() : "NA");
                userPackageMap.put(ANALYTIC_PLAN_NAME, userPackage.getName() != null && userPackage.getName().trim().length() > 0 ? userPackage.getName() : "NA");
                userPackageMap.put(ANALYTIC_PLAN_START_DATE, userPackage.getEffectiveFrom() != null ? DownloadUtils.formatDateTime(userPackage.getEffectiveFrom(), false) : "NA");
                userPackageMap.put(ANALYTIC_PLAN_END_DATE, userPackage.getExpiryDate() != null ? DownloadUtils.formatDateTime(userPackage.getExpiryDate(), false) : "NA");
                // Remaining validity is computed by DownloadUtils.daysUntil from the expiry date.
                userPackageMap.put(ANALYTIC_VALIDITY_REMAINING, userPackage.getExpiryDate() != null ? DownloadUtils.daysUntil(userPackage.getExpiryDate()) : "NA");
            } else {
                // Both fallback branches write the same five keys, so the map has the same shape
                // for every user.
                userPackageMap.put(ANALYTIC_PLAN_ID, "NA");
                userPackageMap.put(ANALYTIC_PLAN_NAME, "NA");
                userPackageMap.put(ANALYTIC_PLAN_START_DATE, "NA");
                userPackageMap.put(ANALYTIC_PLAN_END_DATE, "NA");
                userPackageMap.put(ANALYTIC_VALIDITY_REMAINING, "NA");
            }
        } else {
            userPackageMap.put(ANALYTIC_PLAN_ID, "NA");
            userPackageMap.put(ANALYTIC_PLAN_NAME, "NA");
            userPackageMap.put(ANALYTIC_PLAN_START_DATE, "NA");
            userPackageMap.put(ANALYTIC_PLAN_END_DATE, "NA");
            userPackageMap.put(ANALYTIC_VALIDITY_REMAINING, "NA");
        }
        return userPackageMap;
    }

    /**
     * source must not be null, because it is trimmed; a blank source becomes "-1". AR status is
     * added only when ClientConfiguration.ENABLE_BRANCH_IO_SDK_ANALYTICS is set.
     */
    public HashMap<String, String> generateSignInCTA(String source) {
        HashMap<String, String> map = new HashMap<>();
        getOTTSmsIDAndUserTypeString(map);
        map.put(ANALYTIC_SCREEN_SOURCE, source.trim().isEmpty() ? "-1" : source);
        if (ClientConfiguration.ENABLE_BRANCH_IO_SDK_ANALYTICS) {
            map.put(ANALYTICS_AR_STATUS, getUserARStatus());

        }
        map.put(ANALYTIC_PLATFORM, !getDevicePlatform().trim().isEmpty() ? getDevicePlatform() : "-1");

        // Logs the finished map through CustomLog.d under the tag testtt, as the other String-map
        // builders do.
        CustomLog.d("testtt", "map: " + map);
        return map;
    }

    /**
     * Every String argument except language must not be null, because each is trimmed. Blanks
     * become "-1", and language is stored unchanged. Profile language is "All" when blank and ""
     * when getUserProfileLanguage returns null.
     */
    public HashMap<String, String> generateBannerEvent(String bannerId, String assetTitle, String bannerName, String mediaType, String seriesName, String source, String channelPartner, String language) {
        HashMap<String, String> map = new HashMap<>();
        getOTTSmsIDAndUserTypeString(map);
        map.put(ANALYTIC_BANNER_ID, bannerId.trim().isEmpty() ? "-1" : bannerId);
        map.put(ANALYTIC_BANNER_NAME, bannerName.trim().isEmpty() ? "-1" : bannerName);
        map.put(ANALYTIC_CHANNEL_PARTNER, channelPartner.trim().isEmpty() ? "-1" : channelPartner);
        // getUserProfileLanguage runs up to three times here, re-reading preferences each time.
        if (getUserProfileLanguage() != null)
            map.put(ANALYTIC_PROFILE_LANGUAGE, getUserProfileLanguage().trim().isEmpty() ? "All" : getUserProfileLanguage());
        else
            map.put(ANALYTIC_PROFILE_LANGUAGE, "");
        map.put(ANALYTIC_PLATFORM, !getDevicePlatform().trim().isEmpty() ? getDevicePlatform() : "-1");
        map.put(ANALYTIC_MEDIA_TYPE, mediaType.trim().isEmpty() ? "-1" : mediaType);
        map.put(ANALYTIC_ASSET_TITLE, assetTitle.trim().isEmpty() ? "-1" : assetTitle);
        map.put(ANALYTIC_SERIES_NAME, seriesName.trim().isEmpty() ? "-1" : seriesName);
        map.put(ANALYTIC_SEARCH_SOURCE, source.trim().isEmpty() ? "-1" : source);
        map.put(ANALYTIC_LANGUAGE, language);
        CustomLog.d("testtt", "banner: " + map);
        return map;
    }

    /**
     * The media type picks which label key holds fav_name. live or epg gives Live_TV, catchup
     * gives Catch_Up, movie gives Movie, tvshowdetails or tvshowepisode gives Tv_Show, and videos
     * or vod gives Video. Any other text is used as the key itself. Matching ignores case:
     * media_type "Movie" with fav_name "X" puts Movie=X.
     */
    public HashMap<String, String> generateFavCTA(String source, String channelPartner, String fav_name, String media_type, String actions) {
        HashMap<String, String> map = new HashMap<>();
        getOTTSmsIDAndUserTypeString(map);
        map.put(ANALYTIC_CHANNEL_PARTNER, channelPartner.trim().isEmpty() ? "-1" : channelPartner);
        if (getUserProfileLanguage() != null)
            map.put(ANALYTIC_PROFILE_LANGUAGE, getUserProfileLanguage().trim().isEmpty() ? "All" : getUserProfileLanguage());
        else
            map.put(ANALYTIC_PROFILE_LANGUAGE, "");

        map.put(ANALYTIC_PLATFORM, !getDevicePlatform().trim().isEmpty() ? getDevicePlatform() : "-1");
        map.put(ANALYTIC_MEDIA_TYPE, media_type.trim().isEmpty() ? "-1" : media_type);
        map.put(ANALYTIC_SCREEN_SOURCE, source.trim().isEmpty() ? "-1" : source);

        map.put(ANALYTIC_ACTIONS, actions.trim().isEmpty() ? "-1" : actions);

        // Unlike the other branches, the videos/vod branch stores fav_name without replacing a
        // blank value by "-1".
        if (!media_type.isEmpty() && (media_type.equalsIgnoreCase("live") || media_type.equalsIgnoreCase("epg")))
            map.put(ANALYTIC_LIVE_TV, fav_name.trim().isEmpty() ? "-1" : fav_name);
        else if (!media_type.isEmpty() && media_type.equalsIgnoreCase("catchup"))
            map.put(ANALYTIC_CATCH_UP, fav_name.trim().isEmpty() ? "-1" : fav_name);
        else if (!media_type.isEmpty() && media_type.equalsIgnoreCase("movie"))
            map.put(ANALYTIC_MOVIE, fav_name.trim().isEmpty() ? "-1" : fav_name);
        else if (!media_type.isEmpty() && media_type.equalsIgnoreCase("tvshowdetails") || media_type.equalsIgnoreCase("tvshowepisode"))
            map.put(ANALYTIC_TV_SHOW, fav_name.trim().isEmpty() ? "-1" : fav_name);
        else if (!media_type.isEmpty() && media_type.equalsIgnoreCase("videos") || media_type.equalsIgnoreCase("vod"))
            map.put(ANALYTIC_VIDEO, fav_name);
        else
            map.put(media_type, fav_name.trim().isEmpty() ? "-1" : fav_name);
        CustomLog.d("testtt", "favCTA: " + map);
        return map;
    }

    /**
     * For the EVENTS_FOR_APPS_FLYER target, writes platform and source. Any other target gets only
     * the mobile number. source is compared with equals("") without trimming, so a source of only
     * spaces is kept as is.
     */
    public HashMap<String, String> generateFirstTimeRegistration(String source, String eventName) {
        HashMap<String, String> map = new HashMap<>();
        if (eventName.equalsIgnoreCase(EVENTS_FOR_APPS_FLYER)) {
            getOTTSmsIDAndUserTypeString(map);
            map.put(ANALYTIC_PLATFORM, getDevicePlatform());
            map.put(ANALYTIC_SCREEN_SOURCE, (source.equals("") ? "-1" : source));
        } else {
            map.put(ANALYTIC_MOBILE_NUMBER, getUserMobileNumber());
        }
        CustomLog.d("testtt", "register: " + map);
        return map;
    }

    /**
     * Search query event: query, source, suggestions and title become "-1" when blank. All four
     * arguments must not be null.
     */
    public HashMap<String, String> generateSearchQuery(String searchQuery, String source, String suggestions, String title) {
        HashMap<String, String> map = new HashMap<>();
        map.put(ANALYTIC_SEARCH_QUERY, searchQuery.trim().isEmpty() ? "-1" : searchQuery);
        map.put(ANALYTIC_SEARCH_SOURCE, source.trim().isEmpty() ? "-1" : source);
        // Here the profile language is tested without trimming, so text made only of spaces is
        // stored instead of "All".
        if (getUserProfileLanguage() != null)
            map.put(ANALYTIC_PROFILE_LANGUAGE, getUserProfileLanguage().isEmpty() ? "All" : getUserProfileLanguage());
        else
            map.put(ANALYTIC_PROFILE_LANGUAGE, "");
        map.put(ANALYTIC_SEARCH_SUGGESTIONS, suggestions.trim().isEmpty() ? "-1" : suggestions);
        map.put(ANALYTIC_PLATFORM, !getDevicePlatform().trim().isEmpty() ? getDevicePlatform() : "-1");
        map.put(ANALYTIC_ASSET_TITLE, title.trim().isEmpty() ? "-1" : title);
        CustomLog.d("testtt", "search: " + map);
        return map;
    }

    /**
     * The title goes under ANALYTIC_CONTENT_NAME (Content_Name), not the lowercase content_name
     * key used elsewhere.
     */
    public HashMap<String, String> generateSearchResults(String media_type, String assetTitle, String source, String title) {
        HashMap<String, String> map = new HashMap<>();
        map.put(ANALYTIC_MEDIA_TYPE, media_type.trim().isEmpty() ? "-1" : media_type);
        map.put(ANALYTIC_ASSET_TITLE, assetTitle.trim().isEmpty() ? "-1" : assetTitle);
        map.put(ANALYTIC_SEARCH_SOURCE, source.trim().isEmpty() ? "-1" : source);
        map.put(ANALYTIC_CONTENT_NAME, title.trim().isEmpty() ? "-1" : title);
        map.put(ANALYTIC_PLATFORM, !getDevicePlatform().trim().isEmpty() ? getDevicePlatform() : "-1");
        CustomLog.d("testtt", "search res: " + map);
        return map;
    }

    /**
     * The suggestion text is stored under the asset_title key, and the title under Content_Name.
     */
    public HashMap<String, String> generateSearchSuggestions(String searchSuggestions, String media_type, String source, String title) {
        HashMap<String, String> map = new HashMap<>();
        map.put(ANALYTIC_ASSET_TITLE, searchSuggestions.trim().isEmpty() ? "-1" : searchSuggestions);
        map.put(ANALYTIC_MEDIA_TYPE, media_type.trim().isEmpty() ? "-1" : media_type);
        map.put(ANALYTIC_SEARCH_SOURCE, source.trim().isEmpty() ? "-1" : source);
        map.put(ANALYTIC_PLATFORM, !getDevicePlatform().trim().isEmpty() ? getDevicePlatform() : "-1");
        map.put(ANALYTIC_CONTENT_NAME, title.trim().isEmpty() ? "-1" : title);
        CustomLog.d("testtt", "search res: " + map);
        return map;
    }

    /**
     * All String arguments must not be null, because each is trimmed or tested; blanks become
     * "-1".
     */
    public HashMap<String, String> generateVideoPlayContent(String partnerName, String headerButton, String sectionName, String mediaType, String assetTitle, String seriesName, String content,
                                                            String payType, String viewAll, String redirection_link) {
        HashMap<String, String> map = new HashMap<>();
        getOTTSmsIDAndUserTypeString(map);
        map.put(ANALYTIC_CHANNEL_PARTNER, partnerName.trim().isEmpty() ? "-1" : partnerName);
        if (getUserProfileLanguage() != null)
            map.put(ANALYTIC_PROFILE_LANGUAGE, getUserProfileLanguage().isEmpty() ? "All" : getUserProfileLanguage());
        else
            map.put(ANALYTIC_PROFILE_LANGUAGE, "");
        map.put(ANALYTIC_PLATFORM, getDevicePlatform().trim().isEmpty() ? "-1" : getDevicePlatform());
        map.put(ANALYTIC_HEADER_BUTTON, headerButton.trim().isEmpty() ? "-1" : headerButton);
        map.put(ANALYTIC_SECTION_NAME, sectionName.trim().isEmpty() ? "-1" : sectionName);
        map.put(ANALYTIC_MEDIA_TYPE, mediaType.trim().isEmpty() ? "-1" : mediaType);
        map.put(ANALYTIC_ASSET_TITLE, assetTitle.trim().isEmpty() ? "-1" : assetTitle);
        map.put(ANALYTIC_SERIES_NAME, seriesName.trim().isEmpty() ? "-1" : seriesName);
        // Pay type blank gives "-1", "F" in any case gives "Free", and any other non-blank value
        // gives "Paid". For example, "P" and "X" both report "Paid".
        map.put(ANALYTIC_PAY_TYPE, payType.trim().isEmpty() ? "-1" : payType.equalsIgnoreCase("F") ? "Free" : "Paid");
        // viewAll is tested without trimming, so a value of only spaces is kept.
        map.put(ANALYTIC_VIEW_ALL, viewAll.isEmpty() ? "-1" : viewAll);
        // The content name goes under free_content for "F" and under paid_content for "P". Any
        // other pay type writes neither key.
        if (!payType.isEmpty() && payType.equalsIgnoreCase("F"))
            map.put(ANALYTIC_FREE_CONTENT, content.trim().isEmpty() ? "-1" : content);
        else if (!payType.isEmpty() && payType.equalsIgnoreCase("P"))
            map.put(ANALYTIC_PAID_CONTENT, content.trim().isEmpty() ? "-1" : content);
        // With ClientConfiguration.ENABLE_BRANCH_IO_SDK_ANALYTICS set, adds the raw asset title
        // and the redirection link; redirection_link must then not be null, because toString is
        // called on it.
        if (ClientConfiguration.ENABLE_BRANCH_IO_SDK_ANALYTICS) {
            map.put(ANALYTIC_BANNER_TITLE, assetTitle);
            map.put(ANALYTIC_BANNER_REDIRECTION, redirection_link.toString());
        }
        CustomLog.d("testtt", "mapvideo: " + map);

        return map;
    }

    /**
     * Details-page event. All String arguments must not be null; blanks become "-1", and pay type
     * maps to Free, Paid or "-1" as in generateVideoPlayContent.
     */
    public HashMap<String, String> generateDetailsEvent(String partnerName, String contentName, String season_no, String fav_name, String assetTitle, String episode_no, String pay_type, String media_type, String sectionName, String source) {
        HashMap<String, String> map = new HashMap<>();
        getOTTSmsIDAndUserTypeString(map);
        map.put(ANALYTIC_CHANNEL_PARTNER, partnerName.trim().isEmpty() ? "-1" : partnerName);
        if (getUserProfileLanguage() != null)
            map.put(ANALYTIC_PROFILE_LANGUAGE, getUserProfileLanguage().isEmpty() ? "All" : getUserProfileLanguage());
        else
            map.put(ANALYTIC_PROFILE_LANGUAGE, "");
        map.put(ANALYTIC_ASSET_TITLE, assetTitle.trim().isEmpty() ? "-1" : assetTitle);
        map.put(ANALYTIC_SECTION_NAME, sectionName.trim().isEmpty() ? "-1" : sectionName);
        map.put(ANALYTIC_SCREEN_SOURCE, source.trim().isEmpty() ? "-1" : source);
        map.put(ANALYTIC_DETAILS_SEASON_NUMBER, season_no.trim().isEmpty() ? "-1" : season_no);
        map.put(ANALYTIC_MEDIA_TYPE, !media_type.trim().isEmpty() ? media_type : "-1");
        map.put(ANALYTIC_DETAILS_FAVORITE_NAME, fav_name.trim().isEmpty() ? "-1" : fav_name);
        map.put(ANALYTIC_PAY_TYPE, !pay_type.trim().isEmpty() ? pay_type.equalsIgnoreCase("F") ? "Free" : "Paid" : "-1");
        map.put(ANALYTIC_DETAILS_EPISODE_NO, episode_no.trim().isEmpty() ? "-1" : episode_no);
        // Same media-type table as generateFavCTA, but without a videos/vod branch. Those media
        // types fall to the last branch and use their own text as the key.
        if (!media_type.isEmpty() && (media_type.equalsIgnoreCase("live") || media_type.equalsIgnoreCase("epg")))
            map.put(ANALYTIC_LIVE_TV, contentName.trim().isEmpty() ? "-1" : contentName);
        else if (!media_type.isEmpty() && media_type.equalsIgnoreCase("catchup"))
            map.put(ANALYTIC_CATCH_UP, contentName.trim().isEmpty() ? "-1" : contentName);
        else if (!media_type.isEmpty() && media_type.equalsIgnoreCase("movie"))
            map.put(ANALYTIC_MOVIE, contentName.trim().isEmpty() ? "-1" : contentName);
        else if (!media_type.isEmpty() && (media_type.equalsIgnoreCase("tvshowdetails") || media_type.equalsIgnoreCase("tvshowepisode")))
            map.put(ANALYTIC_TV_SHOW, contentName.trim().isEmpty() ? "-1" : contentName);
        else
            map.put(media_type, contentName.trim().isEmpty() ? "-1" : contentName);

        CustomLog.d("testtt", "details: " + map);
        return map;
    }

    /**
     * Player event. media_type is stored unchanged with no "-1" substitution, and the
     * free_content/paid_content choice follows the same F/P rule as generateVideoPlayContent.
     */
    public HashMap<String, String> generatePlayerEvent(String assetTitle, String media_type, String sectionName, String source, String payType, String content, long percentageWatched) {
        HashMap<String, String> map = new HashMap<>();
        getOTTSmsIDAndUserTypeString(map);
        if (getUserProfileLanguage() != null)
            map.put(ANALYTIC_PROFILE_LANGUAGE, getUserProfileLanguage().isEmpty() ? "All" : getUserProfileLanguage());
        else
            map.put(ANALYTIC_PROFILE_LANGUAGE, "");
        map.put(ANALYTIC_PLATFORM, !getDevicePlatform().trim().isEmpty() ? getDevicePlatform() : "-1");
        map.put(ANALYTIC_SECTION_NAME, sectionName.trim().isEmpty() ? "-1" : sectionName);
        map.put(ANALYTIC_SCREEN_SOURCE, source.trim().isEmpty() ? "-1" : source);
        map.put(ANALYTIC_MEDIA_TYPE, media_type);
        map.put(ANALYTIC_PAY_TYPE, !payType.trim().isEmpty() ? payType.equalsIgnoreCase("F") ? "Free" : "Paid" : "-1");

        if (!payType.isEmpty() && payType.equalsIgnoreCase("F"))
            map.put(ANALYTIC_FREE_CONTENT, content.trim().isEmpty() ? "-1" : content);
        else if (!payType.isEmpty() && payType.equalsIgnoreCase("P"))
            map.put(ANALYTIC_PAID_CONTENT, content.trim().isEmpty() ? "-1" : content);

        // The branches are checked in a different order than in generateFavCTA, but each media
        // type still reaches the same label key.
        if (!media_type.isEmpty() && media_type.equalsIgnoreCase("catchup"))
            map.put(ANALYTIC_CATCH_UP, assetTitle.trim().isEmpty() ? "-1" : assetTitle);
        else if (!media_type.isEmpty() && media_type.equalsIgnoreCase("movie"))
            map.put(ANALYTIC_MOVIE, assetTitle.trim().isEmpty() ? "-1" : assetTitle);
        else if (!media_type.isEmpty() && media_type.equalsIgnoreCase("tvshowdetails") || media_type.equalsIgnoreCase("tvshowepisode"))
            map.put(ANALYTIC_TV_SHOW, assetTitle.trim().isEmpty() ? "-1" : assetTitle);
        else if (!media_type.isEmpty() && (media_type.equalsIgnoreCase("live") || media_type.equalsIgnoreCase("epg")))
            map.put(ANALYTIC_LIVE_TV, assetTitle.trim().isEmpty() ? "-1" : assetTitle);
        else if (!media_type.isEmpty() && media_type.equalsIgnoreCase("videos") || media_type.equalsIgnoreCase("vod"))
            map.put(ANALYTIC_VIDEO, assetTitle.trim().isEmpty() ? "-1" : assetTitle);
        else
            map.put(media_type, assetTitle.trim().isEmpty() ? "-1" : assetTitle);

        // With ClientConfiguration.ENABLE_BRANCH_IO_SDK_ANALYTICS set, adds the shared asset title
        // and genre, plus episode and season numbers when they are non-blank and not "-1". It also
        // adds the watched share as a percent: 75 becomes "75%", and a negative value becomes
        // "-1".
        if (ClientConfiguration.ENABLE_BRANCH_IO_SDK_ANALYTICS) {
            map.put(ANALYTIC_BANNER_TITLE, getAssetTitle());
            map.put(ANALYTIC_GENRE, getGenre());
            if (getEpisodeSequenceNo() != null && getEpisodeSequenceNo().trim().length() > 0) {
                if (!getEpisodeSequenceNo().equalsIgnoreCase("-1")) {
                    map.put(ANALYTIC_EPISODE_NUMBER, getEpisodeSequenceNo());
                }
            }
            if (getSeasonSequenceNo() != null && getSeasonSequenceNo().trim().length() > 0) {
                if (!getSeasonSequenceNo().equalsIgnoreCase("-1")) {
                    map.put(ANALYTIC_SEASON_NUMBER, (getSeasonSequenceNo() != null && getSeasonSequenceNo().trim().length() > 0) ? getSeasonSequenceNo() : "-1");
                }
            }
            map.put(ANALYTIC_VIDEO_PLAY_DURATION, percentageWatched > -1 ? percentageWatched + "%" : "-1");
        }
        CustomLog.d("testtt", "player: " + map);
        return map;
    }

    /**
     * source and reason must not be null; blanks become "-1". The mobile number follows
     * getUserMobileNumber, so it is "NA" when none is stored.
     */
    public HashMap<String, String> generateSignInFailure(String source, String reason) {
        HashMap<String, String> map = new HashMap<>();
        getOTTSmsIDAndUserTypeString(map);
        map.put(ANALYTIC_SCREEN_SOURCE, source.trim().isEmpty() ? "-1" : source);
        map.put(ANALYTIC_PLATFORM, !getDevicePlatform().trim().isEmpty() ? getDevicePlatform() : "-1");
        map.put(ANALYTIC_MOBILE_NUMBER, getUserMobileNumber());
        map.put(ANALYTIC_SIGN_IN_FAILURE_REASON, reason.trim().isEmpty() ? "-1" : reason);

        CustomLog.d("testtt", "mapsigninfail: " + map);
        return map;
    }

    /**
     * Before building the map, stores SIGN_IN_FROM_PLAYER as the sign-in source, whatever source
     * is passed. getSignInScreenCTA returns "player" after this call.
     */
    public HashMap<String, String> generateSignInSuccess(String source) {
        getInstance().setSignInScreenCTA(SIGN_IN_FROM_PLAYER);
        HashMap<String, String> map = new HashMap<>();
        getOTTSmsIDAndUserTypeString(map);
        map.put(ANALYTIC_SCREEN_SOURCE, source.trim().isEmpty() ? "-1" : source);
        map.put(ANALYTIC_PLATFORM, !getDevicePlatform().trim().isEmpty() ? getDevicePlatform() : "-1");
        map.put(ANALYTIC_MOBILE_NUMBER, getUserMobileNumber());
        if (ClientConfiguration.ENABLE_BRANCH_IO_SDK_ANALYTICS) {
            map.put(ANALYTICS_AR_STATUS, getUserARStatus());
        }
        CustomLog.d("testtt", "mapsignin: " + map);
        return map;
    }

    /**
     * Fills the given map or a new one with platform, mobile number (same ten-character tail rule)
     * and, when requested and a user exists, the first package's plan fields. The plan id is
     * converted with String.valueOf, because this map holds only Strings.
     */
    public Map<String, String> generateSignOutMap(Map<String, String> map, boolean isPlanStartRequired) {
        if (map == null)
            map = new HashMap<>();

        String mobile = "-1", userType = "-1";
        User user = null;
        PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
        if (preferenceManager != null) {
            user = preferenceManager.getLoggedUser();
            if (user != null) {
                if (user.getUserCategory() != null)
                    userType = getUserLoginMode(user.getUserCategory()) != null ? getUserLoginMode(user.getUserCategory()) : "-1";
                if (user.getExternalUserId() != null)
                    userType = user.getExternalUserId() != null ? user.getExternalUserId().toString() : "-1";

                if (user.getPhoneNumber() != null) {
                    mobile = user.getPhoneNumber();
                    if (mobile != null && mobile.trim().length() > 10) {
                        mobile = mobile.substring(mobile.length() - 10);
                    }
                } else
                    mobile = "-1";
            } else
                mobile = "-1";
        }

        getOTTSmsIDAndUserTypeString(map);
        map.put(ANALYTIC_PLATFORM, !getDevicePlatform().trim().isEmpty() ? getDevicePlatform() : "-1");
        map.put(ANALYTIC_MOBILE_NUMBER, mobile);
        if (isPlanStartRequired && user != null) {
            if (user.getPackages() != null && user.getPackages().size() > 0) {
                User.UserPackage userPackage = user.getPackages().get(0);
                map.put(ANALYTIC_PLAN_ID, userPackage.getId() != null ? String.valueOf(userPackage.getId()) : "-1");
                map.put(ANALYTIC_PLAN_NAME, userPackage.getName() != null && userPackage.getName().trim().length() > 0 ? userPackage.getName() : "-1");
                map.put(ANALYTIC_PLAN_START_DATE, userPackage.getEffectiveFrom() != null ? DownloadUtils.formatDateTime(userPackage.getEffectiveFrom(), false) : "-1");
                map.put(ANALYTIC_PLAN_END_DATE, userPackage.getExpiryDate() != null ? DownloadUtils.formatDateTime(userPackage.getExpiryDate(), false) : "-1");
            }
        }
        // Logs the map under the class's simple name, as generateUserDataMap does.
        CustomLog.d(AnalyticsManager.class.getSimpleName(), "userDataMap: " + map);
        return map;
    }

    /**
     * Generic user map plus plan map without start data, then the query under the lowercased key
     * search_query.
     */
    public HashMap<String, Object> generateSearchMap(String searchQuery) {
        HashMap<String, Object> map = getInstance().generateGenericUserMap(null);
        map.putAll(getInstance().generatePlansDataMap(false));
        map.put(ANALYTIC_SEARCH_QUERY.toLowerCase(), searchQuery);
        return map;
    }

    /**
     * Same base as generateSearchMap, with the error code and message under literal snake_case
     * keys.
     */
    public HashMap<String, Object> generateErrorCodes(String errorCode, String errorMessage) {
        HashMap<String, Object> map = getInstance().generateGenericUserMap(null);
        map.putAll(getInstance().generatePlansDataMap(false));
        map.put("error_code", errorCode);
        map.put("error_message", errorMessage);
        return map;
    }

    /**
     * Two-entry map with camelCase keys and no user or plan data.
     */
    public HashMap<String, Object> generateErrorMessage(String playErrorEventData, String errorMessage) {
        HashMap<String, Object> errorMap = new HashMap<>();
        errorMap.put("playErrorEventData", playErrorEventData);
        errorMap.put("errorMessage", errorMessage);
        return errorMap;
    }

    /**
     * The plan map comes first and the generic user map is merged over it. Content name, partner,
     * tab and rail come from MyRecoManager, with "-1" when null or empty; there is no trim, so
     * spaces count as content. A null contentType becomes "-1", but an empty one is kept.
     */
    public HashMap<String, Object> generateClickEventMap(String buttonLabel, String contentType) {
        HashMap<String, Object> clickMap = generatePlansDataMap(true);
        clickMap.putAll(generateGenericUserMap(null));
        clickMap.put(ANALYTIC_BUTTON_LABEL, buttonLabel == null || buttonLabel.length() <= 0 ? "-1" : buttonLabel);
        clickMap.put(CONTENT_NAME, MyRecoManager.getInstance().getContentTitle() != null && MyRecoManager.getInstance().getContentTitle().length() > 0 ? MyRecoManager.getInstance().getContentTitle() : "-1");
        clickMap.put(ANALYTIC_CONTENT_TYPE, contentType == null ? "-1" : contentType);
        clickMap.put(ANALYTIC_CONTENT_PARTNER_NAME, MyRecoManager.getInstance().getContentPartnerName() != null && MyRecoManager.getInstance().getContentPartnerName().length() > 0 ? MyRecoManager.getInstance().getContentPartnerName() : "-1");
        clickMap.put(ANALYTICS_TAB, MyRecoManager.getInstance().getTAB_NAME() != null && MyRecoManager.getInstance().getTAB_NAME().length() > 0 ? MyRecoManager.getInstance().getTAB_NAME() : "-1");
        clickMap.put(ANALYTIC_RAIL_NAME, MyRecoManager.getInstance().getCarouselTitle() != null && MyRecoManager.getInstance().getCarouselTitle().length() > 0 ? MyRecoManager.getInstance().getCarouselTitle() : "-1");
        return clickMap;
    }

    /**
     * signInMethod -1 omits the method, 1 gives "mobile", and any other value gives "email".
     * Platform, plus user_type for non-EVENTS_FOR_CLEVERTAP sources, is added only when no user
     * category is stored. source must not be null in that case.
     */
    public HashMap<String, Object> generateMapForSignInInit(String mobileNo, String source, int signInMethod) {
        HashMap<String, Object> loginMap = new HashMap<>();
        loginMap.put("mobile_number", mobileNo);
        if (signInMethod != -1)
            loginMap.put(ANALYTIC_SIGNIN_METHOD, signInMethod == 1 ? "mobile" : "email");
        if (getUserCategory() == -1) {
            if (source.equalsIgnoreCase(EVENTS_FOR_CLEVERTAP)) {
                loginMap.put("platform", getDeviceType());
            } else {
                loginMap.put("user_type", "Anonymous");
                loginMap.put("platform", getDevicePlatform());
            }
        }
        return loginMap;
    }

    /**
     * A stored category yields its user-type label. Without one, the target decides:
     * EVENTS_FOR_CLEVERTAP gets "Anonymous User" with getDeviceType, and any other target gets
     * "Anonymous" with getDevicePlatform.
     */
    public HashMap<String, Object> generateSignInClick(String screenName, String target) {
        HashMap<String, Object> map = new HashMap<>();
        if (getUserCategory() != -1)
            map.put("user_type", getUserLoginMode(getUserCategory()));
        else {
            if (target.equalsIgnoreCase(EVENTS_FOR_CLEVERTAP)) {
                map.put("user_type", "Anonymous User");
                map.put("platform", getDeviceType());
            } else {
                map.put("user_type", "Anonymous");
                map.put("platform", getDevicePlatform());
            }
        }
        return map;
    }

    /**
     * Sign-in success attributes for the event that carries mobile number, platform, subscription
     * flag and auto-renew status.
     */
    public HashMap<String, Object> generateSignInSuccessCleverTap(String screenName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(ANALYTIC_MOBILE_NUMBER, getUserMobileNumber());
        getOTTSmsIDAndUserTypeObject(map);
        map.put(ANALYTIC_PLATFORM, getDeviceType());
        map.put(ANALYTICS_SUBSCRIPTION_STATUS, getUserSubscriptionStatus());
        map.put(ANALYTICS_AR_STATUS, getUserARStatus());
        return map;
    }

    /**
     * Returns "true" only when a logged-in user with an id has at least one package, and "false"
     * otherwise. The result is text, not a boolean.
     */
    public String getUserSubscriptionStatus() {
        PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
        User user=null;
        if (preferenceManager!= null)
            user = preferenceManager.getLoggedUser();
        return (user != null && user.getUserId() != null && user.getUserId().toString().trim().length() > 0 && user.getPackages() != null && user.getPackages().size() > 0) ? "true" : "false";
    }

    /**
     * Plan map with start data, then the generic user map, then shared-context fields with "-1"
     * for blanks. Play duration is whole seconds by integer division: 90500 gives "90", and
     * positions from 0 to 999 give "0". A negative position gives "-1".
     */
    public HashMap<String, Object> generateVideoContentPlayMap(long videoDuration, String videoTitle, long currentPosition) {
        HashMap<String, Object> videoPlayed = generatePlansDataMap(true);
        videoPlayed.putAll(generateGenericUserMap(null));
        videoPlayed.put(ANALYTIC_BANNER_TITLE, MyRecoManager.getInstance().getContentTitle() != null && MyRecoManager.getInstance().getContentTitle().trim().length() > 0 ? MyRecoManager.getInstance().getContentTitle() : "-1");
        videoPlayed.put(ANALYTIC_ASSET_TITLE, videoTitle);
        videoPlayed.put(ANALYTIC_SERIES_NAME, getSeriesName() != null && getSeriesName().trim().length() > 0 ? getSeriesName() : "-1");
        videoPlayed.put(ANALYTIC_MEDIA_TYPE, getMediaType() != null && getMediaType().trim().length() > 0 ? getMediaType() : "-1");
        videoPlayed.put(ANALYTIC_GENRE, getGenre() != null && getGenre().trim().length() > 0 ? getGenre() : "-1");
        videoPlayed.put(ANALYTIC_CHANNEL_PARTNER, getPartnerName() != null && getPartnerName().trim().length() > 0 ? getPartnerName() : "-1");
        videoPlayed.put(ANALYTICS_AR_STATUS, getUserARStatus());
        videoPlayed.put(ANALYTIC_VIDEO_PLAY_DURATION, currentPosition > -1 ? currentPosition / 1000 + "" : "-1");
        // Episode and season numbers are added only when non-blank and not "-1". Otherwise the
        // keys are left out rather than set to "-1".
        if (getEpisodeSequenceNo() != null && getEpisodeSequenceNo().trim().length() > 0) {
            if (!getEpisodeSequenceNo().equalsIgnoreCase("-1")) {
                videoPlayed.put(ANALYTIC_EPISODE_NUMBER, getEpisodeSequenceNo());
            }
        }
        if (getSeasonSequenceNo() != null && getSeasonSequenceNo().trim().length() > 0) {
            if (!getSeasonSequenceNo().equalsIgnoreCase("-1")) {
                videoPlayed.put(ANALYTIC_SEASON_NUMBER, (getSeasonSequenceNo() != null && getSeasonSequenceNo().trim().length() > 0) ? getSeasonSequenceNo() : "-1");
            }
        }

        return videoPlayed;

    }

    /**
     * Same shape as generateVideoContentPlayMap, except play duration holds a percent, for example
     * 40 becomes "40%", and there is no auto-renew status.
     */
    public HashMap<String, Object> generateVideoContentPauseMap(long percentageWatched, String videoTitle) {
        HashMap<String, Object> videoPlayed = generatePlansDataMap(true);
        videoPlayed.putAll(generateGenericUserMap(null));
        videoPlayed.put(ANALYTIC_BANNER_TITLE, MyRecoManager.getInstance().getContentTitle() != null && MyRecoManager.getInstance().getContentTitle().trim().length() > 0 ? MyRecoManager.getInstance().getContentTitle() : "-1");
        videoPlayed.put(ANALYTIC_ASSET_TITLE, videoTitle);
        videoPlayed.put(ANALYTIC_SERIES_NAME, getSeriesName() != null && getSeriesName().trim().length() > 0 ? getSeriesName() : "-1");
        videoPlayed.put(ANALYTIC_MEDIA_TYPE, getMediaType() != null && getMediaType().trim().length() > 0 ? getMediaType() : "-1");
        videoPlayed.put(ANALYTIC_GENRE, getGenre() != null && getGenre().trim().length() > 0 ? getGenre() : "-1");
        videoPlayed.put(ANALYTIC_CHANNEL_PARTNER, getPartnerName() != null && getPartnerName().trim().length() > 0 ? getPartnerName() : "-1");
        videoPlayed.put(ANALYTIC_VIDEO_PLAY_DURATION, percentageWatched > -1 ? percentageWatched + "%" : "-1");
        if (getEpisodeSequenceNo() != null && getEpisodeSequenceNo().trim().length() > 0) {
            if (!getEpisodeSequenceNo().equalsIgnoreCase("-1")) {
                videoPlayed.put(ANALYTIC_EPISODE_NUMBER, getEpisodeSequenceNo());
            }
        }
        if (getSeasonSequenceNo() != null && getSeasonSequenceNo().trim().length() > 0) {
            if (!getSeasonSequenceNo().equalsIgnoreCase("-1")) {
                videoPlayed.put(ANALYTIC_SEASON_NUMBER, (getSeasonSequenceNo() != null && getSeasonSequenceNo().trim().length() > 0) ? getSeasonSequenceNo() : "-1");
            }
        }
        return videoPlayed;

    }

    /**
     * Favourite map taken entirely from shared context and MyRecoManager, except for the asset
     * title. The setters and the carousel title must be current before the call.
     */
    public HashMap<String, Object> generateFavouriteMap(String asset_title) {
        HashMap<String, Object> addedFavourite = new HashMap<>();
        String carouselTitle = MyRecoManager.getInstance().getCarouselTitle();
        addedFavourite.put(ANALYTIC_RAIL_NAME, carouselTitle != null && MyRecoManager.getInstance().getCarouselTitle().trim().length() > 0 ? MyRecoManager.getInstance().getCarouselTitle() : "-1");
        addedFavourite.put(ANALYTIC_HEADER_BUTTON, getHeaderButton() != null && getHeaderButton().trim().length() > 0 ? getHeaderButton() : "-1");
        addedFavourite.put(ANALYTIC_BANNER_TITLE, MyRecoManager.getInstance().getContentTitle() != null && MyRecoManager.getInstance().getContentTitle().trim().length() > 0 ? MyRecoManager.getInstance().getContentTitle() : "-1");
        // The asset title is stored as given, so null or blank is passed on unchanged.
        addedFavourite.put(ANALYTIC_ASSET_TITLE, asset_title);
        addedFavourite.put(ANALYTIC_SERIES_NAME, getSeriesName() != null && getSeriesName().trim().length() > 0 ? getSeriesName() : "-1");
        addedFavourite.put(ANALYTIC_MEDIA_TYPE, getMediaType() != null && getMediaType().trim().length() > 0 ? getMediaType() : "-1");
        addedFavourite.put(ANALYTIC_GENRE, getGenre() != null && getGenre().trim().length() > 0 ? getGenre() : "-1");
        addedFavourite.put(ANALYTIC_CHANNEL_PARTNER, getPartnerName() != null && getPartnerName().trim().length() > 0 ? getPartnerName() : "-1");
        if (getEpisodeSequenceNo() != null && getEpisodeSequenceNo().trim().length() > 0) {
            if (!getEpisodeSequenceNo().equalsIgnoreCase("-1")) {
                addedFavourite.put(ANALYTIC_EPISODE_NUMBER, getEpisodeSequenceNo());
            }
        }
        if (getSeasonSequenceNo() != null && getSeasonSequenceNo().trim().length() > 0) {
            if (!getSeasonSequenceNo().equalsIgnoreCase("-1")) {
                addedFavourite.put(ANALYTIC_SEASON_NUMBER, (getSeasonSequenceNo() != null && getSeasonSequenceNo().trim().length() > 0) ? getSeasonSequenceNo() : "-1");
            }
        }
        return addedFavourite;
    }

    /**
     * Overload with explicit values, stored without "-1" substitution. Only rail name, header
     * button and banner title still come from shared state; episode and season are skipped when
     * blank or "-1".
     */
    public HashMap<String, Object> generateFavouriteMap(String asset_title, String channel_partner, String media_type, String genre, String episode_number, String season_number, String series_name) {
        HashMap<String, Object> addedFavourite = new HashMap<>();
        addedFavourite.put(ANALYTIC_RAIL_NAME, MyRecoManager.getInstance().getCarouselTitle() != null && MyRecoManager.getInstance().getCarouselTitle().trim().length() > 0 ? MyRecoManager.getInstance().getCarouselTitle() : "-1");
        addedFavourite.put(ANALYTIC_HEADER_BUTTON, getHeaderButton() != null && getHeaderButton().trim().length() > 0 ? getHeaderButton() : "-1");
        addedFavourite.put(ANALYTIC_BANNER_TITLE, MyRecoManager.getInstance().getContentTitle() != null && MyRecoManager.getInstance().getContentTitle().trim().length() > 0 ? MyRecoManager.getInstance().getContentTitle() : "-1");
        addedFavourite.put(ANALYTIC_ASSET_TITLE, asset_title);
        addedFavourite.put(ANALYTIC_SERIES_NAME, series_name);
        addedFavourite.put(ANALYTIC_MEDIA_TYPE, media_type);
        addedFavourite.put(ANALYTIC_GENRE, genre);
        addedFavourite.put(ANALYTIC_CHANNEL_PARTNER, channel_partner);
        if (episode_number != null && episode_number.trim().length() > 0) {
            if (!episode_number.equalsIgnoreCase("-1")) {
                addedFavourite.put(ANALYTIC_EPISODE_NUMBER, episode_number);
            }
        }
        if (season_number != null && season_number.trim().length() > 0) {
            if (!season_number.equalsIgnoreCase("-1")) {
                addedFavourite.put(ANALYTIC_SEASON_NUMBER, (season_number != null && season_number.trim().length() > 0) ? season_number : "-1");
            }
        }

        return addedFavourite;
    }

    /**
     * Share map with the same shape and sources as the one-argument generateFavouriteMap.
     */
    public HashMap<String, Object> generateShareMap(String asset_title) {
        HashMap<String, Object> shareMap = new HashMap<>();
        String carouselTitle = MyRecoManager.getInstance().getCarouselTitle();
        shareMap.put(ANALYTIC_RAIL_NAME, carouselTitle != null && MyRecoManager.getInstance().getCarouselTitle().trim().length() > 0 ? MyRecoManager.getInstance().getCarouselTitle() : "-1");
        shareMap.put(ANALYTIC_HEADER_BUTTON, getHeaderButton() != null && getHeaderButton().trim().length() > 0 ? getHeaderButton() : "-1");
        shareMap.put(ANALYTIC_BANNER_TITLE, MyRecoManager.getInstance().getContentTitle() != null && MyRecoManager.getInstance().getContentTitle().trim().length() > 0 ? MyRecoManager.getInstance().getContentTitle() : "-1");
        shareMap.put(ANALYTIC_ASSET_TITLE, asset_title);
        shareMap.put(ANALYTIC_SERIES_NAME, getSeriesName() != null && getSeriesName().trim().length() > 0 ? getSeriesName() : "-1");
        shareMap.put(ANALYTIC_MEDIA_TYPE, getMediaType() != null && getMediaType().trim().length() > 0 ? getMediaType() : "-1");
        shareMap.put(ANALYTIC_GENRE, getGenre() != null && getGenre().trim().length() > 0 ? getGenre() : "-1");
        shareMap.put(ANALYTIC_CHANNEL_PARTNER, getPartnerName() != null && getPartnerName().trim().length() > 0 ? getPartnerName() : "-1");
        if (getEpisodeSequenceNo() != null && getEpisodeSequenceNo().trim().length() > 0) {
            if (!getEpisodeSequenceNo().equalsIgnoreCase("-1")) {
                shareMap.put(ANALYTIC_EPISODE_NUMBER, getEpisodeSequenceNo());
            }
        }
        if (getSeasonSequenceNo() != null && getSeasonSequenceNo().trim().length() > 0) {
            if (!getSeasonSequenceNo().equalsIgnoreCase("-1")) {
                shareMap.put(ANALYTIC_SEASON_NUMBER, (getSeasonSequenceNo() != null && getSeasonSequenceNo().trim().length() > 0) ? getSeasonSequenceNo() : "-1");
            }
        }
        return shareMap;
    }

    /**
     * Share map with explicit values, mirroring the seven-argument generateFavouriteMap.
     */
    public HashMap<String, Object> generateShareMap(String asset_title, String channel_partner, String media_type, String genre, String episode_number, String season_number, String series_name) {
        HashMap<String, Object> shareMap = new HashMap<>();
        shareMap.put(ANALYTIC_RAIL_NAME, MyRecoManager.getInstance().getCarouselTitle() != null && MyRecoManager.getInstance().getCarouselTitle().trim().length() > 0 ? MyRecoManager.getInstance().getCarouselTitle() : "-1");
        shareMap.put(ANALYTIC_HEADER_BUTTON, getHeaderButton() != null && getHeaderButton().trim().length() > 0 ? getHeaderButton() : "-1");
        shareMap.put(ANALYTIC_BANNER_TITLE, MyRecoManager.getInstance().getContentTitle() != null && MyRecoManager.getInstance().getContentTitle().trim().length() > 0 ? MyRecoManager.getInstance().getContentTitle() : "-1");
        shareMap.put(ANALYTIC_ASSET_TITLE, asset_title);
        shareMap.put(ANALYTIC_SERIES_NAME, series_name);
        shareMap.put(ANALYTIC_MEDIA_TYPE, media_type);
        shareMap.put(ANALYTIC_GENRE, genre);
        shareMap.put(ANALYTIC_CHANNEL_PARTNER, channel_partner);
        if (episode_number != null && episode_number.trim().length() > 0) {
            if (!episode_number.equalsIgnoreCase("-1")) {
                shareMap.put(ANALYTIC_EPISODE_NUMBER, episode_number);
            }
        }
        if (season_number != null && season_number.trim().length() > 0) {
            if (!season_number.equalsIgnoreCase("-1")) {
                shareMap.put(ANALYTIC_SEASON_NUMBER, (season_number != null && season_number.trim().length() > 0) ? season_number : "-1");
            }
        }

        return shareMap;
    }

    /**
     * The rail name is the top-menu name with "_banner" appended, so "movies" gives
     * "movies_banner". It stays "-1" until generateTopMenuCTA or setTopMenuName has run, and also
     * when the name is null. Series is fixed to "-1" and media type to "".
     */
    public HashMap<String, Object> generateCarouselClickedMap(String asset_title, String channel_partner, String redirection_link) {
        HashMap<String, Object> carouselMap = new HashMap<>();
        carouselMap.put(ANALYTIC_ASSET_TITLE, asset_title != null && asset_title.trim().length() > 0 ? asset_title : "-1");
        carouselMap.put(ANALYTIC_CHANNEL_PARTNER, channel_partner);
        carouselMap.put(ANALYTIC_HEADER_BUTTON, getHeaderButton() != null && getHeaderButton().trim().length() > 0 ? getHeaderButton() : "-1");
        carouselMap.put(ANALYTIC_BANNER_REDIRECTION, redirection_link);
        carouselMap.put(ANALYTIC_RAIL_NAME, getTopMenuName() != null && !getTopMenuName().equals("-1") ? getTopMenuName() + "_banner" : "-1");
        carouselMap.put(ANALYTIC_SERIES_NAME, "-1");
        carouselMap.put(ANALYTIC_MEDIA_TYPE, "");
        carouselMap.put(ANALYTIC_GENRE, getGenre() != null && getGenre().trim().length() > 0 ? getGenre() : "-1");
        if (getEpisodeSequenceNo() != null && getEpisodeSequenceNo().trim().length() > 0) {
            if (!getEpisodeSequenceNo().equalsIgnoreCase("-1")) {
                carouselMap.put(ANALYTIC_EPISODE_NUMBER, getEpisodeSequenceNo());
            }
        }
        if (getSeasonSequenceNo() != null && getSeasonSequenceNo().trim().length() > 0) {
            if (!getSeasonSequenceNo().equalsIgnoreCase("-1")) {
                carouselMap.put(ANALYTIC_SEASON_NUMBER, (getSeasonSequenceNo() != null && getSeasonSequenceNo().trim().length() > 0) ? getSeasonSequenceNo() : "-1");
            }
        }

        return carouselMap;
    }

    /**
     * Generic user map plus the language name and code, each left out when null.
     */
    public Map<String, Object> generateLanguageSelectedMap(String languageName, String languageCode) {
        HashMap<String, Object> langMap = new HashMap<>();
        langMap.putAll(generateGenericUserMap(null));
        if (languageName != null)
            langMap.put(ANALYTIC_LANGUAGE_NAME, languageName);
        if (languageCode != null)
            langMap.put(ANALYTIC_LANGUAGE_CODE, languageCode);
        return langMap;
    }

    /**
     * Children is stored as a Boolean object. Language is added only when includeLanguage is set
     * and getUserProfileLanguage returns non-blank text.
     */
    public HashMap<String, Object> generateProfileNameMap(boolean isChildren, boolean includeLanguage) {
        HashMap<String, Object> profileMap = new HashMap<>();
        String userProfileLanguage = getUserProfileLanguage();
        if (userProfileLanguage != null && userProfileLanguage.trim().length() > 0 && includeLanguage)
            profileMap.put(ANALYTIC_PROFILE_LANGUAGE, userProfileLanguage);
        profileMap.put(ANALYTIC_PROFILE_CHILDREN, isChildren);
        return profileMap;
    }

    /**
     * Children here is the text from checkUserProfileType ("-1", "false" or "true"), and the call
     * also refreshes isChildren.
     */
    public HashMap<String, Object> generateProfileNameWithLanguageMap(String language) {
        HashMap<String, Object> profileMap = new HashMap<>();
        profileMap.put(ANALYTIC_PROFILE_LANGUAGE, language);
        profileMap.put(ANALYTIC_PROFILE_CHILDREN, checkUserProfileType());
        return profileMap;
    }

    /**
     * One-entry map whose key and value are taken unchanged.
     */
    public HashMap<String, Object> generateSingleValueHashMap(String key, String value) {
        HashMap<String, Object> singleValueMap = new HashMap<>();
        singleValueMap.put(key, value);
        return singleValueMap;
    }

    /**
     * When the card's page attributes carry a non-blank network name, also stores it as the shared
     * partner name, so later playback, play and favourite maps report that partner. Content name
     * comes from the card's display title, with "-1" for a null card or blank title.
     */
    public HashMap<String, Object> generateStaticBannerClickMap(String banner_type, Card item) {
        if (item != null && item.getTarget() != null && item.getTarget().getPageAttributes() != null) {
            if (item.getTarget().getPageAttributes() != null && item.getTarget().getPageAttributes().getNetworkName() != null && item.getTarget().getPageAttributes().getNetworkName().trim().length() > 0)
                setPartnerName(item.getTarget().getPageAttributes().getNetworkName());
        }
        HashMap<String, Object> staticBannerMap = new HashMap<>();
        staticBannerMap.put(ANALYTICS_TAB, MyRecoManager.getInstance().getTAB_NAME());
        staticBannerMap.put(ANALYTIC_CONTENT_NAME, item != null && item.getDisplay() != null && item.getDisplay().getTitle() != null && item.getDisplay().getTitle().trim().length() > 0 ? item.getDisplay().getTitle() : "-1");
        staticBannerMap.put(ANALYTICS_CONTENT_TYPE, getContentType() != null && getContentType().trim().length() > 0 ? getContentType() : "-1");
        staticBannerMap.put(ANALYTIC_CHANNEL_PARTNER, item != null && item.getTarget() != null && item.getTarget().getPageAttributes() != null && item.getTarget().getPageAttributes() != null && item.getTarget().getPageAttributes().getNetworkName() != null && item.getTarget().getPageAttributes().getNetworkName().trim().length() > 0 ? item.getTarget().getPageAttributes().getNetworkName() : "-1");
        return staticBannerMap;
    }

    /**
     * Same partner side effect as generateStaticBannerClickMap. It adds the carousel title, or
     * "-1", and the header button.
     */
    public HashMap<String, Object> generateRailBannerClickMap(String carouselTitle, Card item) {
        if (item != null && item.getTarget() != null && item.getTarget().getPageAttributes() != null) {
            if (item.getTarget().getPageAttributes() != null && item.getTarget().getPageAttributes().getNetworkName() != null && item.getTarget().getPageAttributes().getNetworkName().trim().length() > 0)
                setPartnerName(item.getTarget().getPageAttributes().getNetworkName());
        }
        HashMap<String, Object> railBannerTrayMap = new HashMap<>();
        railBannerTrayMap.put(ANALYTIC_RAIL_NAME, carouselTitle != null && carouselTitle.trim().length() > 0 ? carouselTitle : "-1");
        railBannerTrayMap.put(ANALYTIC_CONTENT_NAME, item != null && item.getDisplay() != null && item.getDisplay().getTitle() != null && item.getDisplay().getTitle().trim().length() > 0 ? item.getDisplay().getTitle() : "-1");
        railBannerTrayMap.put(ANALYTIC_CHANNEL_PARTNER, item != null && item.getTarget() != null && item.getTarget().getPageAttributes() != null && item.getTarget().getPageAttributes() != null && item.getTarget().getPageAttributes().getNetworkName() != null && item.getTarget().getPageAttributes().getNetworkName().trim().length() > 0 ? item.getTarget().getPageAttributes().getNetworkName() : "-1");
        railBannerTrayMap.put(ANALYTIC_HEADER_BUTTON, getHeaderButton() != null && getHeaderButton().trim().length() > 0 ? getHeaderButton() : "-1");
        return railBannerTrayMap;
    }

    /**
     * Rail name and header button are stored raw. An untouched header button is therefore the
     * single space it starts as, not "-1".
     */
    public HashMap<String, Object> generateRailViewAllMap(int position, String carouselTitle, String target) {
        HashMap<String, Object> railViewAllMap = new HashMap<>();
        railViewAllMap.put(ANALYTIC_RAIL_NAME, carouselTitle);
        railViewAllMap.put(ANALYTIC_HEADER_BUTTON, getHeaderButton());
        return railViewAllMap;
    }

    /**
     * mediaType, contentName and screenSource must not be null. The label key follows the
     * generateFavCTA table, with blanks becoming "-1".
     */
    public HashMap<String, String> generateRecommendations(String screenSource, String contentName, String mediaType) {
        HashMap<String, String> map = new HashMap<>();
        getOTTSmsIDAndUserTypeString(map);
        map.put(ANALYTIC_MEDIA_TYPE, !mediaType.trim().isEmpty() ? mediaType : "-1");
        if (!mediaType.isEmpty() && (mediaType.equalsIgnoreCase("live") || mediaType.equalsIgnoreCase("epg")))
            map.put(ANALYTIC_LIVE_TV, contentName.trim().isEmpty() ? "-1" : contentName);
        else if (!mediaType.isEmpty() && mediaType.equalsIgnoreCase("catchup"))
            map.put(ANALYTIC_CATCH_UP, contentName.trim().isEmpty() ? "-1" : contentName);
        else if (!mediaType.isEmpty() && mediaType.equalsIgnoreCase("movie"))
            map.put(ANALYTIC_MOVIE, contentName.trim().isEmpty() ? "-1" : contentName);
        else if (!mediaType.isEmpty() && mediaType.equalsIgnoreCase("tvshowdetails") || mediaType.equalsIgnoreCase("tvshowepisode"))
            map.put(ANALYTIC_TV_SHOW, contentName.trim().isEmpty() ? "-1" : contentName);
        else if (!mediaType.isEmpty() && mediaType.equalsIgnoreCase("videos") || mediaType.equalsIgnoreCase("vod"))
            map.put(ANALYTIC_VIDEO, contentName.trim().isEmpty() ? "-1" : contentName);
        else
            map.put(mediaType, contentName.trim().isEmpty() ? "-1" : contentName);
        // Screen source goes under the lowercase source key.
        map.put(ANALYTIC_SCREEN_SOURCE, screenSource.trim().isEmpty() ? "-1" : screenSource);

        CustomLog.d("testtt", "rec: " + map);
        return map;
    }

    public String getContentId() {
        return CONTENT_ID;
    }

    /**
     * Stores the id that generateContenMapData reports; setters store any value, including null.
     */
    public void setContentID(String contentId) {
        this.CONTENT_ID = contentId;
    }

    public String getContentTitle() {
        return CONTENT_TITLE;
    }

    public void setContentTitle(String contentTitle) {
        this.CONTENT_TITLE = contentTitle;
    }

    public String getContentType() {
        return CONTENT_TYPE;
    }

    public void setContentType(String contentType) {
        this.CONTENT_TYPE = contentType;
    }

    public String getContentModel() {
        return CONTENT_MODEL;
    }

    public void setContentModel(String contentModel) {
        this.CONTENT_MODEL = contentModel;
    }

    /**
     * Returns SIGN_IN_SCREEN_SOURCE, which generateSignInSuccess overwrites with "player".
     */
    public String getSignInScreenCTA() {
        return SIGN_IN_SCREEN_SOURCE;
    }

    public void setSignInScreenCTA(String signInScreenCTA) {
        this.SIGN_IN_SCREEN_SOURCE = signInScreenCTA;
    }

    public String getSectionName() {
        return VIDEO_PLAY_CONTENT_SECTION_NAME;
    }

    public void setSectionName(String sectionName) {
        this.VIDEO_PLAY_CONTENT_SECTION_NAME = sectionName;
    }

    public String getAssetTitle() {
        return VIDEO_PLAY_CONTENT_ASSET_TITLE;
    }

    public void setAssetTitle(String assetTitle) {
        this.VIDEO_PLAY_CONTENT_ASSET_TITLE = assetTitle;
    }

    public String getMediaType() {
        return VIDEO_PLAY_CONTENT_MEDIA_TYPE;
    }

    public void setMediaType(String mediaType) {
        this.VIDEO_PLAY_CONTENT_MEDIA_TYPE = mediaType;
    }

    public String getFreeContent() {
        return VIDEO_PLAY_CONTENT_FREE_CONTENT;
    }

    public void setFreeContent(String freeContent) {
        this.VIDEO_PLAY_CONTENT_FREE_CONTENT = freeContent;
    }

    public String getPayType() {
        return VIDEO_PLAY_CONTENT_PAY_TYPE;
    }

    public void setPayType(String payType) {
        this.VIDEO_PLAY_CONTENT_PAY_TYPE = payType;
    }

    public String getPaidContent() {
        return VIDEO_PLAY_CONTENT_PAID_CONTENT;
    }

    public void setPaidContent(String paidContent) {
        this.VIDEO_PLAY_CONTENT_PAID_CONTENT = paidContent;
    }

    /**
     * Read by the favourite, share, carousel, rail and watchlist builders. The initial single
     * space is reported as "-1" wherever the value is trimmed.
     */
    public String getHeaderButton() {
        return VIDEO_PLAY_CONTENT_HEADER_BUTTON;
    }

    public void setHeaderButton(String headerButton) {
        this.VIDEO_PLAY_CONTENT_HEADER_BUTTON = headerButton;
    }

    public String getViewAll() {
        return VIDEO_PLAY_CONTENT_VIEW_ALL;
    }

    public void setViewAll(String viewAll) {
        this.VIDEO_PLAY_CONTENT_VIEW_ALL = viewAll;
    }

    public String getVideo() {
        return VIDEO;
    }

    public void setVideo(String video) {
        this.VIDEO = video;
    }

    public String getTvShow() {
        return TV_SHOW;
    }

    public void setTvShow(String tv_show) {
        this.TV_SHOW = tv_show;
    }

    public String getMovies() {
        return MOVIES;
    }

    public void setMovies(String movies) {
        this.MOVIES = movies;
    }

    public String getLiveTv() {
        return LIVE_TV;
    }

    public void setLiveTv(String liveTv) {
        this.LIVE_TV = liveTv;
    }

    public String getCatchUp() {
        return CATCH_UP;
    }

    public void setCatchUp(String catchUp) {
        this.CATCH_UP = catchUp;
    }

    /**
     * generateContentPlaybackHashMap reads this value unchanged, with no blank check.
     */
    public String getSource() {
        return SOURCE;
    }

    public void setSource(String source) {
        this.SOURCE = source;
    }

    public String getVIDEO_SCREEN_SOURCE() {
        return VIDEO_SCREEN_SOURCE;
    }

    public void setVIDEO_SCREEN_SOURCE(String VIDEO_SCREEN_SOURCE) {
        this.VIDEO_SCREEN_SOURCE = VIDEO_SCREEN_SOURCE;
    }

    public String getNavFrom() {
        return NAV_FROM;
    }

    public void setNavFrom(String navFrom) {
        this.NAV_FROM = navFrom;
    }

    public String getAction() {
        return ACTION;
    }

    public void setAction(String action) {
        this.ACTION = action;
    }

    /**
     * Feeds the carousel_name key of generateContentPlaybackHashMap, which writes "-1" when it is
     * blank.
     */
    public String getCOROUSAL_NAME() {
        return COROUSAL_NAME;
    }

    public void setCOROUSAL_NAME(String COROUSAL_NAME) {
        this.COROUSAL_NAME = COROUSAL_NAME;
    }

    public String getSearchQuery() {
        return SEARCH_QUERY;
    }

    public void setSearchQuery(String SEARCH_QUERY) {
        this.SEARCH_QUERY = SEARCH_QUERY;
    }

    public String getSearchSuggestions() {
        return SEARCH_SUGGESTIONS;
    }

    public void setSearchSuggestions(String SEARCH_SUGGESTIONS) {
        this.SEARCH_SUGGESTIONS = SEARCH_SUGGESTIONS;
    }

    public String getSearchSource() {
        return SEARCH_SOURCE;
    }

    public void setSearchSource(String SEARCH_SOURCE) {
        this.SEARCH_SOURCE = SEARCH_SOURCE;
    }

    public String getPlayerRecommendations() {
        return PLAYER_RECOMMENDATIONS;
    }

    public void setPlayerRecommendations(String playerRecommendations) {
        this.PLAYER_RECOMMENDATIONS = playerRecommendations;
    }

    public String getSeriesName() {
        return SERIES_NAME;
    }

    public void setSeriesName(String seriesName) {
        this.SERIES_NAME = seriesName;
    }

    /**
     * Besides this getter's callers, generateStaticBannerClickMap and generateRailBannerClickMap
     * also write this field through setPartnerName.
     */
    public String getPartnerName() {
        return PARTNER_NAME;
    }

    public void setPartnerName(String partnerName) {
        this.PARTNER_NAME = partnerName;
    }

    public String getFavorite() {
        return FAVORITE;
    }

    public void setFavorite(String favorite) {
        this.FAVORITE = favorite;
    }

    public String getPlayerControls() {
        return PLAYER_CONTROLS;
    }

    public void setPlayerControls(String playerControls) {
        this.PLAYER_CONTROLS = playerControls;
    }

    public String getBitrate() {
        return BITRATE;
    }

    public void setBitrate(String bitrate) {
        this.BITRATE = bitrate;
    }

    public String getSubtitle() {
        return SUBTITLE;
    }

    public void setSubtitle(String subtitle) {
        this.SUBTITLE = subtitle;
    }

    /**
     * Returns fixed text, so callers' blank checks always keep it.
     */
    public String getDevicePlatform() {
        return "Android";
    }

    public String getDeviceType() {
        return "Android";
    }

    /**
     * Always returns "", whatever content is current.
     */
    public String getContentPartnerName() {
        return "";
    }

    /**
     * Returns "true" only when a user with an id has packages and the first package's recurrence
     * status is "A" in any case; every other case returns "false".
     */
    public String getUserARStatus() {
        PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
        User user = null;
        if (preferenceManager!= null)
            user = preferenceManager.getLoggedUser();
        List<User.UserPackage> pakageList= null;
        Integer userId=null;
        if (user != null) {
            pakageList=user.getPackages();
            userId=user.getUserId();
        }
        if (userId != null && userId.toString().trim().length() > 0 && pakageList != null && !pakageList.isEmpty()) {
            if (pakageList.get(0).getRecurrenceStatus() != null && pakageList.get(0).getRecurrenceStatus().equalsIgnoreCase("A"))
                return "true";
        }
        return "false";
    }

    /**
     * Records the menu name through setTopMenuName for generateCarouselClickedMap, then writes the
     * tab ("-1" when null or blank) and the fixed panel value "top" onto the generic user map.
     */
    public HashMap<String, Object> generateTopMenuCTA(String menuCTA) {
        HashMap<String, Object> map = new HashMap<>();
        map = generateGenericUserMap(null);
        setTopMenuName(menuCTA);
        map.put(ANALYTICS_TAB, menuCTA == null || menuCTA.trim().isEmpty() ? "-1" : menuCTA);
        map.put(ANALYTIC_PANEL, "top");
        CustomLog.d("testtt", "map: " + map);
        return map;
    }

    public String getTopMenuName() {
        return topMenuName;
    }

    public void setTopMenuName(String topMenuName) {
        this.topMenuName = topMenuName;
    }

    /**
     * Returns the stored category, or -1 when there is no preference manager, user or category.
     */
    public int getUserCategory() {
        int userCategory = -1;
        PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
        User user = null;
        if (preferenceManager != null)
            user = preferenceManager.getLoggedUser();
        if (user != null && user.getUserCategory() != null)
            userCategory = user.getUserCategory();
        return userCategory;
    }

    /**
     * Returns the user's status from attributes, or "" when any step is missing, so the result is
     * never null.
     */
    public String getUserStatus() {
        String userStatus = "";
        PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
        User user = null;
        if (preferenceManager != null)
            user = preferenceManager.getLoggedUser();
        if (user != null && user.getAttributes() != null && user.getAttributes().getUserStatus() != null)
            userStatus = user.getAttributes().getUserStatus();
        return userStatus;
    }

    /**
     * "NA" unless a user with an id has a details entry matching the selected profile. The id is
     * rebuilt from the int, so a stored "07" is reported as "7".
     */
    public String getProfileId() {
        String profileId = "NA";
        User user = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser();
        if (user != null && user.getUserId() != null && user.getUserId().toString().trim().length() > 0) {
            if (user.getProfileParentalDetails() != null && user.getProfileParentalDetails().size() > 0) {
                String profile = getSelectedProfileId() != null && getSelectedProfileId().trim().length() > 0 ? getSelectedProfileId() : "-1";
                if (profile != null && !profile.equalsIgnoreCase("-1")) {
                    int selectedProfile = Integer.parseInt(getSelectedProfileId());
                    List<User.ProfileParentalDetails> details = user.getProfileParentalDetails();
                    for (int i = 0; i < details.size(); i++) {
                        if (details.get(i).getProfileId() == selectedProfile) {
                            profileId = String.valueOf(details.get(i).getProfileId());
                            break;
                        }
                    }
                }
            }
        }
        return profileId;
    }

    /**
     * "NA" unless a details entry matches the selected profile. The entry's name is returned as
     * stored, which can itself be null.
     */
    public String getProfileName() {
        String profileName = "NA";
        User user = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser();
        if (user != null && user.getUserId() != null && user.getUserId().toString().trim().length() > 0) {
            if (user.getProfileParentalDetails() != null && user.getProfileParentalDetails().size() > 0) {
                String profile = getSelectedProfileId() != null && getSelectedProfileId().trim().length() > 0 ? getSelectedProfileId() : "-1";
                if (profile != null && !profile.equalsIgnoreCase("-1")) {
                    int selectedProfile = Integer.parseInt(getSelectedProfileId());
                    List<User.ProfileParentalDetails> details = user.getProfileParentalDetails();
                    for (int i = 0; i < details.size(); i++) {
                        if (details.get(i).getProfileId() == selectedProfile) {
                            profileName = details.get(i).getName();
                            break;
                        }
                    }
                }
            }
        }
        return profileName;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    /**
     * Read by the play, pause, favourite, share, carousel and player builders, which skip the
     * value when it is blank or "-1".
     */
    public String getEpisodeSequenceNo() {
        return episodeSequenceNo;
    }

    public void setEpisodeSequenceNo(String episodeSequenceNo) {
        this.episodeSequenceNo = episodeSequenceNo;
    }

    public String getSeasonSequenceNo() {
        return seasonSequenceNo;
    }

    public void setSeasonSequenceNo(String seasonSequenceNo) {
        this.seasonSequenceNo = seasonSequenceNo;
    }

    /**
     * Raw selected profile id, parsed as an integer by the profile lookups.
     */
    public String getSelectedProfileId() {
        return selectedProfileId;
    }

    public void setSelectedProfileId(String selectedProfileId) {
        this.selectedProfileId = selectedProfileId;
    }

    /**
     * Action labels for share, watchlist and playback buttons.
     */
    public static final String share = "share";
    public static final String watchlist_added = "watchlist_added";
    public static final String watchlist_removed = "watchlist_removed";
    public static final String watch_now = "Watch Now";
    public static final String start_over = "start over";

    /**
     * Watchlist map. content_name goes under the asset_title key, and series, media type and genre
     * are stored unchanged. Episode and season are added only when non-blank and not "-1".
     */
    public HashMap<String, Object> generateWatchlistMap(String watchlist, String content_name, String channel_partner, String media_type, String genre, String episode_number, String season_number, String series_name) {
        HashMap<String, Object> wishlistMap = new HashMap<>();
        wishlistMap.put(ANALYTIC_RAIL_NAME, MyRecoManager.getInstance().getCarouselTitle() != null && MyRecoManager.getInstance().getCarouselTitle().trim().length() > 0 ? MyRecoManager.getInstance().getCarouselTitle() : "-1");
        wishlistMap.put(ANALYTIC_HEADER_BUTTON, getHeaderButton() != null && getHeaderButton().trim().length() > 0 ? getHeaderButton() : "-1");
        wishlistMap.put(ANALYTIC_BANNER_TITLE, MyRecoManager.getInstance().getContentTitle() != null && MyRecoManager.getInstance().getContentTitle().trim().length() > 0 ? MyRecoManager.getInstance().getContentTitle() : "-1");
        wishlistMap.put(ANALYTIC_ASSET_TITLE, content_name);
        wishlistMap.put(ANALYTIC_SERIES_NAME, series_name);
        wishlistMap.put(ANALYTIC_MEDIA_TYPE, media_type);
        wishlistMap.put(ANALYTIC_GENRE, genre);
        if (episode_number != null && episode_number.trim().length() > 0) {
            if (!episode_number.equalsIgnoreCase("-1")) {
                wishlistMap.put(ANALYTIC_EPISODE_NUMBER, episode_number);
            }
        }
        if (season_number != null && season_number.trim().length() > 0) {
            if (!season_number.equalsIgnoreCase("-1")) {
                wishlistMap.put(ANALYTIC_SEASON_NUMBER, season_number);
            }
        }

        return wishlistMap;

    }

    /**
     * The router's events, sent to the providers switched on in AnalyticsTracker.
     */
    public void trackEvent(String eventName, Map attributes) {
        // A null attribute map is replaced by an empty raw HashMap, so the tracker is never handed
        // null from here.
        analytics2.AnalyticsTracker.getInstance().logEventToProviders(eventName, attributes == null ? new HashMap() : attributes);
    }

    /**
     * Takes the same path as trackEvent, with no processing of its own.
     */
    public void trackPageContent(String eventName, Map attributes) {
        trackEvent(eventName, attributes);
    }

    /**
     * Delegates to trackEvent, so user attributes are logged as an ordinary event with the same
     * name and map.
     */
    public void trackUserAttributes(String eventName, Map attributes) {
        trackEvent(eventName, attributes);
    }

    /**
     * A banner click with the screen, banner and page it came from.
     */
    public void trackBannerClick(Object screenType, Object card, Object banner, Object source, String eventName, String pageName) {
        // String.valueOf turns a null screenType or pageName into the text "null", while a null
        // source leaves the source key out.
        HashMap<String, String> map = new HashMap<>();
        map.put("screen_type", String.valueOf(screenType));
        map.put("page_name", String.valueOf(pageName));
        if (source != null) {
            map.put("source", String.valueOf(source));
        }
        trackEvent(eventName, map);
    }

}
