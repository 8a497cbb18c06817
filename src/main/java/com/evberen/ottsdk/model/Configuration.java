package com.evberen.ottsdk.model;

import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.ContentLanguage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Configuration {

    @SerializedName("configs")
    @Expose
    private Configs configs;
    @SerializedName("menus")
    @Expose
    private List<Menu> menus;
    @SerializedName("resourceProfile")
    @Expose
    private List<ResourceProfile> resourceProfile;
    @SerializedName("networks")
    @Expose
    private List<Networks> networks;
    @SerializedName("contentLanguages")
    @Expose
    private List<ContentLanguage> contentLanguages;

    public Configs getConfigs() {
        return configs;
    }

    public List<Menu> getMenus() {
        return menus;
    }

    public void setMenus(List<Menu> menus) {
        this.menus = menus;
    }

    public List<ResourceProfile> getResourceProfile() {
        return resourceProfile;
    }

    public List<Networks> getNetworks() {
        return networks;
    }

    public List<ContentLanguage> getContentLanguages() {
        return contentLanguages;
    }
}
