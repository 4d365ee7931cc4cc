package com.lanteren.android.presentation.screen.telnetix.immersive3D.base

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.android.filament.Box
import com.google.android.filament.Engine
import com.google.android.filament.IndexBuffer
import com.google.android.filament.MaterialInstance
import com.google.android.filament.RenderableManager
import com.google.android.filament.Texture
import com.google.android.filament.VertexBuffer
import com.google.android.filament.android.TextureHelper
import com.google.android.filament.utils.TextureType
import java.nio.ByteBuffer
import java.nio.ByteOrder

// Vertex buffer with 4 vertices
lateinit var vertexBuffer: VertexBuffer


// Indices into vertices. Should have 6 indices to draw 2 triangles
lateinit var indexBuffer: IndexBuffer


/**
 * Create the quad entity to be added into the scene
 * @param modelViewer The modelViewer that will receive the entity
 * @param materialInstance materialInstance that will be used to the entity
 */
fun createQuadEntity(modelViewer: ModelViewer, materialInstance: MaterialInstance) {

    // Corners at z=-1 ordered bottom-left, top-left, top-right, bottom-right. The index triangles
    // below depend on this order.
    val vertices = arrayOf(
        Vertex(-1.0f, -1.0f, -1.0f),
        Vertex(-1.0f, 1.0f, -1.0f),
        Vertex(1.0f, 1.0f, -1.0f),
        Vertex(1.0f, -1.0f, -1.0f)
    )

    // UVs pair one to one with the vertices above, so (0,0) maps to the bottom-left corner.
    val vertexUVs = arrayOf(
        VertexUv(0f, 0f),
        VertexUv(0f, 1f),
        VertexUv(1f, 1f),
        VertexUv(1f, 0f),
    )

    // 3 floats of 4 bytes make 12 bytes per vertex, 48 in total. Native byte order is what the
    // engine reads.
    val bufferWithoutUVs = ByteBuffer.allocate(4 * 3 * vertices.size).order(ByteOrder.nativeOrder())
    vertices.forEach {
        with(bufferWithoutUVs) {
            putVertex(it)
        }
    }

    // Flip so the limit equals the bytes written and the position is 0 before upload.
    bufferWithoutUVs.flip()

    val bufferWithUVs =
        ByteBuffer.allocate(4 * 3 * vertexUVs.size).order(ByteOrder.nativeOrder())
    vertexUVs.forEach {
        with(bufferWithUVs) {
            putVertexUv(it)
        }
    }
    bufferWithUVs.flip()

    // Two buffers: slot 0 holds positions with stride 12, slot 1 holds UVs with stride 8, both at
    // offset 0.
    vertexBuffer = VertexBuffer.Builder()
        .bufferCount(2)
        .vertexCount(4)
        .attribute(
            VertexBuffer.VertexAttribute.POSITION,
            0,
            VertexBuffer.AttributeType.FLOAT3,
            0,
            12
        )
        .attribute(
            VertexBuffer.VertexAttribute.UV0,
            1,
            VertexBuffer.AttributeType.FLOAT2,
            0,
            8
        )
        .build(modelViewer.engine)

    vertexBuffer.setBufferAt(modelViewer.engine, 0, bufferWithoutUVs)
    vertexBuffer.setBufferAt(modelViewer.engine, 1, bufferWithUVs)

    // 6 unsigned shorts of 2 bytes each make 12 bytes.
    val byteBufferIndices = ByteBuffer.allocate(12).order(ByteOrder.nativeOrder())

    // Triangles (0,1,2) and (0,2,3) split the quad along the 0-2 diagonal.
    byteBufferIndices.putShort(0)
        .putShort(1)
        .putShort(2)
        .putShort(0)
        .putShort(2)
        .putShort(3)

    byteBufferIndices.flip()

    indexBuffer = IndexBuffer.Builder()
        .indexCount(6) // indices into vertices
        .bufferType(IndexBuffer.Builder.IndexType.USHORT) //16 bits unsigned
        .build(modelViewer.engine)

    indexBuffer.setBuffer(modelViewer.engine, byteBufferIndices)

    // The new entity gets its renderable component and is added to the scene below.
    val quadEntity = modelViewer.engine.entityManager.create()

    RenderableManager.Builder(1)
        .boundingBox(Box(0.0f, 0.0f, -1.0f, 1.0f, 1.0f, 0.01f))
        .geometry(0,RenderableManager.PrimitiveType.TRIANGLES,vertexBuffer,indexBuffer)
        .material(0, materialInstance)
        .build(modelViewer.engine, quadEntity)

    modelViewer.scene.addEntity(quadEntity)
}

/**
 * Function to create a texture from a bitmap
 * @param engine the Engine from Filament
 * @param bitmap the bitmap image
 * @param type the texture type (COLOR, NORMAL or DATA)
 */
fun createTexture(engine: Engine, bitmap: Bitmap, type: TextureType): Texture {
    val options = BitmapFactory.Options().apply {
        // Color bitmaps are premultiplied by alpha. Normal and data bitmaps keep their raw channel
        // values.
        inPremultiplied = when (type) {
            TextureType.COLOR -> true
            TextureType.NORMAL -> false
            TextureType.DATA -> false
        }
    }
    val texture = Texture.Builder()
        .width(bitmap.width)
        .height(bitmap.height)
        .sampler(Texture.Sampler.SAMPLER_2D)
        .format(
            when (type) {
                // Color uses sRGB storage so sampling converts to linear. Normal and data stay
                // linear RGBA8.
                TextureType.COLOR -> Texture.InternalFormat.SRGB8_A8
                TextureType.NORMAL -> Texture.InternalFormat.RGBA8
                TextureType.DATA -> Texture.InternalFormat.RGBA8
            }
        )
        .levels(0xff)
        .build(engine)

    // Only level 0 is uploaded from the bitmap. generateMipmaps derives the remaining levels from
    // it.
    TextureHelper.setBitmap(engine, texture, 0, bitmap)
    texture.generateMipmaps(engine)

    return texture
}

/**
 * Acumulate [Vertex] data into a [ByteBuffer]
 * @param v the vertex to be added in the [ByteBuffer]
 */
fun ByteBuffer.putVertex(v: Vertex) {
    // The x, y, z order must match the FLOAT3 position layout of 12 bytes per vertex.
    putFloat(v.x)
    putFloat(v.y)
    putFloat(v.z)
}

/**
 * Acumulate [VertexUv] data into a [ByteBuffer]
 * @param v the vertex to be added in the [ByteBuffer]
 */
fun ByteBuffer.putVertexUv(v: VertexUv) {
    // The x, y order must match the FLOAT2 UV0 layout of 8 bytes per vertex.
    putFloat(v.x)
    putFloat(v.y)
}
