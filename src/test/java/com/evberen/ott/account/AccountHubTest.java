package com.evberen.ott.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.evberen.ott.Launcher;
import com.evberen.ott.LauncherApplication;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.WebViewActivity;
import com.evberen.ott.utils.SdkProvider;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.evberen.ott.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

import stubserver.StubServer;

/** Job 31: the account hub of a guest (its Sign in) and of a signed-in user (its rows on screen, the app settings, its account page on the site), editing the profile, changing the e-mail and the mobile number. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class AccountHubTest {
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
    public void theAccountTabShowsItsRowsWhichOpenTheAppSettingsAndTheSitesAccountPage() throws Exception {
        app.launchSignedIn("asha@example.com", "coral123", "Asha");
        app.tap("Account");
        // The rows show on the 360x640 screen as the tab opens; a row opens what it names.
        app.tapOnScreen("App settings");
        assertTrue(app.screen(), app.screen().contains("AppSettingsFragment: App settings | Video quality | App theme"));
        app.current.onBackPressed();
        AppDriver.settle();
        app.tapOnScreen("Account");
        app.follow();

        assertTrue(app.screen(), app.current instanceof WebViewActivity);
        Uri page = Uri.parse(shadowOf((WebView) app.current.findViewById(R.id.subscriptionWebView)).getLastLoadedUrl());
        assertEquals(server.url() + "/web/settings", page.getScheme() + "://" + page.getAuthority() + page.getPath());
        String token = new String(Base64.decode(page.getQueryParameter("ut"), Base64.NO_WRAP));
        String session = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getSessionId();
        assertTrue(token, token.contains("&&&si===" + session + "&&&"));
        assertTrue(token, token.endsWith("&&&source===Account"));
    }

    @Test
    public void aGuestsAccountTabOffersSignInAndASignedInUserSignOutOnly() throws Exception {
        app.launch("Get started", "Start");
        app.tap("Account");
        assertTrue(app.screen(), app.texts().contains("Sign in") && !app.texts().contains("Sign out"));
        app.tap("Sign in");
        app.follow();
        assertTrue(app.screen(), app.screen().startsWith("LoadScreenActivity/SignInFragment"));

        app.tap("Sign in with email");
        app.type("userEmailMobileEdittext", "asha@example.com");
        app.type("passwordEditText", "coral123");
        app.tap("Proceed");
        app.follow();
        app.tapIn("Asha", "profile_icon");
        app.follow();
        app.clickInDialog("closeDialogIv");
        app.tap("Account");
        assertTrue(app.screen(), app.texts().contains("Sign out") && !app.texts().contains("Sign in"));
    }

    @Test
    public void theProfileFormSavesTheNewNameAndRefusesAnEmptyOneAndTheEmailChangesWithItsOtp() throws Exception {
        app.launchSignedIn("asha@example.com", "coral123", "Asha");
        app.tap("Account");
        app.tapOnScreen("My profile");
        app.follow();
        app.click("toolbar_selectall");
        assertEquals("Asha", app.fieldText("firstNameEditText"));
        assertTrue(((CheckBox) app.view("femaleCheckbox")).isChecked());

        app.type("lastNameEditText", " ");
        app.tap("Update");
        assertEquals("Please enter your Last name", String.valueOf(((TextInputLayout) app.view("lastNameLayout")).getError()));
        assertEquals("Devi", server.store().userData("1001").get("lastName").getAsString());

        app.type("firstNameEditText", "Asha Rani");
        app.type("lastNameEditText", "Devi");
        // The date of birth's calendar icon opens the picker; the date picked is saved with the form.
        AppDriver.touch(app.view("dobInputLayout").findViewById(com.google.android.material.R.id.text_input_end_icon));
        // Its month grid draws every day, not only the chosen one: dark ink on the picker's white panel.
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View days = panel.findViewById(android.content.res.Resources.getSystem().getIdentifier("date_picker_day_picker", "id", "android"));
        Bitmap shot = Launcher.drawn(panel);
        int[] at = new int[2], pixels = new int[days.getWidth() * days.getHeight()];
        days.getLocationInWindow(at);
        shot.getPixels(pixels, 0, days.getWidth(), at[0], at[1], days.getWidth(), days.getHeight());
        int ink = 0;
        for (int p : pixels) ink += Color.red(p) < 128 && Color.red(p) == Color.green(p) && Color.alpha(p) == 255 ? 1 : 0;
        assertTrue(ink + " px of ink", ink > 3000);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().updateDate(2001, 0, 5);
        app.tapDialog("OK");
        assertEquals("05/01/2001", app.fieldText("dobEditText"));
        // A typed day of 00 is refused, not saved as the last day of the month before.
        app.type("dobEditText", "00/01/2001");
        app.tap("Update");
        assertEquals("Please enter valid date of birth", String.valueOf(((TextInputLayout) app.view("dobInputLayout")).getError()));
        app.type("dobEditText", "05/01/2001");
        app.tap("Update");
        JsonObject user = server.store().userData("1001");
        assertEquals("Asha Rani", user.get("firstName").getAsString());
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").parse("05/01/2001").getTime(), user.get("dob").getAsLong());
        assertEquals("F", user.get("gender").getAsString());
        // Back on the profile menu no error shows.
        assertNull(ShadowToast.getTextOfLatestToast());

        // My profile's Email row: its Change opens the change-email screen; a wrong OTP is refused, the OTP sent to the
        // new e-mail confirms it and the app goes on with the server's message (no password form).
        assertTrue(app.screen(), app.screen().contains("Email | Change | Mobile number | Change | Password | Change"));
        app.tapIn("Email", "change_text");
        app.follow();
        app.type("newEmailEdittext", "asha.devi@example.com");
        app.tap("Continue");
        app.type("passCodePinView", "000000");
        app.tap("Verify");
        assertTrue(app.screen(), app.screen().endsWith("Verify | The OTP is incorrect or has expired"));
        app.type("passCodePinView", server.store().otpFor("asha.devi@example.com"));
        app.tap("Verify");
        app.follow();
        assertEquals("E-mail updated", ShadowToast.getTextOfLatestToast());
        assertTrue(app.screen(), app.screen().startsWith("MainActivity/"));
        assertEquals("asha.devi@example.com", server.store().userData("1001").get("email").getAsString());
        assertThrows(AssertionError.class, () -> Launcher.signIn("asha@example.com", "coral123"));
        Launcher.signIn("asha.devi@example.com", "coral123");
    }

    @Test
    public void theMobileNumberChangesWithItsOtpAndTheNewNumberSignsInByOtp() throws Exception {
        app.launchSignedIn("asha@example.com", "coral123", "Asha");
        app.tap("Account");
        app.tapOnScreen("My profile");
        app.follow();
        app.tapIn("Mobile number", "change_text");
        app.follow();
        app.type("newMobileNoEditText", "6797001009");
        app.tap("Continue");
        app.type("passCodePinView", server.store().otpFor("6797001009"));
        app.tap("Verify");
        app.follow();
        assertEquals("Mobile number updated", ShadowToast.getTextOfLatestToast());
        assertEquals("6797001009", server.store().userData("1001").get("mobile").getAsString());

        // Signed out, the user opens the app again and signs in from the Account tab with the new number (the sign-in
        // screen gives the country code) and its OTP.
        app.tap("Account");
        app.tap("Sign out");
        app.tapDialog("Sign out");
        app.launch();
        app.tap("Account");
        app.tap("Sign in");
        app.follow();
        app.type("userEmailMobileEdittext", "7001009");
        app.tap("Proceed");
        app.type("passCodePinView", server.store().otpFor("6797001009"));
        app.tap("Verify");
        assertTrue(app.screen(), app.screen().startsWith("LoadScreenActivity/UserProfilesFragment: Help | Asha | Kids"));
    }
}
