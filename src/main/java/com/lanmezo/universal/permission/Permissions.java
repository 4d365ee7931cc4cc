package com.lanmezo.universal.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lanmezo.pratik.InstantAppWrapper;
import com.lanmezo.pratik.utils.SdkUtilsKt;

/**
 * Helping class to check for permissions availability. <br>
 * Note that this class depend on {@link androidx.core.content.ContextCompat}. <br>
 */
public final class Permissions {

    /**
     * Permission list
     */
    public static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Used from SDK 30 onwards, adding phone state access to the base list.
     */
    public static final String[] REQUIRED_PERMISSIONS30 = new String[]{
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Used from SDK 33 onwards, adding notification posting to the SDK 30 list.
     */
    public static final String[] REQUIRED_PERMISSIONS33 = new String[]{
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.POST_NOTIFICATIONS
    };

    /**
     * Instant apps get only the base permissions, whatever the SDK level.
     */
    public static final String[] REQUIRED_PERMISSIONS_INSTANTAPP = new String[]{
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    public static final String[] REQUIRED_PERMISSIONS30_INSTANTAPP = new String[]{
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * @return Permission list based on {@link InstantAppWrapper#isInstantApp(Context) isInstantApp} and
     * the SDK level ({@link SdkUtilsKt#isAtLeastSdk30()}, {@link SdkUtilsKt#isAtLeastSdk33()}).
     */
    @NonNull
    public static String[] getPermissionList(@NonNull Context context) {
        // The instant app checks run before the SDK checks, so an instant app never receives the
        // phone state or notification lists.
        if (SdkUtilsKt.isAtLeastSdk30() && InstantAppWrapper.isInstantApp(context)) {
            return REQUIRED_PERMISSIONS30_INSTANTAPP;
        }
        if (InstantAppWrapper.isInstantApp(context)) {
            return REQUIRED_PERMISSIONS_INSTANTAPP;
        }
        if (SdkUtilsKt.isAtLeastSdk33()) {
            return REQUIRED_PERMISSIONS33;
        }
        if (SdkUtilsKt.isAtLeastSdk30()) {
            return REQUIRED_PERMISSIONS30;
        } else {
            return REQUIRED_PERMISSIONS;
        }
    }

    /**
     * Determine if a permission result return true if all {@link PackageManager#PERMISSION_GRANTED}
     *
     * @param results Permission result.
     * @return True if all {@link PackageManager#PERMISSION_GRANTED}, else false.
     */
    public static boolean hasGrantedPermissions(@NonNull int[] results) {
        // An empty results array counts as all granted.
        for (int result : results) {
            // Only PERMISSION_DENIED fails; any other value is treated as granted.
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Determinate if current context have sufficient required permissions to perform a call. <br>
     * Note that checks is performed against {@link #getPermissionList(Context)}. <br>
     * This method use {@link androidx.core.content.ContextCompat#checkSelfPermission(Context, String)}.
     *
     * @param context Activity context to check for.
     * @return True if each permissions from {@link #getPermissionList(Context)} return {@link PackageManager#PERMISSION_GRANTED}, else false.
     */
    public static boolean hasRequiredPermissions(@NonNull Context context) {
        String[] permission = getPermissionList(context);

        // Stops at the first missing permission; all permissions of the list must be granted.
        for (String request : permission) {
            if (ContextCompat.checkSelfPermission(context, request) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
