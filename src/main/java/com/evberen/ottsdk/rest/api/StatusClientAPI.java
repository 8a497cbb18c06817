package com.evberen.ottsdk.rest.api;

import com.google.gson.JsonObject;
import com.evberen.ottsdk.model.SessionInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit service for what the SDK loads before and around a session: the tenant's init file,
 * location, session token, configuration, system features and the app-wide lists.
 */
public interface StatusClientAPI {

    /**
     * The tenant's init file; url is the whole address from OttSDK.getInitBaseUrl.
     */
    @GET
    Call<JsonObject> getInitialInfo(@Url String url);

    @GET("/service/location/api/v1/locationinfo")
    Call<JsonObject> getLocationInfo(@Query("tenant_code") String tenantCode, @Query("product") String product, @Query("client") String client);

    /**
     * Answers the SessionInfo itself, not an envelope.
     */
    @GET("/service/api/v1/get/token")
    Call<SessionInfo> getSession(@Query("box_id") String boxId, @Query("device_id") String deviceId, @Query("tenant_code") String tenantCode,
                                 @Query("device_sub_type") String deviceSubType, @Query("product") String product,
                                 @Query("display_lang_code") String displayLanguage, @Query("timezone") String timeZone,
                                 @Query("app_version") String appVersion);

    @GET("/service/api/v1/get/lite/token")
    Call<SessionInfo> getLiteSdkSession(@Query("box_id") String boxId, @Query("device_id") String deviceId, @Query("vendor_code") String vendorCode,
                                        @Query("token") String token, @Query("mobile") String mobile);

    @GET("/service/api/v1/system/config")
    Call<JsonObject> getConfigurationData();

    @GET("/service/api/v1/system/feature")
    Call<JsonObject> getSystemFeatures(@Query("feature") String feature);

    @GET("/service/api/v1/get/country")
    Call<JsonObject> getCountriesList();

    @GET("/service/api/v1/multilingual/config")
    Call<JsonObject> getMultilingualConfig();
}
