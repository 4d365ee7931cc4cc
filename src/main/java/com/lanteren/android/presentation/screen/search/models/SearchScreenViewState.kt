/*
 * Immutable snapshot of the search screen: a display mode plus history, trending, suggestion and
 * autocomplete data, with defaults making only the mode required.
 */
package com.lanteren.android.presentation.screen.search.models

data class SearchScreenViewState(
    val state: SearchState,
    val history: HistoryUiModel = HistoryUiModel(),
    val trendingList: SearchListState<TrendingItemUiModel> = SearchListState.Idle(),
    val suggestionList: SearchListState<SuggestionItemUiModel> = SearchListState.Idle(),
    val autocompleteSearchMatchList: List<SearchMatchUiModel> = emptyList(),
    val autocompleteSearchHintList: List<SearchHintUiModel> = emptyList(),
    val currentQuery: String = "",
    val isHistoryEmpty: Boolean = true,
)
