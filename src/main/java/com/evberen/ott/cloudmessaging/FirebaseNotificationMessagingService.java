/*
 * Receives Firebase Cloud Messaging pushes and turns them into notifications. onMessageReceived
 * drops everything when push notifications are disabled, hands CleverTap messages to
 * CTFcmMessageHandler, and returns early for AppsFlyer uninstall-tracking messages. Any other
 * message has its data map normalized and passed to the rich-push path: a WorkManager job on
 * Android 12 and up, otherwise RichPushService. A message that also carries a notification block
 * gets a plain launcher notification as well, and new tokens are sent to AppsFlyer.
 */
package com.evberen.ott.cloudmessaging;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.appsflyer.AppsFlyerLib;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.pushnotification.CTPushNotificationListener;
import com.clevertap.android.sdk.pushnotification.NotificationInfo;
import com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.razorpay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;

import java.util.HashMap;
import java.util.Map;

public class FirebaseNotificationMessagingService extends FirebaseMessagingService implements CTPushNotificationListener {

    /**
     * Copies each string entry into a Bundle sized to the map; a null map yields an empty Bundle.
     */
    private Bundle createExtrasBundle(Map<String, String> data) {
        Bundle result = new Bundle(data != null ? data.size() : 0);

        if (data != null) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                result.putString(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Logger2.logDebug("FirebaseNotification", "onNewToken token received");
        // Set Appsflyer Token
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The log comes before the enabled check, so data from disabled pushes is logged too.
        Logger2.log("FirebaseNotificationMessagingService", "message receiced  " + remoteMessage.getData().toString() + "   " + DownloadUtils.isPushNotificationEnabled(this));
        if(!DownloadUtils.isPushNotificationEnabled(this)){
            return;
        }
        AppConstants.flagV = false;
        // These extras feed only CleverTap's getNotificationInfo check; the later steps use
        // payload instead.
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        // Registers this service as the CleverTap push listener only when a default instance
        // exists; its click callback below does nothing.
        if(CleverTapAPI.getDefaultInstance(this) != null){
            CleverTapAPI.getDefaultInstance(this).setCTPushNotificationListener(this);
        }

        NotificationInfo ctNotification = CleverTapAPI.getNotificationInfo(extras);

        // When ctNotification.fromCleverTap is set, CTFcmMessageHandler takes the message and nothing else
        // happens here.
        if ((ctNotification != null) && ctNotification.fromCleverTap) {
            new CTFcmMessageHandler().createNotification(this, remoteMessage);
            Logger2.log("FCM MSG ", " msg from ct");
            return;
        }

        if (remoteMessage.getNotification() != null) {
            Logger2.log("FirebaseNotificationMessagingService", "Notification Body: " + remoteMessage.getNotification().getBody());
        }

        Map<String, String> payload = remoteMessage.getData();
        // An empty data map gets payload and message from remoteMessage.getNotification() with an empty
        // launchurl. Otherwise data keys win and getNotification() only fills missing keys, writing into the map
        // that getData() returned.
        if (payload.size() == 0 && remoteMessage.getNotification() != null) {
            Map<String, String> payload1 = new HashMap<>();
            payload1.put("payload", remoteMessage.getNotification().getTitle());
            payload1.put("message", remoteMessage.getNotification().getBody());
            payload1.put("launchurl", "");
            payload = payload1;
        } else if (remoteMessage.getNotification() != null) {
            if (!payload.containsKey("payload"))
                payload.put("payload", remoteMessage.getNotification().getTitle());

            if (!payload.containsKey("message"))
                payload.put("message", remoteMessage.getNotification().getBody());
        }

        // Checked after the merge, so a message with this key ends here with no notification of
        // any kind.
        if (payload.containsKey("af-uinstall-tracking")) {
            return;
        }

        // Built on every version but used only below Android 12; from S up, the same entries go to
        // RichPushWorkManager as WorkManager Data.
        Intent intent = new Intent(getApplicationContext(), RichPushService.class);
        intent.putExtras(createExtrasBundle(payload));
        // Android 12 limits starting foreground services from the background, so the work is
        // queued with WorkManager there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Data.Builder builder = new Data.Builder();
            for (Map.Entry<String, String> entry : payload.entrySet()) {
                builder.putString(entry.getKey(), entry.getValue());
            }
            OneTimeWorkRequest myWorkRequest = new OneTimeWorkRequest.Builder(RichPushWorkManager.class)
                    .setInputData(builder.build())
                    .build();
            WorkManager.getInstance(OTTApplication.getCurrentContext()).enqueue(myWorkRequest);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From O, a background start needs startForegroundService; RichPushService calls
            // startForeground in its onCreate to meet that.
            startForegroundService(intent);
        } else
            startService(intent);

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Logger2.log("FirebaseNotificationMessagingService", "Notification Body: " + remoteMessage.getNotification().getBody());
            // Posted in addition to whatever the rich-push path shows.
            showNotification(remoteMessage.getNotification().getBody());
        }
    }


    @Override
    public void onNotificationClickedPayloadReceived(HashMap hashMap) {
    }

    private void showNotification(String message) {
        // Targets this package's launcher activity; CLEAR_TOP removes activities above an existing
        // instance instead of stacking a new one.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent;

        // With FLAG_ONE_SHOT this PendingIntent can be sent only once.
        pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        // The app name serves as both the channel id and the title.
        String channelId = getString(R.string.app_name);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(com.evberen.ottsdk.R.mipmap.ic_launcher)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

// Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "default",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel with an existing id is allowed, so this runs on every
            // notification.
            notificationManager.createNotificationChannel(channel);
        }

        // Fixed id 0, so each new plain notification replaces the previous one.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
