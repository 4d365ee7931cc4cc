/*
 * After both devices of the pair have received a cloud-built animation file, the cloud list
 * becomes the loaded one and is saved, with its hex binary and CRC32 checksum, as the new local
 * state. Errors and progress go to the wrapped listener unchanged.
 */
package com.telberia.device.devicemanagement

import com.telberia.cloud.CreatorProject
import com.telberia.cloud.CreatorProjectUtil
import com.telberia.device.SpecificProperties
import com.telberia.device.ble.scanner.listeners.DataUploadListener
import com.telberia.device.enums.DataUploadError
import com.telberia.device.util.ByteUtils
import java.util.zip.CRC32

class CloudUploadListener(
    private val manager: BLEX408Manager,
    private val cloudAnimations: java.util.ArrayList<CreatorProject>,
    private val listener: DataUploadListener,
    private val fileBytes: ByteArray
) : DataUploadListener {

    override fun onCompleted() {
        // The list is set before setTriggerMax, which counts it.
        manager.loadedAnimations = cloudAnimations

        val crc32 = CRC32()
        crc32.update(fileBytes, 0, fileBytes.size)
        // Uses the same CRC32-to-Int conversion as generateCheckSum.
        val value = crc32.value.toInt()
        val edit = manager.prefs.edit()

        edit.putString(
            manager.productId + SpecificProperties.LOCAL_STORAGE_KEY_SUFFIX,
            CreatorProjectUtil.toJsonArray(cloudAnimations).toString()
        ).putString(
            manager.productId + SpecificProperties.LOCAL_BINARY_STORAGE_KEY_SUFFIX,
            ByteUtils.toHexString(false, fileBytes.size, fileBytes)
        ).putInt(
            manager.productId + SpecificProperties.CHECKSUM_KEY_SUFFIX,
            value
        ).apply()

        manager.setTriggerMax()
        listener.onCompleted()
    }

    override fun onError(error: DataUploadError) {
        listener.onError(error)
    }

    override fun onProgress(progress: Double) {
        listener.onProgress(progress)
    }
}
