package com.lanteren.android.presentation.ar.arcore

import android.content.Context
import android.opengl.GLES20
import com.google.ar.core.Config
import com.google.ar.core.Frame
import com.google.ar.core.Session
import com.lanteren.android.presentation.ar.filament.Filament

/**
 * ARCore's session for the AR view, shown through [filament]: the frame callback takes each new
 * camera frame from [session], and [update] sets the Filament camera to the device camera's.
 */
class ArCore(context: Context, val filament: Filament) {

    /**
     * Finds horizontal and vertical planes and estimates the light as the light renderer reads it;
     * the camera image goes to a texture of the GL context Filament made current.
     */
    val session: Session = Session(context).apply {
        configure(
            Config(this)
                .setPlaneFindingMode(Config.PlaneFindingMode.HORIZONTAL_AND_VERTICAL)
                .setLightEstimationMode(Config.LightEstimationMode.ENVIRONMENTAL_HDR)
                .setUpdateMode(Config.UpdateMode.LATEST_CAMERA_IMAGE)
                .setFocusMode(Config.FocusMode.AUTO)
        )
        setCameraTextureName(IntArray(1).also { GLES20.glGenTextures(1, it, 0) }[0])
    }

    /** Timestamp of the last camera frame taken; 0 until the first. */
    var timestamp: Long = 0

    /** Reused by [update] on every frame, so a frame allocates no matrices. */
    private val projection = FloatArray(16)
    private val projectionDouble = DoubleArray(16)
    private val model = FloatArray(16)

    /** The Filament camera takes the projection and the pose of the device camera in [frame]. */
    fun update(frame: Frame, filament: Filament) {
        frame.camera.getProjectionMatrix(projection, 0, NEAR, FAR)
        for (i in projection.indices) projectionDouble[i] = projection[i].toDouble()
        filament.camera.setCustomProjection(projectionDouble, NEAR.toDouble(), FAR.toDouble())
        frame.camera.displayOrientedPose.toMatrix(model, 0)
        filament.camera.setModelMatrix(model)
    }

    /** Gives the session the display's rotation and the surface's size, as they are now. */
    fun refresh() {
        with(filament.surfaceView) { session.setDisplayGeometry(display.rotation, width, height) }
    }

    companion object {
        /** Near and far planes of the camera, in meters. */
        const val NEAR = 0.1f
        const val FAR = 30f
    }
}
