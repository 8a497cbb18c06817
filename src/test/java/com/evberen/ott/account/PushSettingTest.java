package com.evberen.ott.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.evberen.ott.Launcher;
import com.evberen.ott.LauncherApplication;
import com.evberen.ott.enums.ThemeEnum;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** Jobs 32 and 37: the push notification switch of the app settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class PushSettingTest {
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
    public void withPushNotificationsTurnedOffAPushPostsNothing() throws Exception {
        // The user allowed notifications when Android asked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        app.launch("Get started", "Start", "Account");
        app.tapRow("App settings");
        CompoundButton toggle = (CompoundButton) app.view("tb_notification");
        assertTrue(toggle.isChecked());
        app.click("tb_notification");
        assertFalse(toggle.isChecked());
        // Left by its back button and opened again, the page keeps the switch off.
        app.click("toolbar_logo");
        app.tapRow("App settings");
        assertFalse(((CompoundButton) app.view("tb_notification")).isChecked());

        PushNotificationTest.push("New on Island Play", "The Reef Keeper is streaming now", "movie/the-reef-keeper");
        for (int i = 0; i < 20; i++) AppDriver.idle();
        assertTrue(PushNotificationTest.notifications().isEmpty());
    }
}
