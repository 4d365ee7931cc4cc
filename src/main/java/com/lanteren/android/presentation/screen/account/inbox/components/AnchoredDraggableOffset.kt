/*
 * Turns the drag state's current offset into a pixel IntOffset, on the x axis for kind 0 and on
 * the y axis for any other kind.
 */
package com.lanteren.android.presentation.screen.account.inbox.components

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

// Offset from the drag state: horizontal for kind 0, vertical otherwise.
class AnchoredDraggableOffset(
    val state: AnchoredDraggableState<*>,
    val kind: Int,
) : (Density) -> IntOffset {
    /**
     * requireOffset throws until the state has anchors; 12.6 rounds to 13.
     */
    override fun invoke(density: Density): IntOffset {
        return when (kind) {
            0 -> {
                IntOffset(state.requireOffset().roundToInt(), 0)
            }
            else -> IntOffset(0, state.requireOffset().roundToInt())
        }
    }
}
