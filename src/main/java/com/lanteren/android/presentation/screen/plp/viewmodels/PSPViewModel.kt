/*
 * Extends the listing contract with filters and query handling. searchQuery accepts a null query.
 * pspViewState carries the current query and total count next to the shared viewState.
 * addToHistory and trackPsp take a product model and a nullable tracking model.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels

import com.lanteren.android.presentation.screen.plp.models.PSPTrackingUIModel
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersFeature
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState
import com.lanteren.android.presentation.screen.search.models.HistoryItemUiModel
import kotlinx.coroutines.flow.StateFlow

interface PSPViewModel :
    PLPViewModel,
    PLPFiltersFeature {
    override val viewState: StateFlow<PLPViewState>
    val pspViewState: StateFlow<PSPViewState>
    override val filtersViewState: StateFlow<PLPFiltersViewState>

    fun searchQuery(query: String?)
    fun trackPsp(trackingUiModel: PSPTrackingUIModel?)
    fun addToHistory(product: HistoryItemUiModel.HistoryProductUiModel)
}
