/*
 * Overrides only the Material3 titleLarge and bodyMedium styles and leaves every other text role
 * at the library defaults. It also adds a button text style as an extension property on
 * Typography.
 */
@file:JvmName("VisionTypographyKt")

package com.lanmezo.graphik

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

val VisionTypography = Typography(
    titleLarge = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 28.sp,
        lineHeight = 38.sp,
        fontFamily = FontFamily.SansSerif,
    ),
    bodyMedium = TextStyle(
        fontSize = 16.sp,
        lineHeight = 20.sp,
        fontFamily = FontFamily.SansSerif,
        textAlign = TextAlign.Start
    ),
)
/**
 * Builds a new TextStyle on every read and ignores the receiver's values, so it is the same on any
 * Typography.
 */
val Typography.textButtonStyle
    get() = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily.SansSerif,
    )
