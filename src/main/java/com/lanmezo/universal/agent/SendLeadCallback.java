/*
 * Reports the outcome of sending a lead. Both Success and Error require the response holder and
 * carry the Lead concerned, which may be null.
 */
package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lanmezo.universal.api.ApiCallback;

/**
 * Callbacks for sending a lead, each carrying the API response holder when there is one.
 */
public interface SendLeadCallback {

    class Success extends ApiCallback {
        @Nullable
        public final Lead lead;

        @SuppressWarnings("unchecked")
        public Success(@NonNull Holder holder, @Nullable Lead lead) {
            // The Lead is stored as given, with null allowed.
            super(holder);
            this.lead = lead;
        }
    }

    class Error extends ApiCallback {
        @Nullable
        public final Lead lead;

        @SuppressWarnings("unchecked")
        public Error(@NonNull Holder holder, @Nullable Lead lead) {
            super(holder);
            this.lead = lead;
        }
    }

    void onSendLeadSuccess(@NonNull Success success);

    void onSendLeadError(@NonNull Error error);
}
