/*
 * Holds the string names used when recording analytics: event names and the property keys attached
 * to them, split into two groups, with the second group introduced by the comment above it. The
 * class has only static String fields and no methods, so callers read each value directly by field
 * name. One field is final; every other field is a non-final static that is read from this class
 * at run time.
 */
package com.evberen.ott.analytics;

public class AnalyticsConstants {

    /**
     * This is a final String set from a literal, so it is a compile-time constant and javac copies
     * "Link_Device" into each class that uses it. Changing the value therefore needs those classes
     * rebuilt before they see it.
     */
    public static final String ANALYTIC_ACTIVATE_TV_COMPLETED="Link_Device";

    /**
     * Unlike the constant above, this field and all the ones after it are not final. Their values
     * are looked up from this class when code runs rather than copied into callers.
     */
    public static String ANALYTIC_PLAYBACK_ERROR="Media_Error";

    /**
     * Event names here mostly join words with underscores. EVENTS_PAGE_VIEW uses a space instead,
     * and EVENTS_SKIP_INTRO starts in lower case, so check the value itself rather than the field
     * name before reusing one.
     */
    public static String EVENTS_LOG_OUT="Logout";
    public static String EVENTS_ADDED_TO_WATCHH_LIST="Added_to_Watchlist";
    public static String EVENTS_REMOVE_FROM_WATCHH_LIST="Removed_From_Watchlist";
    public static String EVENTS_CONTENT_CLICKED="Content_Clicked";
    public static String EVENTS_SKIP_INTRO="skip_Intro";
    public static String EVENTS_PAGE_VIEW="Page View";
    public static String EVENTS_SEARCHED="Searched";
    public static String EVENTS_WATCHED="Watched";
    public static String EVENTS_VIEW_PLANS="View_Plans";
    public static String EVENTS_LOGIN="Login";
    public static String EVENTS_SHARE="Share";
    public static String EVENTS_DELETE_DEVICE="Delete_Device";
    public static String EVENTS_CONTENT_DOWNLOAD="Download";

    /**
     * The three subscription events differ in form. "Subscription_Initiated" uses an underscore,
     * while the success and failure names use a space.
     */
    public static String EVENTS_INITIATED="Subscription_Initiated";
    public static String EVENTS_SUCCESS="Subscription Success";
    public static String EVENTS_FAILURE="Subscription Failure";


    /**
     * Property keys from here down to ANALYTICS_CC_ENABLED are mostly camelCase. A few use
     * snake_case (profile_name, user_name, user_id, profile_id, date_of_birth), and
     * ANALYTICS_CAST's value starts with a capital letter.
     */
    public static String ANALYTICS_PLAN_ID = "planID";
    public static String ANALYTICS_ORDER_ID = "orderId";
    public static String ANALYTICS_CONTENT_ID = "contentID";
    public static String ANALYTICS_CONTENT_TITLE = "contentTitle";
    public static String ANALYTICS_CONTENT_LANGUAGE = "contentLanguage";
    public static  String ANALYTICS_STREAM_PERCENTAGE = "streamPercentage";
    public static String ANALYTICS_CONTENT_DURATION = "contentDuration";

    public static String ANALYTICS_CONTENT_GENRE = "contentGenre";
    public static String ANALYTICS_SOURCE = "source";

    public static String ANALYTICS_PAYMENT_PROVIDER = "paymentProvider";
    public static String ANALYTICS_POSITION_IN_TRAY = "positionInTray";
    public static String ANALYTICS_TRAY_NAME = "trayName";
    public static String ANALYTICS_CONTENT_TYPE = "contentType";
    public static String ANALYTICS_PLAY_BACK_TYPE = "playbackType";
    public static String ANALYTICS_TIME_TO_FIRST_BYTE = "timeToFirstByte";
    public static String ANALYTICS_BITRATE = "bitrate";
    public static String ANALYTICS_NETWORK_TYPE = "networkType";
    public static String ANALYTICS_WATCHEDTIME = "watchedTime";
    public static String ANALYTICS_SHOW_NAME = "showName";
    public static String ANALYTICS_SEASON_NUMBER = "seasonNumber";
    public static String ANALYTICS_EPISODE_NUMBER = "episodeNumber";
    public static String ANALYTICS_TRANSACTION_ID = "transactionId";
    public static String ANALYTICS_TRANSACTION_AMOUNT = "transactionAmount";
    public static String ANALYTICS_PAYMENT_MODE = "paymentMode";

