/*
 * Reports the outcome of fetching a single usecase. A Success holds the Usecase, readable through
 * the field or usecase(), and an Error has no payload, with an optional response holder.
 */
package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lanmezo.universal.api.ApiCallback;

/**
 * Callbacks for fetching one usecase, each carrying the API response holder when there is one.
 */
public interface FetchUsecaseCallback {

    class Success extends ApiCallback {
        @Nullable
        public final Usecase usecase;

        /**
         * The usecase may be null even though the request succeeded; the holder always goes to the
         * superclass.
         */
        @SuppressWarnings("unchecked")
        public Success(@NonNull Holder holder, @Nullable Usecase usecase) {
            super(holder);
            this.usecase = usecase;
        }

        @Nullable
        public Usecase usecase() {
            return usecase;
        }
    }

    class Error extends ApiCallback {
        /**
         * Two error forms: this one without a holder, and the one below passing the response
         * holder to the superclass.
         */
        @SuppressWarnings("unchecked")
        public Error() {
        }

        @SuppressWarnings("unchecked")
        public Error(@NonNull Holder holder) {
            super(holder);
        }
    }

    void onFetchUsecaseSuccess(@NonNull Success success);

    void onFetchUsecaseError(@NonNull Error error);
}
