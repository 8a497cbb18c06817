package com.evberen.ottsdk.model.payments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Packages {

    @SerializedName("packageInfo")
    @Expose
    private List<PackageInfo> packageInfo;
    @SerializedName("paymentGateway")
    @Expose
    private PaymentGateWay paymentGateway;

    public List<PackageInfo> getPackageInfo() {
        return packageInfo;
    }

    public PaymentGateWay getPaymentGateway() {
        return paymentGateway;
    }
}
