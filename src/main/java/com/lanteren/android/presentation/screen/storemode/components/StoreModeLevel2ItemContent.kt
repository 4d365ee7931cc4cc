/*
 * Renders one level-two category row for a lazy list. The item at the index is drawn as a
 * CatalogRow on the extra-light surface colour, and tapping it passes the item to onClick. The
 * caller supplies the divider composable, so the separator's look is decided outside this class.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.storemode.models.StoreModeCategoryL2UiModel
import app.ui.remember.surfaceExtraLightColor

internal class StoreModeLevel2ItemContent(
    private val items: List<StoreModeCategoryL2UiModel>,
    private val onClick: (StoreModeCategoryL2UiModel) -> Unit,
    private val allItems: List<StoreModeCategoryL2UiModel>,
    private val divider: @Composable () -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        val lvTheme = LVAppDalteTiaTheme
        CatalogRow(
            title = item.title,
            modifier = Modifier
                .background(surfaceExtraLightColor(lvTheme))
                .clickable { onClick(item) },
        )
        // The position is checked against allItems, not items. With five entries, indices 0 to 3
        // draw divider, and index 4 draws an 8-spacing spacer instead.
        if (index < allItems.lastIndex) {
            divider()
        } else {
            Spacer(modifier = Modifier.size(lvTheme.spacings.spacing8))
        }
    }
}
