package com.evberen.ottsdk.utils;

import com.evberen.ottsdk.model.Error;

/**
 * Told by a manager when the server answers 401 for a signed-in user: the user has been signed out
 * and a guest session is being created.
 */
public interface SessionListener {
    void onSessionExpired(Error error);
}
