// Stand-in for the bot-manager SDK's monitor entry point (com.lormeto.cyfsecurity.CYFMonitor), which
// the tree's copy of the SDK lacks: the app hands it its Application once at start; no sensor runs.
// The network monitor asks whether it holds one (c) and, once a network link is up, hands it over (b).
package com.lormeto.cyfsecurity;

import android.app.Application;

public final class CYFMonitor {
    private static Application application;

    private CYFMonitor() {
    }

    public static synchronized void e(Application app) {
        application = app;
    }

    public static synchronized boolean c() {
        return application != null;
    }

    public static synchronized void b(Application app, boolean restart) {
        application = app;
    }
}
