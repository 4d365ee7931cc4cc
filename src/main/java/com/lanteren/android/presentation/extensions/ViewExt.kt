package com.lanteren.android.presentation.extensions

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible

/*
 * View helpers the view-based screens call under several names: visibility, click listeners that
 * drop repeated taps, and accessibility headings.
 */

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.visible() = show()

fun View.gone() = hide()

fun View.showView() = show()

fun View.hideView() = hide()

fun View.makeVisible() = show()

fun View.makeGone() = hide()

/** Shows the view and runs [block] on it when [condition] holds, hides it otherwise. */
fun <V : View> V.visibleIf(condition: () -> Boolean, block: (V) -> Unit = {}) {
    isVisible = condition()
    if (isVisible) block(this)
}

fun View.onClick(action: () -> Unit) = setOnSafeClickListener { action() }

fun View.setOnClick(action: (View) -> Unit) = setOnSafeClickListener(action)

fun View.setOnClickAction(action: () -> Unit) = setOnSafeClickListener { action() }

fun View.setClickAction(action: () -> Unit) = setOnSafeClickListener { action() }

fun View.setClickCallback(action: (View) -> Unit) = setOnSafeClickListener(action)

fun View.setClickListener(action: (View) -> Unit) = setOnSafeClickListener(action)

fun View.setDebouncedClickListener(action: () -> Unit) = setOnSafeClickListener { action() }

fun View.setSafeClickListener(clickListener: (View) -> Unit) = setOnSafeClickListener(clickListener)

/** A click listener that ignores taps repeated within the single-click interval. */
fun View.setOnSafeClickListener(action: (View) -> Unit) {
    setOnClickListener(object : OnSingleClickListener() {
        override fun onSingleClick(view: View) {
            action(view)
        }
    })
}

/** Shown and clickable with [trueWhat] when [flag] holds; hidden otherwise. */
fun View.setClickListeners(flag: () -> Boolean, trueWhat: (() -> Unit)? = null) {
    isVisible = flag()
    if (isVisible && trueWhat != null) setOnClickAction(trueWhat)
}

fun View.setAccessibilityHeading() {
    ViewCompat.setAccessibilityHeading(this, true)
}

fun View.markAsHeading() = setAccessibilityHeading()

fun View.setAsHeading() = setAccessibilityHeading()

fun View.makeHeading() = setAccessibilityHeading()

fun View.setHeading() = setAccessibilityHeading()

fun View.setAsAccessibilityHeading() = setAccessibilityHeading()

fun View.applyAccessibilityHeading() = setAccessibilityHeading()

fun View.setAsTitle() = setAccessibilityHeading()

fun View.makeFocusable() {
    isFocusable = true
}
