/*
 * Wraps the history entries shown on screen. The default empty list stands for no history.
 */
package com.lanteren.android.presentation.screen.search.models

data class HistoryUiModel(
    val items: List<HistoryItemUiModel> = emptyList()
)
