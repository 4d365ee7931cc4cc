/*
 * Packs many small lambdas into one function object, chosen by the constructor mode. Some modes
 * only cast the argument and return Unit, and some set Compose semantics on a
 * SemanticsPropertyReceiver. One builds a fade transition, and others read a field from a product
 * filter model. A cast throws ClassCastException when the argument does not fit the mode, so each
 * caller must pair its mode with the right argument type.
 */
package app.ui.lambdas2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import com.kizitonwose.calendar.compose.yearcalendar.YearCalendarState
import com.kizitonwose.calendar.compose.yearcalendar.YearItemPlacementInfo
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.hideFromAccessibility
import com.lanteren.android.presentation.screen.connectivity.lightup.models.LVLightUpTrackingUiModel
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFilterDataTypeUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFilterValueUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFiltersCategoryUiModel

class DefaultSheetAction(private val mode: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?) = when (mode) {
        // These cast-only branches work as no-op handlers, but the cast still checks the
        // argument's type.
        0 -> { p1 as Boolean; Unit }
        1 -> { p1 as Boolean; Unit }
        // heading() marks the node as a heading for accessibility services.
        2 -> (p1 as SemanticsPropertyReceiver).heading()
        3 -> (p1 as AnimatedContentTransitionScope<*>).run {
            // The incoming content fades in while the outgoing content fades out at the same time,
            // both using default animation specs.
            fadeIn() togetherWith fadeOut()
        }
        4 -> (p1 as SemanticsPropertyReceiver).heading()
        5 -> YearCalendarState.a(p1 as List<*>)
        6 -> YearItemPlacementInfo.a(p1 as Long)
        // This nullable cast lets null through; no other branch accepts a null argument.
        7 -> { p1 as ValmeFenUiModel?; Unit }
        8 -> { p1 as Int; Unit }
        9 -> { p1 as SemanticsPropertyReceiver; Unit }
        // Sets the node's role so that it is announced as a button.
        10 -> { (p1 as SemanticsPropertyReceiver).role = Role.Button; Unit }
        11 -> (p1 as SemanticsPropertyReceiver).heading()
        12 -> { p1 as String; Unit }
        13 -> { p1 as String; Unit }
        14 -> { p1 as LVLightUpTrackingUiModel; Unit }
        15 -> { p1 as LVLightUpTrackingUiModel; Unit }
        16 -> { p1 as Step; Unit }
        17 -> { p1 as Step; Unit }
        18 -> { p1 as Step; Unit }
        19 -> { p1 as Step; Unit }
        20 -> { p1 as Step; Unit }
        21 -> { p1 as Step; Unit }
        // Modes 22 to 24 return model data rather than Unit, so the result's type depends on the
        // mode.
        22 -> (p1 as ProductFiltersCategoryUiModel).data
        23 -> (p1 as ProductFilterDataTypeUiModel.Simple).values
        24 -> (p1 as ProductFilterValueUiModel).isSelected
        25 -> { (p1 as SemanticsPropertyReceiver).hideFromAccessibility(); Unit }
        26 -> { p1 as SemanticsPropertyReceiver; Unit }
        27 -> { p1 as Int; Unit }
        28 -> { p1 as Int; Unit }
        else -> { p1 as Int; Unit }
    }
}
