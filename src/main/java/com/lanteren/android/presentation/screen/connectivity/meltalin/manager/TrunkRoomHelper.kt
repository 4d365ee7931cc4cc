/*
 * Builds the trunk speaker list from the device manager and regroups speakers through the
 * multiroom manager. Trunk speakers are recognised by their project field. getDevicesForWifiList
 * splits the masters into room groups and standalone speakers.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.manager

import com.zentalia.core.app.LPDeviceManager
import com.zentalia.core.device.LPDevice
import com.zentalia.core.group.LPMultiroomListener
import com.zentalia.core.group.LPMultiroomManager
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.model.WifiTrunkDevice

internal object TrunkRoomHelper {

    val TAG: String = TrunkRoomHelper::class.java.simpleName

    /**
     * The project string must match exactly, case included; the result is a new ArrayList the
     * caller may change.
     */
    private fun filterTrunkSpeakers(deviceList: List<LPDevice>): ArrayList<LPDevice> {
        return ArrayList(deviceList.filter {
            "U_Trunk_speaker_GM" == it.deviceStatus.project ||
                    "U_Trunk_speaker_PM" == it.deviceStatus.project
        })
    }

    fun getDevices(): List<LPDevice> =
        filterTrunkSpeakers(LPDeviceManager.getInstance().devices)



    /**
     * Only master devices are considered: one with slave entries becomes a RoomSpeaker, one
     * without becomes a SimpleSpeaker. Rooms come first in the result, then single speakers, each
     * in device manager order. A simple speaker's type comes from its SSID, so it is null when the
     * SSID lacks both trunk phrases even though the project matched.
     */
    fun getDevicesForWifiList(): ArrayList<WifiTrunkDevice> {
        val deviceManager = LPDeviceManager.getInstance()
        val masterDevices = deviceManager.masterDevices
        val trunkSpeakers = filterTrunkSpeakers(masterDevices)


        val groups = ArrayList<WifiTrunkDevice>()
        val roomSpeakers = ArrayList<WifiTrunkDevice.RoomSpeaker>()
        val simpleSpeakers = ArrayList<WifiTrunkDevice.SimpleSpeaker>()

        for (device in trunkSpeakers) {
            val slaveUuids =
                deviceManager.getSlaveDevices(device.deviceStatus.uuid)
            if (slaveUuids.isEmpty()) {
                val type = TrunkGeneralHelper.getTrunkType(device)
                simpleSpeakers.add(WifiTrunkDevice.SimpleSpeaker(device, type))
            } else {
                roomSpeakers.add(WifiTrunkDevice.RoomSpeaker(device, ArrayList(slaveUuids)))
            }
        }
        groups.addAll(roomSpeakers)
        groups.addAll(simpleSpeakers)
        return groups
    }

    /**
     * Adapts the multiroom listener to plain lambdas; the result string and the exception are
     * discarded.
     */
    fun createMultiRoomWithMaster(
        master: LPDevice,
        slaves: List<LPDevice>,
        success: () -> Unit,
        fail: () -> Unit
    ) {
        LPMultiroomManager.getInstance().deviceMultiroomWithSlaveDeviceList(slaves, master,
            object : LPMultiroomListener {
                override fun success(result: String) {
                    success()
                }

                override fun failed(e: Exception) {
                    fail()
                }
            })
    }

}
