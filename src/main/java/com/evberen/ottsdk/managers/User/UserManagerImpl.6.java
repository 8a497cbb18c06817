package com.evberen.ottsdk.managers.User;

import android.content.Context;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.R;
import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.enums.ResponseType;
import com.evberen.ottsdk.enums.TenantBuildType;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.user.RenewalNotification;
import com.evberen.ottsdk.model.user.ReportList;
import com.evberen.ottsdk.model.user.UserResponse;
import com.evberen.ottsdk.rest.api.UserClientAPI;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.CipherUtils;
import com.evberen.ottsdk.utils.DeviceUtils;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.ottsdk.utils.SessionListener;
import com.evberen.ottsdk.utils.ValidatorUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;

/**
 * Implements UserManager. Each method builds a JSON body, wraps it as an application/json
 * RequestBody and passes the Retrofit call to requestAPI with the ResponseType that matches the
 * reply. Validation failures are reported through callback.onFailure with no request made.
 */
public class UserManagerImpl implements UserManager {
    String TAG = UserManagerImpl.class.getSimpleName();
    private RestAdapter mRestAdapter;
    private Context context;
    private SessionListener mSessionListener;
    private PreferenceManager preferenceManager;


    /**
     * Encrypted signup. Email or mobile is required, and so is a non-empty password. The plain
     * payload and a metadata object naming the request ("signup") are each passed through
     * CipherUtils and sent as "data" and "metadata".
     */
    @Override
    public void registerUserEnc(String email, String mobile, String password, String userName, String referralId,String referralType,
                                UserCallback<User> callback) {
        // Only the both-null case is rejected here. Empty strings pass, but they are then left out
        // of the payload, so "" and "" produce a request with neither key.
        if(email == null && mobile == null) {
            Error e = new Error();
            e.setCode(1);
            e.setMessage(context.getResources().getString(R.string.error_emailormobilerequired));
            callback.onFailure(e);
            return;
        }
        // The password only has to be at least one character long, so a whitespace-only password
        // passes.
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
            // Unlike the fields above, the referral values are sent whenever they are non-null,
            // even if empty.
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
                    metaData.put("request", "signup");
                    request_data.put("data", CipherUtils.getobfuscatedData(payload.toString(), true, context));
                    request_data.put("metadata", CipherUtils.getobfuscatedData(metaData.toString(), true, context));
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                // If encoding throws, request_data still goes out holding whatever was added
                // before the exception.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request_data.toString());
                Call<User> call = mRestAdapter.getApiClient().create(UserClientAPI.class).registerUserEnc(body);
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
        // There is no validation here. org.json drops a null value on put, so a null password
        // leaves the key out. A mobile is sent even when empty, while an empty email is left out.
        JSONObject payload = new JSONObject();
        try {
            payload.put("password", password);
            if (email != null && email.length() > 0) {
                payload.put("email", email);
            }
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

            // All four Mobitel cases fall through to one put, so is_header_enrichment is sent only
            // for these tenants. Any other tenant, or a null build type, never sends it, whatever
            // the flag says.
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
        Call<User> call = mRestAdapter.getApiClient().create(UserClientAPI.class).registerUserV2(body);
        requestAPI(call, ResponseType.UserObjectResponse,callback);
    }


    @Override
    public void registerUserWithOtp(String mobile,int reference_id,int OTP,UserCallback<User> callback) {
        // Connectivity is checked first, and the offline error is reported with code 1.
        // reference_id and otp are sent as JSON numbers. Because otp is an int it keeps no leading
        // zeros, so 0123 is sent as 123.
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
            Call<User> call = mRestAdapter.getApiClient().create(UserClientAPI.class).registerUserWithOtp(body);

            requestAPI(call, ResponseType.UserObjectResponse,callback);
        }
        else {
                Error e = new Error();
                e.setCode(1);
                e.setMessage(context.getResources().getString(R.string.error_checkinternet));
                callback.onFailure(e);
        }

    }


    /**
     * Plain social signup. Every field is optional; empty email and mobile are left out, while
     * userName and the names are sent whenever they are non-null.
     */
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

