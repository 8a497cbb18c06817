/*
 * Static validators for mobile numbers, e-mail addresses, OTPs and a dd/mm/yyyy date of birth,
 * plus a reader that turns gender checkboxes into a code. The mobile checks first normalise input
 * with cleanNumber, then apply a regex and the length bounds read from RemoteConfigLoader. The
 * date-of-birth check writes its errors into a TextInputLayout through showDobError, which always
 * returns false so callers can return its result directly.
 */
package com.evberen.ott.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.CheckBox;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ott.vodafoneplay.R;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class ValidationUtils {

    /**
     * Both bounds are copied from RemoteConfigLoader when this class is initialised.
     */
    public static final int minLength = RemoteConfigLoader.minMobileLength;
    public static final int maxLength = RemoteConfigLoader.maxMobileLength;


    /**
     * Example: "+91-98765-43210" becomes "919876543210". Only one leading plus is removed and
     * inner spaces are kept; null gives "".
     */
    public static String cleanNumber(String number) {
        // remove the starting + sign from mobile number

        if (number == null) {
            return "";
        }
        if (number.startsWith("+"))
            number = number.substring(1, number.length());
        if (number.contains("-"))
            number = number.replace("-", "");
        number = number.trim();

        return number;
    }

    /**
     * Chooses the empty-field message when the field has no characters, otherwise the invalid-date
     * message, tints the icon with the error text colour and moves focus to the field.
     */
    public static boolean showDobError(Context context, TextInputLayout error_layout, TextInputEditText et_date_of_birth) {
        error_layout.setErrorEnabled(true);
        String error = "Please enter valid date of birth";
        String empty = "Please enter your date of birth";
        if (et_date_of_birth.length() == 0) {
            error_layout.setError(empty);
        } else {
            error_layout.setError(error);
        }
        error_layout.setErrorIconDrawable(context.getResources().getDrawable(R.drawable.ic_catchup1));
        error_layout.getErrorIconDrawable().setColorFilter(error_layout.getErrorCurrentTextColors(), PorterDuff.Mode.SRC_IN);
        et_date_of_birth.requestFocus();
        return false;
    }

    /**
     * The pattern is compiled on each call and must match the whole trimmed string; a null string
     * throws.
     */
    public static final boolean matchesRegex(String s, String regex) {
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(s.trim());
        return m.matches();
    }

    public static final boolean isDigits(String s) {
        // Accepts only ASCII digits, at least one, so "" and " 12" are rejected.
        return Pattern.compile("[0-9]+").matcher(s).matches();
    }

    /** An OTP as the server sends it: 4 to 8 digits. */
    public static boolean isValidOtp(String otp) {
        return otp.length() >= 4 && otp.length() <= 8 && isDigits(otp);
    }

    public static final boolean isValidEmail(String s) {
        return matchesRegex(s, "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
    }

    public static final boolean isValidMobileNumber(String s) {
        if (s == null) return false;
        s = cleanNumber(s);
        // Needs one digit or plus followed by minLength+1 to maxLength+1 digits, so the cleaned
        // length ranges from minLength+2 to maxLength+2. For example, with both bounds at 10 only
        // 12-character numbers pass.
        boolean isNumber = matchesRegex(s, "^[0-9\\+][0-9]{" + (minLength + 1) + "," + (maxLength + 1) + "}");
        Logger2.debug("isnumber", "++++++++++++" + isNumber);
        if (s != null && s.length() >= minLength && isNumber) return true;
        return false;
    }

    /**
     * Both branches apply the same cleaning, pattern and length check.
     */
    public static final boolean isValidMobileNumberOrFallback(String s, boolean isForLogin) {

        if (!isForLogin)
            return ValidationUtils.isValidMobileNumber(s);

        if (s == null) return false;
        s = cleanNumber(s);
        boolean isNumber = matchesRegex(s, "^[0-9\\+][0-9]{" + (minLength + 1) + "," + (maxLength + 1) + "}");
        Logger2.debug("isnumber", "++++++++++++" + isNumber);
        if (s != null && s.length() >= minLength && isNumber) return true;
        return false;
    }


    public static final boolean isMobileMatchingPattern(String s, String pattern) {

        Logger2.verbose("Mobile_validation>>", "mobileMinLength::" + minLength + "mobileMaxLength::" + maxLength);

        // A null or blank pattern accepts any input, including null.
        if (pattern == null || pattern.trim().length() < 1) return true;

        if (s == null) return false;
        s = cleanNumber(s);

        boolean isNumber = matchesRegex(s, pattern);
        if (s != null && s.length() >= minLength && isNumber) return true;
        return false;
    }

    public static boolean validateDateOfBirth(Context mContext, TextInputLayout error_layout,
                                              TextInputEditText et_date_of_birth, boolean mandatory) {

        // Only an empty optional field is accepted early; whitespace-only text goes on to the
        // length check and fails.
        if (!mandatory && et_date_of_birth.getText() != null && et_date_of_birth.getText().toString().isEmpty()) {
            return true;
        }

        // Requires exactly 10 characters after trimming, as in "05/09/1990".
        if (et_date_of_birth.getText() == null || et_date_of_birth.getText().toString().trim().length() != 10) {
            return showDobError(mContext, error_layout, et_date_of_birth);
        }

        String date_of_birth = et_date_of_birth.getText().toString().trim();
        // The error is cleared before parsing; each failure below sets it again through
        // showDobError.
        error_layout.setErrorEnabled(false);
        error_layout.setError("");
        boolean isLeapYear = false;
        // "05/09/1990" splits to day 05, month 09, year 1990. A 10-character string with other
        // separators, such as "05-09-1990", gives fewer parts and throws, which the catch turns
        // into the error.
        String[] dateValues = date_of_birth.split("/");
        Calendar cal = Calendar.getInstance();

        try {
            int year = Integer.parseInt(dateValues[2]);
            int month = Integer.parseInt(dateValues[1]);
            int day = Integer.parseInt(dateValues[0]);
            // Only years after the current year are rejected, so later dates within the current
            // year pass.
            if (year > cal.get(Calendar.YEAR)) return showDobError(mContext, error_layout, et_date_of_birth);
            if (month < 1 || month > 12) return showDobError(mContext, error_layout, et_date_of_birth);
            if (day < 1 || day > 31) return showDobError(mContext, error_layout, et_date_of_birth);
            // Any year divisible by 4 counts as a leap year: 29/02/2024 passes and 29/02/2023
            // fails.
            if ((year % 4) == 0) isLeapYear = true;

            if (month == 4 || month == 6 || month == 9 || month == 11) {
                if (day > 30) return showDobError(mContext, error_layout, et_date_of_birth);
            }
            if (month == 2) {
                if (isLeapYear) {
                    if (day > 29) return showDobError(mContext, error_layout, et_date_of_birth);
                } else {
                    if (day > 28) return showDobError(mContext, error_layout, et_date_of_birth);
                }
            }
        } catch (Exception excpt) {
            return showDobError(mContext, error_layout, et_date_of_birth);
        }

        return true;
    }

    /**
     * Checkboxes are read in the order M, F, O and the first checked one wins; if none is checked
     * the result is "".
     */
    public static String getGenderFromCheckboxes(CheckBox checkboxM, CheckBox checkboxF, CheckBox checkboxO) {
        String gender = "";
        if (checkboxM.isChecked()) {
            gender = "M";
        } else if (checkboxF.isChecked()) {
            gender = "F";
        } else if (checkboxO.isChecked()) {
            gender = "O";
        }

        return gender;
    }

}
