package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Menu {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("displayText")
    @Expose
    private String displayText;
    @SerializedName("targetPath")
    @Expose
    private String targetPath;
    @SerializedName("targetType")
    @Expose
    private String targetType;
    @SerializedName("params")
    @Expose
    private Params params;
    @SerializedName("subMenus")
    @Expose
    private List<SubMenu> subMenus;

    public String getCode() {
        return code;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public String getTargetType() {
        return targetType;
    }

    public Params getParams() {
        return params;
    }

    public List<SubMenu> getSubMenus() {
        return subMenus;
    }
}
