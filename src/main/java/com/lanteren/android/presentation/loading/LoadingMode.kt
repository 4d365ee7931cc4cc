/*
 * Picks the dark or light color scheme of the loading screen.
 */
package com.lanteren.android.presentation.loading

enum class LoadingMode {
    DarkMode,
    LightMode,
}
