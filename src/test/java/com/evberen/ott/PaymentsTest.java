package com.evberen.ott;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evberen.ott.fragments.PaymentDetailsFragment;
import com.evberen.ott.fragments.PaymentStatusFragment2;
import com.evberen.ott.fragments.PaymentSuccessFragment;
import com.evberen.ott.fragments.payment.NewOrderSummaryFragment;
import com.evberen.ott.fragments.payment.AddNewCardFragment;
import com.evberen.ott.fragments.payment.NewPackageFragment;
import com.evberen.ott.fragments.payment.RedeemVoucherFragment;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ottsdk.OttSDK;
import com.google.gson.JsonObject;
import com.evberen.ott.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Subscription and payment jobs, from the launcher through the app's own screens against the stub backend:
 * the subscription offer at launch, the plans storefront in the web view and its in-page purchase hooks, the native
 * packages screen with its order summary, and voucher redemption. Nothing here pays: an order becomes paid only by
 * the test's own StubServer.markOrderPaid, and the device has no Play Store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class PaymentsTest {

    private static final String EMAIL = "asha@example.com";
    private StubServer s;
    private Application app;

    @Before
    public void setUp() throws Exception {
        Launcher.newProcess();
        s = StubServer.start(0);
        System.setProperty("ott.host", s.url());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        System.clearProperty("ott.host");
        s.stop();
    }

    // ---- job 30: subscription offer at launch ----

    @Test
    public void signedInUserWithoutAPackageIsOfferedThePlansOnceADay() throws Exception {
        MainActivity main = signedIn();
        Dialog offer = offerDialog();
        assertNotNull("offer popup shown", offer);
        assertEquals("Premium Monthly: All channels, movies and shows.",
                ((TextView) offer.findViewById(R.id.offerdescription)).getText().toString());

        Launcher.touch(offer.findViewById(R.id.explorebtn));
        Intent web = startedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("weburl"), web.getStringExtra("weburl").startsWith(s.url() + "/web/plans"));
        assertFalse(offer.isShowing());

        // The same day, a new launch shows no offer again.
        ShadowDialog.reset();
        relaunchSignedIn();
        assertNull(offerDialog());
    }

    // ---- job 27: plans via the web storefront ----

    @Test
    public void plansPageOrderStaysUnpaidUntilThePaymentIsConfirmed() throws Exception {
        WebViewActivity web = plansPage(signedIn());
        WebView view = web.findViewById(R.id.subscriptionWebView);
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.startsWith(s.url() + "/web/plans"));
        String ut = new String(Base64.decode(Uri.parse(url).getQueryParameter("ut"), Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(ut, ut.contains("si===" + OttSDK.getInstance().getPreferenceManager().getSessionId()));

        // The page asks to buy the monthly plan by card: the app orders it from the backend and waits.
        assertTrue(pageAsks(web, "buy/googleinapp?_gid=premium_monthly&payment_mode=card"));
        assertTrue("order created", await(() -> orders().size() == 1));
        JsonObject order = orders().get(0);
        assertEquals("razorpay", order.get("gateway").getAsString());
        settle(11000);
        assertEquals("pending", orders().get(0).get("status").getAsString());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Waiting for the payment to be confirmed"));
        assertNull(web.getSupportFragmentManager().findFragmentByTag("paymentSuccess"));

        s.markOrderPaid(order.get("orderId").getAsString());
        settle(10000); // the app asks for the order's status every 10 s
        assertTrue(await(() -> web.getSupportFragmentManager().findFragmentByTag("paymentSuccess") != null));
        PaymentStatusFragment2 status = (PaymentStatusFragment2) web.getSupportFragmentManager().findFragmentByTag("paymentSuccess");
        assertTrue(status.isPaymentSuccess());
        assertTrue(texts(status.getView()), texts(status.getView()).contains("Premium Monthly"));

        // The user orders the yearly plan too and leaves the page while that order is pending, as a status check is
        // in flight: the app runs on past its late answer and the next check.
        assertTrue(pageAsks(web, "buy/googleinapp?_gid=premium_yearly&payment_mode=card"));
        settle(2000);
        assertTrue(await(() -> orders().size() == 2));
        web.onBackPressed();
        assertTrue(await(web::isFinishing));
        synchronized (s.store()) { // the backend answers no call while the test holds its store, so the check stays in flight
            for (int i = 0; i < 400 && !Launcher.backendBusy(); i++) shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            assertTrue("status check in flight", Launcher.backendBusy());
            followed.pause().stop().destroy();
        }
        settle(11000);
        assertEquals("pending", orders().get(1).get("status").getAsString());
    }

    @Test
    public void googlePlayPurchaseWithoutThePlayStoreGrantsNothing() throws Exception {
        WebViewActivity web = plansPage(signedIn());
        assertTrue(pageAsks(web, "buy/googleinapp?_gid=premium_monthly&payment_mode=googleinapp"));
        settle(5000);
        assertTrue(orders().isEmpty());
        assertNull(web.getSupportFragmentManager().findFragmentByTag("paymentSuccess"));
        assertFalse(web.isFinishing());
    }

    // ---- job 28: native packages and checkout ----

    @Test
    public void packagesScreenLeadsToAnOrderSummaryWithTheCouponAndPlayBillingStaysUnpaid() throws Exception {
        MainActivity main = signedIn();
        main.launchPaymentsScreen();
        FragmentActivity screen = (FragmentActivity) follow();
        assertTrue(await(() -> texts(screen).contains("Premium Yearly")));
        assertTrue(current(screen) instanceof NewPackageFragment);
        assertTrue(texts(screen), texts(screen).contains("FJD 19.99"));

        tap(screen, "Plan");
        tap(screen, "Add package");
        assertTrue(await(() -> current(screen) instanceof NewOrderSummaryFragment && texts(screen).contains("Pay FJD 19.99")));

        // The promo link opens the coupon field; a wrong code is refused, WELCOME10 takes 10 % off.
        tap(screen, "Have a promo code?");
        ((EditText) screen.findViewById(R.id.couponEditText)).setText("BOGUS");
        Launcher.touch(screen.findViewById(R.id.promoApplyBtn));
        assertTrue(await(() -> texts(screen).contains("The code BOGUS is not valid")));

        settle(600);
        ((EditText) screen.findViewById(R.id.couponEditText)).setText("welcome10");
        Launcher.touch(screen.findViewById(R.id.promoApplyBtn));
        assertTrue(await(() -> texts(screen).contains("WELCOME10 | Coupon applied") && texts(screen).contains("Pay FJD 17.99")));

        // The tax info image opens the tax dialog; its close image closes it.
        settle(600);
        Launcher.touch(screen.findViewById(R.id.info_img));
        assertTrue(await(() -> dialogWith(R.id.close_button) != null));
        List<String> tax = new ArrayList<>();
        Launcher.texts(dialogWith(R.id.close_button).getWindow().getDecorView(), tax);
        assertTrue(tax.toString(), tax.containsAll(java.util.Arrays.asList(": 17.99", "IGST", ": 0.00")));
        Launcher.touch(dialogWith(R.id.close_button).findViewById(R.id.close_button));
        assertNull(dialogWith(R.id.close_button));
        settle(600);
        tap(screen, "Pay FJD 17.99");
        settle(5000);
        assertTrue(current(screen) instanceof NewOrderSummaryFragment);
        assertTrue(orders().isEmpty());

        // The coupon's clear image takes the coupon off: the full price and the promo link again.
        Launcher.touch(screen.findViewById(R.id.clear_text_img));
        assertTrue(texts(screen), await(() -> texts(screen).contains("Have a promo code? | Total | 19.99 | Pay FJD 19.99")));

        // A voucher the backend refuses: its failure dialog shows no close image that does nothing; "Try again" opens
        // the voucher sheet again, then "Proceed": the order names the gateway the packages page chose.
        settle(600);
        Launcher.touch(screen.findViewById(R.id.voucherCardview));
        assertTrue(await(() -> dialogWith(R.id.action_apply) != null));
        String sheet = texts(dialogWith(R.id.action_apply).getWindow().getDecorView());
        assertTrue(sheet, sheet.contains("Redeem a voucher | Enter the code printed on your voucher"));
        ((EditText) dialogWith(R.id.action_apply).findViewById(R.id.couponEditText)).setText("BOGUS123");
        Launcher.touch(dialogWith(R.id.action_apply).findViewById(R.id.action_apply));
        assertTrue(await(() -> dialogWith(R.id.proceed_button) != null));
        assertFalse(dialogWith(R.id.proceed_button).findViewById(R.id.closeimg).isShown());
        Launcher.touch(dialogWith(R.id.tryagain_button).findViewById(R.id.tryagain_button));
        assertTrue(await(() -> dialogWith(R.id.proceed_button) == null && dialogWith(R.id.action_apply) != null));
        ((EditText) dialogWith(R.id.action_apply).findViewById(R.id.couponEditText)).setText("BOGUS123");
        Launcher.touch(dialogWith(R.id.action_apply).findViewById(R.id.action_apply));
        assertTrue(await(() -> dialogWith(R.id.proceed_button) != null));
        Launcher.touch(dialogWith(R.id.proceed_button).findViewById(R.id.proceed_button));
        assertTrue("order created", await(() -> orders().size() == 1));
        assertEquals("card", orders().get(0).get("gateway").getAsString());

        // The account's payment method: a card added on the saved-cards screen is kept and listed, masked.
        NavigationUtils.showScreenFragment(screen, ScreenType.SAVED_CARDS, null);
        settle(1500);
        tap(screen, "Add card");
        typeCard(screen, "Asha Devi");
        tap(screen, "Add card");
        assertTrue(texts(screen), await(() -> texts(screen).contains("XXXX - XXXX - XXXX - 1111")));
    }

    // ---- the card payment screen: a saved card or a new one pays, the charge stays pending ----

    @Test
    public void savedCardChosenOnTheCardPaymentScreenLeavesTheChargePending() throws Exception {
        FragmentActivity screen = cardPaymentScreen(signedIn());
        assertTrue(texts(screen), await(() -> texts(screen).contains("XXXX - XXXX - XXXX - 4242")));
        assertTrue(texts(screen), showsRenewal(texts(screen)));
        View row = Launcher.find(screen.getWindow().getDecorView(), "XXXX - XXXX - XXXX - 4242");
        assertFalse("no Remove on the payment screen", ((View) row.getParent()).findViewById(R.id.remove_card).isShown());

        // "Add new card" opens the card form; back on the payment screen, her saved card pays.
        tap(screen, "Add new card");
        assertTrue(current(screen) instanceof AddNewCardFragment);
        assertTrue(texts(screen), texts(screen).contains("Add card"));
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(await(() -> current(screen) instanceof PaymentDetailsFragment && texts(screen).contains("XXXX - XXXX - XXXX - 4242")));

        tap(screen, "XXXX - XXXX - XXXX - 4242");
        tap(screen, "Continue");
        assertTrue("order created", await(() -> orders().size() == 1));
        settle(2000);
        assertEquals("Waiting for the payment to be confirmed", ShadowToast.getTextOfLatestToast());
        assertEquals("XXXX4242", orders().get(0).get("card").getAsString());
        assertEquals("pending", orders().get(0).get("status").getAsString());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("paymentSuccess"));
    }

    @Test
    public void newCardTypedOnTheCardPaymentScreenLeavesTheChargePending() throws Exception {
        s.store().user("1002").getAsJsonArray("devices").remove(0); // Ravi has signed out on his old phone
        FragmentActivity screen = cardPaymentScreen(signedIn("ravi@example.com", "lagoon456", "Ravi"));
        assertTrue(texts(screen), await(() -> showsRenewal(texts(screen))
                && screen.findViewById(R.id.nameOnYourCardEditText).isShown()));
        typeCard(screen, "Ravi Kumar");
        // Too few digits for a card: the backend refuses the number and makes no order.
        ((EditText) screen.findViewById(R.id.cardNumberEditText)).setText("411111");
        tap(screen, "Continue");
        assertTrue(await(() -> "Enter a valid card number".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(orders().isEmpty());

        typeCard(screen, "Ravi Kumar");
        tap(screen, "Continue");
        assertTrue("order created", await(() -> orders().size() == 1));
        settle(2000);
        assertEquals("checkout", orders().get(0).get("gateway").getAsString());
        assertEquals("pending", orders().get(0).get("status").getAsString());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("paymentSuccess"));
    }

    @Test
    public void aDiscoverCardAddedOnTheSavedCardsScreenIsSavedAsDiscover() throws Exception {
        MainActivity main = signedIn();
        main.launchPaymentsScreen();
        FragmentActivity screen = (FragmentActivity) follow();
        NavigationUtils.showScreenFragment(screen, ScreenType.SAVED_CARDS, null);
        settle(1500);
        tap(screen, "Add card");
        typeCard(screen, "Asha Devi");
        ((EditText) screen.findViewById(R.id.cardNumberEditText)).setText("6221260000000000");
        tap(screen, "Add card");
        assertTrue(texts(screen), await(() -> texts(screen).contains("XXXX - XXXX - XXXX - 0000")));
        assertEquals("discover", s.store().user(userId()).getAsJsonArray("cards").get(1).getAsJsonObject().get("cardType").getAsString());
    }

    /** From the main screen: packages, Premium Yearly's plan, Add package: the card payment screen. */
    private FragmentActivity cardPaymentScreen(MainActivity main) throws Exception {
        main.launchPaymentsScreen();
        FragmentActivity screen = (FragmentActivity) follow();
        assertTrue(await(() -> texts(screen).contains("Premium Yearly")));
        View yearly = (View) Launcher.find(screen.getWindow().getDecorView(), "Premium Yearly").getParent();
        Launcher.touch(Launcher.find(yearly, "Plan"));
        tap(screen, "Add package");
        assertTrue(texts(screen), await(() -> current(screen) instanceof PaymentDetailsFragment));
        return screen;
    }

    /** Types a card (4111 1111 1111 1111, CVV 123, zip 679) under the name into the card form the screen shows. */
    private static void typeCard(Activity screen, String name) {
        ((EditText) screen.findViewById(R.id.nameOnYourCardEditText)).setText(name);
        ((EditText) screen.findViewById(R.id.cardNumberEditText)).setText("4111111111111111");
        ((Spinner) screen.findViewById(R.id.cardExpiryMonthSpinner)).setSelection(7);
        ((Spinner) screen.findViewById(R.id.cardExpiryYearSpinner)).setSelection(3);
        ((EditText) screen.findViewById(R.id.cvvEditText)).setText("123");
        ((EditText) screen.findViewById(R.id.zipcodeEditText)).setText("679");
    }

    /**
     * Whether the texts show Premium Yearly's renewal date as a user reads it: a year from the day the stub answered,
     * today or, where the day (UTC) has turned since, yesterday.
     */
    private static boolean showsRenewal(String texts) {
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.ENGLISH);
        day.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        long inAYear = System.currentTimeMillis() + 365L * 24 * 3600 * 1000;
        return texts.contains("Will auto-renew | " + day.format(new java.util.Date(inAYear)))
                || texts.contains("Will auto-renew | " + day.format(new java.util.Date(inAYear - 24 * 3600 * 1000)));
    }

    // ---- job 29: redeem voucher ----

    @Test
    public void voucherIsRedeemedWhileADiscountCodeOrAWrongOneIsRefused() throws Exception {
        MainActivity main = signedIn();
        main.launchRedeemVoucherScreen();
        FragmentActivity screen = (FragmentActivity) follow();
        assertTrue(current(screen) instanceof RedeemVoucherFragment);

        tap(screen, "Apply");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.error).getVisibility());

        ((EditText) screen.findViewById(R.id.voucher_edit_text)).setText("BOGUS");
        tap(screen, "Apply");
        assertTrue(await(() -> "The code BOGUS is not valid".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("paymentSuccess"));

        ((EditText) screen.findViewById(R.id.voucher_edit_text)).setText("WELCOME10");
        tap(screen, "Apply");
        assertTrue(await(() -> "The code WELCOME10 is not a voucher: enter it on the order summary".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("paymentSuccess"));

        // From the packages page's voucher screen, a voucher that activates a package.
        main.launchPaymentsScreen();
        FragmentActivity packages = (FragmentActivity) follow();
        assertTrue(await(() -> texts(packages).contains("Premium Yearly")));
        tap(packages, "Voucher");
        ((EditText) packages.findViewById(R.id.userPromoCodeEdittext)).setText("PREMIUM1");
        tap(packages, "Apply coupon");
        assertTrue(await(() -> packages.getSupportFragmentManager().findFragmentByTag("paymentSuccess") instanceof PaymentSuccessFragment
                && texts(packages).contains("You are subscribed to Premium")));
    }

    // ---- the user's way in ----

    /** Launches the app, signs Asha in, launches it again and picks her profile: the main screen she sees. */
    private MainActivity signedIn() throws Exception {
        return signedIn(EMAIL, "coral123", "Asha");
    }

    private MainActivity signedIn(String id, String password, String profile) throws Exception {
        new Launcher().run(new ArrayList<>());
        Launcher.signIn(id, password);
        return relaunchSignedIn(profile);
    }

    private MainActivity relaunchSignedIn() throws Exception {
        return relaunchSignedIn("Asha");
    }

    private MainActivity relaunchSignedIn(String profile) throws Exception {
        Activity profiles = new Launcher().run(new ArrayList<>());
        View name = Launcher.find(profiles.getWindow().getDecorView(), profile);
        assertNotNull("profile chooser", name);
        Launcher.touch(((View) name.getParent()).findViewById(R.id.profile_icon));
        Activity main = follow();
        assertTrue(main.getClass().getName(), main instanceof MainActivity);
        settle(3000);
        return (MainActivity) main;
    }

    private WebViewActivity plansPage(MainActivity main) throws Exception {
        Dialog offer = offerDialog();
        if (offer != null) Launcher.touch(offer.findViewById(R.id.closeDialogIv));
        main.launchWebviewPlansPage(false, null);
        Activity web = follow();
        settle(1000);
        return (WebViewActivity) web;
    }

    /** What the storefront page does when the user picks a plan: it navigates to the app's hook URL. */
    private boolean pageAsks(WebViewActivity web, String path) {
        WebView view = web.findViewById(R.id.subscriptionWebView);
        String site = OttSDK.getInstance().getApplicationManager().getAppConfigurations().getSiteURL();
        return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, site + path);
    }

    private Dialog offerDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.offerdescription) != null) return d;
        }
        return null;
    }

    private static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    private List<JsonObject> orders() {
        return s.store().ordersOf(userId());
    }

    private String userId() {
        return OttSDK.getInstance().getPreferenceManager().getLoggedUser().getUserId().toString();
    }

    // ---- running the app ----

    private static Fragment current(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.layout_frame);
    }

    private Intent startedActivity() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
            settle(50);
        }
        throw new AssertionError("no activity started");
    }

    /** The last activity started by follow(), to end it as Android would once it finishes. */
    private ActivityController<? extends Activity> followed;

    /** Starts the activity the app asked for, as Android would, and lets it load. */
    private Activity follow() throws Exception {
        Intent intent = startedActivity();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        followed = Robolectric.buildActivity(cls, intent).setup();
        Activity activity = followed.get();
        settle(1500);
        return activity;
    }

    private void tap(Activity activity, String text) throws InterruptedException {
        View v = Launcher.find(activity.getWindow().getDecorView(), text);
        assertNotNull("nothing reads \"" + text + "\"", v);
        Launcher.touch(v);
        settle(1000);
    }

    /** Waits (at least 4 s of real time, for background requests) until the condition holds. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            if (condition.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    /** Lets the main looper run for ms of its clock while background requests get real time. */
    private static void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    private static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static String texts(View v) {
        List<String> out = new ArrayList<>();
        Launcher.texts(v, out);
        return String.join(" | ", out);
    }
}
