package com.lanteren.android.presentation.ar.renderer

import android.content.Context
import android.opengl.Matrix
import com.google.android.filament.gltfio.FilamentAsset
import com.google.ar.core.Frame
import com.google.ar.core.Plane
import com.lanteren.android.presentation.ar.V3
import com.lanteren.android.presentation.ar.arcore.ScreenPosition
import com.lanteren.android.presentation.ar.filament.Filament
import com.lanteren.android.presentation.ar.identityMatrix
import com.lanteren.android.presentation.ar.readAssetToBuffer
import com.lanteren.android.presentation.ar.rotate
import com.lanteren.android.presentation.ar.translate
import kotlinx.coroutines.channels.Channel

/**
 * The product's model (the asset models/<name>.glb) in the AR scene. The gestures' events come
 * through [modelEvents] and [doFrame] applies them on each new camera frame: the model shows once a
 * move first puts it on a tracked plane.
 */
class ModelRenderer(context: Context, private val filament: Filament, name: String) {

    sealed class ModelEvent {
        /** Puts the model where this point of the view, in fractions of its size, meets a plane. */
        data class Move(val screenPos: ScreenPosition) : ModelEvent()

        /** Turns the model by [rotation] radians about the vertical and multiplies its size by [scale]. */
        data class Update(val rotation: Float, val scale: Float) : ModelEvent()
    }

    val modelEvents = Channel<ModelEvent>(Channel.BUFFERED)

    private val asset: FilamentAsset = filament.assetLoader.createAsset(context.readAssetToBuffer("models/$name.glb"))!!
        .also { filament.resourceLoader.loadResources(it) }

    private var translation: V3? = null
    private var rotation = 0f
    private var scale = 1f

    fun doFrame(frame: Frame) {
        generateSequence { modelEvents.tryReceive().getOrNull() }.forEach { event ->
            when (event) {
                is ModelEvent.Move -> frame
                    .hitTest(event.screenPos.x * filament.surfaceView.width, event.screenPos.y * filament.surfaceView.height)
                    .firstOrNull { (it.trackable as? Plane)?.isPoseInPolygon(it.hitPose) == true }
                    ?.let { hit ->
                        if (translation == null) filament.scene.addEntities(asset.entities)
                        translation = V3(hit.hitPose.translation)
                    }
                is ModelEvent.Update -> {
                    rotation += event.rotation
                    scale *= event.scale
                }
            }
        }
        val position = translation?.floatArray ?: return
        val transform = identityMatrix()
            .translate(position[0], position[1], position[2])
            .rotate(Math.toDegrees(rotation.toDouble()).toFloat(), 1f, 0f)
            .floatArray
            .also { Matrix.scaleM(it, 0, scale, scale, scale) }
        with(filament.engine.transformManager) { setTransform(getInstance(asset.root), transform) }
    }
}
