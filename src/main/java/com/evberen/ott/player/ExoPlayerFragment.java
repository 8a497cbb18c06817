package com.evberen.ott.player;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.ext.ima.ImaServerSideAdInsertionMediaSource;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.DebugTextViewHelper;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.common.collect.ImmutableList;
import com.evberen.ott.analytics.AnalyticsManager;
import cast.CastManager;
import com.evberen.ott.controllers.GridController;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.fragments.BottomRenderingDialogFragment;
import com.evberen.ott.interfaces.AdapterCallbacks;
import app.callbacks.ToolbarController;
import com.evberen.ott.models.UserWatchData;
import com.evberen.ott.player.audiofocus.AudioEventManager;
import com.evberen.ott.cast.CastListener;
import app.player.PlayerDialogs;
import com.evberen.ott.cast.CastControlsFragment;
import com.evberen.ott.cast.CastExpandedControlsFragment;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.player.offlinedownload.TrackSelectionDialog;
import com.evberen.ott.plugin.Ott_YuppAnalytics;
import com.evberen.ott.plugin.utils.Ott_AdPosition;
import com.evberen.ott.utils.GridSpacingItemDecoration;
import com.evberen.ott.utils.OTTAnalytics;
import com.evberen.ott.utils.Preferences;
import com.evberen.playerinterface.ott.YuppPlayerExoAnalyticsInterface;
import com.evberen.ott.views.VerticalSeekBar;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Filter;
import com.evberen.ottsdk.model.PageEventInfo;
import com.evberen.ottsdk.model.PageInfo;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.ShareInfo;
import com.evberen.ottsdk.model.ads.AdUrlResponse;
import com.evberen.ottsdk.model.ads.AdUrlType;
import com.evberen.ottsdk.model.stream.StreamResponse;
import com.evberen.ottsdk.model.user.VideoQualitySetting;
import com.evberen.playerinterface.ott.YuppPlayerExoAnalyticsInterface;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.gms.cast.framework.CastState;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.enums.ConcurrentStreamStatus;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ScreenType;
import app.callbacks.ActionCallback;
import app.callbacks.ItemClickListener;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.user.Configs;
import java.util.HashMap;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import androidx.core.content.res.ResourcesCompat;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.C;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.enums.Device;
import java.net.CookiePolicy;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.evberen.ott.plugin.impl.Ott_StateMachine;
import com.evberen.ott.utils.MediaCodecCapabilitiesChecker;
import com.evberen.ottsdk.model.stream.Stream;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.json.JSONArray;
import android.text.TextUtils;
import android.util.Log;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.evberen.ott.analytics.MyRecoManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.PageData;
import java.util.regex.Pattern;
import org.json.JSONException;
import android.annotation.SuppressLint;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.utils.DateTimeUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ottsdk.model.LocationInfo;
import com.evberen.ottsdk.utils.DeviceUtils;
import android.graphics.Bitmap;
import android.os.Environment;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.util.MimeTypes;
import com.evberen.ottsdk.enums.TenantBuildType;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;
import com.google.gson.JsonObject;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Surface;
import android.view.WindowManager;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.ext.ima.ImaServerSideAdInsertionUriBuilder;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.evberen.ottsdk.utils.OttLog;
import android.widget.Button;
import com.evberen.ott.analytics.AnalyticsV2;
import com.evberen.ott.utils.ChromeCastUtils;
import com.evberen.ott.utils.Configurations;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.evberen.ottsdk.model.StreamStatus;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.stream.AnalyticsInfo;
import android.view.MotionEvent;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import com.evberen.ott.player.audiofocus.AudioEventManagerCallbackListener;
import androidx.annotation.Nullable;
import com.evberen.ott.enums.ListType;
import com.evberen.ott.cast.ChromecastCallback;
import com.evberen.ott.cast.PlaybackFinishedListener;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.payments.ActivePackagesResponse;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Window;
import com.google.android.exoplayer2.ParserException;
import com.evberen.ott.analytics.AnalyticsConstants;
import com.evberen.ott.interfaces.OfflinePlayingCallBack;
import java.util.Formatter;
import java.util.Locale;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.evberen.ott.interfaces.CardItemCallback;
import com.evberen.ott.utils.NetworkUtils;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.evberen.ott.database.WithoutInternetOfflineDownloadsEntity;
import com.evberen.ott.fragments.CustomDialogFragment;
import com.evberen.ott.interfaces.VideoDownloadCallBack;
import app.download.DownloadTracker;
import com.evberen.ott.player.offlinedownload.MediaDownloadService;
import java.net.CookieHandler;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.evberen.ott.SplashScreenActivity;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.media.AudioManager;
import com.google.android.exoplayer2.ui.SubtitleView;
import android.graphics.drawable.Drawable;
import android.text.Html;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evberen.ottsdk.model.Content;
import com.evberen.ottsdk.model.systemfeatures.Features;
import com.evberen.ottsdk.model.systemfeatures.FeaturesInfo;
import com.evberen.ottsdk.model.systemfeatures.SystemFeatures;
import com.evberen.ott.player.detail.MetaInfoFragment;
import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.SurfaceView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.evberen.ott.utils.AppInfoUtils;
import com.evberen.ott.utils.CommonUtils;

/**
 * The fragment itself fills many roles: it is the player's listener, the controls' listener, the
 * cast collapse listener, and its own MediaSourceFactory and DataSource.Factory. Removing one of
 * these interfaces breaks every place that passes "this" in that role.
 */
public class ExoPlayerFragment extends Fragment implements PlayerControlView.NextVideoListener, AdapterCallbacks, PlayerControlView.AutoPlayListener, Player.Listener, com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener, PlayerControlView.Listner, CastListener, MediaSourceFactory, DataSource.Factory, MediaSourceEventListener {
    public ContentPage contentPageItem;
    public static final String TAG = ExoPlayerFragment.class.getSimpleName();
    /**
     * Both bounds are percentages of the title's duration. For a 3600-second title, 1% is 36 s and
     * 98% is 3528 s. These Integers sit inside the boxed cache range, so == between them compares
     * as equal.
     */
    public static final Integer CONTINUE_WATCH_MAX_PERCENTAGE=98;
    public static final Integer CONTINUE_WATCH_MIN_PERCENTAGE = 1;

    /**
     * Action and extra names are matched as exact strings. Changing any of them breaks the code
     * that puts the value in and the code that reads it back.
     */
    public static final String ACTION_VIEW = "com.google.android.exoplayer.demo.action.VIEW";
    public static final String EXTENSION_EXTRA = "extension";
    public static final String ACTION_VIEW_LIST =
            "com.google.android.exoplayer.demo.action.VIEW_LIST";
    public static final String URI_LIST_EXTRA = "uri_list";
    public static final String EXTENSION_LIST_EXTRA = "extension_list";
    public static final String PLAYER_URL = "playerurl";

    /**
     * These keys carry the DRM scheme, license URL and key request headers. Like the keys above,
     * they must match the names used by whoever fills the bundle.
     */
    public static final String DRM_SCHEME_UUID_EXTRA = "drm_scheme_uuid";
    public static final String DRM_LICENSE_URL = "drm_license_url";
    public static final String DRM_KEY_REQUEST_PROPERTIES = "drm_key_request_properties";
    public static final String PREFER_EXTENSION_DECODERS = "prefer_extension_decoders";
    /**
     * This is in milliseconds. It equals 5 s of controller visibility.
     */
    private static final int SHOW_HIDE_CONTROLS_DURATION_5S = 5000;
    /**
     * This is in milliseconds, so it equals 10 s.
     */
    private static final int SHOW_HIDE_CONTROLS_DURATION_10S = 10000;
    /**
     * This value is in seconds, not milliseconds like the durations around it. A 10-second up-next
     * countdown ends after 10 ticks of one second.
     */
    private static final int NEXTVIDEO_DURATION_10S = 10;
    /**
     * This is in milliseconds. The rating overlay stays on screen for 5 s.
     */
    private static final int CONTENT_RATING_VISIBLE_DURATION = 5000;
    /**
     * This is static, so every instance of the fragment shares one bandwidth estimate. A new
     * player starts from the throughput measured by earlier ones.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter.Builder(OTTApplication.getAppContext()).build();
    /**
     * A static instance, so every instance of this fragment shares one cookie store. onCreate
     * installs it as the process-wide default.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER;
    /**
     * This is static, so a value set for one playback carries over to every later instance until
     * it is set again.
     */
    private static boolean preferExtensionDecoders;

    YuppPlayerExoAnalyticsInterface mYuppExoAnalyticsInterface;
    YuppPlayerExoAnalyticsInterface mYuppPlayerExoAnalyticsInterface;
    public StyledPlayerView simpleExoPlayerView;
    public ImageView playerSpeedSettingsBtn, playerSettingsBtn, playerFavouriteBtn, playerChatBtn, playerRecordBtn, playerInfoBtn,
            playerLockBtn, playerMultipleAudioSubtitleTracksBtn, playerCaptionsBtn, playerResizeBtn, playerUnLock;
    AppCompatButton mBottomButton1, mBottomButton2, mBottomButton3, btnZoomin, takeTestButton;
    public FrameLayout timerFrame;
    public CircularProgressIndicator timerProgressIndicatorForUpNext;
    public TextView timerTextIndicatorForUpNext;
    OfflineDownloadData offlineData;
    public RelativeLayout playerController;
    private RelativeLayout playerMultipleAudioSubtitleTracksLayout;
    ImageView mNextVideoImage, mNextVideoPlayIcon, player_settings_icon, mPlayerRecommendationsRightArrow, mNextVideoCloseIcon;
    private PlayerDialogs trackSelectionHelper;
    private CheckedTextView[] playbackSpeedViews;
    private TrackSelectionDialog trackSelectionDialog;


    public ExoPlayer player = null;
    private ArrayList mStreamList;
    private DefaultTrackSelector trackSelector;
    private DebugTextViewHelper debugViewHelper;
    private LinearLayout debugRootView;
    private boolean playerNeedsSource;
    private boolean shouldAutoPlay;
    List<MediaItem> mediaItems;
    private boolean shouldRestorePosition;
    private int playerWindow;
    private long playerPosition;
    private int resumeWindow;
    private long resumePosition;
    private boolean needRetrySource;
    private MediaSource mediaSource;
    private DefaultMediaSourceFactory.AdsLoaderProvider adsLoaderProvider;
    /**
     * This loader is only needed for streams that use server-side ad insertion. Client-side ad
     * tags go through imaAdsLoader.
     */
    private ImaServerSideAdInsertionMediaSource.AdsLoader imaDaiAdsLoader;
    /**
     * ExoPlayer returns this state when the server-side insertion ads loader is released. Passing
     * it to a new loader's builder resumes ad tracking for the same stream instead of starting
     * over.
     */
    private ImaServerSideAdInsertionMediaSource.AdsLoader.State imaDaiAdsLoaderState;
    public Ott_YuppAnalytics yuppAnalytics;
    AnalyticsManager analyticsManager;
    private EventLogger eventLogger;
    private DataSource.Factory mediaDataSourceFactory;
    private Handler mainHandler;
    private TextView debugTextView;
    private TextView mCurrentText, mEndText;
    TextView mComingUpText, mComingUpTextTitle, mTitleView, mSubTitleView, mNextVideoGoLive, mReplayGoLive, maturityRatingDesc, maturityRatingTitle, mNextVideoDescription;
    RelativeLayout maturityRatingLayout, mNextVideoLayout;
    private Handler contentRatingHandler;
    private SeekBar mSeekBar;
    private CastManager castManager;
    private CastControlsFragment connectCastPlayerFragment;
    CastContext mc;
    /**
     * Set when replay is tapped.
     */
    boolean isRelay = false;
    /*
     * CHROMECAST ACTIONS
     * */
    private CastStateListener mCastStateListener;
    /**
     * Index into playerSpeeds and playerSpeedsList, both read at the same position. A row click
     * overwrites it with that row's tag.
     */
    public int currentSpeedIndex = 2;
    /**
     * These are rate multipliers. At 1.5F, a 60-minute title plays in 40 minutes, and at 0.5F it
     * takes 120.
     */
    float SPEED_SLOW = 0.5F;
    float SPEED_NORMAL = 1.0F;
    float SPEED_MEDIUM = 1.5F;
    float SPEED_HIGH = 2.0F;
    PlaybackParameters playbackParameters;
    public List<VideoQualitySetting> videoQualityList;
    private CastExpandedControlsFragment chromecast_fragment;
    public FrameLayout watchCreditsFrameLayout;
    public TextView error_text_view, watchCreditsTv;
    public RelativeLayout mPlayerHeaderLayout;
    public TextView mPlayerHeaderTitle, mPlayerHeaderSubTitle, mPlayerHeaderMarker;
    /**
     * A FragmentTransaction can be committed only once. Each new cast fragment change needs a
     * fresh beginTransaction rather than this stored one.
     */
    FragmentTransaction castingtransaction;
    FragmentManager fragmentManager;
    public OTTAnalytics mOttAnalytics;
    private TextView brightnessLevelText;
    public ImageView ivImage, errorWarningImg;
    private RelativeLayout firstchild_controller, player_header_controller;
    public LinearLayout relatedVideos_layout, miniPlayerLoader;
    public RecyclerView relatedVideosRecyclerView;
    public ImageView mPlayerHeaderBackIcon, mPlayerHeaderIcon, mPlayButton, mPauseButton, mReplayButton;
    public AppCompatButton player_replay, verify_button;
    private AppCompatButton retryButton;
    private TextView relatedvideotext_id;
    private ImageView relatedvideos_closeimg;

    private TextView mNextVideoTimerText, mNextVideoText;
    private VerticalSeekBar brightnessSeekbar;

    private int contentPosition;
    private int reason;
    AudioEventManager audioEventManager;
    public LinearLayoutManager linearLayoutManager;
    private GridController mGridAdapter;
    private ToolbarController mFragmentHost;
    private FragmentActivity mActivity;
    private Preferences preference;
    private long firstStartTime;
    /**
     * 0 means no session is being timed. See releasePlayer.
     */
    private long sessionStartTime;
    private int mMaxVolume;
    private boolean isFullSCreen;
    private ShareInfo shareInfo;
    private RecyclerView autoPlayRecyclerView;
    private ImageView mPlayerRecommendationsIcon;
    public ImageView mCloseButton;
    private MediaRouteButton mMediaRouteButton;
    public View mMiniControlsContainer;
    public com.evberen.ott.player.PlayerControlView mPlayerControlView;
    LinearLayout mNextVideoReplay, unlockLay;
    /**
     * One pool is made per fragment. Any RecyclerView given this pool shares recycled view holders
     * with the others, so they must use compatible view types.
     */
    RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    private String playTargetPath;
    String mPath;
    View container;
    Bundle mPlayerBundle;
    private int defaultSpanSize = 1;
    int paddingLeft;
    GridSpacingItemDecoration gridSpacingItemDecoration;
    public RelativeLayout autoPlay_layout;
    TextView retry_layout;
    public Dialog mDialog;
    private String[] playerSpeeds;
    private String[] playerSpeedsList;
    private FrameLayout mCastLayout;

    public boolean CCEnabled = false;
    public boolean showCC = false;
    private UserWatchData mUserWatchData;
    private boolean mNextVideoTimerExpired = false;
    /**
     * -1 means no countdown is pending. The field holds milliseconds right after
     * startNextVideoTimer and whole seconds once the timer ticks.
     */
    private int nextvideo_time_left_in_seconds = -1;
    private boolean initialOTPVerify = true;
    FrameLayout mFrameLayout;

    String metaDataId = "";
    String navigationFrom = "";
    String isAutoPlay = "false";
    /**
     * Both stay "-1" until a response supplies analytics info.
     */
    String customData = "-1", isSubscribed = "-1";
    String latestSourcePath = "";
    String mUrl = "";
    String mAesToken = "";
    String mAesSession = "";
    String mUrlPlayReady = "";
    public String streamType = "";
    public AppCompatButton skipIntroButton;
    private boolean isPlayerReady = false;
    Section.SectionData mNextVideoObject = null;
    String artURl = "";
    String defaultAudio = "", defaultCaptions = "";

    public VideoQualitySetting videoQualitySetting;
    /**
     * Limits given to DefaultTrackSelector are in bits per second. A 2 Mbps cap is written as
     * 2000000.
     */
    public int maxVideoBitrate = 0;
    private boolean updateSections = false;
    public boolean isTVShow = false;
    public boolean isCloseCaptionsAvailable = false;
    private  boolean isInitPlay = true;
    public boolean isNextVideoFetchInProgress = false;
    public boolean isSkipIntoClicked = false;
    public String contentId = "";
    private boolean isFANAdPlaying = false;
    String licenseUrl = "", licensePlayReadyUrl = "";
    int previewDuration = 0;
    private int streamPosition = 0;
    JSONObject chromecastJson;
    String mBackgroundImage = "", mTitle = "", mSubTitle = "";
    private boolean NEXT_VIDEO = false;
    private long totalPlaytime;
    private String mCode;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment. Building
     * the fragment on a thread without a Looper throws. A posted runnable keeps a reference to the
     * fragment until it runs or is removed.
     */
    private final Handler mHandler = new Handler();
    public boolean isLive = false;

    public boolean isLiveFromPageAttributrs = false;
    private boolean isReplayClicked;
    private long intialBufferTime;
    private ImageView waterMark;
    private RelativeLayout waterMarkRelativeLayout;
    /**
     * Start position used when a replay is sent to a connected cast device. At 0 the cast replay
     * starts from the beginning unless this is changed elsewhere.
     */
    private long seekPosition = 0L;
    private boolean playAds = true;

    private  String tabName;
    private String carousalName;
    private int carousalPosition;
    private int playBackState;
    public boolean isPlayingAd = false, isAdLoaded = false;

    private boolean isPauseByUser = false;
    private boolean isPlayerAutoPaused = false;
    private boolean isComingFromBackground = false;
    public boolean isOverlayStartOver = false;
    public boolean isVOD=false;
    public boolean stopPlayerRefresh = false;
    private boolean isRecorded = false;
    private boolean navigationToPackage = false;
    public boolean isFromBackground = false;
    private boolean isParentControlDialogDismissed = true;
    private boolean isPlayerError = false;
    private String parentalPassCode = "";
    public List<Filter.FilterItem> languageList = new ArrayList<>();
    /**
     * Created with the looper of the thread that builds the fragment. Stream-poll callbacks are
     * removed through this same handler.
     */
    private Handler streamPollHandler = new Handler();
    public boolean isStartOverClicked = false;
    private String adType = "";

    private String klikkAnalyticsAssetId = "", klikkAnalyticsPartnerId = "";
    private String klikkAnalyticsUrl = "";
    private String klikkAnalyticsSessionId = "";
    /**
     * These flags are reset in onCreateView, so each new view starts with neither flag sent.
     */
    private boolean isKlikVideoViewSent = false;
    private boolean isKlikVideoImpressionSent = false;

    private String trackingId = "";
    private String originSource = "";

    private String originMedium = "";
    boolean showGoLive  =   false;
    boolean showNextVideo   = false;
    String goLivePath   =   "";

    String testURL = "", takeTestButtonText = "";
    private Long testStartTime = 0L;
    boolean isdrm = false;

    /**
     * Once set, this stays true in hideControls, so later hides keep showing the warning icon
     * instead of the error text.
     */
    public boolean mIsError = false;
    /**
     * True while the video is shown in RESIZE_MODE_FIT, false while zoomed.
     */
    public boolean isFill = true;
    private float mVolume = -1, mBrightness = -1;
    private Ott_AdPosition adPosition;
    ImaAdsLoader.Builder imaAdsBuilder;
    ImaSdkSettings imaSdkSettings;
    AdEvent.AdEventListener imaAdEventListener;
    private ImmutableList<Tracks.Group> lastSeenTrackGroupArray;

    /**
     * BottomSheet
     */
    Dialog dialog;
    DialogFragment mBottomSheetDialog;

    private long playerCurrentPosition;
    private AdUrlResponse adUrlResponse;
    private List<AdUrlType> adUrlTypesList;

    public int minVideoBitrate = 0;

    private RenderersFactory renderersFactory;

    public ViewGroup adUiViewGroup;
    public String videoQuality = "", videoQualityName = "";
    private boolean playAdsError = false;
    private AdsLoader adsLoader;
    private ImaAdsLoader imaAdsLoader;
    /**
     * Raw ad tag last handed to the ads loader, before getUpdatedAdTag changes it. When a
     * different tag arrives, the loader is released so it is not reused for the new one.
     */
    private Uri loadedAdTagUri;
    private int count_of_retry = 0;

    private StreamResponse.SessionInfo sessionInfo;
    private String pagePath = "";

    StreamResponse streamResponseObject;
    public StreamResponse lastStreamResponse;
    Object itemObject;
    public ContentPage lastItemObject;
    PageInfo pageInfo;
    PageEventInfo pageEventInfo;
    List<Card> recommendationCards;
    Uri[] uris;
    private CountDownTimer countDownTimer;
    private CountDownTimer timer;
    VideoListener mVideoListener;

    boolean isDAIStream = false;
    String daiAssetKey = "";

    private String contentAudioLanguage = "";

    private boolean isPlayerInitiated = false;
    public boolean isChromeCastStop = false;
    public ButtonType mButtonType = ButtonType.NONE;

    /**
     * The methods have empty bodies, so a subclass overrides only the events it cares about. The
     * ones it leaves alone do nothing.
     */
    public abstract static class VideoListener {

        public void onVideoStarted() {

        }

        public void onVideoStopped() {

        }

    }

    /**
     * Set by the host activity: autoplay of the next video is off while the player is docked.
     */
    public boolean autoPlayNext = true;
    /**
     * Set by the host activity when it slides the player out.
     */
    public int repeatMode;
    /**
     * Cleared by the host activity when the app goes to the background.
     */
    public boolean analyticsJson3;

    public void setAutoPlay(boolean autoPlay) {
        autoPlayNext = autoPlay;
    }

    /**
     * The host activity tells the player whether playback goes on in front of the user; the
     * screen is kept on only while it does.
     */
    public void onActivityVisibilityChanged(boolean visible) {
        if (simpleExoPlayerView != null) {
            simpleExoPlayerView.setKeepScreenOn(visible);
        }
    }
    private String description = "";
    private String imageUrl = "";

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reset on every click, so only the start-over case below leaves it true.
            isStartOverClicked = false;
            if (getActivity() != null) {
                MainActivity activity = (MainActivity) getActivity();
                // Clicks are dropped while the activity's clicked flag is set. The flag is set
                // below and isClickedRunnable is posted 1000 ms later.
                if (!activity.isClicked()) {
                    // Block repeated clicks for a second, except while the mini controls are shown for a non-idle player
                    if (mMiniControlsContainer != null && mMiniControlsContainer.getVisibility() == View.VISIBLE && ((MainActivity) getActivity()).getPlayerCurrentState() != 1) {
                    } else {
                        activity.setClicked(true);
                        activity.clickHandler.postDelayed(activity.isClickedRunnable, 1000);
                    }
                    switch (v.getId()) {
                        case R.id.close_button:
                            close_player();
                            break;
                        case R.id.player_settings_icon:
                            if (mPlayerControlView != null) {
                                mPlayerControlView.trackEvents(AnalyticsUtils.EVENT_PLAYER, AnalyticsUtils.ATTRIBUTE_VALUE_SETTINGS);
                            }
                            // getCurrentMappedTrackInfo is null until tracks have been selected
                            // for the current media, so the quality dialog opens only once a
                            // stream is prepared.
                            if (trackSelector != null && trackSelector.getCurrentMappedTrackInfo() != null) {
                                if (getActivity() != null) {
                                    if (videoQualitySetting != null) {
                                        // Used as the label for the active quality option when the
                                        // dialog opens.
                                        videoQualityName = videoQualitySetting.getDisplayTitle();
                                        trackSelectionHelper.bitrateCapPending = true;
                                    }
                                    trackSelectionHelper.initDialog(getActivity(), ExoPlayerFragment.this, "Video", trackSelector, 0, true);
                                }
                            }

                            break;
                        case R.id.btn_next_startover:
                            // Set before showStartOverDialog so the dialog runs with the flag
                            // already true.
                            isStartOverClicked = true;
                            showStartOverDialog();
                            if ((MainActivity) getActivity() != null) {
                                // Toggles the activity's button type between START_OVER and
                                // WATCH_NOW, based on this fragment's current mButtonType.
                                if (mButtonType != null && mButtonType == ButtonType.START_OVER) {
                                    ((MainActivity) getActivity()).setButtonType(ButtonType.WATCH_NOW);
                                } else {
                                    ((MainActivity) getActivity()).setButtonType(ButtonType.START_OVER);
                                }
                            }
                            break;
                        case R.id.player_back_button:
                        case R.id.chat_icon:
                            mPlayerControlView.hide();
                            mPlayerControlView.mOrientationUtils.shrinkToPotraitMode();
                            break;
                        case R.id.favourite_icon:
                            updateFavourites();
                            break;
                        case R.id.replay_button:
                            isRelay = true;
                            if (mPlayerControlView != null) {
                                mPlayerControlView.trackEvents(AnalyticsUtils.EVENT_PLAYER, AnalyticsUtils.ATTRIBUTE_VALUE_REPLAY);
                            }
                            // When casting is connected the item restarts on the cast session from
                            // seekPosition. When casting is not connected and no session is
                            // ending, playback is handed back to the local player. In every other
                            // case, or with no cast context or a detached fragment, the local
                            // video is replayed and the next-video layout and timer are cleared.
                            if (mc != null && isAdded()) {
                                if (mc.getCastState() == CastState.CONNECTED) {
                                    isReplayClicked = true;
                                    startPlay(itemObject, seekPosition, ButtonType.NONE);
                                } else if (getActivity() != null && mc.getCastState() == CastState.NOT_CONNECTED && !((MainActivity) getActivity()).isSessionEnding) {
                                    ((MainActivity) getActivity()).updateLocalPlayer();
                                } else {
                                    updateNextVideoLayoutVisibility(false);
                                    cancelNextVideoTimer();
                                    replayVideo();
                                }
                            } else {
                                updateNextVideoLayoutVisibility(false);
                                cancelNextVideoTimer();
                                replayVideo();
                            }
                            // Pause is shown after a replay in every branch, including the cast
                            // ones.
                            mPauseButton.setVisibility(View.VISIBLE);
                            mPlayButton.setVisibility(View.GONE);
                            mReplayButton.setVisibility(View.GONE);
                            break;
                        case R.id.play_button:
                            // Acts only when playback is paused, so a repeated tap does not touch
                            // the buttons again.
                            if (player != null && !player.getPlayWhenReady()) {
                                player.setPlayWhenReady(true);
                                mPauseButton.setVisibility(View.VISIBLE);
                                mPlayButton.setVisibility(View.GONE);
                                mReplayButton.setVisibility(View.GONE);
                            }
                            break;
                        case R.id.pause_button:
                            if (player != null && player.getPlayWhenReady()) {
                                player.setPlayWhenReady(false);
                                mPauseButton.setVisibility(View.GONE);
                                mPlayButton.setVisibility(View.VISIBLE);
                                mReplayButton.setVisibility(View.GONE);

                            }
                            break;
                        case R.id.btnNextEpisode:
                        case R.id.next_video_layout:
                            playNextVideo();
                            break;
                        case R.id.nextlayout_goliveButton:
                        case R.id.playend_goliveButton:
                            // Requires event info on both contentPageItem and the pageEventInfo
                            // field, plus a target path to navigate to.
                            if (contentPageItem != null && contentPageItem.getPageEventInfo() != null && pageEventInfo != null && pageEventInfo.getTargetPath() != null) {
                                if (getActivity() != null) {
                                    // onBackPressed may detach or finish the activity, so
                                    // getActivity() and isFinishing() are checked again before
                                    // closing the player and navigating to the target path.
                                    getActivity().onBackPressed();
                                }
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    ((MainActivity) getActivity()).closePlayer();
                                    NavigationUtils.navigateToTargetPath(getActivity(), pageEventInfo.getTargetPath());
                                    stopPlayer();
                                }
                            }
                            break;
                        case R.id.player_info_icon:
                            mPlayerControlView.hide();
                            Configs configs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
                            // Defaults to "false" when no app configs are available, so the
                            // bitrate line is left out.
                            String showStreamBitRate = "false";
                            if (configs != null) {
                                showStreamBitRate = configs.getShowStreamBitRate();
                            }
                                HashMap<String, String> dialogTextsMap = new HashMap<>();
                                dialogTextsMap.put(Constants.DIALOG_TITLE, mTitle);
                                dialogTextsMap.put(Constants.DIALOG_SUBTITLE, mSubTitle);
                                dialogTextsMap.put(Constants.DIALOG_MSG, description);
                                dialogTextsMap.put(Constants.DIALOG_KEY_IMAGE_URL_PATH, imageUrl);
                                dialogTextsMap.put("navigation_player_info", "true");
                                if (getActivity() != null) {
                                    if (showStreamBitRate.equalsIgnoreCase("true")) {
                                        // Added only when the config says "true" in any case and
                                        // the logger has seen a positive bitrate.
                                        if (eventLogger != null && eventLogger.bitrate > 0) {
                                            // The bitrate is passed to the format string as text.
                                            dialogTextsMap.put("streamBitRateValue", String.format(getActivity().getResources().getString(R.string.show_bitrate), eventLogger.bitrate+""));
                                        }
                                    }
                                }

                                if (getActivity() != null) {
                                    mBottomSheetDialog = NavigationUtils.showBottomPlayerDialogResult(getActivity(), DialogType.DIALOG_PLAYER_BOTTOM_RENDERING, dialogTextsMap, null, new ActionCallback() {
                                        @Override
                                        public void onAction(AppCompatButton button, Object data, ButtonType buttonType) {

                                        }

                                        @Override
                                        public void onDismiss() {

                                        }
                                    });
                                }

                            break;
                        case R.id.btn_last_ch:
                            playLastChannel();
                            break;
                        case R.id.skipIntroButton:
                            if (mPlayerControlView != null) {
                                AnalyticsManager.getInstance().generateUserDataMap(null).putAll(AnalyticsManager.getInstance().generateContenMapData());
                                // Jumps to the intro end reported by the control view and hides
                                // the skip button. isSkipIntoClicked records that the intro was
                                // skipped.
                                mPlayerControlView.seekTo(mPlayerControlView.introEndTime);
                                skipIntroButton.setVisibility(View.GONE);
                                isSkipIntoClicked = true;
                            }
                            break;
                        case R.id.btnZoomin:
                            // isFill true means the view is currently in FIT mode. The button text
                            // always names the mode the next tap will switch to.
                            if (isFill) {
                                isFill = false;
                                simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                                btnZoomin.setText(getActivity().getResources().getString(R.string.original));
                            } else {
                                isFill = true;
                                simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                                btnZoomin.setText(getActivity().getResources().getString(R.string.zoom_to_fill));
                            }
                            break;
                        case R.id.takeTest_button:
                            AnalyticsUtils.getInstance().trackAnalyticsEvent(ScreenType.PLAYER, null, null, null, takeTestButtonText, AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_PLAYER_PAGE, null);
                            if (getActivity() != null) {
                                NavigationUtils.openWebViewWithContent(getActivity(), NavigationConstants.NAV_TAKE_A_TEST, testURL, takeTestButtonText);
                            }
                            break;
                        case R.id.player_record_icon:
                            CustomLog.e("recordStatus", "+++++++++++++" + (String) playerRecordBtn.getTag());
                            break;
                        case R.id.watchCreditsFrameLayout:
                            // Hides the credits overlay if it is visible and always hides the
                            // next-video layout.
                            if (watchCreditsFrameLayout != null && watchCreditsFrameLayout.getVisibility() == View.VISIBLE) {
                                watchCreditsFrameLayout.setVisibility(View.GONE);
                            }
                            updateNextVideoLayoutVisibility(false);
                            break;
                    }
                }
            }
        }
    };
    public boolean mForeground = false;
    /**
     * One-shot flag that suppresses a single player relayout in onConfigurationChanged, which then
     * clears it.
     */
    boolean navigatoToDetailsPage = false;

    /**
     * 1 until the first START is sent, then 2 for POLL.
     */
    private int streamStatus = 1;
    /**
     * The first run sends START and moves streamStatus from 1 to 2, and every later run sends
     * POLL. This runnable never reposts itself.
     */
    private Runnable streamPollRunnable = new Runnable() {
        public void run() {
            if (streamStatus == 1) {
                sendStreamPlayerStatus(ConcurrentStreamStatus.START);
                streamStatus = 2;
            } else {
                sendStreamPlayerStatus(ConcurrentStreamStatus.POLL);
            }
        }
    };
    /**
     * This handler is bound to the looper of the thread that creates the fragment.
     */
    private Handler epgCheckHandler = new Handler();
    /**
     * Reposts itself every 1000 ms for as long as epgCheckHandler is non-null. removeCallbacks
     * before postDelayed keeps at most one pending copy, so a run started from outside the loop
     * does not double the rate.
     */
    private Runnable epgCheckRunnable = new Runnable() {
        public void run() {
            checkRequestEPG();
            if (epgCheckHandler != null) {
                updatePosition();
                epgCheckHandler.removeCallbacks(epgCheckRunnable);
                epgCheckHandler.postDelayed(epgCheckRunnable, 1000);
            }
        }
    };

    private long programEndTime = 0;
    private long programStartTime = 0;

    /**
     * Answer from the parental PIN dialog. OK with selectedPos 1 and no inputs opens Forgot PIN
     * with request code 9. Any other OK stores the PIN as typed ("PassCode") as the passcode, and
     * playback is retried from seekPosition with the current button type. Cancel clears the
     * passcode and leaves the player.
     */
    private ItemClickListener dialogListener = new ItemClickListener() {
        @Override
        public void itemClicked(boolean isOk, int selectedPos, HashMap dialogInputs) {
            if (isOk) {
                if (selectedPos == 1 && dialogInputs == null) {
                    // Forgot PIN
                    NavigationUtils.openLoadScreenFlags(getActivity(), ScreenType.FORGOT_PIN, NavigationConstants.NAV_FROM_PLAYER, "", 9, false, false);
                } else {
                    parentalPassCode = dialogInputs.get("PassCode").toString();
                    startPlay(itemObject, seekPosition, mButtonType);
                }
            } else {
                // Cleared so a later startPlay does not reuse a rejected or abandoned code.
                parentalPassCode = "";
                if (getActivity() != null) {
                    CO_doCollapse();
                    ((MainActivity) getActivity()).goBackFromPlayer();
                } else {
                    // With no activity attached there is nothing to go back to, so the activity is
                    // launched instead.
                    launchActivity();
                }
            }
        }

        @Override
        public void itemClicked(boolean status, int operationId, int dialog_id) {
        }
    };

    MediaCatalogManager.MediaCatalogCallback<StreamResponse> mediaCatalogCallback = new MediaCatalogManager.MediaCatalogCallback<StreamResponse>() {
        @Override
        public void onSuccess(StreamResponse data) {
        }

        @Override
        public void onFailure(com.evberen.ottsdk.model.Error error) {

        }
    };
    static {
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }
    /**
     * Receives the next-video lookup. Views are touched only while the activity is alive, since
     * the reply can arrive after the screen closes.
     */
    MediaCatalogManager.MediaCatalogCallback<Section.SectionData> mMediaCatalogCallback = new MediaCatalogManager.MediaCatalogCallback<Section.SectionData>() {
        @Override
        public void onSuccess(Section.SectionData sectionData) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // The next button is re-enabled on both success and failure, so one finished lookup
            // always frees it.
            mBottomButton3.setEnabled(true);
            if (sectionData != null && sectionData.getCards() != null && sectionData.getCards().size() > 0) {
                showNextVideo = true;
                mNextVideoObject = sectionData;
                // Only the first card is used. Glide shows default_banner if the image fails to
                // load.
                Glide.with(getActivity()).load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(mNextVideoObject.getCards().get(0).getDisplay().getImageUrl()))
                        .error(R.drawable.default_banner).into(mNextVideoImage);
                // The title is preferred and subtitle1 is the fallback. If both are blank, the old
                // text stays.
                if (mNextVideoObject != null && mNextVideoObject.getCards() != null && mNextVideoObject.getCards().get(0) != null
                        && mNextVideoObject.getCards().get(0).getDisplay() != null && mNextVideoObject.getCards().get(0).getDisplay().getTitle() != null
                        && mNextVideoObject.getCards().get(0).getDisplay().getTitle().trim().length() > 0) {
                    mComingUpText.setText(mNextVideoObject.getCards().get(0).getDisplay().getTitle());
                } else if (mNextVideoObject != null && mNextVideoObject.getCards() != null && mNextVideoObject.getCards().get(0) != null
                        && mNextVideoObject.getCards().get(0).getDisplay() != null && mNextVideoObject.getCards().get(0).getDisplay().getSubtitle1() != null
                        && mNextVideoObject.getCards().get(0).getDisplay().getSubtitle1().trim().length() > 0) {
                    mComingUpText.setText(mNextVideoObject.getCards().get(0).getDisplay().getSubtitle1());
                }
                // A missing recommendation text falls back to the built-in "up next" string.
                PageInfo pageInfo1 = contentPageItem.getPageInfo();
                if (pageInfo1 != null && pageInfo1.getAttributes() != null && pageInfo1.getAttributes().getRecommendationText() != null) {
                    mComingUpTextTitle.setText(pageInfo1.getAttributes().getRecommendationText());
                } else {
                    mComingUpTextTitle.setText(getActivity().getResources().getString(R.string.ccl_mini_upnext));
                }
            } else {
                mNextVideoObject = null;
                showNextVideo = false;
            }
            // The next button shows only for non-live content that has a next video. A missing
            // showNextButton attribute counts as "true". A blank button title still hides the
            // button.
            if (mNextVideoObject != null && !isLive) {
                PageInfo pageInfo = contentPageItem.getPageInfo();
                if ((pageInfo != null && pageInfo.getAttributes() != null && pageInfo.getAttributes().getShowNextButton() != null ? pageInfo.getAttributes().getShowNextButton() : "true").equals("true")) {
                    if (pageInfo != null && pageInfo.getAttributes() != null
                            && pageInfo.getAttributes().getNextButtonTitle() != null && pageInfo.getAttributes().getNextButtonTitle().trim().length() > 0) {
                        mBottomButton3.setVisibility(View.VISIBLE);
                        mBottomButton3.setText(contentPageItem.getPageInfo().getAttributes().getNextButtonTitle());
                    } else {
                        mBottomButton3.setVisibility(View.GONE);
                    }
                } else {
                    mBottomButton3.setVisibility(View.GONE);
                }
            } else {
                mBottomButton3.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailure(com.evberen.ottsdk.model.Error error) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            mBottomButton3.setEnabled(true);
            if (error != null && error.getCode() != null && error.getMessage() != null) {
                AnalyticsUtils.getInstance().trackEventForCleverTap("playback_errors",
                        AnalyticsManager.getInstance().generateErrorCodes(error.getCode().toString(), error.getMessage()));

                AnalyticsManager.getInstance().generateUserDataMap(null).putAll(
                        AnalyticsManager.getInstance().generateErrorMessage((error.getDetails()
                                        != null && error.getDetails().getDescription() != null) ? error.getDetails().getDescription() : "",
                                error.getMessage())
                );
            }
            // A failed lookup clears the next video, so a stale entry from earlier is never
            // offered.
            mNextVideoObject = null;
            showNextVideo = false;
        }
    };
    VerticalSeekBar volumeSeekbar = null;
    TextView volumeLevelText = null;

    /**
     * A positive position is always kept. Zero or a negative value replaces playerPosition only
     * for RESUME or START_OVER. Otherwise the earlier playerPosition stays.
     */
    private void LaunchResumeOrStartOverDialog(Long position, String nextMedia) {
        if (position > 0) {
            playerPosition = position;
        } else if (position <= 0 && mButtonType != null && (mButtonType == ButtonType.RESUME
                || mButtonType == ButtonType.START_OVER)
        ) {
            playerPosition = position;
        }
        // This is set whatever the position, so the player seeks to playerPosition on start.
        shouldRestorePosition = true;
        updateSurfaceView(true);
        // Player start is posted to the handler, so it runs after the current frame. The fragment
        // may detach in between, which is why the activity is checked inside run().
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPlayerBundle.putString("playerurl", mUrl);
                if(getActivity()!=null) {
                shouldAutoPlay = true;
                initializePlayer(mPlayerBundle);
                if(contentPageItem!=null) {
                    fetchRecommendations(contentPageItem.getPageData());
                }
                showReplayButton(false);
                // The old next video is dropped before the new lookup. Until the lookup answers,
                // no stale item is shown.
                if (nextMedia != null) {
                    mNextVideoObject = null;
                    getNextVideo(nextMedia);
                }
                }
            }
        });
    }

    // Makes sure an SDK instance exists; the given position is returned unchanged.
    private Long checkLocallyAndFetchSeekPosition(Long position, String mediaId) {
        // Zero counts as a real position here. Only -1 and below take the other branch.
        if (position > -1) {
            return position;
        } else {
            if (Build.VERSION.SDK_INT >= 15) {
                ApiUtils.Companion companion = ApiUtils.Companion;
                if (companion.getOTTSdkInstance(OTTApplication.getContext()) == null) {
                    OttSDK.getNewInstance(getActivity(), Device.MOBILE);
                }
                if (companion.getUtilPreferenceManager(OTTApplication.getContext()) != null
                        && companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() != null
                        && companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser().getUserId() != null) {
                    companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser().getUserId();
                }
            }
            return position;
        }

    }
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {

        // AES playback needs both session and token to be non-blank. If either is blank, the plain
        // factory is used. The fragment must be attached, because getActivity() is cast without a
        // check.
        if ( mAesSession!=null && mAesSession.trim().length()>0 && mAesToken!=null && mAesToken.trim().length()>0) {
            return ((OTTApplication) getActivity().getApplication()).createSessionDataSourceFactory(
                    mAesSession,mAesToken);
        }else{
            return ((OTTApplication) getActivity().getApplication()).createDownloadDataSourceFactory();
        }



    }
    private DataSource.Factory buildHttpDataSourceFactory() {
        return ((OTTApplication) getActivity().getApplication()).getCronetDataSourceFactory(getActivity());
    }
    /**
     * The UNSET markers mean "no resume point", so the next start begins at the default position.
     */
    private void clearResumePosition() {
        resumeWindow = C.INDEX_UNSET;
        resumePosition = C.TIME_UNSET;
    }
    /**
     * Builds one single-choice row per label in playerSpeedsList. playerSpeeds must be parallel to
     * it and hold parseable floats. For example, tapping row 2 plays at
     * Float.parseFloat(playerSpeeds[2]).
     */
    private View buildView(LayoutInflater mInflaterLayout, Context context) {
        View rootView = mInflaterLayout.inflate(R.layout.playback_speed_selection, null);
        ViewGroup root = rootView.findViewById(R.id.root);
        Typeface customFont = ResourcesCompat.getFont(mActivity, R.font.poppins_regular);
        paddingLeft = (int) context.getResources().getDimension(R.dimen.screen_content_margin);
        // Sized to the labels so that updateViews can mark the row at currentSpeedIndex as
        // checked.
        playbackSpeedViews = new CheckedTextView[playerSpeedsList.length];
        for (int i = 0; i < playerSpeedsList.length; i++) {
            CheckedTextView textView = (CheckedTextView) mInflaterLayout.inflate(android.R.layout.simple_list_item_single_choice,
                    root, false);
            textView.setPadding(paddingLeft, 0, paddingLeft, 0);
            textView.setText(playerSpeedsList[i]);
            textView.setTextColor(mActivity.getResources().getColor(R.color.manatee));
            textView.setTypeface(customFont);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mActivity.getResources().getDimension(R.dimen.textsize_14sp));
            textView.setFocusable(true);
            // The tag carries the row index. The click handler reads the index back from the tag
            // instead of capturing the loop variable.
            textView.setTag(i);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentSpeedIndex = (int) view.getTag();
                    setPlayBackSpeed(Float.parseFloat(playerSpeeds[currentSpeedIndex]));
                    // mDialog must already hold the dialog showing this view when a row is tapped.
                    mDialog.dismiss();
                }
            });
            playbackSpeedViews[i] = textView;
            root.addView(textView);
        }
        updateViews();
        return rootView;
    }
    /**
     * Each call builds a new loader. Saved ad state, if any, is handed back so server-side ad
     * progress carries over to the new loader.
     */
    private ImaServerSideAdInsertionMediaSource.AdsLoader createAdsLoader() {
        ImaServerSideAdInsertionMediaSource.AdsLoader.Builder mBuilder = new ImaServerSideAdInsertionMediaSource.AdsLoader.Builder(mActivity, simpleExoPlayerView);
        if (imaDaiAdsLoaderState != null){
            mBuilder.setAdsLoaderState(imaDaiAdsLoaderState);
        }
        return mBuilder.setAdEventListener(buildAdEventListener()).build();
    }

    /**
     * Wraps the content source in an AdsMediaSource. isPlayingAd is set before any ad event
     * arrives, so callers see an ad in progress from the moment the source is built.
     */
    private MediaSource createAdsMediaSource(MediaSource mediaSource, Uri adTagUri) throws Exception {
        isPlayingAd = true;
        imaAdsBuilder = new ImaAdsLoader.Builder(getActivity());
        imaAdEventListener = new AdEvent.AdEventListener() {

            @Override
            public void onAdEvent(AdEvent adEvent) {
                AdEvent.AdEventType eventType = adEvent.getType();
                Ad ad = adEvent.getAd();
                switch (eventType) {
                    case LOADED:
                        CustomLog.e("AdEvent ::", "LOADED : ");
                        isAdLoaded = true;
                        if (mPlayerControlView != null) {
                            mPlayerControlView.hide(); // lets force hide the control once ad is loaded
                        }
                        break;
                    case STARTED:
                        // Ad-start handling runs only when at least one analytics object exists.
                        // Otherwise isPlayingAd is not set here and the ad controls stay as they
                        // are.
                        if (yuppAnalytics != null || mOttAnalytics != null) {
                            isPlayingAd = true;
                            if (mPlayerControlView != null) {
                                mPlayerControlView.isAdHided = false;
                                mPlayerControlView.hideAdControls();
                            }

                            // In player state 1 the overlay is shown. Otherwise it is hidden while
                            // the player is in an ad.
                            if (getActivity() != null && ((MainActivity) getActivity()).getPlayerCurrentState() == 1) {
                                simpleExoPlayerView.getOverlayFrameLayout().setVisibility(View.VISIBLE);
                            } else if (player != null && player.isPlayingAd()) {
                                simpleExoPlayerView.getOverlayFrameLayout().setVisibility(View.GONE);
                            }

                            if (ad != null) {
                                AdPodInfo adPodInfo = ad.getAdPodInfo();
                                if (adPodInfo != null) {
                                    int podIndex = adPodInfo.getPodIndex();
                                    // IMA reports pod index -1 for the post-roll break and 0 for
                                    // the pre-roll break. Any other index is a mid-roll, so 2 maps
                                    // to "midroll".
                                    adType = (podIndex == -1) ? "postroll" : ((podIndex == 0) ? "preroll" : "midroll");
                                    // adType and adPosition keep their values from the last
                                    // STARTED event. PAUSED, RESUMED, COMPLETED and SKIPPED log
                                    // and report with those values. If the ad or its pod info is
                                    // null, the previous break's values are reused.
                                    adPosition = (podIndex == -1) ? Ott_AdPosition.POSTROLL : ((podIndex == 0) ? Ott_AdPosition.PREROLL : Ott_AdPosition.MIDROLL);
                                    CustomLog.e("AdEvent ::", "STARTED : " + adType);
                                }
                            }
                            handleAdStarted(adType, adPosition);
                        }
                        break;
                    case PAUSED:
                        CustomLog.e("AdEvent ::", "PAUSED : " + adType);
                        // A pause always clears the flag. A later RESUMED then only moves
                        // analytics back to ADPLAYING instead of reporting a fresh ad start.
                        isComingFromBackground = false;

                        if (mOttAnalytics != null) {
                            mOttAnalytics.setPlayerStateforAd(Ott_StateMachine.PlayerState.ADPAUSED);
                        }

                        break;
                    case RESUMED:
                        CustomLog.e("AdEvent ::", "RESUMED : " + adType);
                        // While the flag is set, resuming is reported as a new ad start through
                        // handleAdStarted with the stored type and position.
                        if (isComingFromBackground) {
                            handleAdStarted(adType, adPosition);
                        } else {

                            if (mOttAnalytics != null)
                                mOttAnalytics.setPlayerStateforAd(Ott_StateMachine.PlayerState.ADPLAYING);
                        }

                        break;
                    case COMPLETED:
                        CustomLog.e("AdEvent ::", "COMPLETED : " + adType);
                        // isPlayingAd stays true for one second after the ad completes, while
                        // isAdLoaded is cleared at once. Checks made in that window still see an
                        // ad in progress. The Handler posts to the looper of the thread that
                        // delivers this event.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isPlayingAd = false;
                            }
                        }, 1000);
                        isAdLoaded = false;

                        if (mPlayerControlView != null) {
                            mPlayerControlView.hideAdControls();
                        }
                        handleAdEnded(adType);

                        if (player != null && player.isPlayingAd()) {
                            simpleExoPlayerView.getOverlayFrameLayout().setVisibility(View.GONE);
                        }

                        break;

                    case SKIPPED:
                        CustomLog.e("AdEvent ::", "SKIPPED : " + adType);
                        isAdLoaded = false;
                        handleAdSkippd(adType);

                        break;
                    case TAPPED:
                        CustomLog.e("AdEvent ::", "TAPPED : " + adType);
                        // In player state 2, or when there is no control view, a tap goes to the
                        // activity instead of toggling the ad controls.
                        if (mPlayerControlView != null && ((MainActivity) getActivity()).getPlayerCurrentState() != 2) {
                            mPlayerControlView.toggleAdControls();
                        } else {
                            ((MainActivity) getActivity()).WWL_onClicked();
                        }
                        break;
                    case ALL_ADS_COMPLETED:
                        isAdLoaded = false;
                        CustomLog.e("AdEvent ::", "ALL_ADS_COMPLETED : " + adType);
                        break;
                    case AD_BREAK_FETCH_ERROR:
                        CustomLog.e("AdEvent ::", "AD_BREAK_FETCH_ERROR : " + adType);
                        // A fetch error ends the ad state at once, with no delay as on COMPLETED,
                        // and hides the overlay.
                        isPlayingAd = false;
                        isAdLoaded = false;
                        handleAdEnded(adType);
                        simpleExoPlayerView.getOverlayFrameLayout().setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        };

        // A static VMAP URL takes precedence over inline VMAP XML. When both are empty or null,
        // adsLoader keeps whatever value it already had.
        String staticVastTag = getVmapVideoAdUrl();
        if (staticVastTag != null && staticVastTag.trim().length() > 0) {
            CustomLog.e("DEBUG ::", "Setting AdTagURI");
            adsLoader = new ImaAdsLoader.Builder(getActivity())
                    .setAdEventListener(imaAdEventListener)
                    .setFocusSkipButtonWhenAvailable(true)
                    .build();
        } else {
            String vastTag = getVmapXml();
            if (vastTag != null && vastTag.trim().length() > 0) {
                adsLoader = new ImaAdsLoader.Builder(getActivity())
                        .setAdEventListener(imaAdEventListener)
                        .setFocusSkipButtonWhenAvailable(true)
                        .build();
            }
        }
        adUiViewGroup = new FrameLayout(getActivity());
        simpleExoPlayerView.getOverlayFrameLayout().addView(adUiViewGroup);
        imaAdsLoader.setPlayer(player);

        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(this.mediaDataSourceFactory);
        mediaSourceFactory.setAdViewProvider(simpleExoPlayerView);

        AdsMediaSource adsMediaSource = new AdsMediaSource(mediaSource, null, null, null, (AdsLoader) this.imaAdsLoader, (com.google.android.exoplayer2.ui.AdViewProvider) simpleExoPlayerView);
        MediaItem adsSupportedMediaItem = mediaSource.getMediaItem().buildUpon().setAdTagUri(adTagUri).build();
        return adsMediaSource;
    }

    /**
     * Builds the stream request body from device capabilities. If any step throws, the object is
     * returned holding only the fields put before the failure.
     */
    private JSONObject createDataObjectForStreamPostRequest(PageInfo pageInfo, String correlationId, boolean isCasting, String parentalPIN) {

        JSONObject requestObject = new JSONObject();
        MediaCodecCapabilitiesChecker mediaCodecCapabilitiesChecker = new MediaCodecCapabilitiesChecker();

        try {
            JSONObject additionalData = new JSONObject();
            // The additional_data values are sent as strings, for example "true" or "false", not
            // as JSON booleans.
            additionalData.put("is_casting", String.valueOf(isCasting));
            additionalData.put("include_ads", "true");
            // org.json removes a key that is put with a null value, so a null PIN leaves "pin" out
            // of the request.
            additionalData.put("pin", parentalPIN);
            additionalData.put("network_type", "");

            requestObject.put("additional_data", additionalData);

            Set<String> integerArrayListChannels = mediaCodecCapabilitiesChecker.getAdvancedAudioFormatSupport();

            // Array order follows the set's iteration order.
            requestObject.put("aud_channel", new JSONArray(integerArrayListChannels));

            List<String> availableResolution = mediaCodecCapabilitiesChecker.getSupportedVideoResolutions();

            requestObject.put("res", new JSONArray(availableResolution));

            List<String> canPlayEncryption = mediaCodecCapabilitiesChecker.getSupportedVideoFormats();
            requestObject.put("vid_codec", new JSONArray(canPlayEncryption));

            List<String> supportedDrms = mediaCodecCapabilitiesChecker.getDrmsupportList();
            requestObject.put("drm", new JSONArray(supportedDrms));

            // Each DRM parameter is sent as an array of one element.
            JSONObject drmParams = new JSONObject();
            JSONArray hdcp = new JSONArray();
            hdcp.put(mediaCodecCapabilitiesChecker.getHdcpStatus());
            drmParams.put("hdcp", hdcp);
            JSONArray widevine = new JSONArray();
            widevine.put(mediaCodecCapabilitiesChecker.getWidevineSecurityLevel());
            drmParams.put("widevine_security_level", widevine);
            JSONArray playready = new JSONArray();
            playready.put(mediaCodecCapabilitiesChecker.getPlayReadySecurityLevel());
            drmParams.put("playready_security_level", playready);
            JSONArray clearkey = new JSONArray();
            clearkey.put(mediaCodecCapabilitiesChecker.getClearkeySecurityLevel());
            drmParams.put("clearkey_security_level", clearkey);

            requestObject.put("drm_params", drmParams);

            JSONArray vendor = new JSONArray();
            vendor.put(correlationId);
            requestObject.put("stream_providers", vendor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestObject;
    }

    /**
     * The properties array holds flat key/value pairs. The bound length - 1 drops an unpaired
     * trailing key, so {"a","1","b"} sets only a=1.
     */
    private HttpMediaDrmCallback createMediaDrmCallback(String licenseUrl, String[] keyRequestPropertiesArray) {
        HttpDataSource.Factory licenseDataSourceFactory = buildHttpDataSourceFactory(false);
        HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(licenseUrl, licenseDataSourceFactory);
        if (keyRequestPropertiesArray != null) {
            for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
                drmCallback.setKeyRequestProperty(keyRequestPropertiesArray[i], keyRequestPropertiesArray[i + 1]);
            }
        }
        return drmCallback;
    }

    private MediaItem createMediaItem(Bundle bundle, Uri url) {
        String drmLicenseUrl = bundle.getString("drm_license_url");
        CustomLog.d("Exo_Frag>>", "drmLicenseUrl::" + drmLicenseUrl);
        String[] drmKeyRequestPropertiesArray = bundle.getStringArray("drm_key_request_properties");
        createMediaDrmCallback(drmLicenseUrl, drmKeyRequestPropertiesArray);
        // When the key is present, it must hold a valid UUID string. UUID.fromString throws
        // otherwise.
        UUID drmSchemeUuid = bundle.containsKey("drm_scheme_uuid")
                ? UUID.fromString(bundle.getString("drm_scheme_uuid")) : null;
        // A downloaded copy of this URL takes priority over streaming. The offline item reuses the
        // stored key set id and gets no ads and no subtitles.
        DownloadRequest downloadRequest =
                ((OTTApplication) getActivity().getApplication()).getDownloadTracker().getDownloadRequest(url);
        if (downloadRequest != null) {
            Map<String, String> keyRequestProperties = new HashMap<>();
            if (drmSchemeUuid != null) {
                if (drmKeyRequestPropertiesArray != null) {
                    // Pairs are read as key then value, so the array must have an even length
                    // here.
                    for (int i = 0; i < drmKeyRequestPropertiesArray.length; i += 2) {
                        keyRequestProperties.put(drmKeyRequestPropertiesArray[i], drmKeyRequestPropertiesArray[i + 1]);
                    }
                }
            }
            // The header map stays empty when no DRM scheme is given.
            return new MediaItem.Builder()
                    .setMediaId(downloadRequest.id)
                    .setUri(downloadRequest.uri)
                    .setCustomCacheKey(downloadRequest.customCacheKey)
                    .setMimeType(downloadRequest.mimeType)
                    .setStreamKeys(downloadRequest.streamKeys)
                    .setDrmKeySetId(downloadRequest.keySetId)
                    .setDrmLicenseRequestHeaders(keyRequestProperties)
                    .setDrmUuid(drmSchemeUuid)
                    .setDrmLicenseUri(drmLicenseUrl)
                    .build();
        } else {
            // The MIME type is inferred from the URL. For content that is not DASH, HLS or
            // SmoothStreaming this yields null, and the format is detected from the stream.
            String mimeType = Util.getAdaptiveMimeTypeForContentType(Util.inferContentType(url));

            MediaItem.AdsConfiguration adsConfiguration;
            MediaItem mediaItem;
            if (drmSchemeUuid != null) {
                Map<String, String> keyRequestProperties = new HashMap<>();
                if (drmKeyRequestPropertiesArray != null) {
                    for (int i = 0; i < drmKeyRequestPropertiesArray.length; i += 2) {
                        keyRequestProperties.put(drmKeyRequestPropertiesArray[i], drmKeyRequestPropertiesArray[i + 1]);
                    }
                }
                MediaItem.DrmConfiguration drmConfig = new MediaItem.DrmConfiguration.Builder(drmSchemeUuid)
                        .setLicenseUri(Uri.parse(drmLicenseUrl))
                        .setLicenseRequestHeaders(keyRequestProperties)
                        .build();

                Uri adTagUri = getAdTagUri();
                CustomLog.d("DEBUG", "adtag " + adTagUri);
                if (adTagUri != null) {
                    adsConfiguration = new MediaItem.AdsConfiguration.Builder(adTagUri).build();
                    mediaItem = new MediaItem.Builder().setUri(url).setMimeType(mimeType).setAdsConfiguration(adsConfiguration)
                            .setDrmConfiguration(drmConfig).build();
                } else {
                    // This item has no ad tag, so the ads loader is released before a plain item
                    // is built.
                    releaseAdsLoader();
                    mediaItem = new MediaItem.Builder().setUri(url).setMimeType(mimeType)
                            .setDrmConfiguration(drmConfig).build();
                }
            } else {
                Uri adTagUri = getAdTagUri();
                if (adTagUri != null) {
                    adsConfiguration = new MediaItem.AdsConfiguration.Builder(adTagUri).build();
                    mediaItem = new MediaItem.Builder().setUri(url).setMimeType(mimeType).setAdsConfiguration(adsConfiguration).build();
                } else {
                    releaseAdsLoader();
                    mediaItem = new MediaItem.Builder().setUri(url).setMimeType(mimeType).build();
                }
            }

            List<MediaItem.SubtitleConfiguration> subtitleConfigurations = new ArrayList<>();
            // Captions come only from the first stream. An empty caption list still marks captions
            // as available but adds no subtitle tracks.
            if (streamResponseObject != null && streamResponseObject.getStreams() != null && streamResponseObject.getStreams().size() > 0 && streamResponseObject.getStreams().get(0).getCloseCaptions() != null && streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList() != null) {
                isCloseCaptionsAvailable = true;

                // When no default language is given, defaultCaptions keeps its previous value.
                if (streamResponseObject.getStreams().get(0).getCloseCaptions().getDefaultLang() != null)
                    defaultCaptions = streamResponseObject.getStreams().get(0).getCloseCaptions().getDefaultLang();

                for (int i = 0; i < (streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().size()); i++) {
                    // Each caption file path is resolved to an absolute URI through the catalog
                    // manager.
                    Uri subtitleUri = Uri.parse(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getFilePath()));

                    subtitleConfigurations.add(
                            new MediaItem.SubtitleConfiguration.Builder(subtitleUri)
                                    .setMimeType(getCaptionsMimeType(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getFileType()))
                                    .setLanguage(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getLanguage())
                                    .setSelectionFlags(C.SELECTION_FLAG_DEFAULT) // Selection flags for automatically enabling the text track.
                                    .build());
                }
            }

            // Subtitles are attached only when at least one was built. buildUpon keeps the ads and
            // DRM configuration already set on the item.
            if (subtitleConfigurations.size() > 0)
                return mediaItem.buildUpon().setSubtitleConfigurations(subtitleConfigurations).build();
            else
                return mediaItem;
        }
    }

    /**
     * Builds the playback source for uri. DRM settings come from the bundle keys
     * "drm_license_url", "drm_key_request_properties" and "drm_scheme_uuid". A downloaded copy
     * takes priority over streaming. Otherwise the container type inferred from the URI picks the
     * factory, and any type not handled below throws IllegalStateException.
     */
    private MediaSource createMediaSource(Bundle bundle, Uri uri) {
        String licenseUrl = bundle.getString("drm_license_url");
        String[] keyRequestPropertiesArray = bundle.getStringArray("drm_key_request_properties");
        HttpMediaDrmCallback drmCallback = createMediaDrmCallback(licenseUrl, keyRequestPropertiesArray);
        // The UUID is parsed only when the key is present. A malformed string makes
        // UUID.fromString throw IllegalArgumentException, and a key mapped to null makes it throw
        // NullPointerException.
        UUID drmSchemeUuid = bundle.containsKey("drm_scheme_uuid")
                ? UUID.fromString(bundle.getString("drm_scheme_uuid")) : null;
        // Without a scheme UUID every source gets DRM_UNSUPPORTED, so protected content fails
        // instead of requesting a license. Multi-session lets the manager hold more than one DRM
        // session at a time, as needed when tracks use different keys.
        DrmSessionManager drmSessionManager =
                drmSchemeUuid == null
                        ? DrmSessionManager.DRM_UNSUPPORTED
                        : new DefaultDrmSessionManager.Builder()
                        .setUuidAndExoMediaDrmProvider(drmSchemeUuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
                        .setMultiSession(true)
                        .build(drmCallback);
        // The fragment must be attached here, because getActivity() is dereferenced without a
        // check. The download lookup is keyed by the same uri that is streamed.
        DownloadRequest downloadRequest =
                ((OTTApplication) ExoPlayerFragment.this.getActivity().getApplication())
                        .getDownloadTracker()
                        .getDownloadRequest(uri);
        // A matching download plays from local storage with the same DRM manager. It skips type
        // inference and caption handling entirely, so isCloseCaptionsAvailable and defaultCaptions
        // are left as they were.
        if (downloadRequest != null) {
            return DownloadHelper.createMediaSource(downloadRequest, mediaDataSourceFactory, drmSessionManager);
        }

        // The type is inferred from the URI path, for example ".mpd" gives DASH, ".m3u8" gives HLS
        // and ".ism" gives SmoothStreaming. Other paths give OTHER and use the progressive
        // factory. An rtsp URI infers the RTSP type, which reaches the default case and throws.
        @C.ContentType final int type = Util.inferContentType(uri);
        MediaSource mediaSource = null;
        switch (type) {
            case C.CONTENT_TYPE_DASH:
                mediaSource =
                        new DashMediaSource.Factory(mediaDataSourceFactory)
                                .setDrmSessionManagerProvider(
                                        mediaItem -> drmSessionManager)
                                .createMediaSource(MediaItem.fromUri(uri));
                // Caption handling runs only when the first stream has a non-null caption list,
                // and only streams.get(0) is consulted. The flag is set even when that list is
                // empty.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && streamResponseObject != null && streamResponseObject.getStreams() != null && streamResponseObject.getStreams().size() > 0 && streamResponseObject.getStreams().get(0).getCloseCaptions() != null && streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList() != null) {
                    isCloseCaptionsAvailable = true;
                    MediaSource[] mediaSourceObjs = new MediaSource[streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().size() + 1];
                    mediaSourceObjs[0] = mediaSource;
                    // When the response has no default language, defaultCaptions keeps its
                    // previous value, so a value from an earlier stream can carry over.
                    if (streamResponseObject.getStreams().get(0).getCloseCaptions().getDefaultLang() != null) {
                        defaultCaptions = streamResponseObject.getStreams().get(0).getCloseCaptions().getDefaultLang();
                    }
                    for (int i = 0; i < streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().size(); i++) {
                        Format subtitleFormat = new Format.Builder()
                                .setContainerMimeType(getCaptionsMimeType(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getFileType()))
                                .setLanguage(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getLanguage())
                                .build();
                        Uri subtitleUrl = Uri.parse(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getFilePath()));
                        MediaItem mediaItemSubTitle = new MediaItem.Builder()
                                .setUri(uri)
                                .build();
                    }
                    mediaSource = new MergingMediaSource(mediaSourceObjs);
                }
                break;
            case C.CONTENT_TYPE_SS:
                mediaSource =
                        new SsMediaSource.Factory(mediaDataSourceFactory)
                                .setDrmSessionManagerProvider(
                                        mediaItem -> drmSessionManager)
                                .createMediaSource(MediaItem.fromUri(uri));
                // Same caption handling as the DASH branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && streamResponseObject != null && streamResponseObject.getStreams() != null && streamResponseObject.getStreams().size() > 0 && streamResponseObject.getStreams().get(0).getCloseCaptions() != null && streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList() != null) {
                    isCloseCaptionsAvailable = true;
                    MediaSource[] mediaSourceObjs = new MediaSource[streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().size() + 1];
                    mediaSourceObjs[0] = mediaSource;
                    if (streamResponseObject.getStreams().get(0).getCloseCaptions().getDefaultLang() != null) {
                        defaultCaptions = streamResponseObject.getStreams().get(0).getCloseCaptions().getDefaultLang();
                    }
                    for (int i = 0; i < streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().size(); i++) {
                        Format subtitleFormat = new Format.Builder()
                                .setContainerMimeType(getCaptionsMimeType(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getFileType()))
                                .setLanguage(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getLanguage())
                                .build();
                        Uri subtitleUrl = Uri.parse(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getFilePath()));
                        MediaItem mediaItemSubTitle = new MediaItem.Builder()
                                .setUri(uri)
                                .build();
                    }
                    mediaSource = new MergingMediaSource(mediaSourceObjs);
                }
                break;
            case C.CONTENT_TYPE_HLS:
                mediaSource =
                        new HlsMediaSource.Factory(mediaDataSourceFactory)
                                .setDrmSessionManagerProvider(
                                        mediaItem -> drmSessionManager)
                                .createMediaSource(MediaItem.fromUri(uri));

                // Same caption handling as the DASH branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && streamResponseObject != null && streamResponseObject.getStreams() != null && streamResponseObject.getStreams().size() > 0 && streamResponseObject.getStreams().get(0).getCloseCaptions() != null && streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList() != null) {
                    isCloseCaptionsAvailable = true;
                    MediaSource[] mediaSourceObjs = new MediaSource[streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().size() + 1];
                    mediaSourceObjs[0] = mediaSource;
                    if (streamResponseObject.getStreams().get(0).getCloseCaptions().getDefaultLang() != null) {
                        defaultCaptions = streamResponseObject.getStreams().get(0).getCloseCaptions().getDefaultLang();
                    }

                    for (int i = 0; i < streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().size(); i++) {
                        Format subtitleFormat = new Format.Builder()
                                .setContainerMimeType(getCaptionsMimeType(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getFileType()))
                                .setLanguage(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getLanguage())
                                .build();
                        Uri subtitleUrl = Uri.parse(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getFilePath()));

                        MediaItem mediaItemSubTitle = new MediaItem.Builder()
                                .setUri(uri)
                                .build();
                    }

                    mediaSource = new MergingMediaSource(mediaSourceObjs);
                }
                break;
            case C.CONTENT_TYPE_OTHER:
                mediaSource =
                        new ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                                .setDrmSessionManagerProvider(
                                        mediaItem -> drmSessionManager)
                                .createMediaSource(MediaItem.fromUri(uri));
                // Same caption handling as the DASH branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && streamResponseObject != null && streamResponseObject.getStreams() != null && streamResponseObject.getStreams().size() > 0 && streamResponseObject.getStreams().get(0).getCloseCaptions() != null && streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList() != null) {
                    isCloseCaptionsAvailable = true;
                    MediaSource[] mediaSourceObjs = new MediaSource[streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().size() + 1];
                    mediaSourceObjs[0] = mediaSource;
                    if (streamResponseObject.getStreams().get(0).getCloseCaptions().getDefaultLang() != null) {
                        defaultCaptions = streamResponseObject.getStreams().get(0).getCloseCaptions().getDefaultLang();
                    }
                    for (int i = 0; i < streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().size(); i++) {
                        Format subtitleFormat = new Format.Builder()
                                .setContainerMimeType(getCaptionsMimeType(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getFileType()))
                                .setLanguage(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getLanguage())
                                .build();
                        Uri subtitleUrl = Uri.parse(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(streamResponseObject.getStreams().get(0).getCloseCaptions().getCcList().get(i).getFilePath()));
                        MediaItem mediaItemSubTitle = new MediaItem.Builder()
                                .setUri(uri)
                                .build();
                    }
                    mediaSource = new MergingMediaSource(mediaSourceObjs);
                }
                break;
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
        return mediaSource;
    }

    /**
     * Builds the analytics tag map for a playback. It returns null when mActivity is null. Missing
     * values are reported as "-1". streamUrl must be non-null, because it is split below without a
     * check.
     */
    private Map<String, String> createTags(String metaDataID, String navigationFrom, String streamUrl, String metaData, String isFromSubscribed, String isFromAutoPlay) {
        Map<String, String> tagsMap = new HashMap<>();
        if (mActivity != null) {
            PreferenceManager pref = null;
            OttSDK.getInstance();
            if (OttSDK.getInstance() != null && OttSDK.getInstance().getPreferenceManager() != null) {
                pref = OttSDK.getInstance().getPreferenceManager();
            }
            // Each location field stays "-1" unless the IP info supplies a non-empty value.
            String trueIp = "-1", country = "-1", city = "-1", state = "-1";
            if (pref != null && pref.getIpInfo() != null) {
                trueIp = pref.getIpInfo().getTrueIP() != null && pref.getIpInfo().getTrueIP().length() > 0 ? pref.getIpInfo().getTrueIP() : "-1";
                country = pref.getIpInfo().getCountry() != null && pref.getIpInfo().getCountry().length() > 0 ? pref.getIpInfo().getCountry() : "-1";
                city = pref.getIpInfo().getCity() != null && pref.getIpInfo().getCity().length() > 0 ? pref.getIpInfo().getCity() : "-1";
                state = pref.getIpInfo().getRegion() != null && pref.getIpInfo().getRegion().length() > 0 ? pref.getIpInfo().getRegion() : "-1";
            }

            // A JSONException is swallowed, so myReco keeps only the keys put before the failure.
            // It is sent as tag a2.
            JSONObject myReco = new JSONObject();
            try {
                myReco.put("trackingId", MyRecoManager.getInstance().getTRACKING_ID());
                myReco.put("contentPath", MyRecoManager.getInstance().getTargetPath());
                myReco.put("contentPosition", MyRecoManager.getInstance().getContentPosition());
                myReco.put("originSource", MyRecoManager.getInstance().getOriginSource());
                myReco.put("carouselPosition", MyRecoManager.getInstance().getCarouselPosition());
                myReco.put("originName", MyRecoManager.getInstance().getCarouselTitle());
                myReco.put("myRecoContentId", MyRecoManager.getInstance().getContentId());
                myReco.put("myRecoContentType", MyRecoManager.getInstance().getContentType());
                myReco.put("sourceTab", MyRecoManager.getInstance().getTAB_NAME());
            } catch (JSONException e) {
            }

            // A JSONException anywhere in this block, including one from malformed metaData, skips
            // every remaining put in it. Tags such as contentType, vodStreamPosition, genre and
            // language are then absent rather than "-1", and a1 keeps the raw input string.
            try {
                JSONObject jsonObject = new JSONObject(metaData);
                tagsMap.put("seasonNumber", jsonObject.has("seasonNumber") ? jsonObject.getString("seasonNumber") : "-1");
                tagsMap.put("subCategory", jsonObject.has("subCategory") ? jsonObject.getString("subCategory") : "-1");
                tagsMap.put("channelID", jsonObject.has("channelId") ? jsonObject.getString("channelId") : "-1");
                tagsMap.put("episodeNumber", jsonObject.has("episodeNumber") ? jsonObject.getString("episodeNumber") : "-1");
                tagsMap.put("partnerID", jsonObject.has("networkId") ? jsonObject.getString("networkId") : "-1");
                tagsMap.put("partnerName", jsonObject.has("networkName") ? jsonObject.getString("networkName") : "-1");
                tagsMap.put("contentType", (streamResponseObject != null && !TextUtils.isEmpty(streamResponseObject.getPageAttributes().getContentType())) ? streamResponseObject.getPageAttributes().getContentType() : "-1");
                tagsMap.put("PlayerName", "ExoPlayer_2.18.1");
                tagsMap.put("dataType", (streamResponseObject != null && streamResponseObject.getAnalyticsInfo() != null) ? streamResponseObject.getAnalyticsInfo().getDataType().toString() : "-1");
                tagsMap.put("dataKey", (streamResponseObject != null && streamResponseObject.getAnalyticsInfo() != null) ? streamResponseObject.getAnalyticsInfo().getDataKey().toString() : "-1");
                tagsMap.put("vodStreamPosition", String.valueOf(streamPosition));
                // trackSelectionHelper must already be set. Only JSONException is caught here, so
                // a NullPointerException would escape this method.
                tagsMap.put("audioTrackName", trackSelectionHelper.audioLanguage);

                String channelName = "-1";
                String epgShowName = "-1";
                // Channel name and program ID are read only from a nested JSONObject under
                // "customDataEPGFields". A value of any other type leaves both at "-1". Note that
                // epgShowName holds the programID field.
                if (jsonObject.has("customDataEPGFields") && jsonObject.get("customDataEPGFields") instanceof JSONObject) {
                    channelName = jsonObject.getJSONObject("customDataEPGFields").has("channelName") ? jsonObject.getJSONObject("customDataEPGFields").getString("channelName") : "-1";
                    epgShowName = jsonObject.getJSONObject("customDataEPGFields").has("programID") ? jsonObject.getJSONObject("customDataEPGFields").getString("programID") : "-1";
                }
                tagsMap.put("programID", epgShowName);
                tagsMap.put("channelName", channelName);
                // These attributes are written into the metadata JSON, not into tagsMap, and reach
                // analytics only inside tag a1. Genre and language are the exceptions and go
                // straight into tagsMap.
                if (streamResponseObject != null && streamResponseObject.getPageAttributes() != null) {
                    if (!TextUtils.isEmpty(streamResponseObject.getPageAttributes().getTvShowName())) {
                        jsonObject.put("grouplistName", streamResponseObject.getPageAttributes().getTvShowName());
                    } else {
                        jsonObject.put("grouplistName", "-1");
                    }
                    if (!TextUtils.isEmpty(streamResponseObject.getPageAttributes().getGenreCode())) {
                        jsonObject.put("genreCode", streamResponseObject.getPageAttributes().getGenreCode());
                    } else {
                        jsonObject.put("genreCode", "-1");
                    }
                    if (!TextUtils.isEmpty(streamResponseObject.getPageAttributes().getLanguageCode())) {
                        jsonObject.put("languageCode", streamResponseObject.getPageAttributes().getLanguageCode());
                    } else {
                        jsonObject.put("languageCode", "-1");
                    }
                    if (!TextUtils.isEmpty(streamResponseObject.getPageAttributes().getTvShowId())) {
                        jsonObject.put("show_id", streamResponseObject.getPageAttributes().getTvShowId());
                    } else {
                        jsonObject.put("show_id", "-1");
                    }
                    if (!TextUtils.isEmpty(streamResponseObject.getPageAttributes().getGenre())) {
                        tagsMap.put("genre", streamResponseObject.getPageAttributes().getGenre());
                    } else {
                        tagsMap.put("genre", "-1");
                    }
                    if (!TextUtils.isEmpty(streamResponseObject.getPageAttributes().getLanguage())) {
                        tagsMap.put("language", streamResponseObject.getPageAttributes().getLanguage());
                    } else {
                        tagsMap.put("language", "-1");
                    }
                    // metaData is reserialized only when page attributes exist. Otherwise a1
                    // carries the caller's string unchanged.
                    metaData = jsonObject.toString();
                }
            } catch (JSONException e) {
            }

            tagsMap.put("metaDataID", metaDataID);
            tagsMap.put("deviceID", Constants.DEVICE_ID.getValue());
            tagsMap.put("navigationFrom", navigationFrom);

            // Vendor, box, user and product tags exist only when the preference manager is
            // available; without it those keys are absent. profileID is added only for a logged-in
            // user, and anonymous users get userID "-1".
            if (pref != null) {
                tagsMap.put("vendorID", pref.getTenantCode());
                tagsMap.put("boxID", pref.getDeviceUniqueId());
                if (pref.getLoggedUser() != null) {
                    tagsMap.put("userID", "" + pref.getLoggedUser().getUserId());
                    tagsMap.put("profileID", AnalyticsManager.getInstance().getProfileId());
                } else {
                    tagsMap.put("userID", "-1");
                }
                Log.d("tenantcode", " " + getPdnName(pref));
                tagsMap.put("productName", getPdnName(pref));
            }
            tagsMap.put("isSubscribed", isFromSubscribed);
            tagsMap.put("a1", metaData);
            tagsMap.put("a2", myReco.toString());
            tagsMap.put("deviceType", "androidMobile");
            tagsMap.put("deviceClient", "Android Mobile");
            tagsMap.put("autoPlay", isFromAutoPlay);
            // programName comes from the first page-data entry whose pane type equals "content",
            // ignoring case. It is absent when no entry matches.
            if (contentPageItem != null) {
                if (contentPageItem.getPageInfo().getAttributes().getStartTime() != null) {
                    tagsMap.put("epgStartTime", contentPageItem.getPageInfo().getAttributes().getStartTime());
                }
                if (contentPageItem.getPageInfo().getAttributes().getEndTime() != null) {
                    tagsMap.put("epgEndTime", contentPageItem.getPageInfo().getAttributes().getEndTime());
                }

                for (int i = 0; i < contentPageItem.getPageData().size(); i++) {
                    if (contentPageItem.getPageData().get(i).getPaneType().equalsIgnoreCase("content")) {
                        tagsMap.put("programName", contentPageItem.getPageData().get(i).getContent().getTitle());
                        break;
                    }
                }
            }

            tagsMap.put("clientIP", trueIp);
            // Pattern.quote is needed because "?" is a regex metacharacter. Everything after the
            // first "?" is dropped, for example "a.m3u8?t=1" becomes "a.m3u8". A URL that starts
            // with "?" becomes empty and is reported as "-1", and so is an empty input.
            String[] streamUrlSplit = streamUrl.split(Pattern.quote("?"));
            if (streamUrlSplit.length > 1) {
                streamUrl = streamUrlSplit[0];
            }
            if (streamUrl.equalsIgnoreCase("")) {
                tagsMap.put("streamUrl", "-1");
            } else {
                tagsMap.put("streamUrl", streamUrl);
            }
            tagsMap.put("adType", "-1");
            tagsMap.put("country", country);
            tagsMap.put("city", city);
            tagsMap.put("state", state);

            // When itemObject is a ContentPage with language or genre set, these puts replace the
            // values taken from the stream response above.
            if (itemObject instanceof ContentPage && (((ContentPage) itemObject).getPageInfo().getAttributes().getLanguage() != null)) {
                tagsMap.put("language", ((ContentPage) itemObject).getPageInfo().getAttributes().getLanguage());
            }
            if (itemObject instanceof ContentPage && (((ContentPage) itemObject).getPageInfo().getAttributes().getGenre() != null)) {
                tagsMap.put("genre", ((ContentPage) itemObject).getPageInfo().getAttributes().getGenre());
            }

            // These repeat epgStartTime and epgEndTime under a second pair of keys.
            if (contentPageItem != null && (contentPageItem.getPageInfo().getAttributes().getStartTime() != null)) {
                tagsMap.put("startTime", contentPageItem.getPageInfo().getAttributes().getStartTime());
            }

            if (contentPageItem != null && (contentPageItem.getPageInfo().getAttributes().getEndTime() != null)) {
                tagsMap.put("endTime", contentPageItem.getPageInfo().getAttributes().getEndTime());
            }
            // At debug level this logs the whole map, including client IP and user ID.
            Log.d(TAG, "createTags: " + tagsMap.toString());
            return tagsMap;
        }
        return null;
    }

    @SuppressLint("SuspiciousIndentation")
    private JSONObject formCustomJsonForChromecast(String streamResponse, String autoPlay) {
        JSONObject customData = new JSONObject();

        OttSDK ottSDK = OttSDK.getInstance();
        if (ottSDK != null) {
            PreferenceManager preferenceManager = ottSDK.getPreferenceManager();
            if (preferenceManager != null) {
                try {
                    String adUrl = mUrl != null ? mUrl : "-1";
                    String[] hBUrls = adUrl.split(Pattern.quote("?"));
                    if (hBUrls.length > 1) {
                        adUrl = hBUrls[0];
                    }
                    JSONObject streamInfo = new JSONObject(streamResponse);

                    LocationInfo.AnalyticsInfo analyticsInfo = null;
                    LocationInfo.ProductInfo productInfo = null;
                    LocationInfo.IpInfo ipInfo = null;
                    if (preferenceManager.getLocationInfo() != null) {
                        analyticsInfo = preferenceManager.getLocationInfo().getAnalyticsInfo();
                        productInfo = preferenceManager.getLocationInfo().getProductInfo();
                        ipInfo = preferenceManager.getLocationInfo().getIpInfo();
                    }

                    String avodSvodStatus = "-1";
                    if (productInfo != null && productInfo.getParams() != null && productInfo.getParams().getProduct() != null) {
                        avodSvodStatus = productInfo.getParams().getProduct();
                    }
                    String showId = "-1";
                    if (streamResponseObject != null && streamResponseObject.getPageAttributes() != null && !TextUtils.isEmpty(streamResponseObject.getPageAttributes().getTvShowName())) {
                        showId = (streamResponseObject.getPageAttributes().getTvShowName());
                    }
                    String programName = "-1";
                    // The first page-data entry whose pane type is "content" supplies the title. A
                    // null pane type throws, and the catch below then drops every section after
                    // this point.
                    if (contentPageItem != null && contentPageItem.getPageData() != null) {
                        for (int i = 0; i < contentPageItem.getPageData().size(); i++) {
                            if (contentPageItem.getPageData().get(i).getPaneType().equalsIgnoreCase("content")) {
                                programName = contentPageItem.getPageData().get(i).getContent().getTitle();
                                break;
                            }
                        }
                    }


                    ///Location Data
                    JSONObject locationData = new JSONObject();
                    // Each location field falls back to "-1" separately, so a missing LocationInfo
                    // still yields a complete block.
                    locationData.put("HbRate", (analyticsInfo != null && analyticsInfo.getHbRateInMillis() != null) ? analyticsInfo.getHbRateInMillis() : "-1");
                    locationData.put("clientId", preferenceManager.getDeviceUniqueId());
                    locationData.put("authKey", (analyticsInfo != null && analyticsInfo.getAuthKey() != null) ? analyticsInfo.getAuthKey() : "-1");
                    locationData.put("analytics_id", DownloadUtils.getTenantKey(getContext()));
                    locationData.put("trueIp", (ipInfo != null && ipInfo.getTrueIP() != null) ? ipInfo.getTrueIP() : "-1");
                    locationData.put("countryName", (ipInfo != null && ipInfo.getCountry() != null) ? ipInfo.getCountry() : "-1");
                    locationData.put("state", (ipInfo != null && ipInfo.getRegion() != null) ? ipInfo.getRegion() : "-1");
                    locationData.put("city", (ipInfo != null && ipInfo.getCity() != null) ? ipInfo.getCity() : "-1");
                    locationData.put("environment", DownloadUtils.getTenantBuildType(getContext()));
                    locationData.put("timeStamp", (analyticsInfo != null && analyticsInfo.getServerTime() != null) ? analyticsInfo.getServerTime() : "-1");
                    locationData.put("subCategory", streamInfo.has("subCategory") ? streamInfo.getString("subCategory") : "-1");
                    locationData.put("grouplistName", showId);
                    customData.put("locationData", locationData);

                    //PlayerMetaData
                    JSONObject playerMetaData = new JSONObject();
                    playerMetaData.put("playerName", "ExoPlayer");
                    playerMetaData.put("playerVersion", "2.18.1");
                    customData.put("playerMetaData", playerMetaData);

                    ///Client Data
                    JSONObject clientMetaData = new JSONObject();
                    clientMetaData.put("connectionType", "WIFI");
                    clientMetaData.put("clientIP", (ipInfo != null && ipInfo.getTrueIP() != null) ? ipInfo.getTrueIP() : "-1" );
                    clientMetaData.put("NWProvider", "");
                    clientMetaData.put("ISProvider", "");
                    clientMetaData.put("deviceType", "androidMobile");
                    clientMetaData.put("deviceClient", "Android Mobile");
                    clientMetaData.put("deviceId",  Device.MOBILE.getValue() != null ? Device.MOBILE.getValue() : "-1");
                    clientMetaData.put("deviceOS", "Android");
                    clientMetaData.put("deviceOSVersion", DeviceUtils.os_version);
                    clientMetaData.put("deviceBrand", Build.BRAND);
                    clientMetaData.put("deviceModel", Build.MODEL);
                    customData.put("clientMetaData", clientMetaData);

                    ///Content Data
                    JSONObject contentMetaData = new JSONObject();
                    contentMetaData.put("channelId", streamInfo.has("channelId") ? streamInfo.getString("channelId") : "-1");
                    contentMetaData.put("channelName", streamInfo.has("networkName") ? streamInfo.getString("networkName") : "-1");
                    // A null id inside analytics info throws here and ends the build early.
                    contentMetaData.put("programId", (streamResponseObject != null && streamResponseObject.getAnalyticsInfo() != null) ? streamResponseObject.getAnalyticsInfo().getId().toString() : "-1");
                    contentMetaData.put("programName", programName);
                    contentMetaData.put("contentType", (streamResponseObject != null && !TextUtils.isEmpty(streamResponseObject.getPageAttributes().getContentType())) ? streamResponseObject.getPageAttributes().getContentType() : "-1");
                    contentMetaData.put("subCategory", streamInfo.has("subCategory") ? streamInfo.getString("subCategory") : "-1");

                    // epgStartTime, epgEndTime and genre are only written when page info exists.
                    // Without it these keys are left out rather than set to "-1".
                    if (contentPageItem != null && contentPageItem.getPageInfo() != null) {
                        contentMetaData.put("genre", (contentPageItem.getPageInfo().getAttributes().getGenre() != null) ? contentPageItem.getPageInfo().getAttributes().getGenre() : "-1");
                        if (contentPageItem.getPageInfo().getAttributes().getStartTime() != null) {
                            contentMetaData.put("epgStartTime", contentPageItem.getPageInfo().getAttributes().getStartTime());
                        } else {
                            contentMetaData.put("epgStartTime", "-1");
                        }
                        if (contentPageItem.getPageInfo().getAttributes().getEndTime() != null) {
                            contentMetaData.put("epgEndTime", contentPageItem.getPageInfo().getAttributes().getEndTime());
                        } else {
                            contentMetaData.put("epgEndTime", "-1");
                        }
                    }


                    if (streamResponseObject != null) {
                        if (streamResponseObject.getAnalyticsInfo() != null) {
                            // The key name is spelled as shown, and receivers read it under that
                            // exact spelling.
                            contentMetaData.put("datCDNetworkaType", (streamResponseObject.getAnalyticsInfo().getDataType() != null) ? streamResponseObject.getAnalyticsInfo().getDataType() : "-1");
                            contentMetaData.put("dataKey", (streamResponseObject.getAnalyticsInfo().getDataKey() != null) ? streamResponseObject.getAnalyticsInfo().getDataKey() : "-1");
                        }

                        if (streamResponseObject.getPageAttributes() != null) {
                            contentMetaData.put("lang", (streamResponseObject.getPageAttributes().getLanguage() != null) ? streamResponseObject.getPageAttributes().getLanguage(): "-1");
                        }

                    }

                    // Tv show name when present, otherwise -1
                    contentMetaData.put("grouplistName", showId );
                    contentMetaData.put("isSubscribed", isSubscribed);
                    contentMetaData.put("CDNetwork", !streamType.isEmpty() ? streamType : "-1");
                    contentMetaData.put("navigationFrom", navigationFrom);
                    // Carries the whole raw stream response string passed in, not a parsed subset.
                    contentMetaData.put("attribute1", streamResponse);
                    contentMetaData.put("attribute2", "-1");
                    contentMetaData.put("attribute3", "-1");
                    customData.put("contentMetaData", contentMetaData);

                    ///User Data
                    JSONObject userMetaData = new JSONObject();
                    if (preferenceManager.getLoggedUser() != null && preferenceManager.getLoggedUser().getUserId() != null) {
                        userMetaData.put("userId", preferenceManager.getLoggedUser().getUserId());
                    } else {
                        userMetaData.put("userId", "-1");
                    }
                    userMetaData.put("boxId", preferenceManager.getDeviceUniqueId());
                    userMetaData.put("partnerId", streamInfo.has("networkId") ? streamInfo.getString("networkId") : "-1");
                    userMetaData.put("partnerName", streamInfo.has("networkName")? streamInfo.getString("networkName") : "-1");
                    customData.put("userMetaData", userMetaData);

                    // VideoMetaData
                    JSONObject videoMetaData = new JSONObject();
                    videoMetaData.put("autoplay", autoPlay);
                    videoMetaData.put("videoList", "");
                    videoMetaData.put("productName", avodSvodStatus);
                    // This is the query-stripped mUrl from above, not an ad URL despite the local
                    // name.
                    videoMetaData.put("streamURL", adUrl != null ? adUrl : "-1");
                    videoMetaData.put("seasonNumber", streamInfo.has("seasonNumber") ? streamInfo.getString("seasonNumber") : "-1");
                    videoMetaData.put("episodeNumber", streamInfo.has("episodeNumber") ? streamInfo.getString("episodeNumber") : "-1");
                    videoMetaData.put("isPromotional", "0");
                    // Live content always reports "-1", and everything else reports "1".
                    videoMetaData.put("vodNumber", ((isLive) ? "-1" : "1"));


                    customData.put("videoMetaData", videoMetaData);
                    ApiUtils.Companion.getUtilApplicationConfigs(getActivity());

                    JSONObject enabledAnalyticsServices = new JSONObject();
                    enabledAnalyticsServices.put("v2", ClientConfiguration.isV2AnalyticsEnabled);
                    enabledAnalyticsServices.put("videograph", ClientConfiguration.isVideographAnalyticsEnabled);
                    customData.put("enabledAnalyticsServices", enabledAnalyticsServices);
                } catch (JSONException | NullPointerException e) {
                }

            }
        } else {
            return null;
        }
        return customData;
    }

    /**
     * Gives a fresh random UUID in its 36-character string form on every call.
     */
    public static String generateRandomStringByUUID() {
        return UUID.randomUUID().toString();
    }

    private void getAdInformation() {
        // Does nothing when ads are off or no ad response is held. When the ad URL is null, any
        // existing loader is released.
        if (playAds && adUrlResponse != null) {
            String adTagUrl = getVideoAdUrl();
            if (adTagUrl != null) {
                Uri adTagUri = Uri.parse(adTagUrl);
                if (!adTagUri.equals(loadedAdTagUri)) {
                    releaseAdsLoader();
                    loadedAdTagUri = adTagUri;
                }
                // If the ad source cannot be built, the exception is swallowed and mediaSource
                // keeps its previous value.
                try {
                    adTagUri = Uri.parse(getUpdatedAdTag(adTagUrl));
                    mediaSource = createAdsMediaSource( mediaSource, adTagUri);
                } catch (Exception e) {
                }

            } else {
                releaseAdsLoader();
            }
        }
    }

    /**
     * Resolution order is a VMAP URL first, then inline VMAP XML wrapped as a data URI, then the
     * updated plain ad tag. Blank or whitespace-only values count as absent. A non-null plain ad
     * URL is still required even when VMAP is what gets returned.
     */
    private Uri getAdTagUri() {
        if (playAds && adUrlResponse != null) {
            String adTagUrl = getVideoAdUrl();
            if (adTagUrl != null) {
                Uri adTagUri = Uri.parse(adTagUrl);
                // Change detection uses the plain ad tag even when a VMAP source is returned
                // below. A VMAP change alone therefore does not release the loader.
                if (!adTagUri.equals(loadedAdTagUri)) {
                    releaseAdsLoader();
                    loadedAdTagUri = adTagUri;
                }

                String vmapUrl = getVmapVideoAdUrl();
                if (vmapUrl != null && vmapUrl.trim().length() > 0) {
                    return Uri.parse(vmapUrl);
                }

                String vmapXmlResponse = getVmapXml();
                if (vmapXmlResponse != null && vmapXmlResponse.trim().length() > 0) {
                    CustomLog.d("DEBUG", "vmap " + vmapXmlResponse);
                    // Wrapping the XML as a text/xml data URI lets IMA read the inline VMAP as if
                    // it were a tag URL.
                    return Util.getDataUriForString("text/xml", vmapXmlResponse);
                }

                return Uri.parse(getUpdatedAdTag(adTagUrl));
            } else {
                return null;
            }

        }
        return null;
    }

    private AdsLoader getAdsLoader(MediaItem.AdsConfiguration adsConfiguration) {

        // Created once and reused for every loader, so ad state keeps flowing into these same
        // fields after a loader is rebuilt.
        if (imaAdEventListener == null) {
            imaAdEventListener = new AdEvent.AdEventListener() {
                @Override
                public void onAdEvent(AdEvent adEvent) {
                    AdEvent.AdEventType adEventType = adEvent.getType();
                    Ad ad = adEvent.getAd();
                    switch (adEventType) {
                        case CLICKED:
                            break;

                        case LOADED:
                            CustomLog.d("DEBUG " + TAG, "Ad Loaded" + " index: " + adType);
                            CustomLog.e("AdEvent ::", "LOADED : ");
                            isAdLoaded = true;
                            if (mPlayerControlView != null) {
                                mPlayerControlView.hide();
                            }

                            break;

                        case STARTED:
                            CustomLog.d("DEBUG " + TAG, "Ad Started");
                            // The ad is only marked as playing when at least one analytics object
                            // exists. Otherwise isPlayingAd stays false and no start is reported.
                            if (mOttAnalytics != null || yuppAnalytics != null) {

                                isPlayingAd = true;
                                if (mPlayerControlView != null) {
                                    mPlayerControlView.isAdHided = false;
                                    mPlayerControlView.hideAdControls();
                                }
                                if (ad != null) {
                                    AdPodInfo adPodInfo = ad.getAdPodInfo();
                                    if (adPodInfo != null) {
                                        // IMA pod index 0 means preroll, -1 means postroll, and
                                        // any other index means midroll. When the ad or its pod
                                        // info is null, adType and adPosition keep their values
                                        // from the previous ad.
                                        int pod = adPodInfo.getPodIndex();
                                        adType = pod == 0 ? "preroll"
                                                : pod == -1 ? "postroll" : "midroll";
                                        adPosition = pod == 0 ? Ott_AdPosition.PREROLL
                                                : pod == -1 ? Ott_AdPosition.POSTROLL : Ott_AdPosition.MIDROLL;
                                        CustomLog.e("AdEvent ::", "STARTED : " + adType);
                                    }
                                }
                                handleAdStarted(adType, adPosition);
                            }

                            break;

                        case PAUSED:
                            CustomLog.d("DEBUG " + TAG, "Ad Paused");
                            CustomLog.e("AdEvent ::", "PAUSED : " + adType);
                            // Clearing the flag here means a RESUMED that follows a user pause is
                            // reported as ADPLAYING, not as a new ad start.
                            isComingFromBackground = false;
                            if (mOttAnalytics != null) {
                                mOttAnalytics.setPlayerStateforAd(Ott_StateMachine.PlayerState.ADPAUSED);
                            }
                            break;

                        case RESUMED:
                            CustomLog.d("DEBUG " + TAG, "Ad Resumed");
                            CustomLog.e("AdEvent ::", "RESUMED : " + adType);
                            // When the flag is set, the resume is reported as a fresh start with
                            // the last known type and position.
                            if (isComingFromBackground) {
                                handleAdStarted(adType, adPosition);

                            } else if (mOttAnalytics != null) {
                                mOttAnalytics.setPlayerStateforAd(Ott_StateMachine.PlayerState.ADPLAYING);
                            }
                            break;

                        case COMPLETED:
                            CustomLog.d("DEBUG " + TAG, "Ad Ended");
                            CustomLog.e("AdEvent ::", "COMPLETED : " + adType);
                            // COMPLETED, SKIPPED and AD_BREAK_FETCH_ERROR all reset both ad flags.
                            // Only COMPLETED also hides the ad controls.
                            isPlayingAd = false;
                            isAdLoaded = false;
                            if (mPlayerControlView!=null) {
                                mPlayerControlView.hideAdControls();
                            }
                            handleAdEnded(adType);

                            break;

                        case SKIPPED:
                            CustomLog.d("DEBUG " + TAG, "Ad Skipped");
                            CustomLog.e("AdEvent ::", "SKIPPED : " + adType);
                            isPlayingAd = false;
                            isAdLoaded = false;
                            handleAdSkippd(adType);


                            break;

                        case TAPPED:
                            CustomLog.d("DEBUG " + TAG, "Ad TAPPED");
                            CustomLog.e("AdEvent ::", "TAPPED : " + adType);

                            // Assumes the host activity is MainActivity, since the cast would fail
                            // otherwise. Controls toggle only when they exist and the player state
                            // is not 2. In every other case the tap goes to WWL_onClicked.
                            if(mPlayerControlView != null && ((MainActivity) getActivity()).getPlayerCurrentState() != 2) {
                                mPlayerControlView.toggleAdControls();
                            }
                            else {
                                ((MainActivity) getActivity()).WWL_onClicked();
                            }

                            break;
                        // Only resets the flags. No analytics end is sent here, because each ad
                        // already reported its own end.
                        case ALL_ADS_COMPLETED:
                            CustomLog.d("DEBUG " + TAG, "All Ads completed");
                            isPlayingAd = false;
                            isAdLoaded = false;
                            CustomLog.e("AdEvent ::", "ALL_ADS_COMPLETED : " + adType);
                            break;
                        case FIRST_QUARTILE:
                            break;
                        case MIDPOINT:
                            break;
                        case THIRD_QUARTILE:
                            break;
                        case CUEPOINTS_CHANGED:
                            break;
                        // A failed ad-break fetch is reported to analytics as an ad end, so the
                        // session does not stay in an ad state.
                        case AD_BREAK_FETCH_ERROR:
                            CustomLog.d("DEBUG " + TAG, "Ad Error");
                            CustomLog.e("AdEvent ::", "AD_BREAK_FETCH_ERROR : " + adType);
                            isPlayingAd = false;
                            isAdLoaded = false;
                            handleAdEnded(adType);
                            break;
                    }
                }
            };
        }
        // One loader is built per fragment until it is released. The skip button takes focus as
        // soon as it appears, so it can be reached without touch.
        if (adsLoader == null) {
            adsLoader = new ImaAdsLoader.Builder(getContext())
                    .setAdEventListener(imaAdEventListener)
                    .setFocusSkipButtonWhenAvailable(true)
                    .build();
        }

        // The loader is rebound to the current player on every call, so it follows the player even
        // if the player was recreated.
        adsLoader.setPlayer(player);
        return adsLoader;
    }

    // Fills the known macros and placeholders of an ad tag URL with device and content values.
    private String getUpdatedAdTag(String adTag) {
        String placeHolder = "[placeholder]";
        // A null tag is returned as null, and a blank tag is returned unchanged.
        if (adTag != null) {
            if (adTag.trim().length() > 0) {
                PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
                // Each [INSERT_MACRO] check fills only the slot of its own parameter, so a tag with
                // several slots gets each its own value.
                if (adTag.contains("userAgent=[INSERT_MACRO]")) {
                    adTag = adTag.replace("userAgent=[INSERT_MACRO]", "userAgent=" + System.getProperty("http.agent"));
                }
                if (adTag.contains("appBundle=[INSERT_MACRO]")) {
                    adTag = adTag.replace("appBundle=[INSERT_MACRO]", "appBundle=com.ott.vodafoneplay");
                }
                if (adTag.contains("playerSize=[HARDCODED]")) {
                    adTag = adTag.replace("[HARDCODED]", "640x480");
                }
                if (adTag.contains("appName=[INSERT_MACRO]"))
                    adTag = adTag.replace("appName=[INSERT_MACRO]", "appName=" + getResources().getString(com.evberen.ott.R.string.AppName));

                if (adTag.contains("appStoreUrl=[INSERT_MACRO]"))
                    adTag = adTag.replace("appStoreUrl=[INSERT_MACRO]", "appStoreUrl=" + getStoreUrl());

                if (adTag.contains("appVersion=[HARDCODED_OR_INSERT_MACRO]"))
                    adTag = adTag.replace("[HARDCODED_OR_INSERT_MACRO]", "1.1");

                if (adTag.contains("deviceIfa=[INSERT_MACRO]")) {
                    adTag = adTag.replace("deviceIfa=[INSERT_MACRO]", "deviceIfa=" + Preferences.instance(getActivity()).getStringPreference("pref_key_advertising_id"));
                }

                // If the IP lookup throws, the failure is ignored and the ip macro stays in the
                // tag unfilled.
                try {
                    if (adTag.contains("ip=[INSERT_MACRO]")) {
                        adTag = adTag.replace("ip=[INSERT_MACRO]", "ip=" + preferenceManager.getIpInfo().getTrueIP());
                    }
                } catch (Exception e) {
                }

                if (adTag.contains("{{CACHEBUSTER}}")) {
                    long milliSeconds = System.currentTimeMillis();
                    adTag = adTag.replace("{{CACHEBUSTER}}", "" + milliSeconds);
                }

                if (adTag.contains("{{APP_NAME}}"))
                    adTag = adTag.replace("{{APP_NAME}}", getResources().getString(com.evberen.ott.R.string.AppName));

                if (adTag.contains("{{APP_STORE_URL}}"))
                    adTag = adTag.replace("{{APP_STORE_URL}}", getStoreUrl());

                if (adTag.contains("{{DEVICE_ID}}")) {
                    adTag = adTag.replace("{{DEVICE_ID}}", Preferences.instance(getActivity()).getStringPreference("pref_key_advertising_id"));
                }

                try {
                    if (adTag.contains("{{IP}}")) {
                        adTag = adTag.replace("{{IP}}", "" + preferenceManager.getIpInfo().getTrueIP());
                    }
                } catch (Exception e) {
                }


                // This runs before the description_url=[placeholder] check below and replaces
                // every [placeholder]. When it matches, that later check no longer finds its
                // macro.
                if (adTag.contains(placeHolder))
                    adTag = adTag.replace(placeHolder, getFullContentUrl());

                // The current time is inserted right after each "correlator=", in front of any
                // value that already follows it, e.g. "correlator=5" becomes
                // "correlator=<millis>5".
                if (adTag.contains("correlator=")) {
                    long milliSeconds = System.currentTimeMillis();
                    adTag = adTag.replace("correlator=", "correlator=" + milliSeconds);
                }

                // Any {{DEVICE_ID}} was already replaced above, so this test also passes for tags
                // that carried that macro, and the advertising id is appended as well.
                if (!adTag.contains("{{DEVICE_ID}}")) {
                    adTag = adTag + "&DEVICE_ID=" + Preferences.instance(getActivity()).getStringPreference("pref_key_advertising_id");
                }

                if (adTag.contains("url=[referrer_url]")) {
                    adTag = adTag.replace("[referrer_url]", "com.ott.vodafoneplay");
                }

                try {
                    // For example, metaDataId "123" and mTitle "My Show" give "123My-Show/", which
                    // is encoded as "123My-Show%2F".
                    String ottPlayDescUrl = metaDataId + mTitle.replace(" ", "-") + "/";
                    if (adTag.contains("description_url=[description_url]")) {
                        adTag = adTag.replace("[description_url]", URLEncoder.encode(ottPlayDescUrl, "UTF-8"));
                    }
                    if (adTag.contains("description_url=[placeholder]")) {
                        adTag = adTag.replace("[placeholder]", URLEncoder.encode(ottPlayDescUrl, "UTF-8"));
                    }
                } catch (UnsupportedEncodingException urlex) {
                    // UTF-8 is always available on the JVM, so this is not expected to happen.
                    throw new RuntimeException(urlex);
                }

                if (adTag.contains("vid=[content_id]")) {
                    adTag = adTag.replace("[content_id]", metaDataId);
                }
                CustomLog.d("DEBUG", "updateAdTAg11 : " + adTag);
            }
        }
        return adTag;
    }

    public static boolean getPreferedExtension() {
        return preferExtensionDecoders;
    }

    @SuppressLint("SuspiciousIndentation")
    private void getPageInfo() {
        if (getActivity() != null) {
        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageContent(((MainActivity)getActivity()).isNowPlayingPath, new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {
            @Override
            public void onSuccess(ContentPage page) {
                // The player is maximized first unless its state is already 1. Playback of the
                // fetched page then starts from position 0.
                if( ((MainActivity) getActivity()).getPlayerCurrentState() != 1) {
                    ((MainActivity) getActivity()).maximizePlayer();
                }
                startPlay(page, 0L, ButtonType.NONE);

            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                // On failure, the object already held is played from the start anyway. The error
                // is then recorded only when both its code and its message are present.
                startPlay(itemObject, 0L, ButtonType.NONE);
                if (error != null) {

                    if (error.getCode() != null && error.getMessage() != null) {
                        AnalyticsUtils.getInstance().trackEventForCleverTap("playback_errors", AnalyticsManager.getInstance().generateErrorCodes(error.getCode().toString(), error.getMessage()));
                        AnalyticsManager.getInstance().generateUserDataMap(null).putAll(AnalyticsManager.getInstance().generateErrorMessage(error.getDetails()!=null && error.getDetails().getDescription() != null
                                ? error.getDetails().getDescription():"",error.getMessage()));
                    }
                }

            }


        });
        }
    }

    private String getContentAudioLanguage() {
        // A non-empty audio language from MyRecoManager takes precedence. Otherwise defaultAudio
        // is matched to a language code ignoring case and surrounding spaces, and that language's
        // title is returned. "" is returned when nothing matches.
        if(MyRecoManager.getInstance() != null && MyRecoManager.getInstance().getAudioLanguage() != null && !MyRecoManager.getInstance().getAudioLanguage().isEmpty() )
            return MyRecoManager.getInstance().getAudioLanguage();
        else if (!TextUtils.isEmpty(defaultAudio) && languageList != null) {
            for (Filter.FilterItem filterItem : languageList) {
                if (filterItem.getCode() != null) {
                    if (filterItem.getCode().trim().toLowerCase().equalsIgnoreCase(defaultAudio.trim().toLowerCase()))
                        return filterItem.getTitle();
                }

            }
        }
        return "";
    }

    private String getSelectedSubtitle() {
        String subtitleTitle = "";
        String subtitleLanguage = "";
        // Renderer index 2 holds the subtitle tracks.
        if (trackSelector != null && trackSelector.getCurrentMappedTrackInfo() != null &&
                trackSelector.getCurrentMappedTrackInfo().getTrackGroups(2) != null) {
            TrackGroupArray trackGroups = trackSelector.getCurrentMappedTrackInfo().getTrackGroups(2);
            if(trackGroups != null && trackGroups.length > 0) {

                if (trackGroups.get(0).getFormat(0) != null) {
                    // "und" is treated the same as an empty value. Only the first format of the
                    // first subtitle group is inspected, and "" is returned when it carries no
                    // language.
                    if (!TextUtils.isEmpty(trackGroups.get(0).getFormat(0).label) && !"und".equals(trackGroups.get(0).getFormat(0).label)) {
                        subtitleTitle = trackGroups.get(0).getFormat(0).label;
                    }
                    if (!TextUtils.isEmpty(trackGroups.get(0).getFormat(0).language) && !"und".equals(trackGroups.get(0).getFormat(0).language)) {
                        subtitleLanguage = trackGroups.get(0).getFormat(0).language;
                    }
                }
            }
        }
        return subtitleLanguage;
    }

    private String getFullContentUrl() {
        Configs config = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
        if (config != null && config.getSiteURL() != null) {
            String siteUrl=config.getSiteURL();
            // Joins the two parts with exactly one slash: site "s/" or "s" with path "movie/x"
            // both give "s/movie/x". contentPageItem and its page info must be set whenever a site
            // URL is configured.
            return siteUrl + (siteUrl.endsWith("/") ? "" : "/") + contentPageItem.getPageInfo().getPath();

        } else {
            return "";
        }
    }

    private void getStreamInfo() {

        if (getActivity() == null) {
            return;
        }

        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageContent(((MainActivity) getActivity()).currentItemtargerPath, new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {
            @Override
            public void onSuccess(ContentPage page) {

                // The image URL is cleared even when the page comes back null.
                imageUrl = "";
                if (page != null) {
                    updateItem(page);
                    if (getActivity() != null && ((MainActivity) getActivity()) != null) {
                        ((MainActivity) getActivity()).updateChatFragment(page);
                    }

                    pageInfo = page.getPageInfo();
                    contentPageItem = page;

                    PageInfo.Attributes pageInfoAtr = page.getPageInfo().getAttributes();
                    if (pageInfoAtr != null) {
                        String endTime = pageInfoAtr.getEndTime();
                        if (endTime != null && !endTime.equalsIgnoreCase("")) {
                            // Long.parseLong throws on a non-numeric time, which aborts the rest
                            // of this callback.
                            long endTimeLong = Long.parseLong(endTime);
                           setProgramEndTime(endTimeLong);

                        }
                        String startTime = pageInfoAtr.getStartTime();
                        if (startTime != null && !startTime.equalsIgnoreCase("")) {
                            long startTimeLong = Long.parseLong(startTime);
                          setProgramStartTime(startTimeLong);

                        }
                    }

                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                if (error != null) {

                    if (error.getCode() != null && error.getMessage() != null) {
                        AnalyticsUtils.getInstance().trackEventForCleverTap("playback_errors", AnalyticsManager.getInstance().generateErrorCodes(error.getCode().toString(), error.getMessage()));
                        AnalyticsManager.getInstance().generateUserDataMap(null).putAll(AnalyticsManager.getInstance().generateErrorMessage(error.getDetails()!=null && error.getDetails().getDescription() != null
                                ? error.getDetails().getDescription():"",error.getMessage()));
                    }
                }
            }

        });
    }

    private String getTimeInHHMMSS(int seconds) {
        // The int multiply overflows before widening to long, so seconds must stay below 2147484.
        // For example, 3725 gives "01:02:05".
        long timeInMilli = seconds * 1000;
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(timeInMilli),
                TimeUnit.MILLISECONDS.toMinutes(timeInMilli) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeInMilli)),
                TimeUnit.MILLISECONDS.toSeconds(timeInMilli) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMilli))
        );

    }

    private String getCaptionsMimeType(String captionsType) {
        // A null type throws NullPointerException in the string switch. Any unknown type falls
        // back to SubRip.
        switch (captionsType) {
            case "vtt":
                return MimeTypes.TEXT_VTT;
            case "x-ssa":
                return MimeTypes.TEXT_SSA;
            default:
                return MimeTypes.APPLICATION_SUBRIP;
        }
    }

    private String getSupportedVideoResolutions() {
        String supportedVideoResolutions = "";
        MediaCodecCapabilitiesChecker mediaCodecCapabilitiesChecker = new MediaCodecCapabilitiesChecker();
        if (!mediaCodecCapabilitiesChecker.getSupportedVideoResolutions().isEmpty()) {
            // Turns the list's "[a, b]" form into "a,b". An empty list gives "".
            supportedVideoResolutions = mediaCodecCapabilitiesChecker.getSupportedVideoResolutions().toString().replace("[", "");
            supportedVideoResolutions = supportedVideoResolutions.replace("]", "");
            supportedVideoResolutions = supportedVideoResolutions.replaceAll(" ", "");
        }
        return supportedVideoResolutions;
    }

    /**
     * Returns the first non-blank URL as it stands, without macro filling, or null when none
     * exists. adUrlResponse must be set before calling.
     */
    private String getVideoAdUrl() {
        String videoAdUrl = null;

        adUrlTypesList = adUrlResponse.getAdUrlTypes();
        if (adUrlTypesList != null && adUrlTypesList.size() > 0) {
            for (int i = 0; i < adUrlTypesList.size(); i++) {
                if (adUrlTypesList.get(i).getUrl() != null && adUrlTypesList.get(i).getUrl().trim().length() > 0) {
                    videoAdUrl = adUrlTypesList.get(i).getUrl();
                    break;
                }
            }
        }
        return videoAdUrl;
    }

    /**
     * Takes the first entry that is marked as VMAP, either by urlType "vmapurl" or by attribute
     * adTag "vmap", and stops there. A blank URL on that entry yields null even if a later entry
     * has one. adUrlResponse must be set before calling.
     */
    private String getVmapVideoAdUrl() {
        String videoAdUrl = null;

        adUrlTypesList = adUrlResponse.getAdUrlTypes();
        if (adUrlTypesList != null && adUrlTypesList.size() > 0) {
            for (int i = 0; i < adUrlTypesList.size(); i++) {
                if (adUrlTypesList.get(i).getUrlType().equalsIgnoreCase("vmapurl")) {
                    videoAdUrl = (adUrlTypesList.get(i).getUrl() != null && adUrlTypesList.get(i).getUrl().trim().length() > 0) ? getUpdatedAdTag(adUrlTypesList.get(i).getUrl()) : null;
                    break;
                } else {
                    if (adUrlTypesList.get(i).getAttributes() != null && adUrlTypesList.get(i).getAttributes().getAdTag() != null && adUrlTypesList.get(i).getAttributes().getAdTag().equalsIgnoreCase("vmap")) {
                        videoAdUrl = (adUrlTypesList.get(i).getUrl() != null && adUrlTypesList.get(i).getUrl().trim().length() > 0) ? getUpdatedAdTag(adUrlTypesList.get(i).getUrl()) : null;
                        break;
                    }
                }
            }
        }
        return videoAdUrl;
    }

    private String getVmapPreXml(String preUrl) {
        String preXML = "<vmap:AdBreak timeOffset=\"start\" breakType=\"linear\" breakId=\"preroll\">\n" +
                "<vmap:AdSource id=\"preroll-ad-1\" allowMultipleAds=\"false\" followRedirects=\"true\">\n" +
                "<vmap:AdTagURI templateType=\"vast3\"><![CDATA[yupp_preroll]]></vmap:AdTagURI>\n" +
                "</vmap:AdSource>\n" +
                "</vmap:AdBreak>\n";

        // A null or blank URL leaves the literal "yupp_preroll" inside the CDATA.
        if (preUrl != null && preUrl.trim().length() > 0) {
            preXML = preXML.replace("yupp_preroll", preUrl);
        }

        return preXML;
    }

    private String getVmapMidXml(String midUrl, String offSet, int midIndex) {
        String midXML = "<vmap:AdBreak timeOffset=\"yupp_mid_offset\" breakType=\"linear\" breakId=\"midroll-1\">\n" +
                "<vmap:AdSource id=\"midroll-ad-1\" allowMultipleAds=\"false\" followRedirects=\"true\">\n" +
                "<vmap:AdTagURI templateType=\"vast3\"><![CDATA[yupp_midroll]]></vmap:AdTagURI>\n" +
                "</vmap:AdSource>\n" +
                "</vmap:AdBreak>\n";

        if (midUrl != null && midUrl.trim().length() > 0) {
            midXML = midXML.replace("yupp_midroll", midUrl);
        }

        // A negative index keeps the ids "midroll-1" and "midroll-ad-1". For example, index 2 with
        // offset "90" gives breakId "midroll-2", source "midroll-ad-2" and timeOffset "00:01:30".
        if (midIndex > -1) {
            midXML = midXML.replace("midroll-ad-1", "midroll-ad-" + midIndex);
            midXML = midXML.replace("midroll-1", "midroll-" + midIndex);
        }

        // A non-numeric offset is ignored and leaves "yupp_mid_offset" in the XML. A blank or null
        // URL likewise leaves "yupp_midroll" in place.
        if (offSet != null && offSet.trim().length() > 0) {
            try {
                midXML = midXML.replace("yupp_mid_offset", getTimeInHHMMSS(Integer.parseInt(offSet)));
            } catch (NumberFormatException nfx) {

            }

        }
        return midXML;
    }

    private String getVmapPostXml(String postUrl) {
        String postXML = "<vmap:AdBreak timeOffset=\"end\" breakType=\"linear\" breakId=\"postroll\">\n" +
                "<vmap:AdSource id=\"postroll-ad-1\" allowMultipleAds=\"false\" followRedirects=\"true\">\n" +
                "<vmap:AdTagURI templateType=\"vast3\"><![CDATA[yupp_postroll]]></vmap:AdTagURI>\n" +
                "</vmap:AdSource>\n" +
                "</vmap:AdBreak>\n";

        // A null or blank URL leaves the literal "yupp_postroll" inside the CDATA.
        if (postUrl != null && postUrl.trim().length() > 0) {
            postXML = postXML.replace("yupp_postroll", postUrl);
        }

        return postXML;
    }

    private String getCDNName(String url) {
        if (url == null) {
            return "others";
        } else {
            // The checks are case-sensitive substring tests taken in this order, so a URL
            // containing both "akamai" and "lime" reports "akamai".
            if (url.contains("akamai")) {
                return "akamai";
            } else if (url.contains("lime")) {
                return "limelight";
            } else if (url.contains("bitgravity")) {
                return "bitgravity";
            } else {
                return "others";
            }
        }
    }

    private Uri getLocalBitmapUri(Bitmap bmp) {
        // The timestamp in the name keeps successive shares from overwriting each other. The
        // fragment must be attached to an activity.
        File file = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 90 is ignored.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
        } catch (FileNotFoundException e) {
            // Returns null when the file cannot be opened. A failure while closing is ignored and
            // the URI is still returned.
            return null;
        }
        try {
            out.close();
        } catch (IOException e) {
        }
        return Uri.fromFile(file);
    }

    private String getStoreUrl() {
        // Needs an attached activity, because getActivity() is dereferenced directly.
        return "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
    }

    private String getPdnName(PreferenceManager preferenceManager) {
        String pdName = "";
        String tennatCode = preferenceManager.getTenantCode();
        // Only the VODAFONE_FIJI_LIVE build type gets the production name. Every other build gets
        // the test name.
        if (DownloadUtils.getTenantBuildType(mActivity) == TenantBuildType.VODAFONE_FIJI_LIVE) {
            pdName = "vodaplay-fiji";
        } else {
            pdName = "test-vodaplay-fiji";
        }
        return pdName;
    }

    /**
     * Builds a VMAP document from the ad URL list, or returns null when the list is null or empty.
     * adUrlResponse must already be set, since it is dereferenced before any check.
     */
    private String getVmapXml() {
        String vmapXml = null;
        this.adUrlTypesList = adUrlResponse.getAdUrlTypes();
        if (this.adUrlTypesList != null && adUrlTypesList.size() > 0) {
            vmapXml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                    "<vmap:VMAP xmlns:vmap=\"http://www.iab.net/videosuite/vmap\" version=\"1.0\">\n";
            // Every matching entry adds its own break, so two preroll entries give two preroll
            // breaks. Unknown URL types add nothing.
            for (int j = 0; j < adUrlTypesList.size(); j++) {
                if (adUrlTypesList.get(j).getUrlType().equalsIgnoreCase("preurl")
                        || adUrlTypesList.get(j).getUrlType().equalsIgnoreCase("prerollurl")) {
                    vmapXml += getVmapPreXml(getUpdatedAdTag(adUrlTypesList.get(j).getUrl().trim()));
                } else if (adUrlTypesList.get(j).getUrlType().equalsIgnoreCase("posturl")
                        || adUrlTypesList.get(j).getUrlType().equalsIgnoreCase("postrollurl")) {
                    vmapXml += getVmapPostXml(getUpdatedAdTag(adUrlTypesList.get(j).getUrl().trim()));
                } else if (!isLive && (adUrlTypesList.get(j).getUrlType().equalsIgnoreCase("midurl")
                        || adUrlTypesList.get(j).getUrlType().equalsIgnoreCase("midrollurl"))) {
                    String interval = adUrlTypesList.get(j).getPosition().getInterval();
                    String offset = adUrlTypesList.get(j).getPosition().getOffset();
                    String maxCount = adUrlTypesList.get(j).getPosition().getMaxCount();
                    if (this.streamResponseObject != null && this.streamResponseObject.getAnalyticsInfo() != null) {
                        this.streamResponseObject.getAnalyticsInfo().getContentType().equalsIgnoreCase("live");
                    }
                    // Unparsable values fall back to 0
                    int offsetSec = 0;
                    if (offset != null) {
                        try {
                            offsetSec = Integer.parseInt(offset);
                        } catch (NumberFormatException nfe) {
                            offsetSec = 0;
                        }
                    }
                    int intervalSec = 0;
                    if (interval != null) {
                        try {
                            intervalSec = Integer.parseInt(interval);
                        } catch (NumberFormatException nfe) {
                            intervalSec = 0;
                        }
                    }
                    int maxCountInt = 0;
                    if (maxCount != null) {
                        try {
                            maxCountInt = Integer.parseInt(maxCount);
                        } catch (NumberFormatException nfe) {
                            maxCountInt = 0;
                        }
                    }
                    // The first midroll sits at the configured offset with break index 0. The raw
                    // offset string is passed, not the parsed value.
                    if (offsetSec > 0) {
                        vmapXml += getVmapMidXml(getUpdatedAdTag(adUrlTypesList.get(j).getUrl().trim()), offset, 0);
                    }
                    // Repeating midrolls start one interval after the offset, or at the interval
                    // itself when no offset is set.
                    if (intervalSec > 0) {
                        // Content duration in seconds, one hour when unknown
                        long mIntervalsCount = 3600;
                        // Durations of one second or less count as unknown, so the one hour
                        // default is used.
                        if (contentPageItem != null && contentPageItem.getStreamStatus() != null && contentPageItem.getStreamStatus().getTotalDurationInMillis() != null && contentPageItem.getStreamStatus().getTotalDurationInMillis() > 1000) {
                            mIntervalsCount = contentPageItem.getStreamStatus().getTotalDurationInMillis() / 1000;
                        }
                        // The break count is duration divided by interval, capped by maxCount when
                        // maxCount is positive. For example, 1800000 ms gives 1800 s; with an
                        // interval of 600 s that is 3 breaks.
                        mIntervalsCount = (mIntervalsCount / intervalSec);
                        if (maxCountInt > 0 && mIntervalsCount > maxCountInt) {
                            mIntervalsCount = maxCountInt;
                        }
                        int offsetCount = offsetSec;
                        // The loop starts at 1, so count - 1 breaks are added here and a count of
                        // 1 or less adds none. With offset 300, interval 600 and count 3, breaks
                        // fall at 300 (index 0), 900 and 1500.
                        for (int i = 1; i < mIntervalsCount; i++) {
                            offsetCount = offsetCount + intervalSec;
                            vmapXml += getVmapMidXml(getUpdatedAdTag(adUrlTypesList.get(j).getUrl().trim()), "" + offsetCount, i);
                        }
                    }
                }
            }
            vmapXml += "</vmap:VMAP>";
        }
        return vmapXml;
    }

    /**
     * Each analytics sink is reported only when it exists and its own client flag is on. Both may
     * fire for the same ad.
     */
    private void handleAdEnded(String adType) {
        if (yuppAnalytics != null && ClientConfiguration.isVideographAnalyticsEnabled) {
            yuppAnalytics.handleAdEnd(adType);
        }
        if (mOttAnalytics != null && ClientConfiguration.isV2AnalyticsEnabled) {
            mOttAnalytics.handleAdEnd(adType);
        }
    }

    private void handleAdSkippd(String adType) {
        if (yuppAnalytics != null && ClientConfiguration.isVideographAnalyticsEnabled) {
            yuppAnalytics.handleAdSkipped(adType);
        }
        if (mOttAnalytics != null && ClientConfiguration.isV2AnalyticsEnabled) {
            mOttAnalytics.handleAdSkipped(adType);
        }
    }

    /**
     * The V2 sink receives the type string and the Videograph sink the position enum. Both come
     * from the last STARTED event.
     */
    private void handleAdStarted(String adType, Ott_AdPosition adPos) {
        if (mOttAnalytics != null && ClientConfiguration.isV2AnalyticsEnabled) {
            mOttAnalytics.handleAdStart(adType);
        }
        if (yuppAnalytics != null && ClientConfiguration.isVideographAnalyticsEnabled) {

            yuppAnalytics.handleAdStart(adPos);
        }
    }

    /**
     * Sends one klikk stream event by filling the configured URL template. Null or blank events
     * are ignored.
     */
    private void handleKlikkAnalytics(String reportEvent) {
        if (reportEvent != null && reportEvent.trim().length() != 0) {
            // The sent flags are set here, before the request, so they are true even when the
            // request fails.
            if (reportEvent.equalsIgnoreCase("video_impression")) {
                isKlikVideoImpressionSent = true;
            }
            if (reportEvent.equalsIgnoreCase("video_view")) {
                isKlikVideoViewSent = true;
            }
            if (ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext()) != null) {
                Configs applicationConfigs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
                if (applicationConfigs != null && applicationConfigs.getKlikkVideoAnalyticsUrl() != null && applicationConfigs.getKlikkVideoAnalyticsUrl().trim().length() > 0 && !applicationConfigs.getKlikkVideoAnalyticsUrl().trim().equalsIgnoreCase("")) {
                    // Reloaded from configs on each call because the substitutions below overwrite
                    // this field. Without a fresh template, a later event would reuse the earlier
                    // event's values.
                    klikkAnalyticsUrl = applicationConfigs.getKlikkVideoAnalyticsUrl();
                }
                if (reportEvent.trim().length() > 0 && klikkAnalyticsAssetId != null &&
                        klikkAnalyticsAssetId.trim().length() > 0
                        && klikkAnalyticsPartnerId != null && klikkAnalyticsPartnerId.trim().length() > 0 && klikkAnalyticsUrl != null && klikkAnalyticsUrl.trim().length() > 0) {
                    // Fill in the URL template placeholders
                    if (klikkAnalyticsUrl.contains("{{event}}"))
                        klikkAnalyticsUrl = klikkAnalyticsUrl.replace("{{event}}", reportEvent);
                    // When there is no session id, the {{uuid}} placeholder is left in the URL as
                    // is.
                    if (klikkAnalyticsUrl.contains("{{uuid}}") && klikkAnalyticsSessionId != null && klikkAnalyticsSessionId.trim().length() > 0)
                        klikkAnalyticsUrl = klikkAnalyticsUrl.replace("{{uuid}}", klikkAnalyticsSessionId);
                    if (klikkAnalyticsUrl.contains("{{deviceOS}}")) {
                        klikkAnalyticsUrl = klikkAnalyticsUrl.replace("{{deviceOS}}", "android");
                    }
                    if (klikkAnalyticsUrl.contains("{{assetId}}"))
                        klikkAnalyticsUrl = klikkAnalyticsUrl.replace("{{assetId}}", klikkAnalyticsAssetId);
                    // Epoch time is sent in milliseconds.
                    if (klikkAnalyticsUrl.contains("{{epochTime}}"))
                        klikkAnalyticsUrl = klikkAnalyticsUrl.replace("{{epochTime}}", String.valueOf(System.currentTimeMillis()));
                    if (klikkAnalyticsUrl.contains("{{deviceType}}"))
                        klikkAnalyticsUrl = klikkAnalyticsUrl.replace("{{deviceType}}", "mobile");
                    CustomLog.e("klickAnalyticsUrl", " url: " + klikkAnalyticsUrl);

                    ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).sendKlikkCPStreamEvents(klikkAnalyticsUrl, new MediaCatalogManager.MediaCatalogCallback<JsonObject>() {
                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            if (error != null && error.getMessage() != null) {
                                CustomLog.e("klickAnalyticsUrl", " error: " + error.getMessage());
                                // Failures are only reported to CleverTap when both a code and a
                                // message are present.
                                if (error.getCode() != null && error.getMessage() != null) {
                                    AnalyticsUtils.getInstance().trackEventForCleverTap("playback_errors",
                                            AnalyticsManager.getInstance().generateErrorCodes(error.getCode().toString(),
                                                    error.getMessage()));
                                    AnalyticsManager.getInstance().generateUserDataMap(null).
                                            putAll(AnalyticsManager.getInstance().generateErrorMessage(error.getDetails() != null && error.getDetails().getDescription() != null ? error.getDetails().getDescription() : "", error.getMessage()));
                                }
                            }
                        }

                        @Override
                        public void onSuccess(JsonObject jsonObject) {
                            CustomLog.e("klickAnalyticsUrl", " jsonObject: " + jsonObject);
                            if (reportEvent.equalsIgnoreCase("video_impression")) {
                                isKlikVideoImpressionSent = true;
                            }
                            if (reportEvent.equalsIgnoreCase("video_view")) {
                                isKlikVideoViewSent = true;
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * The loader is built only once. A listener created on a later call replaces the field but is
     * not attached to the existing loader.
     */
    private void initAdsLoader() {
        imaAdEventListener = new AdEvent.AdEventListener() {
            @Override
            public void onAdEvent(AdEvent adEvent) {
                AdEvent.AdEventType eventType = adEvent.getType();
                Ad ad = adEvent.getAd();
                switch (eventType) {
                    case LOADED:
                        CustomLog.d("DEBUG " + TAG, "Ad Loaded" + " index:");
                        CustomLog.e("AdEvent ::", "LOADED : ");
                        // Controls are hidden as soon as an ad is loaded, before it starts.
                        isAdLoaded = true;
                        if (mPlayerControlView != null) {
                            mPlayerControlView.hide();
                        }
                        break;
                    case STARTED:
                        CustomLog.d("DEBUG " + TAG, "Ad Started");
                        // Ad state and analytics are only updated when at least one analytics
                        // object exists. Otherwise isPlayingAd stays false for this ad.
                        if (yuppAnalytics != null || mOttAnalytics != null) {
                            isPlayingAd = true;
                            if (mPlayerControlView != null) {
                                mPlayerControlView.isAdHided = false;
                                mPlayerControlView.hideAdControls();
                            }
                            if (getActivity() != null && ((MainActivity) getActivity()).getPlayerCurrentState() == 1) {
                                simpleExoPlayerView.getOverlayFrameLayout().setVisibility(View.VISIBLE);
                            } else if (player != null){
                                if(player.isPlayingAd())
                                    simpleExoPlayerView.getOverlayFrameLayout().setVisibility(View.GONE);
                            }
                            // When the ad or its pod info is missing, adType and adPosition keep
                            // the values from the previous ad.
                            if (ad != null) {
                                AdPodInfo adPodInfo = ad.getAdPodInfo();
                                if (adPodInfo != null) {
                                    // Pod index -1 is the postroll, 0 the preroll
                                    int podIndex = adPodInfo.getPodIndex();
                                    adType = podIndex == -1 ? "postroll" : podIndex == 0 ? "preroll" : "midroll";
                                    adPosition = podIndex == -1 ? Ott_AdPosition.POSTROLL : podIndex == 0 ? Ott_AdPosition.PREROLL : Ott_AdPosition.MIDROLL;
                                    CustomLog.e("AdEvent ::", "STARTED : " + adType);
                                }
                            }
                            handleAdStarted(adType, adPosition);
                        }
                        break;

                    case PAUSED:
                        CustomLog.d("DEBUG " + TAG, "Ad Paused");
                        CustomLog.e("AdEvent ::", "PAUSED : " + adType);
                        // A pause clears the background flag, so the next RESUMED only updates the
                        // player state.
                        isComingFromBackground = false;
                        if (mOttAnalytics != null) {
                            mOttAnalytics.setPlayerStateforAd(Ott_StateMachine.PlayerState.ADPAUSED);
                        }

                        break;

                    case RESUMED:
                        CustomLog.d("DEBUG " + TAG, "Ad Resumed");
                        CustomLog.e("AdEvent ::", "RESUMED : " + adType);
                        // A resume marked as coming from the background is reported as a fresh ad
                        // start rather than a state change.
                        if (mOttAnalytics != null && isComingFromBackground) {
                            handleAdStarted(adType, adPosition);
                        } else if (mOttAnalytics != null) {
                            mOttAnalytics.setPlayerStateforAd(Ott_StateMachine.PlayerState.ADPLAYING);
                        }
                        break;
                    case COMPLETED:
                        CustomLog.d("DEBUG " + TAG, "Ad Ended");
                        CustomLog.e("AdEvent ::", "COMPLETED : " + adType);
                        // isPlayingAd stays true for one second after completion, so checks made
                        // in that second still see an ad playing. The Handler posts to the looper
                        // of the calling thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isPlayingAd = false;
                            }
                        }, 1000);
                        isAdLoaded = false;
                        if (mPlayerControlView != null) {
                            mPlayerControlView.hideAdControls();
                        }
                        handleAdEnded(adType);
                        // The overlay is hidden only if the player is still in an ad, such as the
                        // next ad of the same pod.
                        if (player!= null&& player.isPlayingAd()) {
                            simpleExoPlayerView.getOverlayFrameLayout().setVisibility(View.GONE);
                        }

                        break;
                    case SKIPPED:
                        CustomLog.d("DEBUG " + TAG, "Ad Skipped");
                        CustomLog.e("AdEvent ::", "SKIPPED : " + adType);
                        // A skip clears isAdLoaded but leaves isPlayingAd unchanged.
                        isAdLoaded = false;
                        handleAdSkippd(adType);
                        break;
                    case TAPPED:
                        CustomLog.d("DEBUG " + TAG, "Ad TAPPED");
                        CustomLog.e("AdEvent ::", "TAPPED : " + adType);
                        // When the controls are missing or the player state is 2, the tap goes to
                        // WWL_onClicked instead of toggling the ad controls.
                        if (mPlayerControlView != null
                                && ((MainActivity) getActivity()).getPlayerCurrentState() != 2) {
                            mPlayerControlView.toggleAdControls();
                        } else {
                            ((MainActivity) getActivity()).WWL_onClicked();
                        }
                        break;
                    // No analytics end is sent here, because each ad already reported its end on
                    // COMPLETED.
                    case ALL_ADS_COMPLETED:

                        CustomLog.d("DEBUG " + TAG, "All Ads completed");
                        isAdLoaded = false;
                        CustomLog.e("AdEvent ::", "ALL_ADS_COMPLETED : " + adType);

                        break;

                    // A failed break fetch is reported as an ad end using the last known adType.
                    // Both flags are cleared at once, without the completion delay.
                    case AD_BREAK_FETCH_ERROR:
                        CustomLog.d("DEBUG " + TAG, "Ad Error");
                        CustomLog.e("AdEvent ::", "AD_BREAK_FETCH_ERROR : " + adType);
                        isPlayingAd = false;
                        isAdLoaded = false;
                        handleAdEnded(adType);
                        simpleExoPlayerView.getOverlayFrameLayout().setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        };
        if (imaAdsLoader == null) {
            // Focusing the skip button lets it be activated from key or D-pad input as soon as it
            // appears.
            imaAdsLoader = new ImaAdsLoader.Builder(getContext())
                    .setAdEventListener(imaAdEventListener)
                    .setFocusSkipButtonWhenAvailable(true)
                    .build();
        }
    }

    /**
     * This runs only after initializeAnalytics has created the client. When no session id is
     * stored, an empty string is passed.
     */
    private void initYuppAnalyticsInstance() {
        if (getContext() != null && yuppAnalytics != null && ClientConfiguration.isVideographAnalyticsEnabled) {
            String sessionId = "";
            if (OttSDK.getInstance() != null && OttSDK.getInstance().getPreferenceManager() != null) {

                PreferenceManager preferenceManager = OttSDK.getInstance().getPreferenceManager();
                if (preferenceManager.getSessionId() != null) {
                    sessionId = preferenceManager.getSessionId();
                }

            }
            yuppAnalytics.initClient(getContext(), sessionId,true);
        }
    }

    /**
     * Each client is created lazily and only once, and only when its feature flag is on.
     */
    private void initializeAnalytics() {
        if (mOttAnalytics == null && ClientConfiguration.isV2AnalyticsEnabled)
            mOttAnalytics = new OTTAnalytics(getActivity());

        if (yuppAnalytics == null && ClientConfiguration.isVideographAnalyticsEnabled)
            yuppAnalytics = Ott_YuppAnalytics.getInstance(getActivity());


    }

    private void initializePlayer(Bundle bundle) {

        playAdsError = false;
        // A null bundle does nothing at all. The cast listener, player and source are left
        // untouched.
        if (bundle == null) {
            return;
        }

        // The cast listener is registered on every call that has a bundle, before the player is
        // built.
        if (mc != null) {
            mc.addCastStateListener(mCastStateListener);
        }
        this.hideChromeCast();


        ApiUtils.Companion companion = ApiUtils.Companion;
        PreferenceManager utilPreferenceManager = companion.getUtilPreferenceManager(OTTApplication.getContext());
        // The player and its selectors are built only once. Later calls skip straight to loading a
        // source when one is still needed.
        if (player == null) {

            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();

            preferExtensionDecoders = bundle.getBoolean("prefer_extension_decoders", false);

            renderersFactory = buildRenderersFactory();

            trackSelector = new DefaultTrackSelector(this.getContext(), trackSelectionFactory);

            trackSelectionHelper = new PlayerDialogs(getActivity(), trackSelector, trackSelectionFactory);


            // max bit rate from the app configs
            Configs configs = companion.getUtilApplicationConfigs(OTTApplication.getContext());
            if (configs != null && configs.getMaxBitRate() != null && configs.getMaxBitRate().trim().length() > 0) {
                // A value that is not an integer throws NumberFormatException here. A blank or
                // missing value keeps the previous maxVideoBitrate.
                maxVideoBitrate = Integer.parseInt(configs.getMaxBitRate());
            }
            CustomLog.e("bitrate ", "maxVideoBitrate :" + maxVideoBitrate);
            if (maxVideoBitrate > 0) {
                // The config value is multiplied by 1024 to give bits per second. For example,
                // 1500 becomes 1,536,000.
                trackSelector.setParameters(trackSelector.buildUponParameters().setMaxVideoBitrate(maxVideoBitrate * 1024));
            }

            videoQualityName = "";
            videoQualitySetting = null;
            videoQuality = Preferences.instance(getActivity()).getVideoQuality();
            videoQualityList = utilPreferenceManager.getVideoQualitySettings();
            // The per-quality limits apply only when a quality list exists and the flag reads
            // "true", ignoring case and surrounding spaces.
            if (videoQualityList != null && configs.getEnableBitrateFeature() != null && configs.getEnableBitrateFeature().trim().equalsIgnoreCase("true")) {
                //enable bit rate feture
                if (trackSelectionHelper != null) {
                    trackSelectionHelper.bitrateCapPending = true;
                }

                int _maxVideoBitrate = 0;
                int _minVideoBitrate = 0;
                // "auto" or no saved quality leaves the bitrate limits unchanged. Otherwise the
                // first entry whose code matches wins, and a missing min bitrate stays 0.
                if (videoQuality != null && !videoQuality.equalsIgnoreCase("auto")) {
                    for (int k = 0; k < videoQualityList.size(); k++) {
                        if (videoQuality.equalsIgnoreCase(videoQualityList.get(k).getCode())) {
                            videoQualityName = videoQualityList.get(k).getDisplayTitle();
                            videoQualitySetting = videoQualityList.get(k);
                            _maxVideoBitrate = videoQualityList.get(k).getMaxBitRate();
                            if (videoQualityList.get(k).getMinBitRate() != null) {
                                _minVideoBitrate = videoQualityList.get(k).getMinBitRate();

                            }
                            break;
                        }
                    }

                    if (_maxVideoBitrate > 0) {
                        CustomLog.e("Video BitRate ", "Selected Bitrate " + (_maxVideoBitrate * 1024));
                        DefaultTrackSelector.ParametersBuilder trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(getActivity()).setMaxVideoBitrate(_maxVideoBitrate * 1024);
                        trackSelectorParameters.setMinVideoBitrate(_minVideoBitrate * 1024).build();
                        if (_maxVideoBitrate > 0) {
                            // This call builds on the parameters already set, so a chosen
                            // quality's max replaces the app-wide cap applied earlier. The
                            // quality's min is applied alongside it. For example, max 3000 and min
                            // 800 become 3,072,000 and 819,200 bits per second.
                            trackSelector.setParameters(trackSelector.buildUponParameters().setMaxVideoBitrate((_maxVideoBitrate * 1024)).setMinVideoBitrate(_minVideoBitrate * 1024));
                        }
                    }
                }
            }

            // set dai params
            isDAIStream = false;
            daiAssetKey = "";
            // Only the first stream is examined. DAI is used only when it has ssaiEnabled true and
            // a non-empty asset key; otherwise the stream plays as regular content.
            if (streamResponseObject != null && streamResponseObject.getStreams() != null && streamResponseObject.getStreams().size() > 0 && streamResponseObject.getStreams().get(0) != null && streamResponseObject.getStreams().get(0).getParams() != null && streamResponseObject.getStreams().get(0).getParams().getSsaiEnabled() != null && streamResponseObject.getStreams().get(0).getParams().getSsaiEnabled()) {
                if (!TextUtils.isEmpty(streamResponseObject.getStreams().get(0).getParams().getDaiAssetKey())) {
                    isDAIStream = true;
                    daiAssetKey = streamResponseObject.getStreams().get(0).getParams().getDaiAssetKey();
                }
            }

            if (trackSelectionHelper != null)
                lastSeenTrackGroupArray = null;
            eventLogger = new EventLogger(trackSelector);

            DefaultDrmSessionManagerProvider drmSessionManagerProvider = new DefaultDrmSessionManagerProvider();
            // Passing false here gives DRM license requests their own HTTP factory, separate from
            // the media data factory built with true.
            drmSessionManagerProvider.setDrmHttpDataSourceFactory(buildHttpDataSourceFactory(false));

            DefaultMediaSourceFactory mediaSourceFactory =
                    new DefaultMediaSourceFactory(getActivity())
                            .setDataSourceFactory(buildDataSourceFactory(true))
                            .setDrmSessionManagerProvider(drmSessionManagerProvider)
                            .setLocalAdInsertionComponents(
                                    this::getAdsLoader, simpleExoPlayerView);


            // The server-side ad factory wraps the same factory, so DAI content uses the same data
            // source and DRM setup as regular content.
            if (isDAIStream) {
                imaDaiAdsLoader = createAdsLoader();
                mediaSourceFactory.setServerSideAdInsertionMediaSourceFactory(
                        new ImaServerSideAdInsertionMediaSource.Factory(imaDaiAdsLoader, mediaSourceFactory));
            }

            player =
                    new ExoPlayer.Builder(getContext(), renderersFactory)
                            .setTrackSelector(trackSelector).setMediaSourceFactory(new DefaultMediaSourceFactory(headers()))
                            .setMediaSourceFactory(mediaSourceFactory)
                            .build();

            initializeAnalytics();
            initYuppAnalyticsInstance();
            initAnalytics(player, false);

            latestSourcePath = AnalyticsManager.getInstance().getVIDEO_SCREEN_SOURCE();
            // Playback pauses when audio becomes noisy, for example when headphones are unplugged.
            player.setHandleAudioBecomingNoisy(true);
            player.addListener(this);
            player.addListener(eventLogger);
            // The DAI loader is created before the player but can only be bound once the player
            // exists. Binding happens here, before any media item is set or prepared.
            if (isDAIStream) {
                imaDaiAdsLoader.setPlayer(player);
            }
            OttLog.error(TAG, "Intialize bundle" + isLive);
            if (!isLive) mPlayerControlView.goLiveButtonVisibility(false);
            // playerSpeeds must already hold a float string at currentSpeedIndex, which is 2 by
            // default, so at least three entries are needed.
            setPlayBackSpeed(Float.parseFloat(playerSpeeds[currentSpeedIndex]));
            simpleExoPlayerView.setPlayer(player);
            mPlayerControlView.updateController(player);

            try {
                // Both seek listeners are checked in order. When both exist, the player-interface
                // one is set last.
                if (mYuppExoAnalyticsInterface != null && mYuppExoAnalyticsInterface.getmSeekListener() != null && mPlayerControlView != null) {
                    mPlayerControlView.setmOnSeekBarChangeListener(mYuppExoAnalyticsInterface.getmSeekListener());
                }

                if (mYuppPlayerExoAnalyticsInterface != null && mYuppPlayerExoAnalyticsInterface.getmSeekListener() != null && mPlayerControlView != null) {
                    mPlayerControlView.setmOnSeekBarChangeListener(mYuppPlayerExoAnalyticsInterface.getmSeekListener());
                }
            } catch (NullPointerException ignored) {
            }


            mPlayerControlView.setAutoPlayListener(this);
            mPlayerControlView.setNextVideoListener(this);
            mPlayerControlView.setListener(this);

            if (shouldRestorePosition) {

                // only when restoring the position, update the go live button
                if (mButtonType != null && (mButtonType == ButtonType.START_OVER || mButtonType == ButtonType.RESUME)) {
                    if (mPlayerControlView != null) {
                        mPlayerControlView.updateGoLiveButtonOnResume();
                    }
                    updateSurfaceView(true);
                }

                // An unset position seeks to the window's default position, which for a live
                // window is near the live edge.
                if (playerPosition == C.TIME_UNSET) {
                    player.seekToDefaultPosition(playerWindow);
                } else {
                    if (mButtonType != null && mButtonType == ButtonType.START_OVER) {
                        isOverlayStartOver = true;
                    }

                    // isRelay is consumed once. A relay starts the window from 0 and clears the
                    // flag, so later restores use the saved position.
                    if (isRelay) {
                        isRelay = false;
                        player.seekTo(playerWindow, 0);
                    } else {
                        player.seekTo(playerWindow, playerPosition);
                    }
                }
            }
            // Set before a source is prepared, so playback starts by itself once ready only if
            // shouldAutoPlay is true.
            player.setPlayWhenReady(shouldAutoPlay);
            // A freshly built player always needs a source, which forces the loading block below
            // to run.
            playerNeedsSource = true;

        }
        if (playerNeedsSource) {
            String contentUrl = bundle.getString("playerurl");
            // Returning here leaves playerNeedsSource true, so a later call with a url still loads
            // a source. It also skips the track-button, watermark and language-list setup below.
            if (contentUrl == null) {
                return;
            }
            MediaItem mediaItem;
            uris = new Uri[]{Uri.parse(contentUrl)};

            if (isDAIStream) {
                // The content type is inferred from the url only to tag the DAI request format.
                // The media itself comes from the asset key.
                int userContentType = Util.inferContentType(uris[0]);
                mediaItem = new MediaItem.Builder()
                        .setUri(new ImaServerSideAdInsertionUriBuilder()
                                .setAssetKey(daiAssetKey)
                                .setFormat(userContentType)
                                .build())
                        .build();

                player.setMediaItem(mediaItem);
            } else {
                // This reads the fragment's stored bundle, not the bundle passed in. Only the url
                // check above uses the argument.
                addMediaItem(mPlayerBundle);
                // Passing false for resetPosition keeps any seek made above, such as a restored or
                // start-over position, instead of starting from the beginning.
                player.setMediaItems(mediaItems, false);
            }

            if(player != null) {
                player.prepare();
            }
            playerNeedsSource = false;

        }
        playerMultipleAudioSubtitleTracksBtn.setVisibility(View.VISIBLE);
        playerCaptionsBtn.setVisibility(View.GONE);
        setWaterMarkVisibility();
        if (utilPreferenceManager != null && utilPreferenceManager.getLanguagesFilterList() != null && utilPreferenceManager.getLanguagesFilterList().getFilterItems() != null) {
            languageList = utilPreferenceManager.getLanguagesFilterList().getFilterItems();
        }


    }

    private void intiateStreamPollHandler() {
        if (sessionInfo != null) {
            // The poll key is handed to the activity only when it is a MainActivity. The poll is
            // scheduled either way.
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setStreamPollKey(sessionInfo.getStreamPollKey());
            }
            // Any pending poll is removed first, so repeated calls leave exactly one scheduled
            // poll. The interval must be non-null, and it is narrowed to int.
            streamPollHandler.removeCallbacks(streamPollRunnable);
            streamPollHandler.postDelayed(streamPollRunnable, sessionInfo.getPollIntervalInMillis().intValue());
        }
    }

    /**
     * Walks the whole cause chain, since the BehindLiveWindowException may be wrapped. Only source
     * errors can match.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    /**
     * True when the device's natural orientation is landscape. Rotation 0 or 180 with a landscape
     * configuration is one such case. Rotation 90 or 270 with a portrait configuration is the
     * other.
     */
    private boolean isDefaultLandscape(Context context) {

        int rotation = ((WindowManager) context.getSystemService
                (Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();

        int orientation = context.getResources().getConfiguration().orientation;

        boolean result = false;

        if (rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                result = true;
            }
        } else if (rotation == Surface.ROTATION_90
                || rotation == Surface.ROTATION_270) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                result = true;
            }
        }
        return result;
    }

    private static void logAdEvent(AdEvent adEvent) {
        AdEvent.AdEventType eventType = adEvent.getType();
        // Progress events fire continuously during ads, so they are not logged.
        if (eventType == AdEvent.AdEventType.AD_PROGRESS) {
            return;
        }

        String message = "IMA event: " + eventType;

        CustomLog.i("DAI", "DAI ad " + message);
    }

    private void lockPlayerScreen(View view) {
        // The global flag makes a second lock do nothing until unlocked.
        if (!OTTApplication.IS_PLAYER_SCREEN_LOCKED) {
            shake(playerUnLock, 4, 500, 5.0f);
            OTTApplication.IS_PLAYER_SCREEN_LOCKED = true;

            unlockLay.setVisibility(View.VISIBLE);
            hideControls();


            // Rotation 90 pins normal landscape and 270 pins reverse landscape. Any other rotation
            // re-applies the orientation already requested.
            int currentOrientation = mActivity.getRequestedOrientation();
            WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            int rotation = windowManager.getDefaultDisplay().getRotation();

            // keep the current landscape side while locked
            switch (rotation) {
                case Surface.ROTATION_90:

                    currentOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;

                case Surface.ROTATION_270:
                    currentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;

                default:
                    break;
            }
            mActivity.setRequestedOrientation(currentOrientation);
        }
    }


    public void unlockPlayerScreen(View view) {
        // Unlocking is likewise ignored unless the screen is currently locked.
        if (OTTApplication.IS_PLAYER_SCREEN_LOCKED) {
            OTTApplication.IS_PLAYER_SCREEN_LOCKED = false;
            setViewVisibility(R.id.app_video_center_box, true);
            setViewVisibility(R.id.app_video_brightness_box, false);
            setViewVisibility(R.id.app_video_volume_box, false);
            playerUnLock.setColorFilter(getResources().getColor(R.color.white));
            mPlayerControlView.show();
            unlockLay.setVisibility(View.GONE);
        }
    }

    private void hideContentRating() {
        contentRatingHandler = null;
        setContentRatingVisibility(View.GONE);
    }

    private void launchActivity() {
        Intent i = new Intent(getActivity(), MainActivity.class);
        i.setAction(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Clearing the task leaves a fresh MainActivity as the only activity. getActivity() must
        // be non-null here.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().startActivity(i);
    }



    private void loadChromeCast() {
        OttLog.error("loadChromeCast","loadChromeCast");

        // A blank or whitespace-only contentId falls back to metaDataId before it is sent to the
        // receiver.
        contentId = contentId.trim().length()>0?contentId:metaDataId;

        // A non-empty stream list takes precedence over the single URL and is sent as a queue
        // starting at streamPosition.
        if (mStreamList != null && mStreamList.size() > 0) {
            long position=0;
            // The local playback position is carried over to the cast session only when it is
            // positive; otherwise casting starts at 0.
            if(player!=null && player.getCurrentPosition()>0){
                position = player.getCurrentPosition();
            }
            ChromeCastUtils.loadRemoteMediaQueue(mc.getSessionManager().getCurrentCastSession(), mStreamList, mBackgroundImage,

                    position, mTitle, mSubTitle, streamPosition, previewDuration, licenseUrl,itemObject,contentId
                    ,licensePlayReadyUrl,mUrlPlayReady,mAesSession,mAesToken,chromecastJson);
            showOverLayLayoutIfAny();
        } else if (mUrl != null && mUrl.length() > 0) {

            long position = 0;
            if(player!=null && player.getCurrentPosition()>0){
                position = player.getCurrentPosition();
            }
            ChromeCastUtils.loadRemoteMedia(mc.getSessionManager().getCurrentCastSession(), mUrl, mBackgroundImage,
                    position,
                    mTitle, mSubTitle, previewDuration, licenseUrl,itemObject,contentId,licensePlayReadyUrl,mUrlPlayReady,
                    mAesSession,mAesToken,chromecastJson);
            showOverLayLayoutIfAny();
        } else {
            showError(true, "Unable to play");
        }
        // The listener is removed once a load has been attempted, so later cast state changes do
        // not trigger another load.
        mc.removeCastStateListener(mCastStateListener);
        if (mFragmentHost != null) {
            mFragmentHost.exitMiniPlayer();
        }

    }

    private void loadChromeCastFromStart(Object object, long position, String contentKey) {
        OttLog.error("loadChromeCastFromStart", "loadChromeCastFromStart");
        CustomLog.e("loadChromeCastFromStart ", "contentId :"+ contentId);
        CustomLog.e("loadChromeCastFromStart", "contentKey :"+ contentKey);
        // Casting starts only when a different content key is requested or the stored
        // "chromecast_stopped" flag is set; the same content with no replay pending loads nothing.
        if(!contentId.equalsIgnoreCase(contentKey)|| Preferences.instance(getActivity()).getBooleanPreference("chromecast_stopped")) {
            if (mStreamList != null && mStreamList.size() > 0) {
                //Concurrent logic

                if(navigationToPackage){
                    navigationToPackage=false;
                    sendStreamPlayerStatus(ConcurrentStreamStatus.POLL);
                }else {
                    intiateStreamPollHandler();
                    ChromeCastUtils.loadRemoteMediaQueue(mc.getSessionManager().getCurrentCastSession(), mStreamList, mBackgroundImage,
                            position * 1000,
                            mTitle, mSubTitle, streamPosition, previewDuration, licenseUrl,itemObject,this.contentId
                            ,licensePlayReadyUrl,mUrlPlayReady,mAesSession,mAesToken,chromecastJson);
                }

            } else if (mUrl != null && mUrl.length() > 0) {

                this.contentId=contentKey;
                //Concurrent logic
                intiateStreamPollHandler();
                if(navigationToPackage){
                    navigationToPackage=false;
                    sendStreamPlayerStatus(ConcurrentStreamStatus.POLL);
                }else {
                    ChromeCastUtils.loadRemoteMedia(mc.getSessionManager().getCurrentCastSession(), mUrl, mBackgroundImage,
                            position,
                            mTitle, mSubTitle, previewDuration, licenseUrl,object,contentKey,licensePlayReadyUrl,mUrlPlayReady
                    ,mAesSession,mAesToken,chromecastJson);
                }
            } else {
                showError(true, "Unable to play");
            }
        }else{
            // Replay of the same content restarts the single URL at position 0, and the flag is
            // cleared only after that load is sent.
            if(isReplayClicked){
                if (mUrl != null && mUrl.length() > 0) {
                    //Concurrent logic
                    intiateStreamPollHandler();
                    ChromeCastUtils.loadRemoteMedia(mc.getSessionManager().getCurrentCastSession(), mUrl, mBackgroundImage,
                            0L,
                            mTitle, mSubTitle, previewDuration, licenseUrl,object,contentKey,licensePlayReadyUrl,mUrlPlayReady,
                            mAesSession,mAesToken,chromecastJson);
                    isReplayClicked=false;
                } else {
                    showError(true, "Unable to play");
                }
            }
        }
    }


    private void mHandleStreamResponseErrorResponse(Object pPlaybackObject, com.evberen.ottsdk.model.Error pErrObj) {
        if (getActivity() == null) {
            return;
        }


        /*
         * If the last channel flag is set, relaunch instead of showing the error
         * */
        if (Constants.IS_LAST_CHANNEL) {
            Constants.IS_LAST_CHANNEL = false;
            launchActivity();
            return;
        }
        showError(true, pErrObj.getMessage());
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showSuggestionsLayout(pPlaybackObject);
        }
        showReplayButton(false);
        // Re-registering the listener lets control events such as replay reach this fragment after
        // the error.
        if(mPlayerControlView!=null)mPlayerControlView.setListener(this);
        isPlayerError = true;
        HashMap hashMap = new HashMap();
        hashMap.put("errorMsg", pErrObj.getMessage());
        // The last entered PIN goes to the passcode dialog along with the message.
        hashMap.put("PIN", parentalPassCode);
        Configs displayLanguageMethod = OTTApplication.getLanguageConfig();
        // Message precedence: the per-language parental message when multiple display languages
        // are supported, then the configured message, then the string resource formatted with the
        // PIN length.
        if (ClientConfiguration.isSupportMultipleDisplayLanguages && OTTApplication.multilingualConfigList != null && displayLanguageMethod!=null &&
                displayLanguageMethod.getParentalControlPopupMessage() != null && displayLanguageMethod.getParentalControlPopupMessage().trim().length() > 0) {
            hashMap.put("msg1", displayLanguageMethod.getParentalControlPopupMessage());
        } else if (Configurations.ParentalControlPopupMessage != null && Configurations.ParentalControlPopupMessage.trim().length() > 0) {
            hashMap.put("msg1", Configurations.ParentalControlPopupMessage);
        } else {
            hashMap.put("msg1", String.format(getActivity().getResources().getString(R.string.parental_control_popup_title),
                    Configurations.ParentalControlPinLength));
        }

        switch (pErrObj.getCode()) {
            // These codes all open the parental passcode dialog with the prepared map;
            // dialogListener receives the result.
            case -823:
                NavigationUtils.showDialog(getActivity(), DialogType.PARENTAL_CONTROL_PASSCODE_DIALOG, hashMap,
                        dialogListener);
                break;
            case -15:
            case -14:
                // The verify button is shown for both codes so the user can retry verification
                // later.
                Button verifyButton = verify_button;
                if (verifyButton != null) {
                    verifyButton.setVisibility(View.VISIBLE);
                }
                // The OTP screen opens automatically only for the first such error, with request
                // code 9; later errors of this kind only show the message.
                if (initialOTPVerify) {
                    initialOTPVerify = false;
                    AnalyticsV2.getInstance().trackEvent(AnalyticsV2.EVENT_PLAYER_OTP);
                    NavigationUtils.openLoadScreenWithSubtitle(getActivity(), ScreenType.OTP_VERIFY,
                            NavigationConstants.NAV_FROM_PLAYER, null, 9);
                }else{
                    showError(true, pErrObj.getMessage());
                }
                break;
            case -821:
            case -820:
                NavigationUtils.showDialog(getActivity(), DialogType.PARENTAL_CONTROL_PASSCODE_DIALOG, hashMap,
                        dialogListener);
                break;
            default:
                // For any other code the stored PIN is cleared, so an older PIN is not offered in
                // a later passcode dialog.
                parentalPassCode = "";
        }
        try {
            // After an error the cast control is hidden and its layout is made invisible.
            if (mCastLayout != null) {
                hideChromeCast();
                mCastLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }

    private void mHandleStreamResponseSuccessResponse(StreamResponse mResponse, Object contentPage, List<PageData> pageData, PageInfo pageinfo, StreamStatus mStreamStatus) {

        if (mResponse != null && mResponse.getStreams() != null) {

            if (mResponse.getPageAttributes() != null && mResponse.getPageAttributes().getAssetId() != null && mResponse.getPageAttributes().getAssetId().trim().length() > 0 && !mResponse.getPageAttributes().getAssetId().trim().equalsIgnoreCase("")) {
                klikkAnalyticsAssetId = mResponse.getPageAttributes().getAssetId();
            }

            // parentalPassCode and streamType are reset for every response, unlike the AES session
            // and token.
            parentalPassCode = "";

            if (mResponse.getStreams().size() > 0) {
                // This is the URL when the loop below sets nothing better; a null URL becomes "".
                mUrl = mResponse.getStreams().get(0).getUrl() != null ? mResponse.getStreams().get(0).getUrl() : "";
                CustomLog.e("ExoPlayer>>>", "mUrl::" + mUrl);

                // The partner id starts from stream 0. Each visited stream with a non-blank
                // partner code overwrites it, so the last such stream before the loop stops
                // decides.
                if (mResponse.getStreams().get(0).getAttributes() != null && mResponse.getStreams().get(0).getAttributes().getPartnerCode() != null && mResponse.getStreams().get(0).getAttributes().getPartnerCode().trim().length() > 0) {
                    klikkAnalyticsPartnerId = mResponse.getStreams().get(0).getAttributes().getPartnerCode() != null ? mResponse.getStreams().get(0).getAttributes().getPartnerCode() : "";
                }

                streamType = "";
                // Only a Widevine stream ends the search. Every other stream overwrites mUrl and
                // streamType and the loop goes on, so the first Widevine stream wins; without one,
                // the last stream in the list decides the URL and type.
                for (int m = 0; m < mResponse.getStreams().size(); m++) {
                    CustomLog.e("Offline>>", "StreamType::" + mResponse.getStreams().get(m).getStreamType());
                    if (mResponse.getStreams().get(m).getUrl() != null && mResponse.getStreams().get(m).getStreamType() != null && mResponse.getStreams().get(m).getStreamType().equalsIgnoreCase("widevine")) {

                        CustomLog.e("Widevine", "DRM Stream");

                        mUrl = mResponse.getStreams().get(m).getUrl();
                        streamType = mResponse.getStreams().get(m).getStreamType();
                        if (mResponse.getStreams().get(m).getAttributes() != null && mResponse.getStreams().get(m).getAttributes().getPartnerCode() != null && mResponse.getStreams().get(m).getAttributes().getPartnerCode().trim().length() > 0) {
                            klikkAnalyticsPartnerId = mResponse.getStreams().get(m).getAttributes().getPartnerCode() != null ? mResponse.getStreams().get(m).getAttributes().getPartnerCode() : "";
                        }
                        licenseUrl = mResponse.getStreams().get(m).getStreamKeys().getLicenseKey();

                        updateDrmLicense(licenseUrl);

                        setPlayerView(container);

                        break;
                    } else if (mResponse.getStreams().get(m).getUrl() != null && mResponse.getStreams().get(m).getStreamType() != null && mResponse.getStreams().get(m).getStreamType().equalsIgnoreCase("akamai")) {
                        mUrl = mResponse.getStreams().get(m).getUrl();
                        streamType = mResponse.getStreams().get(m).getStreamType();
                        if (mResponse.getStreams().get(m).getAttributes() != null && mResponse.getStreams().get(m).getAttributes().getPartnerCode() != null && mResponse.getStreams().get(m).getAttributes().getPartnerCode().trim().length() > 0) {
                            klikkAnalyticsPartnerId = mResponse.getStreams().get(m).getAttributes().getPartnerCode() != null ? mResponse.getStreams().get(m).getAttributes().getPartnerCode() : "";
                        }

                    } else if (mResponse.getStreams().get(m).getUrl() != null && mResponse.getStreams().get(m).getStreamType() != null && mResponse.getStreams().get(m).getStreamType().equalsIgnoreCase("dishaes")) {
                        mUrl = mResponse.getStreams().get(m).getUrl();
                        streamType = mResponse.getStreams().get(m).getStreamType();
                        Stream.StreamParams streamParams = mResponse.getStreams().get(m).getParams();
                        if (streamParams != null && streamParams.getSessionid() != null && streamParams.getSessionid().trim().length() > 0) {
                            // The AES session and token are overwritten only when non-blank and
                            // are not cleared in this method. Values from a previous response
                            // remain when the new one omits them.
                            mAesSession = streamParams.getSessionid().trim();
                        }
                        if (streamParams != null && streamParams.getToken() != null && streamParams.getToken().trim().length() > 0) {
                            mAesToken = streamParams.getToken().trim();
                        }
                        if (mResponse.getStreams().get(m).getAttributes() != null && mResponse.getStreams().get(m).getAttributes().getPartnerCode() != null && mResponse.getStreams().get(m).getAttributes().getPartnerCode().trim().length() > 0) {
                            klikkAnalyticsPartnerId = mResponse.getStreams().get(m).getAttributes().getPartnerCode() != null ? mResponse.getStreams().get(m).getAttributes().getPartnerCode() : "";
                        }

                    } else {
                        mUrl = mResponse.getStreams().get(m).getUrl();
                        streamType = mResponse.getStreams().get(m).getStreamType();
                        if (mResponse.getStreams().get(m).getAttributes() != null && mResponse.getStreams().get(m).getAttributes().getPartnerCode() != null && mResponse.getStreams().get(m).getAttributes().getPartnerCode().trim().length() > 0) {
                            klikkAnalyticsPartnerId = mResponse.getStreams().get(m).getAttributes().getPartnerCode() != null ? mResponse.getStreams().get(m).getAttributes().getPartnerCode() : "";
                        }

                    }
                }

                // Fill in the URL placeholders: cache buster, user agent and device id
                if (mUrl.contains("{{cb}}")) {
                    // String.replace swaps every occurrence, so all {{cb}} markers get the same
                    // millisecond value.
                    mUrl = mUrl.replace("{{cb}}", "" + System.currentTimeMillis());
                }
                if (mUrl.contains("{{ua}}")) {
                    mUrl = mUrl.replace("{{ua}}", DownloadUtils.encode(System.getProperty("http.agent")));
                }
                if (mUrl.contains("{{did}}")) {
                    PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(mActivity);
                    // With no preference manager or device id, the placeholder is replaced by an
                    // empty string.
                    mUrl = mUrl.replace("{{did}}", preferenceManager != null && preferenceManager.getDeviceUniqueId() != null ? preferenceManager.getDeviceUniqueId() : "");
                }

                // This second pass picks the PlayReady URL and license. The first "playReady"
                // stream stops the search. An "akamai" stream is kept only until a later playReady
                // or akamai stream replaces it.
                for (int n = 0; n < mResponse.getStreams().size(); n++) {
                    try {
                        if (mResponse.getStreams().get(n).getUrl() != null && mResponse.getStreams().get(n).getStreamType() != null && mResponse.getStreams().get(n).getStreamType().equalsIgnoreCase("playReady")) {
                            mUrlPlayReady = mResponse.getStreams().get(n).getUrl();
                            licensePlayReadyUrl = mResponse.getStreams().get(n).getStreamKeys().getLicenseKey();
                            break;
                        } else if (mResponse.getStreams().get(n).getUrl() != null && mResponse.getStreams().get(n).getStreamType() != null && mResponse.getStreams().get(n).getStreamType().equalsIgnoreCase("akamai")) {
                            mUrlPlayReady = mResponse.getStreams().get(n).getUrl();
                            licensePlayReadyUrl = mResponse.getStreams().get(n).getStreamKeys().getLicenseKey();
                        }
                    } catch (Exception e) {
                        mUrlPlayReady = mResponse.getStreams().get(0).getUrl() != null ? mResponse.getStreams().get(0).getUrl() : "";
                        licensePlayReadyUrl = mResponse.getStreams().get(0).getStreamKeys().getLicenseKey() != null ? mResponse.getStreams().get(0).getStreamKeys().getLicenseKey() : "";
                    }
                }

            }

            if (mResponse.getPageAttributes() != null && !TextUtils.isEmpty(mResponse.getPageAttributes().getPgRatingTitle())) {
                setContentRating(mResponse.getPageAttributes().getPgRatingTitle(), mResponse.getPageAttributes().getPgRatingSubtitle());
            }

        }
        // This runs before sessionInfo is replaced from the new response further down, so the call
        // still sees the previous stream's session. Moving it after that assignment would make it
        // act on the new session.
        if (sessionInfo != null) {
            removedStreamActiveSession();
        }

        if (mResponse != null) {
            AnalyticsInfo analyticsInfo = mResponse.getAnalyticsInfo();
            if (analyticsInfo != null) {
                // customData falls back to "-1" when blank. isSubscribed is "1" only for package
                // type regular or promo, ignoring case, and "0" for any other or missing type.
                // Without analytics info, both keep their earlier values.
                customData = analyticsInfo.getCustomData() != null && analyticsInfo.getCustomData().trim().length() > 0 ? analyticsInfo.getCustomData() : "-1";
                String packageType = analyticsInfo.getPackageType() != null ? analyticsInfo.getPackageType() : "";
                if (packageType.equalsIgnoreCase("regular") || packageType.equalsIgnoreCase("promo")) {
                    isSubscribed = "1";
                } else {
                    isSubscribed = "0";
                }
            }
        }

        sessionInfo = mResponse.getSessionInfo();
        if (sessionInfo != null) {
            OttLog.error("getStreamContent", "sessionInfo" + " : " + sessionInfo.getStreamPollKey());
        }

        // When absent, maxVideoBitrate keeps its previous value, which starts at 0.
        if (mResponse.getMaxBitrateAllowed() != null) {
            maxVideoBitrate = mResponse.getMaxBitrateAllowed().intValue();
        }

        // This compares against the previous item, because lastItemObject is only updated below.
        // When the path changed and the previous response was live, the previous path is saved as
        // "lastchannel". Both outcomes of the else branch hide mBottomButton1.
        if (lastItemObject != null && !lastItemObject.getPageInfo().getPath().equalsIgnoreCase(contentPageItem.getPageInfo().getPath()) && lastStreamResponse != null) {
            if (lastStreamResponse.getAnalyticsInfo() != null && lastStreamResponse.getAnalyticsInfo().getContentType() != null && lastStreamResponse.getAnalyticsInfo().getContentType().equalsIgnoreCase("live")) {
                Preferences.instance(getActivity()).setStringPreference("lastchannel", lastItemObject.getPageInfo().getPath());
            }
        } else {
            if (Preferences.instance(getActivity()).getStringPreference("lastchannel").trim().length() > 0 &&
                    mResponse.getAnalyticsInfo() != null && mResponse.getAnalyticsInfo().getContentType().equalsIgnoreCase("live") &&
                    !Preferences.instance(getActivity()).getStringPreference("lastchannel").equalsIgnoreCase(contentPageItem.getPageInfo().getPath())) {
                mBottomButton1.setVisibility(View.GONE);
            } else {
                mBottomButton1.setVisibility(View.GONE);
            }
        }

        // This must come after the comparison above, which needs the previous item and response.
        lastItemObject = contentPageItem;
        lastStreamResponse = mResponse;


        OttLog.error("streamResponseObject", "+++++++++" + mResponse.toString());
        OttLog.error("streamResponseObject", "mUrl : " + mUrl);

        OttLog.error("streamResponseObject", "getContentType : " + (mResponse.getAnalyticsInfo() != null ? mResponse.getAnalyticsInfo().getContentType() : null));
        streamResponseObject = mResponse;
        if (mResponse.getAnalyticsInfo() != null) {
            metaDataId = streamResponseObject.getAnalyticsInfo().getDataKey();
            AnalyticsInfo analyticsInfo = streamResponseObject.getAnalyticsInfo();
            // isLive is true only for content type "live", ignoring case. Without analytics info
            // it keeps its previous value.
            isLive = analyticsInfo.getContentType() != null && analyticsInfo.getContentType().equalsIgnoreCase("live");
        }

        if (getActivity() != null) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) (getActivity())).showSuggestionsLayout(contentPage);
            }
        }

        // This is 0 when the response has no stream status or no seek position.
        Long resumePosition = streamResponseObject != null && streamResponseObject.getStreamStatus() != null && streamResponseObject.getStreamStatus().getSeekPositionInMillis() != null ? streamResponseObject.getStreamStatus().getSeekPositionInMillis() : 0;

        User user = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser();

        // The connect route takes precedence over the Google Cast route below and requires a
        // logged-in user with an id. The host activity is cast to MainActivity.
        if (castManager != null && castManager.isConnected() && user != null && user.getUserId() != null) {
            if (getActivity() != null) {

                MainActivity mainActivity = (MainActivity) getActivity();

                MediaInfo mediaInfo = mainActivity.castManager.buildMediaInfo(contentPage, mUrl, artURl);
                mainActivity.castManager.castMedia(mediaInfo, true, 0, new MediaPlayer.LaunchListener() {
                    public void onError(ServiceCommandError error) {
                    }

                    public void onSuccess(MediaPlayer.MediaLaunchObject object) {

                        castManager.setRestart(true);
                        if (connectCastPlayerFragment != null) {
                            connectCastPlayerFragment.bindCastSession();
                            connectCastPlayerFragment.registerCastListener();
                        }
                    }
                });
                // This is shown right after the launch request, not in its callback, so the cast
                // player appears even when the launch fails; onError does nothing.
                showConnectCastPlayer();


            }
        } else {
            if (mc != null && mc.getCastState() == CastState.CONNECTED) {

                mc.removeCastStateListener(mCastStateListener);
                shouldAutoPlay = true;
                showReplayButton(false);

                stateChangedOnCastConnected();
                showOverLayLayoutIfAny();

                CastSession castSession = mc.getSessionManager().getCurrentCastSession();
                if (castSession != null) {
                    RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                    if (remoteMediaClient != null) {
                        com.google.android.gms.cast.MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
                        // contentId comes from the receiver's current media metadata and is "" if
                        // parsing fails. With no session, client or media info, it keeps its
                        // previous value.
                        if (mediaInfo != null) {
                            try {
                                contentId = ChromeCastUtils.getCustomMetaDataJson(mediaInfo);
                            } catch (JSONException e) {
                                contentId = "";
                            }
                        }
                    }
                }
                // Live streams start one hour past the stored seek position
                boolean isLive = streamResponseObject != null && streamResponseObject.getAnalyticsInfo() != null && streamResponseObject.getAnalyticsInfo().getContentType() != null && streamResponseObject.getAnalyticsInfo().getContentType().equalsIgnoreCase("live");
                // Example: a live seekPosition of 120000 ms becomes 120000 + 3600000 = 3720000 ms.
                // Non-live content uses the response's seek position only when it is above 0,
                // otherwise 0. The local isLive shadows the field but follows the same rule.
                final long seekpos = isLive ? (seekPosition + (60l * 60l * 1000l)) : (streamResponseObject != null && streamResponseObject.getStreamStatus() != null && streamResponseObject.getStreamStatus().getSeekPositionInMillis() != null && streamResponseObject.getStreamStatus().getSeekPositionInMillis() > 0) ? streamResponseObject.getStreamStatus().getSeekPositionInMillis() : 0;

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            loadChromeCastFromStart(contentPage, seekpos, metaDataId);
                            mNextVideoObject = null;
                            // The next video is looked up here only when NEXT_VIDEO is set, after
                            // any previous next item was cleared.
                            if (NEXT_VIDEO) {
                                getNextVideo(pageinfo.getPath());
                            }
                        }
                    });
                }
            } else if (mStreamStatus != null && mStreamStatus.getSeekPositionInMillis() != null && (isChromeCastStop || resumePosition > 0)) {
                if (!isChromeCastStop) {
                    // Start over on non-live content offers the dialog from 0. Live content, or
                    // any other button, uses the resume point.
                    if (mButtonType == ButtonType.START_OVER && !isLive) {
                        LaunchResumeOrStartOverDialog(0L, pageinfo.getPath());
                    } else {
                        LaunchResumeOrStartOverDialog(resumePosition, pageinfo.getPath());
                    }
                } else {
                    updateSurfaceView(true);
                    playerPosition = seekPosition;
                    if (streamResponseObject != null && streamResponseObject.getAnalyticsInfo() != null
                            && streamResponseObject.getAnalyticsInfo().getContentType() != null
                            && streamResponseObject.getAnalyticsInfo().getContentType().equalsIgnoreCase("live")) {
                        // For live content the restored position is marked unset with
                        // C.TIME_UNSET. The saved seekPosition is used only for non-live content.
                        playerPosition = C.TIME_UNSET;
                    }
                    shouldRestorePosition = true;
                    mHandler.post(new Runnable() {
                        public void run() {
                            mPlayerBundle.putString("playerurl", mUrl);
                            if (getActivity() != null) {
                                shouldAutoPlay = true;
                                initializePlayer(mPlayerBundle);
                                fetchRecommendations(pageData);
                                showReplayButton(false);
                                if (pageinfo.getPath() != null) {
                                    mNextVideoObject = null;
                                    getNextVideo(pageinfo.getPath());
                                }
                            }
                        }
                    });
                }
                // Cleared after either resume branch, so one cast stop affects only the next
                // response.
                isChromeCastStop = false;
            } else {
                if (mButtonType != null && mButtonType == ButtonType.START_OVER) {
                    isOverlayStartOver = true;
                } else {
                    isOverlayStartOver = false;
                }

                updateSurfaceView(true);
                // Posted to mHandler, which is bound to the looper of the thread that created the
                // fragment. The player therefore starts on a later turn of that loop, not inside
                // this call.
                mHandler.post(new Runnable() {
                    public void run() {

                        // The bundle is created on demand when no earlier call set it.
                        if (mPlayerBundle == null) {
                            mPlayerBundle = new Bundle();
                        }
                        mPlayerBundle.putString("playerurl", mUrl);
                        // The fragment may have detached before the posted task runs, so nothing
                        // starts without an activity.
                        if (getActivity() != null) {
                            shouldAutoPlay = true;
                            initializePlayer(mPlayerBundle);
                            fetchRecommendations(pageData);
                            showReplayButton(false);
                            mNextVideoObject = null;
                            if (pageinfo.getPath() != null) {
                                getNextVideo(pageinfo.getPath());
                            }
                        }

                    }
                });
            }
        }
    }

    @NonNull
    private View.OnTouchListener onTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch. While related videos are shown, touches do
                // nothing else.
                if (relatedVideos_layout != null && relatedVideos_layout.getVisibility() == View.VISIBLE) {
                    return true;
                }
                CustomLog.e("Ads ::", "onTouch playing ad" + isPlayingAd);
                // During an ad, controls are kept hidden. If the control view is null, the touch
                // falls through to the normal handling.
                if (isPlayingAd) {
                    CustomLog.e("Ads ::", "onTouch playing ad" + player.isPlayingAd());
                    if(mPlayerControlView!=null) {
                        mPlayerControlView.hide();
                        return true;
                    }
                }

                // Only ACTION_DOWN toggles the controls and the action bar, so one gesture toggles
                // them once. The activity must be an AppCompatActivity with an action bar.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && player_replay.getVisibility() != View.VISIBLE ) {
                    if (mPlayerControlView.isVisible()) {
                        mPlayerControlView.hide();
                        ((AppCompatActivity)getActivity()).getSupportActionBar().hide();
                    } else {
                        mPlayerControlView.show();
                        ((AppCompatActivity)getActivity()).getSupportActionBar().show();
                    }
                }
                // While the replay button is shown, options are displayed with a timeout of 10000.
                if (player_replay.getVisibility() == View.VISIBLE) {
                    mPlayerControlView.showOptions(SHOW_HIDE_CONTROLS_DURATION_10S);
                }

                return true;
            }
        };
    }


    private void playLastChannel()
    {
      // Nothing happens when no last channel is stored or it is blank.
      String page_path =  Preferences.instance(getActivity()).getStringPreference("lastchannel");

        if (page_path != null)
        {
            if (page_path.trim().length() > 0) {

                ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageContent(page_path, new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {
                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {

                        // The toast appears only while the activity is alive. The analytics below
                        // also need a code and a message.
                        if (getActivity() != null && !getActivity().isFinishing())
                            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                        if (error != null && error.getCode() != null && error.getMessage() != null) {
                            AnalyticsUtils.getInstance().trackEventForCleverTap("playback_errors", AnalyticsManager.getInstance().generateErrorCodes(error.getCode().toString(), error.getMessage()));

                            String description = "";
                            String msg = error.getMessage();
                            if (error.getDetails() != null) {
                                if (error.getDetails().getDescription() != null)
                                    description = error.getDetails().getDescription();
                            }

                            AnalyticsManager.getInstance().generateUserDataMap(null).putAll(AnalyticsManager.getInstance().generateErrorMessage(description, msg));

                        }
                    }

                    // Assumes the host activity is a MainActivity.
                    @Override
                    public void onSuccess(ContentPage response) {

                        ((MainActivity) getActivity()).setButtonType(ButtonType.NONE);
                        ((MainActivity) getActivity()).goToDetail(response);
                    }

                });

            }
        }
    }

    /**
     * Opens a chooser to share the given text. The bitmap is not used.
     */
    private void prepareShareIntent(Bitmap bitmap, String deepLink) {
        Intent shareIntent = new Intent();
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, deepLink);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, getString(com.evberen.ott.R.string.share_to)));
    }

    private void registerAudioFocus() {
        // Reuses an existing manager, but adds a new listener on every call.
        if (audioEventManager == null) {
            audioEventManager = new AudioEventManager(mActivity);
        }
        audioEventManager.register(new AudioEventManagerCallbackListener() {
            @Override
            public void CommandCreate() {
            }

            @Override
            public void CommandPause() {
                CustomLog.e("registerAudioFocus", "CommandPause");

                if (player != null) {
                    player.setPlayWhenReady(false);
                    if (mPauseButton != null) {
                        // Buttons are swapped only when both views exist.
                        if (mPlayButton != null) {
                            mPlayButton.setVisibility(View.VISIBLE);
                            mPauseButton.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void CommandPlay() {
                // Acts only when play-when-ready is already true, so a user-paused player is not
                // resumed by an audio focus gain.
                if (player != null && player.getPlayWhenReady()) {
                    player.setPlayWhenReady(true);
                    if (mPauseButton != null) {
                        if (mPlayButton != null) {
                            mPlayButton.setVisibility(View.GONE);
                            mPauseButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void CommandRelease(boolean releaseButtonBy) {
                CustomLog.e("registerAudioFocus", "CommandRelease");
                // Pauses without swapping the play and pause buttons.
                if (player != null) player.setPlayWhenReady(false);
            }

            @Override
            public void CommandVolume(float volume) {
                CustomLog.e("registerAudioFocus", "CommandVolume");
            }
        });
    }




    private void releaseAdsLoader() {

        isComingFromBackground = false;
        // With ads disabled, nothing else is touched, but the background flag above has already
        // been cleared.
        if (!playAds) return;
        if (adsLoader != null) {
            isPlayingAd = false;
            isAdLoaded = false;
            adsLoader.release();
            adsLoader = null;
            loadedAdTagUri = null;
            // Removes ad views left on the overlay so they do not remain above the next content.
            if (simpleExoPlayerView != null && simpleExoPlayerView.getOverlayFrameLayout() != null) {
                simpleExoPlayerView.getOverlayFrameLayout().removeAllViews();
            }
        }
    }


    public void releaseAnalytics() {
        // An ad in progress is reported as ended before playback itself, using the current adType.
        if (isPlayingAd) {
            if (yuppAnalytics != null) {
                yuppAnalytics.handleAdEndedByUser(adType);
            }
            if (mOttAnalytics != null) {
                mOttAnalytics.handleAdEndedByUser(adType);
            }
        }

        // Stops the pending EPG check so it cannot run after the user has ended playback.
        if(epgCheckHandler!=null)
            epgCheckHandler.removeCallbacks(epgCheckRunnable);

        if (yuppAnalytics!=null) {
            yuppAnalytics.handlePlayEndedByUser();
        }

        if (mOttAnalytics!=null) {
            mOttAnalytics.handlePlayEndedByUser();
        }
        if (mYuppExoAnalyticsInterface != null) {
            mYuppExoAnalyticsInterface.cleanup();
        }

        if (mYuppPlayerExoAnalyticsInterface != null) {
            mYuppPlayerExoAnalyticsInterface.cleanup();
            mYuppPlayerExoAnalyticsInterface.releaseYuppExoAnalyticsInterface();
        }
        mOttAnalytics = null;
        yuppAnalytics = null;
        // mYuppExoAnalyticsInterface is only cleaned up here, not cleared
    }

    /**
     * Same as releaseAnalytics but reports a natural play end. It leaves the EPG callback pending
     * and does not call releaseYuppExoAnalyticsInterface.
     */
    private void releaseAnalyticsAuto() {
        if (isPlayingAd) {
            if (yuppAnalytics != null) {
                yuppAnalytics.handleAdEndedByUser(adType);
            }
            if (mOttAnalytics != null) {
                mOttAnalytics.handleAdEndedByUser(adType);
            }
        }
        if (yuppAnalytics!=null) {
            yuppAnalytics.handlePlayEnd();
        }

        if (mOttAnalytics!=null) {
            mOttAnalytics.handlePlayEnd();
        }
        if (mYuppExoAnalyticsInterface != null) {
            mYuppExoAnalyticsInterface.cleanup();
        }
        if (mYuppPlayerExoAnalyticsInterface != null) {
            mYuppPlayerExoAnalyticsInterface.cleanup();
        }
        mOttAnalytics = null;
        yuppAnalytics = null;
        // mYuppExoAnalyticsInterface is only cleaned up here, not cleared
    }

    /* ---------------------------------------------------------------------------------------------
     * This function is responsible for releasing player.
     * ---------------------------------------------------------------------------------------------
     */
    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void releasePlayer() {

        // The ads loader is detached from the player before the player is released, while the
        // player still exists.
        if (adsLoader != null)
            adsLoader.setPlayer(null);
        if (imaDaiAdsLoader != null) {
            // Get the stream state and destroy the IMA DAI AdsLoader to clean up
            imaDaiAdsLoaderState = imaDaiAdsLoader.release();
            // A released loader is not released again, which would replace the saved state with
            // an empty one.
            imaDaiAdsLoader = null;
        }
        if (player != null) {
            // The play-when-ready flag is captured before release, so it records whether playback
            // was running at teardown.
            shouldAutoPlay = player.getPlayWhenReady();

            // The restore flag is cleared unless an ad error occurred; after an ad error it keeps
            // its value.
            if (!playAdsError)
                shouldRestorePosition = false;

            releaseAdsLoader();

            // The map takes totalPlaytime and contentAudioLanguage as they stand now. Both are
            // updated below, so this event has neither the current session's time nor the
            // refreshed language. A live stream reports 0 instead of a duration.
            HashMap<String, Object> dataMap = AnalyticsManager.getInstance().generateContentPlaybackHashMap("video_stopped", totalPlaytime, isLive ? 0 : player.getDuration(), contentAudioLanguage);
            // The source is overwritten only when the map already has the key; no key is added.
            if (dataMap.containsKey("source")) {
                dataMap.replace("source", latestSourcePath);
            }

            contentAudioLanguage= getContentAudioLanguage();

            // A positive sessionStartTime marks a timed session in progress. For example, a start
            // of 1000 and an end of 4000 add 3000 ms to totalPlaytime. Resetting it to 0 stops the
            // same span from being added twice.
            if (sessionStartTime > 0)
            {
                long endTime = System.currentTimeMillis();
                long playedTime = endTime - sessionStartTime;
                totalPlaytime = totalPlaytime + playedTime;
                sessionStartTime = 0;
            }

            AnalyticsUtils.getInstance().trackEventForCleverTap("video_stopped", dataMap);

            // Rewinds and detaches the surface before saving resume data and releasing.
            player.seekTo(0);
            player.clearVideoSurface();
            // Save data for resuming the last content
            updateResumePosition();
            if (player != null)
                player.release();
            player = null;
            trackSelector = null;
            trackSelectionHelper = null;
            renderersFactory = null;
            eventLogger = null;
            if (preference != null) {
                preference.setTargetPath("");
            }
            if (getActivity() != null) {
                ((MainActivity) getActivity()).setPlayerCurrentState(0);
            }
        }
        // These resets run even when there was no player to release.
        latestSourcePath = "";

        removedStreamActiveSession();

        if (mPlayerControlView != null){
            mPlayerControlView.removeCallbacks();
            mPlayerControlView.isShowControls = false;
        }
        isPauseByUser = false;
    }

    /**
     * Clears the per-content URLs, tokens and flags. isInitPlay returns to true, so the next play
     * counts as an initial play.
     */
    private void resetValues() {
        isTVShow = false;
        isLive = false;
        isLiveFromPageAttributrs = false;
        isInitPlay = true;
        isSkipIntoClicked = false;
        mAesToken = "";
        mAesSession = "";
        mUrl = "";
        mUrlPlayReady = "";
        testURL = "";
        testStartTime = 0L;
    }

    /**
     * Sends one stream poll for the current session, and only when a session exists. A success
     * schedules the next poll through streamPollRunnable, so polling keeps itself going until the
     * interval is not positive or the session is cleared.
     */
    private void sendStreamPlayerStatus(ConcurrentStreamStatus concurrentStreamStatus) {
        if (sessionInfo != null) {
            ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager()
                    .doStreamPoll(sessionInfo.getStreamPollKey(), new UserManager.UserCallback<String>() {
                        @Override
                        public void onSuccess(String object) {
                            CustomLog.e("service/api/v1/stream/poll ", "onSuccess");
                            if (sessionInfo.getPollIntervalInMillis().intValue() > 0) {
                                // The pending poll is removed before a new one is posted, so at
                                // most one poll waits on the handler at a time. Without this,
                                // every success would add another chain of polls.
                                streamPollHandler.removeCallbacks(streamPollRunnable);
                                streamPollHandler.postDelayed(streamPollRunnable, sessionInfo.getPollIntervalInMillis().intValue());
                            }
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            CustomLog.e("service/api/v1/stream/poll ", "onFailure");
                            OttLog.error("poll error", "++++++" + error.toString());
                            // Analytics are sent only when the error has both a code and a
                            // message. The cast and dialog handling below runs either way.
                            if (error.getCode() != null && error.getMessage() != null) {
                                AnalyticsUtils.getInstance().trackEventForCleverTap("playback_errors", AnalyticsManager.getInstance().generateErrorCodes(error.getCode().toString(), error.getMessage()));
                                AnalyticsManager.getInstance().generateUserDataMap(null).putAll(AnalyticsManager.getInstance().generateErrorMessage((error.getDetails() != null && error.getDetails().getDescription() != null) ? error.getDetails().getDescription() : "", error.getMessage()));
                            }
                            //in case playing on chromecast
                            if (mc != null && mc.getCastState() == CastState.CONNECTED) {
                                ChromeCastUtils.stopChromecast(mc.getSessionManager().getCurrentCastSession());
                                removedStreamActiveSession();
                            }
                            // getResources and getString need an attached fragment, so nothing
                            // here runs once the fragment is detached. A session already cleared
                            // by an earlier failure also skips this block, so the dialog shows
                            // once per session.
                            if (getActivity() != null && isAdded() && sessionInfo != null) {
                                streamStatus = 1;
                                HashMap hashMap = new HashMap();
                                hashMap.put(Constants.DIALOG_TITLE, error.getMessage());
                                if(error.getDetails() != null) {
                                    hashMap.put(Constants.DIALOG_MSG, error.getDetails().getDescription());
                                } else {
                                    hashMap.put(Constants.DIALOG_MSG, "");
                                }
                                // The four listed codes end the session: the player stops, a
                                // dialog carrying the poll key is shown, and sessionInfo is
                                // cleared so no further poll is scheduled.
                                switch (error.getCode()) {
                                    case -4000:
                                        stopPlayer();
                                        hashMap.put(Constants.DIALOG_BUTTON_LABEL2, getResources().getString(R.string.view_active_screens));
                                        hashMap.put(Constants.DIALOG_BUTTON_LABEL1, getResources().getString(R.string.upgrade_plan));
                                        // Passing PAYMENT_UPGRADE_PLAN makes the payment branch of
                                        // the dialog choose the upgrade titles and messages. An
                                        // empty type chooses the plain blocked ones.
                                        showDialogPopup(hashMap, NavigationConstants.PAYMENT_UPGRADE_PLAN, sessionInfo.getStreamPollKey());
                                        // The key is read for the dialog before sessionInfo is set
                                        // to null. Swapping these two steps would dereference
                                        // null.
                                        sessionInfo = null;
                                        break;
                                    case -4401:
                                        stopPlayer();
                                        hashMap.put(Constants.DIALOG_BUTTON_LABEL3, getString(R.string.close_screen));
                                        hashMap.put(Constants.DIALOG_BUTTON_LABEL1, getString(R.string.upgrade_plan));
                                        showDialogPopup(hashMap, NavigationConstants.PAYMENT_UPGRADE_PLAN, sessionInfo.getStreamPollKey());
                                        sessionInfo = null;
                                        break;
                                    case -4402:
                                        stopPlayer();
                                        hashMap.put(Constants.DIALOG_BUTTON_LABEL3, getString(R.string.close_screen));
                                        showDialogPopup(hashMap, "", sessionInfo.getStreamPollKey());
                                        sessionInfo = null;
                                        break;
                                    case -4001:
                                        stopPlayer();
                                        hashMap.put(Constants.DIALOG_BUTTON_LABEL2, getString(R.string.view_active_screens));
                                        showDialogPopup(hashMap, "", sessionInfo.getStreamPollKey());
                                        sessionInfo = null;
                                        break;
                                    // Any other code keeps the session and polls again after the
                                    // same interval, as on success.
                                    default:
                                        if (sessionInfo.getPollIntervalInMillis().intValue() > 0) {
                                            streamPollHandler.removeCallbacks(streamPollRunnable);
                                            streamPollHandler.postDelayed(streamPollRunnable, sessionInfo.getPollIntervalInMillis().intValue());
                                        }
                                        break;
                                }
                            }
                        }
                    });
        }
    }

    /**
     * The player must already exist, or the call does nothing. A speed of 1.0 is normal playback,
     * and PlaybackParameters(speed) keeps the pitch at 1.0.
     */
    private void setPlayBackSpeed(float speed) {
        if (player != null) {
            playbackParameters = new PlaybackParameters(speed);
            player.setPlaybackParameters(playbackParameters);
        }
    }

    /**
     * View work is posted to the UI thread and skipped when the fragment is detached. The
     * container must hold a player_view frame.
     */
    private void setPlayerView(@Nullable View container) {
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFrameLayout = (FrameLayout) container.findViewById(R.id.player_view);
                    // Old children are removed first so the frame only ever holds the newly
                    // inflated player view.
                    if (mFrameLayout.getChildCount() > 0) {
                        mFrameLayout.removeAllViews();
                    }
                    if (isdrm) {
                        // The view is inflated with attachToRoot false so it gets the container's
                        // layout params without being attached to it. It is then added to
                        // mFrameLayout by hand.
                        simpleExoPlayerView = (StyledPlayerView) LayoutInflater.from(getActivity()).inflate(R.layout.exo_surface, (ViewGroup) container, false);
                    } else {
                        simpleExoPlayerView = (StyledPlayerView) LayoutInflater.from(getActivity()).inflate(R.layout.exo_surface, (ViewGroup) container, false);
                    }
                    miniPlayerLoader = simpleExoPlayerView.findViewById(R.id.mini_player_loader);
                    errorWarningImg = simpleExoPlayerView.findViewById(R.id.error_warning_img);
                    simpleExoPlayerView.requestFocus();
                    simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    // The built-in controller is turned off, and the screen is kept on while this
                    // view is shown.
                    simpleExoPlayerView.setUseController(false);
                    simpleExoPlayerView.setKeepScreenOn(true);
                    mFrameLayout.addView(simpleExoPlayerView);
                }
            });
        }
    }

    /**
     * The span size is taken from the first card only. A null or empty list, or a span count of 0,
     * falls back to 2. For example, a first card reporting 0 gives defaultSpanSize 2.
     */
    private void setSpanCount(List<Card> items) {
        if(items!=null && items.size()>0) {
            if (DownloadUtils.getColumnCountForCard(items.get(0), getActivity()) != 0) {
                defaultSpanSize = DownloadUtils.getColumnCountForCard(items.get(0), getActivity());
            } else {
                defaultSpanSize = 2;
            }
        }
        else {
            defaultSpanSize = 2;
        }
        // The layout manager is set again and a layout is requested so the list redraws.
        relatedVideosRecyclerView.setLayoutManager(linearLayoutManager);
        relatedVideosRecyclerView.postInvalidate();
        linearLayoutManager.requestLayout();
    }

    /**
     * Nothing happens, not even the analytics event, when there is no share info.
     */
    private void share() {
        if (shareInfo != null) {
            trackEvent(AnalyticsV2.EVENT_PLAYER_SHARE);
            String sitepath = "";
            Configs configs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
            if (configs != null && configs.getSiteURL() != null) {
                sitepath = configs.getSiteURL();
            }
            // The message is the description, a space, then the site path joined to the page path
            // with exactly one slash. A site path of "s/" and page path "p" give "s/p", and "s"
            // gives the same. A site path of length 0 or 1 drops the link, leaving the description
            // followed by a space.
            String msg = shareInfo.getDescription() + " " + (sitepath.length() > 1 ? sitepath + (sitepath.endsWith("/") ? "" : "/") + contentPageItem.getPageInfo().getPath() : "");
            //show share dialog
            DownloadUtils.shareContent(getActivity(), null, msg);
        }
    }

    /**
     * The cast fragment is created once and reused. Its item, listener and cast manager are set
     * again on every call so they match the current content.
     */
    private void showConnectCastPlayer() {
        castingtransaction = fragmentManager.beginTransaction();
        if (getActivity() != null & isAdded()) {
            castingtransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            if (connectCastPlayerFragment == null)
                connectCastPlayerFragment = new CastControlsFragment();
            connectCastPlayerFragment.setContent(itemObject);
            connectCastPlayerFragment.setCollapseListener(this);
            connectCastPlayerFragment.setCastController(castManager);
            // The fragment is only replaced in when it is not already added, so repeated calls do
            // not stack transactions. commitAllowingStateLoss lets this run after the activity
            // state has been saved.
            if (!connectCastPlayerFragment.isAdded()) {
                connectCastPlayerFragment.setPlaybackFinishedListener(new PlaybackFinishedListener() {
                    @Override
                    public void onPlaybackFinished() {

                    }
                });
                castingtransaction.replace(R.id.chromecast_fragment, connectCastPlayerFragment);
                castingtransaction.commitAllowingStateLoss();
            }
        }
        // The cast layout is shown even when the fragment is detached and no transaction ran.
        mCastLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Any open bottom sheet is dismissed first so the two dialogs do not overlap. listType 0
     * checks payments, 1 opens the active screens list with the poll key, and 2 collapses the
     * player.
     */
    private void showDialogPopup(HashMap hashMap, String type, String streamPollKey) {
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.dismiss();
        }
        NavigationUtils.showDialog(getActivity(), DialogType.PLAYER_ACTIVE_SCREEN_DIALOG, hashMap, new ItemClickListener() {
            @Override
            public void itemClicked(boolean cancel, int listType, HashMap data) {
                String rokuPaymentUpgradeMessage;
                String amazonPaymentUpgradeMessage;
                Configs utilApplicationConfigs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
                rokuPaymentUpgradeMessage = utilApplicationConfigs.getRokuPaymentUpgradeMessage();
                amazonPaymentUpgradeMessage = utilApplicationConfigs.getAmazonPaymentUpgradeMessage();

                if (listType == 0) {
                    //manage payment
                    ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getPaymentManager().getActivePackages(new PaymentManager.PaymentCallback<List<ActivePackagesResponse>>() {
                        @Override
                        public void onSuccess(List<ActivePackagesResponse> object) {
                            // An empty package list goes straight to payments with no upgrade
                            // type. Otherwise every package is checked in turn against the two
                            // in-app gateways.
                            int sizeOfActivePackages = object.size();
                            if (sizeOfActivePackages > 0) {
                                for (int item = 0; item < sizeOfActivePackages; item++) {
                                    if (object.get(item).getGateway().equalsIgnoreCase(NavigationConstants.PAYMENT_ROKU_INAPP)) {
                                        if (type.equalsIgnoreCase(NavigationConstants.PAYMENT_UPGRADE_PLAN)) {
                                            // The configured upgrade message is used only when it
                                            // is not blank after trimming. Otherwise the string
                                            // resource is used.
                                            showGatewayBlockDialog(getString(R.string.gateway_blocked_upgrade_title), (rokuPaymentUpgradeMessage.trim().length() > 0) ? rokuPaymentUpgradeMessage : getString(R.string.gateway_blocked_upgrade_subtitle_roku));
                                        } else {
                                            showGatewayBlockDialog(getString(R.string.gateway_blocked_title), getString(R.string.gateway_blocked_subtitle_roku));
                                        }
                                    } else if (object.get(item).getGateway().equalsIgnoreCase(NavigationConstants.PAYMENT_AMAZON_INAPP)) {
                                        if (type.equalsIgnoreCase(NavigationConstants.PAYMENT_UPGRADE_PLAN)) {
                                            showGatewayBlockDialog(getString(R.string.gateway_blocked_upgrade_title), (amazonPaymentUpgradeMessage.trim().length() > 0) ? amazonPaymentUpgradeMessage : getString(R.string.gateway_blocked_upgrade_subtitle_amazon));
                                        } else {
                                            showGatewayBlockDialog(getString(R.string.gateway_blocked_title), getString(R.string.gateway_blocked_subtitle_amazon));
                                        }
                                    } else {
                                        //redirect to payment screen
                                        navigationToPackage = true;
                                        NavigationUtils.openLoadScreen(getActivity(), ScreenType.PAYMENTS, NavigationConstants.NAV_FROM_PLAYER, 9, NavigationConstants.PAYMENT_UPGRADE_PLAN, "");
                                    }
                                }
                            } else {
                                NavigationUtils.openLoadScreen(getActivity(), ScreenType.PAYMENTS, NavigationConstants.NAV_FROM_PLAYER, 9, "", "");
                            }
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            // When the package lookup fails, the code falls back to the payments
                            // screen.
                            navigationToPackage = true;
                            NavigationUtils.openLoadScreen(getActivity(), ScreenType.PAYMENTS, NavigationConstants.NAV_FROM_PLAYER, 9, "", "");
                        }
                    });
                } else if (listType == 1) {
                    //manage active screen
                    navigationToPackage = true;
                    NavigationUtils.openListActivity(getActivity(), ListType.ACTIVE_SCREEN, null, NavigationConstants.NAV_FROM_PLAYER, 9, streamPollKey);
                } else if (listType == 2) {
                    //cancel button click
                    CO_doCollapse();
                    // The slide runs 500 ms after CO_doCollapse is called, and only if the
                    // activity has a watch-while layout.
                    Handler handler =new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(((MainActivity)getActivity()).mWatchWhileLayout!=null) {
                                ((MainActivity) getActivity()).mWatchWhileLayout.mState =2;
                                ((MainActivity) getActivity()).mWatchWhileLayout.slideHorizontal(true);
                            }
                        }
                    },500);
                }
            }

            @Override
            public void itemClicked(boolean b, int listType, int position) {


            }
        });
    }

    private void showGatewayBlockDialog(String title, String description) {

        // The dialog width is 90% of the screen, e.g. 1080 px gives 972 px. The height wraps its
        // content.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cancel_subscription_popup);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        // Touching outside doesn't close the dialog, so the button below is the only way to
        // dismiss it.
        dialog.setCanceledOnTouchOutside(false);

        TextView headerTitle = dialog.findViewById(R.id.headerTitle);
        TextView cancelDescription = dialog.findViewById(R.id.cancel_description);

        // A blank title or description keeps the text already set in the layout.
        if (title.trim().length() > 0)
            headerTitle.setText(title);
        if (description.trim().length() > 0)
            cancelDescription.setText(description);

        AppCompatButton yes = dialog.findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The collapse is requested first. The horizontal slide is posted 50 ms later, so
                // it runs as a separate message after the collapse call.
                CO_doCollapse();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((MainActivity) getActivity()).mWatchWhileLayout.slideHorizontal(true);
                    }
                }, 50);
            }
        });

        dialog.show();

    }

    private void showPlaybackSpeedsSelection() {

        // The dialog needs an attached activity. When the fragment is detached, nothing is shown.
        if (getActivity() != null) {

            mDialog = new Dialog(getActivity(), com.facebook.R.style.Theme_AppCompat_DayNight_Dialog);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = buildView(LayoutInflater.from(mDialog.getContext()), this.getActivity());
            mDialog.setContentView(view);
            mDialog.show();
        }
    }

    private void showPlaybackSpeedsSelection1() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Select Speed");
        // The dialog shows labels from playerSpeedsList, but the chosen index reads playerSpeeds.
        // Both arrays must therefore have the same length and order, and each playerSpeeds entry
        // must parse as a float.
        builder.setSingleChoiceItems(playerSpeedsList, currentSpeedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                currentSpeedIndex = which;
                setPlayBackSpeed(Float.parseFloat(playerSpeeds[currentSpeedIndex]));
                mPlayerControlView.trackEvents(AnalyticsUtils.EVENT_PLAYER, AnalyticsUtils.ATTRIBUTE_PLAYER_SPEED_CONTROL, "" + Float.parseFloat(playerSpeeds[currentSpeedIndex]));
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showReplayButton(boolean show) {
        if (show) {
            // The replay icon moves into the mini controls only when they are visible and the
            // player isn't idle. Otherwise the full controls are hidden and the large replay
            // button is shown.
            if (mMiniControlsContainer.getVisibility() == View.VISIBLE && (((MainActivity) getActivity()).getPlayerCurrentState() != 1 /* STATE IDLE */)) {// mini player is visible so here need to change its visibility
                mMiniControlsContainer.setVisibility(View.VISIBLE);
                player_replay.setVisibility(View.GONE);
                mPauseButton.setVisibility(View.GONE);
                mPlayButton.setVisibility(View.GONE);
                miniPlayerLoader.setVisibility(View.GONE);
                mReplayButton.setVisibility(View.VISIBLE);
            } else {
                mPlayerControlView.hide();
                mMiniControlsContainer.setVisibility(View.GONE);
                if (player_replay != null) {
                    player_replay.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }

        } else {
            if (player_replay != null) {
                player_replay.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }

        if (showGoLive && mReplayGoLive != null && ((MainActivity) getActivity()).getPlayerCurrentState() != 2 /* STATE BUFFERING */) {
            mReplayGoLive.setVisibility(View.GONE);
        } else if (mReplayGoLive != null) {
            mReplayGoLive.setVisibility(View.GONE);
        }
    }

    private void showSigninSignupPopup() {
        // The sign-in prompt is shown only when no user is logged in.
        if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() == null) {
            if ((getActivity() != null && (!getActivity().isFinishing()))) {

                // This flag stops a second sign-in popup from stacking on top. Both callbacks
                // clear it, whatever the user picks.
                if (((MainActivity) getActivity()).signinPopupVisible) {
                    return;
                }
                HashMap hashMap = new HashMap();
                hashMap.put("msg1", getResources().getString(R.string.player_signin_popup_title));
                hashMap.put("msg2", getResources().getString(R.string.player_signin_popup_subtitle));
                analyticsManager.setSignInScreenCTA("player");
                ((MainActivity) getActivity()).signinPopupVisible = true;
                NavigationUtils.showDialog(getActivity(), DialogType.SIGNIN_SIGNUP_INFO_DIALOG, hashMap, new ItemClickListener() {
                    @Override
                    public void itemClicked(boolean isOkbtnClicked, int position, HashMap hashMap) {
                        ((MainActivity) getActivity()).signinPopupVisible = false;
                        if (position == 0) {
                            // popup dismissed without choosing sign in or sign up
                            return;
                        } else if (position == 1) {
                            // Request code 9 is used for both sign-in and sign-up, so the result
                            // arrives through the same request code.
                            NavigationUtils.openLoadScreenWithSubtitle(getActivity(), ScreenType.SIGNIN, NavigationConstants.NAV_FROM_PLAYER, pagePath, 9);
                        } else if (position == 2) {

                            NavigationUtils.openLoadScreenWithSubtitle(getActivity(), ScreenType.SIGNUP2, NavigationConstants.NAV_FROM_PLAYER, pagePath, 9);
                        }
                    }

                    @Override
                    public void itemClicked(boolean isOkbtnClicked, int clickedBtnPos, int itemposition) {
                        ((MainActivity) getActivity()).signinPopupVisible = false;
                    }
                });
            }
        }
    }

    private void showStartOverDialog() {

        if (mPlayerControlView != null && (mPlayerControlView.startOver || (mPlayerControlView.startOver && mButtonType == ButtonType.START_OVER))) {

            if (contentPageItem != null && contentPageItem.getPageInfo() != null) {
                if (contentPageItem.getPageInfo().getAttributes() != null) {
                    Boolean isLive = (contentPageItem.getPageInfo().getAttributes().getIsLive() != null && contentPageItem.getPageInfo().getAttributes()
                            .getIsLive());
                    if (isLive && contentPageItem.getPageInfo().getAttributes().getStartTime() != null) {
                        String startTime = contentPageItem.getPageInfo().getAttributes().getStartTime();

                        ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext()).getMaxdvrtime();
                        ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext()).getMaxDvrDisplayText();
                        String startOverText = "";
                        Configs config = OTTApplication.getLanguageConfig();
                        // The per-language start-over message is used only when multiple display
                        // languages are on and a language config supplies one. Otherwise the
                        // application-level message applies.
                        if (ClientConfiguration.isSupportMultipleDisplayLanguages && OTTApplication.multilingualConfigList != null && config != null && config.getStartOverTextMessage() != null) {
                            startOverText = config.getStartOverTextMessage();
                        } else {
                            startOverText = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext()).getStartOverTextMessage();
                        }
                        long maxdvrtime;
                        // For a live window the player's duration serves as the DVR length.
                        // Otherwise the configured maximum DVR time is used.
                        if (player != null && player.isCurrentWindowLive()) {
                            maxdvrtime = player.getDuration();
                        } else {
                            maxdvrtime = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext()).getMaxdvrtime();
                        }

                        try {
                            // startTime is read as epoch milliseconds so it can be compared with
                            // System.currentTimeMillis(). A non-numeric value lands in the catch
                            // below.
                            Long startime = Long.parseLong(startTime);
                            long currentTime = System.currentTimeMillis();
                            long cutoffTime = maxdvrtime;
                            // The dialog appears only when the DVR window is longer than 10
                            // minutes (600,000 ms) and more time has passed since the programme
                            // start than the window holds. For example, with a 2 h window
                            // (7,200,000 ms) and a start 3 h ago, the earliest reachable point is
                            // 2 h back.
                            if (cutoffTime > 10 * 60 * 1000 && currentTime - startime > cutoffTime) {
                                // Playback is paused while the dialog is open. Whether it was
                                // playing is recorded, so either button resumes only a stream that
                                // had been playing.
                                boolean isPlaying = false;
                                if (player != null && player.getPlayWhenReady()) {
                                    isPlaying = true;
                                }
                                if (isPlaying) {
                                    player.setPlayWhenReady(false);
                                }
                                // This is the earliest position still inside the DVR window. It
                                // replaces the real programme start when the user accepts the
                                // dialog.
                                long time = currentTime - cutoffTime;

                                HashMap<String, String> hashMap = new HashMap<>();
                                // A null message is stored as an empty string. msg1 is always
                                // empty for this dialog.
                                hashMap.put("msg2", startOverText == null ? "" : startOverText);
                                hashMap.put("msg1", "");
                                boolean finalIsPlaying = isPlaying;
                                NavigationUtils.showDialog(getActivity(), DialogType.STARTOVER_DIALOG, hashMap, new ItemClickListener() {
                                    @Override
                                    public void itemClicked(boolean isOkbtnClicked, int position, HashMap hashMap) {
                                        if (position == 1) {
                                            // With no player yet, the start-over request goes
                                            // through LaunchResumeOrStartOverDialog with the
                                            // content path instead of the control view.
                                            if (mButtonType == ButtonType.START_OVER && player == null) {
                                                LaunchResumeOrStartOverDialog(time, contentPageItem.getPageInfo().getPath());
                                            } else {
                                                if (mPlayerControlView.startOver) {
                                                    mPlayerControlView.setProgramStartTime(time);
                                                    mPlayerControlView.startProgramFromStart();
                                                    mPlayerControlView.updateGoLiveButton();
                                                    if (finalIsPlaying) {
                                                        if (player != null) {
                                                            player.setPlayWhenReady(true);
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (position == 0) {
                                            if (finalIsPlaying) {
                                                if (player != null) {
                                                    player.setPlayWhenReady(true);
                                                }
                                            }
                                        }

                                    }

                                    @Override
                                    public void itemClicked(boolean isOkbtnClicked, int clickedBtnPos, int itemposition) {

                                    }
                                });

                            } else {
                                if (mButtonType == ButtonType.START_OVER && player == null) {
                                    LaunchResumeOrStartOverDialog(startime, contentPageItem.getPageInfo().getPath());
                                } else {
                                    if (mPlayerControlView.startOver) {
                                        mPlayerControlView.setProgramStartTime(startime);
                                        mPlayerControlView.startProgramFromStart();
                                        mPlayerControlView.updateGoLiveButton();

                                    }
                                }
                            }
                        } catch (NumberFormatException e) {
                            // If the start time can't be parsed, playback restarts without setting
                            // a programme start time.
                            mPlayerControlView.startProgramFromStart();
                        }


                    } else {
                        // For non-live content, or live content without a start time, the
                        // programme start is 0.
                        if (mPlayerControlView.startOver) {
                            mPlayerControlView.setProgramStartTime(0);
                            mPlayerControlView.startProgramFromStart();
                            isSkipIntoClicked = false;
                        } else if (mButtonType == ButtonType.START_OVER) {
                            LaunchResumeOrStartOverDialog(0l, contentPageItem.getPageInfo().getPath());
                        }
                    }
                }

            } else {
                // Without page info there is no programme start to use, so the player seeks to
                // position 0.
                if (player != null) {
                    player.seekTo(0);
                }
            }
        } else if (mPlayerControlView != null) {
            // When start-over isn't active, this jumps to the live edge. Offline, it seeks to 0
            // instead.
            if (DownloadUtils.isNetworkAvailable(getActivity()) && mPlayerControlView != null) {
                mPlayerControlView.seekToLive();
                mPlayerControlView.updateGoLiveButton();

            } else {
                if (player != null) {
                    player.seekTo(0);
                }
            }

        }
    }

    private void showToast(int message) {

        this.showToast(getString(message));

    }

    /* Please use this method if you want to show timer*/
    private void startTimer(final Long timer) {
        long minimumsTime = 1000;
        // Durations under one second start no timer, and any earlier countDownTimer reference is
        // left in place.
        if (timer < minimumsTime)
            return;
        // The EPG check calls this every second, so the running countdown is cancelled first.
        stopTimer();
        countDownTimer = new CountDownTimer(timer, 1000) {
            public void onTick(long millisUntilFinished) {
                // Worked example: 125,000 ms remaining gives min 2, sec 5, shown as "02:05".
                // Minutes above 9 are shown without the leading zero.
                int min = (int) (millisUntilFinished / (1000 * 60));
                int sec = (int) ((millisUntilFinished % (1000 * 60)) / 1000);
                if (min > 9)
                    takeTestButton.setText("Test will be enabled in " + min + ":" + (sec > 9 ? sec : "0" + sec));
                else
                    takeTestButton.setText("Test will be enabled in 0" + min + ":" + (sec > 9 ? sec : "0" + sec));
            }

            // When the countdown ends, the button's original text and the focused background are
            // restored.
            public void onFinish() {
                takeTestButton.setText(takeTestButtonText);
                takeTestButton.setBackground(getResources().getDrawable(R.drawable.action_background_onfocus));
            }
        }.start();
    }

    private void stopTimer() {
        // Safe to call before any timer has been started.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /*This method is use for handling cast Buttons visibility*/
    private void toggleCastButton() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mMediaRouteButton == null) {
            return;
        }
        // With no cast devices the route button is hidden. When mc is null, the button's
        // visibility is left unchanged.
        if (mc != null && mc.getCastState() == CastState.NO_DEVICES_AVAILABLE) {
            mMediaRouteButton.setVisibility(View.GONE);
        } else {
            if (mc != null) {
                // The cast icon reflects the connection state: connected, not connected, or any
                // other state shown as connecting.
                if (mc.getCastState() == CastState.CONNECTED) {
                    mMediaRouteButton.setRemoteIndicatorDrawable(getResources().getDrawable(com.ott.vodafoneplay.R.drawable.quantum_ic_cast_connected_white_24));
                } else if (mc.getCastState() == CastState.NOT_CONNECTED) {
                    mMediaRouteButton.setRemoteIndicatorDrawable(getResources().getDrawable(R.drawable.us_chromcast_vd));
                } else {
                    mMediaRouteButton.setRemoteIndicatorDrawable(getResources().getDrawable(androidx.mediarouter.R.drawable.mr_button_connecting_dark));
                }

                mMediaRouteButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A NullPointerException from analytics is swallowed so that tracking can't interrupt
     * playback.
     */
    private void trackEvent(String source) {
        try {
            AnalyticsV2.getInstance().trackEvent(source);
        } catch (NullPointerException e) {

        }
    }

    private void trackEvents(String screen, int action, ContentPage contentPageItem) {
        try {
            HashMap<String, String> map = new HashMap<>();
            // Action 0 is reported as removed, and any other value as added.
            map.put(AnalyticsUtils.ATTRIBUTE_ACTIONS, action == 0 ? AnalyticsUtils.ATTRIBUTE_VALUE_ACTION_REMOVED : AnalyticsUtils.ATTRIBUTE_VALUE_ACTION_ADDED);
            CustomLog.e("TAG", "#ATTRIBUTE_ACTIONS : " + action);
            AnalyticsUtils.getInstance().trackAnalyticsEvent(ScreenType.PLAYER, null, contentPageItem, null, screen, AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_PLAYER_PAGE, map);
        } catch (NullPointerException nullPointerException) {

        }
    }

    private void unRegisterAudioFocus() {
        // Safe to call when audio focus was never registered.
        if (audioEventManager != null) {
            audioEventManager.unregister();
        }
    }

    final void updateDrmLicense(String licenseUrl) {
        isdrm = true;
        // The DRM values are written into mPlayerBundle, so it must already be set when this runs.
        mPlayerBundle.putString("drm_license_url", licenseUrl);
        mPlayerBundle.putString("drm_scheme_uuid", C.WIDEVINE_UUID.toString());
        try {
            // The UUID from DownloadUtils.getDrmUuid overwrites the Widevine constant above. If it
            // throws ParserException, the constant stays in the bundle.
            mPlayerBundle.putString("drm_scheme_uuid", "" + DownloadUtils.getDrmUuid("widevine").toString());
        } catch (ParserException e) {


        }
        // No extra key request properties are sent, just an empty array.
        mPlayerBundle.putStringArray("drm_key_request_properties", new String[0]);
        mPlayerBundle.putString("drm_license_url", licenseUrl);
    }

    private void updateFavourites() {

        if (contentPageItem != null && contentPageItem.getPageButtons() != null) {
            boolean isfavourite = contentPageItem.getPageButtons().getIsFavourite();

            // The current state is captured before the request. On success the flag is flipped,
            // and the analytics value is 0 for a removal and 1 for an add.
            if (isfavourite) {

                ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().removeUserFavourite(contentPageItem.getPageInfo().getPath(), new UserManager.UserCallback<String>() {

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        // The callback can arrive after the fragment has left its activity. In
                        // that case no toast is shown and no state is touched.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (getActivity() == null) {
                            return;
                        }
                        contentPageItem.getPageButtons().setIsFavourite(!isfavourite);
                        updateFavouritesIcon();
                        trackEvents(AnalyticsUtils.EVENT_FAVOURITES, 0, contentPageItem);
                    }

                });

            } // add to user favourites
            else {

                ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().addUserFavourite(contentPageItem.getPageInfo().getPath(), new UserManager.UserCallback<String>() {
                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        if (getActivity() == null) {
                            return;
                        }
                        CustomLog.e("Content not available", error.getMessage());

                        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (getActivity() == null) {
                            return;
                        }
                        contentPageItem.getPageButtons().setIsFavourite(!isfavourite);

                        updateFavouritesIcon();
                        trackEvents(AnalyticsUtils.EVENT_FAVOURITES, 1, contentPageItem);
                    }
                });
            }
        }
    }

    private void updateNextVideoLayoutVisibility(boolean show) {
        if (mNextVideoLayout != null) {
            if (show) {
                mNextVideoLayout.setVisibility(View.VISIBLE);
            } else {
                mNextVideoLayout.setVisibility(View.GONE);
            }
        }
    }

    private void updatePlayerScreen(boolean mDirectFullScreen) {

        // This is posted to the main-thread handler, so it runs after the current work. By then
        // the fragment may be detached, which is why the orientation falls back to portrait.
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                hideControls();

                int orientation = getActivity() != null ?  getActivity().getResources().getConfiguration().orientation : Configuration.ORIENTATION_PORTRAIT;
                CustomLog.e("TAG", "orientdd : " + orientation);

                if (orientation == Configuration.ORIENTATION_PORTRAIT) {

                    if (simpleExoPlayerView != null) {
                        simpleExoPlayerView.setScaleX(1f);
                        simpleExoPlayerView.setScaleY(1f);
                        // In portrait any zoom is undone and the pinch detector is dropped, so the
                        // video returns to its unscaled size.
                        mPlayerControlView.scaleGestureDetector = null;
                    }

                    playerResizeBtn.setVisibility(View.GONE);
                    playerLockBtn.setVisibility(View.GONE);
                    unlockLay.setVisibility(View.GONE);

                    if (relatedVideos_layout != null && relatedVideos_layout.getVisibility() == View.VISIBLE) {
                        relatedVideos_layout.setVisibility(View.GONE);
                        mPlayerRecommendationsRightArrow.setVisibility(View.GONE);
                    }
                    if (mPlayerHeaderLayout != null) {
                        mPlayerHeaderLayout.setVisibility(View.GONE);
                    }

                    if (recommendationCards != null && recommendationCards.size() > 0) {
                        mPlayerRecommendationsIcon.setVisibility(View.GONE);
                        CustomLog.e("orientation ", "recommend");
                    }
                    // The host is told whether the video is fullscreen based on orientation alone,
                    // not on isFullSCreen.
                    if (mFragmentHost != null) {
                        mFragmentHost.onVideoFullscreen(false);
                    }

                    if (mPlayerControlView != null) {
                        mPlayerControlView.player_forward_icon.setVisibility(View.GONE);
                        mPlayerControlView.player_rewind_icon.setVisibility(View.GONE);
                        mPlayerControlView.setDirectFullScreen(false);
                    }

                } else {

                    playerLockBtn.setVisibility(View.VISIBLE);

                    if (mPlayerHeaderLayout != null) {
                        mPlayerHeaderLayout.setVisibility(View.VISIBLE);
                    }

                    if (recommendationCards != null && recommendationCards.size() > 0) {
                        mPlayerRecommendationsIcon.setVisibility(View.VISIBLE);
                        CustomLog.e("orientation ", "recommend");
                    }
                    if (mFragmentHost != null) {
                        mFragmentHost.onVideoFullscreen(true);
                    }

                    if (mPlayerControlView != null) {

                        if (mPlayerControlView.player_collapse_buttonLayout != null) {
                            mPlayerControlView.player_collapse_buttonLayout.setVisibility(View.GONE);
                        }
                        mPlayerControlView.setDirectFullScreen(mDirectFullScreen);
                        // For live content in landscape, the controls are flagged not to show.
                        if(isLive) {
                            mPlayerControlView.isShowControls = false;
                        }

                    }

                }
            }
        });

    }

    public void cancelNextVideoTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private void updateRecordButton(PageInfo pageInfo) {

        // A null or empty isRecorded attribute hides the record button. Otherwise the tag records
        // one of four states that the button's click handling can read.
        if(pageInfo.getAttributes().getIsRecorded()!=null && !pageInfo.getAttributes().getIsRecorded().equalsIgnoreCase("")){

            if(pageInfo.getAttributes().getIsRecorded().equalsIgnoreCase("true")){
                playerRecordBtn.setVisibility(View.VISIBLE);
                isRecorded = true;
                // endTime must parse as a long, or parseLong throws. A past program shows the
                // recorded icon, and a running or future one shows the scheduled icon.
                if(DateTimeUtils.isPastProgram(Long.parseLong(pageInfo.getAttributes().getEndTime()))){
                    playerRecordBtn.setTag("REC_ALREADY");
                    playerRecordBtn.setImageDrawable(getResources().getDrawable(com.evberen.ott.R.drawable.recorded_btn));
                }else{
                    ((MainActivity)getActivity()).doEPGRefreshOnChangeInPlayer = true;
                    playerRecordBtn.setTag("REC_PROGRESS");
                    playerRecordBtn.setImageDrawable(getResources().getDrawable(com.evberen.ott.R.drawable.rec_sche_btn));
                }
            }else if(pageInfo.getAttributes().getIsRecordingAllowed()!=null && pageInfo.getAttributes().getIsRecordingAllowed().equalsIgnoreCase("true")){
                playerRecordBtn.setVisibility(View.VISIBLE);
                isRecorded = false;
                playerRecordBtn.setTag("REC_NOT_STARTED");
                playerRecordBtn.setImageDrawable(getResources().getDrawable(com.evberen.ott.R.drawable.record_not_started));
            }else{
                playerRecordBtn.setTag("REC_NOT_SUPPORT");
                playerRecordBtn.setVisibility(View.GONE);
            }
        }else{
            playerRecordBtn.setVisibility(View.GONE);
        }

    }

    private void updateResumePosition() {
        if (player != null) {
            resumeWindow = player.getCurrentWindowIndex();
            // A seekable window stores its position clamped to zero or more. A non-seekable
            // window, such as live, stores C.TIME_UNSET so a later resume does not seek into it.
            resumePosition = player.isCurrentWindowSeekable() ? Math.max(0, player.getCurrentPosition()) : C.TIME_UNSET;
        }
    }


    public void addMediaItem(Bundle bundle) {

        // The list is rebuilt from uris on every call, one item per URI in the same order. Null or
        // empty uris leave an empty list.
        if (mediaItems == null) {
            mediaItems = new ArrayList<>();
        } else {
            mediaItems.clear();
        }
        if (uris != null && uris.length > 0) {
            for (int i = 0; i < uris.length; i++) {

                MediaItem mediaItem= createMediaItem(bundle, uris[i]);

                mediaItems.add(mediaItem);
            }
        }
    }

    public AdEvent.AdEventListener buildAdEventListener() {
        return event -> logAdEvent(event);
    }

    private void updateViews() {

        // playbackSpeedViews must hold at least as many entries as playerSpeedsList. Exactly one
        // entry, at currentSpeedIndex, is drawn as checked.
        for (int i = 0; i < playerSpeedsList.length; i++) {
            if (i == currentSpeedIndex) {
                playbackSpeedViews[i].setChecked(true);
                playbackSpeedViews[i].setBackgroundColor(mActivity.getResources().getColor(com.evberen.ott.R.color.home_bg_color));
                playbackSpeedViews[i].setCheckMarkDrawable(com.evberen.ott.R.drawable.lang_check_image);
                playbackSpeedViews[i].setTextColor(getResources().getColor(com.evberen.ott.R.color.selected_track_text_color));

            } else {
                playbackSpeedViews[i].setBackgroundColor(mActivity.getResources().getColor(com.evberen.ott.R.color.home_bg_color));
                playbackSpeedViews[i].setChecked(false);
                playbackSpeedViews[i].setCheckMarkDrawable(com.evberen.ott.R.drawable.app_lang_uncheck);
                playbackSpeedViews[i].setTextColor(getResources().getColor(com.evberen.ott.R.color.track_text_color));
            }

        }
    }

    @Override
    public void CO_doCollapse() {
        if (mFragmentHost != null) {
            mFragmentHost.onVideoCollapse();

            // relatedVideos_layout is dereferenced without a null check, so it must be set before
            // a collapse can happen.
            if(relatedVideos_layout.getVisibility() == View.VISIBLE){
                relatedVideos_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The cast controls ask to collapse the player as its own collapse button does.
     */
    @Override
    public void onCollapse() {
        CO_doCollapse();
    }

    @Override
    public void CO_doFullscreen(boolean mDirectFullScreen) {
        if (mFragmentHost != null) {
            // The fullscreen flag is stored only when a host exists to be told about it.
            isFullSCreen = mDirectFullScreen;
            mFragmentHost.onVideoFullscreen(isFullSCreen);
        }
    }

    public void close_player() {
        if (this.getActivity() != null) {
            // Closing the player resets the playback speed selection to its default index of 2.
            currentSpeedIndex = 2;
            ((MainActivity) this.getActivity()).mWatchWhileLayout.slideHorizontal(true);
            ((MainActivity) this.getActivity()).updateUI(0);

        }
    }
    public void callRecoEvent(){

        // Nothing is reported without a player or after playback has ended.
        if(player==null || player.getPlaybackState() == ExoPlayer.STATE_ENDED){
            return;
        }

        long watchedTime = player.getCurrentPosition();
        HashMap<String, Object> mHashMap = AnalyticsManager.getInstance().generateUserDataMap(null);
        mHashMap.put(AnalyticsConstants.ANALYTICS_WATCHEDTIME, DateTimeUtils.formatDuration(player.getCurrentPosition()));
        mHashMap.put(AnalyticsConstants.ANALYTICS_TIME_TO_FIRST_BYTE, 0);
        // The percentage needs a known duration. getDuration is C.TIME_UNSET, which is negative,
        // while the duration is unknown.
        if(player.getDuration() > 0) {
            mHashMap.put(AnalyticsConstants.ANALYTICS_STREAM_PERCENTAGE, DownloadUtils.getPlayerPercentage(player.getCurrentPosition(), player.getDuration()));
        }


        AnalyticsUtils.getInstance().trackEventForAaha(AnalyticsConstants.EVENTS_WATCHED, getVideoDetailsMap(mHashMap));


        HashMap<String, String> map = new HashMap<>();
        // The recommendation tab name is used once and then cleared in MyRecoManager. When a reco
        // event is sent, the fragment's own tabName overwrites it.
        if(MyRecoManager.getInstance().getRecommendationTabName() !=null && !MyRecoManager.getInstance().getRecommendationTabName().isEmpty()){
            map.put("tabName", MyRecoManager.getInstance().getRecommendationTabName());
            MyRecoManager.getInstance().setRecommendationTabName("");
        }
        // A session start above zero means an open interval. It is added to totalPlaytime once and
        // then zeroed, so a repeated call does not count the same span twice.
        if(sessionStartTime > 0) {
            long currPlaytime = System.currentTimeMillis() - sessionStartTime;
            totalPlaytime += currPlaytime;
            sessionStartTime = 0;
        }
        // Playtime is truncated to whole seconds. Under 1000 ms in total, no reco event is sent
        // and the carousal and tracking fields are kept for the next call.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(totalPlaytime);
        if(seconds > 0 ){
            map.put("value", String.valueOf(seconds));
            map.put("carousal_name", carousalName);
            map.put("carousal_position", carousalPosition+"");
            map.put("content_position", contentPosition+"");
            map.put("target_path", playTargetPath+"");
            map.put("tabName", tabName+"");

            map.put("tracking_id", trackingId);
            map.put("origin_medium", originMedium);
            map.put("origin_source", originSource);

            // The audio language is sent and stored only when it is non-null. It is cleared again
            // below after the event is sent.
            contentAudioLanguage = getContentAudioLanguage();
            if(contentAudioLanguage != null) {
                map.put("contentAudioLanguage", contentAudioLanguage);
                MyRecoManager.getInstance().setAudioLanguage(contentAudioLanguage);
            }
            NavigationUtils.sendMyrecoPlayedEvent((AppCompatActivity)mActivity, map);

            //set to default values after sending reco event.
            carousalName = "";
            carousalPosition = 0;
            contentPosition = 0;
            playTargetPath = "";
            tabName = "";
            trackingId = "";
            originMedium = "";
            originSource = "";
            MyRecoManager.getInstance().setAudioLanguage("");
        }
    }


    public void checkRequestEPG() {

        if (isLive) {

            // Times are compared in whole seconds. The stream info is refetched only once the
            // clock is at least 60 s past programEndTime. A programEndTime of 0 or less never
            // triggers the refetch.
            if (programEndTime > 0 && ((System.currentTimeMillis()/1000) - 60) >= (programEndTime/1000)) {

                getStreamInfo();

                // Once the program has ended and the stream info is refetched, the test button is
                // hidden.
                takeTestButton.setVisibility(View.GONE);

            } else if (testURL != null && testURL.trim().length() > 0 &&
                    getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                PreferenceManager mPreferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());

                // The test button is offered only to a logged-in user with a non-blank LMS user
                // name. Any other user gets it hidden.
                if (mPreferenceManager != null && mPreferenceManager.getLoggedUser() != null && mPreferenceManager.getLoggedUser().getAttributes() != null && mPreferenceManager.getLoggedUser().getAttributes().getLms_user_name() != null && mPreferenceManager.getLoggedUser().getAttributes().getLms_user_name().trim().length() > 0) {
                    // The enabled button is shown from 60 s after testStartTime until
                    // programEndTime. In the first 60 s after testStartTime neither branch
                    // matches, so the button keeps whatever state it already had.
                    if (((System.currentTimeMillis()/1000) - 60) >= (testStartTime/1000) && (System.currentTimeMillis()/1000) <= (programEndTime/1000)) {//testStarted
                        stopTimer();
                        takeTestButton.setBackground(getResources().getDrawable(com.evberen.ott.R.drawable.action_background_onfocus));
                        takeTestButton.setEnabled(true);
                        takeTestButton.setText(takeTestButtonText);
                        takeTestButton.setVisibility(View.VISIBLE);
                    } else if (((System.currentTimeMillis()/1000) >= (programStartTime/1000) && (System.currentTimeMillis()/1000) <= (testStartTime/1000))) {//timerStart
                        // Between program start and test start, the countdown runs for the
                        // remaining milliseconds until testStartTime, and the button stays
                        // disabled.
                        startTimer(testStartTime - System.currentTimeMillis());
                        takeTestButton.setBackground(getResources().getDrawable(com.evberen.ott.R.drawable.action_background_offfocus));
                        takeTestButton.setEnabled(false);
                        takeTestButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    takeTestButton.setVisibility(View.GONE);
                }

            } else {
                takeTestButton.setVisibility(View.GONE);
            }
        } else {
            takeTestButton.setVisibility(View.GONE);
        }

    }

    /*Reports whether the given path is the offline content that is already playing*/
    public void checkPlayingSameContent(String path, OfflinePlayingCallBack callBack){
        // A matching path alone is not enough. The current playback must also be offline, meaning
        // offlineData is set.
        if(path != null && path.equals(mPath) && offlineData != null){
            callBack.onPlayingSameContent(true);
        } else{
            callBack.onPlayingSameContent(false);
        }
    }

    public String convertMillisecondstoTime(long milliSeconds){
        // An unknown duration or position (C.TIME_UNSET) is shown as zero rather than as a huge
        // negative value.
        if (milliSeconds == C.TIME_UNSET) {
            milliSeconds = 0;
        }
        // Adding 500 before dividing rounds to the nearest second instead of truncating. For
        // example, 3,725,600 ms becomes 3,726,100, then 3726 s, which formats as "1h:02m:06s".
        // 125,499 ms becomes 125 s, which formats as "02m:05s".
        milliSeconds += 500;
        milliSeconds /= 1000;
        long seconds = milliSeconds % 60;
        long minutes = (milliSeconds / 60) % 60;
        long hours = milliSeconds / 3600;
        StringBuilder formatBuilder = new StringBuilder();
        formatBuilder.setLength(0);
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        // The hours field appears only from one hour upward. Below that the format is minutes and
        // seconds only.
        return hours > 0 ? formatter.format("%dh:%02dm:%02ds", hours, minutes, seconds).toString() : formatter.format("%02dm:%02ds", minutes, seconds).toString();
    }

    public void fetchData(String currentItemtargerPath, long seekPosition, CardItemCallback cardItemCallback, ButtonType type) {
        // A null button type is stored as NONE so later code never sees null.
        mButtonType = type == null ? ButtonType.NONE : type;
        // The target path is stored on the activity before its player data is cleared.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).currentItemtargerPath = currentItemtargerPath;
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).clearPlayerData();
        }
        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageContent(currentItemtargerPath,
                new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {
                    @Override
                    public void onSuccess(ContentPage item) {
                        // Playback starts before the caller is handed the page.
                        startPlay(item, seekPosition, mButtonType);
                        cardItemCallback.updateData(item);
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error errorItem) {
                        if (getActivity() != null && !getActivity().isFinishing())
                            Toast.makeText(getActivity(), errorItem.getMessage(), Toast.LENGTH_LONG).show();
                        if (errorItem != null && errorItem.getCode() != null && errorItem.getMessage() != null) {
                            AnalyticsUtils.getInstance().trackEventForCleverTap("playback_errors",
                                    AnalyticsManager.getInstance().generateErrorCodes(errorItem.getCode().toString(), errorItem.getMessage()));
                            AnalyticsManager.getInstance().generateUserDataMap(null).putAll(
                                    AnalyticsManager.getInstance().generateErrorMessage(errorItem.getDetails() != null &&
                                            errorItem.getDetails().getDescription() != null ? errorItem.getDetails().getDescription() : "", errorItem.getMessage()));

                        }
                        // The caller receives null on failure so it can react to a missing page.
                        if (cardItemCallback != null) {
                            cardItemCallback.updateData(null);
                        }


                    }
                });
    }

    public void fetchRecommendations(List<PageData> item) {
        Section recommendation = null;
        // Nothing happens until a content page has been set, so the icon and cached cards keep
        // their previous state.
        if (contentPageItem != null) {
            for (int i = 0; i < item.size(); i++) {
                // Picks the first "section" pane with a non-blank name that contains neither
                // "cast" nor "crew" (case-insensitive); later matching panes are ignored.
                if (item.get(i).getPaneType().equalsIgnoreCase("section") && item.get(i).getSection() != null && item.get(i).getSection().getSectionInfo() != null && item.get(i).getSection().getSectionInfo().getName() != null &&
                        item.get(i).getSection().getSectionInfo().getName().trim().length() > 0 && !(item.get(i).getSection().getSectionInfo().getName().trim().toLowerCase().contains("cast"))
                        && !(item.get(i).getSection().getSectionInfo().getName().trim().toLowerCase().contains("crew"))) {
                    recommendation = item.get(i).getSection();
                    break;
                }
            }
            if (recommendation != null && recommendation.getSectionData() != null) {
                this.recommendationCards = recommendation.getSectionData().getCards();
                if (recommendationCards != null && recommendationCards.size() > 0) {
                    // The recommendations icon is shown only outside portrait; in portrait its
                    // visibility is left unchanged.
                    if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
                        mPlayerRecommendationsIcon.setVisibility(View.VISIBLE);
                    CustomLog.e("orientation ", "recommend");
                } else {
                    mPlayerRecommendationsIcon.setVisibility(View.GONE);
                }
                // The adapter is filled even when the card list is null or empty; only the icon is
                // hidden in that case.
                mGridAdapter.setFilterDuplicates(false);
                mGridAdapter.setData(recommendationCards, NavigationConstants.RELATIVE_ITEM, false);
                if (recommendationCards != null && recommendationCards.size() + 1 == mGridAdapter.getAdapter().getCopyOfModels().size()) {
                    mGridAdapter.setData(recommendationCards, NavigationConstants.RELATIVE_ITEM, false);
                }
                setAdapter(mGridAdapter);
            } else {
                mPlayerRecommendationsIcon.setVisibility(View.GONE);
                // Cleared so later calls to getPlayerView do not show the icon for stale cards.
                recommendationCards = null;
            }
        }
    }

    @NonNull
    public CastStateListener getCastStateListener() {
        return new CastStateListener() {
            @Override
            public void onCastStateChanged(int newState) {
                if ((mc != null && isAdded())) {
                    if (mc.getCastState() == CastState.CONNECTED) {
                        // Only hands off to cast when a stream URL is loaded and this fragment is
                        // on screen; otherwise a connection changes nothing here.
                        if (mUrl != null && mUrl.length() > 0 && isVisible()) {
                            tooglePlayer(false);
                            // The hand-off to the cast session is posted so it runs after this
                            // callback returns, on the thread that created the Handler. The local
                            // player is hidden first so it does not show while the cast load is
                            // pending.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    pausePlayer();
                                    releaseAnalytics();
                                    loadChromeCast();
                                    // Cleared so the local player counts as not initiated after
                                    // the cast session takes over.
                                    isPlayerInitiated = false;
                                    isChromeCastStop = true;
                                }
                            });
                        }
                    } else if (mc.getCastState() == CastState.NOT_CONNECTED && isVisible()) {
                        mMediaRouteButton.setRemoteIndicatorDrawable(getResources().getDrawable(com.ott.vodafoneplay.R.drawable.quantum_ic_cast_connected_white_24));
                        shouldAutoPlay = true;
                        // Local playback resumes after casting ends only if neither the user nor
                        // the app paused it; either pause keeps the player toggled off.
                        if (!isPauseByUser && !isPlayerAutoPaused) {
                            tooglePlayer(true);
                        } else {
                            tooglePlayer(false);
                        }
                    } else if (mc.getCastState() == CastState.CONNECTING) {
                        tooglePlayer(false);
                        // States 2 and 0 of mWatchWhileLayout both leave the mini player; they
                        // differ only in the flag passed to showChromecastLoading. Any other state
                        // shows the overlay instead.
                        OttLog.error("connecting state", "+++++++++++" + ((MainActivity) getActivity()).mWatchWhileLayout.mState);
                        if (((MainActivity) getActivity()).mWatchWhileLayout.mState == 2) {
                            ((MainActivity) getActivity()).exitMiniPlayer();
                            ((MainActivity) getActivity()).showChromecastLoading(true);
                        } else if (((MainActivity) getActivity()).mWatchWhileLayout.mState == 0) {
                            ((MainActivity) getActivity()).exitMiniPlayer();
                            ((MainActivity) getActivity()).showChromecastLoading(false);
                        } else {
                            showOverLayLayoutIfAny();
                        }
                        mMediaRouteButton.setRemoteIndicatorDrawable(getResources().getDrawable(androidx.mediarouter.R.drawable.mr_button_connecting_dark));
                    }

                }
            }
        };
    }

    public void endGesture() {
        // -1 is the same value both fields start with.
        mVolume = -1;
        mBrightness = -1;
        setViewVisibility(com.evberen.ott.R.id.app_video_center_box, false);
    }

    public Object getCurrentPlayingItem() {
        return itemObject;
    }

    public void getNextVideo(String targetPath) {
        // Creates an SDK instance for mobile if none exists before the catalog manager is used.
        if (ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()) == null) {
            OttSDK.getNewInstance(getActivity(), Device.MOBILE);
        }
        // Without a stream response no next-video request is made.
        if (streamResponseObject != null) {
            // Only VOD content with data type "epg" uses the EPG next-video call; everything else
            // asks the general next-video call with the "home" context.
            if (streamResponseObject.getAnalyticsInfo() != null && streamResponseObject.getAnalyticsInfo().getContentType() != null && streamResponseObject.getAnalyticsInfo().getDataType() != null
                    && streamResponseObject.getAnalyticsInfo().getContentType().equalsIgnoreCase("vod") && streamResponseObject.getAnalyticsInfo().getDataType().equalsIgnoreCase("epg")) {
                ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getNextEPGVideo(targetPath, 1, -1, mMediaCatalogCallback);
            } else {
                ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getNextVideo(targetPath, 1, "home", mMediaCatalogCallback);
            }
        }
    }

    public void getPlayerView(boolean isPostLoad) {
        // Before the stream has loaded, seek icons, resize, lock and unlock controls are hidden;
        // after load only the lock button is made visible.
        if (!isPostLoad) {
            if (mPlayerControlView != null) {
                mPlayerControlView.player_forward_icon.setVisibility(View.GONE);
                mPlayerControlView.player_rewind_icon.setVisibility(View.GONE);
            }
        }
        if (isPostLoad) {
            playerLockBtn.setVisibility(View.VISIBLE);
        } else {
            playerResizeBtn.setVisibility(View.GONE);
            playerLockBtn.setVisibility(View.GONE);
            unlockLay.setVisibility(View.GONE);
        }
        if (player != null && player.getVideoFormat() != null)
            CustomLog.e("Playing ", "Bitrate : " + player.getVideoFormat().bitrate);
        // Post-load extras need a connection and are skipped for offline downloads, where chat,
        // recommendations and the test button are hidden.
        if (isPostLoad && DownloadUtils.isNetworkAvailable(getActivity()) && offlineData == null) {
            if (streamResponseObject != null && streamResponseObject.getAnalyticsInfo() != null) {
                streamResponseObject.getAnalyticsInfo().getContentType().equalsIgnoreCase("live");
            }
            CustomLog.e("Playing ", "recommend");
            if (recommendationCards != null && recommendationCards.size() > 0) {
                if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
                    mPlayerRecommendationsIcon.setVisibility(View.VISIBLE);
                CustomLog.e("orientation ", "recommend");
            } else {
                mPlayerRecommendationsIcon.setVisibility(View.GONE);
            }
        } else {
            playerChatBtn.setVisibility(View.GONE);
            mPlayerRecommendationsIcon.setVisibility(View.GONE);
            takeTestButton.setVisibility(View.GONE);
        }
        // The multiple audio/subtitle tracks button is shown unless captions are enabled and
        // either closed captions are available or renderer 2 has track groups; in those cases its
        // visibility is left as is.
        if (playerCaptionsBtn != null) {
            if (showCC) {
                if (isCloseCaptionsAvailable) {
                    playerCaptionsBtn.setVisibility(View.GONE);
                } else {
                    // renderer index 2
                    if (trackSelector != null && trackSelector.getCurrentMappedTrackInfo() != null && trackSelector.getCurrentMappedTrackInfo().getTrackGroups(2) != null && trackSelector.getCurrentMappedTrackInfo().getTrackGroups(2).length > 0) {
                        playerCaptionsBtn.setVisibility(View.GONE);
                    } else {
                        playerCaptionsBtn.setVisibility(View.GONE);
                        playerMultipleAudioSubtitleTracksBtn.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                playerCaptionsBtn.setVisibility(View.GONE);
                playerMultipleAudioSubtitleTracksBtn.setVisibility(View.VISIBLE);
            }
        } else {
            playerMultipleAudioSubtitleTracksBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills and returns the caller's map; the content data goes in first, so the keys added below
     * replace any of the same name.
     */
    public HashMap<String, Object> getVideoDetailsMap(HashMap<String, Object> details) {
        details.putAll(AnalyticsManager.getInstance().generateContenMapData());
        if (player != null && player.getVideoFormat() != null)
            details.put(AnalyticsConstants.ANALYTICS_BITRATE, Math.round(player.getVideoFormat().bitrate / 1000000f * 1024f) + " kbps");
        details.put(AnalyticsConstants.ANALYTICS_CONTENT_DURATION, DateTimeUtils.formatDuration(player.getDuration()));
        details.put(AnalyticsConstants.ANALYTICS_CC_ENABLED, Preferences.instance(mActivity).enableCC("enableCC"));
        details.put(AnalyticsConstants.ANALYTICS_NETWORK_TYPE, NetworkUtils.getNetworkType(mActivity));
        details.put(AnalyticsConstants.ANALYTICS_PLAY_BACK_TYPE, isLive ? "Live" : "VOD");
        return details;
    }

    public View getView(int id) {
        // Looks up the id in the whole activity layout, not only this fragment's views.
        return mActivity.findViewById(id);
    }

    /**
     * Each call builds a new factory whose data sources send these two headers on every request.
     */
    public DataSource.Factory headers() {
        Map<String, String> headers = new HashMap<>();
        headers.put("sessionid", "<SESSION_ID>");
        headers.put("token", "<ACCESS_TOKEN>");
        return new DefaultHttpDataSource.Factory().setDefaultRequestProperties(headers);
    }

    public void hideChromeCast() {
        // Only touches the cast layout when it is currently visible.
        if (mCastLayout != null && mCastLayout.getVisibility() == View.VISIBLE) {
            mCastLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the custom data string as JSON; values that are unknown are sent as empty strings,
     * except CONTAINERID, which falls back to "-1".
     */
    public String getAttribute3CustomData() {
        JSONObject customDataObject = new JSONObject();

        PreferenceManager mPreferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
        User user = mPreferenceManager.getLoggedUser();
        try {
            customDataObject.put("UUID", mPreferenceManager.getDeviceUniqueId());
            customDataObject.put("APPBUILD", AppInfoUtils.getAppVersion(OTTApplication.getContext()));
            customDataObject.put("USERID", user != null && user.getUserId() != null ? user.getUserId() : "");
            customDataObject.put("PROFILEID", user != null && user.getProfileId() != null ? user.getProfileId() : "");
            customDataObject.put("REGIONCODE", "");
            customDataObject.put("USERTYPE", "");
            customDataObject.put("STOREFRONTID", "");

            // SERVICEID and BASESUBSCRIPTION both take the id of the first package and are left
            // out entirely when the user has no packages.
            if (user != null && user.getPackages() != null && user.getPackages().size() > 0) {
                User.UserPackage packageData = user.getPackages().get(0);
                customDataObject.put("SERVICEID", packageData.getId());
                customDataObject.put("BASESUBSCRIPTION", packageData.getId());
            }
            customDataObject.put("COLLECTIONID", "");
            customDataObject.put("COLLECTIONNAME", "");
            customDataObject.put("CONTENTKEY", AnalyticsManager.getInstance().getContentId() != null ? AnalyticsManager.getInstance().getContentId() : "");
            customDataObject.put("CONTAINERID", MyRecoManager.getInstance().getCarousalCode() != null ? MyRecoManager.getInstance().getCarousalCode() : "-1");
            customDataObject.put("TABID", "");
            customDataObject.put("CONTAINERNAME", MyRecoManager.getInstance().getCarouselTitle() != null ? MyRecoManager.getInstance().getCarouselTitle() : "");
            customDataObject.put("TABNAME", MyRecoManager.getInstance().getTAB_NAME() != null ? MyRecoManager.getInstance().getTAB_NAME() : "");
            customDataObject.put("SERIESNAME", AnalyticsManager.getInstance().getSeriesName() != null ? AnalyticsManager.getInstance().getSeriesName() : "");
            if (player != null && player.getVideoFormat() != null) {
                // Same conversion as the analytics bitrate, e.g. 3,000,000 bps is reported as
                // "3072 kbps".
                customDataObject.put("CURRENTBANDWIDTHKB", Math.round(player.getVideoFormat().bitrate / 1000000f * 1024f) + " kbps");
                if (trackSelectionHelper != null) {
                    // The quality name is looked up from the rounded value before the " kbps"
                    // suffix is added, and only when a track selection helper exists.
                    customDataObject.put("PREFPLAYBACKQUALITY", PlayerDialogs.getQualityLabel(Math.round(player.getVideoFormat().bitrate / 1000000f * 1024f), this));
                }
            }
            customDataObject.put("DISPLAY_LANGUAGE", "English");
            customDataObject.put("VIDEORESOLUTION", "");
            customDataObject.put("SUBTITLELANGUAGE", getSelectedSubtitle());
            // Marked as a free preview only when the target path contains "trailer"; the flag is
            // sent as the string "true" or "false".
            customDataObject.put("ISFREEPREVIEW", MyRecoManager.getInstance().getTargetPath() != null && MyRecoManager.getInstance().getTargetPath().contains("trailer") ? "true" : "false");
            customDataObject.put("ADTYPE", adType == null ? "" : adType);
            customDataObject.put("ADCLICKURL", getAdTagUri() != null ? getAdTagUri().toString() : "");
            // ISDOWNLOADABLE is omitted when the activity has no meta info fragment.
            if (getActivity() != null && getActivity() instanceof MainActivity && ((MainActivity) getActivity()).mMetaInfoFragment != null)
                customDataObject.put("ISDOWNLOADABLE", ((MainActivity) getActivity()).mMetaInfoFragment.isDownloadable());
            // Reports "Landscape" only while in full screen.
            customDataObject.put("PLAYBACKMODE", isFullSCreen ? "Landscape" : "Portrait");
            customDataObject.put("DEVICEGROUP", Build.MODEL);
            customDataObject.put("DEVICEMANUFACTURER", Build.MANUFACTURER);
        } catch (JSONException e) {
            CustomLog.e("CustomData", e.getMessage());
        }
        CustomLog.e("CustomData", customDataObject.toString());
        return customDataObject.toString();
    }

    public void hideControls() {

        if (mPlayerControlView != null) {

            mPlayerControlView.hide();
            errorWarningImg.setVisibility(View.GONE);
        }
        // Swaps which loader is visible. The full loader hands over to the mini loader, or the
        // mini loader hands back. Calling this twice restores the first state.
        if(mPlayerControlView.player_loading.getVisibility() == View.VISIBLE) {
            mPlayerControlView.player_loading.setVisibility(View.GONE);
            miniPlayerLoader.setVisibility(View.VISIBLE);
        } else if(miniPlayerLoader.getVisibility() == View.VISIBLE){
            mPlayerControlView.player_loading.setVisibility(View.VISIBLE);
            miniPlayerLoader.setVisibility(View.GONE);
        }

        // The error text is too large for the hidden-controls view, so only the warning icon is
        // shown. The error state is latched so a later call keeps the icon.
        if ((error_text_view != null && error_text_view.getVisibility() == View.VISIBLE) || mIsError) {
            mIsError = true;
            error_text_view.setVisibility(View.GONE);
            errorWarningImg.setVisibility(View.VISIBLE);
            if(retry_layout != null && retry_layout.getVisibility() == View.VISIBLE) {
                retry_layout.setVisibility(View.GONE);
            }
        }

        if(waterMark != null && waterMark.getVisibility() == View.VISIBLE){
            waterMark.setVisibility(View.GONE);
        }

        // The lock button stays reachable while the screen is locked, even with the other controls
        // hidden.
        if(OTTApplication.IS_PLAYER_SCREEN_LOCKED) {
            playerLockBtn.setVisibility(View.VISIBLE);
        }


    }

    public void hideControlsWithoutAnim() {
        if (mPlayerControlView != null) {
            mPlayerControlView.hidewithoutAnimation();
        }
        setContentRatingVisibility(View.GONE);

        // INVISIBLE rather than GONE keeps the cast view's layout space, so showing it again does
        // not reflow the screen.
        if (chromecast_fragment != null && chromecast_fragment.getParentView() != null && chromecast_fragment.getParentView().getVisibility() == View.VISIBLE) {
            chromecast_fragment.getParentView().setVisibility(View.INVISIBLE);
        }
        if (player != null) {
            player.isPlayingAd();
        }
    }

    public void hideDocPlayer() {
        mMiniControlsContainer.setVisibility(View.GONE);
    }


    @Override
    public void hideNextVideo() {
        if (mNextVideoLayout != null && mNextVideoLayout.getVisibility() == View.VISIBLE) {
            mNextVideoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides every overlay and dismisses every open dialog, including the download dialog. Nothing
     * stays drawn over the reduced player.
     */
    public void hidePipControles() {
        if (skipIntroButton != null && skipIntroButton.getVisibility() == View.VISIBLE) {
            skipIntroButton.setVisibility(View.GONE);
        }
        if (watchCreditsFrameLayout != null && watchCreditsFrameLayout.getVisibility() == View.VISIBLE) {
            watchCreditsFrameLayout.setVisibility(View.GONE);
        }
        hideNextVideo();
        hideControls();
        if (relatedVideos_layout != null && relatedVideos_layout.getVisibility() == View.VISIBLE) {
            relatedVideos_layout.setVisibility(View.GONE);
            mPlayerRecommendationsRightArrow.setVisibility(View.GONE);
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (trackSelectionHelper.dialog != null && trackSelectionHelper.dialog.isShowing()) {
            trackSelectionHelper.dialog.dismiss();
        }

        if (CustomDialogFragment.mCustomDialogFragment != null) {

            CustomDialogFragment.mCustomDialogFragment.dialogDismiss(true);

            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // this must run while attached. The host's popup flag is reset to match the dismissed
            // dialog.
            if (requireActivity() instanceof MainActivity) {
                ((MainActivity) requireActivity()).signinPopupVisible = false;
            }
        }
        DownloadTracker downloadTracker = OTTApplication.getInstance().getDownloadTracker();
        if (downloadTracker != null) {
            if (downloadTracker.dialogHelper != null) {
                downloadTracker.dialogHelper.cancelSelection();
            }
        }
    }

    /**
     * Call To Initialize the Analytics
     */
    public void initAnalytics(ExoPlayer player, boolean isDrmContent) {
        initializeAnalytics();
        chromecastJson = formCustomJsonForChromecast(customData, isAutoPlay);
        if (yuppAnalytics != null || mOttAnalytics != null) {
            // Analytics are set up only for a non-empty stream URL. Otherwise the previous
            // interfaces are left as they are.
            if (mUrl != null && mUrl.length() != 0 && !mUrl.equalsIgnoreCase("")) {
                // Earlier interfaces are cleaned up first, so a previous session's listeners stop
                // reporting before new ones are attached.
                if (mYuppExoAnalyticsInterface != null) {
                    mYuppExoAnalyticsInterface.cleanup();
                }
                if (mYuppPlayerExoAnalyticsInterface != null) {
                    mYuppPlayerExoAnalyticsInterface.cleanup();
                }

                try {
                    // Only a MainActivity host supplies the navigation source. With any other
                    // host, the last value is kept.
                    if (getActivity() != null) if (getActivity() instanceof MainActivity)
                        navigationFrom = ((MainActivity) getActivity()).navigationFrom;
                } catch (Exception ignored) {
                }

                if (mOttAnalytics != null && ClientConfiguration.isV2AnalyticsEnabled) {

                    mOttAnalytics.setContentInfoMetadata(mUrl, navigationFrom, metaDataId, customData, isSubscribed, isAutoPlay, getAttribute3CustomData());
                    mYuppExoAnalyticsInterface = new YuppPlayerExoAnalyticsInterface();
                    mYuppExoAnalyticsInterface.intiExoAnalyticsInterface(OTTAnalytics.getPlayStateMachine(), player);
                    mOttAnalytics.createSession();
                }

                if (yuppAnalytics != null && ClientConfiguration.isVideographAnalyticsEnabled) {
                    String sessionId = "";
                    // Falls back to an empty session id when the SDK or its preferences are not
                    // available yet.
                    if (OttSDK.getInstance() != null && OttSDK.getInstance().getPreferenceManager() != null) {
                        PreferenceManager preferenceManager = OttSDK.getInstance().getPreferenceManager();
                        if (preferenceManager.getSessionId() != null) {
                            sessionId = preferenceManager.getSessionId();
                        }

                    }

                    yuppAnalytics.initInternalAnalyticsMetaData(createTags(metaDataId, navigationFrom, mUrl, customData, isSubscribed, isAutoPlay), sessionId, true);
                    // The interface is a shared instance, so it is cleaned before being rebound to
                    // this player.
                    YuppPlayerExoAnalyticsInterface.getInstance(mActivity).cleanup();
                    mYuppPlayerExoAnalyticsInterface = YuppPlayerExoAnalyticsInterface.getInstance(mActivity);
                    mYuppPlayerExoAnalyticsInterface.intiExoAnalyticsInterface(Ott_YuppAnalytics.getPlayStateMachine(), player);
                    yuppAnalytics.createSession();
                    mYuppPlayerExoAnalyticsInterface.attachPlayer(player);
                }
                if (eventLogger != null) {
                    if (mYuppExoAnalyticsInterface != null) {
                        eventLogger.setYuppExoPrineNixInterface(mYuppExoAnalyticsInterface);
                    }
                    if (mYuppPlayerExoAnalyticsInterface != null) {
                        eventLogger.setYuppPlayerExoAnalyticsInterface(mYuppPlayerExoAnalyticsInterface);
                    }
                }

                try {
                    if (mYuppExoAnalyticsInterface != null) {
                        if (mYuppExoAnalyticsInterface.getmSeekListener() != null) {
                            if (mPlayerControlView != null) {
                                mPlayerControlView.setmOnSeekBarChangeListener(mYuppExoAnalyticsInterface.getmSeekListener());
                            }
                        }
                    }
                    // When both analytics paths are active, this listener is set last.
                    if (mYuppPlayerExoAnalyticsInterface != null) {
                        if (mYuppPlayerExoAnalyticsInterface.getmSeekListener() != null) {
                            if (mPlayerControlView != null) {
                                mPlayerControlView.setmOnSeekBarChangeListener(mYuppPlayerExoAnalyticsInterface.getmSeekListener());
                            }
                        }
                    }

                } catch (NullPointerException ignored) {
                }
                if (epgCheckHandler == null) {
                    epgCheckHandler = new Handler();
                }
                // Removing the callback first keeps at most one pending EPG check, however often
                // this runs. The next check fires 1000 ms later.
                epgCheckHandler.removeCallbacks(epgCheckRunnable);
                epgCheckHandler.postDelayed(epgCheckRunnable, 1000);


            }
        }
    }



    private RenderersFactory buildRenderersFactory() {
        boolean useExtensionRenderers = getActivity() != null && getActivity().getApplication() != null
                && ((OTTApplication) getActivity().getApplication()).useExtensionRenderers();
        // With extension renderers available, the bundle flag chooses between preferring them
        // and merely allowing them. Without them, extensions are off whatever the flag says.
        @DefaultRenderersFactory.ExtensionRendererMode int extensionRendererMode =
                useExtensionRenderers
                        ? (preferExtensionDecoders ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
        return new DefaultRenderersFactory(getActivity())
                .setExtensionRendererMode(extensionRendererMode);
    }

    /*
    Call To Download the content offline
     */
    @SuppressLint("NewApi")
    public void offlineDownload(String deviceId, String title, String subTitle, String siteUrl, String imageUrl, VideoDownloadCallBack videoDownloadCallBack, DownloadTracker aDownloadTracker) {
        CustomLog.d("Offline_Download>>3", "title::" + title);

        // Fills mediaItems from the player bundle. Only the first item is handed to the tracker.
        addMediaItem(mPlayerBundle);
        CustomLog.d("mediaitems", "size::" + mediaItems.size());

        DownloadTracker tracker;
        // A null tracker falls back to the application's shared download tracker.
        if (aDownloadTracker == null) {
            tracker = ((OTTApplication) getActivity().getApplication()).getDownloadTracker();
        } else {
            tracker = aDownloadTracker;
        }

        long duration = 0L;
        // Duration stays 0 unless the stream reports a positive total. The stored duration string
        // is then formatted from 0.
        if (streamResponseObject != null &&
                streamResponseObject.getStreamStatus() != null &&
                streamResponseObject.getStreamStatus().getTotalDurationInMillis() != null &&
                streamResponseObject.getStreamStatus().getTotalDurationInMillis() > 0)

            duration = streamResponseObject.getStreamStatus().getTotalDurationInMillis();

        long expiryTime = System.currentTimeMillis() + Configurations.offlineDownloadExpiryDays;

        OfflineDownloadData dbData = new OfflineDownloadData();
        dbData.setTitle(title != null ? title : "");
        dbData.setSubTitle(subTitle);
        dbData.setImageUrl(imageUrl);
        dbData.setTargetPath(mUrl);
        dbData.setPath(mPath);
        dbData.setCode(mCode);
        dbData.setSiteUrl(siteUrl);
        dbData.setLicenseUrl(licenseUrl);
        dbData.setUserId(deviceId);
        dbData.setContentDuration(DateTimeUtils.formatDuration(duration));
        dbData.setIsDRM(isdrm);
        MediaDownloadService.putOfflineData(mUrl, dbData);

        // With no media item, no download is toggled here. The offline record below is still
        // written with download-in-progress set.
        if (mediaItems != null) {
            if (!mediaItems.isEmpty()) {
                // Once the player is released (a title played to its end) the download maps its tracks with a
                // factory built as for the player.
                if (renderersFactory == null) {
                    renderersFactory = buildRenderersFactory();
                }
                tracker.toggleDownload(getActivity(), dbData, Uri.parse(mUrl), "", mediaItems.get(0), renderersFactory, videoDownloadCallBack == null ? null : videoDownloadCallBack::onDownloadedCompleted);
            }
        }

        // A second record of the same download, with an expiry time, stored through DownloadUtils in the
        // offline database.
        WithoutInternetOfflineDownloadsEntity pojoClass = new WithoutInternetOfflineDownloadsEntity();
        pojoClass.setUserId(deviceId);
        pojoClass.setTargetPath(mUrl);
        pojoClass.setImageUrl(imageUrl);
        pojoClass.setTitle(title != null ? title : "");
        pojoClass.setSubTitle(subTitle);
        pojoClass.setPath(mPath);
        pojoClass.setCode(mCode);
        pojoClass.setSiteUrl(siteUrl);
        pojoClass.setLicenseUrl(licenseUrl);
        pojoClass.setIsDrm(isdrm);
        pojoClass.setExpiryTime(expiryTime);
        pojoClass.setContentDuration(DateTimeUtils.formatDuration(duration));
        pojoClass.setDownloadInProgress(Boolean.TRUE);
        DownloadUtils.saveWithoutInternetDownload(getActivity(), pojoClass);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void offlineSubscription(String errorMessage) {
        // Any exception aborts the remaining steps silently, including showError.
        try {
            if (player != null) {
                player.release();
            }
            // Clearing mForeground stops onConfigurationChanged from rebuilding the player screen
            // after release.
            mForeground = false;
            if (mPlayerControlView != null) {
                mPlayerControlView.removeCallbacks();
                mPlayerControlView.hide();
                // Detaching the listener keeps the released player's controls from reacting to
                // further visibility changes.
                mPlayerControlView.setListener(null);
            }

            if (container != null) {
                container.setBackgroundColor(getResources().getColor(com.evberen.ott.R.color.black));
                simpleExoPlayerView.setOnTouchListener(onTouchListener());
            }
            releaseAnalytics();
            showError(true, errorMessage);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Creation failures are ignored, so audioEventManager can remain null.
            audioEventManager = new AudioEventManager(mActivity);
        } catch (Exception ignored) {
        }
        if (getActivity() != null) {
            initializeAnalytics();
            // Chromecast....
            if (DownloadUtils.chromecastSupported ? CommonUtils.isCastAvailable(getActivity()) : false) {
                CastButtonFactory.setUpMediaRouteButton(getActivity(), mMediaRouteButton);
                mc = CastContext.getSharedInstance(getActivity());
                mCastStateListener = getCastStateListener();
                mc.addCastStateListener(mCastStateListener);
                mc.getCastOptions().getEnableReconnectionService();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity is taken only when an activity is available at attach time.
        if (getActivity() != null) {
            mActivity = getActivity();
        }
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onAttachFragment(androidx.fragment.app.Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Preferences.instance(this.getContext());
        int currentNightMode = (getContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK);
        int previousNightMode = OTTApplication.lastUiMode;

        // When the landscape player flag is off, the layout is refreshed only while in the
        // foreground and visible. A pending navigation to the details page also skips it.
        if (!DownloadUtils.fullscreenOnMaximize) {

            if (mForeground && isVisible() && !navigatoToDetailsPage) {
                updatePlayerScreen(false);
            }

        }
        // Stored so the next configuration change can compare against the current night mode.
        OTTApplication.lastUiMode = currentNightMode;
        // Cleared after each change, so the flag suppresses only one refresh.
        navigatoToDetailsPage = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE blocks screenshots and screen recording of the whole activity window, not
        // just this fragment. getActivity must be non-null here.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        shouldAutoPlay = true;
        fragmentManager = getFragmentManager();


        mainHandler = new Handler();

        CookieHandler currentHandler = CookieHandler.getDefault();
        // The shared cookie manager becomes the JVM-wide default. The check skips re-installing it
        // on each creation, but any other default handler is replaced.
        if (currentHandler != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }

    }

    @SuppressLint("CommitTransaction")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        // The inflated view is not attached to the parent here; the fragment manager attaches the
        // returned view.
        this.container = inflater.inflate(R.layout.exoplayer, group, false);
        setHasOptionsMenu(true);
        // Empty bundle that initializePlayer receives when replay is tapped with no network.
        mPlayerBundle = new Bundle();

        setPlayerView(this.container);
        playerController = (RelativeLayout) this.container.findViewById(R.id.parent_controller);
        error_text_view = this.container.findViewById(R.id.error_text_view);
        waterMark = this.container.findViewById(R.id.water_mark);
        waterMarkRelativeLayout = this.container.findViewById(R.id.waterMarkRelativeLayout);
        firstchild_controller = this.container.findViewById(R.id.firstchild_controller);
        player_header_controller = this.container.findViewById(R.id.player_header_controller);
        chromecastJson = new JSONObject();
        mCastLayout =  this.container.findViewById(R.id.chromecast_fragment);
        mMediaRouteButton = this.container.findViewById(R.id.media_route_button);
        // The cast button starts hidden. toggleCastButton updates it whenever the control view's
        // visibility changes.
        mMediaRouteButton.setVisibility(View.GONE);

        // The cast shared instance is created up front and its return value is not kept. Any
        // exception, such as when Google Play services is unavailable, is ignored so the player
        // still opens without cast.
        try {
            if (getActivity() != null)
                CastContext.getSharedInstance(getActivity());
        } catch (Exception exception) {

        }

        analyticsManager = AnalyticsManager.getInstance();
        // Cleared for every new view, so a recreated view does not restore an older position
        // unless this is set again.
        shouldRestorePosition = false;
        mNextVideoGoLive = this.container.findViewById(R.id.nextlayout_goliveButton);
        mReplayGoLive = this.container.findViewById(R.id.playend_goliveButton);
        mNextVideoGoLive.setOnClickListener(onclick);
        mReplayGoLive.setOnClickListener(onclick);
        mNextVideoLayout = this.container.findViewById(R.id.next_video_layout);
        mNextVideoImage = this.container.findViewById(R.id.next_video_image);
        mComingUpText = this.container.findViewById(R.id.next_video_title);
        mComingUpTextTitle = this.container.findViewById(R.id.comingup_text);
        timerProgressIndicatorForUpNext = this.container.findViewById(R.id.timerProgressIndicatorForUpNext);
        timerTextIndicatorForUpNext = this.container.findViewById(R.id.timerTextView);
        timerFrame = this.container.findViewById(R.id.timerFrame);

        mNextVideoDescription = this.container.findViewById(R.id.autoPlayDescription);
        mNextVideoPlayIcon = this.container.findViewById(R.id.playImage);
        mNextVideoReplay = this.container.findViewById(R.id.autoplay_replay);
        unlockLay = this.container.findViewById(R.id.unlocklay);
        retry_layout = this.container.findViewById(R.id.retry_layout);
        mNextVideoTimerText = this.container.findViewById(R.id.nextvideotimer);
        mNextVideoCloseIcon = this.container.findViewById(R.id.nextvideo_close);

        mNextVideoLayout.setOnClickListener(onclick);
        mNextVideoLayout.setVisibility(View.GONE);
        // Plays the queued up-next item. The panel and timer are stopped first so the countdown
        // cannot fire a second navigation.
        mNextVideoPlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateNextVideoLayoutVisibility(false);
                cancelNextVideoTimer();
                nextvideo_time_left_in_seconds = -1;
                // The activity may already be finishing when the tap arrives. Navigation is
                // skipped then, and the replay button is not shown either.
                if (null == getActivity() || getActivity().isFinishing())
                    return;
                List<Card> cards = new ArrayList<>();
                if (mNextVideoObject != null) {
                    cards = mNextVideoObject.getCards();
                    // Only the first card's target is opened. A null or empty card list falls
                    // through to the replay button instead.
                    if ((cards != null) && (mNextVideoObject.getCards().size() > 0)) {
                        NavigationUtils.navigateToTargetPath(getActivity(), cards.get(0).getTarget().getPath());
                        return;
                    }
                }
                showReplayButton(true);
            }
        });

        // Configure replay button layout of autoplay
        mNextVideoReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateNextVideoLayoutVisibility(false);
                cancelNextVideoTimer();
                nextvideo_time_left_in_seconds = -1;

                if (mPlayerControlView != null)
                    mPlayerControlView.trackEvents(AnalyticsUtils.EVENT_PLAYER, AnalyticsUtils.ATTRIBUTE_VALUE_REPLAY);
                if (mc != null && mc.getCastState() == CastState.CONNECTED) {
                    isReplayClicked = true;
                    startPlay(itemObject, seekPosition, ButtonType.NONE);
                } else
                    replayVideo();
            }
        });

        mNextVideoCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is cancelled so it cannot auto-advance after the user has dismissed
                // the panel.
                if (timer != null) {
                    timer.cancel();
                }
                showNextVideo = false;
                hideNextVideo();
                // While casting, dismissing up-next returns to the cast controls and offers
                // replay.
                if (mc != null && mc.getCastState() == CastState.CONNECTED) {
                    showChromeCast();
                    showReplayButton(true);
                }
            }
        });

        ivImage = this.container.findViewById(R.id.temp);
        playerLockBtn = this.container.findViewById(R.id.player_lock_unlock);
        playerUnLock = this.container.findViewById(R.id.player_unlock);

        playerSpeedSettingsBtn = this.container.findViewById(R.id.player_speed_icon);
        playerSpeedSettingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlayerControlView != null)
                    mPlayerControlView.trackEvents(AnalyticsUtils.EVENT_PLAYER, AnalyticsUtils.ATTRIBUTE_VALUE_PLAYER_SPEED);
                showPlaybackSpeedsSelection();
            }
        });

        playerCaptionsBtn = this.container.findViewById(R.id.player_captions_icon);
        playerMultipleAudioSubtitleTracksLayout = this.container.findViewById(R.id.lay_player_multiple_audio_subtitle_tracks);
        playerMultipleAudioSubtitleTracksBtn = this.container.findViewById(R.id.player_multiple_audio_subtitle_tracks);
        playerSettingsBtn = this.container.findViewById(R.id.player_settings_icon);
        playerSettingsBtn.setVisibility(View.VISIBLE);
        playerFavouriteBtn = this.container.findViewById(R.id.favourite_icon);
        playerChatBtn = this.container.findViewById(R.id.chat_icon);
        playerRecordBtn = this.container.findViewById(R.id.player_record_icon);
        playerInfoBtn = this.container.findViewById(R.id.player_info_icon);
        takeTestButton = this.container.findViewById(R.id.takeTest_button);
        Configs configs = ApiUtils.Companion.getUtilApplicationConfigs(getActivity());

        // The analytics flags are static in ClientConfiguration, so the values set here apply
        // app-wide. A flag whose key is absent keeps its previous value. Malformed JSON is ignored
        // and leaves both flags unchanged.
        if(configs.getSupportedVideoAnalytics() != null && !configs.getSupportedVideoAnalytics().isEmpty()) {
            try {
                JSONObject object = new JSONObject(configs.getSupportedVideoAnalytics());
                if (object.has("isV2AnalyticsSupport")) {
                    Log.d(TAG, "onCreateView:videograph isV2AnalyticsSupport="+object.getBoolean("isV2AnalyticsSupport"));
                    ClientConfiguration.isV2AnalyticsEnabled = object.getBoolean("isV2AnalyticsSupport");
                }
                if (object.has("isVideoGraphAnalyticsSupport")) {
                    Log.d(TAG, "onCreateView:videograph isVideoGraphAnalyticsSupport="+object.getBoolean("isVideoGraphAnalyticsSupport"));
                    ClientConfiguration.isVideographAnalyticsEnabled = object.getBoolean("isVideoGraphAnalyticsSupport");
                }
            } catch (JSONException e) {
            }
        }

        // The fallback applies only when the config value is null. An empty string from the config
        // is kept as is.
        takeTestButtonText = configs.getTakeAtestButtonText() != null ? configs.getTakeAtestButtonText() : "Take a Test";

        takeTestButton.setOnClickListener(onclick);
        playerRecordBtn.setOnClickListener(onclick);
        playerInfoBtn.setOnClickListener(onclick);
        playerSettingsBtn.setOnClickListener(onclick);
        playerFavouriteBtn.setOnClickListener(onclick);
        playerChatBtn.setOnClickListener(onclick);

        playerCaptionsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no track helper there are no tracks to act on yet, so the tap does nothing,
                // not even the analytics event.
                if (trackSelectionHelper == null)
                    return;

                trackEvent(AnalyticsV2.EVENT_PLAYER_CAPTIONS);

                if (trackSelector != null) {
                    // When close captions are flagged as available, the tap only reapplies the
                    // default caption and audio languages. The on/off toggle is skipped, and
                    // nothing happens if no track info has been mapped yet.
                    if (isCloseCaptionsAvailable) {
                        try {
                            if (trackSelector.getCurrentMappedTrackInfo() != null) {
                                trackSelectionHelper.setCaptionLanguage(defaultCaptions);
                                trackSelectionHelper.selectAudioLanguage(defaultAudio);
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        if (CCEnabled) {
                            // Turning captions off is saved to preferences, and the icon and state
                            // flag are updated.
                            Preferences.instance(getActivity()).enableCC("enableCC", false);
                            trackSelectionHelper.clearTextSelection();
                            CCEnabled = false;
                            if (mPlayerControlView != null)
                                mPlayerControlView.trackEvents(AnalyticsUtils.EVENT_PLAYER, AnalyticsUtils.ATTRIBUTE_VALUE_SUBTITLES_OFF);
                            playerCaptionsBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_player_cc_off));
                        } else {
                            // The default languages are set before enableCC so the track it picks
                            // follows them.
                            trackSelectionHelper.setCaptionLanguage(defaultCaptions);
                            trackSelectionHelper.selectAudioLanguage(defaultAudio);
                            // State, preference, icon and dialog change only if enabling
                            // succeeded. On failure the button keeps showing captions as off.
                            if (trackSelectionHelper.selectCaptionTracks(trackSelector.getCurrentMappedTrackInfo())) {
                                Preferences.instance(getActivity()).enableCC("enableCC", true);
                                CCEnabled = true;
                                if (mPlayerControlView != null)
                                    mPlayerControlView.trackEvents(AnalyticsUtils.EVENT_PLAYER, AnalyticsUtils.ATTRIBUTE_VALUE_SUBTITLES_ON);
                                playerCaptionsBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_player_cc_on));
                                trackSelectionHelper.showDialog(getActivity(), ExoPlayerFragment.this, "text", trackSelector, 2, true);
                            }
                        }
                    }
                }
            }
        });
        playerMultipleAudioSubtitleTracksBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent(AnalyticsV2.EVENT_PLAYER_CAPTIONS);
                if (trackSelectionHelper != null) {
                    // Opens the same selection dialog with the same arguments as the enable branch
                    // of the captions button.
                    trackSelectionHelper.showDialog(getActivity(), ExoPlayerFragment.this, "text", trackSelector, 2, true);
                }
            }
        });

        mPlayerRecommendationsIcon = this.container.findViewById(R.id.player_recommendations_icon);
        mPlayerRecommendationsIcon.setVisibility(View.GONE);
        mPlayerRecommendationsIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (relatedVideos_layout != null) {
                    if (relatedVideos_layout.getVisibility() == View.VISIBLE) {
                        relatedVideos_layout.setVisibility(View.GONE);
                        mPlayerRecommendationsRightArrow.setVisibility(View.GONE);
                    } else {
                        relatedVideos_layout.setVisibility(View.VISIBLE);
                        mPlayerRecommendationsRightArrow.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        retry_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The saved position is reapplied after re-preparing, so playback resumes where it
                // stopped rather than at the start.
                showError(false, "");
                if (player != null) {
                    if (error_text_view != null)
                        error_text_view.setVisibility(View.GONE);
                    retry_layout.setVisibility(View.GONE);
                    CustomLog.e("pausedPosition", "playerCurrentPosition" + playerCurrentPosition);
                    player.prepare();
                    player.setPlayWhenReady(true);
                    player.seekTo(playerCurrentPosition);
                }
            }
        });

        playerResizeBtn = this.container.findViewById(R.id.player_resize_icon);
        playerResizeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFill true means the video is currently in FIT mode. The first tap switches to
                // ZOOM, which fills the view by cropping. The icon shows what the next tap will
                // do.
                if (isFill) {
                    isFill = false;
                    simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                    playerResizeBtn.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.pc_video_zoomout_icon));
                } else {
                    isFill = true;
                    simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    playerResizeBtn.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.pc_video_zoomin_icon));
                }
            }
        });

        verify_button = this.container.findViewById(R.id.verifyButton);
        verify_button.setVisibility(View.GONE);
        verify_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsV2.getInstance().trackEvent(AnalyticsV2.EVENT_PLAYER_OTP);
                if (getActivity() != null)
                    NavigationUtils.openLoadScreenWithSubtitle(getActivity(), ScreenType.OTP_VERIFY, NavigationConstants.NAV_FROM_PLAYER, null, 9);

            }
        });

        /*
         * Obtain a reference to the mini controller along with its various buttons.
         */
        mMiniControlsContainer = container.findViewById(R.id.mini_controls_container);
        // These buttons are looked up inside the mini controls container, not in the whole layout.
        mPlayButton = mMiniControlsContainer.findViewById(R.id.play_button);
        mPlayButton.setOnClickListener(onclick);

        mPauseButton = mMiniControlsContainer.findViewById(R.id.pause_button);
        mPauseButton.setOnClickListener(onclick);

        mReplayButton = mMiniControlsContainer.findViewById(R.id.replay_button);
        mReplayButton.setOnClickListener(onclick);

        mCloseButton = mMiniControlsContainer.findViewById(R.id.close_button);
        mCloseButton.setOnClickListener(onclick);


        mPlayerHeaderLayout = container.findViewById(R.id.player_header_layout);
        mPlayerHeaderBackIcon = container.findViewById(R.id.player_back_button);
        mPlayerHeaderIcon = container.findViewById(R.id.player_header_content_icon);
        mPlayerHeaderTitle = container.findViewById(R.id.player_header_title);
        mPlayerHeaderSubTitle = container.findViewById(R.id.player_header_subtitle);
        mPlayerHeaderMarker = container.findViewById(R.id.player_marker_tag);

        mPlayerHeaderBackIcon.setOnClickListener(onclick);

        mPlayerRecommendationsRightArrow = container.findViewById(R.id.player_recommendations_right_arrow);
        mPlayerRecommendationsRightArrow.setVisibility(View.GONE);
        relatedVideosRecyclerView = container.findViewById(R.id.relatedvideosrecyclerview);
        relatedVideosRecyclerView.setHasFixedSize(false);
        relatedVideosRecyclerView.setRecycledViewPool(recycledViewPool);
        relatedVideosRecyclerView.setNestedScrollingEnabled(true);
        if (getActivity() != null)
            linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // setOnScrollChangeListener exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= 23) {
            relatedVideosRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {

                }
            });
        }
        relatedVideosRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter receives this fragment as its AdapterCallbacks. Duplicate filtering is
        // turned off for the related list.
        mGridAdapter = new GridController(this);
        mGridAdapter.setFilterDuplicates(false);

        relatedVideos_layout = container.findViewById(R.id.relatedvideos_layout);
        relatedVideos_layout.setVisibility(View.GONE);
        // This is the same view id as mPlayerRecommendationsRightArrow, so the arrow shown beside
        // the list also serves as its close control.
        relatedvideos_closeimg = container.findViewById(R.id.player_recommendations_right_arrow);
        relatedvideos_closeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (relatedVideos_layout.getVisibility() == View.VISIBLE) {
                    relatedVideos_layout.setVisibility(View.GONE);
                }
            }
        });
        mNextVideoText = container.findViewById(R.id.nextvideotext_id);
        player_replay = container.findViewById(R.id.player_replay);
        player_replay.setVisibility(View.GONE);
        player_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replay order: a connected cast device restarts the item there. If not connected
                // and the activity session is not ending, the activity rebuilds the local player.
                // With network, the current video is replayed. Offline, the player is initialised
                // again from mPlayerBundle.
                isRelay = true;
                if (mPlayerControlView != null)
                    mPlayerControlView.trackEvents(AnalyticsUtils.EVENT_PLAYER, AnalyticsUtils.ATTRIBUTE_VALUE_REPLAY);
                if (mc != null && isAdded()) {
                    if (mc.getCastState() == CastState.CONNECTED) {
                        isReplayClicked = true;
                        startPlay(itemObject, seekPosition, ButtonType.NONE);
                    } else if (((MainActivity) getActivity() != null && mc.getCastState() == CastState.NOT_CONNECTED) && !((MainActivity) getActivity()).isSessionEnding) {
                        ((MainActivity) getActivity()).updateLocalPlayer();
                    } else if (DownloadUtils.isNetworkAvailable(getActivity())) {
                        updateNextVideoLayoutVisibility(false);
                        cancelNextVideoTimer();
                        replayVideo();
                    } else {
                        if (player_replay != null) {
                            player_replay.setVisibility(View.GONE);
                        }
                        initializePlayer(mPlayerBundle);
                    }
                } else {
                    // Without a cast context, or once the fragment is detached, only the network
                    // fallback applies.
                    if (DownloadUtils.isNetworkAvailable(getActivity())) {
                        updateNextVideoLayoutVisibility(false);
                        cancelNextVideoTimer();
                        replayVideo();
                    } else {
                        if (player_replay != null) {
                            player_replay.setVisibility(View.GONE);
                        }
                        initializePlayer(mPlayerBundle);
                    }
                }
            }
        });

        if (getActivity() != null)
            mPlayerControlView = new PlayerControlView(getActivity(), playerController, this);
        mPlayerControlView.setListener(this);
        mPlayerControlView.hide();
        mPlayerControlView.setVisibilityListener(new PlayerControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int i) {
                // Keeps the cast button's visibility in step with the controls.
                toggleCastButton();
            }

            @Override
            public void onStartTracking() {
                // Seeking leaves the ended state, so a visible replay button is hidden as soon as
                // the user starts dragging.
                if (player_replay.getVisibility() == View.VISIBLE)
                    player_replay.setVisibility(View.GONE);
            }
        });
        mTitleView = container.findViewById(R.id.li_title);
        mSubTitleView = container.findViewById(R.id.li_subtitle);

        mBottomButton1 = container.findViewById(R.id.btn_last_ch);
        mBottomButton2 = container.findViewById(R.id.btn_next_startover);
        skipIntroButton = container.findViewById(R.id.skipIntroButton);
        watchCreditsFrameLayout = container.findViewById(R.id.watchCreditsFrameLayout);
        watchCreditsTv = container.findViewById(R.id.watchCreditsTv);
        maturityRatingLayout = container.findViewById(R.id.maturity_rating_layout);
        maturityRatingTitle = container.findViewById(R.id.content_rating_title);
        maturityRatingDesc = container.findViewById(R.id.content_rating_desc);
        mBottomButton3 = container.findViewById(R.id.btnNextEpisode);
        btnZoomin = container.findViewById(R.id.btnZoomin);
        mBottomButton1.setOnClickListener(onclick);
        mBottomButton2.setOnClickListener(onclick);
        mBottomButton3.setOnClickListener(onclick);
        skipIntroButton.setOnClickListener(onclick);
        watchCreditsFrameLayout.setOnClickListener(onclick);
        btnZoomin.setOnClickListener(onclick);

        // INVISIBLE rather than GONE, so the player area keeps its layout space until it is shown.
        container.setVisibility(View.INVISIBLE);
        // Two parallel arrays. Each label must sit at the same index as its speed value, and both
        // arrays must have the same length.
        playerSpeedsList = getResources().getStringArray(R.array.player_speeds);
        playerSpeeds = getResources().getStringArray(R.array.player_speed_values);

        isKlikVideoViewSent = false;
        isKlikVideoImpressionSent = false;

        // Lock and unlock each have their own button and handler.
        playerLockBtn.setOnClickListener(view -> lockPlayerScreen(view));
        playerUnLock.setOnClickListener(view -> unlockPlayerScreen(view));

        return container;
    }

    /**
     * The ads loader is released before super.onDestroy(); audio focus and the active stream
     * session are cleared after it.
     */
    @Override
    public void onDestroy() {
        releaseAdsLoader();
        super.onDestroy();
        unRegisterAudioFocus();
        removedStreamActiveSession();
    }

    @Override
    public void onDestroyView() {
        // The player is released with the view, so later code must not assume player survives a
        // view rebuild.
        super.onDestroyView();
        releasePlayer();
        // The test countdown goes with its button; its end would read the resources of a detached
        // fragment.
        stopTimer();
        if (mPlayerControlView != null && mPlayerControlView.mOrientationUtils != null)
            mPlayerControlView.mOrientationUtils.stopOrientationListener();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The MediaSourceEventListener callbacks only log; load errors are not handled here.
     */
    @Override
    public void onDownstreamFormatChanged(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        CustomLog.e("Ads ::","onDownstreamFormatChanged");
    }

    public void onDismissChromeCast(){
        // Playback resumes locally only when the cast layout is showing, the fragment is visible
        // and the local player was not initiated. It restarts the same item at seekPosition.
        if (getActivity() != null && isAdded() && mCastLayout.getVisibility() == View.VISIBLE && isVisible() && !isPlayerInitiated) {
            // A visible replay button means playback had ended, so dismissing cast must not
            // restart it.
            if (player_replay != null && player_replay.getVisibility() == View.VISIBLE) {
                return;
            }
            removedStreamActiveSession();
            CustomLog.e("TAG", "onDismissChromeCast if: " + isPlayerInitiated);
            hideChromeCast();
            mMediaRouteButton.setRemoteIndicatorDrawable(getResources().getDrawable(com.ott.vodafoneplay.R.drawable.quantum_ic_cast_connected_white_24));
            shouldAutoPlay = true;
            tooglePlayer(true);
            startPlay(itemObject, seekPosition, ButtonType.NONE);
        }else{
            CustomLog.e("TAG","onDismissChromeCast else: "+isPlayerInitiated);
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Reports isPlaying together with the last stored playBackState, not a freshly read state.
        if(mYuppExoAnalyticsInterface != null){
            mYuppExoAnalyticsInterface.onPlayerStateChanged(isPlaying, playBackState);
        }

        if (ClientConfiguration.isVideographAnalyticsEnabled && (isPlaying)) {
            if (player != null && player.getVideoFormat() != null) {
                // Video bitrate in bits per second, scaled to the value the analytics expect:
                // 2,000,000 gives 2.0 * 1024 = 2048. An unset bitrate of -1 rounds to 0.
                float bitRate = (player.getVideoFormat().bitrate / 1000000F) * 1024;
                int rate = Math.round(bitRate);

                if (yuppAnalytics != null) {
                    yuppAnalytics.setBitrateEvent(rate);
                }
                if(mYuppPlayerExoAnalyticsInterface != null){
                    mYuppPlayerExoAnalyticsInterface.updateBitrate(rate);
                }
            }
        }

        if(mYuppPlayerExoAnalyticsInterface != null){
            mYuppPlayerExoAnalyticsInterface.onPlayWhenReadyChanged(isPlaying, playBackState);
        }

    }

    @Override
    public void onItemClicked(Object selectedValue,int position) {



        if (selectedValue instanceof Card) {
            Card card = (Card) selectedValue;
            if(card != null) {
                // Picking the item already playing only hides the related list and returns; no
                // analytics or navigation happen.
                if (card.getTarget().getPath().equalsIgnoreCase(((MainActivity) getActivity()).currentItemtargerPath)) {
                    if (relatedVideos_layout.getVisibility() == View.VISIBLE) {
                            relatedVideos_layout.setVisibility(View.GONE);
                    }
                    return;
                }else {

                 if(card.getTarget().getPageType().equalsIgnoreCase("details")){
                     navigatoToDetailsPage = true;
                 }
                    analyticsManager.setSource("Recommendations");
                    String mediaId = "";
                    // Media type and id fall back to "-1" when the card carries no content type or
                    // title.
                    if(card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                        analyticsManager.setMediaType( card.getTarget().getPageAttributes().getMediaContentType() != null ?
                                card.getTarget().getPageAttributes().getMediaContentType() : "-1");
                    }
                    if(card.getDisplay() != null && card.getDisplay().getTitle() != null){
                         mediaId = card.getDisplay().getTitle();
                    }else{
                        mediaId = "-1";
                    }
                    AnalyticsUtils.getInstance().trackEventForAppsflyerAndBranchIO("Recommendations",
                            analyticsManager.generateRecommendations(
                                    analyticsManager.getSource(), mediaId,
                                    analyticsManager.getMediaType()));
                }
            }
        }
        mPlayerControlView.trackEvents(AnalyticsUtils.EVENT_PLAYER_RECOMMENDATIONS,
                AnalyticsUtils.ATTRIBUTE_VALUE_RECOMMENDATIONS, selectedValue);

        // The loading indicator is skipped when the target is a details page, since the player is
        // not reloaded there.
        if(!navigatoToDetailsPage){
            mPlayerControlView.player_loading.setVisibility(View.VISIBLE);
        }
        ((MainActivity) getActivity()).setPlayerScreenSource(AnalyticsUtils.ATTRIBUTE_VALUE_RECOMMENDATIONS);
        ((MainActivity) getActivity()).setButtonType(ButtonType.NONE);
        ((MainActivity) getActivity()).goToDetail(selectedValue);
        if (relatedVideos_layout.getVisibility() == View.VISIBLE) {
            relatedVideos_layout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onLoadCanceled(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        CustomLog.e("Ads ::","onLoadCanceled");
    }

    @Override
    public void onLoadCompleted(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        CustomLog.e("Ads ::","onLoadCompleted");
    }

    @Override
    public void onLoadError(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException e, boolean b) {
        CustomLog.e("Ads ::","onLoadError");
    }

    @Override
    public void onLoadStarted(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        CustomLog.e("Ads ::","onLoadStarted");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only on API 23 and below; newer levels skip this pause path. The user-pause flag is read
        // before tooglePlayer(false) pauses the player, so it reflects the user's choice, not this
        // automatic pause.
        if(isAdded() && (Util.SDK_INT <= 23)) {
            if ((MainActivity) getActivity() != null && ((MainActivity) getActivity()).getPlayerCurrentState() > 0) {
                isComingFromBackground = false;
                isPauseByUser = false;
                if(player != null){
                    isPauseByUser = !player.getPlayWhenReady();
                }
                isPlayerAutoPaused = true;
                tooglePlayer(false);
                releaseAnalytics();
                // The timer is cancelled and dropped so that a later resume creates a fresh one.
                if(timer != null) {
                    timer.cancel();
                }
                timer = null;
            }
        }
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        isPlayerReady = playWhenReady;
        this.reason = reason;
        if(playWhenReady){
            registerAudioFocus();
        }
        // Playtime tracking uses the last stored playBackState, not the reason passed in. The
        // start stamp opens an interval and the pause branch closes it. Zeroing the stamp stops a
        // second pause from counting the same interval twice: start at 10,000 ms and pause at
        // 25,000 ms adds 15,000 ms.
        if (playBackState == Player.STATE_READY) {
            if (playWhenReady) {
                sessionStartTime = System.currentTimeMillis();
                long totalTime=TimeUnit.MILLISECONDS.toSeconds(totalPlaytime);
            } else if (sessionStartTime > 0) {
                totalPlaytime += System.currentTimeMillis() - sessionStartTime;
                sessionStartTime = 0;
                long totalTime=TimeUnit.MILLISECONDS.toSeconds(totalPlaytime);

            }
        }
        if(mYuppPlayerExoAnalyticsInterface != null){
            mYuppPlayerExoAnalyticsInterface.onPlayWhenReadyChanged(playWhenReady, playBackState);
            mYuppPlayerExoAnalyticsInterface.onPlaybackStateChanged(playBackState);
        }
        if(mYuppExoAnalyticsInterface != null){
            mYuppExoAnalyticsInterface.onPlayerStateChanged(playWhenReady, playBackState);
        }
        if (MainActivity.enterPIPMode){
            if(mVideoListener != null){
                if(!playWhenReady){
                    mVideoListener.onVideoStopped();
                }else{
                    mVideoListener.onVideoStarted();
                }
            }
        }
            // On this branch, the next video plays only when both showNextVideo and NEXT_VIDEO are
            // set; otherwise the replay layout is shown. In picture-in-picture the task goes to
            // the background first.
            if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM) {
                if (MainActivity.enterPIPMode){
                    getActivity().moveTaskToBack(false);
                }
                updateSections = false;
                if(showNextVideo && NEXT_VIDEO){
                    isAutoPlay = "true";
                    playNextVideo();
                }else{
                    showReplayLayout();
                }
            }
        // First-ready work. The activity's player state moves from 0 to 1 only once, and the live
        // label is shown only on the first pass per fragment.
        if (reason == Player.STATE_READY) {


            if (getActivity() != null && (getActivity() instanceof MainActivity)) {
                if (((MainActivity) getActivity()).getPlayerCurrentState() == 0) {
                    ((MainActivity) getActivity()).setPlayerCurrentState(1);
                }
            }

            if (player != null)
                CustomLog.e(TAG, "Max dvr time " + player.getDuration());
            Constants.IS_LAST_CHANNEL = false;
            isAutoPlay = "false";
            if(isStartOverClicked){
                isStartOverClicked = false;
            }
            if(mButtonType != null && mButtonType == ButtonType.START_OVER && isOverlayStartOver) {
                isOverlayStartOver = false;
                showStartOverDialog();
            }
            if(isInitPlay) {
                isInitPlay = false;
                OttLog.error("isInitPlay", "++++++" + isLive);
                mPlayerControlView.showLiveText(isLive);
            }
            waterMark.setVisibility(View.GONE);

            // Caption preferences are re-applied on each ready pass. The captions button shows
            // "on" only if enableCC succeeds, and "off" whenever CC is disabled.
            if(trackSelectionHelper != null) {
                if (CCEnabled) {
                    trackSelectionHelper.setCaptionLanguage(defaultCaptions);
                    trackSelectionHelper.selectAudioLanguage(defaultAudio);

                    if (trackSelectionHelper.selectCaptionTracks(trackSelector.getCurrentMappedTrackInfo())) {
                        CCEnabled = true;
                        if (getActivity() != null && !getActivity().isFinishing())
                            playerCaptionsBtn.setImageDrawable(getActivity().getResources().getDrawable(com.evberen.ott.R.drawable.ic_player_cc_on));
                    }
                }else{
                    trackSelectionHelper.clearTextSelection();
                    CCEnabled = false;
                    playerCaptionsBtn.setImageDrawable(mActivity.getResources().getDrawable(com.evberen.ott.R.drawable.ic_player_cc_off));
                }
            }
            // The concurrent-stream poll starts only when the stream returned session info. Coming
            // back from the package flow sends one POLL status before the poll handler restarts.
            if(sessionInfo != null) {

                if(navigationToPackage){
                    navigationToPackage=false;
                    sendStreamPlayerStatus(ConcurrentStreamStatus.POLL);
                }
                intiateStreamPollHandler();
            }
            // A visible sign-in popup keeps playback paused even after the player becomes ready.
            if(getActivity() != null && ((MainActivity)getActivity()).signinPopupVisible){
                tooglePlayer(false);
            }
        }
        // Runs on every play/pause change, whichever branch above was taken.
        updateButtonVisibilities();
    }

    /**
     * Runs on every ExoPlayer state change. ENDED sends the watched and recommendation events and
     * then resets the per-session fields. READY refills those fields and applies per-play
     * settings. BUFFERING closes the open play-time segment.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        this.playBackState = playbackState;
        // A new session id is made on every state change, before any Klikk event is sent, so each
        // event below carries the id of the transition that caused it.
        klikkAnalyticsSessionId = generateRandomStringByUUID();
        if(!isPlayingAd && !isKlikVideoImpressionSent){
            handleKlikkAnalytics("video_impression");
        }

        if (player != null) {
            if (mYuppPlayerExoAnalyticsInterface != null) {
                // These are the stored isPlayerReady and reason fields, not values passed to this
                // callback.
                mYuppPlayerExoAnalyticsInterface.onPlayWhenReadyChanged(isPlayerReady, reason);
                mYuppPlayerExoAnalyticsInterface.onPlaybackStateChanged(playbackState);
            }

        }
        if (playbackState == ExoPlayer.STATE_ENDED) {
            Constants.IS_STATE_END = true;
            Constants.IS_READY = false;
            HashMap<String, Object> generateUserDataMap = AnalyticsManager.getInstance().generateUserDataMap(null);
            generateUserDataMap.put(AnalyticsConstants.ANALYTICS_WATCHEDTIME, DateTimeUtils.formatDuration(player.getCurrentPosition()));
            generateUserDataMap.put(AnalyticsConstants.ANALYTICS_TIME_TO_FIRST_BYTE, 0);
            // An unknown duration is not positive, so the percentage is left out rather than
            // divided by it.
            if (player.getDuration() > 0) {
                generateUserDataMap.put(AnalyticsConstants.ANALYTICS_STREAM_PERCENTAGE, DownloadUtils.getPlayerPercentage(player.getCurrentPosition(), player.getDuration()));
            }
            AnalyticsUtils.getInstance().trackEventForAaha(AnalyticsConstants.EVENTS_WATCHED, getVideoDetailsMap(generateUserDataMap));

            HashMap<String, String> recoAnalyticsMap = new HashMap<>();

            // This closes the open play segment. Zeroing sessionStartTime stops a later ENDED or
            // BUFFERING from counting it twice. For example, a segment started at 10000 ms and
            // ended at 73500 ms adds 63500 ms.
            if (sessionStartTime > 0) {
                long playTime = System.currentTimeMillis() - sessionStartTime;
                totalPlaytime += playTime;
                sessionStartTime = 0;
            }
            if (player != null) {
                AnalyticsUtils.getInstance().trackEventForCleverTap("video_stopped", AnalyticsManager.getInstance().generateContentPlaybackHashMap("video_stopped", player.getCurrentPosition(), player.getDuration(), contentAudioLanguage));
            }

            // toSeconds truncates: 63500 ms gives 63, and 999 ms gives 0.
            long totalPlayedSeconds = TimeUnit.MILLISECONDS.toSeconds(totalPlaytime);
            recoAnalyticsMap.put("value", String.valueOf(totalPlayedSeconds));
            recoAnalyticsMap.put("carousal_name", carousalName);
            recoAnalyticsMap.put("carousal_position", carousalPosition + "");
            recoAnalyticsMap.put("content_position", contentPosition + "");
            recoAnalyticsMap.put("target_path", playTargetPath + "");
            recoAnalyticsMap.put("tabName", tabName + "");
            recoAnalyticsMap.put("tracking_id", trackingId);
            recoAnalyticsMap.put("origin_medium", originMedium);
            recoAnalyticsMap.put("origin_source", originSource);
            recoAnalyticsMap.put("contentAudioLanguage", getContentAudioLanguage());

            // A recommendation tab name overrides tabName for this one event. It is cleared so the
            // next session falls back to the carousel tab.
            if (MyRecoManager.getInstance().getRecommendationTabName() != null &&
                    !MyRecoManager.getInstance().getRecommendationTabName().isEmpty()) {
                recoAnalyticsMap.put("tabName", MyRecoManager.getInstance().getRecommendationTabName());
                MyRecoManager.getInstance().setRecommendationTabName("");
            }

            // Recommendation events go out only after at least one whole second of play.
            if (totalPlayedSeconds > 0)
                NavigationUtils.sendMyrecoPlayedEvent(((MainActivity) mActivity), recoAnalyticsMap);

            // The carousel and origin fields are cleared so a later ENDED cannot resend this
            // session's values. READY fills them again.
            carousalName = "";
            carousalPosition = 0;
            contentPosition = 0;
            playTargetPath = "";
            tabName = "";
            trackingId = "";
            originMedium = "";
            originSource = "";
            MyRecoManager.getInstance().setAudioLanguage("");

            if (player != null) {
                if (mYuppPlayerExoAnalyticsInterface != null)
                    mYuppPlayerExoAnalyticsInterface.onPlaybackStateChanged(playbackState);
            }
            if (player != null && mYuppExoAnalyticsInterface != null) {
                mYuppExoAnalyticsInterface.onPlayerStateChanged(player.isPlaying(), playbackState);
            }

            // In picture-in-picture mode the task goes to the back when playback ends.
            if (MainActivity.enterPIPMode)
                ((MainActivity) getActivity()).moveTaskToBack(false);
            updateSections = false;
            // Auto-play needs both flags. isAutoPlay is set before playNextVideo and goes back to
            // "false" on the next READY.
            if (showNextVideo && NEXT_VIDEO && autoPlayNext) {
                isAutoPlay = "true";
                playNextVideo();
            } else
                showReplayLayout();
        }
        if (playbackState == Player.STATE_READY) {

            long totalPlayedSeconds = TimeUnit.MILLISECONDS.toSeconds(totalPlaytime);
            if (player != null && player.isPlayingAd() == false) {
                // The total duration is recorded only for non-live content outside ads. -1 stands
                // for an unknown duration.
                if (yuppAnalytics != null && isLive != true)
                    yuppAnalytics.setTotalDuration(player.getDuration() > 0 ? player.getDuration() : -1);
            }

            // This is playWhenReady, meaning the user wants playback. It is true even if frames
            // are not yet rendering.
            boolean isPlaying = (player != null && player.getPlayWhenReady() ? true : false);

            carousalName = MyRecoManager.getInstance().getCarouselTitle();
            carousalPosition = MyRecoManager.getInstance().getCarouselPosition();
            contentPosition = MyRecoManager.getInstance().getContentPosition();
            playTargetPath = MyRecoManager.getInstance().getTargetPath();
            tabName = MyRecoManager.getInstance().getTAB_NAME();
            trackingId = MyRecoManager.getInstance().getTRACKING_ID();
            // An empty or null origin falls back to "AppOpen" for the source and "carousel" for
            // the medium.
            originSource = (MyRecoManager.getInstance().getOriginSource() != null && !MyRecoManager.getInstance().getOriginSource().isEmpty()) ? MyRecoManager.getInstance().getOriginSource() : "AppOpen";
            originMedium = (MyRecoManager.getInstance().getOriginMedium() != null && !MyRecoManager.getInstance().getOriginMedium().isEmpty()) ? MyRecoManager.getInstance().getOriginMedium() : "carousel";

            // The recommendation tab overrides here but is not cleared; ENDED clears it after
            // sending.
            if (MyRecoManager.getInstance().getRecommendationTabName() != null &&
                    !MyRecoManager.getInstance().getRecommendationTabName().isEmpty()) {
                tabName = MyRecoManager.getInstance().getRecommendationTabName();
            }

            if (isPlaying) {
                // This is the time since the latest BUFFERING callback. Buffering at 5000 ms and
                // ready at 6200 ms gives 1200 ms. A new play segment starts now.
                intialBufferTime = System.currentTimeMillis() - firstStartTime;
                sessionStartTime = System.currentTimeMillis();
                HashMap<String, Object> generateUserDataMap = AnalyticsManager.getInstance().generateUserDataMap(null);
                generateUserDataMap.put(AnalyticsConstants.ANALYTICS_WATCHEDTIME, 0);
                generateUserDataMap.put(AnalyticsConstants.ANALYTICS_TIME_TO_FIRST_BYTE, DateTimeUtils.formatDuration(intialBufferTime));
                generateUserDataMap.put(AnalyticsConstants.ANALYTICS_STREAM_PERCENTAGE, 0);
                AnalyticsUtils.getInstance().trackEventForAaha(AnalyticsConstants.EVENTS_WATCHED, getVideoDetailsMap(generateUserDataMap));
            }

            if (player != null) {
                CustomLog.e(TAG, "Max dvr time " + player.getDuration());
            }

            // "-1" marks a missing value in every analytics field below.
            AnalyticsManager.getInstance().setSectionName(MyRecoManager.getInstance().getCarouselTitle()!=null?MyRecoManager.getInstance().getCarouselTitle():"-1");

            // If the current item has no page info, the previous pageInfo is kept.
            if (contentPageItem != null && contentPageItem.getPageInfo() != null)
                pageInfo = contentPageItem.getPageInfo();
            if (pageInfo != null && pageInfo.getAttributes() != null) {
                analyticsManager.setSeriesName(pageInfo.getAttributes().getTvShowName()!=null?pageInfo.getAttributes().getTvShowName():"-1");
                analyticsManager.setMediaType(pageInfo.getAttributes().getMediaContentType()!=null?pageInfo.getAttributes().getMediaContentType():"-1");
                analyticsManager.setPayType(pageInfo.getAttributes().getPayType()!=null?pageInfo.getAttributes().getPayType():"-1");
                analyticsManager.setGenre(pageInfo.getAttributes().getGenre()!=null?pageInfo.getAttributes().getGenre():"-1");
                analyticsManager.setSeasonSequenceNo(pageInfo.getAttributes().getSeasonSeqNo()!=null?pageInfo.getAttributes().getSeasonSeqNo():"-1");
                analyticsManager.setEpisodeSequenceNo(pageInfo.getAttributes().getEpisodeSeqNo()!=null?pageInfo.getAttributes().getEpisodeSeqNo():"-1");
            } else {
                analyticsManager.setMediaType("-1");
                analyticsManager.setPayType("-1");
                analyticsManager.setSeriesName("-1");
                analyticsManager.setGenre("-1");
                analyticsManager.setEpisodeSequenceNo("-1");
                analyticsManager.setSeasonSequenceNo("-1");
            }
            analyticsManager.setAssetTitle(mTitle!=null?mTitle:"-1");
            // The percentage uses integer division before rounding, so it is truncated. A position
            // of 45000 ms of 120000 ms gives 37.
            if (player != null && player.isPlayingAd() == false) {
                AnalyticsUtils.getInstance().trackEventForAppsflyerAndBranchIO("Player_Page",
                        analyticsManager.generatePlayerEvent(analyticsManager.getAssetTitle(),
                                analyticsManager.getMediaType(),
                                analyticsManager.getSectionName(),
                                analyticsManager.getSource(),
                                analyticsManager.getPayType(),
                                analyticsManager.getAssetTitle(),
                                Math.round(((player.getCurrentPosition() * 100) / player.getDuration()))));

                AnalyticsUtils.getInstance().trackEventForAppsflyerAndBranchIO("Video_Play_Content",
                        analyticsManager.generateVideoPlayContent(analyticsManager.getPartnerName(),
                                analyticsManager.getHeaderButton(),
                                analyticsManager.getSectionName(),
                                analyticsManager.getMediaType(),
                                analyticsManager.getAssetTitle(),
                                analyticsManager.getSeriesName(),
                                analyticsManager.getAssetTitle(),
                                analyticsManager.getPayType(),
                                analyticsManager.getSectionName(), playTargetPath));
            }


            Constants.IS_LAST_CHANNEL = false;
            // The auto-play marker lasts only until the next item becomes ready.
            isAutoPlay = "false";

            if (isStartOverClicked == true)
                isStartOverClicked = false;

            // The overlay flag is cleared before the dialog is shown, so each start-over request
            // shows it once.
            if (mButtonType != null && mButtonType == ButtonType.START_OVER && isOverlayStartOver == true) {
                isOverlayStartOver = false;
                showStartOverDialog();
            }
            // This runs only on the first READY of this fragment. Later READY events from seeks or
            // rebuffering skip it.
            if (isInitPlay == true) {
                isInitPlay = false;
                OttLog.error("isInitPlay", "++++++" + isLive);
                mPlayerControlView.showLiveText(isLive);
                contentAudioLanguage = getContentAudioLanguage();
                startShowingContentRating();
            }

            // The watermark is hidden on every READY.
            waterMark.setVisibility(View.GONE);

            // Captions are reapplied on every READY with the default caption and audio languages,
            // so the choice holds across track changes. When off, captions are disabled and the
            // icon is reset.
            if (CCEnabled) {
                trackSelectionHelper.setCaptionLanguage(defaultCaptions);
                trackSelectionHelper.selectAudioLanguage(defaultAudio);
                if (trackSelectionHelper.selectCaptionTracks(trackSelector.getCurrentMappedTrackInfo())) {
                    CCEnabled = true;
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        playerCaptionsBtn.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_player_cc_on));
                    }
                }
            } else {
                trackSelectionHelper.clearTextSelection();
                CCEnabled = false;
                playerCaptionsBtn.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_player_cc_off));

            }

            // Stream polling starts only when the stream has session info. After returning from
            // package navigation, one immediate POLL status is sent first.
            if (sessionInfo != null) {
                if (navigationToPackage) {
                    navigationToPackage = false;
                    sendStreamPlayerStatus(ConcurrentStreamStatus.POLL);
                }
                intiateStreamPollHandler();
            }

            // The player is toggled off while the sign-in popup is visible.
            if(getActivity() != null && ((MainActivity)getActivity()).signinPopupVisible){
                tooglePlayer(false);
            }

            // Klikk view events are skipped during ads.
            if(!isPlayingAd && !isKlikVideoViewSent){
                handleKlikkAnalytics("video_view");
            }

            // The activity's player state only moves from 0 to 1. Other values are left unchanged.
            if(getActivity() != null && getActivity() instanceof MainActivity && ((MainActivity)getActivity()).getPlayerCurrentState() == 0){
                ((MainActivity) getActivity()).setPlayerCurrentState(1);
            }
        }
        if(playbackState == Player.STATE_BUFFERING){
            // This is reset on every buffering, rebuffers included, so READY measures only the
            // latest buffering stretch.
            firstStartTime = System.currentTimeMillis();
            long totalPlayedSeconds = TimeUnit.MILLISECONDS.toSeconds(totalPlaytime);
            boolean isPlaying = (player != null && player.getPlayWhenReady() ? true : false);

            // Buffering while paused does not close the segment.
            if (sessionStartTime > 0 && isPlaying) {

                long playTime = System.currentTimeMillis() - sessionStartTime;
                totalPlaytime = totalPlaytime + playTime;
                sessionStartTime = 0;
            }

            if(getActivity() != null && getActivity() instanceof MainActivity && ((MainActivity)getActivity()).getPlayerCurrentState() == 0) {
                ((MainActivity) getActivity()).setPlayerCurrentState(1);
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onPlayerError(PlaybackException e) {

        if (mYuppExoAnalyticsInterface != null)
            mYuppExoAnalyticsInterface.onPlayerError(e);

        if (mYuppPlayerExoAnalyticsInterface != null)
            mYuppPlayerExoAnalyticsInterface.onPlayerError(e);

        HashMap<String, String> recomObject = new HashMap<>();
        {
            // The error screen is shown only when an activity, a player and a cause message are
            // all present. When offline, the retry view is shown and the method returns early, so
            // no playtime is added, no reco event is sent and the player reference is kept.
            if (getActivity() != null && e.getCause() != null && e.getCause().getMessage() != null && player != null) {
                playerCurrentPosition = player.getCurrentPosition();
                if (!NetworkUtils.isNetworkConnected(getActivity())) {
                    showError(true, getActivity().getResources()
                                    .getString(R.string.unable_to_connect_to_internet));
                    retry_layout.setVisibility(View.VISIBLE);
                    return;
                } else if ((e.getCause().getMessage().contains("http")) || (e.getCause().getMessage().contains("NullPointerException"))) {
                    showError(true, getActivity().getResources()
                                    .getString(R.string.unable_to_connect_stream));
                } else {
                    //show error screen
                    showError(true, e.getCause().getMessage());
                }
            }
        }

        //Code to calculate the session playtime duration
        if (sessionStartTime > 0) {
            // A non-zero sessionStartTime marks an open play session. Its elapsed time is added
            // once and the start is zeroed so the same span is not counted again. For example, a
            // start at 1000 ms and an error at 61000 ms add 60000 ms.
            long duration = System.currentTimeMillis() - sessionStartTime;
            totalPlaytime = totalPlaytime + duration;
            sessionStartTime = 0;
        }

        // Total playtime is reported in whole seconds, so 60000 ms becomes "60" and 1999 ms
        // becomes "1".
        recomObject.put("value", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(totalPlaytime)));
        recomObject.put("carousal_name", carousalName);
        recomObject.put("carousal_position", carousalPosition+"");
        recomObject.put("content_position", contentPosition+"");
        recomObject.put("target_path", playTargetPath+"");
        recomObject.put("tabName", tabName+"");
        recomObject.put("tracking_id", trackingId);
        recomObject.put("origin_medium", originMedium);
        recomObject.put("origin_source", originSource);
        recomObject.put("contentAudioLanguage", getContentAudioLanguage());

        // A non-empty recommendation tab name takes the place of tabName for this one event and is
        // then cleared, so later events fall back to the fragment's own tab name.
        if (MyRecoManager.getInstance().getRecommendationTabName() != null && !MyRecoManager.getInstance().getRecommendationTabName().isEmpty()){
            recomObject.put("tabName", MyRecoManager.getInstance().getRecommendationTabName());
            MyRecoManager.getInstance().setRecommendationTabName("");
        }

        NavigationUtils.sendMyrecoPlayedEvent((MainActivity) mActivity, recomObject);

        // The origin fields are reset after the event is sent, so a later event cannot repeat this
        // content's carousel and tracking data.
        carousalName = "";
        carousalPosition = 0;
        contentPosition = 0;
        playTargetPath = "";
        tabName = "";
        trackingId = "";
        originMedium = "";
        originSource = "";
        MyRecoManager.getInstance().setAudioLanguage("");
        if (player != null) {
            player.isPlayingAd();
        }

        // This cast requires every error that reaches this point to be an ExoPlaybackException.
        ExoPlaybackException exoError = (ExoPlaybackException) e;

        // When playback falls behind the live window, it restarts at the default live position on
        // the same media source. The return keeps the player and skips the error handling below.
        if (isBehindLiveWindow((ExoPlaybackException) e) && mediaSource != null) {
            player.seekToDefaultPosition();
            player.prepare(mediaSource);
            return;

        } else if (exoError.type == ExoPlaybackException.TYPE_RENDERER) {
            Exception cause = exoError.getRendererException();
            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                // Special case for decoder initialization failures.
                MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                        (MediaCodecRenderer.DecoderInitializationException) cause;
                String errorString = null;
                if (decoderInitializationException.diagnosticInfo == null) {
                    if (decoderInitializationException.getCause()
                            instanceof MediaCodecUtil.DecoderQueryException) {
                        errorString = getString(R.string.error_querying_decoders);
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        errorString =
                                getString(
                                        R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                    } else {
                        errorString =
                                getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                        // On API 30 and above, a missing decoder triggers a single rebuild of the
                        // player with ads turned off, resuming from the control view's position.
                        // count_of_retry allows only one rebuild. The method returns whether or
                        // not a retry happens, so the teardown below is skipped.
                        if (Build.VERSION.SDK_INT >= 30) {
                            playAdsError = true;
                            shouldRestorePosition = true;
                            playerPosition = mPlayerControlView.playerPosition;
                            if (mPlayerBundle != null && count_of_retry <= 0) {
                                count_of_retry += 1;
                                playAds = false;
                                initializePlayer(mPlayerBundle);
                            }
                            return;
                        }
                    }
                } else {
                    errorString =
                            getString(
                                    R.string.error_instantiating_decoder,
                                    decoderInitializationException.diagnosticInfo);
                }
            }
        }

        // The control view is reset before the player reference is dropped, so it stops its
        // callbacks and the seek and fast-forward/rewind views are cleared.
        if (mPlayerControlView != null) {
            mPlayerControlView.resetSeekbar();
            mPlayerControlView.removeCallbacks();
            mPlayerControlView.updateFwdRewindViews(false, false);
        }

        updateResumePosition();
        updateButtonVisibilities();
        showControls();

        // The player is set to null only after the resume position and button states have been
        // read from it.
        this.player = null;

        // isPlayerError stops onStart/onResume from restarting the app at the splash screen when
        // the player is null. needRetrySource makes position discontinuities keep updating the
        // resume position.
        isPlayerError = true;
        needRetrySource = true;
        try {
            if (mCastLayout != null) {

                hideChromeCast();
                mCastLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ignored) {

        }

    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        if (needRetrySource) {
            updateResumePosition();
        }
        // Only seek discontinuities are reported to analytics. The position is captured once,
        // before the seek start and seek end calls.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            CustomLog.e("Seek proccesed", "++++++++++++++++");
            if (player != null) {
                int time = (int) player.getCurrentPosition();
                if (getContext() != null && yuppAnalytics != null) {
                    yuppAnalytics.handleSeekStart(time);
                }
                Ott_YuppAnalytics.getInstance(getActivity()).handleSeekEnd((int) player.getCurrentPosition(), time, isPauseByUser);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerAudioFocus();
        if (isAdded()) {
            // This branch handles resume on API 23 and below, where onStart does not. On later
            // APIs it runs only when no player exists. In both cases the main activity must report
            // a player state above 0.
            if ((Util.SDK_INT <= 23 || player == null) && (((MainActivity) getActivity()) != null && ((MainActivity) getActivity()).getPlayerCurrentState() > 0)) {
                isComingFromBackground = true;
                isPlayerAutoPaused = false;
                // A pause the user made before going to the background is kept, and the player is
                // not restarted.
                if (isPauseByUser) {
                    tooglePlayer(false);
                } else {
                    tooglePlayer(true);
                }
                if(mPlayerControlView!= null){
                    mPlayerControlView.updateGoLiveButtonOnResume();
                }
                initializeAnalytics();
                initAnalytics(player, true);
                updateNextVideo();

                // If no player exists and no error caused that, the app restarts at the splash
                // screen. isFromBackground is set first, so this happens only once. Without a
                // logged-in user the method returns before the relaunch, and the slider menu
                // update below is skipped.
                if (player==null && getActivity() != null && !isFromBackground && !isPlayerError){
                    isFromBackground = true;
                    if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser()==null) return;
                    Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // setFlags replaces the earlier flags, so the launch uses NEW_TASK with
                    // CLEAR_TASK and clears the current task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
            mFragmentHost.updateSliderMenu();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Mirrors the onResume branch for API 24 and above, where playback is resumed in onStart.
        if (isAdded() && Util.SDK_INT > 23 && (((MainActivity) getActivity()) != null && ((MainActivity) getActivity()).getPlayerCurrentState() > 0)) {
            isComingFromBackground = true;
            isPlayerAutoPaused = false;
            if (isPauseByUser) {
                tooglePlayer(false);
            } else {
                tooglePlayer(true);
            }
            if(mPlayerControlView!= null){
                mPlayerControlView.updateGoLiveButtonOnResume();
            }
            initializeAnalytics();
            initAnalytics(player, true);
            updateNextVideo();
            if (player==null && getActivity() != null && !isFromBackground && !isPlayerError){
                isFromBackground = true;
                if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser()==null) return;
                Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isAdded()) {
            // Whether the user had paused is recorded before the auto-pause, so the next
            // onStart/onResume keeps the user's choice. isPlayerAutoPaused marks this pause as the
            // fragment's own.
            if (Util.SDK_INT > 23 && getActivity() != null && ((MainActivity) getActivity()).getPlayerCurrentState() > 0) {
                isComingFromBackground = false;
                isPauseByUser = false;
                if (player != null) {
                    if (!player.getPlayWhenReady()) {
                        isPauseByUser = true;
                    }
                }
                isPlayerAutoPaused = true;
                tooglePlayer(false);
                releaseAnalytics();
                if (timer != null) {
                    timer.cancel();
                }
                timer = null;
            }
            //Update last seen channel data
            if (lastItemObject != null && lastStreamResponse != null) {
                if (lastStreamResponse.getAnalyticsInfo() != null && lastStreamResponse.getAnalyticsInfo().getContentType()!= null && lastStreamResponse.getAnalyticsInfo().getContentType().equalsIgnoreCase("live"))
                    Preferences.instance(getActivity()).setStringPreference("lastchannel", lastItemObject.getPageInfo().getPath());
            } else mBottomButton1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        ImmutableList<Tracks.Group> trackGroups = tracks.getGroups();
        updateButtonVisibilities();
        // A reference comparison, so the unsupported-track toasts appear once for each new group
        // list rather than on every callback.
        if (trackGroups != lastSeenTrackGroupArray) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
                    trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showToast(R.string.error_unsupported_video);
                }
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showToast(R.string.error_unsupported_audio);
                }
            }
            lastSeenTrackGroupArray = trackGroups;
        }

        // The language of the selected audio track becomes defaultAudio, with "unknown" when no
        // language is set. If more than one audio track is selected, the last one scanned wins.
        for (int i = 0; i < trackGroups.size(); i++) {
            Tracks.Group trackGroup = trackGroups.get(i);
            for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                if (trackGroup.isTrackSelected(trackIndex)) {
                    Format playerTrackFormat = trackGroup.getTrackFormat(trackIndex);
                    if (playerTrackFormat.sampleMimeType.startsWith("audio/"))
                        defaultAudio = playerTrackFormat.language != null ? playerTrackFormat.language : "unknown";
                }
            }
        }
    }

    @Override
    public void onUpstreamDiscarded(int trackType, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        CustomLog.e("Ads ::", "onUpstreamDiscarded");
    }

    /**
     * Pause the exoplayer
     */

    public void pausePlayer() {
        // The listener is told that playback stopped only when the player was actually set to
        // play.
        if (player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
            if (mVideoListener != null)
                mVideoListener.onVideoStopped();
        }
    }

    public void performRecordAction() {
        if (contentPageItem != null) {
            pageInfo = contentPageItem.getPageInfo();
            if (pageInfo != null) {
                PageInfo.Attributes attributes = pageInfo.getAttributes();
                if (attributes != null) {
                    String recorded = attributes.getIsRecorded();
                    // Recording is offered only when the isRecorded attribute is "false"
                    // (case-insensitive). Every other value, and any missing page info or
                    // attributes, shows a generic error toast.
                    if (recorded != null && recorded.equalsIgnoreCase("false")) {
                        String TARGET_PATH = pageInfo.getPath();
                        HashMap<String, String> mObject = new HashMap<>();
                        mObject.put("dialog_template_code", attributes.getRecordingForm());
                        mObject.put("dialog_key_target_path", TARGET_PATH);
                        mObject.put("dialog_key_message_title", mTitle);
                        mObject.put(Constants.DIALOG_KEY_IMAGE_URL_PATH, imageUrl);
                        mObject.put("navigation_fragment", "navigation_player_fragment");

                        mBottomSheetDialog = NavigationUtils.showBottomPlayerDialogResult(getActivity(), DialogType.DIALOG_PLAYER_BOTTOM_RENDERING, mObject, null, new ActionCallback() {

                            @Override
                            public void onAction(AppCompatButton mButton, Object obj, ButtonType buttonType) {
                                if (buttonType == ButtonType.RECORD) {
                                    OttLog.error("onButtonClicked", "For Record player action");
                                    Preferences preferences = Preferences.instance(getActivity());
                                    // The start-record preference is consumed here by setting it
                                    // to false, so a single recording request updates the button
                                    // only once.
                                    if (preferences.getBooleanPreference("pref_key_player_start_record")) {
                                        preferences.setBooleanPreference("pref_key_player_start_record", Boolean.FALSE);
                                        // The end time must be a numeric string, or parseLong
                                        // throws. A program whose end time has passed is tagged as
                                        // already recorded; any other program is tagged as
                                        // scheduled.
                                        long endTime = Long.parseLong(pageInfo.getAttributes().getEndTime());
                                        if (DateTimeUtils.isPastProgram(endTime)) {
                                            playerRecordBtn.setTag("REC_ALREADY");
                                            playerRecordBtn.setImageDrawable(getResources().getDrawable(R.drawable.recorded_btn));
                                        } else {
                                            playerRecordBtn.setTag("REC_PROGRESS");
                                            playerRecordBtn.setImageDrawable(getResources().getDrawable(R.drawable.rec_sche_btn));
                                        }
                                    }
                                } else if (buttonType == ButtonType.SUBSCRIBE) {
                                    ((MainActivity)getActivity()).getActivePackage("", NavigationConstants.NAV_FROM_PLAYER, 10);
                                }
                                else if (buttonType == ButtonType.UPGRADE) {
                                    ((MainActivity)getActivity()).getActivePackage(NavigationConstants.PAYMENT_UPGRADE_PLAN, NavigationConstants.NAV_FROM_PLAYER, 10);
                                }
                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void playNextVideo() {

        // Repeated taps are ignored while a next-video request is running.
        if (isNextVideoFetchInProgress) return;

        isNextVideoFetchInProgress = true;

        if (getActivity() != null && !getActivity().isFinishing()) {

            List<Card> cards = new ArrayList<>();

            // Disable the button here
            mBottomButton3.setEnabled(false);

            // Playback moves to the first card of the next-video section. With no cards, a replay
            // button is offered instead. The in-progress flag is cleared on both paths before
            // navigating.
            if (mNextVideoObject != null && mNextVideoObject.getCards() != null && mNextVideoObject.getCards().size() > 0) {
                cards = mNextVideoObject.getCards();
                isNextVideoFetchInProgress = false;

                NavigationUtils.navigateToTargetPath(getActivity(), cards.get(0).getTarget().getPath());
            } else {
                isNextVideoFetchInProgress = false;
                showReplayButton(true);
            }

        }
    }


    public void removeFromContinueWatchList(String id, String mediaType){
        if (Build.VERSION.SDK_INT >= 15) {
            if (id != null) {
                // Creates an SDK instance when none is cached, before the preference manager is
                // read.
                if (ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()) == null) {
                    OttSDK.getNewInstance(getActivity(), Device.MOBILE);
                }
                PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
                if (preferenceManager != null && preferenceManager.getLoggedUser() != null && preferenceManager.getLoggedUser().getUserId() != null) {
                    preferenceManager.getLoggedUser().getUserId();
                }
            }
        }
    }

    public void removedStreamActiveSession(){
        // Needs both a session and an attached activity. The activity is cast to MainActivity, so
        // this fragment must be hosted there.
        if (sessionInfo != null && getActivity() != null) {
            ((MainActivity) getActivity()).setStreamPollKey("");
            if (ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager() != null) {
                ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().removedStreamActiveSession(sessionInfo.getStreamPollKey(), new UserManager.UserCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // Polling stops on success and on failure alike, so a failed removal never
                        // keeps the poll running.
                        streamPollHandler.removeCallbacks(streamPollRunnable);
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        streamPollHandler.removeCallbacks(streamPollRunnable);
                        // The error is tracked only when both code and message are present.
                        if (error != null && error.getCode() !=null && error.getMessage() != null) {
                            AnalyticsUtils.getInstance().trackEventForCleverTap("playback_errors", AnalyticsManager.getInstance().generateErrorCodes(error.getCode().toString(), error.getMessage()));
                            Map map = AnalyticsManager.getInstance().generateUserDataMap(null);
                            map.putAll(AnalyticsManager.getInstance().generateErrorMessage(error.getDetails() != null && error.getDetails().getDescription() != null ? error.getDetails().getDescription() : "", error.getMessage()));
                        }

                    }

                });
            }
        }

    }

    public void replayVideo(){
        // Parent-controlled content with no passcode entered yet does not replay. It opens the
        // passcode dialog and returns before any state is reset.
        if (parentalPassCode.isEmpty()) {
            if (contentPageItem != null && contentPageItem.getStreamStatus() != null && contentPageItem.getStreamStatus().getParentControlled() != null && contentPageItem.getStreamStatus().getParentControlled()) {
                // Playback will not start until the dialog is answered, so the loader is hidden
                // and the player is flagged as being in error.
                isPlayerError = true;
                if(mPlayerControlView.player_loading.getVisibility()==View.VISIBLE){
                    mPlayerControlView.player_loading.setVisibility(View.GONE);
                }


                HashMap<String, String> name_values = new HashMap<>();
                com.evberen.ottsdk.model.user.Configs configs = OTTApplication.getLanguageConfig();
                // Message priority: the per-language config when multiple display languages are
                // supported, then the global config value, then the string resource formatted with
                // the PIN length.
                if (ClientConfiguration.isSupportMultipleDisplayLanguages && OTTApplication.multilingualConfigList != null
                        && configs != null && configs.getParentalControlPopupMessage() != null && configs.getParentalControlPopupMessage().trim().length() > 0) {
                    name_values.put("msg1", configs.getParentalControlPopupMessage());
                } else if (Configurations.ParentalControlPopupMessage != null && Configurations.ParentalControlPopupMessage.trim().length() > 0) {
                    name_values.put("msg1", Configurations.ParentalControlPopupMessage);
                } else {
                    name_values.put("msg1", String.format(getActivity().getResources().getString(R.string.parental_control_popup_title), Configurations.ParentalControlPinLength));
                }
                NavigationUtils.showDialog(getActivity(), DialogType.PARENTAL_CONTROL_PASSCODE_DIALOG, name_values, dialogListener);
                return;
            }
        }
        // Replay resets the playback state. The next-video prompt is re-armed only if a next item
        // exists, and the countdown returns to its initial -1.
        timer = null;
        initializeAnalytics();
        if (mNextVideoObject != null) {
            showNextVideo = true;
            mNextVideoTimerExpired = false;
        }
        nextvideo_time_left_in_seconds = -1;
        getPageInfo();
        showReplayButton(false);
    }


    public void resetFlags() {
        showGoLive = false;
        showNextVideo = false;
        showReplayButton(false);
    }

    public void resetPlayerPosition() {
        playerPosition = 0;
        shouldRestorePosition = false;
    }

    public void resumePlayer() {
        if (player != null) {
            player.setPlayWhenReady(true);
            if (mVideoListener != null)
                mVideoListener.onVideoStarted();
        }
    }

    public void setAdapter(GridController gridController) {
        // The old adapter is detached before the new one is set. Nothing is attached when the
        // recycler view is null.
        recycledViewPool.clear();
        if (relatedVideosRecyclerView != null)
            relatedVideosRecyclerView.setAdapter(null);
        if (relatedVideosRecyclerView != null)
            relatedVideosRecyclerView.setAdapter(gridController.getAdapter());
    }

    public void setBrightnessSlide(float percent) {

        // screenBrightness is negative while the window follows the system setting. Any value of 0
        // or below becomes 0.5, giving the slide a midpoint to start from.
        if (mBrightness < 0) {
            mBrightness = mActivity.getWindow().getAttributes().screenBrightness;
            if (mBrightness <= 0.00f) {
                mBrightness = 0.50f;
            } else if (mBrightness < 0.01f) {
                mBrightness = 0.01f;
            }
        }
        WindowManager.LayoutParams winParams = mActivity.getWindow().getAttributes();
        // The result is clamped to 0.01..1.0. For example, a base of 0.5 with percent 0.7 gives
        // 1.2, which is stored as 1.0.
        winParams.screenBrightness = mBrightness + percent;
        if (winParams.screenBrightness > 1.0f) {
            winParams.screenBrightness = 1.0f;
        } else if (winParams.screenBrightness < 0.01f) {
            winParams.screenBrightness = 0.01f;
        }

        mActivity.getWindow().setAttributes(winParams);
        brightnessSeekbar = (VerticalSeekBar) getActivity().findViewById(R.id.brightness_seek_bar);

        brightnessLevelText = (TextView) getActivity().findViewById(R.id.app_video_brightness);
        // setMin exists only from API 26. On older releases the bar keeps its own range, because
        // setMax is also skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            brightnessSeekbar.setMin(0);
            brightnessSeekbar.setMax(150);
        }
        setViewVisibility(R.id.app_video_center_box, true);
        setViewVisibility(R.id.app_video_volume_box, false);
        setViewVisibility(R.id.app_video_brightness_box, true);
        setViewVisibility(R.id.brightness_seek_bar, true);
        setViewVisibility(R.id.app_video_brightness_icon, true);
        setViewVisibility(R.id.app_video_brightness, false);
        // brightness scaled to 0..150, then bucketed into 0..15 for the icon
        int mVolume = (int) ((winParams.screenBrightness * 150));
        int volumePercent = mVolume / 10;
        CustomLog.d("brightness", "" + volumePercent);
        ImageView brightnessImage = (ImageView) mActivity.findViewById(R.id.app_video_brightness_icon);
        // Buckets: 0 none, 1 to 7 low, 8 to 13 medium, 14 and up high. The volume icon uses the
        // same thresholds.
        if (volumePercent <= 0) {
            brightnessImage.setImageResource(R.drawable.brightness_no);
        } else if (volumePercent <= 7) {
            brightnessImage.setImageResource(R.drawable.brightness_low);
        } else if (volumePercent >= 14) {
            brightnessImage.setImageResource(R.drawable.brightness_high);
        } else {
            brightnessImage.setImageResource(R.drawable.brightness_medium);
        }
        brightnessSeekbar.setProgress(((int) (winParams.screenBrightness * 150)));
        brightnessLevelText.setText(" "+(int) ((winParams.screenBrightness * 150)));
    }

    public void setContentRating(String title, String desc) {
        if (maturityRatingTitle != null && maturityRatingDesc != null) {
            maturityRatingTitle.setText(title);
            if (desc != null) {
                maturityRatingDesc.setText(desc);
            }
        }
    }

    public void setContentRatingVisibility(int visibility) {
        if (maturityRatingLayout != null) {
            maturityRatingLayout.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                // Only showing is animated: the layout starts transparent and 50 px to the left,
                // then slides in over 500 ms. Hiding takes effect at once.
                maturityRatingLayout.setAlpha(0f);
                maturityRatingLayout.setX(-50f);
                maturityRatingLayout.animate()
                        .translationX(0)
                        .alpha(1)
                        .setDuration(500);
            }
        }
    }

    public void setExoplayerSubtitleBottomPadding(int padding) {
        SubtitleView subtitleView = simpleExoPlayerView != null ? simpleExoPlayerView.getSubtitleView() : null;
        if (subtitleView != null) {
            // Styles and font sizes embedded in the stream are ignored, so the view's own subtitle
            // styling applies. Only the bottom padding is set.
            subtitleView.setApplyEmbeddedFontSizes(false);
            subtitleView.setApplyEmbeddedStyles(false);
            subtitleView.setPadding(0, 0, 0, padding);
        }
    }

    public void setProgramEndTime(long endTime) {
        programEndTime = endTime;
    }

    public void setProgramStartTime(long startTime) {
        programStartTime = startTime;
    }

    public void setVideoListener(@Nullable VideoListener videoListener) {
        mVideoListener = videoListener;
    }

    public void setViewVisibility(int id, boolean visible) {
        // Hidden views become INVISIBLE, not GONE, so they keep their layout space.
        int visibility1 = visible ? View.VISIBLE : View.INVISIBLE;
        View view = getView(id);
        view.setVisibility(visibility1);
    }

    public void setVolumeSlide(float percent) {
        AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (mVolume == -1) {
            mVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (mVolume < 0)
                mVolume = 0;
        }

        // Example: a max of 15, a starting volume of 5 and percent 0.3 give (int)4.5 = 4, plus 5 =
        // 9. The result is clamped to 0..max.
        int index = (int) ((int) (mMaxVolume * percent) + mVolume);
        if (index > mMaxVolume)
            index = mMaxVolume;
        else if (index < 0)
            index = 0;
        // Any failure to set the volume is ignored, and the overlay still shows the requested
        // level.
        try {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        } catch (Throwable e) {

        }
        // Maps the index onto 0..15. For example, 9 of 25 gives 5.4, stored as 5. A max of 0 makes
        // 0/0 NaN, which casts to 0 and shows the muted icon.
        int volumePercent = (int) (index * 1.0 / mMaxVolume * 15);
        volumeLevelText = (TextView) getActivity().findViewById(R.id.app_video_volume);
        volumeSeekbar = (VerticalSeekBar) getActivity().findViewById(R.id.volume_seek_bar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            volumeSeekbar.setMin(0);
            volumeSeekbar.setMax(150);
        }
        setViewVisibility(R.id.app_video_center_box, true);
        setViewVisibility(R.id.app_video_brightness_box, false);
        setViewVisibility(R.id.app_video_volume_box, true);
        setViewVisibility(R.id.volume_seek_bar, true);
        setViewVisibility(R.id.app_video_volume, false);
        ImageView volumeImage = (ImageView) mActivity.findViewById(R.id.app_video_volume_icon);
        if (volumePercent <= 0) {
            volumeImage.setImageResource(R.drawable.volume_muted);
        } else if (volumePercent <= 7) {
            volumeImage.setImageResource(R.drawable.volume_low);
        } else if (volumePercent >= 14) {
            volumeImage.setImageResource(R.drawable.volume_high);
        } else {
            volumeImage.setImageResource(R.drawable.volume_medium);
        }
        // The bar works in steps of 10 over 0..150, matching the max set above on API 26 and up.
        volumeSeekbar.setProgress((volumePercent * 10));
        volumeLevelText.setText(" "+ (volumePercent * 10));

    }

    public void setWaterMarkVisibility() {
        try {
            PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
            Configs config = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
            // The watermark starts hidden. It is shown only when there is a logged-in user, the
            // config exists, the stream has a non-blank content type, and both the network and
            // content-type lists match.
            waterMark.setVisibility(View.GONE);
            waterMarkRelativeLayout.setVisibility(View.GONE);
            if (preferenceManager.getLoggedUser() != null && preferenceManager.getLoggedUser().getUserId() != null && config != null) {
                if (streamResponseObject != null && streamResponseObject.getAnalyticsInfo() != null && streamResponseObject.getAnalyticsInfo().getContentType() != null && streamResponseObject.getAnalyticsInfo().getContentType().trim().length() > 0 &&
                        !streamResponseObject.getAnalyticsInfo().getContentType().trim().equalsIgnoreCase("")) {
                    int userCategory = preferenceManager.getLoggedUser().getUserCategory();

                    if (config.getWaterMarkInfoOnPlayer() != null && !config.getWaterMarkInfoOnPlayer().equalsIgnoreCase("") && !config.getWaterMarkInfoOnPlayer().isEmpty()) {
                        String waterMarkInfoOnPlayerConfig = config.getWaterMarkInfoOnPlayer();
                        JSONObject jsonObject = new JSONObject(waterMarkInfoOnPlayerConfig);
                        boolean networkSupported = false;
                        // A missing key leaves its flag false, which keeps the watermark hidden.
                        // List entries are split on commas and compared case-insensitively, but
                        // they are not trimmed.
                        if (jsonObject.has("supportedNetworkCode")) {
                            String supportedNetworkCode = jsonObject.getString("supportedNetworkCode");
                            String CurrentItemNetwork = contentPageItem.getPageInfo().getAttributes().getNetworkCode();
                            if (supportedNetworkCode != null && supportedNetworkCode.trim().length() > 0 &&
                                    !supportedNetworkCode.trim().equalsIgnoreCase("")) {

                                if (supportedNetworkCode.contains(",")) {
                                    String[] networkCodes = supportedNetworkCode.split(",");
                                    for (int length = 0; length < networkCodes.length; length++) {
                                        if (networkCodes[length].equalsIgnoreCase(CurrentItemNetwork)) {
                                            networkSupported = true;
                                        }
                                    }
                                } else {
                                    if (supportedNetworkCode.equalsIgnoreCase(CurrentItemNetwork)) {
                                        networkSupported = true;
                                    }
                                }
                            }
                        }
                        boolean supportedContentTypes = false;
                        if (jsonObject.has("supportedContentTypes")) {
                            String supportedContentTypesList = jsonObject.getString("supportedContentTypes");
                            String streamResponseSupportedContentType = streamResponseObject.getAnalyticsInfo().getContentType();
                            if (supportedContentTypesList != null && supportedContentTypesList.trim().length() > 0 && !supportedContentTypesList.trim().equalsIgnoreCase("")) {
                                if (supportedContentTypesList.contains(",")) {
                                    String[] supportedContentCodes = supportedContentTypesList.split(",");
                                    for (int length = 0; length < supportedContentCodes.length; length++) {
                                        if (supportedContentCodes[length].equalsIgnoreCase(streamResponseSupportedContentType)) {
                                            supportedContentTypes = true;
                                        }
                                    }
                                } else {
                                    if (supportedContentTypesList.equalsIgnoreCase(streamResponseSupportedContentType)) {
                                        supportedContentTypes = true;
                                    }
                                }
                            }
                        }
                        String waterMarkImagPath = "";
                        if (supportedContentTypes && networkSupported) {
                            // Category 1 and category 2 users get their own image path. A
                            // non-blank default path is checked last, so it overrides both.
                            if (jsonObject.has("dishtvImagePath") && jsonObject.getString("dishtvImagePath").trim().length() > 0 && userCategory == 1) {
                                waterMarkImagPath = jsonObject.getString("dishtvImagePath");
                            }
                            if (jsonObject.has("d2hImagePath") && jsonObject.getString("d2hImagePath").trim().length() > 0 && userCategory == 2) {
                                waterMarkImagPath = jsonObject.getString("d2hImagePath");
                            }
                            if (jsonObject.has("defaultImagePath") && jsonObject.getString("defaultImagePath").trim().length() > 0) {
                                waterMarkImagPath = jsonObject.getString("defaultImagePath");
                            }
                            Glide.with(this.getContext())
                                    .load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(waterMarkImagPath))
                                    .into((waterMark));
                            waterMark.setVisibility(View.VISIBLE);
                            waterMarkRelativeLayout.setVisibility(View.VISIBLE);
                        } else {
                            waterMark.setVisibility(View.GONE);
                            waterMarkRelativeLayout.setVisibility(View.GONE);
                        }
                    } else {
                        waterMark.setVisibility(View.GONE);
                        waterMarkRelativeLayout.setVisibility(View.GONE);
                    }
                } else {
                    waterMark.setVisibility(View.GONE);
                    waterMarkRelativeLayout.setVisibility(View.GONE);
                }
            } else {
                waterMark.setVisibility(View.GONE);
                waterMarkRelativeLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            CustomLog.e("waterMarkVisibilityException", " " + ex.getMessage());
            waterMark.setVisibility(View.GONE);
            waterMarkRelativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * count must be nonzero. Each leg of the right swing lasts time / count in integer
     * milliseconds; for example, 400 ms and 4 repeats give 100 ms per leg. The left move then runs
     * at the animator's default duration.
     */
    public void shake(View view, int count, long time, float distance) {
        ObjectAnimator translateRight = ObjectAnimator.ofFloat(view, "translationX", distance);
        ObjectAnimator translateLeft = ObjectAnimator.ofFloat(view, "translationX", -distance);
        translateRight.setRepeatCount(count);
        translateRight.setRepeatMode(ObjectAnimator.REVERSE);
        translateRight.setDuration(time / count);
        AnimatorSet animator = new AnimatorSet();
        animator.playSequentially(translateRight, translateLeft);
        animator.start();
    }


    public void showArtwork(String artURl) {
        if (artURl == null) {
            artURl = "";
        }

        if (ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()) != null) {
            OttSDK.getNewInstance(getActivity(), Device.MOBILE);
        }

        showError(false, "");
        container.setVisibility(View.VISIBLE);
        if (mPlayerControlView != null) {
            mPlayerControlView.showPlayerLoader();
        }
        showReplayButton(false);


        // With an SDK instance, the path is resolved through the media catalog manager. Without
        // one, only values starting with "http" are kept and anything else becomes empty.
        if (ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()) != null) {
            this.artURl = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(artURl);
        } else {
            if (artURl.length() > 0 && artURl.startsWith("http")) {
                this.artURl = artURl;
            } else {
                this.artURl = "";
            }
        }

        playerNeedsSource = true;
        mForeground = true;
        // Artwork is replaced only when the load succeeds. A failed load leaves the previous
        // default artwork in place.
        Glide.with(getActivity()).asDrawable().load(this.artURl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                updateSurfaceView(true);

                simpleExoPlayerView.setDefaultArtwork(resource);

            }
        });
    }

    public void showChromeCast() {
        OttLog.error("stateChangedOnCastConnected", "showChromeCast");
        // The transaction is begun before the attachment check but is only committed when the
        // fragment is attached and the cast fragment is not yet added.
        castingtransaction = fragmentManager.beginTransaction();
        if(getActivity() != null & isAdded()) {
            castingtransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

            // The same cast fragment is reused across calls. Item and listener are refreshed each
            // time.
            if (chromecast_fragment == null)
                chromecast_fragment = new CastExpandedControlsFragment();

            chromecast_fragment.setContent(itemObject);
            chromecast_fragment.setCollapseListener(this);

            // The completion listener and the replace happen only on first attachment.
            if (!chromecast_fragment.isAdded()) {
                chromecast_fragment.setNextItemListener(new ChromecastCallback() {
                    @Override
                    public void onPlaybackCompleted() {
                        // Content id and countdown are reset before any next video starts.
                        contentId = "";
                        nextvideo_time_left_in_seconds = -1;
                        OttLog.error("chromecast", "onPlayBackCompleted : " + showNextVideo);
                        // Next video plays only when both flags are set. Otherwise the replay
                        // button is offered.
                        if (showNextVideo && NEXT_VIDEO) {
                            showNextVideo();
                            if (getActivity() != null)
                                ((MainActivity) getActivity()).maximizePlayer();

                            updateSurfaceView(true);
                            removedStreamActiveSession();
                            playNextVideo();
                        } else {
                            showReplayButton(true);
                        }
                    }
                });
                castingtransaction.replace(R.id.chromecast_fragment, chromecast_fragment);
                // Allows committing after state has been saved without throwing. The change may be
                // lost if the activity is restored.
                castingtransaction.commitAllowingStateLoss();
            }


        }
        mCastLayout.setVisibility(View.VISIBLE);
        chromecast_fragment.hideError();
        // An error already visible on the local player is copied to the cast view.
        if(mPlayerControlView != null && mPlayerControlView.getError_text_view() != null && mPlayerControlView.getError_text_view().getVisibility() == View.VISIBLE) {
            chromecast_fragment.showError(mPlayerControlView.getError_text_view().getText().toString());
        }
    }


    public void showError(boolean showError, String errorString) {
        if (showError) {
            // When the last-channel flag is set, an error triggers launchActivity instead of
            // showing error UI. Clearing the flag first means this happens only once per setting.
            if (Constants.IS_LAST_CHANNEL) {// last channel cannot be played
                Constants.IS_LAST_CHANNEL=false;
                launchActivity();
                return;
            }
        }

        if (error_text_view != null) {
            error_text_view.setVisibility(showError ? View.VISIBLE : View.INVISIBLE);
            error_text_view.setText(errorString);
            mIsError = showError;

            if (showError && simpleExoPlayerView.getVideoSurfaceView() != null) {
                simpleExoPlayerView.getVideoSurfaceView().setVisibility(View.INVISIBLE);
            }
            // In player state 2, unless playback has ended, the warning image replaces the error
            // text.
            if (showError && ((MainActivity) getActivity()).getPlayerCurrentState() == 2) {
                if (playBackState != com.google.android.exoplayer2.Player.STATE_ENDED) {
                    error_text_view.setVisibility(View.INVISIBLE);
                    errorWarningImg.setVisibility(View.VISIBLE);
                }
            }
        }
        if (mPlayerControlView != null) {
            if (showError) {
                mPlayerControlView.setErrorStatus(true);
                mPlayerControlView.hideLoadingBar();
            } else {
                mPlayerControlView.setErrorStatus(false);
            }
        }
        // The watermark is hidden both when an error is shown and when it is cleared.
        if (waterMark != null)
            waterMark.setVisibility(View.GONE);
    }

    public void showHideForwardRewindLayout(boolean showForwardRewindLayout) {
        mPlayerControlView.showHideForwardRewindLayout(showForwardRewindLayout);
    }

    @Override
    public void showNextVideo() {
        if (streamResponseObject != null && streamResponseObject.getPageAttributes() != null && streamResponseObject.getPageAttributes().getCreditsLabel() != null &&
                streamResponseObject.getPageAttributes().getCreditsLabel().trim().length() > 0 && streamResponseObject.getPageAttributes().getCreditsStartTime() != null &&
                streamResponseObject.getPageAttributes().getCreditsStartTime().trim().length() > 0 && streamResponseObject.getPageAttributes().getCreditsDuration() != null &&
                streamResponseObject.getPageAttributes().getCreditsDuration().trim().length() > 0) {
            // This only applies in player state 1 and outside picture-in-picture.
            if (((MainActivity) getContext()).getPlayerCurrentState() == 1 && !MainActivity.enterPIPMode) {
                long exoDuration = player == null ? 0 : player.getDuration();
                long exoPosition = player == null ? 0 : player.getCurrentPosition();
                String buttonTitle = streamResponseObject.getPageAttributes().getCreditsLabel();
                // The credits start time arrives in seconds and is scaled to milliseconds to match
                // the player position, so "90" becomes 90000. Text that is not numeric makes
                // parseLong throw NumberFormatException.
                long creditStartTime = Long.parseLong(streamResponseObject.getPageAttributes().getCreditsStartTime()) * 1000;
                long creditDuration = Long.parseLong(streamResponseObject.getPageAttributes().getCreditsDuration());
                // The credits overlay shows only between the credits start and the end of the
                // content. With no player, position and duration are both 0, so it shows only when
                // the start time is "0".
                if (creditStartTime <= exoPosition && exoPosition <= exoDuration) {
                    watchCreditsFrameLayout.setVisibility(View.GONE);
                    watchCreditsTv.setText(buttonTitle);
                    mNextVideoLayout.setVisibility(View.VISIBLE);
                    mNextVideoLayout.setVisibility(View.VISIBLE);
                    // Remaining whole seconds, truncated: a duration of 600000 at position 590500
                    // shows "9 sec".
                    mComingUpTextTitle.setText(getContext().getResources().getString(R.string.upnext_in) + " " + (exoDuration - exoPosition) / 1000 + " sec");
                    // Assumes mNextVideoObject is set and has at least one card.
                    mComingUpText.setText(mNextVideoObject.getCards().get(0).getDisplay().getSubtitle1() + "");
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) watchCreditsFrameLayout.getLayoutParams();
                    if (mPlayerControlView != null && mPlayerControlView.isVisible()) {
                        params.setMargins(0, 0, 20, (int) getContext().getResources().getDimension(R.dimen.skip_intro_bottom_margin));
                    } else {
                        params.setMargins(0, 0, 20, (int) getContext().getResources().getDimension(R.dimen.margin_default_5));
                    }
                    watchCreditsFrameLayout.setLayoutParams(params);
                } else {
                    watchCreditsFrameLayout.setVisibility(View.GONE);
                    mNextVideoLayout.setVisibility(View.GONE);
                }
            }
        } else if (mNextVideoLayout != null) {
            mNextVideoLayout.setVisibility(View.GONE);
            Configs configs = ApiUtils.Companion.getUtilApplicationConfigs(
                    OTTApplication.getContext());
            if (!isLive && mNextVideoObject != null && !isPlayingAd) {
                // The player's own ad state is checked as well as the isPlayingAd field, so
                // up-next is never shown over an ad.
                if (player == null ? false : player.isPlayingAd()) {
                    return;
                }
                if (getActivity() != null && ((MainActivity) getActivity()).getPlayerCurrentState() == 2) {
                    mNextVideoLayout.setVisibility(View.GONE);
                } else if (NEXT_VIDEO) {
                    mNextVideoLayout.setVisibility(View.VISIBLE);
                } else if (configs != null && configs.getMinDurationToShowUpnext() != null) {
                    // Duration is rounded to the nearest second before comparing, so 29600 ms
                    // counts as 30. Up-next shows only if that is strictly greater than the
                    // configured minimum. With no player this is 0. A non-numeric config value
                    // makes parseInt throw.
                    if (((player != null ? player.getDuration() :0) + 500) / 1000
                            > Integer.parseInt(configs.getMinDurationToShowUpnext())) {
                        mNextVideoLayout.setVisibility(View.VISIBLE);
                    }

                } else {
                    mNextVideoLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    public void showOverLayLayoutIfAny() {
        OttLog.error("showOverLayLayoutIfAny", "showOverLayLayoutIfAny");
        if (streamResponseObject == null)
            return;


        // A zero delay still posts to the current thread's looper, so this runs after the current
        // message finishes.
        new Handler().postDelayed(new Runnable() {
                                      @Override
                                      public void run() {
                                          if (player != null && (player.isPlayingAd() || isFANAdPlaying)) {
                                              try {
                                                  simpleExoPlayerView.getOverlayFrameLayout().setVisibility(View.VISIBLE);
                                              } catch (Exception e) {
                                                  String err = e.getMessage();
                                              }
                                          }

                                          // With a connected cast session, the cast view is shown
                                          // again and the route button switches to the connecting
                                          // drawable.
                                          if (mc != null && mc.getCastState() == CastState.CONNECTED) {

                                              try {
                                                  if (chromecast_fragment != null && chromecast_fragment.getParentView() != null)
                                                      chromecast_fragment.getParentView().setVisibility(View.VISIBLE);
                                                  stateChangedOnCastConnected();

                                                      mMediaRouteButton.setRemoteIndicatorDrawable(getResources().getDrawable(androidx.mediarouter.R.drawable.mr_button_connecting_dark));

                                              } catch (Exception e) {

                                              }


                                          }
                                      }
                                  },
                0);
    }

    public void showReplayLayout() {
        // Analytics are released before the player.
        releaseAnalyticsAuto();
        releasePlayer();
        showReplayButton(true);
        mPlayerControlView.hideLoadingBar();
        mPlayerControlView.hide();
        waterMark.setVisibility(View.GONE);
    }

    public void startNextVideoTimer(int timeleftInSeconds) {
        hideChromeCast();
        // The value stored here is in milliseconds, not seconds: 10 becomes 10000, which is the
        // countdown length. If a timer already exists, only this stored value changes and no new
        // countdown starts.
        nextvideo_time_left_in_seconds = (timeleftInSeconds * 1000);
        if (timer == null) {
            CustomLog.e("cancel timer ", "null");

            mNextVideoTimerExpired = false;
            // Ticks every 1000 ms over the stored millisecond length.
            this.timer = new CountDownTimer(nextvideo_time_left_in_seconds, 1000) { // adjust the milli seconds here
                public void onTick(long millisUntilFinished) {
                    hideChromeCast();
                    // From the first tick on, the same field holds whole seconds left. Integer
                    // division truncates, so 9400 ms is stored as 9.
                    nextvideo_time_left_in_seconds = (int) (millisUntilFinished / 1000);
                    CustomLog.e("Exoplayer", "NExt Video in seconds : " + nextvideo_time_left_in_seconds);
                    String timeinseconds = (millisUntilFinished / 1000) + " seconds";
                    mNextVideoTimerText.setText(Html.fromHtml(timeinseconds));
                }

                public void onFinish() {

                    CustomLog.e("cancel timer ", "finished");
                    mNextVideoTimerExpired = true;
                    // If the up-next layout was hidden before the countdown ended, nothing is
                    // navigated. The expired flag stays true and the remaining-time field keeps
                    // its last tick value.
                    if (mNextVideoLayout.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    nextvideo_time_left_in_seconds = -1;

                    // Navigation happens only while the activity is alive. Without a first card,
                    // the replay button is shown instead.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (mNextVideoObject != null && mNextVideoObject.getCards() != null && mNextVideoObject.getCards().size() > 0) {
                            NavigationUtils.navigateToTargetPath(getActivity(), mNextVideoObject.getCards().get(0).getTarget().getPath());
                        } else {
                            if (player_replay != null)
                                player_replay.setVisibility(View.VISIBLE);
                        }
                        mNextVideoLayout.setVisibility(View.GONE);
                        cancelNextVideoTimer();
                    }
                }
            }.start();
        } else {
            CustomLog.e("cancel timer ", "not null");
            if (mNextVideoLayout.getVisibility() == View.GONE)
                return;
        }


    }

    /**
     * Starts playback of a new item. It first flushes the play time of the previous session as a
     * recommendation event, then clears all per-item state. After that it takes one of two paths.
     * A ContentPage goes through a stream request. An OfflineDownloadData is handed to a cast
     * session or played locally. A non-null item of any other type only gets the reset, and
     * nothing plays.
     */
    public void startPlay(final Object item, long seekPosition, ButtonType mButtonType)
    {
        // Reset before the activity check, so it is cleared even when the call returns early.
        Constants.IS_STATE_END = false;

        // Everything below calls getActivity() directly, so a missing or finishing activity ends
        // the call here.
        if(getActivity()==null || getActivity().isFinishing())
            return;

        HashMap<String, String> args = new HashMap<>();

        // A positive sessionStartTime means a previous session is still open. Its elapsed time is
        // added to totalPlaytime before reporting. For example, a start at 1,000,000 ms and a
        // current time of 1,065,500 ms add 65,500 ms. If nothing was stored before, that is
        // reported as 65 seconds, because toSeconds truncates.
        if(sessionStartTime>0) {
            long currentTime = System.currentTimeMillis();
            long totalDuration = currentTime-sessionStartTime;
            totalPlaytime = totalPlaytime + totalDuration;
            sessionStartTime = 0;
            long seconds = TimeUnit.MILLISECONDS.toSeconds(totalPlaytime);
            args.put("value",String.valueOf(seconds));
            args.put("carousal_name",carousalName);
            args.put("carousal_position",""+carousalPosition);
            args.put("content_position",""+contentPosition);
            args.put("target_path",""+playTargetPath);
            args.put("tabName",""+tabName);
            args.put("tracking_id", trackingId);
            args.put("origin_medium", originMedium);
            args.put("origin_source", originSource);
            args.put("contentAudioLanguage", getContentAudioLanguage());

            // The event is sent only when at least one full second was played. The tracking fields
            // below are cleared either way.
            if (seconds > 0)
                NavigationUtils.sendMyrecoPlayedEvent((AppCompatActivity) mActivity, args);

            // Clears the attribution fields so the next session does not report this session's
            // carousel, tab or origin.
            carousalName = "";
            carousalPosition = 0;
            contentPosition = 0;
            playTargetPath = "";
            tabName = "";
            trackingId = "";
            originMedium = "";
            originSource = "";
            MyRecoManager.getInstance().setAudioLanguage("");
        }

        totalPlaytime=0;
        sessionStartTime = 0;

        // The minute-mark flags start over for each new item.
        mPlayerControlView.isVideoPlayMin1 = false;
        mPlayerControlView.isVideoPlayMin2 = false;
        mPlayerControlView.isVideoPlayMin3 = false;
        mPlayerControlView.isVideoPlayMin4 = false;
        mPlayerControlView.isVideoPlayMin5 = false;

        resetValues();
        count_of_retry = 0;
        this.mButtonType = mButtonType;

        if (DownloadUtils.fullscreenOnMaximize) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        String previouslyPlayedChannelTacking = Preferences.instance(getActivity()).getStringPreference("lastchannel");
        mBottomButton1.setVisibility(View.GONE);

        if (previouslyPlayedChannelTacking == null || previouslyPlayedChannelTacking.trim().length() < 1)
            mBottomButton1.setVisibility(View.GONE);

        if(mReplayButton != null && mReplayButton.getVisibility() == View.VISIBLE)
            mReplayButton.setVisibility(View.GONE);

        mediaDataSourceFactory = buildDataSourceFactory(true);

        // Ads stay off for every later start once playAdsError is set, because this method never
        // clears that flag.
        if (DownloadUtils.playerAdsEnabled && !playAdsError) {
            playAds = true;
        } else {
            playAds = false;
        }
        isAdLoaded = false;
        // The previous player is stopped before the activity state changes and before any new
        // request starts.
        stopPlayer();
        // moves the activity's player state from idle (0) to loading (1)
        if((getActivity() != null) && (getActivity() instanceof MainActivity)) {
            if(((MainActivity)getActivity()).getPlayerCurrentState() == 0)
                ((MainActivity)getActivity()).setPlayerCurrentState(1);
        }
        isPlayingAd = false;

        // A null item shows an error and stops here. By then the player is already stopped and the
        // activity state is already set to loading.
        if (item == null)
        {
            showError(true,getActivity().getResources().getString(R.string.something_went_wrong));
            return;
        }
        imageUrl = "";
        updateItem(item);

        if (verify_button != null)
            verify_button.setVisibility(View.GONE);

        showError(false, "");
        itemObject = item;

        if (mPlayerControlView != null)
            mPlayerControlView.showPlayerLoader();

        container.setVisibility(View.VISIBLE);

        if (mNextVideoLayout != null)
            mNextVideoLayout.setVisibility(View.GONE);

        if (mReplayGoLive != null)
            mReplayGoLive.setVisibility(View.GONE);

        if (mNextVideoGoLive != null)
            mNextVideoGoLive.setVisibility(View.GONE);

        Configs utilApplicationConfigs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
        // Captions are offered only when the app config value is "true", in any case. A missing
        // config hides the captions button.
        if (utilApplicationConfigs != null && utilApplicationConfigs.getEnableClosedcaptions()!=null && utilApplicationConfigs.getEnableClosedcaptions().equalsIgnoreCase("true"))
            showCC = true;
        else {
            playerCaptionsBtn.setVisibility(View.GONE);
            showCC = false;
        }

        CCEnabled = Preferences.instance(getActivity()).enableCC("enableCC");

        isCloseCaptionsAvailable = false;
        mIsError = false;
        mNextVideoObject = null;
        streamResponseObject = null;
        playerNeedsSource = true;
        mForeground = true;
        metaDataId = "";

        // After an ad error the earlier restore flag is kept. A retry that skips ads can then
        // resume at the saved position.
        if(!playAdsError){
            shouldRestorePosition = false;
        }

        updateSections = false;
        showGoLive = false;
        showNextVideo = false;
        pageEventInfo = null;

        goLivePath = "";
        isPauseByUser = false;
        nextvideo_time_left_in_seconds = -1;
        mNextVideoTimerExpired = false;
        isNextVideoFetchInProgress = false;
        timer = null;
        isdrm = false;
        // Set before the item-type branches, so it is true even when the parental check returns
        // early.
        isPlayerInitiated = true;
        isPlayerError = false;
        klikkAnalyticsPartnerId = "";

        if (mPlayerControlView != null)
            mPlayerControlView.updateFwdRewindViews(false, false);

        NEXT_VIDEO = false;

        // START_OVER always begins at 0, whatever position the caller passed.
        if(mButtonType == ButtonType.START_OVER)
        {
            this.seekPosition = 0L;
        }else{
            this.seekPosition = seekPosition;
        }

        // Only online content shows the audio and subtitle track selector.
        if (item instanceof ContentPage)
        {
            playerMultipleAudioSubtitleTracksLayout.setVisibility(View.VISIBLE);
            contentPageItem = (ContentPage) item;
            adUrlResponse = contentPageItem.getAdUrlResponse();
            mPlayerBundle = new Bundle();

            AnalyticsManager.getInstance().setCOROUSAL_NAME(MyRecoManager.getInstance().getCarouselTitle());
            AnalyticsManager.getInstance().setContentTitle(MyRecoManager.getInstance().getContentTitle());

            // The parental check runs only while no passcode has been entered. If the sign-in
            // popup is already showing, no dialog is scheduled and the stream is requested with
            // the empty passcode.
            if (parentalPassCode.isEmpty())
            {
                if (contentPageItem != null && contentPageItem.getStreamStatus()!= null && contentPageItem.getStreamStatus().getParentControlled()!=null && contentPageItem.getStreamStatus().getParentControlled())
                {
                    if (!((MainActivity) getActivity()).signinPopupVisible) {
                        // Posted 500 ms later. The popup flag is checked again at that point, so
                        // the dialog never stacks on a sign-in popup that opened in the meantime.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!((MainActivity) getActivity()).signinPopupVisible) {
                                    // Actions to do after 0.5 seconds
                                    // Hide loader only if it's already active
                                    if (mPlayerControlView.player_loading
                                            .getVisibility() == View.VISIBLE)
                                        mPlayerControlView.player_loading.setVisibility(View.GONE);

                                    HashMap<String, String> args = new HashMap<>();

                                    // msg1
                                    Configs displayLanguages = OTTApplication.getLanguageConfig();
                                    // Message precedence: the per-display-language message first,
                                    // then the configured message, then the default string filled
                                    // with the PIN length.
                                    if (ClientConfiguration.isSupportMultipleDisplayLanguages && OTTApplication.multilingualConfigList != null && displayLanguages != null && displayLanguages.getParentalControlPopupMessage() != null && displayLanguages.getParentalControlPopupMessage().trim().length() > 0)
                                    {
                                        args.put(
                                                "msg1",
                                                displayLanguages
                                                        .getParentalControlPopupMessage());
                                    }
                                    else if (Configurations.ParentalControlPopupMessage != null && Configurations.ParentalControlPopupMessage.trim().length() > 0) {
                                        args.put(
                                                "msg1",
                                                Configurations.ParentalControlPopupMessage);
                                    } else {
                                        args.put("msg1", String.format(getActivity().getResources()
                                                .getString(
                                                        R.string.parental_control_popup_title),
                                                Configurations.ParentalControlPinLength));
                                    }

                                    NavigationUtils.showDialog(getActivity(),
                                            DialogType.PARENTAL_CONTROL_PASSCODE_DIALOG,
                                            args, dialogListener);
                                }
                            }
                        }, 500);
                        // Marks this start as blocked and returns before any stream request.
                        // Playback continues only through the passcode dialog listener.
                        isPlayerError = true;
                        return;
                    }
                }
            }

            // Scans all page events. A stream_end event with a page target supplies the go-live
            // path. Its button text is applied only when it is longer than one character. A
            // stream_end event with an api target of next_video enables NEXT_VIDEO. Later matching
            // entries overwrite earlier ones.
            if(contentPageItem!=null && contentPageItem.getPageEventInfo()!=null && contentPageItem.getPageEventInfo().size()>0)
            {
                for (int i = 0; i < contentPageItem.getPageEventInfo().size(); i++) {
                    if (contentPageItem.getPageEventInfo().get(i).getEventCode().equalsIgnoreCase("stream_end") && contentPageItem.getPageEventInfo().get(i).getTargetType().equalsIgnoreCase("page")) {
                        pageEventInfo = contentPageItem.getPageEventInfo().get(i);
                        goLivePath = pageEventInfo.getTargetPath();
                        if (pageEventInfo.getTargetParams() != null && pageEventInfo.getTargetParams().getButtonText() != null && pageEventInfo.getTargetParams().getButtonText().length() > 1) {
                            mNextVideoGoLive.setText(pageEventInfo.getTargetParams().getButtonText());
                            mReplayGoLive.setText(pageEventInfo.getTargetParams().getButtonText());
                        }
                        showGoLive = true;
                    } else if (contentPageItem.getPageEventInfo().get(i).getEventCode().equalsIgnoreCase("stream_end") && contentPageItem.getPageEventInfo().get(i).getTargetType().equalsIgnoreCase("api") && contentPageItem.getPageEventInfo().get(i).getTargetPath().equalsIgnoreCase("next_video")) {

                        NEXT_VIDEO = true;
                        // The mBottomButton3 visibility set here is always replaced in the live /
                        // non-live block below.
                        if (mBottomButton3 != null && contentPageItem.getPageEventInfo().get(i).getTargetParams() != null && contentPageItem.getPageEventInfo().get(i).getTargetParams().getButtonText() != null) {
                            String buttonTitle = contentPageItem.getPageEventInfo().get(i).getTargetParams().getButtonText();
                            if (buttonTitle.trim().length() > 0 && !buttonTitle.equalsIgnoreCase("")) {
                                mBottomButton3.setVisibility(View.VISIBLE);
                                mBottomButton3.setText(contentPageItem.getPageEventInfo().get(i).getTargetParams().getButtonText().trim());
                            } else {
                                mBottomButton3.setVisibility(View.GONE);
                            }
                        } else {
                            mBottomButton3.setVisibility(View.GONE);
                        }
                    }
                }
            }

            //add to favourites
            playerFavouriteBtn.setImageDrawable(getResources().getDrawable((contentPageItem.getPageButtons()!=null &&contentPageItem.getPageButtons().getIsFavourite()!=null && contentPageItem.getPageButtons().getIsFavourite())?R.drawable.ic_favourite_active:R.drawable.ic_favourite_inactive));

            initializeAnalytics();

            List<PageData> pageData = contentPageItem.getPageData();
            Content content = null;
            int i, j, k;
            // Title and background come from the first PageData's content. Data rows only fill
            // gaps: a row-1 image is used only while no background is set. A row-1 text is used
            // only when the content title is blank.
            if (pageData!=null)
            {
                if(pageData.size()>0) {
                    content = pageData.get(0).getContent();
                    if (content != null) {
                        mBackgroundImage = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(content.getBackgroundImage());
                        mTitle = content.getTitle();
                    }
                }

                if(content!=null) {
                    if (content.getDataRows() != null) {
                        for (i = 0, j = content.getDataRows().size(); i < j; i++)
                        {
                            Content.DataRow dataRow = content.getDataRows().get(i);
                            List<Content.Elements> dataRowElements = dataRow.getElements();
                            if (dataRowElements != null) {

                                for (k = 0; k < dataRowElements.size(); k++) {
                                    if (dataRow.getRowDataType().equalsIgnoreCase("content")) {
                                        if (dataRow.getRowNumber()==1 && dataRow.getElements().get(k).getElementType().equalsIgnoreCase("image")) {
                                            try {
                                                if (dataRowElements.get(k).getData()!= null &&dataRowElements.get(k).getData().length()>1) {
                                                    if (mBackgroundImage == null || mBackgroundImage.equalsIgnoreCase(""))
                                                        mBackgroundImage = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(dataRowElements.get(k).getData());
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                        if (content.getTitle()==null || content.getTitle().trim().length()<1)
                                        {
                                            if (dataRow.getRowNumber()==1 && dataRowElements.get(k).getElementType().equalsIgnoreCase("text")) {
                                                try {
                                                    if (mTitle == null || mTitle.equalsIgnoreCase(""))
                                                        mTitle = dataRowElements.get(k).getData();
                                                } catch (Exception e) {
                                                }
                                            }
                                        }
                                        // A row-2 subtitle element sets the subtitle. In any other
                                        // row, a duration marker sets it instead. Whichever
                                        // element comes last wins.
                                        if (dataRow.getRowNumber()==2 && dataRowElements.get(k).getElementType().equalsIgnoreCase("text") && dataRowElements.get(k).getElementSubtype().equalsIgnoreCase("subtitle")) {
                                            try
                                            {
                                                mSubTitle = dataRowElements.get(k).getData();
                                            } catch (Exception e) {
                                            }

                                            String moodPath = dataRowElements.get(k).getData();
                                            if (moodPath.contains("|")) {
                                                String[] moodPathString = moodPath.split("|");
                                                if (moodPathString != null && moodPathString.length > 0) {
                                                    String mood = moodPathString[moodPathString.length - 1];
                                                }
                                            }
                                        }
                                        else
                                        {
                                            if (dataRowElements.get(k).getElementType().equalsIgnoreCase("marker") && dataRowElements.get(k).getElementSubtype().equalsIgnoreCase("duration"))
                                            {
                                                String duration = dataRowElements.get(k).getData();
                                                if (duration != null)
                                                {
                                                    // Turns a duration marker into colon form. For
                                                    // example "1h 20m 5s" becomes "1: 20: 5s", then "1:
                                                    // 20: 5", then "1:20:5". Every h, m and s in the
                                                    // text is replaced, not only unit suffixes.
                                                    if (duration.contains("h"))
                                                        duration = duration.replace("h", ":");
                                                    if (duration.contains("m"))
                                                        duration = duration.replace("m", ":");
                                                    if (duration.contains("s"))
                                                        duration = duration.replace("s", "");
                                                    if (duration.contains(" "))
                                                        duration = duration.replace(" ", "");
                                                    try {
                                                        mSubTitle = duration;
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getPageInfo() is dereferenced without a null check, so every ContentPage passed in
            // must carry page info.
            PageInfo pageinfo = contentPageItem.getPageInfo();

            OttLog.error("contentType", "++++++++++++" + (pageinfo.getAttributes() != null ? pageinfo.getAttributes().getContentType() : null));

            // Live content shows only the second bottom button. The next button is always hidden
            // for live content.
            if (pageinfo.getAttributes()!=null &&pageinfo.getAttributes().getIsLive()!=null &&pageinfo.getAttributes().getIsLive())
            {
                isLive = true;
                isLiveFromPageAttributrs = true;
                mBottomButton1.setVisibility(View.GONE);
                mBottomButton2.setVisibility(View.VISIBLE);
                mBottomButton3.setVisibility(View.GONE);
            }
            else
            {
                // This branch only ever sets isTVShow to true, and only for the "tvshowepisode"
                // content type.
                if(pageinfo.getAttributes()!=null&&pageinfo.getAttributes().getContentType()!=null&&pageinfo.getAttributes().getContentType().equalsIgnoreCase("tvshowepisode")){
                    isTVShow = true;
                }
                isLive = false;
                isLiveFromPageAttributrs = false;
                mBottomButton1.setVisibility(View.GONE);
                mBottomButton2.setVisibility(View.VISIBLE);

                // A missing showNextButton attribute counts as "true". The comparison is
                // case-sensitive, unlike the other flags here. The button shows only when the flag
                // is exactly "true" and a non-blank title exists.
                String nextbuttonStatus = "true";
                if(pageinfo.getAttributes()!=null&&pageinfo.getAttributes().getShowNextButton()!=null) {
                    nextbuttonStatus = pageinfo.getAttributes().getShowNextButton();
                }
                if(nextbuttonStatus.equals("true")) {
                    mBottomButton3.setVisibility(View.VISIBLE);
                    if (pageinfo.getAttributes() != null && pageinfo.getAttributes().getNextButtonTitle() != null && pageinfo.getAttributes().getNextButtonTitle().trim().length() > 0) {
                        mBottomButton3.setVisibility(View.VISIBLE);
                        mBottomButton3.setText(contentPageItem.getPageInfo().getAttributes().getNextButtonTitle());
                    } else {
                        mBottomButton3.setVisibility(View.GONE);
                    }
                } else {
                    mBottomButton3.setVisibility(View.GONE);
                }
            }

            offlineData= null;
            preference = Preferences.instance(getActivity());
            mPath = pageinfo.getPath();
            mCode = pageinfo.getCode();

            preference.setTargetPath(mPath);

            if(pageinfo.getAttributes() != null) {
                String endTime = pageinfo.getAttributes().getEndTime();

                // Start and end times must be numeric millisecond strings. Long.parseLong throws
                // otherwise, and nothing here catches it.
                if (endTime != null && !endTime.equalsIgnoreCase("")) {
                    setProgramEndTime(Long.parseLong(endTime));
                }

                String startTime = pageinfo.getAttributes().getStartTime();

                if (startTime != null && !startTime.equalsIgnoreCase("")) {
                    setProgramStartTime(Long.parseLong(startTime));
                }
            }

            if (mTitleView != null)
            {
                mTitleView.setText(mTitle);
                AnalyticsManager.getInstance().setAssetTitle(mTitle);
            }
            if (mSubTitleView != null)
            {
                mSubTitleView.setText(mSubTitle);
            }

            StreamStatus streamstatus = contentPageItem.getStreamStatus();
            showReplayButton(false);
            updateSurfaceView(true);

            // Zero-pads the passcode to four digits, for example "7" becomes "0007" and "42"
            // becomes "0042". Longer codes such as "12345" keep their length. Integer.parseInt
            // throws on anything that is not digits.
            if(parentalPassCode!=null && !parentalPassCode.isEmpty())
                parentalPassCode = String.format("%04d", Integer.parseInt(parentalPassCode));


            SystemFeatures systemfeaturesapis = null;

            PreferenceManager mPreferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());

            if(mPreferenceManager!=null) {
                systemfeaturesapis = mPreferenceManager.getSystemFeaturesData();
            }

            Features systemfeatures = null;

            if(systemfeaturesapis!=null){
                systemfeatures = systemfeaturesapis.getSystemFeatures();
            }

            FeaturesInfo featuresApis = null;

            if(systemfeatures!=null){
                featuresApis = systemfeatures.getEncryptApisList();
            }


            String playerType = "";


            if(pageinfo.getAttributes() != null && pageinfo.getAttributes().getPlayerType() != null)
                playerType = pageinfo.getAttributes().getPlayerType();

            boolean isCasting = false;

            // Counts as casting only when the Cast state is CONNECTED. Connecting or idle sessions
            // request a local stream.
            if(mc != null && mc.getCastState() == CastState.CONNECTED)
                isCasting = true;

            JSONObject json = null;

            // Built on every ContentPage start, but only the encrypted request below uses it.
            json = createDataObjectForStreamPostRequest(pageinfo,playerType,isCasting,parentalPassCode);


            // The encrypted stream endpoint is used when either the system-feature stream flag or
            // the app config encryptStreamApi is "true", in any case. The encrypted call sends the
            // JSON capabilities object. The plain call sends the supported resolutions instead.
            // Both are sent only when client capabilities are enabled.
            if((featuresApis != null && featuresApis.getFields() != null && featuresApis.getFields().getStream() != null && featuresApis.getFields().getStream().equalsIgnoreCase("true")) ||
                    (utilApplicationConfigs != null && utilApplicationConfigs.getEncryptStreamApi() != null && ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext()).getEncryptStreamApi().equalsIgnoreCase("true"))) {

                ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getStreamContentEnc(pageinfo.getPath(), pageinfo.getCode(), playerType, "", true,
                        isCasting,parentalPassCode , ClientConfiguration.StreamAPi_Client_Capabilities_Enabled ? json : null ,new MediaCatalogManager.MediaCatalogCallback<StreamResponse>()
                        {
                            @Override
                            public void onFailure(final com.evberen.ottsdk.model.Error error) {
                                // The failure handler always runs. Analytics are recorded only
                                // when the error has both a code and a message, and the detail
                                // description defaults to "".
                                mHandleStreamResponseErrorResponse(item, error);
                                if(error != null && error.getCode() != null && error.getMessage()!=null) {
                                    AnalyticsUtils.getInstance().trackEventForCleverTap("playback_errors",AnalyticsManager.getInstance().generateErrorCodes(error.getCode().toString(), error.getMessage()));
                                    AnalyticsManager.getInstance().generateUserDataMap(null).putAll(AnalyticsManager.getInstance().generateErrorMessage(error.getDetails()!= null && error.getDetails().getDescription()!= null ? error.getDetails().getDescription():"", error.getMessage()));
                                }
                            }

                            @Override
                            public void onSuccess(final StreamResponse streamResponse) {
                                // pageData, pageinfo and streamstatus are the values captured when
                                // this request was made, not the fields at response time.
                                mHandleStreamResponseSuccessResponse(streamResponse, item, pageData, pageinfo, streamstatus);
                            }
                        });
            }else{
                ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getStreamContent(pageinfo.getPath(), pageinfo.getCode(), playerType, "", true,
                        isCasting,parentalPassCode , ClientConfiguration.StreamAPi_Client_Capabilities_Enabled ? getSupportedVideoResolutions() : null ,new MediaCatalogManager.MediaCatalogCallback<StreamResponse>()
                        {
                            @Override
                            public void onFailure(final com.evberen.ottsdk.model.Error error) {
                                mHandleStreamResponseErrorResponse(item, error);
                                if(error != null && error.getCode() != null && error.getMessage()!=null) {
                                    AnalyticsUtils.getInstance().trackEventForCleverTap("playback_errors",AnalyticsManager.getInstance().generateErrorCodes(error.getCode().toString(), error.getMessage()));
                                    AnalyticsManager.getInstance().generateUserDataMap(null).putAll(AnalyticsManager.getInstance().generateErrorMessage(error.getDetails()!= null && error.getDetails().getDescription()!= null ? error.getDetails().getDescription():"", error.getMessage()));
                                }
                            }

                            @Override
                            public void onSuccess(final StreamResponse streamResponse) {
                                mHandleStreamResponseSuccessResponse(streamResponse, item, pageData, pageinfo, streamstatus);
                            }
                        });
            }
        }
        else
        {
            // OfflineDownloadData is the only other type handled. The track selector stays hidden
            // because an offline file is played as is.
            if (item instanceof OfflineDownloadData) {

                playerMultipleAudioSubtitleTracksLayout.setVisibility(View.GONE);

                offlineData = (OfflineDownloadData) item;
                mUrl = offlineData.getTargetPath();
                mTitle = offlineData.getTitle();
                mSubTitle = offlineData.getSubTitle();

                // The first-play time is recorded once per download, only while getPlayerInitiated
                // is still null. Nothing is recorded when the expiry window is zero or less. The
                // record is written back to the offline DB so it survives restarts.
                if(offlineData != null && offlineData.getIsPlayerInitiated() == null && Configurations.offlineDownloadPlayBackExpiryDays > 0L) {
                    offlineData.setIsPlayerInitiated(true);
                    offlineData.setPlayBackInitiatedTime(System.currentTimeMillis());
                    DownloadUtils.saveOfflineDownload(offlineData);
                }

                // A negative or zero position starts at 0. For example, -500 becomes 0.
                final long seekposition = seekPosition <= 0 ? 0L : seekPosition;

                // Output is chosen in this order: a Connect SDK cast device, then a Google Cast
                // session, then the local player.
                if (castManager != null && castManager.isConnected()) {
                    if (getActivity() != null) {

                        MainActivity mainActivity = (MainActivity) getActivity();
                        MediaInfo mediaInfo = mainActivity.castManager.buildMediaInfo(item,offlineData.getTargetPath(),mBackgroundImage);
                        // Offline media cast through Connect SDK always launches at position 0.
                        // The seek position is not applied.
                        mainActivity.castManager.castMedia(mediaInfo,true,0L,new MediaPlayer.LaunchListener() {
                            @Override
                            public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                                castManager.setRestart(true);
                                if (connectCastPlayerFragment != null) {
                                    connectCastPlayerFragment.bindCastSession();
                                    connectCastPlayerFragment.registerCastListener();
                                }
                            }

                            @Override
                            public void onError(ServiceCommandError error) {

                            }
                        });
                        showConnectCastPlayer();
                    }
                } else if(mc != null && mc.getCastState() == CastState.CONNECTED) {

                    // The cast state listener is detached before playback is handed to the active
                    // Google Cast session.
                    mc.removeCastStateListener(mCastStateListener);
                    shouldAutoPlay = true;
                    stateChangedOnCastConnected();
                    showOverLayLayoutIfAny();
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                DownloadUtils.showSnackBar(getActivity(), "Casting to " + mc.getSessionManager().getCurrentCastSession().getCastDevice().getFriendlyName());

                                if (getActivity() instanceof MainActivity)
                                    ((MainActivity)getActivity()).showCastMiniController(true);

                                // The download goes to the Cast session as streamed items do:
                                // loadChromeCast sends mUrl, the download's target path.
                                loadChromeCast();
                            }
                        });
                    }

                } else {

                    // Local playback is posted to mHandler, so it runs after the current message
                    // has finished, on that handler's looper.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            mPath = offlineData.getPath();
                            mPlayerBundle = new Bundle();
                            // Set together so the new player resumes at seekposition instead of
                            // the start.
                            playerPosition = seekposition;
                            shouldRestorePosition = true;

                            // The DRM license is applied only when the download is flagged as DRM
                            // and carries a non-blank license URL. The URL is also kept in
                            // licenseUrl.
                            if (offlineData.getIsDRM() != null && offlineData.getIsDRM() && offlineData.getLicenseUrl() != null && offlineData.getLicenseUrl().trim().length() > 0) {
                                updateDrmLicense(licenseUrl = offlineData.getLicenseUrl());
                                setPlayerView(container);
                            }

                            mPlayerBundle.putString("playerurl", mUrl);

                            // Checked again because the runnable runs later, and the activity may
                            // be gone by then.
                            if (getActivity() != null) {
                                shouldAutoPlay = true;
                                updateSurfaceView(true);
                                initializePlayer(mPlayerBundle);
                                player_replay.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        }
    }

    public void startShowingContentRating()
    {
        // Runs once per handler lifetime, because a non-null contentRatingHandler blocks re-entry.
        // It needs non-empty rating text. The maturityRatingTitle view must exist.
        if (contentRatingHandler == null && !TextUtils.isEmpty(maturityRatingTitle.getText())){
            new MetaInfoFragment().isLive(isLive);
            // Live content never shows the rating overlay.
            if(isLive){
                setContentRatingVisibility(View.GONE);
            }else {
                setContentRatingVisibility(View.VISIBLE);
            }
            contentRatingHandler = new Handler();
            // The follow-up step runs after 5 seconds on the handler's thread.
            contentRatingHandler.postDelayed(() -> hideContentRating(), CONTENT_RATING_VISIBLE_DURATION);
        }
    }

    public void stateChangedOnCastConnected() {
        OttLog.error("stateChangedOnCastConnected","stateChangedOnCastConnected");
        // The fragment's own onPause() is called before switching to the cast view, to stop local
        // playback handling.
        onPause();
        showChromeCast();
    }

    public void stopPlayer() {
        OttLog.error("stopPlayer","stopPlayer");
        // While a cast session is connected, the local player is not released. Only the surface is
        // hidden, and the cast listener is detached so this stop triggers no further cast
        // callbacks.
        if (mc!= null && mc.getCastState() == CastState.CONNECTED) {
            mc.removeCastStateListener(mCastStateListener);
            showNextVideo = true;
            if(simpleExoPlayerView!= null && simpleExoPlayerView.getVideoSurfaceView()!= null) {
                simpleExoPlayerView.getVideoSurfaceView().setVisibility(View.INVISIBLE);
                simpleExoPlayerView.setVisibility(View.INVISIBLE);
            }
        } else {
            // Clearing mPath and mForeground marks that no local content is loaded.
            mPath = "";
            mForeground = false;
            if (mPlayerControlView != null) {
                mPlayerControlView.resetSeekbar();
                mPlayerControlView.removeCallbacks();
            }
            if (connectCastPlayerFragment != null) {
                connectCastPlayerFragment.unregisterCastListener();
            }

            ((MainActivity) getActivity()).setButtonType(ButtonType.NONE);
            if (player != null) {
                player.isPlayingAd();
            }

            if (container!= null) {
                container.setVisibility(View.INVISIBLE);
            }

            // isAutoPlay is kept as a string, and autoplay sessions close analytics through a
            // separate path. Analytics are closed before releasePlayer().
            if(isAutoPlay.equalsIgnoreCase("true")) {
                releaseAnalyticsAuto();
            }else {
                releaseAnalytics();
            }
            releasePlayer();
            if(simpleExoPlayerView!= null && simpleExoPlayerView.getVideoSurfaceView()!= null) {
                simpleExoPlayerView.getVideoSurfaceView().setVisibility(View.INVISIBLE);
                simpleExoPlayerView.setVisibility(View.INVISIBLE);
            }
            showNextVideo = false;
            showGoLive = false;
        }
        ((MainActivity)getActivity()).setPlayerCurrentState(0);
        if(epgCheckHandler!= null) {
            epgCheckHandler.removeCallbacks(epgCheckRunnable);
        }
        if(getActivity() instanceof MainActivity) {
            ((MainActivity)getActivity()).clearPlayerData();
        }
        if(takeTestButton!= null) {
            takeTestButton.setVisibility(View.GONE);
        }

        // Stream polling keeps running while casting, so the remote session can still be polled.
        if(mc== null || mc.getCastState() != CastState.CONNECTED){
            if(streamPollHandler!= null){
                streamPollHandler.removeCallbacks(streamPollRunnable);
            }
        }
    }

    public void switchFullscreen(boolean isFullScreenCheck) {
        if (mPlayerControlView != null) {
            mPlayerControlView.switchFullscreen(isFullScreenCheck);
        }
    }

    public void toggleControls() {
        // While the replay button shows, controls stay as they are.
        if (player_replay.getVisibility() == View.VISIBLE) {
            return;
        }
        if (mPlayerControlView != null) {
            // During an ad, only the ad control set is toggled.
            if (isPlayingAd) {
                mPlayerControlView.toggleAdControls();
            } else {
                mPlayerControlView.toggleControls();
            }
        }
    }


    public void tooglePlayer(boolean isPlaying) {
        // Play and pause apply only while the fragment is attached and the activity reports an
        // active player state (not 0).
        if (player != null && isAdded() && getActivity() != null && ((MainActivity)getActivity()).getPlayerCurrentState() != 0) {
            // While casting, the local player is always held paused, whatever isPlaying asks for.
            if ((mc!= null && mc.getCastState() == CastState.CONNECTED)) {
                HashMap<String,Object> userData  = AnalyticsManager.getInstance().generateUserDataMap(null);
                userData.put(AnalyticsConstants.ANALYTICS_IS_CASTING,true);
                userData.put(AnalyticsConstants.ANALYTICS_SOURCE,AnalyticsManager.getInstance().getSource());
                userData.put(AnalyticsConstants.ANALYTICS_CONTENT_TITLE,AnalyticsManager.getInstance().getContentTitle());
                player.setPlayWhenReady(false);
            } else {
                player.setPlayWhenReady(isPlaying);
            }
        }
        // The cast UI is hidden only when neither the cast context nor castManager reports a
        // connection.
        if (!((mc!= null && mc.getCastState() == CastState.CONNECTED)
                || (castManager != null && castManager.isConnected()))) {
            hideChromeCast();
        }
    }

    public boolean updateContinueWatchingList(){
        // Every progress update resets the next-video countdown to -1.
        nextvideo_time_left_in_seconds = -1;
        if (Build.VERSION.SDK_INT >= 15) {
            if(player!=null) {
                // Live and EPG streams never take part in continue watching or last watched.
                if(streamResponseObject!= null && streamResponseObject.getAnalyticsInfo()!= null && streamResponseObject.getAnalyticsInfo().getContentType()!=null && ((streamResponseObject.getAnalyticsInfo().getContentType()).equalsIgnoreCase("live") || (streamResponseObject.getAnalyticsInfo().getDataType()).equalsIgnoreCase("epg"))){
                    return false;
                }

                int playedPercentage = 0;
                if (player != null) {
                    // Integer division happens before rounding, so the value is truncated. For
                    // example, 59,500 ms of 60,000 ms gives 5,950,000 / 60,000 = 99. When the
                    // duration is unknown the result means nothing, but the check below discards
                    // it.
                    playedPercentage = Math.round(player.getCurrentPosition() * 100 / player.getDuration());
                }
                if(mUserWatchData == null){
                    mUserWatchData = new UserWatchData();
                }
                // An unset (TIME_UNSET) or negative duration means there is no usable percentage,
                // so nothing is stored and the method returns false.
                if(player!=null && (player.getDuration() == com.google.android.exoplayer2.C.TIME_UNSET ||  player.getDuration() < 0)) return false;
                if (playedPercentage > 100 || playedPercentage < 0) return false;
                if (contentPageItem != null) {
                    List<PageData> pageDatum = contentPageItem.getPageData();
                    boolean goodWatch = false;
                    Content content = new Content();
                    String backgroundImage = "";
                    String posterImage = "";
                    // Under 1% or at 98% and above, the entry is removed from continue_watching.
                    // Only the 98% case sets goodWatch, which sends the record to last_watched
                    // further down.
                    if (playedPercentage >= CONTINUE_WATCH_MAX_PERCENTAGE || playedPercentage < CONTINUE_WATCH_MIN_PERCENTAGE) {
                        removeFromContinueWatchList(contentPageItem.getPageInfo().getPath(), "continue_watching");
                        if(playedPercentage >=CONTINUE_WATCH_MAX_PERCENTAGE) goodWatch = true;
                    }
                    // Only the first "content" pane is used. With no such pane, content stays a
                    // fresh empty Content, so title and images come out empty or null.
                    for (int i = 0; i < pageDatum.size(); i++) {
                        if (pageDatum.get(i).getPaneType().equalsIgnoreCase("content")) {
                            content = pageDatum.get(i).getContent();
                            backgroundImage = content.getBackgroundImage();
                            posterImage = content.getPosterImage();
                            break;
                        }
                    }
                    // This also updates mTitle, so the field follows the last saved title even
                    // when the row-1 text below overrides the stored one.
                    mUserWatchData.setTitle(mTitle = content.getTitle());
                    StringBuilder subTitle = new StringBuilder();
                    if (content.getDataRows() != null) {
                        for (int i = 0; i < content.getDataRows().size(); i++) {
                            if (content.getDataRows().get(i).getElements() != null) {
                                for (int j = 0; j < content.getDataRows().get(i).getElements().size(); j++) {
                                    if (content.getDataRows().get(i).getRowDataType().equalsIgnoreCase("content")) {
                                        if (content.getDataRows().get(i).getRowNumber() == 1 && content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("image")) {
                                            if (content.getDataRows().get(i).getElements().get(j).getData() != null && content.getDataRows().get(i).getElements().get(j).getData().length() > 1) {
                                                mUserWatchData.setImageUrl(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext())
                                                        .getImageAbsolutePath(content.getDataRows().get(i).getElements().get(j).getData()));
                                            }
                                        }
                                        // Row-1 text stands in for the title only when the content
                                        // title is blank. Note the trailing space it appends.
                                        if (content.getTitle() == null || content.getTitle().trim().length() < 1) {
                                            if (content.getDataRows().get(i).getRowNumber() == 1 && content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("text")) {
                                                mUserWatchData.setTitle(content.getDataRows().get(i).getElements().get(j).getData() + " ");
                                            }
                                        }
                                        if (content.getDataRows().get(i).getRowNumber() == 2 && content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("text")) {
                                            mUserWatchData.setSubTitle(content.getDataRows().get(i).getElements().get(j).getData());
                                            subTitle = new StringBuilder(content.getDataRows().get(i).getElements().get(j).getData());
                                            // Keeps only the last segment, without trimming. For
                                            // example, "Movie | Drama" becomes " Drama".
                                            if (subTitle.toString().contains("|")) {
                                                // keep only the last "|"-separated part
                                                String[] subTitleParts = subTitle.toString().split("\\|");
                                                if (subTitleParts != null && subTitleParts.length > 0) {
                                                    subTitle = new StringBuilder(subTitleParts[subTitleParts.length - 1]);
                                                }
                                            }
                                        } else if (content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("marker") && content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("duration")) {
                                            // Turns a marker like "1h 30m 20s" into "1:30:20": h
                                            // and m become colons, s is dropped and spaces are
                                            // removed. A non-empty subtitle gets a "|" separator
                                            // before the duration.
                                            String data = content.getDataRows().get(i).getElements().get(j).getData();
                                            if (data != null) {
                                                if (data.contains("h")) {
                                                    data = data.replace("h", ":");
                                                }
                                                if (data.contains("m")) {
                                                    data = data.replace("m", ":");
                                                }
                                                if (data.contains("s")) {
                                                    data = data.replace("s", "");
                                                }
                                                if (data.contains(" ")) {
                                                    data = data.replace(" ", "");
                                                }
                                                if (subTitle.length() > 0) {
                                                    subTitle.append("|");
                                                }
                                                subTitle.append(data);
                                                mUserWatchData.setSubTitle(data);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    mSubTitle = subTitle.toString();
                    // The combined subtitle replaces any per-row value set inside the loop.
                    mUserWatchData.setSubTitle(subTitle.toString());
                    mUserWatchData.setPath(contentPageItem.getPageInfo().getPath());
                    mUserWatchData.setCode(contentPageItem.getPageInfo().getCode());
                    mUserWatchData.setPlayedPercentage(playedPercentage);
                    mUserWatchData.setPlayPosition(player.getCurrentPosition());
                    // Image fallback order is row-1 image, then share image, then background, then
                    // poster. A failure while resolving any of them leaves an empty URL.
                    try {
                        if (mUserWatchData.getImageUrl() == null || mUserWatchData.getImageUrl().trim().length() < 1) {
                            if (contentPageItem.getShareInfo() != null && contentPageItem.getShareInfo().getImageUrl() != null && contentPageItem.getShareInfo().getImageUrl().trim().length() > 0) {
                                mUserWatchData.setImageUrl(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext())
                                        .getImageAbsolutePath(contentPageItem.getShareInfo().getImageUrl()));
                            } else if (backgroundImage != null && backgroundImage.trim().length() > 0) {
                                mUserWatchData.setImageUrl(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext())
                                        .getImageAbsolutePath(backgroundImage));
                            } else if (posterImage != null && posterImage.trim().length() > 0) {
                                mUserWatchData.setImageUrl(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext())
                                        .getImageAbsolutePath(posterImage));
                            }
                        }
                    } catch (Exception e) {
                        mUserWatchData.setImageUrl("");
                    }

                    PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());

                    // Only a logged-in user's progress is written. The method still returns true
                    // without a user.
                    if (preferenceManager != null && preferenceManager.getLoggedUser()!= null && preferenceManager.getLoggedUser().getUserId()!= null) {
                        // A near-complete watch (98% or more) goes to last_watched. Anything else
                        // goes to continue_watching.
                        if (goodWatch) {
                            DownloadUtils.saveWatchData(getActivity(), mUserWatchData, System.currentTimeMillis(), "" + preferenceManager.getLoggedUser().getUserId(), "last_watched", contentPageItem.getPageInfo().getPath());
                        }else {
                            DownloadUtils.saveWatchData(getActivity(), mUserWatchData, System.currentTimeMillis(), "" + preferenceManager.getLoggedUser().getUserId(), "continue_watching", contentPageItem.getPageInfo().getPath());
                        }
                    }
                    return true;
                }
            }
        } else {
            updateSections = false;
        }
        // Reached for an SDK below 15, a null player or a null contentPageItem. updateSections is
        // only ever false in this class, so these paths return false.
        return updateSections;
    }


    /**
     * Shows the inactive icon whenever page buttons are missing or not marked favourite.
     */
    public void updateFavouritesIcon(){
        if(contentPageItem!= null && contentPageItem.getPageButtons() != null && contentPageItem.getPageButtons().getIsFavourite()) {
            playerFavouriteBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_favourite_active));
        }else{
            playerFavouriteBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_favourite_inactive));
        }
    }

    /**
     * Copies the download record and stamps it as player-initiated with the current wall-clock
     * time, so the offline entry records when playback began.
     */
    public void updateIsPlayerInitiatedIntoDB(OfflineDownloadData offlineDownloadData){
        WithoutInternetOfflineDownloadsEntity withoutInternetOfflineDownloadsEntity = new WithoutInternetOfflineDownloadsEntity();
        withoutInternetOfflineDownloadsEntity.setUserId(offlineDownloadData.getUserId());
        withoutInternetOfflineDownloadsEntity.setTargetPath(offlineDownloadData.getTargetPath());

        withoutInternetOfflineDownloadsEntity.setImageUrl(offlineDownloadData.getImageUrl());
        withoutInternetOfflineDownloadsEntity.setTitle(offlineDownloadData.getTitle());
        withoutInternetOfflineDownloadsEntity.setSubTitle(offlineDownloadData.getSubTitle());
        withoutInternetOfflineDownloadsEntity.setPath(offlineDownloadData.getPath());
        withoutInternetOfflineDownloadsEntity.setCode(offlineDownloadData.getCode());
        withoutInternetOfflineDownloadsEntity.setSiteUrl(offlineDownloadData.getSiteUrl());

        withoutInternetOfflineDownloadsEntity.setLicenseUrl(offlineDownloadData.getLicenseUrl());
        withoutInternetOfflineDownloadsEntity.setIsDrm(offlineDownloadData.getIsDRM());
        withoutInternetOfflineDownloadsEntity.setExpiryTime(offlineDownloadData.getExpiryTime());
        withoutInternetOfflineDownloadsEntity.setContentDuration(offlineDownloadData.getContentDuration());
        withoutInternetOfflineDownloadsEntity.setDownloadInProgress(offlineDownloadData.getDownloadInProgress());
        withoutInternetOfflineDownloadsEntity.setIsPlayerInitiated(true);
        withoutInternetOfflineDownloadsEntity.setPlayerBackInitiatedTime(System.currentTimeMillis());
        DownloadUtils.saveWithoutInternetDownload(getActivity(), withoutInternetOfflineDownloadsEntity);
    }


    /**
     * Updates the player header views with the given content page or offline download.
     */
    @SuppressLint("CheckResult")
    public void updateItem(Object object) {
        // These are cleared on every call, before the null check, so they reset even when no item
        // follows.
        isKlikVideoImpressionSent=false;
        isKlikVideoViewSent=false;
        if (object == null )
            return;

        if (object instanceof ContentPage) {
            ContentPage contentPage = (ContentPage)object;
            pagePath = ((ContentPage) object).getPageInfo().getPath();

            List<PageData> pageDataList = contentPage.getPageData();
            Content content = new Content();
            // Only the first pane of type "content" is used. If there is none, content stays an
            // empty Content rather than null, so the check below only skips a pane whose
            // getContent() returned null.
            for (int z = 0; z < pageDataList.size(); z++) {
                if (pageDataList.get(z).getPaneType().equalsIgnoreCase("content")) {
                    content = pageDataList.get(z).getContent();
                    break;
                }
            }
            PageInfo pageInfo = contentPage.getPageInfo();
            if(pageInfo!=null && pageInfo.getAttributes()!=null && pageInfo.getAttributes().getTakeaTestURL()!=null && pageInfo.getAttributes().getTakeaTestURL().trim().length()>0){
                testURL=pageInfo.getAttributes().getTakeaTestURL();
                // A blank start time means 0. A non-numeric value makes Long.parseLong throw
                // NumberFormatException out of updateItem.
                testStartTime = (pageInfo.getAttributes().getTakeaTestStartTime()!=null && pageInfo.getAttributes().getTakeaTestStartTime().trim().length()>0) ? Long.parseLong(pageInfo.getAttributes().getTakeaTestStartTime()) :0l;
            }
            if (content != null) {
                mTitleView.setText(content.getTitle());
                mPlayerHeaderIcon.setVisibility(View.GONE);
                imageUrl = content.getBackgroundImage();
                List<Content.DataRow> dataRows = content.getDataRows();
                String title = "";
                String subTitle = "";
                // These locals shadow the view fields of the same name. They hold the duration and
                // marker strings, and the views are reached through this.
                String mPlayerHeaderSubTitle = "";
                String mPlayerHeaderMarker = "";
                if(dataRows!=null) {
                    for (int i = 0; i < content.getDataRows().size(); i++) {
                        if (content.getDataRows().get(i).getElements() != null) {

                            for (int j = 0; j < content.getDataRows().get(i).getElements().size(); j++) {
                                // Only rows whose rowDataType is "content" add to the header. Rows
                                // of other types are skipped element by element.
                                if (content.getDataRows().get(i).getRowDataType().equalsIgnoreCase("content")) {
                                    // The header icon comes only from image elements in row 1,
                                    // shown as a circular crop.
                                    if (content.getDataRows().get(i).getRowNumber() == 1 && content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("image")) {
                                        if (content.getDataRows().get(i).getElements().get(j).getData() != null && content.getDataRows().get(i).getElements().get(j).getData().length() > 1) {
                                            // A detached fragment ends the whole update here, so
                                            // the title, subtitle and marker steps further down
                                            // are not applied for this item.
                                            if (getActivity() == null)
                                                return;
                                            Glide.with(getActivity()).asBitmap().load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(content.getDataRows().get(i).getElements().get(j).getData())).error(R.drawable.default_img)
                                                    .into(new BitmapImageViewTarget(mPlayerHeaderIcon) {
                                                        @Override
                                                        protected void setResource(Bitmap resource) {
                                                            // Glide delivers the bitmap asynchronously, so the
                                                            // fragment may have been detached by then;
                                                            // getResources() needs a live activity.
                                                            if (getActivity() == null) {
                                                                return;
                                                            }
                                                            RoundedBitmapDrawable circularBitmapDrawable =
                                                                    RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                                                            circularBitmapDrawable.setCircular(true);
                                                            mPlayerHeaderIcon.setImageDrawable(circularBitmapDrawable);
                                                        }
                                                    });
                                            mPlayerHeaderIcon.setVisibility(View.VISIBLE);

                                        } else {
                                            mPlayerHeaderIcon.setVisibility(View.GONE);
                                        }
                                    }
                                    if (content.getDataRows().get(i).getRowNumber() == 1 && content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("text")) {
                                        // Each text element adds a trailing space. An empty
                                        // element yields " " (length 1), which the title.length()
                                        // > 1 check below rejects. "A" yields "A " and passes.
                                        title = title + content.getDataRows().get(i).getElements().get(j).getData() + " ";
                                        mTitle = title;
                                    }
                                    // Subtitle elements are taken from any row, not only row 1.
                                    if (content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("subtitle") && content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("text")) {
                                        subTitle = subTitle + content.getDataRows().get(i).getElements().get(j).getData() + " ";
                                        mSubTitle = subTitle;
                                    }
                                    // A "duration" marker feeds the subtitle line with the clock
                                    // icon. Any of the listed expiry or availability subtypes
                                    // feeds the marker view. If several match, the last one wins.
                                    if (content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("marker")) {
                                        if (content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("duration")) {
                                            mPlayerHeaderSubTitle = content.getDataRows().get(i).getElements().get(j).getData();
                                        } else if (content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("exipiryDays") ||
                                                content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("expiryDays") ||
                                                content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("expiry")||
                                                content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("available_soon")) {
                                            mPlayerHeaderMarker = content.getDataRows().get(i).getElements().get(j).getData();
                                        }
                                    }
                                    if (content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("description")) {
                                        description = content.getDataRows().get(i).getElements().get(j).getData();
                                    }
                                    if (content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("image")) {
                                        // The background image takes precedence. The first image
                                        // element fills imageUrl only when that is blank, and
                                        // later elements never overwrite it.
                                        if (imageUrl.trim().length() == 0) {
                                            imageUrl = content.getDataRows().get(i).getElements().get(j).getData();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (title.length() > 1) {
                    mPlayerHeaderTitle.setText(title);
                }
                if (subTitle != null && subTitle.length() > 1) {
                    if (mPlayerHeaderSubTitle != null && mPlayerHeaderSubTitle.length() > 0) {
                        // Subtitle, a clock icon, then the duration
                        SpannableStringBuilder sb = new SpannableStringBuilder();
                        sb.append(subTitle).append("  ");
                        // The span covers only the last character, so the second of the two
                        // appended spaces is drawn as the clock icon. For example, "Ep 1 " becomes
                        // "Ep 1   " (length 7), and the icon takes index 6 to 7. Then "  45m"
                        // follows.
                        sb.setSpan(new ImageSpan(getActivity(), R.drawable.clock), sb.length() - 1, sb.length(), 0);
                        sb.append("  " + mPlayerHeaderSubTitle);
                        this.mPlayerHeaderSubTitle.setText(sb);
                        this.mPlayerHeaderSubTitle.setVisibility(View.VISIBLE);
                    } else {
                        this.mPlayerHeaderSubTitle.setText(subTitle);
                        this.mPlayerHeaderSubTitle.setVisibility(View.VISIBLE);
                    }
                }
                // This is set even when subTitle is empty, which clears text left from a previous
                // item.
                mSubTitleView.setText(subTitle);
                // A marker that is blank after trimming hides the view.
                if (mPlayerHeaderMarker != null && mPlayerHeaderMarker.trim().length() > 0) {
                    this.mPlayerHeaderMarker.setText(mPlayerHeaderMarker.trim());
                    this.mPlayerHeaderMarker.setVisibility(View.VISIBLE);
                } else {
                    this.mPlayerHeaderMarker.setVisibility(View.GONE);
                }
            }
        } else  if (object instanceof OfflineDownloadData) {
            OfflineDownloadData offlineDownloadData = (OfflineDownloadData)object;
                // Offline items have no resize or third bottom button, so both are hidden.
                mPlayerHeaderTitle.setText(offlineDownloadData.getTitle());
                mPlayerHeaderSubTitle.setText(offlineDownloadData.getSubTitle());
                Glide.with(getActivity()).asBitmap().load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(offlineDownloadData.getImageUrl())).error(R.drawable.default_img).into(mPlayerHeaderIcon);

                mTitleView.setText(offlineDownloadData.getTitle());
                mSubTitleView.setText(offlineDownloadData.getSubTitle());
            if (playerResizeBtn != null)
                playerResizeBtn.setVisibility(View.GONE);
            if (mBottomButton3 != null)
                mBottomButton3.setVisibility(View.GONE);

        }
    }

    public void sendPlayPauseAnalytic(){
    }

    /**
     * Shows the next video once playback has ended.
     */
    public void updateNextVideo() {
        // This acts only after playback has ended and showNextVideo is set. If the replay button
        // is already visible, only the timer reference is dropped. Otherwise
        // showReplayButton(false) is called first.
        if(mNextVideoLayout!=null && playBackState == Player.STATE_ENDED && showNextVideo) {
            if (player_replay != null && player_replay.getVisibility() == View.VISIBLE)
                timer = null;
            else
                showReplayButton(false);
            showNextVideo();
        }
    }
    public void updatePlayerControls() {
        // The error flag is consumed once. The retry control appears only when the error text is
        // exactly the no-internet message.
        if(mIsError) {
            mIsError = false;
            if (error_text_view != null) {
                error_text_view.setVisibility(View.VISIBLE);
            }
            if(retry_layout!=null) {
                if (error_text_view.getText().toString().equalsIgnoreCase(getString(R.string.unable_to_connect_to_internet)))
                    retry_layout.setVisibility(View.VISIBLE);
            }
        }
        if(errorWarningImg!=null)
            errorWarningImg.setVisibility(View.GONE);
        // The watermark is restored only from GONE. An INVISIBLE watermark is left as it is.
        if(waterMark!=null && waterMark.getVisibility() == View.GONE)
            waterMark.setVisibility(View.VISIBLE);
    }

    public void updatePlayerLoader() {
        // The loader is not shown while an error is pending.
        if(playBackState == Player.STATE_BUFFERING && mPlayerControlView != null && !mIsError)
            mPlayerControlView.showPlayerLoader();
    }

    public void updatePosition() {
        // Positions are not reported during ads or when Videograph analytics is disabled. A
        // position of 0 or less is reported as -1.
        if(player!=null && !player.isPlayingAd() && yuppAnalytics!=null && ClientConfiguration.isVideographAnalyticsEnabled) {
            yuppAnalytics.setPlayerPosition(player.getCurrentPosition()> 0 ? player.getCurrentPosition() : -1);
        }
    }

    public void updateSurfaceView(boolean isAudio) {
        if(simpleExoPlayerView!= null) {
            // A true isAudio makes the player view and its surface visible, and false makes them
            // INVISIBLE.
            simpleExoPlayerView.setVisibility(isAudio ? View.VISIBLE : View.INVISIBLE);
            if (simpleExoPlayerView.getVideoSurfaceView() != null) {
                simpleExoPlayerView.getVideoSurfaceView().setVisibility(isAudio ? View.VISIBLE : View.INVISIBLE);
                if (simpleExoPlayerView.getVideoSurfaceView() instanceof SurfaceView ) {
                    SurfaceView surfaceView = (SurfaceView) simpleExoPlayerView.getVideoSurfaceView();
                    // setSecure keeps a SurfaceView's content out of screenshots and non-secure
                    // displays. A TextureView surface is not covered by this.
                    surfaceView.setSecure(true);
                }
            }
        }
    }

    /**
     * showing toast message
     */
    private void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Builds the HTTP data source factory, with the bandwidth meter when requested.
     */
    private HttpDataSource.Factory buildHttpDataSourceFactory(boolean useBandwidthMeter) {
        // The fragment must be attached, and its application must be an OTTApplication. The
        // bandwidth meter is one static instance shared by all fragments.
        return ((OTTApplication) getActivity().getApplication())
                .createOkHttpDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

    @Override
    public void onActionItemClicked(Object item, int position, View view, int index) {

    }

    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The hosting activity must implement ToolbarController, otherwise this cast throws
        // ClassCastException.
        mFragmentHost = (ToolbarController) activity;
    }

    @Override
    public void onItemClicked(Object object,int position, @Nullable ImageView imageView ) {
    }

    private void showControls() {
    }
    private void updateButtonVisibilities() {
    }

    @Override
    public void onHeaderClicked(Object o) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    public void onSeekProcessed() {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onTriggerAutoPlay(int position) {

    }

    @Override
    public void onVisibilityChange(int visibility) {

    }

    @Nullable
    @Override
    public DataSource createDataSource() {
        return null;
    }

    @Override
    public MediaSourceFactory setDrmSessionManagerProvider(@Nullable DrmSessionManagerProvider drmSessionManagerProvider) {
        return null;
    }

    @Override
    public MediaSourceFactory setLoadErrorHandlingPolicy(@Nullable LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
        return null;
    }

    @Override
    public int[] getSupportedTypes() {
        return new int[0];
    }

    @Override
    public MediaSource createMediaSource(MediaItem mediaItem) {
        return null;
    }


}
