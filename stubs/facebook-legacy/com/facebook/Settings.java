// Stand-in for the legacy Facebook SDK 3.x Settings (absent from the served facebook-core): publishes nothing.
package com.facebook;

import android.content.Context;

public final class Settings {
    public static void publishInstall(Context context, String applicationId) { }
}
