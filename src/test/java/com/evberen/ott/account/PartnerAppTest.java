package com.evberen.ott.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import static org.junit.Assert.assertTrue;

import com.evberen.ott.Launcher;
import com.evberen.ott.LauncherApplication;
import com.evberen.ott.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Jobs 33 and 42: a partner's title opens in the partner's app (or its store page), after the partner notice; the hand-off is counted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class PartnerAppTest {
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
    public void aPartnerTitleOpensThePartnersStorePageAfterTheNoticeWhichCanBeTurnedOff() throws Exception {
        app.launchSignedIn("asha@example.com", "coral123", "Asha");
        AppDriver.touch(Launcher.find(app.current.findViewById(R.id.oldTabLayout), "Movies")); // the tab, not home's Movies rail
        app.tapRow("Deep Current", "poster_image");
        app.tapDialog("Watch now");
        assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("Proceed"));
        assertNull(partnerAppRequest());

        app.clickInDialog("do_not_show_dialog");
        app.tapDialog("Proceed");
        // The partner's app is not installed: its store page opens, for the partner the backend names.
        assertEquals(Uri.parse("market://details?id=com.tidewave.tv"), partnerAppRequest().getData());
        // Job 42: the hand-off reached the click analytics collector (at the backend's host).
        assertTrue(server.store().events().toString(), collected("/service/click/analytics/v1/send/data", "content_path", "movie/tidewave-originals-deep-current"));

        // Turned off: the next partner title opens without the notice.
        ShadowDialog.reset();
        app.tapRow("Deep Current", "poster_image");
        app.tapDialog("Watch now");
        assertFalse(app.dialogTexts().toString(), app.dialogTexts().contains("Proceed"));
        assertEquals(Uri.parse("market://details?id=com.tidewave.tv"), partnerAppRequest().getData());
    }

    private boolean collected(String collector, String key, String value) {
        for (com.google.gson.JsonElement e : server.store().events()) {
            com.google.gson.JsonObject o = e.getAsJsonObject();
            if (collector.equals(o.get("collector").getAsString()) && o.has(key) && value.equals(o.get(key).getAsString())) return true;
        }
        return false;
    }

    /** The last VIEW intent the app started (the partner's app or its store page), or null. */
    private Intent partnerAppRequest() {
        Intent found = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) found = next;
        }
        return found;
    }
}
