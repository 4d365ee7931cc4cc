/*
 * Writes into one MutableIntState from a callback taking an untyped value, where the constructor's
 * kind picks how that value is read: as layout coordinates, an IntSize or an Int. Each branch
 * casts to its expected type, so pairing a kind with the wrong argument throws ClassCastException.
 */
package app.ui.lambdas

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

/**
 * Consolidated lambda class for MutableIntState updates.
 */
class IntStateUpdater(
    private val intState: MutableIntState,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> intState.intValue = (value as LayoutCoordinates).size.height
            1, 2 -> intState.intValue = (value as Int)
            4, 5, 8 -> intState.intValue = (value as IntSize).height
            3, 7, 9, 11 -> intState.intValue = (value as IntSize).width
            6 -> {
                // keeps the largest height seen so far
                val size = value as IntSize
                // For example, a stored 40 with an incoming height of 30 stays 40, while an
                // incoming 50 stores 50.
                if (intState.intValue < size.height) {
                    intState.intValue = size.height
                }
            }
            10 -> intState.intValue = (value as Int)
            12 -> {
                // only records the height once
                val coords = value as LayoutCoordinates
                // Zero marks the height as unrecorded, so a first measurement of 0 lets a later
                // call record it.
                if (intState.intValue == 0) {
                    intState.intValue = coords.size.height
                }
            }
            13 -> {
                // increments up to 10
                if (intState.intValue < 10) intState.intValue++
            }
            14 -> {
                // decrements down to 1
                if (intState.intValue > 1) intState.intValue--
            }
            else -> intState.intValue = (value as Int)
        }
    }
}
