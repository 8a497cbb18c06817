package com.evberen.ottsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.enums.TenantBuildType;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.ActivePackagesResponse;
import com.evberen.ottsdk.model.stream.StreamResponse;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * OttSDK against the stub backend, started in-process and reached through the ott.host setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the SDK alone, without the app's start
public class OttSDKTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty("ott.host", server.url());
    }

    @After
    public void tearDown() {
        OttSDK.releaseInstance();
        System.clearProperty("ott.host");
        server.stop();
    }

    @Test
    public void initLoadsSessionConfigsSystemFeaturesAndMenusFromTheBackend() {
        OttSDK sdk = init();
        JsonObject app = readStubData("/stubserver/app.json");
        JsonObject config = app.getAsJsonObject("config");

        PreferenceManager preferences = sdk.getPreferenceManager();
        assertFalse(preferences.getSessionId().isEmpty());
        assertEquals(app.getAsJsonObject("init").getAsJsonObject("android").get("tenantCode").getAsString(), preferences.getTenantCode());
        assertEquals(config.getAsJsonObject("configs").get("dialCode").getAsString(), sdk.getApplicationManager().getAppConfigurations().getDialCode());
        // The location lookup runs beside the session request, so it may answer after init.
        long deadline = System.currentTimeMillis() + 30000;
        while (preferences.getIpInfo() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(app.getAsJsonObject("location").getAsJsonObject("ipInfo").get("city").getAsString(), preferences.getIpInfo().getCity());
        assertEquals(app.getAsJsonObject("systemFeatures").getAsJsonObject("systemFeatures").getAsJsonObject("otpAuthentication")
                        .getAsJsonObject("fields").get("otp_length").getAsString(),
                preferences.getSystemFeaturesData().getSystemFeatures().getOtpAuthentication().getFields().getOtpLength());
        List<String> expectedMenus = new ArrayList<>();
        for (JsonElement menu : config.getAsJsonArray("menus")) {
            expectedMenus.add(menu.getAsJsonObject().get("code").getAsString());
        }
        List<String> menus = new ArrayList<>();
        for (Menu menu : sdk.getApplicationManager().getMenuList()) {
            menus.add(menu.getCode());
        }
        assertEquals(expectedMenus, menus);
    }

    @Test
    public void anEncryptedSignInRoundTrips() {
        OttSDK sdk = init();
        JsonObject user = readStubData("/stubserver/users.json").getAsJsonArray("users").get(0).getAsJsonObject();
        AtomicReference<Object> result = new AtomicReference<>();
        sdk.getUserManager().loginEnc(user.get("email").getAsString(), user.get("password").getAsString(), new UserManager.UserCallback<User>() {
            @Override
            public void onSuccess(User signedIn) {
                result.set(signedIn);
            }

            @Override
            public void onFailure(Error error) {
                result.set(error);
            }
        });
        Object answer = await(result);
        assertTrue("sign-in failed: " + answer, answer instanceof User);
        assertEquals(user.get("email").getAsString(), sdk.getPreferenceManager().getLoggedUser().getEmail());
    }

    @Test
    public void anErrorAnswerReachesTheCallbackAsAnError() {
        OttSDK sdk = init();
        AtomicReference<Object> result = new AtomicReference<>();
        sdk.getMediaManager().getPageContent("no/such/page", new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {
            @Override
            public void onSuccess(ContentPage page) {
                result.set(page);
            }

            @Override
            public void onFailure(Error error) {
                result.set(error);
            }
        });
        Error error = (Error) await(result);
        assertEquals(404, (int) error.getCode());
        assertEquals("Page not found", error.getMessage());
    }

    @Test
    public void anExpiredSessionSignsTheUserOutTellsTheListenerAndRetriesOnANewSession() {
        OttSDK sdk = init();
        PreferenceManager preferences = sdk.getPreferenceManager();
        preferences.setLoggedInUser("{\"userId\":7}");
        preferences.setSessionId("expired");
        AtomicReference<Error> expired = new AtomicReference<>();
        sdk.getPaymentManager().sessionListener(expired::set);
        AtomicReference<Object> result = new AtomicReference<>();
        sdk.getPaymentManager().getActivePackages(new PaymentManager.PaymentCallback<List<ActivePackagesResponse>>() {
            @Override
            public void onSuccess(List<ActivePackagesResponse> packages) {
                result.set(packages);
            }

            @Override
            public void onFailure(Error error) {
                result.set(error);
            }
        });
        Object answer = await(result);

        assertNotNull(expired.get());
        assertEquals(401, (int) expired.get().getCode());
        assertNull(preferences.getLoggedUser());
        assertTrue(!preferences.getSessionId().isEmpty() && !preferences.getSessionId().equals("expired"));
        // The request is sent again on the new session, so the answer is no longer the 401.
        assertTrue(!(answer instanceof Error) || ((Error) answer).getCode() != 401);
    }

    @Test
    public void anAnswerStill401OnTheNewSessionReachesTheCallbackOnce() {
        OttSDK sdk = init();
        // A body sealed with the old session's key is still refused on the new session.
        sdk.getPreferenceManager().setSessionId("expired");
        AtomicReference<Object> stream = new AtomicReference<>();
        sdk.getMediaManager().getStreamContentEnc("channel/coral-news", "", "", "", false, false, "", null, new MediaCatalogManager.MediaCatalogCallback<StreamResponse>() {
            @Override
            public void onSuccess(StreamResponse response) {
                stream.set(response);
            }

            @Override
            public void onFailure(Error error) {
                stream.set(error);
            }
        });
        assertEquals(401, (int) ((Error) await(stream)).getCode());

        sdk.getPreferenceManager().setSessionId("expired");
        AtomicReference<Object> signIn = new AtomicReference<>();
        sdk.getUserManager().loginEnc("asha@example.com", "coral123", new UserManager.UserCallback<User>() {
            @Override
            public void onSuccess(User user) {
                signIn.set(user);
            }

            @Override
            public void onFailure(Error error) {
                signIn.set(error);
            }
        });
        assertEquals(401, (int) ((Error) await(signIn)).getCode());
    }

    @Test
    public void aPollAnswerReachesTheCallbackAsASuccess() throws Exception {
        OttSDK sdk = init();
        AtomicReference<Object> result = new AtomicReference<>();
        sdk.getUserManager().submitPollAnswer(new JSONObject().put("answer", "Yes"), new UserManager.UserCallback<String>() {
            @Override
            public void onSuccess(String answer) {
                result.set(answer);
            }

            @Override
            public void onFailure(Error error) {
                result.set(error);
            }
        });
        assertEquals("{\"message\":\"Received\"}", await(result));
    }

    private OttSDK init() {
        AtomicReference<Object> result = new AtomicReference<>();
        OttSDK.init(RuntimeEnvironment.getApplication(), Device.MOBILE, TenantBuildType.VODAFONE_FIJI_LIVE, "14", "eng",
                new OttSDK.OttSDKCallback<String>() {
                    @Override
                    public void onSuccess(String message) {
                        result.set(message);
                    }

                    @Override
                    public void onProgressChanged(double progress) {
                    }

                    @Override
                    public void onFailure(Error error) {
                        result.set(error);
                    }
                });
        Object answer = await(result);
        assertTrue("init failed: " + answer, answer instanceof String);
        return OttSDK.getInstance();
    }

    /**
     * Runs the main looper, where the SDK's callbacks arrive, until the result is set.
     */
    private static <T> T await(AtomicReference<T> result) {
        long deadline = System.currentTimeMillis() + 30000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("no answer in time", result.get());
        return result.get();
    }

    private static JsonObject readStubData(String resource) {
        return JsonParser.parseReader(new InputStreamReader(OttSDKTest.class.getResourceAsStream(resource), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
