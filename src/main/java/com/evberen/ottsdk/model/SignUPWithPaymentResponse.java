package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUPWithPaymentResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("subscriptionMessage")
    @Expose
    private String subscriptionMessage;
    @SerializedName("freeTrailMessage")
    @Expose
    private String freeTrailMessage;
    @SerializedName("loginResponse")
    @Expose
    private LoginResponse loginResponse;

    public String getMessage() {
        return message;
    }

    public String getSubscriptionMessage() {
        return subscriptionMessage;
    }

    public String getFreeTrailMessage() {
        return freeTrailMessage;
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public static class LoginResponse {

        @SerializedName("message")
        @Expose
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
