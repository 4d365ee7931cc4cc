/*
 * Makes a composable pinch-zoomable and reports its zoom transform to a caller. A pointer-input
 * loop writes scale and pan into remembered state, and spring animations smooth those values. A
 * graphics layer applies them, along with an alpha that fades the element out while a zoom is
 * active. A layout callback records the element's window size and position, so each Zooming report
 * carries where the element sits. When scale returns to 1, the transform resets and Idle is
 * reported after a short delay.
 */
package com.lanteren.android.presentation.imageloading.compose

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.delay
import kotlin.math.min

@Composable
internal fun Modifier.makeItZoomable(
    onZoomGestureDetected: (state: ImageLoader.Zoomable.State) -> Unit,
    model: ImageLoader.Zoomable.Model,
): Modifier {
    // Set to 0 while zooming so the element itself is hidden; the low-stiffness spring fades it
    // back in once zooming ends.
    var finishAlpha by remember { mutableStateOf(1f) }
    val finishAlphaSpring = animateFloatAsState(
        targetValue = finishAlpha,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioNoBouncy,
            stiffness = Spring.StiffnessLow
        ),
        label = "animatingAlpha"
    )
    // Filled only by onGloballyPositioned below, so a report sent before the first layout carries
    // IntSize.Zero and Offset.Zero.
    var boundsSized by remember { mutableStateOf(IntSize.Zero) }
    var absoluteOffset by remember { mutableStateOf(Offset.Zero) }
    var scale by remember { mutableStateOf(1f) }
    val scaleAnimated = animateFloatAsState(
        targetValue = scale,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioNoBouncy,
            stiffness = Spring.StiffnessVeryLow
        ),
        label = "animatingScale"
    )
    var offsetX by remember { mutableStateOf(0f) }
    val offsetXAnimated = animateFloatAsState(
        targetValue = offsetX,
        label = "animatingOffsetX"
    )
    var offsetY by remember { mutableStateOf(0f) }
    val offsetYAnimated = animateFloatAsState(
        targetValue = offsetY,
        label = "animatingOffsetY"
    )
    var zooming by remember { mutableStateOf(false) }

    // Reset the transform when zooming stops, hide the element while zooming
    LaunchedEffect(zooming) {
        if (!zooming) {
            scale = 1f
            offsetX = 0f
            offsetY = 0f
            finishAlpha = 1f
        } else {
            finishAlpha = 0f
        }
    }

    // Report the zoom state, or idle after a short delay once back at scale 1
    LaunchedEffect(scale, zooming) {
        if (scale != 1f) {
            // The animated values are read at the moment the effect runs, so they may still lag
            // behind the target scale and offsets.
            onZoomGestureDetected(
                ImageLoader.Zoomable.State.Zooming(
                    model = model,
                    size = boundsSized,
                    position = absoluteOffset,
                    scaleX = scaleAnimated.value,
                    scaleY = scaleAnimated.value,
                    translationX = offsetXAnimated.value,
                    translationY = offsetYAnimated.value,
                )
            )
        } else {
            // The effect restarts whenever scale or zooming changes, so a new pinch within 200 ms
            // cancels this delay and Idle is not sent.
            delay(200)
            onZoomGestureDetected(ImageLoader.Zoomable.State.Idle)
        }
    }

    // Keyed on Unit, so the handler is installed once and reads and writes the remembered state
    // directly on every event.
    return pointerInput(Unit) {
        awaitEachGesture {
            // Await first touch
            awaitFirstDown()
            do {
                // Wait for event change
                val event = awaitPointerEvent()
                // Cancel if consumed
                if (event.changes.any { it.isConsumed }) {
                    zooming = false
                    break
                }


                // Calculate scaling
                val newScale = min(event.calculateZoom(), 1.05f)
                scale *= newScale
                if (scale > 1f) {
                    zooming = true

                    // Calculate zoom offset (pan)
                    val offset = event.calculatePan()

                    offsetX += offset.x
                    offsetY += offset.y
                } else {
                    // Pinching to 1 or below snaps back to the untransformed state, so the element
                    // never shrinks under its laid-out size.
                    zooming = false
                    scale = 1f
                    offsetX = 0f
                    offsetY = 0f
                }
            } while (event.changes.any { it.pressed })
            // Releasing all pointers ends the zoom, which through the first effect resets scale
            // and pan and restores alpha.
            zooming = false
        }
    }.graphicsLayer {
        scaleX = scaleAnimated.value
        scaleY = scaleAnimated.value
        translationX = offsetXAnimated.value
        translationY = offsetYAnimated.value
        alpha = finishAlphaSpring.value
    }.onGloballyPositioned { newPosition ->
        boundsSized = IntSize(
            width = newPosition.size.width,
            height = newPosition.size.height
        )
        // Window coordinates rather than parent-relative ones, so the reported position does not
        // depend on how deeply the element is nested.
        absoluteOffset = Offset(
            x = newPosition.positionInWindow().x,
            y = newPosition.positionInWindow().y
        )
    }
}
