/*
 * Drives a custom overlay for an ExoPlayer Player. It finds control views under a root layout and
 * maps taps, double taps, drags and pinches to showing or hiding controls, seeking, volume,
 * brightness and resize. It also keeps the seek bar, time labels, go-live button and skip prompts
 * in step with playback. The host constructs it, onPlayerAttached places the seek bar, and
 * setPlayer registers PlayerListener; its callbacks run updateProgress, which reposts itself about
 * once a second until playback idles or ends. All seek paths share seekTargetPosition and
 * seekInProgress, summing ten-second steps that seekTo2 commits, and those commits need
 * setupPreviewSeekBar to have run.
 */
package gd;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.util.Util;
import com.ott.vodafoneplay.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.forwardrewindlib.Forward;
import com.evberen.ott.forwardrewindlib.Rewind;
import com.evberen.ott.previewviews.PreviewSeekBar;
import com.evberen.ott.utils.AnalyticsReporter;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppLogger;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.OrientationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.utils.OttLog;

import analytics.PlaybackAnalytics;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;
import analytics2.AnalyticsTracker2;

import sd.PlaybackCallback;
import sd.SpriteCropTransformation;
import sd.ThumbnailCue;

import java.io.File;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;
import com.evberen.ott.player.ExoPlayerFragment;

/**
 * Holds every view reference and piece of playback UI state for one player screen. The constructor
 * casts the context to Activity and calls methods on most looked-up views at once, so the root
 * layout must contain those IDs.
 */
public class PlayerController {

    /**
     * Thumbnail cue source for seek previews. updatePreviewPosition asks it to load the cue for a
     * position and reads the cue back with getCue.
     */
    public PlaybackCallback thumbnailModule;

    /**
     * Media-time period, in ms, that updateProgress aligns its next refresh to while playing, so
     * the labels change close to whole-second boundaries.
     */
    private static final int MAX_UPDATE_INTERVAL_MS = 1000;
    public long playbackOffset = 0;

    /**
     * Last value passed to setPreviewEnabled; it is pushed to the seek bar at that moment only if
     * the bar already exists.
     */
    private boolean previewEnabled = false;

    private ImageView previewImage;
    private FrameLayout previewFrameLayout;

    /**
     * Set on every onDown; while true, the next onScroll re-decides axis and side. In fullscreen
     * that first decision clears it, so the rest of the drag keeps the same choice.
     */
    private boolean seekEnabled;
    /**
     * True when the drag's classified step moved at least as far sideways as vertically. Vertical
     * drags change volume or brightness, and horizontal ones do nothing in this class.
     */
    private boolean horizontalScroll;
    /**
     * True when the drag started right of the split point; the right side drives volume and the
     * left side drives brightness.
     */
    private boolean rightSideTouch;
    /**
     * Display size in pixels, read once in the constructor; later rotations do not update these
     * values.
     */
    private float screenWidth, screenHeight;
    private Activity activity;
    private RelativeLayout rootLayout;

    /**
     * Set through setControlsDisabled. When true, the root touch listener stops after gesture
     * detection and showControls returns without showing anything.
     */
    private boolean controlsDisabled = false;

    private PlayerListener playerListener = null;

    View previousButton = null;
    View nextButton = null;
    AppCompatButton playPauseButton = null;
    AppCompatButton adPlayPauseButton = null;

    public AppCompatButton previewPlayPauseButton = null;
    AppCompatButton goLiveButton ;
    private TextView durationText = null;
    private TextView goLiveText = null;
    private TextView positionText = null;
    private TextView titleText = null;
    private TextView subtitleText = null;
    private RelativeLayout firstChildLayout = null;
    private RelativeLayout headerController = null;
    private RelativeLayout seekBarLayout = null;

    public PreviewSeekBar previewSeekBar = null;
    private LinearLayout bottomLayout = null;
    private LinearLayout titleLayout = null;

    public RelativeLayout playControllerLayout = null;
    public final ImageView collapseButton;
    public final RelativeLayout collapseButtonLayout;
    private final ImageView fullscreenButton;
    public OrientationUtils orientationUtils;
    /**
     * Buffer the formatter writes into; formatTime clears it before each format so output from
     * earlier calls does not pile up.
     */
    private StringBuilder formatBuilder = null;

    private Formatter formatter = null;

    private Timeline.Window window = null;
    /**
     * Blocks the drag-to-adjust gestures while true. toggleControls sets it when showing controls
     * during live playback and clears it when hiding them.
     */
    public boolean seekLocked = false;
    /**
     * Step for seekBack, in ms.
     */
    private int seekBackMs = 5000;
    private int seekForwardMs = 15000;
    /**
     * Auto-hide delay in ms. showControls, hideAllControls and showAdControls overwrite it, and a
     * value of zero or less turns the delayed hide off.
     */
    private int hideDelayMs = 5000;
    /**
     * Last playback state seen by PlayerListener; the show/hide methods use it to decide whether
     * to bring back the loading indicator.
     */
    private int playbackState = Player.STATE_IDLE;
    private String streamType = null;
    private boolean showMultiWindowTimeBar = false;
    public View progressIndicator = null;

    private ExoPlayerFragment host = null;
    private ObjectAnimator slideAnimator;
    private ObjectAnimator fadeAnimator;
    /**
     * Whether the current window is live, refreshed from the player on play-when-ready and state
     * changes and reset to false by resetProgressUi. It turns off forward tap-seek steps, hides
     * the seek bar on attach and drives the go-live label.
     */
    private boolean isLive = false;
    /**
     * True while the go-live button offers start over, where a click seeks back through
     * seekToLive. False while it offers a jump to the live edge through seekToDefaultPosition.
     */
    public boolean startOverMode = true;

    /**
     * Playlist position used by updateNavigationButtons; the next and previous clicks move it by
     * one and report it to itemChangeListener.
     */
    private int currentItemIndex;
    private int itemCount;
    private TextView errorTextView;
    /**
     * Guard for hideControls and hideControlsInstantly, which return at once when it is already
     * true; toggleControls reads it to choose between showing and hiding.
     */
    public boolean controlsHidden;
    public boolean adControlsHidden;
    private LinearLayout portraitContainer;
    private LinearLayout landscapeContainer;
    private ConstraintLayout centerBox;

    private LinearLayout forwardLayout;
    private LinearLayout rewindLayout;
    private AppCompatImageView forwardAnimIcon;
    private AppCompatImageView rewindAnimIcon;

    private Animatable forwardAnimation;
    private Animatable rewindAnimation;

    private AppCompatTextView forwardTimeText;

    private AppCompatTextView rewindTimeText;

    private boolean updateScheduled = false;
    public Forward forwardIcon;
    public Rewind rewindIcon;
    private AppCompatImageView speedIcon;

    private boolean nextButtonEnabled = false;

    /**
     * Rule for the next-item prompt. "P", in any case, means show it once the played percentage
     * reaches nextVideoDisplayPercentage; any other value means show it when fewer whole seconds
     * than nextVideoDisplaySeconds remain. The constructor may replace the type and the percentage
     * from configuration.
     */
    private String nextVideoDisplayType = "S";
    private int nextVideoDisplayPercentage = 99;
    private int nextVideoDisplaySeconds = 30;
    private ItemChangeListener itemChangeListener;
    private SkipListener skipListener;
    /**
     * Configuration orientation, read by the root touch listener on each event to decide whether
     * pinch resize applies.
     */
    int orientation = 0;

    private RelativeLayout adPlayerLayout;
    private final AppCompatImageView adBackButton;

    public RelativeLayout previewPlayerLayout;

    private VisibilityListener visibilityListener;

    private RelativeLayout playerHeaderLayout;

    private RelativeLayout bottomButtonsLayout;

    /**
     * Pending seek destination in ms, shared by the forward/rewind icons, the image buttons and
     * the tap-seek steps. While seekInProgress is true, each new step adjusts this value instead
     * of restarting from the player's position.
     */
    long seekTargetPosition;

    private FullscreenListener fullscreenListener;
    private boolean fullscreenMode;

    @Nullable
    private Player player;

    /**
     * One-second timer restarted by each tap-seek step; when it finishes, the tap-seek session is
     * reset.
     */
    private CountDownTimer forwardRewindTimer;

    /**
     * External seek-bar listener; PlayerListener forwards progress and tracking events to it after
     * its own handling.
     */
    private SeekBar.OnSeekBarChangeListener seekListener;

    private SeekBar.OnSeekBarChangeListener extraSeekListener;
    private ImageView rewindImageView;
    private ImageView forwardImageView;

    /**
     * Intro window in ms, parsed by updateProgress from the host's intro start and end strings,
     * which hold whole seconds.
     */
    long introStartMs = 0;
    long introEndMs = 0;

    /**
     * Holds the latest seek-bar progress value, on the 0 to 1000 scale, reported to
     * onProgressChanged.
     */
    public int lastTapCount = 0;

    /**
     * Media time in ms matching the latest seek-bar progress, updated on every progress change,
     * including changes made by code.
     */
    public long previewPositionMs = 0;
    /**
     * Wall-clock time in ms from setLiveStartTime. seekToLive uses it to find where the live event
     * began inside the window; zero or a negative value makes it seek to the window start.
     */
    private long liveStartTime = 0;

    /**
     * One flag per minute mark from one to five. onProgressChanged sets each after sending its
     * event, and nothing in this class sets them back to false.
     */
    public boolean reported1Min = false;
    public boolean reported2Min = false;
    public boolean reported3Min = false;
    public boolean reported4Min = false;
    public boolean reported5Min = false;
    /**
     * Pinch detector, created lazily on the first touch that reaches that point in the root
     * listener.
     */
    public ScaleGestureDetector scaleDetector;

    /**
     * Builds the controller by binding views and listeners. The context must be an Activity
     * because it is cast, and the host must already have an activity because its display metrics
     * are read here.
     */
    public PlayerController(Context context, RelativeLayout rootLayout, ExoPlayerFragment host) {
        activity = (Activity) context;
        this.rootLayout = rootLayout;
        this.host = host;
        window = new Timeline.Window();
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());


        playerListener = new PlayerListener();

        firstChildLayout = rootLayout.findViewById(R.id.firstchild_controller);
        headerController = rootLayout.findViewById(R.id.player_header_controller);
        durationText = rootLayout.findViewById(R.id.total);
        goLiveText = rootLayout.findViewById(R.id.goliveText);
        positionText = rootLayout.findViewById(R.id.current);
        // Tablets use a different loading view; whichever is chosen becomes the indicator that
        // showLoadingIndicator and the state handlers toggle.
        progressIndicator = AppConfig.isTablet ? rootLayout.findViewById(R.id.progressBarLL) : rootLayout.findViewById(R.id.player_loading);
        portraitContainer = rootLayout.findViewById(R.id.portcontainer);
        landscapeContainer = rootLayout.findViewById(R.id.landcontainer);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; setupPreviewSeekBar later detaches it from any parent and
        // adds it to the landscape container.
        seekBarLayout = (RelativeLayout) inflater.inflate(R.layout.seekbar, null);


        // isLive still holds its initial false at this point, so the bar starts visible;
        // onPlayerAttached hides it for live streams.
        if (isLive) {
            seekBarLayout.setVisibility(View.GONE);
        } else {
            seekBarLayout.setVisibility(View.VISIBLE);
        }

        centerBox = rootLayout.findViewById(R.id.app_video_center_box);

        screenWidth = host.getActivity().getResources().getDisplayMetrics().widthPixels;
        screenHeight = host.getActivity().getResources().getDisplayMetrics().heightPixels;


        bindDurationText();

        // goLiveButton is bound here, and resetProgressUi and the go-live methods call into it, so
        // it has to be set before they run.
        setupStartOverButton();


        playPauseButton = rootLayout.findViewById(R.id.play_yupp);
        playPauseButton.setOnClickListener(playerListener);

        previousButton = rootLayout.findViewById(R.id.prev);
        previousButton.setVisibility(View.GONE);
        previousButton.setOnClickListener(playerListener);

