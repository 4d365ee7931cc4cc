/*
 * Waits half a second, then clears shouldShowStepper on a copy of containerState.
 */
package com.lanteren.android.presentation.screen.spotlight

import kotlinx.coroutines.delay

@Suppress("SpellCheckingInspection")
internal suspend fun SpotlightViewModelImpl.hideStepperAfterDelay() {
    delay(500)
    containerState.value = containerState.value.copy(
        shouldShowStepper = false,
    )
}
