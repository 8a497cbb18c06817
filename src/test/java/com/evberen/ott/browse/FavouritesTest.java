package com.evberen.ott.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evberen.ott.Launcher;
import com.evberen.ott.LauncherApplication;
import com.evberen.ott.fragments.BottomRenderingDialogFragment;
import com.evberen.ott.fragments.HomeFragment;
import com.evberen.ott.fragments.SectionFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Set;

/** Job 20: a favourite added from a card's sheet is stored and listed on the favourites page; a removed one leaves it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class FavouritesTest {

    private Screen screen;

    @After
    public void stop() {
        if (screen != null) screen.server.stop();
    }

    @Test
    public void aFavouriteIsListedOnTheFavouritesPageUntilRemoved() throws Exception {
        screen = Screen.launch();
        Launcher.signIn("6797001001", "coral123");
        Set<String> favourites = screen.server.store().favouritesOf("1001");
        View sheet = openSheet("The Reef Keeper");
        screen.tap(sheet, "Favourite");
        screen.waitFor(sheet, "Favourited");
        assertEquals(Set.of("movie/the-reef-keeper"), favourites);
        screen.fragment(BottomRenderingDialogFragment.class).dismiss();

        screen.openFavourites();
        SectionFragment page = screen.fragment(SectionFragment.class);
        assertNotNull("the favourites page is open", page);
        screen.waitFor(page.getView(), "The Reef Keeper");
        assertFalse(Screen.has(page.getView(), "Harbour Lights"));

        screen.activity.onBackPressed();
        screen.run(1000);
        sheet = openSheet("The Reef Keeper");
        screen.tap(sheet, "Favourited");
        screen.waitFor(sheet, "Favourite");
        assertTrue(favourites.isEmpty());
        screen.fragment(BottomRenderingDialogFragment.class).dismiss();

        screen.openFavourites();
        page = screen.fragment(SectionFragment.class);
        screen.waitFor(page.getView(), "No favourites yet");
        assertFalse(Screen.has(page.getView(), "The Reef Keeper"));
    }

    private View openSheet(String title) throws InterruptedException {
        screen.tapCard(screen.fragment(HomeFragment.class).getView(), title);
        BottomRenderingDialogFragment sheet = screen.fragment(BottomRenderingDialogFragment.class);
        assertNotNull("the card's sheet is open", sheet);
        return sheet.getDialog().getWindow().getDecorView();
    }
}
