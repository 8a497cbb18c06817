/*
 * Gathers the app's shared constants as public static fields on an abstract class, so callers read
 * them as AppUtils.name without creating an instance. Most are short string identifiers, grouped
 * loosely by screen, payment and navigation. The rest are int poster-type codes, which
 * PosterFactory compares view types against, and a few boolean flags. None of the fields is final,
 * so an assignment anywhere changes the value every later reader sees. A field initialised from
 * another field copies that field's value once, when the class initialises.
 */
package com.evberen.ott.utils;

// Constants
public abstract class AppUtils {

    /**
     * A boxed Boolean, unlike the primitive flagOff further down. If anyone assigns null here,
     * unboxing it into a boolean throws NullPointerException, while flagOff can never hold null.
     */
    public static Boolean defaultFlag = false;

    /**
     * Java string equality is case-sensitive, so fields whose values differ only in case or
     * separator are distinct identifiers. For example, targetPath holds target_path while
     * targetPathCamel holds targetPath. Changing one value never changes any other field.
     */
    public static String targetPage = "target_page";
    public static String pageType = "page_type";
    public static String contentPage = "content_page";
    public static String contentPagePathString = "content_page_path_string";
    public static String paymentPage = "payment_page";
    public static String paymentPageList = "payment_page_List";
    public static String playerPage = "player_page";
    public static String screenType = "screen_type";
    public static String listType = "list_type";
    public static String payTabPosition = "pay_tab_position";
    public static String fromIntro = "from_intro";
    public static String fromUsp = "from_usp";
    public static String fromDetails = "from_details";
    public static String isTransactionalPack = "isTransactionalPack";
    public static String fromSignup = "from_signup";
    public static String errorMessage = "error_message";
    public static String referenceId = "reference_id";
    public static String tabPosition = "tab_position";
    public static String referenceKey = "reference_key";
    public static String referenceValId = "reference_val_id";
    public static String targetPath = "target_path";
    public static String otpSkippable = "otp_skippable";
    public static String newIdentifier = "new_identifier";
    public static String context = "context";
    public static String menuItemCode = "menu_item_code";
    public static String menuItemPosition = "menu_item_position";
    public static String mainMenuTargetPath = "main_menu_target_path";
    public static String fromNewTopMenu = "from_new_top_menu";
    public static String posterType = "poster_type";
    /**
     * Payment provider names, all lowercase. Comparing them with equals against a differently
     * cased value fails, whereas equalsIgnoreCase, which PosterFactory uses for its own literals,
     * ignores case.
     */
    public static String iveri = "iveri";
    public static String braintree = "braintree";
    public static String mpesa = "mpesa";
    public static String paypal = "paypal";
    public static String airtel = "airtel";
    public static String authorize = "authorize";
    public static String charge = "charge";
    public static String juspay = "juspay";
    public static String checkout = "checkout";

