/*
 * Binds an ExoPlayer to a set of views found inside a controller layout and keeps them in step
 * with playback: time labels, the seek bar, play/pause, the go-live/start-over button, loaders,
 * skip-intro and next-video prompts. Player callbacks, button clicks and seek bar events all go
 * through one ComponentListener, and each path ends in updateProgress, which re-posts itself on
 * the layout to tick about once a second. Touches on the layout are split by gesture: taps show or
 * hide the controls, double taps start 10-second seek runs, vertical drags change volume or
 * brightness, and pinches scale the video. Button seeks share playerpos and isSeeked, and a seek
 * posted 500 ms after the last tap applies the total. The host constructs the view, binds a player
 * with setPlayer or updateController, and cancels ticking with removeCallbacks.
 */
package com.evberen.ott.player;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Animatable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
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
import com.google.android.exoplayer2.util.Util;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.analytics.AnalyticsV2;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.forwardrewindlib.Forward;
import com.evberen.ott.forwardrewindlib.Rewind;
import com.evberen.ott.plugin.Ott_YuppAnalytics;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.OTTAnalytics;
import com.evberen.ott.utils.OrientationUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.utils.OttLog;

import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;

/**
 * Owns no view of its own: it drives views looked up in the layout passed to the constructor, and
 * posts its hide and progress runnables on that layout, so removing callbacks there cancels them.
 */
public class PlayerControlView {

    /**
     * Set by setErrorStatus. While true, show(int) returns before touching any view and the layout
     * touch listener stops right after the gesture detector, so the controls cannot be brought up
     * over an error.
     */
    private boolean isError = false;

    private static final String TAG = "PlayerControlView";

    /**
     * Host callbacks for layout changes. mOnClickListener does nothing at all unless one is set,
     * and passes CO_doFullscreen the inverse of the fullscreen button's selected state at the
     * moment of the click.
     */
    public interface Listner {
        void CO_doFullscreen(boolean isFullScreen);

        void CO_doCollapse();
    }

    private Configuration mConfiguration;
    private Listner listener;
    private static final long MAX_POSITION_FOR_SEEK_TO_PREVIOUS = 3000;
    /**
     * True after hide() or hidewithoutAnimation() and false after show(int). Both hide methods
     * return at once while it is true, and toggleControls picks show or hide from it, so it must
     * stay in step with what is on screen.
     */
    public boolean isHided;

    /**
     * Plays the same role for the ad overlay: hideAdControls returns early while it is true,
     * showAdControls clears it, and toggleAdControls branches on it.
     */
    public boolean isAdHided;
    /**
     * Set by the host. Next is enabled only while lastPosition - 1 > currentPosition; e.g.
     * lastPosition 5 enables next for currentPosition 0 to 3 and disables it at 4.
     */
    private int lastPosition;

    /**
     * Index of the playing item in a list the host owns. Next and previous clicks step it by one
     * and hand the new value to the AutoPlayListener; updateNavigation compares it with
     * lastPosition.
     */
    private int currentPosition;

    public void setCurrentConfig(Configuration config) {
        mConfiguration = config;
    }

    public void setListener(Listner listener) {
        this.listener = listener;
    }

    /**
     * Step used by rewind(), which clamps the target at 0; setRewindIncrementMs replaces it.
     */
    public static final int DEFAULT_REWIND_MS = 5000;
    public static final int DEFAULT_FAST_FORWARD_MS = 15000;
    /**
     * Default auto-hide delay. showAdControls writes this value back into showDurationMs each
     * time, while show(int) overwrites it with its own argument, so the two share one duration.
     */
    public static final int DEFAULT_SHOW_DURATION_MS = 5000;

    /**
     * The seek bar counts in thousandths of the duration: positionValue turns progress 500 on a
     * 600000 ms video into 300000 ms, and progressBarValue maps 300000 ms back to 500.
     */
    private static final int PROGRESS_BAR_MAX = 1000;

    private Activity context;
    private RelativeLayout mlayout;
    private RelativeLayout firstchild_controller;
    private RelativeLayout player_header_controller;
    View nextButton;
    View previousButton;
    AppCompatButton playButton;
    AppCompatButton adPlayButton;

    private TextView time;
    private TextView mGoLiveText;
    private TextView timeCurrent;
    private TextView title;
    private TextView subtitle;
    /**
     * Inflated from its own layout rather than looked up in mlayout, so it has no parent until
     * addSeekBarView places it in a holder.
     */
    private SeekBar progressBar;
    private LinearLayout portHolder;
    private LinearLayout landHolder;

    private ConstraintLayout app_video_center_box;

    private StringBuilder formatBuilder;
    /**
     * Writes into formatBuilder, so stringForTime clears the builder before each format call;
     * otherwise each result would carry the text of earlier calls.
     */
    private Formatter formatter;
    private final Timeline.Window currentWindow;
    /**
     * Set true only when controls are shown during live playback and false on hide. While true,
     * the scroll handler neither picks a drag direction nor changes volume or brightness.
     */
    public boolean isShowControls = false;


    private int rewindMs = DEFAULT_REWIND_MS;
    private int fastForwardMs = DEFAULT_FAST_FORWARD_MS;
    /**
     * Zero or below turns auto-hide off: hideDeferred and adHideDeferred only post their runnable
     * when it is positive.
     */
    private int showDurationMs = DEFAULT_SHOW_DURATION_MS;
    /**
     * Last playback state seen by the listener; show, hide and showAdControls read it to bring the
     * loader back while buffering.
     */
    private int playState = Player.STATE_IDLE;

    private String type = null;

    private ComponentListener componentListener = null;
    public LinearLayout player_loading;
    private boolean seekbarRestriction = false;
    private boolean stopUpdatingProgress = false;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. updateProgress then leaves the
     * current-time label and the thumb alone, so ticks do not pull the thumb away from the user's
     * finger.
     */
    private boolean dragging;
    private boolean scrubbing;

    public final ImageView collapseBtn;
    public final RelativeLayout player_collapse_buttonLayout;

    private final ImageView fullscreenBtn;


    private TextView error_text_view;

    /**
     * Decides how updateProgress shows the next-video prompt: "P" compares the percent played with
     * nextVideoDisplayPercent, and any other value compares remaining seconds with
     * nextVideoDisplaySeconds. The constructor may replace the type and the percent from configs.
     */
    private String nextVideoDisplayType = "S";
    private int nextVideoDisplayPercent = 99;
    /**
     * No shown code changes it, so the time rule uses 30 s: on a 300000 ms video the prompt shows
     * once fewer than 30000 ms remain, since (duration - position) / 1000 must drop below 30.
     */
    private int nextVideoDisplaySeconds = 30;


    /**
     * Handles rotation: its orientation listener starts on maximize, it shrinks to portrait on
     * request, and updateProgress calls setLandscapeIfAutoRotate when the max-player flags allow.
     */
    public OrientationUtils mOrientationUtils;

    private LinearLayout layout_bottom;
    private LinearLayout layout_title;
    private RelativeLayout layout_playcontroller;

    // double tap forward / rewind on the player
    public Forward player_forward_icon;
    /**
     * Each icon has its own touch listener that acts on ACTION_DOWN and returns false, so the
     * view's own touch handling still receives the event.
     */
    public Rewind player_rewind_icon;

    /**
     * Shown for non-live content and hidden for live by updateProgress on every tick.
     */
    private AppCompatImageView playerSpeedSettingsBtn;

    private LinearLayout forward_layout;
    private LinearLayout rewind_layout;

    private AppCompatImageView forward_icon;
    /**
     * The constructor casts the icon's drawable to Animatable, so the layout must give it an
     * animated drawable or construction fails with a ClassCastException. performForwardRewind
     * restarts it on every forward tap.
     */
    private Animatable forward_anim_drawable;
    private AppCompatImageView rewind_icon;
    private Animatable rewind_anim_drawable;

    // forward / rewind time labels
    private AppCompatTextView forward_time;
    private AppCompatTextView rewind_time;

    /**
     * Ad overlay, separate from the main controller views; showAdControls and hideAdControls fade
     * it in and out.
     */
    private RelativeLayout adPlayerView;

    // ad back btn
    private final AppCompatImageView adPlayerBck;

    /**
     * Created on the first touch that gets past the early returns in the layout listener. It is
     * only fed events outside portrait and while the screen is unlocked.
     */
    public ScaleGestureDetector scaleGestureDetector;

    /**
     * Per-drag state for the scroll handler. onDown sets firstTouch, and a scroll then decides
     * whether the drag is mostly horizontal (toSeek) and which half of the screen it began in
     * (volumeControl). In fullscreen the first scroll fixes both; outside it they are decided
     * again on every scroll.
     */
    private boolean firstTouch;
    private boolean volumeControl;
    private boolean toSeek;

    /**
     * Attached to the whole controller layout. Each event goes first to the gesture detector; only
     * when the detector leaves it unhandled do the ad, error and minimized checks, the scale
     * detector setup and the side detection on ACTION_UP run.
     */
    private View.OnTouchListener playerControlViewLayoutListener = new View.OnTouchListener() {
        private GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

                // A locked screen ignores drags. A null start or end event, or the minimized
                // player (state 2), falls through to the default handler without any slide.
                if (!OTTApplication.IS_PLAYER_SCREEN_LOCKED) {
                    if (e1 == null || e2 == null || ((MainActivity) context).getPlayerCurrentState() == 2)
                        return super.onScroll(e1, e2, distanceX, distanceY);

                    // Total drag since the down event, positive when the finger moves up because
                    // screen y grows downward; a 200 px upward drag gives 200.
                    float ysh = e1.getY() - e2.getY();

                    float currentXAxis = e1.getX();
                    float currentYAxis = e2.getX();
                    // Read from the window flags on each scroll, so it follows whatever
                    // FLAG_FULLSCREEN state the activity has at that moment.
                    boolean isFullscreen = (exoPlayerFragment.getActivity().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;

                    if (firstTouch && !isShowControls) {
                        toSeek = Math.abs(distanceX) >= Math.abs(distanceY);
                        if (!isFullscreen) {
                            // Outside fullscreen the half-screen split uses the captured width,
                            // and the method returns false here without applying a slide;
                            // firstTouch stays set, so the next scroll goes through this choice
                            // again.
                            volumeControl = currentXAxis > mScreenWidthPixels * 0.5f;
                            return false;
                        } else {
                            // In fullscreen the split compares against half of
                            // mScreenHeightPixels, captured at construction, and firstTouch is
                            // cleared so the side and direction hold for the rest of the drag.
                            volumeControl = currentXAxis > mScreenHeightPixels * 0.5f;
                            firstTouch = false;
                        }
                    }
                    if (!toSeek && !isShowControls) {
                        if (volumeControl) {
                            // The slide scales with the total drag over the captured width: with
                            // width 1080 and a 300 px upward drag, volume gets 300 * 1.26 / 1080 =
                            // 0.35, while brightness would get 300 * 0.87 / 1080, about 0.24.
                            float percent = ysh * 1.26f / mScreenWidthPixels;
                            exoPlayerFragment.setVolumeSlide(percent);
                        } else {
                            float percent = ysh * 0.87f / mScreenWidthPixels;
                            exoPlayerFragment.setBrightnessSlide(percent);
                        }
                    }
                }


                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                if (!OTTApplication.IS_PLAYER_SCREEN_LOCKED) {
                    // Opens a tap-seek run: isSeekStarted makes later single taps extend it, and
                    // numTaps counts the taps so performForwardRewind can size and label the jump.
                    // The side comes from an earlier ACTION_UP stored in operation.
                    isSeekStarted = true;
                    numTaps++;
                    performForwardRewind(operation, numTaps);
                }

                return super.onDoubleTap(e);
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Each new touch starts a new drag decision in onScroll.
                firstTouch = true;
                return super.onDown(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {

                // Taps during an ad leave the controls as they are.
                if ((exoPlayerFragment != null && exoPlayerFragment.isPlayingAd)) {
                    return false;
                }

                // a tap while a double tap seek is running continues the seek
                if (isSeekStarted) {
                    numTaps++;
                    performForwardRewind(operation, numTaps);
                }

                // Also runs after a run is extended, so each single tap in a seek run flips the
                // visibility of the controls as well.
                toggleControls();
                return super.onSingleTapUp(e);
            }
        });

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While a replay button is showing, the listener returns false at once, so no gesture,
            // seek or toggle happens.
            if (exoPlayerFragment.player_replay.getVisibility() == View.VISIBLE || exoPlayerFragment.mReplayButton.getVisibility() == View.VISIBLE) {
                return false;
            }

            if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
                return true;
            }

