/*
 * Collects analytics data: it builds attribute maps from the stored user, IP location, preferred
 * languages and the item on screen, and prepares event payloads for Firebase, the Facebook
 * app-events logger and Branch, while pushing events and user profiles to CleverTap. One shared
 * instance comes from getInstance, and init must run on it first, because init sets the per-SDK
 * enable flags and SDK handles that the tracking methods read. Generic events flow from
 * trackAnalyticsEvent through getAttributes into trackEvent. The SDK-specific methods take a
 * caller's map, change it in place by merging common properties into it, and convert its entries
 * to string pairs. Most methods read the logged-in user and the location again from the preference
 * manager on every call.
 */
package com.evberen.ott.analytics;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.onboarding.ContentLanguageData;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.widget.HeaderItemWithControls;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.Banner;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.PageInfo;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.User;

import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import com.evberen.ott.utils.AppInfoUtils;

/**
 * Holds the per-SDK handles and enable flags as instance state. Every event name and attribute key
 * is a plain static field, so callers pass these strings straight into the tracking methods.
 */
public class AnalyticsUtils {
    /**
     * Log tag for the CustomLog calls in this class; several methods also log under their own
     * literal tags.
     */
    private static final String TAG = AnalyticsUtils.class.getSimpleName();

    private Context mContext = null;

    public static String EVENT_FAVOURITES = "Favourite_CTA";

    public static String EVENT_DOWNLOAD = "Offline_Downloads_CTA";

    public static String EVENT_MYDOWNLOAD = "My_Downloads_Page";

    public static String EVENT_COUPONS = "Coupons_Page";

    /**
     * The single instance handed out by getInstance; it stays null until the first call.
     */
    private static AnalyticsUtils _self = null;

    /**
     * Attribute keys written by getAttributes and trackEvent. Changing a value renames the key
     * seen in every analytics backend, so reports built on the old name stop matching.
     */
    private String ATTRIBUTE_COUNTRY = "Country";
    private String ATTRIBUTE_CITY = "City";
    private String ATTRIBUTE_USER_ID = "User_ID";
    private String ATTRIBUTE_TIMESTAMP = "TimeStamp";
    private String ATTRIBUTE_SOURCE = "Source";
    private String ATTRIBUTE_LANGUAGE = "Language";
    private String ATTRIBUTE_PARTNERS = "Partners";
    private String ATTRIBUTE_DESTINATION = "Destination";
    private String ATTRIBUTE_BANNER_ID = "Banner_ID";
    private String ATTRIBUTE_BANNER_NAME = "Banner_name";
    private String ATTRIBUTE_PLATFORM = "Platform";
    private String ATTRIBUTE_CONTENT_TYPE = "Content_Type";
    private String ATTRIBUTE_CONTENT_NAME = "Content_Name";

    public static String APPSFLYER_ATTRIBUTE = "Attributes";

    public static String ATTRIBUTE_VALUE_PLAYER_SPEED = "Player_Speed";

    /**
     * NOT_AVAILABLE and ATTRIBUTE_VALUE_DEFAULT further down hold the same text. getAttributes
     * uses NOT_AVAILABLE for missing item fields and the default for missing location, so changing
     * only one of them splits the two placeholders.
     */
    public static String NOT_AVAILABLE = "Not_Available";

    //Video Types

    private String ATTRIBUTE_LIVE_TV = "Live_TV";
    /**
     * Together with Live_TV above, these keys receive the content name in getAttributes, one key
     * per content type: live, epg, movie, grouplist and video map to Live_TV, Catchup, Movies,
     * TV_Show and Videos.
     */
    private String ATTRIBUTE_MOVIES = "Movies";
    private String ATTRIBUTE_CATCHUP = "Catchup";
    private String ATTRIBUTE_TV_SHOW = "TV_Show";
    private String ATTRIBUTE_VIDEOS = "Videos";

    //Other attributes


    private String ATTRIBUTE_SECTION_NAME = "Section_name";


    /**
     * getAttributes puts a card's content name under exactly one of these two keys: Free_Content
     * when the pay type value is F in any case, and Paid_Content otherwise, which includes a
     * missing pay type.
     */
    private String ATTRIBUTE_FREE_CONTENT = "Free_Content";
    private String ATTRIBUTE_PAID_CONTENT = "Paid_Content";
    private String ATTRIBUTE_PAY_TYPE = "Pay_Type";
    private String ATTRIBUTE_SUBTITLE = "Subtitle";
    private String ATTRIBUTE_FAVOURITES = "Favourites";

    private String ATTRIBUTE_VALUE_WATCH_TRAILER = "Watch_Trailer";
    private String ATTRIBUTE_VALUE_WATCH_NOW = "Watch_Now";
    private String ATTRIBUTE_VALUE_BUY_NOW = "Buy_Now";
    private String ATTRIBUTE_VALUE_RENT = "Rent";

    private String ATTRIBUTE_VALUE_DEFAULT = "Not_Available";

    public static String ATTRIBUTE_USER_PROFILE = "User_Profile";
    public static String ATTRIBUTE_PLAYER_CONTROLS = "Player_Controls";

    public static String ATTRIBUTE_DETAILS_CONTROLS = "Controls";

    public static String ATTRIBUTE_ACTIONS = "Actions";
    public static String ATTRIBUTE_RECOMMENDATIONS = "Recommendations";

    public static String ATTRIBUTE_SEARCH_SUGGESTIONS = "Suggestions";
    public static String ATTRIBUTE_SEARCH_QUERY = "Query";

    public static String ATTRIBUTE_EPISODE_NAME = "Episode_Name";

    public static String ATTRIBUTE_VALUE_CHROMECAST = "Chromecast";

    public static String ATTRIBUTE_VALUE_ACTION_ADDED = "Added";

    public static String ATTRIBUTE_VALUE_ACTION_REMOVED = "Removed";

    public static String ATTRIBUTE_VALUE_SOURCE_SEARCH_PAGE = "Search_Page";

    public static String ATTRIBUTE_VALUE_SOURCE_HOME_PAGE = "Home_Page";

    public static String ATTRIBUTE_VALUE_SOURCE_GUIDE_PAGE = "Guide_Page";

    public static String ATTRIBUTE_VALUE_SOURCE_FAVOURITES_PAGE = "Favourites_Page";

    public static String ATTRIBUTE_VALUE_SOURCE_TV_PAGE = "TV_Page";

    public static String ATTRIBUTE_VALUE_SOURCE_ONDEMAND_PAGE = "OnDemand_Page";

    public static String ATTRIBUTE_VALUE_SOURCE_DEFAULT = "Default";

    public static String ATTRIBUTE_VALUE_SOURCE_CATCHUP_PAGE = "Catchup_Page";

    public static String ATTRIBUTE_VALUE_SOURCE_MOVIES_PAGE = "Movies_Page";

    public static String ATTRIBUTE_VALUE_SOURCE_VIDEOS_PAGE = "Videos_Page";

    public static String ATTRIBUTE_VALUE_SOURCE_DEBUT_PAGE = "Debut_Page";

    public static String ATTRIBUTE_VALUE_SOURCE_KIDS_PAGE = "Kids_Page";

    public static String ATTRIBUTE_VALUE_SOURCE_WATCHLIST_PAGE = "WatchList_Page";

    public static String ATTRIBUTE_VALUE_SOURCE_MYLIBRARY_PAGE = "MyLibrary_Page";

    public static String ATTRIBUTE_VALUE_SOURCE_MYRECORDINGS_PAGE = "My_Recordings_Page";

    public static String ATTRIBUTE_VALUE_SOURCE_ACCOUNT_PAGE = "Account_Page";