    public static String ANALYTICS_ACTUAL_PRICE = "actualPrice";
    public static String ANALYTICS_DISCOUNTED_PRICE = "discountedPrice";
    public static String ANALYTICS_PREVIOUS_PAGE = "previousPage";
    public static String ANALYTICS_CURRENT_PAGE = "currentPAge";
    public static String ANALYTICS_IS_FREE = "isFree";
    public static String ANALYTICS_VOD_TYPE = "vodType";
    public static String ANALYTICS_PLAN_START_DATE = "planStartDate";
    public static String ANALYTICS_PLAN_END_DATE = "planEndDate";
    public static String ANALYTICS_IS_CASTING = "isCasting";
    public static String ANALYTICS_IS_ACTIVE = "isActive";
    public static String ANALYTICS_PROFILE_NAME = "profile_name";
    public static String ANALYTICS_USER_NAME = "user_name";
    public static String ANALYTICS_IS_QR_CODE = "isQRCode";
    public static String ANALYTICS_IS_MANUAL_CODE = "isManualCode";
    public static String ANALYTICS_IS_REFERRED = "isReferred";
    /**
     * These two use the ATTRIBUTE_ prefix rather than ANALYTICS_, though they sit in the same
     * group and follow the same snake_case form as the two keys just above.
     */
    public static String ATTRIBUTE_USER_ID = "user_id";
    public static String ATTRIBUTE_PROFILE_ID = "profile_id";
    public static String ANALYTICS_IS_NEW_USER = "isNewUser";
    public static String ANALYTICS_IS_FOUND = "isFound";
    public static String ANALYTICS_SEARCH_STRING = "searchString";
    public static String ANALYTICS_FAILURE_REASON = "failureReason";
    public static String ANALYTICS_PAYMENT_METHOD = "paymentMethod";
    public static String ANALYTICS_IS_SUCCESSFULL = "isSuccessful";
    public static String ANALYTICS_OFFER_APPLIED = "offerApplied";
    public static String ANALYTICS_OFFER_CODE_SELECTED = "offerCodeSelected";
    public static String ANALYTICS_NAME = "name";
    /**
     * Three distinct strings name a birth date in this class: "date_of_birth" here, "dob" two
     * lines down, and "DOB" in the second group. They are not interchangeable.
     */
    public static String ANALYTICS_date_of_birth = "date_of_birth";
    public static String ANALYTICS_GENDER = "gender";
    public static String ANALYTICS_DOB = "dob";
    public static String ANALYTICS_LOGIN_STATUS = "loginStatus";
    /**
     * Unlike its camelCase neighbours, this value reads as a platform name rather than a property
     * key.
     */
    public static String DEVICE_PLATFORM = "Android";
    public static String ANALYTICS_TARY_TYPE = "trayType";
    public static String ANALYTICS_CAST = "Cast";
    public static String ANALYTICS_DIRECTOR_NAME = "directorName";
    public static String ANALYTICS_ACTOR_NAME = "actorName";
    public static String ANALYTICS_PAYMENT_PLAN = "paymentPlan";
    /**
     * The key here is "currency", whereas the second group's BR_PROPERTY_PLAN_CURRENCY uses
     * "planCurrency".
     */
    public static String ANALYTICS_PLAN_CURRENCY="currency";
    public static String ANALYTICS_OTP_CALLS="otpCalls";
    public static String ANALYTICS_DISPLAY_LANGUAGE="displayLanguage";
    public static String ANALYTICS_IS_AUTO_RENEWAL="isAutoRenewal";
    public static String ANALYTICS_CC_ENABLED="ccEnabled";

