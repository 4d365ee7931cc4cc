/*
 * Clears history by setting the keyboard reset flag, waiting 500 ms, storing an empty history,
 * emptying the displayed history model, then tracking the clear event.
 */
package com.lanteren.android.presentation.screen.search

import com.lanteren.android.presentation.screen.search.models.HistoryUiModel
import com.lanteren.android.presentation.screen.search.models.SearchTrackingUiModel
import com.lanteren.foundation.model.domain.model.search.History
import kotlinx.coroutines.delay

internal suspend fun SearchViewModelImpl.onClearHistory() {
    keyboardReset.value = true
    delay(500L)
    updateSearchHistoryUseCase.run(History(emptyList()))
    _history.value = HistoryUiModel()
    trackSearch(SearchTrackingUiModel.OnClearHistory)
}
