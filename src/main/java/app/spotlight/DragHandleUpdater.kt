/*
 * Used as a layout callback, converts the measured pixel size of a laid-out element into Dp
 * through the given density and stores height and width in two Compose states, so composables
 * reading those states recompose when the size changes.
 */
package app.spotlight

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class DragHandleUpdater(val density: Density, val heightState: MutableState<Dp>, val widthState: MutableState<Dp>, val caseId: Int) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(p1: LayoutCoordinates) {
        val it = p1
        val heightState = heightState
        val widthState = widthState
        val density = density
        when (caseId) {
            // With a density of 2.0, a measured height of 300 px is stored as 150.dp.
            0 -> { heightState.value = with(density) { it.size.height.toDp() }
                widthState.value = with(density) { it.size.width.toDp() }
            }
            1 -> { heightState.value = with(density) { it.size.height.toDp() }
                widthState.value = with(density) { it.size.width.toDp() }
            }
            else -> {
                heightState.value = with(density) { it.size.height.toDp() }
                widthState.value = with(density) { it.size.width.toDp() }
            }
        }
    }
}