    public static String ATTRIBUTE_VALUE_SOURCE_DETAILS_PAGE = "Details_Page";

    public static String ATTRIBUTE_VALUE_SOURCE_SIGNIN = "SignIn";

    public static String ATTRIBUTE_VALUE_SOURCE_SIGNUP = "SignUp";

    public static String ATTRIBUTE_VALUE_SOURCE_AFTER_DARK = "AfterDark Page";

    public static String ATTRIBUTE_VALUE_SOURCE_BOTTOM_OVERLAY = "Bottom_Overlay";

    public static String ATTRIBUTE_VALUE_SOURCE_NETWORK_PAGE = "Details_Page";

    public static String ATTRIBUTE_VALUE_SUCCESS = "Success";

    public static String ATTRIBUTE_REASON = "Reason";

    public static String ATTRIBUTE_VALUE_FAILURE = "Failure";

    public static String ATTRIBUTE_VALUE_MUTE = "Mute";

    public static String ATTRIBUTE_VALUE_FORWARD = "10s_Forward";

    public static String ATTRIBUTE_VALUE_REWIND = "10s_Rewind";

    public static String ATTRIBUTE_VALUE_PLAY = "Play";

    public static String ATTRIBUTE_VALUE_PAUSE = "Pause";

    public static String ATTRIBUTE_VALUE_FULL_SCREEN_EXPAND = "Full_Screen_Expand";

    public static String ATTRIBUTE_VALUE_FULL_SCREEN_COLLAPSE = "Full_Screen_Collapse";

    public static String ATTRIBUTE_VALUE_RECOMMENDATIONS = "Recommendations";

    public static String ATTRIBUTE_VALUE_NON_OPERATOR = "Non_Operator";

    public static String ATTRIBUTE_VALUE_OPERATOR = "Operator";

    public static String ATTRIBUTE_VALUE_FAVOURITES = "Favourites";

    public static String ATTRIBUTE_VALUE_SETTINGS = "Settings";

    public static String ATTRIBUTE_VALUE_DOCK = "Dock";

    public static String ATTRIBUTE_VALUE_ACCOUNT_FLAG = "account_flag";

    public static String ATTRIBUTE_VALUE_ACCOUNT_ACTION = "account_action";

    public static String ATTRIBUTE_VALUE_STATUS = "status";

    public static String ATTRIBUTE_VALUE_SUBTITLES_ON = "Subtitles_On";

    public static String ATTRIBUTE_VALUE_SUBTITLES_OFF = "Subtitles_Off";

    public static String ATTRIBUTE_VALUE_SOURCE_SETTINGS_PAGE = "Settings_Page";

    public static String ATTRIBUTE_VALUE_SOURCE_PLAYER_PAGE = "Player_Page";

    public static String ATTRIBUTE_VALUE_SOURCE_PLAYER_RECOMMENDATIONS_PAGE = "Recommendations_Page";

    public static String ATTRIBUTE_VALUE_SOURCE_PURCHASED_ITEMS_PAGE = "PurchasedItems_Page";

    public static String ATTRIBUTE_VALUE_SOURCE_FORGOT_PASSWORD = "Forgot_Password";

    public static String ATTRIBUTE_VALUE_SOURCE_GUIDE = "Tvguide";

    public static String ATTRIBUTE_VALUE_UPNEXT = "Up_Next";

    public static String ATTRIBUTE_VALUE_STARTOVER = "StartOver";

    public static String ATTRIBUTE_VALUE_GOLIVE = "GoLive";

    public static String ATTRIBUTE_VALUE_SEEK = "Seek";

    public static String ATTRIBUTE_VALUE_REPLAY = "Replay";

    public static String ATTRIBUTE_PACKAGE_TYPE = "Package_Type";

    public static String ATTRIBUTE_PACKAGE_DURATION = "Package_Duration";

    public static String ATTRIBUTE_PACKAGE_NAME = "Package_Name";

    public static String ATTRIBUTE_PAYMENT_GATEWAY = "Payment_Gateway";

    public static String ATTRIBUTE_PAYMENT_TYPE = "Payment_Type";

    public static String ATTRIBUTE_PAYMENT_VALUE = "Payment_Value";

    public static String ATTRIBUTE_PACKAGE_STATUS = "Payment_Status";

    public static String ATTRIBUTE_SOURCE_MENU = "Source_Menu";

    public static String ATTRIBUTE_MENU_NAME = "Menu_Name";

    public static String ATTRIBUTE_USER_TYPE = "User_Type";

    public static String ATTRIBUTE_BITRATE = "Bit_Rate";

    public static String ATTRIBUTE_PLAYER_SPEED_CONTROL = "Player_Speed_Control";

    /**
     * standartEvents matches the literal values Sign_in_Clicks, Sign_in_Success and Search_Query,
     * so renaming one of these constants without updating that switch loses its Branch mapping.
     */
    public static String EVENT_SIGNIN_CLICKS = "Sign_in_Clicks";
    public static String EVENT_SIGNIN_FAILURE = "Sign_in_Failure";
    public static String EVENT_SIGNIN_SUCCESS = "Sign_in_Success";
    public static String EVENT_SIGNUP_CLICKS = "Sign_up_Clicks";
    public static String EVENT_SIGNUP_FAILURE = "Sign_up_Failure";
    public static String EVENT_SIGNUP_SUCCESS = "Sign_up_Success";
    public static String EVENT_PAYMENT_SUCCESS = "Payment_Success";
    public static String EVENT_PAYMENT_FAILED = "Payment_Failure";
    public static String EVENT_PAYMENT = "Payment";
    public static String EVENT_SEARCH_QUERY = "Search_Query";
    public static String EVENT_SEARCH_RESULTS = "Search_Results";
    public static String EVENT_PROFILE = "User_Profile";
    public static String EVENT_ORDER_SUMMARY = "Order_Summary";

    public static String EVENT_SIGN_IN = "signin";
    public static String EVENT_SIGN_IN_GUEST = "signin_guest";
    /**
     * standartEvents substitutes this value for any event name that contains Sign_in_Clicks.
     */
    public static String EVENT_SIGN_IN_INITIATED = "signin_initiated";
    public static String EVENT_SIGN_IN_RESEND_OTP = "signin_resent_otp";
    public static String EVENT_SIGN_UP_INITIATED = "signup_initiated";
    public static String EVENT_SIGN_UP_PAGE_APPEARED = "signup_page_appeared";

    public static String EVENT_PAGE_DEFAULT = "Default_Page";
    public static String EVENT_PAGE_HOME = "Home_Page";
    public static String EVENT_PAGE_ON_DEMAND = "OnDemand_Page";
    public static String EVENT_PAGE_TV = "TV_Page";
    public static String EVENT_PAGE_CATCHUP = "Catchup_Page";
    public static String EVENT_PAGE_MOVIES = "Movies_Page";
    public static String EVENT_PAGE_VIDEOS = "Videos_Page";
    public static String EVENT_PAGE_DEBUT = "Debut_Page";
    public static String EVENT_PAGE_KIDS = "Kids_Page";
    public static String EVENT_PAGE_FAVOURIES = "Favourites_Page";
    public static String EVENT_PAGE_MY_RECORDINGS = "My_Recordings_Page";
    public static String EVENT_PAGE_GUIDE = "Guide_Page";
    public static String EVENT_PAGE_ACCOUNT = "Account_Page";
    public static String EVENT_PAGE_SETTINGS = "Settings_Page";
    public static String EVENT_PAGE_WATCHLIST = "WatchList_Page";
    public static String EVENT_PAGE_MYLIBRARY = "My_Library_Page";
    public static String EVENT_PAGE_AFTER_DARK = "AfterDark_Page";
    public static String EVENT_PAGE_DETAILS = "Details_Page";
    public static String EVENT_PAGE_VIDEO_QUALITY = "VideoQuality_Page";
    public static String EVENT_PAGE_NETWORK = "Network_Page";
    public static String EVENT_PAGE_PARTNERS_DETAILS = "Partner_";
    public static String EVENT_PAGE_PARTNERS_DETAILS_POSTFIX = "_Details_Page";
    public static String EVENT_PAGE_NETWORK_POSTFIX = "_Network_Page";
    public static String EVENT_PAGE_HAMBURGER = "Hamburger_Page";
    public static String EVENT_HAMBURGER_CONTACT = "Hamburger>ContactUs";
    public static String EVENT_VIEW_ALL = "View_All>";
    public static String EVENT_PAGE_PROFILE= "Hamburger_Profile";

