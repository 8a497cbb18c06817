package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RemoteChannel {

    @SerializedName("remoteChannelId")
    @Expose
    private int remoteChannelId;
    @SerializedName("channelName")
    @Expose
    private String channelName;
    @SerializedName("targetPath")
    @Expose
    private String targetPath;
    @SerializedName("loadingImageUrl")
    @Expose
    private String loadingImageUrl;
    @SerializedName("keywords")
    @Expose
    private List<String> keywords;

    public int getRemoteChannelId() {
        return remoteChannelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public String getLoadingImageUrl() {
        return loadingImageUrl;
    }

    public List<String> getKeywords() {
        return keywords;
    }
}
