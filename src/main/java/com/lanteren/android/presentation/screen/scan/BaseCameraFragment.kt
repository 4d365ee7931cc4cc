/*
 * Base for camera screens: a subclass supplies a layout holding a CameraView with id
 * layout_camera_view, and gets each captured photo through getPictureResult. Camera permission is
 * checked in onCreate and again in onViewCreated, which requests it with code 1001 when missing.
 * onStart opens the camera only if permission is held, and onStop closes it.
 */
package com.lanteren.android.presentation.screen.scan

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.lanteren.android.R
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint
abstract class BaseCameraFragment : Hilt_BaseCameraFragment() {

    /**
     * Every capture writes to this same file, so each new picture overwrites the last.
     */
    private val file by lazy { File(context?.filesDir, "camera.jpg") }

    var camera: CameraView? = null
    var cameraPermission = false
    var flashEnable = false

    abstract val layoutId: Int

    /**
     * Starts as BACK and is replaced by the view's facing in onCreateView.
     */
    var activeCamera: Facing = Facing.BACK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            android.Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig())

        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)

        val root = inflater.inflate(layoutId, container, false)
        camera = root.findViewById(R.id.layout_camera_view)
        // Keeps the camera closed until onStart or onCameraPermissionGranted opens it.
        camera?.close()
        // Keeps the old value when the layout has no camera view.
        activeCamera = camera?.facing ?: activeCamera

        camera?.addCameraListener(object : CameraListener() {

            override fun onPictureTaken(result: PictureResult) {
                // A null pictureFile means the write failed, and then getPictureResult is not
                // called.
                result.toFile(file) { pictureFile ->
                    pictureFile?.let { getPictureResult(it) }
                }
            }
        })

        return root
    }

    override fun onStart() {
        super.onStart()
        if (cameraPermission) {
            camera?.open()
        }
    }

    override fun onStop() {
        super.onStop()
        // Only closes a camera that is actually open.
        if (camera?.isOpened == true) {
            camera?.close()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checked again because the grant may have changed since onCreate.
        cameraPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            android.Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        if (cameraPermission) {
            onCameraPermissionGranted()
        } else {
            requestPermissions(
                arrayOf(android.Manifest.permission.CAMERA),
                PERMISSION_REQUEST
            )
        }
    }

    fun takePictureSnapshot() {
        // Does nothing when the fragment is hidden or the layout has no camera.
        if (!isVisible || camera == null) return

        camera?.takePictureSnapshot()
    }

    /**
     * Sets the flag so later onStart calls open the camera too.
     */
    open fun onCameraPermissionGranted() {
        cameraPermission = true
        camera?.open()
    }

    abstract fun getPictureResult(file: File)

    companion object {

        // Request code passed with the camera permission request.
        const val PERMISSION_REQUEST = 1001
    }
}
