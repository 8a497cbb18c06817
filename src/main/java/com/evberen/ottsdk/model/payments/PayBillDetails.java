package com.evberen.ottsdk.model.payments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayBillDetails {

    @SerializedName("payBillNum")
    @Expose
    private String payBillNum;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("contactNum")
    @Expose
    private String contactNum;

    public String getPayBillNum() {
        return payBillNum;
    }

    public String getAmount() {
        return amount;
    }

    public String getMobile() {
        return mobile;
    }

    public String getContactNum() {
        return contactNum;
    }
}
