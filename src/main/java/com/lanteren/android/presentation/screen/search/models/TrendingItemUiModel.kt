/*
 * Pairs a trending search's query string with the text displayed for it.
 */
package com.lanteren.android.presentation.screen.search.models

data class TrendingItemUiModel(
    val query: String,
    val display: String,
)
