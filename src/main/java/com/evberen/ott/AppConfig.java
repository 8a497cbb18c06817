package com.evberen.ott;

/**
 * The app's build-time switches and shared flags for this operator. The final values pick the
 * screens' variants; the others are state that screens set and later read.
 */
public class AppConfig {

    /**
     * Sent in analytics for a page attribute that the content does not carry.
     */
    public static final String DEFAULT_VALUE = "NA";
    public static final String defaultValue = DEFAULT_VALUE, defaultText = DEFAULT_VALUE, fallbackValue = DEFAULT_VALUE,
            DEFAULT_ATTRIBUTE_VALUE = DEFAULT_VALUE, defaultAttributeValue = DEFAULT_VALUE;
    public static final String DEFAULT_EMPTY = "", emptyValue = DEFAULT_EMPTY;
    public static final String contentType = DEFAULT_VALUE;
    public static final String appIdentifier = BuildConfig.APPLICATION_ID;
    public static final String bottomSheetSource = "bottom_sheet", playspringUrl = "";
    public static final String defaultLoginType = "mobile";
    public static final String JS_INTERFACE_NAME = "CleverTap";
    public static final String JUSPAY_CLIENT_ID = "", JUSPAY_MERCHANT_ID = "", clientId = JUSPAY_CLIENT_ID, merchantId = JUSPAY_MERCHANT_ID;

    // Screens' variants.
    public static final boolean bottomBarEnabled = true, bottomTabsEnabled = true, topMenuEnabled = true, newTabLayoutEnabled = false,
            hamburgerMenuEnabled = false, collapsingTopMenuEnabled = true, pagerBelowTabs = false, bannerPageEnabled = false,
            autoHideBottomBar = false, hideBottomBarOnScroll = false, applyBottomBarPadding = true, useLargeBottomMargin = false,
            isBlurTheme = false, blurEnabled = false, isBlurEnabled = false, S = false, isTablet = false, isTvMode = false,
            configEnabled = false, isEnabled = false, customFontsEnabled = false;
    public static final boolean loaderEnabled = true, showLoader = true, progressEnabled = true, showProgressLoader = true,
            showLoadingIndicator = true;
    public static final boolean showPosterTitle = true, SHOW_POSTER_TITLE = true, showEmptyImageTitle = true, useEmptyImageTitle = true,
            showTitles = true;
    public static final boolean filterEnabled = true, showSearchFilter = true, searchSuggestionsEnabled = true,
            customRecentSearchLayout = false, voiceSearchEnabled = false;
    public static final boolean hideEpgDateTabs = false, reloadEpgFilters = false;
    public static final boolean hideGoLiveButton = false, nextVideoEnabled = true, useBottomSpeedIcon = false, isMiniPlayerDisabled = false,
            closePlayerOnMinimize = false, bitrateEnabled = true, disableCastDrm = false;
    public static final boolean offlineDownloadsEnabled = true, notificationFeatureEnabled = true, signOutEnabled = true,
            hideEmailMenu = false, hideMobileMenu = false;
    // Sign-in and sign-up.
    public static final boolean mobileLoginEnabled = true, emailLoginEnabled = true, passwordLoginEnabled = true,
            isMobileEnabled = true, isEmailEnabled = true, showMobileField = true, showEmailField = true,
            isConfirmPasswordEnabled = true, isSplitNameFields = false, isCustomSignupTitle = false, isUsDateFormat = false,
            showEditMobileLabel = false, showErrorInline = true, showErrorInTextView = true, showLoginOnFirstLaunch = false,
            enableUserSync = true, syncUserOnLogin = true, updateLanguageOnLogin = false, isLanguageUpdateEnabled = false,
            isRedeemViaWeb = false;
    // Languages and configs from the backend.
    public static final boolean multiLanguageEnabled = true, multilingualEnabled = false, isMultiLanguage = false,
            IS_MULTI_LANGUAGE = false, USE_MULTILINGUAL = false, languageEnabled = false, displayLanguageEnabled = false,
            isDisplayLanguageEnabled = false, useCachedConfigs = false, useConfigInstructions = false, useDynamicConfig = false,
            USE_APP_CONFIG = false, staticPagesEnabled = false, isStaticPagesEnabled = false, basicPlanEnabled = false;
    // Analytics and third-party SDKs.
    public static final boolean analyticsEnabled = true, isAnalyticsEnabled = true, IS_ANALYTICS_ENABLED = true,
            reporterEnabled = true, playbackAnalyticsEnabled = true, castAnalyticsEnabled = true, inAppMessagingEnabled = false,
            supportBranch = false, supportFacebook = false, IS_BRANCH_ENABLED = false, branchKeyEnabled = false,
            branchDeepLinkEnabled = false;
    // Payments.
    public static final boolean SHOW_PAYMENT_DETAILS = true, useFragmentDialog = true;
    public static boolean IS_TVOD_PURCHASE = false;
    public static final boolean isPinSet = false;

    // State set by one screen and read by another.
    public static boolean supportCleverTap = false;
    public static boolean IS_RAZORPAY_BILLING = false;
    public static boolean ACCOUNT_RESULT_PENDING = false;
    public static boolean isPackagesListRequested = false;
    public static boolean wifiEnabled = false;
    public static boolean pendingActivation = false;
    public static String pendingActivationPath = "";
    public static String pendingActivationCode = "";
}
