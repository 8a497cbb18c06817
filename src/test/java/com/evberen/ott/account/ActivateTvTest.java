package com.evberen.ott.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evberen.ott.Launcher;
import com.evberen.ott.LauncherApplication;
import com.evberen.ott.fragments.ActivateDeviceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Job 34: a signed-in phone activates a TV with the code the TV shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class ActivateTvTest {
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
    public void theCodeShownOnTheTvSignsTheTvInAsThePhonesUserAndAWrongCodeIsRefused() throws Exception {
        String tvCode = tvAsksForACode();
        app.launchSignedIn("asha@example.com", "coral123", "Asha");
        app.tap("Account");
        app.tapRow("Activate device");
        app.follow();
        assertTrue(app.screen(), app.current instanceof ActivateDeviceFragment);
        app.tap("Enter a code instead");
        assertTrue(app.screen(), app.texts().contains("Scan the QR code instead"));
        // Back from the code entry returns to the scanner, and the screen stays open.
        app.current.onBackPressed();
        assertTrue(!app.current.isFinishing());
        assertTrue(app.screen(), !app.texts().contains("Scan the QR code instead"));
        app.tap("Enter a code instead");

        app.type("activationCode", "000000".equals(tvCode) ? "111111" : "000000");
        app.tap("Activate device using code");
        assertEquals(" Invalid code, check the code shown on your TV", ShadowToast.getTextOfLatestToast());
        assertTrue(!app.current.isFinishing());
        assertEquals("", server.store().passcodeUser(tvCode));

        app.type("activationCode", tvCode);
        app.tap("Activate device using code");
        assertEquals(" Your TV is now signed in", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current.isFinishing());
        assertEquals("1001", server.store().passcodeUser(tvCode));
    }

    /** What the TV does: asks the backend for a code (in a session of its own) to show on screen. */
    private String tvAsksForACode() throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + "/service/api/v1/get/token?box_id=tv-1&device_id=5").openConnection();
        String session = com.google.gson.JsonParser.parseString(new String(c.getInputStream().readAllBytes())).getAsJsonObject()
                .getAsJsonObject("session").get("sessionId").getAsString();
        c = (java.net.HttpURLConnection) new java.net.URL(server.url() + "/service/api/auth/generate/passcode").openConnection();
        c.setRequestProperty("session-id", session);
        return com.google.gson.JsonParser.parseString(new String(c.getInputStream().readAllBytes())).getAsJsonObject()
                .getAsJsonObject("response").get("passcode").getAsString();
    }
}
