package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the tenant configuration sent by the server. Every field is a String, so JSON
 * numbers and booleans arrive as text ("true", "30"). An array or object under one of these keys
 * makes Gson fail the whole parse rather than skip that field. A key that is missing or null
 * leaves its field null.
 */
public class Configs {
    @SerializedName("verifyCaptchaOnAddCard")
    @Expose
    private String VerifyCaptchaOnAddCard;
    @SerializedName("catchup")
    @Expose
    private String catchup;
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
    /**
     * The list arrives as one raw string and is not split or parsed here. Each reader must cope
     * with null and with an empty string.
     */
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
    /**
     * This and the other limit or duration fields hold numbers as text. Integer.parseInt on a null
     * or non-numeric value throws NumberFormatException, so callers need a fallback.
     */
    @SerializedName("tvguideProgramsDuration")
    @Expose
    private String tvguideProgramsDuration;
    @SerializedName("tvshowDetailsRecommendationText")
    @Expose
    private String tvshowDetailsRecommendationText;
    @SerializedName("tvshowPlayerRecommendationText")
    @Expose
    private String tvshowPlayerRecommendationText;
    /**
     * Kept as text, like the other limits. A value such as "50" has to be parsed before it can be
     * compared with an episode count.
     */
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
     * The JSON key is all lower case while the field is camel case. Gson matches keys
     * case-sensitively, so "userDefaultSelectedGenresList" in a payload would leave this field
     * null.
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
     * The pattern is stored as plain text and is not compiled here, so a malformed pattern only
     * shows up when a caller compiles it. At that point Pattern.compile throws
     * PatternSyntaxException, and a null value throws NullPointerException.
     */
    @SerializedName("validMobileRegex")
    @Expose
    private String validMobileRegex;
    /**
     * The key spells "Signup" with a lower-case "u", unlike the field and its getter. Keep the
     * annotation exactly as the server sends it.
     */
    @SerializedName("verifyCaptchaOnSignupPage")
    @Expose
    private String verifyCaptchaOnSignUpPage;

    /**
     * Feature switches are returned as raw strings, not booleans. Compare them by value (for
     * example "true".equalsIgnoreCase(...)) so that null counts as off instead of throwing.
     */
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

    /**
     * URL values are passed through unchanged, with no check that they are well-formed or
     * non-empty.
     */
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
     * Reads the capitalised field declared above. The getter follows the usual bean naming even
     * though the field does not.
     */
    public String getVerifyCaptchaOnAddCard() {
        return VerifyCaptchaOnAddCard;
    }

    /**
     * Returns the field mapped from "verifyCaptchaOnSignupPage". The getter name matches the
     * field, not the JSON key.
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
     * A primitive boolean is returned, so this getter can never hand back null the way the String
     * getters do.
     */
    public boolean isAccountRenewButton() {
        return isAccountRenewButton;
    }

    public boolean isEnableDolbyOption() {
        return enableDolbyOption;
    }

    public boolean isPlayerCacheControl() {
        return playerCacheControl;
    }

    /**
     * Setters store the given value as-is, with no trimming, parsing or null check. A value set
     * here replaces whatever was parsed for that key.
     */
    public void setAboutUsPageUrl(String aboutUsPageUrl) {
        this.aboutUsPageUrl = aboutUsPageUrl;
    }

    /**
     * The field already carries the "is" prefix, so the parameter name does not shadow it and no
     * "this." is needed. Renaming the parameter to match the field would turn this line into a
     * self-assignment.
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

    /**
     * The bitrate limits are text. Parse them before any numeric comparison, since comparing
     * strings orders "900" after "1200".
     */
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

    /**
     * The delay is text in seconds, going by the name. Convert it before scheduling, for example
     * "5" becomes 5000 ms.
     */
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

    /**
     * This setter and the two below write three separate fields with near-identical names. Setting
     * one leaves the other two unchanged, so readers must use the same member the writer sets.
     */
    public void setBannersAutoScrollTime(String bannersAutoScrollTime) {
        this.bannersAutoScrollTime = bannersAutoScrollTime;
    }

    public void setBannersAutoScrollTimer(String bannersAutoScrollTimer) {
        this.bannersAutoScrollTimer = bannersAutoScrollTimer;
    }

    public void setBannersTvguidePage(String bannersTvguidePage) {
        this.bannersTvguidePage = bannersTvguidePage;
    }

    /**
     * This is the all-lower-case member, distinct from the camel-case fields set above.
     */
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

    /**
     * The day limit is text. A caller parsing it gets NumberFormatException on null or on
     * non-digits.
     */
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
     * The setter name keeps the upper-case, underscored form of its field, so the usual bean-style
     * property lookup will not find it.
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

    /**
     * The limit is text, like contentLanguagesMaxLimit. Parse it before comparing it with a
     * selection count.
     */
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

}
