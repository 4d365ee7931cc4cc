package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;

/** Posted on the engine's bus once the agent has unregistered. */
public final class UnregistrationEvent {
    private final Agent agent;

    public UnregistrationEvent(@NonNull Agent agent) {
        this.agent = agent;
    }

    @NonNull
    public Agent agent() {
        return agent;
    }
}
