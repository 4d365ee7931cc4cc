// Stand-in for the Dynatrace agent's entry point (com.dynatrace.android.agent.Dynatrace): the
// user-action calls the app makes, creating in-process actions only; startup keeps the configuration
// and opens the agent's preferences, where the user's privacy choices are read back from.
package com.dynatrace.android.agent;

import android.content.Context;
import android.content.SharedPreferences;

import com.dynatrace.android.agent.conf.Configuration;
import com.dynatrace.android.agent.conf.DataCollectionLevel;
import com.dynatrace.android.agent.conf.UserPrivacyOptions;

public final class Dynatrace {
    private Dynatrace() {
    }

    public static DTXAction enterAction(String actionName) {
        return new DTXAction(actionName, null);
    }

    public static DTXAction enterAction(String actionName, DTXAction parentAction) {
        return new DTXAction(actionName, parentAction);
    }

    /** Starts the agent; without a configuration it stays stopped. */
    public static void c(Context context, Configuration configuration) {
        AdkSettings settings = AdkSettings.getInstance();
        settings.d.a = context.getSharedPreferences("dtxAgentPrefs", Context.MODE_PRIVATE);
        if (configuration != null) {
            settings.configuration = configuration;
            Global.b.set(true);
        }
    }

    /** The privacy choices kept in the agent's preferences. */
    public static UserPrivacyOptions getUserPrivacyOptions() {
        UserPrivacyOptions.Builder builder = new UserPrivacyOptions.Builder();
        SharedPreferences preferences = AdkSettings.getInstance().d.a;
        if (preferences != null) {
            builder.a(DataCollectionLevel.valueOf(
                    preferences.getString("DTXDataCollectionLevel", DataCollectionLevel.USER_BEHAVIOR.name())));
            builder.b = preferences.getBoolean("DTXOptInCrashes", false);
            builder.c = preferences.getBoolean("DTXCrashReplayOptedIn", false);
            int screenRecord = preferences.getInt("DTXCScreenRecordOptedIn", -1);
            builder.d = screenRecord < 0 ? null : screenRecord == 1;
        }
        return new UserPrivacyOptions(builder);
    }
}
