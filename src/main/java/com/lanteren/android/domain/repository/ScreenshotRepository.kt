package com.lanteren.android.domain.repository

import kotlinx.coroutines.flow.SharedFlow

/**
 * A Data Source contract for screenshots.
 */
interface ScreenshotRepository {
    /**
     * Emits once per screenshot taken, for the subscriber registered under [tag].
     */
    fun getScreenshotFlow(tag: String): SharedFlow<Unit>

    /**
     * Unregisters the subscriber registered under [tag].
     */
    fun clearScreenshot(tag: String)
}
