package com.lanteren.android.presentation.screen.thankyou.models

import com.lanteren.android.presentation.screen.cart.models.CartPreviousScreen
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * Builds analytics properties for the order confirmation from the screen the checkout started on.
 */
fun toAnalyticsProperties(
    previousScreen: CartPreviousScreen,
    confirmation: CheckoutConfirmationDetailUiModel?,
): List<AdditionalProperty> {
    // A null confirmation yields an empty list, so no order event is sent without details.
    return confirmation?.let {
        // Products, prices and quantities come from the same items list, so they line up by index.
        listOf(
            AdditionalProperty.OrderConfirmation(
                products = confirmation.items.map { SkuId(it.identifier.value) },
                productPrices = confirmation.items.map { it.priceInfo.priceRaw },
                totalPrice = confirmation.cartPriceInfo.totalAmount.priceRaw,
                currency = confirmation.cartPriceInfo.totalAmount.currency,
                quantity = confirmation.items.map { it.quantity },
                shippingMethod = confirmation.shippingMethod.title,
                country = confirmation.deliveryAddress.country,
                state = confirmation.deliveryAddress.state.orEmpty(),
                shippingCost = confirmation.shippingMethod.priceRaw,
                pageType = when (previousScreen) {
                    // The when covers every CartPreviousScreen value; a new one will not compile
                    // until it is mapped here.
                    CartPreviousScreen.MAIN -> "cart"
                    CartPreviousScreen.PDP -> "pdp"
                },
                orderId = confirmation.orderId,
                cartId = confirmation.cartId,
            )
        )
    } ?: emptyList()
}
