/*
 * Models a Wi-Fi trunk entry as either a single speaker with an optional trunk type, or a room
 * speaker made of a master device plus a device list. Only RoomSpeaker is marked Serializable.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.details.model

import com.zentalia.core.device.LPDevice
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkGeneralHelper
import java.io.Serializable

sealed class WifiTrunkDevice {

    data class SimpleSpeaker(
        val device: LPDevice,
        val type: TrunkGeneralHelper.SpeakerTrunkType?,
    ) : WifiTrunkDevice()

    data class RoomSpeaker(
        val masterDevice: LPDevice,
        val deviceList: ArrayList<LPDevice>,
    ) : WifiTrunkDevice(), Serializable
}
