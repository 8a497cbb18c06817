package com.evberen.ott.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.evberen.ott.Launcher;
import com.evberen.ott.LauncherApplication;
import com.evberen.ott.fragments.SearchFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job 18: the search tab finds the catalogue's titles by what the user types, sorts them as chosen, says when nothing matches, and shows each category of results as chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class SearchTest {

    private Screen screen;

    @After
    public void stop() {
        if (screen != null) screen.server.stop();
    }

    @Test
    public void searchShowsTheMatchingTitlesOrNoContent() throws Exception {
        screen = Screen.launch();
        screen.tap("Search");
        SearchFragment fragment = screen.fragment(SearchFragment.class);
        assertNotNull("the search page is open", fragment);
        View search = fragment.getView();

        screen.type(search, "storm");
        screen.waitFor(search, "Storm Over Suva");
        screen.waitFor(search, "1 results");
        assertFalse(Screen.has(search, "Harbour Lights"));

        // The filter icon offers the sorts; the chosen one orders the results, of this search and the next.
        screen.type(search, "lagoon");
        screen.waitFor(search, "Lagoon Sports");
        screen.touch(search.findViewById(com.evberen.ott.R.id.apply_search_filter));
        screen.tap("Title A-Z");
        screen.tap("Apply");
        screen.waitFor(search, "Lagoon Sports");
        screen.touch(search.findViewById(com.evberen.ott.R.id.apply_search_filter));
        assertTrue("the dialog ticks the chosen sort", ((RadioButton) screen.waitFor("Title A-Z")).isChecked());
        screen.tap("Cancel");
        screen.type(search, "ee");
        screen.waitFor(search, "The Reef Keeper");
        List<String> shown = new ArrayList<>();
        Launcher.texts(search, shown);
        assertTrue(shown.toString(), shown.indexOf("Deep Current") >= 0 && shown.indexOf("Deep Current") < shown.indexOf("The Reef Keeper"));

        screen.type(search, "zzzz");
        screen.waitFor(search, "No content");
        assertFalse(Screen.has(search, "Storm Over Suva"));

        screen.type(search, "english");
        screen.waitFor(search, "Coral Kings");
        // A tap on the category field opens its list, largest category first; each category shows its own results.
        assertEquals("[Movies, Channels, Shows]", choose(search, "Channels").toString());
        screen.waitFor(search, "3 results");
        screen.waitFor(search, "Island Kids");
        // A re-sort reuses the cards: the free channel's shows no Premium badge, the paid one's keeps it over its
        // poster, so the titles of a row stand in line.
        screen.touch(search.findViewById(com.evberen.ott.R.id.apply_search_filter));
        screen.tap("Relevance");
        screen.tap("Apply");
        assertFalse(Screen.has(Launcher.item(screen.waitFor(search, "Island Kids")), "Premium"));
        View paid = Launcher.item(screen.waitFor(search, "Lagoon Sports")), free = Launcher.item(screen.waitFor(search, "Coral News"));
        assertTrue(Screen.has(paid, "Premium"));
        assertEquals(free.findViewById(com.evberen.ott.R.id.title).getTop(), paid.findViewById(com.evberen.ott.R.id.title).getTop());
        choose(search, "Movies");
        screen.waitFor(search, "5 results");
        screen.waitFor(search, "Coral Kings");
        // Each card of the grid stays in its column: it ends before the next card of its row begins.
        ViewGroup grid = search.findViewById(com.evberen.ott.R.id.fragment_recycler_view);
        for (int i = 1; i < grid.getChildCount(); i++) {
            View card = grid.getChildAt(i - 1), next = grid.getChildAt(i);
            if (card.getTop() == next.getTop()) assertTrue(card.getRight() + " > " + next.getLeft(), card.getRight() <= next.getLeft());
        }
    }

    /** Taps the category field and, in the list it opens, the category; gives the categories the list showed. */
    private List<String> choose(View search, String category) throws InterruptedException {
        screen.touch(search.findViewById(com.evberen.ott.R.id.tv_with_spinner_behavior));
        PopupWindow list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the category list is open", list != null && list.isShowing());
        List<String> listed = new ArrayList<>();
        Launcher.texts(list.getContentView(), listed);
        View row = screen.waitFor(list.getContentView(), category);
        assertTrue("a finger-sized row", row.getHeight() >= 48 * row.getResources().getDisplayMetrics().density);
        screen.touch(row);
        return listed;
    }
}
