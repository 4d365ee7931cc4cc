package com.lanteren.android.presentation.ar.renderer

import com.google.android.filament.EntityManager
import com.google.android.filament.IndexBuffer
import com.google.android.filament.Material
import com.google.android.filament.MaterialInstance
import com.google.android.filament.VertexBuffer
import com.lanteren.android.presentation.ar.filament.Filament
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.ShortBuffer

/**
 * The mesh of the tracked AR planes. The frame callback rewrites the planes' polygons into these
 * buffers on every frame and rebuilds [renderable] from them; it stops adding planes before the
 * buffers overflow, at [MAX_VERTICES] vertices or [MAX_INDICES] indices.
 */
internal class PlaneRenderer(
    val filament: Filament,
    material: Material,
    val horizontalMaterial: Material,
) {

    /** Four floats per vertex: x, y, z and w. */
    val vertexData: FloatBuffer = directBuffer(MAX_VERTICES * 4 * 4).asFloatBuffer()

    /** Two floats per vertex: u and v. */
    val texCoordData: FloatBuffer = directBuffer(MAX_VERTICES * 2 * 4).asFloatBuffer()

    val indexData: ShortBuffer = directBuffer(MAX_INDICES * 2).asShortBuffer()

    /** Buffer 0 holds the positions and buffer 1 the texture coordinates. */
    val vertexBuffer: VertexBuffer = VertexBuffer.Builder()
        .bufferCount(2)
        .vertexCount(MAX_VERTICES)
        .attribute(VertexBuffer.VertexAttribute.POSITION, 0, VertexBuffer.AttributeType.FLOAT4, 0, 16)
        .attribute(VertexBuffer.VertexAttribute.UV0, 1, VertexBuffer.AttributeType.FLOAT2, 0, 8)
        .build(filament.engine)

    val indexBuffer: IndexBuffer = IndexBuffer.Builder()
        .indexCount(MAX_INDICES)
        .bufferType(IndexBuffer.Builder.IndexType.USHORT)
        .build(filament.engine)

    val materialInstance: MaterialInstance = material.createInstance()

    val renderable: Int = EntityManager.get().create().also { filament.scene.addEntity(it) }

    private fun directBuffer(bytes: Int): ByteBuffer =
        ByteBuffer.allocateDirect(bytes).order(ByteOrder.nativeOrder())

    companion object {
        const val MAX_VERTICES = 1000
        const val MAX_INDICES = 2994
    }
}
