/*
 * Switches the spotlight container into focus-player mode after a hotspot tap.
 */
package com.lanteren.android.presentation.screen.spotlight

import kotlinx.coroutines.delay

internal suspend fun SpotlightViewModelImpl.onHotspotClick() {
    // Waits 200 ms first; if the caller is cancelled, nothing changes.
    delay(200L)
    containerState.value = containerState.value.copy(
        shouldShowStepper = false,
        shouldShowExitButton = false,
        shouldShowBackButton = true,
        shouldShowVideos = false,
        shouldShowBackground = true,
        shouldShowIntroPlayer = false,
        shouldShowFocusPlayer = true,
        shouldShowOutroPlayer = false
    )
}
