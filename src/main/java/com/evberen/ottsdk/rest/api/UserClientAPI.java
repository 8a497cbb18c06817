/*
 * Declares the HTTP calls a client makes for sign-in, sign-up, one-time codes, account and profile
 * changes, favourites, follows, comments, stream sessions and analytics; every reply is parsed
 * into a Gson JsonObject. Retrofit builds the implementation from the annotations alone, and the
 * interface holds no state. Callers build most JSON payloads as RequestBody values, which go out
 * unchanged. Form-encoded methods build the body from their @Field arguments, and multipart
 * methods build it from their parts. All twelve methods ending in "Enc", plus activatePackages,
 * post to the same send endpoint, so only the body they carry tells the server which operation is
 * meant.
 */
package com.evberen.ottsdk.rest.api;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Each method returns a one-shot Call, so a retry must use clone(). A path with a leading slash
 * resolves from the host root and drops any path in the base URL. A path without one (such as
 * "evberen/...", "auth/...", "service/...") is appended to the base URL's path. With a base URL
 * ending in /x/, "/service/a" becomes host/service/a but "service/a" becomes host/x/service/a.
 */
public interface UserClientAPI {


    //userLogin
    @POST("/service/api/auth/signin")
    Call<JsonObject> loginUser(@Body RequestBody jsonObject);

    //fetchOTP
    @POST("/service/api/auth/get/otp")
    Call<JsonObject> generateOTP(@Body RequestBody jsonObject);

    /**
     * The caller's RequestBody also fixes the Content-Type, since Retrofit takes the media type
     * from the body it is given.
     */
    @POST("/service/api/auth/verify/otp")
    Call<JsonObject> verifyOTP(@Body RequestBody jsonObject);

    //registerUserStep1
    @POST("/service/api/auth/signup")
    Call<JsonObject> registerUser(@Body RequestBody jsonObject);

    //registerUserStep2
    @POST("/service/api/auth/signup/complete")
    Call<JsonObject> signupComplete(@Body RequestBody jsonObject);

    /**
     * The request line and path are the same as every other send method here, so swapping this for
     * another send method changes nothing on the wire; only the body chosen by the caller differs.
     */
    @POST("/service/api/v1/send")
    Call<JsonObject> signupCompleteEnc(@Body RequestBody jsonObject);

    //signUpWithPG
    @POST("/service/api/auth/signup/payment")
    Call<JsonObject> signUPWithPayment(@Body RequestBody jsonObject);

    /**
     * This is the send-endpoint counterpart of signUPWithPayment; the payment sign-up path is
     * never hit through it.
     */
    @POST("/service/api/v1/send")
    Call<JsonObject> signUPWithPaymentEnc(@Body RequestBody jsonObject);

    //signUpWithPGComplete
    @POST("/service/api/auth/signup/payment/complete")
    Call<JsonObject> signUPWithPaymentComplete(@Body RequestBody jsonObject);

    /**
     * Like the other send methods, the completion step of the payment sign-up is told apart only
     * by its body.
     */
    @POST("/service/api/v1/send")
    Call<JsonObject> signUPWithPaymentCompleteEnc(@Body RequestBody jsonObject);

    //signupValidate
    @POST("/service/api/auth/signup/validate")
    Call<JsonObject> signupValidate(@Body RequestBody jsonObject);

    /**
     * This is the send-endpoint variant of signupValidate and shares its request line with every
     * other send method.
     */
    @POST("/service/api/v1/send")
    Call<JsonObject> signupValidateEnc(@Body RequestBody jsonObject);

    //changePassword
    @POST("/service/api/auth/change/password")
    Call<JsonObject> changePassword(@Body RequestBody jsonObject);

    //updateEmail
    @POST("/service/api/auth/update/email")
    Call<JsonObject> updateEmail(@Body RequestBody jsonObject);

    //verifyEmailOTP
    @POST("/service/api/auth/verify/email")
    Call<JsonObject> verifyEmailOTP(@Body RequestBody jsonObject);

    //verifyMobileOTP
    @POST("/service/api/auth/verify/mobile")
    Call<JsonObject> verifyMobileOTP(@Body RequestBody jsonObject);

