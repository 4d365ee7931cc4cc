/*
 * Forwards a tag to the repository's clearScreenshot, the counterpart of
 * RegisterToScreenshotUseCase's flow for that tag.
 */
package com.lanteren.android.domain.usecase.screenshot

import com.lanteren.android.domain.repository.ScreenshotRepository
import javax.inject.Inject

/**
 * Unsubscribes a tag from screenshots.
 */
class UnregisterToScreenshotUseCase @Inject constructor(
    private val screenshotRepository: ScreenshotRepository
) {
    fun clearScreenshot(tag: String) = screenshotRepository.clearScreenshot(tag)
}