    /**
     * standartEvents matches the value Player_Page literally and maps it to the Branch
     * initiate-stream event.
     */
    public static String EVENT_PLAYER = "Player_Page";
    public static String EVENT_PLAYER_LIVETV = "Live_TV_Player";
    public static String EVENT_PLAYER_MOVIES = "Movies_Player";
    public static String EVENT_PLAYER_VIDEOS = "Videos_Player";
    public static String EVENT_PLAYER_TVSHOW = "TV_Show_Player";
    public static String EVENT_PLAYER_CATCHUP = "Catchup_Player";

    public static String EVENT_OTP_VERIFICATION="OTP Verification";

    public static String EVENT_PLAYER_RECOMMENDATIONS = "Player_Recommendations";
    public static String EVENT_PLAYER_LIVETV_RECOMMENDATIONS = "Live_TV_Player_Recommendations";
    public static String EVENT_PLAYER_MOVIES_RECOMMENDATIONS = "Movies_Player_Recommendations";
    public static String EVENT_PLAYER_VIDEOS_RECOMMENDATIONS = "Videos_Player_Recommendations";
    public static String EVENT_PLAYER_TVSHOW_RECOMMENDATIONS = "TV_Show_Player_Recommendations";
    public static String EVENT_PLAYER_CATCHUP_RECOMMENDATIONS = "Catchup_Player_Recommendations";

    public static String EVENT_BANNER = "Banners";
    public static String EVENT_BANNER_PARTNER = "Banner_";
    public static String EVENT_PACKAGES = "Packages_Page";
    public static String EVENT_SECTION = "Section";

    public static String EVENT_MENU_HOME = "Home_Menu";

    public static String EVENT_MENU_TV = "TV_Menu";
    public static String EVENT_MENU_MOVIES = "Movies_Menu";
    public static String EVENT_MENU_VIDEOS = "Videos_Menu";
    public static String EVENT_MENU_FAVOURITES = "Favourites_Menu";


    public static String EVENT_MENU_MYLIBRARY = "My_Library_Menu";

    public static String EVENT_MENU_HAMBURGER = "Hamburger_Menu";
    public static String EVENT_MENU_SETTINGS = "Setting_Menu";


    /**
     * SDK handles that init fetches only when the matching flag is on; otherwise they stay null.
     * Firebase use checks for null, while CleverTap event pushes rely on the handle whenever the
     * CleverTap flag is set.
     */
    private AppsFlyerLib mAppsFlyerLib;

    private CleverTapAPI mCleverTapInstance;

    private AppEventsLogger mAppEventsLogger;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Enable flags default to false and change only in init, so calls guarded by a flag that run
     * before init skip their SDK.
     */
    private boolean mEnableLocalytics = false;

    private boolean mEnableFireBaseAnalytics = false;

    private boolean mEnableCleverTap = false;

    private boolean mEnableAppsFlyer = false;

    private boolean mEnableMetaSDK = false;

    private boolean mEnableBranchIOSDK = false;

    private boolean mEnableMoEngageAnalytics = false;


    /**
     * Creates the instance lazily on the first call and returns that same object afterwards. The
     * flags and handles set by init live on this one object, so init has to be called through this
     * method too.
     */
    public static AnalyticsUtils getInstance() {

        if (_self == null) {
            _self = new AnalyticsUtils();
        }

        return _self;
    }

    private void AnalyticsUtils() {

    }

    /**
     * Buckets the current device-local hour (0 to 23) into a day-part label, with each upper bound
     * inclusive: 0-4 Mid Night, 5-8 Early Morning, 9-12 Morning, 13-16 Afternoon, 17-20 Evening
     * and 21-23 Night. For example, 16:59 has hour 16 and gives Afternoon, while 17:00 gives
     * Evening. The result is stored under the TimeStamp key, so that key carries a day part rather
     * than a point in time.
     */
    private String getTimeStamp() {
        long timeStamp = System.currentTimeMillis();

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeStamp);
        int hourofDay = c.get(Calendar.HOUR_OF_DAY);


        CustomLog.d(TAG, "#getTimeStamp#HOUR_OF_DAY" + hourofDay);


