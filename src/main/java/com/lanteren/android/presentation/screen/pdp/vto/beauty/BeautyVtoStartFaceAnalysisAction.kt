/*
 * Takes a picture using the four feature flags and sends the result to face analysis; nothing
 * happens without a camera.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

@Suppress("NOTHING_TO_INLINE")
internal class BeautyVtoStartFaceAnalysisAction(private val activity: BeautyVtoActivity) : () -> Unit {
    override fun invoke() {
        activity.makeupCam?.takePicture(activity.featureFlagOne, activity.featureFlagTwo, activity.featureFlagThree, activity.featureFlagFour, BeautyVtoFaceAnalysisCallback(activity))
    }
}
