/*
 * Defines an immutable app colour theme in three layers: raw Core colours taken from
 * ColorPrimitive.instance, Semantic roles built from them by semanticOf, and Material 2 and
 * Material 3 palettes filled from those roles. Each layer is a default constructor argument
 * computed from the one before it. Overriding an earlier argument therefore changes every later
 * default that is not passed explicitly.
 */
package com.lanteren.android.daltetia.ui.theme

import android.annotation.SuppressLint
import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Default arguments are evaluated left to right, so sem sees the core that was actually passed and
 * both palettes see the sem that was actually passed. copy() does not re-run defaults, so
 * copy(core = x) keeps the old sem and palettes. The Material 2 palette sets only the listed slots
 * and m3Palette sets only background; every other slot keeps the lightColors or lightColorScheme
 * default.
 */
@Immutable
@SuppressLint("ConflictingOnColor")
data class LVColor(
    val core: Core = Core(),
    val sem: Semantic = semanticOf(core),

    @Deprecated("Deprecated color")
    val black500: Color = Color(0xFF000000),
    @Deprecated("Deprecated color")
    val black300: Color = Color(0xFF545454),

    @Deprecated("Deprecated color")
    val black100: Color = Color(0xFFE6E6E6),

    internal val materialPalette: Colors = lightColors(
        primary = sem.accent,
        secondary = sem.invertAccent,
        background = sem.surfaceLight,
        onPrimary = sem.invertContentIntense,
        onSecondary = sem.contentIntense,
        onBackground = sem.contentIntense,
        onSurface = sem.contentIntense,
        onError = sem.error,
    ),

    internal val m3Palette: ColorScheme = lightColorScheme(
        background = sem.surfaceExtraLight,
    ),
) {
    /**
     * Raw colours come in two mirrored sets. The loud to silent scale runs from grey900 down to
     * white, and the invert scale runs the other way, from grey50 to black. Interactive, brand,
     * positive, negative and orderOnBehalf are each paired with an invert counterpart.
     */
    data class Core(
        val loud: Color = ColorPrimitive.instance.grey900,
        val strong: Color = ColorPrimitive.instance.grey500,
        val sensible: Color = ColorPrimitive.instance.grey400,
        val soft: Color = ColorPrimitive.instance.grey300,
        val low: Color = ColorPrimitive.instance.grey200,
        val faint: Color = ColorPrimitive.instance.grey50,
        val silent: Color = ColorPrimitive.instance.white,

        val interactive: Color = ColorPrimitive.instance.black,

        val brand: Color = ColorPrimitive.instance.safran400,

        val positive: Color = ColorPrimitive.instance.green500,

        val negative: Color = ColorPrimitive.instance.red500,

        val orderOnBehalf: Color = ColorPrimitive.instance.blue700,

        val invertLoud: Color = ColorPrimitive.instance.grey50,
        val invertStrong: Color = ColorPrimitive.instance.grey300,
        val invertSensible: Color = ColorPrimitive.instance.grey400,
        val invertSoft: Color = ColorPrimitive.instance.grey500,
        val invertLow: Color = ColorPrimitive.instance.grey700,
        val invertFaint: Color = ColorPrimitive.instance.grey900,
        val invertSilent: Color = ColorPrimitive.instance.black,

        val invertInteractive: Color = ColorPrimitive.instance.white,

        val invertBrand: Color = ColorPrimitive.instance.safran300,

        val invertPositive: Color = ColorPrimitive.instance.green300,

        val invertNegative: Color = ColorPrimitive.instance.red300,

        val invertOrderOnBehalf: Color = ColorPrimitive.instance.blue400,
    )

    /**
     * Has no defaults, so every role must be given; LVColor gets one from semanticOf(core), and
     * each role has an invert twin.
     */
    data class Semantic(
        val surfaceExtraLight: Color,
        val surfaceLight: Color,
        val surfaceSubtle: Color,
        val surfaceIntense: Color,
        val invertSurfaceExtraLight: Color,
        val invertSurfaceLight: Color,
        val invertSurfaceSubtle: Color,
        val invertSurfaceIntense: Color,

        val contentIntense: Color,
        val contentSubtle: Color,
        val invertContentIntense: Color,
        val invertContentSubtle: Color,

        val borderIntense: Color,
        val borderSubtle: Color,
        val borderThin: Color,
        val invertBorderIntense: Color,
        val invertBorderSubtle: Color,
        val invertBorderThin: Color,

        val accent: Color,
        val highlight: Color,
        val success: Color,
        val error: Color,

        val invertAccent: Color,
        val invertHighlight: Color,
        val invertSuccess: Color,
        val invertError: Color,
    )
}
