/*
 * After 500 ms, restores the stepper and hotspots, hides both players and re-enables interaction
 * in a single copy of containerState.
 */
package com.lanteren.android.presentation.screen.spotlight

import kotlinx.coroutines.delay

@Suppress("SpellCheckingInspection")
internal suspend fun SpotlightViewModelImpl.runBackTransition() {
    delay(500)
    containerState.value = containerState.value.copy(
        shouldShowStepper = true,
        shouldShowIntroPlayer = false,
        shouldShowOutroPlayer = false,
        shouldShowHotspots = true,
        isInteractionEnabled = true,
    )
}
