package com.telberia.device.model.device;

/**
 * Device families a message type belongs to; GENERIC_DEVICE_TYPE messages are understood by all.
 */
public enum DeviceType {
    GENERIC_DEVICE_TYPE,
    GLOVE_DEVICE_TYPE,
    HEATING_BELT_DEVICE_TYPE,
    HEATING_GLOVES_DEVICE_TYPE,
    LIGHTUP,
    SHOES_DEVICE_TYPE,
    SLEEVE,
    STUDIO_DEVICE_TYPE,
    TRACKER_DEVICE_TYPE
}
