/*
 * Pairs a PayPal Express order id with its checkout URL, both required.
 */
package com.lanteren.foundation.model.domain.model.cart

data class PayPalExpress(
    val orderId: String,
    val checkoutUrl: String,
)