                // The track name becomes the key and the token its value, so "google" gives
                // {"google": token}. A blank or null track leaves other_login as an empty object.
                // A null token also leaves no mapping, because org.json removes a key whose value
                // is null.
                JSONObject other_login = new JSONObject();
                if(track!=null && !track.trim().isEmpty())
                other_login.put(track,token);
                payload.put("other_login", other_login);
                payload.put("login_mode",Constants.SOCIAL_LOGIN);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload.toString());
            Call<User> call = mRestAdapter.getApiClient().create(UserClientAPI.class).registerWithSocialLogin(body);

            requestAPI(call, ResponseType.UserObjectResponse,callback);
        }
        else {
                Error e = new Error();
                e.setCode(1);
                e.setMessage(context.getResources().getString(R.string.error_checkinternet));
                callback.onFailure(e);
        }

    }


    /**
     * Encrypted social signup. The payload follows the plain variant, but the metadata names
     * "signup/v1".
     */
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

            JSONObject other_login = new JSONObject();
            // Only facebook, google and twitter are accepted, in any letter case, and each is
            // stored under its lowercase key. Any other track leaves other_login empty, though it
            // is still sent.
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
            // The metadata request name has to match the flow; it differs from the "signup" used
            // by registerUserEnc.
            metaData.put("request","signup/v1");
            request_data.put("data", CipherUtils.getobfuscatedData(payload.toString(), true, context));
            request_data.put("metadata", CipherUtils.getobfuscatedData(metaData.toString(), true, context));
            OttLog.error(TAG,"metadata : "+ request_data.get("metadata"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request_data.toString());
        Call<User> call = mRestAdapter.getApiClient().create(UserClientAPI.class).socilaLoginEnc(body);

        requestAPI(call, ResponseType.EncryptedSocialRegisterResponse,callback);
    }




    @Override
    public void removeUserFavourite(String favId,UserCallback<String> callback) {
        // Reports the offline error with code 1 and returns before any call is built.
        if (!ValidatorUtils.hasInternet(context)) {
            Error e = new Error();
            e.setCode(1);
            e.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(e);
            return;
        }
        Call<String> call;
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
        Call<String> call;
        call =  RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).removeActiveStreamSession(assetId) ;
        requestAPI(call, ResponseType.RemoveStreamSession, callback);
    }

    /**
     * The call is built and sent straight away, with no arguments and no connectivity check before
     * it.
     */
    @Override
    public void renewalNotification(final UserCallback<RenewalNotification> callback) {
        Call<RenewalNotification> call = mRestAdapter.getApiClient().create(UserClientAPI.class).renewalNotification();
        requestAPI(call, ResponseType.renewalNotificationResponse, callback);
    }


    /**
     * The reporter id is passed straight through as a call argument, not in a JSON body.
     */
    @Override
    public void reportReasons(String reporterId, UserCallback<ReportList> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error e = new Error();
            e.setCode(1);
            e.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(e);
            return;
        }

        Call<ReportList> call =  RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).reportReasons(reporterId) ;
        requestAPI(call, ResponseType.reportReasonesResponse, callback);
    }


    /**
     * Both values go to the endpoint as call arguments, and the response is typed as JSONObject.
     */
    @Override
    public void reporterGoLive(String reporterId, String token, UserCallback<JSONObject> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error e = new Error();
            e.setCode(1);
            e.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(e);
            return;
        }

        Call<JSONObject> call =  RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).reporterGoLive(reporterId,token) ;
        requestAPI(call, ResponseType.reporterGoLiveResponse, callback);
    }

    /**
     * A null user_id leaves reference_id out, so the body is {}.
     */
    @Override
    public void resendOTP(Long user_id,UserCallback<String> callback) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("reference_id", user_id);

        }catch (JSONException e) {
            e.printStackTrace();
        }
        // A null tenant build type matches none of the Mobitel values below, so the request then
        // goes through the general API client.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload.toString());
        // Mobitel tenants resend the OTP through the dedicated OTP client
        Call<String> call = OttSDK.getInstance().getTenantBuildType()==TenantBuildType.MOBITEL_UAT ||
                OttSDK.getInstance().getTenantBuildType()==TenantBuildType.MOBITEL_LIVE ||
                OttSDK.getInstance().getTenantBuildType()==TenantBuildType.MOBITEL_BETA
                || OttSDK.getInstance().getTenantBuildType()==TenantBuildType.MOBITEL_FUSION?
                mRestAdapter.getOTPClient().create(UserClientAPI.class).resendOTP(body): mRestAdapter.getApiClient().create(UserClientAPI.class).resendOTP(body);
        requestAPI(call, ResponseType.ServermessageResponse, callback);
    }

    /**
     * Encrypted OTP resend. The id is checked before any encoding, so a null id fails with the
     * fields-missing message and no call is made.
     */
    @Override
    public void resendOTPEnc(Long user_id, UserCallback<String> callback) {
        if (user_id == null) {
            Error e = new Error();
            e.setCode(1);
            e.setMessage(context.getResources().getString(R.string.error_fields_missing));
            callback.onFailure(e);
            return;
        }
        JSONObject payload = new JSONObject();
        try {
            // reference_id is sent as a string here, so 42 becomes "42", while resendOTP sends it
            // as a JSON number. A null id is rejected above because "" + null would produce
            // "null".
            payload.put("reference_id", "" + user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject metaData = new JSONObject();
        JSONObject request_data = new JSONObject();
        try {
            // The metadata names "resend/otp" for this envelope.
            metaData.put("request","resend/otp");
            request_data.put("data", CipherUtils.getobfuscatedData(payload.toString(), true, context));
            request_data.put("metadata", CipherUtils.getobfuscatedData(metaData.toString(), true, context));
            OttLog.error(TAG,"metadata : "+ request_data.get("metadata"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request_data.toString());
        Call<String> call = mRestAdapter.getApiClient().create(UserClientAPI.class).resendOTPEnc(requestBody);

        requestAPI(call, ResponseType. EncryptedResendOtpResponse,callback);

    }

    @Override
    public void saveUserFcmToken(String token,UserCallback<String> callback) {
        // Only a null token is rejected. An empty or blank token passes this check and is sent.
        // boxId comes from the stored device unique id.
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
            Call<String> call = mRestAdapter.getApiClient().create(UserClientAPI.class).saveUserFcmToken(body);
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


    /**
     * The click path is passed as the call argument.
     */
    @Override
    public void sendClickData(String content_path, UserCallback<String> callback) {
        if (ValidatorUtils.hasInternet(context)) {
            JSONObject payload = new JSONObject();
            try {
                payload.put("content_path", content_path);

            }catch (JSONException e) {
                e.printStackTrace();
            }

            Call<String> call =  RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class).sendClickData(content_path);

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
        // This failure uses code 404, not the code 1 the other checks use, so callers matching on
        // codes see a different value here.
        if (payload == null) {
            Error e = new Error();
            e.setCode(404);
            e.setMessage(context.getResources().getString(R.string.error_fields_missing));
            callback.onFailure(e);
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload.toString());
        Call<String> call = mRestAdapter.getApiClient().create(UserClientAPI.class).sendMyrecoEvents(body);
        requestAPI(call, ResponseType.ServermessageResponse,callback);
    }

    @Override
    public void sendNotificationToken(String userId,String token,Device device,UserCallback<String> callback) {
        // The token only has to be non-null here, so an empty string is still sent.
        if(context!=null && device!=null && token!=null ) {
            // A missing or empty userId is sent as "-1". A whitespace-only id is sent unchanged.
            if(userId==null || userId.length()==0) {
                userId = "-1";
            }
            JSONObject payload = new JSONObject();
            try {
                payload.put("userId",userId);
                payload.put("token",token);
                payload.put("boxId",preferenceManager.getDeviceUniqueId());
                payload.put("deviceType", device);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload.toString());
            Call<String> call = mRestAdapter.getApiClient().create(UserClientAPI.class).sendNotificationToken(body);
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

            JSONObject payload = new JSONObject();
            try {
                payload.put("token", token);
                // login_mode is fixed at 1 for passcode sign-in. Social signup instead uses
                // Constants.SOCIAL_LOGIN.
                payload.put("login_mode",1);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }catch (NullPointerException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload.toString());
            Call<User> call = mRestAdapter.getApiClient().create(UserClientAPI.class).signInWithPasscode(body);
            requestAPI(call, ResponseType.UserObjectResponse,callback);
        }

    }

    /**
     * The payload is forwarded unchanged. Unlike signupValidate, no device or version fields are
     * added.
     */
    @Override
    public void signupComplete(JSONObject payload,UserCallback<UserResponse> callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload.toString());
        Call<UserResponse> call = mRestAdapter.getApiClient().create(UserClientAPI.class).signupComplete(body);
        requestAPI(call, ResponseType.UserValidationResponse,callback);

    }

    /**
     * Encrypted form of signupComplete. The metadata names "signup/complete", and both parts are
     * encoded separately through CipherUtils.
     */
    @Override
    public void signupCompleteEnc(JSONObject payload, UserCallback<UserResponse> callback) {
        JSONObject metaData = new JSONObject();
        JSONObject request_data = new JSONObject();
        try {
            // The request name is what tells the encoded envelope which flow it belongs to, so it
            // has to stay in step with the endpoint called below.
            metaData.put("request","signup/complete");
            request_data.put("data", CipherUtils.getobfuscatedData(payload.toString(), true, context));
            request_data.put("metadata", CipherUtils.getobfuscatedData(metaData.toString(), true, context));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request_data.toString());
        Call<UserResponse> call = mRestAdapter.getApiClient().create(UserClientAPI.class).signupCompleteEnc(body);
        requestAPI(call, ResponseType.EncryptedUserValidationResponse,callback);
    }

    @Override
    public void signupValidate(JSONObject payload, UserCallback<UserResponse> callback) {
        // A null payload is replaced by an empty object, so the device fields below are still
        // sent. A non-null payload is the caller's own object and has these keys added to it.
        if(payload==null) {
            payload = new JSONObject();
        }
        try {
            payload.put("os_version", DeviceUtils.os_version);
            payload.put("app_version", DeviceUtils.app_version);
            payload.put("manufacturer", DeviceUtils.deviceManufacturer);

            // The "version" key goes only to TSAT and AASTHA tenants. Other tenants, or a null
            // build type, get the payload without it.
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
        Call<UserResponse> call = mRestAdapter.getApiClient().create(UserClientAPI.class).signupValidate(body);
        requestAPI(call, ResponseType.UserValidationResponse,callback);
    }

}
