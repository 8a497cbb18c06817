/*
 * Builds one process-wide SDK object whose managers all share a single PreferenceManagerImp, then
 * runs an asynchronous start-up chain that reports progress and its outcome through an
 * OttSDKCallback. The init variants store static settings and construct the instance. The full
 * constructor applies a display locale, then after a short post fetches initial info from a
 * build-type URL. It then starts a location lookup, reuses or creates a session, fetches
 * configuration and, for most build types, system features. Progress moves through 10, 40, 70, 85
 * and 100. The static sInstance is shared state: getInstance reads it, and constructors and
 * several network callbacks reassign it to their own object.
 */
package com.evberen.ottsdk;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;

import com.google.gson.JsonObject;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.enums.TenantBuildType;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.Application.AppManagerImp;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManagerImpl;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.Payment.PaymentManagerImpl;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManagerImp;
import com.evberen.ottsdk.managers.Status.StatusManager;
import com.evberen.ottsdk.managers.Status.StatusManagerImp;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.managers.User.UserManagerImpl;
import com.evberen.ottsdk.managers.mailmodo.MailModoManagerImplementation;
import com.evberen.ottsdk.model.LocationInfo;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.ResourceProfile;
import com.evberen.ottsdk.model.SessionInfo;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.CipherUtils;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.ottsdk.utils.PreferencesUtils;
import com.evberen.ottsdk.utils.ValidatorUtils;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Keeps at most one live instance in sInstance. The public statics brandName and isPlayStoreBuild
 * keep their values across releaseInstance. debugEnabled is reset there.
 */
public class OttSDK {
    /**
     * Assigned by the factory and init methods, and again by createAllObjects, the two shorter
     * constructors and the session and configuration success callbacks, each time to the object
     * the code belongs to.
     */
    public static OttSDK sInstance;
    /**
     * Set to true only by the init variants when they actually build an instance, and back to
     * false by releaseInstance; the getNewInstance factories leave it as it is.
     */
    private static boolean initialized = false;
    private Context mContext;
    private MediaCatalogManager mediaCatalogManager;
    private PreferenceManager preferenceManager;
    /**
     * Process-wide value set through setBrandName; no constructor here reloads it, so it starts as
     * null in each new process until the setter runs.
     */
    public static String brandName;
    /**
     * Loaded from SDK preferences by the three-argument constructor with a default of true, and
     * overwritten by setIsPlayStoreBuild.
     */
    public static boolean isPlayStoreBuild;
    /**
     * Gates the static log helper; the three-argument constructor reloads it from preferences with
     * a default of false, and releaseInstance resets it.
     */
    public static boolean debugEnabled;
    private UserManager userManager;
    private StatusManager statusManager;
    private PaymentManager paymentManager;
    private AppManager appManager;
    private MailModoManagerImplementation mailModoManager;
    /**
     * Zero means not yet known: getDeviceID then reads the id from preferences. The full
     * constructor leaves it at zero when the device string is blank or not an integer.
     */
    private int deviceID;
    /**
     * Set directly by the full constructor; when null, getAppVersionName fills it lazily from
     * preferences.
     */
    private String appVersionName;
    private static final String TAG = "OTT SDK";
    /**
     * Chooses the initial-info URL, the locale group, which start-up path creates the session and
     * whether system features are fetched after configuration.
     */
    private TenantBuildType tenantBuildType;
    /**
     * Only changed by the six-argument init, and only to a non-blank value. It is read only for
     * the third ordinal group in setDisplayLanguage. The default "en" matches none of TEL, TAM,
     * HIN, BEN or FRE there, so it lands in the English branch.
     */
    private static String displayLocale="en";

    /**
     * True only for an instance built by initLiteSdk; it makes both the constructor and
     * getLocationInfo treat any stored session as missing, so a lite session is always generated.
     */
    private boolean isLiteSdk = false;
    /**
     * Lite-session credentials kept in statics so generateLiteSdkSession can read them long after
     * initLiteSdk returns; they start empty, and a null argument keeps the previously stored value
     * instead of clearing it.
     */
    private static String  liteSdkToken="";
    private static String  liteSdkVendorCode="";
    private static String  liteSdkmobileNumber="";

    /**
     * Forwards to OttLog.error, so every message goes out at error level, and only while
     * debugEnabled is true; with logging off the text is dropped.
     */
    public static void log(String TAG, String text) {
        if (debugEnabled) {
            OttLog.error(TAG, text);
        }
    }

    /**
     * Returns null, after logging an error, when no init or factory method has built an instance
     * yet, so callers must handle a null result.
     */
    public static OttSDK getInstance() {
        if (sInstance == null) OttLog.error("OTT SDK", "No OttSDK instance was found, did you forget to initialize it?");
        return sInstance;
    }

    /**
     * Returns the existing instance unchanged when one exists, ignoring the new context and
     * device. Otherwise it uses the two-argument constructor, which sets no build type and starts
     * no network calls.
     */
    public static OttSDK getNewInstance(Context context, Device device) {
        if (sInstance == null) {
            sInstance = new OttSDK(context, device.getValue());
        }
        return sInstance;
    }

    /**
     * Goes through the same two-argument constructor as the variant above when no instance exists,
     * so no start-up chain runs and no progress or result is delivered.
     */
    public static OttSDK getNewInstance(Context context, Device device, OttSDKCallback<String> mOttSDKCallback) {
        if (sInstance == null) {
            sInstance = new OttSDK(context, device.getValue());
        }
        return sInstance;
    }

    /**
     * Builds through the three-argument constructor, which sets the build type and restores the
     * persisted flags but runs no network calls and applies no locale.
     */
    public static OttSDK getNewInstance(Context context, Device device, TenantBuildType tenantBuildType) {
        if (sInstance == null) {
            sInstance = new OttSDK(context, device.getValue(), tenantBuildType);
        }
        return sInstance;
    }

    /**
     * Acts only when an instance exists. After release, the next init or factory call builds a
     * fresh object, because each of them checks sInstance for null first.
     */
    public static void releaseInstance() {
        if (sInstance != null) {
            sInstance = null;
            initialized = false;
            debugEnabled = false;
        }
    }

    /**
     * Does nothing when an instance already exists, so a second call with other settings is
     * ignored and its callback never fires. displayLocale keeps whatever value it had.
     */
    public static void init(final Context context, final Device device, final String appVersionName, final TenantBuildType tenantBuildType, final OttSDKCallback<String> mOttSDKCallback) {
        if (sInstance == null) {
            sInstance = new OttSDK(context, device.getValue(), tenantBuildType, appVersionName, mOttSDKCallback,false);
            initialized = true;
        }
    }

