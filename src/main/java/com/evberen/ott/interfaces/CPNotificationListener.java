package com.evberen.ott.interfaces;

/**
 * Called when the user chooses to proceed from a content-partner notification.
 */
public interface CPNotificationListener {
    void onProceedClicked();
}
