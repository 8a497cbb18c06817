/*
 * Holds app-wide settings in public static fields. Each starts with a built-in default, and
 * updateClientConfigurations overwrites it from the application configuration that ApiUtils
 * returns. The method copies each value that is present. It parses numeric strings and turns day
 * or hour counts into milliseconds. When the configuration omits a value, the field keeps its
 * previous value. Other classes read the fields directly, so they see the defaults until the
 * method has run.
 */
package com.evberen.ott.utils;

import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.OTTApplication;
import com.evberen.ottsdk.model.user.Configs;

import org.json.JSONObject;

/**
 * Purpose: This class provides methods to configure and retrieve various parameters and settings related to Client App.
 */
public class Configurations {
    /**
     * Phone number regex.
     */
    public static String mobileSeriesRegex;
    /**
     * Min-max phone num len.
     */
    public static String mobileMinMaxLength;
    /**
     * Verify otp while sub bool.
     */
    public static boolean verifyOTPWhileSubscription = true;
    /**
     * Banner aspect ratio.
     */
    public static String bannerAspectRatio = "1:1";
    /**
     * Flexi plan web site url.
     */
    public static String flexiPlanWebSiteUrl;
    /**
     * Jus pay redirection url.
     */
    public static String jusPayRedirectionUrl;
    /**
     * Show menu web view.
     */
    public static boolean showMenuWebView = true;
    /**
     * Phone number min len.
     */
    public static int mobileMinLength;
    /**
     * Phone number max len.
     */
    public static int mobileMaxLength;
    /**
     * Offline expiry in millis.
     */
    public static long offlineDownloadExpiryDays = 604800000L;
    /**
     * Max no of offline downloads.
     */
    public static int offlineDownloadMaxLimit = 10;
    /**
     * Offline content expiry in millis.
     */
    public static long offlineDownloadExpiryTagInHours = 86400000;
    /**
     * Offline content playback expiry in millis.
     */
    public static long offlineDownloadPlayBackExpiryDays;
    /**
     * Defaults that hold until updateClientConfigurations copies a configured value over some of
     * them.
     */
    public static boolean enableOfflineDownloads = true;
    public static boolean enableContentLanguageFilter = false;
    public static boolean enableContentPartnerFilter = true;
    public static boolean enableLiveSDK = true;
    public static boolean enableVODSDK = true;
    public static boolean enableCPNotificationPopUp = true;
    public static String CPTitle = "";
    public static boolean showLocalAds = false;
    public static boolean showAds = false;
    public static boolean showPlayerAds = false;
    public static boolean showNativeAds = false;
    public static boolean showBannerAds = false;
    public static boolean showInterstitialAds = false;
    public static boolean redirectingFromSignInOrSignUp = false;
    public static boolean isBannerAdLoaded = false;
    public static boolean showChromeCast = false;
    public static boolean showOTP = true;

    /**
     * Being final, these are fixed at build time and updateClientConfigurations cannot change
     * them.
     */
    public static final boolean ENABLE_DISPLAY_LANGUAGE = false;
    public static final boolean FETCH_MOBILE_NUMBER_FROM_HEADER = false;
    public static final boolean ENABLE_GDPR = true;
    public static final boolean ENABLE_GOOGLE_INAPPUPDATE = false;

    /**
     * Stays empty until the localized or the default configuration supplies a message.
     */
    public static String ParentalControlPopupMessage = "";
    /**
     * Replaced by the configured PIN length when one is present.
     */
    public static int ParentalControlPinLength = 4;
    public static String appID = "YOUR_APP_ID";
    public static String appKey = "YOUR_APP_KEY";


