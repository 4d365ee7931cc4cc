/*
 * Runnable that shows a long snackbar on the activity's root content view with the
 * missing-location-permission error text. The mode set at construction picks a switch branch. Both
 * branches run the same call, so every mode gives the same result.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.common;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.lanteren.foundation.resources.phrase.CoreR;

public final class LocationErrorSnackbarRunnable implements Runnable {
    public final int mode;
    public final BaseTrunkActivity activity;

    public LocationErrorSnackbarRunnable(BaseTrunkActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The activity is used only through AppCompatActivity, to look up the android.R.id.content
        // root view that anchors the snackbar.
        AppCompatActivity appCompatActivity = this.activity;
        // Every mode shows the same missing-location-permission snackbar
        switch (this.mode) {
            case 0:
                // LENGTH_LONG is passed to the snackbar factory together with the root content view
                // and the message.
                Snackbar.make(appCompatActivity.findViewById(android.R.id.content), CoreR.string.INSTANCE.getError_no_location_permission(), Snackbar.LENGTH_LONG).show();
                // Returning here ends run after one snackbar, so case 0 never falls into the
                // default branch.
                return;
            default:
                Snackbar.make(appCompatActivity.findViewById(android.R.id.content), CoreR.string.INSTANCE.getError_no_location_permission(), Snackbar.LENGTH_LONG).show();
                return;
        }
    }
}
