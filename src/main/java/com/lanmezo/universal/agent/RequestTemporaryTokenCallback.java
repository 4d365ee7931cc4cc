/*
 * Reports the outcome of requesting a temporary token. Both outcomes need the response holder and
 * carry a TemporaryToken, which may be null, so even an error can say which token request it
 * concerns.
 */
package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lanmezo.universal.api.ApiCallback;

/**
 * Callbacks for requesting a temporary token, each carrying the API response holder when there is one.
 */
public interface RequestTemporaryTokenCallback {

    class Success extends ApiCallback {
        @Nullable
        public final TemporaryToken temporaryToken;

        @SuppressWarnings("unchecked")
        public Success(@NonNull Holder holder, @Nullable TemporaryToken temporaryToken) {
            // The token may be null on success; the holder always goes to the superclass.
            super(holder);
            this.temporaryToken = temporaryToken;
        }
    }

    class Error extends ApiCallback {
        @Nullable
        public final TemporaryToken temporaryToken;

        /**
         * Unlike ResendTemporaryTokenCallback.Error, there is no form without a holder here.
         */
        @SuppressWarnings("unchecked")
        public Error(@NonNull Holder holder, @Nullable TemporaryToken temporaryToken) {
            super(holder);
            this.temporaryToken = temporaryToken;
        }
    }

    void onRequestTemporaryTokenSuccess(@NonNull Success success);

    void onRequestTemporaryTokenError(@NonNull Error error);
}
