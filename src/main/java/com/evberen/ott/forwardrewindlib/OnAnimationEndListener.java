package com.evberen.ott.forwardrewindlib;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface OnAnimationEndListener {
    /**
     * On animation end.
     */
    void onAnimationEnd();
}
