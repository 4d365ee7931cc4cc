/*
 * Reports the outcome of sending a pin code again. Both outcomes carry the Code concerned, which
 * may be null. A Success always has the response holder, while an Error may be built with or
 * without one.
 */
package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lanmezo.universal.api.ApiCallback;

/**
 * Callbacks for sending a pin code again, each carrying the API response holder when there is one.
 */
public interface ResendCodeCallback {

    class Success extends ApiCallback {
        @Nullable
        public final Code code;

        @SuppressWarnings("unchecked")
        public Success(@NonNull Holder holder, @Nullable Code code) {
            // The holder goes to the superclass, and the resent Code is stored as given.
            super(holder);
            this.code = code;
        }
    }

    class Error extends ApiCallback {
        @Nullable
        public final Code code;

        /**
         * Used when a response holder is available for the failed resend.
         */
        @SuppressWarnings("unchecked")
        public Error(@NonNull Holder holder, @Nullable Code code) {
            super(holder);
            this.code = code;
        }

        /**
         * Used without a holder: only the superclass's no-argument constructor runs, and the Code
         * alone identifies the failed resend.
         */
        @SuppressWarnings("unchecked")
        public Error(@Nullable Code code) {
            this.code = code;
        }
    }

    void onResendCodeSuccess(@NonNull Success success);

    void onResendCodeError(@NonNull Error error);
}