        return hourofDay >= 0 && hourofDay <= 4 ? "Mid Night" :
                hourofDay > 4 && hourofDay <= 8 ? "Early Morning" :
                        hourofDay > 8 && hourofDay <= 12 ? "Morning" :
                                hourofDay > 12 && hourofDay <= 16 ? "Afternoon" :
                                        hourofDay > 16 && hourofDay <= 20 ? "Evening" :
                                                "Night";

    }

    /**
     * Builds a fresh map of the attributes shared by the generic events. It always holds Platform
     * and TimeStamp, plus Country and City, with Not_Available when ip info is absent. Extra keys
     * depend on the runtime type of item, then source and language are added.
     */
    private Map<String, String> getAttributes(ScreenType type, Object item, String source) {
        Map<String, String> attributes = new HashMap<>();
        attributes.clear();

        // The preferred languages are read here but used only at the end, where they become the
        // Language attribute for most screen types.
        PreferenceManager pref =ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
        String language =pref.getPreferedMultiLanguages();


        // Platform is fixed to Android for every event built here.
        attributes.put(ATTRIBUTE_PLATFORM, "Android");
        CustomLog.e(TAG, "#ATTRIBUTE_PLATFORM" + " :  " + "Android");


        // The user lookup sits in its own try, so a failure there drops only User_ID; the map
        // still receives location, timestamp and content keys.
        try {
            User user=pref.getLoggedUser();

            // The id is turned into text by string concatenation, so a null id object is stored as
            // the text null, not as Not_Available.
            attributes.put(ATTRIBUTE_USER_ID, user!=null?user.getUserId()+"": NOT_AVAILABLE);

            CustomLog.e(TAG, "#UserID" + " :  " + (user!=null?user.getUserId()+"": NOT_AVAILABLE));

        } catch (Exception e) {
        }

        // When IP info is stored, Country takes getCountry while the log line shows the country
        // code. trackEvent(String, Map) later writes the country code under the same key in its
        // Firebase params.
        if(pref.getIpInfo()!=null)
        {
            CustomLog.e(TAG, "#Country" + " :  " + pref.getIpInfo().getCountryCode());
            CustomLog.e(TAG, "#CITY" + " :  " + pref.getIpInfo().getCity());

            attributes.put(ATTRIBUTE_COUNTRY, pref.getIpInfo().getCountry());
            attributes.put(ATTRIBUTE_CITY, pref.getIpInfo().getCity());

        }else {
            attributes.put(ATTRIBUTE_COUNTRY, ATTRIBUTE_VALUE_DEFAULT);
            attributes.put(ATTRIBUTE_CITY, ATTRIBUTE_VALUE_DEFAULT);

        }

        attributes.put(ATTRIBUTE_TIMESTAMP, getTimeStamp());
        CustomLog.e(TAG, "#ATTRIBUTE_TIMESTAMP" + " :  " + getTimeStamp());


        // item is dispatched on its runtime type: Card, Banner, ContentPage or
        // HeaderItemWithControls. Null or any other type adds no content keys.
        if (item != null) {
            if (item instanceof Card) {

                Card card = ((Card) item);
                // Content type and name fall back to Not_Available when metadata, display or their
                // fields are missing, so a Card always yields both keys.
                String contentType = card.getMetadata() != null && card.getMetadata().getContentType() != null ?
                        card.getMetadata().getContentType().getValue() : NOT_AVAILABLE;

                String contentName = card.getDisplay() != null && card.getDisplay().getTitle() != null ?
                        card.getDisplay().getTitle() : NOT_AVAILABLE;

                attributes.put(ATTRIBUTE_CONTENT_TYPE, contentType);
                attributes.put(ATTRIBUTE_CONTENT_NAME, contentName);


                // The per-type key is written only on PLAYER or DETAILS screens and only when the
                // trimmed type is longer than one character. Not_Available passes that length test
                // but matches none of the five names, so it adds no key. Example: a movie card
                // with title T on DETAILS adds Movies=T next to Content_Type holding movie.
                if (type != null && (type == ScreenType.PLAYER || type == ScreenType.DETAILS) && contentType.trim().length() > 1) {

                    if (contentType.equalsIgnoreCase("live")) {
                        attributes.put(ATTRIBUTE_LIVE_TV, contentName);

                    } else if (contentType.equalsIgnoreCase("epg")) {
                        attributes.put(ATTRIBUTE_CATCHUP, contentName);

                    } else if (contentType.equalsIgnoreCase("movie")) {
                        attributes.put(ATTRIBUTE_MOVIES, contentName);

                    } else if (contentType.equalsIgnoreCase("grouplist")) {
                        attributes.put(ATTRIBUTE_TV_SHOW, contentName);

                    } else if (contentType.equalsIgnoreCase("video")) {
                        attributes.put(ATTRIBUTE_VIDEOS, contentName);

                    }
                }

                // Partner and pay type are added for every non-null screen type except PLAYER and
                // SEARCH. A DETAILS card therefore gets both its per-type key and these keys,
                // while a PLAYER card gets only the per-type key.
                if (card.getMetadata() != null && type != null && type != ScreenType.PLAYER && type != ScreenType.SEARCH) {
                    String partner = card.getMetadata().getPartnerName() != null ? card.getMetadata().getPartnerName().getValue() :
                            NOT_AVAILABLE;
                    String payType = card.getMetadata().getPayType() != null ? card.getMetadata().getPayType().getValue() :
                            NOT_AVAILABLE;
                    attributes.put(ATTRIBUTE_PARTNERS, partner);
                    attributes.put(ATTRIBUTE_PAY_TYPE, payType);

                    // The pay type object's value must be non-null whenever the object exists,
                    // because equalsIgnoreCase is called on it directly.
                    if (card.getMetadata().getPayType() != null &&
                            card.getMetadata().getPayType().getValue().equalsIgnoreCase("F")) {

                        attributes.put(ATTRIBUTE_FREE_CONTENT, contentName);
                    } else {
                        attributes.put(ATTRIBUTE_PAID_CONTENT, contentName);
                    }
                }


            } else if (item instanceof Banner) {
                // Banner fields are read inside a try, so a failure leaves the map without banner
                // keys and does not abort the event.
                try {
                    String bannerID = String.valueOf(((Banner) item).getId());
                    String bannerName = ((Banner) item).getTitle();

                    attributes.put(ATTRIBUTE_BANNER_ID, bannerID);
                    attributes.put(ATTRIBUTE_BANNER_NAME, bannerName);
                } catch (Exception e) {
                }
            } else if (item instanceof ContentPage) {

                // When item is a ContentPage, pageData and pageInfo's attributes must be
                // non-null. Once a content type is set, pageData must also hold at least one
                // entry, because the first entry supplies the content name.
                String partners = "";

                ContentPage contentPage = (ContentPage) item;

                PageInfo pageInfo = contentPage.getPageInfo();

                List<PageData> pageData = contentPage.getPageData();

                // Sections are gathered first and joined into one string after the content-type
                // step below.
                List<Section> pageSection = new ArrayList<>();

                // Keeps only panes whose type is section, in any case; each pane's type must be
                // non-null.
                for (int i = 0, size = pageData.size(); i < size; i++) {
                    PageData pageData1 = pageData.get(i);
                    if (pageData1.getPaneType().equalsIgnoreCase("section")) {
                        pageSection.add(pageData1.getSection());
                    }
                }
                String contentType = pageInfo.getAttributes().getContentType();

                if (contentType != null) {

                    attributes.put(ATTRIBUTE_CONTENT_TYPE, contentType);

                    // Only the first page entry supplies the content name, and it falls back to
                    // Not_Available when that entry has no content or title.
                    String contentName = pageData.get(0).getContent() != null && pageData.get(0).getContent().getTitle() != null ?
                            pageData.get(0).getContent().getTitle() : NOT_AVAILABLE;


                    // Unlike the Card branch, this per-type key is written on any screen type, not
                    // only PLAYER and DETAILS.
                    if (contentType.equalsIgnoreCase("live")) {
                        attributes.put(ATTRIBUTE_LIVE_TV, contentName);

                    } else if (contentType.equalsIgnoreCase("epg")) {
                        attributes.put(ATTRIBUTE_CATCHUP, contentName);

                    } else if (contentType.equalsIgnoreCase("movie")) {
                        attributes.put(ATTRIBUTE_MOVIES, contentName);

                    } else if (contentType.equalsIgnoreCase("grouplist")) {
                        attributes.put(ATTRIBUTE_TV_SHOW, contentName);

                    } else if (contentType.equalsIgnoreCase("video")) {
                        attributes.put(ATTRIBUTE_VIDEOS, contentName);

                    }
                }

                // Each section needs non-null section info. Example trace: sections named A and B
                // build A,B, and the trailing comma is then cut, giving A,B. With no sections the
                // string stays empty and no Recommendations key is added.
                for (int i = 0, size = pageSection.size(); i < size; i++) {
                    Section section = pageSection.get(i);
                    partners = partners + section.getSectionInfo().getName() + ",";

                }


                if (partners.endsWith(",")) {
                    partners = partners.substring(0, partners.length() - 1);
                }

                if (partners != null && partners.trim().length() > 0) {
                    attributes.put(ATTRIBUTE_RECOMMENDATIONS, partners);
                }
            }else if(item instanceof HeaderItemWithControls){

                // Section headers contribute only their name, under Section_name.
                HeaderItemWithControls headerItemWithControls=(HeaderItemWithControls)item;

                attributes.put(ATTRIBUTE_SECTION_NAME,headerItemWithControls.getName());



            }

        }

        // Source is added only when it is non-blank, so in the merging overload of
        // trackAnalyticsEvent a caller's own Source key survives when this argument is blank.
        if (source != null && source.trim().length() > 0) {
            attributes.put(ATTRIBUTE_SOURCE, source);
        }

        // Language is left out for a null type and for SEARCH, SIGNIN, SIGNUP and HAMBURGER.
        // Everywhere else a blank preference falls back to ENG.
        if (type != null &&
                type != ScreenType.SEARCH &&
                type != ScreenType.SIGNIN && type != ScreenType.SIGNUP
                && type != ScreenType.HAMBURGER) {

            attributes.put(ATTRIBUTE_LANGUAGE,language != null && language.trim().length() > 0 ? language : "ENG");
        }

        return attributes;

    }

    /**
     * Stores every flag and the context, then fetches handles only for enabled SDKs: Firebase,
     * CleverTap and AppsFlyer come from AnalyticsV2, and a new Facebook logger is built from the
     * given context. Within init the Localytics and MoEngage flags are only stored. A second call
     * replaces the flags but keeps any handle from an earlier call whose flag is now off, because
     * nothing is set back to null.
     */
    public void init(Context context,boolean enable_firebase,boolean enable_locatlytics,boolean enable_clevertap,
                     boolean enable_Appsflyer,boolean enable_moengage,boolean enable_metaSDK,boolean enable_branchio) {
        this.mEnableLocalytics = enable_locatlytics;
        this.mEnableFireBaseAnalytics = enable_firebase;
        this.mEnableCleverTap=enable_clevertap;
        this.mEnableAppsFlyer=enable_Appsflyer;
        this.mEnableMetaSDK=enable_metaSDK;
        this.mEnableBranchIOSDK=enable_branchio;
        this.mEnableMoEngageAnalytics = enable_moengage;

        this.mContext = context;


        if(this.mEnableFireBaseAnalytics) {
            mFirebaseAnalytics = AnalyticsV2.getInstance().getFireBaseInstance();
        }
        if(this.mEnableCleverTap) {
            mCleverTapInstance = AnalyticsV2.getInstance().getCleverTapInstance();
        }
        // Device network reporting is turned on whenever a CleverTap handle exists, including one
        // kept from an earlier init call while the flag is now off.
        if (mCleverTapInstance != null) {
            CustomLog.e("TAG", "Analyitcs V2#onCreate#if");
            mCleverTapInstance.enableDeviceNetworkInfoReporting(true);
        } else {
            CustomLog.e("TAG", "Analyitcs V2#onCreate#else");
        }

        if(this.mEnableMetaSDK) {
            // A new logger is created on each call with the flag on, bound to the context passed
            // in.
            mAppEventsLogger = AppEventsLogger.newLogger(context);
        }

        if(this.mEnableAppsFlyer) {
            mAppsFlyerLib = AnalyticsV2.getInstance().getAppsflyerInstance();
        }


    }

    public void resetUserId() {

    }

    public void sendIdToAppsflyer(Long id){
        HashMap<String, Object> appsflyerId = new HashMap<>();
        appsflyerId.put("ott_sms_id",id);
    }

    /**
     * Builds the shared attributes for the content on this screen and passes them to
     * trackEvent(String, Map) under the given event name.
     */
    public void trackAnalyticsEvent(ScreenType type, String basicAnalytics, Object content,
                                    Object extra, String event, String source) {

        trackEvent(event, getAttributes(type, content, source));

    }

    /**
     * Merges the shared attributes into the caller's map in place, so the caller sees the added
     * keys afterwards, and generated values replace caller values under the same key. Example: a
     * caller map holding Platform=X ends with Platform=Android, while its Source survives if
     * source is blank. A null map is replaced by a fresh map from getAttributes.
     */
    public void trackAnalyticsEvent(ScreenType type, String basicAnalytics, Object content,
                                    Object extra, String event, String source, Map<String, String> attributes) {
        if (attributes != null) {
            attributes.putAll(getAttributes(type, content, source));

            CustomLog.e(TAG,"Event name : " + event + " Attributes " + attributes);

        }
        if (attributes == null) {
            attributes = getAttributes(type, content, source);
        }

        trackEvent(event, attributes);
    }

    /**
     * Pushes a CleverTap profile update for the stored logged-in user, with the given name under
     * both Name and profile_name. Nothing is pushed when no user is logged in or when any
     * exception occurs. It uses CleverTap's default instance for the context, not the handle from
     * init, so the CleverTap flag does not affect it.
     */
    public void pushProfileToCleverTap(Context context, String profilename) {
        try {
            PreferenceManager pref =ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
            User loggedUser = pref.getLoggedUser();

            if (loggedUser != null) {
                HashMap<String, Object> profileUpdate = new HashMap();
                profileUpdate.put("Name", profilename);
                profileUpdate.put("profile_name", profilename);
                profileUpdate.put("user_name", loggedUser.getName());
                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(context.getApplicationContext());

                if (clevertapDefaultInstance != null) {
                    clevertapDefaultInstance.pushProfile(profileUpdate);
                }
            }

        } catch (Exception e) {
        }

    }

    /**
     * Builds the full CleverTap profile for the logged-in user and sends it with onUserLogin. With
     * profiles supported, the name comes from the selected profile or the master profile;
     * otherwise it is always the account name. Any exception, for example from a null phone
     * number, drops the whole update silently because the catch is empty.
     */
    public void updateProfileToCleverTap(Context context,String profilename) {
        try {
            PreferenceManager pref =ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
            User loggedUser = pref.getLoggedUser();
            if (loggedUser != null) {
                HashMap<String, Object> profileUpdate = new HashMap<String, Object>();

                String defaultProfileName=loggedUser.getName();
                // Profile id used for the default path when no master profile is found.
                String defaultProfileId="1";
                String selectedProfileId= AnalyticsManager.getInstance().getSelectedProfileId();

                if (Constants.IS_USER_PROFILES_SUPPORTED) {

                    boolean isDefaultProfile= false;
                    // The default path runs when either the selected profile id or the given name
                    // is blank. On that path a non-blank given name is discarded in favour of a
                    // name resolved from the account's profiles.
                    if( (selectedProfileId==null || selectedProfileId.trim().length() <=0) || (profilename==null || profilename.trim().length() ==0)) {
                        profilename=defaultProfileName;
                        isDefaultProfile= true;
                    }

                    // Example trace: with selected id 7, a blank given name, and a list holding
                    // profile 7 named P, the loop stops at P. With no selected id and a master
                    // profile of id 3 named M, the name becomes M and the default id becomes 3. An
                    // empty or missing list leaves the account name.
                    if (isDefaultProfile && loggedUser.getProfileParentalDetails()!=null && loggedUser.getProfileParentalDetails().size()>0) {
                        List<User.ProfileParentalDetails> profileParentalDetails= loggedUser.getProfileParentalDetails();

                        for(int i=0;i<profileParentalDetails.size();i++) { // the selected id is checked against all existing profile ids



                            // The selected id and each profile id are compared as strings,
                            // ignoring case; the match branch can run only when the given name was
                            // blank, since otherwise this path is not taken.
                            if(selectedProfileId!=null && selectedProfileId.trim().length()>0 &&
                                    selectedProfileId.equalsIgnoreCase(String.valueOf(profileParentalDetails.get(i).getProfileId()))) {
                                //Update Selected Profile Name
                                defaultProfileName=profileParentalDetails.get(i).getName();
                                break;

                            }else if(profileParentalDetails.get(i).getMasterProfile() !=null && profileParentalDetails.get(i).getMasterProfile()){
                                //Update Master Profile Name
                                defaultProfileName=profileParentalDetails.get(i).getName();
                                defaultProfileId=profileParentalDetails.get(i).getProfileId().toString();


                            }
                        }

                        // The last master profile seen before any match wins. A master listed
                        // before the selected profile still sets the default id, but the matched
                        // profile's name replaces its name.
                        profilename= defaultProfileName;
                    }

                    // A blank selected id becomes the master profile id, or 1 when no master was
                    // found, and is reported under ATTRIBUTE_PROFILE_ID below. Without profile
                    // support the id stays as AnalyticsManager returned it.
                    if(selectedProfileId==null || selectedProfileId.trim().length() <1) {
                        selectedProfileId=defaultProfileId;
                    }
                } else {
                    profilename=defaultProfileName;
                }
                profileUpdate.put("Name", profilename);
                profileUpdate.put("profile_name", profilename);
                profileUpdate.put("user_name", loggedUser.getName());
                profileUpdate.put("Identity", loggedUser.getUserId());

                // Normalises the phone number: dashes are removed, then a plus sign is added if it
                // is missing. Example: 12-345 becomes 12345 and then +12345, and a blank number
                // stays blank.
                String mobileNumber=loggedUser.getPhoneNumber();
                if(loggedUser.getPhoneNumber().trim().length()>0 && loggedUser.getPhoneNumber().trim().contains("-")) {
                    mobileNumber=mobileNumber.replace("-", "");
                }
                if(mobileNumber.trim().length()>0 && !mobileNumber.startsWith("+")) {
                    mobileNumber="+" +mobileNumber;
                }
                profileUpdate.put("Phone", mobileNumber);
                profileUpdate.put("mobile_number", mobileNumber);
                // Tz holds the long display name of the device default time zone, in the default
                // locale.
                profileUpdate.put("Tz", TimeZone.getDefault().getDisplayName());
                profileUpdate.put("MSG-push", true);

                // getUserLoginType is called twice with the same arguments; an empty result is
                // reported as NA.
                profileUpdate.put("user_type", AnalyticsManager.getInstance().getUserLoginType(AnalyticsManager.getInstance().getUserCategory(),AnalyticsManager.getInstance().getUserStatus()).isEmpty()?
                        "NA": AnalyticsManager.getInstance().getUserLoginType(AnalyticsManager.getInstance().getUserCategory(),AnalyticsManager.getInstance().getUserStatus()));

                // The user id falls back to NA only when its text form is blank.
                profileUpdate.put(AnalyticsConstants.ATTRIBUTE_USER_ID,loggedUser.getUserId().toString().trim().isEmpty()?"NA":loggedUser.getUserId().toString());
                profileUpdate.put(AnalyticsConstants.ATTRIBUTE_PROFILE_ID,selectedProfileId==null || selectedProfileId.trim().isEmpty()?"NA":selectedProfileId);

                profileUpdate.put("gender_",loggedUser.getGender()!=null && !loggedUser.getGender().isEmpty()?loggedUser.getGender():"NA");
                // Date of birth is epoch milliseconds formatted by convertLongTimeFormatToString,
                // or NA when absent.
                profileUpdate.put(AnalyticsConstants.ANALYTICS_date_of_birth,loggedUser.getDob() != null ? convertLongTimeFormatToString(loggedUser.getDob()) : "NA");

                // Only the first package feeds the plan fields. Remaining validity comes from
                // DownloadUtils.daysUntil on the expiry date, and both dates use
                // DownloadUtils.getEpochDateFormat. With no packages all four fields become NA.
                if(loggedUser.getPackages()!=null && !loggedUser.getPackages().isEmpty()){
                    User.UserPackage userPackage=loggedUser.getPackages().get(0);

                    profileUpdate.put("validity_remaining",userPackage.getExpiryDate()!=null?DownloadUtils.daysUntil(userPackage.getExpiryDate()):"NA");
                    profileUpdate.put("plan_name",userPackage.getName() !=null && !userPackage.getName().trim().isEmpty()?userPackage.getName():"NA");
                    profileUpdate.put("plan_start_date",userPackage.getEffectiveFrom()!=null?DownloadUtils.getEpochDateFormat(userPackage.getEffectiveFrom()):"NA");
                    profileUpdate.put("plan_end_date",userPackage.getExpiryDate()!=null?DownloadUtils.getEpochDateFormat(userPackage.getExpiryDate()):"NA");

                }else{
                    profileUpdate.put("validity_remaining","NA");
                    profileUpdate.put("plan_name","NA");
                    profileUpdate.put("plan_start_date","NA");
                    profileUpdate.put("plan_end_date","NA");
                }

                profileUpdate.put("platform",AnalyticsManager.getInstance().getDeviceType());

                // AR and subscription status fall back to -1, not NA as most other fields do.
                profileUpdate.put("ar_status",AnalyticsManager.getInstance().getUserARStatus()!=null? AnalyticsManager.getInstance().getUserARStatus():"-1");
                profileUpdate.put("subscription_status",AnalyticsManager.getInstance().getUserSubscriptionStatus()!=null? AnalyticsManager.getInstance().getUserSubscriptionStatus():"-1");

                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(context.getApplicationContext());

                if (clevertapDefaultInstance != null) {
                    clevertapDefaultInstance.onUserLogin(profileUpdate);
                }
                CustomLog.e("profileIdentityDetails","profile details :" + profileUpdate.toString());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets the Firebase user id to userName only when a handle exists and the map is non-empty.
     * The loop then writes each pair with a non-blank key and value to the log; a null value
     * throws from toString before the blank check is reached.
     */
    public void updateProfileToFirebase(HashMap<String, Object> userAttributes,String userName) {

        if (mFirebaseAnalytics != null) {

            if (userAttributes != null && userAttributes.size() > 0) {
                String key = "";
                String value = "";

                mFirebaseAnalytics.setUserId(userName);

                for (Map.Entry entry : userAttributes.entrySet()) {
                    key = (String) entry.getKey();

                    value = entry.getValue().toString();

                    if (key != null && key.trim().length() > 0
                            && value != null && value.trim().length() > 0) {
                        CustomLog.e("firebaseUserPropertyKeyValue","key: " + key + " value: " + value);
                    }
                }
            }
        }
    }

    public void updateProfileToLogOut(Context context) {

    }


    /**
     * Does nothing for a blank name or when CleverTap is disabled. Otherwise the caller's map is
     * extended in place with super properties and plan data from AnalyticsManager, which replace
     * caller values under the same key, and the event is pushed with that map. A null map sends
     * the bare event name, and so does a map that is still empty after the merge.
     */
    public void trackEventForCleverTap(String screenName, Map<String, Object> attributes) {
        if (screenName != null && screenName.length() >= 1) {
            if (!mEnableCleverTap)
                return;
            if(attributes!=null ){

                attributes.putAll(AnalyticsManager.getInstance().generateSuperProperties(null));
                attributes.putAll(AnalyticsManager.getInstance().generatePlansDataMap(true));
            }
            if (attributes != null && attributes.size() > 0) {

                mCleverTapInstance.pushEvent(screenName, attributes);
            } else {
                mCleverTapInstance.pushEvent(screenName);
            }
            CustomLog.d("testtt", "clever tap: " + screenName + " : " + attributes);

        }
    }

    /**
     * Only writes the name and attributes to the log, and only when CleverTap is enabled.
     */
    public void trackEventForAaha(String eventName, Map<String, Object> attributes) {
        if (eventName != null && eventName.length() >= 1 && mEnableCleverTap) {
            CustomLog.d("testtt", "clever tap: " + eventName + " : " + attributes);
        }
    }

    /**
     * Returns without work for a null or empty name. Otherwise it fills the given map, or a new
     * one, with content language, display language, platform, app version, device type,
     * manufacturer and model, replacing caller values under those keys. For events other than app
     * launch and onboarding, the logged-in user's email and phone are added.
     */
    public void trackEventForAahaBranchIO(String eventName, Map<String, Object> attributes) {
        if (eventName != null && !eventName.isEmpty()) {
            if (attributes == null) {
                attributes = new HashMap<>();
            }

            // getContentLanguage resolves stored language codes to titles, so this value can be
            // Unselected or a comma list.
            attributes.put(AnalyticsConstants.BR_PROPERTY_CONTENT_LANGUAGE, getContentLanguage());
            attributes.put(AnalyticsConstants.BR_PROPERTY_DISPLAY_LANGUAGE, "English");
            attributes.put(AnalyticsConstants.BR_PROPERTY_PLATFORM, AnalyticsConstants.DEVICE_PLATFORM);
            attributes.put(AnalyticsConstants.BR_PROPERTY_APP_VERSION, AppInfoUtils.getAppVersion(OTTApplication.getContext()));
            attributes.put(AnalyticsConstants.BR_PROPERTY_DEVICE_ID, Device.MOBILE.getValue());
            attributes.put(AnalyticsConstants.BR_PROPERTY_DEVICE_MANUFACTURER, Build.MANUFACTURER);
            attributes.put(AnalyticsConstants.BR_PROPERTY_DEVICE_MODEL, Build.MODEL);

            // Registration type is written for email first and then for phone, so a user with both
            // ends up with Mobile. An empty user-type value is written for every logged-in user.
            if (!eventName.equalsIgnoreCase(AnalyticsConstants.BR_EVENT_APP_LAUNCHED) && !eventName.equalsIgnoreCase(AnalyticsConstants.BR_EVENT_APP_ONBOARDING)) {
                PreferenceManager pref = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
                User user = pref.getLoggedUser();
                if (user != null) {
                    if (!TextUtils.isEmpty(user.getEmail())) {
                        attributes.put(AnalyticsConstants.BR_PROPERTY_EMAIL, user.getEmail());
                        attributes.put(AnalyticsConstants.BR_PROPERTY_REGISTRATION_TYPE, "Email");

                    }
                    if (!TextUtils.isEmpty(user.getPhoneNumber())) {
                        attributes.put(AnalyticsConstants.BR_PROPERTY_MOBILE, user.getPhoneNumber());
                        attributes.put(AnalyticsConstants.BR_PROPERTY_REGISTRATION_TYPE, "Mobile");

                    }
                    attributes.put(AnalyticsConstants.BR_PROPERTY_USER_TYPE, "");
                }
            }
            String key = "";
            String value = "";

            // The Branch event is built and filled only when Branch is enabled. Each value is
            // converted with toString, so every entry needs a non-null value.
            if (mEnableBranchIOSDK) {
                BranchEvent branchEvent = new BranchEvent(eventName);
                if (!attributes.isEmpty()) {
                    CustomLog.e("==Branch_Event==", eventName + " : " + attributes);

                    for (Map.Entry entry : attributes.entrySet()) {
                        key = (String) entry.getKey();
                        value = entry.getValue().toString();
                        // Keys containing spaces have every space turned into an underscore, so a
                        // key written as a b becomes a_b.
                        if (key.contains(" ")) {
                            key = key.trim().replace(" ", "_");
                        }
                        branchEvent.addCustomDataProperty(key, value);

                    }
                }

            }

        }
    }

    /**
     * Builds a map with timestamp, country code, city and user id, and, when Firebase is enabled
     * and a handle exists, a Bundle with the same values. A NullPointerException while filling the
     * map is caught, leaving whatever keys were set before it.
     */
    public void trackEvent(String screenName) {
        if (screenName != null && screenName.length() >= 1) {
            HashMap<String, String> attributes = new HashMap<>();
            PreferenceManager pref = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
            try {
                attributes.put(ATTRIBUTE_TIMESTAMP, getTimeStamp());

                // Country here is the country code, unlike getAttributes, which stores getCountry
                // under the same key.
                if(pref!=null && pref.getIpInfo()!=null) {
                    attributes.put(ATTRIBUTE_COUNTRY, pref.getIpInfo().getCountryCode());
                    attributes.put(ATTRIBUTE_CITY, pref.getIpInfo().getCity());
                }else {
                    attributes.put(ATTRIBUTE_COUNTRY, ATTRIBUTE_VALUE_DEFAULT);
                    attributes.put(ATTRIBUTE_CITY, ATTRIBUTE_VALUE_DEFAULT);

                }

                if(pref!=null && pref.getLoggedUser()!=null) {
                    attributes.put(ATTRIBUTE_USER_ID, "" + pref.getLoggedUser().getUserId());
                }

            } catch (NullPointerException e) {
            }

            CustomLog.e(TAG, screenName);


            if (mEnableFireBaseAnalytics && mFirebaseAnalytics != null) {
                Bundle params = new Bundle();

                params.putString(ATTRIBUTE_TIMESTAMP, getTimeStamp());

                if(pref!=null && pref.getIpInfo()!=null) {

                    CustomLog.e(TAG, "#Country" + " :  " + pref.getIpInfo().getCountryCode());
                    CustomLog.e(TAG, "#CITY" + " :  " + pref.getIpInfo().getCity());

                    params.putString(ATTRIBUTE_COUNTRY, pref.getIpInfo().getCountryCode());
                    params.putString(ATTRIBUTE_CITY, pref.getIpInfo().getCity());
                }else {
                    params.putString(ATTRIBUTE_COUNTRY, ATTRIBUTE_VALUE_DEFAULT);
                    params.putString(ATTRIBUTE_CITY, ATTRIBUTE_VALUE_DEFAULT);

                }
                if(pref!=null && pref.getLoggedUser()!=null) {
                    CustomLog.e(TAG, "#USERID" + " :  " + pref.getLoggedUser().getUserId());

                    params.putString(ATTRIBUTE_USER_ID, "" + pref.getLoggedUser().getUserId());
                }

            }
        }
    }

    /**
     * Copies the attributes into a Bundle when Firebase is enabled and a handle exists, turning
     * spaces in keys into underscores. Timestamp, Country, City and User_ID are written after the
     * copy, so they replace caller values under the same key; for example, the Country from
     * getAttributes is replaced by the stored country code, or by Not_Available.
     */
    public void trackEvent(String screenName, Map<String, String> attributes) {
        if (screenName != null && screenName.length() >= 1) {

            CustomLog.e(TAG, screenName);

            CustomLog.e(TAG, "" + screenName + " attributes " + attributes);

            if (mEnableFireBaseAnalytics && mFirebaseAnalytics != null) {
                Bundle params = new Bundle();

                String key = "";
                String value = "";
                if (attributes != null && attributes.size() > 0) {
                    for (Iterator<Map.Entry<String, String>> it = attributes.entrySet().iterator(); it.hasNext(); ) {
                        Map.Entry<String, String> pairs = it.next();
                        key = pairs.getKey();
                        value = pairs.getValue();
                        if (key.contains(" ")) {
                            key = key.trim().replace(" ", "_");
                        }
                        if (key != null && key.trim().length() > 0) {
                            params.putString(key, value);
                        }
                    }
                }

                // Written after the copy, so a timestamp already in the attributes is replaced by
                // a freshly computed day part.
                params.putString(ATTRIBUTE_TIMESTAMP, getTimeStamp());


                PreferenceManager pref = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
                if(pref!=null && pref.getIpInfo()!=null) {

                    CustomLog.e(TAG, "#Country" + " :  " + pref.getIpInfo().getCountryCode());
                    CustomLog.e(TAG, "#CITY" + " :  " + pref.getIpInfo().getCity());

                    params.putString(ATTRIBUTE_COUNTRY, pref.getIpInfo().getCountryCode());
                    params.putString(ATTRIBUTE_CITY, pref.getIpInfo().getCity());
                }else {
                    CustomLog.e(TAG, "#Country" + " :  " + ATTRIBUTE_VALUE_DEFAULT);
                    CustomLog.e(TAG, "#CITY" + " :  " + ATTRIBUTE_VALUE_DEFAULT);

                    params.putString(ATTRIBUTE_COUNTRY, ATTRIBUTE_VALUE_DEFAULT);
                    params.putString(ATTRIBUTE_CITY, ATTRIBUTE_VALUE_DEFAULT);

                }

                if(pref!=null && pref.getLoggedUser()!=null) {
                    CustomLog.e(TAG, "#USERID" + " :  " + pref.getLoggedUser().getUserId());

                    params.putString(ATTRIBUTE_USER_ID, "" + pref.getLoggedUser().getUserId());
                }

            }
        }
    }

    /**
     * Merges the generic user map from AnalyticsManager into the caller's map in place, then
     * copies each entry into a Bundle as a string, turning spaces in keys into underscores and
     * leaving out mobile_number. A null map skips both steps, and a null value throws from
     * toString.
     */
    public void trackEventForFirebase(String screenName, Map<String, Object> attributes) {

        if (screenName != null && screenName.length() >= 1) {
            Bundle params = new Bundle();

            String key = "";
            String value = "";

            if (attributes != null) {
                attributes.putAll(AnalyticsManager.getInstance()
                        .generateGenericUserMap(null));
            }
            if (attributes != null && attributes.size() > 0) {
                for (Map.Entry entry : attributes.entrySet()) {
                    key = (String) entry.getKey();

                    value = entry.getValue().toString();

                    if (key.contains(" ")) {
                        key = key.trim().replace(" ", "_");
                    }
                    // The exclusion is checked after the underscore step, so a key written as
                    // mobile number is also left out.
                    if (key != null && key.trim().length() > 0 && !key.equalsIgnoreCase("mobile_number")) {
                        params.putString(key, value);
                    }
                }
            }

        }
    }

    /**
     * Runs the same steps as trackEventForFirebase but takes a HashMap; the caller's map is
     * changed in place in the same way.
     */
    public void trackEventForFirebaseswag(String screenName, HashMap<String, Object> attributes) {

        if (screenName != null && screenName.length() >= 1) {
            Bundle params = new Bundle();

            String key = "";
            String value = "";

            if (attributes != null) {
                attributes.putAll(AnalyticsManager.getInstance()
                        .generateGenericUserMap(null));
            }
            if (attributes != null && attributes.size() > 0) {
                for (Map.Entry entry : attributes.entrySet()) {
                    key = (String) entry.getKey();

                    value = entry.getValue().toString();

                    if (key.contains(" ")) {
                        key = key.trim().replace(" ", "_");
                    }
                    if (key != null && key.trim().length() > 0 && !key.equalsIgnoreCase("mobile_number")) { // phone number is left out of the params
                        params.putString(key, value);
                    }
                }
            }

        }
    }

    /**
     * Runs the same merge and conversion as trackEventForFirebase, including the in-place change
     * to the caller's map and the mobile_number exclusion.
     */
    public void trackEventForMetaSDK(String eventName, Map<String, Object> attributes) {

        if (eventName != null && eventName.length() >= 1) {
            Bundle params = new Bundle();

            String key = "";
            String value = "";

            if (attributes != null) {
                attributes.putAll(AnalyticsManager.getInstance()
                        .generateGenericUserMap(null));
            }
            if (attributes != null && attributes.size() > 0) {
                for (Map.Entry entry : attributes.entrySet()) {
                    key = (String) entry.getKey();

                    value = entry.getValue().toString();

                    if (key.contains(" ")) {
                        key = key.trim().replace(" ", "_");
                    }
                    if (key != null && key.trim().length() > 0 && !key.equalsIgnoreCase("mobile_number")) { // phone number is left out of the params
                        params.putString(key, value);
                    }
                }
            }

        }
    }

    public void trackEventForAppsflyerAndBranchIO(String eventName, Map<String, String> attributes) {

    }

    public void trackBranchIOEvent(Context context,String eventName, Map<String, Object> attributes) {

    }

    /**
     * Maps an app event name to a Branch standard event name, or returns it unchanged. Names
     * containing _page_content collapse to the view-item event. Names containing Sign_in_Clicks
     * become signin_initiated, which matches no case and so is returned as is. Example:
     * Home_page_content gives the view-item name, and Player_Page gives the initiate-stream name.
     * The argument must be non-null.
     */
    public String standartEvents(String event){
        String events = "";

        if(event.contains("_page_content")){
            event = "_page_content";
        }
        if(event.contains("Sign_in_Clicks")){
            event = EVENT_SIGN_IN_INITIATED;
        }

        // String switch cases are case-sensitive, so search_query in lower case falls to the
        // default and is returned unchanged.
        switch (event) {
            case "Search_Query":
                events = BRANCH_STANDARD_EVENT.SEARCH.getName();
                break;
            case "Player_Page":
                events = BRANCH_STANDARD_EVENT.INITIATE_STREAM.getName();
                break;
            case "video_complete":
                events = BRANCH_STANDARD_EVENT.COMPLETE_STREAM.getName();
                break;
            case "first_time_register":
                events = BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION.getName();
                break;
            case "_page_content":
                events = BRANCH_STANDARD_EVENT.VIEW_ITEM.getName();
                break;
            case "Sign_in_Success":
                events = BRANCH_STANDARD_EVENT.LOGIN.getName();
                break;
            default:
                events = event;
                break;
        }

        CustomLog.e("eventDataCrossCheck","\n event name :"+events);
        return events;
    }

    /**
     * Turns the stored preferred-language codes into titles via getLanguageFullName. A comma list
     * a,b whose titles are A and B gives A,B, and a blank preference gives Unselected. An
     * unmatched code yields an empty title: at the start of the list it is dropped, because the
     * next title replaces the empty result; after that it leaves a trailing or doubled comma, and
     * a list of only unmatched codes gives an empty string.
     */
    public String getContentLanguage() {
        String lang="Unselected";
        PreferenceManager pref =ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
        String language =pref.getPreferedMultiLanguages();

        if(!TextUtils.isEmpty(language)) {
            if(language.contains(",")){
                String[] langArray = language.split(",");
                lang = "";
                for (int i=0;i<langArray.length;i++){
                    String lang1 = langArray[i];
                    if(!TextUtils.isEmpty(lang)) {
                        lang = lang+ ","+ getLanguageFullName(lang1);
                    }else {
                        lang = getLanguageFullName(lang1);
                    }
                }
            }else {
                lang=getLanguageFullName(language);
            }
        }else{
            lang="Unselected";
        }
        return lang;

    }

    /**
     * Parses the content-language JSON from the app config with Gson on every call and returns the
     * title of the item whose code equals the id, ignoring case and surrounding spaces. There is
     * no break, so with duplicate codes the last match wins. No match, a blank id or missing
     * config data all give an empty string.
     */
    public String getLanguageFullName(String languageId) {

        ContentLanguageData languageData = new Gson().fromJson(ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext()).getContentLanguageData(), ContentLanguageData.class);
        List<ContentLanguageData.ContentLanguageItem> items = languageData!=null ? languageData.getItems() : null;

        String language = "";
        if (items != null) {
            if (!TextUtils.isEmpty(languageId)) {
                for (ContentLanguageData.ContentLanguageItem item : items) {
                    if (item.getCode() != null && item.getCode().trim().toLowerCase().equalsIgnoreCase(languageId.trim().toLowerCase())) {
                        language = item.getTitle();
                    }
                }
            }
        }
        return language;

    }

    /**
     * Formats epoch milliseconds as day/month/year with 24-hour time in the device default time
     * zone. A new SimpleDateFormat is made on each call because that class keeps mutable state
     * between uses.
     */
    String convertLongTimeFormatToString(long time){

        SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Date dt1 = new Date(time);
        return format1.format(dt1);
    }

}
