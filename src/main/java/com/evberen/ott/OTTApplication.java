/*
 * Application subclass that sets up process-wide services at startup: CleverTap, two analytics
 * trackers, AppsFlyer deep links, Crashlytics, Facebook app events, the Room offline database and
 * the night-mode theme. It also builds ExoPlayer media plumbing on first use. One database
 * provider and one SimpleCache are shared by a DownloadManager, its DownloadTracker and several
 * cache, HTTP, OkHttp, Cronet and authenticated data source factories. AppsFlyer link results are
 * turned into DeepLink objects, saved to preferences and sent as "APPSFLYER_DATA" broadcasts.
 * Three-letter display-language codes are mapped to locales, which are applied both to the app and
 * to the OTT SDK.
 */
package com.evberen.ott;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.Room;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.clevertap.android.pushtemplates.PushTemplateNotificationHandler;
import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.clevertap.android.sdk.CleverTapAPI;
import com.connectsdk.discovery.DiscoveryManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.ext.cronet.CronetDataSource;
import com.google.android.exoplayer2.ext.cronet.CronetUtil;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.ott.vodafoneplay.R;
import com.evberen.ott.database.OfflineDataBase;
import com.evberen.ott.enums.ThemeEnum;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.CommonUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.FaceBookAppEventsLogger;
import com.evberen.ott.utils.LocaleHelper;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.MultilingualConfigList;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.user.Configs;

import analytics2.AnalyticsTracker;
import analytics2.AnalyticsTracker2;
import app.callbacks.OfflineDownloadDao;
import app.download.DownloadTracker;
import migration.DatabaseMigrations;

import io.branch.referral.Branch;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

import org.chromium.net.CronetEngine;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static instance and appContext are assigned only in onCreate, so the static accessors that
 * use them return null before the application has been created.
 */
public class OTTApplication extends BaseApplication {

    public static boolean isAnalyticsReady;

    private static LocalBroadcastManager dataHelper;
    /**
     * Cached result of getDownloadDirectory: the app-specific external files folder, or the
     * internal files folder when external storage is not available.
     */
    private File downloadDirectory;
    /**
     * The single SimpleCache over the "downloads" subfolder, built by getDownloadCache on first
     * use and shared by the download manager and the cache-backed data source factories.
     */
    private Cache downloadCache;
    /**
     * Built once by initDownloadManager; it stays null until getDownloadManager or
     * getDownloadTracker is first called.
     */
    private DownloadManager downloadManager;
    private DownloadTracker downloadTracker;
    public GoogleApiClient googleApiClient;
    /**
     * Static, so the first Cronet factory built through any call is reused by all later calls. It
     * stays null when no Cronet engine can be built, and then each later call tries again.
     */
    private static HttpDataSource.Factory cronetDataSourceFactory;
    /**
     * Set in onCreate after analytics and AppsFlyer have been initialized; getLanguageConfig reads
     * preferences through it.
     */
    public static OTTApplication instance;
    public static ArrayList pendingItems = new ArrayList();
    /**
     * Assigned in onCreate before initializeAnalytics and initAppsFlyer run, because both reach
     * the context through this field or getCurrentContext.
     */
    public static Context appContext;
    /**
     * Written only by the deferred deep-link branch in initAppsFlyer; it starts empty.
     */
    public static String sharedPath = "";
    /**
     * Filled by a successful fetchMultilingualConfig. Until then getLanguageConfig returns null
     * for every language.
     */
    public static MultilingualConfigList multilingualConfigList;
    public static String lastDeepLinkValue = "";
    /**
     * Set to "campaign" when a campaign-named link or a first-launch campaign conversion is
     * broadcast.
     */
    public static String deepLinkSource = "";
    public static String appsFlyerUid = "";
    public static String deepLinkCampaign = "";
    public static Boolean isAppOpened = false;
    public static String deepLinkRoute = "";
    /**
     * Built with the no-argument Handler constructor during class initialization, so it is bound
     * to the looper of the thread that first loads this class.
     */
    public static Handler mainHandler = new Handler();
    public static boolean isDownloadEnabled = false;
    public static boolean isCleverTapEnabled = false;
    public static String selectedFilter = "all";
    public static boolean isOfflineMode = false;

    public static boolean isPlayerReady = false;
    public static boolean isLoginPending = false;
    public static boolean isSubscribed = false;
    public static boolean isTrackingEnabled = false;

    public static boolean isMultiLanguage = false;
    public static boolean isResumed = false;
    public static boolean isFirstRun;
    public static boolean isSessionActive;

    public static HashMap sessionMap = new HashMap();
    public static String themeName = "";
    public static HashMap tagMap = new HashMap();
    public static HashMap cacheMap = new HashMap();
    public static HashMap valueMap = new HashMap();
    public static int launchCount = 0;
    public static boolean isPaused = false;
    public static String deviceToken = "";

    public static boolean isRefreshing = false;
    public static boolean isConfigLoaded = false;

