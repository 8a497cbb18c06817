package com.evberen.ott.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evberen.ott.Launcher;
import com.evberen.ott.LauncherApplication;
import com.evberen.ott.utils.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stubserver.StubServer;

/** Job 40: the cookie notice and the GDPR consent of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class ConsentTest {
    private StubServer server;
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        Launcher.newProcess();
        server = StubServer.start(0);
        System.setProperty("ott.host", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("ott.host");
        server.stop();
    }

    @Test
    public void theCookieNoticeAndTheUsersConsentAreAskedOnceAndTheConsentReachesTheBackend() throws Exception {
        // The first start of a signed-in user shows the day's subscription offer; the next start asks for consent.
        app.launchSignedIn("asha@example.com", "coral123", "Asha");
        startAgain();
        assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("We use cookies to improve your experience"));
        app.tapDialog("Start");
        assertEquals("true", AppPreferences.getInstance(app.current).getCookiePolicy());
        assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("We value your privacy"));
        assertFalse(server.store().consentGiven("1001"));

        app.tapDialog("Start");
        assertTrue(server.store().consentGiven("1001"));

        ShadowDialog.reset();
        startAgain();
        assertFalse(app.dialogTexts().toString(), app.dialogTexts().contains("We use cookies to improve your experience"));
        assertFalse(app.dialogTexts().toString(), app.dialogTexts().contains("We value your privacy"));
    }

    private void startAgain() throws Exception {
        app.current = app.launcher.run(new ArrayList<>());
        app.tapIn("Asha", "profile_icon");
        app.follow();
    }
}
