package com.evberen.ottsdk.model.payments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderIdResponse {

    @SerializedName("orderId")
    @Expose
    private String orderId;
    @SerializedName("captureCall")
    @Expose
    private boolean captureCall;
    @SerializedName("targetParams")
    @Expose
    private TargetParams targetParams;

    public String getOrderId() {
        return orderId;
    }

    public boolean getCaptureCall() {
        return captureCall;
    }

    public TargetParams getTargetParams() {
        return targetParams;
    }

    public static class TargetParams {

        @SerializedName("msg1")
        @Expose
        private String msg1;
        @SerializedName("msg2")
        @Expose
        private String msg2;
        @SerializedName("msg3")
        @Expose
        private String msg3;
        @SerializedName("redirectionUrl")
        @Expose
        private String redirectionUrl;
        @SerializedName("acsUrl")
        @Expose
        private String acsUrl;
        @SerializedName("razorpayOrderId")
        @Expose
        private String razorpayOrderId;
        @SerializedName("razorpay_customer_id")
        @Expose
        private String razorpay_customer_id;
        @SerializedName("razorpay_subscription_id")
        @Expose
        private String razorpay_subscription_id;
        @SerializedName("isRecurring")
        @Expose
        private String isRecurring;
        @SerializedName("amount")
        @Expose
        private String amount;
        @SerializedName("currency")
        @Expose
        private String currency;
        @SerializedName("clientSecret")
        @Expose
        private String clientSecret;
        @SerializedName("skipCardDetails")
        @Expose
        private String skipCardDetails;
        @SerializedName("customerId")
        @Expose
        private String customerId;
        @SerializedName("PAReq")
        @Expose
        private String PAReq;
        @SerializedName("termUrl")
        @Expose
        private String termUrl;
        @SerializedName("requestId")
        @Expose
        private String requestId;

        public String getMsg1() {
            return msg1;
        }

        public String getMsg2() {
            return msg2;
        }

        public String getMsg3() {
            return msg3;
        }

        public String getRedirectionUrl() {
            return redirectionUrl;
        }

        public String getAcsUrl() {
            return acsUrl;
        }

        public String getRazorpayOrderId() {
            return razorpayOrderId;
        }

        public String getRazorpay_customer_id() {
            return razorpay_customer_id;
        }

        public String getRazorpay_subscription_id() {
            return razorpay_subscription_id;
        }

        public String getIsRecurring() {
            return isRecurring;
        }

        public String getAmount() {
            return amount;
        }

        public String getCurrency() {
            return currency;
        }

        public String getClientSecret() {
            return clientSecret;
        }

        public String getSkipCardDetails() {
            return skipCardDetails;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getPAReq() {
            return PAReq;
        }

        public String getTermUrl() {
            return termUrl;
        }

        public String getRequestId() {
            return requestId;
        }
    }
}
