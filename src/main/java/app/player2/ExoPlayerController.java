/*
 * Turns ExoPlayer callbacks into Ott_StateMachine player states and feeds it position and length.
 * init binds the state machine and player and starts a one-second Timer that counts seconds while
 * playWhenReady holds; getPosition reports that count for dynamic items. onPlaybackStateChanged
 * and onPlayWhenReadyChanged share the buffering, hasPlayed and playbackStarted flags to decide
 * which states to emit. The seek-bar listener reports where user drags start and end. Members that
 * use the state machine either check it for null or catch and log the failure.
 */
package app.player2;

import android.content.Context;
import android.util.Log;
import android.widget.SeekBar;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;
import com.evberen.ott.plugin.impl.Ott_StateMachine;
import analyticsCore.AnalyticsConfig;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Reports ExoPlayer events to an Ott_StateMachine as player states, position and length. It is
 * shared through getInstance. Callbacks not handled here do nothing (the listener defaults).
 */
public class ExoPlayerController implements Player.Listener {
    /**
     * Created lazily by getInstance and dropped by clearInstance.
     */
    public static ExoPlayerController instance;
    public final String tag = ExoPlayerController.class.toString();
    /**
     * Set on the first playing READY and decides between PLAYING and RESUMED; setPlayer resets it.
     */
    public boolean hasPlayed = false;
    /**
     * True from the first BUFFERING until the next READY, so a run of BUFFERING callbacks emits
     * BUFFERSTART once.
     */
    public boolean buffering = false;
    public Ott_StateMachine stateMachine = null;
    public ExoPlayer player = null;
    /**
     * Set on the first playing READY; until then onPlaybackStateChanged does not push position or
     * length. release resets it.
     */
    public boolean playbackStarted = false;
    /**
     * True while the user drags the seek bar; user progress changes outside a drag are not
     * reported.
     */
    public boolean seeking = false;
    /**
     * Seconds counted by the Timer thread and read on the caller's thread, hence volatile.
     */
    public volatile int dynamicPosition = 0;
    /**
     * Mirrors the player's playWhenReady; read by the timer thread and by the READY branch.
     */
    public volatile boolean playWhenReady = true;
    public Timer progressTimer;

    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        // Position at drag start, reported as the start time when the drag ends; -1 until a drag
        // starts.
        public long lastSeekPosition = -1;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Reports non-user progress changes, and user changes during a drag, by pushing
            // current position and duration.
            if ((fromUser && !ExoPlayerController.this.seeking) || ExoPlayerController.this.stateMachine == null) {
                return;
            }
            ExoPlayerController.this.stateMachine.setPosition(ExoPlayerController.this.getPosition());
            ExoPlayerController.this.stateMachine.setVideoLength(ExoPlayerController.this.getDuration());

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Set before the null check so drag filtering works even with no state machine bound.
            ExoPlayerController.this.seeking = true;
            if (ExoPlayerController.this.stateMachine == null) {
                return;
            }
            ExoPlayerController.this.stateMachine.setPosition(ExoPlayerController.this.getPosition());
            this.lastSeekPosition = ExoPlayerController.this.getPosition();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            ExoPlayerController.this.seeking = false;
            if (ExoPlayerController.this.stateMachine == null) {
                return;
            }
            // End time is the position when the finger lifts; start time is the position recorded
            // at drag start.
            ExoPlayerController.this.stateMachine.setPosition(ExoPlayerController.this.getPosition());
            ExoPlayerController.this.stateMachine.setEndTimePosition(ExoPlayerController.this.getPosition());
            ExoPlayerController.this.stateMachine.setStartTimePosition(this.lastSeekPosition);
        }
    };

    public TimerTask progressTask = new TimerTask() {

        @Override
        public void run() {
            if (ExoPlayerController.this.player == null) {
                this.cancel();
            }
            if (ExoPlayerController.this.playWhenReady)
                ExoPlayerController.this.dynamicPosition++;
        }
    };

    /**
     * Returns the same instance on every call; a new one is made only after clearInstance.
     */
    public static ExoPlayerController getInstance(Context context) {
        if (instance == null) {
            instance = new ExoPlayerController();
        }
        return instance;

    }

    /**
     * Writes to the Android error log under a fixed tag unless analytics logs are disabled.
     */
    public void logError(String exception) {
        if (!AnalyticsConfig.logsDisabled) {
            Log.e("Exo player", exception);
        }
    }

    /**
     * Reports LOAD, then stores the player and clears hasPlayed so the next playing READY reports
     * PLAYING. With no state machine bound the first call throws, the exception is only logged,
     * and the player is not stored.
     */
    public void setPlayer(Object player) {
        try {
            stateMachine.setPlayerState(Ott_StateMachine.PlayerState.LOAD);

            this.player = (ExoPlayer) player;
            hasPlayed = false;
        } catch (Exception e) {
            logError(e.toString());
        }

    }

    /**
     * Unbinds the state machine, resets playbackStarted and stops the timer; the player reference,
     * hasPlayed and the seconds count are kept.
     */
    public void release() {
        stateMachine = null;
        playbackStarted = false;
        if (this.player != null) {
            stateMachine = null;
        }
        if (this.progressTimer != null) {
            progressTimer.cancel();
            progressTimer.purge();
        }
    }

    /**
     * Milliseconds: -1 without a player, the timer count times 1000 for dynamic items (e.g. 90
     * ticks give 90000), otherwise the player's current position.
     */
    public long getPosition() {
        if (this.player == null) {
            return -1;
        }
        if (this.player.isCurrentMediaItemDynamic()) {
            return this.dynamicPosition * 1000L;
        }
        return this.player.getCurrentPosition();
    }

    /**
     * Returns -1 without a player, for dynamic items, or while ExoPlayer reports no positive
     * duration (it returns the negative C.TIME_UNSET when unknown).
     */
    public long getDuration() {
        if (this.player == null || this.player.isCurrentMediaItemDynamic()) {
            return -1;
        }
        if (this.player.getDuration() > 0) {
            return this.player.getDuration();
        }
        return -1;
    }

    public SeekBar.OnSeekBarChangeListener getSeekBarListener() {
        return this.seekBarListener;
    }

    /**
     * Does nothing if either argument is null. Otherwise binds both, sets fixed content and
     * session ids, and starts a new Timer that first ticks after 1000 ms and then every 1000 ms.
     */
    public void init(Ott_StateMachine stateMachine, Object videoPlayer) {
        if (stateMachine == null) {
            return;
        }

        if (videoPlayer == null) {
            return;
        }
        this.player = (ExoPlayer) videoPlayer;
        this.stateMachine = stateMachine;
        this.stateMachine.setContentId("ExoPlayer");
        this.stateMachine.setSessionId("2.17.1");

        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // cancel stops later runs, but this run still reaches the increment below.
                if (ExoPlayerController.this.player == null) {
                    this.cancel();
                }
                if (ExoPlayerController.this.playWhenReady)
                    ExoPlayerController.this.dynamicPosition++;
            }
        }, 1000, 1000);
    }


    /**
     * The next getInstance call then builds a fresh instance.
     */
    public void clearInstance() {
        instance = null;
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    @Override
    public void onAudioSessionIdChanged(int i) {
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {
    }

    @Override
    public void onCues(CueGroup cueGroup) {
    }

    @Override
    public void onCues(List<Cue> list) {
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    @Override
    public void onDeviceVolumeChanged(int i, boolean b) {
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
    }

    @Override
    public void onIsLoadingChanged(boolean b) {
    }

    @Override
    public void onIsPlayingChanged(boolean b) {
    }


    @Override
    public void onLoadingChanged(boolean b) {
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long l) {
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int i) {
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public void onMetadata(Metadata metadata) {
    }


    /**
     * When the player is already READY, a play/pause toggle brings no new playback state, so the
     * READY branch runs here to report PAUSED or RESUMED.
     */
    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        this.playWhenReady = playWhenReady;
        if (this.player != null && this.player.getPlaybackState() == Player.STATE_READY) {
            onPlaybackStateChanged(Player.STATE_READY);
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        try {
            // Position and length are pushed only once playback has started.
            if (stateMachine != null && playbackStarted) {
                stateMachine.setPosition(getPosition());
                stateMachine.setVideoLength(getDuration());
            }
            switch (playbackState) {
                case Player.STATE_ENDED:
                    if (stateMachine != null) {
                        stateMachine.setPlayerState(Ott_StateMachine.PlayerState.STOPPED);
                    }
                    break;
                case Player.STATE_BUFFERING:
                    if (!buffering) {
                        buffering = true;
                        if (stateMachine != null)
                            stateMachine.setPlayerState(Ott_StateMachine.PlayerState.BUFFERSTART);
                    }
                    break;
                // First start after buffering emits BUFFEREND, CONTINUE_PLAYING, PLAYING,
                // CONTINUE_PLAYING. A rebuffer after playing emits BUFFEREND and CONTINUE_PLAYING,
                // then returns. A resume from pause emits RESUMED, CONTINUE_PLAYING.
                case Player.STATE_READY:
                    if (playWhenReady) {
                        if (buffering) {
                            buffering = false;
                            if (stateMachine != null) {
                                stateMachine.setPlayerState(Ott_StateMachine.PlayerState.BUFFEREND);
                                stateMachine.setPlayerState(Ott_StateMachine.PlayerState.CONTINUE_PLAYING);
                            }

                            if (hasPlayed) {
                                return;
                            }
                        }
                        if (!hasPlayed) {
                            if (stateMachine != null)
                                stateMachine.setPlayerState(Ott_StateMachine.PlayerState.PLAYING);
                            hasPlayed = true;

                        } else {
                            if (stateMachine != null) {
                                stateMachine.setPlayerState(Ott_StateMachine.PlayerState.RESUMED);
                            }
                        }
                        if (!playbackStarted) {
                            playbackStarted = true;
                        }
                        if (stateMachine != null)
                            stateMachine.setPlayerState(Ott_StateMachine.PlayerState.CONTINUE_PLAYING);
                    } else if (buffering) {
                        buffering = false;
                        if (stateMachine != null)
                            stateMachine.setPlayerState(Ott_StateMachine.PlayerState.BUFFEREND_PAUSED);
                        pausePlayback();
                    } else {
                        if (stateMachine != null)
                            stateMachine.setPlayerState(Ott_StateMachine.PlayerState.PAUSED);
                    }
                    break;
                // IDLE emits nothing.
                case Player.STATE_IDLE:
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception from the state machine is swallowed here with a fixed message.
            logError("Player state exception");
        }

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int suppressionReason) {
    }

    @Override
    public void onPlayerError(PlaybackException e) {
        // The exception's full text is what handleError matches against.
        handleError(e.toString());
    }


    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
    }


    /**
     * Left empty; playback state and play/pause arrive through onPlaybackStateChanged and
     * onPlayWhenReadyChanged.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }


    @Override
    public void onRenderedFirstFrame() {
    }


    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
    }

    public void onSeekProcessed() {
    }


    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }


    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
    }

    @Override
    public void onTracksChanged(Tracks tracks) {

    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public void onVolumeChanged(float volume) {
    }

    /**
     * Passes its argument to setBitrate; any failure, including no state machine bound, is only
     * logged.
     */
    public void setVolume(int bitrate) {
        try {
            stateMachine.setBitrate(bitrate);
        } catch (Exception e) {
            logError(e.toString());
        }
    }

    /**
     * Matches the whole message, ignoring case. Player Error, Render Initialization Error and Load
     * Error set STOPPED before sending the error; any other message, including the two audio track
     * ones, only sends it. Failures while reporting are logged.
     */
    public void handleError(String exception) {
        try {
            if (exception.equalsIgnoreCase("Audio Track Initialization Error")) {
                stateMachine.sendError(exception);
            } else if (exception.equalsIgnoreCase("Audio Track Write Error")) {
                stateMachine.sendError(exception);
            } else if (exception.equalsIgnoreCase("Player Error")) {
                stateMachine.setPlayerState(Ott_StateMachine.PlayerState.STOPPED);
                stateMachine.sendError(exception);
            } else if (exception.equalsIgnoreCase("Render Initialization Error")) {
                stateMachine.setPlayerState(Ott_StateMachine.PlayerState.STOPPED);
                stateMachine.sendError(exception);
            } else if (exception.equalsIgnoreCase("Load Error")) {
                stateMachine.setPlayerState(Ott_StateMachine.PlayerState.STOPPED);
                stateMachine.sendError(exception);
            } else {
                stateMachine.sendError(exception);
            }
        } catch (Exception e) {
            logError(e.toString());
        }
    }

    /**
     * Sets PAUSED as the previous state before the current one.
     */
    public void pausePlayback() {
        if (stateMachine != null) {
            stateMachine.setPreviousState(Ott_StateMachine.PlayerState.PAUSED);
            stateMachine.setPlayerState(Ott_StateMachine.PlayerState.PAUSED);
        }

    }


}
