/*
 * One callback type with two roles, selected by kind, that share generic fields. Kind 0 is a
 * layout callback: it records the window x of this tab into one of three MutableStates when the
 * tab is the current, next or previous page. Kind 1 builds tab semantics from a category, marking
 * it selected when its plpId matches. Callers must use the matching constructor, because invoke
 * casts each field to the type that constructor stored.
 */
package lambdas

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription
import com.lanteren.android.presentation.screen.catalog.models.CategoryL3UiModel
import com.lanteren.foundation.resources.phrase.CoreR

class PagerTabLambda private constructor(
    val kind: Int,
    val index: Int,
    val source: Any?,
    val target: Any?,
    val context: Any?,
    val onClick: Any?,
) : (Any?) -> Any? {
    /**
     * In kind 0, target holds the current-page x, context the next-page x and onClick the
     * previous-page x. The field names do not match these uses.
     */
    constructor(index: Int, currentPage: State<Number>, currentPageX: MutableState<Float>, nextPageX: MutableState<Float>, previousPageX: MutableState<Float>) : this(
        kind = 0,
        index = index,
        source = currentPage,
        target = currentPageX,
        context = nextPageX,
        onClick = previousPageX,
    )

    constructor(category: CategoryL3UiModel, selectedPlpId: String, context: Context, index: Int, onClick: () -> Unit) : this(
        kind = 1,
        index = index,
        source = category,
        target = selectedPlpId,
        context = context,
        onClick = onClick,
    )

    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                val coordinates = value as LayoutCoordinates
                val intValue = (source as State<Number>).value.toInt()
                // Checks are made in order against the current page: equal writes target,
                // current+1 writes context, current-1 writes onClick. With current page 3, index 4
                // fills the next-page state and index 7 writes nothing.
                if (index == intValue) {
                    (target as MutableState<Float>).value = coordinates.positionInWindow().x
                } else if (index == (source as State<Number>).value.toInt() + 1) {
                    (context as MutableState<Float>).value = coordinates.positionInWindow().x
                } else if (index == (source as State<Number>).value.toInt() - 1) {
                    (onClick as MutableState<Float>).value = coordinates.positionInWindow().x
                }
                Unit
            }
            else -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.role = Role.Tab
                val category = source as CategoryL3UiModel
                // target may be null; a null never equals a non-null plpId, so no state
                // description is added in that case.
                if (category.plpId == (target as String?)) {
                    val stateDescription = (context as Context).getString(CoreR.string.alt_selected)
                    receiver.stateDescription = stateDescription
                }
                receiver.contentDescription = category.title
                // Reports the tab as column index of a single-row collection, so accessibility
                // services can announce its position.
                receiver.collectionItemInfo =
                    CollectionItemInfo(
                        rowIndex = 0,
                        rowSpan = 1,
                        columnIndex = index,
                        columnSpan = 1,
                    )
                // The semantics action returns true so the click is reported as handled after the
                // stored callback runs.
                receiver.onClick(action = { (onClick as () -> Unit).invoke(); true })
            }
        }
}
