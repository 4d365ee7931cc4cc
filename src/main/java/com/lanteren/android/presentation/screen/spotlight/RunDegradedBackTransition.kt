/*
 * Steps containerState back over about 1.4 s. Interaction is locked and the transition flagged at
 * once, and the videos swap for the background at 450 ms. The stepper returns and the flag clears
 * at 500 ms, and interaction comes back at 1400 ms.
 */
package com.lanteren.android.presentation.screen.spotlight

import kotlinx.coroutines.delay

@Suppress("SpellCheckingInspection")
internal suspend fun SpotlightViewModelImpl.runDegradedBackTransition() {
    containerState.value = containerState.value.copy(
        isTransitionRunning = true,
        isInteractionEnabled = false,
    )
    delay(450)
    containerState.value = containerState.value.copy(
        shouldShowVideos = false,
        shouldShowBackground = true,
    )
    delay(50)
    containerState.value = containerState.value.copy(
        shouldShowStepper = true,
        isTransitionRunning = false,
    )
    delay(900)
    containerState.value = containerState.value.copy(
        isInteractionEnabled = true,
    )
}
