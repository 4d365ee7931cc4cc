package net.midanex.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.PackageInfoCompat;

import java.io.Closeable;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.UUID;

/**
 * Small helpers of the engine that its users call too.
 */
public final class Utils {

    private Utils() {
    }

    public static boolean isVarargsNullOrEmpty(@Nullable Object... values) {
        return values == null || values.length == 0;
    }

    @NonNull
    public static <T> T checkNotNull(@Nullable T value, @NonNull String name) {
        if (value == null) {
            throw new NullPointerException("[" + name + "] must not be null");
        }
        return value;
    }

    public static void closeSilently(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Nothing to do when closing fails
        }
    }

    @NonNull
    public static String appName(@NonNull Context context) {
        final ApplicationInfo info = context.getApplicationInfo();
        final CharSequence label = info.loadLabel(context.getPackageManager());
        return label != null ? label.toString() : context.getPackageName();
    }

    public static int appVersionCode(@NonNull Context context) {
        try {
            return (int) PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (Exception e) {
            return 0;
        }
    }

    /** The app's version name, empty when unknown. */
    @NonNull
    public static String version(@NonNull Context context) {
        try {
            final String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (Exception e) {
            return "";
        }
    }

    @NonNull
    public static String packageName(@NonNull Context context) {
        return context.getPackageName();
    }

    /** The suffix given, or a new random one when it is empty. */
    @NonNull
    public static String safeSuffix(@Nullable String suffix) {
        if (!TextUtils.isEmpty(suffix)) {
            return suffix;
        }
        return UUID.randomUUID().toString().replace("-", "").substring(0, 8);
    }

    /** The device's maker and model, e.g. "Google Pixel 7" (the model alone when it names the maker). */
    @NonNull
    public static String deviceName(@NonNull Context context) {
        final String manufacturer = Build.MANUFACTURER != null ? Build.MANUFACTURER : "";
        final String model = Build.MODEL != null ? Build.MODEL : "";
        return model.toLowerCase().startsWith(manufacturer.toLowerCase()) ? model : manufacturer + " " + model;
    }

    public static boolean hasSystemFeature(@NonNull Context context, @NonNull String feature) {
        return context.getPackageManager().hasSystemFeature(feature);
    }

    /** The throwable's stack trace as text. */
    @NonNull
    public static String printStackTrace(@NonNull Throwable throwable) {
        final StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
