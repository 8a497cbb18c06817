package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Downloadable {

    @SerializedName("showDownload")
    @Expose
    private Boolean showDownload;
    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getShowDownload() {
        return showDownload;
    }

    public String getMessage() {
        return message;
    }
}
