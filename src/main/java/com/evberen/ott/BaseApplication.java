package com.evberen.ott;

import android.app.Application;
import android.content.Context;

/**
 * The application base: keeps the application context for code that has no context of its own
 * (OTTApplication.getContext()).
 */
public class BaseApplication extends Application {

    public static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
