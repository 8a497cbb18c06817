/*
 * Listener that receives a response as a single string.
 */
package com.evberen.ott.plugin.utils;

public interface Ott_ResponseListener {
    void responseReceived(String response);
}
