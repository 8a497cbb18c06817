/*
 * Drives a Google Play in-app update from an Activity. checkForUpdate creates the
 * AppUpdateManager, asks Play for update info, and starts either the flexible or the immediate
 * flow, reporting outcomes to an optional UpdateListener. On the flexible path, one lazily built
 * install-state listener relays download progress and end states, then shows an indefinite
 * snackbar whose RESTART action completes the install. Instances come from the nested Builder.
 * checkForUpdate must run before registerDownloadedCheck, because the manager field stays null
 * until then.
 */
package app.update;

import android.app.Activity;
import android.content.IntentSender;
import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.NavigationConstants;

public class InAppUpdateManager {

    /**
     * Optional: every callback is guarded by hasNoListener, so with a null listener all reports
     * are dropped.
     */
    private UpdateListener listener;
    private Activity activity;
    private View view;
    private int updateType;
    private int requestCode;
    /**
     * Null until checkForUpdate runs, and each checkForUpdate replaces it. The install-state
     * listener and the snackbar action both use whichever instance is current when they run.
     */
    private AppUpdateManager appUpdateManager;

    /**
     * Only copies the builder's settings; no Play call happens until checkForUpdate.
     */
    public InAppUpdateManager(Builder builder) {
        activity = builder.getActivity();
        view = builder.getView();
        updateType = builder.getUpdateType();
        requestCode = builder.getRequestCode();
        listener = builder.getListener();
    }

    public static class Builder {

        private Activity activity;
        private View view;
        /**
         * Defaults to flexible, and setUpdateType admits only FLEXIBLE or IMMEDIATE, so no other
         * value can reach this field.
         */
        private int updateType = AppUpdateType.FLEXIBLE;
        private int requestCode = 15;
        private UpdateListener listener = null;

        public Builder(Activity act, View views) {
            activity = act;
            view = views;
        }

        private int getRequestCode() {
            return requestCode;
        }

        private Activity getActivity() {
            return activity;
        }

        private UpdateListener getListener() {
            return listener;
        }

        private View getView() {
            return view;
        }

        private int getUpdateType() {
            return updateType;
        }


        public InAppUpdateManager build() {
            return new InAppUpdateManager(this);
        }

        public Builder setListener(UpdateListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setUpdateType(int type) {
            // Any other int, such as -1, throws IllegalArgumentException and leaves the previous
            // type in place.
            if (type == AppUpdateType.FLEXIBLE || type == AppUpdateType.IMMEDIATE) {
                updateType = type;
            } else {
                throw new IllegalArgumentException("Update Type Only Can AppUpdateType.FLEXIBLE or AppUpdateType.IMMEDIATE");
            }
            return this;
        }

    }

