/*
 * Picks which installed browser should open Custom Tabs. It lists every activity that handles a
 * plain web view intent and keeps only those whose package also answers the Custom Tabs connection
 * service. The default browser wins when it qualifies. Otherwise the first qualifying browser in
 * query order is returned, and null when none qualifies.
 */
package com.lanmezo.universal.internal.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsService;

import java.util.List;

/** Finds the browser that serves Custom Tabs, the default browser first. */
public final class CustomTabsHelper {
    private CustomTabsHelper() {
    }

    /** The package of a Custom Tabs browser, null when none is installed. */
    @Nullable
    public static String getPackageNameToUse(@NonNull Context context) {
        final PackageManager pm = context.getPackageManager();
        // The URL is only a sample http link used to find the apps that view web pages; it is
        // never opened.
        final Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        final ResolveInfo defaultInfo = pm.resolveActivity(viewIntent, 0);
        final String defaultPackage = defaultInfo != null && defaultInfo.activityInfo != null ? defaultInfo.activityInfo.packageName : null;
        String first = null;
        final List<ResolveInfo> browsers = pm.queryIntentActivities(viewIntent, 0);
        for (ResolveInfo info : browsers) {
            final Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                // Example: if the default is B and the list is A then B, both with the service,
                // the result is B even though A comes first.
                if (info.activityInfo.packageName.equals(defaultPackage)) {
                    return defaultPackage;
                }
                if (first == null) {
                    first = info.activityInfo.packageName;
                }
            }
        }
        // If the default lacks the service, the first qualifying browser is returned; if none has
        // it, the result is null.
        return first;
    }
}
