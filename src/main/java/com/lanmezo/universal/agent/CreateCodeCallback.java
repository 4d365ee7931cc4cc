/*
 * Reports the outcome of creating a pin code through two methods: onCreateCodeSuccess receives a
 * Success holding the resulting Code, and onCreateCodeError receives an Error holding the
 * CreateCode it concerns.
 */
package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lanmezo.universal.api.ApiCallback;

/**
 * Callbacks for creating a pin code, each carrying the API response holder when there is one.
 */
public interface CreateCodeCallback {

    /**
     * Both the response holder and the Code are passed on creation. The Code may be null, and
     * code() returns the same value as the public field.
     */
    class Success extends ApiCallback {
        @Nullable
        public final Code code;

        @SuppressWarnings("unchecked")
        public Success(@NonNull Holder holder, @Nullable Code code) {
            super(holder);
            this.code = code;
        }

        @Nullable
        public Code code() {
            return code;
        }
    }

    class Error extends ApiCallback {
        @Nullable
        public final CreateCode create;

        @SuppressWarnings("unchecked")
        public Error(@NonNull Holder holder, @Nullable CreateCode create) {
            super(holder);
            this.create = create;
        }

        /**
         * Used when no response holder is available. Only the superclass's no-argument constructor
         * runs, so the error carries just the CreateCode.
         */
        @SuppressWarnings("unchecked")
        public Error(@Nullable CreateCode create) {
            this.create = create;
        }
    }

    void onCreateCodeSuccess(@NonNull Success success);

    void onCreateCodeError(@NonNull Error error);
}
