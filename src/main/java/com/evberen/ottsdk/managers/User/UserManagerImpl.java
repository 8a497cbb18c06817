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

/**
 * Implements UserManager on top of the shared RestAdapter. The logged-in user, additional details,
 * languages and time zone are stored through PreferenceManager as side effects of successful
 * responses.
 */
public class UserManagerImpl implements UserManager {

    private Context context;
    String TAG = "UserManagerImpl";
    private Map<String, Object> callMap;
    private PreferenceManager preferenceManager;
    private SessionListener mSessionListener;
    private RestAdapter mRestAdapter;
    /**
     * The value is held here between the request and its response, and written to preferences only
     * on a successful SET_USER_PROFICIENCY response.
     */
    private String userPreferedLanguage = "";
    /**
     * Committed to preferences only on a successful SET_USER_PROFICIENCY_LIVE_TV_V7 response, then
     * reset.
     */
    private String userPreferedTimeZone = "";

    public UserManagerImpl(Context context, PreferenceManager preferenceManager) {
        this.context = context;
        this.preferenceManager = preferenceManager;
        callMap = new HashMap<>();
        // RestAdapter is obtained through getInstance, and resetClient on this instance affects
        // every caller sharing that client.
        mRestAdapter = RestAdapter.getInstance(context);
    }

