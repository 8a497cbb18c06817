/*
 * Turns audio focus changes and HDMI sink events into create, play, pause, volume and release
 * commands on a registered callback. Four flags form the shared state: whether the player is
 * initialized, whether focus is held, whether the sink is connected, and whether volume is ducked.
 * Each command is gated on these flags. register must come first: it obtains focus and starts the
 * HDMI monitor. unregister undoes both.
 */
package com.evberen.ott.player.audiofocus;

import android.content.Context;
import android.media.AudioManager;
import android.widget.Toast;

import hdmi.audio.AudioCapabilities;
import hdmi.audio.HdmiMonitor;

import com.evberen.ott.utils.CustomLog;

public class AudioEventManager implements HdmiMonitor.HdmiListener, AudioManager.OnAudioFocusChangeListener {
    private final String TAG = AudioEventManager.class.getSimpleName();
    /**
     * Ducking sends this volume once; unducking restores 1.0f.
     */
    final float DUCKING_VOLUME = 0.5f;

    private AudioManager mAudioManager;
    /**
     * True from CommandCreate until CommandRelease. Duck, unduck, pause, play and release all do
     * nothing while it is false.
     */
    private boolean mInitialized = false;
    //Assume the sink is connected until told otherwise
    private boolean mSinkConnected = true;
    private boolean mHasAudioFocus = false;
    private boolean mDucking = false;
    private boolean DEBUG = false;

    private AudioCapabilities mLastAudioCapabilities;
    private HdmiMonitor mAudioDeviceEventReceiver;
    private AudioEventManagerCallbackListener mAudioEventManagerCallback;

    private final Context mContext;

    /**
     * Set only when focus is granted, so unregister does nothing after a refused register and runs
     * at most once per successful one.
     */
    private boolean unregisterRequired = false;

    public AudioEventManager(Context context) {
        this.mContext = context;
    }

    /**
     * A disconnect only pauses and keeps the player initialized. A changed capability set forces a
     * release followed by a create, so the player is rebuilt for the new output, while an
     * unchanged set only resumes play.
     */
    private void handleNewAudioCapabilities(AudioCapabilities audioCapabilities) {
        if (!audioCapabilities.isConnected()) {
            CustomLog.i(TAG,"SINK (HDMI) DISCONNECTED");
            this.mSinkConnected = false;
            this.maybeSendPauseCommand();
        } else {
            this.mSinkConnected = true;

            // On the first report mLastAudioCapabilities is null, so this counts as a change.
            // During register, focus is held and mInitialized is false, so the release is skipped
            // and create is sent.
            if (!audioCapabilities.equals(this.mLastAudioCapabilities)) {
                this.mLastAudioCapabilities = audioCapabilities;
                toastAndLog("Audio Capabilities changed! " + this.mLastAudioCapabilities);

                //stop & release current
                this.maybeSendReleaseCommand(false);

                //recreate
                this.maybeSendCreateCommand();
            } else {
                this.maybeSendPlayCommand();
            }
        }
    }

    private void maybeSendCreateCommand() {
        if (!this.mInitialized) {
            // Create needs both focus and a connected sink. It is sent again only after a
            // release has set mInitialized back to false.
            if (this.mHasAudioFocus && this.mSinkConnected) {
                this.mInitialized = true;
                if(this.mAudioEventManagerCallback != null){
                    this.mAudioEventManagerCallback.CommandCreate();
                }
            }
        }
    }

    /**
     * mDucking makes repeated duck events send the volume only once until an unduck clears it.
     */
    private void maybeSendDuckCommand() {
        if (this.mInitialized) {
            if (!this.mDucking) {
                if(this.mAudioEventManagerCallback != null){
                    this.mAudioEventManagerCallback.CommandVolume(DUCKING_VOLUME);
                }
                this.mDucking = true;
            }
        }
    }

    /**
     * No flag changes here, so a later play command can resume the same player.
     */
    private void maybeSendPauseCommand() {
        if (!this.mInitialized) {
            return;
        }

        if(this.mAudioEventManagerCallback != null){
            this.mAudioEventManagerCallback.CommandPause();
        }
    }

