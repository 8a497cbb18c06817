package com.evberen.ott;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Transition;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.c1_2;
import androidx.core.view.o1_2;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.h0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.BannerAdStatusListener;
import app.callbacks.CreatorHeaderListener;
import app.callbacks.DataUpdateCallback;
import app.callbacks.TitleHost;
import app.callbacks.ToolbarController;
import app.download.DownloadTracker;
import app.player.PlayerFragment;
import adapters.MenuAdapter;
import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;
import analytics2.AnalyticsTracker2;
import analytics2.EventPayload;
import billing.BillingViewModel;
import cast.CastManager;

import com.airbnb.lottie.LottieDrawable;
import com.clevertap.android.sdk.CTInboxStyleConfig;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.s1_2;
import com.clevertap.android.sdk.t1_2;
import com.clevertap.android.sdk.t_2;
import com.clevertap.android.sdk.u1;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.activity.BannerAdActivity;
import com.evberen.ott.cast.controller.MiniController;
import com.evberen.ott.enums.ListType;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.enums.ThemeEnum;
import com.evberen.ott.fragments.HomeFragment;
import com.evberen.ott.interfaces.InAppStatusListener;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppInfoUtils;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.CastHelper;
import com.evberen.ott.utils.CommonUtils;
import com.evberen.ott.utils.DialogHelper;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.OrientationUtils;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.views.WatchWhileLayout;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.utils.DeviceUtils;

import eightbitlab.com.blurview.BlurView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Main screen activity. It builds the toolbar, navigation drawer, tab layout, player container and
 * cast mini controllers, and routes drawer menu clicks.
 */
