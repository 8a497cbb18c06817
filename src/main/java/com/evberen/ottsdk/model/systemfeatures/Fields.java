/*
 * Holds one block of feature settings that Gson builds from JSON, and lets it cross Android
 * component boundaries as a Parcelable. Each @SerializedName binds a JSON key to a field, so the
 * Java field name can differ from the key without breaking parsing. Most values are kept as raw
 * strings, even ones that look like counts or durations; five fields are boxed Integer or Boolean
 * and stay null when their key is absent. writeToParcel, the Parcel constructor and readFromParcel
 * all walk one fixed field order, and CREATOR sends an incoming Parcel to that constructor, so all
 * three must stay in step whenever a field is added, removed or moved.
 */
package com.evberen.ottsdk.model.systemfeatures;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Fields implements Parcelable {


        /**
         * Bound to the JSON key "value". It is a plain string, so the same object can carry
         * different kinds of content under this key depending on the payload it was parsed from.
         */
        @SerializedName("value")
    @Expose
    private String value;

    @SerializedName("verify_otp_for_email_update")
    @Expose
    private String verifyOtpForEmailUpdate;

    @SerializedName("verify_otp_for_mobile_update")
    @Expose
    private String verifyOtpForMobileUpdate;


    /**
     * Stored as text, not a number. A caller that needs an int must parse it, for example
     * Integer.parseInt("6") gives 6. A null value, an empty string or a non-numeric string makes
     * parseInt throw NumberFormatException.
     */
    @SerializedName("otp_length")
    @Expose
    private String otpLength;

    @SerializedName("verification_type_for_mobile_update")
    @Expose
    private String verificationTypeForMobileUpdate;

    @SerializedName("forgot_password_identifier_type")
    @Expose
    private String forgotPasswordIdentifierType;

    /**
     * Also text. Converting it to a time unit is left to the caller, and it must parse the string
     * first in the same way as the other numeric-looking strings.
     */
    @SerializedName("otp_expiry_duration_in_minutes")
    @Expose
    private String otpExpiryDurationInMinutes;

    @SerializedName("verification_type_for_email_update")
    @Expose
    private String verificationTypeForEmailUpdate;

    /**
     * A string despite its count-like key, so a comparison such as attempts < max needs a parsed
     * int. An absent key arrives as null and must be handled before parsing.
     */
    @SerializedName("max_otp_resend_attempts")
    @Expose
    private String maxOtpResendAttempts;

    @SerializedName("otp_verification_order")
    @Expose
    private String otpVerificationOrder;

    @SerializedName("otp_resend_time")
    @Expose
    private String otpResendTime;

    @SerializedName("signin")
    @Expose
    private String signin;

    @SerializedName("signup")
    @Expose
    private String signup;

    @SerializedName("payment")
    @Expose
    private String payment;

    @SerializedName("stream")
    @Expose
    private String stream;

    @SerializedName("max_profile_limit")
    @Expose
    private String maxProfileLimit;

    @SerializedName("is_userprofiles_supported")
    @Expose
    private String isUserprofilesSupported;

    @SerializedName("age")
    @Expose
    private String age;

    @SerializedName("gender")
    @Expose
    private String gender;

    @SerializedName("isEmailSupported")
    @Expose
    private String isEmailSupported;

    @SerializedName("isMobileSupported")
    @Expose
    private String isMobileSupported;

    /**
     * Kept as String even though the expiry_duration key below is an Integer. Callers must not
     * assume that duration-like keys share one Java type.
     */
    @SerializedName("pin_expiry_duration_in_sec_client")
    @Expose
    private String pin_expiry_duration_in_sec_client;

    /**
     * Boxed Integer so that a missing key is told apart from 0. Gson leaves it null when the key
     * is absent, and unboxing that null into an int throws NullPointerException.
     */
    @SerializedName("length")
    @Expose
    private Integer length;

    /**
     * Boxed Boolean with three states: true, false, or null when the key was absent. Code that
     * only wants true should test Boolean.TRUE.equals(value) instead of unboxing.
     */
    @SerializedName("is_enabled")
    @Expose
    private Boolean is_enabled;

    @SerializedName("expiry_duration")
    @Expose
    private Integer expiry_duration;

    @SerializedName("pull_interval")
    @Expose
    private Integer pull_interval;

    @SerializedName("image_extension")
    @Expose
    private String image_extension;

    @SerializedName("image_size")
    @Expose
    private Integer image_size;

    @SerializedName("getOtp")
    @Expose
    private String getOtp;

    @SerializedName("resendOtp")
    @Expose
    private String resendOtp;

    @SerializedName("verifyOtp")
    @Expose
    private String verifyOtp;

    @SerializedName("isForgotPasswordSupported")
    @Expose
    private String isForgotPasswordSupported;

    /**
     * Holds a regular expression as raw text, with no check that it compiles. Passing a malformed
     * value to Pattern.compile throws PatternSyntaxException, and passing null throws
     * NullPointerException.
     */
    @SerializedName("signupPasswordRegex")
    @Expose
    private String signupPasswordRegex;

    @SerializedName("considerFromProfiles")
    @Expose
    private String considerFromProfiles;


    @SerializedName("signInPrimary")
    @Expose
    private String signInPrimary;


    @SerializedName("isEmailSupportedSignUp")
    @Expose
    private String isEmailSupportedSignUp;

    @SerializedName("isEmailSupportedSignIn")
    @Expose
    private String isEmailSupportedSignIn;


    @SerializedName("forgot_password_identifier_type_based_on_source_page")
    @Expose
    private String forgotpasswordidentifiertypebasedonsourcepage;

  @SerializedName("splitSignupSimilarToSignIn")
    @Expose
    private String splitSignupSimilarToSignIn;

    @SerializedName("isMobileSupportedSignUp")
    @Expose
    private String isMobileSupportedSignUp;

    @SerializedName("isMobileSupportedSignIn")
    @Expose
    private String isMobileSupportedSignIn;

    @SerializedName("signup_otp_target_type")
    @Expose
    private String signupOtpTargetType;

    @SerializedName("forgot_password_identifier_email_mobile")
    @Expose
    private String forgotPasswordIdentifierEmailMobile;

    @SerializedName("showNonVodafoneUser")
    @Expose
    private String showNonVodafoneUser;

    public String getShowNonVodafoneUser() {
        return showNonVodafoneUser;
    }

    public void setShowNonVodafoneUser(String showNonVodafoneUser) {
        this.showNonVodafoneUser = showNonVodafoneUser;
    }

    public String getIsEmailSupportedSignUp() {
        return isEmailSupportedSignUp;
    }

    public void setIsEmailSupportedSignUp(String isEmailSupportedSignUp) {
        this.isEmailSupportedSignUp = isEmailSupportedSignUp;
    }

    public String getIsEmailSupportedSignIn() {
        return isEmailSupportedSignIn;
    }

    public void setIsEmailSupportedSignIn(String isEmailSupportedSignIn) {
        this.isEmailSupportedSignIn = isEmailSupportedSignIn;
    }
    
    public String getSignInPrimary() {
        return signInPrimary;
    }

    public void setSignInPrimary(String signInPrimary) {
        this.signInPrimary = signInPrimary;
    }
    public String getIsForgotPasswordSupported() {
        return isForgotPasswordSupported;
    }

    public void setIsForgotPasswordSupported(String isForgotPasswordSupported) {
        this.isForgotPasswordSupported = isForgotPasswordSupported;
    }

   public String getSignupPasswordRegex() {
        return signupPasswordRegex;
    }

    public void setSignupPasswordRegex(String signupPasswordRegex) {
        this.signupPasswordRegex = signupPasswordRegex;
    }

 
    public String getConsiderFromProfiles() {
        return considerFromProfiles;
    }

    public void setConsiderFromProfiles(String considerFromProfiles) {
        this.considerFromProfiles = considerFromProfiles;
    }

    public String getForgotpasswordidentifiertypebasedonsourcepage() {
        return forgotpasswordidentifiertypebasedonsourcepage;
    }

    public void setForgotpasswordidentifiertypebasedonsourcepage(String forgotpasswordidentifiertypebasedonsourcepage) {
        this.forgotpasswordidentifiertypebasedonsourcepage = forgotpasswordidentifiertypebasedonsourcepage;
    }

    public String getSplitSignupSimilarToSignIn() {
        return splitSignupSimilarToSignIn;
    }

    public void setSplitSignupSimilarToSignIn(String splitSignupSimilarToSignIn) {
        this.splitSignupSimilarToSignIn = splitSignupSimilarToSignIn;
    }

    public String getIsMobileSupportedSignUp() {
        return isMobileSupportedSignUp;
    }

    public void setIsMobileSupportedSignUp(String isMobileSupportedSignUp) {
        this.isMobileSupportedSignUp = isMobileSupportedSignUp;
    }

    public String getIsMobileSupportedSignIn() {
        return isMobileSupportedSignIn;
    }

    public void setIsMobileSupportedSignIn(String isMobileSupportedSignIn) {
        this.isMobileSupportedSignIn = isMobileSupportedSignIn;
    }
    public String getSignupOtpTargetType() {
        return signupOtpTargetType;
    }

    public void setSignupOtpTargetType(String signupOtpTargetType) {
        this.signupOtpTargetType = signupOtpTargetType;
    }

    public String getForgotPasswordIdentifierEmailMobile(){
        return forgotPasswordIdentifierEmailMobile;
    }


    public void setForgotPasswordIdentifierEmailMobile(String forgotPasswordIdentifierEmailMobile){
        this.forgotPasswordIdentifierEmailMobile = forgotPasswordIdentifierEmailMobile;
    }
    public String getVerifyOtp() {
        return verifyOtp;
    }

    public void setVerifyOtp(String verifyOtp) {
        this.verifyOtp = verifyOtp;
    }

    public String getResendOtp() {
        return resendOtp;
    }

    public void setResendOtp(String resendOtp) {
        this.resendOtp = resendOtp;
    }

    public String getGetOtp() {
        return getOtp;
    }

    public void setGetOtp(String getOtp) {
        this.getOtp = getOtp;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getVerifyOtpForEmailUpdate() {
        return verifyOtpForEmailUpdate;
    }

    public void setVerifyOtpForEmailUpdate(String verifyOtpForEmailUpdate) {
        this.verifyOtpForEmailUpdate = verifyOtpForEmailUpdate;
    }

    public String getVerifyOtpForMobileUpdate() {
        return verifyOtpForMobileUpdate;
    }

    public void setVerifyOtpForMobileUpdate(String verifyOtpForMobileUpdate) {
        this.verifyOtpForMobileUpdate = verifyOtpForMobileUpdate;
    }

    public String getOtpLength() {
        return otpLength;
    }

    public void setOtpLength(String otpLength) {
        this.otpLength = otpLength;
    }

    public String getVerificationTypeForMobileUpdate() {
        return verificationTypeForMobileUpdate;
    }

    public void setVerificationTypeForMobileUpdate(String verificationTypeForMobileUpdate) {
        this.verificationTypeForMobileUpdate = verificationTypeForMobileUpdate;
    }

    public String getForgotPasswordIdentifierType() {
        return forgotPasswordIdentifierType;
    }

    public void setForgotPasswordIdentifierType(String forgotPasswordIdentifierType) {
        this.forgotPasswordIdentifierType = forgotPasswordIdentifierType;
    }

    public String getOtpExpiryDurationInMinutes() {
        return otpExpiryDurationInMinutes;
    }

    public void setOtpExpiryDurationInMinutes(String otpExpiryDurationInMinutes) {
        this.otpExpiryDurationInMinutes = otpExpiryDurationInMinutes;
    }

    public String getVerificationTypeForEmailUpdate() {
        return verificationTypeForEmailUpdate;
    }

    public void setVerificationTypeForEmailUpdate(String verificationTypeForEmailUpdate) {
        this.verificationTypeForEmailUpdate = verificationTypeForEmailUpdate;
    }

    public String getMaxOtpResendAttempts() {
        return maxOtpResendAttempts;
    }

    public void setMaxOtpResendAttempts(String maxOtpResendAttempts) {
        this.maxOtpResendAttempts = maxOtpResendAttempts;
    }

    public String getOtpVerificationOrder() {
        return otpVerificationOrder;
    }

    public void setOtpVerificationOrder(String otpVerificationOrder) {
        this.otpVerificationOrder = otpVerificationOrder;
    }

    public String getOtpResendTime() {
        return otpResendTime;
    }

    public void setOtpResendTime(String otpResendTime) {
        this.otpResendTime = otpResendTime;
    }

    public String getSignin() {
        return signin;
    }

    public void setSignin(String signin) {
        this.signin = signin;
    }

    public String getSignup() {
        return signup;
    }

    public void setSignup(String signup) {
        this.signup = signup;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getMaxProfileLimit() {
        return maxProfileLimit;
    }

    public void setMaxProfileLimit(String maxProfileLimit) {
        this.maxProfileLimit = maxProfileLimit;
    }

    public String getIsUserprofilesSupported() {
        return isUserprofilesSupported;
    }

    public void setIsUserprofilesSupported(String isUserprofilesSupported) {
        this.isUserprofilesSupported = isUserprofilesSupported;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIsEmailSupported() {
        return isEmailSupported;
    }

    public void setIsEmailSupported(String isEmailSupported) {
        this.isEmailSupported = isEmailSupported;
    }

    public String getIsMobileSupported() {
        return isMobileSupported;
    }

    public void setIsMobileSupported(String isMobileSupported) {
        this.isMobileSupported = isMobileSupported;
    }

    public String getPin_expiry_duration_in_sec_client() {
        return pin_expiry_duration_in_sec_client;
    }

    public void setPin_expiry_duration_in_sec_client(String pin_expiry_duration_in_sec_client) {
        this.pin_expiry_duration_in_sec_client = pin_expiry_duration_in_sec_client;
    }

    /**
     * Returns the boxed value exactly as stored, so it can be null. Assigning it to an int without
     * a null check throws NullPointerException.
     */
    public Integer getLength() {
        return length;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    /**
     * Can return null as well as true or false. For example, if the JSON lacks "is_enabled", then
     * if (getIs_enabled()) throws NullPointerException.
     */
    public Boolean getIs_enabled() {
        return is_enabled;
    }

    public void setIs_enabled(Boolean is_enabled) {
        this.is_enabled = is_enabled;
    }

    public Integer getExpiry_duration() {
        return expiry_duration;
    }

    public void setExpiry_duration(Integer expiry_duration) {
        this.expiry_duration = expiry_duration;
    }

    public Integer getPull_interval() {
        return pull_interval;
    }

    public void setPull_interval(Integer pull_interval) {
        this.pull_interval = pull_interval;
    }

    public String getImage_extension() {
        return image_extension;
    }

    public void setImage_extension(String image_extension) {
        this.image_extension = image_extension;
    }

    public Integer getImage_size() {
        return image_size;
    }

    public void setImage_size(Integer image_size) {
        this.image_size = image_size;
    }


    /**
     * Returns 0 because writeToParcel writes only strings and boxed primitives and never a file
     * descriptor, which is the case that needs the CONTENTS_FILE_DESCRIPTOR bit.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field in one fixed order, and the two readers below consume values in that same
     * order. The flags argument is ignored because no field is itself a Parcelable that would need
     * it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString takes null and marks it so readString later returns null, so unset string
        // fields survive the round trip as null rather than as empty strings.
        dest.writeString(this.value);
        dest.writeString(this.verifyOtpForEmailUpdate);
        dest.writeString(this.verifyOtpForMobileUpdate);
        dest.writeString(this.otpLength);
        dest.writeString(this.verificationTypeForMobileUpdate);
        dest.writeString(this.forgotPasswordIdentifierType);
        dest.writeString(this.otpExpiryDurationInMinutes);
        dest.writeString(this.verificationTypeForEmailUpdate);
        dest.writeString(this.maxOtpResendAttempts);
        dest.writeString(this.otpVerificationOrder);
        dest.writeString(this.otpResendTime);
        dest.writeString(this.signin);
        dest.writeString(this.signup);
        dest.writeString(this.payment);
        dest.writeString(this.stream);
        dest.writeString(this.maxProfileLimit);
        dest.writeString(this.isUserprofilesSupported);
        dest.writeString(this.age);
        dest.writeString(this.gender);
        dest.writeString(this.isEmailSupported);
        dest.writeString(this.isMobileSupported);
        dest.writeString(this.pin_expiry_duration_in_sec_client);
        // The boxed fields use writeValue rather than writeInt or writeInt-style calls. writeValue
        // records a type tag ahead of the data, so a null Integer or Boolean is written as a null
        // marker and read back as null instead of throwing on unboxing.
        dest.writeValue(this.length);
        dest.writeValue(this.is_enabled);
        dest.writeValue(this.expiry_duration);
        dest.writeValue(this.pull_interval);
        dest.writeString(this.image_extension);
        dest.writeValue(this.image_size);
        dest.writeString(this.getOtp);
        dest.writeString(this.resendOtp);
        dest.writeString(this.verifyOtp);
        dest.writeString(this.isForgotPasswordSupported);
       dest.writeString(this.signupPasswordRegex);
        dest.writeString(this.considerFromProfiles);
        dest.writeString(this.signInPrimary);
        dest.writeString(this.isEmailSupportedSignUp);
        dest.writeString(this.isEmailSupportedSignIn);
        dest.writeString(this.forgotpasswordidentifiertypebasedonsourcepage);
        dest.writeString(this.splitSignupSimilarToSignIn);
        dest.writeString(this.isMobileSupportedSignUp);
        dest.writeString(this.isMobileSupportedSignIn);

        dest.writeString(this.signupOtpTargetType);
        dest.writeString(this.forgotPasswordIdentifierEmailMobile);

        // This is the last value written. A new field must be written here and read at the
        // matching final position in both the Parcel constructor and readFromParcel, or every
        // value after the mismatch lands in the wrong field.
        dest.writeString(this.showNonVodafoneUser);


    }

    /**
     * Gson uses this no-argument constructor to build instances. It leaves every field null until
     * matching JSON values are assigned.
     */
    public Fields() {
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. A
     * Parcel carries no field names, only a sequence. If one readString were dropped after value,
     * verifyOtpForEmailUpdate would receive the string written for verifyOtpForMobileUpdate, and
     * every later field would shift by one.
     */
    protected Fields(Parcel in) {
        this.value = in.readString();
        this.verifyOtpForEmailUpdate = in.readString();
        this.verifyOtpForMobileUpdate = in.readString();
        this.otpLength = in.readString();
        this.verificationTypeForMobileUpdate = in.readString();
        this.forgotPasswordIdentifierType = in.readString();
        this.otpExpiryDurationInMinutes = in.readString();
        this.verificationTypeForEmailUpdate = in.readString();
        this.maxOtpResendAttempts = in.readString();
        this.otpVerificationOrder = in.readString();
        this.otpResendTime = in.readString();
        this.signin = in.readString();
        this.signup = in.readString();
        this.payment = in.readString();
        this.stream = in.readString();
        this.maxProfileLimit = in.readString();
        this.isUserprofilesSupported = in.readString();
        this.age = in.readString();
        this.gender = in.readString();
        this.isEmailSupported = in.readString();
        this.isMobileSupported = in.readString();
        this.pin_expiry_duration_in_sec_client = in.readString();
        // readValue returns the Object stored under the type tag written by writeValue, or null,
        // and the cast restores the boxed type. Passing Integer's class loader is enough here
        // because Integer is a platform class.
        this.length = (Integer) in.readValue(Integer.class.getClassLoader());
        // Reads the Boolean tagged value written at the matching position in writeToParcel. It
        // comes back as null when is_enabled was null at write time.
        this.is_enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.expiry_duration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pull_interval = (Integer) in.readValue(Integer.class.getClassLoader());
        this.image_extension = in.readString();
        this.image_size = (Integer) in.readValue(Integer.class.getClassLoader());
        this.getOtp = in.readString();
        this.resendOtp = in.readString();
        this.verifyOtp = in.readString();
        this.isForgotPasswordSupported = in.readString();
       this.signupPasswordRegex = in.readString();
        this.considerFromProfiles = in.readString();
        this.signInPrimary = in.readString();
        this.isEmailSupportedSignUp = in.readString();
        this.isEmailSupportedSignIn = in.readString();
        this.forgotpasswordidentifiertypebasedonsourcepage = in.readString();
        this.splitSignupSimilarToSignIn = in.readString();
        this.isMobileSupportedSignUp = in.readString();
        this.isMobileSupportedSignIn = in.readString();
        this.signupOtpTargetType = in.readString();
        this.forgotPasswordIdentifierEmailMobile = in.readString();
        this.showNonVodafoneUser = in.readString();

    }

    /**
     * Repeats the constructor's read sequence, but overwrites the fields of an object that already
     * exists. It is not part of the Parcelable interface, so CREATOR never calls it, yet it must
     * still change in step with writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        this.value = in.readString();
        this.verifyOtpForEmailUpdate = in.readString();
        this.verifyOtpForMobileUpdate = in.readString();
        this.otpLength = in.readString();
        this.verificationTypeForMobileUpdate = in.readString();
        this.forgotPasswordIdentifierType = in.readString();
        this.otpExpiryDurationInMinutes = in.readString();
        this.verificationTypeForEmailUpdate = in.readString();
        this.maxOtpResendAttempts = in.readString();
        this.otpVerificationOrder = in.readString();
        this.otpResendTime = in.readString();
        this.signin = in.readString();
        this.signup = in.readString();
        this.payment = in.readString();
        this.stream = in.readString();
        this.maxProfileLimit = in.readString();
        this.isUserprofilesSupported = in.readString();
        this.age = in.readString();
        this.gender = in.readString();
        this.isEmailSupported = in.readString();
        this.isMobileSupported = in.readString();
        this.pin_expiry_duration_in_sec_client = in.readString();
        this.length = (Integer) in.readValue(Integer.class.getClassLoader());
        this.is_enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.expiry_duration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pull_interval = (Integer) in.readValue(Integer.class.getClassLoader());
        this.image_extension = in.readString();
        this.image_size = (Integer) in.readValue(Integer.class.getClassLoader());
        this.getOtp = in.readString();
        this.resendOtp = in.readString();
        this.verifyOtp = in.readString();
        this.isForgotPasswordSupported = in.readString();
        // Unlike the constructor, this read follows the shared field order without the
        // constructor's extra local step differences; both must read signupPasswordRegex at this
        // same position after isForgotPasswordSupported.
        this.signupPasswordRegex = in.readString();
        this.considerFromProfiles = in.readString();
        this.signInPrimary = in.readString();
        this.isEmailSupportedSignUp = in.readString();
        this.isEmailSupportedSignIn = in.readString();
        this.forgotpasswordidentifiertypebasedonsourcepage = in.readString();
        this.splitSignupSimilarToSignIn = in.readString();
        this.isMobileSupportedSignUp = in.readString();
        this.isMobileSupportedSignIn = in.readString();
        this.signupOtpTargetType = in.readString();
        this.forgotPasswordIdentifierEmailMobile = in.readString();
        this.showNonVodafoneUser = in.readString();
    }

    /**
     * Android rebuilds a Parcelable by finding this public static CREATOR field. createFromParcel
     * hands the Parcel straight to the protected constructor, so the field order there decides the
     * result.
     */
    public static final Parcelable.Creator<Fields> CREATOR = new Parcelable.Creator<Fields>() {
        @Override
        public Fields createFromParcel(Parcel source) {
            return new Fields(source);
        }

        @Override
        public Fields[] newArray(int size) {
            return new Fields[size];
        }
    };
}
