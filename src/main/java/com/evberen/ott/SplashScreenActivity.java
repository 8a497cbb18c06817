/*
 * Runs the app's launch sequence. On a rooted device it shows only a blocking alert that ends the
 * process. Otherwise it starts SDK init, may play a bundled welcome video, and records any deep
 * link or notification URL in OTTApplication.sharedPath. A successful init leads through
 * runPostInitTasks to checkAppVersion, which either shows an update prompt or calls navigateNext.
 * navigateNext applies the server configs and system features, shows a country error or opens
 * profiles, onboarding, the store or MainActivity. The flags welcomeVideoEnabled, videoDisabled,
 * lottieOnly and initFailed link the video listeners to the init callbacks, so navigation and
 * error dialogs wait until the video stops.
 */
package com.evberen.ott;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.appsflyer.AppsFlyerLib;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.installations.FirebaseInstallations;
import com.ott.vodafoneplay.R;
import com.evberen.ott.activity.BannerAdActivity;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.activity.OnBoardActivity;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.AuthFragment;
import com.evberen.ott.fragments.ErrorFragment;
import com.evberen.ott.fragments.IntroFragment;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.AppStateHolder;
import com.evberen.ott.utils.CommonUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.RootDetector;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.enums.TenantBuildType;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.LocationInfo;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.systemfeatures.Features;
import com.evberen.ottsdk.model.systemfeatures.SystemFeatures;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.utils.OttLog;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.AnalyticsTracker2;
import analytics2.EventPayload;

import app.callbacks.CancelAction;
import app.callbacks.ItemClickListener;
import app.callbacks.TitleHost;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements CancelAction so launchOnBoarding can register this activity in AppStateHolder, and
 * TitleHost with an empty setTitle. Most launch state is held in instance flags and in static
 * fields of OTTApplication, AppConstants and AuthSettings.
 */
public class SplashScreenActivity extends BannerAdActivity implements TitleHost, CancelAction {
    private String logTag = this.getClass().getSimpleName();

    private ProgressBar progressBar;
    private TextView skipText;
    private VideoView videoView;
    /**
     * Becomes true when the welcome video completes, errors or is skipped, and also on a sign-out
     * or reset relaunch. While it stays false with the video enabled, navigateNext defers and
     * error dialogs are held back.
     */
    private boolean videoDisabled = false;
    /**
     * Set by navigateNext when it has to wait for the video. The completion and error listeners
     * then call navigateNext again, and onStart and onResume no longer swap in the lottie view.
     */
    private boolean lottieOnly = false;
    /**
     * Playback position in milliseconds, saved in onPause or onStop and passed to seekTo in
     * onStart or onResume, so a return from background resumes the video instead of restarting it
     * at zero.
     */
    private int savedVideoPosition = 0;
    /**
     * Set true in onCreate just before setupWelcomeVideo. It is cleared again when a shared path
     * exists, when no bundled video resource is found, or when the skip text is clicked.
     */
    private boolean welcomeVideoEnabled = false;
    /**
     * Only the "launchurl" notification branch of handleLaunchIntent sets this. navigateNext opens
     * an http store URL externally only while it is true.
     */
    private boolean launchedFromLink = false;

    ImageView topLeftDesign;
    ImageView bottomRightDesign;
    ImageView lottieView;
    RelativeLayout splashLayout;
    /**
     * Holds the most recent error dialog built by showErrorDialog or showNetworkErrorDialog. The
     * video listeners show it after playback if init has failed.
     */
    private Dialog dialog;
    int defaultThemeValue;
    int themeValue;
    private AppPreferences preferences;
    /**
     * Stays "-1" until the CleverTap ID callback finds a logged user with an external user id.
     */
    private String externalUserId = "-1";

    String themePreferenceKey = "THEME_PREFERENCE";
    private boolean updateNeeded = false;
    private String displayLanguage = "";

    static {
        // AppCompat reads this switch when it inflates vector drawables from resources. Being in a
        // static block, it is set once when the class loads, before any layout of this activity is
        // inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Orientation is requested before super.onCreate so the first layout pass already uses it. The
     * root check comes first: on a rooted device only the alert is built and nothing else in this
     * method runs. A sign-out or reset relaunch goes straight to navigateNext. A normal launch
     * starts SDK init, the video and intent parsing, then pushes the display language and app
     * version to the server and stores the Firebase installation id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientationforTabdevice();
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.activity_splash_screen);
        EventPayload.getInstance().setPageName("AppOpen");
        RootDetector rootDetector = new RootDetector(this);
        boolean rooted = rootDetector.isDeviceRooted();
        String message = getResources().getString(R.string.root_warn_message);
        if (rooted) {
            // The alert cannot be cancelled, so its only way out is OK, which calls exitApp and
            // ends the process.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, com.razorpay.R.style.AlertDialog_AppCompat);
            builder.setMessage(message)
                    .setCancelable(false)
                    .setTitle("App cant run on rooted device.")
                    .setPositiveButton("OK",
                            (dialog, id) -> SplashScreenActivity.this.exitApp(dialog, id));
            AlertDialog alert11 = builder.create();
            alert11.show();
        } else {
            // preferences is assigned only in this non-rooted branch. Every other method that
            // reads it is reached only from this branch.
            preferences = AppPreferences.getInstance(this);
            defaultThemeValue = preferences.getIntPref("defaultThemeValue");
            themeValue = preferences.getIntPref(themePreferenceKey);
            if (preferences.getDisplayLanguage() != null) {
                displayLanguage = preferences.getDisplayLanguage();
            }
            Logger2.debug("display_language1", "display_language " + displayLanguage);
            splashLayout = findViewById(R.id.splash_layout);

            progressBar = findViewById(R.id.progressBar);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            topLeftDesign = findViewById(R.id.top_left_design);
            bottomRightDesign = findViewById(R.id.bottom_right_design);
            lottieView = findViewById(R.id.lottie_view);
            skipText = findViewById(R.id.skip_text);
            // Set before setupWelcomeVideo runs, which decides whether the video can actually play
            // and clears the flag if not.
            welcomeVideoEnabled = true;
            preferences.setAppUpdateAvailable(false);
            if (preferences != null) {
                preferences.setBooleanPref("CLEAR_EPG_FILTER_PREFERENCES", true);
            }

            // A relaunch after sign-out or reset skips SDK init, the video and intent parsing.
            // videoDisabled is set first so navigateNext does not defer, and it then routes with
            // the SDK state and sharedPath already present.
            if (this.getIntent().getExtras() != null && (this.getIntent().getExtras().getBoolean("signout") || this.getIntent().getExtras().getBoolean("reset"))) {
                videoDisabled = true;
                navigateNext();
            } else {
                // setupWelcomeVideo runs before handleLaunchIntent, so the sharedPath it tests is
                // the value held before this intent is parsed. initSDK only starts the
                // asynchronous init, and its callbacks arrive later.
                initSDK();
                setupWelcomeVideo();
                handleLaunchIntent();
            }

            try {
                // Any exception is swallowed so launch continues. For example, initOttSdk
                // returning null makes the getUserManager call throw.
                updatePreferencesforDisplayLanguage(displayLanguage);
            } catch (Exception ignored) {
            }

            try {
                PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());

                if (preferenceManager != null) {
                    User loggedUser = preferenceManager.getLoggedUser();
                    if (loggedUser != null) {
                        // The stored session is updated only when its client version differs from
                        // 14, the same value initSDK passes as appVersion. A session reporting
                        // "14" triggers no call, and neither does a null version.
                        if (loggedUser.getSessionDetails() != null && loggedUser.getSessionDetails().getClientAppVersion() != null && !loggedUser.getSessionDetails().getClientAppVersion().equalsIgnoreCase(String.valueOf(14))) {
                            updateUserAppVersion(String.valueOf(14), loggedUser.getSessionDetails().getTimezone());
                        }
                    }
                }
            } catch (Exception ignored) {
            }


