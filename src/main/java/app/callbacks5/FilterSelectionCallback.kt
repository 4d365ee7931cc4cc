/*
 * Turns a chosen quick-access filter or sort option into `FilterParams` and asks
 * `QuickAccessFiltersViewModel` to refresh the listing. It reads the current filter and sort ids
 * from the observed view state at call time, so whichever of the two the user did not change is
 * carried over. Kind 0 tags the request with the PLP source and kind 1 with SEARCH. Any other kind
 * always treats the id as a filters id with the PLP source.
 */
package app.callbacks5

import androidx.compose.runtime.State
import com.lanteren.android.presentation.screen.filter.model.FilterParams
import com.lanteren.android.presentation.screen.filter.model.FilterType
import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersViewState

class FilterSelectionCallback(
    val viewModel: QuickAccessFiltersViewModel,
    val state: State<QuickAccessFiltersViewState>,
    val kind: Int,
) : (String, FilterType) -> Unit {

    override fun invoke(id: String, type: FilterType) {
        when (kind) {
            0 -> {
                // For a SORT choice, `id` becomes the new sort id and the current filters id is
                // kept, with a null filters id turned into an empty string. For any other type,
                // `id` replaces the filters and the current sort is kept. An empty sort id becomes
                // null, so `("", SORT)` sends a null sort id.
                val isSort = type == FilterType.SORT
                val filtersId = if (isSort) state.value.currentFiltersId.orEmpty() else id
                val sortId = if (isSort) id.takeIf { it.isNotEmpty() } else state.value.currentSortId
                viewModel.refreshPlp(
                    FilterParams(
                        filtersId,
                        sortId,
                        QafSource.PLP,
                        filterType = type,
                    ),
                )
            }
            1 -> {
                // This derives the ids the same way as kind 0, and only the source tag differs.
                val isSort = type == FilterType.SORT
                val filtersId = if (isSort) state.value.currentFiltersId.orEmpty() else id
                val sortId = if (isSort) id.takeIf { it.isNotEmpty() } else state.value.currentSortId
                viewModel.refreshPlp(
                    FilterParams(
                        filtersId,
                        sortId,
                        QafSource.SEARCH,
                        filterType = type,
                    ),
                )
            }
            else -> {
                // Here `id` always goes in as the filters id, even when `type` is SORT.
                viewModel.refreshPlp(
                    FilterParams(
                        id,
                        state.value.currentSortId,
                        QafSource.PLP,
                        filterType = type,
                    ),
                )
            }
        }
    }
}
