/*
 * Converts a pixel height or width into Dp using the given density and writes it into shared
 * Compose state, either once or on every call depending on kind.
 */
package app.quarovo

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

class CoordinatesToDpBlock(
    private val density: Density,
    private val state: MutableState<Dp?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(coordinates: Any?) {
        when (kind) {
            0 -> {
                val size = coordinates as IntSize
                // Set only once: at density 2.0 a 100 px height yields 50.dp, and later sizes are
                // ignored while the state stays non-null.
                if (state.value == null) {
                    state.value = with(density) { size.height.toDp() }
                }
            }
            // Overwrites the state on every call, so it follows the latest measured height.
            1 -> state.value = with(density) { (coordinates as LayoutCoordinates).size.height.toDp() }
            2 -> state.value = with(density) { (coordinates as LayoutCoordinates).size.height.toDp() }
            else -> {
                val layoutCoordinates = coordinates as LayoutCoordinates
                if (state.value == null) {
                    state.value = with(density) { layoutCoordinates.size.width.toDp() }
                }
            }
        }
    }
}
