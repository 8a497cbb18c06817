package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Serialized configuration fields, each mapped to a JSON key for Gson.
 */
public class Configs {

@SerializedName("ForgotPasswordHeadings")
@Expose
private String ForgotPasswordHeadings;

@SerializedName("ForgotPasswordOtpHeadings")
@Expose
private String ForgotPasswordOtpHeadings;

/**
 * The key starts lowercase while the field starts uppercase. Key matching is case-sensitive, so a
 * response sending "VerifyCaptchaOnAddCard" would leave this field null.
 */
@SerializedName("verifyCaptchaOnAddCard")
@Expose
private String VerifyCaptchaOnAddCard;

@SerializedName("verifyCaptchaOnUpdateCard")
@Expose
private String VerifyCaptchaOnUpdateCard;

@SerializedName("aboutUsPageUrl")
@Expose
private String aboutUsPageUrl;

@SerializedName("accountUrl")
@Expose
private String accountUrl;

@SerializedName("activeScreensTitleFromPlayer")
@Expose
private String activeScreensTitleFromPlayer;

@SerializedName("activeScreensTitleFromSettings")
@Expose
private String activeScreensTitleFromSettings;

@SerializedName("adVmapId")
@Expose
private String adVmapId;

@SerializedName("allowPaymentCoupons")
@Expose
private String allowPaymentCoupons;

/**
 * Any list under this key must arrive as one JSON string. A JSON array here makes Gson throw
 * JsonSyntaxException, which fails the whole Configs parse, not just this field.
 */
@SerializedName("allowedCountriesList")
@Expose
private String allowedCountriesList;

@SerializedName("allowedMaxHdStreamBitrate")
@Expose
private String allowedMaxHdStreamBitrate;

@SerializedName("allowedMaxStreamBitrate")
@Expose
private String allowedMaxStreamBitrate;

@SerializedName("allowedPendingInAppReTryDuration")
@Expose
private String allowedPendingInAppReTryDuration;

@SerializedName("allowedStreamInactiveDuration")
@Expose
private String allowedStreamInactiveDuration;

@SerializedName("alternativeSiteUrl")
@Expose
private String alternativeSiteUrl;

@SerializedName("amazonLoginShowMobileUi")
@Expose
private String amazonLoginShowMobileUi;

@SerializedName("amazonPaymentCancelInfoMessage")
@Expose
private String amazonPaymentCancelInfoMessage;

@SerializedName("amazonPaymentUnsubscribeMessage")
@Expose
private String amazonPaymentUnsubscribeMessage;

@SerializedName("amazonPaymentUpgradeMessage")
@Expose
private String amazonPaymentUpgradeMessage;

@SerializedName("amazonSubscriptionUpgradeMsg")
@Expose
private String amazonSubscriptionUpgradeMsg;

@SerializedName("androidBuyMessage")
@Expose
private String androidBuyMessage;

@SerializedName("androidSettingsRedirectionUrl")
@Expose
private String androidSettingsRedirectionUrl;

@SerializedName("androidSignupRedirectionUrl")
@Expose
private String androidSignupRedirectionUrl;

@SerializedName("androidUpgradeMessage")
@Expose
private String androidUpgradeMessage;

@SerializedName("androidtvBuyMessage")
@Expose
private String androidtvBuyMessage;

@SerializedName("androidtvNoPlanMessageDescription")
@Expose
private String androidtvNoPlanMessageDescription;

@SerializedName("androidtvNoPlanMessageText")
@Expose
private String androidtvNoPlanMessageText;

@SerializedName("apiFailedErrorMessage")
@Expose
private String apiFailedErrorMessage;

@SerializedName("appConfigurationErrorMessage")
@Expose
private String appConfigurationErrorMessage;

@SerializedName("appOpenAdUnit")
@Expose
private String appOpenAdUnit;

/**
 * This size limit is text. It holds whatever the server sent, with no unit or range checked here.
 */
@SerializedName("attachmentMaxSize")
@Expose
private String attachmentMaxSize;

@SerializedName("attachmentSupportFormat")
@Expose
private String attachmentSupportFormat;

@SerializedName("attractionsDataList")
@Expose
private String attractionsDataList;

/**
 * Counts, durations and limits are held as text. A JSON number such as 5 is read as "5" and 2.5 as
 * "2.5". Integer.parseInt on a missing value (null) throws NumberFormatException, so numeric use
 * needs a null check and a fallback.
 */
@SerializedName("backupStreamDelaySecs")
@Expose
private String backupStreamDelaySecs;

@SerializedName("bannerAdUnitIdAndroid")
@Expose
private String bannerAdUnitIdAndroid;

@SerializedName("bannerAdUnitIdPlayerAndroid")
@Expose
private String bannerAdUnitIdPlayerAndroid;

@SerializedName("bannerAspectRatio")
@Expose
private String bannerAspectRatio;

/**
 * This key and "bannersautoscrolltime" differ only in case and are filled independently. Either
 * one, both or neither may be set. Gson refuses a class that declares two fields with the same
 * serialized name, so they cannot be merged by giving both the same key.
 */
@SerializedName("bannersAutoScrollTime")
@Expose
private String bannersAutoScrollTime;

@SerializedName("bannersAutoScrollTimer")
@Expose
private String bannersAutoScrollTimer;

@SerializedName("bannersTvguidePage")
@Expose
private String bannersTvguidePage;

/**
 * This is the all-lowercase twin of "bannersAutoScrollTime". A value arriving under one key never
 * populates the other.
 */
@SerializedName("bannersautoscrolltime")
@Expose
private String bannersautoscrolltime;

@SerializedName("basicPlanButtonText")
@Expose
private String basicPlanButtonText;

@SerializedName("basicPlanMessageDescription")
@Expose
private String basicPlanMessageDescription;

@SerializedName("basicPlanMessageText")
@Expose
private String basicPlanMessageText;

/**
 * Structured content under this key must be JSON-encoded text, such as "{\"a\":1}", and is parsed
 * a second time by whoever reads it. A nested object instead of a string fails the whole Configs
 * parse.
 */
@SerializedName("blurbButtonJsonData")
@Expose
private String blurbButtonJsonData;

@SerializedName("buttonRecord")
@Expose
private String buttonRecord;

@SerializedName("buttonStopRecord")
@Expose
private String buttonStopRecord;

@SerializedName("callingNumber")
@Expose
private String callingNumber;

@SerializedName("cancelFlowMetaInfo")
@Expose
private String cancelFlowMetaInfo;

@SerializedName("cancelSubscriptionInfo")
@Expose
private String cancelSubscriptionInfo;

@SerializedName("cardDetailsTitle")
@Expose
private String cardDetailsTitle;

@SerializedName("castCrewOrder")
@Expose
private String castCrewOrder;

@SerializedName("catchup")
@Expose
private String catchup;

/**
 * This is held as text like the other numeric settings. A value of 7 arrives as "7" and must be
 * parsed before any date arithmetic.
 */
@SerializedName("catchupTvMaxDays")
@Expose
private String catchupTvMaxDays;

@SerializedName("changePlanAvailable")
@Expose
private String changePlanAvailable;

@SerializedName("channelRecommendationText")
@Expose
private String channelRecommendationText;

@SerializedName("checkBoxMessage")
@Expose
private String checkBoxMessage;

@SerializedName("checkoutIsLive")
@Expose
private String checkoutIsLive;

@SerializedName("checkoutPublicKey")
@Expose
private String checkoutPublicKey;

@SerializedName("complianceReport")
@Expose
private String complianceReport;

@SerializedName("contactUsPageUrl")
@Expose
private String contactUsPageUrl;

@SerializedName("contentGenres")
@Expose
private String contentGenres;

@SerializedName("contentLanguageData")
@Expose
private String contentLanguageData;

@SerializedName("contentLanguagesMaxLimit")
@Expose
private String contentLanguagesMaxLimit;

@SerializedName("cookiePolicyPageUrl")
@Expose
private String cookiePolicyPageUrl;

@SerializedName("cpPopupText")
@Expose
private String cpPopupText;

@SerializedName("crashcourseDurationText")
@Expose
private String crashcourseDurationText;

@SerializedName("dealCityAndroidLicense")
@Expose
private String dealCityAndroidLicense;

@SerializedName("dealCityUrlMobile")
@Expose
private String dealCityUrlMobile;

@SerializedName("deeplinkurl")
@Expose
private String deeplinkurl;

@SerializedName("defaultLanguages")
@Expose
private String defaultLanguages;

@SerializedName("defaultMobileBanner")
@Expose
private String defaultMobileBanner;

@SerializedName("defaultPagePath")
@Expose
private String defaultPagePath;

@SerializedName("defaultTabletBanner")
@Expose
private String defaultTabletBanner;

@SerializedName("defaultTvBanner")
@Expose
private String defaultTvBanner;

@SerializedName("defaultUserPreferences")
@Expose
private String defaultUserPreferences;

/**
 * Despite the constant-style name, this is an ordinary per-instance field filled from
 * "demoGatewayErrorMessage".
 */
@SerializedName("demoGatewayErrorMessage")
@Expose
private String DEMO_GATEWAY_ERROR_MESSAGE;

@SerializedName("demoPackFeatureText")
@Expose
private String demoPackFeatureText;

@SerializedName("dialCode")
@Expose
private String dialCode;

@SerializedName("diningDataList")
@Expose
private String diningDataList;

@SerializedName("disableLanguageBar")
@Expose
private String disableLanguageBar;

@SerializedName("disableSigninPasscode")
@Expose
private String disableSigninPasscode;

@SerializedName("displayLanguagesMaxLimit")
@Expose
private String displayLanguagesMaxLimit;

@SerializedName("displayTabsForCatchupSectionSelectedTab")
@Expose
private String displayTabsForCatchupSectionSelectedTab;

@SerializedName("displayTabsForChannelDetails")
@Expose
private String displayTabsForChannelDetails;

@SerializedName("displayTabsForChannelPerDayDetails")
@Expose
private String displayTabsForChannelPerDayDetails;

@SerializedName("displayTabsForGrouplistDetails")
@Expose
private String displayTabsForGrouplistDetails;

@SerializedName("distroPixelUrl")
@Expose
private String distroPixelUrl;

@SerializedName("distroPixelUrlV2")
@Expose
private String distroPixelUrlV2;

@SerializedName("dvrExceededStreamButtonText")
@Expose
private String dvrExceededStreamButtonText;

@SerializedName("dvrExceededStreamFailureMessage")
@Expose
private String dvrExceededStreamFailureMessage;

@SerializedName("emptyBadGateway")
@Expose
private String emptyBadGateway;

@SerializedName("emptyContentNotFound")
@Expose
private String emptyContentNotFound;

@SerializedName("emptyPageNotFound")
@Expose
private String emptyPageNotFound;

@SerializedName("emptyPageResponse")
@Expose
private String emptyPageResponse;

@SerializedName("emptyPlaylist")
@Expose
private String emptyPlaylist;

@SerializedName("emptyWatchHistoryConfig")
@Expose
private String emptyWatchHistoryConfig;

@SerializedName("emptylikeVideosConfig")
@Expose
private String emptylikeVideosConfig;

/**
 * Flags typed as String keep the raw value: JSON true becomes "true", and an absent key gives
 * null. Comparisons should put the literal first, as in "true".equals(value), to survive null.
 */
@SerializedName("enableBitrateFeature")
@Expose
private String enableBitrateFeature;

@SerializedName("enableClosedcaptions")
@Expose
private String enableClosedcaptions;

@SerializedName("enableContentPartnerFilter")
@Expose
private String enableContentPartnerFilter;

@SerializedName("enableDebugAndroid")
@Expose
private String enableDebugAndroid;

/**
 * As a primitive boolean, a missing key or a JSON null leaves false. The string "true" is accepted
 * through Boolean.parseBoolean, so "1" or "yes" read as false, and a JSON number here fails the
 * parse.
 */
@SerializedName("enableDolbyOption")
@Expose
private boolean enableDolbyOption;

@SerializedName("enableGoogleInappupdate")
@Expose
private String enableGoogleInappupdate;

@SerializedName("enableIntentLogs")
@Expose
private String enableIntentLogs;

@SerializedName("enableLanguageFilter")
@Expose
private String enableLanguageFilter;

@SerializedName("enableNdvr")
@Expose
private String enableNdvr;

@SerializedName("enableOfflineDownloads")
@Expose
private String enableOfflineDownloads;

@SerializedName("enableOtpResendBtnIn")
@Expose
private String enableOtpResendBtnIn;

@SerializedName("enableSideMenuPages")
@Expose
private String enableSideMenuPages;

@SerializedName("encryptAuthApi")
@Expose
private String encryptAuthApi;

@SerializedName("encryptPackageApi")
@Expose
private String encryptPackageApi;

@SerializedName("encryptStreamApi")
@Expose
private String encryptStreamApi;

@SerializedName("eventSideMenuPages")
@Expose
private String eventSideMenuPages;

@SerializedName("externalBrowserValidityTimeInSec")
@Expose
private String externalBrowserValidityTimeInSec;

@SerializedName("externalWebsiteUrl")
@Expose
private String externalWebsiteUrl;

@SerializedName("faqPageUrl")
@Expose
private String faqPageUrl;

@SerializedName("faqUrlAmazon")
@Expose
private String faqUrlAmazon;

@SerializedName("favouriteMenuTargetPath")
@Expose
private String favouriteMenuTargetPath;

@SerializedName("favouritesTargetPath")
@Expose
private String favouritesTargetPath;

/**
 * The same rule as helpJsonString applies: a nested object instead of a string makes
 * deserialization of Configs throw.
 */
@SerializedName("feedbackRatingScreenJson")
@Expose
private String feedbackRatingScreenJson;

@SerializedName("filterLanguagesList")
@Expose
private String filterLanguagesList;

@SerializedName("firetvEmptyPlans")
@Expose
private String firetvEmptyPlans;

@SerializedName("flashMessages")
@Expose
private String flashMessages;

@SerializedName("flexiPlanRedirectionUrl")
@Expose
private String flexiPlanRedirectionUrl;

@SerializedName("flexiPlanUrl")
@Expose
private String flexiPlanUrl;

@SerializedName("flexiPlanWebSiteUrl")
@Expose
private String flexiPlanWebSiteUrl;

@SerializedName("flexiSigninUrl")
@Expose
private String flexiSigninUrl;

@SerializedName("fliqsNetworkCode")
@Expose
private String fliqsNetworkCode;

@SerializedName("fliqsText")
@Expose
private String fliqsText;

@SerializedName("forgotPasswordViaWebportal")
@Expose
private String forgotPasswordViaWebportal;

@SerializedName("forwardRestrictionMessage")
@Expose
private String forwardRestrictionMessage;

@SerializedName("freeTrialFeatureMessage")
@Expose
private String freeTrialFeatureMessage;

@SerializedName("freedomChannelPageTabsTitles")
@Expose
private String freedomChannelPageTabsTitles;

@SerializedName("freedomSettingsMenu")
@Expose
private String freedomSettingsMenu;

@SerializedName("freedomSettingsMenuV2")
@Expose
private String freedomSettingsMenuV2;

@SerializedName("freedomTvPaymentUrl")
@Expose
private String freedomTvPaymentUrl;

@SerializedName("freetrialPromotionText")
@Expose
private String freetrialPromotionText;

@SerializedName("googleInAppConsumableSku")
@Expose
private String googleInAppConsumableSku;

@SerializedName("googleInAppNonConsumableSku")
@Expose
private String googleInAppNonConsumableSku;

@SerializedName("googleInAppSubscriptionSku")
@Expose
private String googleInAppSubscriptionSku;

@SerializedName("googleInAppUpdateConfig")
@Expose
private String googleInAppUpdateConfig;

@SerializedName("grievanceRedressalUrl")
@Expose
private String grievanceRedressalUrl;

@SerializedName("guideDisplaySettings")
@Expose
private String guideDisplaySettings;

@SerializedName("guideLoadErrorMessage")
@Expose
private String guideLoadErrorMessage;

@SerializedName("guideReloadTimeWhenPowerOff")
@Expose
private String guideReloadTimeWhenPowerOff;

@SerializedName("handleGiapPendingPurchasesOnLaunch")
@Expose
private String handleGiapPendingPurchasesOnLaunch;

/**
 * This holds text, so any JSON document under this key must be sent as an escaped string rather
 * than an object.
 */
@SerializedName("helpJsonString")
@Expose
private String helpJsonString;

@SerializedName("helpPageUrl")
@Expose
private String helpPageUrl;

@SerializedName("hideChannelRecommendationText")
@Expose
private String hideChannelRecommendationText;

@SerializedName("hideEpgRecommendationText")
@Expose
private String hideEpgRecommendationText;

@SerializedName("hideMainMenu")
@Expose
private String hideMainMenu;

@SerializedName("hideMovieRecommendationText")
@Expose
private String hideMovieRecommendationText;

@SerializedName("hideWebseriesRecommendationText")
@Expose
private String hideWebseriesRecommendationText;

@SerializedName("hmnImagePath")
@Expose
private String hmnImagePath;

@SerializedName("hmnNetworkPath")
@Expose
private String hmnNetworkPath;

@SerializedName("homePageTestUrl")
@Expose
private String homePageTestUrl;

@SerializedName("homePageTopButton")
@Expose
private String homePageTopButton;

@SerializedName("homeTestButtonText")
@Expose
private String homeTestButtonText;

@SerializedName("idleDurationLive")
@Expose
private String idleDurationLive;

@SerializedName("idleDurationLiveButtonText")
@Expose
private String idleDurationLiveButtonText;

@SerializedName("idleDurationLiveExceededMessage")
@Expose
private String idleDurationLiveExceededMessage;

@SerializedName("imageUrlForPaymentInstructions")
@Expose
private String imageUrlForPaymentInstructions;

@SerializedName("imageversion")
@Expose
private String imageversion;

@SerializedName("instructionsForPayment")
@Expose
private String instructionsForPayment;

/**
 * Frequency is text, so "3" must be parsed. A non-numeric value throws NumberFormatException at
 * the point of parsing, not during deserialization.
 */
@SerializedName("interstitialAdFrequency")
@Expose
private String interstitialAdFrequency;

@SerializedName("interstitialAdUnit")
@Expose
private String interstitialAdUnit;

@SerializedName("interstitialAdUnitHome")
@Expose
private String interstitialAdUnitHome;

@SerializedName("interstitialAdUnitLivetv")
@Expose
private String interstitialAdUnitLivetv;

@SerializedName("interstitialAdUnitMovies")
@Expose
private String interstitialAdUnitMovies;

@SerializedName("interstitialAdUnitMusic")
@Expose
private String interstitialAdUnitMusic;

@SerializedName("interstitialAdUnitNews")
@Expose
private String interstitialAdUnitNews;

@SerializedName("interstitialAdUnitPrograms")
@Expose
private String interstitialAdUnitPrograms;

@SerializedName("interstitialAdsTag")
@Expose
private String interstitialAdsTag;

@SerializedName("interstitialStaticPopup")
@Expose
private String interstitialStaticPopup;

@SerializedName("introPageMetaData")
@Expose
private String introPageMetaData;

@SerializedName("introVideoUrl")
@Expose
private String introVideoUrl;

@SerializedName("introVideoVersion")
@Expose
private String introVideoVersion;

@SerializedName("introimageurl")
@Expose
private String introimageurl;

/**
 * A primitive boolean, like enableDolbyOption: false unless the JSON says true or "true". The key
 * keeps the "is" prefix exactly as annotated.
 */
@SerializedName("isAccountRenewButton")
@Expose
private boolean isAccountRenewButton;

/**
 * The flag is text. "false", "" and null all differ as strings, so readers must decide which of
 * them mean disabled.
 */
@SerializedName("isAppOpenAdEnabled")
@Expose
private String isAppOpenAdEnabled;

@SerializedName("isBoxIdRequiredInApi")
@Expose
private String isBoxIdRequiredInApi;

@SerializedName("isCallSupported")
@Expose
private String isCallSupported;

@SerializedName("isDownloadWithHardcode")
@Expose
private String isDownloadWithHardcode;

@SerializedName("isFacebookLoginSupported")
@Expose
private String isFacebookLoginSupported;

@SerializedName("isInterstitialAdEnabled")
@Expose
private String isInterstitialAdEnabled;

@SerializedName("isMetaPurchaseEvent")
@Expose
private String isMetaPurchaseEvent;

@SerializedName("isNonmobitelUserPlanpages")
@Expose
private String isNonmobitelUserPlanpages;

@SerializedName("isOTPAutoDetect")
@Expose
private String isOTPAutoDetect;

@SerializedName("isOTPSupported")
@Expose
private String isOTPSupported;

@SerializedName("isOtpSkippable")
@Expose
private String isOtpSkippable;

@SerializedName("isPictureInPictureEnabled")
@Expose
private String isPictureInPictureEnabled;

@SerializedName("isShowFullBanners")
@Expose
private String isShowFullBanners;

@SerializedName("isSkipIntroEnabled")
@Expose
private String isSkipIntroEnabled;

@SerializedName("isSocialMediaSharingSupported")
@Expose
private String isSocialMediaSharingSupported;

@SerializedName("isTopMenuAndroidtv")
@Expose
private String isTopMenuAndroidtv;

@SerializedName("isTopMenuTv")
@Expose
private String isTopMenuTv;

@SerializedName("isvoicesearchenabled")
@Expose
private String isvoicesearchenabled;

@SerializedName("jioStoreAppLink")
@Expose
private String jioStoreAppLink;

@SerializedName("jusPayOrderStatusUrl")
@Expose
private String jusPayOrderStatusUrl;

@SerializedName("klikkVideoAnalyticsUrl")
@Expose
private String klikkVideoAnalyticsUrl;

@SerializedName("landingPageImageMobileUrl")
@Expose
private String landingPageImageMobileUrl;

@SerializedName("landingPageImageUrl")
@Expose
private String landingPageImageUrl;

@SerializedName("languagePage")
@Expose
private String languagePage;

@SerializedName("likeLoginErrorMessage")
@Expose
private String likeLoginErrorMessage;

@SerializedName("liveChannelScrollInfo")
@Expose
private String liveChannelScrollInfo;

/**
 * This is a number carried as text, such as "30" for a JSON 30. It needs parsing before use in any
 * delay calculation.
 */
@SerializedName("liveNowDelayTimeInSecs")
@Expose
private String liveNowDelayTimeInSecs;

@SerializedName("liveNowRandomNumberMaxInSecs")
@Expose
private String liveNowRandomNumberMaxInSecs;

@SerializedName("liveProgressBarRefreshInSecs")
@Expose
private String liveProgressBarRefreshInSecs;

@SerializedName("liveSdkEnabled")
@Expose
private String liveSdkEnabled;

@SerializedName("livetvChannelsMaxLimit")
@Expose
private String livetvChannelsMaxLimit;

@SerializedName("lmsApiUrl")
@Expose
private String lmsApiUrl;

@SerializedName("lmsEntryUrl")
@Expose
private String lmsEntryUrl;

@SerializedName("lmsUserNotAvailable")
@Expose
private String lmsUserNotAvailable;

@SerializedName("localAdStream")
@Expose
private String localAdStream;

@SerializedName("localNowPollingInterval")
@Expose
private String localNowPollingInterval;

@SerializedName("localNowPollingUrl")
@Expose
private String localNowPollingUrl;

/**
 * This is JSON carried as a string, parsed separately by its reader. An object value here fails
 * the outer parse.
 */
@SerializedName("manageProfileTvJson")
@Expose
private String manageProfileTvJson;

@SerializedName("manageProfilesMessageTv")
@Expose
private String manageProfilesMessageTv;

@SerializedName("maxBannersInPage")
@Expose
private String maxBannersInPage;

@SerializedName("maxBitRate")
@Expose
private String maxBitRate;

@SerializedName("maxDvrDisplayText")
@Expose
private String maxDvrDisplayText;

/**
 * This is text, not an int. A JSON value of 6 or "6" both become "6" here, while a missing key
 * leaves null.
 */
@SerializedName("maxOTPLength")
@Expose
private String maxOTPLength;

@SerializedName("maxdvrtime")
@Expose
private String maxdvrtime;

}
