/*
 * Builds the exit transitions that pair with the enter ones. One is a vertical switch that slides
 * down while fading out. The others slide horizontally out of the container for forward and back
 * navigation.
 */
package com.lanteren.android.presentation.compose.animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween

/**
 * Runs 400 ms with no delay. Paired with switchEnterAnimation, it is halfway done when that 200
 * ms-delayed entry starts. The full-height offset moves the content one height down.
 */
val switchExitAnimation =
    slideOutVertically(tween(400)) { height ->
        height
    } + fadeOut(tween(400))
fun AnimatedContentTransitionScope<*>.slideOutExitTransition(
    direction: AnimatedContentTransitionScope.SlideDirection = AnimatedContentTransitionScope.SlideDirection.Left,
): ExitTransition =
    slideOutOfContainer(
        towards = direction,
        animationSpec = tween(300),
    )

/**
 * Defaults to Right, matching slideInPopEnterTransition, and uses the same 300 ms tween.
 */
fun AnimatedContentTransitionScope<*>.slideOutPopExitTransition(
    direction: AnimatedContentTransitionScope.SlideDirection = AnimatedContentTransitionScope.SlideDirection.Right,
): ExitTransition =
    slideOutOfContainer(
        towards = direction,
        animationSpec = tween(300),
    )
