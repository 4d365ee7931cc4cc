/*
 * Collects an order's identifiers, contact email, shipping method, both addresses, items, prices,
 * timeline and perfume samples into one read-only model for showing the confirmation.
 */
package com.lanteren.android.presentation.screen.thankyou.models

import androidx.compose.runtime.Immutable
import com.lanteren.android.presentation.screen.cart.models.PerfumeSampleUiModel
import com.lanteren.android.presentation.screen.orders.models.TimelineUiModel

/**
 * itemsQuantity is passed in separately rather than computed from items, and giftMessage is the
 * only nullable field, so it is the one value a screen has to check for absence.
 */
@Immutable
data class CheckoutConfirmationDetailUiModel(
    val orderId: String,
    val cartId: String,
    val email: String,
    val shippingMethod: ShippingMethodUiModel,
    val deliveryAddress: ThankYouAddressUiModel,
    val billingAddress: ThankYouAddressUiModel,
    val items: List<CheckoutItemUiModel>,
    val itemsQuantity: Int,
    val cartPriceInfo: CartPriceInfoUiModel,
    val shoppingBag: Boolean,
    val giftMessage: String?,
    val paymentMethod: String,
    val timeline: TimelineUiModel,
    val perfumeSamples: List<PerfumeSampleUiModel>,
    val isClickAndCollect: Boolean,
)
