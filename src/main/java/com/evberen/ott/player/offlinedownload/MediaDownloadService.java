/*
 * ExoPlayer download service that keeps the foreground progress notification up to date and tracks
 * metadata for each download in a static SparseArray keyed by URI hash code. Each notification
 * rebuild also refreshes and saves that metadata for every listed download, or starts a status
 * task when no entry exists yet. A DownloadManager listener, registered in onCreate after the
 * notification helper exists, posts completion and failure notifications. The foreground
 * notification's Cancel action broadcasts to CancelDownloadBroadCastReceiver with the URI of the
 * current download, and tapping the notification opens MainActivity with the same metadata. Other
 * classes fill and clear the map through putOfflineData, updateDownloadProgress and
 * removeOfflineData.
 */
package com.evberen.ott.player.offlinedownload;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.google.android.exoplayer2.util.NotificationUtil;
import com.google.android.exoplayer2.util.Util;
import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.AppLogger;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.model.User;

import java.util.List;

public class MediaDownloadService extends DownloadService {

    /**
     * Static so the static notification builders and outside callers share one map. Keys are int
     * hash codes of the URI, so two URIs with the same hash would share one slot.
     */
    private static final SparseArray<OfflineDownloadData> downloadDataMap = new SparseArray<>();

    private DownloadNotificationHelper notificationHelper;
    private NotificationCompat.Builder notificationBuilder;
    private DownloadManager.Listener downloadListener;
    /**
     * Starts at 2 in the constructor and rises by one per failure notification, so each failed
     * download keeps its own notification.
     */
    private static int notificationId;

