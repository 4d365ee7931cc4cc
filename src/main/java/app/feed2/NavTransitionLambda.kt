/*
 * Returns one of several small callback results chosen by the fixed type. Some branches only check
 * the argument's type and return Unit, 6 to 8 mark a pop-up-to as inclusive, and the rest build
 * enter, exit or combined transitions. The declared return type is Any, so callers must cast the
 * result to what their branch produces.
 */
package app.feed2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.navigation.PopUpToBuilder
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ModelSizeVariationUiModel
import com.lanteren.android.presentation.screen.repairs.models.CancellationReasonUiModel

// Groups several small callbacks (no-op listeners, pop-up options and navigation transitions), picked by type.
class NavTransitionLambda(val type: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        return when (type) {
            0 -> {
                // The cast is unused except as a check: a wrong argument type fails with
                // ClassCastException, and otherwise Unit is returned.
                p1 as ValmeFenUiModel
                Unit
            }
            1, 2 -> {
                p1 as ContactUsMethod
                Unit
            }
            3, 4 -> {
                p1 as AnimatedContentTransitionScope<*>
                // Fades in over 500 milliseconds while the outgoing content gets no exit
                // animation.
                fadeIn(animationSpec = tween(500)) togetherWith ExitTransition.None
            }
            5 -> {
                p1 as String
                Unit
            }
            // Setting inclusive also pops the target destination itself, not only the entries
            // above it.
            6, 7, 8 -> {
                (p1 as PopUpToBuilder).inclusive = true
                Unit
            }
            9 -> {
                p1 as AnimatedContentTransitionScope<*>
                EnterTransition.None
            }
            10 -> {
                p1 as AnimatedContentTransitionScope<*>
                ExitTransition.None
            }
            11, 13, 15, 17, 19, 21 -> {
                p1 as AnimatedContentTransitionScope<*>
                fadeIn()
            }
            12, 14, 16, 18, 20, 22 -> {
                p1 as AnimatedContentTransitionScope<*>
                fadeOut()
            }
            23 -> {
                p1 as ModelSizeVariationUiModel
                Unit
            }
            else -> {
                // Every type not listed above, including negative values and anything past 23,
                // lands here.
                p1 as CancellationReasonUiModel
                Unit
            }
        }
    }
}
