/*
 * Turns an element's layout coordinates into the window x of its horizontal centre and launches
 * animateSliderOffset toward it on the given scope, once per invocation.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Animates the slider offset towards the positioned element, half of its width in. */
internal class AnimatedOffsetListener(
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val scope: CoroutineScope,
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        val currentWidth = layoutCoordinates.size.width.toFloat()
        // Width minus half the width is half the width, so for example width 200 at window x 50
        // gives 100 + 50 = 150, the element's centre.
        val endPosition = currentWidth - (0.5f * currentWidth) +
            layoutCoordinates.positionInWindow().x

        scope.launch {
            animateSliderOffset(
                offsetAnimatable,
                endPosition,
                currentWidth,
            )
        }
    }
}
