// Stand-in for com.zy.devicelibrary.UtilsApp of the zy device-info library (not served by Maven
// Central): holds the Application the library's queries read from.
package com.zy.devicelibrary;

import android.app.Application;

public class UtilsApp {

    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
