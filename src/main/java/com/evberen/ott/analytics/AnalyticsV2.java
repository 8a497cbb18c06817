/*
 * Gathers event and screen reporting for the app behind one shared instance and forwards it to
 * whichever analytics SDKs were switched on. The app is expected to call init once, which stores
 * the on/off flags and creates the Firebase, CleverTap, AppsFlyer and Meta SDK objects for the
 * enabled ones. Afterwards the trackEvent and trackScreen overloads log each name through
 * CustomLog and send it to Firebase only when Firebase was enabled and created. Both the Firebase
 * enable flag and the Firebase instance are checked on every send. The public string constants are
 * the event names and attribute keys that callers pass in.
 */
package com.evberen.ott.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.DownloadUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The flag fields and SDK objects live on one instance reached through getInstance, so settings
 * made by init are seen by every later caller.
 */
public class AnalyticsV2 {
    private static final String TAG = "AnalyticsV2";
    private static AnalyticsV2 _self = null;
    /**
     * EVENT_SIGNIN_PRIVACYPOLICY and EVENT_SIGNUP_PRIVACYPOLICY below hold the same text, so
     * events sent under either name cannot be told apart once logged.
     */
    public static String EVENT_SIGNIN = ">SignIn";
    public static String EVENT_SIGNIN_PRIVACYPOLICY = ">PrivacyPolicy";
    public static String EVENT_SIGNUP = ">Create Account";
    public static String EVENT_SIGNUP_PRIVACYPOLICY = ">PrivacyPolicy";
    public static String EVENT_GENERATE_OTP_FAILED = ">Generate OTP Failed";
    public static String EVENT_GENERATE_OTP_SUCCESS = ">Generate OTP Success";
    public static String EVENT_OTP = ">OTP";
    public static String EVENT_OTP_FAILED = ">OTP Failed";
    public static String EVENT_OTP_RESEND = ">Resend OTP";
    public static String EVENT_OTP_RESEND_FAILED = ">Resend OTP Failed";
    public static String EVENT_OTP_RESEND_SUCCESS = ">Resend OTP Success";
    public static String EVENT_OTP_SUCCESS = ">OTP Success";
    public static String EVENT_OTP_VERIFY = ">OTP Verify";
    /**
     * Names ending in the delimiter, such as "Tab>" or "Home>", are prefixes that callers complete
     * by appending a value; names starting with it, such as ">SignIn", are suffixes appended to a
     * screen or source name.
     */
    public static String EVENT_TAB = "Tab>";
    public static String EVENT_HOME = "Home>";

    public static String EVENT_HOME_CALL = "Home>Call";


    public static String EVENT_HOME_PAY = "Home>Pay";
    public static String EVENT_BANNER_PAY = "Banner>Pay";
    public static String EVENT_PAYMENT_SUBSCRIBE = "Payment>Pay";

    public static String EVENT_PAYMENT_REGISTER = "Payment>Register";
    public static String EVENT_BANNER_REGISTER = "Banner>Register";
    public static String EVENT_CONTENT_REGISTER = "Contentpane>Register";
    public static String EVENT_INTRO_REGISTER = "Intro>Register";

    public static String EVENT_PAYMENT_CARD = "Payment>CardPayment";

    public static String EVENT_PAYMENT_SIGNIN = "Payment>Sign in";
    public static String EVENT_BANNER_SIGNIN = "Banner>Signin";
    public static String EVENT_CONTENT_SIGNIN = "Contentpane>Signin";
    public static String EVENT_INTRO_SIGNIN = "Intro>Signin";

    public static String EVENT_CONTENT_SUBSCRIBE = "Contentpane>Subscribe";

    public static String EVENT_HAMBURGER_SIGNIN = "Hamburger>Signin";
    public static String EVENT_HAMBURGER_REGISTER = "Hamburger>Register";
    public static String EVENT_HAMBURGER_HELP = "Hamburger>Help";
    public static String EVENT_HAMBURGER_FAQ = "Hamburger>FAQ's";
    public static String EVENT_HAMBURGER_ABOUTUS = "Hamburger>Aboutus";
    public static String EVENT_HAMBURGER_CONTACT = "Hamburger>ContactUs";
    public static String EVENT_HAMBURGER_TERMS = "Hamburger>TermsConditions";
    public static String EVENT_HAMBURGER_PRIVACY = "Hamburger>PrivacyPolicy";
    public static String EVENT_HAMBURGER_LANGUAGES = "Hamburger>Languages";
    public static String EVENT_HAMBURGER_FAVORITES = "Hamburger>Favorites";
    public static String EVENT_HAMBURGER_DISPlAY_LANGUAGE = "Hamburger>DisplayLanguage>";
    public static String EVENT_HAMBURGER_SIGNOUT = "Hamburger>Signout";
    public static String EVENT_HAMBURGER_PROFILE = "Hamburger>PROFILE";

