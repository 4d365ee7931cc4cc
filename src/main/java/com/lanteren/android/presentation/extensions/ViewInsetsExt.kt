package com.lanteren.android.presentation.extensions

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Pads the view by the inset of [type] on the side given by [apply], keeping its own padding.
 */
private fun View.padByInsets(type: Int, apply: View.(initial: Int, inset: androidx.core.graphics.Insets) -> Unit) {
    val initialTop = paddingTop
    val initialBottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val insets = windowInsets.getInsets(type)
        view.apply(if (type == WindowInsetsCompat.Type.statusBars()) initialTop else initialBottom, insets)
        windowInsets
    }
}

/** Pads the top of the view by the status bar height. */
fun View.applyStatusBarInsets() =
    padByInsets(WindowInsetsCompat.Type.statusBars()) { initial, insets -> updatePadding(top = initial + insets.top) }

/** Pads the bottom of the view by the navigation bar height. */
fun View.applyNavigationBarInsets() =
    padByInsets(WindowInsetsCompat.Type.navigationBars()) { initial, insets -> updatePadding(bottom = initial + insets.bottom) }

/** Pads the bottom of the view by the keyboard height while the keyboard shows. */
fun View.applyImeInsetsPadding() =
    padByInsets(WindowInsetsCompat.Type.ime()) { initial, insets -> updatePadding(bottom = initial + insets.bottom) }

/**
 * Asks for the window insets now when the view is attached, else as soon as it gets attached.
 */
fun View.requestApplyInsetsWhenAttachedToWindow() {
    if (isAttachedToWindow) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}
