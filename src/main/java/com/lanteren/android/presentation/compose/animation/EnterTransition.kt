/*
 * Builds enter transitions for animated content. One is a vertical switch that rises from below
 * while fading in. The others slide horizontally into the container for forward and back
 * navigation.
 */
package com.lanteren.android.presentation.compose.animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.tween

/**
 * Both parts wait 200 ms, then run for 400 ms. The offset lambda returns the full height, so
 * content starts one full height below its final place.
 */
val switchEnterAnimation =
    slideInVertically(tween(400, 200)) { height ->
        height
    } + fadeIn(tween(400, 200))

fun AnimatedContentTransitionScope<*>.slideInEnterTransition(
    direction: AnimatedContentTransitionScope.SlideDirection = AnimatedContentTransitionScope.SlideDirection.Left,
): EnterTransition =
    slideIntoContainer(
        towards = direction,
        animationSpec = tween(300),
    )

/**
 * Uses the same 300 ms slide as slideInEnterTransition, but defaults to Right, the opposite
 * direction, for back navigation.
 */
fun AnimatedContentTransitionScope<*>.slideInPopEnterTransition(direction: AnimatedContentTransitionScope.SlideDirection = AnimatedContentTransitionScope.SlideDirection.Right,) =
    slideIntoContainer(
               towards = direction,
               animationSpec = tween(300)
    )
