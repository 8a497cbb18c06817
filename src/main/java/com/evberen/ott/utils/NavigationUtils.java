/*
 * Routes the app's navigation through static helpers: card, banner, menu and deep-link clicks
 * become fragment transactions on the host activity, LoadScreenActivity or WebViewActivity
 * intents, dialogs, custom tabs or launches of partner apps. handleCardClick and handleBannerClick
 * write the shared static partner fields (network code, name, icon, content type, asset ids,
 * isSdk, planId), which openDeepLinkContent, the bottom-dialog map and the partner launches read
 * later, so a click must set them before they are read. Most screen changes first send the pause
 * broadcast through sendHomeBroadcast. Session-expiry listeners start a chain that resets the
 * display language to ENG, updates it on the server, refreshes the config and signs out.
 * OTTApplication.sessionExpiryHandled guards that chain so it runs once until it is re-armed.
 */
package com.evberen.ott.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import analytics2.AnalyticsKeys;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsV2;
import analytics2.AnalyticsTracker;
import analytics2.AnalyticsHelper;
import analytics.EventTracker;
import com.evberen.ott.analytics.MyRecoManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.SplashScreenActivity;
import com.evberen.ott.WebViewActivity;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.epg.EPGFragment;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ListType;
import com.evberen.ott.enums.OTPType;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.PosterType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.ActivateDeviceFragment;
import com.evberen.ott.fragments.WebViewFragment;
import com.evberen.ott.fragments.CatchUpDetailsFragment;
import com.evberen.ott.fragments.ContentListFragment;
import com.evberen.ott.fragments.SectionFragment;
import com.evberen.ott.fragments.CreateProfileFragment;
import com.evberen.ott.fragments.PaymentDetailsFragment;
import com.evberen.ott.fragments.BottomRenderingDialogFragment;
import com.evberen.ott.fragments.CustomDialogFragment;
import com.evberen.ott.fragments.DetailsFragment;
import com.evberen.ott.fragments.PaymentEmailFragment;
import com.evberen.ott.fragments.ErrorFragment;
import com.evberen.ott.fragments.FiltersFragment;
import com.evberen.ott.fragments.FullScreenImageFragment;
import com.evberen.ott.fragments.PayForOthersFragment;
import com.evberen.ott.fragments.MobileVerificationFragment;
import com.evberen.ott.fragments.MockTestFragment;
import com.evberen.ott.fragments.MyQuestionsFragment;
import com.evberen.ott.fragments.PageLoadingFragment;
import com.evberen.ott.fragments.AuthFragment;
import com.evberen.ott.fragments.payment.AddNewCardFragment;
import com.evberen.ott.fragments.HomeFragment;
import com.evberen.ott.fragments.PaymentsFragment;
import com.evberen.ott.fragments.PaymentPackagesFragment;
import com.evberen.ott.fragments.UserProfilesFragment;
import com.evberen.ott.fragments.VideoSignInFragment;
import com.evberen.ott.fragments.onboarding.ChangeEmailFragment;
import com.evberen.ott.fragments.onboarding.ChangeMobileFragment;
import com.evberen.ott.fragments.onboarding.ContentPartnerFragment;
import com.evberen.ott.fragments.onboarding.ForgotOTPVerification;
import com.evberen.ott.fragments.onboarding.ForgotPasswordFragment;
import com.evberen.ott.fragments.onboarding.ForgotPinFragment;
import com.evberen.ott.fragments.onboarding.LanguageFragment;
import com.evberen.ott.fragments.onboarding.OtpVerificationFragment2;
import com.evberen.ott.fragments.onboarding.ResetPasswordFragment;
import com.evberen.ott.fragments.onboarding.SignInFragment;
import com.evberen.ott.fragments.onboarding.SignupFragment;
import com.evberen.ott.fragments.onboarding.SignupFragmentStep2;
import com.evberen.ott.fragments.onboarding.SuccessResetPasswordFragment;
import com.evberen.ott.fragments.onboarding.UpdateEmailMobileFragment;
import com.evberen.ott.fragments.onboarding.ChangePasswordFragment;
import com.evberen.ott.fragments.onboarding.UserProfileFragment;
import com.evberen.ott.fragments.payment.NewOrderSummaryFragment;
import com.evberen.ott.fragments.payment.NewPackageFragment;
import com.evberen.ott.fragments.payment.OrderSummaryFragment;
import com.evberen.ott.fragments.payment.PayPalPaymentFragment;
import com.evberen.ott.fragments.payment.PaymentGatewayFragment;
import com.evberen.ott.fragments.payment.PaymentGatewayFragment2;
import com.evberen.ott.fragments.payment.PackageFragment;
import com.evberen.ott.fragments.payment.CouponCodeFragment;
import com.evberen.ott.fragments.payment.RedeemVoucherFragment;
import com.evberen.ott.fragments.payment.SavedCardsFragment;
import com.evberen.ott.fragments.payment.UpdateCardFragment;
import com.evberen.ott.models.BottomDataModel;
import com.evberen.ott.models.MockTest;
import com.evberen.ott.widget.HeaderItemWithControls;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Banner;
import com.evberen.ottsdk.model.BottomTemplate;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.DeeplinkInfo;
import com.evberen.ottsdk.model.EPGProgramsData;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.Networks;
import com.evberen.ottsdk.model.NotificationDetailsInfo;
import com.evberen.ottsdk.model.PageInfo;
import com.evberen.ottsdk.model.Params;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.Target;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.PackagesV2;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.ottsdk.utils.SessionListener;

import app.download.OfflineDownloadsFragment;
import hotstar.launch.HotstarWatchLauncher;
import in.startv.hotstar.hotstarlauncher.VersionNotSupportedException;
import app.callbacks.ActionCallback;
import app.callbacks.ItemClickListener;
import listeners.NotificationPopupListener;
import com.evberen.ott.interfaces.CPNotificationListener;
import com.evberen.ott.player.ExoPlayerFragment;
import app.settings.AccountMenuFragment;
import app.settings.AppSettingsFragment;
import app.settings.ThemeFragment;
import app.settings.LinkedDevicesFragment;
import app.settings.VideoQualityFragment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members and is not instantiated in the code shown. Its public static fields are
 * process-wide state shared by the click handlers and the deep-link path, so a newer click
 * overwrites the values an older one left.
 */
public abstract class NavigationUtils {



    /**
     * Partner network name, icon URL and code from the last card or banner that carried them. A
     * click without these attributes keeps the previous values. openDeepLinkContent passes them to
     * the partner popup check, and handleCardClick puts them into the bottom-dialog map as
     * network_name, network_image_url and network_code.
     */
    public static String networkName="";
    public static String networkIcon="";
    public static String networkCode="";
    /**
     * Log tag used by showNotificationPopup, the deep-link path and handleCardClick for their
     * error-level logs.
     */
    public static String TAG="com.evberen.ott.utils.x";
    /**
     * Partner content type of the last clicked card or deep-linking banner; it starts as
     * AppConfig.DEFAULT_VALUE. openDeepLinkContent compares it with "epg" to choose the live
     * launch over the on-demand one, and the bottom-dialog map carries it as both content_type and
     * content_type_info.
     */
    public static String contentType = AppConfig.DEFAULT_VALUE;

    /**
     * Asset id of the last card or deep-linking banner. openDeepLinkContent sends the part after
     * the first "-" as the content id for the partner launch, so "abc-123-x" gives "123".
     */
    public static String assetId;

    /**
     * Content id used instead of assetId when the deep-link path contains "trailer"; it is passed
     * on unsplit.
     */
    public static String trailerAssetId;

    /**
     * Set to true when the last card with page attributes, or the last deep-linking banner, had
     * isSdk "true" in any case. With a signed-in user it lets openDeepLinkContent launch the
     * partner player directly instead of resolving the path through the media catalog.
     */
    public static boolean isSdk;

    /**
     * Plan id that openWebviewPlans passes to the plans web view. handleBannerClick sets it from
     * banner metadata and keeps the old value when a banner has none; handleCardClick uses its own
     * local planId instead.
     */
    public static String planId=" ";

    public static boolean isLoaded;


    /**
     * The activation code is the last path segment, so "app/activate/AB12" gives "AB12". It
     * travels with isFromDeeplink true. navigateToTargetPath calls this for paths containing
     * "activate" when a user is signed in.
     */
    public static void openActivateDevice(Context context, String path) {
        Uri deepLink = Uri.parse(path);
        String activationCode = deepLink.getLastPathSegment();
        Intent intent = new Intent(context, ActivateDeviceFragment.class);
        intent.putExtra("activationCode",activationCode);
        intent.putExtra("isFromDeeplink",true);
        context.startActivity(intent);
    }
    /**
     * Does nothing unless the activity is a MainActivity. The path names the shorts source.
     */
    public static void openSortsMenu(FragmentActivity fragmentActivity, String path, Card menu) {
        if (fragmentActivity instanceof MainActivity) {
            ((MainActivity) fragmentActivity).launchSortsMenu(path,menu);
        }
    }

