package com.evberen.ottsdk.managers.User;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.R;
import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.enums.ResponseType;
import com.evberen.ottsdk.enums.TenantBuildType;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.Status.StatusManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.FingerPrint;
import com.evberen.ottsdk.model.OTP;
import com.evberen.ottsdk.model.Passcode;
import com.evberen.ottsdk.model.PrimeActivatePopUpStatus;
import com.evberen.ottsdk.model.QRCode;
import com.evberen.ottsdk.model.SessionInfo;
import com.evberen.ottsdk.model.user.ActiveStreamSessions;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.ExpressoRegistrationResponse;
import com.evberen.ottsdk.model.user.ManageProfileDetails;
import com.evberen.ottsdk.model.user.Questions;
import com.evberen.ottsdk.model.user.UserOfferDetails;
import com.evberen.ottsdk.model.user.UserProfile;
import com.evberen.ottsdk.rest.DataHelper;
import com.evberen.ottsdk.rest.api.StatusClientAPI;
import com.evberen.ottsdk.rest.api.UserClientAPI;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.CipherUtils;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.ottsdk.utils.ValidatorUtils;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements UserManager over Retrofit calls. Most methods check connectivity first, build a JSON
 * body where the endpoint takes one, and pass the call to requestAPI with a ResponseType for that
 * reply.
 */
public class UserManagerImpl implements UserManager {
    String TAG = "UserManagerImpl";
    private PreferenceManager preferenceManager;
    private Context context;
    private RestAdapter mRestAdapter;
    /**
     * Holds in-flight calls keyed by name. As used in getManageProfileTvJsonDetails, entries are
     * added just before enqueue and removed in both callback outcomes.
     */
    private Map<String, Object> callMap;

    /**
     * Get the data for expresso registration
     *
     * @param sessionId
     * @param mobileNumber
     * @param packageCode
     * @param userCallback
     */
    @Override
    public void expressoRegistration(String sessionId, String mobileNumber, String packageCode, UserCallback<ExpressoRegistrationResponse> userCallback) {

        // With no connectivity, failure is reported synchronously on the caller's thread with code
        // 1 and no request is built. The same guard is repeated in most methods below.
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);

