/*
 * Handles a captured picture by logging it, announcing completion for accessibility, then saving
 * the processed bitmap through the view model and to shared storage. Failures are only logged.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore

import com.renvivel.perfectlib.MakeupCam
import com.lanteren.android.presentation.utils.AccessibilityUtils
import com.lanteren.foundation.resources.phrase.CoreR

@Suppress("NOTHING_TO_INLINE")
internal class BeautyVtoTakePictureCallback(private val activity: BeautyVtoActivity) : MakeupCam.PictureCallback {
    override fun onFailure(e: Throwable) {
        activity.logger.logSafeE("BeautyVtoActivity", "onFailure takePicture", e)
    }

    override fun onPictureTaken(originalPicture: Bitmap?, resultPicture: Bitmap?) {
        activity.logger.logSafeD("BeautyVtoActivity", "onSuccess takePicture originalPicture=$originalPicture, resultPicture=$resultPicture")

        val message = activity.getString(CoreR.string.alt_photo_finish)
        // The announcement comes before the null check, so it is made even when no processed
        // picture arrives.
        AccessibilityUtils.announce(activity, message)

        if (resultPicture == null) return

        // One timestamp name is shared by both saved copies, so the two saves match.
        val fileName = "${System.currentTimeMillis()}.jpg"
        BeautyVtoActivity.viewModelOf(activity).savePicture(resultPicture, fileName)

        // Also writes the picture as a JPEG into the shared Pictures collection
        val resolver = activity.contentResolver
        if (resolver != null) {
            val resolverInsert = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolverInsert)?.let {
                resolver.openOutputStream(it)
            }
        } else {
            null
        }?.use {
            // Quality 100 is the highest JPEG setting.
            resultPicture.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
    }
}
