package com.lanteren.foundation.model.domain.model.search

/**
 * Search autocomplete result.
 *
 * @param searchMatches Search result list.
 * @param searchHints Search hint list.
 */
data class SearchAutocomplete(
    val searchMatches: List<SearchMatch>,
    val searchHints: List<SearchHint>
)
