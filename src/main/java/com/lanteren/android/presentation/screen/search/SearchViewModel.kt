/*
 * Contract for a search screen model: the UI renders one SearchScreenViewState stream and reports
 * query edits, selections, submissions, panel exits and clears back through calls.
 */
package com.lanteren.android.presentation.screen.search

import com.lanteren.android.domain.monitoring.search.SearchPanelExitContext
import com.lanteren.android.presentation.screen.search.models.HistoryItemUiModel
import com.lanteren.android.presentation.screen.search.models.SearchScreenViewState
import com.lanteren.android.presentation.screen.search.models.SearchTrackingUiModel

import kotlinx.coroutines.flow.StateFlow

interface SearchViewModel {
  /**
   * A StateFlow always holds a value, so new collectors get the current state at once.
   */
  val viewState: StateFlow<SearchScreenViewState>

  fun trackSearch(trackingModel: SearchTrackingUiModel?)

  fun onSearchQueryChanged(newQuery: String)

  fun onPanelExit(context: SearchPanelExitContext)

  fun onKeywordSelected(keyword: String)

  fun onHistoryProductClicked(product: HistoryItemUiModel.HistoryProductUiModel)

  fun onSearchSubmitted(query: String?)

  fun clearSearch()
}
