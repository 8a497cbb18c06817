package listeners;

/**
 * Called when the user continues from the partner notice popup.
 */
public interface NotificationPopupListener {
    void onContinue();
}
