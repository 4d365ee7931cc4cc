/*
 * Holds the details of a placed order as decoded by kotlinx.serialization: order and cart ids,
 * shipping choice, addresses, items, prices, payment, timeline and samples.
 */
package com.lanteren.android.data.dto.account.checkoutconfirmationdetail

import com.lanteren.android.data.dto.account.orders.TimelineDto
import com.lanteren.android.data.dto.address.twist.AddressDto
import com.lanteren.android.data.dto.cart.bff.CartSampleItemDto
import kotlinx.serialization.Serializable

/**
 * Only email and giftMessage have defaults, so only they may be absent from the input; a missing
 * value for any other field makes decoding fail.
 */
@Serializable
data class CheckoutConfirmationDetailDto(
    val orderId: String,
    val cartId: String,
    val email: String? = null,
    val shippingMethod: ShippingMethodDto,
    val deliveryAddress: AddressDto,
    val billingAddress: AddressDto,
    val items: List<CheckoutItemDto>,
    val cartPriceInfo: CartPriceInfoDto,
    val shoppingBag: Boolean,
    val giftMessage: String? = null,
    val paymentMethod: String,
    val timeline: TimelineDto,
    val samples: List<CartSampleItemDto>,
    val isClickAndCollect: Boolean,
)
