/*
 * Declares the contract for user-account operations: login in several forms, registration and
 * signup, OTP generation and checks, profiles and PINs, preferences, favourites, feedback and
 * reports, follows, comments and questions, and subscription or partner activation. Every method
 * returns void, so results and errors reach the caller only through the nested UserCallback, typed
 * per method as User, String, JSONObject, JSONArray or lists of model objects. sessionListener is
 * the one exception and takes a SessionListener instead. Many operations come in a plain and an
 * Enc-suffixed form with the same parameter types, and several names are overloaded by argument
 * count or type. No shared state or required call order is declared here.
 */
package com.evberen.ottsdk.managers.User;

import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.model.ActivatePartner;
import com.evberen.ottsdk.model.ActivatePartnerSuccess;
import com.evberen.ottsdk.model.FingerPrint;
import com.evberen.ottsdk.model.OTP;
import com.evberen.ottsdk.model.Passcode;
import com.evberen.ottsdk.model.PrimeActivatePopUpStatus;
import com.evberen.ottsdk.model.QRCode;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.SignUPWithPaymentResponse;
import com.evberen.ottsdk.model.SubscribedFollowedCount;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.reporter.ReporterUploadedVideos;
import com.evberen.ottsdk.model.reporter.ReporterVideosStatus;
import com.evberen.ottsdk.model.user.ActivatePackage;
import com.evberen.ottsdk.model.user.ActiveStreamSessions;
import com.evberen.ottsdk.model.user.ExpressoRegistrationResponse;
import com.evberen.ottsdk.model.user.ManageProfileDetails;
import com.evberen.ottsdk.model.user.PasscodeDetails;
import com.evberen.ottsdk.model.user.PublishedQuestions;
import com.evberen.ottsdk.model.user.Questions;
import com.evberen.ottsdk.model.user.RenewalNotification;
import com.evberen.ottsdk.model.user.ReportList;
import com.evberen.ottsdk.model.user.SsoSubscriptionCreation;
import com.evberen.ottsdk.model.user.UserAdditionalDetails;
import com.evberen.ottsdk.model.user.UserAuthSSO;
import com.evberen.ottsdk.model.user.UserAuthSSORequestBody;
import com.evberen.ottsdk.model.user.UserAuthentication;
import com.evberen.ottsdk.model.user.UserLinkedDevices;
import com.evberen.ottsdk.model.user.UserOfferDetails;
import com.evberen.ottsdk.model.user.UserProfile;
import com.evberen.ottsdk.model.user.UserProfileForm;
import com.evberen.ottsdk.model.user.UserResponse;
import com.evberen.ottsdk.model.user.UserSubscriptionOffer;
import com.evberen.ottsdk.model.user.VideoComments;
import com.evberen.ottsdk.utils.SessionListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member is implicitly public and abstract, so an implementing class must supply all of
 * them. Wherever a signature has a UserCallback, it is the last parameter.
 */
public interface UserManager
{
    /**
     * The force flag is a primitive boolean here but an int in the four-argument loginEnc, so one
     * variable cannot feed both without conversion.
     */
    void doForceLogin(String identifier, String password,boolean rememberMe, boolean isForceLogin, UserCallback<User> userCallback);

    /**
     * doSocialLoginEnc and doSocialLogin take the same types (String, String, int), so a call site
     * can switch between them by name alone without changing its arguments.
     */
    void doSocialLoginEnc(String socialId, String detailsMessage, int type, UserCallback<User> userCallback);

    void doSocialLogin(String socialId,String socialcode,int type, UserCallback<User> userCallback);

    void doReporterLogin(String mobile, String password,boolean rememberMe, UserCallback<User> userCallback);

    /**
     * Both counts arrive as a String rather than a number. A caller that needs arithmetic must
     * parse the result, for example with Integer.parseInt, and must handle NumberFormatException
     * if the text is not numeric.
     */
    void getFollowersCount(UserCallback<String> userCallback);

    void getFollowingCount(UserCallback<String> userCallback);

    void registerUserV2(String mobile, String email,String socialId, String password,String username, boolean eula , UserCallback<User> userCallback);

    void validateUser(String id, UserCallback<String> userCallback);

