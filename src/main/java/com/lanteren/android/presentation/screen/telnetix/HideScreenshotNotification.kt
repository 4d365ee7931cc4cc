/*
 * Emits a new screenshot state whose first flag is false, keeping the current screenshot value.
 */
package com.lanteren.android.presentation.screen.telnetix

import com.lanteren.android.presentation.screen.pdp.models.uimodels.ScreenshotUiModel

internal suspend fun TelneTixViewModelImpl.hideScreenshotNotification() {
    val screenshot = screenshotState.value.screenshot
    screenshotState.emit(ScreenshotUiModel(false, screenshot))
}
