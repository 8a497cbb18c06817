package com.evberen.ott.browse;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evberen.ott.LauncherApplication;
import com.evberen.ott.fragments.BottomRenderingDialogFragment;
import com.evberen.ott.fragments.HomeFragment;
import com.evberen.ott.player.ExoPlayerFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 17: the quick-action sheet of a card shows the title's texts and the actions the user may take, and acts on them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class BottomSheetTest {

    private Screen screen;

    @After
    public void stop() {
        if (screen != null) screen.server.stop();
    }

    @Test
    public void aGuestIsAskedToSignInForPaidContentAndMayWatchFreeContent() throws Exception {
        screen = Screen.launch();
        View sheet = openSheet("Storm Over Suva");
        screen.waitFor(sheet, "Sign in");
        assertFalse("a guest can't watch paid content", Screen.has(sheet, "Watch now"));
        screen.fragment(BottomRenderingDialogFragment.class).dismiss();
        screen.run(500);

        sheet = openSheet("The Reef Keeper");
        screen.waitFor(sheet, "A marine ranger fights to protect the reef that raised her.");
        assertFalse("free content needs no sign-in", Screen.has(sheet, "Sign in"));
        assertFalse("a guest has no favourites", Screen.has(sheet, "Favourite"));
        // The main button lies whole within the sheet, below its top edge.
        View button = screen.waitFor(sheet, "Watch now");
        int[] at = new int[2], top = new int[2];
        button.getLocationInWindow(at);
        View box = sheet.findViewById(com.evberen.ott.R.id.design_bottom_sheet);
        box.getLocationInWindow(top);
        assertTrue(at[1] >= top[1] && at[1] + button.getHeight() <= top[1] + box.getHeight());
        screen.tap(sheet, "Watch now");
        assertNull("the sheet closes", screen.fragment(BottomRenderingDialogFragment.class));
        ExoPlayerFragment player = screen.fragment(ExoPlayerFragment.class);
        assertTrue("the player page opens", player != null && player.isVisible());
    }

    private View openSheet(String title) throws InterruptedException {
        screen.tapCard(screen.fragment(HomeFragment.class).getView(), title);
        BottomRenderingDialogFragment sheet = screen.fragment(BottomRenderingDialogFragment.class);
        assertNotNull("the card's sheet is open", sheet);
        return sheet.getDialog().getWindow().getDecorView();
    }
}
