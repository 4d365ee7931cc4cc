/*
 * Draws a full-width 80dp band whose vertical gradient runs from transparent to the theme's
 * inverted light surface color at 16% alpha, and fades it in or out. The caller's isVisible flows
 * through a LaunchedEffect into local state, which drives AnimatedVisibility. Showing waits 300 ms
 * and then fades over 600 ms. Hiding fades over 600 ms with no delay.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Composable
fun ActiveFiltersBackGradient(
    modifier: Modifier = Modifier,
    isVisible: Boolean = false,
) {
    // Starts hidden so the fade-in also runs when first shown.
    var visibleState by remember { mutableStateOf(false) }
    // Keyed on isVisible, the effect reruns only when that argument changes, so recomposing with
    // the same value leaves the animation alone.
    LaunchedEffect(isVisible) {
        visibleState = isVisible
    }

    AnimatedVisibility(
        visible = visibleState,
        modifier = modifier,
        enter = fadeIn(
            animationSpec = tween(
                durationMillis = 600,
                delayMillis = 300
            )
        ),
        exit = fadeOut(
            animationSpec = tween(
                durationMillis = 600
            )
        ),
    ) {
        // With no start or end given, verticalGradient spans the Box's height, so the top edge is
        // clear and the tint is strongest at the bottom.
        Box(
            Modifier
                .fillMaxWidth()
                .height(GradientHeight)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            LVAppDalteTiaTheme.colors.sem.invertSurfaceLight.copy(
                                alpha = .16f
                            )
                        )
                    ),
                )
        )
    }
}

/**
 * Sets how far up from the bottom the tint reaches.
 */
private val GradientHeight = 80.dp
