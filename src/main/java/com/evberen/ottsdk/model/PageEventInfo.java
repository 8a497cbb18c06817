package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageEventInfo {

    @SerializedName("eventCode")
    @Expose
    private String eventCode;
    @SerializedName("targetType")
    @Expose
    private String targetType;
    @SerializedName("targetPath")
    @Expose
    private String targetPath;
    @SerializedName("targetParams")
    @Expose
    private TargetParams targetParams;

    public String getEventCode() {
        return eventCode;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public TargetParams getTargetParams() {
        return targetParams;
    }

    public static class TargetParams {

        @SerializedName("buttonText")
        @Expose
        private String buttonText;

        public String getButtonText() {
            return buttonText;
        }
    }
}
