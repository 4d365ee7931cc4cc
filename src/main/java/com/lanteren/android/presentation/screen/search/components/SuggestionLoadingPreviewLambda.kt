/*
 * Holds one preview lambda that renders the suggestion carousel in its loading state under the
 * live-suggestion title. Both callbacks do nothing, and the see-all handler ignores its nullable
 * argument.
 */
package com.lanteren.android.presentation.screen.search.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanteren.android.presentation.screen.search.models.SearchListState
import com.lanteren.android.presentation.screen.search.models.SuggestionItemUiModel
import com.lanteren.foundation.resources.phrase.CoreR

internal object SuggestionLoadingPreviewLambda {

    @JvmField
    val instance: @Composable (() -> Unit) = {
        val title: String = stringResource(CoreR.string.search_live_suggestion)
        val selected = SearchListState.Loading<SuggestionItemUiModel>()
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
