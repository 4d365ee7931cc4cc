package com.lanteren.foundation.model.domain.model.search

/**
 * Trending Search.
 *
 * @param display autocomplete text.
 * @param query value for research.
 */
data class Trending(
    val query: String,
    val display: String
)
