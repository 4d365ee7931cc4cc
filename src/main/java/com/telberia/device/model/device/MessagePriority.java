package com.telberia.device.model.device;

/**
 * Priority of the queue a device accepts messages on.
 */
public enum MessagePriority {
    NORMAL,
    HIGH
}
