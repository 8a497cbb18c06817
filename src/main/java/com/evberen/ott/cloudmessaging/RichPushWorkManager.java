/*
 * Turns one push message from the work's input data into a system notification. doWork copies six
 * input keys into an Intent, which then passes through a chain: handleIntent loads an optional
 * icon, loadLargeImage loads an optional big picture, and showNotification builds and posts the
 * notification. Each Glide load moves on to the next stage whether it succeeds or fails, passing
 * null for a missing bitmap, so a bad URL never stops the chain. On Android O and later,
 * showDefaultNotification and showNotification both create the same high-importance channel, named
 * after the app-name string. The notificationId field is rewritten by every showNotification call.
 */
package com.evberen.ott.cloudmessaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.SplashScreenActivity;
import com.evberen.ott.utils.Logger2;

import java.util.Set;

import com.bumptech.glide.request.transition.Transition;

import channel.NotificationChannelFactory;

public class RichPushWorkManager extends Worker {
    private static final String serviceName = RichPushService.class
            .getSimpleName();
    /**
     * Starts at 1 and is replaced by showNotification before each post, so the value used for a
     * post depends only on that message.
     */
    public int notificationId = 1;
    private Context context;

    public RichPushWorkManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    /**
     * Scales relative to a density of 3.0, so icons get smaller on lower-density screens. Example:
     * density 2.0 gives 0.667, 3.0 gives 1.0 and 4.0 gives 1.333.
     */
    public static float getScaleFactor(Resources resources) {
        float density = resources.getDisplayMetrics().density;
        return density / 3.0f;
    }

    private int getNotificationIcon() {
        return com.ott.vodafoneplay.R.drawable.notification_icon_1;
    }

