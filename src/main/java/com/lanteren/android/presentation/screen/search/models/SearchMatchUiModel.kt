/*
 * Pairs a query string with the highlighted segments used to display it.
 */
package com.lanteren.android.presentation.screen.search.models

data class SearchMatchUiModel(
    val query: String,
    val display: List<AutocompleteDisplayUiModel>
)
