package com.evberen.ott.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evberen.ott.Launcher;
import com.evberen.ott.LauncherApplication;
import com.evberen.ott.R;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.NavigationUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 6 and 5: sign-up, its OTP, the first profile's name, then home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class SignUpTest {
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
    public void signUpVerifiesTheMobileNumberAndNamesTheFirstProfile() throws Exception {
        user.openSignIn().tap("Sign up");
        // The second step stands in the order a user fills it in.
        user.assertInFillOrder(R.id.headerTitle, R.id.firstNameEditText, R.id.lastNameEditText, R.id.emailEditText, R.id.mobileEditText,
                R.id.passwordEditText, R.id.confirmpasswordEditText, R.id.dobEditText, R.id.maleCheckbox);
        user.type(R.id.firstNameEditText, "Mira").type(R.id.lastNameEditText, "Lal")
                .type(R.id.mobileEditText, "7001009").type(R.id.emailEditText, "mira@example.com")
                .type(R.id.passwordEditText, "reef7890").type(R.id.confirmpasswordEditText, "reef7890");
        // The date of birth's icon opens the picker; the chosen date fills the field.
        Launcher.touch(user.activity.findViewById(R.id.dobInputLayout).findViewById(R.id.text_input_end_icon));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(1995, 4, 17);
        user.tapInDialog("OK");
        assertEquals("17/05/1995", ((TextView) user.activity.findViewById(R.id.dobEditText)).getText().toString());
        user.click(R.id.sign_up_button);
        assertTrue(user.screen(), user.screen().startsWith("LoadScreenActivity/OtpVerificationFragment2: Sign up | Help | Change mobile | Verify your details 6797001009"));

        user.type(R.id.passCodePinView, user.server.store().otpFor("6797001009")).tap("Verify");
        assertTrue(user.screen(), user.screen().startsWith("LoadScreenActivity/CreateProfileFragment"));
        assertEquals("mira@example.com", user.signedIn().getEmail());

        // An added row's name is created as a second profile.
        user.tap("Add profile").type(R.id.profile_edit_text, "Kiran");
        user.type(R.id.current_profile_edit_text, "Mira").tap("Continue");
        assertTrue(user.screen(), user.screen().startsWith("MainActivity/OverlayFragment"));
        assertTrue(user.server.store().userData("" + user.signedIn().getUserId()).get("profiles").toString().contains("\"name\":\"Kiran\""));
    }

    @Test
    public void aMissingBirthDayStopsTheSignUp() throws Exception {
        user.openSignIn();
        // A package's "Sign up" opens the first sign-up step through this router call.
        NavigationUtils.openLoadScreenFlags((FragmentActivity) user.activity, ScreenType.SIGNUP, AppUtils.navFromHome, "", 33, false, false);
        user.tap().type(R.id.firstNameEditText, "Mira").type(R.id.lastNameEditText, "Lal").click(R.id.sign_up_button);
        assertTrue(user.screen(), user.screen().startsWith("LoadScreenActivity/SignupFragment") && user.screen().contains("Invalid date"));
        assertNull(user.toast());
    }
}
