/*
 * Wraps a float array meant to hold 4-component vectors.
 */
package com.lanteren.android.presentation.ar

data class V4A(val floatArray: FloatArray)
