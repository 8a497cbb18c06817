package com.evberen.ott.utils;

import app.callbacks.CancelAction;

/**
 * Lazily created singleton. config stays null until setConfig is called.
 */
public class AppStateHolder {
    private static AppStateHolder instance;
    private CancelAction config;

    public static synchronized AppStateHolder getInstance() {
        if (instance == null) {
            instance = new AppStateHolder();
        }
        return instance;
    }

    public CancelAction getConfig() {
        return config;
    }

    public void setConfig(CancelAction config) {
        this.config = config;
    }

    private AppStateHolder() {
        // Private constructor to ensure singleton pattern
    }
}
