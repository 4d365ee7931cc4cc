package com.lanteren.foundation.model.domain.model.search

/**
 * List of previous user search terms.
 *
 * @param items List of [HistoryItem].
 */
data class History(
    val items: List<HistoryItem>
)