    /**
     * From here the values change style: several are camelCase or lowercase with no separator. A
     * caller building one of these strings by hand must match the exact spelling; for example,
     * purchaseIds holds purchaseids, all lowercase.
     */
    public static String packageId = "packageId";
    public static String masterPackageId = "masterPackageId";
    public static String orderId = "orderId";
    public static String purchaseIds = "purchaseids";
    public static String gateway = "gateway";
    /**
     * selectedGateway and gateway hold different values, and paymentGateway further down copies
     * gateway, not selectedGateway.
     */
    public static String selectedGateway = "selected_gateway";
    public static String purchaseItem = "purchaseitem";
    public static String purchaseValue = "purchasevalue";
    public static String purchasedPackages = "purchasedpackages";
    public static String currencySymbol = "currencysymbol";
    public static String currency = "currency";
    public static String purchaseDuration = "purchaseduration";
    public static String purchasePackType = "purchasepacktype";
    public static String purchaseFreeTrial = "purchasefreetrial";
    public static String purchaseFreeTrialText = "purchasefreetrialtext";
    public static String purchaseFreeTrialExpiry = "purchasefreetrialexpiry";
    public static String paymentClientId = "paymentclientid";
    public static String skipCardDetails = "skipcarddetails";
    public static String customerId = "customer_id";
    public static String expiryDate = "expiry_date";
    public static String discountPrice = "discount_price";
    public static String paymentType = "payment_type";
    public static String paymentUpgradePlan = "payment_upgrade_plan";
    public static String paymentChangePlan = "payment_change_plan";
    public static String paymentAddPlan = "payment_add_plan";
    public static String suggestedPackageCode = "suggested_package_code";
    public static String filtersList = "filtersList";
    public static String filtersType = "filtersType";
    public static String filtersSelection = "filtersSelection";
    public static String cancelUrl = "cancelurl";
    public static String webUrl = "weburl";
    public static String fromUserProfiles = "fromUserProfiles";
    /**
     * orderIdLower differs from orderId only in case, so under equals they are two distinct
     * values. The same holds for navFromUpper against navFrom.
     */
    public static String orderIdLower = "orderid";
    public static String paymentId = "paymentId";
    /**
     * payerId keeps mixed case in its value and headerImagePreviewUrl is all upper case. Neither
     * follows the lowercase pattern of the fields around them, so neither equals a lowercase
     * spelling of itself.
     */
    public static String payerId = "PayerID";
    public static String token = "token";
    public static String status = "status";
    public static String navFrom = "nav_from";
    public static String navFromWebPlans = "nav_from_web_plans";
    public static String isOptedForPromotions = "isOptedForPromotions";
    public static String headerImagePreviewUrl = "HEADER_IMAGE_PREVIEW_URL";
    public static String navFromPath = "nav_from_path";
    public static String creatorSourcePath = "creator_source_path";
    public static String itemCode = "item_code";
    public static String contentType = "content_type";
    public static String itemName = "item_name";
    public static String genericItem = "genericitem";
    public static String screenTitle = "screentitle";
    public static String sectionData = "sectiondata";
    public static String pagePath = "pagepath";

    /**
     * Poster-type codes run from zero to five, and PosterFactory branches on them. NONE and ONE
     * keep the overlay layout, and TWO and THREE let createMixedModels mix ads with cards. THREE
     * also swaps the sheet, content, square and overlay posters for the relative video model, and
     * FOUR selects the horizontal model.
     */
    public static int POSTER_TYPE_NONE = 0;
    public static int POSTER_TYPE_ONE = 1;
    public static int POSTER_TYPE_TWO = 2;
    public static int POSTER_TYPE_THREE = 3;
    public static int POSTER_TYPE_FOUR = 4;
    /**
     * gridViewType, searchRowType and PAYMENTS_SCREEN are initialised from these codes, copying
     * the number once. Reassigning a POSTER_TYPE field afterwards does not move them.
     */
    public static int POSTER_TYPE_FIVE = 5;

    public static String emptyString = "";
    public static String otp = "otp";
    public static String inputString = "inputString";
    public static String screenSource = "screen_source";
    public static String position = "position";
    public static String listImages = "list_images";
    public static String dialogType = "dialog_type";
    public static String dialogMsg = "dialog_msg";
    public static String dialogRetry = "dialog_retry";

    public static String navAboutUs = "nav_aboutus";
    public static String navHelp = "nav_help";
    public static String navContactUs = "nav_contact_us";
    public static String navPrivacyTerms = "nav_privacy_terms";
    public static String navLanguages = "nav_languages";
    public static String navFromSettings = "nav_from_settings";
    public static String navFromPlayer = "nav_from_player";
    public static String navFromPayment = "nav_from_payment";
    public static String navFromHome = "nav_from_home";
    public static String navFromSearch = "nav_from_search";
    public static String navFromDetails = "nav_from_details";
    public static String navFromMore = "nav_from_more";
    public static String navFromSubscribe = "nav_from_subscribe";
    public static String navPlanUrl = "nav_plan_url";
    public static String navFromList = "nav_from_list";
    public static String navFromBanner = "nav_from_banner";
    public static String navFromHamburgerPrivacy = "nav_from_hamburger_privacy";
    public static String navFromHamburgerFaq = "nav_from_hamburger_faq";
    public static String navFromHamburgerTerms = "nav_from_hamburger_terms";
    public static String navFromHamburgerContactUs = "nav_from_hamburger_contactus";

