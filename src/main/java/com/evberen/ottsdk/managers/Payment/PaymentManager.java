package com.evberen.ottsdk.managers.Payment;

import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.PackagePreInfo;
import com.evberen.ottsdk.model.payments.ActivePackagesResponse;
import com.evberen.ottsdk.model.payments.AppliedCoupon;
import com.evberen.ottsdk.model.payments.CCDetails;
import com.evberen.ottsdk.model.payments.CCInfo;
import com.evberen.ottsdk.model.payments.OrderIdResponse;
import com.evberen.ottsdk.model.payments.OrderStatusResponse;
import com.evberen.ottsdk.model.payments.OrderSummaryResponse;
import com.evberen.ottsdk.model.payments.PackagesV2;
import com.evberen.ottsdk.model.payments.PayBillDetails;
import com.evberen.ottsdk.model.payments.RedeemStatus;
import com.evberen.ottsdk.model.payments.packagefeature.PackageGeneric;
import com.evberen.ottsdk.utils.MultipleMessagesResponse;
import com.evberen.ottsdk.utils.SessionListener;

import java.util.List;

import org.json.JSONObject;

/**
 * Packages, orders, gateways and saved cards. Each call reports through its PaymentCallback: the
 * parsed answer, or the server's Error. Calls that return String hand over the answer's message.
 */
public interface PaymentManager {

    // packages
    void getPackagesGeneric(String skipPackageContent, String couponCode, String languageCode, PaymentCallback<PackageGeneric> paymentCallback);

    /**
     * A null isUpgrade asks for the tenant's packages as getPackagesGeneric does.
     */
    void getPackagesToUpgradeDowngrade(String skipPackageContent, Boolean isUpgrade, String couponCode, PaymentCallback<PackageGeneric> paymentCallback);

    void getPackagesForContentV2(String path, int packageType, PaymentCallback<PackageGeneric> paymentCallback);

    /**
     * Packages to add to the current plan, or (isChange) to change packageId to.
     */
    void addOrChangePlan(String skipPackageContent, boolean isChange, String gateway, String packageId, String couponCode, PaymentCallback<PackageGeneric> paymentCallback);

    void getPackagesWithContentInfo(int page, int pageSize, String contentType, PaymentCallback<List<PackagesV2>> paymentCallback);

    void getPackagesForContentWithContentInfo(String path, int packageType, PaymentCallback<List<PackagesV2>> paymentCallback);

    void getPackagesForContentWithContentInfo(String path, int page, int pageSize, String contentType, int packageType, PaymentCallback<List<PackagesV2>> paymentCallback);

    void getActivePackages(PaymentCallback<List<ActivePackagesResponse>> paymentCallback);

    void getPackagePreInfo(JSONObject params, PaymentCallback<PackagePreInfo> paymentCallback);

    void applyCoupon(List packages, String couponCode, PaymentCallback<AppliedCoupon> paymentCallback);

    void redeemVoucher(String voucherCode, String packageIds, PaymentCallback<RedeemStatus> paymentCallback);

    // orders
    void getOrderId(JSONObject params, PaymentCallback<OrderIdResponse> paymentCallback);

    /**
     * getOrderId with the encrypted request and answer (CBC).
     */
    void getOrderIdEnc(JSONObject params, PaymentCallback<OrderIdResponse> paymentCallback);

    /**
     * getOrderId with the encrypted request and answer (GCM).
     */
    void getEncryptedOrderId(JSONObject params, PaymentCallback<OrderIdResponse> paymentCallback);

    void getOrderStatus(String orderId, PaymentCallback<OrderStatusResponse> paymentCallback);

    void getOrderSummary(JSONObject params, PaymentCallback<OrderSummaryResponse> paymentCallback);

    void getPaymentStatus(String orderId, String gateway, PaymentCallback<String> paymentCallback);

    void getPayBillNumber(String packageId, PaymentCallback<PayBillDetails> paymentCallback);

    void giftPack(String mobileNumber, String packageId, PaymentCallback<OrderIdResponse> paymentCallback);

    void upgradePackage(JSONObject params, PaymentCallback<OrderIdResponse> paymentCallback);

    void changePackage(JSONObject params, PaymentCallback<OrderIdResponse> paymentCallback);

    void changePlan(String orderId, String packageId, String gateway, PaymentCallback<OrderIdResponse> paymentCallback);

    // gateways
    void completeRazorPayPayment(String orderId, String idKey, String idValue, String paymentId, String signature, PaymentCallback<OrderIdResponse> paymentCallback);

    void completeRazorPayPaymentOnFailure(String orderId, String errorReason, String errorResponse, PaymentCallback<OrderIdResponse> paymentCallback);

    void executePayPalPayment(String paymentId, String payerId, String capture, boolean isRecurring, PaymentCallback<String> paymentCallback);

    void getClientToken(String currency, PaymentCallback<String> paymentCallback);

    // saved cards
    void getCCDetails(PaymentCallback<List<CCDetails>> paymentCallback);

    void getCCDetails(String gateway, PaymentCallback<List<CCDetails>> paymentCallback);

    void addCard(JSONObject params, PaymentCallback<MultipleMessagesResponse> paymentCallback);

    void deleteCard(JSONObject params, PaymentCallback<String> paymentCallback);

    void updateCCDetailsEnc(JSONObject params, PaymentCallback<CCInfo> paymentCallback);

    void sessionListener(SessionListener sessionListener);

    interface PaymentCallback<T> {
        void onSuccess(T data);

        void onFailure(Error error);
    }
}
