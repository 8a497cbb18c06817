/*
 * Holds one JSON configuration object that Gson fills field by field through the @SerializedName
 * keys. Most values stay as raw text, so flags, counts, durations and embedded JSON all reach
 * callers unparsed. The getters return what was stored, except four that convert on every call:
 * getMaxdvrtime, getNextVideoDisplayPercentage and getNextVideoDisplaySeconds turn text into
 * numbers and return -1 when it is missing or unreadable, and getPlayerLiveMenuOptionTv decodes
 * stored JSON-array text into PlayerLiveMenuOption objects. The setters assign fields directly,
 * and a few fields can be read or written under two accessor names. The only state is the fields,
 * so the converting getters show real values only after Gson or a setter has filled them.
 */
package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evberen.ottsdk.model.PlayerLiveMenuOption;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Serialized configuration fields, each mapped to a JSON key for Gson.
 */
public class Configs {
    /**
     * Gson matches this field by its serialized name, so the payload key must be
     * "ForgotPasswordHeadings" with a capital F. A key in camel case with a lower-case first
     * letter is a different key and leaves this field null. The upper-case field name is why
     * getForgotPasswordHeadings and setForgotPasswordHeadings refer to the field without "this.".
     */
    @SerializedName("ForgotPasswordHeadings")
    @Expose
    private String ForgotPasswordHeadings;

    /**
     * Works like the field above: the key is case-sensitive and starts with a capital F, and any
     * other spelling in the payload leaves the value null.
     */
    @SerializedName("ForgotPasswordOtpHeadings")
    @Expose
    private String ForgotPasswordOtpHeadings;

/**
 * The field name starts with a capital V but the key starts with a lower-case v. Gson reads only
 * the key, so renaming the field leaves deserialization unchanged as long as the annotation string
 * stays as it is.
 */
@SerializedName("verifyCaptchaOnAddCard")
@Expose
private String VerifyCaptchaOnAddCard;

/**
 * Matched by its lower-case key "verifyCaptchaOnUpdateCard" like the add-card field above. The
 * accessors keep the lower-case method names even though the field is upper-case.
 */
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
    /**
     * Flags like this one are declared as String, not boolean. Gson's string adapter turns a JSON
     * true into the text "true" and a JSON number into its digits. A caller therefore tests
     * something like "true".equals(getAllowPaymentCoupons()), which also handles null without
     * throwing.
     */
    @SerializedName("allowPaymentCoupons")
    @Expose
    private String allowPaymentCoupons;

@SerializedName("allowedCountriesList")
@Expose
private String allowedCountriesList;
    /**
     * Numeric-looking settings such as this bitrate are kept as text. A JSON value 3000000 arrives
     * as "3000000", and parsing it, along with any fallback, is left to the caller. Only
     * maxdvrtime and the two next-video fields get a parsing getter in this class.
     */
    @SerializedName("allowedMaxHdStreamBitrate")
    @Expose
    private String allowedMaxHdStreamBitrate;
    @SerializedName("allowedMaxStreamBitrate")
    @Expose
    private String allowedMaxStreamBitrate;
    /**
     * Nothing in this class records the time unit for this duration. It is returned exactly as
     * received, and any unit conversion happens where it is read.
     */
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
 * Kept as text with no unit or range check here, so a limit like "5" or "5MB" comes back exactly
 * as sent.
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
     * Gson key matching is case-sensitive, so "bannersAutoScrollTime" here and
     * "bannersautoscrolltime" further down fill two separate fields. A payload that sends only one
     * spelling leaves the other field null, and the three scroll-time fields never fall back on
     * each other.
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
     * This is the all-lower-case twin of bannersAutoScrollTime. It is filled only by the exact key
     * "bannersautoscrolltime" and is read through getBannersautoscrolltime.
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
     * The name suggests embedded JSON, but the field is a String. Gson's string adapter accepts a
     * JSON string, number or boolean here, but a raw object or array under this key makes
     * deserialization throw. Structured data must therefore arrive as string-encoded JSON.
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

/**
 * Only the raw text is held here, and no ordering is parsed or checked in this class.
 */
@SerializedName("castCrewOrder")
@Expose
private String castCrewOrder;
    @SerializedName("catchup")
    @Expose
    private String catchup;

/**
 * A day count held as text. A JSON number such as 7 arrives as "7", and a caller that needs an int
 * must parse it and handle failure itself.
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
 * Despite the constant-style name, this is an ordinary mutable instance field. It is filled from
 * the camel-case key "demoGatewayErrorMessage", and its accessors copy the field's spelling:
 * getDEMO_GATEWAY_ERROR_MESSAGE and setDEMO_GATEWAY_ERROR_MESSAGE.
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

/**
 * Tab layout data is kept as opaque text. Whatever structure it has is decoded outside this class,
 * so a malformed value is only detected there.
 */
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
     * One of three primitive booleans, so a missing key or JSON null leaves it false instead of
     * null. Gson's boolean adapter also accepts the string "true" and reads any other string as
     * false. The getter is named isEnableDolbyOption.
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
    /**
     * Flags like this are text like the others, so a JSON false arrives as "false", and a null
     * check alone does not mean the flag is off.
     */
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
    /**
     * The "InSec" suffix is only part of the name; the text is returned as-is, with no conversion
     * or check that it holds whole seconds.
     */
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
     * The name suggests JSON content, but Gson stores the value only as text. A raw JSON object
     * under this key would make deserialization of the whole Configs fail.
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

    /**
     * A flag stored as text, like the other enable, show, support and is fields. The payload must
     * send it as a string or a JSON boolean for it to be stored.
     */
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
 * Treated like the other embedded-JSON names: the field holds the string value, and its contents
 * are not validated here.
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

/**
 * An idle duration held as text. Only the caller that compares it against elapsed time decides its
 * unit and how to handle a bad value.
 */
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
 * A frequency held as text. Callers must parse it, and "0" or an unparseable value reaches them
 * unchanged.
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

/**
 * This single field is read by both getInterstitialAdsTag and getIntestitialAdsTag and written by
 * both matching setters. Whichever setter runs last decides what both getters return.
 */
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
 * A primitive boolean whose field name starts with "is". Its accessors are isAccountRenewButton()
 * and setAccountRenewButton, without the prefix. The key is "isAccountRenewButton", and a missing
 * key leaves the value false.
 */
@SerializedName("isAccountRenewButton")
@Expose
private boolean isAccountRenewButton;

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


    /**
     * Held as opaque text; any structure inside is decoded by the code that reads it.
     */
    @SerializedName("liveChannelScrollInfo")
    @Expose
    private String liveChannelScrollInfo;

/**
 * The delay is held as text with no numeric validation, so an empty or non-numeric value reaches
 * callers untouched.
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
    @SerializedName("manageProfileTvJson")
    @Expose
    private String manageProfileTvJson;

    @SerializedName("manageProfilesMessageTv")
    @Expose
    private String manageProfilesMessageTv;

    /**
     * A page limit stored as text. Unlike sectionPageCount, which is an Integer, a non-numeric
     * value here does not break Gson parsing; it only fails when a caller parses it.
     */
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
     * The name ends in "OTPLength" and the key matches it; otpMaxLength further down is a separate
     * key with a separate field, and neither is derived from the other.
     */
    @SerializedName("maxOTPLength")
    @Expose
    private String maxOTPLength;

    /**
     * Stored as text but exposed only as a number: getMaxdvrtime parses it to a long and
     * setMaxdvrtime accepts text. Gson serialization writes this raw string, not the parsed
     * number, because Gson reads fields, not getters.
     */
    @SerializedName("maxdvrtime")
    @Expose
    private String maxdvrtime;

    @SerializedName("messageForNonLoggedinUserAddtofavourites")
    @Expose
    private String messageForNonLoggedinUserAddtofavourites;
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
     * Multi-language data arrives as a single string, and this class does not split it by
     * language.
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
    /**
     * Stored as text and parsed to an int by getNextVideoDisplayPercentage on each call. The text
     * is not clamped to 0–100, so "150" comes back as 150.
     */
    @SerializedName("nextVideoDisplayPercentage")
    @Expose
    private String nextVideoDisplayPercentage;
    /**
     * Stored as text and parsed to an int by getNextVideoDisplaySeconds, with -1 meaning the value
     * was missing or not a plain integer.
     */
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
    /**
     * The unit in the name is not enforced. The value is text, so "48" and "48h" are both stored
     * and returned unchanged.
     */
    @SerializedName("offlineContentExpiryTagInHours")
    @Expose
    private String offlineContentExpiryTagInHours;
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
     * A separate key from maxOTPLength above. The two values are never reconciled, so a payload
     * may give them different lengths.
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
    /**
     * A generic key name is matched literally by Gson, so only a top-level key named exactly
     * "params" fills this field.
     */
    @SerializedName("params")
    @Expose
    private String params;
    @SerializedName("parentalControlMessageTv")
    @Expose
    private String parentalControlMessageTv;
    /**
     * The PIN length is held as text, so a caller that builds an input filter from it must parse
     * it and handle a missing value.
     */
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
     * The pattern is kept as plain text and is not compiled here. A syntax error only shows when a
     * caller passes it to Pattern.compile, which then throws PatternSyntaxException.
     */
    @SerializedName("passwordRegEx")
    @Expose
    private String passwordRegEx;
    @SerializedName("payPerViewMoviesMaxLimit")
    @Expose
    private String payPerViewMoviesMaxLimit;
    /**
     * A timeout held as text whose unit is not recorded in this class.
     */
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
     * A primitive boolean like enableDolbyOption: it defaults to false when the key is absent and
     * is read through isPlayerCacheControl.
     */
    @SerializedName("playerCacheControl")
    @Expose
    private boolean playerCacheControl;
    @SerializedName("playerInfo")
    @Expose
    private String playerInfo;
    /**
     * Holds the text of a JSON array that only getPlayerLiveMenuOptionTv decodes. The payload must
     * send the array encoded as a string, because a raw array under this key would make Gson's
     * string adapter throw during deserialization.
     */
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
     * The millisecond unit is only in the name; the text is returned unparsed, and parsing and the
     * sanity of the interval are left to the poller.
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
    @SerializedName("primaryTimeZone")
    @Expose
    private String primaryTimeZone;
    /**
     * Held separately from primaryTimeZone, so nothing checks that the offset matches the zone
     * named there.
     */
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
     * The snake_case key and field name are matched exactly, and the accessors keep the
     * underscore: getRating_screen_json and setRating_screen_json.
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
    /**
     * The same field sits behind getRemoteChannelNavigation and getRemotechannelnavigation. Both
     * return identical values, and the last of the two setters to run wins.
     */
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
    /**
     * Held as raw text; any search-and-replace format it carries is read elsewhere.
     */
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
     * The only boxed Integer field. It is null when the key is absent, so unboxing the getter's
     * result straight into an int throws NullPointerException. Gson accepts a JSON number or a
     * numeric string here, but a non-numeric value makes deserialization of the whole object fail,
     * where a String field would just store the text.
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
    /**
     * A single field reached through two getter names and two setter names, one with "In" before
     * "Days" and one without. All four read or write this same value.
     */
    @SerializedName("showInAppTimeIntervalDays")
    @Expose
    private String showInAppTimeIntervalDays;
    @SerializedName("showMovieRecommendationText")
    @Expose
    private String showMovieRecommendationText;
    @SerializedName("showOrderSummaryChkBox")
    @Expose
    private String showOrderSummaryChkBox;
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
    /**
     * A duration held as text, with no unit recorded in this class.
     */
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
     * The key is all lower case ("userdefaultselectedgenreslist") while the field uses camel case.
     * Only the exact lower-case key fills it.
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
     * Like passwordRegEx, the pattern is only stored as text. It is validated and compiled by
     * whichever caller applies it to a mobile number.
     */
    @SerializedName("validMobileRegex")
    @Expose
    private String validMobileRegex;
    /**
     * The key spells "Signup" with a lower-case u, while the field and its accessors use "SignUp".
     * The payload must use the key's spelling, or the field stays null.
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
    @SerializedName("waterMarkInfoOnPlayer")
    @Expose
    private String waterMarkInfoOnPlayer;
    @SerializedName("webPaymentCancelInfoMessage")
    @Expose
    private String webPaymentCancelInfoMessage;
    @SerializedName("webPaymentUpgradeMessage")
    @Expose
    private String webPaymentUpgradeMessage;
    /**
     * The last field in the JSON mapping. Every field above is filled only by Gson reflection or
     * by the setters below, so an instance built with new Configs() has null strings, false
     * booleans and a null sectionPageCount until one of those runs.
     */
    @SerializedName("welcomeVideoUrl")
    @Expose
    private String welcomeVideoUrl;

    /**
     * The plain getters that follow return the stored reference as-is: null when the key was
     * missing or JSON null, otherwise the exact deserialized text. They add no trimming, defaults
     * or parsing, so every null check and conversion belongs to the caller.
     */
    public String getAboutUsPageUrl() {
        return aboutUsPageUrl;
    }

    public String getAccountUrl() {
        return accountUrl;
    }

    public String getActiveScreensTitleFromPlayer() {
        return activeScreensTitleFromPlayer;
    }

    public String getActiveScreensTitleFromSettings() {
        return activeScreensTitleFromSettings;
    }

    public String getAdVmapId() {
        return adVmapId;
    }

    public String getAllowPaymentCoupons() {
        return allowPaymentCoupons;
    }

    public String getAllowedCountriesList() {
        return allowedCountriesList;
    }

    public String getAllowedMaxHdStreamBitrate() {
        return allowedMaxHdStreamBitrate;
    }

    public String getAllowedMaxStreamBitrate() {
        return allowedMaxStreamBitrate;
    }

    public String getAllowedPendingInAppReTryDuration() {
        return allowedPendingInAppReTryDuration;
    }

    public String getAllowedStreamInactiveDuration() {
        return allowedStreamInactiveDuration;
    }

    public String getAlternativeSiteUrl() {
        return alternativeSiteUrl;
    }

    public String getAmazonLoginShowMobileUi() {
        return amazonLoginShowMobileUi;
    }

    public String getAmazonPaymentCancelInfoMessage() {
        return amazonPaymentCancelInfoMessage;
    }

    public String getAmazonPaymentUnsubscribeMessage() {
        return amazonPaymentUnsubscribeMessage;
    }

    public String getAmazonPaymentUpgradeMessage() {
        return amazonPaymentUpgradeMessage;
    }

    public String getAmazonSubscriptionUpgradeMsg() {
        return amazonSubscriptionUpgradeMsg;
    }

    public String getAndroidBuyMessage() {
        return androidBuyMessage;
    }

    public String getAndroidSettingsRedirectionUrl() {
        return androidSettingsRedirectionUrl;
    }

    public String getAndroidSignupRedirectionUrl() {
        return androidSignupRedirectionUrl;
    }

    public String getAndroidUpgradeMessage() {
        return androidUpgradeMessage;
    }

    public String getAndroidtvBuyMessage() {
        return androidtvBuyMessage;
    }

    public String getAndroidtvNoPlanMessageDescription() {
        return androidtvNoPlanMessageDescription;
    }

    public String getAndroidtvNoPlanMessageText() {
        return androidtvNoPlanMessageText;
    }

    public String getApiFailedErrorMessage() {
        return apiFailedErrorMessage;
    }

    public String getAppConfigurationErrorMessage() {
        return appConfigurationErrorMessage;
    }

    public String getAppOpenAdUnit() {
        return appOpenAdUnit;
    }

    public String getAttachmentMaxSize() {
        return attachmentMaxSize;
    }

    public String getAttachmentSupportFormat() {
        return attachmentSupportFormat;
    }

    public String getAttractionsDataList() {
        return attractionsDataList;
    }

    public String getBackupStreamDelaySecs() {
        return backupStreamDelaySecs;
    }

    public String getBannerAdUnitIdAndroid() {
        return bannerAdUnitIdAndroid;
    }

    public String getBannerAdUnitIdPlayerAndroid() {
        return bannerAdUnitIdPlayerAndroid;
    }

