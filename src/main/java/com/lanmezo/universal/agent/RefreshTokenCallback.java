/*
 * Reports the outcome of renewing the access token. A Success holds the AccessTokensResponse in a
 * field named registration, which may be null. An Error has no payload and no holder.
 */
package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lanmezo.universal.agent.registration.AccessTokensResponse;
import com.lanmezo.universal.api.ApiCallback;

/**
 * Callbacks for renewing the access token, each carrying the API response holder when there is one.
 */
public interface RefreshTokenCallback {

    class Success extends ApiCallback {
        @Nullable
        public final AccessTokensResponse registration;

        @SuppressWarnings("unchecked")
        public Success(@NonNull Holder holder, @Nullable AccessTokensResponse registration) {
            // The holder goes to the superclass, and the token response is kept as given.
            super(holder);
            this.registration = registration;
        }
    }

    class Error extends ApiCallback {
        /**
         * This is the only constructor and takes no holder, so a token error here never carries
         * the response.
         */
        @SuppressWarnings("unchecked")
        public Error() {
        }
    }

    void onRefreshTokenSuccess(@NonNull Success success);

    void onRefreshTokenError(@NonNull Error error);
}
