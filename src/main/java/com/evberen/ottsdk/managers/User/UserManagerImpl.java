/*
 * Wraps the SDK's user account, login, profile, preference and social endpoints. Each public
 * method checks its inputs and builds a JSON, form or query request through UserClientAPI, then
 * hands it to requestAPI. requestAPI sends it on the shared OkHttp client with a callback from
 * getOkHttpCallback. That callback reads the body once, picks a parser by ResponseType, turns the
 * result into a model, string or JSON value, and reports to the caller's UserCallback on the main
 * thread. A 401 carried inside a 200 body clears the stored user, tells the SessionListener, calls
 * generateSession and replays the request once. Many response types also write the logged-in user,
 * preferred languages or time zone into PreferenceManager before reporting.
 */
package com.evberen.ottsdk.managers.User;

import android.content.Context;
import androidx.annotation.NonNull;
import com.evberen.ottsdk.R;
import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.enums.ResponseType;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.Status.StatusManager;
import com.evberen.ottsdk.model.ActivatePartnerSuccess;
import com.evberen.ottsdk.model.FingerPrint;
import com.evberen.ottsdk.model.OTP;
import com.evberen.ottsdk.model.Passcode;
import com.evberen.ottsdk.model.PrimeActivatePopUpStatus;
import com.evberen.ottsdk.model.QRCode;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.SessionInfo;
import com.evberen.ottsdk.model.SignUPWithPaymentResponse;
import com.evberen.ottsdk.model.SubscribedFollowedCount;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.reporter.ReporterUploadedVideos;
import com.evberen.ottsdk.model.reporter.ReporterVideosStatus;
import com.evberen.ottsdk.model.user.ActivatePackage;
import com.evberen.ottsdk.model.user.ActiveStreamSessions;
import com.evberen.ottsdk.model.user.ExpressoRegistrationResponse;
import com.evberen.ottsdk.model.user.PublishedQuestions;
import com.evberen.ottsdk.model.user.Questions;
import com.evberen.ottsdk.model.user.RenewalNotification;
import com.evberen.ottsdk.model.user.ReportList;
import com.evberen.ottsdk.model.user.UserAdditionalDetails;
import com.evberen.ottsdk.model.user.UserAuthSSO;
import com.evberen.ottsdk.model.user.UserAuthentication;
import com.evberen.ottsdk.model.user.UserLinkedDevices;
import com.evberen.ottsdk.model.user.UserOfferDetails;
import com.evberen.ottsdk.model.user.UserProfile;
import com.evberen.ottsdk.model.user.UserProfileForm;
import com.evberen.ottsdk.model.user.UserResponse;
import com.evberen.ottsdk.model.user.UserSubscriptionOffer;
import com.evberen.ottsdk.model.user.VideoComments;
import com.evberen.ottsdk.rest.DataHelper;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.ottsdk.utils.SessionListener;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.os.Handler;
import android.os.Looper;
import com.evberen.ottsdk.model.Error;
import java.io.IOException;
import com.google.gson.JsonObject;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.model.ActivatePartner;
import com.evberen.ottsdk.model.user.UserAuthSSORequestBody;
import com.evberen.ottsdk.rest.api.UserClientAPI;
import com.evberen.ottsdk.utils.CipherUtils;
import com.evberen.ottsdk.utils.DeviceUtils;
import com.evberen.ottsdk.utils.ValidatorUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.evberen.ottsdk.enums.TenantBuildType;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.ManageProfileDetails;
import com.evberen.ottsdk.rest.api.StatusClientAPI;
import java.util.List;
import com.evberen.ottsdk.model.user.PasscodeDetails;
import java.io.File;
import okhttp3.MultipartBody;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.model.user.SsoSubscriptionCreation;

/**
 * One instance keeps the pending language and time-zone values between a preference request and
 * its response, plus the map of directly enqueued calls. Because of this, the response handlers
 * read state that an earlier method call on the same object wrote. All requests built here go
 * through UserClientAPI, and most of them end in requestAPI.
 */
public class UserManagerImpl implements UserManager {    /**
     * Needed for DataHelper and for error strings, including inside callbacks that run after the
     * request returns.
     */
    private Context context;
    String TAG = UserManagerImpl.class.getSimpleName();
    /**
     * Holds the Retrofit calls that skip requestAPI while they are in flight. The key is a fixed
     * prefix plus call.toString(), and each of those callbacks removes its own entry on response
     * or on failure. Requests sent through requestAPI never enter this map.
     */
    private Map<String, Object> callMap;


    /**
     * Store for the session id, session info, logged-in user JSON, additional details, preferred
     * languages and time zone. The response handlers write to it before they call onSuccess, so a
     * caller that reads it inside its success callback already sees the new values.
     */
    private PreferenceManager preferenceManager;
    /**
     * Set only through sessionListener and may stay null, so every use checks it first. It is told
     * about an expired session only when a 401 arrives in the body while a logged-in user is
     * stored.
     */
    private SessionListener mSessionListener;
    /**
     * Fetched once in the constructor. Several methods call RestAdapter.getInstance(context) again
     * instead of using this field, and the session renewal code resets the client through
     * getInstance but then sends the replay through this field.
     */
    private RestAdapter mRestAdapter;
    /**
     * Pending language codes. updateUserPreferences(String, callback) sets the field before
     * sending. The language-preference response handlers copy it into preferences and reset it to
     * empty. Only the most recent pending value is kept, and a failed request leaves it in place
     * until the next language request overwrites it.
     */
    private String userPreferedLanguage ="";
    /**
     * Pending time zone. It is set by updateUserTimeZonePreference and
     * updateUserAppVersionPreference. It is written to preferences and reset only when a time-zone
     * response succeeds; a failed request leaves it pending.
     */
    private String userPreferedTimeZone ="";

    /**
     * Sends no request. The preference store comes from the caller. The call map and the adapter
     * are created here and later shared by every callback this object builds.
     */
    public UserManagerImpl(Context context, PreferenceManager preferenceManager) {
        this.context = context;
        this.preferenceManager = preferenceManager;
        callMap = new HashMap<>();
        mRestAdapter = RestAdapter.getInstance(context);
    }

