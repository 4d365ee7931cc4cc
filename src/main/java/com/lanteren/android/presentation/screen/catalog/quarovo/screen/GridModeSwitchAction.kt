/*
 * Handles a tap that flips the catalog grid between Regular and Staggered layouts, and can be used
 * directly as a click lambda. When no switch animation is running, it gives haptic feedback,
 * reports the toggled mode, then reports the mode read back from viewState. It then launches the
 * paired grid animation, which uses the shared animating state as its busy flag.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.lanteren.android.presentation.screen.catalog.quarovo.models.GridModes
import com.lanteren.android.presentation.screen.catalog.quarovo.viewstate.QuaroVoViewState
import kotlinx.coroutines.CoroutineScope

class GridModeSwitchAction(
    val haptic: HapticFeedback,
    val onGridModeChanged: (GridModes) -> Unit,
    val viewState: QuaroVoViewState,
    val onModeApplied: (GridModes) -> Unit,
    val regularAnimatable: Animatable<Float, AnimationVector1D>,
    val staggeredAnimatable: Animatable<Float, AnimationVector1D>,
    val coroutineScope: CoroutineScope,
    val animating: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // Ignores taps while a switch animation runs; the coroutine launched below sets animating
        // to true and later back to false.
        if (animating.value) {
            return
        }
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)

        // Passes the opposite of the current mode, so Staggered yields Regular and Regular yields
        // Staggered.
        onGridModeChanged(viewState.currentGridMode.run {
            when (this) {
                GridModes.Staggered -> GridModes.Regular
                GridModes.Regular -> GridModes.Staggered
            }
        })

        onModeApplied(viewState.currentGridMode)

        // With currentGridMode Regular, regularAnimatable is passed first and staggeredAnimatable
        // second; Staggered swaps them.
        val (first, second) = when (viewState.currentGridMode) {
            GridModes.Regular -> regularAnimatable to staggeredAnimatable
            GridModes.Staggered -> staggeredAnimatable to regularAnimatable
        }

        coroutineScope.launchSwitchGridAnimation(
            onSwitch = { animating.value = it },
            gridAnimatable1 = first,
            gridAnimatable2 = second,
        )
    }
}
