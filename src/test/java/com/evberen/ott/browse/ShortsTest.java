package com.evberen.ott.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.Launcher;
import com.evberen.ott.LauncherApplication;
import com.evberen.ott.shorts.ShortsFragment;
import com.google.android.exoplayer2.ExoPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Set;

import reels.player.ReelsPlayerManager;

/**
 * Job 22: the Shorts tab shows the shorts page's clips as vertical reels; the first one plays, and each that ends gives way to
 * the next. A reel's description opens in full, Share hands its link on and Favourite keeps it for a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class ShortsTest {

    private Screen screen;

    @After
    public void stop() {
        if (screen != null) screen.server.stop();
    }

    @Test
    public void theShortsTabPlaysItsReelsOneAfterAnother() throws Exception {
        screen = Screen.launch();
        screen.tap("Shorts");
        ShortsFragment shorts = screen.fragment(ShortsFragment.class);
        assertNotNull("the shorts tab opens the reels screen; the app shows: " + screen.texts(), shorts);
        RecyclerView reels = shorts.getView().findViewById(com.evberen.ott.R.id.recycler_view);
        // The reels are not scrolled here (as Screen.waitFor would): the app moves on by itself when a reel ends.
        for (long end = System.currentTimeMillis() + 30000; shorts.currentPosition < 2 && System.currentTimeMillis() < end; ) {
            screen.run(200);
        }
        assertEquals("the page's three clips", 3, reels.getAdapter().getItemCount());
        ExoPlayer first = ReelsPlayerManager.Companion.getPlayers().get(0);
        assertNotNull("the first reel had a player", first);
        assertTrue(first.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/media/vod/short-turtle-hatchlings/index.m3u8"));
        // Only a reel that plays reaches its end and hands over: the last one is on screen once the others have played.
        assertEquals("the last reel is on screen", 2, shorts.currentPosition);
        ExoPlayer last = ReelsPlayerManager.Companion.getPlayers().get(2);
        assertTrue(last.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/media/vod/short-market-morning/index.m3u8"));
        assertTrue("the last reel plays", last.getPlayWhenReady());
        assertTrue("its title shows; the app shows: " + screen.texts(), Screen.has(shorts.getView(), "Market Morning"));

        View reel = reels.findViewHolderForAdapterPosition(2).itemView;
        screen.touch(reel.findViewById(com.evberen.ott.R.id.description_text));
        assertTrue("the description opens in full", reel.findViewById(com.evberen.ott.R.id.descriptionScroll).isShown());
        screen.tap(reel, "Share");
        String text = screen.sharedText();
        assertTrue(text, text != null && text.startsWith("Market Morning " + screen.server.url() + "/web/short/market-morning?"));
        Launcher.signIn("6797001001", "coral123");
        screen.tap(reel, "Favourite");
        assertEquals(Set.of("short/market-morning"), screen.server.store().favouritesOf("1001"));

        // The system makes the activity again (e.g. after taking the app's process), restoring its screens: the app goes on.
        screen.launcher.current.recreate();
        screen.run(1500);
        new Screen(screen.server, (FragmentActivity) screen.launcher.current.get()).waitFor("Shorts");
    }
}