    public static String navRokuStore = "nav_roku_store";
    public static String navAmazonStore = "nav_amazon_store";
    public static String navTakeATest = "nav_take_a_test";
    public static String navPdf = "nav_pdf";
    public static String navAccount = "nav_account";
    public static String navManageDevices = "nav_manage_devices";
    public static String navInternalBrowser = "nav_internal_browser";
    public static String navWhoIsWatching = "nav_whoiswatching";
    public static String navAnonymousUser = "nav_anonymouseuser";
    public static String navDishTv = "nav_dishtv";
    public static String navOneLink = "nav_onelink";
    public static String navFromNotification = "nav_from _notification";

    public static String navPrivacyPolicy = "nav_privacy_policy";
    public static String navCookiePolicy = "nav_cookie_policy";
    public static String navFromMenu = "nav_from _menu";
    public static String navGrievanceRedressal = "nav_grievance_redressal";
    public static String navFaq = "nav_faq";
    public static String navComplianceReport = "nav_compliance_report";


    public static String pdValue = "pd_value";
    public static String navFromUpper = "nav_From";
    public static String path = "path";
    /**
     * TWO_VALUE holds the same number as POSTER_TYPE_TWO but is a separate field, so assigning one
     * leaves the other unchanged.
     */
    public static int TWO_VALUE = 2;
    public static String bannerHeaderCode = "banner_header_code";
    public static String targetPathCamel = "targetPath";
    public static String navComingFrom = "nav_coming_from";
    public static String navComingFromUpNext = "nav_coming_from_up_next";
    public static String navTargetPath = "nav_target_path";
    public static String tvodTargetPath = "tvod_target_path";
    public static String navFromCtAppInbox = "nav_from _ctappinbox";
    /**
     * flagOff and defaultFlag both start false but are separate fields, so assigning one leaves
     * the other as it was.
     */
    public static boolean flagOff = false;
    /** Poster types of the search results grid and of the search screen's category row. */
    public static int gridViewType = POSTER_TYPE_ONE, searchRowType = POSTER_TYPE_NONE;
    /** "display": the language rows are the ContentLanguage entries of the languages screen; "content": ItemGroup items. */
    public static String languageSelectionMode = "display";
    public static String navPartnerWeb = "nav_partner_web";
    public static String sectionItem = "section_item";
    public static String eventSource = "event_source";
    /**
     * The field name targetTab differs from its value, target, so code that writes the literal
     * directly will not show up in a search for the field name.
     */
    public static String targetTab = "target";
    public static String signinIntent = "SIGNIN_INTENT";
    // paymentGateway is the key the order summary reads the chosen gateway under (gateway).
    public static String paymentGateway = gateway, paymentGateways = "payment_gateways", gatewayListKey = "gateway_list",
            returnUrlKey = "return_url", trialDetail = "trial_detail", purchaseInfo = "purchase_info", packageParcels = "package_parcels",
            selectedPackage = "selected_package", selectedPackageName = "selected_package_name", packagePrice = "package_price",
            packagePrefix = "package_prefix", packageSuffix = "package_suffix", otpReference = "otp_reference",
            isFromSignin = "is_from_signin";
    /** Keys under which the payments screen saves its state. */
    public static String PACKAGE_DATA = "package_data", PACKAGE_LIST = "package_list", PACKAGE_CATEGORY = "package_category",
            PACKAGE_PATH = "package_path", PACKAGE_CODE = "package_code", REFERRER = "referrer";
    /** Navigation sources of the TV guide, the forgot-PIN screen and a change of plan. */
    public static String PACKAGE_SOURCE_KEY = "nav_from_tvguide", forgotPinPath = "nav_forgot_pin", navFromChangePlan = "nav_from_change_plan";
    /** Row type of the payments screen's packages. */
    public static int PAYMENTS_SCREEN = POSTER_TYPE_TWO;

}
