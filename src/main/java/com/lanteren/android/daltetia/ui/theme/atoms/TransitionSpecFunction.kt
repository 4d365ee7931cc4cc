/*
 * Builds a tween spec for index p1: the two highlighted indices run for 500 ms and every other
 * index for 300 ms, with no delay.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

class TransitionSpecFunction(
    val fastIndex: Int,
    val slowIndex: Int
) : Function1<Int, TweenSpec<Float>> {

    override fun invoke(p1: Int): TweenSpec<Float> =
        tween<Float>(
            durationMillis = if (p1 == fastIndex || p1 == slowIndex) 500 else 300,
            delayMillis = 0,
            easing = when (p1) {
                // If fastIndex equals slowIndex, this first branch wins, so p1 = 2 with both
                // indices set to 2 gives 500 ms with FastOutLinearInEasing.
                fastIndex -> FastOutLinearInEasing
                slowIndex -> LinearOutSlowInEasing
                else -> LinearEasing
            }
        )
}
