package com.evberen.ott.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evberen.ott.LauncherApplication;
import com.evberen.ott.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 4 and 9: sign-in with e-mail and password, "who's watching", the chosen profile's home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class PasswordSignInTest {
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
    public void passwordSignInShowsTheProfilesAndTheChosenOneOpensHome() throws Exception {
        user.signIn("asha@example.com", "coral123");
        assertTrue(user.screen(), user.screen().startsWith("LoadScreenActivity/UserProfilesFragment: Help | Asha | Kids |"));
        assertEquals("asha@example.com", user.signedIn().getEmail());

        user.tapIn("Asha", R.id.profile_icon);
        assertTrue(user.screen(), user.screen().startsWith("MainActivity/OverlayFragment"));
    }
}
