/*
 * Sets changeGridVocalizationEnabled to true, suspends the caller for 1,500 ms, then sets it back
 * to false.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.viewmodel

import kotlinx.coroutines.delay

internal suspend fun QuaroVoViewModelImpl.triggerChangeGridVocalization() {
    changeGridVocalizationEnabled.value = true
    delay(1_500)
    changeGridVocalizationEnabled.value = false
}