    public static String EVENT_HAMBURGER_PAY = "Hamburger>Pay";

    public static String EVENT_HOME_BANNER = "Home>Banner";

    public static String EVENT_HOME_MORE = "home_more";
    public static String EVENT_INTRO_BROWSECATALOGUE = "Intro>See More";

    public static String EVENT_ACCOUNT = "Account>";
    public static String EVENT_ACCOUNT_ACCOUNTSETTINGS = "Account>AccountSettings>";
    public static String EVENT_ACCOUNT_PREFERENCES_GENRES = "Account>Preferences>Genres";
    public static String EVENT_ACCOUNT_PREFERENCES_LANGUAGES = "Account>Preferences>Languages";
    public static String EVENT_ACCOUNT_EDITPROFILE = "Account>EditProfile>";

    public static String EVENT_SIGNUP_PREFERENCES_GENRES = "Signup>Preferences>Genres";
    public static String EVENT_SIGNUP_PREFERENCES_LANGUAGES = "Signup>Preferences>Languages";

    public static String EVENT_DISPlAY_LANGUAGE = "Launch>DisplayLanguage>";

    public static String EVENT_MOVIE = "Movies";
    public static String EVENT_MOVIE_CATEGORIES = "Movies>Categories";
    public static String EVENT_MOVIE_GENRES = "Movies>Genres";
    public static String EVENT_MOVIE_SORT = "Movies>Sort>";

    public static String EVENT_TVSHOWS = "Tv Shows>";
    public static String EVENT_TVSHOW_CATEGORIES = "TV Shows>Categories";
    public static String EVENT_TVSHOW_GENRES = "TV Shows>Genres";
    public static String EVENT_TVSHOW_SORT = "TV Shows>Sort>";

    public static String EVENT_LANGUAGE_TAB = "LanguageTab>";

    public static String EVENT_PLAYER = "Player";

    public static String EVENT_PLAYER_DOCKARROW = "Player>Dock arrow";
    public static String EVENT_PLAYER_CAPTIONS = "Player>Captions";
    public static String EVENT_PLAYER_SHARE = "Player>Share";
    public static String EVENT_PLAYER_MAXIMIZE = "Player>Full Screen";
    public static String EVENT_PLAYER_MINIMIZE = "Player>Minimize Screen";
    public static String EVENT_PLAYER_BANDWIDTH = "Player>Settings";

    public static String EVENT_PLAYER_REGISTER = "Player>Register";
    public static String EVENT_PLAYER_SIGNIN = "Player>Sign in";
    public static String EVENT_PLAYER_OTP = "Player>OTP";
    public static String EVENT_PLAYER_SUBSCRIBE = "Player>Subscribe";
    public static String EVENT_PLAYERTAB = "PlayerTab";

    public static String EVENT_FILTERS = "Filters";
    public static String EVENT_DETAILS = "Details";
    public static String EVENT_DETAILSTAB = "DetailsTab";

    public static String EVENT_SEARCH = "Search";

    public static String EVENT_VIEWALL = "More>";

    public static String EVENT_OTP_VERIFICATION = "OTP Verification";
    public static String EVENT_CREDITCARD_VERIFICATION = "CreditCard Verification";
    public static String EVENT_OPERATORBILLING_VERIFICATION = "OperatorBilling Verification";
    public static String EVENT_CREDITCARD_SUCCESS = "CreditCard Success";
    public static String EVENT_CREDITCARD_FAILED = "CreditCard Failed";

    public static String ATTRIBUTE_USERID = "User Id";
    public static String ATTRIBUTE_LANGUAGE = "Languages";
    public static String ATTRIBUTE_COUNTRY = "Country";
    public static String ATTRIBUTE_BANNERID = "Banner ID";
    public static String ATTRIBUTE_BANNERNAME = "Banner Name";
    public static String ATTRIBUTE_SHOWNAME = "Show Name";
    public static String ATTRIBUTE_MOVIEID = "Movie ID";
    public static String ATTRIBUTE_MOVIENAME = "Movie Name";
    public static String ATTRIBUTE_MOVIELANGUAGE = "Movie Language";
    public static String ATTRIBUTE_MOVIEGENRE = "Movie Genre";
    public static String ATTRIBUTE_TVSHOWID = "TV Show ID";
    public static String ATTRIBUTE_TVSHOWNAME = "TV Show Name";
    public static String ATTRIBUTE_TVSHOWLANGUAGE = "TV Show Language";
    public static String ATTRIBUTE_TVSHOWGENRE = "TV Show Genre";
    public static String ATTRIBUTE_TVSHOW_EPISODENUMBER = "TV Show Episode Number";
    public static String ATTRIBUTE_EPISODEID = "Episode ID";
    public static String ATTRIBUTE_EPISODENAME = "Episode Name";
    public static String ATTRIBUTE_TAB = "Tab";
    public static String ATTRIBUTE_SOURCE = "Source";
    public static String ATTRIBUTE_BANNERLANGUAGE = "Banner Language";

