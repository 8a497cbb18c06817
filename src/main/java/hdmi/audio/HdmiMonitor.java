package hdmi.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

public final class HdmiMonitor {

    private AudioCapabilities capabilities;

    public interface HdmiListener {

        void onCapabilitiesChanged(AudioCapabilities audioCapabilities);
    }

    private final BroadcastReceiver receiver;
    private final Context context;
    private final HdmiListener listener;
    private boolean registered;

    public HdmiMonitor(Context context, HdmiListener listener) {
        this.context = Assertions.checkNotNull(context);
        this.listener = Assertions.checkNotNull(listener);
        this.receiver = Util.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new HdmiReceiver() : null;
    }

    public AudioCapabilities register() {
        if (registered) {
            return capabilities;
        }
        registered = true;

        IntentFilter filter = new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG);
        Intent stickyIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            stickyIntent = receiver != null ? context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED) : null;
        } else {
            stickyIntent = receiver != null ? context.registerReceiver(receiver, filter) : null;
        }

        capabilities = AudioCapabilities.fromIntent(stickyIntent);
        return capabilities;
    }

    public void unregister() {
        if (!registered) {
            return;
        }

        registered = false;
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    private final class HdmiReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isInitialStickyBroadcast()) {
                AudioCapabilities newAudioCapabilities = AudioCapabilities.fromIntent(intent);
                if (!newAudioCapabilities.equals(capabilities)) {
                    capabilities = newAudioCapabilities;
                    listener.onCapabilitiesChanged(newAudioCapabilities);
                }
            }
        }
    }
}