    //activatePartner
    @POST("/service/api/auth/external/process/network")
    Call<JsonObject> activatePartner(@Body RequestBody jsonObject);

    //updateMobile
    @POST("/service/api/auth/update/mobile")
    Call<JsonObject> updateMobile(@Body RequestBody jsonObject);

    //updatePassword
    @POST("/service/api/auth/update/password")
    Call<JsonObject> updatePassword(@Body RequestBody jsonObject);

    /**
     * Takes no arguments, so nothing in this request names the user; the path and the base URL are
     * all it carries.
     */
    @GET("/service/api/auth/list/user/sessions")
    Call<JsonObject> getUserActiveSessions();

    //getUserAccountDetails
    @GET("evberen/api/v2/user/account/details")
    Call<JsonObject> getUserAccountDetails();

    /**
     * Unlike its sibling auth paths this one has no leading slash, so it sits under the base URL's
     * path instead of the host root.
     */
    @GET("service/api/auth/user/additional/details")
    Call<JsonObject> getUserAdditionalDetails();

    //getUserTranscations
    @GET("evberen/api/v2/user/purchase/history")
    Call<JsonObject> getUserTranscations(@Query("count")int count, @Query("last_index")int index);

    //logout user
    @POST("/service/api/auth/signout")
    Call<JsonObject> logout(@HeaderMap Map<String, String> headers);

    //logout device
    @FormUrlEncoded
    @POST("/service/api/auth/logout/session")
    Call<JsonObject> logoutSession(@Field("session_id") String sessionId);

    /**
     * This is the send-endpoint variant of registerUser; the encoded body carries the sign-up
     * data.
     */
    @POST("/service/api/v1/send")
    Call<JsonObject> registerUserEnc(@Body RequestBody jsonObject);

    /**
     * This is the send-endpoint variant of loginUser.
     */
    @POST("/service/api/v1/send")
    Call<JsonObject> loginEnc(@Body RequestBody jsonObject);

    /**
     * This is the send-endpoint variant of verifyOTP.
     */
    @POST("/service/api/v1/send")
    Call<JsonObject> verifyOTPEnc(@Body RequestBody jsonObject);

    /**
     * This is the send-endpoint variant of generateOTP.
     */
    @POST("/service/api/v1/send")
    Call<JsonObject> generateOTPEnc(@Body RequestBody jsonObject);

    //ResendOtp
    @POST("/service/api/auth/resend/otp")
    Call<JsonObject> resendOTP(@Body RequestBody jsonObject);

    /**
     * This is the send-endpoint variant of resendOTP.
     */
    @POST("/service/api/v1/send")
    Call<JsonObject> resendOTPEnc(@Body RequestBody jsonObject);

    //federatedLogin
    @POST("/service/api/auth/v1/signup")
    Call<JsonObject> registerWithSocialLogin(@Body RequestBody jsonObject);

    /**
     * The path carries v1, the same as registerWithSocialLogin, and is separate from the plain
     * auth/signin path used by loginUser.
     */
    @POST("/service/api/auth/v1/signin")
    Call<JsonObject> socialLogin(@Body RequestBody jsonObject);

    /**
     * This is the send-endpoint variant of socialLogin.
     */
    @POST("/service/api/v1/send")
    Call<JsonObject> socilaLoginEnc(@Body RequestBody jsonObject);

    //validate profile pin
    @FormUrlEncoded
    @POST("/service/api/auth/validate/pin")
    Call<JsonObject> validateUserProfilePin(@Field("profile_id") Long profileId, @Field("pin") String pin);

    //get user favorite list
    @GET("/service/api/auth/user/favourites/list")
    Call<JsonObject> getUserFavourites(@Query("offset")int offset, @Query("count")int count);

    //get user liked item
    @GET("service/api/auth/user/like")
    Call<JsonObject> userLiked(@Query("path")String id, @Query("action")int action);

    /**
     * Sends a JSON body as a POST, while userLiked sends path and action as query parameters on a
     * GET.
     */
    @POST("/service/api/user/like/content")
    Call<JsonObject> likeUnlikeContent(@Body RequestBody jsonObject);

