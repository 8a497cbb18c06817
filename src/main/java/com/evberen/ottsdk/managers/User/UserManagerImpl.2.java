package com.evberen.ottsdk.managers.User;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import com.evberen.ottsdk.R;
import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.enums.ResponseType;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.Status.StatusManager;
import com.evberen.ottsdk.model.ActivatePartnerSuccess;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.FingerPrint;
import com.evberen.ottsdk.model.OTP;
import com.evberen.ottsdk.model.Passcode;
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
import com.evberen.ottsdk.model.user.UserAdditionalDetails;
import com.evberen.ottsdk.model.user.UserAuthSSO;
import com.evberen.ottsdk.model.user.UserAuthentication;
import com.evberen.ottsdk.model.user.UserLinkedDevices;
import com.evberen.ottsdk.model.user.UserOfferDetails;
import com.evberen.ottsdk.model.user.UserProfileForm;
import com.evberen.ottsdk.model.user.UserResponse;
import com.evberen.ottsdk.model.user.UserSubscriptionOffer;
import com.evberen.ottsdk.model.user.VideoComments;
import com.evberen.ottsdk.rest.DataHelper;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.ottsdk.utils.SessionListener;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements UserManager. The callback factory below turns each OkHttp response into a typed
 * result delivered to the caller on the main thread.
 */
public class UserManagerImpl implements UserManager{

    /**
     * Holds the logged-in user JSON, which the response handlers overwrite or clear.
     */
    private PreferenceManager preferenceManager;
    /**
     * Needed for DataHelper and for error strings, including inside callbacks that run after the
     * request returns.
     */
    private Context context;
    /**
     * Supplies the HTTP client used to replay a request after session renewal.
     */
    private RestAdapter mRestAdapter;
    /**
     * Pending language value, saved to preferences only when a UserLanguagePreferenceResponse
     * succeeds and then reset to empty. There is one slot for all requests, so the last value
     * written before a response arrives is the one saved.
     */
    private String userPreferedLanguage ="";
    /**
     * Pending timezone value, handled the same way as the language: saved only on a successful
     * UserTimeZonePreferenceResponse, then reset to empty.
     */
    private String userPreferedTimeZone ="";
    String TAG = "UserManagerImpl";
    /**
     * May be null. It is told of an expiry only when a logged-in user is cleared on a 401.
     */
    private SessionListener mSessionListener;

