package com.evberen.ottsdk.model;

import com.evberen.ottsdk.model.user.Configs;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MultilingualConfigList {

    @SerializedName("english")
    @Expose
    private Configs english;
    @SerializedName("hindi")
    @Expose
    private Configs hindi;
    @SerializedName("tamil")
    @Expose
    private Configs tamil;
    @SerializedName("telugu")
    @Expose
    private Configs telugu;
    @SerializedName("bengali")
    @Expose
    private Configs bengali;

    public Configs getEnglish() {
        return english;
    }

    public Configs getHindi() {
        return hindi;
    }

    public Configs getTamil() {
        return tamil;
    }

    public Configs getTelugu() {
        return telugu;
    }

    public Configs getBengali() {
        return bengali;
    }
}
