/*
 * Maps value linearly from the input range onto the output range without clamping; for example, 5
 * in 0..10 maps onto 100..200 as 150.
 */
package com.lanteren.android.presentation.utils

fun interpolate(
    value: Float,
    inputStart: Float,
    outputStart: Float,
    inputEnd: Float,
    outputEnd: Float,
): Float = if (inputStart == inputEnd) {
    // A zero-width input range only defines its single point.
    if (value != inputStart) Float.NaN else outputStart
} else {
    outputStart + (outputEnd - outputStart) * (value - inputStart) / (inputEnd - inputStart)
}
