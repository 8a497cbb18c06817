/*
 * Holds event names and attribute keys as public static strings for analytics calls, with no
 * methods or other state. Several fields hold the same text under different names, and some keys
 * differ only in letter case, so the field a caller picks decides whether two entries in one
 * attribute map collide. None of the fields is final, so any code can reassign them at runtime and
 * every later reader sees the new text.
 */
package analytics2;

/**
 * Abstract and with only static members, so it cannot be instantiated directly; the fields are
 * read as AnalyticsKeys.name.
 */
public abstract class AnalyticsKeys {

    /**
     * Event names with spaces, passed to AnalyticsTracker2's track methods, reach Firebase with
     * underscores, so this one arrives as Play_Ended.
     */
    public static String playEndedEvent = "Play Ended";
    public static String contentTitleName = "contentTitle";
    /**
     * Lower-case d here, while contentIdLabel and contentIdKey hold contentID, so a map given both
     * carries two separate entries.
     */
    public static String contentIdValue = "contentId";
    public static String contentGenreName = "contentGenre";
    public static String contentTypeName = "contentType";
    /**
     * Same text as showNameLabel and showNameKey; putting more than one of them in one map keeps
     * only the last value.
     */
    public static String showNameAlt = "showName";
    public static String episodeNumberValue = "episodeNumber";
    public static String seasonNumber = "seasonNumber";
    public static String directorName = "directorName";
    public static String bitrate = "bitrate";
    public static String networkType = "networkType";
    /**
     * Snake case, unlike most keys here; the string itself is the reported key, so renaming the
     * field leaves reports unchanged but editing the text does not.
     */
    public static String playerType = "player_type";
    public static String previousSelection = "previous_selection";
    public static String currentSelection = "current_selection";
    public static String timeToFirstByte = "timeToFirstByte";
    public static String withCoupon = "withCoupon";
    public static String isQrCode = "isQRCode";
    public static String isManualCode = "isManualCode";
    public static String isSuccessful = "isSuccessful";
    public static String isCasting = "isCasting";
    public static String userCountry = "userCountry";
    public static String offerCode = "offerCode";
    public static String deviceManufacturer = "deviceManufacturer";
    public static String deviceModel = "deviceModel";
    public static String ccEnabled = "ccenabled";
    public static String ccDisabled = "ccdisabled";
    public static String streamPercentage = "streamPercentage";

    public static String viewPlansEvent = "View Plans";
    public static String planCurrency = "planCurrency";
    public static String platform = "platform";
    /**
     * All lower case, as are planamount, transactionid, registrationdate and totalitems, while
     * neighbouring keys use camel case; the exact spelling is what gets reported.
     */
    public static String planName = "planname";
    public static String planDuration = "planDuration";
    public static String planAmount = "planamount";
    public static String planCountry = "planCountry";
    public static String isAutoRenewal = "isAutoRenewal";
    public static String transactionId = "transactionid";
    public static String redeemCode = "redeemCode";
    public static String paymentProvider = "paymentProvider";
    public static String planBu = "planBU";
    public static String paymentMode = "paymentMode";

    public static String registrationDate = "registrationdate";

    public static String deviceId = "deviceID";

    public static String contentClickedEvent = "Content Clicked";
    /**
     * Equal to contentTitleName and contentTitleKey, so these three fields are interchangeable as
     * map keys.
     */
    public static String contentTitleLabel = "contentTitle";
    public static String contentIdLabel = "contentID";
    public static String contentGenreLabel = "contentGenre";
    public static String contentTypeLabel = "contentType";
    public static String contentDuration = "contentDuration";
    public static String contentLanguage = "contentLanguage";
    public static String isFreePreview = "isFreePreview";
    public static String showNameLabel = "showName";
    public static String showSeasonLabel = "showSeason";
    public static String episodeNumberLabel = "episodeNumber";
    /**
     * Same text as shareLabel.
     */
    public static String shareEvent = "Share";

