package com.telberia.device.model.device;

/**
 * One payload to send to a device. The scatter indexes say where the sender writes the
 * smartphone uptime and the device time into the payload; -1 means none.
 */
public class DeviceMessage {
    public final byte[] payload;
    public final int smartphoneScatterIndex;
    public final int deviceScatterIndex;

    public DeviceMessage(byte[] payload) {
        this(payload, -1, -1);
    }

    public DeviceMessage(byte[] payload, int deviceScatterIndex) {
        this(payload, -1, deviceScatterIndex);
    }

    public DeviceMessage(byte[] payload, int smartphoneScatterIndex, int deviceScatterIndex) {
        this.payload = payload;
        this.smartphoneScatterIndex = smartphoneScatterIndex;
        this.deviceScatterIndex = deviceScatterIndex;
    }
}
