/*
 * Turns pinch gestures into camera zoom. onScale scales the ratio saved at the last gesture end
 * and sends it to the camera, and onScaleEnd saves the last value sent as the new base.
 */
package com.lanmezo.mediacapture.presenter.views.camera

import android.view.ScaleGestureDetector
import androidx.camera.core.Camera
import androidx.camera.core.ZoomState
import kotlin.math.max
import kotlin.math.min

class ZoomManager(
    private val camera: Camera,
    zoomState: ZoomState
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    private var zoomRatio: Float = zoomState.zoomRatio
    private var computedZoom = zoomRatio

    private val minZoomRatio = zoomState.minZoomRatio
    private val maxZoomRatio = zoomState.maxZoomRatio

    /**
     * Clamps base times factor into the camera's range. With range 1 to 4, base 2 and factor 3,
     * the product 6 becomes 4.
     */
    private fun computeZoom(scaleFactor: Float): Float {
        return max(
            min(
                zoomRatio * scaleFactor,
                maxZoomRatio
            ),
            minZoomRatio
        )
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        computedZoom = computeZoom(detector.scaleFactor)
        camera.cameraControl.setZoomRatio(computedZoom)
        return super.onScale(detector)
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        zoomRatio = computedZoom
        super.onScaleEnd(detector)
    }

}
