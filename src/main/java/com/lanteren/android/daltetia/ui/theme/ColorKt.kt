/*
 * Supplies the LVColor theme through a composition local, defaulting to LVColor() when none is
 * provided, and maps core tones onto semantic roles. Several core tones feed more than one role,
 * such as loud for both contentIntense and borderIntense and low for both surfaceSubtle and
 * borderThin. Changing one tone therefore moves every role built from it.
 */
package com.lanteren.android.daltetia.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Being a static local, a newly provided value recomposes everything inside the provider rather
 * than only its readers.
 */
val LocalLvColors: ProvidableCompositionLocal<LVColor> =
    staticCompositionLocalOf { LVColor() }

/**
 * The semantic roles read from the core tones: surfaces from the light end, content from the loud
 * end, each invert role from the matching invert tone.
 */
internal fun semanticOf(core: LVColor.Core): LVColor.Semantic = LVColor.Semantic(
    surfaceExtraLight = core.silent,
    surfaceLight = core.faint,
    surfaceSubtle = core.low,
    surfaceIntense = core.soft,
    invertSurfaceExtraLight = core.invertSilent,
    invertSurfaceLight = core.invertFaint,
    invertSurfaceSubtle = core.invertLow,
    invertSurfaceIntense = core.invertSoft,
    contentIntense = core.loud,
    contentSubtle = core.strong,
    invertContentIntense = core.invertLoud,
    invertContentSubtle = core.invertStrong,
    borderIntense = core.loud,
    borderSubtle = core.sensible,
    borderThin = core.low,
    invertBorderIntense = core.invertLoud,
    invertBorderSubtle = core.invertSensible,
    invertBorderThin = core.invertLow,
    accent = core.interactive,
    highlight = core.brand,
    success = core.positive,
    error = core.negative,
    invertAccent = core.invertInteractive,
    invertHighlight = core.invertBrand,
    invertSuccess = core.invertPositive,
    invertError = core.invertNegative,
)
