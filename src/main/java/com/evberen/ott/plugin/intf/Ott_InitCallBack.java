/*
 * Callback that reports whether initialisation succeeded, or failed with a message.
 */
package com.evberen.ott.plugin.intf;

public interface Ott_InitCallBack {
    void onSuccess();
    void onError(String message);
}
