/*
 * Wraps packed 2D vectors, stored x then y, in one float array.
 */
package com.lanteren.android.presentation.ar

data class V2A(val floatArray: FloatArray)
