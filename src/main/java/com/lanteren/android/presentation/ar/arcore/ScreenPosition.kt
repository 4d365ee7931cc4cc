/*
 * Plain value pair of x and y screen coordinates, compared by value.
 */
package com.lanteren.android.presentation.ar.arcore

data class ScreenPosition(
    val x: Float,
    val y: Float
)
