package com.lanteren.android.presentation.screen.pdp

import androidx.compose.runtime.State
import com.lanteren.android.presentation.screen.pdp.models.PdpViewState

/**
 * Registers [PdpActivity.screenshotObserver] on the activity lifecycle when sharing is
 * available in the current [state].
 */
internal suspend fun PdpActivity.registerScreenshotObserverIfShareable(
    state: State<PdpViewState>,
) {
    // Checked once at call time; if sharing becomes available later, the observer is not added by
    // this call.
    if (state.value.isShareAvailable) {
        // Adding the same observer instance again is ignored by the lifecycle registry, so
        // repeated calls do not double-register.
        lifecycle.addObserver(screenshotObserver)
    }
}
