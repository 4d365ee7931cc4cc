/*
 * Renders the step progress indicator on the theme's extra-light surface color, set to the first
 * of three steps.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/**
 * Both step arguments are 0, so the preview starts and ends on the same step out of totalSteps 3.
 */
@Composable
private fun updateLVProgressIndicatorPreview() {
    // The background comes from surfaceExtraLightColor on LVAppDalteTiaTheme rather than a fixed
    // ColorPrimitive color like the one each page indicator preview uses.
    Box(
        modifier = Modifier.Companion.background(color = LVAppDalteTiaTheme.surfaceExtraLightColor()),
        contentAlignment = Alignment.Companion.TopStart,
    ) {
        // Shows the first of three steps; the tween runs 1000 ms with LinearOutSlowInEasing.
        LVProgressIndicator(
            fromStep = 0,
            toStep = 0,
            totalSteps = 3,
            animationSpec = tween(durationMillis = 1000, easing = LinearOutSlowInEasing),
        )
    }
}
