// placementInfo and its spacing setters are internal to the calendar library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lambdas

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.kizitonwose.calendar.compose.yearcalendar.YearCalendarState

/**
 * Packs two roles behind kind. Kind 0 computes a vertical offset from a measured int state, and
 * kind 1 pushes both paddings into a YearCalendarState as month spacing. Each constructor stores
 * the state type that its branch casts to.
 */
class YearCalendarLambda private constructor(
    val kind: Int,
    val density: Density,
    val firstPadding: Float,
    val secondPadding: Float,
    val state: Any,
) : (Any?) -> Any {
    constructor(density: Density, firstPadding: Float, secondPadding: Float, offsetState: MutableIntState) : this(
        kind = 0,
        density = density,
        firstPadding = firstPadding,
        secondPadding = secondPadding,
        state = offsetState,
    )

    constructor(density: Density, state: YearCalendarState, firstPadding: Float, secondPadding: Float) : this(
        kind = 1,
        density = density,
        firstPadding = firstPadding,
        secondPadding = secondPadding,
        state = state,
    )

    override fun invoke(argument: Any?): Any =
        when (kind) {
            0 -> {
                val offsetDensity = argument as Density
                // Negates half the stored pixel value; integer division truncates, so 41 gives
                // -20. The result is converted to dp with the constructor's density.
                val i = -(state as MutableIntState).intValue / 2
                val offsetDp = with(density) { i.toDp() }
                // y is firstPadding/2 dp plus offsetDp minus secondPadding/2 dp, in pixels at the
                // argument density and truncated. At density 2, paddings 16 and 8 with a stored 40
                // give 8 - 10 - 4 = -6dp, which is -12px.
                IntOffset(
                    x = 0,
                    y =
                        with(offsetDensity) {
                            ((firstPadding / 2f).dp + offsetDp - (secondPadding / 2f).dp).toPx()
                        }.toInt(),
                )
            }
            else -> {
                val scope = argument as DisposableEffectScope
                val calendarState = state as YearCalendarState
                // firstPadding becomes the vertical spacing and secondPadding the horizontal
                // spacing between months, each rounded to whole pixels.
                calendarState.placementInfo.monthVerticalSpacingPx =
                    with(density) {
                        firstPadding.dp.roundToPx()
                    }
                calendarState.placementInfo.monthHorizontalSpacingPx =
                    with(density) {
                        secondPadding.dp.roundToPx()
                    }
                // The dispose callback is empty, so the spacing values stay in the calendar state
                // after the effect leaves.
                scope.onDispose { }
            }
        }
}
