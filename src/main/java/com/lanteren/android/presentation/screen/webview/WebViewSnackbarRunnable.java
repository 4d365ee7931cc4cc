/*
 * Shows an error snackbar on a screen's root content view, with the id choosing the case. Ids 0
 * and 1 treat the receiver as a WebViewActivity and show the missing-location-permission message
 * with LENGTH_LONG. Any other id treats it as a WebViewFragment, finds the view through its host
 * activity and shows the generic error.
 */
package com.lanteren.android.presentation.screen.webview;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.lanteren.foundation.resources.phrase.CoreR;

public final class WebViewSnackbarRunnable implements Runnable {
    /**
     * Chooses the branch in run(). The receiver's runtime type must match that branch, or the cast
     * in run() throws a ClassCastException.
     */
    public final int id;
    public final Object receiver;

    public WebViewSnackbarRunnable(Object receiver, int id) {
        this.id = id;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        Object receiver = this.receiver;
        switch (id) {
            case 0: {
                WebViewActivity.Companion companion = WebViewActivity.Companion;
                final View viewById = ((WebViewActivity) receiver).findViewById(android.R.id.content);
                int no_location_permission = CoreR.string.INSTANCE.getError_no_location_permission();
                // LENGTH_LONG keeps the location permission error visible longer than the short
                // generic error.
                final Snackbar snackbar = Snackbar.make(viewById, no_location_permission, Snackbar.LENGTH_LONG);
                snackbar.show();
                return;
            }
            case 1: {
                WebViewActivity.Companion companion = WebViewActivity.Companion;
                final View viewById = ((WebViewActivity) receiver).findViewById(android.R.id.content);
                int no_location_permission = CoreR.string.INSTANCE.getError_no_location_permission();
                final Snackbar snackbar = Snackbar.make(viewById, no_location_permission, Snackbar.LENGTH_LONG);
                snackbar.show();
                return;
            }
            default: {
                WebViewFragment.Companion companion = WebViewFragment.Companion;
                // requireActivity() throws an IllegalStateException if the fragment is not
                // attached to an activity when the runnable runs.
                final View viewById = ((WebViewFragment) receiver).requireActivity().findViewById(android.R.id.content);
                int error_generic = CoreR.string.INSTANCE.getError_generic();
                // LENGTH_SHORT shows the generic error only briefly.
                final Snackbar snackbar = Snackbar.make(viewById, error_generic, Snackbar.LENGTH_SHORT);
                snackbar.show();
                return;
            }
        }
    }
}
