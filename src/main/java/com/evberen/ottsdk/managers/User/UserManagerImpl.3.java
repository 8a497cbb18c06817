package com.evberen.ottsdk.managers.User;

import android.content.Context;
import com.google.gson.JsonObject;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.R;
import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.enums.ResponseType;
import com.evberen.ottsdk.managers.Status.StatusManager;
import com.evberen.ottsdk.model.ActivatePartner;
import com.evberen.ottsdk.model.ActivatePartnerSuccess;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.SessionInfo;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.user.ActivatePackage;
import com.evberen.ottsdk.model.user.UserAuthSSO;
import com.evberen.ottsdk.model.user.UserAuthSSORequestBody;
import com.evberen.ottsdk.model.user.UserAuthentication;
import com.evberen.ottsdk.rest.DataHelper;
import com.evberen.ottsdk.rest.api.UserClientAPI;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.CipherUtils;
import com.evberen.ottsdk.utils.DeviceUtils;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.ottsdk.utils.ValidatorUtils;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Every public call here builds a JSON body and hands the Call to requestAPI, which delivers the
 * result or failure through the UserCallback.
 */
public class UserManagerImpl implements UserManager {
    private Context context;
    String TAG = UserManagerImpl.class.getSimpleName();

    private RestAdapter mRestAdapter;

