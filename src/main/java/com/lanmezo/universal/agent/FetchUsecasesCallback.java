/*
 * Reports the outcome of fetching all of the agent's usecases. A Success carries the list, which
 * may be null and is stored as the same reference that was passed in. An Error has no payload.
 */
package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lanmezo.universal.api.ApiCallback;
import java.util.List;

/**
 * Callbacks for fetching the usecases, each carrying the API response holder when there is one.
 */
public interface FetchUsecasesCallback {

    class Success extends ApiCallback {
        @Nullable
        public final List<Usecase> usecases;

        /**
         * A null list and an empty list are both passed through unchanged, so listeners must
         * handle each.
         */
        @SuppressWarnings("unchecked")
        public Success(@NonNull Holder holder, @Nullable List<Usecase> usecases) {
            super(holder);
            this.usecases = usecases;
        }
    }

    class Error extends ApiCallback {
        /**
         * This form has no holder; the form below passes one to the superclass.
         */
        @SuppressWarnings("unchecked")
        public Error() {
        }

        @SuppressWarnings("unchecked")
        public Error(@NonNull Holder holder) {
            super(holder);
        }
    }

    void onFetchUsecasesSuccess(@NonNull Success success);

    void onFetchUsecasesError(@NonNull Error error);
}
