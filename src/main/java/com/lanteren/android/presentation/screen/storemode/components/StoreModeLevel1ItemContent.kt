/*
 * Renders one level-one category row for a lazy list. The item at the given index is drawn as a
 * CatalogRow, and tapping it passes that item to onClick. After the row comes either a themed
 * horizontal divider or a closing spacer. The class holds the lists and callback so the lazy list
 * can call invoke once per index.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.storemode.models.StoreModeCatalogUiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeCategoryL1UiModel
import app.ui.remember.borderThinColor

internal class StoreModeLevel1ItemContent(
    private val items: List<StoreModeCategoryL1UiModel>,
    private val onClick: (StoreModeCategoryL1UiModel) -> Unit,
    private val catalog: StoreModeCatalogUiModel,
    private val isLastSpacerShown: Boolean,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Throws if index is outside items.
        val item = items[index]
        val lvTheme = LVAppDalteTiaTheme
        CatalogRow(title = item.title, modifier = Modifier.clickable { onClick(item) })

        // The divider test counts catalog.categoryList, not items. With four categories, indices 0
        // to 2 get a divider. Index 3 gets the 8-spacing spacer only when isLastSpacerShown is
        // true, and otherwise nothing.
        if (index < catalog.categoryList.lastIndex) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = lvTheme.spacings.spacing16),
                thickness = lvTheme.dimens.dimens1,
                color = lvTheme.borderThinColor,
            )
        } else if (isLastSpacerShown) {
            Spacer(modifier = Modifier.size(lvTheme.spacings.spacing8))
        }
    }
}
