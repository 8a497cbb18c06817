package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StreamStatus {

    @SerializedName("seekPositionInMillis")
    @Expose
    private Long seekPositionInMillis;
    @SerializedName("totalDurationInMillis")
    @Expose
    private Long totalDurationInMillis;
    @SerializedName("hasAccess")
    @Expose
    private boolean hasAccess;
    @SerializedName("parentControlled")
    @Expose
    private Boolean parentControlled;
    @SerializedName("errorCode")
    @Expose
    private Integer errorCode;

    public Long getSeekPositionInMillis() {
        return seekPositionInMillis;
    }

    public Long getTotalDurationInMillis() {
        return totalDurationInMillis;
    }

    public boolean getHasAccess() {
        return hasAccess;
    }

    public Boolean getParentControlled() {
        return parentControlled;
    }

    public Integer getErrorCode() {
        return errorCode;
    }
}
