/*
 * Compose bottom sheet for the second level of a catalog L1. All groups are flattened into one
 * lazy list; each group adds a heading item when it has a title, then one row per category. Each
 * click is routed to one of two callbacks, and the caller owns the list's scroll state.
 */
package com.lanteren.android.presentation.screen.catalog.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.catalog.models.CategoryL2GroupUiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL2UiModel
import com.lanteren.android.presentation.screen.storemode.components.CatalogRow
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel

/**
 * The L2 sheet of a catalog L1: each group's optional heading, then its categories. A category
 * whose redirection carries a link opens that link; the others go to their own list.
 */
@Composable
fun CatalogL2BottomSheetContent(
    listState: LazyListState,
    groupList: List<CategoryL2GroupUiModel>,
    handleLink: (ValmeFenUiModel) -> Unit,
    onCategoryClick: (CategoryL2UiModel) -> Unit,
) {
    val theme = LVAppDalteTiaTheme
    // listState comes from the caller, so the caller keeps and can read the scroll position.
    LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
        // Groups are unrolled into the flat list in order. A group with a null title and no
        // categories adds nothing.
        groupList.forEach { group ->
            group.title?.let { title ->
                item {
                    Text(
                        text = title,
                        style = theme.typography.headingS,
                        modifier = Modifier.padding(top = theme.spacings.spacing24, bottom = theme.spacings.spacing8),
                    )
                }
            }
            items(group.categoryList) { category ->
                CatalogRow(
                    title = category.title,
                    modifier = Modifier.clickable {
                        // The link is read at click time. When present it takes priority, so
                        // exactly one of handleLink or onCategoryClick runs per click.
                        val link = category.redirection.link
                        if (link != null) handleLink(link) else onCategoryClick(category)
                    },
                )
            }
        }
    }
}
