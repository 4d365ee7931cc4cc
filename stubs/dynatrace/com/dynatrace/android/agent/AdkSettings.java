// Stand-in for the monitoring agent's settings: the configuration it started with and its preferences
// file (d.a), where the user's privacy choices are kept.
package com.dynatrace.android.agent;

import android.content.SharedPreferences;

import com.dynatrace.android.agent.conf.Configuration;

public final class AdkSettings {
    private static final AdkSettings INSTANCE = new AdkSettings();

    public Configuration configuration;
    public final Preferences d = new Preferences();

    private AdkSettings() {
    }

    public static AdkSettings getInstance() {
        return INSTANCE;
    }

    public static final class Preferences {
        public SharedPreferences a;
    }
}
