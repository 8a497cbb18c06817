/*
 * Builds analytics attributes from the saved user, IP location, local hour and the item on screen,
 * and sends events to Firebase, CleverTap, Branch and a mail event service. One shared instance
 * from getInstance keeps per-provider flags and handles, which initialize sets, so the flag-gated
 * sends do nothing until initialize has run. Screen events pass through logEvent or
 * logEventWithAttributes to buildEventAttributes and then buildFirebaseBundle. Named events go
 * through logEventToProviders, which adds helper attributes. setCleverTapProfile builds a
 * CleverTap login profile and copies a trimmed version into Firebase user properties, and language
 * codes become names through a config parsed with Gson.
 */
package analytics2;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.onboarding.ItemGroup;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppInfoUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.widget.HeaderItemWithControls;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.Banner;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.PageInfo;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.User;
import io.branch.referral.util.BranchEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalyticsTracker {

    private static final String TAG = "c";
    /**
     * Provider handles filled by initialize, and only for the providers enabled there. Methods
     * that use them depend on initialize having run with the matching flag.
     */
    private FirebaseAnalytics firebaseAnalytics;
    private AppEventsLogger appEventsLogger;
    private CleverTapAPI cleverTapApi;
    private AppsFlyerLib appsFlyerLib;

    /**
     * Attribute keys written by buildEventAttributes into its map and by buildFirebaseBundle into
     * the Firebase Bundle. Changing a value here renames the parameter the providers receive.
     */
    private String countryKey = "Country";
    private String cityKey = "City";
    private String userIdKey = "User_ID";
    private String timeStampKey = "TimeStamp";
    private String sourceKey = "Source";
    private String languageKey = "Language";
    private String partnersKey = "Partners";
    private String destinationKey = "Destination";
    private String bannerIdKey = "Banner_ID";
    private String bannerNameKey = "Banner_name";
    private String platformKey = "Platform";
    private String contentTypeKey = "Content_Type";
    private String contentNameKey = "Content_Name";
    private String liveTvKey = "Live_TV";
    private String moviesKey = "Movies";
    private String catchupKey = "Catchup";
    private String tvShowKey = "TV_Show";
    private String videosKey = "Videos";
    private String sectionNameKey = "Section_name";
    private String freeContentKey = "Free_Content";
    private String paidContentKey = "Paid_Content";
    private String payTypeKey = "Pay_Type";
    private String subtitleKey = "Subtitle";
    private String favouritesKey = "Favourites";
    private String watchTrailerKey = "Watch_Trailer";
    private String watchNowKey = "Watch_Now";
    private String buyNowKey = "Buy_Now";
    private String rentKey = "Rent";
    /**
     * Stored as Country and City when the preferences hold no IP info, both in the attribute map
     * and in the Firebase Bundle.
     */
    private String notAvailableText = "Not_Available";

    /**
     * Set by initialize. Each enabled flag gates one provider's sends in the logging methods, so
     * all sends stay off while they are false.
     */
    private Context context = null;
    private boolean sdkEnabled = false;
    private boolean firebaseEnabled = false;
    private boolean cleverTapEnabled = false;
    private boolean appsFlyerEnabled = false;
    private boolean facebookEnabled = false;
    private boolean branchEnabled = false;
    private boolean mailModoEnabled = false;

    /**
     * The single shared tracker, created on the first getInstance call and reused afterwards.
     */
    private static AnalyticsTracker instance;

    /**
     * Placeholder put into the attributes when the user, content type, title, partner name or pay
     * type is missing.
     */
    public static String notAvailableValue = "Not_Available";

    /**
     * Screen names, event names, attribute keys and values that callers pass into the logging
     * methods as constants.
     */
    public static String homeScreenName = "Home_Page";
    public static String homePageValue = "Home_Page";
    public static String guidePageName = "Guide_Page";
    public static String catchupPageName = "Catchup_Page";
    public static String playerPageName = "Player_Page";

    public static String favouritesScreenName = "Favourites_Page";

    public static String liveEventsScreenName = "LiveEvents_Page";

    public static String afterDarkScreenName = "AfterDark_Page";
    public static String hamburgerScreenName = "Hamburger_Page";

    public static String signUpInitiatedEvent = "signup_initiated";
    public static String onboardingInitiatedEvent = "onboarding_initiated";

    public static String signInEvent = "signin";
    public static String signInGuestEvent = "signin_guest";

    public static String signUpPageAppearedEvent = "signup_page_appeared";

    public static String signInInitiatedEvent = "signin_initiated";

    public static String signInOtpEvent = "signin_OTP";

    public static String signInCompletedEvent = "signin_completed";

    public static String signUpCompletedEvent = "signup_completed";

    public static String loginInitiatedEvent = "Login_initiaited";
    public static String loginCompletedEvent = "Login_completed";
    public static String loginFailedEvent = "Login_failed";

    public static String defaultName = "Default";

    public static String defaultPageName = "Default_Page";
    public static String accountPageName = "Account_Page";
    public static String accountScreenName = "Account_Page";
    public static String settingsScreenName = "Settings_Page";

    public static String hamburgerProfileName = "Hamburger_Profile";
    public static String userProfileName = "User_Profile";
    public static String networkPageName = "Network_Page";
    public static String networkPageSuffix = "_Network_Page";

    public static String favouriteCtaName = "Favourite_CTA";

    public static String detailsPageName = "Details_Page";
    public static String bottomOverlayName = "Bottom_Overlay";
    public static String couponsPageName = "Coupons_Page";
    public static String packagesPageName = "Packages_Page";
    public static String recommendationsPageName = "Recommendations_Page";
    public static String orderSummaryName = "Order_Summary";

    public static String myDownloadsPageName = "My_Downloads_Page";

    /**
     * Both are aliases of detailsPageName, read once when the class initializes, so they carry the
     * same text.
     */
    public static String detailsPageScreen = detailsPageName;
    public static String detailsPageEvent = detailsPageName;

    public static String settingsValue = "Settings";
    public static String dockValue = "Dock";

    public static String signUpClicksEvent = "Sign_up_Clicks";
    public static String signInClicksEvent = "Sign_in_Clicks";

    public static String signInSuccessEvent = "Sign_in_Success";
    public static String signInFailureEvent = "Sign_in_Failure";

    public static String signUpSuccessEvent = "Sign_up_Success";
    public static String signUpFailureEvent = "Sign_up_Failure";

    public static String completeRegistrationEvent = "complete_registration";

    public static String paymentName = "Payment";
    public static String packageNameKey = "Package_Name";
    public static String paymentStatusKey = "Payment_Status";
    public static String paymentValueKey = "Payment_Value";
    public static String paymentGatewayKey = "Payment_Gateway";
    public static String paymentTypeKey = "Payment_Type";
    public static String packageDurationKey = "Package_Duration";
    public static String packageTypeKey = "Package_Type";

    public static String actionName = "action";
    public static String accountFlagName = "account_flag";

    public static String actionsName = "Actions";
    public static String menuNameKey = "Menu_Name";

    public static String pauseValue = "pause";
    public static String playValue = "play";

    public static String forwardValue = "forward";

    public static String rewindValue = "rewind";

    public static String replayValue = "Replay";
    public static String startOverValue = "StartOver";
    public static String goLiveValue = "GoLive";

    public static String bannersName = "Banners";

    public static String viewAllLabel = "View_All>";

    public static String signUpName = "SignUp";

    public static String registrationName = "Registration";
    public static String registrationCompleteEvent = "Registration_Complete";
    public static String registrationSkipEvent = "Registration_Skip";

    public static String signInName = "SignIn";

    public static String subtitlesOnValue = "Subtitles_On";
    public static String subtitlesOffValue = "Subtitles_Off";

    public static String bitRateName = "Bit_Rate";

    public static String playerSpeedName = "Player_Speed";

    public static String playerControlsName = "Player_Controls";

    public static String episodeNameKey = "Episode_Name";

    public static String playerPageValue = "Player_Page";
    public static String guidePageValue = "Guide_Page";
    public static String catchupPageValue = "Catchup_Page";
    public static String settingsPageValue = "Settings_Page";
    public static String searchQueryEvent = "Search_Query";
    public static String searchResultsEvent = "Search_Results";

    public static String watchListPageName = "WatchList_Page";
    public static String purchasedItemsPageName = "PurchasedItems_Page";
    public static String liveEventPurchasedItemsPageName = "LiveEventPurchasedItems_Page";

    public static String favouritesPageName = "Favourites_Page";

    public static String liveEventsPageName = "LiveEvents_Page";

    public static String videoQualityPageName = "VideoQuality_Page";

    public static String playerRecommendationsName = "Player_Recommendations";

    public static String profileAddEvent = "Profile_Add";

    public static String afterDarkPageName = "AfterDark Page";

    public static String successValue = "Success";
    public static String failureValue = "Failure";

    public static String addedValue = "Added";
    public static String removedValue = "Removed";

    public static String searchPageName = "Search_Page";

    public static String reasonName = "Reason";
    public static String queryName = "Query";
    public static String suggestionsName = "Suggestions";

    public static String sourceMenuName = "Source_Menu";

    public static String recommendationsName = "Recommendations";
    public static String recommendationsValue = "Recommendations";
    public static String tvGuideName = "Tvguide";
    public static String EVENT_PAYMENT_INITIATED = "Payment_Initiated";
    /**
     * Events of a card tapped on a grid (logCardClick), with the page as its Source: as
     * GridFragment sends them through AnalyticsUtils (EVENT_FAVOURITES, EVENT_SEARCH_RESULTS,
     * EVENT_PAGE_DETAILS, EVENT_PLAYER_RECOMMENDATIONS).
     */
    public static String favouritesSource = favouriteCtaName, searchSource = searchResultsEvent,
            detailsSource = detailsPageEvent, playerSource = playerRecommendationsName;
    /** Sources of a player opened from the downloads, from the guide, and of the bottom sheet's favourite action. */
    public static String SOURCE_MY_DOWNLOADS = myDownloadsPageName, defaultSource = defaultName, SOURCE_OVERLAY = bottomOverlayName;
    /**
     * The search results' card click event, and the sources of a search (SearchFragment2): the
     * page it was opened from, as AnalyticsUtils' ATTRIBUTE_VALUE_SOURCE_..._PAGE values.
     */
    public static String clickAction = searchResultsEvent, sourceHome = homePageValue, sourceFavorites = favouritesPageName,
            sourceDetails = detailsPageName, sourcePlayer = AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_PLAYER_RECOMMENDATIONS_PAGE;
    /** The bottom sheet's favourite action event (ActionBottomSheetDialogFragment sends AnalyticsUtils.EVENT_FAVOURITES). */
    public static String EVENT_ACTION = favouriteCtaName;

    /**
     * Returns a new map for one event. It always has Platform and TimeStamp, plus Country and City
     * (or Not_Available). User_ID is added unless the user lookup throws. Content keys depend on
     * the item's type, Source is added when sourceLabel is not blank, and Language is added for
     * most screens. Every value put here is a String, which buildFirebaseBundle relies on when it
     * copies them.
     */
    private Map buildEventAttributes(ScreenType screenType, Object item, String sourceLabel){
        Map eventAttributeMap = new HashMap();
        eventAttributeMap.clear();
        // The preference manager is fetched from the current application context on each call, so
        // the user, IP info and languages are read fresh for every event.
        PreferenceManager prefManager = SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext());
        String preferredLanguage=prefManager.getPreferedMultiLanguages();

        eventAttributeMap.put(platformKey, "Android");
        Logger2.logInfo(TAG, "#ATTRIBUTE_PLATFORM :  Android");

        // If reading the logged user throws, the error is swallowed and the map has no User_ID key
        // at all. A user of null gives Not_Available instead.
        try {
            User loggedUser =  prefManager.getLoggedUser();
            String userId = loggedUser != null ? loggedUser.getUserId() + "" : notAvailableValue;
            eventAttributeMap.put(userIdKey, userId);

            Logger2.logInfo(TAG, "#UserID :  " + ((loggedUser != null) ? loggedUser.getUserId() + "" : notAvailableValue));

        } catch (Exception e) {
        }

        // The map gets the country name from getCountry, while buildFirebaseBundle later
        // overwrites the Bundle's Country with getCountryCode.
        if (prefManager.getIpInfo() != null) {

            Logger2.logInfo(TAG, "#Country :  " + prefManager.getIpInfo().getCountryCode());
            Logger2.logInfo(TAG, "#CITY :  " + prefManager.getIpInfo().getCity());

            eventAttributeMap.put(countryKey, prefManager.getIpInfo().getCountry());
            eventAttributeMap.put(cityKey, prefManager.getIpInfo().getCity());
        }else {
            eventAttributeMap.put(countryKey, notAvailableText);
            eventAttributeMap.put(cityKey, notAvailableText);
        }
        // Stores the time-of-day bucket, such as Afternoon, rather than a clock time. See
        // getTimeOfDay.
        eventAttributeMap.put(timeStampKey, getTimeOfDay());
        Logger2.logInfo(TAG, "#ATTRIBUTE_TIMESTAMP :  " + getTimeOfDay());

        if (item != null) {
            if (item instanceof Card) {
                Card contentCard = (Card) item;
                // The content type comes from the metadata's content type value. A card without
                // metadata or without a type gets Not_Available, which matches none of the type
                // branches below.
                String contentType =(contentCard.getMetadata()!=null && contentCard.getMetadata().getContentType()!=null) ?  contentCard.getMetadata().getContentType().getValue() : notAvailableValue;

                String contentName = (contentCard.getDisplay()!=null && contentCard.getDisplay().getTitle()!=null)?contentCard.getDisplay().getTitle():notAvailableValue;
                eventAttributeMap.put(contentTypeKey, contentType);
                eventAttributeMap.put(contentNameKey, contentName);
                if (screenType != null) {

                    // Only the player and details screens add a per-type key holding the title.
                    // For example, a "movie" card titled T gives Movies=T, and an unknown type
                    // adds nothing.
                    if (screenType == ScreenType.PLAYER || screenType == ScreenType.DETAILS) {
                        // Types of zero or one character after trimming are skipped before the
                        // comparisons.
                        if (contentType.trim().length() > 1) {
                            if (contentType.equalsIgnoreCase("live")) {
                                eventAttributeMap.put(liveTvKey, contentName);
                            } else if (contentType.equalsIgnoreCase("epg")) {
                                eventAttributeMap.put(catchupKey, contentName);
                            } else if (contentType.equalsIgnoreCase("movie")) {
                                eventAttributeMap.put(moviesKey, contentName);
                            } else if (contentType.equalsIgnoreCase("grouplist")) {
                                eventAttributeMap.put(tvShowKey, contentName);
                            } else if (contentType.equalsIgnoreCase("video")) {
                                eventAttributeMap.put(videosKey, contentName);
                            }
                        }
                    }
                }
                // Screens other than player and search record the partner and pay type, and then
                // file the title under exactly one of Free_Content or Paid_Content.
                if (contentCard.getMetadata()!=null && screenType != null) {
                    if (screenType != ScreenType.PLAYER && screenType != ScreenType.SEARCH) {

                        eventAttributeMap.put(partnersKey,(contentCard.getMetadata().getPartnerName()!=null)?contentCard.getMetadata().getPartnerName().getValue():notAvailableValue);

                        eventAttributeMap.put(payTypeKey, (contentCard.getMetadata().getPayType()!=null)?contentCard.getMetadata().getPayType().getValue():notAvailableValue);

                        // Only a pay type value of "F" (any case) counts as free. A missing pay
                        // type, or any other value, puts the title under Paid_Content.
                        if(contentCard.getMetadata()!=null && contentCard.getMetadata().getPayType()!=null && contentCard.getMetadata().getPayType().getValue().equalsIgnoreCase("F") ){
                            eventAttributeMap.put(freeContentKey, contentName);
                        }else
                            eventAttributeMap.put(paidContentKey, contentName);
                    }
                }

            } else if (item instanceof Banner) {
                // Any exception while reading the banner is swallowed, which can leave Banner_ID
                // set without Banner_name.
                try {
                    Banner banner = (Banner) item;
                    eventAttributeMap.put(bannerIdKey, String.valueOf(banner.getId()));
                    eventAttributeMap.put(bannerNameKey, banner.getTitle());
                } catch (Exception e) {
                }
            }else if (item instanceof  ContentPage){
                // The page must have non-null page data, page info and attributes, and each data
                // entry needs a pane type, since all of them are dereferenced without checks.
                // Entries whose pane type is "section" (any case) are collected for the
                // Recommendations list.
                ContentPage contentPage = (ContentPage) item;
                PageInfo pageInfo = contentPage.getPageInfo();
                List<PageData> pageInfoList = contentPage.getPageData();
                List<Section> sections = new ArrayList<>();
                int size = pageInfoList.size();
                for ( int i = 0 ; i < size ; i++){
                    if (pageInfoList.get(i).getPaneType().equalsIgnoreCase("section")){
                        sections.add(pageInfoList.get(i).getSection());
                    }
                }

                // On a content page the content type is a plain String from the page attributes.
                // When it is null, no Content_Type or per-type key is added.
                String contentType = pageInfo.getAttributes().getContentType();
                if (contentType != null) {
                    eventAttributeMap.put(contentTypeKey, contentType);

                    // The title is read from the first page data entry, so a non-null content type
                    // requires that list to have at least one entry.
                    String contentName = (pageInfoList.get(0).getContent()!=null && pageInfoList.get(0).getContent().getTitle()!=null)
                            ? pageInfoList.get(0).getContent().getTitle() :notAvailableValue;

                    if (contentType.equalsIgnoreCase("live")) {
                        eventAttributeMap.put(liveTvKey, contentName);
                    } else if (contentType.equalsIgnoreCase("epg")) {
                        eventAttributeMap.put(catchupKey, contentName);
                    } else if (contentType.equalsIgnoreCase("movie")) {
                        eventAttributeMap.put(moviesKey, contentName);
                    } else if (contentType.equalsIgnoreCase("grouplist")) {
                        eventAttributeMap.put(tvShowKey, contentName);
                    } else if (contentType.equalsIgnoreCase("video")) {
                        eventAttributeMap.put(videosKey, contentName);
                    }
                }

                // Joins the section names with commas. For example, sections "A" and "B" give
                // "A,B," and then "A,B" once the trailing comma is cut. Each section needs section
                // info, because its name is read without a check.
                String recommendationNames = "";
                int sectionSize = sections.size();
                for (int i = 0; i < sectionSize; i++) {
                    String sectionName = sections.get(i).getSectionInfo().getName();
                    recommendationNames = recommendationNames + sectionName + ",";
                }
                if (recommendationNames.endsWith(",")) {
                    recommendationNames = recommendationNames.substring(0, (recommendationNames.length() - 1));
                }
                // A page without sections leaves the string empty, so no Recommendations key is
                // added.
                if (recommendationNames != null && recommendationNames.trim().length() > 0) {
                    eventAttributeMap.put(recommendationsName, recommendationNames);
                }

            }else if (item instanceof HeaderItemWithControls) {
                // Header rows with controls contribute only their name, as Section_name.
                HeaderItemWithControls controls = (HeaderItemWithControls) item;
                eventAttributeMap.put(sectionNameKey, controls.getName());
            }
        }

        // The source label is copied as given. A null or all-space label adds no Source key.
        if (sourceLabel != null && sourceLabel.trim().length() > 0) {
            eventAttributeMap.put(sourceKey, sourceLabel);
        }

        if (screenType != null) {
            // Search, sign-in, sign-up and hamburger screens get no Language. Other non-null
            // screens get the saved language string as stored, without the code-to-name lookup of
            // getPreferredLanguagesText, or "ENG" when it is blank.
            if (screenType != ScreenType.SEARCH && screenType != ScreenType.SIGNIN && screenType != ScreenType.SIGNUP && screenType != ScreenType.HAMBURGER) {
                String preferredLanguagesText = (preferredLanguage != null && preferredLanguage.trim().length() > 0) ? preferredLanguage : "ENG";
                eventAttributeMap.put(languageKey, preferredLanguagesText);
            }
        }
        return eventAttributeMap;
    }

    /**
     * Creates the tracker lazily on first use. Later calls return the same object, so its flags
     * and handles are shared by all callers.
     */
    public static AnalyticsTracker getInstance() {

        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    /**
     * Maps the current hour in the device's default time zone to a label. Hours 0–4 give Mid
     * Night, 5–8 Early Morning, 9–12 Morning, 13–16 Afternoon and 17–20 Evening, and 21–23 fall to
     * Night. For example, 14:30 has hour 14, which gives Afternoon.
     */
    private String getTimeOfDay() {
        long timeStamp = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);
        int timeofday = cal.get(Calendar.HOUR_OF_DAY);
        Logger2.logDebug(TAG, "#getTimeStamp#HOUR_OF_DAY" + timeofday);

        if (timeofday >= 0 && timeofday <= 4) {
            return "Mid Night";
        } else if (timeofday > 4 && timeofday <= 8) {
            return "Early Morning";
        } else if (timeofday > 8 && timeofday <= 12) {
            return "Morning";
        } else if (timeofday > 12 && timeofday <= 16) {
            return "Afternoon";
        } else if (timeofday > 16 && timeofday <= 20) {
            return "Evening";
        } else {
            return "Night";
        }
    }

    /**
     * Formats epoch milliseconds as day/month/year with a 24-hour time, in the device's default
     * time zone. For example, 0 on a device set to UTC gives 01/01/1970 00:00:00.
     * setCleverTapProfile uses it for the date of birth.
     */
    String formatTimestamp(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Date date = new Date(timestamp);
        return sdf.format(date);
    }

    /**
     * Turns the saved comma-separated language codes into names through getLanguageName and joins
     * them with commas. Nothing saved gives "Unselected". A code with no match yields an empty
     * name: codes "x,a" with only "a" known give just A's name, while "a,x,b" gives A's name, an
     * empty slot and B's name ("A,,B").
     */
    public String getPreferredLanguagesText() {
        PreferenceManager prefManager = SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext());
        String preferredLanguages = prefManager.getPreferedMultiLanguages();
        String preferredLanguagesText = "Unselected";
        if (!TextUtils.isEmpty(preferredLanguages)) {
            // A single code without a comma skips the split and is looked up directly.
            if (preferredLanguages.contains(",")) {
                String[] preferredLanguagesSplit = preferredLanguages.split(",");
                preferredLanguagesText = "";
                for (int i = 0; i < preferredLanguagesSplit.length; i++) {
                    if (!TextUtils.isEmpty(preferredLanguagesText)) {
                        preferredLanguagesText = preferredLanguagesText + "," + getLanguageName(preferredLanguagesSplit[i]);
                    } else {
                        preferredLanguagesText = getLanguageName(preferredLanguagesSplit[i]);
                    }
                }
            } else {
                preferredLanguagesText = getLanguageName(preferredLanguages);
            }
        }
        return preferredLanguagesText;
    }

    /**
     * Parses the content-language JSON from the configs on every call, then returns the title of
     * the item whose code equals languageCode after trimming, ignoring case. Gson returns null for
     * null data, and in that case, or when the code is empty or nothing matches, the result is "".
     */
    public String getLanguageName(String languageCode) {
        String languageName = "";
        String data = SdkProvider.Companion.initConfigs(OTTApplication.getCurrentContext()).getContentLanguageData();
        Gson gson = new Gson();
        ItemGroup itemGroup = gson.fromJson(data, ItemGroup.class);
        List<ItemGroup.Item> items = null;
        if (itemGroup != null) {
            items = itemGroup.getItems();
        }
        if (items != null && !TextUtils.isEmpty(languageCode)) {
            for (int i = 0; i < items.size(); i++) {
                // The loop has no break, so if two items share a code, the later item's title is
                // returned.
                if (items.get(i).getCode() != null && items.get(i).getCode().trim().toLowerCase().equalsIgnoreCase(languageCode.trim().toLowerCase())) {
                    languageName = items.get(i).getTitle();
                }
            }
        }
        return languageName;
    }

    /**
     * "M" gives male and "F" gives female, in either case. Any other non-empty value gives other,
     * and null or empty gives NA.
     */
    public String getGenderLabel(String gender) {
        String genderText = "NA";
        if (!TextUtils.isEmpty(gender)) {
            if (gender.equalsIgnoreCase("M")) {
                genderText = "male";
            } else if (gender.equalsIgnoreCase("F")) {
                genderText = "female";
            } else {
                genderText = "other";
            }
        }
        return genderText;
    }
    
    /**
     * Stores the provider flags and then fetches handles for the enabled providers. Firebase,
     * CleverTap and AppsFlyer handles come from AnalyticsTracker2's shared instance, while the
     * Facebook logger is created from the given context. Calling it again replaces the flags, but
     * a handle for a provider now disabled keeps its earlier value.
     */
    public void initialize(Context context,boolean firebase,boolean sdk,boolean clevertap,boolean appsflyer,boolean mailModo,boolean facebook, boolean branch) {

        this.sdkEnabled = sdk;
        this.firebaseEnabled = firebase;
        this.cleverTapEnabled = clevertap;
        this.appsFlyerEnabled = appsflyer;
        this.facebookEnabled = facebook;
        this.branchEnabled = branch;
        this.mailModoEnabled = mailModo;
        this.context = context;
        if(firebase) {
            firebaseAnalytics = AnalyticsTracker2.getInstance().getFirebaseAnalytics();
        }
        if(cleverTapEnabled) {
            cleverTapApi = AnalyticsTracker2.getInstance().getCleverTap();
        }
        // This tests the handle, not the flag, so a handle left from an earlier call still gets
        // device network info reporting switched on.
        if (cleverTapApi != null) {
            Logger2.logInfo("TAG", "Analyitcs V2#onCreate#if");
            cleverTapApi.enableDeviceNetworkInfoReporting(true);
        } else {
            Logger2.logInfo("TAG", "Analyitcs V2#onCreate#else");
        }
        if(facebookEnabled) {
            appEventsLogger = AppEventsLogger.newLogger(context);
        }
        if(appsFlyerEnabled) {
            appsFlyerLib = AnalyticsTracker2.getInstance().getAppsFlyer();
        }
    }
    /**
     * Pushes Name, profile_name and user_name to CleverTap's default instance for the logged user.
     * It does not check cleverTapEnabled. Without a logged user it does nothing, and any
     * exception, including one from a null context, is swallowed.
     */
    public void setCleverTapProfileName(Context context, String profileName) {
        try {

            PreferenceManager prefManager = SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext());
            User loggedUser = prefManager.getLoggedUser();

            if (loggedUser != null) {
                HashMap<String, Object> profileIdentityDetails = new HashMap<String, Object>();

                profileIdentityDetails.put("Name", profileName);
                profileIdentityDetails.put("profile_name", profileName);
                profileIdentityDetails.put("user_name", loggedUser.getName());


                CleverTapAPI cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(context.getApplicationContext());
                if (cleverTapDefaultInstance != null) {
                    cleverTapDefaultInstance.pushProfile(profileIdentityDetails);
                }
            }
        } catch (Exception e) {
        }
    }
    public void onLogout() {
    }

    /** Tells the providers that the app session ends (the user left the app). */
    public static void endSession() {
        getInstance().logEventToProviders("Session_End", AnalyticsHelper.getHelper().getSessionAttributes(true));
    }

    /** Sends CleverTap's queued events now, before the app exits. */
    public static void flushEvents() {
        // Both the flag and the handle are checked, because the handle can be null even when
        // CleverTap is enabled.
        AnalyticsTracker tracker = getInstance();
        if (tracker.cleverTapEnabled && tracker.cleverTapApi != null)
            tracker.cleverTapApi.flush();
    }
    /**
     * Sets Firebase and Crashlytics identity for the given user through its own FirebaseAnalytics
     * instance, without checking firebaseEnabled. The installation id comes from a stored app
     * preference. User_Type is "subscribed" when the user has any package, "login" otherwise, and
     * "guest" with empty ids when the user is null.
     */
    public void setFirebaseIds(User loggedInUser) {
        Logger2.logDebug(TAG, "Installation ID: setFirebaseIds");
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(OTTApplication.getCurrentContext());

        PreferenceManager prefManager = SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext());

        String deviceId = "";
        if(prefManager != null) {
            if (prefManager.getDeviceUniqueId() != null) {
                deviceId= prefManager.getDeviceUniqueId();
            }
        }

        String firebaseInstallation = AppPreferences.getInstance(OTTApplication.getCurrentContext()).getStringPref("pref_key_firebase_installation_id");

        firebaseAnalytics.setUserProperty("fir_install_id", firebaseInstallation);
        if (loggedInUser != null) {
            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(loggedInUser.getUserId()));
            firebaseAnalytics.setUserProperty(AnalyticsKeys.userIdKey, String.valueOf(loggedInUser.getUserId()));
            if (loggedInUser.getPackages() != null && !loggedInUser.getPackages().isEmpty()) {
                firebaseAnalytics.setUserProperty("User_Type", "subscribed");
            } else {
                firebaseAnalytics.setUserProperty("User_Type", "login");
            }
        } else {
            FirebaseCrashlytics.getInstance().setUserId("");
            firebaseAnalytics.setUserProperty(AnalyticsKeys.userIdKey, "");
            firebaseAnalytics.setUserProperty("User_Type", "guest");
        }
    }

    /**
     * actionType becomes the Firebase event name and frameName becomes the Source attribute. The
     * attributes go only to buildFirebaseBundle, so nothing reaches CleverTap or Branch from here.
     */
    public void logEvent(ScreenType screen, String pageName, Object objectToSend, Object toState, String actionType, String frameName){
        buildFirebaseBundle(actionType, buildEventAttributes(screen, objectToSend, frameName));
    }

    /** A card tapped on a grid: the event actionType with frameName as its Source. */
    public void logCardClick(ScreenType screen, String pageName, Object objectToSend, Object toState, String actionType, String frameName){
        logEvent(screen, pageName, objectToSend, toState, actionType, frameName);
    }

    /** The event with the caller's attributes; unlike logEventWithAttributes, the source comes before the event. */
    public void trackEvent(ScreenType screen, String pageName, Object objectToSend, Object toState, String source, String event, Map eventMap){
        logEventWithAttributes(screen, pageName, objectToSend, toState, event, source, eventMap);
    }

    /**
     * When a caller map is given, the built attributes are merged into it, and same-named keys are
     * overwritten. For example, a caller Source of "X" with frameName "Y" ends as "Y", while a
     * blank frameName keeps "X". The caller's map is changed in place and then sent.
     */
    public void logEventWithAttributes(ScreenType screen, String pageName, Object objectToSend, Object toState, String actionType, String frameName,Map eventMap){
        if (eventMap != null) {
            eventMap.putAll(buildEventAttributes(screen, objectToSend, frameName));
            Logger2.logInfo(TAG,"Event name : "+ actionType+" Attributes " + eventMap);
        }
        buildFirebaseBundle(actionType, (eventMap == null) ? buildEventAttributes(screen, objectToSend, frameName) : eventMap);
    }

    public void trackCleverTapEvent(Context context,String pageName, Map eventMap) {
    }

    public void trackAppsFlyerEvent(String pageName,Map eventMap) {
    }

    /**
     * Sends one Firebase event named pageName, and only when Firebase is enabled and its handle
     * exists. A null or empty name sends nothing. Attribute values are cast to String rather than
     * converted, so every value in the map has to be a String.
     */
    public void buildFirebaseBundle(String pageName,Map eventAttibutes) {

        if (pageName == null || pageName.length() < 1) {
            return;
        }
        Logger2.logInfo(TAG, pageName);

        Logger2.logInfo(TAG, pageName+" attributes "+eventAttibutes);

        if(firebaseEnabled) {
            if (firebaseAnalytics != null) {
                Bundle eventParams = new Bundle();
                if (eventAttibutes != null && eventAttibutes.size()>0 ) {
                    for (Object key : eventAttibutes.keySet()) {
                        String ky = (String) key;
                        Object kyt = eventAttibutes.get(key);
                        String ky1 = (String) kyt;

                        // Keys are trimmed and their spaces become underscores. For example,
                        // "Banner name" becomes "Banner_name". Blank keys are skipped.
                        if (ky.contains(" ")) {
                            ky = ky.trim().replace(" ", "_");
                        }

                        if (ky != null && ky.trim().length() > 0) {
                            eventParams.putString(ky, ky1);
                        }
                    }
                }

                // These are put after the attribute loop, so they replace same-named attributes.
                // TimeStamp is recomputed, and Country becomes the IP country code instead of the
                // name stored by buildEventAttributes.
                eventParams.putString(timeStampKey, getTimeOfDay());
                PreferenceManager prefManager =SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext());
                if (prefManager != null && prefManager.getIpInfo() != null) {
                    Logger2.logInfo(TAG, "#Country :  " + prefManager.getIpInfo().getCountryCode());
                    Logger2.logInfo(TAG, "#CITY :  " + prefManager.getIpInfo().getCity());

                    eventParams.putString(countryKey, prefManager.getIpInfo().getCountryCode());
                    eventParams.putString(cityKey, prefManager.getIpInfo().getCity());
                }else {
                    Logger2.logInfo(TAG, "#Country :  " + notAvailableText);
                    Logger2.logInfo(TAG, "#CITY :  " + notAvailableText);
                    eventParams.putString(countryKey, notAvailableText);
                    eventParams.putString(cityKey, notAvailableText);
                }

                // User_ID is replaced only for a logged user. Otherwise the map's value, such as
                // Not_Available, stays in the Bundle.
                if(prefManager != null && prefManager.getLoggedUser() != null) {
                    Logger2.logInfo(TAG, "#USERID :  " + prefManager.getLoggedUser().getUserId());
                    eventParams.putString(userIdKey, prefManager.getLoggedUser().getUserId() + "");
                }
                firebaseAnalytics.logEvent(pageName, eventParams);
            }
        }

    }


    public void trackFacebookEvent(String pageName,Map eventMap) {
    }
    /**
     * Adds common fields to the event map and, when Branch is enabled, sends them as the custom
     * data of a BranchEvent named actionType. A null map is replaced by a new one, and a given map
     * is changed in place even when Branch is disabled. A null or empty actionType returns before
     * any change.
     */
    public void logBranchEvent(String actionType,Map eventMap){

        if(actionType==null || actionType.isEmpty()){
            return;
        }

        if(eventMap==null)
            eventMap=new HashMap();

        // Content language holds the names from getPreferredLanguagesText, not the raw codes. The
        // display language is always "English".
        eventMap.put(AnalyticsKeys.contentLanguage,getPreferredLanguagesText());
        eventMap.put(AnalyticsKeys.displayLanguage,"English");
        eventMap.put(AnalyticsKeys.platform,AnalyticsKeys.androidPlatform);
        eventMap.put(AnalyticsKeys.appVersion,AppInfoUtils.getAppVersion(OTTApplication.getCurrentContext()));
        eventMap.put(AnalyticsKeys.deviceId,AppConstants.deviceType.getValue());
        eventMap.put(AnalyticsKeys.deviceManufacturer, Build.MANUFACTURER);
        eventMap.put(AnalyticsKeys.deviceModel, Build.MODEL);

        // App-launched and onboarding events, compared ignoring case, skip the user lookup, so
        // they carry no email, mobile, user type or user id.
        if(!actionType.equalsIgnoreCase(AnalyticsKeys.appLaunchedEvent) && !actionType.equalsIgnoreCase(AnalyticsKeys.appOnboardingEvent)){
            PreferenceManager prefManager = SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext());
            User loggedUser = prefManager.getLoggedUser();
            if (loggedUser != null) {

                // When the user has both an email and a phone number, Registration type ends as
                // "Mobile", because the phone branch writes that key second.
                if (!TextUtils.isEmpty(loggedUser.getEmail())) {
                    eventMap.put(AnalyticsKeys.email, loggedUser.getEmail());
                    eventMap.put(AnalyticsKeys.registrationType,"Email");
                }

                if (!TextUtils.isEmpty(loggedUser.getPhoneNumber())){
                    eventMap.put(AnalyticsKeys.mobile, loggedUser.getPhoneNumber());
                    eventMap.put(AnalyticsKeys.registrationType,"Mobile");
                }

                eventMap.put(AnalyticsKeys.userType,"");

                // The user id is stored as the object returned by getUserId, and is converted to
                // text only when the Branch data is built below.
                if (loggedUser.getUserId() != null)
                    eventMap.put(AnalyticsKeys.userIdKey, loggedUser.getUserId());
            }
        }

        if (branchEnabled) {
            final BranchEvent eventBuilder = new BranchEvent(actionType);

            if(!eventMap.isEmpty()){
                Logger2.logInfo("==Branch_Event==", actionType + " : " + eventMap);

                // Each value is turned into text with toString, so the map must not hold null
                // values. Keys get the same space-to-underscore change as the Firebase paths.
                for (Object entryKey : eventMap.keySet()) {
                    String key = (String) entryKey;
                    String value = eventMap.get(entryKey).toString();
                    if (key.contains(" ")) {
                        key = key.trim().replace(" ", "_");
                    }
                    eventBuilder.addCustomDataProperty(key, value);
                }
            }
            eventBuilder.logEvent(OTTApplication.getCurrentContext());
        }
    }
    public void trackMixpanelEvent(String pageName,Map eventMap) {
    }
    /**
     * Sends a named event to CleverTap and Firebase, each under its own flag, and changes the
     * caller's map in place. The CleverTap step runs first, so its added user and session
     * attributes are already in the map when the Firebase step counts entries and strips personal
     * fields. A null or empty name sends nothing.
     */
    public void logEventToProviders(String pageName,Map eventMap) {

        if ( pageName == null || pageName.length() < 1) return;
        if (cleverTapEnabled) {
            if (eventMap != null) {
                eventMap.putAll(AnalyticsHelper.getHelper().getUserAttributes(null));
                eventMap.putAll(AnalyticsHelper.getHelper().getSessionAttributes(true));
            }

            // A null or empty map sends the event name alone, with no properties.
            if (eventMap != null && eventMap.size() > 0) {
                cleverTapApi.pushEvent(pageName, eventMap);
            } else {
                cleverTapApi.pushEvent(pageName);
            }

            Logger2.logDebug("testtt", "clever tap: " + pageName + " : " + eventMap);
        }

        if (firebaseEnabled) {

            if (eventMap != null) {
                // At ten or more entries the full user attributes are added, and below that the
                // fallback attributes. For example, a 3-entry map gets the fallback set, unless
                // the CleverTap step already grew it past the threshold.
                if(eventMap.size() >= 10){
                    eventMap.putAll(AnalyticsHelper.getHelper().getUserAttributes(null));
                }else{
                    eventMap.putAll(AnalyticsHelper.getHelper().getFallbackAttributes(null));
                }

                // Mobile number, user name and profile name are removed only after the CleverTap
                // push, so CleverTap receives them and Firebase does not. Moving this block
                // earlier would strip them from CleverTap as well.
                if (eventMap.containsKey("Mobile_Number")) {
                    eventMap.remove("Mobile_Number");
                }
                if (eventMap.containsKey(AnalyticsKeys.userNameKey)) {
                    eventMap.remove(AnalyticsKeys.userNameKey);
                }
                if (eventMap.containsKey(AnalyticsKeys.profileNameKey)) {
                    eventMap.remove(AnalyticsKeys.profileNameKey);
                }
            }

            logFirebaseEvent(pageName, eventMap);
            PreferenceManager prfManager = SdkProvider.initPreferenceManager(OTTApplication.getCurrentContext());
            User loggedUser = prfManager.getLoggedUser();
            // For one configured operator name, and a logged user with an email, the same event
            // and map are also passed to sendMailModoEvent, keyed by that email. This happens only
            // inside the Firebase branch.
            if (AppConstants.operatorName.equalsIgnoreCase("chaupal") && loggedUser!=null && !TextUtils.isEmpty(loggedUser.getEmail())){
                sendMailModoEvent(loggedUser.getEmail(), pageName, eventMap);
            }
        }
    }
    /**
     * Converts the map into a Bundle of text values and logs it as a Firebase event. Keys must be
     * Strings and values non-null, since each is cast or turned into text. With an empty or null
     * map the event is logged with a null Bundle. The Bundle is built even when Firebase is off,
     * and the send relies on initialize having set the Firebase handle.
     */
    public void logFirebaseEvent(String eventType, Map eventMap){
        if (eventType == null || eventType.isEmpty()) return;

        Bundle bundle = new Bundle();

        if (eventMap != null  && !eventMap.isEmpty()) {
            for (Object key : eventMap.keySet()) {
                String value = eventMap.get(key).toString();

                // Trims a key and turns its spaces into underscores. For example, "Plan Name"
                // becomes "Plan_Name". Blank keys are dropped.
                if (key.toString().contains(" ")) {
                    key = ((String) key).trim().replace(" ", "_");
                }
                if (key != null && !((String) key).trim().isEmpty())
                    bundle.putString((String) key, value.toString());
            }
        }

        if(firebaseEnabled) {
            if (eventMap != null && !eventMap.isEmpty())
                firebaseAnalytics.logEvent(eventType, bundle);
            else
                firebaseAnalytics.logEvent(eventType, null);
        }
    }

    public void trackAdjustEvent(String pageName,Map eventMap) {
    }

    /**
     * Hands the event to the OTT SDK's mail event manager, together with the configured API key
     * and uid, which logEventToProviders fills with the user's email. A null or empty name, or a
     * null SDK, sends nothing.
     */
    public void sendMailModoEvent(String uid, String event_name, Map eventMap) {
        if(event_name != null && !event_name.isEmpty()) {
            OttSDK ottSDK = SdkProvider.initOttSdk(OTTApplication.getCurrentContext());
            if(ottSDK != null) {
                ottSDK.getMailModoManager().sendEvent(AppConstants.apiKey, uid, event_name, eventMap);
            }
        }
    }

    /**
     * Builds a profile map for the logged user and passes it to CleverTap's default instance
     * through onUserLogin, without checking cleverTapEnabled. When Firebase is enabled, a copy
     * without phone and name fields becomes Firebase user properties. Any exception is swallowed,
     * so a failure partway leaves both providers unchanged. Without a logged user it does nothing.
     */
    public void setCleverTapProfile(Context context, String selectedProfileName) {
        try {

            PreferenceManager prefManager = SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext());

            User loggedUser = prefManager.getLoggedUser();

            if (loggedUser != null) {
                HashMap<String, Object> profileIdentityDetails = new HashMap<String, Object>();

                String loggedInUserProfileName = loggedUser.getName();
                String currentlyActiveProfileId = AnalyticsHelper.getHelper().getProfileIdentifier();
                boolean isUserName = true;
                String defaultProfileId = "1";

                // profile based CleverTap analytics
                if(AppConstants.enabledByDefault){

                    // The selected profile name is used directly only when both it and the active
                    // profile id are non-blank. Otherwise the name is looked up from the user's
                    // profiles below.
                    if (currentlyActiveProfileId == null || currentlyActiveProfileId.trim().isEmpty() || selectedProfileName == null || selectedProfileName.trim().isEmpty()) {

                        isUserName = true;

                    } else {

                        loggedInUserProfileName = selectedProfileName;
                        isUserName = false;

                    }

                    // Walks the profiles. A profile whose id matches the active id supplies the
                    // name and stops the loop. Before a match, each master profile seen sets the
                    // name and the default id. For example, with profiles 5 (master, "A") and 7
                    // ("B") and active id "7", the result is "B". With a blank active id it is
                    // "A", with id "5".
                    if (isUserName && loggedUser.getProfileParentalDetails() != null && loggedUser.getProfileParentalDetails().size() > 0) {

                        List<User.ProfileParentalDetails> userProfilesList = loggedUser.getProfileParentalDetails();

                        for (int j = 0; j < userProfilesList.size(); j++) {

                            if (currentlyActiveProfileId != null && !currentlyActiveProfileId.trim().isEmpty() && currentlyActiveProfileId.equalsIgnoreCase(String.valueOf(userProfilesList.get(j).getProfileId()))) {

                                loggedInUserProfileName = userProfilesList.get(j).getName();

                                break;
                            } else if (userProfilesList.get(j).getMasterProfile() != null) {

                                if (userProfilesList.get(j).getMasterProfile()) {

                                    loggedInUserProfileName = userProfilesList.get(j).getName();
                                    defaultProfileId = userProfilesList.get(j).getProfileId().toString();

                                }
                            }
                        }
                    }

                    // A blank active id takes the default id, which is the last master profile
                    // found or "1" when there is none. This happens only when
                    // AppConstants.enabledByDefault is true.
                    if (currentlyActiveProfileId == null || currentlyActiveProfileId.trim().length() < 1)
                        currentlyActiveProfileId = defaultProfileId;
                }

                // Requires a non-null user id, since toString is called on it.
                String identifier = loggedUser.getUserId().toString();
                // For one operator name, Identity is the external user id as text when present, or
                // else the user id text. For every other operator, Identity is the user id object
                // itself.
                if (AppConstants.operatorName.equalsIgnoreCase("dishtv")) {
                    if (loggedUser.getExternalUserId() != null) {
                        identifier = loggedUser.getExternalUserId().toString();
                    }
                    profileIdentityDetails.put("Identity", identifier);
                } else {
                    profileIdentityDetails.put("Identity", loggedUser.getUserId());
                }

                Logger2.logDebug("Log-> Identity", "" + profileIdentityDetails.get("Identity"));

                // Normalises the phone number. For one operator name, a dashed number keeps only
                // the part after the first dash, so "12-345" gives "345" with no "+" added. Other
                // operators drop the dashes and prefix "+", so "12-345" gives "+12345".
                String phoneNumber = (!TextUtils.isEmpty(loggedUser.getPhoneNumber())) ? loggedUser.getPhoneNumber().trim() : "";
                if (!phoneNumber.isEmpty()) {
                    if(phoneNumber.contains("-")){
                        phoneNumber = (AppConstants.operatorName.equalsIgnoreCase("chaupal")) ? phoneNumber.split("-")[1] : phoneNumber.replace("-", "");
                    }
                    phoneNumber = (phoneNumber.trim().length() > 0 && !phoneNumber.startsWith("+") && !AppConstants.operatorName.equalsIgnoreCase("chaupal"))
                            ? "+" + phoneNumber : phoneNumber;
                }

                // The MSG-push flag is set to true only when Firebase is disabled.
                if(!firebaseEnabled) {
                    profileIdentityDetails.put("MSG-push", true);
                }

                // For one operator name, the SMS id and user type are added, with "-1" when the
                // helper's user type value is empty.
                if (AppConstants.operatorName.equalsIgnoreCase("dishtv")) {
                    profileIdentityDetails.put("ott_sms_id", AnalyticsHelper.getHelper().getSmsId());
                    profileIdentityDetails.put("user_type", !AnalyticsHelper.getHelper().getUserTypeValue(AnalyticsHelper.getHelper().getUserTypeKey()).isEmpty()
                            ? AnalyticsHelper.getHelper().getUserTypeValue(AnalyticsHelper.getHelper().getUserTypeKey()) : "-1");
                }

                if(AppConstants.operatorName.equalsIgnoreCase("vodafonefiji")) {
                    profileIdentityDetails.put("User_Type", AnalyticsHelper.getHelper().getUserTypeValue(AnalyticsHelper.getHelper().getUserTypeKey()));
                }
                
                profileIdentityDetails.put("Gender", getGenderLabel(loggedUser.getGender()));

                // Two operator names store the date of birth through DownloadUtils.formatDateTime
                // and also add the email. Every other operator except a third one uses
                // formatTimestamp, or "NA" when there is no date of birth. That third operator
                // gets no date of birth here.
                if(AppConstants.operatorName.equalsIgnoreCase("vodafonefiji") || AppConstants.operatorName.equalsIgnoreCase("chaupal")) {
                    profileIdentityDetails.put(AnalyticsKeys.dateOfBirthKey, DownloadUtils.formatDateTime(loggedUser.getDob(), false));
                    if(loggedUser.getEmail() != null) {
                        profileIdentityDetails.put("email", loggedUser.getEmail());
                    }
                }else if(!AppConstants.operatorName.equalsIgnoreCase("news9plus")){
                    profileIdentityDetails.put(AnalyticsKeys.dobKey, (loggedUser.getDob() != null) ? formatTimestamp(loggedUser.getDob().longValue()) : "NA");
                }

                // Plan fields come from the first package only. Validity_Remaining is a Long count
                // of days until expiry, and the dates use DownloadUtils.formatDateTime. Missing
                // values become "NA", and the third operator stores only plan start and end dates,
                // under the helper's keys.
                if (loggedUser.getPackages() != null && !loggedUser.getPackages().isEmpty()) {
                    User.UserPackage userPackage = (User.UserPackage) loggedUser.getPackages().get(0);

                    if(!AppConstants.operatorName.equalsIgnoreCase("news9plus")) {
                        profileIdentityDetails.put("Validity_Remaining", (userPackage.getExpiryDate() != null) ? Long.valueOf(DownloadUtils.daysUntil(userPackage.getExpiryDate())) : "NA");
                        profileIdentityDetails.put("Plan_Name", (userPackage.getName() != null && !userPackage.getName().trim().isEmpty()) ? userPackage.getName() : "NA");
                        profileIdentityDetails.put("Plan_Start_Date", (userPackage.getEffectiveFrom() != null) ? DownloadUtils.formatDateTime(userPackage.getEffectiveFrom(), false) : "NA");
                        profileIdentityDetails.put("Plan_End_Date", (userPackage.getExpiryDate() != null) ? DownloadUtils.formatDateTime(userPackage.getExpiryDate(), false) : "NA");
                    }else{
                        profileIdentityDetails.put(AnalyticsHelper.planStartDateKey, (userPackage.getEffectiveFrom() != null) ? DownloadUtils.formatDateTime(userPackage.getEffectiveFrom(), true) : "NA");
                        profileIdentityDetails.put(AnalyticsHelper.planEndDateKey, (userPackage.getExpiryDate() != null) ? DownloadUtils.formatDateTime(userPackage.getExpiryDate(), true) : "NA");
                    }
                } else {
                    if(!AppConstants.operatorName.equalsIgnoreCase("news9plus")) {
                        profileIdentityDetails.put("Validity_Remaining", "NA");
                        profileIdentityDetails.put("Plan_Name", "NA");
                        profileIdentityDetails.put("Plan_Start_Date", "NA");
                        profileIdentityDetails.put("Plan_End_Date", "NA");
                    }else {
                        profileIdentityDetails.put(AnalyticsHelper.planStartDateKey, "NA");
                        profileIdentityDetails.put(AnalyticsHelper.planEndDateKey, "NA");
                    }
                }

                profileIdentityDetails.put("Platform", AnalyticsHelper.getHelper().getPlatform());

                // For the third operator, the helper's own attribute set is used in place of app
                // version, profile and user ids, names, phone and Ar_Status.
                if (AppConstants.operatorName.equalsIgnoreCase("news9plus")) {
                    profileIdentityDetails.putAll(AnalyticsHelper.getHelper().getNews9Attributes(null));
                }else {

                    profileIdentityDetails.put(AnalyticsKeys.appVersion, AppInfoUtils.getAppVersion(OTTApplication.getCurrentContext()));

                    // The profile id is "NA" only when it is still blank here, which can happen
                    // only if AppConstants.enabledByDefault is false.
                    profileIdentityDetails.put(AnalyticsKeys.profileIdKey, (currentlyActiveProfileId == null || currentlyActiveProfileId.trim().isEmpty()) ? "NA" : currentlyActiveProfileId);

                    profileIdentityDetails.put(AnalyticsKeys.userIdKey, (!identifier.trim().isEmpty()) ? identifier : "NA");

                    profileIdentityDetails.put(AnalyticsKeys.profileNameKey, loggedInUserProfileName);
                    profileIdentityDetails.put(AnalyticsKeys.userNameKey, loggedUser.getName());

                    profileIdentityDetails.put("Mobile_Number", phoneNumber);
                    profileIdentityDetails.put("Phone", phoneNumber);

                    profileIdentityDetails.put("Ar_Status", (AnalyticsHelper.getHelper().getArStatus() != null) ? AnalyticsHelper.getHelper().getArStatus() : "-1");
                }

                CleverTapAPI cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(context.getApplicationContext());
                if (cleverTapDefaultInstance != null) {
                    cleverTapDefaultInstance.onUserLogin(profileIdentityDetails);
                }

                if(AppConstants.operatorName.equalsIgnoreCase("dishtv")) {
                    loggedUser.getExternalUserId();
                }

                // Phone and name fields are removed only after onUserLogin, so CleverTap keeps
                // them while the Firebase user properties do not get them.
                if(firebaseEnabled){
                    if(profileIdentityDetails.containsKey("Mobile_Number")){
                        profileIdentityDetails.remove("Mobile_Number");
                    }

                    if(profileIdentityDetails.containsKey(AnalyticsKeys.profileNameKey))
                        profileIdentityDetails.remove(AnalyticsKeys.profileNameKey);

                    if(profileIdentityDetails.containsKey(AnalyticsKeys.userNameKey))
                        profileIdentityDetails.remove(AnalyticsKeys.userNameKey);

                    setFirebaseUserProperties(profileIdentityDetails,identifier);
                }
                
                Logger2.logInfo("profileIdentityDetails","profile details :" + profileIdentityDetails.toString());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets a Firebase user property for each entry whose key and text value are both non-blank,
     * using the key as given. Values are turned into text with toString, so none may be null.
     * Nothing happens when the Firebase handle or the map is missing or empty.
     */
    public void setFirebaseUserProperties(HashMap<String, Object> profileIdentityDetails, String userIdentity) {
        if (firebaseAnalytics != null) {
            if (profileIdentityDetails != null && profileIdentityDetails.size() > 0) {
                Bundle eventParams = new Bundle();
                for (Object kv : profileIdentityDetails.keySet()) {
                    String key = (String) kv;
                    String value = profileIdentityDetails.get(kv).toString();
                    if(key!=null && key.trim().length()>0 && value !=null && value.trim().length()>0){
                        firebaseAnalytics.setUserProperty(key, value);
                        Logger2.logInfo("firebaseUserPropertyKeyValue", "key: " + key + " value: " +value);
                    }

                    if (key.contains(" ")) {
                        key = key.trim().replace(" ", "_");
                    }

                    if(key!=null && key.trim().length()>0 && !key.equalsIgnoreCase("Mobile_Number"))
                        eventParams.putString(key, value);
                }
                // After the properties are set, the Firebase user id is set to null.
                firebaseAnalytics.setUserId(null);
            }
        }
    }

    public void initAppsFlyer(Context appContext) {
    }
}
