package net.midanex.sdk.event.acd;

import androidx.annotation.NonNull;

import net.midanex.sdk.AcdModule;

/**
 * Posted when the call distribution reports the request's place in the queue.
 */
public final class AcdQueueEvent {
    @NonNull private final AcdModule.Request request;

    public AcdQueueEvent(@NonNull AcdModule.Request request) {
        this.request = request;
    }

    @NonNull public AcdModule.Request request() {
        return request;
    }
}
