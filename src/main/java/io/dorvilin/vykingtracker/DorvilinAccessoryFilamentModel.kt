/*
 * Loads glTF accessory assets through Filament's gltfio and attaches each asset's root under a
 * given parent transform instance. Construction builds the asset from its source, creates and
 * parents the root entity, and starts asynchronous resource loading. Each asyncUpdateLoad call
 * advances loading and appends newly ready renderables to sceneEntities. destroyFilamentResources
 * cancels loading, releases the asset and loader, and then clears the shared root and scene
 * entities. Occluder also draws every primitive with one material instance fed with luma, chroma
 * and mask textures, and reapplies a display transform on each update until loading completes.
 */
package io.dorvilin.vykingtracker

import androidx.annotation.Keep
import com.google.android.filament.Engine
import com.google.android.filament.EntityManager
import com.google.android.filament.MaterialInstance
import com.google.android.filament.RenderableManager
import com.google.android.filament.Scene
import com.google.android.filament.TextureSampler
import com.google.android.filament.TransformManager
import com.google.android.filament.gltfio.AssetLoader
import com.google.android.filament.gltfio.FilamentAsset
import com.google.android.filament.gltfio.ResourceLoader
import com.google.android.filament.utils.Mat4

/**
 * rootEntity stays null if the source builds no asset, and is null again after destruction;
 * sceneEntities only grows through recordRenderables.
 */
sealed class DorvilinAccessoryFilamentModel {
    var rootEntity: Int? = null
    val sceneEntities = ArrayList<Int>()

    abstract val name: String
    abstract val isEnabled: Boolean

    fun destroyCommonFilamentResources(
        engine: Engine,
        scene: Scene
    ) {

        sceneEntities.forEach { scene.removeEntity(it) }
        // Removing every element of the list from itself empties it, so a repeated call removes
        // nothing more from the scene.
        sceneEntities.removeAll(sceneEntities)
        rootEntity?.let {
            // The transform component is destroyed before the entity itself, and only when a root
            // exists.
            engine.transformManager.apply {
                destroy(it)
            }
            EntityManager.get().destroy(it)
        }
        rootEntity = null
    }

    fun recordRenderables(
        asset: FilamentAsset
    ) {
        // popRenderables fills at most buffer.size slots per call, so the loop below keeps popping
        // until a call returns 0, collecting more than 128 over several passes.
        val buffer = IntArray(128) // TODO(is this big enough?)
        var count = 0

        // Pops the next batch of renderables into the buffer; false once none are left
        val popper = {
            count = asset.popRenderables(buffer)
            count != 0
        }

        while (popper()) {
            // copyOf(count) drops the stale tail, e.g. when 5 are popped only buffer[0..4] are
            // appended.
            sceneEntities.addAll(buffer.copyOf(count).toList())
        }
    }

    /**
     * The argument order transposes the array: the second argument is floats[4] and the fifth is
     * floats[1]. Fewer than 16 floats throws IllegalArgumentException.
     */
    fun FloatArray.toMat4() : Mat4 {
        require(size >= 16)
        val floats = this
        return Mat4.of(
            floats[ 0], floats[ 4], floats[ 8], floats[12],
            floats[ 1], floats[ 5], floats[ 9], floats[13],
            floats[ 2], floats[ 6], floats[10], floats[14],
            floats[ 3], floats[ 7], floats[11], floats[15]
        )
    }

    @Keep
    internal data class Apparel internal constructor(
        private val source: DorvilinAccessorySource.Apparel,
        private val parentEntityInstance: Int,
        private var assetLoader: AssetLoader,
        private var resourceLoader: ResourceLoader,
        private val transformManager: TransformManager
    ) : DorvilinAccessoryFilamentModel() {

        private val tag: (String) -> String = { function -> "${this.javaClass.simpleName}.$function" }

        override val name = source.name
        override val isEnabled = source.isEnabled

        private var asset: FilamentAsset? = null

        /**
         * If assetBuilder returns null nothing else runs, leaving rootEntity null and later calls
         * touching only the loader.
         */
        init {
            asset = source.assetBuilder(assetLoader)
            asset?.let { asset ->
                rootEntity = source.entityBuilder(transformManager, asset.root)
                // Parenting makes the accessory follow the parent's transform.
                transformManager.setParent(
                    transformManager.getInstance(rootEntity!!),
                    parentEntityInstance
                )
                resourceLoader.asyncBeginLoad(asset)
                // gltfio expects source data to be released only after the resource loader has
                // started, as done here.
                asset.releaseSourceData()
            }
        }

        /**
         * Returns this so calls can be chained.
         */
        internal fun asyncUpdateLoad(): DorvilinAccessoryFilamentModel = this.apply {
            resourceLoader.asyncUpdateLoad()
            asset?.let { asset ->
                recordRenderables(asset)
            }
        }

        internal fun destroyFilamentResources(
            engine: Engine,
            scene: Scene
        ): DorvilinAccessoryFilamentModel = this.apply {
            // Loading is cancelled before the asset is destroyed so the loader stops touching it.
            resourceLoader.asyncCancelLoad()
            asset?.let { asset ->
                scene.removeEntities(asset.entities)
                assetLoader.destroyAsset(asset)
            }
            asset = null
            resourceLoader.destroy()

            destroyCommonFilamentResources(engine, scene)
        }
    }

