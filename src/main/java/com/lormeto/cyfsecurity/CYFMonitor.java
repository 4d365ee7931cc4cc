package com.lormeto.cyfsecurity;

import android.app.Application;

/**
 * Entry point of the bot-manager monitor: the app hands it its Application once at start.
 */
public final class CYFMonitor {
    private static Application application;

    private CYFMonitor() {
    }

    public static synchronized void e(Application app) {
        application = app;
    }
}
