/*
 * Turns ExoPlayer state changes, seek-bar drags and error strings into state, position, length and
 * error updates on an Ott_StateMachine. The flags playbackStarted, bufferingStarted and
 * durationSent persist across callbacks: the first ready state reports PLAYING and the video
 * length once, later ready states report RESUMED, and open buffering is closed with BUFFEREND.
 * cleanup drops the state machine reference, after which the seek callbacks stop forwarding.
 */
package com.evberen.ott.utils;

import android.widget.SeekBar;

import com.google.android.exoplayer2.ExoPlayer;
import com.evberen.ott.plugin.impl.Ott_StateMachine;

public class PrineNixTracker {

    String tag = "PrineNixInterface";
    private Ott_StateMachine stateMachine = null;
    private ExoPlayer player = null;
    private boolean durationSent = false;

    boolean playbackStarted = false;
    boolean bufferingStarted = false;

    private boolean seeking = false;

    /**
     * If either argument is null, neither the player nor the state machine is stored, so later
     * callbacks find both fields null.
     */
    public PrineNixTracker(Ott_StateMachine sm, Object playerobj) {
        if(sm == null) return;
        if(playerobj == null) return;
        // The cast throws ClassCastException when the object is not an ExoPlayer.
        ExoPlayer player = (ExoPlayer) playerobj; // Explicit Cased to ExoPlayer
        this.player = player;
        stateMachine = sm; // Only reference
    }

    /**
     * Has an empty body, so the messages passed to it produce no output.
     */
    public void log(String msg) {
    }

    /**
     * Resets durationSent, so the length is sent again after playback next becomes ready;
     * playbackStarted and bufferingStarted keep their values.
     */
    public void cleanup() {
        log("PrineNixInterface.Cleanup()");
        if(stateMachine != null) {
            stateMachine = null;
        }
        durationSent = false;
        if(player != null) stateMachine = null;
    }

    /**
     * Returns 0 when no player was stored.
     */
    public long getPosition() {
        long position = 0;

        if(player != null) {
            position = player.getCurrentPosition();
        }

        return position;
    }
    public SeekBar.OnSeekBarChangeListener getSeekBarChangeListener() {
        return seekBarListener;
    }
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Forwards progress changes made by code, or made by the user while a drag is in
            // progress; user changes outside a drag are not forwarded.
            if(!fromUser || seeking) {
                if(stateMachine != null) {
                    stateMachine.setPosition(getPosition());
                }
            }
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            Logger2.info(tag, "onStartTrackingTouch");
            seeking = true;
            if(stateMachine != null) {
                stateMachine.setPosition(getPosition());
                // Both values are the player's position when the drag begins, before the new
                // position is applied.
                stateMachine.setStartTimePosition(getPosition());
            }
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Logger2.info(tag, "onStopTrackingTouch");
            seeking = false;
            if(stateMachine != null) {
                // The end position is recorded before the SEEK state, so the state machine has
                // both endpoints when it handles the seek.
                stateMachine.setEndTimePosition(getPosition());
                stateMachine.setPlayerState(Ott_StateMachine.PlayerState.SEEK);
            }
        }
    };

    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        try {
            Logger2.debug("Play state","play state" + playbackState);
            // The position is sent on every state change until the length has been sent.
            if(stateMachine != null && !durationSent) {
                stateMachine.setPosition(getPosition());
            }
            switch (playbackState) {

                case ExoPlayer.STATE_BUFFERING:
                    bufferingStarted = true;
                    // With a null stateMachine this throws NullPointerException, which the catch
                    // below swallows, as it does in the other cases.
                    stateMachine.setPlayerState(Ott_StateMachine.PlayerState.BUFFERSTART);
                    break;
                case ExoPlayer.STATE_READY:
                    // Trace: the first buffer then ready sends BUFFEREND, PLAYING, the length and
                    // CONTINUE_PLAYING. Rebuffering during playback then ready sends only
                    // BUFFEREND. Ready after a pause, with no buffering in between, sends RESUMED
                    // then CONTINUE_PLAYING.
                    if (playWhenReady) {
                        if(bufferingStarted) {
                            bufferingStarted = false;
                            stateMachine.setPlayerState(Ott_StateMachine.PlayerState.BUFFEREND);
                            if(playbackStarted) {
                                return;
                            }
                        }

                        if(playbackStarted == false) {
                            stateMachine.setPlayerState(Ott_StateMachine.PlayerState.PLAYING);
                            playbackStarted = true;
                        } else {
                            stateMachine.setPlayerState(Ott_StateMachine.PlayerState.RESUMED);
                        }

                        if(durationSent == false) {
                            // Takes whatever length the player reports at the first
                            // ready-and-playing state; it is not read again until cleanup resets
                            // durationSent.
                            long duration = player.getDuration();
                            stateMachine.setVideoLength(duration);
                            durationSent = true;
                        }

                        stateMachine.setPlayerState(Ott_StateMachine.PlayerState.CONTINUE_PLAYING);

                    } else {
                        Logger2.debug("Play state","play state pause" + playbackState);
                        // PAUSED is sent before BUFFEREND when a buffer that was open ends while
                        // paused.
                        stateMachine.setPlayerState(Ott_StateMachine.PlayerState.PAUSED);
                        if(bufferingStarted) {
                            bufferingStarted = false;
                            stateMachine.setPlayerState(Ott_StateMachine.PlayerState.BUFFEREND);
                        }
                    }
                    break;
                case ExoPlayer.STATE_ENDED:
                    stateMachine.setPlayerState(Ott_StateMachine.PlayerState.STOPPED);
                    break;
                case ExoPlayer.STATE_IDLE:
                    stateMachine.setPlayerState(Ott_StateMachine.PlayerState.LOAD);
                    break;
            }
        }catch (Exception exception){
            log("Player state Exception");
        }
    }

    /**
     * Compares error strings without regard to case. The three playback-failure errors send
     * STOPPED before the error; all other errors only send the error. A null error or a null
     * stateMachine throws inside the try, and the exception is passed to the no-op log.
     */
    public void onPlayerError (String error) {
        try {
            if (error.equalsIgnoreCase("Audio Track Initialization Error") || error.equalsIgnoreCase("Audio Track Write Error")) {
                stateMachine.sendError(error);
            } else if (error.equalsIgnoreCase("Player Error")
                    || error.equalsIgnoreCase("Render Initialization Error")
                    || error.equalsIgnoreCase("Load Error")) {
                stateMachine.setPlayerState(Ott_StateMachine.PlayerState.STOPPED);
                stateMachine.sendError(error);
            } else {
                stateMachine.sendError(error);
            }
        } catch (Exception e){
            log(e.toString());
        }
    }

}
