package com.lanteren.foundation.model.domain.model.search

/**
 * Text division.
 *
 * @param text text portion from matching search query
 * @param isHighlighted true if the text is to be highlighted
 */
data class AutocompleteDisplay(
    val text: String,
    val isHighlighted: Boolean
)
