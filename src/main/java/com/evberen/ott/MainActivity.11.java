package com.evberen.ott;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;
import app.callbacks.BannerAdStatusListener;
import app.callbacks.CreatorHeaderListener;
import app.callbacks.DataUpdateCallback;
import app.callbacks.TitleHost;
import app.callbacks.ToolbarController;
import cast.CastManager;
import com.clevertap.android.sdk.s1_2;
import com.clevertap.android.sdk.t1_2;
import com.clevertap.android.sdk.t_2;
import com.clevertap.android.sdk.u1;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ott.vodafoneplay.R;
import com.evberen.ott.activity.BannerAdActivity;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.OverlayFragment;
import com.evberen.ott.interfaces.InAppStatusListener;
import com.evberen.ott.models.IapPurchaseData;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.UtilConstants;
import com.evberen.ott.views.Carousel;
import com.evberen.ott.views.WatchWhileLayout;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.EPG;
import com.evberen.ottsdk.model.EPGProgramsData;
import com.evberen.ottsdk.model.EPGUserChannels;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.ActivePackagesResponse;
import com.evberen.ottsdk.model.payments.packagefeature.PackageGeneric;
import app.download.DownloadTracker;
import java.util.HashMap;
import java.util.List;
import app.metainfo.MetaInfoFragment;
import app.metainfo.PlayerSuggestionsFragment;
import org.json.JSONObject;
import app.player.PlayerFragment;
import app.poster.AutoPlayPosterModel;
import app.poster.BaseRailModel;

/**
 * MainActivity of the application.
 */

