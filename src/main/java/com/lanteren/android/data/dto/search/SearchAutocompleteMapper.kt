/*
 * Turns the autocomplete response into the domain model, keeping the order of the matches and of
 * the hints.
 */
package com.lanteren.android.data.dto.search

import com.lanteren.android.data.dto.common.mapper.toAssetImage
import com.lanteren.android.data.dto.linktype.mapper.toValmeFen
import com.lanteren.foundation.model.domain.model.search.AutocompleteDisplay
import com.lanteren.foundation.model.domain.model.search.SearchAutocomplete
import com.lanteren.foundation.model.domain.model.search.SearchHint
import com.lanteren.foundation.model.domain.model.search.SearchMatch

/**
 * Each display part keeps its text and highlight flag. A hint with no image maps to a null image,
 * and its type and value become the hint's link through toValmeFen, with null as the last
 * argument.
 */
internal fun SearchAutocompleteDto.toSearchAutocomplete(): SearchAutocomplete = SearchAutocomplete(
    searchMatches = matches.map { match ->
        SearchMatch(match.query, match.display.map { AutocompleteDisplay(it.text, it.isHighlighted) })
    },
    searchHints = hints.map { hint ->
        SearchHint(hint.title, hint.description, hint.image?.toAssetImage(), hint.type.toValmeFen(hint.value, null))
    },
)
