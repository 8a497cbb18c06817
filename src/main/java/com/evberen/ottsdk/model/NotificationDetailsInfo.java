package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationDetailsInfo {

    @SerializedName("showNotification")
    @Expose
    private boolean showNotification;

    public boolean isShowNotification() {
        return showNotification;
    }
}