            if ((exoPlayerFragment != null && exoPlayerFragment.isPlayingAd) || isError) {
                return false;
            } else if (((MainActivity) context).getPlayerCurrentState() == 2) {
                // In the minimized player, touches only hide the seek overlays and the center box.
                onMinimizedHideElements();
                return false;
            }

            if (scaleGestureDetector == null) {
                if (context != null) {
                    //initialize ScaleDetector
                    scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            // Factors multiply across pinch events and the result is clamped to
                            // 1.0 to 1.3, so the video never drops below normal size; e.g. 1.2
                            // then 1.2 gives 1.44, clamped to 1.3.
                            scaleFactor *= detector.getScaleFactor();

                            // limit the scale factor to a valid range
                            scaleFactor = Math.max(MIN_SCALE, Math.min(scaleFactor, MAX_SCALE));

                            // set the scale factor as the x and y scale values of the ExoPlayer's video player
                            exoPlayerFragment.simpleExoPlayerView.setScaleX(scaleFactor);
                            exoPlayerFragment.simpleExoPlayerView.setScaleY(scaleFactor);

                            return true;
                        }
                    });
                }
            }

            // Every lift ends the fragment's gesture. The lift's x position is then stored as the
            // side for the next double tap: left of the view's half width means rewind, otherwise
            // forward.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Log.d("check_touch_action", "action up");
                exoPlayerFragment.endGesture();
                //for double tap to check X-AXIS is in left pane or right pane
                if (event.getX() < v.getWidth() / 2) {
                    operation = REAWIND_ACTION;
                    CustomLog.d("DEBUG", "Forward");
                } else {
                    operation = FORWARD_ACTION;
                    CustomLog.d("DEBUG", "Rewind");
                }
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Log.d("check_touch_action", "action down");
            }

            // Re-read on every event, so pinch zoom follows the current rotation rather than the
            // one at construction.
            orientation = context.getResources().getConfiguration().orientation;
            if (context != null && scaleGestureDetector != null && orientation != Configuration.ORIENTATION_PORTRAIT && !OTTApplication.IS_PLAYER_SCREEN_LOCKED) {
                scaleGestureDetector.onTouchEvent(event);
            }
            return true;
        }
    };

    /**
     * Kept across pinches, so each pinch continues from the current zoom; nothing in this class
     * resets it.
     */
    private float scaleFactor = 1.0f;
    private final float MIN_SCALE = 1.0f;
    private final float MAX_SCALE = 1.3f;

    int orientation;

    /**
     * Needs an Activity, since it casts the context, and a controller layout that has every view
     * id it looks up. Views must be found before their listeners are set, and the screen size is
     * captured once here for the drag math, so later rotations do not change it.
     */
    @SuppressLint("ClickableViewAccessibility")
    public PlayerControlView(final Context context, RelativeLayout controller, ExoPlayerFragment exoPlayerFragment) {
        this.context = (Activity) context;
        this.mlayout = controller;
        this.exoPlayerFragment = exoPlayerFragment;
        currentWindow = new Timeline.Window();
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        componentListener = new ComponentListener();
        firstchild_controller = mlayout.findViewById(R.id.firstchild_controller);
        player_header_controller = mlayout.findViewById(R.id.player_header_controller);
        time = mlayout.findViewById(R.id.total);
        mGoLiveText = mlayout.findViewById(R.id.goliveText);
        timeCurrent = mlayout.findViewById(R.id.current);
        player_loading = mlayout.findViewById(R.id.progressBarLL);
        portHolder = mlayout.findViewById(R.id.portcontainer);
        landHolder = mlayout.findViewById(R.id.landcontainer);
        // The seek bar starts detached; updateController or switchFullscreen places it through
        // addSeekBarView.
        progressBar = (SeekBar) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.seekbar, null);
        progressBar.setOnSeekBarChangeListener(componentListener);

