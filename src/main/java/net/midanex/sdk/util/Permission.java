package net.midanex.sdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

/**
 * A permission a module of the engine needs the app to declare in its manifest.
 */
public enum Permission {
    INTERNET(Manifest.permission.INTERNET, "to reach the call server"),
    CAMERA(Manifest.permission.CAMERA, "to send the camera's video"),
    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO, "to send the microphone's sound"),
    MODIFY_AUDIO_SETTINGS(Manifest.permission.MODIFY_AUDIO_SETTINGS, "to route the call's sound");

    @NonNull private final String value;
    @NonNull private final String description;

    Permission(@NonNull String value, @NonNull String description) {
        this.value = value;
        this.description = description;
    }

    /** The manifest name, e.g. android.permission.CAMERA. */
    @NonNull
    public String value() {
        return value;
    }

    @NonNull
    public String description(@NonNull Context context) {
        return description;
    }

    /** Whether the app's manifest declares this permission. */
    public boolean isGranted(@NonNull Context context) {
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String requested : info.requestedPermissions) {
                    if (value.equals(requested)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // An unknown package declares nothing
        }
        return false;
    }
}
