package com.evberen.ottsdk.managers.User;

import android.content.Context;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.R;
import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.enums.ResponseType;
import com.evberen.ottsdk.enums.TenantBuildType;
import com.evberen.ottsdk.model.OTP;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.SignUPWithPaymentResponse;
import com.evberen.ottsdk.model.SubscribedFollowedCount;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.rest.api.UserClientAPI;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.CipherUtils;
import com.evberen.ottsdk.utils.DeviceUtils;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.ottsdk.utils.ValidatorUtils;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds request bodies for the user-account endpoints and passes each UserClientAPI call to
 * requestAPI, together with a ResponseType and the caller's callback. Failures detected locally
 * are reported through callback.onFailure with error code 1 before any request is made.
 */
public class UserManagerImpl implements UserManager {
    String TAG = UserManagerImpl.class.getSimpleName();
    private Context context;
    private RestAdapter mRestAdapter;
    /**
     * Both preference caches start empty and change only when the matching update method is
     * called.
     */
    private String userPreferedLanguage = "";
    private String userPreferedTimeZone = "";

    @Override
    public void updateUserTimeZonePreference(String timeZoneKeyId, final UserCallback<String> callback) {
        // The timezone and language updates share updateUserDisplayPreferences. They differ only
        // in the JSON key and in the ResponseType passed along.
        JSONObject preferencesObject = new JSONObject();
        try {
            preferencesObject.put("timezone", timeZoneKeyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The cached timezone is stored before the request is sent, so it holds the new value
        // whatever the server answers.
        userPreferedTimeZone = timeZoneKeyId;
        OttLog.error(TAG, "preferencesObject : " + preferencesObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), preferencesObject.toString());
        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).updateUserDisplayPreferences(requestBody),
                ResponseType.UserTimeZonePreferenceResponse, callback);
    }

    @Override
    public void userLiked(String id, int type, final UserCallback<String> callback) {
        // Connectivity is checked before any request is built. When offline, the callback gets
        // code 1 with the check-internet message and no request is made.
        if (!ValidatorUtils.hasInternet(context)) {
            com.evberen.ottsdk.model.Error error = new com.evberen.ottsdk.model.Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }
        requestAPI(RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).userLiked(id, type),
                ResponseType.ServermessageResponse, callback);
    }

    @Override
    public void userSubscribedFollowedChannels(final UserCallback<List<SubscribedFollowedCount>> callback) {

        if (!ValidatorUtils.hasInternet(context)) {
            com.evberen.ottsdk.model.Error error = new com.evberen.ottsdk.model.Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }

        requestAPI(RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).getSubscribedFollowersCount(),
                ResponseType.subscribedFollowedChannelsCount, callback);

    }


    @Override
    public void validatePasscode(String passcode, final UserCallback<String> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            com.evberen.ottsdk.model.Error error = new com.evberen.ottsdk.model.Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }

        // Null and empty passcodes are rejected locally with code 1. A passcode of only spaces has
        // length above 0 and still goes to the server.
        if (passcode == null || passcode.length() < 1) {
            com.evberen.ottsdk.model.Error error = new com.evberen.ottsdk.model.Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_invalidpasscode));
            callback.onFailure(error);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", passcode);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Every JSON body in this class is sent as application/json with a utf-8 charset.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).validatePasscode(requestBody),
                ResponseType.ServermessageResponse, callback);
    }

    @Override
    public void validateUser(String email, final UserCallback<String> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            com.evberen.ottsdk.model.Error error = new com.evberen.ottsdk.model.Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }

        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).validateUser(email),
                ResponseType.ServermessageResponse, callback);
    }

    /**
     * No connectivity check or input check runs here. profileId and pin go to the endpoint exactly
     * as given.
     */
    @Override
    public void validateUserProfilePin(Long profileId, String pin, final UserCallback<String> callback) {
        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).validateUserProfilePin(profileId, pin),
                ResponseType.UserProfilePinValidate, callback);
    }

    @Override
    public void verifyEmailOTP(String email, int otp, final UserCallback<String> callback) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
            // otp is an int, so it is sent as a JSON number rather than a string.
            jsonObject.put("otp", otp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).verifyEmailOTP(requestBody),
                ResponseType.ServermessageResponse, callback);
    }

    @Override
    public void verifyMobileOTP(String mobile, int otp, final UserCallback<String> callback) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("otp", otp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).verifyMobileOTP(requestBody),
                ResponseType.ServermessageResponse, callback);
    }

    @Override
    public void verifyOTP(String emailMobile, int otp, boolean emailVsMobile, final UserCallback<String> callback) {

        JSONObject jsonObject = new JSONObject();
        try {
            // true marks the identifier as an email and false as a mobile. The raw value goes
            // under "identifier" either way.
            if (emailVsMobile) {
                jsonObject.put("identifierType", "email");
            } else {
                jsonObject.put("identifierType", "mobile");
            }
            jsonObject.put("identifier", emailMobile);
            jsonObject.put("otp", otp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).verifyOTP(requestBody),
                ResponseType.ServermessageResponse, callback);
    }

    @Override
    public void verifyOTPEnc(String emailMobile, int otp, String context, final UserCallback<String> callback) {
        if (emailMobile == null) {
            com.evberen.ottsdk.model.Error error = new com.evberen.ottsdk.model.Error();
            error.setCode(1);
            error.setMessage(this.context.getResources().getString(R.string.error_emailormobilerequired));
            callback.onFailure(error);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // The value is routed by ValidatorUtils.isNumber. A value that passes goes under
            // "mobile" and anything else goes under "email", so only one of the two keys is ever
            // sent.
            if (ValidatorUtils.isNumber(emailMobile)) {
                jsonObject.put("mobile", emailMobile);
            } else {
                jsonObject.put("email", emailMobile);
            }

            jsonObject.put("otp", otp);
            // This context is the String parameter, which shadows the Android field; the field is
            // reached through this.context.
            jsonObject.put("context", context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (this.context == null) {
            com.evberen.ottsdk.model.Error error = new com.evberen.ottsdk.model.Error();
            error.setCode(1);
            error.setMessage(this.context.getResources().getString(R.string.error_unknown));
            callback.onFailure(error);
            return;
        }

        // the payload and the request path are both sent obfuscated
        JSONObject metaDetails = new JSONObject();
        JSONObject encObject = new JSONObject();
        try {
            metaDetails.put("request", "verify/otp");
            encObject.put("data", CipherUtils.getobfuscatedData(jsonObject.toString(), true, this.context));
            encObject.put("metadata", CipherUtils.getobfuscatedData(metaDetails.toString(), true, this.context));
            OttLog.error(TAG, "metadata : " + encObject.get("metadata"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encObject.toString());

        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).verifyOTPEnc(requestBody),
                ResponseType.EncryptedVerifyOtpResponse, callback);
    }


    @Override
    public void loginWithOTP(String username, String otp, Boolean headerEnrichment, UserCallback<User> callback) {
        // The OTP travels in the password argument. Constants.LOGIN_OTP is what tells the shared
        // login path to treat it as an OTP.
        login(username, otp, Constants.LOGIN_OTP, false, false, headerEnrichment, false, callback);
    }

    @Override
    public void getUserFavourites(int pageNo, int pageSize, final UserCallback<List<Section.SectionData>> callback) {

        if (!ValidatorUtils.hasInternet(context)) {
            com.evberen.ottsdk.model.Error error = new com.evberen.ottsdk.model.Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }

        requestAPI(RestAdapter.getInstance(context).getApiClient()
                        .create(UserClientAPI.class).getUserFavourites(pageNo, pageSize),
                ResponseType.UserFavouritesListResponse, callback);
    }

    @Override
    public void updateUserPreferences(String userPreferedLanguage, final UserCallback<String> callback) {
        JSONObject preferencesObject = new JSONObject();
        try {
            preferencesObject.put("selected_lang_codes", userPreferedLanguage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The cached language is updated before the request is sent, so it reflects the new value
        // even if the call fails.
        this.userPreferedLanguage = userPreferedLanguage;
        OttLog.error(TAG, "preferencesObject : " + preferencesObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), preferencesObject.toString());
        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).updateUserDisplayPreferences(requestBody),
                ResponseType.UserLanguagePreferenceResponse, callback);
    }

    @Override
    public void updateUserPreference(String type, String user, final UserCallback<String> callback) {
        JSONObject preferencesObject = new JSONObject();
        try {
            // The caller's type string becomes the JSON key. For example, type "timezone" with
            // value "X" sends {"timezone":"X"}.
            preferencesObject.put(type, user);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OttLog.error(TAG, "preferencesObject : " + preferencesObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), preferencesObject.toString());
        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).updateUserDisplayPreferences(requestBody),
                ResponseType.ServermessageResponse, callback);
    }


    @Override
    public void verifyOTP(JSONObject jsonbody, final UserCallback<String> callback) {

        if (jsonbody == null) {
            // A null body is replaced so the request still carries "{}" rather than failing while
            // building the RequestBody.
            jsonbody = new JSONObject();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonbody.toString());

        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).verifyOTP(requestBody),
                ResponseType.ServermessageResponse, callback);
    }

    @Override
    public void registerUser(String username, String mobile, String password, String first, String last, final UserCallback<User> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", password);
            // The email key is sent only when non-empty, while mobile below is sent whenever it is
            // non-null, even if empty.
            if (username != null && username.length() > 0) {
                jsonObject.put("email", username);
            }
            if (mobile != null) {
                jsonObject.put("mobile", mobile);
            }
            // Device details come from static DeviceUtils fields and accompany every registration
            // body.
            jsonObject.put("os_version", DeviceUtils.os_version);
            jsonObject.put("app_version", DeviceUtils.app_version);
            jsonObject.put("manufacturer", DeviceUtils.deviceManufacturer);
            if (first != null) {
                jsonObject.put("first_name", first);
            }
            if (last != null) {
                jsonObject.put("last_name", last);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).registerUser(requestBody),
                ResponseType.UserObjectResponse, callback);
    }

    @Override
    public void registerUserWithOtp(int referenceId, int otp, final UserCallback<User> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            com.evberen.ottsdk.model.Error error = new com.evberen.ottsdk.model.Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reference_id", referenceId);
            jsonObject.put("otp", otp);
            jsonObject.put("os_version", DeviceUtils.os_version);
            jsonObject.put("app_version", DeviceUtils.app_version);
            jsonObject.put("manufacturer", DeviceUtils.deviceManufacturer);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class)
                        .registerUserWithOtp(requestBody),
                ResponseType.UserObjectResponse, callback);
    }

    @Override
    public void signupWithPaymentComplete(int referenceId, String referenceString, JSONObject params, final UserCallback<SignUPWithPaymentResponse> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            com.evberen.ottsdk.model.Error error = new com.evberen.ottsdk.model.Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // A non-blank referenceString takes priority, and referenceId is then ignored. A
            // string of only spaces trims to length 0, so reference_id is sent instead. Exactly
            // one of the two keys is ever present.
            if (referenceString != null && referenceString.trim().length() > 0) {
                jsonObject.put("reference_key", referenceString);
            } else {
                jsonObject.put("reference_id", referenceId);
            }

            // org.json's put with a null value removes the key, so a null params leaves "params"
            // out of the body entirely.
            jsonObject.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class)
                        .signUPWithPaymentComplete(requestBody),
                ResponseType.UserSignUPWithPaymentCompleteResponse, callback);

    }

    @Override
    public void generateOTP(String username, String contact, String context, final UserCallback<OTP> callback) {
        // Both username and contact must be non-null. Empty strings pass this check and go on to
        // the request.
        if (username == null || contact == null) {
            com.evberen.ottsdk.model.Error error = new com.evberen.ottsdk.model.Error();
            error.setCode(1);
            error.setMessage(this.context.getResources().getString(R.string.error_emailormobilerequired));
            callback.onFailure(error);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // The mobile key is added only when contact passes ValidatorUtils.isNumber. The email
            // key is always sent and carries username, not contact.
            if (ValidatorUtils.isNumber(contact)) {
                jsonObject.put("mobile", contact);
            }
            jsonObject.put("email", username);
            // Here context is the String parameter, not the Android Context field, which is
            // this.context.
            jsonObject.put("context", context);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        // Mobitel builds send OTP requests through a separate client
        if (OttSDK.getInstance().getTenantBuildType() == TenantBuildType.MOBITEL_UAT
                || OttSDK.getInstance().getTenantBuildType() == TenantBuildType.MOBITEL_LIVE
                || OttSDK.getInstance().getTenantBuildType() == TenantBuildType.MOBITEL_BETA
                || OttSDK.getInstance().getTenantBuildType() == TenantBuildType.MOBITEL_FUSION) {
            requestAPI(mRestAdapter.getOTPClient().create(UserClientAPI.class).generateOTP(requestBody),
                    ResponseType.GenerateOTPmessageResponse, callback);

        } else {
            // Every build type other than the four Mobitel ones, including a null build type,
            // sends the OTP request through the regular api client.
            requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).generateOTP(requestBody),
                    ResponseType.GenerateOTPmessageResponse, callback);
        }
    }

    @Override
    public void signupWithPaymentCompleteEnc(int referenceId, String referenceString, JSONObject params, final UserCallback<SignUPWithPaymentResponse> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            com.evberen.ottsdk.model.Error error = new com.evberen.ottsdk.model.Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        JSONObject metaDetails = new JSONObject();
        JSONObject encObject = new JSONObject();
        try {
            // The same priority applies as in signupWithPaymentComplete: a non-blank reference key
            // wins, otherwise the int id is sent.
            if (referenceString != null && referenceString.trim().length() > 0) {
                jsonObject.put("reference_key", referenceString);
            } else {
                jsonObject.put("reference_id", referenceId);
            }

            jsonObject.put("params", params);
            // This path string must name the endpoint that signUPWithPaymentCompleteEnc reaches,
            // since it is sent alongside the wrapped data.
            metaDetails.put("request", "signup/payment/complete");
            encObject.put("data", CipherUtils.getobfuscatedData(jsonObject.toString(), true, context));
            encObject.put("metadata", CipherUtils.getobfuscatedData(metaDetails.toString(), true, context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                encObject.toString());

        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class)
                        .signUPWithPaymentCompleteEnc(requestBody),
                ResponseType.EncryptedUserSignUPWithPaymentCompleteResponse, callback);
    }

    @Override
    public void postQuestion(String username, String subject, String description,
                             final UserCallback<String> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            com.evberen.ottsdk.model.Error error = new com.evberen.ottsdk.model.Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }

        // Null fields become empty strings, so all three multipart parts are always present in the
        // request.
        RequestBody usernameBody = RequestBody.create(MediaType.parse("multipart/form-data"), username == null ? "" : username);
        RequestBody subjectBody = RequestBody.create(MediaType.parse("multipart/form-data"), subject == null ? "" : subject);
        RequestBody descBody = RequestBody.create(MediaType.parse("multipart/form-data"), description == null ? "" : description);

        requestAPI(RestAdapter.getInstance(context)
                        .getApiClient().create(UserClientAPI.class)
                        .postQuestion(usernameBody, subjectBody, descBody),
                ResponseType.ServermessageResponse, callback);
    }

    @Override
    public void registerUser(String username, String mobile, String password, String first, String last, boolean headerEnrichment, final UserCallback<User> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", password);
            if (username != null && username.length() > 0) {
                jsonObject.put("email", username);
            }
            if (mobile != null) {
                jsonObject.put("mobile", mobile);
            }
            jsonObject.put("os_version", DeviceUtils.os_version);
            jsonObject.put("app_version", DeviceUtils.app_version);
            jsonObject.put("manufacturer", DeviceUtils.deviceManufacturer);
            if (first != null) {
                jsonObject.put("first_name", first);
            }
            if (last != null) {
                jsonObject.put("last_name", last);
            }

            // The null check has to come first, because a switch on a null enum throws
            // NullPointerException. Only the four Mobitel build types add is_header_enrichment.
            // Every other type, and a null type, sends the body without that key.
            if (OttSDK.getInstance().getTenantBuildType() != null){
                switch (OttSDK.getInstance().getTenantBuildType()) {
                    case MOBITEL_FUSION:
                    case MOBITEL_BETA:
                    case MOBITEL_LIVE:
                    case MOBITEL_UAT:
                        jsonObject.put("is_header_enrichment", headerEnrichment);
                        break;
                    default:
                        break;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).registerUser(requestBody),
                ResponseType.UserObjectResponse, callback);
    }

    @Override
    public void login(String username, String password, UserCallback<User> callback) {
        login(username, password, Constants.LOGIN_PASSWORD, false, false, null, false, callback);
    }

    @Override
    public void loginEnc(String username, String password, final UserCallback<User> callback) {
        // loginEnc defaults to password login, using Constants.LOGIN_PASSWORD.
        loginEnc(username, password, Constants.LOGIN_PASSWORD, callback);
    }

    @Override
    public void login(String username, String password, boolean fbLogin, UserCallback<User> callback) {
        login(username, password, Constants.LOGIN_PASSWORD, fbLogin, false, null, false, callback);
    }

    @Override
    public void registerUser(String username, String mobile, String password, String firstName, String lastname, String type, final UserCallback<User> callback) {
        JSONObject obj = new JSONObject();
        try {

            obj.put("password", password);
            if (username != null && username.length() > 0) {
                obj.put("email", username);
            }
            // Unlike the other registerUser overloads, an empty mobile is left out here rather
            // than sent as "".
            if (mobile != null && mobile.length() > 0) {
                obj.put("mobile", mobile);
            }
            obj.put("os_version", DeviceUtils.os_version);
            obj.put("app_version", DeviceUtils.app_version);
            obj.put("manufacturer", DeviceUtils.deviceManufacturer);
            if (firstName != null) {
                // In this overload firstName is sent under "userName" and lastname under
                // "referal_id", with type under "referral_type".
                obj.put("userName", firstName);
            }
            if (lastname != null) {
                obj.put("referal_id", lastname);
            }

            if (type != null) {
                obj.put("referral_type", type);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());

        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).registerUser(body),
                ResponseType.UserObjectResponse, callback);
    }


}
