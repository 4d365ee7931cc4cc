// Stand-in for filament-utils' vector types (com.google.android.filament.utils): Float3, Float4.
package com.google.android.filament.utils

data class Float3(var x: Float = 0f, var y: Float = 0f, var z: Float = 0f) {
    operator fun plus(v: Float3) = Float3(x + v.x, y + v.y, z + v.z)
    operator fun minus(v: Float3) = Float3(x - v.x, y - v.y, z - v.z)
    operator fun times(s: Float) = Float3(x * s, y * s, z * s)
}

data class Float4(var x: Float = 0f, var y: Float = 0f, var z: Float = 0f, var w: Float = 0f) {
    operator fun plus(v: Float4) = Float4(x + v.x, y + v.y, z + v.z, w + v.w)
    operator fun times(s: Float) = Float4(x * s, y * s, z * s, w * s)
}

val Float4.xyz: Float3 get() = Float3(x, y, z)

fun dot(a: Float3, b: Float3) = a.x * b.x + a.y * b.y + a.z * b.z

fun length(v: Float3) = kotlin.math.sqrt(dot(v, v))

fun lerp(a: Float, b: Float, t: Float) = a + (b - a) * t
