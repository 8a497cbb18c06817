/*
 * Holds one process-wide GoHomeInterface reference in a lazily created singleton, so the code that
 * sets it and the code that later reads it share one object; the getter returns null until a value
 * is set.
 */
package com.evberen.ott.utils;

import com.evberen.ott.interfaces.GoHomeInterface;

public class OnboardInterfaceWrapper {

    private static OnboardInterfaceWrapper instance = null;

    private GoHomeInterface goHomeInterface;

    private OnboardInterfaceWrapper() {}

    public static synchronized OnboardInterfaceWrapper getInstance() {
        if (instance == null) {
            instance = new OnboardInterfaceWrapper();
        }
        return instance;
    }

    public GoHomeInterface getGoHomeInterface() {
        return goHomeInterface;
    }

    public void setGoHomeInterface(GoHomeInterface goHomeInterface) {
        this.goHomeInterface = goHomeInterface;
    }

}
