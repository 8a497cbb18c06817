/*
 * Collects analytics SDK handles behind one lazily created object and sends named events with
 * string attributes to Firebase Analytics. initialize must run first: it stores each provider flag
 * and creates the Firebase, CleverTap, AppsFlyer and Facebook handles for the enabled ones; until
 * then firebaseAnalytics stays null and both track methods only write to Logger2. trackEvent and
 * trackEventWithAttributes reject null or empty names, turn spaces into underscores, add the
 * country code read from the preference manager's IP info and log to Firebase, while the other SDK
 * handles are only exposed through getters. The static strings are event names, keys and
 * separators for callers, several of them aliases of others.
 */
package analytics2;

import com.evberen.ott.analytics.AnalyticsV2;

import android.content.Context;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Analytics tracker; call "initialize" before any events are fired.
 */
public class AnalyticsTracker2 {

    /**
     * Created on the first getInstance call and then reused.
     */
    private static AnalyticsTracker2 instance = null;
    /**
     * Keys of the parameter map trackEvent fills with the current time in milliseconds, the logged
     * user's id and the country code.
     */
    public static String timeStampKey = "Time Stamp";
    public static String userIdLabel = "User Id";
    /**
     * Also the Bundle key under which both track methods send the country code to Firebase.
     */
    public static String countryKey = "Country";
    public static String nameKey = "Name";
    public static String tabKey = "Tab";
    public static String languagesKey = "Languages";
    public static String statusKey = "Status";
    public static String packagesKey = "Packages";
    public static String packagesIdsKey = "Packages Ids";
    public static String gatewayKey = "Gateway";
    public static String bannerNameKey = "Banner Name";
    public static String bannerIdKey = "Banner ID";
    public static String showNameKey = "Show Name";
    public static String filterTypeKey = "Filter Type";
    public static String filtersKey = "Filters";
    public static String selectedLanguageKey = "Selected Language";
    public static String searchKeywordsKey = "Search Keywords";

    /**
     * Joins a screen and an action in composite names such as Home>Pay; each suffix below already
     * starts with it.
     */
    public static String arrowSeparator = ">";
    public static String hamburgerPrefix = "Hamburger>";
    /**
     * Appended to a composite event name, e.g. introSigninEvent + successSuffix gives
     * Intro>Signin>Success.
     */
    public static String successSuffix = ">Success";
    public static String failedSuffix = ">Failed";
    public static String createAccountSuffix = ">Create Account";
    public static String resendOtpSuffix = ">Resend OTP";
    public static String privacyPolicySuffix = ">PrivacyPolicy";
    public static String signInSuffix = ">SignIn";
    public static String otpVerifySuffix = ">OTP Verify";
    public static String otpSuccessSuffix = ">OTP Success";
    public static String otpFailedSuffix = ">OTP Failed";
    public static String resendOtpFailedSuffix = ">Resend OTP Failed";
    public static String generateOtpFailedSuffix = ">Generate OTP Failed";
    public static String filtersLabel = "Filters";

