/*
 * Handles the outcome of removing a group's master. On success the old master is renamed back to
 * its SSID, and the remaining speakers are regrouped under a new master. The callback reports the
 * new master and slaves, or nulls when no group is left.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.manager

import app.meltalin.RoomDeviceLambda
import app.meltalin.RoomLaunchRunnable
import com.zentalia.core.device.LPDevice
import com.zentalia.core.group.LPMultiroomListener
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.model.WifiTrunkDevice

internal class DeleteMasterFromRoomListener(
    private val master: LPDevice,
    private val roomSpeaker: WifiTrunkDevice.RoomSpeaker,
    private val onSuccess: RoomDeviceLambda,
    private val onFailure: RoomLaunchRunnable
) : LPMultiroomListener {
    override fun failed(e: Exception) {
        onFailure.invoke()
    }

    override fun success(result: String) {
        TrunkConfigHelper.setDeviceName(master, master.deviceStatus.ssid, null, null)
        // With [A, B, C] left, A becomes master and [B, C] its slaves; with one or none left, no
        // group can be rebuilt, so onSuccess gets (null, null).
        if (roomSpeaker.deviceList.size >= 2) {
            val newMaster = roomSpeaker.deviceList[0]
            val newSlaves = roomSpeaker.deviceList.subList(1, roomSpeaker.deviceList.size)
            TrunkRoomHelper.createMultiRoomWithMaster(
                newMaster,
                newSlaves,
                { onSuccess.invoke(newMaster, newSlaves) }
            ) { onFailure.invoke() }
        } else {
            onSuccess.invoke(null, null)
        }
    }
}
