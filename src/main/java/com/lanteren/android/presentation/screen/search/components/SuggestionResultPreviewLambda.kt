/*
 * Holds one preview lambda that renders the suggestion carousel in its result state, filled from
 * the shared mock suggestion list. Both callbacks do nothing, and the title is looked up at
 * composition time.
 */
package com.lanteren.android.presentation.screen.search.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanteren.android.presentation.screen.search.mocks.suggestionListMock
import com.lanteren.android.presentation.screen.search.models.SearchListState
import com.lanteren.foundation.resources.phrase.CoreR

internal object SuggestionResultPreviewLambda {

    @JvmField
    val instance: @Composable (() -> Unit) = {
        val title: String = stringResource(CoreR.string.search_live_suggestion)
        val selected = SearchListState.Result(
            suggestionListMock
        )
        val onSeeAllClick: (Any?) -> Unit = {}
        val onItemClick: () -> Unit = {}
        SuggestionCarouselComposable(
            title = title,
            state = selected,
            onSeeAllClick = onSeeAllClick,
            onItemClick = onItemClick
        )
    }
}
