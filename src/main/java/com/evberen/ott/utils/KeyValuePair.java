/*
 * Pairs a string key, fixed once constructed, with a string value that can be replaced later; two
 * public static strings hold title texts shared by all instances.
 */
package com.evberen.ott.utils;

@SuppressWarnings("all")
public class KeyValuePair {
    public static String loginTypeTitle = "Login Type";
    public static String environmentTitle = "Environment List";

    private String key;
    private String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }


    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
