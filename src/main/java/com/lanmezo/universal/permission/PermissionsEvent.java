package com.lanmezo.universal.permission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import java.util.Arrays;

/**
 * A value object as return value of {@link PermissionsActivity}.
 */
public class PermissionsEvent {

    @NonNull
    private final String[] permissions;

    @NonNull
    private final int[] grantResults;

    @NonNull
    private final boolean[] shouldShowRationales;

    private final boolean neverAskAgain;

    /**
     * @param permissions is a copy of the arguments passed to the {@link PermissionsActivity}.
     * @param grantResults permission result. See {@link PermissionsActivity#onRequestPermissionsResult(int, String[], int[])}.
     * @param shouldShowRationales is a flag indicating whether rationale should be show.
     * @param neverAskAgain is a flag indicating whether permissions was declined and "never ask again" was checked.
     */
    public PermissionsEvent(@NonNull String[] permissions, @NonNull int[] grantResults, @NonNull boolean[] shouldShowRationales, boolean neverAskAgain) {
        // The arrays are stored as given, so later changes by the caller show through the getters.
        this.permissions = permissions;
        this.grantResults = grantResults;
        this.shouldShowRationales = shouldShowRationales;
        this.neverAskAgain = neverAskAgain;
    }

    /**
     * Check if all the permissions are granted.
     * @return true if all permissions are granted, else false.
     * @see {@link Permissions#hasGrantedPermissions(int[])}
     * @see {@link PermissionsActivity#onRequestPermissionsResult(int, String[], int[])}
     */
    public boolean granted() {
        // Same rule as Permissions.hasGrantedPermissions: empty results count as granted and only
        // PERMISSION_DENIED fails.
        for (int result : this.grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Indicates if we should no longer requests permissions state.
     * @see {@link PermissionsActivity#onRequestPermissionsResult(int, String[], int[])}
     */
    public boolean neverAskAgain() {
        return neverAskAgain;
    }

    /**
     * @return An array of boolean indicating if corresponding permission should show a rational to be presented to the user PackageManager#PERMISSION_GRANTED.
     * @see {@link PermissionsActivity#onRequestPermissionsResult(int, String[], int[])}
     */
    @NonNull
    public boolean[] shouldShowRationales() {
        return shouldShowRationales;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return "PermissionsEvent{" +
                "permissions=" + Arrays.toString(permissions) +
                ", grantResults=" + Arrays.toString(grantResults) +
                ", shouldShowRationales=" + Arrays.toString(shouldShowRationales) +
                ", neverAskAgain=" + neverAskAgain +
                '}';
    }
}
