/*
 * Shows a Lottie animation from a raw resource in a fixed-size box and drives its progress from
 * the expanded flag, with progress 1 meaning expanded and 0 collapsed. The first composition snaps
 * to the matching end, and each later change of expanded plays a 500 ms sweep toward the new end.
 */
package com.lanteren.android.presentation.compose.components

import androidx.annotation.RawRes
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Composable
fun LVExpandableListAnimatedIcon(
    modifier: Modifier = Modifier,
    @RawRes rawRes: Int = LVAppDalteTiaTheme.animations.list,
    expanded: Boolean = false,
    size: Dp = LVAppDalteTiaTheme.dimens.dimens24,
) {
    // Stays false until the effect's first run, so only later changes of expanded animate.
    val waitingForRecomposition = remember { mutableStateOf(false) }

    // Holds the negation of expanded, so true means the sweep runs backwards; while collapsing, an
    // animated value of 0.25 gives progress 0.75.
    val latestExpanded = rememberUpdatedState(newValue = !expanded)

    val lottieComposition = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(rawRes))

    val progress = remember { mutableFloatStateOf(0f) }

    // Keyed on expanded, so each change cancels any running sweep and starts a new one.
    LaunchedEffect(key1 = expanded) {
        if (waitingForRecomposition.value) {
            progress.floatValue = 0f
            animate(
                initialValue = 0f,
                targetValue = 1f,
                animationSpec = tween(500)
            ) { value, _ ->
                progress.floatValue = if (latestExpanded.value) 1f - value else value
            }
        } else {
            // First run: jump straight to the current state without animating
            progress.floatValue = if (expanded) 1f else 0f
            waitingForRecomposition.value = true
        }
    }

    Box(
        modifier = modifier
            .size(size),
        contentAlignment = Alignment.TopStart
    ) {
        // Passing progress as a lambda lets LottieAnimation read the current float state when it
        // draws.
        LottieAnimation(
            composition = lottieComposition.value,
            progress = {
                progress.floatValue
            },
        )
    }
}
