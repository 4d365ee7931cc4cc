/*
 * Loading state body for the cart screen: a box applies the given inner padding and holds a
 * full-size column of skeleton cards. The column's background comes from the theme's surface light
 * color, and its inner padding and the gaps between cards come from theme spacings. The padding
 * values are supplied by whichever caller hosts this body.
 */
package com.lanteren.android.presentation.screen.cart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import app.ui.remember.spacedBy16

internal val NativeCartLoadingScreenBody: @Composable (PaddingValues) -> Unit = { innerPadding ->
    Box(
        modifier = Modifier.padding(innerPadding),
        contentAlignment = Alignment.TopStart
    ) {
        // fillMaxSize comes before background so the color covers the whole area, and padding
        // comes after background so the padded edges are colored too.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(surfaceLightColor(LVAppDalteTiaTheme, currentComposer, 0).toULong()))
                .padding(
                    horizontal = LVAppDalteTiaTheme.spacings.spacing24,
                    vertical = LVAppDalteTiaTheme.spacings.spacing16
                ),
            verticalArrangement = spacedBy16(LVAppDalteTiaTheme, currentComposer, 0, Arrangement),
            horizontalAlignment = Alignment.Start
        ) {
            // Exactly two skeleton cards are drawn, separated by the 16 spacing arrangement.
            repeat(2) {
                renderNativeCartSkeletonCard()
            }
        }
    }
}
