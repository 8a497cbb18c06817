package com.evberen.ott.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A Google Play purchase, read with Gson from the purchase's original JSON; autoRenewing and
 * acknowledged are null when the JSON leaves them out.
 */
public class IapPurchaseData {

    @SerializedName("orderId")
    @Expose
    private String orderId;

    @SerializedName("packageName")
    @Expose
    private String packageName;

    @SerializedName("productId")
    @Expose
    private String productId;

    @SerializedName("purchaseTime")
    @Expose
    private Long purchaseTime;

    @SerializedName("purchaseState")
    @Expose
    private Integer purchaseState;

    @SerializedName("purchaseToken")
    @Expose
    private String purchaseToken;

    @SerializedName("autoRenewing")
    @Expose
    private Boolean autoRenewing;

    @SerializedName("acknowledged")
    @Expose
    private Boolean acknowledged;

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProductId() {
        return productId;
    }

    public Long getPurchaseTime() {
        return purchaseTime;
    }

    public Integer getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public Boolean getAutoRenewing() {
        return autoRenewing;
    }

    public Boolean getAcknowledged() {
        return acknowledged;
    }
}