    @Keep
    internal data class Occluder(
        private val source: DorvilinAccessorySource.Occluder,
        private val parentEntityInstance: Int,
        private var assetLoader: AssetLoader,
        private var resourceLoader: ResourceLoader,
        private val transformManager: TransformManager,
        private val renderableManager: RenderableManager,
        private val textures: DorvilinTrackerJNI.ImageTextures,
        private val materialInstance: MaterialInstance
    ) : DorvilinAccessoryFilamentModel() {

        private val tag: (String) -> String = { function -> "${this.javaClass.simpleName}.$function" }

        override val name = source.name
        override val isEnabled = source.isEnabled

        private var asset: FilamentAsset? = null

        // Applied on each load update until the asset has finished loading
        private var maskTransform: (() -> Unit)? = null

        init {
            asset = source.assetBuilder(assetLoader)
            asset?.let { asset ->
                rootEntity = source.entityBuilder(transformManager, asset.root)
                transformManager.setParent(
                    transformManager.getInstance(rootEntity!!),
                    parentEntityInstance
                )

                // One linear, edge-clamped sampler is shared by all three textures.
                TextureSampler(
                    TextureSampler.MinFilter.LINEAR,
                    TextureSampler.MagFilter.LINEAR,
                    TextureSampler.WrapMode.CLAMP_TO_EDGE
                ).also { textureSampler ->
                    materialInstance.setParameter(
                        "textureLuma",
                        textures.textureLuma.texture,
                        textureSampler
                    )
                    materialInstance.setParameter(
                        "textureChroma",
                        textures.textureChroma.texture,
                        textureSampler
                    )
                    materialInstance.setParameter(
                        "textureMask",
                        textures.textureMask.texture,
                        textureSampler
                    )
                }

                materialInstance.setParameter("maskSelection", source.mask)

                // getInstance yields 0 for entities with no renderable component, so those are
                // dropped. Every primitive of the rest gets the same material with shadows off.
                asset.entities.map { entity ->
                    renderableManager.getInstance(entity)
                }.filter { renderable ->
                    renderable != 0
                }.forEach { renderable ->
                    renderableManager.setCastShadows(renderable, false)
                    renderableManager.setReceiveShadows(renderable, false)
                    for (i in 0 until renderableManager.getPrimitiveCount(renderable)) {
                        renderableManager.setMaterialInstanceAt(renderable, i, materialInstance)
                    }
                }

                resourceLoader.asyncBeginLoad(asset)
                asset.releaseSourceData()
            }
        }

        internal fun asyncUpdateLoad(): DorvilinAccessoryFilamentModel = this.apply {
            resourceLoader.asyncUpdateLoad()
            asset?.let { asset ->
                recordRenderables(asset)
            }

            // The stored transform runs on every update while loading is in progress. Once
            // progress reaches 1.0 it runs a last time and is cleared, until setMaskTransform
            // stores a new one.
            maskTransform?.let {
                it()

                if (resourceLoader.asyncGetLoadProgress() >= 1.0f)
                    maskTransform = null
            }
        }

        internal fun destroyFilamentResources(
            engine: Engine,
            scene: Scene
        ): DorvilinAccessoryFilamentModel = this.apply {
            resourceLoader.asyncCancelLoad()
            // The material instance is destroyed here, so it must not be used after this call.
            engine.destroyMaterialInstance(materialInstance)
            asset?.let { asset ->
                assetLoader.destroyAsset(asset)
            }
            asset = null
            resourceLoader.destroy()

            destroyCommonFilamentResources(engine, scene)
        }

        /**
         * Only stores a closure; nothing is applied until the next asyncUpdateLoad. The closure
         * sets identical values on the shared material once per primitive per scene entity, e.g. 2
         * entities with 3 primitives each set them 6 times.
         */
        internal fun setMaskTransform(
            transform: FloatArray, aspectRatioX: Float, aspectRatioY: Float
        ): DorvilinAccessoryFilamentModel = this.apply {
            maskTransform = {
                sceneEntities.forEach {
                    renderableManager.getInstance(it).also { renderable ->
                        for (i in 0 until renderableManager.getPrimitiveCount(renderable)) {
                            materialInstance.apply {
                                // One MAT4 element is read from offset 0, so transform must hold
                                // at least 16 floats.
                                setParameter(
                                    "displayTransform",
                                    MaterialInstance.FloatElement.MAT4,
                                    transform,
                                    0,
                                    1
                                )
                                setParameter("aspectRatioX", aspectRatioX)
                                setParameter("aspectRatioY", aspectRatioY)
                                setParameter("baseColor", 0f, 0f, 1f)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object { }
}
