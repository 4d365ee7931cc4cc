package com.lanteren.android.presentation.screen.wishlist

import com.lanteren.android.presentation.screen.wishlist.model.WishlistIdUiModel
import kotlinx.coroutines.delay

/**
 * Marks the item identified by [skuId] as expanded.
 * If an item is already expanded, it is cleared first and the new selection
 * is applied after [WishlistViewModelImpl.debounceMillis].
 */
internal suspend fun expandItem(
    viewModel: WishlistViewModelImpl,
    skuId: String,
) {
    // Clearing to null first lets observers see a collapse before the new item expands, even when
    // the same skuId is chosen again.
    if (viewModel.selectedWishlistId.value != null) {
        viewModel.selectedWishlistId.value = null
        // The delay suspends the caller, so the new selection lands at least debounceMillis after
        // the clear.
        delay(viewModel.debounceMillis)
    }
    viewModel.selectedWishlistId.value = WishlistIdUiModel(skuId)
}
