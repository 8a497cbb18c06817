/*
 * An empty abstract class that declares no members and cannot be instantiated.
 */
package com.evberen.ott.utils;

public abstract class UtilsHolder {
}
