package com.lanmezo.pratik.camera

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import kotlin.math.abs
import kotlin.math.max

/**
 * The picture size of the back camera whose longer side is closest to [maxSize]; null when the
 * device reports no back camera or no picture sizes.
 */
fun Context.getClosestSize(maxSize: Int): Size? {
    val cameraManager = getSystemService(CameraManager::class.java) ?: return null
    val sizes = cameraManager.cameraIdList
        .map { cameraManager.getCameraCharacteristics(it) }
        .firstOrNull { it.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK }
        ?.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
        ?.getOutputSizes(ImageFormat.JPEG)
        ?: return null
    return sizes.minByOrNull { abs(max(it.width, it.height) - maxSize) }
}
