/*
 * Handles the reply to a cloud request: success stores SENT_SMARTPHONE_ID as true in the given
 * preferences, and an error does nothing, so the flag stays unset.
 */
package com.telberia.device.devicemanagement;

import android.content.SharedPreferences;

import com.telberia.cloud.helper.CloudError;
import com.telberia.cloud.helper.CloudRequestListener;

class SmartphoneIdSentListener extends CloudRequestListener {

    public final SharedPreferences preferences;

    public SmartphoneIdSentListener(final SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onError(final CloudError cloudError) {

    }

    @Override
    public final void onResponse(final Object response) {

        // A response that is not a String throws ClassCastException here, and the flag is then not
        // written.
        final String response1 = (String) response;
        // apply writes asynchronously, so the value may not be on disk yet when this returns.
        preferences.edit().putBoolean("SENT_SMARTPHONE_ID", true).apply();

    }

}
