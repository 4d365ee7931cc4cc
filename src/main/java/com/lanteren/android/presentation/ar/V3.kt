/*
 * Wraps a single 3D vector as three floats.
 */
package com.lanteren.android.presentation.ar

data class V3(val floatArray: FloatArray)
