package com.evberen.ott.browse;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evberen.ott.LauncherApplication;
import com.evberen.ott.fragments.BottomRenderingDialogFragment;
import com.evberen.ott.fragments.ContentListFragment;
import com.evberen.ott.player.ExoPlayerFragment;
import com.evberen.ott.fragments.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 16: a rail's "view all" (its header) opens the list of the whole section, whose titles open their sheet and page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class ViewAllTest {

    private Screen screen;

    @After
    public void stop() {
        if (screen != null) screen.server.stop();
    }

    @Test
    public void aRailHeaderOpensTheWholeSection() throws Exception {
        screen = Screen.launch();
        screen.tap(screen.fragment(HomeFragment.class).getView(), "Movies");
        ContentListFragment list = screen.fragment(ContentListFragment.class);
        assertNotNull("the view-all list is open", list);
        screen.waitFor(list.getView(), "The Reef Keeper");
        screen.waitFor(list.getView(), "Deep Current");
        screen.waitFor(list.getView(), "Two strangers meet on the last ferry of the night.");

        // A view-all card opens the title's quick-action sheet, as on home; its Watch now opens the title's page.
        screen.tapCard(list.getView(), "The Reef Keeper");
        BottomRenderingDialogFragment sheet = screen.fragment(BottomRenderingDialogFragment.class);
        assertNotNull("the card's sheet is open; the app shows " + screen.texts(), sheet);
        screen.tap(sheet.getDialog().getWindow().getDecorView(), "Watch now");
        ExoPlayerFragment player = screen.fragment(ExoPlayerFragment.class);
        assertTrue("the title opened its page (player and details)", player != null && player.isVisible());
        screen.waitFor("More Movies");
    }
}
