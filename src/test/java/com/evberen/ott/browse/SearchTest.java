package com.evberen.ott.browse;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.evberen.ott.LauncherApplication;
import com.evberen.ott.fragments.SearchFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 18: the search tab finds the catalogue's titles by what the user types, and says when nothing matches. */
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

        screen.type(search, "zzzz");
        screen.waitFor(search, "No content");
        assertFalse(Screen.has(search, "Storm Over Suva"));
    }
}
