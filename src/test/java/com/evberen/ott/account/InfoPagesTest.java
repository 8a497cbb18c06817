package com.evberen.ott.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.evberen.ott.Launcher;
import com.evberen.ott.LauncherApplication;
import com.evberen.ott.WebViewActivity;
import com.evberen.ott.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** Job 36: the help and information rows open their pages (URLs from the backend's configs) in the in-app browser. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class InfoPagesTest {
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
    public void eachInformationRowOpensItsPage() throws Exception {
        app.launch("Get started", "Start", "Account");
        assertPage("FAQ", "/web/faq");
        assertPage("Privacy policy", "/web/privacy");
        assertPage("About us", "/web/about");
        assertPage("Help", "/web/help");
    }

    private void assertPage(String row, String path) throws Exception {
        Activity home = app.current;
        app.tapRow(row);
        app.follow();
        assertTrue(row + ": " + app.screen(), app.current instanceof WebViewActivity);
        assertEquals(row, server.url() + path, shadowOf((WebView) app.current.findViewById(R.id.subscriptionWebView)).getLastLoadedUrl());
        app.current.finish();
        app.current = home;
    }
}
