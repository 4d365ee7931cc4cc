/*
 * Supplies one of two lambdas for a horizontal swipe, chosen by kind. Kind 0 is a
 * DraggableAnchorsConfig block that puts Start at 0 and End at the current value of a float State.
 * Any other kind receives a Density and turns the draggable state's offset into an IntOffset.
 */
package com.lanteren.android.presentation.screen.cart.components.sections

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchorsConfig
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

import kotlin.math.roundToInt

class CloseButtonClickLambda(
    private val value: Any,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // kind 0 declares the swipe anchors, any other kind maps the drag offset to a horizontal offset
        return when (kind) {
            0 -> {
                val config = p1 as DraggableAnchorsConfig<DragAnchors>
                with(config) {
                    DragAnchors.Start at 0f
                    // End takes the value the State holds when the block runs.
                    DragAnchors.End at (value as State<Float>).value
                }
                Unit
            }

            else -> {
                p1 as Density
                // requireOffset throws while the state has no offset, which is the case before
                // anchors exist. The float is rounded to whole pixels, and y is fixed at 0 so the
                // motion is horizontal only.
                IntOffset(
                    (value as AnchoredDraggableState<DragAnchors>).requireOffset().roundToInt(),
                    0
                )
            }
        }
    }
}
