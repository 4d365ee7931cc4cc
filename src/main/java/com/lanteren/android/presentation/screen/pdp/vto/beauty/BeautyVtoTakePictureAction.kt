/*
 * Takes a picture using the four feature flags and sends it to be saved; if no camera is set, the
 * call does nothing.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

@Suppress("NOTHING_TO_INLINE")
internal class BeautyVtoTakePictureAction(private val activity: BeautyVtoActivity) : () -> Unit {
    override fun invoke() {
        activity.makeupCam?.takePicture(activity.featureFlagOne, activity.featureFlagTwo, activity.featureFlagThree, activity.featureFlagFour, BeautyVtoTakePictureCallback(activity))
    }
}
