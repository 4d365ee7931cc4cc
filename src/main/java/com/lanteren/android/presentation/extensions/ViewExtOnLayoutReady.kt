package com.lanteren.android.presentation.extensions

import android.view.View
import androidx.core.view.doOnLayout

/**
 * Runs the action once the view has been laid out (at once if it already is).
 */
fun View.onLayoutReady(action: () -> Unit) {
    doOnLayout { action() }
}
