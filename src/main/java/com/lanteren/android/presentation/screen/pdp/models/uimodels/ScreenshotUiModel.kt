/*
 * Pairs a display flag with an optional bitmap; the no-argument instance is hidden with no
 * screenshot.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.graphics.Bitmap

data class ScreenshotUiModel(
    val display: Boolean = false,
    val screenshot: Bitmap? = null
)
