package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds server-sent configuration values mapped from JSON by Gson. Every key listed here is
 * optional: a key absent from the payload leaves its field null, so readers must handle null for
 * each value. The class keeps the implicit no-argument constructor, which Gson uses to create
 * instances.
 */
public class Configs {

    @SerializedName("liveSdkEnabled")
    @Expose
    private String liveSdkEnabled;
    /**
     * Numeric-sounding values are kept as String. Gson turns a JSON number into its text, so 25
     * arrives as "25", but a JSON object or array under this key makes Gson throw a
     * JsonSyntaxException for the whole payload. Callers parse the text themselves and must guard
     * against null and non-numeric text.
     */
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
    /**
     * The key gives no unit for this interval, unlike pollIntervalInMillis. Confirm the unit
     * before converting it.
     */
    @SerializedName("localNowPollingInterval")
    @Expose
    private String localNowPollingInterval;
    @SerializedName("localNowPollingUrl")
    @Expose
    private String localNowPollingUrl;
    /**
     * The name marks this value as JSON, but it is held as a plain string and needs a second parse
     * by the caller. If the server sends it as a nested object instead of a quoted string, Gson
     * deserialization fails.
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
     * This key and otpMaxLength are separate fields filled from different JSON keys. Nothing here
     * keeps them equal, so a caller may see only one of them set.
     */
    @SerializedName("maxOTPLength")
    @Expose
    private String maxOTPLength;
    /**
     * The key is all lower case. Renaming the field is fine, but the annotation value must stay
     * "maxdvrtime" or the value stops loading.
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
     * Held as a raw JSON string, like manageProfileTvJson, and parsed again by whoever reads it.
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
     * The text is parsed by the caller, and no range is enforced here. For example, "90" through
     * Integer.parseInt gives 90, while "90.5" makes parseInt throw NumberFormatException. Values
     * above 100 are stored unchanged.
     */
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
    /**
     * The unit is hours, per the key. For example, "48" is 48 * 3,600,000 = 172,800,000 ms, which
     * still fits in an int.
     */
    @SerializedName("offlineContentExpiryTagInHours")
    @Expose
    private String offlineContentExpiryTagInHours;
    /**
     * The unit is days. Converting to milliseconds must use long arithmetic. For example, "30"
     * days is 30 * 86,400,000 = 2,592,000,000 ms, which exceeds Integer.MAX_VALUE (2,147,483,647)
     * and wraps negative in int math.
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
     * This is the upper bound paired with otpMinLength. The two are set independently, so nothing
     * here stops min from being greater than max. Compare them before use.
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
    /**
     * The key is all lower case and must stay "packagename" to match the payload.
     */
    @SerializedName("packagename")
    @Expose
    private String packagename;

    /**
     * Gson fills fields by reflection and does not call these setters, so they only matter when a
     * Configs is built or patched by hand. Each setter stores the argument as given, with no
     * validation, and null is accepted and clears the value.
     */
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

    public void setNextVideoDisplayPercentage(String nextVideoDisplayPercentage) {
        this.nextVideoDisplayPercentage = nextVideoDisplayPercentage;
    }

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

    /**
     * The pattern is stored unchecked. Compiling it later with java.util.regex.Pattern throws
     * PatternSyntaxException if the server text is not a valid expression, so compile once and
     * handle that failure.
     */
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
     * Unlike most setters here, this one takes a primitive boolean, so it cannot clear the value
     * to null.
     */
    public void setPlayerCacheControl(boolean playerCacheControl) {
        this.playerCacheControl = playerCacheControl;
    }

    public void setPlayerInfo(String playerInfo) {
        this.playerInfo = playerInfo;
    }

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

    public void setRemoteChannelNavigation(String remoteChannelNavigation) {
        this.remoteChannelNavigation = remoteChannelNavigation;
    }

    // Lower-case alias; writes the same field as setRemoteChannelNavigation
    public void setRemotechannelnavigation(String remoteChannelNavigation) {
        // Both setters write remoteChannelNavigation, so when both are called the later call wins.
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
     * This setter takes a boxed Integer rather than a String, so null can be passed in.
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
}
