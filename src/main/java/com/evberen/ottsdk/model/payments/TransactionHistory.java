package com.evberen.ottsdk.model.payments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionHistory {

    @SerializedName("orderId")
    @Expose
    private String orderId;
    @SerializedName("packageName")
    @Expose
    private String packageName;
    @SerializedName("gateway")
    @Expose
    private String gateway;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("purchaseTime")
    @Expose
    private Long purchaseTime;
    @SerializedName("amount")
    @Expose
    private Double amount;
    @SerializedName("tax")
    @Expose
    private Double tax;
    @SerializedName("totalAmount")
    @Expose
    private Double totalAmount;

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getGateway() {
        return gateway;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getCurrency() {
        return currency;
    }

    public Long getPurchaseTime() {
        return purchaseTime;
    }

    public Double getAmount() {
        return amount;
    }

    public Double getTax() {
        return tax;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }
}
