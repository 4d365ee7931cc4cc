/*
 * After a 100 ms pause, shows only the intro player, hiding the videos, the outro player and the
 * hotspots in one state update.
 */
package com.lanteren.android.presentation.screen.spotlight

import kotlinx.coroutines.delay

@Suppress("SpellCheckingInspection")
internal suspend fun SpotlightViewModelImpl.restoreIntroPlayer() {
    delay(100)
    containerState.value = containerState.value.copy(
        shouldShowVideos = false,
        shouldShowIntroPlayer = true,
        shouldShowOutroPlayer = false,
        shouldShowHotspots = false,
    )
}
