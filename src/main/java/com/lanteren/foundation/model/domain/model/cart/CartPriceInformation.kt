package com.lanteren.foundation.model.domain.model.cart

/**
 * Defines the price information for a [Delivery] object.
 * @property [totalAmount] Defines the total price for the delivery, taxes apply. This object will NOT be null.
 * @property [taxAmount] Defines the amount of taxes included. This object will NOT be null.
 * @property [shippingAmount] Defines the shipping cost for the delivery.
 * This object can be null if the delivery has no physical products, like a gift card.
 * @property [unitAmount] Defines the total amount of the delivery taxes not included.
 * This object can be null if the delivery has no physical products, like a gift card.
 * @property [totalTaxIncludedAmount] Defines the total price for the delivery including taxes, equivalent to [totalAmount].
 * This object can be null if the delivery has no physical products, like a gift card.
 * @property [taxDetails] Represents an object containing all the tax information for the item.
 * This can be null.
 */
data class CartPriceInformation(
    val totalAmount: CartPrice,
    val taxAmount: CartPrice,
    val shippingAmount: CartPrice?,
    val unitAmount: CartPrice?,
    val totalTaxIncludedAmount: CartPrice?,
    val taxDetails: FormattedTaxDetails? = null,

    )
