package com.lanteren.android.presentation.compose

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

/**
 * It will remove the OnGlobalLayoutListener when adding the keyboard listener within DisposableEffect
 */
class KeyboardStateDisposable(
    private val view: View,
    private val listener: ViewTreeObserver.OnGlobalLayoutListener
) : DisposableEffectResult {

    /**
     * Must remove the exact listener instance that was added, or it keeps firing after disposal.
     */
    override fun dispose() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
