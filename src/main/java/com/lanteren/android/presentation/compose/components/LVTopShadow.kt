/*
 * Paints a thin full-width strip with rounded top corners that fades from transparent at the top
 * to the light surface color at 30% opacity.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Composable
fun LVTopShadow(modifier: Modifier = Modifier) {
    // The gradient's endY is a fixed 100 pixels and is not tied to the strip's height. If the
    // strip is shorter than 100 px, its bottom edge shows only part of the fade.
    Box(
        modifier = modifier.fillMaxWidth()
            .clip(RoundedCornerShape(topStart = LVAppDalteTiaTheme.dimens.dimens24, topEnd = LVAppDalteTiaTheme.dimens.dimens24))
            .height(LVAppDalteTiaTheme.dimens.dimens16)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color.Transparent,
                        surfaceLightColor(LVAppDalteTiaTheme)
                            .copy(alpha = 0.3f)
                    ),
                    startY = 0f,
                    endY = 100f
                )
            )
    )
}