            //save FID/installationID
            FirebaseInstallations.getInstance().getId().addOnCompleteListener(new OnCompleteListener<String>() {
                // Completes asynchronously, possibly after this activity has already navigated
                // away. On success the id is saved under its preference key and CommonUtils syncs
                // it. On failure it is only logged.
                @Override
                public void onComplete(Task<String> task) {
                    if (task.isSuccessful()) {
                        AppPreferences prefs = AppPreferences.getInstance(SplashScreenActivity.this);

                        prefs.setStringPref("pref_key_firebase_installation_id", task.getResult());
                        CommonUtils.syncInstallationPreference(SplashScreenActivity.this);
                        Logger2.debug(logTag, "Installation ID: " + task.getResult());
                    } else {
                        Logger2.debug(logTag, "Unable to get Installation ID");
                    }


                }
            });


        }
    }


    /**
     * Two independent request checks. For the app-update code, any result other than RESULT_OK
     * shows a failure toast. For request code 2, RESULT_OK runs runPostInitTasks again, which
     * repeats the fetches and the version check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == NavigationConstants.ACTIVITY_RESULT_APP_UPDATE) {
            Logger2.info("AppUpdate", "ACTIVITY_RESULT_APP_UPDATE with result code : " + resultCode);
            if (resultCode != RESULT_OK) {
                Toast.makeText(this, getResources().getString(R.string.app_update_failed_text), Toast.LENGTH_SHORT).show();
            }
        }

        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                runPostInitTasks();
            }
        }

    }

    /**
     * First clears the stored country ISD code. It then compares the server's version number, a
     * string, with the installed versionCode. Example: server "15" against installed 14 sets the
     * update-available flag, then updateType 1 shows the forced prompt and any other type the
     * optional one. Server "14", missing client info, missing package info or an unparsable number
     * all end in navigateNext, so every path ends in either a prompt or navigation.
     */
    private void checkAppVersion() {

        PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
        if ((preferenceManager != null))
            preferenceManager.setCountryIsdCode("");

        // Without a preference manager or client info, the launch continues without a version check.
        if (preferenceManager != null && preferenceManager.getClientInfo() != null) {
            LocationInfo.ClientInfo clientInfo = preferenceManager.getClientInfo();
            PackageInfo pinfo = null;
            try {
                pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                navigateNext();
                return;
            }
            if (pinfo != null) {
                try {
                    // Integer.parseInt throws NumberFormatException for a null or non-numeric
                    // string, and the outer catch treats that as no update.
                    if (clientInfo != null && Integer.parseInt(clientInfo.getVersionNumber()) > pinfo.versionCode) {
                        preferences.setAppUpdateAvailable(true);
                        try {
                            if (Integer.parseInt(clientInfo.getVersionNumber()) > pinfo.versionCode) {
                                if (clientInfo.getUpdateType() == 1) {
                                    showUpdatePrompt(true, clientInfo.getDescription());
                                } else {
                                    showUpdatePrompt(false, clientInfo.getDescription());
                                }
                            } else {
                                navigateNext();
                            }
                        } catch (NumberFormatException ne) {
                            preferences.setAppUpdateAvailable(false);
                            navigateNext();
                        }
                    } else {
                        navigateNext();
                    }
                } catch (NumberFormatException nfe) {
                    navigateNext();
                }
            } else {
                navigateNext();
            }
        } else {
            navigateNext();
        }
    }


    /**
     * finish() only marks the activity to close, so startActivity can still run afterwards. The
     * store listing is built from this app's own package name and opened with ACTION_VIEW.
     */
    private void openPlayStore() {
        finish();
        String packageName = getPackageName();

        Intent viewIntent =
                new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        startActivity(viewIntent);
    }

    /**
     * Builds the map the AuthFragment dialog reads: "msg1" holds the title, "msg2" holds the
     * server description or a default string when the description is null or empty, and
     * "forceupdate" holds the flag. In both listeners a value of 0 for from is the exit or later
     * choice, and any other value opens the store.
     */
    private void showUpdatePrompt(boolean isForceUpdate, String updateDescription) {
        progressBar.setVisibility(View.GONE);
        HashMap data = new HashMap();
        if (isForceUpdate) {
            data.put("msg1", getResources().getString(R.string.f_update_title));
            if (updateDescription != null && updateDescription.length() > 0) {
                data.put("msg2", updateDescription);
            } else {
                data.put("msg2", getResources().getString(R.string.f_update_desc));
            }
            data.put("forceupdate", true);
            showAppUpdateDialog(DialogType.APP_UPDATE, data, isForceUpdate, new ItemClickListener() {
                @Override
                public void itemClicked(boolean isFromRail, int from, HashMap object) {
                    if (from == 0) {//Exit
                        finish();
                    } else// Update now
                    {
                        openPlayStore();
                        finish();
                    }
                }

                @Override
                public void itemClicked(boolean isFromRail, int from, int id) {

                }
            });
        } else {
            data.put("msg1", getResources().getString(R.string.update_title));
            if (updateDescription != null && updateDescription.length() > 0) {
                data.put("msg2", updateDescription);
            } else {
                data.put("msg2", getResources().getString(R.string.update_desc));
            }
            data.put("forceupdate", false);
            showAppUpdateDialog(DialogType.APP_UPDATE, data, isForceUpdate, new ItemClickListener() {
                @Override
                public void itemClicked(boolean isFromRail, int from, HashMap object) {
                    if (from == 0) {
                        navigateNext();
                    } else// Update now
                    {
                        openPlayStore();
                        finish();
                    }
                }

                @Override
                public void itemClicked(boolean isFromRail, int from, int id) {

                }
            });
        }
    }

    /**
     * Both callbacks are empty, so nothing in this activity uses the result. A
     * NullPointerException, for example from a null SDK instance, is caught and ignored.
     */
    private void fetchUserInfo() {
        try {
            OttSDK ottSdk = SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext());
            UserManager userManager = ottSdk.getUserManager();
            userManager.getUserInfo(new UserManager.UserCallback() {
                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {

                }
            });
        } catch (NullPointerException ignored) {

        }


    }

    /**
     * Same pattern as fetchUserInfo: the callbacks are empty, and any exception is only logged
     * with its message.
     */
    private void fetchCountriesList() {
        try {
            AppManager appManager = SdkProvider.accessor.initAppManager(OTTApplication.getCurrentContext());
            appManager.getCountriesList(new AppManager.AppManagerCallback() {
                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {

                }
            });
        } catch (Exception e) {
            Logger2.info(logTag, e.getMessage());
        }
    }

    /**
     * Clears sharedPath and appsFlyerUid, then sets sharedPath from the intent. An http URI
     * containing ".html" is kept whole. A VIEW intent on the one-link host gives its
     * deep_link_value or the "watchoonelink" marker. Any other VIEW intent gives its cleaned path.
     * A "launchurl" extra gives a notification URL. Anything else leaves it empty, and
     * navigateNext treats empty as a normal launch.
     */
    private void handleLaunchIntent() {
        OTTApplication.sharedPath = "";
        //clear saved appsFlyerUid
        OTTApplication.appsFlyerUid = "";

        //check if intent carries data. handle it
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            Uri data = intent.getData();
            // Only this case keeps the whole URI string. It also skips the else branch, so
            // appsFlyerUid stays empty and the "payload" extra is not read.
            if (data != null && data.toString() != null && data.toString().startsWith("http") && data.toString().contains(".html")) {

                OTTApplication.sharedPath = data.toString();
            } else {
                // getStringExtra returns null when the extra is absent, so appsFlyerUid can become
                // null here.
                OTTApplication.appsFlyerUid = intent.getStringExtra("payload");
                if ((data != null && action != null && action.equalsIgnoreCase(Intent.ACTION_VIEW))) {
                    Logger2.debug("oneLink>>", "sharedintent objToStr::" + data.toString());

                    AppConstants.profileSelectionPending = false;

                    String schemeDataBaseUrl = data.getHost();
                    EventPayload.getInstance().setPageName("Share");

                    // The host is matched by substring, either the one-link host or any host
                    // containing "open". Such links clear oneLinkFlag and never set deepLinkRoute.
                    if (schemeDataBaseUrl != null && schemeDataBaseUrl.trim().length() > 0 && (schemeDataBaseUrl.contains("app.onelink.example") || schemeDataBaseUrl.contains("open"))) {
                        AppConstants.oneLinkFlag = false;
                        if (data.getQueryParameter("deep_link_value") != null && data.getQueryParameter("deep_link_value").trim().length() > 0) {
                            String deepLinkValue = data.getQueryParameter("deep_link_value");
                            Logger2.debug(logTag, " deepLinkValue::" + deepLinkValue);
                            // A deep_link_value naming the view-controller tag or
                            // OptionOutViewController collapses to the generic marker instead of
                            // being used as a path.
                            if (deepLinkValue.contains(AppConstants.viewControllerTag) || deepLinkValue.contains("OptionOutViewController")) {
                                OTTApplication.sharedPath = "watchoonelink";
                            } else {
                                OTTApplication.sharedPath = deepLinkValue;
                            }
                        } else {
                            OTTApplication.sharedPath = "watchoonelink";
                        }

                    } else {
                        String path = data.getPath();

                        // getQueryParameter returns null when source_path is absent, so
                        // lastDeepLinkValue is overwritten with null in that case.
                        OTTApplication.lastDeepLinkValue = data.getQueryParameter("source_path");

                        // Example: the path "/sharedLink/movie/123" becomes "/movie/123" after the
                        // replace, then "movie/123" once the first slash is removed.
                        if (path != null && path.contains("sharedLink/")) {
                            path = path.replace("sharedLink/", "");
                        }
                        if (path != null && path.startsWith("/")) {
                            path = path.replaceFirst("/", "");
                        }
                        Logger2.info(logTag, "path=" + data.getPath());
                        // An apps.html path or a partner host leaves sharedPath empty, so the
                        // launch proceeds normally. Otherwise the cleaned path is stored and
                        // deepLinkRoute keeps the full URI string.
                        if ((path != null && path.contains("apps.html")) || !TextUtils.isEmpty(schemeDataBaseUrl) && schemeDataBaseUrl.contains("partner.example")) {
                            OTTApplication.sharedPath = "";
                        } else {
                            OTTApplication.sharedPath = path;
                            OTTApplication.deepLinkRoute = intent.getData().toString();
                        }
                    }
                } else if (intent.hasExtra("launchurl")) {

                    // A notification launch. launchedFromLink is set only here, and it gates the
                    // external store redirect in navigateNext. The analytics page and language
                    // names are both set to "Notification".
                    AppConstants.profileSelectionPending = false;
                    launchedFromLink = true;
                    AppConstants.launchedFromNotification = true;

                    EventPayload.getInstance().setPageName("Notification");
                    EventPayload.getInstance().setLanguageName("Notification");
                    OTTApplication.sharedPath = intent.getStringExtra("launchurl");

                }
            }
            Logger2.info("SplashActivity>>", "sharedPath>>>" + OTTApplication.sharedPath);
        }

        // The Analytics app instance id is fetched asynchronously and stored through setFcmToken.
        // A failed task leaves the stored token unchanged.
        FirebaseAnalytics
                .getInstance(this)
                .getAppInstanceId()
                .addOnCompleteListener(new OnCompleteListener() {

                    @Override
                    public void onComplete(Task task) {
                        if (task.isSuccessful()) {
                            Logger2.debug("FCM pushnotification", (String) task.getResult());
                            AppPreferences.getInstance(getApplicationContext()).setFcmToken((String) task.getResult());
                        }
                    }
                });

    }

    /**
     * On Android 12 (API 31) and above, the extras of a newly delivered intent are reported to
     * CleverTap as a notification click. The intent is not parsed for links, so sharedPath keeps
     * the value set at launch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.info(logTag, "onNewIntent");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(this);
            if (clevertapDefaultInstance != null) {
                clevertapDefaultInstance.pushNotificationClickedEvent(intent.getExtras());
            }
        }
    }

    /**
     * Starts the asynchronous SDK init with the device type, tenant build type, app version "14"
     * and the current display language. On success it runs runPostInitTasks and registers session
     * listeners, unless initOttSdk returns null. On failure it marks initFailed and builds an
     * error dialog, choosing the kind by network availability. The network dialog's retry button
     * calls this method again.
     */
    private void initSDK() {
        OttSDK.setLogEnabled(false);
        // Clearing the static instance makes each call, including a retry, build a fresh SDK
        // instance instead of reusing a failed one.
        OttSDK.sInstance = null;
        initFailed = false;
        android.content.Context context = OTTApplication.getCurrentContext();
        Device deviceType = AppConstants.deviceType;
        TenantBuildType buildType = DownloadUtils.getTenantBuildType(this);
        String appVersion = String.valueOf(14);
        String disPlayLang = displayLanguage;
        OttSDK.init(context, deviceType, buildType, appVersion, disPlayLang, new OttSDK.OttSDKCallback<String>() {

            @Override
            public void onSuccess(String s) {
                SdkProvider.Companion sdkAccessor = SdkProvider.accessor;
                OttSDK ottSDK = sdkAccessor.initOttSdk(OTTApplication.getCurrentContext());
                if (ottSDK == null) {
                    return;
                }
                retryRequested = false;
                PreferenceManager preferenceManager = sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext());
                if (!preferenceManager.getInitialLaunch())
                    runPostInitTasks();
                else {

                    runPostInitTasks();

                }
                Logger2.info(logTag, "on success : " + s);
                NavigationUtils.registerSessionListeners(SplashScreenActivity.this);
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                progressBar.setVisibility(View.GONE);
                OttSDK.sInstance = null;
                // Lets the video listeners know a held error dialog exists. It is cleared again at
                // the start of the next initSDK.
                initFailed = true;
                Context context = getApplicationContext();
                // With a network, a generic error dialog whose only button closes the app. Without
                // one, the retry dialog, which can also open downloads.
                if (DownloadUtils.isNetworkAvailable(context)) {
                    showErrorDialog(getString(R.string.error), error.getMessage());
                } else {
                    showNetworkErrorDialog(getString(R.string.no_internet_connection), error.getMessage());
                }
                Logger2.info(logTag, "on failure");
            }

            @Override
            public void onProgressChanged(double progress) {
            }
        });
    }

    /**
     * finish() followed by System.exit(0) ends the whole process. The parameters exist only to
     * match the alert's click-listener signature.
     */
    private void exitApp(DialogInterface dialog, int id) {
        finish();
        System.exit(0);
    }

    /**
     * Called from the prepared listener, so the player is ready. Silent or vibrate ringer modes
     * mute the video at volume 0, and normal mode plays it at full volume 1.
     */
    private void playVideoWithVolume(android.media.MediaPlayer mediaPlayer) {
        AudioManager audio = (AudioManager) OTTApplication.appContext.getSystemService(Context.AUDIO_SERVICE);
        int mode = audio.getRingerMode();
        if (mode != AudioManager.RINGER_MODE_NORMAL)
            mediaPlayer.setVolume(0f, 0f);
        else
            mediaPlayer.setVolume(1f, 1f);
        videoView.start();
    }


    /**
     * The single routing point, reached from the version check, the optional update prompt, the
     * skip text, the video listeners and the sign-out or reset path. While the video is still
     * playing with no shared path, it only hides the controls and defers. Otherwise it stores the
     * config flags, checks the allowed countries, applies system features and starts the next
     * screen.
     */
    private void navigateNext() {
        //when welcome video is active, navigate when either video or lottie is completed
        if (welcomeVideoEnabled && OTTApplication.sharedPath != null && OTTApplication.sharedPath.trim().isEmpty()) {
            // lottieOnly is set before the early return so the completion or error listener calls
            // back here once videoDisabled turns true.
            lottieOnly = true;
            skipText.setVisibility(View.GONE);
            lottieView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            if (!videoDisabled)
                return;
        }
        progressBar.setVisibility(View.GONE);
        AnalyticsTracker.getInstance().setCleverTapProfile(OTTApplication.appContext, null);
        // Every route below except the country error finishes this activity, so a later call, for
        // example from a video listener, stops here.
        if (isFinishing())
            return;
        DownloadUtils.applyAdsConfig();
        RemoteConfigLoader.loadConfigs();
        SdkProvider.Companion sdkAccessor = SdkProvider.accessor;
        Configs configs = null;
        if (sdkAccessor.initConfigs(OTTApplication.getCurrentContext()) != null) {
            configs = sdkAccessor.initConfigs(OTTApplication.getCurrentContext());
        }
        if (configs != null) {
            Logger2.debug("myDownloads", "enableOfflineDownloads " + configs.getEnableOfflineDownloads());
            // Offline downloads are enabled only when both the remote-config flag and the server
            // config value "true" (in any case) agree. With no configs the stored preference is
            // left unchanged.
            if (RemoteConfigLoader.enableOfflineDownloads && configs.getEnableOfflineDownloads() != null && configs.getEnableOfflineDownloads().equalsIgnoreCase("true")) {
                preferences.setEnableOfflineDownload(true);
            } else {
                preferences.setEnableOfflineDownload(false);
            }
        }
        if (configs != null && configs.getSiteURL() != null) {
            AnalyticsHelper.getInstance().setSiteUrl(configs.getSiteURL());
        }
        // Example: "IN,AE" splits into two codes, and a value with no comma becomes a one-element
        // array. A null list leaves the count at 0, which lets every country through below.
        String response = configs != null ? configs.getAllowedCountriesList() : "";
        String[] allowedCountries = null;
        if (response != null) {
            if (response.contains(","))
                allowedCountries = response.split(",");
            else
                allowedCountries = new String[]{response};
        }
        int numAllowedCountries = allowedCountries != null ? allowedCountries.length : 0;
        SdkProvider.Companion sdkAccessor1 = SdkProvider.accessor;
        PreferenceManager preferenceManager = sdkAccessor1.initPreferenceManager(OTTApplication.getCurrentContext());
        LocationInfo.IpInfo ipInfo = null;
        if (preferenceManager != null) {
            ipInfo = preferenceManager.getIpInfo();
        }
        String userCountry = (ipInfo != null && ipInfo.getCountryCode() != null) ? ipInfo.getCountryCode() : "";
        boolean isAllowedCountry = false;
        // Case-insensitive comparison against the IP country code, which is "" when no IP info is
        // stored.
        for (int i = 0; i < numAllowedCountries; i++) {
            if (userCountry.equalsIgnoreCase(allowedCountries[i])) {
                isAllowedCountry = true;
                break;
            }
        }

        // Branch track starts
        Map<String, Object> param = new HashMap<String, Object>();
        // The launch events carry the country name from the IP info, not the code, or null when
        // there is no IP info.
        param.put(AnalyticsKeys.userCountry, ipInfo != null ? ipInfo.getCountry() : null);
        AnalyticsTracker.getInstance().logBranchEvent(AnalyticsKeys.appLaunchedEvent, null);
        AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.appLaunchedEvent, param);
        // to track the first open

        if (!AppPreferences.getInstance(this).getBoolPrefOrFalse(AppPreferences.firstTimeAppOpenKey)) {
            // The first-open events fire once: the flag is written after sending, so later
            // launches skip this block.
            AnalyticsTracker.getInstance().logBranchEvent(AnalyticsKeys.firstTimeAppLaunchedEvent, null);
            AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.firstOpenEvent, param);
            AppPreferences.getInstance(this).setBooleanPref(AppPreferences.firstTimeAppOpenKey, Boolean.TRUE);
        }

        // Blocks the launch only when a non-empty list does not contain the user's country. The
        // error fragment replaces the intro frame and this activity stays open.
        // commitAllowingStateLoss lets the commit go through even after the state has been saved.
        if (!isAllowedCountry && numAllowedCountries > 0) {
            Fragment fragment = new ErrorFragment();
            Bundle bundle = new Bundle();
            bundle.putString(AppUtils.navFrom, "CountryRestriction");
            bundle.putString(AppUtils.errorMessage, getString(R.string.content_not_available_in_your_country));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().
                    setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out).
                    replace(R.id.into_frame, fragment).commitAllowingStateLoss();
        } else {

            User loggedinUser = null;
            if (preferenceManager != null) {
                loggedinUser = preferenceManager.getLoggedUser();
            }
            SystemFeatures systemFeaturesData = null;
            if (preferenceManager != null) {
                systemFeaturesData = preferenceManager.getSystemFeaturesData();
            }
            Features systemFeatures = (systemFeaturesData != null && systemFeaturesData.getSystemFeatures() != null) ? systemFeaturesData.getSystemFeatures() : null;
            // Profiles count as supported only when the field equals "true" after trimming,
            // case-insensitively. A non-blank max profile limit such as "5" then sets retryLimit
            // to 5.
            if (systemFeatures != null && systemFeatures.getUserprofiles() != null && systemFeatures.getUserprofiles().getFields() != null && systemFeatures.getUserprofiles().getFields().getIsUserprofilesSupported() != null && systemFeatures.getUserprofiles().getFields().getIsUserprofilesSupported().trim().equalsIgnoreCase("true")) {
                if (systemFeatures.getUserprofiles().getFields().getMaxProfileLimit() != null && !systemFeatures.getUserprofiles().getFields().getMaxProfileLimit().trim().isEmpty()) {
                    AppConstants.retryLimit = Integer.parseInt(systemFeatures.getUserprofiles().getFields().getMaxProfileLimit());
                }
                AppConstants.enabledByDefault = true;
            }
            // These AuthSettings flags are only ever set to true here, so a value of false comes
            // from elsewhere.
            if (systemFeatures != null && systemFeatures.getGlobalsettings() != null && systemFeatures.getGlobalsettings().getFields() != null && systemFeatures.getGlobalsettings().getFields().getIsMobileSupported() != null && systemFeatures.getGlobalsettings().getFields().getIsMobileSupported().trim().equalsIgnoreCase("true")) {
                AuthSettings.mobileSupported = true;
            }
            if (systemFeatures != null && systemFeatures.getGlobalsettings() != null && systemFeatures.getGlobalsettings().getFields() != null && systemFeatures.getGlobalsettings().getFields().getIsEmailSupported() != null && systemFeatures.getGlobalsettings().getFields().getIsEmailSupported().trim().equalsIgnoreCase("true")) {
                AuthSettings.emailSupported = true;
            }

            if (systemFeatures != null && systemFeatures.getGlobalsettings() != null && systemFeatures.getGlobalsettings().getFields() != null && systemFeatures.getGlobalsettings().getFields().getSignInPrimary()!= null && systemFeatures.getGlobalsettings().getFields().getSignInPrimary().trim().length() > 0) {
                AuthSettings.signInPrimary = systemFeatures.getGlobalsettings().getFields().getSignInPrimary().trim();
            }


            if (systemFeatures != null && systemFeatures.getParentalcontrol() != null && systemFeatures.getParentalcontrol().getFields() != null && systemFeatures.getParentalcontrol().getFields().getPin_expiry_duration_in_sec_client() != null) {
                // Converts the seconds from the server into milliseconds. For example, "86400"
                // becomes 86,400,000.
                AppConstants.oneDayMillis = (Long.parseLong(systemFeatures.getParentalcontrol().getFields().getPin_expiry_duration_in_sec_client()) * 1000);
            }


            if (loggedinUser != null) {
                if (loggedinUser.getUserId() != null) {
                    OttLog.error(logTag, "setting userid to firebase " + loggedinUser.getUserId());
                    FirebaseCrashlytics.getInstance().setUserId("" + loggedinUser.getUserId());
                }

                // No selection is pending only when the user has a profile id and the preferences
                // record a selected profile.
                if (loggedinUser.getProfileId() != null && preferences != null && preferences.isProfileSelected()) {
                    AppConstants.profileSelectionPending = false;
                } else {
                    AppConstants.profileSelectionPending = true;
                }
                // With profiles supported, the profile page opens whether or not selection is
                // pending. The routing below runs only when profiles are not supported.
                if (AppConstants.enabledByDefault && !AppConstants.profileSelectionPending) {

                    launchUserProfilesPage();
                } else if (AppConstants.enabledByDefault && AppConstants.profileSelectionPending) {
                    launchUserProfilesPage();
                } else {
                    // An empty sharedPath is a normal launch: onboarding when the preference asks
                    // for it, otherwise MainActivity with the "splashscreen" extra.
                    if (OTTApplication.sharedPath != null && OTTApplication.sharedPath.isEmpty()) {
                        sdkAccessor1 = SdkProvider.accessor;
                        if (sdkAccessor1.initPreferenceManager(OTTApplication.getCurrentContext()) != null)
                            sdkAccessor1.initPreferenceManager(OTTApplication.getCurrentContext()).getInitialLaunch();
                        if (preferences != null && preferences.isShowOnBoardScreen()) {
                            launchOnBoarding();
                        } else {
                            Intent intent = new Intent(this, MainActivity.class);
                            intent.putExtra("splashscreen", true);
                            startActivity(intent);
                            finish();
                        }
                    } else if (launchedFromLink && OTTApplication.sharedPath.startsWith("http") && OTTApplication.sharedPath.contains("play.google.com")) {
                        // Only a notification launch whose URL starts with http and points at the
                        // store host leaves the app for that URL.
                        EventPayload.getInstance().setPageName("Share");
                        Intent viewIntent =
                                new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(OTTApplication.sharedPath));
                        startActivity(viewIntent);
                        finish();
                    } else {
                        // Any other non-empty sharedPath opens MainActivity with both
                        // "fromdeeplink" and "splashscreen" set.
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("fromdeeplink", true);
                        intent.putExtra("splashscreen", true);
                        startActivity(intent);
                        finish();
                    }
                }
            } else {
                // Same routing as for a signed-in user without profiles, used when no user is
                // logged in.
                if (OTTApplication.sharedPath != null && OTTApplication.sharedPath.isEmpty()) {
                    sdkAccessor1 = SdkProvider.accessor;
                    if (sdkAccessor1.initPreferenceManager(OTTApplication.getCurrentContext()) != null)
                        sdkAccessor1.initPreferenceManager(OTTApplication.getCurrentContext()).getInitialLaunch();
                    if (preferences != null && preferences.isShowOnBoardScreen()) {
                        launchOnBoarding();
                    } else {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("splashscreen", true);
                        startActivity(intent);
                        finish();
                    }
                } else if (launchedFromLink && OTTApplication.sharedPath.startsWith("http") && OTTApplication.sharedPath.contains("play.google.com")) {
                    EventPayload.getInstance().setPageName("Share");
                    Intent viewIntent =
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(OTTApplication.sharedPath));
                    startActivity(viewIntent);
                    finish();
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("fromdeeplink", true);
                    intent.putExtra("splashscreen", true);
                    startActivity(intent);
                    finish();
                }
            }

        }

    }

    /**
     * Opens LoadScreenActivity on the user-profiles screen, marked as coming from the intro, and
     * closes the splash.
     */
    private void launchUserProfilesPage() {
        Intent splash = new Intent(SplashScreenActivity.this, LoadScreenActivity.class);
        splash.putExtra(AppUtils.screenType, ScreenType.USER_PROFILES);
        splash.putExtra(AppUtils.navFrom, AppUtils.fromIntro);
        startActivity(splash);
        finish();
    }

    /**
     * Registers this activity in AppStateHolder as the CancelAction before starting onboarding.
     * cancel() clears that reference again and opens MainActivity.
     */
    private void launchOnBoarding() {
        Intent intent = new Intent(SplashScreenActivity.this, OnBoardActivity.class);
        AppStateHolder.getInstance().setCancelAction(SplashScreenActivity.this);
        startActivity(intent);
        finish();
    }


    /**
     * Set by the retry button and cleared on a successful init. While true, the next network error
     * dialog is shown at once, even if the video is still playing.
     */
    private boolean retryRequested = false;
    /**
     * Reset at the start of each initSDK and set by its failure callback. The video listeners show
     * a held dialog only while it is true.
     */
    private boolean initFailed = false;

    /**
     * Runs after a successful SDK init or a RESULT_OK for request code 2, and does nothing once
     * the activity is finishing. It shows the progress bar, asks CleverTap for its id
     * asynchronously, starts the user and country fetches, and then calls checkAppVersion, which
     * leads to a prompt or to navigateNext.
     */
    private void runPostInitTasks() {
        if (isFinishing()) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        if (AnalyticsTracker2.getInstance() != null && AnalyticsTracker2.getInstance().getCleverTap() != null) {
            AnalyticsTracker2.getInstance().getCleverTap().getCleverTapID(new com.clevertap.android.sdk.interfaces.OnInitCleverTapIDListener() {
                @Override
                public void onInitCleverTapID(String s) {
                    Logger2.info(logTag, "clevertap id : " + s);
                    AppsFlyerLib.getInstance().setCustomerIdAndLogSession(s, SplashScreenActivity.this.getApplicationContext());
                    PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
                    User userInfo = null;
                    if (preferenceManager != null) {
                        userInfo = preferenceManager.getLoggedUser();
                    }
                    if (userInfo != null && userInfo.getExternalUserId() != null) {
                        externalUserId = userInfo.getExternalUserId();
                    }

                }
            });
            // For AppsFlyer, false means session reporting does not wait for a customer user id.
            // The CleverTap callback above sets that id whenever it arrives.
            AppsFlyerLib.getInstance().waitForCustomerUserId(false);
        }
        fetchUserInfo();
        fetchCountriesList();
        checkAppVersion();
    }

    /**
     * Sets up the listeners that end the video phase. Both the completion and the error listener
     * set videoDisabled. If init has already failed they show the held dialog; otherwise they
     * resume navigation when navigateNext has deferred.
     */
    void playWelcomeVideo(String videoPath) {
        videoView.setVisibility(View.VISIBLE);
        videoView.setKeepScreenOn(true);
        videoView.setVideoURI(Uri.parse(videoPath));
        videoView.setOnPreparedListener(mediaPlayer -> playVideoWithVolume(mediaPlayer));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.setVolume(1, 1);
                videoDisabled = true;
                // Init failure takes precedence: the held dialog is shown and navigation does not
                // resume, because the dialog's own buttons decide what happens next.
                if (SplashScreenActivity.this != null && !SplashScreenActivity.this.isFinishing() && initFailed && dialog != null) {
                    dialog.show();
                } else if (lottieOnly) {
                    navigateNext();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The lottie view replaces the video only when navigation has not already
                // deferred. Once lottieOnly is set, navigateNext is called instead.
                videoDisabled = true;
                videoView.setVisibility(View.GONE);
                if (lottieView != null && !lottieOnly) {
                    lottieView.setVisibility(View.VISIBLE);
                }
                if (!SplashScreenActivity.this.isFinishing() && initFailed && dialog != null) {
                    dialog.show();
                } else if (lottieOnly)
                    navigateNext();
                // On an unknown media error, a welcome video file in the app's files directory is
                // deleted. File.delete returns false without throwing when the file does not
                // exist.
                if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                    String fileName = "welcome_video_" + "" + ".mp4";
                    File file = new File(OTTApplication.getCurrentContext().getFilesDir().getAbsolutePath() + "/");
                    File welcomeVideo = new File(file, fileName);
                    welcomeVideo.delete();
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
    }

    /**
     * Shows AuthFragment as a dialog tagged "appupdate". DialogFragment.show commits its own
     * transaction. An IllegalStateException, for example after the state has been saved, is
     * caught: a forced update then shows a toast and finishes, and an optional one continues with
     * navigateNext.
     */
    private void showAppUpdateDialog(DialogType type, HashMap data, boolean isForceUpdate, ItemClickListener
            listener) {
        try {
            FragmentManager manager = getSupportFragmentManager();
            DialogFragment dialog = AuthFragment.newInstance(DialogType.APP_UPDATE, data, listener);
            manager.beginTransaction().add(dialog, "appupdate");
            manager.beginTransaction().commitAllowingStateLoss();
            dialog.show(manager, "appupdate");
        } catch (IllegalStateException ignored) {
            if (isForceUpdate) {
                Toast.makeText(this, getResources().getString(R.string.updateapp), Toast.LENGTH_LONG).show();
                finish();
            } else {
                navigateNext();
            }
        }
    }

    /**
     * Skipped once the activity is finishing, so no dialog is attached to a closing window. The
     * dialog cannot be cancelled, and its single button dismisses it and finishes the activity.
     */
    private void showErrorDialog(String title, String message) {
        if (isFinishing()) {
            return;
        }
        // The dialog is kept in the field. While the welcome video plays, its completion listener
        // shows it; with no video playing, it is shown at the end of this method.
        dialog = new Dialog(this, R.style.BottomSheetDialog_TransparentBackground);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_view);
        TextView tvDialogTitle = dialog.findViewById(R.id.dialog_title);
        TextView tvDialogMsg = dialog.findViewById(R.id.dialog_msg);
        TextView tvRightBtnNeutral = dialog.findViewById(R.id.dialog_right_btn_neutral);

        tvDialogTitle.setText(title);
        tvDialogMsg.setText(message);

        tvRightBtnNeutral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        // While the welcome video is enabled and still playing, showing is deferred to the video
        // listeners, which check initFailed.
        if (!welcomeVideoEnabled || videoDisabled)
            dialog.show();
    }

    /**
     * Built like showErrorDialog but with retry and downloads actions. Its layout is stretched to
     * full width when the app is not portrait-only.
     */
    private void showNetworkErrorDialog(String screenTitle, String errorMsg) {
        dialog = new Dialog(this, R.style.BottomSheetDialog_TransparentBackground);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.network_error_dialog_view);
        if (!OTTApplication.isPortraitOnly)
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvDialogTitle = dialog.findViewById(R.id.dialog_title);
        TextView tvDialogMsg = dialog.findViewById(R.id.dialog_msg);

        TextView tvRetry = dialog.findViewById(R.id.retry_text);
        TextView tvOfflineDownloads = dialog.findViewById(R.id.go_to_my_downloads);
        SdkProvider.Companion sdkAccessor = SdkProvider.accessor;
        Configs configs = sdkAccessor.initConfigs(OTTApplication.getCurrentContext());
        // The downloads link appears only when the remote-config flag is on, a user is logged in
        // and the server config reads "true". Its click opens MainActivity.
        if (RemoteConfigLoader.enableOfflineDownloads && (sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null && configs != null && configs.getEnableOfflineDownloads() != null && configs.getEnableOfflineDownloads().equalsIgnoreCase("true"))) {
            tvOfflineDownloads.setVisibility(View.VISIBLE);
        } else {
            tvOfflineDownloads.setVisibility(View.GONE);
        }
        LinearLayout retryLayout = dialog.findViewById(R.id.retry_layout);

        tvDialogTitle.setText(screenTitle);
        tvDialogMsg.setText(errorMsg);

        tvOfflineDownloads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                intent.putExtra("splashscreen", true);
                startActivity(intent);
                finish();
            }
        });

        // Retry dismisses the dialog and starts a fresh init. retryRequested makes a repeated
        // failure show its dialog at once.
        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                initSDK();
                retryRequested = true;
            }
        });

        // While the welcome video is playing, the dialog waits for the completion listener. A
        // retried init, a launch with no welcome video, or a finished video shows it at once.
        if (retryRequested || !welcomeVideoEnabled || videoDisabled) {
            dialog.show();
        }
    }

    /**
     * Plays the bundled raw resource named welcome_video only when the video is enabled and no
     * shared path is set. getIdentifier returns 0 when no such resource exists, which leads to the
     * progress-and-lottie fallback with the video disabled.
     */
    private void setupWelcomeVideo() {
        if (welcomeVideoEnabled && OTTApplication.sharedPath != null && OTTApplication.sharedPath.trim().isEmpty()) {
            videoView = findViewById(R.id.welcome_video);
            skipText.setVisibility(View.INVISIBLE);
            // The skip handler clears both video flags before calling navigateNext, so that call
            // does not defer again. The text itself starts out invisible.
            skipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    welcomeVideoEnabled = false;
                    videoDisabled = true;
                    videoView.stopPlayback();
                    navigateNext();
                }
            });

            String videoPath = null;
            // The resource is looked up by name at run time, and a found id is turned into an
            // android.resource URI of the form package/id.
            int videoResId = getResources().getIdentifier("welcome_video", "raw", getPackageName());
            if (videoResId != 0) {
                videoPath = "android.resource://" + getPackageName() + "/" + videoResId;
            }
            if (videoPath != null)
                playWelcomeVideo(videoPath);
            else {
                welcomeVideoEnabled = false;
                progressBar.setVisibility(View.VISIBLE);
                lottieView.setVisibility(View.VISIBLE);
            }
        } else {
            // A shared path or an unset flag means no video: the progress bar and lottie view show
            // while init runs.
            welcomeVideoEnabled = false;
            progressBar.setVisibility(View.VISIBLE);
            lottieView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Required by TitleHost, and intentionally empty because the splash shows no title.
     */
    @Override
    public void setTitle(String title) {

    }

    /**
     * Called through AppStateHolder after onboarding is cancelled. It drops the stored reference,
     * opens MainActivity and finishes.
     */
    @Override
    public void cancel() {
        AppStateHolder.getInstance().setCancelAction(null);
        Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
        intent.putExtra("splashscreen", true);
        startActivity(intent);
        finish();
    }

    /**
     * Cancels all pending SDK requests before handling back, so callbacks from them no longer
     * arrive. It then pops the fragment back stack if it has entries, and otherwise leaves
     * normally.
     */
    @Override
    public void onBackPressed() {
        SdkProvider.Companion sdkAccessor = SdkProvider.accessor;
        if (sdkAccessor.initOttSdk(OTTApplication.getCurrentContext()) != null) {
            sdkAccessor.initOttSdk(OTTApplication.getCurrentContext()).cancelAllRequests();
        }

        // The fragment is captured before the pop, so onResume is called on the fragment that was
        // showing before popping.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.into_frame);
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
            if (fragment instanceof IntroFragment) {
                ((IntroFragment) fragment).onResume();
            }
        } else
            super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger2.info(logTag, "onsave instance state");
    }

    /**
     * Orientation is reapplied before super.onResume. A video still in progress resumes from the
     * saved position. A finished video is swapped for the lottie view unless navigation is waiting
     * on the listeners. It then re-checks the display languages.
     */
    @Override
    protected void onResume() {
        setRequestedOrientationforTabdevice();
        super.onResume();
        if (welcomeVideoEnabled) {
            if (videoView != null && !videoDisabled) {
                videoView.seekTo(savedVideoPosition);
                videoView.start();
            } else if (!lottieOnly) {
                if (videoView != null) {
                    videoView.setVisibility(View.GONE);
                }
                if (lottieView != null) {
                    lottieView.setVisibility(View.VISIBLE);
                }
            }
        }
        OTTApplication.checkMultipleDisplayLanguages();
    }

    /**
     * Saves the position only while the video is actually playing, so a later pause does not
     * overwrite it with a stale value.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (welcomeVideoEnabled && videoView != null && videoView.isPlaying()) {
            savedVideoPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    /**
     * Mirrors onResume's video handling. On a return from background both run, and both seek to
     * the same saved position.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (welcomeVideoEnabled) {
            if (videoView != null && !videoDisabled) {
                videoView.seekTo(savedVideoPosition);
                videoView.start();
            } else if (!lottieOnly) {
                if (videoView != null) {
                    videoView.setVisibility(View.GONE);
                }
                if (lottieView != null) {
                    lottieView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Usually finds the video already paused by onPause, so the position saved there is kept.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (welcomeVideoEnabled && videoView != null && videoView.isPlaying()) {
            savedVideoPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger2.debug("destroy>>", "SplashActivityDestroyed");
    }

    /**
     * Portrait-only builds lock the orientation to portrait. Other builds use UNSPECIFIED, which
     * leaves the choice to the system.
     */
    public void setRequestedOrientationforTabdevice() {
        if (!OTTApplication.isPortraitOnly) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * A null timezone is sent as an empty string. Both callbacks are empty, and a null SDK
     * instance makes this throw, which the caller in onCreate catches.
     */
    public void updateUserAppVersion(String version, String ipTimezone) {
        OttSDK ottSdk = SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext());
        UserManager um = ottSdk.getUserManager();

        um.updateUserAppVersionPreference(ipTimezone == null ? "" : ipTimezone, version, new UserManager.UserCallback() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {

            }
        });
    }

    /**
     * Sends the display language to the server, and only after success switches both the app
     * locale and the SDK locale. Codes other than the five listed leave the locale unchanged.
     */
    public void updatePreferencesforDisplayLanguage(String displayLanguage1) {
        SdkProvider.Companion sdkAccessor = SdkProvider.accessor;
        OttSDK ottSdk = sdkAccessor.initOttSdk(OTTApplication.getCurrentContext());
        UserManager um = ottSdk.getUserManager();
        um.updateUserDisplayPreference(displayLanguage1, new UserManager.UserCallback() {
            @Override
            public void onSuccess(Object data) {
                // English uses the static OttSDK setter, while the other languages call the setter
                // on the current SDK instance.
                switch (displayLanguage1) {
                    case "ENG":
                        OTTApplication.setEnglishLocale(SplashScreenActivity.this);
                        OttSDK.setLocaleEnglish(SplashScreenActivity.this);
                        break;
                    case "HIN":
                        OTTApplication.setHindiLocale(SplashScreenActivity.this);
                        sdkAccessor.initOttSdk(OTTApplication.getCurrentContext()).setLocaleHindi(SplashScreenActivity.this);
                        break;
                    case "TEL":
                        OTTApplication.setTeluguLocale(SplashScreenActivity.this);
                        sdkAccessor.initOttSdk(OTTApplication.getCurrentContext()).setLocaleTelugu(SplashScreenActivity.this);
                        break;
                    case "TAM":
                        OTTApplication.setTamilLocale(SplashScreenActivity.this);
                        sdkAccessor.initOttSdk(OTTApplication.getCurrentContext()).setLocaleTamil(SplashScreenActivity.this);
                        break;
                    case "BEN":
                        OTTApplication.setBengaliLocale(SplashScreenActivity.this);
                        sdkAccessor.initOttSdk(OTTApplication.getCurrentContext()).setLocaleBengali(SplashScreenActivity.this);
                        break;
                }
            }

            // A failed update changes nothing, so the locale already in use stays in effect.
            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                if (SplashScreenActivity.this != null && !SplashScreenActivity.this.isDestroyed()) {
                    SplashScreenActivity.this.isFinishing();
                }
            }
        });
    }


}
