package com.lanteren.android.domain.repository

import java.io.File
import kotlinx.coroutines.flow.SharedFlow

/**
 * A Data Source contract for screenshots.
 */
interface ScreenshotRepository {
    /**
     * Emits a map keyed by String to a screenshot File, which may be null.
     */
    fun getScreenshotFlow(productId: String): SharedFlow<Map<String, File?>>

    /**
     * Clears the screenshot held for the given productId.
     */
    fun clearScreenshot(productId: String)
}
