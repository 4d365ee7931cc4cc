package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lanmezo.universal.api.ApiCallback;

/**
 * Callbacks for unregistering the agent, each carrying the API response holder when there is one.
 */
public interface UnregisterCallback {

    class Success extends ApiCallback {
        @SuppressWarnings("unchecked")
        public Success(@NonNull Holder holder) {
            super(holder);
        }
    }

    class Error extends ApiCallback {
        @SuppressWarnings("unchecked")
        public Error() {
        }
    }

    void onUnregisterSuccess(@NonNull Success success);

    void onUnregisterError(@NonNull Error error);
}
