// Stand-in for filament-utils' Quaternion (x, y, z vector part, w scalar part) and slerp.
package com.google.android.filament.utils

import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

data class Quaternion(var x: Float = 0f, var y: Float = 0f, var z: Float = 0f, var w: Float = 1f) {
    companion object {
        // The angle is in degrees, as in filament-utils.
        fun fromAxisAngle(axis: Float3, angle: Float): Quaternion {
            val l = length(axis)
            val half = Math.toRadians(angle.toDouble()).toFloat() * 0.5f
            val s = if (l == 0f) 0f else sin(half) / l
            return Quaternion(axis.x * s, axis.y * s, axis.z * s, cos(half))
        }

        // Euler angles in degrees, applied in ZYX order as filament-utils' default.
        fun fromEuler(d: Float3): Quaternion =
            fromAxisAngle(Float3(0f, 0f, 1f), d.z) * fromAxisAngle(Float3(0f, 1f, 0f), d.y) *
                fromAxisAngle(Float3(1f, 0f, 0f), d.x)
    }

    operator fun times(q: Quaternion) = Quaternion(
        w * q.x + x * q.w + y * q.z - z * q.y,
        w * q.y - x * q.z + y * q.w + z * q.x,
        w * q.z + x * q.y - y * q.x + z * q.w,
        w * q.w - x * q.x - y * q.y - z * q.z,
    )

    fun toMatrix(): Mat4 {
        val n = sqrt(x * x + y * y + z * z + w * w).takeIf { it > 0f } ?: 1f
        val qx = x / n; val qy = y / n; val qz = z / n; val qw = w / n
        return Mat4.of(
            1 - 2 * (qy * qy + qz * qz), 2 * (qx * qy - qz * qw), 2 * (qx * qz + qy * qw), 0f,
            2 * (qx * qy + qz * qw), 1 - 2 * (qx * qx + qz * qz), 2 * (qy * qz - qx * qw), 0f,
            2 * (qx * qz - qy * qw), 2 * (qy * qz + qx * qw), 1 - 2 * (qx * qx + qy * qy), 0f,
            0f, 0f, 0f, 1f,
        )
    }
}

fun dot(a: Quaternion, b: Quaternion) = a.x * b.x + a.y * b.y + a.z * b.z + a.w * b.w

fun lerp(a: Quaternion, b: Quaternion, t: Float) = Quaternion(
    a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t, a.z + (b.z - a.z) * t, a.w + (b.w - a.w) * t,
)

fun slerp(a: Quaternion, b: Quaternion, t: Float): Quaternion {
    var d = a.x * b.x + a.y * b.y + a.z * b.z + a.w * b.w
    // The shorter arc: flip b when the quaternions point apart.
    val sign = if (d < 0f) -1f else 1f
    d *= sign
    if (d > 0.9995f) {
        return Quaternion(
            a.x + (sign * b.x - a.x) * t, a.y + (sign * b.y - a.y) * t,
            a.z + (sign * b.z - a.z) * t, a.w + (sign * b.w - a.w) * t,
        )
    }
    val theta = acos(d)
    val sa = sin((1 - t) * theta) / sin(theta)
    val sb = sign * sin(t * theta) / sin(theta)
    return Quaternion(sa * a.x + sb * b.x, sa * a.y + sb * b.y, sa * a.z + sb * b.z, sa * a.w + sb * b.w)
}
