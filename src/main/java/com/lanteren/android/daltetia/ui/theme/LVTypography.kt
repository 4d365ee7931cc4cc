/*
 * Defines the app's type scale as one immutable set of Compose text styles, from 64 sp display
 * text down to a 10 sp overline. Each default style merges a shared base style, which sets text
 * direction to ContentOrLtr, with its own size, the brand font family and a weight. Because the
 * per-style values sit on the right of the merge, they win over the base. Only the three labels
 * ending in Medium use Medium weight, and the rest use Normal.
 */
package com.lanteren.android.daltetia.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.sp

/**
 * Default arguments are evaluated left to right, so a caller who passes a different coreTypography
 * changes every style left at its default. A style passed explicitly does not get the base merged
 * in. labelXXSRegular copies whatever labelXSRegular resolves to, which is 12 sp at Normal weight
 * by default. copy() takes the current styles as its defaults, so changing coreTypography through
 * copy() re-derives none of them.
 */
@Immutable
data class LVTypography(
    private val coreTypography: TextStyle = TextStyle(
        textDirection = TextDirection.ContentOrLtr
    ),
    val displayL: TextStyle = coreTypography + TextStyle(
        fontSize = 64.sp,
        fontFamily = brandFontFamily,
        fontWeight = FontWeight.Normal
    ),
    val displayM: TextStyle = coreTypography + TextStyle(
        fontSize = 48.sp,
        fontFamily = brandFontFamily,
        fontWeight = FontWeight.Normal
    ),
    val headingL: TextStyle = coreTypography + TextStyle(
        fontSize = 32.sp,
        fontFamily = brandFontFamily,
        fontWeight = FontWeight.Normal
    ),
    val headingM: TextStyle = coreTypography + TextStyle(
        fontSize = 24.sp,
        fontFamily = brandFontFamily,
        fontWeight = FontWeight.Normal
    ),
    val headingS: TextStyle = coreTypography + TextStyle(
        fontSize = 20.sp,
        fontFamily = brandFontFamily,
        fontWeight = FontWeight.Normal
    ),
    val bodyM: TextStyle = coreTypography + TextStyle(
        fontSize = 16.sp,
        fontFamily = brandFontFamily,
        fontWeight = FontWeight.Normal
    ),
    val bodyS: TextStyle = coreTypography + TextStyle(
        fontSize = 14.sp,
        fontFamily = brandFontFamily,
        fontWeight = FontWeight.Normal
    ),
    val labelMMedium: TextStyle = coreTypography + TextStyle(
        fontSize = 16.sp,
        fontFamily = brandFontFamily,
        fontWeight = FontWeight.Medium
    ),
    val labelMRegular: TextStyle = coreTypography + TextStyle(
        fontSize = 16.sp,
        fontFamily = brandFontFamily,
        fontWeight = FontWeight.Normal
    ),
    val labelSMedium: TextStyle = coreTypography + TextStyle(
        fontSize = 14.sp,
        fontFamily = brandFontFamily,
        fontWeight = FontWeight.Medium
    ),
    val labelSRegular: TextStyle = coreTypography + TextStyle(
        fontSize = 14.sp,
        fontFamily = brandFontFamily,
        fontWeight = FontWeight.Normal
    ),
    val labelXSRegular: TextStyle = coreTypography + TextStyle(
        fontSize = 12.sp,
        fontFamily = brandFontFamily,
        fontWeight = FontWeight.Normal
    ),
    @Deprecated("labelXXSRegular is deprecated")
    val labelXXSRegular: TextStyle = labelXSRegular,
    val labelXSMedium: TextStyle = coreTypography + TextStyle(
        fontSize = 12.sp,
        fontFamily = brandFontFamily,
        fontWeight = FontWeight.Medium
    ),
    val overline: TextStyle = coreTypography + TextStyle(
        fontSize = 10.sp,
        fontFamily = brandFontFamily,
        fontWeight = FontWeight.Normal
    )
)
