package com.sy277.app.core;

import android.app.Application;

import com.sy277.app.App;

/**
 * Base of the app's Application: makes the application reachable through {@link App} as soon as
 * it is created.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        App.setMInstance(this);
    }
}
