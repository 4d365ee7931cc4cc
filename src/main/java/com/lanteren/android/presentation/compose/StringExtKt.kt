package com.lanteren.android.presentation.compose

import androidx.compose.ui.graphics.Color
import com.lanteren.foundation.logger.LegacyLogger

/**
 * Given a string of value "#FF0000", converts it to a Color.
 *
 * If value cannot be converted to color - returns null.
 */
internal fun String.toColor(): Color? {
    val colorResult = runCatching {
        // Accepts input with or without a leading '#', so "FF0000" and "#FF0000" parse the same.
        val colorString = if(startsWith("#")) { this } else { "#$this" }
        Color(android.graphics.Color.parseColor(colorString))
    }
    // A parse failure is logged with the input and mapped to null instead of throwing.
    return if (colorResult.isFailure) {
        val errorMessage = "'$this' is not a color."
        LegacyLogger.logSafeE(TAG_INVALID_COLOR, errorMessage)
        null
    } else {
        colorResult.getOrNull()
    }
}

private const val TAG_INVALID_COLOR = "InvalidColor"
