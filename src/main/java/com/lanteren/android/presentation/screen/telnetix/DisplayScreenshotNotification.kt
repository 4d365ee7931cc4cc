package com.lanteren.android.presentation.screen.telnetix

import android.graphics.Bitmap
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ScreenshotUiModel
import kotlinx.coroutines.delay

/**
 * Displays a screenshot notification to the user for 4400 ms.
 *
 * This extension shows the screenshot notification UI model, suspends for
 * the display duration, then hides it.
 *
 * @param bitmap The screenshot bitmap to display in the notification.
 */
internal suspend fun TelneTixViewModelImpl.displayScreenshotNotification(bitmap: Bitmap) {
    screenshotState.emit(ScreenshotUiModel(display = true, screenshot = bitmap))
    // The hide step runs only if this delay completes; cancellation here leaves the screenshot
    // displayed. The bitmap is kept in the hidden state as well.
    delay(timeMillis = 4_400L)
    screenshotState.emit(ScreenshotUiModel(display = false, screenshot = bitmap))
}
