/*
 * Foreground service that builds a rich notification from push extras. When created, it enters the
 * foreground with an ongoing placeholder notification. Each start command then downloads the
 * optional icon and image with Glide, one after the other, and posts a notification that opens
 * SplashScreenActivity with all the push extras when tapped. Title, text and id come from the
 * payload, message and id keys, or from CleverTap's nt, nm and wzrk_ttl keys when the title is
 * empty. The service stops itself after each build attempt, whether or not it posted anything.
 */
package com.evberen.ott.cloudmessaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.SplashScreenActivity;
import com.evberen.ott.utils.Logger2;

import java.util.Set;

import com.bumptech.glide.request.transition.Transition;

public class RichPushService extends Service {
    /**
     * Overwritten for every push; holds the id of the last notification posted.
     */
    public int notificationId = 1;

    /**
     * Scales relative to a density of 3: at density 2.0, a 300 px icon becomes 300 × 2 / 3 = 200
     * px.
     */
    public static float getScaleFactor(Resources resources) {
        return (resources.getDisplayMetrics().density) / 3f;
    }

    private int getNotificationIcon() {
        return R.drawable.notification_icon_1;
    }

    /**
     * Loads run in sequence: icon, then image, then the notification. A missing URL skips that
     * step with null. A failed download also continues that step with null.
     */
    private void handleIntent(final Intent intent) {
        // launchurl is only logged here; it reaches SplashScreenActivity with the other extras.
        if (!TextUtils.isEmpty(intent.getStringExtra("launchurl"))) {
            Logger2.log("shared path", "handle intent " + intent.getStringExtra("launchurl"));
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("iconurl"))) {
            // A SimpleTarget with no size makes Glide deliver the bitmap at its original size.
            Glide.with(OTTApplication.getCurrentContext())
                    .asBitmap()
                    .load(intent.getStringExtra("iconurl"))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource,
                                                    Transition<? super Bitmap> transition) {
                            loadImageAndNotify(intent, resource);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            loadImageAndNotify(intent, null);
                        }
                    });
        } else {
            loadImageAndNotify(intent, null);
        }
    }

    /**
     * Ongoing placeholder that meets the startForeground requirement: id 2 on O and up, and an
     * empty Notification with id 1 below.
     */
    private void startForegroundNotification(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = getString(com.razorpay.R.string.app_name);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    CHANNEL_ID,
                    NotificationManager.IMPORTANCE_HIGH);

            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);

            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setOngoing(true)
                    .setSmallIcon(getNotificationIcon())
                    .setColor(getApplicationContext().getResources().getColor(R.color.notificaiton_background))
                    .setContentTitle(getString(com.razorpay.R.string.app_name))
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setCategory("service")
                    .setAutoCancel(true)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND)
                    .build();

            startForeground(2, notification);
        } else {
            startForeground(1, new Notification());
        }
    }

    private void loadImageAndNotify(final Intent intent, final Bitmap iconBitmap) {
        if (!TextUtils.isEmpty(intent.getStringExtra("imageurl"))) {
            Glide.with(OTTApplication.getCurrentContext())
                    .asBitmap()
                    .load(intent.getStringExtra("imageurl"))
                    .into(new SimpleTarget<Bitmap>(360, 200) {
                        @Override
                        public void onResourceReady(Bitmap resource,
                                                    Transition<? super Bitmap> transition) {
                            buildAndShowNotification(intent, iconBitmap, resource);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            buildAndShowNotification(intent, iconBitmap, null);
                        }
                    });
        } else {
            buildAndShowNotification(intent, iconBitmap, null);
        }
    }

    private void buildAndShowNotification(final Intent intent, Bitmap iconBitmap, Bitmap imageBitmap) {
        // Left as is when null; otherwise resized, for example at density 4.0 a 96 px icon becomes
        // 96 × 4 / 3 = 128 px.
        Bitmap scaledIconBitmap = iconBitmap;
        if (iconBitmap != null) {
            float scale = getScaleFactor(getResources());
            scaledIconBitmap = Bitmap.createScaledBitmap(iconBitmap,
                    (int) (iconBitmap.getWidth() * scale),
                    (int) (iconBitmap.getHeight() * scale),
                    false);
        }
        Intent i = new Intent(this, SplashScreenActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setFlags overwrites earlier flags and leaves NEW_TASK with CLEAR_TASK, so a tap clears
        // the task and starts the splash screen fresh.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Copies every push extra into the splash intent.
        i.putExtras(intent);

        PendingIntent pendingIntent;
        // Request code from the current time, so each push gets its own PendingIntent. A repeated
        // code with an equal intent returns the existing PendingIntent with its original extras.
        pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), i, PendingIntent.FLAG_IMMUTABLE);

        String contentTitle = intent.getStringExtra("payload");
        String contentText = intent.getStringExtra("message");
        String not_id = intent.getStringExtra("id");
        try {
            // The fallback runs only for a null or blank title; then each of the three keys that
            // is present overwrites its value, even a text or id that is already set.
            if (contentTitle == null || contentTitle.trim().length() < 1) {
                // fall back to the CleverTap keys for title, text and id
                BaseBundle bundle = intent.getExtras();
                if (bundle != null) {
                    Set<String> keys = bundle.keySet();
                    if (keys != null) {
                        for (String key : keys) {
                            // The cast expects string values; a non-string extra throws
                            // ClassCastException, which is caught below and ends the scan with the
                            // values read so far.
                            String value = (String) bundle.get(key);
                            Logger2.log("TAG", "iterate: " + key);
                            Logger2.log("TAG", "value: " + value);
                            switch (key) {
                                case "wzrk_ttl":
                                    not_id = value;
                                    break;
                                case "nm":
                                    contentText = value;
                                    break;
                                case "nt":
                                    contentTitle = value;
                                    break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }


        // Nothing is posted when the text is empty and no image loaded, but the service still
        // stops.
        if (!TextUtils.isEmpty(contentText) || imageBitmap != null) {
            if (not_id != null && !not_id.isEmpty()) {
                // A non-numeric id, including a wzrk_ttl value, falls back to a random id.
                try {
                    notificationId = Integer.parseInt(not_id);
                } catch (NumberFormatException e) {
                    notificationId = (int) (Math.random() * 101);
                }
            } else {
                // Random ids fall between 0 and 100, so two pushes without ids can share an id,
                // and the later one replaces the earlier.
                notificationId = (int) (Math.random() * 101);
                Logger2.log("+++++++++++++++", "notifcation" + notificationId);
            }
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationCompat.Builder mBuilder;
            // On O and up, the high-importance channel named after the app is created or reused.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String CHANNEL_ID = getString(com.razorpay.R.string.app_name);
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        CHANNEL_ID,
                        NotificationManager.IMPORTANCE_HIGH);

                notificationManager.createNotificationChannel(channel);
                mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
            } else {
                mBuilder = new NotificationCompat.Builder(this);
            }

            mBuilder
                    .setSmallIcon(getNotificationIcon())
                    .setColor(getApplicationContext().getResources().getColor(R.color.notificaiton_background))
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setAutoCancel(true)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND)
                    .setContentIntent(pendingIntent);
            // The large icon is set only from Android N up.
            if (scaledIconBitmap != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mBuilder.setLargeIcon(scaledIconBitmap);
            }
            // A loaded image gets the big-picture style with the text as its summary; without one,
            // the text is shown expanded.
            if (imageBitmap != null) {
                mBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(imageBitmap)
                        .setSummaryText(contentText));
            } else {
                mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(contentText));
            }
            notificationManager.notify(notificationId, mBuilder.build());
        }
        // Runs after every build attempt, posted or not.
        this.stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returns right after starting the loads; the notification is built later, from the Glide
        // callbacks.
        handleIntent(intent);
        // NOT_STICKY: once killed, the system does not restart the service with a null intent.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding yields no interface; the service works only through start commands.
        return null;
    }
}