    public static String appLaunchedEvent = "App Launched";
    /**
     * In AnalyticsTracker2's track methods each space becomes an underscore before Firebase sees
     * the name, giving First_Time_App_Launched.
     */
    public static String firstTimeAppLaunchedEvent = "First Time App Launched";
    public static String subscriptionCompletedEvent = "Subscription Completed";
    public static String subscriptionFailedEvent = "Subscription Failed";
    public static String searchedEvent = "Searched";
    public static String searchStringValue = "searchString";
    public static String searchItemPosition = "searchItemPosition";
    public static String isFoundFlag = "isFound";
    public static String totalItems = "totalitems";

    public static String androidPlatform = "Android";
    public static String actionLabel = "Action";
    public static String shareLabel = "Share";
    /**
     * Duplicates contentClickedEvent, while contentClickedKey spells it with an underscore instead
     * of a space.
     */
    public static String contentClickedLabel = "Content Clicked";
    public static String playEndedLabel = "Play Ended";
    public static String playStartedLabel = "Play Started";
    public static String pageLabel = "Page";
    public static String firstOpenEvent = "First Open";
    public static String loginEvent = "Login";


    public static String registrationCompletedEvent = "Registration Completed";
    public static String searchedKey = "searched";

    public static String playStartedEvent = "Play Started";





    /**
     * Capitalised snake-case keys such as this, User_Id and App_Version form a third naming style;
     * a key with no space passes through trackEventWithAttributes unchanged.
     */
    public static String profileIdKey = "Profile_Id";
    public static String profileNameKey = "Profile_Name";
    public static String trayType = "trayType";
    public static String tabName = "tabName";
    public static String collectionName = "collectionName";


    public static String isActive = "isActive";


    public static String containerName = "containerName";


    public static String positionInTray = "positionInTray";

    public static String isFree = "isFree";

    public static String playbackType = "playbackType";
    public static String appOnboardingEvent = "App_Onboarding";

    public static String sourceKey = "source";
    public static String searchStringKey = "searchString";
    public static String pageKey = "page";
    /**
     * Same text as isFoundFlag.
     */
    public static String isFound = "isFound";
    public static String dobKey = "dob";
    public static String nameKey = "name";

    public static String displayLanguage = "displayLanguage";
    public static String registrationType = "registrationType";
    public static String userType = "userType";

    public static String watchedKey = "Watched";
    public static String trayName = "trayName";
    /**
     * Same text as trayName.
     */
    public static String trayNameKey = "trayName";

    public static String discountedPrice = "discountedPrice";
    public static String actualPrice = "actualPrice";
    public static String keywordSearched = "keywordSearched";
    public static String watchedTime = "watchedTime";
    public static String mobile = "mobile";
    public static String email = "email";
    public static String dateOfBirthKey = "Date_Of_Birth";
    public static String genderKey = "Gender";
    public static String userIdKey = "User_Id";
    public static String userNameKey = "User_Name";
    public static String appVersion = "App_Version";
    /**
     * These key fields repeat the text of watchedTime, contentDuration, contentTitle and the other
     * content keys above under new names.
     */
    public static String watchedTimeKey = "watchedTime";
    public static String contentDurationKey = "contentDuration";
    public static String contentTitleKey = "contentTitle";
    public static String contentIdKey = "contentID";
    public static String contentGenreKey = "contentGenre";
    public static String contentTypeKey = "contentType";
    public static String showNameKey = "showName";
    public static String isFreeKey = "isFree";
    public static String showSeasonKey = "showSeason";
    public static String episodeNumberKey = "episodeNumber";

    public static String vodType = "vodType";
    /**
     * Underscore form, distinct from contentClickedEvent's Content Clicked, yet Firebase would
     * receive both as Content_Clicked if they passed through AnalyticsTracker2.
     */
    public static String contentClickedKey = "Content_Clicked";
    /**
     * Search, not Searched: searchedEvent, searchedKey and this field are three different strings.
     */
    public static String searchedName = "Search";
    // Events of the properties that cards and sessions carry, and of the user attributes.
    public static String COMMON_PROPERTIES = "Common_Properties", SESSION_PROPERTIES_KEY = "Session_Properties",
            CONTENT_DETAILS = "Content_Details", EVENT_USER_ATTRIBUTES = "User_Attributes";
    /**
     * Two keys declared on one line; each name gets its own string.
     */
    public static String USER_PARTNER = "userPartner", tvLogin = "tvLogin";
}
