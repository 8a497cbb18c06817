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
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.ListType;
import com.evberen.ott.utils.Constants;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.net.HttpURLConnection;
import java.net.URL;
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
        // Asha's living-room TV plays Coral Kings (in a session of its own, as a TV signs in).
        String tv = tv(null, "/service/api/v1/get/token?box_id=tv-asha-livingroom&device_id=43").getAsJsonObject("session").get("sessionId").getAsString();
        tv(tv, "/service/api/auth/signin?login_id=asha@example.com&login_key=coral123");
        String tvStream = tv(tv, "/service/api/v1/page/stream?path=movie/sunreel-originals-coral-kings").getAsJsonObject("response")
                .getAsJsonObject("sessionInfo").get("streamPollKey").getAsString();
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

        // At the screen limit (the account now allows one screen, which Asha's living-room TV fills: it began Coral
        // Kings before this title and polls it each minute) this title's first stream poll, a minute in, is refused:
        // the player stops with the notice.
        server.store().user("1001").addProperty("maxScreens", 1);
        tv(tv, "/service/api/v1/stream/poll?poll_key=" + tvStream);
        // Paused, the title waits out the minute to the first poll.
        tapControl(R.id.play_yupp);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        awaitTrue("notice", () -> dialogTexts().contains("Screen limit reached"));
        assertNull(player().player);
        // Its "View active screens" starts the list of the other screens for request 9; MainActivity is paused and
        // stopped while the list shows.
        Launcher.touch(dialogWith(R.id.cancel_button).getWindow().getDecorView().findViewById(R.id.cancel_button));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(9, started.requestCode);
        assertEquals(ListType.ACTIVE_SCREEN, started.intent.getSerializableExtra(Constants.LIST_TYPE));
        launcher.current.pause().stop();
        ActivityController<LoadScreenActivity> list = Robolectric.buildActivity(LoadScreenActivity.class, started.intent).setup();
        View page = list.get().getWindow().getDecorView();
        // The TV's row: its Log out ends the TV's stream, and the confirmation's Okay leaves the list with its result.
        awaitTrue("the TV's row", () -> Launcher.find(page, "Coral Kings on tv-asha-livingroom") != null);
        Launcher.touch(Launcher.find(Launcher.item(Launcher.find(page, "Coral Kings on tv-asha-livingroom")), "Log out"));
        awaitTrue("the confirmation", () -> dialogWith(R.id.start_watching) != null);
        Launcher.touch(dialogWith(R.id.start_watching).getWindow().getDecorView().findViewById(R.id.start_watching));
        assertTrue(list.get().isFinishing());
        // MainActivity comes back and gets the list's result, as on Android: the title opens again and plays, its
        // details column under it.
        list.pause();
        launcher.current.restart();
        shadowOf(main).receiveResult(started.intent, shadowOf(list.get()).getResultCode(), shadowOf(list.get()).getResultIntent());
        launcher.current.resume();
        list.stop().destroy();
        awaitPlaybackState(Player.STATE_READY);
        List<String> details = new ArrayList<>();
        Launcher.texts(main.findViewById(R.id.up_next_fragment_container), details);
        assertTrue(details.toString(), main.findViewById(R.id.up_next_fragment_container).isShown() && details.contains("A marine ranger fights to protect the reef that raised her."));

        // The notice's close image (the account now allows no screen: the next poll, a minute on, is refused): the
        // player leaves, and home's tabs, filters and cards take their taps where it lay.
        server.store().user("1001").addProperty("maxScreens", 0);
        tapControl(R.id.play_yupp);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        awaitTrue("notice", () -> dialogTexts().contains("Screen limit reached"));
        Launcher.touch(dialogWith(R.id.closeimg).getWindow().getDecorView().findViewById(R.id.closeimg));
        tapText("Movies");
        awaitTrue("Movies page", () -> main.getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof HomeFragment);
        tapText("Genre");
        awaitTrue("the Genre filter", () -> dialogTexts().contains("Thriller"));
        Launcher.touch(dialogWith(R.id.cancelButton).getWindow().getDecorView().findViewById(R.id.cancelButton));
        Launcher.touch(Launcher.item(Launcher.find(main.getWindow().getDecorView(), "Cane Fields")));
        awaitTrue("the card's sheet", () -> dialogTexts().contains("Watch now"));
    }

    /** What the TV asks of the backend, in its session (none for the session's own call): the answer. */
    private JsonObject tv(String session, String call) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + call).openConnection();
        if (session != null) c.setRequestProperty("session-id", session);
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes())).getAsJsonObject();
    }
}
