package com.evberen.ott.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evberen.ott.Launcher;
import com.evberen.ott.LauncherApplication;
import com.evberen.ott.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 10: the content languages chosen on the languages screen are the signed-in user's. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class LanguagesTest {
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
    public void theChosenContentLanguagesAreSaved() throws Exception {
        user.signIn("asha@example.com", "coral123").tapIn("Asha", R.id.profile_icon).clickInDialog(R.id.closeDialogIv).tap("Account", "Languages");
        assertTrue(user.screen(), user.screen().startsWith("LoadScreenActivity/LanguageFragment: Update languages"));
        assertTrue(user.screen(), user.screen().contains("| English |") && user.screen().contains("| Hindi |") && user.screen().contains("| iTaukei |"));

        // Display / Content switch between the app's display languages and the content languages.
        user.tap("Display");
        assertTrue(user.screen(), user.screen().contains("| Hindi | हिंदी |") && !user.screen().contains("iTaukei"));
        user.tap("Content", "English", "iTaukei", "Continue");
        assertTrue(user.activity.isFinishing());
        assertEquals("FIJ", user.signedIn().getLanguages());

        // Reopened, Languages ticks the saved choice alone (read from the active profile's languages), not the
        // config's default English too.
        user.activity = user.launcher.proceed(new ArrayList<>(List.of("--relaunch")));
        user.tapIn("Asha", R.id.profile_icon).tapInDialog("Start").tapInDialog("Start").tap("Account", "Languages");
        assertTrue(user.screen(), ticked("iTaukei") && !ticked("English") && !ticked("Hindi"));
    }

    private boolean ticked(String language) {
        View row = Launcher.find(user.activity.getWindow().getDecorView(), language);
        while (row.findViewById(R.id.language_checkBox) == null) row = (View) row.getParent();
        return row.findViewById(R.id.language_checkBox).isShown();
    }
}
