package com.lanteren.android.presentation.extensions

import android.view.View
import androidx.core.view.isVisible

/**
 * Runs [action] when the button is clicked.
 */
fun View.handleButton(action: () -> Unit) {
    setOnClickListener { action() }
}

/**
 * Shows the button only when [isShown] holds, and runs [action] when it is clicked.
 */
fun View.handleButtons(isShown: () -> Boolean, action: () -> Unit) {
    isVisible = isShown()
    setOnClickListener { action() }
}
