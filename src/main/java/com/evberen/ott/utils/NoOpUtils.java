package com.evberen.ott.utils;

/**
 * if a block is not running any code
 */
public abstract class NoOpUtils {

    /**
     * Has no effect: the body is empty, so a call changes no state.
     */
    public static void noOp(){

    }

}
