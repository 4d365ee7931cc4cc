/*
 * Changes a cart item's quantity through the use case, wrapping the call in monitoring, tracking
 * and a loading flag. Success refreshes the cart, failure reports and possibly records a per-item
 * error.
 */
package com.lanteren.android.presentation.screen.cart

import com.lanteren.android.domain.monitoring.cart.NativeCartMonitoring
import com.lanteren.android.domain.usecase.cart.UpdateCartItemQuantityUseCase
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel
import com.lanteren.android.presentation.screen.cart.models.CartTrackingUiModel
import com.lanteren.android.presentation.screen.cart.models.toChatProductModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.error.cart.OutOfStockError

internal suspend fun NativeCartViewModelImpl.updateQuantityStraight(quantity: Int, item: CartItemUiModel) {
    // Equal quantities count as "decrease"; for example, item quantity 2 and quantity 3 gives
    // "increase".
    val action = if (quantity > item.quantity) "increase" else "decrease"
    val tracker = monitor.startRootAction(inAppDispatch, NativeCartMonitoring.Action.ModifyQuantityCart)
    tracker.process(item.sku.id, "sku")
    tracker.process(action, "action")
    // Loading is set before the request and cleared after both outcomes, so the two writes bracket
    // the call.
    loadingState.value = true
    trackCartEvent(CartTrackingUiModel.ChangeQuantityIntention(cart = item))
    val updateCartQuantity = UpdateCartItemQuantityUseCase.Param(itemId = item.identifier, sku = SkuIdUiModel.checkId(item.sku), quantity = quantity)
    updateCartItemQuantityUseCase.run(updateCartQuantity)
        .onSuccess { updatedCart ->
            updateCartFull(updatedCart)
            val itemQuantity: String = quantity.toString()
            trackCartEvent(CartTrackingUiModel.ChangeQuantitySucceeded(cart = item, newQuantity = itemQuantity))
            contactUsDelegate.onProductClick(item.toChatProductModel())
        }
        .onFailure { throwable ->
            tracker.reportError(NativeCartMonitoring.Error.ModifyQuantityCartError(throwable))
            notifyCartError(throwable)
            // Only an out-of-stock error records a pending error, pairing the item identifier with
            // the error message, or an empty string when the message is null.
            if (throwable is OutOfStockError) {
                trackCartEvent(CartTrackingUiModel.ChangeQuantityFailed(cart = item))
                pendingErrorState.value = item.identifier to throwable.errorMessage.orEmpty()
            }
            logger.logSafeE(tag = "NativeCartViewModelImpl", message = "Unable to update quantity", throwable = throwable)
        }
    // The tracker is cleared after the loading flag resets, so it spans the whole request.
    loadingState.value = false
    tracker.clear()
}
