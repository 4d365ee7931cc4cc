package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.jvm.internal.Ref
import app.compose.callbacks.IconSelectionListener

// Animates from 0 to delta, scrolling by each animation step.
internal suspend fun ScrollScope.animateScrollDelta(
    delta: Float,
    animationSpec: SpringSpec<Float>,
    consumed: Ref.FloatRef,
    state: HeaderTopBarState,
) {
    // Starting at 0 with zero velocity makes the spring animate the whole delta; consumed is
    // handed to the step callback along with the state.
    animate(
        initialValue = 0f,
        targetValue = delta,
        initialVelocity = 0f,
        animationSpec = animationSpec,
        block = IconSelectionListener(this, consumed, state, 4),
    )
}
