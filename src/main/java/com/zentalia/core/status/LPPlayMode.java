package com.zentalia.core.status;

import java.io.Serializable;

/**
 * Loop mode of the device's play queue: the number the device reports as LoopMode and that
 * setQueueLoopMode sends back.
 */
public final class LPPlayMode implements Serializable {
    public static final LPPlayMode LP_DEFAULT = new LPPlayMode(0);

    private final int status;

    private LPPlayMode(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public static LPPlayMode byOrdinal(int status) {
        return status == LP_DEFAULT.status ? LP_DEFAULT : new LPPlayMode(status);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LPPlayMode && (((LPPlayMode) o).status == status);
    }

    @Override
    public int hashCode() {
        return status;
    }
}