            return;
        }

        JSONObject metadata = new JSONObject();
        try {
            metadata.put("mobileNumber", mobileNumber);
            // packageCode is added only when it is non-blank, so a value of only spaces leaves the
            // key out rather than sending whitespace.
            if (packageCode != null && packageCode.trim().length() > 0) {
                metadata.put("packageCode", packageCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // A null sessionId is sent as an empty string, so the API method always receives a
        // non-null session value.
        String session = "";
        if (sessionId == null || sessionId.trim().length() < 0) {
            session = "";
        } else {
            session = sessionId;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), metadata.toString());
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).expressoRegistration(session, body);
        requestAPI(call, ResponseType.UserExpressoRegistrationResponse, userCallback);

    }

    /**
     * Submit Feedback
     *
     * @param rating
     * @param components
     * @param isNewAPI
     * @param userCallback
     */
    @Override
    public void feedbackSubmit(String rating, String components, boolean isNewAPI, UserCallback<String> userCallback) {

        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);

            return;
        }

        Call<JsonObject> call = null;

        // With isNewAPI, rating and components go to the endpoint as separate arguments. Otherwise
        // they are wrapped in a JSON body for the other feedbackSubmit overload. Both paths parse
        // the reply as ServermessageResponse.
        if (isNewAPI) {
            call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).feedbackSubmit(rating, components);

        } else {
            JSONObject metadata = new JSONObject();
            try {
                metadata.put("rating", rating);
                metadata.put("components", components);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Logs the full plain feedback body at error level.
            OttLog.error(TAG, "object : " + metadata.toString());

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), metadata.toString());
            call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).feedbackSubmit(body);
        }

        requestAPI(call, ResponseType.ServermessageResponse, userCallback);
    }


    /**
     * @param offerId      - Offer identifier
     * @param userCallback
     */
    @Override
    public void fetchOfferDetails(String offerId, UserCallback<UserOfferDetails> userCallback) {

        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);

            return;
        }
        Call<JsonObject> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).getOfferDetails(offerId);
        requestAPI(call, ResponseType.OfferDetailsResponse, userCallback);
    }

    /**
     * Fetch Questions
     *
     * @param userCallback
     */
    @Override
    public void fetchQuestionsList(String type, String lang, UserCallback<List<Questions>> userCallback) {

        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);

            return;
        }

        Call<JsonArray> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).fetchQuestionsList(type, lang);
        requestAPI(call, ResponseType.QuestionsListResponse, userCallback);
    }


    /**
     * @param userCallback - User callback for Profiles details
     */
    @Override
    public void fetchUserProfilesList(UserCallback<List<UserProfile>> userCallback) {

        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);

            return;
        }

        Call<JsonArray> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).fetchUserProfilesList();
        requestAPI(call, ResponseType.UserProfileResponse, userCallback);
    }

    /**
     * Follow a channel
     *
     * @param userCallback
     */
    @Override
    public void followChannel(String channelid, UserCallback<JSONObject> userCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);

            return;
        }

        JSONObject metadata = new JSONObject();
        try {
            metadata.put("contentPath", channelid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), metadata.toString());
        Call<JsonObject> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).followChannel(body);
        requestAPI(call, ResponseType.followChannelResponse, userCallback);
    }

    /**
     * @param reporterID - follow reporter api
     * @param userCallback
     */
    @Override
    public void followReporter(int reporterID, UserCallback<String> userCallback) {

        JSONObject metadata = new JSONObject();
        try {
            metadata.put("reporterId", reporterID);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), metadata.toString());
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).followReporter(body);
        requestAPI(call, ResponseType.ServermessageResponse, userCallback);
    }


    /**
     * Generate OTP for the given userID(MSISDN or EmailID)
     *
     * @param userId          - User ID for which the OTP will be generated
     * @param context_message - The message describing the context for generate OTP
     * @param userCallback
     */
    @Override
    public void generateOTP(String userId, String context_message, UserCallback<OTP> userCallback) {
        // Only null is rejected here. An empty id passes on and is classified by isNumber below.
        // This method makes no connectivity check before sending.
        if (userId == null) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_emailormobilerequired));
            userCallback.onFailure(error);

            return;
        }

        JSONObject metadata = new JSONObject();
        try {
            // Exactly one of "mobile" or "email" is sent. It is "mobile" when
            // ValidatorUtils.isNumber accepts the id, "email" otherwise, and the id goes unchanged
            // under that key.
            if (ValidatorUtils.isNumber(userId)) {
                metadata.put("mobile", userId);
            } else {
                metadata.put("email", userId);
            }
            metadata.put("context", context_message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), metadata.toString());
        Call<JsonObject> call = null;

        //Mobitel tenants generate the OTP through the OTP client
        if (OttSDK.getInstance().getTenantBuildType() != TenantBuildType.MOBITEL_UAT &&
                OttSDK.getInstance().getTenantBuildType() != TenantBuildType.MOBITEL_LIVE &&
                OttSDK.getInstance().getTenantBuildType() != TenantBuildType.MOBITEL_BETA &&
                OttSDK.getInstance().getTenantBuildType() != TenantBuildType.MOBITEL_FUSION) {
            // Both branches send the same body through the same UserClientAPI method. Only the
            // Retrofit client differs: the regular API client here, the OTP client for the four
            // build types listed above.
            call = mRestAdapter.getApiClient().create(UserClientAPI.class).generateOTP(body);
        } else {
            call = mRestAdapter.getOTPClient().create(UserClientAPI.class).generateOTP(body);
        }
        requestAPI(call, ResponseType.GenerateOTPmessageResponse, userCallback);

    }

    /**
     * Generate OTP for the given userID(MSISDN or EmailID)
     *
     * @param userId          - User ID for which the OTP will be generated
     * @param context_message - The message describing the context for generate OTP
     * @param userCallback
     */
    @Override
    public void generateOTPEnc(String userId, String context_message, UserCallback<OTP> userCallback) {

        //Basic input check
        if (userId == null) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_emailormobilerequired));
            userCallback.onFailure(error);
            return;
        }

        // The plain payload is built first because it is passed as a whole string to the cipher
        // step below.
        JSONObject metadata = new JSONObject();
        try {
            if (ValidatorUtils.isNumber(userId)) {
                metadata.put("mobile", userId);
            } else {
                metadata.put("email", userId);
            }
            metadata.put("context", context_message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //Checking and returning error if context is null
        if (context == null) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_unknown));
            userCallback.onFailure(error);
            return;
        }

        // Encrypt Metadata Object
        JSONObject metaObject = new JSONObject();
        JSONObject mobj = new JSONObject();
        try {
            metaObject.put("request", "get/otp");
            mobj.put("data", CipherUtils.getobfuscatedData(metadata.toString(), true, context));
            mobj.put("metadata", CipherUtils.getobfuscatedData(metaObject.toString(), true, context));
            // Logs the transformed metadata string, not the plain route.
            OttLog.error(TAG, "metadata : " + mobj.get("metadata"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mobj.toString());
        // Unlike generateOTP, the encrypted variant always uses the regular API client, whatever
        // the tenant build type.
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).generateOTPEnc(body);
        requestAPI(call, ResponseType.EncryptedGenerateOtpResponse, userCallback);

    }

    /**
     * Generate Passcode for the platform
     *
     * @param userCallback
     */
    @Override
    public void generatePasscode(UserCallback<Passcode> userCallback) {

        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);

            return;
        }
        Call<JsonObject> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).generatePasscode();
        requestAPI(call, ResponseType.generatePasscodeResponse, userCallback);
    }

    /**
     * @param qrTextCode   - QR Text Code
     * @param userCallback - user Callback for QR Code API
     */
    @Override
    public void generateQRCode(String qrTextCode, UserCallback<QRCode> userCallback) {

        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);

            return;
        }
        Call<JsonObject> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).generateQRCode(qrTextCode);
        requestAPI(call, ResponseType.generateQRCodeResponse, userCallback);
    }

    /**
     * Create the session ID key
     *
     * @param statusCallback
     */
    public void generateSession(StatusManager.StatusCallback<SessionInfo> statusCallback) {

        // Logs the device id and device type at error level. Session generation makes no
        // connectivity check of its own.
        OttLog.error(TAG, "box id : " + preferenceManager.getDeviceUniqueId());
        OttLog.error(TAG, "deviceType : " + Integer.toString(preferenceManager.getYuppDeviceId()));
        // Caching is switched off and the client reset before the session call is created, so the
        // getSession call is built from the client as it stands after the reset.
        RestAdapter.enableCache(false);
        RestAdapter.getInstance(context).resetClient();
        // userLang is filled from getTimeZone and stays null when OttSDK has no instance. It is
        // passed to getSession after the display language.
        String userLang = null;
        if (OttSDK.getInstance() != null) {
            userLang = OttSDK.getInstance().getTimeZone();
        }
        Call<SessionInfo> call = RestAdapter.getInstance(context).getApiClient().create(StatusClientAPI.class).getSession(preferenceManager.getDeviceUniqueId(),
                Integer.toString(preferenceManager.getYuppDeviceId()), preferenceManager.getTenantCode(), preferenceManager.getDeviceSubType(), preferenceManager.getProductCode(),
                preferenceManager.getDisplayLanguage(), userLang, preferenceManager.getAppVersionName());

        //Callback object to process the response for handling the Failure, etc. scenarios
        call.enqueue(new Callback<SessionInfo>() {
            @Override
            public void onFailure(Call<SessionInfo> call, Throwable t) {

                // Any transport failure is reported as API_REQUEST_FAILED with the timeout
                // message, whatever the Throwable was.
                statusCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, context.getResources().getString(R.string.error_timeout)));
            }

            @Override
            public void onResponse(Call<SessionInfo> call, Response<SessionInfo> response) {

                // Success needs HTTP 200 and a non-null body. Any other status, or a 200 with an
                // empty body, falls through to onFailure with the HTTP code and message.
                if (response != null && response.code() == 200) {
                    SessionInfo sessionInfo = response.body();

                    if (sessionInfo != null) {
                        OttLog.error(TAG, "generate session : " + response.code());
                        OttLog.error(TAG, "generate session : " + response.toString());
                        // The stored session is cleared in a fixed order: the logged-in user
                        // first, then the session id and info are blanked before the new values
                        // are written. The stored session id and the stored session info are both
                        // taken from this same response.
                        preferenceManager.setLoggedInUser("");

                        //Update the session ID and session info in the preference manager
                        preferenceManager.setSessionId("");
                        preferenceManager.setSessionInfo("");
                        preferenceManager.setSessionId(sessionInfo.getSession().getSessionId());
                        preferenceManager.setSessionInfo(new Gson().toJson(response.body()));
                        OttLog.error(TAG, "generate session : " + preferenceManager.toString());

                        // Language preferences are updated only after the new session is stored.
                        // The status callback is handed on to updateUserLanguagePreference; this
                        // method never calls onSuccess itself.
                        updateUserDisplayLanguagePreference();
                        updateUserLanguagePreference(statusCallback, response.body());
                        return;
                    }
                }
                statusCallback.onFailure(new Error(response.code(), response.message()));
            }
        });
    }

    /**
     * Get Active Stream Sessions details
     *
     * @param userCallback - User callback listener
     */
    @Override
    public void getActiveStreamSessions(String pin, UserCallback<List<ActiveStreamSessions>> userCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);

            return;
        }
        Call<JsonArray> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).getActiveStreamSessions(pin);
        requestAPI(call, ResponseType.ActiveStreamSession, userCallback);
    }


    /**
     * Amazon Prime Activation nudge pop-up status
     *
     * @param userCallback
     */
    @Override
    public void getAmazonNudgePopUpStatus(UserCallback<PrimeActivatePopUpStatus> userCallback) {

        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);

            return;
        }
        Call<JsonObject> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).amazonNudgePopUpStatus();
        requestAPI(call, ResponseType.AmazonActivationNudgeStatus, userCallback);
    }


    /**
     * Get Favourites data for the given type
     *
     * @param type
     * @param offset
     * @param userCallback
     */
    @Override
    public void getFavourites(String type, int offset, UserCallback<JSONObject> userCallback) {
        Call<JsonObject> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).getFavourite(type, offset);
        requestAPI(call, ResponseType.FavouriteResponce, userCallback);
    }

    /**
     * Get Finger Print Data Listener
     *
     * @param userCallback
     */
    @Override
    public void getFingerPrintListner(UserCallback<FingerPrint> userCallback) {
        Call<FingerPrint> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).getFingerPrintData();
        requestAPI(call, ResponseType.FingerPrintResponce, userCallback);
    }

    /**
     * Get the total number of followers count.
     *
     * @param userCallback
     */
    @Override
    public void getFollowersCount(UserCallback<String> userCallback) {

        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);

            return;
        }
        Call<JsonObject> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).getFollowersCount();
        requestAPI(call, ResponseType.FollowCountResponse, userCallback);
    }

    /**
     * Get the total number of following count
     *
     * @param userCallback
     */
    @Override
    public void getFollowingCount(UserCallback<String> userCallback) {

        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);

            return;
        }
        Call<JsonObject> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).getFollowingCount();
        requestAPI(call, ResponseType.FollowCountResponse, userCallback);
    }

    /**
     * Get the current consent status from the gdpr API
     *
     * @param consentId    - The unique identifier for the consent
     * @param userCallback
     */
    @Override
    public void getGdprConsentStatus(long consentId, UserCallback<String> userCallback) {

        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }
        Call<JsonObject> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).getGdprConsentStatus(consentId);
        requestAPI(call, ResponseType.GdprConsentResponse, userCallback);
    }

    /**
     * Get the content based on the genre ID
     *
     * @param genreID      - The genre ID
     * @param userCallback
     */
    @Override
    public void getGenreContent(String genreID, String type, UserCallback<JSONArray> userCallback) {

        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);

            return;
        }
        Call<JsonArray> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).getGenreContent(genreID, type);
        requestAPI(call, ResponseType.GenreContentResponse, userCallback);
    }

    /**
     * Get the supported genres information
     *
     * @param userCallback
     */
    @Override
    public void getGenres(UserCallback<JSONArray> userCallback) {

        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);

            return;
        }
        Call<JsonArray> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).getGenres();
        requestAPI(call, ResponseType.GenreResponse, userCallback);
    }

    /**
     * Get the manage profile details for TV - falls back to the URL from the App Config when none is given
     *
     * @param manageProfileTvJsonUrl - The service URL for the manage profile API for TV
     * @param userCallback
     */
    @Override
    public void getManageProfileTvJsonDetails(String manageProfileTvJsonUrl, UserCallback<ManageProfileDetails> userCallback) {

        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }
        // A null or blank URL from the caller is replaced with the manage-profile TV URL from the
        // App Config, when that value is present and non-blank.
        if (manageProfileTvJsonUrl == null || manageProfileTvJsonUrl.trim().isEmpty()) {
            Configs appConfigurations = OttSDK.getInstance().getApplicationManager().getAppConfigurations();
            if (appConfigurations != null && appConfigurations.getManageProfileTvJson() != null &&
                    appConfigurations.getManageProfileTvJson().trim().length() > 0) {
                manageProfileTvJsonUrl = appConfigurations.getManageProfileTvJson();
            } else {
                // Set to null explicitly so the check below routes this case to the no-URL
                // failure.
                manageProfileTvJsonUrl = null;
            }
        }

        // Past the fallback above, a non-null URL here is either the caller's non-blank URL or a
        // non-blank one from the App Config.
        if (manageProfileTvJsonUrl != null && manageProfileTvJsonUrl.length() >= 1) {
            // This uses getRetrofit() with the full URL and its own enqueue rather than
            // requestAPI. The call is therefore tracked in callMap, and the body is converted here
            // through DataHelper.
            Call<JsonObject> call = RestAdapter.getInstance(context).getRetrofit().create(UserClientAPI.class).getManageProfileTvJsonDetails(manageProfileTvJsonUrl);
            // The callMap key is a fixed prefix plus call.toString(). Both callback paths rebuild
            // that key from the Call that Retrofit passes back, so the entry is removed whether
            // the request succeeds, fails at HTTP level or fails in transport.
            callMap.put("ManageProfileTvJsonDetails" + call.toString(), call);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    callMap.remove("ManageProfileTvJsonDetails" + call.toString());
                    userCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, context.getResources().getString(R.string.error_timeout)));
                }

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    callMap.remove("ManageProfileTvJsonDetails" + call.toString());
                    // Only HTTP 200 counts as success. Any other code reaches the caller with the
                    // HTTP status and message.
                    if (response.code() == 200) {
                        OttLog.error(TAG, "ManageProfileTvJsonDetails data : " + response.toString());
                        JSONObject data = (JSONObject) DataHelper.getInstance(context).getJsonObjectFromResponse(response.body().toString());
                        userCallback.onSuccess((ManageProfileDetails) DataHelper.getInstance(context).getDataFromJSONObject(data, ManageProfileDetails.class));
                    } else {
                        userCallback.onFailure(new Error(response.code(), response.message()));
                    }
                }
            });
        } else {
            // With no URL from either the caller or the App Config, no request is made and the
            // caller gets API_REQUEST_FAILED with the no-URL message.
            userCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, context.getResources().getString(R.string.error_no_url)));
        }
    }

}