    /**
     * The credentials are stored before construction because the constructor's delayed chain, and
     * later generateLiteSdkSession, read them from the statics.
     */
    public static void initLiteSdk(Context context, Device device,String token,String vendorcode,String mobileNumber,  final TenantBuildType tenantBuildType,final String appVersionName, final OttSDKCallback<String> mOttSDKCallback) {
         if (token != null) {
           liteSdkToken= token;
        }
        if (vendorcode != null) {
           liteSdkVendorCode= vendorcode;
        }
        if (mobileNumber != null) {
            liteSdkmobileNumber= mobileNumber;
        }

        // Dropping the old reference makes the following null check always pass. A lite call
        // therefore always builds a new instance, even when a full one already exists.
        if (sInstance != null) {
            sInstance = null;
                    }

        // The final flag marks this instance as lite, which forces a fresh lite session even when
        // preferences still hold a session id.
        if (sInstance == null) {
            sInstance = new OttSDK(context, device.getValue(), tenantBuildType, appVersionName, mOttSDKCallback,true);
            initialized = true;
        }
    }

    /**
     * Like the five-argument init, this is a no-op once an instance exists. The locale has to be
     * stored before construction because the constructor applies it synchronously through
     * setDisplayLanguage.
     */
    public static void init(final Context context, final Device device, final TenantBuildType tenantBuildType, final String appVersionName, final String displayLocal, final OttSDKCallback<String> mOttSDKCallback) {
        if (sInstance == null) {
            // A null or blank argument keeps the previous value, which is "en" unless an earlier
            // call changed it.
            if (displayLocal != null && displayLocal.trim().length() > 0 ) {
                displayLocale = displayLocal;
            }
            sInstance = new OttSDK(context, device.getValue(), tenantBuildType, appVersionName, mOttSDKCallback,false);
            initialized = true;
        }
    }

    /**
     * Persisted so that a later three-argument construction restores the same value; when nothing
     * was ever stored, that restore yields true.
     */
    public static void setIsPlayStoreBuild(boolean isPlayStoreBuild, Context context) {
        OttSDK.isPlayStoreBuild = isPlayStoreBuild;
        PreferencesUtils.putBoolean(context, PreferencesUtils.SDK_PREFERENCE_NAME, "is_play_store_build", isPlayStoreBuild);
    }

    /**
     * Updates the static brandName that other code can read directly; no constructor in this class
     * reloads it from preferences.
     */
    public static void setBrandName(String brandName, Context context) {
        OttSDK.brandName = brandName;
        PreferencesUtils.putBoolean(context, PreferencesUtils.SDK_PREFERENCE_NAME, "brand_name", false);
    }

    /**
     * Changes only the in-memory flag. A later three-argument construction overwrites it with the
     * persisted value, so use the two-argument form when the setting must survive.
     */
    public static void setLogEnabled(boolean debugEnabled) {
        OttSDK.debugEnabled = debugEnabled;
    }

    /**
     * Persists the flag as well, so the three-argument constructor restores it on the next
     * construction.
     */
    public static void setLogEnabled(boolean debugEnabled, Context context) {
        OttSDK.debugEnabled = debugEnabled;
        PreferencesUtils.putBoolean(context, PreferencesUtils.SDK_PREFERENCE_NAME, "is_debug_enabled", debugEnabled);
    }

    /**
     * The null check on mContext covers instances whose context was null; the adapter is looked up
     * per context and all of its pending requests are cancelled.
     */
    public void cancelAllRequests() {
        if (mContext != null && RestAdapter.getInstance(mContext) != null) {
            RestAdapter.getInstance(mContext).cancelAll();
        }
    }

    public MailModoManagerImplementation getMailModoManager() {
        return mailModoManager;
    }

    /**
     * Swaps out the payment manager built in the constructor; it is the only manager with a
     * setter, so the others stay fixed for the instance's lifetime.
     */
    public void setPaymentManager(PaymentManager paymentManager) {
        this.paymentManager = paymentManager;

    }
    public MediaCatalogManager getMediaManager() {
        return mediaCatalogManager;
    }

