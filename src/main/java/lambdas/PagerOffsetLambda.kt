/*
 * Turns the pager's fractional scroll position into a horizontal pixel offset: spacing in dp times
 * the page position, clamped to the valid page range.
 */
package lambdas

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.sign

class PagerOffsetLambda(
    val lastPage: Int,
    val spacing: Float,
    val pagerState: PagerState,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        val currentPage = pagerState.currentPage
        val currentPageOffsetFraction = pagerState.currentPageOffsetFraction
        // The two currentPage reads cancel out, leaving sign(fraction) as -1, 0 or 1, so position
        // works out to page plus fraction. For example, page 2 with fraction -0.25 gives 1.75.
        val direction = (pagerState.currentPage + sign(currentPageOffsetFraction).toInt() - currentPage).toFloat()
        val position = abs(currentPageOffsetFraction) * direction + currentPage
        val maxIndex = lastPage - 1
        // Clamps to 0..lastPage-1, or to 0..0 when lastPage is 0 or less. At density 2 with
        // spacing 8, position 1.75 gives 16px × 1.75 = 28px.
        val clampedPosition = position.coerceIn(0f, (if (maxIndex < 0) 0 else maxIndex).toFloat())
        return IntOffset(
            x = (with(density) { spacing.dp.roundToPx() } * clampedPosition).toInt(),
            y = 0,
        )
    }
}
