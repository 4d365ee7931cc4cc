/*
 * Wraps content in a vertically draggable box that can rest in place or slide a full container
 * height up or down, uncovering a background drawn behind it. The caller owns the
 * AnchoredDraggableState. This code gives it anchors built from the measured maximum height and
 * the allowed directions. The state then drives both the fling that settles the drag and the
 * vertical offset of the content. Anchors are handed to the state during composition, before the
 * offset lambda reads the state's position.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.foundation.gestures.AnchoredDraggableDefaults
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * Vertical swipe-to-dismiss container built on
 * [anchoredDraggable][androidx.compose.foundation.gestures.anchoredDraggable] APIs.
 */
@Composable
fun SwipeToDismissVertical(
    state: AnchoredDraggableState<DismissVerticalValue>,
    modifier: Modifier = Modifier,
    directions: Set<DismissVerticalDirection> = setOf(
        DismissVerticalDirection.BottomToTop,
        DismissVerticalDirection.TopToBottom,
    ),
    threshold: Float = 0.5f,
    background: @Composable RowScope.() -> Unit,
    dismissContent: @Composable RowScope.() -> Unit,
) {
    BoxWithConstraints(modifier = modifier) {
        val maxHeightPx = constraints.maxHeight.toFloat()
        // Keyed on height and directions, so a new anchor set is built only when either changes.
        // With a maximum height of 800 px and both directions allowed, the anchors sit at -800
        // (top), 0 (rest) and 800 (bottom).
        val anchors = remember(maxHeightPx, directions) {
            DraggableAnchors<DismissVerticalValue> {
                DismissVerticalValue.Default at 0f
                if (
                    DismissVerticalDirection.BottomToTop in directions &&
                    DismissVerticalDirection.TopToBottom in directions
                ) {
                    DismissVerticalValue.DismissedToBottom at maxHeightPx
                    DismissVerticalValue.DismissedToTop at -maxHeightPx
                } else if (DismissVerticalDirection.BottomToTop in directions) {
                    DismissVerticalValue.DismissedToTop at -maxHeightPx
                } else if (DismissVerticalDirection.TopToBottom in directions) {
                    DismissVerticalValue.DismissedToBottom at maxHeightPx
                } else {
                    // With no directions only the start anchor is set, so the content cannot be
                    // dismissed.
                    return@DraggableAnchors
                }
            }
        }
        // Runs on every composition, but the remembered anchors keep the same instance until their
        // keys change.
        state.updateAnchors(anchors)
        // Receives the distance between the two anchors involved. With 800 px between them and a
        // threshold of 0.5, the drag must pass 400 px to settle on the far anchor.
        val thresholdFunction = remember(threshold) { { totalDistance: Float -> totalDistance * threshold } }
        // The lambda form of offset reads the position at placement, so dragging moves the content
        // without recomposing it. The requireOffset call depends on anchors already being set on
        // the state.
        val offsetFunction: Density.() -> IntOffset = remember(state) {
            { IntOffset(0, state.requireOffset().roundToInt()) }
        }
        Box(
            modifier = Modifier.anchoredDraggable(
                state = state,
                orientation = Orientation.Vertical,
                enabled = true,
                flingBehavior = AnchoredDraggableDefaults.flingBehavior(
                    state = state,
                    positionalThreshold = thresholdFunction,
                ),
            ),
        ) {
            // The background fills the box, which takes its size from the dismissible row.
            Row(
                modifier = Modifier.matchParentSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                content = background,
            )
            Row(
                modifier = Modifier.offset(offsetFunction),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                content = dismissContent,
            )
        }
    }
}
