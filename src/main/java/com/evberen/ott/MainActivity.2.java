package com.evberen.ott;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;

import analytics2.AnalyticsTracker;
import app.callbacks.BannerAdStatusListener;
import app.callbacks.CreatorHeaderListener;
import app.callbacks.DataUpdateCallback;
import app.callbacks.TitleHost;
import app.callbacks.ToolbarController;
import app.download.DownloadTracker;
import app.metainfo.PlayerSuggestionsFragment;
import app.player.PlayerFragment;
import cast.CastManager;
import com.clevertap.android.sdk.s1_2;
import com.clevertap.android.sdk.t1_2;
import com.clevertap.android.sdk.t_2;
import com.clevertap.android.sdk.u1;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.material.tabs.TabLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.activity.BannerAdActivity;
import com.evberen.ott.cast.controller.MiniController;
import com.evberen.ott.enums.InAppType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.ViewPagerFragment;
import com.evberen.ott.interfaces.InAppStatusListener;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.views.WatchWhileLayout;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.OrderStatusResponse;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity that also serves as its own listener for the interfaces it implements, so callbacks
 * from those sources arrive here.
 */
public class MainActivity extends BannerAdActivity implements WatchWhileLayout.WatchWhileListener, ToolbarController, View.OnClickListener, CreatorHeaderListener, TitleHost, DataUpdateCallback, DownloadTracker.DownloadsChangedListener, BannerAdStatusListener, s1_2, t1_2, t_2, u1, InAppStatusListener {
    /**
     * These static flags are shared by every instance and outlive a recreated activity; they hold
     * until reassigned or the process ends.
     */
    public static boolean isActivityRestarted = false;
    public static boolean isShowCaseToolTipShown = false;

    public static String disply_lang = "";
    private static String userId = "";

    public static boolean isPreviewStream = false;
    public static int eleType = -1;
    private TabLayout tabLayout;
    private AppCompatImageView toolbar_logo;
    private ImageView toolbar_humberg_image, toolbarISPLogo, toolbar_back, toolbarAppLogo;
    private List<String> unfavList = new ArrayList<>();
    private boolean backToExit = false, showBottomBarWhenBackStackChanged = false;
    private String queryString = "";
    /**
     * Starts at the home page name, so a first selection of the home tab logs no analytics event.
     */
    public String currentSelectedTab = AnalyticsTracker.homePageName;
    private boolean isClicked = false ;
    private boolean isComingFromNotification = false ;
    private String display_language = "";
    private InterstitialAd interstitialAd;

    //ViewPagerClickListener
    private ViewPagerClickListener clickListener;

    public interface ViewPagerClickListener {

        void onClick(View view, int position, Object item);
    }