    //getUserSubscriptionOffers
    @GET("/service/api/auth/user/offers")
    Call<JsonObject> getUserSubscriptionOffers();

    /**
     * Posts the caller's JSON body unchanged; the token must already be inside that body.
     */
    @POST("/service/api/auth/save/user/fcm/token")
    Call<JsonObject> saveUserFcmToken(@Body RequestBody jsonObject);

    /**
     * Sends the full JSON body built by the caller; nothing here adds or checks profile fields.
     */
    @POST("/service/api/auth/update/user/profile")
    Call<JsonObject> updateUserProfile(@Body RequestBody jsonObject);

    /**
     * Retrofit URL-encodes the identifier, so characters such as '@' or '+' reach the server
     * encoded; a null identifier drops the parameter.
     */
    @GET("/service/api/auth/validate/identifier")
    Call<JsonObject> validateUser(@Query("identifier")String identifier);

    /**
     * Uses the session preference path, which differs from the account-wide update/preference path
     * below.
     */
    @POST("/service/api/auth/update/session/preference")
    Call<JsonObject> updateUserDisplayPreferences(@Body RequestBody jsonObject);

    /**
     * Sends account-wide preferences, while updateUserDisplayPreferences sends session
     * preferences.
     */
    @POST("/service/api/auth/update/preference")
    Call<JsonObject> updateUserPreferences(@Body RequestBody jsonObject);

    /**
     * Has no leading slash, so it resolves under the base URL's path, like the other evberen
     * reads.
     */
    @GET("evberen/api/v2/user/preferences")
    Call<JsonObject> getUserPreferences();

    /**
     * Both codes go out as query parameters, and either one is left out of the URL when null.
     */
    @GET("/service/api/v1/get/field/configuration")
    Call<JsonObject> getUserProfileForm(@Query("form_code") String formCode, @Query("group_code") String groupCode);

    /**
     * Sends the same GET to the same path as updateUserFavourites; the two calls differ only in
     * the action value passed in.
     */
    @GET("/service/api/auth/user/favourite/item")
    Call<JsonObject> getFavourite(@Query("path")String id, @Query("action")int action);

    /**
     * The request matches getFavourite exactly, so the action argument alone selects what the
     * server does.
     */
    @GET("/service/api/auth/user/favourite/item")
    Call<JsonObject> updateUserFavourites(@Query("path")String id, @Query("action")int action);

    /**
     * The token goes out as a query parameter, so it is part of the request URL rather than a
     * header.
     */
    @GET("/service/api/auth/linked/devices/list")
    Call<JsonObject> getUserLinkedDevices(@Query("auth_token") String token);

    /**
     * Posts the caller's JSON body to unlink a device.
     */
    @POST("/service/api/auth/delink/device")
    Call<JsonObject> delinkDevice(@Body RequestBody jsonObject);

    /**
     * Form-encoded overload; the Java argument types choose between this and the JSON overload,
     * while both hit the same path.
     */
    @FormUrlEncoded
    @POST("/service/api/auth/user/feedback/submit")
    Call<JsonObject> feedbackSubmit(@Field("rating")String rating, @Field("components")String components);

    /**
     * JSON overload of the same feedback path; the Content-Type comes from the RequestBody.
     */
    @POST("/service/api/auth/user/feedback/submit")
    Call<JsonObject> feedbackSubmit(@Body RequestBody jsonObject);

    /**
     * The leading slash places this directly at the host root, outside any service prefix in the
     * base URL.
     */
    @GET("/ReadAdminJson")
    Call<JsonObject> getPollQuestion();

    /**
     * Posts the caller's answer body to a root-level path.
     */
    @POST("/Submitanswer")
    Call<JsonObject> submitPollAnswer(@Body RequestBody submitAnswersRequestPOJO);

    /**
     * Like the other poll calls, this resolves at the host root.
     */
    @GET("/ReadResultJson")
    Call<JsonObject> getPollResult();

    /**
     * Retrofit leaves out any field whose value is null, so a missing os_version or app_version
     * simply drops that key from the form.
     */
    @FormUrlEncoded
    @POST("auth/api/v2/signin")
    Call<JsonObject> loginWithEmail(@Field("email") String email, @Field("password") String password,
                                    @Field("manufacturer") String manufacturer, @Field("os_version") String os_version,
                                    @Field("app_version") String app_version);

