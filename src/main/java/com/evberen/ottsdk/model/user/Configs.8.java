package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Configuration block mapped by Gson from a JSON payload. Every value, including on/off flags,
 * counts and durations, is held as a String, so callers must parse or compare the text themselves.
 * Any key absent from the payload leaves its field null, so every read needs a null check before
 * parsing or comparing.
 */
public class Configs {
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
    /**
     * The JSON key here is all lower case, unlike most keys in this class. It has to stay exactly
     * as written to keep matching the payload.
     */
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
    /**
     * The key text must match the payload letter for letter. Correcting the spelling in the
     * annotation would stop this field from being filled.
     */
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
    /**
     * The key uses an upper-case "URL", while subscriptionUrl further down uses "Url". Each key
     * must match the payload's own casing.
     */
    @SerializedName("siteURL")
    @Expose
    private String siteURL;
    /**
     * This is another all lower-case key, so the annotation text must not be recased.
     */
    @SerializedName("splashimageurl")
    @Expose
    private String splashimageurl;
    @SerializedName("startOverTextMessage")
    @Expose
    private String startOverTextMessage;
    @SerializedName("staticPagePaths")
    @Expose
    private String staticPagePaths;
    /**
     * The Eng and Pot fields are separate keys and are filled independently. One of a pair can be
     * present while the other is null, so a caller choosing between them needs a fallback.
     */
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
     * This is a duration kept as text. It must be parsed before use, and a null or non-numeric
     * value needs a default at the point of use.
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

    /**
     * Gson fills fields directly through reflection and never calls these setters. They only
     * matter to code that builds or overrides a Configs by hand. A value set here is replaced by
     * the next deserialization into a new instance, not merged with it.
     */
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

    public void setShowInAppTimeIntervalDays(String showInAppTimeIntervalDays) {
        this.showInAppTimeIntervalDays = showInAppTimeIntervalDays;
    }

    /**
     * This writes the same field as setShowInAppTimeIntervalDays above, so the two names are
     * interchangeable. Whichever setter runs last decides the stored value.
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

    /**
     * None of the setters from here on validates its argument. Null and empty strings are stored
     * as given, so readers must treat both as possible.
     */
    public void setSupportBannerAds(String supportBannerAds) {
        this.supportBannerAds = supportBannerAds;
    }

    public void setSupportBannerPreview(String supportBannerPreview) {
        this.supportBannerPreview = supportBannerPreview;
    }

    /**
     * This method and setSupportBranchIo below both assign supportBranchIo. Only the letter case
     * of the method name differs, so either name reaches the same field and the later call wins.
     */
    public void setSupportBranchIO(String supportBranchIo) {
        this.supportBranchIo = supportBranchIo;
    }

    /**
     * This shares its target field with setSupportBranchIO above. Removing either method breaks
     * only the callers that use that exact spelling.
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

    /**
     * This is a numeric limit held as text. Callers must parse it, and must choose a default when
     * it is null or not a number.
     */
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

    /**
     * This pattern text is stored verbatim and never compiled here. Compiling it happens at the
     * point of use, where a null or malformed pattern has to be handled.
     */
    public void setValidMobileRegex(String validMobileRegex) {
        this.validMobileRegex = validMobileRegex;
    }

    /**
     * This setter assigns the field spelled VerifyCaptchaOnAddCard with a capital V. Any rename of
     * that field must keep this assignment in step.
     */
    public void setVerifyCaptchaOnAddCard(String verifyCaptchaOnAddCard) {
        this.VerifyCaptchaOnAddCard = verifyCaptchaOnAddCard;
    }

    /**
     * Unlike the two captcha setters around it, this one assigns a field whose name starts with a
     * lower-case v. The three captcha fields are not named alike.
     */
    public void setVerifyCaptchaOnSignUpPage(String verifyCaptchaOnSignUpPage) {
        this.verifyCaptchaOnSignUpPage = verifyCaptchaOnSignUpPage;
    }

    /**
     * This setter assigns the field spelled VerifyCaptchaOnUpdateCard with a capital V, matching
     * the add-card setter rather than the sign-up one.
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

    /**
     * This is a count limit kept as text. Parse it with a fallback for null or non-numeric values
     * before using it as a bound.
     */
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

    public void setWelcomeVideoUrl(String welcomeVideoUrl) {
        this.welcomeVideoUrl = welcomeVideoUrl;
    }
}
