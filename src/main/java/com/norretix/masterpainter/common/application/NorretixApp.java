/*
 * Runs at process start. It keeps the application context in a static field, read through
 * getContext(), and plants Timber's debug tree so Timber calls are logged; getContext returns null
 * until onCreate has run.
 */
package com.norretix.masterpainter.common.application;

import android.content.Context;

import com.norretix.common.AppApplication;

import timber.log.Timber;

/**
 * The manifest's Application class.
 */
public class NorretixApp extends AppApplication {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Timber.plant(new Timber.DebugTree());
    }

    public static Context getContext() {
        return context;
    }
}