    /**
     * Shares its path with loginWithOTP_Mobile; only the key name, email or mobile, tells the two
     * requests apart.
     */
    @FormUrlEncoded
    @POST("auth/api/v2/signin/otp")
    Call<JsonObject> loginWithOTP_Email(@Field("email") String email, @Field("otp") String otp);

    /**
     * Shares its path with loginWithOTP_Email but sends a mobile field, as a String.
     */
    @FormUrlEncoded
    @POST("auth/api/v2/signin/otp")
    Call<JsonObject> loginWithOTP_Mobile(@Field("mobile") String mobile, @Field("otp") String otp);

    /**
     * Sends email, otp and password together as one form.
     */
    @FormUrlEncoded
    @POST("auth/api/v2/forgot/password")
    Call<JsonObject> resetPasswordByEmail(@Field("email") String email, @Field("otp") String otp, @Field("password") String password);

    /**
     * Mobile is a long and goes out as its decimal string, so a number written as 0712345678
     * arrives as "712345678".
     */
    @FormUrlEncoded
    @POST("auth/api/v2/forgot/password")
    Call<JsonObject> resetPasswordByMobile(@Field("mobile") long mobile, @Field("otp") String otp, @Field("password") String password);

    /**
     * Has no leading slash, so it resolves under the base URL's path.
     */
    @POST("auth/api/v1/address/update")
    Call<JsonObject> updateUserAdddress(@Body RequestBody body);

    /**
     * Form-encoded overload of updateMobile with its own path, separate from the JSON updateMobile
     * above; the long goes out as a decimal string.
     */
    @FormUrlEncoded
    @POST("auth/api/v1/mobile/update")
    Call<JsonObject> updateMobile(@Field("new_mobile") long mobile);

    /**
     * Each number goes out as its decimal string with no padding; an exp_date of 526 is sent as
     * "526".
     */
    @FormUrlEncoded
    @POST("auth/api/v1/card/update")
    Call<JsonObject> updateCardDetails(@Field("card_no") long card_no, @Field("vcc") int vcc, @Field("exp_date") int exp_date);

    /**
     * Uses the notification service path instead of the api prefix.
     */
    @POST("/service/notification/v1/send/token")
    Call<JsonObject> sendNotificationToken(@Body RequestBody jsonObject);

    /**
     * Posts the caller's event body unchanged.
     */
    @POST("/service/api/v1/send/myreco/events")
    Call<JsonObject> sendMyrecoEvents(@Body RequestBody jsonObject);

    /**
     * Sends a single form field; a null contentPath sends an empty form.
     */
    @FormUrlEncoded
    @POST("/service/click/analytics/v1/send/data")
    Call<JsonObject> sendClickData(@Field("content_path") String contentPath);

    /**
     * Posts a JSON body to switch the active profile.
     */
    @POST("/service/api/auth/activate/user/profile")
    Call<JsonObject> activateUserProfile(@Body RequestBody jsonObject);

    /**
     * Posts the caller's JSON body unchanged.
     */
    @POST("/service/api/auth/migrate/user")
    Call<JsonObject> migrateUser(@Body RequestBody jsonObject);

    // Endpoint to sign in with Network User
    @POST("/service/api/auth/sso/signin")
    Call<JsonObject> ssoUserLogin(@Body RequestBody jsonObject);

    /**
     * Retrofit substitutes network into the path and percent-encodes it, so "abc" yields
     * /service/api/abc/registration and a '/' inside the value becomes %2F.
     */
    @POST("/service/api/{network}/registration")
    Call<JsonObject> expressoRegistration(@Path("network")String network, @Body RequestBody jsonObject);

    /**
     * Both credentials go out as request headers on this call only; a null value leaves that
     * header out.
     */
    @POST("/service/payment/external/manoramamax/create/subscription")
    Call<JsonObject> ssoCreateSubscription(@retrofit2.http.Header("api-key")String apiKey,
                                           @retrofit2.http.Header("api-secret")String apiSecret, @Body RequestBody jsonObject);

