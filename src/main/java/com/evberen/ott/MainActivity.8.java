package com.evberen.ott;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.BannerAdStatusListener;
import app.callbacks.CreatorHeaderListener;
import app.callbacks.DataUpdateCallback;
import app.callbacks.ItemClickListener;
import app.callbacks.TitleHost;
import app.callbacks.ToolbarController;
import app.download.DownloadTracker;
import app.metainfo.PlayerSuggestionsFragment;
import analytics2.AnalyticsTracker;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.s1_2;
import com.clevertap.android.sdk.t1_2;
import com.clevertap.android.sdk.t_2;
import com.clevertap.android.sdk.u1;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.gson.Gson;
import com.ott.vodafoneplay.R;
import com.evberen.ott.activity.BannerAdActivity;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.SearchFragment;
import com.evberen.ott.fragments.SearchFragment2;
import com.evberen.ott.interfaces.InAppStatusListener;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.CastHelper;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.views.WatchWhileLayout.WatchWhileListener;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.UserSubscriptionOffer;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen activity. It hosts the content frame, search, the cast hand-off, the sign-out and
 * consent dialogs, the toolbar badges and the analytics helpers used by its fragments.
 */
public class MainActivity extends BannerAdActivity implements WatchWhileListener, ToolbarController, View.OnClickListener, CreatorHeaderListener, TitleHost,
        DataUpdateCallback, DownloadTracker.DownloadsChangedListener, BannerAdStatusListener, s1_2, t1_2, t_2, u1, InAppStatusListener {
    /**
     * Static, so it is shared by every MainActivity instance in the process. While it is true,
     * showPopup returns early and never stacks a second consent dialog.
     */
    public static boolean isGdprDialogShown = false;
    public Dialog dialog;

    /**
     * Static fallback cast item. It is used by updateCastPlayer when no item can be read from the
     * live cast session.
     */
    private static JSONObject mCastObject;

    public Fragment currentSelectedFragment,searchFragment;
    private FixedAspectRatioRelativeLayout details_page_thumbnailContainer;
    public RelativeLayout main_layout;

    private PlayerSuggestionsFragment mUpNextFragment;
    private FrameLayout mPlayerFragmentContainer;

    private CastSession mCastSession;
    private CastContext mCastContext;

    private Object itemObject;
    private Object itemObjTemp;
    private long seekValue = 0;
    private boolean isComingFromChromeCast;
    private boolean isChromeCastMinimized;
    private RelativeLayout mbottomLayout;
    private Context mContext;
    private RecyclerView menuListRecyclerView;
    private AppCompatButton signoutButton,payButton,subscribe_button;
    private AppCompatButton callButton;
    private View loggedInLayout;
    private View loginLayout;
    private ImageView toolbarNotificationIcon;
    private TextView tv_NotificationCount;
    private int unreadMessageCount = 0;
    private ImageView freshChatIcon;
    private ImageView toolbarSearchIcon;
    /**
     * Starts on the home page. updateSearchFragment reads it as the source menu and then
     * overwrites it with the settings value.
     */
    public String currentSelectedTab = AnalyticsTracker.homePageName ;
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
        NavigationUtils.showDialogByType(MainActivity.this, DialogType.GDPR_COOKIE_POLICY_DIALOG, parms, new ItemClickListener() {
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

            ((com.bumptech.glide.h_2) ((com.bumptech.glide.h_2) com.bumptech.glide.b_2.v(MainActivity.this)
                    .m(SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(imageurl))
                    .Y(R.drawable.congratulation_image))
                    .j(R.drawable.congratulation_image))
                    .C0(image);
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
        NavigationUtils.showDialogByType(MainActivity.this, DialogType.CONTINUE_LOGOUT_DIALOG, params, new ItemClickListener() {
            @Override
            public void itemClicked(boolean b, int selectedIndex, int selectedSubIndex) {

            }

            @Override
            public void itemClicked(boolean b, int selectedIndex, HashMap params) {
                // Runs before the index check, so it is reset on cancel as well as on confirm.
                setClicked2(MainActivity.this, false);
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

    static void accessTrackEvent(MainActivity activity, String eventName, String s) {
        activity.trackEvent(eventName, s);
    }

    private void trackEvents(String eventName, int s, ContentPage item) {
        try {
            HashMap<String, String> listdata = new HashMap<>();

            // Zero means removed; any other value, positive or negative, means added.
            String val = (s == 0)? AnalyticsTracker.removedValue : AnalyticsTracker.addedValue;

            listdata.put(AnalyticsTracker.actionsKey, val);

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

    static RelativeLayout accessBottomLayout(MainActivity activity) {
        return activity.mbottomLayout;
    }

    static void accessTrackEvents(MainActivity activity, String eventName, int s, ContentPage item) {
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
                    int count = CleverTapAPI.I(this).O();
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
        NavigationUtils.sendLocalBroadcast(mContext);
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
                getSupportFragmentManager().q()
                        .c(R.id.contentframe, fragment, "" + fragment.getClass().getSimpleName())
                        .g("" + fragment.getClass().getSimpleName())
                        .j();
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
        SdkProvider.requireOttSdk(OTTApplication.getCurrentContext()).getUserManager().getUserInfo(new UserManager.UserCallback<User>() {
            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                relaunchActivityWith(MainActivity.this, tab);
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
                        relaunchActivityWith(MainActivity.this, tab);
                    }
                }
                else
                {
                    relaunchActivityWith(MainActivity.this, tab);
                }
            }

        });
    }
}
