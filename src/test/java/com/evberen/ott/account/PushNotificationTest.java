package com.evberen.ott.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;

import com.evberen.ott.LauncherApplication;
import com.evberen.ott.MainActivity;
import com.evberen.ott.SplashScreenActivity;
import com.evberen.ott.cloudmessaging.FirebaseNotificationMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** Job 37: a push message becomes a system notification whose tap opens the app at the message's link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class PushNotificationTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty("ott.host", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("ott.host");
        server.stop();
    }

    @Test
    public void aPushBecomesANotificationWhoseTapOpensTheAppAtItsLink() throws Exception {
        new AppDriver().launch("Get started");
        push("New on Island Play", "The Reef Keeper is streaming now", "movies");

        Notification n = awaitNotification();
        assertEquals("New on Island Play", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("The Reef Keeper is streaming now", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("movies", tap.getStringExtra("launchurl"));

        AppDriver app = new AppDriver();
        app.open(tap);
        assertTrue(app.screen(), app.current instanceof MainActivity);
        assertEquals("movies", app.page());
        assertTrue(app.screen(), app.texts().containsAll(Arrays.asList("Harbour Lights", "Cane Fields")));

        // A message with a notification part is also shown as the plain notification (id 0): on a channel, and its tap
        // opens the app.
        Bundle note = new Bundle();
        note.putString("gcm.n.e", "1");
        note.putString("gcm.n.title", "Island Play");
        note.putString("gcm.n.body", "Live from the harbour at six");
        Robolectric.setupService(FirebaseNotificationMessagingService.class).onMessageReceived(new RemoteMessage(note));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification plain = shadowOf(nm).getNotification(0);
        assertTrue("channel " + plain.getChannelId(), plain.getChannelId() != null && nm.getNotificationChannel(plain.getChannelId()) != null);
        Intent plainTap = shadowOf(plain.contentIntent).getSavedIntent();
        ResolveInfo opens = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(plainTap, 0);
        assertEquals(SplashScreenActivity.class.getName(), opens == null ? "nothing" : opens.activityInfo.name);
    }

    static void push(String title, String message, String launchUrl) {
        Bundle data = new Bundle();
        data.putString("payload", title);
        data.putString("message", message);
        data.putString("launchurl", launchUrl);
        FirebaseNotificationMessagingService service = Robolectric.setupService(FirebaseNotificationMessagingService.class);
        service.onMessageReceived(new RemoteMessage(data));
    }

    static List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    /** The message is posted by a background worker: waits for it. */
    static Notification awaitNotification() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Notification n : notifications()) {
                if (n.contentIntent != null) return n;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no notification was posted");
    }
}
