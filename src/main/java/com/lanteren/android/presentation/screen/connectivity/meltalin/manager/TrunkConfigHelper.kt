/*
 * Supplies play channel labels and choices for the speaker settings UI, and forwards device
 * renames to the SDK.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.manager

import android.content.Context
import com.zentalia.core.device.LPDevice
import com.zentalia.core.status.LPPlayChannel
import com.lanteren.foundation.resources.phrase.CoreR

object TrunkConfigHelper {

    val TAG = TrunkConfigHelper::class.java.simpleName

    /**
     * The when covers all three channels without an else, so adding an LPPlayChannel value breaks
     * compilation here.
     */
    internal fun getChannelLabel(context: Context, channel: LPPlayChannel): String =
        when (channel) {
            LPPlayChannel.LP_CHANNEL_LEFT -> context.getString(CoreR.string.trunk_speaker_channel_left)
            LPPlayChannel.LP_CHANNEL_RIGHT -> context.getString(CoreR.string.trunk_speaker_channel_right)
            LPPlayChannel.LP_CHANNEL_STEREO -> context.getString(CoreR.string.trunk_speaker_channel_stereo)
        }

    /**
     * Returns a new list on each call, ordered left, right, stereo.
     */
    fun getChannelList(): ArrayList<LPPlayChannel> {
        val channelList = ArrayList<LPPlayChannel>()
        channelList.add(LPPlayChannel.LP_CHANNEL_LEFT)
        channelList.add(LPPlayChannel.LP_CHANNEL_RIGHT)
        channelList.add(LPPlayChannel.LP_CHANNEL_STEREO)
        return channelList
    }

    /**
     * When the device has no deviceSettings, nothing is sent and neither callback runs.
     */
    internal fun setDeviceName(
        lpDevice: LPDevice, deviceName: String,
        successCallback: (() -> Unit)?, failureCallback: (() -> Unit)?
    ) {
        (lpDevice.deviceSettings)?.setDeviceName(deviceName, SetDeviceNameListener(successCallback, failureCallback))
    }

}
