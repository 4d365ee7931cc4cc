/*
 * Yields a sheet offset in dp: zero while expanded, otherwise half the container height left after
 * the measured content and top padding, less 32 dp.
 */
package app.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class MinSheetHeightCalculator(
    private val density: Density,
    private val containerHeight: Float,
    private val contentPadding: PaddingValues,
    private val expandedState: MutableState<Boolean>,
    private val heightPx: MutableIntState,
) : () -> Any {
    override fun invoke(): Dp {
        val height = if (expandedState.value) {
            0.dp
        } else {
            val heightDp = with(density) { heightPx.intValue.toDp() }
            val availableSpace =
                (containerHeight - heightDp.value - contentPadding.calculateTopPadding().value)
            // For example, an 800 container, 400 dp of content and 16 of padding leave 384, giving
            // 192 - 32 = 160 dp; any space under 64 clamps to zero.
            val vOffset = (availableSpace / 2).dp - 32.dp
            if (vOffset < 0.dp) 0.dp else vOffset
        }
        return height
    }
}
