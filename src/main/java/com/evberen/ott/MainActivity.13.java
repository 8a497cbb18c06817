package com.evberen.ott;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import analytics2.AnalyticsHelper;
import app.callbacks.BannerAdStatusListener;
import app.callbacks.CreatorHeaderListener;
import app.callbacks.DataUpdateCallback;
import app.callbacks.DownloadStatusCallback;
import app.callbacks.TitleHost;
import app.callbacks.ToolbarController;
import com.appsflyer.AppsFlyerLib;
import com.clevertap.android.sdk.CTInboxStyleConfig;
import com.clevertap.android.sdk.s1_2;
import com.clevertap.android.sdk.t1_2;
import com.clevertap.android.sdk.t_2;
import com.clevertap.android.sdk.u1;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ott.vodafoneplay.R;
import com.evberen.ott.activity.BannerAdActivity;
import com.evberen.ott.interfaces.InAppStatusListener;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.DialogHelper;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.Prefs;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.ValidationUtils;
import com.evberen.ott.views.WatchWhileLayout;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.utils.DeviceUtils;

import app.download.DownloadTracker;
import app.player.PlayerFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MainActivity extends BannerAdActivity implements WatchWhileLayout.WatchWhileListener, ToolbarController, View.OnClickListener, CreatorHeaderListener, TitleHost, DataUpdateCallback, DownloadTracker.DownloadsChangedListener, BannerAdStatusListener, s1_2, t1_2, t_2, u1, InAppStatusListener {
    public static String cleverTapId;
    public Fragment mPlayerFragment;
    public WatchWhileLayout mWatchWhileLayout;
    CTInboxStyleConfig styleConfig;
    int appTheme;
    Prefs preferences;
    private AdManagerAdView mBannerAdView;
    private int bannerAdsBottomMargin;
    private String bannerAdUnit = "";
    private InterstitialAd interstitialAd;
    private static String userId;
    private DownloadTracker downloadTracker;
    String THEME_PREFERENCE_KEY = "THEME_PREFERENCE";
    private String display_language = "";
    String metaPlanId = "";

    /**
     * Builds a "ut" token of key===value pairs joined by &&& and opens the flexi plans page with
     * it. A null config is reloaded from the SDK. If it is still null, the method returns at once
     * without opening anything.
     */
    public void launchWebviewFlexiPlansPage(Configs config, boolean isFromLogin, String redirectString) {
        if (config == null) {
            if (SdkProvider.accessor.initAppManager(OTTApplication.getCurrentContext()) != null)
                config = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
        }
        if(config == null) return;
        String siteURL = config.getFlexiPlanUrl();

        // The website URL replaces the flexi URL only for the login flow, and only when it is
        // non-blank. The site URL is used only when the flexi URL is null, not when it is blank.
        if (isFromLogin && config.getFlexiPlanWebSiteUrl() != null && config.getFlexiPlanWebSiteUrl().trim().length() > 0) {
            siteURL = config.getFlexiPlanWebSiteUrl();
        }
        if (siteURL == null){
            siteURL = config.getSiteURL();
        }

        // The page reads its parameters from a Base64 "ut" token: bi - box id, si - session id,
        // ci - client id, redirect - path to open after sign-in
        if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null) {
            PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());

            String sessionId = "";
            String boxId = "";
            int clientId = 0;
            String redirect = "/";
            if (preferenceManager.getSessionId() != null)
                sessionId = preferenceManager.getSessionId();
            if (preferenceManager.getDeviceUniqueId() != null)
                boxId = preferenceManager.getDeviceUniqueId();
            clientId = preferenceManager.getYuppDeviceId();

            // Values are appended raw, so none of them may contain "&&&" or "===", or the page
            // would split the pair in the wrong place.
            String siteurlString = "bi===" + boxId + "&&&si===" + sessionId + "&&&ci===" + clientId
                    + "&&&utm_source===APP&&&redirect===" + redirect;
            if (config.getExternalBrowserValidityTimeInSec() != null) {
                try {
                    // A non-numeric value is ignored. Zero or a negative value adds no validity
                    // pair.
                    int timeInSec = Integer.parseInt(config.getExternalBrowserValidityTimeInSec());
                    if (timeInSec > 0)
                        siteurlString = siteurlString + "&&&validity===" + (System.currentTimeMillis() + (timeInSec * 1000L));
                } catch (NumberFormatException e) {
                }
            }
            if (preferenceManager.getLoggedUser() != null) {
                User user = preferenceManager.getLoggedUser();
                if (user != null) {
                    if (user.getExternalUserId() != null)
                        siteurlString = siteurlString + "&&&OTTSMSID===" + user.getExternalUserId();
                    if (user.getPhoneNumber() != null) {
                        String mobile = user.getPhoneNumber();
                        if (mobile != null) {
                            mobile = ValidationUtils.cleanNumber(mobile);
                            // Keep only the last 10 digits (number without country code)
                            if (mobile.trim().length() > 10)
                                mobile = mobile.substring(mobile.length() - 10);
                        }
                        siteurlString = siteurlString + "&&&mobile===" + mobile;
                    }
                    if (user.getAuthToken() != null)
                        siteurlString = siteurlString + "&&&auth_id===" + user.getAuthToken();
                }
            } else {
                // With nobody logged in, each of the three user fields is sent as -1 rather than
                // being left out.
                siteurlString = siteurlString + "&&&OTTSMSID===-1&&&mobile===-1&&&auth_id===-1";
            }
            siteurlString = siteurlString + "&&&theme===b";
            if (AppConfig.languageEnabled)
                siteurlString = siteurlString + "&&&lang===" + display_language.toLowerCase();
            String appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(this);
            // cleverTapId is a static field that starts null, and string concatenation then writes
            // the text "null".
            siteurlString = siteurlString + "&&&appsflyerId===" + appsFlyerId + "&&&ctid==="+cleverTapId;

            String advertisingId = Prefs.getInstance(this).getStringPref("pref_key_advertising_id");
            siteurlString = siteurlString + "&&&advertisingId===" + advertisingId;

            if (preferenceManager.getIpInfo() != null && preferenceManager.getIpInfo().getTrueIP() != null && preferenceManager.getIpInfo().getTrueIP().trim().length() > 0)
                siteurlString = siteurlString + "&&&ip===" + preferenceManager.getIpInfo().getTrueIP();
            if (preferences != null) {
                if (preferences.getFcmToken() != null && !preferences.getFcmToken().isEmpty()) {
                    siteurlString = siteurlString + "&&&app_instance_id===" + preferences.getFcmToken();
                }
            }
            // The device and OS fields are added only when the Branch key is enabled.
            // limit_ad_tracking is always sent as false.
            if (AppConfig.branchKeyEnabled) {
                siteurlString += "&&&os===" + "Android";
                siteurlString += "&&&os_version===" + DeviceUtils.os_version;
                siteurlString += "&&&limit_ad_tracking===false";
                siteurlString += "&&&branch_key===" + "BRANCH_KEY_PLACEHOLDER";
            }
            // metaPlanId is set by launchWebviewPlansPage and stays on the activity, so a plan id
            // from an earlier call is still sent here.
            if (!metaPlanId.isEmpty()) {
                siteurlString += "&&&planId===" + metaPlanId;
            }
            siteurlString += "&&&source===" + AnalyticsHelper.getInstance().getSource();
            Logger2.log("url>>", "siteurl>>2 " + siteURL);

            // NO_WRAP keeps the Base64 on one line, and NO_PADDING drops the trailing '='. A
            // 10-byte payload gives 14 characters instead of 16. The plans page token below keeps
            // its padding.
            String encodedString = Base64.encodeToString(siteurlString.getBytes(), Base64.NO_WRAP | Base64.NO_PADDING);
            try {
                // Base64 output can contain '+' and '/', which must be escaped in a query string.
                // UTF-8 is a charset every Java runtime supports.
                encodedString = URLEncoder.encode(encodedString, "UTF-8");
            } catch (UnsupportedEncodingException e) {

            }
            String url = "";
            // Adds "ut=" directly when the base URL already ends in '?', so the URL never gets a
            // doubled "??".
            if (siteURL.endsWith("?"))
                url = siteURL + "ut=" + encodedString;
            else
                url = siteURL + "?ut=" + encodedString;

            Logger2.log("DEBUG", "flexi siteurl " + siteURL);

            // Entries from the CleverTap inbox or a notification open through openWebView. Every
            // other entry opens through openWebViewPage.
            if (redirectString != null && (redirectString.equalsIgnoreCase(AppUtils.navFromCtAppInbox) || redirectString.equalsIgnoreCase(AppUtils.navFromNotification))) {
                DialogHelper.openWebView(MainActivity.this, AppUtils.navAccount, url);
            } else {
                DialogHelper.openWebViewPage(MainActivity.this, AppUtils.navAccount, url);
            }
            hideProgressBar();
        } else {
            Toast.makeText(MainActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            hideProgressBar();
        }
    }

    /**
     * When a flexi URL is configured, this hands off to the flexi page with navFromMenu. isRedeem,
     * navFrom and the rest of this method are then not used.
     */
    public void launchWebviewPlansPage(boolean isRedeem, String navFrom, String... params) {
        String redirectPath = navFrom;
        // Coming from the player clears the redirect path, so the default redirect applies below.
        // navFromStr still records the player as the origin.
        if (!TextUtils.isEmpty(navFrom) && navFrom.equalsIgnoreCase(AppUtils.navFromPlayer))
            redirectPath = null;
        Logger2.log("MainActivity>>", "launchWebviewPlansPage::" + redirectPath);
        if (params != null) {
            if (params.length > 0) {
                if (params[0] != null && !params[0].isEmpty()) {
                    // Only a non-empty first param replaces metaPlanId. Otherwise the value from
                    // an earlier call is kept and sent again.
                    metaPlanId = params[0];
                }
            }
        }
        Configs config = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
        if (config != null && config.getFlexiPlanUrl() != null && config.getFlexiPlanUrl().trim().length() > 0) {
            launchWebviewFlexiPlansPage(config, false, AppUtils.navFromMenu);
            return;
        }
        String siteURL = "";
        if (config != null && config.getSiteURL() != null)
            siteURL = config.getSiteURL();

        if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null) {
            PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
            String sessionId = "";
            String boxId = "";
            int clientId = 0;
            if (preferenceManager.getSessionId() != null)
                sessionId = preferenceManager.getSessionId();
            if (preferenceManager.getDeviceUniqueId() != null)
                boxId = preferenceManager.getDeviceUniqueId();
            clientId = preferenceManager.getYuppDeviceId();


                // The session id is masked in the trace log. Only whether it is empty shows.
                Logger2.trace("DEBUG", "sessionId " + (sessionId.isEmpty() ? "" : "****"));
                Logger2.trace("DEBUG", "boxId " + boxId);
                Logger2.trace("DEBUG", "clientId " + clientId);

                appTheme = preferences.getIntPref(THEME_PREFERENCE_KEY);
                String siteurlString = "bi===" + boxId + "&&&si===" + sessionId + "&&&ci===" + clientId;
                siteurlString = siteurlString + "&&&theme===w";
                siteurlString=siteurlString+"&&&source==="+ AnalyticsHelper.getInstance().getSource();
                if (AppConfig.languageEnabled)
                    siteurlString = siteurlString + "&&&lang===" + display_language.toLowerCase();
                Logger2.log("url>>", "siteurl>>2 " + siteURL);

                // Redirect priority is redeem first, then a non-blank redirect path, then
                // "buy/packages-list".
                if (isRedeem) {
                    siteurlString = siteurlString + "&&&redirect===" + "redeem";
                } else {
                    if (redirectPath != null && redirectPath.trim().length() > 0)
                        siteurlString = siteurlString + "&&&redirect===" + redirectPath;
                    else
                        siteurlString = siteurlString + "&&&redirect===" + "buy/packages-list";
                }
                if (!metaPlanId.isEmpty()) {
                    siteurlString += "&&&planId===" + metaPlanId;
                }

                Logger2.trace("DEBUG", "siteurl string to encode " + siteURL);

                String url = "";
                // Only NO_WRAP is used here, so the token keeps its '=' padding, unlike the flexi
                // token.
                String encodedString = Base64.encodeToString(siteurlString.getBytes(), Base64.NO_WRAP);
                try {
                    encodedString = URLEncoder.encode(encodedString, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                }
                // Avoids a doubled slash before "sso/manage".
                if (siteURL.endsWith("/"))
                    url = siteURL + "sso/manage?ut=" + encodedString;
                else
                    url = siteURL + "/sso/manage?ut=" + encodedString;
                Logger2.trace("DEBUG", "siteurl " + siteURL);

                String navFromStr = AppUtils.navAccount;
                String titlehedaer = "";
                // The Manage Devices title is set only when the redirect path contains "devices".
                // All other cases open with an empty title.
                if (!TextUtils.isEmpty(redirectPath) && redirectPath.trim().contains("devices")) {
                    navFromStr = AppUtils.navManageDevices;
                    titlehedaer = getResources().getString(R.string.ManageDevices);
                } else if (!TextUtils.isEmpty(navFrom) && navFrom.trim().contains(AppUtils.navFromPlayer))
                    navFromStr = AppUtils.navFromPlayer;//from player
                DialogHelper.openWebViewActivity(MainActivity.this, navFromStr, url, titlehedaer);
                hideProgressBar();

        } else {
            Toast.makeText(MainActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            hideProgressBar();
        }
    }

    /**
     * styleConfig must be assigned before this is called.
     */
    public void lightThemeAppInbox() {
        styleConfig.r(getResources().getString(R.string.all_text));
        styleConfig.B("#f8f8f8");
        styleConfig.A("#eb3495");
        styleConfig.z("#e7195a");
        styleConfig.D("#707272");
        styleConfig.p("#000000");
        styleConfig.v("#000000");
        styleConfig.u(getResources().getString(R.string.ct_inbox));
        styleConfig.t("#ffffff");
        styleConfig.s("#ffffff");
        styleConfig.y("#000000");
        styleConfig.w(getResources().getString(R.string.messages_not_available));
    }


    /**
     * The banner unit from the config overrides the argument. The argument must be non-null when
     * the config gives none, because it is trimmed. A call with the same unit, ignoring case, does
     * nothing. Each new unit adds another AdManagerAdView to bannerAdsLayout.
     */
    public void loadBannerAd(String supportedBannerAdUnit) {
        if (SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()) != null && SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()).getBannerAdUnitIdAndroid() != null) {
            supportedBannerAdUnit = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()).getBannerAdUnitIdAndroid();
        }
        if (!supportedBannerAdUnit.trim().isEmpty() && !bannerAdUnit.equalsIgnoreCase(supportedBannerAdUnit)) {
            bannerAdUnit = supportedBannerAdUnit;
            // Units of one character or less are remembered in bannerAdUnit but never loaded.
            if (bannerAdUnit.trim().length() > 1) {
                mBannerAdView = new AdManagerAdView(this);
                mBannerAdView.setAdSize(AdSize.BANNER);
                mBannerAdView.setAdUnitId(bannerAdUnit);
                bannerAdsLayout.addView(mBannerAdView);
                if (mBannerAdView != null)
                    requestBannerAd(mBannerAdView, this);
            }
        }
    }


    public void loadFragment1(Fragment fragment, String tag) {

        if (fragment != null) {
            getSupportFragmentManager().q().s(android.R.anim.fade_in, android.R.anim.fade_out)
                    .b(R.id.contentframe, fragment).g(tag).j();
            enableToolBarLogo(true, tag);
        }

    }


    /*Load Interstitial Ads*/
    public void loadInterstitialAd(String InterstitialAddUnitId) {
        // No interstitial is requested when the unit id is null or when
        // DownloadUtils.localAdsEnabled is set.
        if (InterstitialAddUnitId != null && !DownloadUtils.localAdsEnabled) {

            InterstitialAd.load(this, InterstitialAddUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {

                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The interstitialAd reference will be null until
                    // an ad is loaded.
                    setInterstitialAd(MainActivity.this, interstitialAd);
                    Logger2.log("DFP ADS", "onAdLoaded");

                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            setInterstitialAd(MainActivity.this, null);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            setInterstitialAd(MainActivity.this, null);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                        }
                    });
                }


                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Logger2.log("DFP ADS", "onAdError" + loadAdError.toString());
                    setInterstitialAd(MainActivity.this, null);
                }
            });
            if (interstitialAd != null) {
                interstitialAd.show(MainActivity.this);
            }
        }
    }

    public void maximizePlayer() {
        // Reset the layout's state before maximizing it
        if (mWatchWhileLayout.mState == 0) {
            mWatchWhileLayout.mState = 1;
            mWatchWhileLayout.mIsFullscreen = false;
            if (mWatchWhileLayout.canAnimate())
                mWatchWhileLayout.setAnimatePos(mWatchWhileLayout.mMaxY);

            mWatchWhileLayout.reset();
        }
        mWatchWhileLayout.maximize(true);
    }

    public void minimizeEPGGuidePlayer() {
        if (mWatchWhileLayout != null) {
            mWatchWhileLayout.minimize(true);
        }
    }

    /**
     * The banner margin is recomputed even when there is no layout to minimize.
     */
    public void minimizePlayer() {
        if (mWatchWhileLayout != null) {
            mWatchWhileLayout.minimize(true);
        }
        // Move the banner ad above the docked player (and the bottom bar, if shown)
        if (isBottomBarVisible()) {
            bannerAdsBottomMargin = (int) getResources().getDimension(R.dimen.banner_ad_bottom_margin_bottom_bar_and_dock_player);
        } else {
            bannerAdsBottomMargin = (int) getResources().getDimension(R.dimen.banner_ad_bottom_margin_dock_player_only);
        }
        setBannerAdsMargin();
    }


    public void offlineDownload(String userId, String contentName, String contentDescription, String posterUrl, String licenseUrl, DownloadStatusCallback downloadStatusCallback) {

        // userId is static, so it is shared by every MainActivity instance and outlives this one.
        MainActivity.userId = userId;
        Logger2.log("Offline_Download>>2", "Downloadssss::");
        // The download starts only when the player fragment is a PlayerFragment. Otherwise nothing
        // happens and downloadStatusCallback is never called.
        if (mPlayerFragment instanceof PlayerFragment) {
            ((PlayerFragment) mPlayerFragment).startOfflineDownload(userId, contentName, contentDescription, posterUrl, licenseUrl, downloadStatusCallback, downloadTracker);
        }
    }


    public void offlineSubscriptionRequired(String contenetId) {

        // The player is released only when the player fragment is a PlayerFragment. Otherwise the
        // call does nothing.
        if (mPlayerFragment instanceof PlayerFragment) {
            ((PlayerFragment) mPlayerFragment).releasePlayer(contenetId);
        }
    }


}
