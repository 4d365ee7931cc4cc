/*
 * Cleanup result for a disposable effect that runs when the effect leaves composition or restarts.
 * It removes the screenshot observer from the lifecycle, then reports the filters button as Hidden
 * and visibility as false.
 */
package com.lanteren.android.presentation.screen.plp.components.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import com.lanteren.android.presentation.lifecycle.observer.ScreenshotObserver
import com.lanteren.android.presentation.screen.filter.quickaccess.models.FiltersButtonState

class PLPScreenDisposeEffect(
    private val lifecycle: Lifecycle,
    private val screenshotObserver: ScreenshotObserver,
    private val tracking: (button: FiltersButtonState) -> Unit,
    private val onVisibilityChange: (visible: Boolean) -> Unit,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(screenshotObserver)
        tracking(FiltersButtonState.Hidden)
        onVisibilityChange(false)
    }
}
