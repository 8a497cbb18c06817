package com.evberen.ottsdk.model.stream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnalyticsInfo {

    @SerializedName("contentType")
    @Expose
    private String contentType;
    @SerializedName("customData")
    @Expose
    private String customData;
    @SerializedName("dataKey")
    @Expose
    private String dataKey;
    @SerializedName("dataType")
    @Expose
    private String dataType;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("packageType")
    @Expose
    private String packageType;

    public String getContentType() {
        return contentType;
    }

    public String getCustomData() {
        return customData;
    }

    public String getDataKey() {
        return dataKey;
    }

    public String getDataType() {
        return dataType;
    }

    public String getId() {
        return id;
    }

    public String getPackageType() {
        return packageType;
    }
}
