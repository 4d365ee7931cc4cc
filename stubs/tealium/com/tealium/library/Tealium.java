// Stand-in for the Tealium tag library (no registry serves this version): keeps the config, sends nothing.
package com.tealium.library;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public final class Tealium {
    private static Config config;

    public enum LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, SILENT }

    public static final class Config {
        final Context context;
        final String account, profile, environment;
        LogLevel logLevel = LogLevel.ERROR;
        boolean httpsEnabled;

        private Config(Context context, String account, String profile, String environment) {
            this.context = context; this.account = account; this.profile = profile; this.environment = environment;
        }

        public static Config create(Context context, String account, String profile, String environment) {
            return new Config(context, account, profile, environment);
        }

        public Config setLibraryLogLevel(LogLevel level) { logLevel = level; return this; }

        public Config setHTTPSEnabled(boolean enabled) { httpsEnabled = enabled; return this; }
    }

    /**
     * In this stub initialize only stores the config, and no other member reads it; the real
     * Tealium library starts its tracking from it.
     */
    public static void initialize(Config c) { config = c; }

    public static void onResume(Activity activity) { }

    public static void onPause(Activity activity) { }

    public static void track(Object source, Map<String, String> data, String eventType) { }
}
