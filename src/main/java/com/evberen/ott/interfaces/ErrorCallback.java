package com.evberen.ott.interfaces;

/**
 * Called when the user taps retry on an error layout.
 */
public interface ErrorCallback {
    void onRetryClicked();
}