    /**
     * Does nothing before the first checkForUpdate. Afterwards it asks Play again and shows the
     * restart snackbar if a flexible download has already finished.
     */
    public void registerDownloadedCheck() {
        if (appUpdateManager != null) {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                @Override
                public void onSuccess(AppUpdateInfo appUpdateInfo) {
                    if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        showRestartSnackbar();
                    }
                }
            });
        }
    }

    //This method checks for the update
    public void checkForUpdate() {
        //Instantiate A New App Update Manager
        if (appUpdateManager != null && installStateListener != null) {
            // Detaches the shared listener from the old manager before the field is replaced, so
            // it is not left registered on an instance this class no longer holds.
            appUpdateManager.unregisterListener(installStateListener);
        }
        appUpdateManager = AppUpdateManagerFactory.create(activity);

        //Instantiates A Task That Will Check The Update
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // Runs asynchronously when Play answers; checkForUpdate itself returns at once.
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (isUpdateAvailable(appUpdateInfo)) {
                    Logger2.debug("AppUpdate", "Update Available");
                    try {
                        // Flexible needs both the configured type and Play's permission. If either
                        // is missing, the else branch starts the immediate flow.
                        if (isFlexibleAllowedFor(appUpdateInfo)) {
                            Logger2.debug("AppUpdate", "Flexible Update Available");
                            // canRunImmediate always returns false, so this always starts the
                            // flexible flow.
                            if (canRunImmediate(appUpdateInfo)) {
                                startImmediateUpdate(appUpdateInfo);
                            } else {
                                startFlexibleUpdate(appUpdateInfo);
                            }
                        } else {
                            startImmediateUpdate(appUpdateInfo);
                        }
                    } catch (Exception e) {
                        // Starting a flow can throw IntentSender.SendIntentException. Appending an
                        // empty string makes a null message arrive as the text null.
                        if (!hasNoListener()) {
                            listener.message(e.getMessage() + "");
                        }
                    }
                } else {
                    if (!hasNoListener()) {
                        listener.notAvailable();
                    }
                }
            }
        });
        appUpdateInfoTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A failed info request is reported exactly like no available update, so the
                // listener cannot tell them apart.
                if (!hasNoListener()) {
                    listener.notAvailable();
                }
            }
        });
    }

    /**
     * Creates the listener only once and reuses it for every flexible update, so the same instance
     * can later be unregistered through the field.
     */
    private void initInstallStateListener() {

        if (installStateListener == null) {
            installStateListener = new com.google.android.play.core.install.InstallStateUpdatedListener() {
                @Override
                public void onStateUpdate(InstallState state) {
                    handleState(state);
                }

                public void handleState(InstallState state) {
                    // Each progress event reports both counts, for example 1048576 of 5242880
                    // bytes. Any percentage is left to the listener.
                    if (state.installStatus() == InstallStatus.DOWNLOADING) {
                        long bytesDownloaded = state.bytesDownloaded();
                        long totalBytes = state.totalBytesToDownload();
                        if (!hasNoListener()) {
                            listener.bytesDownloaded(bytesDownloaded);
                            listener.totalBytesToDownload(totalBytes);
                        }
                    }
                    // Downloaded, canceled and failed end the flow, so the listener unregisters
                    // itself before reporting. Downloading and pending keep it attached.
                    if (state.installStatus() == InstallStatus.DOWNLOADED) {
                        appUpdateManager.unregisterListener(this);
                        // The snackbar appears even when no UpdateListener is set, and before that
                        // listener is told.
                        showRestartSnackbar();
                        if (!hasNoListener()) {
                            listener.downloaded();
                        }
                    }
                    if (state.installStatus() == InstallStatus.CANCELED) {
                        appUpdateManager.unregisterListener(this);
                        if (!hasNoListener()) {
                            listener.canceled();
                        }
                    }
                    if (state.installStatus() == InstallStatus.FAILED) {
                        appUpdateManager.unregisterListener(this);
                        if (!hasNoListener()) {
                            listener.failed();
                        }
                    }
                    if (state.installStatus() == InstallStatus.PENDING) {
                        if (!hasNoListener()) {
                            listener.pending();
                        }
                    }
                }
            };
        }
    }

    /**
     * Shared across checks and built lazily by initInstallStateListener. Only the flexible path
     * registers it.
     */
    private com.google.android.play.core.install.InstallStateUpdatedListener installStateListener;

    //If update is Flexible type this method will handle that
    private void startFlexibleUpdate(AppUpdateInfo appUpdateInfo) throws IntentSender.SendIntentException {
        // Registering before starting the flow lets handleState receive the download's state
        // updates.
        initInstallStateListener();
        appUpdateManager.registerListener(installStateListener);
        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, NavigationConstants.ACTIVITY_RESULT_APP_UPDATE);
    }

    //If update is Immediate type this method will handle that
    private void startImmediateUpdate(AppUpdateInfo appUpdateInfo) throws IntentSender.SendIntentException {
        Logger2.debug("AppUpdate", "Immediate Update Available");
        // No install-state listener is registered here, so the UpdateListener gets no progress or
        // end callbacks for an immediate update.
        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, NavigationConstants.ACTIVITY_RESULT_APP_UPDATE);
    }

    //Checks if flexible update is configured and allowed for this update
    private boolean isFlexibleAllowedFor(AppUpdateInfo info) {
        // With IMMEDIATE configured this is always false, which sends checkForUpdate to the
        // immediate flow.
        if (updateType != AppUpdateType.FLEXIBLE) return false;
        return info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE);
    }

    //Checks if an update is available
    private boolean isUpdateAvailable(AppUpdateInfo info) {
        // Only UPDATE_AVAILABLE counts. Any other availability value ends in
        // listener.notAvailable.
        return info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE;
    }

    private boolean canRunImmediate(AppUpdateInfo info) {
        // Always false, so the flexible branch in checkForUpdate never switches to an immediate
        // flow.
        return false;
    }

    private boolean hasNoListener() {
        return listener == null;
    }

    //Shows restart snackBar
    private void showRestartSnackbar() {
        // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or acted on. RESTART calls
        // completeUpdate on the current manager to install the downloaded update.
        Snackbar.make(view, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE)
                .setAction("RESTART", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        appUpdateManager.completeUpdate();
                    }
                })
                .show();
    }

}