    /**
     * Summarises the download list into one ongoing notification with a 0 to 100 progress bar,
     * Cancel and open actions. As a side effect it updates and persists metadata for every listed
     * download.
     */
    public static Notification buildDownloadNotification(
            Context context,
            int iconResourceId,
            String message,
            PendingIntent contentIntent,
            List<Download> downloads
    ) {
        int totalLength = downloads.size();
        int progress = 0;
        boolean indeterminate = true;
        boolean haveDownloadedBytes = false;
        boolean haveDownloadTasks = false;
        boolean haveRemoveTasks = false;
        float totalPercentage = 0f;
        int downloadTaskCount = 0;
        int titleResourceId = 0;
        Download download = null;
        Uri uri = null;
        // Only removing, restarting and downloading states are counted; queued, completed and
        // other states add nothing to the totals.
        for (int i = 0; i < downloads.size(); i++) {
            Download item = downloads.get(i);
            if (item.state == Download.STATE_REMOVING) {
                haveRemoveTasks = true;
            } else if (item.state == Download.STATE_RESTARTING ||
                    item.state == Download.STATE_DOWNLOADING) {

                float percentDownloaded = item.getPercentDownloaded();
                if (percentDownloaded != C.PERCENTAGE_UNSET) {
                    totalPercentage += percentDownloaded;
                    indeterminate = false;

                }
                // Downloads with an unknown percentage still count toward downloadTaskCount, which
                // pulls the average down.
                haveDownloadedBytes |= item.getBytesDownloaded() > 0;
                downloadTaskCount++;
                haveDownloadTasks = true;
            }
        }

        if (haveDownloadTasks) {
            titleResourceId = R.string.exo_download_downloading;
        } else if (haveRemoveTasks) {
            titleResourceId = R.string.exo_download_removing;
        }
        // Example: two active downloads at 40% and 70% give 110 / 2 = 55. At 80% and an unknown
        // percentage the result is 80 / 2 = 40. With only removals, progress stays 0 and the bar
        // stays indeterminate.
        if (haveDownloadTasks) {

            int downloadPercentage = (int)(totalPercentage / (float) downloadTaskCount);

            progress = downloadPercentage;
            // The bar is indeterminate only when no download reported a percentage and at least
            // one has bytes. With no percentage and no bytes it shows a fixed 0.
            indeterminate = indeterminate && haveDownloadedBytes;
            try {
                // The notification title comes from the first download in the list
                download = downloads.get(0);
                try {
                    // uri ends up as the last non-queued download's URI, so the Cancel action
                    // targets that one.
                    for (int i = 0; i < downloads.size(); i++) {
                        Download item = downloads.get(i);
                        if (item.state != Download.STATE_QUEUED) {
                            uri = item.request.uri;
                        }

                        // This loop visits every download, including queued and removing ones, so
                        // each rebuild refreshes or requests metadata for all of them.
                        final SparseArray<OfflineDownloadData> downloadDataMap1 = downloadDataMap;
                        OfflineDownloadData downloadData = downloadDataMap1.get(item.request.uri.hashCode());
                        if (downloadDataMap1.size() == 0 || downloadData == null) {
                            // With no cached entry, a status task is started using this item's
                            // own URI.
                            new DownloadUtils.DownloadStatusTask("MediaDownloadService", item.request.uri, item).execute();
                        } else {
                            OfflineDownloadData downloadData_ = downloadDataMap1.get(item.request.uri.hashCode());
                            if (downloadData_ != null) {
                                downloadData_.setContentSize(DownloadUtils.formatFileSize(item.getBytesDownloaded()));
                                downloadData_.setDownloadedPercentage("" + DownloadUtils.formatFloatOneDecimal(item.getPercentDownloaded()));
                                downloadData_.setExpiryTime(System.currentTimeMillis() + RemoteConfigLoader.offlineExpiryMillis);
                                downloadData_.setDownloadInProgress(true);
                                DownloadUtils.saveOfflineDownload(downloadData_);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            } catch (Exception e) {
                download = null;
            }
        }

        // The request data bytes hold the display title as UTF-8; with no active download, or
        // after an exception, the title is empty.
        String title = download != null ? Util.fromUtf8Bytes(download.request.data) : "";

        NotificationCompat.Builder notificationBuilder =
                createNotificationBuilder(context, iconResourceId, message, contentIntent, title, titleResourceId);
        // The maximum of 100 matches the percentage average computed above.
        notificationBuilder.setProgress(
                100, progress, indeterminate);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setShowWhen(false);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

         notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);

        // The receiver cancels only the matching download when FOREGROUND_URI is present and
        // removes every tracked download when it is absent.
        Intent cancelIntent= new Intent(context, CancelDownloadBroadCastReceiver.class);
        cancelIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        cancelIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (uri!=null) {
            cancelIntent.putExtra("FOREGROUND_URI", uri.toString());
        }
        cancelIntent.putExtra("title", title);
        AppLogger.log("Offline_Download>>7", "title::" + title);
        cancelIntent.putExtra("FOREGROUND_NOTIFICATION_ID", 1);
        Bundle notificationBundle = new Bundle();
        // The stored metadata is attached only when a URI was found; a URI with no map entry
        // attaches null.
        if (uri!=null)
            notificationBundle.putParcelable(AppUtils.targetPathCamel, downloadDataMap.get(uri.hashCode()));
        notificationBundle.putBoolean("SERVICES_COMING_CANCEL_NOTIFICATION", true);
        User user = null;

        // USER_ID is added only when the preference manager exists and has a logged-in user.
        SdkProvider.Companion sdkAccessor = SdkProvider.accessor;
        if (sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null) {
            if (sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null) {
                user = sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
            }
        }

        if(user !=null){
            notificationBundle.putString("USER_ID",user.getUserId().toString());
        }

        cancelIntent.putExtra("NOTIFICATION_DATA", notificationBundle);
        int pIntentFlagImmutable = PendingIntent.FLAG_UPDATE_CURRENT;
        // Truncating the current time to an int gives a fresh request code on each rebuild, so
        // earlier PendingIntents are not reused. The broadcast and activity PendingIntents share
        // the code but are kept apart by their type.
        int requestCode = ((int) System.currentTimeMillis());
        stackBuilder.addNextIntent(cancelIntent);
        // On Android 12 and later FLAG_IMMUTABLE replaces FLAG_UPDATE_CURRENT, because
        // PendingIntents there must declare their mutability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pIntentFlagImmutable = PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent cancel_act = PendingIntent.getBroadcast(context, requestCode,cancelIntent, pIntentFlagImmutable);
        notificationBuilder.addAction(R.drawable.ic_cancel, "Cancel", cancel_act);


        // Tapping the notification opens MainActivity with the download metadata. This replaces
        // any content intent passed to createNotificationBuilder.
        Intent actIntent= new Intent(context, MainActivity.class);

        Bundle notificationBundle1 = new Bundle();

        if (uri!=null)
            notificationBundle1.putParcelable(AppUtils.targetPathCamel, downloadDataMap.get(uri.hashCode()));
        notificationBundle1.putBoolean("SERVICES_COMING_NOTIFICATION", true);
        if (sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null) {
            if (sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null) {
                user = sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
            }
        }

        if(user !=null){
            notificationBundle1.putString("USER_ID",user.getUserId().toString());
        }


        actIntent.putExtra("NOTIFICATION_DATA", notificationBundle1);
        actIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, actIntent,
                pIntentFlagImmutable);
        notificationBuilder.setContentIntent (pendingIntent);


        return notificationBuilder.build();
    }

    /**
     * Drops the entry for the given URI string; the argument must be non-null, because hashCode is
     * called on it directly.
     */
    public static void removeOfflineData(String uri) {
        OfflineDownloadData offlineDownloadData = downloadDataMap.get(uri.hashCode());
        if (offlineDownloadData != null)
            downloadDataMap.remove(uri.hashCode());
    }

    /**
     * smallIconId is used as a string resource for the content title; when it is 0, as when no
     * download or removal is active, no title or text is set. On Android O and later the
     * notification goes on a low-importance channel whose id and name come from the app_name
     * string.
     */
    private static NotificationCompat.Builder createNotificationBuilder(
            Context context,
            int iconResourceId,
            String message,
            PendingIntent contentIntent, String title,int smallIconId) {

        NotificationCompat.Builder notificationBuilder;
        final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = context.getResources().getString(R.string.app_name);
            NotificationChannel ch = new NotificationChannel(id, id, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(ch);
            notificationBuilder = new NotificationCompat.Builder(context, id).setSmallIcon(iconResourceId);
        } else {
            String id = context.getResources().getString(R.string.app_name);
            notificationBuilder = new NotificationCompat.Builder(context, id).setSmallIcon(iconResourceId);
        }
        if (smallIconId != 0) {
            notificationBuilder
                    .setContentTitle(context.getResources().getString(smallIconId)).setContentText(title);
        }
        if (contentIntent != null) {
            notificationBuilder.setContentIntent(contentIntent);
        }
        // Callers always pass a non-null title (possibly empty), so the big text style is applied
        // each time.
        if (title != null) {
            notificationBuilder.setStyle(
                    new NotificationCompat.BigTextStyle()
                            .bigText(title));
        }
        return notificationBuilder;
    }

    public MediaDownloadService() {
        // Notification id 1 is the foreground notification that ExoPlayer refreshes at the default
        // interval using getForegroundNotification.
        super(1, DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL, "download_channel", R.string.exo_download_notification_channel_name, 0);
        notificationId = 2;
    }

    @Nullable
    @Override
    protected PlatformScheduler getScheduler() {
        if (Util.SDK_INT >= 21) {
            return new PlatformScheduler(this, 1);
        } else {
            return null;
        }
    }

    @Override
    protected DownloadManager getDownloadManager() {
        // Each call adds a new listener and keeps only the newest reference, which onDestroy
        // removes.
        DownloadManager downloadManager = ((OTTApplication) getApplication()).getDownloadManager();
        downloadManager.addListener(downloadListener =
                new DownloadManager.Listener() {

                    @Override
                    public void onDownloadChanged(DownloadManager downloadManager, Download download, @Nullable Exception finalException) {

                        // A completion notification appears only when a user is logged in;
                        // failures are always reported.
                        if (download.state == Download.STATE_COMPLETED) {


                            if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null) {

                                showDownloadCompleteNotification(MediaDownloadService.this, Util.fromUtf8Bytes(download.request.data), download.request.uri);
                            }


                        } else if (download.state == Download.STATE_FAILED) {
                            // notificationHelper must already exist, which onCreate ensures before
                            // the listener is registered.
                            Notification notification = notificationHelper.buildDownloadFailedNotification(
                                    MediaDownloadService.this,
                                    R.drawable.ic_downloded,
                                    null,
                                    Util.fromUtf8Bytes(download.request.data)
                            );
                            NotificationUtil.setNotification( MediaDownloadService.this, notificationId, notification);
                            notificationId += 1;
                        }
                    }
                });
        return downloadManager;
    }

    /**
     * Keys by the String's hash code, the same key removeOfflineData computes for the same string.
     */
    public static void putOfflineData(String hashcode, OfflineDownloadData offlineDownloadData) {
        downloadDataMap.put(hashcode.hashCode(), offlineDownloadData);
    }

    /**
     * Posts a high-importance, sound-enabled notification that opens MainActivity with the
     * download's metadata through a parent task stack. It always uses id 2, so each completion
     * replaces the previous one.
     */
    public static void showDownloadCompleteNotification(
            Context context,
            String message,
            Uri uri

    ) {

        final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle notificationBundle1 = new Bundle();
        // uri must be non-null here; a URI with no map entry attaches null metadata.
        notificationBundle1.putParcelable(AppUtils.targetPathCamel, downloadDataMap.get(uri.hashCode()));
        notificationBundle1.putBoolean("SERVICES_COMING_NOTIFICATION", true);
        User user = null;

        SdkProvider.Companion sdkAccessor = SdkProvider.accessor;
        if (sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null) {
            if (sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null) {
                user = sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
            }
        }

        if(user !=null){
            notificationBundle1.putString("USER_ID",user.getUserId().toString());
        }

        intent.putExtra("NOTIFICATION_DATA", notificationBundle1);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntentWithParentStack(intent);
        int requestCode = ((int) System.currentTimeMillis());
        // Below Android 12 the PendingIntent updates in place; from 12 onward it must be
        // immutable.
        int pIntentFlagImmutable = Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE;

        PendingIntent pendingIntent = stackBuilder.getPendingIntent(requestCode, pIntentFlagImmutable);
        NotificationCompat.Builder notificationBuilder;
        int notificationId1 = 2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = context.getResources().getString(R.string.app_name);
            NotificationChannel ch = new NotificationChannel(id, id, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(ch);
            notificationBuilder = new NotificationCompat.Builder(context, id);
        } else {
            String id = context.getResources().getString(R.string.app_name);
            notificationBuilder = new NotificationCompat.Builder(context, id);
        }
        // Auto-cancel removes the notification once it is tapped.
        notificationBuilder.setContentTitle(message).setDefaults(NotificationCompat.DEFAULT_SOUND).setContentIntent(pendingIntent)
                .setAutoCancel(true).setSmallIcon(R.drawable.exo_controls_play).build();

        notificationManager.notify(notificationId1, notificationBuilder.build());
    }

    /**
     * Stores the entry even when it is null, then refreshes size, percentage, in-progress flag and
     * expiry time from now plus the remote-config offset, and persists the entry.
     */
    public static void updateDownloadProgress(int hashCode, Download item,OfflineDownloadData offlineDownloadData) {
        downloadDataMap.put(hashCode, offlineDownloadData);
        if (offlineDownloadData != null) {
            offlineDownloadData.setContentSize(DownloadUtils.formatFileSize(item.getBytesDownloaded()));
            offlineDownloadData.setDownloadedPercentage("" + DownloadUtils.formatFloatOneDecimal(item.getPercentDownloaded()));
            offlineDownloadData.setExpiryTime(System.currentTimeMillis() + RemoteConfigLoader.offlineExpiryMillis);
            offlineDownloadData.setDownloadInProgress(true);
            DownloadUtils.saveOfflineDownload(offlineDownloadData);

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created before the listener is registered, because failure handling uses this helper.
        notificationHelper = new DownloadNotificationHelper(this, "download_channel");
        notificationBuilder = new NotificationCompat.Builder(this, "download_channel");
        // Skips registration when a listener is already held, to avoid adding a duplicate.
        if (downloadListener == null) {
            getDownloadManager();
        }
    }

    @Override
    public void onDestroy() {
        // The listener is removed before super.onDestroy so the shared DownloadManager stops
        // calling into this service after it is gone.
        if (downloadListener != null) {
            ((OTTApplication) getApplication()).getDownloadManager().removeListener(downloadListener);
            downloadListener = null;
        }
        super.onDestroy();
    }

    @Override
    protected Notification getForegroundNotification(
            List<Download> downloads, int notMetRequirements) {
        AppLogger.log("Offline_Download>>6", "getForegroundNotification :::" + notMetRequirements);
        // No content intent is passed in; buildDownloadNotification sets its own MainActivity
        // intent.
        return buildDownloadNotification(
                this,
                R.drawable.ic_offline_download,
                "download_channel",
                null,
                downloads);
    }


}
