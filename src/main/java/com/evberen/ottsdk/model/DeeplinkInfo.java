package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeeplinkInfo {

    @SerializedName("contentCode")
    @Expose
    private String contentCode;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    @SerializedName("partnerCode")
    @Expose
    private String partnerCode;
    @SerializedName("url")
    @Expose
    private String url;

    public String getContentCode() {
        return contentCode;
    }

    public String getContentType() {
        return contentType;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getUrl() {
        return url;
    }
}