        nextButton = rootLayout.findViewById(R.id.next_yupp);
        nextButton.setOnClickListener(playerListener);
        nextButton.setVisibility(View.GONE);


        collapseButton = rootLayout.findViewById(R.id.player_collapse_button);
        collapseButtonLayout = rootLayout.findViewById(R.id.player_collapse_buttonLayout);
        fullscreenButton = this.rootLayout.findViewById(R.id.fullscreen_button);
        // On TV devices the collapse and fullscreen controls are hidden; their click listener is
        // still attached below.
        if (DownloadUtils.isTvDevice) {
            collapseButton.setVisibility(View.GONE);
            collapseButtonLayout.setVisibility(View.GONE);
            fullscreenButton.setVisibility(View.GONE);
        }
        fullscreenButton.setOnClickListener(controlsClickListener);
        collapseButton.setOnClickListener(controlsClickListener);
        titleText = rootLayout.findViewById(R.id.player_title);
        subtitleText = rootLayout.findViewById(R.id.player_sub_title);
        errorTextView = rootLayout.findViewById(R.id.error_text_view);
        orientationUtils = new OrientationUtils((Activity) context);
        bottomLayout = rootLayout.findViewById(R.id.layout_bottom);
        titleLayout = rootLayout.findViewById(R.id.layout_title);
        playControllerLayout = rootLayout.findViewById(R.id.layout_playcontroller);

        Configs serverConfigs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
        Configs configs = OTTApplication.getLanguageConfig();

        // Without the next-video feature, a multilingual list or a language config, only server
        // values apply, and a null type or negative percentage keeps the default. Otherwise
        // language values win, then server values, then defaults.
        if ((!AppConfig.nextVideoEnabled) || OTTApplication.multilingualConfigList == null || configs == null) {
            nextVideoDisplayType = serverConfigs != null && serverConfigs.getNextVideoDisplayType() != null ? serverConfigs.getNextVideoDisplayType() : nextVideoDisplayType;
            nextVideoDisplayPercentage = serverConfigs != null && serverConfigs.getNextVideoDisplayPercentage() >= 0 ? serverConfigs.getNextVideoDisplayPercentage() : nextVideoDisplayPercentage;
        } else {
            if (configs.getNextVideoDisplayType() != null) {
                nextVideoDisplayType = configs.getNextVideoDisplayType();
            } else {
                nextVideoDisplayType = serverConfigs != null && serverConfigs.getNextVideoDisplayType() != null ? serverConfigs.getNextVideoDisplayType() : nextVideoDisplayType;
            }

            // The language percentage is taken only when above zero; zero or less falls through to
            // the server value, which is accepted when zero or more. Example: language 0 and
            // server 90 give 90; language 0 with no server config keeps 99.
            if (configs.getNextVideoDisplayPercentage() > 0){
                nextVideoDisplayPercentage = configs.getNextVideoDisplayPercentage() >= 0 ? configs.getNextVideoDisplayPercentage() : nextVideoDisplayPercentage;

            } else {
                nextVideoDisplayPercentage = serverConfigs != null && serverConfigs.getNextVideoDisplayPercentage() >= 0 ? serverConfigs.getNextVideoDisplayPercentage() : nextVideoDisplayPercentage;

            }

        }

        // Binds the forward/rewind image buttons; they share seekTargetPosition and
        // seekCommitRunnable with the icon touch listeners set just after.
        setupRewindListener();
        setupForwardListener();


        forwardIcon = rootLayout.findViewById(R.id.player_forward_icon);
        rewindIcon = rootLayout.findViewById(R.id.player_rewind_icon);

        // These listeners act only on ACTION_DOWN and return false, so the icons' own touch and
        // click handling still runs.
        forwardIcon.setOnTouchListener(forwardTouchListener);
        rewindIcon.setOnTouchListener(rewindTouchListener);


        // Where the speed icon sits depends on configuration; updateProgress shows it for
        // on-demand content and hides it for live.
        speedIcon = rootLayout.findViewById(AppConfig.useBottomSpeedIcon ? R.id.speed_bottom : R.id.player_speed_icon);
        forwardLayout = rootLayout.findViewById(R.id.forward_layout);
        forwardLayout.setBackground(context.getResources().getDrawable(R.drawable.forward_layout_bg));
        rewindLayout = rootLayout.findViewById(R.id.rewind_layout);
        rewindLayout.setBackground(context.getResources().getDrawable(R.drawable.rewind_layout_bg));

        // All touches on the overlay root go through containerTouchListener for tap, double-tap,
        // drag and pinch handling.
        rootLayout.setOnTouchListener(containerTouchListener);

        forwardAnimIcon = rootLayout.findViewById(R.id.fwd_icon);
        // The drawables in these views must implement Animatable or the casts throw;
        // handleSeekOperation starts them on each tap-seek step.
        forwardAnimation = (Animatable) forwardAnimIcon.getDrawable();
        rewindAnimIcon = rootLayout.findViewById(R.id.rewind_icon);
        rewindAnimation = (Animatable) rewindAnimIcon.getDrawable();


        forwardTimeText = rootLayout.findViewById(R.id.forward_time);
        rewindTimeText = rootLayout.findViewById(R.id.rewind_time);

        adPlayerLayout = rootLayout.findViewById(R.id.ad_player_view);
        adBackButton = rootLayout.findViewById(R.id.ad_player_back_button);
        adBackButton.setOnClickListener(controlsClickListener);

        adPlayPauseButton = rootLayout.findViewById(R.id.ad_play_pause);
        adPlayPauseButton.setOnClickListener(playerListener);

