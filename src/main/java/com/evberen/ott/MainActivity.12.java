package com.evberen.ott;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import animation.ViewAnimations;
import app.callbacks.BannerAdStatusListener;
import app.callbacks.CreatorHeaderListener;
import app.callbacks.DataUpdateCallback;
import app.callbacks.TitleHost;
import app.callbacks.ToolbarController;
import app.download.DownloadTracker;
import network.NetworkInfo2;
import com.appsflyer.AppsFlyerLib;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.PushPermissionResponseListener;
import com.clevertap.android.sdk.s1_2;
import com.clevertap.android.sdk.t1_2;
import com.clevertap.android.sdk.t_2;
import com.clevertap.android.sdk.u1;
import com.google.android.material.tabs.TabLayout;
import com.evberen.ott.activity.BannerAdActivity;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.ListType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.HomeFragment;
import com.evberen.ott.fragments.OverlayFragment;
import com.evberen.ott.fragments.SearchFragment2;
import com.evberen.ott.interfaces.InAppStatusListener;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.UtilConstants;
import com.evberen.ott.utils.ValidationUtils;
import com.evberen.ott.views.WatchWhileLayout;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.Params;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.ActivePackagesResponse;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.utils.PreferencesUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BannerAdActivity implements WatchWhileLayout.WatchWhileListener,
        ToolbarController, View.OnClickListener, CreatorHeaderListener, TitleHost,
        DataUpdateCallback, DownloadTracker.DownloadsChangedListener, BannerAdStatusListener,
        s1_2, t1_2, t_2, u1,InAppStatusListener {
    public static CleverTapAPI cleverTapAPI;
    public static String cleverTapId ;
    public RelativeLayout accountHeaderLayout;
    public List<Menu> mMenuList;
    public Fragment searchFragment;
    public boolean isProfilesOpen = false;
    public String isNowPlayingPath = "";
    public OverlayFragment viewPagerFragment;
    PreferenceManager preferenceManager;
    AppPreferences preferences;
    String shortsPath = null;
    Card shortsPathCard = null;
    List activePackagesResponses = new ArrayList();
    public boolean isDetailsFragment = false;
    private TabLayout tabLayout;
    private TextView recordButton;
    private LinearLayout userProfilesLayout;
    private String queryString = "";
    private boolean isClicked = false;
    private boolean isClick = false;
    private String display_language = "";
    private ProgressBar drawerProgressBar;
    private boolean isDrawerOpeningState;

    public void handleInAppMessaging() {
        cleverTapAPI = CleverTapAPI.getDefaultInstance(this);
        cleverTapId = cleverTapAPI.B();
        CleverTapAPI.getDefaultInstance(this).F0();
        if (cleverTapAPI != null) {
            if (preferences != null && !cleverTapAPI.a0() && showPushPrimerPopUp()) {
                createPushPrimer();
            }

            cleverTapAPI.registerPushPermissionNotificationResponseListener(new PushPermissionResponseListener() {
                @Override
                public void onPushPermissionResponse(boolean accepted) {
                    // Handle push permission response
                    PreferencesUtils.putBoolean(MainActivity.this, PreferencesUtils.SDK_PREFERENCE_NAME, "enable_push_notification", accepted);
                }
            });

            cleverTapAPI.L0(this);
            cleverTapAPI.K0(this);
            cleverTapAPI.M0(this);
            cleverTapAPI.H0(this);
            cleverTapAPI.V();

        }
        createChannels();
        CleverTapAPI.createNotificationChannel(getApplicationContext(), "default", "General", "Clevertap Inapp message Testing", 4, true);
    }

    @Override
    public void hideBottomBar() {
        ViewAnimations.hide(tabLayout, 100);
        Fragment fragment = getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe);
        if (fragment instanceof HomeFragment || fragment instanceof OverlayFragment) {
            if (viewPagerFragment != null) {
                viewPagerFragment.setContainerBottomMargin(false);
            }
        } else if (fragment instanceof SearchFragment2) {
            ((SearchFragment2) fragment).setRecyclerPadding(false);
        }
    }

    public void hideKeyBoard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(new View(this).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void hideProgressBar() {
        if (drawerProgressBar != null) {
            drawerProgressBar.setVisibility(View.GONE);
        }
        restrictBackgroundActions(false);
    }

    public void hideRecordButton() {
        recordButton.setVisibility(View.GONE);
    }

    public void hideSystemUI() {
        Logger2.log("SystemUI", "hide system UI");
        handleSystemUI(false);
    }

    @Override
    public void inboxDidInitialize() {
        Logger2.info("CT_Inbox>>", "inboxDidInitialize() called");
    }

    @Override
    public void inboxMessagesDidUpdate() {
        Logger2.info("CT_Inbox>>", "inboxMessagesDidUpdate() called");
    }

    public boolean isAccountHeaderVisible() {
        return accountHeaderLayout != null && accountHeaderLayout.getVisibility() == View.VISIBLE;
    }

    public boolean isBannerAdsVisible() {
        return bannerAdsLayout != null && bannerAdsLayout.getVisibility() == View.VISIBLE;
    }

    public boolean isBottomBarVisible() {
        return tabLayout != null && tabLayout.getVisibility() == View.VISIBLE;
    }

    public boolean isClicked() {
        return isClick;
    }

    public boolean isCurrentEPGFragment() {
        boolean mFlag = false;
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe);
            if (fragment != null && fragment instanceof OverlayFragment) {
                mFlag = ((OverlayFragment) fragment).isTvGuideSelected();
            }
        } catch (NullPointerException caughtException) {
        }
        return mFlag;
    }

    public boolean isCurrentRecordingFragment() {
        boolean mFlag = false;
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe);
            if (fragment != null && fragment instanceof OverlayFragment) {
                mFlag = ((OverlayFragment) fragment).isRecordingsSelected();
            }
        } catch (NullPointerException caughtException) {
        }
        return mFlag;
    }

    public boolean isDrawerOpeningState() {
        return isDrawerOpeningState;
    }

    public boolean isNowPlaying(String nowPlaying) {

        if ((isNowPlayingPath.equalsIgnoreCase(nowPlaying))) {
            return true;
        } else {
            return false;
        }

    }

    public boolean isProfilesOpen() {
        return userProfilesLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void isSearchExit() {
        searchFragment = null;
        queryString = "";
    }

    public boolean isSubMenusAvailable(String srcName) {
        boolean isAvailable = false;
        if (mMenuList != null) {
            int mLength = mMenuList.size();
            for (int i = 0; i < mLength; i++) {
                if (srcName.equalsIgnoreCase(mMenuList.get(i).getCode())) {
                    if (mMenuList.get(i).getSubMenus() != null && mMenuList.get(i).getSubMenus().size() > 0) {
                        if (!isDetailsFragment) {
                            enableToolBarLogo(true, "");
                        }
                        isAvailable = true;
                    }
                    return isAvailable;
                }
            }

        }
        return isAvailable;
    }

    public void launchAccountScreen() {
        showProgressBar();
        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager()
                .getActivePackages(new PaymentManager.PaymentCallback<List<ActivePackagesResponse>>() {
                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        hideProgressBar();
                        NavigationUtils.openListScreen(MainActivity.this, ListType.ACCOUNT_MENU, activePackagesResponses, UtilConstants.navFromSettings, 29, "");
                    }

                    @Override
                    public void onSuccess(List<ActivePackagesResponse> response) {
                        hideProgressBar();
                        if (response != null && response.size() > 0) {
                            if (activePackagesResponses != null && activePackagesResponses.size() > 0) {
                                activePackagesResponses.clear();
                            }
                            activePackagesResponses.addAll(response);
                        }
                        NavigationUtils.openListScreen(MainActivity.this, ListType.ACCOUNT_MENU, activePackagesResponses, UtilConstants.navFromSettings, 29, "");

                    }
                });
    }

    public void launchLanguagesScreen(boolean fromLoginPage) {
        Intent intent = new Intent(MainActivity.this, LoadScreenActivity.class);
        intent.putExtra(UtilConstants.screenType, ScreenType.VIEW_LANGUAGES);
        if (fromLoginPage) {
            startActivityForResult(intent, 17);
        } else {
            startActivity(intent);
        }
    }

    public void launchPackageScreen() {
        Intent intent = new Intent(MainActivity.this, LoadScreenActivity.class);
        intent.putExtra(UtilConstants.screenType, ScreenType.PACKAGES_MAIN);
        intent.putExtra(UtilConstants.navFrom, "button");
        startActivityForResult(intent, 18);
    }

    public void launchPaymentScreen() {
        Intent intent1 = new Intent(MainActivity.this, LoadScreenActivity.class);
        intent1.putExtra(UtilConstants.screenType, ScreenType.PAYMENTS);
        startActivity(intent1);
    }

    public void launchPaymentsScreen() {
        NavigationUtils.openLoadScreenWithSource(MainActivity.this, ScreenType.PAYMENTS, UtilConstants.navFromSettings, 29, "", "");
    }

    public void launchRedeemVoucherScreen() {
        Intent intent = new Intent(MainActivity.this, LoadScreenActivity.class);
        intent.putExtra(UtilConstants.screenType, ScreenType.REDEEM_VOUCHER);
        intent.putExtra(UtilConstants.navFrom, "button");
        startActivityForResult(intent, 18);
    }

    public void launchSigninPage(boolean isFromActivityResult, int requestCode) {
        navigateToSignInPage(new Intent(MainActivity.this, LoadScreenActivity.class), isFromActivityResult, requestCode);

    }

    public void launchSigninPageWithIntent(Intent intentExtra) {
        Intent intent = new Intent(MainActivity.this, LoadScreenActivity.class);
        if (intentExtra.hasExtra(UtilConstants.navFromSubscribe)) {
            intent.putExtra(UtilConstants.navFromSubscribe, true);
        }
        if (intentExtra.hasExtra(UtilConstants.navPlanUrl)) {
            String srcName = intentExtra.getStringExtra(UtilConstants.navPlanUrl);
            intent.putExtra(UtilConstants.navPlanUrl, srcName);
        }
        if (intentExtra.hasExtra(UtilConstants.pdValue)) {
            intent.putExtra(UtilConstants.pdValue, intentExtra.getStringExtra(UtilConstants.pdValue));

        }
        navigateToSignInPage(intent, true, 10002);
    }

    public void launchSortsMenu(String srcName, Card mCard) {
        shortsPath = srcName;
        shortsPathCard = mCard;
        tabLayout.G(tabLayout.getTabAt(getMenuPosition("shorts")));
    }

    public void launchTVODPage(String url, String planId, Boolean isSubScribe, String packageType, String source) {
        String siteurl = "";
        if (OttSDK.getInstance() != null) {
            Configs configs = OttSDK.getInstance().getApplicationManager().getAppConfigurations();
            if (configs != null) {
                if (configs.getSiteURL() != null) {
                    siteurl = configs.getSiteURL();
                }
            }
        }
        if (OttSDK.getInstance() != null && OttSDK.getInstance().getPreferenceManager() != null) {
            PreferenceManager data = OttSDK.getInstance().getPreferenceManager();

            String mSessionId;
            if (data.getSessionId() != null) {
                mSessionId = data.getSessionId();
            } else {
                mSessionId = "";
            }
            String deviceID = "";
            if (data.getDeviceUniqueId() != null) {
                deviceID = data.getDeviceUniqueId();
            }

            String Stringforencryption = "bi===" + deviceID +

                    "&&&si===" + mSessionId +
                    "&&&ci===" + data.getYuppDeviceId() +
                    "&&&theme===w";
            if (isSubScribe != null && isSubScribe && !TextUtils.isEmpty(planId)) {
                if (url != null && url.trim().length() > 0) {
                    Stringforencryption = Stringforencryption + "&&&redirect===" + url;
                }
                if (planId != null && !planId.isEmpty()) {
                    Stringforencryption = Stringforencryption + "?_subscribe=" + planId;
                }
            } else {
                if (url != null && url.trim().length() > 0) {
                    Stringforencryption = Stringforencryption + "&&&redirect===" + url;
                } else {
                    Stringforencryption = Stringforencryption + "&&&redirect===plans/list";
                }
                if (planId != null && !planId.isEmpty()) {
                    Stringforencryption = Stringforencryption + "?_rent=" + planId;
                }
                Stringforencryption = Stringforencryption + "&&&av===" + NetworkInfo2.getAppVersion(OTTApplication.getCurrentContext());
            }

            if (!TextUtils.isEmpty(packageType)) {
                Stringforencryption = Stringforencryption + "&&&packageType===" + packageType;
            }
            Log.e("siteurl", "launchTVODPage: " + isSubScribe);
            Log.d("DEBUG", "siteurl string to encode TVOD " + siteurl);
            byte[] data1 = Stringforencryption.getBytes();
            String mBase64encoded = Base64.encodeToString(data1, Base64.NO_WRAP);
            try {
                mBase64encoded = URLEncoder.encode(mBase64encoded, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String encodedFinalURL;
            if (siteurl.endsWith("/")) {
                encodedFinalURL = siteurl + "sso/manage?ut=" + mBase64encoded;
            } else {
                encodedFinalURL = siteurl + "/sso/manage?ut=" + mBase64encoded;
            }
            Log.d("DEBUG", "siteurl " + siteurl);
            NavigationUtils.openWebViewWithRequest(this, UtilConstants.navAccount, encodedFinalURL, planId, source);
        } else {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    public void launchTestFragment(Params mParam) {
        if (mParam != null) {
            Fragment fragment = NavigationUtils.createMockTestFragment(mParam);
            getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out).
                    b(com.ott.vodafoneplay.R.id.contentframe, fragment).g("testfrag").j();
            showBottomBar(false);
        }
    }

    public void launchUnifiedWebPage(String mtitle) {
        Configs configs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
        String externalWebUrl = configs != null && configs.getExternalWebsiteUrl() != null ? configs.getExternalWebsiteUrl() : "";
        if (externalWebUrl != null && externalWebUrl.trim().length() > 0) {
            User user = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
            if (user != null) {
                if (user.getAuthToken() != null) {
                    String userMobileNumber = user.getPhoneNumber();
                    if (userMobileNumber != null) {
                        userMobileNumber = userMobileNumber.trim().length() > 10 ? userMobileNumber.substring(userMobileNumber.length() - 10) : userMobileNumber;
                    } else {
                        userMobileNumber = "";
                    }
                    externalWebUrl = externalWebUrl + "?authToken=" + user.getAuthToken().trim() + "&mobileNumber=" + ValidationUtils.cleanNumber(userMobileNumber) + "&redirectTO=" + "Unified" + "&deviceId=" + AppConstants.deviceType.getValue();
                }
                externalWebUrl = externalWebUrl + "?theme=black";
                if (com.evberen.ott.AppConfig.multiLanguageEnabled) {
                    externalWebUrl = externalWebUrl + "&lang_type=" + display_language.toLowerCase();
                }
                NavigationUtils.openWebViewActivity(this, UtilConstants.navPartnerWeb, externalWebUrl, mtitle);
            }

        }
    }

    public void launchWebViewAccountsPage(String pageName, String redirectValue, String mtitle) {
        if (pageName == null || pageName.trim().length() == 0) {
            pageName = "unknown";
        }
        String siteurl = "";
        Configs configs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
        if (configs != null) {
            if (configs.getSiteURL() != null) {
                siteurl = configs.getSiteURL();
            }
        }
        if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null) {
            PreferenceManager data = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
            String mSessionId;
            if (data.getSessionId() != null) {
                mSessionId = data.getSessionId();
            } else {
                mSessionId = "";
            }
            String deviceID = "";
            if (data.getDeviceUniqueId() != null) {
                deviceID = data.getDeviceUniqueId();
            }
            String Stringforencryption = "bi===" + deviceID +
                    "&&&si===" + mSessionId +
                    "&&&ci===" + data.getYuppDeviceId() + "&&&redirect===" + redirectValue;

            Stringforencryption = Stringforencryption + "&&&theme===w";
            analytics2.AnalyticsHelper analyticsHelper = analytics2.AnalyticsHelper.getInstance();
            String source = analyticsHelper.getSource();
            Stringforencryption = Stringforencryption + "&&&source===" + source;

            if (com.evberen.ott.AppConfig.multiLanguageEnabled) {
                Stringforencryption = Stringforencryption + "&&&lang===" + display_language.toLowerCase();
            }
            Logger2.debug("url>>", "siteurl>>2 " + siteurl);
            byte[] data1 = Stringforencryption.getBytes();
            String mBase64encoded = Base64.encodeToString(data1, Base64.NO_WRAP);
            try {
                mBase64encoded = URLEncoder.encode(mBase64encoded, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
            String encodedFinalURL;
            if (!pageName.equals("Account")) {
                if (siteurl.endsWith("/")) {
                    encodedFinalURL = siteurl + "sso/manage?ut=" + mBase64encoded;
                } else {
                    encodedFinalURL = siteurl + "/sso/manage?ut=" + mBase64encoded;
                }
            } else {
                if (siteurl.endsWith("/")) {
                    encodedFinalURL = siteurl + "settings?ut=" + mBase64encoded;
                } else {
                    encodedFinalURL = siteurl + "/settings?ut=" + mBase64encoded;
                }
            }
            Logger2.log("DEBUG", "siteurl " + siteurl);
            NavigationUtils.openWebViewActivity(this, UtilConstants.navPartnerWeb, encodedFinalURL, mtitle);

        } else {
            Toast.makeText(this, getResources().getString(com.ott.vodafoneplay.R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }

    }

    public void launchWebview(String srcName, String title) {
        if (srcName != null) {
            NavigationUtils.openWebViewActivity(this, UtilConstants.navInternalBrowser, srcName, title);
        }
    }

    public void launchWebviewFlexiPlansOrderSummaryPage(String mUrl, String planId, boolean isOpenInWebView) {
        Logger2.log("myURL>>>", "" + mUrl);
        String externalToolUrl = "";
        if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null) {
            PreferenceManager data = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
            String mSessionId;
            if (data.getSessionId() != null) {
                mSessionId = data.getSessionId();
            } else {
                mSessionId = "";
            }
            String deviceID = "";
            if (data.getDeviceUniqueId() != null) {
                deviceID = data.getDeviceUniqueId();
            }
            externalToolUrl = "pi===" + planId + "&&&bi===" + deviceID + "&&&si===" + mSessionId + "&&&ci===" + data.getYuppDeviceId();
            externalToolUrl = externalToolUrl + "&&&utm_source===APP";
            externalToolUrl = externalToolUrl + "&&&redirect===/";
            Configs configs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
            if (configs.getExternalBrowserValidityTimeInSec() != null) {
                try {
                    int externalBrowserValidityTimeInSec = Integer.parseInt(configs.getExternalBrowserValidityTimeInSec());
                    if (externalBrowserValidityTimeInSec > 0) {
                        long cuurentTimeinMilliSec = System.currentTimeMillis();
                        long validityTimeinMilliSec = externalBrowserValidityTimeInSec * 1000;
                        long ValidityTime = cuurentTimeinMilliSec + validityTimeinMilliSec;
                        externalToolUrl = externalToolUrl + "&&&validity===" + ValidityTime;
                    }
                } catch (NumberFormatException ignored) {
                }
            }
            User user;
            if (data.getLoggedUser() != null) {
                user = data.getLoggedUser();
                if (user != null) {
                    if (user.getExternalUserId() != null) {
                        externalToolUrl = externalToolUrl + "&&&OTTSMSID===" + user.getExternalUserId();
                    }
                    if (user.getPhoneNumber() != null) {
                        String userMobileNumber = user.getPhoneNumber();
                        if (userMobileNumber != null) {
                            userMobileNumber = ValidationUtils.cleanNumber(userMobileNumber);
                            if (userMobileNumber.trim().length() > 10) {
                                userMobileNumber = userMobileNumber.substring(userMobileNumber.length() - 10);
                            }
                        }
                        externalToolUrl = externalToolUrl + "&&&mobile===" + userMobileNumber;
                    }
                    if (user.getAuthToken() != null) {
                        externalToolUrl = externalToolUrl + "&&&auth_id===" + user.getAuthToken();
                    }
                }
            } else {
                externalToolUrl = externalToolUrl + "&&&OTTSMSID===-1";
                externalToolUrl = externalToolUrl + "&&&mobile===-1";
                externalToolUrl = externalToolUrl + "&&&auth_id===-1";
            }
            String appsflyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(this);
            externalToolUrl = externalToolUrl + "&&&appsflyerId===" + appsflyerId;
            String advId = AppPreferences.getInstance(this).getString("pref_key_advertising_id");
            externalToolUrl = externalToolUrl + "&&&advertisingId===" + advId;

            if (data.getIpInfo() != null && data.getIpInfo().getTrueIP() != null && data.getIpInfo().getTrueIP().trim().length() > 0) {
                externalToolUrl = externalToolUrl + "&&&ip===" + data.getIpInfo().getTrueIP();
            }
            Logger2.debug("DEBUG encode ", "siteurl " + mUrl);
            byte[] data1 = externalToolUrl.getBytes();
            String mBase64encoded = Base64.encodeToString(data1, Base64.NO_WRAP | Base64.NO_PADDING);
            try {
                mBase64encoded = URLEncoder.encode(mBase64encoded, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
            Logger2.debug("DEBUG encode before encryption ", "encode " + mUrl);
            String encodedFinalURL;
            if (mUrl.endsWith("?")) {
                encodedFinalURL = mUrl + "ut=" + mBase64encoded;
            } else {
                encodedFinalURL = mUrl + "?ut=" + mBase64encoded;
            }
            Logger2.debug("DEBUG encode after encryption ", "flexi siteurl " + mUrl);
            Logger2.log("redirectionalUrl", " 4 : " + mUrl);
            NavigationUtils.openWebViewPage(this, UtilConstants.navAnonymousUser, encodedFinalURL);
        } else {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }
}
