/*
 * Sealed checkout choice, so a when-expression over it can cover both cases; PaypalExpress carries
 * the PayPal SDK CreateOrderActions.
 */
package com.lanteren.android.presentation.screen.cart.models

import com.paypal.checkout.createorder.CreateOrderActions

sealed interface PaymentOption {
    data object ClassicCheckout: PaymentOption
    data class PaypalExpress(val createOrderActions: CreateOrderActions) : PaymentOption
}
