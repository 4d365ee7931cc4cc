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
    // The outer coroutine waits for both animations to finish before calling onSwitch(false).
    launch {
        onSwitch(true)

        val firstAnimationJob = launch {
            animateToZero(gridAnimatable1)
        }

        delay(timeMillis = 500L)

        launch {
            animateToOne(gridAnimatable2)
        }.join()
        firstAnimationJob.join()

        // This clears the busy flag once both animations have ended.
        onSwitch(false)
    }
}
