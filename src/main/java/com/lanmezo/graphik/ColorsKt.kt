/*
 * Supplies a default Colors instance to any composition where no provider sets one.
 */
@file:JvmName("ColorsKt")

package com.lanmezo.graphik

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalVisionAppColors: ProvidableCompositionLocal<Colors> = compositionLocalOf { Colors() }
