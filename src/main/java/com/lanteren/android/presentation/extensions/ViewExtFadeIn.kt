package com.lanteren.android.presentation.extensions

import android.view.View

/** Shows the view by fading it in from transparent. */
fun View.fadeIn() {
    alpha = 0f
    animate().alpha(1f).start()
}

/** Shows the page indicator only while the given check holds (more than one page to show). */
fun View.setupIndicator(shouldShow: () -> Boolean) {
    visibility = if (shouldShow()) View.VISIBLE else View.GONE
}
