/*
 * Holds one static helper that returns true on every call.
 */
package com.evberen.ott.utils;

public abstract class AlwaysTrue {

    public static boolean alwaysTrue() {
        return true;
    }

}
