/*
 * Serves as a one-argument callback whose behaviour is picked by kind: it fills drag anchors,
 * computes a horizontal offset from a drag state, or stores text with its spaces removed.
 */
package com.lanteren.android.presentation.screen.wishlist.components

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchorsConfig
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntOffset

import kotlin.math.roundToInt

class WishlistDragHandler(
    val target: Any,
    val kind: Int
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> { (p1 as DraggableAnchorsConfig<DragAnchors>).apply { DragAnchors.Start.at(0f); DragAnchors.End.at((target as MutableFloatState).floatValue) }; Unit }
            // The x offset is rounded to the nearest pixel, so an offset of 12.6 becomes
            // IntOffset(13, 0).
            1 -> IntOffset((target as AnchoredDraggableState<*>).requireOffset().roundToInt(), 0)
            else -> { (target as MutableState<String>).value = (p1 as String).replace(" ", ""); Unit }
        }
    }
}
