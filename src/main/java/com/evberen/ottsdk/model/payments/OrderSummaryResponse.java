package com.evberen.ottsdk.model.payments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderSummaryResponse {

    @SerializedName("planName")
    @Expose
    private String planName;
    @SerializedName("planPrice")
    @Expose
    private String planPrice;
    @SerializedName("finalTxnAmount")
    @Expose
    private String finalTxnAmount;
    @SerializedName("button")
    @Expose
    private String button;
    @SerializedName("couponInfo")
    @Expose
    private CouponInfo couponInfo;
    @SerializedName("taxInfo")
    @Expose
    private TaxInfo taxInfo;

    public String getPlanName() {
        return planName;
    }

    public String getPlanPrice() {
        return planPrice;
    }

    public String getFinalTxnAmount() {
        return finalTxnAmount;
    }

    public String getButton() {
        return button;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public TaxInfo getTaxInfo() {
        return taxInfo;
    }

    public static class CouponInfo {

        @SerializedName("status")
        @Expose
        private Boolean status;
        @SerializedName("couponCode")
        @Expose
        private String couponCode;
        @SerializedName("couponDiscount")
        @Expose
        private String couponDiscount;

        public Boolean getStatus() {
            return status;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponDiscount() {
            return couponDiscount;
        }
    }

    public static class TaxInfo {

        @SerializedName("effectivePlanPrice")
        @Expose
        private String effectivePlanPrice;
        @SerializedName("taxes")
        @Expose
        private Taxes taxes;

        public String getEffectivePlanPrice() {
            return effectivePlanPrice;
        }

        public Taxes getTaxes() {
            return taxes;
        }
    }

    public static class Taxes {

        @SerializedName("IGST")
        @Expose
        private String IGST;
        @SerializedName("CGST")
        @Expose
        private String CGST;
        @SerializedName("SGST")
        @Expose
        private String SGST;

        public String getIGST() {
            return IGST;
        }

        public String getCGST() {
            return CGST;
        }

        public String getSGST() {
            return SGST;
        }
    }
}
