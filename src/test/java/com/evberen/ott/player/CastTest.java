package com.evberen.ott.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.evberen.ott.Launcher;
import com.evberen.ott.LauncherApplication;
import com.evberen.ott.cast.CastControlsFragment;
import com.evberen.ott.cast.CastPlayerActivity;
import com.google.android.exoplayer2.Player;
import com.evberen.ott.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import cast.CastManager;

/**
 * Job 25: with casting switched on in the operator's config and no cast device on the network (no
 * Play Services for Google Cast, no TV that the device discovery finds), the player offers no cast
 * button and plays on the phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class CastTest extends PlayerTestSupport {

    @Test
    public void withNoCastDeviceTheTitlePlaysOnThePhoneAndNoCastButtonShows() throws Exception {
        launchHome();
        main.goToDetail("movie/the-reef-keeper");

        awaitPlaybackState(Player.STATE_READY);
        assertFalse(main.castManager.isConnected());
        assertFalse(main.castManager.hasCompatibleDevices());
        assertEquals(View.GONE, player().getView().findViewById(R.id.media_route_button).getVisibility());
        assertTrue(player().player.getPlayWhenReady());
    }

    /** With no cast context, the up-next panel's replay plays the episode again on the phone. */
    @Test
    public void theUpNextReplayPlaysTheEpisodeAgainOnThePhone() throws Exception {
        launchHome();
        main.goToDetail("tvshow/village-doctors/s1/e1");
        awaitPlaybackState(Player.STATE_READY);

        player().player.seekTo(player().player.getDuration() - 5000);
        View replay = player().getView().findViewById(R.id.autoplay_replay);
        awaitTrue("up next offered", replay::isShown);
        Launcher.touch(replay);
        awaitTrue("played again", () -> player().player != null && player().player.getPlaybackState() == Player.STATE_READY
                && player().player.getCurrentPosition() < 5000);
    }

    @Test
    public void theCastPlayButtonsShowPlayOncePausedAndPauseOncePlaying() throws Exception {
        launchHome();
        CastManager cast = main.castManager;
        cast.connectDevice(castDevice());
        cast.castMedia(reefKeeper(), false, 0, null);
        cast.playStateListener.onSuccess(MediaControl.PlayStateStatus.Playing);
        // The home screen's mini controller: paused, then played again.
        View miniButton = main.findViewById(R.id.miniController_new).findViewById(R.id.mini_controller_play_pause);
        Launcher.touch(miniButton);
        Launcher.touch(miniButton);
        assertEquals(com.ott.vodafoneplay.R.drawable.ic_action_pause, shadowOf(miniButton.getBackground()).getCreatedFromResId());
        // The cast player's controls: paused, then played again.
        View playButton = Robolectric.buildActivity(CastPlayerActivity.class).setup().get().findViewById(com.ott.vodafoneplay.R.id.play_yupp);
        cast.playStateListener.onSuccess(MediaControl.PlayStateStatus.Playing);
        Launcher.touch(playButton);
        assertEquals(com.ott.vodafoneplay.R.drawable.ic_action_play, shadowOf(playButton.getBackground()).getCreatedFromResId());
        Launcher.touch(playButton);
        assertEquals(com.ott.vodafoneplay.R.drawable.ic_action_pause, shadowOf(playButton.getBackground()).getCreatedFromResId());
        cast.disconnectDevice();
    }

    @Test
    public void castingASecondItemLeavesTheTvConnected() throws Exception {
        launchHome();
        CastManager cast = main.castManager;
        cast.connectDevice(castDevice());
        MediaInfo item = reefKeeper();
        cast.castMedia(item, false, 0, null);
        cast.castMedia(item, false, 0, null);
        assertTrue(cast.isConnected());
        cast.disconnectDevice();
    }

    @Test
    public void aPositionReportDuringASeekBarDragLeavesTheBarWhereTheFingerIs() throws Exception {
        launchHome();
        CastManager cast = main.castManager;
        cast.connectDevice(castDevice());
        cast.castMedia(reefKeeper(), false, 0, null);
        CastPlayerActivity player = Robolectric.buildActivity(CastPlayerActivity.class).setup().get();
        cast.playStateListener.onSuccess(MediaControl.PlayStateStatus.Playing);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SeekBar bar = player.findViewById(com.ott.vodafoneplay.R.id.seekbar);
        // The finger drags the bar to three quarters and holds it there while the TV reports its position.
        long t = SystemClock.uptimeMillis();
        float x = bar.getWidth() * 3 / 4f, y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        int dragged = bar.getProgress();
        String shown = ((TextView) player.findViewById(com.ott.vodafoneplay.R.id.current)).getText().toString();
        ((CastControlsFragment) player.getSupportFragmentManager().findFragmentById(android.R.id.content)).onPositionChanged(5L);
        assertTrue(dragged + " dragged", dragged > 50);
        assertEquals(dragged, bar.getProgress());
        assertEquals(shown, ((TextView) player.findViewById(com.ott.vodafoneplay.R.id.current)).getText().toString());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        cast.disconnectDevice();
    }

    @Test
    public void castingToATvThatDroppedOffReportsTheErrorAndLaunchesNothing() throws Exception {
        launchHome();
        CastManager cast = main.castManager;
        ConnectableDevice tv = castDevice();
        cast.connectDevice(tv);
        // The TV drops off the network: it is still the chosen device, but no longer ready.
        cast.onDeviceDisconnected(tv);
        List<String> results = new ArrayList<>();
        cast.castMedia(reefKeeper(), false, 0, new MediaPlayer.LaunchListener() {
            public void onSuccess(MediaPlayer.MediaLaunchObject object) { results.add("launched"); }
            public void onError(ServiceCommandError error) { results.add("error"); }
        });
        assertEquals("[error]", results.toString());
        cast.disconnectDevice();
    }

    /** The title that each case casts. */
    private static MediaInfo reefKeeper() {
        return new MediaInfo.Builder("http://127.0.0.1/a.m3u8", "video/hls").setTitle("The Reef Keeper").build();
    }

    /** A TV found on the network: it connects at once, and its player launches each item at once and can seek. */
    private static ConnectableDevice castDevice() {
        Object player = Proxy.newProxyInstance(CastTest.class.getClassLoader(), new Class[]{MediaPlayer.class, MediaControl.class}, (p, m, args) -> {
            if (m.getName().equals("playMedia")) ((MediaPlayer.LaunchListener) args[2]).onSuccess(new MediaPlayer.MediaLaunchObject(l -> { }, (MediaControl) p));
            return m.getName().equals("hashCode") ? 0 : null;
        });
        return new ConnectableDevice() {
            ConnectableDeviceListener listener;
            public String getFriendlyName() { return "Living room TV"; }
            public Collection<DeviceService> getServices() { return new ArrayList<>(); }
            public String getConnectedServiceNames() { return "DLNA"; }
            public <T> T getCapability(Class<T> c) { return c.isInstance(player) ? c.cast(player) : null; }
            public boolean hasCapability(String capability) { return true; }
            public MediaPlayer getMediaPlayer() { return (MediaPlayer) player; }
            public void addListener(ConnectableDeviceListener l) { listener = l; }
            public void removeListener(ConnectableDeviceListener l) { listener = null; }
            public void connect() { listener.onDeviceReady(this); }
            public void disconnect() { }
            public void sendPairingKey(String pairingKey) { }
        };
    }
}
