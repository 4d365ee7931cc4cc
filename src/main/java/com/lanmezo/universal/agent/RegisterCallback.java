/*
 * Reports the outcome of registering the agent. Both Success and Error require the response
 * holder, and only Success adds the registered Agent, which may be null.
 */
package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lanmezo.universal.api.ApiCallback;

/**
 * Callbacks for registering the agent, each carrying the API response holder when there is one.
 */
public interface RegisterCallback {

    class Success extends ApiCallback {
        @Nullable
        public final Agent agent;

        @SuppressWarnings("unchecked")
        public Success(@NonNull Holder holder, @Nullable Agent agent) {
            super(holder);
            this.agent = agent;
        }
    }

    class Error extends ApiCallback {
        /**
         * No holder-less form exists, so every registration error is built from a response holder.
         */
        @SuppressWarnings("unchecked")
        public Error(@NonNull Holder holder) {
            super(holder);
        }
    }

    void onRegisterSuccess(@NonNull Success success);

    void onRegisterError(@NonNull Error error);
}
