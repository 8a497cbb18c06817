package com.evberen.ott.player;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evberen.ott.Launcher;
import com.evberen.ott.MainActivity;
import com.evberen.ott.player.detail.MetaInfoFragment;
import com.evberen.ott.player.offlinedownload.MediaDownloadService;
import com.google.android.exoplayer2.Player;
import com.evberen.ott.R;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the player tests share: the stub backend, a device that is online and decodes the stub's
 * MP3 audio, the app started from its launcher to the home screen, a sign-in, and the host's part
 * of Android (the main looper's time, started services).
 */
public abstract class PlayerTestSupport {
    protected StubServer server;
    protected MainActivity main;
    /** What started MainActivity; its current is MainActivity's controller. */
    protected Launcher launcher;
    private ServiceController<MediaDownloadService> downloadService;
    private int startId;

    @Before
    public void startBackendAndDevice() throws Exception {
        if (Boolean.getBoolean("player.log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        server = StubServer.start(0);
        System.setProperty("ott.host", server.url());
        // The device's validated Wi-Fi network, which the download manager requires.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // The device's MP3 decoder. (No H.264 decoder: with one, a second playback in a JVM stalled in buffering,
        // its video never ready, so the stub's video qualities show greyed and the sound plays.)
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.android.mp3.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createAudioFormat("audio/mpeg", 44100, 2)).build())
                .build());
    }

    @After
    public void stopBackend() {
        // The download service lets go of the download manager, which outlives one test.
        if (downloadService != null) downloadService.destroy();
        System.clearProperty("ott.host");
        server.stop();
    }

    /**
     * Runs the app from the launcher to the home screen, through the onboarding's "Get started" and the
     * cookie notice when they show (the app remembers a first run in statics that outlive one test of a class).
     */
    protected MainActivity launchHome() throws Exception {
        try {
            main = (MainActivity) (launcher = new Launcher()).run(new ArrayList<>(Arrays.asList("Get started")));
        } catch (AssertionError noOnboarding) {
            if (!String.valueOf(noOnboarding.getMessage()).endsWith("on MainActivity")) throw noOnboarding;
            for (android.app.Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
                if (a instanceof MainActivity) main = (MainActivity) a;
            }
        }
        // The cookie notice that a start shows over home is accepted, as a user must.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View start = d.isShowing() && d.getWindow() != null ? Launcher.find(d.getWindow().getDecorView(), "Start") : null;
            if (start != null) Launcher.touch(start);
        }
        return main;
    }

    /**
     * Lets the app run for the given time. The main looper's clock moves no faster than real time,
     * which the background calls and the stub's live window follow.
     */
    protected void run(long millis) throws Exception {
        awaitTrue(millis, null, () -> false);
    }

    /** Runs the app in small steps until the condition holds (at most 30 s). */
    protected void awaitTrue(String what, BooleanSupplier condition) throws Exception {
        awaitTrue(30000, what, condition);
    }

    private void awaitTrue(long millis, String what, BooleanSupplier condition) throws Exception {
        for (long t = 0; t < millis && !condition.getAsBoolean(); t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            startServices();
        }
        if (what != null && !condition.getAsBoolean()) throw new AssertionError("never came: " + what);
    }

    /** The host's part of startService: one download service instance gets every start command. */
    private void startServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent() == null || !intent.getComponent().getClassName().equals(MediaDownloadService.class.getName())) continue;
            if (downloadService == null) downloadService = Robolectric.buildService(MediaDownloadService.class, intent).create();
            downloadService.get().onStartCommand(intent, 0, ++startId);
        }
    }

    protected ExoPlayerFragment player() {
        return (ExoPlayerFragment) main.getSupportFragmentManager().findFragmentById(R.id.player_fragment_container);
    }

    protected int playbackState() {
        ExoPlayerFragment f = player();
        return f.player == null ? Player.STATE_IDLE : f.player.getPlaybackState();
    }

    protected void awaitPlaybackState(int state) throws Exception {
        awaitTrue("playback state " + state, () -> playbackState() == state);
    }

    /** The meta info screen under the player (the details above the suggestions). */
    protected MetaInfoFragment metaInfo() {
        return (MetaInfoFragment) main.getSupportFragmentManager().findFragmentById(R.id.meta_info_fragment1);
    }

    /** Taps the player's control as a finger does, first tapping the picture to show the controls if they are hidden. */
    protected void tapControl(int id) {
        if (!player().mPlayerControlView.isVisible()) Launcher.touch(player().getView().findViewById(R.id.parent_controller));
        Launcher.touch(player().getView().findViewById(id));
    }

    /** Taps what shows the text in the activity's window (its clickable container, where it has one). */
    protected void tapText(String text) {
        View v = Launcher.find(main.getWindow().getDecorView(), text);
        assertNotNull("nothing reads " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        Launcher.touch(v);
    }

    protected static String text(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("no view " + id, v);
        return String.valueOf(((TextView) v).getText()).trim();
    }

    /** The texts of the dialogs on screen. */
    protected static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) Launcher.texts(d.getWindow().getDecorView(), out);
        }
        return out;
    }

    protected static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null && d.getWindow().getDecorView().findViewById(id) != null) return d;
        }
        return null;
    }

    /** Fragments of the activity, nested ones included. */
    protected static List<Fragment> fragments(FragmentManager fm) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            out.add(f);
            if (f.isAdded()) out.addAll(fragments(f.getChildFragmentManager()));
        }
        return out;
    }
}
