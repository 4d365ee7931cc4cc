/*
 * Routes a single untyped value from a cart screen event to a NativeCartViewModel action, chosen
 * by the kind fixed at construction: a gift option choice, a checkout-click tracking event, or a
 * payment option choice.
 */
package com.lanteren.android.presentation.screen.cart

import com.lanteren.android.presentation.screen.cart.models.CartTrackingUiModel
import com.lanteren.android.presentation.screen.cart.models.PaymentOption
import com.lanteren.foundation.model.domain.model.cart.GiftOption

class CartEventHandler(
    private val viewModel: NativeCartViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                viewModel.selectGiftOption(value as GiftOption)
                return
            }
            1 -> {
                // The string value is wrapped in a ProceedToCheckoutClick model before it goes to
                // tracking.
                val click = CartTrackingUiModel.ProceedToCheckoutClick(value as String)
                viewModel.trackCartEvent(click)
                return
            }
            2 -> {
                viewModel.selectPaymentOption(value as PaymentOption)
                return
            }
            else -> {
                // Kind 2 and every kind above it select a payment option, so they behave the same.
                viewModel.selectPaymentOption(value as PaymentOption)
                return
            }
        }
    }
}
