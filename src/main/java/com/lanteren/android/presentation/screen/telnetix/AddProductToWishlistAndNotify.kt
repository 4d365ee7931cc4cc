package com.lanteren.android.presentation.screen.telnetix

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Adds a product to the wishlist and shows the appropriate notification to the user.
 *
 * This extension handles the full lifecycle: update availability to pending,
 * perform the use case, show success/error notification, and reset availability.
 *
 * @param skuId The SKU ID of the product to add to the wishlist.
 */
internal suspend fun TelneTixViewModelImpl.addProductToWishlistAndNotify(skuId: String) {
    // Display wishlist in pending state for the associated product
    updateProductWishlistState(
        sku = SkuIdUiModel(skuId),
        isInWishlist = true,
        isWishlistLoading = true,
    )

    // Perform the wishlist addition via use case
    val id = SkuIdUiModel.checkId(skuId)
    // The pending, wishlisted state set above stays visible until this use case returns.
    val result = addProductToWishlistUseCase.run(id)

    // Captured before notifying so the final reset matches the outcome even if notification
    // handling changes.
    val succeeded = result.isSuccess

    // Show appropriate notification based on result
    result
        .onSuccess {
            // Only success offers the wishlist action; failures show a non-basic notification
            // carrying the mapped error.
            showNotification(
                notification = notificationBuilder.buildNotification(
                    message = StringResourceUiModel.ResId(CoreR.string.mylv_mywishlists_addtowishlist_productadded),
                    action = TelneTixNotificationAction.GoToWishlist,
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

    // Reset the wishlist availability state (disable pending)
    updateProductWishlistState(
        sku = SkuIdUiModel(skuId),
        isInWishlist = succeeded,
        isWishlistLoading = false,
    )
}
