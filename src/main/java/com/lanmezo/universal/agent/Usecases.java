package com.lanmezo.universal.agent;

import androidx.annotation.Nullable;

import java.util.List;

/** Posted on the engine's bus when the agent's use cases change. */
public final class Usecases {
    private final List<Usecase> usecases;

    public Usecases(@Nullable List<Usecase> usecases) {
        this.usecases = usecases;
    }

    @Nullable
    public List<Usecase> usecases() {
        return usecases;
    }
}
