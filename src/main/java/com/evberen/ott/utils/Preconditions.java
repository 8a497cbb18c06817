/*
 * Static argument checks that throw IllegalArgumentException on a null reference or a false
 * condition.
 */
package com.evberen.ott.utils;

public abstract class Preconditions {

    public static Object requireNonNull(Object reference) {
        if (reference == null) {
            throw new IllegalArgumentException();
        }
        return reference;
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            // The message goes through String.valueOf, so a null message becomes the text "null".
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }
}
