package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.foundation.lazy.LazyListScope

import com.lanteren.android.presentation.screen.storemode.models.StoreModeCatalogUiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeCategoryL1UiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistSummaryUiModel

/**
 * Builds the level-1 list. The header is always shown; the wishlist row depends on hasWishlist
 * and the trailing shimmer depends on isLoading.
 */
class StoreModeLevel1Content(
    private val hasWishlist: Boolean,
    private val catalog: StoreModeCatalogUiModel,
    private val isLoading: Boolean,
    private val onBackClick: () -> Unit,
    private val onWishlistClick: () -> Unit,
    private val wishlistSummary: WishlistSummaryUiModel,
    private val onCategoryClick: (StoreModeCategoryL1UiModel) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            item {
                storeModeLevel1Header(
                    isLoading = isLoading,
                    onBackClick = onBackClick,
                )
            }

            // The hasWishlist flag decides whether the wishlist row appears; the shimmer below
            // follows isLoading.
            if (hasWishlist) {
                item {
                    storeModeLevel1Wishlist(
                        onWishlistClick = onWishlistClick,
                        wishlistSummary = wishlistSummary,
                    )
                }
            }

            val list = catalog.categoryList
            // Key is null, so items are keyed by position; reordering categoryList will not
            // preserve item state. An empty list adds no items.
            items(
                count = list.size,
                key = null,
                contentType = storeModeLevel1CategoryType(
                    categoryList = list,
                ),
                itemContent = storeModeLevel1CategoryItem(
                    categoryList = list,
                    onCategoryClick = onCategoryClick,
                    catalog = catalog,
                    hasWishlist = hasWishlist,
                ),
            )
            // Tied to isLoading, so the shimmer is shown only while the catalog is loading and
            // disappears once loading finishes.
            if (isLoading) {
                item {
                    ShimmerLoading()
                }
            }
        }
    }
}
