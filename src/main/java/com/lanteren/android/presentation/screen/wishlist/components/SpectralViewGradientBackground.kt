package com.lanteren.android.presentation.screen.wishlist.components

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/**
 * Soft vertical gradient drawn behind a product picture, from the lightest surface to the light one.
 */
@Composable
internal fun Modifier.spectralViewGradientBackgroundModifier(): Modifier = background(
    Brush.verticalGradient(
        listOf(LVAppDalteTiaTheme.colors.sem.surfaceExtraLight, LVAppDalteTiaTheme.colors.sem.surfaceLight)
    )
)