    /**
     * Builds a Retrofit callback that works like getOkHttpCallback but uses its own set of
     * ResponseType names and reports on whatever thread Retrofit delivers on. The body is parsed
     * in two passes: first by encoding into a JSONArray, a decoded JSONObject or an Error, then by
     * type into the value given to onSuccess. A 401 found in the body renews the session and
     * replays the request through getOkHttpCallback with renewal off, so a second 401 ends as a
     * failure.
     */
    @NonNull
    private <T, U> Callback<T> getCallback(ResponseType type, UserManager.UserCallback userCallback) {

        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, final Response<T> response) {
                OttLog.error(TAG, "code:" + response.code());
                // Only HTTP 200 is parsed. Every other status, other 2xx codes included, skips
                // parsing and goes to onFailure with the HTTP code and reason phrase from the else
                // branch at the end.
                if (response.code() == 200) {
                    Object responseObject = null;
                    // Parse the body according to how this response type is encoded
                    switch (type) {
                        // Array types go through getResponseArrayObject. The second switch casts
                        // the result of these cases to JSONArray, so a type moved between groups
                        // must also move in the mapping switch.
                        case RESPONSE_ARRAY_LINKED_DEVICE:
                        case RESPONSE_ARRAY_FEED:
                        case RESPONSE_ARRAY_ACTIVE_STREAM_SESSIONS:
                        case RESPONSE_ARRAY_QUESTION:
                        case RESPONSE_ARRAY:
                        case RESPONSE_ARRAY_USER_PROFILE:
                        case RESPONSE_ARRAY_VIDEO_STATUS:
                        case RESPONSE_ARRAY_REPORTER_UPLOADED_VIDEOS:
                        case RESPONSE_ARRAY_VIDEO_COMMENTS:
                        case RESPONSE_ARRAY_SUBS_FOLLOWED_COUNT:
                            responseObject = DataHelper.getInstance(context).getResponseArrayObject(response.body().toString());
                            break;
                        // These types arrive in the encoded envelope. getEncryptedResponseJsonData
                        // decodes them into a JSONObject, and the mapping switch then reads fields
                        // such as userDetails or message from that decoded object.
                        case REGISTER:
                        case LOGIN:
                        case SOCIAL_LOGIN:
                        case EDIT_USER:
                        case UPDATE_USER_PASSWORD_STATUS_LIVE_TV:
                        case CHECK_USER:
                        case LOGIN_WITH_OTP_LIVE_TV:
                        case LOGIN_WITH_MOBILE_V7:
                        case VALIDATE_OTP:
                        case ACTIVATE_PACKAGE:
                        case LOGIN_WITH_OTP:
                        case UPDATE_USER_PASSWORD_CHECKOUT_LIVE_TV:
                        case UPGRADE_USER_PACKAGE_CHECKOUT_LIVE_TV:
                            responseObject = DataHelper.getInstance(context).getEncryptedResponseJsonData(response.body().toString());
                            break;
                        // These types want the status object itself, so getJsonObjectFromResponse
                        // is used without any further decoding.
                        case RESPONSE_USER_BOOLEAN:
                        case DEACTIVATE_ACCOUNT:
                        case LOGOUT_ALL_DEVICE:
                        case SET_PASSWORD_STATUS:
                        case SEND_FORGOT_USER_PASSWORD_STATUS:
                        case SEND_FORGOT_USER_PASSWORD_STATUS_LIVE_TV:
                        case DELETE_ACCOUNT_MOBILE_V7:
                        case UPDATE_USER_PACKAGE_CHECKOUT_STATUS:
                        case UPGRADE_USER_PACKAGE_CHECKOUT_STATUS:
                            responseObject = DataHelper.getInstance(context).getJsonObjectFromResponse(response.body().toString());
                            break;
                        // Every other type goes through getResponseObject. The instanceof check
                        // below treats an Error returned by any of these helpers as a failure
                        // reported by the server inside a 200 reply.
                        default:
                            responseObject = DataHelper.getInstance(context).getResponseObject(response.body().toString());
                            break;
                    }

                    // An Error here means the HTTP exchange worked but the body reported a
                    // failure. Only code 401 gets special handling; every other code reaches the
                    // caller unchanged.
                    if (responseObject instanceof com.evberen.ottsdk.model.Error) {
                        com.evberen.ottsdk.model.Error error = (com.evberen.ottsdk.model.Error) responseObject;
                        OttLog.error(TAG, "Error code:" + error.getCode());
                        // For a 401 the stored user is cleared first, so the listener runs
                        // onSessionExpired after the local logout. When no user was stored, the
                        // listener is skipped, but the session is still renewed.
                        if (error.getCode() == 401) {
                            if (preferenceManager.getLoggedUser() != null) {
                                OttLog.debug(TAG,"#getCallback#LoggedInUser");
                                preferenceManager.setLoggedInUser("");
                                if (mSessionListener != null) {
                                    mSessionListener.onSessionExpired(error);
                                }
                            }
                            // Caching is turned off and the client rebuilt before renewal, so both
                            // the session request and the replay go out on a fresh client with no
                            // cached reply in the way.
                            RestAdapter.enableCache(false);
                            mRestAdapter.resetClient();

                            // Session expired: regenerate it and replay the original request
                            generateSession(new StatusManager.StatusCallback<SessionInfo>() {
                                @Override
                                public void onSuccess(SessionInfo sessionInfo) {
                                    // The client is reset again once generateSession has stored
                                    // the new session id. The original request is then copied into
                                    // a new OkHttp call, because a call that has run cannot be
                                    // enqueued again. getOkHttpCallback with renewSession false
                                    // reports a second 401 as a failure instead of renewing again.
                                    RestAdapter.getInstance(context).resetClient();
                                    mRestAdapter.getHttpClient()
                                            .newCall(call.request()).clone()
                                            .enqueue(getOkHttpCallback(type, userCallback, false));
                                }

                                @Override
                                public void onFailure(com.evberen.ottsdk.model.Error error) {
                                    // A failed renewal goes to the caller as it is, and the
                                    // original request is not retried.
                                    userCallback.onFailure(error);
                                }
                            });

                        } else {
                            // Body errors other than 401 reach the caller with the code and
                            // message the server put in the body.
                            userCallback.onFailure(error);
                        }
                    } else {
                        OttLog.error(TAG, "Not Error Instance");
                        // Second pass: each type maps to the value given to onSuccess. A type
                        // listed in no case falls to default and reports nothing. A JSONException
                        // from a missing key is printed, and then neither onSuccess nor onFailure
                        // runs.
                        switch (type) {
                            // List types: getDataFromArray turns the JSONArray from the first pass
                            // into a list of the model class named in each case.
                            case RESPONSE_ARRAY_LINKED_DEVICE:
                                userCallback.onSuccess(DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, UserLinkedDevices.class));
                                break;
                            case RESPONSE_ARRAY_FEED:
                                userCallback.onSuccess(DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, Section.SectionData.class));
                                break;
                            case RESPONSE_ARRAY_ACTIVE_STREAM_SESSIONS:
                                userCallback.onSuccess(DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, ActiveStreamSessions.class));
                                break;
                            case RESPONSE_ARRAY_QUESTION:
                                userCallback.onSuccess(DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, Questions.class));
                                break;
                            case RESPONSE_ARRAY:
                                userCallback.onSuccess(DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, UserProfileForm.class));
                                break;
                            case RESPONSE_ARRAY_USER_PROFILE:
                                userCallback.onSuccess(DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, UserProfile.class));
                                break;
                            case RESPONSE_ARRAY_VIDEO_STATUS:
                                userCallback.onSuccess(DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, ReporterVideosStatus.class));
                                break;
                            case RESPONSE_ARRAY_REPORTER_UPLOADED_VIDEOS:
                                userCallback.onSuccess(DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, ReporterUploadedVideos.class));
                                break;
                            case RESPONSE_ARRAY_VIDEO_COMMENTS:
                                userCallback.onSuccess(DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, VideoComments.class));
                                break;
                            case RESPONSE_ARRAY_SUBS_FOLLOWED_COUNT:
                                userCallback.onSuccess(DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, SubscribedFollowedCount.class));
                                break;
                            // Login-style replies: the decoded user JSON is saved as the logged-in
                            // user before onSuccess, so preferenceManager already holds it when
                            // the caller is notified.
                            case REGISTER:
                            case LOGIN:
                            case SOCIAL_LOGIN:
                            case EDIT_USER:
                            case CHECK_USER:
                            case LOGIN_WITH_MOBILE_V7:
                                preferenceManager.setLoggedInUser(responseObject.toString());
                                userCallback.onSuccess(DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, User.class));
                                break;
                            // These types report only the string under "message"; the rest of the
                            // body is dropped.
                            case UPDATE_USER_PASSWORD_STATUS_LIVE_TV:
                            case UPDATE_USER_PASSWORD_CHECKOUT_LIVE_TV:
                            case UPGRADE_USER_PACKAGE_CHECKOUT_LIVE_TV:
                            case LOGOUT:
                            case ADD_LINKED_DEVICE:
                            case CANCEL_SUBSCRIPTION:
                            case RE_NEW_SUBSCRIPTION:
                            case VERFIY_USER:
                            case REMOVE_LINKED_DEVICE:
                                try {
                                    userCallback.onSuccess(((JSONObject) responseObject).getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Only the nested userDetails object is stored as the logged-in user,
                            // while the caller receives the whole reply as a UserResponse. If
                            // userDetails is missing, getJSONObject throws inside the try, nothing
                            // is stored, and the success call below still runs.
                            case LOGIN_WITH_OTP_LIVE_TV:
                                if (responseObject instanceof JSONObject) {
                                    try {
                                        if (((JSONObject) responseObject).getJSONObject("userDetails") != null) {
                                            preferenceManager.setLoggedInUser((((JSONObject) responseObject).getJSONObject("userDetails")).toString());
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                userCallback.onSuccess(DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, UserResponse.class));
                                break;
                            // Here the nested loginResponse becomes the stored user. The caller's
                            // value does not come from the decoded object: getUserResponseData
                            // takes the raw body text and the target class and calls userCallback
                            // itself.
                            case VALIDATE_OTP:
                            case GENERATE_OTP_NEW:
                                if (responseObject instanceof JSONObject) {
                                    try {
                                        preferenceManager.setLoggedInUser((((JSONObject) responseObject).getJSONObject("loginResponse")).toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                DataHelper.getInstance(context).getUserResponseData(response.body().toString(), userCallback, SignUPWithPaymentResponse.class);
                                break;
                            case ACTIVATE_PACKAGE:
                                userCallback.onSuccess(DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, ActivatePackage.class));
                                break;
                            case LOGIN_WITH_OTP:
                                userCallback.onSuccess(DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, OTP.class));
                                break;
                            // The boolean "status" field is reported as the text "true" or
                            // "false". A body without that field reports nothing.
                            case RESPONSE_USER_BOOLEAN:

                                try {
                                    if ((((JSONObject) responseObject).getBoolean("status"))) {
                                        userCallback.onSuccess("true");
                                    } else {
                                        userCallback.onSuccess("false");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // These types pass the parsed JSONObject through unchanged, and the
                            // caller reads whatever fields it needs.
                            case LOGOUT_ALL_DEVICE:
                            case SET_PASSWORD_STATUS:
                            case SEND_FORGOT_USER_PASSWORD_STATUS:
                            case SEND_FORGOT_USER_PASSWORD_STATUS_LIVE_TV:
                            case DELETE_ACCOUNT_MOBILE_V7:
                            case UPDATE_USER_PACKAGE_CHECKOUT_STATUS:
                            case UPGRADE_USER_PACKAGE_CHECKOUT_STATUS:
                                userCallback.onSuccess((JSONObject) responseObject);
                                break;
                            // Same pattern as the OTP validation cases: the nested loginResponse
                            // is stored, and the raw body is parsed again into the registration
                            // reply.
                            case EXPRESSO_REGISTER:
                                if (responseObject instanceof JSONObject) {
                                    try {
                                        preferenceManager.setLoggedInUser((((JSONObject) responseObject).getJSONObject("loginResponse")).toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                DataHelper.getInstance(context).getUserResponseData(response.body().toString(), userCallback, ExpressoRegistrationResponse.class);
                                break;
                            // The stored user is the nested userDetails, as in the OTP login case
                            // above, and the typed UserResponse is built from the raw body text.
                            case VALIDATE_OTP_RESPONSE_LIVE_TV:
                                if (responseObject instanceof JSONObject) {
                                    try {
                                        if (((JSONObject) responseObject).getJSONObject("userDetails") != null) {
                                            preferenceManager.setLoggedInUser((((JSONObject) responseObject).getJSONObject("userDetails")).toString());
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                DataHelper.getInstance(context).getUserResponseData(response.body().toString(), userCallback, UserResponse.class);
                                break;
                            // The whole body object is stored as the logged-in user, and the typed
                            // User is built separately by getUserResponseData from the raw text.
                            case REGISTER_LIVE_TV:
                                preferenceManager.setLoggedInUser(responseObject.toString());
                                DataHelper.getInstance(context).getUserResponseData(response.body().toString(), userCallback, User.class);
                                break;
                            // The additional-details JSON goes to its own preference slot and
                            // leaves the logged-in user untouched.
                            case ADDITIONAL_HEADER_MODE_CHECK:
                                preferenceManager.setLoggedInUserAdditionDetails(responseObject.toString());
                                DataHelper.getInstance(context).getUserResponseData(response.body().toString(), userCallback, UserAdditionalDetails.class);
                                break;
                            case UPDATE_USER_PACKAGE_CHECKOUT:
                                DataHelper.getInstance(context).getUserResponseData(response.body().toString(), userCallback, UserOfferDetails.class);
                                break;
                            case REGISTER_WITH_OTP_V7:
                                DataHelper.getInstance(context).getUserResponseData(response.body().toString(), userCallback, User.class);
                                break;
                            case VERFIY_PARTNER_USER:
                            case ADD_REPORTER_PROFILE:
                                try {
                                    userCallback.onSuccess(((JSONObject) responseObject).getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Commits the language codes held in userPreferedLanguage while the
                            // request was in flight, then resets the field to empty before
                            // reporting the message.
                            case SET_USER_PROFICIENCY:
                                preferenceManager.setPreferedLanguages(userPreferedLanguage);
                                userPreferedLanguage = "";
                                try {
                                    userCallback.onSuccess(((JSONObject) responseObject).getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Commits the pending time zone and resets the field to empty, then
                            // reports the server message.
                            case SET_USER_PROFICIENCY_LIVE_TV_V7:
                                preferenceManager.setUserPreferedTimezone(userPreferedTimeZone);
                                userPreferedTimeZone = "";
                                try {
                                    userCallback.onSuccess(((JSONObject) responseObject).getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Reports the "count" value as a string. getString gives the text form
                            // when the server sends a number.
                            case UPDATE_PARTNER_FRANCHISE_STATUS:
                                try {
                                    userCallback.onSuccess(((JSONObject) responseObject).getString("count"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Turns caching off, rebuilds the client, clears the preferred
                            // languages and starts a new session without waiting for it. The
                            // message is reported right away, so the caller may run before the new
                            // session id is stored.
                            case UPDATE_TVOD_PACKAGE_UPGRADE_CHECKOUT_LIVE_TV:
                                try {
                                    RestAdapter.enableCache(false);
                                    mRestAdapter.resetClient();
                                    preferenceManager.setPreferedLanguages("");
                                    generateSession(new StatusManager.StatusCallback<SessionInfo>() {

                                        @Override
                                        public void onSuccess(SessionInfo result) {

                                        }

                                        @Override
                                        public void onFailure(com.evberen.ottsdk.model.Error error) {

                                        }
                                    });
                                    userCallback.onSuccess(((JSONObject) responseObject).getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Reports the "genre" array itself rather than a parsed model list.
                            case GET_REPORT_REASONS:
                                try {
                                    userCallback.onSuccess(((JSONObject) responseObject).getJSONArray("genre"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Reports the "contentName" array itself, with no conversion into
                            // models.
                            case AUTO_COMPLETE_SEARCH_RECENT_SEARCH:
                                try {
                                    userCallback.onSuccess(((JSONObject) responseObject).getJSONArray("contentName"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // From here several types hand the raw body text to
                            // getUserResponseData with a target class. That helper calls the
                            // callback itself, so these cases pass nothing to onSuccess directly.
                            case FORGOT_USER_PASSWORD:
                                DataHelper.getInstance(context).getUserResponseData(response.body().toString(), userCallback, PublishedQuestions.class);
                                break;

                            case FORGOT_USER_PASSWORD_NEW:
                                DataHelper.getInstance(context).getUserResponseData(response.body().toString(), userCallback, Passcode.class);
                                break;
                            case MANUAL_AUTHENTICATION:
                                DataHelper.getInstance(context).getUserResponseData(response.body().toString(), userCallback, QRCode.class);
                                break;
                            case GENERATE_OTP:
                                DataHelper.getInstance(context).getUserResponseData(response.body().toString(), userCallback, OTP.class);
                                break;
                            case CHANNEL_SUBSCRIPTION_PACKAGE_REMOVE:
                            case MY_SUBSCRIPTION_PACKAGE_REMOVE:
                                try {
                                    userCallback.onSuccess(((JSONObject) responseObject).getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case VERFIY_USER_SET_PASSWORD:
                            case SET_USER_PASSWORD:
                                try {
                                    userCallback.onSuccess(((JSONObject) responseObject).getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Converts the decoded object into a PrimeActivatePopUpStatus and
                            // gives it to the caller.
                            case ACTIVATE_PRIME_VIDEO:
                                userCallback.onSuccess(DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, PrimeActivatePopUpStatus.class));
                                break;
                            case SEND_FORGOT_USER_PASSWORD_LIVE_TV:
                                userCallback.onSuccess((JSONObject) responseObject);
                                break;
                            // Converts the object into a ReportList, the same model the OkHttp
                            // path uses for report reasons.
                            case GET_REPORT_SECTION:
                                userCallback.onSuccess(DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, ReportList.class));
                                break;
                            case GET_USER_STATUS:
                                userCallback.onSuccess(DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, UserAuthentication.class));
                                break;
                            case REGISTER_PACKAGE_PAYMENT_PRICE_INFO_LIVE_TV:
                                userCallback.onSuccess(DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, UserSubscriptionOffer.class));
                                break;
                            case GET_RENEWAL_NOTIFICATION:
                                DataHelper.getInstance(context).getUserResponseData(response.body().toString(), userCallback, RenewalNotification.class);
                                break;
                            case GET_FINGER_PRINT:
                                userCallback.onSuccess(DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, FingerPrint.class));
                                break;
                            case GET_ACTIVE_PARTNER_INFO:
                                DataHelper.getInstance(context).getUserResponseData(response.body().toString(), userCallback, ActivatePartnerSuccess.class);
                                break;
                            case VERIFY_USER_DETAILS_SSO:
                                DataHelper.getInstance(context).getUserResponseData(response.body().toString(), userCallback, UserAuthSSO.class);
                                break;
                            case FETCH_USER_STATUS_LIVE_TV_V7:
                                DataHelper.getInstance(context).getEncryptedResponseJsonData(response.body().toString());
                                break;
                            default:
                                break;
                        }

                    }
                } else {
                    // A non-200 HTTP status becomes an Error made from the HTTP code and reason
                    // phrase; the body is never read.
                    userCallback.onFailure(new com.evberen.ottsdk.model.Error(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                OttLog.error(TAG, "on failure : " + t.getMessage());
                // Network failures and any other exception Retrofit reports here all map to
                // API_REQUEST_FAILED with the timeout message. The Throwable itself is only
                // logged.
                userCallback.onFailure(new com.evberen.ottsdk.model.Error(Constants.API_REQUEST_FAILED, context.getResources().getString(R.string.error_timeout)));
            }
        };
    }

    /**
     * Builds an OkHttp callback that parses the body according to type and reports to userCallback
     * on the main thread. With renewSession set, a 401 inside the body renews the session and
     * replays the request once, with a new callback of the same type that does not renew again.
     */
    @NonNull
    private <T,U> okhttp3.Callback getOkHttpCallback(ResponseType type, UserManager.UserCallback userCallback, boolean renewSession) {
        return new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, final IOException e) {
                // OkHttp runs this callback on its own worker thread, so the failure is posted to
                // the main looper before the caller sees it.
                OttLog.error(TAG, "on failure : " + e.getMessage());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Every I/O failure, whatever its cause, is reported with the same code
                        // and timeout text.
                        userCallback.onFailure(new Error(Integer.valueOf(Constants.API_REQUEST_FAILED), context.getResources().getString(R.string.error_timeout)));
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException{
                OttLog.error(TAG,"code:"+response.code());
                // Only 200 is parsed. Any other status goes to the final else branch, which closes
                // the body unread.
                if(response.code() == 200){
                    // The body can be read only once, and string() also closes it. res keeps the
                    // text for the cases that hand it to getUserResponseData, which parse it again
                    // on their own.
                    String res = response.body().string();
                    Object responseArrayObject;
                    // Picks the parser by how the body is encoded: array payloads, the encoded
                    // envelope, the GDPR status object, and plain objects for every other type.
                    // The casts in the mapping switches depend on this grouping.
                    switch (type){
                        case UserLinkedDevicesResponse:
                        case UserFavouritesListResponse:
                        case ActiveStreamSession:
                        case QuestionsListResponse:
                        case UserProfileFormResponse:
                        case reporterVideosStatusResponse:
                        case reporterVideosListResponse:
                        case videoCommentsResponse:
                        case UserProfileResponse:
                            responseArrayObject = DataHelper.getInstance(context)
                                    .getResponseArrayObject(res);
                            break;
                        case EncryptedLoginResponse:
                        case EncryptedRegisterResponse:
                        case EncryptedSocialLoginResponse:
                        case EncryptedUserinfoResponse:
                        case EncryptedSocialRegisterResponse:
                        case EncryptedChangePasswordResponse:
                        case EncryptedVerifyOtpResponse:
                        case EncryptedResendOtpResponse:
                        case EncryptedGenerateOtpResponse:
                        case EncryptedUserSignUPWithPaymentResponse:
                        case EncryptedUserSignUPWithPaymentCompleteResponse:
                        case EncryptedUserValidationResponse:
                            responseArrayObject = DataHelper.getInstance(context)
                                    .getEncryptedResponseJsonData(res);
                            break;
                        case GdprConsentResponse:
                            responseArrayObject = DataHelper.getInstance(context)
                                    .getJsonObjectFromResponse(res);
                            break;
                        default:
                            responseArrayObject = DataHelper.getInstance(context)
                                    .getResponseObject(res);
                            break;
                    }
                    // An Error here is a failure reported inside a 200 body. Whether it leads to a
                    // session renewal depends on both the code and renewSession.
                    if (responseArrayObject instanceof Error) {
                        OttLog.error(TAG, "Error code:" + ((Error) responseArrayObject).getCode());
                        // renewSession is true only on the first attempt sent by requestAPI, so a
                        // request is renewed at most once. Example: the first reply carries 401,
                        // the session is renewed and the request replayed; if the replay also
                        // carries 401, it takes the else branch and reaches the caller as an Error
                        // with code 401.
                        if (((Error) responseArrayObject).getCode() == 401 && renewSession) {
                            // The stored user is cleared before the listener runs, and the
                            // listener is called only when a user was stored.
                            if (preferenceManager.getLoggedUser() != null) {
                                OttLog.debug(TAG,"#getCallback#LoggedInUser");
                                preferenceManager.setLoggedInUser("");
                                if (mSessionListener != null)
                                    mSessionListener.onSessionExpired((Error) responseArrayObject);
                            }
                            // With caching off and a rebuilt client, the session request cannot be
                            // answered from cache.
                            RestAdapter.enableCache(false);
                            mRestAdapter.resetClient();
                            // renew the session, then replay the original request
                            generateSession(new StatusManager.StatusCallback<SessionInfo>() {
                                @Override
                                public void onFailure(Error error) {
                                    // generateSession may report on the main thread or off it, so
                                    // the failure is sent directly when already on the main thread
                                    // and posted otherwise. Either way the caller's failure
                                    // callback runs on the main thread.
                                    if (Looper.myLooper() == Looper.getMainLooper()) {
                                        OttLog.error(TAG, "Current thread is Main thread");
                                        userCallback.onFailure(error);
                                    } else {
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                userCallback.onFailure(error);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onSuccess(SessionInfo result) {
                                    // The client is rebuilt after generateSession has stored the
                                    // new session id, and the replay is sent on the HTTP client
                                    // fetched after that reset.
                                    RestAdapter.getInstance(context).resetClient();
                                    // An OkHttp call can run only once, so the original request is
                                    // wrapped in a new call. The replay gets a fresh callback of
                                    // the same type that does not renew again, so a 401 on the
                                    // replay reaches the same userCallback as an error.
                                    mRestAdapter.getHttpClient().newCall(call.request()).clone().enqueue(getOkHttpCallback(type, userCallback, false));
                                }
                            });

                        } else {
                            // Errors other than a renewable 401 go to the caller on the main
                            // thread, called directly or posted depending on the current thread.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                OttLog.error(TAG, "Current thread is Main thread");
                                userCallback.onFailure((Error) responseArrayObject);
                            } else {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        userCallback.onFailure((Error) responseArrayObject);
                                    }
                                });
                            }
                        }
                    } else {
                        // Success path: when already on the main thread the type switch runs here,
                        // otherwise the same switch runs in a Runnable posted to the main looper.
                        // A type behaves the same on both paths only when both switches list it,
                        // so a new case belongs in both.
                        OttLog.error(TAG, "Not Error Instance");
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            OttLog.error(TAG, "Current thread is Main thread");
                            switch (type) {
                                // List types: the JSONArray from the parser is turned into a list
                                // of the named model and passed to onSuccess.
                                case UserLinkedDevicesResponse:
                                    userCallback.onSuccess(DataHelper.getInstance(context)
                                            .getDataFromArray((JSONArray) responseArrayObject, UserLinkedDevices.class));
                                    break;

                                case UserProfileResponse:
                                    userCallback.onSuccess(DataHelper.getInstance(context)
                                            .getDataFromArray((JSONArray) responseArrayObject, UserProfile.class));
                                    break;

                                case reportReasonesResponse:
                                    userCallback.onSuccess(DataHelper.getInstance(context)
                                            .getDataFromJSONObject((JSONObject) responseArrayObject, ReportList.class));
                                    break;

                                // These types hand the parsed JSONObject to the caller as it is,
                                // so the caller reads the fields it needs.
                                case FavouriteResponce:
                                case followChannelResponse:
                                case unFollowChannelResponse:
                                case PrimeActivationLink:
                                case reporterGoLiveResponse:
                                case submitReportResponse:
                                    userCallback.onSuccess((JSONObject) responseArrayObject);
                                    break;

                                case UserFavouritesListResponse:
                                    userCallback.onSuccess(DataHelper.getInstance(context)
                                            .getDataFromArray((JSONArray) responseArrayObject, Section.SectionData.class));
                                    break;

                                // Stores the pending language codes set by updateUserPreferences
                                // and empties the field. The message is then reported by the
                                // shared cases below.
                                case UserLanguagePreferenceResponse:
                                    preferenceManager.setPreferedLanguages(userPreferedLanguage);
                                    userPreferedLanguage = "";
                                    // falls through to report the server message
                                case ServermessageResponse:
                                case UserPreferencesResponse:
                                case UpdateUserRating:
                                case UpdatePasswordResponse:
                                case StreamPollResponse:
                                case RemoveStreamSession:
                                case NotificationTokenResponse:
                                case UserProfileUpdate:
                                case UserProfileCreate:
                                case sendClickDataResponse:
                                case UserProfileActivate:
                                case UserProfilePinValidate:
                                    // A reply without "message" throws, is printed, and reports
                                    // neither success nor failure.
                                    try {
                                        userCallback.onSuccess(((JSONObject) responseArrayObject).getString("message"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                // For these encoded types the decoded object carries a "message"
                                // string, and that string is what the caller gets.
                                case EncryptedChangePasswordResponse:
                                case EncryptedVerifyOtpResponse:
                                case EncryptedResendOtpResponse:
                                    try {
                                        userCallback.onSuccess(((JSONObject) responseArrayObject).getString("message"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                // getUserResponseData receives the raw text in res and the target
                                // class and calls userCallback itself, so nothing is passed to
                                // onSuccess here.
                                case PublishedQuestionsResponse:
                                    DataHelper.getInstance(context)
                                            .getUserResponseData(res, userCallback, PublishedQuestions.class);
                                    break;

                                case ActiveStreamSession:
                                    userCallback.onSuccess(DataHelper.getInstance(context)
                                            .getDataFromArray((JSONArray) responseArrayObject, ActiveStreamSessions.class));
                                    break;

                                case QuestionsListResponse:
                                    userCallback.onSuccess(DataHelper.getInstance(context)
                                            .getDataFromArray((JSONArray) responseArrayObject, Questions.class));
                                    break;

                                case subscribedFollowedChannelsCount:
                                    userCallback.onSuccess(DataHelper.getInstance(context)
                                            .getDataFromArray((JSONArray) responseArrayObject, SubscribedFollowedCount.class));
                                    break;

                                // The count is handed on as a string. getString gives the text of
                                // a numeric value, so a count of 12 reaches the caller as "12".
                                case FollowCountResponse:
                                    try {
                                        userCallback.onSuccess(((JSONObject) responseArrayObject).getString("count"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                // The poll calls hand back the payload as JSON text.
                                case PollResponse:
                                    userCallback.onSuccess(responseArrayObject.toString());
                                    break;

                                case UserProfileFormResponse:
                                    userCallback.onSuccess(DataHelper.getInstance(context)
                                            .getDataFromArray((JSONArray) responseArrayObject, UserProfileForm.class));
                                    break;

                                // Stores only userDetails as the logged-in user. A reply without
                                // it throws inside the try and leaves the stored user as it was,
                                // and the whole object is still reported as a UserResponse.
                                case EncryptedUserValidationResponse:
                                    if (responseArrayObject instanceof JSONObject) {
                                        try {
                                            if (((JSONObject) responseArrayObject).getJSONObject("userDetails") != null) {
                                                preferenceManager.setLoggedInUser(((JSONObject) responseArrayObject).getJSONObject("userDetails").toString());
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    userCallback.onSuccess(DataHelper.getInstance(context)
                                            .getDataFromJSONObject((JSONObject) responseArrayObject, UserResponse.class));
                                    break;

                                // The decoded envelope is converted straight into an OTP model.
                                case EncryptedGenerateOtpResponse:
                                    userCallback.onSuccess(DataHelper.getInstance(context)
                                            .getDataFromJSONObject((JSONObject) responseArrayObject, OTP.class));
                                    break;

                                case reporterVideosStatusResponse:
                                    userCallback.onSuccess(DataHelper.getInstance(context)
                                            .getDataFromArray((JSONArray) responseArrayObject, ReporterVideosStatus.class));
                                    break;

                                case reporterVideosListResponse:
                                    userCallback.onSuccess(DataHelper.getInstance(context)
                                            .getDataFromArray((JSONArray) responseArrayObject, ReporterUploadedVideos.class));
                                    break;

                                case videoCommentsResponse:
                                    userCallback.onSuccess(DataHelper.getInstance(context)
                                            .getDataFromArray((JSONArray) responseArrayObject, VideoComments.class));
                                    break;

                                // The full decoded object is saved as the logged-in user before
                                // the typed User is reported, for every encoded sign-in and
                                // sign-up type listed here.
                                case EncryptedLoginResponse:
                                case EncryptedRegisterResponse:
                                case EncryptedSocialLoginResponse:
                                case EncryptedUserinfoResponse:
                                case EncryptedSocialRegisterResponse:
                                case EncryptedUserSignUPWithPaymentResponse:
                                    preferenceManager.setLoggedInUser(responseArrayObject.toString());
                                    userCallback.onSuccess(DataHelper.getInstance(context)
                                            .getDataFromJSONObject((JSONObject) responseArrayObject, User.class));
                                    break;

                                // Saves the whole parsed body as the logged-in user, then
                                // getUserResponseData builds the User from the raw text in res and
                                // reports it.
                                case UserObjectResponse:
                                    preferenceManager.setLoggedInUser(responseArrayObject.toString());
                                    DataHelper.getInstance(context)
                                            .getUserResponseData(res, userCallback, User.class);
                                    break;

                                // Same userDetails rule as the encoded validation case, but the
                                // UserResponse is built from the raw text rather than from the
                                // parsed object.
                                case UserValidationResponse:
                                    if (responseArrayObject instanceof JSONObject) {
                                        try {
                                            if (((JSONObject) responseArrayObject).getJSONObject("userDetails") != null) {
                                                preferenceManager.setLoggedInUser(((JSONObject) responseArrayObject).getJSONObject("userDetails").toString());
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    DataHelper.getInstance(context)
                                            .getUserResponseData(res, userCallback, UserResponse.class);
                                    break;
                                // Stores the nested loginResponse as the logged-in user; the
                                // SignUPWithPaymentResponse is then built from the raw text in
                                // res.
                                case EncryptedUserSignUPWithPaymentCompleteResponse:
                                case UserSignUPWithPaymentCompleteResponse:
                                    if (responseArrayObject instanceof JSONObject) {
                                        try {
                                            preferenceManager.setLoggedInUser(((JSONObject) responseArrayObject).getJSONObject("loginResponse").toString());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    DataHelper.getInstance(context)
                                            .getUserResponseData(res, userCallback, SignUPWithPaymentResponse.class);
                                    break;
                                // Stores the nested loginResponse, then builds the registration
                                // reply from the raw text.
                                case UserExpressoRegistrationResponse:
                                    if (responseArrayObject instanceof JSONObject) {
                                        try {
                                            preferenceManager.setLoggedInUser(((JSONObject) responseArrayObject).getJSONObject("loginResponse").toString());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    DataHelper.getInstance(context)
                                            .getUserResponseData(res, userCallback, ExpressoRegistrationResponse.class);
                                    break;
                                // status true or false is reported as the text "true" or "false".
                                // A body without status prints the exception and reports nothing.
                                case GdprConsentResponse:
                                    try {
                                        if (((JSONObject) responseArrayObject).getBoolean("status")) {
                                            userCallback.onSuccess("true");
                                        } else {
                                            userCallback.onSuccess("false");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                // The additional details are kept in their own preference slot;
                                // the logged-in user is not changed.
                                case UserAdditionalDetailsObjectResponse:
                                    preferenceManager.setLoggedInUserAdditionDetails(responseArrayObject.toString());
                                    DataHelper.getInstance(context)
                                            .getUserResponseData(res, userCallback, UserAdditionalDetails.class);
                                    break;
                                case OfferDetailsResponse:
                                    DataHelper.getInstance(context)
                                            .getUserResponseData(res, userCallback, UserOfferDetails.class);
                                    break;
                                // This sign-up type is built as a User, while the completion types
                                // above build SignUPWithPaymentResponse.
                                case UserSignUPWithPaymentResponse:
                                    DataHelper.getInstance(context)
                                            .getUserResponseData(res, userCallback, User.class);
                                    break;
                                case GenreResponse:
                                    try {
                                        userCallback.onSuccess(((JSONObject) responseArrayObject).getJSONArray("genre"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case GenreContentResponse:
                                    try {
                                        userCallback.onSuccess(((JSONObject) responseArrayObject).getJSONArray("contentName"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case generateQRCodeResponse:
                                    DataHelper.getInstance(context)
                                            .getUserResponseData(res, userCallback, QRCode.class);
                                    break;
                                case generatePasscodeResponse:
                                    DataHelper.getInstance(context)
                                            .getUserResponseData(res, userCallback, Passcode.class);
                                    break;
                                case GenerateOTPmessageResponse:
                                    DataHelper.getInstance(context)
                                            .getUserResponseData(res, userCallback, OTP.class);
                                    break;

                                // Commits the pending time zone set by
                                // updateUserTimeZonePreference or updateUserAppVersionPreference,
                                // then empties the field.
                                case UserTimeZonePreferenceResponse:
                                    preferenceManager.setUserPreferedTimezone(userPreferedTimeZone);
                                    userPreferedTimeZone = "";
                                    try {
                                        userCallback.onSuccess(((JSONObject) responseArrayObject).getString("message"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                // Logout clears the preferred languages and requests a new session
                                // without waiting. The message is reported at once, so the caller
                                // may run before the new session is stored.
                                case LogoutmessageResponse:
                                    preferenceManager.setPreferedLanguages("");
                                    // start a fresh session; its result is not reported
                                    generateSession(new StatusManager.StatusCallback<SessionInfo>() {
                                        @Override
                                        public void onSuccess(SessionInfo result) {
                                        }

                                        @Override
                                        public void onFailure(Error error) {
                                        }
                                    });
                                    try {
                                        userCallback.onSuccess(((JSONObject) responseArrayObject).getString("message"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                // The partner activation result is built from the raw text as
                                // ActivatePartnerSuccess.
                                case activatePartner:
                                    DataHelper.getInstance(context)
                                            .getUserResponseData(res, userCallback, ActivatePartnerSuccess.class);
                                    break;
                                // UserAuthentication is converted from the parsed object, not from
                                // the raw text.
                                case UserAuthenticate:
                                    userCallback.onSuccess(DataHelper.getInstance(context)
                                            .getDataFromJSONObject((JSONObject) responseArrayObject, UserAuthentication.class));
                                    break;
                                case UserAuthSSOResponse:
                                    DataHelper.getInstance(context)
                                            .getUserResponseData(res, userCallback, UserAuthSSO.class);
                                    break;
                                case UserSubscriptionOfferResponse:
                                    userCallback.onSuccess(DataHelper.getInstance(context)
                                            .getDataFromJSONObject((JSONObject) responseArrayObject, UserSubscriptionOffer.class));
                                    break;
                                case renewalNotificationResponse:
                                    DataHelper.getInstance(context)
                                            .getUserResponseData(res, userCallback, RenewalNotification.class);
                                    break;
                                case activatePackage:
                                    DataHelper.getInstance(context)
                                            .getUserResponseData(res, userCallback, ActivatePackage.class);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            OttLog.error(TAG, "Current thread is Not Main thread");
                            // The Runnable reads the parsed body through this final copy.
                            final Object responseObject = responseArrayObject;
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // Same mapping as the main-thread switch above, run on the
                                    // main looper so every success callback runs on the UI thread.
                                    switch (type) {
                                        case UserLinkedDevicesResponse:
                                            userCallback.onSuccess(DataHelper.getInstance(context)
                                                    .getDataFromArray((JSONArray) responseObject, UserLinkedDevices.class));
                                            break;

                                        case UserProfileResponse:
                                            userCallback.onSuccess(DataHelper.getInstance(context)
                                                    .getDataFromArray((JSONArray) responseObject, UserProfile.class));
                                            break;

                                        case reportReasonesResponse:
                                            userCallback.onSuccess(DataHelper.getInstance(context)
                                                    .getDataFromJSONObject((JSONObject) responseObject, ReportList.class));
                                            break;

                                        case FavouriteResponce:
                                        case followChannelResponse:
                                        case unFollowChannelResponse:
                                        case PrimeActivationLink:
                                        case reporterGoLiveResponse:
                                        case submitReportResponse:
                                            userCallback.onSuccess((JSONObject) responseObject);
                                            break;

                                        case UserFavouritesListResponse:
                                            userCallback.onSuccess(DataHelper.getInstance(context)
                                                    .getDataFromArray((JSONArray) responseObject, Section.SectionData.class));
                                            break;

                                        // Same commit of pending language codes as on the
                                        // main-thread path, followed by the shared message cases.
                                        case UserLanguagePreferenceResponse:
                                            preferenceManager.setPreferedLanguages(userPreferedLanguage);
                                            userPreferedLanguage = "";
                                            // falls through to report the server message
                                        case ServermessageResponse:
                                        case UserPreferencesResponse:
                                        case UpdateUserRating:
                                        case UpdatePasswordResponse:
                                        case StreamPollResponse:
                                        case RemoveStreamSession:
                                        case NotificationTokenResponse:
                                        case UserProfileUpdate:
                                        case UserProfileCreate:
                                        case sendClickDataResponse:
                                        case UserProfileActivate:
                                        case UserProfilePinValidate:
                                            try {
                                                userCallback.onSuccess(((JSONObject) responseObject).getString("message"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        case EncryptedChangePasswordResponse:
                                        case EncryptedVerifyOtpResponse:
                                        case EncryptedResendOtpResponse:
                                            try {
                                                userCallback.onSuccess(((JSONObject) responseObject).getString("message"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        case PublishedQuestionsResponse:
                                            DataHelper.getInstance(context)
                                                    .getUserResponseData(res, userCallback, PublishedQuestions.class);
                                            break;

                                        case ActiveStreamSession:
                                            userCallback.onSuccess(DataHelper.getInstance(context)
                                                    .getDataFromArray((JSONArray) responseObject, ActiveStreamSessions.class));
                                            break;

                                        case QuestionsListResponse:
                                            userCallback.onSuccess(DataHelper.getInstance(context)
                                                    .getDataFromArray((JSONArray) responseObject, Questions.class));
                                            break;

                                        case subscribedFollowedChannelsCount:
                                            userCallback.onSuccess(DataHelper.getInstance(context)
                                                    .getDataFromArray((JSONArray) responseObject, SubscribedFollowedCount.class));
                                            break;

                                        case FollowCountResponse:
                                            try {
                                                userCallback.onSuccess(((JSONObject) responseObject).getString("count"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;

                                        case PollResponse:
                                            userCallback.onSuccess(responseObject.toString());
                                            break;

                                        case UserProfileFormResponse:
                                            userCallback.onSuccess(DataHelper.getInstance(context)
                                                    .getDataFromArray((JSONArray) responseObject, UserProfileForm.class));
                                            break;

                                        case EncryptedUserValidationResponse:
                                            if (responseObject instanceof JSONObject) {
                                                try {
                                                    if (((JSONObject) responseObject).getJSONObject("userDetails") != null) {
                                                        preferenceManager.setLoggedInUser(((JSONObject) responseObject).getJSONObject("userDetails").toString());
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            userCallback.onSuccess(DataHelper.getInstance(context)
                                                    .getDataFromJSONObject((JSONObject) responseObject, UserResponse.class));
                                            break;

                                        case EncryptedGenerateOtpResponse:
                                            userCallback.onSuccess(DataHelper.getInstance(context)
                                                    .getDataFromJSONObject((JSONObject) responseObject, OTP.class));
                                            break;

                                        case reporterVideosStatusResponse:
                                            userCallback.onSuccess(DataHelper.getInstance(context)
                                                    .getDataFromArray((JSONArray) responseObject, ReporterVideosStatus.class));
                                            break;

                                        case reporterVideosListResponse:
                                            userCallback.onSuccess(DataHelper.getInstance(context)
                                                    .getDataFromArray((JSONArray) responseObject, ReporterUploadedVideos.class));
                                            break;

                                        case videoCommentsResponse:
                                            userCallback.onSuccess(DataHelper.getInstance(context)
                                                    .getDataFromArray((JSONArray) responseObject, VideoComments.class));
                                            break;

                                        case EncryptedUserSignUPWithPaymentCompleteResponse:
                                        case UserSignUPWithPaymentCompleteResponse:
                                            if (responseObject instanceof JSONObject) {
                                                try {
                                                    preferenceManager.setLoggedInUser(((JSONObject) responseObject).getJSONObject("loginResponse").toString());
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            DataHelper.getInstance(context)
                                                    .getUserResponseData(res, userCallback, SignUPWithPaymentResponse.class);
                                            break;

                                        // The whole parsed body is stored as the logged-in user
                                        // before getUserResponseData reports the User.
                                        case UserObjectResponse:
                                            preferenceManager.setLoggedInUser(responseObject.toString());
                                            DataHelper.getInstance(context)
                                                    .getUserResponseData(res, userCallback, User.class);
                                            break;
                                        case UserAdditionalDetailsObjectResponse:
                                            preferenceManager.setLoggedInUserAdditionDetails(responseObject.toString());
                                            DataHelper.getInstance(context)
                                                    .getUserResponseData(res, userCallback, UserAdditionalDetails.class);
                                            break;
                                        case OfferDetailsResponse:
                                            DataHelper.getInstance(context)
                                                    .getUserResponseData(res, userCallback, UserOfferDetails.class);
                                            break;
                                        case UserSignUPWithPaymentResponse:
                                            DataHelper.getInstance(context)
                                                    .getUserResponseData(res, userCallback, User.class);
                                            break;

                                        case EncryptedLoginResponse:
                                        case EncryptedRegisterResponse:
                                        case EncryptedSocialLoginResponse:
                                        case EncryptedUserinfoResponse:
                                        case EncryptedSocialRegisterResponse:
                                        case EncryptedUserSignUPWithPaymentResponse:
                                            preferenceManager.setLoggedInUser(responseObject.toString());
                                            userCallback.onSuccess(DataHelper.getInstance(context)
                                                    .getDataFromJSONObject((JSONObject) responseObject, User.class));
                                            break;

                                        case GdprConsentResponse:
                                            try {
                                                if (((JSONObject) responseObject).getBoolean("status")){
                                                    userCallback.onSuccess("true");
                                                }else {
                                                    userCallback.onSuccess("false");
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        case UserExpressoRegistrationResponse:
                                            if (responseObject instanceof JSONObject) {
                                                try {
                                                    preferenceManager.setLoggedInUser(((JSONObject) responseObject).getJSONObject("loginResponse").toString());
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            DataHelper.getInstance(context)
                                                    .getUserResponseData(res, userCallback, ExpressoRegistrationResponse.class);
                                            break;
                                        case UserValidationResponse:
                                            if (responseObject instanceof JSONObject) {
                                                try {
                                                    if (((JSONObject) responseObject).getJSONObject("userDetails") != null) {
                                                        preferenceManager.setLoggedInUser(((JSONObject) responseObject).getJSONObject("userDetails").toString());
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            DataHelper.getInstance(context)
                                                    .getUserResponseData(res, userCallback, UserResponse.class);
                                            break;
                                        case UserTimeZonePreferenceResponse:
                                            preferenceManager.setUserPreferedTimezone(userPreferedTimeZone);
                                            userPreferedTimeZone = "";
                                            try {
                                                userCallback.onSuccess(((JSONObject) responseObject).getString("message"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        // As on the main-thread path, the session request is
                                        // started and the message is reported without waiting for
                                        // the new session.
                                        case LogoutmessageResponse:
                                            preferenceManager.setPreferedLanguages("");
                                            // start a fresh session; its result is not reported
                                            generateSession(new StatusManager.StatusCallback<SessionInfo>() {
                                                @Override
                                                public void onSuccess(SessionInfo result) {
                                                }

                                                @Override
                                                public void onFailure(Error error) {
                                                }
                                            });
                                            try {
                                                userCallback.onSuccess(((JSONObject) responseObject).getString("message"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        case GenreResponse:
                                            try {
                                                userCallback.onSuccess(((JSONObject) responseObject).getJSONArray("genre"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        case GenreContentResponse:
                                            try {
                                                userCallback.onSuccess(((JSONObject) responseObject).getJSONArray("contentName"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        case generateQRCodeResponse:
                                            DataHelper.getInstance(context)
                                                    .getUserResponseData(res, userCallback, QRCode.class);
                                            break;
                                        case generatePasscodeResponse:
                                            DataHelper.getInstance(context)
                                                    .getUserResponseData(res, userCallback, Passcode.class);
                                            break;
                                        case GenerateOTPmessageResponse:
                                            DataHelper.getInstance(context)
                                                    .getUserResponseData(res, userCallback, OTP.class);
                                            break;
                                        case activatePartner:
                                            DataHelper.getInstance(context)
                                                    .getUserResponseData(res, userCallback, ActivatePartnerSuccess.class);
                                            break;
                                        case UserAuthenticate:
                                            userCallback.onSuccess(DataHelper.getInstance(context)
                                                    .getDataFromJSONObject((JSONObject) responseObject, UserAuthentication.class));
                                            break;
                                        case UserAuthSSOResponse:
                                            DataHelper.getInstance(context)
                                                    .getUserResponseData(res, userCallback, UserAuthSSO.class);
                                            break;
                                        case UserSubscriptionOfferResponse:
                                            userCallback.onSuccess(DataHelper.getInstance(context)
                                                    .getDataFromJSONObject((JSONObject) responseObject, UserSubscriptionOffer.class));
                                            break;
                                        case renewalNotificationResponse:
                                            DataHelper.getInstance(context)
                                                    .getUserResponseData(res, userCallback, RenewalNotification.class);
                                            break;
                                        case FingerPrintResponce:
                                            userCallback.onSuccess(DataHelper.getInstance(context)
                                                    .getDataFromJSONObject((JSONObject) responseObject, FingerPrint.class));
                                            break;
                                        case activatePackage:
                                            DataHelper.getInstance(context)
                                                    .getUserResponseData(res, userCallback, ActivatePackage.class);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                        }
                    }
                }else {
                    // The body is closed unread. code() and message() come from the status line,
                    // so they can still be read inside the posted Runnable.
                    response.close();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            userCallback.onFailure(new Error(response.code(), response.message()));
                        }
                    });
                }
            }
        };
    }

    /**
     * Shared by the password, OTP, linked-device, force and reporter logins. It checks the account
     * id and password, builds the sign-in JSON with device details, adds tenant-specific keys, and
     * picks loginUser or socialLogin by the tenant build type. Replies are handled as
     * UserObjectResponse, so the parsed body becomes the stored logged-in user.
     */
    private void login(String email, String password, int loginMode, boolean isHeaderEnrichment, boolean forceLogin, Boolean isOptedForPromotions, Boolean isReporter, final UserCallback<User> userCallback) {
        // Only null is rejected for the account id; an empty string is still sent. The password
        // must have at least one character.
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
            // The password or OTP goes under login_key and the account id under login_id for every
            // login mode.
            object.put("login_key", password);
            object.put("login_id", email);
            object.put("login_mode", loginMode);
            object.put("os_version", DeviceUtils.os_version);
            object.put("app_version", DeviceUtils.app_version);
            object.put("manufacturer", DeviceUtils.deviceManufacturer);

            // additional_params appears only when the caller passes a non-null Boolean, and the
            // value is sent as the text "true" or "false", not as a JSON boolean.
            if (isOptedForPromotions != null) {
                JSONObject additionalParamsObj = new JSONObject();
                additionalParamsObj.put("isOptedForPromotions", isOptedForPromotions ? "true" : "false");
                object.put("additional_params", additionalParamsObj);
            }

            // isReporter is unboxed here, and every caller in this class passes a non-null value;
            // only doReporterLogin passes true, which adds reporter_app_login 2.
            if (isReporter) {
                object.put("reporter_app_login", 2);
            }

            // With no build type, versionWise stays true and loginUser is used. Example: a build
            // type from the third group adds neither force_login nor version and goes to
            // socialLogin, while the default branch goes to loginUser.
            if (OttSDK.getInstance().getTenantBuildType() != null) {
                switch (OttSDK.getInstance().getTenantBuildType()) {
                    // Only this build type also sends is_header_enrichment. All four build types
                    // in the first two groups send force_login.
                    case MOBITEL_BETA:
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

                    // These build types add version 1 to the body and also use socialLogin.
                    case AASTHA_BETA:
                    case AASTHA_LIVE:
                    case AASTHA_FUSION:
                    case TSAT_BETA:
                    case TSAT_LIVE:
                    case TSAT_FUSION:
                    case DISH_LIVE:
                    case DISH_BETA:
                    case DISH_UAT:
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
     * Common sender for every request method except the few that enqueue their own Retrofit call.
     * apiObject must already be built; only its Request is used, and it is sent on mRestAdapter's
     * HTTP client whichever Retrofit instance created it.
     */
    private <T, U> void requestAPI(final Call<T> apiObject, final ResponseType requestType, final UserCallback<U> userCallback) {
        // The network is checked here even when the caller already checked, so methods without a
        // check of their own still fail at once with code 1 and the check-internet message.
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }

        // The request is sent as a fresh OkHttp call, so the Call passed in is never executed
        // itself. getOkHttpCallback parses the types this class requests (getCallback's switches
        // name none of them).
        mRestAdapter.getHttpClient().newCall(apiObject.request()).enqueue(getOkHttpCallback(requestType, userCallback, true));
    }

    /**
     * Called from generateSession after a new session is stored. It sends the display language
     * kept in the SDK's preference manager again, with a callback that ignores the result. A null
     * display language sends nothing.
     */
    private void updateUserDisplayLanguagePreference() {
        if (OttSDK.getInstance() != null && OttSDK.getInstance().getPreferenceManager() != null) {
            String displayLanguage = OttSDK.getInstance().getPreferenceManager().getDisplayLanguage();
            if (displayLanguage == null) {
                return;
            }


            // Goes through updateUserDisplayPreference, which also zeroes the stored config
            // request time before sending.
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
     * Finishes generateSession by reporting responseBody to statusCallback. When exactly one
     * language code is stored, that code is sent again first; the outcome does not matter, because
     * both branches of the callback report the same session success.
     */
    private void updateUserLanguagePreference(final StatusManager.StatusCallback<SessionInfo> statusCallback, final SessionInfo responseBody) {
        if (OttSDK.getInstance() != null && OttSDK.getInstance().getPreferenceManager() != null) {
            String userPreferedLanguage = OttSDK.getInstance().getPreferenceManager().getPreferedeLanguages();
            OttLog.error(TAG, "SDK prefered Language  : " + userPreferedLanguage);

            // Example: "en" is sent, then success is reported. "en,hi" contains a comma, so
            // success is reported at once. A null or empty value also reports at once.
            if (userPreferedLanguage != null && userPreferedLanguage.length() >= 1 && !userPreferedLanguage.contains(",")) {
                // updateUserPreferences also sets the pending language field, so the language
                // response writes the same code back into preferences.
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
        // The payload is built first, then the request path goes into a separate metadata object,
        // and both are encoded by CipherUtils into the data and metadata fields of the body that
        // is sent.
        JSONObject jsonObject = new JSONObject();
        JSONObject metadata = new JSONObject();
        JSONObject jsonObjectmetadata = new JSONObject();

        try {
            // packageIds is sent as one string, exactly as the caller formats it.
            jsonObject.put("packageIds", packageIds);

            metadata.put("request", "activate/packages");
            jsonObjectmetadata.put("data", CipherUtils.getInstance().getobfuscatedData(jsonObject.toString(), true, context));
            jsonObjectmetadata.put("metadata", CipherUtils.getInstance().getobfuscatedData(metadata.toString(), true, context));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (jsonObjectmetadata.toString()));
        Call<JsonObject> apiObject = mRestAdapter.getApiClient().create(UserClientAPI.class).activatePackages(body);
        requestAPI(apiObject, ResponseType.EncryptedActivatePackageResponse, userCallback);
    }

    /**
     * The network check here runs before requestAPI repeats it, so an offline call fails before
     * the partner model is serialised.
     */
    @Override
    public void activatePartner(final ActivatePartner activatePartner, final UserCallback<ActivatePartnerSuccess> userCallback) {

        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }

        // DataHelper turns the ActivatePartner model into a JSONObject. That object is sent
        // as the request body as it stands.
        JSONObject jsonObject = DataHelper.getInstance(context).getJSONObjectFromData(activatePartner);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<JsonObject> apiCall = mRestAdapter.getApiClient().create(UserClientAPI.class).activatePartner(body);
        requestAPI(apiCall, ResponseType.activatePartner, userCallback);
    }

    /**
     * Activates a profile by id. passCode is added only when a PIN is given, so a null PIN sends
     * profileId alone.
     */
    @Override
    public void activateUserProfile(int userProfileId, String pinCode, final UserCallback<String> userCallback) {
        JSONObject object = new JSONObject();
        try {
            object.put("profileId", userProfileId);
            if (pinCode != null) {
                object.put("passCode", pinCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (object.toString()));

        Call<JsonObject> apiObject = mRestAdapter.getApiClient().create(UserClientAPI.class).activateUserProfile(body);
        // UserProfileActivate reports the server message string.
        requestAPI(apiObject, ResponseType.UserProfileActivate, userCallback);
    }

    /**
     * All four values are arguments of the API method; no body is built. The reply is the server
     * message.
     */
    @Override
    public void addToRemoveFromFavourites(String profileId, int contentItem, String itemId, String type, final UserCallback<String> userCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }
        Call<JsonObject> apiObject = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).addToRemoveFromFavourites(profileId, contentItem, itemId, type);
        requestAPI(apiObject, ResponseType.ServermessageResponse, userCallback);

    }

    /**
     * Uses the same updateUserFavourites endpoint as removeUserFavourite. The second argument is 1
     * here and 2 there.
     */
    @Override
    public void addUserFavourite(String itemId, final UserCallback<String> userCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }
        Call<JsonObject> apiObject = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).updateUserFavourites(itemId, 1);
        requestAPI(apiObject, ResponseType.ServermessageResponse, userCallback);
    }

    /**
     * The entity id goes under "path" and the text under "comment". There is no input check, and
     * the reply is the server message.
     */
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

        Call<JsonObject> apiObject = mRestAdapter.getApiClient().create(UserClientAPI.class).addVideoComment(body);
        requestAPI(apiObject, ResponseType.ServermessageResponse, userCallback);

    }

    /**
     * Username and password are arguments of the API method, not a JSON body. The reply is
     * converted to UserAuthentication from the parsed object.
     */
    @Override
    public void authenticateUser(String username, String password, final UserCallback<UserAuthentication> userCallback) {
        Call<JsonObject> apiObject = mRestAdapter.getApiClient().create(UserClientAPI.class).authenticateUser(username, password);
        requestAPI(apiObject, ResponseType.UserAuthenticate, userCallback);
    }

    /**
     * DataHelper serialises the request model, and the result is sent as the body unchanged.
     */
    @Override
    public void authenticateUserWithSSO(UserAuthSSORequestBody userAuthSSORequestBody, final UserCallback<UserAuthSSO> userCallback) {
        JSONObject jsonObject = DataHelper.getInstance(context).getJSONObjectFromData(userAuthSSORequestBody);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<JsonObject> apiCall = mRestAdapter.getApiClient().create(UserClientAPI.class).userAuthenticateSSO(body);
        // UserAuthSSOResponse builds UserAuthSSO from the raw reply text.
        requestAPI(apiCall, ResponseType.UserAuthSSOResponse, userCallback);
    }

    /**
     * layoutId is the only input and is passed as an API argument.
     */
    @Override
    public void camLayoutMaster(String layoutId, final UserCallback<JSONObject> userCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }

        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).camLayoutMaster(layoutId);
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

        Call<JsonObject> apiObject = mRestAdapter.getApiClient().create(UserClientAPI.class).changePassword(body);
        // UpdatePasswordResponse reports the server message string.
        requestAPI(apiObject, ResponseType.UpdatePasswordResponse, userCallback);

    }

    /**
     * Checks that the login is present and both passwords are non-empty. It then sends the same
     * payload as changePassword inside the encoded envelope, with request path change/password.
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

        // Envelope: data holds the encoded payload and metadata holds the encoded {"request":
        // path}. Every encoded call in this class uses this same shape with its own path.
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

        Call<JsonObject> apiObject = mRestAdapter.getApiClient().create(UserClientAPI.class).changePasswordEnc(body);
        // The encoded reply is decoded and only its "message" is reported.
        requestAPI(apiObject, ResponseType.EncryptedChangePasswordResponse, userCallback);
    }

    @Override
    public void coHost(String url, String hostId, String broadCasterId, JSONObject joginKey, final UserCallback<JSONObject> userCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }
        // The header map carries hostId as userId and broadCasterId as userName, alongside a JSON
        // Content-Type.
        Map<String, String> map = new HashMap<>();
        map.put("Content-Type", "application/json");
        map.put("userId", hostId);
        map.put("userName", broadCasterId);
        // joginKey is sent as the JSON body as given and must be non-null.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), joginKey.toString());
        Call<JsonObject> apiObject = mRestAdapter.getApiClient().create(UserClientAPI.class).coHost(url, map, body);
        requestAPI(apiObject, ResponseType.coHostResponseForJanya, userCallback);
    }

    /**
     * Profile creation and profile-lock creation both use UserProfileCreate, so each caller gets
     * the server message.
     */
    @Override
    public void createUserProfile(JSONObject userProfile, final UserCallback<String> userCallback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (userProfile.toString()));
        Call<JsonObject> apiObject = mRestAdapter.getApiClient().create(UserClientAPI.class).createUserProfile(body);
        requestAPI(apiObject, ResponseType.UserProfileCreate, userCallback);
    }

    /**
     * The lock object is sent as given; only the endpoint differs from createUserProfile.
     */
    @Override
    public void createUserProfileLock(JSONObject lockObject, final UserCallback<String> userCallback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (lockObject.toString()));
        Call<JsonObject> apiObject = mRestAdapter.getApiClient().create(UserClientAPI.class).createUserProfileLock(body);
        requestAPI(apiObject, ResponseType.UserProfileCreate, userCallback);
    }

    /**
     * box_id and device_type are always sent, and auth_token only when it is non-null.
     */
    @Override
    public void delinkUserDevice(String boxId, int deviceType, String authToken, final UserCallback<String> userCallback) {
        JSONObject object = new JSONObject();
        try {
            object.put("box_id", boxId);
            object.put("device_type", deviceType);
            if (authToken != null) {
                object.put("auth_token", authToken);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (object.toString()));
        Call<JsonObject> apiObject = mRestAdapter.getApiClient().create(UserClientAPI.class).delinkDevice(body);
        // The reply is the server message; stored devices and user are not changed here.
        requestAPI(apiObject, ResponseType.ServermessageResponse, userCallback);

    }

    /**
     * Password login that lets the caller set header enrichment and force login. Those two reach
     * the body only for the build types that login's switch handles, and no promotions key is
     * sent.
     */
    @Override
    public void doForceLogin(String email, String password, boolean isHeaderEnrichment, boolean forceLogin, final UserCallback<User> userCallback) {
        this.login(email, password, Constants.LOGIN_PASSWORD, isHeaderEnrichment, forceLogin, null, false, userCallback);
    }

    @Override
    public void doReporterLogin(String email, String password, boolean forceLogin, final UserCallback<User> userCallback) {
        // The reporter login always uses LOGIN_OTP and the reporter flag, with header enrichment
        // false. For Mobitel tenants the caller's forceLogin is sent as force_login.
        this.login(email, password, Constants.LOGIN_OTP, false, forceLogin, null, true, userCallback);
    }

    /**
     * login_mode is sent as a number here, while doSocialLoginEnc sends it as text. Only a null or
     * empty id is rejected. A null loginType leaves login_type out, because JSONObject.put with a
     * null value removes the key.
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
        // UserObjectResponse stores the parsed reply as the logged-in user before the User is
        // reported.
        requestAPI(apiObject, ResponseType.UserObjectResponse, userCallback);
    }

    /**
     * Same fields as doSocialLogin, but login_mode is turned into text ("" + value, so 2 becomes
     * "2") and the payload goes in the encoded envelope with request path signin/v1.
     */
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
            object.put("login_mode", "" + value);
            object.put("login_type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject jsonObjectmetadata = new JSONObject();
        JSONObject metadata = new JSONObject();

        try {
            metadata.put("request", "signin/v1");
            jsonObjectmetadata.put("data", CipherUtils.getobfuscatedData(object.toString(), true, context));
            jsonObjectmetadata.put("metadata", CipherUtils.getobfuscatedData(metadata.toString(), true, context));
            OttLog.error(TAG, "metadata : " + jsonObjectmetadata.get("metadata"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (jsonObjectmetadata.toString()));

        Call<JsonObject> apiObject = mRestAdapter.getApiClient().create(UserClientAPI.class).socilaLoginEnc(body);
        // EncryptedSocialLoginResponse stores the decoded object as the logged-in user.
        requestAPI(apiObject, ResponseType.EncryptedSocialLoginResponse, userCallback);
    }

    /**
     * broadCasterid is an API argument; StreamPollResponse reports the server message.
     */
    @Override
    public void doStreamPoll(String broadCasterid, final UserCallback<String> userCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }
        Call<JsonObject> apiObject = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).doStreamPoll(broadCasterid);
        requestAPI(apiObject, ResponseType.StreamPollResponse, userCallback);
    }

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

        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);

            return;
        }

        // mobileNumber is sent as given, and a null value leaves the key out. packageCode is added
        // only when it has non-blank text.
        JSONObject metadata = new JSONObject();
        try {
            metadata.put("mobileNumber", mobileNumber);
            if (packageCode != null && packageCode.trim().length() > 0) {
                metadata.put("packageCode", packageCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // A null sessionId becomes an empty string; any other value, blank included, is passed on
        // unchanged.
        String session = "";
        if (sessionId == null || sessionId.trim().length() < 0) {
            session = "";
        } else {
            session = sessionId;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), metadata.toString());
        // The session value is an API argument next to the JSON body.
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

        // isNewAPI true sends rating and components as arguments of the first feedbackSubmit
        // overload; false wraps them in a JSON body for the second. Both report the server
        // message.
        Call<JsonObject> call = null;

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
        // The offer id is an API argument, and the reply is built as UserOfferDetails from the raw
        // text.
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

        // type and lang are API arguments, and the array reply becomes a Questions list.
        Call<JsonObject> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).fetchQuestionsList(type, lang);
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

        // The array reply is converted into a list of UserProfile.
        Call<JsonObject> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).fetchUserProfilesList();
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

        // The channel id is sent under "contentPath", the same key unFollowChannel uses. The
        // caller receives the raw JSONObject.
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

        // There is no network check here beyond requestAPI's, and the reply is the server message.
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
        // Only null is rejected. An id made only of digits is sent as a mobile number and anything
        // else as an email; context_message goes under "context".
        if (userId == null) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_emailormobilerequired));
            userCallback.onFailure(error);

            return;
        }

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
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), metadata.toString());
        Call<JsonObject> call = null;

        //Mobitel tenants generate the OTP through the OTP client
        if (OttSDK.getInstance().getTenantBuildType() != TenantBuildType.MOBITEL_UAT &&
                OttSDK.getInstance().getTenantBuildType() != TenantBuildType.MOBITEL_LIVE &&
                OttSDK.getInstance().getTenantBuildType() != TenantBuildType.MOBITEL_BETA &&
                OttSDK.getInstance().getTenantBuildType() != TenantBuildType.MOBITEL_FUSION) {
            call = mRestAdapter.getApiClient().create(UserClientAPI.class).generateOTP(body);
        } else {
            call = mRestAdapter.getOTPClient().create(UserClientAPI.class).generateOTP(body);
        }
        // Either way the request is sent through requestAPI on the main HTTP client, so only the
        // Retrofit instance that builds the request differs. The reply is built as an OTP from the
        // raw text.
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

        // Same digits-or-email choice as generateOTP, applied before the payload is encoded.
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
        // mobj follows the envelope shape: the encoded payload under data and the encoded request
        // path get/otp under metadata.
        JSONObject mobj = new JSONObject();
        try {
            metaObject.put("request", "get/otp");
            mobj.put("data", CipherUtils.getobfuscatedData(metadata.toString(), true, context));
            mobj.put("metadata", CipherUtils.getobfuscatedData(metaObject.toString(), true, context));
            OttLog.error(TAG, "metadata : " + mobj.get("metadata"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mobj.toString());
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).generateOTPEnc(body);
        // EncryptedGenerateOtpResponse decodes the envelope and converts it straight into an OTP.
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
        // No input is sent; the reply is built as a Passcode from the raw text.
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
        // The QR text code is an API argument, and the reply is built as a QRCode.
        Call<JsonObject> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).generateQRCode(qrTextCode);
        requestAPI(call, ResponseType.generateQRCodeResponse, userCallback);
    }

    /**
     * Create the session ID key
     *
     * @param statusCallback
     */
    public void generateSession(StatusManager.StatusCallback<SessionInfo> statusCallback) {

        // Requests a new server session. Caching is turned off and the client rebuilt before the
        // request, so it is sent fresh.
        OttLog.error(TAG, "box id : " + preferenceManager.getDeviceUniqueId());
        OttLog.error(TAG, "deviceType : " + Integer.toString(preferenceManager.getYuppDeviceId()));
        RestAdapter.enableCache(false);
        RestAdapter.getInstance(context).resetClient();
        // userLang carries the SDK's time zone, not a language. It stays null when OttSDK has no
        // instance.
        String userLang = null;
        if (OttSDK.getInstance() != null) {
            userLang = OttSDK.getInstance().getTimeZone();
        }
        // The session request carries the device unique id, device type, tenant and product codes
        // and device subtype, plus the display language, the time zone and the app version name.
        Call<SessionInfo> call = RestAdapter.getInstance(context).getApiClient().create(StatusClientAPI.class).getSession(preferenceManager.getDeviceUniqueId(),
                Integer.toString(preferenceManager.getYuppDeviceId()), preferenceManager.getTenantCode(), preferenceManager.getDeviceSubType(), preferenceManager.getProductCode(),
                preferenceManager.getDisplayLanguage(), userLang, preferenceManager.getAppVersionName());

        //Callback object to process the response for handling the Failure, etc. scenarios
        call.enqueue(new Callback<SessionInfo>() {
            // A network failure reports API_REQUEST_FAILED with the timeout text, and nothing in
            // preferences changes.
            @Override
            public void onFailure(Call<SessionInfo> call, Throwable t) {

                statusCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, context.getResources().getString(R.string.error_timeout)));
            }

            @Override
            public void onResponse(Call<SessionInfo> call, Response<SessionInfo> response) {

                // A 200 with a body replaces the stored session. The logged-in user is cleared
                // first, so after a renewal no user is stored until a later login or user-info
                // reply stores one.
                if (response != null && response.code() == 200) {
                    SessionInfo sessionInfo = response.body();

                    if (sessionInfo != null) {
                        OttLog.error(TAG, "generate session : " + response.code());
                        OttLog.error(TAG, "generate session : " + response.toString());
                        preferenceManager.setLoggedInUser("");

                        //Update the session ID and session info in the preference manager
                        preferenceManager.setSessionId("");
                        preferenceManager.setSessionInfo("");
                        preferenceManager.setSessionId(sessionInfo.getSession().getSessionId());
                        // The whole SessionInfo is kept as Gson JSON next to the bare session id.
                        preferenceManager.setSessionInfo(new Gson().toJson(response.body()));
                        OttLog.error(TAG, "generate session : " + preferenceManager.toString());

                        // The display language is sent again without waiting. statusCallback is
                        // called only after the preferred-language step in
                        // updateUserLanguagePreference.
                        updateUserDisplayLanguagePreference();
                        updateUserLanguagePreference(statusCallback, response.body());
                        return;
                    }
                }
                // A 200 with an empty body and any other status both end here, with the HTTP code
                // and message.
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
        // The PIN is an API argument, and the array reply becomes an ActiveStreamSessions list.
        Call<JsonObject> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).getActiveStreamSessions(pin);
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
        // There is no network check here beyond requestAPI's. FavouriteResponce passes the raw
        // JSONObject to the caller, with no model conversion.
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
        // There is no network check here beyond requestAPI's; the reply type is
        // FingerPrintResponce.
        Call<JsonObject> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).getFingerPrintData();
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
        // Followers and following counts both use FollowCountResponse, so each caller receives the
        // "count" value as a string.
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
        // GdprConsentResponse parses with getJsonObjectFromResponse and reports "true" or "false"
        // from its status field. submitGdprConsent shares this type.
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
        // genreID and type are API arguments. The caller receives the "contentName" array, not a
        // model list.
        Call<JsonObject> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).getGenreContent(genreID, type);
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
        // The caller receives the "genre" array from the reply as a JSONArray.
        Call<JsonObject> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).getGenres();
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
        // A null or blank URL falls back to the app configuration's value. If that value is also
        // missing or blank, the method ends with the no-URL error below.
        if (manageProfileTvJsonUrl == null || manageProfileTvJsonUrl.trim().isEmpty()) {
            Configs appConfigurations = OttSDK.getInstance().getApplicationManager().getAppConfigurations();
            if (appConfigurations != null && appConfigurations.getManageProfileTvJson() != null &&
                    appConfigurations.getManageProfileTvJson().trim().length() > 0) {
                manageProfileTvJsonUrl = appConfigurations.getManageProfileTvJson();
            } else {
                manageProfileTvJsonUrl = null;
            }
        }

        if (manageProfileTvJsonUrl != null && manageProfileTvJsonUrl.length() >= 1) {
            // Built with getRetrofit and enqueued directly, not through requestAPI. There is no
            // session renewal and no main-thread posting by this class, and the call stays in
            // callMap until either callback removes it.
            Call<JsonObject> call = RestAdapter.getInstance(context).getRetrofit().create(UserClientAPI.class).getManageProfileTvJsonDetails(manageProfileTvJsonUrl);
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
                    if (response.code() == 200) {
                        OttLog.error(TAG, "ManageProfileTvJsonDetails data : " + response.toString());
                        // The body is parsed with getJsonObjectFromResponse and cast to JSONObject
                        // before conversion to ManageProfileDetails.
                        JSONObject data = (JSONObject) DataHelper.getInstance(context).getJsonObjectFromResponse(response.body().toString());
                        userCallback.onSuccess(DataHelper.getInstance(context).getDataFromJSONObject(data, ManageProfileDetails.class));
                    } else {
                        userCallback.onFailure(new Error(response.code(), response.message()));
                    }
                }
            });
        } else {
            // Reached only when no usable URL was given or configured; no request is sent.
            userCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, context.getResources().getString(R.string.error_no_url)));
        }
    }

    @Override
    public void getMyQuestions(String UserId, String PageNo, String PageSize, UserCallback<PublishedQuestions> publishedQuestionsCallback) {

        boolean isNetwork = ValidatorUtils.hasInternet(context);
        if (!isNetwork) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            publishedQuestionsCallback.onFailure(error);
            return;
        }
        RestAdapter restAdapter = RestAdapter.getInstance(context);
        // The user id, page number and page size are API arguments. PublishedQuestionsResponse
        // builds the result from the raw text through getUserResponseData.
        Call commentedQuestionsList = restAdapter.getApiClient().create(UserClientAPI.class).getMyQuestions(UserId, PageNo, PageSize);
        requestAPI(commentedQuestionsList, ResponseType.PublishedQuestionsResponse, publishedQuestionsCallback);
    }

    @Override
    public void getPollQuestions(UserManager.UserCallback<String> callback) {
        RestAdapter restAdapter = RestAdapter.getInstance(context);
        // Shares PollResponse with getPollResults and submitPollAnswer, so all three callers
        // receive text rather than a model.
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
        // The reply type for this call passes the parsed JSONObject straight to the caller.
        Call jsonObjectCall = restAdapter.getApiClient().create(UserClientAPI.class).getPrimeActivationLink();
        requestAPI(jsonObjectCall, ResponseType.PrimeActivationLink, jsonObjectCallback);
    }

    @Override
    public void getReporterVideosList(Integer page, Integer count, Integer states, UserCallback<List<ReporterUploadedVideos>> reporterUploadedVideosCallback) {
        UserClientAPI api = mRestAdapter.getApiClient().create(UserClientAPI.class);
        // page, count and states go straight to the API method as given. The array reply becomes a
        // ReporterUploadedVideos list.
        Call reporterVideos = api.getReporterVideosList(page, count, states);
        requestAPI(reporterVideos, ResponseType.reporterVideosListResponse, reporterUploadedVideosCallback);
    }

    @Override
    public void getReporterVideosListCountWithStatus(UserCallback<List<ReporterVideosStatus>> reporterVideosStatusCallback) {
        UserClientAPI api = mRestAdapter.getApiClient().create(UserClientAPI.class);
        // The array reply is converted into a ReporterVideosStatus list.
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
        // The passcode argument is used as the request target for getSigninWithPasscodeDetails.
        // Null or empty after the fallback ends with the no-URL error, and nothing is sent.
        if (passcode == null || passcode.length() < 1) {
            userCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, context.getResources().getString(R.string.error_no_url)));
            return;
        }

        // Like the manage-profile call, this uses getRetrofit, is kept in callMap and skips
        // requestAPI. An HTTP error is reported by code with no session renewal.
        Call<JsonObject> call = RestAdapter.getInstance(context).getRetrofit().create(UserClientAPI.class).getSigninWithPasscodeDetails(passcode);

        callMap.put("signinwithpasscode" + call.toString(), call);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callMap.remove("signinwithpasscode" + call.toString());
                userCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, context.getResources().getString(R.string.error_timeout)));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                callMap.remove("signinwithpasscode" + call.toString());
                if (response.code() == 200) {
                    OttLog.error(TAG, "signiwithpasscode data : " + response.toString());
                    JSONObject jsonObject = (JSONObject) DataHelper.getInstance(context).getJsonObjectFromResponse(response.body().toString());
                    // The parsed object becomes PasscodeDetails.
                    userCallback.onSuccess(DataHelper.getInstance(context).getDataFromJSONObject(jsonObject, PasscodeDetails.class));
                } else {
                    userCallback.onFailure(new Error(response.code(), response.message()));
                }
            }
        });
    }

    @Override
    public void getUserActiveSessions(UserCallback<List<UserLinkedDevices>> userLinkedDevicesCallback) {
        UserClientAPI userActiveSessions = mRestAdapter.getApiClient().create(UserClientAPI.class);
        // Parsed like getUserLinkedDevices, into a UserLinkedDevices list.
        Call userActiveSessionsCall = userActiveSessions.getUserActiveSessions();
        requestAPI(userActiveSessionsCall, ResponseType.UserLinkedDevicesResponse, userLinkedDevicesCallback);
    }

    @Override
    public void getUserAdditionalDetails(UserCallback<UserAdditionalDetails> userAdditionalDetailsCallback) {
        // Caching is turned off and the client rebuilt before the request, so the details are not
        // served from cache.
        RestAdapter.enableCache(false);
        RestAdapter.getInstance(context).resetClient();
        UserClientAPI api = mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call call = api.getUserAdditionalDetails();
        OttLog.error(TAG, "user additional details : " + call.request().url());
        // The parsed details are saved to the additional-details preference before the typed
        // result is built.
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
        // Caching off and a rebuilt client, as in getUserAdditionalDetails, so the user info is
        // fetched fresh.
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
            // msisdn is the value the preference store holds from the request header, passed as
            // the API argument.
            String msisdn = preferenceManager.getMsisdnFromHeader();
            api = mRestAdapter.getOTPClient().create(UserClientAPI.class);
            call = api.getUserInfo(msisdn);
        } else {
            api = mRestAdapter.getApiClient().create(UserClientAPI.class);
            call = api.getUserInfo();
        }
        // UserObjectResponse replaces the stored logged-in user with the parsed reply before
        // reporting the User.
        OttLog.error(TAG, "user info : " + call.request().url());
        requestAPI(call, ResponseType.UserObjectResponse, userCallback);
    }

    @Override
    public void getUserInfoEnc(UserCallback<User> userCallback) {
        JSONObject jsonObject = new JSONObject();
        JSONObject metaDataObject = new JSONObject();
        try {
            // Here the request path is the only content: data is an empty string and metadata
            // carries the encoded path user/info.
            jsonObject.put("request", "user/info");
            metaDataObject.put("data", "");
            metaDataObject.put("metadata", CipherUtils.getobfuscatedData(jsonObject.toString(), true, context));
            OttLog.error(TAG, "metadata : " + metaDataObject.get("metadata"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Caching is turned off and the client rebuilt after the envelope is built but before the
        // call is created.
        RestAdapter.enableCache(false);
        RestAdapter.getInstance(context).resetClient();
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), metaDataObject.toString());
        UserClientAPI api = mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call call = api.getUserInfoEnc(body);
        requestAPI(call, ResponseType.EncryptedUserinfoResponse, userCallback);
    }

    @Override
    public void getUserLinkedDevices(String userid, UserCallback<List<UserLinkedDevices>> userLinkedDevicesCallback) {
        UserClientAPI api = mRestAdapter.getApiClient().create(UserClientAPI.class);
        // The user id is an API argument, and the reply is a list of UserLinkedDevices.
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
        // type and profileId are API arguments, and the array reply becomes a UserProfileForm
        // list.
        Call call = api.getUserProfileForm(type, profileId);
        requestAPI(call, ResponseType.UserProfileFormResponse, userProfileFormCallback);
    }

    @Override
    public void getUserSubscriptionOffer(UserCallback<UserSubscriptionOffer> userSubscriptionOfferCallback) {
        RestAdapter restAdapter = RestAdapter.getInstance(context);
        UserClientAPI api = restAdapter.getApiClient().create(UserClientAPI.class);
        Call call = api.getUserSubscriptionOffers();
        // UserSubscriptionOfferResponse converts the parsed object into UserSubscriptionOffer.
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
        // videoId, page and count are API arguments, and the array reply becomes a VideoComments
        // list.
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

        // value is sent as the userId header and bpId as userName, the same header shape as
        // coHost. configName and the JSON body go to the API method.
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        header.put("userId", value);
        header.put("userName", bpId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
        UserClientAPI api = mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call jsonObjectCall = api.insertOrUpdate(configName, header, requestBody);

        requestAPI(jsonObjectCall, ResponseType.insertOrUpdateResponseForJanya, jsonObjectCallback);
    }

    @Override
    public void likeUnlikeContent(String like, String contentId, UserCallback<String> stringCallback) {

        // The like argument goes under "action" and the content id under "path"; the reply is the
        // server message.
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

    /**
     * Encoded sign-in. It checks the account id and password like login, adds device details, and
     * sends the payload in the envelope with request path signin. login_mode is text here, so mode
     * 1 becomes "1". No tenant-specific keys are added.
     */
    @Override
    public void loginEnc(String accountID, String password, int mode, UserCallback<User> userCallback) {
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

        // EncryptedLoginResponse stores the full decoded object as the logged-in user before
        // reporting a User.
        requestAPI(call, ResponseType.EncryptedLoginResponse, userCallback);
    }

    /**
     * The integer OTP becomes its decimal text and is sent as the password with LOGIN_OTP mode;
     * for example 4821 becomes "4821". A leading zero cannot survive the int, so 0482 arrives as
     * "482".
     */
    @Override
    public void loginWithOTP(String mobile, int otp, UserCallback<User> callback) {
        login(mobile, otp + "", Constants.LOGIN_OTP, false, false, null, false, callback);
    }

    /**
     * keepSignedIn is not used. The OTP goes as the password of an encoded LOGIN_OTP sign-in.
     */
    @Override
    public void loginWithOTPEnc(String mobile, String otp, Boolean keepSignedIn, UserCallback<User> userCallback) {
        loginEnc(mobile, otp, Constants.LOGIN_OTP, userCallback);
    }

    /**
     * Sends the account key as the password in LINCKED_DEVICE_LOGIN mode through loginEnc;
     * keepSignedIn is not used.
     */
    @Override
    public void loginWithOTPforLinedDeviceEnc(String accountId, String accountKey, Boolean keepSignedIn, UserCallback<User> userCallback) {
        loginEnc(accountId, accountKey + "", Constants.LINCKED_DEVICE_LOGIN, userCallback);
    }

    @Override
    public void loginWithOTPforLinkedDevice(String mobile, String otp, Boolean keepSignedIn, UserCallback<User> userCallback) {
        // keepSignedIn is not sent, as in loginWithOTPforLinedDeviceEnc: login's Boolean is the
        // promotions opt-in, which is left out here.
        login(mobile, otp + "", Constants.LINCKED_DEVICE_LOGIN, false, false, null, false, userCallback);
    }

    @Override
    public void logout(UserCallback<String> stringCallback) {

        // The Content-Type header comes from Constants.CONTENT_TYPE_URL_ENCODED.
        // LogoutmessageResponse then clears the preferred languages and starts a new session
        // before reporting the message.
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", Constants.CONTENT_TYPE_URL_ENCODED + "");
        UserClientAPI api = mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call jsonObjectCall = api.logout(header);

        requestAPI(jsonObjectCall, ResponseType.LogoutmessageResponse, stringCallback);
    }

    @Override
    public void logoutSession(String sessionId, UserCallback<String> stringCallback) {

        RestAdapter restAdapter = RestAdapter.getInstance(context);
        UserClientAPI api = restAdapter.getApiClient().create(UserClientAPI.class);
        // Ends the session with the given id. The reply is the server message, and local session
        // state is not changed here.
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
            // The account key is sent as client_key. The reply is stored as the logged-in user,
            // like a login.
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
        // An attachment is required: a null or blank path fails with the valid-path error before
        // any part is built.
        if (imagepath == null || imagepath.trim().length() == 0) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_validpath));
            stringCallback.onFailure(error);
            return;
        }
        MultipartBody.Part attachedFile = null;
        RequestBody rbquestion = null;
        // After the check above this block always runs. OkHttp reads the file when the body is
        // written, not here, so the path only has to be readable when the request is sent.
        if (imagepath != null && imagepath.trim().length() > 0) {
            File file = new File(imagepath);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The file part uses the field name "attached-file" and the file's own name.
            attachedFile = MultipartBody.Part.createFormData("attached-file", file.getName(), requestFile);
            rbquestion = RequestBody.create(MediaType.parse("multipart/form-data"), question);
        }
        // A missing name, email or mobile is sent as an empty part rather than being left out.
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
            registerUser(null, emailOrMobile, password, additionalParam, name, userCallback);
        } else {
            registerUser(emailOrMobile, null, password, additionalParam, name, userCallback);
        }

    }


    @Override
    public void registerUserEnc(String email, String mobile, String password, String userName, String referralId,String referralType,
                                UserCallback<User> callback) {
        // Either email or mobile is enough; only both null fails. An empty string passes this
        // check but is then left out of the payload.
        if(email == null && mobile == null) {
            Error e = new Error();
            e.setCode(1);
            e.setMessage(context.getResources().getString(R.string.error_emailormobilerequired));
            callback.onFailure(e);
            return;
        }
        if(password == null || password.length()<1) {
            Error e = new Error();
            e.setCode(1);
            e.setMessage(context.getResources().getString(R.string.error_validpassword));
            callback.onFailure(e);
            return;
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put("password", password);
            if (mobile != null && mobile.length() > 0) {
                payload.put("mobile", mobile);
            }
            if (email != null && email.length() > 0) {
                payload.put("email", email);
            }
            if (userName != null && userName.length() > 0) {
                payload.put("userName", userName);
            }
            payload.put("os_version", DeviceUtils.os_version);
            payload.put("app_version", DeviceUtils.app_version);
            payload.put("manufacturer", DeviceUtils.deviceManufacturer);
            // The referral id is sent under the key "referal_id". Both referral keys appear only
            // when their values are non-null.
            if (referralId != null) {
                payload.put("referal_id", referralId);
            }
            if (referralType != null) {
                payload.put("referral_type", referralType);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
            if(context!=null) {
                JSONObject metaData = new JSONObject();
                JSONObject request_data = new JSONObject();
                try {
                    // The encoded envelope uses request path signup; EncryptedRegisterResponse
                    // stores the decoded user.
                    metaData.put("request", "signup");
                    request_data.put("data", CipherUtils.getobfuscatedData(payload.toString(), true, context));
                    request_data.put("metadata", CipherUtils.getobfuscatedData(metaData.toString(), true, context));
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request_data.toString());
                Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).registerUserEnc(body);
                requestAPI(call, ResponseType.EncryptedRegisterResponse,callback);
            }
            else {
                Error e = new Error();
                e.setCode(1);
                e.setMessage(context.getResources().getString(R.string.error_context));
                callback.onFailure(e);
            }
    }



    @Override
    public void registerUserV2(String email, String mobile, String password,String firstName,String lastName,
                               boolean isHeaderEnrichment,
                               UserCallback<User> callback) {
        // There are no input checks here. A null password removes the key rather than sending
        // null, because JSONObject.put with null deletes the mapping.
        JSONObject payload = new JSONObject();
        try {
            payload.put("password", password);
            if (email != null && email.length() > 0) {
                payload.put("email", email);
            }
            // mobile is sent whenever it is non-null, even if empty, while email needs at least
            // one character.
            if (mobile != null) {
                payload.put("mobile", mobile);
            }
            payload.put("os_version", DeviceUtils.os_version);
            payload.put("app_version", DeviceUtils.app_version);
            payload.put("manufacturer", DeviceUtils.deviceManufacturer);
            if (firstName != null) {
                payload.put("first_name", firstName);
            }
            if (lastName != null) {
                payload.put("last_name", lastName);
            }

            // is_header_enrichment is added only for the four build types named in this switch.
            if(OttSDK.getInstance().getTenantBuildType() != null)
            {
                switch (OttSDK.getInstance().getTenantBuildType())
                {
                    case MOBITEL_BETA :
                    case MOBITEL_LIVE:

                    case MOBITEL_UAT:
                    case MOBITEL_FUSION:
                        payload.put("is_header_enrichment", isHeaderEnrichment);
                        break;
                    default:
                        break;
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload.toString());
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).registerUserV2(body);
        requestAPI(call, ResponseType.UserObjectResponse,callback);
    }


    @Override
    public void registerUserWithOtp(String mobile,int reference_id,int OTP,UserCallback<User> callback) {
        // The OTP and reference id are sent as numbers. The reply is stored as the logged-in user.
        if (ValidatorUtils.hasInternet(context)) {
            JSONObject payload = new JSONObject();
            try {
                payload.put("mobile", mobile);
                payload.put("reference_id",reference_id);
                payload.put("otp", OTP);

            }catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload.toString());
            Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).registerUserWithOtp(body);

            requestAPI(call, ResponseType.UserObjectResponse,callback);
        }
        else {
                Error e = new Error();
                e.setCode(1);
                e.setMessage(context.getResources().getString(R.string.error_checkinternet));
                callback.onFailure(e);
        }

    }


    @Override
    public void registerWithSocialLogin(String userName,String email,String mobile,String token,String track,String firstName,String lastName,final UserCallback<User> callback) {


        if (ValidatorUtils.hasInternet(context)) {
            JSONObject payload = new JSONObject();
            try {
                if (email != null && email.length() > 0) {
                    payload.put("email",email);
                }
                if (mobile != null && mobile.length() > 0) {
                    payload.put("mobile", mobile);
                }
                if (userName!= null)
                payload.put("userName", userName);

                if (firstName!= null)
                    payload.put("first_name", firstName);

                if (lastName != null)
                    payload.put("last_name", lastName);

                // other_login maps the track name to the token; for example track "sso" and token
                // "abc" give {"sso":"abc"}. A null or blank track sends an empty object.
                JSONObject other_login = new JSONObject();
                if(track!=null && !track.trim().isEmpty())
                other_login.put(track,token);
                payload.put("other_login", other_login);
                // login_mode is Constants.SOCIAL_LOGIN for every social registration.
                payload.put("login_mode",Constants.SOCIAL_LOGIN);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload.toString());
            Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).registerWithSocialLogin(body);

            requestAPI(call, ResponseType.UserObjectResponse,callback);
        }
        else {
                Error e = new Error();
                e.setCode(1);
                e.setMessage(context.getResources().getString(R.string.error_checkinternet));
                callback.onFailure(e);
        }

    }


    @Override
    public void registerWithSocialLoginEnc (String userName,String email,String mobile,String token,String track,String firstName,String lastName,final UserCallback<User> callback) {

        if (!ValidatorUtils.hasInternet(context)) {
            Error e = new Error();
            e.setCode(1);
            e.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(e);
            return;
        }        JSONObject payload = new JSONObject();
        try {
            if (email != null && email.length() > 0) {
                payload.put("email",email);
            }
            if (mobile != null && mobile.length() > 0) {
                payload.put("mobile", mobile);
            }
            if (userName!= null)
                payload.put("userName", userName);

            if (firstName!= null)
                payload.put("first_name", firstName);

            if (lastName != null)
                payload.put("last_name", lastName);

            // Unlike the plain version, only three track names are recognised, ignoring case. Any
            // other track, or null, sends an empty other_login.
            JSONObject other_login = new JSONObject();
            if(track!=null) {
                if (track.equalsIgnoreCase("facebook")) {
                    other_login.put("facebook", token);
                } else if (track.equalsIgnoreCase("google")) {
                    other_login.put("google", token);
                } else if (track.equalsIgnoreCase("twitter")) {
                    other_login.put("twitter", token);
                }
            }
            payload.put("other_login", other_login);
            payload.put("login_mode",Constants.SOCIAL_LOGIN);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject metaData = new JSONObject();
        JSONObject request_data = new JSONObject();
        try {
            // Sent to the same socilaLoginEnc endpoint as the encoded social sign-in; the request
            // path signup/v1 in the metadata tells the two apart.
            metaData.put("request","signup/v1");
            request_data.put("data", CipherUtils.getobfuscatedData(payload.toString(), true, context));
            request_data.put("metadata", CipherUtils.getobfuscatedData(metaData.toString(), true, context));
            OttLog.error(TAG,"metadata : "+ request_data.get("metadata"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request_data.toString());
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).socilaLoginEnc(body);

        requestAPI(call, ResponseType.EncryptedSocialRegisterResponse,callback);
    }




    @Override
    public void removeUserFavourite(String favId,UserCallback<String> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error e = new Error();
            e.setCode(1);
            e.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(e);
            return;
        }
        Call<JsonObject> call;
        // Action 2 on updateUserFavourites; addUserFavourite uses 1 on the same endpoint.
        call =  RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).updateUserFavourites(favId,2);
        requestAPI(call, ResponseType.ServermessageResponse, callback);
    }
    @Override
    public void removedStreamActiveSession(String assetId,UserCallback<String> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error e = new Error();
            e.setCode(1);
            e.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(e);
            return;
        }
        Call<JsonObject> call;
        // The asset id is an API argument. RemoveStreamSession reports the server message.
        call =  RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).removeActiveStreamSession(assetId) ;
        requestAPI(call, ResponseType.RemoveStreamSession, callback);
    }

    @Override
    public void renewalNotification(final UserCallback<RenewalNotification> callback) {
        // There is no network check here beyond requestAPI's. RenewalNotification is built from
        // the raw reply text.
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).renewalNotification();
        requestAPI(call, ResponseType.renewalNotificationResponse, callback);
    }


    @Override
    public void reportReasons(String reporterId, UserCallback<ReportList> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error e = new Error();
            e.setCode(1);
            e.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(e);
            return;
        }

        // reportReasonesResponse converts the parsed object into a ReportList.
        Call<JsonObject> call =  RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).reportReasons(reporterId) ;
        requestAPI(call, ResponseType.reportReasonesResponse, callback);
    }


    @Override
    public void reporterGoLive(String reporterId, String token, UserCallback<JSONObject> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error e = new Error();
            e.setCode(1);
            e.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(e);
            return;
        }

        // reporterId and token are API arguments, and the caller receives the raw JSONObject.
        Call<JsonObject> call =  RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).reporterGoLive(reporterId,token) ;
        requestAPI(call, ResponseType.reporterGoLiveResponse, callback);
    }

    @Override
    public void resendOTP(Long user_id,UserCallback<String> callback) {
        JSONObject payload = new JSONObject();
        try {
            // reference_id is sent as a number here, while resendOTPEnc sends it as text.
            payload.put("reference_id", user_id);

        }catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload.toString());
        // Mobitel tenants resend the OTP through the dedicated OTP client
        Call<JsonObject> call = OttSDK.getInstance().getTenantBuildType()==TenantBuildType.MOBITEL_UAT ||
                OttSDK.getInstance().getTenantBuildType()==TenantBuildType.MOBITEL_LIVE ||
                OttSDK.getInstance().getTenantBuildType()==TenantBuildType.MOBITEL_BETA
                || OttSDK.getInstance().getTenantBuildType()==TenantBuildType.MOBITEL_FUSION?
                mRestAdapter.getOTPClient().create(UserClientAPI.class).resendOTP(body): mRestAdapter.getApiClient().create(UserClientAPI.class).resendOTP(body);
        // The reply is the server message.
        requestAPI(call, ResponseType.ServermessageResponse, callback);
    }

    @Override
    public void resendOTPEnc(Long user_id, UserCallback<String> callback) {
        // A null id fails with the fields-missing error before anything is built.
        if (user_id == null) {
            Error e = new Error();
            e.setCode(1);
            e.setMessage(context.getResources().getString(R.string.error_fields_missing));
            callback.onFailure(e);
            return;
        }
        JSONObject payload = new JSONObject();
        try {
            // The id is turned into text, so 1234 becomes "1234", then encoded under request path
            // resend/otp.
            payload.put("reference_id", "" + user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject metaData = new JSONObject();
        JSONObject request_data = new JSONObject();
        try {
            metaData.put("request","resend/otp");
            request_data.put("data", CipherUtils.getobfuscatedData(payload.toString(), true, context));
            request_data.put("metadata", CipherUtils.getobfuscatedData(metaData.toString(), true, context));
            OttLog.error(TAG,"metadata : "+ request_data.get("metadata"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request_data.toString());
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).resendOTPEnc(requestBody);

        requestAPI(call, ResponseType. EncryptedResendOtpResponse,callback);

    }

    @Override
    public void saveUserFcmToken(String token,UserCallback<String> callback) {
        // Needs a non-null token. The box id comes from the stored device unique id, and the reply
        // is the server message.
        if(context!=null && token!=null ) {
            JSONObject payload = new JSONObject();
            try {
                payload.put("token",token);
                payload.put("boxId",preferenceManager.getDeviceUniqueId());
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload.toString());
            Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).saveUserFcmToken(body);
            requestAPI(call, ResponseType.NotificationTokenResponse,callback);
        }
        else {
            Error e = new Error();
            e.setCode(1);
            if(context==null) {
                e.setMessage(context.getResources().getString(R.string.error_context));
            }
            else if (token==null || token.trim().length()<1) {
                e.setMessage(context.getResources().getString(R.string.error_invalidtoken));
            }
            callback.onFailure(e);
        }
    }


    @Override
    public void sendClickData(String content_path, UserCallback<String> callback) {
        if (ValidatorUtils.hasInternet(context)) {
            JSONObject payload = new JSONObject();
            try {
                payload.put("content_path", content_path);

            }catch (JSONException e) {
                e.printStackTrace();
            }

            // content_path is passed as an argument of the API method, and sendClickDataResponse
            // reports the server message.
            Call<JsonObject> call =  RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).sendClickData(content_path);

            requestAPI(call, ResponseType.sendClickDataResponse,callback);
        }
        else {
                Error e = new Error();
                e.setCode(1);
                e.setMessage(context.getResources().getString(R.string.error_checkinternet));
                callback.onFailure(e);
        }
    }


    @Override
    public void sendMyrecoEvents(JSONObject payload, UserCallback<String> callback) {
        // A null payload fails with code 404 and the fields-missing message, before any network
        // check.
        if (payload == null) {
            Error e = new Error();
            e.setCode(404);
            e.setMessage(context.getResources().getString(R.string.error_fields_missing));
            callback.onFailure(e);
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload.toString());
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).sendMyrecoEvents(body);
        requestAPI(call, ResponseType.ServermessageResponse,callback);
    }

    @Override
    public void sendNotificationToken(String userId,String token,Device device,UserCallback<String> callback) {
        if(context!=null && device!=null && token!=null ) {
            // A null or empty user id is sent as "-1".
            if(userId==null || userId.length()==0) {
                userId = "-1";
            }
            JSONObject payload = new JSONObject();
            try {
                payload.put("userId",userId);
                payload.put("token",token);
                // boxId comes from the stored device unique id, and the device value goes under
                // deviceType.
                payload.put("boxId",preferenceManager.getDeviceUniqueId());
                payload.put("deviceType", device);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload.toString());
            Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).sendNotificationToken(body);
            requestAPI(call, ResponseType.NotificationTokenResponse,callback);
        }
        else {
            Error e = new Error();
            e.setCode(1);
            if(context==null) {
                e.setMessage(context.getResources().getString(R.string.error_context));
            }
            else if (token==null || token.trim().length()<1) {
                e.setMessage(context.getResources().getString(R.string.error_invalidtoken));
            }
            else if (device==null) {
                e.setMessage(context.getResources().getString(R.string.error_nodeviceid));
            }
            callback.onFailure(e);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns notification off, since every use checks
     * for null.
     */
    @Override
    public void sessionListener(SessionListener mSessionListener) {
        this.mSessionListener = mSessionListener;
    }

    @Override
    public void signinWithPasscode(String token, UserCallback<User> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error e = new Error();
            e.setCode(1);
            e.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(e);
            return;
        }else if(token==null || token.length()<1) {
            Error e = new Error();
            e.setCode(1);
            e.setMessage(context.getResources().getString(R.string.error_invalidpasscode));
            callback.onFailure(e);
            return;
        }
        else {

            // login_mode is fixed at 1 for passcode sign-in, and the reply is stored as the
            // logged-in user.
            JSONObject payload = new JSONObject();
            try {
                payload.put("token", token);
                payload.put("login_mode",1);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }catch (NullPointerException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload.toString());
            Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).signInWithPasscode(body);
            requestAPI(call, ResponseType.UserObjectResponse,callback);
        }

    }

    @Override
    public void signupComplete(JSONObject payload,UserCallback<UserResponse> callback) {
        // UserValidationResponse stores userDetails, when present, as the logged-in user and
        // builds a UserResponse from the raw body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload.toString());
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).signupComplete(body);
        requestAPI(call, ResponseType.UserValidationResponse,callback);

    }

    @Override
    public void signupCompleteEnc(JSONObject payload, UserCallback<UserResponse> callback) {
        JSONObject metaData = new JSONObject();
        JSONObject request_data = new JSONObject();
        try {
            // The caller's payload is encoded as given under request path signup/complete.
            metaData.put("request","signup/complete");
            request_data.put("data", CipherUtils.getobfuscatedData(payload.toString(), true, context));
            request_data.put("metadata", CipherUtils.getobfuscatedData(metaData.toString(), true, context));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request_data.toString());
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).signupCompleteEnc(body);
        requestAPI(call, ResponseType.EncryptedUserValidationResponse,callback);
    }

    @Override
    public void signupValidate(JSONObject payload, UserCallback<UserResponse> callback) {
        // A null payload becomes a new object. Otherwise the caller's object is changed in place:
        // device fields are added and, for six build types, version 1.
        if(payload==null) {
            payload = new JSONObject();
        }
        try {
            payload.put("os_version", DeviceUtils.os_version);
            payload.put("app_version", DeviceUtils.app_version);
            payload.put("manufacturer", DeviceUtils.deviceManufacturer);

            if(OttSDK.getInstance().getTenantBuildType() != null)
            {
                switch (OttSDK.getInstance().getTenantBuildType())
                {

                    case TSAT_LIVE:
                    case  TSAT_BETA:
                    case TSAT_FUSION:
                    case AASTHA_LIVE:
                    case AASTHA_BETA:
                    case AASTHA_FUSION:
                        payload.put("version",1);
                        break;
                    default:
                        break;
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }catch (NullPointerException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload.toString());
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).signupValidate(body);
        requestAPI(call, ResponseType.UserValidationResponse,callback);
    }

    @Override
    public void signupValidateEnc(JSONObject object, final UserCallback<UserResponse> userCallback) {
        JSONObject metaObject = new JSONObject();
        JSONObject requestObject = new JSONObject();
        try {
            // The device fields and version go into the caller's object before it is encoded, so
            // the caller sees them afterwards.
            object.put("os_version", DeviceUtils.os_version);
            object.put("app_version", DeviceUtils.app_version);
            object.put("manufacturer", DeviceUtils.deviceManufacturer);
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
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).signupValidateEnc(requestBody);
        requestAPI(call, ResponseType.EncryptedUserValidationResponse, userCallback);
    }

    @Override
    public void signupWithCaptcha(final String emailMobile, String password1, String responseId, final UserCallback<User> userCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }
        JSONObject object = new JSONObject();
        try {
            // The email-or-mobile value always goes under "email", whichever it is.
            object.put("email", emailMobile);
            object.put("password", password1);
            object.put("os_version", DeviceUtils.os_version);
            object.put("app_version", DeviceUtils.app_version);
            object.put("manufacturer", DeviceUtils.deviceManufacturer);
            // recaptcha_token is sent only when a non-empty id is given.
            if (responseId != null && !responseId.equals("")) {
                object.put("recaptcha_token", responseId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // Shares the signUPWithPayment endpoint with signupWithPayment. The bodies differ only in
        // recaptcha_token versus device_linked_userid.
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).signUPWithPayment(requestBody);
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
            // device_linked_userid is sent only when it is non-blank.
            if (possibleExisitingUserId != null && possibleExisitingUserId.trim().length() > 0) {
                object.put("device_linked_userid", possibleExisitingUserId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).signUPWithPayment(requestBody);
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
        // Body shape: {"reference_id": id, "params": {"packages", "gateway", "transactionId"}}.
        try {

            dataObject.put("packages", packages);
            dataObject.put("gateway", gateway);
            dataObject.put("transactionId", transactionId);
            object.put("reference_id", referenceId);
            object.put("params", dataObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).signUPWithPaymentComplete(requestBody);
        // The nested loginResponse is stored as the logged-in user, then the result is built from
        // the raw body.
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
            // Same body as signupWithPaymentComplete, encoded under request path
            // signup/payment/complete.
            metaObject.put("request", "signup/payment/complete");
            requestObject.put("data", CipherUtils.getobfuscatedData(object.toString(), true, context));
            requestObject.put("metadata", CipherUtils.getobfuscatedData(metaObject.toString(), true, context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestObject.toString());
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).signUPWithPaymentCompleteEnc(requestBody);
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
            // Same fields as signupWithPayment, encoded under request path signup/payment; the
            // decoded user is stored on success.
            metaObject.put("request", "signup/payment");
            requestObject.put("data", CipherUtils.getobfuscatedData(object.toString(), true, context));
            requestObject.put("metadata", CipherUtils.getobfuscatedData(metaObject.toString(), true, context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestObject.toString());
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).signUPWithPaymentEnc(requestBody);
        requestAPI(call, ResponseType.EncryptedUserSignUPWithPaymentResponse, userCallback);
    }

    @Override
    public void ssoCreateSubscription(String requestType, String subscriptionType, JSONObject requestBodyJson, UserCallback<SsoSubscriptionCreation> userCallback) {
        // requestType and subscriptionType are API arguments, and the caller's JSON is the body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBodyJson.toString());
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).ssoCreateSubscription(requestType, subscriptionType, requestBody);
        requestAPI(call, ResponseType.SsoSubscriptionCreation, userCallback);

    }

    @Override
    public void ssoUSerLogin(JSONObject jsonRequest, UserCallback<User> userCallback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonRequest.toString());
        // The caller's JSON is sent as given, and the reply is stored as the logged-in user.
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).ssoUserLogin(requestBody);
        requestAPI(call, ResponseType.UserObjectResponse, userCallback);
    }

    @Override
    public void submitGdprConsent(long selectedOption, final UserCallback<String> userCallback) {
        // Uses the same reply type as getGdprConsentStatus, so the caller gets "true" or "false".
        Call<JsonObject> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).submitGdprConsent(selectedOption);
        requestAPI(call, ResponseType.GdprConsentResponse, userCallback);
    }

    @Override
    public void submitInstallReferrerDetails(JSONObject installReferrerParams, final UserCallback<JSONObject> referrerdetailscallback) {
        // A null argument is sent as an empty object.
        if (installReferrerParams == null)
            installReferrerParams = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), installReferrerParams.toString());
        // Sent through the referrer client's Retrofit and enqueued directly, and kept in callMap.
        // There is no internet check, session renewal or response-type parsing.
        Call<JsonObject> call = RestAdapter.getInstance(context).getReferrerClient().create(UserClientAPI.class).submitInstallReferrerDetails(requestBody);
        callMap.put("appinstallreferrer" + call.toString(), call);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                callMap.remove("appinstallreferrer" + call.toString());
                if (response != null && response.code() == 200) {
                    JSONObject responceobj = null;
                    // A body that JSONObject cannot parse is printed and then reported as
                    // onSuccess(null).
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
                referrerdetailscallback.onFailure(new Error(Constants.API_REQUEST_FAILED, context.getResources().getString(R.string.error_timeout)));
            }
        });
    }

    @Override
    public void submitPollAnswer(JSONObject object, UserCallback<String> userCallback) {
        if (object == null)
            object = new JSONObject();

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        Call<JsonObject> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).submitPollAnswer(requestBody);
        // A null answer is sent as an empty object. PollResponse reports the reply as text.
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
        // The three values are API arguments, and the caller receives the raw JSONObject.
        Call<JsonObject> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).submitReport(mediaPath, playbackType, problem);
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
        // subject, rating and content are API arguments; the reply is the server message.
        Call<JsonObject> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).submitUserFeeback(subject, rating, content);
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
            // The channel id goes under "contentPath", as in followChannel, and the raw JSONObject
            // comes back.
            requestObj.put("contentPath", contentPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestObj.toString());
        Call<JsonObject> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).unFollowChannel(requestBody);
        requestAPI(call, ResponseType.unFollowChannelResponse, userCallback);
    }

    @Override
    public void unfollowReporter(int reporterId, final UserCallback<String> moduleContentCallback) {
        JSONObject requestObject = new JSONObject();
        try {
            // The reporter id is sent as a number. There is no network check here beyond
            // requestAPI's.
            requestObject.put("reporterId", reporterId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestObject.toString());
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).unfollowReporter(requestBody);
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

        // path and rating are passed as API arguments, and UpdateUserRating reports the server
        // message.
        Call<JsonObject> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).updateContentRating(path, rating);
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
            // An address that ValidatorUtils.isValidEmail rejects is left out, so the request goes
            // with an empty object. The reply is built as an OTP.
            if (ValidatorUtils.isValidEmail(email)) {
                object.put("email", email);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OttLog.error(TAG, "updateEmail object : " + object.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).updateEmail(requestBody);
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
            // A value that ValidatorUtils.isNumber rejects is left out, and an empty object is
            // sent. The reply is built as an OTP.
            if (ValidatorUtils.isNumber(mobileNumber)) {
                object.put("mobile", mobileNumber);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OttLog.error(TAG, "updateMobile object : " + object.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).updateMobile(requestBody);
        requestAPI(call, ResponseType.GenerateOTPmessageResponse, userCallback);
    }

    @Override
    public void updatePassword(String emailOrMobile, int otp, String password, UserCallback<String> userCallback) {
        JSONObject object = new JSONObject();
        try {
            // Identifiers made only of digits go under "mobile" and others under "email"; otp is
            // sent as a number.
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
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).updatePassword(requestBody);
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
        // recordSeriesId and recording are API arguments, and the reply is the server message.
        Call<JsonObject> call = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).updateUnifySeriesRecord(recordSeriesId, recording);
        requestAPI(call, ResponseType.ServermessageResponse, userCallback);
    }

    @Override
    public void updateUserAppVersionPreference(String timeZone, String versionName, UserCallback<String> userCallback) {
        JSONObject object = new JSONObject();
        try {
            object.put("timezone", timeZone);
            object.put("clientAppVersion", versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The time zone is held as pending before sending and written to preferences only when
        // UserTimeZonePreferenceResponse arrives. A failure leaves it pending until the next
        // time-zone request overwrites it.
        userPreferedTimeZone = timeZone;
        OttLog.error(TAG, "preferencesObject : " + object.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).updateUserDisplayPreferences(requestBody);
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
        // Zeroes the stored config request time before sending. The request goes to the same
        // updateUserDisplayPreferences endpoint as the language and time-zone updates.
        preferenceManager.setConfigRequestTimeinMillis(0L);
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).updateUserDisplayPreferences(requestBody);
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
        // The caller's object is sent as given to updateUserPreferences, and the reply is the
        // server message.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).updateUserPreferences(requestBody);
        requestAPI(call, ResponseType.UserPreferencesResponse, userCallback);
    }

    @Override
    public void updateUserPreferences(String providers, String payTypePreference, UserCallback<String> userCallback) {
        JSONObject requestObject = new JSONObject();
        try {
            // Two keys, blocked_content_partners and pay_type_preference, are sent to
            // updateUserPreferences, not to the display-preference endpoint.
            requestObject.put("blocked_content_partners", providers);
            requestObject.put("pay_type_preference", payTypePreference);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestObject.toString());
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).updateUserPreferences(requestBody);
        requestAPI(call, ResponseType.ServermessageResponse, userCallback);
    }

    @Override
    public void updateUserProfile(JSONObject jsonObject, UserCallback<String> userCallback) {
        // Profile and profile-lock updates share UserProfileUpdate and report the server message.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).updateUserProfile(requestBody);
        requestAPI(call, ResponseType.UserProfileUpdate, userCallback);
    }

    @Override
    public void updateUserProfileLock(JSONObject jsonObject, UserCallback<String> userCallback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).updateUserProfileLock(requestBody);
        requestAPI(call, ResponseType.UserProfileUpdate, userCallback);
    }

    @Override
    public void updateUserTimeZonePreference(String timeZoneKeyId, final UserCallback<String> callback) {
        JSONObject preferencesObject = new JSONObject();
        try {
            preferencesObject.put("timezone", timeZoneKeyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Held as pending until UserTimeZonePreferenceResponse writes it to preferences and
        // empties the field.
        userPreferedTimeZone = timeZoneKeyId;
        OttLog.error(TAG, "preferencesObject : " + preferencesObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), preferencesObject.toString());
        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).updateUserDisplayPreferences(requestBody),
                ResponseType.UserTimeZonePreferenceResponse, callback);
    }

    @Override
    public void userLiked(String id, int type, final UserCallback<String> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            com.evberen.ottsdk.model.Error error = new com.evberen.ottsdk.model.Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }
        // id and type are API arguments; the reply is the server message.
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

        // The array reply becomes a SubscribedFollowedCount list.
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

        // A null or empty passcode fails with the invalid-passcode error before anything is sent.
        if (passcode == null || passcode.length() < 1) {
            com.evberen.ottsdk.model.Error error = new com.evberen.ottsdk.model.Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_invalidpasscode));
            callback.onFailure(error);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // The passcode goes under "key".
            jsonObject.put("key", passcode);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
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

        // The email is an API argument, and the reply is the server message.
        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).validateUser(email),
                ResponseType.ServermessageResponse, callback);
    }

    @Override
    public void validateUserProfilePin(Long profileId, String pin, final UserCallback<String> callback) {
        // There is no network check here beyond requestAPI's. UserProfilePinValidate reports the
        // server message.
        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).validateUserProfilePin(profileId, pin),
                ResponseType.UserProfilePinValidate, callback);
    }

    @Override
    public void verifyEmailOTP(String email, int otp, final UserCallback<String> callback) {

        // email and otp go into a JSON body; otp is a number. The reply is the server message.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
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

        // Same shape as verifyEmailOTP, with the mobile number under "mobile".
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
            // emailVsMobile true labels the identifier as email and false as mobile. The value
            // itself is not checked.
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
        // The parameter named context is the OTP context text and hides the field, so the Android
        // Context is reached as this.context.
        if (emailMobile == null) {
            com.evberen.ottsdk.model.Error error = new com.evberen.ottsdk.model.Error();
            error.setCode(1);
            error.setMessage(this.context.getResources().getString(R.string.error_emailormobilerequired));
            callback.onFailure(error);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // Digits-only values go under "mobile" and others under "email"; the OTP context text
            // goes under "context".
            if (ValidatorUtils.isNumber(emailMobile)) {
                jsonObject.put("mobile", emailMobile);
            } else {
                jsonObject.put("email", emailMobile);
            }

            jsonObject.put("otp", otp);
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


    /**
     * headerEnrichment is passed in the slot login reads as isOptedForPromotions, so a non-null
     * value adds additional_params with isOptedForPromotions. is_header_enrichment, for the one
     * build type that sends it, is false.
     */
    @Override
    public void loginWithOTP(String username, String otp, Boolean headerEnrichment, UserCallback<User> callback) {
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

        // pageNo and pageSize are API arguments. The array reply becomes a list of
        // Section.SectionData.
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
        // Held as pending until UserLanguagePreferenceResponse stores it in preferences.
        // generateSession also reaches this method through updateUserLanguagePreference.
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
            // Builds a one-key object whose key is the type argument; for example ("timezone",
            // "X") gives {"timezone":"X"}. Nothing is stored locally.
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

        // A null body is sent as an empty object.
        if (jsonbody == null) {
            jsonbody = new JSONObject();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonbody.toString());

        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).verifyOTP(requestBody),
                ResponseType.ServermessageResponse, callback);
    }

    @Override
    public void registerUser(String username, String mobile, String password, String first, String last, final UserCallback<User> callback) {
        // email needs at least one character, while mobile is sent whenever it is non-null. There
        // are no tenant keys and no input checks.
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

        // Device fields are sent with the reference id and OTP. The reply is stored as the
        // logged-in user.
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
            // A non-blank reference string is sent as reference_key and the numeric id is left
            // out; otherwise reference_id is sent. Example: (42, null) sends reference_id 42, and
            // (42, "abc") sends reference_key "abc".
            if (referenceString != null && referenceString.trim().length() > 0) {
                jsonObject.put("reference_key", referenceString);
            } else {
                jsonObject.put("reference_id", referenceId);
            }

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
        // Both username and contact are required. The error uses this.context because the context
        // parameter holds the OTP context text.
        if (username == null || contact == null) {
            com.evberen.ottsdk.model.Error error = new com.evberen.ottsdk.model.Error();
            error.setCode(1);
            error.setMessage(this.context.getResources().getString(R.string.error_emailormobilerequired));
            callback.onFailure(error);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // mobile is added only when contact is all digits. email always carries username,
            // whatever contact holds.
            if (ValidatorUtils.isNumber(contact)) {
                jsonObject.put("mobile", contact);
            }
            jsonObject.put("email", username);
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
            // Same reference_key-or-reference_id choice as the plain overload, encoded under
            // request path signup/payment/complete.
            if (referenceString != null && referenceString.trim().length() > 0) {
                jsonObject.put("reference_key", referenceString);
            } else {
                jsonObject.put("reference_id", referenceId);
            }

            jsonObject.put("params", params);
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

        // Null fields become empty parts, and this overload has no attachment.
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

            // is_header_enrichment is added only for the four build types in this switch. A
            // missing OttSDK instance throws here, and the request goes with the keys set so far.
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

    /**
     * Plain password login: no header enrichment, no force login, no promotions key, and not a
     * reporter login.
     */
    @Override
    public void login(String username, String password, UserCallback<User> callback) {
        login(username, password, Constants.LOGIN_PASSWORD, false, false, null, false, callback);
    }

    /**
     * Encoded password login in LOGIN_PASSWORD mode.
     */
    @Override
    public void loginEnc(String username, String password, final UserCallback<User> callback) {
        loginEnc(username, password, Constants.LOGIN_PASSWORD, callback);
    }

    /**
     * fbLogin is passed as login's isHeaderEnrichment argument. It reaches the body only as
     * is_header_enrichment, and only for the one build type that sends that key.
     */
    @Override
    public void login(String username, String password, boolean fbLogin, UserCallback<User> callback) {
        login(username, password, Constants.LOGIN_PASSWORD, fbLogin, false, null, false, callback);
    }

    /**
     * Here firstName goes under userName and lastname under referal_id, with type as
     * referral_type. Empty email or mobile strings are left out.
     */
    @Override
    public void registerUser(String username, String mobile, String password, String firstName, String lastname, String type, final UserCallback<User> callback) {
        JSONObject obj = new JSONObject();
        try {

            obj.put("password", password);
            if (username != null && username.length() > 0) {
                obj.put("email", username);
            }
            if (mobile != null && mobile.length() > 0) {
                obj.put("mobile", mobile);
            }
            obj.put("os_version", DeviceUtils.os_version);
            obj.put("app_version", DeviceUtils.app_version);
            obj.put("manufacturer", DeviceUtils.deviceManufacturer);
            if (firstName != null) {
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
