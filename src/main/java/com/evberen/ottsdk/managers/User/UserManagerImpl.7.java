package com.evberen.ottsdk.managers.User;

import android.content.Context;
import com.google.gson.JsonObject;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.R;
import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.enums.ResponseType;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.OTP;
import com.evberen.ottsdk.model.SignUPWithPaymentResponse;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.user.SsoSubscriptionCreation;
import com.evberen.ottsdk.model.user.UserResponse;
import com.evberen.ottsdk.rest.api.UserClientAPI;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.CipherUtils;
import com.evberen.ottsdk.utils.DeviceUtils;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.ottsdk.utils.ValidatorUtils;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserManagerImpl implements UserManager {
    String TAG = "UserManagerImpl";
    private Context context;
    private Map<String, Object> callMap;
    private String userPreferedTimeZone = "";
    private PreferenceManager preferenceManager;
    private RestAdapter mRestAdapter;

    @Override
    public void signupValidateEnc(JSONObject object, final UserCallback<UserResponse> userCallback) {
        JSONObject metaObject = new JSONObject();
        JSONObject requestObject = new JSONObject();
        try {
            object.put("os_version", DeviceUtils.os_version);
            object.put("app_version", DeviceUtils.app_version);
            object.put("manufacturer", DeviceUtils.deviceManufacturer);
            // "version": 1 is added only for the six TSAT and AASTHA build types listed below. A
            // null build type, or any other type, sends no "version" key.
            if (OttSDK.getInstance().getTenantBuildType() != null) {
                switch (OttSDK.getInstance().getTenantBuildType()) {
                    case TSAT_LIVE:
                    case TSAT_BETA:
                    case TSAT_FUSION:
                    case AASTHA_LIVE:
                    case AASTHA_BETA:
                    case AASTHA_FUSION:
                        object.put("version", 1);
                        break;
                    default:
                        break;
                }
            }
            metaObject.put("request", "signup/validate");
            requestObject.put("data", CipherUtils.getobfuscatedData(object.toString(), true, context));
            requestObject.put("metadata", CipherUtils.getobfuscatedData(metaObject.toString(), true, context));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestObject.toString());
        Call<String> call = mRestAdapter.getApiClient().create(UserClientAPI.class).signupValidateEnc(requestBody);
        requestAPI(call, ResponseType.EncryptedUserValidationResponse, userCallback);
    }

    @Override
    public void signupWithCaptcha(final String emailMobile, String password1, String responseId, final UserCallback<User> userCallback) {
        // With no connection, the callback gets error code 1 and the check-internet text, and no
        // request is built or sent. The methods below that start with the same block behave the
        // same way.
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("email", emailMobile);
            object.put("password", password1);
            object.put("os_version", DeviceUtils.os_version);
            object.put("app_version", DeviceUtils.app_version);
            object.put("manufacturer", DeviceUtils.deviceManufacturer);
            // The token is sent only when it is non-null and not "". A blank string such as " " is
            // still sent.
            if (responseId != null && !responseId.equals("")) {
                object.put("recaptcha_token", responseId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        Call<String> call = mRestAdapter.getApiClient().create(UserClientAPI.class).signUPWithPayment(requestBody);
        requestAPI(call, ResponseType.UserSignUPWithPaymentResponse, userCallback);
    }

    @Override
    public void signupWithPayment(String emailMobile, String password, String possibleExisitingUserId, final UserCallback<User> userCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("email", emailMobile);
            object.put("password", password);
            object.put("os_version", DeviceUtils.os_version);
            object.put("app_version", DeviceUtils.app_version);
            object.put("manufacturer", DeviceUtils.deviceManufacturer);
            // A null or whitespace-only id leaves the key out. trim() is used only for this test,
            // so " 42 " is sent as " 42 ", not "42".
            if (possibleExisitingUserId != null && possibleExisitingUserId.trim().length() > 0) {
                object.put("device_linked_userid", possibleExisitingUserId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        Call<String> call = mRestAdapter.getApiClient().create(UserClientAPI.class).signUPWithPayment(requestBody);
        requestAPI(call, ResponseType.UserSignUPWithPaymentResponse, userCallback);
    }

    @Override
    public void signupWithPaymentComplete(int referenceId, String packages, String gateway, String transactionId, final UserCallback<SignUPWithPaymentResponse> userCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }
        JSONObject object = new JSONObject();
        JSONObject dataObject = new JSONObject();
        try {

            dataObject.put("packages", packages);
            dataObject.put("gateway", gateway);
            dataObject.put("transactionId", transactionId);
            // The body nests the payment fields under "params". For example,
            // {"reference_id":7,"params":{"packages":"p1","gateway":"g","transactionId":"t9"}}.
            object.put("reference_id", referenceId);
            object.put("params", dataObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        Call<String> call = mRestAdapter.getApiClient().create(UserClientAPI.class).signUPWithPaymentComplete(requestBody);
        requestAPI(call, ResponseType.UserSignUPWithPaymentCompleteResponse, userCallback);
    }

    @Override
    public void signupWithPaymentCompleteEnc(int referenceId, String packages, String gateway, String transactionId, final UserCallback<SignUPWithPaymentResponse> userCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }
        JSONObject object = new JSONObject();
        JSONObject metaObject = new JSONObject();
        JSONObject dataObject = new JSONObject();
        JSONObject requestObject = new JSONObject();
        try {

            dataObject.put("packages", packages);
            dataObject.put("gateway", gateway);
            dataObject.put("transactionId", transactionId);
            object.put("reference_id", referenceId);
            object.put("params", dataObject);
            // The inner body matches signupWithPaymentComplete. The outer body carries it as
            // "data", next to "metadata" naming the route "signup/payment/complete".
            metaObject.put("request", "signup/payment/complete");
            requestObject.put("data", CipherUtils.getobfuscatedData(object.toString(), true, context));
            requestObject.put("metadata", CipherUtils.getobfuscatedData(metaObject.toString(), true, context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestObject.toString());
        Call<String> call = mRestAdapter.getApiClient().create(UserClientAPI.class).signUPWithPaymentCompleteEnc(requestBody);
        requestAPI(call, ResponseType.EncryptedUserSignUPWithPaymentCompleteResponse, userCallback);
    }

    @Override
    public void signupWithPaymentEnc(String emailMobile, String password, String possibleExisitingUserId, final UserCallback<User> userCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }
        JSONObject object = new JSONObject();
        JSONObject metaObject = new JSONObject();
        JSONObject requestObject = new JSONObject();
        try {
            object.put("email", emailMobile);
            object.put("password", password);
            object.put("os_version", DeviceUtils.os_version);
            object.put("app_version", DeviceUtils.app_version);
            object.put("manufacturer", DeviceUtils.deviceManufacturer);
            if (possibleExisitingUserId != null && possibleExisitingUserId.trim().length() > 0) {
                object.put("device_linked_userid", possibleExisitingUserId);
            }
            // The payload matches signupWithPayment. Only the wrapping and the "signup/payment"
            // route in metadata differ.
            metaObject.put("request", "signup/payment");
            requestObject.put("data", CipherUtils.getobfuscatedData(object.toString(), true, context));
            requestObject.put("metadata", CipherUtils.getobfuscatedData(metaObject.toString(), true, context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestObject.toString());
        Call<String> call = mRestAdapter.getApiClient().create(UserClientAPI.class).signUPWithPaymentEnc(requestBody);
        requestAPI(call, ResponseType.EncryptedUserSignUPWithPaymentResponse, userCallback);
    }

    @Override
    public void ssoCreateSubscription(String requestType, String subscriptionType, JSONObject requestBodyJson, UserCallback<SsoSubscriptionCreation> userCallback) {
        // requestBodyJson is sent unchanged, and requestType and subscriptionType travel as
        // separate API arguments. There is no internet check, and requestBodyJson must not be
        // null.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBodyJson.toString());
        Call<String> call = mRestAdapter.getApiClient().create(UserClientAPI.class).ssoCreateSubscription(requestType, subscriptionType, requestBody);
        requestAPI(call, ResponseType.SsoSubscriptionCreation, userCallback);

    }

    @Override
    public void ssoUSerLogin(JSONObject jsonRequest, UserCallback<User> userCallback) {
        // jsonRequest is sent unchanged, with no internet check. The reply is handled as a full
        // User.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonRequest.toString());
        Call<String> call = mRestAdapter.getApiClient().create(UserClientAPI.class).ssoUserLogin(requestBody);
        requestAPI(call, ResponseType.UserObjectResponse, userCallback);
    }

    @Override
    public void submitGdprConsent(long selectedOption, final UserCallback<String> userCallback) {
        // No body is sent; selectedOption is passed straight to the API method.
        Call<String> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).submitGdprConsent(selectedOption);
        requestAPI(call, ResponseType.GdprConsentResponse, userCallback);
    }

    @Override
    public void submitInstallReferrerDetails(JSONObject installReferrerParams, final UserCallback<JSONObject> referrerdetailscallback) {
        // A null argument becomes {}, so the request is still sent with an empty JSON body.
        if (installReferrerParams == null)
            installReferrerParams = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), installReferrerParams.toString());
        // This call does not go through requestAPI. It uses the referrer client and a Gson
        // JsonObject reply, so it tracks itself in callMap under "appinstallreferrer" plus the
        // call's toString(). Both callbacks rebuild the same key, so the entry added here is
        // removed whether the request succeeds or fails.
        Call<JsonObject> call = RestAdapter.getInstance(context).getReferrerClient().create(UserClientAPI.class).submitInstallReferrerDetails(requestBody);
        callMap.put("appinstallreferrer" + call.toString(), call);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                callMap.remove("appinstallreferrer" + call.toString());
                // Only HTTP 200 counts as success; any other code goes to onFailure with that code
                // and message. The Gson body is reparsed as an org.json JSONObject, and if that
                // parse throws, onSuccess still runs but gets null.
                if (response != null && response.code() == 200) {
                    JSONObject responceobj = null;
                    try {
                        responceobj = new JSONObject(response.body().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    referrerdetailscallback.onSuccess(responceobj);
                } else {
                    referrerdetailscallback.onFailure(new Error(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callMap.remove("appinstallreferrer" + call.toString());
                // Every transport failure is reported as API_REQUEST_FAILED with the timeout text,
                // whatever the throwable was.
                referrerdetailscallback.onFailure(new Error(Constants.API_REQUEST_FAILED, context.getResources().getString(R.string.error_timeout)));
            }
        });
    }

    @Override
    public void submitPollAnswer(JSONObject object, UserCallback<String> userCallback) {
        // A null object becomes {}, so an empty poll answer body is still sent.
        if (object == null)
            object = new JSONObject();

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        Call<String> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).submitPollAnswer(requestBody);
        requestAPI(call, ResponseType.PollResponse, userCallback);
    }

    @Override
    public void submitReport(String mediaPath, String playbackType, String problem, final UserCallback<JSONObject> reportCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            reportCallback.onFailure(error);
            return;
        }
        Call<String> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).submitReport(mediaPath, playbackType, problem);
        requestAPI(call, ResponseType.submitReportResponse, reportCallback);
    }

    @Override
    public void submitUserFeedback(String subject, int rating, final String content, final UserCallback<String> feedbackCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            feedbackCallback.onFailure(error);
            return;
        }
        Call<String> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).submitUserFeeback(subject, rating, content);
        requestAPI(call, ResponseType.ServermessageResponse, feedbackCallback);
    }

    @Override
    public void unFollowChannel(String contentPath, final UserCallback<JSONObject> userCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }
        JSONObject requestObj = new JSONObject();
        try {
            // The body holds only "contentPath". A null path leaves the key out, giving {}.
            requestObj.put("contentPath", contentPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestObj.toString());
        Call<String> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).unFollowChannel(requestBody);
        requestAPI(call, ResponseType.unFollowChannelResponse, userCallback);
    }

    @Override
    public void unfollowReporter(int reporterId, final UserCallback<String> moduleContentCallback) {
        JSONObject requestObject = new JSONObject();
        try {
            // reporterId is sent as a JSON number, as in {"reporterId":15}.
            requestObject.put("reporterId", reporterId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestObject.toString());
        Call<String> call = mRestAdapter.getApiClient().create(UserClientAPI.class).unfollowReporter(requestBody);
        requestAPI(call, ResponseType.ServermessageResponse, moduleContentCallback);
    }

    @Override
    public void updateContentRating(String path, String rating, final UserCallback<String> ratingcallback) {
        JSONObject object = new JSONObject();
        try {
            object.put("path", path);
            object.put("rating", rating);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<String> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).updateContentRating(path, rating);
        requestAPI(call, ResponseType.UpdateUserRating, ratingcallback);
    }

    @Override
    public void updateEmail(String email, UserCallback<OTP> userCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }
        JSONObject object = new JSONObject();
        try {
            // An address that fails isValidEmail is left out, and the request is still sent with
            // {} as its body.
            if (ValidatorUtils.isValidEmail(email)) {
                object.put("email", email);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OttLog.error(TAG, "updateEmail object : " + object.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        Call<String> call = mRestAdapter.getApiClient().create(UserClientAPI.class).updateEmail(requestBody);
        requestAPI(call, ResponseType.GenerateOTPmessageResponse, userCallback);
    }

    @Override
    public void updateMobile(String mobileNumber, UserCallback<OTP> userCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }
        JSONObject object = new JSONObject();
        try {
            // A value that fails isNumber is left out, and {} is sent instead.
            if (ValidatorUtils.isNumber(mobileNumber)) {
                object.put("mobile", mobileNumber);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OttLog.error(TAG, "updateMobile object : " + object.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        Call<String> call = mRestAdapter.getApiClient().create(UserClientAPI.class).updateMobile(requestBody);
        requestAPI(call, ResponseType.GenerateOTPmessageResponse, userCallback);
    }

    @Override
    public void updatePassword(String emailOrMobile, int otp, String password, UserCallback<String> userCallback) {
        JSONObject object = new JSONObject();
        try {
            // isNumber alone decides the key. Anything it rejects, including a malformed number,
            // is sent as "email". The otp goes out as a JSON number.
            if (ValidatorUtils.isNumber(emailOrMobile.toString()))
                object.put("mobile", emailOrMobile);
            else
                object.put("email", emailOrMobile);
            object.put("password", password);
            object.put("otp", otp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // the request holds the password and OTP, so only its keys are logged
        OttLog.error(TAG, "updatpwd object keys : " + object.names());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        Call<String> call = mRestAdapter.getApiClient().create(UserClientAPI.class).updatePassword(requestBody);
        requestAPI(call, ResponseType.UpdatePasswordResponse, userCallback);
    }

    @Override
    public void updateUnifySeriesRecord(String recordSeriesId, int recording, final UserCallback<String> userCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }
        Call<String> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).updateUnifySeriesRecord(recordSeriesId, recording);
        requestAPI(call, ResponseType.ServermessageResponse, userCallback);
    }

    @Override
    public void updateUserAppVersionPreference(String timeZone, String versionName, UserCallback<String> userCallback) {
        JSONObject object = new JSONObject();
        try {
            // A null time zone or version name drops that key from the body.
            object.put("timezone", timeZone);
            object.put("clientAppVersion", versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The time zone is kept locally before the request is made, so it holds the new value even
        // if the call fails.
        userPreferedTimeZone = timeZone;
        OttLog.error(TAG, "preferencesObject : " + object.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // This shares the updateUserDisplayPreferences endpoint with updateUserDisplayPreference.
        // The reply is handled as a time-zone preference response instead of a plain server
        // message.
        Call<String> call = mRestAdapter.getApiClient().create(UserClientAPI.class).updateUserDisplayPreferences(requestBody);
        requestAPI(call, ResponseType.UserTimeZonePreferenceResponse, userCallback);
    }

    @Override
    public void updateUserDisplayPreference(String displayLangCode, UserCallback<String> userCallback) {
        JSONObject object = new JSONObject();
        try {
            object.put("display_lang_code", displayLangCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OttLog.error(TAG, "preferencesObject : " + object.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // The stored config request time is reset to 0 before sending, whether or not the update
        // succeeds.
        preferenceManager.setConfigRequestTimeinMillis(0L);
        Call<String> call = mRestAdapter.getApiClient().create(UserClientAPI.class).updateUserDisplayPreferences(requestBody);
        requestAPI(call, ResponseType.ServermessageResponse, userCallback);
    }

    @Override
    public void updateUserPreference(JSONObject jsonObject, UserCallback<String> userCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // This is the same endpoint as updateUserPreferences(String, String). Here the caller's
        // object is sent unchanged, after an internet check.
        Call<String> call = mRestAdapter.getApiClient().create(UserClientAPI.class).updateUserPreferences(requestBody);
        requestAPI(call, ResponseType.UserPreferencesResponse, userCallback);
    }

    @Override
    public void updateUserPreferences(String providers, String payTypePreference, UserCallback<String> userCallback) {
        JSONObject requestObject = new JSONObject();
        try {
            // This builds only these two keys and skips the internet check, unlike
            // updateUserPreference(JSONObject).
            requestObject.put("blocked_content_partners", providers);
            requestObject.put("pay_type_preference", payTypePreference);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestObject.toString());
        Call<String> call = mRestAdapter.getApiClient().create(UserClientAPI.class).updateUserPreferences(requestBody);
        requestAPI(call, ResponseType.ServermessageResponse, userCallback);
    }

    @Override
    public void updateUserProfile(JSONObject jsonObject, UserCallback<String> userCallback) {
        // The profile fields come entirely from the caller; nothing is added or checked here.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<String> call = mRestAdapter.getApiClient().create(UserClientAPI.class).updateUserProfile(requestBody);
        requestAPI(call, ResponseType.UserProfileUpdate, userCallback);
    }

    @Override
    public void updateUserProfileLock(JSONObject jsonObject, UserCallback<String> userCallback) {
        // The lock update is handled with the same response type as a profile update.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<String> call = mRestAdapter.getApiClient().create(UserClientAPI.class).updateUserProfileLock(requestBody);
        requestAPI(call, ResponseType.UserProfileUpdate, userCallback);
    }
}
