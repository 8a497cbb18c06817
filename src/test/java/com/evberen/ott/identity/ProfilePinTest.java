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

/** Job 9: a locked profile opens only with its PIN. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class ProfilePinTest {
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
    public void theKidsProfileOpensWithItsPinOnly() throws Exception {
        user.signIn("asha@example.com", "coral123").tapIn("Kids", R.id.profile_icon);
        assertTrue(user.screen(), user.screen().endsWith("dialog: | Cancel | Confirm | 4 controls | Profile: Kids"));

        user.typeInDialog(R.id.passCodePinView, "1111").tapInDialog("Confirm");
        assertEquals("The PIN is incorrect", user.toast());
        assertTrue(user.screen(), user.screen().startsWith("LoadScreenActivity/UserProfilesFragment"));

        user.tapIn("Kids", R.id.profile_icon).typeInDialog(R.id.passCodePinView, "1234").tapInDialog("Confirm");
        assertTrue(user.screen(), user.screen().startsWith("MainActivity/OverlayFragment"));
        assertEquals(Integer.valueOf(2), user.signedIn().getProfileId());
    }
}
