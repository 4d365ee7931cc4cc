package com.lanteren.android.presentation.loading

/**
 * Selects the light or dark loader appearance.
 */
internal enum class LoadingMode {
    DarkMode,
    LightMode,
}
