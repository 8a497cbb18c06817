package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Configuration fields that are serialized to and from JSON,
 * mostly as strings, with their Gson names.
 */
public class Configs {
    @SerializedName("messageForNonLoggedinUserAddtofavourites")
    @Expose
    private String messageForNonLoggedinUserAddtofavourites;
    /**
     * Numeric settings in this class are held as text. Gson stores a JSON number 500 as "500" and
     * 500.0 as "500.0". Turning them back into numbers needs Integer.parseInt, which throws
     * NumberFormatException on null, "" or "500.0".
     */
    @SerializedName("minBitrateAllowed")
    @Expose
    private String minBitrateAllowed;
    @SerializedName("minDurationToShowUpnext")
    @Expose
    private String minDurationToShowUpnext;
    @SerializedName("mobileDefaultBannerUrl")
    @Expose
    private String mobileDefaultBannerUrl;
    @SerializedName("mobileMinMaxLimit")
    @Expose
    private String mobileMinMaxLimit;
    @SerializedName("mobileSubmenuCount")
    @Expose
    private String mobileSubmenuCount;
    @SerializedName("movieDetailsRecommendationText")
    @Expose
    private String movieDetailsRecommendationText;
    @SerializedName("moviePlayerRecommendationText")
    @Expose
    private String moviePlayerRecommendationText;
    @SerializedName("moviesMaxLimit")
    @Expose
    private String moviesMaxLimit;
    /**
     * Fields ending in Json are typed String, so Gson accepts them only when the value is a JSON
     * string, number or boolean. A nested object or array in its place fails the whole parse. A
     * string value must be parsed a second time before its contents can be used.
     */
    @SerializedName("multiLanguageJson")
    @Expose
    private String multiLanguageJson;
    @SerializedName("myPurchasesTargetPathMobiles")
    @Expose
    private String myPurchasesTargetPathMobiles;
    @SerializedName("myPurchasesTargetPathTv")
    @Expose
    private String myPurchasesTargetPathTv;
    @SerializedName("networkSwitchPopupMsg")
    @Expose
    private String networkSwitchPopupMsg;
    @SerializedName("nextVideoDisplayPercentage")
    @Expose
    private String nextVideoDisplayPercentage;
    @SerializedName("nextVideoDisplaySeconds")
    @Expose
    private String nextVideoDisplaySeconds;
    @SerializedName("nextVideoDisplayType")
    @Expose
    private String nextVideoDisplayType;
    @SerializedName("noPlanButtonText")
    @Expose
    private String noPlanButtonText;
    @SerializedName("noPlanMessageDescription")
    @Expose
    private String noPlanMessageDescription;
    @SerializedName("noPlanMessageText")
    @Expose
    private String noPlanMessageText;
    @SerializedName("noPlansPageData")
    @Expose
    private String noPlansPageData;
    @SerializedName("noRecordedData")
    @Expose
    private String noRecordedData;
    @SerializedName("numberOfStreamsToPrefetch")
    @Expose
    private String numberOfStreamsToPrefetch;
    @SerializedName("offlineContentExpiryTagInHours")
    @Expose
    private String offlineContentExpiryTagInHours;
    /**
     * This expiry is in days, while the one above it is in hours. Mixing the two takes a factor of
     * 24, so "7" days equals 168 hours.
     */
    @SerializedName("offlineDownloadExpiryDays")
    @Expose
    private String offlineDownloadExpiryDays;
    @SerializedName("offlineDownloadsLimit")
    @Expose
    private String offlineDownloadsLimit;
    @SerializedName("offlineDownloadsParams")
    @Expose
    private String offlineDownloadsParams;
    @SerializedName("orangeSmsCode")
    @Expose
    private String orangeSmsCode;
    @SerializedName("orangeSmsText")
    @Expose
    private String orangeSmsText;
    /**
     * The minimum and maximum are separate strings. Nothing here checks that either one is
     * numeric, or that otpMinLength is not above otpMaxLength.
     */
    @SerializedName("otpMaxLength")
    @Expose
    private String otpMaxLength;
    @SerializedName("otpMinLength")
    @Expose
    private String otpMinLength;
    @SerializedName("otpSource")
    @Expose
    private String otpSource;
    @SerializedName("packageFreeTrailDescription")
    @Expose
    private String packageFreeTrailDescription;
    @SerializedName("packageOtpMandatory")
    @Expose
    private String packageOtpMandatory;
    @SerializedName("packageProceedToSignup")
    @Expose
    private String packageProceedToSignup;
    @SerializedName("packagePromotionMessage")
    @Expose
    private String packagePromotionMessage;
    @SerializedName("packagename")
    @Expose
    private String packagename;
    @SerializedName("packagesMaxLimit")
    @Expose
    private String packagesMaxLimit;
    @SerializedName("packagesPageDisplayFeatures")
    @Expose
    private String packagesPageDisplayFeatures;
    @SerializedName("packagesPageDisplayFeaturesTvsWeb")
    @Expose
    private String packagesPageDisplayFeaturesTvsWeb;
    @SerializedName("pageRowCount")
    @Expose
    private String pageRowCount;
    @SerializedName("params")
    @Expose
    private String params;
    @SerializedName("parentalControlMessageTv")
    @Expose
    private String parentalControlMessageTv;
    @SerializedName("parentalControlPinLength")
    @Expose
    private String parentalControlPinLength;
    @SerializedName("parentalControlPopupMessage")
    @Expose
    private String parentalControlPopupMessage;
    @SerializedName("passcodeJson")
    @Expose
    private String passcodeJson;
    @SerializedName("passcodeUrl")
    @Expose
    private String passcodeUrl;
    @SerializedName("passwordPageTitle")
    @Expose
    private String passwordPageTitle;
    /**
     * This pattern, like the mobile one, is held as plain text and is not compiled while the
     * object is built. An empty or null value is stored as it is.
     */
    @SerializedName("passwordRegEx")
    @Expose
    private String passwordRegEx;
    @SerializedName("payPerViewMoviesMaxLimit")
    @Expose
    private String payPerViewMoviesMaxLimit;
    @SerializedName("paymentTimeout")
    @Expose
    private String paymentTimeout;
    @SerializedName("paymentUpgradeCancelMessage")
    @Expose
    private String paymentUpgradeCancelMessage;
    @SerializedName("paymentmessages")
    @Expose
    private String paymentmessages;
    @SerializedName("paymentsimageurl")
    @Expose
    private String paymentsimageurl;
    @SerializedName("paymentsimageversion")
    @Expose
    private String paymentsimageversion;
    @SerializedName("pendingInAppReTryFailureMessage1")
    @Expose
    private String pendingInAppReTryFailureMessage1;
    @SerializedName("pendingInAppReTryFailureMessage2")
    @Expose
    private String pendingInAppReTryFailureMessage2;
    @SerializedName("pendingInAppReTrySuccessfulMessage")
    @Expose
    private String pendingInAppReTrySuccessfulMessage;
    @SerializedName("pinValidationMessage")
    @Expose
    private String pinValidationMessage;
    @SerializedName("playLastChannelOnLaunch")
    @Expose
    private String playLastChannelOnLaunch;
    @SerializedName("playLastChannelOnLaunchDevices")
    @Expose
    private String playLastChannelOnLaunchDevices;
    @SerializedName("playStoreLink")
    @Expose
    private String playStoreLink;
    /**
     * This is the only primitive field. Gson never writes null into a primitive, so a missing key
     * or a JSON null leaves it false. Gson accepts true/false, or a string read with
     * Boolean.parseBoolean: "TRUE" gives true and "yes" gives false. A JSON number here makes
     * deserialization of the whole object fail.
     */
    @SerializedName("playerCacheControl")
    @Expose
    private boolean playerCacheControl;
    @SerializedName("playerInfo")
    @Expose
    private String playerInfo;
    @SerializedName("playerLiveMenuOptionTv")
    @Expose
    private String playerLiveMenuOptionTv;
    @SerializedName("playerSubscriptionPopupJson")
    @Expose
    private String playerSubscriptionPopupJson;
    @SerializedName("playerSubtitleStyle")
    @Expose
    private String playerSubtitleStyle;
    @SerializedName("pnData")
    @Expose
    private String pnData;
    /**
     * The unit is carried only by the name. Read as milliseconds, "30000" is 30 seconds.
     * Integer.parseInt handles values up to "2147483647", and anything longer needs
     * Long.parseLong.
     */
    @SerializedName("pollIntervalInMillis")
    @Expose
    private String pollIntervalInMillis;
    @SerializedName("popularSectionCodes")
    @Expose
    private String popularSectionCodes;
    @SerializedName("previewEndMsg")
    @Expose
    private String previewEndMsg;
    @SerializedName("pricePointDisclaimer")
    @Expose
    private String pricePointDisclaimer;
    /**
     * The zone name and the offset are independent strings. Nothing in this class keeps them
     * consistent with each other.
     */
    @SerializedName("primaryTimeZone")
    @Expose
    private String primaryTimeZone;
    @SerializedName("primaryTimeZoneOffset")
    @Expose
    private String primaryTimeZoneOffset;
    @SerializedName("primePendingNudgeInfo")
    @Expose
    private String primePendingNudgeInfo;
    @SerializedName("primePlansActivateUrl")
    @Expose
    private String primePlansActivateUrl;
    @SerializedName("privacyPolicyPageUrl")
    @Expose
    private String privacyPolicyPageUrl;
    /**
     * Here the field name and the key are the same snake-case text. The annotation still decides
     * the key, so renaming the field alone does not change what JSON it binds to.
     */
    @SerializedName("rating_screen_json")
    @Expose
    private String rating_screen_json;
    @SerializedName("recordFormUpgradeControl")
    @Expose
    private String recordFormUpgradeControl;
    @SerializedName("recordStatusRecorded")
    @Expose
    private String recordStatusRecorded;
    @SerializedName("recordStatusRecording")
    @Expose
    private String recordStatusRecording;
    @SerializedName("recordStatusScheduled")
    @Expose
    private String recordStatusScheduled;
    @SerializedName("redeemVoucher")
    @Expose
    private String redeemVoucher;
    @SerializedName("redeemVoucherLink")
    @Expose
    private String redeemVoucherLink;
    @SerializedName("remoteChannelNavigation")
    @Expose
    private String remoteChannelNavigation;
    @SerializedName("resendOtpLimit")
    @Expose
    private String resendOtpLimit;
    @SerializedName("restaurantsDataList")
    @Expose
    private String restaurantsDataList;
    @SerializedName("rewindRestrictionMessage")
    @Expose
    private String rewindRestrictionMessage;
    @SerializedName("rokuGuideChannelImagePath")
    @Expose
    private String rokuGuideChannelImagePath;
    @SerializedName("rokuHmnNetworkIds")
    @Expose
    private String rokuHmnNetworkIds;
    @SerializedName("rokuPaymentCancelInfoMessage")
    @Expose
    private String rokuPaymentCancelInfoMessage;
    @SerializedName("rokuPaymentUnsubscribeMessage")
    @Expose
    private String rokuPaymentUnsubscribeMessage;
    @SerializedName("rokuPaymentUpgradeMessage")
    @Expose
    private String rokuPaymentUpgradeMessage;
    @SerializedName("rpayLiveId")
    @Expose
    private String rpayLiveId;
    @SerializedName("rpayTestId")
    @Expose
    private String rpayTestId;
    @SerializedName("sabotMenus")
    @Expose
    private String sabotMenus;
    @SerializedName("salesTaxText")
    @Expose
    private String salesTaxText;
    @SerializedName("savedCardsImagePath")
    @Expose
    private String savedCardsImagePath;
    @SerializedName("searchReplaceString")
    @Expose
    private String searchReplaceString;
    @SerializedName("searchSortMenus")
    @Expose
    private String searchSortMenus;
    @SerializedName("searchStaticMenus")
    @Expose
    private String searchStaticMenus;
    @SerializedName("searchStaticMenusTv")
    @Expose
    private String searchStaticMenusTv;
    /**
     * This is the only boxed number. It stays null when the key is absent or null, so unboxing it
     * to int throws NullPointerException. Gson reads both 12 and "12" as 12, but 12.5 or "abc"
     * makes the whole parse fail.
     */
    @SerializedName("sectionPageCount")
    @Expose
    private Integer sectionPageCount;
    @SerializedName("sectionsToBeRefreshed")
    @Expose
    private String sectionsToBeRefreshed;
    @SerializedName("settingMenuOptionTv")
    @Expose
    private String settingMenuOptionTv;
    @SerializedName("settingsDeviceManagement")
    @Expose
    private String settingsDeviceManagement;
    @SerializedName("shofolioButtonsInfo")
    @Expose
    private String shofolioButtonsInfo;
    @SerializedName("showAvailablecontent")
    @Expose
    private String showAvailablecontent;
    @SerializedName("showBannerPartnerIcon")
    @Expose
    private String showBannerPartnerIcon;
    @SerializedName("showBannerTitle")
    @Expose
    private String showBannerTitle;
    @SerializedName("showBanners")
    @Expose
    private String showBanners;
    @SerializedName("showCancelPackage")
    @Expose
    private String showCancelPackage;
    @SerializedName("showChannelRecommendationText")
    @Expose
    private String showChannelRecommendationText;
    @SerializedName("showCountryDropdown")
    @Expose
    private String showCountryDropdown;
    @SerializedName("showCrashcoursePacks")
    @Expose
    private String showCrashcoursePacks;
    @SerializedName("showCtAppInbox")
    @Expose
    private String showCtAppInbox;
    @SerializedName("showDaysAgoOption")
    @Expose
    private String showDaysAgoOption;
    @SerializedName("showDealCityAndroid")
    @Expose
    private String showDealCityAndroid;
    @SerializedName("showEpgRecommendationText")
    @Expose
    private String showEpgRecommendationText;
    @SerializedName("showFaqPageAmazon")
    @Expose
    private String showFaqPageAmazon;
    @SerializedName("showGuideDayshiftShortcuts")
    @Expose
    private String showGuideDayshiftShortcuts;
    @SerializedName("showInAppReviewPopUp")
    @Expose
    private String showInAppReviewPopUp;
    @SerializedName("showInAppTimeIntervalDays")
    @Expose
    private String showInAppTimeIntervalDays;
    @SerializedName("showMovieRecommendationText")
    @Expose
    private String showMovieRecommendationText;
    @SerializedName("showOrderSummaryChkBox")
    @Expose
    private String showOrderSummaryChkBox;
    /**
     * Switches like this one are strings, not booleans. A JSON true arrives as "true".
     * Boolean.parseBoolean ignores case and treats every other text as false, so "1" or "Y" read
     * that way means off.
     */
    @SerializedName("showPackages")
    @Expose
    private String showPackages;
    @SerializedName("showPackagesInTvs")
    @Expose
    private String showPackagesInTvs;
    @SerializedName("showRedeemVoucher")
    @Expose
    private String showRedeemVoucher;
    @SerializedName("showSigninCountriesList")
    @Expose
    private String showSigninCountriesList;
    @SerializedName("showSignup")
    @Expose
    private String showSignup;
    @SerializedName("showSonicDealcityAndroid")
    @Expose
    private String showSonicDealcityAndroid;
    @SerializedName("showStreamBitRate")
    @Expose
    private String showStreamBitRate;
    @SerializedName("showViewsCountOption")
    @Expose
    private String showViewsCountOption;
    @SerializedName("showWatermark")
    @Expose
    private String showWatermark;
    @SerializedName("showWebseriesRecommendationText")
    @Expose
    private String showWebseriesRecommendationText;
    @SerializedName("showpreviewthumbnails")
    @Expose
    private String showpreviewthumbnails;
    @SerializedName("sideMenuPages")
    @Expose
    private String sideMenuPages;
    @SerializedName("signinOtpMandatory")
    @Expose
    private String signinOtpMandatory;
    @SerializedName("signinPageInfo")
    @Expose
    private String signinPageInfo;
    @SerializedName("signinTitle")
    @Expose
    private String signinTitle;
    @SerializedName("signinWithCodePageData")
    @Expose
    private String signinWithCodePageData;
    @SerializedName("signupFreeTrailDescription")
    @Expose
    private String signupFreeTrailDescription;
    @SerializedName("signupFreeTrailDescriptionAmazon")
    @Expose
    private String signupFreeTrailDescriptionAmazon;
    @SerializedName("signupHmnAddonPromotion")
    @Expose
    private String signupHmnAddonPromotion;
    @SerializedName("signupInfoData")
    @Expose
    private String signupInfoData;
    @SerializedName("signupOtpMandatory")
    @Expose
    private String signupOtpMandatory;
    @SerializedName("signupPackagePromotion")
    @Expose
    private String signupPackagePromotion;
    @SerializedName("signupTitle")
    @Expose
    private String signupTitle;
    @SerializedName("siteURL")
    @Expose
    private String siteURL;
    @SerializedName("splashimageurl")
    @Expose
    private String splashimageurl;
    @SerializedName("startOverTextMessage")
    @Expose
    private String startOverTextMessage;
    @SerializedName("staticPagePaths")
    @Expose
    private String staticPagePaths;
    @SerializedName("streamErrMsg1Eng")
    @Expose
    private String streamErrMsg1Eng;
    @SerializedName("streamErrMsg1Pot")
    @Expose
    private String streamErrMsg1Pot;
    @SerializedName("streamErrMsg2Eng")
    @Expose
    private String streamErrMsg2Eng;
    @SerializedName("streamErrMsg2Pot")
    @Expose
    private String streamErrMsg2Pot;
    @SerializedName("streamInactiveButtonText")
    @Expose
    private String streamInactiveButtonText;
    @SerializedName("streamInactiveMessage")
    @Expose
    private String streamInactiveMessage;
    @SerializedName("streamInactivePopupDuration")
    @Expose
    private String streamInactivePopupDuration;
    @SerializedName("streamOtpMandatory")
    @Expose
    private String streamOtpMandatory;
    @SerializedName("stripeKey")
    @Expose
    private String stripeKey;
    @SerializedName("subscriptionUrl")
    @Expose
    private String subscriptionUrl;
    @SerializedName("supportAppleLogin")
    @Expose
    private String supportAppleLogin;
    @SerializedName("supportAppsFlyer")
    @Expose
    private String supportAppsFlyer;
    @SerializedName("supportBannerAds")
    @Expose
    private String supportBannerAds;
    @SerializedName("supportBannerPreview")
    @Expose
    private String supportBannerPreview;
    @SerializedName("supportBranchIo")
    @Expose
    private String supportBranchIo;
    @SerializedName("supportCatchupTv")
    @Expose
    private String supportCatchupTv;
    @SerializedName("supportChromecast")
    @Expose
    private String supportChromecast;
    @SerializedName("supportCleverTap")
    @Expose
    private String supportCleverTap;
    @SerializedName("supportCoachScreen")
    @Expose
    private String supportCoachScreen;
    @SerializedName("supportCpPopup")
    @Expose
    private String supportCpPopup;
    @SerializedName("supportDayNightTheme")
    @Expose
    private String supportDayNightTheme;
    @SerializedName("supportFirebase")
    @Expose
    private String supportFirebase;
    @SerializedName("supportGamNativeAds")
    @Expose
    private String supportGamNativeAds;
    @SerializedName("supportGoogleLogin")
    @Expose
    private String supportGoogleLogin;
    @SerializedName("supportInterstitialAds")
    @Expose
    private String supportInterstitialAds;
    @SerializedName("supportLivetv")
    @Expose
    private String supportLivetv;
    @SerializedName("supportLivetvEpg")
    @Expose
    private String supportLivetvEpg;
    @SerializedName("supportLocalAds")
    @Expose
    private String supportLocalAds;
    @SerializedName("supportMoengage")
    @Expose
    private String supportMoengage;
    @SerializedName("supportMovies")
    @Expose
    private String supportMovies;
    @SerializedName("supportMultipleDisplayLanguages")
    @Expose
    private String supportMultipleDisplayLanguages;
    @SerializedName("supportMyreco")
    @Expose
    private String supportMyreco;
    @SerializedName("supportNativeAds")
    @Expose
    private String supportNativeAds;
    @SerializedName("supportPayPerViewMovies")
    @Expose
    private String supportPayPerViewMovies;
    @SerializedName("supportTvshows")
    @Expose
    private String supportTvshows;
    @SerializedName("supportVideoAds")
    @Expose
    private String supportVideoAds;
    @SerializedName("supportVideos")
    @Expose
    private String supportVideos;
    @SerializedName("supportedVideoAnalytics")
    @Expose
    private String supportedVideoAnalytics;
    @SerializedName("swagUploadSupport")
    @Expose
    private String swagUploadSupport;
    @SerializedName("takeAtestButtonText")
    @Expose
    private String takeAtestButtonText;
    @SerializedName("taxMessage")
    @Expose
    private String taxMessage;
    @SerializedName("tenantCode")
    @Expose
    private String tenantCode;
    @SerializedName("tenantLogo")
    @Expose
    private String tenantLogo;
    @SerializedName("tenantName")
    @Expose
    private String tenantName;
    @SerializedName("tenantSchema")
    @Expose
    private String tenantSchema;
    @SerializedName("termsConditionsPageUrl")
    @Expose
    private String termsConditionsPageUrl;
    @SerializedName("themeColoursList")
    @Expose
    private String themeColoursList;
    @SerializedName("tobaccoadSupport")
    @Expose
    private String tobaccoadSupport;
    @SerializedName("toolbarlottie")
    @Expose
    private String toolbarlottie;
    @SerializedName("tvAccountPlans")
    @Expose
    private String tvAccountPlans;
    @SerializedName("tvBuyMessage")
    @Expose
    private String tvBuyMessage;
    @SerializedName("tvDefaultBannerUrl")
    @Expose
    private String tvDefaultBannerUrl;
    @SerializedName("tvPlayerPathOnLaunch")
    @Expose
    private String tvPlayerPathOnLaunch;
    @SerializedName("tvguide")
    @Expose
    private String tvguide;
    @SerializedName("tvguideContentLoadForMobiles")
    @Expose
    private String tvguideContentLoadForMobiles;
    @SerializedName("tvguideContentLoadForTvdevices")
    @Expose
    private String tvguideContentLoadForTvdevices;
    @SerializedName("tvguideFilters")
    @Expose
    private String tvguideFilters;
    @SerializedName("tvguideProgramsDuration")
    @Expose
    private String tvguideProgramsDuration;
    @SerializedName("tvshowDetailsRecommendationText")
    @Expose
    private String tvshowDetailsRecommendationText;
    @SerializedName("tvshowPlayerRecommendationText")
    @Expose
    private String tvshowPlayerRecommendationText;
    @SerializedName("tvshowsTotalEpisodesMaxLimit")
    @Expose
    private String tvshowsTotalEpisodesMaxLimit;
    @SerializedName("unCheckBoxerrorMsgEng")
    @Expose
    private String unCheckBoxerrorMsgEng;
    @SerializedName("unCheckBoxerrorMsgPot")
    @Expose
    private String unCheckBoxerrorMsgPot;
    @SerializedName("updateCardDetails")
    @Expose
    private String updateCardDetails;
    @SerializedName("useFallbackSoftwareDecoder")
    @Expose
    private String useFallbackSoftwareDecoder;
    @SerializedName("useNewGuideAndroid")
    @Expose
    private String useNewGuideAndroid;
    @SerializedName("useNewGuideFiretv")
    @Expose
    private String useNewGuideFiretv;
    @SerializedName("userAlreadyExistErrorMessageForAmazon")
    @Expose
    private String userAlreadyExistErrorMessageForAmazon;
    @SerializedName("userChoiceBillingGateway")
    @Expose
    private String userChoiceBillingGateway;
    /**
     * The key is all lower case while the field is camel case, and only this annotation ties them.
     * The field can be renamed freely, but the key string must keep this exact spelling.
     */
    @SerializedName("userdefaultselectedgenreslist")
    @Expose
    private String userDefaultSelectedGenresList;
    @SerializedName("uspPageImageMobileUrl")
    @Expose
    private String uspPageImageMobileUrl;
    @SerializedName("uspPageImageUrl")
    @Expose
    private String uspPageImageUrl;
    @SerializedName("uspPageNewImageUrl")
    @Expose
    private String uspPageNewImageUrl;
    /**
     * JSON escaping is undone before the value lands here, so a JSON value "^\\d{10}$" arrives as
     * ^\d{10}$. Deserialization does not check that the text is a valid expression. A malformed
     * one only shows up as a PatternSyntaxException when it is passed to Pattern.compile.
     */
    @SerializedName("validMobileRegex")
    @Expose
    private String validMobileRegex;
    /**
     * The key spells "Signup" and the field spells "SignUp". Gson matches keys case-sensitively,
     * so changing the case of the key string stops this value from being read.
     */
    @SerializedName("verifyCaptchaOnSignupPage")
    @Expose
    private String verifyCaptchaOnSignUpPage;
    @SerializedName("videoQualitySettings")
    @Expose
    private String videoQualitySettings;
    @SerializedName("videoQualitySettingsAndroidDefault")
    @Expose
    private String videoQualitySettingsAndroidDefault;
    @SerializedName("videosMaxLimit")
    @Expose
    private String videosMaxLimit;
    @SerializedName("virtualtourDataList")
    @Expose
    private String virtualtourDataList;
    @SerializedName("vodSdkEnabled")
    @Expose
    private String vodSdkEnabled;
    @SerializedName("voucherCodeParams")
    @Expose
    private String voucherCodeParams;
    @SerializedName("watchHistoryTargetPath")
    @Expose
    private String watchHistoryTargetPath;
    @SerializedName("watchlistLoginErrorMessage")
    @Expose
    private String watchlistLoginErrorMessage;
}
