package com.telberia.device.messages;

import androidx.annotation.Keep;

import com.telberia.device.util.ByteUtils;
import com.telberia.device.model.WalkingModeConfig;
import com.telberia.device.model.device.DeviceMessage;

/**
 * Used to build device specific messages.
 */
@Keep
public class SpecificMessageBuilder {
    /**
     * Creates an device's walking mode configuration message.
     *
     * @param configuration The configuration to enable on the device.
     * @return The generated message.
     */
    public static DeviceMessage buildWalkingModeConfig(WalkingModeConfig configuration) {
        // The buffer size comes from the message type, so the config data must fit after the one
        // id byte.
        MessageType type = MessageType.SMARTPHONE_TO_DEVICE_SET_WALKING_MODE;
        ByteUtils.ByteWriter writer = new ByteUtils.ByteWriter(type.getSize());
        // The message id fills the first byte; the configuration bytes follow it.
        writer.writeInt(type.getMessageId(), 1);
        writer.writeBytes(configuration.getMessageData());
        return new DeviceMessage(writer.buffer);
    }

}
