package com.norretix.common;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for helpers that have none of their own, such as
 * AppSharedPreferences and APIClient.
 */
public class AppApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }
}