    /**
     * Every client-side validation failure reports error code 1. Only the message resource tells
     * the cases apart. A null email and a password shorter than one character are rejected before
     * any request is built.
     */
    private void login(String email, String password, int loginMode, boolean isHeaderEnrichment, boolean forceLogin, Boolean isOptedForPromotions, Boolean isReporter, final UserCallback<User> userCallback) {
        if (email == null) {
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

        JSONObject object = new JSONObject();
        // true sends the request to loginUser, false to socialLogin
        boolean versionWise = true;
        try {
            object.put("login_key", password);
            object.put("login_id", email);
            object.put("login_mode", loginMode);
            object.put("os_version", DeviceUtils.os_version);
            object.put("app_version", DeviceUtils.app_version);
            object.put("manufacturer", DeviceUtils.deviceManufacturer);

            if (isOptedForPromotions != null) {
                JSONObject additionalParamsObj = new JSONObject();
                // The opt-in is sent as the string "true" or "false", not as a JSON boolean. When
                // isOptedForPromotions is null, additional_params is left out entirely.
                additionalParamsObj.put("isOptedForPromotions", isOptedForPromotions ? "true" : "false");
                object.put("additional_params", additionalParamsObj);
            }

            if (isReporter) {
                object.put("reporter_app_login", 2);
            }

            // The tenant switch picks the endpoint. With no tenant build type set, versionWise
            // stays true and the request goes to loginUser. Every tenant named below goes to
            // socialLogin; any other tenant falls to default and keeps loginUser.
            if (OttSDK.getInstance().getTenantBuildType() != null) {
                switch (OttSDK.getInstance().getTenantBuildType()) {
                    case MOBITEL_BETA:
                        // force_login is sent for every Mobitel tenant, but is_header_enrichment
                        // only for MOBITEL_BETA. The other Mobitel cases send no header-enrichment
                        // field.
                        object.put("force_login", forceLogin);
                        object.put("is_header_enrichment", isHeaderEnrichment);
                        versionWise = false;
                        break;

                    case MOBITEL_LIVE:
                    case MOBITEL_UAT:
                    case MOBITEL_FUSION:
                        object.put("force_login", forceLogin);
                        versionWise = false;
                        break;

                    case PURALOCAL_LIVE:
                    case PURALOCAL_BETA:
                    case VODAFONE_FIJI_LIVE:
                    case VODAFONE_FIJI_BETA:
                    case VODAFONE_FIJI_UAT:
                    case BHAVANI_MEDIA_LIVE:
                    case BHAVANI_MEDIA_BETA:
                    case CHAUPAL_BETA:
                    case CHAUPAL_LIVE:
                    case CHAUPAL_MIGRATION:
                    case STARHUB_BETA:
                    case MMTV_BETA:
                    case MMTV_UAT:
                    case MMTV_LIVE:
                    case LUKEN_TV_BETA:
                        versionWise = false;
                        break;

                    case AASTHA_BETA:
                    case AASTHA_LIVE:
                    case AASTHA_FUSION:
                    case TSAT_BETA:
                    case TSAT_LIVE:
                    case TSAT_FUSION:
                    case DISH_LIVE:
                    case DISH_BETA:
                    case DISH_UAT:
                        // These tenants add version 1 to the body and still go to socialLogin
                        // instead of loginUser.
                        object.put("version", 1);
                        versionWise = false;
                        break;

                    default:
                        versionWise = true;
                        break;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (object.toString()));
        Call<JsonObject> apiObject = null;
        if (versionWise) {
            apiObject = mRestAdapter.getApiClient().create(UserClientAPI.class).loginUser(body);
        } else {
            apiObject = mRestAdapter.getApiClient().create(UserClientAPI.class).socialLogin(body);
        }

        requestAPI(apiObject, ResponseType.UserObjectResponse, userCallback);

    }

    /**
     * This is the shared path for every request. It checks connectivity first and reports
     * error_checkinternet with code 1 without touching the network. Methods that check
     * connectivity themselves are checked a second time here.
     */
    private <T, U> void requestAPI(final Call<T> apiObject, final ResponseType requestType, final UserCallback<U> userCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }

        // requestAPI clones the call so that the Call passed in is never executed itself. A
        // Retrofit Call runs only once, and each request gets a fresh copy.
        Call<T> call = apiObject.clone();
        call.enqueue(this.<T, U>getCallback(requestType, userCallback));
    }

    private void updateUserDisplayLanguagePreference() {
        if (OttSDK.getInstance() != null && OttSDK.getInstance().getPreferenceManager() != null) {
            String displayLanguage = OttSDK.getInstance().getPreferenceManager().getDisplayLanguage();
            if (displayLanguage == null) {
                return;
            }


            // This is a fire-and-forget update: both callbacks are empty, so the result is
            // ignored. A null display language sends nothing.
            updateUserDisplayPreference(displayLanguage, new UserCallback<String>() {
                @Override
                public void onSuccess(String successMessage) {
                }

                @Override
                public void onFailure(Error error) {

                }
            });

        }
    }

    /**
     * statusCallback gets the same responseBody whether the preference update succeeds or fails.
     * If the SDK instance or its preference manager is null, statusCallback is never invoked at
     * all.
     */
    private void updateUserLanguagePreference(final StatusManager.StatusCallback<SessionInfo> statusCallback, final SessionInfo responseBody) {
        if (OttSDK.getInstance() != null && OttSDK.getInstance().getPreferenceManager() != null) {
            String userPreferedLanguage = OttSDK.getInstance().getPreferenceManager().getPreferedeLanguages();
            OttLog.error(TAG, "SDK prefered Language  : " + userPreferedLanguage);

            // Only a single, non-empty language is pushed to the server. A comma-separated list
            // such as "en,hi" is skipped and the session result is passed straight through.
            if (userPreferedLanguage != null && userPreferedLanguage.length() >= 1 && !userPreferedLanguage.contains(",")) {
                updateUserPreferences(userPreferedLanguage, new UserCallback<String>() {
                    @Override
                    public void onFailure(Error error) {
                        statusCallback.onSuccess(responseBody);
                    }

                    @Override
                    public void onSuccess(String successMessage) {
                        statusCallback.onSuccess(responseBody);
                    }
                });
            } else {
                statusCallback.onSuccess(responseBody);
            }
        }
    }


    @Override
    public void activatePackages(final String packageIds, final UserCallback<ActivatePackage> userCallback) {
        JSONObject jsonObject = new JSONObject();
        JSONObject metadata = new JSONObject();
        JSONObject jsonObjectmetadata = new JSONObject();

        try {
            // packageIds is sent as one string value, not as a JSON array.
            jsonObject.put("packageIds", packageIds);

            // The request descriptor "activate/packages" travels as metadata, next to the
            // packageIds payload.
            metadata.put("request", "activate/packages");
            jsonObjectmetadata.put("data", CipherUtils.getInstance().getobfuscatedData(jsonObject.toString(), true, context));
            jsonObjectmetadata.put("metadata", CipherUtils.getInstance().getobfuscatedData(metadata.toString(), true, context));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (jsonObjectmetadata.toString()));
        Call<ActivatePackage> apiObject = mRestAdapter.getApiClient().create(UserClientAPI.class).activatePackages(body);
        requestAPI(apiObject, ResponseType.EncryptedActivatePackageResponse, userCallback);
    }

    @Override
    public void activatePartner(final ActivatePartner activatePartner, final UserCallback<ActivatePartnerSuccess> userCallback) {

        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }

        // DataHelper turns the ActivatePartner model into a Gson JsonObject. That object is sent
        // as the request body as it stands.
        JsonObject jsonObject = DataHelper.getInstance(context).getJSONObjectFromData(activatePartner);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<ActivatePartnerSuccess> apiCall = mRestAdapter.getApiClient().create(UserClientAPI.class).activatePartner(body);
        requestAPI(apiCall, ResponseType.activatePartner, userCallback);
    }

    @Override
    public void activateUserProfile(int userProfileId, String pinCode, final UserCallback<String> userCallback) {
        JSONObject object = new JSONObject();
        try {
            object.put("profileId", userProfileId);
            // passCode is omitted, not sent as null, when no pin is given.
            if (pinCode != null) {
                object.put("passCode", pinCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (object.toString()));

        Call<String> apiObject = mRestAdapter.getApiClient().create(UserClientAPI.class).activateUserProfile(body);
        requestAPI(apiObject, ResponseType.UserProfileActivate, userCallback);
    }

    @Override
    public void addToRemoveFromFavourites(String profileId, int contentItem, String itemId, String type, final UserCallback<String> userCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }
        // This uses the RestAdapter singleton for the context instead of mRestAdapter.
        Call<String> apiObject = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).addToRemoveFromFavourites(profileId, contentItem, itemId, type);
        requestAPI(apiObject, ResponseType.ServermessageResponse, userCallback);

    }

    @Override
    public void addUserFavourite(String itemId, final UserCallback<String> userCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }
        Call<String> apiObject = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).updateUserFavourites(itemId, 1);
        requestAPI(apiObject, ResponseType.ServermessageResponse, userCallback);
    }

    @Override
    public void addVideoComment(String entityId, String userComment, final UserCallback<String> userCallback) {
        JSONObject object = new JSONObject();
        try {
            object.put("path", entityId);
            object.put("comment", userComment);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (object.toString()));

        Call<String> apiObject = mRestAdapter.getApiClient().create(UserClientAPI.class).addVideoComment(body);
        requestAPI(apiObject, ResponseType.ServermessageResponse, userCallback);

    }

    @Override
    public void authenticateUser(String username, String password, final UserCallback<UserAuthentication> userCallback) {
        Call<UserAuthentication> apiObject = mRestAdapter.getApiClient().create(UserClientAPI.class).authenticateUser(username, password);
        requestAPI(apiObject, ResponseType.UserAuthenticate, userCallback);
    }

    @Override
    public void authenticateUserWithSSO(UserAuthSSORequestBody userAuthSSORequestBody, final UserCallback<UserAuthSSO> userCallback) {
        JsonObject jsonObject = DataHelper.getInstance(context).getJSONObjectFromData(userAuthSSORequestBody);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<UserAuthSSO> apiCall = mRestAdapter.getApiClient().create(UserClientAPI.class).userAuthenticateSSO(body);
        requestAPI(apiCall, ResponseType.UserAuthSSOResponse, userCallback);
    }

    @Override
    public void camLayoutMaster(String layoutId, final UserCallback<JSONObject> userCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }

        Call<JSONObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).camLayoutMaster(layoutId);
        requestAPI(call, ResponseType.camLayoutMasterResponseForJanya, userCallback);
    }

    @Override
    public void changePassword(String login, final String existingPassword, String newPassword, final UserCallback<String> userCallback) {
        JSONObject object = new JSONObject();
        try {
            if (ValidatorUtils.isNumber(login.toString())) {
                object.put("mobile", login);
            } else {
                object.put("email", login);
            }
            object.put("oldPassword", existingPassword);
            object.put("newPassword", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (object.toString()));

        Call<String> apiObject = mRestAdapter.getApiClient().create(UserClientAPI.class).changePassword(body);
        requestAPI(apiObject, ResponseType.UpdatePasswordResponse, userCallback);

    }

    /**
     * Unlike changePassword, this method validates its inputs first. It then sends the body
     * through the same data/metadata wrapping used by activatePackages and doSocialLoginEnc.
     */
    @Override
    public void changePasswordEnc(String login, final String existingPassword, String newPassword, final UserCallback<String> userCallback) {
        if (login == null) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_emailormobilerequired));
            userCallback.onFailure(error);
            return;

        } else if (existingPassword == null || existingPassword.length() < 1 || newPassword == null || newPassword.length() < 1) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_validpassword));
            userCallback.onFailure(error);
            return;
        }
        JSONObject object = new JSONObject();
        try {
            if (ValidatorUtils.isNumber(login)) {
                object.put("mobile", login);
            } else {
                object.put("email", login);
            }
            object.put("oldPassword", existingPassword);
            object.put("newPassword", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (context == null) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_unknown));
            userCallback.onFailure(error);
            return;
        }

        JSONObject metadata = new JSONObject();
        JSONObject jsonObjectmetadata = new JSONObject();

        try {
            metadata.put("request", "change/password");
            jsonObjectmetadata.put("data", CipherUtils.getobfuscatedData(object.toString(), true, context));
            jsonObjectmetadata.put("metadata", CipherUtils.getobfuscatedData(metadata.toString(), true, context));
            OttLog.error(TAG, "metadata : " + jsonObjectmetadata.get("metadata"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (jsonObjectmetadata.toString()));

        Call<String> apiObject = mRestAdapter.getApiClient().create(UserClientAPI.class).changePasswordEnc(body);
        requestAPI(apiObject, ResponseType.EncryptedChangePasswordResponse, userCallback);
    }

    @Override
    public void coHost(String pushKey, String hostId, String broadCasterId, JSONObject joginKey, final UserCallback<JSONObject> userCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }
        Map<String, String> map = new HashMap<>();
        // hostId goes out as the userId header and broadCasterId as the userName header. joginKey
        // is sent as the body unchanged.
        map.put("Content-Type", "application/json");
        map.put("userId", hostId);
        map.put("userName", broadCasterId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), joginKey.toString());
        Call<JSONObject> apiObject = mRestAdapter.getApiClient().create(UserClientAPI.class).coHost(pushKey, map, body);
        requestAPI(apiObject, ResponseType.coHostResponseForJanya, userCallback);
    }

    @Override
    public void createUserProfile(JSONObject userProfile, final UserCallback<String> userCallback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (userProfile.toString()));
        Call<String> apiObject = mRestAdapter.getApiClient().create(UserClientAPI.class).createUserProfile(body);
        requestAPI(apiObject, ResponseType.UserProfileCreate, userCallback);
    }

    @Override
    public void createUserProfileLock(JSONObject lockObject, final UserCallback<String> userCallback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (lockObject.toString()));
        // A lock creation is handled with the same response type as a profile creation.
        Call<String> apiObject = mRestAdapter.getApiClient().create(UserClientAPI.class).createUserProfileLock(body);
        requestAPI(apiObject, ResponseType.UserProfileCreate, userCallback);
    }

    @Override
    public void delinkUserDevice(String boxId, int deviceType, String authToken, final UserCallback<String> userCallback) {
        JSONObject object = new JSONObject();
        try {
            object.put("box_id", boxId);
            object.put("device_type", deviceType);
            // auth_token is omitted when null, so the server sees only box_id and device_type.
            if (authToken != null) {
                object.put("auth_token", authToken);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (object.toString()));
        Call<String> apiObject = mRestAdapter.getApiClient().create(UserClientAPI.class).delinkDevice(body);
        requestAPI(apiObject, ResponseType.ServermessageResponse, userCallback);

    }

    @Override
    public void doForceLogin(String email, String password, boolean isHeaderEnrichment, boolean forceLogin, final UserCallback<User> userCallback) {
        // This is a password login with no promotions field and no reporter flag. Endpoint choice
        // still follows the tenant switch in login.
        this.login(email, password, Constants.LOGIN_PASSWORD, isHeaderEnrichment, forceLogin, null, false, userCallback);
    }

    @Override
    public void doReporterLogin(String email, String password, boolean forceLogin, final UserCallback<User> userCallback) {
        // The reporter login always uses LOGIN_OTP and the reporter flag, with header enrichment
        // and force login both false. For Mobitel tenants this sends force_login false.
        this.login(email, password, Constants.LOGIN_OTP, false, false, null, true, userCallback);
    }

    /**
     * This always goes to socialLogin, whatever the tenant build type. The tenant switch in login
     * does not apply here.
     */
    @Override
    public void doSocialLogin(String loginID, String loginType, int loginMode, final UserCallback<User> userCallback) {

        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;

        } else if (loginID == null || loginID.length() < 1) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_invalidtoken));
            userCallback.onFailure(error);
            return;
        }

        JSONObject object = new JSONObject();
        try {
            object.put("login_id", loginID);
            object.put("login_mode", loginMode);
            object.put("login_type", loginType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (object.toString()));

        Call<JsonObject> apiObject = mRestAdapter.getApiClient().create(UserClientAPI.class).socialLogin(body);
        requestAPI(apiObject, ResponseType.UserObjectResponse, userCallback);
    }

    @Override
    public void doSocialLoginEnc(String token, String type, int value, final UserCallback<User> userCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;

        } else if (token == null || token.length() < 1) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_invalidtoken));
            userCallback.onFailure(error);
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("login_id", token);
            // login_mode is sent as a string here, for example value 3 becomes "3". In
            // doSocialLogin the same field is an int.
            object.put("login_mode", "" + value);
            object.put("login_type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject jsonObjectmetadata = new JSONObject();
        JSONObject metadata = new JSONObject();

        try {
            // The metadata names the request as "signin/v1". The payload sits beside it under
            // data.
            metadata.put("request", "signin/v1");
            jsonObjectmetadata.put("data", CipherUtils.getobfuscatedData(object.toString(), true, context));
            jsonObjectmetadata.put("metadata", CipherUtils.getobfuscatedData(metadata.toString(), true, context));
            OttLog.error(TAG, "metadata : " + jsonObjectmetadata.get("metadata"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (jsonObjectmetadata.toString()));

        Call<JsonObject> apiObject = mRestAdapter.getApiClient().create(UserClientAPI.class).socilaLoginEnc(body);
        requestAPI(apiObject, ResponseType.EncryptedSocialLoginResponse, userCallback);
    }

    @Override
    public void doStreamPoll(String broadCasterid, final UserCallback<String> userCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }
        Call<String> apiObject = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).doStreamPoll(broadCasterid);
        requestAPI(apiObject, ResponseType.StreamPollResponse, userCallback);
    }

}
