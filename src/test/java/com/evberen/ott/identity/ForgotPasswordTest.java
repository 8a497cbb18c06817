package com.evberen.ott.identity;

import static org.junit.Assert.assertNotNull;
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

/** Job 7: forgot password, its OTP, a new password, and sign-in with it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class ForgotPasswordTest {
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
    public void aNewPasswordSetThroughTheOtpSignsIn() throws Exception {
        user.openSignIn();
        // Sign-in stands in the order a user fills it in.
        user.assertInFillOrder(R.id.headerTitle, R.id.userCountryCodeEditText, R.id.userEmailMobileEdittext, R.id.sign_in_button,
                R.id.termAndConditionText, R.id.footerActionsignupButton);
        assertNotNull("sign-in's country-code frame shows the code", Launcher.find(user.activity.findViewById(R.id.mobileCodeLayout), "+679"));
        user.tap("Sign in with email", "Forgot password", "+679");
        assertTrue(user.screen(), user.screen().contains("dialog: | Fiji | 679 |"));
        assertNotNull("the country-code frame shows the code", Launcher.find(user.activity.findViewById(R.id.countryCodeLayout), "+679"));
        user.tapInDialog("Fiji")
                .type(R.id.userEmailMobileEdittext, "7001001").tap("Send otp")
                .type(R.id.passCodePinView, user.server.store().otpFor("6797001001")).tap("Verify");
        assertTrue(user.screen(), user.screen().startsWith("LoadScreenActivity/ResetPasswordFragment"));

        user.type(R.id.newpasswordEditText, "tide2468").type(R.id.confirmPasswordEditText, "tide2468").tap("Save changes");
        assertTrue(user.screen(), user.screen().startsWith("LoadScreenActivity/SuccessResetPasswordFragment: Forgot password | Help | Your password has been updated | Sign in"));

        user.tap("Sign in", "Sign in with email")
                .type(R.id.userEmailMobileEdittext, "asha@example.com").type(R.id.passwordEditText, "tide2468").tap("Proceed");
        assertTrue(user.screen(), user.screen().startsWith("LoadScreenActivity/UserProfilesFragment: Help | Asha | Kids |"));
    }
}
