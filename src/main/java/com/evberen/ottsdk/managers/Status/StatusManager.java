package com.evberen.ottsdk.managers.Status;

import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.SessionInfo;

/**
 * Creates the session that every other request carries.
 */
public interface StatusManager {

    /**
     * Requests a new session for this device and stores its id and info.
     */
    void generateSession(StatusCallback<SessionInfo> statusCallback);

    /**
     * Same as generateSession for the lite SDK, which signs in with a partner's vendor code and token.
     */
    void generateLiteSdkSession(String vendorCode, String token, String mobileNumber, StatusCallback<SessionInfo> statusCallback);

    interface StatusCallback<T> {
        void onSuccess(T data);

        void onFailure(Error error);
    }
}
