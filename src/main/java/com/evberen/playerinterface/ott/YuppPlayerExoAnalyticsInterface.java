/*
 * Reports an ExoPlayer's playback to an Ott_StateMachine for analytics, turning player callbacks,
 * seek-bar drags and a one-second timer into position, length, state and error updates.
 * intiExoAnalyticsInterface must run first to bind the player and state machine and start the
 * timer. attachPlayer swaps in a player and restarts first-play tracking, and cleanup unbinds the
 * state machine and stops the timer. Shared flags carry state between callbacks so each READY
 * transition can be told apart as a first start, a resume or the end of a stall. For live
 * (dynamic) items, position comes from a seconds counter rather than from the player.
 */
package com.evberen.playerinterface.ott;

import android.content.Context;
import android.util.Log;
import android.widget.SeekBar;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.evberen.ott.plugin.config.Ott_Configuration;
import com.evberen.ott.plugin.impl.Ott_StateMachine;

import java.util.Timer;
import java.util.TimerTask;

public class YuppPlayerExoAnalyticsInterface implements Player.Listener {
    public final String TAG = YuppPlayerExoAnalyticsInterface.class.toString();
    public static final String AUDIO_TRACK_INIT_ERROR ="Audio Track Initialization Error";
    public static final String AUDIO_TRACK_WRITE_ERROR ="Audio Track Write Error";
    public static final String PLAYER_ERROR ="Player Error";
    public static final String RENDERER_INIT_ERROR ="Render Initialization Error";
    public static final String LOAD_ERROR ="Load Error";//Unrecoverable media loading problem
    /**
     * Shared instance created lazily by getInstance and cleared by
     * releaseYuppExoAnalyticsInterface, so the next getInstance builds a fresh one; access is not
     * synchronized.
     */
    public static YuppPlayerExoAnalyticsInterface mInstance = null;
    public boolean initPlay = false;
    public boolean isbufferStarted = false;
    public Ott_StateMachine ottStateMachine = null;
    public ExoPlayer mPlayer = null;
    public boolean isContentSet = false;
    public boolean mTrackProgressing = false;
    public  Timer timerPP;
    /**
     * Seconds counted by the timer since intiExoAnalyticsInterface reset it; getCurrentPosition
     * turns it into milliseconds for dynamic items, e.g. 90 ticks give 90000.
     */
    public int livePlayerSeconds=0;
    /**
     * Mirrors the player's play-when-ready flag; starting true lets the counter run before the
     * first callback arrives.
     */
    public  boolean isPlayWhenReady = true;

