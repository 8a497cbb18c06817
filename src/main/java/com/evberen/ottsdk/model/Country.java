package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Country {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("isdCode")
    @Expose
    private Integer isdCode;
    @SerializedName("iconUrl")
    @Expose
    private String iconUrl;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public Integer getIsdCode() {
        return isdCode;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
