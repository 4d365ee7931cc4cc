/*
 * Turns a checkout confirmation into analytics properties. A present confirmation yields exactly
 * one order-confirmation entry, and a null one yields an empty list. SKUs, prices and quantities
 * are mapped in the same item order, so the three lists line up by index.
 */
package com.lanteren.android.presentation.screen.thankyou.models

import com.lanteren.android.presentation.screen.cart.models.CartPreviousScreen
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty

fun toAnalyticsProperties(
    previousScreen: CartPreviousScreen,
    confirmation: CheckoutConfirmationDetailUiModel?,
): List<AdditionalProperty> {
    // Inside let, confirmation is smart-cast to non-null; a missing delivery state is sent as an
    // empty string.
    return confirmation?.let {
        listOf(
            AdditionalProperty.OrderConfirmation(
                skus = confirmation.items.map { it.identifier },
                prices = confirmation.items.map { it.priceInfo.priceRaw },
                totalAmount = confirmation.cartPriceInfo.totalAmount.priceRaw,
                currency = confirmation.cartPriceInfo.totalAmount.currency,
                quantities = confirmation.items.map { it.quantity },
                shippingMethod = confirmation.shippingMethod.title,
                shippingCountry = confirmation.deliveryAddress.country,
                shippingState = confirmation.deliveryAddress.state.orEmpty(),
                shippingCost = confirmation.shippingMethod.priceRaw,
                contentId = when (previousScreen) {
                    // The when is exhaustive over the enum, so a new CartPreviousScreen value will
                    // not compile until it is mapped here.
                    CartPreviousScreen.MAIN -> "cart"
                    CartPreviousScreen.PDP -> "pdp"
                },
                transactionId = confirmation.orderId,
                cartId = confirmation.cartId,
            )
        )
    } ?: emptyList()
}
