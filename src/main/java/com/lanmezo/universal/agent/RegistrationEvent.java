package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;

/** Posted on the engine's bus once the agent has registered. */
public final class RegistrationEvent {
    private final Agent agent;

    public RegistrationEvent(@NonNull Agent agent) {
        this.agent = agent;
    }

    @NonNull
    public Agent agent() {
        return agent;
    }
}
