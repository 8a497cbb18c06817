package com.evberen.ott;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.callbacks.BannerAdStatusListener;
import app.callbacks.CreatorHeaderListener;
import app.callbacks.DataUpdateCallback;
import app.callbacks.ItemClickListener;
import app.callbacks.TitleHost;
import app.callbacks.ToolbarController;
import app.download.DownloadTracker;
import app.settings.AccountMenuFragment;
import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;
import adapters.MenuAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.clevertap.android.sdk.s1_2;
import com.clevertap.android.sdk.t1_2;
import com.clevertap.android.sdk.t_2;
import com.clevertap.android.sdk.u1;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.ott.vodafoneplay.R;
import com.evberen.ott.activity.BannerAdActivity;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.AdsType;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ListType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.HomeFragment;
import com.evberen.ott.fragments.ViewPagerFragment;
import com.evberen.ott.interfaces.InAppStatusListener;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.DialogHelper;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.FeatureFlags;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.NetworkUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.views.WatchWhileLayout.WatchWhileListener;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.ads.AdUrlResponse;
import com.evberen.ottsdk.model.ads.AdUrlType;
import com.evberen.ottsdk.model.user.Configs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

/**
 * Hosts the main content frame, the user profiles list in the account menu, and the per-tab ads.
 * Tab ads are looked up in adsHashMap by "adtab_" plus a tab path.
 */
public class MainActivity extends BannerAdActivity implements WatchWhileListener, ToolbarController, View.OnClickListener, CreatorHeaderListener, TitleHost, DataUpdateCallback, DownloadTracker.DownloadsChangedListener, BannerAdStatusListener, s1_2, t1_2, t_2, u1, InAppStatusListener {

    public List<Menu> mMenuList;
    public ViewPagerFragment viewPagerFragment;
    public boolean isViewPagerFragment = false;

    private DrawerLayout mDrawerLayout;
    private MenuAdapter mAdapter;

    private String displayLanguage = "";


    private LinearLayout userProfilesLayout;

    private CastContext mCastContext;
    private CastSession mCastSession;

    public Fragment currentSelectedFragment;
    Fragment currentFragment = null;

    /**
     * Keys have the form "adtab_" + tab path, e.g. "adtab_home". When no tab can be found,
     * prepareAds reads the key "adtab_empty".
     */
    private HashMap<String, AdUrlResponse> adsHashMap = new HashMap<>();
    /**
     * loadFragment resets this to false whenever it loads anything other than AccountMenuFragment.
     */
    public boolean isProfilesOpen = false;


    // Opens the profiles page when no profile is chosen yet, otherwise toggles the profiles list
    private void onUserProfilesHeaderClicked(View view) {
        if (FeatureFlags.userProfilesEnabled) {
            User loggedUser = SdkProvider.requireUserManager(OTTApplication.getCurrentContext()).getLoggedUser();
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
        Configs configs = sdkProvider.requireConfigs(OTTApplication.getCurrentContext());
        if(configs != null && configs.getSiteURL() != null) {
            // With no site URL, pageURL stays empty and the result is the relative
            // "/settings?ut=...".
            pageURL= configs.getSiteURL();
            Logger2.debug("siteurl>>", pageURL);
        }

        PreferenceManager preferenceManager = sdkProvider.requirePreferenceManager(OTTApplication.getCurrentContext());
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
                info = info + "&&&lang===" + displayLanguage.toLowerCase();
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

            DialogHelper.openWebViewPage(this, AppUtils.navAccount, pageURL);
        }
        else {
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    private void launchSignupSuccessDialog(){
        try {
            HashMap<String, Object> params = new HashMap<>();
            // Both callbacks are empty, so closing the dialog triggers nothing further here.
            DialogHelper.showDialogByType(this, DialogType.REGISTRATION_SUCCESS_DIALOG, params, new ItemClickListener() {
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
        } else if (fragment instanceof ViewPagerFragment) {
            // With no menu entries the flag is left at its previous value.
            if (mMenuList != null && mMenuList.size() > 0)
                isViewPagerFragment = true;
        }
        FragmentManager manager = getSupportFragmentManager();
        boolean fragmentPopped = manager.findFragmentByTag(backStateName) != null;
        // If a fragment of this class is already shown, a player exit broadcast is sent before the
        // new fragment takes its place.
        if (fragmentPopped) {
            DialogHelper.sendPlayerExitBroadcast(MainActivity.this);
        }
        manager.beginTransaction().r(R.id.contentframe, fragment, "" + fragment.getClass().getSimpleName()).j();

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
                AppCompatImageView profileImageView = (AppCompatImageView) root.findViewById(R.id.profile_icon);
                AppCompatImageView lockImageView = (AppCompatImageView) root.findViewById(R.id.profile_lock);
                AppCompatTextView nameTextView = (AppCompatTextView) root.findViewById(R.id.profile_name);
                // A blank or null name leaves the layout's default text in place.
                if (item.getName() != null && !item.getName().trim().isEmpty()) {
                    nameTextView.setText(item.getName());
                }
                if (item.getImageUrl() != null && !item.getImageUrl().trim().isEmpty()) {
                    RequestBuilder builder = (RequestBuilder) ((RequestBuilder) Glide.with(OTTApplication.getCurrentContext())
                            .load(SdkProvider.Companion.requireMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(item.getImageUrl()))
                            .Y(R.drawable.ic_user_profile_default))
                            .j(R.drawable.ic_user_profile_default);
                    ((RequestBuilder) builder.o0(new com.bumptech.glide.load.resource.bitmap.l_2(), new com.bumptech.glide.load.resource.bitmap.d0_2((int) getResources().getDimension(R.dimen.margin_default_2)))).into(profileImageView);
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

        SdkProvider.Companion.requireOttSdk(OTTApplication.getCurrentContext()).getUserManager().logout(new UserManager.UserCallback<String>() {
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
        if (backNavigationRef == 10002) {
            intent.putExtra(AppUtils.navFromWebPlans, true);
            startActivityForResult(intent, 101);
        } else {
            startActivityForResult(intent, 15);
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

}
