package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageButtons {

    @SerializedName("record")
    @Expose
    private Record record;
    @SerializedName("showFavouriteButton")
    @Expose
    private boolean showFavouriteButton;
    @SerializedName("isFavourite")
    @Expose
    private Boolean isFavourite;
    @SerializedName("downloadable")
    @Expose
    private Downloadable downloadable;

    public Record getRecord() {
        return record;
    }

    public boolean getShowFavouriteButton() {
        return showFavouriteButton;
    }

    public Boolean getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(Boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    public Downloadable getDownloadable() {
        return downloadable;
    }

    public static class Record {

        @SerializedName("channelId")
        @Expose
        private String channelId;
        @SerializedName("isRecorded")
        @Expose
        private Boolean isRecorded;

        public String getChannelId() {
            return channelId;
        }

        public Boolean getIsRecorded() {
            return isRecorded;
        }

        public void setIsRecorded(Boolean isRecorded) {
            this.isRecorded = isRecorded;
        }
    }
}
