package com.lanmezo.universal.ar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The AR session asked by the agent, kept on the call parameters while it runs. */
public final class ArConfig {
    @Nullable
    public final String model;

    private ArConfig(@Nullable String model) {
        this.model = model;
    }

    @NonNull
    public static ArConfig with(@Nullable ArStart start) {
        return new ArConfig(start != null ? start.model : null);
    }
}