    //braze analytics
    public static String BR_EVENT_APP_LAUNCHED="App Launched";
    /**
     * Event names in this group mostly separate words with spaces. Several therefore differ from
     * their first-group counterparts only by separator, for example "Content Clicked" here against
     * "Content_Clicked" in EVENTS_CONTENT_CLICKED, and "View Plans" against "View_Plans". This
     * entry is the only one in the group with an underscore.
     */
    public static String BR_EVENT_APP_ONBOARDING = "App_Onboarding";
    public static String BR_EVENT_CONTENT_CLICKED="Content Clicked";
    public static String BR_EVENT_VIEW_PLANS="View Plans";
    public static String BR_EVENT_REGISTRATION_COMPLETED="Registration Completed";
    public static String BR_EVENT_SUBSCRIPTION_COMPLETED="Subscription Completed";
    public static String BR_EVENT_SUBSCRIPTION_COMPLETED_WITHOUT_COUPON="Subscription Completed Without Coupon";
    public static String BR_EVENT_SUBSCRIPTION_INITIATED="Subscription Initiated";
    public static String BR_EVENT_SUBSCRIPTION_FAILED="Subscription Failed";
    public static String BR_EVENT_CLICK_WATCH_ON_RENT="Click Watch on Rent";
    /**
     * Some names repeat the first group's exactly: "Watched", "Login" and "Searched" equal
     * EVENTS_WATCHED, EVENTS_LOGIN and EVENTS_SEARCHED. Comparing the string alone cannot tell
     * which group a value came from.
     */
    public static String BR_EVENT_WATCHED="Watched";
    public static String BR_EVENT_PLAY_STARTED="Play Started";
    public static String BR_EVENT_LOGIN="Login";
    public static String BR_EVENT_DEVICE_LINKED="Device Linked";
    public static String BR_EVENT_SEARCHED="Searched";
    public static String BR_EVENT_AD_STARTED="Ad Started";
    public static String BR_EVENT_BANNER_AD_CLICKED="Banner Ad Clicked";
    public static String BR_EVENT_LANGUAGE_UPDATED="Language Updated";
    public static String BR_EVENT_RETENTION_PROMPT_CLICKED="Retention Prompt Clicked";
    public static String BR_EVENT_SUBSCRIPTION_CANCELED="Subscription Canceled";

