/*
 * Preview fixtures for autocomplete suggestions: a single suggestion, and a list made from it.
 */
package com.lanteren.android.presentation.screen.search.mocks

import com.lanteren.android.presentation.screen.search.models.AutocompleteDisplayUiModel
import com.lanteren.android.presentation.screen.search.models.SuggestionItemUiModel

/**
 * Holds five references to the same suggestionItemMock instance.
 */
val suggestionListMock by lazy {
    (1..5).map { suggestionItemMock }
}
val suggestionItemMock by lazy {
    // The segments join to "Leather Wallet", which matches the title, and only the first three
    // letters "Lea" are flagged as highlighted.
    SuggestionItemUiModel(
        model = ArticleUiModel(title = "Leather Wallet"),
        display = listOf(
            AutocompleteDisplayUiModel("Lea", isHighlighted = true),
            AutocompleteDisplayUiModel("ther", isHighlighted = false),
            AutocompleteDisplayUiModel(" Wallet", isHighlighted = false)
        )
    )
}
