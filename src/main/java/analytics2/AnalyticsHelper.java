package analytics2;

import android.content.Context;
import android.widget.Toast;

import com.evberen.ott.AppConfig;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.User;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds what the screens report about the content, page and user being viewed, and builds the
 * attribute maps that AnalyticsTracker sends. Setters overwrite the held value; each builder
 * returns a new map of the held values plus its arguments, so callers may add to it.
 */
public class AnalyticsHelper {

    // Event names.
    public static final String CARD_CLICK_EVENT = "card_click", CARD_CLICK_EVENT_NAME = CARD_CLICK_EVENT, cardClickEvent = CARD_CLICK_EVENT,
            CLICK_EVENT_NAME = "click_event", clickEvent = CLICK_EVENT_NAME, CONTENT_CLICK_EVENT = "content_click",
            contentEvent = "content_event", contentViewEvent = "content_view", DOWNLOAD_DELETE_EVENT = "download_delete",
            PAYMENT_INITIATED = "payment_initiated", PAYMENT_STATUS = "payment_status", SHARING_EVENT = "share",
            shareEventName = SHARING_EVENT, SUBSCRIPTION_FAILURE = "subscription_failure", SUBSCRIPTION_SUCCESS = "subscription_success",
            VIEW_ALL_EVENT = "view_all", appsFlyerClickEvent = "af_content_click", appsFlyerContentClickEvent = appsFlyerClickEvent,
            appsFlyerEventName = appsFlyerClickEvent, appsFlyerRailBannerEvent = "af_rail_banner_click", bannerClickEvent = "banner_click",
            bannerClickedEvent = bannerClickEvent, bannerEventName = bannerClickEvent, carouselClickEvent = "carousel_click",
            carouselSwipeEvent = "carousel_swipe", swipeEvent = carouselSwipeEvent, deviceActivationEvent = "device_activation",
            playerPageName = "player", railBannerAppsFlyerEvent = appsFlyerRailBannerEvent, railBannerClickedEvent = "rail_banner_click",
            railBannerEvent = railBannerClickedEvent, railClickEvent = "rail_click", searchFailureEvent = "search_failure",
            searchResultEvent = "search_result", searchSuccessEvent = "search_success", sortAppliedEvent = "sort_applied",
            sortedSearchEvent = "sorted_search", webPageEvent = "web_page";
    // Attribute keys and values.
    public static final String VIEW_TYPE = "view_type", errorKey = "error", excludedKey = "Mobile_Number", excludedExtraKey = "User_Name",
            menuNameKey = "menu_name", planStartDateKey = "plan_start_date", planEndDateKey = "plan_end_date", sortTypeKey = "sort_type",
            userAttributeKey = "user_attribute", userIdKey = "User_ID", screenLabel = "Signin", loginTypeValue = "login",
            registrationTypeValue = "registration";

    private static final String CONTENT_ID = "Content_ID", CONTENT_NAME = "Content_Name", CONTENT_TYPE = "Content_Type",
            MEDIA_CONTENT_TYPE = "Media_Content_Type", DURATION = "Content_Duration", GENRE = "Genre", FEATURING = "Featuring",
            PRODUCER = "Producer", STUDIOS = "Studios", SHOW_NAME = "TV_Show_Name", SEASON = "Season_Number", EPISODE = "Episode_Number",
            NETWORK = "Network_Name", PAY_TYPE = "Pay_Type", RAIL_NAME = "Rail_Name", RAIL_ID = "Rail_ID", TAB_ID = "Tab_ID",
            SOURCE = "Source", SOURCE_SCREEN = "Source_Screen", PAGE_NAME = "Page_Name", PAGE_TYPE = "Page_Type", SCREEN_NAME = "Screen_Name",
            PREVIOUS_SCREEN = "Previous_Screen", SECTION_NAME = "Section_name", TAB = "Tab", SUB_TAB = "Sub_Tab", ACTION = "Action",
            PLAYER_MODE = "Player_Mode", PROFILE_ID = "Profile_ID", LOGIN_METHOD = "Login_Method", PLAN_SOURCE = "Plan_Source",
            SITE_URL = "Site_URL", AD_TRACKING = "Ad_Tracking_Enabled", PLATFORM = "Platform", LANGUAGE = "Language", USER_TYPE = "User_Type";

