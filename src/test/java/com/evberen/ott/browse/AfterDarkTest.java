package com.evberen.ott.browse;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.chaos.view.PinView;
import com.evberen.ott.Launcher;
import com.evberen.ott.LauncherApplication;
import com.evberen.ott.fragments.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 21: the after-dark tab asks for the profile's PIN before its page shows; the backend refuses a wrong one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class AfterDarkTest {

    private Screen screen;

    @After
    public void stop() {
        if (screen != null) screen.server.stop();
    }

    @Test
    public void theAfterDarkPageOpensOnlyWithTheProfilePin() throws Exception {
        screen = Screen.launch();
        screen.tap("After Dark");
        assertTrue("a guest sees the sign-in prompt", screen.waitFor("Sign in to watch After Dark").getHeight() > 0);
        screen.tap("Home");
        // Asha's own profile has a PIN; "0001" reads as 1, the code of the dialog's forgot-PIN link.
        screen.server.store().user("1001").getAsJsonArray("profiles").get(0).getAsJsonObject().addProperty("pin", "0001");
        Launcher.signIn("6797001001", "coral123");

        screen.tap("After Dark");
        View dialog = (View) screen.waitFor("Enter PIN").getParent();
        enterPin(dialog, "1111");
        screen.waitFor("The PIN is incorrect");
        assertFalse(Screen.has(screen.fragment(HomeFragment.class).getView(), "Late Night"));

        enterPin((View) screen.waitFor("Enter PIN").getParent(), "0001");
        screen.waitFor(screen.fragment(HomeFragment.class).getView(), "Late Night");
    }

    private void enterPin(View dialog, String pin) throws InterruptedException {
        ((PinView) dialog.findViewById(com.evberen.ott.R.id.passCodePinView)).setText(pin);
        screen.tap(dialog, "Confirm");
    }
}
