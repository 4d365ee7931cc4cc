/*
 * Reveals the videos in two steps: at 600 ms it flags the transition as running, and 500 ms later
 * it shows the videos, hides the background and clears the flag.
 */
package com.lanteren.android.presentation.screen.spotlight

import kotlinx.coroutines.delay

@Suppress("SpellCheckingInspection")
internal suspend fun SpotlightViewModelImpl.revealVideosAfterTransition() {
    delay(600)
    containerState.value = containerState.value.copy(
        isTransitionRunning = true,
    )
    delay(500)
    containerState.value = containerState.value.copy(
        shouldShowVideos = true,
        shouldShowBackground = false,
        isTransitionRunning = false,
    )
}
