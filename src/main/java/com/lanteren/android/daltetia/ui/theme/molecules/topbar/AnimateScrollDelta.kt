package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.jvm.internal.Ref

// Animates from 0 to delta, scrolling by each animation step.
internal suspend fun ScrollScope.animateScrollDelta(
    delta: Float,
    animationSpec: SpringSpec<Float>,
    consumed: Ref.FloatRef,
    state: HeaderTopBarState,
) {
    // Starting at 0 with zero velocity makes the spring animate the whole delta; each step scrolls
    // by the distance since the previous one and adds what the scroll consumed to consumed.
    var previous = 0f
    animate(
        initialValue = 0f,
        targetValue = delta,
        initialVelocity = 0f,
        animationSpec = animationSpec,
    ) { value, _ ->
        consumed.element += scrollBy(value - previous)
        previous = value
    }
}
