package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubMenu {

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

    public void setCode(String code) {
        this.code = code;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public List<SubMenu> getSubMenus() {
        return subMenus;
    }
}
