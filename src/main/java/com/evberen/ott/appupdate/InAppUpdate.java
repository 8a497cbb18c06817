/*
 * Drives Google Play in-app updates for one activity and reports progress to an optional
 * UpdateListener. checkUpdateAvailable() creates the AppUpdateManager, asks Play for update info
 * and starts either a flexible or an immediate flow, with results returned to the activity under
 * NavigationConstants.ACTIVITY_RESULT_APP_UPDATE. Only the flexible path registers the install
 * state listener, which forwards download progress and end states and shows a restart snackbar
 * once the download finishes. checkUpdatePause() and checkDownloadedUpdateInstallOrNot() reuse the
 * manager made by checkUpdateAvailable(), so they do nothing until it has been called. All
 * settings come from the nested Builder.
 */
package com.evberen.ott.appupdate;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationConstants;

import app.update.UpdateListener;

public class InAppUpdate {

    private Activity activity;
    private int updateType;
    /**
     * Created lazily and then reused, so the object unregistered later is the same one that was
     * registered.
     */
    private InstallStateUpdatedListener installStateUpdatedListener;
    private AppUpdateManager appUpdateManager;
    /**
     * Despite the name this is a View, used as the anchor for the restart snackbar.
     */
    private View rootLayoutId;
    private int DAYS_FOR_FLEXIBLE_UPDATE;
    private UpdateListener myUpdatedListener;

    public InAppUpdate(Builder builder) {
        this.activity = builder.activity;
        this.rootLayoutId = builder.rootLayoutId;
        this.updateType = builder.updateType;
        this.DAYS_FOR_FLEXIBLE_UPDATE = builder.DAYS_FOR_FLEXIBLE_UPDATE;
        this.myUpdatedListener = builder.myUpdatedListener;
    }

    /**
     * Create the install state listener once, forwarding download progress and status changes.
     */
    private void createUpdateListener() {
        // The null check keeps a single listener instance across repeated flexible updates, so the
        // unregister calls in the callback and in checkUpdateAvailable() match what was
        // registered.
        if (installStateUpdatedListener == null) {
            installStateUpdatedListener = new InstallStateUpdatedListener() {
                @Override
                public void onStateUpdate(@NonNull InstallState state) {

                    // Each DOWNLOADING callback forwards both counts, for example 512000 of
                    // 2048000 bytes, leaving any percentage to the listener.
                    if (state.installStatus() == InstallStatus.DOWNLOADING) {
                        long bytesDownloaded = state.bytesDownloaded();
                        long totalBytesToDownload = state.totalBytesToDownload();
                        if (!isUpdateListenerNull()) {
                            myUpdatedListener.bytesDownloaded(bytesDownloaded);
                            myUpdatedListener.totalBytesToDownload(totalBytesToDownload);
                        }
                    }

                    if (state.installStatus() == InstallStatus.DOWNLOADED) {
                        // DOWNLOADED, CANCELED and FAILED end the flow, so each one unregisters;
                        // PENDING and DOWNLOADING keep the listener attached for further events.
                        appUpdateManager.unregisterListener(this);
                        // The restart snackbar appears even when no UpdateListener was set.
                        popupSnackBarForCompleteUpdate();
                        if (!isUpdateListenerNull()) {
                            myUpdatedListener.downloaded();
                        }
                    }

                    if (state.installStatus() == InstallStatus.CANCELED) {
                        appUpdateManager.unregisterListener(this);
                        if (!isUpdateListenerNull()) {
                            myUpdatedListener.canceled();
                        }
                    }

                    if (state.installStatus() == InstallStatus.FAILED) {
                        appUpdateManager.unregisterListener(this);
                        if (!isUpdateListenerNull()) {
                            myUpdatedListener.failed();
                        }
                    }

                    if (state.installStatus() == InstallStatus.PENDING) {
                        if (!isUpdateListenerNull()) {
                            myUpdatedListener.pending();
                        }
                    }
                }
            };
        }
    }


    /**
     * Builder class for Update checker
     */
    public static class Builder {

        private Activity activity;
        private View rootLayoutId;
        /**
         * Flexible is the default; setUpdateType can switch to immediate.
         */
        private int updateType = AppUpdateType.FLEXIBLE;
        private int DAYS_FOR_FLEXIBLE_UPDATE = 15;
        private UpdateListener myUpdatedListener = null;

        public Builder(Activity activity, View rootLayoutId) {
            this.activity = activity;
            this.rootLayoutId = rootLayoutId;
        }

        public Builder setUpdateType(int updateType) {
            // Any value other than the two Play constants throws IllegalArgumentException, so a
            // bad type fails at build time and not later during the update flow.
            if (updateType == AppUpdateType.FLEXIBLE || updateType == AppUpdateType.IMMEDIATE) {
                this.updateType = updateType;
            } else {
                throw new IllegalArgumentException("Update Type Only Can AppUpdateType.FLEXIBLE or AppUpdateType.IMMEDIATE");
            }
            return this;
        }

        public Builder setDAYS_FOR_FLEXIBLE_UPDATE(int DAYS_FOR_FLEXIBLE_UPDATE) {
            this.DAYS_FOR_FLEXIBLE_UPDATE = DAYS_FOR_FLEXIBLE_UPDATE;
            return this;
        }

        public Builder setMyUpdatedListener(UpdateListener inAppUpdateListener) {
            this.myUpdatedListener = inAppUpdateListener;
            return this;
        }

        public InAppUpdate build() {
            return new InAppUpdate(this);
        }
    }