    public static String ATTRIBUTE_FILTER_TYPE = "Filter Type";
    public static String ATTRIBUTE_FILTER_VALUES = "Filters";
    public static String ATTRIBUTE_SEARCH_TAG = "Search Keywords";

    public static String ATTRIBUTE_PAYMENT_PACKAGES = "Packages";
    public static String ATTRIBUTE_PAYMENT_ID = "Packages Ids";
    public static String ATTRIBUTE_PAYMENT_GATEWAY = "Gateway";
    public static String ATTRIBUTE_TIMESTAMP = "Time Stamp";

    public static String ATTRIBUTE_STATUS_MESSAGE = "Status";

    public static String EVENT_JOINFREETRAIL = "Join FreeTrial";

    public static String EVENT_LANGUAGE = "Selected Language";
    public static String ATTRIBUTE_NAME = "Name";
    public static String EVENT_LANGUAGES = "languages";
    /**
     * VALUE_DELIMETER and the VALUE_ suffixes share the ">" separator used by the event names, so
     * "Payment>Pay" + VALUE_SUCCESS gives "Payment>Pay>Success".
     */
    public static String VALUE_DELIMETER = ">";
    public static String VALUE_SUCCESS = ">Success";
    public static String VALUE_FAILED = ">Failed";
    public static String VALUE_MORE = ">More";
    public static String VALUE_MOVIE = ">Movie";
    public static String VALUE_TVSHOW = ">TV Show";
    public static String VALUE_EPISODE = ">Episode";

    public static String EVENT_TVSHOW_DETAILS = "TV Shows Details Page";
    private String ATTRIBUTE_CITY = "City";
    private String ATTRIBUTE_USER_ID = "User_ID";

    /**
     * All flags start false and the SDK fields start null, so before init nothing is sent to any
     * SDK and the getters below return null.
     */
    private Context mContext = null;
    private boolean mEnableLocalytics = false;
    private boolean mEnableFireBaseAnalytics = false;
    private boolean mEnableCleverTap = false;
    private boolean mEnableAppsFlyer = false;
    private boolean mMoEngageAnalytics = false;
    private boolean mEnableMetaSDK=false;

    /**
     * Each SDK object is created only in init and only when its flag is true there; otherwise it
     * stays null.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    private CleverTapAPI mCleverTapInstance;
    private AppsFlyerLib appsFlyerLib;
    private AppEventsLogger mAppEventsLogger;

    /**
     * Creates the instance lazily on first call and returns the same one afterwards.
     */
    public static AnalyticsV2 getInstance() {
        if (_self == null) {
            _self = new AnalyticsV2();
        }
        return _self;
    }


    private void AnalyticsV2() {

    }

    /**
     * Changes only the flag; if Firebase was not enabled during init, mFirebaseAnalytics is still
     * null and trackEvent keeps skipping Firebase.
     */
    public void enableFirebaseAnalytics(boolean enable) {
        mEnableFireBaseAnalytics = enable;
    }

    public void enableLocalytics(boolean enable) {
        mEnableLocalytics = enable;
    }


    /**
     * Returns null unless init ran with appsFlyer set to true.
     */
    public AppsFlyerLib getAppsflyerInstance() {
        return appsFlyerLib;
    }

    public CleverTapAPI getCleverTapInstance() {
        return mCleverTapInstance;
    }

    public FirebaseAnalytics getFireBaseInstance() {
        return mFirebaseAnalytics;
    }

