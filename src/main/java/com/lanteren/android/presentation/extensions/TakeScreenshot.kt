package com.lanteren.android.presentation.extensions

import android.graphics.Bitmap
import android.view.View
import android.view.Window
import androidx.core.view.drawToBitmap

/**
 * Captures this view of the window into a bitmap once it is laid out, and hands it to onTaken on
 * the main thread.
 */
fun View.takeScreenshot(window: Window, onTaken: (Bitmap) -> Unit) {
    post {
        if (isLaidOut && window.isActive) onTaken(drawToBitmap())
    }
}
