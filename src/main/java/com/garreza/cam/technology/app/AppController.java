package com.garreza.cam.technology.app;

import android.app.Application;

/**
 * The app's Application; appInstance gives code without an activity the application context.
 */
public class AppController extends Application {

    public static AppController appInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
    }
}
