package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareInfo {

    @SerializedName("isSharingAllowed")
    @Expose
    private boolean isSharingAllowed;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    public boolean getIsSharingAllowed() {
        return isSharingAllowed;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
