/*
 * Tweens the given value to 1f over a fixed 1000 ms, so even a start at 0.5f takes the full
 * second; suspends until done or interrupted.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

@Suppress("MagicNumber")
internal suspend fun animateToOne(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 1000)
    )
}
