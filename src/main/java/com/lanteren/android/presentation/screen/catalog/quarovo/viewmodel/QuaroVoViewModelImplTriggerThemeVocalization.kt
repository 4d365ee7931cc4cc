/*
 * Sets changeThemeVocalizationEnabled to true for 1,500 ms, then false, suspending the caller
 * throughout.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.viewmodel

import kotlinx.coroutines.delay

internal suspend fun QuaroVoViewModelImpl.triggerThemeVocalization() {
    changeThemeVocalizationEnabled.value = true
    delay(1_500)
    changeThemeVocalizationEnabled.value = false
}