    /**
     * Update client configurations.
     */
    public static void updateClientConfigurations() {
        // The catch below handles only NullPointerException. A NumberFormatException from any
        // Integer.parseInt in the body still leaves the method, with the fields assigned before it
        // already changed.
        try {
            // Without an application configuration nothing changes, so every field keeps its
            // default or the value from an earlier call.
            if (ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext()) == null)
                return;
            Configs configs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
            // userconfigs is null unless multiple display languages are supported and the
            // multilingual list is loaded. Only the parental control message reads it.
            Configs userconfigs = ClientConfiguration.isSupportMultipleDisplayLanguages && OTTApplication.multilingualConfigList != null ? OTTApplication.getLanguageConfig() : null;

            if (configs.getFlexiPlanWebSiteUrl() != null) {
                flexiPlanWebSiteUrl = configs.getFlexiPlanWebSiteUrl();
            }

            if (configs.getJusPayOrderStatusUrl() != null) {
                jusPayRedirectionUrl = configs.getJusPayOrderStatusUrl();
            }


            if (configs.getValidMobileRegex() != null) {
                mobileSeriesRegex = configs.getValidMobileRegex();
            }
            // For example, "6,12" splits into ["6","12"] and gives a minimum of 6 and a maximum of
            // 12. An empty string splits into [""], so both lengths keep their old values. With no
            // limit configured, the lengths fall back to 6 and 10.
            if (configs.getMobileMinMaxLimit() != null) {
                mobileMinMaxLength = configs.getMobileMinMaxLimit();
                String[] minMax = mobileMinMaxLength.split(",");
                if (minMax[0] != null && minMax[0].length() > 0) {
                    mobileMinLength = Integer.parseInt(minMax[0]);
                }
                // A single number, such as "10", is both the minimum and the maximum.
                String max = minMax[minMax.length > 1 ? 1 : 0];
                if (max != null && max.length() > 0) {
                    mobileMaxLength = Integer.parseInt(max);
                }
            } else {
                mobileMinLength = 6;
                mobileMaxLength = 10;
            }
            // Only switches OTP verification off, on "false" in any letter case. Any other value,
            // or no value, leaves the current setting, so once false it stays false for the
            // process.
            if (configs.getPackageOtpMandatory() != null && configs.getPackageOtpMandatory().equalsIgnoreCase("false")) {
                verifyOTPWhileSubscription = false;
            }
            if (configs.getOfflineDownloadExpiryDays() != null) {
                // Days become milliseconds: "7" gives 7*24*60*60*1000 = 604800000, the same as the
                // default.
                offlineDownloadExpiryDays = (Integer.parseInt(configs.getOfflineDownloadExpiryDays()) * 24 * 60 * 60 * 1000L);
            }
            if (configs.getOfflineContentExpiryTagInHours() != null) {
                // Hours become milliseconds: "24" gives 86400000, which matches the default.
                offlineDownloadExpiryTagInHours = (Integer.parseInt(configs.getOfflineContentExpiryTagInHours()) * 60 * 60 * 1000L);
            }
            if (configs.getOfflineDownloadsParams() != null) {
                // The inner catch swallows malformed JSON and a non-numeric hours value, so
                // offlineDownloadPlayBackExpiryDays keeps its previous value, which is 0 if never
                // set.
                try {
                    JSONObject jsonObject = new JSONObject(configs.getOfflineDownloadsParams());
                    if (jsonObject.has("expiryOnWatchStartInHours")) {
                        if (jsonObject.getString("expiryOnWatchStartInHours") != null) {
                            // Holds milliseconds computed from hours: "48" gives 48*60*60*1000 =
                            // 172800000.
                            offlineDownloadPlayBackExpiryDays = (Integer.parseInt(jsonObject.getString("expiryOnWatchStartInHours")) * 60 * 60 * 1000L);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            if (configs.getOfflineDownloadsLimit() != null) {
                offlineDownloadMaxLimit = Integer.parseInt(configs.getOfflineDownloadsLimit());
            }
            // Boolean.parseBoolean yields true only for "true" in any letter case, so any other
            // string that is present turns the flag off. The same holds for the flags that follow.
            if (configs.getEnableOfflineDownloads() != null) {
                enableOfflineDownloads = Boolean.parseBoolean(configs.getEnableOfflineDownloads());
            }
            if (configs.getEnableLanguageFilter() != null) {
                enableContentLanguageFilter = Boolean.parseBoolean(configs.getEnableLanguageFilter());
            }
            if (configs.getEnableContentPartnerFilter() != null) {
                enableContentPartnerFilter = Boolean.parseBoolean(configs.getEnableContentPartnerFilter());
            }
            if (configs.getLiveSdkEnabled() != null) {
                enableLiveSDK = Boolean.parseBoolean(configs.getLiveSdkEnabled());
            }
            if (configs.getVodSdkEnabled() != null) {
                enableVODSDK = Boolean.parseBoolean(configs.getVodSdkEnabled());
            }
            if (configs.getSupportCpPopup() != null) {
                enableCPNotificationPopUp = Boolean.parseBoolean(configs.getSupportCpPopup());
            }

            if (configs.getParentalControlPinLength() != null) {
                ParentalControlPinLength = Integer.parseInt(configs.getParentalControlPinLength());
            }
            // A localized message, when present, takes precedence over the message from the
            // default configuration.
            if (ClientConfiguration.isSupportMultipleDisplayLanguages && userconfigs != null && userconfigs.getParentalControlPopupMessage() != null) {
                ParentalControlPopupMessage = userconfigs.getParentalControlPopupMessage();
            } else if (configs.getParentalControlPopupMessage() != null) {
                ParentalControlPopupMessage = configs.getParentalControlPopupMessage();
            }
            if (configs.getBannerAspectRatio() != null) {
                bannerAspectRatio = configs.getBannerAspectRatio();
            }


        } catch (NullPointerException e) {
            // A null anywhere in the getter chain stops the update midway. Fields assigned earlier
            // keep their new values, and later ones keep their old values.
            return;
        }
    }
}
