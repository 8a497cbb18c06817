package com.evberen.ott;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import app.callbacks.BannerAdStatusListener;
import app.callbacks.CreatorHeaderListener;
import app.callbacks.DataUpdateCallback;
import app.callbacks.TitleHost;
import app.callbacks.ToolbarController;
import app.download.DownloadTracker;
import com.evberen.ott.plugin.utils.Ott_Utils;
import app.download.OfflineDownloadsFragment;
import app.epg.EpgFragment;
import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;
import com.clevertap.android.sdk.InAppNotificationButtonListener;
import com.clevertap.android.sdk.InAppNotificationListener;
import com.clevertap.android.sdk.CTInboxListener;
import com.clevertap.android.sdk.InboxMessageButtonListener;
import com.google.android.material.tabs.TabLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.activity.BannerAdActivity;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.HomeFragment;
import com.evberen.ott.fragments.SearchFragment2;
import com.evberen.ott.fragments.WebViewFragment;
import com.evberen.ott.interfaces.InAppStatusListener;
import com.evberen.ott.interfaces.CardItemCallback;
import com.evberen.ott.plugin.utils.Ott_Utils;
import com.evberen.ott.shorts.ShortsFragment;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.views.WatchWhileLayout;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.Menu;
import java.util.HashMap;
import java.util.List;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import app.metainfo.PlayerSuggestionsFragment;
import com.evberen.ott.player.ExoPlayerFragment;
import cast.CastManager;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.cast.framework.CastSession;
import com.evberen.ott.cast.controller.MiniController;
import com.evberen.ott.enums.InAppType;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.OrderStatusResponse;
import java.util.ArrayList;
import java.util.Map;
import android.content.Context;
import android.text.TextUtils;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import app.settings.AccountMenuFragment;
import com.bumptech.glide.Glide;
import com.google.android.gms.cast.framework.SessionManager;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Content;
import eightbitlab.com.blurview.BlurView;
import java.util.HashSet;
import org.json.JSONObject;
import android.text.Html;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.core.content.res.ResourcesCompat;
import com.google.android.material.appbar.AppBarLayout;
import com.evberen.ott.utils.TimeProvider;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.user.UserSubscriptionOffer;
import java.util.UUID;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;
import android.widget.Toast;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.evberen.ott.player.detail.MetaInfoFragment;
import app.settings.AppSettingsFragment;
import com.airbnb.lottie.LottieDrawable;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.evberen.ott.fragments.ActivateDeviceFragment;
import com.evberen.ott.fragments.onboarding.ContentPartnerFragment;
import com.evberen.ott.fragments.payment.PaymentGatewayFragment;
import com.evberen.ott.utils.AnalyticsReporter;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.user.Configs;
import in.juspay.hyperinteg.HyperServiceHolder;
import java.net.URI;
import java.net.URISyntaxException;
import android.util.Base64;
import android.view.LayoutInflater;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import adapters.MenuAdapter;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.cast.framework.CastContext;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.AdsType;
import com.evberen.ott.enums.ListType;
import com.evberen.ott.utils.FeatureFlags;
import com.evberen.ott.utils.NetworkUtils;
import com.evberen.ott.views.WatchWhileLayout.WatchWhileListener;
import com.evberen.ottsdk.model.ads.AdUrlResponse;
import com.evberen.ottsdk.model.ads.AdUrlType;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.WindowManager;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import adapters.InterstitialButtonAdapter;
import adapters.SuggestionAdapter;
import analytics2.AnalyticsTracker2;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evberen.ott.fragments.DetailsFragment;
import com.evberen.ott.fragments.SectionFragment;
import com.evberen.ott.fragments.SearchFragment;
import com.evberen.ott.models.AdsResponse;
import com.evberen.ott.views.CustomMaterialSearchView;
import app.update.InAppUpdateManager;
import app.update.UpdateListener;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatButton;
import com.google.android.gms.cast.framework.CastState;
import com.google.gson.Gson;
import com.evberen.ott.utils.CastHelper;
import org.json.JSONException;
import com.evberen.ott.utils.OrientationUtils;
import com.evberen.ottsdk.model.payments.packagefeature.PackageResponse;
import com.evberen.ottsdk.utils.OttLog;
import reels.player.ReelsPlayerManager;
import android.app.NotificationManager;
import android.content.pm.ActivityInfo;
import android.util.SparseArray;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import animation.ViewAnimator;
import app.callbacks.OfflineCheckCallback;
import com.clevertap.android.sdk.CTInboxStyleConfig;
import com.clevertap.android.sdk.inapp.CTLocalInApp;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import androidx.core.graphics.drawable.DrawableCompat;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.fragments.OverlayFragment;
import com.evberen.ott.models.IapPurchaseData;
import com.evberen.ott.views.Carousel;
import com.evberen.ottsdk.model.EPG;
import com.evberen.ottsdk.model.EPGProgramsData;
import com.evberen.ottsdk.model.EPGUserChannels;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.payments.ActivePackagesResponse;
import com.evberen.ottsdk.model.payments.packagefeature.PackageGeneric;
import app.poster.AutoPlayPosterModel;
import app.poster.BaseRailModel;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import animation.ViewAnimations;
import com.appsflyer.AppsFlyerLib;
import com.clevertap.android.sdk.PushPermissionResponseListener;
import com.evberen.ott.utils.ValidationUtils;
import com.evberen.ottsdk.model.Params;
import com.evberen.ottsdk.utils.PreferencesUtils;
import app.callbacks.DownloadStatusCallback;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.evberen.ottsdk.utils.DeviceUtils;
import android.speech.RecognizerIntent;
import androidx.fragment.app.FragmentTransaction;
import app.settings.ThemeFragment;
import com.evberen.ott.enums.ThemeEnum;
import android.graphics.Typeface;
import android.os.Build;
import android.transition.Fade;
import android.transition.Transition;
import android.view.ViewStub;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProviders;
import billing.BillingViewModel;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;
import com.evberen.ott.utils.AppInfoUtils;
import com.evberen.ott.utils.CommonUtils;
import android.app.ActivityManager;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.widget.RadioButton;
import analytics.EventTracker;
import cast.CastPreferences;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.offline.DownloadService;
import com.evberen.ott.activity.WelcomeVideoActivity;
import com.evberen.ott.player.offlinedownload.MediaDownloadService;
import com.evberen.ottsdk.rest.network.RestAdapter;
import io.branch.referral.Branch;
import androidx.appcompat.app.ActionBarDrawerToggle;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.evberen.ott.models.MockTestList;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.PageInfo;
import com.evberen.ottsdk.model.systemfeatures.FeaturesInfo;
import com.evberen.ottsdk.model.systemfeatures.Fields;
import com.evberen.ottsdk.model.systemfeatures.SystemFeatures;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.graphics.drawable.Icon;
import app.callbacks.DataCallback;
import app.epg.EpgFilterDialogFragment;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.graphics.drawable.ColorDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.evberen.ottsdk.model.payments.OrderIdResponse;
import android.os.AsyncTask;
import com.android.billingclient.api.Purchase;
import com.clevertap.android.sdk.inapp.CTInAppNotification;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;

public class MainActivity extends BannerAdActivity implements WatchWhileLayout.WatchWhileListener, ToolbarController, View.OnClickListener, CreatorHeaderListener, TitleHost, DataUpdateCallback, DownloadTracker.DownloadsChangedListener, BannerAdStatusListener, InAppNotificationButtonListener, InAppNotificationListener, CTInboxListener, InboxMessageButtonListener, InAppStatusListener, CardItemCallback {

    public List<Menu> mMenuList;
    public WatchWhileLayout mWatchWhileLayout;
    public RelativeLayout main_layout;
    public Toolbar toolbar;


    public OverlayFragment viewPagerFragment;
    /**
     * A pending shorts entry, consumed by the next shorts tab selection.
     */
    String shortsPath = null;
    Card shortsPathCard = null;
    public String bottomTabSelected = "home";
    /**
     * Stays -1 until a tab with a non-null tab.getTag() is selected.
     */
    public int bottomTabSelectedPosition = -1;
    /**
     * Starts on the home page. updateSearchFragment reads it as the source menu and then
     * overwrites it with the settings value.
     */
    public String currentSelectedTab = AnalyticsTracker.homePageValue ;
    /**
     * Set just before opening the plans web view. The next request 15 or 101 result that reads it
     * clears it again, so it acts only once.
     */
    public boolean selectHomeOnPopFromWebView = false;
    /**
     * Bottom menu listener. Reselect pops or resets the current screen. Select logs analytics,
     * restyles the tab and loads the screen for its key. Unselect restores the idle colours.
     */
    private TabLayout.OnTabSelectedListener bottomMenuTabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            Logger2.debug("onTabSelectListener2", "onTabReselected");
            Fragment attachedFragment = getSupportFragmentManager().findFragmentById(R.id.contentframe);
            // Reselecting while the back stack has entries and no details page is added pops one
            // level instead of reloading the tab.
            if (getSupportFragmentManager().getBackStackEntryCount() >= 1 && !isDetailsPageAdded(MainActivity.this)) {
                onBackPressed();
            } else if (attachedFragment instanceof OverlayFragment || attachedFragment instanceof HomeFragment) {
                // Only a OverlayFragment has pages to reset; an attached HomeFragment is left as
                // it is.
                if (viewPagerFragment != null && attachedFragment instanceof OverlayFragment) {
                    viewPagerFragment.selectPage(getMenuPosition("home"));
                }
            } else if (attachedFragment instanceof SearchFragment2) {
            }
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The string form of tab.getTag() is the tab key for the whole body. Nothing here runs when
            // tab or tab.getTag() is null.
            if (tab != null && tab.getTag() != null) {
                HashMap<String, String> accountParams = new HashMap<>();
                // mMenuList is read by tab.getPosition() here but by getMenuPosition(key) further down, so
                // the list order is expected to match the tab order. The menu name falls back to
                // "-1" when the list, the entry or its display text is null.
                accountParams.put(AnalyticsHelper.menuNameKey, mMenuList != null && mMenuList.get(tab.getPosition()) != null && mMenuList.get(tab.getPosition()).getDisplayText() != null ? mMenuList.get(tab.getPosition()).getDisplayText() : "-1");
                accountParams.put("panel", "Bottom");
                AnalyticsTracker.getInstance().logEventToProviders("tab_viewed", accountParams);

                setVisibilityOfTabIndicator(tab, View.VISIBLE);
                // Paired with the delayed restrictBackgroundActions(false) at the end of
                // onTabSelected.
                restrictBackgroundActions(true);
                main_layout.setBackgroundColor(getResources().getColor(R.color.home_bg_color));
                String selectedTabTag = tab.getTag().toString();
                // Kept on the activity so the last selected key and index stay readable after this
                // callback.
                bottomTabSelected = selectedTabTag;
                bottomTabSelectedPosition = tab.getPosition();
                // "plans" leaves the collapsing top menu as it is.
                if (!selectedTabTag.equalsIgnoreCase("plans")) {
                    visibleCollapsingTopMenu(false);
                }
                // The position from getMenuPosition is used for the remaining menu lookups,
                // tinting and fragment arguments.
                int position = getMenuPosition(selectedTabTag);
                DownloadUtils.isNetworkAvailable(MainActivity.this);
                // "plans" also leaves the toolbar logo unchanged.
                if (!selectedTabTag.equalsIgnoreCase("plans")) {
                    enableToolBarLogo(false, "");
                }


                // On lower devices, the tab at the menu position gets an extra tinting pass.
                if (isLowerDevices(MainActivity.this) && !tab.getTag().toString().equalsIgnoreCase("plans")) {
                    getTabLayout(MainActivity.this).getTabAt(position).getIcon().setColorFilter(getResources().getColor(R.color.tab_selected_color), PorterDuff.Mode.SRC_IN);
                    ((TextView) getTabLayout(MainActivity.this).getTabAt(position).getCustomView().findViewById(R.id.tabContent))
                            .setTextColor(ContextCompat.getColor(MainActivity.this, R.color.tab_selected_color));
                }

                // Selected colours for the icon and for the text of the tab at the menu position.
                int newColor = getResources().getColor(R.color.tab_selected_text_color_new);
                ((ImageView) tab.getCustomView().findViewById(R.id.tab_icon)).setColorFilter(newColor);
                ((TextView) getTabLayout(MainActivity.this).getTabAt(position).getCustomView().findViewById(R.id.tabContent))
                        .setTextColor(ContextCompat.getColor(MainActivity.this, R.color.tab_selected_text_color_new));

                // "after_dark" swaps in its own icon before the final tint step below.
                if (tab.getTag().toString().equalsIgnoreCase("after_dark")) {
                    ((ImageView) tab.getCustomView().findViewById(R.id.tab_icon)).setImageDrawable(getResources().getDrawable(R.drawable.notification_icon_1));
                    ((ImageView) tab.getCustomView().findViewById(R.id.tab_icon)).setColorFilter(null);
                }


                // "plans" clears its icon filter and takes tab_selected_color text, both
                // overridden by the final step below.
                if (tab.getTag().toString().equalsIgnoreCase("plans")) {
                    ((ImageView) tab.getCustomView().findViewById(R.id.tab_icon)).setColorFilter(null);
                    ((TextView) tab.getCustomView().findViewById(R.id.tabContent))
                            .setTextColor(ContextCompat.getColor(MainActivity.this, R.color.tab_selected_color));
                }
                // Order matters here: this tint and the white text below are applied last, so they
                // override the colours set above. Every key not containing "home" ends with the
                // tab_selected_color icon tint, including "after_dark" and "plans", whose null
                // filters are replaced. Because contains is used, "home_m" and "home_mobile" also
                // end with no filter.
                if (!tab.getTag().toString().contains("home")) {
                    ((ImageView) tab.getCustomView().findViewById(R.id.tab_icon)).setColorFilter(getResources().getColor(R.color.tab_selected_color), PorterDuff.Mode.SRC_IN);
                }else {

                    ((ImageView) tab.getCustomView().findViewById(R.id.tab_icon)).setColorFilter(null);
                }
                ((TextView) tab.getCustomView().findViewById(R.id.tabContent))
                        .setTextColor(getResources().getColor(R.color.white));

                // The shared menu name is updated only when the entry has display text; otherwise
                // it keeps the previous tab's value.
                if (mMenuList != null && mMenuList.get(position) != null && mMenuList.get(position).getDisplayText() != null) {
                    EventPayload.getInstance().setPageName(mMenuList.get(position).getDisplayText());
                }

                // Menu items that target a browser open in a web view instead of a tab screen
                boolean isExternalBrowserOption = false;
                // With RemoteConfigLoader.enabled, a menu entry whose target type is
                // "externalbrowser" or "internalbrowser" (any case) loads a WebViewFragment with
                // its Params and skips the key switch entirely.
                if (RemoteConfigLoader.enabled) {
                    if (mMenuList != null && mMenuList.get(position) != null && mMenuList.get(position).getParams() != null) {
                        if (mMenuList.get(position).getParams().getTargetType() != null && (mMenuList.get(position).getParams().getTargetType().equalsIgnoreCase("externalbrowser") || mMenuList.get(position).getParams().getTargetType().equalsIgnoreCase("internalbrowser"))) {

                            Bundle args = new Bundle();
                            Fragment webViewFragment = new WebViewFragment();
                            args.putParcelable("Params", mMenuList.get(position).getParams());
                            webViewFragment.setArguments(args);
                            loadFragmentFor(MainActivity.this, webViewFragment);
                            isExternalBrowserOption = true;
                        }
                    }
                }

                if (!isExternalBrowserOption) {

                    if (RemoteConfigLoader.enabled) {
                        if (mMenuList != null) {
                            mMenuList.get(position);
                        }
                    }
                    // This switch matches keys case-sensitively, unlike the equalsIgnoreCase
                    // checks above, so a key such as "Plans" falls to the default branch.
                    switch (selectedTabTag) {
                        case "tvguide":
                        case "guide":
                        case "tv_guide":
                            Bundle guideArgs = new Bundle();
                            Fragment epgFragment = new EpgFragment();
                            guideArgs.putString(AppUtils.screenTitle, tab.getText() != null ? tab.getText().toString() : "");
                            guideArgs.putString(AppUtils.menuItemCode, getBottoMenuTargetPath(selectedTabTag));
                            guideArgs.putInt(AppUtils.menuItemPosition, position);
                            guideArgs.putString(AppUtils.navFromPath, tab.getText() != null ? tab.getText().toString() : "");
                            epgFragment.setArguments(guideArgs);
                            loadFragmentFor(MainActivity.this, epgFragment);
                            // A screen event is sent only when the previous tab differs, with that
                            // previous tab as the source menu. currentSelectedTab is updated after
                            // logging so the source is not overwritten first.
                            if (currentSelectedTab != null && !currentSelectedTab.equalsIgnoreCase(AnalyticsTracker.guidePageValue)) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put(AnalyticsTracker.sourceMenuName, currentSelectedTab);
                                Logger2.debug("TAG", "#ATTRIBUTE_SOURCE_MENU : " + currentSelectedTab);
                                AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.GUIDE
                                        , null, null, null, AnalyticsTracker.guidePageName, null, params);
                            }
                            currentSelectedTab = AnalyticsTracker.guidePageValue;
                            break;

                        case "plans":

                            String webLink = mMenuList.get(position).getTargetPath();
                            // The flag is set before the plans page is launched.
                            selectHomeOnPopFromWebView = true;
                            launchWebviewPlansPage(false, webLink);
                            break;
                        case "shorts":
                        case "swag":
                        case "swag_mobile":
                            Bundle shortsArgs = new Bundle();
                            Fragment shortsFragment;
                            // The pending shorts path and card are used only when both are present
                            // and the path is non-empty. They are cleared so the next shorts
                            // selection opens without them.
                            if (shortsPath != null && !shortsPath.isEmpty() && shortsPathCard != null) {
                                shortsFragment = new ShortsFragment(MainActivity.this, shortsPathCard);
                                shortsArgs.putString(AppUtils.creatorSourcePath, shortsPath);
                                shortsPath = null;
                                shortsPathCard = null;
                            } else {
                                shortsFragment = new ShortsFragment(MainActivity.this, null);
                            }
                            shortsArgs.putString(AppUtils.menuItemCode, getBottoMenuTargetPath(selectedTabTag));
                            shortsArgs.putString(AppUtils.navFromPath, tab.getText() != null ? tab.getText().toString() : "");
                            shortsFragment.setArguments(shortsArgs);
                            loadFragmentFor(MainActivity.this, shortsFragment);
                            // When mWatchWhileLayout.mState is 2, the player is closed after the
                            // shorts screen is loaded.
                            if (mWatchWhileLayout.mState == 2) {
                                closePlayer();
                            }
                            break;
                        case "search":
                            refreshSearchFragment(MainActivity.this);
                            break;

                        case "home":
                        case "home_m":
                        case "home_mobile":


                            // The viewPagerFragment field is replaced so a later reselect resets
                            // the pager that is now shown.
                            if (isSubMenusAvailable(selectedTabTag)) {
                                viewPagerFragment = new OverlayFragment();
                                setClickListener(MainActivity.this, viewPagerFragment);
                                loadFragmentFor(MainActivity.this, viewPagerFragment);
                            } else {
                                Bundle homeArgs = new Bundle();
                                Fragment homeFragment = new HomeFragment();
                                homeArgs.putString(AppUtils.screenTitle, tab.getText() != null ? tab.getText().toString() : "");
                                homeArgs.putString(AppUtils.menuItemCode, getBottoMenuTargetPath(selectedTabTag));
                                homeArgs.putInt(AppUtils.menuItemPosition, position);
                                homeArgs.putString(AppUtils.navFromPath, tab.getText() != null ? tab.getText().toString() : "");
                                homeFragment.setArguments(homeArgs);
                                loadFragmentFor(MainActivity.this, homeFragment);
                            }
                            if (currentSelectedTab != null && !currentSelectedTab.equalsIgnoreCase(AnalyticsTracker.homePageValue)) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put(AnalyticsTracker.sourceMenuName, currentSelectedTab);
                                Logger2.debug("TAG", "#ATTRIBUTE_SOURCE_MENU : " + currentSelectedTab);
                                AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.HOME
                                        , null, null, null, AnalyticsTracker.homeScreenName, null, params);
                            }
                            currentSelectedTab = AnalyticsTracker.homePageValue;
                            break;

                        case "catchup":
                            // Catchup logs before choosing its fragment; the event content is the
                            // same either way.
                            if (currentSelectedTab != null && !currentSelectedTab.equalsIgnoreCase(AnalyticsTracker.catchupPageValue)) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put(AnalyticsTracker.sourceMenuName, currentSelectedTab);
                                Logger2.debug("TAG", "#ATTRIBUTE_SOURCE_MENU : " + currentSelectedTab);
                                AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.CATCHUP
                                        , null, null, null, AnalyticsTracker.catchupPageName, null, params);
                            }
                            currentSelectedTab = AnalyticsTracker.catchupPageValue;
                            if (isSubMenusAvailable(selectedTabTag)) {
                                viewPagerFragment = new OverlayFragment();
                                setClickListener(MainActivity.this, viewPagerFragment);
                                loadFragmentFor(MainActivity.this, viewPagerFragment);
                            } else {
                                Bundle catchupArgs = new Bundle();
                                Fragment catchupFragment = new HomeFragment();
                                catchupArgs.putString(AppUtils.screenTitle, tab.getText() != null ? tab.getText().toString() : "");
                                catchupArgs.putString(AppUtils.menuItemCode, getBottoMenuTargetPath(selectedTabTag));
                                catchupArgs.putInt(AppUtils.menuItemPosition, position);
                                catchupArgs.putString(AppUtils.navFromPath, tab.getText() != null ? tab.getText().toString() : "");
                                catchupFragment.setArguments(catchupArgs);
                                loadFragmentFor(MainActivity.this, catchupFragment);
                            }
                            break;

                        case "favourites":
                            if (currentSelectedTab != null && !currentSelectedTab.equalsIgnoreCase(AnalyticsTracker.favouritesPageName)) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put(AnalyticsTracker.sourceMenuName, currentSelectedTab);
                                Logger2.debug("TAG", "#ATTRIBUTE_SOURCE_MENU : " + currentSelectedTab);
                                AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.FAVOURITES
                                        , null, null, null, AnalyticsTracker.favouritesScreenName, null, params);
                            }
                            AnalyticsHelper.getInstance().setScreenName(getResources().getString(R.string.my_aha));
                            currentSelectedTab = AnalyticsTracker.favouritesPageName;
                            Bundle favArgs = new Bundle();
                            Fragment favFragment = new HomeFragment();
                            // tab.getText() + "" gives the text "null" when tab.getText() is null, whereas
                            // other branches pass an empty string.
                            favArgs.putString(AppUtils.screenTitle, tab.getText() + "");
                            favArgs.putString(AppUtils.menuItemCode, getBottoMenuTargetPath(selectedTabTag));
                            favArgs.putString(AppUtils.screenSource, selectedTabTag);
                            favArgs.putInt(AppUtils.menuItemPosition, position);
                            favArgs.putString(AppUtils.navFromPath, tab.getText() + "");
                            favFragment.setArguments(favArgs);
                            loadFragmentFor(MainActivity.this, favFragment);
                            break;

                        case "downloads":
                            Bundle downloadArgs = new Bundle();
                            Fragment downloadFragment = new OfflineDownloadsFragment();
                            downloadArgs.putString(AppUtils.screenTitle, getResources().getString(R.string.my_downloads));
                            downloadArgs.putString(AppUtils.pageType, PageType.List.getValue());
                            downloadArgs.putString(AppUtils.screenType, ScreenType.OFFLINE_VIDEO.getValue());
                            downloadArgs.putInt(AppUtils.menuItemPosition, position);
                            downloadFragment.setArguments(downloadArgs);
                            // The toolbar is hidden for downloads and is not shown again by this
                            // listener.
                            toolbar.setVisibility(View.GONE);
                            loadFragmentFor(MainActivity.this, downloadFragment);
                            break;

                        case "after_dark":
                            if (currentSelectedTab != null && !currentSelectedTab.equalsIgnoreCase(AnalyticsTracker.afterDarkPageName)) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put(AnalyticsTracker.sourceMenuName, currentSelectedTab);
                                Logger2.debug("TAG", "#ATTRIBUTE_SOURCE_MENU : " + currentSelectedTab);
                                AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.AFTER_DARK
                                        , null, null, null, AnalyticsTracker.afterDarkScreenName, null, params);
                            }
                            currentSelectedTab = AnalyticsTracker.afterDarkPageName;
                            Bundle ncnArgs = new Bundle();
                            Fragment ncnFragment = new HomeFragment();
                            ncnArgs.putString(AppUtils.screenTitle, tab.getText() + "");
                            ncnArgs.putString(AppUtils.menuItemCode, getBottoMenuTargetPath(selectedTabTag));
                            ncnArgs.putInt(AppUtils.menuItemPosition, position);
                            ncnArgs.putString(AppUtils.navFromPath, tab.getText() + "");
                            ncnFragment.setArguments(ncnArgs);
                            loadFragmentFor(MainActivity.this, ncnFragment);
                            break;

                        case "live_events_mobile":
                            if (currentSelectedTab != null && !currentSelectedTab.equalsIgnoreCase(AnalyticsTracker.liveEventsPageName)) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put(AnalyticsTracker.sourceMenuName, currentSelectedTab);
                                Logger2.debug("TAG", "#ATTRIBUTE_SOURCE_MENU : " + currentSelectedTab);
                                AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.LIVE_EVENTS
                                        , null, null, null, AnalyticsTracker.liveEventsScreenName, null, params);
                            }
                            AnalyticsHelper.getInstance().setScreenName(getResources().getString(R.string.live_events));
                            currentSelectedTab = AnalyticsTracker.liveEventsPageName;
                            Bundle liveArgs = new Bundle();
                            Fragment liveFragment = new HomeFragment();
                            liveArgs.putString(AppUtils.screenTitle, tab.getText() != null ? tab.getText().toString() : "Live Events");
                            liveArgs.putString(AppUtils.menuItemCode, getBottoMenuTargetPath(selectedTabTag));
                            liveArgs.putString(AppUtils.screenSource, selectedTabTag);
                            liveArgs.putInt(AppUtils.menuItemPosition, position);
                            liveArgs.putString(AppUtils.navFromPath, tab.getText() + "");
                            liveFragment.setArguments(liveArgs);
                            loadFragmentFor(MainActivity.this, liveFragment);
                            break;

                        // This branch sends no screen event and leaves currentSelectedTab
                        // unchanged.
                        case "my-aha_mobile":
                            enableToolBarLogo(true, getResources().getString(R.string.my_aha));
                            Bundle myAhaArgs = new Bundle();
                            Fragment myAhaFragment = new HomeFragment();
                            myAhaArgs.putString(AppUtils.screenTitle, tab.getText() + "");
                            myAhaArgs.putString(AppUtils.menuItemCode, getBottoMenuTargetPath(selectedTabTag));
                            myAhaArgs.putInt(AppUtils.menuItemPosition, position);
                            myAhaArgs.putString(AppUtils.screenSource, selectedTabTag);
                            myAhaFragment.setArguments(myAhaArgs);
                            loadFragmentFor(MainActivity.this, myAhaFragment);
                            break;

                        case "account_m":
                        case "account":
                        case "menu":
                        case "settings":
                            invokeLaunchAccountPage(MainActivity.this);
                            if (currentSelectedTab != null && !currentSelectedTab.equalsIgnoreCase(AnalyticsTracker.accountPageName)) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put(AnalyticsTracker.sourceMenuName, currentSelectedTab);
                                Logger2.debug("TAG", "#ATTRIBUTE_SOURCE_MENU : " + currentSelectedTab);
                                AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.HOME
                                        , null, null, null, AnalyticsTracker.accountScreenName, null, params);
                            }
                            currentSelectedTab = AnalyticsTracker.accountPageName;
                            break;
                        default:
                            // Unlisted keys use a pager when sub-menus exist, otherwise a
                            // HomeFragment built from the menu position.
                            if (isSubMenusAvailable(tab.getTag().toString())) {
                                viewPagerFragment = new OverlayFragment();
                                setClickListener(MainActivity.this, viewPagerFragment);
                                loadFragmentFor(MainActivity.this, viewPagerFragment);
                            } else {
                                Bundle defaultArgs = new Bundle();
                                Fragment defaultFragment = new HomeFragment();
                                defaultArgs.putString(AppUtils.screenTitle, tab.getText() + "");
                                defaultArgs.putString(AppUtils.menuItemCode, getBottoMenuTargetPath(selectedTabTag));
                                defaultArgs.putInt(AppUtils.menuItemPosition, position);
                                defaultArgs.putString(AppUtils.navFromPath, tab.getText() + "");
                                defaultFragment.setArguments(defaultArgs);
                                loadFragmentFor(MainActivity.this, defaultFragment);
                            }
                            // Default keys are tracked as AnalyticsTracker.defaultName + "_" +
                            // key. For example, key "movies" is stored as defaultName followed by
                            // "_movies", so moving between two different default tabs still logs
                            // an event.
                            if (currentSelectedTab != null && !currentSelectedTab.equalsIgnoreCase(AnalyticsTracker.defaultName + "_" + tab.getTag().toString())) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put(AnalyticsTracker.sourceMenuName, currentSelectedTab);
                                Logger2.debug("TAG", "#ATTRIBUTE_SOURCE_MENU : " + currentSelectedTab);
                                AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.NONE
                                        , null, null, null, AnalyticsTracker.defaultPageName, null, params);
                            }
                            currentSelectedTab = AnalyticsTracker.defaultName + "_" + tab.getTag().toString();
                            break;
                    }
                }

            }
            // Re-enables background actions 100 ms after a selection. It runs even when the body
            // above was skipped for a null tab or tab.getTag(). The Handler posts to the thread running
            // this callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    restrictBackgroundActions(false);
                }
            }, 100);

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            setVisibilityOfTabIndicator(tab, View.INVISIBLE);
            // "plans" returns to tab_un_selected_color; every other tab drops its icon filter and
            // shows white text.
            if (!tab.getTag().toString().equalsIgnoreCase("plans")) {
                ((ImageView) tab.getCustomView().findViewById(R.id.tab_icon)).setColorFilter(null);
                ((TextView) tab.getCustomView().findViewById(R.id.tabContent))
                        .setTextColor(getResources().getColor(R.color.white));
            } else {
                ((ImageView) tab.getCustomView().findViewById(R.id.tab_icon)).setColorFilter(getResources().getColor(R.color.tab_un_selected_color));
                ((TextView) tab.getCustomView().findViewById(R.id.tabContent))
                        .setTextColor(getResources().getColor(R.color.tab_un_selected_color));
            }
        }
    };

    /**
     * These static flags are shared by every instance and outlive a recreated activity; they hold
     * until reassigned or the process ends.
     */
    public static boolean isActivityRestarted = false;
    public static boolean isShowCaseToolTipShown = false;

    public static String disply_lang = "";
    private static String userId = "";


    /**
     * Static, so the value is shared by every instance and outlives a relaunch of this activity.
     */
    public static boolean isPreviewStream = false;
    public static int eleType = -1;
    private TabLayout tabLayout;
    private AppCompatImageView toolbar_logo;
    private ImageView toolbar_humberg_image, toolbarISPLogo, toolbar_back, toolbarAppLogo;

    /**
     * Ids of the favourites selected for removal, consumed by UnFavouriteSelectedItems.
     */
    private List<String> unfavList=new ArrayList<>();
    private boolean backToExit = false, showBottomBarWhenBackStackChanged = false;
    private String queryString = "";
    private boolean isClicked = false ;
    private boolean isComingFromNotification = false ;
    private String display_language = "";
    private InterstitialAd interstitialAd;

    //ViewPagerClickListener
    private ViewPagerClickListener clickListener;

    /**
     * Callback for taps on a pager item, passing the tapped view, its position and its data item.
     */
    public interface ViewPagerClickListener {

        void onClick(View view, int position, Object item);
    }
    static {
        // Runs once when the class loads, before any instance inflates layouts, so vector
        // drawables referenced from resources can be used through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * For each tab: move the pager to that tab's page, log an analytics event only if the tab
     * changed, and then record the new tab. The event carries the tab being left as its source
     * menu.
     */
    private TabLayout.OnTabSelectedListener onTabSelectListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Skipped when the tab or its getTag() value is null, since every branch below uses that
            // value's string form.
            if(tab !=null && tab.getTag()!= null) {
                // On lower devices the icon tint is applied by hand here; onTabUnselected restores
                // the unselected colour the same way.
                if (isLowerDevices(MainActivity.this)) {
                    MainActivity.this.tabLayout.getTabAt(getMenuPosition(tab.getTag().toString())).getIcon().setColorFilter(MainActivity.this.getResources().getColor(R.color.tab_selected_color), PorterDuff.Mode.SRC_IN);
                }
                Logger2.debug("testtt", "tab2" + tab.getTag().toString());
                // The switch on the key is case-sensitive, while the change checks below use
                // equalsIgnoreCase.
                switch (tab.getTag().toString()) {

                    case "home":
                        if (viewPagerFragment!= null) {
                            viewPagerFragment.selectPage(getMenuPosition("home"));
                        }
                        // Compared case-insensitively against the value stored for this tab, so
                        // selecting home again after home logs nothing.
                        if (MainActivity.this.currentSelectedTab != null && !MainActivity.this.currentSelectedTab.equalsIgnoreCase(AnalyticsTracker.homePageValue)) {
                            Map<String, Object> attributes = new HashMap<>();
                            attributes.put(AnalyticsTracker.sourceMenuName, MainActivity.this.currentSelectedTab);
                            Logger2.error("TAG", "#ATTRIBUTE_SOURCE_MENU : " + MainActivity.this.currentSelectedTab);
                            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.HOME, null,
                                    null, null, AnalyticsTracker.homeScreenName, null, attributes);
                        }
                        MainActivity.this.currentSelectedTab = AnalyticsTracker.homePageValue;
                        break;

                    case "guide":
                        if (viewPagerFragment!= null) {
                            viewPagerFragment.selectPage(getMenuPosition("guide"));
                        }
                        if (MainActivity.this.currentSelectedTab != null && !MainActivity.this.currentSelectedTab.equalsIgnoreCase(AnalyticsTracker.guidePageValue)) {
                            Map<String, Object> attributes = new HashMap<>();
                            attributes.put(AnalyticsTracker.sourceMenuName, MainActivity.this.currentSelectedTab);
                            Logger2.error("TAG", "#ATTRIBUTE_SOURCE_MENU : " + MainActivity.this.currentSelectedTab);
                            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.GUIDE, null,
                                    null, null, AnalyticsTracker.guidePageName, null, attributes);
                        }
                        MainActivity.this.currentSelectedTab = AnalyticsTracker.guidePageValue;
                        break;

                    case "catchup":
                        if (viewPagerFragment!= null) {
                            viewPagerFragment.selectPage(getMenuPosition("catchup"));
                        }
                        if (MainActivity.this.currentSelectedTab != null && !MainActivity.this.currentSelectedTab.equalsIgnoreCase(AnalyticsTracker.catchupPageValue)) {
                            Map<String, Object> attributes = new HashMap<>();
                            attributes.put(AnalyticsTracker.sourceMenuName, MainActivity.this.currentSelectedTab);
                            Logger2.error("TAG", "#ATTRIBUTE_SOURCE_MENU : " + MainActivity.this.currentSelectedTab);
                            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.CATCHUP, null,
                                    null, null, AnalyticsTracker.catchupPageName, null, attributes);
                        }
                        MainActivity.this.currentSelectedTab = AnalyticsTracker.catchupPageValue;
                        break;

                    case "favourites":
                        if (viewPagerFragment!= null) {
                            viewPagerFragment.selectPage(getMenuPosition("favourites"));
                        }
                        if (MainActivity.this.currentSelectedTab != null && !MainActivity.this.currentSelectedTab.equalsIgnoreCase(AnalyticsTracker.favouritesPageName)) {
                            Map<String, Object> attributes = new HashMap<>();
                            attributes.put(AnalyticsTracker.sourceMenuName, MainActivity.this.currentSelectedTab);
                            Logger2.error("TAG", "#ATTRIBUTE_SOURCE_MENU : " + MainActivity.this.currentSelectedTab);
                            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.FAVOURITES, null,
                                    null, null, AnalyticsTracker.favouritesScreenName, null, attributes);
                        }
                        MainActivity.this.currentSelectedTab = AnalyticsTracker.favouritesPageName;
                        break;

                    case "settings":
                        if (viewPagerFragment!= null) {
                            viewPagerFragment.selectPage(getMenuPosition("settings"));
                        }
                        if (MainActivity.this.currentSelectedTab != null && !MainActivity.this.currentSelectedTab.equalsIgnoreCase(AnalyticsTracker.settingsPageValue)) {
                            Map<String, Object> attributes = new HashMap<>();
                            attributes.put(AnalyticsTracker.sourceMenuName, MainActivity.this.currentSelectedTab);
                            Logger2.error("TAG", "#ATTRIBUTE_SOURCE_MENU : " + MainActivity.this.currentSelectedTab);
                            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.SETTINGS, null,
                                    null, null, AnalyticsTracker.settingsScreenName, null, attributes);
                        }
                        MainActivity.this.currentSelectedTab = AnalyticsTracker.settingsPageValue;
                        break;
                    // Any other key is tracked as defaultName + "_" + key. For a key "movies" the
                    // stored tab is defaultName_movies, and the event is always logged as
                    // ScreenType.NONE with defaultPageName.
                    default:
                        // Only tabs outside the named set collapse the toolbar on selection.
                        MainActivity.this.expandToolBar(false);
                        if(viewPagerFragment!=null)
                            viewPagerFragment.selectPage(getMenuPosition(tab.getTag().toString()));
                        if (MainActivity.this.currentSelectedTab != null && !MainActivity.this.currentSelectedTab.equalsIgnoreCase(AnalyticsTracker.defaultName + "_" + tab.getTag().toString())) {
                            Map<String, Object> attributes = new HashMap<>();
                            attributes.put(AnalyticsTracker.sourceMenuName, MainActivity.this.currentSelectedTab);
                            Logger2.error("TAG", "#ATTRIBUTE_SOURCE_MENU : " + MainActivity.this.currentSelectedTab);
                            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.NONE, null,
                                    null, null, AnalyticsTracker.defaultPageName, null, attributes);
                        }
                        MainActivity.this.currentSelectedTab = AnalyticsTracker.defaultName + "_" + tab.getTag().toString();
                }

            }

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if (isLowerDevices(MainActivity.this)) {
                MainActivity.this.tabLayout.getTabAt(getMenuPosition(tab.getTag().toString())).getIcon().setColorFilter(MainActivity.this.getResources().getColor(R.color.tab_un_selected_color), PorterDuff.Mode.SRC_IN);
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private boolean isDrawerOpeningState;
    private Object itemObject, itemObjTemp;
    protected MenuItem castMenu;
    protected MiniController mMini;
    private PlayerSuggestionsFragment mUpNextFragment;
    private Drawable mExternalRouteEnabledDrawable;
    private CastSession mCastSession;
    private OfflineDownloadData mTargetPath;

    /**
     * Toggles the cast menu item as devices appear or all disappear. invalidateOptionsMenu asks
     * for the menu to be rebuilt so the change shows.
     */
    CastManager.CastListener mDiscoveryListener = new CastManager.CastListener() {
        @Override
        public void onDeviceAdded() {
            if (castMenu != null)
                castMenu.setVisible(true);
            invalidateOptionsMenu();
        }

        @Override
        public void onAlldevicesRemoved() {
            if (castMenu != null) {
                castMenu.setVisible(false);
            }
            invalidateOptionsMenu();
        }

        @Override
        public void onConnecting() {
            if (castMenu != null) {
                // The cast below requires R.drawable.cast_animation to be an AnimationDrawable;
                // any other drawable there throws ClassCastException.
                castMenu.setIcon(getResources().getDrawable(R.drawable.cast_animation));
                ((AnimationDrawable) castMenu.getIcon()).start();
            }
        }
    };

    ConnectableDeviceListener mConnectableDeviceListener = new ConnectableDeviceListener() {
        @Override
        public void onPairingRequired(ConnectableDevice device, DeviceService service, DeviceService.PairingType pairingType) {

        }

        @Override
        public void onCapabilityUpdated(ConnectableDevice device, List<String> added, List<String> removed) {

        }

        @Override
        public void onConnectionFailed(ConnectableDevice device, ServiceCommandError error) {

        }

        // On connect, shows the bottom layout and, if present, the mini controller. When the
        // player state is 2 and a temp item exists, itemObject is cleared and the detail screen is
        // opened again for that temp item.
        @Override
        public void onDeviceReady(ConnectableDevice device) {
            if (castMenu != null) {
                castMenu.setIcon(R.drawable.ic_media_route_on_connect_mono_dark);
            }
            // Unlike the other views here, this is not null-checked, so getBottomLayout must
            // return a view by the time a device becomes ready.
            getBottomLayout(MainActivity.this).setVisibility(View.VISIBLE);
            if (mMini != null) {
                mMini.setVisibility(View.VISIBLE);
            }
            if (getPlayerCurrentState(MainActivity.this) == 2 && getItemObjTemp(MainActivity.this) != null) {
                setItemObject(MainActivity.this, null);
                goToDetail(getItemObjTemp(MainActivity.this));
            }
        }

        // Mirrors onDeviceReady, but hides only the mini controller and not the bottom layout.
        // Detail is reopened when the player state is 1.
        @Override
        public void onDeviceDisconnected(ConnectableDevice device) {
            if (castMenu != null) {
                castMenu.setIcon(R.drawable.ic_media_route_off_connect_mono_dark);
            }
            if (mMini != null) {
                mMini.setVisibility(View.GONE);
            }
            if (getPlayerCurrentState(MainActivity.this) == 1 && getItemObjTemp(MainActivity.this) != null) {
                setItemObject(MainActivity.this, null);
                goToDetail(getItemObjTemp(MainActivity.this));
            }
        }
    };

    private boolean isClick = false ;
    /**
     * Created with the activity, so it posts to the looper of the thread that built the activity.
     */
    public Handler clickHandler = new Handler();
    /**
     * Clears the click flag. It is posted with a one-second delay from closeDrawerLayout.
     */
    public Runnable isClickedRunnable = new Runnable() {
        @Override
        public void run() {
            MainActivity.setIsClick(MainActivity.this, false);
        }
    };

    /**
     * Keeps the picture-in-picture action in step with playback: pause is offered while playing
     * and play while stopped.
     */
    private ExoPlayerFragment.VideoListener mVideoListner = new ExoPlayerFragment.VideoListener() {

        @Override
        public void onVideoStarted() {
            updatePictureInPictureActions(R.drawable.ic_player_pause, getPause(MainActivity.this), 2, 2);
        }

        @Override
        public void onVideoStopped() {
            updatePictureInPictureActions(R.drawable.ic_player_play, getPlay(MainActivity.this), 1, 1);
        }
    };

    /**
     * Looks up an order's status and reports the outcome to the billing view model. Does nothing
     * when the SDK or its payment manager is null.
     */
    private void CheckOrderStatus(String orderId)
    {
        if (OttSDK.getInstance() != null && OttSDK.getInstance().getPaymentManager() != null) {
            OttSDK.getInstance().getPaymentManager().getOrderStatus(orderId, new PaymentManager.PaymentCallback<OrderStatusResponse>() {
                @Override
                public void onSuccess(OrderStatusResponse orderStatusResponse) {
                    // Upper-cased first, so "s" and "f" match the cases below as well.
                    String orderStatus = orderStatusResponse.getStatus().toUpperCase();
                    // Any status other than "S" or "F" falls through to default, and so does
                    // onFailure. In those paths the billing listener is not cleared.
                    switch (orderStatus) {
                        case "S":
                            // Success
                            try {
                                String inAppProductValue = InAppType.SUBSCRIPTION.getValue();
                                if (!inAppProductValue.equalsIgnoreCase(InAppType.SUBSCRIPTION.getValue())
                                        && !inAppProductValue.equalsIgnoreCase(InAppType.NONCONSUMABLE.getValue()))
                                {
                                    getBillingViewModel(MainActivity.this).completeConsumablePurchase(true);
                                }
                                else
                                {
                                    getBillingViewModel(MainActivity.this).completePurchase(true, inAppProductValue);
                                }

                                // Always clear the billing listener
                                getBillingViewModel(MainActivity.this).clearListener();
                                Logger2.debug("BILLING_DEBUG", "Cleared billing listener after successful outside app payment processing");
                            } catch (Exception e) {
                                Logger2.error("BILLING_DEBUG", "Error processing successful outside app payment: " + e.getMessage());
                                // Always clear the billing listener even if processing fails
                                getBillingViewModel(MainActivity.this).clearListener();
                            }
                            break;
                        case "F":
                            // Failed
                            try {
                                Logger2.debug("BILLING_DEBUG", "Processing unsuccessful outside app payment");
                                String inAppProductValue = InAppType.SUBSCRIPTION.getValue();
                                if (inAppProductValue!=null && (inAppProductValue.equals(InAppType.SUBSCRIPTION.getValue()) || inAppProductValue.equals(InAppType.NONCONSUMABLE.getValue()))) {
                                    MainActivity.getBillingViewModel(MainActivity.this).completePurchase(false, inAppProductValue);
                                }
                                else
                                    MainActivity.getBillingViewModel(MainActivity.this).completeConsumablePurchase(false);

                                // Always clear the billing listener
                                getBillingViewModel(MainActivity.this).clearListener();
                                Logger2.debug("BILLING_DEBUG", "Cleared billing listener after unsuccessful outside app payment processing");
                            } catch (Exception e) {
                                Logger2.error("BILLING_DEBUG", "Error processing unsuccessful outside app payment: " + e.getMessage());
                                // Always clear the billing listener even if processing fails
                                getBillingViewModel(MainActivity.this).clearListener();
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                }
            });
        }
    }

    /**
     * This is registered in a field initializer, so registration happens while the activity is
     * being constructed. AndroidX requires registerForActivityResult to be called before the
     * activity reaches STARTED; registering later would throw.
     */
    ActivityResultLauncher<ScanOptions> barcodeLauncher = registerForActivityResult(new ScanContract(),
                                                                                       result -> handleBarcodeResult(this, (ScanIntentResult) result));

    // Static accessors used by the anonymous listeners
    static String getQueryString(MainActivity activity) {
        return activity.queryString;
    }

    /**
     * Package-level static pass-throughs like this let code outside the class reach private
     * members; each one only forwards to the named instance method or field.
     */
    static void refreshSearchFragment(MainActivity activity) {
        activity.updateSearchFragment();
    }

    static TabLayout getTabLayout(MainActivity activity) {
        return activity.tabLayout;
    }

    static void refreshToolbarItems(MainActivity activity, boolean isExpand) {
        activity.updateToolbarItems(isExpand);
    }

    static ImageView getToolbarAppLogo(MainActivity activity) {
        return activity.toolbarAppLogo;
    }

    static void refreshUserLayout(MainActivity activity, User user) {
        activity.updateUserLayout(user);
    }

    static ImageView getToolbarISPLogo(MainActivity activity) {
        return activity.toolbarISPLogo;
    }

    static ImageView getToolbarBack(MainActivity activity) {
        return activity.toolbar_back;
    }

    static ImageView getToolbarHumbergImage(MainActivity activity) {
        return activity.toolbar_humberg_image;
    }

    static AppCompatImageView getToolbarLogo(MainActivity activity) {
        return activity.toolbar_logo;
    }

    /**
     * Returns the activity's own list rather than a copy, so callers' changes affect unfavList
     * directly.
     */
    static List getUnfavList(MainActivity activity) {
        return activity.unfavList;
    }

    /**
     * Only stores the flag; nothing in this class reads it.
     */
    static void setBackToExit(MainActivity activity, boolean backToExit) {
        activity.backToExit = backToExit;
    }

    static void setClickListener(MainActivity activity, ViewPagerClickListener clickListener) {
        activity.clickListener = clickListener;
    }

    static void setDisplayLanguage(MainActivity activity, String display_language) {
        activity.display_language = display_language;
    }

    /**
     * Forwards to onLottieLoadFailed only; the activity is not told of the error.
     */
    public static void reportLottieError(Throwable e) {
        onLottieLoadFailed(e);
    }

    static void setInterstitialAd(MainActivity activity, InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }

    static void setIsClick(MainActivity activity, boolean isClick) {
        activity.isClick = isClick;
    }

    static void setIsClicked(MainActivity activity, boolean isClicked) {
        activity.isClicked = isClicked;
    }

    static void setComingFromNotification(MainActivity activity, boolean isComingFromNotification) {
        activity.isComingFromNotification = isComingFromNotification;
    }

    /**
     * Public entry so the create result can be delivered to a specific activity instance from
     * outside the class.
     */
    public static void deliverLottieComposition(MainActivity activity, com.airbnb.lottie.LottieComposition result) {
        activity.onLottieCompositionLoaded(result);
    }

    static void setDrawerOpeningState(MainActivity activity, boolean isDrawerOpeningState) {
        activity.isDrawerOpeningState = isDrawerOpeningState;
    }

    /**
     * Passing null clears the stored item; the cast device listeners do this before reopening
     * detail.
     */
    static void setItemObject(MainActivity activity, Object itemObject) {
        activity.itemObject = itemObject;
    }

    static void setCastSession(MainActivity activity, CastSession mCastSession) {
        activity.mCastSession = mCastSession;
    }

    static CastSession getCastSession(MainActivity activity) {
        return activity.mCastSession;
    }

    static CastContext getCastContext(MainActivity activity) {
        return activity.mCastContext;
    }

    static DrawerLayout getDrawerLayout(MainActivity activity) {
        return activity.mDrawerLayout;
    }

    static void showGatewayBlockFor(MainActivity activity, String title, String description) {
        activity.showGatewayBlockDialog(title, description);
    }

    static void setExternalRouteEnabledDrawable(MainActivity activity, Drawable mExternalRouteEnabledDrawable) {
        activity.mExternalRouteEnabledDrawable = mExternalRouteEnabledDrawable;
    }

    static void setTargetPath(MainActivity activity, OfflineDownloadData mTargetPath) {
        activity.mTargetPath = mTargetPath;
    }

    static void setUpNextFragment(MainActivity activity, PlayerSuggestionsFragment mUpNextFragment) {
        activity.mUpNextFragment = mUpNextFragment;
    }

    static void setQueryString(MainActivity activity, String queryString) {
        activity.queryString = queryString;
    }

    static void setShowBottomBarWhenBackStackChanged(MainActivity activity, boolean showBottomBarWhenBackStackChanged) {
        activity.showBottomBarWhenBackStackChanged = showBottomBarWhenBackStackChanged;
    }

    static void triggerOrderStatusCheck(MainActivity activity, String orderId) {
        activity.CheckOrderStatus(orderId);
    }

    /**
     * Same handling as the barcodeLauncher callback, for results that arrive by another route.
     */
    public static void handleBarcodeResult(MainActivity activity, com.journeyapps.barcodescanner.ScanIntentResult result) {
        activity.onScanResult(result);
    }

    static void triggerCastSessionListener(MainActivity activity) {
        activity.addCastSessionListener();
    }

    static void triggerUserProfileDropdownCheck(MainActivity activity) {
        activity.checkAndShowUserProfileDropdown();
    }

    static void triggerClearUserDataOnSignOut(MainActivity activity) {
        activity.clearUserDataOnSignOut();
    }

    private Context mContext;

    AppPreferences preferences;

    private ImageView detailPosterImage;
    private ImageView creatorDetailBackgroundImage;
    private TextView creator_title;
    private ImageView creator_image;
    private LinearLayoutCompat detailInfoRelativeLayout;

    private NestedScrollView detailHeaderLayout, CreatordetailHeaderLayout;
    private SessionManager mSessionManager;
    /**
     * loadFragment resets this to false whenever it loads anything other than AccountMenuFragment.
     */
    public boolean isProfilesOpen = false;

    private BlurView blurView;
    private BillingViewModel billingViewModel;


    /**
     * The profile list is toggled only when AccountMenuFragment is in contentframe. isProfilesOpen
     * flips with each toggle and is left unchanged otherwise.
     */
    private void checkAndShowUserProfileDropdown() {
        if (AppConstants.enabledByDefault) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.contentframe);
            if (fragment instanceof AccountMenuFragment) {
                ((AccountMenuFragment) fragment).toggleProfiles();
                isProfilesOpen = !isProfilesOpen;
                setArrowImage();
            }
        }
    }

    private void activateProfile(User.ProfileParentalDetails profileParentDetails) {
        // Counts as a child profile only when the details exist and the children flag is non-null
        // and true. A null flag counts as an adult profile.
        boolean isChildProfile = profileParentDetails != null &&
                profileParentDetails.getChildren() != null &&
                profileParentDetails.getChildren();

        // The analytics profile id is replaced only by a non-blank id. Otherwise the previously
        // set one is kept.
        if (profileParentDetails != null && profileParentDetails.getProfileId() != null &&
                profileParentDetails.getProfileId().toString().trim().length() > 0) {
            AnalyticsHelper.getInstance().setProfileId(profileParentDetails.getProfileId().toString());
        }
        HashMap<String, String> profileSelect = AnalyticsHelper.getInstance().getProfileSelectParams(isChildProfile, true);
        AnalyticsTracker.getInstance().logEventToProviders("select_profile", profileSelect);
        // Debounce: only the first tap in any 1000 ms window goes on. The flag is set here and
        // cleared when the posted runnable calls setIsClick, so a second tap inside that second is
        // ignored. The analytics event above still fires on every call.
        if (!isClicked()) {
            setClicked(true);
            clickHandler.postDelayed(isClickedRunnable, 1000L);
            // Locked profiles are activated only after the passcode dialog reports a selection.
            // This path shows no progress bar, unlike the unlocked path below.
            if (profileParentDetails.getProfileLockActive() != null &&
                    profileParentDetails.getProfileLockActive()) {
                HashMap<String, String> passCodeParams = new HashMap<>();
                passCodeParams.put("imageUrl", profileParentDetails.getImageUrl() != null ?
                        profileParentDetails.getImageUrl() : "");
                passCodeParams.put("profileName", profileParentDetails.getName() != null ?
                        profileParentDetails.getName() : "");
                final app.callbacks.ItemClickListener itemClickListener = new app.callbacks.ItemClickListener() {
                    @Override
                    public void itemClicked(boolean isSelected, int position, int movementKey) {
                    }

                    @Override
                    public void itemClicked(boolean isSelected, int position, HashMap params) {
                        if (isSelected) {
                            String passCode = null;
                            // If the dialog returns no "PassCode" entry, activation is attempted
                            // with a null passcode.
                            if (params != null && params.containsKey("PassCode")) {
                                passCode = (String) params.get("PassCode");
                            }
                            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().activateUserProfile(profileParentDetails.getProfileId(), passCode, new UserManager.UserCallback<String>() {
                                @Override
                                public void onFailure(com.evberen.ottsdk.model.Error error) {
                                    Logger2.debug("DEBUG", "activate profile error : " + error.getMessage());
                                    showActivityToast(MainActivity.this, error.getMessage());
                                }

                                @Override
                                public void onSuccess(String response) {
                                    Logger2.debug("DEBUG", "activate profile success : " + response);
                                    completeReferesher();
                                }
                            });
                        }
                    }
                };
                NavigationUtils.showDialog(this,
                        DialogType.USER_PROFILE_PASSCODE_DIALOG, passCodeParams, itemClickListener);
            } else {
                // The progress bar is hidden in both callbacks, so it never stays up after the
                // request ends.
                showProgressBar();
                SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().activateUserProfile(profileParentDetails.getProfileId(), null, new UserManager.UserCallback<String>() {
                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        Logger2.debug("DEBUG", "activate profile error : " + error.getMessage());
                        showActivityToast(MainActivity.this, error.getMessage());
                        hideProgressBar();
                    }

                    @Override
                    public void onSuccess(String response) {
                        Logger2.debug("DEBUG", "activate profile success : " + response);
                        completeReferesher();
                        hideProgressBar();
                    }
                });
            }
        }
    }

    /**
     * Order matters here. The sign-out analytics and the download sync read the logged user, so
     * they must run before setLoggedInUser("") clears it. Otherwise the user id comes out as "NA"
     * or empty.
     */
    private void clearUserDataOnSignOut() {
        preferences.setAgeGender(Boolean.TRUE);

        HashMap<String, String> params = new HashMap<>();
        AnalyticsTracker.getInstance().logEventToProviders("Signout", params);

        HashMap params1 = new HashMap<>();
        User loggedUser = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
        params1.put("userid", (loggedUser != null && loggedUser.getUserId() != null) ? (loggedUser.getUserId()) : "NA");
        params1.put("usertype", AnalyticsHelper.getInstance().getUserType());
        AnalyticsTracker.getInstance().trackAppsFlyerEvent("Signout", params1);

        HashMap properties = null;
        properties = AnalyticsHelper.getInstance().getUserProperties(properties, false);
        AnalyticsTracker.getInstance().trackMixpanelEvent("Signout", properties);
        if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null) {
            User user = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
            // A null user gives an empty id. A user with a null id gives the text "null", because
            // of the string concatenation.
            String userId = user != null ? "" + user.getUserId() : "";
            DownloadUtils.syncDownloads(((OTTApplication) getApplication()), userId);
            SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).setLoggedInUser("");
            AppPreferences.getInstance(mContext).setStringSetPref("RECENT_SEARCH_KEYWORDS", new HashSet<>());
            SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).setPreferedLanguages("");
            SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).setPreferedMultiLanguages("");
        }
        AnalyticsTracker.getInstance().setFirebaseIds(null);
        OTTApplication.getInstance().getCacheMap().clear();
        cancelOfflineDownload(null);
        AppPreferences.getInstance(this).setSelectedAudioByUser("");
        AppPreferences.getInstance(this).setProfileSelected(false);
        signoutSocialLogins();
        // Configuration is fetched again last, after all user state has been cleared.
        getConfigurationData();
    }

    /**
     * Static accessors like this one expose private state and actions of the given activity to
     * callers outside it.
     */
    static BillingViewModel getBillingViewModel(MainActivity mainActivity){
        return mainActivity.billingViewModel;
    }

    static void refreshConfigurationData(MainActivity mainActivity) {
        mainActivity.getConfigurationData();
    }

    /**
     * A callback is registered only when a cast session with a remote media client already exists.
     * Otherwise nothing is registered.
     */
    private void addCastSessionListener() {
        mCastSession = mSessionManager.getCurrentCastSession();
        if (mCastSession != null &&  mCastSession.getRemoteMediaClient()!=null) {
            mCastSession.getRemoteMediaClient().registerCallback(getRemoteMediaCallBack());
        }
    }

    static BlurView getBlurView(MainActivity mainActivity) {
        return mainActivity.blurView;
    }

    static void refreshLocalCurrentTime(MainActivity mainActivity){
        mainActivity.getLocalCurrentTime();
    }

    /**
     * Old header views are removed first, so repeated calls do not stack content. Later elements
     * of the same kind overwrite earlier ones, for example a second title replaces the first.
     */
    private void createCreatorDetailInfoDataRows(List<Content.DataRow> m_arrayListRows, boolean isGenuineData) {
        detailInfoRelativeLayout.removeAllViews();
        CreatordetailHeaderLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < m_arrayListRows.size(); i++) {
            List<Content.Elements> m_arrayListElements = m_arrayListRows.get(i).getElements();
            for (int j = 0; j < m_arrayListElements.size(); j++) {
                String imageUrl = "";
                ImageView imageView = null;
                Content.Elements contentElement = m_arrayListElements.get(j);
                if (contentElement.getElementType().equalsIgnoreCase("text") && contentElement.getElementSubtype().equalsIgnoreCase("title")) {
                    if (creator_title != null) {
                        creator_title.setText(contentElement.getData());
                        creator_title.setTextColor(ContextCompat.getColor(this, R.color.content_title_color));
                    }
                } else if (contentElement.getElementType().equalsIgnoreCase("image")) {
                    // Image elements with any subtype other than partnerIcon or bgImage leave
                    // imageUrl empty, so nothing is loaded for them.
                    if (contentElement.getElementSubtype().equalsIgnoreCase("partnerIcon")) {
                        imageUrl = contentElement.getData();
                        imageView = creator_image;
                    } else if (contentElement.getElementSubtype().equalsIgnoreCase("bgImage")) {
                        // A background image replaces the poster: the creator background is shown
                        // and the detail poster hidden.
                        creatorDetailBackgroundImage.setVisibility(View.VISIBLE);
                        detailPosterImage.setVisibility(View.GONE);
                        imageUrl = contentElement.getData();
                        imageView = creatorDetailBackgroundImage;
                        Logger2.log("Mainactivity>>>>","getImageAbsolutePath"+SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(imageUrl));

                    }

                    // Loads only when a URL and a target view were both set. The relative URL is
                    // resolved through getImageAbsolutePath, and default_img is passed to j.
                    if (!TextUtils.isEmpty(imageUrl) && imageView != null) {
                        Glide.with(this)
                                .load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(imageUrl))
                                .error(R.drawable.default_img)
                                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                                .into(imageView);

                    }
                }
            }
        }
    }
    public TextView detailsWatchTrailer;
    public AppBarLayout appBarLayout;
    PreferenceManager preferenceManager;
    private DownloadTracker downloadTracker;
    private TextView toolbar_title;
    private BlurView detailsBlurView;
    private LinearLayout icon_layout;
    private int dimen_110dp;
    private TextView tv_profile;

    private void createDetailInfoDataRows(List<Content.DataRow> dataRows, boolean isMovie) {
        // Rebuilds from scratch, so calling this again replaces the rows instead of stacking new
        // ones under the old ones.
        detailInfoRelativeLayout.removeAllViews();

        // These three containers are created once per call and shared by every row. The outer one
        // holds the age-rating badge followed by the IMDb block.
        LinearLayout linearLayoutHorizontalDetailages = new LinearLayout(this);
        linearLayoutHorizontalDetailages.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutHorizontalDetailages.setGravity(Gravity.CENTER);

        LinearLayout linearLayoutHorizontalDetailRatings = new LinearLayout(this);
        linearLayoutHorizontalDetailRatings.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutHorizontalDetailRatings.setGravity(Gravity.CENTER);

        LinearLayout linearLayoutHorizontalDetailImdb = new LinearLayout(this);
        linearLayoutHorizontalDetailImdb.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutHorizontalDetailImdb.setGravity(Gravity.CENTER);
        String elementSubType;
        // Row 0 is always the title and row j renders dataRows.get(j - 1), so an empty list still
        // produces the title row. dataRows must not be null, and every element's type and subtype
        // must be non-null, because equalsIgnoreCase is called on them.
        for (int j = 0; j < dataRows.size() + 1; j++) {
            int eleCount = 0;
            LinearLayoutCompat linearLayoutV;

            linearLayoutV = new LinearLayoutCompat(this);
            LinearLayoutCompat.LayoutParams linearLayoutVLayoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutVLayoutParams.setMargins(0, 0, 0, 0);
            linearLayoutV.setLayoutParams(linearLayoutVLayoutParams);
            linearLayoutV.setGravity(Gravity.CENTER);

            if (j == 0) {
                linearLayoutV.addView(getDetailsTitleLayout(isMovie));
                detailInfoRelativeLayout.addView(linearLayoutV, j);
            } else {
                List<Content.Elements> elements = dataRows.get(j-1).getElements();
                for (int ele = 0; ele < elements.size(); ele++) {
                    Content.Elements element = elements.get(ele);
                    // Text elements whose subtype is not in this list are drawn as plain centred
                    // text. Listed subtypes either get special handling below (only imdb and
                    // pgrating) or are not drawn here at all.
                    if (element.getElementType().equalsIgnoreCase("text") &&
                            !(element.getElementSubtype().equalsIgnoreCase("title") ||
                                    element.getElementSubtype().equalsIgnoreCase("rentalinfo") ||
                                    element.getElementSubtype().equalsIgnoreCase("cast") ||
                                    element.getElementSubtype().equalsIgnoreCase("crew") ||
                                    element.getElementSubtype().equalsIgnoreCase("languageDisplayText") ||
                                    element.getElementSubtype().equalsIgnoreCase("pgrating") ||
                                    element.getElementSubtype().equalsIgnoreCase("imdb") ||
                                    element.getElementSubtype().equalsIgnoreCase("vodChanneltitle") ||
                                    element.getElementSubtype().equalsIgnoreCase("description") ||
                                    element.getElementSubtype().equalsIgnoreCase("vodChannelDescription") ||
                                    element.getElementSubtype().equalsIgnoreCase("availableIn") ||
                                    element.getElementSubtype().equalsIgnoreCase("streamQuality") ||
                                    element.getElementSubtype().equalsIgnoreCase("audioQuality") ||
                                    element.getElementSubtype().equalsIgnoreCase("advisory")||
                                    element.getElementSubtype().equalsIgnoreCase("premium"))) {
                        TextView detailstv = new TextView(this);
                        detailstv.setClickable(element.getIsClickable());
                        elementSubType = element.getElementSubtype();
                        // expiryInfo data is split on "@". For example, "A@B" shows A in red and B
                        // in white. "A", "A@B@C" and "A@" show the whole string in red, because
                        // split drops trailing empty parts and "A@" becomes one part.
                        if (elementSubType.equalsIgnoreCase("expiryInfo")) {
                            String[] expiryDetails = element.getData().split("@");
                            if (expiryDetails.length == 2) {
                                detailstv.setText(Html.fromHtml( "<font color=red>"+expiryDetails[0]+"</font> <font color=white>"+expiryDetails[1]+"</font>"));
                            } else {
                                detailstv.setText(element.getData());
                                detailstv.setTextColor(ContextCompat.getColor(this, R.color.red));
                            }
                        } else {
                            String fixedString = element.getData().replace("|", "|");
                            detailstv.setText(fixedString);
                            detailstv.setTextColor(ContextCompat.getColor(this,
                                    isMovie ? R.color.details_header_movietext_color_new : R.color.details_header_othertext_color_new));
                        }
                        detailstv.setTypeface(ResourcesCompat.getFont(this, R.font.poppins_regular));
                        if (elementSubType.equalsIgnoreCase("expiryInfo")) {

                            // Expiry text is drawn one step larger (14sp) than the other detail
                            // text (12sp).
                            detailstv.setTextSize(DownloadUtils.dimenToDp(getResources(), R.dimen.textsize_14sp));
                        } else {
                            detailstv.setTextSize(DownloadUtils.dimenToDp(getResources(), R.dimen.textsize_12sp));
                        }
                        detailstv.setMaxLines(5);
                        detailstv.setGravity(Gravity.CENTER);
                        detailstv.setPadding(DownloadUtils.dimenToDp(getResources(), R.dimen.detail_text_padding_left), 0, DownloadUtils.dimenToDp(getResources(), R.dimen.detail_text_padding_left), 0);
                        linearLayoutV.addView(detailstv, eleCount);
                        eleCount++;
                        continue;
                    } else  if (element.getElementType().equalsIgnoreCase("text")) {

                        // Of the excluded subtypes, only imdb and pgrating are drawn. Title, cast,
                        // crew, description and the rest are skipped in this method.
                        if(element.getElementSubtype().equalsIgnoreCase("imdb") ||
                                element.getElementSubtype().equalsIgnoreCase("pgrating")){
                            linearLayoutHorizontalDetailages.setPadding(0,DownloadUtils.dimenToDp(getResources(), R.dimen.margin_default_9),0,0);
                            // Vertical, so the badge row sits on its own line under the row's
                            // other items.
                            linearLayoutV.setOrientation(LinearLayout.VERTICAL);
                            if(element.getElementSubtype().equalsIgnoreCase("pgrating")){
                                TextView pgRatingTextView = new TextView(this);
                                // The spaces on both sides widen the badge around the rating text.
                                pgRatingTextView.setText(" "+element.getData()+" ");
                                pgRatingTextView.setClickable(element.getIsClickable());
                                pgRatingTextView.setTextColor(ContextCompat.getColor(this, R.color.otp_text_color));
                                pgRatingTextView.setTypeface(ResourcesCompat.getFont(pgRatingTextView.getContext(), R.font.poppins_medium));
                                pgRatingTextView.setTextSize(DownloadUtils.dimenToDp(getResources(), R.dimen.text_size_10));
                                pgRatingTextView.setPadding(DownloadUtils.dimenToDp(getResources(), R.dimen.margin_default_8), DownloadUtils.dimenToDp(getResources(), R.dimen.margin_default_3), DownloadUtils.dimenToDp(getResources(), R.dimen.margin_default_8), DownloadUtils.dimenToDp(getResources(), R.dimen.margin_default_3));
                                pgRatingTextView.setIncludeFontPadding(false);
                                pgRatingTextView.setBackground(getResources().getDrawable(R.drawable.background_age_rating));
                                pgRatingTextView.setGravity(Gravity.CENTER);
                                linearLayoutHorizontalDetailRatings.addView(pgRatingTextView);

                                // The age rating goes before an IMDb block that is already shown
                                if(linearLayoutHorizontalDetailages.getChildCount() != 0 && linearLayoutHorizontalDetailages.getChildCount() > 0){
                                    // IMDb came first. The shared block is taken out and rebuilt
                                    // as rating then IMDb, so the badge always ends up on the left
                                    // whatever order the data lists them in.
                                    linearLayoutHorizontalDetailages.removeView(linearLayoutHorizontalDetailImdb);
                                    linearLayoutV.removeView(linearLayoutHorizontalDetailages);
                                    linearLayoutHorizontalDetailages.addView(linearLayoutHorizontalDetailRatings);
                                    linearLayoutHorizontalDetailages.addView(linearLayoutHorizontalDetailImdb);
                                    // eleCount was already advanced when the block was first
                                    // inserted, so eleCount - 1 puts it back in the slot it held.
                                    linearLayoutV.addView(linearLayoutHorizontalDetailages, eleCount - 1);
                                }else{
                                    // First of the pair in this call: the block starts with just
                                    // the rating and takes the next free slot.
                                    linearLayoutHorizontalDetailages.addView(linearLayoutHorizontalDetailRatings);
                                    linearLayoutV.addView(linearLayoutHorizontalDetailages, eleCount);
                                }

                                eleCount++;
                            }
                            // The IMDb block is a "|" separator, the IMDb logo and the score text,
                            // added in that order.
                            if (element.getElementSubtype().equalsIgnoreCase("imdb")) {

                                TextView line = new TextView(this);
                                line.setText("|");
                                line.setClickable(element.getIsClickable());
                                line.setTextColor(ContextCompat.getColor(this, isMovie ? R.color.details_header_movietext_color : R.color.details_header_othertext_color));
                                line.setTypeface(ResourcesCompat.getFont(line.getContext(), R.font.poppins_regular));
                                line.setTextSize(DownloadUtils.dimenToDp(getResources(), R.dimen.textsize_12sp));
                                line.setPadding(DownloadUtils.dimenToDp(getResources(), R.dimen.detail_text_padding_left), 0, DownloadUtils.dimenToDp(getResources(), R.dimen.detail_text_padding_left), 0);
                                line.setGravity(Gravity.CENTER);
                                linearLayoutHorizontalDetailImdb.addView(line);

                                ImageView ratingImage = new ImageView(this);
                                ratingImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_imdb));
                                linearLayoutHorizontalDetailImdb.addView(ratingImage);

                                TextView detailstv = new TextView(this);

                                detailstv.setText(element.getData());
                                detailstv.setClickable(element.getIsClickable());
                                detailstv.setTextColor(ContextCompat.getColor(this, isMovie ? R.color.details_header_movietext_color : R.color.details_header_othertext_color));
                                detailstv.setTypeface(ResourcesCompat.getFont(detailstv.getContext(), R.font.poppins_regular));
                                detailstv.setTextSize(DownloadUtils.dimenToDp(getResources(), R.dimen.textsize_12sp));
                                detailstv.setPadding(DownloadUtils.dimenToDp(getResources(), R.dimen.detail_paddingLeft), 0, 0, 0);
                                detailstv.setGravity(Gravity.CENTER);

                                linearLayoutHorizontalDetailImdb.addView(detailstv);

                                // The IMDb block goes after an age rating that is already shown
                                if(linearLayoutHorizontalDetailages.getChildCount() != 0 && linearLayoutHorizontalDetailages.getChildCount() > 0){
                                    // Rating came first. Removing and re-adding it before the IMDb
                                    // block keeps the order rating then IMDb.
                                    linearLayoutHorizontalDetailages.removeView(linearLayoutHorizontalDetailRatings);
                                    linearLayoutV.removeView(linearLayoutHorizontalDetailages);
                                    linearLayoutHorizontalDetailages.addView(linearLayoutHorizontalDetailRatings);
                                    linearLayoutHorizontalDetailages.addView(linearLayoutHorizontalDetailImdb);
                                    // Reinserted at the slot the block first took, which is one
                                    // less than eleCount.
                                    linearLayoutV.addView(linearLayoutHorizontalDetailages, eleCount - 1);
                                }else{
                                    linearLayoutHorizontalDetailages.addView(linearLayoutHorizontalDetailImdb);
                                    linearLayoutV.addView(linearLayoutHorizontalDetailages, eleCount);
                                }
                                eleCount++;
                            }


                        }

                    } else if (element.getElementType().equalsIgnoreCase("marker")) {
                        // Only the rating, hd, cc and duration markers are drawn. Any other marker
                        // subtype is ignored.
                        elementSubType = element.getElementSubtype();
                        if (elementSubType.equalsIgnoreCase("rating")) {
                            TextView detailstv = new TextView(this);
                            detailstv.setText(element.getData());
                            detailstv.setClickable(element.getIsClickable());
                            detailstv.setTextColor(ContextCompat.getColor(this, isMovie ? R.color.details_header_movietext_color : R.color.details_header_othertext_color));
                            detailstv.setTypeface(ResourcesCompat.getFont(detailstv.getContext(), R.font.poppins_bold));
                            detailstv.setPadding(DownloadUtils.dimenToDp(getResources(), R.dimen.detail_text_padding_left), 0, DownloadUtils.dimenToDp(getResources(), R.dimen.detail_text_padding_left), 0);
                            detailstv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rating_star, 0, 0, 0);
                            // Compound drawable padding is in raw pixels, not a dimension
                            // resource.
                            detailstv.setCompoundDrawablePadding(10);
                            detailstv.setTextSize(DownloadUtils.dimenToDp(getResources(), R.dimen.detail_rating_size));
                            detailstv.setGravity(Gravity.CENTER);
                            linearLayoutV.addView(detailstv, eleCount);
                            eleCount++;

                        } else if (elementSubType.equalsIgnoreCase("hd")) {
                            ImageView hdImageView = new ImageView(this);
                            hdImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.hd_icon));
                            hdImageView.setPadding(DownloadUtils.dimenToDp(getResources(), R.dimen.detail_text_padding_left), 0, 0, 0);
                            linearLayoutV.addView(hdImageView, eleCount);
                            eleCount++;
                        } else if (elementSubType.equalsIgnoreCase("cc")) {
                            ImageView ccImageView = new ImageView(this);
                            ccImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.cc_icon));
                            ccImageView.setPadding(DownloadUtils.dimenToDp(getResources(), R.dimen.detail_text_padding_left), 0, 0, 0);
                            linearLayoutV.addView(ccImageView, eleCount);
                            eleCount++;

                        } else if (elementSubType.equalsIgnoreCase("duration")) {
                            TextView detailstv = new TextView(this);
                            detailstv.setText(element.getData());
                            detailstv.setClickable(element.getIsClickable());
                            detailstv.setTextColor(ContextCompat.getColor(this, isMovie ? R.color.details_header_movietext_color : R.color.details_header_othertext_color));
                            detailstv.setTypeface(ResourcesCompat.getFont(detailstv.getContext(), R.font.poppins_bold));
                            detailstv.setPadding(DownloadUtils.dimenToDp(getResources(), R.dimen.detail_text_padding_left), 0, DownloadUtils.dimenToDp(getResources(), R.dimen.detail_text_padding_left), 0);
                            detailstv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.clock, 0, 0, 0);
                            detailstv.setCompoundDrawablePadding(10);
                            detailstv.setTextSize(DownloadUtils.dimenToDp(getResources(), R.dimen.detail_subtitle_size));
                            detailstv.setGravity(Gravity.CENTER);
                            linearLayoutV.addView(detailstv, eleCount);
                            eleCount++;
                        }

                    } else if (AppConstants.operatorName.equalsIgnoreCase("chaupal") || AppConstants.operatorName.equalsIgnoreCase("starhub")) {
                        if (element.getElementSubtype().equalsIgnoreCase("trailer")) {
                            detailsWatchTrailer.setVisibility(View.VISIBLE);
                            detailsBlurView.setVisibility(View.VISIBLE);

                            detailsWatchTrailer.setText(element.getData());
                            // Each trailer element replaces the previous listener and text, so the
                            // last trailer in the data is the one the button plays.
                            detailsWatchTrailer.setOnClickListener(v -> {
                                onTrailerClicked(element, v);
                            });
                        }
                    }
                }
                // Rows are inserted at index j, so they keep data order after the title at index
                // 0.
                detailInfoRelativeLayout.addView(linearLayoutV, j);
            }
        }
    }

    /**
     * Builds the "initiate" request for the in.juspay.hyperpay service. Every call gets a fresh
     * random requestId.
     */
    private JSONObject createInitiatePayload() {
        JSONObject initiateObj = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            payload.put("action", "initiate");
            payload.put("merchantId", AppConfig.merchantId);
            payload.put("clientId", AppConfig.clientId);
            payload.put("environment", "production");
            initiateObj.put("requestId", "" + UUID.randomUUID());
            initiateObj.put("service", "in.juspay.hyperpay");
            initiateObj.put("payload", payload);
        }catch(Exception error){}
        return initiateObj;
    }

    /**
     * These static helpers expose private members and methods to code outside the class that holds
     * a MainActivity reference.
     */
    static ViewPagerClickListener getClickListener(MainActivity activity) {
        return activity.clickListener;
    }
    public static void exitPlayer()
    {
        new ExoPlayerFragment().releaseAnalytics();
    }
    static void invokeGoToDialScreen(MainActivity activity) {
        activity.goToDialScreen();
    }

    private void expandToolbar(boolean expand, boolean animate) {
        appBarLayout.setExpanded(expand, false);
    }

    static DownloadTracker getDownloadTracker(MainActivity activity) {
        return activity.downloadTracker;
    }

    static int getDimen110dp(MainActivity activity) {
        return activity.dimen_110dp;
    }

    static boolean invokeHandleHamBurgerMenu(MainActivity activity, boolean inward) {
        return activity.handleHamBurgerMenu(inward);
    }

    static boolean isDetailsPageAdded(MainActivity activity) {
        return activity.isDetailsPageAdded();
    }


    static LinearLayout getIconLayout(MainActivity activity) {
        return activity.icon_layout;
    }

    static void invokeLaunchAccountPage(MainActivity activity) {
        activity.launchAccountPage();
    }

    /**
     * The progress bar is shown only when a user manager exists, and it is hidden on both success
     * and failure. The offer dialog opens only for a non-null response.
     */
    private void fetchUserSubscriptionOffer() {
        SdkProvider.Companion accessor = SdkProvider.accessor;
        if (accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager() != null) {
            showProgressBar();
            accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().getUserSubscriptionOffer(new UserManager.UserCallback<UserSubscriptionOffer>() {
                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    hideProgressBar();
                }

                @Override
                public void onSuccess(UserSubscriptionOffer response) {
                    hideProgressBar();
                    if (response != null) {
                        showSubscriptionOfferDialog(MainActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * eleType and isPreviewStream are static, so every MainActivity instance and any other reader
     * shares one value.
     */
    public static int getEleType() {
        return eleType;
    }

    public static boolean getPreviewStream() {
        return isPreviewStream;
    }

    /**
     * Shows up to two initials taken from space-separated words. For example, "Ab Cd Ef" gives
     * "AC" and "Ab" gives "A". Empty parts from repeated or leading spaces are skipped, so "  Ab"
     * gives "A". A null or blank name clears the text.
     */
    private void generateProfileTV(String userName) {

        StringBuilder shortName = new StringBuilder();
        if (userName == null || userName.trim().length() < 1) {
            tv_profile.setText("");
        } else {
            if (userName.contains(" ")) {
                String[] splitName = userName.split(" ");
                if (splitName.length > 0) {
                    for (int i = 0; i < splitName.length; i++) {
                        if (splitName[i].length() > 0) {
                            shortName.append(splitName[i].charAt(0));
                        }
                        // Stop once two initials are collected; any further words are ignored.
                        if (shortName.length() == 2) {
                            break;
                        }
                    }
                }
                tv_profile.setText(shortName.toString());
            } else {
                tv_profile.setText(userName.charAt(0) + "");
            }
        }
    }

    /**
     * The title text is copied from toolbar_title when this runs, so the toolbar title must
     * already be set. Later toolbar changes do not update it.
     */
    private TextView getDetailsTitleLayout(boolean isMovie) {
        TextView textView = new TextView(this);
        textView.setText(toolbar_title.getText());
        textView.setGravity(Gravity.CENTER);
        if (isMovie) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.details_header_othertext_color));
        } else {
            textView.setTextColor(ContextCompat.getColor(this, R.color.details_header_othertext_color));
        }
        textView.setTypeface(ResourcesCompat.getFont(this, R.font.poppins_regular));
        textView.setTextSize(DownloadUtils.dimenToDp(getResources(), R.dimen.text_size_20));
        return textView;
    }

    /**
     * Success and failure take the same path. The activity is restarted and background actions are
     * allowed again either way, unless the activity is finishing.
     */
    private void getConfigurationData() {
        SdkProvider.accessor.initAppManager(OTTApplication.getCurrentContext()).getConfigurationData(null, new AppManager.AppManagerCallback<JSONObject>() {
            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                    restartActivity();
                    restrictBackgroundActions(false);
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                    restartActivity();
                    restrictBackgroundActions(false);
                }

            }
        });
    }

    private void getPreferenceManager() {
        preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
    }

    /**
     * The server time is stored in TimeProvider only while the activity is alive. On failure,
     * nothing is stored and any earlier value stays.
     */
    private void getLocalCurrentTime() {
        SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getDateTime(new MediaCatalogManager.MediaCatalogCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                    TimeProvider.getInstance().setDateTime(response);
                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {

            }
        });
    }

    /**
     * Returns currentTabPos - 1 if a "search" menu appears before that position, otherwise 0. For
     * example, with [home, search, movies] and 2 the result is 1, and with [home, movies] and 2 it
     * is 0. currentTabPos must not exceed mMenuList.size().
     */
    private int getMenuTabPosition(int currentTabPos) {
        int position = 0;
        for (int i = 0; i < currentTabPos ; i++) {
            if (mMenuList.get(i).getCode().equalsIgnoreCase("search")){
                position = currentTabPos -1;
                break;
            }
        }
        return position;
    }
    private ImageView premiumLottie;

    private JSONObject initiatePayload;
    /**
     * Holder for the payments SDK
     */
    private HyperServiceHolder hyperServicesHolder;


    public MetaInfoFragment mMetaInfoFragment;
    private int bannerAdsBottomMargin;
    public Fragment mPlayerFragment;

    public static CleverTapAPI cleverTapAPI;

    /**
     * Selects the branch taken in handleBackStack; only the values 0, 1 and 2 are handled there,
     * and any other value leaves back unhandled.
     */
    private int playerCurrentState = 0;

    /**
     * When true, popping the last back stack entry calls refreshPager() instead of
     * viewPagerFragment.refreshPager().
     */
    public boolean doSectionsRefresh = false;

    private LinearLayout userProfilesLayout;
    private RecyclerView menuListRecyclerView;
    private LottieDrawable mLottieDrawable;
    public String isNowPlayingPath = "";
    private boolean isChromeCastMinimized = false;



    private boolean lowerDevices = false;


    // Chromecast
    private RemoteMediaClient.Callback getRemoteMediaCallBack() {
        // Only metadata and status updates drive the UI; the other overrides just call through.
        return new RemoteMediaClient.Callback() {
            @Override
            public void onPreloadStatusUpdated() {
                super.onPreloadStatusUpdated();
            }

            @Override
            public void onSendingRemoteMediaRequest() {
                super.onSendingRemoteMediaRequest();
            }

            @Override
            public void onQueueStatusUpdated() {
                super.onQueueStatusUpdated();
            }

            @Override
            public void onMetadataUpdated() {
                // The cast player view is refreshed before the connection check, so it also runs
                // while the session is disconnected.
                MainActivity.forwardUpdateCastPlayer(MainActivity.this, false);
                if (mCastSession != null) {
                    Logger2.debug("Chromecast", "onMetadataUpdated" + mCastSession.isConnected());
                    // The bottom layout follows the connection state: shown while connected,
                    // hidden otherwise.
                    if (mCastSession.isConnected()) {
                        MainActivity.getBottomLayout(MainActivity.this).setVisibility(View.VISIBLE);
                        if (mCastSession.getRemoteMediaClient() != null) {
                            Logger2.debug("Chromecast", "onMetadataUpdated content is playing" + mCastSession.isConnected());
                            updateUI(MainActivity.getDimen110dp(MainActivity.this));

                        }
                    } else {
                        MainActivity.getBottomLayout(MainActivity.this).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onStatusUpdated() {
                super.onStatusUpdated();
                if (mCastSession != null && mCastSession.getRemoteMediaClient() != null) {
                    MediaStatus mediaStatus = mCastSession.getRemoteMediaClient().getMediaStatus();
                    if (mediaStatus != null) {
                        Logger2.debug("Keerthi", "  onStatusUpdated: mediaStatus:  " + mediaStatus + "  mediaStatus.getPlayerState():  " + mediaStatus.getPlayerState());
                        // Only an idle state caused by an error or an interruption clears the
                        // loading indicator; IDLE_REASON_NONE and other idle reasons leave it as
                        // it is.
                        if (mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_IDLE || mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_UNKNOWN) {

                            if (mediaStatus.getIdleReason() == MediaStatus.IDLE_REASON_NONE) {
                                Logger2.debug("mediaStatus", "IDLE_REASON_NONE");
                            } else if (mediaStatus.getIdleReason() == MediaStatus.IDLE_REASON_ERROR || mediaStatus.getIdleReason() == MediaStatus.IDLE_REASON_INTERRUPTED) {
                                Logger2.debug("mediaStatus", " Error or interrupted");
                                showChromecastLoading(false);
                            }
                        }
                    }
                }
            }
        };
    }

    private void goToDialScreen() {
        // Without a configured calling number nothing happens.
        Configs configData = SdkProvider.Companion.initConfigs(OTTApplication.getAppContext());
        if (configData != null && configData.getCallingNumber() != null) {
            String phoneNumber = configData.getCallingNumber();
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            try {
                intent.setData(Uri.parse("tel:" + phoneNumber));
                // A device with no dialer app throws here, and the tap is ignored.
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    static boolean isChromeCastMinimized(MainActivity mainActivity) {
        return mainActivity.isChromeCastMinimized;
    }

    static void openAccountPage(MainActivity mainActivity) {
        mainActivity.launchNews9AccountPage();
    }

    /**
     * Returns true when this method handled back itself, false when the caller should carry on
     * with its own back handling.
     */
    private boolean handleBackStack() {

        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();

        // The fragment on top of the content frame decides which bottom bar and toolbar changes
        // apply before popping.
        Fragment selectedFragment = getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe);
        if (selectedFragment != null && selectedFragment instanceof PaymentGatewayFragment) {
            restrictBackgroundActions(false);
        } else if (selectedFragment != null && selectedFragment instanceof OfflineDownloadsFragment) {
            if (DownloadUtils.isNetworkAvailable(this)) {
                showBottomBar(true);
            }
        }
        switch (playerCurrentState) {
            case 0: {
                isNowPlayingPath = "";
                // With one entry left on the offline downloads screen and no network, nothing can
                // be popped to, so back works as a double press to exit.
                if (backStackCount == 1) {

                    try {
                        Fragment fragment = getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe);

                        if (fragment != null && fragment instanceof OfflineDownloadsFragment) {
                            if (!DownloadUtils.isNetworkAvailable(this)) {
                                if (!backToExit) {
                                    backToExit = true;
                                    Toast.makeText(this, getResources().getString(com.ott.vodafoneplay.R.string.back_to_exit), Toast.LENGTH_SHORT).show();
                                    // Clears the exit flag after 3000 ms, so the two presses must
                                    // fall within 3 seconds.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            backToExit = false;
                                        }
                                    }, 3000);
                                } else {
                                    finish();
                                    return true;
                                }
                                // The first press only shows the toast and leaves back unhandled.
                                return false;
                            }
                        } else {
                            showBottomBar(true);
                        }


                    } catch (Exception e) {
                    }

                }

                if (backStackCount > 1) {
                    // Settings and content partner screens keep the bottom bar; any other screen
                    // deeper than one entry hides it.
                    if (selectedFragment instanceof AppSettingsFragment || selectedFragment instanceof ContentPartnerFragment) {
                        showBottomBar(true);
                    } else {
                        showBottomBar(false);
                    }
                }
                if (backStackCount >= 1) {

                    if (selectedFragment instanceof HomeFragment) {
                        enablePartnerTollBar(false);
                        setPartnerheaderTitleAndLogo("");
                    }
                }

                if (backStackCount == 1) {
                    if (doSectionsRefresh) {
                        refreshPager();
                    } else {
                        if (viewPagerFragment != null) {
                            viewPagerFragment.refreshPager();
                        }
                    }
                }
                if (backStackCount >= 1) {

                    // The account menu is not popped here; returning false leaves back to the
                    // caller.
                    if (selectedFragment instanceof AccountMenuFragment) {
                        showBottomBar(true);
                        return false;
                    }

                    getSupportFragmentManager().popBackStack();
                    return true;
                } else {
                    // Empty back stack: back is left to the caller.
                    return false;
                }
            }
            case 1: {
                // State 1 leaves full screen: system UI is restored and the controls are unlocked
                // before the player is docked.
                showSystemUI();
                ExoPlayerFragment player = null;
                if (mPlayerFragment != null && mPlayerFragment instanceof ExoPlayerFragment) {
                    player = (ExoPlayerFragment) mPlayerFragment;
                    player.unlockPlayerScreen(null);
                }
                mWatchWhileLayout.minimize(true);

                // The banner margin depends on whether the bottom bar sits under the docked
                // player.
                if (isBottomBarVisible()) {
                    bannerAdsBottomMargin = (int) getResources().getDimension(com.ott.vodafoneplay.R.dimen.banner_ad_bottom_margin_bottom_bar_and_dock_player);
                } else {
                    bannerAdsBottomMargin = (int) getResources().getDimension(com.ott.vodafoneplay.R.dimen.banner_ad_bottom_margin_dock_player_only);
                }
                setBannerAdsMargin();

                // The player is closed instead of docked when the config requires it or shorts are
                // showing, but only if no cast session is buffering or playing; with an active
                // cast it stays docked.
                if (AppConfig.closePlayerOnMinimize || (selectedFragment instanceof ShortsFragment && selectedFragment.isVisible())) {
                    if (mCastSession == null || mCastSession.getRemoteMediaClient() == null ||
                            (!mCastSession.getRemoteMediaClient().isBuffering() && !mCastSession.getRemoteMediaClient().isPlaying())) {
                        if (player != null) {

                            player.playerController.setVisibility(View.GONE);
                        }
                        closePlayer();
                    } else {
                        mWatchWhileLayout.exitFullscreenToMinimize();
                    }
                } else {
                    mWatchWhileLayout.exitFullscreenToMinimize();
                }
                updateUI(dimen_110dp);


                // Looked up again because the player may have been closed or docked since the
                // first lookup.
                selectedFragment = getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe);
                if (selectedFragment != null && selectedFragment instanceof OfflineDownloadsFragment) {
                    showBottomBar(false);

                } else if (selectedFragment != null && selectedFragment instanceof SearchFragment2) {
                    showBottomBar(true);
                }
                return true;

            }
            case 2: {
                // State 2 uses the same one-entry, offline downloads, no-network check as state 0,
                // but slides the player away instead of asking for a double press.
                if (backStackCount == 1) {
                    try {
                        Fragment selectedFragment1 = getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe);

                        if (selectedFragment1 != null && selectedFragment1 instanceof OfflineDownloadsFragment) {

                            if (!DownloadUtils.isNetworkAvailable(this)) {
                                ((ExoPlayerFragment) mPlayerFragment).repeatMode = 2;
                                mWatchWhileLayout.slideHorizontal(true);
                                return true;
                            }

                        } else {
                            showBottomBar(true);
                        }
                    } catch (Exception e) {
                    }
                }
                if (backStackCount > 1) {
                    showBottomBar(false);
                }

                if (backStackCount == 1) {
                    if (doSectionsRefresh) {
                        refreshPager();
                    } else {
                        if (viewPagerFragment != null) {
                            viewPagerFragment.refreshPager();
                        }

                    }
                }
                if (backStackCount >= 1) {

                    if (selectedFragment instanceof HomeFragment) {
                        enablePartnerTollBar(false);
                        setPartnerheaderTitleAndLogo("");

                    }
                }
                if (backStackCount >= 1) {
                    getSupportFragmentManager().popBackStack();
                    return true;
                }
                ((ExoPlayerFragment) mPlayerFragment).repeatMode = 2;
                // Only reached with an empty back stack: back slides the player out horizontally.
                mWatchWhileLayout.slideHorizontal(true);

                return true;
            }
        }
        return false;
    }

    /**
     * With a non-empty back stack both buttons act as back; with an empty one the hamburger opens
     * the drawer, or closes it if it is open.
     */
    private boolean handleHamBurgerMenu(boolean isHamburgerMenu) {
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            if (handleBackStack()) {
                return true;
            }
        } else if (getSupportFragmentManager().getBackStackEntryCount() < 1) {
            DrawerLayout drawer = findViewById(com.ott.vodafoneplay.R.id.drawer_layout);

            if (isHamburgerMenu) {
                if (!drawer.isDrawerOpen(8388611)) {
                    drawer.openDrawer(8388611);
                    // The slider menu is refreshed each time the drawer opens.
                    updateSliderMenu();
                    return true;
                } else {
                    drawer.closeDrawer(8388611);
                }
            } else {
                if (handleBackStack()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * type must not be null; data without a "launchurl" key, or with a null value for it, does
     * nothing.
     */
    private void handleInappButtonClick(HashMap<String, String> data, String type) {
        if (data != null) {
            cleverTapAPI = CleverTapAPI.getDefaultInstance(this);
            if (type.equalsIgnoreCase("InboxButtonClick")) { //From Inbox
                cleverTapAPI.discardInAppNotifications();
            }
            String actionURL;
            if (data.containsKey("launchurl")) {
                actionURL = data.get("launchurl");
                if (null == actionURL) {
                    return;
                }
                // Any URL starting with "http", https included, opens a web view unless
                // "isExternal" is "True" in any case.
                if (actionURL.startsWith("http") || actionURL.startsWith("https")) {
                    if (data.containsKey("isExternal") && data.get("isExternal").equalsIgnoreCase("True")) {
                        NavigationUtils.openExternalUrl(this, actionURL);
                    } else {
                        NavigationUtils.openWebViewWithContent(this, AppUtils.navFromNotification, actionURL, "");
                    }
                } else if (actionURL.contains("flexi")) {
                    if (RemoteConfigLoader.flexiPlanUrl != null && RemoteConfigLoader.flexiPlanUrl.trim().length() > 0) {
                        String url = RemoteConfigLoader.flexiPlanUrl;
                        // flexi value is a URL
                        if (url.startsWith("http") || url.startsWith("https")) {
                            launchWebviewFlexiPlansPage(null, true, AppUtils.navFromCtAppInbox);
                        } else {
                            // flexi value is a path, navigate based on that path
                            NavigationUtils.navigateToTargetPath(this, url.startsWith("/") ? url.substring(1) : url);
                        }
                    } else {
                        NavigationUtils.navigateToTargetPath(this, actionURL.startsWith("/") ? actionURL.substring(1) : actionURL);
                    }
                } else {
                    // A leading slash is dropped before navigation, so "/movies/x" becomes
                    // "movies/x".
                    NavigationUtils.navigateToTargetPath(this, actionURL.startsWith("/") ? actionURL.substring(1) : actionURL);
                }
            }
        }
    }

    private void handleSystemUI(boolean hide) {
        Window window = getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, hide);
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        // hide=true hides the bars; hide=false sets the controller behaviour before showing them
        // again.
        if (hide) {
            controller.show(WindowInsetsCompat.Type.systemBars());
        } else {
            controller.setSystemBarsBehavior(2);
            controller.hide(WindowInsetsCompat.Type.systemBars());
        }
    }


    static boolean isClick(MainActivity mainActivity) {
        return mainActivity.isClick;
    }

    static void openUserProfilesPage(MainActivity mainActivity) {
        mainActivity.launchUserProfilesPage();
    }

    private void initUIelements() {
        // Runs 50 ms later, so the activity may be finishing by then, which is checked first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                    List<Menu> menuList = SdkProvider.Companion.initAppManager(OTTApplication.getAppContext()).getMenuList();
                    // An empty or missing menu list builds no UI and reloads the configuration
                    // instead.
                    if (menuList != null && menuList.size() != 0) {
                        updateTabItemsNew(menuList);
                        if (AppConfig.analyticsEnabled) {
                            AnalyticsReporter.AnalyticsInitializer.initialize(MainActivity.this);
                        }
                        updateSliderMenu();

                        MainActivity.getTabLayout(MainActivity.this).setVisibility(View.VISIBLE);


                        MainActivity.getBlurView(MainActivity.this).setVisibility(AppConfig.blurEnabled ? View.VISIBLE : View.GONE);

                        mMetaInfoFragment = new MetaInfoFragment();
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(com.ott.vodafoneplay.R.id.meta_info_fragment, mMetaInfoFragment)
                                .commitAllowingStateLoss();

                        MainActivity.setUpNextFragment(MainActivity.this, new PlayerSuggestionsFragment());

                        // mWatchWhileLayout is only assigned here, after a non-empty menu list;
                        // the back handling for player states 1 and 2 relies on it.
                        mWatchWhileLayout = MainActivity.this.findViewById(com.ott.vodafoneplay.R.id.watch_while_layout);
                        mWatchWhileLayout.setListener(MainActivity.this);
                        menuListRecyclerView.setAdapter(mAdapter);
                        MainActivity.refreshLocalCurrentTime(MainActivity.this);
                        NavigationUtils.isFirstLaunch = false;
                        Logger2.debug("mainactivity", "step 14");
                        MainActivity.setExternalRouteEnabledDrawable(MainActivity.this, MainActivity.this.getMediaRouteButtonDrawable(MainActivity.this));

                    } else {
                        MainActivity.refreshConfigurationData(MainActivity.this);
                    }


                }
            }
        }, 50);


    }

    private void initiatePaymentsSDK() {
        // The SDK is initiated at most once per holder; a new payload is built only when an
        // initiate call is made.
        if (!hyperServicesHolder.isInitialised()) {
            initiatePayload = createInitiatePayload();
            hyperServicesHolder.initiate(initiatePayload);
        }
    }


    private boolean isDetailsPageAdded() {
        Fragment selectedFragment = getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe);
        // True whenever any added fragment sits in the content frame, whatever its type.
        if (selectedFragment != null && selectedFragment.isAdded()) {
            return true;
        }
        return false;
    }


    /**
     * True only when content has the same path, compared case-insensitively, as the media in the
     * player fragment. ContentPage, Card and String are compared against ContentPage media;
     * OfflineDownloadData only against OfflineDownloadData, and a null path on either side gives
     * false.
     */
    private boolean isValidStreamingContent(Object content) {
        if (content == null) {
            return false;
        }
        if (mPlayerFragment != null && mPlayerFragment instanceof ExoPlayerFragment) {
            Object media = ((ExoPlayerFragment) mPlayerFragment).getCurrentPlayingItem();

            if (media == null) {
                return false;
            }

            if (media instanceof ContentPage) {
                ContentPage castContent = (ContentPage) media;
                if (content instanceof ContentPage) {
                    ContentPage streamingContent = (ContentPage) content;
                    if (streamingContent.getPageInfo() != null && castContent.getPageInfo().getPath().equalsIgnoreCase(streamingContent.getPageInfo().getPath())) {
                        return true;
                    }
                } else if (content instanceof Card) {
                    if (((Card) content).getTarget().getPath().equalsIgnoreCase(castContent.getPageInfo().getPath())) {
                        return true;
                    }
                } else if (content instanceof String) {
                    if (((String) content).equalsIgnoreCase(castContent.getPageInfo().getPath())) {
                        return true;
                    }
                }
            } else if (media instanceof OfflineDownloadData) {
                if (content instanceof OfflineDownloadData) {
                    String path = ((OfflineDownloadData) content).getPath();
                    String path1 = ((OfflineDownloadData) media).getPath();
                    if (path != null && path1 != null) {
                        return path.equalsIgnoreCase(path1);
                    }
                }
            }
        }
        return false;
    }

    static boolean isClicked(MainActivity mainActivity) {
        return mainActivity.isClicked;
    }

    static boolean loadFragmentFor(MainActivity mainActivity, Fragment fragment) {
        return mainActivity.loadFragment(fragment);
    }

    static Object getItemObjTemp(MainActivity mainActivity) {
        return mainActivity.itemObjTemp;
    }

    static void performLogOut(MainActivity mainActivity) {
        mainActivity.logOut();
    }

    static boolean isLowerDevices(MainActivity mainActivity) {
        return mainActivity.lowerDevices;
    }

    static void restartActivity(MainActivity mainActivity, String value) {
        mainActivity.relaunchActivity(value);
    }

    private void onTrailerClicked(Content.Elements elements, View view) {
        // The click event is logged before navigating to the trailer target.
        HashMap properties = AnalyticsHelper.getInstance().getEventProperties("Trailer", null);
        properties.put("content_type", "Trailer");
        analytics2.AnalyticsTracker.getInstance().logEventToProviders("click_event", properties);
        NavigationUtils.openNavigationFragment(elements.getTarget(), this);
    }

    private void onUserProfileClicked(User.ProfileParentalDetails details, View view) {
        activateProfile(details);
    }

    private void onManageProfilesClicked(View view) {
        launchUserProfilesPage();
        userProfilesLayout.setVisibility(View.GONE);
        isProfilesOpen = false;
    }

    private void onExitProfilesClicked(View view) {
        // The progress bar is shown before the profile flow starts; the alternate option passes
        // true and shows no progress bar.
        showProgressBar();
        userProfilesLayout.setVisibility(View.GONE);
        isProfilesOpen = false;
        NavigationUtils.openManageProfiles(this, display_language, false);
    }

    private void onAddProfileClicked(View view) {
        NavigationUtils.openManageProfiles(this, display_language, true);
        userProfilesLayout.setVisibility(View.GONE);
        isProfilesOpen = false;
    }

    private void onScanResult(com.journeyapps.barcodescanner.ScanIntentResult result) {
        String activationCode = "";
        if (result != null && result.getContents() != null) {
            String contents = result.getContents();
            // Text without "http" is taken as the activation code as it is.
            if (!contents.contains("http") && !contents.contains("https")) {
                activationCode = contents;
            } else {
                // Use the last path segment of the scanned URL as the activation code
                try {
                    String[] segments = new URI(contents).getPath().split("/");
                    if (segments.length > 0) {
                        activationCode = segments[segments.length - 1];
                    }
                } catch (URISyntaxException e) {
                }
            }
            // The activity is started even when the code is empty.
            startActivity(new Intent(this, ActivateDeviceFragment.class).putExtra("activationCode", activationCode));
        } else {
            Intent intent = result.getOriginalIntent();
            // A scan with no contents only shows a toast when the camera permission was missing.
            if (intent != null && intent.hasExtra("MISSING_CAMERA_PERMISSION")) {
                Toast.makeText(this, getResources().getString(com.ott.vodafoneplay.R.string.cancelled_misssing_camera_permission), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private static WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        androidx.core.graphics.Insets barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // All four inset values become the view's padding, and the returned object is used instead
        // of the incoming insets.
        view.setPadding(barInsets.left, barInsets.top, barInsets.right, barInsets.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    private void onToolbarSearchClick(View view) {
        updateSearchFragment();
    }

    private void onLoggedInArrowClick(View view) {
        // The profiles panel and the menu list are shown one at a time; the flag flips on every
        // toggle.
        isProfilesOpen = !isProfilesOpen;
        setUserProfilesArrowImage();
        if (userProfilesLayout.getVisibility() == View.VISIBLE) {
            userProfilesLayout.setVisibility(View.GONE);
            menuListRecyclerView.setVisibility(View.VISIBLE);
        } else {
            userProfilesLayout.setVisibility(View.VISIBLE);
            menuListRecyclerView.setVisibility(View.GONE);
        }
    }

    private void onToolbarBackClick(View view) {
        onBackPressed();
    }

    private void onPremiumLottieClick(View view) {
        selectHomeOnPopFromWebView = true;
        launchWebviewPlansPage(false, "buy/packages-list");
    }

    private void onLottieCompositionLoaded(com.airbnb.lottie.LottieComposition composition) {
        // A null composition is ignored, as is a composition that arrives while no drawable
        // exists.
        if (composition != null) {
            if (mLottieDrawable != null) {
                mLottieDrawable.setComposition(composition);
            }
        }
    }

    private static void onLottieLoadFailed(Throwable e) {
        Logger2.debug("LottieError", "Failed to load Lottie composition" + e);
    }

    private void onLottieTaskReady(com.airbnb.lottie.LottieTask task) {
        if (task != null) {
            task.addListener(composition -> deliverLottieComposition(this, (com.airbnb.lottie.LottieComposition) composition)).addFailureListener(error -> reportLottieError((Throwable) error));
        }
    }

    private void loadLottieComposition(String url, Handler handler) {
        // The task is created on the background thread; its listeners are attached 200 ms later on
        // the handler's thread.
        com.airbnb.lottie.LottieTask task = com.airbnb.lottie.LottieCompositionFactory.fromUrl(this, url, null);
        handler.postDelayed(() -> onLottieTaskReady(task), 200L);
    }

    private void loadToolbarLottie(String url, Handler handler) {
        // The composition is fetched off the main thread and applied later through the handler
        new Thread(() -> loadLottieComposition(url, handler)).start();
        // mLottieDrawable must already exist; it is started before its composition arrives and
        // receives it later through the handler.
        mLottieDrawable.setRepeatCount(-1);
        premiumLottie.setImageDrawable(mLottieDrawable);
        mLottieDrawable.start();
    }
    public boolean isViewPagerFragment = false;

    private DrawerLayout mDrawerLayout;
    private MenuAdapter mAdapter;

    private CastContext mCastContext;

    public Fragment currentSelectedFragment,searchFragment;
    Fragment currentFragment = null;

    /**
     * Keys have the form "adtab_" + tab path, e.g. "adtab_home". When no tab can be found,
     * prepareAds reads the key "adtab_empty".
     */
    private HashMap<String, AdUrlResponse> adsHashMap = new HashMap<>();


    // Opens the profiles page when no profile is chosen yet, otherwise toggles the profiles list
    private void onProfileLayoutClick(View view) {
        if (FeatureFlags.userProfilesEnabled) {
            User loggedUser = SdkProvider.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
            // A logged-in user with no profile id has not picked a profile yet, so the full
            // profiles page opens instead of the inline list.
            if (loggedUser != null && loggedUser.getProfileId() == null) {
                launchUserProfilesPage();
            } else {
                showHideProfiles();
                // The flag is flipped before the arrow is redrawn, so the arrow shows the new open
                // or closed state.
                isProfilesOpen = !isProfilesOpen;
                setUserProfilesArrowImage();
            }
        }
    }

    private void launchAccountPage() {
        // The toolbar logo is switched off here because loadFragment skips its delayed toolbar
        // reset for AccountMenuFragment.
        enableToolBarLogo(false, "");
        Fragment fragment;
        Bundle bundle;
        bundle = new Bundle();
        fragment = new AccountMenuFragment();
        bundle.putSerializable("type", ListType.SETTINGS_MENU);
        fragment.setArguments(bundle);
        loadFragment(fragment);
    }

    private void launchNews9AccountPage() {
        String pageURL = "";
        String eventName = "Account Settings";
        // The event is logged before any check, so it is counted even when the page does not open
        // because of config or network problems.
        AnalyticsTracker.getInstance().logEventToProviders(eventName, AnalyticsHelper.getInstance().getCommonProperties(false));

        SdkProvider.Companion sdkProvider = SdkProvider.Companion;
        Configs configs = sdkProvider.initConfigs(OTTApplication.getCurrentContext());
        if(configs != null && configs.getSiteURL() != null) {
            // With no site URL, pageURL stays empty and the result is the relative
            // "/settings?ut=...".
            pageURL= configs.getSiteURL();
            Logger2.debug("siteurl>>", pageURL);
        }

        PreferenceManager preferenceManager = sdkProvider.initPreferenceManager(OTTApplication.getCurrentContext());
        if(preferenceManager != null) {
            String deviceUniqueId = "";
            if(preferenceManager.getDeviceUniqueId() != null) {
                deviceUniqueId = preferenceManager.getDeviceUniqueId();
            }
            String sessionId = "";
            if(preferenceManager.getSessionId() != null) {
                sessionId = preferenceManager.getSessionId();
            }

            // A missing device id or session id becomes an empty value, e.g.
            // "bi===&&&si===&&&ci===...". The "===" and "&&&" separators are part of the format
            // the settings page reads.
            String info = "bi===" + deviceUniqueId + "&&&si==="  + sessionId +
                    "&&&ci===" + preferenceManager.getYuppDeviceId();

            info = info + "&&&theme===w";

            // The language part is appended only when AppConfig.languageEnabled is set, and the
            // language is lowercased.
            if (AppConfig.languageEnabled){
                info = info + "&&&lang===" + display_language.toLowerCase();
            }
            info += "&&&source===" + "Account";

            // NO_WRAP keeps the whole token on one line so it fits in a single query value. The
            // encoded length is 4 * ceil(n / 3); for example, 30 bytes of info give 40 characters.
            String str_base64 = Base64.encodeToString(info.getBytes(), Base64.NO_WRAP);
            try {
                // Base64 output can contain '+', '/' and '=' padding, which must be
                // percent-escaped in a query string. For example, '=' becomes "%3D".
                str_base64 = URLEncoder.encode(str_base64, "UTF-8");
            } catch (UnsupportedEncodingException e) {

            }
            // This makes exactly one slash separate the site URL from "settings".
            if (pageURL.endsWith("/"))
                pageURL = pageURL + "settings?ut=" + str_base64 ;
            else
                pageURL = pageURL + "/settings?ut=" + str_base64 ;
            // The URL is built first, but with no network the method stops here. The analytics
            // source is then left unchanged and no page opens.
            if (!NetworkUtils.isNetworkConnected(this)) {
                Toast.makeText(MainActivity.this, getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
                return;
            }
            AnalyticsHelper.getInstance().setSource("account");

            NavigationUtils.openWebView(this, AppUtils.navAccount, pageURL);
        }
        else {
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    private void launchSignupSuccessDialog(){
        try {
            HashMap<String, String> params = new HashMap<>();
            // Both callbacks are empty, so closing the dialog triggers nothing further here.
            NavigationUtils.showDialog(this, DialogType.REGISTRATION_SUCCESS_DIALOG, params, new app.callbacks.ItemClickListener() {
                @Override
                public void itemClicked(boolean yes, int milliseconds, int progress) {

                }

                @Override
                public void itemClicked(boolean confirmed, int milliseconds, HashMap params) {

                }
            });
        } catch (Exception e) {
        }

    }


    private void launchUserProfilesPage() {
        Intent intent = new Intent(this, LoadScreenActivity.class);
        intent.putExtra(AppUtils.screenType, ScreenType.USER_PROFILES);
        intent.putExtra(AppUtils.navFrom, AppUtils.fromIntro);
        startActivity(intent);
        // Finishing removes this activity from the back stack, so Back from the profiles screen
        // does not return here.
        finish();
    }

    private boolean loadFragment(Fragment fragment) {
        // The simple class name is also the transaction tag. The lookup below therefore finds an
        // existing fragment of the same class, not necessarily the same instance.
        String backStateName = fragment.getClass().getSimpleName();
        currentSelectedFragment = fragment;
        if (fragment instanceof HomeFragment) {
            isViewPagerFragment = false;
        } else if (fragment instanceof OverlayFragment) {
            // With no menu entries the flag is left at its previous value.
            if (mMenuList != null && mMenuList.size() > 0)
                isViewPagerFragment = true;
        }
        FragmentManager manager = getSupportFragmentManager();
        boolean fragmentPopped = manager.findFragmentByTag(backStateName) != null;
        // If a fragment of this class is already shown, a player exit broadcast is sent before the
        // new fragment takes its place.
        if (fragmentPopped) {
            NavigationUtils.sendPlayerBroadcast(MainActivity.this);
        }
        manager.beginTransaction().replace(R.id.contentframe, fragment, "" + fragment.getClass().getSimpleName()).commitAllowingStateLoss();

        if (!(fragment instanceof AccountMenuFragment)) {
            isProfilesOpen = false;
            // The 500 ms reset checks currentSelectedFragment again when it runs. If
            // AccountMenuFragment was loaded in the meantime, its toolbar is left alone.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!(currentSelectedFragment instanceof AccountMenuFragment))
                        updateToolBar(false, "", false, null);
                }
            }, 500);
        }

        // Always true; no failure is reported to callers.
        return true;
    }

    private void loadUserProfilesData(List<User.ProfileParentalDetails> profiles) {
        // Old rows are cleared first so repeated calls do not stack duplicate profiles.
        if (null != userProfilesLayout && userProfilesLayout.getChildCount() > 0)
            userProfilesLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        if (profiles != null) {
            for (User.ProfileParentalDetails item : profiles) {
                Logger2.debug("DEBUG", "profiles " + item.getName());
                View root = inflater.inflate(R.layout.item_user_profile_setting_page, null);
                AppCompatImageView profileImageView = root.findViewById(R.id.profile_icon);
                AppCompatImageView lockImageView = root.findViewById(R.id.profile_lock);
                AppCompatTextView nameTextView = root.findViewById(R.id.profile_name);
                // A blank or null name leaves the layout's default text in place.
                if (item.getName() != null && !item.getName().trim().isEmpty()) {
                    nameTextView.setText(item.getName());
                }
                if (item.getImageUrl() != null && !item.getImageUrl().trim().isEmpty()) {
                    RequestBuilder builder = (RequestBuilder) ((RequestBuilder) Glide.with(OTTApplication.getCurrentContext())
                            .load(SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(item.getImageUrl()))
                            .placeholder(R.drawable.ic_user_profile_default))
                            .error(R.drawable.ic_user_profile_default);
                    ((RequestBuilder) builder.transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners((int) getResources().getDimension(R.dimen.margin_default_2)))).into(profileImageView);
                }
                // A null lock flag is treated as unlocked.
                if (item.getProfileLockActive() != null && item.getProfileLockActive()) {
                    Logger2.debug("DEBUG", "profiles " + item.getProfileLockActive());
                    lockImageView.setVisibility(View.VISIBLE);
                }
                // Each row carries its profile as the view tag, in addition to the click lambda.
                root.setTag(item);
                root.setOnClickListener(view -> onUserProfileClicked(item, view));
                userProfilesLayout.addView(root);
            }
        }

        // The divider and the three buttons are added even when profiles is null. The fixed order
        // is divider, Add Profile, Exit, Manage.
        View divider = inflater.inflate(R.layout.user_profiles_divider_item, null);
        View exitButton = inflater.inflate(R.layout.simple_button_item, null);
        ((AppCompatTextView) exitButton.findViewById(R.id.button)).setText(getResources().getString(R.string.exit_profiles_text));
        ((AppCompatTextView) exitButton.findViewById(R.id.button)).setTextColor(getResources().getColor(R.color.user_profile_title_color));
        (exitButton.findViewById(R.id.button)).setOnClickListener(view -> onExitProfilesClicked(view));

        View manageButton = inflater.inflate(R.layout.simple_button_item, null);
        ((AppCompatTextView) manageButton.findViewById(R.id.button)).setText(getResources().getString(R.string.manage_profiles_btn_text));
        ((AppCompatTextView) manageButton.findViewById(R.id.button)).setTextColor(getResources().getColor(R.color.user_profile_title_color));
        (manageButton.findViewById(R.id.button)).setOnClickListener(view -> onManageProfilesClicked(view));

        View addProfileButton = inflater.inflate(R.layout.simple_button_item, null);
        ((AppCompatTextView) addProfileButton.findViewById(R.id.button)).setText("Add Profile");
        ((AppCompatTextView) addProfileButton.findViewById(R.id.button)).setTextColor(getResources().getColor(R.color.user_profile_title_color));
        (addProfileButton.findViewById(R.id.button)).setOnClickListener(view -> onAddProfileClicked(view));

        userProfilesLayout.addView(divider);
        userProfilesLayout.addView(addProfileButton);
        userProfilesLayout.addView(exitButton);
        userProfilesLayout.addView(manageButton);
    }

    private void logOut() {
        showProgressBar();
        // Analytics user data is cleared before the logout request, so it stays cleared even if
        // logout fails.
        AnalyticsHelper.getInstance().setUserData(null, false);

        SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().logout(new UserManager.UserCallback<String>() {
            @Override
            public void onSuccess(String message) {
                hideProgressBar();
                triggerClearUserDataOnSignOut(MainActivity.this);
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                // On failure only the progress bar is hidden; local user data is not cleared.
                if (MainActivity.this == null)
                    return;
                hideProgressBar();
            }
        });
    }

    private void navigateToSignInPage(Intent intent, boolean fromSettings, int backNavigationRef) {
        intent.putExtra(AppUtils.screenType, ScreenType.SIGNIN);
        // -1 means no back reference, and no extra is added.
        if (backNavigationRef != -1) {
            intent.putExtra("BACK_NAVIGATION_REFERENCE", backNavigationRef);
        }

        // sign-in opened from the redeem voucher flow
        if(backNavigationRef == 10003) {
            intent.putExtra(AppUtils.navFrom, "redeemvocher");
        }

        // The settings origin is written after the voucher one under the same key, so it wins when
        // both apply.
        if (fromSettings) {
            intent.putExtra(AppUtils.navFrom, AppUtils.navFromSettings);
        }
        // Callers of onActivityResult tell these flows apart by request code: 101 for this case,
        // 15 for all others.
        if (backNavigationRef == NavigationConstants.NAV_TO_PLANS_PAGE_FROM_SIGNIN) {
            intent.putExtra(AppUtils.navFromWebPlans, true);
            startActivityForResult(intent, 101);
        } else {
            startActivityForResult(intent, NavigationConstants.ACTIVITY_RESULT_SIGNIN_REQUESTCODE);
        }
    }

    // Loads the banner, interstitial and native ads configured for the current tab
    private void prepareAds() {
        // Ads are skipped entirely while DownloadUtils.hasAds is false.
        if (!DownloadUtils.hasAds)
            return;
        if (adsHashMap != null && viewPagerFragment != null && isBottomBarVisible()) {
            String tabAtIndex = "empty";
            if (isBottomBarVisible()) {
                if (viewPagerFragment.getCurrentFragment() != null && viewPagerFragment.getCurrentFragment() instanceof HomeFragment) {
                    currentFragment = viewPagerFragment.getCurrentFragment();
                    if (currentFragment instanceof HomeFragment) {
                        tabAtIndex = ((HomeFragment) currentFragment).currentPage;
                    }
                }
            } else {
                currentFragment = getSupportFragmentManager().findFragmentById(R.id.contentframe);
                if (currentFragment != null && currentFragment instanceof HomeFragment) {
                    tabAtIndex = ((HomeFragment) currentFragment).currentPage;
                }
            }

            // The primary key comes from the view pager's current page target path, not from
            // HomeFragment.currentPage.
            if (adsHashMap.containsKey("adtab_" + viewPagerFragment.getTargetPathAt(viewPagerFragment.getCurrentPageIndex()))) {
                AdUrlResponse aduUrlResponse = adsHashMap.get("adtab_" + viewPagerFragment.getTargetPathAt(viewPagerFragment.getCurrentPageIndex()));
                // A key present with a null value stops the whole method, so the banner visibility
                // is left as it was.
                if (aduUrlResponse == null)
                    return;
                List<AdUrlType> adUrlType = aduUrlResponse.getAdUrlTypes();
                // An empty list for the page path falls back to the HomeFragment's currentPage
                // key. With no HomeFragment this is "adtab_empty".
                if (adUrlType == null || adUrlType.size() < 1) {
                    AdUrlResponse localUrlResponse = adsHashMap.get("adtab_" + tabAtIndex);
                    if (null != localUrlResponse) {
                        adUrlType = localUrlResponse.getAdUrlTypes();
                    }
                }
                if (adUrlType != null && adUrlType.size() > 0) {
                    DownloadUtils.hasAds = true;
                    boolean isBannerAvailable = false;
                    for (int i = 0; i < adUrlType.size(); i++) {
                        // URL types are compared case-insensitively against the AdsType names.
                        // Each type also needs its own DownloadUtils flag to be enabled.
                        if (adUrlType.get(i).getUrlType().equalsIgnoreCase(AdsType.Banner.toString()) && DownloadUtils.bannerAdsEnabled) {
                            loadBannerAd(adUrlType.get(i).getAdUnitId());
                            Logger2.log("DFP ADS", "banner ad available for adtab_" + tabAtIndex);
                            isBannerAvailable = true;
                        } else if (adUrlType.get(i).getUrlType().equalsIgnoreCase(AdsType.Interstitial.toString()) && DownloadUtils.interstitialAdsEnabled) {
                            loadInterstitialAd(adUrlType.get(i).getAdUnitId());
                            Logger2.log("DFP ADS", "interstitial ad available for adtab_" + tabAtIndex);
                        } else if (adUrlType.get(i).getUrlType().equalsIgnoreCase(AdsType.Native.toString()) && DownloadUtils.nativeAdsEnabled && viewPagerFragment.getCurrentFragment() != null && viewPagerFragment.getCurrentFragment() instanceof HomeFragment) {
                            AdUrlType.Position nativeAdPositionObject = null;
                            String adUnitId = "";
                            if (null != adUrlType.get(i).getPosition() && adUrlType.get(i).getAdUnitId() != null && !adUrlType.get(i).getAdUnitId().equalsIgnoreCase("")) {
                                nativeAdPositionObject = adUrlType.get(i).getPosition();
                                adUnitId = adUrlType.get(i).getAdUnitId();
                            }
                            AdUrlType.Position finalNativeAdPositionObject = nativeAdPositionObject;
                            String finalAdUnitId = adUnitId;

                            // The native ad is applied 200 ms later. It is applied only if a
                            // position and a non-empty unit id were both present, and only if
                            // currentFragment is still a HomeFragment then.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != finalNativeAdPositionObject && finalAdUnitId != null && !finalAdUnitId.equalsIgnoreCase(""))
                                        if (currentFragment instanceof HomeFragment) {
                                            ((HomeFragment) currentFragment).applyAdPosition(finalNativeAdPositionObject, finalAdUnitId);
                                        }
                                }
                            }, 200);
                            Logger2.debug("DFP ADS", "interstitial ad available for adtab_" + tabAtIndex);
                        }
                    }
                    if (!isBannerAvailable) {
                        Logger2.log("DFP ADS", "not banner ad for  adtab_" + viewPagerFragment.getTargetPathAt(viewPagerFragment.getCurrentPageIndex()));
                    }
                    // The banner area is shown only when at least one Banner entry was loaded in
                    // this pass.
                    if (bannerAdsLayout != null)
                        bannerAdsLayout.setVisibility(isBannerAvailable ? View.VISIBLE : View.GONE);
                } else {
                    Logger2.log("DFP ADS", "No Key/Values in HashMap");
                    if (null != bannerAdsLayout)
                        bannerAdsLayout.setVisibility(View.GONE);
                }
            }

        } else if (adsHashMap != null) {
            String tabAtIndex = "empty";
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.contentframe);
            if (currentFragment != null && currentFragment instanceof HomeFragment) {
                tabAtIndex = ((HomeFragment) currentFragment).currentPage;
            }
            // If no entry exists for the tab, nothing is loaded and the banner visibility is left
            // unchanged.
            if (adsHashMap.containsKey("adtab_" + tabAtIndex)) {
                AdUrlResponse aduUrlResponse = adsHashMap.get("adtab_" + tabAtIndex);
                if (aduUrlResponse == null)
                    return;
                List<AdUrlType> adUrlType = aduUrlResponse.getAdUrlTypes();
                if (adUrlType != null && adUrlType.size() > 0) {
                    DownloadUtils.hasAds = true;
                    boolean isBannerAvailable = false;
                    for (int i = 0; i < adUrlType.size(); i++) {
                        if (adUrlType.get(i).getUrlType().equalsIgnoreCase(AdsType.Banner.toString()) && DownloadUtils.bannerAdsEnabled) {
                            loadBannerAd(adUrlType.get(i).getAdUnitId());
                            Logger2.log("DFP ADS", "banner ad available for adtab_" + tabAtIndex);
                            isBannerAvailable = true;

                        } else if (adUrlType.get(i).getUrlType().equalsIgnoreCase(AdsType.Interstitial.toString()) && DownloadUtils.interstitialAdsEnabled) {
                            loadInterstitialAd(adUrlType.get(i).getAdUnitId());
                            Logger2.log("DFP ADS", "interstitial ad available for adtab_" + tabAtIndex);
                        } else if (adUrlType.get(i).getUrlType().equalsIgnoreCase(AdsType.Native.toString()) && DownloadUtils.nativeAdsEnabled && currentFragment instanceof HomeFragment) {
                            AdUrlType.Position nativeAdPositionObject = adUrlType.get(i).getPosition();
                            String adUnitId = adUrlType.get(i).getAdUnitId();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // nativeAdsEnabled is checked again when the task runs, so
                                    // turning it off during the 200 ms delay cancels the
                                    // placement.
                                    if (DownloadUtils.nativeAdsEnabled && null != nativeAdPositionObject && adUnitId != null && !adUnitId.equalsIgnoreCase(""))
                                        ((HomeFragment) currentFragment).applyAdPosition(nativeAdPositionObject, adUnitId);
                                }
                            }, 200);
                            Logger2.debug("DFP ADS", "interstitial ad available for adtab_" + viewPagerFragment.getTargetPathAt(viewPagerFragment.getCurrentPageIndex()));
                        }
                    }
                    if (!isBannerAvailable) {
                        Logger2.log("DFP ADS", "not banner ad for  adtab_" + viewPagerFragment.getTargetPathAt(viewPagerFragment.getCurrentPageIndex()));
                    }
                    if (bannerAdsLayout != null)
                        bannerAdsLayout.setVisibility(isBannerAvailable ? View.VISIBLE : View.GONE);
                } else {
                    Logger2.log("DFP ADS", "No Key/Values in HashMap");
                    if (null != bannerAdsLayout)
                        bannerAdsLayout.setVisibility(View.GONE);
                }
            }
        }
    }
    public boolean IS_FROM_CREATOR_DETAILS = false;
    // Set while a sign-in or subscribe prompt is shown, so the player and pages open only one.
    public boolean signinPopupVisible;
    InAppUpdateManager mInAppUpdate;
    public Dialog dialog;
    Handler handler;
    MyRunnableList myRunnableList;
    SuggestionAdapter adapter;
    public CustomMaterialSearchView materialSearchView;
    String typedQueryString = "";
    private String mPlay = "play";
    private String mPause = "pause";
    private LinearLayout splashscreenpopup;
    private CollapsingToolbarLayout collapsingToolbarLayout;

    private AppCompatImageView loggedInLayoutArrow;

    // Static accessors for private members.
    static String getPause(MainActivity activity) {
        return activity.mPause;
    }

    static void showActivityToast(MainActivity activity, String message) {
        activity.showToast(message);
    }

    static String getPlay(MainActivity activity) {
        return activity.mPlay;
    }

    static void showSubscriptionOfferDialog(MainActivity activity, UserSubscriptionOffer offer) {
        activity.showUserSubscriptionOfferDialog(offer);
    }

    static OfflineDownloadData getTargetPath(MainActivity activity) {
        return activity.mTargetPath;
    }

    static void signOutFromActivity(MainActivity activity) {
        activity.signOutUser();
    }

    public static void setEleType(int eleType) {
        MainActivity.eleType = eleType;
    }

    public static void setPreviewStream(boolean isPreviewStream) {
        MainActivity.isPreviewStream = isPreviewStream;
    }

    /**
     * Does nothing for a null tab or when getTag() returns null.
     */
    private void setVisibilityOfTabIndicator(TabLayout.Tab tab, int visibility) {
        if(tab != null && tab.getTag() != null)
            tab.getCustomView().findViewById(R.id.selected_tab_indicator).setVisibility(visibility);
    }

    /**
     * Every listener callback only logs; nothing on screen reacts to update progress or failure.
     */
    private void showAppUpdate() {
        View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        mInAppUpdate = new InAppUpdateManager.Builder(this, rootView)
                .setUpdateType(0)
                .setListener(new UpdateListener() {
            @Override
            public void message(String string) {
                Logger2.log("AppUpdate", "Message :: " + string);
            }
            @Override
            public void downloaded() {
                Logger2.log("AppUpdate", "Downnloaded");
            }
            @Override
            public void bytesDownloaded(Long bytes) {
                Logger2.log("AppUpdate", "bytesdownloaded :: " + bytes);
            }
            @Override
            public void totalBytesToDownload(Long bytes) {
                Logger2.log("AppUpdate", "TotalBytes to Downnload :: " + bytes);
            }
            @Override
            public void pending() {
                Logger2.log("AppUpdate", "Pending");
            }
            @Override
            public void notAvailable() {
                Logger2.log("AppUpdate", "Message :: NotAvailable");
            }
            @Override
            public void failed() {
                Logger2.log("AppUpdate", "Failed");
            }
            @Override
            public void canceled() {
                Logger2.log("AppUpdate", "Canceled");

            }
        }).build();
        mInAppUpdate.checkForUpdate();
    }

    /**
     * Switches the app bar between a fixed toolbar (disabled) and an expandable one showing a
     * details header (enabled).
     */
    private void setExpandEnabled(boolean enabled) {
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
        if (!enabled) {
            detailHeaderLayout.setVisibility(View.GONE);
            CreatordetailHeaderLayout.setVisibility(View.GONE);
            layoutParams.setScrollFlags(
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                            | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                            | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);

            // Headers are hidden before the toolbar is expanded, so it expands with no detail
            // header showing.
            expandToolbar(true, true);
            // The toolbar theme is reset only when the fragment back stack is empty.
            if (getSupportFragmentManager().getBackStackEntryCount() < 1)
                updateToolBarTheme(1, true);
        } else {
            layoutParams.setScrollFlags(
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                            | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);

            // One-shot flag: it is cleared here, so the next enable shows the regular details
            // header unless the flag is set again.
            if (IS_FROM_CREATOR_DETAILS) {
                CreatordetailHeaderLayout.setVisibility(View.VISIBLE);
                IS_FROM_CREATOR_DETAILS = false;
            } else {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.contentframe);
                Fragment itemFragment = getSupportFragmentManager().findFragmentById(R.id.detailscontentframe);
                // The details header is shown only when a DetailsFragment sits in either content
                // frame.
                if ((fragment != null && fragment instanceof DetailsFragment)
                        || ((itemFragment != null && itemFragment instanceof DetailsFragment))) {
                    detailHeaderLayout.setVisibility(View.VISIBLE);
                }
            }
            expandToolbar(true, false);
        }
        // These are the flags that finally reach the layout: NO_SCROLL keeps a disabled bar fixed,
        // and an enabled bar scrolls with enter-always and snap.
        if (!enabled) {
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
        } else {
            layoutParams.setScrollFlags(
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                            | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                            | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        }
        collapsingToolbarLayout.setLayoutParams(layoutParams);
    }

    /**
     * A pager is refreshed right away; a plain grid needs no refresh; anything else sets
     * doSectionsRefresh so the refresh can happen later.
     */
    private void refreshSections() {
        if (getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof OverlayFragment) {
            refreshPager();
            doSectionsRefresh = false;
        } else if (getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof SectionFragment
                && !(getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof DetailsFragment)
                && !(getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof DetailsFragment)) {
            doSectionsRefresh = false;
        } else {
            doSectionsRefresh = true;
        }
    }

    /**
     * Rebuilds the tabs when the current menu list differs from the stored one in size or in any
     * code, compared case-insensitively and in order.
     */
    private void refreshTabLayoutIfNeeded() {
        List<Menu> currentMenus = SdkProvider.initAppManager(OTTApplication.getCurrentContext()).
                getMenuList();
        // Nothing is compared while no menus are stored yet.
        if (mMenuList != null && !mMenuList.isEmpty()) {
            if (mMenuList.size() != currentMenus.size())
                updateTabItemsNew(currentMenus);
            else {
                for (int i = 0; i < mMenuList.size(); i++) {
                    if (!mMenuList.get(i).getCode().equalsIgnoreCase(currentMenus.get(i).getCode())) {
                        updateTabItemsNew(currentMenus);
                    }
                }
            }
        }
    }

    /**
     * The page flag is stored before finishing so the relaunched instance can read it; a null or
     * unknown page counts as the account page.
     */
    private void relaunchActivity(String from_nav){
        AppPreferences preferences = AppPreferences.getInstance(this);
        String fromPage = from_nav;
        if (fromPage!=null && (fromPage.equalsIgnoreCase("home") || fromPage.equalsIgnoreCase("home_m") || fromPage.equalsIgnoreCase("home_mobile"))) {
            preferences.setBooleanPref("FromHomePage",
                    true);
        } else if(fromPage!=null && fromPage.equalsIgnoreCase("live_events_mobile")){
            preferences.setBooleanPref("FromLiveEventsPage",
                    true);
        } else {
            preferences.setBooleanPref("FromAccountPage",
                    true);
        }
        finish();
        startActivity(getIntent());
        // Zero animations make the finish and restart look like one screen.
        overridePendingTransition(0, 0);
    }

    private void setBannerAdsMargin(){
        if (bannerAdsLayout != null && bannerAdsLayout.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerAdsLayout.getLayoutParams();
            params.bottomMargin = bannerAdsBottomMargin;
            bannerAdsLayout.setLayoutParams(params);
        }
    }

    /**
     * Delivers a suggestion list through the handler so the adapter is updated from the posted
     * runnable, not from the SDK callback.
     */
    class MyRunnableList implements Runnable {

        List<String> strings = new ArrayList<>();

        MyRunnableList(List<String> strings) {
            this.strings = strings;
        }

        @Override
        public void run() {
            adapter.updateSuggestions(strings);
            materialSearchView.setAdapter(adapter);
        }
    }

    private void searchDataBind() {
        materialSearchView = findViewById(R.id.search);

        materialSearchView.setVoiceSearch(true);
        materialSearchView.setEllipsize(true);
        materialSearchView.setCursorDrawable(R.drawable.search_custom_cursor);
        materialSearchView.setSubmitOnClick(true);

        List<String> arrayList = new ArrayList<>();
        adapter = new SuggestionAdapter(this, arrayList.toArray
                (new String[0]),
                getResources().getDrawable(R.drawable.search_suggested), false, materialSearchView);
        typedQueryString = "";
        // Stores the picked suggestion as the typed query, then submits it.
        materialSearchView.setOnItemClickListener((parent, view, position, id) -> {
            materialSearchView.suggestionsVisible = false;
            materialSearchView.suggestionsListView.setVisibility(View.GONE);
            typedQueryString = (String) adapter.getItem(position);
            materialSearchView.setQuery((String) adapter.getItem(position), true);
        });

        materialSearchView.setOnQueryTextListener(new CustomMaterialSearchView.SearchQueryListener() {
            @Override
            public boolean onQueryTextSubmit(String query, String voiceQuery) {
                // Queries shorter than 3 characters after trimming are ignored, e.g. " ab " trims
                // to 2.
                if (query.trim().length() < 3) {
                    return false;
                }

                materialSearchView.hideSuggestions();

                forwardSearchEvents(MainActivity.this, AnalyticsTracker.searchQueryEvent, query, typedQueryString);
                setQueryString(MainActivity.this, query);

                expandToolBar(false);
                showBottomBar(false);
                trackActivityEvent(MainActivity.this, AnalyticsTracker2.searchName, query);

                if (searchFragment != null
                        && (getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof SearchFragment)
                        && getSupportFragmentManager().findFragmentByTag("SearchFragmentCustom") != null)
                    getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentByTag("SearchFragmentCustom"));

                // The search fragment is created and added once, under the same tag as both
                // fragment tag and back-stack name; later submits reuse it through performSearch.
                if (searchFragment == null) {
                    searchFragment = new SearchFragment();
                    Bundle args = new Bundle();
                    args.putString(AppUtils.screenTitle, query);
                    args.putString(AppUtils.navFromPath, AnalyticsTracker2.searchName);
                    searchFragment.setArguments(args);
                    ((SearchFragment)searchFragment).setPlayerSearch(true);

                    getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                            .add(R.id.contentframe, searchFragment, "SearchFragmentCustom")
                            .addToBackStack("SearchFragmentCustom")
                            .commit();
                } else {
                    materialSearchView.suggestionsVisible = false;
                    setTitle(query);
                    materialSearchView.requestFocus();
                    ((SearchFragment)searchFragment).performSearch(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Suggestions are cleared at once, so the previous list is not shown while the new
                // request runs.
                adapter.updateSuggestions(new ArrayList<>());
                materialSearchView.setAdapter(adapter);
                SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getSearchSuggestions(newText, false, new MediaCatalogManager.MediaCatalogCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> result) {

                        if (MainActivity.this == null || isFinishing())
                            return;

                        // Dropping the pending runnable means only the latest result is applied
                        // when responses arrive faster than the handler runs them.
                        if (myRunnableList != null)
                            handler.removeCallbacks(myRunnableList);

                        myRunnableList = new MyRunnableList(result);
                        handler.post(myRunnableList);
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error apiException) {

                        // On failure the cleared suggestion list stays as it is.
                        if (MainActivity.this == null || isFinishing())
                            return;
                    }
                });
                return true;
            }
        });

        materialSearchView.setOnSearchViewListener(new CustomMaterialSearchView.SearchViewStateListener() {

            @Override
            public void onSearchBAckButtonPressed() {
                backStack();
            }

            @Override
            public void onSearchViewShown() {
                // The stored query is restored only when the grid on screen is in search mode.
                if (getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof SectionFragment
                    && ((SectionFragment) getSupportFragmentManager().findFragmentById(R.id.contentframe)).searchMode)
                    materialSearchView.setQuery(getQueryString(MainActivity.this), false);
            }

            @Override
            public void onSearchViewClosed() {
                // The stored query is cleared only when the grid on screen is not in search mode.
                if (getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof SectionFragment
                        && !((SectionFragment) getSupportFragmentManager().findFragmentById(R.id.contentframe)).searchMode)
                    setQueryString(MainActivity.this, "");
            }
        });
    }

    /**
     * Logged-in users get an up or down arrow following isProfilesOpen; otherwise a right arrow is
     * shown.
     */
    private void setUserProfilesArrowImage() {
        // The preference manager is fetched lazily on first use.
        if (preferenceManager == null) {
            getPreferenceManager();
        }
        if (preferenceManager != null && preferenceManager.getLoggedUser() != null) {
            if (isProfilesOpen) {
                loggedInLayoutArrow.setBackground(getResources().getDrawable(R.drawable.ic_profile_arrow_up));
            } else {
                loggedInLayoutArrow.setBackground(getResources().getDrawable(R.drawable.ic_down_arrow));
            }
        } else {
            loggedInLayoutArrow.setBackground(getResources().getDrawable(in.juspay.merchants.R.drawable.right_arrow));
        }
    }

    /**
     * Sets or clears only the given bits and leaves other window flags unchanged, e.g. flags
     * 0b0101 with bits 0b0100 cleared gives 0b0001.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void showGatewayBlockDialog(String title, String description) {
        Button noButton;
        // Dialog width is 90% of the screen, e.g. 1080 px gives 972 px.
        int width1 = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        int height1 = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cancel_subscription_popup);
        dialog.getWindow().setLayout(width1, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touching outside does not close it; the no button dismisses it, and the back key can
        // still cancel since the dialog stays cancelable.
        dialog.setCanceledOnTouchOutside(false);
        TextView headertitle = dialog.findViewById(R.id.headerTitle);
        TextView cancel_description = dialog.findViewById(R.id.cancel_description);
        // A null or blank title keeps the layout's own header text; a blank description hides its
        // view.
        if (title != null && title.trim().length() > 0)
            headertitle.setText(title);

        if (description != null && description.trim().length() > 0)
            cancel_description.setText(description);
        else
            cancel_description.setVisibility(View.GONE);

        noButton = dialog.findViewById(R.id.no);


        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Static interstitial popup built from the configs; it is shown only after its background
     * image has loaded.
     */
    private void showInterstitialStaticDialog() {
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        // The dialog takes 90% by 85% of the screen, e.g. 1080x2400 px gives 972x2040 px.
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.85);

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.splashscreenpopup);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(width, height);
        dialog.getWindow().setGravity(Gravity.CENTER);

        RecyclerView recyclerView = dialog.findViewById(R.id.ads_items);
        RelativeLayout splashscreenpopup = dialog.findViewById(R.id.relativeLayout);
        CardView Cardview = dialog.findViewById(R.id.cardview);
        ImageView logoLayout = dialog.findViewById(R.id.logo);
        Button no = dialog.findViewById(R.id.button);
        ImageView closebtn = dialog.findViewById(R.id.closebtn);
        TextView title1 = dialog.findViewById(R.id.title1);
        TextView subtitle = dialog.findViewById(R.id.subtitle);

        if (SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()) != null) {
            Configs configs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
            if (configs != null) {
                if (configs.getInterstitialStaticPopup() != null) {
                    AdsResponse response = DownloadUtils.parseAdsResponse(configs.getInterstitialStaticPopup());
                    title1.setText(response.getTitle());
                    subtitle.setText(response.getSubtitle());

                    InterstitialButtonAdapter adapter = new InterstitialButtonAdapter(this, response.getButtons());
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(adapter);

                    // Without a background image path the dialog is built but never shown here.
                    if (response.getBackGroundImagePathMobile() != null) {
                        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this)
                                .asBitmap()
                                .load(response.getBackGroundImagePathMobile())
                                .centerInside())
                                .into(new com.bumptech.glide.request.target.SimpleTarget() {
                                    @Override
                                    public void onResourceReady(@NonNull Object resource, com.bumptech.glide.request.transition.Transition transition) {
                                        // Forwards the untyped callback to the Bitmap overload.
                                        onResourceReady((Bitmap) resource, transition);
                                    }

                                    public void onResourceReady(@NonNull Bitmap resource, com.bumptech.glide.request.transition.Transition transition) {
                                        // Show and background happen together, so the popup never
                                        // appears without its image.
                                        MainActivity.this.dialog.show();
                                        Cardview.setBackground(new BitmapDrawable(MainActivity.this.getResources(), resource));
                                    }
                                });
                    }
                }
            }
        }

        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        // The popup is marked in preferences even when the config or image is missing and nothing
        // is shown.
        AppPreferences preferences = AppPreferences.getInstance(this);
        preferences.setBooleanPref("interstitial_static_popup", true);
    }

    /**
     * Static, so it is shared by every MainActivity instance in the process. While it is true,
     * showPopup returns early and never stacks a second consent dialog.
     */
    public static boolean isGdprDialogShown = false;

    /**
     * Static fallback cast item. It is used by updateCastPlayer when no item can be read from the
     * live cast session.
     */
    private static JSONObject mCastObject;
    private FixedAspectRatioRelativeLayout details_page_thumbnailContainer;
    private FrameLayout mPlayerFragmentContainer;
    private long seekValue = 0L;
    private boolean isComingFromChromeCast;
    private RelativeLayout mbottomLayout;
    private AppCompatButton signoutButton,payButton,subscribe_button;
    private AppCompatButton callButton;
    private View loggedInLayout;
    private View loginLayout;
    private ImageView toolbarNotificationIcon;
    private TextView tv_NotificationCount;
    private int unreadMessageCount = 0;
    private ImageView freshChatIcon;
    private ImageView toolbarSearchIcon;
    String playerScreenSource = "";

    private void showPopup(final AppPreferences preferences, String errormsg, final boolean isCookiePolicy) {
        final User user = SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
        HashMap<String, String> parms = new HashMap<>();
        parms.put("msg1", errormsg);
        // The guard sits after the user lookup, so the lookup runs even when the call returns
        // here.
        if (isGdprDialogShown) {
            return;
        }
        isGdprDialogShown=true;
        NavigationUtils.showDialog(MainActivity.this, DialogType.GDPR_COOKIE_POLICY_DIALOG, parms, new app.callbacks.ItemClickListener() {
            @Override
            public void itemClicked(boolean b, int selectedIndex, int selectedSubIndex) {

            }

            @Override
            public void itemClicked(boolean b, int selectedIndex, HashMap params) {
                // Cleared on any click that comes through this overload, including index 0, so the
                // dialog can be shown again later.
                isGdprDialogShown=false;
                if (selectedIndex == 0) {
                    return;
                } else {
                    if (isCookiePolicy) {
                        // The cookie flag is stored as the string "true", not a boolean.
                        preferences.setCookiePolicy("true");
                        gdprCookiePolicy();
                    } else {
                        SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().submitGdprConsent(user.getUserId(), new UserManager.UserCallback<String>() {
                            @Override
                            public void onFailure(com.evberen.ottsdk.model.Error error) {
                                // Failure still falls through to updateDOBGender, so the profile
                                // step runs whether or not consent was saved.
                                showActivityToast(MainActivity.this,error.getMessage());
                                updateDOBGender();
                            }

                            @Override
                            public void onSuccess(String obj) {
                                // The server's reply string is stored against this user's id.
                                preferences.setGdbrCookiePolicy(user.getUserId(), obj);
                                updateDOBGender();
                            }
                        });
                    }
                }

            }
        });
    }


    // True when the push primer popup was last shown more than two days ago.
    private boolean showPushPrimerPopUp() {
        long ts = AppPreferences.getInstance(this).getLongPref("USRSUB_PUSH_PRIMER_POPUP_SHOWTIME");
        long currentTime = System.currentTimeMillis();

        // Both sides are milliseconds. The window 2*24*60*60*1000 = 172,800,000 is computed in int
        // and still fits; a larger product could overflow before it is widened to long.
        return (currentTime - ts)>(2*24*60*60*1000);
    }

    private void showSystemUI() {
        Logger2.debug("SystemUI", "SHow system UI");
        handleSystemUI(true);
    }


    private void showToast(String message) {
        // A null message throws here. A message that is only whitespace shows no toast.
        if (!TextUtils.isEmpty(message.trim())) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    private void showToolBarButtons() {

        // Both buttons are reset to hidden first, so a missing config or a missing flag leaves
        // them hidden. Flags are the string "true", matched case-insensitively.
        if (callButton != null)
            callButton.setVisibility(View.GONE);

        if (payButton != null)
            payButton.setVisibility(View.GONE);

        Configs configs = SdkProvider.Companion.initConfigs(OTTApplication.getCurrentContext());

        if (configs != null) {

            if (configs.getIsCallSupported() != null && configs.getIsCallSupported().equalsIgnoreCase("true")) {
                if (callButton != null)
                    callButton.setVisibility(View.VISIBLE);
            }

            if (configs.getShowPackages() != null && configs.getShowPackages().equalsIgnoreCase("true")) {
                if (payButton != null)
                    payButton.setVisibility(View.GONE);
            }
        }

    }


    private void showUserSubscriptionOfferDialog(UserSubscriptionOffer userSubscriptionOffer) {

        dialog = new Dialog(MainActivity.this);
        dialog.setContentView(R.layout.user_subscription_offer_popup);

        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCancelable(true);
        // The back key closes the dialog, but a touch outside it does not.
        dialog.setCanceledOnTouchOutside(false);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The dialog is 80% of the screen width, e.g. 1080 px wide gives 864.
        int width = (int) (displayMetrics.widthPixels * 0.8);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);

        final AppCompatImageView image = dialog.findViewById(R.id.offerimage);
        AppCompatImageView cancel= dialog.findViewById(R.id.closeDialogIv);
        final AppCompatButton button= dialog.findViewById(R.id.explorebtn);
        final AppCompatTextView description = dialog.findViewById(R.id.offerdescription);

        // Description and image stay in their layout state unless the offer supplies non-blank
        // values.
        if(userSubscriptionOffer.getDescription() != null && userSubscriptionOffer.getDescription().trim().length() > 0){
            description.setVisibility(View.VISIBLE);
            description.setText(userSubscriptionOffer.getDescription());
        }

        if(userSubscriptionOffer.getImgUrl() != null && userSubscriptionOffer.getImgUrl().trim().length() > 0){
            image.setVisibility(View.VISIBLE);

            String imageurl = userSubscriptionOffer.getImgUrl();

            if( SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext())!=null){
                imageurl = SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(imageurl);
            }

            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(MainActivity.this)
                    .load(SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(imageurl))
                    .placeholder(R.drawable.congratulation_image))
                    .error(R.drawable.congratulation_image))
                    .into(image);
        }


        // Closing is logged as response "cancel"; the explore button logs its own label instead,
        // so both go under one event name.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String,String> listdata= new HashMap<>();
                listdata.put("response","cancel");
                AnalyticsTracker.getInstance().logEventToProviders("offer_banner_home",listdata);
                dismissInterstitialDialog();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String,String> listdata= new HashMap<>();
                listdata.put("response",button.getText().toString());
                AnalyticsTracker.getInstance().logEventToProviders("offer_banner_home",listdata);
                // The plans page opens before the dialog is dismissed.
                launchWebviewPlansPage(false, userSubscriptionOffer.getTargetPath());
                dismissInterstitialDialog();
            }
        });

        // Written when the dialog is shown, not when it is closed. showofferpopup reads this key
        // to space out the next showing.
        AppPreferences.getInstance(this).setLongPref("USRSUB_OFFER_POPUP_SHOWTIME", System.currentTimeMillis());
        dialog.show();
    }

    // True when the offer popup was last shown more than a day ago.
    private boolean showofferpopup(){
        long ts = AppPreferences.getInstance(this).getLongPref("USRSUB_OFFER_POPUP_SHOWTIME");
        long currentTime = System.currentTimeMillis();

        // One day is 24*60*60*1000 = 86,400,000 ms, computed in int without overflow.
        return (currentTime - ts)>(24*60*60*1000);
    }

    private void signOutUser() {
        final HashMap<String, String> params = new HashMap<>();

        params.put("msg2", "");
        // The confirmation text differs when offline downloads are enabled.
        if (RemoteConfigLoader.enableOfflineDownloads) {
            params.put("msg1", getResources().getString(R.string.logout_confirmation_title));
        } else {
            params.put("msg1", getResources().getString(R.string.logout_confirmation_sub_title));
        }
        NavigationUtils.showDialog(MainActivity.this, DialogType.CONTINUE_LOGOUT_DIALOG, params, new app.callbacks.ItemClickListener() {
            @Override
            public void itemClicked(boolean b, int selectedIndex, int selectedSubIndex) {

            }

            @Override
            public void itemClicked(boolean b, int selectedIndex, HashMap params) {
                // Runs before the index check, so it is reset on cancel as well as on confirm.
                setIsClicked(MainActivity.this, false);
                if (selectedIndex == 0) {
                    return;
                } else {
                    performLogOut(MainActivity.this);
                }

            }
        });
    }

    /**
     * Static accessors give other classes in this package the private fields and tracking methods
     * of a given activity.
     */
    static PlayerSuggestionsFragment accessUpNextFragment(MainActivity activity) {
        return activity.mUpNextFragment;
    }

    static void trackActivityEvent(MainActivity activity, String eventName, String searchKeywords) {
        activity.trackEvent(eventName, searchKeywords);
    }

    private void trackEvents(String eventName, int s, ContentPage item) {
        try {
            HashMap<String, String> listdata = new HashMap<>();

            // Zero means removed; any other value, positive or negative, means added.
            String val = (s == 0)? AnalyticsTracker.removedValue : AnalyticsTracker.addedValue;

            listdata.put(AnalyticsTracker.actionsName, val);

            Logger2.debug("TAG","#ATTRIBUTE_ACTIONS : "+s);
            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.PLAYER, null, item, null,
                    eventName, AnalyticsTracker.playerPageName, listdata);
        } catch (NullPointerException e) {
            //
        }
    }

    private void trackHamburgerEvents(String eventName,String source, String responseName) {
        try {

            HashMap<String, String> listdata = new HashMap<>();
            listdata.put(AnalyticsTracker.menuNameKey, source);

            Logger2.debug("TAG", "#ATTRIBUTE_MENU_NAME : " + source);

            // A null or blank response name is reported as the "not available" value, never as
            // empty.
            if (responseName == null || responseName.trim().length() <= 0) {
                responseName = AnalyticsTracker.notAvailableValue;
            }

            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.HAMBURGER, null, null, null,
                    eventName, responseName, listdata);
        } catch (Exception e) {
            //
        }
    }

    private void trackPlayerEvents(String eventName, String s, Object item) {
        try {
            HashMap<String, String> listdata = new HashMap<>();


            // Only the source string is normalised. The attribute map is always sent empty.
            if (s == null || s.trim().length() <= 0) {
                s = AnalyticsTracker.notAvailableValue;
            }
            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.PLAYER, null, item, null,
                    eventName, s, listdata);
        } catch (NullPointerException e) {
            //
        }
    }

    private void trackSearchEvents(String eventSearchRequestedIcon, String menuNameKey, String suggestionSearchName) {

        try {
            HashMap<String, String> listdata = new HashMap<>();
            listdata.put(AnalyticsTracker.queryName, menuNameKey);

            // Suggestions are attached only when non-blank; the query is always attached, even if
            // null.
            if (suggestionSearchName != null && suggestionSearchName.trim().length() > 0) {
                listdata.put(AnalyticsTracker.suggestionsName, suggestionSearchName);
            }

            Logger2.debug("TAG", "#ATTRIBUTE_SEARCH_SUGGESTIONS : " + suggestionSearchName);

            // The source sent is the playerScreenSource field, not one of the arguments.
            AnalyticsTracker.getInstance().logEventWithAttributes(MainActivity.this.getScreenType(), null, null, null,
                    eventSearchRequestedIcon, playerScreenSource, listdata);

        } catch (NullPointerException e) {
            //
        }
    }

    static RelativeLayout getBottomLayout(MainActivity activity) {
        return activity.mbottomLayout;
    }

    static void trackActivityContentEvent(MainActivity activity, String eventName, int s, ContentPage item) {
        activity.trackEvents(eventName, s, item);
    }

    private void updateCastPlayer(boolean shouldRefreshCast) {
        if (!shouldRefreshCast) {
            return;
        }
        // Reset before any cast lookup, so it is cleared even if a later step returns early.
        isChromeCastMinimized = false;
        String itemCastImage = "";
        if (mCastContext.getSessionManager().getCurrentCastSession() != null &&
                mCastContext.getSessionManager().getCurrentCastSession().getRemoteMediaClient() != null && mCastContext.getSessionManager().getCurrentCastSession().getRemoteMediaClient().hasMediaSession()) {
            if (mCastContext.getSessionManager().getCurrentCastSession().getRemoteMediaClient().getMediaInfo() != null) {
                itemCastImage = mCastContext.getSessionManager().getCurrentCastSession().getRemoteMediaClient().getMediaInfo().getContentId();

            }
        }

        // Resume position is taken only when the stream reports a positive duration; otherwise
        // playback is handed over from 0.
        if (mCastContext.getSessionManager().getCurrentCastSession().getRemoteMediaClient().getStreamDuration() > 0) {
            seekValue = mCastContext.getSessionManager().getCurrentCastSession().getRemoteMediaClient().getApproximateStreamPosition();
        } else {
            seekValue = 0;
        }
        try {
            // The media item is read from the session only once, while itemObjTemp is null and the
            // cast state is CONNECTED.
            if (itemObjTemp == null && mCastContext != null && mCastContext.getCastState() == CastState.CONNECTED) {
                itemObjTemp = CastHelper.getMediaData(mCastSession.getRemoteMediaClient().getMediaInfo());
            }
        } catch (JSONException e) {
            // On a parse failure the item is cleared and the method returns before
            // isComingFromChromeCast is set.
            itemObjTemp = null;
            return;
        }
        isComingFromChromeCast = true;

        try {
            if (itemObjTemp != null) {
                goToDetail(itemObject);
            } else if (mCastObject != null) {
                goToDetail(new Gson().fromJson(mCastObject.toString(), ContentPage.class));

            }
        } catch (Exception e) {
            //
        }
    }


    private void updateDetailHeaderBgImageUI() {
        Configuration config = getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Only landscape changes the ratio, using the fraction resource scaled by 1 and 1.
            details_page_thumbnailContainer.setmAspectRatio((getResources().getFraction(R.fraction.live_viewall_aspect_ratio, 1, 1)));
        }

        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    private void updateFreshChatUI(int bottom) {
        // Left, top and right use the 10 dimension; the bottom is the caller's value in pixels.
        freshChatIcon.setPadding((int) getResources().getDimension(R.dimen.margin_default_10),
                (int) getResources().getDimension(R.dimen.margin_default_10),
                (int) getResources().getDimension(R.dimen.margin_default_10),
                bottom);
    }

    private void updateNonLogin() {
        if (menuListRecyclerView != null && menuListRecyclerView.getAdapter() != null)
            menuListRecyclerView.getAdapter().notifyDataSetChanged();
        // Social sessions are signed out before the views switch to the logged-out layout. These
        // views are used without null checks, so they must already be bound.
        signoutSocialLogins();
        loggedInLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.VISIBLE);
        signoutButton.setVisibility(View.GONE);
        subscribe_button.setVisibility(View.GONE);
    }

    private void updateNotificationCount() {
        if(SdkProvider.Companion.initConfigs(OTTApplication.getCurrentContext())!=null) {
            Configs configs = SdkProvider.Companion.initConfigs(OTTApplication.getCurrentContext());
            // An absent or blank inbox flag leaves both views as they were; only an explicit value
            // changes them.
            if (configs != null && configs.getShowCtAppInbox() != null && configs.getShowCtAppInbox().trim().length() > 0) {
                if (configs.getShowCtAppInbox().equalsIgnoreCase("true")) {
                    toolbarNotificationIcon.setVisibility(View.VISIBLE);
                    tv_NotificationCount.setVisibility(View.VISIBLE);
                    int count = CleverTapAPI.getDefaultInstance(this).getInboxMessageUnreadCount();
                    // Stored even when zero. A zero count hides only the badge, not the icon.
                    unreadMessageCount = count;
                    if (count > 0) {
                        tv_NotificationCount.setText(String.valueOf(count));
                    } else {
                        tv_NotificationCount.setVisibility(View.GONE);
                    }
                } else {
                    toolbarNotificationIcon.setVisibility(View.GONE);
                    tv_NotificationCount.setVisibility(View.GONE);
                }
            }
        }
    }

    private void updatePlayerAlpha(float finalAlpha) {
        mPlayerFragmentContainer.setAlpha(finalAlpha);
    }

    private void updatePreferences(String prefereneType) {
        showProgressBar();
        SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().updateUserDisplayPreference(prefereneType, new UserManager.UserCallback<String>() {
            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                // Callbacks can arrive after the activity has finished, so UI work is skipped
                // then.
                if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                    // On failure the activity is restarted rather than left with the progress bar
                    // showing.
                    restartActivity();
                    restrictBackgroundActions(false);
                }
            }

            @Override
            public void onSuccess(String user) {
                if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                    // Codes are matched case-insensitively. Anything other than "Eng" or "FRE"
                    // falls back to the default locale.
                    if (prefereneType.equalsIgnoreCase("Eng")) {
                        ((OTTApplication) MainActivity.this.getApplication()).setEnglishLocale(MainActivity.this);
                    } else if (prefereneType.equalsIgnoreCase("FRE")) {
                        ((OTTApplication) MainActivity.this.getApplication()).setFrenchLocale(MainActivity.this);
                    } else {
                        ((OTTApplication) MainActivity.this.getApplication()).setDefaultLocale(MainActivity.this);
                    }
                    if(SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext())!=null){
                        SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).setDisplayLanguage(prefereneType);
                    }

                    // The locale is applied and the language saved before the configuration data
                    // is refreshed.
                    refreshConfigurationData(MainActivity.this);
                }
            }
        });

    }

    private void updateSearchFragment() {
        // The local broadcast goes out before the search fragment is created.
        NavigationUtils.sendHomeBroadcast(mContext);
        Fragment fragment;
        if (SdkProvider.Companion.initConfigs(OTTApplication.getCurrentContext()) != null) {
            Configs configs = SdkProvider.Companion.initConfigs(OTTApplication.getCurrentContext());
            // SearchFragment2 is used only when static search menus are configured and non-blank;
            // otherwise SearchFragment is used.
            if (configs != null && configs.getSearchStaticMenus() != null && configs.getSearchStaticMenus().trim().length() > 0) {
                fragment = new SearchFragment2();
            } else {
                fragment = new SearchFragment();
            }
        } else {
            fragment = new SearchFragment();
        }

        main_layout.setBackgroundColor(getResources().getColor(R.color.search_suggestions_bg_color));
        searchFragment = fragment;
        currentSelectedFragment = searchFragment;
        if (toolbarSearchIcon != null) {
            // With the toolbar search icon visible, the fragment is added over the content frame
            // with the bottom bar and logo hidden. The simple class name is passed as both
            // strings.
            if (toolbarSearchIcon.getVisibility() == View.VISIBLE) {
                showBottomBar(false);
                enableToolBarLogo(false, "");
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.contentframe, fragment, "" + fragment.getClass().getSimpleName())
                        .addToBackStack("" + fragment.getClass().getSimpleName())
                        .commitAllowingStateLoss();
            } else {
                loadFragment(fragment);
            }
        } else {
            loadFragment(fragment);
        }

        // Logged only when arriving from another tab. Because the tab is set to the settings value
        // below, repeated calls in a row log once.
        if(currentSelectedTab != null && !currentSelectedTab.equalsIgnoreCase(AnalyticsTracker.settingsPageValue)){
            HashMap<String, String> atributes= new HashMap<>();
            atributes.put(AnalyticsTracker.sourceMenuName,currentSelectedTab);

            Logger2.debug("TAG", "#ATTRIBUTE_SOURCE_MENU : " + currentSelectedTab);

            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.SETTINGS, null, null, null,
                    AnalyticsTracker.settingsScreenName, null, atributes);
        }

        currentSelectedTab = AnalyticsTracker.settingsPageValue;
    }

    private void updateStatusBarAlpha(float finalAlpha) {

        int colorStart = getResources().getColor(R.color.statusBarColor);
        int colorEnd = Color.BLACK;
        // Clamped to [0, 1], e.g. 1.3 becomes 1 and -0.2 becomes 0.
        finalAlpha = Math.max(0, Math.min(1, finalAlpha));
        int finalColor = evaluateColorAlpha(finalAlpha, colorStart, colorEnd);
        getWindow().setStatusBarColor(finalColor);
    }

    private void updateUserInfo(String tab) {
        SdkProvider.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().getUserInfo(new UserManager.UserCallback<User>() {
            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                restartActivity(MainActivity.this, tab);
            }

            @Override
            public void onSuccess(User user) {
                if(user != null ) {
                    // A user without a profile id is sent to the profile picker. Every other
                    // outcome, including failure and a null user, relaunches with the requested
                    // tab.
                    if (user != null && user.getProfileId() == null) {
                        openUserProfilesPage(MainActivity.this);
                    } else {
                        restartActivity(MainActivity.this, tab);
                    }
                }
                else
                {
                    restartActivity(MainActivity.this, tab);
                }
            }

        });
    }
    private TextView artistName;
    private View creatorDetatilGradientView;
    private ImageView detailBackgroundImage;
    private LinearLayout detailHeaderRootLayout;
    private View detatilGradientView;
    private View detatilTopGradientView;
    public RelativeLayout favouritesActionMenuLayout;
    private ImageView imgBack;
    private ImageView imgBackCreator;
    private float mLastAlpha;
    private OrientationUtils mOrientationUtils;
    private ImageView multiLanguageIcon;
    private ImageView navMenuUserProfileIcon;
    private TextView userEmailTV;
    private TextView userNameTV;
    private List<PackageResponse> packageResponse = new ArrayList<>();

    /**
     * One-shot request for a pager refresh. WWL_minimized consumes it, and only when the first
     * page is selected.
     */
    public boolean doEPGRefreshOnChangeInPlayer=false;

    /**
     * Refreshes the navigation drawer's account section. A null user leaves every view untouched,
     * and status 0 switches to the non-logged-in layout. Otherwise languages are stored, the
     * display language is applied, and the header text is chosen.
     */
    private void updateUserLayout(User user) {
        if (user == null) {
            return;
        }

        int status = user.getStatus();
        if(status == 0){
            updateNonLogin();
        }else {
            if((SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()))!=null){
                SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).setPreferedLanguages(user.getLanguages());
            }

            if (AppConfig.isDisplayLanguageEnabled && OTTApplication.getInstance() != null && user.getAttributes().getDisplayLanguageCode() != null) {
                // A non-blank code from the user overrides the stored display language; a blank
                // code keeps the stored one by writing it back.
                if(!user.getAttributes().getDisplayLanguageCode().isEmpty() && user.getAttributes().getDisplayLanguageCode().trim().length()>0) {
                    preferences.setDisplayLanguage(user.getAttributes().getDisplayLanguageCode());
                }else {
                    if (preferences.getDisplayLanguage() != null) {
                        preferences.setDisplayLanguage(preferences.getDisplayLanguage());
                    }
                }
            }

            if (menuListRecyclerView != null && menuListRecyclerView.getAdapter() != null) {
                menuListRecyclerView.getAdapter().notifyDataSetChanged();
            }
            loggedInLayout.setVisibility(View.GONE);
            signoutButton.setVisibility(View.GONE);
            subscribe_button.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
            // With profiles enabled, the arrow's visibility is left unchanged.
            if (!AppConstants.enabledByDefault) {
                loggedInLayoutArrow.setVisibility(View.GONE);
            }

            // With profiles enabled, the name and avatar come from the profile entry whose id
            // matches the selected profile id; with no match, the header text stays as it was.
            if (AppConstants.enabledByDefault) {
                if (user.getProfileParentalDetails() != null && user.getProfileId() != null) {
                    loadUserProfilesData(user.getProfileParentalDetails());
                    int selectedProfileId = user.getProfileId();
                    Logger2.debug("DEBUG","selectedProfileId + "+selectedProfileId);
                    for (User.ProfileParentalDetails pro : user.getProfileParentalDetails()) {
                        if (pro.getProfileId() == selectedProfileId) {
                            Logger2.debug("DEBUG","profileParentDetails.getProfileId() + "+pro.getProfileId());
                            Logger2.debug("DEBUG","profileParentDetails.getName() + "+pro.getName());
                            userNameTV.setText(pro.getName());
                            // An image is requested only for a non-blank URL. The media catalog
                            // manager turns it into an absolute path, and the default profile icon
                            // shows until the load finishes.
                            if(pro.getImageUrl() != null && !pro.getImageUrl().trim().isEmpty()){
                                Logger2.debug("DEBUG","profileParentDetails.getImageUrl() + "+pro.getImageUrl());
                                RequestBuilder<Drawable> imgPath = Glide.with(OTTApplication.getCurrentContext()).load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(pro.getImageUrl())).placeholder(R.drawable.ic_user_profile_default);
                                imgPath.into(navMenuUserProfileIcon);
                            }

                        }
                    }
                }
            } else {
                // Header fallback order is first/last name, then name, then email, then phone
                // number. The second line shows the email, or the phone number when the email is
                // empty.
                if ((user.getFirstName() != null && !user.getFirstName().isEmpty()) ||(user.getLastName() != null && !user.getLastName().isEmpty()) ) {
                    userNameTV.setText(user.getFirstName() + " " + user.getLastName());
                    if (!user.getEmail().isEmpty()) {
                        userEmailTV.setText(user.getEmail());
                    } else if (!user.getPhoneNumber().isEmpty()) {
                        userEmailTV.setText(user.getPhoneNumber());
                    }
                    String nm = user.getFirstName() + " " + user.getLastName();
                    generateProfileTV(nm);
                } else if (user.getName() != null && !user.getName().isEmpty()) {
                    userNameTV.setText(user.getName());
                    if (!user.getEmail().isEmpty()) {
                        userEmailTV.setText(user.getEmail());
                    } else if (!user.getPhoneNumber().isEmpty()) {
                        userEmailTV.setText(user.getPhoneNumber());
                    }
                    String nm = user.getName();
                    generateProfileTV(nm);
                } else if (!user.getEmail().isEmpty()) {
                    userNameTV.setText(user.getEmail());
                    if (!user.getPhoneNumber().isEmpty()) {
                        userEmailTV.setText(user.getPhoneNumber());
                    }
                    String nm = user.getEmail();
                    generateProfileTV(nm);
                } else {
                    // Last resort: the phone number becomes the name and the second line is
                    // hidden.
                    userNameTV.setText(user.getPhoneNumber());
                    userEmailTV.setVisibility(View.GONE);
                    String nm = user.getPhoneNumber();
                    generateProfileTV(nm);
                }
            }
        }
    }

    /**
     * Enters fullscreen only when mWatchWhileLayout.mState is not 2, but leaving fullscreen always
     * runs. The player fragment is still told the requested mode even when entering was skipped.
     * Subtitle padding is 120 in fullscreen and 0 otherwise.
     */
    private void updateWatchWhileScreen(boolean fullscreen) {
        if (fullscreen) {
            if (mWatchWhileLayout.mState != 2) {
                hideSystemUI();
                if (mPlayerFragment != null && mPlayerFragment instanceof ExoPlayerFragment) {
                    ((ExoPlayerFragment) mPlayerFragment).setExoplayerSubtitleBottomPadding(120);
                }
                mWatchWhileLayout.enterFullscreen();
            }
        } else {
            showSystemUI();
            if (mPlayerFragment != null && mPlayerFragment instanceof ExoPlayerFragment) {
                ((ExoPlayerFragment) mPlayerFragment).setExoplayerSubtitleBottomPadding(0);
            }
            mWatchWhileLayout.exitFullscreen();
        }
        if (mPlayerFragment instanceof ExoPlayerFragment) {
            ((ExoPlayerFragment) mPlayerFragment).switchFullscreen(fullscreen);
        }
    }

    /**
     * These package-private static accessors let other classes reach private members of this
     * activity without widening their visibility.
     */
    static RecyclerView accessMenuListRecyclerView(MainActivity activity) {
        return activity.menuListRecyclerView;
    }

    static void forwardHamburgerEvents(MainActivity activity, String category, String action, String label) {
        activity.trackHamburgerEvents(category, action, label);
    }

    /**
     * updateDetailHeaderBgImageUI runs last so it sees the bound views. Only imgBack is
     * null-checked before use.
     */
    private void viewBindDetailHeaderUI() {
        detailHeaderLayout = findViewById(R.id.details_header);
        CreatordetailHeaderLayout = findViewById(R.id.creator_details_header);
        detailInfoRelativeLayout = findViewById(R.id.infoLinearLayout);
        detailInfoRelativeLayout.setBackgroundColor(getResources().getColor(R.color.home_bg_color));
        detailHeaderRootLayout = findViewById(R.id.detail_header_root_layout);
        detailBackgroundImage = findViewById(R.id.detail_background);
        details_page_thumbnailContainer=findViewById(R.id.details_page_thumbnailContainer);

        creatorDetailBackgroundImage = findViewById(R.id.creator_detail_background);
        imgBack = findViewById(R.id.imgBack);
        if (imgBack != null) {
            imgBack.setImageDrawable(getResources().getDrawable(R.drawable.back_white));
        }
        imgBackCreator = findViewById(R.id.imgback_creator);
        detailPosterImage = findViewById(R.id.detail_poster_image);
        creator_image = findViewById(R.id.creator_image);
        creator_title = findViewById(R.id.creator_title);
        detatilGradientView = findViewById(R.id.detail_gradientview);
        detatilTopGradientView = findViewById(R.id.detail_gradient_top);
        creatorDetatilGradientView = findViewById(R.id.detail_gradientview_creator);
        artistName = findViewById(R.id.artistName);
        updateDetailHeaderBgImageUI();
    }

    static ImageView getMultiLanguageIcon(MainActivity activity) {
        return activity.multiLanguageIcon;
    }

    static void forwardSearchEvents(MainActivity activity, String category, String action, String label) {
        activity.trackSearchEvents(category, action, label);
    }

    /**
     * This returns the live list, so changes made by callers alter the activity's own state.
     */
    List getPackageResponse() {
        return packageResponse;
    }

    static void forwardUpdateCastPlayer(MainActivity activity, boolean enabled) {
        activity.updateCastPlayer(enabled);
    }

    static int getPlayerCurrentState(MainActivity activity) {
        return activity.playerCurrentState;
    }

    static void forwardUpdateNonLogin(MainActivity activity) {
        activity.updateNonLogin();
    }

    static ImageView getPremiumLottie(MainActivity activity) {
        return activity.premiumLottie;
    }

    static void forwardUpdatePreferences(MainActivity activity, String langPref) {
        activity.updatePreferences(langPref);
    }

    // Favourites

    /**
     * Removes the selected items from the user's favourites, sending the item ids as one comma-separated list.
     */
    public void UnFavouriteSelectedItems() {
        // The ids are joined with commas and no trailing comma, e.g. ["12","45","7"] becomes
        // "12,45,7". A null or empty list sends no request and shows no progress bar.
        String ids = "";
        if (unfavList != null && unfavList.size() > 0) {

            // The progress bar is shown before the request and hidden in both the success and
            // failure callbacks.
            this.showProgressBar();

            for (int i = 0; i < this.unfavList.size(); i++) {
                ids += this.unfavList.get(i);
                if (i != this.unfavList.size() - 1) {
                    ids += ",";
                }
            }

            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager()
                    .removeUserFavourite(ids, new UserManager.UserCallback<String>() {
                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            hideProgressBar();
                            if (MainActivity.this == null) return;
                            Logger2.info("HomeFragment", error.getMessage());
                        }


                        @Override
                        public void onSuccess(String success) {
                            if (MainActivity.this == null) return;
                            trackActivityContentEvent(MainActivity.this, AnalyticsTracker.favouriteCtaName, 0, null);
                            hideProgressBar();
                            Logger2.info("HomeFragment", getResources().getString(R.string.favourite_add_success));
                            // The selection is cleared and the action menu hidden only on success;
                            // after a failure the selected ids are kept.
                            getUnfavList(MainActivity.this).clear();
                            favouritesActionMenuLayout.setVisibility(View.GONE);
                            refreshWatchlist();
                        }
                    });
        }

    }


    // mini player layout callbacks
    @Override
    public void WWL_maximized() {
        // isPlayerMaximized is true while maximized and false once minimized.
        AppConstants.isPlayerMaximized = true;
        if(searchFragment!=null && searchFragment instanceof SearchFragment && ((SearchFragment) searchFragment).searchView!=null){
            if(((SearchFragment) searchFragment).searchView.isSearchOpen()){

                ((SearchFragment) searchFragment).searchView.closeSearch();
                ((SearchFragment) searchFragment).searchView.clearFocus();
                ((SearchFragment) searchFragment).searchView.suggestionsListView.setVisibility(View.GONE);
                hideKeyBoard();
            }
        }
        // Preview controls come back only for a preview stream with autoPlayNext set and a bottom bar
        // present, while no ad is active and cast is not stopped.
        if(isPreviewStream && ((ExoPlayerFragment) mPlayerFragment)!=null && ((ExoPlayerFragment) mPlayerFragment).autoPlayNext && ((ExoPlayerFragment) mPlayerFragment).autoPlay_layout!=null && !((ExoPlayerFragment) mPlayerFragment).isPlayingAd && !((ExoPlayerFragment) mPlayerFragment).isChromeCastStop) {
            ((ExoPlayerFragment) mPlayerFragment).autoPlay_layout.setVisibility(View.VISIBLE);
            ((ExoPlayerFragment) mPlayerFragment).relatedVideos_layout.setVisibility(View.VISIBLE);
            ((ExoPlayerFragment) mPlayerFragment).mPlayerControlView.updatePlayPauseButton();
        }

        AnalyticsHelper.getInstance().setPlayerMode("full");

        // Orientation 0 is landscape. mIsFullscreen is set directly rather than through
        // updateWatchWhileScreen, so the subtitle padding is set here to the same fullscreen value
        // of 120.
        if (DownloadUtils.fullscreenOnMaximize) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            hideSystemUI();
            if (mOrientationUtils != null) {
                mOrientationUtils.startOrientationListener(true);
            }
            mWatchWhileLayout.mIsFullscreen = true;
            ((ExoPlayerFragment) mPlayerFragment).setExoplayerSubtitleBottomPadding(120);
        } else {
            if (mOrientationUtils != null) {
                mOrientationUtils.startOrientationListener(false);
            }
        }


        // playerCurrentState is 1 while maximized and 2 while minimized; mLastAlpha is 1.0 here
        // and 0.0 when minimized.
        mLastAlpha = 1.0f;
        playerCurrentState = 1;

        // Entering fullscreen is skipped when the fullscreenOnMaximize branch above has already
        // set mIsFullscreen, so enterFullscreen is not called twice.
        if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE && !mWatchWhileLayout.mIsFullscreen){
            updateWatchWhileScreen(true);
        }

        if (mPlayerFragment instanceof ExoPlayerFragment) {
            ((ExoPlayerFragment) mPlayerFragment).mMiniControlsContainer.setVisibility(View.GONE);
            // Docking hid the controls' touch area (WWL_minimized); maximized, the picture takes its taps again.
            ((ExoPlayerFragment) mPlayerFragment).playerController.setVisibility(View.VISIBLE);
            // A visible forward button means WWL_minimized swapped the primary button out for it;
            // maximizing swaps them back and refreshes the views, otherwise the saved controls are
            // restored and set to auto-hide.
            if(((ExoPlayerFragment) mPlayerFragment).mReplayButton.getVisibility() == View.VISIBLE){
                ((ExoPlayerFragment) mPlayerFragment).player_replay.setVisibility(View.VISIBLE);
                ((ExoPlayerFragment) mPlayerFragment).mReplayButton.setVisibility(View.GONE);
                ((ExoPlayerFragment) mPlayerFragment).updatePlayerLoader();
            }else{

            ((ExoPlayerFragment) mPlayerFragment).mPlayerControlView.show();
            ((ExoPlayerFragment) mPlayerFragment).mPlayerControlView.hideDeferred();
            }

        }
        ((ExoPlayerFragment)mPlayerFragment).setAutoPlay(true);
    }


    @Override
    public void WWL_minimized() {
        AppConstants.isPlayerMaximized=false;
        if(searchFragment!=null && searchFragment instanceof SearchFragment && ((SearchFragment) searchFragment).searchView!=null){
            ((SearchFragment) searchFragment).searchView.requestFocus();
            ((SearchFragment) searchFragment).searchView.showSearch(false);
            ((SearchFragment) searchFragment).searchView.hideSuggestions();
        }
        AnalyticsHelper.getInstance().setPlayerMode("mini");

        OttLog.error("WWL_minimized","+++++++++++");
        // Orientation 1 is portrait, so the mini player is always locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mLastAlpha = 0.0f;
        playerCurrentState = 2;

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.contentframe);
        // When the shorts page is visible, the docked player is closed and reels playback resumes
        // at the shorts fragment's current position.
        if(fragment instanceof ShortsFragment){
            ShortsFragment shortsFragment=(ShortsFragment)fragment;
            if(shortsFragment.isVisible()) {
                mWatchWhileLayout.exitPlayer();

                ReelsPlayerManager.resumePlayer(shortsFragment.currentPosition);
            }

        }

        ExoPlayerFragment playerFragment = (ExoPlayerFragment) mPlayerFragment;
        playerFragment.updatePlayerLoader();



        updateUI(dimen_110dp);

        playerFragment.mMiniControlsContainer.setVisibility(View.VISIBLE);
        playerFragment.updatePlayerControls();

        if(playerFragment.mForeground && playerFragment.autoPlay_layout !=null && playerFragment.autoPlay_layout.getVisibility()==View.VISIBLE) {
            playerFragment.autoPlay_layout.setVisibility(View.GONE);
        }
        if(playerFragment.relatedVideos_layout !=null) {
            playerFragment.relatedVideos_layout.setVisibility(View.GONE);
        }

        // This swap is reversed in WWL_maximized. When no swap happens, a paused player shows the
        // back button, and a playing one shows the fullscreen icon only while the forward button
        // is gone and cast is not hidden.
        if(playerFragment.player_replay.getVisibility()==View.VISIBLE){
            playerFragment.player_replay.setVisibility(View.GONE);
            playerFragment.mPauseButton.setVisibility(View.GONE);
            playerFragment.mPlayButton.setVisibility(View.GONE);
            playerFragment.mReplayButton.setVisibility(View.VISIBLE);
        }else{
            if ((playerFragment.player!=null) && !playerFragment.player.getPlayWhenReady()) {
                playerFragment.mPauseButton.setVisibility(View.GONE);
                playerFragment.mPlayButton.setVisibility(View.VISIBLE);
            } else {
                if(playerFragment.mReplayButton.getVisibility()==View.GONE && !playerFragment.isChromeCastStop) {
                    playerFragment.mPauseButton.setVisibility(View.VISIBLE);
                }else{
                    playerFragment.mPauseButton.setVisibility(View.GONE);
                }
                playerFragment.mPlayButton.setVisibility(View.GONE);
            }
        }

        // Ad controls are hidden when either the fragment flag or the player reports an ad.
        if (playerFragment.isPlayingAd || (playerFragment.player !=null && playerFragment.player.isPlayingAd())){
            if (playerFragment.mPlayerControlView != null) {
                playerFragment.mPlayerControlView.hideAdControls();
            }
        }

        if (playerFragment.playerController.getVisibility() == View.VISIBLE) {

            playerFragment.playerController.setVisibility(View.GONE);

        }

        if(mPlayerFragment instanceof ExoPlayerFragment) {
            playerFragment.watchCreditsFrameLayout.setVisibility(View.GONE);
        }

        if(mPlayerFragment instanceof ExoPlayerFragment && playerFragment.skipIntroButton.getVisibility()==View.VISIBLE){
            playerFragment.skipIntroButton.setVisibility(View.GONE);
        }

        if(mPlayerFragment instanceof ExoPlayerFragment && playerFragment.simpleExoPlayerView.getOverlayFrameLayout().getVisibility()==View.VISIBLE){
            playerFragment.simpleExoPlayerView.getOverlayFrameLayout().setVisibility(View.GONE);
        }

        // The bottom bar is shown only when the back stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            showBottomBar(true);
        }

        topmenuVisiblity();

        exitMiniPlayer();

        // A favourites grid that is on screen is reloaded after the player docks.
        if(getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof SectionFragment){
            if(getSupportFragmentManager().findFragmentByTag("favourites")!=null  && ((SectionFragment) getSupportFragmentManager().findFragmentById(R.id.contentframe)).isFavourites){
                ((SectionFragment) getSupportFragmentManager().findFragmentById(R.id.contentframe)).loadFavourites(false);
            }
        }

        // While a cast session is connected, nothing is refreshed. The selected tab position is
        // used directly as an index into menuList, so tabs and menu entries must keep the same
        // order.
        if (mCastSession != null && mCastSession.isConnected()) {
            OttLog.error("Chromecast connected", "Do not refresh data");
        } else if(tabLayout!=null && viewPagerFragment!=null &&
                viewPagerFragment.menuList!=null &&
                ((Menu) viewPagerFragment.menuList.get(tabLayout.getSelectedTabPosition())).
                getCode().equalsIgnoreCase("favourites")){
            viewPagerFragment.refreshPager();
        }

        // This refresh runs only on the first page and only once per request, because the flag is
        // cleared before refreshing.
        if( tabLayout!=null &&
                viewPagerFragment!=null &&
                viewPagerFragment.getCurrentPageIndex()==0  && doEPGRefreshOnChangeInPlayer) {
            doEPGRefreshOnChangeInPlayer=false;
            viewPagerFragment.refreshPager();
        }

        // Autoplay is off while docked and turned back on by WWL_maximized.
        playerFragment.setAutoPlay(false);
        // The banner margin depends on whether the bottom bar is also shown, and it must be
        // assigned before setBannerAdsMargin applies it.
        if(tabLayout!=null && tabLayout.getVisibility()==View.VISIBLE && mWatchWhileLayout!=null) {
            mWatchWhileLayout.addBottomPadding(this, true);
            if(isBottomBarVisible()) {
                bannerAdsBottomMargin = (int) getResources().getDimension(R.dimen.banner_ad_bottom_margin_bottom_bar_and_dock_player);
            }else {
                bannerAdsBottomMargin = (int) getResources().getDimension(R.dimen.banner_ad_bottom_margin_dock_player_only);
            }
            setBannerAdsMargin();

            if(tabLayout.getTabAt(tabLayout.getSelectedTabPosition())!=null) {
                isSubMenusAvailable(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag().toString());
            }

        }
    }

    private FrameLayout contentFrameLayout;
    public RelativeLayout toolbarLogoLayout;
    public TextView toolbarAppTitle, toolbarAppTitlenew;
    public NestedScrollView partnerHeaderLayout;
    public boolean doViewpagerCacheRefresh = false;
    public boolean doEPGCacheRefresh = false;
    private boolean hasPlayServices = false;
    private boolean isComingFromDownload = false;
    public boolean canceledPinDialog = false;
    CTInboxStyleConfig styleConfig;


    @Override
    public void WWL_onClicked() {
        // State 2 is maximized by a tap. In state 1 the tap toggles the player controls.
        if (mWatchWhileLayout.mState == 2) {
            mWatchWhileLayout.maximize(false);
        }
        if (mWatchWhileLayout.mState == 1 && mPlayerFragment instanceof ExoPlayerFragment) {
            ((ExoPlayerFragment) mPlayerFragment).toggleControls();
        }
    }


    @Override
    public void WWL_onHided() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        OTTApplication.isPushEnabled = false;
        OTTApplication.isNetworkReady = false;
        updateUI(0);
        AnalyticsHelper.getInstance().setPageName("");
        // Saved items are cleared only when a cast session exists but is disconnected. With no
        // session at all they are kept.
        if (mCastSession != null && !mCastSession.isConnected()) {
            itemObject = null;
            itemObjTemp = null;
        }
        Fragment mContent = getSupportFragmentManager().findFragmentById(R.id.contentframe);
        if (mContent instanceof ShortsFragment) {
            ShortsFragment shortsFragment = (ShortsFragment) mContent;
            if (shortsFragment.isVisible()) {
                ReelsPlayerManager.resumePlayer(shortsFragment.resumePosition);
                showBottomBar(true);
            }
        }
        if (AppConfig.bottomBarEnabled) {
            if (mContent instanceof DetailsFragment) {
                hideBottomBar();
            } else if (mContent instanceof OverlayFragment) {
                displayBottomBar();
            }
        }
        if (mPlayerFragment instanceof ExoPlayerFragment) {
            if (mCastSession == null || !mCastSession.isConnected()) {
                if (viewPagerFragment != null && viewPagerFragment.getCurrentPageIndex() == 0) {
                    // The first page is refreshed after the player closes only if the PIN dialog
                    // was not cancelled.
                    if (!canceledPinDialog) {
                        doEPGRefreshOnChangeInPlayer = false;
                        viewPagerFragment.refreshPager();
                    }
                } else if (isComingFromDownload) {
                    if (mContent instanceof HomeFragment) {
                        isComingFromDownload = false;
                        ((HomeFragment) mContent).reloadContent(true);
                    }
                }
            }
            ((ExoPlayerFragment) mPlayerFragment).updateContinueWatchingList();
            ((ExoPlayerFragment) mPlayerFragment).stopPlayer();
            isNowPlayingPath = "";
        }
        // hand screen brightness back to the system setting
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE removes the window override, so the system brightness applies
        // again.
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(layoutParams);
        if (AppConfig.topMenuEnabled) {
            Fragment mCurrentFragment = getSupportFragmentManager().findFragmentById(R.id.contentframe);
            if (getSupportFragmentManager().getBackStackEntryCount() == 0)
                if (mCurrentFragment instanceof HomeFragment || mCurrentFragment instanceof OverlayFragment) {
                    enableToolBarLogo(true, "");
                    showBottomBar(true);
                }
            // Posted rather than run inline, so the top menu is updated after the toolbar and
            // bottom bar changes above.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    topmenuVisiblity();
                }
            }, 0);
        }
        playerCurrentState = 0;
        // The banner margin is computed last because the steps above may change bottom bar
        // visibility.
        if (isBottomBarVisible()) {
            bannerAdsBottomMargin = (int) getResources().getDimension(R.dimen.banner_ad_bottom_margin_bottom_bar_only);
        } else {
            bannerAdsBottomMargin = (int) getResources().getDimension(R.dimen.banner_ad_bottom_margin_default);
        }
        setBannerAdsMargin();
    }

    @Override
    public void WWL_onSliding(float factor) {
        if (mPlayerFragment instanceof ExoPlayerFragment) {
            // At factor 0 any overlay is shown again. Any other factor hides the player UI while
            // dragging.
            if (factor == 0) {
                ((ExoPlayerFragment) mPlayerFragment).showOverLayLayoutIfAny();
            } else {
                ((ExoPlayerFragment) mPlayerFragment).hideControls();
            }
            float alpha;
            // Past a factor of 2 the alpha scales from the value applied on the previous call, not
            // from a fixed base. With a last alpha of 0.25, a factor of 2.5 gives 0.125 and a
            // factor of 3 gives 0.
            if (factor > 2) {
                alpha = mLastAlpha * (3 - factor);
            } else {
                if (factor > 1) {
                    // Between 1 and 2 the alpha fades linearly from 1 to 0.25. For example, a
                    // factor of 1.5 gives 0.5 * 0.75 + 0.25 = 0.625.
                    alpha = ((2 - factor) * 0.75f) + 0.25f;
                } else alpha = 1;
                // The status bar fades only while the factor is in 0..1, so it is fully
                // transparent once the factor reaches 1.
                if (factor >= 0 && factor <= 1)
                    updateStatusBarAlpha(1 - factor);
            }
            updatePlayerAlpha(alpha);
            // Stored so that the next call with a factor above 2 continues from this value.
            mLastAlpha = alpha;
        }
    }

    public void backStack() {
        // The count is taken before popping, so the bottom bar decision below refers to the stack
        // as it was.
        var count = getSupportFragmentManager().getBackStackEntryCount();
        if (count >= 1)
            try {
                getSupportFragmentManager().popBackStack();
                showBottomBar(true);
            } catch (Exception ex) {
                // the bottom bar state is still settled below
            } finally {
                // This runs even when the pop throws and overrides the earlier
                // showBottomBar(true). The bar stays visible only if at most one entry was on the
                // stack and the activity is alive.
                if (!isDestroyed() && count <= 1) showBottomBar(true);
                else showBottomBar(false);
            }
        else {
            // This branch means the stack was empty. The bar is hidden only when the activity is
            // already destroyed.
            if (!isDestroyed())
                if (count <= 1) {
                    showBottomBar(true);
                } else showBottomBar(false);
                else {
                    showBottomBar(false);
                }
        }
    }

    public void backToGuide() {
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != 0) {
            var handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    // The pop is skipped once the activity is finishing or destroyed, but the page
                    // and tab reset below still run.
                    if (!isFinishing() && !isDestroyed()) {
                        var fm = getSupportFragmentManager();
                        fm.popBackStack();
                    }
                    if (viewPagerFragment != null) {
                        viewPagerFragment.selectPage(0);
                    }
                    if (getTabLayout(MainActivity.this) != null) {
                        getTabLayout(MainActivity.this).getTabAt(0).select();
                    }
                }
            }, 10);
            // The bar is shown at once, while the pop and the switch to the first tab happen 10 ms
            // later.
            showBottomBar(true);
        } else {
            onBackPressed();
        }
    }

    @Override
    public boolean beforeShow(Map<String, Object> map) {
        if (map != null) {
            Logger2.logInfo("inAppBeforeShow:", "extras size : " + map.size());
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                Logger2.logInfo("inAppBeforeShow:", "extras key:value : " + entry.getKey() + ":" + entry.getValue());
            }
        }
        return true;
    }

    public void cancelOfflineDownload(OfflineDownloadData downloadData) {
        downloadTracker = ((OTTApplication) getApplication())
                .getDownloadTracker();
        if (downloadTracker != null) {
            try {
                if (downloadData != null) {
                    downloadTracker.removeDownload(downloadData);
                } else {

                    // A null argument means every download in the shared by-code array is
                    // cancelled.
                    SparseArray<OfflineDownloadData> offlineDownloadDataSparseArray = DownloadTracker.offlineDataByHash;
                    if (offlineDownloadDataSparseArray == null) return;
                    // The size is read once before the loop.
                    int size = offlineDownloadDataSparseArray.size();
                    if (size <= 0) return;

                    for (int i = 0; i < size; i++) {
                        // Each removal has its own catch, so one failing entry does not stop the
                        // rest.
                        try {
                            if (downloadTracker != null)
                                downloadTracker.removeDownload(offlineDownloadDataSparseArray.valueAt(i));

                        } catch (Exception ex) {
                        }
                    }
                }


            } catch (Exception ex) {
            }

        }
    }

    public void checkPlayingSameContent(String contentId, OfflineCheckCallback callback) {
        if (mPlayerFragment instanceof ExoPlayerFragment) {
            ((ExoPlayerFragment) mPlayerFragment).checkPlayingSameContent(contentId, callback::onChecked);
        }
    }

    public void clearPlayerData() {
        if (mUpNextFragment != null) {
            mUpNextFragment.clearPager();
        }
    }

    public void clearPlayerSavedObjects() {
        if (mPlayerFragment != null) {
            ((ExoPlayerFragment) mPlayerFragment).lastItemObject = null;
            ((ExoPlayerFragment) mPlayerFragment).lastStreamResponse = null;
        }
    }

    public void clearSuggestions() {
        List<String> array = new ArrayList<>();
        SuggestionAdapter suggestionAdapter = new SuggestionAdapter(this, array.toArray(new String[array.size()]), getResources().getDrawable(R.drawable.search_suggested), false, materialSearchView);
        // Replaces the adapter with an empty one so no earlier suggestions remain visible.
        suggestionAdapter.updateSuggestions(new ArrayList<>());
        materialSearchView.setAdapter(suggestionAdapter);
    }

    public void clientLogoUpdate(boolean isisAha) {
        if(isisAha){
            toolbarAppLogo.setImageDrawable(getResources().getDrawable(R.drawable.aha_gold));
            return;
        }
        toolbarAppLogo.setImageDrawable(getResources().getDrawable(R.drawable.client_logo));

    }

    public void closeDrawerLayout(String str) {
        // The drawer closes only when a preference manager and a logged-in user both exist.
        if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext())!= null && SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null) {
            if (SdkProvider.accessor.initPreferenceManager( OTTApplication.getCurrentContext()).getLoggedUser() == null && str != null) {
                if (str.equalsIgnoreCase("my_library")) {
                    clickHandler.postDelayed(isClickedRunnable, 1000);
                    return;
                }
            }
            if (mDrawerLayout != null)
                mDrawerLayout.closeDrawers();
        }
    }

    public void closePlayer() {
        Fragment mContent = getSupportFragmentManager().findFragmentById(R.id.contentframe);
        EventPayload.getInstance().setSectionName("");
        if (mWatchWhileLayout != null) {

            ((ExoPlayerFragment) mPlayerFragment).repeatMode = 2;
            // The state and fullscreen flag are set before the horizontal slide so the slide
            // starts from the minimized layout.
            mWatchWhileLayout.mState = 2;
            if (AppConfig.topMenuEnabled || (mContent instanceof ShortsFragment && mContent.isVisible()))
                mWatchWhileLayout.mIsFullscreen = false;
            mWatchWhileLayout.slideHorizontal(true);
        }
    }

    public void completeReferesher() {
        Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Clearing the task restarts this activity with its original intent on a fresh stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Finishing here drops this instance in case the flags did not already remove it.
        finish();
    }

    public void createChannels() {
        // Each ID is the channel key that incoming pushes refer to. Only the first channel uses
        // high importance and the rest use max.
        CleverTapAPI.createNotificationChannel(getApplicationContext(), "default", "General", "Clevertap Inapp message Testing", NotificationManager.IMPORTANCE_HIGH, true);

        CleverTapAPI.createNotificationChannel(getApplicationContext(), "important", "Important", "Important Updates", NotificationManager.IMPORTANCE_MAX, true);

        CleverTapAPI.createNotificationChannel(getApplicationContext(), "alerts", "Alerts", "Most important updates", NotificationManager.IMPORTANCE_MAX, true);

        CleverTapAPI.createNotificationChannel(getApplicationContext(), "payment", "Payment", "Payment related comms", NotificationManager.IMPORTANCE_MAX, true);

        CleverTapAPI.createNotificationChannel(getApplicationContext(), "subscription", "Subscription", "Subscription relted notificaiton", NotificationManager.IMPORTANCE_MAX, true);

        CleverTapAPI.createNotificationChannel(getApplicationContext(), "offers", "Offers", "Offer related information", NotificationManager.IMPORTANCE_MAX, true);

        CleverTapAPI.createNotificationChannel(getApplicationContext(), "updates", "Updates", "General updates", NotificationManager.IMPORTANCE_MAX, true);

        CleverTapAPI.createNotificationChannel(getApplicationContext(), "transactional", "Transactional", "All payment and subscription related comms", NotificationManager.IMPORTANCE_MAX, true);

        CleverTapAPI.createNotificationChannel(getApplicationContext(), "promotional", "Promotional", "All offers related comms", NotificationManager.IMPORTANCE_MAX, true);
    }

    public void createPushPrimer() {
        // The show time is saved before the prompt, so it is recorded even if the prompt is never
        // displayed.
        preferences.setLongPref("USRSUB_PUSH_PRIMER_POPUP_SHOWTIME", System.currentTimeMillis());
        JSONObject json = CTLocalInApp.builder()
                .setInAppType(CTLocalInApp.InAppType.ALERT)
                .setTitleText("Get Notified")
                .setMessageText("Enable Notification permission")
                .followDeviceOrientation(true)
                .setPositiveBtnText("Allow")
                .setNegativeBtnText("Cancel")
                .build();
        // Uses the static CleverTap instance, which must be set before this is called.
        cleverTapAPI.promptPushPrimer(json);
    }

    /**
     * Requires styleConfig to be initialised before this is called.
     */
    public void darkThemeAppInbox() {
        styleConfig.setFirstTabTitle(getResources().getString(R.string.all_text));
        // Masking with 0xFFFFFF drops the alpha byte, so only six hex digits are written. For
        // example, 0xFF1A2B3C becomes "#1A2B3C".
        styleConfig.setTabBackgroundColor(String.format("#%06X", (0xFFFFFF & getResources().getColor(R.color.home_bg_color_new))));
        styleConfig.setSelectedTabIndicatorColor(String.format("#%06X", (0xFFFFFF & getResources().getColor(R.color.rm_theme_color))));
        styleConfig.setSelectedTabColor(String.format("#%06X", (0xFFFFFF & getResources().getColor(R.color.rm_theme_color))));
        styleConfig.setUnselectedTabColor("#888888");
        styleConfig.setBackButtonColor("#FFFFFF");
        styleConfig.setNavBarTitleColor("#FFFFFF");
        styleConfig.setNavBarTitle(getResources().getString(R.string.ct_inbox));
        styleConfig.setNavBarColor("#191919");
        styleConfig.setInboxBackgroundColor(String.format("#%06X", (0xFFFFFF & getResources().getColor(R.color.home_bg_color_new))));
        styleConfig.setNoMessageViewTextColor("#FFFFFF");
        styleConfig.setNoMessageViewText(getResources().getString(R.string.messages_not_available));
    }

    public void disableLayoutScrollingBehaviour() {
        // The content frame must sit directly in a CoordinatorLayout, or this cast throws.
        CoordinatorLayout.LayoutParams layoutParams = ((CoordinatorLayout.LayoutParams) contentFrameLayout.getLayoutParams());
        // With no behavior the content no longer scrolls together with the app bar.
        layoutParams.setBehavior(null);
    }

    public void dismissInterstitialDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void displayBottomBar() {
        // The bar animates only when it is hidden or partly transparent, so repeated calls on a
        // fully shown bar do nothing.
        if (tabLayout.getVisibility() != View.VISIBLE || tabLayout.getAlpha() < 1) {
            ViewAnimator.animateView(tabLayout, 0, new ViewAnimator.AnimationListener() {
                @Override
                public boolean onAnimationStart(View view) {
                    // Made visible at animation start so the fade-in is seen.
                    view.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onAnimationEnd(View view) {
                    // After the bar is shown, the current content is given bottom space so it is
                    // not covered by the bar.
                    Fragment mContentFragment = getSupportFragmentManager().findFragmentById(R.id.contentframe);
                    if (mContentFragment instanceof HomeFragment || mContentFragment instanceof OverlayFragment) {
                        if (viewPagerFragment != null)
                            viewPagerFragment.setContainerBottomMargin(true);
                    } else if (mContentFragment instanceof SearchFragment2) {
                        ((SearchFragment2) mContentFragment).setRecyclerPadding(true);
                    }
                    return false;
                }

                @Override
                public boolean onAnimationCancel(View view) {
                    return false;
                }
            });
        }
    }

    public void doPagerRefresh() {
        // With the pager showing, it refreshes now and its caches are marked stale. Otherwise the
        // sections refresh is deferred.
        if (getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof OverlayFragment) {
            Fragment mContent = getSupportFragmentManager().findFragmentById(R.id.contentframe);
            if (mContent instanceof OverlayFragment)
                ((OverlayFragment) mContent).updateCurrentFragment();
            doViewpagerCacheRefresh = true;
            doEPGCacheRefresh = true;
            doSectionsRefresh = false;
        } else {
            doSectionsRefresh = true;
        }
    }

    public void enableLayoutScrollingBehaviour() {
        CoordinatorLayout.LayoutParams layoutParams = ((CoordinatorLayout.LayoutParams) contentFrameLayout.getLayoutParams());
        layoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
    }

    public void enablePartnerTollBar(boolean enable) {
        if (partnerHeaderLayout != null)
            partnerHeaderLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void enableToolBarLogo(final boolean enable, final String title) {
        // The user is read when the call is made, but the views are updated later in the posted
        // runnable.
        User user = SdkProvider.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                toolbarLogoLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
                if (AppConstants.operatorName.equalsIgnoreCase("news9plus"))
                    getToolbarHumbergImage(MainActivity.this).setVisibility(title.isEmpty() ? View.VISIBLE : View.GONE);
                // An empty title shows the logo and icons. A non-empty title hides them and shows
                // the title text instead. The title must not be null.
                if (enable) {
                    toolbarLogoLayout.setVisibility(View.VISIBLE);
                    getToolbarAppLogo(MainActivity.this).setVisibility(title.isEmpty() ? View.VISIBLE : View.GONE);
                    if (AppConstants.operatorName.equalsIgnoreCase("chaupal"))
                        getPremiumLottie(MainActivity.this).setVisibility(title.isEmpty() && (user == null || (user.getPackages() != null && user.getPackages().isEmpty())) ? View.VISIBLE : View.GONE);
                    if (AppConstants.operatorName.equalsIgnoreCase("dishtv"))
                        getToolbarISPLogo(MainActivity.this).setVisibility(title.isEmpty() ? View.VISIBLE : View.GONE);
                    getIconLayout(MainActivity.this).setVisibility(title.isEmpty() ? View.VISIBLE : View.GONE);
                    if (AppConstants.operatorName.equalsIgnoreCase("chaupal") || AppConstants.operatorName.equalsIgnoreCase("starhub")) {
                        getToolbarBack(MainActivity.this).setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
                        toolbarAppTitlenew.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
                        if (!title.isEmpty())
                            toolbarAppTitlenew.setText(title);
                    } else {
                        toolbarAppTitle.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
                        if (!title.isEmpty())
                            toolbarAppTitle.setText(title);
                    }
                }
            }
        }, 0);
    }

    @Override
    public void exitMiniPlayer() {
        OttLog.error("exitMiniPlayer","exitMiniPlayer");
        if (hasPlayServices) {
            // Each link in the cast chain is checked because the remote client and its media
            // status can be absent.
            if (mCastSession != null && mCastSession.isConnected() && mCastSession.getRemoteMediaClient() != null && mCastSession.getRemoteMediaClient().getMediaStatus() != null) {
                int state = mCastSession.getRemoteMediaClient().getMediaStatus().getPlayerState();
                MediaStatus mStatus = mCastSession.getRemoteMediaClient().getMediaStatus();
                // An idle remote player hides the mini controller. Any other state keeps it shown
                // and closes the local player.
                if (state == MediaStatus.PLAYER_STATE_IDLE) {
                    showCastMiniController(false);
                } else {
                    showCastMiniController(true);
                    mWatchWhileLayout.exitPlayer();
                }
            } else {
                showCastMiniController(false);
            }
            // Registered on every call while play services are available, whatever the cast state.
            addCastSessionListener();
            if (mCastSession != null && mCastSession.isConnected()) {
                mWatchWhileLayout.exitPlayer();
            }
        }

    }

    @Override
    public void expandToolBar(boolean isExpanded) {
        setExpandEnabled(isExpanded);
    }
    private EPG epgData;
    private EPGUserChannels mEPGUserChannels;
    public ButtonType mButtonType = ButtonType.NONE;
    public String currentItemtargerPath = "";
    private Carousel mRecyclerView, mPartnerRecyclerView;
    private HashMap<String, Boolean> epgDataTracker = new HashMap<String, Boolean>();
    private EPGProgramsData mEPGProgramsData;
    public CastManager castManager;
    private AutoPlayPosterModel autoplayPosterModel;
    private String mStreamPollKey = "";

    public AutoPlayPosterModel getAutoplayPosterModel() {
        return autoplayPosterModel;
    }

    public BaseRailModel getPartnerAutoplayBannerModel() {
        return null;
    }

    public void gdprCookiePolicy() {
        AppPreferences preferences = AppPreferences.getInstance(this);
        User newUser = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
        // The general cookie policy is checked before the per-user GDPR consent, and the
        // DOB/gender update runs only after both pass. The stored flags are compared as the text
        // "false", ignoring case.
        if (preferences.getCookiePolicy().equalsIgnoreCase("false")) {
            showPopup(preferences, getResources().getString(R.string.cookie_policy_text), true);
        } else if (newUser != null && preferences.getGdbrCookiePolicy(newUser.getUserId()).equalsIgnoreCase("false")) {
            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().getGdprConsentStatus(newUser.getUserId(), new UserManager.UserCallback<String>() {
                @Override
                public void onSuccess(String status) {
                    // A server status of "false" shows the consent popup. Any other status is
                    // stored for this user so later calls skip the server check.
                    if (status.equalsIgnoreCase("false")) {
                        showPopup(preferences, getResources().getString(R.string.gdpr_header_text), false);
                    }else {
                        preferences.setGdbrCookiePolicy(newUser.getUserId(), status);
                        updateDOBGender();
                    }
                }

                @Override
                public void onFailure(Error error) {
                    // A failed status request is handled like a missing consent and shows the
                    // popup.
                    showPopup(preferences, getResources().getString(R.string.gdpr_header_text), false);
                }
            });
        } else {
            updateDOBGender();
        }
    }

    public void getActivePackage(String paymentType, String src, int managesubscription) {
        showProgressBar();
        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getActivePackages(new PaymentManager.PaymentCallback<List<ActivePackagesResponse>>() {
            @Override
            public void onSuccess(List<ActivePackagesResponse> response) {
                // Callbacks may arrive after the activity has begun finishing, so UI work is
                // skipped then.
                if (MainActivity.this != null && !isFinishing()) {
                    hideProgressBar();
                    if (response.size() == 0) {
                        NavigationUtils.openLoadScreen(MainActivity.this, ScreenType.PAYMENTS, src, managesubscription, paymentType, "");
                    } else {
                        // Only the first active package is inspected. Demo, rokuinapp and
                        // amazoninapp gateways block the payment flow; any other gateway opens
                        // payments.
                        ActivePackagesResponse activePackagesResponse = response.get(0);
                        if (activePackagesResponse.getGateway().equalsIgnoreCase("Demo")) {
                            String message = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()).getDEMO_GATEWAY_ERROR_MESSAGE();
                            showGatewayBlockFor(MainActivity.this, message, "");
                        } else if (activePackagesResponse.getGateway().equalsIgnoreCase("rokuinapp")) {
                            // The upgrade flow gets its own title and subtitle; every other
                            // payment type gets the general ones.
                            if (paymentType.equalsIgnoreCase(AppUtils.paymentUpgradePlan)) {
                                showGatewayBlockFor(MainActivity.this, getString(R.string.gateway_blocked_upgrade_title), getString(R.string.gateway_blocked_upgrade_subtitle_roku));
                            } else {
                                showGatewayBlockFor(MainActivity.this, getString(R.string.gateway_blocked_title), getString(R.string.gateway_blocked_subtitle_roku));
                            }
                        } else if (activePackagesResponse.getGateway().equalsIgnoreCase("amazoninapp")) {
                            if (paymentType.equalsIgnoreCase(AppUtils.paymentUpgradePlan)) {
                                showGatewayBlockFor(MainActivity.this, getString(R.string.gateway_blocked_upgrade_title), getString(R.string.gateway_blocked_upgrade_subtitle_amazon));
                            } else {
                                showGatewayBlockFor(MainActivity.this, getString(R.string.gateway_blocked_title), getString(R.string.gateway_blocked_subtitle_amazon));
                            }
                        } else {
                            NavigationUtils.openLoadScreen(MainActivity.this, ScreenType.PAYMENTS, src, managesubscription, paymentType, "");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Error error) {
                if (MainActivity.this != null && !isFinishing()) {
                    hideProgressBar();
                    // A failed lookup opens the payments screen just as an empty package list
                    // does.
                    NavigationUtils.openLoadScreen(MainActivity.this, ScreenType.PAYMENTS, src, managesubscription, paymentType, "");
                }
            }
        });
    }

    public String getBottoMenuTargetPath(String pageType) {
        if (mMenuList != null) {
            // The first menu entry whose code matches wins. pageType must be non-null whenever the
            // menu list is set.
            for (int mIndex = 0, mCount = mMenuList.size(); mIndex < mCount; mIndex++) {
                if (pageType.equalsIgnoreCase(mMenuList.get(mIndex).getCode())) {
                    if (mMenuList.get(mIndex).getTargetPath() != null) {
                        return mMenuList.get(mIndex).getTargetPath().trim();
                    } else return "";
                }
            }
        }
        // A missing list, no match and a null target path all give "".
        return "";
    }

    public Carousel getCarouselRecycelerView() {
        return mRecyclerView;
    }

    public CastManager getCastManager() {
        return castManager;
    }

    public int getCreatorHeaderLayoutMeasuredHeight() {
        // Reports twice the measured height, for example 300 px measured gives 600; 0 when the
        // layout is absent.
        return (CreatordetailHeaderLayout != null) ? CreatordetailHeaderLayout.getMeasuredHeight() * 2 : 0;
    }

    public int getCurrentBottomTabPosition() {
        // -1 when there is no tab layout, the same value TabLayout reports when no tab is
        // selected.
        return (tabLayout != null) ? tabLayout.getSelectedTabPosition() : -1;
    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.contentframe);
    }

    public Fragment getCurrentDetailsFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.detailscontentframe);
    }

    public EPGProgramsData getEPGProgramData() {
        return mEPGProgramsData;
    }

    public EPG getEpgData() {
        return epgData;
    }

    /**
     * Returns the live map, so changes made by callers are seen by this activity.
     */
    public HashMap<String, Boolean> getEpgDataTracker() {
        return epgDataTracker;
    }

    public int getHeaderLayoutMeasuredHeight() {
        return (detailHeaderLayout != null) ? detailHeaderLayout.getMeasuredHeight() * 2 : 0;
    }

    public Drawable getMediaRouteButtonDrawable(Context context) {
        TypedArray a = new ContextThemeWrapper(context, R.style.Theme_MediaRouter)
                .obtainStyledAttributes(null, androidx.mediarouter.R.styleable.MediaRouteButton, R.attr.mediaRouteButtonStyle, 0);
        // The drawable is read before recycle() returns the pooled TypedArray.
        Drawable result = a.getDrawable(2);
        a.recycle();
        return DrawableCompat.wrap(result);
    }

    public int getMenuPosition(String pageType) {
        if (mMenuList != null) {
            for (int mIndex = 0, mCount = mMenuList.size(); mIndex < mCount; mIndex++) {
                if (pageType.equalsIgnoreCase(mMenuList.get(mIndex).getCode())) {
                    return mIndex;
                }
            }
        }
        // Both a missing list and an unmatched code return 0, the first position, so callers
        // cannot tell them apart from a real match at 0.
        return 0;
    }

    public void getPackages(IapPurchaseData iapPurchaseData, int i) {
        SdkProvider.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getPackagesGeneric("true", null, null, new PaymentManager.PaymentCallback<PackageGeneric>() {
            @Override
            public void onSuccess(PackageGeneric packageGeneric) {
                // A null response leaves the stored package list as it is and skips verification.
                // A failure also never reaches verification.
                if (packageGeneric == null)
                    return;
                // The stored list is emptied before refilling so packages from an earlier call are
                // not duplicated.
                if (getPackageResponse() != null && !getPackageResponse().isEmpty())
                    getPackageResponse().clear();

                getPackageResponse().addAll(packageGeneric.getPackageResponse());
                verifyInAppPaymentWithOrderId(iapPurchaseData, i);
            }

            @Override
            public void onFailure(Error error) {

            }
        });
    }

    public String getPageEventName() {
        String eventName = "";
        // Known tab keys map to analytics page names. "player" and any unknown key are returned as
        // read from the tab. A hidden or missing tab bar gives notAvailableValue.
        if (tabLayout != null && tabLayout.getVisibility() == View.VISIBLE) {
            Logger2.debug("getPageEventName", tabLayout.getSelectedTabPosition() + "");
            int position = tabLayout.getSelectedTabPosition();
            eventName = tabLayout.getTabAt(position).getTag().toString();
            switch (eventName) {
                case "tvguide": {
                    return AnalyticsTracker.guidePageName;
                }
                case "watchlist": {
                    return AnalyticsTracker.watchListPageName;
                }
                case "my_watchlist": {
                    return AnalyticsTracker.watchListPageName;
                }
                case "guide": {
                    return AnalyticsTracker.guidePageName;
                }
                case "home": {
                    return AnalyticsTracker.homeScreenName;
                }
                case "catchup": {
                    return AnalyticsTracker.catchupPageName;
                }
                case "favourites": {
                    return AnalyticsTracker.favouritesScreenName;
                }
                case "settings": {
                    return AnalyticsTracker.settingsScreenName;
                }

                case "player": {
                    return eventName;
                }
            }
        } else {
            eventName = AnalyticsTracker.notAvailableValue;
        }

        return eventName;
    }

    public Carousel getPartnerCarouselRecycelerView() {
        return mPartnerRecyclerView;
    }

    public int getPlayerCurrentState() {
        return playerCurrentState;
    }

    public EPGUserChannels getSavedEPGChannelsList() {
        return mEPGUserChannels;
    }

    public ScreenType getScreenType() {
        // Unknown tab keys map to NONE. With the tab bar hidden, a non-blank playerScreenSource
        // decides the screen type.
        if (tabLayout != null && tabLayout.getVisibility() == View.VISIBLE) {
            int position = tabLayout.getSelectedTabPosition();
            String source = tabLayout.getTabAt(position).getTag().toString();
            
            switch (source) {
                case "tvguide": {
                    return ScreenType.GUIDE;
                }
                case "watchlist": {
                    return ScreenType.WATCHLIST;
                }
                case "my_watchlist": {
                    return ScreenType.WATCHLIST;
                }
                case "guide": {
                    return ScreenType.GUIDE;
                }
                case "home": {
                    return ScreenType.HOME;
                }
                case "catchup": {
                    return ScreenType.CATCHUP;
                }
                case "favourites": {
                    return ScreenType.FAVOURITES;
                }
                case "settings": {
                    return ScreenType.SETTINGS;
                }
                default: {
                    return ScreenType.NONE;
                }
            }
        } else {
            if (playerScreenSource.trim().length() > 0) {
                return ScreenType.getType(playerScreenSource);
            }
        }
        return ScreenType.NONE;
    }

    public String getStreamPollKey() {
        return mStreamPollKey;
    }

    public int getToolbarThemeColor() {
        SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
        return getResources().getColor(R.color.black_60);
    }

    public int getViewPagerFragmentCurrentTab() {
        if (viewPagerFragment != null) {
            return viewPagerFragment.getCurrentPageIndex();
        }
        return -1;
    }

    public void goBackFromPlayer() {
        // canceledPinDialog is set before the player closes, 500 ms after the call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                canceledPinDialog = true;
                closePlayer();
                updateUI(0);
            }
        }, 500);
    }

    public void goToAfterDark() {
        // Does nothing while the first tab is selected. The page switch is posted 10 ms later
        // instead of running in the current call.
        if (viewPagerFragment != null && tabLayout != null && tabLayout.getSelectedTabPosition() != 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewPagerFragment.selectPage(getMenuPosition("after_dark"));
                    refreshAfterDark();
                }
            }, 10);
        }
    }

    public void goToDetail(Object object) {
        this.itemObject = object;
        itemObjTemp = object;
        canceledPinDialog = false;
        try {
            // The serialized item goes into a static field shared by every instance. If
            // serialization fails, the previous value stays.
            mCastObject = new JSONObject(new Gson().toJson(object));
        } catch (Exception e) {

        }

        if (mWatchWhileLayout.mState != 0) {
            if (mPlayerFragment instanceof ExoPlayerFragment) {
                ((ExoPlayerFragment) mPlayerFragment).resetFlags();
            }
        } else {
            if (mPlayerFragment instanceof ExoPlayerFragment) {
                ((ExoPlayerFragment) mPlayerFragment).resetFlags();
            }
        }

        // From state 0 the layout is moved to state 1, not fullscreen, and reset before content is
        // bound. Card and String items are then maximized at once.
        if (mWatchWhileLayout.mState == 0) {
            isChromeCastMinimized = false;
            mWatchWhileLayout.mState = 1;
            mWatchWhileLayout.mIsFullscreen = false;
            if (mWatchWhileLayout.canAnimate()) {
                mWatchWhileLayout.setAnimatePos(mWatchWhileLayout.mMaxY);
            }
            mWatchWhileLayout.reset();
            if (object instanceof Card || object instanceof String) {
                mWatchWhileLayout.maximize(true);
            }
        } else {
            // When the layout is already open, Card or String items maximize it unless it is
            // already in state 1.
            if (object instanceof Card || object instanceof String) {
                if (mWatchWhileLayout.mState != 1)
                    mWatchWhileLayout.maximize(true);
            }
        }

        // ContentPage and OfflineDownloadData items start playback directly here. Card and String
        // items go through navigation or loadContent further down.
        if (!(object instanceof Card) && !(object instanceof String)) {
            mWatchWhileLayout.maximize(true);
            // Coming back from Chromecast skips the seek lookup, so seekValue keeps whatever the
            // previous call left in it.
            if (isComingFromChromeCast) {
                isComingFromChromeCast =  false;
            } else if (object instanceof ContentPage) {
                ContentPage contentPage = (ContentPage) object;
                // Playback resumes only for a non-null, non-zero position; a zero position
                // restarts from the beginning. RESUME is set only when no other button type was
                // chosen first.
                if (contentPage.getStreamStatus().getSeekPositionInMillis() != null && contentPage.getStreamStatus().getSeekPositionInMillis() != 0) {
                    seekValue = contentPage.getStreamStatus().getSeekPositionInMillis();
                    if (mButtonType == ButtonType.NONE) {
                        mButtonType = ButtonType.RESUME;
                    }
                } else {
                    seekValue = 0;
                }
            } else if (object instanceof OfflineDownloadData) {
                seekValue = 0;
            }
            if (mPlayerFragment instanceof ExoPlayerFragment) {
                // Any object other than a ContentPage reaching this point is cast to
                // OfflineDownloadData, so only those two types may take this branch without a
                // ClassCastException.
                isNowPlayingPath = object instanceof ContentPage ? ((ContentPage) object).getPageInfo().getPath() : ((OfflineDownloadData) object).getPath();
                currentItemtargerPath = isNowPlayingPath;

                trackPlayerEvents(AnalyticsTracker.playerPageValue, playerScreenSource, object);

                if (object instanceof OfflineDownloadData) {
                    if (!TextUtils.isEmpty(currentItemtargerPath)) {
                        if (DownloadUtils.isNetworkAvailable(this)) {
                            // Set only when the download has a non-empty path and the network is
                            // available.
                            isComingFromDownload = true;
                        }
                    }
                }

                ((ExoPlayerFragment) mPlayerFragment).startPlay(object, seekValue, mButtonType);
            }

            // Offline items show suggestions when the up-next fragment exists; every other case
            // binds the meta info view if it exists.
            if (mUpNextFragment != null && object instanceof OfflineDownloadData) {
                showSuggestionsLayout(itemObject);
            } else {
                if (mMetaInfoFragment != null) {
                    mMetaInfoFragment.updateItem(itemObject);
                }
            }

        } else if (mPlayerFragment instanceof ExoPlayerFragment) {
            if (object instanceof Card && ((Card) object).getTarget().getPageType().equalsIgnoreCase("details")) {
                Card card = (Card) object;
                // the player collapses unless a special "targetPlayerPage" marker is present
                boolean isLandScapeCard = true;
                if (object != null && object instanceof Card && card != null && card.getDisplay() != null
                        && card.getDisplay().getMarkers() != null) {
                    for (int i = 0; i < card.getDisplay().getMarkers().size(); i++) {
                        if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("special") &&
                                card.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("targetPlayerPage")) {
                            isLandScapeCard = false;
                        }
                    }
                }

                // Click debounce: the flag is set here and cleared by isClickedRunnable 1000 ms
                // later, so a second tap within one second is ignored.
                if (!isClicked()) {
                    setClicked(true);
                    clickHandler.postDelayed(isClickedRunnable, 1000);
                    if (isLandScapeCard) {
                        onVideoCollapse();
                    }
                    NavigationUtils.handleCardClick((ExoPlayerFragment) mPlayerFragment, ((ExoPlayerFragment) mPlayerFragment).getActivity(), object,
                            AnalyticsTracker.detailsPageScreen, "",
                            AnalyticsHelper.getInstance().getTrackingSource());
                }
            } else if (object instanceof Card && ((Card) object).getTarget().getPageType().equalsIgnoreCase("player")
                    && ((Card) object).getTarget().getPath().equalsIgnoreCase("buy/packages-list")) {
                if (!isClicked()) {
                    setClicked(true);
                    clickHandler.postDelayed(isClickedRunnable, 1000);
                    onVideoCollapse();
                    NavigationUtils.handleCardClick((ExoPlayerFragment) mPlayerFragment, ((ExoPlayerFragment) mPlayerFragment).getActivity(), object,
                            AnalyticsTracker.detailsPageScreen, "",
                            AnalyticsHelper.getInstance().getTrackingSource());
                }
            } else {
                // A String item is used as the content path itself; a Card supplies its target
                // path.
                isNowPlayingPath = object instanceof String ? ((String) object) : ((Card) object).getTarget().getPath();
                ((ExoPlayerFragment) mPlayerFragment).fetchData(isNowPlayingPath, seekValue, this, mButtonType);
            }
        }

        // After 3000 ms the layout is minimized again if casting had minimized it and the cast
        // session is still connected. The flag is cleared only when the layout starts from state
        // 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isChromeCastMinimized && mCastSession != null && mCastSession.isConnected()) {
                    mWatchWhileLayout.minimize(true);
                }
            }
        }, 3000);
    }

    public void goToHomePage() {
        // Does nothing while the first tab is already selected. The page and the tab are both
        // moved to index 0 after a 10 ms post.
        if (viewPagerFragment != null && tabLayout != null && tabLayout.getSelectedTabPosition() != 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewPagerFragment.selectPage(0);
                    if (tabLayout != null)
                        tabLayout.getTabAt(0).select();
                }
            }, 10);
        }
    }
    public static String cleverTapId ;
    public RelativeLayout accountHeaderLayout;
    List activePackagesResponses = new ArrayList();
    public boolean isDetailsFragment = false;
    private TextView recordButton;
    private ProgressBar drawerProgressBar;

    public void handleInAppMessaging() {
        cleverTapAPI = CleverTapAPI.getDefaultInstance(this);
        cleverTapId = cleverTapAPI.getCleverTapID();
        CleverTapAPI.getDefaultInstance(this).resumeInAppNotifications();
        if (cleverTapAPI != null) {
            if (preferences != null && !cleverTapAPI.isPushPermissionGranted() && showPushPrimerPopUp()) {
                createPushPrimer();
            }

            cleverTapAPI.registerPushPermissionNotificationResponseListener(new PushPermissionResponseListener() {
                @Override
                public void onPushPermissionResponse(boolean accepted) {
                    // Handle push permission response
                    PreferencesUtils.putBoolean(MainActivity.this, PreferencesUtils.SDK_PREFERENCE_NAME, "enable_push_notification", accepted);
                }
            });

            cleverTapAPI.setInAppNotificationListener(this);
            cleverTapAPI.setInAppNotificationButtonListener(this);
            cleverTapAPI.setInboxMessageButtonListener(this);
            cleverTapAPI.setCTNotificationInboxListener(this);
            cleverTapAPI.initializeInbox();

        }
        createChannels();
        CleverTapAPI.createNotificationChannel(getApplicationContext(), "default", "General", "Clevertap Inapp message Testing", 4, true);
    }

    @Override
    public void hideBottomBar() {
        ViewAnimations.hide(tabLayout, 100);
        Fragment fragment = getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe);
        if (fragment instanceof HomeFragment || fragment instanceof OverlayFragment) {
            if (viewPagerFragment != null) {
                viewPagerFragment.setContainerBottomMargin(false);
            }
        } else if (fragment instanceof SearchFragment2) {
            ((SearchFragment2) fragment).setRecyclerPadding(false);
        }
    }

    public void hideKeyBoard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(new View(this).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void hideProgressBar() {
        if (drawerProgressBar != null) {
            drawerProgressBar.setVisibility(View.GONE);
        }
        restrictBackgroundActions(false);
    }

    public void hideRecordButton() {
        recordButton.setVisibility(View.GONE);
    }

    public void hideSystemUI() {
        Logger2.log("SystemUI", "hide system UI");
        handleSystemUI(false);
    }

    @Override
    public void inboxDidInitialize() {
        Logger2.info("CT_Inbox>>", "inboxDidInitialize() called");
    }

    @Override
    public void inboxMessagesDidUpdate() {
        Logger2.info("CT_Inbox>>", "inboxMessagesDidUpdate() called");
    }

    public boolean isAccountHeaderVisible() {
        return accountHeaderLayout != null && accountHeaderLayout.getVisibility() == View.VISIBLE;
    }

    public boolean isBannerAdsVisible() {
        return bannerAdsLayout != null && bannerAdsLayout.getVisibility() == View.VISIBLE;
    }

    public boolean isBottomBarVisible() {
        return tabLayout != null && tabLayout.getVisibility() == View.VISIBLE;
    }

    public boolean isClicked() {
        return isClick;
    }

    public boolean isCurrentEPGFragment() {
        boolean mFlag = false;
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe);
            if (fragment != null && fragment instanceof OverlayFragment) {
                mFlag = ((OverlayFragment) fragment).isTvGuideSelected();
            }
        } catch (NullPointerException caughtException) {
        }
        return mFlag;
    }

    public boolean isCurrentRecordingFragment() {
        boolean mFlag = false;
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe);
            if (fragment != null && fragment instanceof OverlayFragment) {
                mFlag = ((OverlayFragment) fragment).isRecordingsSelected();
            }
        } catch (NullPointerException caughtException) {
        }
        return mFlag;
    }

    public boolean isDrawerOpeningState() {
        return isDrawerOpeningState;
    }

    public boolean isNowPlaying(String nowPlaying) {

        if ((isNowPlayingPath.equalsIgnoreCase(nowPlaying))) {
            return true;
        } else {
            return false;
        }

    }

    public boolean isProfilesOpen() {
        return userProfilesLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void isSearchExit() {
        searchFragment = null;
        queryString = "";
    }

    public boolean isSubMenusAvailable(String srcName) {
        boolean isAvailable = false;
        if (mMenuList != null) {
            int mLength = mMenuList.size();
            for (int i = 0; i < mLength; i++) {
                if (srcName.equalsIgnoreCase(mMenuList.get(i).getCode())) {
                    if (mMenuList.get(i).getSubMenus() != null && mMenuList.get(i).getSubMenus().size() > 0) {
                        if (!isDetailsFragment) {
                            enableToolBarLogo(true, "");
                        }
                        isAvailable = true;
                    }
                    return isAvailable;
                }
            }

        }
        return isAvailable;
    }

    public void launchAccountScreen() {
        showProgressBar();
        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager()
                .getActivePackages(new PaymentManager.PaymentCallback<List<ActivePackagesResponse>>() {
                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        hideProgressBar();
                        NavigationUtils.openListActivity(MainActivity.this, ListType.ACCOUNT_MENU, activePackagesResponses, AppUtils.navFromSettings, 29, "");
                    }

                    @Override
                    public void onSuccess(List<ActivePackagesResponse> response) {
                        hideProgressBar();
                        if (response != null && response.size() > 0) {
                            if (activePackagesResponses != null && activePackagesResponses.size() > 0) {
                                activePackagesResponses.clear();
                            }
                            activePackagesResponses.addAll(response);
                        }
                        NavigationUtils.openListActivity(MainActivity.this, ListType.ACCOUNT_MENU, activePackagesResponses, AppUtils.navFromSettings, 29, "");

                    }
                });
    }

    public void launchLanguagesScreen(boolean fromLoginPage) {
        Intent intent = new Intent(MainActivity.this, LoadScreenActivity.class);
        intent.putExtra(AppUtils.screenType, ScreenType.VIEW_LANGUAGES);
        if (fromLoginPage) {
            startActivityForResult(intent, NavigationConstants.ACTIVITY_RESULT_LANGUAGE_REQUESTCODE);
        } else {
            startActivity(intent);
        }
    }

    public void launchPackageScreen() {
        Intent intent = new Intent(MainActivity.this, LoadScreenActivity.class);
        intent.putExtra(AppUtils.screenType, ScreenType.PACKAGES_MAIN);
        intent.putExtra(AppUtils.navFrom, "button");
        startActivityForResult(intent, NavigationConstants.ACTIVITY_RESULT_PAY_REQUESTCODE);
    }

    public void launchPaymentScreen() {
        Intent intent1 = new Intent(MainActivity.this, LoadScreenActivity.class);
        intent1.putExtra(AppUtils.screenType, ScreenType.PAYMENTS);
        startActivity(intent1);
    }

    public void launchPaymentsScreen() {
        NavigationUtils.openLoadScreen(MainActivity.this, ScreenType.PAYMENTS, AppUtils.navFromSettings, 29, "", "");
    }

    public void launchRedeemVoucherScreen() {
        Intent intent = new Intent(MainActivity.this, LoadScreenActivity.class);
        intent.putExtra(AppUtils.screenType, ScreenType.REDEEM_VOUCHER);
        intent.putExtra(AppUtils.navFrom, "button");
        startActivityForResult(intent, NavigationConstants.ACTIVITY_RESULT_PAY_REQUESTCODE);
    }

    public void launchSigninPage(boolean isFromActivityResult, int requestCode) {
        navigateToSignInPage(new Intent(MainActivity.this, LoadScreenActivity.class), isFromActivityResult, requestCode);

    }

    public void launchSigninPageWithIntent(Intent intentExtra) {
        Intent intent = new Intent(MainActivity.this, LoadScreenActivity.class);
        if (intentExtra.hasExtra(AppUtils.navFromSubscribe)) {
            intent.putExtra(AppUtils.navFromSubscribe, true);
        }
        if (intentExtra.hasExtra(AppUtils.navPlanUrl)) {
            String srcName = intentExtra.getStringExtra(AppUtils.navPlanUrl);
            intent.putExtra(AppUtils.navPlanUrl, srcName);
        }
        if (intentExtra.hasExtra(AppUtils.pdValue)) {
            intent.putExtra(AppUtils.pdValue, intentExtra.getStringExtra(AppUtils.pdValue));

        }
        navigateToSignInPage(intent, true, 10002);
    }

    public void launchSortsMenu(String srcName, Card mCard) {
        shortsPath = srcName;
        shortsPathCard = mCard;
        tabLayout.selectTab(tabLayout.getTabAt(getMenuPosition("shorts")));
    }

    public void launchTVODPage(String url, String planId, Boolean isSubScribe, String packageType, String source) {
        String siteurl = "";
        if (OttSDK.getInstance() != null) {
            Configs configs = OttSDK.getInstance().getApplicationManager().getAppConfigurations();
            if (configs != null) {
                if (configs.getSiteURL() != null) {
                    siteurl = configs.getSiteURL();
                }
            }
        }
        if (OttSDK.getInstance() != null && OttSDK.getInstance().getPreferenceManager() != null) {
            PreferenceManager data = OttSDK.getInstance().getPreferenceManager();

            String mSessionId;
            if (data.getSessionId() != null) {
                mSessionId = data.getSessionId();
            } else {
                mSessionId = "";
            }
            String deviceID = "";
            if (data.getDeviceUniqueId() != null) {
                deviceID = data.getDeviceUniqueId();
            }

            String Stringforencryption = "bi===" + deviceID +

                    "&&&si===" + mSessionId +
                    "&&&ci===" + data.getYuppDeviceId() +
                    "&&&theme===w";
            if (isSubScribe != null && isSubScribe && !TextUtils.isEmpty(planId)) {
                if (url != null && url.trim().length() > 0) {
                    Stringforencryption = Stringforencryption + "&&&redirect===" + url;
                }
                if (planId != null && !planId.isEmpty()) {
                    Stringforencryption = Stringforencryption + "?_subscribe=" + planId;
                }
            } else {
                if (url != null && url.trim().length() > 0) {
                    Stringforencryption = Stringforencryption + "&&&redirect===" + url;
                } else {
                    Stringforencryption = Stringforencryption + "&&&redirect===plans/list";
                }
                if (planId != null && !planId.isEmpty()) {
                    Stringforencryption = Stringforencryption + "?_rent=" + planId;
                }
                Stringforencryption = Stringforencryption + "&&&av===" + Ott_Utils.getAppversion(OTTApplication.getCurrentContext());
            }

            if (!TextUtils.isEmpty(packageType)) {
                Stringforencryption = Stringforencryption + "&&&packageType===" + packageType;
            }
            Log.e("siteurl", "launchTVODPage: " + isSubScribe);
            Log.d("DEBUG", "siteurl string to encode TVOD " + siteurl);
            byte[] data1 = Stringforencryption.getBytes();
            String mBase64encoded = Base64.encodeToString(data1, Base64.NO_WRAP);
            try {
                mBase64encoded = URLEncoder.encode(mBase64encoded, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String encodedFinalURL;
            if (siteurl.endsWith("/")) {
                encodedFinalURL = siteurl + "sso/manage?ut=" + mBase64encoded;
            } else {
                encodedFinalURL = siteurl + "/sso/manage?ut=" + mBase64encoded;
            }
            Log.d("DEBUG", "siteurl " + siteurl);
            NavigationUtils.openWebViewActivityResult(this, AppUtils.navAccount, encodedFinalURL, planId, source);
        } else {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    public void launchTestFragment(Params mParam) {
        if (mParam != null) {
            Fragment fragment = NavigationUtils.createMockTestFragment(mParam);
            getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out).
                    add(com.ott.vodafoneplay.R.id.contentframe, fragment).addToBackStack("testfrag").commitAllowingStateLoss();
            showBottomBar(false);
        }
    }

    public void launchUnifiedWebPage(String mtitle) {
        Configs configs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
        String externalWebUrl = configs != null && configs.getExternalWebsiteUrl() != null ? configs.getExternalWebsiteUrl() : "";
        if (externalWebUrl != null && externalWebUrl.trim().length() > 0) {
            User user = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
            if (user != null) {
                if (user.getAuthToken() != null) {
                    String userMobileNumber = user.getPhoneNumber();
                    if (userMobileNumber != null) {
                        userMobileNumber = userMobileNumber.trim().length() > 10 ? userMobileNumber.substring(userMobileNumber.length() - 10) : userMobileNumber;
                    } else {
                        userMobileNumber = "";
                    }
                    externalWebUrl = externalWebUrl + "?authToken=" + user.getAuthToken().trim() + "&mobileNumber=" + ValidationUtils.cleanNumber(userMobileNumber) + "&redirectTO=" + "Unified" + "&deviceId=" + AppConstants.deviceType.getValue();
                }
                externalWebUrl = externalWebUrl + (externalWebUrl.contains("?") ? "&" : "?") + "theme=black";
                if (com.evberen.ott.AppConfig.multiLanguageEnabled) {
                    externalWebUrl = externalWebUrl + "&lang_type=" + display_language.toLowerCase();
                }
                NavigationUtils.openWebViewWithContent(this, AppUtils.navPartnerWeb, externalWebUrl, mtitle);
            }

        }
    }

    public void launchWebViewAccountsPage(String pageName, String redirectValue, String mtitle) {
        if (pageName == null || pageName.trim().length() == 0) {
            pageName = "unknown";
        }
        String siteurl = "";
        Configs configs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
        if (configs != null) {
            if (configs.getSiteURL() != null) {
                siteurl = configs.getSiteURL();
            }
        }
        if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null) {
            PreferenceManager data = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
            String mSessionId;
            if (data.getSessionId() != null) {
                mSessionId = data.getSessionId();
            } else {
                mSessionId = "";
            }
            String deviceID = "";
            if (data.getDeviceUniqueId() != null) {
                deviceID = data.getDeviceUniqueId();
            }
            String Stringforencryption = "bi===" + deviceID +
                    "&&&si===" + mSessionId +
                    "&&&ci===" + data.getYuppDeviceId() + "&&&redirect===" + redirectValue;

            Stringforencryption = Stringforencryption + "&&&theme===w";
            analytics2.AnalyticsHelper analyticsHelper = analytics2.AnalyticsHelper.getInstance();
            String source = analyticsHelper.getSource();
            Stringforencryption = Stringforencryption + "&&&source===" + source;

            if (com.evberen.ott.AppConfig.multiLanguageEnabled) {
                Stringforencryption = Stringforencryption + "&&&lang===" + display_language.toLowerCase();
            }
            Logger2.debug("url>>", "siteurl>>2 " + siteurl);
            byte[] data1 = Stringforencryption.getBytes();
            String mBase64encoded = Base64.encodeToString(data1, Base64.NO_WRAP);
            try {
                mBase64encoded = URLEncoder.encode(mBase64encoded, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
            String encodedFinalURL;
            if (!pageName.equals("Account")) {
                if (siteurl.endsWith("/")) {
                    encodedFinalURL = siteurl + "sso/manage?ut=" + mBase64encoded;
                } else {
                    encodedFinalURL = siteurl + "/sso/manage?ut=" + mBase64encoded;
                }
            } else {
                if (siteurl.endsWith("/")) {
                    encodedFinalURL = siteurl + "settings?ut=" + mBase64encoded;
                } else {
                    encodedFinalURL = siteurl + "/settings?ut=" + mBase64encoded;
                }
            }
            Logger2.log("DEBUG", "siteurl " + siteurl);
            NavigationUtils.openWebViewWithContent(this, AppUtils.navPartnerWeb, encodedFinalURL, mtitle);

        } else {
            Toast.makeText(this, getResources().getString(com.ott.vodafoneplay.R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }

    }

    public void launchWebview(String srcName, String title) {
        if (srcName != null) {
            NavigationUtils.openWebViewWithContent(this, AppUtils.navInternalBrowser, srcName, title);
        }
    }

    public void launchWebviewFlexiPlansOrderSummaryPage(String mUrl, String planId, boolean isOpenInWebView) {
        String encodedFinalURL = flexiPlansOrderSummaryUrl(this, mUrl, planId);
        if (encodedFinalURL != null) {
            NavigationUtils.openWebView(this, AppUtils.navAnonymousUser, encodedFinalURL);
        } else {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /** The flexi plans order summary's URL with its "ut" token (plan, device, session, user), or null without preferences. */
    public static String flexiPlansOrderSummaryUrl(Activity activity, String mUrl, String planId) {
        Logger2.log("myURL>>>", "" + mUrl);
        String externalToolUrl = "";
        if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null) {
            PreferenceManager data = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
            String mSessionId;
            if (data.getSessionId() != null) {
                mSessionId = data.getSessionId();
            } else {
                mSessionId = "";
            }
            String deviceID = "";
            if (data.getDeviceUniqueId() != null) {
                deviceID = data.getDeviceUniqueId();
            }
            externalToolUrl = "pi===" + planId + "&&&bi===" + deviceID + "&&&si===" + mSessionId + "&&&ci===" + data.getYuppDeviceId();
            externalToolUrl = externalToolUrl + "&&&utm_source===APP";
            externalToolUrl = externalToolUrl + "&&&redirect===/";
            Configs configs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
            if (configs.getExternalBrowserValidityTimeInSec() != null) {
                try {
                    int externalBrowserValidityTimeInSec = Integer.parseInt(configs.getExternalBrowserValidityTimeInSec());
                    if (externalBrowserValidityTimeInSec > 0) {
                        long cuurentTimeinMilliSec = System.currentTimeMillis();
                        long validityTimeinMilliSec = externalBrowserValidityTimeInSec * 1000;
                        long ValidityTime = cuurentTimeinMilliSec + validityTimeinMilliSec;
                        externalToolUrl = externalToolUrl + "&&&validity===" + ValidityTime;
                    }
                } catch (NumberFormatException ignored) {
                }
            }
            User user;
            if (data.getLoggedUser() != null) {
                user = data.getLoggedUser();
                if (user != null) {
                    if (user.getExternalUserId() != null) {
                        externalToolUrl = externalToolUrl + "&&&OTTSMSID===" + user.getExternalUserId();
                    }
                    if (user.getPhoneNumber() != null) {
                        String userMobileNumber = user.getPhoneNumber();
                        if (userMobileNumber != null) {
                            userMobileNumber = ValidationUtils.cleanNumber(userMobileNumber);
                            if (userMobileNumber.trim().length() > 10) {
                                userMobileNumber = userMobileNumber.substring(userMobileNumber.length() - 10);
                            }
                        }
                        externalToolUrl = externalToolUrl + "&&&mobile===" + userMobileNumber;
                    }
                    if (user.getAuthToken() != null) {
                        externalToolUrl = externalToolUrl + "&&&auth_id===" + user.getAuthToken();
                    }
                }
            } else {
                externalToolUrl = externalToolUrl + "&&&OTTSMSID===-1";
                externalToolUrl = externalToolUrl + "&&&mobile===-1";
                externalToolUrl = externalToolUrl + "&&&auth_id===-1";
            }
            String appsflyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(activity);
            externalToolUrl = externalToolUrl + "&&&appsflyerId===" + appsflyerId;
            String advId = AppPreferences.getInstance(activity).getStringPref("pref_key_advertising_id");
            externalToolUrl = externalToolUrl + "&&&advertisingId===" + advId;

            if (data.getIpInfo() != null && data.getIpInfo().getTrueIP() != null && data.getIpInfo().getTrueIP().trim().length() > 0) {
                externalToolUrl = externalToolUrl + "&&&ip===" + data.getIpInfo().getTrueIP();
            }
            Logger2.debug("DEBUG encode ", "siteurl " + mUrl);
            byte[] data1 = externalToolUrl.getBytes();
            String mBase64encoded = Base64.encodeToString(data1, Base64.NO_WRAP | Base64.NO_PADDING);
            try {
                mBase64encoded = URLEncoder.encode(mBase64encoded, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
            Logger2.debug("DEBUG encode before encryption ", "encode " + mUrl);
            String encodedFinalURL;
            if (mUrl.endsWith("?")) {
                encodedFinalURL = mUrl + "ut=" + mBase64encoded;
            } else {
                encodedFinalURL = mUrl + "?ut=" + mBase64encoded;
            }
            Logger2.debug("DEBUG encode after encryption ", "flexi siteurl " + mUrl);
            Logger2.log("redirectionalUrl", " 4 : " + mUrl);
            return encodedFinalURL;
        }
        return null;
    }
    int appTheme;
    private AdManagerAdView mBannerAdView;
    private String bannerAdUnit = "";
    String THEME_PREFERENCE_KEY = "THEME_PREFERENCE";
    String metaPlanId = "";

    /**
     * Builds a "ut" token of key===value pairs joined by &&& and opens the flexi plans page with
     * it. A null config is reloaded from the SDK. If it is still null, the method returns at once
     * without opening anything.
     */
    public void launchWebviewFlexiPlansPage(Configs config, boolean isFromLogin, String redirectString) {
        if (config == null) {
            if (SdkProvider.accessor.initAppManager(OTTApplication.getCurrentContext()) != null)
                config = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
        }
        if(config == null) return;
        String siteURL = config.getFlexiPlanUrl();

        // The website URL replaces the flexi URL only for the login flow, and only when it is
        // non-blank. The site URL is used only when the flexi URL is null, not when it is blank.
        if (isFromLogin && config.getFlexiPlanWebSiteUrl() != null && config.getFlexiPlanWebSiteUrl().trim().length() > 0) {
            siteURL = config.getFlexiPlanWebSiteUrl();
        }
        if (siteURL == null){
            siteURL = config.getSiteURL();
        }

        // The page reads its parameters from a Base64 "ut" token: bi - box id, si - session id,
        // ci - client id, redirect - path to open after sign-in
        if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null) {
            PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());

            String sessionId = "";
            String boxId = "";
            int clientId = 0;
            String redirect = "/";
            if (preferenceManager.getSessionId() != null)
                sessionId = preferenceManager.getSessionId();
            if (preferenceManager.getDeviceUniqueId() != null)
                boxId = preferenceManager.getDeviceUniqueId();
            clientId = preferenceManager.getYuppDeviceId();

            // Values are appended raw, so none of them may contain "&&&" or "===", or the page
            // would split the pair in the wrong place.
            String siteurlString = "bi===" + boxId + "&&&si===" + sessionId + "&&&ci===" + clientId
                    + "&&&utm_source===APP&&&redirect===" + redirect;
            if (config.getExternalBrowserValidityTimeInSec() != null) {
                try {
                    // A non-numeric value is ignored. Zero or a negative value adds no validity
                    // pair.
                    int timeInSec = Integer.parseInt(config.getExternalBrowserValidityTimeInSec());
                    if (timeInSec > 0)
                        siteurlString = siteurlString + "&&&validity===" + (System.currentTimeMillis() + (timeInSec * 1000L));
                } catch (NumberFormatException e) {
                }
            }
            if (preferenceManager.getLoggedUser() != null) {
                User user = preferenceManager.getLoggedUser();
                if (user != null) {
                    if (user.getExternalUserId() != null)
                        siteurlString = siteurlString + "&&&OTTSMSID===" + user.getExternalUserId();
                    if (user.getPhoneNumber() != null) {
                        String mobile = user.getPhoneNumber();
                        if (mobile != null) {
                            mobile = ValidationUtils.cleanNumber(mobile);
                            // Keep only the last 10 digits (number without country code)
                            if (mobile.trim().length() > 10)
                                mobile = mobile.substring(mobile.length() - 10);
                        }
                        siteurlString = siteurlString + "&&&mobile===" + mobile;
                    }
                    if (user.getAuthToken() != null)
                        siteurlString = siteurlString + "&&&auth_id===" + user.getAuthToken();
                }
            } else {
                // With nobody logged in, each of the three user fields is sent as -1 rather than
                // being left out.
                siteurlString = siteurlString + "&&&OTTSMSID===-1&&&mobile===-1&&&auth_id===-1";
            }
            siteurlString = siteurlString + "&&&theme===b";
            if (AppConfig.languageEnabled)
                siteurlString = siteurlString + "&&&lang===" + display_language.toLowerCase();
            String appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(this);
            // cleverTapId is a static field that starts null, and string concatenation then writes
            // the text "null".
            siteurlString = siteurlString + "&&&appsflyerId===" + appsFlyerId + "&&&ctid==="+cleverTapId;

            String advertisingId = AppPreferences.getInstance(this).getStringPref("pref_key_advertising_id");
            siteurlString = siteurlString + "&&&advertisingId===" + advertisingId;

            if (preferenceManager.getIpInfo() != null && preferenceManager.getIpInfo().getTrueIP() != null && preferenceManager.getIpInfo().getTrueIP().trim().length() > 0)
                siteurlString = siteurlString + "&&&ip===" + preferenceManager.getIpInfo().getTrueIP();
            if (preferences != null) {
                if (preferences.getFcmToken() != null && !preferences.getFcmToken().isEmpty()) {
                    siteurlString = siteurlString + "&&&app_instance_id===" + preferences.getFcmToken();
                }
            }
            // The device and OS fields are added only when the Branch key is enabled.
            // limit_ad_tracking is always sent as false.
            if (AppConfig.branchKeyEnabled) {
                siteurlString += "&&&os===" + "Android";
                siteurlString += "&&&os_version===" + DeviceUtils.os_version;
                siteurlString += "&&&limit_ad_tracking===false";
                siteurlString += "&&&branch_key===" + "BRANCH_KEY_PLACEHOLDER";
            }
            // metaPlanId is set by launchWebviewPlansPage and stays on the activity, so a plan id
            // from an earlier call is still sent here.
            if (!metaPlanId.isEmpty()) {
                siteurlString += "&&&planId===" + metaPlanId;
            }
            siteurlString += "&&&source===" + AnalyticsHelper.getInstance().getSource();
            Logger2.log("url>>", "siteurl>>2 " + siteURL);

            // NO_WRAP keeps the Base64 on one line, and NO_PADDING drops the trailing '='. A
            // 10-byte payload gives 14 characters instead of 16. The plans page token below keeps
            // its padding.
            String encodedString = Base64.encodeToString(siteurlString.getBytes(), Base64.NO_WRAP | Base64.NO_PADDING);
            try {
                // Base64 output can contain '+' and '/', which must be escaped in a query string.
                // UTF-8 is a charset every Java runtime supports.
                encodedString = URLEncoder.encode(encodedString, "UTF-8");
            } catch (UnsupportedEncodingException e) {

            }
            String url = "";
            // Adds "ut=" directly when the base URL already ends in '?', so the URL never gets a
            // doubled "??".
            if (siteURL.endsWith("?"))
                url = siteURL + "ut=" + encodedString;
            else
                url = siteURL + "?ut=" + encodedString;

            Logger2.log("DEBUG", "flexi siteurl " + siteURL);

            // Entries from the CleverTap inbox or a notification open through openWebView. Every
            // other entry opens through openWebViewPage.
            if (redirectString != null && (redirectString.equalsIgnoreCase(AppUtils.navFromCtAppInbox) || redirectString.equalsIgnoreCase(AppUtils.navFromNotification))) {
                NavigationUtils.openWebView(MainActivity.this, AppUtils.navAccount, url);
            } else {
                NavigationUtils.openWebView(MainActivity.this, AppUtils.navAccount, url);
            }
            hideProgressBar();
        } else {
            Toast.makeText(MainActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            hideProgressBar();
        }
    }

    /**
     * When a flexi URL is configured, this hands off to the flexi page with navFromMenu. isRedeem,
     * navFrom and the rest of this method are then not used.
     */
    public void launchWebviewPlansPage(boolean isRedeem, String navFrom, String... params) {
        String redirectPath = navFrom;
        // Coming from the player clears the redirect path, so the default redirect applies below.
        // navFromStr still records the player as the origin.
        if (!TextUtils.isEmpty(navFrom) && navFrom.equalsIgnoreCase(AppUtils.navFromPlayer))
            redirectPath = null;
        Logger2.log("MainActivity>>", "launchWebviewPlansPage::" + redirectPath);
        if (params != null) {
            if (params.length > 0) {
                if (params[0] != null && !params[0].isEmpty()) {
                    // Only a non-empty first param replaces metaPlanId. Otherwise the value from
                    // an earlier call is kept and sent again.
                    metaPlanId = params[0];
                }
            }
        }
        Configs config = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
        if (config != null && config.getFlexiPlanUrl() != null && config.getFlexiPlanUrl().trim().length() > 0) {
            launchWebviewFlexiPlansPage(config, false, AppUtils.navFromMenu);
            return;
        }
        String siteURL = "";
        if (config != null && config.getSiteURL() != null)
            siteURL = config.getSiteURL();

        if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null) {
            PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
            String sessionId = "";
            String boxId = "";
            int clientId = 0;
            if (preferenceManager.getSessionId() != null)
                sessionId = preferenceManager.getSessionId();
            if (preferenceManager.getDeviceUniqueId() != null)
                boxId = preferenceManager.getDeviceUniqueId();
            clientId = preferenceManager.getYuppDeviceId();


                // The session id is masked in the trace log. Only whether it is empty shows.
                Logger2.trace("DEBUG", "sessionId " + (sessionId.isEmpty() ? "" : "****"));
                Logger2.trace("DEBUG", "boxId " + boxId);
                Logger2.trace("DEBUG", "clientId " + clientId);

                appTheme = preferences.getIntPref(THEME_PREFERENCE_KEY);
                String siteurlString = "bi===" + boxId + "&&&si===" + sessionId + "&&&ci===" + clientId;
                siteurlString = siteurlString + "&&&theme===w";
                siteurlString=siteurlString+"&&&source==="+ AnalyticsHelper.getInstance().getSource();
                if (AppConfig.languageEnabled)
                    siteurlString = siteurlString + "&&&lang===" + display_language.toLowerCase();
                Logger2.log("url>>", "siteurl>>2 " + siteURL);

                // Redirect priority is redeem first, then a non-blank redirect path, then
                // "buy/packages-list".
                if (isRedeem) {
                    siteurlString = siteurlString + "&&&redirect===" + "redeem";
                } else {
                    if (redirectPath != null && redirectPath.trim().length() > 0)
                        siteurlString = siteurlString + "&&&redirect===" + redirectPath;
                    else
                        siteurlString = siteurlString + "&&&redirect===" + "buy/packages-list";
                }
                if (!metaPlanId.isEmpty()) {
                    siteurlString += "&&&planId===" + metaPlanId;
                }

                Logger2.trace("DEBUG", "siteurl string to encode " + siteURL);

                String url = "";
                // Only NO_WRAP is used here, so the token keeps its '=' padding, unlike the flexi
                // token.
                String encodedString = Base64.encodeToString(siteurlString.getBytes(), Base64.NO_WRAP);
                try {
                    encodedString = URLEncoder.encode(encodedString, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                }
                // Avoids a doubled slash before "sso/manage".
                if (siteURL.endsWith("/"))
                    url = siteURL + "sso/manage?ut=" + encodedString;
                else
                    url = siteURL + "/sso/manage?ut=" + encodedString;
                Logger2.trace("DEBUG", "siteurl " + siteURL);

                String navFromStr = AppUtils.navAccount;
                String titlehedaer = "";
                // The Manage Devices title is set only when the redirect path contains "devices".
                // All other cases open with an empty title.
                if (!TextUtils.isEmpty(redirectPath) && redirectPath.trim().contains("devices")) {
                    navFromStr = AppUtils.navManageDevices;
                    titlehedaer = getResources().getString(R.string.ManageDevices);
                } else if (!TextUtils.isEmpty(navFrom) && navFrom.trim().contains(AppUtils.navFromPlayer))
                    navFromStr = AppUtils.navFromPlayer;//from player
                NavigationUtils.openWebViewWithContent(MainActivity.this, navFromStr, url, titlehedaer);
                hideProgressBar();

        } else {
            Toast.makeText(MainActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            hideProgressBar();
        }
    }

    /**
     * styleConfig must be assigned before this is called.
     */
    public void lightThemeAppInbox() {
        styleConfig.setFirstTabTitle(getResources().getString(R.string.all_text));
        styleConfig.setTabBackgroundColor("#f8f8f8");
        styleConfig.setSelectedTabIndicatorColor("#eb3495");
        styleConfig.setSelectedTabColor("#e7195a");
        styleConfig.setUnselectedTabColor("#707272");
        styleConfig.setBackButtonColor("#000000");
        styleConfig.setNavBarTitleColor("#000000");
        styleConfig.setNavBarTitle(getResources().getString(R.string.ct_inbox));
        styleConfig.setNavBarColor("#ffffff");
        styleConfig.setInboxBackgroundColor("#ffffff");
        styleConfig.setNoMessageViewTextColor("#000000");
        styleConfig.setNoMessageViewText(getResources().getString(R.string.messages_not_available));
    }


    /**
     * The banner unit from the config overrides the argument. The argument must be non-null when
     * the config gives none, because it is trimmed. A call with the same unit, ignoring case, does
     * nothing. Each new unit adds another AdManagerAdView to bannerAdsLayout.
     */
    public void loadBannerAd(String supportedBannerAdUnit) {
        if (SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()) != null && SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()).getBannerAdUnitIdAndroid() != null) {
            supportedBannerAdUnit = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()).getBannerAdUnitIdAndroid();
        }
        if (!supportedBannerAdUnit.trim().isEmpty() && !bannerAdUnit.equalsIgnoreCase(supportedBannerAdUnit)) {
            bannerAdUnit = supportedBannerAdUnit;
            // Units of one character or less are remembered in bannerAdUnit but never loaded.
            if (bannerAdUnit.trim().length() > 1) {
                mBannerAdView = new AdManagerAdView(this);
                mBannerAdView.setAdSize(AdSize.BANNER);
                mBannerAdView.setAdUnitId(bannerAdUnit);
                bannerAdsLayout.addView(mBannerAdView);
                if (mBannerAdView != null)
                    requestBannerAd(mBannerAdView, this);
            }
        }
    }


    public void addFragment(Fragment fragment, String tag) {

        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                    .add(R.id.contentframe, fragment).addToBackStack(tag).commitAllowingStateLoss();
            enableToolBarLogo(true, tag);
        }

    }


    /*Load Interstitial Ads*/
    public void loadInterstitialAd(String InterstitialAddUnitId) {
        // No interstitial is requested when the unit id is null or when
        // DownloadUtils.localAdsEnabled is set.
        if (InterstitialAddUnitId != null && !DownloadUtils.localAdsEnabled) {

            InterstitialAd.load(this, InterstitialAddUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {

                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The interstitialAd reference will be null until
                    // an ad is loaded.
                    setInterstitialAd(MainActivity.this, interstitialAd);
                    Logger2.log("DFP ADS", "onAdLoaded");

                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            setInterstitialAd(MainActivity.this, null);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            setInterstitialAd(MainActivity.this, null);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                        }
                    });
                }


                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Logger2.log("DFP ADS", "onAdError" + loadAdError.toString());
                    setInterstitialAd(MainActivity.this, null);
                }
            });
            if (interstitialAd != null) {
                interstitialAd.show(MainActivity.this);
            }
        }
    }

    public void maximizePlayer() {
        // Reset the layout's state before maximizing it
        if (mWatchWhileLayout.mState == 0) {
            mWatchWhileLayout.mState = 1;
            mWatchWhileLayout.mIsFullscreen = false;
            if (mWatchWhileLayout.canAnimate())
                mWatchWhileLayout.setAnimatePos(mWatchWhileLayout.mMaxY);

            mWatchWhileLayout.reset();
        }
        mWatchWhileLayout.maximize(true);
    }

    public void minimizeEPGGuidePlayer() {
        if (mWatchWhileLayout != null) {
            mWatchWhileLayout.minimize(true);
        }
    }

    /**
     * The banner margin is recomputed even when there is no layout to minimize.
     */
    public void minimizePlayer() {
        if (mWatchWhileLayout != null) {
            mWatchWhileLayout.minimize(true);
        }
        // Move the banner ad above the docked player (and the bottom bar, if shown)
        if (isBottomBarVisible()) {
            bannerAdsBottomMargin = (int) getResources().getDimension(R.dimen.banner_ad_bottom_margin_bottom_bar_and_dock_player);
        } else {
            bannerAdsBottomMargin = (int) getResources().getDimension(R.dimen.banner_ad_bottom_margin_dock_player_only);
        }
        setBannerAdsMargin();
    }


    public void offlineDownload(String userId, String contentName, String contentDescription, String posterUrl, String licenseUrl, DownloadStatusCallback downloadStatusCallback) {

        // userId is static, so it is shared by every MainActivity instance and outlives this one.
        MainActivity.userId = userId;
        Logger2.log("Offline_Download>>2", "Downloadssss::");
        // The download starts only when the player fragment is a PlayerFragment. Otherwise nothing
        // happens and downloadStatusCallback is never called.
        if (mPlayerFragment instanceof ExoPlayerFragment) {
            ((ExoPlayerFragment) mPlayerFragment).offlineDownload(userId, contentName, contentDescription, posterUrl, licenseUrl, downloadStatusCallback::onDownloadStatusChanged, downloadTracker);
        }
    }


    public void offlineSubscriptionRequired(String contenetId) {

        // The player is released only when the player fragment is a PlayerFragment. Otherwise the
        // call does nothing.
        if (mPlayerFragment instanceof ExoPlayerFragment) {
            ((ExoPlayerFragment) mPlayerFragment).offlineSubscription(contenetId);
        }
    }
    private String selectedTabForNav = "";
    public boolean isEPGRefreshed = false;
    public boolean interstitialVideoPlaying = false;
    public int currentTheme;
    Configuration currentConfiguration;
    Configuration defaultConfig = new Configuration();
    Configuration currentConfig = new Configuration();
    public boolean isConfigurationChanged = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        Fragment contentframe = getSupportFragmentManager().findFragmentById(R.id.contentframe);
        if (contentframe != null && !((contentframe instanceof AccountMenuFragment))) {
            OTTApplication.isAccountMenuShown = false;
        }

        // Result codes 111 and 161 are checked before any request code, so they override every
        // request-specific branch below.
        if (resultCode == NavigationConstants.ACTIVITY_RESULT_SIGNOUT_WHEN_DELETE_ACCOUNT) {
            clearUserDataOnSignOut();
        } else if (resultCode == 161) {
            restartActivity();
        } else {
            // Records whether the block below has already refreshed the pager, so later branches
            // skip a second refreshPager().
            boolean pagerRefreshed = false;

            if (requestCode == NavigationConstants.ACTIVITY_RESULT_INTERSTITIAL_VIDEO) {
                interstitialVideoPlaying = false;
            }

            // A successful request 32 returns right away: no pager refresh and no menu update
            // follow.
            if (requestCode == 32) {
                if (resultCode == RESULT_OK) {
                    goToAfterDark();
                    return;
                }
            }

            if (requestCode == NavigationConstants.ACTIVITY_RESULT_APP_UPDATE) {
                if (resultCode != RESULT_OK) {
                    Toast.makeText(this, "App update Canceled by user", Toast.LENGTH_LONG).show();
                }
            }

            // Voice results always return here, before the generic refresh. Only the first
            // recognised phrase is searched, and the result is dropped if no search fragment is
            // held.
            if (requestCode == CustomMaterialSearchView.VOICE_REQUEST_CODE) {
                if (intent != null) {
                    ArrayList<String> result = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    Logger2.debug("Search", "result : " + result);
                    if (searchFragment != null && (searchFragment instanceof SearchFragment2)) {
                        ((SearchFragment2) searchFragment).performSearch(result.get(0), "Voice");
                    } else if (searchFragment != null && (searchFragment instanceof SearchFragment)) {
                        ((SearchFragment) searchFragment).performSearch(result.get(0));
                    }
                }
                return;
            }

            // Refresh the pager at once when a result comes back with nothing on the back stack.
            try {
                if (resultCode != RESULT_CANCELED) {
                    // Request 101 is left out because its own branch decides the navigation. Both
                    // try blocks swallow errors, so a failed refresh never stops the request
                    // handling below.
                    if (getSupportFragmentManager().getBackStackEntryCount() == 0 && requestCode != 101) {
                        try {
                            refreshPager();
                        } catch (Exception e) {
                        }
                        pagerRefreshed = true;
                    }
                }
            } catch (Exception e) {
            }

            Logger2.debug("Onactivty for result", "code " + resultCode);

            // Requests 9, 10, 11 and 20 reopen currentItemtargerPath, so that field must hold the
            // path before those screens are launched.
            if (requestCode == NavigationConstants.ACTIVITY_RESULT_PLAYER_SIGNIN_REQUESTCODE || requestCode == NavigationConstants.ACTIVITY_RESULT_PLAYER_SUBSCRIPTION_REQUESTCODE || requestCode == NavigationConstants.ACTIVITY_RESULT_PLAYER_OTP_REQUESTCODE) {
                isEPGRefreshed = true;
                NavigationUtils.navigateToTargetPath(this, currentItemtargerPath);

            } else if (requestCode == 0) {
                updateSliderMenu();
                // Opens the item stored in itemObject; nothing in this method changes that field.
                goToDetail(itemObject);

            } else if (requestCode == NavigationConstants.ACTIVITY_RESULT_SIGNUP_REQUESTCODE) {
                // With nav_status true the pager is refreshed unless already done above. Otherwise
                // only the slider menu is updated.
                if (intent != null && intent.getExtras().getBoolean("nav_status")) {
                    if (!pagerRefreshed) {
                        refreshPager();
                    }

                    // The player is exited only while playerCurrentState is 2 and the layout
                    // exists.
                    if (playerCurrentState == 2 && mWatchWhileLayout != null) {
                        mWatchWhileLayout.exitPlayer(mCastSession);
                    }
                } else {
                    updateSliderMenu();
                }
            } else if (requestCode == NavigationConstants.ACTIVITY_RESULT_SIGNIN_REQUESTCODE) {
                try {
                    // Result codes 10001 and 10002 pick a tab and return. Any exception here is
                    // only logged, and handling falls through to the nav_status checks below.
                    if (resultCode == NavigationConstants.NAV_FOR_GUEST_USER_FROM_SIGNIN) {
                        if (tabLayout != null && tabLayout.getTabAt(getMenuPosition("home")) != null) {
                            tabLayout.getTabAt(getMenuPosition("home")).select();
                            if (viewPagerFragment != null && isSubMenusAvailable("home")) {
                                viewPagerFragment.selectPage(0);
                            }
                        }
                        return;
                    }
                    if (resultCode == 10003) {
                        launchWebviewPlansPage(true, null);
                    } else if (resultCode == NavigationConstants.NAV_TO_PLANS_PAGE_FROM_SIGNIN) {
                        if (tabLayout != null && tabLayout.getTabAt(getMenuPosition("plans")) != null) {
                            tabLayout.getTabAt(getMenuPosition("plans")).select();

                            String targetPath = mMenuList.get(getMenuPosition("plans")).getTargetPath();
                            // Set before the web view opens so the result that comes back from it
                            // knows to reselect the home tab.
                            selectHomeOnPopFromWebView = true;
                            launchWebviewPlansPage(false, targetPath);
                            if (viewPagerFragment != null && isSubMenusAvailable("plans")) {
                                viewPagerFragment.selectPage(0);
                            }
                        }
                        return;
                    }
                }
                catch (Exception e) {
                    Logger2.debug("guestUserNavigationException", " " + e.toString());
                }

                boolean status = intent != null && intent.getExtras().getBoolean("nav_status");
                // The exit extra finishes the activity, but the rest of this branch still runs
                // afterwards.
                if (intent != null && intent.getExtras().containsKey("nav_exit_app_from_user_profiles") &&
                        intent.getExtras().containsKey("nav_exit_app_from_user_profiles")) {
                    finish();
                }
                if (status) {
                    if (!pagerRefreshed) {
                        refreshPager();
                    }

                    if (playerCurrentState == 2 && mWatchWhileLayout != null) {
                        mWatchWhileLayout.exitPlayer(mCastSession);
                    }
                } else {
                    if (selectHomeOnPopFromWebView) {
                        selectHomeOnPopFromWebView = false;
                        if (tabLayout != null && tabLayout.getTabAt((getMenuPosition("home"))) != null) {
                            if ((!tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag().toString().contains("home"))) {
                                if (!(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag().toString().contains("settings"))) {

                                }
                            }
                        }
                    }
                    updateSliderMenu();
                }
            } else if (requestCode == NavigationConstants.ACTIVITY_RESULT_LANGUAGE_REQUESTCODE && resultCode == RESULT_OK) {
                if (!pagerRefreshed) {
                    refreshPager();
                }
                if (menuListRecyclerView != null && menuListRecyclerView.getAdapter() != null) {
                    menuListRecyclerView.getAdapter().notifyDataSetChanged();
                }
            } else if (requestCode == 2) {
                updateSliderMenu();
            } else if (requestCode == NavigationConstants.ACTIVITY_RESULT_PAY_REQUESTCODE) {
                if (resultCode == RESULT_OK) {
                    if (playerCurrentState == 2 && mWatchWhileLayout != null) {
                        mWatchWhileLayout.exitPlayer(mCastSession);
                    }
                } else if (resultCode == 19) {
                    if (!pagerRefreshed) {
                        refreshPager();
                    }
                }
            } else if (requestCode == NavigationConstants.ACTIVITY_RESULT_DETAILS_REQUESTCODE) {
                if (resultCode == RESULT_OK) {
                    if (getSupportFragmentManager() != null &&
                            ((getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof DetailsFragment
                                    || getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof DetailsFragment))) {
                        onBackPressed();
                    }
                    NavigationUtils.navigateToTargetPath(this, currentItemtargerPath);
                }
            } else if (requestCode == NavigationConstants.ACTIVITY_RESULT_PAYMENT_SIGNIN_REQUESTCODE) {
                if (!pagerRefreshed) {
                    refreshPager();
                }
            } else if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext()) != null && SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext()).getLoggedUser() == null && requestCode == 29) {
                clearPlayerSavedObjects();
            } else if (requestCode == 101) {
                // A pending target navigation wins over any result code for request 101, and the
                // flag is cleared so it fires once.
                if (OTTApplication.pendingTargetNavigation) {
                    OTTApplication.pendingTargetNavigation = false;
                    selectedTabForNav = AppUtils.targetTab;
                    NavigationUtils.navigateToTargetPath(this, currentItemtargerPath);
                } else {
                    if (intent != null) {
                        selectedTabForNav = intent.getStringExtra(AppConstants.SELECTED_TAB);
                    } else {
                        // With no intent, the bottom tab last selected stands in as the tab passed
                        // to updateUserInfo.
                        selectedTabForNav = bottomTabSelected;
                    }
                    // Result codes 34, 37 and 35 end handling here. Code 110 returns only if the
                    // selected tab label contains "home" or "plan" and a HomeFragment fills the
                    // content frame.
                    if (resultCode == 34) {
                        if (intent != null && intent.hasExtra(AppUtils.signinIntent)) {
                            launchSigninPageWithIntent(intent);
                        } else {
                            launchSigninPage(true, NavigationConstants.NAV_TO_PLANS_PAGE_FROM_SIGNIN);
                        }
                        return;
                    } else if (37 == resultCode) {
                        selectHomeOnPopFromWebView = true;
                        AppConfig.isPackagesListRequested = true;
                        launchWebviewPlansPage(false, "buy/packages-list");
                        return;
                    }
                    if (resultCode == 35) {
                        return;
                    } else if (resultCode == 110) {
                        if (tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag().toString().contains("home") ||
                                tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag().toString().contains("plan")) {
                            Fragment fragmentByTag = getSupportFragmentManager().findFragmentById(R.id.contentframe);
                            if (fragmentByTag instanceof HomeFragment) {
                                ((HomeFragment) fragmentByTag).reloadContent(true);
                                return;
                            }
                        }
                    }
                    if (selectHomeOnPopFromWebView) {
                        selectHomeOnPopFromWebView = false;
                        if (tabLayout != null && tabLayout.getTabAt((getMenuPosition("home"))) != null) {
                            if ((tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag().toString().contains("home")) ||
                                    (tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag().toString().contains("plan"))) {
                                tabLayout.getTabAt(getMenuPosition("home")).select();
                            }
                        }
                    } else {
                        updateUserInfo(selectedTabForNav);
                    }


                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the screen is locked, back does nothing but show a toast.
        if (OTTApplication.IS_PLAYER_SCREEN_LOCKED) {
            Toast.makeText(MainActivity.this, "Screen locked", Toast.LENGTH_SHORT).show();
            return;
        }
        if (favouritesActionMenuLayout.getVisibility() == View.VISIBLE) {
            favouritesActionMenuLayout.setVisibility(View.GONE);
        }

        Fragment contentFragment = getSupportFragmentManager().findFragmentById(R.id.contentframe);
        Fragment detaiscontentfragment = getSupportFragmentManager().findFragmentById(R.id.detailscontentframe);
        /*Partner*/
        if (contentFragment != null && (contentFragment instanceof HomeFragment || contentFragment instanceof DetailsFragment
        || contentFragment instanceof DetailsFragment)) {
            enablePartnerTollBar(false);
            setPartnerheaderTitleAndLogo("");
            CreatordetailHeaderLayout.setVisibility(View.GONE);
            updateToolBar(false, "", false);
        }

        if (contentFragment != null && contentFragment instanceof HomeFragment && !(detaiscontentfragment instanceof DetailsFragment)) {
            HomeFragment homeFragment = (HomeFragment) contentFragment;

        }
        /*Partner*/

        if (contentFragment != null && contentFragment instanceof ThemeFragment) {
            // Leaving ThemeFragment restarts the activity if currentConfig differs from
            // defaultConfig or an "onBackpress" flag is stored. The flag is removed first so the
            // next back does not restart again.
            String onBackpress = preferences.getStringPref("onBackpress");
            if (!currentConfig.equals(defaultConfig)) {
                // currentConfig is synced to the live configuration before the restart.
                currentConfig.setTo(getResources().getConfiguration());
                restartActivity();
                return;
            } else if (onBackpress != null && !onBackpress.isEmpty()) {
                preferences.removePref("onBackpress");
                restartActivity();
                return;
            }
        }

        if (contentFragment != null && contentFragment instanceof SearchFragment2) {
            SearchFragment2 classicSearch = (SearchFragment2) contentFragment;
            if (classicSearch.sessionId != null) {
                EventPayload.getInstance().setSessionId(classicSearch.sessionId);
                EventPayload.getInstance().setSourceScreen("carousel");
            }
        }

        getSupportFragmentManager().getBackStackEntryCount();

        if (contentFragment != null && contentFragment instanceof SearchFragment) {
            SearchFragment classicSearch = (SearchFragment) contentFragment;
            // An open search view is closed first. With the toolbar search icon visible, back
            // handling goes on; otherwise the bottom bar is shown and back stops here.
            if (classicSearch.searchView.isSearchOpen()) {
                classicSearch.searchCancelled = true;
                classicSearch.searchView.closeSearch();
                classicSearch.searchView.suggestionsListView.setVisibility(View.GONE);
                if (toolbarSearchIcon != null && toolbarSearchIcon.getVisibility() == View.VISIBLE)  {
                    showBottomBar(false);
                    if (classicSearch.planType != null) {
                        EventPayload.getInstance().setSessionId(classicSearch.planType);
                    }
                    EventPayload.getInstance().setSourceScreen("carousel");
                } else {
                    showBottomBar(true);
                    return;
                }
            }
        }

        if (contentFragment instanceof AccountMenuFragment) {
            AccountMenuFragment accountMenu = (AccountMenuFragment) contentFragment;
            // An expanded profile list collapses and uses up the back press. isProfilesOpen is
            // toggled to keep the arrow image in step.
            if (accountMenu.isProfilesVisible()) {

                accountMenu.toggleProfiles();
                isProfilesOpen  = !isProfilesOpen;
                setArrowImage();
                return;
            }
        }

        // If handleBackStack returns true, the press is fully handled.
        if (handleBackStack()) {
            return;
        }

        if (contentFragment != null && contentFragment instanceof OfflineDownloadsFragment) {
            // The downloads screen can block leaving.
            if (!DownloadUtils.canNavigateBack(this)) {
                return;
            }
        }

        // A second press while armed exits. The analytics session is ended and flushed, and
        // pending SDK requests are cancelled, before the default back handling finishes the
        // activity.
        if (backToExit) {
            if (AppConfig.isAnalyticsEnabled) {
                analytics2.AnalyticsTracker.endSession();
                analytics2.AnalyticsTracker.flushEvents();
            }

            if (OttSDK.getInstance() != null) {
                OttSDK.getInstance().cancelAllRequests();
            }

            super.onBackPressed();
            return;
        }

        // On any tab but the first, back returns to tab 0 instead of arming exit. The switch is
        // posted with a 10 ms delay.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (viewPagerFragment != null) {
                        viewPagerFragment.selectPage(0);
                    }
                    if (getTabLayout(MainActivity.this) != null) {
                        getTabLayout(MainActivity.this).getTabAt(0).select();
                    }
                }
            }, 10);
        } else {
            // Arms exit for 3000 ms. After that, a single press again only shows the toast.
            this.backToExit = true;
            Toast.makeText(this, getResources().getString(R.string.back_to_exit), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setBackToExit(MainActivity.this, false);
                }
            }, 3000);
        }
    }

    @Override
    public void onBannerAdFailedToLoad(LoadAdError adError) {
        // A failed banner hides the shared banner layout.
        BannerAdActivity.bannerAdsLayout.setVisibility(View.GONE);
        Logger2.debug("DEBUG", "onBannerAdFailedToLoad " + adError.toString());
    }

    @Override
    public void onBannerAdLoaded() {
        // On load the banner is shown, margins are set, and the pager's bottom padding is set to
        // banner_ad_bottom_padding_for_viewpager.
        BannerAdActivity.bannerAdsLayout.setVisibility(View.VISIBLE);
        setBannerAdsMargin();
        if (viewPagerFragment != null) {
            viewPagerFragment.setPagerBottomPadding((int) getResources().getDimension(R.dimen.banner_ad_bottom_padding_for_viewpager));
        }
        Logger2.debug("DEBUG", "onBannerAdLoaded");
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.sign_in_text:
            case R.id.sign_in_button:
                if (mDrawerLayout != null)
                    mDrawerLayout.closeDrawers();
                trackEvent(AnalyticsTracker2.hamburgerSigninEvent);
                Intent intent = new Intent(this, LoadScreenActivity.class);
                intent.putExtra(AppUtils.screenType, ScreenType.SIGNIN);
                intent.putExtra(AppUtils.screenSource, ScreenType.SIGNIN.getValue());
                intent.putExtra(AppUtils.eventSource, AnalyticsTracker2.hamburgerSigninEvent);
                startActivity(intent);
                break;
            case R.id.sign_up_button:
                if (mDrawerLayout != null)
                    mDrawerLayout.closeDrawers();
                trackEvent(AnalyticsTracker2.hamburgerRegisterEvent);
                Intent intent2 = new Intent(this, LoadScreenActivity.class);
                intent2.putExtra(AppUtils.screenSource, "home");
                intent2.putExtra(AppUtils.screenType, ScreenType.SIGNUP2);
                intent2.putExtra(AppUtils.eventSource, AnalyticsTracker2.hamburgerRegisterEvent);
                startActivity(intent2);
                break;
            case R.id.sign_out_button:
                if (mDrawerLayout != null)
                    mDrawerLayout.closeDrawers();
                trackEvent(AnalyticsTracker2.hamburgerSignoutEvent);
                // Only the first tap runs signOutUser. Later taps still close the drawer and track
                // the event.
                if (!isClicked) {
                    isClicked = true;
                    signOutUser();
                }

                break;
            case R.id.subscribe_button:
                if (mDrawerLayout != null) {
                    mDrawerLayout.closeDrawers();
                }
                trackEvent(AnalyticsTracker2.hamburgerPayEvent);
                launchWebviewPlansPage(false, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Fragment contentFragment = getSupportFragmentManager().findFragmentById(R.id.contentframe);
        Fragment detaiscontentfragment = getSupportFragmentManager().findFragmentById(R.id.detailscontentframe);
        // Theme handling runs only when the "isThemeEnable" preference equals "true", ignoring
        // case.
        if (preferences != null && preferences.getStringPref("isThemeEnable") != null && preferences.getStringPref("isThemeEnable").equalsIgnoreCase("true")) {
            isConfigurationChanged = true;
            preferences.setBooleanPref("isConfigurationChanged", true);
            int defaultTheme = preferences.getIntPref("defaultThemeValue");
            // With the system-default theme, currentConfig follows each new configuration.
            // onBackPressed compares it with defaultConfig to decide on a restart.
            if (appTheme == ThemeEnum.SYSTEM_DEFAULT_THEME.getValue()) {
                currentConfig = new Configuration(newConfig);
            }
            if (contentFragment != null && !(contentFragment instanceof ThemeFragment)) {
                // Outside ThemeFragment, a system-default theme whose current value differs from
                // the stored default restarts the activity and skips every refresh below.
                if (appTheme == ThemeEnum.SYSTEM_DEFAULT_THEME.getValue() && currentTheme != defaultTheme){
                    restartActivity();
                    return;
                }else if(appTheme == ThemeEnum.SYSTEM_DEFAULT_THEME.getValue()){
                    currentConfiguration = new Configuration(newConfig);
                }
            }

            // ThemeFragment is replaced with a new instance, so it is built again under the new
            // configuration.
            if (contentFragment != null && contentFragment instanceof ThemeFragment) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                Fragment newFragment = new ThemeFragment();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.contentframe, newFragment);
                fragmentTransaction.commit();
            }
        }

        // skipConfigChangeRefresh turns off the pager, detail header and downloads refreshes
        // below.
        if (!OTTApplication.skipConfigChangeRefresh) {
            if (contentFragment != null && contentFragment instanceof OverlayFragment) {
                if (viewPagerFragment != null) {
                    viewPagerFragment.refreshPager();
                }
            }

            if ((contentFragment != null && contentFragment instanceof DetailsFragment) || (detaiscontentfragment != null && detaiscontentfragment instanceof DetailsFragment)) {
                updateDetailHeaderBgImageUI();
            }
        }

        if (!OTTApplication.skipConfigChangeRefresh) {
            if (contentFragment != null && (contentFragment instanceof OfflineDownloadsFragment) && AppConstants.operatorName.equalsIgnoreCase("chaupal")) {
                ((OfflineDownloadsFragment) contentFragment).loadDownloads();
            }
        }
    }
  public CoordinatorLayout accessibility_layer_container;
  MiniController chromecast_loadingView;
  private FrameLayout contentframeLayout;
  private TextView device_details_text;
  private AppCompatButton favActionButton;
  private AppCompatButton homePageTestButton;
  AppCompatImageView imageViewPartnerbackIcon;
  private ImageView languageImage;
  private Typeface latoRegular;
  private ImageView leftArrowIv;
  private RelativeLayout leftArrowLayout;
  private ImageView loggedin_nav_back;
  private ImageView navBackImage;
  public NestedScrollView partnerScrollview;
  private ImageView partner_header_logo;
  private TextView partner_header_title;
  private ImageView payImage;
  private RelativeLayout postloginrofileLayout;
  public Configuration previousConfig;
  private ImageView rightArrow;
  private ImageView swagUpload;
  public RecyclerView tabRecyclerView;

    private ActionBarDrawerToggle toggle;
  public LinearLayout toobarLayout;
  private TextView toobar_payText;
  private TextView toolbar_languageText;
  private LinearLayout toolbar_profile_layout;
  private ImageView toolbar_userimage;
  private TextView toolbar_username;
  private BlurView topblurView;
  public BlurView topblurView1;
  private ImageView userIcon;
  private TextView userIconText;
  private ImageView userProfileIcon;
  private TextView user_name;
  private TextView versionTextView;
  public String selectedTab = "home";
  private boolean isfromSignup = false;
  public int mPortraitWidthInPixels = 0;
  public boolean isComingFromCancelNotification = false;
    String TAG = this.getClass().getName();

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
    mContext = this;
    getWindow().setStatusBarColor(Color.TRANSPARENT); getWindow().setNavigationBarColor(Color.TRANSPARENT);

    WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
    selectHomeOnPopFromWebView = false;
    setContentView(R.layout.activity_home);
    // getDimension returns pixels as a float and the cast truncates it; for example, 56.7 px
    // becomes 56.
    bannerAdsBottomMargin = (int) getResources().getDimension(R.dimen.banner_ad_bottom_margin_bottom_bar_only);
    // This is a static field shared through BannerAdActivity. It must be assigned after
    // setContentView, because findViewById returns null before the layout is set. It holds the
    // view of the most recently created instance.
    BannerAdActivity.bannerAdsLayout = findViewById(R.id.bannerAdsLayout);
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
      androidx.core.app.ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1);
    }

    try {
      CastHelper.getInstance(this);
    } catch (Exception e) {
      // cast setup is optional
    }

    contentFrameLayout = findViewById(R.id.contentframe);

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
      AppConfig.wifiEnabled = preferences.getBoolPrefOrFalse("wifi_enable_key");
    }

    dimen_110dp = (int) getResources().getDimension(R.dimen.content_layout_bottom);

    handler = new Handler();

    main_layout = findViewById(R.id.main_layout);

    //Accessibility_layer
    accessibility_layer_container = findViewById(R.id.accessibility_layer_container);
    // The container may be absent from the layout. Insets are routed to applyWindowInsets only
    // when it exists.
    if (accessibility_layer_container != null) {
      ViewCompat.setOnApplyWindowInsetsListener(accessibility_layer_container, (v, insets) -> applyWindowInsets(v, insets));
    }

    toolbar = findViewById(R.id.toolBar);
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
    toolbar_profile_layout = findViewById(R.id.toolbar_profile_layout);
    toolbar_userimage = findViewById(R.id.toolbar_userimage);
    toolbar_username = findViewById(R.id.toolbar_username);
    toolbarNotificationIcon = findViewById(R.id.iVNotification);
    tv_NotificationCount = findViewById(R.id.tvNotificationCount);
    toolbarSearchIcon.setVisibility(View.GONE);

    accountHeaderLayout = findViewById(R.id.account_header_layout);
    user_name = findViewById(R.id.user_name);
    leftArrowLayout = findViewById(R.id.leftArrowLayout);
    leftArrowIv = findViewById(R.id.leftArrow);
    RelativeLayout signinTextLayout = findViewById(R.id.signin_text_layout);
    LinearLayout signinButtonLayout = findViewById(R.id.signin_button_layout);
    userIcon = findViewById(R.id.user_icon);
    userProfileIcon = findViewById(R.id.user_profile_icon);
    userIconText = findViewById(R.id.user_text_icon);
    rightArrow = findViewById(R.id.rightArrow);

    // appTheme is read once here, and the inbox click handler below uses this value.
    appTheme = preferences.getIntPref(THEME_PREFERENCE_KEY);

    partnerScrollview = findViewById(R.id.partner_scroll_view);
    partnerHeaderLayout = findViewById(R.id.partner_header);
    partner_header_logo = findViewById(R.id.partner_header_image);
    partner_header_title = findViewById(R.id.partner_header_titile);

    imageViewPartnerbackIcon = findViewById(R.id.partnerToolbarback);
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

    SdkProvider.Companion sdkAccessor = SdkProvider.accessor;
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
        billingViewModel = (BillingViewModel) ViewModelProviders.of(this).get(BillingViewModel.class);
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
    ViewGroup viewGroup = topLayout.findViewById(android.R.id.content);
    topLayout.getBackground();

    accountHeaderLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SdkProvider.Companion accessor = SdkProvider.accessor;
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
      PreferenceManager preferenceManager = SdkProvider.initPreferenceManager(OTTApplication.getCurrentContext());
      User user = preferenceManager.getLoggedUser();
      // premium badge for guests, users without packages and users on a transactional package
      if (user == null || (user.getPackages() != null && user.getPackages().isEmpty())
              || (user.getPackages() != null && user.getPackages().get(0) != null && user.getPackages().get(0).getTransactional() != null && user.getPackages().get(0).getTransactional())) {
        premiumLottie.setVisibility(View.VISIBLE);
      }
      String gif = "https://config.example/clients/tenant/test/toolbarlottie.json";
      if (!TextUtils.isEmpty(gif)) {
        if (mLottieDrawable != null) {
          mLottieDrawable.endAnimation();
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
        display_language = OTTApplication.getInstance().getDisplayLanguage();
      }
    } else {
      // ENG is forced when multi-language is off. When it is on but OTTApplication has no
      // instance, display_language keeps its initial value.
      display_language = "ENG";
    }

    updateNotificationCount();
    toolbarNotificationIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ArrayList<String> tabs = new ArrayList<>();

        tabs.add(getResources().getString(R.string.promotions));
        tabs.add(getResources().getString(R.string.offers));

        styleConfig = new CTInboxStyleConfig();
        styleConfig.setTabs(tabs);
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
          cleverTapAPI.showAppInbox(styleConfig);
        }
      }
    });
    // getSupportActionBar below returns the toolbar-backed action bar only after this call, so
    // this line must stay above those calls.
    MainActivity.this.setSupportActionBar(toolbar);
    signinTextLayout.setVisibility(View.VISIBLE);
    signinButtonLayout.setVisibility(View.GONE);

    MainActivity.this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    MainActivity.this.getSupportActionBar().setHomeButtonEnabled(false);
    toolbar.setVisibility(View.GONE);
    toolbar.setNavigationIcon(null);
    MainActivity.this.getSupportActionBar().hide();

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
        trackEvent(AnalyticsTracker2.homePayEvent);
        launchPaymentsScreen();
      }
    });

    favouritesActionMenuLayout = findViewById(R.id.fav_action_layout);
    favActionButton = findViewById(R.id.unfav_action_btn);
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

    tabLayout.addOnTabSelectedListener(bottomMenuTabListener);
    contentframeLayout = findViewById(R.id.contentframe);

    mOrientationUtils = new OrientationUtils(this);

    castManager = CastManager.getInstance(this);

    mbottomLayout = findViewById(R.id.bottom_layout);
    chromecast_loadingView = findViewById(R.id.chromecast_loadingView);
    mMini = findViewById(R.id.miniController_new);
    ViewStub viewStub = findViewById(R.id.miniController1);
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
          if (getDrawerLayout(MainActivity.this).isDrawerOpen(Gravity.START)) {
            getDrawerLayout(MainActivity.this).closeDrawer(Gravity.START);
          }
        }
      }
    });

    loggedin_nav_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (getDrawerLayout(MainActivity.this) != null) {
          if (getDrawerLayout(MainActivity.this).isDrawerOpen(Gravity.START)) {
            getDrawerLayout(MainActivity.this).closeDrawer(Gravity.START);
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
        trackEvent(AnalyticsTracker2.homePayEvent);
        launchPaymentsScreen();
      }
    });

    callButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        trackEvent(AnalyticsTracker2.homeCallEvent);
        invokeGoToDialScreen(MainActivity.this);
      }
    });

    mDrawerLayout = findViewById(R.id.drawer_layout);
    toggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, mDrawerLayout, toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close);
    mDrawerLayout.addDrawerListener(toggle);
    toggle.syncState();

    mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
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
    NavigationView navigationView = findViewById(R.id.nav_view);
    loginLayout = findViewById(R.id.userloginLayout);
    loggedInLayout = findViewById(R.id.userloggedInLayout);
    loggedInLayoutArrow = findViewById(R.id.logged_in_layout_arrow);
    userProfilesLayout = findViewById(R.id.user_profiles_layout);
    postloginrofileLayout = findViewById(R.id.user_profile_layout);
    TextView signInText = loginLayout.findViewById(R.id.sign_in_text);
    AppCompatButton signInButton = loginLayout.findViewById(R.id.sign_in_button);
    AppCompatButton signUpButton = loginLayout.findViewById(R.id.sign_up_button);
    navMenuUserProfileIcon = loggedInLayout.findViewById(R.id.profile_icon_circular);
    userNameTV = loggedInLayout.findViewById(R.id.username);
    userEmailTV = loggedInLayout.findViewById(R.id.userEmail);
    tv_profile = loggedInLayout.findViewById(R.id.tv_profile);
    signoutButton = findViewById(R.id.sign_out_button);
    subscribe_button = findViewById(R.id.subscribe_button);
    Typeface bold = androidx.core.content.res.ResourcesCompat.getFont(MainActivity.this, R.font.poppins_bold);
    latoRegular = androidx.core.content.res.ResourcesCompat.getFont(this, R.font.poppins_regular);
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
    menuListRecyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
    mAdapter = new MenuAdapter(MainActivity.this, ListType.MAIN_MENU, "", "", false, null);

    versionTextView = findViewById(R.id.version_text);
    device_details_text = findViewById(R.id.device_details_text);

    versionTextView.setText(getResources().getString(R.string.version) + ": 14(2.0)" + DownloadUtils.getBuildSuffix(this));

    device_details_text.setText(getResources().getString(R.string.device) + "  " + DeviceUtils.deviceManufacturer + ", " + DeviceUtils.os_version);

    drawerProgressBar = findViewById(R.id.drawerprogressBar);
    drawerProgressBar.setVisibility(View.GONE);

    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        invokeHandleHamBurgerMenu(MainActivity.this, true);
      }
    });

    appBarLayout = findViewById(R.id.appBarContainer);
    collapsingToolbarLayout = findViewById(R.id.collapsingtoolbarlayout);

    //Get screen width
    mPortraitWidthInPixels = getResources().getDisplayMetrics().widthPixels;
    mWatchWhileLayout = findViewById(R.id.watch_while_layout);
    mWatchWhileLayout.setListener(this);
    mPlayerFragmentContainer = findViewById(R.id.player_fragment_container);
    mPlayerFragment = new ExoPlayerFragment();
    getSupportFragmentManager().beginTransaction().replace(R.id.player_fragment_container, mPlayerFragment).commitAllowingStateLoss();

    SdkProvider.Companion sdkAccessors = SdkProvider.accessor;
    Configs config = sdkAccessors.initConfigs(OTTApplication.getCurrentContext());
    if (config != null) {
      String playLastChannelOnLaunch = config.getPlayLastChannelOnLaunch();
      AppPreferences.getInstance(mContext).setBooleanPref("FromAppLaunch", true);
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
              ((ExoPlayerFragment) mPlayerFragment).showError(false, "");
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
          setIsClick(MainActivity.this, true);
          clickHandler.postDelayed(isClickedRunnable, 3 * 1000L);
          AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.HOME, null, null, null, finalTempText, AnalyticsTracker.homePageValue, null);
          NavigationUtils.openWebViewWithContent(MainActivity.this, AppUtils.navTakeATest, finalTempURL, finalTempText);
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
    getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
      @Override
      public void onBackStackChanged() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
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

        Fragment current = getSupportFragmentManager().findFragmentById(R.id.contentframe);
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
        if (!getDrawerLayout(MainActivity.this).isDrawerOpen(Gravity.START)) {
          getDrawerLayout(MainActivity.this).openDrawer(Gravity.START);
        }
      }
    });

    if (!AppConfig.hamburgerMenuEnabled) {
      mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    mAdapter.setItemClickListener(new ItemClickListener() {
      @Override
      public void onClick(View view, int position, Object menuItem, int clickGroup) {
        // clickGroup: 1 for main menu entries, 2 for the languages entry, 3 for
        // the language buttons and 4 for sign-out. In groups 1 and 2 menuItem must be a String, or
        // the casts throw ClassCastException.
        switch (clickGroup) {
          case 1: {
            //Used for hiding drawer without signout
            if (getDrawerLayout(MainActivity.this) != null) {
              if (!((String) menuItem).equalsIgnoreCase("nav_sign_out")) {
                getDrawerLayout(MainActivity.this).closeDrawers();
              }
            }
            Map trackEventMap = new HashMap<>();
            SdkProvider.Companion accessor = SdkProvider.accessor;
            User user = accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
            // The user id and attributes go into the event map only for a signed-in user. The url
            // key is added only when configs provide that page's URL.
            if (user != null) {
              trackEventMap.put(AnalyticsHelper.userIdKey, user.getUserId());
              trackEventMap.put(AnalyticsHelper.userAttributeKey, AnalyticsHelper.getInstance().getUserAttribute());
            }
            if (((String) menuItem).equalsIgnoreCase("nav_help")) {
              trackEvent(AnalyticsTracker2.hamburgerHelpEvent);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerScreenName, "Help", currentSelectedTab);
              if (config != null && config.getHelpPageUrl() != null) {
                trackEventMap.put("url", config.getHelpPageUrl());
              }
              AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.webPageEvent, trackEventMap);
              NavigationUtils.openWebView(MainActivity.this, AppUtils.navHelp, null);
            } else if (((String) menuItem).equalsIgnoreCase("nav_aboutus")) {
              trackEvent(AnalyticsTracker2.hamburgerAboutUsEvent);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerScreenName, "About us", currentSelectedTab);
              NavigationUtils.openWebView(MainActivity.this, AppUtils.navAboutUs, null);
            } else if (((String) menuItem).equalsIgnoreCase("nav_privacy_policy")) {
              trackEvent(AnalyticsTracker2.hamburgerPrivacyPolicyEvent);

              if (config != null && config.getPrivacyPolicyPageUrl() != null) {
                trackEventMap.put("url", config.getPrivacyPolicyPageUrl());
              }
              AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.webPageEvent, trackEventMap);

              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerScreenName, "Privacy Policy", currentSelectedTab);
              NavigationUtils.openWebView(MainActivity.this, AppUtils.navFromHamburgerPrivacy, null);
            } else if (((String) menuItem).equalsIgnoreCase("nav_terms_conditions")) {
              trackEvent(AnalyticsTracker2.hamburgerTermsConditionsEvent);
              if (config != null && config.getTermsConditionsPageUrl() != null) {
                trackEventMap.put("url", config.getTermsConditionsPageUrl());
              }
              AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.webPageEvent, trackEventMap);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerScreenName, "Terms and Conditions", currentSelectedTab);
              NavigationUtils.openWebView(MainActivity.this, AppUtils.navFromHamburgerTerms, null);
            } else if (((String) menuItem).equalsIgnoreCase("nav_faq")) {
              trackEvent(AnalyticsTracker2.hamburgerFaqEvent);

              if (config != null && config.getFaqPageUrl() != null) {
                trackEventMap.put("url", config.getFaqPageUrl());
              }
              AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.webPageEvent, trackEventMap);

              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerScreenName, "FAQs", currentSelectedTab);
              NavigationUtils.openWebView(MainActivity.this, AppUtils.navFromHamburgerFaq, null);
            } else if (((String) menuItem).equalsIgnoreCase("nav_pricing")) {
              trackEvent(AnalyticsTracker2.hamburgerPayEvent);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerScreenName, "Packages", currentSelectedTab);
              launchPaymentsScreen();
            } else if ((((String) menuItem).equalsIgnoreCase("nav_contact_us"))) {
              trackEvent(AnalyticsTracker2.hamburgerContactUsEvent);

              if (config != null && config.getContactUsPageUrl() != null) {
                trackEventMap.put("url", config.getContactUsPageUrl());
              }
              AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.webPageEvent, trackEventMap);

              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerScreenName, "Contact Us", currentSelectedTab);
              NavigationUtils.openWebView(MainActivity.this, AppUtils.navFromHamburgerContactUs, null);
            } else if ((((String) menuItem).equalsIgnoreCase("nav_bookmarks"))) {
              trackEvent(AnalyticsTracker2.hamburgerBookmarksEvent);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerScreenName, "Bookmarks", currentSelectedTab);
              Toast.makeText(MainActivity.this, "Bookmarks not available!", Toast.LENGTH_SHORT).show();
            } else if ((((String) menuItem).equalsIgnoreCase("nav_activate_device"))) {
              trackEvent(AnalyticsTracker2.hamburgerActivateTvEvent);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerScreenName, "Connect TV", currentSelectedTab);
              registerForScanResult();
            } else if ((((String) menuItem).equalsIgnoreCase("nav_redeem_voucher"))) {
              trackEvent(AnalyticsTracker2.hamburgerActivateTvEvent);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerScreenName, "Redeem Voucher", currentSelectedTab);
              PreferenceManager loginPreferenceManager = SdkProvider.initPreferenceManager(MainActivity.this);
              // Guests go to the sign-in page with the value 10003 instead of the plans page.
              if (loginPreferenceManager.getLoggedUser() == null) {
                launchSigninPage(false, 10003);
              } else {
                launchWebviewPlansPage(true, null);
              }
            } else if (((String) menuItem).equalsIgnoreCase("nav_app_settings")) {
              trackEvent(AnalyticsTracker2.hamburgerAppSettingsEvent);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerScreenName, "App Settings", currentSelectedTab);
              NavigationUtils.showScreenFragment(MainActivity.this, ScreenType.APP_SETTINGS, null);
            } else if (((String) menuItem).equalsIgnoreCase("nav_sign_out")) {
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerScreenName, "Logout", currentSelectedTab);
              // For a guest the logout event is still forwarded, but nothing else happens.
              if (accessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null && accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null) {
                return;
              }
              // The flag keeps a repeated tap from starting sign-out twice.
              if (!isClicked(MainActivity.this)) {
                setIsClicked(MainActivity.this, true);
                signOutFromActivity(MainActivity.this);
              }
            } else if (((String) menuItem).equalsIgnoreCase("nav_favourites")) {
              trackEvent(AnalyticsTracker2.hamburgerFavoritesEvent);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerScreenName, "Favourites", currentSelectedTab);
              EventPayload.getInstance().setPageName("Favourites");
              if (getDrawerLayout(MainActivity.this) != null) {
                getDrawerLayout(MainActivity.this).closeDrawers();
              }
              // Guests get a toast and no navigation.
              if (accessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null && accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null) {
                Toast.makeText((androidx.fragment.app.FragmentActivity) view.getContext(), MainActivity.this.getResources().getString(R.string.favourites_signin_toview), Toast.LENGTH_LONG).show();
                return;
              }
              Bundle pathToFav = new Bundle();
              pathToFav.putString(AppUtils.screenTitle, "Favourites");
              pathToFav.putString(AppUtils.pageType, PageType.List.getValue());
              pathToFav.putString(AppUtils.screenType, ScreenType.FAVOURITES.getValue());
              NavigationUtils.showScreenFragment((androidx.fragment.app.FragmentActivity) view.getContext(), ScreenType.FAVOURITES, pathToFav);
            } else if (((String) menuItem).equalsIgnoreCase("nav_languages")) {
              trackEvent(AnalyticsTracker2.hamburgerLanguagesEvent);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerScreenName, "Languages", currentSelectedTab);
              launchLanguagesScreen(true);
            } else if (((String) menuItem).equalsIgnoreCase("nav_account")) {
              trackEvent(AnalyticsTracker2.hamburgerLanguagesEvent);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerScreenName, "Account", currentSelectedTab);
              openAccountPage(MainActivity.this);
            } else if (((String) menuItem).equalsIgnoreCase("nav_pricing")) {
              trackEvent(AnalyticsTracker2.hamburgerLanguagesEvent);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerScreenName, "Pricing", currentSelectedTab);
              launchPackageScreen();
            } else if (((String) menuItem).equalsIgnoreCase("nav_profile")) {
              trackEvent(AnalyticsTracker2.hamburgerProfileEvent);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerProfileName, "Profile Information", currentSelectedTab);
              Bundle profileBundle = new Bundle();
              profileBundle.putString(AppUtils.navFrom, AppUtils.navFromSettings);
              NavigationUtils.showScreenFragment((androidx.fragment.app.FragmentActivity) view.getContext(), ScreenType.USER_PROFILE, profileBundle);
            } else if (((String) menuItem).equalsIgnoreCase("nav_video_quality")) {
              currentSelectedTab = AnalyticsTracker.videoQualityPageName;
              forwardHamburgerEvents(MainActivity.this, currentSelectedTab, getResources().getString(R.string.video_quality), AnalyticsTracker.hamburgerScreenName);
              NavigationUtils.showScreenFragment(MainActivity.this, ScreenType.VIDEO_QUALITY, null);

              if (getDrawerLayout(MainActivity.this) != null) {
                getDrawerLayout(MainActivity.this).closeDrawers();
              }
            } else if (((String) menuItem).equalsIgnoreCase("nav_offline_video")) {
              currentSelectedTab = AnalyticsTracker.myDownloadsPageName;
              forwardHamburgerEvents(MainActivity.this, currentSelectedTab, "My Download", AnalyticsTracker.hamburgerScreenName);

              EventPayload.getInstance().setPageName("My Download");

              if (getDrawerLayout(MainActivity.this) != null) {
                getDrawerLayout(MainActivity.this).closeDrawers();
              }
              setExpandEnabled(false);

              // A signed-in user is required. Guests get a toast after the drawer has closed and
              // expansion has been turned off.
              if (accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null) {
                Toast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.Please_sign_in_to_view_your_downloads), Toast.LENGTH_LONG).show();
                return;
              }
              Bundle pathToOfflineVideos = new Bundle();
              pathToOfflineVideos.putString(AppUtils.screenTitle, "My Downloads");
              pathToOfflineVideos.putString(AppUtils.pageType, PageType.List.getValue());
              pathToOfflineVideos.putString(AppUtils.navFrom, ScreenType.OFFLINE_VIDEO.getValue());
              NavigationUtils.showScreenFragment((androidx.fragment.app.FragmentActivity) view.getContext(), ScreenType.OFFLINE_VIDEO, pathToOfflineVideos);
            } else if (((String) menuItem).equalsIgnoreCase("nav_rateapp")) {
              currentSelectedTab = "Rate App";
              forwardHamburgerEvents(MainActivity.this, "Rate App", "Rate App", AnalyticsTracker.hamburgerScreenName);
              AppInfoUtils.rateApp(MainActivity.this);
            } else if (((String) menuItem).equalsIgnoreCase("nav_shareapp")) {
              currentSelectedTab = "Share App";
              forwardHamburgerEvents(MainActivity.this, "Share App", "Share App", AnalyticsTracker.hamburgerScreenName);
              AppInfoUtils.shareApp(MainActivity.this);
            } else if (((String) menuItem).equalsIgnoreCase("nav_feedback")) {
              currentSelectedTab = "Feedback";
              forwardHamburgerEvents(MainActivity.this, "Feedback", "Feedback", AnalyticsTracker.hamburgerScreenName);
              AppInfoUtils.rateApp(MainActivity.this);
            } else {
              // Any item not matched above goes to the general menu click listener. The event name
              // is MENU_ITEM_PREFIX followed by the name of the item at that position.
              invokeHandleHamBurgerMenu(MainActivity.this, true);
              trackEvent(AnalyticsTracker2.hamburgerPrefix + mAdapter.getItemTitle(position));
              getClickListener(MainActivity.this).onClick(view, position, menuItem);
            }
            break;
          }
          case 2: {
            if (((String) menuItem).equalsIgnoreCase("nav_languages")) {
              trackEvent(AnalyticsTracker2.hamburgerLanguagesEvent);
              forwardHamburgerEvents(MainActivity.this, AnalyticsTracker.hamburgerScreenName, "Languages", currentSelectedTab);
              launchLanguagesScreen(true);
            }
            break;
          }
          case 3: {
            if (view.getId() == R.id.langbrazil) {
              // The first language button uses the static disply_lang as it currently stands; the
              // English button always uses ENG.
              trackEvent(AnalyticsTracker2.hamburgerDisplayLanguageEvent + disply_lang);
              forwardUpdatePreferences(MainActivity.this, disply_lang);
            } else if (view.getId() == R.id.langenglish) {
              trackEvent(AnalyticsTracker2.hamburgerDisplayLanguageEvent + "ENG");
              forwardUpdatePreferences(MainActivity.this, "ENG");
            }
            break;
          }
          case 4: {
            // Same guard as the drawer sign-out entry, so both paths share one flag.
            if (!isClicked(MainActivity.this)) {
              setIsClicked(MainActivity.this, true);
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
            setDisplayLanguage(MainActivity.this, "ENG");
          } else {
            getMultiLanguageIcon(MainActivity.this).setVisibility(View.VISIBLE);
            if (OTTApplication.getInstance() != null) {
              setDisplayLanguage(MainActivity.this, OTTApplication.getInstance().getDisplayLanguage());
            }
          }
          NavigationUtils.showScreenFragment(MainActivity.this, ScreenType.OFFLINE_VIDEO, null);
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

    SdkProvider.Companion loginAccessor = SdkProvider.accessor;
    final User user = loginAccessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
    // Notification data is acted on only when the signed-in user's id, as a string, equals the
    // USER_ID read from the notification. userId is static, so it keeps the value from an earlier
    // create when the current intent carries no notification data.
    if (user != null && user.getUserId().toString().equals(userId)) {
      if (mTargetPath != null && isComingFromNotification) {
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            EventPayload.getInstance().setSourceScreen("Notification");
            EventPayload.getInstance().setSectionName("Notification");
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
                getDownloadTracker(MainActivity.this).cancelDownload(getIntent(), MainActivity.this);
              }
            } catch (Exception e) {
            }
            String lastTargetPath = AppPreferences.getInstance(MainActivity.this).getTargetPath();
            if ((lastTargetPath != null && !lastTargetPath.equalsIgnoreCase(""))) {
              if (getTargetPath(MainActivity.this).getPath().equals(lastTargetPath)) {
                NavigationUtils.navigateToMenuPath(MainActivity.this, getTargetPath(MainActivity.this).getPath(), currentSelectedTab, selectedTab);
              } else {
                NavigationUtils.navigateToMenuPath(MainActivity.this, lastTargetPath, currentSelectedTab, selectedTab);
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
    private final SessionManagerListener mSessionManagerListener = new SessionManagerListenerImpl();
    protected MenuItem chromecastMneu;
    
    @Override
    public void onPaymentFinished(Boolean status) {
        Logger2.info("BILLING_DEBUG", "MainActivity onPaymentFinished called with status: " + status);
        
        // A null status returns before the toast code, so no message is ever shown for it; only
        // true or false reach the toasts.
        if (status == null) {
            // No outside app payments found, clear the listener immediately
            Logger2.info("BILLING_DEBUG", "No outside app payments found, clearing listener");
            if (billingViewModel != null) {
                try {
                    billingViewModel.clearListener();
                    Logger2.info("BILLING_DEBUG", "Successfully cleared billing listener - no outside app payments");
                } catch (Exception e) {
                    Logger2.debug("BILLING_DEBUG", "Error clearing billing listener when no payments found: " + e.getMessage());
                }
            }
            return;
        }
        
        // Handle actual payment result
        Logger2.info("BILLING_DEBUG", "Processing actual payment result: " + status);
        // A result that arrives while the activity is finishing, or before mContext is set, is
        // logged but shows no toast.
        if (mContext != null && !isFinishing()) {
            if (status) {
                Toast.makeText(mContext, "Payment Successful!", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(mContext, "Payment Failed.", Toast.LENGTH_LONG).show();
            }
        }
    }
    PictureInPictureParams.Builder pictureInPictureParamsBuilder;
    private BroadcastReceiver mPIPReceiver;
    private boolean mRegistered;
    public boolean isBackgroundRequestCompleted = true;
    public static boolean enterPIPMode = false;
    private Handler updateTabItemsHandler;
    private Runnable updateTabItemsRunnable;

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        menu.findItem(R.id.search).setVisible(false);
        chromecastMneu = menu.findItem(R.id.media_route_menu_item);
        castMenu = menu.findItem(R.id.media_route_menu_item_cast);
        // The media route button is attached only when Play Services is present. The menu items
        // are still looked up either way, so the cast lines below work on both paths.
        if (hasPlayServices) {
            CastButtonFactory.setUpMediaRouteButton(getApplicationContext(),
                    menu, R.id.media_route_menu_item);
        }
        menu.findItem(R.id.media_route_menu_item)
                .getActionView();

        // Visibility computed here is overridden at the end. The cast preference flags below are
        // still written on every menu build.
        final boolean show = castManager.hasCompatibleDevices();
        castMenu.setVisible(show);
        if (castManager.isConnected()) {
            CastPreferences.getInstance().setCastDisconnected(false);
            castMenu.setIcon(R.drawable.ic_media_route_on_connect_mono_dark);
        } else {
            chromecastMneu.setVisible(true);
            CastPreferences.getInstance().setCastDisconnected(true);
            castMenu.setIcon(R.drawable.ic_media_route_off_connect_mono_dark);
            if (CastPreferences.getInstance().shouldHideCastMenu())
                castMenu.setVisible(false);
        }
        // The cast option is always hidden
        castMenu.setVisible(false);
        return true;
    }
    
    @Override
    public void onDestroy() {
        Logger2.debug("TAG", "MainActivity onDestroy()");
        
        // Always clear the BillingViewModel listener as a safety measure
        if (billingViewModel != null) {
            try {
                billingViewModel.clearListener();
                Logger2.info("BILLING_DEBUG", "Cleared billing listener in MainActivity onDestroy as safety measure");
            } catch (Exception e) {
                Logger2.debug("BILLING_DEBUG", "Error clearing billing listener in onDestroy: " + e.getMessage());
            }
        }
        
        if (mBannerAdView != null) {
            mBannerAdView.destroy();
        }
        if (mOrientationUtils != null) {
            mOrientationUtils.stopOrientationListener();
        }
        // This runs before super.onDestroy(), which destroys the attached fragments, so the player
        // can still send its tracking.
        if (mPlayerFragment != null) {
            ((ExoPlayerFragment) mPlayerFragment).updateContinueWatchingList();
        }
        super.onDestroy();
        // The static restart flag is consumed by a single destroy. For that destroy the download
        // listener and the pending tab refresh are left in place, and the flag is reset so the
        // next destroy cleans up normally.
        if (isActivityRestarted){
            isActivityRestarted= false;
        }else
        {
            if (downloadTracker != null) {
                downloadTracker.removeListener(this);
            }
            if (updateTabItemsHandler != null && updateTabItemsRunnable != null) {
                updateTabItemsHandler.removeCallbacks(updateTabItemsRunnable);
            }
        }
    }

    @Override
    public void onDismissed(Map<String, Object> map, Map<String, Object> map1) {
        if (map != null) {
            Logger2.debug("inAppAfterDismiss:", "extras size : " + map.size());
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                Logger2.debug("inAppAfterDismiss:", "extras key:value : " + entry.getKey() + ":" + entry.getValue());
            }
        }
    }

    @Override
    public void onInAppButtonClick(HashMap<String, String> hashMap) {
        handleInappButtonClick(hashMap, "InAppButtonClick");
    }

    @Override
    public void onInboxButtonClick(HashMap<String, String> hashMap) {
        handleInappButtonClick(hashMap, "InboxButtonClick");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Logger2.debug(TAG, "onNewIntent");
        // The CleverTap click event is reported here only on Android 12 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (CleverTapAPI.getDefaultInstance(this)!=null)
                CleverTapAPI.getDefaultInstance(this).pushNotificationClickedEvent(intent.getExtras());
        }

        if (intent != null && intent.hasExtra("fromdeeplink")){
            String targetPath = OTTApplication.sharedPath;
            if (targetPath != null) {
                EventPayload.getInstance().setPageName("Share");
                NavigationUtils.navigateToTargetPath(this, targetPath);
                OTTApplication.sharedPath = "";
            }
        }

        if (hasPlayServices) {
            addCastSessionListener();
            mSessionManager.addSessionManagerListener(mSessionManagerListener);
            Session session = mCastSession;
            if (session != null && mCastSession.isConnected()) {
                updateCastPlayer(true);
            }
        }

        if (intent != null) {
            try {
                // Missing keys fall back to false, and USER_ID falls back to an empty string.
                // Values from an earlier notification stay in the fields when the bundle is
                // absent.
                Bundle args = getIntent().getBundleExtra("NOTIFICATION_DATA");
                if (args != null) {
                    mTargetPath = args.getParcelable(AppUtils.targetPathCamel);
                    isComingFromNotification = args.containsKey("SERVICES_COMING_NOTIFICATION") ? args.getBoolean("SERVICES_COMING_NOTIFICATION") : false;
                    isComingFromCancelNotification = args.containsKey("SERVICES_COMING_CANCEL_NOTIFICATION") ? args.getBoolean("SERVICES_COMING_CANCEL_NOTIFICATION") : false;
                    userId = args.containsKey("USER_ID") ? args.getString("USER_ID") : "";
                }
            } catch (Exception e) {
                isComingFromNotification = false;
                isComingFromCancelNotification = false;
            }
            // The cancel branch wins when both notification flags are set.
            if (mTargetPath != null && isComingFromCancelNotification) {
                Logger2.debug("SSA>>", "onCancelDownload2" + isComingFromCancelNotification + "mTargetPath" + mTargetPath);
                try {
                    if (downloadTracker != null) {
                        downloadTracker.cancelDownload(intent, this);
                    }
                } catch (Exception e) {
                }
                // The cancel flag is cleared after 500 ms only for a logged-in user; otherwise it
                // stays true until another intent resets it.
                if (SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isComingFromCancelNotification = false;
                        }
                    }, 500);
                }

            } else if (mTargetPath != null && isComingFromNotification) {
                if (SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null) {
                    final Handler handler2 = new Handler();
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventPayload.getInstance().setPageName("Notification");
                            EventPayload.getInstance().setLanguageName("Notification");
                            MainActivity.setComingFromNotification(MainActivity.this, false);
                        }
                    }, 500);
                }
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        NavigationUtils.sendHomeBroadcast(this);
        // This stays false from pause until the next onResume sets it back.
        isBackgroundRequestCompleted = false;
        if (mSessionManager != null)
            mSessionManager.removeSessionManagerListener(mSessionManagerListener);
        // The cast session is dropped while paused. onResume and onNewIntent re-register the
        // session listener.
        mCastSession = null;
        if(mBannerAdView != null){
            mBannerAdView.pause();
        }
        super.onPause();
    }



    @Override
    public void onPictureInPictureModeChanged(boolean isInPiPMode, Configuration newConfig) {
        if (isInPiPMode) {
            if (mWatchWhileLayout != null) {
                mWatchWhileLayout.slideTo(1);
            }
            AnalyticsHelper.getInstance().setPlayerViewMode("pip");
            enterPIPMode = true;
            // A new receiver is built on every PiP entry and registered only when none is
            // registered yet.
            mPIPReceiver = new BroadcastReceiver() {

                public void onReceive(Context context, Intent intent) {
                    if (intent == null) {
                        return;
                    }
                    // The filter accepts just two actions, so any action other than media_control
                    // is treated as a rewind.
                    if (intent.getAction().equals("media_control")) {
                        int controlType = intent.getIntExtra("control_type", 0);
                        // control_type 1 resumes and 2 pauses; any other value, including a
                        // missing extra (0), is ignored.
                        switch (controlType) {
                            case 1:
                                resumePlayer();
                                EventTracker.getInstance().trackEvent("player_actions", AnalyticsHelper.getInstance().buildEventAttributes(EventTracker.pipPlayEvent));
                                break;
                            case 2:
                                pausePlayer();
                                EventTracker.getInstance().trackEvent("player_actions", AnalyticsHelper.getInstance().buildEventAttributes(EventTracker.pipPauseEvent));
                                break;
                            default:
                                break;
                        }
                    }else {
                        if(mPlayerFragment != null && ((ExoPlayerFragment) mPlayerFragment).mPlayerControlView != null) {
                            ((ExoPlayerFragment) mPlayerFragment).mPlayerControlView.rewind();
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("media_control");
            filter.addAction("media_rewind_control");

            if (!mRegistered) {
                Logger2.debug("Mainactivity>>","mRegistered in if"+mRegistered);
                // From Android 13 the export flag is passed explicitly; this receiver is
                // registered as exported.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(mPIPReceiver, filter,
                            Context.RECEIVER_EXPORTED);
                } else {
                    registerReceiver(mPIPReceiver, filter);
                }

                mRegistered = true;
            }
            Logger2.debug("Mainactivity>>","mRegistered"+mRegistered);
        } else {
            enterPIPMode = false;
            // Leaving PiP unregisters and drops the receiver, so the next entry registers a fresh
            // one.
            if (mRegistered) {
                mRegistered = false;
                unregisterReceiver(mPIPReceiver);
                mPIPReceiver = null;
            }
            // Player state 2 is reported as the mini view; every other state is reported as full.
            AnalyticsHelper.getInstance().setPlayerViewMode(playerCurrentState == 2 ? "mini" : "full");

        }
    }

    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (permission.equals("android.permission.POST_NOTIFICATIONS")) {
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Orientation is requested before super.onResume().
        setRequestedOrientationforTabdevice();
        super.onResume();
        NavigationUtils.sendPlayerBroadcast(this);

        // getSelectedTabPosition() returns -1 when no tab is selected. Coming back to the
        // swag_mobile tab switches to home. The selected tab's own code is compared, since
        // getMenuPosition gives 0 for a menu without that tab.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != -1 && "swag_mobile".equalsIgnoreCase(String.valueOf(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag()))){
            tabLayout.selectTab(tabLayout.getTabAt(getMenuPosition("home")));
        }
        refreshTabLayoutIfNeeded();
        // The plans tab falls back to home only once after a web view pop, because the flag is
        // cleared here.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != -1 && selectHomeOnPopFromWebView && tabLayout.getSelectedTabPosition() == getMenuPosition("plans")){
            tabLayout.selectTab(tabLayout.getTabAt(getMenuPosition("home")));
            selectHomeOnPopFromWebView = false;
        }
        if(mBannerAdView != null){
            mBannerAdView.resume();
        }
        closeDrawerLayout(null);
        isBackgroundRequestCompleted = true;
        if (hasPlayServices) {
            addCastSessionListener();
            mSessionManager.addSessionManagerListener(mSessionManagerListener);
        }
        castManager.addDeviceListener(mConnectableDeviceListener);
        castManager.addCastListener(mDiscoveryListener);
        castManager.addMiniController(mMini);
        if (mInAppUpdate!=null)
            mInAppUpdate.registerDownloadedCheck();
        // Bottom templates reload only when the pending download map exists and is empty.
        if (CommonUtils.bottomTemplates != null)
        {
            if (CommonUtils.bottomTemplates.size()==0) {
                NavigationUtils.loadBottomTemplates(OttSDK.getInstance());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new payment service holder is created on every start, before the payments SDK is
        // initiated.
        hyperServicesHolder = new HyperServiceHolder(this);
        initiatePaymentsSDK();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending tab refreshes are cancelled while stopped.
        if (updateTabItemsHandler != null && updateTabItemsRunnable != null) {
            updateTabItemsHandler.removeCallbacks(updateTabItemsRunnable);
        }
    }
    public void onTabChanged() {
        // Without ads nothing here runs, not even the notification count update.
        if (!DownloadUtils.hasAds){
           return;
        }
        updateNotificationCount();
        prepareAds();
        showInterstitialAd();
        // The flag is set before the video starts and is never reset here, so the welcome video
        // plays at most once per activity instance.
        if (!interstitialVideoPlaying && DownloadUtils.localAdsEnabled) {
            interstitialVideoPlaying = true;
            playWelcomeVideo();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        try {
            ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(myProcess);
            // Any importance other than IMPORTANCE_FOREGROUND counts as background, including
            // visible and service states.
            boolean inBackground = myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            if (inBackground){
                if(mPlayerFragment != null) {
                    ((ExoPlayerFragment) mPlayerFragment).analyticsJson3 = false;
                }
            }
            // 80 and 60 are ComponentCallbacks2.TRIM_MEMORY_COMPLETE and TRIM_MEMORY_MODERATE. At
            // those levels the activity relaunches itself with its original intent.
            if ((level == 80 || level == 60) && inBackground) {
                startActivity(getIntent());
            }
        }catch (Exception e){}
    }

    /**
     * This method is triggered to check PIP playback
     */
    @Override
    public void onUserLeaveHint()
    {
        if (getPackageManager()
                .hasSystemFeature(
                        PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            Configs configs = SdkProvider.Companion.initConfigs(OTTApplication.getCurrentContext());
            // PiP runs only when the config value is the string "true" in any letter case. A null
            // config or any other value skips it.
            if (configs != null &&configs.getIsPictureInPictureEnabled()!=null&& configs.getIsPictureInPictureEnabled().equalsIgnoreCase("true")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    pictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
                    // The initial PiP action is the pause control (type 2), which matches playback
                    // that is currently running.
                    updatePictureInPictureActions(R.drawable.ic_player_pause, this.mPause, 2, 2);
                    // PiP is entered only from player states 1 or 2, while the player is set to
                    // play when ready and PiP is not already active.
                    if (!isInPictureInPictureMode()
                            && (1 == playerCurrentState || 2 == playerCurrentState)
                            &&  mPlayerFragment != null && ((ExoPlayerFragment)mPlayerFragment).player != null
                            && ((ExoPlayerFragment)mPlayerFragment).player.getPlayWhenReady()) {
                        ((ExoPlayerFragment) mPlayerFragment).setVideoListener(mVideoListner);
                        if (mPlayerFragment != null) {
                            ((ExoPlayerFragment) mPlayerFragment).hidePipControles();
                            if (((ExoPlayerFragment) mPlayerFragment).mForeground && ((ExoPlayerFragment) mPlayerFragment).autoPlayNext && ((ExoPlayerFragment) mPlayerFragment).autoPlay_layout != null) {
                                ((ExoPlayerFragment) mPlayerFragment).autoPlay_layout.setVisibility(View.GONE);
                                ((ExoPlayerFragment)mPlayerFragment).relatedVideos_layout.setVisibility(View.GONE);
                            }
                        }
                        // This is reached only on API 26 and later, where PictureInPictureParams
                        // exists.
                        enterPictureInPictureMode(pictureInPictureParamsBuilder.build());
                    }
                }
            }
        }
    }

    @Override
    public void onVideoCollapse() {;
        showSystemUI();
        updateFavouritesIcon();
        if(mPlayerFragment instanceof ExoPlayerFragment) {
            ((ExoPlayerFragment) mPlayerFragment).unlockPlayerScreen(null);
        }

        mWatchWhileLayout.minimize(true);
        if (isBottomBarVisible()){
            // The banner margin depends on whether the bottom bar is shown together with the
            // docked player.
            bannerAdsBottomMargin = (int) getResources().getDimension(R.dimen.banner_ad_bottom_margin_bottom_bar_and_dock_player);
        }else {
            bannerAdsBottomMargin = (int) getResources().getDimension(R.dimen.banner_ad_bottom_margin_dock_player_only);
        }
        setBannerAdsMargin();
              // When the mini player is disabled, collapsing closes the player instead of docking
              // it.
              if (!AppConfig.isMiniPlayerDisabled) {
                  mWatchWhileLayout.exitFullscreenToMinimize();
              } else {
                  closePlayer();
              }
       // With a connected cast session, the local mini player is dismissed after collapsing.
       if (mCastSession != null && mCastSession.isConnected()) {
           exitMiniPlayer();
       }
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.contentframe);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        boolean detailsFound = false;
        // Any added DetailsFragment hides the bottom bar, even when it is not the fragment in
        // contentframe.
        for (Fragment currentFrag : fragments) {
            if(currentFrag instanceof DetailsFragment){
                showBottomBar(false);
                detailsFound = true;
                break;
            }
        }
        // Search shows the bottom bar only when no details fragment was found.
        if (!detailsFound && currentFragment != null && currentFragment instanceof SearchFragment2) {
            showBottomBar(true);
        }
        // The shorts screen keeps its own layout and skips the 110dp update.
        if (currentFragment != null && !(currentFragment instanceof ShortsFragment)) {
            updateUI(dimen_110dp);
        }
    }

    @Override
    public void onVideoFullscreen(boolean isVideoFullscreen) {
        updateWatchWhileScreen(isVideoFullscreen);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

      Logger2.debug("Mainactivity","Window focus changes : has focus "+ hasFocus + " player state "+ playerCurrentState);
        updateNotificationCount();
    }

    public void pausePlayer() {
        if (mPlayerFragment != null) {
            if(mPlayerFragment instanceof ExoPlayerFragment) {
                ((ExoPlayerFragment) mPlayerFragment).pausePlayer();
                ((ExoPlayerFragment) mPlayerFragment).mPlayerControlView.updatePlayPauseButton();
                // The visibility change is forwarded only while the player fragment reports itself
                // active.
                if(((ExoPlayerFragment)mPlayerFragment).mForeground) {
                    ((ExoPlayerFragment) mPlayerFragment).onActivityVisibilityChanged(false);
                }
            }
        }
    }
    public boolean doListRefresh = false;


    void playWelcomeVideo(){

        // Runs 100 ms later on the calling thread's looper. The result comes back with request
        // code 19.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent router_screen = new Intent(MainActivity.this, WelcomeVideoActivity.class);
                // Called both before and after the start so no transition animation is shown.
                overridePendingTransition(0, 0);
                startActivityForResult(router_screen, NavigationConstants.ACTIVITY_RESULT_INTERSTITIAL_VIDEO);
                overridePendingTransition(0, 0);
            }
        },100);

    }

    public void reFreshDownloads() {
        Logger2.debug("SSA>>", "reFreshDownloads");
        // The tracker belongs to the application, so it outlives this activity; this activity is
        // added as one of its listeners.
        downloadTracker = ((OTTApplication) getApplication()).getDownloadTracker();
        downloadTracker.addListener(this);
        try {
            Logger2.debug("MediaDownloadService","DownloadService.start");
            // DownloadService.start can throw IllegalStateException when the platform refuses to
            // start a service while the app is in the background. In that case the service is
            // started in foreground mode instead, so the download service still runs.
            DownloadService.start(this,MediaDownloadService.class);
        } catch (IllegalStateException e) {
            Logger2.debug("MediaDownloadService","DownloadService.startForeground");
            DownloadService.startForeground(this,MediaDownloadService.class);
        }
    }

    public void readDeepLinkData(){
        try {
            if (Branch.getInstance() != null && Branch.getInstance().getLatestReferringParams() != null) {
                JSONObject sessionParams = Branch.getInstance().getLatestReferringParamsSync();
                try {
                    String deepLinkPath;
                    Logger2.info(TAG, "sessionParams : " + sessionParams.toString());
                    if (sessionParams.has("$deeplink_path")) {
                        if (sessionParams.get("$deeplink_path") != null) {
                            deepLinkPath = sessionParams.get("$deeplink_path").toString();
                            Logger2.info(TAG, "deepLinkPath : " + deepLinkPath);
                            // Only a non-empty path is handed on; an empty value leaves the
                            // current deep link state untouched.
                            if( !TextUtils.isEmpty(deepLinkPath) ){
                                setDeeplinkUriPath(Uri.parse(deepLinkPath));
                            }
                        }
                    }
                } catch (JSONException e) {
                    Logger2.info(TAG, "JSONException : " + e.getMessage());
                }
            }
        }catch (Exception e){
            //Do nothing
        }
    }

    public void refreshAfterDark() {
        if (tabLayout.getTabAt(tabLayout.getSelectedTabPosition())
                        .getTag().toString() != null &&
                tabLayout.getTabAt(tabLayout.getSelectedTabPosition())
                        .getTag().toString().trim().equalsIgnoreCase("after_dark") &&
                (getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe) instanceof HomeFragment)
        ) {
            Fragment fragObj = getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe);
            if (fragObj instanceof HomeFragment) {
                ((HomeFragment) fragObj).pinUnlocked = true;
                // Unlocking stores the current time as the after-dark expiry before the home
                // content is reloaded.
                AppPreferences.getInstance(MainActivity.this).setAfterDarkExpiry(System.currentTimeMillis());
                ((HomeFragment) fragObj).reloadContent(false);
            }
        }
    }

    public void refreshFavourites(){
        if (tabLayout.getTabAt(tabLayout.getSelectedTabPosition())
                        .getTag().toString() != null &&
                tabLayout.getTabAt(tabLayout.getSelectedTabPosition())
                        .getTag().toString().trim().equalsIgnoreCase("favourites") &&
                (getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe) instanceof OverlayFragment)
        ) {
            Fragment fragObj = getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe);
            if (fragObj instanceof OverlayFragment) {
                ((OverlayFragment) fragObj).notifyCurrentPageShown();
            }
        }
    }

    public void refreshListpage() {
        // Acts only when a refresh was requested and the content frame holds a SectionFragment.
        // Otherwise doListRefresh stays set for a later call.
        if (doListRefresh &&
                ((getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe) instanceof SectionFragment))
        ) {
            // The cache is switched off only for a grid that is neither favourites nor in search
            // mode; loadContent runs in every case.
            if( !((SectionFragment)getSupportFragmentManager()
                    .findFragmentById(com.ott.vodafoneplay.R.id.contentframe)).isFavourites && !((SectionFragment)getSupportFragmentManager()
                    .findFragmentById(com.ott.vodafoneplay.R.id.contentframe)).searchMode
            ){
                RestAdapter.enableCache(false);
            }
            ((SectionFragment) getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe)).loadContent(false);
            // Cleared after loading so one request causes exactly one reload.
            doListRefresh = false;
        }
    }

    public void refreshPager (){
        // The account tab is not rebuilt through the pager; it is relaunched on its own and the
        // method stops here.
        if( currentSelectedTab.equalsIgnoreCase(AnalyticsTracker.accountPageName) ) {
            launchAccountPage();
            return;
        }

        if (getSupportFragmentManager().findFragmentByTag("viewPagerFragment") != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(getSupportFragmentManager().findFragmentByTag("viewPagerFragment"))
                    .commitAllowingStateLoss();
        }
        int pageToLoad=0;
        if(viewPagerFragment != null){
            pageToLoad = viewPagerFragment.getCurrentPageIndex();
        }
        // clickListener and viewPagerFragment end up pointing at the same new instance.
        clickListener = viewPagerFragment = new OverlayFragment();

        getSupportFragmentManager()
                .beginTransaction()
                .replace(com.ott.vodafoneplay.R.id.contentframe,
                        viewPagerFragment,
                        "viewPagerFragment")
                .commitAllowingStateLoss();


        // Posted 20 ms later instead of run inline, so it runs only after this method has
        // returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if(viewPagerFragment != null)
                    viewPagerFragment.selectPage(viewPagerFragment.getCurrentPageIndex());
                else
                    viewPagerFragment.selectPage(0);

                if(tabLayout != null) {

                    // TabLayout reports -1 when no tab is selected; in that case, or when the
                    // selected tab is missing, the first tab is used.
                    if (tabLayout.getSelectedTabPosition() != -1 && tabLayout.getTabAt(tabLayout.getSelectedTabPosition())!= null) {
                        tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).select();
                    } else if (tabLayout.getTabAt(0)!= null) {
                        tabLayout.getTabAt(0).select();
                    }
                }
            }
        }, 20);

    }

    public void refreshViewAllData(){

        if(getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe)
                instanceof  SectionFragment) {
            ((SectionFragment) getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe))
                    .loadContent(false);
        } else if(getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe)
                instanceof DetailsFragment) {
            ((DetailsFragment) getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe))
                    .updateDataWithRecordState();
        }
        else if(getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe)
                instanceof  DetailsFragment) {
            ((DetailsFragment) getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe))
                    .updateDataWithRecordState();
        }
    }

    public void refreshWatchlist() {

        // Both "watchlist" and "my_watchlist" match, compared after trimming and ignoring case.
        if (tabLayout.getTabAt(tabLayout.getSelectedTabPosition())
                        .getTag().toString() != null &&
                ( tabLayout.getTabAt(tabLayout.getSelectedTabPosition())
                        .getTag().toString().trim().equalsIgnoreCase("watchlist") ||
                        tabLayout.getTabAt(tabLayout.getSelectedTabPosition())
                                .getTag().toString().trim().equalsIgnoreCase("my_watchlist")
                ) &&
                (getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe) instanceof HomeFragment)
        ) {
            Fragment fragObj = getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe);
            if (fragObj instanceof HomeFragment) {
                ((HomeFragment) fragObj).reloadContent(true);
            }
        }
    }

    public void registerForScanResult(){
        ScanOptions options = new ScanOptions().setBeepEnabled(true).setCaptureActivity(ActivateDeviceFragment.class);
        barcodeLauncher.launch(options);
    }

    public void resetNowPlayingPath(){
        // Only a non-null path is reset to ""; a null value stays null.
        if( isNowPlayingPath != null){
            isNowPlayingPath = "";
        }

        ExoPlayerFragment playerFragment = (ExoPlayerFragment)mPlayerFragment;
        Player player = playerFragment.player;
        // When the player exists but is not set to play, the fullscreen icon is hidden and the
        // second back button is shown instead.
        if( player != null && !player.getPlayWhenReady()) {
            playerFragment.mPauseButton.setVisibility(View.GONE);
            playerFragment.mPlayButton.setVisibility(View.VISIBLE);
        }
    }

    public void restartActivity(){
        Intent intent = getIntent();
        // The extras mark the new instance as a restart rather than a sign-up.
        intent.putExtra("fromSignup",false);
        intent.putExtra("isRestarted",true);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK with CLEAR_TASK clears every activity in the task, so only the restarted one
        // remains.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        overridePendingTransition(0, 0);
        // The current instance is finished before the new one starts; the transition is suppressed
        // on both sides.
        finish();
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    public void restrictBackgroundActions(boolean doRestrict) {
        // FLAG_NOT_TOUCHABLE stops the window from receiving any touch events. Every call with
        // true needs a matching call with false, or the whole screen stays unresponsive.
        if (doRestrict)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void resumePlayer() {
        if (mPlayerFragment != null && mPlayerFragment instanceof ExoPlayerFragment) {
            // Playback is not resumed after casting was stopped, but the controller is refreshed
            // in every case.
            if (!((ExoPlayerFragment) mPlayerFragment).isChromeCastStop)
                ((ExoPlayerFragment) mPlayerFragment).resumePlayer();

            ((ExoPlayerFragment) mPlayerFragment).mPlayerControlView.updatePlayPauseButton();

            // The visibility callback is sent only to a fragment that is marked active.
            if (((ExoPlayerFragment) mPlayerFragment).mForeground)
                ((ExoPlayerFragment) mPlayerFragment).onActivityVisibilityChanged(true);
        }
    }

    public void saveCastObject(JSONObject castObject) {
        // Static, so the value is shared by every instance and survives this activity being
        // recreated while the process lives.
        MainActivity.mCastObject = castObject;
    }

    public void saveEpgChannelList(EPGUserChannels epgUserChannels) {
        mEPGUserChannels = epgUserChannels;
    }

    public void setArrowImage(){
        SdkProvider.Companion sdkAccessor = SdkProvider.accessor;
        // Logged-in users get an up or down arrow that follows isProfilesOpen; everyone else gets
        // a fixed arrow.
        if (sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null &&
                sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null) {
            if (isProfilesOpen) {
                rightArrow.setBackground(getResources().getDrawable(com.ott.vodafoneplay.R.drawable.ic_profile_arrow_up));
            } else {
                rightArrow.setBackground(getResources().getDrawable(com.ott.vodafoneplay.R.drawable.ic_down_arrow));
            }
        }else {
            rightArrow.setBackground(getResources().getDrawable(com.ott.vodafoneplay.R.drawable.more_arrow_new));
        }
    }

    public void setAutoplayPosterModel(AutoPlayPosterModel posterModel) {
        autoplayPosterModel = posterModel;
    }

    public void setButtonType(ButtonType buttonType) {
        mButtonType = buttonType;
    }

    public void setCarouselRecycler(Carousel carousel) {
        mRecyclerView = carousel;
    }

    public void setClicked(boolean clicked){
        isClick = clicked;
    }

    public void setDeeplinkUriPath(Uri deeplinkUri) {
        // sharedPath is cleared first so a link that fails below does not leave the previous value
        // behind.
        OTTApplication.sharedPath = "";
        String deeplinkPath = deeplinkUri.getPath();
        Logger2.debug("BranchSDK_Tester", "deeplinkUri " + deeplinkUri.toString());
        Logger2.debug("BranchSDK_Tester", "deeplinkUri.getPath " + deeplinkPath);
        // Only a single leading slash is removed, for example "/movie/123" becomes "movie/123".
        if (deeplinkPath != null && deeplinkPath.startsWith("/")) {
            deeplinkPath = deeplinkPath.replaceFirst("/", "");
        }
        // The path is stored before it is classified, so the raw path is kept even for the
        // tracking cases below.
        AppPreferences.getInstance(mContext).setStringPref("appsflyer_data", deeplinkPath);
        // View-controller, opt-out and tracking links are recorded as the marker "isFromBranchIO"
        // instead of the path itself.
        if (deeplinkPath.contains(AppConstants.viewControllerTag) ||
                deeplinkPath.contains("OptionOutViewController") ||
                deeplinkPath.contains(AppConstants.promotionTrackingEvent) ||
                deeplinkPath.contains(AppConstants.metaDdlTrackingEvent)) {
            OTTApplication.sharedPath = "isFromBranchIO";
        }else {
            OTTApplication.sharedPath = deeplinkPath;
        }
        // Cleared after every handled link.
        AppConstants.branchFlag = false;
    }

    public void setEPGProgramData(EPGProgramsData programsData) {
        mEPGProgramsData = programsData;
    }

    public void setEpgData(EPG epgData) {
        this.epgData = epgData;
    }

    public void setEpgDataTracker(HashMap<String, Boolean> epgDataTracker) {
        // Replaces the tracker map as a whole; earlier entries are not merged in.
        this.epgDataTracker = epgDataTracker;
    }

    /**
     * Returns "" when the key is absent or the input is not valid JSON.
     */
    public String setNetworkInfoDetails(String networkInfoStr) {
        String contentCode = "";
        try {
            JSONObject jsonObject = new JSONObject(networkInfoStr);
            if (jsonObject.has("contentCode")) {
                contentCode = (String) jsonObject.get("contentCode");
            }
            return contentCode;
        }catch (JSONException je){
            return contentCode;
        }
    }

    public void setPartnerAutoplayBannerModel(BaseRailModel autoplayBannerModel) {
    }

    public void setPartnerCarouselRecycler(Carousel carousel) {
        mPartnerRecyclerView = carousel;
    }

    /**
     * 0 selects the gradient background; any other value selects the solid one.
     */
    public void setPartnerheaderLayoutBackground(int conditionValue) {
        if(partnerHeaderLayout != null) {
            if (conditionValue == 0) {
                partnerHeaderLayout.setBackground(getResources().getDrawable(com.ott.vodafoneplay.R.drawable.partner_page_toolbar_gradient));
            } else {
                partnerHeaderLayout.setBackground(getResources().getDrawable(com.ott.vodafoneplay.R.drawable.tabs_menu_black));
            }
        }
    }

    public void setPartnerheaderTitleAndLogo(String title) {
        if(partnerHeaderLayout != null) {
            // A null or blank title hides the title. The logo is hidden in both branches.
            if (title != null && title.trim().length() > 0) {
                partner_header_title.setVisibility(View.VISIBLE);
                partner_header_logo.setVisibility(View.GONE);
                partner_header_title.setText(title);
            } else {
                partner_header_title.setVisibility(View.GONE);
                partner_header_logo.setVisibility(View.GONE);
            }
        }
    }

    public void setPlayerCurrentState(int state) {
        playerCurrentState = state;
    }

    public void setPlayerScreenSource(String source){
        playerScreenSource = source;
    }

    public void setRequestedOrientationforTabdevice(){
        // In portrait-only mode, portrait is enforced only while playerCurrentState is 0; in any
        // other state the current orientation is left as it is.
        if (!OTTApplication.isPortraitOnly) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            if (playerCurrentState == 0) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    public void setStreamPollKey(String streamPollKey) {
        mStreamPollKey = streamPollKey;
    }

    @Override
    public void setTitle(String title) {
        setToolbarTitle(title);
    }

    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
        toolbar_title.setText(title);
        toolbar.setLogo(null);
    }
    @Override
    public void showBottomBar(boolean isVisible) {
        // The margin is reset to the default on every call and then overridden by the checks
        // below, where the last assignment wins. A visible bar gives the bottom-bar-only value.
        // With mState 2, that becomes the bar-and-dock value, or the dock-only value when the bar
        // is hidden.
        bannerAdsBottomMargin = (int) getResources().getDimension(com.ott.vodafoneplay.R.dimen.banner_ad_bottom_margin_default);
        // With no tabLayout the whole method does nothing, including applying the margin.
        if (tabLayout != null) {
            if (isVisible) {
                // The sub-menu check is skipped once when showBottomBarWhenBackStackChanged is
                // set. The flag is cleared further down, so the skip never applies to two calls in
                // a row.
                if (tabLayout.getTabAt(tabLayout.getSelectedTabPosition()) != null && !showBottomBarWhenBackStackChanged)
                    isSubMenusAvailable(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag().toString());
                bannerAdsBottomMargin = (int) getResources().getDimension(com.ott.vodafoneplay.R.dimen.banner_ad_bottom_margin_bottom_bar_only);
            }
            if (mWatchWhileLayout != null) {
                if (isVisible) {
                    mWatchWhileLayout.addBottomPadding(this, true);
                    if (mWatchWhileLayout.mState == 2)
                        bannerAdsBottomMargin = (int) getResources().getDimension(com.ott.vodafoneplay.R.dimen.banner_ad_bottom_margin_bottom_bar_and_dock_player);
                } else {
                    mWatchWhileLayout.addBottomPadding(this, false);
                    if (mWatchWhileLayout.mState == 2)
                        bannerAdsBottomMargin = (int) getResources().getDimension(com.ott.vodafoneplay.R.dimen.banner_ad_bottom_margin_dock_player_only);
                }
            }
            showBottomBarWhenBackStackChanged = false;
            tabLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            // The blur view appears only when the bar is visible and blur is enabled in AppConfig.
            blurView.setVisibility(isVisible && AppConfig.isBlurEnabled ? View.VISIBLE : View.GONE);

            // A pending section refresh runs only when the bar is being shown; hiding the bar
            // leaves doSectionsRefresh set.
            if (isVisible && doSectionsRefresh)
                refreshSections();

            // Applied last, once bannerAdsBottomMargin has its final value for this call.
            setBannerAdsMargin();
        }
    }

    public void showCastMiniController(boolean showHideMiniController) {
        isChromeCastMinimized = showHideMiniController;
        // Showing the mini controller also passes dimen_110dp to updateUI; hiding it leaves the UI
        // offset unchanged.
        if (isChromeCastMinimized) {
            mbottomLayout.setVisibility(View.VISIBLE);
            updateUI(dimen_110dp);
        } else {
            mbottomLayout.setVisibility(View.GONE);
        }
    }

    public void showChromecastLoading(boolean showLoding) {
        Logger2.debug("chromeCast", "showChromecastLoading : " + itemObject);
        // The loading view is shown only when itemObject is set, while hiding always applies. The
        // title and subtitle are set in both cases.
        if (showLoding) {
            if(itemObject != null)
                chromecast_loadingView.setVisibility(View.VISIBLE);
        } else {
            chromecast_loadingView.setVisibility(View.GONE);
        }
        chromecast_loadingView.setTitle("ChromeCast");
        chromecast_loadingView.setSubTitle("Loading.. Please wait");
    }

    public void showHideProfiles(){
        // Exactly one of the profile list and the menu list is visible after each call.
        if(userProfilesLayout.getVisibility() == View.VISIBLE){
            userProfilesLayout.setVisibility(View.GONE);
            menuListRecyclerView.setVisibility(View.VISIBLE);
        }else {
            menuListRecyclerView.setVisibility(View.GONE);
            userProfilesLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showHideToolBar(boolean isVisible){
        accountHeaderLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void showInterstitialAd(){
        // Does nothing while ads are disabled.
        if( !DownloadUtils.hasAds ) {
            return;
        }

        if( interstitialAd != null ) {
            interstitialAd.show(this);
        }
        // Another ad is requested right after showing one, and also when none was loaded yet.
        loadInterstitialAd(null);
    }

    public void showProgressBar() {
        // The touch lock is applied only when the progress bar exists.
        if (drawerProgressBar != null) {
            drawerProgressBar.setVisibility(View.VISIBLE);
            restrictBackgroundActions(true);
        }
    }

    public void showRecordButton(boolean toStart_toStop) {
        if (toStart_toStop) {
            recordButton.setText(getResources().getString(com.ott.vodafoneplay.R.string.rec));
            recordButton.setBackgroundColor(getResources().getColor(com.ott.vodafoneplay.R.color.badge_bg_color));
        }else{
            recordButton.setText(getResources().getString(com.ott.vodafoneplay.R.string.stoprec));
            recordButton.setBackgroundColor(getResources().getColor(com.ott.vodafoneplay.R.color.greyish));
        }
        recordButton.setVisibility(View.VISIBLE);
    }

    public void showSuggestionsLayout(Object item) {
        if (mUpNextFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(com.ott.vodafoneplay.R.id.up_next_fragment_container,
                            mUpNextFragment,"UpNextFragment")
                    .commitNowAllowingStateLoss();

            // The item is loaded into the fragment 15 ms after the replacement is requested, not
            // inline.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mUpNextFragment.loadContent(item);
                }
            }, 15);
        }
    }

    /**
     * With a non-blank popup title and message, a confirmation dialog is shown first. Otherwise a
     * non-blank URL is opened directly. Null params do nothing.
     */
    public void showWebViewNavigationPopup(Params params, boolean isFromViewPager) {
        if (params != null && params.getPopupTitle() != null && params.getPopupTitle().trim().length() > 0
                && params.getPopupMessage() != null && params.getPopupMessage().trim().length() > 0) {
            HashMap<String, String> data = new HashMap<>();
            data.put("title", params.getPopupTitle());
            data.put("message", params.getPopupMessage());
            data.put("ButtonText", params.getButtonTitle());

            NavigationUtils.showDialog(this, DialogType.WEBVIEW_NAVIGATION_DIALOG, data, new app.callbacks.ItemClickListener() {
                @Override
                public void itemClicked(boolean isItemClicked, int itemId, int resourceId) {

                }

                @Override
                public void itemClicked(boolean isItemClicked, int itemId, HashMap data) {

                    // Only itemId 1 opens the URL, but the first tab is selected whichever way the
                    // dialog closes.
                    if (itemId == 1) {
                        if (params.getUrl().trim().length() > 0) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params.getUrl()));
                            startActivity(intent);
                        }
                    }
                    MainActivity.getTabLayout(MainActivity.this).getTabAt(0).select();

                    // Callers from the view pager also move the pager back to its first page.
                    if (isFromViewPager) {
                        if (viewPagerFragment != null) {
                            viewPagerFragment.selectPage(0);
                        }
                    }
                }
            });
        } else {
            if (params != null && params.getUrl() != null && params.getUrl().trim().length() > 0) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params.getUrl()));
                startActivity(intent);
            }
        }
    }

    /**
     * Same flow as showWebViewNavigationPopup but for a mock test. It uses a fixed "proceed"
     * button label and the redirection URL, and it does not reset the tabs.
     */
    public void showWebViewNavigationPopupTest(MockTestList params, boolean isFromViewPager) {
        if (params != null && params.getPopupTitle() != null && params.getPopupTitle().trim().length() > 0
                && params.getPopupMessage() != null && params.getPopupMessage().trim().length() > 0) {
            HashMap<String, String> data = new HashMap<>();
            data.put("title", params.getPopupTitle());
            data.put("message", params.getPopupMessage());
            data.put("ButtonText", "proceed");

            NavigationUtils.showDialog(this, DialogType.WEBVIEW_NAVIGATION_DIALOG, data, new app.callbacks.ItemClickListener() {
                @Override
                public void itemClicked(boolean isItemClicked, int itemId, int resourceId) {

                }

                @Override
                public void itemClicked(boolean isItemClicked, int itemId, HashMap data) {

                    if (itemId == 1) {
                        if (params.getRedirectionUrl().trim().length() > 0) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params.getRedirectionUrl()));
                            startActivity(intent);
                        }
                    }

                }
            });
        } else {
            if (params != null && params.getRedirectionUrl() != null && params.getRedirectionUrl().trim().length() > 0) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params.getRedirectionUrl()));
                startActivity(intent);
            }
        }
    }

    /**
     * The Facebook sign-out has its own try, so its failure cannot stop the rest. Google and
     * Firebase share one try, so an exception from Google skips the Firebase sign-out.
     */
    public void signoutSocialLogins() {
        Logger2.log("signout", "signout social logins");
        try {
            if (LoginManager.getInstance() != null)
                LoginManager.getInstance().logOut();
        } catch (Exception e) {
        }
        try {
            if (OTTApplication.getInstance().getGoogleApiClient() != null) {
                if (OTTApplication.getInstance().getGoogleApiClient().isConnected()) {
                    OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(OTTApplication.getInstance().getGoogleApiClient());
                    // Google sign-out runs once the silent sign-in result is available.
                    if (opr.isDone()) {
                        GoogleSignInResult result = opr.get();
                        Auth.GoogleSignInApi.signOut(OTTApplication.getInstance().getGoogleApiClient()).setResultCallback(new ResultCallback<Status>() {
                            @Override
                            public void onResult(Status status) {
                                // Clearing the client from the application makes the null check
                                // above skip Google on the next sign-out.
                                OTTApplication.getInstance().getGoogleApiClient().disconnect();
                                OTTApplication.getInstance().setGoogleApiClient(null);
                            }
                        });
                    } else {
                        opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                            @Override
                            public void onResult(GoogleSignInResult googleSignInResult) {
                                Auth.GoogleSignInApi.signOut(OTTApplication.getInstance().getGoogleApiClient()).setResultCallback(new ResultCallback<Status>() {
                                    @Override
                                    public void onResult(Status status) {
                                        OTTApplication.getInstance().getGoogleApiClient().disconnect();
                                        OTTApplication.getInstance().setGoogleApiClient(null);
                                    }
                                });
                            }
                        });
                    }
                } else {
                    // Sign out once the client has connected
                    OTTApplication.getInstance().getGoogleApiClient().registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(Bundle bundle) {
                            OTTApplication.getInstance().getGoogleApiClient().unregisterConnectionCallbacks(this);
                            // Now connected, so the sign-out above runs, whether or not the
                            // silent sign-in result is still pending.
                            signoutSocialLogins();
                        }

                        @Override
                        public void onConnectionSuspended(int i) {

                        }
                    });
                    // The callbacks are registered before connect() so that onConnected cannot be
                    // missed.
                    OTTApplication.getInstance().getGoogleApiClient().connect();
                }
            }
            if (FirebaseAuth.getInstance() != null)
                FirebaseAuth.getInstance().signOut();
        } catch (Exception e) {
        }
    }

    public void toggleBackButton(boolean visible) {
        if (visible) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
            toggle.setDrawerIndicatorEnabled(true);
            toggle.syncState();
        }
    }

    /**
     * Has no effect unless the player fragment is a PlayerFragment; null is covered, since
     * instanceof is false for null.
     */
    public void togglePlaystate(boolean isPlaying) {
        if (mPlayerFragment instanceof ExoPlayerFragment) {
            ((ExoPlayerFragment) mPlayerFragment).tooglePlayer(isPlaying);
        }
    }

    /**
     * The list is kept as given, not copied. It must be non-null, and an empty list hides the
     * unfavourite menu.
     */
    public void toggleUnFavButton(List<String> dataList) {
        unfavList = dataList;
        if (unfavList.size() > 0) {
            favouritesActionMenuLayout.setVisibility(View.VISIBLE);

        } else {
            favouritesActionMenuLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The collapsing top menu is shown only with the pager in the content frame, exactly one
     * sub-menu, the config flag on, the bottom bar visible, the logo shown and the text title gone.
     * Every other case hides it.
     */
    public void topmenuVisiblity() {
        if (viewPagerFragment != null && viewPagerFragment == getSupportFragmentManager().findFragmentById(R.id.contentframe)
                && viewPagerFragment.subMenus != null && viewPagerFragment.subMenus.size() == 1 && AppConfig.collapsingTopMenuEnabled && isBottomBarVisible()
                && toolbarLogoLayout.getVisibility() == View.VISIBLE && toolbarAppTitlenew.getVisibility() == View.GONE) {
            visibleCollapsingTopMenu(true);
        } else {
            visibleCollapsingTopMenu(false);
        }

    }

    /**
     * A NullPointerException from the tracker is swallowed so that analytics never interrupts the
     * caller.
     */
    public void trackEvent(String eventName) {
        try {
            AnalyticsTracker2.getInstance().trackEvent(eventName);
        } catch (NullPointerException e) {
        }

    }

    /**
     * Ads are kept per tab under the key "adtab_" + targetUrl, so targetUrl "home" is stored as
     * "adtab_home". Nothing happens when ads are off, the ad is null or there is no view pager. A
     * later response for the same targetUrl replaces the earlier one.
     */
    public void updateAdsMap(AdUrlResponse adsObject, String targetUrl) {

        if (!DownloadUtils.hasAds) {
            return;
        }

        if (adsObject == null) {
            return;
        }

        if (adsHashMap == null) {
            adsHashMap = new HashMap<>();
        }

        if (viewPagerFragment != null) {
            int index = viewPagerFragment.getCurrentPageIndex();
            if (index < 0) {
                index = 0;
            }

            adsHashMap.put("adtab_" + targetUrl, adsObject);

            // Ads are prepared at once only for the page currently shown, compared
            // case-insensitively, or when the bottom bar is hidden. Other tabs just keep their
            // entry in the map.
            if (targetUrl.equalsIgnoreCase(viewPagerFragment.getSubMenuTargetPath(viewPagerFragment.getCurrentPageIndex()))) {
                prepareAds();
            } else {
                if (!isBottomBarVisible()) {
                    prepareAds();
                }
            }

            Logger2.debug("DFP ADS", "adhash map key adtab_" + index);
        }
    }

    /**
     * mMetaInfoFragment must already be set, or this throws.
     */
    public void updateChatFragment(ContentPage data) {
        mMetaInfoFragment.updateItem(data);
    }

    @Override
    public void updateData(ContentPage page) {
        updateChatFragment(page);
    }

    /**
     * Only a ContentPage is handled; null and other types are ignored. For every pane of type
     * "content", the creator header is set up by the page's content type: "movie", "network" or
     * anything else.
     */
    @Override
    public void updateCreatorDetailHeader(Object response, int skipAd) {
        if (response == null) {
            return;
        }
        if (response instanceof ContentPage) {
            enableToolBarLogo(false, "");
            creator_title.setVisibility(View.VISIBLE);
            creator_image.setVisibility(View.VISIBLE);

            ContentPage detailPage = (ContentPage) response;

            for (int index = 0; index < detailPage.getPageData().size(); index++) {
                boolean isMoviePage = false;

                PageData pageData = (PageData) detailPage.getPageData().get(index);
                // The page info is the same for every pane, so every content pane takes the same
                // branch.
                PageInfo pageInfo = detailPage.getPageInfo();

                if (pageData.getPaneType().equalsIgnoreCase("content")) {
                    detailInfoRelativeLayout.setVisibility(View.VISIBLE);
                    CreatordetailHeaderLayout.setVisibility(View.VISIBLE);
                    detailHeaderLayout.setVisibility(View.GONE);

                    // Movie pages use the creator background image and gradient with the poster
                    // hidden. isMoviePage is passed on to build the data rows.
                    if (pageInfo != null && pageInfo.getAttributes() != null &&
                            pageInfo.getAttributes().getContentType() != null &&
                            pageInfo.getAttributes().getContentType().equalsIgnoreCase("movie")) {

                        creatorDetailBackgroundImage.setVisibility(View.VISIBLE);
                        detailPosterImage.setVisibility(View.GONE);
                        creatorDetatilGradientView.setVisibility(View.VISIBLE);
                        detatilGradientView.setVisibility(View.GONE);

                        isMoviePage = true;

                        if (SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()) != null) {
                            try {
                                // Glide refuses to load for a destroyed activity by throwing
                                // IllegalArgumentException, which is only logged here.
                                Glide.with(this)
                                        .load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(pageData.getContent().getBackgroundImage()))
                                        .error(R.drawable.default_img)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into(creatorDetailBackgroundImage);
                            } catch (IllegalArgumentException e) {
                                Log.v("error", e.getMessage());
                            }
                        }

                    } else if (pageInfo != null && pageInfo.getAttributes() != null &&
                            pageInfo.getAttributes().getContentType() != null &&
                            pageInfo.getAttributes().getContentType().equalsIgnoreCase("network")) {

                        // For network pages, each element shows the header only while the content
                        // frame holds a DetailsFragment; otherwise the header root is hidden. Only an
                        // Image element with subtype "bgImage" sets the background.
                        if (SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()) != null) {

                            if (pageData.getContent() != null &&
                                    pageData.getContent().getDataRows() != null &&
                                    pageData.getContent().getDataRows().size() > 0) {
                                imgBackCreator.setVisibility(View.VISIBLE);
                                for (Content.DataRow row : pageData.getContent().getDataRows()) {
                                    for (Content.Elements element : row.getElements()) {

                                        Fragment contentFragment = getSupportFragmentManager().findFragmentById(R.id.contentframe);
                                        if (contentFragment != null && contentFragment instanceof DetailsFragment) {

                                            CreatordetailHeaderLayout.setVisibility(View.VISIBLE);
                                            creatorDetailBackgroundImage.setVisibility(View.VISIBLE);
                                            creatorDetatilGradientView.setVisibility(View.VISIBLE);
                                            detailHeaderRootLayout.setVisibility(View.VISIBLE);

                                            if (element.getElementType().equalsIgnoreCase("Image")) {
                                                if (element.getElementSubtype().equalsIgnoreCase("bgImage")) {

                                                    try {
                                                        Glide.with(this)
                                                                .load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(element.getData()))
                                                                .error(R.drawable.default_banner)
                                                                .transition(DrawableTransitionOptions.withCrossFade())
                                                                .into(creatorDetailBackgroundImage);
                                                    } catch (IllegalArgumentException e) {
                                                        Log.v("error", e.getMessage());
                                                    }
                                                }
                                            }

                                        } else {
                                            detailHeaderRootLayout.setVisibility(View.GONE);
                                        }

                                    }
                                }
                            }
                        }
                    } else {
                        // For any other type, the layout is the same as for movies but with the
                        // banner placeholder. No load is started once the activity is finishing.
                        creatorDetailBackgroundImage.setVisibility(View.VISIBLE);
                        detailPosterImage.setVisibility(View.GONE);
                        creatorDetatilGradientView.setVisibility(View.VISIBLE);
                        detatilGradientView.setVisibility(View.GONE);

                        if (!isFinishing()) {
                            if (SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()) != null) {
                                try {
                                    Glide.with(this)
                                            .load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(pageData.getContent().getBackgroundImage()))
                                            .error(R.drawable.default_banner)
                                            .transition(DrawableTransitionOptions.withCrossFade())
                                            .into(creatorDetailBackgroundImage);
                                } catch (IllegalArgumentException e) {
                                    Log.v("error", e.getMessage());

                                }
                            }
                        }
                    }

                    // The data rows are built after the header for every content pane, whichever
                    // branch ran.
                    createCreatorDetailInfoDataRows(pageData.getContent().getDataRows(), isMoviePage);

                }
            }
        }
    }

    /**
     * Runs only after a sign-up. It needs the system features to define user fields. It then
     * fetches the user profile and may prompt for a missing date of birth or gender.
     */
    public void updateDOBGender() {
        if (!isfromSignup) {
            return;
        }

        AppPreferences appPreferences = AppPreferences.getInstance(OTTApplication.getCurrentContext());
        PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
        SystemFeatures systemFeaturesData = null;
        if (preferenceManager != null) {
            systemFeaturesData = preferenceManager.getSystemFeaturesData();
        }

        if (systemFeaturesData == null ||
                systemFeaturesData.getSystemFeatures() == null ||
                systemFeaturesData.getSystemFeatures().getUserfields() == null ||
                systemFeaturesData.getSystemFeatures().getUserfields().getFields() == null) {
            return;
        }

        FeaturesInfo userfields = systemFeaturesData.getSystemFeatures().getUserfields();
        Fields fields = userfields.getFields();

        // Both the age and gender settings must be exactly "1" or "2"; any other value, blank or
        // null ends here before any network call.
        if (fields.getAge() == null || fields.getAge().trim().isEmpty() ||
                !(fields.getAge().equals("1") || fields.getAge().equals("2"))) {
            return;
        }

        if (fields.getGender() == null || fields.getGender().trim().isEmpty() ||
                !(fields.getGender().equals("1") || fields.getGender().equals("2"))) {
            return;
        }

        // Ask the user for a missing date of birth or gender
        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().getUserInfo(new UserManager.UserCallback<User>() {
            @Override
            public void onSuccess(User userData) {
                Fields fields = userfields.getFields();

                goldPlanUserVerification(userData);

                String age = "";
                String gender = "";

                if (fields.getAge() != null && !fields.getAge().trim().isEmpty()) {
                    age = fields.getAge();
                }

                if (fields.getGender() != null && !fields.getGender().trim().isEmpty()) {
                    gender = fields.getGender();
                }

                if ((age.trim().isEmpty() || age.equals("0")) && (gender.trim().isEmpty() || gender.equals("0"))) {
                    return;
                }

                if (userData == null) {
                    return;
                }

                // The prompt applies only when the server profile has no gender (null or empty) or
                // no date of birth (null or 0).
                if (userData.getGender() == null || userData.getGender().equalsIgnoreCase("") || userData.getDob() == null || userData.getDob() == 0) {

                    HashMap<String, String> data = new HashMap<>();
                    data.put("msg1", "To Enjoy Uninterrupted Services");
                    String csubtitle = getResources().getString(R.string.age_gender_sub_title, "age and gender");
                    data.put("msg2", csubtitle);

                    // Only the fields the user is missing go into the dialog data, each carrying
                    // its configured value.
                    if (userData.getGender() == null || userData.getGender().equalsIgnoreCase("")) {
                        data.put("gender", gender);
                    }

                    if (userData.getDob() == null || userData.getDob() == 0) {
                        data.put("age", age);
                    }

                    if ((age.equals("0") || age.equals("")) && userData.getDob() == null
                            && (userData.getGender() == null || !userData.getGender().isEmpty())
                            || ((gender.equals("0") || gender.equals("")) && userData.getGender() != null &&
                            userData.getGender().equals("") && userData.getDob() != null)) {
                        return;
                    }

                    // When the stored age/gender flag is off, the dialog still appears if a
                    // missing field is configured as "2". Otherwise it is skipped.
                    if (appPreferences.getAgeGender() ||
                            (age.equals("2") && userData.getDob() == null) ||
                            (gender.equals("2") && (userData.getGender() == null || userData.getGender().isEmpty()))) {

                    } else {
                        return;
                    }

                    NavigationUtils.showDialog(MainActivity.this, DialogType.UPDATE_AGE_DOB_DIALOG, data, new app.callbacks.ItemClickListener() {
                        @Override
                        public void itemClicked(boolean isItemClicked, int itemId, int resourceId) {

                        }

                        @Override
                        public void itemClicked(boolean isItemClicked, int itemId, HashMap data) {

                            boolean isdobAvailable = false;
                            boolean isgenderAvailable = false;
                            JSONObject inputObject = new JSONObject();

                            try {
                                if (data != null && data.get("dob") != null && !data.get("dob").toString().trim().isEmpty()) {
                                    // The date is read as dd/MM/yyyy in the device time zone and
                                    // sent as epoch milliseconds in a string. For example,
                                    // "01/02/2000" is midnight on 1 February 2000 local time.
                                    // SimpleDateFormat is lenient by default, so "31/02/2000"
                                    // rolls over to 2 March instead of failing. Only a
                                    // ParseException leaves the date out.
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                                    try {
                                        Date date = simpleDateFormat.parse(data.get("dob").toString());
                                        inputObject.put("date_of_birth", String.valueOf(date.getTime()));
                                        isdobAvailable = true;
                                    } catch (ParseException e) {
                                        isdobAvailable = false;
                                    }
                                }

                                if (data != null && data.get("gender") != null && !data.get("gender").toString().trim().isEmpty()) {
                                    inputObject.put("gender", data.get("gender").toString());
                                    isgenderAvailable = true;
                                }

                            } catch (Exception e) {

                            }
                            showProgressBar();

                            // With neither a date nor a gender to send, the prompt flag is cleared
                            // and no server call is made.
                            if (!isgenderAvailable && !isdobAvailable) {
                                appPreferences.setAgeGender(Boolean.FALSE);
                                return;
                            }

                            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().updateUserPreference(inputObject, new UserManager.UserCallback<String>() {
                                @Override
                                public void onSuccess(String updateStatus) {
                                    hideProgressBar();
                                    // Only a successful update clears the flag. On failure it
                                    // stays set, so the prompt can be shown again later.
                                    appPreferences.setAgeGender(Boolean.FALSE);
                                }

                                @Override
                                public void onFailure(com.evberen.ottsdk.model.Error error) {
                                    hideProgressBar();
                                    showActivityToast(MainActivity.this, error.getMessage());
                                }

                            });

                        }
                    });

                }

            }

            // A failed profile fetch is silent and no prompt is shown.
            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {

            }
        });
    }
    public String navigationFrom = "";
    Gson gson = new Gson();

    @Override
    public void updateData(Object obj) {
        restrictBackgroundActions(false);

        // A null object closes the player. State 1 is first collapsed to minimized and forced to
        // state 2 before it slides out. State 2 only slides out. Any other state is left
        // untouched.
        if (obj == null) {
            switch (playerCurrentState) {
                case 1:
                    if(mPlayerFragment instanceof ExoPlayerFragment) {
                        ((ExoPlayerFragment) mPlayerFragment).unlockPlayerScreen(null);
                    }

                    mWatchWhileLayout.minimize(true);
                    if (mWatchWhileLayout.mIsFullscreen) {
                        mWatchWhileLayout.exitFullscreenToMinimize();

                    }
                    // The fullscreen flag and state are set by hand after minimize, so
                    // slideHorizontal always sees state 2, whether or not a fullscreen exit ran.
                    mWatchWhileLayout.mIsFullscreen = false;

                    mWatchWhileLayout.mState = 2;
                    mWatchWhileLayout.slideHorizontal(true);
                    break;

                case 2:
                    mWatchWhileLayout.slideHorizontal(true);
                    break;

                default:

            }

        } else {
            // Analytics are recorded for every non-null item, before the up-next and meta-info
            // fragments are refreshed.
            trackPlayerEvents(AnalyticsTracker.playerPageValue,playerScreenSource,obj);
            if (mUpNextFragment != null) {
                mUpNextFragment.setProgressVisible(false);
            }
            if (mUpNextFragment != null) {
                mUpNextFragment.updateMetaInfo(obj);
            }
            if (mMetaInfoFragment != null) {
                mMetaInfoFragment.updateSubscriptionLayout(obj);
            }

            if (mMetaInfoFragment != null) {
                mMetaInfoFragment.updateItem(obj);
            }
        }
    }

    @Override
    public void updateDetailHeader(Object obj, int planID) {
        // Only ContentPage input is handled. Anything else, including null, leaves the header as
        // it is. Every page data entry with pane type "content" redraws the header, so with
        // several such entries the last one wins.
        if (obj != null && obj instanceof ContentPage) {
            for (int i = 0; i < ((ContentPage) obj).getPageData().size(); i++) {
                PageData pageData = ((ContentPage) obj).getPageData().get(i);
                PageInfo pageInfo = ((ContentPage) obj).getPageInfo();
                if (imgBack != null) {
                    imgBack.setVisibility(View.VISIBLE);
                }

                if (pageData.getPaneType().equalsIgnoreCase("content")) {
                    detailInfoRelativeLayout.setVisibility(View.VISIBLE);
                    detailHeaderLayout.setVisibility(View.VISIBLE);
                    CreatordetailHeaderLayout.setVisibility(View.GONE);
                    boolean isMovie = false;
                    String imgPath = "";
                    // The content type from page info picks the layout. "movie" and any unlisted
                    // type show the background banner. "network" shows the header only inside a
                    // details screen.
                    if (pageInfo != null && pageInfo.getAttributes() != null && pageInfo.getAttributes().getContentType() != null
                            && pageInfo.getAttributes().getContentType().equalsIgnoreCase("movie")) {
                        isMovie = true;
                        detailBackgroundImage.setVisibility(View.VISIBLE);
                        detailPosterImage.setVisibility(View.GONE);
                        if(RemoteConfigLoader.showBanner) {
                            detatilGradientView.setVisibility(View.VISIBLE);
                            detatilTopGradientView.setVisibility(View.VISIBLE);
                        }
                        if (SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()) != null) {
                            imgPath = SdkProvider.accessor.resolveImagePath(OTTApplication.getCurrentContext(), pageData.getContent().getBackgroundImage());
                            try {

                                Glide.with(this).load(imgPath).error(R.drawable.default_banner).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.ALL).into(detailBackgroundImage);
                            } catch (IllegalArgumentException e) {
                                Logger2.error("error", e.getMessage());
                            }
                        }

                    } else if (pageInfo != null && pageInfo.getAttributes() != null && pageInfo.getAttributes().getContentType() != null
                            && pageInfo.getAttributes().getContentType().equalsIgnoreCase("network")) {

                        if (SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()) != null && pageData.getContent() != null && pageData.getContent().getDataRows() != null
                                && pageData.getContent().getDataRows().size() > 0) {
                            imgBack.setVisibility(View.VISIBLE);
                            for (Content.DataRow row : pageData.getContent().getDataRows()) {
                                for (Content.Elements elements : row.getElements()) {
                                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.contentframe);
                                    Fragment mDetailFragment = getSupportFragmentManager().findFragmentById(R.id.detailscontentframe);
                                    // Header parts become visible only while contentframe holds a
                                    // DetailsFragment. Otherwise the header root is hidden for
                                    // each element.
                                    if ((fragment != null && fragment instanceof DetailsFragment) || ((mDetailFragment != null) && fragment instanceof DetailsFragment)) {

                                        detailHeaderLayout.setVisibility(View.VISIBLE);
                                        detailBackgroundImage.setVisibility(View.VISIBLE);
                                        if(RemoteConfigLoader.showBanner) {
                                            detatilGradientView.setVisibility(View.VISIBLE);
                                            detatilTopGradientView.setVisibility(View.VISIBLE);
                                        }
                                        detailHeaderRootLayout.setVisibility(View.VISIBLE);
                                        // Only elements of type "Image" with subtype "bgImage"
                                        // load the banner, so the last such element wins.
                                        if (elements.getElementType().equalsIgnoreCase("Image") && elements.getElementSubtype().equalsIgnoreCase("bgImage")) {
                                            try {
                                                Glide.with(this)
                                                        .load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(elements.getData()))
                                                        .error(R.drawable.default_banner)
                                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                        .transition(DrawableTransitionOptions.withCrossFade())
                                                        .into(detailBackgroundImage);
                                            } catch (IllegalArgumentException e) {
                                                Log.v("error", e.getMessage());
                                            }
                                        }
                                    } else {
                                        detailHeaderRootLayout.setVisibility(View.GONE);
                                    }
                                }
                            }


                        }


                    } else {
                        detailBackgroundImage.setVisibility(View.VISIBLE);
                        detailPosterImage.setVisibility(View.GONE);
                        if(RemoteConfigLoader.showBanner) {
                            detatilGradientView.setVisibility(View.VISIBLE);
                            detatilTopGradientView.setVisibility(View.VISIBLE);
                        }
                        if (SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()) != null) {
                            imgPath = SdkProvider.resolveImagePath(OTTApplication.getCurrentContext(), pageData.getContent().getBackgroundImage());
                            try {
                                Glide.with(this).load(imgPath).error(R.drawable.default_banner).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.ALL).into(detailBackgroundImage);
                            } catch (IllegalArgumentException e) {
                                Log.v("error", e.getMessage());
                            }
                        }
                    }


                    // Trailer, blur and artist name are hidden for every content pane, whichever
                    // branch ran above.
                    detailsWatchTrailer.setVisibility(View.GONE);
                    detailsBlurView.setVisibility(View.GONE);
                    artistName.setVisibility(View.GONE);
                    createDetailInfoDataRows(pageData.getContent().getDataRows(), isMovie);
                }
            }
        }
    }

    public void updateEPGFilters(String planId, DataCallback callback) {
        // Both EPG methods do nothing unless a dialog with tag "filter" is attached.
        EpgFilterDialogFragment epgFilterDialogFragment = (EpgFilterDialogFragment) getSupportFragmentManager().findFragmentByTag("filter");
        if (epgFilterDialogFragment != null) {
            epgFilterDialogFragment.loadPage(planId, callback);
        }
    }

    public void updateEPGTitle(String title) {
        EpgFilterDialogFragment epgFilterDialogFragment = (EpgFilterDialogFragment) getSupportFragmentManager().findFragmentByTag("filter");
        if (epgFilterDialogFragment != null) {
            epgFilterDialogFragment.setTitle(title);
        }
    }

    public void updateFavouritesIcon() {
        // Nothing is updated once the activity is no longer alive.
        if (!DownloadUtils.isActivityAlive(this)) return;
        if (mMetaInfoFragment != null) {
            mMetaInfoFragment.updateFavouritesIcon();
        }
        if (mPlayerFragment != null) {
            ((ExoPlayerFragment) mPlayerFragment).updateFavouritesIcon();
        }
    }

    public void updateLocalPlayer() {
        int mEssentialState = -1;
        mCastSession = mCastContext.getSessionManager().getCurrentCastSession();

        if (mCastContext != null) {
            mEssentialState = mCastContext.getCastState();
        }

        if (mEssentialState == CastState.CONNECTED) {
            maximizePlayer();

        } else {
            // This is set whenever the cast state is anything but CONNECTED, including when no
            // session exists.
            isComingFromChromeCast = true;
            if (mCastSession != null && mCastSession.getRemoteMediaClient() != null) {
                if (mCastSession.getRemoteMediaClient().getMediaInfo() != null) {
                    mCastSession.getRemoteMediaClient().getMediaInfo().getContentId();
                    // The remote position is read only when the stream reports a positive
                    // duration. Otherwise the seek value is 0.
                    if (mCastContext.getSessionManager().getCurrentCastSession().getRemoteMediaClient().getStreamDuration() > 0) {
                        seekValue = mCastContext.getSessionManager().getCurrentCastSession().getRemoteMediaClient().getApproximateStreamPosition();
                    } else {
                        seekValue = 0;
                    }
                }
            }

            OttLog.error("itemObjTemp", "++++++++++" + itemObjTemp);

            // Three fallbacks, in order: the last item handed to the player, then the static cast
            // JSON, and otherwise the player is closed.
            if (itemObjTemp != null) {
                try {
                    if (isValidStreamingContent(itemObjTemp)) {
                        try {
                            if (mPlayerFragment instanceof ExoPlayerFragment) {
                                ((ExoPlayerFragment) mPlayerFragment).isChromeCastStop = true;
                            }
                        } catch (Exception ignored) {
                        }
                        ((ExoPlayerFragment) mPlayerFragment).showError(false, "");
                        goToDetail(itemObjTemp);
                    } else {
                        if (mPlayerFragment != null && mPlayerFragment instanceof ExoPlayerFragment)
                            ((ExoPlayerFragment) mPlayerFragment).hideChromeCast();
                    }
                } catch (Exception ignored) {
                }
            } else if (itemObject == null && itemObjTemp == null && mCastObject != null) {
                try {
                    Object item = null;
                    Gson gson = new Gson();
                    // The cast JSON is taken as a ContentPage only when it carries page info.
                    // Otherwise the same JSON is parsed again as a Card.
                    item = gson.fromJson(mCastObject.toString(), ContentPage.class);
                    if (item != null && ((ContentPage) item).getPageInfo() != null) {
                        item = (ContentPage) item;
                    } else {
                        item = gson.fromJson(mCastObject.toString(), Card.class);
                        item = (Card) item;
                    }


                    if (isValidStreamingContent(item)) {
                        try {
                            if (mPlayerFragment instanceof ExoPlayerFragment) {
                                ((ExoPlayerFragment) mPlayerFragment).isChromeCastStop = true;
                            }
                        } catch (Exception ignored) {
                        }
                        // Details are reopened only while the player is showing, that is, when the
                        // state is not 0.
                        if (getPlayerCurrentState() != 0)
                            goToDetail(item);
                    } else {
                        if (mPlayerFragment != null && mPlayerFragment instanceof ExoPlayerFragment)
                            ((ExoPlayerFragment) mPlayerFragment).hideChromeCast();
                    }
                } catch (Exception ignored) {

                }
            } else {
                if(getPlayerCurrentState() > 0) {
                    if (mWatchWhileLayout != null) {
                        // In state 1, fullscreen is left before exitPlayer runs. State 2 exits
                        // directly.
                        if(getPlayerCurrentState() == 1) {
                            mWatchWhileLayout.exitFullscreenToMinimize();
                            mWatchWhileLayout.exitPlayer(mCastSession);
                        } else {
                            mWatchWhileLayout.exitPlayer(mCastSession);
                        }
                    }
                }
            }
        }

    }

    public void updateMenutab(final String menuString) {
        // A negative position means no matching menu. Both paths check the range before selecting
        // a tab.
        final int selectTabPosition = getMenuPosition(menuString);
        if (!isSubMenusAvailable(menuString)) {
            if (tabLayout != null) {
                if (selectTabPosition >= 0 && selectTabPosition < tabLayout.getTabCount()) {
                    tabLayout.getTabAt(selectTabPosition).select();
                }
            }
        } else {
            // The same new fragment serves as both the click listener and viewPagerFragment.
            clickListener = viewPagerFragment = new OverlayFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.contentframe, viewPagerFragment, "viewPagerFragment").commitAllowingStateLoss();
            // Page selection is posted 20 ms later, so it runs after the transaction above has had
            // a chance to run rather than against a fragment that may not have its views yet.
            // "search" always opens page 0.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (menuString.equalsIgnoreCase("search")) {
                        viewPagerFragment.selectPage(0);
                    } else {
                        if (selectTabPosition >= 0)
                            viewPagerFragment.selectPage(selectTabPosition);
                    }
                    if (getTabLayout(MainActivity.this) != null) {
                        if (selectTabPosition >= 0 && selectTabPosition < getTabLayout(MainActivity.this).getTabCount()) {
                            getTabLayout(MainActivity.this).getTabAt(selectTabPosition).select();
                        }
                    }
                }
            }, 20);
        }
    }

    public void updateMyDownloads() {
        if (mUpNextFragment != null) {
            mUpNextFragment.reload();
        }
    }

    public void updateNavigationFrom(String data) {
        // Null is stored as "", so navigationFrom is never null after this call.
        if (data != null) {
            navigationFrom = data;
        } else {
            navigationFrom = "";
        }
    }

    public void updateOfflineDownloadList() {
        Logger2.debug("SSA>>", "updateOfflineDownloadList::");
        // Each step has its own try, so a failure while reloading up-next does not stop the
        // offline downloads list from reloading.
        try {
            if (mUpNextFragment != null) {
                mUpNextFragment.reload();
            }
        } catch (Exception ignored) {
        }
        try {
            final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.contentframe);
            if (fragment instanceof OfflineDownloadsFragment) {
                ((OfflineDownloadsFragment) fragment).loadDownloads();
            }
        } catch (Exception ignored) {
        }
    }

    void updatePictureInPictureActions(
            int iconId, String title, int controlType, int requestCode) {
        try {
            final ArrayList<RemoteAction> actions = new ArrayList<>();
            // RemoteAction and picture-in-picture params exist only from API 26. On older versions
            // this method does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // requestCode must differ per control. PendingIntents with the same request code
                // and an equal intent are treated as one, and extras are not compared, so a reused
                // code would deliver a stale control_type. FLAG_IMMUTABLE is required when
                // targeting API 31 and above.
                final PendingIntent intent =
                        PendingIntent.getBroadcast(
                                this,
                                requestCode,
                                new Intent("media_control").putExtra("control_type", controlType),
                                PendingIntent.FLAG_IMMUTABLE);
                final Icon icon = Icon.createWithResource(this, iconId);
                actions.add(new RemoteAction(icon, title, title, intent));
                // Each call replaces the whole action list with this single action. Nothing is
                // applied until the builder exists.
                if (pictureInPictureParamsBuilder != null) {
                    pictureInPictureParamsBuilder.setActions(actions);
                    setPictureInPictureParams(pictureInPictureParamsBuilder.build());
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void updatePreferencesforDisplayLanguage(String language) {

        // language must not be null, since a switch on a null String throws NullPointerException.
        // Unknown codes fall back to English. The app locale is set first, and the SDK locale only
        // when an SDK instance is returned.
        switch (language) {
            case "ENG":
                OTTApplication.setEnglishLocale(this);
                if (SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()) != null) {
                    OttSDK.setLocaleEnglish(this);
                }
                break;
            case "HIN":
                OTTApplication.setHindiLocale(this);
                if (SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()) != null) {
                    SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).setLocaleHindi(this);
                }
                break;
            case "BEN":
                OTTApplication.setBengaliLocale(this);
                if (SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()) != null) {
                    SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).setLocaleBengali(this);
                }
                break;
            case "TAM":
                OTTApplication.setTamilLocale(this);
                if (SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()) != null) {
                    SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).setLocaleTamil(this);
                }
                break;

            case "TEL":
                OTTApplication.setTeluguLocale(this);
                if (SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()) != null) {
                    SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).setLocaleTelugu(this);
                }
                break;
            default:
                OTTApplication.setEnglishLocale(this);
                if (SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()) != null) {
                    OttSDK.setLocaleEnglish(this);
                }
                break;
        }

    }

    @Override
    public void updateSliderMenu() {
        // The progress bar is hidden in both callbacks. The menu refresh at the end runs straight
        // away, without waiting for the user info.
        showProgressBar();
        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().getUserInfo(new UserManager.UserCallback<User>() {
            @Override
            public void onSuccess(User result) {
                hideProgressBar();
                goldPlanUserVerification(result);
                // The layout is refreshed only when the activity is not finishing, since the
                // callback can arrive after it has started to close.
                if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                    refreshUserLayout(MainActivity.this, result);
                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                hideProgressBar();

                if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                    forwardUpdateNonLogin(MainActivity.this);
                }
            }
        });
        if (mAdapter != null) {
            mAdapter.refreshMenu();
        }
    }
    private String skuName;
    private int appliedActionBarTheme = 1;

    /**
     * Rebuilds every tab from menusList, which must be non-null and a different list from
     * mMenuList. If the same list were passed, the clear() below would empty it first and no tabs
     * would be built.
     */
    public void updateTabItemsNew(List<Menu> menusList) {
        if (mMenuList != null) {
            mMenuList.clear();
        }
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
        }
        if (mMenuList == null) {
            mMenuList = new ArrayList<>();
        }
        mMenuList.addAll(menusList);
        int totalTabs = menusList.size();
        if (totalTabs > this.getResources().getInteger(R.integer.tab_count)) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }

        // These flags are read once before the loop. The branch at the end resets the one that is
        // used, so each flag affects only one rebuild.
        boolean isClickFromAccountPage = AppPreferences.getInstance(MainActivity.this).getBoolPrefOrFalse("FromAccountPage");
        boolean isClickFromLiveEvent = AppPreferences.getInstance(MainActivity.this).getBoolPrefOrFalse("FromLiveEventsPage");
        boolean isClickFromHomePage = AppPreferences.getInstance(MainActivity.this).getBoolPrefOrFalse("FromHomePage");
        // -1 means no tab to preselect. When several menu codes set it, the last matching index in
        // menu order wins.
        int selPosition = -1;

        // Tracks whether a search tab exists, so the toolbar search icon is never shown beside it.
        boolean searchTabAvailable = false;
        for (int i = 0; i < totalTabs; i++) {
            // A fresh view is inflated for each tab. Inflating with a null root gives it no parent
            // layout params.
            View tab_item=null;
                if (AppConfig.isBlurTheme) {
                    tab_item = (RelativeLayout) LayoutInflater.from(MainActivity.this).inflate(R.layout.custom_tab_blur, null, false);

                } else {
                    tab_item = (RelativeLayout) LayoutInflater.from(MainActivity.this).inflate(R.layout.custom_tab, null, false);
                }
                TextView tabContent = tab_item.findViewById(R.id.tabContent);
                ImageView tab_icon = tab_item.findViewById(R.id.tab_icon);

                tabContent.setText(menusList.get(i).getDisplayText());
                tabContent.setTypeface(ResourcesCompat.getFont(this, R.font.poppins_regular), Typeface.BOLD);

            Logger2.log("menusList.get(i).getCode()", menusList.get(i).getCode());
                // Switching on a String throws NullPointerException when getCode() returns null,
                // so every menu needs a code. Every branch, including default, adds exactly one
                // tab. This keeps tab index equal to menu index, which selPosition relies on.
                // Branches that skip setColorFilter keep the drawable's own colours. Home,
                // favourites, live events, account and search start in the selected colour.
                switch (menusList.get(i).getCode()) {
                    case "videos":
                    case "watch_now":
                    case "watchnow":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_videos));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_un_selected_color));
                        tabLayout.addTab(tabLayout.newTab().setTag(menusList.get(i).getCode()).setCustomView(tab_item));
                        break;
                    case "home":
                    case "home_m":
                    case "home_mobile":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_home));
                        tabContent.setTextColor(ContextCompat.getColor(this, R.color.tab_selected_text_color_new));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_selected_text_color_new));
                        tabLayout.addTab(tabLayout.newTab().setTag(menusList.get(i).getCode()).setCustomView(tab_item));
                        break;
                    case "kids":
                    case "kids_m":
                    case "kids_mobile":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_kids));
                        tabLayout.addTab(tabLayout.newTab().setTag(menusList.get(i).getCode()).setCustomView(tab_item));
                        break;
                    case "favourites":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_favourite));
                        tabContent.setTextColor(ContextCompat.getColor(this, R.color.tab_selected_text_color_new));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_selected_text_color_new));
                        tabLayout.addTab(tabLayout.newTab().setTag(menusList.get(i).getCode()).setCustomView(tab_item));
                        break;
                    case "settings":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.more_settings));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_un_selected_color));
                        tabLayout.addTab(tabLayout.newTab().setTag(menusList.get(i).getCode()).setCustomView(tab_item));
                        // Settings records its index unconditionally, but it is only selected when
                        // the account or live-events flag is set.
                        selPosition = i;
                        break;
                    case "watchlist":
                    case "my_watchlist":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_watchlist));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_un_selected_color));
                        tabLayout.addTab(tabLayout.newTab().setTag(menusList.get(i).getCode()).setCustomView(tab_item));
                        break;
                    case "downloads":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_download_aha));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_un_selected_color));
                        tabLayout.addTab(tabLayout.newTab().setTag(menusList.get(i).getCode()).setCustomView(tab_item));
                        break;
                    case "channels":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_catchup1));
                        tabLayout.addTab(tabLayout.newTab().setTag(menusList.get(i).getCode()).setCustomView(tab_item));
                        break;
                    case "tvguide":
                    case "guide":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_tv));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_un_selected_color));
                        tabLayout.addTab(tabLayout.newTab().setTag(menusList.get(i).getCode()).setCustomView(tab_item));
                        break;
                    case "shorts":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.play_circle_outline));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_un_selected_color));
                        tabLayout.addTab(tabLayout.newTab().setTag(menusList.get(i).getCode()).setCustomView(tab_item));

                        break;
                    case "book_d2h_mobile":
                    case "book_d2h":
                    case "my_siti_mobile":
                    case "d2h_mobile":
                    case "book_dth":
                    case "book_dth_mobile":
                    case "my_dishtv_mobile":
                    case "dth_mobile":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_book));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_un_selected_color));
                        tabLayout.addTab(tabLayout.newTab().setTag(menusList.get(i).getCode()).setCustomView(tab_item));
                        break;
                    case "live_events_mobile":
                        // The live-events tab becomes the selection target only when the user came
                        // from the live-events page.
                        if (isClickFromLiveEvent) {
                            selPosition = i;
                        }
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_name_seleceted));
                        tabContent.setTextColor(ContextCompat.getColor(this, R.color.tab_selected_text_color_new));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_selected_text_color_new));
                        tabLayout.addTab(tabLayout.newTab().setTag(menusList.get(i).getCode()).setCustomView(tab_item));

                        break;
                    case "catchup":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_catchup));
                        tabLayout.addTab(tabLayout.newTab().setTag(menusList.get(i).getCode()).setCustomView(tab_item));
                        break;
                    case "e_learning":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_kids));
                        tabLayout.addTab(tabLayout.newTab().setTag(menusList.get(i).getCode()).setCustomView(tab_item));
                        break;
                    case "after_dark":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_after_dark));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_un_selected_color));
                        tabLayout.addTab(tabLayout.newTab().setTag(menusList.get(i).getCode()).setCustomView(tab_item));
                        break;
                    case "menu":
                    case "account":
                    case "account_m":
                    case "account_mobile":
                        if (isClickFromAccountPage) {
                            selPosition = i;
                        }
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_account));
                        tabContent.setTextColor(ContextCompat.getColor(this, R.color.tab_selected_text_color_new));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_selected_text_color_new));
                        tabLayout.addTab(tabLayout.newTab().setTag(menusList.get(i).getCode()).setCustomView(tab_item));

                        break;
                    case "debut":
                    case "debut_m":
                    case "debut_mobile":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_debut));
                        tabLayout.addTab(tabLayout.newTab().setTag(menusList.get(i).getCode()).setCustomView(tab_item));
                        break;
                    case "my-aha_mobile":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.my_aha));
                        tabLayout.addTab(tabLayout.newTab().setTag(menusList.get(i).getCode()).setCustomView(tab_item));
                        break;
                    case "swag":
                    case "swag_mobile":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_plans));
                        tabLayout.addTab(tabLayout.newTab().setTag(menusList.get(i).getCode()).setCustomView(tab_item));
                        break;
                    case "plans":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_plans));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_un_selected_color));
                        tabLayout.addTab(tabLayout.newTab().setTag(menusList.get(i).getCode()).setCustomView(tab_item));
                        break;
                        case "search":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
                        tabContent.setTextColor(ContextCompat.getColor(this, R.color.tab_selected_text_color_new));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_selected_text_color_new));
                        tabLayout.addTab(tabLayout.newTab().setTag(menusList.get(i).getCode()).setCustomView(tab_item));
                        // The search tab replaces the toolbar search icon.
                        toolbarSearchIcon.setVisibility(View.GONE);
                        searchTabAvailable = true;

                        break;
                    // Unknown codes still get a tab with a generic icon, so later indices stay
                    // aligned with the menu list.
                    default:
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_settings));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_un_selected_color));
                        tabLayout.addTab(tabLayout.newTab().setTag(menusList.get(i).getCode()).setCustomView(tab_item));
                        break;
                }
            }
        // Restores the icon, because an earlier rebuild with a search tab may have hidden it.
        if(!searchTabAvailable) {
            toolbarSearchIcon.setVisibility(View.VISIBLE);
        }

        // A tab is only selected when a flag is set and a matching position was found. If both
        // flags are set, only FromAccountPage is cleared, so FromLiveEventsPage stays set for a
        // later rebuild. FromHomePage is left untouched in this branch.
        if ((isClickFromAccountPage || isClickFromLiveEvent) && selPosition > -1) {
            AppPreferences.getInstance(this).setBooleanPref(!isClickFromAccountPage ? "FromLiveEventsPage" : "FromAccountPage", false);
            tabLayout.getTabAt(selPosition).select();
        } else if (isClickFromHomePage) {
            AppPreferences.getInstance(this).setBooleanPref("FromHomePage", false);
            tabLayout.getTabAt(bottomTabSelectedPosition).select();
        }
    }


    @Override
    public void updateToolBar(boolean showToolbar, String title, boolean isBackBtn) {

        if (partnerHeaderLayout == null || (partnerHeaderLayout != null && partnerHeaderLayout.getVisibility() != View.VISIBLE)) {
            accountHeaderLayout.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
            if (title != null && title.length() > 0) {
                title = title.trim();
            }
            user_name.setText(title);
            userIcon.setVisibility(View.GONE);
            userIconText.setVisibility(View.GONE);
            userProfileIcon.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);

            if (isBackBtn) {
                leftArrowIv.setVisibility(View.VISIBLE);
                leftArrowLayout.setVisibility(View.VISIBLE);
                // A new listener replaces the previous one on each call. The header is hidden
                // after the back press so it does not linger over the previous screen.
                leftArrowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                        accountHeaderLayout.setVisibility(View.GONE);
                    }
                });
            } else {
                leftArrowIv.setVisibility(View.GONE);
                leftArrowLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateToolBarLogo(String logoPath) {
        // A null or blank path is ignored, and the current logo stays in place.
        if (logoPath != null && logoPath.trim().length() > 0) {
            RequestManager req = Glide.with(this);
            // The logo path is resolved to an absolute image path through the media manager before
            // loading.
            req.asBitmap()
                    .load(SdkProvider
                            .accessor.initMediaCatalogManager(OTTApplication.getCurrentContext())
                            .getImageAbsolutePath(logoPath))
                    .into(new BitmapImageViewTarget(toolbar_logo) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable bmp =
                                    RoundedBitmapDrawableFactory.create(MainActivity.this.getResources(), resource);
                            bmp.setCircular(true);
                            // The image is set on the view returned by getToolbarLogo, not through
                            // the target's own view.
                            AppCompatImageView toolBarLogo = getToolbarLogo(MainActivity.this);
                            toolBarLogo.setImageDrawable(bmp);
                        }
                    });
        }
    }


    @Override
    public void updateToolBarTheme(int theme, boolean hideToolbar) {
        if (theme == 0) {
            appliedActionBarTheme = 0;
            toolbar.setBackground(new ColorDrawable(getResources().getColor(R.color.toolbar_bg)));
        } else {
            appliedActionBarTheme = 1;
            toolbar.setBackground(new ColorDrawable(getResources().getColor(R.color.toolbar_bg)));
            // The back button is turned off only for the non-zero theme, and only when getBackStackEntryCount()
            // returns less than 1.
            if (getSupportFragmentManager().getBackStackEntryCount() < 1) {
                toggleBackButton(false);
            }
        }

        // Forces the options menu to be rebuilt for the newly stored theme.
        invalidateOptionsMenu();
    }

    /**
     * updateValue is the bottom padding, in pixels, of the content frame.
     */
    public void updateUI(int updateValue) {
        OttLog.error("updateValue", "++++++++++" + updateValue);
        // A request to remove the padding is dropped while a cast session's remote media is
        // buffering or playing, so the padding stays. Non-zero values are always applied.
        if (updateValue == 0) {
            if (mCastSession != null) {
                if (mCastSession.getRemoteMediaClient() != null && (mCastSession.getRemoteMediaClient().isBuffering() || mCastSession.getRemoteMediaClient().isPlaying())) {
                    OttLog.error("updateValue", "is 0 chrmecast playing");
                    return;
                }
            }
        }
        contentframeLayout.setPadding(0, 0, 0, updateValue);
    }

    public void verifyInAppPaymentWithOrderId(IapPurchaseData purchaseData, int state) {
        Log.d("DEBUG", "verifyInAppPaymentWithOrderId " + purchaseData.getOrderId());
        Log.d("DEBUG", "verifyInAppPaymentWithOrderId purchaseToken received");
        JSONObject jsonRequest = new JSONObject();
        if (packageResponse != null && !packageResponse.isEmpty()) {
            try {
                String packageId = "";
                // Find the package id of the purchased Google in-app SKU
                search:
                for (int i = 0; i < packageResponse.size(); i++) {
                    // Only the first supported gateway of each response is checked. The first
                    // package whose Google in-app code matches skuName, ignoring case, wins, and
                    // the labelled break stops both loops. If nothing matches, packageId keeps its
                    // initial value.
                    if (packageResponse.get(i).getSupportedGateway().get(0).getCode().equalsIgnoreCase("googleinapp")) {
                        int size = packageResponse.get(i).getPackageInfo().getPackages().size();
                        for (int j = 0; j < size; j++) {
                            if (packageResponse.get(i).getPackageInfo().getPackages().get(j).getParameters().getGoogleInAppPackageCode().equalsIgnoreCase(skuName)) {
                                packageId = String.valueOf(packageResponse.get(i).getPackageInfo().getPackages().get(j).getId());
                                break search;
                            }
                        }
                    }
                }
                jsonRequest.put("packages", packageId);
                jsonRequest.put("orderId", purchaseData.getOrderId());
                jsonRequest.put("packageName", purchaseData.getPackageName());
                jsonRequest.put("productId", purchaseData.getProductId());
                // The purchase state and time are sent as strings, not numbers.
                jsonRequest.put("purchaseState", "" + purchaseData.getPurchaseState());
                jsonRequest.put("purchaseToken", purchaseData.getPurchaseToken());
                jsonRequest.put("purchaseTime", "" + purchaseData.getPurchaseTime());
                // Each flag is sent as the string "true" or "false", and only when the value is
                // non-null.
                if (purchaseData.getAutoRenewing() != null) {
                    jsonRequest.put("autoRenewing", purchaseData.getAutoRenewing() ? "true" : "false");
                }
                if (purchaseData.getAcknowledged() != null) {
                    jsonRequest.put("acknowledged", purchaseData.getAcknowledged() ? "true" : "false");
                }
                jsonRequest.put("gateway", "googleinapp");
                User user = SdkProvider.accessor.initPreferenceManager(this).getLoggedUser();
                // The phone number is added only when a user is logged in and has one.
                if (user != null && user.getPhoneNumber() != null) {
                    jsonRequest.put("phone_number", user.getPhoneNumber());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (OttSDK.getInstance() != null && OttSDK.getInstance().getPaymentManager() != null) {
                OttSDK.getInstance().getPaymentManager().getOrderId(jsonRequest, new PaymentManager.PaymentCallback<OrderIdResponse>() {
                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        Log.d("DEBUG", "verifyInAppPaymentWithOrderId onFailure " + error.getMessage());
                        // UI work is skipped once the activity is finishing, since the callback
                        // can arrive after it closes.
                        if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                            Toast.makeText(MainActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onSuccess(OrderIdResponse response) {
                        Log.d("DEBUG", "verifyInAppPaymentWithOrderId onSuccess " + response.toString());
                        if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                            // The order id from the response starts the status check. The purchase
                            // token itself is not passed on here.
                            triggerOrderStatusCheck(MainActivity.this, response.getOrderId());
                        }
                    }
                });
            }
        }

    }


    public boolean isSessionEnding = false;

    public interface ItemClickListener {
        void onClick(View v, int pos, Object obj, int action);
    }


    @Override
    public void verifyPayment(Object result, int status) {

        // Only Purchase results are handled; null or other result types are ignored. Only the
        // first SKU is kept, and the raw purchase JSON is parsed and passed on together with
        // status.
        if (result != null && result instanceof Purchase) {
            Purchase purchase = ((Purchase) result);
            ArrayList<String> skus = purchase.getSkus();
            String origJson = purchase.getOriginalJson();
            skuName = skus.get(0);
            Type type = new TypeToken<IapPurchaseData>() {}.getType();

            IapPurchaseData iapPurchaseData = gson.fromJson(origJson, type);
            getPackages(iapPurchaseData, status);
        }
    }

    public void visibleCollapsingTopMenu(boolean visible) {
        Log.d(TAG, "visibleCollapsingTopMenu: "+visible);
        // For the two listed operators with the app title hidden, showing the menu also hides the
        // detail header, except for "starhub". In every other case the blur view just follows
        // visible.
        if (!AppConstants.operatorName.equalsIgnoreCase("chaupal") && !AppConstants.operatorName.equalsIgnoreCase("starhub")) {
            this.topblurView1.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else if (this.toolbarAppTitlenew != null && this.toolbarAppTitlenew.getVisibility() == View.GONE) {
            if (this.topblurView1 != null) {
                this.topblurView1.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            if (visible) {
                if (detailHeaderLayout != null && !AppConstants.operatorName.equalsIgnoreCase("starhub")) {
                    detailHeaderLayout.setVisibility(View.GONE);
                }
            }
        } else {
            this.topblurView1.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        int headerHeight = toolbarLogoLayout.getHeight();
        CoordinatorLayout.LayoutParams params = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams());
        // The app bar is pushed below the logo header while the menu is visible. A 56 px header
        // gives a top margin of 56, otherwise 0. Before the first layout, getHeight() returns 0.
        params.topMargin = visible ? headerHeight : 0;
    }


    /**
     * value is the event name and value2 is sent under the search keyword key. A
     * NullPointerException from the tracker is swallowed so the caller is not interrupted.
     */
    private void trackEvent(String eventName, String searchKeywords) {
        try {
            HashMap<String, Object> e = new HashMap<>();
            e.put(AnalyticsTracker2.searchKeywordsKey, searchKeywords);
            AnalyticsTracker2.getInstance().trackEventWithAttributes(eventName, e);
        } catch (NullPointerException e) {
        }
    }


    private class SessionManagerListenerImpl implements SessionManagerListener {

        @Override
        public void onSessionEnded(Session session, int error) {
            Logger2.log("TAG" + session.isDisconnected(), "onSessionEnded " + error);
            try {
                if (mPlayerFragment instanceof ExoPlayerFragment) {
                    // Handler() binds to the looper of the thread running this callback. The
                    // player is told about the dismissal 500 ms later, and errors while scheduling
                    // are swallowed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((ExoPlayerFragment) mPlayerFragment).onDismissChromeCast();
                        }
                    }, 500L);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onSessionEnding(Session session) {
            Logger2.log("chromeCast" + session.isDisconnected(), "onSessionEnding ");
            // This flag stays true until the next onSessionStarted resets it. It is set before
            // falling back to the local player.
            isSessionEnding = true;
            setButtonType(ButtonType.NONE);
            updateLocalPlayer();
        }

        @Override
        public void onSessionResumeFailed(Session session, int error) {
            Logger2.log("chromeCast", "onSessionResumeFailed");
            if (viewPagerFragment != null) {
                viewPagerFragment.setPagerBottomPadding(0);
            }
        }

        @Override
        public void onSessionResumed(Session session, boolean wasSuspended) {
            invalidateOptionsMenu();
            triggerCastSessionListener(MainActivity.this);
        }

        @Override
        public void onSessionResuming(Session session, String sessionId) {
        }

        @Override
        public void onSessionStartFailed(Session session, int error) {
            Logger2.log("chromeCast" + session.isDisconnected(), "onSessionStartFailed ");
        }

        @Override
        public void onSessionStarted(Session session, String sessionId) {
            Logger2.log("chromeCast", "onSessionStarted");
            invalidateOptionsMenu();
            // The session must be stored first because getCastSession reads it back on the next
            // line.
            setCastSession(MainActivity.this, getCastContext(MainActivity.this).getSessionManager().getCurrentCastSession());
            if (getCastSession(MainActivity.this).isConnected()) {
                exitMiniPlayer();


                if (mPlayerFragment != null) {
                    ((ExoPlayerFragment) mPlayerFragment).showError(false, "");
                }
                showCastMiniController(true);
            }
            isSessionEnding = false;
            // The cast menu item is hidden once a session has started.
            if (castMenu != null) {
                castMenu.setVisible(false);
            }
            triggerCastSessionListener(MainActivity.this);

        }

        @Override
        public void onSessionStarting(Session session) {
        }

        @Override
        public void onSessionSuspended(Session session, int reason) {
            Logger2.log("chromeCast", "onSessionSuspended");
        }
    }

    // Reads the advertising id in the background and stores it, or null when ad tracking is limited.
    private static class GetAndroidAdvertisingID extends AsyncTask<Void, Void, Void> {

        Context mContext;

        GetAndroidAdvertisingID(Context context) {
            mContext = context;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Without a context, the stored advertising id is left untouched.
            if (mContext != null) {
                AdvertisingIdClient.Info adInfo = null;
                String adId = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
                } catch (Exception e) {
                }
                boolean isLAT = false;
                try {
                    // If the lookup above failed, adInfo is null and this throws. adId then stays
                    // null. With limited tracking, adId is null, so the log line throws after the
                    // tracking flag has already been recorded.
                    isLAT = adInfo.isLimitAdTrackingEnabled();
                    AnalyticsHelper.getInstance().setAdTrackingEnabled(String.valueOf(!isLAT));
                    adId = isLAT ? null : adInfo.getId();
                    Log.v("track", "technical " + adId.substring(0, 3));
                } catch (Exception e) {
                }
                // This always runs when there is a context. On any failure or limited tracking it
                // overwrites the stored id with null.
                AppPreferences.getInstance(mContext).setStringPref("pref_key_advertising_id", adId);
            }
            return null;
        }
    }

    public void updateToolBar(boolean showAccountHeader,
                              String text, boolean showSettingsIcon,
                              String profileImage) {
        if (showAccountHeader) {
            accountHeaderLayout.setVisibility(showAccountHeader ? View.VISIBLE : View.GONE);
        } else {
            accountHeaderLayout.setVisibility(showAccountHeader ? View.VISIBLE : View.GONE);
        }
        leftArrowIv.setVisibility(View.GONE);
        leftArrowLayout.setVisibility(View.GONE);

        // Only non-empty text is trimmed. Null is passed through to setText unchanged.
        if (text != null && text.length() > 0) {
            text = text.trim();
        }
        user_name.setText(text);
        SdkProvider.Companion sdkAccessor = SdkProvider.accessor;
        // The generic icon is shown only when a preference manager exists and reports no logged
        // user. A missing manager falls through to the initials branch.
        if (sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null &&
                sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null) {
            userIcon.setVisibility(View.VISIBLE);
            userIconText.setVisibility(View.GONE);
            userProfileIcon.setVisibility(View.GONE);
        } else {
            userIcon.setVisibility(View.GONE);
            // The name is split on single spaces. "Alpha Beta" gives "AB". "Alpha  Beta" with two
            // spaces splits into "Alpha", "" and "Beta", so the empty second part adds nothing and
            // the result is just "A".
            String[] strings = text.split(" ");
            if (strings.length > 1) {
                // Initials from the first two words of the name
                String s = "";
                if(strings[0].trim().length()>0) {
                    char first = strings[0].charAt(0);
                    s = s + first;
                }
                if(strings[1].trim().length()>0) {
                    char last = strings[1].charAt(0);
                    s = s + last;
                }
                userIconText.setVisibility(View.VISIBLE);
                userIconText.setText(s);
            } else if(strings.length==1){
                userIcon.setVisibility(View.VISIBLE);
                userIconText.setVisibility(View.GONE);
            }
        }
        rightArrow.setVisibility(showSettingsIcon ? View.VISIBLE : View.GONE);
        // On the account menu screen, a logged-in user gets the profile image instead of initials.
        // The right arrow is forced visible whatever showSettingsIcon says.
        if (AppConstants.enabledByDefault) {
            if (getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof AccountMenuFragment) {
                if (sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null &&
                        sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null) {
                    userIcon.setVisibility(View.GONE);
                    userIconText.setVisibility(View.GONE);
                    userProfileIcon.setVisibility(View.VISIBLE);
                }
                if (profileImage != null) {
                    // The image name is resolved through getImageAbsolutePath before it is loaded
                    // into userProfileIcon.
                    com.bumptech.glide.Glide.with(MainActivity.this).
                            load(sdkAccessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(profileImage)).placeholder(R.drawable.ic_user_profile_default).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new com.bumptech.glide.load.resource.bitmap.RoundedCorners((int) getResources().getDimension(R.dimen.margin_default_6))).into(userProfileIcon);
                }
                rightArrow.setVisibility(View.VISIBLE);
                setArrowImage();
            }
        } else {
            userProfileIcon.setVisibility(View.GONE);
            setArrowImage();
        }

    }


    // Interpolates each ARGB channel between the two colors by the given fraction.
    private static int evaluateColorAlpha(float fraction, int startValue, int endValue) {
        // Alpha is read with an unsigned shift so that a set top bit does not sign-extend. The
        // fraction is meant to be in 0..1; outside that range a channel can leave 0..255 and spill
        // into its neighbour's bits.
        int startA = (startValue >>> 24);
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;

        int endA = (endValue >>> 24);
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;

        // Each step is truncated toward zero. For example, fraction 0.5 from 0xFF000000 to
        // 0x00FFFFFF gives alpha 255 - 127 = 0x80 and each colour channel 0 + 127 = 0x7F, so the
        // result is 0x807F7F7F.
        return (startA + (int) (fraction * (endA - startA))) << 24 |
                (startR + (int) (fraction * (endR - startR))) << 16 |
                (startG + (int) (fraction * (endG - startG))) << 8 |
                (startB + (int) (fraction * (endB - startB)));
    }

    private void updateToolbarItems(boolean enable) {


    }

    public void goldPlanUserVerification(User user) {

    }

    @Override
    public void onAlternativeBillingTokenReceived(String s) {

    }

    @Override
    public void onDownloadsChanged() {

    }

    @Override
    public void onShow(CTInAppNotification ctInAppNotification) {

    }

}