    private static AnalyticsHelper instance;
    private final Map<String, String> values = new HashMap<>();

    public static AnalyticsHelper getInstance() {
        if (instance == null) {
            instance = new AnalyticsHelper();
        }
        return instance;
    }

    public static AnalyticsHelper getHelper() {
        return getInstance();
    }

    private void put(String key, Object value) {
        values.put(key, value == null ? AppConfig.DEFAULT_VALUE : String.valueOf(value));
    }

    private String get(String key) {
        String value = values.get(key);
        return value == null ? AppConfig.DEFAULT_VALUE : value;
    }

    /** The held values plus the given key/value pairs; a Card or Map among the values is expanded. */
    private HashMap params(Object... pairs) {
        HashMap map = new HashMap<>(values);
        map.remove(errorKey);
        map.put(PLATFORM, getPlatform());
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof Card) {
                map.putAll(cardValues((Card) value));
            } else if (value instanceof Map) {
                map.putAll((Map) value);
            } else if (value != null) {
                map.put(String.valueOf(pairs[i]), String.valueOf(value));
            }
        }
        return map;
    }

    private Map<String, String> cardValues(Card card) {
        Map<String, String> map = new HashMap<>();
        if (card.getDisplay() != null && card.getDisplay().getTitle() != null) {
            map.put(CONTENT_NAME, card.getDisplay().getTitle());
        }
        if (card.getTarget() != null && card.getTarget().getPath() != null) {
            map.put("Content_Path", card.getTarget().getPath());
            map.put(PAGE_TYPE, String.valueOf(card.getTarget().getPageType()));
        }
        if (card.getCardType() != null) {
            map.put("Card_Type", card.getCardType());
        }
        return map;
    }

    private User loggedUser() {
        Context context = OTTApplication.getCurrentContext();
        PreferenceManager preferenceManager = context == null ? null : SdkProvider.initPreferenceManager(context);
        return preferenceManager == null ? null : preferenceManager.getLoggedUser();
    }

    // Held values.
    public void setContentId(Object v) { put(CONTENT_ID, v); }
    public void setContentTitle(Object v) { put(CONTENT_NAME, v); }
    public void setContentName(Object v) { put(CONTENT_NAME, v); }
    public void setTitle(Object v) { put(CONTENT_NAME, v); }
    public void setCardTitle(Object v) { put(CONTENT_NAME, v); }
    public void setContentType(Object v) { put(CONTENT_TYPE, v); }
    public void setMediaContentType(Object v) { put(MEDIA_CONTENT_TYPE, v); }
    public void setContentDuration(Object v) { put(DURATION, v); }
    public void setDuration(Object v) { put(DURATION, v); }
    public void setGenre(Object v) { put(GENRE, v); }
    public void setGenreName(Object v) { put(GENRE, v); }
    public void setFeaturing(Object v) { put(FEATURING, v); }
    public void setProducer(Object v) { put(PRODUCER, v); }
    public void setStudios(Object v) { put(STUDIOS, v); }
    public void setTvShowName(Object v) { put(SHOW_NAME, v); }
    public void setShowName(Object v) { put(SHOW_NAME, v); }
    public void setSeasonSeqNo(Object v) { put(SEASON, v); }
    public void setSeasonNumber(Object v) { put(SEASON, v); }
    public void setEpisodeSeqNo(Object v) { put(EPISODE, v); }
    public void setEpisodeNumber(Object v) { put(EPISODE, v); }
    public void setNetworkName(Object v) { put(NETWORK, v); }
    public void setPayType(Object v) { put(PAY_TYPE, v); }
    public void setRailName(Object v) { put(RAIL_NAME, v); }
    public void setRailId(Object v) { put(RAIL_ID, v); }
    public void setSectionId(Object v) { put(RAIL_ID, v); }
    public void setPosition(Object v) { put("Content_Position", v); }
    public void setRailPosition(Object v) { put("Carousel_Position", v); }
    public void setPayTypeLabel(Object v) { put(PAY_TYPE, v); }
    public void setPremiumType(Object v) { put("Premium_Type", v); }
    public void setTabId(Object v) { put(TAB_ID, v); }
    public void setSource(Object v) { put(SOURCE, v); }
    public void setClickSource(Object v) { put(SOURCE, v); }
    public void setEventSource(Object v) { put(SOURCE, v); }
    public void setSourceRail(Object v) { put(SOURCE, v); }
    public void setSourceType(Object v) { put(SOURCE, v); }
    public void setSignInSource(Object v) { put(SOURCE, v); }
    public void setSigninSource(Object v) { put(SOURCE, v); }
    public void setSourceScreen(Object v) { put(SOURCE_SCREEN, v); }
    public void setSourcePage(Object v) { put(SOURCE_SCREEN, v); }
    public void setScreenSource(Object v) { put(SOURCE_SCREEN, v); }
    public void setPreviousPage(Object v) { put(PREVIOUS_SCREEN, v); }
    public void setPageName(Object v) { put(PAGE_NAME, v); }
    public void setCurrentPage(Object v) { put(PAGE_NAME, v); }
    public void setPageType(Object v) { put(PAGE_TYPE, v); }
    public void setSectionName(Object v) { put(SECTION_NAME, v); }
    public void setSelectedTab(Object v) { put(TAB, v); }
    public void setCurrentTab(Object v) { put(TAB, v); }
    public void setSelectedSubTab(Object v) { put(SUB_TAB, v); }
    public void setClickAction(Object v) { put(ACTION, v); }
    public void setPlayerMode(Object v) { put(PLAYER_MODE, v); }
    public void setPlayerViewMode(Object v) { put(PLAYER_MODE, v); }
    public void setProfileId(Object v) { put(PROFILE_ID, v); }
    public void setLoginMethod(Object v) { put(LOGIN_METHOD, v); }
    public void setLoginApiName(Object v) { put(LOGIN_METHOD, v); }
    public void logLoginMethod(Object v) { put(LOGIN_METHOD, v); }
    public void setPlanSource(Object v) { put(PLAN_SOURCE, v); }
    public void setSiteUrl(Object v) { put(SITE_URL, v); }
    public void setAdTrackingEnabled(Object v) { put(AD_TRACKING, v); }
    public void setCarouselType(Object v) { put("Carousel_Type", v); }
    public void setContentTypeInfo(Object v) { put(CONTENT_TYPE, v); }
    public void setDisplayName(Object v) { put("Display_Name", v); }
    public void setSeriesName(Object v) { put(SHOW_NAME, v); }
    public void setOriginName(Object v) { put(RAIL_NAME, v); }

    public void setScreenName(Object v) {
        if (values.containsKey(SCREEN_NAME)) {
            put(PREVIOUS_SCREEN, values.get(SCREEN_NAME));
        }
        put(SCREEN_NAME, v);
    }

    public void setCurrentScreen(Object v) { setScreenName(v); }

    /** The screen's name is held and a screen view is sent to the providers. */
    public void trackScreen(String screen) {
        setScreenName(screen);
        AnalyticsTracker.getInstance().logEventToProviders("screen_view", params(SCREEN_NAME, screen));
    }

    public void trackScreenView(String screen) { trackScreen(screen); }
    public void logScreenView(String screen) { trackScreen(screen); }
    public void trackPageView(String page) { trackScreen(page); }

    public void trackSection(String section) {
        setSectionName(section);
        AnalyticsTracker.getInstance().logEventToProviders("section_view", params(SECTION_NAME, section));
    }

    public void trackSectionView(String section) { trackSection(section); }

    public void trackCarouselClick(String source) {
        setClickSource(source);
        AnalyticsTracker.getInstance().logEventToProviders(carouselClickEvent, params());
    }

    public void logCarouselClick(String source) { trackCarouselClick(source); }

    /** Shows the favourite added/removed message. */
    public void showToast(String message) {
        Context context = OTTApplication.getCurrentContext();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void logUserMessage(String message) { showToast(message); }
    public void setFavouriteMessage(String message) { showToast(message); }

    /** Forgets the logged-out user's profile and login values. */
    public void setUserDetails(Object user) {
        values.remove(PROFILE_ID);
        values.remove(LOGIN_METHOD);
    }

    public void setUserData(Object user, boolean loggedIn) {
        if (!loggedIn) {
            setUserDetails(user);
        }
    }

    public String getContentId() { return get(CONTENT_ID); }
    public String getId() { return get(CONTENT_ID); }
    public String getContentName() { return get(CONTENT_NAME); }
    public String getContentType() { return get(CONTENT_TYPE); }
    public String getMediaContentType() { return get(MEDIA_CONTENT_TYPE); }
    public String getNetworkName() { return get(NETWORK); }
    public String getPageName() { return get(PAGE_NAME); }
    public String getScreenName() { return get(SCREEN_NAME); }
    public String getCurrentScreen() { return get(SCREEN_NAME); }
    public String getScreenType() { return get(PAGE_TYPE); }
    public String getPreviousScreen() { return get(PREVIOUS_SCREEN); }
    public String getSectionName() { return get(SECTION_NAME); }
    public String getSource() { return get(SOURCE); }
    public String getTrackingSource() { return get(SOURCE); }
    public String getSourceScreen() { return get(SOURCE_SCREEN); }
    public String getArStatus() { return get(AD_TRACKING); }
    public String getCurrentScreenName() { return get(SCREEN_NAME); }
    public String getScreenSection() { return get(SECTION_NAME); }
    public String getCarouselName() { return get(RAIL_NAME); }
    public String getCarouselPosition() { return get("Carousel_Position"); }
    public String getContentPosition() { return get("Content_Position"); }
    public String getTabName() { return get(TAB); }
    public String getFavouritesTabName() { return get(SUB_TAB); }
    public String getUserPlan() { return get(PAY_TYPE); }
    public String getPayType() { return get(PAY_TYPE); }
    public String getGenre() { return get(GENRE); }
    public String getTitle() { return get(CONTENT_NAME); }
    public String getShowName() { return get(SHOW_NAME); }
    public String getUserIdentifier() { return getUserId(); }
    public String getUserLanguage() { return getLanguage(); }
    public String getUserMobile() {
        User user = loggedUser();
        return user == null ? "" : user.getPhoneNumber();
    }
    public String getUserEmail() {
        User user = loggedUser();
        return user == null ? "" : user.getEmail();
    }
    /** The partners whose content the user subscribed to. */
    public String getUserPartner() {
        User user = loggedUser();
        return user == null ? "" : user.getSubscribedNetworks();
    }
    public String getUserCountry() {
        Context context = OTTApplication.getCurrentContext();
        PreferenceManager preferenceManager = context == null ? null : SdkProvider.initPreferenceManager(context);
        return preferenceManager == null || preferenceManager.getIpInfo() == null ? "" : preferenceManager.getIpInfo().getCountryCode();
    }
    public String getPlatform() { return "Android"; }
    public String getDeviceType() { return AppConfig.isTablet ? "tablet" : "mobile"; }

    public String getLanguage() {
        String language = java.util.Locale.getDefault().getDisplayLanguage();
        return language == null ? AppConfig.DEFAULT_VALUE : language;
    }

    public String getLanguageCode() { return java.util.Locale.getDefault().getLanguage(); }

    public String getUserId() {
        User user = loggedUser();
        return user == null || user.getUserId() == null ? AppConfig.DEFAULT_VALUE : String.valueOf(user.getUserId());
    }

    public String getUserIdForAnalytics() { return getUserId(); }
    public String getSmsId() { return getUserId(); }

    public String getProfileIdentifier() {
        User user = loggedUser();
        return user == null || user.getProfileId() == null ? get(PROFILE_ID) : String.valueOf(user.getProfileId());
    }

    public String getUserTypeKey() { return USER_TYPE; }

    public String getUserState() { return loggedUser() == null ? "guest" : "logged_in"; }
    public String getUserType() { return getUserState(); }
    public String getUserAttribute() { return getUserState(); }

    /** The user's type for the key, or "" when nothing is known. */
    public String getUserTypeValue(String key) {
        if (!USER_TYPE.equals(key)) {
            return "";
        }
        User user = loggedUser();
        return user == null || user.getUserCategory() == null ? "" : String.valueOf(user.getUserCategory());
    }

    public String getErrorDetails() { return get(errorKey); }

    // Maps of the held values, for a click or view of the current content.
    public HashMap buildAttributes() { return params(); }
    public HashMap buildContentClickParams() { return params(); }
    public HashMap getAdjustParams() { return params(); }
    public HashMap getAllAttributes() { return params(); }
    public HashMap getAnalyticsMap() { return params(); }
    public HashMap getAnalyticsParams() { return params(); }
    public HashMap getAttributes() { return params(); }
    public HashMap getCommonAttributes() { return params(); }
    public HashMap getCommonEventParams() { return params(); }
    public HashMap getCommonEventProperties() { return params(); }
    public HashMap getCommonProperties() { return params(); }
    public HashMap getContentAttributes() { return params(); }
    public HashMap getContentEventData() { return params(); }
    public HashMap getContentEventParams() { return params(); }
    public HashMap getContentParams() { return params(); }
    public HashMap getCurrentContentParams() { return params(); }
    public HashMap getDefaultAttributes() { return params(); }
    public HashMap getEventAttributes() { return params(); }
    public HashMap getEventParams() { return params(); }
    public HashMap getProperties() { return params(); }
    public HashMap getSessionProperties() { return params(); }

    public HashMap buildEmptyAttributes() { return new HashMap<>(); }

    // Maps of the held values with an extra value (a map, a flag or nothing).
    public HashMap getCommonParams(Object extra) { return params("extra", extra); }
    public HashMap getCommonProperties(Object extra) { return params("extra", extra); }
    public HashMap getScreenParams(Object extra) { return params("extra", extra); }
    public HashMap getBaseAttributes(Object extra) { return params("extra", extra); }
    public HashMap getFallbackAttributes(Object extra) { return params("extra", extra); }
    public HashMap getNews9Attributes(Object extra) { return params("extra", extra); }
    public HashMap buildParams(Object extra) { return params("extra", extra); }
    public HashMap buildSignUpMap(Object extra) { return params("extra", extra); }
    public HashMap getUserParams(Object extra, boolean kids) { return params("extra", extra, "Kids_Profile", kids); }
    public HashMap getUserProperties(Object extra, boolean kids) { return params("extra", extra, "Kids_Profile", kids); }
    public HashMap getBaseEventProperties(boolean kids, boolean withUser) { return params("Kids_Profile", kids); }

    /** The user's id, type and profile, merged into events by AnalyticsTracker. */
    public HashMap getUserAttributes(Object extra) {
        HashMap map = new HashMap<>();
        map.put(userIdKey, getUserId());
        map.put(USER_TYPE, getUserState());
        map.put(PROFILE_ID, getProfileIdentifier());
        if (extra instanceof Map) {
            map.putAll((Map) extra);
        }
        return map;
    }

    public HashMap getSessionAttributes(boolean withPlatform) {
        HashMap map = new HashMap<>();
        map.put(SCREEN_NAME, getScreenName());
        if (withPlatform) {
            map.put(PLATFORM, getPlatform());
        }
        return map;
    }

    // Maps for a click on a card, a banner or a rail (label: rail, section or event name).
    public HashMap buildAnalyticsData(Object label, Object card) { return params(RAIL_NAME, label, "card", card); }
    public HashMap buildAnalyticsMap(Object label, Object card) { return params(RAIL_NAME, label, "card", card); }
    public HashMap buildAttributes(Object label, Object card) { return params(RAIL_NAME, label, "card", card); }
    public HashMap buildBannerAttributes(Object label, Object card) { return params(SECTION_NAME, label, "card", card); }
    public HashMap buildCardAttributes(Object label, Object card) { return params(RAIL_NAME, label, "card", card); }
    public HashMap buildCardEventData(Object label, Object card) { return params(RAIL_NAME, label, "card", card); }
    public HashMap buildCardEventMap(Object label, Object card) { return params(RAIL_NAME, label, "card", card); }
    public HashMap buildCardEventParams(Object label, Object card) { return params(RAIL_NAME, label, "card", card); }
    public HashMap buildRailClickParams(Object label, Object card) { return params(RAIL_NAME, label, "card", card); }
    public HashMap buildContentParams(Object screen, Object card) { return params(SCREEN_NAME, screen, "card", card); }
    public HashMap buildEventData(Object screen, Object title, Object mediaType) {
        return params(SCREEN_NAME, screen, CONTENT_NAME, title, MEDIA_CONTENT_TYPE, mediaType);
    }
    public HashMap buildPlayerAttributes(Object contentId, Object genre, Object title, Object showName, Object payType, Object assetId, int watchedPercent) {
        return params(CONTENT_ID, contentId, GENRE, genre, CONTENT_NAME, title, SHOW_NAME, showName, PAY_TYPE, payType, "Asset_ID", assetId,
                "Watched_Percent", watchedPercent);
    }
    public HashMap getBannerParams(Object label, Object card) { return params(SECTION_NAME, label, "card", card); }
    public HashMap getCardClickParams(Object label, Object card) { return params(RAIL_NAME, label, "card", card); }
    public HashMap getCardEventParams(Object label, Object card) { return params(RAIL_NAME, label, "card", card); }
    public HashMap getCardEventProperties(Object label, Object card) { return params(RAIL_NAME, label, "card", card); }
    public HashMap getCardParams(Object label, Object card) { return params(RAIL_NAME, label, "card", card); }
    public HashMap getCardProperties(Object label, Object card) { return params(RAIL_NAME, label, "card", card); }
    public HashMap getContentAttributes(Object label, Object card) { return params(SOURCE, label, "card", card); }
    public HashMap buildEvent(Object action, Object extra) { return params(ACTION, action, "extra", extra); }
    public HashMap getClickEventParams(Object action, Object extra) { return params(ACTION, action, "extra", extra); }
    public HashMap getClickEventProperties(Object action, Object extra) { return params(ACTION, action, "extra", extra); }
    public HashMap getEventParams(Object action, Object extra) { return params(ACTION, action, "extra", extra); }
    public HashMap getEventProperties(Object action, Object extra) { return params(ACTION, action, "extra", extra); }
    public HashMap buildEventProperties(Object key, Object value) { return params(key, value); }
    public HashMap getEventParams(Object action) { return params(ACTION, action); }
    public HashMap buildEventAttributes(Object action) { return params(ACTION, action); }
    public HashMap withAction(Object action) { return params(ACTION, action); }
    public HashMap getRailEventValues(Object rail) { return params(RAIL_NAME, rail); }
    public HashMap getTabViewedParams(Object tab) { return params(TAB, tab); }
    public HashMap statusParams(Object status) { return params("Status", status); }
    public HashMap buildSourceAttributes(Object source) { return params(SOURCE, source); }
    public HashMap buildSourceParams(Object source) { return params(SOURCE, source); }
    public HashMap buildContentAttributes(Object title, Object id, Object path) {
        return params(CONTENT_NAME, title, CONTENT_ID, id, "Content_Path", path);
    }
    public HashMap getCarouselClickAttributes(Object id, Object packageType, Object target) {
        return params(CONTENT_ID, id, PAY_TYPE, packageType, "Target", target);
    }
    public HashMap getBannerClickAttributes(Object id, Object title, Object name, Object type, Object position, Object section,
                                            Object source, Object target) {
        return params(CONTENT_ID, id, CONTENT_NAME, title, "Banner_Name", name, CONTENT_TYPE, type, "Position", position,
                SECTION_NAME, section, SOURCE, source, "Target", target);
    }
    public HashMap buildSwipeAttributes(boolean forward, boolean auto) { return params("Swipe_Forward", forward, "Auto_Swipe", auto); }
    public HashMap getSwipeEventAttributes(boolean forward, boolean auto) { return params("Swipe_Forward", forward, "Auto_Swipe", auto); }

    public HashMap buildPageContentAttributes(Object section, Object screen, Object carousel, Object carouselPosition, Object plan,
                                              Object position, Object contentPosition, Object tab, Object path, Object extra) {
        return params(SECTION_NAME, section, SCREEN_NAME, screen, RAIL_NAME, carousel, "Carousel_Position", carouselPosition, PAY_TYPE, plan,
                "Position", position, "Content_Position", contentPosition, TAB, tab, "Content_Path", path, "extra", extra);
    }

    // Errors.
    public HashMap buildErrorAttributes(Object code, Object message) { put(errorKey, message); return params("Error_Code", code, errorKey, message); }
    public HashMap buildErrorParams(Object code, Object message) { return buildErrorAttributes(code, message); }
    public HashMap getErrorAttributes(Object code, Object message) { return buildErrorAttributes(code, message); }

    // Screens, sign-in, sign-up, profiles and languages.
    public HashMap buildScreenParams(Object event, Object screen) { return params(ACTION, event, SCREEN_NAME, screen); }
    public HashMap buildScreenParams(Object previous, Object current, Object type, Object name) {
        return params(PREVIOUS_SCREEN, previous, SCREEN_NAME, current, PAGE_TYPE, type, PAGE_NAME, name);
    }
    public HashMap buildLoginParams(Object identifier, Object screen, Object loginType, boolean success) {
        return params("Login_ID", identifier, SCREEN_NAME, screen, LOGIN_METHOD, loginType, "Success", success);
    }
    public HashMap buildLoginAttributes(Object identifier, Object screen, Object loginType, boolean success) {
        return buildLoginParams(identifier, screen, loginType, success);
    }
    public HashMap buildLoginAttributes(Object method, Object type, Object event, Object status, Object reason) {
        return params(LOGIN_METHOD, method, "Login_Type", type, ACTION, event, "Status", status, "Reason", reason);
    }
    public HashMap buildSignInParams(Object method, Object type, Object event, Object status, Object reason) {
        return buildLoginAttributes(method, type, event, status, reason);
    }
    public HashMap buildProfileAttributes(Object method, Object type, Object event, Object status, Object reason) {
        return buildLoginAttributes(method, type, event, status, reason);
    }
    public HashMap buildSignInSuccessAttributes(Object userId) { return params(userIdKey, userId, "Status", "success"); }
    public HashMap buildFailureAttributes(Object userId, Object reason) { return params(userIdKey, userId, "Status", "failure", "Reason", reason); }
    public HashMap buildRegistrationAttributes(Object userId, Object type) { return params(userIdKey, userId, "Registration_Type", type); }
    public HashMap buildProfileAttributes(boolean kids, boolean withUser) { return params("Kids_Profile", kids); }
    public HashMap getProfileParams(boolean kids, boolean withUser) { return params("Kids_Profile", kids); }
    public HashMap getProfileSelectParams(boolean kids, boolean withUser) { return params("Kids_Profile", kids); }
    public HashMap getActivationProperties(boolean fromScan, boolean success) { return params("From_Scan", fromScan, "Success", success); }
    public HashMap buildLanguageAttributes(Object languages) { return params(LANGUAGE, languages); }
    public HashMap formatLanguage(Object languages) { return params(LANGUAGE, languages); }
    public HashMap buildLanguageChangeAttributes(Object name, Object code) { return params(LANGUAGE, name, "Language_Code", code); }

    // Search.
    public HashMap buildSearchParams(Object query, Object category, Object subcategory, Object type) {
        return params("Search_Query", query, "Category", category, "Subcategory", subcategory, "Search_Type", type);
    }
    public HashMap getSearchAttributes(Object query, Object count, Object success, Object type) {
        return params("Search_Query", query, "Result_Count", count, "Success", success, "Search_Type", type);
    }
    public HashMap buildSearchResultParams(Object query, Object count, Object success) {
        return params("Search_Query", query, "Result_Count", count, "Success", success);
    }
    public HashMap getAdjustSearchAttributes(Object query, Object count, Object success) { return buildSearchResultParams(query, count, success); }
    public HashMap buildSortedSearchParams(Object query, Object count, Object sort, Object success, Object sorted) {
        return params("Search_Query", query, "Result_Count", count, sortTypeKey, sort, "Success", success, "Sorted", sorted);
    }
    public HashMap getSortedSearchAttributes(Object query, Object count, Object sort, Object success, Object sorted) {
        return buildSortedSearchParams(query, count, sort, success, sorted);
    }

    // Sharing and favourites.
    public HashMap buildShareEventParams(Object title, Object source, Object link) { return params(CONTENT_NAME, title, SOURCE, source, "Share_Link", link); }
    public HashMap getAppsFlyerShareParams(Object title, Object source, Object link) { return buildShareEventParams(title, source, link); }
    public HashMap buildShareCompletedParams(Object title, Object source, Object link, Object completed) {
        return params(CONTENT_NAME, title, SOURCE, source, "Share_Link", link, "Completed", completed);
    }
    public HashMap getAdjustShareParams(Object title, Object source, Object link, Object completed) {
        return buildShareCompletedParams(title, source, link, completed);
    }
    public HashMap buildFavouriteParams(Object screen, Object page, Object content, Object section, Object userId) {
        return params(SCREEN_NAME, screen, PAGE_NAME, page, CONTENT_NAME, content, SECTION_NAME, section, userIdKey, userId);
    }
    public HashMap getFavouriteEventProperties(Object page, Object content, Object value, Object network, Object type) {
        return params(PAGE_NAME, page, CONTENT_NAME, content, "Value", value, NETWORK, network, MEDIA_CONTENT_TYPE, type);
    }

    // Playback.
    public HashMap buildContentParams(Object name, Object type, Object id, Object language, Object platform, Object device,
                                      Object userId, Object position, Object duration, Object action) {
        return params(CONTENT_NAME, name, CONTENT_TYPE, type, CONTENT_ID, id, LANGUAGE, language, PLATFORM, platform,
                "Device_Type", device, userIdKey, userId, "Position", position, DURATION, duration, ACTION, action);
    }

    // Payments and subscriptions.
    public HashMap buildPaymentAttributes(Object success, Object price, Object plan) { return params("Success", success, "Price", price, "Plan_Name", plan); }
    public HashMap getSubscriptionEventParams(Object success, Object plan, Object price) { return params("Success", success, "Plan_Name", plan, "Price", price); }
    public HashMap getPaymentInitiatedParams(Object packId, Object price, Object gateway, Object currency) {
        return params("Pack_ID", packId, "Price", price, "Gateway", gateway, "Currency", currency);
    }
    public HashMap getPaymentStatusParams(Object packId, Object price, Object gateway, Object currency, Object success, Object response, Object code) {
        return params("Pack_ID", packId, "Price", price, "Gateway", gateway, "Currency", currency, "Success", success, "Response", response, "Code", code);
    }
    public HashMap getPurchaseFailureParams(Object reason, Object currency, Object plan, Object listPrice, Object price) {
        return params("Reason", reason, "Currency", currency, "Plan_Name", plan, "List_Price", listPrice, "Price", price);
    }
    public HashMap getPurchaseParams(Object orderId, Object coupon, Object currency, Object plan, Object planId, Object listPrice,
                                     Object basePrice, Object price, Object discount, Object tax, Object start, Object end,
                                     Object renewing, Object upgrade) {
        return params("Order_ID", orderId, "Coupon", coupon, "Currency", currency, "Plan_Name", plan, "Plan_ID", planId, "List_Price", listPrice,
                "Base_Price", basePrice, "Price", price, "Discount", discount, "Tax", tax, planStartDateKey, start, planEndDateKey, end,
                "Auto_Renewing", renewing, "Upgrade", upgrade);
    }
    public HashMap getSubscriptionFailureParams(Object packId, Object currency, Object price, Object listPrice, Object coupon,
                                                Object reason, Object upgrade, Object code) {
        return params("Pack_ID", packId, "Currency", currency, "Price", price, "List_Price", listPrice, "Coupon", coupon,
                "Reason", reason, "Upgrade", upgrade, "Code", code);
    }
    public HashMap getSubscriptionSuccessParams(Object packId, Object currency, Object price, Object listPrice, Object coupon,
                                                Object start, Object end, Object renewing, Object upgrade, Object orderId, Object plan) {
        return params("Pack_ID", packId, "Currency", currency, "Price", price, "List_Price", listPrice, "Coupon", coupon,
                planStartDateKey, start, planEndDateKey, end, "Auto_Renewing", renewing, "Upgrade", upgrade, "Order_ID", orderId, "Plan_Name", plan);
    }
}
