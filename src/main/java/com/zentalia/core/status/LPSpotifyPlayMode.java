package com.zentalia.core.status;

import java.io.Serializable;

/**
 * Loop mode of the device's play queue: the number the device reports as LoopMode and that
 * setQueueLoopMode sends back.
 */
public final class LPSpotifyPlayMode implements Serializable {
    public static final LPSpotifyPlayMode LP_SPOTIFY_DEFAULT = new LPSpotifyPlayMode(0);

    private final int status;

    private LPSpotifyPlayMode(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public static LPSpotifyPlayMode byOrdinal(int status) {
        return status == LP_SPOTIFY_DEFAULT.status ? LP_SPOTIFY_DEFAULT : new LPSpotifyPlayMode(status);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LPSpotifyPlayMode && (((LPSpotifyPlayMode) o).status == status);
    }

    @Override
    public int hashCode() {
        return status;
    }
}
