/*
 * Describes whether a product can be sold; absent JSON fields decode as not sellable.
 */
package com.lanteren.android.data.dto.pdp

import kotlinx.serialization.Serializable

@Serializable
data class SellableStatusDto(
    val sellable: Boolean = false,
    val price: PriceDto? = null,
    val reason: NotSellableReasonDto? = null,
)
