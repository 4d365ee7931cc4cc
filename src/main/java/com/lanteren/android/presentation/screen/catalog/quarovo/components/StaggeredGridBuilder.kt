/*
 * Builds the lazy-grid content for one theme in a fixed order: a full-width title row, one cell
 * per theme item, an optional empty filler cell, and a full-width bottom-padding row.
 * StaggeredGridBuilder is itself a (LazyGridScope) -> Unit, so an instance can be passed wherever
 * a grid content lambda is expected. Its constructor values are handed to StaggeredGridItem and
 * the title and padding composables.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.ui.Modifier
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeItemUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeUiModel

class StaggeredGridBuilder(
    private val theme: QuaroVoThemeUiModel,
    private val modifier: Modifier,
    private val spacing: Float,
    private val enabled: Boolean,
    private val itemContent: (Int, QuaroVoThemeItemUiModel) -> Unit,
    private val headerContent: (Int, QuaroVoThemeItemUiModel) -> Unit,
    private val footerContent: (Int, QuaroVoThemeItemUiModel) -> Unit,
    private val topPadding: Float,
    private val bottomPadding: Float,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        with(scope) {
            val images = theme.items

            // maxLineSpan makes the title take a whole row, whatever the column count.
            item(span = { GridItemSpan(maxLineSpan) }) {
                StaggeredGridAuthorTitle(modifier, theme)
            }

            // Every cell gets its index plus the full images list, not just its own item.
            itemsIndexed(images) { index, item ->
                StaggeredGridItem(
                    index = index,
                    item = item,
                    images = images,
                    spacing = spacing,
                    enabled = enabled,
                    itemContent = itemContent,
                    headerContent = headerContent,
                    footerContent = footerContent,
                )
            }

            // Adds an empty filler cell when the last index is odd
            if (theme.items.lastIndex % 2 != 0) {
                // For example, 4 items give lastIndex 3, so the filler is emitted, while 3 items
                // give lastIndex 2, so it is not. An empty list has lastIndex -1, and -1 % 2 is -1
                // in Kotlin, so the filler is emitted then too.
                item {
                    Spacer(Modifier)
                }
            }

            // Emitted last, after any filler cell, and spans the whole row like the title.
            item(span = { GridItemSpan(maxLineSpan) }) {
                StaggeredGridBottomPadding(theme, topPadding, bottomPadding)
            }
        }
    }
}
