package com.evberen.ott.utils;

import android.graphics.Color;

import com.evberen.ottsdk.enums.Device;

/**
 * Global constants plus mutable shared state. The non-final fields can be reassigned from anywhere
 * and go back to their defaults when the process restarts.
 */
public abstract class AppConstants {

    public static  String notRequired="not_required";
    public static  String myRecordings="my_recordings";
    public static  String inputStringKey="inputString";
    public static  String sourceTabKey="source_tab";


    public static String dialogTypeKey = "dialog_type";
    public static String ahaTag = "aha";
    public static String dialogTitleKey = "dialog_title";
    public static String dialogSubtitleKey = "dialog_subtitle";
    public static String dialogSubtitle1Key = "dialog_subtitle1";
    public static String dialogMsgKey = "dialog_msg";
    public static String dialogImageUrlKey = "dialog_image_url_path";
    public static String dialogButtonLabel1Key = "dialog_button_label1";
    public static String dialogButtonLabel2Key = "dialog_button_label2";
    public static String dialogButtonLabel3Key = "dialog_button_label3";

    public static Boolean defaultFalse = false;

    public static int retryLimit = 5;
    public static boolean enabledByDefault = true;
    /**
     * Login type last chosen on the video sign-in screen (1 mobile, 2 email, 0 none yet).
     */
    public static int lastLoginType = 0;

    /**
     * 86,400,000 ms, computed in int arithmetic and within int range.
     */
    public static long oneDayMillis = 24*60*60*1000;

    public static int spanCount = 2;

    public static boolean channelDetailsOpened = false, channelDetailsRefreshed = false, channelDetailsReloaded = false, channelDetailsChanged = false;
    public static String promotionTrackingEvent = "NPDI_App_promotion_BOF";
    public static String metaDdlTrackingEvent = "NPDI_App_MetaDDL_BOF";

    public static String viewControllerTag = "WTViewController";
    public static Device deviceType = Device.MOBILE;

    public static String liveTypeLabel = "live", liveTvLabel = "live tv", epgLabel = "epg", previewLabel = "preview", channelLabel = "channel", tvodLabel = "tvod", svodLabel = "svod", avodLabel = "avod";
    public static String pauseBroadcastAction = "pause_broadcast", resumeBroadcastAction = "resume_broadcast";
    public static String continueWatchingLabel= "continue watching";

    /**
     * Parsed once when the class loads. This is the only final field here.
     */
    public static final int brandOrangeColor = Color.parseColor("#f47200");

    /**
     * Shared across screens, so every reader sees the last write from anywhere.
     */
    public static int selectedTabPosition=0, selectedRailPosition=0, selectedItemPosition=0;

    public static String pendingValue = "";
    /**
     * Global flags: nothing in this class resets them after they are set.
     */
    public static boolean refreshRequired = false, reloadRequired = false, updateRequired = false, resetRequired = false;
    public static int noLimit = 9999;

    public static  String operatorName="vodafonefiji";
    public static  String apiKey="YOUR_API_KEY";
    public static  String packagesListPath="buy/packages-list";
    public static  String rentPath="buy/rent";

    /** Set once a deep link has been opened, so it is opened once per process. */
    public static boolean deepLinkHandled = false;
    public static boolean flagV = false;
    public static int searchSortIndex = 0;
    public static String purchasedContentName = "";
    /** The intent extra of the bottom tab to select when a web page returns. */
    public static String SELECTED_TAB = "selected_tab";
    public static boolean profileSelectionPending = false, launchedFromNotification = false, oneLinkFlag = false, branchFlag = false;
    public static boolean isPlayerMaximized = false, appsflyerPathConsumed = false;
    /** The login type last chosen on sign-in, and the TVOD package count asked for a content. */
    public static int chosenLoginType = 0, countC = 0;
    /** The network of the preview shown in the partner banner, for analytics. */
    public static String previewNetworkName = "";
    // Player: rotation follows the sensor once playback started, unless the user locked it.
    public static boolean autoOrientationEnabled = true, orientationLocked = false, playbackStarted = false, useRemoteThumbnails = false;
    /** An entered parental PIN stays valid this long. */
    public static long pinValidityMillis = 30 * 60 * 1000L;

}