    public String getBannerAspectRatio() {
        return bannerAspectRatio;
    }

    public String getBannersAutoScrollTime() {
        return bannersAutoScrollTime;
    }

    public String getBannersAutoScrollTimer() {
        return bannersAutoScrollTimer;
    }

    public String getBannersTvguidePage() {
        return bannersTvguidePage;
    }

    public String getBannersautoscrolltime() {
        return bannersautoscrolltime;
    }

    public String getBasicPlanButtonText() {
        return basicPlanButtonText;
    }

    public String getBasicPlanMessageDescription() {
        return basicPlanMessageDescription;
    }

    public String getBasicPlanMessageText() {
        return basicPlanMessageText;
    }

    public String getBlurbButtonJsonData() {
        return blurbButtonJsonData;
    }

    public String getButtonRecord() {
        return buttonRecord;
    }

    public String getButtonStopRecord() {
        return buttonStopRecord;
    }

    public String getCallingNumber() {
        return callingNumber;
    }

    public String getCancelFlowMetaInfo() {
        return cancelFlowMetaInfo;
    }

    public String getCancelSubscriptionInfo() {
        return cancelSubscriptionInfo;
    }

    public String getCardDetailsTitle() {
        return cardDetailsTitle;
    }

    public String getCastCrewOrder() {
        return castCrewOrder;
    }

    public String getCatchup() {
        return catchup;
    }

    public String getCatchupTvMaxDays() {
        return catchupTvMaxDays;
    }

    public String getChangePlanAvailable() {
        return changePlanAvailable;
    }

    public String getChannelRecommendationText() {
        return channelRecommendationText;
    }

    public String getCheckBoxMessage() {
        return checkBoxMessage;
    }

    public String getCheckoutIsLive() {
        return checkoutIsLive;
    }

    public String getCheckoutPublicKey() {
        return checkoutPublicKey;
    }

    public String getComplianceReport() {
        return complianceReport;
    }

    public String getContactUsPageUrl() {
        return contactUsPageUrl;
    }

    public String getContentGenres() {
        return contentGenres;
    }

    public String getContentLanguageData() {
        return contentLanguageData;
    }

    public String getContentLanguagesMaxLimit() {
        return contentLanguagesMaxLimit;
    }

    public String getCookiePolicyPageUrl() {
        return cookiePolicyPageUrl;
    }

    public String getCpPopupText() {
        return cpPopupText;
    }

    public String getCrashcourseDurationText() {
        return crashcourseDurationText;
    }

    /**
     * The accessor keeps the field's constant-style spelling, so the method name contains
     * underscores even though it is an ordinary getter.
     */
    public String getDEMO_GATEWAY_ERROR_MESSAGE() {
        return DEMO_GATEWAY_ERROR_MESSAGE;
    }

    public String getDealCityAndroidLicense() {
        return dealCityAndroidLicense;
    }

    public String getDealCityUrlMobile() {
        return dealCityUrlMobile;
    }

    public String getDeeplinkurl() {
        return deeplinkurl;
    }

    public String getDefaultLanguages() {
        return defaultLanguages;
    }

    public String getDefaultMobileBanner() {
        return defaultMobileBanner;
    }

    public String getDefaultPagePath() {
        return defaultPagePath;
    }

    public String getDefaultTabletBanner() {
        return defaultTabletBanner;
    }

    public String getDefaultTvBanner() {
        return defaultTvBanner;
    }

    public String getDefaultUserPreferences() {
        return defaultUserPreferences;
    }

    public String getDemoPackFeatureText() {
        return demoPackFeatureText;
    }

    public String getDialCode() {
        return dialCode;
    }

    public String getDiningDataList() {
        return diningDataList;
    }

    public String getDisableLanguageBar() {
        return disableLanguageBar;
    }

    public String getDisableSigninPasscode() {
        return disableSigninPasscode;
    }

    public String getDisplayLanguagesMaxLimit() {
        return displayLanguagesMaxLimit;
    }

    public String getDisplayTabsForCatchupSectionSelectedTab() {
        return displayTabsForCatchupSectionSelectedTab;
    }

    public String getDisplayTabsForChannelDetails() {
        return displayTabsForChannelDetails;
    }

    public String getDisplayTabsForChannelPerDayDetails() {
        return displayTabsForChannelPerDayDetails;
    }

    public String getDisplayTabsForGrouplistDetails() {
        return displayTabsForGrouplistDetails;
    }

    public String getDistroPixelUrl() {
        return distroPixelUrl;
    }

    public String getDistroPixelUrlV2() {
        return distroPixelUrlV2;
    }

    public String getDvrExceededStreamButtonText() {
        return dvrExceededStreamButtonText;
    }

    public String getDvrExceededStreamFailureMessage() {
        return dvrExceededStreamFailureMessage;
    }

    public String getEmptyBadGateway() {
        return emptyBadGateway;
    }

    public String getEmptyContentNotFound() {
        return emptyContentNotFound;
    }

    public String getEmptyPageNotFound() {
        return emptyPageNotFound;
    }

    public String getEmptyPageResponse() {
        return emptyPageResponse;
    }

    public String getEmptyPlaylist() {
        return emptyPlaylist;
    }

    public String getEmptyWatchHistoryConfig() {
        return emptyWatchHistoryConfig;
    }

    public String getEmptylikeVideosConfig() {
        return emptylikeVideosConfig;
    }

    public String getEnableBitrateFeature() {
        return enableBitrateFeature;
    }

    public String getEnableClosedcaptions() {
        return enableClosedcaptions;
    }

    public String getEnableContentPartnerFilter() {
        return enableContentPartnerFilter;
    }

    public String getEnableDebugAndroid() {
        return enableDebugAndroid;
    }

    public String getEnableGoogleInappupdate() {
        return enableGoogleInappupdate;
    }

    public String getEnableIntentLogs() {
        return enableIntentLogs;
    }

    public String getEnableLanguageFilter() {
        return enableLanguageFilter;
    }

    public String getEnableNdvr() {
        return enableNdvr;
    }

    public String getEnableOfflineDownloads() {
        return enableOfflineDownloads;
    }

    public String getEnableOtpResendBtnIn() {
        return enableOtpResendBtnIn;
    }

    public String getEnableSideMenuPages() {
        return enableSideMenuPages;
    }

    public String getEncryptAuthApi() {
        return encryptAuthApi;
    }

    public String getEncryptPackageApi() {
        return encryptPackageApi;
    }

    public String getEncryptStreamApi() {
        return encryptStreamApi;
    }

    public String getEventSideMenuPages() {
        return eventSideMenuPages;
    }

    public String getExternalBrowserValidityTimeInSec() {
        return externalBrowserValidityTimeInSec;
    }

    public String getExternalWebsiteUrl() {
        return externalWebsiteUrl;
    }

    public String getFaqPageUrl() {
        return faqPageUrl;
    }

    public String getFaqUrlAmazon() {
        return faqUrlAmazon;
    }

    public String getFavouriteMenuTargetPath() {
        return favouriteMenuTargetPath;
    }

    public String getFavouritesTargetPath() {
        return favouritesTargetPath;
    }

    public String getFeedbackRatingScreenJson() {
        return feedbackRatingScreenJson;
    }

    public String getFilterLanguagesList() {
        return filterLanguagesList;
    }

    public String getFiretvEmptyPlans() {
        return firetvEmptyPlans;
    }

    public String getFlashMessages() {
        return flashMessages;
    }

    public String getFlexiPlanRedirectionUrl() {
        return flexiPlanRedirectionUrl;
    }

    public String getFlexiPlanUrl() {
        return flexiPlanUrl;
    }

    public String getFlexiPlanWebSiteUrl() {
        return flexiPlanWebSiteUrl;
    }

    public String getFlexiSigninUrl() {
        return flexiSigninUrl;
    }

    public String getFliqsNetworkCode() {
        return fliqsNetworkCode;
    }

    public String getFliqsText() {
        return fliqsText;
    }

    /**
     * Reads the field whose key starts with a capital F. The getter's own name follows the usual
     * camel case, so the method name and the key differ in case.
     */
    public String getForgotPasswordHeadings() {
        return ForgotPasswordHeadings;
    }

    public String getForgotPasswordOtpHeadings() {
        return ForgotPasswordOtpHeadings;
    }

    public String getForgotPasswordViaWebportal() {
        return forgotPasswordViaWebportal;
    }

    public String getForwardRestrictionMessage() {
        return forwardRestrictionMessage;
    }

    public String getFreeTrialFeatureMessage() {
        return freeTrialFeatureMessage;
    }

    public String getFreedomChannelPageTabsTitles() {
        return freedomChannelPageTabsTitles;
    }

    public String getFreedomSettingsMenu() {
        return freedomSettingsMenu;
    }

    public String getFreedomSettingsMenuV2() {
        return freedomSettingsMenuV2;
    }

    public String getFreedomTvPaymentUrl() {
        return freedomTvPaymentUrl;
    }

    public String getFreetrialPromotionText() {
        return freetrialPromotionText;
    }

    public String getGoogleInAppConsumableSku() {
        return googleInAppConsumableSku;
    }

    public String getGoogleInAppNonConsumableSku() {
        return googleInAppNonConsumableSku;
    }

    public String getGoogleInAppSubscriptionSku() {
        return googleInAppSubscriptionSku;
    }

    public String getGoogleInAppUpdateConfig() {
        return googleInAppUpdateConfig;
    }

    public String getGrievanceRedressalUrl() {
        return grievanceRedressalUrl;
    }

    public String getGuideDisplaySettings() {
        return guideDisplaySettings;
    }

    public String getGuideLoadErrorMessage() {
        return guideLoadErrorMessage;
    }

    public String getGuideReloadTimeWhenPowerOff() {
        return guideReloadTimeWhenPowerOff;
    }

    public String getHandleGiapPendingPurchasesOnLaunch() {
        return handleGiapPendingPurchasesOnLaunch;
    }

    public String getHelpJsonString() {
        return helpJsonString;
    }

    public String getHelpPageUrl() {
        return helpPageUrl;
    }

    public String getHideChannelRecommendationText() {
        return hideChannelRecommendationText;
    }

    public String getHideEpgRecommendationText() {
        return hideEpgRecommendationText;
    }

    public String getHideMainMenu() {
        return hideMainMenu;
    }

    public String getHideMovieRecommendationText() {
        return hideMovieRecommendationText;
    }

    public String getHideWebseriesRecommendationText() {
        return hideWebseriesRecommendationText;
    }

    public String getHmnImagePath() {
        return hmnImagePath;
    }

    public String getHmnNetworkPath() {
        return hmnNetworkPath;
    }

    public String getHomePageTestUrl() {
        return homePageTestUrl;
    }

    public String getHomePageTopButton() {
        return homePageTopButton;
    }

    public String getHomeTestButtonText() {
        return homeTestButtonText;
    }

    public String getIdleDurationLive() {
        return idleDurationLive;
    }

    public String getIdleDurationLiveButtonText() {
        return idleDurationLiveButtonText;
    }

    public String getIdleDurationLiveExceededMessage() {
        return idleDurationLiveExceededMessage;
    }

    public String getImageUrlForPaymentInstructions() {
        return imageUrlForPaymentInstructions;
    }

    public String getImageversion() {
        return imageversion;
    }

    public String getInstructionsForPayment() {
        return instructionsForPayment;
    }

    public String getInterstitialAdFrequency() {
        return interstitialAdFrequency;
    }

    public String getInterstitialAdUnit() {
        return interstitialAdUnit;
    }

    public String getInterstitialAdUnitHome() {
        return interstitialAdUnitHome;
    }

    public String getInterstitialAdUnitLivetv() {
        return interstitialAdUnitLivetv;
    }

    public String getInterstitialAdUnitMovies() {
        return interstitialAdUnitMovies;
    }

    public String getInterstitialAdUnitMusic() {
        return interstitialAdUnitMusic;
    }

    public String getInterstitialAdUnitNews() {
        return interstitialAdUnitNews;
    }

    public String getInterstitialAdUnitPrograms() {
        return interstitialAdUnitPrograms;
    }

    /**
     * Reads the field that getIntestitialAdsTag also reads. Both getters return the same value.
     */
    public String getInterstitialAdsTag() {
        return interstitialAdsTag;
    }

    public String getInterstitialStaticPopup() {
        return interstitialStaticPopup;
    }

    /**
     * An alternate spelling of getInterstitialAdsTag that returns the same field. Code using
     * either name sees the same value, and either interstitial-ads-tag setter changes what this
     * getter returns.
     */
    public String getIntestitialAdsTag() {
        return interstitialAdsTag;
    }

    public String getIntroPageMetaData() {
        return introPageMetaData;
    }

    public String getIntroVideoUrl() {
        return introVideoUrl;
    }

    public String getIntroVideoVersion() {
        return introVideoVersion;
    }

    public String getIntroimageurl() {
        return introimageurl;
    }

    public String getIsAppOpenAdEnabled() {
        return isAppOpenAdEnabled;
    }

    public String getIsBoxIdRequiredInApi() {
        return isBoxIdRequiredInApi;
    }

    public String getIsCallSupported() {
        return isCallSupported;
    }

    public String getIsDownloadWithHardcode() {
        return isDownloadWithHardcode;
    }

    public String getIsFacebookLoginSupported() {
        return isFacebookLoginSupported;
    }

    public String getIsInterstitialAdEnabled() {
        return isInterstitialAdEnabled;
    }

    public String getIsMetaPurchaseEvent() {
        return isMetaPurchaseEvent;
    }

    public String getIsNonmobitelUserPlanpages() {
        return isNonmobitelUserPlanpages;
    }

    public String getIsOTPAutoDetect() {
        return isOTPAutoDetect;
    }

    public String getIsOTPSupported() {
        return isOTPSupported;
    }

    public String getIsOtpSkippable() {
        return isOtpSkippable;
    }

    public String getIsPictureInPictureEnabled() {
        return isPictureInPictureEnabled;
    }

    public String getIsShowFullBanners() {
        return isShowFullBanners;
    }

    public String getIsSkipIntroEnabled() {
        return isSkipIntroEnabled;
    }

    public String getIsSocialMediaSharingSupported() {
        return isSocialMediaSharingSupported;
    }

    public String getIsTopMenuAndroidtv() {
        return isTopMenuAndroidtv;
    }

    public String getIsTopMenuTv() {
        return isTopMenuTv;
    }

    public String getIsvoicesearchenabled() {
        return isvoicesearchenabled;
    }

    public String getJioStoreAppLink() {
        return jioStoreAppLink;
    }

    public String getJusPayOrderStatusUrl() {
        return jusPayOrderStatusUrl;
    }

    public String getKlikkVideoAnalyticsUrl() {
        return klikkVideoAnalyticsUrl;
    }

    public String getLandingPageImageMobileUrl() {
        return landingPageImageMobileUrl;
    }

    public String getLandingPageImageUrl() {
        return landingPageImageUrl;
    }

    public String getLanguagePage() {
        return languagePage;
    }

    public String getLikeLoginErrorMessage() {
        return likeLoginErrorMessage;
    }

    public String getLiveChannelScrollInfo() {
        return liveChannelScrollInfo;
    }

    public String getLiveNowDelayTimeInSecs() {
        return liveNowDelayTimeInSecs;
    }

    public String getLiveNowRandomNumberMaxInSecs() {
        return liveNowRandomNumberMaxInSecs;
    }

    public String getLiveProgressBarRefreshInSecs() {
        return liveProgressBarRefreshInSecs;
    }

    public String getLiveSdkEnabled() {
        return liveSdkEnabled;
    }

    public String getLivetvChannelsMaxLimit() {
        return livetvChannelsMaxLimit;
    }

    public String getLmsApiUrl() {
        return lmsApiUrl;
    }

    public String getLmsEntryUrl() {
        return lmsEntryUrl;
    }

    public String getLmsUserNotAvailable() {
        return lmsUserNotAvailable;
    }

