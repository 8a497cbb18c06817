package com.evberen.ottsdk.model.payments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderStatusResponse {

    @SerializedName("orderId")
    @Expose
    private String orderId;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("gateway")
    @Expose
    private String gateway;
    @SerializedName("planName")
    @Expose
    private String planName;
    @SerializedName("referenceId")
    @Expose
    private String referenceId;
    @SerializedName("startTime")
    @Expose
    private Long startTime;
    @SerializedName("expiryDate")
    @Expose
    private String expiryDate;
    @SerializedName("targetParams")
    @Expose
    private OrderIdResponse.TargetParams targetParams;

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getGateway() {
        return gateway;
    }

    public String getPlanName() {
        return planName;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public OrderIdResponse.TargetParams getTargetParams() {
        return targetParams;
    }
}
