/*
 * Stores a callback value on the activity, as a MakeupCam when kind is 0 and as a CameraController
 * otherwise.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import com.renvivel.perfectlib.MakeupCam
import com.lanteren.android.presentation.screen.pdp.vto.beauty.utils.CameraController

internal class BeautyVtoCameraCallback(
    private val activity: BeautyVtoActivity,
    private val kind: Int
) : Function1<Any?, Unit> {
    override operator fun invoke(value: Any?) {
        when (kind) {
            // Either cast throws if the value is null or has another type.
            0 -> activity.makeupCam = value as MakeupCam
            else -> activity.cameraController = value as CameraController
        }
    }
}
