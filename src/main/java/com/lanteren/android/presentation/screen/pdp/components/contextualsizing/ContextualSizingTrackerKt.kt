/*
 * Static composition local that supplies a ContextualSizingTracker down the Compose tree; reading
 * it with no provider throws IllegalStateException.
 */
@file:JvmName("ContextualSizingTrackerKt")

package com.lanteren.android.presentation.screen.pdp.components.contextualsizing

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalContextualSizingTracker: ProvidableCompositionLocal<ContextualSizingTracker> =
    staticCompositionLocalOf<ContextualSizingTracker> { error("Contextual Sizing tracker not provided") }