    public String getLocalAdStream() {
        return localAdStream;
    }

    public String getLocalNowPollingInterval() {
        return localNowPollingInterval;
    }

    public String getLocalNowPollingUrl() {
        return localNowPollingUrl;
    }

    public String getManageProfileTvJson() {
        return manageProfileTvJson;
    }

    public String getManageProfilesMessageTv() {
        return manageProfilesMessageTv;
    }

    public String getMaxBannersInPage() {
        return maxBannersInPage;
    }

    public String getMaxBitRate() {
        return maxBitRate;
    }

    public String getMaxDvrDisplayText() {
        return maxDvrDisplayText;
    }

    public String getMaxOTPLength() {
        return maxOTPLength;
    }

    /**
     * Parses the stored text on every call, so a later setMaxdvrtime takes effect right away.
     * There is no separate marker for failure: -1 covers a missing value, unreadable text and a
     * stored "-1" alike.
     */
    public long getMaxdvrtime() {
        try {
            // Long.parseLong accepts an optional sign followed by digits only. For example "7200"
            // gives 7200 and "-30" gives -30, while "7200s", " 7200" with a leading space, and a
            // value above 9223372036854775807 all throw.
            return maxdvrtime != null ? Long.parseLong(maxdvrtime) : -1;
        } catch (Exception e) {
            // Every parse failure lands here and becomes -1, so callers must treat -1 as "no
            // usable limit" and never as a real duration.
            return -1;
        }
    }

    public String getMessageForNonLoggedinUserAddtofavourites() {
        return messageForNonLoggedinUserAddtofavourites;
    }

    public String getMinBitrateAllowed() {
        return minBitrateAllowed;
    }

    public String getMinDurationToShowUpnext() {
        return minDurationToShowUpnext;
    }

    public String getMobileDefaultBannerUrl() {
        return mobileDefaultBannerUrl;
    }

    public String getMobileMinMaxLimit() {
        return mobileMinMaxLimit;
    }

    public String getMobileSubmenuCount() {
        return mobileSubmenuCount;
    }

    public String getMovieDetailsRecommendationText() {
        return movieDetailsRecommendationText;
    }

    public String getMoviePlayerRecommendationText() {
        return moviePlayerRecommendationText;
    }

    public String getMoviesMaxLimit() {
        return moviesMaxLimit;
    }

    public String getMultiLanguageJson() {
        return multiLanguageJson;
    }

    public String getMyPurchasesTargetPathMobiles() {
        return myPurchasesTargetPathMobiles;
    }

    public String getMyPurchasesTargetPathTv() {
        return myPurchasesTargetPathTv;
    }

    public String getNetworkSwitchPopupMsg() {
        return networkSwitchPopupMsg;
    }

    /**
     * Converts the stored text to an int on each call. -1 is returned both when no value was set
     * and when the text is not a plain integer.
     */
    public int getNextVideoDisplayPercentage() {
        try {
            // Integer.parseInt rejects decimals and anything outside the int range. For example
            // "90" gives 90, while "90.5" and "3000000000" both fail and fall through to -1. The
            // ternary returns -1 for null without trying to parse.
            return nextVideoDisplayPercentage != null ? Integer.parseInt(nextVideoDisplayPercentage) : -1;
        } catch (Exception e) {
            // The catch is for Exception, not just NumberFormatException, so any failure during
            // parsing produces the same -1 sentinel.
            return -1;
        }
    }

    /**
     * Uses the same conversion and -1 fallback as getNextVideoDisplayPercentage, but on the
     * seconds field.
     */
    public int getNextVideoDisplaySeconds() {
        try {
            // "15" gives 15 and "0" gives 0. "15 " with a trailing space fails because parseInt
            // does not trim, so the method returns -1.
            return nextVideoDisplaySeconds != null ? Integer.parseInt(nextVideoDisplaySeconds) : -1;
        } catch (Exception e) {
            // -1 here cannot be told apart from a stored "-1", so a caller that needs to know
            // whether a value was set should check the raw state some other way.
            return -1;
        }
    }

    public String getNextVideoDisplayType() {
        return nextVideoDisplayType;
    }

    public String getNoPlanButtonText() {
        return noPlanButtonText;
    }

    public String getNoPlanMessageDescription() {
        return noPlanMessageDescription;
    }

    public String getNoPlanMessageText() {
        return noPlanMessageText;
    }

    public String getNoPlansPageData() {
        return noPlansPageData;
    }

    public String getNoRecordedData() {
        return noRecordedData;
    }

    public String getNumberOfStreamsToPrefetch() {
        return numberOfStreamsToPrefetch;
    }

    public String getOfflineContentExpiryTagInHours() {
        return offlineContentExpiryTagInHours;
    }

    public String getOfflineDownloadExpiryDays() {
        return offlineDownloadExpiryDays;
    }

    public String getOfflineDownloadsLimit() {
        return offlineDownloadsLimit;
    }

    public String getOfflineDownloadsParams() {
        return offlineDownloadsParams;
    }

    public String getOrangeSmsCode() {
        return orangeSmsCode;
    }

    public String getOrangeSmsText() {
        return orangeSmsText;
    }

    public String getOtpMaxLength() {
        return otpMaxLength;
    }

    public String getOtpMinLength() {
        return otpMinLength;
    }

    public String getOtpSource() {
        return otpSource;
    }

    public String getPackageFreeTrailDescription() {
        return packageFreeTrailDescription;
    }

    public String getPackageOtpMandatory() {
        return packageOtpMandatory;
    }

    public String getPackageProceedToSignup() {
        return packageProceedToSignup;
    }

