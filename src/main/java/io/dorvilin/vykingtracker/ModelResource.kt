/*
 * Pairs raw model bytes with whether they are glTF or GLB.
 */
package io.dorvilin.vykingtracker

import androidx.annotation.Keep
import java.nio.ByteBuffer

@Keep
data class ModelResource(val type: Type, val buffer: ByteBuffer) {
    @Keep enum class Type { GLTF, GLB }

    companion object
}
