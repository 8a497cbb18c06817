package com.evberen.ott.identity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evberen.ott.LauncherApplication;
import com.evberen.ott.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 35: signing out from the account page restarts the app as a guest. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class SignOutTest {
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
    public void signOutRestartsTheAppAsAGuest() throws Exception {
        user.signIn("asha@example.com", "coral123").tapIn("Asha", R.id.profile_icon).clickInDialog(R.id.closeDialogIv).tap("Account", "Sign out");
        assertTrue(user.screen(), user.screen().endsWith("dialog: | Do you want to sign out? | Cancel | Sign out"));
        assertFalse("a close image that does nothing", user.dialog().findViewById(R.id.closeimg).isShown());

        user.tapInDialog("Sign out");
        int n = user.launcher.screens.size();
        assertTrue(user.launcher.screens.get(n - 2), user.launcher.screens.get(n - 2).startsWith("SplashScreenActivity"));
        assertTrue(user.screen(), user.screen().startsWith("MainActivity/OverlayFragment"));
        assertNull(user.signedIn());
    }
}
