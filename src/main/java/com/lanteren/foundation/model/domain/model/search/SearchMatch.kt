package com.lanteren.foundation.model.domain.model.search

/**
 * Intermediate steps of a [SearchAutocomplete]
 * @param query will be used for the search API
 * @param display Search result
 */
data class SearchMatch(
    val query: String,
    val display: List<AutocompleteDisplay>
)
