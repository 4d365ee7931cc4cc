/*
 * Supplies LVDimens to the composition; without a provider, readers get a default LVDimens().
 */
package com.lanteren.android.daltetia.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalLVDimens: ProvidableCompositionLocal<LVDimens> =
    staticCompositionLocalOf { LVDimens() }
