package com.evberen.ottsdk.managers.Application;

import com.google.gson.JsonObject;
import com.evberen.ottsdk.enums.TenantBuildType;
import com.evberen.ottsdk.model.Country;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.LocationInfo;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.MultilingualConfigList;
import com.evberen.ottsdk.model.Networks;
import com.evberen.ottsdk.model.ResourceProfile;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.ContentLanguage;

import java.util.List;

import org.json.JSONObject;

/**
 * The app-wide data the SDK loads at init (tenant init file, location, configuration, system
 * features) and the lists read from the stored configuration. Fetched data is stored through the
 * PreferenceManager before the callback runs.
 */
public interface AppManager {

    void getInitialInfo(String initUrl, AppManagerCallback<JsonObject> appManagerCallback);

    void getLocationInfo(String tenantCode, String productCode, String clientType, AppManagerCallback<LocationInfo> appManagerCallback);

    /**
     * The callback gets the configuration object as sent. Every tenant reads the same endpoint.
     */
    void getConfigurationData(TenantBuildType tenantBuildType, AppManagerCallback<JSONObject> appManagerCallback);

    /**
     * A null feature loads all system features; the callback gets them as sent.
     */
    void getSystemFeatures(String feature, AppManagerCallback<JSONObject> appManagerCallback);

    void getCountriesList(AppManagerCallback<List<Country>> appManagerCallback);

    void getMultilingualConfigJson(AppManagerCallback<MultilingualConfigList> appManagerCallback);

    // Read from the stored configuration: null before it is loaded.
    Configs getAppConfigurations();

    List<Menu> getMenuList();

    List<Networks> getNetworkList();

    List<ContentLanguage> getContentLanguages();

    List<ResourceProfile> getResourceProfiles();

    interface AppManagerCallback<T> {
        void onSuccess(T value);

        void onFailure(Error error);
    }
}