    /**
     * Builds an OkHttp callback that parses the body according to type and reports to userCallback
     * on the main thread. A 401 inside the body renews the session and replays the request with a
     * new callback of the same type.
     */
    @NonNull
    private <T,U> okhttp3.Callback getOkHttpCallback(ResponseType type, UserManager.UserCallback<U> userCallback) {
        return new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, final IOException e) {
                OttLog.error(TAG, "on failure : " + e.getMessage());
                // OkHttp runs enqueue callbacks on its own worker thread, so the failure is posted
                // to the main looper before userCallback sees it.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Every IOException is reported the same way, whether a timeout, a dropped
                        // connection or a cancelled call. Each gets API_REQUEST_FAILED and the
                        // timeout text.
                        userCallback.onFailure(new Error(Integer.valueOf(Constants.API_REQUEST_FAILED), context.getResources().getString(R.string.error_timeout)));
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException{
                OttLog.error(TAG,"code:"+response.code());
                // Only 200 counts as success. Any other status, for example 201 or 204, goes to
                // onFailure with that code and the reason phrase.
                if(response.code() == 200){
                    // string() reads the whole body and closes it, so it can be read only once.
                    // res is kept because several types below hand the raw text to
                    // getUserResponseData.
                    String res = response.body().string();
                    Object responseArrayObject;
                    // The parser is chosen by the shape the endpoint returns: a JSON array, an
                    // encrypted payload, the bare GDPR object, or the default object form. Each
                    // parser yields either an Error or the payload.
                    switch (type){
                        case UserLinkedDevicesResponse:
                        case UserFavouritesListResponse:
                        case ActiveStreamSession:
                        case QuestionsListResponse:
                        case UserProfileFormResponse:
                        case reporterVideosStatusResponse:
                        case reporterVideosListResponse:
                        case videoCommentsResponse:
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
                    // A parsed Error means the body carried a failure even though the HTTP status
                    // was 200.
                    if (responseArrayObject instanceof Error) {
                        OttLog.error(TAG, "Error code:" + ((Error) responseArrayObject).getCode());
                        // The 401 here is the code inside the parsed body, not the HTTP status.
                        // The status is already known to be 200, so a real non-200 status never
                        // reaches this branch.
                        if (((Error) responseArrayObject).getCode() == 401) {
                            // The stored user is cleared and the listener told only when someone
                            // was logged in. An anonymous request that gets a 401 renews the
                            // session without reporting an expiry.
                            if (preferenceManager.getLoggedUser() != null) {
                                OttLog.debug(TAG,"#getCallback#LoggedInUser");
                                preferenceManager.setLoggedInUser("");
                                if (mSessionListener != null)
                                    mSessionListener.onSessionExpired((Error) responseArrayObject);
                            }
                            // Caching is switched off and the client rebuilt before the session
                            // request, so the renewal does not go out on the client that produced
                            // the 401.
                            RestAdapter.enableCache(false);
                            mRestAdapter.resetClient();
                            // renew the session, then replay the original request
                            generateSession(new StatusManager.StatusCallback<SessionInfo>() {
                                @Override
                                public void onFailure(Error error) {
                                    // generateSession may report on any thread. This check keeps
                                    // the rule that userCallback only ever runs on the main
                                    // thread.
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
                                    // The client is rebuilt once more after the new session exists
                                    // and before the replay is sent, so the replay goes out on a
                                    // client built after the renewal.
                                    RestAdapter.getInstance(context).resetClient();
                                    // An OkHttp call can run only once, so the original request is
                                    // wrapped in a new call. The replay gets a fresh callback of
                                    // the same type, so a 401 on the replay starts another
                                    // renewal, and the final result still reaches the same
                                    // userCallback.
                                    mRestAdapter.getHttpClient().newCall(call.request()).clone().enqueue(getOkHttpCallback(type, userCallback));
                                }
                            });

                        } else {
                            // When the error arrives on the main thread it is reported inline;
                            // otherwise it is posted to the main looper.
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
                        OttLog.error(TAG, "Not Error Instance");
                        // This switch and the posted one below map each type to the same result. A
                        // type must be listed in both to be delivered whichever thread the
                        // response arrives on.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            OttLog.error(TAG, "Current thread is Main thread");
                            switch (type) {
                                case UserLinkedDevicesResponse:
                                    userCallback.onSuccess(DataHelper.getInstance(context)
                                            .getDataFromArray((JSONArray) responseArrayObject, UserLinkedDevices.class));
                                    break;

                                case UserFavouritesListResponse:
                                    userCallback.onSuccess(DataHelper.getInstance(context)
                                            .getDataFromArray((JSONArray) responseArrayObject, Section.SectionData.class));
                                    break;

                                // The language is saved only after the server answers 200 with no
                                // error in the body. It is then cleared so a later response of
                                // this type cannot save it again.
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
                                    try {
                                        // A body without "message" makes getString throw
                                        // JSONException, which is only printed.
                                        userCallback.onSuccess(((JSONObject) responseArrayObject).getString("message"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                case EncryptedChangePasswordResponse:
                                case EncryptedVerifyOtpResponse:
                                case EncryptedResendOtpResponse:
                                    try {
                                        userCallback.onSuccess(((JSONObject) responseArrayObject).getString("message"));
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

                                case FollowCountResponse:
                                    try {
                                        // getString turns a numeric count into text, for example
                                        // {"count":12} is reported as "12".
                                        userCallback.onSuccess(((JSONObject) responseArrayObject).getString("count"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                case UserProfileFormResponse:
                                    userCallback.onSuccess(DataHelper.getInstance(context)
                                            .getDataFromArray((JSONArray) responseArrayObject, UserProfileForm.class));
                                    break;

                                case EncryptedUserValidationResponse:
                                    if (responseArrayObject instanceof JSONObject) {
                                        try {
                                            // getJSONObject throws rather than returning null when
                                            // userDetails is missing or not an object. In that
                                            // case the stored user is left as it was, and the
                                            // callback below is still called.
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

                                case EncryptedLoginResponse:
                                case EncryptedRegisterResponse:
                                case EncryptedSocialLoginResponse:
                                case EncryptedUserinfoResponse:
                                case EncryptedSocialRegisterResponse:
                                case EncryptedUserSignUPWithPaymentResponse:
                                    // The whole decrypted object is stored before the callback
                                    // runs, so code inside onSuccess already reads the new user
                                    // from preferences.
                                    preferenceManager.setLoggedInUser(responseArrayObject.toString());
                                    userCallback.onSuccess(DataHelper.getInstance(context)
                                            .getDataFromJSONObject((JSONObject) responseArrayObject, User.class));
                                    break;

                                case UserObjectResponse:
                                    // The parsed object is stored. getUserResponseData is handed
                                    // the raw body text and the callback rather than having
                                    // onSuccess called here.
                                    preferenceManager.setLoggedInUser(responseArrayObject.toString());
                                    DataHelper.getInstance(context)
                                            .getUserResponseData(res, userCallback, User.class);
                                    break;

                                case UserValidationResponse:
                                    if (responseArrayObject instanceof JSONObject) {
                                        try {
                                            // As with the encrypted validation, a missing
                                            // userDetails leaves the stored user unchanged, and
                                            // the response is still reported.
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
                                case EncryptedUserSignUPWithPaymentCompleteResponse:
                                case UserSignUPWithPaymentCompleteResponse:
                                    if (responseArrayObject instanceof JSONObject) {
                                        try {
                                            // Only the nested loginResponse is stored as the
                                            // logged-in user. If it is absent, the previous user
                                            // stays stored and the response is still passed on.
                                            preferenceManager.setLoggedInUser(((JSONObject) responseArrayObject).getJSONObject("loginResponse").toString());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    DataHelper.getInstance(context)
                                            .getUserResponseData(res, userCallback, SignUPWithPaymentResponse.class);
                                    break;
                                case UserExpressoRegistrationResponse:
                                    if (responseArrayObject instanceof JSONObject) {
                                        try {
                                            // Only the nested loginResponse is stored, as for the
                                            // sign-up-with-payment case.
                                            preferenceManager.setLoggedInUser(((JSONObject) responseArrayObject).getJSONObject("loginResponse").toString());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    DataHelper.getInstance(context)
                                            .getUserResponseData(res, userCallback, ExpressoRegistrationResponse.class);
                                    break;
                                case GdprConsentResponse:
                                    try {
                                        // getBoolean accepts a JSON boolean or the strings
                                        // "true"/"false". The result is reported as the string
                                        // "true" or "false", not as a Boolean.
                                        if (((JSONObject) responseArrayObject).getBoolean("status")) {
                                            userCallback.onSuccess("true");
                                        } else {
                                            userCallback.onSuccess("false");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case UserAdditionalDetailsObjectResponse:
                                    // Additional details are stored under their own key and do not
                                    // replace the logged-in user.
                                    preferenceManager.setLoggedInUserAdditionDetails(responseArrayObject.toString());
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
                                case GenreResponse:
                                    try {
                                        // The genre list is passed on as the raw JSONArray,
                                        // without mapping to a model.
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

                                case UserTimeZonePreferenceResponse:
                                    // Same pending-value scheme as the language: saved only on
                                    // success, then cleared.
                                    preferenceManager.setUserPreferedTimezone(userPreferedTimeZone);
                                    userPreferedTimeZone = "";
                                    try {
                                        userCallback.onSuccess(((JSONObject) responseArrayObject).getString("message"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case LogoutmessageResponse:
                                    // Logging out clears the saved languages. The timezone and the
                                    // stored user are not changed in this case.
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
                                case activatePartner:
                                    DataHelper.getInstance(context)
                                            .getUserResponseData(res, userCallback, ActivatePartnerSuccess.class);
                                    break;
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
                                // Types not listed in this switch get no callback.
                                default:
                                    break;
                            }
                        } else {
                            // The body was read and parsed on the worker thread. Only the mapping
                            // into model objects and the callback run on the main thread.
                            OttLog.error(TAG, "Current thread is Not Main thread");
                            final Object responseObject = responseArrayObject;
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // Same mapping as the inline switch above, run after posting
                                    // to the main looper.
                                    switch (type) {
                                        case UserLinkedDevicesResponse:
                                            userCallback.onSuccess(DataHelper.getInstance(context)
                                                    .getDataFromArray((JSONArray) responseObject, UserLinkedDevices.class));
                                            break;

                                        case UserFavouritesListResponse:
                                            userCallback.onSuccess(DataHelper.getInstance(context)
                                                    .getDataFromArray((JSONArray) responseObject, Section.SectionData.class));
                                            break;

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
                                        // Types not listed in this switch get no callback.
                                        default:
                                            break;
                                    }
                                }
                            });
                        }
                    }
                }else {
                    // Non-200 responses are reported without reading the body.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // response.message() is the HTTP reason phrase, which is empty on
                            // HTTP/2 responses.
                            userCallback.onFailure(new Error(response.code(), response.message()));
                        }
                    });
                }
            }
        };
    }
}