    public static YuppPlayerExoAnalyticsInterface getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new YuppPlayerExoAnalyticsInterface();
        }
        return mInstance;
    }

    public SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        // Position captured when a drag begins, -1 until the first drag; sent as the seek's start
        // time on release.
        public long seekStartPosition = -1;
        @Override public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // User-driven changes are forwarded only while a drag is in progress; changes not made
            // by the user are forwarded whenever a state machine is bound.
            if (fromUser) {
                if (!mTrackProgressing) {
                    return;
                }
            }
            if(ottStateMachine != null) {
                ottStateMachine.setPosition(getCurrentPosition());
                ottStateMachine.setVideoLength(getTotalDuration());
            }
        }
        @Override public void onStartTrackingTouch(SeekBar bar) {
            // Set before reporting so that progress events fired during the drag get forwarded.
            mTrackProgressing = true;
            if(ottStateMachine != null) {
                ottStateMachine.setPosition(getCurrentPosition());
                seekStartPosition = getCurrentPosition();
            }
        }
        @Override public void onStopTrackingTouch(SeekBar bar) {
            mTrackProgressing = false;
            if(ottStateMachine != null) {
                ottStateMachine.setPosition(getCurrentPosition());
                // Both ends of the seek are sent on release: dragging from 30000 ms to 75000 ms
                // reports start 30000 and end 75000.
                ottStateMachine.setEndTimePosition(getCurrentPosition());
                ottStateMachine.setStartTimePosition(seekStartPosition);
            }
        }
    };

    public SeekBar.OnSeekBarChangeListener getmSeekListener() {
        return mSeekListener;
    }

    public void Log(String str) {
        // Logs only when Ott_Configuration.isLive is false.
        if(Ott_Configuration.isLive == false) {
            Log.e("Exo player", str);
        }
    }

    public long getCurrentPosition() {
        if(mPlayer != null) {
            // Live items use the timer's counter, others the player's own position in
            // milliseconds; -1 means no player is bound.
            return (mPlayer.isCurrentMediaItemDynamic() ? livePlayerSeconds * 1000L : mPlayer.getCurrentPosition());
        }
        return -1;
    }


    public long getTotalDuration() {
        if(mPlayer != null) {
            // Length is -1 for live items and when ExoPlayer's duration is not positive, as when
            // it is still unknown.
            if(mPlayer.isCurrentMediaItemDynamic()) {
                return -1;
            }
            if(mPlayer.getDuration() > 0) {
                return mPlayer.getDuration();
            }
        }
        return -1;
    }

    /**
     * Leaves everything unbound when either argument is null; the object is cast to ExoPlayer.
     * Each call schedules a new timer that first fires after 1000 ms and then every 1000 ms.
     */
    public void intiExoAnalyticsInterface(Ott_StateMachine stateMachine, Object object) {
        if(stateMachine == null)
            return;
        if(object == null)
            return;
        mPlayer = (ExoPlayer) object;
        ottStateMachine = stateMachine;
        //Setting Player detail
        ottStateMachine.setPlayerName("ExoPlayer");
        ottStateMachine.setPlayerVersion("2.17.1");
        livePlayerSeconds = 0;
        timerPP = new java.util.Timer();
        timerPP.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                // Once the player is cleared the task cancels itself, though the increment below
                // still runs on that tick.
                if(mPlayer == null)
                {
                    cancel();
                }

                // The counter advances only while playback is wanted, so a paused live stream
                // keeps its position.
                if(isPlayWhenReady){livePlayerSeconds++;}

            }
        }, 1000, 1000);
    }

    /**
     * Leaves mPlayer and livePlayerSeconds as they are. A cancelled Timer cannot be rescheduled,
     * so intiExoAnalyticsInterface must run again before tracking resumes.
     */
    public void cleanup() {
        ottStateMachine = null;
        isContentSet = false;
        if(mPlayer != null) {
            ottStateMachine = null;
        }
        if(timerPP!=null)
        {timerPP.cancel();
            timerPP.purge();}
    }


    /**
     * Needs a bound state machine: the LOAD report comes first, so without one the exception is
     * logged and the player is not replaced.
     */
    public void attachPlayer(Object object) {
        try {
            ottStateMachine.setPlayerState(Ott_StateMachine.PlayerState.LOAD);
            mPlayer = (ExoPlayer) object;
            initPlay = false;
        }catch (Exception e) {
                Log(e.toString());
        }
    }

    public TimerTask timerTaskObj = new TimerTask() {
        @Override
        public void run() {
            if(mPlayer == null)
            {
                cancel();
            }

                if(isPlayWhenReady){livePlayerSeconds++;}

        }
    };

    @Override
    public void onPlayerError(PlaybackException error) {
            // Reported by the name of its kind, as updateError compares: a source error is a load
            // error, a renderer error a renderer one, and any other a player error.
            int type = error instanceof ExoPlaybackException ? ((ExoPlaybackException) error).type : ExoPlaybackException.TYPE_UNEXPECTED;
            updateError(type == ExoPlaybackException.TYPE_SOURCE ? LOAD_ERROR : type == ExoPlaybackException.TYPE_RENDERER ? RENDERER_INIT_ERROR : PLAYER_ERROR);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // Read by the timer and by the READY branch of onPlaybackStateChanged.
        isPlayWhenReady = playWhenReady;
    }

    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        try {
            // Position and length are pushed only after content has once reached READY while
            // playing.
            if (ottStateMachine != null && isContentSet) {
                ottStateMachine.setPosition(getCurrentPosition());
                ottStateMachine.setVideoLength(getTotalDuration());
            }
            switch (playbackState) {
                case ExoPlayer.STATE_IDLE:
                    break;
                case ExoPlayer.STATE_BUFFERING:
                    // Only the first BUFFERING after a READY sends BUFFERSTART; repeats are
                    // ignored until READY clears the flag.
                    if (!isbufferStarted) {
                        isbufferStarted = true;
                        if (ottStateMachine != null)
                            ottStateMachine.setPlayerState(Ott_StateMachine.PlayerState.BUFFERSTART);
                    }
                    break;
                case ExoPlayer.STATE_READY:
                    // Traces: first load gives BUFFEREND, CONTINUE_PLAYING, then PLAYING and
                    // CONTINUE_PLAYING again. A stall in mid-play gives BUFFEREND and
                    // CONTINUE_PLAYING, then returns early so no RESUMED is sent. A READY without
                    // buffering after the first play gives RESUMED and CONTINUE_PLAYING.
                    if (isPlayWhenReady == true) {
                        if (isbufferStarted == true) {
                            isbufferStarted = false;
                            if (ottStateMachine != null)
                                ottStateMachine.setPlayerState(Ott_StateMachine.PlayerState.BUFFEREND);
                            if (ottStateMachine != null)
                                ottStateMachine.setPlayerState(Ott_StateMachine.PlayerState.CONTINUE_PLAYING);
                            if (initPlay) {
                                return;
                            }
                        }
                        if (initPlay == false) {
                            if (ottStateMachine != null)
                                ottStateMachine.setPlayerState(Ott_StateMachine.PlayerState.PLAYING);
                            initPlay = true;
                        } else {
                            if (ottStateMachine != null)
                                ottStateMachine.setPlayerState(Ott_StateMachine.PlayerState.RESUMED);
                        }
                        if (isContentSet == false) {
                            isContentSet = true;
                        }
                        if (ottStateMachine != null)
                            ottStateMachine.setPlayerState(Ott_StateMachine.PlayerState.CONTINUE_PLAYING);
                    } else {
                        // Paused at READY: if buffering just ended, BUFFEREND_PAUSED is followed
                        // by a forced PAUSED as both previous and current state; otherwise only
                        // PAUSED is sent.
                        if (isbufferStarted == true) {
                            isbufferStarted = false;
                            if (ottStateMachine != null)
                                ottStateMachine.setPlayerState(Ott_StateMachine.PlayerState.BUFFEREND_PAUSED);
                            updatePauseStateProgramChange();
                        } else {
                            if (ottStateMachine != null)
                                ottStateMachine.setPlayerState(Ott_StateMachine.PlayerState.PAUSED);
                        }
                    }
                    break;

                case ExoPlayer.STATE_ENDED:
                    // Flags are not reset here, so initPlay stays true until setInitPlay or
                    // attachPlayer clears it.
                    if(ottStateMachine != null)
                        ottStateMachine.setPlayerState(Ott_StateMachine.PlayerState.STOPPED);
                    break;
            }
        } catch (Exception e) {
            // Any exception from the state machine is swallowed here, logged only when not live.
            Log("Player state exception");
        }
    }


    /**
     * Passing false makes the next playing READY report PLAYING instead of RESUMED.
     */
    public void setInitPlay(boolean initPlay) {
        this.initPlay = initPlay;
    }

    public void releaseYuppExoAnalyticsInterface() {
        mInstance = null;
    }

    public void updatePauseStateProgramChange() {
        if(ottStateMachine != null) {
            // The previous state is set before the current one, so the state machine sees PAUSED
            // in both.
            ottStateMachine.setPreviousState(Ott_StateMachine.PlayerState.PAUSED);
            ottStateMachine.setPlayerState(Ott_StateMachine.PlayerState.PAUSED);
        }
    }

    public void updateBitrate(int bitrate) {
        try {
            // With no state machine bound the exception is caught and logged, as in
            // updateAudioTrackLang.
            ottStateMachine.setBitrate(bitrate);
        }catch (Exception e) {
            Log(e.toString());
        }
    }

    public void updateAudioTrackLang(String lang) {
        try {
            ottStateMachine.setAudioTrackName(lang);
        }catch (Exception e) {
            Log(e.toString());
        }
    }

    /**
     * Matching ignores case. The player, renderer and load errors send STOPPED before the error
     * text; the audio-track kinds and any other text send only the error. A null error or unbound
     * state machine is caught and logged.
     */
    public void updateError(String error){
        try {
            if (error.equalsIgnoreCase(AUDIO_TRACK_INIT_ERROR)) {
                ottStateMachine.sendError(error);
            } else if (error.equalsIgnoreCase(AUDIO_TRACK_WRITE_ERROR)) {
                ottStateMachine.sendError(error);
            } else if (error.equalsIgnoreCase(PLAYER_ERROR)) {
                ottStateMachine.setPlayerState(Ott_StateMachine.PlayerState.STOPPED);
                ottStateMachine.sendError(error);
            } else if (error.equalsIgnoreCase(RENDERER_INIT_ERROR)) {
                ottStateMachine.setPlayerState(Ott_StateMachine.PlayerState.STOPPED);
                ottStateMachine.sendError(error);
            }else if(error.equalsIgnoreCase(LOAD_ERROR)){
                ottStateMachine.setPlayerState(Ott_StateMachine.PlayerState.STOPPED);
                ottStateMachine.sendError(error);
            }else {
                ottStateMachine.sendError(error);
            }
        }catch (Exception e) {
            Log(e.toString());
        }

    }
}
