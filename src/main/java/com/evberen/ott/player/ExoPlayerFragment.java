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
import com.evberen.ott.cast.CastManager;
import com.evberen.ott.controllers.GridController;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.fragments.ActionBottomSheetDialogFragment;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.interfaces.FragmentHost;
import com.evberen.ott.models.UserWatchData;
import com.evberen.ott.player.audiofocus.AudioEventManager;
import com.evberen.ott.player.cast.CollapseListener;
import com.evberen.ott.player.cast.ConnectCastPlayerFragment;
import com.evberen.ott.player.cast.ExpandedControlsFragment;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.player.offlinedownload.TrackSelectionDialog;
import com.evberen.ott.plugin.Ott_YuppAnalytics;
import com.evberen.ott.plugin.utils.Ott_AdPosition;
import com.evberen.ott.utils.GridSpacingItemDecoration;
import com.evberen.ott.utils.OTTAnalytics;
import com.evberen.ott.utils.Preferences;
import com.evberen.ott.utils.YuppExoAnalyticsInterface;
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

/**
 * The fragment itself fills many roles: it is the player's listener, the controls' listener, the
 * cast collapse listener, and its own MediaSourceFactory and DataSource.Factory. Removing one of
 * these interfaces breaks every place that passes "this" in that role.
 */
