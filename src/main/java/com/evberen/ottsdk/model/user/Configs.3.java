package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds the app configuration read from JSON by Gson. Every field is a String, even the flags,
 * counts, durations and embedded JSON, so each caller has to parse and check the value it reads.
 * Gson fills the fields by reflection through the no-argument default constructor, and the class
 * has no setters, so nothing else in this class writes them. A key that is absent from the
 * response, or sent as JSON null, leaves its field null.
 */
public class Configs {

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
     * This flag-like value is read as text. Gson's String adapter turns a JSON boolean true into
     * "true" and a number into its decimal text. Compare with "true".equals(value) or
     * Boolean.parseBoolean(value) so that a null field counts as false and does not throw.
     */
    @SerializedName("allowPaymentCoupons")
    @Expose
    private String allowPaymentCoupons;
    @SerializedName("allowedCountriesList")
    @Expose
    private String allowedCountriesList;
    /**
     * This is a number stored as text. A JSON value of 1500 or "1500" both arrive here as "1500",
     * and the caller needs Integer.parseInt to use it. parseInt throws NumberFormatException on
     * null, on "" or on non-digits, so parse inside a guard with a fallback value.
     */
    @SerializedName("allowedMaxHdStreamBitrate")
    @Expose
    private String allowedMaxHdStreamBitrate;
    /**
     * This follows the same rule as the HD limit above. The value comes back unparsed and
     * unvalidated, so callers must handle null, "" and values that are not numbers.
     */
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
    @SerializedName("attachmentMaxSize")
    @Expose
    private String attachmentMaxSize;
    @SerializedName("attachmentSupportFormat")
    @Expose
    private String attachmentSupportFormat;
    /**
     * This list arrives as a single String. If the server sends a real JSON array or object for
     * this key, Gson's String adapter cannot read it and the whole Configs parse fails with a
     * JsonSyntaxException, not just this field. A caller that needs the items parses the string
     * itself.
     */
    @SerializedName("attractionsDataList")
    @Expose
    private String attractionsDataList;
    /**
     * This is a delay kept as text. A JSON value of 5 arrives as "5", and the caller converts it.
     * A null field means the key was absent, not that the delay is zero.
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
     * Gson matches keys case-sensitively, so "bannersAutoScrollTime", "bannersAutoScrollTimer" and
     * "bannersautoscrolltime" are three separate keys in three separate fields. One of them being
     * set says nothing about the other two. A caller reading one does not see values the server
     * sent under the others.
     */
    @SerializedName("bannersAutoScrollTime")
    @Expose
    private String bannersAutoScrollTime;
    /**
     * This key is separate from bannersAutoScrollTime and bannersautoscrolltime. Each is filled
     * only from its own exact key.
     */
    @SerializedName("bannersAutoScrollTimer")
    @Expose
    private String bannersAutoScrollTimer;
    @SerializedName("bannersTvguidePage")
    @Expose
    private String bannersTvguidePage;
    /**
     * This is the all-lowercase key. It is distinct from bannersAutoScrollTime above because Gson
     * does not fold case.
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
     * This key carries JSON text inside a String. The server must send it as a quoted string. If
     * it sends a nested object instead, Gson cannot read it into a String and the whole Configs
     * parse fails. Callers parse the returned text themselves and must handle null.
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
    @SerializedName("cardDetailsTitle")
    @Expose
    private String cardDetailsTitle;
    /**
     * Field order does not matter to Gson, which matches by key name. These fields may be declared
     * in any order without changing how the JSON is mapped.
     */
    @SerializedName("waterMarkInfoOnPlayer")
    @Expose
    private String waterMarkInfoOnPlayer;
    @SerializedName("webPaymentCancelInfoMessage")
    @Expose
    private String webPaymentCancelInfoMessage;
    @SerializedName("webPaymentUpgradeMessage")
    @Expose
    private String webPaymentUpgradeMessage;
    @SerializedName("welcomeVideoUrl")
    @Expose
    private String welcomeVideoUrl;

    /**
     * Each getter returns the stored value as is. Nothing is defaulted, trimmed or parsed, so the
     * result may be null or "". Check it before use.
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

    /**
     * This returns the raw text. Any splitting into individual entries is left to the caller, and
     * a null or "" value means the server sent no list.
     */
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

    /**
     * This size limit is text, for example "5" for a JSON value of 5. Parse it before comparing it
     * with a file size, and decide on a fallback for null.
     */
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

    /**
     * As with the other enable/disable values, this is a String. Read it with a null-safe
     * comparison so that a missing key disables the feature and does not throw.
     */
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

    /**
     * This flag is a String, like the others. An absent key leaves it null, so "true".equals(...)
     * treats a missing key as false.
     */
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

    /**
     * This frequency is a number kept as text. Guard Integer.parseInt against null and non-numeric
     * values, and against zero if the value is used as a divisor or modulus.
     */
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
     * This getter and getIntestitialAdsTag below both return the same field, interstitialAdsTag.
     * Either name gives the same value, and both must keep pointing at one field to stay in step.
     */
    public String getInterstitialAdsTag() {
        return interstitialAdsTag;
    }

    public String getInterstitialStaticPopup() {
        return interstitialStaticPopup;
    }

    /**
     * This returns interstitialAdsTag, exactly like getInterstitialAdsTag above. Changing one of
     * the two without the other would make them return different values.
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

    /**
     * The getter is named getIs... because the field itself starts with "is". The value is still a
     * String, not a boolean, so compare it as text.
     */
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

    /**
     * This flag is text, like the other is... values. A JSON boolean true arrives as "true", so
     * test with "true".equals(...) to handle null.
     */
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

    /**
     * The getter name follows the all-lowercase field name, and the JSON key is
     * "isvoicesearchenabled". Gson does not map keys that differ only in case to this field.
     */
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
}
