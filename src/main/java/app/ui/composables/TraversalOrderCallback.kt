/*
 * Sets the accessibility traversal semantics of the quick-access filters. The grouping and
 * ordering depend on whether the filters button state is OpenCategoriesAnimation.
 */
package app.ui.composables

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.traversalIndex
import com.lanteren.android.presentation.screen.filter.quickaccess.models.FiltersButtonState
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersViewState

class TraversalOrderCallback(
    val quickAccessState: QuickAccessFiltersViewState?,
    val caseIndex: Int,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        when (caseIndex) {
            // The safe call treats a null state as not animating. For null, null !=
            // OpenCategoriesAnimation is true, so the node becomes a traversal group.
            0 -> p1.isTraversalGroup = quickAccessState?.quickAccessFiltersButtonState !=
                FiltersButtonState.OpenCategoriesAnimation

            // Unlike case 0, this throws on a null state. The index is set only when the state is
            // not animating; otherwise it stays at its default.
            1 -> if (quickAccessState!!.quickAccessFiltersButtonState != FiltersButtonState.OpenCategoriesAnimation) {
                p1.traversalIndex = 0f
            }

            // Same test as case 0, but a null state throws instead of counting as not animating.
            2 -> p1.isTraversalGroup =
                quickAccessState!!.quickAccessFiltersButtonState != FiltersButtonState.OpenCategoriesAnimation

            else -> if (quickAccessState!!.quickAccessFiltersButtonState != FiltersButtonState.OpenCategoriesAnimation) {
                p1.traversalIndex = 0f
            }
        }
    }
}
