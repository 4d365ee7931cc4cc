package com.lanteren.android.daltetia.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Default is the only constant, so any exhaustive when over LvTheme has one branch and breaks when
 * a constant is added.
 */
enum class LvTheme {
  Default
}

/**
 * The active theme; Default when no provider sets another.
 */
val localLVTheme = staticCompositionLocalOf { LvTheme.Default }
