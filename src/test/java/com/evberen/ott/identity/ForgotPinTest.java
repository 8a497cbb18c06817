package com.evberen.ott.identity;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.LauncherApplication;
import com.evberen.ott.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 9: a forgotten PIN is replaced after the account password is confirmed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class ForgotPinTest {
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
    public void theAccountPasswordSetsANewPin() throws Exception {
        user.signIn("asha@example.com", "coral123").tapIn("Asha", R.id.profile_icon);
        // The parental PIN prompt's "forgot PIN" opens the screen through this router call.
        NavigationUtils.openLoadScreenFlags((FragmentActivity) user.activity, ScreenType.FORGOT_PIN, AppUtils.forgotPinPath, "", 32, false, false);
        user.tap().type(R.id.passCodeEdittext, "coral123").tap("Verify");
        assertTrue(user.screen(), user.screen().endsWith("dialog: | Set a 4 PIN | Cancel | Confirm"));

        user.typeInDialog(R.id.passCodePinView, "5678").tapInDialog("Confirm");
        assertTrue(user.screen(), user.screen().startsWith("LoadScreenActivity/SuccessResetPasswordFragment: OTT app | Help | Your PIN has been set | Continue browsing"));
    }
}
