package com.lanteren.android.daltetia.ui.common

import android.annotation.SuppressLint
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.abs

/**
 * Returns this Modifier with [onStartToEnd] invoked when a swipe is fired left -> right, and
 * [onEndToStart] invoked when a swipe is fired right -> left.
 *
 * Note: Please always pass in a stable listener i.e. a lambda stored in a variable.
 * This is to allow Composer to skip recompose. This means that the listener should not use
 * variables that change frequently that will defeat the purpose.
 */
@SuppressLint("ModifierFactoryExtensionFunction")
@Composable
internal fun Modifier.horizontalSwipeDetector(
    enabled: Boolean,
    size: IntSize,
    onStartToEnd: () -> Unit = {},
    onEndToStart: () -> Unit = {},
): Modifier {
    val layoutDirection = LocalLayoutDirection.current
    // When disabled, no pointer input is attached and neither callback can fire.
    if (!enabled) return this
    // The pointer input block restarts when the size changes, which also resets the start point
    // and direction.
    return pointerInput(size) {
        // We need to keep the enter point to compare with the end point
        var dragEnterPoint: Offset? = null
        // Keep the direction of the swipe
        var swipeDirection: HorizontalSwipeDirection? = null
        detectHorizontalDragGestures(
            onDragStart = { offset ->
                dragEnterPoint = offset
                swipeDirection = null
            },
            onDragEnd = {
                // Note that at RTL the swipe direction handling is reversed
                when (swipeDirection) {
                    // Only the direction from the last accepted drag event counts; a drag that
                    // never moved horizontally fires neither callback.
                    HorizontalSwipeDirection.StartToEnd -> onStartToEnd()
                    HorizontalSwipeDirection.EndToStart -> onEndToStart()
                    null -> { /*nop*/
                    }
                }
            },
            onHorizontalDrag = { change, _ ->
                val biggerState = size
                val curPoint = change.position
                val isOutOfBounds = dragEnterPoint?.let {
                    // Positions up to 24 px outside the node still count as inside; leaving that
                    // margin stops the direction from updating.
                    val yBounds = curPoint.y > -24 && curPoint.y < biggerState.height + 24
                    val xBounds = curPoint.x > -24 && curPoint.x < biggerState.width + 24
                    !xBounds || !yBounds
                } ?: false
                val isVerticalSwipe = dragEnterPoint?.let { abs(curPoint.x - it.x) < abs(curPoint.y - it.y) }
                    ?: false
                val isSystemBackSwipe = layoutDirection == LayoutDirection.Ltr &&
                        dragEnterPoint?.x?.let { it < 36 } ?: false
                val isSystemBackSwipeReversed = layoutDirection == LayoutDirection.Rtl &&
                        dragEnterPoint?.x?.let { it > biggerState.width - 36 } ?: false
                if (isVerticalSwipe || isOutOfBounds || isSystemBackSwipe || isSystemBackSwipeReversed) return@detectHorizontalDragGestures
                swipeDirection = when {
                    // The start point is not null here, because each of the checks above is false
                    // when it is missing.
                    curPoint.x < dragEnterPoint!!.x -> {
                        // Note that at RTL the swipe direction handling is reversed
                        if (layoutDirection == LayoutDirection.Ltr) {
                            HorizontalSwipeDirection.EndToStart
                        } else {
                            HorizontalSwipeDirection.StartToEnd
                        }
                    }
                    curPoint.x > dragEnterPoint!!.x -> {
                        // Note that at RTL the swipe direction handling is reversed
                        if (layoutDirection == LayoutDirection.Ltr) {
                            HorizontalSwipeDirection.StartToEnd
                        } else {
                            HorizontalSwipeDirection.EndToStart
                        }
                    }
                    else -> {
                        /* nop */
                        null
                    }
                }
            }
        )
    }
}

/**
 * Is used to keep track of horizontal swipes.
 */
enum class HorizontalSwipeDirection { StartToEnd, EndToStart }