    private void maybeSendPlayCommand() {
        if (this.mInitialized && this.mHasAudioFocus && this.mSinkConnected) {
            if(this.mAudioEventManagerCallback != null){
                this.mAudioEventManagerCallback.CommandPlay();
            }
        }
    }

    /**
     * hasLostAudioFocus is true only for a full focus loss and false for a capability change.
     */
    private void maybeSendReleaseCommand(boolean hasLostAudioFocus) {
        if (!this.mInitialized) {
            return;
        }

        if(this.mAudioEventManagerCallback != null){
            this.mAudioEventManagerCallback.CommandRelease(hasLostAudioFocus);
        }
        this.mInitialized = false;
    }

    private void maybeSendUnduckCommand() {
        if (this.mInitialized) {
            if (this.mDucking) {
                if(this.mAudioEventManagerCallback != null){
                    this.mAudioEventManagerCallback.CommandVolume(1.0f);
                }
                this.mDucking = false;
            }
        }
    }

    private void toastAndLog(String message) {
        CustomLog.i(TAG,message);

        if (this.DEBUG) {
            Toast.makeText(this.mContext, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        CustomLog.i(TAG,"onAudioCapabilitiesChanged callback");
        this.handleNewAudioCapabilities(audioCapabilities);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            // Playback continues at reduced volume. Because focus is now marked lost, create and
            // play stay blocked until a gain arrives.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                this.toastAndLog("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                this.mHasAudioFocus = false;
                this.maybeSendDuckCommand();
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Lost focus for a short time: pause without releasing the player
                this.toastAndLog("AUDIOFOCUS_LOSS_TRANSIENT");
                this.mHasAudioFocus = false;
                this.maybeSendPauseCommand();
                break;

            // A full loss releases the player, so the next gain recreates it.
            case AudioManager.AUDIOFOCUS_LOSS:
                this.toastAndLog("AUDIOFOCUS_LOSS");
                this.mHasAudioFocus = false;
                this.maybeSendReleaseCommand(true);
                break;

            // The order matters. After a full loss, create rebuilds the player first. After a
            // transient loss, mInitialized is still true, so create is skipped and play resumes
            // the paused player. After ducking, the unduck call restores full volume before play.
            case AudioManager.AUDIOFOCUS_GAIN:
                this.toastAndLog("AUDIOFOCUS_GAIN");
                this.mHasAudioFocus = true;
                this.maybeSendCreateCommand();
                this.maybeSendUnduckCommand();
                this.maybeSendPlayCommand();
                break;

            default: break;
        }
    }

    /**
     * The callback must be non-null. Returns false when the music-stream focus request is refused,
     * and in that case no HDMI monitoring starts.
     */
    public boolean register(AudioEventManagerCallbackListener callback) {
        if (callback == null) {
            throw new RuntimeException("Callback parameter must be set!");
        }
        this.mAudioEventManagerCallback = callback;

        //Request audio focus
        this.mAudioManager = (AudioManager) this.mContext.getSystemService(Context.AUDIO_SERVICE);
        int result = this.mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            this.mAudioManager.abandonAudioFocus(this);
            return false;
        } else {
            this.unregisterRequired = true;
            this.toastAndLog("Audio Focus request granted");

            this.mHasAudioFocus = true;

            //Start listening for HDMI changes
            this.mAudioDeviceEventReceiver = new HdmiMonitor(this.mContext, this);
            // The monitor's register returns the current capabilities, which are handled at once
            // so a connected sink gets its create command without waiting for an event.
            AudioCapabilities audioCapabilities = this.mAudioDeviceEventReceiver.register();
            this.handleNewAudioCapabilities(audioCapabilities);

            return true;
        }
    }

    /**
     * Nulling the callback stops any later focus event from sending commands.
     */
    public void unregister() {
        if (!this.unregisterRequired) {
            return;
        }

        this.unregisterRequired = false;

        this.mAudioDeviceEventReceiver.unregister();
        this.mAudioDeviceEventReceiver = null;

        this.mAudioEventManagerCallback = null;

        this.mAudioManager.abandonAudioFocus(this);
        this.mAudioManager = null;
    }
}
