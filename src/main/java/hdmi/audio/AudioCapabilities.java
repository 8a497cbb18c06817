package hdmi.audio;

import android.content.Intent;
import android.media.AudioManager;

import java.util.Arrays;

/**
 * What the audio sink (HDMI) reports in its plug broadcast: whether it is connected, the encodings
 * it takes and its channel count. Without a broadcast the device's own output is used, which
 * counts as connected.
 */
public final class AudioCapabilities {

    private final boolean connected;
    private final int[] supportedEncodings;
    private final int maxChannelCount;

    private AudioCapabilities(boolean connected, int[] supportedEncodings, int maxChannelCount) {
        this.connected = connected;
        this.supportedEncodings = supportedEncodings != null ? supportedEncodings.clone() : new int[0];
        Arrays.sort(this.supportedEncodings);
        this.maxChannelCount = maxChannelCount;
    }

    /**
     * Reads an ACTION_HDMI_AUDIO_PLUG broadcast. A null intent (no sink has ever been reported)
     * gives connected capabilities with no encodings listed.
     */
    public static AudioCapabilities fromIntent(Intent intent) {
        if (intent == null) {
            return new AudioCapabilities(true, null, 0);
        }
        return new AudioCapabilities(intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 1) == 1,
                intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS),
                intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 0));
    }

    public boolean isConnected() {
        return connected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AudioCapabilities)) {
            return false;
        }
        AudioCapabilities that = (AudioCapabilities) other;
        return connected == that.connected && maxChannelCount == that.maxChannelCount
                && Arrays.equals(supportedEncodings, that.supportedEncodings);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * Boolean.hashCode(connected) + maxChannelCount) + Arrays.hashCode(supportedEncodings);
    }

    @Override
    public String toString() {
        return "AudioCapabilities[connected=" + connected + ", maxChannelCount=" + maxChannelCount
                + ", supportedEncodings=" + Arrays.toString(supportedEncodings) + "]";
    }
}
