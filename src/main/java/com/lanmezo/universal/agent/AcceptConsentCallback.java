/*
 * Declares the two outcomes of accepting a consent as ApiCallback subclasses, each handed to its
 * own listener method: success carries the holder and possibly a consent, error may come with or
 * without a holder.
 */
package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lanmezo.universal.api.ApiCallback;

/**
 * Callbacks for accepting a consent, each carrying the API response holder when there is one.
 */
public interface AcceptConsentCallback {

    class Success extends ApiCallback {
        @Nullable
        public final Consent consent;

        @SuppressWarnings("unchecked")
        public Success(@NonNull Holder holder, @Nullable Consent consent) {
            super(holder);
            this.consent = consent;
        }
    }

    class Error extends ApiCallback {
        @SuppressWarnings("unchecked")
        public Error() {
        }

        @SuppressWarnings("unchecked")
        public Error(@NonNull Holder holder) {
            super(holder);
        }
    }

    void onAcceptConsentSuccess(@NonNull Success success);

    void onAcceptConsentError(@NonNull Error error);
}
