/*
 * Reports the outcome of refreshing the agent identity. A Success bundles the Agent, its usecases,
 * its consent and a pin code together with the response holder, and each of these may be null
 * independently. An Error carries nothing beyond what the superclass holds.
 */
package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lanmezo.universal.api.ApiCallback;
import java.util.List;

/**
 * Callbacks for refreshing the agent identity, each carrying the API response holder when there is one.
 */
public interface RefreshCallback {

    class Success extends ApiCallback {
        @Nullable
        public final Agent agent;

        @Nullable
        public final List<Usecase> usecases;

        @Nullable
        public final Consent consent;

        @Nullable
        public final Code code;

        /**
         * All four parts are stored as given, so a listener must check each one separately, even
         * on success.
         */
        @SuppressWarnings("unchecked")
        public Success(@NonNull Holder holder, @Nullable Agent agent, @Nullable List<Usecase> usecases, @Nullable Consent consent, @Nullable Code code) {
            super(holder);
            this.agent = agent;
            this.usecases = usecases;
            this.consent = consent;
            this.code = code;
        }
    }

    class Error extends ApiCallback {
        /**
         * The no-argument form runs only the superclass's no-argument constructor. The form below
         * passes the response holder.
         */
        @SuppressWarnings("unchecked")
        public Error() {
        }

        @SuppressWarnings("unchecked")
        public Error(@NonNull Holder holder) {
            super(holder);
        }
    }

    void onRefreshSuccess(@NonNull Success success);

    void onRefreshError(@NonNull Error error);
}
