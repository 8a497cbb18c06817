package hdmi.audio;

import android.content.Context;
import android.media.AudioManager;
import android.widget.Toast;

import com.evberen.ott.utils.Logger2;

public class HdmiAudioController implements HdmiMonitor.HdmiListener,
        AudioManager.OnAudioFocusChangeListener {

    private final String tag = HdmiAudioController.class.getSimpleName();

    final float duckLevel = 0.5f;
    private final Context context;
    private AudioFocusCallback callback;

    private AudioManager audioManager;
    private HdmiMonitor hdmiMonitor;

    private AudioCapabilities capabilities;
    private boolean ducking = false;
    private boolean started = false;
    private boolean sinkConnected = true;
    private boolean hasFocus = false;

    // used for debuggging
    private boolean showToasts = false;
    private boolean running = false;

    /**
     * Callback handler to handle changes of audio change like
     * - audio capabilities changed
     * - focus lost
     * - focus gained
     *
     * @param context context used for the audio service and toasts
     */
    public HdmiAudioController(Context context) {
        this.context = context;
    }

    private void handleCapabilities(AudioCapabilities capabilities) {
        if (!capabilities.isConnected()) {
            Logger2.log(tag, "SINK (HDMI) DISCONNECTED");
            sinkConnected = false;
            pausePlayback();
            return;
        }
        sinkConnected = true;
        if (capabilities.equals(this.capabilities)) {
            resumePlayback();
            return;
        }

        //we have to recreate the player
        this.capabilities = capabilities;
        logMessage("Audio Capabilities changed! " + this.capabilities);
        setPlayWhenReady(false);
        started = false;
        maybeStartPlayback();
    }

    private void maybeStartPlayback() {
        if (started
                || !hasFocus
                || !sinkConnected
                ) {
            return;
        }

        started = true;
        if (callback != null) {
            callback.startPlayback();
        }
    }

    private void duck() {
        if (!started || ducking) {
            return;
        }
        if (callback != null) {
            callback.setVolume(duckLevel);
        }
        ducking = true;
    }

    private void pausePlayback() {
        if (!started) {
            return;
        }
        if (callback != null) {
            callback.pausePlayback();
        }
    }

    private void resumePlayback() {
        if (!started || !hasFocus || !sinkConnected) {
            return;
        }
        if (callback != null) {
            callback.resumePlayback();
        }
    }

    private void setPlayWhenReady(boolean playWhenReady) {
        if (!started) {
            return;
        }
        if (callback != null) {
            callback.setPlayWhenReady(playWhenReady);
        }
    }

    private void unduck() {
        if (!started || !ducking) {
            return;
        }
        if (callback != null) {
            callback.setVolume(1f);
        }
        ducking = false;
    }

    private void logMessage(String msg) {
        Logger2.log(tag, msg);
        if (showToasts) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }

    //HdmiListener
    @Override
    public void onCapabilitiesChanged(AudioCapabilities newCapabilities) {
        Logger2.log(tag, "onAudioCapabilitiesChanged callback");
        handleCapabilities(newCapabilities);
    }

    /**
     * start audio controller to listen changes in audio capabilities and focus
     * this will also request AudioFocus with STREAM_MUSIC and GAIN.
     * audioFocus and audioCapabilities callbacks will be propagated to sequence to the callback we
     * get with this method
     *
     * @return if AudioFocus request was granted
     */
    public boolean start(final AudioFocusCallback afcb) {
        if (afcb == null) {
            throw new RuntimeException("Callback parameter must be set!");
        } else {
            callback = afcb;
        }

        // register callback to the audio manager
        this.audioManager = (AudioManager) context.getSystemService(
                Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            audioManager.abandonAudioFocus(this);
            return false;
        }
        // focus request has been granted
        running = true;
        logMessage("Audio Focus request granted");
        hasFocus = true;

        //now request HDMI audio capabilities
        hdmiMonitor = new HdmiMonitor(context, this);
        AudioCapabilities audioCapabilities = hdmiMonitor.register();
        handleCapabilities(audioCapabilities);
        return true;
    }

    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        hdmiMonitor.unregister();
        hdmiMonitor = null;
        callback = null;
        audioManager.abandonAudioFocus(this);
        audioManager = null;
    }

    // callback for AudioFocusCallback
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                logMessage("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                hasFocus = false;
                duck();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                logMessage("AUDIOFOCUS_LOSS_TRANSIENT");
                hasFocus = false;
                pausePlayback();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                logMessage("AUDIOFOCUS_LOSS");
                hasFocus = false;
                setPlayWhenReady(false);
                started = false;
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                logMessage("AUDIOFOCUS_GAIN");
                hasFocus = true;
                maybeStartPlayback();
                unduck();
                resumePlayback();
                break;
        }
    }
}
