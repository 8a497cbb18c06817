package com.evberen.ottsdk.managers.Payment;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evberen.ottsdk.R;
import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.Status.StatusManager;
import com.evberen.ottsdk.managers.Status.StatusManagerImp;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.PackagePreInfo;
import com.evberen.ottsdk.model.SessionInfo;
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
import com.evberen.ottsdk.rest.DataHelper;
import com.evberen.ottsdk.rest.api.PaymentAPI;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.CipherUtils;
import com.evberen.ottsdk.utils.MultipleMessagesResponse;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.ottsdk.utils.SessionListener;
import com.evberen.ottsdk.utils.ValidatorUtils;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements PaymentManager on the PaymentAPI endpoints. Answers are read from the envelope's
 * "response" into the callback's model; a 401 signs the user out (telling the SessionListener),
 * creates a new session and sends the request once more.
 */
public class PaymentManagerImpl implements PaymentManager {

    private static final String TAG = "PaymentManagerImpl";
    private static final Type PACKAGES_V2_LIST = new TypeToken<List<PackagesV2>>() {
    }.getType();
    private static final Type CC_DETAILS_LIST = new TypeToken<List<CCDetails>>() {
    }.getType();
    private Context context;
    private PreferenceManager preferenceManager;
    private SessionListener mSessionListener;

    public PaymentManagerImpl(Context context, PreferenceManager preferenceManager) {
        this.context = context;
        this.preferenceManager = preferenceManager;
    }

    private PaymentAPI getApi() {
        return RestAdapter.getInstance(context).getApiClient().create(PaymentAPI.class);
    }

    @Override
    public void sessionListener(SessionListener sessionListener) {
        mSessionListener = sessionListener;
    }

    @Override
    public void getPackagesGeneric(String skipPackageContent, String couponCode, String languageCode, PaymentCallback<PackageGeneric> paymentCallback) {
        requestAPI(getApi().getPackagesGeneric(skipPackageContent, couponCode, languageCode), PackageGeneric.class, false, paymentCallback);
    }

    @Override
    public void getPackagesToUpgradeDowngrade(String skipPackageContent, Boolean isUpgrade, String couponCode, PaymentCallback<PackageGeneric> paymentCallback) {
        if (isUpgrade == null) {
            getPackagesGeneric(skipPackageContent, couponCode, null, paymentCallback);
        } else {
            requestAPI(getApi().getPackagesForUpgradeDowngrade(skipPackageContent, isUpgrade, couponCode), PackageGeneric.class, false, paymentCallback);
        }
    }

    @Override
    public void getPackagesForContentV2(String path, int packageType, PaymentCallback<PackageGeneric> paymentCallback) {
        requestAPI(getApi().getPackagesForContentV2(path, packageType), PackageGeneric.class, false, paymentCallback);
    }

    @Override
    public void addOrChangePlan(String skipPackageContent, boolean isChange, String gateway, String packageId, String couponCode, PaymentCallback<PackageGeneric> paymentCallback) {
        requestAPI(getApi().addOrChangePlan(skipPackageContent, isChange ? "change_plan" : "add_plan", gateway, packageId, couponCode), PackageGeneric.class, false, paymentCallback);
    }

    @Override
    public void getPackagesWithContentInfo(int page, int pageSize, String contentType, PaymentCallback<List<PackagesV2>> paymentCallback) {
        requestAPI(getApi().getPackagesWithContent(page, pageSize, contentType), PACKAGES_V2_LIST, false, paymentCallback);
    }

    @Override
    public void getPackagesForContentWithContentInfo(String path, int packageType, PaymentCallback<List<PackagesV2>> paymentCallback) {
        requestAPI(getApi().getPackagesForContentWithContent(path, packageType), PACKAGES_V2_LIST, false, paymentCallback);
    }

    @Override
    public void getPackagesForContentWithContentInfo(String path, int page, int pageSize, String contentType, int packageType, PaymentCallback<List<PackagesV2>> paymentCallback) {
        requestAPI(getApi().getPackagesForContentWithContent(path, page, pageSize, contentType, packageType), PACKAGES_V2_LIST, false, paymentCallback);
    }

    @Override
    public void getActivePackages(PaymentCallback<List<ActivePackagesResponse>> paymentCallback) {
        requestAPI(getApi().getActivePackages(), new TypeToken<List<ActivePackagesResponse>>() {
        }.getType(), false, paymentCallback);
    }

    @Override
    public void getPackagePreInfo(JSONObject params, PaymentCallback<PackagePreInfo> paymentCallback) {
        requestAPI(getApi().getPackagePreInfo(getBody(params)), PackagePreInfo.class, false, paymentCallback);
    }

