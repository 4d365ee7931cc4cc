/*
 * Serves as a shared one-argument callback whose behaviour is fixed by the mode given at
 * construction. Semantics modes mark the receiver as a heading, hide it from accessibility or make
 * it a traversal group, and integer modes transform a number. The rest cast the argument and
 * return Unit, so their only effect is failing on an argument of the wrong type.
 */
package app.ui.compose

import androidx.compose.material3.SheetValue
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import com.lanteren.android.presentation.extensions.hideFromAccessibility
import com.lanteren.android.presentation.screen.account.editavatar.models.AvatarItemUiModel
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel
import com.lanteren.android.presentation.screen.cart.models.PerfumeSampleUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldGenericUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel

class ComposeSemanticsCallback(private val mode: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        return when (mode) {
            0 -> (p as SemanticsPropertyReceiver).heading()
            1 -> {
                p as SemanticsPropertyReceiver
                Unit
            }
            2 -> {
                p as SemanticsPropertyReceiver
                Unit
            }
            3 -> (p as SemanticsPropertyReceiver).heading()
            4 -> {
                p as SemanticsPropertyReceiver
                Unit
            }
            5 -> {
                p as SemanticsPropertyReceiver
                Unit
            }
            6 -> (p as SemanticsPropertyReceiver).heading()
            // Integer division truncates toward zero: 10 gives 2 and -3 gives 0.
            7 ->
                (p as Int) / 4

            8 -> {
                p as Boolean
                Unit
            }

            9 ->
                p as Int

            // Modes 10 and 11 both negate, so 5 becomes -5.
            10 ->
                -(p as Int)

            11 ->
                -(p as Int)

            12 -> (p as SemanticsPropertyReceiver).heading()
            13 ->
                (p as AvatarItemUiModel).id

            14 -> {
                p as CartItemUiModel
                Unit
            }

            15 -> {
                // This is a cast to a nullable type, so unlike its neighbours this mode accepts
                // null.
                p as ReinsuranceUiModel?
                Unit
            }

            16 -> {
                p as CartItemUiModel
                Unit
            }

            17 -> {
                p as CartItemUiModel
                Unit
            }

            18 -> {
                p as String
                Unit
            }

            19 -> {
                p as PerfumeSampleUiModel
                Unit
            }

            20 -> (p as SemanticsPropertyReceiver).hideFromAccessibility()
            21 -> {
                (p as SemanticsPropertyReceiver).isTraversalGroup = true
                Unit
            }
            22 -> (p as SemanticsPropertyReceiver).heading()
            23 -> (p as SemanticsPropertyReceiver).heading()
            // The cast binds tighter than the comparison, so this is true for every sheet value
            // except PartiallyExpanded.
            24 ->
                p as SheetValue != SheetValue.PartiallyExpanded

            25 -> (p as SemanticsPropertyReceiver).heading()
            26 -> {
                p as FormFieldGenericUiModel
                // Any form field of this type yields true.
                true
            }

            // This returns whatever withErrorState(false) produces for the field, not Unit.
            27 ->
                (p as FormFieldUiModel).withErrorState(false)

            28 -> {
                p as PLPItemUiModel.ProductUiModel
                Unit
            }

            else -> {
                // Every mode above 28 or below 0 expects a String.
                p as String
                Unit
            }
        }
    }
}
