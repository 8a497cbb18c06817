/*
 * Decides whether the installed app is out of date by comparing its version name with a version
 * string held in Firebase Remote Config, and hands the configured store URL to a listener when
 * they differ. A Builder collects the context and listener, then either builds the checker or
 * builds it and runs check() at once. check() reads whatever values the shared
 * FirebaseRemoteConfig instance currently holds and does no fetching itself.
 */
package com.evberen.ott.appupdate;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.evberen.ott.utils.CustomLog;

public class ForceUpdateChecker {
   private static final String TAG = "ForceUpdateChecker";

    public static final String KEY_CURRENT_VERSION = "force_update_current_version";
    public static final String KEY_CURRENT_VERSION_CODE = "force_update_version_code";
    public static final String KEY_UPDATE_REQUIRED = "force_update_required";
    public static final String KEY_UPDATE_URL = "force_update_store_url";


    private Context context;

    private OnUpdateNeededListener onUpdateNeededListener;

    public ForceUpdateChecker(@NonNull Context context, OnUpdateNeededListener onUpdateNeededListener) {
        this.context = context;
        this.onUpdateNeededListener = onUpdateNeededListener;
    }

    /**
     * Returns the version name with every letter and hyphen removed, so "1.2.3-beta" becomes
     * "1.2.3"; if the package lookup fails, the error is logged and "" is returned.
     */
    private String getAppVersion(Context context) {
        String result = "";

        try {
            result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            result = result.replaceAll("[a-zA-Z]|-", "");
        } catch (PackageManager.NameNotFoundException e) {
            CustomLog.e(TAG, e.getMessage());
        }

        return result;
    }

    public static ForceUpdateChecker.Builder with(@NonNull Context context) {
        return new ForceUpdateChecker.Builder(context);
    }

    /**
     * Does nothing unless the remote required flag is true; the version code is read and logged
     * but plays no part in the decision.
     */
    public void check() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        if (remoteConfig.getBoolean(KEY_UPDATE_REQUIRED)) {

            String currentVersion = remoteConfig.getString(KEY_CURRENT_VERSION);
            String currentVersionCode = remoteConfig.getString(KEY_CURRENT_VERSION_CODE);
            String appVersion = getAppVersion(context);
            String updateUrl = remoteConfig.getString(KEY_UPDATE_URL);

            CustomLog.d("SSA>>>","currentVersion::"+currentVersion+" currentVersionCode::"+currentVersionCode);
            CustomLog.d("SSA>>>","appVersion::"+appVersion);
            CustomLog.d("SSA>>>","updateUrl::"+updateUrl);

            // Any textual difference triggers the listener, whether the remote version is newer or
            // older; for example, remote "1.2.4" against app "1.2.3" calls onUpdateNeeded, while
            // remote "1.2.3" against "1.2.3-beta" (stripped to "1.2.3") does not.
            if (!TextUtils.equals(currentVersion, appVersion  ))
            {
                 // The listener may be null, since the Builder never requires one.
                 if (onUpdateNeededListener != null) {
                    onUpdateNeededListener.onUpdateNeeded(updateUrl);
                }
            }
        }
    }

    public static class Builder {

        private Context context;

        private OnUpdateNeededListener onUpdateNeededListener;

        public Builder(Context context) {
            this.context = context;
        }

        public ForceUpdateChecker.Builder onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
            this.onUpdateNeededListener = onUpdateNeededListener;
            return this;
        }

        public ForceUpdateChecker build() {
            return new ForceUpdateChecker(context, onUpdateNeededListener);
        }

        /**
         * Shortcut that builds and checks in one call, returning the checker so the caller can run
         * check() again later.
         */
        public ForceUpdateChecker check() {
            ForceUpdateChecker forceUpdateChecker = build();
            forceUpdateChecker.check();

            return forceUpdateChecker;
        }
    }

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String updateUrl);
    }
}
