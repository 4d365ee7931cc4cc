/*
 * Called for each drag change, it records in directionHolder which horizontal way the pointer has
 * moved from the drag start. The direction is expressed as start or end of the layout rather than
 * left or right. It reads the start offset from dragStartHolder and clears the direction when the
 * pointer leaves the area. SwipeDirectionDispatcher takes a holder of the same type and acts on
 * what is stored there.
 */
package com.lanteren.android.daltetia.ui.common

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.isOutOfBounds
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Ref

class SwipeDirectionDetector(
    val size: IntSize,
    val directionHolder: Ref.ObjectRef<HorizontalSwipeDirection?>,
    val dragStartHolder: Ref.ObjectRef<Offset?>,
    val layoutDirection: LayoutDirection
) : Function2<PointerInputChange, Float, Unit> {
    override fun invoke(p1: PointerInputChange, p2: Float) {
        val change = p1
        // Bounds are the given size with zero extra touch padding, so any position outside it
        // cancels the swipe by clearing the direction.
        if (change.isOutOfBounds(size, Size.Zero)) {
            directionHolder.element = null
            return
        }

        // With no start recorded the call returns, and any earlier direction stays.
        val start = dragStartHolder.element ?: return
        // The comparison is strict, so no horizontal movement counts as leftward: start x 100 and
        // position x 100 give EndToStart in a left-to-right layout.
        val movingRight = change.position.x > start.x
        // In right-to-left layouts the mapping is mirrored, so moving right reads as EndToStart.
        directionHolder.element = if (movingRight) {
            if (layoutDirection == LayoutDirection.Ltr) {
                HorizontalSwipeDirection.StartToEnd
            } else {
                HorizontalSwipeDirection.EndToStart
            }
        } else {
            if (layoutDirection == LayoutDirection.Ltr) {
                HorizontalSwipeDirection.EndToStart
            } else {
                HorizontalSwipeDirection.StartToEnd
            }
        }
    }
}
