package com.evberen.ott.interfaces;

/**
 * Interface for going to home screen
 *
 */
public interface GoHomeInterface {
    /**
     * Takes no arguments and returns nothing, so callers cannot tell whether navigation happened.
     */
    void goHome();
}
