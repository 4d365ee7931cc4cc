/*
 * A touch point at x and y, marked as an ongoing move or a stop.
 */
package com.lanteren.android.presentation.ar.arcore

sealed class TouchEvent(
    val x: Float,
    val y: Float
) {
    class Move(x: Float, y: Float) : TouchEvent(x, y)
    class Stop(x: Float, y: Float) : TouchEvent(x, y)
}