        previewPlayerLayout = rootLayout.findViewById(R.id.preview_player_view);
        previewPlayPauseButton = rootLayout.findViewById(R.id.preview_play_pause);
        previewPlayPauseButton.setOnClickListener(playerListener);
        bottomLayout = rootLayout.findViewById(R.id.layout_bottom);
        titleLayout = rootLayout.findViewById(R.id.layout_title);
        playControllerLayout = rootLayout.findViewById(R.id.layout_playcontroller);
        playerHeaderLayout = rootLayout.findViewById(R.id.player_header_layout);
        bottomButtonsLayout = rootLayout.findViewById(R.id.player_bottom_buttons_layout);
    }

    /**
     * Root overlay gesture handler: single taps show or hide controls, and double taps start
     * multi-tap seeking. Vertical drags adjust volume or brightness, and pinches outside portrait
     * switch the resize mode.
     */
    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener containerTouchListener = new View.OnTouchListener() {

        // Created during field initialization, before the activity is assigned
        private GestureDetector gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {

            // Ignores the tap during ads, and when the host's controls layout is showing it slides
            // that layout away instead of toggling. During a tap-seek session, each further single
            // tap adds one more ten-second step before the controls toggle.
            @Override
            public boolean onSingleTapUp(MotionEvent event) {

                if (host != null && host.adsActive)
                    return false;
                if (host != null && host.controlsLayout != null && (host.controlsLayout.getVisibility() == View.VISIBLE)) {
                    host.hideWithSlide(host.controlsLayout);
                    return false;
                }

                if (tapSeekActive) {
                    tapCount++;
                    handleSeekOperation(seekDirection, tapCount);


                }

                toggleControls();
                return super.onSingleTapUp(event);
            }

            // Re-arms axis and side detection for the drag that may follow this press.
            @Override
            public boolean onDown(MotionEvent e) {
                seekEnabled = true;
                return super.onDown(e);
            }

            // Starts a tap-seek session unless host is null, its isCastHidden or isActive flag is
            // set, or the screen is locked. The direction comes from the first tap's ACTION_UP,
            // recorded in onTouch, because the detector reports the double tap on the second
            // press.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (host == null || host.isCastHidden || host.isActive) {
                    return false;
                }
                if (!OTTApplication.IS_PLAYER_SCREEN_LOCKED) {
                    tapSeekActive = true;
                    tapCount++;
                    handleSeekOperation(seekDirection, tapCount);
                }

                return super.onDoubleTap(e);
            }

            // Drags are ignored while the screen is locked and pass through untouched while the
            // activity reports buffering. Fullscreen is read from the window's FLAG_FULLSCREEN
            // bit.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!OTTApplication.IS_PLAYER_SCREEN_LOCKED) {
                    if (e1 != null && e2 != null) {

                        if (((MainActivity) activity).getPlayerCurrentState() == Player.STATE_BUFFERING) {
                            return super.onScroll(e1, e2, distanceX, distanceY);
                        }
                        float startX = e1.getX();
                        float deltaY = e1.getY() - e2.getY();
                        boolean fullscreen = (host.getActivity().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;

                        // Not fullscreen: the side is recorded against half the width and false is
                        // returned, so no volume or brightness change is made and seekEnabled
                        // stays set. Fullscreen: the side is judged against half of screenHeight
                        // and seekEnabled is cleared, which fixes axis and side for the rest of
                        // the drag.
                        if (seekEnabled && !seekLocked) {
                            horizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                            if (!fullscreen) {
                                rightSideTouch = startX > screenWidth * 0.5f;
                                return false;
                            }
                            rightSideTouch = startX > screenHeight * 0.5f;
                            seekEnabled = false;
                        }

                        // deltaY is measured from the drag start, not the last step, so the value
                        // passed grows as the finger travels. Example: with screenWidth 1080 and a
                        // 270 px upward drag, volume gets 2 × 270 / 1080 = 0.5 and brightness gets
                        // 1.7 × 270 / 1080 = 0.425; downward drags give negative values.
                        if (!horizontalScroll && !seekLocked) {
                            if (rightSideTouch) {
                                float percent = 2f * deltaY / screenWidth;
                                host.adjustVolume(percent);
                            } else {
                                float percent = 1.7f * deltaY / screenWidth;
                                host.adjustBrightness(percent);
                            }
                        }
                    }
                }


                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });

        // Runs the gesture detector first and stops if it consumed the event. It then gives up
        // during ads, when disabled, or while buffering, where it hides the seek overlays.
        // Otherwise it records the tap side and feeds the pinch detector; returning true keeps the
        // whole gesture stream coming here.
        @Override

        public boolean onTouch(View v, MotionEvent event) {

                // Touches are left to other views while the host's primary or forward button is
                // showing.
                if(host.primaryButton.getVisibility() == View.VISIBLE || host.forwardButton.getVisibility() == View.VISIBLE){
                    return false;
                }
                if (gestureDetector != null) {
                    if (gestureDetector.onTouchEvent(event))
                        return true;
                }
                if ((host != null && host.adsActive) || controlsDisabled)
                    return false;

                if (((MainActivity) activity).getPlayerCurrentState() == Player.STATE_BUFFERING) {
                    hideControlsForTouch();
                    return false;
                }

                // Zooming in, with a scale above 1, crops the video to fill the view. Zooming out
                // fits the whole frame, and a factor of exactly 1 changes nothing.
                if (scaleDetector == null && activity != null) {
                    scaleDetector = new ScaleGestureDetector(activity, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            float scaleFactor = detector.getScaleFactor();
                            if (scaleFactor > 1.0f) {
                                host.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);                            } else if (scaleFactor < 1.0f) {
                                host.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                            }
                            return true;
                        }
                    });
                }

                // The release point picks the tap-seek direction: the left half of the view
                // rewinds and the right half forwards.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Log.d("check_touch_action", "action up");
                    host.hideCenterBox();
                    float x = event.getX();
                    if (x < (v.getWidth() / 2)) {
                        seekDirection = "Rewind";
                        AppLogger.debug("DEBUG", "Forward");

                    } else {
                        seekDirection = "Forward";
                        AppLogger.debug("DEBUG", "Rewind");
                    }

                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.d("check_touch_action", "action down");
                }

                orientation = activity.getResources().getConfiguration().orientation;
                // Pinch resize is applied only outside portrait and only when the screen is not
                // locked.
                if (activity != null && scaleDetector != null && orientation != Configuration.ORIENTATION_PORTRAIT && !OTTApplication.IS_PLAYER_SCREEN_LOCKED)
                    scaleDetector.onTouchEvent(event);

            return true;
        }
    };
    /**
     * Forward icon press: cancels any pending commit, then starts from the current position on the
     * first press or from the pending target on later ones. It adds ten seconds, caps at the
     * duration and commits 500 ms after the last press. Example: at 60 000 ms, three presses 200
     * ms apart commit one seek to 90 000 ms.
     */
    private View.OnTouchListener forwardTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(seekCommitRunnable);

                if (!seekInProgress) {
                    seekInProgress = true;
                    if (player != null) {
                        seekTargetPosition = player.getCurrentPosition();
                        seekTargetPosition += 10000;
                    }
                } else {
                    seekTargetPosition += 10000;
                }

                if (player != null) {
                    if (seekTargetPosition >= player.getDuration()) {
                        seekTargetPosition = player.getDuration();
                    }
                }

                handler.postDelayed(seekCommitRunnable, 500);

                AnalyticsTracker.getInstance().logEventToProviders("player_actions", AnalyticsHelper.getInstance().withAction(AnalyticsTracker.forwardValue));

                if (isLive) {
                    updateGoLiveButton();
                }
            }
            return false;

        }
    };


    /**
     * Rewind counterpart of the forward icon, subtracting ten seconds per press with a floor of
     * zero. Example: at 7 000 ms the first press targets 0; at 40 000 ms two quick presses commit
     * 20 000 ms.
     */
    private View.OnTouchListener rewindTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {


            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(seekCommitRunnable);

                if (!seekInProgress) {
                    seekInProgress = true;
                    if (player != null) {
                        seekTargetPosition = player.getCurrentPosition();
                        if (seekTargetPosition < 10000) {
                            seekTargetPosition = 0;
                        } else {
                            seekTargetPosition -= 10000;
                        }
                    }
                } else {
                    seekTargetPosition = Math.max(seekTargetPosition - 10000, 0);
                }

                handler.postDelayed(seekCommitRunnable, 500);

                AnalyticsTracker.getInstance().logEventToProviders("player_actions", AnalyticsHelper.getInstance().withAction(AnalyticsTracker.rewindValue));

                if (isLive) {
                    updateGoLiveButton();
                }
            }

            return false;

        }
    };

    /**
     * Multi-tap seek session state: tapSeekActive turns on with a double tap and tapCount counts
     * steps; both are reset when the session timer finishes.
     */
    boolean tapSeekActive = false;
    int tapCount = 0;

    /**
     * Tap-seek handler for the forward and rewind zones. The view's ID sets the direction on
     * release, the detector's result is ignored, and a release outside a session toggles controls.
     * It consumes every event unless the primary button is showing or an ad is playing.
     */
    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener tapSeekTouchListener = new View.OnTouchListener() {

        private GestureDetector gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {


            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                if (tapSeekActive) {
                    AppLogger.debug("DEBUG", "onSingleTapUp");
                    tapCount++;
                    handleSeekOperation(seekDirection, tapCount);


                }

                return super.onSingleTapUp(event);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                tapSeekActive = true;
                AppLogger.debug("DEBUG", "onDoubleTap");
                tapCount++;
                handleSeekOperation(seekDirection, tapCount);


                return super.onDoubleTap(e);
            }
        });

        @Override

        public boolean onTouch(View v, MotionEvent event) {

            if(host.primaryButton.getVisibility() == View.VISIBLE || (player !=null && player.isPlayingAd())){
                return false;
            }

            gestureDetector.onTouchEvent(event);


            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (v.getId() == R.id.forward_layout) {
                    seekDirection = "Forward";
                    AppLogger.debug("DEBUG", "Forward");

                } else if (v.getId() == R.id.rewind_layout) {
                    seekDirection = "Rewind";
                    AppLogger.debug("DEBUG", "Rewind");
                }
                if (!tapSeekActive) {
                    toggleControls();
                }

            }


            return true;
        }
    };

    /**
     * Acts only when a fullscreen listener is set; both control sets are hidden and the favourites
     * icon refreshed before the button is handled.
     */
    View.OnClickListener controlsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (fullscreenListener != null) {
                hideControls();
                hideAdControls();
                ((MainActivity)activity).updateFavouritesIcon();
                if (v == collapseButton || v == adBackButton) {
                    logEvent(AnalyticsTracker2.playerMinimizeScreenEvent);
                    sendPlayerAction(AnalyticsTracker.playerPageValue, AnalyticsTracker.dockValue);
                    fullscreenListener.onClose();
                } else if (v == fullscreenButton) {
                    // onFullscreenChanged receives the inverse of the current selection, and if
                    // the listener calls setFullscreenSelected the branches below read the new
                    // selection. Outside fullscreen mode, deselected leaves through a back press
                    // with the collapse layout shown; selected starts the orientation listener,
                    // shows the overlay and hides the collapse controls.
                    fullscreenListener.onFullscreenChanged(!fullscreenButton.isSelected());
                    if (!fullscreenMode) {
                        if (!fullscreenButton.isSelected()) {
                            logEvent(AnalyticsTracker2.playerMinimizeScreenEvent);
                            collapseButtonLayout.setVisibility(View.VISIBLE);
                            host.overlayLayout.setVisibility(View.GONE);
                            host.getActivity().onBackPressed();
                        } else {
                            AppLogger.debug("ExoPlayer>>", "isLandScapeselected");
                            logEvent(AnalyticsTracker2.playerFullScreenEvent);
                            orientationUtils.startOrientationListener(true);
                            host.overlayLayout.setVisibility(View.VISIBLE);
                            collapseButton.setVisibility(View.GONE);
                            collapseButtonLayout.setVisibility(View.GONE);
                        }
                    }else {
                        // In fullscreen mode, a deselected button closes the player through the
                        // listener instead of a back press.
                        if (!fullscreenButton.isSelected()) {
                            logEvent(AnalyticsTracker2.playerMinimizeScreenEvent);
                            fullscreenListener.onClose();
                        } else {
                            AppLogger.debug("ExoPlayer>>", "isLandScapeunselected");
                            logEvent(AnalyticsTracker2.playerFullScreenEvent);
                            orientationUtils.startOrientationListener(true);
                            host.overlayLayout.setVisibility(View.VISIBLE);
                            collapseButton.setVisibility(View.GONE);
                            collapseButtonLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    };

    /**
     * Binds the go-live/start-over button. A click seeks to the live start when startOverMode is
     * true, or to the default position otherwise, then updateGoLiveState swaps the label and the
     * mode.
     */
    public void setupStartOverButton() {
        goLiveButton = rootLayout.findViewById(R.id.btn_next_startover);
        goLiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    long currentPosition = player.getCurrentPosition();
                    if (startOverMode) {
                        sendPlayerAction(AnalyticsTracker.playerPageValue, AnalyticsTracker.startOverValue);
                        seekToLive();
                    } else {
                        sendPlayerAction(AnalyticsTracker.playerPageValue, AnalyticsTracker.goLiveValue);
                        player.seekToDefaultPosition();
                    }
                }
                updateGoLiveState();
            }

        });
    }

    /**
     * True while a multi-step seek is collecting presses. The commit runnable or the tap-seek
     * timer clears it, after which the next press starts again from the player's position.
     */
    boolean seekInProgress = false;
    Runnable seekCommitRunnable = new Runnable() {
        @Override
        public void run() {
            updateSeekPosition(true);
            seekInProgress = false;
        }
    };
    /**
     * Created on the thread that builds the controller, so the commit runs on that thread's
     * looper.
     */
    Handler handler = new Handler();

    /**
     * Forward image button with the same accumulation, cap and 500 ms commit as the forward icon.
     */
    private void setupForwardListener() {
        forwardImageView = rootLayout.findViewById(R.id.forwardImage);
        forwardImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                handler.removeCallbacks(seekCommitRunnable);
                if (!seekInProgress) {
                    seekInProgress = true;
                    if (player != null) {
                        seekTargetPosition = player.getCurrentPosition();
                        seekTargetPosition += 10000;
                    }
                } else {
                    seekTargetPosition += 10000;
                }

                if (player != null && seekTargetPosition >= player.getDuration()) {
                    seekTargetPosition = player.getDuration();
                }

                handler.postDelayed(seekCommitRunnable, 500);

                if (isLive) {
                    updateGoLiveButton();
                }
            }
        });
    }

    /**
     * Rewind image button. The first click of a burst starts from the current position with a
     * floor of zero, later clicks subtract ten seconds from the pending target, and the sum
     * commits 500 ms after the last click.
     */
    public void setupRewindListener() {
        rewindImageView = rootLayout.findViewById(R.id.rewindImage);
        rewindImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                handler.removeCallbacks(seekCommitRunnable);

                if (!seekInProgress) {
                    seekInProgress = true;
                    if (player != null) {
                        seekTargetPosition = player.getCurrentPosition();

                        if (seekTargetPosition < 10000) {
                            seekTargetPosition = 0;
                        } else {
                            seekTargetPosition -= 10000;
                        }
                    }
                } else {
                    seekTargetPosition -= 10000;
                }

                handler.postDelayed(seekCommitRunnable, 500);

                if (isLive) {
                    updateGoLiveButton();
                }
            }
        });
    }

    /**
     * Tap-seek direction, "Forward" or "Rewind", written on touch release and reset to "Rewind"
     * when the session timer finishes.
     */
    String seekDirection;

    public void setFullscreenMode(boolean fullscreenMode) {
        this.fullscreenMode = fullscreenMode;

    }

    public void setControlsDisabled(boolean disabled) {
        controlsDisabled = disabled;
    }

    public void setFullscreenListener(FullscreenListener listener) {
        this.fullscreenListener = listener;
    }

    void setSkipListener(SkipListener skipListener) {
        this.skipListener = skipListener;
    }

    void setItemChangeListener(ItemChangeListener itemChangeListener) {
        this.itemChangeListener = itemChangeListener;
    }

    /**
     * One tap-seek step. Each call cancels the animators, restarts the one-second session timer
     * and clears the indicators, then shows the chosen side's animation with a cumulative label:
     * tapCount 3 shows "30 Seconds". During live playback a forward step does nothing past the
     * timer restart.
     */
    private void handleSeekOperation(String seekDirection, int tapCount) {
        AppLogger.debug("DEBUG", "numTaps : " + tapCount + " operation :" + seekDirection);
        cancelSeekAnimators();
        startSeekResetTimer();
        hideSeekIndicators();

        if (seekDirection == "Forward" && !isLive) {
            forwardLayout.setBackground(activity.getResources().getDrawable(R.drawable.forward_layout_bg_active));
            forwardAnimation.start();
            forwardAnimIcon.setVisibility(View.VISIBLE);
            forwardTimeText.setVisibility(View.VISIBLE);
            forwardTimeText.setText(tapCount * 10 + " Seconds");
            handler.removeCallbacks(seekCommitRunnable);
            // The first step of a burst reads the player's position; later steps build on
            // seekTargetPosition because seekInProgress stays true until the session timer ends.
            if (!seekInProgress) {
                seekInProgress = true;
                if (player != null) {
                    seekTargetPosition = player.getCurrentPosition();
                }
            }
            seekTargetPosition += 10000;
            if (player != null && seekTargetPosition >= player.getDuration()) {
                seekTargetPosition = player.getDuration();
            }
            // Each tap step seeks at once instead of waiting for the 500 ms commit.
            updateSeekPosition(false);
            if (isLive) {
                updateGoLiveButton();
            }
        } else if (seekDirection == "Rewind") {
            rewindLayout.setBackground(activity.getResources().getDrawable(R.drawable.rewind_layout_bg_active));
            rewindAnimation.start();
            rewindAnimIcon.setVisibility(View.VISIBLE);
            rewindTimeText.setVisibility(View.VISIBLE);
            rewindTimeText.setText(tapCount * 10 + " Seconds");
            handler.removeCallbacks(seekCommitRunnable);
            // The first rewind step falls to zero when the position is below tapCount × 10 s,
            // otherwise it goes back ten seconds; later steps subtract ten seconds with a floor of
            // zero. Example: from 25 000 ms the steps give 15 000, 5 000, then 0.
            if (!seekInProgress) {
                seekInProgress = true;
                if (player != null) {
                    long currentPosition = player.getCurrentPosition();
                    seekTargetPosition = currentPosition;
                    if (currentPosition < tapCount * 10000) {
                        seekTargetPosition = 0;
                    } else {
                        seekTargetPosition = currentPosition - 10000;
                    }
                }
            } else {
                if (seekTargetPosition < 10000) {
                    seekTargetPosition = 0;
                } else {
                    seekTargetPosition -= 10000;
                }
            }
            updateSeekPosition(true);
            if (isLive) {
                updateGoLiveButton();
            }
        }
    }

    public void showControlsFor(int delay) {
        showControls(delay);
    }

    /**
     * Replaces any running session timer with a one-shot one-second timer, so the session ends a
     * second after the latest step.
     */
    private void startSeekResetTimer() {
        cancelSeekResetTimer();
        forwardRewindTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                AppLogger.debug("DEBUG", "startForwardRewindTimer Finish");
                // Ending the session resets the counters, sets the direction back to "Rewind" and
                // makes the next seek start from the player's position again. It also returns the
                // zones to their idle backgrounds.
                tapSeekActive = false;
                tapCount = 0;
                seekDirection = "Rewind";
                seekInProgress = false;
                hideSeekIndicators();
                forwardLayout.setBackground(activity.getResources().getDrawable(R.drawable.forward_layout_bg));
                rewindLayout.setBackground(activity.getResources().getDrawable(R.drawable.rewind_layout_bg));
            }
        };
        forwardRewindTimer.start();
    }

    /**
     * Listeners are removed before end() so end callbacks do not fire, and cancel() follows.
     */
    private void cancelSeekAnimators() {
        if (fadeAnimator != null) {
            fadeAnimator.removeAllListeners();
            fadeAnimator.end();
            fadeAnimator.cancel();
        }
        if (slideAnimator != null) {
            slideAnimator.removeAllListeners();
            slideAnimator.end();
            slideAnimator.cancel();
        }
    }

    private void cancelSeekResetTimer() {
        if (forwardRewindTimer != null) {
            forwardRewindTimer.cancel();
        }
    }

    /**
     * Zeroes the seek bar and both time labels when the bar exists, then returns the live state to
     * on-demand defaults with the start-over label.
     */
    public void resetProgressUi() {
        if(previewSeekBar != null) {
            previewSeekBar.setProgress(0);
            previewSeekBar.setSecondaryProgress(0);
            positionText.setText("00:00");
            durationText.setText("00:00");
        }
        startOverMode = true;
        isLive = false;
        goLiveButton.setText(rootLayout.getResources().getString(R.string.startover));


    }

    /**
     * Cancels the pending progress refresh and clears the progress UI; a later player event runs
     * updateProgress again and restarts the loop.
     */
    public void stopUpdates() {
        if (rootLayout != null && updateProgressRunnable != null) {
            rootLayout.removeCallbacks(updateProgressRunnable);
            updateScheduled = true;
        }
        resetProgressUi();
    }


    /**
     * Listener to be notified about changes of the visibility of the UI control.
     */
    public interface VisibilityListener {

        /**
         * Called when the visibility changes.
         *
         * @param visibility    The new visibility.
         */
        void onVisibilityChange(int visibility);
    }

    /**
     * setShowPreview reaches the seek bar only if the bar already exists; a bar found later does
     * not get this value from here.
     */
    public void setPreviewEnabled(boolean enable){
        OttLog.error("PlayerControlView", "$$$$$ setPreviewSeekBar showPreviewSeekBar :"+enable);
        previewEnabled = enable;
        if(previewSeekBar != null) {
            previewSeekBar.setShowPreview(enable);
        }
    }

    /**
     * Shows the sprite thumbnail for a seek position. It loads the cue for that time, parses the
     * image reference and crop rectangle from the cue URL, and posts a Picasso load into
     * previewImage through a ThumbnailTarget.
     */
    public void updatePreviewPosition(long currentPosition) {

        AppLogger.info("PlayerControlView", "$$$$$ setPreviewSeekBar currentPosition :" + currentPosition);
        // Without a module, or when it reports no thumbnails, the preview frame is made invisible.
        if( thumbnailModule == null || !thumbnailModule.isAvailable()) {
            previewFrameLayout.setVisibility(View.INVISIBLE);
            return;
        }

        long positionMs = currentPosition;
        thumbnailModule.loadAt(positionMs);

        ThumbnailCue thumbnailCue = thumbnailModule.getCue();
        if(thumbnailCue == null){
            return;
        }
        String cueUrl = thumbnailCue.getUrl();
        String cacheKey = thumbnailCue.getCacheKey();
        String[] thumbnailArray;
        int x=0,y=0,h=0,w=0;

        try {
            // Cue URLs hold an image reference before '#' and a rectangle after the first '=' that
            // follows '#'. For
            // example, "sprite.jpg#xywh=160,90,160,90" crops x 160, y 90, w 160, h 90 from the
            // sprite sheet.
            thumbnailArray = cueUrl.split("#");
            // A URL without '#', or with an empty image part, returns without touching the
            // preview. With no '=' after '#', or a single number, the crop rectangle stays at
            // zero. Two or three numbers, or a non-number, throw, and the catch returns silently.
            if (thumbnailArray != null && thumbnailArray.length > 1 && !TextUtils.isEmpty(thumbnailArray[0])) {
                String[] xywhString = thumbnailArray[1].split("=");
                if (xywhString != null && xywhString.length > 1 ) {
                    String[] xywh = xywhString[1].split(",");
                    if(xywh != null && xywh.length > 1){
                        x = Integer.parseInt(xywh[0]);
                        y = Integer.parseInt(xywh[1]);
                        w = Integer.parseInt(xywh[2]);
                        h = Integer.parseInt(xywh[3]);
                    }
                }
            } else {
                return;
            }
        } catch (Exception ex) {
            return;
        }

        // Final copies let the posted runnable capture the parsed rectangle.
        int fx = x;
        int fy = y;
        int fw = w;
        int fh = h;

        // The load is posted to the main looper. Remote mode loads the image reference as a URL;
        // otherwise it is read as a file name under the app's files directory. Both paths use a
        // color drawable as placeholder and error image and crop through SpriteCropTransformation
        // with the cue's cache key.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (AppConstants.useRemoteThumbnails) {
                        // Get Web URL
                        String url = thumbnailArray[0];
                        if (url != null) {
                            Target target = new ThumbnailTarget(url, previewImage);

                            Picasso.get().load(thumbnailArray[0])
                                    .error(new ColorDrawable(Color.parseColor("#4d000000")))
                                    .placeholder(new ColorDrawable(Color.parseColor("#4d000000")))
                                    .transform(new SpriteCropTransformation(fx, fy, fw, fh,cacheKey, activity))
                                    .into(target);

                        }
                    } else {
                        //Get Image from FileSystem
                        File file = new File(OTTApplication.getAppContext().getFilesDir() + "/" + thumbnailArray[0]);
                        AppLogger.info("PlayerControlView", "$$$$$ final sprite file :" + file.getName());
                        Target target = new ThumbnailTarget(file.getName(), previewImage);

                        Picasso.get().load(file)
                                .error(new ColorDrawable(Color.parseColor("#4d000000")))
                                .placeholder(new ColorDrawable(Color.parseColor("#4d000000")))
                                .transform(new SpriteCropTransformation(fx, fy, fw, fh,cacheKey, activity))
                                .into(target);

                    }


                } catch (Exception ex) {

                }
            }

        });
    }

    /**
     * Prepares the controls for a new player. It starts the orientation listener on TV and places
     * the seek bar for the current orientation, or hides it for live, then binds the player and
     * refreshes the controls.
     */
    public void onPlayerAttached(ExoPlayer player) {

        // i starts at 2 and keeps that value when the activity is missing or its configuration
        // cannot be read; only that value selects the full seek-bar layout, and any other
        // orientation selects the reduced one.
        int i = 2;
        if (DownloadUtils.isTvDevice) {
            orientationUtils.startOrientationListener(true);
        }
        try {
            Context context = this.activity;
            if (context != null && context instanceof Activity) {
                i = context.getResources().getConfiguration().orientation;
            }
        } catch (NullPointerException ne) {
            i = 2;
        }
        if (!isLive) {
            if (i == 2) {
                setupPreviewSeekBar(true);
            } else {
                setupPreviewSeekBar(false);
            }
        } else {
            seekBarLayout.setVisibility(View.GONE);
        }


        if (player != null) {
            setPlayer(player);
            refreshControls();
        }


    }

    /**
     * Hides both the progress view and the host's anchor view; host must be non-null.
     */
    public void hideLoadingIndicators() {
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.GONE);
        }
        View anchorView = host.anchorView;
        if (anchorView != null) {
            anchorView.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the play/pause icon, then the navigation buttons, then progress; updateProgress
     * also schedules the next refresh.
     */
    private void refreshControls() {

        updatePlayPauseState();
        updateNavigationButtons();
        updateProgress();
    }

    /**
     * Clears the forward/rewind zones, their indicators and the center box, as when a touch
     * arrives during buffering.
     */
    public void hideControlsForTouch() {
        setForwardRewindVisible(false);
        hideSeekIndicators();
        centerBox.setVisibility(View.GONE);
    }

    public void setForwardRewindVisible(boolean visible) {
        if (visible) {
            forwardLayout.setVisibility(View.VISIBLE);
            rewindLayout.setVisibility(View.VISIBLE);

        } else {
            forwardLayout.setVisibility(View.GONE);
            rewindLayout.setVisibility(View.GONE);
        }
    }

    private void hideSeekIndicators() {
        forwardAnimIcon.setVisibility(View.GONE);
        forwardTimeText.setVisibility(View.GONE);
        rewindAnimIcon.setVisibility(View.GONE);
        rewindTimeText.setVisibility(View.GONE);
    }

    /**
     * Swaps the duration label for the live label; in both branches the go-live button follows
     * only AppConfig.hideGoLiveButton.
     */
    public void setLiveTextVisible(boolean liveTextVisible) {
        OttLog.error("PlayerControlView", "showLiveText " + liveTextVisible);
        if (liveTextVisible) {
            goLiveText.setVisibility(View.VISIBLE);
            durationText.setVisibility(View.GONE);
            goLiveButton.setVisibility(AppConfig.hideGoLiveButton ? View.GONE : View.VISIBLE);

        } else {
            durationText.setVisibility(View.VISIBLE);
            goLiveText.setVisibility(View.GONE);
            goLiveButton.setVisibility(AppConfig.hideGoLiveButton ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * Live: when behind the window end in start-over mode, the button flips to go live and the
     * mode to false; otherwise it returns to start over, with an analytics event either way.
     * Example: in start-over mode at 4 800 000 of 7 200 000 ms the label becomes go live, and the
     * next call takes the else branch and restores start over. Not live: it can only flip to go
     * live.
     */
    public void updateGoLiveState() {
        if (player != null && isLive) {
            updateGoLiveVisibility(true);
            if ((player.getCurrentPosition() < player.getDuration()) && startOverMode) {
                updateGoLiveVisibility(true);
                String goLiveText = "<font color=#f93822>● </font> <font color=#ffffff>" + rootLayout.getResources().getString(R.string.golive) + "</font>";

                goLiveButton.setText(Html.fromHtml(goLiveText));
                sendPlayerAction(AnalyticsTracker.playerPageValue, AnalyticsTracker.startOverValue);
                startOverMode = false;
            } else {
                goLiveButton.setText(rootLayout.getResources().getString(R.string.startover));
                sendPlayerAction(AnalyticsTracker.playerPageValue, AnalyticsTracker.goLiveValue);
                startOverMode = true;
            }
        } else {
            updateGoLiveVisibility(true);
            if (player != null && (player.getCurrentPosition() < player.getDuration()) && startOverMode) {
                String goLiveText = "<font color=#f93822>● </font> <font color=#ffffff>" + rootLayout.getResources().getString(R.string.golive) + "</font>";

                goLiveButton.setText(Html.fromHtml(goLiveText));
                goLiveButton.setVisibility(AppConfig.hideGoLiveButton? View.GONE : View.VISIBLE);

                startOverMode = false;
            }
        }
    }

    /**
     * Live with liveStateChanged hides the duration label; otherwise the label is shown. The
     * button's visibility depends only on AppConfig.hideGoLiveButton, and the state is then passed
     * to applyControllerLayout.
     */
    public void updateGoLiveVisibility(boolean liveStateChanged) {

        OttLog.error("PlayerControlView", "goLiveButtonVisibility " + isLive);

        if (liveStateChanged && isLive) {
            durationText.setVisibility(View.GONE);
            goLiveButton.setVisibility(AppConfig.hideGoLiveButton? View.GONE : View.VISIBLE);

        } else {
            durationText.setVisibility(View.VISIBLE);
            goLiveButton.setVisibility(AppConfig.hideGoLiveButton? View.GONE : View.VISIBLE);
        }

        applyControllerLayout(liveStateChanged);


    }

    /**
     * Asks for the seek bar to be disabled only when the state changed and the content is not
     * live.
     */
    private void applyControllerLayout(boolean liveStateChanged) {
        if (liveStateChanged && !isLive) {
            onControlsStateChanged(true, true);
        } else {
            onControlsStateChanged(true, false);
        }

    }

    public void onControlsStateChanged(boolean controlsVisible, boolean disableSeekBar) {

    }

    /**
     * Picks one indicator. It shows none while the host's primary or forward button is visible,
     * the host's anchor view while the activity reports buffering, and the progress view
     * otherwise. Play/pause and next are hidden in every case so they do not sit over the
     * indicator.
     */
    public void showLoadingIndicator() {
        if (host.primaryButton.getVisibility() == View.VISIBLE || host.forwardButton.getVisibility() == View.VISIBLE) {
            progressIndicator.setVisibility(View.GONE);
            this.host.anchorView.setVisibility(View.GONE);
        } else if (progressIndicator != null && ((MainActivity) activity).getPlayerCurrentState() == Player.STATE_BUFFERING) {
            progressIndicator.setVisibility(View.GONE);
            this.host.anchorView.setVisibility(View.VISIBLE);
        }else if(host.primaryButton.getVisibility() != View.VISIBLE){
            if( progressIndicator != null) {
                progressIndicator.setVisibility(View.VISIBLE);
                this.host.anchorView.setVisibility(View.GONE);
            }
        }
        playPauseButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);

    }

    /**
     * Posted by scheduleHideControls to hide the ad controls after hideDelayMs.
     */
    private final Runnable hideAdControlsRunnable =
            new Runnable() {
                @Override
                public void run() {
                    hideAdControls();
                }
            };
    /**
     * Posted by rescheduleHideControls; hideControls removes it when the controls are hidden
     * early.
     */
    private final Runnable hideControlsRunnable =
            new Runnable() {
                @Override
                public void run() {
                    hideControls();
                }
            };
    /**
     * Posted by updateProgress to itself, forming the refresh loop; stopUpdates removes it.
     */
    private final Runnable updateProgressRunnable =
            new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                }
            };

    /**
     * Updates the loading indicator and buttons for a playback state.
     */
    private void updateVisibilityForState(int reason) {

        // Idle, ready, ended and state 5 clear both indicators, and ready also brings back
        // play/pause and keeps previous hidden. Buffering shows an indicator only when the network
        // is available.
        switch (reason) {
            case Player.STATE_IDLE:
                if (progressIndicator != null) {
                    progressIndicator.setVisibility(View.GONE);
                }
                host.anchorView.setVisibility(View.GONE);
                break;
            case Player.STATE_BUFFERING:
                if (DownloadUtils.isNetworkAvailable(activity)) {
                    showLoadingIndicator();
                }
                break;
            case Player.STATE_READY:
                if (progressIndicator != null) {
                    progressIndicator.setVisibility(View.GONE);
                }
                host.anchorView.setVisibility(View.GONE);
                playPauseButton.setVisibility(View.VISIBLE);
                previousButton.setVisibility(View.GONE);
                break;
            case Player.STATE_ENDED:
                progressIndicator.setVisibility(View.GONE);
                host.anchorView.setVisibility(View.GONE);
                break;
            case 5:
                progressIndicator.setVisibility(View.GONE);
                host.anchorView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Rounds to the nearest second and prints H:MM:SS from one hour up, otherwise MM:SS;
     * TIME_UNSET counts as zero. Example: 3 599 600 ms rounds to 3 600 s and prints "1:00:00", and
     * 59 499 ms rounds to 59 s and prints "00:59".
     */
    public String formatTime(long timeMs) {

        long roundedSeconds = ((timeMs == C.TIME_UNSET ? 0 : timeMs) + 500) / 1000;
        long seconds = roundedSeconds % 60;
        long minutes = (roundedSeconds / 60) % 60;
        long hours = roundedSeconds / 3600;

        // The shared builder is cleared so the formatter's output holds only this value.
        formatBuilder.setLength(0);
        return hours > 0
                ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Converts seek-bar progress on the 0–1000 scale to ms; no player or an unset duration gives
     * 0. Example: duration 600 000 and progress 250 give 150 000.
     */
    private long progressToTimeMs(int progress) {
        long timeMs;
        Player player = this.player;
        long duration = player == null ? C.TIME_UNSET : player.getDuration();
        if (duration == C.TIME_UNSET) {
            timeMs = 0L;
        } else {
            timeMs = (duration * progress) / 1000;
        }
        return timeMs;
    }

    /**
     * Inverse of progressToTimeMs: negative times count as 0, and a zero or unset duration gives
     * 0. Example: 150 000 ms of 600 000 gives progress 250.
     */
    private int timeToProgress(long timeMs) {
        if (timeMs < 0) {
            timeMs = 0;
        }

        int progress = 0;
        Player player = this.player;
        long duration = player == null ? C.TIME_UNSET : player.getDuration();
        if (duration != C.TIME_UNSET && duration != 0) {
            progress = (int) ((timeMs * 1000) / duration);
        }
        return progress;
    }

    /**
     * On API 11 and above, a disabled view stays visible at 30% opacity; older versions make it
     * invisible instead.
     */
    private void setViewEnabled(boolean enabled, View view) {
        view.setEnabled(enabled);
        if (Util.SDK_INT >= 11) {
            view.setAlpha(enabled ? 1f : 0.3f);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Restarts the delay for hiding the ad controls; a delay of zero or less leaves them showing.
     */
    public void scheduleHideControls() {
        rootLayout.removeCallbacks(hideAdControlsRunnable);
        if (hideDelayMs > 0) {
            rootLayout.postDelayed(hideAdControlsRunnable, hideDelayMs);
        }
    }

    /**
     * Refreshes the live-specific icons, the skip-intro and next-item prompts, the time labels and
     * the seek bar, then reposts itself while the player is neither idle nor ended.
     */
    private void updateProgress() {

        // On non-TV devices, switches to landscape on auto-rotate once playback has started,
        // unless orientation or the screen is locked. The started flag is set further down when
        // the player is ready and playing.
        if (!DownloadUtils.isTvDevice && AppConstants.autoOrientationEnabled && !AppConstants.orientationLocked && AppConstants.playbackStarted && !OTTApplication.IS_PLAYER_SCREEN_LOCKED)
            orientationUtils.setLandscapeIfAutoRotate();

        AppLogger.info("PlayerControlView", "update Progress");

        long duration = player == null ? 0 : player.getDuration();
        long position = player == null ? 0 : player.getCurrentPosition();

        // For nullifying the forward and rewind icon during live.
        int orientation = activity.getResources().getConfiguration().orientation;

        // Live: forward is made invisible so it keeps its space, rewind is shown outside portrait,
        // and speed is hidden. On-demand: both seek icons are shown outside portrait and speed is
        // shown in every orientation; in portrait the seek icons keep their current state.
        if (isLive || (host != null && host.isLive)) {
            if(rewindIcon != null && orientation != Configuration.ORIENTATION_PORTRAIT) {
                rewindIcon.setVisibility(View.VISIBLE);
            }
            if(forwardIcon != null) {
                forwardIcon.setVisibility(View.INVISIBLE);
            }
            if( speedIcon != null ) {
                speedIcon.setVisibility(View.GONE);
            }
        } else {

            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                if(rewindIcon != null) {
                    rewindIcon.setVisibility(View.VISIBLE);
                }
                if(forwardIcon != null) {
                    forwardIcon.setVisibility(View.VISIBLE);
                }
            }
            if( speedIcon != null ) {
                speedIcon.setVisibility(View.VISIBLE);
            }
        }

        // Intro Skip
        Configs config = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
        // Skip intro runs only when the server flag reads "true" in any case, the host is not
        // loading, the activity reports state 1 and picture-in-picture is off; otherwise the
        // button is hidden.
        if (config != null && config.getIsSkipIntroEnabled() != null && config.getIsSkipIntroEnabled().equalsIgnoreCase("true")) {
            if (host != null && !host.isLoading && ((MainActivity) activity).getPlayerCurrentState() == 1 && !MainActivity.enterPIPMode) {
                if (host.streamResponse != null && host.streamResponse.getPageAttributes() != null && host.streamResponse.getPageAttributes().getIntroStartTime() != null
                        && host.streamResponse.getPageAttributes().getIntroEndTime() != null && !host.streamResponse.getPageAttributes().getIntroStartTime().isEmpty() && !host.streamResponse.getPageAttributes().getIntroEndTime().isEmpty()) {
                    try {
                        // Times are whole seconds scaled to ms. Example: "30" and "90" show the
                        // button from 30 000 through 90 000 ms, and an end of 0 never shows it.
                        // Parse failures are ignored.
                        introStartMs = (Integer.parseInt(host.streamResponse.getPageAttributes().getIntroStartTime())) * 1000;
                        introEndMs = (Integer.parseInt(host.streamResponse.getPageAttributes().getIntroEndTime())) * 1000;
                        if (host.skipIntroButton != null) {
                            if (introEndMs != 0 && introStartMs <= position && position <= introEndMs) {
                                host.skipIntroButton.setVisibility(View.VISIBLE);
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) host.skipIntroButton.getLayoutParams();
                                // The bottom margin lifts the button above the controls while they
                                // are visible and lowers it otherwise.
                                if (host.controller != null && host.controller.isControlsVisible())
                                    layoutParams.setMargins(0, 0, 20, (int) activity.getResources().getDimension(R.dimen.skip_intro_bottom_margin));
                                else
                                    layoutParams.setMargins(0, 0, 20, (int) activity.getResources().getDimension(R.dimen.margin_default_10));
                                host.skipIntroButton.setLayoutParams(layoutParams);
                            } else {
                                host.skipIntroButton.setVisibility(View.GONE);
                            }

                            // Past the intro end the button is hidden and host.isLoading is set,
                            // which skips this block until onProgressChanged clears the flag.
                            if (position > introEndMs) {
                                host.isLoading = true;
                                host.skipIntroButton.setVisibility(View.GONE);
                            }

                        }

                    } catch (Exception ignored) {

                    }
                }
            } else {
                host.skipIntroButton.setVisibility(View.GONE);
            }

        }

        // Next Button

        if (!MainActivity.enterPIPMode && host != null) {
            // With a first card to show, credits metadata decides the prompt by the activity's
            // state; the label, start and duration must all be non-blank. Without it, seekable
            // content uses the percentage or seconds rule, and with no card the host's content
            // layout is hidden.
            if (host.sectionData != null && host.sectionData.getCards() != null && host.sectionData.getCards().size() > 0 && host.sectionData.getCards().get(0) != null && host.sectionData.getCards().get(0).getDisplay() != null) {
                if (host.streamResponse != null && host.streamResponse.getPageAttributes() != null && host.streamResponse.getPageAttributes().getCreditsLabel() != null
                        && host.streamResponse.getPageAttributes().getCreditsLabel().trim().length() > 0 && host.streamResponse.getPageAttributes().getCreditsStartTime() != null
                        && host.streamResponse.getPageAttributes().getCreditsStartTime().trim().length() > 0 && host.streamResponse.getPageAttributes().getCreditsDuration() != null
                        && host.streamResponse.getPageAttributes().getCreditsDuration().trim().length() > 0) {

                    if (((MainActivity) activity).getPlayerCurrentState() == 1 && !MainActivity.enterPIPMode) {
                        if (skipListener != null)
                            skipListener.onSkipShown();
                    } else {
                        if (skipListener != null)
                            skipListener.onSkipHidden();
                    }
                } else {
                    if (player != null && player.isCurrentWindowSeekable()) {
                        // Remaining whole seconds, truncated. Example with "P" at 99: 1 790 000 of
                        // 1 800 000 ms is about 99.4% and shows the prompt. With seconds at 30: 29
                        // 900 ms left gives 29 and shows it, while 30 500 ms gives 30 and hides
                        // it.
                        long diff = (duration - position) / 1000;
                        if (nextVideoDisplayType.equalsIgnoreCase("P")) {
                            double p = ((double) position / (double) duration) * 100;
                            if (p >= nextVideoDisplayPercentage) {
                                if (skipListener != null)
                                    skipListener.onSkipShown();
                            } else if (skipListener != null)
                                skipListener.onSkipHidden();
                        } else {
                            if (diff < nextVideoDisplaySeconds) {
                                if (skipListener != null)
                                    skipListener.onSkipShown();
                            } else if (skipListener != null)
                                skipListener.onSkipHidden();
                        }
                    }
                }
            } else {
                host.contentLayout.setVisibility(View.GONE);
            }
        }

        durationText.setText(formatTime(duration));
        // While the user drags the bar, the position label and progress are left to the drag so
        // refreshes do not fight the thumb.
        if (!scrubbing) {
            positionText.setText(formatTime(position));
        }


        if (!scrubbing && previewSeekBar != null) {
            previewSeekBar.setProgress(timeToProgress(position));
        }

        // Buffered
        long bufferedPosition = player == null ? 0 : player.getBufferedPosition();

        // Secondary progress marks the buffered position on the same 0–1000 scale.
        if(previewSeekBar != null) {
            previewSeekBar.setSecondaryProgress(timeToProgress(bufferedPosition));
        }

        // Removes any queued refresh so only one stays pending.
        rootLayout.removeCallbacks(updateProgressRunnable);

        // Idle or ended stops the loop, and paused or buffering refreshes after 1 000 ms. Playing
        // refreshes at the next whole second of media time, skipping one second when that point is
        // under 200 ms away. Examples: position 12 340 waits 660 ms, and position 12 850 waits 1
        // 150 ms.
        int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {

            long delayMs = 1000;

            if (player.getPlayWhenReady() && playbackState == Player.STATE_READY) {
                AppConstants.playbackStarted = true;
                long timeRemaining = position % MAX_UPDATE_INTERVAL_MS;

                delayMs = (MAX_UPDATE_INTERVAL_MS - timeRemaining);
                if (delayMs < 200) {
                    delayMs = (MAX_UPDATE_INTERVAL_MS * 2) - timeRemaining;
                }


            }
            updateScheduled = false;
            // Schedule an update.
            rootLayout.postDelayed(updateProgressRunnable, delayMs);

        }

    }

    /**
     * Creates the host's reporter and playback analytics once each, when enabled and not yet
     * present, and gives them the duration and the positions around the seek. Needs host and
     * player set.
     */
    private void initTrackers(long position) {
        if (host.analyticsHelper == null && AppConfig.reporterEnabled) {
            host.analyticsHelper = new AnalyticsReporter(activity);
            host.analyticsHelper.onDurationUpdate(player.getDuration() > 0 ? player.getDuration() : 0);
            host.analyticsHelper.onPositionUpdate(position);
            host.analyticsHelper.onSeek();
        }

        if (host.adAnalytics == null && AppConfig.playbackAnalyticsEnabled) {
            host.adAnalytics = PlaybackAnalytics.getInstance(activity);
            host.adAnalytics.onSeekStart(player.getCurrentPosition() > 0 ? (int) player.getCurrentPosition() : 0);
            host.adAnalytics.onSeek(player.getCurrentPosition() > 0 ? (int) player.getCurrentPosition() : 0, position, false);
        }
    }

    public void bindDurationText() {
        durationText = this.rootLayout.findViewById(R.id.total);
    }

    /**
     * Does nothing while the header is hidden; showControls ends with refreshControls, which
     * corrects the icon once the header appears. The preview button is also updated while the host
     * is active.
     */
    public void updatePlayPauseState() {
        if (!isControlsVisible()) {
            return;
        }

        boolean playing = player != null && player.getPlayWhenReady();
        CharSequence contentDescription =
                playing
                        ? rootLayout.getResources().getString(R.string.exo_controls_pause_description)
                        : rootLayout.getResources().getString(R.string.exo_controls_play_description);
        playPauseButton.setContentDescription(contentDescription);
        playPauseButton.setBackgroundResource(playing ? R.drawable.ic_player_pause : R.drawable.ic_player_play);
        if (host.isActive) {
            previewPlayPauseButton.setContentDescription(contentDescription);
            previewPlayPauseButton.setBackgroundResource(playing ? R.drawable.ic_player_pause : R.drawable.ic_player_play);
            host.onActivityVisibilityChanged(playing);

        }
    }

    /**
     * Unlike updatePlayPauseState, this runs whatever the controls' visibility and touches only
     * the preview button.
     */
    public void updateAltPlayPauseState() {
        boolean playing = player != null && player.getPlayWhenReady();
        CharSequence contentDescription =
                playing
                        ? rootLayout.getResources().getString(R.string.exo_controls_pause_description)
                        : rootLayout.getResources().getString(R.string.exo_controls_play_description);

        previewPlayPauseButton.setContentDescription(contentDescription);
        previewPlayPauseButton.setBackgroundResource(playing ? R.drawable.ic_player_pause : R.drawable.ic_player_play);
        if (host.isActive) {
            host.onActivityVisibilityChanged(playing);
        }

    }


    /**
     * The ad play/pause button uses its own icon set.
     */
    public void updatePlayPauseButton() {
        boolean playing = player != null && player.getPlayWhenReady();
        CharSequence contentDescription =
                playing
                        ? rootLayout.getResources().getString(R.string.exo_controls_pause_description)
                        : rootLayout.getResources().getString(R.string.exo_controls_play_description);
        adPlayPauseButton.setContentDescription(contentDescription);
        adPlayPauseButton.setBackgroundResource(playing ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    /**
     * Seeks to where the live event began: the window duration minus the time since liveStartTime.
     * Example: duration 7 200 000 with a start 2 400 000 ms ago seeks to 4 800 000.
     */
    public void seekToLive() {
        if (liveStartTime > 0) {
            if (player != null) {
                long currentTime = System.currentTimeMillis() - liveStartTime;
                seekTo2(player.getDuration() - currentTime);
            }
        } else {
            seekTo2(0);
        }
    }

    /**
     * At or past the window end the button offers start over, and behind it the button offers go
     * live. For content that is not live, only visibility is updated.
     */
    private void updateGoLiveButton() {
        if (player != null && isLive) {
            updateGoLiveVisibility(true);
            if (player.getCurrentPosition() >= player.getDuration()) {
                goLiveButton.setText(rootLayout.getResources().getString(R.string.startover));
                startOverMode = true;
            } else {
                updateGoLiveVisibility(true);
                String goLiveText = "<font color=#f93822>● </font> <font color=#ffffff>" + rootLayout.getResources().getString(R.string.golive) + "</font>";

                goLiveButton.setText(Html.fromHtml(goLiveText));
                goLiveButton.setVisibility(AppConfig.hideGoLiveButton ? View.GONE : View.VISIBLE);

                startOverMode = false;
            }

        } else {
            updateGoLiveVisibility(true);
        }
    }

    /**
     * Forces the go-live label for live content without checking the position.
     */
    public void showGoLiveButton() {
        if (player != null && isLive) {
            updateGoLiveVisibility(true);
            String goLiveText = "<font color=#f93822>● </font> <font color=#ffffff>" + rootLayout.getResources().getString(R.string.golive) + "</font>";

            goLiveButton.setText(Html.fromHtml(goLiveText));
            goLiveButton.setVisibility(AppConfig.hideGoLiveButton ? View.GONE : View.VISIBLE);
            startOverMode = false;
        } else {
            updateGoLiveVisibility(true);
        }
    }

    /**
     * Previous is enabled above index 0 and next below the last item. Example: index 0 of 3
     * enables next only. With index and count both 0, neither is enabled and both are hidden.
     */
    public void updateNavigationButtons() {
        boolean enablePrevious = currentItemIndex > 0;
        boolean enableNext = (itemCount - 1) > currentItemIndex;

        setViewEnabled(enablePrevious, previousButton);
        setViewEnabled(enableNext, nextButton);

        if (currentItemIndex == 0 && itemCount == 0) {
            nextButton.setVisibility(enableNext ? View.VISIBLE : View.GONE);
            previousButton.setVisibility(enablePrevious ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Restarts the controls' auto-hide timer; zero or less only cancels it.
     */
    public void rescheduleHideControls() {
        rootLayout.removeCallbacks(hideControlsRunnable);
        if (hideDelayMs > 0) {
            rootLayout.postDelayed(hideControlsRunnable, hideDelayMs);
        }
    }

    /**
     * Hides only the header and collapse controls, with no listener call and no cancel of a
     * pending hide.
     */
    public void hideControlsInstantly() {
        if (controlsHidden) {
            return;
        }

        headerController.setVisibility(View.GONE);
        collapseButton.setVisibility(View.GONE);

        collapseButtonLayout.setVisibility(View.GONE);

        controlsHidden = true;
    }

    /**
     * Lowers a visible skip-intro button after 450 ms and hides the header, the collapse controls
     * and the host's second bottom bar. It brings back the loading indicator while buffering,
     * notifies the visibility listener, and hides an enabled next button while an indicator shows.
     */
    public void hideControls() {
        if (controlsHidden) {
            return;
        }
        if (host != null && host.skipIntroButton != null && host.skipIntroButton.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) host.skipIntroButton.getLayoutParams();
            layoutParams.setMargins(0, 0, 20, (int) activity.getResources().getDimension(R.dimen.margin_default_5));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    host.skipIntroButton.setLayoutParams(layoutParams);
                }
            }, 450);

        }
        headerController.setVisibility(View.GONE);
        collapseButton.setVisibility(View.GONE);
        collapseButtonLayout.setVisibility(View.GONE);
        if(host != null) {
            host.bottomBar2.setVisibility(View.GONE);
        }
        if (playbackState == Player.STATE_BUFFERING)
            showLoadingIndicator();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChange(rootLayout.getVisibility());
        }
        if (nextButtonEnabled && ((progressIndicator.getVisibility() == View.VISIBLE) || host.anchorView.getVisibility() == View.VISIBLE))
            nextButton.setVisibility(View.GONE);

        rootLayout.removeCallbacks(hideControlsRunnable);
        controlsHidden = true;
    }


    /**
     * Acts only while playing, so it can only pause.
     */
    public void togglePlayPause() {
        if (player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(!player.getPlayWhenReady());
            updatePlayPauseState();
        }
    }

    /**
     * True between the start and the stop of a user drag on the seek bar.
     */
    private boolean scrubbing;

    /**
     * During the host's active preview with its bottom bar showing, this swaps between the preview
     * layout and hidden controls. Otherwise it shows controls, locking drag adjustments for live,
     * or hides them and unlocks.
     */
    public void toggleControls() {

        if (host != null && host.isActive && host.bottomBar != null && (host.bottomBar.getVisibility() == View.VISIBLE)) {

            if (controlsHidden) {
                hideAllControls(hideDelayMs);
                previewPlayerLayout.setVisibility(View.VISIBLE);
            } else {
                previewPlayerLayout.setVisibility(View.GONE);
                hideControls();
            }
            return;
        }
        if (controlsHidden) {
            showControlsDelayed();
            if (isLive) {
                seekLocked = true;
            }
        } else {
            hideControls();
            seekLocked = false;
        }

    }

    public TextView getErrorTextView() {
        return errorTextView;
    }

    public void toggleAdControls() {
        if (adControlsHidden) {
            showAdControls();
        } else {
            hideAdControls();
        }
    }

    /**
     * Hides the main control layouts and refreshes the preview button, yet marks controlsHidden
     * false, so the next toggle takes the hide branch; hideControls also runs after delay ms.
     */
    public void hideAllControls(int delay) {

        headerController.setVisibility(View.GONE);
        firstChildLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        bottomButtonsLayout.setVisibility(View.GONE);
        playControllerLayout.setVisibility(View.GONE);
        updateAltPlayPauseState();


        hideDelayMs =delay;
        rescheduleHideControls();
        controlsHidden = false;


    }

    /**
     * When the screen is locked, it only shakes the back icon and shows the host's second bottom
     * bar. Otherwise it returns early for ads, non-seekable windows or disabled controls; if it
     * does not, it lays out for the orientation and refreshes the controls. Whenever it does not
     * return early, it stores msec2 as the hide delay, schedules the hide and marks the controls
     * shown.
     */
    public void showControls(final int msec2) {


        if (OTTApplication.IS_PLAYER_SCREEN_LOCKED) {
            if (host != null) {
                DownloadUtils.shakeView(host.backIcon, 4, 500, 5);
                host.bottomBar2.setVisibility(View.VISIBLE);
            }
        } else {
            if (player != null && (player.isPlayingAd() || !player.isCurrentWindowSeekable()))
                return;
            if (controlsDisabled) {
                return;
            }
            if (host != null && host.skipIntroButton != null && host.skipIntroButton.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) host.skipIntroButton.getLayoutParams();
                layoutParams.setMargins(0, 0, 20, (int) activity.getResources().getDimension(R.dimen.skip_intro_bottom_margin));
                host.skipIntroButton.setLayoutParams(layoutParams);
            }
            Animation animationSlideUp = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
            // Portrait shows the collapse button and hides the host overlay; landscape does the
            // opposite.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                collapseButton.setVisibility(View.VISIBLE);
                collapseButtonLayout.setVisibility(View.VISIBLE);
                host.overlayLayout.setVisibility(View.GONE);
                host.updateControlsVisibility2(false);
                collapseButton.startAnimation(animationSlideUp);
            } else {
                host.overlayLayout.setVisibility(View.VISIBLE);
                collapseButton.setVisibility(View.GONE);
                collapseButtonLayout.setVisibility(View.GONE);
                host.updateControlsVisibility2(true);
            }
            firstChildLayout.setVisibility(View.VISIBLE);
            headerController.setVisibility(View.VISIBLE);
            bottomButtonsLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            // Next appears only when enabled and when the two indicators are not both visible.
            if (nextButtonEnabled && ((progressIndicator.getVisibility() != View.VISIBLE) || host.anchorView.getVisibility() != View.VISIBLE))
                nextButton.setVisibility(View.VISIBLE);
            else
                nextButton.setVisibility(View.GONE);


            headerController.startAnimation(animationSlideUp);
            if (playbackState == Player.STATE_BUFFERING)
                showLoadingIndicator();
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(rootLayout.getVisibility());
            }
            refreshControls();


        }
        hideDelayMs = msec2;
        rescheduleHideControls();
        controlsHidden = false;
    }

    /**
     * Fades in the ad layout and hides the main child layout. It shows ad play/pause when ready
     * and schedules a five-second hide.
     */
    public void showAdControls() {


        Animation animationSlideUp = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
        adPlayerLayout.setVisibility(View.VISIBLE);
        adPlayerLayout.startAnimation(animationSlideUp);
        if (firstChildLayout != null && firstChildLayout.getVisibility() == View.VISIBLE) {
            firstChildLayout.setVisibility(View.GONE);
        }
        if (playbackState == Player.STATE_BUFFERING)
            showLoadingIndicator();
        if (playbackState == Player.STATE_READY)
            adPlayPauseButton.setVisibility(View.VISIBLE);
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChange(rootLayout.getVisibility());
        }
        updatePlayPauseButton();

        hideDelayMs = 5000;

        scheduleHideControls();

        AppLogger.info("show : ", "isHided : " + adControlsHidden);
        adControlsHidden = false;
    }

    /**
     * Shows controls at once with the current hide delay, unless the host is in its active preview
     * state.
     */
    public void showControlsDelayed() {
        if (!host.isActive) {
            showControls(hideDelayMs);
        }
    }

    /**
     * Returns if already hidden; otherwise fades out the ad layout, notifies the visibility
     * listener and cancels the pending ad hide.
     */
    public void hideAdControls() {
        AppLogger.info("hideAdControls : ", "isHided1 : " + adControlsHidden);
        if (adControlsHidden) {
            return;
        }
        AppLogger.info("hideAdControls : ", "isHided2 : " + adControlsHidden);
        if (firstChildLayout != null && (firstChildLayout.getVisibility() == View.VISIBLE))
            firstChildLayout.setVisibility(View.GONE);
        adPlayerLayout.setVisibility(View.GONE);
        Animation animationSlideDown = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);
        adPlayerLayout.startAnimation(animationSlideDown);
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChange(rootLayout.getVisibility());
        }
        rootLayout.removeCallbacks(hideAdControlsRunnable);

        adControlsHidden = true;
    }

    /**
     * Header visibility is what stands for whether the controls are showing.
     */
    public boolean isControlsVisible() {
        return headerController.getVisibility() == View.VISIBLE;
    }

    /**
     * Both branches seek to seekTargetPosition through seekTo2 and move the bar there;
     * previewSeekBar must exist whenever a player is set.
     */
    private void updateSeekPosition(boolean seekForward) {
        if (player != null) {
            if (seekForward) {
                seekTo2(seekTargetPosition);
                previewSeekBar.setProgress(timeToProgress(seekTargetPosition));
            } else {
                seekTo2(seekTargetPosition);
                previewSeekBar.setProgress(timeToProgress(seekTargetPosition));
            }
        }
    }

    /**
     * Moves the seek-bar layout into the landscape container, detaching it first because a view
     * that has a parent cannot be added again. With an existing bar, a true flag hides the
     * portrait container; otherwise it stays visible. The bar is looked up again after attaching,
     * given the listener and set to the 0–1000 scale.
     */
    private void setupPreviewSeekBar(boolean isFull) {
        seekBarLayout.setVisibility(View.VISIBLE);
        seekBarLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (seekBarLayout.getParent() != null) {
            ViewGroup vg = (ViewGroup) (seekBarLayout.getParent());
            vg.removeView(seekBarLayout);
        }
        if (isFull && previewSeekBar != null) {
            previewSeekBar.setProgress(1);
            previewSeekBar.invalidate();
            landscapeContainer.setVisibility(View.VISIBLE);
            portraitContainer.setVisibility(View.INVISIBLE);
            landscapeContainer.addView(seekBarLayout);
        } else {
            if(previewSeekBar != null) {
                previewSeekBar.setProgress(1);
                previewSeekBar.invalidate();
            }
            landscapeContainer.setVisibility(View.VISIBLE);
            portraitContainer.setVisibility(View.VISIBLE);
            landscapeContainer.addView(seekBarLayout);
        }

        previewSeekBar = rootLayout.findViewById(R.id.progress1);
        previewImage = rootLayout.findViewById(R.id.imageView);
        previewFrameLayout = rootLayout.findViewById(R.id.previewFrameLayout);
        if(previewSeekBar != null) {
            previewSeekBar.setOnSeekBarChangeListener(playerListener);
            previewSeekBar.setMax(1000);
        }
        updateProgress();
    }

    /**
     * Marks the fullscreen button and re-places the seek bar for that layout.
     */
    public void setFullscreenSelected(boolean isFullscreen) {
        fullscreenButton.setSelected(isFullscreen);
        setupPreviewSeekBar(isFullscreen);
    }

    /**
     * The same instance returns at once; otherwise PlayerListener moves from the old player to the
     * new one and the controls refresh. Null detaches.
     */
    public void setPlayer(@Nullable Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
        }
        refreshControls();
    }

    public void setLiveStartTime(long liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    /**
     * Null is ignored, so a listener that is already set cannot be cleared here.
     */
    public void setSeekBarListener(SeekBar.OnSeekBarChangeListener seekListener) {
        if (seekListener == null)
            return;
        this.seekListener = seekListener;

    }

    /**
     * Null-pointer failures in the tracker are swallowed so a missing tracker does not break the
     * control action.
     */
    private void logEvent(String eventName) {
        try {
            AnalyticsTracker2.getInstance().trackEvent(eventName);
        } catch (NullPointerException e) {
        }
    }

    /**
     * Sends the action under the player-controls name with the action as its only attribute;
     * null-pointer failures are swallowed.
     */
    public void sendPlayerAction(String pageName, String action) {
        try {
            HashMap map = new HashMap<>();
            map.put(AnalyticsTracker.actionName, action);
            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.PLAYER, null, null, null, pageName, AnalyticsTracker.playerControlsName, map);
        } catch (NullPointerException e) {
        }
    }

    public void sendPlayerActionWithContent(String pageName, String action, Object content) {
        try {
            HashMap map = new HashMap<>();
            map.put(AnalyticsTracker.actionName, action);
            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.PLAYER, null, content, null, pageName, AnalyticsTracker.playerControlsName, map);
        } catch (NullPointerException e) {
        }
    }

    /**
     * One object handles player events, seek-bar changes and clicks for the play, ad, preview and
     * navigation buttons.
     */
    private final class PlayerListener
            implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        /**
         * Refreshes the live flag and the cached playback state from the player, then the icon,
         * progress and indicators. Once ready, a hidden go-live button during live passes false
         * for disabling the seek bar, and every other case passes true.
         */
        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            AppLogger.info("Controller", "player state" + player.isCurrentWindowLive());
            if (player != null) {
                isLive = player.isCurrentWindowLive();
            }
            playbackState = player != null ? player.getPlaybackState() : Player.STATE_IDLE;
            updatePlayPauseState();
            updateProgress();
            updateVisibilityForState(playbackState);


            if (playbackState == Player.STATE_READY) {
                if (goLiveButton != null && goLiveButton.getVisibility() != View.VISIBLE && isLive) {
                    onControlsStateChanged(true, false);
                } else {
                    onControlsStateChanged(true, true);
                }
            }

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        /**
         * Same sequence as onPlayWhenReadyChanged, using the state given by the callback.
         */
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            if (player != null) {
                isLive = player.isCurrentWindowLive();
            }
            PlayerController.this.playbackState = playbackState;
            updatePlayPauseState();
            updateProgress();
            updateVisibilityForState(playbackState);


            if (PlayerController.this.playbackState == Player.STATE_READY) {
                if (goLiveButton != null && goLiveButton.getVisibility() != View.VISIBLE && isLive) {
                    onControlsStateChanged(true, false);
                } else {
                    onControlsStateChanged(true, true);
                }
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {

        }

        /**
         * Seeks and item transitions can change the position and the index, so both are refreshed.
         */
        @Override
        public void onPositionDiscontinuity(int reason) {
            updateNavigationButtons();
            updateProgress();
        }

        /**
         * Clears host.isLoading, which re-enables the skip-intro check. For on-demand content it
         * sends a watch-milestone event at 60, 120, 180, 240 and 300 s.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            AppLogger.info("Controller", "progress changed " + progress + " fromuser " + fromUser);
            AppLogger.debug("DEBUG", "progress changed " + progress + "fromuser " + fromUser);

            if (host != null) {
                host.isLoading = false;
            }


            // Position is in whole seconds, so a milestone fires only if a progress change lands
            // while it equals that mark; each flag stops repeats.
            if (player != null && player.getCurrentPosition() != 0) {
                long position = player.getCurrentPosition() / 1000;

                if (!isLive) {
                    if (position == 60 && !reported1Min) {
                        AnalyticsTracker.getInstance().trackMixpanelEvent("Video_Play_Content_1_min", AnalyticsHelper.getInstance().buildContentParams(AnalyticsHelper.getInstance().getContentName(), AnalyticsHelper.getInstance().getContentType(), AnalyticsHelper.getInstance().getContentId(), AnalyticsHelper.getInstance().getLanguage(), AnalyticsHelper.getInstance().getDeviceType(), AnalyticsHelper.getInstance().getPlatform(), AnalyticsHelper.getInstance().getDeviceType(), AnalyticsHelper.getInstance().getUserId(), AnalyticsHelper.getInstance().getContentId(), ""));
                        reported1Min = true;
                    } else if (position == 120 && !reported2Min) {
                        AnalyticsTracker.getInstance().trackMixpanelEvent("Video_Play_Content_2_min", AnalyticsHelper.getInstance().buildContentParams(AnalyticsHelper.getInstance().getContentName(), AnalyticsHelper.getInstance().getContentType(), AnalyticsHelper.getInstance().getContentId(), AnalyticsHelper.getInstance().getLanguage(), AnalyticsHelper.getInstance().getDeviceType(), AnalyticsHelper.getInstance().getPlatform(), AnalyticsHelper.getInstance().getDeviceType(), AnalyticsHelper.getInstance().getUserId(), AnalyticsHelper.getInstance().getContentId(), ""));
                        reported2Min = true;
                    } else if (position == 180 && !reported3Min) {
                        AnalyticsTracker.getInstance().trackMixpanelEvent("Video_Play_Content_3_min", AnalyticsHelper.getInstance().buildContentParams(AnalyticsHelper.getInstance().getContentName(), AnalyticsHelper.getInstance().getContentType(), AnalyticsHelper.getInstance().getContentId(), AnalyticsHelper.getInstance().getLanguage(), AnalyticsHelper.getInstance().getDeviceType(), AnalyticsHelper.getInstance().getPlatform(), AnalyticsHelper.getInstance().getDeviceType(), AnalyticsHelper.getInstance().getUserId(), AnalyticsHelper.getInstance().getContentId(), ""));
                        reported3Min = true;
                    } else if (position == 240 && !reported4Min) {
                        AnalyticsTracker.getInstance().trackMixpanelEvent("Video_Play_Content_4_min", AnalyticsHelper.getInstance().buildContentParams(AnalyticsHelper.getInstance().getContentName(), AnalyticsHelper.getInstance().getContentType(), AnalyticsHelper.getInstance().getContentId(), AnalyticsHelper.getInstance().getLanguage(), AnalyticsHelper.getInstance().getDeviceType(), AnalyticsHelper.getInstance().getPlatform(), AnalyticsHelper.getInstance().getDeviceType(), AnalyticsHelper.getInstance().getUserId(), AnalyticsHelper.getInstance().getContentId(), ""));
                        reported4Min = true;
                    } else if (position == 300 && !reported5Min) {
                        AnalyticsTracker.getInstance().trackMixpanelEvent("Video_Play_Content_5_min", AnalyticsHelper.getInstance().buildContentParams(AnalyticsHelper.getInstance().getContentName(), AnalyticsHelper.getInstance().getContentType(), AnalyticsHelper.getInstance().getContentId(), AnalyticsHelper.getInstance().getLanguage(), AnalyticsHelper.getInstance().getDeviceType(), AnalyticsHelper.getInstance().getPlatform(), AnalyticsHelper.getInstance().getDeviceType(), AnalyticsHelper.getInstance().getUserId(), AnalyticsHelper.getInstance().getContentId(), ""));
                        reported5Min = true;
                    }
                }
            }


            // Only user drags rewrite the position label; the stored preview time updates on every
            // change.
            if (fromUser) {
                positionText.setText(formatTime(progressToTimeMs(progress)));
            }
            previewPositionMs = progressToTimeMs(progress);
            lastTapCount = progress;

            if (seekListener != null)
                seekListener.onProgressChanged(seekBar, progress, fromUser);
            if (extraSeekListener != null)
                extraSeekListener.onProgressChanged(seekBar, progress, fromUser);
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        public void onSeekProcessed() {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        /**
         * Cancels auto-hide for the duration of the drag and sets scrubbing so updateProgress
         * leaves the bar alone.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            rootLayout.removeCallbacks(hideControlsRunnable);
            scrubbing = true;
            if (seekListener != null)
                seekListener.onStartTrackingTouch(seekBar);
            if (extraSeekListener != null)
                extraSeekListener.onStartTrackingTouch(seekBar);

        }

        /**
         * Seeks to the released progress, restarts auto-hide, informs both seek listeners and
         * refreshes the go-live label; exceptions are swallowed.
         */
        @Override
        public void onStopTrackingTouch(@Nullable SeekBar seekBar) {

            try {
                scrubbing = false;
                if (player != null) {
                    if (seekBar != null) {
                        player.seekTo(progressToTimeMs(seekBar.getProgress()));
                        rescheduleHideControls();

                        if (seekListener != null)
                            seekListener.onStopTrackingTouch(seekBar);
                        if (extraSeekListener != null)
                            extraSeekListener.onStopTrackingTouch(seekBar);

                        updateGoLiveButton();
                    }
                }
            } catch (Exception ignored) {

            }
        }

        /**
         * A new timeline can change the item count and the duration.
         */
        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            updateNavigationButtons();
            updateProgress();

        }

        /**
         * Next raises the index, pauses if playing and reports the index; previous lowers it, and
         * itemChangeListener must be set for both. Play/pause flips play-when-ready, tells the
         * host, and refreshes go-live when resuming live. Every click ends by updating navigation
         * and restarting auto-hide.
         */
        @Override
        public void onClick(View view) {
            if (nextButton == view) {
                currentItemIndex = currentItemIndex + 1;

                togglePlayPause();
                updatePlayPauseState();
                itemChangeListener.onItemChanged(currentItemIndex);
            } else if (previousButton == view) {
                currentItemIndex = currentItemIndex - 1;
                updatePlayPauseState();
                itemChangeListener.onItemChanged(currentItemIndex);
            } else if (playPauseButton == view) {

                if (host != null) {
                    host.logPlaybackAction();
                }
                player.setPlayWhenReady(!player.getPlayWhenReady());
                host.onActivityVisibilityChanged(player.getPlayWhenReady());
                if (player != null && player.getPlayWhenReady()) {
                    try {
                        if (isLive) {
                            updateGoLiveButton();
                        }

                    } catch (Exception e) {

                    }
                }
            } else if (adPlayPauseButton == view) {
                player.setPlayWhenReady(!player.getPlayWhenReady());
                updatePlayPauseButton();
            } else if (previewPlayPauseButton == view) {
                player.setPlayWhenReady(!player.getPlayWhenReady());
                updateAltPlayPauseState();
            }
            updateNavigationButtons();
            rescheduleHideControls();
        }
    }

    /**
     * Sets up analytics with the target first, then seeks; without a player it does nothing.
     */
    public void seekTo2(long t) {
        if (player != null) {
            initTrackers(t);
            player.seekTo(t);
        }

    }

    /**
     * Initializes the trackers with the duration as the target, then jumps to the default
     * position.
     */
    public void seekToDefault(){

        if (player != null) {
            initTrackers(player.getDuration());
            player.seekToDefaultPosition();
        }
    }

    /**
     * Goes back five seconds with a floor of zero; a player must be set.
     */
    public void seekBack() {
        player.seekTo(Math.max(player.getCurrentPosition() - seekBackMs, 0));
    }

    /**
     * Receives the new playlist index after next/previous clicks.
     */
    public interface ItemChangeListener {
        void onItemChanged(int i);
    }

    /**
     * onClose handles collapse and ad back; onFullscreenChanged receives the requested fullscreen
     * state.
     */
    public interface FullscreenListener {
        void onClose();

        void onFullscreenChanged(boolean isFullscreen);
    }

    /**
     * Told by updateProgress whether the next-item or skip prompt should show; it is called on
     * each refresh where the rules apply, not only when the answer changes.
     */
    public interface SkipListener {
        void onSkipShown();

        void onSkipHidden();
    }

    /**
     * Picasso target that writes a loaded bitmap or the error drawable into the given ImageView;
     * name is used only for logging.
     */
    class ThumbnailTarget implements Target {
        private String name;
        private ImageView imageView;
        public ThumbnailTarget(String name, ImageView imageView) {
            this.name = name;
            this.imageView = imageView;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            Log.e("ImageLoadingError", "onBitmapLoaded loading image: " + bitmap );
            imageView.setImageBitmap(bitmap);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            Log.e("ImageLoadingError", "Error loading image: " + name );
            imageView.setImageDrawable(errorDrawable);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }

    }

    /**
     * Receives the root layout's visibility after each show or hide of the controls.
     */
    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    /**
     * Stores the cue source and queues a crop-and-load into previewImage for each cue, in order. A
     * cue without '#', with an empty image part, or that fails to parse returns and skips the
     * remaining cues. Without '=', the rectangle stays 1, 1, 1, 1.
     */
    public void setThumbnailModule(PlaybackCallback playbackCallback) {
        OttLog.error("PlayerControlView", "$$$$$ setWebVTTModule");
        this.thumbnailModule = playbackCallback;

        for(int i =0; i < thumbnailModule.cues.size(); i++){
            System.out.println(thumbnailModule.cues.get(i));
            ThumbnailCue thumbnailCue = (ThumbnailCue) thumbnailModule.cues.get(i);
            String cueUrl = thumbnailCue.getUrl();
            final String[] thumbnailArray;
            String cacheKey;
            int x=1,y=1,h=1,w=1;
            try {
                thumbnailArray = cueUrl.split("#");

                if (thumbnailArray != null && thumbnailArray.length > 1 && !TextUtils.isEmpty(thumbnailArray[0])) {
                    cacheKey = thumbnailCue.getCacheKey();
                    String[] xywhString = thumbnailArray[1].split("=");
                    if (xywhString != null && xywhString.length > 1) {
                        String[] xywh = xywhString[1].split(",");
                        if(xywh != null && xywh.length > 1){
                            x = Integer.parseInt(xywh[0]);
                            y = Integer.parseInt(xywh[1]);
                            w = Integer.parseInt(xywh[2]);
                            h = Integer.parseInt(xywh[3]);
                        }
                    }

                } else {
                    return;
                }


            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }

            int fx = x;
            int fy = y;
            int fw = w;
            int fh = h;

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (AppConstants.useRemoteThumbnails) {
                            Picasso.get().load(thumbnailArray[0])
                                    .error(new ColorDrawable(Color.parseColor("#4d000000")))
                                    .placeholder(new ColorDrawable(Color.parseColor("#4d000000")))
                                    .transform(new SpriteCropTransformation(fx, fy, fw, fh,cacheKey, activity))
                                    .into(previewImage);
                        } else {
                            //Get Image from FileSystem
                            File file = new File(OTTApplication.getAppContext().getFilesDir() + "/" + thumbnailArray[0]);


                            Picasso.get().load(file)
                                    .error(new ColorDrawable(Color.parseColor("#4d000000")))
                                    .placeholder(new ColorDrawable(Color.parseColor("#4d000000")))
                                    .transform(new SpriteCropTransformation(fx, fy, fw, fh,cacheKey, activity))
                                    .into(previewImage);

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            });
        }
    }
}
