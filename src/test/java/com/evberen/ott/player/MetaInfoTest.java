package com.evberen.ott.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;


import com.evberen.ott.Launcher;
import com.evberen.ott.LauncherApplication;
import com.google.android.exoplayer2.Player;
import com.evberen.ott.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.metainfo.PlayerSuggestionsFragment;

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
    }
}
