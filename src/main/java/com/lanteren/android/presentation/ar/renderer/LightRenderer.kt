/*
 * Sets up image-based lighting in the constructor. It builds a cubemap reflection texture from
 * asset faces, one set per mip level, and adds a shadow-casting directional light to the Filament
 * scene. It then exposes the texture, the light's instance and a 27-float coefficient array.
 */
package com.lanteren.android.presentation.ar.renderer

import android.content.Context
import android.graphics.BitmapFactory
import com.google.android.filament.EntityManager
import com.google.android.filament.LightManager
import com.google.android.filament.Texture
import com.lanteren.android.presentation.ar.filament.Filament
import java.nio.Buffer
import java.nio.ByteBuffer
import kotlin.math.log2

internal class LightRenderer(context: Context, val filament: Filament) {

    val reflectionsTexture: Texture

    val lightInstance: Int

    /**
     * Holds 27 floats, all zero until replaced from outside.
     */
    var shCoefficients = FloatArray(9 * 3)

    init {

        val assets = context.assets
        val engine = filament.engine

        // Read the size of the largest reflection face and build a cubemap texture with all mip levels.
        val dimensions = assets.open("reflections/m0_nx.rgb32f").use { stream ->
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // With inJustDecodeBounds, decoding reads only the header, so outWidth and outHeight
            // are filled but no pixels are kept.
            BitmapFactory.decodeStream(stream, null, options)
            Pair(options.outWidth, options.outHeight)
        }
        val (width, height) = dimensions
        // The mip count follows the width; for a width of 256, log2 gives 8, so there are 9 levels
        // down to 1x1.
        reflectionsTexture = Texture.Builder().width(width).height(height)
            .levels(1 + log2(width.toDouble()).toInt())
            .format(Texture.InternalFormat.R11F_G11F_B10F)
            .sampler(Texture.Sampler.SAMPLER_CUBEMAP)
            .build(engine)

        val levels = reflectionsTexture.levels
        val faceCount = 6
        val faceNames = arrayOf("px", "nx", "py", "ny", "pz", "nz")

        levelLoop@for (level in 0 until levels) {
            val prefix = "m${level}_"
            val options = BitmapFactory.Options().apply { inPremultiplied = false }
            // Create a byte buffer large enough for all 6 faces at this level.
            val levelSize = reflectionsTexture.getWidth(level) * reflectionsTexture.getHeight(level)
            // Four bytes per texel; a 64x64 level gives 16384 bytes per face and face offsets 0,
            // 16384, 32768 and so on.
            val faceSize = levelSize * 4
            val offsets = IntArray(faceCount, { it * faceSize })
            val faceBuffer = ByteBuffer.allocateDirect(faceSize * 6)

            // Read the 6 faces into the byte buffer; stop loading levels at the first face that fails.
            for (faceName in faceNames) {
                try {
                    assets.open("reflections/$prefix$faceName.rgb32f").use { stream ->
                        val bitmap = BitmapFactory.decodeStream(stream, null, options)
                        bitmap?.copyPixelsToBuffer(faceBuffer)
                    }
                } catch (e: Exception) {
                    // Leaving the outer loop means this partly filled level and all later levels
                    // are never uploaded, while earlier levels stay.
                    break@levelLoop
                }
            }

            (faceBuffer as Buffer).flip()
            reflectionsTexture.setImage(engine, level,
                Texture.PixelBufferDescriptor(faceBuffer, Texture.Format.RGB, Texture.Type.UINT_10F_11F_11F_REV), offsets)
        }

        val lightEntity = EntityManager.get().create()
        filament.scene.addEntity(lightEntity)

        LightManager.Builder(LightManager.Type.DIRECTIONAL)
            .castShadows(true)
            .build(filament.engine, lightEntity)

        // The LightManager instance is the handle through which the light's parameters are changed
        // later.
        lightInstance = filament.engine.lightManager.getInstance(lightEntity)
    }
}
