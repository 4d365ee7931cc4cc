/*
 * Serializable response holding two optional lists of reinsurance entries, read from the JSON keys
 * collections and cart.
 */
package com.lanteren.android.data.dto.product.reinsurance

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReinsuranceResultDto(
    @SerialName("collections")
    val collectionReinsuranceListDto: List<ReinsuranceDto>? = null,
    @SerialName("cart")
    val cartReinsuranceListDto: List<ReinsuranceDto>? = null,
)
