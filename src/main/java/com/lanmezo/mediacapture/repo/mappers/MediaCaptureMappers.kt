/*
 * Classifies MIME strings by their prefix and maps them to file extensions.
 */
package com.lanmezo.mediacapture.repo.mappers

import android.webkit.MimeTypeMap

fun String.isImageMimeType() = this.startsWith("image/")

fun String.isVideoMimeType() = this.startsWith("video/")

/**
 * Unknown types throw IllegalArgumentException instead of returning null.
 */
fun String.toExtension(): String {
    return MimeTypeMap.getSingleton().getExtensionFromMimeType(this)
        ?: throw IllegalArgumentException("Unknown mimeType=${this}")
}