    /**
     * This form adds an int isForceLogin; the three-argument loginEnc below omits it. Java picks
     * between them by argument count at compile time.
     */
    void loginEnc(String id, String password,int isForceLogin, UserCallback<User> userCallback);

    void loginEnc(String id, String password, UserCallback<User> userCallback);

    void login(String id, String password, UserCallback<User> userCallback);

    /**
     * rememberMe is a primitive boolean here and cannot be null, unlike the Boolean rememberMe in
     * loginWithOTPEnc.
     */
    void login(String id, String password, boolean rememberMe,UserCallback<User> userCallback);

    /**
     * registerUser has four overloads, told apart only by arity and type: six Strings here, five
     * Strings plus a boolean eula, four Strings, and five Strings. A call with five String
     * arguments binds to the form that ends in name, not to this one, so dropping one argument
     * changes which overload runs.
     */
    void registerUser(String mobile, String email,String socialId, String password,String code,String name, UserCallback<User> userCallback);

    void registerUserEnc(String mobile, String email,String socialId, String password,String code,String name, UserCallback<User> userCallback);

    /**
     * Differs from the six-String overload only in its sixth argument, a boolean eula. Passing a
     * String there binds to the other overload instead.
     */
    void registerUser(String mobile, String email,String socialId, String password,String username, boolean eula, UserCallback<User> userCallback);

    void updateEmail(String email, UserCallback<OTP> userCallback);

    void updateMobile(String mobile, UserCallback<OTP> userCallback);

    void logout(UserCallback<String> userCallback);

    void logoutSession(String sessionId, UserCallback<String> userCallback);

    void getUserInfo(UserCallback<User>userCallback);

    void getUserInfoEnc(UserCallback<User>userCallback);

    void getUserProfileForm(String id, String addressId,UserCallback<List<UserProfileForm>>userCallback);

    /**
     * Profile creation and update each take a JSONObject payload, and the Lock variants have the
     * same shape. Each reports a String result.
     */
    void createUserProfile(JSONObject userprofiledata,UserCallback<String>userCallback);

    void createUserProfileLock(JSONObject userprofiledata,UserCallback<String>userCallback);

    void updateUserProfile(JSONObject userprofiledata,UserCallback<String>userCallback);

    void updateUserProfileLock(JSONObject userprofiledata,UserCallback<String>userCallback);

    void activateUserProfile(int profileId, String message,UserCallback<String>userCallback);

    /**
     * profileId is a boxed Long here but an int in activateUserProfile. A plain int literal such
     * as 5 will not compile against this parameter, because Java does not box an int to Long;
     * write 5L or Long.valueOf(5).
     */
    void validateUserProfilePin(Long profileId, String pin, UserCallback<String> userCallback);

    void changePassword(String oldPassword, String newPassword, String confirmPassword, UserCallback<String>userCallback);

    void changePasswordEnc(String oldPassword, String newPassword, String confirmPassword, UserCallback<String>userCallback);

    void updatePassword(String identifier,int type,String identifiervalue,UserCallback<String>userCallback);

    void fetchOfferDetails(String id, UserCallback<UserOfferDetails> userCallback);

    void fetchQuestionsList(String orderBy, String languageCode, UserCallback<List<Questions>> userCallback);

    /**
     * updateUserPreference takes either one JSONObject or two Strings, and argument count selects
     * the form.
     */
    void updateUserPreference(JSONObject userDetails, UserCallback<String> userCallback);

    void updateUserPreference(String userDetails,String data, UserCallback<String> userCallback);

    void  updateUserAppVersionPreference(String userDetails,String data, UserCallback<String> userCallback);

    void  updateUserTimeZonePreference(String userDetails, UserCallback<String> userCallback);

    void  updateUserDisplayPreference(String data, UserCallback<String> userCallback);

    /**
     * Takes one String here and two Strings in the later updateUserPreferences. A two-String call
     * reaches a different method depending on whether the name is singular or plural.
     */
    void updateUserPreferences(String userDetails, UserCallback<String> userCallback);

    void signupWithCaptcha(String mobile,String password,String captchaValue, UserCallback<User> userCallback);

    void signupValidate(JSONObject signupData, UserCallback<UserResponse> userCallback);

    void signupValidateEnc(JSONObject signupData, UserCallback<UserResponse> userCallback);

    void signupComplete(JSONObject signupData, UserCallback<UserResponse> userCallback);

