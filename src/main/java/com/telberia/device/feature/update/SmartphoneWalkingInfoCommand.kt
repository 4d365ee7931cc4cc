/*
 * Builds the message that sends the phone's walking mode to a device: a buffer sized for this
 * message type holding the message id in one byte, then the mode in one byte.
 */
package com.telberia.device.feature.update

import com.telberia.device.util.ByteUtils
import com.telberia.device.devicemanagement.BLEDevice
import com.telberia.device.features.commands.DeviceCommand
import com.telberia.device.messages.MessageType
import com.telberia.device.model.device.DeviceMessage

class SmartphoneWalkingInfoCommand(device: BLEDevice, private val walkingMode: Int) : DeviceCommand(device) {

    override fun buildMessage(): DeviceMessage {
        val type = MessageType.SMARTPHONE_AND_DEVICE_WALKING_INFO
        val msg = ByteUtils.ByteWriter(type.getSize())
        msg.writeInt(type.getMessageId().toInt(), 1)
        msg.writeInt(walkingMode, 1)
        return DeviceMessage(msg.buffer)
    }
}
