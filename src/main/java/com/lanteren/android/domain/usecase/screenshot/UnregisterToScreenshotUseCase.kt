package com.lanteren.android.domain.usecase.screenshot

import com.lanteren.android.domain.repository.ScreenshotRepository
import javax.inject.Inject

/**
 * Holds the injected ScreenshotRepository; no operation is exposed here.
 */
class UnregisterToScreenshotUseCase @Inject constructor(
    private val screenshotRepository: ScreenshotRepository
)
