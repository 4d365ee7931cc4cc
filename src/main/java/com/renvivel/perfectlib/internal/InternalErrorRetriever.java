/*
 * Replaces an error with a NoNetworkConnectionException that wraps it when no network is
 * connected, and logs the original. Otherwise the error is returned unchanged.
 */
package com.renvivel.perfectlib.internal;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.exceptions.NoNetworkConnectionException;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.NetworkManager;

public abstract class InternalErrorRetriever {

    private static final String TAG = "InternalErrorRetriever";

    public static Throwable retrieve(Throwable throwable) {
        // Connectivity is checked when retrieve runs, not when the error happened.
        if (!NetworkManager.isNetworkConnected()) {
            Log.e(TAG, "Network is not available.", throwable);
            return new NoNetworkConnectionException(throwable);
        }
        return throwable;
    }

}
