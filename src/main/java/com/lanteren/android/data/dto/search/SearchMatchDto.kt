package com.lanteren.android.data.dto.search

import kotlinx.serialization.Serializable

/**
 * One autocomplete match: the query to run and its display parts.
 */
@Serializable
internal data class SearchMatchDto(
    val query: String,
    val display: List<AutocompleteDisplayDto> = emptyList(),
)
