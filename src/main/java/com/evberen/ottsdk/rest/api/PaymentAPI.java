/*
 * Declares the Retrofit endpoints for packages, subscriptions, orders, checkout, saved cards and
 * payment-gateway steps. Each method describes one request and returns a Call the caller must
 * execute; queries and form fields are added in parameter order, and null object arguments are
 * left out. Several methods share one path and differ only in parameters, and a few share a path
 * with identical parameters, so the server tells them apart by body alone. Paths without a leading
 * slash resolve under the base URL's path rather than the host root.
 */
package com.evberen.ottsdk.rest.api;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PaymentAPI {

    /**
     * The no-argument form; the overload at 357 hits the same path with paging and a content type.
     */
    @GET("/package/api/v1/packages/info")
    Call<JsonObject> getPackagesWithContent();

    /**
     * One of four methods on /package/api/v2/packages/info; each sends a different set of query
     * keys, and null Strings are dropped.
     */
    @GET("/package/api/v2/packages/info")
    Call<JsonObject> getPackagesGeneric(@Query("skip_package_content") String skipcontent, @Query("coupon_code") String couponcode, @Query("lang_code") String langcode);


    /**
     * partnerID is a primitive int, so it is always sent, even as 0.
     */
    @GET("/package/api/v2/packages/info")
    Call<JsonObject> getPackagesByPartner(@Query("skip_package_content") String value, @Query("partner_id") int partnerID);

    @GET("/package/api/v1/packages/info")
    Call<JsonObject> getPackagesWithContent(@Query("page") int page, @Query("page_size") int pageSize, @Query("content_type") String content_type);

    @GET("/package/api/v1/packages/for/content")
    Call<JsonObject> getPackagesForContent(@Query("path") String path, @Query("package_type") int package_type);

    /**
     * The v2 counterpart of getPackagesForContent, with the same path and package_type parameters.
     */
    @GET("/package/api/v2/packages/for/content")
    Call<JsonObject> getPackagesForContentV2(@Query("path") String path, @Query("package_type") int package_type);

    @GET("/package/api/v1/packages/info/for/content")
    Call<JsonObject> getPackagesForContentWithContent(@Query("path") String path, @Query("package_type") int package_type);

    /**
     * Adds paging and content_type to the package-for-content lookup; the three ints are always
     * present.
     */
    @GET("/package/api/v1/packages/info/for/content")
    Call<JsonObject> getPackagesForContentWithContent(@Query("path") String path, @Query("page") int page, @Query("page_size") int pageSize, @Query("content_type") String content_type, @Query("package_type") int package_type);


    @GET("/package/api/v1/packages/list")
    Call<JsonObject> getPackages();

    /**
     * Form-encoded POST; the value argument is sent as the gateway field.
     */
    @FormUrlEncoded
    @POST("/payment/api/v1/mpesa/enquiry/request")
    Call<JsonObject> getPaymentStatus(@Field("order_id") String orderID, @Field("gateway") String value);

    /**
     * Same path and fields as addOnCancelSubscription below, so both build the same request; the
     * msisdn argument fills the gateway field.
     */
    @FormUrlEncoded
    @POST("/payment/api/v1/cancel/subscription")
    Call<JsonObject> cancelSubscription(@Field("package_id") Long packID, @Field("gateway") String msisdn, @Field("reason") String cancelReason);

    @FormUrlEncoded
    @POST("/payment/api/v1/cancel/subscription")
    Call<JsonObject> addOnCancelSubscription(@Field("package_id") Long packID, @Field("gateway") String msisdn, @Field("reason") String cancelReason);

    /**
     * Relative path, resolved under the base URL's path.
     */
    @GET("package/api/v1/get/cancel/reasons")
    Call<JsonObject> getCancelSubReasonsList();

    @POST("/payment/api/v1/razor/securelink")
    Call<JsonObject> getResendSecureLink(@Body RequestBody bodyString);

    /**
     * Sends voucher_code and package_id as form fields in the POST body.
     */
    @FormUrlEncoded
    @POST("/service/api/v1/voucher/apply")
    Call<JsonObject> redeemVoucher(@Field("voucher_code") String voucherCode, @Field("package_id") String id);

    @POST("/payment/api/v1/payment/inapp/purchase/request")
    Call<JsonObject> purchaseRequestDetails(@Body RequestBody bodyString);

    /**
     * The time value is a String set by the caller and sent as a query parameter beside the order
     * id.
     */
    @GET("/payment/api/v1/order/status")
    Call<JsonObject> getOrderStatus(@Query("order_id") String orderID, @Query("time") String currentTime);

    @POST("/payment/api/v1/order/summary")
    Call<JsonObject> getOrderSummary(@Body RequestBody bodyString);

    @POST("/payment/api/v1/change/package/pre/info")
    Call<JsonObject> getPackagePreInfo(@Body RequestBody bodyString);

    @POST("/payment/api/v1/signup/package/pre/info")
    Call<JsonObject> getSignupPackagePreInfo(@Body RequestBody bodyString);

    @GET("/payment/api/v1/cellulant/get/api")
    Call<JsonObject> getCellulantPackDetails(@Query("package_id") String packageID);

    /**
     * Pay Bill Payment Methods
     */
    @GET("/payment/api/v1/payment/instructions")
    Call<JsonObject> getPayBillDetails(@Query("package_id") String package_id);

    @GET("/payment/api/gateway/list")
    Call<JsonObject> getPaymentGateWay(@Query("tenant_code") String tenantCode);

    @POST("/payment/api/v1/package/downgrade")
    Call<JsonObject> downgradePackage(@Body RequestBody bodyString);

    //get active packages
    @GET("/service/api/auth/user/activepackages")
    Call<JsonObject> getActivePackages();

    /**
     * Checkout with a plain body; the call below posts to the service send path, and the three
     * after it share /payment/api/v1/send.
     */
    @POST("/payment/api/v1/order/checkout")
    Call<JsonObject> getOrderId(@Body RequestBody bodyString);

    @POST("/service/api/v1/send")
    Call<JsonObject> getOrderIdEnc(@Body RequestBody bodyString);

    @POST("/payment/api/v1/send")
    Call<JsonObject> changePackageEnc(@Body RequestBody bodyString);

    @POST("/payment/api/v1/send")
    Call<JsonObject> changePlanEnc(@Body RequestBody bodyString);

    @POST("/payment/api/v1/send")
    Call<JsonObject> upgradePackageEnc(@Body RequestBody bodyString);

    @POST("/payment/api/v1/payment/capture")
    Call<JsonObject> completeRazorPayment(@Body RequestBody bodyString);

    /**
     * PayPal execute and agreement calls live under /service/payment/v1 rather than
     * /payment/api/v1.
     */
    @POST("/service/payment/v1/paypal/execute")
    Call<JsonObject> executePayPalPayment(@Body RequestBody bodyString);

    @POST("/payment/api/v1/payment/inapp/gateway/events")
    Call<JsonObject> updateAmazonReceipts(@Body RequestBody bodyString);

    @FormUrlEncoded
    @POST("/payment/api/v1/unsubscribe/content")
    Call<JsonObject> unSubscribe(@Field("path") String pathData);


    // Saved Card Details

    @POST("/payment/api/v1/add/card/details")
    Call<JsonObject> addCard(@Body RequestBody bodyString);

    /**
     * Relative path like the card-add call at 487, so both resolve under the base URL's path.
     */
    @POST("payment/api/v1/delete/card/details")
    Call<JsonObject> deleteCard(@Body RequestBody bodyString);

    @GET("/service/api/auth/user/creditcards")
    Call<JsonObject> getCCDetails();

    /**
     * Passing null gateway makes this send the same request as the no-argument overload.
     */
    @GET("/service/api/auth/user/creditcards")
    Call<JsonObject> getCCDetails(@Query("gateway") String gateway);

    @GET("/service/api/v1/generate/payment/link")
    Call<JsonObject> generatePaymentLink();

    /**
     * Validates a link by its token and the tenant code, both sent as query parameters.
     */
    @GET("/service/api/v1/validate/payment/link")
    Call<JsonObject> validatePaymentLink(@Query("token") String token, @Query("tenant_code") String tenant_code);

    @GET("/payment/api/v1/braintree/token")
    Call<JsonObject> getClientToken(@Query("currency") String currency);

    @POST("/service/api/v1/send")
    Call<JsonObject> updateCCDetailsEnc(@Body RequestBody bodyString);

    @POST("service/payment/v1/send")
    Call<JsonObject> addCardEncrypted(@Body RequestBody bodyString);

    @POST("/service/payment/v1/paypal/agreement/execute")
    Call<JsonObject> agreementPayPalPayment(@Body RequestBody bodyString);

    @POST("/payment/api/v1/gift/packages")
    Call<JsonObject> giftPack(@Body RequestBody bodyString);

    /**
     * Form-encoded; the gatesWay argument is sent as the gateway field.
     */
    @FormUrlEncoded
    @POST("/payment/api/v1/change/plan")
    Call<JsonObject> changePlan(@Field("order_id") String orderID, @Field("package_id") String packageID, @Field("gateway") String gatesWay);

    @POST("/payment/api/v1/change/package")
    Call<JsonObject> changePackage(@Body RequestBody bodyString);

    @POST("/payment/api/v1/package/upgrade")
    Call<JsonObject> upgradePackage(@Body RequestBody bodyString);

    @POST("/payment/api/v1/package/resubscribe")
    Call<JsonObject> resubscribePackage(@Body RequestBody bodyString);

    @POST("/payment/api/v1/resubscription/check")
    Call<JsonObject> resubscriptionCheck(@Body RequestBody bodyString);

    @POST("/package/api/v1/package/cart")
    Call<JsonObject> applyCoupon(@Body RequestBody requestBody);

    /**
     * isUpgrade is a primitive boolean, so is_upgrade is always sent.
     */
    @GET("/package/api/v2/packages/info")
    Call<JsonObject> getPackagesForUpgradeDowngrade(@Query("skip_package_content") String skipPackageContent, @Query("is_upgrade") boolean isUpgrade, @Query("coupon_code") String couponCode);

    @GET("/package/api/v2/partner/list")
    Call<JsonObject> getPartnersList(@Query("code") String code);

    /**
     * Both arguments are primitives, so package_id and skip_package_content are always present.
     */
    @GET("/package/api/v1/change/packages/list")
    Call<JsonObject> getPackageUpGradeDownGrade(@Query("package_id") long packageID, @Query("skip_package_content") boolean value);

    /**
     * Sends context, gateway, package and coupon together on the shared v2 packages info path.
     */
    @GET("/package/api/v2/packages/info")
    Call<JsonObject> addOrChangePlan(@Query("skip_package_content") String skipPackageContent, @Query("context") String context, @Query("gateway") String gateway, @Query("package_id") String packageID, @Query("coupon_code") String couponCode);

    @GET("/service/api/auth/transaction/history")
    Call<JsonObject> getTransactionHistory(@Query("page") int page, @Query("count") int count);

    /**
     * Boxed Integer, so a null id drops the package parameter.
     */
    @GET("/service/api/auth/addon/packages")
    Call<JsonObject> getAddOnPackages(@Query("package") Integer id);

    @GET("/service/api/v1/get/auth/token")
    Call<JsonObject> getCancelSubscriptionToken();

    /**
     * Goes to a caller-supplied URL with the token passed as a header; a null header is omitted.
     */
    @POST
    Call<JsonObject> updateLiveRoutes(@Url String url, @Header("token") String header, @Body RequestBody bodyString);

}
