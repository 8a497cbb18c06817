package com.evberen.ott.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.evberen.ott.Launcher;
import com.evberen.ott.LauncherApplication;
import com.evberen.ott.MainActivity;
import com.evberen.ott.SplashScreenActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** Job 38: a shared link opens the app at the content it names. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class DeepLinkTest {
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
    public void anAppLinkOpensThePageItNames() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.onelink.example/open?deep_link_value=movies"));
        link.setClass(RuntimeEnvironment.getApplication(), SplashScreenActivity.class);
        app.open(link);

        assertTrue(app.screen(), app.current instanceof MainActivity);
        assertEquals("movies", app.page());
        assertTrue(app.screen(), app.texts().containsAll(Arrays.asList("The Reef Keeper", "Harbour Lights", "Storm Over Suva", "Cane Fields")));
    }
}
