package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The type parameter is only named by casts in the app (PageData<Section>); no member depends on it.
 */
public class PageData<T> {

    @SerializedName("paneType")
    @Expose
    private String paneType;
    @SerializedName("section")
    @Expose
    private Section section;
    @SerializedName("content")
    @Expose
    private Content content;

    public String getPaneType() {
        return paneType;
    }

    public Section getSection() {
        return section;
    }

    public Content getContent() {
        return content;
    }
}