    /**
     * Any app that handles ACTION_VIEW for the URI can open it, and for http links that is
     * normally a browser. If no app can handle it, the platform's ActivityNotFoundException
     * reaches the caller, because nothing here catches it.
     */
    public static void openExternalUrl(FragmentActivity fragmentActivity, String path) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
        fragmentActivity.startActivity(i);
    }
    /**
     * Builds the user-attributes event from eight fields of the analytics helper. Each null
     * becomes "", so all eight keys are always present in the map. handleCardClick calls this
     * right after it sends the content-clicked event.
     */
    private static void sendUserAttributes(AnalyticsHelper orderState){
        HashMap <String,String> userAttributesMap = new HashMap<>();
        userAttributesMap.put(AnalyticsKeys.userType, orderState.getUserState()!= null? orderState.getUserState() : "");
        userAttributesMap.put(AnalyticsKeys.userIdKey, orderState.getUserIdentifier()!= null? orderState.getUserIdentifier() : "");
        userAttributesMap.put(AnalyticsKeys.mobile, orderState.getUserMobile()!= null? orderState.getUserMobile() : "");
        userAttributesMap.put(AnalyticsKeys.email, orderState.getUserEmail()!= null? orderState.getUserEmail() : "");
        userAttributesMap.put(AnalyticsKeys.userCountry, orderState.getUserCountry()!= null? orderState.getUserCountry() : "");
        userAttributesMap.put(AnalyticsKeys.planName, orderState.getUserPlan()!= null? orderState.getUserPlan() : "");
        userAttributesMap.put(AnalyticsKeys.USER_PARTNER, orderState.getUserPartner()!= null? orderState.getUserPartner() : "");
        userAttributesMap.put(AnalyticsKeys.displayLanguage, orderState.getUserLanguage()!= null? orderState.getUserLanguage() : "");
        AnalyticsManager.getInstance().trackUserAttributes(AnalyticsKeys.EVENT_USER_ATTRIBUTES, userAttributesMap);
    }

    /**
     * Acts only for a MainActivity. It sets MainActivity's selectHomeOnPopFromWebView flag before
     * the launch and switches the toolbar logo on only while the bottom bar is visible. It then
     * opens the page under Constants.FLEXI_PLANS with a null first argument and true as the
     * second.
     */
    private static void openFlexiPlans(Context context) {
        if (context != null && context instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) context;
            mainActivity.selectHomeOnPopFromWebView = true;
            if (mainActivity.isBottomBarVisible()) {
                mainActivity.enableToolBarLogo(true, "");
            }
            mainActivity.launchWebviewFlexiPlansPage(null, true, Constants.FLEXI_PLANS);
        }
    }

    /**
     * Without a signed-in user, the offline downloads are synced for no user. Needs both the
     * offline-downloads switch and a live application instance.
     */
    public static void refreshPlayerState() {
        OTTApplication application = OTTApplication.getInstance();
        if (RemoteConfigLoader.enableOfflineDownloads && application != null)
            DownloadUtils.syncDownloads(application, "");

    }

    /**
     * Launches the partner player through HotstarWatchLauncher after pausing autoplay. Content
     * type "epg" in any case selects LIVE and anything else, null included, selects VOD. The
     * content id is set only when it is non-empty, and the signed-in user's id and email only when
     * a user exists.
     */
    private static void openNetworkDeepLink(String token, String contentId, String contentType, Context context) {
        sendHomeBroadcast(context);
        HotstarWatchLauncher mBuilder = new HotstarWatchLauncher(context);
        if(contentType != null && !contentType.isEmpty() && contentType.equalsIgnoreCase("epg")){
            mBuilder.setLaunchType("LIVE");
        } else {
            mBuilder.setLaunchType("VOD");
        }
        if(contentId != null && !contentId.isEmpty())
            mBuilder.setContentId(contentId);

        SdkProvider.Companion sdkHelper = SdkProvider.Companion;
        // The user id is sent as the decimal string of its int value, so 42 becomes "42". The
        // email is passed exactly as the preference manager returns it.
        if(sdkHelper.initPreferenceManager(OTTApplication.getAppContext())!=null && sdkHelper.initPreferenceManager(OTTApplication.getAppContext()).getLoggedUser()!=null){
            User tmp=sdkHelper.initPreferenceManager(OTTApplication.getAppContext()).getLoggedUser();
            mBuilder.setUserId(String.valueOf(tmp.getUserId().intValue()));
            mBuilder.setUserEmail(tmp.getEmail());
        }
        // The metadata always has DEVICE_TYPE "android" and an empty DSN. TOKEN is added only for
        // a non-empty token.
        HashMap<String, String> additionalParams = new HashMap<>();
        if(token != null && !token.isEmpty())
            additionalParams.put("TOKEN",token);
        additionalParams.put("DEVICE_TYPE", "android");
        additionalParams.put("DSN", "");
        mBuilder.setMetadata(additionalParams);
        // When launch() finds no activity to handle it, or reports an unsupported version,
        // openPlayStore() is called instead. An IllegalArgumentException is dropped, so nothing
        // opens in that case.
        try {
            mBuilder.launch();
        } catch (ActivityNotFoundException ex) {
            mBuilder.openPlayStore();
        } catch (IllegalArgumentException iex) {
        } catch (VersionNotSupportedException e) {
            mBuilder.openPlayStore();
        }
    }

    /**
     * Sends AppConstants.pauseBroadcastAction through the local broadcast manager that
     * OTTApplication returns, so the broadcast stays inside the app process. Most navigation
     * helpers here call this first, and sendPlayerBroadcast sends the matching resume action.
     */
    public static void sendHomeBroadcast(Context mContext) {
        Intent intent = new Intent(AppConstants.pauseBroadcastAction);
        OTTApplication.getLocalBroadcastManager(mContext).sendBroadcast(intent);

    }
    /**
     * Adds LinkedDevicesFragment over layout_frame. Its bundle carries the origin, search string,
     * auth token, session limit and stream poll key. The back-stack entry is named by the list
     * type's value, so popping that name returns to the screen underneath.
     */
    public static void openListFragment(FragmentActivity fragmentActivity, ListType type, String origin, String codeToSearch, String authToken, int max_session_count, String streamPollKey) {
        Bundle bundle = new Bundle();
        bundle.putString("navfrom", origin);
        bundle.putString("inputString", codeToSearch);
        bundle.putString("auth_token", authToken);
        bundle.putInt("max_session_count", max_session_count);
        bundle.putString(Constants.STREAM_POLL_KEY, streamPollKey);
        // commitAllowingStateLoss lets the transaction go through even after the activity has
        // saved its state. The change can then be lost if the activity is recreated, so this
        // pattern is used throughout the class to avoid IllegalStateException.
        fragmentActivity.getSupportFragmentManager().beginTransaction().add(R.id.layout_frame, LinkedDevicesFragment.newInstance(type, bundle), "linkedDevice").addToBackStack(type.getValue()).commitAllowingStateLoss();
    }
    /**
     * mContext must be a MainActivity, or the cast throws. The player broadcast goes out only when
     * the content frame shows a HomeFragment page and no ExoPlayerFragment with an
     * active player is present.
     */
    public static void sendPlayerBroadcast(Context mContext) {

        MainActivity mainActivity = ((MainActivity) mContext);
        Fragment frag = mainActivity.getSupportFragmentManager().findFragmentById(R.id.contentframe);
        Fragment playerFrag = mainActivity.getSupportFragmentManager().findFragmentById(R.id.player_fragment_container);
        if (frag instanceof HomeFragment && (!(playerFrag instanceof ExoPlayerFragment) || (((ExoPlayerFragment) playerFrag).player) == null)) {
            // The resume action counterpart of the pause action from sendHomeBroadcast. It is sent
            // only when a home page is visible and no player is running.
            Intent intent = new Intent(AppConstants.resumeBroadcastAction);
            OTTApplication.getLocalBroadcastManager(mContext).sendBroadcast(intent);
        }
    }
    /**
     * Only Activity contexts are signed out; for any other context only the session-expiry guard
     * is re-armed. NEW_TASK with CLEAR_TASK
     * leaves the splash screen as the only activity, and "signout" tells it why it was started.
     */
    private static void signOut(Context context) {
        if (context instanceof Activity) {
            Intent intent = new Intent(context, SplashScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("signout", true);
            context.startActivity(intent);
            ((Activity)context).finish();
        }
        // Re-armed after the sign-out starts, or straight away for a non-Activity context.
        // applyDefaultLanguage returns early while the flag is true, so without this reset a later
        // session expiry would not reset the language or sign out again.
        OTTApplication.sessionExpiryHandled = false;
    }

    /**
     * Reports a click on contentPath to the user manager; a null or empty path is dropped. Both
     * outcomes only reach the log, at error level even on success, so callers cannot tell whether
     * the report arrived.
     */
    public static void sendContentPath(String contentPath) {
        if (contentPath != null && !contentPath.isEmpty()) {
            OttLog.error("contentPath", contentPath);
            UserManager userManager = SdkProvider.Companion.initOttSdk(OTTApplication.getAppContext()).getUserManager();
            userManager.sendClickData(contentPath,new UserManager.UserCallback(){
                @Override
                public void onSuccess(Object responce) {
                    OttLog.error("contentPath", "send");
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error){
                    OttLog.error("contentPath", "error message"+error.getMessage());
                }
            });
        }
    }

    /**
     * Hides the status bar, stores the path on MainActivity as currentItemtargerPath, and adds
     * PageLoadingFragment over contentframe1 with the tag "navigationfragment". showPageFragment,
     * showErrorFragment and the details helpers find that tag and remove the loader, so the tag
     * must stay as it is. The loader has no back-stack entry, so Back does not return to it.
     */
    public static void openNavigationFragment(String targerPath,FragmentActivity fragmentActivity) {
        setFullScreenFlags(fragmentActivity);

        Bundle args = new Bundle();
        if (fragmentActivity instanceof MainActivity)
        ((MainActivity)fragmentActivity).currentItemtargerPath = targerPath;
        Fragment navigationFragment = new PageLoadingFragment();
        args.putString(Constants.TARGET_PATH, targerPath);
        navigationFragment.setArguments(args);
        fragmentActivity.getSupportFragmentManager().beginTransaction().add(R.id.contentframe1, navigationFragment, "navigationfragment").commitAllowingStateLoss();
    }

    /**
     * Builds a "Playback"/"Played" event and sends it through the user manager, but only when
     * configs report supportMyreco as exactly "true"; the comparison is case-sensitive, so "True"
     * turns the event off.
     */
    public static void sendMyrecoPlayedEvent(AppCompatActivity context,  HashMap<String, String> metaMap) {
        Configs configs = SdkProvider.Companion.initConfigs(OTTApplication.getAppContext());
        if (configs != null && configs.getSupportMyreco() != null && configs.getSupportMyreco().equals("true")) {
            JSONObject userEventDetails = new JSONObject();
            try {
                userEventDetails.put("eventType", "Playback");
                userEventDetails.put("eventName", "Played");
                // userAgent and sdkVersion both carry the Android release string: on release 13
                // they are "Android_13" and "13". appVersion is always "2.0".
                String userAgent = Build.VERSION.RELEASE;
                userEventDetails.put("userAgent", "Android_" + userAgent);
                userEventDetails.put("network", NetworkUtils.getNetworkType(context));
                userEventDetails.put("sdkVersion", String.valueOf(userAgent));
                userEventDetails.put("appVersion", "2.0");
                userEventDetails.put("device", "Android");
                // value is parsed as an int from the map, so "3" sends 3; a missing or null entry
                // sends 1.
                userEventDetails.put(("value"), metaMap.containsKey("value") && metaMap.get("value") != null
                        ? Integer.parseInt(metaMap.get("value")) : 1);
                // When the map carries "carousal_name", all attribution comes from the map.
                // Otherwise the values stored in MyRecoManager fill the gaps.
                if (metaMap.containsKey("carousal_name")) {
                    userEventDetails.put("trackingId", metaMap.containsKey("tracking_id") && metaMap.get("tracking_id") != null ? metaMap.get("tracking_id") : "");
                    userEventDetails.put("originSource", metaMap.containsKey("origin_source") && metaMap.get("origin_source") != null ? metaMap.get("origin_source") : "");
                    userEventDetails.put("originMedium", metaMap.containsKey("origin_medium") && metaMap.get("origin_medium") != null ? metaMap.get("origin_medium") : "");
                    userEventDetails.put("originName", metaMap.containsKey("carousal_name") && metaMap.get("carousal_name") != null ? metaMap.get("carousal_name") : "");
                    userEventDetails.put("contentPath", metaMap.containsKey("target_path") && metaMap.get("target_path") != null ? metaMap.get("target_path") : "");
                    userEventDetails.put("tabName", metaMap.containsKey("tabName") && metaMap.get("tabName") != null ? metaMap.get("tabName") : "");
                    // -1 in a position field means no position and is sent as an empty string; "4"
                    // is sent as "4".
                    userEventDetails.put("carouselPosition", metaMap.containsKey("carousal_position") && metaMap.get("carousal_position") != null && Integer.parseInt(metaMap.get("carousal_position")) != -1 ? String.valueOf(metaMap.get("carousal_position")) : "");
                    userEventDetails.put("contentPosition", metaMap.containsKey("content_position") && metaMap.get("content_position") != null && Integer.parseInt(metaMap.get("content_position")) != -1 ? String.valueOf(metaMap.get("content_position")) : "");
                    userEventDetails.put("audioLanguage", metaMap.containsKey("contentAudioLanguage") && metaMap.get("contentAudioLanguage") != null ? metaMap.get("contentAudioLanguage") : "");

                } else {

                    // In this branch originName and tabName take the map value first and then fall
                    // back to MyRecoManager; tabName also falls back when the map value is empty.
                    // contentPath and both positions come only from MyRecoManager. Source and
                    // medium fall back to "AppOpen" and "carousel" when they are empty.
                    userEventDetails.put("originName", metaMap.containsKey("originName") && metaMap.get("originName") != null ? metaMap.get("originName") : MyRecoManager.getInstance().getCarouselTitle());
                    userEventDetails.put("contentPath", MyRecoManager.getInstance().getTargetPath());
                    userEventDetails.put("tabName", metaMap.containsKey("tabName") && metaMap.get("tabName") != null && !metaMap.get("tabName").isEmpty() ? metaMap.get("tabName") : MyRecoManager.getInstance().getTAB_NAME());
                    userEventDetails.put("carouselPosition", MyRecoManager.getInstance().getCarouselPosition() != -1 ? String.valueOf(MyRecoManager.getInstance().getCarouselPosition()) : "");
                    userEventDetails.put("contentPosition", MyRecoManager.getInstance().getContentPosition() != -1 ? String.valueOf(MyRecoManager.getInstance().getContentPosition()) : "");
                    // Tracking id resolution order: the map entry, then MyRecoManager's stored id
                    // if it is non-empty, then "".
                    userEventDetails.put("trackingId", metaMap.containsKey("tracking_id") && metaMap.get("tracking_id") != null ? metaMap.get("tracking_id") : MyRecoManager.getInstance().getTRACKING_ID() != null && !MyRecoManager.getInstance().getTRACKING_ID().isEmpty() ? MyRecoManager.getInstance().getTRACKING_ID() : "");
                    userEventDetails.put("originSource", MyRecoManager.getInstance().getOriginSource() != null && !MyRecoManager.getInstance().getOriginSource().isEmpty() ? MyRecoManager.getInstance().getOriginSource() : "AppOpen");
                    userEventDetails.put("originMedium", MyRecoManager.getInstance().getOriginMedium() != null && !MyRecoManager.getInstance().getOriginMedium().isEmpty() ? MyRecoManager.getInstance().getOriginMedium() : "carousel");
                    userEventDetails.put("audioLanguage", metaMap.containsKey("contentAudioLanguage") && metaMap.get("contentAudioLanguage") != null ? metaMap.get("contentAudioLanguage") : "");

                }
                // A notification launch overrides the medium with "Notification" and clears
                // tabName, whichever branch filled them. The flag is reset here, so only the first
                // played event after such a launch carries that mark.
                if (AppConstants.launchedFromNotification) {
                    userEventDetails.put("originMedium", "Notification");
                    userEventDetails.put("tabName", "");
                    AppConstants.launchedFromNotification = false;
                }


            } catch (JSONException ignored) {

            }
            // Both outcomes are ignored. If a JSONException interrupted the put calls above, the
            // JSON built up to that point is still sent.
            UserManager.UserCallback clickCallBack = new UserManager.UserCallback() {
                @Override
                public void onSuccess(Object response) {
                }
                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                }
            };
            UserManager userManager = SdkProvider.Companion.initOttSdk(OTTApplication.getAppContext()).getUserManager();
            userManager.sendMyrecoEvents(userEventDetails, clickCallBack);
        }
    }

    /**
     * The same loader as openNavigationFragment, with a TITLE argument that is "" for a null
     * subtitle and without the full-screen flags. handleBannerClick uses it for internal banner
     * paths that are neither links nor special pages.
     */
    public static void openNavigationFragmentWithSub(String targetPath,String subTitle,FragmentActivity fragmentActivity) {
        Bundle args = new Bundle();
        if (fragmentActivity instanceof MainActivity)
            ((MainActivity)fragmentActivity).currentItemtargerPath = targetPath;
        Fragment navigationFragment = new PageLoadingFragment();
        args.putString(Constants.TARGET_PATH, targetPath);
        args.putString(Constants.TITLE, subTitle==null?"":subTitle);
        navigationFragment.setArguments(args);
        fragmentActivity.getSupportFragmentManager().beginTransaction().add(R.id.contentframe1, navigationFragment, "navigationfragment").commitAllowingStateLoss();
    }
    /**
     * Shows the bottom rendering dialog with no map, only the data object and the callback, under
     * the tag "dialog_bookmark_remove". A null activity shows nothing.
     */
    public static void showBookmarkRemoveDialog(FragmentActivity fragmentActivity, DialogType type, Object data, ActionCallback dialogtype) {
        if (fragmentActivity != null) {
            FragmentManager mFragmentManager = fragmentActivity.getSupportFragmentManager();
            BottomRenderingDialogFragment customDialogFragment = BottomRenderingDialogFragment.newInstance(type, null, data, dialogtype);
            customDialogFragment.show(mFragmentManager, "dialog_bookmark_remove");
        }
    }

    /**
     * Does the same MainActivity setup as openFlexiPlans, then opens the plans page with the given
     * location and the static planId that a banner last set. The first argument is false;
     * navigateToTargetPath's redeem route calls launchWebviewPlansPage with true.
     */
    private static void openWebviewPlans(Context context, String location) {
        if (context != null && context instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) context;
            mainActivity.selectHomeOnPopFromWebView = true;
            if (mainActivity.isBottomBarVisible()) {
                mainActivity.enableToolBarLogo(true, "");
            }
            mainActivity.launchWebviewPlansPage(false, location, planId);
        }
    }

    /**
     * Shows a modal partner-notification dialog. Its text comes from the configs' cpPopupText
     * JSON, using the per-language configs when multi-language is on, and its logo comes from the
     * network whose partner code matches. Proceed runs the listener's onContinue and stores the
     * do-not-show choice. Cancel stores "true" and closes without continuing, so the pending
     * navigation is dropped.
     */
    public static void showNotificationPopup(Context context, String networkName, String partnerCodeCp, String partnerIconUrl, NotificationPopupListener listener) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.cp_notification_pop_up_layout);

        ImageView appImage = dialog.findViewById(R.id.cp_image);
        TextView titleTxt=dialog.findViewById(R.id.cp_title);
        TextView popUpNoteTxt=dialog.findViewById(R.id.cp_pop_up_note_description);
        TextView subTitleTxt=dialog.findViewById(R.id.login_description);
        CheckBox doNotShowAgain=dialog.findViewById(R.id.do_not_show_dialog);
        TextView cancelAction=dialog.findViewById(com.razorpay.R.id.cancel_action);
        TextView checkboxTxt=dialog.findViewById(R.id.do_not_show_text);
        // The note defaults to the string resource filled with FeatureFlags.appName; a "note" key
        // in the config JSON replaces it below.
        popUpNoteTxt.setText(context.getResources().getString(R.string.cp_pop_up_note_description,FeatureFlags.appName));
        SdkProvider.Companion tmp = SdkProvider.Companion;
        Configs configs = tmp.initConfigs(OTTApplication.getAppContext());
        // With multi-language on and a loaded language list, the current language's configs
        // replace the default ones for the popup text.
        if (AppConfig.isMultiLanguage && OTTApplication.multilingualConfigList != null) {
            configs = OTTApplication.getLanguageConfig();
        }

        // A cpPopupText that is not valid JSON is rethrown as a RuntimeException instead of
        // falling back to the layout's default text. An empty string skips parsing.
        try {
            String val="";
            if(configs.getCpPopupText()!=null)
                val=configs.getCpPopupText();
            AppLog.error(TAG, "popup text "+val.toString());
            // Each of title, subtitle, check and note is applied only when present, so an absent
            // key keeps the text the layout or the note resource already set.
            if(!val.isEmpty()){
                JSONObject jsonObject=new JSONObject(val);
                if(jsonObject.has("title")){
                    String title = "";
                    if (jsonObject.has("title")) {
                        title = jsonObject.getString("title");
                        // "[App Name]" in the title is replaced by networkName, and that name is
                        // bolded. For title "Open [App Name] now" and networkName "X": text "Open
                        // X now", bold span 5 to 6. If networkName does not occur in the final
                        // title, no bold span is set.
                        title = title.replace("[App Name]", networkName);
                    }
                    SpannableString spannableStringMessage = new SpannableString(title);
                    int startIndex = title.indexOf(networkName);
                    int endIndex = startIndex + networkName.length();
                    if (startIndex >= 0)
                        spannableStringMessage.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleTxt.setText(spannableStringMessage);
                }

                if(jsonObject.has("subtitle")){
                    String subTitle="";
                    if (jsonObject.has("subtitle")) {
                        subTitle = jsonObject.getString("subtitle");
                    }
                    subTitleTxt.setText(subTitle);
                }
                if(jsonObject.has("check")){
                    String checkBox="";
                    if (jsonObject.has("check")) {
                        checkBox = jsonObject.getString("check");
                    }
                    checkboxTxt.setText(checkBox);
                }
                // The note gets the same "[App Name]" replacement as the title but no bold span.
                if(jsonObject.has("note")){
                    String popUpNote="";
                    if (jsonObject.has("note")) {
                        popUpNote = jsonObject.getString("note");
                        popUpNote = popUpNote.replace("[App Name]", networkName);
                    }
                    popUpNoteTxt.setText(popUpNote);
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }


        // The icon URL passed in is the fallback. Partner codes are compared ignoring case and
        // blank codes never match; when several networks match, the last one in the list wins.
        List<Networks> networksList = tmp.initAppManager(OTTApplication.getAppContext()).getNetworkList();

        String logoUrl = partnerIconUrl;
        if (networksList != null) {
            for (int i = 0; i < networksList.size(); i++) {
                if (networksList.get(i).getCustomAttributes().getPartnerCode() != null
                        && networksList.get(i).getCustomAttributes().getPartnerCode().trim().length() > 0
                        && networksList.get(i).getCustomAttributes().getPartnerCode().equalsIgnoreCase(partnerCodeCp)) {
                    logoUrl= networksList.get(i).getIconUrl();
                }
            }
        }
        // The chosen URL goes through the media catalog manager's getImageAbsolutePath before
        // Glide loads it into the dialog's image view.
        Glide.with(context).load(
                SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getAppContext()).getImageAbsolutePath(logoUrl)
        ).into(appImage);

        dialog.show();
        // setCancelable(false) stops Back and outside taps from closing the dialog, so the user
        // has to press one of the two buttons.
        dialog.setCancelable(false);

        cancelAction.setOnClickListener(view -> {
            updateNotificationAndDismiss(partnerCodeCp, dialog, view);
        });
        AppCompatButton proceed = dialog.findViewById(R.id.proceed_button);
        proceed.setOnClickListener(view -> {
            onProceedClicked(listener, doNotShowAgain, partnerCodeCp, dialog, view);

        });

    }
    /**
     * Does nothing when a user is already signed in or the context is not a MainActivity.
     * Otherwise it tracks the sign-in event and starts LoadScreenActivity on the SIGNIN screen for
     * a result, with request code 15. The screen type's value is the navigation source.
     */
    private static void openSignIn(Context context) {
        if (SdkProvider.Companion.initPreferenceManager(OTTApplication.getAppContext()).getLoggedUser() == null && context != null && context instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) context;
            Intent intent = new Intent(mainActivity, LoadScreenActivity.class);
            ScreenType screenType = ScreenType.SIGNIN;
            intent.putExtra(Constants.SCREEN_TYPE, screenType);
            intent.putExtra(Constants.NAVIGATION_SOURCE, screenType.getValue());
            intent.putExtra(Constants.PAGE_EVENT_NAME, EventTracker.SIGN_IN_EVENT);
            mainActivity.trackEvent(EventTracker.SIGN_IN_EVENT);
            mainActivity.startActivityForResult(intent, 15);
        }
    }
    /**
     * Only PACKAGE_INFO_DIALOG is handled; any other type shows nothing. An IllegalStateException
     * from show(), as happens after the host has saved its state, is swallowed and the dialog is
     * simply not shown.
     */
    public static void showPackageInfoDialog(FragmentActivity fragmentActivity, DialogType Type, PackagesV2 packagesV2,
                                             ItemClickListener dialogResultCallback) {
        if (fragmentActivity != null) {
            FragmentManager mFragmentManager = fragmentActivity.getSupportFragmentManager();
            try {
                switch (Type) {
                    case PACKAGE_INFO_DIALOG:
                        DialogFragment customDialogFragment = CustomDialogFragment.newInstance(Type, packagesV2, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "packInfoDialog");
                        break;

                }
            } catch (IllegalStateException ignored) {

            }
        }
    }

    /**
     * Mirrors openSignIn for the SIGNUP screen with request code 16. Unlike sign-in, it does not
     * set a navigation source extra.
     */
    private static void openSignUp(Context context) {
        if (SdkProvider.Companion.initPreferenceManager(OTTApplication.getAppContext()).getLoggedUser() == null && context != null && context instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) context;
            Intent intent = new Intent(mainActivity, LoadScreenActivity.class);
            intent.putExtra(Constants.SCREEN_TYPE, ScreenType.SIGNUP);
            intent.putExtra(Constants.PAGE_EVENT_NAME, EventTracker.SIGN_UP_EVENT);
            mainActivity.trackEvent(EventTracker.SIGN_UP_EVENT);
            mainActivity.startActivityForResult(intent, 16);
        }
    }

    /**
     * Maps each dialog type to a factory and a fragment tag, then shows the dialog; types not
     * listed show nothing. Most types use CustomDialogFragment. Six use AuthFragment: payment
     * options, removal from continue watching, package subscribe, need subscription, search
     * sorting and the app-info notification. SUBSCRIBE_RENT_INFO_DIALOG is registered under the
     * same tag as the sign-in/sign-up info dialog.
     */
    public static void showDialog(FragmentActivity fragmentActivity, DialogType Type, HashMap<String, ?> hashMap, ItemClickListener dialogResultCallback) {
        if (fragmentActivity != null) {
            FragmentManager mFragmentManager = fragmentActivity.getSupportFragmentManager();
            try {
                // An IllegalStateException from any show(), such as after the activity has saved
                // its state, lands in the catch below, and no dialog appears.
                switch (Type) {
                    case MESSAGE_DIALOG:
                        DialogFragment customDialogFragment = CustomDialogFragment.newInstance(DialogType.MESSAGE_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "msgDialog");
                        break;
                    case COUNTRIES_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.COUNTRIES_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "countriesDialog");
                        break;
                    case SESSION_EXPIRED_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.SESSION_EXPIRED_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "sessionExpiredDialog");
                        break;
                    case DELINK_DEVICE:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.DELINK_DEVICE, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "delinkDevice");
                        break;
                    case PAYMENT_OPTIONS:
                        customDialogFragment = AuthFragment.newInstance(DialogType.PAYMENT_OPTIONS, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "payment_options");
                        break;
                    case CONTINUE_WATCHING_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.CONTINUE_WATCHING_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "continuewatching");
                        break;
                    case REMOVE_FROM_CONTINUE_WATCHING:
                        // AuthFragment builds this dialog (CustomDialogFragment has none for the type).
                        customDialogFragment = AuthFragment.newInstance(DialogType.REMOVE_FROM_CONTINUE_WATCHING, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "remove_from_continue_watching");
                        break;
                    case CONTINUE_LOGOUT_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.CONTINUE_LOGOUT_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "continuelogout");
                        break;
                    case APP_UPDATE:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.APP_UPDATE, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().add(customDialogFragment, "appupdate");
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "appupdate");
                        break;
                    case RECORD:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.RECORD, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "recording");
                        break;
                    case PAYMENT_CONFIRMATION_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.PAYMENT_CONFIRMATION_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "paymentconfirmationdialog");
                        break;
                    case LEAVE_PAGE_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.LEAVE_PAGE_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "leavepagedialog");
                        break;
                    case REGISTRATION_SUCCESS_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.REGISTRATION_SUCCESS_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "registrationsuccessdialog");
                        break;

                    case REMOVE_LINKED_DEVICE_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.REMOVE_LINKED_DEVICE_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "removelinkeddevicedialog");
                        break;
                    case LINKED_DEVICE_LIMIT_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.LINKED_DEVICE_LIMIT_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "linkedDeviceLimitDialog");
                        break;
                    case STARTOVER_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.STARTOVER_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().add(customDialogFragment, "startoverdialog");
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "startoverdialog");
                        break;
                    case PLAYER_ACTIVE_SCREEN_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.PLAYER_ACTIVE_SCREEN_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "playerActiveScreenDialog");
                        break;
                    case SETTINGS_ACTIVE_SCREEN_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.SETTINGS_ACTIVE_SCREEN_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "settingActiveScreenDialog");
                        break;

                    case REMOVE_SAVED_CARD_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.REMOVE_SAVED_CARD_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "remove_saved_card_dialog");
                        break;
                    case CHANGE_PLAN_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.CHANGE_PLAN_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "CHANGE_PLAN_DIALOG");
                        break;
                    case ORDER_SUMMARY_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.ORDER_SUMMARY_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "ORDER_SUMMARY_DIALOG");
                        break;
                    case TAX_INFO_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.TAX_INFO_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "TAX_INFO_DIALOG");
                        break;
                    case ERROR_MESSAGE_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.ERROR_MESSAGE_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "ERROR_MESSAGE_DIALOG");
                        break;
                    case SIGNIN_SIGNUP_INFO_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.SIGNIN_SIGNUP_INFO_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "SIGNIN_SIGNUP_INFO_DIALOG");
                        break;
                    case FEEDBACK_RATING_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.FEEDBACK_RATING_DIALOG, hashMap, dialogResultCallback);
                        customDialogFragment.show(mFragmentManager, "feedbackratingdialog");
                        break;
                    case GDPR_COOKIE_POLICY_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.GDPR_COOKIE_POLICY_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "gdprcookiepolicy");
                        break;
                    case WEBVIEW_NAVIGATION_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.WEBVIEW_NAVIGATION_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "webviewNavigation");
                        break;
                    case OFFLINE_DELETE_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.OFFLINE_DELETE_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "offlineDelete");
                        break;
                    case PACKAGE_SUBSCRIBE_DIALOG:
                        customDialogFragment = AuthFragment.newInstance(DialogType.PACKAGE_SUBSCRIBE_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "showsubscription");
                        break;
                    case DONT_HAVE_SUBSCRIPTION_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.DONT_HAVE_SUBSCRIPTION_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "dont_have_subscription_dialog");
                        break;
                    case NEED_SUBSCRIPTION_DIALOG:
                        customDialogFragment = AuthFragment.newInstance(DialogType.NEED_SUBSCRIPTION_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "need_subscription_dialog");
                        break;
                    case VOUCHER_APPLY_FAILURE_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.VOUCHER_APPLY_FAILURE_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "VOUCHER_FAILURE_INFO_DIALOG");
                        break;
                    case SUBSCRIBE_RENT_INFO_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.SUBSCRIBE_RENT_INFO_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "SIGNIN_SIGNUP_INFO_DIALOG");
                        break;
                    case PARENTAL_CONTROL_PASSCODE_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.PARENTAL_CONTROL_PASSCODE_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "PARENT_CONTROLLING_PASSCODE_DIALOG");
                        break;
                    case UPDATE_AGE_DOB_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.UPDATE_AGE_DOB_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "UPDATE_AGE_DOB_DIALOG");
                        break;
                    case USER_PROFILE_PASSCODE_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.USER_PROFILE_PASSCODE_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "USER_PROFILE_PASSCODE_DIALOG");
                        break;
                    case ADD_USER_PROFILE_PASSCODE_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.ADD_USER_PROFILE_PASSCODE_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "ADD_USER_PROFILE_PASSCODE_DIALOG");
                        break;
                    case AFTER_DARK_PASSCODE_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.AFTER_DARK_PASSCODE_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "AFTER_DARK_AGREE_DIALOG");
                        break;
                    case ENVIRONMENT_LIST_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.ENVIRONMENT_LIST_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "ENVIRONMENT_LIST_DIALOG");
                        break;
                    case LOGIN_TYPE_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.LOGIN_TYPE_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "LOGIN_TYPE_DIALOG");
                        break;
                    case INSERT_PASSWORD_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.INSERT_PASSWORD_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "INSERT_PASSWORD_DIALOG");
                        break;
                    case CANCEL_DOWNLOAD_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.CANCEL_DOWNLOAD_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "CANCEL_DOWNLOAD_DIALOG");
                        break;
                    case FORGOT_PWD_VIA_WEB_DIALOG:
                        customDialogFragment = CustomDialogFragment.newInstance(DialogType.FORGOT_PWD_VIA_WEB_DIALOG, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "forgotPwdMsgDialog");
                        break;
                    case DIALOG_SORTING_SEARCH:
                        customDialogFragment = AuthFragment.newInstance(Type, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, "dialog_sorting_search");
                        break;
                    case NAVIGATE_TO_APP_INFO_NOTIFICATION:
                        // This dialog is registered under the type's own value instead of a fixed
                        // tag string.
                        DialogType type = DialogType.NAVIGATE_TO_APP_INFO_NOTIFICATION;
                        customDialogFragment = AuthFragment.newInstance(type, hashMap, dialogResultCallback);
                        mFragmentManager.beginTransaction().commitAllowingStateLoss();
                        customDialogFragment.show(mFragmentManager, type.getValue());
                        break;


                }
            } catch (IllegalStateException ignored) {

            }
        }
    }

    /**
     * Opens the web profile page, create or manage, in WebViewActivity with auto-login. The URL is
     * the configs' site URL ("" if missing), then the profile path, then a ut parameter holding
     * the URL-encoded Base64 of a "key===value" list joined by "&&&". context must be a
     * MainActivity because of the cast, and its progress bar is hidden in both branches.
     */
    public static void openManageProfiles(Context context, String langKey, boolean create_profile) {
        SdkProvider.Companion tmp=SdkProvider.Companion;
        Configs configs = tmp.initConfigs(OTTApplication.getAppContext());
        String url="";
        if (configs != null && configs.getSiteURL() != null)
            url=configs.getSiteURL();
        AppLog.debug("siteurl>>",url);

        PreferenceManager mPreferenceManager = tmp.initPreferenceManager(OTTApplication.getAppContext());
        if (mPreferenceManager != null) {
            String siteUrl = url;
            String mSessionId = mPreferenceManager.getSessionId() != null ? mPreferenceManager.getSessionId() : "";
            String deviceUniqueiD = mPreferenceManager.getDeviceUniqueId() != null ? mPreferenceManager.getDeviceUniqueId() : "";
            // bi is the device unique id and si the session id, each "" when null. ci is the
            // preference manager's other device id, appended exactly as returned.
            String require_values = "bi===" + deviceUniqueiD + "&&&si===" + mSessionId + "&&&ci===" + mPreferenceManager.getYuppDeviceId() + "&&&theme===";
            require_values = require_values + "&&&theme===w";
            // lang is added only with multi-language on, and it is lower-cased, so "ENG" gives
            // "lang===eng"; langKey must not be null in that case.
            if (AppConfig.isMultiLanguage)
                require_values = require_values + "&&&lang===" + langKey.toLowerCase();

            require_values = require_values + "&&&source===Account";
            AppLog.debug("url>>","siteurl>>2 "+require_values);
            // NO_WRAP keeps the Base64 text on one line. URL-encoding then escapes its "+", "/"
            // and "=" characters so the value survives as a query parameter. If encoding fails,
            // the raw Base64 is used.
            String re_encode_urlEncoded = Base64.encodeToString(require_values.getBytes(), Base64.NO_WRAP);
            try {
                re_encode_urlEncoded = URLEncoder.encode(re_encode_urlEncoded, "UTF-8");
            } catch (Exception e) {

            }
            // The branches put exactly one slash between the site URL and the profile path: a site
            // URL ending in "/" gets "profiles/..." appended, any other gets "/profiles/...".
            if (create_profile) {
                if (siteUrl.endsWith("/")) {
                    siteUrl = siteUrl + "profiles/create-user-profile?ut=" + re_encode_urlEncoded;
                } else {
                    siteUrl = siteUrl + "/profiles/create-user-profile?ut=" + re_encode_urlEncoded;
                }
            } else {
                if (siteUrl.endsWith("/")) {
                    siteUrl = siteUrl + "profiles/manage-user-profile?ut=" + re_encode_urlEncoded;
                } else {
                    siteUrl = siteUrl + "/profiles/manage-user-profile?ut=" + re_encode_urlEncoded;
                }

            }
            AppLog.debug("DEBUG", "siteurl " + siteUrl);
            MainActivity mainActivity=(MainActivity) context;
            openWebViewAutoLogin(mainActivity, Constants.LOAD_ACCOUNT_PAGE, siteUrl, true);
            mainActivity.hideProgressBar();

        } else {
            // Without a preference manager there are no session or device ids to build the URL
            // from, so the generic error toast is shown instead.
            Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            MainActivity mainActivity=(MainActivity) context;
            mainActivity.hideProgressBar();
        }
    }

    /**
     * A null activity shows nothing and returns null; otherwise the shown dialog is returned so
     * the caller can dismiss it. The tag is shared with showBottomPlayerDialogResult.
     */
    public static DialogFragment showBottomPlayerDialog(FragmentActivity fragmentActivity, DialogType Type, HashMap<String, ?> hashMap, Object data, ActionCallback dialogtype) {
        if (fragmentActivity != null) {
            FragmentManager mFragmentManager = fragmentActivity.getSupportFragmentManager();
            BottomRenderingDialogFragment customDialogFragment = BottomRenderingDialogFragment.newInstance(Type, hashMap, data, dialogtype);
            customDialogFragment.show(mFragmentManager, "dialog_bottom_player_rendering");
            return customDialogFragment;
        }
        return null;
    }

    /**
     * Starts LoadScreenActivity in list mode with the list type, source and stream poll key, and
     * the active packages as a parcelable list; the cast requires an ArrayList of Parcelables.
     * Only a source equal to Constants.FROM_PLAYER, in any case, starts it for a result with
     * resultCode. Any other source starts it plainly, and the caller gets no onActivityResult.
     */
    public static void openListActivity(FragmentActivity fragmentActivity, ListType type, List activePackagesResponseList, String targetPath, int resultCode, String streamPollKey) {
        sendHomeBroadcast(fragmentActivity);
        Intent intent = new Intent(fragmentActivity, LoadScreenActivity.class);
        intent.putExtra("listType", true);
        intent.putExtra(Constants.LIST_TYPE, type);
        intent.putExtra(Constants.NAVIGATION_SOURCE, targetPath);
        intent.putExtra("streamPollKey", streamPollKey);
        intent.putParcelableArrayListExtra("activePackagesResponse", (ArrayList) activePackagesResponseList);
        if (targetPath.equalsIgnoreCase(Constants.FROM_PLAYER))
            fragmentActivity.startActivityForResult(intent, resultCode);
        else
            fragmentActivity.startActivity(intent);
    }

    /**
     * Works like showBottomPlayerDialog, with a String-valued map and no null check, so
     * fragmentActivity must not be null. Both methods register the dialog under the same tag.
     */
    public static BottomRenderingDialogFragment showBottomPlayerDialogResult(FragmentActivity fragmentActivity, DialogType Type, HashMap<String, String> hashMap, Object data, ActionCallback dialogtype) {
        FragmentManager mFragmentManager = fragmentActivity.getSupportFragmentManager();
        BottomRenderingDialogFragment customDialogFragment = BottomRenderingDialogFragment.newInstance(Type, hashMap, data, dialogtype);
        customDialogFragment.show(mFragmentManager, "dialog_bottom_player_rendering");
        return customDialogFragment;
    }

    /**
     * Pauses autoplay, records a screen event where trackScreenEvent has one, and starts
     * LoadScreenActivity for a result. uniqueid travels under PLAN_ID and originName under
     * DURATION_LIST, so LoadScreenActivity has to read them under those keys.
     */
    public static void openLoadScreen(FragmentActivity fragmentActivity, ScreenType screenType, String targetPath, int resultCode, String uniqueid, String originName) {
        sendHomeBroadcast(fragmentActivity);
        trackScreenEvent(screenType, targetPath);
        Intent intent = new Intent(fragmentActivity, LoadScreenActivity.class);
        intent.putExtra(Constants.SCREEN_TYPE, screenType);
        intent.putExtra(Constants.NAVIGATION_SOURCE, targetPath);
        intent.putExtra(Constants.PLAN_ID, uniqueid);
        intent.putExtra(Constants.DURATION_LIST, originName);
        fragmentActivity.startActivityForResult(intent, resultCode);
    }

    /**
     * Uses the same dialog class as the bottom dialogs, registered under "dialog_topsheet" and
     * without a map. A null activity shows nothing.
     */
    public static void showTopSheetDialog(FragmentActivity fragmentActivity, DialogType Type, Object data, ActionCallback dialogtype) {
        if (fragmentActivity != null) {
            FragmentManager mFragmentManager = fragmentActivity.getSupportFragmentManager();
            BottomRenderingDialogFragment customDialogFragment = BottomRenderingDialogFragment.newInstance(Type, null, data, dialogtype);
            customDialogFragment.show(mFragmentManager, "dialog_topsheet");
        }
    }

    /**
     * Like openLoadScreen, but it carries a SUB_TITLE extra (never null; "" for null) instead of
     * the plan id and origin.
     */
    public static void openLoadScreenWithSubtitle(FragmentActivity fragmentActivity, ScreenType screenType, String targetPath, String subTitle, int resultCode) {
        sendHomeBroadcast(fragmentActivity);
        trackScreenEvent(screenType, targetPath);
        Intent intent = new Intent(fragmentActivity, LoadScreenActivity.class);
        intent.putExtra(Constants.SCREEN_TYPE, screenType);
        intent.putExtra(Constants.NAVIGATION_SOURCE, targetPath);
        intent.putExtra(Constants.SUB_TITLE, subTitle == null ? "" : subTitle);
        fragmentActivity.startActivityForResult(intent, resultCode);
    }

    /**
     * The bottom dialog registered under "dialog_voucher_bottom_rendering" and returned so the
     * caller can dismiss it. There is no null check on the activity.
     */
    public static BottomRenderingDialogFragment showVoucherBottomDialog(FragmentActivity fragmentActivity, DialogType Type, HashMap<String, String> hashMap, Object data, ActionCallback dialogtype) {
        FragmentManager mFragmentManager = fragmentActivity.getSupportFragmentManager();
        BottomRenderingDialogFragment customDialogFragment = BottomRenderingDialogFragment.newInstance(Type, hashMap, data, dialogtype);
        customDialogFragment.show(mFragmentManager, "dialog_voucher_bottom_rendering");
        return customDialogFragment;
    }

    /**
     * Like openLoadScreenWithSubtitle without the pause broadcast, passing the purchase item as
     * the "purchaseItem" extra.
     */
    public static void openLoadScreenPurchase(FragmentActivity fragmentActivity, ScreenType screenType, String targetPath, String subTitle, int resultCode, PaymentsFragment.PurchaseItem item) {
        trackScreenEvent(screenType, targetPath);
        Intent intent = new Intent(fragmentActivity, LoadScreenActivity.class);
        intent.putExtra(Constants.SCREEN_TYPE, screenType);
        intent.putExtra(Constants.NAVIGATION_SOURCE, targetPath);
        intent.putExtra(Constants.SUB_TITLE, subTitle == null ? "" : subTitle);
        intent.putExtra("purchaseItem", item);
        fragmentActivity.startActivityForResult(intent, resultCode);

    }

    /**
     * Opens partner content in the partner's own app. The partner code selects a network whose
     * deeplinkInfo names the app package; if none matches, the method only logs. Three cases
     * follow: the package's launch intent, the store page when there is no launch intent, or a
     * VIEW intent bound to the package. The int parameter plays no part in the routing.
     */
    public static void startDeepLink(Context context, String deeplinkcode, String contentType, int i, String targetPath ,String partnerCode,String url) {

        AppLog.error("startNewActivity:DeepLink", deeplinkcode + " " + contentType);

        // A null code stops here, before the click is reported. An empty code continues and takes
        // the launch-intent branch below.
        if (deeplinkcode == null)
            return;

        // The click is reported before the package lookup, so it is sent even when no partner app
        // is found.
        sendContentPath(targetPath);
        List<Networks> networksList = SdkProvider.Companion.initAppManager(OTTApplication.getAppContext()).getNetworkList();
        String deeplinkPackageName = "";

        // Partner codes are compared ignoring case and blank codes never match. When several
        // networks match, the last one wins.
        if (networksList != null) {
            for (int i1 = 0; i1 < networksList.size(); i1++) {
                if (networksList.get(i1).getCustomAttributes().getPartnerCode() != null
                        && networksList.get(i1).getCustomAttributes().getPartnerCode().trim().length() > 0
                        && networksList.get(i1).getCustomAttributes().getPartnerCode().equalsIgnoreCase(partnerCode)) {
                    deeplinkPackageName = networksList.get(i1).getDeeplinkInfo();
                }
            }
        }
        OttLog.error("TAG DeepLink ", " Content Code :: " + deeplinkcode);
        OttLog.error("TAG DeepLink ", " Package Name :: " + deeplinkPackageName);
        if (deeplinkPackageName != null && !deeplinkPackageName.isEmpty() && context != null) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(deeplinkPackageName);

            // Branch order: with no launch intent, the market details URI for the package opens
            // instead. A blank content code uses the launch intent with contentCode and
            // contentType extras. Any other code becomes the data URI of a VIEW intent bound to
            // the package.
            if (intent == null) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + deeplinkPackageName));
            } else if (deeplinkcode.trim().isEmpty()) {
                // MainActivity's current target path replaces the one passed in. For partner codes
                // that pass the contains check, that path is appended after the app scheme in the
                // redirection suffix.
                if (context instanceof MainActivity) {
                    targetPath = ((MainActivity) context).currentItemtargerPath;
                }
                if(partnerCode!=null && partnerCode.contains("sonyliv")){
                    deeplinkcode=deeplinkcode + "&redirectionApi=watcho:///"+targetPath;
                }
                intent.putExtra("contentCode", deeplinkcode);
                if (contentType != null) {
                    OttLog.error("TAG DeepLink ", " Content Type :: " + contentType);
                    intent.putExtra("contentType", contentType);
                }

            } else {
                // setPackage keeps the VIEW intent from going to any other app that handles the
                // same URI.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage(deeplinkPackageName);
                if (context instanceof MainActivity) {
                    targetPath = ((MainActivity) context).currentItemtargerPath;
                }
                if(partnerCode!=null && partnerCode.contains("sonyliv")){
                    deeplinkcode=deeplinkcode + "&redirectionApi=watcho:///"+targetPath;
                }
                // For this one package, the card's url replaces the content code as the URI to
                // open when it is non-blank.
                if(deeplinkPackageName.equalsIgnoreCase("com.viewlift.hoichoi")){
                    deeplinkcode= (url==null || url.trim().length()<=0)?deeplinkcode:url;
                }
                OttLog.error("TAG DeepLink ", " Content Code hoi:: " + deeplinkcode);
                intent.setData(Uri.parse(deeplinkcode));
            }

            // An ActivityNotFoundException from either intent shows the same long toast and logs
            // the message; the user stays where they were.
            try {
                OttLog.error("TAG DeepLink ", " Content Code :: " + deeplinkcode);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                AppLog.error("activityNotFoundOnDeepLinking", e.getMessage());
                Toast.makeText(context, "Google Playstore app not available", Toast.LENGTH_LONG).show();
            }

        } else {
            AppLog.debug("NavigationUtils::", "No Package Name Available");
        }
    }

    /**
     * Starts LoadScreenActivity with the purchase details. Several extras use keys that differ
     * from the parameter names: originSource under SELECTED_DURATION, selectedPrice under
     * ORGANISATION_ID, stcPayNumber under PAY_TYPE, amount under ORIGIN_SOURCE and email under
     * TRANSACTION_ID. The receiver has to read them under those keys.
     */
    public static void openLoadScreenFull(FragmentActivity fragmentActivity, ScreenType screenType, String targetPath, String subTitle, int resultCode, String originSource, String stcPayNumber, long selectedPrice, List duration, Double amount, String currency, String voucher, String planId, String email) {
        trackScreenEvent(screenType, targetPath);
        Intent intent = new Intent(fragmentActivity, LoadScreenActivity.class);
        intent.putExtra(Constants.SCREEN_TYPE, screenType);
        intent.putExtra(Constants.NAVIGATION_SOURCE, targetPath);
        intent.putExtra(Constants.SUB_TITLE, subTitle == null ? "" : subTitle);
        intent.putExtra(Constants.SELECTED_DURATION, originSource);
        intent.putExtra(Constants.ORGANISATION_ID, selectedPrice);
        intent.putExtra(Constants.PAY_TYPE, stcPayNumber);
        intent.putExtra(Constants.ORIGIN_SOURCE, amount);
        intent.putExtra(Constants.CURRENCY, currency);
        intent.putExtra(Constants.VOUCHER, voucher);
        intent.putExtra(Constants.PLAN_ID, planId);
        intent.putExtra(Constants.TRANSACTION_ID, email);
        intent.putParcelableArrayListExtra(Constants.DURATION_LIST, (ArrayList) duration);
        fragmentActivity.startActivityForResult(intent, resultCode);
    }

    /**
     * Records a screen event only for sign-up and sign-in coming from the player or the menu, and
     * for the payment screens coming from the player; every other pair records nothing. A null
     * type or a null loadType throws a NullPointerException, which the catch turns into no event.
     */
    private static void trackScreenEvent(ScreenType type, String loadType) {
        try {
            switch (type) {
                case SIGNUP:
                    if (loadType.equalsIgnoreCase(Constants.FROM_PLAYER))
                        EventTracker.getInstance().trackScreen(EventTracker.SIGNUP_FROM_PLAYER);
                    else if (loadType.equalsIgnoreCase(Constants.FROM_MENU))
                        EventTracker.getInstance().trackScreen(EventTracker.SIGNUP_FROM_MENU);

                    break;

                case SIGNIN:
                    if (loadType.equalsIgnoreCase(Constants.FROM_PLAYER))
                        EventTracker.getInstance().trackScreen(EventTracker.SIGNIN_FROM_PLAYER);
                    else if (loadType.equalsIgnoreCase(Constants.FROM_MENU))
                        EventTracker.getInstance().trackScreen(EventTracker.SIGNIN_FROM_MENU);
                    break;

                // Both payment screen types share the packages-from-player event. They record
                // nothing when opened from the menu.
                case PAYMENTS_MAIN:
                case PACKAGES_MAIN:
                    if (loadType.equalsIgnoreCase(Constants.FROM_PLAYER))
                        EventTracker.getInstance().trackScreen(EventTracker.PACKAGES_FROM_PLAYER);
                    break;

            }
        } catch (NullPointerException ignored) {

        }
    }

    /**
     * Like openLoadScreenWithSubtitle, plus boolean extras saying whether wallet and coin payments
     * are enabled.
     */
    public static void openLoadScreenFlags(FragmentActivity fragmentActivity, ScreenType screenType, String targetPath, String subTitle, int resultCode, boolean isWalletPaymentEnabled, boolean isPayWithCoinEnabled) {
        sendHomeBroadcast(fragmentActivity);
        trackScreenEvent(screenType, targetPath);
        Intent intent = new Intent(fragmentActivity, LoadScreenActivity.class);
        intent.putExtra(Constants.SCREEN_TYPE, screenType);
        intent.putExtra(Constants.NAVIGATION_SOURCE, targetPath);
        intent.putExtra(Constants.WALLET_PAYMENT_ENABLED, isWalletPaymentEnabled);
        intent.putExtra(Constants.COIN_PAYMENT_ENABLED, isPayWithCoinEnabled);
        intent.putExtra(Constants.SUB_TITLE, subTitle == null ? "" : subTitle);
        fragmentActivity.startActivityForResult(intent, resultCode);
    }

    /**
     * Stores on the server whether the partner popup should keep showing for partnerCode, as the
     * string "true" or "false". Cancel and an unticked proceed send "true"; a proceed with
     * do-not-show ticked sends "false". Both outcomes are ignored.
     */
    public static void updateNotificationDetails(String partnerCode, String displayNotification) {
        MediaCatalogManager mediaManager = SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getAppContext());
        mediaManager.getUpdateNotificationDetails(partnerCode, displayNotification, new MediaCatalogManager.MediaCatalogCallback() {
            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {

            }
        });
    }

    /**
     * Like openLoadScreenFlags, plus the map under EXTRA_MAP. HashMap is Serializable, but its
     * values must be serializable too for the extra to be delivered. The broadcast and the
     * tracking run before the null check on the activity.
     */
    public static void openLoadScreenMap(FragmentActivity fragmentActivity, ScreenType screenType, String targetPath, String subTitle, int resultCode, boolean isWalletPaymentEnabled, boolean isPayWithCoinEnabled, HashMap<String, ?> hashMap) {
        sendHomeBroadcast(fragmentActivity);
        trackScreenEvent(screenType, targetPath);
        if (fragmentActivity != null) {
            Intent intent = new Intent(fragmentActivity, LoadScreenActivity.class);
            intent.putExtra(Constants.SCREEN_TYPE, screenType);
            intent.putExtra(Constants.NAVIGATION_SOURCE, targetPath);
            intent.putExtra(Constants.WALLET_PAYMENT_ENABLED, isWalletPaymentEnabled);
            intent.putExtra(Constants.COIN_PAYMENT_ENABLED, isPayWithCoinEnabled);
            intent.putExtra(Constants.SUB_TITLE, subTitle == null ? "" : subTitle);
            intent.putExtra(Constants.EXTRA_MAP, hashMap);
            fragmentActivity.startActivityForResult(intent, resultCode);
        }
    }

    /**
     * On success, applies the English locale for "ENG" (case-insensitive), updates the SDK locale
     * and then calls refreshConfig, which always ends in sign-out. On failure the session-expiry
     * guard is re-armed, and the user stays on the current screen.
     */
    private static void updateDisplayLanguage(String langKey, Context context) {
        UserManager userManager = SdkProvider.Companion.initOttSdk(OTTApplication.getAppContext()).getUserManager();
        userManager.updateUserDisplayPreference(langKey,new UserManager.UserCallback(){
            @Override
            public void onSuccess(Object responce) {
                if(langKey.equalsIgnoreCase("ENG")){
                    OTTApplication.setEnglishLocale(context);
                }
                SdkProvider.initOttSdk(OTTApplication.getAppContext());

                OttSDK.setLocaleEnglish(context);
                refreshConfig(context);
            }
            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                OTTApplication.sessionExpiryHandled = false;
            }
        });
    }

    /**
     * Starts LoadScreenActivity on the given screen and finishes the calling activity, unless the
     * source is "settings" in any case. Only then does Back from the new screen return to the
     * caller. fromFragment must not be null.
     */
    public static void openScreen(Activity activity, ScreenType screenType, String fromFragment) {
        sendHomeBroadcast(activity);
        Intent intent = new Intent(activity, LoadScreenActivity.class);
        intent.putExtra(Constants.SCREEN_TYPE, screenType);
        intent.putExtra(Constants.NAVIGATION_SOURCE, fromFragment);
        activity.startActivity(intent);
        if (!fromFragment.equalsIgnoreCase("settings")) {
            activity.finish();
        }
    }

    /**
     * Opens a card or banner link in a custom tab when isinternalBrowser is true, and through
     * ACTION_VIEW otherwise. For a signed-in user with a non-zero status, the external user id is
     * appended as sub. For user id U: "a?x=1" gives "a?x=1&sub=U", "a?" gives "a?sub=U", "a&"
     * gives "a&sub=U", and "a" gives "a?sub=U".
     */
    private static void navigateCardWebview(FragmentActivity activity, String targetPath, Boolean isinternalBrowser) {
        AppLog.debug("navigateCardWebview>>","isInternalBrowser>>"+isinternalBrowser+"targetPath>>"+targetPath);
        if (activity != null && !targetPath.startsWith("http") && !targetPath.startsWith("https")){}
        User user = SdkProvider.Companion.initPreferenceManager(OTTApplication.getAppContext()).getLoggedUser();
        if (user != null) {
            // Status 0 keeps the path as it is; only other statuses get the sub parameter. With no
            // signed-in user the path is also opened unchanged.
            if(user.getStatus().intValue()==0) {
                openTargetPath(activity, targetPath, isinternalBrowser);
            }else{
                String sub = user.getExternalUserId();
                String finalTargetPath;
                String spofe = targetPath.substring(targetPath.length()-1);
                if (targetPath.contains("?") && !spofe.equalsIgnoreCase("?")) {
                    finalTargetPath = targetPath + "&sub=" + sub;
                } else if (spofe.equalsIgnoreCase("?") || spofe.equalsIgnoreCase("&")) {
                    finalTargetPath = targetPath + "sub=" + sub;
                } else {
                    finalTargetPath = targetPath + "?sub=" + sub;
                }
                AppLog.debug("finalTargetPath>>", finalTargetPath + "");
                openTargetPath(activity, finalTargetPath, isinternalBrowser);
            }
        } else {
            openTargetPath(activity, targetPath, isinternalBrowser);
        }
    }

    /**
     * Adds OrderSummaryFragment over layout_frame with the purchase item and the source url. Only
     * with tab true does it go on the back stack as "orderSummaryFragment", so only then can Back
     * pop it.
     */
    public static void openOrderSummary(FragmentActivity fragmentActivity, PaymentsFragment.PurchaseItem purchaseItem, String url, boolean tab) {
        Fragment fragment = new OrderSummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("PurchaseItem", purchaseItem);
        bundle.putString(Constants.NAVIGATION_SOURCE, url);
        fragment.setArguments(bundle);
        if(tab){
            fragmentActivity.getSupportFragmentManager().beginTransaction().add(R.id.layout_frame, fragment, "orderSummaryFragment").addToBackStack("orderSummaryFragment").commitAllowingStateLoss();
        }
        else fragmentActivity.getSupportFragmentManager().beginTransaction().add(R.id.layout_frame, fragment, "orderSummaryFragment").commitAllowingStateLoss();

    }

    /**
     * Removes any page loader tagged "navigationfragment", records the screen source and button
     * type on MainActivity, then calls goToDetail with iconUrl; handleBottomDialogAction passes a
     * target path in that argument. The casts require a MainActivity, and any other activity
     * throws ClassCastException.
     */
    public static void openDetailFromButton(FragmentActivity activity, ButtonType buttonType, String iconUrl, String sortsMenu) {

        if (activity != null) {
            sendHomeBroadcast(activity);
            if (activity.getSupportFragmentManager().findFragmentByTag("navigationfragment") != null)
                activity.getSupportFragmentManager().beginTransaction().remove(activity.getSupportFragmentManager().findFragmentByTag("navigationfragment")).commitAllowingStateLoss();
            ((MainActivity) activity).setPlayerScreenSource(sortsMenu);
            ((MainActivity) activity).setButtonType(buttonType);
            ((MainActivity) activity).goToDetail(iconUrl);
        }
    }

    /**
     * Adds the account menu list for the given type over layout_frame. The back-stack entry is
     * named by the type's value, so popping that name removes it.
     */
    public static void openListWithBundle(FragmentActivity fragmentActivity, ListType type, Bundle bundle) {

        sendHomeBroadcast(fragmentActivity);

        fragmentActivity.getSupportFragmentManager().beginTransaction().add(R.id.layout_frame, AccountMenuFragment.newInstance(type, bundle), "account").addToBackStack(type.getValue()).commitAllowingStateLoss();
    }

    /**
     * Puts the screen for the type into layout_frame, on the back stack, and passes the bundle
     * only to the screens that accept one. A null or unlisted type does nothing. FORGOT_PASSWORD
     * is added on top instead of replacing, so the screen below stays. SIGNIN shows the video
     * sign-in screen when FeatureFlags.videoSignInEnabled is on.
     */
    public static void replaceScreenFragment(FragmentActivity fragmentActivity, Bundle bundle, ScreenType screenType) {
        if (screenType != null)
            switch (screenType) {

                case SIGNUP:
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, new SignupFragment(), "signup").addToBackStack("sign_up").commitAllowingStateLoss();
                    break;
                case SIGNUP2:
                    Fragment signup2Fragment = new SignupFragmentStep2();
                    if (bundle != null)
                        signup2Fragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, signup2Fragment, "signup2").addToBackStack("sign_up2").commitAllowingStateLoss();
                    break;
                case SIGNIN:
                    Fragment signinFragment =FeatureFlags.videoSignInEnabled?new VideoSignInFragment():new SignInFragment();
                    if (bundle != null)
                        signinFragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, signinFragment, "signin").addToBackStack("sign_in").commitAllowingStateLoss();
                    break;
                case UPDATE_PASSWORD:
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, new ChangePasswordFragment(), "updatepwd").addToBackStack("updatePwd").commitAllowingStateLoss();
                    break;
                case PAYMENTS_MAIN:
                case PACKAGES_MAIN:
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, new PaymentPackagesFragment(), "paymentsmainfragment").addToBackStack("paymentsmainfragment").commitAllowingStateLoss();
                    break;
                case USER_PROFILE:
                    Fragment userProfileFragment = new UserProfileFragment();
                    if (bundle != null)
                        userProfileFragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, userProfileFragment , "userprofile").addToBackStack("userprofile").commitAllowingStateLoss();
                    break;

                case PAYMENTS:
                    Fragment packagesFragment =new NewPackageFragment();
                    if (bundle != null)
                        packagesFragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, packagesFragment, "packagefragment").addToBackStack("packagefragment").commitAllowingStateLoss();
                    break;
                case UPDATE_CARD:
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, new UpdateCardFragment(), "updateCard").addToBackStack("updateCard").commitAllowingStateLoss();
                    break;
                case UPDATE_EMAIL_MOBILE:
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, UpdateEmailMobileFragment.newInstance(screenType, bundle), "updateMobile").addToBackStack("updateMobile").commitAllowingStateLoss();
                    break;
                case FORGOT_PASSWORD:
                    Fragment mFragment = new ForgotPasswordFragment();
                    if (bundle != null)
                        mFragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().add(R.id.layout_frame, mFragment, "address").addToBackStack("address").commitAllowingStateLoss();
                    break;
                case VIEW_LANGUAGES:
                    mFragment = new LanguageFragment();
                    if (bundle != null)
                        mFragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, mFragment, "languages").addToBackStack("languages").commitAllowingStateLoss();
                    break;
                case CHANGE_EMAIL_ID:
                case CHANGE_FULL_NAME:
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, ChangeEmailFragment.newInstance(screenType, bundle), "change_email_id").addToBackStack("changeEmail").commitAllowingStateLoss();
                    break;
                case CHANGE_MOBILE_NUMBER:
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, ChangeMobileFragment.newInstance(screenType, bundle), "change_mobile_number").addToBackStack("changeMobileNo").commitAllowingStateLoss();
                    break;

                case USER_PROFILES:
                    mFragment = UserProfilesFragment.newInstance();
                    if (bundle != null)
                        mFragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, mFragment, "userprofiles").addToBackStack("userprofiles").commitAllowingStateLoss();
                    break;

                case CREATE_USER_PROFILES:
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, CreateProfileFragment.newInstance(), "createuserprofiles").addToBackStack("createuserprofiles").commitAllowingStateLoss();
                    break;
                case FORGOT_PIN:
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, new ForgotPinFragment(), "forgotpin").addToBackStack("forgotpin").commitAllowingStateLoss();
                    break;
                case REDEEM_VOUCHER:
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, new RedeemVoucherFragment(), "RedeemVoucherFragment").addToBackStack("RedeemVoucherFragment").commitAllowingStateLoss();
                    break;
                case FILTER_CONTENT:
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, new FiltersFragment(), "FilterFragment").addToBackStack("FilterFragment").commitAllowingStateLoss();
                    break;
                default:
                    break;
            }
    }
    /**
     * Shows a screen for the type. Account and payment screens replace layout_frame. Favourites,
     * purchases, settings, theme, video quality and the content filter replace MainActivity's
     * contentframe, while event purchases and downloads may use detailscontentframe. MY_QUESTIONS
     * and FULL_SCREEN are added on top. Unlike replaceScreenFragment, SIGNIN here always uses
     * SignInFragment.
     */
    public static void showScreenFragment(FragmentActivity fragmentActivity, ScreenType screenType, Bundle bundle) {
        AppLog.debug("screen type", "" + screenType);
        // A null screenType shows nothing.
        if (screenType != null) {
            switch (screenType) {
                case SIGNUP:
                    Fragment fragment = new SignupFragment();
                    if (bundle != null)
                        fragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, fragment, "signup").addToBackStack("sign_up").commitAllowingStateLoss();
                    break;
                case SIGNIN:
                    Fragment signinFragment = new SignInFragment();
                    if (bundle != null)
                        signinFragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, signinFragment, "signin").addToBackStack("sign_in").commitAllowingStateLoss();
                    break;
                case PAYMENTS_MAIN:
                case PACKAGES_MAIN:
                    fragment = new PaymentPackagesFragment();
                    if (bundle != null)
                        fragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, fragment, "paymentsmainfragment").addToBackStack("paymentsmainfragment").commitAllowingStateLoss();
                    break;
                case USER_PROFILE:
                    fragment = new UserProfileFragment();
                    if (bundle != null)
                        fragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, fragment, "userprofile").addToBackStack("userprofile").commitAllowingStateLoss();
                    break;
                case PAYMENTS:
                    fragment = new NewPackageFragment();
                    if (bundle != null)
                        fragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, fragment, "packagefragment").addToBackStack("packagefragment").commitAllowingStateLoss();
                    break;
                case VIEW_LANGUAGES:
                    fragment = new LanguageFragment();
                    if (bundle != null)
                        fragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, fragment, "languages").addToBackStack("languages").commitAllowingStateLoss();
                    break;
                case USER_PROFILES:
                    fragment = new UserProfilesFragment();
                    if (bundle != null)
                        fragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, fragment, "userprofiles").addToBackStack("userprofiles").commitAllowingStateLoss();
                    break;
                case CREATE_USER_PROFILES:
                    fragment = new CreateProfileFragment();
                    if (bundle != null)
                        fragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, fragment, "createuserprofiles").addToBackStack("createuserprofiles").commitAllowingStateLoss();
                    break;
                case FORGOT_PIN:
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, new ForgotPinFragment(), "forgotpin").addToBackStack("createuserprofiles").commitAllowingStateLoss();
                    break;
                case GIFTPACK_SCREEN:
                    fragment = new PayForOthersFragment();
                    if (bundle != null)
                        fragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, fragment, "gifgpack").addToBackStack("gifgpack").commitAllowingStateLoss();
                    break;
                case MOBILEPAYMENT:
                    fragment = new MobileVerificationFragment();
                    if (bundle != null)
                        fragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, fragment, "mobilepay").addToBackStack("mobilepay").commitAllowingStateLoss();
                    break;
                case EMAILPAYMENT:
                    fragment = new PaymentEmailFragment();
                    if (bundle != null)
                        fragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, fragment, "emailpay").addToBackStack("emailpay").commitAllowingStateLoss();
                    break;
                case CARDPAYMENT:
                    fragment = new PaymentDetailsFragment();
                    if (bundle != null)
                        fragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, fragment, "ccdetails").addToBackStack("ccdetails").commitAllowingStateLoss();
                    break;
                case SELECTEDPAYMENTS:
                    fragment = new AddNewCardFragment();
                    if (bundle != null)
                        fragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, fragment, "AddNewCardFragment").addToBackStack("AddNewCardFragment").commitAllowingStateLoss();
                    break;
                case SAVED_CARDS:
                    fragment = new SavedCardsFragment();
                    if (bundle != null)
                        fragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, fragment, "SavedCardsFragment").addToBackStack("SavedCardsFragment").commitAllowingStateLoss();
                    break;
                case ADD_NEWCARD:
                    fragment = new AddNewCardFragment();
                    if (bundle != null)
                        fragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, fragment, "AddNewCardFragment").addToBackStack("AddNewCardFragment").commitAllowingStateLoss();
                    break;
                case MY_QUESTIONS:
                    fragment = new MyQuestionsFragment();
                    if (bundle != null)
                        fragment.setArguments(bundle);

                    fragmentActivity.getSupportFragmentManager().beginTransaction().add(R.id.layout_frame, fragment,"MyQuestionFragment").addToBackStack("MyQuestionFragment").commitAllowingStateLoss();
                    break;
                case FULL_SCREEN:
                    fragment = new FullScreenImageFragment();
                    if (bundle != null)
                        fragment.setArguments(bundle);

                    fragmentActivity.getSupportFragmentManager().beginTransaction().add(R.id.layout_frame, fragment,"FullScreenImageFragment").addToBackStack("FullScreenImageFragment").commitAllowingStateLoss();
                    break;
                case PAYMENT_ORDER_SUMMARY:
                    fragment = new NewOrderSummaryFragment();
                    if (bundle != null)
                        fragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, fragment, "orderSummaryfragment").addToBackStack("orderSummaryfragment").commitAllowingStateLoss();
                    break;
                case PAYMENT_GATEWAYS:
                    fragment = new PaymentGatewayFragment2();
                    if (bundle != null)
                        fragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, fragment, "paymentnewgatewaysfragment").addToBackStack("paymentnewgatewaysfragment").commitAllowingStateLoss();
                    break;
                case PAYPAL_PAYMENT:
                    fragment = new PayPalPaymentFragment();
                    if (bundle != null)
                        fragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, fragment, "PayPalPaymentFragment").addToBackStack("PayPalPaymentFragment").commitAllowingStateLoss();
                    break;
                // An older fragment tagged "favourites" is removed first when a
                // ContentListFragment fills contentframe, so only the new screen holds that tag.
                // The bottom bar is hidden for the list.
                case FAVOURITES:
                    if(fragmentActivity.getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof ContentListFragment && fragmentActivity.getSupportFragmentManager().findFragmentByTag("favourites")!=null)
                        fragmentActivity.getSupportFragmentManager().beginTransaction().remove(fragmentActivity.getSupportFragmentManager().findFragmentByTag("favourites")).commitAllowingStateLoss();
                    if (fragmentActivity instanceof MainActivity)
                        ((MainActivity) fragmentActivity).showBottomBar(false);
                    fragment = new SectionFragment();
                    if (bundle != null)
                        fragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.contentframe, fragment, "favourites").addToBackStack("favourites").commitAllowingStateLoss();
                    break;
                case PURCHASED_ITEMS:
                    if(fragmentActivity.getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof ContentListFragment && fragmentActivity.getSupportFragmentManager().findFragmentByTag("purchasedItem")!=null)
                        fragmentActivity.getSupportFragmentManager().beginTransaction().remove(fragmentActivity.getSupportFragmentManager().findFragmentByTag("purchasedItem")).commitAllowingStateLoss();
                    if (fragmentActivity instanceof MainActivity)
                        ((MainActivity) fragmentActivity).showBottomBar(false);
                    fragment = new SectionFragment();
                    if (bundle != null)
                        fragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.contentframe, fragment, "purchasedItem").addToBackStack("purchasedItem").commitAllowingStateLoss();
                    break;
                case EVENT_PURCHASES:
                    FragmentManager fragmentManager=fragmentActivity.getSupportFragmentManager();
                    if(fragmentManager.findFragmentByTag("navigationfragment")!=null)
                        fragmentManager.beginTransaction().remove(fragmentActivity.getSupportFragmentManager().findFragmentByTag("navigationfragment")).commitAllowingStateLoss();
                    if(fragmentManager.findFragmentById(R.id.contentframe) instanceof ContentListFragment && fragmentManager.findFragmentByTag("eventpurchases")!=null)
                        fragmentManager.beginTransaction().remove(fragmentManager.findFragmentByTag("eventpurchases")).commitAllowingStateLoss();
                    if (fragmentActivity instanceof MainActivity){
                        ((MainActivity) fragmentActivity).showBottomBar(false);
                        ((MainActivity) fragmentActivity).visibleCollapsingTopMenu(false);
                    }
                    // detailscontentframe is used only when the bundle's ORIGIN is
                    // "nav_event_purchases" in any case. A missing or empty origin, any other
                    // origin, or no bundle at all puts the screen in contentframe.
                    int value = R.id.detailscontentframe;
                    fragment = new SectionFragment();
                    if (bundle != null) {
                        fragment.setArguments(bundle);
                        if(!bundle.containsKey(Constants.ORIGIN) || TextUtils.isEmpty(bundle.getString(Constants.ORIGIN))
                                || !bundle.getString(Constants.ORIGIN).equalsIgnoreCase("nav_event_purchases"))
                            value = R.id.contentframe;
                    } else {
                        value = R.id.contentframe;
                    }
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(value, fragment, "eventpurchases")
                            .addToBackStack("eventpurchases").commitAllowingStateLoss();
                    break;
                case OFFLINE_VIDEO:
                    fragmentManager=fragmentActivity.getSupportFragmentManager();
                    if(fragmentManager.findFragmentByTag("navigationfragment")!=null)
                        fragmentManager.beginTransaction().remove(fragmentActivity.getSupportFragmentManager().findFragmentByTag("navigationfragment")).commitAllowingStateLoss();
                    if(fragmentManager.findFragmentById(R.id.contentframe) instanceof ContentListFragment && fragmentManager.findFragmentByTag("offlindownload")!=null)
                        fragmentManager.beginTransaction().remove(fragmentManager.findFragmentByTag("offlindownload")).commitAllowingStateLoss();
                    if (fragmentActivity instanceof MainActivity){
                        ((MainActivity) fragmentActivity).showBottomBar(false);
                        ((MainActivity) fragmentActivity).visibleCollapsingTopMenu(false);
                    }
                    // Follows the same rule as event purchases, except that the origin
                    // "Details_Page" selects detailscontentframe.
                    value = R.id.detailscontentframe;
                    fragment = new OfflineDownloadsFragment();
                    if (bundle != null) {
                        fragment.setArguments(bundle);
                        if(!bundle.containsKey(Constants.ORIGIN) || TextUtils.isEmpty(bundle.getString(Constants.ORIGIN))
                                || !bundle.getString(Constants.ORIGIN).equalsIgnoreCase("Details_Page"))
                            value = R.id.contentframe;
                    } else {
                        value = R.id.contentframe;
                    }

                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(value, fragment, "offlindownload")
                            .addToBackStack("offlindownload").commitAllowingStateLoss();
                    break;
                case VIDEO_QUALITY:
                    if (fragmentActivity != null && fragmentActivity instanceof MainActivity) {
                        ((MainActivity) fragmentActivity).showBottomBar(false);
                        ((MainActivity) fragmentActivity).enableToolBarLogo(false, "");
                    }
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.contentframe, new VideoQualityFragment(), "VideoQuality").addToBackStack("VideoQuality").commitAllowingStateLoss();
                    break;
                case APP_SETTINGS:
                    if (fragmentActivity != null && fragmentActivity instanceof MainActivity) {
                        ((MainActivity) fragmentActivity).showBottomBar(false);
                        ((MainActivity) fragmentActivity).enableToolBarLogo(false, "");
                    }
                    Fragment settingsFragment = new AppSettingsFragment();
                    if (bundle != null)
                        settingsFragment.setArguments(bundle);

                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.contentframe, settingsFragment, "AppSettings").addToBackStack("AppSettings").commitAllowingStateLoss();
                    break;

                case APP_THEME:
                    if (fragmentActivity != null && fragmentActivity instanceof MainActivity) {
                        ((MainActivity) fragmentActivity).showBottomBar(false);
                        ((MainActivity) fragmentActivity).enableToolBarLogo(false, "");
                    }
                    settingsFragment = new ThemeFragment();
                    if (bundle != null)
                        settingsFragment.setArguments(bundle);
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.contentframe, settingsFragment, "AppTheme")
                            .addToBackStack("AppTheme").commitAllowingStateLoss();
                    break;

                case CONTENT_FILTER:
                    if(fragmentActivity.getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof ContentListFragment && fragmentActivity.getSupportFragmentManager().findFragmentByTag("contentfilter")!=null)
                    fragmentActivity.getSupportFragmentManager().beginTransaction().remove(fragmentActivity.getSupportFragmentManager().findFragmentByTag("contentfilter")).commitAllowingStateLoss();
                    if (fragmentActivity instanceof MainActivity)
                        ((MainActivity) fragmentActivity).showBottomBar(false);
                    // On the first app open only, saves the codes of all networks as a
                    // comma-separated list: codes A, B and C build ",A,B,C", and the leading comma
                    // is cut to give "A,B,C". With no networks, an empty string is saved and the
                    // first-open flag stays set, so the save is tried again on the next visit.
                    SessionManager mSessionManager = SessionManager.getInstance(fragmentActivity);
                    if (mSessionManager.getBoolean("IS_FIRST_TIME_APP_OPEN")) {
                        AppManager appManager = SdkProvider.Companion.initAppManager(OTTApplication.getAppContext());
                        if (appManager.getNetworkList() != null && appManager.getNetworkList().size() > 0) {
                            mSessionManager.putBoolean("IS_FIRST_TIME_APP_OPEN", Boolean.FALSE);
                            StringBuilder subscribedPartners = new StringBuilder();
                            for (int i = 0; i < appManager.getNetworkList().size(); i++) {
                                subscribedPartners.append(",");
                                subscribedPartners.append(appManager.getNetworkList().get(i).getCode());
                            }

                            String subscribedPartnersData = "";
                            if (subscribedPartners.toString().startsWith(",")) {
                                subscribedPartnersData = subscribedPartners.substring(1, subscribedPartners.length());
                            }
                            if (subscribedPartners.toString().endsWith(",")) {
                                subscribedPartnersData = subscribedPartners.substring(0, subscribedPartners.length() - 1);
                            }

                            if (subscribedPartnersData != null && !subscribedPartnersData.equalsIgnoreCase("") && subscribedPartnersData.length() > 0) {
                                mSessionManager.putString("SUBSCRIBED_CONTENT_PARTNERS", subscribedPartnersData);
                            }
                        } else {
                            mSessionManager.putString("SUBSCRIBED_CONTENT_PARTNERS", "");
                        }
                    }

                    fragment = new ContentPartnerFragment();
                    if (bundle != null)
                        fragment.setArguments(bundle);

                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.contentframe, fragment, "contentfilter").addToBackStack("contentfilter").commitAllowingStateLoss();

                    break;
                // No fragment is shown here. A MainActivity host only registers for a scan result,
                // and any other host gets nothing.
                case ACTIVATE_DEVICE:
                    if (fragmentActivity != null && fragmentActivity instanceof MainActivity) {
                        ((MainActivity) fragmentActivity).registerForScanResult();

                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Replaces layout_frame with one of five screens chosen by type: OTP check, password reset,
     * reset success, password change or languages. Any other type only sends the pause broadcast.
     * newPassword reaches only the reset-success screen.
     */
    public static void showOtpScreen(FragmentActivity fragmentActivity, ScreenType screenType, String mobileNumber, boolean isNumberType, boolean addtoBackStack, int resendOtpCode, Integer managerErrorCode, String newPassword) {
        sendHomeBroadcast(fragmentActivity);
        if (screenType == ScreenType.OTP_VERIFY) {
            fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, ForgotOTPVerification.newInstance(screenType, mobileNumber, resendOtpCode, addtoBackStack, managerErrorCode), "ForgotOTPVerification").addToBackStack("ForgotOTPVerification").commitAllowingStateLoss();
        } else if (screenType == ScreenType.RESET_PASSWORD) {
            fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, ResetPasswordFragment.newInstance(screenType, mobileNumber, resendOtpCode, addtoBackStack, managerErrorCode), "resetpwd").addToBackStack("resetpasswd").commitAllowingStateLoss();
        } else if (screenType == ScreenType.SUCCESS_RESET_PASSWORD) {
            fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, SuccessResetPasswordFragment.newInstance(screenType, mobileNumber, resendOtpCode, addtoBackStack, managerErrorCode, newPassword), "successresetpwd").addToBackStack("successresetpwd").commitAllowingStateLoss();
        } else if (screenType == ScreenType.UPDATE_PASSWORD) {
            fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, ChangePasswordFragment.newInstance(screenType, mobileNumber), "updatepwd").addToBackStack("updatepwd").commitAllowingStateLoss();
        } else if (screenType == ScreenType.VIEW_LANGUAGES) {
            fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, LanguageFragment.newInstance(screenType, isNumberType, addtoBackStack), "languages").addToBackStack("languages").commitAllowingStateLoss();
        }
    }

    /**
     * The OTP verification screen for a number change, on the back stack as "updateMobile", the
     * same name that UPDATE_EMAIL_MOBILE uses in replaceScreenFragment.
     */
    public static void showUpdateMobileFragment(FragmentActivity fragmentActivity, String number, OTPType type, String countryCode, String full_mobile, Bundle bundle) {
        fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, OtpVerificationFragment2.newInstance(number, type, countryCode, full_mobile, bundle), "updateMobile").addToBackStack("updateMobile").commitAllowingStateLoss();
    }

    /**
     * Package-visible entry to buildBottomDataModel. loadBottomTemplates calls it for each
     * template it fetches.
     */
    static BottomDataModel buildBottomModel(String bottomTemplateCode, List<BottomTemplate.Row> rows) {
        return buildBottomDataModel(bottomTemplateCode, rows);
    }

    /**
     * The same OTP screen, built with the user code, timeout and message, on the back stack as
     * "verifyMobile".
     */
    public static void verifyMobileFragment(FragmentActivity fragmentActivity, String userCode, OTPType otpType, String number, String timeout, String message, Bundle bundle) {
        fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, OtpVerificationFragment2.newInstanceWithExtras(userCode, otpType, number, timeout, message, bundle), "verifyMobile").addToBackStack("verifyMobile").commitAllowingStateLoss();
    }

    /**
     * Public entry for the session-expiry listeners into applyDefaultLanguage, which runs the
     * reset chain once until it is re-armed.
     */
    public static void initDefaultLanguage(Context context) {
        applyDefaultLanguage(context);
    }

    /**
     * The back-navigation variant with fixed extras: email key "false", an empty package value,
     * and -1 for quantity and selection index. verifyMobileFragmentWithBundle passes the caller's
     * values instead.
     */
    public static void verifyMobileFragmentWithFlags(FragmentActivity fragmentActivity, String userCode, OTPType otpType, String number, String timeout, String message, boolean addBackStack, Bundle bundle) {
        fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, OtpVerificationFragment2.newInstanceWithBackNav(userCode, otpType, number, timeout, message, addBackStack, bundle, "false", "", -1, -1), "verifyMobile").addToBackStack("verifyMobile").commitAllowingStateLoss();
    }

    /**
     * Fetches the partner token and content id first. The player launches only from that request's
     * success callback.
     */
    static void launchHotstar(String channelName, String isLive, String contentType, String contentId, Context context) {
        fetchHotstarDetails(channelName, isLive, contentType, contentId, context);
    }

    public static void verifyMobileFragmentWithBundle(FragmentActivity fragmentActivity, String userCode, OTPType otpType, String number, String timeout, String message, boolean addBackStack, Bundle bundle, String emailKey, String packageValue, int quantityValue, int selectionIndexValue) {
        fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, OtpVerificationFragment2.newInstanceWithBackNav(userCode, otpType, number, timeout, message, addBackStack, bundle, emailKey, packageValue, quantityValue, selectionIndexValue), "verifyMobile").addToBackStack("verifyMobile").commitAllowingStateLoss();
    }

    /**
     * Called by fetchHotstarDetails once the token and content id are known.
     */
    static void launchHotstarPlayer(String hotstarToken, String contentId, String contentType, Context context) {
        openNetworkDeepLink(hotstarToken, contentId, contentType, context);
    }

    /**
     * Starts WebViewActivity with url under "load_fragment" and, when not null, fromFragment under
     * WEB_URL. There is no title and no pause broadcast.
     */
    public static void openWebView(FragmentActivity fragmentActivity, String url, String fromFragment) {
        Intent intent = new Intent(fragmentActivity, WebViewActivity.class);
        intent.putExtra("load_fragment", url);
        if (fromFragment != null) {
            intent.putExtra(Constants.WEB_URL, fromFragment);
        }
        fragmentActivity.startActivity(intent);
    }

    /**
     * Public entry to signOut. refreshConfig calls it from both of its callbacks.
     */
    public static void signOutActivity(Context fragment) {
        signOut(fragment);
    }

    /**
     * Callers in this class pass a page key such as LOAD_GAME_PAGE or LOAD_BANNER_PAGE as url and
     * the actual address as fromFragment, which lands under WEB_URL. The title is never null.
     */
    public static void openWebViewWithContent(FragmentActivity fragmentActivity, String url, String fromFragment, String title) {
        sendHomeBroadcast((Context) fragmentActivity);
        Intent intent = new Intent(fragmentActivity, WebViewActivity.class);
        intent.putExtra("load_fragment", url);
        if (fromFragment != null) {
            intent.putExtra(Constants.WEB_URL, fromFragment);
        }
        intent.putExtra(Constants.TITLE, title == null ? "" : title);

        fragmentActivity.startActivity(intent);
    }

    /**
     * Turns a bottom template's rows into a BottomDataModel. "button" rows set the value, target
     * and element code of each known button, chosen by subtype; form-field buttons are chosen by
     * element code. "content" rows set the availability labels. Unknown subtypes and codes are
     * ignored, and a later element with the same key overwrites an earlier one.
     */
    private static BottomDataModel buildBottomDataModel(String bottomTemplateCode, List<BottomTemplate.Row> rows) {
        BottomDataModel model = new BottomDataModel();
        model.setTemplateCodeValue(bottomTemplateCode);

        // The loop starts at row 1, so row 0 is never read. With 3 rows the count is 2 and rows 1
        // and 2 are read; an empty list gives -1, and no row is read.
        int bottomTemplateCount = rows.size() - 1;
        for (int w = 1; w <= bottomTemplateCount; w++) {
            BottomTemplate.Row row = rows.get(w);
            if (row.getRowDataType().equalsIgnoreCase("button")) {
                List<BottomTemplate.TemplateElement> buttonsElements = row.getTemplateElements();
                int templateElementSize = buttonsElements.size();
                for (int i = 0; i < templateElementSize; i++) {
                    BottomTemplate.TemplateElement element = buttonsElements.get(i);
                    // Subtype and element code are lower-cased so that "Signin" or "SIGNIN" match
                    // the lower-case case labels.
                    switch (element.getElementSubtype().toLowerCase()) {
                        case "form-field":
                            switch (element.getElementCode().toLowerCase()) {
                                // Each favourite action has two codes that fill the same fields,
                                // so either spelling from the template works.
                                case "remove_favourite":
                                    model.setRemoveFavouriteTarget(element.getTarget());
                                    model.setRemoveFavouriteValue(element.getData());
                                    break;
                                case "favourite":
                                    model.setAddFavouriteTarget(element.getTarget());
                                    model.setAddFavouriteValue(element.getData());
                                    break;
                                case "add_to_favourites":
                                    model.setAddFavouriteValue(element.getData());
                                    model.setAddFavouriteTarget(element.getTarget());
                                    break;
                                case "remove_from_favourites":
                                    model.setRemoveFavouriteValue(element.getData());
                                    model.setRemoveFavouriteTarget(element.getTarget());
                                    break;
                                case "record":
                                    model.setShowRecordValue(element.getData());
                                    model.setShowRecordTarget(element.getTarget());
                                    break;
                                case "record_upgrade":
                                    model.setUpgradeRecordValue(element.getData());
                                    model.setUpgradeRecordTarget(element.getTarget());
                                    break;
                                case "stop_record":
                                    model.setStopRecordValue(element.getData());
                                    model.setStopRecordTarget(element.getTarget());
                                    break;
                                case "expiry":
                                    model.setExtendExpiryValue(element.getData());
                                    model.setExtendExpiryTarget(element.getTarget());
                                    break;
                                case "delete_record":
                                    model.setDeleteRecordValue(element.getData());
                                    model.setDeleteRecordTarget(element.getTarget());
                                    break;
                            }
                            break;
                        case "signin":
                            model.setSignInValue(element.getData());
                            model.setSignInTarget(element.getTarget());
                            break;
                        case "watch_latest_episode":
                            model.setWatchLatestEpisodeValue(element.getData());
                            model.setWatchLatestEpisodeTarget(element.getTarget());
                            model.setWatchLatestEpisodeElementCode(element.getElementCode());
                            break;
                        // watchlive and rent both write the WatchLiveElementCode field, so
                        // whichever of them comes later in the row decides its value.
                        case "watchlive":
                            model.setWatchLiveValue(element.getData());
                            model.setWatchLiveElementCode(element.getElementCode());
                            break;
                        case "startover":
                            model.setStartOverValue(element.getData());
                            model.setStartOverTarget(element.getTarget());
                            model.setStartoverElementCode(element.getElementCode());
                            break;
                        case "subscribe":
                            model.setSubscribeValue(element.getData());
                            break;
                        case "browse_episodes":
                            model.setBrowseEpisodesValue(element.getData());
                            model.setBrowseEpisodesTarget(element.getTarget());
                            model.setBrowseEpisodesElementCode(element.getElementCode());
                            break;
                        case "rent":
                            model.setRentValue(element.getData());
                            model.setWatchLiveElementCode(element.getElementCode());
                            model.setRentTargetPath(element.getTarget());
                            break;
                        case "watchnow":
                            model.setWatchNowValue(element.getData());
                            model.setWatchnowElementCode(element.getElementCode());
                            break;
                        case "resume":
                            model.setResumeValue(element.getData());
                            model.setResumeElementCode(element.getElementCode());
                            break;
                        case "browse_episode":
                            model.setBrowseEpisodeValue(element.getData());
                            model.setBrowseEpisodeTarget(element.getTarget());
                            model.setBrowseEpisodeElementCode(element.getElementCode());
                            break;
                        case "trailer":
                            model.setTrailerValue(element.getData());
                            model.setTrailerTargetPath(element.getTarget());
                            model.setTrailerElementCode(element.getElementCode());
                            break;
                        case "startover_live":
                            model.setStartOverLiveValue(element.getData());
                            model.setStartoverLiveElementCode(element.getElementCode());
                            break;
                        case "startover_past":
                            model.setStartOverPastValue(element.getData());
                            model.setStartoverPastElementCode(element.getElementCode());
                            break;
                    }
                }
            } else if (row.getRowDataType().equalsIgnoreCase("content")) {
                List<BottomTemplate.TemplateElement> contentElements = row.getTemplateElements();
                int templateElementSize = contentElements.size();
                for (int j = 0; j < templateElementSize; j++) {
                    BottomTemplate.TemplateElement element = contentElements.get(j);
                    String elementSubType = element.getElementSubtype();
                    // Content subtypes are compared ignoring case, and only their data is kept.
                    if (elementSubType.equalsIgnoreCase("available")) {
                        model.setAvailableValue(element.getData());
                    }else if (elementSubType.equalsIgnoreCase("available_record")) {
                        model.setAvailable_recordValue(element.getData());
                    }else if (elementSubType.equalsIgnoreCase("expires_today")) {
                        model.setExpires_todayValue(element.getData());
                    }else if (elementSubType.equalsIgnoreCase("streamnotavailable")) {
                        model.setStreamnotavailableValue(element.getData());
                    }else if (elementSubType.equalsIgnoreCase("available_soon_label")) {
                        model.setAvailable_soon_label(element.getData());
                    }
                }
            }
        }
        return model;
    }

    /**
     * Opens WebViewActivity through openWebViewWithFlag with targetPath as the page value, no
     * source URL and the title.
     */
    public static void openInternalWebView(FragmentActivity fragmentActivity, String targetPath, String title) {
        openWebViewWithFlag(fragmentActivity,targetPath,title,null);
    }

    /**
     * True opens a custom tab and false takes the external ACTION_VIEW route. A null Boolean
     * throws a NullPointerException when it is unboxed.
     */
    private static void openTargetPath(FragmentActivity activity, String targetPath,Boolean isinternalBrowser) {
        if (isinternalBrowser) {
            openCustomTab((Activity) activity, targetPath,false);
        } else {
            openExternalUrl(activity, targetPath);
        }
    }


    /**
     * Replaces the value Constants.FROM_PLAYER with LOAD_ACCOUNT_PAGE before sending it. The
     * request code records whether the web view came from the player, so the caller's
     * onActivityResult can tell the two cases apart.
     */
    public static void openWebViewWithFlag(FragmentActivity fragmentActivity, String url, String fromFragment, String title) {
        sendHomeBroadcast((Context) fragmentActivity);
        Intent intent = new Intent(fragmentActivity, WebViewActivity.class);
        intent.putExtra("load_fragment", !TextUtils.isEmpty(url) && url.equalsIgnoreCase(Constants.FROM_PLAYER) ? Constants.LOAD_ACCOUNT_PAGE : url);
        if (fromFragment != null) {
            intent.putExtra(Constants.WEB_URL, fromFragment);
        }
        if (title != null)
            intent.putExtra(Constants.TITLE, title);
        // 10 when AnalyticsHelper's source screen is "player" in any case or url is FROM_PLAYER,
        // otherwise 101. For example, source "Player" gives 10, and source "home" with url "x"
        // gives 101. The source screen is cleared right after, so the next call starts without it.
        int requestCode = !AnalyticsHelper.getInstance().getSourceScreen().equalsIgnoreCase("player") && (TextUtils.isEmpty(url)  || !url.equalsIgnoreCase(Constants.FROM_PLAYER)) ?  101 : 10;

        AnalyticsHelper.getInstance().setSourceScreen("");
        fragmentActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds a Custom Tabs intent with the home toolbar colour, a URL bar that hides on scroll and
     * a white back-arrow close icon, then hands it to openCustomTabUri. showShare only changes the
     * title: false shows the page title and true hides it.
     */
    public static void openCustomTab(Activity activity, String url, boolean showShare) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(activity, R.color.home_toolbar_background_color));
        builder.setUrlBarHidingEnabled(true);
        builder.setShareState(2);
        builder.setCloseButtonIcon(ImageUtils.drawableToBitmap(activity.getResources().getDrawable(R.drawable.baseline_arrow_white)));
        if (!showShare) {
            builder.setShowTitle(true);
        } else {
            builder.setShowTitle(false);
        }
        openCustomTabUri(activity, builder.build(), Uri.parse(url));
    }

    /**
     * Started from the fragment, so the result for request code 99 comes back to that fragment's
     * onActivityResult. The url goes under LOAD_URL and the title, never null, under
     * DURATION_LIST.
     */
    public static void openWebViewForFragment(FragmentActivity fragmentActivity, String url, String fromFragment, String title, Fragment fragment) {
        Intent intent = new Intent(fragmentActivity, WebViewActivity.class);
        intent.putExtra(Constants.LOAD_URL, url);
        if (fromFragment != null) {
            intent.putExtra(Constants.WEB_URL, fromFragment);
        }
        intent.putExtra(Constants.DURATION_LIST, title == null ? "" : title);

        fragment.startActivityForResult(intent, 99);
    }

    /**
     * First step of the session-expiry chain. The three manager listeners registered in
     * registerSessionListeners can all fire, but the flag lets only the first one through until
     * signOut or a failed language update re-arms it. ENG is set in both the SDK preferences and
     * the session, and the language is marked as not chosen before the server update.
     */
    private static void applyDefaultLanguage(Context context) {
        if (OTTApplication.sessionExpiryHandled)
            return;
        OTTApplication.sessionExpiryHandled = true;
        SessionManager mSessionManager = SessionManager.getInstance(context);
        SdkProvider.Companion.initPreferenceManager(OTTApplication.getAppContext()).setDisplayLanguage("ENG");
        mSessionManager.setDisplayLanguage("ENG");
        mSessionManager.setLanguageSelected(false);
        updateDisplayLanguage("ENG", context);

    }

    /**
     * Starts WebViewActivity for request code 101 with the payment reference id. autoRenew is
     * stored under AppConstants.sourceTabKey.
     */
    public static void openWebViewActivityResult(FragmentActivity fragmentActivity, String url, String fromFragment, String pg_Referecne_id, String autoRenew) {
        Intent intent = new Intent(fragmentActivity, WebViewActivity.class);
        intent.putExtra(Constants.PG_REFERENCE_ID, pg_Referecne_id);
        intent.putExtra("load_fragment", url);
        intent.putExtra(AppConstants.sourceTabKey, autoRenew);
        if (fromFragment != null) {
            intent.putExtra(Constants.WEB_URL, fromFragment);
        }
        fragmentActivity.startActivityForResult(intent, 101);
    }

    /**
     * Opens a deep link once the partner popup check allows it. For a signed-in user with isSdk
     * set, the partner player can launch directly. Otherwise the media catalog resolves the path
     * to a content code and a partner code, a played event is sent, and startDeepLink opens the
     * partner app. The static fields it reads come from the last card or banner click.
     */
    public static void openDeepLinkContent(Context context, String path, String title) {
        // Trailer paths skip the popup, because checkNotificationThenRun continues at once for
        // them.
        Boolean hasTrailerInPath = path.contains("trailer");
        checkNotificationThenRun(context, networkCode, networkName, networkIcon, hasTrailerInPath, new NotificationPopupListener() {
            @Override
            public void onContinue() {
                if(isSdk && SdkProvider.Companion.initPreferenceManager(OTTApplication.getAppContext()).getLoggedUser() != null){
                    String assetCode;
                    // Trailers use trailerAssetId as it is. Other content uses the second "-" part
                    // of assetId, and an empty or null assetId gives an empty id.
                    if(path.contains("trailer"))
                        assetCode = NavigationUtils.trailerAssetId;
                    else if(assetId != null && !assetId.isEmpty()){
                        String[] splitId = assetId.split("-");
                        assetCode = splitId[1];
                    } else
                        assetCode = "";
                    OttLog.error(TAG, " contentType: "+contentType+" channelName: "+title+" contentId: "+ assetCode);
                    // "epg" with the live SDK on launches live, with the title as the channel
                    // name. Every other case launches on demand if the VOD SDK is on. With neither
                    // flag on, control falls through to the catalog lookup.
                    if((contentType != null && contentType.equalsIgnoreCase("epg") && RemoteConfigLoader.liveSdkEnabled)){
                        NavigationUtils.launchHotstar(title, "true", contentType, assetCode, context);
                        return;
                    } else if(RemoteConfigLoader.vodSdkEnabled){
                        NavigationUtils.launchHotstar("", "false", contentType, assetCode, context);
                        return;
                    }
                }
                SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getAppContext()).getDeeplinkInfo(path, new MediaCatalogManager.MediaCatalogCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        DeeplinkInfo info = (DeeplinkInfo) object;
                        // The progress bar is hidden on both outcomes. The content opens only when
                        // both the content code and the partner code are non-blank; otherwise
                        // nothing happens.
                        if(context instanceof MainActivity)
                            ((MainActivity) context).hideProgressBar();
                        if (info != null && info.getContentCode() != null && info.getContentCode().trim().length() > 0 && info.getPartnerCode() != null && info.getPartnerCode().trim().length() > 0) {
                            HashMap<String, String> mMetaMap = new HashMap<>();
                            mMetaMap.put("value", "1");
                            sendMyrecoPlayedEvent((MainActivity) context, mMetaMap);
                            startDeepLink(context, info.getContentCode(),info.getContentType(),-1, path, info.getPartnerCode(),info.getUrl());
                        }
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        if(context instanceof MainActivity)
                            ((MainActivity) context).hideProgressBar();
                        if (error != null)
                            AppLog.error("detailsFragmentDeepLinkError", " " + error.getMessage());

                    }
                });
            }
        });
    }

    /**
     * Starts WebViewActivity for request code 101 with an AUTO_LOGIN flag. openManageProfiles
     * passes true with the account-page key and the URL it built.
     */
    public static void openWebViewAutoLogin(FragmentActivity fragmentActivity, String url, String fromFragment, boolean autoLogin) {
        Intent intent = new Intent(fragmentActivity, WebViewActivity.class);
        intent.putExtra("load_fragment", url);
        if (fromFragment != null) {
            intent.putExtra(Constants.WEB_URL, fromFragment);
        }
        intent.putExtra(Constants.AUTO_LOGIN, autoLogin);
        fragmentActivity.startActivityForResult(intent, 101);
    }

    /**
     * Fetches all bottom templates and stores a BottomDataModel per template code in
     * CommonUtils.bottomTemplates. A later template with the same code replaces the earlier one. A
     * failed fetch leaves the cache as it was.
     */
    public static void loadBottomTemplates(OttSDK mOttSDK) {
        try {
            MediaCatalogManager mediaCatalogManager = SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getAppContext());
            mediaCatalogManager.getAllBottomTemplates(new MediaCatalogManager.MediaCatalogCallback() {
                @Override
                public void onSuccess(Object object) {
                    List<BottomTemplate> bottomTemplateList = (List<BottomTemplate>) object;
                    if (bottomTemplateList != null) {
                        final int count = bottomTemplateList.size();
                        if (count > 0) {
                            for (int i = 0; i < count; i++) {
                                BottomTemplate bottomTemplate = bottomTemplateList.get(i);
                                String bottomTemplateCode = bottomTemplate.getCode();
                                CommonUtils.bottomTemplates.put(bottomTemplateCode, buildBottomModel(bottomTemplateCode, bottomTemplate.getRows()));
                            }
                        }
                    }
                }
                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                }
            });
        } catch (Exception e) {
            AppLog.error("TAG", "crash template :: " + e.getMessage());
        }
    }

    /**
     * Pins the custom tab to one browser package and launches only URLs whose text contains
     * "http". Any exception, such as ActivityNotFoundException when that package is not installed,
     * is swallowed and nothing opens.
     */
    public static void openCustomTabUri(Activity activity, CustomTabsIntent customTabsIntent, Uri uri) {
        try {
            if (activity != null && uri != null) {
                String urlString = uri.toString();
                customTabsIntent.intent.setPackage("com.android.chrome");

                if (urlString.length() > 0 && (urlString.contains("http") || urlString.contains("https"))) {
                    customTabsIntent.launchUrl(activity, uri);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The same check for screens that take the go-ahead as a CPNotificationListener: continuing
     * calls its onProceedClicked.
     */
    public static void checkNotificationThenRun(Context context, String networkCode, String networkName, String networkIcon, Boolean isTrailer, CPNotificationListener listener) {
        checkNotificationThenRun(context, networkCode, networkName, networkIcon, isTrailer, (NotificationPopupListener) listener::onProceedClicked);
    }

    /**
     * Calls listener.onContinue at once when no user is signed in, the target is a trailer, or the
     * partner-notification feature is off. Otherwise it asks the media catalog about networkCode:
     * showNotification true shows the popup, while a null result, false or a failed request all
     * continue immediately, so the navigation is never held up.
     */
    public static void checkNotificationThenRun(Context context, String networkCode, String networkName, String networkIcon, Boolean isTrailer, NotificationPopupListener listener){
        SdkProvider.Companion sdkHelper = SdkProvider.Companion;
        if(sdkHelper.initPreferenceManager(OTTApplication.getAppContext()) == null || sdkHelper.initPreferenceManager(OTTApplication.getAppContext()).getLoggedUser() == null || isTrailer || !FeatureFlags.partnerNotificationEnabled) {
            listener.onContinue();
            return;
        }
        MediaCatalogManager mediaManager = sdkHelper.initMediaCatalogManager(OTTApplication.getAppContext());
        mediaManager.getNotificationDetails(networkCode,new MediaCatalogManager.MediaCatalogCallback() {
            @Override
            public void onSuccess(Object object) {
                NotificationDetailsInfo singleNotificationData= (NotificationDetailsInfo) object;
                if(singleNotificationData!=null){
                    if(singleNotificationData.isShowNotification()){
                        showNotificationPopup(context,networkName,networkCode,networkIcon,listener);
                    }else {
                        listener.onContinue();
                    }
                }else {
                    listener.onContinue();
                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                listener.onContinue();
            }
        });
    }

    /**
     * Adds CouponCodeFragment with the purchase state, into contentframe when opened from a tab
     * and into layout_frame otherwise. It gets a back-stack entry only when addToBackStack is
     * true. selectedPackage must be Parcelable and duration an ArrayList, because both are cast.
     */
    public static void showPromoCodeFragment(FragmentActivity fragmentActivity, List duration, String selectedDuration, String originSource, String payType, Object selectedPackage, String stcTransId,
                                             boolean isFromTab, String currency, String voucherCode, String channelsMovies, boolean perMonth, String eventID, String organisationID, boolean addToBackStack) {
        Fragment fragment = new CouponCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(Constants.DURATION_LIST, (ArrayList) duration);
        bundle.putString(Constants.SELECTED_DURATION, selectedDuration);
        bundle.putString(Constants.ORIGIN_SOURCE, originSource);
        bundle.putString(Constants.PAY_TYPE, payType);

        bundle.putString(Constants.TRANSACTION_ID, stcTransId);
        bundle.putString(Constants.VOUCHER_CODE, voucherCode);
        bundle.putBoolean(Constants.PER_MONTH, perMonth);
        bundle.putString(Constants.EVENT_ID, eventID);
        bundle.putString(Constants.ORGANISATION_ID, organisationID);
        bundle.putString("ChannelsMovies", channelsMovies);
        bundle.putString("Currency", currency);
        bundle.putParcelable(Constants.SELECTED_PACKAGE, (Parcelable) selectedPackage);
        bundle.putBoolean("FromTab", isFromTab);
        fragment.setArguments(bundle);
        int container = R.id.layout_frame;
        if (addToBackStack)
            fragmentActivity.getSupportFragmentManager().beginTransaction().add(isFromTab?R.id.contentframe:container, fragment, "promocodefragment").addToBackStack("promocodefragment").commitAllowingStateLoss();
        else
            fragmentActivity.getSupportFragmentManager().beginTransaction().add(isFromTab?R.id.contentframe:container, fragment, "promocodefragment").commitAllowingStateLoss();

    }

    /**
     * The profile selected for analytics is cleared before the config request. The caller is signed
     * out whether the config fetch succeeds or fails.
     */
    public static void refreshConfig(Context context) {
        AnalyticsManager mPreferenceInfo = AnalyticsManager.getInstance();
        mPreferenceInfo.setSelectedProfileId("");
        AppManager appManager = SdkProvider.Companion.initAppManager(OTTApplication.getAppContext());
        appManager.getConfigurationData(null, new AppManager.AppManagerCallback() {
            @Override
            public void onSuccess(Object object) {
                signOutActivity(context);
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                signOutActivity(context);
            }


        });
    }

    /**
     * Adds PaymentGatewayFragment to contentframe from a tab or layout_frame otherwise, on the
     * back stack under ScreenType.PAYMENT_GATEWAYS_SCREEN's toString. isActiveSub goes under
     * PER_MONTH, selectedCurrency under EVENT_ID and payWall under ORGANISATION_ID, and the
     * fragment reads them under those keys.
     */
    public static void showPaymentGateways(FragmentActivity fragmentActivity, List duration, String selectedDuration, String originSource, String payType, Object selectedPackage,
                                           String stcPayTransaction, String voucherCode, boolean fromTab, boolean isActiveSub, String selectedCurrency, String payWall) {
        Fragment fragment = new PaymentGatewayFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(Constants.DURATION_LIST, (ArrayList) duration);
        bundle.putString(Constants.SELECTED_DURATION, selectedDuration);
        bundle.putString(Constants.ORIGIN_SOURCE, originSource);
        bundle.putString(Constants.PAY_TYPE, payType);
        bundle.putString(Constants.TRANSACTION_ID, stcPayTransaction);
        bundle.putString(Constants.VOUCHER_CODE, voucherCode);
        bundle.putBoolean(Constants.PER_MONTH, isActiveSub);
        bundle.putString(Constants.EVENT_ID, selectedCurrency);
        bundle.putString(Constants.ORGANISATION_ID, payWall);

        bundle.putParcelable(Constants.SELECTED_PACKAGE, (Parcelable) selectedPackage);
        fragment.setArguments(bundle);
        FragmentTransaction mTransation = fragmentActivity.getSupportFragmentManager().beginTransaction();
        int container = fromTab ? R.id.contentframe : R.id.layout_frame;
        ScreenType screenType = ScreenType.PAYMENT_GATEWAYS_SCREEN;
        mTransation.add(container, fragment, screenType.toString()).addToBackStack(screenType.toString()).commitAllowingStateLoss();

    }

    /**
     * Builds a HomeFragment for a menu tab. The first argument goes under TITLE and
     * PAGE_EVENT_NAME, the second under menuItemCode, and position under menuItemPosition.
     */
    public static Fragment createContentFragment(String targetPath, String title, int position) {
        Bundle args = new Bundle();
        Fragment fragment = new HomeFragment();
        args.putString(Constants.TITLE, targetPath);
        args.putString(AppUtils.menuItemCode, title);
        args.putInt(AppUtils.menuItemPosition, position);
        args.putString(Constants.PAGE_EVENT_NAME, targetPath);

        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Routes a banner click. Banners with either game metadata value open the game web view when
     * the banner is internal and the value is "true"; otherwise they take navigateCardWebview.
     * Other internal banners go by path: sign-up, sign-in, plans, flexi plans, a deep link that
     * first stores the partner fields, an http link in the banner web view, or the page loader.
     * External http banners leave the app; other external banners use the banner web view.
     */
    public static void handleBannerClick(FragmentActivity fragmentActivity, Banner banner) {
        sendHomeBroadcast(fragmentActivity);
        if (banner != null && banner.getTarget() != null && banner.getTarget().getPath() != null) {
            String path = banner.getTarget().getPath();
            if(banner.getTarget()!=null && banner.getTarget().getPageAttributes() !=null && banner.getTarget().getPageAttributes().getTvShowName()!=null)
                AnalyticsHelper.getInstance().setTvShowName(banner.getTarget().getPageAttributes().getTvShowName());
            // A blank path stops here, after the show name was recorded but before the click is
            // tracked.
            if (path.trim().length() == 0)
                return;
            if(fragmentActivity !=null && fragmentActivity instanceof MainActivity) {
                MainActivity mMainActivity=(MainActivity) fragmentActivity;
                // The home banner click is tracked only while MainActivity shows its bottom bar.
                if(mMainActivity.isBottomBarVisible()){
                    AnalyticsManager.getInstance().trackBannerClick(mMainActivity.getScreenType(),null,
                            banner,null,AnalyticsV2.EVENT_HOME_BANNER, mMainActivity.getPageEventName());
                }
            }
            if (banner.getMetadata() != null && banner.getMetadata().getGamezop() != null) {
                String gameZopValue = banner.getMetadata().getGamezop();
                AppLog.debug("gameZopValue>>", "" + gameZopValue);
                // The game web view needs both the internal flag and the value "true" in any case.
                // If either is missing, the path goes to navigateCardWebview on the external
                // route.
                if (banner.getIsInternal() && gameZopValue.equalsIgnoreCase("true")) {
                    openWebViewWithContent(fragmentActivity, Constants.LOAD_GAME_PAGE, path, banner.getTitle() != null && !banner.getTitle().isEmpty() ? banner.getTitle() : "");
                } else {
                    navigateCardWebview(fragmentActivity, path, Boolean.FALSE);
                }
            } else if (banner.getMetadata() != null && banner.getMetadata().getHungamaGame() != null) {
                String hungamaGameValue = banner.getMetadata().getHungamaGame();
                AppLog.debug("hungamaGameValue>>", "" + hungamaGameValue);
                if (banner.getIsInternal() && hungamaGameValue.equalsIgnoreCase("true")) {
                    openWebViewWithContent(fragmentActivity, Constants.LOAD_GAME_PAGE, path, banner.getTitle() != null && !banner.getTitle().isEmpty() ? banner.getTitle() : "");
                } else {
                    navigateCardWebview(fragmentActivity, path, Boolean.FALSE);
                }
            } else {
                // planId changes only in this non-game branch and only when the banner has one, so
                // openWebviewPlans can use a value left by an earlier banner.
                if(banner.getMetadata() != null && banner.getMetadata().getPlanId() != null)
                    planId = banner.getMetadata().getPlanId();
                if (banner.getIsInternal()) {
                    // The checks run in order and contains() matches anywhere in the path, so
                    // "x/signup/plans" goes to sign-up and never to the plans page.
                    if (path.contains("signup")) {
                        openSignUp(fragmentActivity);
                    } else
                        if (path.contains("signin"))
                        openSignIn(fragmentActivity);
                     else if(path.contains("package")|| path.equalsIgnoreCase("subscribe")|| path.equalsIgnoreCase("plans") || path.contains("plans/list"))
                    openWebviewPlans(fragmentActivity, "");
                    else if(path.contains("flexi") )
                        openFlexiPlans(fragmentActivity);
                     else if(((banner.getIsDeeplinking()!=null && banner.getIsDeeplinking().equalsIgnoreCase("true")) || (banner.getTarget()!=null&&(banner.getTarget().getPageAttributes()!=null&&(banner.getTarget().getPageAttributes().getIsDeeplinking()!=null&& banner.getTarget().getPageAttributes().getIsDeeplinking().trim().length()>0)&&banner.getTarget().getPageAttributes().getIsDeeplinking().equalsIgnoreCase("true"))))){
                         // The deep-link branch is taken when either the banner or its page
                         // attributes say "true". Each partner field is copied only when present,
                         // but isSdk is always reset, before openDeepLinkContent reads them.
                         if(banner.getTarget().getPageAttributes().getNetworkCode()!=null)
                             networkCode=banner.getTarget().getPageAttributes().getNetworkCode();
                         if(banner.getNetworkIcon()!=null)
                             networkIcon= banner.getNetworkIcon();
                         if(banner.getTarget().getPageAttributes().getNetworkName()!=null)
                             networkName= banner.getTarget().getPageAttributes().getNetworkName();
                         if(banner.getTarget().getPageAttributes().getContentType()!=null)
                             contentType= banner.getTarget().getPageAttributes().getContentType();
                         if(banner.getTarget().getPageAttributes().getAssetId()!=null)
                             assetId= banner.getTarget().getPageAttributes().getAssetId();
                         if(banner.getTarget().getPageAttributes().getTrailerAssetId()!=null)
                             trailerAssetId= banner.getTarget().getPageAttributes().getTrailerAssetId();
                         if(banner.getTarget().getPageAttributes().getIsSdk()!=null && banner.getTarget().getPageAttributes().getIsSdk().equalsIgnoreCase("true"))
                             isSdk=true;
                         else
                             isSdk=false;
                         openDeepLinkContent(fragmentActivity, banner.getTarget().getPath(), banner.getTitle() != null && !banner.getTitle().isEmpty() ? banner.getTitle() : "");

                     }
                     else if (path.startsWith("http")) {
                            // Internal http links open in the banner web view with the title;
                            // external ones leave the app in the branch below.
                            openWebViewWithContent(fragmentActivity, Constants.LOAD_BANNER_PAGE, path, banner.getTitle());
                    } else {
                        // The toolbar logo is switched off before the page loader is added.
                        if (fragmentActivity instanceof MainActivity)
                            ((MainActivity)fragmentActivity).enableToolBarLogo(false,"");
                        openNavigationFragmentWithSub(path, banner.getTitle(), fragmentActivity);
                    }
                } else {
                    // In this branch the banner is not internal, so only the http prefix decides
                    // between the browser and the banner web view.
                    if (!banner.getIsInternal() && path.startsWith("http")) {
                        openExternalUrl(fragmentActivity, path);
                    } else {
                        openWebViewWithContent(fragmentActivity, Constants.LOAD_BANNER_PAGE, path, banner.getTitle());
                    }
                }
            }
        }
    }

    /**
     * type is the page HomeFragment loads (menuItemCode), and targetPath under EXTRA_PATH.
     */
    public static Fragment createContentFragmentWithType(String title, String type, String targetPath, int depth) {
        Bundle args = new Bundle();
        Fragment fragment = new HomeFragment();
        args.putString(Constants.TITLE, title);
        args.putString(AppUtils.menuItemCode, type);
        // depth is stored as the menu item position, and the title also serves as the page event
        // name.
        args.putInt(AppUtils.menuItemPosition, depth);
        args.putString(Constants.PAGE_EVENT_NAME, title);
        args.putString(Constants.EXTRA_PATH, targetPath);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Removes the page loader, then adds ErrorFragment with the message over contentframe, on the
     * back stack under the Error page type's value.
     */
    public static void showErrorFragment(FragmentActivity fragmentActivity, String message, String targetPath) {
        sendHomeBroadcast(fragmentActivity);
        Bundle args = new Bundle();

        Fragment fragment = new ErrorFragment();

        args.putString(Constants.ERROR_MESSAGE, message);

        fragment.setArguments(args);

        if (fragmentActivity.getSupportFragmentManager().findFragmentByTag("navigationfragment") != null)
            fragmentActivity.getSupportFragmentManager().beginTransaction().remove(fragmentActivity.getSupportFragmentManager().findFragmentByTag("navigationfragment")).commitAllowingStateLoss();
        fragmentActivity.getSupportFragmentManager().beginTransaction().add(R.id.contentframe, fragment).addToBackStack(PageType.Error.getValue()).commitAllowingStateLoss();
    }

    /**
     * Asks the media catalog for a token and a content id for the channel and live flag. The
     * content id defaults to the one passed in and is replaced when the response has "contentId";
     * the token defaults to "". A null response launches nothing, and a failure shows its message
     * as a toast when the message is not empty.
     */
    private static void fetchHotstarDetails(String channelName, String isLive, String contentType, String contentId, Context hotstarActivity) {
        MediaCatalogManager catalogManager = SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getAppContext());
        catalogManager.getHotstarDetails(channelName, isLive, new MediaCatalogManager.MediaCatalogCallback() {
            @Override
            public void onSuccess(Object object) {

                JSONObject hotstarJSON = (JSONObject) object;
                String hotstarToken = "", fullToken = contentId;
                if (hotstarJSON != null) {
                    try {
                        if (hotstarJSON.has("token")) {
                            hotstarToken = hotstarJSON.getString("token");
                        }
                        if (hotstarJSON.has("contentId")) {
                            fullToken = hotstarJSON.getString("contentId");
                        }

                    } catch (JSONException ignored) {

                    }
                    // Any exception from the launch is dropped, so a failed partner launch leaves
                    // the user where they were.
                    try {
                        launchHotstarPlayer(hotstarToken, fullToken, contentType, hotstarActivity);
                    } catch (Exception ignored) {

                    }

                }

            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                if (!TextUtils.isEmpty(error.getMessage()))
                    Toast.makeText(hotstarActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Adds EPGFragment over contentframe with a fade, using targetPath as the title ("" for null)
     * and title as the menu code. The back-stack entry is named by targetPath itself.
     */
    public static void showTransitionFragment(FragmentActivity fragmentActivity, String targetPath, String title, int depth, String subTitle) {
        Bundle args = new Bundle();
        Fragment fragment = new EPGFragment();
        args.putString(Constants.TITLE, targetPath != null ? targetPath : "");
        args.putString(NavigationConstants.MENU_ITEM_CODE, title);
        args.putInt(Constants.POSITION, depth);
        args.putString(Constants.PAGE_EVENT_NAME, subTitle == null ? "" : subTitle);

        fragment.setArguments(args);
        fragmentActivity.getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out).add(R.id.contentframe, fragment).addToBackStack(targetPath).commitAllowingStateLoss();
    }

    /**
     * Returns AccountMenuFragment with only its type argument set, to SETTINGS_MENU.
     */
    public static Fragment createSettingsMenuFragment(String title, String targetPath, int depth) {
        Bundle args = new Bundle();
        Fragment fragment = new AccountMenuFragment();
        args.putSerializable("type", ListType.SETTINGS_MENU);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds a ContentListFragment for a section's "view all" list. A HeaderItemWithControls is
     * passed whole as a parcelable, and its view-all path becomes MainActivity's current target
     * path. A rowIndex of 0 or more passes the index and that sub-section's name as the title;
     * otherwise the section name is used. Any other object must be a String title. Errors are
     * logged and no screen is shown.
     */
    public static void showDetailFragment(FragmentActivity fragmentActivity, PageType pageType, Object object, int rowIndex) {
        try {
            sendHomeBroadcast(fragmentActivity);
            Fragment fragment = new ContentListFragment();
            Bundle args = new Bundle();
            if (object instanceof HeaderItemWithControls) {
                HeaderItemWithControls item = ((HeaderItemWithControls) object);
                if (object != null) {
                    // The bundle gets the item's class loader so the parcelable can be read back
                    // as that class.
                    args.setClassLoader(object.getClass().getClassLoader());
                } else {
                    args.setClassLoader(fragmentActivity.getClassLoader());
                }

                args.putParcelable(Constants.HEADER_ITEM, (Parcelable) object);
                if (rowIndex >= 0) {
                    args.putInt(Constants.ROW_INDEX, rowIndex);
                    args.putString(Constants.TITLE, ((Section.SubSectionInfo) item.getSubSectionInfo().get(rowIndex)).getName());
                } else {
                    args.putString(Constants.TITLE, item.getName());
                }
                args.putString(Constants.PAGE_EVENT_NAME, AnalyticsTracker.viewAllLabel + ((HeaderItemWithControls) object).getName());
                if (fragmentActivity instanceof MainActivity)
                    ((MainActivity)fragmentActivity).currentItemtargerPath = item.getSectionInfo().getViewAllTargetPath();
            } else {
                String title = (String) object;
                args.putString(Constants.TITLE, title);
            }
            args.putString(Constants.PAGE_NAME, AnalyticsTracker.viewAllLabel);
            fragment.setArguments(args);

            fragmentActivity.getSupportFragmentManager().beginTransaction().add(R.id.contentframe, fragment).addToBackStack(pageType.getValue()).commitAllowingStateLoss();
        } catch (Exception e) {
            AppLog.error("NavigationUtil", "" + e.getMessage());
        }
    }

    /**
     * Builds a PackageFragment for a tab. The first argument goes under TITLE and PAGE_EVENT_NAME,
     * the second under TARGET_PATH, depth under POSITION, and the navigation source is always
     * "tab".
     */
    public static Fragment createPaymentFragment(String targetPath, String title, int depth) {
        Bundle args = new Bundle();
        Fragment fragment = new PackageFragment();
        args.putString(Constants.TITLE, targetPath);
        args.putString(Constants.TARGET_PATH, title);
        args.putInt(Constants.POSITION, depth);
        args.putString(Constants.PAGE_EVENT_NAME, targetPath);
        args.putString(Constants.NAVIGATION_SOURCE, "tab");
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Like showDetailFragment without the row index. It first clears MainActivity's partner
     * toolbar and header title and adds a fade. fragmentActivity must be a MainActivity, because
     * the cast comes before any check. The analytics carousel type is set to "View All", and
     * failures are logged and swallowed.
     */
    public static void showViewAllFragment(FragmentActivity fragmentActivity, PageType pageType, Object object, String cardType) {
        try {
            sendHomeBroadcast(fragmentActivity);
            AppLog.debug("NavigationUtils>>", "cardType>>" + cardType);
            AnalyticsHelper.getInstance().setCarouselType("View All");
            Fragment fragment;
            if(cardType.equalsIgnoreCase(PosterType.CONTENT_POSTER.getValue()))
                 fragment = new ContentListFragment();
            else fragment = new ContentListFragment();

            Bundle args = new Bundle();
            ((MainActivity)fragmentActivity).enablePartnerTollBar(false);
            ((MainActivity)fragmentActivity).setPartnerheaderTitleAndLogo("");
            if (object instanceof HeaderItemWithControls) {
                HeaderItemWithControls item = ((HeaderItemWithControls) object);
                if (object != null) {
                    args.setClassLoader(object.getClass().getClassLoader());
                } else {
                    args.setClassLoader(fragmentActivity.getClassLoader());
                }

                args.putParcelable(Constants.HEADER_ITEM, (Parcelable) object);
                args.putString(Constants.TITLE, item.getName());
                args.putString(Constants.PAGE_EVENT_NAME, AnalyticsTracker.viewAllLabel + ((HeaderItemWithControls) object).getName());
                if (fragmentActivity instanceof MainActivity)
                    ((MainActivity)fragmentActivity).currentItemtargerPath = item.getSectionInfo().getViewAllTargetPath();
            } else {
                String title = (String) object;
                args.putString(Constants.TITLE, title);
            }
            args.putString(Constants.PAGE_NAME, AnalyticsTracker.viewAllLabel);
            fragment.setArguments(args);

            if (fragmentActivity != null && fragmentActivity.getSupportFragmentManager() != null && fragmentActivity.getSupportFragmentManager().beginTransaction() != null)
                fragmentActivity.getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out).add(R.id.contentframe, fragment).addToBackStack(pageType.getValue()).commitAllowingStateLoss();
        } catch (Exception e) {
            AppLog.error("NavigationUtil", "" + e.getMessage());
        }
    }

    /**
     * Parses the mock test JSON string from params with Gson into a MockTest and passes it as the
     * "params" parcelable.
     */
    public static Fragment createMockTestFragment(Params params) {
        Bundle args = new Bundle();
        Fragment fragment = new MockTestFragment();

        MockTest mockTest=new Gson().fromJson(params.getMockTestList(),MockTest.class);
        args.putParcelable("params",mockTest);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Routes a card or EPG program click. First it records analytics and the static deep-link
     * fields, then tries these in order, stopping at the first match: game marker, plans paths,
     * flexi, signin, bottom-template dialog, deep link, special "targetPlayerPage" marker, shorts,
     * and finally the navigation overlay. Reordering the checks changes which screen a card
     * reaches. A program has only its target path, template, title and special marker to route by.
     */
    public static void handleCardClick(Fragment fragment, FragmentActivity fragmentActivity, Object object, String originName, String carouselName, Object displayName) {
        sendHomeBroadcast(fragmentActivity);
        AnalyticsHelper mSessionManager = AnalyticsHelper.getInstance();
        // Only a Card or an EPG program is routed; any other object gets nothing beyond the pause
        // broadcast.
        boolean isCard = object instanceof Card;
        if (isCard || object instanceof EPGProgramsData.Program) {
            Card card;
            EPGProgramsData.Program program;
            if (isCard) {
                card = (Card) object;
                program = null;
            } else {
                program = (EPGProgramsData.Program) object;
                card = null;
            }
            AnalyticsHelper.getInstance().setDisplayName(displayName);
            MyRecoManager.getInstance().setCarouselTitle(carouselName);
            // For a card with a target, every analytics field is set, with AppConfig.DEFAULT_VALUE
            // for each missing attribute, so values from the previous click do not carry over.
            // Programs leave these fields as they were.
            if(card != null && card.getTarget()!=null) {
                if (card.getTarget().getPageAttributes() != null) {
                    AnalyticsHelper.getInstance().setMediaContentType(card.getTarget().getPageAttributes().getMediaContentType() != null ? card.getTarget().getPageAttributes().getMediaContentType() : AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setTvShowName(card.getTarget().getPageAttributes().getTvShowName() != null ? card.getTarget().getPageAttributes().getTvShowName() : AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setPayType(card.getTarget().getPageAttributes().getPayType() != null ? card.getTarget().getPageAttributes().getPayType() : AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setNetworkName(card.getTarget().getPageAttributes().getNetworkName() != null ? card.getTarget().getPageAttributes().getNetworkName() : AppConfig.DEFAULT_VALUE);

                    AnalyticsHelper.getInstance().setEpisodeNumber(card.getTarget().getPageAttributes().getEpisodeSeqNo() != null ? card.getTarget().getPageAttributes().getEpisodeSeqNo() : AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setSeasonNumber(card.getTarget().getPageAttributes().getSeasonSeqNo() != null ? card.getTarget().getPageAttributes().getSeasonSeqNo() : AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setGenre(card.getTarget().getPageAttributes().getGenre() != null ? card.getTarget().getPageAttributes().getGenre() : AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ? card.getTarget().getPageAttributes().getContentDuration() : AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setSeriesName(card.getTarget().getPageAttributes().getTvShowName() != null ? card.getTarget().getPageAttributes().getTvShowName() : AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setContentId(card.getTarget().getPageAttributes().getContentID() != null ? card.getTarget().getPageAttributes().getContentID() : AppConfig.DEFAULT_VALUE);
                } else {
                    AnalyticsHelper.getInstance().setMediaContentType(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setTvShowName(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setPayType(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setNetworkName(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setEpisodeNumber(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setSeasonNumber(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setContentDuration(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setSeriesName(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setGenre(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setContentId(AppConfig.DEFAULT_VALUE);
                }
            }

            // The carousel title stored just above becomes the origin name, with the default value
            // when it is null.
            String name = MyRecoManager.getInstance().getCarouselTitle() != null ? MyRecoManager.getInstance().getCarouselTitle() : AppConfig.DEFAULT_VALUE;
            mSessionManager.setOriginName(name);
            mSessionManager.setContentTitle(card != null && card.getDisplay() != null && card.getDisplay().getTitle() != null ? card.getDisplay().getTitle() : AppConfig.DEFAULT_VALUE);

            // The path and template come from whichever of card or program was clicked. eventName
            // is the card's title when the card has a display, else the program's title, else "".
            String targetPath = (isCard ? card.getTarget() : program.getTarget()).getPath();
            String eventName = card != null && card.getDisplay() != null ? card.getDisplay().getTitle() : program.getDisplay() != null ? program.getDisplay().getTitle() : "";
            String template = isCard ? card.getTemplate() : program.getTemplate();
            String currentScreenName = mSessionManager.getCurrentScreenName();

            String planId="";
            if(card != null && card.getMetadata()!=null&&card.getMetadata().getPlanid()!=null && card.getMetadata().getPlanid().getValue()!=null && !card.getMetadata().getPlanid().getValue().isEmpty()){
                planId=card.getMetadata().getPlanid().getValue();
            }
            // The page-content event is named after the current screen with its spaces removed, so
            // "My Page" gives "MyPage_page_content". With no screen name, no event is sent.
            if (currentScreenName != null && currentScreenName.trim().length() > 0) {
                if (currentScreenName.contains(" "))
                    currentScreenName = currentScreenName.replaceAll(" ", "");
                AnalyticsManager.getInstance().trackPageContent(currentScreenName + "_page_content", mSessionManager.buildPageContentAttributes(mSessionManager.getScreenSection(), mSessionManager.getCurrentScreenName(), mSessionManager.getTabName(),
                        mSessionManager.getCarouselName(), mSessionManager.getCarouselPosition(),
                        mSessionManager.getUserPlan(), mSessionManager.getCarouselPosition(),
                        mSessionManager.getContentPosition(), mSessionManager.getTabName(), targetPath));
            }


            // This local contentType is the media content type, used for analytics and as
            // media_type in the dialog map. The static NavigationUtils.contentType is the separate
            // partner content type.
            String contentType = "";
            if (card != null && card.getTarget() != null && card.getTarget().getPageAttributes() != null) {

                Target.PageAttributes pageAttributes = card.getTarget().getPageAttributes();
                if (pageAttributes.getNetworkName() != null)
                    networkName = pageAttributes.getNetworkName();
                if (pageAttributes.getNetworkCode() != null)
                    networkCode = pageAttributes.getNetworkCode();
                contentType = pageAttributes.getMediaContentType() != null ? pageAttributes.getMediaContentType() : "";

                if (pageAttributes.getContentType() != null)
                    NavigationUtils.contentType= pageAttributes.getContentType();
                if (pageAttributes.getAssetId() != null)
                    NavigationUtils.assetId = pageAttributes.getAssetId();
                if (pageAttributes.getTrailerAssetId() != null)
                    NavigationUtils.trailerAssetId = pageAttributes.getTrailerAssetId();
                if (pageAttributes.getIsSdk() != null && pageAttributes.getIsSdk().equalsIgnoreCase("true"))
                    NavigationUtils.isSdk = true;
                else
                    NavigationUtils.isSdk = false;
            }
            AnalyticsHelper.getInstance().setMediaContentType(contentType);
            // Pay type "P" with isTransactional "true" gives the TVOD label, "P" without it the
            // SVOD label, and anything else, programs included, the AVOD label.
            String contentTypeInfo = card != null && card.getTarget().getPageAttributes() != null && card.getTarget().getPageAttributes().getPayType() != null && card.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P") ? card.getTarget().getPageAttributes().getIsTransactional() != null && card.getTarget().getPageAttributes().getIsTransactional().equalsIgnoreCase("true") ? AppConstants.tvodLabel : AppConstants.svodLabel : AppConstants.avodLabel;

            AnalyticsHelper.getInstance().setContentTypeInfo(contentTypeInfo);
            OttLog.error(TAG,"Hotstar testing:  isSdk:   "+NavigationUtils.isSdk+"   assetId:   "+NavigationUtils.assetId+"  trailerAssetId:  "+trailerAssetId);
            // Only a card with a partner icon replaces networkIcon; otherwise the previous icon
            // stays.
            if (card != null && card.getDisplay() != null && card.getDisplay().getPartnerIcon() != null )
                networkIcon = card.getDisplay().getPartnerIcon();
            AppLog.error(TAG, " networkIcon:  " + networkIcon);
            MyRecoManager.getInstance().setTargetPath(targetPath);
            // In favourites mode a second page-content event is sent, carrying the favourites tab
            // name.
            if(fragment instanceof HomeFragment) {
                if(((HomeFragment) fragment).favouritesMode ){
                    AnalyticsManager.getInstance().trackPageContent("My_Favourites_Page", mSessionManager.buildPageContentAttributes(mSessionManager.getScreenSection(), mSessionManager.getCurrentScreenName(), mSessionManager.getTabName(),
                            mSessionManager.getCarouselName(), mSessionManager.getCarouselPosition(), mSessionManager.getUserPlan(), mSessionManager.getCarouselPosition()
                            , mSessionManager.getContentPosition(), mSessionManager.getFavouritesTabName(), targetPath));
                }
            }
            // The content and common attributes are merged into one map for the content-clicked
            // event, and the user attributes follow.
            HashMap hp = AnalyticsHelper.getInstance().getContentAttributes();
            hp.putAll(AnalyticsHelper.getInstance().getCommonAttributes());
            AnalyticsManager.getInstance().trackEvent(AnalyticsKeys.contentClickedKey, hp);
            sendUserAttributes(AnalyticsHelper.getInstance());

            // Game cards take the first game metadata value, then the second, then "".
            // "internalbrowser" opens the game web view with the card title, and any other
            // non-empty value sends the target path to navigateCardWebview. In both cases routing
            // stops there.
            String hungamaUrl=card != null && card.getMetadata() != null && card.getMetadata().getGameszop() != null ?card.getMetadata().getGameszop().getValue()!=null?card.getMetadata().getGameszop().getValue():"":card != null && card.getMetadata() != null && card.getMetadata().getHungamaGames() != null?card.getMetadata().getHungamaGames().getValue()!=null?card.getMetadata().getHungamaGames().getValue():"":"";
            AppLog.debug("URL_Value>>",""+hungamaUrl);
            if (hungamaUrl != null && !hungamaUrl.isEmpty()) {
                if(hungamaUrl.length() > 0 && hungamaUrl.equalsIgnoreCase("internalbrowser")){
                    if(card.getDisplay() != null && card.getDisplay().getTitle() != null){
                        openWebViewWithContent(fragmentActivity, Constants.LOAD_GAME_PAGE, targetPath, card.getDisplay().getTitle());
                    }
                    else
                        openWebViewWithContent(fragmentActivity, Constants.LOAD_GAME_PAGE, targetPath, "");
                }else{
                    navigateCardWebview(fragmentActivity, targetPath, Boolean.FALSE);
                }
                return;
            }

            // Plan paths open the plans web view, with the card's own planId, only for a user
            // without an active subscription. Subscribers get nothing, and routing stops either
            // way. fragmentActivity must be a MainActivity here.
            if (targetPath.contains("plans/list")|| targetPath.equalsIgnoreCase("package") || targetPath.equalsIgnoreCase("subscribe")|| targetPath.equalsIgnoreCase("buy/packages-list")|| targetPath.equalsIgnoreCase("plans")) {
                boolean hasSubscription = CommonUtils.hasActiveSubscription(fragmentActivity, SdkProvider.initPreferenceManager(OTTApplication.getAppContext()).getLoggedUser());
                if (!hasSubscription) {
                    MainActivity mainActivity = (MainActivity) fragmentActivity;
                    mainActivity.selectHomeOnPopFromWebView = true;
                    if (mainActivity.isBottomBarVisible()) {
                        mainActivity.enableToolBarLogo(true, "");
                    }
                    mainActivity.launchWebviewPlansPage(false, targetPath,planId);
                }
                return;
            }
            if(targetPath.contains("flexi") ){
                openFlexiPlans(fragmentActivity);
                return;
            }
            // Only the exact path "signin", in any case, lands here. The sign-in source is
            // recorded as "deep_link" before MainActivity opens sign-in with -1.
            if (targetPath.equalsIgnoreCase("signin")) {
                mSessionManager.setSignInSource("deep_link");
                ((MainActivity) fragmentActivity).launchSigninPage(false, -1);
                return;
            }
            // A non-empty template opens the bottom details dialog instead of a page. The map
            // carries the template, path, static partner fields, origin and title, and is_sdk is "
            // true" or " false" with a leading space.
            if (template != null && !template.equalsIgnoreCase("")) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("dialog_template_code", template);
                hashMap.put("dialog_key_target_path", targetPath);
                hashMap.put("navigation_fragment", "navigation_tv_guide");
                hashMap.put("network_name", networkName);
                hashMap.put("network_code", networkCode);
                hashMap.put("network_image_url", networkIcon);
                hashMap.put("content_type", NavigationUtils.contentType);
                hashMap.put(AppConstants.sourceTabKey, originName);
                hashMap.put("media_type", contentType);
                hashMap.put("content_type_info", NavigationUtils.contentType);
                hashMap.put("dialog_key_message_title", eventName);
                if (NavigationUtils.isSdk) hashMap.put("is_sdk", " true");
                else hashMap.put("is_sdk", " false");


                // Offline, a toast is shown and the dialog is not opened.
                if (!DownloadUtils.isNetworkAvailable(fragmentActivity)) {
                    Toast.makeText(fragmentActivity, fragmentActivity.getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The "event_overlay" template gets the live-event dialog type and any other
                // template the general one. Both listeners route their buttons through
                // handleBottomDialogAction.
                if (template.equalsIgnoreCase("event_overlay")) {
                    showBottomPlayerDialog(fragmentActivity, DialogType.LIVE_EVENT_BOTTOM_RENDERING, hashMap, null, new LiveEventDialogListener(targetPath,fragmentActivity,originName,eventName));
                } else showBottomPlayerDialog(fragmentActivity, DialogType.DIALOG_BOTTOM_RENDERING, hashMap, null, new ContentDialogListener(targetPath,fragmentActivity,originName,eventName));

                if(fragmentActivity != null && fragmentActivity instanceof MainActivity) {
                    MainActivity mMainActivity=(MainActivity) fragmentActivity;
                    // The toolbar logo is switched on while the bottom bar shows, unless the
                    // origin is "live_events_mobile".
                    if (mMainActivity.isBottomBarVisible() && originName != null && !originName.equalsIgnoreCase("live_events_mobile"))
                        mMainActivity.enableToolBarLogo(true, "");
                }
                return;
            }
            // Templates are checked before this, so a card with both a template and a deep link
            // shows the dialog. Deep-linking cards store their partner content type again before
            // the link opens.
            if (card != null && card.getTarget() != null && card.getTarget().getPageAttributes() != null && card.getTarget().getPageAttributes().getIsDeeplinking() != null && card.getTarget().getPageAttributes().getIsDeeplinking().trim().length() > 0
                    && card.getTarget().getPageAttributes().getIsDeeplinking().equalsIgnoreCase("true")) {
                if (card.getTarget().getPageAttributes().getContentType() != null)
                    NavigationUtils.contentType = card.getTarget().getPageAttributes().getContentType();
                openDeepLinkContent(fragmentActivity, card.getTarget().getPath(), eventName);
                return;
            }
            // A "special" marker with the value "targetPlayerPage" sends the clicked object
            // straight to goToDetail, with the origin as the screen source. A program is checked
            // in the else branch, where its markers hold a single special entry.
            if (card != null && card.getDisplay() != null && card.getDisplay().getMarkers() != null) {
                for (int i = 0; i < card.getDisplay().getMarkers().size(); i++) {
                    if (((Card.PosterDisplay.Marker) card.getDisplay().getMarkers().get(i)).getMarkerType().equalsIgnoreCase("special")
                            && ((Card.PosterDisplay.Marker) card.getDisplay().getMarkers().get(i)).getValue().equalsIgnoreCase("targetPlayerPage")) {
                        ((MainActivity) fragmentActivity).setPlayerScreenSource(originName);
                        ((MainActivity) fragmentActivity).goToDetail(object);
                        return;
                    }
                }
            } else if (program != null && program.getDisplay() != null && program.getDisplay().getMarkers() != null
                    && program.getDisplay().getMarkers().getSpecial() != null
                    && program.getDisplay().getMarkers().getSpecial().getValue().equalsIgnoreCase("targetPlayerPage")) {
                ((MainActivity) fragmentActivity).setPlayerScreenSource(originName);
                ((MainActivity) fragmentActivity).goToDetail(object);
                return;
            }


            // Shorts cards open the shorts menu. The source is MainActivity's current path when a
            // CatchUpDetailsFragment fills contentframe, and "home" otherwise.
            if(card != null && card.getMetadata()!=null && card.getMetadata().getContentType()!=null &&
                    card.getMetadata().getContentType().getValue().equalsIgnoreCase("shorts")){
                String sortsNav="";
                if(fragmentActivity!=null && fragmentActivity instanceof MainActivity) {
                    MainActivity mMainActivity=(MainActivity) fragmentActivity;
                    sortsNav = mMainActivity.getSupportFragmentManager().findFragmentById(R.id.contentframe)
                            instanceof CatchUpDetailsFragment ? mMainActivity.currentItemtargerPath :
                            "home";
                }
                if (fragmentActivity instanceof MainActivity)
                    ((MainActivity)fragmentActivity).launchSortsMenu(sortsNav,card);
                return;
            }
            // Any card or program not routed above gets the page loader over contentframe1, with
            // its path, title and, when present, origin as arguments.
            Bundle args = new Bundle();
            Fragment navigationFragment = new PageLoadingFragment();
            args.putString(Constants.TARGET_PATH, targetPath);
            args.putString(Constants.TITLE, eventName);
            if (originName != null)
                args.putString(Constants.ORIGIN, originName);
            navigationFragment.setArguments(args);
            if (fragmentActivity instanceof MainActivity)
                ((MainActivity)fragmentActivity).currentItemtargerPath = targetPath;
            fragmentActivity.getSupportFragmentManager().beginTransaction().add(R.id.contentframe1, navigationFragment, "navigationfragment").commitAllowingStateLoss();
        }
    }

    /**
     * Callback for the live-event bottom dialog. It holds the card's path, host activity and
     * origin for handleBottomDialogAction, and dismissing the dialog does nothing.
     */
    private static class LiveEventDialogListener implements ActionCallback {
        final String targetPath;
        final FragmentActivity fragmentActivity;
        final String originName;
        final String eventName;

        public LiveEventDialogListener(String path, FragmentActivity fragmentActivity, String originName, String eventName) {

            this.targetPath = path;
            this.fragmentActivity = fragmentActivity;
            this.originName = originName;
            this.eventName = eventName;
        }

        @Override
        public void onAction(AppCompatButton button, Object data, ButtonType buttonType) {
            handleBottomDialogAction(fragmentActivity, button, buttonType, targetPath, originName);
        }

        @Override
        public void onDismiss() {
        }
    }

    /**
     * The callback for the general bottom dialog. It routes buttons exactly as
     * LiveEventDialogListener does.
     */
    private static class ContentDialogListener implements ActionCallback {
        final String targetPath;
        final FragmentActivity fragmentActivity;
        final String originName;
        final String eventName;

        public ContentDialogListener(String targetPath, FragmentActivity fragmentActivity, String originName, String eventName) {
            this.targetPath = targetPath;
            this.fragmentActivity = fragmentActivity;
            this.originName = originName;
            this.eventName = eventName;
        }

        @Override
        public void onAction(AppCompatButton button, Object data, ButtonType buttonType) {
            handleBottomDialogAction(fragmentActivity, button, buttonType, targetPath, originName);
        }

        @Override
        public void onDismiss() {
        }
    }

    /**
     * A button of a card's bottom dialog, handled as the guide's dialogs handle theirs: the
     * button's tag path wins, and an empty or missing tag falls back to the card's target path.
     * Upgrade and Subscribe open the packages; any other button opens the details with the origin
     * as the player's screen source. Only a MainActivity host acts.
     */
    private static void handleBottomDialogAction(FragmentActivity fragmentActivity, AppCompatButton button, ButtonType buttonType, String targetPath, String originName) {
        if (!(fragmentActivity instanceof MainActivity) || buttonType == null) {
            return;
        }
        String path = null;
        // Only a String tag is used as the path; a tag of any other type counts as missing.
        if (button != null && button.getTag() instanceof String) {
            path = (String) button.getTag();
        }
        if (path == null || path.equalsIgnoreCase("")) {
            path = targetPath;
        }
        // Both package requests use request code 29 and the home navigation source. Upgrade passes
        // the upgrade-plan payment type and subscribe passes an empty one.
        if (buttonType.equals(ButtonType.UPGRADE)) {
            ((MainActivity) fragmentActivity).getActivePackage(NavigationConstants.PAYMENT_UPGRADE_PLAN, NavigationConstants.NAV_FROM_HOME, 29);
        } else if (buttonType.equals(ButtonType.SUBSCRIBE)) {
            ((MainActivity) fragmentActivity).getActivePackage("", NavigationConstants.NAV_FROM_HOME, 29);
        } else {
            openDetailFromButton(fragmentActivity, buttonType, path, originName);
        }
    }

    /**
     * Builds an EPGFragment for a tab. The first argument is the title and page event name, the
     * second the menu code, and depth the position.
     */
    public static Fragment createTabFragment(String targetPath, String title, int depth) {
        Bundle args = new Bundle();
        Fragment fragment = new EPGFragment();
        args.putString(Constants.TITLE, targetPath);
        args.putString(NavigationConstants.MENU_ITEM_CODE, title);
        args.putInt(Constants.POSITION, depth);
        args.putString(Constants.PAGE_EVENT_NAME, targetPath);

        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Routes a path from a menu or link; fragmentActivity must be a MainActivity because of the
     * cast. After looking for a menu entry with the same path, it checks in order: plans-type
     * paths, flexi, sign-up, sign-in, ".html" pages, redeem, activation, a menu tab, then the page
     * loader. contains() is used throughout, so any path containing "package", "pricing" or
     * "plans" counts as a plans path.
     */
    public static void navigateToTargetPath(FragmentActivity fragmentActivity, String targetPath) {
        sendHomeBroadcast(fragmentActivity);
        SessionManager.getInstance(fragmentActivity);
        User user = SdkProvider.Companion.initPreferenceManager(OTTApplication.getAppContext()).getLoggedUser();
        MyRecoManager.getInstance().setTargetPath(targetPath);
        Bundle args = new Bundle();
        MainActivity mainActivity = ((MainActivity) fragmentActivity);
        if (mainActivity != null)
            mainActivity.enableToolBarLogo(false, "");
        if ((fragmentActivity == null)) {
            return;
        }
        boolean navigateMenuItem = false;
        String menuCode = "";
        MainActivity mMainActivity = (MainActivity) fragmentActivity;
        List<Menu> mMenuList = mMainActivity.mMenuList;
        // Paths are compared ignoring case, and String.valueOf turns a null menu path into "null".
        // When several entries match, the last one's code is used.
        if (mMenuList != null)
            for (int i = 0, menuListSize = mMenuList.size(); i < menuListSize; i++) {
                if (targetPath.equalsIgnoreCase(String.valueOf(mMainActivity.mMenuList.get(i).getTargetPath()))) {
                    menuCode = String.valueOf(mMainActivity.mMenuList.get(i).getCode());
                    navigateMenuItem = true;
                }
            }
        if (targetPath.contains("package") || targetPath.contains("pricing") || targetPath.contains("plans")  || targetPath.contains("plans/list") || targetPath.equalsIgnoreCase("buy/packages-list")) {
            boolean hasSubscription = CommonUtils.hasActiveSubscription(fragmentActivity, user);
            // Without a subscription, the player controller is enabled again before the plans web
            // view opens. Subscribers get nothing.
            if (!hasSubscription) {
                if (mainActivity!=null)
                {
                    Fragment mPlayerFragment = mainActivity.mPlayerFragment;
                    if(mPlayerFragment !=null) ((ExoPlayerFragment)mPlayerFragment).playerController.setEnabled(true);
                }
                openWebviewPlans(fragmentActivity,targetPath);
            }
        } else if(targetPath.contains("flexi") ){
            openFlexiPlans(fragmentActivity);
        } else if (targetPath.contains("signup")) {
            openSignUp(fragmentActivity);
        } else if (targetPath.contains("signin")) {
            openSignIn(fragmentActivity);
        } else if (targetPath.contains(".html")) {
            openCustomTab(fragmentActivity, targetPath, false);
        } else if (targetPath.contains("redeem") && mainActivity != null) {
            // Web redeem needs a signed-in user: without one, sign-in opens with request code
            // 10003; with one, the plans web view opens with true as its first argument. With web
            // redeem off, the native voucher screen opens.
            if (AppConfig.isRedeemViaWeb) {
                if (SdkProvider.initPreferenceManager(OTTApplication.getAppContext()).getLoggedUser() == null) {
                    mainActivity.launchSigninPage(false, 10003);
                } else {
                    mainActivity.launchWebviewPlansPage(true, null);
                }
            } else {
                mainActivity.launchRedeemVoucherScreen();
            }
        } else if (targetPath.contains("activate")) {
            // The pending-activation flag and path are set in both cases, including when sign-in
            // is opened instead.
            AppConfig.pendingActivation=true;
            AppConfig.pendingActivationPath=targetPath;
            if(user!=null){
                openActivateDevice(fragmentActivity,targetPath);
            }else {
                openSignIn(fragmentActivity);
            }

        } else if (navigateMenuItem) {
            // A matching menu entry switches to that tab by its code instead of loading the page.
            mMainActivity.updateMenutab(menuCode);
        } else {
            Fragment navigationFragment = new PageLoadingFragment();
            args.putString(Constants.TARGET_PATH, targetPath);
            navigationFragment.setArguments(args);
            if (fragmentActivity instanceof MainActivity)
                mMainActivity.currentItemtargerPath = targetPath;
            fragmentActivity.getSupportFragmentManager().beginTransaction().add(R.id.contentframe1, navigationFragment, "navigationfragment").commitAllowingStateLoss();
        }

    }

    /**
     * Builds a WebViewFragment with the address under "Browser". The title, when given, goes under
     * WEB_URL.
     */
    public static Fragment createBrowserFragment(String targetPath, String title) {
        Bundle args = new Bundle();
        Fragment fragment = new WebViewFragment();
        args.putString("Browser", targetPath);
        if (title != null)
            args.putString(Constants.WEB_URL, title);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds the page loader for a path unless the path equals a menu entry's target path (any
     * case); in that case nothing is shown. The display name is recorded for analytics first.
     * fragmentActivity must be a MainActivity with a non-null menu list.
     */
    public static void navigateToMenuPath(FragmentActivity fragmentActivity, String targetPath, String originName, String displayName) {
        sendHomeBroadcast(fragmentActivity);
        Bundle args = new Bundle();
        if (fragmentActivity == null) {
            return;
        }
        AnalyticsHelper.getInstance().setDisplayName(displayName);
        MainActivity activity = (MainActivity) fragmentActivity;
        boolean navigateMenuItem = false;
        for (int i = 0, j = activity.mMenuList.size(); i < j; i++) {
            if (targetPath.equalsIgnoreCase(String.valueOf(activity.mMenuList.get(i).getTargetPath()))) {
                activity.mMenuList.get(i).getCode();
                navigateMenuItem = true;
            }
        }
        if (!navigateMenuItem) {
            Fragment navigationFragment = new PageLoadingFragment();
            args.putString(Constants.TARGET_PATH, targetPath);
            if (originName != null)
                args.putString(Constants.ORIGIN, originName);
            navigationFragment.setArguments(args);
            if (fragmentActivity instanceof MainActivity)
                activity.currentItemtargerPath = targetPath;
            fragmentActivity.getSupportFragmentManager().beginTransaction().add(R.id.contentframe1, navigationFragment, "navigationfragment").commitAllowingStateLoss();
        }
    }

    /**
     * Lets the content draw behind the system bars and hides only the status bar; the navigation
     * bar stays. A null activity is ignored.
     */
    private static void setFullScreenFlags(FragmentActivity activity) {
        if (activity != null) {
            WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
            WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView());
            insetsController.hide(WindowInsetsCompat.Type.statusBars());
            insetsController.setSystemBarsBehavior(2);
        }
    }

    /**
     * Shows a resolved page by its page type. Content gives HomeFragment, Details a details or
     * channel screen, List a ContentListFragment, Player hands over to MainActivity, and Error or
     * an unknown type gives ErrorFragment. A null object returns at once unless the type is Error.
     * Every route removes the page loader tagged "navigationfragment" before showing the new
     * screen.
     */
    public static void showPageFragment(FragmentActivity fragmentActivity, Object object, String pageTypeValue, String targetPath, String title, String originName) {
        Bundle args1 = new Bundle();
        if (object == null && !pageTypeValue.equalsIgnoreCase(PageType.Error.getValue()))
            return;

        Fragment fragment;
        switch (PageType.getType(pageTypeValue)) {
            case Content:
                fragment = new HomeFragment();
                // For the "favorites" origin the page itself is not passed, only its title, codes
                // and origin.
                if (!originName.equalsIgnoreCase("favorites"))
                    args1.putParcelable(Constants.CONTENT_PAGE, (Parcelable) object);
                ContentPage object1 = ((ContentPage) object);
                if (object1.getPageData() != null && object1.getPageData().size() > 0 && object1.getPageData().get(0).getSection() != null) {
                    // The title is the caller's non-blank title, else the first section's name.
                    // The event name is always that section's name.
                    args1.putString(Constants.TITLE, (title == null || title.trim().length() <= 0) ? object1.getPageData().get(0).getSection().getSectionInfo().getName() : title);
                    args1.putString(Constants.PAGE_EVENT_NAME, object1.getPageData().get(0).getSection().getSectionInfo().getName());
                }
                args1.putString(AppUtils.menuItemCode, targetPath);
                args1.putString(Constants.NAVIGATION_SOURCE, "banner");
                args1.putString(Constants.ORIGIN, originName);
                args1.putInt(AppUtils.menuItemPosition, 0);
                break;
            case Details:
                PageInfo pageInfo = null;
                Fragment mMainFragment = fragmentActivity.getSupportFragmentManager().findFragmentById(R.id.contentframe);
                Fragment mPlayerFragment = fragmentActivity.getSupportFragmentManager().findFragmentById(R.id.detailscontentframe);
                // An existing details screen in either container is removed and the back stack
                // popped once, so the new details page replaces it instead of stacking on it. The
                // pop is skipped once state is saved, because popBackStack would throw then.
                if (mMainFragment != null && mMainFragment instanceof DetailsFragment && mMainFragment.getTag().equalsIgnoreCase("detailsfragment")) {
                    fragmentActivity.getSupportFragmentManager().beginTransaction().remove(fragmentActivity.getSupportFragmentManager().findFragmentByTag("detailsfragment")).commitAllowingStateLoss();
                    if (!fragmentActivity.getSupportFragmentManager().isStateSaved())
                        fragmentActivity.getSupportFragmentManager().popBackStack();
                } else if (mPlayerFragment != null && mPlayerFragment instanceof DetailsFragment && mPlayerFragment.getTag().equalsIgnoreCase("detailsfragment")) {
                    fragmentActivity.getSupportFragmentManager().beginTransaction().remove(fragmentActivity.getSupportFragmentManager().findFragmentByTag("detailsfragment")).commitAllowingStateLoss();
                    if (!fragmentActivity.getSupportFragmentManager().isStateSaved())
                        fragmentActivity.getSupportFragmentManager().popBackStack();
                }

                // The page's contentType chooses the details fragment: "channel" and
                // "contentchannel" give the channel screen CatchUpDetailsFragment,
                // and anything else gives DetailsFragment.
                if (object instanceof ContentPage && (pageInfo = ((ContentPage) object).getPageInfo()) != null && (pageInfo.getAttributes() != null && pageInfo.getAttributes().getContentType() != null && pageInfo.getAttributes().getContentType().equalsIgnoreCase("channel"))) {
                    fragment = new CatchUpDetailsFragment();
                } else if (object instanceof ContentPage && (pageInfo = ((ContentPage) object).getPageInfo()) != null && (pageInfo.getAttributes() != null && pageInfo.getAttributes().getContentType() != null && pageInfo.getAttributes().getContentType().equalsIgnoreCase("contentchannel"))) {
                    fragment = new CatchUpDetailsFragment();
                } else fragment = new DetailsFragment();
                // isSdk is a string here: " true " or "false" when attributes exist, and " false "
                // otherwise. content_type and content_type_info both carry the media content type.
                String mediaType = "",contentType="",networkName="",networkIcon="",networkCode="",isSdk=" false ",assetId="",trailerAssetId="";
                if (pageInfo!=null && pageInfo.getAttributes() != null) {
                    networkName =pageInfo.getAttributes().getNetworkName() != null ? pageInfo.getAttributes().getNetworkName() : "";
                    mediaType = pageInfo.getAttributes().getMediaContentType() != null ? pageInfo.getAttributes().getMediaContentType() : "";
                    networkIcon = pageInfo.getAttributes().getNetworkIcon() != null ? pageInfo.getAttributes().getNetworkIcon() : "";
                    networkCode = pageInfo.getAttributes().getNetworkCode() != null ? pageInfo.getAttributes().getNetworkCode() : "";
                    contentType = pageInfo.getAttributes().getMediaContentType() != null ? pageInfo.getAttributes().getMediaContentType() : "";

                    assetId = pageInfo.getAttributes().getAssetId() != null ? pageInfo.getAttributes().getAssetId() : "";
                    trailerAssetId = pageInfo.getAttributes().getTrailerAssetId() != null ? pageInfo.getAttributes().getTrailerAssetId() : "";

                    if (pageInfo.getAttributes().getIsSdk() != null && pageInfo.getAttributes().getIsSdk().equalsIgnoreCase("true"))
                        isSdk=" true ";
                    else
                        isSdk= "false";

                }
                args1.putString(Constants.DETAILS_TARGET_PATH, targetPath);
                args1.putString(Constants.ORIGIN, originName);
                args1.putString("network_name", networkName);
                args1.putString("network_image_url", networkIcon);
                args1.putString("is_sdk", isSdk);
                args1.putString("asset_id", assetId);
                args1.putString("trailer_asset_id", trailerAssetId);
                args1.putString("network_code", networkCode);
                args1.putString(Constants.TITLE, title);
                args1.putString("content_type", contentType);
                args1.putString("content_type_info", mediaType);
                    // On Android N and later, the page is stored as JSON in the app's session map
                    // under a random UUID, and only that key goes into the arguments. On older
                    // versions, or on any error, the page goes in as a parcelable.
                    try {
                        if ((object != null && object instanceof ContentPage) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)) {
                            String contentPageJson = new Gson().toJson(object);
                            String contentPageFragmentUUID = UUID.randomUUID().toString();
                            OTTApplication.getInstance().getSessionMap().put(contentPageFragmentUUID, contentPageJson);
                            args1.putString(Constants.CONTENT_PAGE_ID, contentPageFragmentUUID);
                        } else
                            args1.putParcelable(Constants.CONTENT_PAGE, (Parcelable) object);
                    } catch (Exception e) {
                        args1.putParcelable(Constants.CONTENT_PAGE, (Parcelable) object);
                    }
                fragment.setArguments(args1);

                if (fragmentActivity.getSupportFragmentManager().findFragmentByTag("navigationfragment") != null)
                    fragmentActivity.getSupportFragmentManager().beginTransaction().remove(fragmentActivity.getSupportFragmentManager().findFragmentByTag("navigationfragment")).commitAllowingStateLoss();
                // The home strip shows only over the pager, not over the details page added on it.
                if (fragmentActivity instanceof MainActivity)
                    ((MainActivity) fragmentActivity).visibleCollapsingTopMenu(false);
                // Network pages get the tag "networkDetails" and all others "detailsfragment", the
                // tag the removal above looks for.
                if (object instanceof ContentPage && (pageInfo = ((ContentPage) object).getPageInfo()) != null && (pageInfo.getAttributes() != null && pageInfo.getAttributes().getContentType() != null && pageInfo.getAttributes().getContentType().equalsIgnoreCase("network"))) {
                    fragmentActivity.getSupportFragmentManager().beginTransaction().add(R.id.contentframe, fragment, "networkDetails").addToBackStack("networkDetails").commitAllowingStateLoss();
                } else  fragmentActivity.getSupportFragmentManager().beginTransaction().add(R.id.contentframe, fragment, "detailsfragment").addToBackStack("detailsfragment").commitAllowingStateLoss();
                return;
            // The class loader is set so the parcelable reads back as its own class. The title
            // comes from the first section when page data exists.
            case List:
                fragment = new ContentListFragment();
                if (object != null) {
                    args1.setClassLoader(object.getClass().getClassLoader());
                } else {
                    args1.setClassLoader(fragmentActivity.getClassLoader());
                }
                args1.putParcelable(Constants.HEADER_ITEM, (Parcelable) object);
                args1.putString(Constants.ORIGIN, originName);
                ContentPage o = (ContentPage) object;
                if (o.getPageData() != null && o.getPageData().size() > 0) {
                    args1.putString(Constants.TITLE, o.getPageData().get(0).getSection().getSectionInfo().getName());
                    args1.putString(Constants.PAGE_EVENT_NAME, o.getPageData().get(0).getSection().getSectionInfo().getName());
                }
                fragment.setArguments(args1);
                break;
            // No fragment is added for the player page. After hiding the status bar and removing
            // the loader, MainActivity opens it with the origin as its screen source.
            case Player:
                setFullScreenFlags(fragmentActivity);
                if (fragmentActivity.getSupportFragmentManager().findFragmentByTag("navigationfragment") != null)
                    fragmentActivity.getSupportFragmentManager().beginTransaction().remove(fragmentActivity.getSupportFragmentManager().findFragmentByTag("navigationfragment")).commitAllowingStateLoss();
                ((MainActivity)fragmentActivity).setPlayerScreenSource(originName);
                ((MainActivity)fragmentActivity).goToDetail(object);
                return;
            case Error:
                fragment = new ErrorFragment();
                break;
            default:
                fragment = null;
                break;
        }

        // The back-stack entry is named by the page type string the caller passed in.
        if (fragment == null)
            fragment = new ErrorFragment();
        fragment.setArguments(args1);
        if (fragmentActivity.getSupportFragmentManager().findFragmentByTag("navigationfragment") != null)
            fragmentActivity.getSupportFragmentManager().beginTransaction().remove(fragmentActivity.getSupportFragmentManager().findFragmentByTag("navigationfragment")).commitAllowingStateLoss();
        fragmentActivity.getSupportFragmentManager().beginTransaction().add(R.id.contentframe, fragment).addToBackStack(pageTypeValue).commitAllowingStateLoss();
    }




    /**
     * Cancel keeps the popup switched on for the partner by sending "true", then closes the dialog
     * without continuing.
     */
    private static void updateNotificationAndDismiss(String partnerCodeCp, Dialog dialog, View view) {
        updateNotificationDetails(partnerCodeCp,"true");
        dialog.dismiss();
    }
    /**
     * Replaces contentframe with a new HomeFragment with a fade, with no arguments and no
     * back-stack entry.
     */
    public static void showLiveFragment(FragmentActivity fragmentActivity){
        HomeFragment mFragment = new HomeFragment();
        fragmentActivity.getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.contentframe, mFragment).commitAllowingStateLoss();
    }

    /**
     * Continues first, then stores "false" when do-not-show is ticked and "true" otherwise, and
     * closes the dialog.
     */
    private static void onProceedClicked(NotificationPopupListener listener, CheckBox doNotShowAgain, String partnerCodeCp, Dialog dialog, View view) {
        listener.onContinue();
        if(doNotShowAgain.isChecked()){
            updateNotificationDetails(partnerCodeCp,"false");
        }
        else {
            updateNotificationDetails(partnerCodeCp,"true");
        }
        AppLog.error("OTTApplication","doNotShowAgain.isChecked()" + (!doNotShowAgain.isChecked() ? "false" : "true"));
        AppLog.error("OTTApplication"," networkCode  :  " + partnerCodeCp + "  showNotification :  " + doNotShowAgain.isChecked());
        dialog.dismiss();
    }

    /**
     * Registers the same expiry handler on the user, media catalog and payment managers. Whichever
     * reports first runs the reset chain, and the guard in applyDefaultLanguage turns the others
     * into no-ops until it is re-armed. Each listener keeps a reference to context.
     */
    public static void registerSessionListeners(Context context){
        SdkProvider.Companion tmp=SdkProvider.Companion;
        tmp.initOttSdk(OTTApplication.getAppContext()).getUserManager().sessionListener(new SessionListener() {
            @Override
            public void onSessionExpired(com.evberen.ottsdk.model.Error error) {
                initDefaultLanguage(context);
            }
        });
        tmp.initMediaCatalogManager(OTTApplication.getAppContext()).sessionListener(new SessionListener() {
            @Override
            public void onSessionExpired(com.evberen.ottsdk.model.Error error) {
                initDefaultLanguage(context);
            }
        });

        tmp.initOttSdk(OTTApplication.getAppContext()).getPaymentManager().sessionListener(new SessionListener() {
            @Override
            public void onSessionExpired(com.evberen.ottsdk.model.Error error) {
                initDefaultLanguage(context);
            }
        });
    }


    public static boolean isFirstLaunch = true;

    /**
     * The TV guide tab: the EPG screen reads its title and menu code from these arguments.
     */
    public static Fragment createEpgFragment(String title, String targetPath, int position) {
        Bundle args = new Bundle();
        Fragment fragment = new EPGFragment();
        args.putString(NavigationConstants.TITLE, title);
        args.putString(NavigationConstants.MENU_ITEM_CODE, targetPath);
        args.putInt(Constants.POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the load screen on the given screen with the details as its extras.
     */
    public static void openLoadScreenWithDetails(FragmentActivity fragmentActivity, ScreenType screenType, Bundle details) {
        sendHomeBroadcast(fragmentActivity);
        // The empty load type means trackScreenEvent records nothing for this screen.
        trackScreenEvent(screenType, "");
        Intent intent = new Intent(fragmentActivity, LoadScreenActivity.class);
        if (details != null) {
            intent.putExtras(details);
        }
        // SCREEN_TYPE is set after the details are copied, so a SCREEN_TYPE inside details is
        // overwritten.
        intent.putExtra(Constants.SCREEN_TYPE, screenType);
        fragmentActivity.startActivity(intent);
    }

    /**
     * The change-password screen, in the load screen that hosts the account list.
     */
    public static void performPasswordNavigation(FragmentActivity fragmentActivity) {
        // Calls replaceScreenFragment with a null bundle, which puts ChangePasswordFragment into
        // layout_frame on the back stack as "updatePwd".
        replaceScreenFragment(fragmentActivity, null, ScreenType.UPDATE_PASSWORD);
    }

    /**
     * Back to the home screen: the main activity already running is brought to the front.
     */
    public static void openHomeFragment(FragmentActivity fragmentActivity) {
        Intent intent = new Intent(fragmentActivity, MainActivity.class);
        // CLEAR_TOP finishes the activities above the running MainActivity, and SINGLE_TOP
        // delivers the intent to that instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        fragmentActivity.startActivity(intent);
    }

    /**
     * Tells the autoplay posters and banners to pause, as a menu is being shown.
     */
    public static void sendAutoPlayPauseBroadCast(Context context) {
        // Sends the same pause action as sendHomeBroadcast, but through
        // OTTApplication.getDataHelper instead of the local broadcast manager.
        OTTApplication.getDataHelper(context).sendBroadcast(new Intent(AppConstants.pauseBroadcastAction));
    }
}
