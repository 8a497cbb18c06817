package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResourceProfile {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("urlPrefix")
    @Expose
    private String urlPrefix;
    @SerializedName("isDefault")
    @Expose
    private boolean isDefault;

    public String getCode() {
        return code;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public boolean getIsDefault() {
        return isDefault;
    }
}
