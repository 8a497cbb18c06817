package com.evberen.ott.utils;

import app.callbacks.CancelAction;

/**
 * Lazily created singleton. cancelAction stays null until setCancelAction is called.
 */
public class AppStateHolder {
    private static AppStateHolder instance;
    private CancelAction cancelAction;

    public static synchronized AppStateHolder getInstance() {
        if (instance == null) {
            instance = new AppStateHolder();
        }
        return instance;
    }

    public CancelAction getCancelAction() {
        return cancelAction;
    }

    public void setCancelAction(CancelAction cancelAction) {
        this.cancelAction = cancelAction;
    }

    private AppStateHolder() {
        // Private constructor to ensure singleton pattern
    }
}
