package com.evberen.ott.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.evberen.ott.LauncherApplication;
import com.evberen.ott.R;
import com.evberen.ott.enums.OTPType;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.NavigationUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4 and 5: sign-in with the mobile number and the OTP the backend sent for it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class OtpSignInTest {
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
    public void otpSignInWithTheMobileNumber() throws Exception {
        user.openSignIn().type(R.id.userEmailMobileEdittext, "7001001").tap("Proceed");
        assertTrue(user.screen(), user.screen().startsWith("LoadScreenActivity/OtpVerificationFragment2: Sign in | Help | Change mobile | Verify your details 6797001001"));

        user.type(R.id.passCodePinView, user.server.store().otpFor("6797001001")).tap("Verify");
        assertTrue(user.screen(), user.screen().startsWith("LoadScreenActivity/UserProfilesFragment: Help | Asha | Kids |"));
        assertEquals("6797001001", user.signedIn().getPhoneNumber());

        // With the "email" verification order, the e-mail check opens through this router call: one code is sent.
        int toasts = ShadowToast.shownToastCount();
        NavigationUtils.showUpdateMobileFragment((FragmentActivity) user.activity, "asha@example.com", OTPType.VERIFY_EMAIL, AppUtils.navFromPlayer, "", null);
        user.tap();
        assertTrue(user.screen(), user.screen().startsWith("LoadScreenActivity/OtpVerificationFragment2"));
        assertEquals("OTP sent to asha@example.com", user.toast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void stayingOnLeavingTheOtpKeepsTheOtpScreen() throws Exception {
        user.openSignIn().type(R.id.userEmailMobileEdittext, "7001001").tap("Proceed");
        user.activity.onBackPressed();
        user.tap();
        assertTrue(user.screen(), user.screen().endsWith("dialog: | Are you sure you want to leave this page? | Stay | Leave"));
        user.tapInDialog("Stay");
        assertTrue(user.screen(), user.screen().startsWith("LoadScreenActivity/OtpVerificationFragment2: Sign in | Help | Change mobile | Verify your details 6797001001"));
    }
}
