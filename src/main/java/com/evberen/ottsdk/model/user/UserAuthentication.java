package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserAuthentication {

    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("context")
    @Expose
    private String context;

    public String getToken() {
        return token;
    }

    public String getContext() {
        return context;
    }
}
