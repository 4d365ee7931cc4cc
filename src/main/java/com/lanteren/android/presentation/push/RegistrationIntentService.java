/*
 * Fetches a push registration token on the IntentService worker thread and saves it in the default
 * shared preferences, where Companion.getToken reads it back for any caller holding a Context.
 * Each start requests a token for the sender id kept in resources, with the scope "GCM". An
 * IOException is only logged, so any token saved earlier stays in place.
 */
package com.lanteren.android.presentation.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.IOException;

import unnamed.AppLogger;
import unnamed.ConstructorMarker;
import unnamed.InstanceIdProvider;
import unnamed.NullChecks;
import unnamed.R;

/**
 * This {@link IntentService} does the actual handling of the GCM registration.
 */
public final class RegistrationIntentService extends IntentService {

    public static final Companion Companion = new Companion(null);
    /**
     * The simple class name serves both as the worker thread name passed to the super constructor
     * and as the log tag.
     */
    private static final String TAG = RegistrationIntentService.class.getSimpleName();

    /**
     * Default Constructor.
     */
    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // A blocking network call is acceptable here because IntentService runs onHandleIntent
            // on its own worker thread, not the main thread.
            String token = InstanceIdProvider.getInstance(this).getToken(getString(R.string.gcm_default_sender_id),
                    "GCM", null);

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putString(Companion.KEY_REGISTRATION_TOKEN, token);
            editor.apply();

        } catch (IOException e) {
            AppLogger.error(RegistrationIntentService.TAG, "onHandleIntent", e);
        }
    }

    /**
     * Provides access to the utilitarian public methods.
     */
    public static final class Companion {

        /**
         * The writer in onHandleIntent and the reader in getToken share this key, so renaming it
         * hides every token saved under the old name.
         */
        private static final String KEY_REGISTRATION_TOKEN = "gcm_token";

        /**
         * Private Constructor.
         */
        private Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }

        public final String getToken(Context context) {
            NullChecks.checkParameterNotNull(context, "context");
            // Yields null until onHandleIntent has stored a token at least once.
            return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_REGISTRATION_TOKEN, null);
        }
    }
}