public class MainActivity extends BannerAdActivity implements WatchWhileLayout.WatchWhileListener, ToolbarController,
        View.OnClickListener, CreatorHeaderListener, TitleHost, DataUpdateCallback, DownloadTracker.DownloadsChangedListener, BannerAdStatusListener, s1_2, t1_2, t_2, u1, InAppStatusListener {

    public OverlayFragment viewPagerFragment;
    public Fragment mPlayerFragment;
    public WatchWhileLayout mWatchWhileLayout;

    private Object itemObject;
    private EPG epgData;
    private TabLayout tabLayout;
    private Object itemObjTemp;
    private EPGUserChannels mEPGUserChannels;
    public MetaInfoFragment mMetaInfoFragment;
    private PlayerSuggestionsFragment mUpNextFragment;

    private NestedScrollView detailHeaderLayout, CreatordetailHeaderLayout;
    private int playerCurrentState = 0;
    public ButtonType mButtonType = ButtonType.NONE;
    public String currentItemtargerPath = "";
    private Carousel mRecyclerView, mPartnerRecyclerView;
    public List<Menu> mMenuList;
    private HashMap<String, Boolean> epgDataTracker = new HashMap<String, Boolean>();
    private EPGProgramsData mEPGProgramsData;
    private boolean isComingFromChromeCast;
    public CastManager castManager;
    private AutoPlayPosterModel autoplayPosterModel;

    /**
     * Carries over between goToDetail calls unless a ContentPage or OfflineDownloadData resets it.
     */
    private long seekValue = 0;
    String playerScreenSource = "";
    private static JSONObject mCastObject;
    private boolean isClicked = false;
    public String isNowPlayingPath = "";
    private boolean isChromeCastMinimized = false;
    private String mStreamPollKey = "";
    private boolean isComingFromDownload = false;
    public boolean canceledPinDialog = false;


    public Handler clickHandler = new Handler();
    /**
     * Clears the card-click debounce flag; posted 1000 ms after a card click.
     */
    public Runnable isClickedRunnable = new Runnable() {
        @Override
        public void run() {
            isClicked = false;
        }
    };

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
            SdkProvider.accessor.getOttSdk(OTTApplication.getCurrentContext()).getUserManager().getGdprConsentStatus(newUser.getUserId(), new UserManager.UserCallback<String>() {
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
        SdkProvider.accessor.getOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getActivePackages(new PaymentManager.PaymentCallback<List<ActivePackagesResponse>>() {
            @Override
            public void onSuccess(List<ActivePackagesResponse> response) {
                // Callbacks may arrive after the activity has begun finishing, so UI work is
                // skipped then.
                if (MainActivity.this != null && !isFinishing()) {
                    hideProgressBar();
                    if (response.size() == 0) {
                        NavigationUtils.openLoadScreenWithSource(MainActivity.this, ScreenType.PAYMENTS, src, managesubscription, paymentType, "");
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
                            if (paymentType.equalsIgnoreCase(UtilConstants.paymentUpgradePlan)) {
                                showGatewayBlockFor(MainActivity.this, getString(R.string.gateway_blocked_upgrade_title), getString(R.string.gateway_blocked_upgrade_subtitle_roku));
                            } else {
                                showGatewayBlockFor(MainActivity.this, getString(R.string.gateway_blocked_title), getString(R.string.gateway_blocked_subtitle_roku));
                            }
                        } else if (activePackagesResponse.getGateway().equalsIgnoreCase("amazoninapp")) {
                            if (paymentType.equalsIgnoreCase(UtilConstants.paymentUpgradePlan)) {
                                showGatewayBlockFor(MainActivity.this, getString(R.string.gateway_blocked_upgrade_title), getString(R.string.gateway_blocked_upgrade_subtitle_amazon));
                            } else {
                                showGatewayBlockFor(MainActivity.this, getString(R.string.gateway_blocked_title), getString(R.string.gateway_blocked_subtitle_amazon));
                            }
                        } else {
                            NavigationUtils.openLoadScreenWithSource(MainActivity.this, ScreenType.PAYMENTS, src, managesubscription, paymentType, "");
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
                    NavigationUtils.openLoadScreenWithSource(MainActivity.this, ScreenType.PAYMENTS, src, managesubscription, paymentType, "");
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

    public Fragment getCurrentFragmentnew() {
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
        return DrawableCompat.r(result);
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
        SdkProvider.requireOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getPackagesGeneric("true", null, null, new PaymentManager.PaymentCallback<PackageGeneric>() {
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
            eventName = tabLayout.getTabAt(position).i().toString();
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
            String source = tabLayout.getTabAt(position).i().toString();
            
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
            if (mPlayerFragment instanceof PlayerFragment) {
                ((PlayerFragment) mPlayerFragment).resetPlaybackFlags();
            }
        } else {
            if (mPlayerFragment instanceof PlayerFragment) {
                ((PlayerFragment) mPlayerFragment).resetPlaybackFlags();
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
            if (mPlayerFragment instanceof PlayerFragment) {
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

                ((PlayerFragment) mPlayerFragment).startPlayback(object, seekValue, mButtonType);
            }

            // Offline items show suggestions when the up-next fragment exists; every other case
            // binds the meta info view if it exists.
            if (mUpNextFragment != null && object instanceof OfflineDownloadData) {
                showSuggestionsLayout(itemObject);
            } else {
                if (mMetaInfoFragment != null) {
                    mMetaInfoFragment.bindContent(itemObject);
                }
            }

        } else if (mPlayerFragment instanceof PlayerFragment) {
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
                    NavigationUtils.handleCardClick((PlayerFragment) mPlayerFragment, ((PlayerFragment) mPlayerFragment).getActivity(), object,
                            AnalyticsTracker.detailsPageScreen, "",
                            AnalyticsHelper.getInstance().getTrackingSource());
                }
            } else if (object instanceof Card && ((Card) object).getTarget().getPageType().equalsIgnoreCase("player")
                    && ((Card) object).getTarget().getPath().equalsIgnoreCase("buy/packages-list")) {
                if (!isClicked()) {
                    setClicked(true);
                    clickHandler.postDelayed(isClickedRunnable, 1000);
                    onVideoCollapse();
                    NavigationUtils.handleCardClick((PlayerFragment) mPlayerFragment, ((PlayerFragment) mPlayerFragment).getActivity(), object,
                            AnalyticsTracker.detailsPageScreen, "",
                            AnalyticsHelper.getInstance().getTrackingSource());
                }
            } else {
                // A String item is used as the content path itself; a Card supplies its target
                // path.
                isNowPlayingPath = object instanceof String ? ((String) object) : ((Card) object).getTarget().getPath();
                ((PlayerFragment) mPlayerFragment).loadContent(isNowPlayingPath, seekValue, this, mButtonType);
            }
        }

        // After 3000 ms the layout is minimized again if casting had minimized it and the cast
        // session is still connected. The flag is cleared only when the layout starts from state
        // 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isChromeCastMinimized && getCastSession() != null && getCastSession().isConnected()) {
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
                        tabLayout.getTabAt(0).m();
                }
            }, 10);
        }
    }

}
