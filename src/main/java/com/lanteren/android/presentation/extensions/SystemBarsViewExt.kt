package com.lanteren.android.presentation.extensions

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Root of an edge-to-edge screen: keeps its content clear of the navigation bar.
 */
fun View.prepareRoot() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
        insets
    }
}

/**
 * App bar of an edge-to-edge screen: takes the status bar height as top padding.
 */
fun View.prepareAppBar() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
        insets
    }
}

/**
 * Screen title: read out as a heading by accessibility services.
 */
fun TextView.prepareTitle() = setAccessibilityHeading()

fun TextView.applyTitleStyle() = prepareTitle()
