package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evberen.ottsdk.model.PlayerLiveMenuOption;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds app configuration read from a JSON object by Gson. Almost every value is kept as the raw
 * String from the payload. Only a few getters convert on read: maxdvrtime,
 * nextVideoDisplayPercentage, nextVideoDisplaySeconds and playerLiveMenuOptionTv. Every other
 * getter returns the stored value unchanged, including null when the key was absent.
 */
public class Configs {

    @SerializedName("liveChannelScrollInfo")
    @Expose
    private String liveChannelScrollInfo;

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

    @SerializedName("maxBannersInPage")
    @Expose
    private String maxBannersInPage;

    @SerializedName("maxBitRate")
    @Expose
    private String maxBitRate;

    @SerializedName("maxDvrDisplayText")
    @Expose
    private String maxDvrDisplayText;

    @SerializedName("maxOTPLength")
    @Expose
    private String maxOTPLength;

    /**
     * Kept as text and parsed on every call by getMaxdvrtime(), so a malformed value only surfaces
     * as -1 there, never during deserialization.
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
     * Stored as text and read as an int by getNextVideoDisplayPercentage(), which returns -1 for a
     * missing or unparsable value.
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
     * Returns -1 when the value is missing or cannot be parsed, so callers must treat any negative
     * result as "not configured" rather than as a duration. For example, "7200" gives 7200, while
     * null, "", "12.5", "abc" or " 7200" with a leading space all give -1.
     */
    public long getMaxdvrtime() {
        try {
            // Long.parseLong accepts a leading sign, so "-5" yields -5, which callers cannot tell
            // apart from the -1 fallback by sign alone. A value outside the long range throws and
            // falls back to -1.
            return maxdvrtime != null ? Long.parseLong(maxdvrtime) : -1;
        } catch (Exception e) {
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
     * Same -1 convention as getMaxdvrtime(). "90" gives 90, and null or "90%" give -1.
     * Integer.parseInt does not enforce a range, so "150" or "-3" are returned as they are.
     */
    public int getNextVideoDisplayPercentage() {
        try {
            // Parsed with int, not long, so anything past 2147483647 (for example "3000000000")
            // overflows the parse and returns -1.
            return nextVideoDisplayPercentage != null ? Integer.parseInt(nextVideoDisplayPercentage) : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Returns -1 for a missing or unparsable value, so a result of 0 always means the payload
     * really sent "0". For example, "15" gives 15, while "15s" and "" give -1.
     */
    public int getNextVideoDisplaySeconds() {
        try {
            return nextVideoDisplaySeconds != null ? Integer.parseInt(nextVideoDisplaySeconds) : -1;
        } catch (Exception e) {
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
     * Builds a fresh list from the stored JSON text on every call, so changing the returned list
     * never affects later calls. Repeated calls also pay the parsing cost each time. The result is
     * never null: a null field gives an empty list, and so does "[]".
     */
    public ArrayList<PlayerLiveMenuOption> getPlayerLiveMenuOptionTv() {
        ArrayList<PlayerLiveMenuOption> items = new ArrayList<>();
        // Only the null case is skipped. An empty string still reaches the parser, and because it
        // is not a valid array it ends in the RuntimeException below.
        if(playerLiveMenuOptionTv != null) {
            try {
                // The stored text must be a JSON array. A single object or any other top-level
                // value fails here.
                JSONArray jsonArray = new JSONArray(playerLiveMenuOptionTv);
                // Keeps the array order, so menu options appear in the same order the payload
                // lists them.
                for(int i=0; i < jsonArray.length();i++) {
                    PlayerLiveMenuOption item = new PlayerLiveMenuOption();
                    // Every element must be an object carrying all three keys: displayName, code
                    // and imageUrl. If any key is missing, getString throws, and the whole call
                    // fails instead of skipping that one element. No partial list is returned.
                    item.setDisplayName(jsonArray.getJSONObject(i).getString("displayName"));
                    item.setCode(jsonArray.getJSONObject(i).getString("code"));
                    item.setImageUrl(jsonArray.getJSONObject(i).getString("imageUrl"));
                    items.add(item);

                }
            } catch (JSONException e) {
                // A JSONException is rethrown unchecked, so a malformed value fails at the call
                // site rather than producing an empty menu. Callers that want to degrade
                // gracefully must catch RuntimeException themselves.
                throw new RuntimeException(e);
            }
        }
        // An empty list is returned only when the field is null or the array has no elements.
        // Parse failures never reach this line.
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

    public String getRemoteChannelNavigation() {
        return remoteChannelNavigation;
    }

    /**
     * Same value as getRemoteChannelNavigation(); the two differ only in the capitalization of the
     * method name. Both read one field, so they always agree.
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
     * The return type is the boxed Integer, unlike the neighbouring String getters. Unboxing it to
     * int throws NullPointerException when it is null, so check for null first.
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

    public String getShowInAppTimeIntervalDays() {
        return showInAppTimeIntervalDays;
    }

    /**
     * Returns the same field as getShowInAppTimeIntervalDays(). Both names stay in step because
     * neither keeps a copy.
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
     * Differs from getSupportBranchIo() only in the capitalization of the method name. Both read
     * supportBranchIo and so always return the same value.
     */
    public String getSupportBranchIO() {
        return supportBranchIo;
    }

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

}
