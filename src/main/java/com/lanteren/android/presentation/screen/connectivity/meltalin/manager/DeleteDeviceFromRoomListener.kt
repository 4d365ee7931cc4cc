/*
 * Turns the outcome of removing one speaker from a multiroom group into the caller's callbacks,
 * handing back the room's master with a device list rebuilt without that speaker.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.manager

import app.meltalin.RoomDeviceLambda
import app.meltalin.RoomLaunchRunnable
import com.zentalia.core.device.LPDevice
import com.zentalia.core.group.LPMultiroomListener
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.model.WifiTrunkDevice

internal class DeleteDeviceFromRoomListener(
    private val device: LPDevice,
    private val roomSpeaker: WifiTrunkDevice.RoomSpeaker,
    private val onSuccess: RoomDeviceLambda,
    private val onFailure: RoomLaunchRunnable
) : LPMultiroomListener {
    override fun failed(e: Exception) {
        onFailure.invoke()
    }

    override fun success(result: String) {
        // Matching is on upnpUUID, so every entry sharing the removed speaker's UUID is dropped;
        // the master is passed back unchanged.
        val newDeviceList = roomSpeaker.deviceList.filter { it.upnpUUID != device.upnpUUID }
        onSuccess.invoke(
            roomSpeaker.masterDevice,
            newDeviceList
        )
    }
}
