/*
 * Static helpers used across screens and steps: launching the host app, copying to the clipboard,
 * reading an activity class from manifest meta-data, checking the launch source and the network,
 * and showing toasts from any thread. Each takes the context or activity it works on and holds no
 * state.
 */
package com.lanmezo.universal.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * Small helpers of the SDK's screens and steps.
 */
public final class Utils {

    private Utils() {
    }

    /** Starts the host application's launcher activity in a new task. */
    public static void startLaunchIntent(@NonNull Context context) {
        // Null when the package declares no launcher activity, in which case nothing starts.
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // A context that is not an activity needs this flag to start an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void copyToClipboard(@NonNull Context context, @Nullable CharSequence text) {
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    /**
     * The activity class the application names under the {@code key} meta-data, or null when it
     * names none or one that does not exist.
     */
    @Nullable
    public static Class<?> extractActivityClassFromMetaData(@NonNull Context context, @NonNull String key) {
        try {
            // Without GET_META_DATA the returned info carries no meta-data bundle.
            final ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            final Bundle metaData = info.metaData;
            final String name = metaData != null ? metaData.getString(key) : null;
            // The value must be a fully qualified class name, since Class.forName loads and
            // initialises it; a missing key, an unknown package or an unknown class yields null.
            return name != null ? Class.forName(name) : null;
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            return null;
        }
    }

    public static boolean isLaunchedFromRecents(@NonNull Activity activity) {
        // The system sets this flag when the activity is relaunched from the recent tasks list.
        return (activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(@NonNull Context context) {
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // No ConnectivityManager or no active network counts as unavailable.
        return info != null && info.isConnected();
    }

    /** Shows a toast from any thread (it is posted to the main thread). */
    public static void safeToast(@NonNull Context context, int duration, @StringRes int text, Object... args) {
        // The message is formatted on the calling thread; only showing it is posted.
        final String message = context.getString(text, args);
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, duration).show());
    }
}
