/*
 * Sets the horizontal graphics-layer translation for the tabs next to the current page during a
 * scroll. The current page comes from currentPage, the scroll amount from scrollOffset times
 * fraction, and the neighbours' window x from leftOffset or rightOffset. Pages that are neither
 * neighbour get 0.
 */
package lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class TranslationXLambda(
    val page: Int,
    val currentPage: State<Number>,
    val fraction: Float,
    val reverseLayout: Boolean,
    val scrollOffset: MutableState<out Number>,
    val leftOffset: MutableState<out Number>,
    val rightOffset: MutableState<out Number>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        val nextPage = currentPage.value.toInt() + 1
        var translation = 0f
        if (page == nextPage) {
            // The scaled offset is truncated to an Int before use: 100 × 0.3 gives 30.
            val offset = (scrollOffset.value.toFloat() * fraction).toInt()
            val neighbourX = leftOffset.value.toFloat()
            translation = offset.toFloat()
            val shiftedX = neighbourX + translation
            // In a left-to-right layout, a shifted x at or below 0 pulls the translation back by
            // the overshoot, so the tab ends exactly at x 0. With offset 30 and neighbour x -50,
            // shiftedX is -20 and translation becomes 50. reverseLayout inverts the test, so the
            // clamp applies when shiftedX is above 0.
            if ((shiftedX <= 0f) xor reverseLayout) {
                translation = translation - shiftedX
            }
        } else if (page == currentPage.value.toInt() - 1) {
            val offset = (scrollOffset.value.toFloat() * fraction).toInt()
            val neighbourX = rightOffset.value.toFloat()
            translation = offset.toFloat()
            val shiftedX = neighbourX + translation
            if ((shiftedX <= 0f) xor reverseLayout) {
                // Mirror of the next-page case: the previous tab is clamped by subtracting the
                // overshoot.
                translation = translation - shiftedX
            }
        }
        // Assigned on every pass, so a page that stops being a neighbour is reset to 0.
        scope.translationX = translation
    }
}