    public static String BR_PROPERTY_CONTENT_NAME="contentName";
    /**
     * Many property keys below share their exact string with a first-group key, among them
     * actualPrice, discountedPrice, paymentMode, isAutoRenewal, contentTitle, contentType,
     * contentGenre, contentLanguage, episodeNumber, vodType, paymentProvider, showName,
     * displayLanguage and isReferred.
     */
    public static String BR_PROPERTY_ACTUAL_PRICE ="actualPrice";
    public static String BR_PROPERTY_DISCOUNTED_PRICE="discountedPrice";
    public static String BR_PROPERTY_PAYMENT_MODE="paymentMode";
    public static String BR_PROPERTY_IS_AUTO_RENEWAl="isAutoRenewal";
    public static String BR_PROPERTY_KEYWORD_SEARCHED="keywordSearched";
    public static String BR_PROPERTY_PLATFORM="platform";
    public static String BR_PROPERTY_APP_VERSION="appVersion";
    public static String BR_PROPERTY_DEVICE_ID="deviceID";
    public static String BR_PROPERTY_DEVICE_MODEL="deviceModel";
    public static String BR_PROPERTY_DEVICE_MANUFACTURER="deviceManufacturer";
    /**
     * The TV device keys begin with a capital "TV", while the phone-side device keys just above
     * begin with a lower-case "device".
     */
    public static String BR_PROPERTY_TV_DEVICE_ID="TVDeviceId";
    public static String BR_PROPERTY_TV_DEVICE_MODEL="TVDeviceModel";
    public static String BR_PROPERTY_TV_DEVICE_MANUFACTURER="TVDeviceManufacturer";
    /**
     * "contentId" differs only in letter case from the first group's "contentID". String.equals is
     * case-sensitive, so the two are distinct keys.
     */
    public static String BR_PROPERTY_CONTENT_ID="contentId";
    public static String BR_PROPERTY_CONTENT_TITLE="contentTitle";
    public static String BR_PROPERTY_CONTENT_TYPE="contentType";
    public static String BR_PROPERTY_CONTENT_GENRE="contentGenre";
    public static String BR_PROPERTY_CONTENT_LANGUAGE="contentLanguage";
    public static String BR_PROPERTY_SHOW_SEASON="showSeason";
    public static String BR_PROPERTY_EPISODE_NUMBER="episodeNumber";
    public static String BR_PROPERTY_WATCH_PERCENTAGE="watchPercentage";
    public static String BR_PROPERTY_VOD_TYPE="vodType";
    public static String BR_PROPERTY_PAYMENT_PROVIDER="paymentProvider";
    public static String BR_PROPERTY_PAYMENT_FAILURE_REASON="paymentFailureReason";
    public static String BR_PROPERTY_USER_TYPE="userType";
    /**
     * The value keeps "SKU" in capitals at the start, unlike the camelCase "userSKU" and "oldSKU"
     * keys further down.
     */
    public static String BR_PROPERTY_SKU_NAME="SKUName";
    public static String BR_PROPERTY_MOBILE="mobile";
    public static String BR_PROPERTY_EMAIL="email";
    /**
     * GENDER and DOB are upper case here, while the first group uses "gender" and "dob". A
     * case-sensitive comparison treats each pair as different keys.
     */
    public static String BR_PROPERTY_GENDER="GENDER";
    public static String BR_PROPERTY_DOB="DOB";
    public static String BR_PROPERTY_REGISTRATION_TYPE="registrationType";
    public static String BR_PROPERTY_SUB_START_DATE="subStartDate";
    /**
     * The value "subEndDate" pairs with "subStartDate" above, even though this field name leaves
     * out the SUB part.
     */
    public static String BR_PROPERTY_END_DATE="subEndDate";
    public static String BR_PROPERTY_USER_SKU="userSKU";
    public static String BR_PROPERTY_OLD_SKU="oldSKU";
    public static String BR_PROPERTY_PAGE="page";
    public static String BR_PROPERTY_PLAN_LANGUAGE="planLanguage";
    public static String BR_PROPERTY_OFFER_CODE="offerCode";
    public static String BR_PROPERTY_PLAN_COUNTRY="planCountry";
    /**
     * The value "upgrade" is a bare word with no is prefix, unlike boolean-looking keys such as
     * "isReferred" and "isAutoRenewal".
     */
    public static String BR_PROPERTY_UPGRADE="upgrade";
    public static String BR_PROPERTY_SHOW_NAME="showName";
    public static String BR_PROPERTY_PLAN_DURATION="planDuration";
    public static String BR_PROPERTY_PLAN_CURRENCY="planCurrency";
    public static String BR_PROPERTY_DISPLAY_LANGUAGE="displayLanguage";
    public static String BR_PROPERTY_IS_REFERRED="isReferred";
    public static String BR_PROPERTY_REDEEM_CODE="redeemCode";
    public static String BR_PROPERTY_BANNER_NAME="bannerName";
    /**
     * The two banner keys belong with BR_EVENT_BANNER_AD_CLICKED by name. Nothing in this class
     * links a property key to an event, so which keys go with which event is decided wherever
     * these are used.
     */
    public static String BR_PROPERTY_BANNER_TYPE="bannerType";

}