    /**
     * When cleverTap is true, iContext must be the OTTApplication instance, because it is cast to
     * that type when fetching the CleverTap instance and any other context throws
     * ClassCastException.
     */
    public void init(Context iContext, boolean enableEvents, boolean enableAttributes, boolean cleverTap,
                     boolean appsFlyer,boolean metaSDK, boolean moengage) {
        mEnableLocalytics = enableAttributes;
        mEnableFireBaseAnalytics = enableEvents;
        mEnableCleverTap = cleverTap;
        mEnableAppsFlyer = appsFlyer;
        mEnableMetaSDK = metaSDK;
        mMoEngageAnalytics = moengage;
        mContext = iContext;

        // FirebaseAnalytics.getInstance returns the SDK's shared instance for this context.
        if (mEnableFireBaseAnalytics) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        }
        if (mEnableCleverTap) {
            mCleverTapInstance = CleverTapAPI.getDefaultInstance((OTTApplication) iContext);
            // CleverTap may return no default instance, so network info reporting is switched on
            // only when one was returned.
            if (mCleverTapInstance != null) {
                mCleverTapInstance.enableDeviceNetworkInfoReporting(true);
            }
        }
        if (mEnableAppsFlyer) {
            // The SDK is set up with the dev key from DownloadUtils before start is called, as
            // start relies on that setup.
            appsFlyerLib = AppsFlyerLib.getInstance();
            appsFlyerLib.init(DownloadUtils.getAppsFlyerDevKey(), null, mContext);
            // Tells AppsFlyer to hold back its launch reporting until a customer user id is set on
            // the SDK.
            appsFlyerLib.waitForCustomerUserId(true);
            appsFlyerLib.start(mContext);
        }
        // Creates a Meta app events logger and turns on the SDK's own logging of app events.
        if (mEnableMetaSDK) {
            mAppEventsLogger = AppEventsLogger.newLogger(iContext);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }
    }

    /**
     * Null or empty names are dropped before anything is logged or sent.
     */
    public void trackEvent(String iEvent) {
        if (iEvent == null || iEvent.length() < 1) {
            return;
        }
        Map<String, String> attributes = new HashMap<String, String>();
        // The user id and country come from stored preferences; a missing logged-in user or IP
        // info throws NullPointerException, which is caught so the event is still logged.
        try {

            attributes.put(ATTRIBUTE_TIMESTAMP, "" + System.currentTimeMillis());
            attributes.put(ATTRIBUTE_USERID, "" + ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser().getUserId());
            attributes.put(ATTRIBUTE_COUNTRY, ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getIpInfo().getCountryCode());
        } catch (NullPointerException e) {

        }

        CustomLog.e(TAG, iEvent);
        // Only the country code goes to Firebase here; the map filled above is not passed on.
        if (mEnableFireBaseAnalytics && mFirebaseAnalytics != null) {
            Bundle bn = new Bundle();
            // IP info is checked for null before reading the country, so with no IP info the event
            // is sent with an empty bundle.
            if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getIpInfo() != null) {
                bn.putString(ATTRIBUTE_COUNTRY, ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getIpInfo().getCountryCode());
            }
            mFirebaseAnalytics.logEvent(iEvent, bn);
        }
    }

    /**
     * Only writes the name to CustomLog; nothing is sent to any SDK.
     */
    public void trackScreen(String iEvent) {
        if (iEvent == null || iEvent.length() < 1) {
            return;
        }

        CustomLog.e(TAG, iEvent);

    }


    /**
     * Firebase receives the screen only when it is enabled and the context is an Activity; an
     * application or service context still gets the log line.
     */
    public void trackScreen(String iEvent, Context context) {
        if (iEvent == null || iEvent.length() < 1) {
            return;
        }

        if (mEnableFireBaseAnalytics && mFirebaseAnalytics != null && context != null) {
            if (context instanceof Activity) {
                mFirebaseAnalytics.setCurrentScreen((Activity) context, iEvent, null);
            }
        }
        CustomLog.e(TAG, iEvent);

    }

    /**
     * Sends the event with the caller's attributes as Firebase string parameters, adding the
     * country from IP info when it is known.
     */
    public void trackEvent(String iEvent, Map<String, String> attributes) {
        if (iEvent == null || iEvent.length() < 1) {
            return;
        }

        CustomLog.e(TAG, iEvent);
        CustomLog.e(TAG, iEvent + " attributes " + attributes);

        if (mEnableFireBaseAnalytics && mFirebaseAnalytics != null) {
            Bundle bn = new Bundle();
            // A null or empty map leaves the bundle holding at most the country.
            if (attributes != null && attributes.size() > 0) {
                for (Map.Entry<String, String> entry : attributes.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();

                    // Firebase parameter names cannot contain spaces
                    if (key.contains(" ")) {
                        // Trims first, then replaces each remaining space, so "Movie Name" becomes
                        // "Movie_Name" and " Tab " becomes "Tab".
                        key = key.trim().replace(" ", "_");
                    }

                    // Keys that are empty after trimming, such as " ", are skipped rather than
                    // sent as blank parameter names.
                    if (key != null && key.trim().length() > 0) {
                        bn.putString(key, value);
                    }
                }
            }
            // Country is written after the caller's attributes, so a caller key "Country" is
            // overwritten by the IP country whenever IP info exists.
            if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getIpInfo() != null) {
                bn.putString(ATTRIBUTE_COUNTRY, ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getIpInfo().getCountryCode());
            }
            mFirebaseAnalytics.logEvent(iEvent, bn);
        }
    }

    public void trackCustomerId(String id) {

    }


}
