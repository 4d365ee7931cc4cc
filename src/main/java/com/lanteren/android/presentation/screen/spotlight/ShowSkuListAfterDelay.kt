/*
 * Waits 880 ms, then sets shouldShowSkuList on a copy of containerState, leaving the other fields
 * as they were.
 */
package com.lanteren.android.presentation.screen.spotlight

import kotlinx.coroutines.delay

@Suppress("SpellCheckingInspection")
internal suspend fun SpotlightViewModelImpl.showSkuListAfterDelay() {
    delay(880)
    containerState.value = containerState.value.copy(
        shouldShowSkuList = true,
    )
}
