/*
 * Reports the outcome of fetching a pin code. A Success holds the fetched Code, readable through
 * the field or code(), while an Error holds no payload and may or may not carry the response
 * holder.
 */
package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lanmezo.universal.api.ApiCallback;

/**
 * Callbacks for fetching a pin code, each carrying the API response holder when there is one.
 */
public interface FetchCodeCallback {

    class Success extends ApiCallback {
        @Nullable
        public final Code code;

        /**
         * The Code may be null even on success; the holder is passed on to the superclass.
         */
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
        /**
         * This form leaves the holder to the superclass's no-argument constructor. The form below
         * passes the response holder on.
         */
        @SuppressWarnings("unchecked")
        public Error() {
        }

        @SuppressWarnings("unchecked")
        public Error(@NonNull Holder holder) {
            super(holder);
        }
    }

    void onFetchCodeSuccess(@NonNull Success success);

    void onFetchCodeError(@NonNull Error error);
}
