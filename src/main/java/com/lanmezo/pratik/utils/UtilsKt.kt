/*
 * Display and layout helpers for a Context and a Rect. They give the current display rotation in
 * degrees, the preferred user locale, and a rectangle scaled to fit a target size with its aspect
 * ratio kept and its position centered.
 */
@file:JvmName("UtilsKt")

package com.lanmezo.pratik.utils

import android.content.Context
import android.graphics.Rect
import android.hardware.display.DisplayManager
import android.view.Surface

import androidx.core.os.LocaleListCompat

import java.util.Locale

/**
 * Returns the display rotation
 *
 * The possible degrees are:
 * - 0: No rotation
 * - 90: 90 degrees
 * - 180: 180 degrees
 * - 270: 270 degrees
 */
val Context.displayRotation: Int
    get() {
        val displayManager =
            this.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val display = displayManager.displays[0]
        var degrees = 0
        // Only the first display is read, and quarter turns are reported opposite to Surface:
        // ROTATION_90 gives 270 and ROTATION_270 gives 90.
        when (display.rotation) {
            Surface.ROTATION_90 -> degrees = 270
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 90
            else -> {}
        }
        return degrees
    }

/**
 * Return user preferred locale
 */
fun Context.getUserLocale(): Locale {
    val locales = LocaleListCompat.wrap(this.resources.configuration.locales)
    // An empty locale list, or a null first entry, falls back to the JVM default locale.
    return if (!locales.isEmpty) {
        locales[0]
    } else {
        null
    } ?: Locale.getDefault()
}

fun Rect.rectThatFits(targetWidth: Int, targetHeight: Int): Rect {
    if (isEmpty || (targetWidth == 0 && targetHeight == 0)) return this

    val widthRatio = width().toFloat()
    val heightRatio = height().toFloat()

    // The ratio divides the rect down to fit. A 2000x1000 rect in a 500x500 target takes 4, giving
    // 500x250 placed 125 below top.
    val zoomRatio = if (widthRatio > heightRatio) { // Landscape
        (widthRatio / targetWidth).let {
            val zoomedHeight = heightRatio / it
            if (zoomedHeight > targetHeight) {
                heightRatio / targetHeight
            } else {
                it
            }
        }
    } else { // Portrait
        (heightRatio / targetHeight).let {
            val zoomedWWidth = widthRatio / it
            if (zoomedWWidth > targetWidth) {
                widthRatio / targetWidth
            } else {
                it
            }
        }
    }

    return rect(zoomRatio, targetWidth, targetHeight)
}

private fun Rect.rect(ratio: Float, targetWidth: Int, targetHeight: Int): Rect {
    val w = width() / ratio
    val h = height() / ratio
    // Offsets are added to this rect's own left and top, which centers the scaled size within the
    // target area.
    val x = left + ((targetWidth - w) / 2).toInt()
    val y = top + ((targetHeight - h) / 2).toInt()
    return Rect(x, y, x + w.toInt(), y + h.toInt())
}