    /**
     * Posts the caller's JSON body unchanged.
     */
    @POST("/service/api/auth/sso")
    Call<JsonObject> userAuthenticateSSO(@Body RequestBody jsonObject);

    /**
     * Sends the password and a context string as form fields.
     */
    @FormUrlEncoded
    @POST("/service/api/auth/user/authentication")
    Call<JsonObject> authenticateUser(@Field("password") String password, @Field("context") String context);

    //Endpoint to get fingerprint data
    @GET("/service/api/v1/get/fingerprint")
    Call<JsonObject> getFingerPrintData();

    /**
     * Has no leading slash, so it resolves under the base URL's path, unlike the nearby auth
     * calls.
     */
    @FormUrlEncoded
    @POST("service/api/auth/content/report/submit")
    Call<JsonObject> submitReport(@Field("path") String path, @Field("message") String message, @Field("action") String action);

    /**
     * Updates the lock on an existing profile; createUserProfileLock uses the create path instead.
     */
    @POST("/service/api/auth/update/user/profile/lock")
    Call<JsonObject> updateUserProfileLock(@Body RequestBody jsonObject);

    /**
     * Posts the new profile's JSON body.
     */
    @POST("/service/api/auth/create/user/profile")
    Call<JsonObject> createUserProfile(@Body RequestBody jsonObject);

    /**
     * The create counterpart of updateUserProfileLock.
     */
    @POST("/service/api/auth/create/user/profile/lock")
    Call<JsonObject> createUserProfileLock(@Body RequestBody jsonObject);

    /**
     * Takes no parameters and returns the list as JSON.
     */
    @GET("/service/api/auth/list/user/profile")
    Call<JsonObject> fetchUserProfilesList();

    //get user favourite list
    @GET("/service/api/auth/user/favourites/list")
    Call<JsonObject> getUserFavourites();

    /**
     * Rating is an int and goes out as decimal text, while updateContentRating takes the rating
     * already as a String.
     */
    @FormUrlEncoded
    @POST("/service/api/auth/content/feedback/submit")
    Call<JsonObject> submitUserFeeback(@Field("path") String path, @Field("rating") int rating,
                                       @Field("description") String description);

    /**
     * Passes the rating string as given.
     */
    @FormUrlEncoded
    @POST("/service/api/auth/user/update/content/rating")
    Call<JsonObject> updateContentRating(@Field("path") String path, @Field("rating") String rating);

