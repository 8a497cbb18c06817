package com.evberen.ottsdk.model.payments.packagefeature;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Duration {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("title")
    @Expose
    private String title;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
