/*
 * Result of a request: its body content, its response code and a success flag.
 */
package com.evberen.ott.plugin.utils;

public interface Ott_Response {

    String getContent();

    Integer getResponseCode();

    boolean isOk();

}
