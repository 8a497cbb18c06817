/*
 * Keeps an in-memory map from media URI to ExoPlayer `Download`, filled from the download
 * manager's persisted index at construction and kept current by `DownloadManager.Listener`
 * callbacks, and tells registered `Listener`s when it changes. Adding, pausing, resuming and
 * removing downloads are sent as requests to `MediaDownloadService` rather than done here.
 * `toggleDownload` either removes an existing download or creates a `StartDownloadDialogHelper`,
 * which prepares a `DownloadHelper`, fetches a Widevine offline license on a background task when
 * a format carries DRM init data, then shows a track selection dialog and submits the request. Two
 * sparse arrays keyed by `uri.hashCode()` link each URI to its `OfflineDownloadData` and
 * `VideoDownloadCallBack`. `toggleDownload` fills them, and `onDownloadChanged` reads them when
 * the download completes, saves the record and reports the result.
 */
package com.evberen.ott.player.offlinedownload;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadIndex;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.google.android.exoplayer2.ui.TrackNameProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ott.vodafoneplay.R;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.interfaces.VideoDownloadCallBack;
import com.evberen.ott.utils.Configurations;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NetworkUtils;
import com.evberen.ott.utils.Preferences;
import com.evberen.ott.utils.DownloadUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tracks media that has been downloaded.
 */
public class DownloadTracker implements DownloadManager.Listener {
    private static final String TAG = "DownloadTracker";
    /**
     * Default selection parameters from `DownloadHelper` for this context, handed to the track
     * selection dialog as its starting selection.
     */
    private final DefaultTrackSelector.Parameters trackSelectorParameters;
    /**
     * Static, so one table is shared by every tracker instance. Keys are `uri.hashCode()`, so two
     * URIs with equal hashes would share an entry. `toggleDownload` puts entries, and they are
     * removed on completion, prepare error, dialog cancel, empty track selection and content
     * without video.
     */
    public static final SparseArray<OfflineDownloadData> offlineDownloadDataList = new SparseArray<>();
    /**
     * Activity from the most recent `toggleDownload` call; `onClick` uses it to host the Wi-Fi
     * warning bottom sheet.
     */
    private FragmentActivity activiti=null;
    /**
     * Callbacks keyed by the same URI hash as `offlineDownloadDataList`. An entry is removed once
     * a final result (completed or abandoned) has been reported, so the same callback is not told
     * twice.
     */
    private final SparseArray<VideoDownloadCallBack> videoDownloadCallBackList = new SparseArray<>();

    /**
     * Listens for changes in the tracked downloads.
     */
    public interface Listener {
        /**
         * Invoked after the `downloads` map has been changed, on the thread that delivered the
         * manager event or that called `onDeleteDownloaded`.
         */
        void onDownloadsChanged();
    }

    /**
     * Holds the application context derived from the constructor argument, not the argument
     * itself.
     */
    private final Context context;
    /**
     * Used only by `getDownloadHelper`; `toggleDownload` builds its helper with
     * `httpDataSourceFactory` instead.
     */
    private final DataSource.Factory dataSourceFactory;
    /**
     * Shared by the `DownloadHelper` built in `toggleDownload` and by the license requests of
     * `WidevineOfflineLicenseFetchTask`.
     */
    private final HttpDataSource.Factory httpDataSourceFactory;
    /**
     * A copy-on-write set, so a listener can add or remove itself while a notification loop
     * iterates. Adding the same listener twice has no effect.
     */
    private final CopyOnWriteArraySet<Listener> listeners;
    /**
     * Keyed by each request's URI and holds failed downloads as well. `getDownloadRequest` and
     * `isDownloaded` filter those out.
     */
    public final HashMap<Uri, Download> downloads;
    /**
     * Persisted index of the manager, read once by `loadDownloads`.
     */
    private final DownloadIndex downloadIndex;
    private final TrackNameProvider trackNameProvider;

    public StartDownloadDialogHelper startDownloadDialogHelper;

    /**
     * Registers this tracker as a manager listener first, then copies every download in the index
     * into `downloads`. A later `onDownloadChanged` for the same URI replaces the loaded snapshot.
     */
    public DownloadTracker(
            Context context,
            DataSource.Factory dataSourceFactory,
            HttpDataSource.Factory httpDataSourceFactory,
            DownloadManager downloadManager) {
        this.context = context.getApplicationContext();
        this.dataSourceFactory = dataSourceFactory;
        this.httpDataSourceFactory = httpDataSourceFactory;
        trackNameProvider = new DefaultTrackNameProvider(context.getResources());
        listeners = new CopyOnWriteArraySet<>();
        downloads = new HashMap<>();
        downloadIndex = downloadManager.getDownloadIndex();
        trackSelectorParameters = DownloadHelper.getDefaultTrackSelectorParameters(context);
        downloadManager.addListener(this);
        loadDownloads();
    }

