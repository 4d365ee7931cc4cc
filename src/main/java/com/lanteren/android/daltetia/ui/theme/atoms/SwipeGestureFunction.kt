/*
 * Runs callback in response to one of two Compose events chosen by kind: a size change given as
 * two IntSize values, or a drag. The size branch calls callback on every invocation without
 * comparing the two sizes.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.IntSize
import kotlin.math.abs

class SwipeGestureFunction(
    val callback: () -> Unit,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> {
                p1 as IntSize
                p2 as IntSize
                callback()
            }

            else -> {
                p1 as PointerInputChange
                p2 as Offset
                // Reacts only to a drag that is mostly vertical and downward.
                if (abs(p2.y) > abs(p2.x) &&
                    p2.y > 0f
                ) {
                    callback()
                    // Marks the change consumed, so handlers that check consumption skip this
                    // drag.
                    p1.consume()
                }
                Unit
            }
        }
}
