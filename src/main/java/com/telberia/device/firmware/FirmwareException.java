/*
 * Checked, message-only failure for firmware bundles that are missing or cannot be parsed.
 */
package com.telberia.device.firmware;

public class FirmwareException extends Exception {
    public FirmwareException(String message) {
        super(message);
    }
}
