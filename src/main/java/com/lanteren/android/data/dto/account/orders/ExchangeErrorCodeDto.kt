/*
 * Exchange error codes; each constant is serialized under its SerialName string rather than its
 * Kotlin name.
 */
package com.lanteren.android.data.dto.account.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ExchangeErrorCodeDto {
    @SerialName("notSellableError")
    EXCHANGE_ERROR_NOT_SELLABLE,
    @SerialName("skipToReviewError")
    EXCHANGE_ERROR_SKIP,
    @SerialName("outOfStockError")
    EXCHANGE_ERROR_OUT_OF_STOCK
}
