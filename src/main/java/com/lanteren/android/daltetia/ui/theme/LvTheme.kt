package com.lanteren.android.daltetia.ui.theme

/**
 * Default is the only constant, so any exhaustive when over LvTheme has one branch and breaks when
 * a constant is added.
 */
enum class LvTheme {
  Default
}
