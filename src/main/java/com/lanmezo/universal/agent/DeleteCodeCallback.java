/*
 * Reports the outcome of deleting a pin code. Both outcomes carry the Code concerned, which may be
 * null, so a listener can tell which code was involved either way.
 */
package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lanmezo.universal.api.ApiCallback;

/**
 * Callbacks for deleting a pin code, each carrying the API response holder when there is one.
 */
public interface DeleteCodeCallback {

    class Success extends ApiCallback {
        @Nullable
        public final Code code;

        /**
         * The success passes the response holder on to the superclass.
         */
        @SuppressWarnings("unchecked")
        public Success(@NonNull Holder holder, @Nullable Code code) {
            super(holder);
            this.code = code;
        }
    }

    class Error extends ApiCallback {
        @Nullable
        public final Code code;

        /**
         * Built without a response holder, so only the Code identifies which deletion failed.
         */
        @SuppressWarnings("unchecked")
        public Error(@Nullable Code code) {
            this.code = code;
        }
    }

    void onDeleteCodeSuccess(@NonNull Success success);

    void onDeleteCodeError(@NonNull Error error);
}