public class MainActivity extends BannerAdActivity implements WatchWhileLayout.WatchWhileListener, ToolbarController, View.OnClickListener, CreatorHeaderListener, TitleHost, DataUpdateCallback, DownloadTracker.DownloadsChangedListener, BannerAdStatusListener, s1_2, t1_2,
        t_2, u1, InAppStatusListener {

  public static CleverTapAPI cleverTapAPI;
  public static boolean isActivityRestarted;
  public static String disply_lang;
  private static String userId;
  public CoordinatorLayout accessibility_layer_container;
  public RelativeLayout accountHeaderLayout;
  public AppBarLayout appBarLayout;
  int appTheme;
  private int bannerAdsBottomMargin;
  private BillingViewModel billingViewModel;
  private BlurView blurView;
  private AppCompatButton callButton;
  public CastManager castManager;
  MiniController chromecast_loadingView;
  private CollapsingToolbarLayout collapsingToolbarLayout;
  private FrameLayout contentFrameLayout;
  private FrameLayout contentframeLayout;
  Configuration currentConfiguration;
  public int currentTheme;
  private BlurView detailsBlurView;
  public TextView detailsWatchTrailer;
  private TextView device_details_text;
  private int dimen_110dp;
  private ProgressBar drawerProgressBar;
  private AppCompatButton favActionButton;
  public RelativeLayout favouritesActionMenuLayout;
  private ImageView freshChatIcon;
  Handler handler;
  private AppCompatButton homePageTestButton;
  private LinearLayout icon_layout;
  AppCompatImageView imageViewPartnerbackIcon;
  private ImageView imgBack;
  private ImageView imgBackCreator;
  private ImageView languageImage;
  private Typeface latoRegular;
  private ImageView leftArrowIv;
  private RelativeLayout leftArrowLayout;
  private View loggedInLayout;
  private AppCompatImageView loggedInLayoutArrow;
  private ImageView loggedin_nav_back;
  private View loginLayout;
  private MenuAdapter mAdapter;
  private CastContext mCastContext;
  private Context mContext;
  private DrawerLayout mDrawerLayout;
  private LottieDrawable mLottieDrawable;
  protected MiniController mMini;
  private OrientationUtils mOrientationUtils;
  public Fragment mPlayerFragment;
  private FrameLayout mPlayerFragmentContainer;
  private SessionManager mSessionManager;
  private OfflineDownloadData mTargetPath;
  public WatchWhileLayout mWatchWhileLayout;
  public RelativeLayout main_layout;
  private RelativeLayout mbottomLayout;
  private RecyclerView menuListRecyclerView;
  private ImageView multiLanguageIcon;
  private ImageView navBackImage;
  private ImageView navMenuUserProfileIcon;
  public NestedScrollView partnerHeaderLayout;
  public NestedScrollView partnerScrollview;
  private ImageView partner_header_logo;
  private TextView partner_header_title;
  private AppCompatButton payButton;
  private ImageView payImage;
  private RelativeLayout postloginrofileLayout;
  PreferenceManager preferenceManager;
  AppPreferences preferences;
  private ImageView premiumLottie;
  public Configuration previousConfig;
  private TextView recordButton;
  private ImageView rightArrow;
  private AppCompatButton signoutButton;
  CTInboxStyleConfig styleConfig;
  private AppCompatButton subscribe_button;
  private ImageView swagUpload;
  private TabLayout tabLayout;
  public RecyclerView tabRecyclerView;
  private androidx.appcompat.app.b_2 toggle;
  public LinearLayout toobarLayout;
  private TextView toobar_payText;
  public Toolbar toolbar;
  private ImageView toolbarAppLogo;
  public TextView toolbarAppTitle;
  public TextView toolbarAppTitlenew;
  private ImageView toolbarISPLogo;
  public RelativeLayout toolbarLogoLayout;
  private ImageView toolbarNotificationIcon;
  private ImageView toolbarSearchIcon;
  private ImageView toolbar_back;
  private ImageView toolbar_humberg_image;
  private TextView toolbar_languageText;
  private AppCompatImageView toolbar_logo;
  private LinearLayout toolbar_profile_layout;
  private TextView toolbar_title;
  private ImageView toolbar_userimage;
  private TextView toolbar_username;
  private BlurView topblurView;
  public BlurView topblurView1;
  private TextView tv_NotificationCount;
  private TextView tv_profile;
  private TextView userEmailTV;
  private ImageView userIcon;
  private TextView userIconText;
  private TextView userNameTV;
  private ImageView userProfileIcon;
  private LinearLayout userProfilesLayout;
  private TextView user_name;
  private TextView versionTextView;
  public String selectedTab = "home";
  private boolean isfromSignup = false;
  private String displayLanguage = "";
  private boolean hasPlayServices = false;
  public String currentSelectedTab = AnalyticsTracker.homePageName;
  public int mPortraitWidthInPixels = 0;
  private boolean isComingFromNotification = false;
  public boolean isComingFromCancelNotification = false;
  public boolean selectHomeOnPopFromWebView = false;
  String THEME_PREFERENCE_KEY = "THEME_PREFERENCE";
  private String display_language = "";
  public boolean isConfigurationChanged = false;
  String TAG = getClass().getName();
  public Handler clickHandler = new Handler();

  /**
   * Order matters here. Orientation is set before super.onCreate, views are bound only after
   * setContentView, setSupportActionBar runs before getSupportActionBar, and intent extras are
   * read before the delayed notification tasks use them.
   */
  @Override
  protected void onCreate(Bundle saved) {
    String defaultTestUrl = "";
    // Called before super.onCreate and setContentView, so the requested orientation is already set
    // when the layout is first inflated.
    setRequestedOrientationforTabdevice();

    super.onCreate(saved);
    androidx.activity.l_2.a(this);

    o1_2.b(getWindow(), false);
    selectHomeOnPopFromWebView = false;
    setContentView(R.layout.activity_home);
    // getDimension returns pixels as a float and the cast truncates it; for example, 56.7 px
    // becomes 56.
    bannerAdsBottomMargin = (int) getResources().getDimension(R.dimen.banner_ad_bottom_margin_bottom_bar_only);
    // This is a static field shared through BannerAdActivity. It must be assigned after
    // setContentView, because findViewById returns null before the layout is set. It holds the
    // view of the most recently created instance.
    BannerAdActivity.bannerAdsLayout = (RelativeLayout) findViewById(R.id.bannerAdsLayout);
    MobileAds.initialize(MainActivity.this);
    MobileAds.initialize(this, new OnInitializationCompleteListener() {
      @Override
      public void onInitializationComplete(InitializationStatus initializationStatus) {
      }
    });

    OTTApplication.fetchMultilingualConfig();

    preferences = AppPreferences.getInstance(this);

    // The copy constructor takes a snapshot, so later changes to the resources configuration do
    // not show up here. currentConfiguration below keeps the object returned by resources instead.
    previousConfig = new Configuration(getResources().getConfiguration());
    // With in-app messaging on, handleInAppMessaging runs instead and no permission request is
    // made here.
    if (AppConfig.inAppMessagingEnabled) {
      handleInAppMessaging();
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      androidx.core.app.b_2.h(MainActivity.this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1);
    }

    try {
      CastHelper.getInstance(this);
    } catch (Exception e) {
      // cast setup is optional
    }

    contentFrameLayout = (FrameLayout) findViewById(R.id.contentframe);

    reFreshDownloads();
    Transition transition = new Fade();
    // Excluding the status bar and navigation bar backgrounds keeps the system bars from fading
    // with the content during activity transitions.
    transition.excludeTarget(android.R.id.statusBarBackground, true);
    transition.excludeTarget(android.R.id.navigationBarBackground, true);
    getWindow().setExitTransition(transition);
    getWindow().setEnterTransition(transition);

    //Check for WiFi Download Enabled or Disabled
    if (null != preferences) {
      AppConfig.wifiOnlyDownload = preferences.getBoolPrefOrFalse("wifi_enable_key");
    }

    dimen_110dp = (int) getResources().getDimension(R.dimen.content_layout_bottom);

    handler = new Handler();

    main_layout = (RelativeLayout) findViewById(R.id.main_layout);

    //Accessibility_layer
    accessibility_layer_container = (CoordinatorLayout) findViewById(R.id.accessibility_layer_container);
    // The container may be absent from the layout. Insets are routed to applyWindowInsets only
    // when it exists.
    if (accessibility_layer_container != null) {
      c1_2.F0(accessibility_layer_container, (v, insets) -> applyWindowInsets(v, insets));
    }

    toolbar = (Toolbar) findViewById(R.id.toolBar);
    toolbar_title = findViewById(R.id.toolbar_title);
    toolbar_logo = findViewById(R.id.toolbar_logo);

    payImage = findViewById(R.id.toolbar_pay);
    homePageTestButton = findViewById(R.id.toobar_studybutton);
    toobarLayout = findViewById(R.id.toolbar_item_layout);
    languageImage = findViewById(R.id.toolbar_language);
    navBackImage = findViewById(R.id.nav_back);
    loggedin_nav_back = findViewById(R.id.loggedin_nav_back);
    toolbar_languageText = findViewById(R.id.toolbar_languagetitle);
    toobar_payText = findViewById(R.id.toolbar_paytitle);
    payButton = findViewById(R.id.toobar_paybutton);
    callButton = findViewById(R.id.toobar_callbutton);
    recordButton = findViewById(R.id.toolbar_record);
    toolbarLogoLayout = findViewById(R.id.toolbar_logo_layout);
    toolbarAppTitle = findViewById(R.id.toolbar_app_title);
    toolbarAppTitlenew = findViewById(R.id.toolbar_app_title_new);
    toolbarAppLogo = findViewById(R.id.toolbar_app_logo);
    toolbar_back = findViewById(R.id.toolbar_back);
    topblurView = findViewById(R.id.topblurView);
    topblurView1 = findViewById(R.id.topblurView1);
    tabRecyclerView = findViewById(R.id.tabRecyclerView);
    topblurView1.setVisibility(View.GONE);
    toolbar_humberg_image = findViewById(R.id.toolbar_humberg_image);
    icon_layout = findViewById(R.id.icon_layout);
    toolbarISPLogo = findViewById(R.id.toolbar_isp_logo);
    toolbarSearchIcon = findViewById(R.id.searchNav);
    swagUpload = findViewById(R.id.swagUpload);
    multiLanguageIcon = findViewById(R.id.multilangueicon);
    toolbar_profile_layout = (LinearLayout) findViewById(R.id.toolbar_profile_layout);
    toolbar_userimage = (ImageView) findViewById(R.id.toolbar_userimage);
    toolbar_username = (TextView) findViewById(R.id.toolbar_username);
    toolbarNotificationIcon = findViewById(R.id.iVNotification);
    tv_NotificationCount = findViewById(R.id.tvNotificationCount);
    toolbarSearchIcon.setVisibility(View.GONE);

    accountHeaderLayout = (RelativeLayout) findViewById(R.id.account_header_layout);
    user_name = (TextView) findViewById(R.id.user_name);
    leftArrowLayout = (RelativeLayout) findViewById(R.id.leftArrowLayout);
    leftArrowIv = (ImageView) findViewById(R.id.leftArrow);
    RelativeLayout signinTextLayout = (RelativeLayout) findViewById(R.id.signin_text_layout);
    LinearLayout signinButtonLayout = (LinearLayout) findViewById(R.id.signin_button_layout);
    userIcon = (ImageView) findViewById(R.id.user_icon);
    userProfileIcon = (ImageView) findViewById(R.id.user_profile_icon);
    userIconText = (TextView) findViewById(R.id.user_text_icon);
    rightArrow = (ImageView) findViewById(R.id.rightArrow);

    // appTheme is read once here, and the inbox click handler below uses this value.
    appTheme = preferences.getIntPref(THEME_PREFERENCE_KEY);

    partnerScrollview = (NestedScrollView) findViewById(R.id.partner_scroll_view);
    partnerHeaderLayout = (NestedScrollView) findViewById(R.id.partner_header);
    partner_header_logo = (ImageView) findViewById(R.id.partner_header_image);
    partner_header_title = (TextView) findViewById(R.id.partner_header_titile);

    imageViewPartnerbackIcon = (AppCompatImageView) findViewById(R.id.partnerToolbarback);
    detailsWatchTrailer = findViewById(R.id.details_watch_trailer);

    // Unlike previousConfig, this is the configuration object returned by resources, not a copy.
    currentConfiguration = getResources().getConfiguration();
    isConfigurationChanged = preferences.getBoolPrefOrFalse("isConfigurationChanged");

    OTTApplication.checkMultipleDisplayLanguages();
    if (!OTTApplication.isPortraitOnly) {
      toolbarISPLogo.setVisibility(View.GONE);
      // Width and height both take ip_poster_width, so the logo is square on layouts that are not
      // portrait only.
      RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) toolbarAppLogo.getLayoutParams();
      relativeParams.width = (int) getResources().getDimension(R.dimen.ip_poster_width);
      relativeParams.height = (int) getResources().getDimension(R.dimen.ip_poster_width);
      toolbarAppLogo.setLayoutParams(relativeParams);
    }
    if (null == preferenceManager) {
      getPreferenceManager();
    }
    //For Initialising this language preference for app specific languages
    Logger2.debug("display_language2", "display_language " + display_language);
    updatePreferencesforDisplayLanguage(display_language);
    currentTheme = preferences.getIntPref("defaultThemeValue");

    if (preferences != null && preferences.getStringPref("isThemeEnable") != null && preferences.getStringPref("isThemeEnable").equalsIgnoreCase("true") && preferences.getBoolPrefOrFalse("enableTheme") && !preferences.getBoolPrefOrFalse("weburl_theme_key")) {
      Logger2.debug("Configuration>>", "currentConfigBeforeChange" + currentTheme);
    }

    SdkProvider.SdkAccessor sdkAccessor = SdkProvider.accessor;
    if (sdkAccessor.initConfigs(OTTApplication.getCurrentContext()) != null) {
      Configs configs = sdkAccessor.initConfigs(OTTApplication.getCurrentContext());
      if (configs != null && configs.getSupportDayNightTheme() != null) {
        // A non-null day/night flag from configs overwrites the stored isThemeEnable string, which
        // the inbox theme choice below checks.
        preferences.setStringPref("isThemeEnable", configs.getSupportDayNightTheme());
      }

      // pending Google in-app purchases are handled once per app run
      if (!OTTApplication.isKidsMode && configs != null
              && !TextUtils.isEmpty(configs.getHandleGiapPendingPurchasesOnLaunch())
              && configs.getHandleGiapPendingPurchasesOnLaunch().equalsIgnoreCase("true")) {
        billingViewModel = (BillingViewModel) h0_2.b(this).a(BillingViewModel.class);
        billingViewModel.handlePendingPurchases(this);
        // Setting the flag after the call makes the !isKidsMode test fail on every later create in
        // the same process. That is what limits the pending purchase check to a single run.
        OTTApplication.isKidsMode = true;
      }
    }

    toolbar_profile_layout.setVisibility(View.GONE);

    toolbarSearchIcon.setOnClickListener(v -> onToolbarSearchClick(v));

    toolbar_back.setOnClickListener(v -> onToolbarBackClick(v));

    View topLayout = getWindow().getDecorView();
    ViewGroup viewGroup = (ViewGroup) topLayout.findViewById(android.R.id.content);
    topLayout.getBackground();

    accountHeaderLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SdkProvider.SdkAccessor accessor = SdkProvider.accessor;
        // A null preference manager falls through to the profile dropdown, the same as a signed-in
        // user.
        if (accessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null && accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null) {
          // The sign-in source is recorded before the sign-in page opens, so the event is
          // attributed to this header.
          AnalyticsHelper.getInstance().setSigninSource("settings");
          launchSigninPage(true, -1);
        } else {
          triggerUserProfileDropdownCheck(MainActivity.this);
        }
      }
    });

    premiumLottie = findViewById(R.id.premiumLottie);
    if (AppConstants.operatorName.equalsIgnoreCase("chaupal")) {
      toolbarLogoLayout.setBackground(null);
      premiumLottie.setOnClickListener(v -> onPremiumLottieClick(v));
      PreferenceManager preferenceManager = SdkProvider.requirePreferenceManager(OTTApplication.getCurrentContext());
      User user = preferenceManager.getLoggedUser();
      // premium badge for guests, users without packages and users on a transactional package
      if (user == null || (user.getPackages() != null && user.getPackages().isEmpty())
              || (user.getPackages() != null && user.getPackages().get(0) != null && user.getPackages().get(0).getTransactional() != null && user.getPackages().get(0).getTransactional())) {
        premiumLottie.setVisibility(View.VISIBLE);
      }
      String gif = "https://config.example/clients/tenant/test/toolbarlottie.json";
      if (!TextUtils.isEmpty(gif)) {
        if (mLottieDrawable != null) {
          mLottieDrawable.m();
        }
        mLottieDrawable = new LottieDrawable();
        Handler handler = new Handler();
        Handler mainHandler = new Handler();
        // post queues the Lottie load behind the current main thread message, so it runs after
        // onCreate returns rather than inside it.
        mainHandler.post(() -> loadToolbarLottie(gif, handler));
      }
    }

    swagUpload.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });

    multiLanguageIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        launchLanguagesScreen(false);
      }
    });

    if (AppConfig.multiLanguageEnabled) {
      if (OTTApplication.getInstance() != null) {
        displayLanguage = OTTApplication.getInstance().getDisplayLanguage();
      }
    } else {
      // ENG is forced when multi-language is off. When it is on but OTTApplication has no
      // instance, displayLanguage keeps its initial value.
      displayLanguage = "ENG";
    }

    updateNotificationCount();
    toolbarNotificationIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ArrayList<String> tabs = new ArrayList<>();

        tabs.add(getResources().getString(R.string.promotions));
        tabs.add(getResources().getString(R.string.offers));

        styleConfig = new CTInboxStyleConfig();
        styleConfig.C(tabs);
        // The stored isThemeEnable must equal "true", ignoring case, and the web URL theme flag
        // must be unset; otherwise the inbox always uses the dark theme. An appTheme outside the
        // three known values also gets the dark theme.
        if (preferences != null && preferences.getStringPref("isThemeEnable") != null && preferences.getStringPref("isThemeEnable").equalsIgnoreCase("true") && !preferences.getBoolPrefOrFalse("weburl_theme_key")) {
          if (appTheme == ThemeEnum.LIGHT_THEME.getValue()) {
            lightThemeAppInbox();
          } else if (appTheme == ThemeEnum.DARK_THEME.getValue()) {
            darkThemeAppInbox();
          } else if (appTheme == ThemeEnum.SYSTEM_DEFAULT_THEME.getValue()) {
            // 32 is the night mode flag of the system configuration
            if (currentTheme == 32) {
              darkThemeAppInbox();
            } else {
              lightThemeAppInbox();
            }
          } else {
            darkThemeAppInbox();
          }
        } else {
          darkThemeAppInbox();
        }
        CleverTapAPI cleverTapAPI = MainActivity.cleverTapAPI;
        // The inbox opens only once cleverTapAPI has been set. Until then, a tap on the icon only
        // builds the style config.
        if (cleverTapAPI != null) {
          cleverTapAPI.P0(styleConfig);
        }
      }
    });
    // getSupportActionBar below returns the toolbar-backed action bar only after this call, so
    // this line must stay above those calls.
    MainActivity.this.setSupportActionBar(toolbar);
    signinTextLayout.setVisibility(View.VISIBLE);
    signinButtonLayout.setVisibility(View.GONE);

    MainActivity.this.getSupportActionBar().t(false);
    MainActivity.this.getSupportActionBar().z(false);
    toolbar.setVisibility(View.GONE);
    toolbar.setNavigationIcon(null);
    MainActivity.this.getSupportActionBar().k();

    payImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        launchPaymentsScreen();
      }
    });

    toobar_payText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The pay text and the pay button log PAY_CLICK; the pay image opens payments without
        // logging an event.
        trackEvent(AnalyticsTracker2.PAY_CLICK);
        launchPaymentsScreen();
      }
    });

    favouritesActionMenuLayout = (RelativeLayout) findViewById(R.id.fav_action_layout);
    favActionButton = (AppCompatButton) findViewById(R.id.unfav_action_btn);
    favActionButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Logger2.info("HomeFragment", "Unfavourite ");
        UnFavouriteSelectedItems();
      }
    });

    freshChatIcon = findViewById(R.id.fresh_chat_icon);
    // Both tab layout ids must exist in activity_home. Only the chosen one gets the tab listener
    // below.
    if (AppConfig.newTabLayoutEnabled) {
      tabLayout = findViewById(R.id.newTabLayout);
    } else {
      tabLayout = findViewById(R.id.oldTabLayout);
    }
    blurView = findViewById(R.id.blurView);
    if (!(OTTApplication.isPortraitOnly)) {
      ViewGroup.LayoutParams blurViewLayoutParams = blurView.getLayoutParams();
      blurViewLayoutParams.width = (int) MainActivity.this.getResources().getDimension(R.dimen.margin_400);
      blurView.setLayoutParams(blurViewLayoutParams);
    }

    detailsBlurView = findViewById(R.id.detail_blur_view);

    tabLayout.d(bottomMenuTabListener);
    contentframeLayout = (FrameLayout) findViewById(R.id.contentframe);

    mOrientationUtils = new OrientationUtils(this);

    castManager = CastManager.getInstance(this);

    mbottomLayout = findViewById(R.id.bottom_layout);
    chromecast_loadingView = (MiniController) findViewById(R.id.chromecast_loadingView);
    mMini = (MiniController) findViewById(R.id.miniController_new);
    ViewStub viewStub = (ViewStub) findViewById(R.id.miniController1);
    boolean castAvailable = CommonUtils.isCastAvailable(this);
    // inflate replaces the stub in the hierarchy and may be called only once; a second call
    // throws. Without cast support the stub stays uninflated.
    if (castAvailable)
      viewStub.inflate();

    languageImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        launchLanguagesScreen(true);
      }
    });
    navBackImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (getDrawerLayout(MainActivity.this) != null) {
          if (getDrawerLayout(MainActivity.this).C(Gravity.START)) {
            getDrawerLayout(MainActivity.this).d(Gravity.START);
          }
        }
      }
    });

    loggedin_nav_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (getDrawerLayout(MainActivity.this) != null) {
          if (getDrawerLayout(MainActivity.this).C(Gravity.START)) {
            getDrawerLayout(MainActivity.this).d(Gravity.START);
          }
        }
      }
    });

    toolbar_languageText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        launchLanguagesScreen(true);
      }
    });

    payButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        trackEvent(AnalyticsTracker2.PAY_CLICK);
        launchPaymentsScreen();
      }
    });

    callButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        trackEvent(AnalyticsTracker2.CALL_CLICK);
        invokeGoToDialScreen(MainActivity.this);
      }
    });

    mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    toggle = new androidx.appcompat.app.b_2(this, mDrawerLayout, toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close);
    mDrawerLayout.a(toggle);
    toggle.f();

    mDrawerLayout.a(new DrawerLayout.e_2() {
      @Override
      public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        // slideOffset runs from 0 when closed to 1 when fully open. Any partial position, whether
        // opening or closing, reports the drawer as opening; only an offset of 0 clears the state.
        if (slideOffset > 0) {
          setDrawerOpeningState(MainActivity.this, true);
        } else {
          setDrawerOpeningState(MainActivity.this, false);
        }
      }

      @Override
      public void onDrawerOpened(@NonNull View drawerView) {

      }

      @Override
      public void onDrawerClosed(@NonNull View drawerView) {

      }

      @Override
      public void onDrawerStateChanged(int newState) {

      }
    });
    mDrawerLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });

    updateOfflineDownloadList();

    try {
      // getExtras() returns null when the intent has no extras. The resulting exception is
      // swallowed below, which leaves isfromSignup false and the plans page unopened.
      isfromSignup = getIntent().getExtras().getBoolean("fromSignup");
      if (getIntent().getExtras().containsKey(AppUtils.navFrom) &&
              getIntent().getExtras().getString(AppUtils.navFrom).equalsIgnoreCase("content_filter")) {
        // The extra is removed before the plans page opens, so later reads of this intent do not
        // open it again.
        getIntent().removeExtra(AppUtils.navFrom);
        selectHomeOnPopFromWebView = true;
        launchWebviewPlansPage(false, "buy/packages-list");
      }
    } catch (Exception ex) {
    }

    // isActivityRestarted is static and is written only when the extra is present. Without the
    // extra, the value left by an earlier instance stays.
    if (getIntent() != null && getIntent().hasExtra("isRestarted")) isActivityRestarted = getIntent().getBooleanExtra("isRestarted", false);

    try {
      Bundle data = getIntent().getBundleExtra("NOTIFICATION_DATA");
      if (data != null) {
        mTargetPath = (OfflineDownloadData) data.getParcelable(AppUtils.targetPathCamel);
        isComingFromNotification = data.containsKey("SERVICES_COMING_NOTIFICATION") ? data.getBoolean("SERVICES_COMING_NOTIFICATION") : false;
        isComingFromCancelNotification = data.containsKey("SERVICES_COMING_CANCEL_NOTIFICATION") ? data.getBoolean("SERVICES_COMING_CANCEL_NOTIFICATION") : false;
        userId = data.containsKey("USER_ID") ? data.getString("USER_ID") : "";
        // Removing the bundle after reading it keeps later reads of this intent from handling the
        // same notification again.
        getIntent().removeExtra("NOTIFICATION_DATA");
      }
    } catch (Exception ex) {
      // Any failure while reading clears both notification flags, but mTargetPath and userId keep
      // whatever was already read.
      isComingFromNotification = false;
      isComingFromCancelNotification = false;
    }
    NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
    loginLayout = findViewById(R.id.userloginLayout);
    loggedInLayout = findViewById(R.id.userloggedInLayout);
    loggedInLayoutArrow = (AppCompatImageView) findViewById(R.id.logged_in_layout_arrow);
    userProfilesLayout = (LinearLayout) findViewById(R.id.user_profiles_layout);
    postloginrofileLayout = (RelativeLayout) findViewById(R.id.user_profile_layout);
    TextView signInText = (TextView) loginLayout.findViewById(R.id.sign_in_text);
    AppCompatButton signInButton = (AppCompatButton) loginLayout.findViewById(R.id.sign_in_button);
    AppCompatButton signUpButton = (AppCompatButton) loginLayout.findViewById(R.id.sign_up_button);
    navMenuUserProfileIcon = (ImageView) loggedInLayout.findViewById(R.id.profile_icon_circular);
    userNameTV = (TextView) loggedInLayout.findViewById(R.id.username);
    userEmailTV = (TextView) loggedInLayout.findViewById(R.id.userEmail);
    tv_profile = (TextView) loggedInLayout.findViewById(R.id.tv_profile);
    signoutButton = (AppCompatButton) findViewById(R.id.sign_out_button);
    subscribe_button = (AppCompatButton) findViewById(R.id.subscribe_button);
    Typeface bold = androidx.core.content.res.h_2.g(MainActivity.this, R.font.poppins_bold);
    latoRegular = androidx.core.content.res.h_2.g(this, R.font.poppins_regular);
    signInButton.setTypeface(bold);
    signUpButton.setTypeface(bold);
    signInText.setOnClickListener(this);

    signInButton.setOnClickListener(this);

    signUpButton.setOnClickListener(this);
    loggedInLayout.setOnClickListener(this);
    signoutButton.setOnClickListener(this);
    subscribe_button.setOnClickListener(this);

    if (AppConstants.enabledByDefault) {
      postloginrofileLayout.setOnClickListener(v -> onProfileLayoutClick(v));

      loggedInLayoutArrow.setOnClickListener(v -> onLoggedInArrowClick(v));
    }

    menuListRecyclerView = findViewById(R.id.recycler_view_menu_items);
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
    menuListRecyclerView.setLayoutManager(mLayoutManager);
    menuListRecyclerView.setItemAnimator(new androidx.recyclerview.widget.e_2());
    mAdapter = new MenuAdapter(MainActivity.this, ListType.MAIN_MENU, "", "", false, null);

    versionTextView = (TextView) findViewById(R.id.version_text);
    device_details_text = (TextView) findViewById(R.id.device_details_text);

    versionTextView.setText(getResources().getString(R.string.version) + ": 14(2.0)" + DownloadUtils.getBuildSuffix(this));

    device_details_text.setText(getResources().getString(R.string.device) + "  " + DeviceUtils.deviceManufacturer + ", " + DeviceUtils.os_version);

    drawerProgressBar = (ProgressBar) findViewById(R.id.drawerprogressBar);
    drawerProgressBar.setVisibility(View.GONE);

    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        invokeHandleHamBurgerMenu(MainActivity.this, true);
      }
    });

    appBarLayout = (AppBarLayout) findViewById(R.id.appBarContainer);
    collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingtoolbarlayout);

    //Get screen width
    mPortraitWidthInPixels = getResources().getDisplayMetrics().widthPixels;
    mWatchWhileLayout = findViewById(R.id.watch_while_layout);
    mWatchWhileLayout.setListener(this);
    mPlayerFragmentContainer = findViewById(R.id.player_fragment_container);
    mPlayerFragment = new PlayerFragment();
    getSupportFragmentManager().q().q(R.id.player_fragment_container, mPlayerFragment).j();

    SdkProvider.SdkAccessor sdkAccessors = SdkProvider.accessor;
    Configs config = sdkAccessors.initConfigs(OTTApplication.getCurrentContext());
    if (config != null) {
      String playLastChannelOnLaunch = config.getPlayLastChannelOnLaunch();
      AppPreferences.getInstance(mContext).setFromAppLaunch(true);
      String lastChannel = AppPreferences.getInstance(MainActivity.this).getStringPref("lastchannel");
      Bundle extras = null;
      if (getIntent() != null) {
        extras = getIntent().getExtras();
      }
      // coming from the splash screen, reopen the last watched channel
      if (playLastChannelOnLaunch != null && playLastChannelOnLaunch.equalsIgnoreCase("true") && lastChannel != null && lastChannel.trim().length() > 0 && extras != null && extras.getBoolean("splashscreen")) {
        AppConstants.defaultFalse = true;
        sdkAccessors.initMediaCatalogManager(OTTApplication.getCurrentContext())
                .getPageContent(lastChannel, new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {
          @Override
          public void onFailure(com.evberen.ottsdk.model.Error error) {
            // On failure only the SDK error message is shown and no navigation happens.
            showActivityToast(MainActivity.this, error.getMessage());
          }

          @Override
          public void onSuccess(ContentPage contentPage) {
            // The player notice is hidden before moving to the last channel's page.
            if (mPlayerFragment != null) {
              ((PlayerFragment) mPlayerFragment).hideNotice();
            }
            goToDetail(contentPage);
          }
        });
      }
    }

    String tempText;
    if (config != null && config.getHomeTestButtonText() != null) {
      tempText = config.getHomeTestButtonText();
    } else {
      // Fallback label for when configs are missing or carry no text. The button is hidden just
      // below either way, but the click handler keeps this label and the URL.
      tempText = "Study Material";
    }
    homePageTestButton.setText(tempText);
    // Falls back to defaultTestUrl when configs are missing or have no test URL.
    String tempURL = config != null && config.getHomePageTestUrl() != null ? config.getHomePageTestUrl() : defaultTestUrl;

    homePageTestButton.setVisibility(View.GONE);
    final String finalTempText = tempText;
    final String finalTempURL = tempURL;
    homePageTestButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Taps are ignored while the click flag is set. isClickedRunnable is posted to run 3 *
        // 1000 ms = 3000 ms later.
        if (!isClick(MainActivity.this)) {
          setClick(MainActivity.this, true);
          clickHandler.postDelayed(isClickedRunnable, 3 * 1000L);
          AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.HOME, null, null, null, finalTempText, AnalyticsTracker.homePageName, null);
          DialogHelper.openWebViewWithTitle(MainActivity.this, AppUtils.navTakeATest, finalTempURL, finalTempText);
        }
      }
    });

    if (DownloadUtils.chromecastSupported) {
      hasPlayServices = CommonUtils.isCastAvailable(this);
    } else {
      hasPlayServices = false;
    }

    try {
      // Both fields stay null unless hasPlayServices is true. CastContext.getSharedInstance throws
      // when cast is unavailable, and the catch below absorbs that.
      if (hasPlayServices) {
        mSessionManager =
                CastContext.getSharedInstance(this).getSessionManager();
        mCastContext = CastContext.getSharedInstance(this);
      }
    } catch (Exception e) {
      // cast setup is optional
    }

    // Add a listener to get notified of changes to the back stack
    getSupportFragmentManager().l(new FragmentManager.l_2() {
      @Override
      public void onBackStackChanged() {
        int count = getSupportFragmentManager().p0();
        // With at least one back stack entry the toolbar shows a back button. At zero the title is
        // cleared and the root toolbar items return.
        if (count >= 1) {
          toggleBackButton(true);
          refreshToolbarItems(MainActivity.this, false);
        } else {
          toggleBackButton(false);
          setToolbarTitle("");
          refreshToolbarItems(MainActivity.this, true);
        }

        Fragment current = getSupportFragmentManager().i0(R.id.contentframe);
        if (current != null) {
          // onResume of the fragment in contentframe is called directly on every back stack
          // change, on top of its normal lifecycle calls. Code in it must tolerate repeated calls.
          current.onResume();
          // The bottom bar comes back only when exactly one entry remains, the current fragment is
          // a HomeFragment and the new title view is visible.
          if ((toolbarAppTitlenew != null)
                  && (toolbarAppTitlenew.getVisibility() == View.VISIBLE)
                  && count == 1
                  && current instanceof HomeFragment) {
            setShowBottomBarWhenBackStackChanged(MainActivity.this, true);
            showBottomBar(true);
          }
        }
      }
    });

    if (AppConfig.hamburgerMenuEnabled) {
      // The icon appears only with the hamburger menu enabled. Otherwise the drawer is locked
      // closed below, so it cannot be swiped open either.
      toolbar_humberg_image.setVisibility(View.VISIBLE);
    }
    toolbar_humberg_image.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The menu contents are refreshed before the drawer opens.
        updateSliderMenu();
        if (!getDrawerLayout(MainActivity.this).C(Gravity.START)) {
          getDrawerLayout(MainActivity.this).K(Gravity.START);
        }
      }
    });

    if (!AppConfig.hamburgerMenuEnabled) {
      mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    mAdapter.setItemClickListener(new ItemClickListener() {
      @Override
      public void onClick(View view, int position, Object menuItem, int wl) {
        // wl selects the click group: 1 for main menu entries, 2 for the languages entry, 3 for
        // the language buttons and 4 for sign-out. In groups 1 and 2 menuItem must be a String, or
        // the casts throw ClassCastException.
        switch (wl) {
          case 1: {
            //Used for hiding drawer without signout
            if (getDrawerLayout(MainActivity.this) != null) {
              if (!((String) menuItem).equalsIgnoreCase("nav_sign_out")) {
                getDrawerLayout(MainActivity.this).h();
              }
            }
            Map trackEventMap = new HashMap<>();
            SdkProvider.SdkAccessor accessor = SdkProvider.accessor;
            User user = accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
            // The user id and attributes go into the event map only for a signed-in user. The url
            // key is added only when configs provide that page's URL.
            if (user != null) {
              trackEventMap.put(AnalyticsHelper.userIdKey, user.getUserId());
              trackEventMap.put(AnalyticsHelper.userAttributeKey, AnalyticsHelper.getInstance().getUserAttribute());
            }
            if (((String) menuItem).equalsIgnoreCase("nav_help")) {
              trackEvent(AnalyticsTracker2.MENU_HELP);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerMenu, "Help", currentSelectedTab);
              if (config != null && config.getHelpPageUrl() != null) {
                trackEventMap.put("url", config.getHelpPageUrl());
              }
              AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.webPageEvent, trackEventMap);
              DialogHelper.openWebView(MainActivity.this, AppUtils.navHelp, null);
            } else if (((String) menuItem).equalsIgnoreCase("nav_aboutus")) {
              trackEvent(AnalyticsTracker2.MENU_ABOUT_US);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerMenu, "About us", currentSelectedTab);
              DialogHelper.openWebView(MainActivity.this, AppUtils.navAboutUs, null);
            } else if (((String) menuItem).equalsIgnoreCase("nav_privacy_policy")) {
              trackEvent(AnalyticsTracker2.MENU_PRIVACY_POLICY);

              if (config != null && config.getPrivacyPolicyPageUrl() != null) {
                trackEventMap.put("url", config.getPrivacyPolicyPageUrl());
              }
              AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.webPageEvent, trackEventMap);

              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerMenu, "Privacy Policy", currentSelectedTab);
              DialogHelper.openWebView(MainActivity.this, AppUtils.navFromHamburgerPrivacy, null);
            } else if (((String) menuItem).equalsIgnoreCase("nav_terms_conditions")) {
              trackEvent(AnalyticsTracker2.MENU_TERMS);
              if (config != null && config.getTermsConditionsPageUrl() != null) {
                trackEventMap.put("url", config.getTermsConditionsPageUrl());
              }
              AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.webPageEvent, trackEventMap);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerMenu, "Terms and Conditions", currentSelectedTab);
              DialogHelper.openWebView(MainActivity.this, AppUtils.navFromHamburgerTerms, null);
            } else if (((String) menuItem).equalsIgnoreCase("nav_faq")) {
              trackEvent(AnalyticsTracker2.MENU_FAQ);

              if (config != null && config.getFaqPageUrl() != null) {
                trackEventMap.put("url", config.getFaqPageUrl());
              }
              AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.webPageEvent, trackEventMap);

              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerMenu, "FAQs", currentSelectedTab);
              DialogHelper.openWebView(MainActivity.this, AppUtils.navFromHamburgerFaq, null);
            } else if (((String) menuItem).equalsIgnoreCase("nav_pricing")) {
              trackEvent(AnalyticsTracker2.MENU_PRICING);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerMenu, "Packages", currentSelectedTab);
              launchPaymentsScreen();
            } else if ((((String) menuItem).equalsIgnoreCase("nav_contact_us"))) {
              trackEvent(AnalyticsTracker2.MENU_CONTACT_US);

              if (config != null && config.getContactUsPageUrl() != null) {
                trackEventMap.put("url", config.getContactUsPageUrl());
              }
              AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.webPageEvent, trackEventMap);

              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerMenu, "Contact Us", currentSelectedTab);
              DialogHelper.openWebView(MainActivity.this, AppUtils.navFromHamburgerContactUs, null);
            } else if ((((String) menuItem).equalsIgnoreCase("nav_bookmarks"))) {
              trackEvent(AnalyticsTracker2.MENU_BOOKMARKS);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerMenu, "Bookmarks", currentSelectedTab);
              Toast.makeText(MainActivity.this, "Bookmarks not available!", Toast.LENGTH_SHORT).show();
            } else if ((((String) menuItem).equalsIgnoreCase("nav_activate_device"))) {
              trackEvent(AnalyticsTracker2.MENU_ACTIVATE_DEVICE);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerMenu, "Connect TV", currentSelectedTab);
              registerForScanResult();
            } else if ((((String) menuItem).equalsIgnoreCase("nav_redeem_voucher"))) {
              trackEvent(AnalyticsTracker2.MENU_ACTIVATE_DEVICE);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerMenu, "Redeem Voucher", currentSelectedTab);
              PreferenceManager loginPreferenceManager = SdkProvider.requirePreferenceManager(MainActivity.this);
              // Guests go to the sign-in page with the value 10003 instead of the plans page.
              if (loginPreferenceManager.getLoggedUser() == null) {
                launchSigninPage(false, 10003);
              } else {
                launchWebviewPlansPage(true, null);
              }
            } else if (((String) menuItem).equalsIgnoreCase("nav_app_settings")) {
              trackEvent(AnalyticsTracker2.MENU_APP_SETTINGS);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerMenu, "App Settings", currentSelectedTab);
              DialogHelper.navigateToScreen(MainActivity.this, ScreenType.APP_SETTINGS, null);
            } else if (((String) menuItem).equalsIgnoreCase("nav_sign_out")) {
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerMenu, "Logout", currentSelectedTab);
              // For a guest the logout event is still forwarded, but nothing else happens.
              if (accessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null && accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null) {
                return;
              }
              // The flag keeps a repeated tap from starting sign-out twice.
              if (!isClicked2(MainActivity.this)) {
                setClicked2(MainActivity.this, true);
                signOutFromActivity(MainActivity.this);
              }
            } else if (((String) menuItem).equalsIgnoreCase("nav_favourites")) {
              trackEvent(AnalyticsTracker2.MENU_FAVOURITES);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerMenu, "Favourites", currentSelectedTab);
              EventPayload.getInstance().setMenuName("Favourites");
              if (getDrawerLayout(MainActivity.this) != null) {
                getDrawerLayout(MainActivity.this).h();
              }
              // Guests get a toast and no navigation.
              if (accessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null && accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null) {
                Toast.makeText((androidx.fragment.app.h_2) view.getContext(), MainActivity.this.getResources().getString(R.string.favourites_signin_toview), Toast.LENGTH_LONG).show();
                return;
              }
              Bundle pathToFav = new Bundle();
              pathToFav.putString(AppUtils.titleKey, "Favourites");
              pathToFav.putString(AppUtils.pageTypeKey, PageType.List.getValue());
              pathToFav.putString(AppUtils.screenTypeKey, ScreenType.FAVOURITES.getValue());
              DialogHelper.navigateToScreen((androidx.fragment.app.h_2) view.getContext(), ScreenType.FAVOURITES, pathToFav);
            } else if (((String) menuItem).equalsIgnoreCase("nav_languages")) {
              trackEvent(AnalyticsTracker2.MENU_LANGUAGES);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerMenu, "Languages", currentSelectedTab);
              launchLanguagesScreen(true);
            } else if (((String) menuItem).equalsIgnoreCase("nav_account")) {
              trackEvent(AnalyticsTracker2.MENU_LANGUAGES);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerMenu, "Account", currentSelectedTab);
              openAccountPage(MainActivity.this);
            } else if (((String) menuItem).equalsIgnoreCase("nav_pricing")) {
              trackEvent(AnalyticsTracker2.MENU_LANGUAGES);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerMenu, "Pricing", currentSelectedTab);
              launchPackageScreen();
            } else if (((String) menuItem).equalsIgnoreCase("nav_profile")) {
              trackEvent(AnalyticsTracker2.MENU_PROFILE);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.profileMenu, "Profile Information", currentSelectedTab);
              Bundle profileBundle = new Bundle();
              profileBundle.putString(AppUtils.navFrom, AppUtils.navFromSettings);
              DialogHelper.navigateToScreen((androidx.fragment.app.h_2) view.getContext(), ScreenType.USER_PROFILE, profileBundle);
            } else if (((String) menuItem).equalsIgnoreCase("nav_video_quality")) {
              currentSelectedTab = AnalyticsTracker.videoQualityTab;
              forwardHamburgerEvents(MainActivity.this, currentSelectedTab, getResources().getString(R.string.video_quality), AnalyticsTracker.hamburgerMenu);
              DialogHelper.navigateToScreen(MainActivity.this, ScreenType.VIDEO_QUALITY, null);

              if (getDrawerLayout(MainActivity.this) != null) {
                getDrawerLayout(MainActivity.this).h();
              }
            } else if (((String) menuItem).equalsIgnoreCase("nav_offline_video")) {
              currentSelectedTab = AnalyticsTracker.downloadsTab;
              forwardHamburgerEvents(MainActivity.this, currentSelectedTab, "My Download", AnalyticsTracker.hamburgerMenu);

              EventPayload.getInstance().setMenuName("My Download");

              if (getDrawerLayout(MainActivity.this) != null) {
                getDrawerLayout(MainActivity.this).h();
              }
              applyExpandEnabled(MainActivity.this, false);

              // A signed-in user is required. Guests get a toast after the drawer has closed and
              // expansion has been turned off.
              if (accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null) {
                Toast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.Please_sign_in_to_view_your_downloads), Toast.LENGTH_LONG).show();
                return;
              }
              Bundle pathToOfflineVideos = new Bundle();
              pathToOfflineVideos.putString(AppUtils.titleKey, "My Downloads");
              pathToOfflineVideos.putString(AppUtils.pageTypeKey, PageType.List.getValue());
              pathToOfflineVideos.putString(AppUtils.screenTypeKey, ScreenType.OFFLINE_VIDEO.getValue());
              DialogHelper.navigateToScreen((androidx.fragment.app.h_2) view.getContext(), ScreenType.OFFLINE_VIDEO, pathToOfflineVideos);
            } else if (((String) menuItem).equalsIgnoreCase("nav_rateapp")) {
              currentSelectedTab = "Rate App";
              forwardHamburgerEvents(MainActivity.this, "Rate App", "Rate App", AnalyticsTracker.hamburgerMenu);
              AppInfoUtils.rateApp(MainActivity.this);
            } else if (((String) menuItem).equalsIgnoreCase("nav_shareapp")) {
              currentSelectedTab = "Share App";
              forwardHamburgerEvents(MainActivity.this, "Share App", "Share App", AnalyticsTracker.hamburgerMenu);
              AppInfoUtils.shareApp(MainActivity.this);
            } else if (((String) menuItem).equalsIgnoreCase("nav_feedback")) {
              currentSelectedTab = "Feedback";
              forwardHamburgerEvents(MainActivity.this, "Feedback", "Feedback", AnalyticsTracker.hamburgerMenu);
              AppInfoUtils.rateApp(MainActivity.this);
            } else {
              // Any item not matched above goes to the general menu click listener. The event name
              // is MENU_ITEM_PREFIX followed by the name of the item at that position.
              invokeHandleHamBurgerMenu(MainActivity.this, true);
              trackEvent(AnalyticsTracker2.MENU_ITEM_PREFIX + getMenuAdapter(MainActivity.this).getItemName(position));
              getClickListener(MainActivity.this).onClick(view, position, menuItem);
            }
            break;
          }
          case 2: {
            if (((String) menuItem).equalsIgnoreCase("nav_languages")) {
              trackEvent(AnalyticsTracker2.MENU_LANGUAGES);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerMenu, "Languages", currentSelectedTab);
              launchLanguagesScreen(true);
            }
            break;
          }
          case 3: {
            if (view.getId() == R.id.langbrazil) {
              // The first language button uses the static disply_lang as it currently stands; the
              // English button always uses ENG.
              trackEvent(AnalyticsTracker2.LANGUAGE_SELECTED_PREFIX + disply_lang);
              forwardUpdatePreferences(MainActivity.this, disply_lang);
            } else if (view.getId() == R.id.langenglish) {
              trackEvent(AnalyticsTracker2.LANGUAGE_SELECTED_PREFIX + "ENG");
              forwardUpdatePreferences(MainActivity.this, "ENG");
            }
            break;
          }
          case 4: {
            // Same guard as the drawer sign-out entry, so both paths share one flag.
            if (!isClicked2(MainActivity.this)) {
              setClicked2(MainActivity.this, true);
              signOutFromActivity(MainActivity.this);
            }
            break;
          }

        }
      }
    });
    viewBindDetailHeaderUI();
    setExpandEnabled(false);
    showToolBarButtons();
    initUIelements();
    int appPrefDelayTime = 50;
    final AppPreferences appPrefs = AppPreferences.getInstance(this);
    if (DownloadUtils.bannerAdsEnabled) {
      // The delay is 50 ms normally and 500 ms when banner ads are enabled. Both the deferred
      // notification handling and the offline downloads navigation wait this long.
      appPrefDelayTime = 500;
    }
    // without network, open the offline downloads page when offline download is enabled
    if (!DownloadUtils.isNetworkAvailable(this) && appPrefs != null && appPrefs.getEnableOfflineDownload()) {
      // A Handler built without a looper uses the calling thread's looper, here the main thread.
      // The runnable therefore runs on the UI thread after onCreate has returned.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          Logger2.info("DEBUG", "CAlling offline download page");
          DownloadUtils.applyAdsConfig();
          RemoteConfigLoader.loadConfigs();
          if (!AppConfig.multiLanguageEnabled && !RemoteConfigLoader.enableLanguageFilter) {
            getMultiLanguageIcon(MainActivity.this).setVisibility(View.GONE);
            setDisplayLanguage2(MainActivity.this, "ENG");
          } else {
            getMultiLanguageIcon(MainActivity.this).setVisibility(View.VISIBLE);
            if (OTTApplication.getInstance() != null) {
              setDisplayLanguage2(MainActivity.this, OTTApplication.getInstance().getDisplayLanguage());
            }
          }
          DialogHelper.navigateToScreen(MainActivity.this, ScreenType.OFFLINE_VIDEO, null);
        }
      }, appPrefDelayTime);
    } else {
      DownloadUtils.applyAdsConfig();
      RemoteConfigLoader.loadConfigs();
    }
    // In the offline path above, RemoteConfigLoader.loadConfigs has not run yet, because it waits
    // for appPrefDelayTime. enableLanguageFilter here still holds whatever value it had before
    // this create.
    if (!AppConfig.multiLanguageEnabled && !RemoteConfigLoader.enableLanguageFilter) {
      multiLanguageIcon.setVisibility(View.GONE);
      display_language = "ENG";
    } else {
      multiLanguageIcon.setVisibility(View.VISIBLE);
      if (OTTApplication.getInstance() != null) {
        display_language = OTTApplication.getInstance().getDisplayLanguage();
      }
    }

    SdkProvider.SdkAccessor loginAccessor = SdkProvider.accessor;
    final User user = loginAccessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
    // Notification data is acted on only when the signed-in user's id, as a string, equals the
    // USER_ID read from the notification. userId is static, so it keeps the value from an earlier
    // create when the current intent carries no notification data.
    if (user != null && user.getUserId().toString().equals(userId)) {
      if (mTargetPath != null && isComingFromNotification) {
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            EventPayload.getInstance().setSourcePage("Notification");
            EventPayload.getInstance().setSourceSection("Notification");
            goToDetail(getTargetPath(MainActivity.this));
            setTargetPath(MainActivity.this, null);
            setComingFromNotification(MainActivity.this, false);
          }
        }, appPrefDelayTime);
      } else if (mTargetPath != null && isComingFromCancelNotification) {
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            try {
              if ((getDownloadTracker(MainActivity.this) != null)) {
                getDownloadTracker(MainActivity.this).handleNotificationIntent(getIntent(), MainActivity.this);
              }
            } catch (Exception e) {
            }
            String lastTargetPath = AppPreferences.getInstance(MainActivity.this).getTargetPath();
            if ((lastTargetPath != null && !lastTargetPath.equalsIgnoreCase(""))) {
              if (getTargetPath(MainActivity.this).getPath().equals(lastTargetPath)) {
                DialogHelper.navigateToMenuItem(MainActivity.this, getTargetPath(MainActivity.this).getPath(), currentSelectedTab, selectedTab);
              } else {
                DialogHelper.navigateToMenuItem(MainActivity.this, lastTargetPath, currentSelectedTab, selectedTab);
              }
            }
            isComingFromCancelNotification = false;
          }
        }, appPrefDelayTime);
      }
    }
    if (user != null && user.getUserId() != null && !appPrefs.getBoolPrefOrFalse("greendaoDB_Version")) {
      // Runs only while greendaoDB_Version is unset and the user has an id.
      DownloadUtils.getOfflineDownloads(this, user.getUserId().toString());
    }
    if (loginAccessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null) {
      // Signed-in users for whom the offer popup applies fetch the offer. Everyone else gets the
      // cookie policy from here.
      if (showofferpopup()) {
        fetchUserSubscriptionOffer();
      } else {
        gdprCookiePolicy();
      }
    } else {
      gdprCookiePolicy();
    }

    // The flag is set whether or not a user is signed in. The offline download load above
    // therefore happens only on a create where the flag was still unset and a signed-in user with
    // an id was present.
    if (!appPrefs.getBoolPrefOrFalse("greendaoDB_Version")) {
      appPrefs.setBooleanPref("greendaoDB_Version", Boolean.TRUE);
    }

    HashMap<String, Object> attributes = new HashMap<String, Object>();
    Logger2.info("TAG", "#ATTRIBUTE_SOURCE_MENU : " + currentSelectedTab);
    AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.HOME, null, null, null, currentSelectedTab, null, attributes);

    toolbar_logo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The toolbar logo and the back icons below all act as a back press.
        onBackPressed();
      }
    });

    imgBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    imgBackCreator.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    imageViewPartnerbackIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    // Starts the advertising id fetch as the last setup step before deep link handling.
    new GetAndroidAdvertisingID(this).execute();

    // The interstitial dialog is shown only while this preference is unset.
    if (!appPrefs.getBoolPrefOrFalse("interstitial_static_popup")) {
      showInterstitialStaticDialog();
    }

    Logger2.debug(TAG, "IS_FROM_BRANCH_IO_DEEPLINK : " + OTTApplication.isFirstLaunchFlag);
    if (OTTApplication.isFirstLaunchFlag && AppConfig.branchDeepLinkEnabled) {
      // The flag is cleared before reading, so deep link data is read once per process even if
      // this activity is created again.
      OTTApplication.isFirstLaunchFlag = false;
      Logger2.debug(TAG, "IS_FROM_BRANCH_IO_DEEPLINK : ");
      readDeepLinkData();
    }
  }

}
