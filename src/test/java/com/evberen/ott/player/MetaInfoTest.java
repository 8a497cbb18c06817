package com.evberen.ott.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evberen.ott.Launcher;
import com.evberen.ott.LauncherApplication;
import com.google.android.exoplayer2.Player;
import com.evberen.ott.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.metainfo.PlayerSuggestionsFragment;
import com.evberen.ott.fragments.HomeFragment;

/** Job 24: under the player, the title's details, a favourite toggle, related titles and sharing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class MetaInfoTest extends PlayerTestSupport {

    @Test
    public void aSignedInUserSeesTheDetailsAndRelatedTitlesAndTogglesAFavourite() throws Exception {
        launchHome();
        Launcher.signIn("asha@example.com", "coral123");
        main.goToDetail("movie/the-reef-keeper");
        awaitPlaybackState(Player.STATE_READY);

        View meta = metaInfo().getView();
        assertTrue(text(meta, R.id.metadata_title), text(meta, R.id.metadata_title).startsWith("The Reef Keeper"));
        assertEquals("A marine ranger fights to protect the reef that raised her.", text(meta, R.id.meta_info_more));
        // The suggestions under the player: a "More Movies" tab listing the other movies.
        PlayerSuggestionsFragment suggestions = (PlayerSuggestionsFragment) main.getSupportFragmentManager().findFragmentByTag("UpNextFragment");
        List<String> texts = new ArrayList<>();
        Launcher.texts(suggestions.getView(), texts);
        assertTrue(texts.toString(), texts.contains("More Movies"));

        Launcher.touch(meta.findViewById(R.id.watchlist_layout));
        awaitTrue("favourite stored", () -> server.store().favouritesOf("1001").contains("movie/the-reef-keeper"));
        awaitTrue("label", () -> "Favourited".equals(text(meta, R.id.watchlist_text)));

        Launcher.touch(meta.findViewById(R.id.watchlist_layout));
        awaitTrue("favourite removed", () -> server.store().favouritesOf("1001").isEmpty());
        awaitTrue("label", () -> "Favourite".equals(text(meta, R.id.watchlist_text)));

        // Share (with rating, offered under the player) sends the title's text and its page to the share sheet.
        assertEquals(View.VISIBLE, meta.findViewById(R.id.feedback_button).getVisibility());
        Launcher.touch(meta.findViewById(R.id.share_layout));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("Watch The Reef Keeper: A marine ranger") && shared.endsWith(" " + server.url() + "/web/movie/the-reef-keeper"));

        // At the screen limit (the account now allows no more screens, so the first stream poll, a minute in, is
        // refused) the player stops; after the notice neither its box nor its details column lies over home.
        server.store().user("1001").addProperty("maxScreens", 0);
        // Paused, the title waits out the minute to the first poll.
        tapControl(R.id.play_yupp);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        awaitTrue("notice", () -> dialogTexts().contains("Screen limit reached"));
        assertNull(player().player);
        // Its "View active screens" (the list opens over home); then home's tabs and cards take their taps.
        Launcher.touch(dialogWith(R.id.cancel_button).getWindow().getDecorView().findViewById(R.id.cancel_button));
        tapText("Movies");
        awaitTrue("Movies page", () -> main.getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof HomeFragment);
        // The Genre filter, where the player's box lay, opens.
        tapText("Genre");
        awaitTrue("the Genre filter", () -> dialogTexts().contains("Thriller"));
        Launcher.touch(dialogWith(R.id.cancelButton).getWindow().getDecorView().findViewById(R.id.cancelButton));
        Launcher.touch(Launcher.item(Launcher.find(main.getWindow().getDecorView(), "Cane Fields")));
        awaitTrue("the card's sheet", () -> dialogTexts().contains("Watch now"));
    }
}
