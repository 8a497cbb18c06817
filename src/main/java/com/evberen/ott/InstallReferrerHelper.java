/*
 * Reads the Play install referrer once per install and sends it, with the logged-in user's phone
 * number and external id, to the backend. isInstallReferrerSupported is a static check that
 * callers can run before creating a helper. getInstallReferrerInfo connects to the referrer
 * service and, on success, passes the details to uploadData. uploadData is guarded by the
 * IS_INSTALL_REFERRER preference, which is set only after the server accepts the data, so a failed
 * or skipped upload is tried again on a later call.
 */
package com.evberen.ott;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.Preferences;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.User;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallReferrerHelper {

    private InstallReferrerClient mReferrerClient;
    /**
     * Minimum Play Store versionCode. isInstallReferrerSupported passes only when the installed
     * store's versionCode is strictly greater than this value.
     */
    private static final int MIN_PLAY_STORE_VERSION = 80373000;
    private Context mContext;

    public InstallReferrerHelper(Context context) {
        mContext = context;
        // Only builds the client. No connection is opened until getInstallReferrerInfo runs.
        mReferrerClient = InstallReferrerClient.newBuilder(mContext).build();
    }


    private static boolean checkIfAppInstalledFromValidInstaller(Context context, ArrayList<String> validInstallers) {
        ArrayList<String> validInstallerParam = new ArrayList<String>();
        validInstallerParam.addAll(validInstallers);

        final String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());

        // An unknown installer comes back as null and counts as not valid, so the result is true
        // only when the installer is one of the listed packages.
        return installer != null && validInstallerParam.contains(installer);
    }

    public static boolean isInstallReferrerSupported(Context mContext){
        try {
            ArrayList<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending"));
            if (checkIfAppInstalledFromValidInstaller(mContext, validInstallers)) {
                PackageInfo pInfo = mContext.getPackageManager().getPackageInfo("com.android.vending", 0);
                int versionCode = pInfo.versionCode;
                // Reached only for store installs. The referrer is treated as supported only when
                // the store app is new enough.
                if (versionCode > MIN_PLAY_STORE_VERSION) {
                    return true;
                }
                return false;
            }
        } catch (Exception e) {
            // Any exception, such as the store package not being found, makes the method report
            // the referrer as supported.
            return true;
        }
        return false;
    }

    private void uploadData(ReferrerDetails response) {

        // The flag is set only in onSuccess below. Until the server accepts the data, every call
        // tries the upload again.
        if (!Preferences.instance(mContext).getBooleanPreference(Preferences.IS_INSTALL_REFERRER)) {
            User loggedUser;
            if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()) != null) {
                loggedUser = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser();
            } else {
                loggedUser = null;
            }
            // With no logged-in user nothing is sent and the flag stays unset, so the upload waits
            // until someone has signed in.
            if (loggedUser != null) {
                JSONObject apiParams = new JSONObject();
                try {
                    if (loggedUser!= null && loggedUser.getPhoneNumber() != null) {
                        apiParams.put("mobileNo", loggedUser.getPhoneNumber());
                    } else {
                        // Missing fields are sent as empty strings rather than left out, so the
                        // request always carries both keys.
                        apiParams.put("mobileNo", "");
                    }

                    if (loggedUser!= null && loggedUser.getExternalUserId() != null) {
                        apiParams.put("ottSmsId", loggedUser.getExternalUserId());
                    } else {
                        apiParams.put("ottSmsId", "");
                    }

                    // Uses the server-side timestamps, not the device ones logged in
                    // getInstallReferrerInfo. For example, referrer "utm_source=a" with click time
                    // 100 and install time 200 gives referrerValue
                    // "utm_source=a;referrer_click_time=100;app_install_time=200".
                    String params = "referrer_click_time=" + response.getReferrerClickTimestampServerSeconds() + ";" + "app_install_time=" + response.getInstallBeginTimestampServerSeconds();
                    apiParams.put("referrerValue",response.getInstallReferrer() + ";" + params);
                    CustomLog.i("My_Json",""+apiParams.toString());

                } catch (JSONException e) {

                }

                // Sent even when a JSONException interrupted the block above, carrying whichever
                // fields were put before it.
                ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().submitInstallReferrerDetails(apiParams, new UserManager.UserCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // Marks the referrer as delivered, so later calls to uploadData skip the
                        // request.
                        Preferences.instance(mContext).setBooleanPreference(Preferences.IS_INSTALL_REFERRER, true);
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        CustomLog.d("ErrorJson", " " + error.getMessage());
                    }
                });
            }
        }
    }

    public void getInstallReferrerInfo() {
        mReferrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established.
                        try {
                            ReferrerDetails response = null;
                            // If reading the details throws RemoteException, the catch skips the
                            // upload, and the connection is still closed below.
                            response = mReferrerClient.getInstallReferrer();
                            String referrerUrl = response.getInstallReferrer();
                            long referrerClickTime = response.getReferrerClickTimestampSeconds();
                            long appInstallTime = response.getInstallBeginTimestampSeconds();
                            boolean instantExperienceLaunched = response.getGooglePlayInstantParam();
                            CustomLog.d("installReferrer referrerUrl" , referrerUrl);
                            CustomLog.d("installReferrer referrerClickTime " ,  "" +referrerClickTime);
                            CustomLog.d("installReferrer appInstallTime " ,  "" +appInstallTime);
                            CustomLog.d("installReferrer instantExperienceLaunched " ,  "" +instantExperienceLaunched);
                            uploadData(response);
                        } catch (RemoteException e) {

                        }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // API not available on the current Play Store app.
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Connection couldn't be established.
                        break;
                }
                // Runs after every response code, so the connection is closed whether or not any
                // data was read.
                mReferrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                // Reconnects with this same listener, so a later successful setup runs the same
                // handling as the first one.
                mReferrerClient.startConnection(this);
            }
        });
    }

}
