package listener;

/**
 * Gets the text of an SMS that SmsRetriever picked up.
 */
public interface SmsListener {
    void onSmsReceived(String message);
}
