/*
 * Holds one composable that fills its parent with the theme's extra-light surface colour and
 * centres a VideoLoader on it. Its AnimatedVisibilityScope receiver lets it be passed where
 * AnimatedVisibility content is expected.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.VideoLoader
import app.ui.remember.surfaceExtraLightColor
object SpotlightScreenComposables {
    internal val videoLoaderLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(Modifier.fillMaxSize().background(LVAppDalteTiaTheme.surfaceExtraLightColor())) {
            // align is only available inside the Box's BoxScope, and it places the loader in the
            // middle of the full-size background.
            VideoLoader(Modifier.align(Alignment.Center))
        }
    }
}
