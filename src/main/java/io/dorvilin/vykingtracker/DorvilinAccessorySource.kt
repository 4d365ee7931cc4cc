package io.dorvilin.vykingtracker

import androidx.annotation.Keep
import com.google.android.filament.EntityManager
import com.google.android.filament.TransformManager
import com.google.android.filament.gltfio.AssetLoader
import com.google.android.filament.gltfio.FilamentAsset
import com.google.android.filament.utils.Mat4
import com.google.android.filament.utils.transpose
import java.nio.ByteBuffer

/** Parameters for one rendered accessory. */
sealed class DorvilinAccessorySource {
    /** Identifier assigned to the accessory. */
    internal abstract val name: String
    /** The accessory's local transform relative to its parent anchor. */
    internal abstract val transform: Mat4
    /** True if the accessory should be rendered, false otherwise. */
    internal abstract val isEnabled: Boolean

    fun getAssetBuilder(resource: ModelResource): AssetBuilder {
        val assetCreator: AssetCreator = { assetLoader, resource ->
            // Only the model type loadable as a binary glTF asset is accepted.
            when (resource.type.ordinal) {
                // Matches on the enum's position, not its name, so reordering ModelResource's type
                // constants changes which type is accepted.
                1 -> assetLoader.createAssetFromBinary(resource.buffer)
                else ->
                    throw IllegalArgumentException("Unsupported model type: ${resource.type}.")
            }
        }
        // The resource is captured here, so loading is deferred until an AssetLoader is supplied
        // and can be repeated with a different loader.
        return { assetLoader -> assetCreator(assetLoader, resource) }
    }

    /**
     * Filament's TransformManager takes column-major arrays, so the Mat4 is transposed before
     * toFloatArray; without it, translation would land in the wrong slots. The anchor must already
     * hold a transform component, or getInstance returns no valid instance to parent to.
     */
    fun getEntityBuilder(localTransform: Mat4): EntityBuilder =
        { transformManager, anchor ->
            val entity = EntityManager.get().create()
            transformManager.setParent(
                transformManager.create(entity),
                transformManager.getInstance(anchor)
            )
            transformManager.setTransform(
                transformManager.getInstance(entity),
                transpose(localTransform).toFloatArray()
            )
            entity
        }

    /** Represents clothing or other apparel. */
    @Keep
    data class Apparel internal constructor(
        override val name: String,
        override val isEnabled: Boolean,
        override val transform: Mat4,
        private val resource: ModelResource
    ) : DorvilinAccessorySource() {
        private val tag: (String) -> String = { "${javaClass.simpleName}.$it" }
        /**
         * Built once from the constructor's transform, so a copy() with a new transform gets its
         * own builder.
         */
        internal val entityBuilder = getEntityBuilder(transform)
        internal val assetBuilder = getAssetBuilder(resource)
    }

    /** Represents a mesh that blocks rendering of other entities in the scene. */
    @Keep
    data class Occluder internal constructor(
        override val name: String,
        override val isEnabled: Boolean,
        override val transform: Mat4,
        private val resource: ModelResource,
        /** Mask used to specify which segmentation bits this occluder blocks. */
        val mask: Int,
        /** A byte buffer of a filament material package. */
        val materialBuffer: ByteBuffer
    ) : DorvilinAccessorySource() {
        private val tag: (String) -> String = { "${javaClass.simpleName}.$it" }
        internal val entityBuilder = getEntityBuilder(transform)
        internal val assetBuilder = getAssetBuilder(resource)

        internal companion object {
            private const val OCCLUDER_MATERIAL_ASSET =
                "materials/dorvilin_segmentation_occluder_material.filamat"
            // Shared by every Occluder and stays null until assigned elsewhere.
            @JvmField
            internal var materialBuffer: ByteBuffer? = null
        }
    }

}

typealias AssetBuilder = (AssetLoader) -> FilamentAsset
/**
 * Takes the transform manager and the anchor entity, and returns the new child entity.
 */
typealias EntityBuilder = (TransformManager, Int) -> Int