    void signupCompleteEnc(JSONObject signupData, UserCallback<UserResponse> userCallback);

    void userSubscribedFollowedChannels(UserCallback<List<SubscribedFollowedCount>> userCallback);

    void updateContentRating(String contentId,String rating,UserCallback<String> userCallback);

    void userLiked(String contentId, int primiumType,UserCallback<String> userCallback);

    void likeUnlikeContent(String contentId, String action, UserCallback<String> userCallback);

    void getUserSubscriptionOffer(UserCallback<UserSubscriptionOffer> userCallback);

    /**
     * getUserLinkedDevices and getUserActiveSessions both report List<UserLinkedDevices>; only the
     * first takes an argument.
     */
    void getUserLinkedDevices(String processAuthId,UserCallback<List<UserLinkedDevices>> userCallback);

    void delinkUserDevice(String ssoMessage,int retryCount,String errorMessage, UserCallback<String> userCallback);

    void getUserActiveSessions(UserCallback<List<UserLinkedDevices>> userCallback);

    void registerUser(String mobile, String email,String code, String password,UserCallback<User> userCallback);

    void registerUser(String mobile, String email,String code, String password,String name,UserCallback<User> userCallback);

    /**
     * otp is an int, so a code entered as 0123 arrives as 123. The value does not keep leading
     * zeros or the digit count.
     */
    void verifyEmailOTP(String email,int otp, UserCallback<String> userCallback);

    void verifyMobileOTP(String mobile,int otp, UserCallback<String> userCallback);

    void expressoRegistration(String mobile, String email,String code, UserCallback<ExpressoRegistrationResponse> stringCallback);

    void generateOTPEnc(String identifier, String identifierValue, UserCallback<OTP> userCallback);

    /**
     * generateOTP has a two-String form and a three-String form that adds captchaValue.
     * generateOTPEnc matches the two-String form's types.
     */
    void generateOTP(String identifier, String identifierValue, UserCallback<OTP> userCallback);

    void generateOTP(String identifier, String identifierValue,String captchaValue ,UserCallback<OTP> userCallback);

    /**
     * The two verifyOTP forms differ in shape: separate identifier, int otp and boolean, or a
     * single JSONObject. verifyOTPEnc instead takes a String requestId in place of the boolean.
     */
    void verifyOTP(String identifier,int otp,boolean isMobile, UserCallback<String> userCallback);

    void verifyOTP(JSONObject data, UserCallback<String> userCallback);

    void saveUserFcmToken(String notificationToken, UserCallback<String> userCallback);

    void submitReport(String contactUsData, String request, String requestId, UserCallback<JSONObject> userCallback);

    /**
     * userid is a primitive long, so an int id widens to it automatically, unlike the Long
     * parameters elsewhere.
     */
    void submitGdprConsent(long userid, UserCallback<String> userCallback);

    void getGdprConsentStatus(long userid, UserCallback<String> userCallback);

    void reportReasons(String currentTime, UserCallback<ReportList> userCallback);

    void submitUserFeedback(String useremail, int rating, String feedbackForm, UserCallback<String> stringCallback);

    void addUserFavourite(String userData,UserCallback<String> stringCallback);

    void addToRemoveFromFavourites(String politics, int type , String favoriteActions, String purpose,UserCallback<String> stringCallback);

    void removeUserFavourite(String userData,UserCallback<String> stringCallback);

    /**
     * This form and the paged (page, size) form both report List<Section.SectionData>.
     * getFavourites, by contrast, reports a raw JSONObject for one content type and page.
     */
    void getUserFavourites(UserCallback<List<Section.SectionData>> sectionDataCallback);

    void getFavourites(String contentType, int page, UserCallback<JSONObject> favouritesCallback);

    void getUserAdditionalDetails(UserCallback<UserAdditionalDetails> stringCallback);

