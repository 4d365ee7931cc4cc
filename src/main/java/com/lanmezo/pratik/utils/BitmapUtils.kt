/*
 * Builds and rescales bitmaps for upload and preview. merge stacks one bitmap on another.
 * resizeThumbnail shrinks a bitmap so its longer side is at most thumbnailMaxSize, then
 * round-trips it through JPEG at compressQuality. The scale helpers compute the factor and target
 * size, and resizeBitmap encodes, recycles its input and decodes.
 */
package com.lanmezo.pratik.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.Size

import java.io.ByteArrayOutputStream

import kotlin.math.max
import kotlin.math.min

private const val thumbnailMaxSize = 1000
private const val compressQuality = 75

fun Bitmap.merge(overlay: Bitmap): Bitmap? {
    // The result takes this bitmap's size and config, so any part of overlay beyond those bounds is
    // cropped.
    val merged = Bitmap.createBitmap(this.width, this.height, this.config)
    val canvas = Canvas(merged)
    canvas.drawBitmap(this, Matrix(), null)
    // Drawn second at the origin, so overlay covers this bitmap wherever it is not transparent.
    canvas.drawBitmap(overlay, 0f, 0f, null)
    return merged
}

fun String.createPreviewMedia64(): String {
    return ("data:image/jpeg;base64,$this")
}

fun String.removeFileUriPrefix(): String {
    var filePath = this.let {
        if (it.startsWith("file://")) it.substring(7) else it
    }
    return filePath
}

fun getSizeFromOrientation(width: Int, height: Int, orientation: Int): Size {
    return if (orientation == 90) {
        Size(height, width)
    } else {
        Size(width, height)
    }
}

/**
 * Returns maxSize over the longer side, capped at 1. For example, 4000x3000 with 1000 gives 0.25,
 * while 800x600 gives 1. A zero-sized input divides to infinity and also yields 1.
 */
fun calculateScaleFactor(size: Size, maxSize: Int): Float {
    return min(
        maxSize.toFloat() / max(size.width, size.height),
        1f // This means do not scale up
    )
}

/**
 * Truncates each side toward zero, so 4000x3000 at 0.25 gives 1000x750.
 */
fun calculateScaledSize(size: Size, scaleFactor: Float): Size {
    return Size((size.width * scaleFactor).toInt(), (size.height * scaleFactor).toInt())
}

fun resizeBitmap(originalBitmap: Bitmap, quality: Int): Bitmap {
    val byteArrayOutputStream = ByteArrayOutputStream()
    originalBitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
    originalBitmap.recycle() // Free initial bitmap
    return BitmapFactory.decodeByteArray(
        byteArrayOutputStream.toByteArray(),
        0,
        byteArrayOutputStream.size()
    )
}

fun Bitmap.resizeThumbnail(): Bitmap {
    val scaleFactor = calculateScaleFactor(Size(this.width, this.height), thumbnailMaxSize)
    var pictureDest = this
    if (scaleFactor != 1f) {
        val newSize = calculateScaledSize(Size(this.width, this.height), scaleFactor)
        pictureDest =
            Bitmap.createScaledBitmap(pictureDest, newSize.width, newSize.height, true)
    }
    // When the factor is 1, pictureDest is the receiver itself and resizeBitmap recycles it, so
    // callers must not use the receiver afterwards in that case.
    return resizeBitmap(pictureDest, compressQuality)
}