    /**
     * First stage of the chain. launchurl is only logged here; it reaches the tapped activity
     * through the extras copied in showNotification. With no iconurl, the icon stage is skipped
     * and a null icon is passed on.
     */
    private void handleIntent(Intent intent) {
        if (!TextUtils.isEmpty(intent.getStringExtra("launchurl")))
            Logger2.log("shared path", "handle intent " + intent.getStringExtra("launchurl"));

        // Both callbacks continue to loadLargeImage, so a failed icon download still produces a
        // notification, just without a large icon.
        if (!TextUtils.isEmpty(intent.getStringExtra("iconurl")))
            Glide.with(OTTApplication.getCurrentContext())
                    .asBitmap().load(intent.getStringExtra("iconurl"))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap icon, @Nullable Transition<? super Bitmap> transition) {
                            loadLargeImage(intent, icon);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            loadLargeImage(intent, null);
                        }
                    });
        else {
            loadLargeImage(intent, null);
        }
    }

    /**
     * Below Android O this does nothing. On O and later it creates the high-importance channel
     * before any post that uses that channel id.
     */
    private void showDefaultNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channel_id_notification = context.getString(com.razorpay.R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel androidChannel = NotificationChannelFactory.create(channel_id_notification,
                    channel_id_notification, importance);
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(androidChannel);
            NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(context, channel_id_notification);
            notificationCompat.setOngoing(true).setSmallIcon(getNotificationIcon())
                    .setColor(getApplicationContext().getResources().getColor(com.ott.vodafoneplay.R.color.notificaiton_background))
                    .setContentTitle(context.getString(com.razorpay.R.string.app_name))
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setCategory("service")
                    .setAutoCancel(true)
                    .setDefaults(NotificationCompat.VISIBILITY_PUBLIC)
                    .build();
        }
    }
    /**
     * Second stage. The icon from the first stage is carried through unchanged. The picture is
     * requested at a 360 by 200 target size, and a failed or missing image continues with null.
     */
    private void loadLargeImage(final Intent intent, final Bitmap icon) {
        if (!TextUtils.isEmpty(intent.getStringExtra("imageurl")))
            Glide.with(OTTApplication.getCurrentContext())
                    .asBitmap().load(intent.getStringExtra("imageurl"))
                    .into(new SimpleTarget<Bitmap>(360, 200) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap image, @Nullable Transition<? super Bitmap> transition) {
                            showNotification(intent, icon, image);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            showNotification(intent, icon, null);
                        }
                    });
        else showNotification(intent, icon, null);
    }

    /**
     * Final stage. It scales the icon, builds the tap intent, settles on a title, message and id,
     * picks a notification id and posts. Nothing is shown unless there is a message or a picture.
     */
    private void showNotification(Intent intent, Bitmap icon, Bitmap image) {

        Bitmap scaledIcon = icon;
        // Example: a 144x144 icon at density 2.0 gives a factor of 0.667, so it becomes 96x96,
        // with the int casts truncating fractions. Scaling is done without filtering.
        float factor = RichPushWorkManager.getScaleFactor(context.getResources());
        if (icon != null) {
            int width = (int) ((float) icon.getWidth() * factor);
            int height = (int) ((float) icon.getHeight() * factor);
            scaledIcon = Bitmap.createScaledBitmap(icon, width, height, false);
        }

        final Intent intent1 = new Intent(context, SplashScreenActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setFlags replaces the flags added on the line before, so only NEW_TASK and CLEAR_TASK
        // stay in effect.
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Copies every push extra, launchurl included, onto the splash-screen intent so it can
        // read them on launch.
        intent1.putExtras(intent);
        // The request code is taken from the current time, so each push gets its own PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                (int) System.currentTimeMillis(), intent1,PendingIntent.FLAG_IMMUTABLE);

        // The title is read from the payload key. Only when that is blank does the loop below look
        // for other keys.
        String title = intent.getStringExtra("payload");
        String message = intent.getStringExtra("message");
        String id = intent.getStringExtra("id");
        // A non-String extra makes the cast below throw, and the empty catch keeps whatever values
        // were already found.
        try {

                // Without a payload, fall back to the title, message and id keys of the push extras
                if((title == null)||(title.trim().length()<1)){

                    Bundle bundle = intent.getExtras();

                    if (bundle != null) {
                        Set<String> keys = bundle.keySet();
                        if (keys != null) {
                            for (String key : keys) {
                                // Only the exact keys nt, nm and wzrk_ttl override title, message
                                // and id. Every other key is just logged.
                                String value = (String) bundle.get(key);
                                Logger2.log("TAG:RichPush", "iterate: " + key);
                                Logger2.log("TAG", "value: " + value);

                                switch (key) {
                                    case "nt":
                                        title = value;

                                        break;

                                    case "nm":
                                        message = value;

                                        break;

                                    case "wzrk_ttl":
                                        id = value;
                                        break;

                                }
                            }

                        }
                    }
                }
            } catch (Exception e) {
        }
        // A title alone is not enough to post. The message must be non-empty, or the big picture
        // must have loaded.
        if (!TextUtils.isEmpty(message) || image != null) {
            if(id != null && !id.isEmpty()){
                // Posting with an id already on screen replaces that notification. A non-numeric
                // id falls back to a random id.
                try {
                    notificationId = Integer.parseInt(id);
                } catch (NumberFormatException e) {
                    // Math.random() is below 1, so this gives 0 to 100 inclusive. For example,
                    // 0.995 × 101 = 100.49, which truncates to 100.
                    notificationId = (int) (Math.random() * 101);
                }
            }
            else {
                // Same 0 to 100 range. Two messages that draw the same number replace each other
                // on screen.
                notificationId = (int) (Math.random() * 101);
                Logger2.log("+++++++++++++++", "notifcation"+notificationId);
            }
            NotificationManager mNotifyMgr = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder notificationBuilder;

            // Uses the same channel id as showDefaultNotification. The builder without a channel
            // id is used only below O.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channel_id_notification = context.getString(com.razorpay.R.string.app_name);
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel androidChannel = NotificationChannelFactory.create(channel_id_notification,
                        channel_id_notification, importance);
                mNotifyMgr.createNotificationChannel(androidChannel);
                notificationBuilder = new NotificationCompat.Builder(context, channel_id_notification);
            } else {
                notificationBuilder = new NotificationCompat.Builder(context);
            }

            notificationBuilder.setSmallIcon(getNotificationIcon()).setColor(getApplicationContext().getResources()
                            .getColor(com.ott.vodafoneplay.R.color.notificaiton_background))
                    .setContentTitle(title).setContentText(message)
                    .setPriority(NotificationCompat.PRIORITY_MAX).setAutoCancel(true)
                    .setDefaults(NotificationCompat.VISIBILITY_PUBLIC)
                    .setContentIntent(contentIntent);

            // The large icon is attached only on Android N and later. Older versions show the
            // notification without it.
            if (scaledIcon != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    notificationBuilder.setLargeIcon(scaledIcon);
                }
            }

            // With a picture, the message becomes the expanded summary. Without one, BigTextStyle
            // lets a long message expand in full.
            if (image != null) {
                notificationBuilder.setStyle( new NotificationCompat.BigPictureStyle()
                        .bigPicture(image).setSummaryText(message));
            } else {
                notificationBuilder.setStyle( new NotificationCompat.BigTextStyle()
                        .bigText(message));
            }


            // Issues a notification to inform the user that server has sent a
            // message.
            Notification notification = notificationBuilder.build();
            mNotifyMgr.notify(notificationId, notification);
        }
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        try {
            showDefaultNotification();
            Data inputData = null;
            if (getInputData() != null) {
                inputData = getInputData();
                Intent intent = new Intent();
                intent.putExtra("id", inputData.getString("id"));
                intent.putExtra("iconurl", inputData.getString("iconurl"));
                intent.putExtra("imageurl", inputData.getString("imageurl"));
                intent.putExtra("launchurl", inputData.getString("launchurl"));
                intent.putExtra("message", inputData.getString("message"));
                intent.putExtra("payload", inputData.getString("payload"));


                handleIntent( intent);
                return ListenableWorker.Result.success();
            } else {

                return ListenableWorker.Result.retry();
            }
        } catch (Exception e) {
            return ListenableWorker.Result.failure();
        }
    }
}
