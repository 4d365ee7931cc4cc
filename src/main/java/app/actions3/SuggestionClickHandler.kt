/*
 * On each click, a tracking hit is logged with the current query and the suggestion's SKU, and a
 * history product built from the suggestion is then handed to onSelect. The branch chooses only
 * the tracking event, since the forwarded history item is identical in both cases. The state must
 * hold a SearchScreenViewState; it is read at click time, so the query sent is the latest one.
 */
package app.actions3

import androidx.compose.runtime.State
import com.lanteren.android.presentation.screen.search.SearchViewModel
import com.lanteren.android.presentation.screen.search.models.HistoryItemUiModel
import com.lanteren.android.presentation.screen.search.models.SearchScreenViewState
import com.lanteren.android.presentation.screen.search.models.SearchTrackingUiModel
import com.lanteren.android.presentation.screen.search.models.SuggestionItemUiModel

// Tracks a clicked carousel product and forwards it as a history entry.
class SuggestionClickHandler(
    val viewModel: SearchViewModel,
    val onSelect: (HistoryItemUiModel.HistoryProductUiModel) -> Unit,
    val state: State<*>,
    val branch: Int
) : (SuggestionItemUiModel) -> Unit {

    override fun invoke(suggestion: SuggestionItemUiModel) {
        when (branch) {
            // Branch 0 records a result-carousel hit; any other value records a
            // suggestions-carousel hit.
            0 -> {
                viewModel.trackSearch(
                    SearchTrackingUiModel.OnHitOnResultCarouselProduct(
                        (state.value as SearchScreenViewState).currentQuery,
                        suggestion.skuId
                    )
                )
                // Tracking runs before onSelect, so the hit is already recorded if the selection
                // callback throws.
                onSelect(HistoryItemUiModel.HistoryProductUiModel(
                    suggestion.skuId,
                    suggestion.name,
                    suggestion.image,
                    0,
                    null
                ))
            }
            else -> {
                viewModel.trackSearch(
                    SearchTrackingUiModel.OnHitOnSuggestionsCarouselProduct(
                        (state.value as SearchScreenViewState).currentQuery,
                        suggestion.skuId
                    )
                )
                onSelect(HistoryItemUiModel.HistoryProductUiModel(
                    suggestion.skuId,
                    suggestion.name,
                    suggestion.image,
                    0,
                    null
                ))
            }
        }
    }
}
