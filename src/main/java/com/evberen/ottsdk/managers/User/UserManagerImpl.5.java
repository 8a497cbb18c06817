package com.evberen.ottsdk.managers.User;

import android.content.Context;
import com.google.gson.JsonObject;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.R;
import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.enums.ResponseType;
import com.evberen.ottsdk.enums.TenantBuildType;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.reporter.ReporterUploadedVideos;
import com.evberen.ottsdk.model.reporter.ReporterVideosStatus;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.PasscodeDetails;
import com.evberen.ottsdk.model.user.PublishedQuestions;
import com.evberen.ottsdk.model.user.UserAdditionalDetails;
import com.evberen.ottsdk.model.user.UserLinkedDevices;
import com.evberen.ottsdk.model.user.UserProfileForm;
import com.evberen.ottsdk.model.user.UserSubscriptionOffer;
import com.evberen.ottsdk.model.user.VideoComments;
import com.evberen.ottsdk.rest.DataHelper;
import com.evberen.ottsdk.rest.api.UserClientAPI;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.CipherUtils;
import com.evberen.ottsdk.utils.DeviceUtils;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.ottsdk.utils.ValidatorUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements UserManager by building Retrofit calls from UserClientAPI and passing them to
 * requestAPI. The ResponseType chosen for each call decides how the response is parsed for the
 * callback. Some methods check connectivity first and others do not. Some use the mRestAdapter
 * field and others fetch RestAdapter.getInstance(context) on each call.
 */
public class UserManagerImpl implements UserManager {

    String TAG = "UserManagerImpl";
    private Context context;
    private RestAdapter mRestAdapter;
    /**
     * Holds in-flight calls. An entry is added just before enqueue and removed in both onResponse
     * and onFailure, so only pending calls remain.
     */
    private Map<String, Object> callMap;
    private PreferenceManager preferenceManager;

