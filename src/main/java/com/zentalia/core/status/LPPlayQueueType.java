package com.zentalia.core.status;

/**
 * The device's play queues, by the queue name the PlayQueue service takes.
 */
public enum LPPlayQueueType {
    LP_CURRENT_QUEUE("CurrentQueue"),
    LP_USBDISK_QUEUE("USBDiskQueue");

    private final String value;

    LPPlayQueueType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
