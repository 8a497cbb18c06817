package com.evberen.ott.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evberen.ott.Launcher;
import com.evberen.ott.LauncherApplication;
import com.evberen.ott.fragments.OverlayFragment;
import com.google.android.exoplayer2.Player;
import com.evberen.ott.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

/**
 * Job 23: a title opened from the home screen streams in the player; and what a guest meets there
 * (the tests of a class share the app's remembered sign-in, so the guest's cases stay together).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class PlaybackTest extends PlayerTestSupport {

    @Test
    public void aFreeMoviePlaysToItsEndAndOffersAReplay() throws Exception {
        launchHome();
        main.goToDetail("movie/the-reef-keeper");

        awaitPlaybackState(Player.STATE_READY);
        View controls = player().getView();
        assertTrue(text(controls, R.id.player_header_title), text(controls, R.id.player_header_title).startsWith("The Reef Keeper"));
        assertTrue(player().player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/media/vod/movie-the-reef-keeper/index.m3u8"));

        // The controls hide by themselves; a tap on the picture shows them again, and the centre button pauses and plays.
        tapPictureOnceControlsHide();
        tapControl(R.id.play_yupp);
        assertFalse(player().player.getPlayWhenReady());
        tapControl(R.id.play_yupp);
        assertTrue(player().player.getPlayWhenReady());

        // The settings icon lists the stream's qualities (greyed: the test device decodes no video, see
        // PlayerTestSupport, so a tap on one does nothing); a tap on the row that is offered chooses it and closes the list.
        tapControl(R.id.player_settings_icon);
        awaitTrue("qualities listed", () -> dialogTexts().containsAll(List.of("144p", "240p", "360p")));
        View qualities = dialogWith(R.id.dialog_title).getWindow().getDecorView();
        assertFalse(Launcher.find(qualities, "240p").isEnabled());
        Launcher.touch(Launcher.find(qualities, "None"));
        assertNull(dialogWith(R.id.dialog_title));
        run(500);

        // Start over goes back to the beginning.
        player().player.seekTo(30000);
        run(500);
        tapControl(R.id.btn_next_startover);
        awaitTrue("started over", () -> player().player.getCurrentPosition() < 5000);

        // The stub's stream lasts a minute: at its end (the seek bar dragged there) the player lets go of the
        // stream and offers a replay, which plays the title again.
        player().player.seekTo(player().player.getDuration() - 1000);
        awaitTrue("replay offered", () -> player().getView().findViewById(R.id.player_replay).getVisibility() == View.VISIBLE);
        assertNull(player().player);
        Launcher.touch(player().getView().findViewById(R.id.player_replay));
        awaitPlaybackState(Player.STATE_READY);

        // Full screen gives the player the whole window; back leaves it and docks the player.
        tapControl(R.id.fullscreen_button);
        assertTrue(main.mWatchWhileLayout.mIsFullscreen);
        assertEquals(main.getWindow().getDecorView().getHeight(), main.findViewById(R.id.player_fragment_container).getHeight());
        main.onBackPressed();
        run(1000);
        assertFalse(main.mWatchWhileLayout.mIsFullscreen);
        assertEquals(2, main.getPlayerCurrentState());
    }

    @Test
    public void aLiveChannelKeepsPlaying() throws Exception {
        launchHome();
        main.goToDetail("channel/coral-news");

        awaitPlaybackState(Player.STATE_READY);
        assertTrue(player().player.isCurrentMediaItemLive());
        run(5000);
        assertEquals(Player.STATE_READY, playbackState());

        // Back docks the player in the mini player over the home page it was opened from.
        main.onBackPressed();
        run(1000);
        assertEquals(2, main.getPlayerCurrentState());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof OverlayFragment);
        assertNotNull(Launcher.find(main.getWindow().getDecorView(), "Live TV"));

        // Docked, the mini player's pause and play work, and so do the page's bottom tabs beside it.
        Launcher.touch(player().getView().findViewById(R.id.pause_button));
        assertFalse(player().player.getPlayWhenReady());
        Launcher.touch(player().getView().findViewById(R.id.play_button));
        assertTrue(player().player.getPlayWhenReady());
        Launcher.touch(Launcher.find(main.findViewById(R.id.oldTabLayout), "Movies")); // the tab, not home's Movies rail
        awaitTrue("Movies page", () -> Launcher.find(main.getWindow().getDecorView(), "Live TV") == null);
        assertEquals(2, main.getPlayerCurrentState());

        // Maximised again (a tap on the docked player), its controls come back at a tap once they hide.
        Launcher.touch(player().getView());
        awaitTrue("maximised", () -> main.getPlayerCurrentState() == 1);
        tapPictureOnceControlsHide();
        main.onBackPressed();
        run(1000);

        // Its close stops the channel.
        Launcher.touch(player().getView().findViewById(R.id.close_button));
        run(1000);
        assertEquals(0, main.getPlayerCurrentState());
        assertNull(player().player);
    }

    /** Waits until the player's controls hide by themselves, then taps the picture as a finger does: they show. */
    private void tapPictureOnceControlsHide() throws Exception {
        awaitTrue("controls hidden", () -> !player().mPlayerControlView.isVisible());
        Launcher.touch(player().getView().findViewById(R.id.parent_controller));
        assertTrue("controls shown at a tap", player().mPlayerControlView.isVisible());
    }

    @Test
    public void aPaidMovieAsksAGuestToSignInAndPlaysNothing() throws Exception {
        launchHome();
        main.goToDetail("movie/harbour-lights");

        awaitTrue("sign-in prompt", () -> dialogTexts().contains("Sign in and subscribe to watch Harbour Lights."));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Sign in"));
        assertNull(player().player);
    }

    /** Job 26 for a guest: downloads need an account. */
    @Test
    public void aGuestTappingDownloadIsAskedToSignIn() throws Exception {
        launchHome();
        main.goToDetail("movie/the-reef-keeper");
        awaitPlaybackState(Player.STATE_READY);

        Launcher.touch(metaInfo().getView().findViewById(R.id.offline_download_layout));
        awaitTrue("sign-in prompt", () -> dialogTexts().contains("Sign in to download"));
        assertFalse(dialogTexts().contains("Download"));
    }

    /** A title's video ads (the stub's Cane Fields): each macro slot of the tag gets its own value, and a midroll with an interval repeats. */
    @Test
    public void aTitlesVideoAdsFillEachSlotAndRepeatTheMidroll() throws Exception {
        launchHome();
        main.goToDetail("movie/cane-fields");
        awaitPlaybackState(Player.STATE_READY);

        String tag = player().player.getCurrentMediaItem().localConfiguration.adsConfiguration.adTagUri.toString();
        String vmap = new String(Base64.getDecoder().decode(tag.substring(tag.indexOf(',') + 1)), StandardCharsets.UTF_8);
        assertTrue(vmap, vmap.contains("appBundle=com.ott.vodafoneplay&appName=OTT app"));
        // Every 600 s, at most three times from the start: at 10 and 20 minutes.
        assertTrue(vmap, vmap.contains("timeOffset=\"00:10:00\"") && vmap.contains("timeOffset=\"00:20:00\""));
    }

    /** A pause that a player reports as a remote change is no end of the title: no replay, the stream is kept. */
    @Test
    public void aRemotePauseIsNoEndOfTheTitle() throws Exception {
        launchHome();
        main.goToDetail("movie/the-reef-keeper");
        awaitPlaybackState(Player.STATE_READY);

        player().onPlayWhenReadyChanged(false, Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE);
        run(500);
        assertNotNull(player().player);
        assertFalse(player().getView().findViewById(R.id.player_replay).getVisibility() == View.VISIBLE);
    }
}
