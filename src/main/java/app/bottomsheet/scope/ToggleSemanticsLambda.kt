/*
 * Supplies small callbacks for Compose UI: a filter on product service types, a transition for
 * animating single characters, and three semantics blocks for checkbox state, text field semantics
 * and focus. Each takes one Boolean at construction and applies it inside invoke, so the same
 * Boolean fixes the result for the whole life of the instance. The character transition picks a
 * vertical slide direction from how the old and new characters compare.
 */
package app.bottomsheet.scope

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTextFieldInternal
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.ProductServiceType

class ToggleSemanticsLambda(
    private val contentType: Boolean
) : (ProductServiceType) -> Boolean {
    override fun invoke(item: ProductServiceType): Boolean {
        // True only for Customization and only while contentType is true; every other type, or a
        // false flag, gives false.
        return item == ProductServiceType.Customization && contentType
    }
}

class ActionTapGestureDetectorV3(
    private val numericText: Boolean
) : (AnimatedContentTransitionScope<Char>) -> ContentTransform {
    override operator fun invoke(transition: AnimatedContentTransitionScope<Char>): ContentTransform = with(transition) {
        // Characters compare by code, so with numericText false, '3' to '4' slides up; with
        // numericText true only the '9' to '0' wrap counts as upward.
        val direction =
            (!numericText && targetState > initialState) ||
                    (targetState == '0' && initialState == '9')

        (if (direction) {
            (
                slideInVertically { height -> height }
                    + fadeIn()
                ) togetherWith
                    (
                        slideOutVertically { height -> -height }
                            + fadeOut()
                        )
        } else {
            (
                slideInVertically { height -> -height }
                    + fadeIn()
                ) togetherWith
                    (
                        slideOutVertically { height -> height }
                            + fadeOut()
                        )
        }) using SizeTransform(clip = false)
    }
}
class ToggleStateCheckbox(
    private val simpleLabel: Boolean
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(value: SemanticsPropertyReceiver) {
        // True maps to ToggleableState.On and false to ToggleableState.Off.
        value.toggleableState = ToggleableState(simpleLabel)
        value.role = Role.Checkbox
    }
}
class TextFieldSemantics(
    private val state: Boolean
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(value: SemanticsPropertyReceiver) {
        return LVTextFieldInternal.applySemantics(state, value)
    }
}
class ToggleVisibilitySemantics(
    private val isError: Boolean
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(value: SemanticsPropertyReceiver) {
        // The node is reported as focused exactly when isError is true.
        value.focused = isError
    }
}