    void generatePasscode( UserCallback<Passcode> stringCallback);
    /**
     * pinCode is a String here but a Long in resendOTP and resendOTPEnc, so moving a code between
     * these calls needs parsing or formatting.
     */
    void generateQRCode(String pinCode, UserCallback<QRCode> stringCallback);
    void resendOTP(Long pinCode, UserCallback<String> stringCallback);
    void resendOTPEnc(Long pinCode, UserCallback<String> stringCallback);
    void verifyOTPEnc(String identifier, int otp, String requestId, UserCallback<String> stringCallback);
    void signupWithPayment(String mobile, String email,String amount, UserCallback<User> userCallback);
    void signupWithPaymentEnc(String mobile, String email,String amount, UserCallback<User> userCallback);
    /**
     * signupWithPaymentComplete and its Enc form each come in two overloads. One takes paymentId
     * and paymentStatus as Strings; the other takes a single JSONObject paymentDetails. Both
     * report SignUPWithPaymentResponse.
     */
    void signupWithPaymentComplete(int userId, String email,String paymentId,String paymentStatus, UserCallback<SignUPWithPaymentResponse> userCallback);
    void signupWithPaymentCompleteEnc(int userId, String email,String paymentId,String paymentStatus, UserCallback<SignUPWithPaymentResponse> userCallback);
    void activatePackages(String packageType, UserCallback<ActivatePackage> userCallback);
    void activatePartner(ActivatePartner activatePartner, UserCallback<ActivatePartnerSuccess> userCallback);
    void getFingerPrintListner( UserCallback<FingerPrint> stringCallback);
    /**
     * loginWithOTP takes either an int otp, or a String otp plus a Boolean. A String code keeps
     * leading zeros that the int form cannot hold.
     */
    void loginWithOTP( String mobile, int otp, UserCallback<User> userCallback);
    void loginWithOTPEnc( String mobile, String otp, Boolean rememberMe, UserCallback<User> userCallback);
    void loginWithOTP( String mobile, String otp, Boolean countryCode,UserCallback<User> userCallback);
    void loginWithOTPforLinedDeviceEnc( String mobile, String otp, Boolean rememberMe,UserCallback<User> userCallback);
    void loginWithOTPforLinkedDevice( String mobile, String otp, Boolean countryCode,UserCallback<User> userCallback);
    /**
     * registerUserWithOtp overloads differ by count: two ints, or a String followed by two ints.
     */
    void registerUserWithOtp( int otp, int resendOTP,UserCallback<User> userCallback );
    void registerUserWithOtp( String mobile, int resendOTP, int applicationType,UserCallback<User> userCallback );
    /**
     * The device kind is passed as the Device enum rather than a String, so only its declared
     * constants are accepted.
     */
    void sendNotificationToken(String fcmToken, String uuid, Device deviceType,UserCallback<String> userCallback);
    void ssoUSerLogin(JSONObject jsonObject,UserCallback<User> userCallback);
    void getPollQuestions(UserCallback<String> userCallback);
    void submitPollAnswer(JSONObject jsonObject,UserCallback<String> stringCallback);
    void getPollResults(UserCallback<String> stringCallback);
    void renewalNotification(UserCallback<RenewalNotification> stringCallback);
    void registerWithSocialLogin(String id, String username, String tvod_type,String token, String codes, String username1, String name, UserCallback<User> userCallback);
    void getUserFavourites(int page, int size,UserCallback<List<Section.SectionData>> sectionDataCallback);
    void getSigninWithPasscodeDetails(String pinCode, UserCallback<PasscodeDetails> userCallback);
    void signinWithPasscode(String pinCode, UserCallback<User> userCallback);
    void signupWithPaymentCompleteEnc(int userId, String email, JSONObject paymentDetails, UserCallback<SignUPWithPaymentResponse> userCallback);
    void signupWithPaymentComplete(int userId, String email, JSONObject paymentDetails, UserCallback<SignUPWithPaymentResponse> userCallback);

    void registerWithSocialLoginEnc(String id, String username, String tvod_type,String token, String codes, String username1, String name, UserCallback<User> userCallback);

    void fetchUserProfilesList(UserCallback<List<UserProfile>> userCallback);

    void updateUnifySeriesRecord(String userData,int processAuthId, UserCallback<String> stringCallback);

    void migrateUser(String userId, UserCallback<User> callback);
    /**
     * Genre data comes back as an org.json JSONArray, both for the list and for one genre's
     * content.
     */
    void getGenres(UserCallback<JSONArray> genresCallback);

    void getGenreContent(String genreId, String securityToken, UserCallback<JSONArray> genresCallback);
    void removedStreamActiveSession(String sessionId,UserCallback<String> stringCallback);
    void getActiveStreamSessions(String marketplaceId, UserCallback<List<ActiveStreamSessions>> userCallback);
    void getAmazonNudgePopUpStatus(UserCallback<PrimeActivatePopUpStatus> stringCallback);

