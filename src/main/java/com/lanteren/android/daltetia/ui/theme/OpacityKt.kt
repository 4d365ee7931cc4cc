/*
 * Supplies LVOpacity through a static composition local, falling back to LVOpacity() when none is
 * provided.
 */
@file:JvmName("OpacityKt")

package com.lanteren.android.daltetia.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val localLVOpacity: ProvidableCompositionLocal<LVOpacity> = staticCompositionLocalOf {
    LVOpacity()
}