    public PaymentManager getPaymentManager() {
        return paymentManager;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public StatusManager getStatusManager() {
        return statusManager;
    }

    public PreferenceManager getPreferenceManager() {
        return preferenceManager;
    }

    public AppManager getApplicationManager() {
        return appManager;
    }

    /**
     * Falls back to the version name stored in preferences and caches it in the field; it returns
     * null when neither the field nor preferences are available yet.
     */
    public String getAppVersionName() {
        if (appVersionName == null) {
            if (preferenceManager != null)
                appVersionName = preferenceManager.getAppVersionName();
        }
        return appVersionName;
    }

    public TenantBuildType getTenantBuildType() {
        return tenantBuildType;
    }

    /**
     * Zero is treated as unset, so the value is reread from preferences on each call until a
     * non-zero id is found.
     */
    public int getDeviceID() {
        if (deviceID == 0) {
            if (preferenceManager != null) {
                deviceID = preferenceManager.getYuppDeviceId();
            }
        }
        return deviceID;
    }

    /**
     * Prefers the default TimeZone id and uses the timezone from the stored IP info only in the
     * else branch. Each choice is logged at error level.
     */
    public String getTimeZone() {


        if (TimeZone.getDefault()!=null){
            TimeZone timeZone = TimeZone.getDefault();
            OttLog.error("OTT SDK", "TimeZone from default : " + timeZone.getID());
            return timeZone.getID();
        }else if (preferenceManager!=null && preferenceManager.getIpInfo()!=null && preferenceManager.getIpInfo().getTimezone()!=null){
            OttLog.error("OTT SDK", "TimeZone from Location : " + preferenceManager.getIpInfo().getTimezone());
            return  preferenceManager.getIpInfo().getTimezone();
        }


        return null;
    }

    /**
     * Chooses the app locale from the build type's position in the enum. Reordering
     * TenantBuildType changes which types these ordinal cases match. The first two groups read the
     * stored display language, passing getDefaultDisplayLanguage as its fallback. The third group
     * uses the static displayLocale instead. Any other ordinal leaves the current locale
     * untouched.
     */
    private void setDisplayLanguage(TenantBuildType tenantBuildType, Context context){
        if (tenantBuildType == null || context == null) return;

        // case labels are TenantBuildType ordinals
        switch (tenantBuildType.ordinal()) {

            case 28:
            case 29:
            case 30:
            case 32:
                // Blank values and values one character long fail this test and fall to the
                // Portuguese default. For example, a stored "eng" passes the test, is not "pot",
                // and so selects English.
                if (preferenceManager!=null && preferenceManager.getDisplayLanguage(getDefaultDisplayLanguage())!=null && preferenceManager.getDisplayLanguage(getDefaultDisplayLanguage()).trim().length() > 1){
                    if (preferenceManager.getDisplayLanguage(getDefaultDisplayLanguage()).equalsIgnoreCase("pot")){

                        setLocalePortuguese(context);
                    }else {
                        setLocaleEnglish(context);
                    }
                }else{
                    setLocalePortuguese(context);
                }
                break;
            case 33:
            case 34:
            case 35:
                // The comparison ignores case, so "fre", the default that
                // getDefaultDisplayLanguage gives this group, selects French.
                if (preferenceManager!=null && preferenceManager.getDisplayLanguage(getDefaultDisplayLanguage())!=null && preferenceManager.getDisplayLanguage(getDefaultDisplayLanguage()).trim().length() > 1){
                    if (preferenceManager.getDisplayLanguage(getDefaultDisplayLanguage()).equalsIgnoreCase("Fre")){
                        setLocaleFrench(context);
                    }else {
                        setLocaleEnglish(context);
                    }
                }else{
                    setLocaleFrench(context);
                }
                break;
            case 82:
            case 83:
            case 84:
            case 85:
            case 100:
            case 101:
            case 122:
            case 123:
            case 124:
            case 125:
                // Example: with the default "en", none of the five codes match, so the final else
                // selects English; "tam" in any case selects Tamil.
                if (displayLocale != null && displayLocale.trim().length() > 0) {
                    if (displayLocale.equalsIgnoreCase("TEL")) {
                        setLocaleTelugu(context);
                    } else if (displayLocale.equalsIgnoreCase("TAM")) {
                        setLocaleTamil(context);
                    } else if (displayLocale.equalsIgnoreCase("HIN")) {
                        setLocaleHindi(context);
                    } else if (displayLocale.equalsIgnoreCase("BEN")) {
                        setLocaleBengali(context);
                    } else if (displayLocale.equalsIgnoreCase("FRE")) {
                        setLocaleFrench(context);
                    } else {
                        setLocaleEnglish(context);
                    }
                } else {

                    setLocaleEnglish(context);
                }
                break;
            default:
                break;

        }

    }

    /**
     * Each locale setter changes the JVM default locale and pushes a fresh Configuration carrying
     * only that locale into the application context's resources, so later getString calls use the
     * new language.
     */
    public static void setLocaleFrench(Context context) {
        Locale locale = new Locale("fr", "SN");
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;
        context.getApplicationContext().getResources().updateConfiguration(config, null);

    }

    /**
     * Used as the fallback branch in all three groups of setDisplayLanguage whenever the stored or
     * static language code is present but does not match the group's other language.
     */
    public static void setLocaleEnglish(Context context) {
        Locale locale = new Locale("en", "US");
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;
        context.getApplicationContext().getResources().updateConfiguration(config, null);

    }

    public static void setLocalePortuguese(Context context) {
        Locale locale = new Locale("pt", "BR");
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;
        context.getApplicationContext().getResources().updateConfiguration(config, null);

    }

    /**
     * This setter and the three below are instance methods, unlike the three static setters above,
     * so callers need an OttSDK object to use them.
     */
    public void setLocaleTamil(Context context) {
        Locale locale = new Locale("ta", "IN");
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;
        context.getApplicationContext().getResources().updateConfiguration(config, null);

    }

    public void setLocaleTelugu(Context context) {
        // Telugu, Bengali and Hindi are set by language only, with no country, unlike the Tamil,
        // French, English and Portuguese setters.
        Locale locale = new Locale("te");
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;
        context.getApplicationContext().getResources().updateConfiguration(config, null);

    }

    public void setLocaleBengali(Context context) {
        Locale locale = new Locale("bn");
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;
        context.getApplicationContext().getResources().updateConfiguration(config, null);

    }

    public void setLocaleHindi(Context context) {
        Locale locale = new Locale("hi");
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;
        context.getApplicationContext().getResources().updateConfiguration(config, null);

    }

    /**
     * Maps the device id stored in preferences, not the deviceID field, to the client-type string
     * sent with the location request. Unlisted ids and a missing preference manager both give
     * "android".
     */
    private String getClientType(){
        String clientType = "android";
        if (preferenceManager != null) {
            switch (preferenceManager.getYuppDeviceId()) {
                case 85:
                    clientType = "IHU";
                    break;
                case 43:
                    clientType = "AndroidTV";
                    break;
                case 87:
                    clientType = "cloud_tv_os";
                    break;
                case 78:
                    clientType = "JioAndroidTV";
                    break;
                case 57:
                    clientType = "ScopeInternational";
                    break;
                case 40:
                    clientType = "FireTV";
                    break;
                case 76:
                    clientType = "APFiber";
                    break;
                case 74:
                    clientType = "Humax";
                    break;
                case 91:
                    clientType = "whale_os";
                    break;
                case 105:
                    clientType = "lite_sdk";
                    break;
                case 47:
                    clientType = "stbbox";
                    break;
                default:
                    clientType = "android";
                    break;
            }
        }
        return clientType;

    }

    /**
     * Clears any stored location and turns off REST caching before the request, so the answer
     * comes from the network. The tenant and product codes come from preferences. In the success
     * path, session creation for the ten listed build types happens here rather than in the
     * constructor.
     */
    private void getLocationInfo(OttSDKCallback<String> mOttSDKCallback) {
        preferenceManager.setLocationInfo("");
        RestAdapter.enableCache(false);
        appManager.getLocationInfo(preferenceManager.getTenantCode(), preferenceManager.getProductCode(), getClientType(), new AppManager.AppManagerCallback<LocationInfo>() {
            @Override
            public void onSuccess(LocationInfo info) {

                String sessionId = getPreferenceManager().getSessionId();
                // A session is only created here when none exists yet, or on lite initialisation,
                // and only for the listed build types. This is the other half of the split in the
                // constructor, where these same types skip session creation. If the location call
                // fails for these types, the failure is reported to the callback.
                if (isLiteSdk) sessionId = "";
                // An empty string and null are treated alike, so a cleared session id also
                // triggers generation.
                if (sessionId == null || sessionId.isEmpty()) {
                    if (tenantBuildType != null) {
                        switch (tenantBuildType) {
                            case TELEUP_TEST:
                            case TELEUP_BRAZIL_BETA:
                            case TELEUP_BRAZIL_LIVE:
                            case TELEUP_BRAZIL_UAT:
                            case VIEWLIST_LIVE:
                            case VIEWLIST_UAT:
                            case VIEWLIST_BETA:
                            case USTVNOW_LIVE:
                            case USTVNOW_BETA:
                            case USTVNOW_UAT:
                                OttLog.error(TAG, "getting session after Location Info (TeleUP client) ");
                                // Reports 40 just before the session request, matching the
                                // progress the constructor reports on its own generation path.
                                mOttSDKCallback.onProgressChanged(40);
                                if (!isLiteSdk) {
                                    generateSession(mOttSDKCallback);
                                } else {
                                    generateLiteSdkSession(mOttSDKCallback);
                                }
                                break;
                            default:
                                OttLog.error(TAG, "get session after Location Info (Non TeleUP client) ");
                                break;
                        }

                    } else {
                        OttLog.error(TAG, "Tenant build type null after Location Info ");
                    }
                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                String sessionId = getPreferenceManager().getSessionId();
                // For other build types, or when a session already exists outside lite mode, the
                // location failure is dropped and start-up continues on the path the constructor
                // already chose.
                if (isLiteSdk || sessionId == null || sessionId.isEmpty()) {
                    if (tenantBuildType != null) {
                        switch (tenantBuildType) {
                            case TELEUP_TEST:
                            case TELEUP_BRAZIL_BETA:
                            case TELEUP_BRAZIL_LIVE:
                            case TELEUP_BRAZIL_UAT:
                            case VIEWLIST_LIVE:
                            case VIEWLIST_UAT:
                            case VIEWLIST_BETA:
                            case USTVNOW_LIVE:
                            case USTVNOW_BETA:
                            case USTVNOW_UAT:
                                mOttSDKCallback.onFailure(error);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Used only by the three-argument constructor. Unlike the full constructor, it parses the
     * device id without catching NumberFormatException, so a non-numeric id throws here. The
     * preference manager must be built first because every manager after it receives it, and the
     * media catalog manager needs the concrete PreferenceManagerImp type.
     */
    private void createAllObjects(Context context, String deviceId, TenantBuildType _tenantBuildType, String mAppVersionName) {
        this.mContext = context;
        this.tenantBuildType = _tenantBuildType;
        deviceID = Integer.parseInt(deviceId);
        preferenceManager = new PreferenceManagerImp(this.mContext, deviceId, mAppVersionName);
        mediaCatalogManager = new MediaCatalogManagerImpl(this.mContext, (PreferenceManagerImp) preferenceManager);
        userManager = new UserManagerImpl(this.mContext, preferenceManager);
        statusManager = new StatusManagerImp(this.mContext, preferenceManager);
        paymentManager = new PaymentManagerImpl(this.mContext, preferenceManager);
        appManager = new AppManagerImp(this.mContext, preferenceManager);
        mailModoManager = new MailModoManagerImplementation(this.mContext);
        sInstance = this;
    }

    /**
     * Sets up the managers and restores the two persisted flags but makes no network call and
     * applies no locale; the flag restore is skipped when the context is null.
     */
    private OttSDK(Context context, String deviceId, TenantBuildType _tenantBuildType) {
        createAllObjects(context, deviceId, _tenantBuildType, getAppVersionName());

        if (context != null) {
            isPlayStoreBuild = PreferencesUtils.getBoolean(context, PreferencesUtils.SDK_PREFERENCE_NAME, "is_play_store_build", true);
            debugEnabled = PreferencesUtils.getBoolean(context, PreferencesUtils.SDK_PREFERENCE_NAME, "is_debug_enabled", false);
        }
    }



    /**
     * Sets no build type and no device id field, so getDeviceID later reads the id from
     * preferences and getInitBaseUrl is never consulted for this instance.
     */
    private OttSDK(final Context context, String deviceId) {
        this.mContext = context;
        preferenceManager = new PreferenceManagerImp(this.mContext, deviceId, getAppVersionName());
        mediaCatalogManager = new MediaCatalogManagerImpl(this.mContext, (PreferenceManagerImp) preferenceManager);
        userManager = new UserManagerImpl(this.mContext, preferenceManager);
        statusManager = new StatusManagerImp(this.mContext, preferenceManager);
        paymentManager = new PaymentManagerImpl(this.mContext, preferenceManager);
        appManager = new AppManagerImp(this.mContext, preferenceManager);
        mailModoManager = new MailModoManagerImplementation(this.mContext);
        sInstance = this;
    }

    /**
     * The full start-up constructor: it builds the managers synchronously, applies the locale and
     * then schedules the network chain. The callback must be non-null because every path calls it.
     */
    private OttSDK(final Context context, String deviceId, final TenantBuildType _tenantBuildType, final String mAppVersionName, final OttSDKCallback<String> mOttSDKCallback, boolean isLiteSdkInitialisation) {
        this.mContext = context;
        this.appVersionName = mAppVersionName;
        // Tolerant parse: for example "abc" or "  " leave deviceID at zero, and getDeviceID then
        // falls back to preferences, whereas "43" sets it directly.
        if (deviceId != null && deviceId.trim().length() > 0) {
            try {
                deviceID = Integer.parseInt(deviceId);
            } catch (NumberFormatException nfe) {
            }
        }
        preferenceManager = new PreferenceManagerImp(this.mContext, deviceId, getAppVersionName());
        mediaCatalogManager = new MediaCatalogManagerImpl(this.mContext, (PreferenceManagerImp) preferenceManager);
        userManager = new UserManagerImpl(this.mContext, preferenceManager);
        statusManager = new StatusManagerImp(this.mContext, preferenceManager);
        paymentManager = new PaymentManagerImpl(this.mContext, preferenceManager);
        appManager = new AppManagerImp(this.mContext, preferenceManager);
        mailModoManager = new MailModoManagerImplementation(this.mContext);

        tenantBuildType = _tenantBuildType;
        this.isLiteSdk = isLiteSdkInitialisation;

        // Runs before the delayed chain, so error messages fetched with getString further on come
        // out in the chosen language.
        setDisplayLanguage(_tenantBuildType,context);

        // The Handler binds to the calling thread's Looper, so construction must happen on a
        // thread that has one. The 10 ms delay lets init return and finish setting the static
        // state before any callback fires.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                mOttSDKCallback.onProgressChanged(10);

                // Without connectivity the chain stops here with code 1, and no initial-info,
                // location or session request is made.
                if (mContext != null && !ValidatorUtils.hasInternet(mContext)) {
                    com.evberen.ottsdk.model.Error error = new com.evberen.ottsdk.model.Error();
                    error.setCode(1);
                    error.setMessage(mContext.getResources().getString(R.string.error_checkinternet));
                    mOttSDKCallback.onFailure(error);
                    return;
                }

                // A null build type sends an empty URL; unmapped types also get an empty string
                // from getInitBaseUrl.
                appManager.getInitialInfo(_tenantBuildType != null ? getInitBaseUrl(_tenantBuildType) : "", new AppManager.AppManagerCallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject initialInfo) {
                        String error = "";

                        if (initialInfo != null) {


                            // The support check reads the initial data stored in preferences, not
                            // the returned JsonObject; a null stored value is treated as supported
                            // and start-up continues.
                            if (getPreferenceManager().getAppInitialData() != null && !getPreferenceManager().getAppInitialData().getIsSupported()) {
                                error = mContext != null ? mContext.getResources().getString(R.string.error_notsupported) : error;
                                mOttSDKCallback.onFailure(new com.evberen.ottsdk.model.Error(0, error));
                            } else {
                                getPreferenceManager().setLocationInfo("");
                                // The location request runs alongside the session steps below; for
                                // the ten build types handled in getLocationInfo, its callback is
                                // what later creates the session.
                                getLocationInfo(mOttSDKCallback);
                                // Called after the location request has started and before any
                                // session or configuration call in this callback; it receives the
                                // build type and the raw device string.
                                CipherUtils.setValues(_tenantBuildType, deviceId);

                                String sessionId = getPreferenceManager().getSessionId();
                                // Lite start-up ignores any stored session, so the code always
                                // takes the generation branch below.
                                if(isLiteSdkInitialisation) sessionId ="";
                               // A reused session skips generation, so progress jumps from 10
                               // straight to 70 before configuration is fetched.
                               if (sessionId != null && !sessionId.isEmpty()) {
                                    sInstance = OttSDK.this;
                                    OttLog.error(TAG, "session available");
                                    mOttSDKCallback.onProgressChanged(70);
                                    fetchConfigurationData(mOttSDKCallback, _tenantBuildType);
                                } else {
                                   // Both lite values are cleared before any session request on
                                   // this path, whether a full or a lite session is about to be
                                   // generated.
                                   getPreferenceManager().setLiteSdkTenantCode("");
                                   getPreferenceManager().setLiteSdkBoxid("");
                                   if (_tenantBuildType != null) {
                                        // The ten listed types only log here because their session
                                        // is created in the location callback; every other type,
                                        // and a null type below, generates the session immediately
                                        // after reporting 40.
                                        switch (_tenantBuildType) {

                                            case TELEUP_BRAZIL_BETA:
                                            case TELEUP_BRAZIL_LIVE:
                                            case TELEUP_BRAZIL_UAT:
                                            case TELEUP_TEST:
                                            case VIEWLIST_BETA:
                                            case VIEWLIST_LIVE:
                                            case VIEWLIST_UAT:
                                            case USTVNOW_BETA:
                                            case USTVNOW_LIVE:
                                            case USTVNOW_UAT:
                                                OttLog.error(TAG, "session empty (Teleup Client) ");
                                                break;
                                            default:
                                                OttLog.error(TAG, "session empty (Non Teleup Client) ");
                                                mOttSDKCallback.onProgressChanged(40);
                                                if(!isLiteSdkInitialisation) {
                                                    generateSession(mOttSDKCallback);
                                                }else {
                                                    generateLiteSdkSession(mOttSDKCallback);
                                                }
                                                break;
                                        }
                                    } else {
                                        OttLog.error(TAG, "session empty (Tenant Buildtype is Null) ");
                                        mOttSDKCallback.onProgressChanged(40);
                                        if(!isLiteSdkInitialisation) {
                                            generateSession(mOttSDKCallback);
                                        }else {
                                            generateLiteSdkSession(mOttSDKCallback);
                                        }
                                    }
                                }
                            }

                        } else {
                        // A null initial-info body is reported with the same not-supported text
                        // and code 0 as an unsupported app.
                        error = mContext != null ? mContext.getResources().getString(R.string.error_notsupported) : error;
                        mOttSDKCallback.onFailure(new com.evberen.ottsdk.model.Error(0, error));
                    }
                }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        String errorMsg = "";
                        // A null build type gets the general error string. The four
                        // listed types get a different error string from everyone else, and both
                        // paths report code 0.
                        if (_tenantBuildType != null && (_tenantBuildType.getValue().equalsIgnoreCase(TenantBuildType.FRNDLYTV_BETA.getValue()) ||
                                _tenantBuildType.getValue().equalsIgnoreCase(TenantBuildType.FRNDLYTV_BETA2.getValue()) ||
                                _tenantBuildType.getValue().equalsIgnoreCase(TenantBuildType.FRNDLYTV_UAT.getValue()) ||
                                _tenantBuildType.getValue().equalsIgnoreCase(TenantBuildType.FRNDLYTV_LIVE.getValue()))) {
                            // With a context the text comes from resources; without one it is the
                            // server error's message, and a null message there becomes the text
                            // "null".
                            errorMsg = mContext != null ? mContext.getResources().getString(R.string.error_initial_data_failed1) : "" + error.getMessage();
                        } else {
                            errorMsg = mContext != null ? mContext.getResources().getString(R.string.error_initial_data_failed) : "" + error.getMessage();
                        }
                        mOttSDKCallback.onFailure(new com.evberen.ottsdk.model.Error(0, errorMsg));
                    }
                });
            }
        }, 10);
    }

    /**
     * Sends the vendor code, token and mobile number stored by initLiteSdk. On success it
     * continues exactly like generateSession: progress 70, then configuration for the instance's
     * build type.
     */
    private void generateLiteSdkSession(OttSDKCallback<String> mOttSDKCallback) {
        statusManager.generateLiteSdkSession(liteSdkVendorCode, liteSdkToken,liteSdkmobileNumber, new StatusManager.StatusCallback<SessionInfo>() {
            @Override
            public void onSuccess(SessionInfo sessionInfo) {

                sInstance = OttSDK.this;
                OttLog.error("Generate session  ", "init session Id received");
                mOttSDKCallback.onProgressChanged(70);
                fetchConfigurationData(mOttSDKCallback, tenantBuildType);
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                OttLog.error("failure", "generate session " + error.toString());
                // The failure always carries code 0, with the localized session-failed text when a
                // context exists and the server message otherwise.
                mOttSDKCallback.onFailure(new com.evberen.ottsdk.model.Error(0,
                        mContext != null ? mContext.getResources().getString(R.string.error_generate_session_failed) : "" + error.getMessage()));
            }
        });
    }

    /**
     * Shared by the constructor and getLocationInfo. Success moves on to configuration using the
     * instance's build type; failure ends start-up with code 0.
     */
    private void generateSession(final OttSDKCallback<String> mOttSDKCallback) {
        statusManager.generateSession(new StatusManager.StatusCallback<SessionInfo>() {
            @Override
            public void onSuccess(SessionInfo sessionInfo) {

                sInstance = OttSDK.this;
                OttLog.error("Generate session  ", "init session Id received");
                mOttSDKCallback.onProgressChanged(70);
                fetchConfigurationData(mOttSDKCallback, tenantBuildType);
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                OttLog.error("failure", "generate session " + error.toString());
                mOttSDKCallback.onFailure(new com.evberen.ottsdk.model.Error(0,
                        mContext != null ? mContext.getResources().getString(R.string.error_generate_session_failed) : "" + error.getMessage()));
            }
        });
    }

    /**
     * Public way to refresh the session after start-up: it reports no progress and fetches no
     * configuration. It also resets sInstance to this object before reporting a fixed success
     * message.
     */
    public void generateNewSession(final OttSDKCallback<String> mOttSDKCallback) {
        statusManager.generateSession(new StatusManager.StatusCallback<SessionInfo>() {
            @Override
            public void onSuccess(SessionInfo sessionInfo) {

                sInstance = OttSDK.this;
                OttLog.error("Generate New session  ", "init session Id received");

                mOttSDKCallback.onSuccess("New Session Generated ");
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                OttLog.error("failure", "generate new session " + error.toString());
                mOttSDKCallback.onFailure(new com.evberen.ottsdk.model.Error(0,
                        mContext != null ? mContext.getResources().getString(R.string.error_generate_session_failed) : "" + error.getMessage()));
            }
        });
    }


    /**
     * Final stage for the four listed build types and for a null build type, which finish at 100.
     * Every other type reports 85 and continues to system features.
     */
    private void fetchConfigurationData(final OttSDKCallback<String> mOttSDKCallback, final TenantBuildType tenantBuildType) {
        appManager.getConfigurationData(tenantBuildType, new AppManager.AppManagerCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject value) {
                sInstance = OttSDK.this;
//                    Instance setting after config

                if(tenantBuildType!=null){
                    switch (tenantBuildType){
                        case FRNDLYTV_BETA:
                        case FRNDLYTV_BETA2:
                        case FRNDLYTV_LIVE:
                        case FRNDLYTV_UAT:
                            OttLog.error("evberen session", "available+++++++");
                            mOttSDKCallback.onProgressChanged(100);
                            mOttSDKCallback.onSuccess("OttSDK is initialised successfully");
                            break;
                        default:
                            OttLog.error(TAG, "getting system features after config... ");
                            mOttSDKCallback.onProgressChanged(85);
                            fetchSystemFeaturesData(mOttSDKCallback);
                            break;
                    }
                }else{
                    OttLog.error("evberen session", "available+++++++");
                    mOttSDKCallback.onProgressChanged(100);
                    mOttSDKCallback.onSuccess("OttSDK is initialised successfully");
                }

            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                // An error with code -666 is passed through with its own code and message; every
                // other failure, including a null error, becomes code -111 with the config-failed
                // text, or an empty message without a context.
                if (error != null && error.getCode() != null && error.getCode() == -666) {
                    mOttSDKCallback.onFailure(new com.evberen.ottsdk.model.Error(error.getCode(), error.getMessage()));
                } else {
                    mOttSDKCallback.onFailure(new com.evberen.ottsdk.model.Error(-111, mContext != null ? mContext.getResources().getString(R.string.error_config_fetch_failed) : ""));
                }
            }
        });
    }

    /**
     * Both outcomes report 100 and the same success message, so a system-features failure never
     * fails start-up.
     */
    private void fetchSystemFeaturesData(final OttSDKCallback<String> mOttSDKCallback) {
        appManager.getSystemFeatures(null, new AppManager.AppManagerCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject value) {
                OttLog.error("evberen session", "available+++++++");
                mOttSDKCallback.onProgressChanged(100);
                mOttSDKCallback.onSuccess("OttSDK is initialised successfully");
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                mOttSDKCallback.onProgressChanged(100);
                mOttSDKCallback.onSuccess("OttSDK is initialised successfully");
            }
        });
    }

    /**
     * Same first two ordinal groups as setDisplayLanguage: they give "pot" and "fre", and
     * everything else, including a null build type, gives "eng". Any exception returns whatever
     * value was set before it.
     */
    public String getDefaultDisplayLanguage(){
        String slang="eng";
        try {
            if (tenantBuildType==null) return slang;
            // case labels are TenantBuildType ordinals
            switch (tenantBuildType.ordinal()){
                case 28:
                case 29:
                case 30:
                case 32:
                    slang="pot";
                    break;
                case 33:
                case 34:
                case 35:
                    slang="fre";
                    break;
            }
        } catch (Exception ignored) {
        }
        return slang;
    }

    /**
     * Logs in with fixed credentials and only logs the response message; a failure is ignored.
     */
    private void signin() {

        userManager.login("sample_user", "sample_user", new UserManager.UserCallback<User>() {
            @Override
            public void onSuccess(User user) {
                OttLog.error(TAG, "User response" + user.getMessage());
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error e) {

            }
        });
    }

    /**
     * A null list logs once and returns; otherwise each entry's display text is logged on its own
     * line at error level.
     */
    private void showMenus(List<Menu> list) {
        if (list == null) {
            OttLog.error(TAG, "Menus list is null");
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            OttLog.error(TAG, "Menus : " + list.get(i).getDisplayText() + "\n");
        }
    }

    /**
     * Same pattern as showMenus, logging each profile's URL prefix at error level and returning
     * early on a null list.
     */
    private void showResourceProfiles(List<ResourceProfile> list) {
        if (list == null) {
            OttLog.error(TAG, "Resource prodile list is null");
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            OttLog.error(TAG, "Resource profiles : " + list.get(i).getUrlPrefix() + "\n");
        }
    }

    /**
     * During start-up, onProgressChanged receives 10, 40, 70, 85 and 100 in rising order, with
     * steps skipped on some paths. onSuccess gets a fixed message string, and onFailure may follow
     * any earlier progress value.
     */
    public interface OttSDKCallback<T> {
        public void onSuccess(T result);

        public void onProgressChanged(double progress);

        public void onFailure(com.evberen.ottsdk.model.Error error);
    }

    /**
     * Switching on a null enum throws NullPointerException, which is why the constructor checks
     * for null before calling this. Several build types share one URL, and any type not listed
     * returns an empty string.
     */
    public String getInitBaseUrl(TenantBuildType tenantBuildType) {
        switch (tenantBuildType) {

            case TELEUP_TEST:
                return "https://init.host-a.example/clients/tenant03/init/test/init.json";

            case TELEUP_BRAZIL_BETA:
                return "https://init.host-a.example/clients/tenant01/init/test/tenant01-beta.json";

            case TELEUP_BRAZIL_LIVE:
                return "https://init.host-a.example/clients/tenant02/init/tenant01-v1.json";

            case TELEUP_BRAZIL_UAT:
                return "https://init.host-a.example/clients/tenant03/init/uat/tenant01.json";

            case VIEWLIST_BETA:
                return "https://init.host-a.example/clients/tenant02/init/test/tenant02-beta76.json";

            case VIEWLIST_LIVE:
                return "https://init.host-a.example/clients/tenant02/init/tenant03-v1.json";

            case VIEWLIST_UAT:
                return "https://init.host-a.example/clients/tenant03/init/uat/tenant03.json";

            case USTVNOW_BETA:
                return "https://init.host-a.example/clients/tenant04/init/test/tenant04-beta.json";

            case USTVNOW_LIVE:
                return "https://init.host-a.example/clients/tenant02/init/tenant04-v1.json";

            case USTVNOW_UAT:
                return "https://init.host-a.example/clients/tenant03/init/uat/tenant04.json";

            case FRNDLYTV_BETA:
                return "https://init.host-a.example/clients/tenant05/init/test/tenant05-beta.json";
            case FRNDLYTV_BETA2:
                return "https://init.host-a.example/clients/tenant05/init/test/tenant05-beta2.json";
            case FRNDLYTV_LIVE:
                return "https://init.host-a.example/clients/tenant05/init/live/tenant05-live-v2.json";
            case FRNDLYTV_UAT:
                return "https://init.host-a.example/clients/tenant05/init/uat/tenant05-uat-v2.json";

            case TSAT_LIVE:
                return "https://init.host-a.example/clients/tenant06/init/tenant06-v1.json";

            case TSAT_BETA:
                return "https://paas.host-b.example/clients/beta1/tenant07/init/tenant07-v2.json";
            case TSAT_BETA_76:
                return "https://paas.host-b.example/clients/beta1/tenant07/init/tenant06_dev.json";
            case TSAT_BETA_73:
                return "https://paas.host-b.example/clients/beta1/tenant07/init/tenant06_deploy.json";

            case VIUSASA_LIVE:
                return "https://init.host-b.example/clients/tenant08/init/tenant08-v1.json";
            case VIUSASA_BETA:
                return "https://paas.host-b.example/clients/beta1/tenant09/init/tenant08_deploy.json";
            case VIUSASA_MASTER:
                return "https://init.host-a.example/clients/tenant09/init/tenant09-beta.json";

            case AASTHA_LIVE:
                return "https://init.host-a.example/clients/tenant10/init/tenant10-v1.json";

            case AASTHA_BETA:
            case AASTHA_UAT:
                return "https://init.host-a.example/clients/tenant10/init/tenant10_fusion.json";

            case AASTHA_MASTER:
                return "https://init.host-a.example/clients/tenant10/init/test/tenant10-master.json";

            case VIUSASA_UAT:
                return "https://init.host-b.example/clients/uat/init/uat-tenant08-v1.json";

            case VIEWLIST_FUSION:
                return "https://init.host-a.example/clients/tenant03/init/test/military-init.json";
            case TELEUP_BRAZIL_FUSION:
                return "https://init.host-a.example/clients/tenant01/init/test/tenant01-beta.json";

            case SEVENSTAR_BETA:
                return "https://paas.host-b.example/clients/beta1/tenant11/init/tenant11-beta.json";

            case SEVENSTAR_LIVE:
                return "https://init.host-a.example/clients/tenant11/init/tenant11-v1.json";

            case DIALOG_BETA:
            case DIALOG_LIVE:
                return "https://paas.host-b.example/clients/beta1/tenant12/init/tenant12-demo.json";

            case LYNKTELECOM_BETA:
                return "https://init.host-a.example/clients/tenant13/init/test/tenant13.json";
            case LYNKTELECOM_FUSION:
                return "https://init.host-a.example/clients/fusion/init/fusion-tenant14.json";
            case LYNKTELECOM_LIVE:
                return "https://init.host-c.example/clients/tenant13/init/tenant13.json";

            case LYNKTELECOM_UAT:
                return "https://init.host-a.example/clients/tenant13/init/test/tenant13.json";

            case CINESOFTMEDIA_LIVE:
                return "https://init.host-a.example/clients/tenant15/init/tenant15.json";

            case CINESOFTMEDIA_BETA:
            case CINESOFTMEDIA_UAT:
                return "https://init.host-a.example/clients/tenant15/init/test/tenant15.json";

            case USTVNOW_FUSION:
                return "https://init.host-a.example/clients/tenant03/init/test/tenant04-init.json";

            case MOBITEL_BETA:
                return "https://init.host-a.example/clients/tenant16/init/test/tenant16-beta.json";

            case MOBITEL_UAT:
                return "https://init.host-a.example/clients/tenant16/init/uat/tenant16-uat.json";

            case MOBITEL_LIVE:
                return "https://init.host-a.example/clients/tenant16/init/live/tenant16-live.json";

            case MOBITEL_FUSION:
                return "https://init.host-a.example/clients/fusion/init/fusion-tenant16.json";

            case BSNL_BETA:
                return "https://init.host-a.example/clients/tenant17/init/test/tenant17.json";

            case BSNL_LIVE:
                return "https://init.host-a.example/clients/tenant17/init/live/tenant17.json";

            case AIRTEL_LANKA_LIVE:
                return "https://init.host-a.example/clients/tenant18/init/live/tenant18.json";

            case AIRTEL_LANKA_BETA:
                return "https://init.host-a.example/clients/tenant18/init/test/tenant18-test.json";

            case AIRTEL_LANKA_FUSION:
                return "https://init.host-a.example/clients/tenant18/init/test/tenant18-test.json";

            case EDUCATIONAL_BETA:
                return "https://init.host-a.example/clients/tenant19/init/test/tenant19-test.json";

            case EDUCATIONAL_LIVE:
                return "https://init.host-a.example/clients/tenant19/init/live/tenant19.json";

            case REELDRAMA_BETA:
                return "https://init.host-a.example/clients/tenant20/init/test/tenant20.json";

            case REELDRAMA_BETA2:
                return "https://init.host-a.example/clients/tenant20/init/test/tenant20_2.json";

            case REELDRAMA_LIVE:
                return "https://init.host-a.example/clients/tenant20/init/live/tenant20.json";

            case REELDRAMA_FUSION:
                return "https://init.host-a.example/clients/fusion/init/fusion-tenant20.json";

            case FIRSTSHOW_LIVE:
                return "https://init.host-a.example/clients/tenant21/init/live/tenant21.json";

            case FIRSTSHOW_BETA:
                return "https://init.host-a.example/clients/tenant21/init/test/tenant21.json";

            case FIRSTSHOW_FUSION:
                return "https://init.host-a.example/clients/fusion/init/fusion-tenant21.json";

            case TSAT_FUSION:
                return "https://init.host-a.example/clients/tenant06/init/tenant06_fusion.json";

            case AASTHA_FUSION:
                return "https://init.host-a.example/clients/fusion/init/fusion-tenant10.json";

            case GOTV_LIVE:
                return "https://init.host-a.example/clients/tenant22/init/live/tenant22.json";

            case GOTV_FUSION:
                return "https://init.host-a.example/clients/tenant22/init/uat/tenant22.json";

            case GOTV_BETA:
            case GOTV_UAT:
                return "https://init.host-a.example/clients/tenant22/init/uat/tenant22.json";
            case SUPPOSETV_LIVE:
                return "https://init.host-a.example/clients/tenant23/init/live/tenant23.json";

            case SUPPOSETV_FUSION:
                return "https://init.host-a.example/clients/tenant23/init/uat/tenant23.json";

            case SUPPOSETV_BETA:
            case SUPPOSETV_UAT:
                return "https://init.host-a.example/clients/tenant23/init/uat/tenant23.json";
            case YVS_LIVE:
                return "https://init.host-a.example/clients/tenant24/init/live/tenant24.json";

            case YVS_FUSION:
                return " https://init.host-a.example/clients/tenant24/init/test/tenant24-fusion.json";
            case SLT_LIVE:
                return "https://init.host-a.example/clients/tenant25/live/tenant25-live.json";

            case SLT_BETA:
            case SLT_UAT:
                return "https://init.host-a.example/clients/fusion/init/fusion-tenant16.json";

            case SLT_FUSION:
                return "https://init.host-a.example/clients/fusion/init/fusion-tenant25.json";
            case GAC_LIVE:
                return "https://init.host-a.example/clients/tenant26/live/tenant26.json";

            case GAC_BETA:
                return "https://init.host-a.example/clients/tenant26/beta/tenant26-beta.json";

            case GAC_UAT:
                return "https://init.host-a.example/clients/tenant26/uat/tenant26-uat.json";

            case JANYA_LIVE:
                return "https://init.host-a.example/clients/tenant27/init/live/tenant27.json";

            case DISH_LIVE:
                return "https://cdn-1.example/init/tenant28/live/tenant28.json";

            case DISH_UAT:
                return "https://cdn-1.example/init/tenant28/uat/tenant28.json";

            case DISH_FUSION:
                return "https://cdn-1.example/init/tenant28/preprod/tenant28.json";

            case DISH_BETA:
                return "https://cdn-1.example/init/tenant28/test/tenant28.json";

            case DISH_BETA2:
                return "https://cdn-1.example/init/tenant28/test/tenant28_2.json";

            case DISH_UAT2:
                return "https://cdn-1.example/init/tenant28/uat/tenant28_2.json";

            case MYTV_BETA:
                return "https://cdn-2.example/tenant29/init/test/tenant29.json";
            case MYTV_LIVE:
            case MYTV_HUAWEI_BETA:
            case MYTV_HUAWEI_LIVE:
                return "https://cdn-2.example/tenant29/init/live/tenant29.json";

            case TIMESPLAY_BETA:
                return "https://init.host-a.example/clients/tenant30/init/test/tenant30-test.json";
            case TIMESPLAY_LIVE:
                return "https://init.host-a.example/clients/tenant30/init/live/tenant31.json";

            case HEROTVGO_BETA:
                return "https://init.host-a.example/clients/tenant30/init/test/tenant32-test.json";
            case HEROTVGO_LIVE:
                return "https://init.host-a.example/clients/tenant32/init/live/tenant32.json";

            case FASTCHANNELS_LIVE:
                return "https://init.host-a.example/clients/tenant33/init/live/tenant34.json";
            case FASTCHANNELS_TEST:
                return "https://init.host-a.example/clients/tenant30/init/test/tenant34-test.json";

            case VESTA_LIVE:
                return "https://init.host-a.example/clients/tenant35/init/live/tenant35.json";
            case VESTA_BETA:
                return "https://init.host-a.example/clients/tenant35/init/test/tenant35-test.json";

            case ORKA_BETA:
                return "https://init.host-a.example/clients/tenant36/init/test/tenant36.json";

            case ORKA_LIVE:
                return "https://init.host-a.example/clients/tenant36/init/live/tenant36.json";

            case PURALOCAL_LIVE:
                return "https://init.host-a.example/clients/tenant27/init/live/tenant37.json";

            case PURALOCAL_BETA:
                return "https://init.host-a.example/clients/tenant27/init/test/tenant37-test.json";
            case MMTV_LIVE:
                return "https://cdn-3.example/prod/tenant38.json";
            case MMTV_UAT:
                return "https://init.host-a.example/clients/tenant39/init/test/tenant39-test.json";
            case MMTV_BETA:
                return "https://init.host-a.example/clients/tenant26/beta/tenant40-beta.json";
            case ARHA_BETA:
                return "https://init.host-a.example/clients/tenant41/init/test/tenant41-test.json";
            case ARHA_MIGRATION:
                return "https://cdn-4.example/prod/tenant41_migration.json";
            case ARHA_LIVE:
                return "https://cdn-4.example/prod/tenant41.json";
            case VODAFONE_FIJI_UAT:
                return "https://cdn-3.example/tenant42/stag/tenant42.json";
            case VODAFONE_FIJI_LIVE:
                return "https://cdn-5.example/prod/tenant43.json";
            case VODAFONE_FIJI_BETA:
                return "https://cdn-5.example/stag/tenant43.json";
            case NEWS9PLUS_LIVE:
                return "https://cdn-4.example/prod/tenant44-prod.json";
            case NEWS9PLUS_BETA:
                return "https://cdn-4.example/beta/tenant44-beta.json";
            case CHAUPAL_BETA:
                return "https://init.host-a.example/clients/tenant45/test/tenant45-beta.json";
            case CHAUPAL_MIGRATION:
                return "https://init.host-a.example/clients/tenant45/beta-mig/tenant45-migration.json";
            case CHAUPAL_LIVE:
                return "https://init.host-a.example/clients/tenant45/live/tenant45.json";
            case STARHUB_BETA:
                return "https://init.host-a.example/clients/tenant46/init/stag/tenant46-init.json";
            case BHAVANI_MEDIA_LIVE :
                return "https://cdn-6.example/clients/prod/tenant47-init.json";
            case BHAVANI_MEDIA_BETA:
                return "https://cdn-4.example/beta/tenant47-beta.json";
            case LUKEN_TV_BETA:
                return "https://init.host-a.example/clients/tenant48/init/test/tenant48-test.json";

            // The empty string is passed on as the initial-info URL, so an unmapped build type
            // only shows up as a failure from getInitialInfo.
            default:
                return "";
        }

    }

}
