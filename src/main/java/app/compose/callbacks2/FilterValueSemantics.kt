/*
 * Fills in the accessibility semantics for one filter value shown in a single-column list. It
 * optionally sets a spoken description, gives the item its row position in the collection, and
 * marks it either as a button or as disabled. It also registers a click action that hands the
 * value to the supplied callback.
 */
package app.compose.callbacks2

import android.content.Context
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFilterValueUiModel
import com.lanteren.foundation.resources.phrase.CoreR

internal class FilterValueSemantics(
    private val announce: Boolean,
    private val value: ProductFilterValueUiModel,
    private val context: Context,
    private val index: Int,
    private val onClick: (ProductFilterValueUiModel) -> Unit,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        with(semanticsPropertyReceiver) {
            // When announce is false, this block leaves the content description unset.
            if (announce) {
                contentDescription = when {
                    // A selected value is read through alt_remove_filter formatted with its title,
                    // and an unselected value by its title alone.
                    value.isSelected -> context.resources.getString(
                        CoreR.string.alt_remove_filter,
                        value.title,
                    )
                    else -> value.title
                }
            }
            // Only the row index varies; each item spans one row and the single column of this
            // single-column list.
            collectionItemInfo = CollectionItemInfo(
                rowIndex = index,
                rowSpan = 1,
                columnIndex = 0,
                columnSpan = 1,
            )
            // An enabled value gets the Button role, while a disabled value gets no role here,
            // only the disabled state description.
            when (value.isEnabled) {
                true -> this.role = Role.Button
                false -> stateDescription = context.getString(CoreR.string.alt_disabled)
            }
            // The action is registered whether or not the value is enabled, and it returns true to
            // report the click as handled.
            onClick { this@FilterValueSemantics.onClick(value); true }
        }
    }
}
