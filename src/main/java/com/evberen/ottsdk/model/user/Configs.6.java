package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Configs {

    public void setFreedomTvPaymentUrl(String freedomTvPaymentUrl) {
        this.freedomTvPaymentUrl = freedomTvPaymentUrl;
    }

    /**
     * The key is pinned by the annotation, so the capitalised field name has no effect on the JSON
     * mapping.
     */
    @SerializedName("ForgotPasswordHeadings")
    @Expose
    private String ForgotPasswordHeadings;

    @SerializedName("ForgotPasswordOtpHeadings")
    @Expose
    private String ForgotPasswordOtpHeadings;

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
     * Flags are kept as String rather than boolean. Gson's string adapter also accepts JSON
     * booleans and numbers, turning true into "true" and 1 into "1", so either form reads without
     * error. Callers must compare text and handle null for an absent key. A JSON object or array
     * sent for any String field makes Gson throw and fail the whole Configs parse.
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
     * This is the only primitive flag. Gson reads a JSON string here through Boolean.parseBoolean,
     * so "true" in any letter case gives true and any other text gives false. A JSON null or a
     * missing key leaves it false, because Gson does not assign null to a primitive field.
     * Switching this to String, or another flag to boolean, changes what callers see for those
     * inputs.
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
    /**
     * Seconds held as text. Consumers must parse it and deal with null or non-numeric text
     * themselves. For example "300" is 300 seconds, which becomes 300000 when passed to an API
     * that takes milliseconds.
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
     * This holds JSON as an escaped string, not a nested object, so it has to be parsed again
     * before use. The server must send it quoted; an object in this position makes the whole
     * Configs parse fail.
     */
    @SerializedName("feedbackRatingScreenJson")
    @Expose
    private String feedbackRatingScreenJson;
    /**
     * A single String, not a Java list; a JSON array sent for this key fails the parse rather than
     * being joined into text.
     */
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
     * The field begins with a capital letter and the parameter does not, so they are distinct
     * names and this assignment works without this. Renaming the parameter to
     * ForgotPasswordHeadings would turn the line into a self-assignment that leaves the field
     * unchanged.
     */
    public void setForgotPasswordHeadings(String forgotPasswordHeadings) {
        ForgotPasswordHeadings = forgotPasswordHeadings;
    }

    /**
     * Same casing split as setForgotPasswordHeadings. Keep the parameter name different from the
     * field, or qualify the field with this.
     */
    public void setForgotPasswordOtpHeadings(String forgotPasswordOtpHeadings) {
        ForgotPasswordOtpHeadings = forgotPasswordOtpHeadings;
    }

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
        // This writes the same field as setInterstitialAdsTag, so whichever of the two is called
        // last decides the stored tag.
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
     * Takes a primitive, so this flag cannot be cleared to null the way the String setters allow;
     * false is its only off state.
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

    /**
     * Like feedbackRatingScreenJson, this stores JSON as plain text; it must be parsed separately
     * before any value inside it can be read.
     */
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

    /**
     * Seconds as text, like externalBrowserValidityTimeInSec; parsing and handling of null or
     * malformed text are left to the caller.
     */
    public void setLiveNowDelayTimeInSecs(String liveNowDelayTimeInSecs) {
        this.liveNowDelayTimeInSecs = liveNowDelayTimeInSecs;
    }

    /**
     * An upper bound in seconds, stored as text. Null when the key is absent, so readers need a
     * fallback before doing arithmetic with it.
     */
    public void setLiveNowRandomNumberMaxInSecs(String liveNowRandomNumberMaxInSecs) {
        this.liveNowRandomNumberMaxInSecs = liveNowRandomNumberMaxInSecs;
    }

    public void setLiveProgressBarRefreshInSecs(String liveProgressBarRefreshInSecs) {
        this.liveProgressBarRefreshInSecs = liveProgressBarRefreshInSecs;
    }

}