    public static String introSigninEvent = "Intro>Signin";
    public static String bannerSigninEvent = "Banner>Signin";
    public static String bannerPayEvent = "Banner>Pay";
    public static String bannerRegisterEvent = "Banner>Register";
    public static String homePayEvent = "Home>Pay";
    public static String hamburgerPayEvent = "Hamburger>Pay";
    public static String hamburgerSigninEvent = "Hamburger>Signin";
    public static String hamburgerRegisterEvent = "Hamburger>Register";
    public static String hamburgerSignoutEvent = "Hamburger>Signout";
    public static String hamburgerHelpEvent = "Hamburger>Help";
    public static String hamburgerPrivacyPolicyEvent = "Hamburger>PrivacyPolicy";
    public static String hamburgerFaqEvent = "Hamburger>FAQ's";
    public static String hamburgerTermsConditionsEvent = "Hamburger>TermsConditions";
    public static String hamburgerContactUsEvent = "Hamburger>ContactUs";
    public static String hamburgerAboutUsEvent = "Hamburger>Aboutus";
    /**
     * Ends with the separator, unlike the other hamburger events, so a language name can be
     * appended directly, e.g. Hamburger>DisplayLanguage>English.
     */
    public static String hamburgerDisplayLanguageEvent = "Hamburger>DisplayLanguage>";
    public static String hamburgerLanguagesEvent = "Hamburger>Languages";
    public static String hamburgerFavoritesEvent = "Hamburger>Favorites";
    public static String hamburgerBookmarksEvent = "Hamburger>Bookmarks";
    public static String hamburgerActivateTvEvent = "Hamburger>ActivateTV";
    public static String hamburgerProfileEvent = "Hamburger>PROFILE";
    public static String hamburgerAppSettingsEvent = "Hamburger>APPSETTINGS";
    public static String homeCallEvent = "Home>Call";
    public static String homeBannerEvent = "Home>Banner";
    public static String contentpaneSigninEvent = "Contentpane>Signin";
    public static String contentpaneRegisterEvent = "Contentpane>Register";
    public static String playerSignInEvent = "Player>Sign in";
    public static String playerRegisterEvent = "Player>Register";
    public static String playerSubscribeEvent = "Player>Subscribe";
    public static String playerOtpEvent = "Player>OTP";
    public static String playerShareEvent = "Player>Share";
    public static String playerCaptionsEvent = "Player>Captions";
    public static String playerFullScreenEvent = "Player>Full Screen";
    public static String playerMinimizeScreenEvent = "Player>Minimize Screen";
    public static String paymentRegisterEvent = "Payment>Register";
    public static String paymentSignInEvent = "Payment>Sign in";
    public static String paymentPayEvent = "Payment>Pay";
    public static String paymentCardPaymentEvent = "Payment>CardPayment";
    public static String paymentOtpEvent = "Payment>OTP";
    public static String searchName = "Search";
    public static String playerTabName = "PlayerTab";
    public static String detailsTabName = "DetailsTab";
    /**
     * A grid's card click (SectionFragment; GridFragment sends the same through AnalyticsV2): the
     * card's title, and the screen title when the origin is titledSource, an origin with a tab
     * joined by arrowSeparator, or the untabbed origin alone. The search results' click
     * (SearchFragment; SearchFragmentNew sends the same) keys the part after sourceSeparator as
     * the card position and adds the query for searchSource, or is an event of directSource.
     */
    public static String contentTitleKey = showNameKey, screenTitleKey = nameKey, titledSource = detailsTabName,
            untabbedSource = searchName, sourceSeparator = arrowSeparator, cardPositionKey = tabKey,
            searchSource = detailsTabName, searchQueryKey = nameKey, directSource = searchName;
    /** Origin of the player's recommendation grids (UpNextFragment's AnalyticsV2.EVENT_PLAYERTAB). */
    public static String playerScreenName = playerTabName;
    /** The card payment screen's view event. */
    public static String paymentScreenName = paymentCardPaymentEvent;
    /**
     * SDK handles; each stays null unless initialize ran with its flag true, and the getters
     * return them as they are.
     */
    private FirebaseAnalytics firebaseAnalytics;
    private CleverTapAPI cleverTap;
    private AppsFlyerLib appsFlyer;
    private AppEventsLogger appEvents;

    private String city = "City";
    private String userIdValue = "User_ID";
    /**
     * Context given to initialize; AppsFlyer init and start use it.
     */
    private Context context = null;
    private boolean debugMode = false;
    private boolean firebaseEnabled = false;
    private boolean cleverTapEnabled = false;
    private boolean appsFlyerEnabled = false;
    private boolean optionalEnabled = false;
    private boolean facebookEnabled = false;

