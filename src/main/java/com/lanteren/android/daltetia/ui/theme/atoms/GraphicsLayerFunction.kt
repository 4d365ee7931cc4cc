/*
 * Picks one lambda body by kind and applies the current value of state to the receiver p1. The
 * result is a layer scaleX or alpha, a full-size rectangle drawn in the state's color, or a
 * horizontal IntOffset. A receiver or state value of a type other than the one the branch casts to
 * throws ClassCastException.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class GraphicsLayerFunction(
    val kind: Int,
    val state: State<*>
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                p1 as GraphicsLayerScope
                p1.scaleX = (state.value as Number).toFloat()
            }

            1 -> {
                p1 as DrawScope
                p1.drawRect(color = state.value as Color)
            }

            2 -> {
                p1 as Density
                // Only x comes from state, and toInt truncates toward zero, so 12.7 gives
                // IntOffset(12, 0); the Density receiver is not read.
                IntOffset(
                    x = (state.value as Number).toInt(),
                    y = 0
                )
            }

            3 -> {
                p1 as GraphicsLayerScope
                p1.alpha = (state.value as Number).toFloat()
            }

            4 -> {
                p1 as GraphicsLayerScope
                p1.alpha = (state.value as Number).toFloat()
            }

            else -> {
                p1 as GraphicsLayerScope
                p1.alpha = (state.value as Number).toFloat()
            }
        }
}
