/*
 * Wraps a caller's upload listener for the cloud path. Progress and errors pass through unchanged.
 * Completion first makes the cloud projects the device's loaded animations. It then saves them,
 * the binary as hex and its CRC32 under productId-prefixed keys in the manager's preferences, and
 * only then notifies the caller.
 */
package com.telberia.device.devicemanagement

import com.telberia.cloud.CreatorProject
import com.telberia.cloud.CreatorProjectUtil
import com.telberia.device.SpecificProperties
import com.telberia.device.ble.scanner.listeners.DataUploadListener
import com.telberia.device.enums.DataUploadError
import com.telberia.device.util.ByteUtils

import java.util.zip.CRC32

// Stores the uploaded animations, their binary and its checksum once the transfer completes
internal class UploadCompletionListener(
    private val owner: LuggageDeviceManager,
    private val file: ByteArray,
    private val cloudAnimations: ArrayList<CreatorProject>,
    private val listener: DataUploadListener
): DataUploadListener {

    override fun onCompleted() {
        val currentDevice = owner.currentBLEDevice
        currentDevice.loadedAnimations = cloudAnimations
        val checksum = CRC32()
        checksum.update(file, 0, file.size)
        // CRC32.value is an unsigned 32-bit Long; toInt keeps the low 32 bits, so 4294967295 is
        // stored as -1.
        val trigId = checksum.value.toInt()

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // later reads in this process see the new values.
        owner.prefs.edit()
            .putString("${owner.productId}${SpecificProperties.LOCAL_STORAGE_KEY_SUFFIX}", CreatorProjectUtil.toJsonArray(cloudAnimations).toString())
            .putString("${owner.productId}${SpecificProperties.LOCAL_BINARY_STORAGE_KEY_SUFFIX}", ByteUtils.toHexString(false, file.size, file))
            .putInt("${owner.productId}${SpecificProperties.CHECKSUM_KEY_SUFFIX}", trigId)
            .apply()

        listener.onCompleted()
    }

    override fun onError(error: DataUploadError) {
        listener.onError(error)
    }

    override fun onProgress(value: Double) {
        listener.onProgress(value)
    }
}
