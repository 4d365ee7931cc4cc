package com.lanteren.android.presentation.screen.catalog.quarovo.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Starts the first grid animation, then the second one 500 ms later.
internal fun CoroutineScope.launchSwitchGridAnimation(
    onSwitch: (Boolean) -> Unit,
    gridAnimatable1: Animatable<Float, AnimationVector1D>,
    gridAnimatable2: Animatable<Float, AnimationVector1D>,
) {
    // The outer coroutine only waits for the delay, not for either animation, so onSwitch(false)
    // fires 500 ms after start even if the animations are still running.
    launch {
        onSwitch(true)

        launch {
            animateToZero(gridAnimatable1)
        }

        delay(timeMillis = 500L)

        launch {
            animateToOne(gridAnimatable2)
        }

        // This clears the busy flag after the stagger delay rather than at animation end, which
        // reopens the switch while the second animation may still be playing.
        onSwitch(false)
    }
}
