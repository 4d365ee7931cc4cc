/*
 * Watches pinch gestures on a grid: each event reports the pressed-pointer count and zoom
 * activity, and a pinch crossing zoomThreshold in gridMode's direction fires the switch callbacks
 * and launchSwitchGridAnimation, or ends the gesture when keepGrid is set. A shared reset job
 * clears the zoom flag after zooming stops.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.lanteren.android.presentation.screen.catalog.quarovo.models.GridModes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class ZoomOnGridHandler(
    private val onMultiTouch: (Boolean) -> Unit,
    private val gridMode: GridModes,
    private val zoomThreshold: Float,
    private val onZoomStarted: (Boolean) -> Unit,
    private val keepGrid: Boolean,
    private val onSwitchStart: () -> Unit,
    private val onSwitchEnd: () -> Unit,
    private val scope: CoroutineScope,
    private val fadeAnimatable: Animatable<Float, AnimationVector1D>,
    private val scaleAnimatable: Animatable<Float, AnimationVector1D>,
    private val onAnimationUpdate: (Boolean) -> Unit
) : PointerInputEventHandler {
    private var resetJob: Job? = null

    @Suppress("MagicNumber")
    override suspend fun PointerInputScope.invoke() =
        awaitEachGesture {
            // Runs once per pointer event until all pointers lift or a keepGrid switch breaks out;
            // awaitEachGesture then waits for a fresh press.
            while (true) {
                val event = awaitPointerEvent()
                // True while fewer than two pointers are pressed, so a two-finger pinch reports
                // false.
                onMultiTouch(event.changes.count { it.pressed } < 2)
                // Per-event span ratio, 1f with fewer than two pointers, so a slow pinch may never
                // cross the threshold.
                val zoom = event.calculateZoom()
                // Regular grid switches on zoom-in, staggered grid on zoom-out
                val hasSwitchedGrid = when (gridMode) {
                    GridModes.Regular -> zoom > zoomThreshold
                    GridModes.Staggered -> zoom < zoomThreshold

                }
                if (zoom != 1f) {
                    onZoomStarted(true)
                    if (hasSwitchedGrid) {
                        if(!keepGrid) {
                            onSwitchStart()
                            // Run back to back, and again on every later event past the threshold
                            // in the same gesture.
                            onSwitchEnd()
                            scope.launchSwitchGridAnimation(onAnimationUpdate,fadeAnimatable, scaleAnimatable)
                        } else
                            break
                    }
                    // Each zooming event replaces the pending reset, so the flag clears 100 ms after
                    // the last one.
                    resetJob?.cancel()
                    resetJob = scope.launch {
                        delay(100)
                        onZoomStarted(false)
                    }
                }
                // Release ends the gesture after this event's zoom was already handled.
                if (event.changes.all { !it.pressed }) {
                    onMultiTouch(true)
                    break
                }
            }
        }
}
