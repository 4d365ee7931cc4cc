/*
 * Provides vector and matrix helpers over the float-array wrappers, plus conversion of arrays and
 * asset files into buffers. The V3 math and all M4 building allocate a fresh array and leave the
 * receiver unchanged. setVector2 is the only helper that writes in place.
 */
@file:JvmName("MatrixKt")

package com.lanteren.android.presentation.ar

import android.content.Context
import android.opengl.Matrix
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.channels.Channels
import kotlin.math.sqrt

/**
 * Six floats give 3 vectors. An odd trailing float is dropped by the integer division.
 */
val V2A.vectorCount get() = floatArray.size / v2dimen

val v2dimen: Int get() = 2

val v3dimen: Int get() = 3

val v4dimen: Int get() = 4

/**
 * The vector is dotted with itself, so (3, 4, 0) gives 5.
 */
fun V3.length() = sqrt(dot(this))

fun V3.normalize(): V3 {
    // A zero-length vector makes this factor infinite, so every component becomes NaN.
    val invNorm = 1.0f / length()

    return createVector3(
        x = floatArray[0] * invNorm,
        y = floatArray[1] * invNorm,
        z = floatArray[2] * invNorm,
    )
}

/**
 * Components are packed x then y, so vectorIndex 2 writes elements 4 and 5.
 */
fun V2A.setVector2(vectorIndex: Int, x: Float, y: Float) {
    floatArray[vectorIndex * v2dimen] = x
    floatArray[vectorIndex * v2dimen + 1] = y
}

fun V3.subtract(other: V3): V3 {
    return createVector3(
        floatArray[0] - other.floatArray[0],
        floatArray[1] - other.floatArray[1],
        floatArray[2] - other.floatArray[2],
    )
}

fun V3.dot(other: V3): Float {
    return floatArray[0] * other.floatArray[0] +
        floatArray[1] * other.floatArray[1] +
        floatArray[2] * other.floatArray[2]
}

/**
 * This is exact float comparison. Data-class equality on V3 would compare the array reference, not
 * its contents.
 */
fun V3.isEqual(other: V3): Boolean {
    return (
        floatArray[0] == other.floatArray[0] &&
            floatArray[1] == other.floatArray[1] &&
            floatArray[2] == other.floatArray[2]
        )
}

fun createVector3(x: Float, y: Float, z: Float): V3 =
    V3(FloatArray(3)).apply {
        floatArray[0] = x
        floatArray[1] = y
        floatArray[2] = z
    }

fun identityMatrix(): M4 =
    FloatArray(16).apply {
        Matrix.setIdentityM(this, 0)
    }.run(::M4)

fun M4.translate(x: Float, y: Float, z: Float): M4 =
    FloatArray(16).apply {
        Matrix.translateM(
            /* rm = */ this,
            /* rmOffset = */ 0,
            /* m = */ floatArray,
            /* mOffset = */ 0,
            /* x = */ x,
            /* y = */ y,
            /* z = */ z,
        )
    }.run(::M4)

fun M4.rotate(angle: Float, y: Float, z: Float): M4 =
    FloatArray(16).apply {
        Matrix.rotateM(
            /* rm = */ this,
            /* rmOffset = */ 0,
            /* m = */ floatArray,
            /* mOffset = */ 0,
            /* a = */ angle,
            /* x = */ 0F,
            /* y = */ y,
            /* z = */ z,
        )
    }.run(::M4)

/**
 * The direct buffer takes 4 bytes per float in native order, so 3 floats take 12 bytes. rewind
 * resets the position so readers start at the first float.
 */
fun FloatArray.toFloatBuffer(): FloatBuffer =
    ByteBuffer
        .allocateDirect(size * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .apply {
            put(this@toFloatBuffer)
            rewind()
        }

/**
 * This is a single shared instance, so writing into its array changes it for every user.
 */
val v3Origin = createVector3(0F, 0F, 0F)

fun Context.readAssetToBuffer(assetName: String) =
    assets
        .openFd(assetName)
        .use {
            it.createInputStream()
                .run {
                    // The buffer is sized from the asset descriptor's length, filled through a
                    // channel and rewound to position 0.
                    ByteBuffer.allocate(it.length.toInt())
                        .apply {
                            val channel = Channels.newChannel(this@run)

                            channel.read(this)

                            channel.close()

                            rewind()
                        }
                }
        }

/**
 * There are nine values, grouped by band as marked: one, three and five.
 */
val sphericalHarmonicConstants = floatArrayOf(
    // l = 0
    0.282095F,
    // l = 1
    -0.325735F,
    0.325735F,
    -0.325735F,
    // l = 2
    0.273137F,
    -0.273137F,
    0.078848F,
    -0.273137F,
    0.136569F,
)