    //get Video Comments
    @GET("/service/api/user/get/video/comments")
    Call<JsonObject> getVideoComments(@Query("path") String path, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    //get Manage Profile Tv Json Details
    @GET()
    Call<JsonObject> getManageProfileTvJsonDetails(@Url() String url);

    //get Cam Layout Master
    @GET()
    Call<JsonObject> camLayoutMaster(@Url() String url);


    //get Sign In With Passcode Details
    @GET()
    Call<JsonObject> getSigninWithPasscodeDetails(@Url() String url);

    //Generate QR Code
    @GET("/service/api/auth/generate/qrcode")
    Call<JsonObject> generateQRCode(@Query("token") String token);

    /**
     * Takes no arguments; the generated passcode comes back in the JSON reply.
     */
    @GET("/service/api/auth/generate/passcode")
    Call<JsonObject> generatePasscode();

    /**
     * Posts the passcode body for the server to check.
     */
    @POST("/service/api/auth/validate/passcode")
    Call<JsonObject> validatePasscode(@Body RequestBody jsonObject);

    /**
     * Sends the caller's current poll key as a query parameter.
     */
    @GET("/service/api/v1/stream/active/sessions")
    Call<JsonObject>getActiveStreamSessions(@Query("current_poll_key") String pollKey);

    /**
     * Ends the stream session named by the poll key, sent as a form field.
     */
    @FormUrlEncoded
    @POST("/service/api/v1/stream/session/end")
    Call<JsonObject> removeActiveStreamSession(@Field("poll_key") String pollKey);

    /**
     * Sends the same poll_key field that removeActiveStreamSession sends.
     */
    @FormUrlEncoded
    @POST("/service/api/v1/stream/poll")
    Call<JsonObject> doStreamPoll(@Field("poll_key") String pollKey);

    /**
     * from_time is passed as text; the format is up to the caller.
     */
    @GET("/service/api/auth/get/user/questions")
    Call<JsonObject> fetchQuestionsList(@Query("path") String contentPath, @Query("from_time") String from_time);

    /**
     * Each named part gets a Content-Disposition header with its name, and the part's own media
     * type comes from its RequestBody.
     */
    @Multipart
    @POST("/service/api/auth/add/question")
    Call<JsonObject> postQuestion(@Part("question") RequestBody question,
                                  @Part("path") RequestBody contentPath,
                                  @Part("username")RequestBody username);

    /**
     * The file part has no name in the annotation because MultipartBody.Part already holds its own
     * headers, including the form name and file name.
     */
    @Multipart
    @POST("/service/api/auth/add/question")
    Call<JsonObject> postQuestion(@Part("question") RequestBody question,
                                  @Part("path") RequestBody contentPath,
                                  @Part("username")RequestBody username,
                                  @Part("file_format") RequestBody fileFormat ,
                                  @Part MultipartBody.Part filePath
    );

    /**
     * Has no leading slash, so it resolves under the base URL's path.
     */
    @GET("service/api/v1/get/subscribed/followed/data")
    Call<JsonObject> getSubscribedFollowersCount ();

    /**
     * Boxed Integers let the caller pass null, which drops that query parameter.
     */
    @GET("/service/api/v1/user/content/bystatus")
    Call<JsonObject> getReporterVideosList(@Query("status") Integer status, @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    /**
     * Takes no parameters and returns the counts as JSON.
     */
    @GET("/service/api/v1/user/content/count")
    Call<JsonObject> getReporterVideosStatus();


    /**
     * Posts the caller's JSON body unchanged.
     */
    @POST("/service/api/reporter/follow/reporter")
    Call<JsonObject> followReporter(@Body RequestBody jsonObject);

    /**
     * Posts to the unfollow path, paired with followReporter.
     */
    @POST("/service/api/reporter/unfollow/reporter")
    Call<JsonObject> unfollowReporter(@Body RequestBody jsonObject);

    /**
     * Has no leading slash, unlike the reporter follow calls, so it lands under the base URL's
     * path.
     */
    @POST("service/api/auth/follow/channel")
    Call<JsonObject> followChannel(@Body RequestBody jsonObject);

    /**
     * Also has no leading slash, matching followChannel.
     */
    @POST("service/api/auth/unfollow/channel")
    Call<JsonObject> unFollowChannel(@Body RequestBody jsonObject);

    /**
     * Takes no parameters and returns the count as JSON.
     */
    @GET("/service/api/reporter/get/followers/count")
    Call<JsonObject> getFollowersCount();

    /**
     * Takes no parameters and returns the count as JSON.
     */
    @GET("/service/api/reporter/get/following/count")
    Call<JsonObject> getFollowingCount();

    /**
     * Posts the comment as a JSON body, while getVideoComments reads comments with query
     * parameters.
     */
    @POST("/service/api/user/video/comments")
    Call<JsonObject> addVideoComment(@Body RequestBody jsonObject);

    /**
     * Both values go out as query parameters on a GET.
     */
    @GET("/service/api/reporter/go/live")
    Call<JsonObject> reporterGoLive(@Query("streamName")String streamName, @Query("thumbnail")String thumbnail);

    /**
     * Takes a data set code as a query parameter.
     */
    @GET("/service/api/v1/data/set/element")
    Call<JsonObject> reportReasons(@Query("data_set_code")String dataSetCode);

    @POST("/service/api/auth/user/renewal/notifications")
    Call<JsonObject> renewalNotification();

    /**
     * Any null argument is left out of the query string.
     */
    @GET("/service/api/v1/my/questions")
    Call<JsonObject> getMyQuestions(@Query("content_type")String contentType, @Query("content_id")String contentId, @Query("genre")String genre);

    /**
     * Has no leading slash, so it resolves under the base URL's path.
     */
    @GET("service/api/auth/amazon/activation/link")
    Call<JsonObject> getPrimeActivationLink();

    /**
     * Also resolves under the base URL's path.
     */
    @GET("service/api/auth/amazon/notification/details")
    Call<JsonObject> amazonNudgePopUpStatus();

    /**
     * Posts the caller's JSON body unchanged.
     */
    @POST("/service/api/auth/passcode/signin")
    Call<JsonObject> signInWithPasscode(@Body RequestBody jsonObject);

    /**
     * Uses the /service/v1 prefix, which has no api segment.
     */
    @POST("/service/v1/install/referrer/details")
    Call<JsonObject> submitInstallReferrerDetails(@Body RequestBody jsonObject);

    /**
     * This is the send-endpoint way to fetch user info, next to the GET getUserInfo calls below.
     */
    @POST("/service/api/v1/send")
    Call<JsonObject> getUserInfoEnc(@Body RequestBody jsonObject);

    /**
     * This is the v2 sign-up start; registerUserWithOtp completes it on the matching v2 path.
     */
    @POST("/service/api/auth/v2/signup")
    Call<JsonObject> registerUserV2(@Body RequestBody jsonObject);

    /**
     * Completes the v2 sign-up begun by registerUserV2.
     */
    @POST("/service/api/auth/v2/signup/complete")
    Call<JsonObject> registerUserWithOtp(@Body RequestBody jsonObject);

    /**
     * This is the send-endpoint variant of changePassword.
     */
    @POST("/service/api/v1/send")
    Call<JsonObject> changePasswordEnc(@Body RequestBody jsonObject);

    /**
     * Posts to the shared send endpoint even though its name lacks "Enc".
     */
    @POST("/service/api/v1/send")
    Call<JsonObject> activatePackages(@Body RequestBody jsonObject);

    /**
     * The caller gives the whole address; a full URL replaces the base URL, while a relative one
     * follows the resolution rules above, and every header map entry is added to the request.
     */
    @POST
    Call<JsonObject> insertOrUpdate(@Url String url,@HeaderMap Map<String, String>headersParam, @Body RequestBody jsonObject);

    /**
     * The same pattern as insertOrUpdate, but sent with the PUT method.
     */
    @PUT()
    Call<JsonObject> coHost(@Url String url,@HeaderMap Map<String, String>headersParam, @Body RequestBody jsonObject );

    //Endpoint for getting list of genres
    @GET("/service/api/v1/genres")
    Call<JsonObject> getGenres();



    //Endpoint for get a list of content with the provided genre
    @GET("/service/api/v1/genres/content")
    Call<JsonObject> getGenreContent(@Query("content_type") String content_type, @Query("genre") String genre);

    /**
     * The user id is a long and goes out as decimal text in the query string.
     */
    @GET("/service/api/auth/consent/status")
    Call<JsonObject> getGdprConsentStatus(@Query("user_id")long userId);

    /**
     * Sends the same user id as a form field instead.
     */
    @FormUrlEncoded
    @POST("/service/api/auth/consent/request")
    Call<JsonObject> submitGdprConsent(@Field("user_id")long userId);

    /**
     * Retrofit drops any field whose value is null, so the content type and id can be left out.
     */
    @FormUrlEncoded
    @POST("/service/api/auth/user/favourite/item")
    Call<JsonObject>addToRemoveFromFavourites
            (
                    @Field("path")String path,
                    @Field("action")int action,
                    @Field("contentType") String contentType,
                    @Field("contentId") String contentId
            );

    /**
     * Annotation order makes no difference; the body is form-encoded either way.
     */
    @POST("/service/api/auth/unify/series/record")
    @FormUrlEncoded
    Call<JsonObject>updateUnifySeriesRecord
            (
                    @Field("path") String seriesPath,
                    @Field("action") int action
            );

    /**
     * Takes a path as a query parameter.
     */
    @GET("/service/api/v1/get/offer/details")
    Call<JsonObject> getOfferDetails(@Query("path") String path);

    /**
     * The plain overload, with no msisdn header.
     */
    @GET("/service/api/auth/user/info")
    Call<JsonObject> getUserInfo();

    /**
     * Adds msisdn as a header; a null value sends the same request as the no-argument overload.
     */
    @GET("/service/api/auth/user/info")
    Call<JsonObject> getUserInfo(@Header("msisdn")String msisdn);

}
