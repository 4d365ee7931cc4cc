/*
 * Sends a click on a search entry to a caller-supplied callback and reports it to the
 * SearchViewModel, with caseIndex choosing the entry kind. Cases 0 and 1 take a history product,
 * while every other case takes a query string, and any index above 3 counts as an autocomplete
 * hit. The value is cast without a check, so a value of the wrong type throws ClassCastException.
 */
package app.actions3

import com.lanteren.android.domain.monitoring.search.SearchPanelExitContext
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.search.SearchViewModel
import com.lanteren.android.presentation.screen.search.models.HistoryItemUiModel
import com.lanteren.android.presentation.screen.search.models.SearchTrackingUiModel

// Shared search click handler; caseIndex selects which kind of search entry was hit.
class SearchActionHandler(private val callback: (Any?) -> Any?, private val viewModel: SearchViewModel, private val caseIndex: Int) : (Any?) -> Unit {

/**
 * Fixes caseIndex to 0, the product-history path that also reports a PDP panel exit.
 */
constructor(viewModel: SearchViewModel, callback: (Any?) -> Any?) : this(callback, viewModel, 0)

override fun invoke(value: Any?) {
when (caseIndex) {
    0 -> {
        val historyProduct = value as HistoryItemUiModel.HistoryProductUiModel
        // The exit is reported first, before the callback gets the sku and before the click is
        // recorded.
        viewModel.onPanelExit(SearchPanelExitContext.PDP)
        callback.invoke(historyProduct.sku)
        viewModel.onHistoryProductClicked(historyProduct)
    }
    1 -> {
        val historyProduct = value as HistoryItemUiModel.HistoryProductUiModel
        // Unlike case 0, the callback gets the whole model rather than only its sku.
        callback.invoke(historyProduct)
        viewModel.trackSearch(SearchTrackingUiModel.OnHitOnProductHistory(historyProduct.sku))
    }
    2 -> {
        val query = value as String
        callback.invoke(query)
        viewModel.trackSearch(SearchTrackingUiModel.OnHitOnTextualHistory(query))
    }
    3 -> {
        val query = value as String
        callback.invoke(query)
        viewModel.trackSearch(SearchTrackingUiModel.OnHitOnTrending(query))
    }
    else -> {
        val query = value as String
        callback.invoke(query)
        viewModel.trackSearch(SearchTrackingUiModel.OnHitOnAutocomplete(query))
    }
}
}

}
