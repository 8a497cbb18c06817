package com.evberen.ott.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The interstitial static popup of the configs: a title, a subtitle, a background image and
 * its buttons.
 */
public class AdsResponse {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("subtitle")
    @Expose
    private String subtitle;

    @SerializedName("backGroundImagePathMobile")
    @Expose
    private String backGroundImagePathMobile;

    @SerializedName("buttons")
    @Expose
    private List<Button> buttons;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getBackGroundImagePathMobile() {
        return backGroundImagePathMobile;
    }

    public List<Button> getButtons() {
        return buttons;
    }
}