    /**
     * Check update if have update than show update available
     */
    public void checkUpdateAvailable() {
        // In-app updates need Android 5.0 or newer
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        // Detaches the listener from the previous manager before replacing it, so a repeated check
        // does not leave the old manager still calling into this object.
        if (appUpdateManager != null && installStateUpdatedListener != null) {
            appUpdateManager.unregisterListener(installStateUpdatedListener);
        }
        // Each call makes a fresh manager, and later calls to the other public methods use
        // whichever one was made last.
        appUpdateManager = AppUpdateManagerFactory.create(activity);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(
                new OnSuccessListener<AppUpdateInfo>() {
                    @Override
                    public void onSuccess(AppUpdateInfo appUpdateInfo) {
                        // Only UPDATE_AVAILABLE starts a flow; any other availability, including
                        // an update already in progress, is reported as notAvailable.
                        if (isUpdateAvailable(appUpdateInfo)) {
                            CustomLog.e("AppUpdate", "Update Available");
                            try {
                                // Flexible is used only when the builder asked for it and Play
                                // allows it; if flexible was requested but Play disallows it, the
                                // code falls through to an immediate update.
                                if (isFlexibleUpdate(appUpdateInfo)) {
                                    CustomLog.e("AppUpdate", "Flexible Update Available");
                                    if (isUpdateAvailableForLongTime(appUpdateInfo)) {
                                        // Update Is available for long time
                                        immediateUpdate(appUpdateInfo);
                                    } else {
                                        flexibleUpdate(appUpdateInfo);
                                    }
                                } else {
                                    immediateUpdate(appUpdateInfo);
                                }
                            }catch (Exception e){
                                if (!isUpdateListenerNull()) {
                                    myUpdatedListener.message(""+e.getMessage());
                                }
                            }
                        } else {
                            if (!isUpdateListenerNull()) {
                                myUpdatedListener.notAvailable();
                            }
                        }
                    }
                });

        // A failed info request is reported the same way as no update, so the listener cannot tell
        // the two apart.
        appUpdateInfoTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (!isUpdateListenerNull()) {
                    myUpdatedListener.notAvailable();
                }
            }
        });
    }

    /**
     * Always false for now, so a flexible update is never turned into an immediate one.
     *
     * @param appUpdateInfo
     * @return true false
     */
    private boolean isUpdateAvailableForLongTime(AppUpdateInfo appUpdateInfo) {
        return false;
    }

    /**
     * Start Flexible Update and register the install state listener
     *
     * @param appUpdateInfo
     * @throws IntentSender.SendIntentException
     */
    private void flexibleUpdate(AppUpdateInfo appUpdateInfo) throws IntentSender.SendIntentException {
        // Registers before starting the flow so that progress events from the very start of the
        // download are caught.
        createUpdateListener();
        appUpdateManager.registerListener(installStateUpdatedListener);
        appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.FLEXIBLE,
                activity,
                NavigationConstants.ACTIVITY_RESULT_APP_UPDATE);
    }

    /**
     * Start Immediate Update
     *
     * @param appUpdateInfo
     * @throws IntentSender.SendIntentException
     */
    private void immediateUpdate(AppUpdateInfo appUpdateInfo) throws IntentSender.SendIntentException {
        CustomLog.e("AppUpdate", "Immediate Update Available");
        // Immediate updates never register the install state listener, so no progress or restart
        // snackbar comes from this path.
        appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.IMMEDIATE,
                activity,
                NavigationConstants.ACTIVITY_RESULT_APP_UPDATE);
    }

    /**
     * This Method return false you can't do flexible update
     *
     * @param appUpdateInfo
     */
    private boolean isFlexibleUpdate(AppUpdateInfo appUpdateInfo) {
        // Example: with updateType IMMEDIATE this returns false even when Play allows flexible,
        // and the caller takes the immediate path.
        return updateType == AppUpdateType.FLEXIBLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE);
    }

    /**
     * Resume an update that was started by the app and is still in progress,
     * continuing it as an immediate update.
     */
    public void checkUpdatePause() {
        // Silently does nothing if checkUpdateAvailable() has not yet created a manager.
        if (appUpdateManager != null)
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                @Override
                public void onSuccess(AppUpdateInfo appUpdateInfo) {
                    // Only flows the app itself started match here; an update first offered
                    // elsewhere does not.
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        CustomLog.e("AppUpdate", "DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS");
                        try {
                            immediateUpdate(appUpdateInfo);
                        } catch (IntentSender.SendIntentException e) {
                            if (!isUpdateListenerNull()) {
                                myUpdatedListener.message(""+e.getMessage());
                            }
                        }
                    }
                }
            });
    }

    /**
     * Check downloaded completely update installed or not? if updated update will install for restart app here.
     */
    public void checkDownloadedUpdateInstallOrNot() {
        // The install state listener unregisters after DOWNLOADED, so this is how the restart
        // prompt can be shown again for a download that Play already reports as finished.
        if (appUpdateManager != null) {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                @Override
                public void onSuccess(AppUpdateInfo appAppUpdateInfo) {
                    if (appAppUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        popupSnackBarForCompleteUpdate();
                    }
                }
            });
        }
    }

    private boolean isUpdateListenerNull() {
        return myUpdatedListener == null;
    }


    /**
     * Check update is avaiable or not
     *
     * @param appUpdateInfo
     * @return true false
     */
    private boolean isUpdateAvailable(AppUpdateInfo appUpdateInfo) {
        return appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE;
    }


    /**
     * Snackbar for when update is downloaded
     */
    private void popupSnackBarForCompleteUpdate() {
        // The indefinite length keeps the prompt visible until the user taps RESTART or dismisses
        // it.
        Snackbar.make(rootLayoutId, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE)
                .setAction("RESTART", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // completeUpdate() on the current manager installs the downloaded update,
                        // which restarts the app.
                        appUpdateManager.completeUpdate();
                    }
                })
                .show();
    }

}
