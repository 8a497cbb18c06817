package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Tabs {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("sectionCodes")
    @Expose
    private List<String> sectionCodes;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getSectionCodes() {
        return sectionCodes;
    }
}
