/*
 * Carries the request code and grant results of a permission request. Equality and hashing compare
 * the grant results by content.
 */
package com.lanteren.android.presentation.ar

import java.util.Arrays

data class PermissionResultEvent(
    val requestCode: Int,
    val grantResults: IntArray,
) {
    /**
     * Data-class equality would compare the IntArray by reference. Arrays.equals compares its
     * elements instead.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PermissionResultEvent

        if (requestCode != other.requestCode) return false
        if (!Arrays.equals(grantResults, other.grantResults)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = requestCode
        result = 31 * result + Arrays.hashCode(grantResults)
        return result
    }
}
