package com.evberen.ottsdk.model.payments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CCDetails {

    @SerializedName("partialCreditCard")
    @Expose
    private String partialCreditCard;
    @SerializedName("paymentProfileInfoId")
    @Expose
    private Long paymentProfileInfoId;
    @SerializedName("gateway")
    @Expose
    private String gateway;
    @SerializedName("cardType")
    @Expose
    private String cardType;
    @SerializedName("isUpdateable")
    @Expose
    private boolean isUpdateable;

    public String getPartialCreditCard() {
        return partialCreditCard;
    }

    public void setPartialCreditCard(String partialCreditCard) {
        this.partialCreditCard = partialCreditCard;
    }

    public Long getPaymentProfileInfoId() {
        return paymentProfileInfoId;
    }

    public String getGateway() {
        return gateway;
    }

    public String getCardType() {
        return cardType;
    }

    public boolean getIsUpdateable() {
        return isUpdateable;
    }
}
