/*
 * Reports the outcome of updating the agent identity. A Success keeps the whole JSON:API wrapper
 * around the returned Identity, not the Identity alone, and exposes it through the field or
 * body(). An Error carries no payload and is built with or without a holder.
 */
package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lanmezo.universal.api.ApiCallback;
import com.lanmezo.universal.api.JsonApi;

/**
 * Callbacks for updating the agent identity, each carrying the API response holder when there is one.
 */
public interface UpdateIdentityCallback {

    class Success extends ApiCallback {
        @Nullable
        public final JsonApi.Wrapper<Identity> body;

        @SuppressWarnings("unchecked")
        public Success(@NonNull Holder holder, @Nullable JsonApi.Wrapper<Identity> body) {
            // The wrapper may be null, and body() returns the same reference.
            super(holder);
            this.body = body;
        }

        @Nullable
        public JsonApi.Wrapper<Identity> body() {
            return body;
        }
    }

    class Error extends ApiCallback {
        @SuppressWarnings("unchecked")
        public Error() {
        }

        @SuppressWarnings("unchecked")
        public Error(@NonNull Holder holder) {
            super(holder);
        }
    }

    void onUpdateIdentitySuccess(@NonNull Success success);

    void onUpdateIdentityError(@NonNull Error error);
}
