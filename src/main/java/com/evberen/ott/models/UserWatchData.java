package com.evberen.ott.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What the player stores for continue watching and last watched: the content's path, code, title,
 * subtitle and image, and how far it was played.
 */
public class UserWatchData {

    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("subTitle")
    @Expose
    private String subTitle;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("playPosition")
    @Expose
    private long playPosition;
    @SerializedName("playedPercentage")
    @Expose
    private int playedPercentage;

    public void setPath(String path) {
        this.path = path;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPlayPosition(long playPosition) {
        this.playPosition = playPosition;
    }

    public void setPlayedPercentage(int playedPercentage) {
        this.playedPercentage = playedPercentage;
    }
}
