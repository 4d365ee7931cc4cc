/*
 * Loads a shared wishlist from a given list of SKUs straight through the catalog repository and
 * publishes it as the wishlist state. The monitoring flag, the loading flag and the repository
 * call all run inside runCatching, so a throw from any of them becomes a failure result. Success
 * maps each product into an item model with no share URL, while failure reports an error and shows
 * a generic notification. Loading is turned off and the monitoring action is cleared after either
 * outcome.
 */
package com.lanteren.android.presentation.screen.wishlist

import androidx.compose.runtime.toMutableStateList
import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.domain.monitoring.wishlist.WishlistMonitoring
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistItemUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistUiModel
import com.lanteren.foundation.model.domain.model.product.ProductShortList
import com.lanteren.foundation.resources.phrase.CoreR

@Suppress("Unused", "UNUSED_VARIABLE")
private class WishlistViewModelImplSharedWishlist constructor(
    private val monitorAction: MonitorAction,
    private val viewModel: WishlistViewModelImpl,
    private val skus: List<String>
) {
  public suspend fun invokeSuspend() {
    val result: Result<ProductShortList> = runCatching {
      monitorAction.process("true", "isSharedWishlist")
      viewModel.isLoading.value = true
      viewModel.getSkusProductsUseCase.catalogRepository.getSkusProducts(skus)
    }
    result.onSuccess {
      val wishlistUiModel: WishlistUiModel = WishlistUiModel(
          it.products.map { product ->
                SkuIdUiModel.checkUiModelId(product.sku)
                // A missing image or price becomes an empty string, not null.
                WishlistItemUiModel(
                    sku = product.sku,
                    name = product.name,
                    image = product.mainAsset.image?.url ?: "",
                    price = product.price?.formattedValue ?: ""
                )
              }
          .toMutableStateList(),
          null
      )
      viewModel.wishlistState.value = wishlistUiModel
      // The size is read back from the state just set, falling back to 0 when items are null.
      monitorAction.process(viewModel.wishlistState.value?.items?.size ?: 0, "wishlistSize")
    }
    result.onFailure {
      monitorAction.reportError(WishlistMonitoring.Error.OpenWishlistError(it))
      viewModel.showErrorNotification(CoreR.string.error_generic)
    }
    viewModel.isLoading.value = false
    monitorAction.clear()
  }
}
