package com.lanteren.android.presentation.screen.search

import com.lanteren.android.presentation.screen.search.models.HistoryUiModel
import com.lanteren.android.presentation.screen.search.models.SearchListState
import com.lanteren.android.presentation.screen.search.models.SearchScreenViewState
import com.lanteren.android.presentation.screen.search.models.SearchState
import com.lanteren.android.presentation.screen.search.models.SearchHintUiModel
import com.lanteren.android.presentation.screen.search.models.SearchMatchUiModel
import com.lanteren.android.presentation.screen.search.models.SuggestionItemUiModel
import com.lanteren.android.presentation.screen.search.models.TrendingItemUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Aggregation flow mapping individual search view state flows to the unified [SearchScreenViewState] flow.
 */
class SearchScreenViewStateFlow(
    private val flows: Array<Flow<Any?>>,
) : Flow<SearchScreenViewState> by combine(*flows, transform = { array ->
    SearchScreenViewState(
        array[0] as SearchState,
        array[1] as HistoryUiModel,
        array[2] as SearchListState<TrendingItemUiModel>,
        array[3] as SearchListState<SuggestionItemUiModel>,
        array[4] as List<SearchMatchUiModel>,
        array[5] as List<SearchHintUiModel>,
        array[6] as String,
        array[7] as Boolean,
    )
})
