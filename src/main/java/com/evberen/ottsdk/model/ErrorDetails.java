package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorDetails {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("auth_token")
    @Expose
    private String auth_token;
    @SerializedName("maxSessionCount")
    @Expose
    private String maxSessionCount;
    @SerializedName("identifier")
    @Expose
    private String identifier;
    @SerializedName("referenceId")
    @Expose
    private String referenceId;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;

    public String getDescription() {
        return description;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public String getMaxSessionCount() {
        return maxSessionCount;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
