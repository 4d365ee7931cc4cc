/*
 * A FileProvider subclass with static helpers. getAuthority builds the provider's authority string
 * from the package name and a fixed suffix. grantReadWritePermission gives read and write access
 * on a content URI to every package whose activity resolves the given intent, and
 * revokeReadWritePermission withdraws those grants. @Keep keeps the class through code shrinking.
 */
package com.lanmezo.universal.internal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.util.List;

@Keep
public class UniversalFileProvider extends FileProvider {
    @NonNull
    public static String getAuthority(@NonNull Context context) {
        // For example, the package "a.b" gives the authority "a.b.universalfileprovider".
        return context.getPackageName() + UNIVERSAL_FILE_PROVIDER_SUFFIX;
    }

    public static void grantReadWritePermission(@NonNull Context context, Intent intent,
                                                Uri uri) {
        PackageManager pm = context.getPackageManager();
        // Only activities that match with MATCH_DEFAULT_ONLY are considered; an empty result
        // grants nothing.
        List<ResolveInfo> resInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    public static void revokeReadWritePermission(@NonNull Context context, Uri uri) {
        // A null URI is silently ignored.
        if (uri != null) {
            context.revokeUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    private static final String UNIVERSAL_FILE_PROVIDER_SUFFIX = ".universalfileprovider";
}
