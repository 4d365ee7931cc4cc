/*
 * Decodes an autocomplete response; both lists are required keys.
 */
package com.lanteren.android.data.dto.search

import kotlinx.serialization.Serializable

@Serializable
internal data class SearchAutocompleteDto(
    val matches: List<SearchMatchDto>,
    val hints: List<SearchHintDto>,
)
