/*
 * Draws a full-screen layer tinted with the theme's accent color at opacity50, with a spinner
 * centered on it, to sit over other content while something loads. The layer carries a clickable
 * modifier with an empty handler and no indication, so taps on it do nothing and show no ripple;
 * the `enabled` argument is passed straight to that modifier. Colors, opacity and the spinner size
 * all come from LVAppDalteTiaTheme.
 */
package com.lanteren.android.daltetia.components.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.remember.accentColor
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Composable
fun LVLoadingOverlay(enabled: Boolean = true) {

    // Remembered so the same interaction source is kept across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val DESIGN_KIT = LVAppDalteTiaTheme

    // Modifier order matters: the background comes before navigationBarsPadding, so the tint
    // covers the whole screen, while the content area, and with it the centered spinner, is inset
    // above the navigation bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = DESIGN_KIT.accentColor()
                    .copy(alpha = DESIGN_KIT.opacity.opacity50)
            )
            // No-op click handler so touches don't reach the content behind the overlay
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = {}
            )
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // Its own Center alignment overrides the Box's TopStart content alignment.
        CircularProgressIndicator(
            modifier = Modifier
                .height(DESIGN_KIT.dimens.dimens32)
                .width(DESIGN_KIT.dimens.dimens32)
                .align(Alignment.Center),
            color = DESIGN_KIT.surfaceExtraLightColor(),
            strokeWidth = 3.dp
        )
    }
}
