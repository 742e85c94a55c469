package com.lorverel.myapplication;

import android.app.Application;

import com.pixplicity.easyprefs.library.Prefs;

/**
 * This onCreate runs only if the manifest names this class as the application.
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Prefs must be built before any activity reads it (Scan_acivity reads the "token").
        new Prefs.Builder().setContext(this).build();
    }
}
