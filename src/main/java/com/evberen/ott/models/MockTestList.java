package com.evberen.ott.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One mock test: its title and image, and where it leads (inside the app, or outside after a
 * popup with the given title and message).
 */
public class MockTestList {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    @SerializedName("redirectionUrl")
    @Expose
    private String redirectionUrl;

    @SerializedName("isInternal")
    @Expose
    private Boolean isInternal;

    @SerializedName("popupTitle")
    @Expose
    private String popupTitle;

    @SerializedName("popupMessage")
    @Expose
    private String popupMessage;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRedirectionUrl() {
        return redirectionUrl;
    }

    public Boolean getIsInternal() {
        return isInternal;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public String getPopupMessage() {
        return popupMessage;
    }
}