    /**
     * Does not set up any SDK; initialize must still be called on the returned object.
     */
    public static AnalyticsTracker2 getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker2();
        }
        return instance;
    }

    public AppsFlyerLib getAppsFlyer() {
        return appsFlyer;
    }

    public CleverTapAPI getCleverTap() {
        return cleverTap;
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    /**
     * Flags are stored before any handle is made. With cleverTapEnabled true, context must be an
     * OTTApplication or the cast throws ClassCastException. Calling it again replaces the handles
     * of enabled providers and leaves the others as they were.
     */
    public void initialize(Context context, boolean firebaseEnabled, boolean debugMode, boolean cleverTapEnabled, boolean appsFlyerEnabled, boolean optionalEnabled, boolean facebookEnabled) {
        this.debugMode = debugMode;
        this.firebaseEnabled = firebaseEnabled;
        this.cleverTapEnabled = cleverTapEnabled;
        this.appsFlyerEnabled = appsFlyerEnabled;
        this.facebookEnabled = facebookEnabled;
        this.optionalEnabled = optionalEnabled;

        this.context = context;
        if (firebaseEnabled) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        if (cleverTapEnabled) {
            cleverTap = CleverTapAPI.getDefaultInstance((OTTApplication) context);
            // The null check covers getDefaultInstance returning no instance, in which case
            // network info reporting is skipped and cleverTap stays null.
            if (cleverTap != null) {
                cleverTap.enableDeviceNetworkInfoReporting(true);
            }
        }
        if (appsFlyerEnabled) {
            appsFlyer = AppsFlyerLib.getInstance();
            // The dev key comes from DownloadUtils; init and waitForCustomerUserId(true) run
            // before start so both are in place when tracking begins.
            appsFlyer.init(DownloadUtils.getAppsFlyerDevKey(), null, this.context);
            appsFlyer.waitForCustomerUserId(true);
            appsFlyer.start(this.context);
        }
        if (facebookEnabled) {
            appEvents = AppEventsLogger.newLogger(context);
            // Adds APP_EVENTS to the Facebook SDK's logging behaviours so its app-event activity
            // shows in the log.
            com.facebook.FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }
    }

    public void trackEvent(String event) {
        // Null or empty names return before anything is logged.
        if(event == null || event.length() < 1){
            return;
        }
        Map params = new HashMap();
        // A null anywhere in these preference chains, such as no logged user or no IP info, throws
        // NullPointerException, which is swallowed; entries put before the failure stay, so with
        // no logged user only the time stamp is present.
        try {
            params.put(timeStampKey, "" + System.currentTimeMillis());
            params.put(userIdLabel, "" + SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser().getUserId());
            params.put(countryKey, SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getIpInfo().getCountryCode());
        } catch(NullPointerException npe){
            // missing user or ip info is ignored
        }

        Logger2.log("AnalyticsV2", event);

        // Both checks matter: the flag can be false while a handle from an earlier initialize
        // remains, and the handle is null until initialize creates it.
        if (firebaseEnabled && firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            try {
                // Without IP info the bundle goes out empty rather than the event being dropped.
                bundle.putString(countryKey, SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getIpInfo().getCountryCode());
            } catch(NullPointerException npe){
                // missing ip info is ignored
            }
            // Only spaces are replaced: Play Ended becomes Play_Ended, and other characters pass
            // unchanged.
            firebaseAnalytics.logEvent(event.replace(" ", "_"), bundle);
        }
    }

    /**
     * Keys and values must be Strings, since the casts throw ClassCastException for anything else.
     * A null or empty params map still sends the event with just the country.
     */
    public void trackEventWithAttributes(String event, Map params) {
        if(event == null || event.length() < 1){
            return;
        }

        Logger2.log("AnalyticsV2", event);
        // The attributes print through the map's toString.
        Logger2.log("AnalyticsV2", event + " attributes " + params);

        if (firebaseEnabled && firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            if (params != null && params.size() > 0) {
                Set<Map.Entry> entrySet = params.entrySet();
                for (Map.Entry entry : entrySet) {
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    // Keys with spaces are trimmed, then inner spaces become underscores: " Plan
                    // Name " becomes Plan_Name, while a key of only spaces trims to empty and is
                    // skipped by the next check.
                    if (key.contains(" ")) {
                        key = key.trim();
                        key = key.replace(" ", "_");
                    }
                    if (key != null && key.trim().length() > 0) {
                        bundle.putString(key, value);
                    }
                }
            }
            try {
                // Put after the attribute loop, so the IP country replaces any caller attribute
                // named Country; if IP info is missing, a caller's Country value stays.
                bundle.putString(countryKey, SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getIpInfo().getCountryCode());
            } catch(NullPointerException npe){
                // missing ip info is ignored
            }
            firebaseAnalytics.logEvent(event.replace(" ", "_"), bundle);
        }
    }
}
