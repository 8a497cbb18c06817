/*
 * Holds one user account record as parsed from JSON by Gson. Each field takes the value of the
 * JSON key named in its @SerializedName, and nested JSON objects become the non-static inner
 * classes declared below. Getters and setters only return or replace a field; they do no
 * validation, conversion, copying or cross-field work. The nested UserDetails object repeats many
 * top-level keys with primitive types and its own profile-list element type, and nothing copies or
 * compares values between the two copies. Because every inner class is non-static, code that
 * builds one by hand needs an enclosing instance, as in user.new Attributes().
 */
package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class User {

    /**
     * The explicit null is the same as no initializer. When the packages key is absent, Gson
     * leaves the field untouched, so getPackages can return null as well as an empty list, and
     * callers must check both.
     */
    @SerializedName("packages")
    @Expose
    private List<UserPackage> packages = null;
    /**
     * Wrapper types such as this Integer stay null when the key is absent or is JSON null.
     * Unboxing a getter's result into an int, for example int c = getActionCode(), then throws
     * NullPointerException.
     */
    @SerializedName("actionCode")
    @Expose
    private Integer actionCode;
    @SerializedName("userId")
    @Expose
    private Integer userId;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("userCategory")
    @Expose
    private Integer userCategory;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("dishUserId")
    @Expose
    private Long dishUserId;
    @SerializedName("externalUserId")
    @Expose
    private String externalUserId;
    /**
     * Numeric birth date. Attributes also reads a text date_of_birth key. The two are parsed
     * independently, so one can be null while the other is set, and this class does not convert
     * between them.
     */
    @SerializedName("dob")
    @Expose
    private Long dob;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("age")
    @Expose
    private Integer age;
    @SerializedName("authToken")
    @Expose
    private String authToken;
    /**
     * Parsed into the inner PartnerDetails class. It is null when the partnerDetails key is absent
     * or explicitly null.
     */
    @SerializedName("partnerDetails")
    @Expose
    private PartnerDetails partnerDetails;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("loginMode")
    @Expose
    private Integer loginMode;
    /**
     * The element type here is ProfileParentalDetails, which uses Boolean wrappers. The nested
     * userDetails object reads the same key into the separate ProfileParentalDetail class, so the
     * two lists are not interchangeable.
     */
    @SerializedName("profileParentalDetails")
    @Expose
    private List<ProfileParentalDetails> profileParentalDetails = null;
    /**
     * Long here, while UserDetails reads the same credits key into an int. A value such as
     * 3000000000 fits here, but it is out of int range and makes Gson throw JsonSyntaxException
     * when it appears inside userDetails.
     */
    @SerializedName("credits")
    @Expose
    private Long credits;
    @SerializedName("swagToken")
    @Expose
    private String swagToken;
    /**
     * Gson binds through the field and its key, not through accessor names. That is why the
     * accessors getGiapSupported and setGiapSupported can drop the is prefix without changing what
     * is parsed.
     */
    @SerializedName("isGiapSupported")
    @Expose
    private Boolean isGiapSupported;
    /**
     * Kept as one raw string, as is allNetworks. This class never splits or validates the
     * contents.
     */
    @SerializedName("subscribedNetworks")
    @Expose
    private String subscribedNetworks;
    @SerializedName("allNetworks")
    @Expose
    private String allNetworks;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("languages")
    @Expose
    private String languages;
    @SerializedName("coBrandingLogoUrl")
    @Expose
    private String coBrandingLogoUrl;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("clevertap")
    @Expose
    private Clevertap clevertap;
    /**
     * A String here, but UserDetails reads the same key as a primitive boolean. Gson's String
     * adapter turns a JSON true into the text "true", so comparisons on this field must be text
     * comparisons.
     */
    @SerializedName("showCoBrandingLogo")
    @Expose
    private String showCoBrandingLogo;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The capital letter matches the JSON key exactly, since keys are matched case-sensitively.
     * setUserProfile can assign without this. because its parameter name differs in case.
     */
    @SerializedName("UserProfile")
    @Expose
    private Boolean UserProfile;

    @SerializedName("last_login_time")
    @Expose
    private String last_login_time;

    @SerializedName("login_method")
    @Expose
    private String login_method;


    /**
     * Two accessor pairs, getEmailVerified/setEmailVerified and
     * getIsEmailVerified/setIsEmailVerified, both read and write this same field. A value written
     * through either pair is seen by the other.
     */
    @SerializedName("isEmailVerified")
    @Expose
    private Boolean isEmailVerified;
    /**
     * Like isEmailVerified, this field is reached by two accessor pairs, getPhoneNumberVerified
     * and getIsPhoneNumberVerified, with their matching setters.
     */
    @SerializedName("isPhoneNumberVerified")
    @Expose
    private Boolean isPhoneNumberVerified;
    @SerializedName("eligiblePackAction")
    @Expose
    private String eligiblePackAction;
    @SerializedName("isUserInFreeTrail")
    @Expose
    private Boolean isUserInFreeTrail;
    @SerializedName("isFreetrialAvailed")
    @Expose
    private Boolean isFreetrialAvailed;
    /**
     * A primitive boolean, so a missing key leaves it false, and callers cannot tell an absent
     * value from an explicit false. Its getter is isHasUserLiveStreamAccess.
     */
    @SerializedName("hasUserLiveStreamAccess")
    @Expose
    private boolean hasUserLiveStreamAccess;
    @SerializedName("profileId")
    @Expose
    private Integer profileId;

    /**
     * Public and also wrapped by getSessionDetails and setSessionDetails. Code may assign the
     * field directly, and both routes read and write the same reference.
     */
    @SerializedName("sessionDetails")
    @Expose
    public SessionDetails sessionDetails;

    /**
     * Returns the parsed userDetails object or null when that key was absent. Its fields are
     * separate from the top-level ones of the same name.
     */
    public User.UserDetails getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(User.UserDetails userDetails) {
        this.userDetails = userDetails;
    }

    /**
     * A second, nested set of user values. Nothing merges it into the top-level fields, so a key
     * such as email may be filled here and null at the top level, or the other way round.
     */
    @SerializedName("userDetails")
    @Expose
    public UserDetails userDetails;

    @SerializedName("reporterAddress")
    @Expose
    private String reporterAddress;

    /**
     * The field keeps the is prefix so that its name matches the isReporter key. The accessors are
     * isReporter and setReporter.
     */
    public boolean isReporter() {
        return isReporter;
    }

    public void setReporter(boolean reporter) {
        isReporter = reporter;
    }

    @SerializedName("isReporter")
    @Expose
    private boolean isReporter;

    public String getReporterAddress() {
        return reporterAddress;
    }

    public void setReporterAddress(String reporterAddress) {
        this.reporterAddress = reporterAddress;
    }

    public String getReporterArtStyle() {
        return reporterArtStyle;
    }

    public void setReporterArtStyle(String reporterArtStyle) {
        this.reporterArtStyle = reporterArtStyle;
    }

    public String getReporterInfo() {
        return reporterInfo;
    }

    public void setReporterInfo(String reporterInfo) {
        this.reporterInfo = reporterInfo;
    }

    @SerializedName("reporterArtStyle")
    @Expose
    private String reporterArtStyle;


    @SerializedName("reporterInfo")
    @Expose
    private String reporterInfo;

    public void setClevertap(Clevertap clevertap) {
        this.clevertap = clevertap;
    }

    public Boolean getEmailVerified() {
        return isEmailVerified;
    }

    public void setEmailVerified(Boolean emailVerified) {
        isEmailVerified = emailVerified;
    }

    public Boolean getPhoneNumberVerified() {
        return isPhoneNumberVerified;
    }

    public void setPhoneNumberVerified(Boolean phoneNumberVerified) {
        isPhoneNumberVerified = phoneNumberVerified;
    }

    public String getEligiblePackAction() {
        return eligiblePackAction;
    }

    public void setEligiblePackAction(String eligiblePackAction) {
        this.eligiblePackAction = eligiblePackAction;
    }

    public Boolean getUserInFreeTrail() {
        return isUserInFreeTrail;
    }

    public void setUserInFreeTrail(Boolean userInFreeTrail) {
        isUserInFreeTrail = userInFreeTrail;
    }

    public Boolean getFreetrialAvailed() {
        return isFreetrialAvailed;
    }

    public void setFreetrialAvailed(Boolean freetrialAvailed) {
        isFreetrialAvailed = freetrialAvailed;
    }

    public boolean isHasUserLiveStreamAccess() {
        return hasUserLiveStreamAccess;
    }

    public void setHasUserLiveStreamAccess(boolean hasUserLiveStreamAccess) {
        this.hasUserLiveStreamAccess = hasUserLiveStreamAccess;
    }

    public Integer getProfileId() {
        return profileId;
    }

    public void setProfileId(Integer profileId) {
        this.profileId = profileId;
    }

    public SessionDetails getSessionDetails() {
        return this.sessionDetails;
    }

    public void setSessionDetails(SessionDetails sessionDetails) {
        this.sessionDetails = sessionDetails;
    }

    /**
     * Returns the stored list reference itself. Adding or removing entries through the result
     * changes this User's list, and the result is null when the key was absent.
     */
    public List<ProfileParentalDetails> getProfileParentalDetails() {
        return profileParentalDetails;
    }

    public String getUserSubValue() {
        return userSubValue;
    }

    public void setUserSubValue(String userSubValue) {
        this.userSubValue = userSubValue;
    }

    /**
     * Public field with accessors as well. UserDetails reads its own userSubValue from the same
     * key name, and the two values are independent.
     */
    @SerializedName("userSubValue")
    @Expose
    public String userSubValue;

    public Integer getActionCode() {
        return actionCode;
    }

    public void setActionCode(Integer actionCode) {
        this.actionCode = actionCode;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Integer getUserCategory() {
        return userCategory;
    }

    public void setUserCategory(Integer userCategory) {
        this.userCategory = userCategory;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getDishUserId() {
        return dishUserId;
    }

    public void setDishUserId(Long dishUserId) {
        this.dishUserId = dishUserId;
    }

    public String getExternalUserId() {
        return externalUserId;
    }

    public void setExternalUserId(String externalUserId) {
        this.externalUserId = externalUserId;
    }

    public Long getDob() {
        return dob;
    }

    public void setDob(Long dob) {
        this.dob = dob;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public PartnerDetails getPartnerDetails() {
        return partnerDetails;
    }

    public void setPartnerDetails(PartnerDetails partnerDetails) {
        this.partnerDetails = partnerDetails;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getLoginMode() {
        return loginMode;
    }

    public void setLoginMode(Integer loginMode) {
        this.loginMode = loginMode;
    }

    public Long getCredits() {
        return credits;
    }

    public void setCredits(Long credits) {
        this.credits = credits;
    }

    public String getSwagToken() {
        return swagToken;
    }

    public void setSwagToken(String swagToken) {
        this.swagToken = swagToken;
    }

    public void setGiapSupported(Boolean giapSupported) {
        isGiapSupported = giapSupported;
    }

    public String getSubscribedNetworks() {
        return subscribedNetworks;
    }

    public void setSubscribedNetworks(String subscribedNetworks) {
        this.subscribedNetworks = subscribedNetworks;
    }

    public String getAllNetworks() {
        return allNetworks;
    }

    public void setAllNetworks(String allNetworks) {
        this.allNetworks = allNetworks;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public String getCoBrandingLogoUrl() {
        return coBrandingLogoUrl;
    }

    public void setCoBrandingLogoUrl(String coBrandingLogoUrl) {
        this.coBrandingLogoUrl = coBrandingLogoUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Clevertap getClevertap() {
        return clevertap;
    }

    public String getShowCoBrandingLogo() {
        return showCoBrandingLogo;
    }

    public void setShowCoBrandingLogo(String showCoBrandingLogo) {
        this.showCoBrandingLogo = showCoBrandingLogo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getIsEmailVerified() {
        return isEmailVerified;
    }

    public void setIsEmailVerified(Boolean isEmailVerified) {
        this.isEmailVerified = isEmailVerified;
    }

    public Boolean getIsPhoneNumberVerified() {
        return isPhoneNumberVerified;
    }

    public void setIsPhoneNumberVerified(Boolean isPhoneNumberVerified) {
        this.isPhoneNumberVerified = isPhoneNumberVerified;
    }

    /**
     * Returns the stored reference without copying, so edits to the returned list are edits to
     * this User. It returns null when the packages key was absent.
     */
    public List<UserPackage> getPackages() {
        return packages;
    }

    /**
     * Stores the given list reference as is. Later changes the caller makes to that list are
     * visible through getPackages.
     */
    public void setPackages(List<UserPackage> packages) {
        this.packages = packages;
    }

    public Boolean getGiapSupported() {
        return isGiapSupported;
    }

    public void setProfileParentalDetails(List<ProfileParentalDetails> profileParentalDetails) {
        this.profileParentalDetails = profileParentalDetails;
    }

    /**
     * Returns null when the UserProfile key was absent. The key is matched with its capital U.
     */
    public Boolean getUserProfile() {
        return UserProfile;
    }

    public void setUserProfile(Boolean userProfile) {
        UserProfile = userProfile;
    }

    /**
     * One element of the top-level packages array. All its fields are wrapper or String types, so
     * any of them can be null when the server omits a key.
     */
    public class UserPackage {

        @SerializedName("countryCode")
        @Expose
        private String countryCode;
        @SerializedName("durationCode")
        @Expose
        private String durationCode;
        /**
         * Raw number with no date conversion in this class, the same as expiryDate. Any unit or
         * time-zone handling must happen where the value is used.
         */
        @SerializedName("effectiveFrom")
        @Expose
        private Long effectiveFrom;
        @SerializedName("expiryDate")
        @Expose
        private Long expiryDate;
        @SerializedName("gateway")
        @Expose
        private String gateway;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("isTransactional")
        @Expose
        private Boolean isTransactional;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("recurrenceStatus")
        @Expose
        private String recurrenceStatus;
        /**
         * The JSON key is mpId, but the Java name is masterPackId. Renaming the field is harmless
         * to parsing, while changing the annotation value breaks reading of that key.
         */
        @SerializedName("mpId")
        @Expose
        private Integer masterPackId;

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getDurationCode() {
            return durationCode;
        }

        public void setDurationCode(String durationCode) {
            this.durationCode = durationCode;
        }

        public Long getEffectiveFrom() {
            return effectiveFrom;
        }

        public void setEffectiveFrom(Long effectiveFrom) {
            this.effectiveFrom = effectiveFrom;
        }

        public Long getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(Long expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getGateway() {
            return gateway;
        }

        public void setGateway(String gateway) {
            this.gateway = gateway;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Boolean getTransactional() {
            return isTransactional;
        }

        public void setTransactional(Boolean transactional) {
            isTransactional = transactional;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRecurrenceStatus() {
            return recurrenceStatus;
        }

        public void setRecurrenceStatus(String recurrenceStatus) {
            this.recurrenceStatus = recurrenceStatus;
        }

        public Integer getMasterPackId() {
            return masterPackId;
        }

        public void setMasterPackId(Integer masterPackId) {
            this.masterPackId = masterPackId;
        }

    }

    /**
     * Settings object shared by User.attributes and UserDetails.attributes. Every field in it is a
     * String, including flag-like keys such as isRenew, isGoldPlan and isAdsAllowed, so a JSON
     * true arrives as "true" and checks must compare text.
     */
    public class Attributes {

        @SerializedName("userStatus")
        @Expose
        private String userStatus;
        @SerializedName("tvGuideSortOrder")
        @Expose
        private String tvGuideSortOrder;
        /**
         * timezone and zoneId are separate keys, both read as plain text. Neither is parsed into a
         * time-zone object or checked against the other.
         */
        @SerializedName("timezone")
        @Expose
        private String timezone;
        @SerializedName("zoneId")
        @Expose
        private String zoneId;
        @SerializedName("displayLanguage")
        @Expose
        private String displayLanguage;
        /**
         * The key uses snake case (display_lang_code) while the Java name is camel case. The
         * annotation is what binds them.
         */
        @SerializedName("display_lang_code")
        @Expose
        private String displayLanguageCode;
        /**
         * The key selected_lang_codes holds possibly several codes, but they are stored as one
         * string. This class never splits it into a list.
         */
        @SerializedName("selected_lang_codes")
        @Expose
        private String selectedLangCodes;
        /**
         * Text, not boolean, and exposed through getIsRenew and setIsRenew. A JSON false arrives
         * as "false", which is a non-null string, so a null check alone does not tell you the
         * flag's value.
         */
        @SerializedName("isRenew")
        @Expose
        private String isRenew;
        @SerializedName("activePackName")
        @Expose
        private String activePackName;

        public String getIsRenew() {
            return isRenew;
        }

        public void setIsRenew(String isRenew) {
            this.isRenew = isRenew;
        }

        public String getActivePackName() {
            return activePackName;
        }

        public void setActivePackName(String activePackName) {
            this.activePackName = activePackName;
        }

        @SerializedName("bio")
        @Expose
        private String bio;
        @SerializedName("artistCode")
        @Expose
        private String artistCode;
        @SerializedName("countryCode")
        @Expose
        private String countryCode;
        @SerializedName("experience")
        @Expose
        private String experience;
        /**
         * The field name mirrors its snake-case key, as the lms_ fields below do, so no mapping
         * mismatch is possible if the field is renamed together with its key.
         */
        @SerializedName("date_of_birth")
        @Expose
        private String date_of_birth;
        @SerializedName("isArtist")
        @Expose
        private String isArtist;
        @SerializedName("currency")
        @Expose
        private String currency;

        @SerializedName("isMobitelUser")
        @Expose
        private String isMobitelUser;

        @SerializedName("lms_user_name")
        @Expose
        private String lms_user_name;
        @SerializedName("lms_password")
        @Expose
        private String lms_password;
        @SerializedName("lms_user_id")
        @Expose
        private String lms_user_id;

        public String getIit_jee_neet_application_no() {
            return iit_jee_neet_application_no;
        }

        public void setIit_jee_neet_application_no(String iit_jee_neet_application_no) {
            this.iit_jee_neet_application_no = iit_jee_neet_application_no;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getBoard() {
            return board;
        }

        public void setBoard(String board) {
            this.board = board;
        }

        public String getTargetedExam() {
            return targetedExam;
        }

        public void setTargetedExam(String targetedExam) {
            this.targetedExam = targetedExam;
        }

        @SerializedName("iit_jee_neet_application_no")
        @Expose
        private String iit_jee_neet_application_no;
        @SerializedName("grade")
        @Expose
        private String grade;
        @SerializedName("board")
        @Expose
        private String board;
        /**
         * The JSON key is targeted_exam, and the Java name is targetedExam.
         */
        @SerializedName("targeted_exam")
        @Expose
        private String targetedExam;

        public String getLms_user_name() {
            return lms_user_name;
        }

        public void setLms_user_name(String lms_user_name) {
            this.lms_user_name = lms_user_name;
        }

        public String getLms_password() {
            return lms_password;
        }

        public void setLms_password(String lms_password) {
            this.lms_password = lms_password;
        }

        public String getLms_user_id() {
            return lms_user_id;
        }

        public void setLms_user_id(String lms_user_id) {
            this.lms_user_id = lms_user_id;
        }

        public String getZoneId() {
            return zoneId;
        }

        public void setZoneId(String zoneId) {
            this.zoneId = zoneId;
        }

        /**
         * Plan flags, here and in isBasePlan, isAdsAllowed and videoQuality, are read as text. Any
         * conversion to booleans or numbers happens outside this class.
         */
        @SerializedName("isGoldPlan")
        @Expose
        private String isGoldPlan;
        @SerializedName("isBasePlan")
        @Expose
        private String isBasePlan;
        @SerializedName("isAdsAllowed")
        @Expose
        private String isAdsAllowed;
        @SerializedName("videoQuality")
        @Expose
        private String videoQuality;
        /**
         * The reporter fields in Attributes (license, status, full name) are separate from the
         * top-level reporterAddress, reporterInfo and reporterArtStyle. They are parsed from
         * different JSON levels.
         */
        @SerializedName("reporterLicense")
        @Expose
        private String reporterLicense;

        public String getReporterLicense() {
            return reporterLicense;
        }

        public void setReporterLicense(String reporterLicense) {
            this.reporterLicense = reporterLicense;
        }

        public String getReporterStatus() {
            return reporterStatus;
        }

        public void setReporterStatus(String reporterStatus) {
            this.reporterStatus = reporterStatus;
        }

        @SerializedName("reporterStatus")
        @Expose
        private String reporterStatus;

        public String getReporterFullName() {
            return reporterFullName;
        }

        public void setReporterFullName(String reporterFullName) {
            this.reporterFullName = reporterFullName;
        }

        @SerializedName("reporterFullName")
        @Expose
        private String reporterFullName;

        public String getVideoQuality() {
            return videoQuality;
        }

        public void setVideoQuality(String videoQuality) {
            this.videoQuality = videoQuality;
        }

        public String getIsAdsAllowed() {
            return isAdsAllowed;
        }

        public void setIsAdsAllowed(String isAdsAllowed) {
            this.isAdsAllowed = isAdsAllowed;
        }

        public String getIsGoldPlan() {
            return isGoldPlan;
        }

        public void setIsGoldPlan(String isGoldPlan) {
            this.isGoldPlan = isGoldPlan;
        }

        public String getIsBasePlan() {
            return isBasePlan;
        }

        public void setIsBasePlan(String isBasePlan) {
            this.isBasePlan = isBasePlan;
        }


        public String getIsMobitelUser() {
            return isMobitelUser;
        }

        public void setIsMobitelUser(String isMobitelUser) {
            this.isMobitelUser = isMobitelUser;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }

        public String getTvGuideSortOrder() {
            return tvGuideSortOrder;
        }

        public void setTvGuideSortOrder(String tvGuideSortOrder) {
            this.tvGuideSortOrder = tvGuideSortOrder;
        }

        public String getTimezone() {
            return timezone;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public String getDisplayLanguage() {
            return displayLanguage;
        }

        public void setDisplayLanguage(String displayLanguage) {
            this.displayLanguage = displayLanguage;
        }

        public String getDisplayLanguageCode() {
            return displayLanguageCode;
        }

        public void setDisplayLanguageCode(String displayLanguageCode) {
            this.displayLanguageCode = displayLanguageCode;
        }

        public String getSelectedLangCodes() {
            return selectedLangCodes;
        }

        public void setSelectedLangCodes(String selectedLangCodes) {
            this.selectedLangCodes = selectedLangCodes;
        }

        public String getBio() {
            return bio;
        }

        public void setBio(String bio) {
            this.bio = bio;
        }

        public String getArtistCode() {
            return artistCode;
        }

        public void setArtistCode(String artistCode) {
            this.artistCode = artistCode;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public String getDate_of_birth() {
            return date_of_birth;
        }

        public void setDate_of_birth(String date_of_birth) {
            this.date_of_birth = date_of_birth;
        }

        public String getIsArtist() {
            return isArtist;
        }

        public void setIsArtist(String isArtist) {
            this.isArtist = isArtist;
        }

    }

    /**
     * Nested object under the clevertap key. Its four string fields are passed through unchanged,
     * and each is null when its key is absent.
     */
    public class Clevertap {

        @SerializedName("customerType")
        @Expose
        private String customerType;
        @SerializedName("operatorName")
        @Expose
        private String operatorName;
        /**
         * One raw string, not split into separate network entries.
         */
        @SerializedName("activeNetworks")
        @Expose
        private String activeNetworks;
        @SerializedName("packageName")
        @Expose
        private String packageName;

        public String getCustomerType() {
            return customerType;
        }

        public void setCustomerType(String customerType) {
            this.customerType = customerType;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getActiveNetworks() {
            return activeNetworks;
        }

        public void setActiveNetworks(String activeNetworks) {
            this.activeNetworks = activeNetworks;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

    }

    /**
     * Parsed from the partnerDetails key. Code, name and imageUrl are stored as given, with no
     * validation of the URL text.
     */
    public class PartnerDetails {

        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("imageUrl")
        @Expose
        private String imageUrl;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

    }

    /**
     * Element type of the top-level profileParentalDetails list. Its Boolean wrappers keep null
     * for a missing flag, unlike ProfileParentalDetail under userDetails, where a missing flag
     * reads as false.
     */
    public class ProfileParentalDetails {

        @SerializedName("isMasterProfile")
        @Expose
        private Boolean isMasterProfile;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * ratings, profileRating, ratingDesc and profileRatingDesc are four distinct keys read
         * independently. Filling one never fills another.
         */
        @SerializedName("ratings")
        @Expose
        private String ratings;
        @SerializedName("isPinAvailable")
        @Expose
        private Boolean isPinAvailable;
        @SerializedName("isPinExpired")
        @Expose
        private Boolean isPinExpired;
        @SerializedName("isParentalControlEnabled")
        @Expose
        private Boolean isParentalControlEnabled;
        @SerializedName("langs")
        @Expose
        private String langs;
        /**
         * Integer wrapper, so it is null when absent. The top-level User.profileId is separate,
         * and nothing matches it against list entries.
         */
        @SerializedName("profileId")
        @Expose
        private Integer profileId;
        @SerializedName("addProfilePinEnable")
        @Expose
        private Boolean addProfilePinEnable;
        @SerializedName("isChildren")
        @Expose
        private Boolean isChildren;
        @SerializedName("isProfileLockActive")
        @Expose
        private Boolean isProfileLockActive;

        @SerializedName("profileRating")
        @Expose
        private String profileRating;

        public String getProfileRating() {
            return profileRating;
        }

        public void setProfileRating(String profileRating) {
            this.profileRating = profileRating;
        }

        public String getProfileRatingDesc() {
            return profileRatingDesc;
        }

        public void setProfileRatingDesc(String profileRatingDesc) {
            this.profileRatingDesc = profileRatingDesc;
        }

        @SerializedName("profileRatingDesc")
        @Expose
        private String profileRatingDesc;

        /**
         * This imageUrl, along with ratings and ratingDesc, exists only in this class.
         * ProfileParentalDetail has no such fields, so Gson drops those keys when they appear
         * inside userDetails.
         */
        @SerializedName("imageUrl")
        @Expose
        private String imageUrl;

        public String getRatingDesc() {
            return ratingDesc;
        }

        public void setRatingDesc(String ratingDesc) {
            this.ratingDesc = ratingDesc;
        }

        @SerializedName("ratingDesc")
        @Expose
        private String ratingDesc;
        /**
         * The accessor drops the is prefix (getMasterProfile). The pin, parental-control, children
         * and lock flags follow the same pattern.
         */
        public Boolean getMasterProfile() {
            return isMasterProfile;
        }

        public void setMasterProfile(Boolean masterProfile) {
            isMasterProfile = masterProfile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRatings() {
            return ratings;
        }

        public void setRatings(String ratings) {
            this.ratings = ratings;
        }

        public Boolean getPinAvailable() {
            return isPinAvailable;
        }

        public void setPinAvailable(Boolean pinAvailable) {
            isPinAvailable = pinAvailable;
        }

        public Boolean getPinExpired() {
            return isPinExpired;
        }

        public void setPinExpired(Boolean pinExpired) {
            isPinExpired = pinExpired;
        }

        public Boolean getParentalControlEnabled() {
            return isParentalControlEnabled;
        }

        public void setParentalControlEnabled(Boolean parentalControlEnabled) {
            isParentalControlEnabled = parentalControlEnabled;
        }

        public String getLangs() {
            return langs;
        }

        public void setLangs(String langs) {
            this.langs = langs;
        }

        public Integer getProfileId() {
            return profileId;
        }

        public void setProfileId(Integer profileId) {
            this.profileId = profileId;
        }

        public Boolean getAddProfilePinEnable() {
            return addProfilePinEnable;
        }

        public void setAddProfilePinEnable(Boolean addProfilePinEnable) {
            this.addProfilePinEnable = addProfilePinEnable;
        }

        public Boolean getChildren() {
            return isChildren;
        }

        public void setChildren(Boolean children) {
            isChildren = children;
        }

        public Boolean getProfileLockActive() {
            return isProfileLockActive;
        }

        public void setProfileLockActive(Boolean profileLockActive) {
            isProfileLockActive = profileLockActive;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

    }

    /**
     * Nested under sessionDetails. Every field is public and also has accessors, so direct writes
     * and setter calls change the same values.
     */
    public class SessionDetails {

        @SerializedName("boxId")
        @Expose
        public String boxId;
        @SerializedName("deviceSubtype")
        @Expose
        public String deviceSubtype;
        /**
         * Text time zone for the session, read independently of Attributes.timezone and
         * Attributes.zoneId.
         */
        @SerializedName("timezone")
        @Expose
        public String timezone;
        /**
         * Primitive int, so an absent key leaves 0. A value that is not an integer, or is outside
         * int range, makes Gson throw JsonSyntaxException for the whole parse.
         */
        @SerializedName("loginStatus")
        @Expose
        public int loginStatus;
        @SerializedName("productCode")
        @Expose
        public String productCode;
        @SerializedName("sessionId")
        @Expose
        public String sessionId;
        /**
         * Codes kept as one string, like displayLangCode below. They are not split or checked
         * against Attributes' language fields.
         */
        @SerializedName("contentLangCodes")
        @Expose
        public String contentLangCodes;
        @SerializedName("displayLangCode")
        @Expose
        public String displayLangCode;
        /**
         * Primitive int, so it is 0 when absent. A numeric value above 2147483647 fails parsing
         * instead of wrapping around.
         */
        @SerializedName("deviceId")
        @Expose
        public int deviceId;
        @SerializedName("clientAppVersion")
        @Expose
        public String clientAppVersion;

        public String getBoxId() {
            return boxId;
        }

        public void setBoxId(String boxId) {
            this.boxId = boxId;
        }

        public String getDeviceSubtype() {
            return deviceSubtype;
        }

        public void setDeviceSubtype(String deviceSubtype) {
            this.deviceSubtype = deviceSubtype;
        }

        public String getTimezone() {
            return timezone;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public int getLoginStatus() {
            return loginStatus;
        }

        public void setLoginStatus(int loginStatus) {
            this.loginStatus = loginStatus;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getContentLangCodes() {
            return contentLangCodes;
        }

        public void setContentLangCodes(String contentLangCodes) {
            this.contentLangCodes = contentLangCodes;
        }

        public String getDisplayLangCode() {
            return displayLangCode;
        }

        public void setDisplayLangCode(String displayLangCode) {
            this.displayLangCode = displayLangCode;
        }

        public int getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public String getClientAppVersion() {
            return clientAppVersion;
        }

        public void setClientAppVersion(String clientAppVersion) {
            this.clientAppVersion = clientAppVersion;
        }

    }

    /**
     * Parsed from the userDetails key. Most fields repeat top-level keys but use primitive types,
     * so a missing boolean or number reads as false or 0 here where the top level would hold null.
     */
    public class UserDetails {

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @SerializedName("name")
        @Expose
        public String name;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        @SerializedName("message")
        @Expose
        public String message;


        /**
         * A primitive here but a Boolean at the top level. For a response without this key, this
         * getter returns false while User.getFreetrialAvailed returns null.
         */
        public boolean isFreetrialAvailed() {
            return isFreetrialAvailed;
        }

        public void setFreetrialAvailed(boolean freetrialAvailed) {
            isFreetrialAvailed = freetrialAvailed;
        }

        @SerializedName("isFreetrialAvailed")
        @Expose
        public boolean isFreetrialAvailed;

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        @SerializedName("email")
        @Expose
        public String email;

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        @SerializedName("gender")
        @Expose
        public String gender;

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        @SerializedName("firstName")
        @Expose
        public String firstName;
        /**
         * int here against Long at the top level. A credits value beyond the int range fails when
         * parsed into this object.
         */
        @SerializedName("credits")
        @Expose
        public int credits;
        /**
         * Primitive boolean for a key the top level reads as a String. Gson's boolean adapter also
         * accepts a quoted value: "true" in any case reads as true, and any other text reads as
         * false.
         */
        @SerializedName("showCoBrandingLogo")
        @Expose
        public boolean showCoBrandingLogo;

        /**
         * Elements are typed as Object, so Gson fills them with generic values. JSON objects
         * become maps, text becomes String, and numbers become Double, meaning an id of 12 reads
         * back as 12.0 rather than a UserPackage.
         */
        public ArrayList<Object> getPackages() {
            return packages;
        }

        public void setPackages(ArrayList<Object> packages) {
            this.packages = packages;
        }

        @SerializedName("packages")
        @Expose
        public ArrayList<Object> packages;
        @SerializedName("isEmailVerified")
        @Expose
        public boolean isEmailVerified;
        /**
         * Primitive int, 0 when the key is absent. The top-level User.profileId is an Integer that
         * is null in that case.
         */
        @SerializedName("profileId")
        @Expose
        public int profileId;

        public int getCredits() {
            return credits;
        }

        public void setCredits(int credits) {
            this.credits = credits;
        }

        public String getUserSubValue() {
            return userSubValue;
        }

        public void setUserSubValue(String userSubValue) {
            this.userSubValue = userSubValue;
        }

        @SerializedName("userSubValue")
        @Expose
        public String userSubValue;

        public boolean isShowCoBrandingLogo() {
            return showCoBrandingLogo;
        }

        public void setShowCoBrandingLogo(boolean showCoBrandingLogo) {
            this.showCoBrandingLogo = showCoBrandingLogo;
        }

        public boolean isEmailVerified() {
            return isEmailVerified;
        }

        public void setEmailVerified(boolean emailVerified) {
            this.isEmailVerified = emailVerified;
        }

        public int getProfileId() {
            return profileId;
        }

        public void setProfileId(int profileId) {
            this.profileId = profileId;
        }

        public int getLoginMode() {
            return loginMode;
        }

        public void setLoginMode(int loginMode) {
            this.loginMode = loginMode;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public boolean isPhoneNumberVerified() {
            return isPhoneNumberVerified;
        }

        public void setPhoneNumberVerified(boolean phoneNumberVerified) {
            this.isPhoneNumberVerified = phoneNumberVerified;
        }

        public String getLanguages() {
            return languages;
        }

        public void setLanguages(String languages) {
            this.languages = languages;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * The hasPassword key is read only at this nested level. User itself has no field for it.
         */
        public boolean isHasPassword() {
            return hasPassword;
        }

        public void setHasPassword(boolean hasPassword) {
            this.hasPassword = hasPassword;
        }

        @SerializedName("hasPassword")
        @Expose
        public boolean hasPassword;
        @SerializedName("loginMode")
        @Expose
        public int loginMode;
        @SerializedName("status")
        @Expose
        public int status;
        @SerializedName("phoneNumber")
        @Expose
        public String phoneNumber;
        @SerializedName("isPhoneNumberVerified")
        @Expose
        public boolean isPhoneNumberVerified;
        @SerializedName("languages")
        @Expose
        public String languages;
        @SerializedName("userId")
        @Expose
        public int userId;
        /**
         * Uses the same Attributes class as User.attributes, but it is a separate instance parsed
         * from the nested object. Changes to one do not show in the other.
         */
        @SerializedName("attributes")
        @Expose
        public Attributes attributes;

        /**
         * Same name as User.getProfileParentalDetails but a different element type,
         * ProfileParentalDetail. Moving entries between the two lists needs a field-by-field
         * conversion.
         */
        public ArrayList<ProfileParentalDetail> getProfileParentalDetails() {
            return profileParentalDetails;
        }

        public void setProfileParentalDetails(ArrayList<ProfileParentalDetail> profileParentalDetails) {
            this.profileParentalDetails = profileParentalDetails;
        }

        /**
         * Declared as ArrayList, so setters must be given an ArrayList rather than any List. Gson
         * builds an ArrayList for this field.
         */
        @SerializedName("profileParentalDetails")
        @Expose
        public ArrayList<ProfileParentalDetail> profileParentalDetails;
        @SerializedName("lastName")
        @Expose
        public String lastName;

        public Attributes getAttributes() {
            return attributes;
        }

        public void setAttributes(Attributes attributes) {
            this.attributes = attributes;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }


    }

    /**
     * Primitive-typed counterpart of ProfileParentalDetails. It has no ratings, ratingDesc or
     * imageUrl fields, so those keys are ignored when present, and every missing flag reads as
     * false.
     */
    public class ProfileParentalDetail {

        @SerializedName("isMasterProfile")
        @Expose
        public boolean isMasterProfile;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("profileRating")
        @Expose
        public String profileRating;
        @SerializedName("isPinAvailable")
        @Expose
        public boolean isPinAvailable;
        @SerializedName("isPinExpired")
        @Expose
        public boolean isPinExpired;
        @SerializedName("isParentalControlEnabled")
        @Expose
        public boolean isParentalControlEnabled;
        @SerializedName("langs")
        @Expose
        public String langs;
        /**
         * Primitive int, so an entry without a profileId key reads as 0 rather than null.
         */
        @SerializedName("profileId")
        @Expose
        public int profileId;
        @SerializedName("addProfilePinEnable")
        @Expose
        public boolean addProfilePinEnable;
        @SerializedName("isChildren")
        @Expose
        public boolean isChildren;
        @SerializedName("isProfileLockActive")
        @Expose
        public boolean isProfileLockActive;

        public String getProfileRatingDesc() {
            return profileRatingDesc;
        }

        public void setProfileRatingDesc(String profileRatingDesc) {
            this.profileRatingDesc = profileRatingDesc;
        }

        public String getProfileRating() {
            return profileRating;
        }

        public void setProfileRating(String profileRating) {
            this.profileRating = profileRating;
        }

        @SerializedName("profileRatingDesc")
        @Expose
        public String profileRatingDesc;

        /**
         * The method and the field share the name isMasterProfile, which Java allows because
         * methods and fields live in separate namespaces. The other flag accessors below follow
         * the same pattern.
         */
        public boolean isMasterProfile() {
            return isMasterProfile;
        }

        public void setMasterProfile(boolean masterProfile) {
            isMasterProfile = masterProfile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isPinAvailable() {
            return isPinAvailable;
        }

        public void setPinAvailable(boolean pinAvailable) {
            isPinAvailable = pinAvailable;
        }

        public boolean isPinExpired() {
            return isPinExpired;
        }

        public void setPinExpired(boolean pinExpired) {
            isPinExpired = pinExpired;
        }

        public boolean isParentalControlEnabled() {
            return isParentalControlEnabled;
        }

        public void setParentalControlEnabled(boolean parentalControlEnabled) {
            isParentalControlEnabled = parentalControlEnabled;
        }

        public String getLangs() {
            return langs;
        }

        public void setLangs(String langs) {
            this.langs = langs;
        }

        public int getProfileId() {
            return profileId;
        }

        public void setProfileId(int profileId) {
            this.profileId = profileId;
        }

        /**
         * Reads the same key as ProfileParentalDetails.getAddProfilePinEnable, but returns a
         * primitive that cannot be null.
         */
        public boolean isAddProfilePinEnable() {
            return addProfilePinEnable;
        }

        public void setAddProfilePinEnable(boolean addProfilePinEnable) {
            this.addProfilePinEnable = addProfilePinEnable;
        }

        public boolean isChildren() {
            return isChildren;
        }

        public void setChildren(boolean children) {
            isChildren = children;
        }

        public boolean isProfileLockActive() {
            return isProfileLockActive;
        }

        public void setProfileLockActive(boolean profileLockActive) {
            isProfileLockActive = profileLockActive;
        }

    }

}
