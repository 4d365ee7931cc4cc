/*
 * Builds the accessibility semantics for one tappable list item, as a function object applied to a
 * SemanticsPropertyReceiver. Two public constructors fill the same seven fields with values of
 * different types and set kind to 0 or 1, and invoke casts each field back according to kind. Kind
 * 0 describes a product variation and either reports a state or exposes a button click. Kind 1
 * describes a filter or other item, marks it selected when a predicate agrees, and always exposes
 * a click. Both place the item by column index in the collection.
 */
package app.pdp.ui

import android.content.Context
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription
import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductBooleanFilterUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import app.compose.wrappers2.GuardedThunk
import app.bottomsheet.scope.VariationClickAction

/**
 * The primary constructor is private, so kind is only ever 0 or 1. The fields are typed Any?
 * because what each one holds depends on kind.
 */
class FilterSelectionHandler private constructor(
    val kind: Int,
    val checkProductSelected: Function1<Any?, Any?>,
    val index: Int,
    val getFilterContentDescription: Any?,
    val context: Any?,
    val action: Any?,
    val onClicked: Any?,
) : Function1<SemanticsPropertyReceiver, Unit> {

    /**
     * Kind 0 stores the variation in getFilterContentDescription, variationAlt in context,
     * originalPriceAlt in action and price in onClicked.
     */
    constructor(
        variationUiModel: VariationUiModel,
        variationAlt: String,
        originalPriceAlt: String,
        price: String,
        index: Int,
        checkProductSelected: Function1<Any?, Any?>,
    ) : this(
        0,
        checkProductSelected,
        index,
        variationUiModel,
        variationAlt,
        originalPriceAlt,
        price
    )

    /**
     * Kind 1 stores the item in getFilterContentDescription and the selection predicate in action.
     * It also stores checkSkuSelected as checkProductSelected and positionOffset as index.
     */
    constructor(
        it: Any?,
        context: Context,
        checkSkuSelected: Function1<Any?, Any?>,
        selectedId: Function1<Any?, Boolean>,
        positionOffset: Int,
        onClick: Function0<Unit>,
    ) : this(
        1,
        checkSkuSelected,
        positionOffset,
        it,
        context,
        selectedId,
        onClick
    )

    override fun invoke(receiver: SemanticsPropertyReceiver): Unit {
        when (kind) {
            0 -> {
                val variation = getFilterContentDescription as VariationUiModel
                val variationAlt = context as String
                val originalPriceAlt = action as String
                receiver.contentDescription = "${variation.name}, $variationAlt"
                // When the variation's sku equals the string held in action, the item gets the
                // price as its state and no click or role. Any other variation becomes a Button
                // whose click wraps checkProductSelected and the variation.
                if (variation.sku.value == originalPriceAlt) {
                    val price = onClicked as String
                    receiver.stateDescription = price
                } else {
                    receiver.onClick(action = VariationClickAction(checkProductSelected, variation, 2))
                    receiver.role = Role.Button
                }
                // The arguments are row 0, row span 0, column index, column span 0, so index 3
                // places the item in the fourth column of a single row.
                receiver.collectionItemInfo = CollectionItemInfo(0, 0, index, 0)
                return Unit
            }
            else -> {
                val context2 = context as Context
                // A boolean filter is read as its title, or as the remove-filter text with the
                // title when it is selected. Any other item gets its text from
                // checkProductSelected, and the cast throws if that result is not a String.
                val stringSel = if (getFilterContentDescription is ProductBooleanFilterUiModel) {
                    val resources = context2.resources
                    if (getFilterContentDescription.isSelected) {
                        resources.getString(CoreR.string.alt_remove_filter, getFilterContentDescription.title)
                    } else {
                        getFilterContentDescription.title
                    }
                } else {
                    checkProductSelected(getFilterContentDescription) as String
                }
                @Suppress("UNCHECKED_CAST")
                val action2 = action as Function1<Any?, Boolean>
                receiver.contentDescription = stringSel
                // The state is set only when the predicate returns true. Unselected items carry no
                // state description.
                if (action2(getFilterContentDescription)) {
                    receiver.stateDescription = context2.getString(CoreR.string.alt_selected)
                }
                receiver.role = Role.Button
                receiver.collectionItemInfo = CollectionItemInfo(0, 0, index, 0)
                @Suppress("UNCHECKED_CAST")
                val view = onClicked as Function0<Unit>
                // The stored click callback is wrapped in GuardedThunk before it becomes the
                // semantics click action.
                receiver.onClick(action = GuardedThunk(view, 28))
                return Unit
            }
        }
    }
}
