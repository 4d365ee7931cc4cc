/*
 * Holds the raw palette the theme draws from: black, white, and five ten-step ramps of grey,
 * safran, green, red and blue, each fully opaque. In each ramp, steps run from 50, the lightest,
 * to 900, the darkest. AlphaKt builds its translucent brushes from the black and white defined
 * here.
 */
package com.lanteren.android.daltetia.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * As a Kotlin object, these colors exist once and are created on first access to any member.
 */
object ColorPrimitive {
    /** The object itself, for callers that reach it as `instance`. */
    val instance get() = this

    /**
     * Used at 25, 50 and 75 percent alpha by the black brushes in AlphaKt.
     */
    val black: Color = Color(0xFF000000)

    // Shades of gray
    val grey900: Color = Color(0xFF141414)
    val grey800: Color = Color(0xFF333333)
    val grey700: Color = Color(0xFF4C4C4C)
    val grey600: Color = Color(0xFF636363)
    val grey500: Color = Color(0xFF6B6B6B)
    val grey400: Color = Color(0xFF929292)
    val grey300: Color = Color(0xFFB4B4B4)
    val grey200: Color = Color(0xFFE1E1E1)
    val grey100: Color = Color(0xFFEFEFEF)
    val grey50: Color = Color(0xFFF8F8F8)

    /**
     * Used at 25 and 50 percent alpha by the white brushes in AlphaKt.
     */
    val white: Color = Color(0xFFFFFFFF)

    /**
     * Each chromatic ramp uses the same ten step numbers as grey, lightening from 900 down to 50.
     */
    val safran900: Color = Color(0xFF1F0C00)
    val safran800: Color = Color(0xFF452300)
    val safran700: Color = Color(0xFF693800)
    val safran600: Color = Color(0xFF8C4D00)
    val safran500: Color = Color(0xFFA65C1A)
    val safran400: Color = Color(0xFFC87000)
    val safran300: Color = Color(0xFFED8600)
    val safran200: Color = Color(0xFFFFA76B)
    val safran100: Color = Color(0xFFFFD2BD)
    val safran50: Color = Color(0xFFFFEDE6)
    val green900: Color = Color(0xFF0B1300)
    val green800: Color = Color(0xFF223102)
    val green700: Color = Color(0xFF384E04)
    val green600: Color = Color(0xFF4C6908)
    val green500: Color = Color(0xFF5C7D0B)
    val green400: Color = Color(0xFF6F960F)
    val green300: Color = Color(0xFF83B014)
    val green200: Color = Color(0xFFAED256)
    val green100: Color = Color(0xFFD1EE89)
    val green50: Color = Color(0xFFEDF6D6)
    val red900: Color = Color(0xFF270503)
    val red800: Color = Color(0xFF54130B)
    val red700: Color = Color(0xFF7F2117)
    val red600: Color = Color(0xFFA72F21)
    val red500: Color = Color(0xFFC53929)
    val red400: Color = Color(0xFFEE4734)
    val red300: Color = Color(0xFFF37972)
    val red200: Color = Color(0xFFF6A5A1)
    val red100: Color = Color(0xFFFAD2D0)
    val red50: Color = Color(0xFFFDEDED)
    val blue900: Color = Color(0xFF061025)
    val blue800: Color = Color(0xFF19305A)
    val blue700: Color = Color(0xFF294883)
    val blue600: Color = Color(0xFF365CA4)
    val blue500: Color = Color(0xFF4371C7)
    val blue400: Color = Color(0xFF5C87E2)
    val blue300: Color = Color(0xFF719AE6)
    val blue200: Color = Color(0xFFABBCF0)
    val blue100: Color = Color(0xFFD4DCF7)
    val blue50: Color = Color(0xFFEDF0FC)
}
