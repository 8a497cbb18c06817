package com.evberen.ott.browse;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.evberen.ott.LauncherApplication;
import com.evberen.ott.fragments.BottomRenderingDialogFragment;
import com.evberen.ott.fragments.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 17: the quick-action sheet of a card shows the title's texts and the actions the user may take. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class BottomSheetTest {

    private Screen screen;

    @After
    public void stop() {
        if (screen != null) screen.server.stop();
    }

    @Test
    public void aGuestMayWatchFreeContentAndIsAskedToSignInForPaidContent() throws Exception {
        screen = Screen.launch();
        View sheet = openSheet("The Reef Keeper");
        screen.waitFor(sheet, "A marine ranger fights to protect the reef that raised her.");
        screen.waitFor(sheet, "Watch now");
        assertFalse("free content needs no sign-in", Screen.has(sheet, "Sign in"));
        assertFalse("a guest has no favourites", Screen.has(sheet, "Favourite"));
        screen.fragment(BottomRenderingDialogFragment.class).dismiss();
        screen.run(500);

        sheet = openSheet("Storm Over Suva");
        screen.waitFor(sheet, "Sign in");
        assertFalse("a guest can't watch paid content", Screen.has(sheet, "Watch now"));
    }

    private View openSheet(String title) throws InterruptedException {
        screen.tapCard(screen.fragment(HomeFragment.class).getView(), title);
        BottomRenderingDialogFragment sheet = screen.fragment(BottomRenderingDialogFragment.class);
        assertNotNull("the card's sheet is open", sheet);
        return sheet.getDialog().getWindow().getDecorView();
    }
}
