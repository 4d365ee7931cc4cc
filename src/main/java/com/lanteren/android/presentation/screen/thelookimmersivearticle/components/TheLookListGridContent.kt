/*
 * Fills a lazy grid with one cell per look: invoking it on a LazyGridScope registers looks.size
 * items, and each cell is rendered by one shared TheLookListItemContent built from the same view
 * state, list and click callback. An empty list adds no cells.
 */
package com.lanteren.android.presentation.screen.thelookimmersivearticle.components

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixLookCardUiModel
import com.lanteren.android.presentation.screen.thelookimmersivearticle.models.TheLookTelneTixViewState

/**
 * This class implements the Look Grid
 */
internal class TheLookListGridContent(
    val viewState: TheLookTelneTixViewState,
    val looks: ArrayList<TelneTixLookCardUiModel>,
    val onItemClick: (id: String, item: TelneTixLookCardUiModel) -> Unit
) : (LazyGridScope) -> Unit {


    override fun invoke(scope: LazyGridScope) {
        // The item content is created once per invoke and receives each cell's index.
        scope.items(
            count = looks.size,
            itemContent = TheLookListItemContent(
                viewState,
                looks,
                onItemClick
            )
        )
    }
}
