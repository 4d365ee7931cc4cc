/*
 * Returns the repository's screenshot flow for a tag, which UnregisterToScreenshotUseCase later
 * clears under that same tag.
 */
package com.lanteren.android.domain.usecase.screenshot

import com.lanteren.android.domain.repository.ScreenshotRepository
import javax.inject.Inject

/**
 * Subscribes to screenshots under a tag.
 */
class RegisterToScreenshotUseCase @Inject constructor(
    private val screenshotRepository: ScreenshotRepository
) {
    operator fun invoke(tag: String) = screenshotRepository.getScreenshotFlow(tag)
}
