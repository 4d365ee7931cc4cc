/*
 * Runs the checkout step of the cart. It stops with a message when any cart item is flagged;
 * otherwise it shows loading, refreshes the shopping bag from the current cart state, and asks the
 * prepare-order use case to prepare the order. A good result leads to classic checkout or PayPal
 * Express, depending on the payment option. Out-of-stock results and OutOfStockError failures both
 * end in a message on messageChannel, and every failure is reported and logged.
 */
package com.lanteren.android.presentation.screen.cart

import com.lanteren.android.presentation.screen.cart.models.PaymentOption
import com.lanteren.android.presentation.screen.cart.models.anyItemFlagged
import com.lanteren.foundation.model.domain.error.cart.OutOfStockError

internal suspend fun NativeCartViewModelImpl.prepareOrder(paymentOption: PaymentOption) {
    // A null cart counts as having no alerts, so the flow continues.
    val containsCartAlerts = viewState.value.cart?.anyItemFlagged() ?: false
    if (containsCartAlerts) {
        // Returning here, before loading is set, means the spinner never appears for a flagged
        // cart.
        this@prepareOrder.messageChannel.send(element = true)
        return
    }

    runCatching {
        this@prepareOrder.loadingState.value = true
        val cart = viewState.value.cart?.shoppingBag
        val cartItems = viewState.value.cart?.cartItems
        // The bag is only refreshed when both the shopping bag and its items are known
        if (cart != null && cartItems != null) {
            val imsIdentifiers = cartItems.map { it.identifier }
            // Only a successful update replaces the cart state; a failed update is ignored and
            // order preparation still runs.
            updateShoppingBagUseCase.updateShoppingBag(
                giftingInfoUiModel = currentGiftOption,
                cartIdentifiers = imsIdentifiers,
                isImsReady = cart.isRequested,
            ).onSuccess { response ->
                updateCartFull(cart = response)
            }
        }

        putPrepareOrderUseCase.run()
            .onSuccess { cart ->
                this@prepareOrder.loadingState.value = false

                // Loading is cleared before branching, so checkout starts with the spinner off.
                if (cart.containsOutOfStock.not()) {
                    when (paymentOption) {
                        is PaymentOption.ClassicCheckout -> {
                            getClassicCheckoutUrl()
                        }
                        is PaymentOption.PaypalExpress -> {
                            initPayPalExpress(paymentOption.createOrderActions)
                        }
                    }
                } else {
                    this@prepareOrder.messageChannel.send(element = true)
                }
            }
            .onFailure { exception ->
                this@prepareOrder.loadingState.value = false
                // An OutOfStockError is both reported as a cart error and sent on messageChannel,
                // matching the out-of-stock success case.
                this@prepareOrder.notifyCartError(throwable = exception)
                if (exception is OutOfStockError) {
                    this@prepareOrder.messageChannel.send(element = true)
                }
                logger.logSafeE("NativeCartViewModelImpl", "Unable to prepare order", exception)
            }
    }
}
