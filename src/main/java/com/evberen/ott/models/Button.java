package com.evberen.ott.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A button of the interstitial popup: its title and colours, an optional image, and the target it
 * opens (isInternal "false" opens it outside the app).
 */
public class Button {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("titleColor")
    @Expose
    private String titleColor;

    @SerializedName("backgroundColor")
    @Expose
    private String backgroundColor;

    @SerializedName("imagePath")
    @Expose
    private String imagePath;

    @SerializedName("targetPath")
    @Expose
    private String targetPath;

    @SerializedName("isInternal")
    @Expose
    private String isInternal;

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public String getIsInternal() {
        return isInternal;
    }
}
