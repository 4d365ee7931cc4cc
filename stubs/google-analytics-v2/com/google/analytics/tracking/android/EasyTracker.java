// Stand-in for the old Google Analytics v2 EasyTracker (no registry serves it): keeps the context, sends nothing.
package com.google.analytics.tracking.android;

import android.content.Context;

public class EasyTracker {
    private static final EasyTracker INSTANCE = new EasyTracker();
    private static final Tracker TRACKER = new Tracker();
    private Context context;

    public static EasyTracker getInstance() { return INSTANCE; }

    public static Tracker getTracker() { return TRACKER; }

    public void setContext(Context ctx) { context = ctx; }

    public static class Tracker {
        public void sendView(String appScreen) { }

        public void sendEvent(String category, String action, String label, Long value) { }
    }
}
