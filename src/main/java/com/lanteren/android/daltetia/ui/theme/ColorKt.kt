package com.lanteren.android.daltetia.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static local with a default LVColor when no provider is present.
 */
val LocalLvColors: ProvidableCompositionLocal<LVColor> =
    staticCompositionLocalOf { LVColor() }
