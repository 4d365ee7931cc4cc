package com.lanteren.android.presentation.screen.cart

import com.lanteren.android.domain.monitoring.cart.NativeCartMonitoring
import com.lanteren.android.domain.usecase.cart.UpdateCartItemQuantityUseCase
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel
import com.lanteren.android.presentation.screen.cart.models.CartTrackingUiModel
import com.lanteren.android.presentation.screen.cart.models.toChatProductModel
import com.lanteren.foundation.model.domain.error.cart.OutOfStockError

/**
 * Sets the loading state only for the duration of the quantity update; a quantity equal to the
 * current one is tracked as "decrease".
 */
private suspend fun NativeCartViewModelImpl.updateQuantityStraight(quantity: Int, item: CartItemUiModel) {
    val action = if (quantity > item.quantity) "increase" else "decrease"
    val tracker = monitor.createMonitorAction(inAppDispatch, NativeCartMonitoring.Action.ModifyQuantityCart)
    tracker.process(item.sku.value, "sku")
    tracker.process(action, "action")
    loadingState.value = true
    trackEvent(CartTrackingUiModel.ChangeQuantityIntention(cartItem = item))
    val updateCartQuantity = UpdateCartItemQuantityUseCase.Param(itemId = item.identifier, skuId = item.sku, quantity = quantity)
    updateCartItemQuantityUseCase.run(updateCartQuantity)
        .onSuccess { updatedCart ->
            updateCartFull(updatedCart)
            val itemQuantity: String = quantity.toString()
            trackEvent(CartTrackingUiModel.ChangeQuantitySucceeded(cartItem = item, quantity = itemQuantity))
            // The subtotal is truncated to a whole number, for example 1250.75 becomes 1250, and
            // it falls back to 0 when the price is missing.
            chatManager.addChatProductItem(item = item.toChatProductModel(), quantity = quantity, subtotal = updatedCart.priceInfo?.totalAmount?.priceRaw?.toInt() ?: 0)
        }
        .onFailure { throwable ->
            tracker.reportError(NativeCartMonitoring.Error.ModifyQuantityCartError(throwable))
            notifyCartError(throwable)
            // Only an out-of-stock failure emits the item id and message to trackingFlow; a null
            // message is sent as an empty string.
            if (throwable is OutOfStockError) {
                trackEvent(CartTrackingUiModel.ChangeQuantityFailed(cartItem = item))
                trackingFlow.emit(item.identifier to throwable.errorMessage.orEmpty())
            }
            logger.logSafeE(tag = "NativeCartViewModelImpl", msg = "Unable to update quantity", throwable = throwable)
        }
    // Runs after either outcome, so the loading flag is cleared and the tracker released on
    // failure too.
    loadingState.value = false
    tracker.clear()
}
