/*
 * Reports the outcome of fetching the agent consent. A Success carries the response holder and a
 * Consent that may be null, while an Error carries no payload and is built with or without a
 * holder.
 */
package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lanmezo.universal.api.ApiCallback;

/**
 * Callbacks for fetching the agent consent, each carrying the API response holder when there is one.
 */
public interface FetchConsentCallback {

    class Success extends ApiCallback {
        @Nullable
        public final Consent consent;

        /**
         * The consent is stored as given, and null is allowed.
         */
        @SuppressWarnings("unchecked")
        public Success(@NonNull Holder holder, @Nullable Consent consent) {
            super(holder);
            this.consent = consent;
        }
    }

    class Error extends ApiCallback {
        /**
         * The no-argument form runs only the superclass's no-argument constructor. The form below
         * keeps the response holder.
         */
        @SuppressWarnings("unchecked")
        public Error() {
        }

        @SuppressWarnings("unchecked")
        public Error(@NonNull Holder holder) {
            super(holder);
        }
    }

    void onFetchConsentSuccess(@NonNull Success success);

    void onFetchConsentError(@NonNull Error error);
}
