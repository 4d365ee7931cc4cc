/*
 * Takes the result of a picture taken for face analysis and gives the processed bitmap to the
 * activity's view model; failures are only logged.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import android.graphics.Bitmap

import com.renvivel.perfectlib.MakeupCam

@Suppress("NOTHING_TO_INLINE")
internal class BeautyVtoFaceAnalysisCallback(private val activity: BeautyVtoActivity) : MakeupCam.PictureCallback {
    override fun onFailure(e: Throwable) {
        activity.logger.logSafeE("BeautyVtoActivity", "onFailure takePicture", e)
    }

    override fun onPictureTaken(originalPicture: Bitmap?, resultPicture: Bitmap?) {
        // Without a processed picture, nothing is passed on.
        if (resultPicture == null) return
        BeautyVtoActivity.viewModelOf(activity).onPictureTaken(resultPicture)
    }
}
