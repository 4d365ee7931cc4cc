package com.telberia.device.model.device;

import com.telberia.device.util.ByteUtils;

import java.util.Arrays;

/**
 * Identity of a device as read from its scan record: an 8-byte serial number (the first two
 * bytes are the product id), a 3-byte version (the first byte is the hardware version), the
 * pattern id and the pairing id. toString() gives the serial number in hex, which DeviceId(String)
 * reads back.
 */
public class DeviceId {
    public static class DeviceIdException extends Exception {
        public DeviceIdException(String message) {
            super(message);
        }
    }

    private final byte[] serialNumberBytes;
    private final byte[] version;
    private final byte[] patternId;
    private final byte[] pairingId;

    public DeviceId(byte[] serialNumber, byte[] version, byte[] patternId, byte[] pairingId) throws DeviceIdException {
        if (serialNumber == null || serialNumber.length != 8) {
            throw new DeviceIdException("serial number must be 8 bytes");
        }
        if (version == null || version.length != 3) {
            throw new DeviceIdException("version must be 3 bytes");
        }
        this.serialNumberBytes = serialNumber;
        this.version = version;
        this.patternId = patternId;
        this.pairingId = pairingId;
    }

    public DeviceId(String serialNumber) {
        this.serialNumberBytes = ByteUtils.hexToBytes(serialNumber);
        this.version = new byte[3];
        this.patternId = new byte[2];
        this.pairingId = new byte[2];
    }

    public String getSerialNumber() {
        return ByteUtils.toHexString(serialNumberBytes);
    }

    public byte[] getProductId() {
        return Arrays.copyOfRange(serialNumberBytes, 0, 2);
    }

    public byte getHardwareVersion() {
        return version[0];
    }

    public byte[] getVersion() {
        return version;
    }

    public byte[] getPatternId() {
        return patternId;
    }

    /** The pattern id bytes, which carry the side of a paired device in their first byte. */
    public byte[] getAdditional() {
        return patternId;
    }

    public byte[] getPairingId() {
        return pairingId;
    }

    public byte[] toByteArray() {
        return serialNumberBytes.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeviceId && Arrays.equals(serialNumberBytes, ((DeviceId) o).serialNumberBytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(serialNumberBytes);
    }

    @Override
    public String toString() {
        return getSerialNumber();
    }
}
