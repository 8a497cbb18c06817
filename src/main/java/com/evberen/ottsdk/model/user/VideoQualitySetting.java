package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoQualitySetting {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("displayTitle")
    @Expose
    private String displayTitle;
    @SerializedName("displaySubTitle")
    @Expose
    private String displaySubTitle;
    @SerializedName("minBitRate")
    @Expose
    private Integer minBitRate;
    @SerializedName("maxBitRate")
    @Expose
    private Integer maxBitRate;

    public String getCode() {
        return code;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public String getDisplaySubTitle() {
        return displaySubTitle;
    }

    public Integer getMinBitRate() {
        return minBitRate;
    }

    public Integer getMaxBitRate() {
        return maxBitRate;
    }
}
