package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EPGUserChannels {

    @SerializedName("data")
    @Expose
    private List<ChannelData> data;
    @SerializedName("tabs")
    @Expose
    private List<EPGTab> tabs;

    public List<ChannelData> getData() {
        return data;
    }

    public List<EPGTab> getTabs() {
        return tabs;
    }

    public static class ChannelData {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("display")
        @Expose
        private Card.PosterDisplay display;

        public String getId() {
            return id;
        }

        public Card.PosterDisplay getDisplay() {
            return display;
        }
    }
}
