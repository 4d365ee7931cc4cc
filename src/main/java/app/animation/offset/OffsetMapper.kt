/*
 * Turns an Animatable's numeric value into a rounded vertical IntOffset, ignoring density; x is
 * always zero.
 */
package app.animation.offset

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class OffsetMapper(
    private val animatable: Animatable<*, *>,
    private val kind: Int,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset = when (kind) {
        0 -> {
            val offset = (animatable.value as Number).toFloat().roundToInt()
            // Kind 0 clamps negative values to zero, e.g. -3.6 rounds to -4 and then becomes 0.
            IntOffset(x = 0, y = maxOf(0, offset))
        }
        else -> IntOffset(x = 0, y = (animatable.value as Number).toFloat().roundToInt())
    }
}
