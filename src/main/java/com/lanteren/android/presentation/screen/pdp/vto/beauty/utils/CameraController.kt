/*
 * Opens a camera through PfCamera, records its preview size and forwards each preview frame,
 * wrapped with that size, to a frame consumer. It also tells each non-null consumer the camera's
 * facing and orientation, each on its own background thread. startCamera always calls stopCamera
 * first, so a second call releases the earlier camera before opening another. stopCamera releases
 * both the camera and the SurfaceTexture that startCamera created. previewWidth and previewHeight
 * are written while the camera opens and read on every frame by the preview callback.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.utils

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.Camera
import com.renvivel.perfectlib.CameraFrame
import com.renvivel.perfectlib.MakeupCam
import com.renvivel.perfectlib.SelraTia
import com.lanteren.core.infrastructure.renvivel.CameraFacing
import com.lanteren.core.infrastructure.renvivel.CameraLibrary
import com.lanteren.core.infrastructure.renvivel.PfCamera
import kotlin.concurrent.thread
import timber.log.Timber

/**
 * Feeds preview frames from one camera to either makeupCam or selraTia, never both; makeupCam
 * wins when both are given.
 */
class CameraController(
    private val context: Context,
    private val makeupCam: MakeupCam?,
    private val selraTia: SelraTia?,
) {
    /**
     * This is null whenever no camera is open, including after a failed startCamera.
     */
    private var camera: PfCamera? = null
    /**
     * stopCamera does not reset these, so they keep the size of the last camera opened.
     */
    var previewWidth = 0
        private set
    var previewHeight = 0
        private set
    private var surfaceTexture: SurfaceTexture? = null
    private var enabled = true

    fun startCamera(cameraLibrary: CameraLibrary, cameraFacing: CameraFacing) {
        Timber.tag(TAG).d("[startCamera]")
        // Closing any previous camera here keeps at most one camera owned by this controller.
        stopCamera()
        try {
            camera = PfCamera.open(context.applicationContext, cameraLibrary, cameraFacing)
            camera?.also { pfCamera ->
                pfCamera.applyPreferredPreviewSize()
                // The size is read after applyPreferredPreviewSize, so frames are tagged with the
                // size actually in use.
                val previewSize: PfCamera.Size = pfCamera.parameters.previewSize
                previewWidth = previewSize.width
                previewHeight = previewSize.height
                // Each frame goes only to makeupCam when it is non-null, otherwise to selraTia;
                // with both null frames are dropped.
                pfCamera.setTemplate(object : PfCamera.PreviewCallback {
                    override fun sendFrame(frame: ByteArray) {
                        // The width and height are read on each frame, so they reflect the current
                        // preview size.
                        val cameraFrame = CameraFrame(frame, previewWidth, previewHeight, false)
                        if (makeupCam != null) {
                            makeupCam.sendCameraBuffer(cameraFrame)
                        } else if (selraTia != null) {
                            selraTia.sendCameraBuffer(cameraFrame)
                        }
                    }
                })
                // The texture is kept in surfaceTexture so stopCamera can release it later.
                pfCamera.setPreviewTexture(SurfaceTexture(10).also { surfaceTexture = it })
                pfCamera.cameraInfo.also { cameraInfo ->
                    Timber.tag(TAG).d("Camera info: facing=${cameraInfo.facing}, orientation=${cameraInfo.orientation}")
                    // Each call runs on a new thread, so startCamera does not wait for it; the two
                    // calls may run in either order and alongside incoming frames.
                    thread { makeupCam?.onCameraOpened(cameraInfo.facing == CameraFacing.FRONT, cameraInfo.orientation, previewWidth, previewHeight) }
                    thread { selraTia?.onCameraOpened(cameraInfo.facing == CameraFacing.FRONT, cameraInfo.orientation, previewWidth, previewHeight) }
                }
                // Focus is configured before prepare, so the preview starts with it applied.
                applyFocusMode(pfCamera)
            }
            // Failures in prepare are only logged: the camera stays open and assigned, unlike
            // failures in the outer block.
            camera?.also { pfCamera ->
                try {
                    pfCamera.prepare()
                    pfCamera.setFrameListener { }
                } catch (e: Exception) {
                    Timber.tag(TAG).e(e, "[startPreview] failed")
                }
            }
        } catch (e: Exception) {
            // Any failure while opening or configuring releases the camera, but previewWidth and
            // previewHeight may already hold the new size.
            Timber.tag(TAG).e(e, "[startCamera] error")
            camera?.release()
            camera = null
        }
    }

    /**
     * Prefers continuous-picture focus over auto focus. applyParameters is called even when
     * neither mode is supported, and then the focus mode is left as it was.
     */
    private fun applyFocusMode(pfCamera: PfCamera) {
        val parameters = pfCamera.parameters
        val supportedFocusModes = parameters.supportedFocusModes
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
        } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
        } else {
            Timber.tag(TAG).d("No supported focus mode found.")
        }
        pfCamera.applyParameters(parameters)
    }

    /**
     * With no camera open, this only releases any SurfaceTexture still held.
     */
    fun stopCamera() {
        Timber.tag(TAG).d("[stopCamera]")
        // Clearing template before release stops frames reaching makeupCam or selraTia during
        // teardown.
        camera?.apply {
            stopPreview()
            setTemplate(null)
            startPreview()
            release()
        }
        camera = null
        // The texture is released only after the camera that used it as its preview target.
        surfaceTexture?.release()
        surfaceTexture = null
    }

    companion object {
        private const val TAG = "CameraController"
    }
}
