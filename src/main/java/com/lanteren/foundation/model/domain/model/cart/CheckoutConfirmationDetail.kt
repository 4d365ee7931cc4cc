package com.lanteren.foundation.model.domain.model.cart

import com.lanteren.foundation.model.domain.model.account.orders.Timeline
import com.lanteren.foundation.model.domain.model.profile.Address

/**
 * Defines the checkout information required for the CheckoutConfirmation API response.
 * @property [orderId] Represents an internal order identifier.
 * @property [cartId] Represents an internal cart identifier
 * @property [email] Represents the account or guest email.
 * @property [shippingMethod] Represents the shipping method.
 * @property [deliveryAddress] Represents the destination address.
 * @property [billingAddress] Represents the billing address.
 * @property [giftMessage] Represents the gift message.
 * @property [paymentMethod] Represents the payment method.
 * @property [timeline] Represents the list of the order's statuses.
 */
data class CheckoutConfirmationDetail(
    val orderId: String,
    val cartId:String,
    val email: String,
    val shippingMethod: ShippingMethod,
    val deliveryAddress: Address,
    val billingAddress: Address,
    val items: List<CheckoutItem>,
    val cartPriceInfo: CartPriceInfo,
    val shoppingBag: Boolean,
    val giftMessage: String?,
    val paymentMethod: String,
    val timeline: Timeline,
    val perfumeSamples: List<PerfumeSample>,
    val isClickAndCollect: Boolean,
)
