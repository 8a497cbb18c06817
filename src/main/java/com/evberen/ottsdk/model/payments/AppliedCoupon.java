package com.evberen.ottsdk.model.payments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppliedCoupon {

    @SerializedName("payAmount")
    @Expose
    private Double payAmount;
    @SerializedName("discountAmount")
    @Expose
    private Double discountAmount;

    public Double getPayAmount() {
        return payAmount;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }
}
