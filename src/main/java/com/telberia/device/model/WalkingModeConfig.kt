package com.telberia.device.model

import androidx.annotation.Keep
import com.telberia.device.util.ByteUtils

/**
 * Walking mode settings of a device. getMessageData() lays them out after the message id:
 * audible delay (2 bytes), haptic delay (2 bytes), one bit per expected feedback (1 byte, first
 * flag in the lowest bit), horizontal angle (1 byte), notification delay (1 byte).
 */
@Keep
class WalkingModeConfig(
    val audibleFeedbackDelayF: Int,
    val hapticFeedbackDelayF: Int,
    val expectedFeedBacksF: BooleanArray,
    val hAngleF: Int,
    val notificationDelayF: Int
) {
    fun getMessageData(): ByteArray {
        var feedbacks = 0
        expectedFeedBacksF.forEachIndexed { i, on -> if (on) feedbacks = feedbacks or (1 shl i) }
        val writer = ByteUtils.ByteWriter(7)
        writer.writeInt(audibleFeedbackDelayF, 2)
        writer.writeInt(hapticFeedbackDelayF, 2)
        writer.writeInt(feedbacks, 1)
        writer.writeInt(hAngleF, 1)
        writer.writeInt(notificationDelayF, 1)
        return writer.buffer
    }
}
