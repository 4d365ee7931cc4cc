/*
 * Removes one cart item. It opens a monitoring root action tagged with the item's sku, shows
 * loading, tracks the confirm event and hides the item before calling the remove use case. On
 * success, the returned cart replaces the state, success is tracked, an optional notification
 * shows and the chat delegate receives the product. On failure, the item is shown again and the
 * error goes to monitoring, the user and the log. Both paths end by clearing loading and the
 * monitor action.
 */
package com.lanteren.android.presentation.screen.cart

import com.lanteren.android.domain.monitoring.cart.NativeCartMonitoring
import com.lanteren.android.domain.usecase.cart.RemoveCartItemUseCase
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel
import com.lanteren.android.presentation.screen.cart.models.CartTrackingUiModel
import com.lanteren.android.presentation.screen.cart.models.toChatProductModel

internal suspend fun NativeCartViewModelImpl.removeItemFromCart(
    item: CartItemUiModel,
    showNotification: Boolean,
) {
    val removeItemMonitorAction = monitor.startRootAction(inAppDispatch, NativeCartMonitoring.Action.DeleteFromCart)
    removeItemMonitorAction.process(value = item.sku, label = "sku")

    this@removeItemFromCart.loadingState.value = true

    trackCartEvent(CartTrackingUiModel.RemoveItemConfirm(cart = item))

    // The item is hidden before the request so its row disappears at once.
    updateItemVisibility(item = item, isVisible = false)
    // Any expanded item is collapsed.
    this@removeItemFromCart.expandedItemState.value = null
    removeCartItemUseCase.run(param = RemoveCartItemUseCase.Param(itemId = item.identifier))
        .onSuccess { cart ->
            updateCartFull(cart = cart)
            trackCartEvent(CartTrackingUiModel.RemoveItemSucceeded(cart = item))
            if (showNotification) {
                this@removeItemFromCart
                    .showRemovalNotification(productName = item.skuDisplayName)
            }

            contactUsDelegate.onProductClick(
                product = item.toChatProductModel(),
            )

            this@removeItemFromCart.loadingState.value = false
            // The action is cleared only after all success work is done.
            removeItemMonitorAction.clear()
        }
        .onFailure { exception ->
            removeItemMonitorAction.reportError(error = NativeCartMonitoring.Error.DeleteFromCartError(error = exception))
            // Reset the visibility of the item because the removal operation failed
            updateItemVisibility(item = item, isVisible = true)
            notifyCartError(throwable = exception)
            trackCartEvent(CartTrackingUiModel.RemoveItemFailed(cart = item))
            logger.logSafeE("NativeCartViewModelImpl", "Unable to remove item from cart", exception)
            this@removeItemFromCart.loadingState.value = false
            removeItemMonitorAction.clear()
        }
}
