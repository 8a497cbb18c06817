/*
 * Copies remote configuration values into static fields that the rest of the app reads.
 * loadConfigs takes Configs from SdkProvider.accessor and, in multilingual mode, also a language
 * Configs whose parental popup message takes precedence. Most fields change only when their config
 * value is non-null, so absent values keep the defaults declared here or what an earlier call set.
 * Text is parsed into numbers, booleans and millisecond durations. A NullPointerException stops
 * the remaining updates without changing anything further.
 */
package com.evberen.ott.utils;

import com.evberen.ott.AppConfig;
import com.evberen.ott.OTTApplication;
import com.evberen.ottsdk.model.user.Configs;

import org.json.JSONObject;

public abstract class RemoteConfigLoader {


    public static boolean otpMandatory =true;

    public static int parentalPinLength =4;

    public static String parentalPopupMessage="";

    public static String extraMessage="";

    public static boolean enabled=true;

    public static String flexiPlanUrl, jusPayStatusUrl, validMobileRegex, mobileMinMaxLimit;

    public static int minMobileLength, maxMobileLength;

    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, which still fits in an int before being widened to
     * long.
     */
    public static long offlineExpiryMillis = 7 * 24 * 60 * 60 * 1000;  // 1 week
    public static long offlineContentExpiryMillis = 24 * 60 * 60 * 1000; // 1 day
    /**
     * Stays 0 until expiryOnWatchStartInHours is present in the downloads params.
     */
    public static long watchStartExpiryMillis = 0;
    public static int offlineDownloadsLimit = 10;
    public static boolean enableOfflineDownloads = true, enableLanguageFilter = false, enableContentPartnerFilter = true, enableParentalFlag = false, liveSdkEnabled = true, vodSdkEnabled = true, supportCpPopup = true, showBanner = true, debugMode = false;

    public static String bannerAspectRatio = "1:1";

    public static void loadConfigs() {
        Configs configs = null;
        Configs configsLang = null;
        try {
            // A null result returns before any field is touched.
            if (SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()) == null)
                return;
            else {
                configs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
                // The language config is fetched only when multilingualConfigList is already
                // populated.
                if (AppConfig.multilingualEnabled && OTTApplication.multilingualConfigList != null) {
                    configsLang = OTTApplication.getLanguageConfig();
                }
            }

            if (configs.getFlexiPlanWebSiteUrl() != null) {
                flexiPlanUrl = configs.getFlexiPlanWebSiteUrl();
            }
            if (configs.getJusPayOrderStatusUrl() != null) {
                jusPayStatusUrl = configs.getJusPayOrderStatusUrl();
            }
            if (configs.getValidMobileRegex() != null) {
                validMobileRegex = configs.getValidMobileRegex();
            }

            if (configs.getMobileMinMaxLimit() != null) {
                mobileMinMaxLimit = configs.getMobileMinMaxLimit();
                // Expects "min,max". For example, "6,10" gives 6 and 10, and a single "10" gives 10
                // and 10. An empty part leaves that bound unchanged.
                String[] mobileMinMaxLimitArray = mobileMinMaxLimit.split(",");
                if (mobileMinMaxLimitArray[0] != null && mobileMinMaxLimitArray[0].length() > 0)
                    minMobileLength = Integer.parseInt(mobileMinMaxLimitArray[0]);
                String max = mobileMinMaxLimitArray[mobileMinMaxLimitArray.length > 1 ? 1 : 0];
                if (max != null && max.length() > 0)
                    maxMobileLength = Integer.parseInt(max);
            } else {
                // Used when the config gives no limit string; without this, both bounds would stay
                // at their field default of 0.
                minMobileLength = 6;
                maxMobileLength = 10;
            }

            // Only ever switches to false. "true" or any other text leaves the current value, so
            // once false it stays false for the process.
            if (configs.getPackageOtpMandatory() != null && configs.getPackageOtpMandatory().equalsIgnoreCase("false")) {
                otpMandatory = false;
            }
            if (configs.getOfflineDownloadExpiryDays() != null) {
                // Example: "3" gives 3 × 24 × 60 × 60 = 259,200 in int, then × 1000L = 259,200,000
                // ms.
                offlineExpiryMillis = Integer.parseInt(configs.getOfflineDownloadExpiryDays()) * 24 * 60 * 60 * 1000L;
            }
            if (configs.getOfflineContentExpiryTagInHours() != null) {
                // Example: "12" gives 12 × 3,600 × 1000L = 43,200,000 ms.
                offlineContentExpiryMillis = Integer.parseInt(configs.getOfflineContentExpiryTagInHours()) * 60 * 60 * 1000L;
            }

            if (configs.getOfflineDownloadsParams() != null){
                // Malformed JSON or non-numeric hours are swallowed here, leaving
                // watchStartExpiryMillis unchanged.
                try{
                    JSONObject params = new JSONObject(configs.getOfflineDownloadsParams());
                    if(params.has("expiryOnWatchStartInHours") && params.getString("expiryOnWatchStartInHours")!=null){
                        watchStartExpiryMillis = Integer.parseInt(params.getString("expiryOnWatchStartInHours"))*60*60*1000L;
                    }
                } catch (Exception ignore) {}
            }

            // Only NullPointerException is caught, and updates after the failing line are skipped.
            try {

                if (configs.getOfflineDownloadsLimit() != null) {
                    offlineDownloadsLimit = Integer.parseInt(configs.getOfflineDownloadsLimit());
                }

                // Boolean.parseBoolean returns true only for "true" in any case; for example,
                // "yes" or "1" gives false.
                if (configs.getEnableOfflineDownloads() != null) {
                    enableOfflineDownloads = Boolean.parseBoolean(configs.getEnableOfflineDownloads());
                }

                if (configs.getEnableLanguageFilter() != null) {
                    enableLanguageFilter = Boolean.parseBoolean(configs.getEnableLanguageFilter());
                }

                if (configs.getEnableContentPartnerFilter() != null) {
                    enableContentPartnerFilter = Boolean.parseBoolean(configs.getEnableContentPartnerFilter());
                }

                if (configs.getLiveSdkEnabled() != null) {
                    liveSdkEnabled = Boolean.parseBoolean(configs.getLiveSdkEnabled());
                }

                if (configs.getVodSdkEnabled() != null) {
                    vodSdkEnabled = Boolean.parseBoolean(configs.getVodSdkEnabled());
                }

                if (configs.getSupportCpPopup() != null) {
                    supportCpPopup = Boolean.parseBoolean(configs.getSupportCpPopup());
                }
                if (configs.getParentalControlPinLength() != null) {
                    // A non-numeric value throws NumberFormatException, which neither catch in
                    // this method handles, so it propagates to the caller.
                    parentalPinLength=Integer.parseInt(configs.getParentalControlPinLength() );
                }

                // The language-specific message wins; the base config is used only when the
                // language config gives none.
                if (AppConfig.multilingualEnabled && configsLang != null && configsLang.getParentalControlPopupMessage() != null) {
                    parentalPopupMessage = configsLang.getParentalControlPopupMessage();
                }

                else if (configs.getParentalControlPopupMessage() != null) {
                    parentalPopupMessage = configs.getParentalControlPopupMessage();
                }
                if (configs.getBannerAspectRatio() != null) {
                    bannerAspectRatio = configs.getBannerAspectRatio();
                }

            } catch (NullPointerException e) {
            }

        } catch (NullPointerException e) {

        }
    }
}
