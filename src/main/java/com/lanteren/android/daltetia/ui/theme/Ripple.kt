/*
 * Builds the two ripple configurations for Material 3 components, evaluated again on each
 * composable read. One uses the theme's intense content color with the default ripple alpha. The
 * other uses the inverted color with a flat 0.3 alpha for every interaction state.
 */
package com.lanteren.android.daltetia.ui.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.RippleDefaults
import androidx.compose.runtime.Composable
import app.ui.remember.contentIntenseColor
import app.ui.remember.invertContentIntenseColor
val defaultRippleConfiguration: RippleConfiguration
    @Composable get() = RippleConfiguration(
        color = LVAppDalteTiaTheme.contentIntenseColor(),
        rippleAlpha = RippleDefaults.RippleAlpha,
    )

val invertRippleConfiguration: RippleConfiguration
    @Composable get() = RippleConfiguration(
        color = LVAppDalteTiaTheme.invertContentIntenseColor(),
        rippleAlpha = RippleAlpha(0.3f, 0.3f, 0.3f, 0.3f),
    )
