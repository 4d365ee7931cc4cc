/*
 * Draws a blurred glow that fades downward from the theme's accent color. An outer box blurs
 * everything inside it. An inner box paints a vertical gradient that runs from the accent at 5%
 * opacity to transparent, with square top corners and rounded bottom corners. The caller's
 * modifier and height go to the inner box, so they size the gradient while the blur wraps around
 * it.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

import app.ui.remember.accentColor
@Composable
fun LVSubShadow(
    modifier: Modifier = Modifier,
        height: Dp = LVAppDalteTiaTheme.dimens.dimens24,
) {

    val accentColor = LVAppDalteTiaTheme.accentColor()

    // The blur uses the same radius on both axes. Its edge treatment clips the blurred result to a
    // rounded shape, so the glow does not spread past that outline.
    Box(
        modifier = Modifier
            .blur(
                LVAppDalteTiaTheme.dimens.dimens20,
                LVAppDalteTiaTheme.dimens.dimens20,
                edgeTreatment = BlurredEdgeTreatment(
                    RoundedCornerShape(LVAppDalteTiaTheme.dimens.dimens12)
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Padding comes before the clip and the background, so the gradient is inset by the
        // horizontal spacing on each side and the rounded corners sit at those inset edges.
        Box(
            modifier = modifier
                .height(height)
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
                .clip(
                    RoundedCornerShape(
                        topStart = LVAppDalteTiaTheme.dimens.dimens0,
                        topEnd = LVAppDalteTiaTheme.dimens.dimens0,
                        bottomStart = LVAppDalteTiaTheme.dimens.dimens12,
                        bottomEnd = LVAppDalteTiaTheme.dimens.dimens12
                    )
                )
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            accentColor.copy(alpha = 0.05f),
                            Color.Transparent
                        )
                    )
                ),
        )
    }
}

@Preview
@Composable
private fun LVSubShadowPreview() {
    LVAppDalteTiaTheme {
        LVSubShadow()
    }
}