public class ExoPlayerFragment extends Fragment implements PlayerControlView.NextVideoListener, AdapterCallbacks, PlayerControlView.AutoPlayListener,
        Player.Listener, com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener, PlayerControlView.Listner, CollapseListener, MediaSourceFactory, DataSource.Factory, MediaSourceEventListener {
    public ContentPage contentPageItem;
    public static final String TAG = ExoPlayerFragment.class.getSimpleName();
    /**
     * Both bounds are percentages of the title's duration. For a 3600-second title, 1% is 36 s and
     * 98% is 3528 s. These Integers sit inside the boxed cache range, so == between them compares
     * as equal.
     */
    public static final Integer CONTINUE_WATCH_MAX_PERCENTAGE=98;
    public static final Integer CONTINUE_WATCH_MIN_PERCENTAGE=1;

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
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    /**
     * This is static and shared, so cookies set during one playback stay visible to later
     * instances in the same process.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER = new CookieManager();
    /**
     * This is static, so a value set for one playback carries over to every later instance until
     * it is set again.
     */
    private static boolean preferExtensionDecoders;

    YuppExoAnalyticsInterface mYuppExoAnalyticsInterface;
    YuppPlayerExoAnalyticsInterface mYuppPlayerExoAnalyticsInterface;
    public StyledPlayerView simpleExoPlayerView;
    public ImageView playerRecordBtn, playerFavouriteBtn, playerInfoBtn, playerChatBtn, playerResizeBtn, playerSettingsBtn, playerCaptionsBtn, playerLockBtn, playerUnLock;
    AppCompatButton btnZoomin;
    public ImageView playerMultipleAudioSubtitleTracksBtn;
    public ImageView playerSpeedSettingsBtn;
    public FrameLayout timerFrame;
    public CircularProgressIndicator timerProgressIndicatorForUpNext;
    public TextView timerTextIndicatorForUpNext;
    OfflineDownloadData offlineData;
    private RelativeLayout playerController;
    private RelativeLayout playerMultipleAudioSubtitleTracksLayout;
    ImageView player_settings_icon;
    private TrackSelectionHelper trackSelectionHelper;
    private CheckedTextView[] playbackSpeedViews;
    private TrackSelectionDialog trackSelectionDialog;
    public ExoPlayer player;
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
    TextView maturityRatingTitle, maturityRatingDesc;
    RelativeLayout maturityRatingLayout;
    private Handler contentRatingHandler;
    private SeekBar mSeekBar;
    private CastManager castManager;
    private ConnectCastPlayerFragment connectCastPlayerFragment;
    CastContext mc;
    boolean isRelay = false;
    private CastStateListener mCastStateListener;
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
    private ExpandedControlsFragment chromecast_fragment;
    public FrameLayout watchCreditsFrameLayout;
    public TextView watchCreditsTv;
    public RelativeLayout mPlayerHeaderLayout;
    public TextView mPlayerHeaderMarker;
    public TextView mPlayerHeaderTitle;
    public TextView mPlayerHeaderSubTitle;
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
    public TextView error_text_view;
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
    private FragmentHost mFragmentHost;
    private FragmentActivity mActivity;
    private Preferences preference;
    private long firstStartTime;
    private long sessionStartTime;
    TextView mTitleView;
    TextView mSubTitleView;
    private int mMaxVolume;
    private boolean isFullSCreen;
    private ShareInfo shareInfo;
    private RecyclerView autoPlayRecyclerView;
    private ImageView mPlayerRecommendationsIcon;
    ImageView mNextVideoPlayIcon, mNextVideoCloseIcon;
    TextView mNextVideoGoLive, mReplayGoLive;
    public ImageView mCloseButton;
    private MediaRouteButton mMediaRouteButton;
    public View mMiniControlsContainer;
    public PlayerControlView mPlayerControlView;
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
    TextView mNextVideoDescription;
    RelativeLayout mNextVideoLayout;
    public RelativeLayout autoPlay_layout;
    TextView mComingUpText;
    TextView mComingUpTextTitle;
    TextView retry_layout;
    public Dialog mDialog;
    ImageView mNextVideoImage;
    private String[] playerSpeeds;
    private String[] playerSpeedsList;
    private FrameLayout mCastLayout;

    public boolean CCEnabled = false;
    public boolean showCC = false;
    private UserWatchData mUserWatchData;
    private boolean mNextVideoTimerExpired = false;
    /**
     * The count starts at -1, below any real number of seconds left. This keeps it apart from a
     * countdown that has reached 0.
     */
    private int nextvideo_time_left_in_seconds = -1;
    private boolean initialOTPVerify = true;
    FrameLayout mFrameLayout;

    AppCompatButton takeTestButton;

    String metaDataId = "";
    String navigationFrom = "";
    String isAutoPlay = "false";
    String customData = "-1";
    String isSubscribed = "-1";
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
    String defaultCaptions = "";
    String defaultAudio = "";

    public VideoQualitySetting videoQualitySetting;
    /**
     * Limits given to DefaultTrackSelector are in bits per second. A 2 Mbps cap is written as
     * 2000000.
     */
    public int maxVideoBitrate = 0;
    private boolean updateSections = false;
    public boolean isTVShow = false;
    public boolean isCloseCaptionsAvailable = false;
    private boolean isInitPlay = true;
    public boolean isNextVideoFetchInProgress = false;
    public boolean isSkipIntoClicked = false;
    public String contentId = "";
    private boolean isFANAdPlaying = false;
    String licenseUrl = "";
    String licensePlayReadyUrl = "";
    int previewDuration = 0;
    private int streamPosition = 0;
    JSONObject chromecastJson;
    String mBackgroundImage = "";
    String mTitle = "";
    String mSubTitle = "";
    private boolean NEXT_VIDEO = false;
    private long totalPlaytime;
    private String mCode;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment. Building
     * the fragment on a thread without a Looper throws. A posted runnable keeps a reference to the
     * fragment until it runs or is removed.
     */
    private final Handler mHandler = new Handler();
    public boolean isLive;
    public boolean isLiveFromPageAttributrs;
    private boolean isReplayClicked;
    private long intialBufferTime;
    private ImageView waterMark;
    ImageView mPlayerRecommendationsRightArrow;
    private RelativeLayout waterMarkRelativeLayout;
    private long seekPosition = 0;
    private boolean playAds = true;
    private String tabName;
    private String carousalName;
    private int carousalPosition;
    private int playBackState;
    public boolean isPlayingAd = false, isAdLoaded = false;
    private boolean isPauseByUser;
    private boolean isPlayerAutoPaused;
    private boolean isComingFromBackground;
    public boolean isOverlayStartOver=false;
    public boolean isVOD=false;
    public boolean stopPlayerRefresh = false;
    private boolean isRecorded = false;
    private boolean navigationToPackage = false;
    public boolean isFromBackground = false;
    private boolean isParentControlDialogDismissed = true;
    private boolean isPlayerError=false;
    private String parentalPassCode = "";
    public List<Filter.FilterItem> languageList=new ArrayList<>();
    /**
     * This follows the same Looper rule as mHandler. Stream polling posts go to the thread that
     * built the fragment.
     */
    private Handler streamPollHandler = new Handler();
    public boolean isStartOverClicked = false;
    private String adType = "";
    private String klikkAnalyticsAssetId ="";
    private String klikkAnalyticsPartnerId= "";
    private String klikkAnalyticsUrl = "";
    private String klikkAnalyticsSessionId= "";
    private boolean isKlikVideoViewSent=false;
    private boolean isKlikVideoImpressionSent=false;
    private String trackingId="";
    private String originSource = "";
    private String originMedium= "";
    boolean showGoLive = false;
    boolean showNextVideo= false;
    String goLivePath= "";
    String testURL = "";
    String takeTestButtonText="";
    private Long testStartTime = 0L;
    boolean isdrm = false;
    public boolean mIsError = false;
    public boolean isFill = true;
    /**
     * -1 lies below any brightness level from 0 to 1, so it cannot be mistaken for a level that
     * was actually set.
     */
    private float mBrightness = -1.0F;
    private float mVolume = -1.0F;
    private Ott_AdPosition adPosition;
    ImaAdsLoader.Builder imaAdsBuilder;
    ImaSdkSettings imaSdkSettings;
    AdEvent.AdEventListener imaAdEventListener;
    private ImmutableList<Tracks.Group> lastSeenTrackGroupArray;

    /**
     * BottomSheet
     */
    Dialog dialog;
    AppCompatButton mBottomButton1, mBottomButton2, mBottomButton3;
    ActionBottomSheetDialogFragment mBottomSheetDialog;

    private long playerCurrentPosition;
    private AdUrlResponse adUrlResponse;
    private List<AdUrlType> adUrlTypesList;

    public int minVideoBitrate = 0;

    private RenderersFactory renderersFactory;

    private ViewGroup adUiViewGroup;

    public String videoQuality="";
    public String videoQualityName="";
    private boolean playAdsError = false;
    private AdsLoader adsLoader;
    private ImaAdsLoader imaAdsLoader;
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
    public boolean isChromeCastStop=false;
    public ButtonType mButtonType = ButtonType.NONE;

    /**
     * The methods have empty bodies, so a subclass overrides only the events it cares about. The
     * ones it leaves alone do nothing.
     */
    public abstract static class VideoListener {
        public void onVideoStarted(){}
        public void onVideoStopped(){}

    }


}