    /**
     * Builds the Retrofit callback shared by the user calls. The ResponseType picks both how the
     * body is decoded and which model reaches userCallback. It also persists login state and
     * recovers from 401 by regenerating the session and replaying the request. T is the raw
     * Retrofit body type, and U is what the caller receives.
     */
    @NonNull
    private <T, U> Callback<T> getCallback(ResponseType type, UserManager.UserCallback<U> userCallback) {

        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, final Response<T> response) {
                OttLog.error(TAG, "code:" + response.code());
                // Only an exact 200 goes on to body parsing.
                if (response.code() == 200) {
                    Object responseObject = null;
                    // Parse the body according to how this response type is encoded
                    switch (type) {
                        // These types arrive as a JSON array and are later cast to JSONArray. Keep
                        // this list in step with the array cases of the second switch.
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
                            // The body's toString() is what gets parsed, so T must render as the
                            // raw response text.
                            responseObject = DataHelper.getInstance(context).getResponseArrayObject(response.body().toString());
                            break;
                        // These types carry an encrypted payload and must be decrypted before use.
                        // The result is later cast to JSONObject or stored as the logged-in user.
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
                        // These types are read as a plain JSONObject. The second switch passes
                        // most of them through unchanged or reads a "status" flag.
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
                        // Every other type uses the generic parser. Several of these types later
                        // re-parse the raw body through getUserResponseData instead of using this
                        // object.
                        default:
                            responseObject = DataHelper.getInstance(context).getResponseObject(response.body().toString());
                            break;
                    }

                    // A 200 response can still carry an application error. The parsers return it
                    // as an Error model, so it is routed to failure here rather than to the
                    // success mapping.
                    if (responseObject instanceof com.evberen.ottsdk.model.Error) {
                        com.evberen.ottsdk.model.Error error = (com.evberen.ottsdk.model.Error) responseObject;
                        OttLog.error(TAG, "Error code:" + error.getCode());
                        if (error.getCode() == 401) {
                            // The stored user is cleared, and the listener notified, only when a
                            // user was logged in. An anonymous session is regenerated silently.
                            if (preferenceManager.getLoggedUser() != null) {
                                OttLog.debug(TAG,"#getCallback#LoggedInUser");
                                preferenceManager.setLoggedInUser("");
                                if (mSessionListener != null) {
                                    mSessionListener.onSessionExpired(error);
                                }
                            }
                            // The cache is switched off and the shared client rebuilt before a new
                            // session is requested, so neither the session call nor the replay
                            // goes through the client that got the 401.
                            RestAdapter.enableCache(false);
                            mRestAdapter.resetClient();

                            // Session expired: regenerate it and replay the original request
                            generateSession(new StatusManager.StatusCallback<SessionInfo>() {
                                @Override
                                public void onSuccess(SessionInfo sessionInfo) {
                                    // The client is rebuilt a second time after the new session
                                    // exists. The replay is then issued on that rebuilt client.
                                    RestAdapter.getInstance(context).resetClient();
                                    // The replay runs on the OkHttp client directly with the
                                    // original Request, not through Retrofit. Its result is
                                    // handled by getOkHttpCallback, not by this callback, so a
                                    // second 401 on the replay is not processed by this branch.
                                    mRestAdapter.getHttpClient()
                                            .newCall(call.request()).clone()
                                            .enqueue(getOkHttpCallback(type, userCallback));
                                }

                                @Override
                                public void onFailure(com.evberen.ottsdk.model.Error error) {
                                    // If the session cannot be regenerated, the caller gets the
                                    // session error, not the original 401, and the request is
                                    // never replayed.
                                    userCallback.onFailure(error);
                                }
                            });

                        } else {
                            // Errors other than 401 reach the caller unchanged, with no retry.
                            userCallback.onFailure(error);
                        }
                    } else {
                        OttLog.error(TAG, "Not Error Instance");
                        // Second stage: map the parsed object to the model the caller expects.
                        // Each cast here must match the parser chosen for the same type in the
                        // first switch. For example, an array type must still reach
                        // getResponseArrayObject, or the JSONArray cast fails. A type with no case
                        // here falls to default, and userCallback is never invoked for it.
                        switch (type) {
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
                            case REGISTER:
                            case LOGIN:
                            case SOCIAL_LOGIN:
                            case EDIT_USER:
                            case CHECK_USER:
                            case LOGIN_WITH_MOBILE_V7:
                                // The raw user JSON is stored before onSuccess, so preferences
                                // already hold the logged-in user when the caller's code runs.
                                preferenceManager.setLoggedInUser(responseObject.toString());
                                userCallback.onSuccess(DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, User.class));
                                break;
                            case UPDATE_USER_PASSWORD_STATUS_LIVE_TV:
                            case UPDATE_USER_PASSWORD_CHECKOUT_LIVE_TV:
                            case UPGRADE_USER_PACKAGE_CHECKOUT_LIVE_TV:
                            case LOGOUT:
                            case ADD_LINKED_DEVICE:
                            case CANCEL_SUBSCRIPTION:
                            case RE_NEW_SUBSCRIPTION:
                            case VERFIY_USER:
                            case REMOVE_LINKED_DEVICE:
                                // These types report only the server "message" text. If the key is
                                // absent, the exception is printed and the caller gets no
                                // callback.
                                try {
                                    userCallback.onSuccess(((JSONObject) responseObject).getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Only the "userDetails" sub-object is stored as the logged-in user.
                            // If that key is missing, getJSONObject throws, nothing is stored, and
                            // the caller still receives the whole response as UserResponse.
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
                            // The "loginResponse" sub-object is stored as the user.
                            // getUserResponseData then re-parses the full body into
                            // SignUPWithPaymentResponse and delivers it to userCallback itself.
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
                            // The boolean "status" is delivered as the String "true" or "false",
                            // not as a Boolean.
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
                            // These types hand the caller the raw JSONObject, with no model
                            // mapping.
                            case LOGOUT_ALL_DEVICE:
                            case SET_PASSWORD_STATUS:
                            case SEND_FORGOT_USER_PASSWORD_STATUS:
                            case SEND_FORGOT_USER_PASSWORD_STATUS_LIVE_TV:
                            case DELETE_ACCOUNT_MOBILE_V7:
                            case UPDATE_USER_PACKAGE_CHECKOUT_STATUS:
                            case UPGRADE_USER_PACKAGE_CHECKOUT_STATUS:
                                userCallback.onSuccess((JSONObject) responseObject);
                                break;
                            // Same pattern as VALIDATE_OTP: store "loginResponse", then let
                            // getUserResponseData re-parse and deliver the full body.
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
                            // Same as LOGIN_WITH_OTP_LIVE_TV for storage, but delivery goes
                            // through getUserResponseData on the raw body.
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
                            case REGISTER_LIVE_TV:
                                preferenceManager.setLoggedInUser(responseObject.toString());
                                DataHelper.getInstance(context).getUserResponseData(response.body().toString(), userCallback, User.class);
                                break;
                            // Additional details are stored under their own preference, separate
                            // from the logged-in user JSON.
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
                            // The language staged before the request is committed only once the
                            // server accepts it, then cleared so a later success cannot commit a
                            // stale value.
                            case SET_USER_PROFICIENCY:
                                preferenceManager.setPreferedLanguages(userPreferedLanguage);
                                userPreferedLanguage = "";
                                try {
                                    userCallback.onSuccess(((JSONObject) responseObject).getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Same staging rule as SET_USER_PROFICIENCY, applied to the time zone.
                            case SET_USER_PROFICIENCY_LIVE_TV_V7:
                                preferenceManager.setUserPreferedTimezone(userPreferedTimeZone);
                                userPreferedTimeZone = "";
                                try {
                                    userCallback.onSuccess(((JSONObject) responseObject).getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case UPDATE_PARTNER_FRANCHISE_STATUS:
                                try {
                                    // The count is delivered as a String, since getString converts
                                    // numeric values to text.
                                    userCallback.onSuccess(((JSONObject) responseObject).getString("count"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // After this checkout succeeds, the cache is disabled, the client
                            // reset, the stored preferred languages cleared and a new session
                            // requested. The session result is ignored, and onSuccess below fires
                            // without waiting for it.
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
                            case GET_REPORT_REASONS:
                                try {
                                    // Only the "genre" array is passed on. Anything else in the
                                    // object is dropped.
                                    userCallback.onSuccess(((JSONObject) responseObject).getJSONArray("genre"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case AUTO_COMPLETE_SEARCH_RECENT_SEARCH:
                                try {
                                    userCallback.onSuccess(((JSONObject) responseObject).getJSONArray("contentName"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;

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
                            case ACTIVATE_PRIME_VIDEO:
                                userCallback.onSuccess(DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, PrimeActivatePopUpStatus.class));
                                break;
                            case SEND_FORGOT_USER_PASSWORD_LIVE_TV:
                                userCallback.onSuccess((JSONObject) responseObject);
                                break;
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
                    // For any status other than 200, the body is not parsed. The caller gets an
                    // Error holding only the HTTP code and reason phrase, so 201 and 204 also
                    // count as failures.
                    userCallback.onFailure(new com.evberen.ottsdk.model.Error(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                OttLog.error(TAG, "on failure : " + t.getMessage());
                // Any transport failure is reported with the same API_REQUEST_FAILED code and
                // timeout text, whatever the cause. The original message goes only to the log.
                userCallback.onFailure(new com.evberen.ottsdk.model.Error(Constants.API_REQUEST_FAILED, context.getResources().getString(R.string.error_timeout)));
            }
        };
    }

}
