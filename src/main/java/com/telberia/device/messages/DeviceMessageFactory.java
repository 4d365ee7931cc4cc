package com.telberia.device.messages;

import com.telberia.device.util.ByteUtils;
import com.telberia.device.model.device.DeviceMessage;

/**
 * Builds generic smartphone to device messages.
 **/
abstract public class DeviceMessageFactory extends MessageBase {
    /**
     * Creates a message for Setting the device's current mode.
     */
    public static DeviceMessage buildSetMode(int mode) {
        // Layout: id byte, then one mode byte; the rest of the buffer stays zero.
        MessageType type = MessageType.SMARTPHONE_TO_DEVICE_OPEN_SET_MODE;
        byte[] result = new byte[type.getSize()];
        result[0] = type.getMessageId();
        // Only index 3 of intToBytes' array is sent, so a single byte of mode reaches the device.
        result[1] = ByteUtils.intToBytes(mode)[3];
        return new DeviceMessage(result);
    }

    /**
     * Creates a message carrying one page of program update data.
     */
    public static DeviceMessage buildUpdatePageData(final int size, final int pageIndex, byte[] pageData) {
        MessageType type = MessageType.SMARTPHONE_TO_DEVICE_PROGRAM_UPDATE_PAGE_DATA;
        // One id byte, a two-byte page index, then the page: size 128 gives a 131-byte buffer.
        // pageData should hold size bytes.
        ByteUtils.ByteWriter writer = new ByteUtils.ByteWriter(size + 3);
        writer.writeInt(type.getMessageId(), 1);
        writer.writeInt(pageIndex, 2);
        writer.writeBytes(pageData);
        return new DeviceMessage(writer.buffer);
    }

    /**
     * Creates a message for triggering a specific animation on the device.
     */
    public static DeviceMessage buildTriggerAnimation(final int animationId, boolean toLoop) {
        MessageType type = MessageType.SMARTPHONE_TO_DEVICE_TRIGGER_ANIMATION;
        byte[] result = new byte[type.getSize()];
        result[0] = type.getMessageId();
        // low byte of the animation id
        result[1] = (byte) (animationId & 0xff);
        // 0x01 asks the device to loop the animation and 0x02 to play it without looping; 0 is
        // never sent.
        result[2] = (byte) ((toLoop) ? 0x01 : 0x02);
        return new DeviceMessage(result);
    }

    /**
     * Creates a message for unlocking the device.
     */
    public static DeviceMessage buildUnlock(final byte[] aesKey, final byte[] challenge) {
        MessageType type = MessageType.SMARTPHONE_TO_DEVICE_UNLOCK;
        byte[] result = new byte[type.getSize()];
        result[0] = type.getMessageId();
        // Layout: id at 0, 16 key bytes at 1 to 16, 2 challenge bytes at 17 and 18. A shorter key
        // or challenge, or a type size below 19, makes arraycopy throw.
        System.arraycopy(aesKey, 0, result, 1, 16);
        System.arraycopy(challenge, 0, result, 17, 2);
        return new DeviceMessage(result);
    }

    /**
     * Creates an message for opening the device for pairing
     */
    public static DeviceMessage buildOpenForPairing() {
        // The message carries only its id; all other bytes stay zero.
        MessageType type = MessageType.SMARTPHONE_TO_DEVICE_OPEN_FOR_PAIRING;
        byte[] result = new byte[type.getSize()];
        result[0] = type.getMessageId();
        return new DeviceMessage(result);
    }

    /**
     * Creates an message for sending the device to its off state.
     */
    public static DeviceMessage buildGoToOff() {
        MessageType type = MessageType.SMARTPHONE_TO_DEVICE_GO_TO_OFF;
        byte[] result = new byte[type.getSize()];
        result[0] = type.getMessageId();
        // The four bytes after the id are fixed values sent with every power-off request.
        result[1] = (byte) 222;
        result[2] = (byte) 173;
        result[3] = (byte) 202;
        result[4] = (byte) 254;
        return new DeviceMessage(result);
    }
}
