package com.lanteren.android.presentation.extensions

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar

/** Makes the toolbar's home (navigation) button go back in its activity. */
fun Toolbar.enableHomeButton() {
    setNavigationOnClickListener { context.findActivity()?.onBackPressedDispatcher?.onBackPressed() }
}

/** Lets the caller change the view's margins; a missing view or one without margins is left alone. */
fun View?.setLayoutSize(block: (ViewGroup.MarginLayoutParams) -> Unit) {
    val params = this?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    block(params)
    layoutParams = params
}