//        center box
        app_video_center_box = mlayout.findViewById(R.id.app_video_center_box);

        // Read once from the display metrics; the scroll handler uses these values for both the
        // half-screen split and the slide scaling.
        mScreenWidthPixels = exoPlayerFragment.getActivity().getResources().getDisplayMetrics().widthPixels;
        mScreenHeightPixels = exoPlayerFragment.getActivity().getResources().getDisplayMetrics().heightPixels;

        createDurationText();
        createLiveButton();

        // Sets the range that positionValue and progressBarValue assume.
        progressBar.setMax(PROGRESS_BAR_MAX);

        playButton = mlayout.findViewById(R.id.play_yupp);
        playButton.setOnClickListener(componentListener);

        previousButton = mlayout.findViewById(R.id.prev);
        // Previous starts hidden, and next is hidden until setPlayingContentInfo or show() reveals
        // it.
        previousButton.setVisibility(View.GONE);
        previousButton.setOnClickListener(componentListener);
        nextButton = mlayout.findViewById(R.id.next_yupp);
        nextButton.setOnClickListener(componentListener);
        nextButton.setVisibility(View.GONE);

        collapseBtn = mlayout.findViewById(R.id.player_collapse_button);
        player_collapse_buttonLayout = mlayout.findViewById(R.id.player_collapse_buttonLayout);

        fullscreenBtn = mlayout.findViewById(R.id.fullscreen_button);

        // When maximizing goes straight to fullscreen, the collapse and fullscreen buttons are
        // removed.
        if (DownloadUtils.fullscreenOnMaximize) {
            collapseBtn.setVisibility(View.GONE);
            player_collapse_buttonLayout.setVisibility(View.GONE);
            fullscreenBtn.setVisibility(View.GONE);
        }
        fullscreenBtn.setOnClickListener(mOnClickListener);
        collapseBtn.setOnClickListener(mOnClickListener);

        title = mlayout.findViewById(R.id.player_title);
        subtitle = mlayout.findViewById(R.id.player_sub_title);

        error_text_view = mlayout.findViewById(R.id.error_text_view);

        mOrientationUtils = new OrientationUtils((Activity) context);

        layout_bottom = mlayout.findViewById(R.id.layout_bottom);
        layout_title = mlayout.findViewById(R.id.layout_title);
        layout_playcontroller = mlayout.findViewById(R.id.layout_playcontroller);

        // Next-video settings come from the app configs unless multiple display languages are
        // supported and both a language list and current language configs exist. In that case the
        // language configs win field by field, falling back to the app configs and then to the
        // field defaults.
        Configs configs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
        Configs currentLanguageConfigs = OTTApplication.getLanguageConfig();
        if (!ClientConfiguration.isSupportMultipleDisplayLanguages || OTTApplication.multilingualConfigList == null || currentLanguageConfigs == null) {
            nextVideoDisplayType = configs != null && configs.getNextVideoDisplayType() != null ? configs.getNextVideoDisplayType() : nextVideoDisplayType;
            nextVideoDisplayPercent = configs != null && configs.getNextVideoDisplayPercentage() >= 0 ? configs.getNextVideoDisplayPercentage() : nextVideoDisplayPercent;
        }else {

            if (currentLanguageConfigs.getNextVideoDisplayType() != null) {

                nextVideoDisplayType = currentLanguageConfigs.getNextVideoDisplayType();
            } else {
                nextVideoDisplayType = configs != null && configs.getNextVideoDisplayType() != null ? configs.getNextVideoDisplayType() : nextVideoDisplayType;
            }
            // A language percent of 0 or below falls through to the app configs, which accept 0;
            // e.g. language 0 and app 90 gives 90, while language 0 with no app configs keeps 99.
            if (currentLanguageConfigs.getNextVideoDisplayPercentage() > 0) {
                nextVideoDisplayPercent = currentLanguageConfigs.getNextVideoDisplayPercentage() >= 0 ? currentLanguageConfigs.getNextVideoDisplayPercentage() : nextVideoDisplayPercent;
            }else {
                nextVideoDisplayPercent = configs != null && configs.getNextVideoDisplayPercentage() >= 0 ? configs.getNextVideoDisplayPercentage() : nextVideoDisplayPercent;
            }
        }
        // Wires the 10-second skip images; they share playerpos and isSeeked with the icon
        // listeners and the double-tap seeks.
        rewindPlay();
        forwardPlay();


        player_forward_icon = mlayout.findViewById(R.id.player_forward_icon);
        player_rewind_icon = mlayout.findViewById(R.id.player_rewind_icon);

        // The icons act on ACTION_DOWN through their own listeners.
        player_forward_icon.setOnTouchListener(playerForwardIconListener);
        player_rewind_icon.setOnTouchListener(playerRewindIconListener);

        playerSpeedSettingsBtn = mlayout.findViewById(R.id.player_speed_icon);

        forward_layout = mlayout.findViewById(R.id.forward_layout);
        // Idle backgrounds; performForwardRewind swaps in the active ones and the one-second run
        // timer puts these back.
        forward_layout.setBackground(context.getResources().getDrawable(R.drawable.forward_layout_bg));

        rewind_layout = mlayout.findViewById(R.id.rewind_layout);
        rewind_layout.setBackground(context.getResources().getDrawable(R.drawable.rewind_layout_bg));

        // for player control view center gesture area
        mlayout.setOnTouchListener(playerControlViewLayoutListener);

        // get the animatable drawables
        forward_icon = mlayout.findViewById(R.id.fwd_icon);
        forward_anim_drawable = ((Animatable) forward_icon.getDrawable());

        rewind_icon = mlayout.findViewById(R.id.rewind_icon);
        rewind_anim_drawable = (Animatable) rewind_icon.getDrawable();

        forward_time = mlayout.findViewById(R.id.forward_time);
        rewind_time = mlayout.findViewById(R.id.rewind_time);


        // ad player
        adPlayerView = mlayout.findViewById(R.id.ad_player_view);
        adPlayerBck = mlayout.findViewById(R.id.ad_player_back_button);
        adPlayerBck.setOnClickListener(mOnClickListener);
        adPlayButton = mlayout.findViewById(R.id.ad_play_pause);
        adPlayButton.setOnClickListener(componentListener);

        layout_bottom = mlayout.findViewById(R.id.layout_bottom);
        layout_title = mlayout.findViewById(R.id.layout_title);
        layout_playcontroller = mlayout.findViewById(R.id.layout_playcontroller);

    }

    /**
     * Moves the shared seek bar into a holder. Both paths add it to landHolder; the flag only
     * decides whether portHolder is shown too. The progress set to 1 is replaced at once by
     * updateProgress, which also re-arms the tick.
     */
    private void addSeekBarView(boolean isFullScreen) {
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A view can have only one parent, and addView would throw if the bar were still attached
        // to its old holder.
        if (progressBar.getParent() != null) {
            ((ViewGroup) progressBar.getParent()).removeView(progressBar);
        }

        // set the progress layout visibility
        if (isFullScreen) {
            progressBar.setProgress(1);
            progressBar.invalidate();
            landHolder.setVisibility(View.VISIBLE);
            portHolder.setVisibility(View.INVISIBLE);
            landHolder.addView(progressBar);
        } else {
            progressBar.setProgress(1);
            progressBar.invalidate();
            landHolder.setVisibility(View.VISIBLE);
            portHolder.setVisibility(View.VISIBLE);
            landHolder.addView(progressBar);

        }
        updateProgress();
    }

    public void changeOrientationToLandscape() {
        if (mOrientationUtils != null)
            mOrientationUtils.startOrientationListener(true);
    }

    public void changeOrientationToPortrait() {
        if (mOrientationUtils != null)
            mOrientationUtils.shrinkToPotraitMode();
    }

    public void createDurationText() {
        time = mlayout.findViewById(R.id.total);
    }

    /**
     * One button serves both jumps: startOver decides whether a click restarts the program or goes
     * to the live edge, and the updateGoLiveButton methods relabel it afterwards.
     */
    AppCompatButton mGoLive;

    /**
     * Click order matters: track the jump, seek, then relabel, since updateGoLiveButton reads the
     * position after the seek to choose the next label.
     */
    public void createLiveButton() {
        mGoLive = mlayout.findViewById(R.id.btn_next_startover);
        mGoLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    long currentPosition = player.getCurrentPosition();

                    if (startOver) {
                        trackEvents(AnalyticsUtils.EVENT_PLAYER, AnalyticsUtils.ATTRIBUTE_VALUE_STARTOVER);
                        startProgramFromStart();
                    } else {
                        trackEvents(AnalyticsUtils.EVENT_PLAYER, AnalyticsUtils.ATTRIBUTE_VALUE_GOLIVE);
                        player.seekToDefaultPosition();
                    }
                }
                updateGoLiveButton();
            }
        });
    }

    /**
     * Does the same as a tap on the go-live button, for callers that trigger it without a tap.
     */
    public void doAction() {
        if (player != null) {
            player.getCurrentPosition();
            if (startOver) {
                trackEvents(AnalyticsUtils.EVENT_PLAYER, AnalyticsUtils.ATTRIBUTE_VALUE_STARTOVER);
                startProgramFromStart();
            } else {
                trackEvents(AnalyticsUtils.EVENT_PLAYER, AnalyticsUtils.ATTRIBUTE_VALUE_GOLIVE);
                player.seekToDefaultPosition();
            }
        }
        updateGoLiveButton();
    }

    /**
     * Handles collapse, ad back and fullscreen. The controls and the ad overlay are hidden first
     * in every case. For fullscreen the host is called first; the branches below read isSelected()
     * again after that call, so they see whatever state the host left.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (listener != null) {
                hide();
                hideAdControls();
                ((MainActivity) context).updateFavouritesIcon();
                // Collapse and ad back both log a minimize and hand the collapse to the host.
                if (v == collapseBtn || v == adPlayerBck) {
                    trackEvent(AnalyticsV2.EVENT_PLAYER_MINIMIZE);
                    trackEvents(AnalyticsUtils.EVENT_PLAYER, AnalyticsUtils.ATTRIBUTE_VALUE_DOCK);
                    listener.CO_doCollapse();
                } else if (v == fullscreenBtn) {
                    // action handling
                    listener.CO_doFullscreen(!fullscreenBtn.isSelected());
                    // Set by setDirectFullScreen. Without it, leaving fullscreen goes back through
                    // the activity's onBackPressed; with it, the host's collapse callback is
                    // called instead.
                    if (!isDirectFullScreen) {
                        if (!fullscreenBtn.isSelected()) {
                            trackEvent(AnalyticsV2.EVENT_PLAYER_MINIMIZE);
                            player_collapse_buttonLayout.setVisibility(View.VISIBLE);
                            exoPlayerFragment.mPlayerHeaderLayout.setVisibility(View.GONE);
                            exoPlayerFragment.getActivity().onBackPressed();
                        } else {
                            CustomLog.d("ExoPlayer>>", "isLandScapeselected");
                            trackEvent(AnalyticsV2.EVENT_PLAYER_MAXIMIZE);

                            mOrientationUtils.startOrientationListener(true);
                            exoPlayerFragment.mPlayerHeaderLayout.setVisibility(View.VISIBLE);
                            collapseBtn.setVisibility(View.GONE);
                            player_collapse_buttonLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (!fullscreenBtn.isSelected()) {
                            trackEvent(AnalyticsV2.EVENT_PLAYER_MINIMIZE);
                            listener.CO_doCollapse();

                        } else {
                            CustomLog.d("ExoPlayer>>", "isLandScapeunselected");
                            trackEvent(AnalyticsV2.EVENT_PLAYER_MAXIMIZE);
                            mOrientationUtils.startOrientationListener(true);
                            exoPlayerFragment.mPlayerHeaderLayout.setVisibility(View.VISIBLE);
                            collapseBtn.setVisibility(View.GONE);
                            player_collapse_buttonLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

    };

    /**
     * Reports a seek from the current position to updatedPosition to each analytics module that is
     * enabled, creating its instance on the fragment if missing. It must run before player.seekTo,
     * because it reads getCurrentPosition as the start of the seek; negative positions are sent as
     * 0.
     */
    private void setSeekEvent(long updatedPosition) {
        if (ClientConfiguration.isV2AnalyticsEnabled) {
            if (exoPlayerFragment.mOttAnalytics == null)
                exoPlayerFragment.mOttAnalytics = new OTTAnalytics(context);
            exoPlayerFragment.mOttAnalytics.setSeekStartDuration(player.getCurrentPosition() > 0 ? player.getCurrentPosition() : 0);
            exoPlayerFragment.mOttAnalytics.setSeekEndDuration(updatedPosition);
            exoPlayerFragment.mOttAnalytics.handleSeek();
        }

        if (ClientConfiguration.isVideographAnalyticsEnabled) {
            if (exoPlayerFragment.yuppAnalytics == null)
                exoPlayerFragment.yuppAnalytics = Ott_YuppAnalytics.getInstance(context);
            exoPlayerFragment.yuppAnalytics.handleSeekStart((int) (player.getCurrentPosition() > 0 ? player.getCurrentPosition() : 0));
            exoPlayerFragment.yuppAnalytics.handleSeekEnd((int) (player.getCurrentPosition() > 0 ? player.getCurrentPosition() : 0),
                    updatedPosition, false);
        }
    }


    /**
     * Returns the {@link Player} currently being controlled by this view, or null if no player is
     * set.
     */
    public Player getPlayer() {
        return player;
    }

    /**
     * Sets the {@link Player} to control.
     */
    public void setPlayer(Player player) {
        // Returning for the same player keeps the listener from being added twice; a new player
        // gets the listener moved over, and null just detaches.
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(componentListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(componentListener);
        }
        updateAll();
    }

    /**
     * Always reveals the next button; a null title or subtitle leaves the earlier text in place.
     */
    void setPlayingContentInfo(String type, String title, String subtitle) {
        this.type = type;
        this.nextButton.setVisibility(View.VISIBLE);
        if (title != null) {
            this.title.setText(title);
        }
        if (subtitle != null) {
            this.subtitle.setText(subtitle);
        }
    }

    void setNextVideoListener(NextVideoListener nextVideoListener) {
        this.mNextVideoListener = nextVideoListener;
    }

    public void setErrorStatus(boolean isError) {
        this.isError = isError;
    }

    /**
     * Told on every progress tick whether the prompt should show, so it gets repeated show and
     * hide calls, not just changes.
     */
    private NextVideoListener mNextVideoListener;

    public void setError_text_view(TextView error_text_view) {
        this.error_text_view = error_text_view;
    }


    public TextView getError_text_view() {
        return error_text_view;
    }

    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    /**
     * Sets the {@link PlayerControlView.AutoPlayListener} to listen for changes.
     */
    void setAutoPlayListener(AutoPlayListener listener) {
        this.mAutoPlayListener = listener;
    }

    void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    private void fastForward() {
        player.seekTo(Math.min(player.getCurrentPosition() + fastForwardMs, player.getDuration()));
    }

    /**
     * Clamps at 0; e.g. at 3000 ms with the 5000 ms step it seeks to 0. It calls the player
     * directly, so setSeekEvent does not report it.
     */
    public void rewind() {
        player.seekTo(Math.max(player.getCurrentPosition() - rewindMs, 0));
    }

    /**
     * Applies the batch target through seekTo, which reports analytics, and moves the thumb at
     * once instead of waiting for the next tick. Both branches do the same.
     */
    private void setSeekTOPlay(boolean isForward) {
        if (player != null) {
            if (isForward) {
                seekTo(playerpos);
                progressBar.setProgress(progressBarValue(playerpos));
            } else {
                seekTo(playerpos);
                progressBar.setProgress(progressBarValue(playerpos));
            }
        }
    }

    private void next() {

        Timeline timeline = player.getCurrentTimeline();
        if (timeline == null) {
            return;
        }
        int currentIndex = player.getCurrentWindowIndex();
        if (currentIndex < timeline.getWindowCount() - 1) {
            player.seekToDefaultPosition(currentIndex + 1);
        } else if (timeline.getWindow(currentIndex, currentWindow).isDynamic) {
            player.seekToDefaultPosition();
        }
    }

    private void previous() {
        if (player != null) {
            Timeline timeline = player.getCurrentTimeline();
            if (timeline == null) {
                return;
            }
            int currentIndex = player.getCurrentWindowIndex();
            timeline.getWindow(currentIndex, currentWindow);
            if (currentIndex > 0 && (player.getCurrentPosition() <= MAX_POSITION_FOR_SEEK_TO_PREVIOUS
                    || (currentWindow.isDynamic && !currentWindow.isSeekable))) {
                player.seekToDefaultPosition(currentIndex - 1);
            } else {
                player.seekTo(0);
            }
        }
    }

    /**
     * Only records the flag; show() and hide() read it and also check the loaders before showing
     * the next button.
     */
    public void updateNextButton(boolean channelSurf) {
        showNextButton = channelSurf;
    }

    private boolean showNextButton = false;

    /**
     * Mirrors the playback state in the two loaders. Only buffering with a network connection
     * shows one, through showPlayerLoader, which picks full or mini; ready also brings back the
     * play button that showPlayerLoader hid.
     */
    private void updateLoader(int playbackState) {
        switch (playbackState) {
            case Player.STATE_IDLE: {
                player_loading.setVisibility(View.GONE);
                exoPlayerFragment.miniPlayerLoader.setVisibility(View.GONE);
                break;
            }
            case Player.STATE_BUFFERING: {
                if (DownloadUtils.isNetworkAvailable(context)) {
                    showPlayerLoader();
                }
                break;
            }
            case Player.STATE_READY: {

                player_loading.setVisibility(View.GONE);
                exoPlayerFragment.miniPlayerLoader.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                previousButton.setVisibility(View.GONE);
                break;
            }
            case Player.STATE_ENDED: {
                player_loading.setVisibility(View.GONE);
                exoPlayerFragment.miniPlayerLoader.setVisibility(View.GONE);
                break;

            }
            case 5: {
                player_loading.setVisibility(View.GONE);
                exoPlayerFragment.miniPlayerLoader.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Order: play/pause icon, then previous/next enabling, then times and seek bar; updateProgress
     * also re-arms the tick.
     */
    private void updateAll() {
        updatePlayPauseButton();
        updateNavigation();
        updateProgress();
    }

    /**
     * The seek bar is placed for the current orientation before the null check, so a null player
     * still gets a placed, zeroed bar. Landscape is used when the orientation cannot be read.
     */
    public void updateController(ExoPlayer player) {
        if (DownloadUtils.fullscreenOnMaximize)
            mOrientationUtils.startOrientationListener(true);

        int orientation;
        try {
            if (context != null && context instanceof Activity) {
                orientation = context.getResources().getConfiguration().orientation;
            } else
                orientation = Configuration.ORIENTATION_LANDSCAPE;
        } catch (NullPointerException e) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            addSeekBarView(true);

        } else {
            addSeekBarView(false);
        }

        if (player == null) {
            return;
        }

        setPlayer(player);
        updateAll();
    }


    /**
     * Relabels after a jump. For live: behind the end with startOver set, it shows go-live and
     * clears startOver; otherwise it shows start-over and sets it. So a click that restarts the
     * program turns the button into go-live, and a go-live click turns it back. For non-live only
     * the first half applies.
     */
    public void updateGoLiveButton() {

        if (player != null && isLive) {
            goLiveButtonVisibility(true);


            if (player.getCurrentPosition() < player.getDuration() && startOver) {
                goLiveButtonVisibility(true);
                // The label is HTML, a colored dot before the go-live text; Html.fromHtml turns
                // the font tags into spans.
                String str1 = "<font color=#f93822>" + "\u25cf" + " </font>";
                String str2 = "<font color=#ffffff>" + mlayout.getResources().getString(R.string.golive) + "</font>";
                String finalText = str1 + " " + str2;
                mGoLive.setText(Html.fromHtml(finalText));
                startOver = false;
            } else {
                mGoLive.setText(mlayout.getResources().getString(R.string.startover));
                startOver = true;
            }
        } else {
            goLiveButtonVisibility(true);
            if (player != null) {
                if (player.getCurrentPosition() < player.getDuration() && startOver) {
                    String str1 = "<font color=#f93822>" + "\u25cf" + " </font>";
                    String str2 = "<font color=#ffffff>" + mlayout.getResources().getString(R.string.golive) + "</font>";
                    String finalText = str1 + " " + str2;
                    mGoLive.setText(Html.fromHtml(finalText));
                    startOver = false;
                }
            }
        }
    }

    /**
     * On resume during live playback it always offers go-live, so the next click seeks to the live
     * edge.
     */
    public void updateGoLiveButtonOnResume() {
        if (player != null && isLive) {
            goLiveButtonVisibility(true);
            String str1 = "<font color=#f93822>" + "\u25cf" + " </font>";
            String str2 = "<font color=#ffffff>" + mlayout.getResources().getString(R.string.golive) + "</font>";
            String finalText = str1 + " " + str2;
            mGoLive.setText(Html.fromHtml(finalText));
            startOver = false;

        } else {
            goLiveButtonVisibility(true);
        }
    }

    /**
     * After a manual seek during live: at or past the duration the button offers start-over;
     * anywhere behind it offers go-live, and startOver false makes the next click seek to the live
     * edge.
     */
    private void updateGoLiveButtonOnSeek() {

        if (player != null && isLive) {
            goLiveButtonVisibility(true);
            if (player.getCurrentPosition() >= player.getDuration()) {
                mGoLive.setText(mlayout.getResources().getString(R.string.startover));
                startOver = true;
            } else {
                goLiveButtonVisibility(true);
                String str1 = "<font color=#f93822>" + "\u25cf" + " </font>";
                String str2 = "<font color=#ffffff>" + mlayout.getResources().getString(R.string.golive) + "</font>";
                String finalText = str1 + " " + str2;
                mGoLive.setText(Html.fromHtml(finalText));
                startOver = false;

            }
        } else {
            goLiveButtonVisibility(true);
        }
    }

    public void updateFwdRewindViews(boolean controlsvisible, boolean show) {
    }

    public void setShowDurationMs(int showDurationMs) {
        this.showDurationMs = showDurationMs;
    }

    /**
     * Shows the playback controls for the title bar and control bar. Media will be hidden after a
     * period number of milliseconds that can be set by {@link #setShowDurationMs(int)}.
     */
    public void show() {
        show(showDurationMs);
    }

    public void showOptions(int durationMs) {
        show(durationMs);
    }

    public void showActionBar() {
        if (context instanceof AppCompatActivity && ((AppCompatActivity) context).getSupportActionBar() != null) {
            ((AppCompatActivity) context).getSupportActionBar().show();
        }
    }

    /**
     * Hides the playback controls for the title bar and control bar.
     */
    public void hide() {
        // Guarded by isHided, so repeated calls from hideAction and taps do nothing. The
        // skip-intro margin is changed on the shared params object at once, but pushed with
        // setLayoutParams 450 ms later.
        if (isHided) return;

        if (exoPlayerFragment != null) {
            if (exoPlayerFragment.skipIntroButton != null && exoPlayerFragment.skipIntroButton.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) exoPlayerFragment.skipIntroButton.getLayoutParams();
                lp.setMargins(0, 0, 20, (int) context.getResources().getDimension(R.dimen.margin_default_5));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exoPlayerFragment.skipIntroButton.setLayoutParams(lp);
                    }
                }, 450);
            }
        }
        // The fade-in that show() started is cleared, or the hidden controls keep taking the taps on the picture.
        player_header_controller.clearAnimation();
        player_header_controller.setVisibility(View.GONE);
        collapseBtn.setVisibility(View.GONE);
        player_collapse_buttonLayout.setVisibility(View.GONE);

        if (exoPlayerFragment != null) {
            exoPlayerFragment.unlockLay.setVisibility(View.GONE);
        }
        // Hiding the controls does not hide the buffering loader; it is shown again here.
        if (playState == Player.STATE_BUFFERING) {
            showPlayerLoader();
        }

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChange(mlayout.getVisibility());

        }
        // The next button goes away when a loader is visible, matching the rule in show(int).
        if(showNextButton && (player_loading.getVisibility() == View.VISIBLE || exoPlayerFragment.miniPlayerLoader.getVisibility() == View.VISIBLE) ){
            nextButton.setVisibility(View.GONE);
        }
        // The controls are already hidden, so a pending auto-hide is dropped.
        mlayout.removeCallbacks(hideAction);
        isHided = true;
    }

    /**
     * Fades the ad overlay out, hides the main controller child if it is showing, cancels the
     * pending ad auto-hide and sets isAdHided.
     */
    public void hideAdControls() {
        CustomLog.e("hideAdControls : ", "isHided1 : " + isAdHided);
        if (isAdHided) {
            return;
        }
        CustomLog.e("hideAdControls : ", "isHided2 : " + isAdHided);
        if (firstchild_controller != null)
            if (firstchild_controller.getVisibility() == View.VISIBLE)
                firstchild_controller.setVisibility(View.GONE);
        adPlayerView.setVisibility(View.GONE);
        // add a slight animation
        Animation fadeOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        adPlayerView.startAnimation(fadeOut);

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChange(mlayout.getVisibility());
        }

        mlayout.removeCallbacks(adHideAction);
        isAdHided = true;
    }

    /**
     * Fades the overlay in and re-arms the ad auto-hide with the default duration. Because
     * showDurationMs is shared, this also resets any custom duration set by show(int).
     */
    public void showAdControls() {
        // add a slight animation
        Animation fadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        adPlayerView.setVisibility(View.VISIBLE);
        adPlayerView.startAnimation(fadeIn);
        if (firstchild_controller != null)
            if (firstchild_controller.getVisibility() == View.VISIBLE)
                firstchild_controller.setVisibility(View.GONE);
        if (playState == Player.STATE_BUFFERING) {
            showPlayerLoader();
        }
        if (playState == Player.STATE_READY) {
            adPlayButton.setVisibility(View.VISIBLE);


        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChange(mlayout.getVisibility());
        }

        updateAdPlayPauseButton();
        showDurationMs = DEFAULT_SHOW_DURATION_MS;
        adHideDeferred();
        CustomLog.e("show : ", "isHided : " + isAdHided);
        isAdHided = false;
    }

    public void toggleAdControls() {
        if (isAdHided) {
            showAdControls();
        } else {
            hideAdControls();
        }
    }

    /**
     * Live playback also marks isShowControls, which turns off drag gestures until the controls
     * hide.
     */
    public void toggleControls() {
        if (isHided) {
            show();
            if (isLive) {
                isShowControls = true;
            }
        } else {
            hide();
            isShowControls = false;
        }
    }

    /**
     * INVISIBLE keeps the button's space in the layout, unlike GONE.
     */
    public void hidePlayPause() {
        if (playButton != null) {
            playButton.setVisibility(View.INVISIBLE);
        }
    }

    public void hideLoadingBar() {
        if (player_loading != null || exoPlayerFragment.miniPlayerLoader != null) {
            player_loading.setVisibility(View.GONE);
            exoPlayerFragment.miniPlayerLoader.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the same views hidden as hide(), without the skip-intro, loader, listener and
     * callback work. A pending hideAction stays posted but returns at once, since isHided is set.
     */
    public void hidewithoutAnimation() {
        if (isHided) return;
        player_header_controller.setVisibility(View.GONE);
        collapseBtn.setVisibility(View.GONE);
        player_collapse_buttonLayout.setVisibility(View.GONE);
        isHided = true;
    }

    /**
     * Returns whether the controller is currently visible.
     */
    public boolean isVisible() {
        return player_header_controller.getVisibility() == View.VISIBLE;
    }

    /**
     * Removing first keeps a single pending ad hide, so each call restarts the countdown.
     */
    public void adHideDeferred() {
        mlayout.removeCallbacks(adHideAction);
        if (showDurationMs > 0) {
            mlayout.postDelayed(adHideAction, showDurationMs);
        }
    }

    /**
     * Removing first keeps a single pending hide, so every interaction restarts the countdown;
     * e.g. with 5000 ms, a click at 3 s moves the hide from 5 s to 8 s.
     */
    public void hideDeferred() {
        mlayout.removeCallbacks(hideAction);
        if (showDurationMs > 0) {
            mlayout.postDelayed(hideAction, showDurationMs);
        }
    }

    /**
     * Hides the controller.
     */
    private final Runnable hideAction = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    /**
     * Posted by adHideDeferred and removed again by hideAdControls.
     */
    private final Runnable adHideAction = new Runnable() {
        @Override
        public void run() {
            hideAdControls();
        }
    };

    public void showHideForwardRewindLayout(boolean value) {
        if (value) {
            forward_layout.setVisibility(View.VISIBLE);
            rewind_layout.setVisibility(View.VISIBLE);
        } else {
            forward_layout.setVisibility(View.GONE);
            rewind_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Each tap moves playerpos back 10 s, floored at 0, and restarts a 500 ms timer; a single seek
     * happens only once taps stop for 500 ms. isSeeked marks an open batch, so the first tap
     * starts from the player's position and later taps build on playerpos; e.g. at 95 s three
     * quick taps give 65 s.
     */
    public void rewindPlay() {
        mRewindImage = mlayout.findViewById(R.id.rewindImage);
        mRewindImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekHandler.removeCallbacks(mseekRunnable);
                if (!isSeeked) {
                    isSeeked = true;
                    if (player != null) {
                        playerpos = player.getCurrentPosition();
                        // Under 10 s the first step lands at 0 instead of going negative.
                        if (playerpos < 10 * 1000L) {
                            playerpos = 0;
                        } else {
                            playerpos -= 10 * 1000L;
                        }
                    }
                } else {
                    playerpos = Math.max(playerpos - 10 * 1000L, 0);
                }

                seekHandler.postDelayed(mseekRunnable, 500);
                // It reads the player's position, which is still the one before the pending seek.
                if (isLive)
                    updateGoLiveButtonOnSeek();
            }
        });
    }

    /**
     * Same batching as rewindPlay, moving forward and capped at the duration; e.g. 10 s before the
     * end, two quick taps both clamp to the duration.
     */
    private void forwardPlay() {
        mForwardImage = mlayout.findViewById(R.id.forwardImage);
        mForwardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekHandler.removeCallbacks(mseekRunnable);
                if (!isSeeked) {
                    isSeeked = true;
                    if (player != null) {
                        playerpos = player.getCurrentPosition();
                        playerpos += 10 * 1000L;
                    }
                } else {
                    playerpos += 10 * 1000L;
                }
                if (player != null && playerpos >= player.getDuration()) {
                    playerpos = player.getDuration();
                }
                seekHandler.postDelayed(mseekRunnable, 500);
                if (isLive)
                    updateGoLiveButtonOnSeek();

            }
        });
    }

    /**
     * Null until setPlayer binds one.
     */
    private Player player = null;
    private ImageView mForwardImage;
    private ImageView mRewindImage;
    /**
     * Shared by all button, icon and double-tap seeks: isSeeked is true while a batch is open and
     * playerpos holds its target in ms. mseekRunnable and the one-second run timer close the
     * batch.
     */
    boolean isSeeked = false;
    long playerpos;

    /**
     * Applies the batch target and closes the batch, so the next tap reads the player's position
     * again.
     */
    Runnable mseekRunnable = new Runnable() {

        public void run() {
            setSeekTOPlay(true);
            isSeeked = false;
        }
    };

    /**
     * A no-argument Handler uses the looper of the thread that builds this object; only the seek
     * batch is posted on it.
     */
    Handler seekHandler = new Handler();

    /**
     * Posted on mlayout by updateProgress, so removing callbacks on the layout stops the tick.
     */
    private final Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * Double-tap run state, reset by the run timer one second after the last tap.
     */
    boolean isSeekStarted = false;
    int numTaps = 0;

    /**
     * performForwardRewind compares operation with these constants by reference, which matches
     * because operation is only ever assigned these same fields. It starts null, so a double tap
     * before any side is stored seeks nothing.
     */
    private final String FORWARD_ACTION = "Forward";
    private final String REAWIND_ACTION = "Rewind";
    String operation;

    private View.OnTouchListener forwardRewindListener = new View.OnTouchListener() {

        private GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {


            @Override
            public boolean onDoubleTap(MotionEvent e) {
                isSeekStarted = true;
                CustomLog.d("DEBUG", "onDoubleTap");
                ++numTaps;
                performForwardRewind(operation, numTaps);
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (isSeekStarted) {
                    CustomLog.d("DEBUG", "onSingleTapUp");
                    ++numTaps;
                    performForwardRewind(operation, numTaps);
                }
                return super.onSingleTapUp(e);
            }

        });


        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (exoPlayerFragment.player_replay.getVisibility() == View.VISIBLE || (player != null && player.isPlayingAd())) {
                return false;
            }

            gestureDetector.onTouchEvent(event);

            if (event.getAction() == MotionEvent.ACTION_UP) {

                if (v.getId() == R.id.forward_layout) {
                    operation = FORWARD_ACTION;
                    CustomLog.d("DEBUG", "Forward");
                } else if (v.getId() == R.id.rewind_layout) {
                    operation = REAWIND_ACTION;
                    CustomLog.d("DEBUG", "Rewind");
                }

                // controls are not toggled while a double tap seek is ongoing
                if (!isSeekStarted) {
                    toggleControls();
                }
            }
            return true;

        }
    };

    private void hideForwardRewindIcons() {
        forward_icon.setVisibility(View.GONE);
        forward_time.setVisibility(View.GONE);
        rewind_icon.setVisibility(View.GONE);
        rewind_time.setVisibility(View.GONE);
    }


    private void showHideFwdRewindViews(boolean show) {
        if (show && !isLive)
            updateFwdRewindViews(true, true);
        else
            updateFwdRewindViews(true, false);
    }

    /**
     * Handles one tap of a double-tap run: restarts the one-second run timer, shows the side's
     * icon with numTaps1 * 10 seconds, and seeks at once instead of through the 500 ms batch.
     * Forward is ignored for live streams, while rewind still works.
     */
    private void performForwardRewind(String operation, int numTaps1) {

        CustomLog.d("DEBUG", "numTaps : " + numTaps1 + " operation :" + operation);
        stopAnimations();
        startForwardRewindTimer();
        hideForwardRewindIcons();
        if (operation == FORWARD_ACTION && !isLive) {
            forward_layout.setBackground(context.getResources().getDrawable(R.drawable.forward_layout_bg_active));
            forward_anim_drawable.start();
            forward_icon.setVisibility(View.VISIBLE);
            forward_time.setVisibility(View.VISIBLE);
            // as each double tap will increase 10 sec
            forward_time.setText((numTaps1 * 10) + " Seconds");

            seekHandler.removeCallbacks(mseekRunnable);
            if (!isSeeked) {
                isSeeked = true;
                if (player != null) {
                    playerpos = player.getCurrentPosition();
                    // The first forward tap of a batch jumps numTaps1 * 10 s from the player's
                    // position, and later taps add 10 s each; e.g. at 60 s the first tap seeks to
                    // 70 s with "10 Seconds", the second to 80 s with "20 Seconds".
                    playerpos += numTaps1 * 10 * 1000L;
                }
            } else {
                playerpos += 10 * 1000L;
            }
            if (player != null && playerpos >= player.getDuration()) {
                playerpos = player.getDuration();
            }

            setSeekTOPlay(false);
            if (isLive)
                updateGoLiveButtonOnSeek();

        } else if (operation == REAWIND_ACTION) {
            rewind_layout.setBackground(context.getResources().getDrawable(R.drawable.rewind_layout_bg_active));
            rewind_anim_drawable.start();
            rewind_icon.setVisibility(View.VISIBLE);
            rewind_time.setVisibility(View.VISIBLE);
            // as each double tap will increase 10 sec
            rewind_time.setText((numTaps1 * 10) + " Seconds");

            seekHandler.removeCallbacks(mseekRunnable);
            if (!isSeeked) {
                isSeeked = true;
                if (player != null) {
                    playerpos = player.getCurrentPosition();
                    // The first rewind tap floors at 0 when the jump is larger than the position;
                    // e.g. at 8 s one tap seeks to 0.
                    if (playerpos < numTaps1 * 10 * 1000L) {
                        playerpos = 0;
                    } else {
                        playerpos -= numTaps1 * 10 * 1000L;
                    }
                }
            } else {
                if (playerpos < 10 * 1000L) {
                    playerpos = 0;
                } else {
                    playerpos -= 10 * 1000L;
                }
            }
            setSeekTOPlay(true);
            if (isLive)
                updateGoLiveButtonOnSeek();

        }

    }

    /**
     * One-second CountDownTimer that ends a tap run; each tap cancels and restarts it, so the run
     * ends one second after the last tap.
     */
    private CountDownTimer timer;

    private void stopForwardRewindTimer() {
        if (timer != null)
            timer.cancel();
    }

    private void startForwardRewindTimer() {

        stopForwardRewindTimer();
        timer = new CountDownTimer(1000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            // Ending a run resets the tap count, clears both batch flags, sets operation back to
            // rewind and restores the idle backgrounds.
            public void onFinish() {
                CustomLog.d("DEBUG", "startForwardRewindTimer Finish");

                isSeekStarted = false;
                numTaps = 0;
                operation = REAWIND_ACTION;


                isSeeked = false;
                hideForwardRewindIcons();
                forward_layout.setBackground(context.getResources().getDrawable(R.drawable.forward_layout_bg));
                rewind_layout.setBackground(context.getResources().getDrawable(R.drawable.rewind_layout_bg));

            }

        }.start();
    }

    private ObjectAnimator forwardAnimator;

    private ObjectAnimator rewindAnimator;


    private void startForwardAnimation() {
        forwardAnimator = ObjectAnimator.ofFloat(forward_icon, "translationX", 50f);
        forwardAnimator.setDuration(100);

        forwardAnimator.start();

        forwardAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animator.removeListener(this);
                forwardAnimator = ObjectAnimator.ofFloat(forward_icon, "translationX", -50f);
                forwardAnimator.setDuration(0);
                forwardAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                animator.removeListener(this);
                forwardAnimator = ObjectAnimator.ofFloat(forward_icon, "translationX", -50f);
                forwardAnimator.setDuration(0);
                forwardAnimator.start();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void startRewindAnimation() {
        rewindAnimator = ObjectAnimator.ofFloat(rewind_icon, "translationX", -50f);
        rewindAnimator.setDuration(100);

        rewindAnimator.start();

        rewindAnimator.setRepeatMode(ValueAnimator.REVERSE);
        rewindAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animator.removeListener(this);
                rewindAnimator = ObjectAnimator.ofFloat(rewind_icon, "translationX", 50f);
                rewindAnimator.setDuration(0);
                rewindAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                animator.removeListener(this);
                rewindAnimator = ObjectAnimator.ofFloat(rewind_icon, "translationX", 50f);
                rewindAnimator.setDuration(0);
                rewindAnimator.start();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Listeners are removed before end(), because ending fires onAnimationEnd, whose snap-back
     * listener would start a new animator.
     */
    private void stopAnimations() {
        if (forwardAnimator != null) {
            forwardAnimator.removeAllListeners();
            forwardAnimator.end();
            forwardAnimator.cancel();
        }
        if (rewindAnimator != null) {
            rewindAnimator.removeAllListeners();
            rewindAnimator.end();
            rewindAnimator.cancel();
        }
    }

    /**
     * Same batching as rewindPlay, run on ACTION_DOWN.
     */
    private View.OnTouchListener playerRewindIconListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                seekHandler.removeCallbacks(mseekRunnable);


                if (!isSeeked) {
                    isSeeked = true;
                    if (player != null) {
                        playerpos = player.getCurrentPosition();
                        if (playerpos < 10 * 1000L) {
                            playerpos = 0;
                        } else {
                            playerpos -= 10 * 1000L;
                        }
                    }
                } else {
                    playerpos = Math.max(playerpos - 10 * 1000L, 0);
                }


                seekHandler.postDelayed(mseekRunnable, 500);
                if (isLive)
                    updateGoLiveButtonOnSeek();
            }
            return false;
        }
    };

    /**
     * Same batching as forwardPlay, run on ACTION_DOWN, capped at the duration.
     */
    private View.OnTouchListener playerForwardIconListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                seekHandler.removeCallbacks(mseekRunnable);
                if (!isSeeked) {
                    isSeeked = true;
                    if (player != null) {
                        playerpos = player.getCurrentPosition();
                        playerpos += 10 * 1000L;
                    }
                } else {
                    playerpos += 10 * 1000L;
                }

                if (player != null && playerpos >= player.getDuration()) {
                    playerpos = player.getDuration();
                }
                seekHandler.postDelayed(mseekRunnable, 500);
                if (isLive)
                    updateGoLiveButtonOnSeek();
            }

            return false;
        }
    };

    /**
     * Only flips playWhenReady when it is set, so calling this on a paused player does not resume
     * it; startPlay below is its mirror.
     */
    public void stopPlay() {
        if (player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(!player.getPlayWhenReady());
            updatePlayPauseButton();
        }
    }

    public void startPlay() {
        if (player != null && !player.getPlayWhenReady()) {
            player.setPlayWhenReady(!player.getPlayWhenReady());
            updatePlayPauseButton();
        }
    }

    /**
     * Toggles playWhenReady without checking the current state.
     */
    public void updatePlayPause() {
        if (player == null) {
            return;
        }
        player.setPlayWhenReady(!player.getPlayWhenReady());
        updatePlayPauseButton();
    }

    /**
     * Skipped while the header controller is hidden; show(int) calls updateAll after making it
     * visible, which brings the icon up to date. The pause icon means playWhenReady is set, even
     * while still buffering.
     */
    public void updatePlayPauseButton() {

        if (!isVisible()) {
            return;
        }
        boolean shouldShowPauseButton = player != null && player.getPlayWhenReady();

        String contentDescription =
                mlayout
                        .getResources()
                        .getString(
                                shouldShowPauseButton
                                        ? com.ott.vodafoneplay.R.string.exo_controls_pause_description
                                        : com.ott.vodafoneplay.R.string.exo_controls_play_description);
        playButton.setContentDescription(contentDescription);

        playButton.setBackgroundResource(shouldShowPauseButton ? R.drawable.ic_player_pause : R.drawable.ic_player_play);
    }

    /**
     * Unlike updatePlayPauseButton, this always updates, whatever the main controls' visibility.
     */
    public void updateAdPlayPauseButton() {

        boolean shouldShowPauseButton = player != null && player.getPlayWhenReady();


        String contentDescription =
                mlayout
                        .getResources()
                        .getString(
                                shouldShowPauseButton
                                        ? com.ott.vodafoneplay.R.string.exo_controls_pause_description
                                        : com.ott.vodafoneplay.R.string.exo_controls_play_description);
        adPlayButton.setContentDescription(contentDescription);

        adPlayButton.setBackgroundResource(shouldShowPauseButton ? R.drawable.ic_pause : R.drawable.ic_play);
    }


    /**
     * Runs on every tick and on every player callback: rotates to landscape when the max-player
     * flags allow, sets live or VOD icons, drives the skip-intro button and next-video prompt,
     * then updates labels and bars and re-posts itself.
     */
    private void updateProgress() {

        if (Constants.IS_MAX_WWL && !Constants.IS_STATE_END && Constants.IS_READY && !OTTApplication.IS_PLAYER_SCREEN_LOCKED) {
            mOrientationUtils.setLandscapeIfAutoRotate();
        }

        CustomLog.e(TAG, "update Progress");
        // With no player both values are 0, so the labels read 00:00.
        long duration = player == null ? 0 : player.getDuration();
        long position = player == null ? 0 : player.getCurrentPosition();

        // update the visibility of the rewind and forward icon
        int orientation = context.getResources().getConfiguration().orientation;
        // Live playback hides forward, keeping its space with INVISIBLE, and the speed button; the
        // rewind icons appear only outside portrait.
        if (isLive || (exoPlayerFragment != null && exoPlayerFragment.isLive)) {
            if (player_rewind_icon != null && orientation != Configuration.ORIENTATION_PORTRAIT)
                player_rewind_icon.setVisibility(View.VISIBLE);
            if (player_forward_icon != null)
                player_forward_icon.setVisibility(View.INVISIBLE);
            if (playerSpeedSettingsBtn != null)
                playerSpeedSettingsBtn.setVisibility(View.GONE);
        } else {
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                if (player_rewind_icon != null)
                    player_rewind_icon.setVisibility(View.VISIBLE);
                if (player_forward_icon != null)
                    player_forward_icon.setVisibility(View.VISIBLE);
            }
            if (playerSpeedSettingsBtn != null)
                playerSpeedSettingsBtn.setVisibility(View.VISIBLE);
        }

        Configs configs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());

        if (configs != null && configs.getIsSkipIntroEnabled() != null
                && configs.getIsSkipIntroEnabled().equalsIgnoreCase("true")) {
            // player state 1 is the full size player
            if (exoPlayerFragment != null && !exoPlayerFragment.isSkipIntoClicked && ((MainActivity) context).getPlayerCurrentState() == 1 && !MainActivity.enterPIPMode) {
                if (exoPlayerFragment.streamResponseObject != null && exoPlayerFragment.streamResponseObject.getPageAttributes() != null
                        && exoPlayerFragment.streamResponseObject.getPageAttributes().getIntroStartTime() != null
                        && exoPlayerFragment.streamResponseObject.getPageAttributes().getIntroEndTime() != null
                        && !exoPlayerFragment.streamResponseObject.getPageAttributes().getIntroStartTime().isEmpty()
                        && !exoPlayerFragment.streamResponseObject.getPageAttributes().getIntroEndTime().isEmpty()) {

                    // Intro times arrive as whole seconds in strings and are multiplied by 1000 to
                    // compare with the ms position; a non-numeric value makes parseInt throw.
                    introStartTime = Integer.parseInt(exoPlayerFragment.streamResponseObject.getPageAttributes().getIntroStartTime()) * 1000;
                    introEndTime = Integer.parseInt(exoPlayerFragment.streamResponseObject.getPageAttributes().getIntroEndTime()) * 1000;
                    if (exoPlayerFragment.skipIntroButton != null) {

                        // E.g. intro 30 to 90 s: at 45000 ms the button shows; at 91000 ms it
                        // hides and isSkipIntoClicked is set, which skips this block until
                        // onProgressChanged clears the flag.
                        if (introEndTime != 0 && introStartTime <= position && position <= introEndTime) {

                            // the skip button moves with the player controller
                            exoPlayerFragment.skipIntroButton.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) exoPlayerFragment.skipIntroButton.getLayoutParams();
                            if (exoPlayerFragment.mPlayerControlView != null && exoPlayerFragment.mPlayerControlView.isVisible())
                                lp.setMargins(0, 0, 20, ((int) context.getResources().getDimension(R.dimen.skip_intro_bottom_margin)));
                            else
                                lp.setMargins(0, 0, 20, ((int) context.getResources().getDimension(R.dimen.margin_default_10)));
                            exoPlayerFragment.skipIntroButton.setLayoutParams(lp);
                        } else {
                            exoPlayerFragment.skipIntroButton.setVisibility(View.GONE);
                        }

                        if (position > introEndTime) {
                            exoPlayerFragment.isSkipIntoClicked = true;
                            exoPlayerFragment.skipIntroButton.setVisibility(View.GONE);
                        }

                    }
                }

            } else {
                exoPlayerFragment.skipIntroButton.setVisibility(View.GONE);
            }
        }
        if (!MainActivity.enterPIPMode && exoPlayerFragment != null) {
            if (exoPlayerFragment.mNextVideoObject != null && exoPlayerFragment.mNextVideoObject.getCards() != null && exoPlayerFragment.mNextVideoObject.getCards().size() > 0 && exoPlayerFragment.mNextVideoObject.getCards().get(0) != null && exoPlayerFragment.mNextVideoObject.getCards().get(0).getDisplay() != null) {
                // With credits metadata present, the prompt follows only the player state: shown
                // in the full-size player outside picture-in-picture, hidden otherwise. Without
                // it, the nextVideoDisplayType rule applies, and only to seekable windows.
                if (exoPlayerFragment != null && exoPlayerFragment.streamResponseObject != null && exoPlayerFragment.streamResponseObject.getPageAttributes() != null
                        && exoPlayerFragment.streamResponseObject.getPageAttributes().getCreditsLabel() != null && exoPlayerFragment.streamResponseObject.getPageAttributes().getCreditsLabel().trim().length() > 0
                        && exoPlayerFragment.streamResponseObject.getPageAttributes().getCreditsStartTime() != null && exoPlayerFragment.streamResponseObject.getPageAttributes().getCreditsStartTime().trim().length() > 0
                        && exoPlayerFragment.streamResponseObject.getPageAttributes().getCreditsDuration() != null && exoPlayerFragment.streamResponseObject.getPageAttributes().getCreditsDuration().trim().length() > 0) {
                    if (((MainActivity) context).getPlayerCurrentState() == 1 && !MainActivity.enterPIPMode) {
                        if (mNextVideoListener != null)
                            mNextVideoListener.showNextVideo();
                    } else {
                        if (mNextVideoListener != null)
                            mNextVideoListener.hideNextVideo();
                    }
                } else if (player != null && player.isCurrentWindowSeekable()) {
                    long timeDiff = (duration - position) / 1000;
                    if (nextVideoDisplayType.equalsIgnoreCase("P")) {
                        // With "P" and 99: duration 600000 ms and position 594000 ms give 99.0
                        // percent and show the prompt; 593000 ms gives about 98.8 and hides it.
                        double videoPlayPercent = (double) position / duration * 100;
                        if (videoPlayPercent >= nextVideoDisplayPercent) {
                            if (mNextVideoListener != null)
                                mNextVideoListener.showNextVideo();
                        } else {
                            if (mNextVideoListener != null)
                                mNextVideoListener.hideNextVideo();
                        }
                    } else if (timeDiff < nextVideoDisplaySeconds) {
                        if (mNextVideoListener != null)
                            mNextVideoListener.showNextVideo();
                    } else {
                        if (mNextVideoListener != null)
                            mNextVideoListener.hideNextVideo();
                    }
                }
            } else {
                // With no next-video card, the layout is hidden directly.
                exoPlayerFragment.mNextVideoLayout.setVisibility(View.GONE);
            }
        }

        time.setText(stringForTime(duration));
        if (!dragging) {
            timeCurrent.setText(stringForTime(position));
        }
        if (!dragging) {
            progressBar.setProgress(progressBarValue(position));

        }

        // The buffered position is shown as secondary progress with the same scale as the thumb.
        long bufferedPosition = player == null ? 0 : player.getBufferedPosition();

        progressBar.setSecondaryProgress(progressBarValue(bufferedPosition));
        // Remove scheduled updates.
        mlayout.removeCallbacks(updateProgressAction);

        // Schedule an update if necessary.
        int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();

        // Ticking stops in idle and ended. While playing, the next tick lands just after the next
        // whole second, adding a full second when that is under 200 ms away; e.g. position 12850
        // ms leaves 150 ms, so the delay is 1150 ms, while 12300 ms gives 700 ms. Paused or
        // buffering ticks every 1000 ms.
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            long delayMs;
            boolean playWhenReady = player.getPlayWhenReady() && playbackState == Player.STATE_READY;

            if (playWhenReady && playbackState == Player.STATE_READY) {
                // Read at the top of this method, together with the other flags, to decide on
                // auto-landscape.
                Constants.IS_READY = true;
                long timeUntilNextFullSecondMs = 1000 - (position % 1000);
                delayMs = timeUntilNextFullSecondMs < 200
                        ? timeUntilNextFullSecondMs + 1000 : timeUntilNextFullSecondMs;
            } else {
                delayMs = 1000;
            }
            stopUpdatingProgress = false;
            mlayout.postDelayed(updateProgressAction, delayMs);
        }
    }

    /**
     * Zeroes the bar and labels, clears isLive, and puts the live button in start-over mode; the
     * next state callback sets isLive again from the player.
     */
    public void resetSeekbar() {
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0);
            timeCurrent.setText("00:00");
            time.setText("00:00");
        }
        startOver = true;
        isLive = false;
        mGoLive.setText(mlayout.getResources().getString(R.string.startover));
    }

    /**
     * Stops the tick and resets the bar; any later updateProgress call, e.g. from a player
     * callback, starts ticking again.
     */
    public void removeCallbacks() {
        if (mlayout != null) {
            Runnable runnable = updateProgressAction;
            if (runnable != null) {
                mlayout.removeCallbacks(updateProgressAction);
                stopUpdatingProgress = true;
            }
        }
        resetSeekbar();
    }

    /**
     * An unknown duration maps every progress value to 0.
     */
    private long positionValue(int progress) {
        long duration = player == null ? C.TIME_UNSET : player.getDuration();
        return duration == C.TIME_UNSET ? 0 : ((duration * progress) / PROGRESS_BAR_MAX);
    }

    /**
     * Negative positions count as 0, and an unknown or zero duration gives 0 so nothing is divided
     * by zero; e.g. 45000 ms of 180000 ms gives 250.
     */
    private int progressBarValue(long position) {
        if (position < 0) {
            position = 0;
        }
        long duration = player == null ? C.TIME_UNSET : player.getDuration();
        return duration == C.TIME_UNSET || duration == 0 ? 0
                : (int) ((position * PROGRESS_BAR_MAX) / duration);
    }

    /**
     * Previous is enabled past index 0, next while another item follows. With both indices 0 both
     * buttons become GONE; otherwise setButtonEnabled leaves them visible, and dimmed when
     * disabled.
     */
    public void updateNavigation() {
        boolean enablePrevious = currentPosition > 0;
        boolean enableNext = lastPosition - 1 > currentPosition;

        setButtonEnabled(enablePrevious, previousButton);
        setButtonEnabled(enableNext, nextButton);

        if (this.currentPosition == 0 && this.lastPosition == 0) {
            nextButton.setVisibility(enableNext ? View.VISIBLE : View.GONE);
            previousButton.setVisibility(enablePrevious ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * On API 11 and up a disabled button stays visible at 30 percent alpha; below that it is made
     * INVISIBLE.
     */
    private void setButtonEnabled(boolean enabled, View view) {
        view.setEnabled(enabled);
        if (Util.SDK_INT >= 11) {
            view.setAlpha(enabled ? 1f : 0.3f);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * When the screen is locked, only the unlock control is shaken into view, but the timer and
     * isHided still change as if shown, so the next tap calls hide(), which removes the unlock
     * control.
     */
    public void show(int durationMs) {
        if (OTTApplication.IS_PLAYER_SCREEN_LOCKED) {
            // shake the lock icon while the player is locked
            if (exoPlayerFragment != null) {
                exoPlayerFragment.shake(exoPlayerFragment.playerUnLock, 4, 500, 5);
                exoPlayerFragment.unlockLay.setVisibility(View.VISIBLE);
            }
        } else {

            // Ads, non-seekable windows and errors get no controls; this return skips the timer
            // and leaves isHided as it was, so the next tap tries show() again.
            if ((player != null && (player.isPlayingAd() || !player.isCurrentWindowSeekable())) || isError) {
                return;
            }
            // the skip button is moved above the controller
            if (exoPlayerFragment != null) {
                if (exoPlayerFragment.skipIntroButton != null && exoPlayerFragment.skipIntroButton.getVisibility() == View.VISIBLE) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) exoPlayerFragment.skipIntroButton.getLayoutParams();
                    lp.setMargins(0, 0, 20, ((int) context.getResources().getDimension(R.dimen.skip_intro_bottom_margin)));
                    exoPlayerFragment.skipIntroButton.setLayoutParams(lp);
                }
            }
            Animation fadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
            // Portrait shows the collapse button and drops the header; other orientations do the
            // reverse and ask the fragment for the fullscreen player view.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                collapseBtn.setVisibility(View.VISIBLE);
                player_collapse_buttonLayout.setVisibility(View.VISIBLE);
                exoPlayerFragment.mPlayerHeaderLayout.setVisibility(View.GONE);

                exoPlayerFragment.getPlayerView(false);
                collapseBtn.startAnimation(fadeIn);
            } else {
                exoPlayerFragment.mPlayerHeaderLayout.setVisibility(View.VISIBLE);
                collapseBtn.setVisibility(View.GONE);
                player_collapse_buttonLayout.setVisibility(View.GONE);
                exoPlayerFragment.getPlayerView(true);
            }

            firstchild_controller.setVisibility(View.VISIBLE);
            player_header_controller.setVisibility(View.VISIBLE);

            // The next button is shown only when enabled by updateNextButton and no loader is
            // visible.
            if (showNextButton && (player_loading.getVisibility() != View.VISIBLE && exoPlayerFragment.miniPlayerLoader.getVisibility() != View.VISIBLE)) {
                nextButton.setVisibility(View.VISIBLE);
            } else
                nextButton.setVisibility(View.GONE);

            player_header_controller.startAnimation(fadeIn);
            if (playState == Player.STATE_BUFFERING) {
                showPlayerLoader();
            }
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(mlayout.getVisibility());

            }

            // Runs after the header is visible, so updatePlayPauseButton is not skipped.
            updateAll();
        }


        showDurationMs = durationMs;
        hideDeferred();
        isHided = false;
    }

    /**
     * Picks at most one loader: none while replay is offered, the mini loader when minimized,
     * otherwise the full loader. Play and next are hidden in every case, and updateLoader brings
     * play back on ready.
     */
    public void showPlayerLoader() {
        if (exoPlayerFragment.player_replay.getVisibility() == View.VISIBLE || exoPlayerFragment.mReplayButton.getVisibility() == View.VISIBLE) {
            player_loading.setVisibility(View.GONE);
            exoPlayerFragment.miniPlayerLoader.setVisibility(View.GONE);
        } else {
            // player state 2 is the minimized player
            if (((MainActivity) context).getPlayerCurrentState() == 2) {
                player_loading.setVisibility(View.GONE);
                exoPlayerFragment.miniPlayerLoader.setVisibility(View.VISIBLE);
            } else {
                if (exoPlayerFragment.player_replay.getVisibility() != View.VISIBLE)
                    player_loading.setVisibility(View.VISIBLE);
                exoPlayerFragment.miniPlayerLoader.setVisibility(View.GONE);

            }
        }
        playButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
    }

    public void onMinimizedHideElements() {

        showHideForwardRewindLayout(false);
        hideForwardRewindIcons();
        app_video_center_box.setVisibility(View.GONE);

    }

    /**
     * Rounds to the nearest second: 3725400 ms gives 3725 s and "1:02:05", and 59600 ms rounds to
     * 60 s and "01:00". An unknown time prints as zero.
     */
    public String stringForTime(long timeMs) {
        if (timeMs == C.TIME_UNSET) {
            timeMs = 0;
        }
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        return hours > 0
                ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * A NullPointerException from the analytics singleton is swallowed, so the control action
     * still completes.
     */
    private void trackEvent(String eventName) {
        try {
            AnalyticsV2.getInstance().trackEvent(eventName);
        } catch (NullPointerException ex) {

        }
    }

    /**
     * Sends the control name under the player-controls attribute; the overloads below add a speed
     * attribute or pass a duration as the third argument.
     */
    public void trackEvents(String eventName, String status) {
        try {
            HashMap<String, String> eventItems = new HashMap<>();
            eventItems.put(AnalyticsUtils.ATTRIBUTE_PLAYER_CONTROLS, status);
            AnalyticsUtils.getInstance().trackAnalyticsEvent(
                    ScreenType.PLAYER,
                    null,
                    null,
                    null,
                    eventName,
                    AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_PLAYER_PAGE,
                    eventItems);

        } catch (NullPointerException ex) {

        }
    }

    public void trackEvents(String eventName, String status, String speed) {
        try {
            HashMap<String, String> eventItems = new HashMap<>();
            eventItems.put(AnalyticsUtils.ATTRIBUTE_PLAYER_CONTROLS, status);
            eventItems.put(AnalyticsUtils.ATTRIBUTE_PLAYER_SPEED_CONTROL, speed);
            AnalyticsUtils.getInstance().trackAnalyticsEvent(
                    ScreenType.PLAYER,
                    null,
                    null,
                    null,
                    eventName,
                    AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_PLAYER_PAGE,
                    eventItems);

        } catch (NullPointerException ex) {

        }
    }

    public void trackEvents(String eventName, String status, Object duration) {
        try {
            HashMap<String, String> eventItems = new HashMap<>();
            eventItems.put(AnalyticsUtils.ATTRIBUTE_PLAYER_CONTROLS, status);
            AnalyticsUtils.getInstance().trackAnalyticsEvent(
                    ScreenType.PLAYER,
                    null,
                    duration,
                    null,
                    eventName,
                    AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_PLAYER_PAGE,
                    eventItems);

        } catch (NullPointerException ex) {

        }
    }

    /**
     * The live button is made visible in both branches; only the total-time label depends on the
     * flags and is hidden for live.
     */
    public void goLiveButtonVisibility(boolean controlsvisible) {
        OttLog.error(TAG, "goLiveButtonVisibility " + isLive
        );
        if (controlsvisible && isLive) {
            time.setVisibility(View.GONE);
            mGoLive.setVisibility(View.VISIBLE);
        } else {
            time.setVisibility(View.VISIBLE);
            mGoLive.setVisibility(View.VISIBLE);
        }
        showHideFwdRewindViews(controlsvisible);
    }

    /**
     * Same idea, also showing or hiding the live text label.
     */
    public void showLiveText(boolean value) {
        OttLog.error(TAG, "showLiveText " + value
        );
        if (value) {
            mGoLiveText.setVisibility(View.VISIBLE);
            time.setVisibility(View.GONE);
            mGoLive.setVisibility(View.VISIBLE);
        } else {
            time.setVisibility(View.VISIBLE);
            mGoLiveText.setVisibility(View.GONE);
            mGoLive.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Analytics go first, while the player still reports the old position, then the seek.
     */
    public void seekTo(long position) {
        if (player != null) {

            setSeekEvent(position);
            player.seekTo(position);
        }
    }

    /**
     * Reports the duration as the target, then jumps to the default position, which for a live
     * window is the live edge.
     */
    public void seekToLive() {
        if (player != null) {
            setSeekEvent(player.getDuration());
            player.seekToDefaultPosition();
        }
    }

    /**
     * Refreshed from the player on each state callback and cleared by resetSeekbar; most controls
     * here read this field, and updateProgress also checks the fragment's flag.
     */
    private boolean isLive = false;
    /**
     * True means the live button restarts the program on its next click.
     */
    public boolean startOver = true;
    /**
     * Program start in wall-clock ms, as startProgramFromStart subtracts it from
     * System.currentTimeMillis(); 0 or below means unknown.
     */
    private long startOverPosition = 0;

    public void setRewindIncrementMs(int rewindMs) {
        this.rewindMs = rewindMs;
    }

    public void setFastForwardIncrementMs(int fastForwardMs) {
        this.fastForwardMs = fastForwardMs;
    }

    public void setDirectFullScreen(boolean isDirectFullScreen) {
        this.isDirectFullScreen = isDirectFullScreen;
    }

    /**
     * Keeps the button's selected state, which the click handler reads, in step with the host's
     * mode, and moves the seek bar.
     */
    public void switchFullscreen(boolean isFullScreen) {
        fullscreenBtn.setSelected(isFullScreen);
        addSeekBarView(isFullScreen);
    }

    public void setProgramStartTime(long startOverPosition) {
        this.startOverPosition = startOverPosition;
    }

    /**
     * Counts back from the window end by the wall time since the program began; e.g. duration
     * 7200000 ms and a start 1800000 ms ago give a seek to 5400000 ms. Without a start time it
     * seeks to 0.
     */
    public void startProgramFromStart() {
        if (startOverPosition > 0 && player != null) {
            long duration = player.getDuration();

            long startFrom = duration - (System.currentTimeMillis() - startOverPosition);
            seekTo(startFrom);
        } else
            seekTo(0);
    }

    /**
     * One object serves as player listener, click handler for play, ad play, next and previous,
     * and seek bar listener, so each role is registered once.
     */
    private final class ComponentListener implements Player.Listener, View.OnClickListener
            , SeekBar.OnSeekBarChangeListener {


        /**
         * isLive is refreshed before the UI updates so updateProgress sees the new window type,
         * and playState is stored for show and hide to consult.
         */
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            if (player != null) {
                isLive = player.isCurrentWindowLive();
            }
            playState = playbackState;
            updatePlayPauseButton();
            updateProgress();
            updateLoader(playbackState);

            if (playState == Player.STATE_READY) {
                if (mGoLive != null && mGoLive.getVisibility() != View.VISIBLE && isLive) {
                    updateFwdRewindViews(true, false);
                } else
                    updateFwdRewindViews(true, true);
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onPlayerError(PlaybackException error) {

        }

        public void onSeekProcessed() {

        }

        /**
         * Item changes and seeks refresh navigation and restart the tick at once instead of
         * waiting.
         */
        @Override
        public void onPositionDiscontinuity(int reason) {
            updateNavigation();
            updateProgress();
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            updateNavigation();
            updateProgress();
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) {
            CustomLog.e("Controller", "player state" + player.isCurrentWindowLive());
            if (player != null) {
                isLive = player.isCurrentWindowLive();
            }
            playState = player != null ? player.getPlaybackState() : Player.STATE_IDLE;
            updatePlayPauseButton();
            updateProgress();
            updateLoader(playState);
            if (playState == Player.STATE_READY) {
                if (mGoLive != null && mGoLive.getVisibility() != View.VISIBLE && isLive) {
                    updateFwdRewindViews(true, false);
                } else
                    updateFwdRewindViews(true, true);
            }
        }

        /**
         * Next pauses the current item before asking the host to play the new index; previous does
         * not. The AutoPlayListener must be set before these buttons are used. Any click re-arms
         * navigation and the auto-hide timer.
         */
        @Override
        public void onClick(View view) {
            if (nextButton == view) {
                currentPosition = currentPosition + 1;
                stopPlay();
                updatePlayPauseButton();
                mAutoPlayListener.onTriggerAutoPlay(currentPosition);
            } else if (previousButton == view) {
                currentPosition = currentPosition - 1;
                updatePlayPauseButton();
                mAutoPlayListener.onTriggerAutoPlay(currentPosition);
            } else if (playButton == view) {

                // The check runs before the toggle, so the play/pause analytic is sent only when
                // pausing.
                if (exoPlayerFragment != null) {
                    if (player.getPlayWhenReady()) {
                        exoPlayerFragment.sendPlayPauseAnalytic();
                    }
                }
                player.setPlayWhenReady(!player.getPlayWhenReady());
                if (player != null) {
                    if (player.getPlayWhenReady()) {
                        try {
                            if (isLive)
                                updateGoLiveButtonOnSeek();
                        } catch (Exception e) {

                        }
                    }
                }
            } else if (adPlayButton == view) {

                player.setPlayWhenReady(!player.getPlayWhenReady());

                updateAdPlayPauseButton();
            }


            updateNavigation();
            hideDeferred();
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            CustomLog.e("Controller", "progress changed " + progress + " fromuser " + fromUser);
            CustomLog.d("DEBUG", "progress changed " + progress + "fromuser " + fromUser);
            if (exoPlayerFragment != null) {
                exoPlayerFragment.isSkipIntoClicked = false;
            }

            if(player!=null && player.getCurrentPosition() !=0){
                long currentPosition=player.getCurrentPosition()/1000;
                if(!isLive){

                    if (currentPosition == 60 && !isVideoPlayMin1 ) {
                        AnalyticsUtils.getInstance().trackEventForAppsflyerAndBranchIO("Video_Play_Content_1_min",
                                AnalyticsManager.getInstance().generateVideoPlayContent(AnalyticsManager.getInstance().getPartnerName(),
                                        AnalyticsManager.getInstance().getHeaderButton(), AnalyticsManager.getInstance().getSectionName(), AnalyticsManager.getInstance().getMediaType(),
                                        AnalyticsManager.getInstance().getAssetTitle(), AnalyticsManager.getInstance().getSeriesName(), AnalyticsManager.getInstance().getAssetTitle(),
                                        AnalyticsManager.getInstance().getPayType(), AnalyticsManager.getInstance().getSectionName(), ""));
                        isVideoPlayMin1 =true;
                    }else if(currentPosition == 120 && !isVideoPlayMin2 ){
                        AnalyticsUtils.getInstance().trackEventForAppsflyerAndBranchIO("Video_Play_Content_2_min",
                                AnalyticsManager.getInstance().generateVideoPlayContent(AnalyticsManager.getInstance().getPartnerName(),
                                        AnalyticsManager.getInstance().getHeaderButton(), AnalyticsManager.getInstance().getSectionName(), AnalyticsManager.getInstance().getMediaType(),
                                        AnalyticsManager.getInstance().getAssetTitle(), AnalyticsManager.getInstance().getSeriesName(), AnalyticsManager.getInstance().getAssetTitle(),
                                        AnalyticsManager.getInstance().getPayType(), AnalyticsManager.getInstance().getSectionName(), ""));
                        isVideoPlayMin2 =true;

                    }else if(currentPosition == 180 && !isVideoPlayMin3 ){
                        AnalyticsUtils.getInstance().trackEventForAppsflyerAndBranchIO("Video_Play_Content_3_min",
                                AnalyticsManager.getInstance().generateVideoPlayContent(AnalyticsManager.getInstance().getPartnerName(),
                                        AnalyticsManager.getInstance().getHeaderButton(), AnalyticsManager.getInstance().getSectionName(), AnalyticsManager.getInstance().getMediaType(),
                                        AnalyticsManager.getInstance().getAssetTitle(), AnalyticsManager.getInstance().getSeriesName(), AnalyticsManager.getInstance().getAssetTitle(),
                                        AnalyticsManager.getInstance().getPayType(), AnalyticsManager.getInstance().getSectionName(), ""));
                        isVideoPlayMin3 =true;
                    }else if(currentPosition == 240 && !isVideoPlayMin4 ){
                        AnalyticsUtils.getInstance().trackEventForAppsflyerAndBranchIO("Video_Play_Content_4_min",
                                AnalyticsManager.getInstance().generateVideoPlayContent(AnalyticsManager.getInstance().getPartnerName(),
                                        AnalyticsManager.getInstance().getHeaderButton(), AnalyticsManager.getInstance().getSectionName(), AnalyticsManager.getInstance().getMediaType(),
                                        AnalyticsManager.getInstance().getAssetTitle(), AnalyticsManager.getInstance().getSeriesName(), AnalyticsManager.getInstance().getAssetTitle(),
                                        AnalyticsManager.getInstance().getPayType(), AnalyticsManager.getInstance().getSectionName(), ""));
                        isVideoPlayMin4 =true;
                    }else if(currentPosition == 300 && !isVideoPlayMin5 ){
                        AnalyticsUtils.getInstance().trackEventForAppsflyerAndBranchIO("Video_Play_Content_5_min",
                                AnalyticsManager.getInstance().generateVideoPlayContent(AnalyticsManager.getInstance().getPartnerName(),
                                        AnalyticsManager.getInstance().getHeaderButton(), AnalyticsManager.getInstance().getSectionName(), AnalyticsManager.getInstance().getMediaType(),
                                        AnalyticsManager.getInstance().getAssetTitle(), AnalyticsManager.getInstance().getSeriesName(), AnalyticsManager.getInstance().getAssetTitle(),
                                        AnalyticsManager.getInstance().getPayType(), AnalyticsManager.getInstance().getSectionName(), ""));
                        isVideoPlayMin5 =true;
                    }
                }
            }


            // Only drags set the time label here; ticks set it in updateProgress. The public
            // copies keep the last progress and position for other code.
            if (fromUser) {
                timeCurrent.setText(stringForTime(positionValue(progress)));
            }
            playerPosition = positionValue(progress);
            playerProgress = progress;
            if (mOnSeekBarChangeListener != null) {
                mOnSeekBarChangeListener.onProgressChanged(seekBar, progress, fromUser);
            }
            // for conviva
            if (mConvivaOnSeekBarChangeListener != null) {
                mConvivaOnSeekBarChangeListener.onProgressChanged(seekBar, progress, fromUser);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Cancels auto-hide for the drag and, through dragging, freezes tick updates of the
            // thumb.
            mlayout.removeCallbacks(hideAction);
            dragging = true;
            if (mOnSeekBarChangeListener != null) {
                mOnSeekBarChangeListener.onStartTrackingTouch(seekBar);
            }
            if (mConvivaOnSeekBarChangeListener != null) {
                mConvivaOnSeekBarChangeListener.onStartTrackingTouch(seekBar);
            }

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            try {
                dragging = false;
                if (player != null && seekBar != null) {
                    player.seekTo(positionValue(seekBar.getProgress()));
                    hideDeferred();
                    if (mOnSeekBarChangeListener != null) {
                        mOnSeekBarChangeListener.onStopTrackingTouch(seekBar);
                    }


                    if (mConvivaOnSeekBarChangeListener != null) {
                        mConvivaOnSeekBarChangeListener.onStopTrackingTouch(seekBar);
                    }
                    updateGoLiveButtonOnSeek();

                }
            } catch (Exception e) {

            }
        }
    }

    private SeekBar.OnSeekBarChangeListener mConvivaOnSeekBarChangeListener;

    public void setConvivaOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        mConvivaOnSeekBarChangeListener = listener;
    }

    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener;

    /**
     * A null argument is ignored, so an existing listener stays.
     */
    public void setmOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener seekBarChangeListener) {
        if (seekBarChangeListener == null) return;
        this.mOnSeekBarChangeListener = seekBarChangeListener;
    }


    /**
     * Listener to be notified about changes of the visibility of the UI control.
     */
    public interface VisibilityListener {
        /**
         * Called when the visibility changes.
         *
         * @param visibility The new visibility of the controller layout.
         */
        void onVisibilityChange(int visibility);

        void onStartTracking();
    }

    /**
     * updateProgress calls show and hide on each tick while the prompt rules apply.
     */
    public interface NextVideoListener {
        void showNextVideo();

        void hideNextVideo();

        void playNextVideo();
    }

    /**
     * Receives the new index after a next or previous click.
     */
    public interface AutoPlayListener {
        void onTriggerAutoPlay(int currentPosition);
    }


    private VisibilityListener visibilityListener;
    private AutoPlayListener mAutoPlayListener;
    private int firstPosition;


    /**
     * Filled in ms by updateProgress from the stream's page attributes on each tick.
     */
    long introStartTime = 0;
    long introEndTime = 0;
    public int playerProgress = 0;
    public long playerPosition = 0;

    /**
     * Host fragment, assigned in the constructor; many paths read its views and flags without a
     * null check.
     */
    private ExoPlayerFragment exoPlayerFragment;


    private boolean isDirectFullScreen;


    /**
     * Nothing in this class clears them, so each milestone fires once per instance unless reset
     * from outside.
     */
    public boolean isVideoPlayMin1 = false;
    public boolean isVideoPlayMin2 = false;
    public boolean isVideoPlayMin3 = false;
    public boolean isVideoPlayMin4 = false;
    public boolean isVideoPlayMin5 = false;
    /**
     * Captured once in the constructor and used only by the drag handler.
     */
    private float mScreenWidthPixels;
    private float mScreenHeightPixels;

}