    /**
     * A null listener makes `checkNotNull` throw before anything is added.
     */
    public void addListener(Listener listener) {
        Assertions.checkNotNull(listener);
        listeners.add(listener);
    }


    /**
     * Does nothing when no download is known. Otherwise it asks the service to remove all
     * downloads and clears the map at once, without notifying listeners. The manager's
     * `onDownloadRemoved` events then find nothing left to remove.
     */
    public void deleteAllContentOfThisUser() {
        if (downloads != null && !downloads.isEmpty()) {
            DownloadService.sendRemoveAllDownloads(context,
                    MediaDownloadService.class, false);
            downloads.clear();
        }
    }



    /**
     * Returns null for an unknown URI or a failed download. Any other state, such as queued,
     * downloading or completed, yields the stored request.
     */
    public DownloadRequest getDownloadRequest(Uri uri) {
        Download download = downloads.get(uri);
        return download != null && download.state != Download.STATE_FAILED ? download.request : null;
    }

    /**
     * Any non-failed state counts as downloaded here. For example, a download still queued returns
     * true.
     */
    public boolean isDownloaded(Uri uri) {
        Download download = downloads.get(uri);
        return download != null && download.state != Download.STATE_FAILED;
    }



    /**
     * Handles a cancel coming from a notification intent with extras `FOREGROUND_URI`, `title` and
     * `FOREGROUND_NOTIFICATION_ID`. The download and local records are removed only when the title
     * is non-empty and a URI was parsed. The notification is cancelled whenever the map is
     * non-empty and the extras exist. Every exception is swallowed.
     */
    public void onCancelDownload(Intent intent, Context context) {
        CustomLog.e("DownloadTracker","onCancelDownload");
        try {
            if (downloads != null && !downloads.isEmpty() && intent != null) {
                Bundle extras = intent.getExtras();
                if (extras == null) return;
                Uri uri = null;
                try {
                    // If parsing fails, `uri` stays null and the removal block below is skipped.
                    uri = Uri.parse(extras.getString("FOREGROUND_URI"));
                } catch (Exception ignored) {
                }
                String title = "";
                try {
                    title = extras.getString("title");
                    if (title == null) {
                        title = "";
                    }
                } catch (Exception ignored) {
                }
                if (!title.equalsIgnoreCase("") && uri != null) {
                    CustomLog.e("DownloadTracker","onCancelDownload "+uri);

                    Download download = downloads.get(uri);

                    // Looked up by the URI hash. The table is in memory, so it holds entries only
                    // for downloads started through `toggleDownload` in this process.
                    OfflineDownloadData offlineDownloadData = offlineDownloadDataList.get(uri.hashCode());
                    if (download != null) {
                        // The service's notification entry is dropped before the service is asked
                        // to remove the download.
                        MediaDownloadService.removeOfflineData(offlineDownloadData.getTargetPath());
                        // Drops the entry from the local map right after asking the service, so
                        // `isDownloaded` turns false without waiting for `onDownloadRemoved`.
                        DownloadService.sendRemoveDownload(context, MediaDownloadService.class,
                                download.request.id, false);
                        downloads.remove(uri);
                    }
                    // The local record is deleted even when no `Download` was mapped for this URI.
                    DownloadUtils.deleteOfflineDownload(OTTApplication.getInstance(), offlineDownloadData.getPath(),
                            -1, offlineDownloadData, null);
                    DownloadUtils.deleteWithoutInternetDownload(offlineDownloadData);
                }

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    CustomLog.e("SSA>>", "onCancelDownload3 " + extras.getInt("FOREGROUND_NOTIFICATION_ID"));
                    // A missing notification id makes `getInt` return 0, so notification id 0 is
                    // cancelled in that case.
                    notificationManager.cancel(extras.getInt("FOREGROUND_NOTIFICATION_ID"));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Ignores unknown and failed downloads, because `isDownloaded` is false for both. Listeners
     * are notified here, and again later when the manager reports the removal through
     * `onDownloadRemoved`.
     */
    public void onDeleteDownloaded(Uri uri) {
        try {
            if (downloads != null && !downloads.isEmpty()) {
                if (isDownloaded(uri)) {
                    Download download = downloads.get(uri);
                    DownloadService.sendRemoveDownload(context,
                            MediaDownloadService.class, download.request.id, false);
                    downloads.remove(uri);
                    for (Listener listener : listeners) {
                        listener.onDownloadsChanged();
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Pauses every download in the service, not just one, and only when at least one download is
     * known.
     */
    public void onPauseDownloaded(Context context) {
        try {
            if (downloads != null && !downloads.isEmpty()) {
                DownloadService.sendPauseDownloads(context, MediaDownloadService.class, false);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Resumes all downloads in the service. Returns early when the map is empty.
     */
    public void onResumeDownloaded(Context context) {
        try {
            if (downloads == null || downloads.isEmpty())
                return;
            DownloadService.sendResumeDownloads(context, MediaDownloadService.class, false);
        } catch (Exception ignored) {

        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Paused-state changes need no handling here. Only `onDownloadChanged` and `onDownloadRemoved`
     * update the map.
     */
    @Override
    public void onDownloadsPausedChanged(DownloadManager downloadManager, boolean downloadsPaused) {

    }

    // DownloadManager.Listener events.

    @Override
    public void onIdle(DownloadManager downloadManager) {

    }

    @Override
    public void onInitialized(DownloadManager downloadManager) {

    }

    @Override
    public void onRequirementsStateChanged(DownloadManager downloadManager, Requirements requirements, int notMetRequirements) {

    }

    @Override
    public void onWaitingForRequirementsChanged(DownloadManager downloadManager, boolean waitingForRequirements) {

    }

    /**
     * Stores every state change, then runs a branch that depends on the new state. On completion
     * it fills in and saves the local record, reports success once and drops the table entries.
     * While queued or downloading it reports in-progress without dropping the callback. On failure
     * it deletes the local record and removes the URI from the map.
     */
    @Override
    public void onDownloadChanged(DownloadManager downloadManager, Download download,
                                  @Nullable Exception finalException) {

        // Replaces any earlier snapshot for this URI, so the map always holds the latest state the
        // manager reported.
        downloads.put(download.request.uri, download);
        for (Listener listener : listeners) {
            listener.onDownloadsChanged();
        }
        Uri uri = download.request.uri;
        OfflineDownloadData offlineDownloadData = offlineDownloadDataList.get(uri.hashCode());
        if (download.state == Download.STATE_COMPLETED) {
            // With no record for this URI, for example after a restart emptied the static table, a
            // `DownloadStatusTask` is started for the completed download.
            if (offlineDownloadDataList.size() == 0 || offlineDownloadData == null) {
                new DownloadUtils.DownloadStatusTask("DownloadTracker", uri, download).execute();
            }

            // Looks the entry up again in case it has been added since the first lookup.
            if (offlineDownloadData == null)
                offlineDownloadData = offlineDownloadDataList.get(uri.hashCode());

            if (offlineDownloadData != null) {
                // Fills in size, percentage, expiry time and in-progress flag. The callback is
                // told of success only if `saveOfflineDownload` returns true, and it is then
                // removed so it fires once.
                offlineDownloadData.setContentSize(DownloadUtils.formatFileSize(download.getBytesDownloaded()));
                offlineDownloadData.setDownloadedPercentage("" + download.getPercentDownloaded());
                offlineDownloadData.setExpiryTime(System.currentTimeMillis() + Configurations.offlineDownloadExpiryDays);
                offlineDownloadData.setDownloadInProgress(false);
                if (DownloadUtils.saveOfflineDownload(offlineDownloadData)) {
                    VideoDownloadCallBack videoDownloadCallBack = videoDownloadCallBackList.get(uri.hashCode());
                    if (videoDownloadCallBack != null) {
                        videoDownloadCallBack.onDownloadedCompleted(true, false, offlineDownloadData.getPath());
                        videoDownloadCallBackList.remove(uri.hashCode());
                    }
                }
            }

            // The record entry is dropped for every completed download, whether or not the save
            // succeeded.
            offlineDownloadDataList.remove(uri.hashCode());
        }
        // The callback is kept here, so it receives `(false, true, path)` on each queued or
        // downloading state change until a final result removes it.
        if (download.state == Download.STATE_DOWNLOADING || download.state == Download.STATE_QUEUED) {
            VideoDownloadCallBack videoDownloadCallBack = videoDownloadCallBackList.get(uri.hashCode());
            if (videoDownloadCallBack != null)
                videoDownloadCallBack.onDownloadedCompleted(false, true, offlineDownloadData.getPath());
        }
        // The local file is deleted only when a record with a path exists. Listeners are notified
        // only if the map actually held this URI.
        if (download.state == Download.STATE_FAILED) {
            if (offlineDownloadData != null && offlineDownloadData.getPath() != null) {
                DownloadUtils.deleteOfflineDownload(OTTApplication.getInstance(), offlineDownloadData.getPath(),
                        -1, offlineDownloadData, null);

                if (downloads.remove(uri) != null) {
                    for (Listener listener : listeners) {
                        listener.onDownloadsChanged();
                    }
                }
            }
        }
    }

    /**
     * Keeps the map in step with removals made through the service, including ones requested by
     * this class.
     */
    @Override
    public void onDownloadRemoved(DownloadManager downloadManager, Download download) {
        downloads.remove(download.request.uri);
        for (Listener listener : listeners) {
            listener.onDownloadsChanged();
        }
    }

    // Private methods.


    private DownloadHelper getDownloadHelper(Uri uri, String extension, RenderersFactory renderersFactory) {

        // Chooses the `MediaItem` MIME type from the content type inferred from the URI and
        // extension. DASH, SmoothStreaming and HLS get the matching manifest type plus renderers
        // and `dataSourceFactory`. `TYPE_OTHER` uses the progressive overload without them. Any
        // other type, such as RTSP, throws `IllegalStateException`.
        int type = Util.inferContentType(uri, extension);
        switch (type) {
            case C.TYPE_DASH:
                return DownloadHelper.forMediaItem(
                        context, new MediaItem.Builder().setUri(uri).setMimeType(com.google.android.exoplayer2.util.MimeTypes.APPLICATION_MPD).build(), renderersFactory, dataSourceFactory);
            case C.TYPE_SS:
                return DownloadHelper.forMediaItem(
                        context, new MediaItem.Builder().setUri(uri).setMimeType(com.google.android.exoplayer2.util.MimeTypes.APPLICATION_SS).build(), renderersFactory, dataSourceFactory);
            case C.TYPE_HLS:
                return DownloadHelper.forMediaItem(context, new MediaItem.Builder().setUri(uri).setMimeType(com.google.android.exoplayer2.util.MimeTypes.APPLICATION_M3U8).build(), renderersFactory, dataSourceFactory);
            case C.TYPE_OTHER:
                return DownloadHelper.forMediaItem(context, MediaItem.fromUri(uri));
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * The cursor is closed by try-with-resources. If reading fails partway, the `IOException` is
     * only logged and the map keeps the downloads read so far.
     */
    private void loadDownloads() {
        try (DownloadCursor loadedDownloads = downloadIndex.getDownloads()) {
            while (loadedDownloads.moveToNext()) {
                Download download = loadedDownloads.getDownload();
                downloads.put(download.request.uri, download);
                CustomLog.e("LoadDownloads"," "+download.request.uri);
            }
        } catch (IOException e) {
            CustomLog.w("DownloadTracker","Failed to query downloads" + e);
        }
    }

    /**
     * Toggles one URI. A non-failed download is removed; otherwise a new dialog helper starts the
     * add flow. The callback and record are registered under `uri.hashCode()` first, in both
     * branches, so later events and dialog callbacks can find them.
     */
    public void toggleDownload(FragmentActivity activity,OfflineDownloadData offlineDownloadData, Uri uri, String extension, MediaItem mediaItem, RenderersFactory renderersFactory, VideoDownloadCallBack videoDownloadCallBack) {
        this.activiti=activity;
        CustomLog.d("Offline_Download>>4","toggleDownload::"+offlineDownloadData.getDownloadedPercentage()+" uri::"+uri
                +" mediaUri::"+mediaItem.requestMetadata.mediaUri);
        videoDownloadCallBackList.put(uri.hashCode(), videoDownloadCallBack);
        offlineDownloadDataList.put(uri.hashCode(), offlineDownloadData);
        Download download = downloads.get(uri);
        // For example, a completed or queued download is removed. A failed one is treated as
        // absent, and a fresh download flow starts for it.
        if (download != null && download.state != Download.STATE_FAILED) {
            DownloadService.sendRemoveDownload(
                    context, MediaDownloadService.class, download.request.id, false);
        } else {
            // Releases the previous helper so only one `DownloadHelper` and one dialog stay live
            // at a time.
            if (startDownloadDialogHelper != null) {
                startDownloadDialogHelper.release();
            }
            // Clears the subtitle configurations, so the item being prepared carries no
            // side-loaded subtitles.
            MediaItem.Builder itemBuilder = mediaItem.buildUpon().setSubtitleConfigurations(new ArrayList<>());
            mediaItem = itemBuilder.build();
            startDownloadDialogHelper =
                    new StartDownloadDialogHelper(
                            activity,
                            uri,
                            DownloadHelper.forMediaItem(context, mediaItem, renderersFactory, httpDataSourceFactory),
                            mediaItem,
                            offlineDownloadData,
                            videoDownloadCallBack);
        }
    }

    /**
     * Does the same record update as the completed branch of `onDownloadChanged`, with the table
     * key passed in. `deleteWithoutInternetDownload` runs before the null check on the record.
     */
    public void updateDownload(int mapKey, Download download, OfflineDownloadData offlineDownloadData) {
        DownloadUtils.deleteWithoutInternetDownload(offlineDownloadData);
        if (offlineDownloadData != null) {
            offlineDownloadData.setContentSize(DownloadUtils.formatFileSize(download.getBytesDownloaded()));
            offlineDownloadData.setDownloadedPercentage("" + download.getPercentDownloaded());
            offlineDownloadData.setExpiryTime(System.currentTimeMillis() + Configurations.offlineDownloadExpiryDays);
            offlineDownloadData.setDownloadInProgress(false);
            if (DownloadUtils.saveOfflineDownload(offlineDownloadData)) {
                VideoDownloadCallBack videoDownloadCallBack = videoDownloadCallBackList.get(mapKey);
                if (videoDownloadCallBack != null) {
                    videoDownloadCallBack.onDownloadedCompleted(true, false, offlineDownloadData.getPath());
                    videoDownloadCallBackList.remove(mapKey);
                }
            }
        }
    }

    /**
     * Cancels using a record instead of an intent. The record's target path is parsed as the URI
     * key, so it must equal the download's request URI. Any exception falls through to the catch
     * below.
     */
    public void onCancelDownload(OfflineDownloadData offlineDownloadData) {
        try {
            if (downloads != null && !downloads.isEmpty() && offlineDownloadData != null) {
                Uri uri;
                try {
                    uri = Uri.parse(offlineDownloadData.getTargetPath());
                } catch (Exception ignored) {
                    uri = null;
                }
                String title;
                try {
                    title = offlineDownloadData.getTitle();
                    if (title == null) {
                        title = "";
                    }
                } catch (Exception ignored) {
                    title = "";
                }
                // Requires a non-empty title, matching the intent-based `onCancelDownload`.
                if (!title.equalsIgnoreCase("") && uri != null) {
                    Download download = downloads.get(uri);
                    MediaDownloadService.removeOfflineData(offlineDownloadData.getTargetPath());
                    DownloadService.sendRemoveDownload(context, MediaDownloadService.class,
                            download.request.id, false);
                    downloads.remove(uri);
                    DownloadUtils.deleteOfflineDownload(OTTApplication.getInstance(), offlineDownloadData.getPath(),
                            -1, offlineDownloadData, null);
                    DownloadUtils.deleteWithoutInternetDownload(offlineDownloadData);
                }
            }
        } catch (Exception e) {
            // Still drop the local record when the service-side removal fails.
            if (offlineDownloadData != null) {
                DownloadUtils.deleteOfflineDownload(OTTApplication.getInstance(), offlineDownloadData.getPath(),
                        -1, offlineDownloadData, null);
            }
            CustomLog.e("Exception", "" + e.getMessage());
        }
    }

    /**
     * Downloads a content in the media service as an offline resource.
     */

    public final class StartDownloadDialogHelper
            implements DownloadHelper.Callback, DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

        /**
         * Prepared asynchronously from the constructor; its callbacks drive license fetching,
         * track selection and the final request.
         */
        private final DownloadHelper downloadHelper;
        private final FragmentManager fragmentManager;
        MediaItem mediaItem;
        private final OfflineDownloadData mOfflineDownloadData;
        private final VideoDownloadCallBack mVideoDownloadCallBack;
        private final Uri mUri;
        private TrackSelectionDialog trackSelectionDialog;
        private WidevineOfflineLicenseFetchTask widevineOfflineLicenseFetchTask;
        /**
         * Offline license key set id. It stays null for content without DRM, is set by
         * `onOfflineLicenseFetched`, and is attached to every request in `buildDownloadRequest`.
         */
        @Nullable
        private byte[] keySetId;
        private MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
        private List<DefaultTrackSelector.SelectionOverride> overrides;
        private Tracks tracks;

        /**
         * Calling `prepare` here starts the whole flow: `onPrepared` or `onPrepareError` arrives
         * later, so constructing the helper is enough to begin a download attempt.
         */
        @SuppressLint("InflateParams")
        private StartDownloadDialogHelper(FragmentActivity activity, Uri uri,
                                          DownloadHelper downloadHelper, MediaItem mediaItem,
                                          OfflineDownloadData mOfflineDownloadData,
                                          VideoDownloadCallBack mVideoDownloadCallBack) {
            this.downloadHelper = downloadHelper;
            this.fragmentManager = activity.getSupportFragmentManager();
            this.mediaItem = mediaItem;
            this.mOfflineDownloadData = mOfflineDownloadData;
            this.mVideoDownloadCallBack = mVideoDownloadCallBack;
            this.mUri = uri;
            CustomLog.d("Offline_Download>03>>","StartDownloadDialogHelper_mUri::"+mUri);
            downloadHelper.prepare(this);
        }

        /**
         * Reports an abandoned attempt as `(false, false, path)` and drops both table entries, so
         * a later manager event finds no stale record for this URI.
         */
        public void cancelDownloadDialog() {
            if (mVideoDownloadCallBack != null) {
                mVideoDownloadCallBack.onDownloadedCompleted(false, false, mOfflineDownloadData.getPath());
                videoDownloadCallBackList.remove(mUri.hashCode());
            }
            if (offlineDownloadDataList != null)
                offlineDownloadDataList.remove(mUri.hashCode());
            if (trackSelectionDialog != null && trackSelectionDialog.isAdded()) {
                trackSelectionDialog.dismiss();
            }
        }

        /**
         * `cancel(false)` lets a license request already running finish, but the cancelled
         * `AsyncTask` then skips `onPostExecute`, so no callback reaches this helper.
         */
        public void release() {
            downloadHelper.release();
            if (trackSelectionDialog != null) {
                trackSelectionDialog.dismiss();
            }
            if (widevineOfflineLicenseFetchTask != null) {
                widevineOfflineLicenseFetchTask.cancel(false);
            }
        }

        // DownloadHelper.Callback implementation.

        @Override
        public void onPrepared(DownloadHelper helper) {
            // The first format anywhere with DRM init data decides the path. Without one, the
            // content goes straight to track selection; otherwise an offline license is fetched
            // first.
            Format format = getFirstFormatWithDrmInitData(helper);
            if (format == null) {
                onDownloadPrepared(helper);
                return;
            }

            // The content is DRM protected. We need to acquire an offline license.
            if (Util.SDK_INT < 18) {
                // Offline DRM needs API 18 or higher; below that the attempt stops with a toast.
                Toast.makeText(context, com.evberen.ott.R.string.error_drm_unsupported_before_api_18, Toast.LENGTH_LONG)
                        .show();
                CustomLog.e(TAG, "Downloading DRM protected content is not supported on API versions below 18");
                return;
            }

            // At least one scheme data entry must carry a payload for a license request to be
            // built.
            if (!hasSchemaData(format.drmInitData)) {
                Toast.makeText(context, com.evberen.ott.R.string.download_start_error_offline_license, Toast.LENGTH_LONG)
                        .show();
                return;
            }
            // Uses the item's DRM configuration for the license URL and headers. The helper is
            // passed along so the task can resume with `onDownloadPrepared`.
            widevineOfflineLicenseFetchTask =
                    new WidevineOfflineLicenseFetchTask(
                            format,
                            mediaItem.localConfiguration.drmConfiguration,
                            httpDataSourceFactory,
                            /* dialogHelper= */ this,
                            helper);
            widevineOfflineLicenseFetchTask.execute();
        }

        /**
         * Chooses the toast text from the display language preference, a hard-coded string when it
         * is `BEN` and a string resource otherwise. It then reports failure and drops both table
         * entries.
         */
        @Override
        public void onPrepareError(DownloadHelper helper, IOException e) {
            CustomLog.d("Download_Error>>","onPrepareError::"+e.toString());
            Preferences preference = Preferences.instance(context);
            if (preference.getDisplayLanguage() != null && preference.getDisplayLanguage().equalsIgnoreCase("BEN")) {
                Toast.makeText(context.getApplicationContext(), "\u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09a4\u09c7 \u09ac\u09cd\u09af\u09b0\u09cd\u09a5 \u09b9\u09af\u09bc\u09c7\u099b\u09c7", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context.getApplicationContext(), com.evberen.ott.R.string.download_start_error, Toast.LENGTH_LONG).show();
            }
            if (mVideoDownloadCallBack != null) {
                mVideoDownloadCallBack.onDownloadedCompleted(false, false, mOfflineDownloadData.getPath());
                videoDownloadCallBackList.remove(mUri.hashCode());
            }
            if (offlineDownloadDataList != null)
                offlineDownloadDataList.remove(mUri.hashCode());
        }

        // DialogInterface.OnDismissListener implementation.

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            // Releasing on dismiss frees the `DownloadHelper` whether the dialog closed through a
            // button or otherwise.
            downloadHelper.release();
        }

        /**
         * Builds a request from the helper's current track selection and sends it. Used when no
         * dialog is shown.
         */
        public void startDownload() {
            startDownload(buildDownloadRequest());
        }

        // Internal methods.

        private void startDownload(DownloadRequest downloadRequest) {
            CustomLog.d("Offline_Download>>5","startDownload::"+downloadRequest.uri+" ID::"+downloadRequest.id
                    +" Key::"+downloadRequest.customCacheKey+" streamKeys::"+downloadRequest.streamKeys
                    +" mimeType::"+downloadRequest.mimeType+" data::"+downloadRequest.data
                    +" keySetId::"+downloadRequest.keySetId);

            // Queues the request in `MediaDownloadService` without forcing a foreground start.
            DownloadService.sendAddDownload(context, MediaDownloadService.class, downloadRequest,
                    false);
        }

        /**
         * Copies the dialog's selection into every period before looking at the button, replacing
         * the earlier selection. The negative button abandons the attempt. An empty set of stream
         * keys means every track was deselected.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {
            for (int periodIndex = 0; periodIndex < downloadHelper.getPeriodCount(); periodIndex++) {
                downloadHelper.clearTrackSelections(periodIndex);
                downloadHelper.addTrackSelection(
                        periodIndex, trackSelectionDialog.getSelectionParameters());
            }
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                cancelDownloadDialog();
            } else {
                DownloadRequest downloadRequest = buildDownloadRequest();
                if (downloadRequest.streamKeys.isEmpty()) {
                    // All tracks were deselected in the dialog. Don't start the download.
                    if (mVideoDownloadCallBack != null) {
                        mVideoDownloadCallBack.onDownloadedCompleted(false, false, mOfflineDownloadData.getPath());
                        videoDownloadCallBackList.remove(mUri.hashCode());
                    }
                    if (offlineDownloadDataList != null)
                        offlineDownloadDataList.remove(mUri.hashCode());
                    Toast.makeText(context, context.getResources().
                            getString(com.evberen.ott.R.string.you_have_not_hecked_any_checkbox), Toast.LENGTH_SHORT).show();
                    return;
                }

                boolean isDownloadThroughWifiEnabled = ClientConfiguration.isDownloadThroughWifiEnabled;
                boolean checkWifiConnection = NetworkUtils.isWifiConnected(context);
                CustomLog.d("SSA>>03","isDownloadThroughWifiEnabled::"+isDownloadThroughWifiEnabled+"checkWifiConnection::"+checkWifiConnection);
                // Equivalent to `!isDownloadThroughWifiEnabled || checkWifiConnection`. For
                // example, with Wi-Fi-only enabled and no Wi-Fi connection, the bottom sheet is
                // shown instead of starting.
                if (!isDownloadThroughWifiEnabled || (isDownloadThroughWifiEnabled && checkWifiConnection)) {
                    startDownload(downloadRequest);
                } else {
                    showNetworkDialog(activiti,downloadRequest);
                }


            }
        }

        /**
         * The request is built before the sheet opens. Its download button dismisses the sheet and
         * then submits that same request. Closing the sheet any other way starts nothing.
         */
        private void showNetworkDialog(FragmentActivity fragmentActivity,DownloadRequest downloadRequest){
            CustomLog.d("SSA>>03","showNetworkDialog::");
            //show dialog and start download
            final BottomSheetDialog dialog = new BottomSheetDialog(fragmentActivity,com.evberen.ott.R.style.BottomSheetDialog);
            dialog.setContentView(com.evberen.ott.R.layout.layout_network_dialog);
            dialog.show();
            Button btnDownload = dialog.findViewById(com.evberen.ott.R.id.btn_download);
            btnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    startDownload(downloadRequest);
                }
            });
        }

        /**
         * Returns a {@link DownloadRequest} for the currently selected tracks.
         */
        private DownloadRequest buildDownloadRequest() {
            // The title's UTF-8 bytes become the request data, falling back to "Downloading Video"
            // for a null or blank title. For example, a title of "  " trims to length 0 and gets
            // the default. `copyWithKeySetId` attaches the license key set id when one was
            // fetched.
            String downloadTitle = "Downloading Video";
            if (mOfflineDownloadData != null && mOfflineDownloadData.getTitle() != null
                    && mOfflineDownloadData.getTitle().trim().length() > 0) {
                downloadTitle = mOfflineDownloadData.getTitle();
            }
            return downloadHelper.getDownloadRequest(Util.getUtf8Bytes(Assertions.checkNotNull(downloadTitle))).copyWithKeySetId(keySetId);
        }

        /**
         * Scans period, renderer, track group and format in that order and returns the first
         * format whose `drmInitData` is non-null, or null when there is none.
         */
        @Nullable
        private Format getFirstFormatWithDrmInitData(DownloadHelper helper) {
            for (int periodIndex = 0; periodIndex < helper.getPeriodCount(); periodIndex++) {
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo = helper.getMappedTrackInfo(periodIndex);
                for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
                    TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                    for (int trackGroupIndex = 0; trackGroupIndex < trackGroups.length; trackGroupIndex++) {
                        TrackGroup trackGroup = trackGroups.get(trackGroupIndex);
                        for (int formatIndex = 0; formatIndex < trackGroup.length; formatIndex++) {
                            Format format = trackGroup.getFormat(formatIndex);
                            if (format.drmInitData != null) {
                                return format;
                            }
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Returns true as soon as one scheme data entry has a payload. A count of zero returns
         * false.
         */
        private boolean hasSchemaData(DrmInitData drmInitData) {
            for (int i = 0; i < drmInitData.schemeDataCount; i++) {
                DrmInitData.SchemeData schemeData = drmInitData.get(i);
                if (schemeData.hasData()) {
                    return true;
                }
            }
            return false;
        }

        /**
         * The key set id is stored before continuing, so `buildDownloadRequest` attaches it to the
         * request.
         */
        private void onOfflineLicenseFetched(DownloadHelper helper, byte[] keySetId) {
            this.keySetId = keySetId;
            onDownloadPrepared(helper);
        }

        /**
         * Only shows a toast and logs. No download is started after a license failure.
         */
        private void onOfflineLicenseFetchedError(DrmSession.DrmSessionException e) {
            Toast.makeText(
                            context, context.getResources().getString(com.evberen.ott.R.string.failed_to_fetch_offline_drm_license), Toast.LENGTH_LONG)
                    .show();
            CustomLog.e(TAG, "Failed to fetch offline DRM license" + e);
        }

        /**
         * Without periods, or when period 0 has nothing the dialog can show, the whole stream is
         * downloaded without asking. Only period 0's tracks are inspected here. The dialog is
         * shown, and cannot be cancelled, only when a video group exists. Content without video is
         * reported as unavailable, and both table entries are dropped.
         */
        private void onDownloadPrepared(DownloadHelper helper) {
            if (helper.getPeriodCount() == 0) {
                CustomLog.d(TAG, "No periods found. Downloading entire stream.");
                startDownload();
                // Safe to release right after `startDownload`, because the request was already
                // built from the helper and sent.
                downloadHelper.release();
                return;
            }

            tracks = downloadHelper.getTracks(/* periodIndex= */ 0);
            if (!TrackSelectionDialog.hasDialogContent(tracks)) {
                CustomLog.d(TAG, "No dialog content. Downloading entire stream.");
                startDownload();
                downloadHelper.release();
                return;
            }

            boolean isMenuPrepared = false;
            for (Tracks.Group group : tracks.getGroups()) {
                if (group.getType() == C.TRACK_TYPE_VIDEO) {
                    isMenuPrepared = true;
                }
            }

            trackSelectionDialog =
                    TrackSelectionDialog.newInstance(
                            /* titleId= */ R.string.exo_download_description,
                            tracks,
                            trackSelectorParameters,
                            /* allowAdaptiveSelections= */ false,
                            /* allowMultipleOverrides= */ true,
                            /* onClickListener= */ this,
                            /* onDismissListener= */ this);
            if (isMenuPrepared) {
                trackSelectionDialog.setCancelable(false);
                trackSelectionDialog.show(fragmentManager, /* tag= */ null);
            } else {
                if (mVideoDownloadCallBack != null) {
                    mVideoDownloadCallBack.onDownloadedCompleted(false, false, mOfflineDownloadData.getPath());
                    videoDownloadCallBackList.remove(mUri.hashCode());
                }
                if (offlineDownloadDataList != null)
                    offlineDownloadDataList.remove(mUri.hashCode());
                Toast.makeText(context, context.getResources().getString(com.evberen.ott.R.string.content_download_not_available), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Accepts video, audio and text track types; every other type returns false.
         */
        private boolean isSupportedTrackType(int trackType) {
            return trackType == C.TRACK_TYPE_VIDEO
                    || trackType == C.TRACK_TYPE_AUDIO
                    || trackType == C.TRACK_TYPE_TEXT;
        }
    }

    /**
     * Static, so the task keeps no hidden reference to the tracker. Results go back through
     * `dialogHelper` in `onPostExecute` on the main thread.
     */
    @RequiresApi(18)
    private static final class WidevineOfflineLicenseFetchTask extends AsyncTask<Void, Void, Void> {

        @Nullable
        private DrmSession.DrmSessionException drmSessionException;
        private final Format format;
        private final MediaItem.DrmConfiguration drmConfiguration;
        private final HttpDataSource.Factory httpDataSourceFactory;
        private final StartDownloadDialogHelper dialogHelper;
        private final DownloadHelper downloadHelper;
        /**
         * Set by a successful license download in the background and read in `onPostExecute`.
         */
        @Nullable
        private byte[] keySetId;

        public WidevineOfflineLicenseFetchTask(
                Format format,
                MediaItem.DrmConfiguration drmConfiguration,
                HttpDataSource.Factory httpDataSourceFactory,
                StartDownloadDialogHelper dialogHelper,
                DownloadHelper downloadHelper) {
            this.format = format;
            this.drmConfiguration = drmConfiguration;
            this.httpDataSourceFactory = httpDataSourceFactory;
            this.dialogHelper = dialogHelper;
            this.downloadHelper = downloadHelper;
        }

        /**
         * Creates a Widevine `OfflineLicenseHelper` from the item's DRM configuration and
         * downloads the license for `format`. This is a blocking network call, so it runs off the
         * main thread. A `DrmSessionException` is kept for `onPostExecute`, and the helper is
         * always released in `finally`.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            OfflineLicenseHelper offlineLicenseHelper =
                    OfflineLicenseHelper.newWidevineInstance(
                            drmConfiguration.licenseUri.toString(),
                            drmConfiguration.forceDefaultLicenseUri,
                            httpDataSourceFactory,
                            drmConfiguration.licenseRequestHeaders,
                            new DrmSessionEventListener.EventDispatcher());
            try {
                keySetId = offlineLicenseHelper.downloadLicense(format);
            } catch (DrmSession.DrmSessionException e) {
                drmSessionException = e;
            } finally {
                offlineLicenseHelper.release();
            }
            return null;
        }

        /**
         * An error takes precedence. Otherwise `keySetId` must be non-null, or `checkStateNotNull`
         * throws `IllegalStateException`.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            if (drmSessionException != null) {
                dialogHelper.onOfflineLicenseFetchedError(drmSessionException);
            } else {
                dialogHelper.onOfflineLicenseFetched(downloadHelper, Assertions.checkStateNotNull(keySetId));
            }
        }
    }
}