    void getPrimeActivationLink(UserCallback<JSONObject> userCallback);

    void feedbackSubmit(String useremail, String feedbackForm,boolean eula, UserCallback<String> stringCallback);

    /**
     * final on parameters in an interface declaration does not bind implementers; they may declare
     * the same parameters non-final.
     */
    void followChannel(final String channelId, UserCallback<JSONObject> stringCallback);
    void unFollowChannel(final String channelId, UserCallback<JSONObject> stringCallback);
    void reporterGoLive(final String channelId, final String mCameraLayoutId, UserCallback<JSONObject> stringCallback);
    void coHost(String url, String userId, String randomString, JSONObject jsonObject, UserCallback<JSONObject> stringCallback);
    void camLayoutMaster(String layout, UserCallback<JSONObject> stringCallback);
    void doStreamPoll(String vote, UserCallback<String> stringCallback);
    /**
     * The only member without a UserCallback, so it has no success or failure report.
     */
    void sessionListener(SessionListener sessionListener);
    /**
     * The second and third arguments are ints named errorMessage and retryCount. The result comes
     * as List<VideoComments>.
     */
    void getVideoComments(String processAuthId, int errorMessage, int retryCount, UserCallback<List<VideoComments>> userCallback);
    void getMyQuestions(String processAuthId, String isforSpecificContent, String errorMessage, UserCallback<PublishedQuestions> stringCallback);
    /**
     * postQuestion takes either three Strings or five Strings, and argument count decides which
     * runs.
     */
    void postQuestion(String processAuthId, String errorMessage, String jsonDataString, UserCallback<String> stringCallback);
    void postQuestion(String processAuthId, String isforSpecificContent, String jsonDataString,String errorMessage, String contentId, UserCallback<String> stringCallback);
    void addVideoComment(String processAuthId,String errorMessage, UserCallback<String> stringCallback);
    void validatePasscode(String processAuthId, UserCallback<String> stringCallback);

    void getManageProfileTvJsonDetails(String processAuthId, UserCallback<ManageProfileDetails> stringCallback);

    void updateUserPreferences(String processAuthId, String errorMessage, UserCallback<String> stringCallback);

    void getReporterVideosListCountWithStatus(UserCallback<List<ReporterVideosStatus>> userCallback);

    void authenticateUser(String username, String password, UserCallback<UserAuthentication> userCallback);

    /**
     * The boxed Integer parameters accept null at compile time, unlike primitive int parameters
     * elsewhere. What null means depends on the implementation.
     */
    void getReporterVideosList(Integer channelId,Integer rating, Integer genreId,UserCallback<List<ReporterUploadedVideos>> userCallback);

    void insertOrUpdate(String applicationkey, String contentId, String entryId,JSONObject videostartTime, UserCallback<JSONObject> stringCallback);

    void sendClickData(String clickData, UserCallback<String> stringCallback);
    void followReporter(int channelId,UserCallback<String> stringCallback);
    void unfollowReporter(int channelId,UserCallback<String> stringCallback);
    void ssoCreateSubscription(String data, String planId, JSONObject jsonObject, UserCallback<SsoSubscriptionCreation> sOTTSubscriptionCallback);
    void sendMyrecoEvents(JSONObject jsonObject,UserCallback<String> stringCallback);
    void submitInstallReferrerDetails(JSONObject jsonObject,UserCallback<JSONObject> jsonCallback);
    void authenticateUserWithSSO(UserAuthSSORequestBody userAuthSSORequestBody, UserCallback<UserAuthSSO> userAuthCallback);
    /**
     * As a member of an interface, this nested interface is implicitly public and static. With two
     * abstract methods it is not a functional interface, so a lambda or method reference cannot
     * implement it; callers need an anonymous or named class. T is fixed by each method that takes
     * it.
     */
    interface UserCallback<T> {
        void onSuccess(T result);

        /**
         * Error is fully qualified because java.lang.Error is imported implicitly and the model
         * Error is not imported, so the simple name would otherwise mean java.lang.Error.
         */
        void onFailure(com.evberen.ottsdk.model.Error error);
    }
}
