/*
 * Reports the outcome of starting a call recording. onCreateRecordingSuccess receives a Success
 * holding the RecordingV3Entity, and onCreateRecordingError receives an Error with no payload.
 */
package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lanmezo.universal.agent.recording.RecordingV3Entity;
import com.lanmezo.universal.api.ApiCallback;

/**
 * Callbacks for starting a call recording, each carrying the API response holder when there is one.
 */
public interface CreateRecordingCallback {

    class Success extends ApiCallback {
        @Nullable
        public final RecordingV3Entity recording;

        /**
         * Takes no response holder, so only the superclass's no-argument constructor runs. The
         * recording may be null and is also readable through recording().
         */
        @SuppressWarnings("unchecked")
        public Success(@Nullable RecordingV3Entity recording) {
            this.recording = recording;
        }

        @Nullable
        public RecordingV3Entity recording() {
            return recording;
        }
    }

    class Error extends ApiCallback {
        /**
         * Carries nothing, so the listener only learns that the recording did not start.
         */
        @SuppressWarnings("unchecked")
        public Error() {
        }
    }

    void onCreateRecordingSuccess(@NonNull Success success);

    void onCreateRecordingError(@NonNull Error error);
}