    public ViewPagerFragment viewPagerFragment;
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
    private TabLayout.d_2 onTabSelectListener1 = new TabLayout.d_2() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Skipped when the tab or its i() value is null, since every branch below uses that
            // value's string form.
            if(tab !=null && tab.i()!= null) {
                // On lower devices the icon tint is applied by hand here; onTabUnselected restores
                // the unselected colour the same way.
                if (isLowerDevices(MainActivity.this)) {
                    MainActivity.this.tabLayout.getTabAt(getMenuPosition(tab.i().toString())).getIcon().setColorFilter(MainActivity.this.getResources().getColor(R.color.tab_selected_color), PorterDuff.Mode.SRC_IN);
                }
                Logger2.debug("testtt", "tab2" + tab.i().toString());
                // The switch on the key is case-sensitive, while the change checks below use
                // equalsIgnoreCase.
                switch (tab.i().toString()) {

                    case "home":
                        if (viewPagerFragment!= null) {
                            viewPagerFragment.selectPage(getMenuPosition("home"));
                        }
                        // Compared case-insensitively against the value stored for this tab, so
                        // selecting home again after home logs nothing.
                        if (MainActivity.this.currentSelectedTab != null && !MainActivity.this.currentSelectedTab.equalsIgnoreCase(AnalyticsTracker.homePageName)) {
                            Map<String, Object> attributes = new HashMap<>();
                            attributes.put(AnalyticsTracker.sourceMenuName, MainActivity.this.currentSelectedTab);
                            Logger2.error("TAG", "#ATTRIBUTE_SOURCE_MENU : " + MainActivity.this.currentSelectedTab);
                            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.HOME, null,
                                    null, null, AnalyticsTracker.homeScreenName, null, attributes);
                        }
                        MainActivity.this.currentSelectedTab = AnalyticsTracker.homePageName;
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
                                    null, null, AnalyticsTracker.catchupScreenName, null, attributes);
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
                            viewPagerFragment.selectPage(getMenuPosition(tab.i().toString()));
                        if (MainActivity.this.currentSelectedTab != null && !MainActivity.this.currentSelectedTab.equalsIgnoreCase(AnalyticsTracker.defaultName + "_" + tab.i().toString())) {
                            Map<String, Object> attributes = new HashMap<>();
                            attributes.put(AnalyticsTracker.sourceMenuName, MainActivity.this.currentSelectedTab);
                            Logger2.error("TAG", "#ATTRIBUTE_SOURCE_MENU : " + MainActivity.this.currentSelectedTab);
                            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.NONE, null,
                                    null, null, AnalyticsTracker.defaultPageName, null, attributes);
                        }
                        MainActivity.this.currentSelectedTab = AnalyticsTracker.defaultName + "_" + tab.i().toString();
                }

            }

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if (isLowerDevices(MainActivity.this)) {
                MainActivity.this.tabLayout.getTabAt(getMenuPosition(tab.i().toString())).getIcon().setColorFilter(MainActivity.this.getResources().getColor(R.color.tab_un_selected_color), PorterDuff.Mode.SRC_IN);
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private boolean isDrawerOpeningState;

    private Object itemObject;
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
            if (getPlayerCurrentState2(MainActivity.this) == 2 && getItemObjTemp(MainActivity.this) != null) {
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
            if (getPlayerCurrentState2(MainActivity.this) == 1 && getItemObjTemp(MainActivity.this) != null) {
                setItemObject(MainActivity.this, null);
                goToDetail(getItemObjTemp(MainActivity.this));
            }
        }
    };

    private boolean isClick = false ;
    public Handler clickHandler = new Handler();

    /**
     * When run, resets isClick so that clicks are handled again. clickHandler is public so other
     * code can schedule it.
     */
    public Runnable isClickedRunnable = new Runnable() {
        @Override
        public void run() {
            isClick = false ;
        }
    };

    /**
     * Keeps the picture-in-picture action in step with playback: pause is offered while playing
     * and play while stopped.
     */
    private PlayerFragment.PlaybackListener mVideoListner = new PlayerFragment.PlaybackListener() {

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
                                    getBillingViewModel(MainActivity.this).notifyPurchaseStatus(true);
                                }
                                else
                                {
                                    getBillingViewModel(MainActivity.this).notifySubscriptionStatus(true, inAppProductValue);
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
                                    MainActivity.getBillingViewModel(MainActivity.this).notifySubscriptionStatus(false, inAppProductValue);
                                }
                                else
                                    MainActivity.getBillingViewModel(MainActivity.this).notifyPurchaseStatus(false);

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
     * Registered while fields are initialised, which meets the AndroidX rule that
     * registerForActivityResult is called before the activity is started.
     */
    ActivityResultLauncher barcodeLauncher = registerForActivityResult(new bc.p_2(),
            result -> {
                handleBarcodeResult(result);

            });

    // Static accessors used by the anonymous listeners
    static String getQueryString(MainActivity activity) {
        return activity.queryString;
    }

    /**
     * Package-level static pass-throughs like this let code outside the class reach private
     * members; each one only forwards to the named instance method or field.
     */
    static void callUpdateSearchFragment(MainActivity activity) {
        activity.updateSearchFragment();
    }

    static TabLayout getTabLayout(MainActivity activity) {
        return activity.tabLayout;
    }

    static void callUpdateToolbarItems(MainActivity activity, boolean isExpand) {
        activity.updateToolbarItems(isExpand);
    }

    static ImageView getToolbarAppLogo(MainActivity activity) {
        return activity.toolbarAppLogo;
    }

    static void callUpdateUserLayout(MainActivity activity, User user) {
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
     * Forwards to logError only; the activity is not told of the error.
     */
    public static void dispatchCreateError(Throwable e) {
        logError(e);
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
    public static void dispatchCreateResult(MainActivity activity, d2.d_2 result) {
        activity.onCreateResult(result);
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

    static void callCheckOrderStatus(MainActivity activity, String orderId) {
        activity.CheckOrderStatus(orderId);
    }

    /**
     * Same handling as the barcodeLauncher callback, for results that arrive by another route.
     */
    public static void dispatchBarcodeResult(MainActivity activity, bc.q_2 result) {
        activity.handleBarcodeResult(result);
    }

    static void callAddCastSessionListener(MainActivity activity) {
        activity.addCastSessionListener();
    }

    static void callCheckAndShowUserProfileDropdown(MainActivity activity) {
        activity.checkAndShowUserProfileDropdown();
    }

    static void callClearUserDataOnSignOut(MainActivity activity) {
        activity.clearUserDataOnSignOut();
    }

}
