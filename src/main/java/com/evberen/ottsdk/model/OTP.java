package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTP {

    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("referenceId")
    @Expose
    private Integer referenceId;
    @SerializedName("context")
    @Expose
    private String context;
    @SerializedName("target")
    @Expose
    private String target;
    @SerializedName("otpCodeMessage")
    @Expose
    private String otpCodeMessage;
    @SerializedName("showOTPScreen")
    @Expose
    private boolean showOTPScreen;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public Integer getReferenceId() {
        return referenceId;
    }

    public String getContext() {
        return context;
    }

    public String getTarget() {
        return target;
    }

    public String getOtpCodeMessage() {
        return otpCodeMessage;
    }

    public boolean getShowOTPScreen() {
        return showOTPScreen;
    }
}
