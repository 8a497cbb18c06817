package com.evberen.ott.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import com.evberen.ott.Launcher;
import com.evberen.ott.LauncherApplication;
import com.evberen.ott.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 8: at the device limit, sign-in lists the linked devices; removing one signs in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class DeviceLimitTest {
    private IdentityFlow user;

    @Before
    public void setUp() throws Exception {
        user = new IdentityFlow();
    }

    @After
    public void tearDown() {
        user.stop();
    }

    @Test
    public void removingALinkedDeviceLetsTheSignInThrough() throws Exception {
        user.signIn("ravi@example.com", "lagoon456");
        assertTrue(user.screen(), user.screen().contains("Active screens | You can use up to 1 devices | Log Out | 02 Dec 2024 | Ravi's old phone"));
        assertNull(user.signedIn());
        View row = Launcher.find(user.activity.getWindow().getDecorView(), "Ravi's old phone");
        while (row.findViewById(R.id.change_text) == null) row = (View) row.getParent();
        assertFalse("a blank strip over the row", row.findViewById(R.id.change_text).isShown());

        // The confirmation reads its question first and paints its own panel (the row doesn't show through).
        user.tap("Log Out");
        assertTrue(user.screen(), user.screen().endsWith("dialog: | Log out from the device? | You will not be able to watch Example TV"
                + " on selected device. Do you you want to proceed? | cancel | Log Out"));
        View panel = user.dialog();
        assertEquals(255, Color.alpha(Launcher.drawn(panel).getPixel(panel.getWidth() / 2, panel.getHeight() - 2)));
        user.tapInDialog("Log Out");
        assertTrue(user.screen(), user.screen().startsWith("LoadScreenActivity/UserProfilesFragment: Help | Ravi |"));
        assertEquals("ravi@example.com", user.signedIn().getEmail());
    }
}
