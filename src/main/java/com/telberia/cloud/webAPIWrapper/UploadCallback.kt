package com.telberia.cloud.webAPIWrapper

import com.telberia.device.enums.DataUploadError

/**
 * Result of building the animation file to upload to a device: the file, or why it could not be
 * built.
 */
interface UploadCallback {
    fun onSuccess(file: ByteArray)
    fun onError(error: DataUploadError)
}
