package com.lanmezo.getmedia

import android.graphics.Bitmap
import android.net.Uri
import android.util.Size

/** Reads the media the user picked or captured, by its content or file URI. */
interface MediaRepository {
    /** The decoded picture. */
    fun getBitmap(uri: Uri): Bitmap

    /** The displayed size of a picture (its EXIF orientation applied). */
    fun getPhotoSize(uri: Uri): Size

    /** The frame size of a video. */
    fun getVideoSize(uri: Uri): Size
}
