package com.lanteren.android.presentation.screen.catalog.quarovo.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import com.lanteren.android.presentation.screen.catalog.quarovo.models.GridModes
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeItemUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Switches the grid mode on a two-finger pinch. A pinch whose zoom passes [zoomThreshold]
 * (below 1 for a pinch in, above 1 for a pinch out) is tracked, switches the mode and cross-fades
 * the grids: [outgoing] goes to 0 and [incoming] to 1. Wishlist taps and further pinches are
 * blocked while the animation runs. The pointer events are not consumed, so the grid still scrolls.
 */
internal fun Modifier.handleZoomOnGrid(
    items: List<QuaroVoThemeItemUiModel>,
    onWishlistBlocked: (Boolean) -> Unit,
    currentGridMode: GridModes,
    zoomThreshold: Float,
    onPinchBlocked: (Boolean) -> Unit,
    isPinchAnimating: Boolean,
    onSwitchGridMode: () -> Unit,
    onTrackPinch: () -> Unit,
    scope: CoroutineScope,
    outgoing: Animatable<Float, AnimationVector1D>,
    incoming: Animatable<Float, AnimationVector1D>,
    onPinchAnimating: (Boolean) -> Unit,
): Modifier = pointerInput(items, currentGridMode, isPinchAnimating) {
    if (items.isEmpty() || isPinchAnimating) return@pointerInput
    awaitEachGesture {
        awaitFirstDown(requireUnconsumed = false)
        var zoom = 1f
        var switched = false
        do {
            val event = awaitPointerEvent()
            if (event.changes.size > 1 && !switched) {
                zoom *= event.calculateZoom()
                val passed = if (zoomThreshold < 1f) zoom < zoomThreshold else zoom > zoomThreshold
                if (passed) {
                    switched = true
                    onPinchAnimating(true)
                    onPinchBlocked(true)
                    onWishlistBlocked(true)
                    onTrackPinch()
                    scope.launch {
                        launch { outgoing.animateTo(0f) }
                        incoming.animateTo(1f)
                        onSwitchGridMode()
                        onWishlistBlocked(false)
                        onPinchBlocked(false)
                        onPinchAnimating(false)
                    }
                }
            }
        } while (event.changes.any { it.pressed })
    }
}
