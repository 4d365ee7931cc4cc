package com.lanteren.android.presentation.screen.telnetix.immersive3D.base

import android.view.SurfaceView
import com.google.android.filament.Engine
import com.google.android.filament.EntityManager
import com.google.android.filament.LightManager
import com.google.android.filament.gltfio.FilamentAsset
import com.google.android.filament.utils.Manipulator
import java.nio.Buffer
import java.nio.ByteBuffer
import org.json.JSONObject

/**
 * Holds the Filament engine, scene, view and camera of a 3D viewer on a SurfaceView, with a
 * default sun light, the loaded glTF asset and an orbit manipulator driving the camera.
 */
class ModelViewer(
    val surfaceView: SurfaceView,
    val engine: Engine = Engine.create(),
    manipulator: Manipulator? = null,
) {
    val scene = engine.createScene()
    val camera = engine.createCamera(EntityManager.get().create())
    val view = engine.createView().apply {
        scene = this@ModelViewer.scene
        camera = this@ModelViewer.camera
    }
    val cameraManipulator: Manipulator = manipulator ?: Manipulator.Builder()
        .viewport(surfaceView.width, surfaceView.height)
        .build(Manipulator.Mode.ORBIT)

    val renderer = engine.createRenderer()

    var asset: FilamentAsset? = null
        private set

    private val unnamedEntities = mutableListOf<Int>()

    @Suppress("MemberVisibilityCanBePrivate")
    val light: Int = EntityManager.get().create().also { sun ->
        LightManager.Builder(LightManager.Type.SUN).direction(0f, -1f, -0.5f).build(engine, sun)
        scene.addEntity(sun)
    }

    /**
     * Loads a glTF model (JSON): each named node becomes an entity of the asset and of the scene.
     * External resources are fetched through callback by their uri.
     */
    fun loadModelGltf(buffer: Buffer, callback: (String) -> Buffer) {
        destroyModel()
        val bytes = (buffer as ByteBuffer).duplicate().let { b -> ByteArray(b.remaining()).also { b.get(it) } }
        val gltf = JSONObject(String(bytes, Charsets.UTF_8))
        gltf.optJSONArray("buffers")?.let { buffers ->
            for (i in 0 until buffers.length()) buffers.getJSONObject(i).optString("uri").takeIf { it.isNotEmpty() }?.let(callback)
        }
        val loaded = FilamentAsset(EntityManager.get().create())
        gltf.optJSONArray("nodes")?.let { nodes ->
            for (i in 0 until nodes.length()) {
                val entity = EntityManager.get().create()
                val name = nodes.getJSONObject(i).optString("name")
                if (name.isNotEmpty()) loaded.putEntity(name, entity) else unnamedEntities.add(entity)
                scene.addEntity(entity)
            }
        }
        scene.addEntity(loaded.root)
        asset = loaded
    }

    /** Moves the camera to where the manipulator looks from. */
    fun render(frameTimeNanos: Long) {
        val eye = FloatArray(3)
        val target = FloatArray(3)
        val up = FloatArray(3)
        cameraManipulator.getLookAt(eye, target, up)
        camera.lookAt(
            eye[0].toDouble(), eye[1].toDouble(), eye[2].toDouble(),
            target[0].toDouble(), target[1].toDouble(), target[2].toDouble(),
            up[0].toDouble(), up[1].toDouble(), up[2].toDouble(),
        )
    }

    private fun destroyModel() {
        asset?.let { old ->
            scene.removeEntities(old.entities)
            scene.removeEntity(old.root)
        }
        unnamedEntities.forEach { scene.removeEntity(it) }
        unnamedEntities.clear()
        asset = null
    }

    fun destroy() {
        destroyModel()
        engine.destroy()
    }
}
