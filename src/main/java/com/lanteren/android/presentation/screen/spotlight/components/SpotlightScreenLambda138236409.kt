/*
 * Draws an empty Box that fills all the space it is given, painted with the theme's
 * surfaceExtraLightColor.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import app.ui.remember.surfaceExtraLightColor
/**
 * The AnimatedVisibilityScope receiver gives it the content type that AnimatedVisibility takes;
 * the body never uses the receiver.
 */
internal val SpotlightScreenLambda138236409: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(LVAppDalteTiaTheme.surfaceExtraLightColor()),
        )
}
