/*
 * Renders a paged product list in a Compose LazyColumn: a header row, any caller-supplied rows,
 * then either a loader or the product rows, and a closing spacer slot. Scrolling passes through a
 * remembered NestedScroll connection that reports the scroll-up limit to the caller. Product
 * callbacks are gated by the enabled flag. ProductListHeader shows how many products are loaded as
 * a plural string.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.helper.pluralStringResourcesWithFallback
import com.lanteren.foundation.resources.phrase.CoreR
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import com.lanteren.android.presentation.compose.NestedScroll
import com.lanteren.android.presentation.screen.catalog.components.CatalogHeader
import com.lanteren.android.presentation.screen.catalog.models.CategoryL3UiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel

/**
 * Width and height of the trailing spacer, which leaves 80dp of empty space after the last product
 * row.
 */
private val SpacerSize = 80.dp

/**
 * Paged product list with an optional single header row, the paged products, then a trailing
 * spacer row. extraContent adds its rows after the header.
 */
@Composable
fun PLP(
    modifier: Modifier = Modifier,
    items: LazyPagingItems<PLPItemUiModel>,
    showHeader: Boolean = false,
    enabled: Boolean = true,
    categories: List<CategoryL3UiModel>? = emptyList(),
    selectedCategory: String? = null,
    showSpacer: Boolean = false,
    onCategoryClick: (CategoryL3UiModel, Boolean) -> Unit = { _, _ -> },
    extraContent: (LazyListScope.() -> Unit)? = null,
    onColorClick: (PLPItemUiModel.ProductUiModel, ProductVariationUiModel) -> Unit,
    onWishlistChange: (PLPItemUiModel.ProductUiModel, Boolean) -> Unit,
    onProductClick: (PLPItemUiModel.ProductUiModel) -> Unit,
    onScrollUpLimitReached: (Boolean) -> Unit,
    onIndexChanged: (Int) -> Unit = { _ -> },
    trackScrollPercentageReached: (percentage: Int) -> Unit = {},
) {
    // Read here because the LazyColumn content lambda is a non-composable LazyListScope builder,
    // where composition locals cannot be read.
    val context = LocalContext.current
    // Keyed on the callback, so the connection is rebuilt only when a different
    // onScrollUpLimitReached lambda arrives and otherwise survives recomposition.
    val nestedScroll = remember(onScrollUpLimitReached) {
        NestedScroll(onScrollUpLimitReached = onScrollUpLimitReached)
    }
    LazyColumn(
        modifier = modifier
            .nestedScroll(
                connection = nestedScroll,
            ),
        content = {
            val hasCategories = !categories.isNullOrEmpty()

            if (hasCategories) {
                // Categories win: when the list is non-null and non-empty, only the category
                // header is shown and showHeader is ignored.
                item {
                    CatalogHeader(
                        categories = categories,
                        selectedPlpId = selectedCategory,
                        onL3CategorySelected = onCategoryClick,
                        trackScrollPercentageReached = trackScrollPercentageReached,
                    )
                }
            } else {
                // ProductListHeader appears only when there are no categories and showHeader is
                // true.
                if (showHeader) {
                    items(1) {
                        // itemCount counts loaded items, so the header grows as pages arrive, for
                        // example 20 after one page of 20 and 40 after two.
                        ProductListHeader(count = items.itemCount)
                    }
                }
            }
            extraContent?.invoke(this)

            if (items.loadState.refresh is LoadState.Loading && items.itemCount == 0) {
                // The full loader replaces the products only on a refresh that has nothing loaded
                // yet; a refresh over existing items keeps those rows visible.
                plpMainLoader(context)
            } else {
                // Each wrapper checks enabled when the click happens, so while disabled the
                // colour, wishlist and product taps do nothing.
                plpMainContentItems(
                    items = items,
                    onColorClick = { product, variation -> if (enabled) onColorClick(product, variation) },
                    onWishlistChange = { product, checked -> if (enabled) onWishlistChange(product, checked) },
                    onProductClick = { product ->
                        if (enabled) {
                            // indexOf searches only the loaded paged items, so the position
                            // excludes header and extra rows, and it is -1 if the product is not
                            // in the snapshot.
                            onIndexChanged(items.itemSnapshotList.items.indexOf(product))
                            // Runs after onIndexChanged, so the caller already holds the index
                            // when handling the click.
                            onProductClick(product)
                        }
                    },
                )
            }

            // Bottom spacer, shown only once paging has nothing more to append
            item {
                // The item slot is always emitted; the spacer draws only when showSpacer is true
                // and append has finished loading.
                if (showSpacer && items.loadState.append is LoadState.NotLoading) {
                    Spacer(modifier = Modifier.size(SpacerSize))
                }
            }
        },
    )
}

/** Number of products loaded in the list, above the products. */
@Composable
private fun ProductListHeader(count: Int) {
    // The count selects the plural form, and the text spans the full width with the theme's 16
    // spacing as padding on every side.
    Text(
        text = pluralStringResourcesWithFallback(CoreR.plurals.product_list_item_number_count, count),
        modifier = Modifier
            .fillMaxWidth()
            .padding(LVAppDalteTiaTheme.spacings.spacing16),
        style = LVAppDalteTiaTheme.typography.labelXSRegular,
    )
}
