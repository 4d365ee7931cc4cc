package com.zentalia.core.status;

import java.io.Serializable;

/**
 * An input source of the device, by the mode name that switchInputSource sends.
 */
public class LPInputSource implements Serializable {
    private final String mode;

    public LPInputSource(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
