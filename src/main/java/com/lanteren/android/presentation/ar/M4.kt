/*
 * Wraps a single 4x4 matrix as a raw float array.
 */
package com.lanteren.android.presentation.ar

data class M4(val floatArray: FloatArray)