    @Override
    public void applyCoupon(List packages, String couponCode, PaymentCallback<AppliedCoupon> paymentCallback) {
        JSONObject params = new JSONObject();
        try {
            params.put("coupon_code", couponCode);
            params.put("packages", new JSONArray(new Gson().toJson(packages)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestAPI(getApi().applyCoupon(getBody(params)), AppliedCoupon.class, false, paymentCallback);
    }

    @Override
    public void redeemVoucher(String voucherCode, String packageIds, PaymentCallback<RedeemStatus> paymentCallback) {
        requestAPI(getApi().redeemVoucher(voucherCode, packageIds), RedeemStatus.class, false, paymentCallback);
    }

    @Override
    public void getOrderId(JSONObject params, PaymentCallback<OrderIdResponse> paymentCallback) {
        requestAPI(getApi().getOrderId(getBody(params)), OrderIdResponse.class, false, paymentCallback);
    }

    @Override
    public void getOrderIdEnc(JSONObject params, PaymentCallback<OrderIdResponse> paymentCallback) {
        requestAPI(getApi().getOrderIdEnc(getEncryptedBody(params, "order/checkout", false)), OrderIdResponse.class, false, paymentCallback);
    }

    @Override
    public void getEncryptedOrderId(JSONObject params, PaymentCallback<OrderIdResponse> paymentCallback) {
        requestAPI(getApi().getOrderIdEnc(getEncryptedBody(params, "order/checkout", true)), OrderIdResponse.class, true, paymentCallback);
    }

    @Override
    public void getOrderStatus(String orderId, PaymentCallback<OrderStatusResponse> paymentCallback) {
        requestAPI(getApi().getOrderStatus(orderId, String.valueOf(System.currentTimeMillis())), OrderStatusResponse.class, false, paymentCallback);
    }

    @Override
    public void getOrderSummary(JSONObject params, PaymentCallback<OrderSummaryResponse> paymentCallback) {
        requestAPI(getApi().getOrderSummary(getBody(params)), OrderSummaryResponse.class, false, paymentCallback);
    }

    @Override
    public void getPaymentStatus(String orderId, String gateway, PaymentCallback<String> paymentCallback) {
        requestAPI(getApi().getPaymentStatus(orderId, gateway), String.class, false, paymentCallback);
    }

    @Override
    public void getPayBillNumber(String packageId, PaymentCallback<PayBillDetails> paymentCallback) {
        requestAPI(getApi().getPayBillDetails(packageId), PayBillDetails.class, false, paymentCallback);
    }

    @Override
    public void giftPack(String mobileNumber, String packageId, PaymentCallback<OrderIdResponse> paymentCallback) {
        JSONObject params = new JSONObject();
        try {
            params.put("mobile", mobileNumber);
            params.put("package_id", packageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestAPI(getApi().giftPack(getBody(params)), OrderIdResponse.class, false, paymentCallback);
    }

    @Override
    public void upgradePackage(JSONObject params, PaymentCallback<OrderIdResponse> paymentCallback) {
        requestAPI(getApi().upgradePackage(getBody(params)), OrderIdResponse.class, false, paymentCallback);
    }

    @Override
    public void changePackage(JSONObject params, PaymentCallback<OrderIdResponse> paymentCallback) {
        requestAPI(getApi().changePackage(getBody(params)), OrderIdResponse.class, false, paymentCallback);
    }

    @Override
    public void changePlan(String orderId, String packageId, String gateway, PaymentCallback<OrderIdResponse> paymentCallback) {
        requestAPI(getApi().changePlan(orderId, packageId, gateway), OrderIdResponse.class, false, paymentCallback);
    }

    /**
     * idKey names the gateway's id that idValue carries (an order or subscription id).
     */
    @Override
    public void completeRazorPayPayment(String orderId, String idKey, String idValue, String paymentId, String signature, PaymentCallback<OrderIdResponse> paymentCallback) {
        JSONObject params = new JSONObject();
        try {
            params.put("order_id", orderId);
            params.put(idKey, idValue);
            params.put("razorpay_payment_id", paymentId);
            params.put("razorpay_signature", signature);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestAPI(getApi().completeRazorPayment(getBody(params)), OrderIdResponse.class, false, paymentCallback);
    }

    @Override
    public void completeRazorPayPaymentOnFailure(String orderId, String errorReason, String errorResponse, PaymentCallback<OrderIdResponse> paymentCallback) {
        JSONObject params = new JSONObject();
        try {
            params.put("order_id", orderId);
            params.put("status", "failed");
            params.put("error_reason", errorReason);
            params.put("error_response", errorResponse);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestAPI(getApi().completeRazorPayment(getBody(params)), OrderIdResponse.class, false, paymentCallback);
    }

    /**
     * A recurring payment executes the PayPal billing agreement instead of the single payment.
     */
    @Override
    public void executePayPalPayment(String paymentId, String payerId, String capture, boolean isRecurring, PaymentCallback<String> paymentCallback) {
        JSONObject params = new JSONObject();
        try {
            params.put("payment_id", paymentId);
            params.put("payer_id", payerId);
            params.put("capture", capture);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestAPI(isRecurring ? getApi().agreementPayPalPayment(getBody(params)) : getApi().executePayPalPayment(getBody(params)), String.class, false, paymentCallback);
    }

    @Override
    public void getClientToken(String currency, PaymentCallback<String> paymentCallback) {
        requestAPI(getApi().getClientToken(currency), String.class, false, paymentCallback);
    }

    @Override
    public void getCCDetails(PaymentCallback<List<CCDetails>> paymentCallback) {
        requestAPI(getApi().getCCDetails(), CC_DETAILS_LIST, false, paymentCallback);
    }

    @Override
    public void getCCDetails(String gateway, PaymentCallback<List<CCDetails>> paymentCallback) {
        requestAPI(getApi().getCCDetails(gateway), CC_DETAILS_LIST, false, paymentCallback);
    }

    @Override
    public void addCard(JSONObject params, PaymentCallback<MultipleMessagesResponse> paymentCallback) {
        requestAPI(getApi().addCard(getBody(params)), MultipleMessagesResponse.class, false, paymentCallback);
    }

    @Override
    public void deleteCard(JSONObject params, PaymentCallback<String> paymentCallback) {
        requestAPI(getApi().deleteCard(getBody(params)), String.class, false, paymentCallback);
    }

    @Override
    public void updateCCDetailsEnc(JSONObject params, PaymentCallback<CCInfo> paymentCallback) {
        requestAPI(getApi().updateCCDetailsEnc(getEncryptedBody(params, "card/update", false)), CCInfo.class, false, paymentCallback);
    }

    private RequestBody getBody(JSONObject params) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
    }

    /**
     * The payload and a {"request": name} descriptor, each encrypted, as "data" and "metadata".
     */
    private RequestBody getEncryptedBody(JSONObject params, String request, boolean gcm) {
        JSONObject metadata = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            metadata.put("request", request);
            body.put("data", gcm ? CipherUtils.getobfuscatedDataGCM(params.toString(), true, context) : CipherUtils.getobfuscatedData(params.toString(), true, context));
            body.put("metadata", gcm ? CipherUtils.getobfuscatedDataGCM(metadata.toString(), true, context) : CipherUtils.getobfuscatedData(metadata.toString(), true, context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getBody(body);
    }

    private <T> void requestAPI(Call<JsonObject> call, Type type, boolean gcm, PaymentCallback<T> paymentCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            paymentCallback.onFailure(error);
            return;
        }
        OttLog.error(TAG, "request url :" + call.request().url());
        call.enqueue(getCallback(type, gcm, paymentCallback, true));
    }

    private <T> Callback<JsonObject> getCallback(final Type type, final boolean gcm, final PaymentCallback<T> paymentCallback, final boolean renewSession) {
        return new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() != 200 || response.body() == null) {
                    paymentCallback.onFailure(new Error(response.code(), response.message()));
                    return;
                }
                String body = response.body().toString();
                Object result;
                if (response.body().has("data") || (response.body().has("response") && response.body().get("response").isJsonObject()
                        && response.body().getAsJsonObject("response").has("data"))) {
                    result = gcm ? DataHelper.getInstance(context).getEncryptedResponseJsonDataGCM(body) : DataHelper.getInstance(context).getEncryptedResponseJsonData(body);
                } else if (response.body().has("response") && response.body().get("response").isJsonArray()) {
                    result = DataHelper.getInstance(context).getResponseArrayObject(body);
                } else {
                    result = DataHelper.getInstance(context).getResponseObject(body);
                }

                if (result instanceof Error && ((Error) result).getCode() == 401 && renewSession) {
                    renewSessionAndRetry(call, (Error) result, getCallback(type, gcm, paymentCallback, false), paymentCallback);
                } else if (result instanceof Error) {
                    paymentCallback.onFailure((Error) result);
                } else if (result instanceof JSONObject && type == String.class) {
                    paymentCallback.onSuccess((T) ((JSONObject) result).optString("message"));
                } else if (result instanceof JSONObject || result instanceof JSONArray) {
                    paymentCallback.onSuccess((T) new Gson().fromJson(result.toString(), type));
                } else {
                    paymentCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, body));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                OttLog.error(TAG, "on failure : " + t.getMessage());
                paymentCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, context.getResources().getString(R.string.error_timeout)));
            }
        };
    }

    /**
     * A signed-in user is signed out and the listener told; a guest session is renewed silently.
     * The request is sent again once the new session exists.
     */
    private <T> void renewSessionAndRetry(final Call<JsonObject> call, Error error, final Callback<JsonObject> retryCallback, final PaymentCallback<T> paymentCallback) {
        if (preferenceManager.getLoggedUser() != null) {
            preferenceManager.setLoggedInUser("");
            if (mSessionListener != null) {
                mSessionListener.onSessionExpired(error);
            }
        }
        new StatusManagerImp(context, preferenceManager).generateSession(new StatusManager.StatusCallback<SessionInfo>() {
            @Override
            public void onSuccess(SessionInfo sessionInfo) {
                call.clone().enqueue(retryCallback);
            }

            @Override
            public void onFailure(Error sessionError) {
                paymentCallback.onFailure(sessionError);
            }
        });
    }
}
