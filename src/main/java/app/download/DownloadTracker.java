/*
 * Keeps an in-memory map from media URI to ExoPlayer Download, seeded from the DownloadManager's
 * index and refreshed through DownloadManager.Listener callbacks, and sends add, remove, pause and
 * resume commands to MediaDownloadService. toggleDownload stores a status callback and offline
 * metadata under uri.hashCode(), then either removes an existing non-failed download or creates a
 * DownloadDialogHelper. That helper prepares the media, fetches an offline Widevine license on an
 * AsyncTask when a format carries DRM data, picks tracks automatically or through a dialog, and
 * finally starts the download. onDownloadChanged later reads the same hash-keyed entries to save
 * metadata and report completion, progress or failure to the callback, dropping the entries once
 * the download ends.
 */
package app.download;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.callbacks.DownloadStatusCallback;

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
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.google.android.exoplayer2.ui.TrackNameProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.player.offlinedownload.MediaDownloadService;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.player.offlinedownload.TrackSelectionDialog;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.NetworkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/** Tracks media that has been downloaded. */
public class DownloadTracker implements DownloadManager.Listener {

  /**
   * Application context from the constructor, so this long-lived tracker keeps no reference to the
   * calling Activity; the methods that show dialogs receive an activity separately.
   */
  private final Context context;
  private final DataSource.Factory dataSourceFactory;
  /**
   * Used both to prepare DownloadHelper instances in toggleDownload and to send license requests
   * in LicenseFetchTask.
   */
  private final HttpDataSource.Factory httpDataSourceFactory;

  /**
   * Listens for changes in the tracked downloads.
   */
  public interface DownloadsChangedListener {

    /**
     * Called when the tracked downloads changed.
     */
    void onDownloadsChanged();
  }

  /**
   * Copy-on-write, so a listener may add or remove listeners while the notification loops in
   * onDownloadChanged and onDownloadRemoved are iterating.
   */
  private final CopyOnWriteArraySet<DownloadsChangedListener> listeners;
  /**
   * Latest Download snapshot per request URI, including failed ones until they are removed;
   * getDownloadRequest and isDownloadActive treat a failed entry as if it were absent.
   */
  public final HashMap<Uri, Download> downloads;
  private final DownloadIndex downloadIndex;

  private final TrackNameProvider trackNameProvider;
  private final DefaultTrackSelector.Parameters trackSelectorParameters;
  public DownloadDialogHelper dialogHelper;
  /**
   * Raw SparseArray of DownloadStatusCallback keyed by uri.hashCode(), so a second toggleDownload
   * for the same URI replaces the first callback; entries are removed on completion, failure,
   * cancel or empty selection.
   */
  private final SparseArray callbacksByHash = new SparseArray<>();

  /**
   * Static, so it is shared by every tracker instance; holds the offline metadata for downloads
   * started through toggleDownload, keyed the same way as callbacksByHash.
   */
  public static final SparseArray<OfflineDownloadData> offlineDataByHash = new SparseArray<>();

  public DownloadTracker(
          Context context,
          DataSource.Factory dataSourceFactory,
          HttpDataSource.Factory httpDataSourceFactory,
          DownloadManager downloadManager) {
    // The listener is registered before the stored downloads are loaded, so changes reported after
    // construction overwrite the loaded snapshots in the same map.
    this.context = context.getApplicationContext();
    this.dataSourceFactory = dataSourceFactory;
    this.httpDataSourceFactory = httpDataSourceFactory;
    trackNameProvider = new DefaultTrackNameProvider(context.getResources());
    listeners = new CopyOnWriteArraySet<>();
    downloads = new HashMap<>();
    downloadIndex = downloadManager.getDownloadIndex();
    trackSelectorParameters = DownloadHelper.getDefaultTrackSelectorParameters(context);
    downloadManager.addListener(this);
    loadExistingDownloads();
  }

  /**
   * Fills the map from the persisted index, with every stored download in any state;
   * try-with-resources closes the cursor, and an IOException is only logged, leaving whatever
   * entries were read so far.
   */
  private void loadExistingDownloads() {

    try {
      try (DownloadCursor loadedDownloads = downloadIndex.getDownloads()) {
        while (loadedDownloads.moveToNext()) {
          Download download = loadedDownloads.getDownload();
          downloads.put(download.request.uri, download);
          Logger2.info("LoadDownloads", " " + download.request.uri);
        }
      }
    } catch (IOException e) {
      Logger2.error("DownloadTracker", "Failed to query downloads" + e);
    }
  }