    @Override
    public void getMyQuestions(String UserId, String PageNo, String PageSize, UserCallback<PublishedQuestions> publishedQuestionsCallback) {

        // When there is no network, this fails with code 1 and the check-internet string, then
        // returns before any request is built. Several methods below repeat this same guard.
        boolean isNetwork = ValidatorUtils.hasInternet(context);
        if (!isNetwork) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            publishedQuestionsCallback.onFailure(error);
            return;
        }
        RestAdapter restAdapter = RestAdapter.getInstance(context);
        Call commentedQuestionsList = restAdapter.getApiClient().create(UserClientAPI.class).getMyQuestions(UserId, PageNo, PageSize);
        requestAPI(commentedQuestionsList, ResponseType.PublishedQuestionsResponse, publishedQuestionsCallback);
    }

    @Override
    public void getPollQuestions(UserManager.UserCallback<String> callback) {
        RestAdapter restAdapter = RestAdapter.getInstance(context);
        // Poll questions and poll results share PollResponse and hand the callback a String.
        Call jsonObjectCall = restAdapter.getApiClient().create(UserClientAPI.class).getPollQuestion();
        requestAPI(jsonObjectCall, ResponseType.PollResponse, callback);
    }

    @Override
    public void getPollResults(UserManager.UserCallback<String> callback) {
        RestAdapter restAdapter = RestAdapter.getInstance(context);
        Call jsonObjectCall = restAdapter.getApiClient().create(UserClientAPI.class).getPollResult();
        requestAPI(jsonObjectCall, ResponseType.PollResponse, callback);
    }

    @Override
    public void getPrimeActivationLink(UserCallback<JSONObject> jsonObjectCallback) {
        boolean isNetwork = ValidatorUtils.hasInternet(context);
        if (!isNetwork) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            jsonObjectCallback.onFailure(error);
            return;
        }
        RestAdapter restAdapter = RestAdapter.getInstance(context);
        Call jsonObjectCall = restAdapter.getApiClient().create(UserClientAPI.class).getPrimeActivationLink();
        requestAPI(jsonObjectCall, ResponseType.PrimeActivationLink, jsonObjectCallback);
    }

    @Override
    public void getReporterVideosList(Integer page, Integer count, Integer states, UserCallback<List<ReporterUploadedVideos>> reporterUploadedVideosCallback) {
        UserClientAPI api = mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call reporterVideos = api.getReporterVideosList(page, count, states);
        // The page, count and states values are passed to the API unchanged. This method does no
        // connectivity check.
        requestAPI(reporterVideos, ResponseType.reporterVideosListResponse, reporterUploadedVideosCallback);
    }

    @Override
    public void getReporterVideosListCountWithStatus(UserCallback<List<ReporterVideosStatus>> reporterVideosStatusCallback) {
        UserClientAPI api = mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call getVideosList = api.getReporterVideosStatus();
        requestAPI(getVideosList, ResponseType.reporterVideosStatusResponse, reporterVideosStatusCallback);
    }

    @Override
    public void getSigninWithPasscodeDetails(String passcode, UserCallback<PasscodeDetails> userCallback) {
        boolean isNetwork = ValidatorUtils.hasInternet(context);
        if (!isNetwork) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }
        // Fall back to the passcode URL from the app configuration
        if (passcode == null || passcode.trim().isEmpty()) {
            // A blank or null passcode is replaced by the configured passcode value when that
            // value is non-blank. If the configuration is missing or its value is blank, passcode
            // ends up null.
            Configs userConfigs = OttSDK.getInstance().getApplicationManager().getAppConfigurations();
            if (userConfigs != null) {
                if (userConfigs.getPasscodeJson() != null && userConfigs.getPasscodeJson().trim().length() > 0) {
                    passcode = userConfigs.getPasscodeJson();
                } else {
                    passcode = null;
                }
            } else {
                passcode = null;
            }
        }
        // Null here means the caller gave nothing usable and the configuration had nothing either,
        // so the no-URL error is returned and no request is made.
        if (passcode == null || passcode.length() < 1) {
            userCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, context.getResources().getString(R.string.error_no_url)));
            return;
        }

        // This call is built from getRetrofit() rather than getApiClient() and is handled inline
        // instead of through requestAPI, so its key handling and parsing live only in this method.
        Call<JsonObject> call = RestAdapter.getInstance(context).getRetrofit().create(UserClientAPI.class).getSigninWithPasscodeDetails(passcode);

        // The key is "signinwithpasscode" plus call.toString(), and both callbacks rebuild the
        // same expression to remove the entry. Change all three together, or finished calls stay
        // in callMap.
        callMap.put("signinwithpasscode" + call.toString(), call);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callMap.remove("signinwithpasscode" + call.toString());
                // Every transport failure is reported with the timeout message, whatever the
                // Throwable was.
                userCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, context.getResources().getString(R.string.error_timeout)));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                callMap.remove("signinwithpasscode" + call.toString());
                // Only HTTP 200 counts as success. Any other code, including other 2xx codes, goes
                // to onFailure with the response code and message. On 200 the body is turned back
                // into text and parsed again through DataHelper into PasscodeDetails.
                if (response.code() == 200) {
                    OttLog.error(TAG, "signiwithpasscode data : " + response.toString());
                    // The body is assumed non-null on a 200 response.
                    JSONObject jsonObject = (JSONObject) DataHelper.getInstance(context).getJsonObjectFromResponse(response.body().toString());
                    userCallback.onSuccess((PasscodeDetails) DataHelper.getInstance(context).getDataFromJSONObject(jsonObject, PasscodeDetails.class));
                } else {
                    userCallback.onFailure(new Error(response.code(), response.message()));
                }
            }
        });
    }

    @Override
    public void getUserActiveSessions(UserCallback<List<UserLinkedDevices>> userLinkedDevicesCallback) {
        UserClientAPI userActiveSessions = mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call userActiveSessionsCall = userActiveSessions.getUserActiveSessions();
        // Active sessions and linked devices both parse with UserLinkedDevicesResponse, so both
        // callbacks receive the same list type.
        requestAPI(userActiveSessionsCall, ResponseType.UserLinkedDevicesResponse, userLinkedDevicesCallback);
    }

    @Override
    public void getUserAdditionalDetails(UserCallback<UserAdditionalDetails> userAdditionalDetailsCallback) {
        // Caching is turned off and the client reset before the call is built, so the call is
        // created after the reset. Moving these two lines below the create() would change which
        // client state the request uses.
        RestAdapter.enableCache(false);
        RestAdapter.getInstance(context).resetClient();
        UserClientAPI api = mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call call = api.getUserAdditionalDetails();
        OttLog.error(TAG, "user additional details : " + call.request().url());
        requestAPI(call, ResponseType.UserAdditionalDetailsObjectResponse, userAdditionalDetailsCallback);
    }

    @Override
    public void getUserFavourites(UserCallback<List<Section.SectionData>> favouritesCallback) {
        boolean isNetwork = ValidatorUtils.hasInternet(context);
        if (!isNetwork) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            favouritesCallback.onFailure(error);
            return;
        }
        RestAdapter restAdapter = RestAdapter.getInstance(context);
        UserClientAPI api = restAdapter.getApiClient().create(UserClientAPI.class);
        Call call = api.getUserFavourites();
        requestAPI(call, ResponseType.UserFavouritesListResponse, favouritesCallback);
    }

    @Override
    public void getUserInfo(UserCallback<User> userCallback) {
        // Same order as above: disable the cache and reset the client first, then build the call.
        RestAdapter.enableCache(false);
        RestAdapter.getInstance(context).resetClient();
        UserClientAPI api;
        Call call = null;
        OttSDK ottSDK = OttSDK.getInstance();
        // Airtel Lanka builds fetch user info through the OTP client using the MSISDN from the header
        if (ottSDK != null && ottSDK.getTenantBuildType() != null &&
                (ottSDK.getTenantBuildType() == TenantBuildType.AIRTEL_LANKA_BETA
                        || OttSDK.getInstance().getTenantBuildType() == TenantBuildType.AIRTEL_LANKA_LIVE
                        || OttSDK.getInstance().getTenantBuildType() == TenantBuildType.AIRTEL_LANKA_FUSION)) {
            // The MSISDN comes from preferences, and this request goes through the OTP client
            // instead of the API client. Either branch leaves call non-null, so the URL log below
            // cannot see null.
            String msisdn = preferenceManager.getMsisdnFromHeader();
            api = mRestAdapter.getOTPClient().create(UserClientAPI.class);
            call = api.getUserInfo(msisdn);
        } else {
            api = mRestAdapter.getApiClient().create(UserClientAPI.class);
            call = api.getUserInfo();
        }
        // request().url() is used only for the log line and does not send the request.
        OttLog.error(TAG, "user info : " + call.request().url());
        requestAPI(call, ResponseType.UserObjectResponse, userCallback);
    }

    @Override
    public void getUserInfoEnc(UserCallback<User> userCallback) {
        JSONObject jsonObject = new JSONObject();
        JSONObject metaDataObject = new JSONObject();
        try {
            jsonObject.put("request", "user/info");
            metaDataObject.put("data", "");
            // The JSON {"request":"user/info"} is passed through CipherUtils and sent as
            // "metadata", with "data" set to an empty string. If a JSONException occurs, the body
            // is still sent with whatever fields were set.
            metaDataObject.put("metadata", CipherUtils.getobfuscatedData(jsonObject.toString(), true, context));
            OttLog.error(TAG, "metadata : " + metaDataObject.get("metadata"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RestAdapter.enableCache(false);
        RestAdapter.getInstance(context).resetClient();
        // The body is the metadata wrapper itself, sent as UTF-8 JSON.
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), metaDataObject.toString());
        UserClientAPI api = mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call call = api.getUserInfoEnc(body);
        requestAPI(call, ResponseType.EncryptedUserinfoResponse, userCallback);
    }

    @Override
    public void getUserLinkedDevices(String userid, UserCallback<List<UserLinkedDevices>> userLinkedDevicesCallback) {
        UserClientAPI api = mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call call = api.getUserLinkedDevices(userid);
        requestAPI(call, ResponseType.UserLinkedDevicesResponse, userLinkedDevicesCallback);
    }

    @Override
    public void getUserProfileForm(String type, String profileId, UserCallback<List<UserProfileForm>> userProfileFormCallback) {
        boolean isNetwork = ValidatorUtils.hasInternet(context);
        if (!isNetwork) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userProfileFormCallback.onFailure(error);
            return;
        }
        RestAdapter restAdapter = RestAdapter.getInstance(context);
        UserClientAPI api = restAdapter.getApiClient().create(UserClientAPI.class);
        Call call = api.getUserProfileForm(type, profileId);
        requestAPI(call, ResponseType.UserProfileFormResponse, userProfileFormCallback);
    }

    @Override
    public void getUserSubscriptionOffer(UserCallback<UserSubscriptionOffer> userSubscriptionOfferCallback) {
        RestAdapter restAdapter = RestAdapter.getInstance(context);
        UserClientAPI api = restAdapter.getApiClient().create(UserClientAPI.class);
        Call call = api.getUserSubscriptionOffers();
        requestAPI(call, ResponseType.UserSubscriptionOfferResponse, userSubscriptionOfferCallback);
    }

    @Override
    public void getVideoComments(String videoId, int page, int count, UserCallback<List<VideoComments>> videoCommentsCallback) {
        boolean isNetwork = ValidatorUtils.hasInternet(context);
        if (!isNetwork) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            videoCommentsCallback.onFailure(error);
            return;
        }
        RestAdapter restAdapter = RestAdapter.getInstance(context);
        UserClientAPI api = restAdapter.getApiClient().create(UserClientAPI.class);
        Call call = api.getVideoComments(videoId, page, count);
        requestAPI(call, ResponseType.videoCommentsResponse, videoCommentsCallback);
    }

    @Override
    public void insertOrUpdate(String configName, String value, String bpId, JSONObject body, UserCallback<JSONObject> jsonObjectCallback) {
        boolean isNetwork = ValidatorUtils.hasInternet(context);
        if (!isNetwork) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            jsonObjectCallback.onFailure(error);
            return;
        }

        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        // The header userId carries value and userName carries bpId. body must be non-null because
        // it is serialized directly.
        header.put("userId", value);
        header.put("userName", bpId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
        UserClientAPI api = mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call jsonObjectCall = api.insertOrUpdate(configName, header, requestBody);

        requestAPI(jsonObjectCall, ResponseType.insertOrUpdateResponseForJanya, jsonObjectCallback);
    }

    @Override
    public void likeUnlikeContent(String like, String contentId, UserCallback<String> stringCallback) {

        // The server gets the like value under "action" and the content id under "path". If a
        // JSONException occurs, the body may lack these keys but is still sent.
        JSONObject body = new JSONObject();
        try {
            body.put("action", like);
            body.put("path", contentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
        UserClientAPI api = mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call jsonObjectCall = api.likeUnlikeContent(requestBody);

        requestAPI(jsonObjectCall, ResponseType.ServermessageResponse, stringCallback);

    }

    @Override
    public void loginEnc(String accountID, String password, int mode, UserCallback<User> userCallback) {
        // Only a null accountID is rejected, so an empty string still goes through. The password
        // must be non-null and at least one character long. Both failures use code 1.
        if (accountID == null) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_emailormobilerequired));
            userCallback.onFailure(error);
            return;
        } else if (password == null || password.length() < 1) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_validpassword));
            userCallback.onFailure(error);
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("login_key", password);
            body.put("login_id", accountID);
            // The mode is sent as text. For example, mode 2 becomes "2".
            body.put("login_mode", mode + "");
            body.put("os_version", DeviceUtils.os_version);
            body.put("app_version", DeviceUtils.app_version);
            body.put("manufacturer", DeviceUtils.deviceManufacturer);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (this.context == null) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_unknown));
            userCallback.onFailure(error);
            return;
        }
        // The request type "signin" goes into metadata. The credentials and device fields go into
        // data. Each is passed through CipherUtils separately, and both make up the JSON body.
        String loginRequestType = "signin";
        JSONObject jsonObject = new JSONObject();
        JSONObject metaDataObject = new JSONObject();
        try {
            jsonObject.put("request", loginRequestType);
            OttLog.error(TAG, "metadata : " + jsonObject.toString());
            metaDataObject.put("data", CipherUtils.getobfuscatedData(body.toString(), true, context));
            metaDataObject.put("metadata", CipherUtils.getobfuscatedData(jsonObject.toString(), true, context));
            OttLog.error(TAG, "metadata enc: " + metaDataObject.get("metadata"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), metaDataObject.toString());
        UserClientAPI api = mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call call = api.loginEnc(requestBody);

        // The result parses with EncryptedLoginResponse, and loginWithOTPEnc and the linked-device
        // variant share that parsing.
        requestAPI(call, ResponseType.EncryptedLoginResponse, userCallback);
    }

    @Override
    public void loginWithOTP(String mobile, int otp, UserCallback<User> callback) {
        // The int OTP is turned into text without leading zeros. For example, 12345 becomes
        // "12345". keepSignedIn is passed as null on this path.
        login(mobile, otp + "", Constants.LOGIN_OTP, false, false, null, false, callback);
    }

    @Override
    public void loginWithOTPEnc(String mobile, String otp, Boolean keepSignedIn, UserCallback<User> userCallback) {
        loginEnc(mobile, otp, Constants.LOGIN_OTP, userCallback);
    }

    @Override
    public void loginWithOTPforLinedDeviceEnc(String accountId, String accountKey, Boolean keepSignedIn, UserCallback<User> userCallback) {
        loginEnc(accountId, accountKey + "", Constants.LINCKED_DEVICE_LOGIN, userCallback);
    }

    @Override
    public void loginWithOTPforLinkedDevice(String mobile, String otp, Boolean keepSignedIn, UserCallback<User> userCallback) {
        // keepSignedIn is passed through to login here, unlike in loginWithOTP.
        login(mobile, otp + "", Constants.LINCKED_DEVICE_LOGIN, false, false, keepSignedIn, false, userCallback);
    }

    @Override
    public void logout(UserCallback<String> stringCallback) {

        Map<String, String> header = new HashMap<>();
        // Logout sends a URL-encoded content type header and no body fields.
        header.put("Content-Type", Constants.CONTENT_TYPE_URL_ENCODED + "");
        UserClientAPI api = mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call jsonObjectCall = api.logout(header);

        requestAPI(jsonObjectCall, ResponseType.LogoutmessageResponse, stringCallback);
    }

    @Override
    public void logoutSession(String sessionId, UserCallback<String> stringCallback) {

        RestAdapter restAdapter = RestAdapter.getInstance(context);
        UserClientAPI api = restAdapter.getApiClient().create(UserClientAPI.class);
        Call call = api.logoutSession(sessionId);
        requestAPI(call, ResponseType.ServermessageResponse, stringCallback);
    }

    @Override
    public void migrateUser(String accountKey, UserCallback<User> userCallback) {
        boolean isNetwork = ValidatorUtils.hasInternet(context);
        if (!isNetwork) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }

        JSONObject body = new JSONObject();
        try {
            // The account key is sent under "client_key". A failure while building the JSON is
            // only printed, and the body is sent anyway.
            body.put("client_key", accountKey);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
        UserClientAPI api = mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call call = api.migrateUser(requestBody);

        requestAPI(call, ResponseType.UserObjectResponse, userCallback);
    }

    @Override
    public void postQuestion(String name, String email, String mobile, String imagepath, String question, UserCallback<String> stringCallback) {
        boolean isNetwork = ValidatorUtils.hasInternet(context);
        if (!isNetwork) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            stringCallback.onFailure(error);
            return;
        }
        if (imagepath == null && imagepath.trim().length() == 0) {
            // This failure uses the valid-path message with code 1.
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_validpath));
            stringCallback.onFailure(error);
            return;
        }
        // The file part and the question part are built only when imagepath is non-blank.
        // Otherwise both are passed to postQuestion as null.
        MultipartBody.Part attachedFile = null;
        RequestBody rbquestion = null;
        if (imagepath != null && imagepath.trim().length() > 0) {
            File file = new File(imagepath);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            attachedFile = MultipartBody.Part.createFormData("attached-file", file.getName(), requestFile);
            rbquestion = RequestBody.create(MediaType.parse("multipart/form-data"), question);
        }
        // Null name, email or mobile is sent as an empty part rather than being left out.
        if (name == null)
            name = "";
        RequestBody rbname = RequestBody.create(MediaType.parse("multipart/form-data"), name);
        if (email == null)
            email = "";
        RequestBody rbemail = RequestBody.create(MediaType.parse("multipart/form-data"), email);
        if (mobile == null)
            mobile = "";
        RequestBody rbmobile = RequestBody.create(MediaType.parse("multipart/form-data"), mobile);
        RestAdapter restAdapter = RestAdapter.getInstance(context);
        UserClientAPI api = restAdapter.getApiClient().create(UserClientAPI.class);
        Call call = api.postQuestion(rbname, rbemail, rbmobile, rbquestion, attachedFile);
        requestAPI(call, ResponseType.ServermessageResponse, stringCallback);
    }

    @Override
    public void registerUser(String emailOrMobile, String password, String name, String additionalParam, UserCallback<User> userCallback) {
        // Only a null emailOrMobile is rejected. An empty string goes on to the numeric check
        // below.
        if (emailOrMobile == null) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_emailormobilerequired));
            userCallback.onFailure(error);
            return;
        } else if (password == null || password.length() < 1) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_validpassword));
            userCallback.onFailure(error);
            return;
        }
        // A numeric account id is sent as the mobile number, anything else as the email
        if (ValidatorUtils.isNumber(emailOrMobile)) {
            // A numeric value goes in the mobile position with email null, and a non-numeric value
            // goes in the email position. Here additionalParam comes before name, which is the
            // opposite of this method's parameter order.
            registerUser(null, emailOrMobile, password, additionalParam, name, userCallback);
        } else {
            registerUser(emailOrMobile, null, password, additionalParam, name, userCallback);
        }

    }


}
