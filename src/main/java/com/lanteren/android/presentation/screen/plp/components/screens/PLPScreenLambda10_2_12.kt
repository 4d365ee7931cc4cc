/*
 * Draws the quick-access filter bar pinned to the bottom-start corner of an enclosing box, as the
 * content of an animated-visibility block, but only when a quick-access view state exists. Values
 * captured from the screen pass straight to QuickAccessFiltersEntryPoint, with small adapters for
 * the expand toggle, the category click and the reset action. The scope, composer and changed
 * arguments are not used.
 */
package com.lanteren.android.presentation.screen.plp.components.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex

import com.lanteren.android.presentation.screen.filter.quickaccess.components.QuickAccessFiltersEntryPoint
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersViewState

/**
 * Each callback is forwarded as given or wrapped. showAccessState is read while composing, but
 * selectedState is read only when the reset action fires, so reset sees the selection at that
 * moment.
 */
class PLPScreenLambda10_2_12(
    private val quickAccessState: QuickAccessFiltersViewState?,
    private val boxScope: BoxScopeInstance,
    private val focusRequester: FocusRequester,
    private val showBottomBar: Boolean,
    private val onFilterClick: (HomeInteraction.FilterClick) -> Unit,
    private val onOpenFilters: () -> Unit,
    private val onCloseFilters: () -> Unit,
    private val onCategoryClick: (PLPInteraction.CategoryClick) -> Unit,
    private val onSortClick: (PLPInteraction.SortClick) -> Unit,
    private val onApply: (Map<String, Set<String>>, SortOrder) -> Unit,
    private val onReset: (String) -> Unit,
    private val onMore: () -> Unit,
    private val nextFocusRequester: FocusRequester,
    private val showAccessState:
        MutableState<Boolean>,
    private val selectedState: MutableState<String?>,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        // A null view state makes this emit nothing, which leaves the animated area empty.
        quickAccessState?.let { quickAccessFiltersViewState ->
            QuickAccessFiltersEntryPoint(
                modifier = with(boxScope) {
                    // align comes from BoxScope, which is why the modifier chain starts inside
                    // with(boxScope).
                    Modifier
                        .align(alignment = Alignment.BottomStart)
                }.focusRequester(focusRequester = focusRequester)
                    .focusProperties { next = nextFocusRequester }
                    .semantics(mergeDescendants = false) {
                        // Accessibility traversal visits elements in the same traversal group by
                        // ascending index, so 1f places the bar after siblings left at the default
                        // of 0; the focusProperties call above sends forward focus movement to
                        // nextFocusRequester.
                        traversalIndex = 1f
                    },
                viewState = quickAccessFiltersViewState,
                isShown = true,
                isBottomNavigationShown = showBottomBar,
                isModular = showAccessState.value,
                existsActiveFilter = quickAccessFiltersViewState.hasActiveFilters,
                onFilterClick = onFilterClick,
                // Opens or closes the filters depending on the new expanded state
                { expanded ->
                    if (expanded) onOpenFilters() else onCloseFilters()
                },
                onClickCategory = { onCategoryClick(it) },
                onClickSort = onSortClick,
                onSuccessRefinement = onApply,
                onStateAction = {
                    onReset(selectedState.value.orEmpty())
                },
                onMore = onMore
            )
        }
    }
}
