package com.lanteren.android.daltetia.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Provides the [LVIcon] set used by the design kit composables.
 */
val LocalLVIcons: ProvidableCompositionLocal<LVIcon> = staticCompositionLocalOf { LVIcon }
