package com.evberen.ottsdk.managers.Status;

import android.content.Context;

import com.google.gson.Gson;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.R;
import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.SessionInfo;
import com.evberen.ottsdk.rest.api.StatusClientAPI;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.OttLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusManagerImp implements StatusManager {

    private static final String TAG = "StatusManagerImp";
    private Context context;
    private PreferenceManager preferenceManager;

    public StatusManagerImp(Context context, PreferenceManager preferenceManager) {
        this.context = context;
        this.preferenceManager = preferenceManager;
    }

    /**
     * The signed-in user and the old session are cleared before the request, so a failure leaves
     * no session behind.
     */
    @Override
    public void generateSession(StatusCallback<SessionInfo> statusCallback) {
        clearSession();
        String timeZone = OttSDK.getInstance() != null ? OttSDK.getInstance().getTimeZone() : null;
        requestSession(RestAdapter.getInstance(context).getApiClient().create(StatusClientAPI.class).getSession(preferenceManager.getDeviceUniqueId(),
                Integer.toString(preferenceManager.getYuppDeviceId()), preferenceManager.getTenantCode(), preferenceManager.getDeviceSubType(),
                preferenceManager.getProductCode(), preferenceManager.getDisplayLanguage(), timeZone, preferenceManager.getAppVersionName()), statusCallback);
    }

    @Override
    public void generateLiteSdkSession(String vendorCode, String token, String mobileNumber, StatusCallback<SessionInfo> statusCallback) {
        clearSession();
        requestSession(RestAdapter.getInstance(context).getApiClient().create(StatusClientAPI.class).getLiteSdkSession(preferenceManager.getDeviceUniqueId(),
                Integer.toString(preferenceManager.getYuppDeviceId()), vendorCode, token, mobileNumber), statusCallback);
    }

    private void clearSession() {
        preferenceManager.setLoggedInUser("");
        preferenceManager.setSessionId("");
        preferenceManager.setSessionInfo("");
        RestAdapter.enableCache(false);
        RestAdapter.getInstance(context).resetClient();
    }

    private void requestSession(Call<SessionInfo> call, final StatusCallback<SessionInfo> statusCallback) {
        call.enqueue(new Callback<SessionInfo>() {
            @Override
            public void onResponse(Call<SessionInfo> call, Response<SessionInfo> response) {
                SessionInfo sessionInfo = response.body();
                if (response.code() == 200 && sessionInfo != null && sessionInfo.getSession() != null) {
                    OttLog.error(TAG, "generate session : " + response.code());
                    preferenceManager.setSessionId(sessionInfo.getSession().getSessionId());
                    preferenceManager.setSessionInfo(new Gson().toJson(sessionInfo));
                    statusCallback.onSuccess(sessionInfo);
                } else {
                    statusCallback.onFailure(new Error(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<SessionInfo> call, Throwable t) {
                statusCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, context.getResources().getString(R.string.error_timeout)));
            }
        });
    }
}
