package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackagePreInfo {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("nextBillingDate")
    @Expose
    private String nextBillingDate;
    @SerializedName("refundAmount")
    @Expose
    private String refundAmount;

    public String getMessage() {
        return message;
    }

    public String getNextBillingDate() {
        return nextBillingDate;
    }

    public String getRefundAmount() {
        return refundAmount;
    }
}
