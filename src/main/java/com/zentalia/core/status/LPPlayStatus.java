package com.zentalia.core.status;

/**
 * Play status of a device, read from the UPnP TransportState string.
 */
public enum LPPlayStatus {
    LP_PLAY_STATUS_PLAYING("PLAYING"),
    LP_PLAY_STATUS_PAUSED("PAUSED_PLAYBACK"),
    LP_PLAY_STATUS_STOPPED("STOPPED"),
    LP_PLAY_STATUS_NO_MEDIA_PRESENT("NO_MEDIA_PRESENT");

    private final String state;

    LPPlayStatus(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    /**
     * Any other state, an empty one included, reads as no media present.
     */
    public static LPPlayStatus byOrdinal(String state) {
        for (LPPlayStatus status : values()) {
            if (status.state.equalsIgnoreCase(state)) {
                return status;
            }
        }
        return LP_PLAY_STATUS_NO_MEDIA_PRESENT;
    }
}
