/*
 * Turns an element's layout coordinates into a window x point that sits lineOffset of the
 * element's width in from its right edge. It then launches animateSimpleFilterLineOffset toward
 * that point, passing the width and the fraction, once per invocation.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Animates the filter line offset towards the positioned element, scaled by [lineOffset]. */
internal class FilterLineOffsetListener(
    private val lineOffset: Float,
    private val scope: CoroutineScope,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        val currentWidth = layoutCoordinates.size.width.toFloat()
        // For example width 200, lineOffset 0.25 and window x 40 give 200 - 50 + 40 = 190;
        // lineOffset 1 gives the left edge and 0 the right edge.
        val endPosition = currentWidth - (lineOffset * currentWidth) +
            layoutCoordinates.positionInWindow().x

        scope.launch {
            animateSimpleFilterLineOffset(
                offsetAnimatable,
                endPosition,
                currentWidth,
                lineOffset,
            )
        }
    }
}
