package com.evberen.ott.identity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evberen.ott.LauncherApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 4: "Google sign in" hands over to Google's own sign-in screen (no account can sign in there under test). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class SocialSignInTest {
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
    public void googleSignInOpensGooglesScreen() throws Exception {
        user.openSignIn().tap("Google sign in");
        assertTrue(user.screen(), user.screen().startsWith("SignInHubActivity"));
        assertNull(user.signedIn());
    }
}