  public void addListener(DownloadsChangedListener listener) {
    Assertions.checkNotNull(listener);
    listeners.add(listener);
  }

  /**
   * The remove-all command is sent only when the map knows of downloads, and the map is cleared at
   * once rather than waiting for onDownloadRemoved calls.
   */
  public void removeAllDownloads(){

    if(downloads != null && !downloads.isEmpty()) {
      DownloadService.sendRemoveAllDownloads(context, MediaDownloadService.class, false);
      downloads.clear();
    }

  }

  public DownloadRequest getDownloadRequest(Uri uri) {
    Download download = downloads.get(uri);
    return download != null && download.state != Download.STATE_FAILED ? download.request : null;
  }

  public boolean isDownloadActive(Uri uri) {
    Download download = downloads.get(uri);
    return download != null && download.state != Download.STATE_FAILED;
  }

  /**
   * Handles a cancel intent from the download notification, reading the extras FOREGROUND_URI,
   * title and FOREGROUND_NOTIFICATION_ID; every exception is swallowed, so a bad intent simply
   * does nothing.
   */
  public void cancelDownload(Intent intent, Context context) {
    Logger2.info("DownloadTracker", "onCancelDownload");
    try {
      // Returns before touching the notification when the map is empty or the intent is null.
      if (downloads == null || downloads.isEmpty() || null == intent) return;

        BaseBundle bundle = intent.getExtras();
        if (bundle != null)  {
          Uri uri = null;
          try{
             // Uri.parse throws on a null string, which leaves uri null and skips the removal
             // below.
             uri = Uri.parse(bundle.getString("FOREGROUND_URI"));
          }catch (Exception e){}

          String title;
          try{
            title = bundle.getString("title");
            if(title == null) title = "";
          }catch (Exception e){
            title = "";
          }

          // Removal needs both a non-empty title and a parsed URI; the notification is still
          // cancelled further down whenever extras were present.
          if (!title.equalsIgnoreCase("") && uri != null) {

            Logger2.info("DownloadTracker", "onCancelDownload " + uri);

            Download download = downloads.get(uri);
            OfflineDownloadData originalData = offlineDataByHash.get(uri.hashCode());

            if (download != null) {
              if (originalData != null) MediaDownloadService.removeOfflineData(originalData.getTargetPath());
              DownloadService.sendRemoveDownload(context, MediaDownloadService.class, download.request.id, false);
              downloads.remove(uri);
            }

            // Runs even when the map had no Download for the URI, so the local offline record is
            // still deleted and re-saved through DownloadUtils.
            if (originalData != null) {
              DownloadUtils.deleteOfflineDownload(OTTApplication.getInstance(), originalData.getPath(), -1, originalData, null);
              DownloadUtils.saveWithoutInternetDownload(originalData);
            }

          }


        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
          // Bundle.getInt returns 0 when the key is absent, so a missing ID cancels notification
          // 0.
          Logger2.info("SSA>>", "onCancelDownload3 " + bundle.getInt("FOREGROUND_NOTIFICATION_ID"));

          notificationManager.cancel(bundle.getInt("FOREGROUND_NOTIFICATION_ID"));
        }

      }

    }catch(Exception e){
    }
  }

  /**
   * Removes a download identified by its offline metadata, using getTargetPath() as the URI key.
   */
  public void removeDownload(OfflineDownloadData originalData) {

      try {
        if (downloads == null || downloads.isEmpty() || null == originalData) return;

          Uri uri = null;
          try {
            uri = Uri.parse(originalData.getTargetPath());
          } catch (Exception e) {
          }

          String title;
          try {
            title = originalData.getTitle();
            if (title == null) title = "";
          } catch (Exception e) {
            title = "";
          }

          if (!title.equalsIgnoreCase("") && uri != null) {

            Download download = downloads.get(uri);

            MediaDownloadService.removeOfflineData(originalData.getTargetPath());
            // If the map holds no Download for this URI, download.request throws a
            // NullPointerException; the catch below then only deletes the offline record through
            // DownloadUtils.
            DownloadService.sendRemoveDownload(context, MediaDownloadService.class, download.request.id, false);
            downloads.remove(uri);

            DownloadUtils.deleteOfflineDownload(OTTApplication.getInstance(), originalData.getPath(), -1, originalData, null);
            DownloadUtils.saveWithoutInternetDownload(originalData);

          }
      }catch(Exception e){
        if(originalData!= null)DownloadUtils.deleteOfflineDownload(OTTApplication.getInstance(), originalData.getPath(), -1, originalData, null);
        Logger2.info("Exception",e.getMessage() +"");
    }

  }

  /**
   * Pause and resume are sent only when the map is non-empty, and any exception from the service
   * call is ignored.
   */
  public void pauseDownloads(Context context) {

    try{
      if(downloads != null && !downloads.isEmpty()) {
        DownloadService.sendPauseDownloads(context, MediaDownloadService.class, false);
      }
    }catch(Exception e){

    }

  }

  public void resumeDownloads(Context context) {

    try{
      if(downloads != null && !downloads.isEmpty()) {
        DownloadService.sendResumeDownloads(context, MediaDownloadService.class, false);
      }
    }catch(Exception e){

    }

  }

  public void removeListener(DownloadsChangedListener listener) {
    listeners.remove(listener);
  }

  /**
   * Called by DownloadManager on every state change; the snapshot is stored and listeners notified
   * before any hash-keyed bookkeeping.
   */
  @Override
  public void onDownloadChanged(
          DownloadManager downloadManager, Download download, @Nullable Exception finalException) {
    downloads.put(download.request.uri, download);

    for (DownloadsChangedListener listener : listeners) {
      listener.onDownloadsChanged();
    }

    Uri mUri =  download.request.uri;
    // Metadata registered by toggleDownload under the URI's hash; null for downloads this process
    // did not start.
    OfflineDownloadData originalData = offlineDataByHash.get(mUri.hashCode());

    if (download.state == Download.STATE_COMPLETED) {

      // With no metadata known for this URI, a DownloadStatusTask is started with the URI and
      // Download.
      if (offlineDataByHash.size() == 0 || originalData == null) {
        DownloadUtils.DownloadStatusTask statusTask = new DownloadUtils.DownloadStatusTask("DownloadTracker", mUri, download);
        statusTask.execute();
      }

      // The entry is read again after starting that task.
      if (originalData == null)
        originalData = offlineDataByHash.get(mUri.hashCode());

      if (originalData != null) {

        // Stores the size as formatted by DownloadUtils and the percentage as a string, so 100.0f
        // becomes "100.0".
        originalData.setContentSize(DownloadUtils.formatFileSize(download.getBytesDownloaded()));
        originalData.setDownloadedPercentage(download.getPercentDownloaded() + "");
        // Expiry is now plus the remote-config duration: with offlineExpiryMillis at 86,400,000
        // the content expires one day after completion.
        originalData.setExpiryTime(System.currentTimeMillis() + RemoteConfigLoader.offlineExpiryMillis);
        originalData.setDownloadInProgress(false);

        // The callback is told of completion with (true, false, path) and unregistered only when
        // the metadata was saved; otherwise it stays registered.
        if (DownloadUtils.saveOfflineDownload(originalData)){

          DownloadStatusCallback callback = (DownloadStatusCallback) callbacksByHash.get(mUri.hashCode());
          if (callback != null) {
            callback.onDownloadStatusChanged(true, false, originalData.getPath());

            callbacksByHash.remove(mUri.hashCode());
          }

        }
      }

      // The metadata entry is dropped on completion whether or not the save succeeded.
      offlineDataByHash.remove(mUri.hashCode());
    }

    // Queued and downloading both report "in progress" to the registered callback. The callback
    // stays registered until completion, failure or cancel.
    if (download.state == Download.STATE_DOWNLOADING ||
            download.state == Download.STATE_QUEUED) {
      DownloadStatusCallback callback = (DownloadStatusCallback) callbacksByHash.get(mUri.hashCode());
      if (callback != null)  callback.onDownloadStatusChanged(false, true, originalData.getPath());
    }

    // Failure reports (false, false, path) to the callback, deletes the offline record and drops
    // the map entry; because the entry was put above, the remove always finds it and listeners are
    // notified a second time.
    if (download.state == Download.STATE_FAILED && originalData != null && originalData.getPath() != null) {
      DownloadStatusCallback callback = (DownloadStatusCallback) callbacksByHash.get(mUri.hashCode());
      if (callback != null) {
        callback.onDownloadStatusChanged(false, false, originalData.getPath());
        callbacksByHash.remove(mUri.hashCode());
      }
      DownloadUtils.deleteOfflineDownload(OTTApplication.getInstance(), originalData.getPath(), -1, originalData, null);
      if (downloads.remove(mUri) != null)
        for (DownloadsChangedListener listener : listeners)
          listener.onDownloadsChanged();
    }
  }


  @Override
  public void onDownloadRemoved(DownloadManager downloadManager, Download download) {
    // Keeps the map in step with removals issued from anywhere, including the remove commands sent
    // by this class.
    downloads.remove(download.request.uri);
    for (DownloadsChangedListener listener : listeners) {
      listener.onDownloadsChanged();
    }
  }

  // Internal methods

  private void startDownload(DownloadRequest downloadRequest) {
    Logger2.debug("Offline_Download>>5", "startDownload::" + downloadRequest.uri +" ID::"+downloadRequest.id+ " Key::" + downloadRequest.customCacheKey +
            " streamKeys::"+ downloadRequest.streamKeys+" mimeType::" + downloadRequest.mimeType + " data::" + downloadRequest.data +
            " keySetId::"+ downloadRequest.keySetId);

    // The final false asks DownloadService not to start in the foreground; MediaDownloadService
    // then reports progress back through onDownloadChanged.
    DownloadService.sendAddDownload(
            context, MediaDownloadService.class, downloadRequest, false);
  }

  public void toggleDownload(FragmentActivity activity,
                                    OfflineDownloadData originalData,
                                    Uri uri,
                                    String extension,
                                    MediaItem mediaItem,
                                    RenderersFactory renderersFactory,
                                    DownloadStatusCallback callback) {

    // originalData and mediaItem are dereferenced here, so both must be non-null.
    Logger2.debug("Offline_Download>>4", "toggleDownload::" + originalData.getDownloadedPercentage() +" uri::"+uri + " mediaUri::" +mediaItem.requestMetadata.mediaUri );

    // Registered before anything else so that onDownloadChanged and the helper can find the
    // callback and metadata by uri.hashCode().
    callbacksByHash.put(uri.hashCode(), callback);
    offlineDataByHash.put(uri.hashCode(), originalData);

    Download download = downloads.get(uri);

    // An existing non-failed download means this call is a removal; a missing or failed one starts
    // a new download flow.
    if (download != null && download.state != Download.STATE_FAILED) {

      // The callback and metadata registered above stay in place after this removal.
      DownloadService.sendRemoveDownload(context, MediaDownloadService.class, download.request.id, false);

      OTTApplication.isPaused = false;

    } else {

      // Only one helper lives at a time; releasing the previous one releases its DownloadHelper,
      // dismisses its dialog and cancels its license task.
      if (dialogHelper != null) {
        dialogHelper.release();
      }

      // Subtitles are not downloaded: clear the subtitle configurations
      mediaItem = mediaItem.buildUpon().setSubtitleConfigurations(new ArrayList<>()).build();

      // The helper calls prepare in its constructor, so onPrepared or onPrepareError follows
      // asynchronously.
      dialogHelper = new DownloadDialogHelper(
              activity,
              uri,
              DownloadHelper.forMediaItem(
                      context,
                      mediaItem,
                      renderersFactory,
                      httpDataSourceFactory),
              mediaItem,
              originalData,
              callback);
    }
  }

  /**
   * Downloads an offline license off the main thread, keeping either the key set ID or the DRM
   * exception, and hands the result to the helper on the main thread in onPostExecute.
   */
  private static final class LicenseFetchTask extends AsyncTask<Void, Void, Void> {

    private final DownloadHelper downloadHelper;

    private final MediaItem.DrmConfiguration drmConfiguration;

    private final DownloadDialogHelper callback;
    private final HttpDataSource.Factory httpFactory;
    private final Format format;

    // The result of the task.
    private byte[] keySetId;
    private DrmSession.DrmSessionException drmException;

    public LicenseFetchTask(
            Format format,
            MediaItem.DrmConfiguration drmConfiguration,
            HttpDataSource.Factory httpFactory,
            DownloadDialogHelper callback, DownloadHelper downloadHelper) {
      this.format = format;
      this.drmConfiguration = drmConfiguration;
      this.httpFactory = httpFactory;
      this.callback = callback;
      this.downloadHelper = downloadHelper;
    }

    @Override
    protected Void doInBackground(Void... voids) {
      // drmConfiguration must have a non-null licenseUri, since toString is called on it.
      OfflineLicenseHelper offlineLicenseHelper =
              OfflineLicenseHelper.newWidevineInstance(
                      drmConfiguration.licenseUri.toString(),
                      drmConfiguration.forceDefaultLicenseUri,
                      httpFactory,
                      drmConfiguration.licenseRequestHeaders,
                      new DrmSessionEventListener.EventDispatcher());
      try {
        keySetId = offlineLicenseHelper.downloadLicense(format);
      } catch (DrmSession.DrmSessionException e) {
        drmException = e;
      } finally {
        // Released in finally so the helper's DRM session resources are freed on both success and
        // failure.
        offlineLicenseHelper.release();
      }
      return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      if (drmException != null) {
        callback.showDrmError(drmException);
      } else {
        // checkStateNotNull throws if the license call returned null without raising an exception.
        callback.onKeysReady(downloadHelper, Assertions.checkStateNotNull(keySetId));
      }
    }
  }

  // Internal classes for managing a download helper.
  public final class DownloadDialogHelper
          implements DownloadHelper.Callback, DialogInterface.OnClickListener,
          DialogInterface.OnDismissListener {

    /**
     * Created per toggleDownload and released on dismissal or when the next helper replaces it.
     */
    private final DownloadHelper downloadHelper;
    MediaItem mediaItem;
    private final Uri uri;
    private final DownloadStatusCallback callbacks;
    /**
     * Only one of the two dialog fields is used, chosen by AppConfig.useFragmentDialog.
     */
    private TrackSelectionDialog trackDialog;
    private TrackSelectionDialog trackSelectionDialog;
    private final FragmentManager fragmentManager;
    private Tracks tracks;
    /**
     * Stays null for clear content; copyWithKeySetId(null) then leaves the request without a key
     * set ID.
     */
    private byte[] drmKeySetId;
    private LicenseFetchTask drmLicenseTask;
    private final OfflineDownloadData originalData;
    private final FragmentActivity activity;

    private DownloadDialogHelper(
            FragmentActivity activity,
            Uri uri,
            DownloadHelper downloadHelper,
            MediaItem mediaItem,
            OfflineDownloadData originalData,
            DownloadStatusCallback callback) {
      this.downloadHelper = downloadHelper;
      fragmentManager = activity.getSupportFragmentManager();
      this.activity = activity;
      this.mediaItem = mediaItem;
      this.originalData = originalData;
      this.callbacks = callback;
      this.uri = uri;

      Logger2.debug("Offline_Download>03>>", "StartDownloadDialogHelper_mUri::" + uri);

      // All fields are assigned before prepare, since the DownloadHelper.Callback methods read
      // them.
      downloadHelper.prepare(this);

    }

    /**
     * Releases the DownloadHelper, dismisses whichever dialog is in use, and cancels any pending
     * license fetch.
     */
    public void release() {
      downloadHelper.release();
      if (AppConfig.useFragmentDialog) {
        if (trackSelectionDialog != null && trackSelectionDialog.isAdded()) {
          trackSelectionDialog.dismiss();
        }
      } else {
        if (trackDialog != null) {
          trackDialog.dismiss();
        }
      }

      if (drmLicenseTask != null) {
        // cancel(false) lets a running doInBackground finish; AsyncTask then calls onCancelled
        // instead of onPostExecute, so onKeysReady and showDrmError are not reached.
        drmLicenseTask.cancel(false);
      }
    }

    // DownloadHelper.Callback implementation.

    @Override
    public void onPrepared(DownloadHelper helper) {
      // Clear content goes straight to track selection; DRM content goes there only after
      // onKeysReady delivers a license.
      Format format = findDrmFormat(helper);
      if (format == null) {
        showTrackSelection(helper);
        return;
      }
      if (Util.SDK_INT < 18) {
        Toast.makeText(context, R.string.error_drm_unsupported_before_api_18, Toast.LENGTH_LONG)
            .show();
        Logger2.info(
                "DownloadTracker",
            "Downloading DRM protected content is not supported on API versions below 18");
        return;
      }
      // A DRM format whose scheme data has no payload cannot be licensed offline here, so the flow
      // stops with a toast.
      if (!hasDrmData(format.drmInitData)) {
        Toast.makeText(context, R.string.download_start_error_offline_license, Toast.LENGTH_LONG)
            .show();
        return;
      }
      drmLicenseTask =
          new LicenseFetchTask(
              format,
              mediaItem.localConfiguration.drmConfiguration,
              httpDataSourceFactory,
              this, helper);
      // The task calls back into this helper through showDrmError or onKeysReady.
      drmLicenseTask.execute();
    }

    @Override
    public void onPrepareError(DownloadHelper helper, IOException e) {

      Logger2.debug("Download_Error>>", "onPrepareError::" + e.toString());

      AppPreferences appPreferences = AppPreferences.getInstance(context);

      // A fixed literal message is shown when the display language is "BEN"; any other value, or
      // null, uses the string resource.
      if(appPreferences.getDisplayLanguage() != null && appPreferences.getDisplayLanguage().equalsIgnoreCase("BEN")) {
        Toast.makeText(
                        context.getApplicationContext(),
                        "ডাউনলোড শুরু করতে ব্যর্থ হয়েছে",
                        Toast.LENGTH_LONG)
                .show();
      }else {

        Toast.makeText(
            context.getApplicationContext(),
            R.string.download_start_error,
            Toast.LENGTH_LONG)
                .show();
      }

      OTTApplication.isPaused = false;

      // Reports failure with (false, false, path) and drops both hash-keyed entries, ending this
      // download attempt.
      if(callbacks != null){
        callbacks.onDownloadStatusChanged(false,false, originalData.getPath());
        callbacksByHash.remove(uri.hashCode());
      }

      if(offlineDataByHash != null) offlineDataByHash.remove(uri.hashCode());
    }

    // DialogInterface.OnClickListener implementation.

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
      // The same selection parameters from the dialog replace the selections of every period
      // before the request is built.
      for (int periodIndex = 0; periodIndex < downloadHelper.getPeriodCount();
          periodIndex++) {
        downloadHelper.clearTrackSelections(periodIndex);
         TrackSelectionParameters trackSelectionParameters;
        if(AppConfig.useFragmentDialog){
            trackSelectionParameters = trackSelectionDialog.getSelectionParameters();
        }else{
            trackSelectionParameters = trackDialog.getSelectionParameters();
        }
        downloadHelper.addTrackSelection(periodIndex, trackSelectionParameters);
      }
      // The negative button cancels and reports failure; any other button builds the request.
      if(which ==  DialogInterface.BUTTON_NEGATIVE) {
        cancelSelection();
      }
      else {
        DownloadRequest downloadRequest = buildDownloadRequest();
        
        // Empty stream keys mean no track was chosen, so the attempt is reported as failed instead
        // of starting an empty download.
        if(downloadRequest.streamKeys.isEmpty()) {

          if (callbacks != null) {
            callbacks.onDownloadStatusChanged(false, false, originalData.getPath());
            callbacksByHash.remove(uri.hashCode());
          }

          if (offlineDataByHash != null) offlineDataByHash.remove(uri.hashCode());

          Toast.makeText(
                  context,
                  context.getResources().getString(R.string.you_have_not_hecked_any_checkbox),
                  Toast.LENGTH_SHORT).show();

        }else {

          boolean isDownloadThroughWifiEnabled = AppConfig.wifiEnabled;
          boolean checkWifiConnection = NetworkUtils.isWifiConnected(context);

          Logger2.debug("SSA>>03", "isDownloadThroughWifiEnabled::" + isDownloadThroughWifiEnabled + "checkWifiConnection::" + checkWifiConnection);

          // Reduces to wifiEnabled and not on Wi-Fi: with wifiEnabled true on mobile data the
          // confirmation sheet is shown, and with wifiEnabled false the download always starts at
          // once.
          if (isDownloadThroughWifiEnabled && !(isDownloadThroughWifiEnabled && checkWifiConnection))
            showNetworkDialog(activity, downloadRequest);
          else
            startDownload(downloadRequest);
        }
      }
    }

    // DialogInterface.OnDismissListener implementation.

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
      // Releases the DownloadHelper when the track dialog closes.
      downloadHelper.release();
    }

    // Initialization of trackSelectionDialog.
    private void showTrackSelection(DownloadHelper helper) {

      // Only period 0 is inspected to decide between automatic download and the dialog.
      int periodCount = helper.getPeriodCount();

      if (periodCount == 0) {
        Logger2.debug("DownloadTracker", "No periods found. Downloading entire stream.");
        downloadAllTracks();
        // Released after startDownload, because the request has already been built from the
        // helper's selections.
        downloadHelper.release();
        OTTApplication.isPaused = false;
        return;
      }
      tracks = downloadHelper.getTracks(/* periodIndex= */ 0);
      boolean hasContent = false;
      if(AppConfig.useFragmentDialog) {
        hasContent = TrackSelectionDialog.hasDialogContent(tracks);
      }
      else{
        hasContent = TrackSelectionDialog.hasDialogContent(tracks);
      }

      if(!hasContent) {
        // no trackSelectionDialog content. Download everything with default selection.
        Logger2.debug("DownloadTracker", "No dialog content. Downloading entire stream.");

        downloadAllTracks();
        downloadHelper.release();
        OTTApplication.isPaused = false;
        return;
      }


      boolean hasMediaTracks = false;
      Tracks.Group mediaGroup = null;

      // mediaGroup ends as the last video, audio or text group in iteration order: for groups
      // [video, audio, text] it is the text group.
      for (Tracks.Group group : tracks.getGroups()) {
        if (group.getType() == C.TRACK_TYPE_VIDEO || group.getType() == C.TRACK_TYPE_AUDIO || group.getType() == C.TRACK_TYPE_TEXT) {
          mediaGroup = group;
          hasMediaTracks = true;
        }
      }


      if (AppConfig.useFragmentDialog) {
        trackSelectionDialog = TrackSelectionDialog.newInstance(
                /* title= */ R.string.exo_download_description,
                tracks,
                trackSelectorParameters,
                /* allowAdaptiveSelections =*/ false,
                /* allowMultipleOverrides= */ true,
                /* onClickListener= */ this,
                /* onDismissListener= */ this);
      }
      else {
        trackDialog = TrackSelectionDialog.newInstance(
                /* title= */ R.string.exo_download_description,
                tracks,
                trackSelectorParameters,
                /* allowAdaptiveSelections =*/ false,
                /* allowMultipleOverrides= */ true,
                /* onClickListener= */ this,
                /* onDismissListener= */ this);
      }

      // to download the default track

      int downloadTrackIndex =  AppPreferences.getInstance(OTTApplication.getCurrentContext()).getDefaultDownloadTrackIndex();

      if (downloadTrackIndex > -1) {
        // Download the selected track automatically

          TrackSelectionParameters trackSelectionParameters = trackSelectionDialog.findParametersForGroup(mediaGroup, downloadTrackIndex);

        if (trackSelectionParameters != null) {

          // Apply the selected track parameters for download

          for (int periodIndex = 0; periodIndex < downloadHelper.getPeriodCount(); periodIndex++) {

            downloadHelper.clearTrackSelections(periodIndex);

            downloadHelper.addTrackSelection(periodIndex, trackSelectionParameters);

          }
          // With a matching selection the download starts directly and no dialog is shown.
          startDownload(buildDownloadRequest());

          return;

        }
      }
      // With no video, audio or text group there is nothing to choose, so the attempt is reported
      // as failed and both entries are dropped.
      if (!hasMediaTracks) { // No video, audio or text tracks to download
          if (callbacks != null) {
            callbacks.onDownloadStatusChanged(false, false, originalData.getPath());
            callbacksByHash.remove(uri.hashCode());
          }

          if (offlineDataByHash != null) {
            offlineDataByHash.remove(uri.hashCode());
          }

          Toast.makeText(context,context.getResources().getString(R.string.content_download_not_available),Toast.LENGTH_SHORT ).show();

        return;

      }else{
        // Show dialog if video/audio tracks are available
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
          return;
        }
      }

      // Showing a DialogFragment after the state has been saved would throw IllegalStateException,
      // so the dialog is skipped instead.
      if(fragmentManager.isStateSaved()) {
        return;
      }else {
        if(AppConfig.useFragmentDialog) {

          // Not cancelable, so the dialog closes only through its buttons, which route to onClick.
          trackSelectionDialog.setCancelable(false);
          trackSelectionDialog.show(fragmentManager,/* tag= */ null);
        }else{
          trackDialog.setCancelable(false);
          trackDialog.show(fragmentManager, /* tag= */ null);
          OTTApplication.isPaused = false;
        }

      }
    }
    /**
     * Uses the DownloadHelper's current selections, which are the defaults when no dialog has
     * applied others.
     */
    public void downloadAllTracks(){
      startDownload(buildDownloadRequest());
    }

    /**
     * Reports failure, drops both entries, and dismisses only trackDialog.
     */
    public void cancelSelection(){

      if(callbacks != null){
        callbacks.onDownloadStatusChanged(false, false, originalData.getPath());
        callbacksByHash.remove(uri.hashCode());
      }

      if (offlineDataByHash != null) {
        offlineDataByHash.remove(uri.hashCode());
      }

      if(trackDialog != null && trackDialog.isAdded())
        trackDialog.dismiss();
    }

    /**
     * The key set ID is stored before track selection, so every later buildDownloadRequest
     * attaches it.
     */
    private void onKeysReady(DownloadHelper downloadHelper, byte[] keySetId) {
      this.drmKeySetId = keySetId;
      showTrackSelection(downloadHelper);
    }

    /* package */ void showDrmError(DrmSession.DrmSessionException drmException) {
      Toast.makeText(context, R.string.failed_to_fetch_offline_drm_license, Toast.LENGTH_LONG).show();
      Logger2.info("DownloadTracker", "Failed to fetch offline DRM license" + drmException);
    }

    /**
     * The download starts only when the sheet's download button is pressed; closing the sheet any
     * other way starts nothing.
     */
    private void showNetworkDialog(FragmentActivity activity, DownloadRequest downloadRequest){

      Logger2.debug("SSA>>03", "showNetworkDialog::");

      BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);

      dialog.setContentView(R.layout.layout_network_dialog);

      dialog.show();

      Button button = dialog.findViewById(R.id.btn_download);

      button.setOnClickListener(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View v) {
                                    // Dismiss the dialog when the button is clicked
                                    dialog.dismiss();
                                    startDownload(downloadRequest);
                                  }
                                });
    }

    /**
     * Uses the title as the request data in UTF-8: a null, empty or blank title such as "  " trims
     * to length 0 and becomes "Downloading Video".
     */
    private DownloadRequest buildDownloadRequest() {

      String title = originalData == null || originalData.getTitle() == null || originalData.getTitle().trim().length() <= 0 ? "Downloading Video" : originalData.getTitle();

      return downloadHelper
              .getDownloadRequest(Util.getUtf8Bytes(Assertions.checkNotNull(title)))
              .copyWithKeySetId(drmKeySetId);
    }

    /**
     * Scans periods, renderers, track groups and formats in that order and returns the first
     * format carrying drmInitData, or null when none does.
     */
    private Format findDrmFormat(DownloadHelper downloadHelper) {
      for (int periodIndex = 0; periodIndex < downloadHelper.getPeriodCount();
          periodIndex++) {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
                downloadHelper.getMappedTrackInfo(periodIndex);
        for (int rendererIndex = 0;
            rendererIndex < mappedTrackInfo.getRendererCount();
            rendererIndex++) {
          TrackGroupArray rendererTrackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
          for (int groupIndex = 0; groupIndex < rendererTrackGroups.length; groupIndex++) {
            TrackGroup trackGroup = rendererTrackGroups.get(groupIndex);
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
     * True when any scheme entry carries data; a count of 0 returns false.
     */
    private boolean hasDrmData(DrmInitData drmInitData) {
      for (int i = 0; i < drmInitData.schemeDataCount; i++) {
        if (drmInitData.get(i).hasData()) {
          return true;
        }
      }
      return false;
    }
  }

  /**
   * Repeats the completion steps of onDownloadChanged for a given hash, download and metadata, but
   * leaves the offlineDataByHash entry in place.
   */
  public void updateDownloadState(int mUriHashCode, Download download, OfflineDownloadData originalData){

    DownloadUtils.saveWithoutInternetDownload(originalData);

    if (originalData != null) {

      originalData.setContentSize(DownloadUtils.formatFileSize(download.getBytesDownloaded()));
      originalData.setDownloadedPercentage(download.getPercentDownloaded() + "");
      originalData.setExpiryTime(System.currentTimeMillis() + RemoteConfigLoader.offlineExpiryMillis);
      originalData.setDownloadInProgress(false);

      // As in onDownloadChanged, the callback is told of completion and unregistered only after a
      // successful save.
      if (DownloadUtils.saveOfflineDownload(originalData)){

        DownloadStatusCallback callback = (DownloadStatusCallback) callbacksByHash.get(mUriHashCode);
        if (callback != null) {
          callback.onDownloadStatusChanged(true, false, originalData.getPath());

          callbacksByHash.remove(mUriHashCode);
        }

      }
    }

  }
}
