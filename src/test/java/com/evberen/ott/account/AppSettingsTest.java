package com.evberen.ott.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.evberen.ott.Launcher;
import com.evberen.ott.LauncherApplication;
import com.evberen.ott.R;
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
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Job 32: the video quality and theme settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class AppSettingsTest {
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
    public void theChosenVideoQualityAndThemeAreKeptForThePlayerAndTheNextStart() throws Exception {
        app.launch("Get started", "Start", "Account");
        app.tapRow("App settings");
        // Notifications on without Android's permission: the notice is a dialog's width (95 % of this screen), on its
        // own panel (the page doesn't show through), its message whole, no close image that does nothing; its Cancel
        // closes it.
        app.click("tb_notification");
        View notice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertFalse(notice.findViewById(R.id.closeimg).isShown());
        TextView message = notice.findViewById(R.id.delink_confirmation_text1);
        assertTrue(notice.getWidth() + "px", notice.getWidth() >= 0.95 * app.current.getWindow().getDecorView().getWidth());
        assertTrue(message.getWidth() > 0 && message.getLayout().getHeight() <= message.getHeight());
        assertEquals(255, Color.alpha(Launcher.drawn(notice).getPixel(notice.getWidth() / 2, notice.getHeight() - 2)));
        app.tapDialog("Cancel");
        // Downloads over Wi-Fi only: switched on, kept when the page shows again.
        app.click("tb_wifiEnable");
        assertTrue(AppPreferences.getInstance(app.current).getBoolPrefOrFalse("wifi_enable_key"));
        app.tapRow("Video quality");
        assertTrue(app.screen(), app.texts().containsAll(java.util.Arrays.asList("Auto", "Data saver", "HD")));
        app.tapRow("HD");
        assertEquals("hd", Preferences.instance(app.current).getVideoQuality());

        // Its back image, before the title, goes back to App settings.
        ImageView back = (ImageView) app.view("toolbar_logo");
        assertTrue(back.getDrawable() != null && back.getRight() <= app.view("toolbar_title").getLeft());
        app.click("toolbar_logo");
        assertTrue(((CompoundButton) app.view("tb_wifiEnable")).isChecked());
        app.tapRow("App theme");
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        app.tap("Light theme");
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(ThemeEnum.LIGHT_THEME.getValue(), AppPreferences.getInstance(app.current).getIntPref("THEME_PREFERENCE"));
    }

}
