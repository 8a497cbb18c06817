package com.evberen.ott.enums;

/**
 * Why an OTP is requested; the value is sent as the OTP context.
 */
public enum OTPType {
    LOGIN_OTP("login"),
    SIGNUP_OTP("signup"),
    VERIFY_MOBILE("verify_mobile"),
    VERIFY_EMAIL("verify_email"),
    NEW_MOBILE("update_mobile"),
    FORGOT_PWD("forgot_password"),
    CHANGE_EMAIL("change_email");

    private final String value;

    OTPType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
