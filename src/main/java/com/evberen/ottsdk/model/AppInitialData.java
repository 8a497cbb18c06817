package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The platform's entry of the init file: tenant and product codes, whether the platform is supported, and the
 * base URLs of the REST clients (api, search, guide, otp, referrer).
 */
public class AppInitialData {

    @SerializedName("tenantCode")
    @Expose
    private String tenantCode;
    @SerializedName("product")
    @Expose
    private String product;
    @SerializedName("api")
    @Expose
    private String api;
    @SerializedName("search")
    @Expose
    private String search;
    @SerializedName("guide")
    @Expose
    private String guide;
    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("referrer")
    @Expose
    private String referrer;
    @SerializedName("isSupported")
    @Expose
    private boolean isSupported;

    public String getTenantCode() {
        return tenantCode;
    }

    public String getProduct() {
        return product;
    }

    public String getApi() {
        return api;
    }

    public String getSearch() {
        return search;
    }

    public String getGuide() {
        return guide;
    }

    public String getOtp() {
        return otp;
    }

    public String getReferrer() {
        return referrer;
    }

    public boolean getIsSupported() {
        return isSupported;
    }
}
