/*
 * Composition local for the tracker; with no provider above it, reading it throws instead of
 * returning a default, so a screen must provide one first.
 */
@file:JvmName("LegalConsentsTrackerKt")

package com.lanteren.android.presentation.screen.tracking

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val localLegalConsentsTracker: ProvidableCompositionLocal<LegalConsentsTracker> = staticCompositionLocalOf { error("Unable to load LegalConsentsTracker") }
