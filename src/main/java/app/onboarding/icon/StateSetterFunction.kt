/*
 * Writes a float into one MutableFloatState, and the index picks how the value is read. Index 0
 * takes a Float progress, index 1 the height of an IntSize, and any other index the height of a
 * LayoutCoordinates' size.
 */
package app.onboarding.icon

import androidx.compose.runtime.MutableFloatState
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.topTitleAlphaEasing
import com.lanteren.android.presentation.screen.onboarding.components.pathMeasure
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

class StateSetterFunction(
    val target: MutableFloatState,
    val index: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                // IconLaunchAction builds index 0 for its progress state.
                val progress = value as Float
                val measure = pathMeasure
                target.floatValue = progress
            }
            1 -> {
                // An IntSize of 320 by 48 stores 48f.
                val height = (value as IntSize).height.toFloat()
                val easing = topTitleAlphaEasing
                target.floatValue = height
            }
            else -> {
                val size = (value as LayoutCoordinates).size
                target.floatValue = size.height.toFloat()
            }
        }
    }
}
