package otp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Takes the one-time code out of an OTP SMS.
 */
public final class OtpExtractor {

    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,8}(?!\\d)");

    private OtpExtractor() {
    }

    /**
     * The code is the first run of 4 to 8 digits after the message's last hyphen ("... OTP for
     * ExampleTV is - 123456"). A message without a code there is searched from its start. Returns
     * null when no such run exists.
     */
    public static String extractOtp(String message) {
        if (message == null) return null;
        int hyphen = message.lastIndexOf('-');
        if (hyphen >= 0) {
            Matcher m = CODE.matcher(message.substring(hyphen + 1));
            if (m.find()) return m.group();
        }
        Matcher m = CODE.matcher(message);
        return m.find() ? m.group() : null;
    }
}