    public String getPackagePromotionMessage() {
        return packagePromotionMessage;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getPackagesMaxLimit() {
        return packagesMaxLimit;
    }

    public String getPackagesPageDisplayFeatures() {
        return packagesPageDisplayFeatures;
    }

    public String getPackagesPageDisplayFeaturesTvsWeb() {
        return packagesPageDisplayFeaturesTvsWeb;
    }

    public String getPageRowCount() {
        return pageRowCount;
    }

    public String getParams() {
        return params;
    }

    public String getParentalControlMessageTv() {
        return parentalControlMessageTv;
    }

    public String getParentalControlPinLength() {
        return parentalControlPinLength;
    }

    public String getParentalControlPopupMessage() {
        return parentalControlPopupMessage;
    }

    public String getPasscodeJson() {
        return passcodeJson;
    }

    public String getPasscodeUrl() {
        return passcodeUrl;
    }

    public String getPasswordPageTitle() {
        return passwordPageTitle;
    }

    public String getPasswordRegEx() {
        return passwordRegEx;
    }

    public String getPayPerViewMoviesMaxLimit() {
        return payPerViewMoviesMaxLimit;
    }

    public String getPaymentTimeout() {
        return paymentTimeout;
    }

    public String getPaymentUpgradeCancelMessage() {
        return paymentUpgradeCancelMessage;
    }

    public String getPaymentmessages() {
        return paymentmessages;
    }

    public String getPaymentsimageurl() {
        return paymentsimageurl;
    }

    public String getPaymentsimageversion() {
        return paymentsimageversion;
    }

    public String getPendingInAppReTryFailureMessage1() {
        return pendingInAppReTryFailureMessage1;
    }

    public String getPendingInAppReTryFailureMessage2() {
        return pendingInAppReTryFailureMessage2;
    }

    public String getPendingInAppReTrySuccessfulMessage() {
        return pendingInAppReTrySuccessfulMessage;
    }

    public String getPinValidationMessage() {
        return pinValidationMessage;
    }

    public String getPlayLastChannelOnLaunch() {
        return playLastChannelOnLaunch;
    }

    public String getPlayLastChannelOnLaunchDevices() {
        return playLastChannelOnLaunchDevices;
    }

    public String getPlayStoreLink() {
        return playStoreLink;
    }

    public String getPlayerInfo() {
        return playerInfo;
    }

    /**
     * Decodes the stored array text into new PlayerLiveMenuOption objects on every call, so each
     * caller gets its own list, and changing that list never affects this Configs. Null text
     * yields an empty list. Malformed text, or any element that lacks one of the three keys, makes
     * the call throw a RuntimeException instead of returning a partial list.
     */
    public ArrayList<PlayerLiveMenuOption> getPlayerLiveMenuOptionTv() {
        // The list is created before the null check, so a missing value gives an empty, modifiable
        // list rather than null.
        ArrayList<PlayerLiveMenuOption> items = new ArrayList<>();
        if(playerLiveMenuOptionTv != null) {
            try {
                // Parsing starts over from the raw text on every call. For example "[]" gives an
                // empty list, and text that is not a JSON array throws JSONException.
                JSONArray jsonArray = new JSONArray(playerLiveMenuOptionTv);
                // Elements are read in array order, so the returned list keeps the order the
                // payload gave.
                for(int i=0; i < jsonArray.length();i++) {
                    PlayerLiveMenuOption item = new PlayerLiveMenuOption();
                    // Each element must be a JSON object with "displayName", "code" and
                    // "imageUrl". A missing key or a non-object element throws JSONException at
                    // one of these three lookups.
                    item.setDisplayName(jsonArray.getJSONObject(i).getString("displayName"));
                    item.setCode(jsonArray.getJSONObject(i).getString("code"));
                    item.setImageUrl(jsonArray.getJSONObject(i).getString("imageUrl"));
                    // An item is added only after all three of its values have been read. If a
                    // later element fails, the exception discards the whole list, including items
                    // already built.
                    items.add(item);

                }
            } catch (JSONException e) {
                // Wrapping the checked JSONException in a RuntimeException keeps the method
                // signature free of throws, but bad config text then reaches callers as an
                // unchecked exception that they must catch if they want to go on.
                throw new RuntimeException(e);
            }
        }
        // Returns one PlayerLiveMenuOption per array element. For example, text with two valid
        // objects yields a list of size 2 in payload order.
        return items;
    }

    public String getPlayerSubscriptionPopupJson() {
        return playerSubscriptionPopupJson;
    }

    public String getPlayerSubtitleStyle() {
        return playerSubtitleStyle;
    }

    public String getPnData() {
        return pnData;
    }

    public String getPollIntervalInMillis() {
        return pollIntervalInMillis;
    }

    public String getPopularSectionCodes() {
        return popularSectionCodes;
    }

    public String getPreviewEndMsg() {
        return previewEndMsg;
    }

    public String getPricePointDisclaimer() {
        return pricePointDisclaimer;
    }

    public String getPrimaryTimeZone() {
        return primaryTimeZone;
    }

    public String getPrimaryTimeZoneOffset() {
        return primaryTimeZoneOffset;
    }

    public String getPrimePendingNudgeInfo() {
        return primePendingNudgeInfo;
    }

    public String getPrimePlansActivateUrl() {
        return primePlansActivateUrl;
    }

    public String getPrivacyPolicyPageUrl() {
        return privacyPolicyPageUrl;
    }

    public String getRating_screen_json() {
        return rating_screen_json;
    }

    public String getRecordFormUpgradeControl() {
        return recordFormUpgradeControl;
    }

    public String getRecordStatusRecorded() {
        return recordStatusRecorded;
    }

    public String getRecordStatusRecording() {
        return recordStatusRecording;
    }

    public String getRecordStatusScheduled() {
        return recordStatusScheduled;
    }

    public String getRedeemVoucher() {
        return redeemVoucher;
    }

    public String getRedeemVoucherLink() {
        return redeemVoucherLink;
    }

    /**
     * Returns the same field as getRemotechannelnavigation; the two names differ only in letter
     * case.
     */
    public String getRemoteChannelNavigation() {
        return remoteChannelNavigation;
    }

    /**
     * Alternate all-lower-case name for getRemoteChannelNavigation. It reads the same field, so
     * both getters always agree.
     */
    public String getRemotechannelnavigation() {
        return remoteChannelNavigation;
    }

    public String getResendOtpLimit() {
        return resendOtpLimit;
    }

    public String getRestaurantsDataList() {
        return restaurantsDataList;
    }

    public String getRewindRestrictionMessage() {
        return rewindRestrictionMessage;
    }

    public String getRokuGuideChannelImagePath() {
        return rokuGuideChannelImagePath;
    }

    public String getRokuHmnNetworkIds() {
        return rokuHmnNetworkIds;
    }

    public String getRokuPaymentCancelInfoMessage() {
        return rokuPaymentCancelInfoMessage;
    }

    public String getRokuPaymentUnsubscribeMessage() {
        return rokuPaymentUnsubscribeMessage;
    }

    public String getRokuPaymentUpgradeMessage() {
        return rokuPaymentUpgradeMessage;
    }

    public String getRpayLiveId() {
        return rpayLiveId;
    }

    public String getRpayTestId() {
        return rpayTestId;
    }

    public String getSabotMenus() {
        return sabotMenus;
    }

    public String getSalesTaxText() {
        return salesTaxText;
    }

    public String getSavedCardsImagePath() {
        return savedCardsImagePath;
    }

    public String getSearchReplaceString() {
        return searchReplaceString;
    }

    public String getSearchSortMenus() {
        return searchSortMenus;
    }

    public String getSearchStaticMenus() {
        return searchStaticMenus;
    }

    public String getSearchStaticMenusTv() {
        return searchStaticMenusTv;
    }

    /**
     * Can return null, unlike the primitive-boolean accessors. Check for null before unboxing.
     */
    public Integer getSectionPageCount() {
        return sectionPageCount;
    }

    public String getSectionsToBeRefreshed() {
        return sectionsToBeRefreshed;
    }

    public String getSettingMenuOptionTv() {
        return settingMenuOptionTv;
    }

    public String getSettingsDeviceManagement() {
        return settingsDeviceManagement;
    }

    public String getShofolioButtonsInfo() {
        return shofolioButtonsInfo;
    }

    public String getShowAvailablecontent() {
        return showAvailablecontent;
    }

    public String getShowBannerPartnerIcon() {
        return showBannerPartnerIcon;
    }

    public String getShowBannerTitle() {
        return showBannerTitle;
    }

    public String getShowBanners() {
        return showBanners;
    }

    public String getShowCancelPackage() {
        return showCancelPackage;
    }

    public String getShowChannelRecommendationText() {
        return showChannelRecommendationText;
    }

    public String getShowCountryDropdown() {
        return showCountryDropdown;
    }

    public String getShowCrashcoursePacks() {
        return showCrashcoursePacks;
    }

    public String getShowCtAppInbox() {
        return showCtAppInbox;
    }

    public String getShowDaysAgoOption() {
        return showDaysAgoOption;
    }

    public String getShowDealCityAndroid() {
        return showDealCityAndroid;
    }

    public String getShowEpgRecommendationText() {
        return showEpgRecommendationText;
    }

    public String getShowFaqPageAmazon() {
        return showFaqPageAmazon;
    }

    public String getShowGuideDayshiftShortcuts() {
        return showGuideDayshiftShortcuts;
    }

    public String getShowInAppReviewPopUp() {
        return showInAppReviewPopUp;
    }

    /**
     * This getter and getShowInAppTimeIntervalInDays read the same field, so either name returns
     * the same text.
     */
    public String getShowInAppTimeIntervalDays() {
        return showInAppTimeIntervalDays;
    }

    /**
     * An alias for getShowInAppTimeIntervalDays. The extra "In" in the name does not select a
     * different value.
     */
    public String getShowInAppTimeIntervalInDays() {
        return showInAppTimeIntervalDays;
    }

    public String getShowMovieRecommendationText() {
        return showMovieRecommendationText;
    }

    public String getShowOrderSummaryChkBox() {
        return showOrderSummaryChkBox;
    }

    public String getShowPackages() {
        return showPackages;
    }

    public String getShowPackagesInTvs() {
        return showPackagesInTvs;
    }

    public String getShowRedeemVoucher() {
        return showRedeemVoucher;
    }

    public String getShowSigninCountriesList() {
        return showSigninCountriesList;
    }

    public String getShowSignup() {
        return showSignup;
    }

    public String getShowSonicDealcityAndroid() {
        return showSonicDealcityAndroid;
    }

    public String getShowStreamBitRate() {
        return showStreamBitRate;
    }

    public String getShowViewsCountOption() {
        return showViewsCountOption;
    }

    public String getShowWatermark() {
        return showWatermark;
    }

    public String getShowWebseriesRecommendationText() {
        return showWebseriesRecommendationText;
    }

    public String getShowpreviewthumbnails() {
        return showpreviewthumbnails;
    }

    public String getSideMenuPages() {
        return sideMenuPages;
    }

    public String getSigninOtpMandatory() {
        return signinOtpMandatory;
    }

    public String getSigninPageInfo() {
        return signinPageInfo;
    }

    public String getSigninTitle() {
        return signinTitle;
    }

    public String getSigninWithCodePageData() {
        return signinWithCodePageData;
    }

    public String getSignupFreeTrailDescription() {
        return signupFreeTrailDescription;
    }

    public String getSignupFreeTrailDescriptionAmazon() {
        return signupFreeTrailDescriptionAmazon;
    }

    public String getSignupHmnAddonPromotion() {
        return signupHmnAddonPromotion;
    }

    public String getSignupInfoData() {
        return signupInfoData;
    }

    public String getSignupOtpMandatory() {
        return signupOtpMandatory;
    }

    public String getSignupPackagePromotion() {
        return signupPackagePromotion;
    }

    public String getSignupTitle() {
        return signupTitle;
    }

    public String getSiteURL() {
        return siteURL;
    }

    public String getSplashimageurl() {
        return splashimageurl;
    }

    public String getStartOverTextMessage() {
        return startOverTextMessage;
    }

    public String getStaticPagePaths() {
        return staticPagePaths;
    }

    public String getStreamErrMsg1Eng() {
        return streamErrMsg1Eng;
    }

    public String getStreamErrMsg1Pot() {
        return streamErrMsg1Pot;
    }

    public String getStreamErrMsg2Eng() {
        return streamErrMsg2Eng;
    }

    public String getStreamErrMsg2Pot() {
        return streamErrMsg2Pot;
    }

    public String getStreamInactiveButtonText() {
        return streamInactiveButtonText;
    }

    public String getStreamInactiveMessage() {
        return streamInactiveMessage;
    }

    public String getStreamInactivePopupDuration() {
        return streamInactivePopupDuration;
    }

    public String getStreamOtpMandatory() {
        return streamOtpMandatory;
    }

    public String getStripeKey() {
        return stripeKey;
    }

    public String getSubscriptionUrl() {
        return subscriptionUrl;
    }

    public String getSupportAppleLogin() {
        return supportAppleLogin;
    }

    public String getSupportAppsFlyer() {
        return supportAppsFlyer;
    }

    public String getSupportBannerAds() {
        return supportBannerAds;
    }

    public String getSupportBannerPreview() {
        return supportBannerPreview;
    }

    /**
     * Reads the same field as the getter that follows; the two method names differ only in the
     * case of the last letter, so both return identical values.
     */
    public String getSupportBranchIO() {
        return supportBranchIo;
    }

    /**
     * Returns the same value as the upper-case-"IO" getter above, since both read one field.
     */
    public String getSupportBranchIo() {
        return supportBranchIo;
    }

    public String getSupportCatchupTv() {
        return supportCatchupTv;
    }

    public String getSupportChromecast() {
        return supportChromecast;
    }

    public String getSupportCleverTap() {
        return supportCleverTap;
    }

    public String getSupportCoachScreen() {
        return supportCoachScreen;
    }

    public String getSupportCpPopup() {
        return supportCpPopup;
    }

    public String getSupportDayNightTheme() {
        return supportDayNightTheme;
    }

    public String getSupportFirebase() {
        return supportFirebase;
    }

    public String getSupportGamNativeAds() {
        return supportGamNativeAds;
    }

    public String getSupportGoogleLogin() {
        return supportGoogleLogin;
    }

    public String getSupportInterstitialAds() {
        return supportInterstitialAds;
    }

    public String getSupportLivetv() {
        return supportLivetv;
    }

    public String getSupportLivetvEpg() {
        return supportLivetvEpg;
    }

    public String getSupportLocalAds() {
        return supportLocalAds;
    }

    public String getSupportMoengage() {
        return supportMoengage;
    }

    public String getSupportMovies() {
        return supportMovies;
    }

    public String getSupportMultipleDisplayLanguages() {
        return supportMultipleDisplayLanguages;
    }

    public String getSupportMyreco() {
        return supportMyreco;
    }

    public String getSupportNativeAds() {
        return supportNativeAds;
    }

    public String getSupportPayPerViewMovies() {
        return supportPayPerViewMovies;
    }

    public String getSupportTvshows() {
        return supportTvshows;
    }

    public String getSupportVideoAds() {
        return supportVideoAds;
    }

    public String getSupportVideos() {
        return supportVideos;
    }

    public String getSupportedVideoAnalytics() {
        return supportedVideoAnalytics;
    }

    public String getSwagUploadSupport() {
        return swagUploadSupport;
    }

    public String getTakeAtestButtonText() {
        return takeAtestButtonText;
    }

    public String getTaxMessage() {
        return taxMessage;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public String getTenantLogo() {
        return tenantLogo;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getTenantSchema() {
        return tenantSchema;
    }

    public String getTermsConditionsPageUrl() {
        return termsConditionsPageUrl;
    }

    public String getThemeColoursList() {
        return themeColoursList;
    }

    public String getTobaccoadSupport() {
        return tobaccoadSupport;
    }

    public String getToolbarlottie() {
        return toolbarlottie;
    }

    public String getTvAccountPlans() {
        return tvAccountPlans;
    }

    public String getTvBuyMessage() {
        return tvBuyMessage;
    }

    public String getTvDefaultBannerUrl() {
        return tvDefaultBannerUrl;
    }

    public String getTvPlayerPathOnLaunch() {
        return tvPlayerPathOnLaunch;
    }

    public String getTvguide() {
        return tvguide;
    }

    public String getTvguideContentLoadForMobiles() {
        return tvguideContentLoadForMobiles;
    }

    public String getTvguideContentLoadForTvdevices() {
        return tvguideContentLoadForTvdevices;
    }

    public String getTvguideFilters() {
        return tvguideFilters;
    }

    public String getTvguideProgramsDuration() {
        return tvguideProgramsDuration;
    }

    public String getTvshowDetailsRecommendationText() {
        return tvshowDetailsRecommendationText;
    }

    public String getTvshowPlayerRecommendationText() {
        return tvshowPlayerRecommendationText;
    }

    public String getTvshowsTotalEpisodesMaxLimit() {
        return tvshowsTotalEpisodesMaxLimit;
    }

    public String getUnCheckBoxerrorMsgEng() {
        return unCheckBoxerrorMsgEng;
    }

    public String getUnCheckBoxerrorMsgPot() {
        return unCheckBoxerrorMsgPot;
    }

    public String getUpdateCardDetails() {
        return updateCardDetails;
    }

    public String getUseFallbackSoftwareDecoder() {
        return useFallbackSoftwareDecoder;
    }

    public String getUseNewGuideAndroid() {
        return useNewGuideAndroid;
    }

    public String getUseNewGuideFiretv() {
        return useNewGuideFiretv;
    }

    public String getUserAlreadyExistErrorMessageForAmazon() {
        return userAlreadyExistErrorMessageForAmazon;
    }

    public String getUserChoiceBillingGateway() {
        return userChoiceBillingGateway;
    }

    /**
     * Returns the value Gson took from the lower-case key "userdefaultselectedgenreslist".
     */
    public String getUserDefaultSelectedGenresList() {
        return userDefaultSelectedGenresList;
    }

    public String getUspPageImageMobileUrl() {
        return uspPageImageMobileUrl;
    }

    public String getUspPageImageUrl() {
        return uspPageImageUrl;
    }

    public String getUspPageNewImageUrl() {
        return uspPageNewImageUrl;
    }

    public String getValidMobileRegex() {
        return validMobileRegex;
    }

    /**
     * Returns the field filled by the lower-case key "verifyCaptchaOnAddCard", despite the field's
     * capital V.
     */
    public String getVerifyCaptchaOnAddCard() {
        return VerifyCaptchaOnAddCard;
    }

    /**
     * Returns the value of the key "verifyCaptchaOnSignupPage"; the getter's "SignUp" spelling has
     * no effect on which key is read.
     */
    public String getVerifyCaptchaOnSignUpPage() {
        return verifyCaptchaOnSignUpPage;
    }

    public String getVerifyCaptchaOnUpdateCard() {
        return VerifyCaptchaOnUpdateCard;
    }

    public String getVideoQualitySettings() {
        return videoQualitySettings;
    }

    public String getVideoQualitySettingsAndroidDefault() {
        return videoQualitySettingsAndroidDefault;
    }

    public String getVideosMaxLimit() {
        return videosMaxLimit;
    }

    public String getVirtualtourDataList() {
        return virtualtourDataList;
    }

    public String getVodSdkEnabled() {
        return vodSdkEnabled;
    }

    public String getVoucherCodeParams() {
        return voucherCodeParams;
    }

    public String getWatchHistoryTargetPath() {
        return watchHistoryTargetPath;
    }

    public String getWatchlistLoginErrorMessage() {
        return watchlistLoginErrorMessage;
    }

    public String getWaterMarkInfoOnPlayer() {
        return waterMarkInfoOnPlayer;
    }

    public String getWebPaymentCancelInfoMessage() {
        return webPaymentCancelInfoMessage;
    }

    public String getWebPaymentUpgradeMessage() {
        return webPaymentUpgradeMessage;
    }

    public String getWelcomeVideoUrl() {
        return welcomeVideoUrl;
    }

    /**
     * Reads a primitive, so it never returns null. An absent key, or any string other than "true",
     * comes back as false.
     */
    public boolean isAccountRenewButton() {
        return isAccountRenewButton;
    }

    /**
     * Returns false when the payload omitted the key, so callers cannot tell "off" from "not
     * configured".
     */
    public boolean isEnableDolbyOption() {
        return enableDolbyOption;
    }

    /**
     * Returns false both when the key is set to false and when it is absent.
     */
    public boolean isPlayerCacheControl() {
        return playerCacheControl;
    }

    /**
     * Gson writes fields by reflection and never calls these setters. Any logic added to a setter
     * therefore runs only for direct calls, not while a payload is being deserialized.
     */
    public void setAboutUsPageUrl(String aboutUsPageUrl) {
        this.aboutUsPageUrl = aboutUsPageUrl;
    }

    /**
     * The counterpart of isAccountRenewButton(). The setter name drops the "is" prefix, while the
     * field keeps it.
     */
    public void setAccountRenewButton(boolean accountRenewButton) {
        isAccountRenewButton = accountRenewButton;
    }

    public void setAccountUrl(String accountUrl) {
        this.accountUrl = accountUrl;
    }

    public void setActiveScreensTitleFromPlayer(String activeScreensTitleFromPlayer) {
        this.activeScreensTitleFromPlayer = activeScreensTitleFromPlayer;
    }

    public void setActiveScreensTitleFromSettings(String activeScreensTitleFromSettings) {
        this.activeScreensTitleFromSettings = activeScreensTitleFromSettings;
    }

    public void setAdVmapId(String adVmapId) {
        this.adVmapId = adVmapId;
    }

    public void setAllowPaymentCoupons(String allowPaymentCoupons) {
        this.allowPaymentCoupons = allowPaymentCoupons;
    }

    public void setAllowedCountriesList(String allowedCountriesList) {
        this.allowedCountriesList = allowedCountriesList;
    }

    public void setAllowedMaxHdStreamBitrate(String allowedMaxHdStreamBitrate) {
        this.allowedMaxHdStreamBitrate = allowedMaxHdStreamBitrate;
    }

    public void setAllowedMaxStreamBitrate(String allowedMaxStreamBitrate) {
        this.allowedMaxStreamBitrate = allowedMaxStreamBitrate;
    }

    public void setAllowedPendingInAppReTryDuration(String allowedPendingInAppReTryDuration) {
        this.allowedPendingInAppReTryDuration = allowedPendingInAppReTryDuration;
    }

    public void setAllowedStreamInactiveDuration(String allowedStreamInactiveDuration) {
        this.allowedStreamInactiveDuration = allowedStreamInactiveDuration;
    }

    public void setAlternativeSiteUrl(String alternativeSiteUrl) {
        this.alternativeSiteUrl = alternativeSiteUrl;
    }

    public void setAmazonLoginShowMobileUi(String amazonLoginShowMobileUi) {
        this.amazonLoginShowMobileUi = amazonLoginShowMobileUi;
    }

    public void setAmazonPaymentCancelInfoMessage(String amazonPaymentCancelInfoMessage) {
        this.amazonPaymentCancelInfoMessage = amazonPaymentCancelInfoMessage;
    }

    public void setAmazonPaymentUnsubscribeMessage(String amazonPaymentUnsubscribeMessage) {
        this.amazonPaymentUnsubscribeMessage = amazonPaymentUnsubscribeMessage;
    }

    public void setAmazonPaymentUpgradeMessage(String amazonPaymentUpgradeMessage) {
        this.amazonPaymentUpgradeMessage = amazonPaymentUpgradeMessage;
    }

    public void setAmazonSubscriptionUpgradeMsg(String amazonSubscriptionUpgradeMsg) {
        this.amazonSubscriptionUpgradeMsg = amazonSubscriptionUpgradeMsg;
    }

    public void setAndroidBuyMessage(String androidBuyMessage) {
        this.androidBuyMessage = androidBuyMessage;
    }

    public void setAndroidSettingsRedirectionUrl(String androidSettingsRedirectionUrl) {
        this.androidSettingsRedirectionUrl = androidSettingsRedirectionUrl;
    }

    public void setAndroidSignupRedirectionUrl(String androidSignupRedirectionUrl) {
        this.androidSignupRedirectionUrl = androidSignupRedirectionUrl;
    }

    public void setAndroidUpgradeMessage(String androidUpgradeMessage) {
        this.androidUpgradeMessage = androidUpgradeMessage;
    }

    public void setAndroidtvBuyMessage(String androidtvBuyMessage) {
        this.androidtvBuyMessage = androidtvBuyMessage;
    }

    public void setAndroidtvNoPlanMessageDescription(String androidtvNoPlanMessageDescription) {
        this.androidtvNoPlanMessageDescription = androidtvNoPlanMessageDescription;
    }

    public void setAndroidtvNoPlanMessageText(String androidtvNoPlanMessageText) {
        this.androidtvNoPlanMessageText = androidtvNoPlanMessageText;
    }

    public void setApiFailedErrorMessage(String apiFailedErrorMessage) {
        this.apiFailedErrorMessage = apiFailedErrorMessage;
    }

    public void setAppConfigurationErrorMessage(String appConfigurationErrorMessage) {
        this.appConfigurationErrorMessage = appConfigurationErrorMessage;
    }

    public void setAppOpenAdUnit(String appOpenAdUnit) {
        this.appOpenAdUnit = appOpenAdUnit;
    }

    public void setAttachmentMaxSize(String attachmentMaxSize) {
        this.attachmentMaxSize = attachmentMaxSize;
    }

    public void setAttachmentSupportFormat(String attachmentSupportFormat) {
        this.attachmentSupportFormat = attachmentSupportFormat;
    }

    public void setAttractionsDataList(String attractionsDataList) {
        this.attractionsDataList = attractionsDataList;
    }

    public void setBackupStreamDelaySecs(String backupStreamDelaySecs) {
        this.backupStreamDelaySecs = backupStreamDelaySecs;
    }

    public void setBannerAdUnitIdAndroid(String bannerAdUnitIdAndroid) {
        this.bannerAdUnitIdAndroid = bannerAdUnitIdAndroid;
    }

    public void setBannerAdUnitIdPlayerAndroid(String bannerAdUnitIdPlayerAndroid) {
        this.bannerAdUnitIdPlayerAndroid = bannerAdUnitIdPlayerAndroid;
    }

    public void setBannerAspectRatio(String bannerAspectRatio) {
        this.bannerAspectRatio = bannerAspectRatio;
    }

    public void setBannersAutoScrollTime(String bannersAutoScrollTime) {
        this.bannersAutoScrollTime = bannersAutoScrollTime;
    }

    public void setBannersAutoScrollTimer(String bannersAutoScrollTimer) {
        this.bannersAutoScrollTimer = bannersAutoScrollTimer;
    }

    public void setBannersTvguidePage(String bannersTvguidePage) {
        this.bannersTvguidePage = bannersTvguidePage;
    }

    public void setBannersautoscrolltime(String bannersautoscrolltime) {
        this.bannersautoscrolltime = bannersautoscrolltime;
    }

    public void setBasicPlanButtonText(String basicPlanButtonText) {
        this.basicPlanButtonText = basicPlanButtonText;
    }

    public void setBasicPlanMessageDescription(String basicPlanMessageDescription) {
        this.basicPlanMessageDescription = basicPlanMessageDescription;
    }

    public void setBasicPlanMessageText(String basicPlanMessageText) {
        this.basicPlanMessageText = basicPlanMessageText;
    }

    public void setBlurbButtonJsonData(String blurbButtonJsonData) {
        this.blurbButtonJsonData = blurbButtonJsonData;
    }

    public void setButtonRecord(String buttonRecord) {
        this.buttonRecord = buttonRecord;
    }

    public void setButtonStopRecord(String buttonStopRecord) {
        this.buttonStopRecord = buttonStopRecord;
    }

    public void setCallingNumber(String callingNumber) {
        this.callingNumber = callingNumber;
    }

    public void setCancelFlowMetaInfo(String cancelFlowMetaInfo) {
        this.cancelFlowMetaInfo = cancelFlowMetaInfo;
    }

    public void setCancelSubscriptionInfo(String cancelSubscriptionInfo) {
        this.cancelSubscriptionInfo = cancelSubscriptionInfo;
    }

    public void setCardDetailsTitle(String cardDetailsTitle) {
        this.cardDetailsTitle = cardDetailsTitle;
    }

    public void setCastCrewOrder(String castCrewOrder) {
        this.castCrewOrder = castCrewOrder;
    }

    public void setCatchup(String catchup) {
        this.catchup = catchup;
    }

    public void setCatchupTvMaxDays(String catchupTvMaxDays) {
        this.catchupTvMaxDays = catchupTvMaxDays;
    }

    public void setChangePlanAvailable(String changePlanAvailable) {
        this.changePlanAvailable = changePlanAvailable;
    }

    public void setChannelRecommendationText(String channelRecommendationText) {
        this.channelRecommendationText = channelRecommendationText;
    }

    public void setCheckBoxMessage(String checkBoxMessage) {
        this.checkBoxMessage = checkBoxMessage;
    }

    public void setCheckoutIsLive(String checkoutIsLive) {
        this.checkoutIsLive = checkoutIsLive;
    }

    public void setCheckoutPublicKey(String checkoutPublicKey) {
        this.checkoutPublicKey = checkoutPublicKey;
    }

    public void setComplianceReport(String complianceReport) {
        this.complianceReport = complianceReport;
    }

    public void setContactUsPageUrl(String contactUsPageUrl) {
        this.contactUsPageUrl = contactUsPageUrl;
    }

    public void setContentGenres(String contentGenres) {
        this.contentGenres = contentGenres;
    }

    public void setContentLanguageData(String contentLanguageData) {
        this.contentLanguageData = contentLanguageData;
    }

    public void setContentLanguagesMaxLimit(String contentLanguagesMaxLimit) {
        this.contentLanguagesMaxLimit = contentLanguagesMaxLimit;
    }

    public void setCookiePolicyPageUrl(String cookiePolicyPageUrl) {
        this.cookiePolicyPageUrl = cookiePolicyPageUrl;
    }

    public void setCpPopupText(String cpPopupText) {
        this.cpPopupText = cpPopupText;
    }

    public void setCrashcourseDurationText(String crashcourseDurationText) {
        this.crashcourseDurationText = crashcourseDurationText;
    }

    /**
     * Assigns through "this." because the parameter has exactly the same constant-style name as
     * the field; without the qualifier, the field would not change.
     */
    public void setDEMO_GATEWAY_ERROR_MESSAGE(String DEMO_GATEWAY_ERROR_MESSAGE) {
        this.DEMO_GATEWAY_ERROR_MESSAGE = DEMO_GATEWAY_ERROR_MESSAGE;
    }

    public void setDealCityAndroidLicense(String dealCityAndroidLicense) {
        this.dealCityAndroidLicense = dealCityAndroidLicense;
    }

    public void setDealCityUrlMobile(String dealCityUrlMobile) {
        this.dealCityUrlMobile = dealCityUrlMobile;
    }

    public void setDeeplinkurl(String deeplinkurl) {
        this.deeplinkurl = deeplinkurl;
    }

    public void setDefaultLanguages(String defaultLanguages) {
        this.defaultLanguages = defaultLanguages;
    }

    public void setDefaultMobileBanner(String defaultMobileBanner) {
        this.defaultMobileBanner = defaultMobileBanner;
    }

    public void setDefaultPagePath(String defaultPagePath) {
        this.defaultPagePath = defaultPagePath;
    }

    public void setDefaultTabletBanner(String defaultTabletBanner) {
        this.defaultTabletBanner = defaultTabletBanner;
    }

    public void setDefaultTvBanner(String defaultTvBanner) {
        this.defaultTvBanner = defaultTvBanner;
    }

    public void setDefaultUserPreferences(String defaultUserPreferences) {
        this.defaultUserPreferences = defaultUserPreferences;
    }

    public void setDemoPackFeatureText(String demoPackFeatureText) {
        this.demoPackFeatureText = demoPackFeatureText;
    }

    public void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }

    public void setDiningDataList(String diningDataList) {
        this.diningDataList = diningDataList;
    }

    public void setDisableLanguageBar(String disableLanguageBar) {
        this.disableLanguageBar = disableLanguageBar;
    }

    public void setDisableSigninPasscode(String disableSigninPasscode) {
        this.disableSigninPasscode = disableSigninPasscode;
    }

    public void setDisplayLanguagesMaxLimit(String displayLanguagesMaxLimit) {
        this.displayLanguagesMaxLimit = displayLanguagesMaxLimit;
    }

    public void setDisplayTabsForCatchupSectionSelectedTab(String displayTabsForCatchupSectionSelectedTab) {
        this.displayTabsForCatchupSectionSelectedTab = displayTabsForCatchupSectionSelectedTab;
    }

    public void setDisplayTabsForChannelDetails(String displayTabsForChannelDetails) {
        this.displayTabsForChannelDetails = displayTabsForChannelDetails;
    }

    public void setDisplayTabsForChannelPerDayDetails(String displayTabsForChannelPerDayDetails) {
        this.displayTabsForChannelPerDayDetails = displayTabsForChannelPerDayDetails;
    }

    public void setDisplayTabsForGrouplistDetails(String displayTabsForGrouplistDetails) {
        this.displayTabsForGrouplistDetails = displayTabsForGrouplistDetails;
    }

    public void setDistroPixelUrl(String distroPixelUrl) {
        this.distroPixelUrl = distroPixelUrl;
    }


    public void setFreedomTvPaymentUrl(String freedomTvPaymentUrl) {
        this.freedomTvPaymentUrl = freedomTvPaymentUrl;
    }

    /**
     * Assigns to the capital-F field. No "this." is needed because the parameter starts with a
     * lower-case f and so does not hide the field.
     */
    public void setForgotPasswordHeadings(String forgotPasswordHeadings) {
        ForgotPasswordHeadings = forgotPasswordHeadings;
    }

    /**
     * Same pattern as setForgotPasswordHeadings: the lower-case parameter is written into the
     * capital-F field that the "ForgotPasswordOtpHeadings" key fills.
     */
    public void setForgotPasswordOtpHeadings(String forgotPasswordOtpHeadings) {
        ForgotPasswordOtpHeadings = forgotPasswordOtpHeadings;
    }

    public void setFreedomSettingsMenu(String freedomSettingsMenu) {
        this.freedomSettingsMenu = freedomSettingsMenu;
    }

    public void setFreetrialPromotionText(String freetrialPromotionText) {
        this.freetrialPromotionText = freetrialPromotionText;
    }

    public void setIdleDurationLive(String idleDurationLive) {
        this.idleDurationLive = idleDurationLive;
    }

    public void setImageUrlForPaymentInstructions(String imageUrlForPaymentInstructions) {
        this.imageUrlForPaymentInstructions = imageUrlForPaymentInstructions;
    }

    public void setIntroVideoUrl(String introVideoUrl) {
        this.introVideoUrl = introVideoUrl;
    }

    public void setIntroimageurl(String introimageurl) {
        this.introimageurl = introimageurl;
    }

    public void setIsBoxIdRequiredInApi(String isBoxIdRequiredInApi) {
        this.isBoxIdRequiredInApi = isBoxIdRequiredInApi;
    }

    public void setIsOTPAutoDetect(String isOTPAutoDetect) {
        this.isOTPAutoDetect = isOTPAutoDetect;
    }

    public void setIsOTPSupported(String isOTPSupported) {
        this.isOTPSupported = isOTPSupported;
    }

    public void setIsPictureInPictureEnabled(String isPictureInPictureEnabled) {
        this.isPictureInPictureEnabled = isPictureInPictureEnabled;
    }

    public void setIsvoicesearchenabled(String isvoicesearchenabled) {
        this.isvoicesearchenabled = isvoicesearchenabled;
    }

    public void setIdleDurationLiveButtonText(String idleDurationLiveButtonText) {
        this.idleDurationLiveButtonText = idleDurationLiveButtonText;
    }

    public void setIdleDurationLiveExceededMessage(String idleDurationLiveExceededMessage) {
        this.idleDurationLiveExceededMessage = idleDurationLiveExceededMessage;
    }

    /**
     * Writes the field that both interstitial-ads-tag getters read, so a value set here shows up
     * under either getter name.
     */
    public void setInterstitialAdsTag(String interstitialAdsTag) {
        this.interstitialAdsTag = interstitialAdsTag;
    }

    public void setIsAppOpenAdEnabled(String isAppOpenAdEnabled) {
        this.isAppOpenAdEnabled = isAppOpenAdEnabled;
    }

    public void setIsInterstitialAdEnabled(String isInterstitialAdEnabled) {
        this.isInterstitialAdEnabled = isInterstitialAdEnabled;
    }

    public void setIsShowFullBanners(String isShowFullBanners) {
        this.isShowFullBanners = isShowFullBanners;
    }

    public void setIsSkipIntroEnabled(String isSkipIntroEnabled) {
        this.isSkipIntroEnabled = isSkipIntroEnabled;
    }

    public void setIntroPageMetaData(String introPageMetaData) {
        this.introPageMetaData = introPageMetaData;
    }

    public void setInterstitialAdUnit(String interstitialAdUnit) {
        this.interstitialAdUnit = interstitialAdUnit;
    }

    public void setImageversion(String imageversion) {
        this.imageversion = imageversion;
    }

    public void setInterstitialAdUnitHome(String interstitialAdUnitHome) {
        this.interstitialAdUnitHome = interstitialAdUnitHome;
    }

    public void setInterstitialAdUnitLivetv(String interstitialAdUnitLivetv) {
        this.interstitialAdUnitLivetv = interstitialAdUnitLivetv;
    }

    public void setInterstitialAdUnitMovies(String interstitialAdUnitMovies) {
        this.interstitialAdUnitMovies = interstitialAdUnitMovies;
    }

    public void setInterstitialAdUnitMusic(String interstitialAdUnitMusic) {
        this.interstitialAdUnitMusic = interstitialAdUnitMusic;
    }

    public void setInterstitialAdUnitNews(String interstitialAdUnitNews) {
        this.interstitialAdUnitNews = interstitialAdUnitNews;
    }

    public void setInterstitialAdUnitPrograms(String interstitialAdUnitPrograms) {
        this.interstitialAdUnitPrograms = interstitialAdUnitPrograms;
    }

    public void setInterstitialAdFrequency(String interstitialAdFrequency) {
        this.interstitialAdFrequency = interstitialAdFrequency;
    }

    public void setIsOtpSkippable(String isOtpSkippable) {
        this.isOtpSkippable = isOtpSkippable;
    }

    // Same as setInterstitialAdsTag, under the misspelled name.
    public void setIntestitialAdsTag(String interstitialAdsTag) {
        this.interstitialAdsTag = interstitialAdsTag;
    }

    public void setIsNonmobitelUserPlanpages(String isNonmobitelUserPlanpages) {
        this.isNonmobitelUserPlanpages = isNonmobitelUserPlanpages;
    }

    public void setIsMetaPurchaseEvent(String isMetaPurchaseEvent) {
        this.isMetaPurchaseEvent = isMetaPurchaseEvent;
    }

    public void setDistroPixelUrlV2(String distroPixelUrlV2) {
        this.distroPixelUrlV2 = distroPixelUrlV2;
    }

    public void setDvrExceededStreamButtonText(String dvrExceededStreamButtonText) {
        this.dvrExceededStreamButtonText = dvrExceededStreamButtonText;
    }

    public void setInterstitialStaticPopup(String interstitialStaticPopup) {
        this.interstitialStaticPopup = interstitialStaticPopup;
    }

    public void setHomePageTopButton(String homePageTopButton) {
        this.homePageTopButton = homePageTopButton;
    }

    public void setEnableSideMenuPages(String enableSideMenuPages) {
        this.enableSideMenuPages = enableSideMenuPages;
    }

    public void setEnableDebugAndroid(String enableDebugAndroid) {
        this.enableDebugAndroid = enableDebugAndroid;
    }

    /**
     * Takes a primitive, so this setter cannot store null. The only values it can hold are true
     * and false.
     */
    public void setEnableDolbyOption(boolean enableDolbyOption) {
        this.enableDolbyOption = enableDolbyOption;
    }

    public void setLanguagePage(String languagePage) {
        this.languagePage = languagePage;
    }

    public void setFavouritesTargetPath(String favouritesTargetPath) {
        this.favouritesTargetPath = favouritesTargetPath;
    }

    public void setHomePageTestUrl(String homePageTestUrl) {
        this.homePageTestUrl = homePageTestUrl;
    }

    public void setHomeTestButtonText(String homeTestButtonText) {
        this.homeTestButtonText = homeTestButtonText;
    }

    public void setHideMainMenu(String hideMainMenu) {
        this.hideMainMenu = hideMainMenu;
    }

    public void setGuideLoadErrorMessage(String guideLoadErrorMessage) {
        this.guideLoadErrorMessage = guideLoadErrorMessage;
    }

    public void setHmnImagePath(String hmnImagePath) {
        this.hmnImagePath = hmnImagePath;
    }

    public void setHmnNetworkPath(String hmnNetworkPath) {
        this.hmnNetworkPath = hmnNetworkPath;
    }

    public void setEnableContentPartnerFilter(String enableContentPartnerFilter) {
        this.enableContentPartnerFilter = enableContentPartnerFilter;
    }

    public void setDvrExceededStreamFailureMessage(String dvrExceededStreamFailureMessage) {
        this.dvrExceededStreamFailureMessage = dvrExceededStreamFailureMessage;
    }

    public void setEmptyBadGateway(String emptyBadGateway) {
        this.emptyBadGateway = emptyBadGateway;
    }

    public void setEmptyContentNotFound(String emptyContentNotFound) {
        this.emptyContentNotFound = emptyContentNotFound;
    }

    public void setEmptyPageNotFound(String emptyPageNotFound) {
        this.emptyPageNotFound = emptyPageNotFound;
    }

    public void setEmptyPageResponse(String emptyPageResponse) {
        this.emptyPageResponse = emptyPageResponse;
    }

    public void setEmptyPlaylist(String emptyPlaylist) {
        this.emptyPlaylist = emptyPlaylist;
    }

    public void setEmptyWatchHistoryConfig(String emptyWatchHistoryConfig) {
        this.emptyWatchHistoryConfig = emptyWatchHistoryConfig;
    }

    public void setEmptylikeVideosConfig(String emptylikeVideosConfig) {
        this.emptylikeVideosConfig = emptylikeVideosConfig;
    }

    public void setEnableBitrateFeature(String enableBitrateFeature) {
        this.enableBitrateFeature = enableBitrateFeature;
    }

    public void setEnableClosedcaptions(String enableClosedcaptions) {
        this.enableClosedcaptions = enableClosedcaptions;
    }

    public void setEnableGoogleInappupdate(String enableGoogleInappupdate) {
        this.enableGoogleInappupdate = enableGoogleInappupdate;
    }

    public void setEnableIntentLogs(String enableIntentLogs) {
        this.enableIntentLogs = enableIntentLogs;
    }

    public void setEnableLanguageFilter(String enableLanguageFilter) {
        this.enableLanguageFilter = enableLanguageFilter;
    }

    public void setEnableNdvr(String enableNdvr) {
        this.enableNdvr = enableNdvr;
    }

    public void setEnableOfflineDownloads(String enableOfflineDownloads) {
        this.enableOfflineDownloads = enableOfflineDownloads;
    }

    public void setEnableOtpResendBtnIn(String enableOtpResendBtnIn) {
        this.enableOtpResendBtnIn = enableOtpResendBtnIn;
    }

    public void setEncryptAuthApi(String encryptAuthApi) {
        this.encryptAuthApi = encryptAuthApi;
    }

    public void setEncryptPackageApi(String encryptPackageApi) {
        this.encryptPackageApi = encryptPackageApi;
    }

    public void setEncryptStreamApi(String encryptStreamApi) {
        this.encryptStreamApi = encryptStreamApi;
    }

    public void setEventSideMenuPages(String eventSideMenuPages) {
        this.eventSideMenuPages = eventSideMenuPages;
    }

    public void setExternalBrowserValidityTimeInSec(String externalBrowserValidityTimeInSec) {
        this.externalBrowserValidityTimeInSec = externalBrowserValidityTimeInSec;
    }

    public void setExternalWebsiteUrl(String externalWebsiteUrl) {
        this.externalWebsiteUrl = externalWebsiteUrl;
    }

    public void setFaqPageUrl(String faqPageUrl) {
        this.faqPageUrl = faqPageUrl;
    }

    public void setFaqUrlAmazon(String faqUrlAmazon) {
        this.faqUrlAmazon = faqUrlAmazon;
    }

    public void setFavouriteMenuTargetPath(String favouriteMenuTargetPath) {
        this.favouriteMenuTargetPath = favouriteMenuTargetPath;
    }

    public void setFeedbackRatingScreenJson(String feedbackRatingScreenJson) {
        this.feedbackRatingScreenJson = feedbackRatingScreenJson;
    }

    public void setFilterLanguagesList(String filterLanguagesList) {
        this.filterLanguagesList = filterLanguagesList;
    }

    public void setFiretvEmptyPlans(String firetvEmptyPlans) {
        this.firetvEmptyPlans = firetvEmptyPlans;
    }

    public void setFlashMessages(String flashMessages) {
        this.flashMessages = flashMessages;
    }

    public void setFlexiPlanRedirectionUrl(String flexiPlanRedirectionUrl) {
        this.flexiPlanRedirectionUrl = flexiPlanRedirectionUrl;
    }

    public void setFlexiPlanUrl(String flexiPlanUrl) {
        this.flexiPlanUrl = flexiPlanUrl;
    }

    public void setFlexiPlanWebSiteUrl(String flexiPlanWebSiteUrl) {
        this.flexiPlanWebSiteUrl = flexiPlanWebSiteUrl;
    }

    public void setFlexiSigninUrl(String flexiSigninUrl) {
        this.flexiSigninUrl = flexiSigninUrl;
    }

    public void setFliqsNetworkCode(String fliqsNetworkCode) {
        this.fliqsNetworkCode = fliqsNetworkCode;
    }

    public void setFliqsText(String fliqsText) {
        this.fliqsText = fliqsText;
    }

    public void setForgotPasswordViaWebportal(String forgotPasswordViaWebportal) {
        this.forgotPasswordViaWebportal = forgotPasswordViaWebportal;
    }

    public void setForwardRestrictionMessage(String forwardRestrictionMessage) {
        this.forwardRestrictionMessage = forwardRestrictionMessage;
    }

    public void setFreeTrialFeatureMessage(String freeTrialFeatureMessage) {
        this.freeTrialFeatureMessage = freeTrialFeatureMessage;
    }

    public void setFreedomChannelPageTabsTitles(String freedomChannelPageTabsTitles) {
        this.freedomChannelPageTabsTitles = freedomChannelPageTabsTitles;
    }

    public void setFreedomSettingsMenuV2(String freedomSettingsMenuV2) {
        this.freedomSettingsMenuV2 = freedomSettingsMenuV2;
    }

    public void setGoogleInAppConsumableSku(String googleInAppConsumableSku) {
        this.googleInAppConsumableSku = googleInAppConsumableSku;
    }

    public void setGoogleInAppNonConsumableSku(String googleInAppNonConsumableSku) {
        this.googleInAppNonConsumableSku = googleInAppNonConsumableSku;
    }

    public void setGoogleInAppSubscriptionSku(String googleInAppSubscriptionSku) {
        this.googleInAppSubscriptionSku = googleInAppSubscriptionSku;
    }

    public void setGoogleInAppUpdateConfig(String googleInAppUpdateConfig) {
        this.googleInAppUpdateConfig = googleInAppUpdateConfig;
    }

    public void setGrievanceRedressalUrl(String grievanceRedressalUrl) {
        this.grievanceRedressalUrl = grievanceRedressalUrl;
    }

    public void setGuideDisplaySettings(String guideDisplaySettings) {
        this.guideDisplaySettings = guideDisplaySettings;
    }

    public void setGuideReloadTimeWhenPowerOff(String guideReloadTimeWhenPowerOff) {
        this.guideReloadTimeWhenPowerOff = guideReloadTimeWhenPowerOff;
    }

    public void setHandleGiapPendingPurchasesOnLaunch(String handleGiapPendingPurchasesOnLaunch) {
        this.handleGiapPendingPurchasesOnLaunch = handleGiapPendingPurchasesOnLaunch;
    }

    public void setHelpJsonString(String helpJsonString) {
        this.helpJsonString = helpJsonString;
    }

    public void setHelpPageUrl(String helpPageUrl) {
        this.helpPageUrl = helpPageUrl;
    }

    public void setHideChannelRecommendationText(String hideChannelRecommendationText) {
        this.hideChannelRecommendationText = hideChannelRecommendationText;
    }

    public void setHideEpgRecommendationText(String hideEpgRecommendationText) {
        this.hideEpgRecommendationText = hideEpgRecommendationText;
    }

    public void setHideMovieRecommendationText(String hideMovieRecommendationText) {
        this.hideMovieRecommendationText = hideMovieRecommendationText;
    }

    public void setHideWebseriesRecommendationText(String hideWebseriesRecommendationText) {
        this.hideWebseriesRecommendationText = hideWebseriesRecommendationText;
    }

    public void setInstructionsForPayment(String instructionsForPayment) {
        this.instructionsForPayment = instructionsForPayment;
    }

    public void setIntroVideoVersion(String introVideoVersion) {
        this.introVideoVersion = introVideoVersion;
    }

    public void setIsCallSupported(String isCallSupported) {
        this.isCallSupported = isCallSupported;
    }

    public void setIsDownloadWithHardcode(String isDownloadWithHardcode) {
        this.isDownloadWithHardcode = isDownloadWithHardcode;
    }

    public void setIsFacebookLoginSupported(String isFacebookLoginSupported) {
        this.isFacebookLoginSupported = isFacebookLoginSupported;
    }

    public void setIsSocialMediaSharingSupported(String isSocialMediaSharingSupported) {
        this.isSocialMediaSharingSupported = isSocialMediaSharingSupported;
    }

    public void setIsTopMenuAndroidtv(String isTopMenuAndroidtv) {
        this.isTopMenuAndroidtv = isTopMenuAndroidtv;
    }

    public void setIsTopMenuTv(String isTopMenuTv) {
        this.isTopMenuTv = isTopMenuTv;
    }

    public void setJioStoreAppLink(String jioStoreAppLink) {
        this.jioStoreAppLink = jioStoreAppLink;
    }

    public void setJusPayOrderStatusUrl(String jusPayOrderStatusUrl) {
        this.jusPayOrderStatusUrl = jusPayOrderStatusUrl;
    }

    public void setKlikkVideoAnalyticsUrl(String klikkVideoAnalyticsUrl) {
        this.klikkVideoAnalyticsUrl = klikkVideoAnalyticsUrl;
    }

    public void setLandingPageImageMobileUrl(String landingPageImageMobileUrl) {
        this.landingPageImageMobileUrl = landingPageImageMobileUrl;
    }

    public void setLandingPageImageUrl(String landingPageImageUrl) {
        this.landingPageImageUrl = landingPageImageUrl;
    }

    public void setLikeLoginErrorMessage(String likeLoginErrorMessage) {
        this.likeLoginErrorMessage = likeLoginErrorMessage;
    }

    public void setLiveChannelScrollInfo(String liveChannelScrollInfo) {
        this.liveChannelScrollInfo = liveChannelScrollInfo;
    }

    public void setLiveNowDelayTimeInSecs(String liveNowDelayTimeInSecs) {
        this.liveNowDelayTimeInSecs = liveNowDelayTimeInSecs;
    }

    public void setLiveNowRandomNumberMaxInSecs(String liveNowRandomNumberMaxInSecs) {
        this.liveNowRandomNumberMaxInSecs = liveNowRandomNumberMaxInSecs;
    }

    public void setLiveProgressBarRefreshInSecs(String liveProgressBarRefreshInSecs) {
        this.liveProgressBarRefreshInSecs = liveProgressBarRefreshInSecs;
    }

    public void setLiveSdkEnabled(String liveSdkEnabled) {
        this.liveSdkEnabled = liveSdkEnabled;
    }

    public void setLivetvChannelsMaxLimit(String livetvChannelsMaxLimit) {
        this.livetvChannelsMaxLimit = livetvChannelsMaxLimit;
    }

    public void setLmsApiUrl(String lmsApiUrl) {
        this.lmsApiUrl = lmsApiUrl;
    }

    public void setLmsEntryUrl(String lmsEntryUrl) {
        this.lmsEntryUrl = lmsEntryUrl;
    }

    public void setLmsUserNotAvailable(String lmsUserNotAvailable) {
        this.lmsUserNotAvailable = lmsUserNotAvailable;
    }

    public void setLocalAdStream(String localAdStream) {
        this.localAdStream = localAdStream;
    }

    public void setLocalNowPollingInterval(String localNowPollingInterval) {
        this.localNowPollingInterval = localNowPollingInterval;
    }

    public void setLocalNowPollingUrl(String localNowPollingUrl) {
        this.localNowPollingUrl = localNowPollingUrl;
    }

    public void setManageProfileTvJson(String manageProfileTvJson) {
        this.manageProfileTvJson = manageProfileTvJson;
    }

    public void setManageProfilesMessageTv(String manageProfilesMessageTv) {
        this.manageProfilesMessageTv = manageProfilesMessageTv;
    }

    public void setMaxBannersInPage(String maxBannersInPage) {
        this.maxBannersInPage = maxBannersInPage;
    }

    public void setMaxBitRate(String maxBitRate) {
        this.maxBitRate = maxBitRate;
    }

    public void setMaxDvrDisplayText(String maxDvrDisplayText) {
        this.maxDvrDisplayText = maxDvrDisplayText;
    }

    public void setMaxOTPLength(String maxOTPLength) {
        this.maxOTPLength = maxOTPLength;
    }

    /**
     * Stores the text without checking it. A bad value such as "abc" is accepted here and only
     * shows up later as -1 from getMaxdvrtime.
     */
    public void setMaxdvrtime(String maxdvrtime) {
        this.maxdvrtime = maxdvrtime;
    }

    public void setMessageForNonLoggedinUserAddtofavourites(String messageForNonLoggedinUserAddtofavourites) {
        this.messageForNonLoggedinUserAddtofavourites = messageForNonLoggedinUserAddtofavourites;
    }

    public void setMinBitrateAllowed(String minBitrateAllowed) {
        this.minBitrateAllowed = minBitrateAllowed;
    }

    public void setMinDurationToShowUpnext(String minDurationToShowUpnext) {
        this.minDurationToShowUpnext = minDurationToShowUpnext;
    }

    public void setMobileDefaultBannerUrl(String mobileDefaultBannerUrl) {
        this.mobileDefaultBannerUrl = mobileDefaultBannerUrl;
    }

    public void setMobileMinMaxLimit(String mobileMinMaxLimit) {
        this.mobileMinMaxLimit = mobileMinMaxLimit;
    }

    public void setMobileSubmenuCount(String mobileSubmenuCount) {
        this.mobileSubmenuCount = mobileSubmenuCount;
    }

    public void setMovieDetailsRecommendationText(String movieDetailsRecommendationText) {
        this.movieDetailsRecommendationText = movieDetailsRecommendationText;
    }

    public void setMoviePlayerRecommendationText(String moviePlayerRecommendationText) {
        this.moviePlayerRecommendationText = moviePlayerRecommendationText;
    }

    public void setMoviesMaxLimit(String moviesMaxLimit) {
        this.moviesMaxLimit = moviesMaxLimit;
    }

    public void setMultiLanguageJson(String multiLanguageJson) {
        this.multiLanguageJson = multiLanguageJson;
    }

    public void setMyPurchasesTargetPathMobiles(String myPurchasesTargetPathMobiles) {
        this.myPurchasesTargetPathMobiles = myPurchasesTargetPathMobiles;
    }

    public void setMyPurchasesTargetPathTv(String myPurchasesTargetPathTv) {
        this.myPurchasesTargetPathTv = myPurchasesTargetPathTv;
    }

    public void setNetworkSwitchPopupMsg(String networkSwitchPopupMsg) {
        this.networkSwitchPopupMsg = networkSwitchPopupMsg;
    }

    /**
     * The text is not validated. Anything that is not a plain integer will make
     * getNextVideoDisplayPercentage return -1.
     */
    public void setNextVideoDisplayPercentage(String nextVideoDisplayPercentage) {
        this.nextVideoDisplayPercentage = nextVideoDisplayPercentage;
    }

    /**
     * Stores raw text. Validation is deferred to getNextVideoDisplaySeconds, which returns -1 for
     * null or unreadable values.
     */
    public void setNextVideoDisplaySeconds(String nextVideoDisplaySeconds) {
        this.nextVideoDisplaySeconds = nextVideoDisplaySeconds;
    }

    public void setNextVideoDisplayType(String nextVideoDisplayType) {
        this.nextVideoDisplayType = nextVideoDisplayType;
    }

    public void setNoPlanButtonText(String noPlanButtonText) {
        this.noPlanButtonText = noPlanButtonText;
    }

    public void setNoPlanMessageDescription(String noPlanMessageDescription) {
        this.noPlanMessageDescription = noPlanMessageDescription;
    }

    public void setNoPlanMessageText(String noPlanMessageText) {
        this.noPlanMessageText = noPlanMessageText;
    }

    public void setNoPlansPageData(String noPlansPageData) {
        this.noPlansPageData = noPlansPageData;
    }

    public void setNoRecordedData(String noRecordedData) {
        this.noRecordedData = noRecordedData;
    }

    public void setNumberOfStreamsToPrefetch(String numberOfStreamsToPrefetch) {
        this.numberOfStreamsToPrefetch = numberOfStreamsToPrefetch;
    }

    public void setOfflineContentExpiryTagInHours(String offlineContentExpiryTagInHours) {
        this.offlineContentExpiryTagInHours = offlineContentExpiryTagInHours;
    }

    public void setOfflineDownloadExpiryDays(String offlineDownloadExpiryDays) {
        this.offlineDownloadExpiryDays = offlineDownloadExpiryDays;
    }

    public void setOfflineDownloadsLimit(String offlineDownloadsLimit) {
        this.offlineDownloadsLimit = offlineDownloadsLimit;
    }

    public void setOfflineDownloadsParams(String offlineDownloadsParams) {
        this.offlineDownloadsParams = offlineDownloadsParams;
    }

    public void setOrangeSmsCode(String orangeSmsCode) {
        this.orangeSmsCode = orangeSmsCode;
    }

    public void setOrangeSmsText(String orangeSmsText) {
        this.orangeSmsText = orangeSmsText;
    }

    public void setOtpMaxLength(String otpMaxLength) {
        this.otpMaxLength = otpMaxLength;
    }

    public void setOtpMinLength(String otpMinLength) {
        this.otpMinLength = otpMinLength;
    }

    public void setOtpSource(String otpSource) {
        this.otpSource = otpSource;
    }

    public void setPackageFreeTrailDescription(String packageFreeTrailDescription) {
        this.packageFreeTrailDescription = packageFreeTrailDescription;
    }

    public void setPackageOtpMandatory(String packageOtpMandatory) {
        this.packageOtpMandatory = packageOtpMandatory;
    }

    public void setPackageProceedToSignup(String packageProceedToSignup) {
        this.packageProceedToSignup = packageProceedToSignup;
    }

    public void setPackagePromotionMessage(String packagePromotionMessage) {
        this.packagePromotionMessage = packagePromotionMessage;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setPackagesMaxLimit(String packagesMaxLimit) {
        this.packagesMaxLimit = packagesMaxLimit;
    }

    public void setPackagesPageDisplayFeatures(String packagesPageDisplayFeatures) {
        this.packagesPageDisplayFeatures = packagesPageDisplayFeatures;
    }

    public void setPackagesPageDisplayFeaturesTvsWeb(String packagesPageDisplayFeaturesTvsWeb) {
        this.packagesPageDisplayFeaturesTvsWeb = packagesPageDisplayFeaturesTvsWeb;
    }

    public void setPageRowCount(String pageRowCount) {
        this.pageRowCount = pageRowCount;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setParentalControlMessageTv(String parentalControlMessageTv) {
        this.parentalControlMessageTv = parentalControlMessageTv;
    }

    public void setParentalControlPinLength(String parentalControlPinLength) {
        this.parentalControlPinLength = parentalControlPinLength;
    }

    public void setParentalControlPopupMessage(String parentalControlPopupMessage) {
        this.parentalControlPopupMessage = parentalControlPopupMessage;
    }

    public void setPasscodeJson(String passcodeJson) {
        this.passcodeJson = passcodeJson;
    }

    public void setPasscodeUrl(String passcodeUrl) {
        this.passcodeUrl = passcodeUrl;
    }

    public void setPasswordPageTitle(String passwordPageTitle) {
        this.passwordPageTitle = passwordPageTitle;
    }

    public void setPasswordRegEx(String passwordRegEx) {
        this.passwordRegEx = passwordRegEx;
    }

    public void setPayPerViewMoviesMaxLimit(String payPerViewMoviesMaxLimit) {
        this.payPerViewMoviesMaxLimit = payPerViewMoviesMaxLimit;
    }

    public void setPaymentTimeout(String paymentTimeout) {
        this.paymentTimeout = paymentTimeout;
    }

    public void setPaymentUpgradeCancelMessage(String paymentUpgradeCancelMessage) {
        this.paymentUpgradeCancelMessage = paymentUpgradeCancelMessage;
    }

    public void setPaymentmessages(String paymentmessages) {
        this.paymentmessages = paymentmessages;
    }

    public void setPaymentsimageurl(String paymentsimageurl) {
        this.paymentsimageurl = paymentsimageurl;
    }

    public void setPaymentsimageversion(String paymentsimageversion) {
        this.paymentsimageversion = paymentsimageversion;
    }

    public void setPendingInAppReTryFailureMessage1(String pendingInAppReTryFailureMessage1) {
        this.pendingInAppReTryFailureMessage1 = pendingInAppReTryFailureMessage1;
    }

    public void setPendingInAppReTryFailureMessage2(String pendingInAppReTryFailureMessage2) {
        this.pendingInAppReTryFailureMessage2 = pendingInAppReTryFailureMessage2;
    }

    public void setPendingInAppReTrySuccessfulMessage(String pendingInAppReTrySuccessfulMessage) {
        this.pendingInAppReTrySuccessfulMessage = pendingInAppReTrySuccessfulMessage;
    }

    public void setPinValidationMessage(String pinValidationMessage) {
        this.pinValidationMessage = pinValidationMessage;
    }

    public void setPlayLastChannelOnLaunch(String playLastChannelOnLaunch) {
        this.playLastChannelOnLaunch = playLastChannelOnLaunch;
    }

    public void setPlayLastChannelOnLaunchDevices(String playLastChannelOnLaunchDevices) {
        this.playLastChannelOnLaunchDevices = playLastChannelOnLaunchDevices;
    }

    public void setPlayStoreLink(String playStoreLink) {
        this.playStoreLink = playStoreLink;
    }

    /**
     * Sets the second primitive boolean. False here looks the same to callers as a payload that
     * never sent the key.
     */
    public void setPlayerCacheControl(boolean playerCacheControl) {
        this.playerCacheControl = playerCacheControl;
    }

    public void setPlayerInfo(String playerInfo) {
        this.playerInfo = playerInfo;
    }

    /**
     * Replaces the raw array text. Bad JSON is not caught here; it surfaces as a RuntimeException
     * on the next call to getPlayerLiveMenuOptionTv.
     */
    public void setPlayerLiveMenuOptionTv(String playerLiveMenuOptionTv) {
        this.playerLiveMenuOptionTv = playerLiveMenuOptionTv;
    }

    public void setPlayerSubscriptionPopupJson(String playerSubscriptionPopupJson) {
        this.playerSubscriptionPopupJson = playerSubscriptionPopupJson;
    }

    public void setPlayerSubtitleStyle(String playerSubtitleStyle) {
        this.playerSubtitleStyle = playerSubtitleStyle;
    }

    public void setPnData(String pnData) {
        this.pnData = pnData;
    }

    public void setPollIntervalInMillis(String pollIntervalInMillis) {
        this.pollIntervalInMillis = pollIntervalInMillis;
    }

    public void setPopularSectionCodes(String popularSectionCodes) {
        this.popularSectionCodes = popularSectionCodes;
    }

    public void setPreviewEndMsg(String previewEndMsg) {
        this.previewEndMsg = previewEndMsg;
    }

    public void setPricePointDisclaimer(String pricePointDisclaimer) {
        this.pricePointDisclaimer = pricePointDisclaimer;
    }

    public void setPrimaryTimeZone(String primaryTimeZone) {
        this.primaryTimeZone = primaryTimeZone;
    }

    public void setPrimaryTimeZoneOffset(String primaryTimeZoneOffset) {
        this.primaryTimeZoneOffset = primaryTimeZoneOffset;
    }

    public void setPrimePendingNudgeInfo(String primePendingNudgeInfo) {
        this.primePendingNudgeInfo = primePendingNudgeInfo;
    }

    public void setPrimePlansActivateUrl(String primePlansActivateUrl) {
        this.primePlansActivateUrl = primePlansActivateUrl;
    }

    public void setPrivacyPolicyPageUrl(String privacyPolicyPageUrl) {
        this.privacyPolicyPageUrl = privacyPolicyPageUrl;
    }

    /**
     * The parameter and field share the snake_case name, so "this." selects the field.
     */
    public void setRating_screen_json(String rating_screen_json) {
        this.rating_screen_json = rating_screen_json;
    }

    public void setRecordFormUpgradeControl(String recordFormUpgradeControl) {
        this.recordFormUpgradeControl = recordFormUpgradeControl;
    }

    public void setRecordStatusRecorded(String recordStatusRecorded) {
        this.recordStatusRecorded = recordStatusRecorded;
    }

    public void setRecordStatusRecording(String recordStatusRecording) {
        this.recordStatusRecording = recordStatusRecording;
    }

    public void setRecordStatusScheduled(String recordStatusScheduled) {
        this.recordStatusScheduled = recordStatusScheduled;
    }

    public void setRedeemVoucher(String redeemVoucher) {
        this.redeemVoucher = redeemVoucher;
    }

    public void setRedeemVoucherLink(String redeemVoucherLink) {
        this.redeemVoucherLink = redeemVoucherLink;
    }

    /**
     * One of two setters for the same field. Calling both leaves only the value from the later
     * call.
     */
    public void setRemoteChannelNavigation(String remoteChannelNavigation) {
        this.remoteChannelNavigation = remoteChannelNavigation;
    }

    // Lower-case alias; writes the same field as setRemoteChannelNavigation
    public void setRemotechannelnavigation(String remoteChannelNavigation) {
        this.remoteChannelNavigation = remoteChannelNavigation;
    }

    public void setResendOtpLimit(String resendOtpLimit) {
        this.resendOtpLimit = resendOtpLimit;
    }

    public void setRestaurantsDataList(String restaurantsDataList) {
        this.restaurantsDataList = restaurantsDataList;
    }

    public void setRewindRestrictionMessage(String rewindRestrictionMessage) {
        this.rewindRestrictionMessage = rewindRestrictionMessage;
    }

    public void setRokuGuideChannelImagePath(String rokuGuideChannelImagePath) {
        this.rokuGuideChannelImagePath = rokuGuideChannelImagePath;
    }

    public void setRokuHmnNetworkIds(String rokuHmnNetworkIds) {
        this.rokuHmnNetworkIds = rokuHmnNetworkIds;
    }

    public void setRokuPaymentCancelInfoMessage(String rokuPaymentCancelInfoMessage) {
        this.rokuPaymentCancelInfoMessage = rokuPaymentCancelInfoMessage;
    }

    public void setRokuPaymentUnsubscribeMessage(String rokuPaymentUnsubscribeMessage) {
        this.rokuPaymentUnsubscribeMessage = rokuPaymentUnsubscribeMessage;
    }

    public void setRokuPaymentUpgradeMessage(String rokuPaymentUpgradeMessage) {
        this.rokuPaymentUpgradeMessage = rokuPaymentUpgradeMessage;
    }

    public void setRpayLiveId(String rpayLiveId) {
        this.rpayLiveId = rpayLiveId;
    }

    public void setRpayTestId(String rpayTestId) {
        this.rpayTestId = rpayTestId;
    }

    public void setSabotMenus(String sabotMenus) {
        this.sabotMenus = sabotMenus;
    }

    public void setSalesTaxText(String salesTaxText) {
        this.salesTaxText = salesTaxText;
    }

    public void setSavedCardsImagePath(String savedCardsImagePath) {
        this.savedCardsImagePath = savedCardsImagePath;
    }

    public void setSearchReplaceString(String searchReplaceString) {
        this.searchReplaceString = searchReplaceString;
    }

    public void setSearchSortMenus(String searchSortMenus) {
        this.searchSortMenus = searchSortMenus;
    }

    public void setSearchStaticMenus(String searchStaticMenus) {
        this.searchStaticMenus = searchStaticMenus;
    }

    public void setSearchStaticMenusTv(String searchStaticMenusTv) {
        this.searchStaticMenusTv = searchStaticMenusTv;
    }

    /**
     * Accepts null, which brings back the "not configured" state that getSectionPageCount callers
     * must handle before unboxing.
     */
    public void setSectionPageCount(Integer sectionPageCount) {
        this.sectionPageCount = sectionPageCount;
    }

    public void setSectionsToBeRefreshed(String sectionsToBeRefreshed) {
        this.sectionsToBeRefreshed = sectionsToBeRefreshed;
    }

    public void setSettingMenuOptionTv(String settingMenuOptionTv) {
        this.settingMenuOptionTv = settingMenuOptionTv;
    }

    public void setSettingsDeviceManagement(String settingsDeviceManagement) {
        this.settingsDeviceManagement = settingsDeviceManagement;
    }

    public void setShofolioButtonsInfo(String shofolioButtonsInfo) {
        this.shofolioButtonsInfo = shofolioButtonsInfo;
    }

    public void setShowAvailablecontent(String showAvailablecontent) {
        this.showAvailablecontent = showAvailablecontent;
    }

    public void setShowBannerPartnerIcon(String showBannerPartnerIcon) {
        this.showBannerPartnerIcon = showBannerPartnerIcon;
    }

    public void setShowBannerTitle(String showBannerTitle) {
        this.showBannerTitle = showBannerTitle;
    }

    public void setShowBanners(String showBanners) {
        this.showBanners = showBanners;
    }

    public void setShowCancelPackage(String showCancelPackage) {
        this.showCancelPackage = showCancelPackage;
    }

    public void setShowChannelRecommendationText(String showChannelRecommendationText) {
        this.showChannelRecommendationText = showChannelRecommendationText;
    }

    public void setShowCountryDropdown(String showCountryDropdown) {
        this.showCountryDropdown = showCountryDropdown;
    }

    public void setShowCrashcoursePacks(String showCrashcoursePacks) {
        this.showCrashcoursePacks = showCrashcoursePacks;
    }

    public void setShowCtAppInbox(String showCtAppInbox) {
        this.showCtAppInbox = showCtAppInbox;
    }

    public void setShowDaysAgoOption(String showDaysAgoOption) {
        this.showDaysAgoOption = showDaysAgoOption;
    }

    public void setShowDealCityAndroid(String showDealCityAndroid) {
        this.showDealCityAndroid = showDealCityAndroid;
    }

    public void setShowEpgRecommendationText(String showEpgRecommendationText) {
        this.showEpgRecommendationText = showEpgRecommendationText;
    }

    public void setShowFaqPageAmazon(String showFaqPageAmazon) {
        this.showFaqPageAmazon = showFaqPageAmazon;
    }

    public void setShowGuideDayshiftShortcuts(String showGuideDayshiftShortcuts) {
        this.showGuideDayshiftShortcuts = showGuideDayshiftShortcuts;
    }

    public void setShowInAppReviewPopUp(String showInAppReviewPopUp) {
        this.showInAppReviewPopUp = showInAppReviewPopUp;
    }

    /**
     * Writes the same field as setShowInAppTimeIntervalInDays, so the last of the two calls
     * decides what both getters return.
     */
    public void setShowInAppTimeIntervalDays(String showInAppTimeIntervalDays) {
        this.showInAppTimeIntervalDays = showInAppTimeIntervalDays;
    }

    /**
     * An alias for setShowInAppTimeIntervalDays with the extra "In". It changes the value both
     * getters return.
     */
    public void setShowInAppTimeIntervalInDays(String showInAppTimeIntervalDays) {
        this.showInAppTimeIntervalDays = showInAppTimeIntervalDays;
    }

    public void setShowMovieRecommendationText(String showMovieRecommendationText) {
        this.showMovieRecommendationText = showMovieRecommendationText;
    }

    public void setShowOrderSummaryChkBox(String showOrderSummaryChkBox) {
        this.showOrderSummaryChkBox = showOrderSummaryChkBox;
    }

    public void setShowPackages(String showPackages) {
        this.showPackages = showPackages;
    }

    public void setShowPackagesInTvs(String showPackagesInTvs) {
        this.showPackagesInTvs = showPackagesInTvs;
    }

    public void setShowRedeemVoucher(String showRedeemVoucher) {
        this.showRedeemVoucher = showRedeemVoucher;
    }

    public void setShowSigninCountriesList(String showSigninCountriesList) {
        this.showSigninCountriesList = showSigninCountriesList;
    }

    public void setShowSignup(String showSignup) {
        this.showSignup = showSignup;
    }

    public void setShowSonicDealcityAndroid(String showSonicDealcityAndroid) {
        this.showSonicDealcityAndroid = showSonicDealcityAndroid;
    }

    public void setShowStreamBitRate(String showStreamBitRate) {
        this.showStreamBitRate = showStreamBitRate;
    }

    public void setShowViewsCountOption(String showViewsCountOption) {
        this.showViewsCountOption = showViewsCountOption;
    }

    public void setShowWatermark(String showWatermark) {
        this.showWatermark = showWatermark;
    }

    public void setShowWebseriesRecommendationText(String showWebseriesRecommendationText) {
        this.showWebseriesRecommendationText = showWebseriesRecommendationText;
    }

    public void setShowpreviewthumbnails(String showpreviewthumbnails) {
        this.showpreviewthumbnails = showpreviewthumbnails;
    }

    public void setSideMenuPages(String sideMenuPages) {
        this.sideMenuPages = sideMenuPages;
    }

    public void setSigninOtpMandatory(String signinOtpMandatory) {
        this.signinOtpMandatory = signinOtpMandatory;
    }

    public void setSigninPageInfo(String signinPageInfo) {
        this.signinPageInfo = signinPageInfo;
    }

    public void setSigninTitle(String signinTitle) {
        this.signinTitle = signinTitle;
    }

    public void setSigninWithCodePageData(String signinWithCodePageData) {
        this.signinWithCodePageData = signinWithCodePageData;
    }

    public void setSignupFreeTrailDescription(String signupFreeTrailDescription) {
        this.signupFreeTrailDescription = signupFreeTrailDescription;
    }

    public void setSignupFreeTrailDescriptionAmazon(String signupFreeTrailDescriptionAmazon) {
        this.signupFreeTrailDescriptionAmazon = signupFreeTrailDescriptionAmazon;
    }

    public void setSignupHmnAddonPromotion(String signupHmnAddonPromotion) {
        this.signupHmnAddonPromotion = signupHmnAddonPromotion;
    }

    public void setSignupInfoData(String signupInfoData) {
        this.signupInfoData = signupInfoData;
    }

    public void setSignupOtpMandatory(String signupOtpMandatory) {
        this.signupOtpMandatory = signupOtpMandatory;
    }

    public void setSignupPackagePromotion(String signupPackagePromotion) {
        this.signupPackagePromotion = signupPackagePromotion;
    }

    public void setSignupTitle(String signupTitle) {
        this.signupTitle = signupTitle;
    }

    public void setSiteURL(String siteURL) {
        this.siteURL = siteURL;
    }

    public void setSplashimageurl(String splashimageurl) {
        this.splashimageurl = splashimageurl;
    }

    public void setStartOverTextMessage(String startOverTextMessage) {
        this.startOverTextMessage = startOverTextMessage;
    }

    public void setStaticPagePaths(String staticPagePaths) {
        this.staticPagePaths = staticPagePaths;
    }

    public void setStreamErrMsg1Eng(String streamErrMsg1Eng) {
        this.streamErrMsg1Eng = streamErrMsg1Eng;
    }

    public void setStreamErrMsg1Pot(String streamErrMsg1Pot) {
        this.streamErrMsg1Pot = streamErrMsg1Pot;
    }

    public void setStreamErrMsg2Eng(String streamErrMsg2Eng) {
        this.streamErrMsg2Eng = streamErrMsg2Eng;
    }

    public void setStreamErrMsg2Pot(String streamErrMsg2Pot) {
        this.streamErrMsg2Pot = streamErrMsg2Pot;
    }

    public void setStreamInactiveButtonText(String streamInactiveButtonText) {
        this.streamInactiveButtonText = streamInactiveButtonText;
    }

    public void setStreamInactiveMessage(String streamInactiveMessage) {
        this.streamInactiveMessage = streamInactiveMessage;
    }

    public void setStreamInactivePopupDuration(String streamInactivePopupDuration) {
        this.streamInactivePopupDuration = streamInactivePopupDuration;
    }

    public void setStreamOtpMandatory(String streamOtpMandatory) {
        this.streamOtpMandatory = streamOtpMandatory;
    }

    public void setStripeKey(String stripeKey) {
        this.stripeKey = stripeKey;
    }

    public void setSubscriptionUrl(String subscriptionUrl) {
        this.subscriptionUrl = subscriptionUrl;
    }

    public void setSupportAppleLogin(String supportAppleLogin) {
        this.supportAppleLogin = supportAppleLogin;
    }

    public void setSupportAppsFlyer(String supportAppsFlyer) {
        this.supportAppsFlyer = supportAppsFlyer;
    }

    public void setSupportBannerAds(String supportBannerAds) {
        this.supportBannerAds = supportBannerAds;
    }

    public void setSupportBannerPreview(String supportBannerPreview) {
        this.supportBannerPreview = supportBannerPreview;
    }

    /**
     * Writes the same field as the setter that follows. Both method names update one value, and
     * the later call wins.
     */
    public void setSupportBranchIO(String supportBranchIo) {
        this.supportBranchIo = supportBranchIo;
    }

    /**
     * Writes the field that the upper-case-"IO" setter above also writes, so mixing the two names
     * cannot leave two separate values.
     */
    public void setSupportBranchIo(String supportBranchIo) {
        this.supportBranchIo = supportBranchIo;
    }

    public void setSupportCatchupTv(String supportCatchupTv) {
        this.supportCatchupTv = supportCatchupTv;
    }

    public void setSupportChromecast(String supportChromecast) {
        this.supportChromecast = supportChromecast;
    }

    public void setSupportCleverTap(String supportCleverTap) {
        this.supportCleverTap = supportCleverTap;
    }

    public void setSupportCoachScreen(String supportCoachScreen) {
        this.supportCoachScreen = supportCoachScreen;
    }

    public void setSupportCpPopup(String supportCpPopup) {
        this.supportCpPopup = supportCpPopup;
    }

    public void setSupportDayNightTheme(String supportDayNightTheme) {
        this.supportDayNightTheme = supportDayNightTheme;
    }

    public void setSupportFirebase(String supportFirebase) {
        this.supportFirebase = supportFirebase;
    }

    public void setSupportGamNativeAds(String supportGamNativeAds) {
        this.supportGamNativeAds = supportGamNativeAds;
    }

    public void setSupportGoogleLogin(String supportGoogleLogin) {
        this.supportGoogleLogin = supportGoogleLogin;
    }

    public void setSupportInterstitialAds(String supportInterstitialAds) {
        this.supportInterstitialAds = supportInterstitialAds;
    }

    public void setSupportLivetv(String supportLivetv) {
        this.supportLivetv = supportLivetv;
    }

    public void setSupportLivetvEpg(String supportLivetvEpg) {
        this.supportLivetvEpg = supportLivetvEpg;
    }

    public void setSupportLocalAds(String supportLocalAds) {
        this.supportLocalAds = supportLocalAds;
    }

    public void setSupportMoengage(String supportMoengage) {
        this.supportMoengage = supportMoengage;
    }

    public void setSupportMovies(String supportMovies) {
        this.supportMovies = supportMovies;
    }

    public void setSupportMultipleDisplayLanguages(String supportMultipleDisplayLanguages) {
        this.supportMultipleDisplayLanguages = supportMultipleDisplayLanguages;
    }

    public void setSupportMyreco(String supportMyreco) {
        this.supportMyreco = supportMyreco;
    }

    public void setSupportNativeAds(String supportNativeAds) {
        this.supportNativeAds = supportNativeAds;
    }

    public void setSupportPayPerViewMovies(String supportPayPerViewMovies) {
        this.supportPayPerViewMovies = supportPayPerViewMovies;
    }

    public void setSupportTvshows(String supportTvshows) {
        this.supportTvshows = supportTvshows;
    }

    public void setSupportVideoAds(String supportVideoAds) {
        this.supportVideoAds = supportVideoAds;
    }

    public void setSupportVideos(String supportVideos) {
        this.supportVideos = supportVideos;
    }

    public void setSupportedVideoAnalytics(String supportedVideoAnalytics) {
        this.supportedVideoAnalytics = supportedVideoAnalytics;
    }

    public void setSwagUploadSupport(String swagUploadSupport) {
        this.swagUploadSupport = swagUploadSupport;
    }

    public void setTakeAtestButtonText(String takeAtestButtonText) {
        this.takeAtestButtonText = takeAtestButtonText;
    }

    public void setTaxMessage(String taxMessage) {
        this.taxMessage = taxMessage;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public void setTenantLogo(String tenantLogo) {
        this.tenantLogo = tenantLogo;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public void setTenantSchema(String tenantSchema) {
        this.tenantSchema = tenantSchema;
    }

    public void setTermsConditionsPageUrl(String termsConditionsPageUrl) {
        this.termsConditionsPageUrl = termsConditionsPageUrl;
    }

    public void setThemeColoursList(String themeColoursList) {
        this.themeColoursList = themeColoursList;
    }

    public void setTobaccoadSupport(String tobaccoadSupport) {
        this.tobaccoadSupport = tobaccoadSupport;
    }

    public void setToolbarlottie(String toolbarlottie) {
        this.toolbarlottie = toolbarlottie;
    }

    public void setTvAccountPlans(String tvAccountPlans) {
        this.tvAccountPlans = tvAccountPlans;
    }

    public void setTvBuyMessage(String tvBuyMessage) {
        this.tvBuyMessage = tvBuyMessage;
    }

    public void setTvDefaultBannerUrl(String tvDefaultBannerUrl) {
        this.tvDefaultBannerUrl = tvDefaultBannerUrl;
    }

    public void setTvPlayerPathOnLaunch(String tvPlayerPathOnLaunch) {
        this.tvPlayerPathOnLaunch = tvPlayerPathOnLaunch;
    }

    public void setTvguide(String tvguide) {
        this.tvguide = tvguide;
    }

    public void setTvguideContentLoadForMobiles(String tvguideContentLoadForMobiles) {
        this.tvguideContentLoadForMobiles = tvguideContentLoadForMobiles;
    }

    public void setTvguideContentLoadForTvdevices(String tvguideContentLoadForTvdevices) {
        this.tvguideContentLoadForTvdevices = tvguideContentLoadForTvdevices;
    }

    public void setTvguideFilters(String tvguideFilters) {
        this.tvguideFilters = tvguideFilters;
    }

    public void setTvguideProgramsDuration(String tvguideProgramsDuration) {
        this.tvguideProgramsDuration = tvguideProgramsDuration;
    }

    public void setTvshowDetailsRecommendationText(String tvshowDetailsRecommendationText) {
        this.tvshowDetailsRecommendationText = tvshowDetailsRecommendationText;
    }

    public void setTvshowPlayerRecommendationText(String tvshowPlayerRecommendationText) {
        this.tvshowPlayerRecommendationText = tvshowPlayerRecommendationText;
    }

    public void setTvshowsTotalEpisodesMaxLimit(String tvshowsTotalEpisodesMaxLimit) {
        this.tvshowsTotalEpisodesMaxLimit = tvshowsTotalEpisodesMaxLimit;
    }

    public void setUnCheckBoxerrorMsgEng(String unCheckBoxerrorMsgEng) {
        this.unCheckBoxerrorMsgEng = unCheckBoxerrorMsgEng;
    }

    public void setUnCheckBoxerrorMsgPot(String unCheckBoxerrorMsgPot) {
        this.unCheckBoxerrorMsgPot = unCheckBoxerrorMsgPot;
    }

    public void setUpdateCardDetails(String updateCardDetails) {
        this.updateCardDetails = updateCardDetails;
    }

    public void setUseFallbackSoftwareDecoder(String useFallbackSoftwareDecoder) {
        this.useFallbackSoftwareDecoder = useFallbackSoftwareDecoder;
    }

    public void setUseNewGuideAndroid(String useNewGuideAndroid) {
        this.useNewGuideAndroid = useNewGuideAndroid;
    }

    public void setUseNewGuideFiretv(String useNewGuideFiretv) {
        this.useNewGuideFiretv = useNewGuideFiretv;
    }

    public void setUserAlreadyExistErrorMessageForAmazon(String userAlreadyExistErrorMessageForAmazon) {
        this.userAlreadyExistErrorMessageForAmazon = userAlreadyExistErrorMessageForAmazon;
    }

    public void setUserChoiceBillingGateway(String userChoiceBillingGateway) {
        this.userChoiceBillingGateway = userChoiceBillingGateway;
    }

    public void setUserDefaultSelectedGenresList(String userDefaultSelectedGenresList) {
        this.userDefaultSelectedGenresList = userDefaultSelectedGenresList;
    }

    public void setUspPageImageMobileUrl(String uspPageImageMobileUrl) {
        this.uspPageImageMobileUrl = uspPageImageMobileUrl;
    }

    public void setUspPageImageUrl(String uspPageImageUrl) {
        this.uspPageImageUrl = uspPageImageUrl;
    }

    public void setUspPageNewImageUrl(String uspPageNewImageUrl) {
        this.uspPageNewImageUrl = uspPageNewImageUrl;
    }

    public void setValidMobileRegex(String validMobileRegex) {
        this.validMobileRegex = validMobileRegex;
    }

    /**
     * Writes the capital-V field through "this."; the lower-case parameter name does not hide the
     * field, so the qualifier is optional here.
     */
    public void setVerifyCaptchaOnAddCard(String verifyCaptchaOnAddCard) {
        this.VerifyCaptchaOnAddCard = verifyCaptchaOnAddCard;
    }

    /**
     * The value set here is what Gson would otherwise fill from "verifyCaptchaOnSignupPage"; the
     * setter's "SignUp" spelling has no effect on that key.
     */
    public void setVerifyCaptchaOnSignUpPage(String verifyCaptchaOnSignUpPage) {
        this.verifyCaptchaOnSignUpPage = verifyCaptchaOnSignUpPage;
    }

    /**
     * Writes the capital-V update-card field. The lower-case parameter does not hide it, so the
     * assignment would work with or without "this.".
     */
    public void setVerifyCaptchaOnUpdateCard(String verifyCaptchaOnUpdateCard) {
        this.VerifyCaptchaOnUpdateCard = verifyCaptchaOnUpdateCard;
    }

    public void setVideoQualitySettings(String videoQualitySettings) {
        this.videoQualitySettings = videoQualitySettings;
    }

    public void setVideoQualitySettingsAndroidDefault(String videoQualitySettingsAndroidDefault) {
        this.videoQualitySettingsAndroidDefault = videoQualitySettingsAndroidDefault;
    }

    public void setVideosMaxLimit(String videosMaxLimit) {
        this.videosMaxLimit = videosMaxLimit;
    }

    public void setVirtualtourDataList(String virtualtourDataList) {
        this.virtualtourDataList = virtualtourDataList;
    }

    public void setVodSdkEnabled(String vodSdkEnabled) {
        this.vodSdkEnabled = vodSdkEnabled;
    }

    public void setVoucherCodeParams(String voucherCodeParams) {
        this.voucherCodeParams = voucherCodeParams;
    }

    public void setWatchHistoryTargetPath(String watchHistoryTargetPath) {
        this.watchHistoryTargetPath = watchHistoryTargetPath;
    }

    public void setWatchlistLoginErrorMessage(String watchlistLoginErrorMessage) {
        this.watchlistLoginErrorMessage = watchlistLoginErrorMessage;
    }

    public void setWaterMarkInfoOnPlayer(String waterMarkInfoOnPlayer) {
        this.waterMarkInfoOnPlayer = waterMarkInfoOnPlayer;
    }

    public void setWebPaymentCancelInfoMessage(String webPaymentCancelInfoMessage) {
        this.webPaymentCancelInfoMessage = webPaymentCancelInfoMessage;
    }

    public void setWebPaymentUpgradeMessage(String webPaymentUpgradeMessage) {
        this.webPaymentUpgradeMessage = webPaymentUpgradeMessage;
    }

    /**
     * The last setter. Like every setter in this class, it replaces the field outright with no
     * validation, so a null argument brings back the unset state.
     */
    public void setWelcomeVideoUrl(String welcomeVideoUrl) {
        this.welcomeVideoUrl = welcomeVideoUrl;
    }

}
