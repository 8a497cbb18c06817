package com.evberen.ott.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evberen.ott.LauncherApplication;
import com.evberen.ott.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 4 and 5: a wrong password or a wrong OTP signs nobody in and says why. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class SignInRefusedTest {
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
    public void aWrongPasswordOrOtpIsRefused() throws Exception {
        user.signIn("asha@example.com", "coral999");
        assertEquals("The password is incorrect", user.toast());
        assertTrue(user.screen(), user.screen().startsWith("LoadScreenActivity/SignInFragment"));

        user.tap("Sign in with mobile").type(R.id.userEmailMobileEdittext, "7001001").tap("Proceed");
        String wrong = user.server.store().otpFor("6797001001").equals("100000") ? "100001" : "100000";
        user.type(R.id.passCodePinView, wrong).tap("Verify");
        assertTrue(user.screen(), user.screen().startsWith("LoadScreenActivity/OtpVerificationFragment2"));
        assertTrue(user.screen(), user.screen().contains("The OTP is incorrect or has expired"));
        assertNull(user.signedIn());
    }
}
