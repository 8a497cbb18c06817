package com.evberen.ott;

/**
 * The final fields are compile-time constants, copied into every class that reads them, so
 * changing one means rebuilding those classes. The non-final fields are shared by the whole
 * process and can be changed while the app runs.
 */
public class  ClientConfiguration {


     public final static boolean navWebForPlans = true ;
     public final static boolean IS_PAYMENT_SUPPORTED= true ; // do not touch
     public  static boolean confirmPasswordFieldEnable =true ;
     public  static boolean isShowEmailField  =false ;
     public  static boolean isShowMobileField  =false;
     public  static String signInPrimaryField ="mobile";
     public final static boolean isPromoCodeEnabled = true ;
     public final static boolean isShowForgotPin = false ;
     public final static boolean isUserAccountNav = false ;
     public final static boolean IS_GDPR_ENABLED = true;
     public final static boolean isClearPlayerSavedObjects = true ;
     public static boolean SHOW_FIRST_LAST_NAMES_LAYOUT = false;
     public static boolean IS_NEW_MOBILE_EMAIL_CHANGE = false;


    public final static boolean isLaunchTestFragment = false ;
    public final static boolean isLaunchRecyclerEpg = false ;

    public final static boolean isHomeTabSelected = true ;
    public final static boolean isInstallReferrer = true ;

    public final static boolean isShowWelcomVideo = true ; //--- Show welcome dialog when Zero state users ---
    public final static boolean isMultipleAudioAndSubTitles = true   ;   // ----------------- show menus in toolbar
    public final static boolean isMultipleAudio = true   ;          // ----------------- show Audio menu in toolbar
    public final static boolean isShowVoucherCard = true ;       // ----------------- show voucher card in Get TV Home fragment
    public final static boolean isShowPlayerSettingBtn = true ;  // ----------------- show menu settings icon / video setting icon
    public static boolean isDayNightMode = false;           // -------------------day night flag
    public final static boolean isEnableToolbar = true;          // -------------------- show toolbar in the app
    public final static boolean isShowToolbarNavBar =  false ;   // --------------------- show left navigation in toolbar
    public final static boolean isShowToolbarAllMenus = false ;  // --------------------- show all visible menus in toolbar
    /**
     * Being static and mutable, this value stays for the life of the process until some code sets
     * it back, so the code that sets it also needs to clear it.
     */
    public static boolean isFromDeeplink =false; // --------------- set true when opening app from push notifications
    // --This is mobile app specific field....we are telling server not to send ads on Continue WAtching, Bookmark, Trendig and Catchup ------
    public final static boolean isUpdateAds =false ;

    /**
     * Has no initialiser, so Java starts it as false, as the comment says.
     */
    public static boolean isDownloadThroughWifiEnabled;//---- default is false--------------- Auto download when phone is on wifi

    public static boolean isSupportMultipleDisplayLanguages =false;

    //---- This is when playing HLS stream if we want to show player values (Quality) in video
    //---- setting set this to true ---------
    public static boolean isShowVideoQualitySettings = true; // --- by default it is true ----
    //---- This is to show setting menus in side navigation ---------
    public static boolean isShowAppSettings = true;

  public static boolean SET_PADDING_IF_BANNERS_AVAILABLE   =false;
    public final static boolean isAccountSignoutBtn = false ;

    public static boolean  SHOW_VIEWPAGER_BELOW_THE_TABS = true  ;
    public static final boolean isLocalizationSupported = false;

    /**
     * A constant false here would let the compiler drop any code guarded by `if (IS_PRODUCTION)`,
     * so flipping it needs a full rebuild.
     */
    public final static boolean IS_PRODUCTION = true ; //---- from release need set to true ---



    public static boolean IS_DOB_STARTS_WITH_MONTH_SIGNUP = false;
    public static boolean StreamAPi_Client_Capabilities_Enabled = true;
    public static boolean  SHOW_FOOTER_MENU_IN_SETTINGS_SCREEN = true;


    public static final boolean Is_CLEVERTAP_Inbox = true ;
    public static final boolean isAccountWebNavg = true;
    public static final boolean isPartnerDeeplinkingEnabled = true;
    public static String activateDeviceTargetPath = "";
    /**
     * Stored as a "#RRGGBB" string, not a colour int, so it has to be parsed before use.
     */
    public static final String themeColor="#eb3495";

    public static final boolean isShowMyAhaTitle = true;
    public static final boolean doSearchWillHavePopularCategoriesOrRecentKeywords = true;
    public static final boolean SHOw_ONBOARD_SCREEN = true;
    public static final boolean SHOW_VIDEOQUALITY_IN_PIXELS = true;
    public static final boolean isShowArrowUserProfile = false;
    public static final boolean SHOW_USER_SUBSCRIPTION_OFFER = true;
    // Enable google In app Update
    public static final boolean ENABLE_GOOGLE_INAPPUPDATE = false;

    //---- Segment ClevertapAnalytics -----
    public static boolean ENABLE_CLEVERTAP = true;

    public static final boolean ENABLE_DISPLAY_LANGUAGE = false;

    public static final boolean IS_DOB_GENDER_POPUP_ENABLED = true;

    // ---- Set to True if metadata deeplinking is enabled by granted access by AppsFlyer -----
    public static final boolean ENABLE_APPSFLYER_DEEP_LINKING = false;

    // ---- Set to True if analytics tracking is enabled by granted access by AppsFlyer ----
    public static final boolean ENABLE_APPSFLYER_ANALYTICS = true;

    // ---- Set to True if analytics tracking is enabled by granted access by MoEngage -----
    public static final boolean ENABLE_MOENGAGE_ANALYTICS = false;


    // ---- Set to True if analytics tracking is enabled by granted access by Facebook ----
    public static final boolean ENABLE_META_SDK_ANALYTICS = true;

    // ---- Set to True if analytics tracking is enabled by granted access by Firebase -----
    public static final boolean ENABLE_FIREBASE_ANALYTICS = true;

    // ------ Setting to True if Offline Downloads is enabled by client ----
    public static final boolean ENABLE_OFFLINE_DOWNLOADS = true;

    // ------ Setting to True if metadata v2 analytics calls are enabled by client ----
    public static boolean isV2AnalyticsEnabled = true;

    // ------ Setting to True if videograph or INTERNAL_ANALYTICS calls are enabled by client ----
    public static boolean isVideographAnalyticsEnabled = true;

    // Enable JusPay Integration
    public static final boolean ENABLE_JUSPAY_INTEGRATION = true;

    // -------- new login screen added before-- splash as new screen
    public static final boolean ENABLE_NEW_LOGIN_SCREEN = false;

    // ------ Set to True if runtime env switch is supported during login ------
    public static final boolean isDynamicEnvironmentSwitchSupported = false;

    public static final boolean ENABLE_SET_MAX_BITRATE = true;

    public static boolean ENABLE_BRANCH_IO_SDK_ANALYTICS = true;

    public static final boolean ENABLE_TAB_GRID_ITEM = true;



}
