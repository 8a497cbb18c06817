package com.evberen.ottsdk.managers.Application;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evberen.ottsdk.R;
import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.enums.TenantBuildType;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.Configuration;
import com.evberen.ottsdk.model.Country;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.LocationInfo;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.MultilingualConfigList;
import com.evberen.ottsdk.model.Networks;
import com.evberen.ottsdk.model.ResourceProfile;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.ContentLanguage;
import com.evberen.ottsdk.rest.DataHelper;
import com.evberen.ottsdk.rest.api.StatusClientAPI;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.OttLog;

import java.util.List;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppManagerImp implements AppManager {

    private static final String TAG = "AppManagerImp";
    private Context context;
    private PreferenceManager preferenceManager;

    public AppManagerImp(Context context, PreferenceManager preferenceManager) {
        this.context = context;
        this.preferenceManager = preferenceManager;
    }

    private StatusClientAPI getApi() {
        return RestAdapter.getInstance(context).getApiClient().create(StatusClientAPI.class);
    }

    /**
     * The init file is plain JSON, stored whole; PreferenceManager.getAppInitialData picks the
     * device's part of it.
     */
    @Override
    public void getInitialInfo(String initUrl, final AppManagerCallback<JsonObject> appManagerCallback) {
        RestAdapter.getInstance(context).getRetrofit().create(StatusClientAPI.class).getInitialInfo(initUrl).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200 && response.body() != null) {
                    preferenceManager.setAppInitialData(response.body().toString());
                    appManagerCallback.onSuccess(response.body());
                } else {
                    appManagerCallback.onFailure(new Error(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                appManagerCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, context.getResources().getString(R.string.error_timeout)));
            }
        });
    }

    @Override
    public void getLocationInfo(String tenantCode, String productCode, String clientType, AppManagerCallback<LocationInfo> appManagerCallback) {
        request(getApi().getLocationInfo(tenantCode, productCode, clientType), appManagerCallback, response -> {
            preferenceManager.setLocationInfo(response.toString());
            return DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) response, LocationInfo.class);
        });
    }

    @Override
    public void getConfigurationData(TenantBuildType tenantBuildType, AppManagerCallback<JSONObject> appManagerCallback) {
        request(getApi().getConfigurationData(), appManagerCallback, response -> {
            preferenceManager.setConfigurationData(response.toString());
            preferenceManager.setConfigRequestTimeinMillis(System.currentTimeMillis());
            return (JSONObject) response;
        });
    }

    @Override
    public void getSystemFeatures(String feature, AppManagerCallback<JSONObject> appManagerCallback) {
        request(getApi().getSystemFeatures(feature), appManagerCallback, response -> {
            preferenceManager.setSystemFeaturesData(response.toString());
            return (JSONObject) response;
        });
    }

    @Override
    public void getCountriesList(AppManagerCallback<List<Country>> appManagerCallback) {
        request(getApi().getCountriesList(), appManagerCallback, response -> {
            List<Country> countries = new Gson().fromJson(response.toString(), new TypeToken<List<Country>>() {
            }.getType());
            preferenceManager.setCountriesList(countries);
            return countries;
        });
    }

    @Override
    public void getMultilingualConfigJson(AppManagerCallback<MultilingualConfigList> appManagerCallback) {
        request(getApi().getMultilingualConfig(), appManagerCallback,
                response -> DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) response, MultilingualConfigList.class));
    }

    @Override
    public Configs getAppConfigurations() {
        Configuration configuration = preferenceManager.getConfigurationData();
        return configuration != null ? configuration.getConfigs() : null;
    }

    @Override
    public List<Menu> getMenuList() {
        return preferenceManager.getMenusList();
    }

    @Override
    public List<Networks> getNetworkList() {
        Configuration configuration = preferenceManager.getConfigurationData();
        return configuration != null ? configuration.getNetworks() : null;
    }

    @Override
    public List<ContentLanguage> getContentLanguages() {
        Configuration configuration = preferenceManager.getConfigurationData();
        return configuration != null ? configuration.getContentLanguages() : null;
    }

    @Override
    public List<ResourceProfile> getResourceProfiles() {
        return preferenceManager.getResourceProfile();
    }

    /**
     * Sends the call and hands the envelope's "response" (a JSONObject or JSONArray) to onResponse,
     * whose result reaches the callback. An error answer reaches the callback as its Error.
     */
    private <T> void request(Call<JsonObject> call, final AppManagerCallback<T> appManagerCallback, final Function<Object, T> onResponse) {
        OttLog.error(TAG, "request url :" + call.request().url());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() != 200 || response.body() == null) {
                    appManagerCallback.onFailure(new Error(response.code(), response.message()));
                    return;
                }
                String body = response.body().toString();
                Object result = response.body().has("response") && response.body().get("response").isJsonArray()
                        ? DataHelper.getInstance(context).getResponseArrayObject(body)
                        : DataHelper.getInstance(context).getResponseObject(body);
                if (result instanceof JSONObject || result instanceof JSONArray) {
                    appManagerCallback.onSuccess(onResponse.apply(result));
                } else if (result instanceof Error) {
                    appManagerCallback.onFailure((Error) result);
                } else {
                    appManagerCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, body));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                appManagerCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, context.getResources().getString(R.string.error_timeout)));
            }
        });
    }
}
