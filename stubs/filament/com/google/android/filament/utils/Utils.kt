// Stand-in for filament-utils' Utils, texture loading and KTX1Loader: no native library to load;
// textures are made from decoded bitmaps, KTX environments give a plain indirect light.
package com.google.android.filament.utils

import android.content.res.Resources
import android.graphics.BitmapFactory
import com.google.android.filament.Engine
import com.google.android.filament.IndirectLight
import com.google.android.filament.Texture
import com.google.android.filament.android.TextureHelper
import java.nio.Buffer

object Utils {
    fun init() {}
}

enum class TextureType { COLOR, NORMAL, DATA }

fun loadTexture(engine: Engine, resources: Resources, resourceId: Int, type: TextureType): Texture {
    val bitmap = BitmapFactory.decodeResource(resources, resourceId, BitmapFactory.Options().apply {
        inPremultiplied = type == TextureType.COLOR
    })
    val texture = Texture.Builder()
        .width(bitmap.width)
        .height(bitmap.height)
        .sampler(Texture.Sampler.SAMPLER_2D)
        .format(if (type == TextureType.COLOR) Texture.InternalFormat.SRGB8_A8 else Texture.InternalFormat.RGBA8)
        .levels(0xff)
        .build(engine)
    TextureHelper.setBitmap(engine, texture, 0, bitmap)
    texture.generateMipmaps(engine)
    return texture
}

object KTX1Loader {
    fun createIndirectLight(engine: Engine, buffer: Buffer): IndirectLight = IndirectLight.Builder().build(engine)
}
