package com.lanteren.android.presentation.screen.cart

/**
 * Fetches the PayPal order again and keeps its checkout URL for the next approval; nothing is
 * emitted, so no checkout page opens.
 */
internal suspend fun NativeCartViewModelImpl.runPaypalCheckoutUrl() {
    initPayPalExpressUseCase.run()
        .onSuccess { order ->
            paypalCheckoutUrl = order.checkoutUrl
        }.onFailure { throwable ->
            logger.logSafeE("NativeCartViewModelImpl", "Unable to get paypal checkout url", throwable)
        }
}
