/*
 * Holds per-order analytics values and passes them positionally into an
 * AdditionalProperty.OrderItem, turning the shipping type into a fixed string.
 */
package com.lanteren.android.presentation.screen.orders.models

import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty

data class OrderTrackingDataUiModel(
    val transactionId: String,
    val shippingType: ShippingTypeUiModel,
    val statusId: String,
    val totalAmount: String,
    val price: String,
    val sku: String,
)

fun OrderTrackingDataUiModel.toAnalyticsOrderItem(): AdditionalProperty.OrderItem =
    AdditionalProperty.OrderItem(
        transactionId,
        when (shippingType) {
            /**
             * This when is an expression with no else branch, so every shipping type needs a
             * branch here for the code to compile.
             */
            ShippingTypeUiModel.STANDARD -> "standard"
            ShippingTypeUiModel.CLICK_COLLECT -> "click_and_collect"
        },
        statusId,
        totalAmount,
        price,
        sku,
    )
