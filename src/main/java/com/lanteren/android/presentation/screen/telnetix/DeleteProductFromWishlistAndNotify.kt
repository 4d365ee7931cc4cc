package com.lanteren.android.presentation.screen.telnetix

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Removes a product from the wishlist and shows the appropriate notification to the user.
 *
 * This extension handles the full lifecycle: update availability to pending,
 * perform the use case, show success/error notification, and reset availability.
 *
 * @param skuId The SKU ID of the product to remove from the wishlist.
 */
internal suspend fun TelneTixViewModelImpl.deleteProductFromWishlistAndNotify(skuId: String) {
    // Display product as not in wishlist and pending
    updateProductWishlistState(
        sku = SkuIdUiModel(skuId),
        isInWishlist = false,
        isWishlistLoading = true,
    )

    // Perform the wishlist removal via use case
    val id = SkuIdUiModel.checkId(skuId)
    // The item shows as removed and pending while this call runs, before the outcome is known.
    val result = deleteProductFromWishlistUseCase.run(id.id)

    // Show notification based on result
    result
        .onSuccess {
            // Unlike the add flow, success here offers no action; failure shows the mapped error
            // as a non-basic notification.
            showNotification(
                notification = notificationBuilder.buildNotification(
                    message = StringResourceUiModel.ResId(
                        resId = CoreR.string.mylv_mywishlists_removefromwishlist_productremoved,
                    ),
                ),
            )
        }
        .onFailure { throwable ->
            showNotification(
                notification = notificationBuilder.buildNotification(
                    message = getWishlistErrorMessage(throwable),
                    success = false,
                ),
            )
        }

    // Reset pending state
    updateProductWishlistState(
        sku = SkuIdUiModel(skuId),
        isInWishlist = result.isFailure,
        isWishlistLoading = false,
    )
}
