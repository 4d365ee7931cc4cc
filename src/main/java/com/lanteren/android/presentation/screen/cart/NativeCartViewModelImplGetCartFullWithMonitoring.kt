/*
 * Loads the full cart inside a monitored root action, setting the loading, checkout and empty-cart
 * flags as the unmonitored load does. It records the item count on success, reports failures other
 * than Empty as errors, and passes each cart item to the contact-us delegate.
 */
package com.lanteren.android.presentation.screen.cart

import com.lanteren.android.domain.monitoring.cart.NativeCartMonitoring
import com.lanteren.android.presentation.screen.cart.models.toChatProductModel
import com.lanteren.foundation.model.domain.error.cart.Empty

internal suspend fun NativeCartViewModelImpl.getCartFullWithMonitoring() {
    val action = monitor.startRootAction(inAppDispatch, NativeCartMonitoring.Action.OpenCart)
    val chat = contactUsDelegate
    loadingState.value = true
    fetchCartFull()
        .onSuccess {
            checkoutEnabledState.value = false
            // Reads the count from cartState after the fetch, so a null cart reports 0.
            val cartSize = cartState.value?.itemCount ?: 0
            action.process(cartSize, label = "cartSize")
            // A null item list dismisses the chat, while an empty list calls neither delegate
            // method.
            cartState.value?.cartItems?.let { cartItems ->
                cartItems.forEach { modelItem ->
                    val chatProduct = modelItem.toChatProductModel()
                    val totalPrice = cartState.value?.priceInfo?.totalAmount?.priceRaw?.toInt() ?: 0
                    chat.onProductClick(chatProduct)
                }
            } ?: chat.onDismiss()
        }.onFailure { throwable ->
            when (throwable) {
                is Empty -> {
                    emptyCartState.value = true
                }

                else -> {
                    action.reportError(NativeCartMonitoring.Error.OpenCartError(throwable))
                    checkoutEnabledState.value = true
                }
            }
            chat.onDismiss()
            logger.logSafeE("NativeCartViewModelImpl", "Unable to get cart", throwable)
        }
    loadingState.value = false
    // The action is cleared only after the loading flag drops, on both the success and failure
    // paths.
    action.clear()
}