    public static boolean isUserLoggedIn = false;
    public static boolean isVideoCached = false;
    public static boolean isSplashShown = false;
    public static boolean isPushEnabled = false;
    public static boolean isFirstLaunchFlag = true;
    /**
     * Night-mode bits of the configuration at startup, stored by onCreate.
     */
    public static int lastUiMode = 0;
    public static boolean isWebTheme =false;
    public static boolean isPortraitOnly = false;
    public static boolean isTvMode = false;
    public static boolean isDebugBuild = false;
    public static boolean isKidsMode = false;
    /** Set while the player screen is locked against touches. */
    public static boolean IS_PLAYER_SCREEN_LOCKED = false;
    /** Set while a session expiry is handled, so that the listeners that report it handle it once. */
    public static boolean sessionExpiryHandled = false;
    public static boolean pendingTargetNavigation = false, skipConfigChangeRefresh = false, resetPasswordFromOtp = false,
            isOtpInProgress = false, isAccountMenuShown = false, isNetworkReady = false;
    // Previews and autoplay banners of the home rows.
    public static boolean isPreviewShowing = false, isPreviewStarting = false, isPreviewSoundOn = false,
            isPreviewSchedulingBlocked = false, isPreviewPlaybackBlocked = false, isSneakPeekBlocked = false,
            isPreviewBlocked = false, fav = false, isPlayerPage = false, minimizePlayer = false;
    public static boolean muteUnmuteAutoPlayContents = false, muteUnmutePartnerAutoPlayBannerContents = false;
    public static String visibleAutoplayBanner = "", visiblePartnerAutoplayBanner = "";
    public static HashMap<String, Boolean> isViewVisibleCompletelyHashmap = new HashMap<>(), isAttachedToWindowHashmap = new HashMap<>(),
            isPartnerViewVisibleCompletelyHashmap = new HashMap<>(), isPartnerAttachedToWindowHashmap = new HashMap<>();
    public static int partnerAutoplayBannerWidthPortrait = 0;

    /**
     * DAO of the Room offline database, created in onCreate with both migrations registered; it is
     * null before onCreate.
     */
    private OfflineDownloadDao offlineDao;
    private OkHttpClient httpClient;

    /**
     * Value of the http.agent system property, read in onCreate. Every HTTP, OkHttp and Cronet
     * factory built here passes it as its user agent.
     */
    protected String userAgent;


    /**
     * Per-instance maps returned by getCacheMap and getSessionMap. They are separate from the
     * static cacheMap and sessionMap fields.
     */
    private HashMap instanceCacheMap = new HashMap<>();
    private HashMap instanceSessionMap = new HashMap<>();
    /**
     * Shared by the download index, the DownloadManager and the SimpleCache, so all three keep
     * their tables in one database.
     */
    DatabaseProvider databaseProvider;

    private List requestQueue = new ArrayList<>();

    private boolean isInitDone = false;


