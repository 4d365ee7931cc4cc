package com.telberia.device.model.device;

/**
 * Firmware checksums a device reports when it registers.
 */
public class DeviceVersionInfo {
    public final byte[] firmwareHash;
    public final byte[] bootloaderHash;

    public DeviceVersionInfo(byte[] firmwareHash, byte[] bootloaderHash) {
        this.firmwareHash = firmwareHash;
        this.bootloaderHash = bootloaderHash;
    }
}
