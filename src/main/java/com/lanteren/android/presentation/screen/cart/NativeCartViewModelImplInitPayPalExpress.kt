/*
 * Starts a PayPal express order for the given create-order actions. It stores the order's checkout
 * URL and emits the order id paired with those actions; a failure becomes a generic cart error.
 */
package com.lanteren.android.presentation.screen.cart

import com.paypal.checkout.createorder.CreateOrderActions
import com.lanteren.foundation.model.domain.error.cart.GenericCartError

internal suspend fun NativeCartViewModelImpl.initPayPalExpress(actions: CreateOrderActions) {
    loadingState.value = true
    initPayPalExpressUseCase.run()
        .onSuccess { order ->
            loadingState.value = false
            paypalCheckoutUrl = order.checkoutUrl
            pendingState.emit(order.orderId to actions)
        }.onFailure { throwable ->
            loadingState.value = false
            notifyCartError(GenericCartError("Generic cart error"))
            logger.logSafeE("NativeCartViewModelImpl", "Unable to init paypal express", throwable)
        }
}
