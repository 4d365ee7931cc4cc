/*
 * Adds a WindowInsets factory with all four sides at zero, for layouts that must ignore system
 * insets.
 */
package com.lanteren.android.presentation.extensions

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.dp

fun WindowInsets.Companion.zeroInsets(): WindowInsets {
    return WindowInsets(
        left = 0.dp,
        top = 0.dp,
        right = 0.dp,
        bottom = 0.dp
    )
}
