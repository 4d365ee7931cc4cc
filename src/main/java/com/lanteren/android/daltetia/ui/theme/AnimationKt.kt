/*
 * Supplies LVAnimation to the composition tree; reading it without a provider yields a default
 * LVAnimation().
 */
package com.lanteren.android.daltetia.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalLVAnimations: ProvidableCompositionLocal<LVAnimation> =
    staticCompositionLocalOf { LVAnimation() }
