/*
 * Parses a fixed-length status payload into trigger and mode, each taken from one signed byte, and
 * a CRC read big-endian from bytes 2 to 5. A payload of any other length throws
 * IllegalArgumentException.
 */
package com.telberia.device.feature.update;

import com.telberia.device.messages.MessageType;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class DeviceInfo extends DeviceData {

    public final int trigger;
    public final int mode;
    public final int crc;

    public DeviceInfo(byte[] data) {
        if (data.length != MessageType.DEVICE_TO_SMARTPHONE_SEND_STATUS.getPayloadSize()) {
            throw new IllegalArgumentException("bad length in input of DeviceInfo, should be: " + MessageType
                    .DEVICE_TO_SMARTPHONE_DEVICE_INFO.getPayloadSize() + ", found: " + data
                    .length);
        }
        this.trigger = data[0];
        this.mode = data[1];
        byte[] crcPart = Arrays.copyOfRange(data, 2, 6);
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.put(crcPart, 0, 4);
        ((Buffer) buffer).flip();
        crc = buffer.getInt();
    }

    @Override
    public final String toString() {
        return "DeviceInfoLighting{" +
                "trigger=" + trigger +
                ", mode=" + mode +
                ", crc=" + crc +
                '}';
    }
}
