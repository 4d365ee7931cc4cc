package com.lanteren.android.presentation.push;

import android.content.Intent;

import unnamed.InstanceIdService;

/**
 * This service gets invoked when the app's Instance ID changes. When the tokens
 * need to be refreshed, a new registration token is requested.
 */
public final class PushInstanceIdListenerService extends InstanceIdService {

    /**
     * Called when the InstanceID decides that tokens need to be refreshed;
     * starts the registration service to fetch a new token.
     */
    @Override
    public void onTokenRefresh() {
        // The registration service stores the new token in the default shared preferences,
        // replacing the previous one.
        startService(new Intent(this, RegistrationIntentService.class));
    }
}
