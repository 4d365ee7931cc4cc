// Stand-in for filament-utils' Mat4: a 4x4 matrix stored as four columns x, y, z, w; of() and
// toFloatArray() use row-major order, as in filament-utils.
package com.google.android.filament.utils

data class Mat4(
    var x: Float4 = Float4(x = 1f),
    var y: Float4 = Float4(y = 1f),
    var z: Float4 = Float4(z = 1f),
    var w: Float4 = Float4(w = 1f),
) {
    companion object {
        fun of(vararg a: Float): Mat4 {
            require(a.size >= 16)
            return Mat4(
                Float4(a[0], a[4], a[8], a[12]),
                Float4(a[1], a[5], a[9], a[13]),
                Float4(a[2], a[6], a[10], a[14]),
                Float4(a[3], a[7], a[11], a[15]),
            )
        }

        fun identity() = Mat4()
    }

    private fun column(i: Int) = when (i) { 0 -> x; 1 -> y; 2 -> z; else -> w }

    private fun at(row: Int, col: Int): Float = column(col).let { when (row) { 0 -> it.x; 1 -> it.y; 2 -> it.z; else -> it.w } }

    operator fun times(m: Mat4): Mat4 {
        val r = FloatArray(16)
        for (row in 0..3) for (col in 0..3) {
            var s = 0f
            for (k in 0..3) s += at(row, k) * m.at(k, col)
            r[row * 4 + col] = s
        }
        return of(*r)
    }

    fun toFloatArray() = floatArrayOf(
        x.x, y.x, z.x, w.x,
        x.y, y.y, z.y, w.y,
        x.z, y.z, z.z, w.z,
        x.w, y.w, z.w, w.w,
    )

    // Rotation part as a unit quaternion (Shepperd's method on the upper 3x3).
    fun toQuaternion(): Quaternion {
        val m00 = x.x; val m01 = y.x; val m02 = z.x
        val m10 = x.y; val m11 = y.y; val m12 = z.y
        val m20 = x.z; val m21 = y.z; val m22 = z.z
        val trace = m00 + m11 + m22
        return when {
            trace > 0f -> {
                val s = kotlin.math.sqrt(trace + 1f) * 2f
                Quaternion((m21 - m12) / s, (m02 - m20) / s, (m10 - m01) / s, 0.25f * s)
            }
            m00 > m11 && m00 > m22 -> {
                val s = kotlin.math.sqrt(1f + m00 - m11 - m22) * 2f
                Quaternion(0.25f * s, (m01 + m10) / s, (m02 + m20) / s, (m21 - m12) / s)
            }
            m11 > m22 -> {
                val s = kotlin.math.sqrt(1f + m11 - m00 - m22) * 2f
                Quaternion((m01 + m10) / s, 0.25f * s, (m12 + m21) / s, (m02 - m20) / s)
            }
            else -> {
                val s = kotlin.math.sqrt(1f + m22 - m00 - m11) * 2f
                Quaternion((m02 + m20) / s, (m12 + m21) / s, 0.25f * s, (m10 - m01) / s)
            }
        }
    }
}
