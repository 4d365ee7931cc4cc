/*
 * Describes one SKU's stock state as decoded from JSON: order flags, disclaimers, quantity bounds
 * and lead-time range with its format.
 */
package com.lanteren.android.data.dto.product.stock.shared

import com.lanteren.android.data.dto.pdp.ProductDisclaimerDto
import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the flags and disclaimers default to null and may be absent; the bound, lead-time and
 * format fields have no defaults, so the decoder expects those keys, even if null.
 */
@Serializable
data class SkuAvailabilityDto(
    @SerialName("skuId")
    val sku: SkuId,
    @SerialName("backOrder")
    val backOrder: Boolean? = null,
    val isPreOrder: Boolean? = null,
    @SerialName("inStock")
    val inStock: Boolean? = null,
    @SerialName("disclaimers")
    val disclaimerDto: ProductDisclaimerDto? = null,
    @SerialName("minValue")
    val minValue: Int?,
    @SerialName("maxValue")
    val maxValue: Int?,
    @SerialName("minLeadTime")
    val minLeadTime: Int?,
    @SerialName("maxLeadTime")
    val maxLeadTime: Int?,
    @SerialName("leadTimeFormat")
    val leadTimeFormat: AvailabilityTimeFormatDto?
)
