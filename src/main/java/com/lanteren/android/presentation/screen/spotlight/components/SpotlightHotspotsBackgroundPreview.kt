/*
 * Draws the same extra-light backdrop as SpotlightHotspotsBackground but holds its own copy of the
 * code.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Composable
fun SpotlightHotspotsBackgroundPreview() {
    // A change to the color or sizing here does not reach SpotlightHotspotsBackground, and a
    // change there does not reach this function.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LVAppDalteTiaTheme.surfaceExtraLightColor)
    )
}
