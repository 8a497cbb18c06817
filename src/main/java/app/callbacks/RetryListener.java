package app.callbacks;

/**
 * Called when the user taps retry on an error page.
 */
public interface RetryListener {
    void onRetry();
}
