/*
 * Reports the outcome of sending a temporary token again. Both outcomes carry the TemporaryToken
 * concerned, which may be null. A Success always comes with the response holder, while an Error
 * has one form with a holder and one without, so listeners should not assume a response is
 * attached.
 */
package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lanmezo.universal.api.ApiCallback;

/**
 * Callbacks for sending a temporary token again, each carrying the API response holder when there is one.
 */
public interface ResendTemporaryTokenCallback {

    class Success extends ApiCallback {
        @Nullable
        public final TemporaryToken temporaryToken;

        @SuppressWarnings("unchecked")
        public Success(@NonNull Holder holder, @Nullable TemporaryToken temporaryToken) {
            // The holder is passed to the superclass, and the token is kept as given.
            super(holder);
            this.temporaryToken = temporaryToken;
        }
    }

    class Error extends ApiCallback {
        @Nullable
        public final TemporaryToken temporaryToken;

        /**
         * The error form used when a response holder is available.
         */
        @SuppressWarnings("unchecked")
        public Error(@NonNull Holder holder, @Nullable TemporaryToken temporaryToken) {
            super(holder);
            this.temporaryToken = temporaryToken;
        }

        @SuppressWarnings("unchecked")
        public Error(@Nullable TemporaryToken temporaryToken) {
            this.temporaryToken = temporaryToken;
        }
    }

    void onResendTemporaryTokenSuccess(@NonNull Success success);

    void onResendTemporaryTokenError(@NonNull Error error);
}
