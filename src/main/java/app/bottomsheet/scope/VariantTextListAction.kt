/*
 * Provides a lazy-list builder for variation text items and a back-stack entry callback that sets
 * two shared flags before passing the entry on.
 */
package app.bottomsheet.scope

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.VariationTextListItem
import kotlin.collections.ArrayDeque
import kotlin.jvm.internal.Ref

class VariantTextListAction(
    private val data: ArrayList<VariationTextItemUiModel>,
    private val isEnabled: Boolean,
    private val label: String,
    private val guestListSizeGuidelinesLabel: String,
    private val onClick: (Int) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scroll: LazyListScope) {
        // The item value is ignored; each row gets the whole list plus its index and reads its own
        // entry from them.
        scroll.itemsIndexed(data) { index, _ ->
            VariationTextListItem(data, isEnabled, label, guestListSizeGuidelinesLabel, onClick, index)
        }
    }
}

class FilterActionRow(
    private val isAdded: Ref.BooleanRef,
    private val this_apply: Ref.BooleanRef,
    private val routeToRemove: NavControllerImpl,
    private val route: Boolean,
    private val actionId : ArrayDeque<NavBackStackEntry>
) : (NavBackStackEntry) -> Unit {
    override fun invoke(entry: NavBackStackEntry) {
        // Both flags are set before m runs, and since they are shared Ref objects, their holders
        // see true after the first entry is processed.
        isAdded.element = true
        this_apply.element = true
        routeToRemove.m(entry, route, actionId)
    }
}
