package listeners;

/**
 * Gets the one-time code that SmsReceiver read from an incoming SMS.
 */
public interface OtpListener {
    void onOtpReceived(String otp);
}
