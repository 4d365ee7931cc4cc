package net.midanex.sdk.event.acd;

import androidx.annotation.NonNull;

import net.midanex.sdk.AcdModule;

/**
 * Posted when the call distribution reports that an agent is ready for the request.
 */
public final class AcdReadyEvent {
    @NonNull private final AcdModule.Request request;

    public AcdReadyEvent(@NonNull AcdModule.Request request) {
        this.request = request;
    }

    @NonNull public AcdModule.Request request() {
        return request;
    }
}
