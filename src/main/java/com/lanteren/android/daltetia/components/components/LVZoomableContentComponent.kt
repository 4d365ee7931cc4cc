package com.lanteren.android.daltetia.components.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import kotlin.math.max
import kotlin.math.min

/**
 * A composable that allows pinch-to-zoom functionality on its child content.
 * The current scale and pan offsets are handed to the content through a
 * [ZoomableContentScope]; panning is clamped to the container size.
 *
 * @param modifier Modifier to be applied to the container.
 * @param minScale Minimum scale for the content.
 * @param maxScale Maximum scale for the content.
 * @param resetWhenReleased Flag to reset the zoom when the gesture is released.
 * @param onZoom Callback function to be invoked when the content is zoomed or not.
 * @param content Composable content to be zoomed.
 */
@Composable
fun LVZoomableContentComponent(
    modifier: Modifier = Modifier,
    minScale: Float = 1f,
    maxScale: Float = 4f,
    onZoom: (Boolean) -> Unit,
    resetWhenReleased: Boolean = false,
    content: @Composable (ZoomableContentScope.() -> Unit),
) {
    // State for the current zoom level. Initialized to 1.0f (no zoom).
    val scale = remember { mutableFloatStateOf(1f) }
    val offsetX = remember { mutableFloatStateOf(0f) }
    val offsetY = remember { mutableFloatStateOf(0f) }
    val containerSize = remember { mutableStateOf(IntSize.Zero) }

    println("scale: ${scale.floatValue}, offsetX: ${offsetX.floatValue}, offsetY: ${offsetY.floatValue}, size: ${containerSize.value}")
    val isZoomed = remember { mutableStateOf(false) }

    // Gestures write the raw state, and the content reads these animated values so jumps such as
    // the reset are smoothed.
    val animatingScale = animateFloatAsState(
        targetValue = scale.floatValue,
        label = "animatingScale"
    )
    val animatingOffsetX = animateFloatAsState(
        targetValue = offsetX.floatValue,
        label = "animatingOffsetX"
    )
    val animatingOffsetY = animateFloatAsState(
        targetValue = offsetY.floatValue,
        label = "animatingOffsetY"
    )

    // Reset zoom when the gesture is released.
    LaunchedEffect(isZoomed.value) {
        // Only a change to false goes on; while zoomed the effect returns at once and nothing is
        // reset.
        if (isZoomed.value) {
            return@LaunchedEffect
        } else if (resetWhenReleased) {
            scale.floatValue = 1f
            offsetX.floatValue = 0f
            offsetY.floatValue = 0f
            onZoom(false)
        }
    }

    Box(
        modifier = modifier
            .onSizeChanged { size -> // Get the size of the container for clamping logic
                containerSize.value = size
            }
            .pointerInput(Unit) {
                // Detect pinch-to-zoom gestures
                awaitEachGesture {
                    awaitFirstDown()
                    do {
                        val event = awaitPointerEvent()
                        val anyChangesConsumed = event.changes.any { it.isConsumed }
                        // A change already consumed by another handler ends this gesture and
                        // clears isZoomed, which lets the release reset run.
                        if (anyChangesConsumed) {
                            isZoomed.value = false
                            break
                        } else {
                            val zoom = event.calculateZoom()
                            // The scale stays within minScale..maxScale; at scale 2 a pinch zoom
                            // of 3 gives 6, which is held at 4 with the defaults.
                            scale.floatValue = max(minScale, min(scale.floatValue * zoom, maxScale))
                            // This reports true whenever the scale differs from minScale, and it
                            // runs on every pointer event of the gesture.
                            onZoom(scale.floatValue != minScale)

                            if (scale.floatValue > 1f) {
                                isZoomed.value = true
                                // Before the first size callback this is IntSize.Zero, so both pan
                                // limits are 0 and the content cannot move.
                                val currentSize = containerSize.value
                                val panChange = event.calculatePan()
                                // Half the extra width from scaling is the most the content may
                                // slide either way; at width 400 and scale 2, maxXPan is 200, so
                                // offsetX stays in -200..200.
                                val maxXPan = (currentSize.width * (scale.floatValue - 1)) / 2f
                                offsetX.floatValue = max(
                                    -maxXPan,
                                    min(
                                        maxXPan,
                                        offsetX.floatValue + panChange.x,
                                    )
                                )
                                // Vertical panning follows the same rule as horizontal, with the
                                // container height in place of its width.
                                val maxYPan = (currentSize.height * (scale.floatValue - 1)) / 2f
                                offsetY.floatValue = max(
                                    -maxYPan,
                                    min(
                                        maxYPan,
                                        offsetY.floatValue + panChange.y,
                                    )
                                )
                            } else {
                                // Scale at or below 1 snaps back to 1 with no offset, so content
                                // can never shrink below its container or stay shifted.
                                isZoomed.value = false
                                scale.floatValue = 1f
                                offsetX.floatValue = 0f
                                offsetY.floatValue = 0f
                            }
                        }
                    } while (event.changes.any { it.pressed })
                    // Once every pointer is up the gesture counts as released, so the effect above
                    // resets when resetWhenReleased is set.
                    isZoomed.value = false
                }
            },
        // Align the content to the top-start (top-left for LTR).
        contentAlignment = Alignment.TopStart
    ) {
        content(
            ZoomableContentScopeImpl(
                animatingScale.value, animatingOffsetX.value, animatingOffsetY.value
            )
        )
    }
}
