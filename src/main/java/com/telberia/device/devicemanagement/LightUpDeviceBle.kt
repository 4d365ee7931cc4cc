/*
 * Models a light-up BLE device. It derives an unlock cypher from its serial number bytes and sends
 * the unlock from a short-lived thread. It also keeps the animations loaded on the device, records
 * the trigger the device reports as playing, and starts firmware updates. Monitoring sets
 * triggerIndex through setCurrentlyPlaying, and currentlyPlaying looks that trigger up in
 * loadedAnimations.
 */
package com.telberia.device.devicemanagement

import com.telberia.cloud.CreatorProject
import com.telberia.cloud.model.LifecycleEvent
import com.telberia.cloud.webAPIWrapper.LifecycleEventSender
import com.telberia.device.enums.PairOrientation
import com.telberia.device.features.process.dataupload.FirmwareUpdateListener
import com.telberia.device.messages.DeviceMessageFactory
import com.telberia.device.model.device.DeviceId
import com.telberia.device.model.device.DeviceType
import com.telberia.device.util.ByteUtils
import com.telberia.device.firmware.FirmwareException

open class LightUpDevice(deviceId: DeviceId, name: String, mac: String, manager: BleDeviceManager<LightUpDevice>) : OrientedBLEDevice(deviceId, name, mac, manager, DeviceType.LIGHTUP) {
    private val TAG: String = "c"
    internal var loadedAnimations = ArrayList<CreatorProject>()
    internal var triggerIndex = -1

    // Derives the 16-byte unlock cypher from the first 8 bytes of the device id
    override fun buildCypher(deviceIdBytes: ByteArray): ByteArray? {
        // Each byte except byte 10 is the XOR of two id bytes, and byte 10 stays zero. An id
        // shorter than 8 bytes throws. For example, 0x12 at index 0 and 0x30 at index 2 give
        // cypher[0] = 0x22.
        val cypher = ByteArray(16)
        cypher[0] = (deviceIdBytes[0].toInt() xor deviceIdBytes[2].toInt()).toByte()
        cypher[1] = (deviceIdBytes[1].toInt() xor deviceIdBytes[4].toInt()).toByte()
        cypher[2] = (deviceIdBytes[2].toInt() xor deviceIdBytes[0].toInt()).toByte()
        cypher[3] = (deviceIdBytes[3].toInt() xor deviceIdBytes[7].toInt()).toByte()
        cypher[4] = (deviceIdBytes[4].toInt() xor deviceIdBytes[6].toInt()).toByte()
        cypher[5] = (deviceIdBytes[5].toInt() xor deviceIdBytes[1].toInt()).toByte()
        cypher[6] = (deviceIdBytes[6].toInt() xor deviceIdBytes[3].toInt()).toByte()
        cypher[7] = (deviceIdBytes[2].toInt() xor deviceIdBytes[7].toInt()).toByte()
        cypher[8] = (deviceIdBytes[0].toInt() xor deviceIdBytes[1].toInt()).toByte()
        cypher[9] = (deviceIdBytes[1].toInt() xor deviceIdBytes[5].toInt()).toByte()
        cypher[10] = 0
        cypher[11] = (deviceIdBytes[3].toInt() xor deviceIdBytes[4].toInt()).toByte()
        cypher[12] = (deviceIdBytes[0].toInt() xor deviceIdBytes[4].toInt()).toByte()
        cypher[13] = (deviceIdBytes[5].toInt() xor deviceIdBytes[7].toInt()).toByte()
        cypher[14] = (deviceIdBytes[6].toInt() xor deviceIdBytes[3].toInt()).toByte()
        cypher[15] = (deviceIdBytes[5].toInt() xor deviceIdBytes[7].toInt()).toByte()
        return cypher
    }

    /**
     * Returns the first loaded project whose trigger matches, or null when triggerIndex is -1 or
     * no loaded project matches.
     */
    internal val currentlyPlaying: CreatorProject?
        get() {
            if (triggerIndex != -1) {
                for (project in loadedAnimations) {
                    if (project.triggerIndex == triggerIndex) return project
                }
            }
            return null
        }

    internal val isLeft: Boolean
        get() {
            return orientation === PairOrientation.LEFT
        }

    override fun sendUnlock() {
        // sendUnlock returns at once, and this thread queues the unlock message after a 100 ms
        // pause.
        val unlockHandler = Runnable {
            try {
                Thread.sleep(100)
            } catch (e: InterruptedException) {
                // an interrupted wait does not prevent the unlock
            }
            // In normal mode the unlock carries the manager's pairing id. In admin or ping mode it
            // carries the pairing id from the device's own scan record.
            if (!bleDevicesManager.isAdminMode && !bleDevicesManager.isModePing) {
                val pairingId = bleDevicesManager.pairingId
                ByteUtils.toHexString(false, pairingId.size, pairingId)
                val deviceIdBytes = deviceId.toByteArray()
                val cypher = buildCypher(deviceIdBytes)
                putMessage(DeviceMessageFactory.buildUnlock(cypher, bleDevicesManager.pairingId))
                return@Runnable
            }
            val pairingId = deviceId.pairingId
            ByteUtils.toHexString(false, pairingId.size, pairingId)
            val deviceIdBytes = deviceId.toByteArray()
            val cypher = buildCypher(deviceIdBytes)
            putMessage(DeviceMessageFactory.buildUnlock(cypher, deviceId.pairingId))
        }
        Thread(unlockHandler).start()
    }

    /**
     * Takes the trigger from each status message, with -1 meaning nothing is playing. There is no
     * check that a loaded animation has this trigger.
     */
    internal fun setCurrentlyPlaying(triggerId: Int) {
        triggerIndex = triggerId
    }

    @Throws(IllegalStateException::class)
    override fun update(firmwareUpdateListener: FirmwareUpdateListener): Boolean {
        // The lock covers only the two readiness checks, and the finally releases it on both early
        // returns. The update itself starts after the lock is released.
        registrationFlowLock("update")
        try {
            if (!requiresUpdate) return false
            if (!updatePossible) return false
        } finally {
            registrationFlowUnlock("update")
        }
        // A device still in its bootloader reports a RECOVERY lifecycle event with an empty detail
        // before the updater runs.
        if (isInBootloader) {
            LifecycleEventSender.sendLifecycleEvent(deviceId.serialNumber, LifecycleEvent.RECOVERY, "")
        }
        try {
            // Returns true once the updater starts. A FirmwareException is rethrown as the
            // declared IllegalStateException.
            bleDevicesManager.getFirmwareManager(deviceId).createUpdater(bleDevicesManager, this, 256, firmwareUpdateListener).execute()
            return true
        } catch (e: FirmwareException) {
            throw IllegalStateException("This should not happen", e)
        }
    }
}
