/*
 * Adds a cart item to the wishlist, tracking the attempt and its success and reporting to a root
 * monitoring action. On success it shows a notification and, when removeFromCart is true,
 * deselects the item. On failure it makes the item visible again, reports a generic cart error and
 * logs the exception.
 */
package com.lanteren.android.presentation.screen.cart

import com.lanteren.android.domain.monitoring.cart.NativeCartMonitoring
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel
import com.lanteren.android.presentation.screen.cart.models.CartTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.error.cart.GenericCartError

internal suspend fun NativeCartViewModelImpl.addItemToWishlist(
    cartItemUiModel: CartItemUiModel,
    removeFromCart: Boolean
) {
    trackCartEvent(CartTrackingUiModel.AddToWishlistEvent(sku = cartItemUiModel.sku))

    // This local monitor shadows the view model's own property, so every later monitor call in
    // this function goes to the new root action.
    val monitor = monitor.startRootAction(inAppDispatch, NativeCartMonitoring.Action.AddToWishlist)
    monitor.process(cartItemUiModel.sku, "sku")

    // Both result branches reset loading and clear the monitor, so each must keep those steps.
    loadingState.value = true
    expandedItemState.value = null
    addProductToWishlistUseCase.run(sku = SkuIdUiModel.checkId(cartItemUiModel.sku))
        .onSuccess {
            // Launches its own coroutine in the view model scope
            showAddToWishlistNotification()
            if (removeFromCart) {
                setItemSelected(isSelected = false, cartItem = cartItemUiModel)
            }
            trackCartEvent(CartTrackingUiModel.AddToWishlistSuccessEvent(sku = cartItemUiModel.sku))
            loadingState.value = false
            monitor.clear()
        }
        .onFailure { exception ->
            monitor.reportError(NativeCartMonitoring.Error.AddToWishlistError(exception))
            updateItemVisibility(item = cartItemUiModel, isVisible = true)
            // A fixed generic error is shown rather than the caught exception.
            notifyCartError(GenericCartError(errorMessage = "Generic cart error"))
            logger.logSafeE("NativeCartViewModelImpl", "Unable to add item to wishlist", exception)
            loadingState.value = false
            monitor.clear()
        }
}
