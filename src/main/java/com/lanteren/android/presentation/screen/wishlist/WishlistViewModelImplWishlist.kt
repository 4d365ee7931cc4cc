/*
 * Fetches the wishlist through the wishlist repository and publishes it as the wishlist state,
 * with an optional monitoring action tracking the load. Refreshing is switched off and loading on
 * before the call. A null wishlist clears the state; otherwise each entry becomes an item model
 * and the share URL is kept. On failure, loading ends, refreshing is switched back on, and the
 * error is reported and logged.
 */
package com.lanteren.android.presentation.screen.wishlist

import androidx.compose.runtime.toMutableStateList
import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.domain.monitoring.wishlist.WishlistMonitoring
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistItemUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistUiModel
import com.lanteren.foundation.model.domain.model.wishlist.Wishlist

@Suppress("Unused", "UNUSED_VARIABLE")
private class WishlistViewModelImplWishlist constructor(
    private val viewModel: WishlistViewModelImpl,
    private val monitorAction: MonitorAction?
) {
  public suspend fun invokeSuspend() {
    viewModel.isRefreshing.value = false
    viewModel.isLoading.value = true
    val result: Result<Wishlist?> =
        viewModel.getWishlistUseCase.wishlistRepository.getWishlist().execute()
    result.onSuccess {
      val wishlistUiModel: WishlistUiModel? = if (it != null)
          WishlistUiModel(
          it.items.map { item ->
                SkuIdUiModel.checkUiModelId(item.skuId)
                WishlistItemUiModel(
                    item.identifier,
                    item.skuId,
                    item.name,
                    item.image,
                    item.price
                )
              }
          .toMutableStateList(),
          it.shareUrl
      ) else null
      viewModel.wishlistState.value = wishlistUiModel
      viewModel.isLoading.value = false
      monitorAction?.process(viewModel.wishlistState.value?.items?.size ?: 0, "wishlistSize")
    }
    result.onFailure {
      monitorAction?.reportError(WishlistMonitoring.Error.OpenWishlistError(it))
      viewModel.isLoading.value = false
      // Failure leaves isRefreshing true, the opposite of the success path, which keeps it false.
      viewModel.isRefreshing.value = true
      val message: String = "Unable to get wishlist"
      viewModel.logger.logSafeE("WishlistViewModelImpl", message, it)
    }
    // A null monitoring action skips every monitoring step, including this clear.
    monitorAction?.clear()
  }
}
