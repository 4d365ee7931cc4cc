/*
 * Sets up a Filament orbit-camera model viewer on a SurfaceView and provides helpers to tune its
 * look and to read or write entity transforms. Construction follows declaration order: the init
 * block initializes Filament first, then the manipulator and ModelViewer are built, and the
 * engine's transform and renderable managers are taken from that viewer. applyRenderSettings
 * copies colour grading, bloom, anti-aliasing and camera values from the Scene3DConfiguration onto
 * the viewer's view and camera. The transform helpers act only once the viewer has an asset
 * loaded.
 */
package com.lanteren.android.presentation.screen.telnetix.immersive3D.base

import android.view.Choreographer
import android.view.SurfaceView
import com.google.android.filament.ColorGrading
import com.google.android.filament.RenderableManager
import com.google.android.filament.TransformManager
import com.google.android.filament.View
import com.google.android.filament.utils.Manipulator
import com.google.android.filament.utils.Mat4
import com.google.android.filament.utils.Utils
import java.nio.ByteBuffer

open class BaseLv3dViewerHelper(
    val surfaceView: SurfaceView,
    val scene3DConfiguration: Scene3DConfiguration = Scene3DConfiguration.DefaultConfiguration(),
) {

    companion object {
        /**
         * Reads a whole asset into an array sized by available() and wraps it without copying; use
         * closes the stream on return or on an exception.
         */
        fun loadAssetBuffer(surfaceView: SurfaceView, assetName: String): ByteBuffer {
            surfaceView.context.assets.open(assetName).use { input ->
                val bytes = ByteArray(input.available())
                input.read(bytes)
                return ByteBuffer.wrap(bytes)
            }
        }
    }

    // Filament has to be initialized before any of its objects are created
    init {
        Utils.init()
    }

    val choreographer: Choreographer = Choreographer.getInstance()
    /**
     * The viewport takes the surface's width and height as they are when this helper is
     * constructed, and the orbit home position comes from the configuration's initial camera
     * coordinates.
     */
    val manipulator: Manipulator = Manipulator.Builder()
        .orbitHomePosition(
            scene3DConfiguration.cameraInitialXPosition,
            scene3DConfiguration.cameraInitialYPosition,
            scene3DConfiguration.cameraInitialZPosition
        )
        .viewport(surfaceView.width, surfaceView.height)
        .build(Manipulator.Mode.ORBIT)

    val modelViewer: ModelViewer = ModelViewer(surfaceView, manipulator = manipulator)
    val transformManager: TransformManager = modelViewer.engine.transformManager
    val renderableManager: RenderableManager = modelViewer.engine.renderableManager
    /**
     * Entity handles default to 0 until they are set; the name fields below are fixed strings.
     */
    var sneakerEntity = 0
    var bgEntity = 0
    val sneakersEntityName = "shoe"
    var cameraEntity = 0
    var gyroEntity = 0
    val gyroEntityName = "gyroscope"
    val userControlsEntityName = "userControls"
    val parentUserControlsEntityName = "parentUserControls"
    val occlusionMaskEntityName = "occlusionMask"
    val cardFrontEntityName = "cardFront"
    val cardBackEntityName = "cardBack"
    val animationEntityName = "animations"
    val emptyCubeEntityName = "emptyCube"
    val backgroundCardEntityName = "bgCard"

    fun applyRenderSettings() {
        val colorgrading = ColorGrading.Builder()
            .contrast(scene3DConfiguration.contrastValue)
            .saturation(scene3DConfiguration.saturationValue)
            .whiteBalance(
                scene3DConfiguration.whiteBalanceValue,
                scene3DConfiguration.whiteBalanceTint
            )
            .exposure(scene3DConfiguration.colorGradingExposure)
            .build(modelViewer.engine)

        val bloom = View.BloomOptions().apply {
            enabled = scene3DConfiguration.bloomEnabled
            threshold = scene3DConfiguration.bloomThreshold
            highlight = scene3DConfiguration.bloomHighlight
            haloThreshold = scene3DConfiguration.bloomHaloThreshold
            haloRadius = scene3DConfiguration.bloomHaloRadius
            strength = scene3DConfiguration.bloomStrength
        }

        // FXAA post-process anti-aliasing is set, and multisample anti-aliasing is also enabled on
        // the same view.
        modelViewer.view.antiAliasing = View.AntiAliasing.FXAA
        modelViewer.view.apply {
            multiSampleAntiAliasingOptions = View.MultiSampleAntiAliasingOptions().apply {
                enabled = true
            }
        }

        modelViewer.view.colorGrading = colorgrading
        modelViewer.view.bloomOptions = bloom
        // The same cameraZoom value is applied to both axes, so the aspect ratio is kept, and the
        // shift moves the projection only vertically.
        modelViewer.camera.setScaling(
            scene3DConfiguration.cameraZoom, scene3DConfiguration.cameraZoom
        )
        modelViewer.camera.setShift(
            0.0, scene3DConfiguration.cameraShiftPosition
        )
        modelViewer.camera.setExposure(
            scene3DConfiguration.cameraAperture,
            scene3DConfiguration.cameraShutterSpeed,
            scene3DConfiguration.cameraSensitivity,
        )
    }

    fun getEntityTransform(entity: Int): Mat4 {
        // With no asset loaded, this returns the identity matrix instead of querying the transform
        // manager.
        return if (modelViewer.asset != null) {
            modelViewer.engine.transformManager.run {
                // Fills a fresh 16-float array with the entity's transform and spreads it into a
                // Mat4; this inner return exits the function directly.
                return Mat4.of(*getTransform(getInstance(entity), FloatArray(16)))
            }

        } else Mat4.identity()
    }

    fun setEntityTransform(entity: Int, mat: Mat4) {
        // With no asset loaded, the write is skipped without any error.
        if (modelViewer.asset != null) {
            modelViewer.engine.transformManager.run {
                setTransform(getInstance(entity), mat.toFloatArray())
            }
        }
    }
}