    /**
     * Serializes the DeepLink to JSON with Gson. On the main thread it then stores the JSON under
     * "appsflyer_data" and sends a global "APPSFLYER_DATA" broadcast carrying the same JSON as
     * "pref_key_appsflyer_obj". A null deepLink sends nothing and leaves
     * AppConstants.deepLinkHandled unchanged.
     */
    private void sendDeepLinkBroadcast(String tag, DeepLink deeplink) {
        Intent deeplinkIntent = new Intent("APPSFLYER_DATA");
        if(deeplink != null) {
            AppConstants.deepLinkHandled = false;
            String jsonInString = new Gson().toJson(deeplink);
            final String data = jsonInString;

            deeplinkIntent.putExtra("pref_key_appsflyer_obj", jsonInString);
            deeplinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The preference write happens before the broadcast in the same runnable, so a
            // receiver can already read the stored JSON when the broadcast arrives.
            CommonUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    AppPreferences.getInstance(appContext).setStringPref("appsflyer_data", data);
                    logMessage("send broadcast to home page");
                    appContext.sendBroadcast(deeplinkIntent);
                }
            });

        }
    }

    /**
     * Synchronized lazy setup: the first call builds the download index, the DownloadManager and
     * its DownloadTracker, and later calls find downloadManager set and do nothing.
     * getDownloadManager and getDownloadTracker both call it first, so either getter returns
     * objects that are already built.
     */
    private synchronized void initDownloadManager() {
        if (downloadManager == null) {

            DefaultDownloadIndex downloadIndex = new DefaultDownloadIndex(getDatabaseProvider());

            registerActionsTable("actions", downloadIndex, false);
            registerActionsTable("tracked_actions", downloadIndex, true);

            // The manager uses the same database provider and SimpleCache as getDownloadCache and
            // fetches over plain HTTP with the app user agent. Six executor threads are supplied,
            // while setMaxParallelDownloads below caps active downloads at one.
            downloadManager = new DownloadManager(
                    /* context= */ appContext,

                    /* databaseProvider= */ getDatabaseProvider(),
                    /* cache= */ getDownloadCache(),
                    /* upstreamFactory= */ createHttpDataSourceFactory(),
                    /* executor= */ Executors.newFixedThreadPool(6));

            // Only one download runs at a time; the DownloadManager keeps any further requests
            // queued until it finishes.
            downloadManager.setMaxParallelDownloads(1);
            // The tracker gets the cache-backed download factory and the Cronet factory. The
            // Cronet factory is null when no Cronet engine could be built.
            downloadTracker =
                    new DownloadTracker(
                            /* context= */ this,
                            /* dataSourceFactory= */ createDownloadDataSourceFactory(),
                            /* cronetDataSourceFactory= */ getCronetDataSourceFactory(this),
                            /* downloadManager= */ downloadManager);

        }
    }

    /**
     * Decides which analytics SDKs to turn on and initializes both tracker singletons with the
     * same flags. The defaults are AppsFlyer and Firebase on, the getSupportMoengage flag off,
     * CleverTap from AppConfig, and a last flag taken from AppConfig.supportBranch. When SDK
     * configs are available, each of the four config-driven flags is on only if its string trims
     * to "true", ignoring case. Anything else, including null or blank, turns that flag off.
     */
    public static void initializeAnalytics() {
        Logger2.debug("OTTApplication","initializeAnalytics: ");

        boolean supportAppsFlyer = true;
        boolean supportFirebase = true;
        boolean supportCleverTap = AppConfig.supportCleverTap;
        boolean supportMoEngage = false;
        boolean supportFbApp = AppConfig.supportBranch;

        SdkProvider.Companion accessor = SdkProvider.accessor;

        // Without configs the defaults above are used unchanged, and AppConfig.supportCleverTap is
        // left as it was.
        if (accessor.initConfigs(getCurrentContext()) != null){
            Logger2.debug("OTTApplication","ott sdk instanc and application manager is available");
            Configs currentConfig = accessor.initConfigs(getCurrentContext());

            // Example: " TRUE " trims to "TRUE" and matches, so AppsFlyer stays on; "yes", "" or
            // null turns it off.
            supportAppsFlyer = currentConfig.getSupportAppsFlyer() != null && currentConfig.getSupportAppsFlyer().trim().length() > 0 && currentConfig.getSupportAppsFlyer().trim().equalsIgnoreCase("true");

            // The CleverTap result is also written back to AppConfig.supportCleverTap, so code
            // that reads AppConfig later sees the config value instead of the built-in default.
            if (currentConfig.getSupportCleverTap() != null && currentConfig.getSupportCleverTap().trim().length() > 0 && currentConfig.getSupportCleverTap().trim().equalsIgnoreCase("true")) {
                    supportCleverTap = true;
                    AppConfig.supportCleverTap = supportCleverTap;
            } else {
                    supportCleverTap = false;
                    AppConfig.supportCleverTap = supportCleverTap;
            }

            supportFirebase = currentConfig.getSupportFirebase() != null && currentConfig.getSupportFirebase().trim().length() > 0 && currentConfig.getSupportFirebase().trim().equalsIgnoreCase("true");
            supportMoEngage = currentConfig.getSupportMoengage() != null && currentConfig.getSupportMoengage().trim().length() > 0 && currentConfig.getSupportMoengage().trim().equalsIgnoreCase("true");
        }
        else{
            Logger2.debug("OTTApplication","ott sdk instance and application manager is not available");
        }
        // Both trackers get the same Firebase, CleverTap, AppsFlyer and getSupportMoengage flags.
        // Only the second tracker also gets the flag copied from AppConfig.supportBranch.
        AnalyticsTracker2.getInstance().initialize(appContext,supportFirebase, false, supportCleverTap,supportAppsFlyer, supportMoEngage,true);
        AnalyticsTracker.getInstance().initialize(appContext, supportFirebase, false, supportCleverTap, supportAppsFlyer, supportMoEngage, true, supportFbApp);
    }

    public static void checkMultipleDisplayLanguages(){
        SdkProvider.Companion accessor = SdkProvider.accessor;
        if (accessor.initConfigs(getCurrentContext()) != null) {
            accessor.initConfigs(getCurrentContext()).getSupportMultipleDisplayLanguages();
        }
    }

    /**
     * Simple name of the runtime class, used as the tag for the deep-link and attribution logs.
     */
    private String logTag = getClass().getSimpleName();

    /**
     * Reset to "" at the start of onCreate.
     */
    public String pendingDeepLink = "";
    public Map attributes = new HashMap();
    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    /**
     * Synchronized lazy getter for the static Cronet factory. It builds the factory from the
     * application context with a single-thread executor and the current userAgent. It returns null
     * when context is null or CronetUtil yields no engine, and in that case it leaves the field
     * null so a later call can try again.
     */
    public synchronized HttpDataSource.Factory getCronetDataSourceFactory(Context context) {
        if (cronetDataSourceFactory == null && context != null) {
            CronetEngine cronetEngine = CronetUtil.buildCronetEngine(context.getApplicationContext());
            if (cronetEngine != null) {
                cronetDataSourceFactory =
                        new CronetDataSource.Factory(cronetEngine, Executors.newSingleThreadExecutor())
                                .setUserAgent(userAgent);
            }
        }
        return cronetDataSourceFactory;
    }

    /**
     * Wraps an upstream factory in a cache reader over the download cache. A null write sink
     * factory makes the cache read-only, so network data is never written to it and only content
     * already downloaded is served from disk. FLAG_IGNORE_CACHE_ON_ERROR makes reads bypass the
     * cache and go upstream once a cache-related error has happened.
     */
    private static CacheDataSource.Factory buildCacheDataSourceFactory(
            DataSource.Factory upstreamFactory, Cache downloadCache) {
        return new CacheDataSource.Factory()
                .setCache(downloadCache)
                .setUpstreamDataSourceFactory(upstreamFactory)
                .setCacheWriteDataSinkFactory(null)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Returns appContext, which is null until onCreate assigns it.
     */
    public static Context getCurrentContext() {
        return (appContext != null) ? appContext : null;
    }

    /**
     * Creates one StandaloneDatabaseProvider on first use. The download index, the DownloadManager
     * and the SimpleCache all take it from here, so they share one database.
     */
    private DatabaseProvider getDatabaseProvider() {
        if (databaseProvider == null) {
            databaseProvider = new StandaloneDatabaseProvider(this);
        }
        return databaseProvider;
    }

    /**
     * Prefers the app-specific external folder. getExternalFilesDir returns null when shared
     * storage is not available, and then the internal files folder is used instead. The choice is
     * made once and cached, so downloads stay in the same folder for the rest of the process.
     */
    private File getDownloadDirectory() {
        if (downloadDirectory == null) {
            downloadDirectory = getExternalFilesDir(null);
            if (downloadDirectory == null) {
                downloadDirectory = getFilesDir();
            }
        }
        return downloadDirectory;
    }

    private void registerActionsTable(String tableName, DefaultDownloadIndex downloadIndex, boolean ignoreDeletes) {
    }

    /**
     * Null until onCreate has run.
     */
    public static OTTApplication getInstance() {
        return instance;
    }

    /**
     * The in-app broadcast manager that the screens register their receivers with (banner
     * auto-scroll, pause and home broadcasts). The first context passed creates it; later contexts
     * are ignored.
     */
    public static LocalBroadcastManager getDataHelper(Context mContext) {
        if (dataHelper == null) {
            dataHelper = LocalBroadcastManager.getInstance(mContext);
        }
        return dataHelper;
    }


    /**
     * Asks the app manager for the multilingual config asynchronously. On success a non-null
     * result replaces multilingualConfigList, which getLanguageConfig reads. A failure is only
     * logged and keeps the previous list. Nothing is requested when the app manager is not
     * available.
     */
    public static void fetchMultilingualConfig(){

        SdkProvider.Companion accessor = SdkProvider.accessor;
        if (accessor.initAppManager(getCurrentContext()) != null) {

            accessor.initAppManager(getCurrentContext()).getMultilingualConfigJson(new AppManager.AppManagerCallback<MultilingualConfigList>() {

                @Override
                public void onSuccess(MultilingualConfigList multilingualConfigMap) {

                    onConfigReceived(multilingualConfigMap);
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    Logger2.info("test1","MultilingualJsonObject "+error);
                }

                public void onConfigReceived(MultilingualConfigList multilingualConfigMap) {
                    if (multilingualConfigMap != null) {
                        multilingualConfigList = multilingualConfigMap;
                        JSONObject MultilingualJsonObject = null;
                        Gson gson = new Gson();
                        // The JSON copy is built only for the log line below; if the conversion
                        // fails the exception is dropped and the log shows null.
                        try {
                            MultilingualJsonObject = new JSONObject(gson.toJson(multilingualConfigMap));
                        } catch (Exception e) {}

                        Logger2.info("test1","MultilingualJsonObject "+MultilingualJsonObject);

                    }
                }
            });
        }
    }

    /**
     * Maps the stored display-language code to that language's Configs in multilingualConfigList.
     * With no stored code it uses "ENG", and an unknown code falls back to the English entry. It
     * returns null when the list has not been fetched or lacks the chosen language; there is no
     * fallback to English then. Example: stored "TAM" with no Tamil entry gives null.
     */
    public static Configs getLanguageConfig() {
        String displayLanguageCode="ENG";
        Configs languageConfig=null;
        // Reads preferences through the application instance, so it relies on onCreate having set
        // instance.
        AppPreferences prefs = AppPreferences.getInstance(getInstance());
        if (prefs.getDisplayLanguage() != null) {
            displayLanguageCode = prefs.getDisplayLanguage();
        }
        switch (displayLanguageCode){
            case "ENG":
                if(multilingualConfigList!= null && multilingualConfigList.getEnglish() !=null){
                    languageConfig = multilingualConfigList.getEnglish();
                }
                break;
            case "HIN":
                if(multilingualConfigList!= null && multilingualConfigList.getHindi() !=null){
                    languageConfig = multilingualConfigList.getHindi();
                }
                break;
            case "TAM":
                if(multilingualConfigList!= null && multilingualConfigList.getTamil() !=null){
                    languageConfig = multilingualConfigList.getTamil();
                }
                break;
            case "TEL":
                if(multilingualConfigList!= null && multilingualConfigList.getTelugu() !=null){
                    languageConfig = multilingualConfigList.getTelugu() ;
                }
                break;
            case "BEN":
                if(multilingualConfigList!= null && multilingualConfigList.getBengali() !=null){
                    languageConfig = multilingualConfigList.getBengali() ;
                }
                break;
            default:
                if(multilingualConfigList!= null && multilingualConfigList.getEnglish() !=null){
                    languageConfig = multilingualConfigList.getEnglish();
                }
                break;
        }

        Logger2.info("testcase ","configMethod "+languageConfig);
        return languageConfig;
    }

    public HashMap getSessionMap() {
        return this.instanceSessionMap;
    }

    public HashMap getCacheMap() {
        return this.instanceCacheMap;
    }

    /**
     * Night-mode bits last seen. They are set in onCreate and updated by onConfigurationChanged,
     * which compares new bits against them to detect a change.
     */
    int uiMode;
    /**
     * Preference key of the user's theme choice, compared against the ThemeEnum values in
     * getThemeName and onConfigurationChanged.
     */
    String themeKey = "THEME_PREFERENCE";
    /**
     * Assigned in onCreate; getDisplayLanguage, getThemeName and onConfigurationChanged all depend
     * on it.
     */
    AppPreferences prefs;

    /**
     * Last conversion map received by onConversionDataSuccess, including any deep_link_value added
     * there.
     */
    Map conversionData = null;

    /**
     * Returns the stored display-language code, or "ENG" when none is stored. It relies on prefs,
     * which onCreate sets.
     */
    public String getDisplayLanguage() {
        String displayLanguage = "ENG";
        if (prefs.getDisplayLanguage() != null) {
            displayLanguage = prefs.getDisplayLanguage();
        }
        return displayLanguage;
    }


    public void logMessage(String message) {
    }

    /**
     * Converts a map to a DeepLink by round-tripping it through JSON: Gson serializes the map,
     * org.json parses the result and DeepLink.values builds the object. It returns null on a JSON
     * parse error. Example: {"deep_link_value": campaign} becomes a link whose deep link value is
     * that campaign name.
     */
    public DeepLink toDeepLink(Map attributes) {
        DeepLink deepLink = null;
        try {
            Gson gson = new Gson();
            String jsonInString = gson.toJson(attributes);
            JSONObject obj = null;

            obj = new JSONObject(jsonInString);
            deepLink = DeepLink.values(obj);

        } catch (JSONException err) {
            Logger2.debug(logTag, "Error when converting map to DeepLink object: " + err.toString());
        }

        return deepLink;
    }

    /**
     * Sends the user's display language to the server. On success it stores the language in both
     * the SDK preference manager and AppPreferences, then applies its locale to the given context.
     * A blank code on the user falls back to the stored preference. A null user or null code does
     * nothing. A failure shows the server message as a toast and changes nothing locally.
     */
    public void updateDisplayLanguage(Context context, User user) {
        AppPreferences prefs = AppPreferences.getInstance(this);
        if (user != null && user.getAttributes().getDisplayLanguageCode() != null) {
            String displayLanguageCode;
            if (user.getAttributes().getDisplayLanguageCode().isEmpty() || !(user.getAttributes().getDisplayLanguageCode().trim().length() > 0)) {
                displayLanguageCode = prefs.getDisplayLanguage();
            } else {
                displayLanguageCode = user.getAttributes().getDisplayLanguageCode();
            }

            OttSDK ottSDK = SdkProvider.accessor.initOttSdk(getCurrentContext());
            String finalLanguageCode = displayLanguageCode;
            AppPreferences finalPrefs = prefs;

            ottSDK.getUserManager().updateUserDisplayPreference(displayLanguageCode, new UserManager.UserCallback<String>() {

                @Override
                public void onSuccess(String languageCode) {
                    onDisplayLanguageUpdated(languageCode);
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    Toast.makeText(OTTApplication.getCurrentContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }

                // Stores finalLanguageCode, the code that was sent, rather than the languageCode
                // passed back to the callback.
                public void onDisplayLanguageUpdated(String languageCode) {
                    SdkProvider.Companion accessor = SdkProvider.accessor;
                    if (accessor.initPreferenceManager(getCurrentContext()) != null) {
                        accessor.initPreferenceManager(getCurrentContext()).setDisplayLanguage(finalLanguageCode);
                    }
                    finalPrefs.setDisplayLanguage(finalLanguageCode);
                    setAppLocale(context, finalLanguageCode);

                }

            });

        }
    }

    public void setGoogleApiClient(GoogleApiClient googleApiClient) {
        this.googleApiClient = googleApiClient;
    }

    /**
     * Sets the process-wide AppCompat default, which applies to all AppCompat activities, not only
     * the caller's.
     */
    public void applyNightMode(boolean isDarkMode) {
        int mode = isDarkMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    /**
     * Maps the stored theme choice to "black" or "white". The system default follows the
     * night-mode bits saved under "defaultThemeValue": night yes gives "black", anything else
     * gives "white". Light gives "white" and dark gives "black". Any other stored value keeps the
     * "black" default.
     */
    public String getThemeName() {
        String themeName = "black";
            if (prefs.getIntPref(themeKey) == ThemeEnum.SYSTEM_DEFAULT_THEME.getValue()) {
                if (prefs.getIntPref("defaultThemeValue") == Configuration.UI_MODE_NIGHT_YES) {
                    themeName = "black";
                } else {
                    themeName = "white";
                }
            } else if (prefs.getIntPref(themeKey) == ThemeEnum.LIGHT_THEME.getValue()) {
                themeName = "white";
            } else if (prefs.getIntPref(themeKey) == ThemeEnum.DARK_THEME.getValue()) {
                themeName = "black";
            }
        return themeName;
    }

    /**
     * Subscribes a deep-link listener, builds a conversion listener, then initializes and starts
     * the AppsFlyer SDK with the dev key from DownloadUtils. Both listeners hand their links to
     * sendDeepLinkBroadcast. The listeners capture this instance, so they can call toDeepLink and
     * write conversionData.
     */
    public void initAppsFlyer() {
        AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
        appsFlyer.setAppInviteOneLink("");

        appsFlyer.subscribeForDeepLink(new DeepLinkListener() {
            @Override
            public void onDeepLinking(@NonNull DeepLinkResult deepLinkResult) {
                String dlValue;

                Logger2.debug("Deff_deeplink>>", "Deffered DeepLink data is: " + deepLinkResult);
                logMessage("onDeepLinking method");

                DeepLink deepLinkObj;
                // FOUND takes the link and its value. ERROR logs the error and stops. Any other
                // status continues with a null link and an empty value.
                if (deepLinkResult.getStatus() == DeepLinkResult.Status.FOUND) {
                    logMessage("deeplink found");
                    deepLinkObj = deepLinkResult.getDeepLink();
                    if (deepLinkObj != null) {
                        Logger2.debug(logTag, "The DeepLink data is: " + deepLinkObj.toString());

                        dlValue = deepLinkObj.getDeepLinkValue();
                        Logger2.debug(logTag, " appsflyer deeplink value : " + dlValue);
                    }else{
                        Logger2.debug(logTag, "DeepLink data came back null");
                        dlValue = "";
                    }
                } else if (deepLinkResult.getStatus() == DeepLinkResult.Status.ERROR) {

                    DeepLinkResult.Error dlError = deepLinkResult.getError();
                    logMessage(dlError.toString());
                    Logger2.debug(logTag, "There was an error getting Deep Link data: " + dlError.toString());
                    return;
                } else {
                    logMessage("deeplink not found");
                    Logger2.debug(logTag, " appsflyer deep link not found : ");
                    deepLinkObj = null;
                    dlValue = "";
                }

                // Only deferred links with a non-blank value set sharedPath; values containing
                // AppConstants.viewControllerTag or OptionOutViewController map to the fixed path
                // "watchoonelink".
                if (deepLinkObj != null && deepLinkObj.isDeferred() && dlValue != null && dlValue.trim().length() > 0) {
                    logMessage("deferred deeplink");
                    Logger2.debug(logTag, "This is a deferred deep link : sharedPath>>" + sharedPath);
                    if (dlValue.contains(AppConstants.viewControllerTag) || dlValue.contains("OptionOutViewController")) {
                        sharedPath = "watchoonelink";
                    } else {
                        sharedPath = dlValue;
                    }
                } else {
                    logMessage("direct deeplink");
                    Logger2.debug(logTag, "This is a direct deep link");
                }
                // The route is the link's deep_link_value or, for older links, its class_name
                // value; with neither, nothing is broadcast. When the link is null, the first call
                // throws, the catch logs it and the method returns, so only found links reach the
                // broadcasts below.
                String route;
                try {
                    route = deepLinkObj.getDeepLinkValue();
                    if (route == null || route.equals("")) {
                        Logger2.debug(logTag, "deep_link_value returned null");
                        route = deepLinkObj.getStringValue("class_name");
                        if (route == null || route.equals("")) {
                            Logger2.debug(logTag, "could not find class name");
                            return;
                        }
                        Logger2.debug(logTag, "class_name is " + route + ". This is an old link");
                    }
                    Logger2.debug(logTag, "The DeepLink will route to: " + route);
                } catch (Exception e) {
                    Logger2.debug(logTag, "There's been an error: " + e.toString());
                    return;
                }
                // A campaign containing either tracking event name is first broadcast as a new
                // link whose deep_link_value is the campaign name. The original link is then
                // broadcast again at the end, so such links produce two broadcasts, both tagged
                // with the campaign name.
                try {
                    if (deepLinkObj.getCampaign() != null && (deepLinkObj.getCampaign().contains(AppConstants.promotionTrackingEvent) || deepLinkObj.getCampaign().contains(AppConstants.metaDdlTrackingEvent))) {
                        route = deepLinkObj.getCampaign();
                        Logger2.debug(logTag, "campaign name " + route);
                        deepLinkSource = "campaign";
                        Map attrs = new HashMap();
                        attrs.put("deep_link_value", route);
                        DeepLink dl = toDeepLink(attrs);
                        sendDeepLinkBroadcast(route, dl);
                    }
                    Logger2.debug(logTag, "The DeepLink will route to: " + route);
                } catch (Exception e) {
                    Logger2.debug(logTag, "There's been an error: " + e.toString());
                    return;
                }
                logMessage("class name  " + route);
                sendDeepLinkBroadcast(route, deepLinkObj);
            }
        });

        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {

            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                logMessage("onConversionDataSuccess method");

                for (String attrName : conversionData.keySet()) {
                    Logger2.debug(logTag, "Conversion attribute: " + attrName + " = " + conversionData.get(attrName));
                    logMessage("Conversion attribute: " + attrName + " = " + conversionData.get(attrName));
                }
                Objects.requireNonNull(conversionData.get("af_status")).toString();

                if (Objects.requireNonNull(conversionData.get("is_first_launch")).toString().equals("true")) {
                    if (conversionData.containsKey("campaign")) {
                        String campaign = (String) conversionData.get("campaign");
                        if (campaign != null && (campaign.contains(AppConstants.promotionTrackingEvent) || campaign.contains(AppConstants.metaDdlTrackingEvent))) {
                            // Writing the campaign into the map itself lets toDeepLink pick it up
                            // as the link's deep_link_value.
                            conversionData.put("deep_link_value",conversionData.get("campaign"));
                            String campaignValue = (String) conversionData.get("campaign");
                            DeepLink deepLink = toDeepLink(conversionData);
                            deepLinkSource = "campaign";
                            String route = deepLinkSource;
                            logMessage("campaign name " + route);
                            sendDeepLinkBroadcast(campaignValue, deepLink);

                        }
                    }
                }
                OTTApplication.this.conversionData = conversionData;
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                logMessage("onConversionDataFail " + errorMessage);
                Logger2.debug(logTag, "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                Logger2.debug(logTag, "onAppOpenAttribution");
                logMessage("onAppOpenAttribution");
                for (String attrName : conversionData.keySet()) {
                    Logger2.debug(logTag, "onAppOpenAttribution: This is fake call.");
                    Logger2.debug(logTag, "attribute: " + attrName + " = " + conversionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                logMessage("onAttributionFailure");
                Logger2.debug(logTag, "error onAttributionFailure : " + errorMessage);
            }
        };
        // init registers the conversion listener with the dev key, and start begins the session
        // that produces the callbacks above.
        appsFlyer.init(DownloadUtils.getAppsFlyerDevKey(), conversionDataListener, this);
        appsFlyer.start(this);
    }


    /**
     * Applies a three-letter code to both the app, through the static locale setters, and the OTT
     * SDK. Unknown codes get English. Example: "HIN" sets the hi_IN locale and the SDK's Hindi
     * locale. English uses the static OttSDK setter, while the other languages go through the SDK
     * instance from initOttSdk.
     */
    public void setAppLocale(Context context, String languageCode) {
        OttSDK ottSDK = SdkProvider.accessor.initOttSdk(getCurrentContext());
        switch (languageCode) {
            case "ENG":
                setEnglishLocale(context);
                OttSDK.setLocaleEnglish(context);
                break;
            case "HIN":
                setHindiLocale(context);
                ottSDK.setLocaleHindi(context);
                break;
            case "TAM":
                setTamilLocale(context);
                ottSDK.setLocaleTamil(context);
                break;
            case "TEL":
                setTeluguLocale(context);
                ottSDK.setLocaleTelugu(context);
                break;
            case "BEN":
                setBengaliLocale(context);
                ottSDK.setLocaleBengali(context);
                break;
            default:
                setEnglishLocale(context);
                OttSDK.setLocaleEnglish(context);
        }
    }

    /**
     * Each locale setter changes the JVM default Locale and then updates the given context through
     * LocaleHelper; they differ only in the language and country pair.
     */
    public static void setBengaliLocale(Context context) {
        Locale locale = new Locale("bn", "IN");
        Locale.setDefault(locale);
        LocaleHelper.setLocale(context, locale);
    }

    public static void setEnglishLocale(Context context) {
        Locale locale = new Locale("en", "US");
        Locale.setDefault(locale);
        LocaleHelper.setLocale(context, locale);
    }

    public static void setTamilLocale(Context context) {
        Locale locale = new Locale("ta", "IN");
        Locale.setDefault(locale);
        LocaleHelper.setLocale(context, locale);
    }

    public static void setTeluguLocale(Context context) {
        Locale locale = new Locale("te", "IN");
        Locale.setDefault(locale);
        LocaleHelper.setLocale(context, locale);
    }

    public static void setHindiLocale(Context context) {
        Locale locale = new Locale("hi", "IN");
        Locale.setDefault(locale);
        LocaleHelper.setLocale(context, locale);
    }

    public static void setFrenchLocale(Context context) {
        Locale locale = new Locale("fr", "SN");
        Locale.setDefault(locale);
        LocaleHelper.setLocale(context, locale);
    }

    public static void setPortugueseLocale(Context context) {
        Locale locale = new Locale("pt", "BR");
        Locale.setDefault(locale);
        LocaleHelper.setLocale(context, locale);
    }

    /**
     * Uses the application context, so the result does not keep the caller alive;
     * LocalBroadcastManager.getInstance keeps one instance per process.
     */
    public static LocalBroadcastManager getLocalBroadcastManager(Context context) {
        return LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    /** No decoder extension is bundled with the app. */
    public boolean useExtensionRenderers() {
        return false;
    }

    /** Applies the language of the device settings. */
    public void setDefaultLocale(Context context) {
        // Resources.getSystem reports the device's own configuration, so app-level locale changes
        // made earlier do not affect which locale is read here.
        Locale locale = Resources.getSystem().getConfiguration().locale;
        Locale.setDefault(locale);
        LocaleHelper.setLocale(context, locale);
    }

    public boolean isPlayerLoggingEnabled(){
        return false;
    }

    /**
     * Plain HTTP inside DefaultDataSource, which also opens file, asset and content URIs, wrapped
     * in the read-only cache reader. Downloaded media is read from disk and anything else from the
     * network.
     */
    public DataSource.Factory createDownloadDataSourceFactory() {
        return buildCacheDataSourceFactory(
                new DefaultDataSource.Factory(this, createHttpDataSourceFactory()), getDownloadCache());
    }

    /**
     * OkHttp with a persistent cookie jar. The bandwidth meter is both the transfer listener and
     * the meter of the OkHttp factory. No cache is involved.
     */
    public DataSource.Factory createDefaultDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return
                new DefaultDataSourceFactory(
                        this,
                        /* listener= */ bandwidthMeter,
                        createOkHttpDataSourceFactory(bandwidthMeter));
    }

    /**
     * Same layering as createDownloadDataSourceFactory, except that every HTTP request carries the
     * sessionid and token headers.
     */
    public DataSource.Factory createSessionDataSourceFactory(String sessionID, String token) {
        return
                buildCacheDataSourceFactory(
                        new DefaultDataSource.Factory(this, createAuthHttpDataSourceFactory(sessionID, token)), getDownloadCache());
    }

    public HttpDataSource.Factory createHttpDataSourceFactory() {
        return new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent);
    }

    public HttpDataSource.Factory createOkHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // Each call builds a new cookie jar and OkHttpClient. Cookies are kept in
        // SharedPreferences, so they carry across clients and app restarts.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(appContext));

        return
                new OkHttpDataSourceFactory(
                        new OkHttpClient.Builder().cookieJar(cookieJar).build(), userAgent, bandwidthMeter);
    }

    /**
     * The two values are sent as "sessionid" and "token" request properties on every request made
     * through this factory.
     */
    public HttpDataSource.Factory createAuthHttpDataSourceFactory(String sessionID, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("sessionid", sessionID);
        map.put("token", token);

        return new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setDefaultRequestProperties(map);
    }

    /**
     * Attaches the CleverTap ID to Branch request metadata under "$clevertap_attribution_id" and
     * turns on Branch logging when AppConfig.supportBranch is set. Any exception from Branch is
     * dropped, so attribution never interrupts startup.
     */
    private void sendClevertapAttribution(String id) {
        try {
            Branch.getAutoInstance(this.getApplicationContext()).setRequestMetadata("$clevertap_attribution_id", id);
            Logger2.debug(logTag, "sending to clevertap");
            if (AppConfig.supportBranch) {
                Branch.enableLogging();
                Branch.getAutoInstance(appContext);
            }
        } catch (Exception err) {}
    }

    /**
     * Sets enableTheme on every call, then acts only when the night-mode bits differ from uiMode.
     * It clears weburl_theme_key first, so the check that follows depends only on isThemeEnable.
     * When that is "true", the new bits become defaultThemeValue and, under the system-default
     * theme, night mode follows them; otherwise night mode is forced on. Example: 0x10 to 0x20
     * with the system default gives MODE_NIGHT_YES.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        prefs.setBooleanPref("enableTheme", true);
        int nightMode = appContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (!(uiMode == nightMode)) {
            prefs.setBooleanPref("weburl_theme_key", false);
            if (prefs != null && prefs.getStringPref("isThemeEnable") != null && prefs.getStringPref("isThemeEnable").equalsIgnoreCase("true") && !prefs.getBoolPrefOrFalse("weburl_theme_key")) {
                prefs.setIntPref("defaultThemeValue", nightMode);
                if (prefs.getIntPref(themeKey) == ThemeEnum.SYSTEM_DEFAULT_THEME.getValue()) {
                    applyNightMode(nightMode == Configuration.UI_MODE_NIGHT_YES);
                }
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }
            uiMode = nightMode;
        }
    }

    /**
     * Order matters: CleverTap's notification handler and lifecycle callbacks are registered
     * before super.onCreate. prefs and appContext are set before initializeAnalytics and
     * initAppsFlyer, which read them. The night-mode preference is applied last.
     */
    @Override
    public void onCreate() {
        //clevertap setup
        CleverTapAPI.setNotificationHandler(new PushTemplateNotificationHandler());
        ActivityLifecycleCallback.register(this);


        super.onCreate();
        pendingDeepLink ="";
        OttSDK.releaseInstance();

        prefs = AppPreferences.getInstance(this);
        // The current night-mode bits become both the baseline onConfigurationChanged compares
        // against and the defaultThemeValue that getThemeName reads.
        int nightMode = getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;
        uiMode = nightMode;
        lastUiMode = nightMode;
        prefs.setIntPref("defaultThemeValue", nightMode);
        prefs.getIntPref(themeKey);
        // Unless isThemeEnable is "true" and weburl_theme_key is off, this forces night mode and
        // sets weburl_theme_key. Once set, the key keeps this branch taken on later launches,
        // whatever isThemeEnable says, until onConfigurationChanged clears it.
        if (prefs == null || prefs.getStringPref("isThemeEnable") == null || (!prefs.getStringPref("isThemeEnable").equalsIgnoreCase("true") || prefs.getBoolPrefOrFalse("weburl_theme_key"))) {
            prefs.setBooleanPref("weburl_theme_key", true);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }

        appContext = getApplicationContext();

        initializeAnalytics();
        initAppsFlyer();

        //discovery manager

        DiscoveryManager.init(this);

        //firebase crashlytics setup for logging in firebase crashlytics
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // facebook app events
        if (AppConfig.supportFacebook) {
            FacebookSdk.sdkInitialize(getApplicationContext());
            AppEventsLogger.activateApp(this);
            FacebookSdk.setIsDebugEnabled(true);
            FaceBookAppEventsLogger.factory.getInstance().logEvent("fb_mobile_activate_app", null);
        }

        appContext = getApplicationContext();
        instance = this;
        // Read after analytics and AppsFlyer setup; every data source factory above takes its user
        // agent from this field.
        userAgent = System.getProperty("http.agent");
        httpClient = new OkHttpClient.Builder()
                .build();

        // When the portrait_only resource is false, one operator name from AppConstants switches
        // the device type to ANDROIDTAB.
        isPortraitOnly = appContext.getResources().getBoolean(R.bool.portrait_only);
        if(!(isPortraitOnly)){
            // tablets of this operator use the tab device type
            if(AppConstants.operatorName.equalsIgnoreCase("chaupal")){
                AppConstants.deviceType = Device.ANDROIDTAB;
            }
        }

        // clevertap listeners
        if (AnalyticsTracker2.getInstance() != null && AnalyticsTracker2.getInstance().getCleverTap() != null){
            // The CleverTap ID arrives asynchronously and is passed on to Branch by
            // sendClevertapAttribution.
            AnalyticsTracker2.getInstance().getCleverTap().getCleverTapID(cleverTapID -> sendClevertapAttribution(cleverTapID));
        }

        // Room opens the database lazily on first use, so only the DAO object is made here. Both
        // migrations are registered so older on-disk schemas are upgraded instead of failing.
        offlineDao = Room.databaseBuilder(this, OfflineDataBase.class,"vodafonefiji-ott-db")
                .addMigrations(DatabaseMigrations.FIRST_MIGRATION, DatabaseMigrations.SECOND_MIGRATION)
                .build()
                .getOfflineDao();
        // set day mode or night mode
        if (AppPreferences.getInstance(this).getBoolPrefOrFalse("dayMode")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            getCacheDir().setReadOnly();
        }
    }

    /**
     * SimpleCache locks its folder, so only one instance per folder may exist in the process; this
     * synchronized lazy getter keeps that single instance. It takes the database provider from
     * getDatabaseProvider(), so it shares the download index's database.
     */
    public synchronized Cache getDownloadCache() {
        if (downloadCache == null) {
            File downloadContentDirectory = new File(getDownloadDirectory(), "downloads");
            downloadCache = new SimpleCache(downloadContentDirectory, new NoOpCacheEvictor(), getDatabaseProvider());
        }
        return downloadCache;
    }

    /**
     * Builds the download manager on first use, so callers never see the field while it is still
     * null.
     */
    public DownloadManager getDownloadManager() {
        initDownloadManager();
        return downloadManager;
    }

    /**
     * Shares the same lazy setup as getDownloadManager, so the tracker and the manager are always
     * built together.
     */
    public DownloadTracker getDownloadTracker() {
        initDownloadManager();
        return downloadTracker;
    }

    /**
     * Null before onCreate has built the Room database.
     */
    public OfflineDownloadDao getOfflineDao() {
        return offlineDao;
    }


}
